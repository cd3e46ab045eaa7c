/*
 * Wraps conference-control calls on ConfCtrl as static methods and turns typed beans and enums
 * into the forms ConfCtrl takes: a bean's JSON text in a StringBuffer, an enum's value field or
 * ordinal, or an int written as a decimal string. The class has no fields, so calls share nothing
 * here. Almost every method returns ConfCtrl's result unchanged; a few check their input and
 * return early. The main logic is in confCreateConfCmd, which builds a TMtCreateConfParamApi from
 * a public template, a personal template or built-in defaults, then sends it as JSON. Many read
 * methods pass either null or the caller's StringBuffer next to the call.
 */
package com.dallalix.kdv.mt.mtapi.manager;

import android.util.Log;

import com.google.gson.Gson;
import com.dallalix.kdv.mt.mtapi.ConfCtrl;
import com.dallalix.kdv.mt.mtapi.bean.TMTAudioFormatList;
import com.dallalix.kdv.mt.mtapi.bean.TMTCreateConfMember;
import com.dallalix.kdv.mt.mtapi.bean.TMTCreateConfPoll;
import com.dallalix.kdv.mt.mtapi.bean.TMTCreateConfSatellite;
import com.dallalix.kdv.mt.mtapi.bean.TMTCreateConfVmp;
import com.dallalix.kdv.mt.mtapi.bean.TMTPerTemplateInfo;
import com.dallalix.kdv.mt.mtapi.bean.TMTPubTemplateInfo;
import com.dallalix.kdv.mt.mtapi.bean.TMTTemplateVmpMember;
import com.dallalix.kdv.mt.mtapi.bean.TMTVideoFormatList;
import com.dallalix.kdv.mt.mtapi.bean.TMtAddr;
import com.dallalix.kdv.mt.mtapi.bean.TMtCreateConfParamApi;
import com.dallalix.kdv.mt.mtapi.bean.TMtId;
import com.dallalix.kdv.mt.mtapi.bean.TMtJoinConfParam;
import com.dallalix.kdv.mt.mtapi.bean.TMtPollInfo;
import com.dallalix.kdv.mt.mtapi.bean.TMtVmpParamApi;
import com.dallalix.kdv.mt.mtapi.bean.TShortMsgApi;
import com.dallalix.kdv.mt.mtapi.bean.TViewTerParam;
import com.dallalix.kdv.mt.mtapi.constant.EmClosedMeeting;
import com.dallalix.kdv.mt.mtapi.constant.EmMeetingSafeType;
import com.dallalix.kdv.mt.mtapi.constant.EmRestCascadeMode;
import com.dallalix.kdv.mt.mtapi.constant.EmVideoQuality;
import com.dallalix.truetouch.app.TruetouchApplication;
import com.dallalix.truetouch.content.ClientAccountInformation;
import com.dallalix.truetouch.vconf.bean.VConfCreateParam;
import com.dallalix.truetouch.vconf.constant.EmAacChnlNum;
import com.dallalix.truetouch.vconf.constant.EmAudFormat;
import com.dallalix.truetouch.vconf.constant.EmConfListType;
import com.dallalix.truetouch.vconf.constant.EmEncryptArithmetic;
import com.dallalix.truetouch.vconf.constant.EmH264Profile;
import com.dallalix.truetouch.vconf.constant.EmMtAddrType;
import com.dallalix.truetouch.vconf.constant.EmMtCallDisReason;
import com.dallalix.truetouch.vconf.constant.EmMtDualMode;
import com.dallalix.truetouch.vconf.constant.EmMtMediaType;
import com.dallalix.truetouch.vconf.constant.EmMtMixType;
import com.dallalix.truetouch.vconf.constant.EmMtOpenMode;
import com.dallalix.truetouch.vconf.constant.EmMtVmpMode;
import com.dallalix.truetouch.vconf.constant.EmMtVmpStyle;
import com.dallalix.truetouch.vconf.constant.EmVidFormat;
import com.dallalix.truetouch.vconf.manager.VConferenceManager;
import com.pc.utils.StringUtils;
import com.pc.utils.log.PcLog;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds only static methods and no state. Nothing here enforces the call order given in the method
 * docs, such as calling confAcceptCmd only after the incoming-conference notification; the caller
 * has to keep that order.
 */
public class ConfLibCtrl {

    /**
     * 发起呼叫
     * @param strbufCalledInfo:被叫方信息,可以为E164号码或H323ID
     * @param nCallRate:会议呼叫码率
     * @param nTransProtocol:传输协议
     * @return
     */
    public static int confMakeCallCmd(String strbufCalledInfo, int nCallRate, int nTransProtocol){
        // Wraps the String in a new StringBuffer before delegating. A null String makes that
        // constructor throw NullPointerException here, before the private overload runs.
        return confMakeCallCmd(new StringBuffer(strbufCalledInfo), nCallRate, nTransProtocol);
    }
    private static int confMakeCallCmd(StringBuffer strbufCalledInfo, int nCallRate, int nTransProtocol){
        // Puts an empty buffer in place of null, so ConfCtrl.ConfMakeCallCmd gets a non-null
        // StringBuffer from this overload.
        if(null == strbufCalledInfo){
            strbufCalledInfo = new StringBuffer();
        }
        return ConfCtrl.ConfMakeCallCmd(strbufCalledInfo, nCallRate, nTransProtocol);
    }

    /**
     * 设置单点会议参数
     * @param callParam:单点会议参数
     * @return
     */
    public static int confSetupCreateConf(TMtCreateConfParamApi callParam){
        // Serializes the whole parameter bean with its toJson and sends that text. A null
        // callParam throws NullPointerException at the toJson call.
        return confSetupCreateConf(new StringBuffer(callParam.toJson()));
    }
    private static int confSetupCreateConf(StringBuffer callParam){
        // Same null guard as the call overload: an empty StringBuffer takes the place of null
        // before ConfCtrl is reached.
        if(null == callParam){
            callParam = new StringBuffer();
        }
        return ConfCtrl.ConfSetupCreateConf(callParam);
    }

    /**
     * 同意加入会议请求.（只有在MTC_MTCONF_INCOMMING_NTY通知来到时使用）
     * 通知：
     * MCU_MT_CALL_CALLEE_ACCEPT_NTY：接受加入会议邀请通知
     */
    public static int confAcceptCmd(){
        return ConfCtrl.ConfAcceptCmd();
    }

    /**
     * 拒绝加入会议请求
     * 通知：
     * MCU_MT_CALL_CALLEE_REJECT_NTY：拒绝加入会议邀请通知
     */
    public static int confRejectConfCmd(){
        return ConfCtrl.ConfRejectConfCmd();
    }

    /**
     * 挂断会议请求
     * @param emReason
     * @return
     */
    public static int confHangupConfCmd(EmMtCallDisReason emReason){
        // Sends the enum's value field, not its ordinal, so ConfCtrl gets whatever number
        // EmMtCallDisReason gives that constant. A null reason throws NullPointerException.
        return ConfCtrl.ConfHangupConfCmd(emReason.value);
    }

    /**
     * 获取会议链路状态请求
     * 媒体链路状态改变通知，UI根据通知显示信号状态
     */
    public static int confGetConfLinkStateReq(){
        return ConfCtrl.ConfGetConfLinkStateReq();
    }

    /**
     * 获取会议列表请求
     * 会议列表信息获取通知
     */
    public static int confGetConfListReq(EmConfListType cmdType){
        // Sends ordinal(), the constant's position in the EmConfListType declaration. Reordering
        // or inserting constants in that enum changes the number sent here and in
        // confGetConfListCnt.
        return ConfCtrl.ConfGetConfListReq(cmdType.ordinal());
    }

    /**
     * 加入会议
     * @param callParam:加入会议参数
     * @return
     */
    public static int confJoinConfCmd(TMtJoinConfParam callParam){
        // Like confSetupCreateConf, the join parameters go to ConfCtrl as the bean's JSON text
        // inside a StringBuffer.
        return confJoinConfCmd(new StringBuffer(callParam.toJson()));
    }
    private static int confJoinConfCmd(StringBuffer callParam){
        if(null == callParam){
            callParam = new StringBuffer();
        }

        // The null check above only matters for callers of this private overload that pass a
        // buffer directly. The public one has already called toJson.
        return ConfCtrl.ConfJoinConfCmd(callParam);
    }

    /**
     * 创建会议
     * @param confCreateParam
     * @return
     */
    public static int confCreateConfCmd(VConfCreateParam confCreateParam){
        // Uses one of three sources: the public template if set, otherwise the personal template,
        // otherwise fixed defaults. A caller that sets both templates gets only the public one.
        // Every path scales dwDuration by 60, forces bitrate 64 for audio-only calls, picks port
        // or public meeting type from isPort and builds atMembers from tMtList, so tMtList must be
        // non-null. The finished request is logged when PcLog.isPrint is set and sent as JSON.
        TMtCreateConfParamApi createConfParam = new TMtCreateConfParamApi();
        TMTPerTemplateInfo tMTPerTemplate = confCreateParam.tMTPerTemplate;
        TMTPubTemplateInfo tMTPubTemplate = confCreateParam.tMTPubTemplate;
        if(null != tMTPubTemplate){
            // A null achName falls back to the template's name. An empty but non-null name is kept
            // as it is.
            if(confCreateParam.achName==null){
            	createConfParam.achName = tMTPubTemplate.achName;
            }else{
            	createConfParam.achName = confCreateParam.achName;
            }
            // Example: a dwDuration of 90 is sent as 5400.
            createConfParam.dwDuration = confCreateParam.dwDuration*60;
            createConfParam.dwBitrate = confCreateParam.dwBitrate;
            // Only the request's bitrate changes. confCreateParam.dwBitrate keeps the caller's
            // value, and the video resolution set below is worked out from that caller value.
            if (confCreateParam.isAudio)
            	createConfParam.dwBitrate = 64;

            createConfParam.emMeetingSafe = tMTPubTemplate.emMeetingSafe;
            createConfParam.achPassword = tMTPubTemplate.achPassword;
            createConfParam.emEncryptedType = tMTPubTemplate.emEncryptedType;
            // isPort true gives emRestMeetingType_Port. false, the boolean default, gives
            // emRestMeetingType_Public.
            if(confCreateParam.isPort){
            	createConfParam.emMeetingType = EmMeetingSafeType.emRestMeetingType_Port;
            }else{
            	createConfParam.emMeetingType = EmMeetingSafeType.emRestMeetingType_Public;
            }
            createConfParam.emClosedMeeting = tMTPubTemplate.emClosedMeeting;
            createConfParam.emVideoQuality = tMTPubTemplate.emVideoQuality;
            createConfParam.emDualMode = tMTPubTemplate.emDualMode;
            createConfParam.bInitMute = tMTPubTemplate.bInitMute;
            createConfParam.bPublicMeeting = tMTPubTemplate.bPublicMeeting;
            createConfParam.dwVideoCount = tMTPubTemplate.dwVideoCount;
            // When dwVideoCount is 0 or less, atVideoFormatList is not set here and keeps
            // TMtCreateConfParamApi's initial value. Otherwise the template list must be non-null.
            // Each entry has its emResolution overwritten in place, and the new list holds those
            // same objects, so the template itself is changed.
            if(createConfParam.dwVideoCount > 0){
            	List<TMTVideoFormatList> videoFormatList = new ArrayList<TMTVideoFormatList>();
            	for(TMTVideoFormatList videoFormat: tMTPubTemplate.atVideoFormatList){
            		videoFormat.emResolution = VConferenceManager.getEmMtResolution(confCreateParam.dwBitrate);
            		videoFormatList.add(videoFormat);
            	}
                createConfParam.atVideoFormatList = videoFormatList;
            }
            createConfParam.dwAudioCount = tMTPubTemplate.dwAudioCount;
            createConfParam.atAudioFormatList = tMTPubTemplate.atAudioFormatList;
            createConfParam.dwDualCount = tMTPubTemplate.dwDualCount;
            createConfParam.atDualFormatList = tMTPubTemplate.atDualFormatList;
            // dwMemberCount comes from tMtList.size(), so it always equals the number of atMembers
            // entries built next. Each member copies only the alias and the address type of its
            // TMtAddr.
            createConfParam.dwMemberCount = confCreateParam.tMtList.size();
            createConfParam.atMembers = new ArrayList<TMTCreateConfMember>();
            TMTCreateConfMember confMember;
            for (TMtAddr addr: confCreateParam.tMtList) {
                confMember = new TMTCreateConfMember();
                confMember.achAccount = addr.achAlias;
                confMember.emAccountType = addr.emAddrType;
                createConfParam.atMembers.add(confMember);
            }
            // This path reads no mixing, VMP, poll or speaker settings from the template. It fixes
            // whole-conference mixing, a dynamic broadcast VMP that shows terminal names, a
            // disabled poll and a null speaker.
            createConfParam.emMixMode = EmMtMixType.mcuWholeMix_Api;


            // 会议VMP单独处理
            TMTCreateConfVmp tConfVmp = new TMTCreateConfVmp();
            tConfVmp.bEnable = true;
            tConfVmp.emStyle = EmMtVmpStyle.emMt_VMP_STYLE_DYNAMIC;  // 自适应画面合成
            tConfVmp.bShowMTName = true;
            tConfVmp.bIsBroadcast = true;
            createConfParam.tVmp = tConfVmp;

            TMTCreateConfPoll tMtConfPoll = new TMTCreateConfPoll();
            tMtConfPoll.bEnable = false;
            createConfParam.tPoll = tMtConfPoll;
            // The administrator is the E164 reported by a new ClientAccountInformation created on
            // each call, typed emAddrE164.
            TMTCreateConfMember tAdminConf = new TMTCreateConfMember();
            tAdminConf.achAccount = new ClientAccountInformation().getE164();
            tAdminConf.emAccountType = EmMtAddrType.emAddrE164;
            createConfParam.tAdmin = tAdminConf;
            createConfParam.tSpeaker = null;
            createConfParam.dwCallTimes = tMTPubTemplate.dwCallTimes;
            createConfParam.dwCallInterval = tMTPubTemplate.dwCallInterval;
            // Call chase is always off on this path, whatever the template holds.
            createConfParam.bCallChase = false;
            createConfParam.bVoiceInspireEnable = tMTPubTemplate.bVoiceInspireEnable;
            createConfParam.emCascadeMode = tMTPubTemplate.emCascadeMode;
            createConfParam.bCascadeUpload = tMTPubTemplate.bCascadeUpload;
            createConfParam.bCascadeReturn = tMTPubTemplate.bCascadeReturn;
            createConfParam.dwCascadeReturnPara = tMTPubTemplate.dwCascadeReturnPara;
            createConfParam.tRecord = tMTPubTemplate.tRecord;
            createConfParam.tMultiCast = tMTPubTemplate.tMultiCast;
            createConfParam.tSatellite = tMTPubTemplate.tSatellite;
            // The template's dwVoiceInspireTime fills dwMixVacInterval. Among the template fields
            // copied in this branch, it is the only one whose name differs between source and
            // target.
            createConfParam.dwMixVacInterval = tMTPubTemplate.dwVoiceInspireTime;
            createConfParam.bOneReforming = tMTPubTemplate.bOneReforming;
            createConfParam.dwMeetingScale = tMTPubTemplate.dwMeetingScale;

        }else if(null != tMTPerTemplate){
            // The personal-template path repeats the common copying above. It also carries the
            // template's mixing, VMP, poll, VIP, speaker, administrator and call-chase settings,
            // and it turns moid accounts in those lists into E164 accounts.
            if(confCreateParam.achName==null){
            	createConfParam.achName = tMTPerTemplate.achName;
            }else{
            	createConfParam.achName = confCreateParam.achName;
            }
            createConfParam.dwDuration = confCreateParam.dwDuration*60;
            createConfParam.dwBitrate = confCreateParam.dwBitrate;
            if (confCreateParam.isAudio)
            	createConfParam.dwBitrate = 64;

            createConfParam.emMeetingSafe = tMTPerTemplate.emMeetingSafe;
            createConfParam.achPassword = tMTPerTemplate.achPassword;
            createConfParam.emEncryptedType = tMTPerTemplate.emEncryptedType;
            if(confCreateParam.isPort){
            	createConfParam.emMeetingType = EmMeetingSafeType.emRestMeetingType_Port;
            }else{
            	createConfParam.emMeetingType = EmMeetingSafeType.emRestMeetingType_Public;
            }
            createConfParam.emClosedMeeting = tMTPerTemplate.emClosedMeeting;
            createConfParam.emVideoQuality = tMTPerTemplate.emVideoQuality;
            createConfParam.emDualMode = tMTPerTemplate.emDualMode;
            createConfParam.bInitMute = tMTPerTemplate.bInitMute;
            createConfParam.bPublicMeeting = tMTPerTemplate.bPublicMeeting;
            createConfParam.dwVideoCount = tMTPerTemplate.dwVideoCount;
            if(createConfParam.dwVideoCount > 0){
            	List<TMTVideoFormatList> videoFormatList = new ArrayList<TMTVideoFormatList>();
            	for(TMTVideoFormatList videoFormat: tMTPerTemplate.atVideoFormatList){
            		videoFormat.emResolution = VConferenceManager.getEmMtResolution(confCreateParam.dwBitrate);
            		videoFormatList.add(videoFormat);
            	}
                createConfParam.atVideoFormatList = videoFormatList;
            }
            createConfParam.dwAudioCount = tMTPerTemplate.dwAudioCount;
            createConfParam.atAudioFormatList = tMTPerTemplate.atAudioFormatList;
            createConfParam.dwDualCount = tMTPerTemplate.dwDualCount;
            createConfParam.atDualFormatList = tMTPerTemplate.atDualFormatList;
            createConfParam.dwMemberCount = confCreateParam.tMtList.size();
            createConfParam.atMembers = new ArrayList<TMTCreateConfMember>();
            TMTCreateConfMember confMember;
            for (TMtAddr addr: confCreateParam.tMtList) {
                confMember = new TMTCreateConfMember();
                confMember.achAccount = addr.achAlias;
                confMember.emAccountType = addr.emAddrType;
                createConfParam.atMembers.add(confMember);
            }
            // Without tMixInfo, emMixMode and dwMixMemberCount keep TMtCreateConfParamApi's
            // initial values. With it, mix members typed emAddrMoid become emAddrE164, and their
            // account becomes the value moidE164Map holds for that moid, so the map must contain
            // every moid used.
            if(null != tMTPerTemplate.tMixInfo ){
                createConfParam.emMixMode = tMTPerTemplate.tMixInfo.emMode;
                createConfParam.dwMixMemberCount = tMTPerTemplate.tMixInfo.dwMixMemberCount;
                if(tMTPerTemplate.tMixInfo.dwMixMemberCount > 0){
                    for (TMTCreateConfMember mixMember : tMTPerTemplate.tMixInfo.atMixMemberList) {
                        // The conversion rewrites the template's own member objects. A second call
                        // with the same template finds them already typed emAddrE164 and leaves
                        // them unchanged.
                        if(mixMember.emAccountType == EmMtAddrType.emAddrMoid){
                            mixMember.emAccountType = EmMtAddrType.emAddrE164;
                            mixMember.achAccount = confCreateParam.moidE164Map.get(mixMember.achAccount);
                        }
                    }
                }
            }
            // The list is attached whenever tMixInfo exists, even when dwMixMemberCount is 0 and
            // the conversion above was skipped. In that case entries are sent as stored.
            if(null != tMTPerTemplate.tMixInfo){
                createConfParam.atMixMemberList = tMTPerTemplate.tMixInfo.atMixMemberList;
            }

            // 会议VMP单独处理
            TMTCreateConfVmp tVmp = tMTPerTemplate.tVmp;
            if(null != tVmp && tVmp.dwMemberCount > 0){
                for (TMTTemplateVmpMember tMTTemplateVmpMember : tVmp.atMemberList) {
                    if(tMTTemplateVmpMember.emAccountType == EmMtAddrType.emAddrMoid){
                        tMTTemplateVmpMember.emAccountType = EmMtAddrType.emAddrE164;
                        tMTTemplateVmpMember.achAccount = confCreateParam.moidE164Map.get(tMTTemplateVmpMember.achAccount);
                    }
                }
            }
            createConfParam.tVmp = tVmp;


            // Poll handling follows the VMP pattern. The template's object is passed on, or null
            // if it has none, and moid members are rewritten only when dwMemberCount is positive.
            TMTCreateConfPoll poll = tMTPerTemplate.tPoll;
            if(null != poll && poll.dwMemberCount > 0){
                for (TMTCreateConfMember tMTCreateConfMember : poll.atMemberList) {
                    if(tMTCreateConfMember.emAccountType == EmMtAddrType.emAddrMoid){
                        tMTCreateConfMember.emAccountType = EmMtAddrType.emAddrE164;
                        tMTCreateConfMember.achAccount = confCreateParam.moidE164Map.get(tMTCreateConfMember.achAccount);
                    }
                }
            }
            createConfParam.tPoll = poll;
            createConfParam.dwVipCount = tMTPerTemplate.dwVipCount;
            // VIP conversion checks the list's own size, not dwVipCount. dwVipCount is copied as
            // given even when it does not match the list length.
            List<TMTCreateConfMember> atVipList = tMTPerTemplate.atVipList;
            if(null != atVipList && atVipList.size() > 0){
                for (TMTCreateConfMember tMTCreateConfMember : atVipList) {
                    if(tMTCreateConfMember.emAccountType == EmMtAddrType.emAddrMoid){
                        tMTCreateConfMember.emAccountType = EmMtAddrType.emAddrE164;
                        tMTCreateConfMember.achAccount = confCreateParam.moidE164Map.get(tMTCreateConfMember.achAccount);
                    }
                }
            }
            createConfParam.atVipList = atVipList;
            // Speaker and administrator come straight from the template. This is the only path
            // that can send a non-null tSpeaker, and here tAdmin is not built from
            // ClientAccountInformation.
            createConfParam.tSpeaker = tMTPerTemplate.tSpeaker;
            createConfParam.tAdmin = tMTPerTemplate.tAdmin;
            createConfParam.dwCallTimes = tMTPerTemplate.dwCallTimes;
            createConfParam.dwCallInterval = tMTPerTemplate.dwCallInterval;
            createConfParam.bCallChase = tMTPerTemplate.bCallChase;
            createConfParam.bVoiceInspireEnable = tMTPerTemplate.bVoiceInspireEnable;
            createConfParam.emCascadeMode = tMTPerTemplate.emCascadeMode;
            createConfParam.bCascadeUpload = tMTPerTemplate.bCascadeUpload;
            createConfParam.bCascadeReturn = tMTPerTemplate.bCascadeReturn;
            createConfParam.dwCascadeReturnPara = tMTPerTemplate.dwCascadeReturnPara;
            createConfParam.tRecord = tMTPerTemplate.tRecord;
            createConfParam.tMultiCast = tMTPerTemplate.tMultiCast;
            createConfParam.tSatellite = tMTPerTemplate.tSatellite;
            createConfParam.dwCallChaseMemberCount = tMTPerTemplate.dwCallChaseMemberCount;
            createConfParam.atCallChaseList = tMTPerTemplate.atCallChaseList;
            // 追呼成员中的moid转为E164
            if(null != tMTPerTemplate.atCallChaseList && createConfParam.atCallChaseList.size()>0){
                for (TMTCreateConfMember tMTCreateConfMember : createConfParam.atCallChaseList) {
                    if(tMTCreateConfMember.emAccountType == EmMtAddrType.emAddrMoid){
                        tMTCreateConfMember.emAccountType = EmMtAddrType.emAddrE164;
                        tMTCreateConfMember.achAccount = confCreateParam.moidE164Map.get(tMTCreateConfMember.achAccount);
                    }
                }
            }

            createConfParam.dwMixVacInterval = tMTPerTemplate.dwVoiceInspireTime;
            // An int flag becomes a boolean: 1 gives true, while 0 or any other value such as 2
            // gives false.
            createConfParam.bOneReforming = tMTPerTemplate.dwOneReforming == 1;
            // achConfE164 is set only on this path. The other two leave the conference number at
            // TMtCreateConfParamApi's initial value.
            createConfParam.achConfE164 = tMTPerTemplate.achPresetedNumber;
            createConfParam.dwMeetingScale = tMTPerTemplate.dwMeetingScale;
        }else{
            // With no template, a null name becomes the empty string.
            if(confCreateParam.achName==null){
                createConfParam.achName = "";
            }else{
                createConfParam.achName = confCreateParam.achName;
            }
            // The platform check affects only the audio codec chosen below, and it is read once
            // per call.
            boolean isMovsionPlatform = TruetouchApplication.getApplication().isMovisionPlatform();
            createConfParam.dwDuration = confCreateParam.dwDuration*60;
            createConfParam.dwBitrate = confCreateParam.dwBitrate;
            if (confCreateParam.isAudio) {// 音频会议码率需要转为64kbps
                createConfParam.dwBitrate = 64;
            }
            // Defaults: open access, empty password, no encryption, closed-meeting mode
            // emClosedMeeting_Close, speed-first video quality, and a dual stream any participant
            // may send.
            createConfParam.emMeetingSafe = EmMtOpenMode.emMt_Open;
            createConfParam.achPassword = "";
            createConfParam.emEncryptedType = EmEncryptArithmetic.emEncryptNone;
            if(confCreateParam.isPort){
                createConfParam.emMeetingType = EmMeetingSafeType.emRestMeetingType_Port;
            }else{
                createConfParam.emMeetingType = EmMeetingSafeType.emRestMeetingType_Public;
            }
            createConfParam.emClosedMeeting = EmClosedMeeting.emClosedMeeting_Close;
            createConfParam.emVideoQuality = EmVideoQuality.emRestSpeedPrecedence;
            createConfParam.emDualMode = EmMtDualMode.emMt_Dual_Mode_Everyone;
            createConfParam.bInitMute = false;
            createConfParam.bPublicMeeting = false;
            // Exactly one video format is built: emVH264 with the emBaseline profile at 30 frames,
            // and a resolution mapped from the caller's bitrate by
            // VConferenceManager.getEmMtResolution. dwDualCount and atDualFormatList are never set
            // on this path.
            createConfParam.dwVideoCount = 1;

            TMTVideoFormatList videoFormat = new TMTVideoFormatList();
            videoFormat.emVideoFormat = EmVidFormat.emVH264;
            videoFormat.emVideoProfile = EmH264Profile.emBaseline;
    		videoFormat.emResolution = VConferenceManager.getEmMtResolution(confCreateParam.dwBitrate);
    		videoFormat.dwFrame = 30;
    		List<TMTVideoFormatList> videoFormatList = new ArrayList<TMTVideoFormatList>();
    		videoFormatList.add(videoFormat);
            createConfParam.atVideoFormatList = videoFormatList;

            createConfParam.dwAudioCount = 1;
            TMTAudioFormatList audioFormat = new TMTAudioFormatList();
            audioFormat.emAudioFormat = EmAudFormat.emAOpus;
            // emAOpus is the default and is replaced by emAG7221 when the platform check returns
            // false. Exactly one audio format is sent either way, with channel number emCnNumCust.
            if (!isMovsionPlatform) {
                audioFormat.emAudioFormat = EmAudFormat.emAG7221;
            }
            audioFormat.emAaccnnlNum = EmAacChnlNum.emCnNumCust;
    		List<TMTAudioFormatList> audioFormatList = new ArrayList<TMTAudioFormatList>();
    		audioFormatList.add(audioFormat);
            createConfParam.atAudioFormatList = audioFormatList;

            createConfParam.dwMemberCount = confCreateParam.tMtList.size();
            createConfParam.atMembers = new ArrayList<TMTCreateConfMember>();
            TMTCreateConfMember confMember;
            for (TMtAddr addr: confCreateParam.tMtList) {
                confMember = new TMTCreateConfMember();
                confMember.achAccount = addr.achAlias;
                confMember.emAccountType = addr.emAddrType;
                createConfParam.atMembers.add(confMember);
            }
            // Mixing, VMP and poll match the public-template path: whole-conference mix, a dynamic
            // broadcast VMP with names shown, and poll disabled.
            createConfParam.emMixMode = EmMtMixType.mcuWholeMix_Api;




            // 会议VMP单独处理
            TMTCreateConfVmp tConfVmp = new TMTCreateConfVmp();
            tConfVmp.bEnable = true;
            tConfVmp.emStyle = EmMtVmpStyle.emMt_VMP_STYLE_DYNAMIC;  // 自适应画面合成
            tConfVmp.bShowMTName = true;
            tConfVmp.bIsBroadcast = true;
            createConfParam.tVmp = tConfVmp;

            TMTCreateConfPoll tMtConfPoll = new TMTCreateConfPoll();
            tMtConfPoll.bEnable = false;
            createConfParam.tPoll = tMtConfPoll;
            // Call chase and voice activation are off. Cascade is merge with upload on and return
            // off, and satellite is disabled. Call times, call interval, meeting scale, mix
            // interval and bOneReforming are not set on this path.
            createConfParam.bCallChase = false;
            createConfParam.bVoiceInspireEnable = false;
            createConfParam.emCascadeMode = EmRestCascadeMode.emRestCascade_Merge;
            createConfParam.bCascadeUpload = true;
            createConfParam.bCascadeReturn = false;
            TMTCreateConfMember tAdminConf = new TMTCreateConfMember();
            tAdminConf.achAccount = new ClientAccountInformation().getE164();
            tAdminConf.emAccountType = EmMtAddrType.emAddrE164;
            createConfParam.tAdmin = tAdminConf;
            createConfParam.tSpeaker = null;

            TMTCreateConfSatellite confSatellite = new TMTCreateConfSatellite();
            confSatellite.bEnable = false;
            createConfParam.tSatellite = confSatellite;
        }


        // Logging depends on PcLog.isPrint, so toJson runs a second time only when printing is on.
        if(PcLog.isPrint){
            PcLog.w("Test", "召集会议请求: "+createConfParam.toJson());
        }
        return ConfCtrl.ConfCreateConfCmd(new StringBuffer(createConfParam.toJson()));
    }

    /**
     * 查询会议信息--需要fccp电平(会议房间号、参加端列表信息等等)
     */
    public static void confGetConfDetailCmd(String e164Number){
        // Sends nothing when StringUtils.isNull reports the number as null. The method returns
        // void, so callers cannot tell whether the request was sent or what ConfCtrl returned.
        if(!StringUtils.isNull(e164Number)){
            ConfCtrl.ConfGetConfDetailCmd(new StringBuffer(e164Number));
        }
    }

    /**
     * 获取会议支持的最大的会议室个数和已经使用的会议室个数
     */
    public static int confGetConfRoomNumCmd(){
        return ConfCtrl.ConfGetConfRoomNumCmd();
    }


    /**
     * 获取会议在线终端列表
     */
    public static int confGetOnLineTerListReq(){
        // Logs through android.util.Log instead of PcLog, but only when PcLog.isPrint is set.
        if(PcLog.isPrint){
            Log.i("Test", "confGetOnLineTerListReq 在线终端");
        }
        return ConfCtrl.ConfGetOnLineTerListReq();
    }

    /**
     * 获取会议不在线终端的邀请请求
     */
    public static int confGetOffLineTerListReq(){
        return ConfCtrl.ConfGetOffLineTerListReq();
    }

    /**
     * 获取会议内信息（会议模板名称、会议模板码率、会议速率、是否有密码、会场主席、会议开始结束时间等）
     */
    public static int confGetConfInfoCmd(){
        return ConfCtrl.ConfGetConfInfoCmd();
    }

    /**
     * 验证会议密码
     * @param strbufPassword
     * @return
     */
    public static int confVerifyConfPwdCmd(String strbufPassword){
        // A null password throws NullPointerException in the StringBuffer constructor. Unlike
        // confSetConfPwdCmd, null is not replaced by an empty string.
        return ConfCtrl.ConfVerifyConfPwdCmd(new StringBuffer(strbufPassword));
    }

    /**
     * 踢掉会议终端
     * @param mtId:被踢终端Id
     * @return
     */
    public static int confDropConfTerCmd(TMtId mtId){
        // The terminal to drop is identified by its TMtId JSON.
        return ConfCtrl.ConfDropConfTerCmd(new StringBuffer(mtId.toJson()));
    }

    /**
     * 结束当前会议
     * @return
     */
    public static int confEndConfCmd(){
        return ConfCtrl.ConfEndConfCmd();
    }

    /**
     * 延长会议时长.
     * @param nExTime
     * @return
     */
    public static int confProlongConfTimeCmd(int nExTime){
        // nExTime goes to ConfCtrl unchanged. Unlike confCreateConfCmd, no factor of 60 is applied
        // here.
        return ConfCtrl.ConfProlongConfTimeCmd(nExTime);
    }

    /**
     * 邀请终端加入会议
     * @param terName:被邀请终端信息
     * @return
     */
    public static int confInviteTerCmd(TMtAddr terName){
        // The invited terminal's full TMtAddr, alias and address type included, is sent as JSON.
        return ConfCtrl.ConfInviteTerCmd(new StringBuffer(terName.toJson()));
    }

    /**
     * 召集离线终端
     * @param addr
     * @return
     */
    public static int confCallOffLineTerCmd(TMtId addr){
        // The offline terminal is named by TMtId JSON, like the other per-terminal commands.
        return ConfCtrl.ConfCallOffLineTerCmd(new StringBuffer(addr.toJson()));
    }

    /**
     * 修改会议名称
     * @param strbufMtName:会议名称
     * @return
     */
    public static int confModifyConfNameCmd(String  strbufMtName){
        // A null or empty name returns -1 without reaching ConfCtrl, so -1 from this method can
        // mean the name was refused here.
        if(null == strbufMtName || strbufMtName.length() == 0){
            return -1;
        }else{
            return ConfCtrl.ConfModifyConfNameCmd(new StringBuffer(strbufMtName));
        }
    }

    /**
     * 修改会议时长
     * @param nDulation:会议时长
     * @return
     */
    @Deprecated
    public static int confModifyConfTimeCmd(int nDulation){
        // Passes nDulation unchanged, with no factor of 60.
        return ConfCtrl.ConfModifyConfTimeCmd(nDulation);
    }

    /**
     * 设置会议密码
     * @param bUsePwd
     * @param strbufPwd
     * @return
     */
    public static int confSetConfPwdCmd(boolean bUsePwd, String  strbufPwd){
        // A missing password turns the flag off: (true, "") and (true, null) are both sent as
        // false with an empty buffer. A non-empty password keeps the caller's flag, including
        // false.
        if(null == strbufPwd || strbufPwd.length() == 0){
            bUsePwd = false;
        }
        return ConfCtrl.ConfSetConfPwdCmd(bUsePwd, new StringBuffer(null == strbufPwd ? "" : strbufPwd));
    }

    /**
     * 设置辅流发送模式
     * @param nMode
     * @return
     */
    public static int confSetAssStreamSendModCmd(int nMode){
        // nMode goes to ConfCtrl as given. No check against a set of modes happens here.
        return ConfCtrl.ConfSetAssStreamSendModCmd(nMode);
    }

    /**
     * 申请发言
     * @return
     */
    public static int confApplySpeakerCmd(){
        return ConfCtrl.ConfApplySpeakerCmd();
    }

    /**
     * 指定终端接受或拒绝发言申请
     * @param mtId:被指定终端id
     * @return
     */
    public static int confAccpetSpeakerCmd(TMtId mtId){
        // The TMtId overload sends the bean's JSON. The int overload below sends the bare decimal
        // number, so 5 is sent as the text 5 with no JSON around it.
        return ConfCtrl.ConfAccpetSpeakerCmd(new StringBuffer(mtId.toJson()));
    }
    public static int confAccpetSpeakerCmd(int mtId){
        return ConfCtrl.ConfAccpetSpeakerCmd(new StringBuffer(String.valueOf(mtId)));
    }

    /**
     * 指定终端发言.
     * @param mtId:被指定终端id
     * @return
     */
    public static int confChairSpecSpeakerCmd(TMtId mtId){
        // mtId.toString() runs on every call for the log line, so a null mtId throws
        // NullPointerException before anything is sent.
        PcLog.i("Test", new StringBuilder("指定发言终端   ").append(mtId.toString()).toString());
        return ConfCtrl.ConfChairSpecSpeakerCmd(new StringBuffer(mtId.toJson()));
    }

    /**
     * 取消终端发言
     * @return
     */
    public static int confChairCancelSpeakerCmd(){
        return ConfCtrl.ConfChairCancelSpeakerCmd();
    }

    /**
     * 获取正在观看的视频源
     * @return
     */
    public static int confGetVideoSeeingReq(){
        // Logs on every call through PcLog.i, with no isPrint check in this method.
        PcLog.i("Test", "获取正在观看的视频源请求   confGetVideoSeeingReq ");
        return ConfCtrl.ConfGetVideoSeeingReq();
    }


    /**
     * 申请主席
     * @return
     */
    public static int confApplyChairmanCmd(){
        return ConfCtrl.ConfApplyChairmanCmd();
    }

    /**
     * 撤销申请主席
     * @return
     */
    public static int confWithDrawChairmanCmd(){
        return ConfCtrl.ConfWithDrawChairmanCmd();
    }

    /**
     * 获取会场主席请求
     * @return
     */
    public static int confWhoIsChairCmd(){
        return ConfCtrl.ConfWhoIsChairCmd();
    }

    /**
     * 指定新主席请求   TMtId
     * @param newChairman
     * @return
     */
    public static int confChairSpecNewChairCmd(TMtId newChairman){
        // This overload serializes with a new Gson instance instead of TMtId.toJson. The int
        // overload below sends the bare decimal id.
        return ConfCtrl.ConfChairSpecNewChairCmd(new StringBuffer(new Gson().toJson(newChairman)));
    }
    /**
     * 指定新主席请求   mcuid
     * @param mcuid
     * @return
     */
    public static int confChairSpecNewChairCmd(int mcuid){
        return ConfCtrl.ConfChairSpecNewChairCmd(new StringBuffer(String.valueOf(mcuid)));
    }

    /**
     * 终端选看(返回ret表示成功或失败)
     * @param mtId
     * @return
     */
    public static int confSeeSpecTerCmd(TMtId mtId){
        PcLog.i("Test", new StringBuilder("终端选看   ").append(mtId.toString()).toString());
        // Wraps the terminal in a TViewTerParam that always asks for audio and video (emMediaAV)
        // on all channels. Callers cannot pick a narrower view through this method.
        TViewTerParam tViewTerParam = new TViewTerParam();
        tViewTerParam.tTer = mtId;
        tViewTerParam.emViewType = EmMtMediaType.emMediaAV;
        tViewTerParam.bViewAllChan = true;
        return ConfCtrl.ConfSeeSpecTerCmd(new StringBuffer(tViewTerParam.toJson()));
    }

    /**
     * 取消终端选看
     * @return
     */
    public static int confCancelSeeTerCmd(){
        // Takes no terminal argument, so it ends whatever selected view is active.
        PcLog.i("Test", "取消终端选看ConfCancelSeeTerCmd");
        return ConfCtrl.ConfCancelSeeTerCmd();
    }

    /**
     * 申请旁路
     * @return
     */
    public static int confApplyChimeCmd(){
        return ConfCtrl.ConfApplyChimeCmd();
    }

    /**
     * 接受或拒绝旁路请求 (mcu id)
     * @param mtId
     * @return
     */
    public static int confAcceptChimeCmd(int mtId){
        // Int form: the id is sent as plain decimal text, for example 12 becomes 12.
        return ConfCtrl.ConfAcceptChimeCmd(new StringBuffer(String.valueOf(mtId)));
    }
    /**
     * 接受或拒绝旁路请求 (tmtid)
     * @param mtId
     * @return
     */
    public static int confAcceptChimeCmd(TMtId mtId){
        // TMtId form of the same call: the bean's JSON goes to the same ConfCtrl entry as the int
        // overload.
        return ConfCtrl.ConfAcceptChimeCmd(new StringBuffer(mtId.toJson()));
    }

    /**
     * 指定加入旁路 mcu id
     * @param mtId
     * @return
     */
    public static int confChairSpecChimeCmd(int mtId){
        // Int form sends the decimal id as text. The TMtId overload below sends JSON to the same
        // ConfCtrl entry.
        return ConfCtrl.ConfChairSpecChimeCmd(new StringBuffer(String.valueOf(mtId)));
    }
    /**
     * 指定加入旁路 tmtid
     * @param mtId
     * @return
     */
    public static int confChairSpecChimeCmd(TMtId mtId){
        return ConfCtrl.ConfChairSpecChimeCmd(new StringBuffer(mtId.toJson()));
    }

    /**
     * 指定终端端点轮询
     * @param mtPollInfo
     * @return
     */
    public static int confMtChairPollCmd(TMtPollInfo mtPollInfo){
        // The whole poll description is serialized as JSON. A null mtPollInfo throws
        // NullPointerException.
        return ConfCtrl.ConfMtChairPollCmd(new StringBuffer(mtPollInfo.toJson()));
    }

    /**
     * 获取指定终端的状态信息
     * @param mtId
     * @return
     */
    public static int confGetSpecTerStatusCmd(TMtId mtId){
        // The log line calls mtId.toString() first, so a null id fails before ConfCtrl is reached.
        PcLog.i("Test", new StringBuilder("获取指定终端的状态信息   ").append(mtId.toString()).toString());
        return ConfCtrl.ConfGetSpecTerStatusCmd(new StringBuffer(mtId.toJson()));
    }

    /**
     * 点名
     * @return
     */
    @Deprecated
    public static int confRollcallCmd(){
        return ConfCtrl.ConfRollcallCmd();
    }

    /**
     * 开启强制广播
     * @return
     */
    @Deprecated
    public static int confStartForceBroadcastCmd(){
        return ConfCtrl.ConfStartForceBroadcastCmd();
    }

    /**
     * 停止强制广播
     * @return
     */
    @Deprecated
    public static int confStopForceBroadcastCmd(){
        return ConfCtrl.ConfStopForceBroadcastCmd();
    }

    /**
     * 开启语音激励
     * @return
     */
    public static int confStartVacCmd() {
        // Voice activation and free discussion each have a separate start and stop call, and their
        // state can be read back through confIsInVAC and confIsDiscussMode.
        return ConfCtrl.ConfStartVacCmd();
    }

    /**
     * 停止语音激励
     * @return
     */
    public static int confStopVacCmd(){
        return ConfCtrl.ConfStopVacCmd();
    }

    /**
     * 开启任意讨论
     * @return
     */
    public static int confStartDiscussCmd() {
        return ConfCtrl.ConfStartDiscussCmd();
    }

    /**
     * 停止任意讨论
     * @return
     */
    public static int confStopDiscussCmd(){
        return ConfCtrl.ConfStopDiscussCmd();
    }

    /**
     * 开启画面合成
     * @return
     */
    public static int confStartConfVMPCmd(TMtVmpParamApi mtVmpParam) {
        // A null parameter returns 0 without calling ConfCtrl, so a 0 from this method does not
        // show that a VMP request was sent.
        if(null == mtVmpParam ){
            return 0;
        }
        return ConfCtrl.ConfStartConfVMPCmd(new StringBuffer(mtVmpParam.toJson()));
    }

    /**
     * 开启智能合成
     * @return
     */
    public static int confStartAutoConfVMPCmd() {
        // Builds a fixed request: auto mode, broadcast, dynamic style, member aliases shown. It
        // goes to the same ConfCtrl entry as confStartConfVMPCmd, and any other TMtVmpParamApi
        // fields keep their initial values.
        TMtVmpParamApi mtVmpParam = new TMtVmpParamApi();
        mtVmpParam.bIsBroadcast = true;
        mtVmpParam.emVmpMode = EmMtVmpMode.emMt_VMP_MODE_AUTO;
        mtVmpParam.bAddMmbAlias = true;
        mtVmpParam.emStyle =  EmMtVmpStyle.emMt_VMP_STYLE_DYNAMIC;
        return ConfCtrl.ConfStartConfVMPCmd(new StringBuffer(mtVmpParam.toJson()));
    }


    /**
     * 停止画面合成
     * @return
     */
    public static int confStopConfVMPCmd() {
        return ConfCtrl.ConfStopConfVMPCmd();
    }

    /**
     * 设置会议VMP参数
     * @return
     */
    public static int confSetConfVMPParamCmd(TMtVmpParamApi mtVmpParam) {
        // This overload calls toJson directly, so a null bean throws. Only the StringBuffer
        // overload puts an empty buffer in place of null.
        return confSetConfVMPParamCmd(new StringBuffer(mtVmpParam.toJson()));
    }
    public static int confSetConfVMPParamCmd(StringBuffer mtVmpParam){
        if(null==mtVmpParam){
            mtVmpParam = new StringBuffer();
        }
        return ConfCtrl.ConfSetConfVMPParamCmd(mtVmpParam);
    }

    /**
     * 获取会议VMP参数
     * @return
     */
    public static int confGetConfVMPParamCmd() {
        return ConfCtrl.ConfGetConfVMPParamCmd();
    }

    /**
     * 终端哑音
     * @param mtId
     * @param nMute:是否哑音
     * @return
     */
    public static int confSetTerMuteCmd(TMtId mtId,boolean nMute){
        // The boolean goes to ConfCtrl unchanged. PcLog.i runs without the isPrint check used
        // elsewhere in this class.
        PcLog.i("Test", new StringBuilder("远端哑音  ").append(mtId.toString()).append("  ").append(nMute).toString());
        return ConfCtrl.ConfSetTerMuteCmd(new StringBuffer(mtId.toJson()),nMute);
    }

    /**
     * 终端静音
     * @param mtId
     * @param nQuite:是否静音
     * @return
     */
    public static int confSetTerQuiteCmd(TMtId mtId,boolean nQuite){
        PcLog.i("Test", new StringBuilder("远端静音  ").append(mtId.toString()).append("  ").append(nQuite).toString());
        // Same pattern as the mute call: TMtId JSON plus the boolean, logged before sending.
        return ConfCtrl.ConfSetTerQuiteCmd(new StringBuffer(mtId.toJson()),nQuite);
    }

    /**
     * 切换会议视频单合成、 画面合成
     * @return
     */
    public static int confSwitchBroadCastStyleCmd(boolean bVMP){
        // A single boolean chooses between the two broadcast styles. Nothing here checks the
        // current style first.
        return ConfCtrl.ConfSwitchBroadCastStyleCmd(bVMP);
    }

    /**
     *
     * @param bStart:主席主动选看画面合成
     * @return
     */
    public static int confSelectVmpCmd(boolean bStart){
        return ConfCtrl.ConfSelectVmpCmd(bStart);
    }

    /**
     * 添加混音通道
     * @param mtId
     * @return
     */
    public static int confAddMixMemberCmd(TMtId mtId){
        // Adding and removing a mix channel both name the terminal by TMtId JSON.
        // confGetMixMemberListReq asks for the resulting list.
        return ConfCtrl.ConfAddMixMemberCmd(new StringBuffer(mtId.toJson()));
    }

    /**
     * 移除混音通道
     * @param mtId
     * @return
     */
    public static int confRemoveMixMemberCmd(TMtId mtId){
        return ConfCtrl.ConfRemoveMixMemberCmd(new StringBuffer(mtId.toJson()));
    }

    /**
     * 获取混音列表
     * @return
     */
    public static int confGetMixMemberListReq(){
        return ConfCtrl.ConfGetMixMemberListReq();
    }

    /**
     * 发送会议short信息
     * @param shortMsg
     * @return
     */
    public static int confSendConfSmsCmd(TShortMsgApi shortMsg){
        // The message bean is sent whole as JSON.
        return ConfCtrl.ConfSendConfSmsCmd(new StringBuffer(shortMsg.toJson()));
    }

    /**
     * 判断是否处在1v1的会议中
     * @return
     */
    public static boolean confIsInP2PConf(){
        // This and the following state queries return ConfCtrl's answer directly. Nothing is
        // cached here, so each call asks again.
        return ConfCtrl.ConfIsInP2PConf() ;
    }

    /**
     * 判断是否是在多人会议中
     * @return
     */
    public static boolean confIsInMulConf(){
        return ConfCtrl.ConfIsInMulConf() ;
    }

    /**
     * 是否正在会议中
     * @return
     */
    public static boolean confIsInConf(){
        return ConfCtrl.ConfIsInConf();
    }

    /**
     * 是否正在呼叫中
     * @return
     */
    public static boolean confIsCalling(){
        return ConfCtrl.ConfIsCalling();
    }

    /**
     * 获取当前辅流源的视频状态
     * @param strbufVidStatus
     * @return
     */
    public static int getCurAssSndVidStatus(StringBuffer strbufVidStatus){
        // The caller's buffer is passed through as it is, with no null substitution, unlike the
        // list getters further down.
        return ConfCtrl.GetCurAssSndVidStatus(strbufVidStatus);
    }

    public static int getCurAssRcvVidStatus() {
        // Passes null where getCurAssSndVidStatus passes a buffer, so only the int result reaches
        // the caller.
        return ConfCtrl.GetCurAssRcvVidStatus(null);
    }

    /**
     * 是否在加密会议中
     * @return
     */
    public static boolean confIsEncryptConf(){
        return ConfCtrl.ConfIsEncryptConf();

    }

    /**
     * 获取终端vid编号
     * @param strbufMtid
     * @return
     */
    public static int confGetTerVidAliasCmd(StringBuffer strbufMtid){
        // The caller's buffer goes straight through. No null check and no JSON conversion happen
        // here.
        return ConfCtrl.ConfGetTerVidAliasCmd(strbufMtid);
    }

    /**
     * 是否正在旁路中
     * @return
     */
    public static boolean confIsInChime(){
        return ConfCtrl.ConfIsInChime();
    }

    /**
     * 是否在主席主动选看中
     * @return
     */
    public static boolean confIsInChairVmp(){
        return ConfCtrl.ConfIsInChairVmp();
    }

    /**
     * 是否正在语音激励模式
     * @return
     */
    public static boolean confIsInVAC(){
        return ConfCtrl.ConfIsInVAC();
    }

    /**
     * 是否在讨论模式中
     * @return
     */
    public static boolean confIsDiscussMode(){
        return ConfCtrl.ConfIsDiscussMode();
    }

    /**
     * 是否正在主席选看合成中
     * @return
     */
    public static boolean confIsInChairSelVmp(){
        return ConfCtrl.ConfIsInChairSelVmp();
    }

    /**
     * 获取会议支持的最大会议室个数
     * @return
     */
    public static int confGetTotalRoomNum(){
        // These two counters read values directly, while confGetConfRoomNumCmd above sends a
        // request for the same pair of numbers.
        return ConfCtrl.ConfGetTotalRoomNum();
    }

    /**
     * 获取当前会议使用会议室的个数
     * @return
     */
    public static int confGetUsedRoomNum(){
        return ConfCtrl.ConfGetUsedRoomNum();
    }

    /**
     * 获取会议剩余时长
     * @return
     */
    public static int confGetConfRemainTime(){
        return ConfCtrl.ConfGetConfRemainTime();
    }

    /**
     * 获取呼叫失败的参数
     * @return
     */
    public static int confGetMissedCallParam(){
        // This and the following getters each pass null as their buffer argument, so callers
        // receive only ConfCtrl's int return value.
        return ConfCtrl.ConfGetMissedCallParam(null);
    }

    /**
     * 获取本终端的MtID
     * @return
     */
    public static int confGetSelfMtID(){
        return ConfCtrl.ConfGetSelfMtID(null);
    }

    /**
     * 获取对端能力
     * @return
     */
    public static int confGetPeerCapInfo(){
        return ConfCtrl.ConfGetPeerCapInfo(null);
    }

    /**
     * 获取会议详细信息
     * @return
     */
    public static int confGetCurConfInfo(){
        return ConfCtrl.ConfGetCurConfInfo(null);
    }

    /**
     * 获取简单会议信息
     * @return
     */
    public static int getCurSimpConfInfo(){
        return ConfCtrl.GetCurSimpConfInfo(null);
    }

    /**
     * 获取发言人
     * @return
     */
    public static int confGetSpeaker(){
        return ConfCtrl.ConfGetSpeaker(null);
    }

    /**
     * 获取主席信息
     * @return
     */
    public static int confGetChairman(){
        return ConfCtrl.ConfGetChairman(null);
    }

    /**
     * 获取当前正在观看的终端信息
     * @return
     */
    public static int confGetSeenMt(){
        return ConfCtrl.ConfGetSeenMt(null);
    }

    /**
     * 获取视频信源终端
     * @return
     */
    public static int confGetVideoSrcMt(){
        return ConfCtrl.ConfGetVideoSrcMt(null);
    }

    /**
     * 获取混音参数
     * @return
     */
    public static int confGetMixParam(){
        return ConfCtrl.ConfGetMixParam(null);
    }

    /**
     * 获取会议列表个数
     * @return
     */
    public static int confGetConfListCnt(EmConfListType confListType){
        // Uses ordinal(), like confGetConfListReq, so both depend on the declaration order of
        // EmConfListType.
        return ConfCtrl.ConfGetConfListCnt(confListType.ordinal());
    }

    /**
     * 获取会议列表.
     * @param startIdx:起始下标
     * @param outBuf:输出会议列表
     * @param cnt:获取数量
     * @param confListType:请求的会议类型
     * @return
     */
    public static int confGetConfList(int startIdx, String outBuf,int cnt,int confListType){
        // Any text ConfCtrl writes into the buffer stays in this temporary StringBuffer, which is
        // then dropped. Callers that need the list must use the StringBuffer overload and keep
        // their own buffer.
        return confGetConfList(startIdx, new StringBuffer(outBuf), cnt, confListType);
    }
    public static int confGetConfList(int startIdx, StringBuffer outBuf,int cnt,int confListType){
        if(null == outBuf){
            outBuf = new StringBuffer();
        }
        // confListType is already an int here, not EmConfListType, so callers of this overload
        // must pass the same number ordinal() would give.
        return ConfCtrl.ConfGetConfList(startIdx, outBuf, cnt, confListType);
    }

    /**
     * 获取会议终端列表数量
     * @return
     */
    public static int confGetConfMtMemberCnt(){
        return ConfCtrl.ConfGetConfMtMemberCnt();
    }

    /**
     * 获取会议终端列表的所有终端
     * @param outBuf
     * @param cnt
     * @param startIdx
     * @return
     */
    public static int confGetConfMtMember(StringBuffer outBuf,int cnt,int startIdx){
        // The argument order here is (outBuf, cnt, startIdx), while the other list getters take
        // (startIdx, outBuf, cnt).
        if(null == outBuf){
            outBuf = new StringBuffer();
        }
        return ConfCtrl.ConfGetConfMtMember(outBuf, cnt, startIdx);
    }

    /**
     * 获取会议终端状态列表数量
     * @return
     */
    public static int confGetConfMtMemberStatusCnt(){
        return ConfCtrl.ConfGetConfMtMemberStatusCnt();
    }

    /**
     * 获取会议终端状态列表数据
     * @param startIdx
     * @param outBuf
     * @param cnt
     * @return
     */
    public static int confGetConfMtMemberStatus(int startIdx, String outBuf,int cnt){
        // As with confGetConfList, the String overload wraps the text in a throwaway buffer. Only
        // the StringBuffer overload lets the caller see what was written.
        return confGetConfMtMemberStatus(startIdx, new StringBuffer(outBuf), cnt);
    }
    public static int confGetConfMtMemberStatus(int startIdx, StringBuffer outBuf,int cnt){
        if(null == outBuf){
            outBuf = new StringBuffer();
        }
        return ConfCtrl.ConfGetConfMtMemberStatus(startIdx, outBuf, cnt);
    }

    /**
     * 获取申请发言列表数量
     * @return
     */
    public static int confGetApplySpeakerListCnt(){
        // The count getters pair with the paged list getters below: read a count first, then fetch
        // pages with startIdx and cnt.
        return ConfCtrl.ConfGetApplySpeakerListCnt();
    }

    /**
     * 获取申请主席列表数量
     * @return
     */
    public static int confGetApplyChairmanListCnt(){
        return ConfCtrl.ConfGetApplyChairmanListCnt();
    }

    /**
     * 获取申请发言列表信息
     * @param startIdx
     * @param outBuf
     * @param cnt
     * @return
     */
    public static int confGetApplySpeakerList(int startIdx,String outBuf,int cnt){
        // String overload: any output stays in a temporary buffer the caller cannot reach.
        return confGetApplySpeakerList(startIdx, new StringBuffer(outBuf), cnt);
    }
    public static int confGetApplySpeakerList(int startIdx, StringBuffer outBuf,int cnt){
        if(null == outBuf){
            outBuf = new StringBuffer();
        }
        return ConfCtrl.ConfGetApplySpeakerList(startIdx, outBuf, cnt);
    }

    /**
     * 获取申请主席列表信息
     * @param startIdx
     * @param outBuf
     * @param cnt
     * @return
     */
    public static int confGetApplyChairmanList(int startIdx, String outBuf,int cnt) {
        // String overload: the buffer is created here and dropped after the call.
        return confGetApplyChairmanList(startIdx, new StringBuffer(outBuf), cnt);
    }
    public static int confGetApplyChairmanList(int startIdx, StringBuffer outBuf, int cnt) {
        if(null == outBuf){
            outBuf = new StringBuffer();
        }
        return ConfCtrl.ConfGetApplyChairmanList(startIdx, outBuf, cnt);
    }

    /**
     * 获取申请旁路列表数据
     * @param startIdx:分页起始下标
     * @param outBuf
     * @param cnt:分页数据条数
     * @return
     */
    public static int confGetApplyChimeInList(int startIdx, String outBuf,int cnt){
        // Paged by startIdx and cnt. As above, the String form loses anything written to the
        // buffer.
        return confGetApplyChimeInList(startIdx, new StringBuffer(outBuf), cnt);
    }
    public static int confGetApplyChimeInList(int startIdx, StringBuffer outBuf,int cnt){
        if(null == outBuf){
            outBuf = new StringBuffer();
        }
        return ConfCtrl.ConfGetApplyChimeInList(startIdx, outBuf, cnt);
    }

    /**
     * 设置 协议栈
     * @param bIsStand
     * @param emPro
     * @return
     */
    public static int confSetStackCmd(boolean bIsStand, short emPro){
        return 0;
    }

    /**
     * Forwards both arguments unchanged to ConfCtrl.SetStack and returns its result.
     */
    public static int setStack(boolean bIsStand, short nPro){
        return ConfCtrl.SetStack(bIsStand, nPro);
    }

    public static void stackOnOff(final short nPro){
        // Starts a new thread on each call and returns at once. The thread switches the stack for
        // nPro off, sleeps 1000 ms, then switches it on. Overlapping calls start separate threads,
        // so their off and on steps can interleave.
        new Thread(new Runnable() {
            @Override
            public void run() {
                ConfCtrl.StackOnOff(false, nPro);
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    // An interrupt during the pause only prints the stack trace. The switch-on
                    // call still runs, just sooner.
                    e.printStackTrace();
                }
                ConfCtrl.StackOnOff(true, nPro);
            }
        }).start();

    }

    public static int modifyVmpShowAliasCmd(boolean bShow){
        // bShow is passed unchanged. No VMP state is checked first.
        return ConfCtrl.ModifyVmpShowAliasCmd(bShow);
    }


    /**
     * 请求会议信息
     * @return
     */
    public static int getConfInfoReq(){
        // Takes no arguments. Only the int result returns here.
        return ConfCtrl.GetConfInfoReq();
    }

    /**
     * VIP设置
     * @param strbufVipList
     * @return
     */
    public static int chairSpecVipCmd(StringBuffer strbufVipList){
        // The caller supplies the VIP list already as text in a StringBuffer. This class builds no
        // JSON for it.
        return ConfCtrl.ChairSpecVipCmd(strbufVipList);
    }

    /**
     * 辅流选看
     * @param strbufMtid
     * @param nPos
     * @return
     */
    public static int seeSpecTerChanCmd(StringBuffer strbufMtid, int nPos){
        // The terminal buffer and channel position are passed as given, with no null guard.
        return ConfCtrl.SeeSpecTerChanCmd(strbufMtid, nPos);
    }

    /**
     * 获取终端列表状态
     * @return
     */
    public static int getTerListStatusReq(){
        return ConfCtrl.GetTerListStatusReq();
    }


    /**
     * The custom-VMP calls take prebuilt text, unlike confStartConfVMPCmd, which serializes a
     * TMtVmpParamApi itself.
     */
    public static int startCustomVMPCmd(StringBuffer strbufMtVmpParam){
        return ConfCtrl.StartCustomVMPCmd(strbufMtVmpParam);
    }


    public static int stopCustomVMPCmd(){
        return ConfCtrl.StopCustomVMPCmd();
    }


    public static int setCustomVMPParamCmd(StringBuffer strbufMtVmpParam){
        return ConfCtrl.SetCustomVMPParamCmd(strbufMtVmpParam);
    }


    /**
     * Returns ConfCtrl.IsCustomMix directly, with nothing cached.
     */
    public static boolean sIsCustomMix(){
        return ConfCtrl.IsCustomMix();
    }


    /**
     * Pairs with getVipListReq below: this one passes the caller's buffer, the Req form takes no
     * arguments.
     */
    public static int getVipListCmd(StringBuffer strbufVipList){
        return ConfCtrl.GetVipListCmd(strbufVipList);
    }

    /**
     * 请求VIP列表
     * @return
     */
    public static int getVipListReq() {
        return ConfCtrl.GetVipListReq();
    }

    /**
     * Passes null, like the other null-buffer getters, while confGetConfDetailCmd above sends a
     * request keyed by an E164 number.
     */
    public static int getConfDetialInfo(){
        return ConfCtrl.GetConfDetialInfo(null);
    }


    /**
     * Null buffer again, so only the int result comes back.
     */
    public static int getConfVmpParam(){
        return ConfCtrl.GetConfVmpParam(null);
    }


    /**
     * Pairs with getCustomVmpParamReq below: this one passes null, the Req form sends a request
     * with no arguments.
     */
    public static int getCustomVmpParam() {
        return ConfCtrl.GetCustomVmpParam(null);
    }

    /**
     * 获取VMP具体信息
     * @return
     */
    public static int getCustomVmpParamReq() {
        return ConfCtrl.GetCustomVmpParamReq();
    }

    /**
     * 获取选看信息
     * @param strbufOutBuf
     * @return
     */
    public static int confGetCurViewTerParam(StringBuffer strbufOutBuf){
        // The caller's buffer is passed straight through. confGetViewTerParamReq below is the
        // no-argument request form.
        return ConfCtrl.ConfGetCurViewTerParam(strbufOutBuf);
    }

    /**
     * 获取选看信息
     * @return
     */
    public static int confGetViewTerParamReq() {
        return ConfCtrl.ConfGetViewTerParamReq();
    }

    /**
     * 视频关闭
     * @return
     */
    public static int mainVideoOff(){
        // Forwards with no arguments and returns ConfCtrl's int unchanged.
        return ConfCtrl.MainVideoOff();
    }
}
