/*
 * Maps stored ordinals back to the two protocol constants, returning H323 for any ordinal that
 * matches neither.
 */
package com.dallalix.truetouch.settings.modle;

/**协议类型
 * 
 * @ClassName EmCommPro
 */
public enum EmCommPro {
    H323, SIP;
    
    public EmCommPro toEnum(){
        return toEnum(this.ordinal());
    }
    
    public static EmCommPro toEnum(int ordinal) {
        return ordinal == H323.ordinal() ? H323:
            ordinal == SIP.ordinal() ? SIP : H323;
    }
}
