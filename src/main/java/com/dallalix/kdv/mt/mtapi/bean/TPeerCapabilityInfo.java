/*
 * Lists, one boolean per feature, what the remote side supports in a conference. The features are
 * issuing conferences, voice activation, automatic and custom multi-picture layouts, and choosing
 * sources, speakers, the speaking user and the chair. They also cover dropping, inviting,
 * silencing and muting terminals, online and offline lists, far-end camera control, picture
 * transfer control and mixing. Every flag defaults to false, so a feature reads as unsupported
 * until it is set.
 */
package com.dallalix.kdv.mt.mtapi.bean;

public class TPeerCapabilityInfo {

    /**
     * 是否能够下发会议
     */
    public boolean bConfReq;

    /**
     * 是否支持VAC
     */
    public boolean bVAC;

    /**
     * 自动多画面是否支持
     */
    public boolean bAutoVMP;

    /**
     * 自定义多画面是否支持
     */
    public boolean bCustomVMP;

    /**
     * 是否支持选看
     */
    public boolean bSelSource;

    /**
     * 是否支持选听
     */
    public boolean bSelSpeaker;

    /**
     * 是否支持选看说话人
     */
    public boolean bSelSpeakingUser;

    /**
     * 是否支持选择主席
     */
    public boolean bSelChair;

    /**
     * 是否有踢人指令支持
     */
    public boolean bDropMt;

    /**
     * 是否支持强制广播
     */
    public boolean bForceBroadcast;

    /**
     * 是否支持结束会议
     */
    public boolean bEndConf;

    /**
     * 是否支持邀请与会
     */
    public boolean bInvateMt;

    /**
     * 是否支持静音
     */
    public boolean bQuiet;

    /**
     * 是否支持哑音
     */
    public boolean bMute;

    /**
     * 是否支持在线列表
     */
    public boolean bOnlineList;

    /**
     * 是否支持离线列表
     */
    public boolean bOfflineList;

    /**
     * 是否可以FECC
     */
    public boolean bFECC;

    /**
     * 是否能够控制终端图传
     */
    public boolean bPicSwitch;

    /**
     * 是否自动混音
     */
    public boolean bMix;

}
