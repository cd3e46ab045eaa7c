/*
 * Picture-composition settings: automatic mode, name display, style, voice hint, broadcast flag
 * and member list.
 */
package com.dallalix.kdv.mt.mtapi.bean;

import com.dallalix.truetouch.vconf.constant.EmMtVmpStyle;

import java.util.List;

public class TMTCreateConfVmp extends TMtApi {
    public boolean bEnable;                // 是否自动画面合成
    public boolean bShowMTName;            //是否显示终端名称
    public EmMtVmpStyle emStyle;            // 会议画面合成风格  VMP成员参数暂时不需要但VMP成员列表会提供拖看需求中的合成人列表
    /**
     * Nothing in this class keeps this count equal to atMemberList's size.
     */
    public int dwMemberCount;                /*成员数 */
    public boolean bVoiceHint;    //是否语音激励检测，1启用，0不启用
    public boolean bIsBroadcast;//是否同时启用了广播
    public List<TMTTemplateVmpMember> atMemberList;
}
