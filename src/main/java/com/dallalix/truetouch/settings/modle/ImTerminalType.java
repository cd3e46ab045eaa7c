/*
 * Terminal type enum whose display text is looked up in string resources by the lowercased
 * constant name, with the raw name passed as the default. toImTerminalType turns a stored ordinal
 * back into a constant and maps unknown values to UNKNOWN.
 */
package com.dallalix.truetouch.settings.modle;

import com.dallalix.truetouch.app.TTBaseApplicationImpl;
import com.dallalix.truetouchlibs.R;
import com.pc.utils.StringUtils;
import com.pc.utils.resource.PcResourceUtils;

/**终端类型
 * @ClassName ImTerminalType 
 */
public enum ImTerminalType {
    
    UNKNOWN, //未知
    TRUE_LINK, //轻智商务
    TRUE_TOUCH_PHONE, //视达通
    TRUE_TOUCH_PAD, //视达通
    TRUE_SENS; //宝视通
    
    @Override
    public String toString() {
        String s = super.toString();
        if(!StringUtils.isNull(s)) {
            // For example, TRUE_SENS is looked up under the key true_sens.
            s = PcResourceUtils.getStringByKey(TTBaseApplicationImpl.getContext(), R.string.class, s.toLowerCase(), s);
        }
        return s;
    }
    
    public static ImTerminalType toImTerminalType(int ordinal) {
        return ordinal == UNKNOWN.ordinal() ? UNKNOWN :
            ordinal == TRUE_LINK.ordinal() ? TRUE_LINK :
                ordinal == TRUE_TOUCH_PHONE.ordinal() ? TRUE_TOUCH_PHONE :
                    ordinal == TRUE_TOUCH_PAD.ordinal() ? TRUE_TOUCH_PAD :
                        ordinal == TRUE_SENS.ordinal() ? TRUE_SENS : UNKNOWN;
    }
}
