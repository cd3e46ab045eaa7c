/*
 * Short-message display styles: a single line, a page title and three rolling or static title
 * kinds.
 */
package com.dallalix.truetouch.vconf.constant;

public enum EmSMSType {
    emSMSSingleLine,
    emSMSPageTitle,
    emSMSRollTitle,
    emSMSStaticTitle,
    emSMSUpRollTitle
}
