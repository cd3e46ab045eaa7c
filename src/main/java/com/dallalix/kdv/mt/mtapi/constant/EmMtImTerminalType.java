/*
 * IM terminal kinds, from unknown through third-party terminal, ending with IM_MT_TYPE_END.
 * toString turns each kind into a localized label.
 */
package com.dallalix.kdv.mt.mtapi.constant;

import com.dallalix.truetouch.app.TTBaseApplicationImpl;
import com.dallalix.truetouchlibs.R;
import com.pc.utils.StringUtils;
import com.pc.utils.resource.PcResourceUtils;

public enum  EmMtImTerminalType {
    IM_MT_TYPE_UNKNOWN,                           // 未知类型
    IM_MT_TYPE_TRUE_LINK,                         // true-link
    IM_MT_TYPE_TRUE_TOUCH_PHONE,                  // truetouch手机
    IM_MT_TYPE_TRUE_TOUCH_PAD,                    // truetouch pad
    IM_MT_TYPE_TRUE_SENS,                         // true-sens
    IM_MT_TYPE_TRUE_TOUCH_PHONE_IOS,              // TT IOS端
    IM_MT_TYPE_TRUE_TOUCH_PAD_ANDROID,            // TT Pad Android端
    IM_MT_TYPE_TEL,                               //电话，或TE60
    IM_MT_TYPE_TRUE_LINK_TV,                      //真终端Truelink
    IM_MT_TYPE_THIRDPARTY_TER,                    // Third-Party Terminal

    IM_MT_TYPE_END;


    /**
     * Looks up a string resource whose key is the lowercased constant name, passing the name
     * itself as the fallback. For example, IM_MT_TYPE_TEL uses the key im_mt_type_tel, so renaming
     * a constant changes the key it needs.
     */
    @Override
    public String toString() {
        String name = super.toString();
        if (!StringUtils.isNull(name)) {
            name = PcResourceUtils.getStringByKey(TTBaseApplicationImpl.getContext(), R.string.class, name.toLowerCase(), name);
        }
        return name;
    }
}
