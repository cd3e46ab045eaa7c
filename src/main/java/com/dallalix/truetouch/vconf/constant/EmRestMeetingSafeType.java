/*
 * Two meeting visibility types: public at ordinal 0 and port at 1.
 */
package com.dallalix.truetouch.vconf.constant;

public enum EmRestMeetingSafeType {
    emRestMeetingType_Public,	//公开
    emRestMeetingType_Port		//不公开，条目不可见，只能被指定打开才可见

}
