/*
 * Meeting visibility levels, from public through closed to fully hidden, at ordinals 0 to 2.
 */
package com.dallalix.truetouch.vconf.constant;

public enum EmRestMeetingSafeMode {
    emRestMeetingSafe_Public,	//公开
    emRestMeetingSafe_Closed,	//不公开，条目不可见，只能被指定打开才可见
    emRestMeetingSafe_Hide		//不公开，条目不可见，也不可被打开
}
