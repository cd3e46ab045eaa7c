/*
 * Collects the settings for creating a conference in public fields: access and encryption options,
 * mute and voice-activation settings, VIP and role accounts, recording and satellite parameters,
 * the video, dual-stream and audio format lists, and the mixing, composition and polling
 * parameters. Callers can pass everything to the full constructor, or create an empty instance and
 * assign fields one at a time. No method here reads or checks the values.
 */
package com.dallalix.kdv.mt.mtapi.bean;

import com.dallalix.kdv.mt.mtapi.constant.EmClosedMeeting;
import com.dallalix.kdv.mt.mtapi.constant.EmMeetingSafeType;
import com.dallalix.truetouch.vconf.constant.EmEncryptArithmetic;
import com.dallalix.truetouch.vconf.constant.EmMtDualMode;
import com.dallalix.truetouch.vconf.constant.EmMtOpenMode;

import java.util.List;

/**
 * 电视会议参数
 */
public class TVMeetingParam extends MtApi {
    /**
     * 是否限制会议
     */
    public EmClosedMeeting emClosedMeeting;
    /**
     * 双流格式
     */
    public EmMtDualMode emDualmode;
    /**
     * 加密秘钥
     */
    public String achEncryptedkey;
    /**
     * 加密算法类型
     */
    public EmEncryptArithmetic emEncryptedtype;
    /**
     * 入会会场是否全部静音
     */
    public boolean bInitmute;
    /**
     * 安全会议类型
     */
    public EmMtOpenMode emMeetingsafe;
    /**
     * 会议类型
     */
    public EmMeetingSafeType emMeetingtype;
    /**
     * 会议规模
     */
    public int dwMeetingScale;
    /**
     * 一次发言模式
     */
    public int dwOneReforming;
    /**
     * 语音激励
     */
    public boolean bVoiceInspireEnable;
    /**
     * 语音激励时间
     */
    public int dwVoiceInspireTime;
    /**
     * 会议密码
     */
    public String achPassword;
    /**
     * 是否为公开会议
     */
    public boolean bPublicmeeting;
    /**
     * VIP列表数目
     */
    public int dwVipNum;
    /**
     * VIP帐号列表
     */
    public List<TMTTemplateAccount> atViplist;
    /**
     * 录像参数
     */
    public TMTCreateRecordRecord tRecord;
    /**
     * 卫星参数
     */
    public TMTCreateConfSatellite tSatellite;
    /**
     * 演讲者信息
     */
    public TMTTemplateAccount tSpeaker;
    /**
     * 主席信息
     */
    public TMTTemplateAccount tAdmin;
    /**
     * 视频列表数组实际大小
     */
    public int dwVFormatNum;
    /**
     * 视频列表数组
     */
    public List<TMTVideoFormatList> atVideoFormatList;
    /**
     * 双流列表数组实际大小
     */
    public int dwDualFormatNum;
    /**
     * 双流列表数组
     */
    public List<TMTDualFormatList> atDualFormatList;
    /**
     * 音频列表数组实际大小
     */
    public int dwAFormatNum;
    /**
     * 音频列表数组
     */
    public List<TMTAudioFormatList> atAudioFormatList;
    /**
     * 混音参数
     */
    public TMTSetMixInfo tMixInfo;
    /**
     * 画面合成参数
     */
    public TMTCreateConfVmp tVmp;
    /**
     * 主席轮询参数
     */
    public TMTCreateConfPoll tPoll;

    /**
     * Assigns all 28 parameters to the same-named fields. Lists and nested objects are stored by
     * reference, so later changes to a list that was passed in show through this object. Arguments
     * are positional and several neighbours share a type, such as dwMeetingScale and
     * dwOneReforming or each count and its list. A swapped pair therefore still compiles.
     */
    public TVMeetingParam(EmClosedMeeting emClosedMeeting, EmMtDualMode emDualmode, String achEncryptedkey, EmEncryptArithmetic emEncryptedtype, boolean bInitmute, EmMtOpenMode emMeetingsafe, EmMeetingSafeType emMeetingtype, int dwMeetingScale, int dwOneReforming, boolean bVoiceInspireEnable, int dwVoiceInspireTime, String achPassword, boolean bPublicmeeting, int dwVipNum, List<TMTTemplateAccount> atViplist, TMTCreateRecordRecord tRecord, TMTCreateConfSatellite tSatellite, TMTTemplateAccount tSpeaker, TMTTemplateAccount tAdmin, int dwVFormatNum, List<TMTVideoFormatList> atVideoFormatList, int dwDualFormatNum, List<TMTDualFormatList> atDualFormatList, int dwAFormatNum, List<TMTAudioFormatList> atAudioFormatList, TMTSetMixInfo tMixInfo, TMTCreateConfVmp tVmp, TMTCreateConfPoll tPoll) {
        this.emClosedMeeting = emClosedMeeting;
        this.emDualmode = emDualmode;
        this.achEncryptedkey = achEncryptedkey;
        this.emEncryptedtype = emEncryptedtype;
        this.bInitmute = bInitmute;
        this.emMeetingsafe = emMeetingsafe;
        this.emMeetingtype = emMeetingtype;
        this.dwMeetingScale = dwMeetingScale;
        this.dwOneReforming = dwOneReforming;
        this.bVoiceInspireEnable = bVoiceInspireEnable;
        this.dwVoiceInspireTime = dwVoiceInspireTime;
        this.achPassword = achPassword;
        this.bPublicmeeting = bPublicmeeting;
        // Each count (dwVipNum, dwVFormatNum, dwDualFormatNum, dwAFormatNum) is stored apart from
        // its list, and nothing here compares the two. Callers must keep them in step: for three
        // VIP accounts, pass 3 and a three-element list.
        this.dwVipNum = dwVipNum;
        this.atViplist = atViplist;
        this.tRecord = tRecord;
        this.tSatellite = tSatellite;
        this.tSpeaker = tSpeaker;
        this.tAdmin = tAdmin;
        this.dwVFormatNum = dwVFormatNum;
        this.atVideoFormatList = atVideoFormatList;
        this.dwDualFormatNum = dwDualFormatNum;
        this.atDualFormatList = atDualFormatList;
        this.dwAFormatNum = dwAFormatNum;
        this.atAudioFormatList = atAudioFormatList;
        this.tMixInfo = tMixInfo;
        this.tVmp = tVmp;
        this.tPoll = tPoll;
    }

    /**
     * Leaves every reference null, every int 0 and every boolean false until callers assign the
     * public fields.
     */
    public TVMeetingParam() {
    }
}
