/*
 * Mixing settings: enable flag, mix type, member count and member list.
 */
package com.dallalix.kdv.mt.mtapi.bean;

import com.dallalix.truetouch.vconf.constant.EmMtMixType;

import java.util.List;

public class TMTGetMixInfo {
    public boolean bEnable;                //是否启用混音
    public EmMtMixType emMode;                /*混音类型EmMtMixType 定制会根据emMode取对应的项 目前只有定制使用了*/
    /**
     * Not tied to atMixMemberList's size by this class.
     */
    public int dwMixMemberCount;        //混音参与者
    public List<TMTCreateConfMember> atMixMemberList;//混音成员
}
