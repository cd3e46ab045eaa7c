/*
 * Static helpers that turn the app's meeting, room, notification and template requests into string
 * or JSON payloads and hand them to the matching MeetingCtrl request methods. Most methods build a
 * bean, serialize it with its toJson or a new Gson, wrap the text in a StringBuffer and return
 * MeetingCtrl's int code unchanged. Some methods return -1 without making a call when their input
 * is null. The void wrappers discard the code. The class holds no state of its own. The one
 * hand-off between calls is that mgRestAddMeetingReq stores the parameters it builds on the
 * caller's TagAddMeet, and mgRestModifyMeetingReq later sends that same meetingParam. Most logging
 * runs only when PcLog.isPrint is set; the create and modify template and conference calls log
 * every time.
 */
package com.dallalix.kdv.mt.mtapi.manager;

import android.util.Log;

import com.google.gson.Gson;
import com.dallalix.kdv.mt.mtapi.MeetingCtrl;
import com.dallalix.kdv.mt.mtapi.bean.TAppClearNotify;
import com.dallalix.kdv.mt.mtapi.bean.TMTAddMeeting;
import com.dallalix.kdv.mt.mtapi.bean.TMTAudioFormatList;
import com.dallalix.kdv.mt.mtapi.bean.TMTCommonTemplate;
import com.dallalix.kdv.mt.mtapi.bean.TMTCreateConfMember;
import com.dallalix.kdv.mt.mtapi.bean.TMTCreateConfPoll;
import com.dallalix.kdv.mt.mtapi.bean.TMTCreateConfSatellite;
import com.dallalix.kdv.mt.mtapi.bean.TMTCreateConfVmp;
import com.dallalix.kdv.mt.mtapi.bean.TMTInstantConference;
import com.dallalix.kdv.mt.mtapi.bean.TMTLockRooms;
import com.dallalix.kdv.mt.mtapi.bean.TMTMeetingFeed;
import com.dallalix.kdv.mt.mtapi.bean.TMTMeetingList;
import com.dallalix.kdv.mt.mtapi.bean.TMTModifyMeeting;
import com.dallalix.kdv.mt.mtapi.bean.TMTPerTemplateInfo;
import com.dallalix.kdv.mt.mtapi.bean.TMTPeronalTemplate;
import com.dallalix.kdv.mt.mtapi.bean.TMTPubTemplateInfo;
import com.dallalix.kdv.mt.mtapi.bean.TMTQueryFreeRooms;
import com.dallalix.kdv.mt.mtapi.bean.TMTSetMixInfo;
import com.dallalix.kdv.mt.mtapi.bean.TMTTemplateAccount;
import com.dallalix.kdv.mt.mtapi.bean.TMTVideoFormatList;
import com.dallalix.kdv.mt.mtapi.bean.TMeetingUnlock;
import com.dallalix.kdv.mt.mtapi.bean.TRegularFeed;
import com.dallalix.kdv.mt.mtapi.bean.TVMeetingParam;
import com.dallalix.kdv.mt.mtapi.constant.EmClosedMeeting;
import com.dallalix.kdv.mt.mtapi.constant.EmMeetingSafeType;
import com.dallalix.truetouch.app.TruetouchApplication;
import com.dallalix.truetouch.content.ClientAccountInformation;
import com.dallalix.truetouch.meeting.constant.EmClearNotifyType;
import com.dallalix.truetouch.meeting.constant.EmMeetJoinType;
import com.dallalix.truetouch.meeting.constant.EmMeetRejectreason;
import com.dallalix.truetouch.mtc.bean.TagAddMeet;
import com.dallalix.truetouch.vconf.constant.EmAacChnlNum;
import com.dallalix.truetouch.vconf.constant.EmAudFormat;
import com.dallalix.truetouch.vconf.constant.EmEncryptArithmetic;
import com.dallalix.truetouch.vconf.constant.EmH264Profile;
import com.dallalix.truetouch.vconf.constant.EmMtDualMode;
import com.dallalix.truetouch.vconf.constant.EmMtMixType;
import com.dallalix.truetouch.vconf.constant.EmMtOpenMode;
import com.dallalix.truetouch.vconf.constant.EmMtVmpStyle;
import com.dallalix.truetouch.vconf.constant.EmVidFormat;
import com.dallalix.truetouch.vconf.manager.VConferenceManager;
import com.pc.utils.log.PcLog;

import java.util.ArrayList;
import java.util.List;

/**
 * 会议控制类
 */
public class MeetingLibCtrl {

    public static final boolean USE_NEW_API = false;

    /**
     * 获得会议列表请求
     *
     * @param beginTime
     * @param endTime
     */
    public static int mgRestGetMeetingListReq(String beginTime, String endTime) {
        if (beginTime == null) {
            beginTime = "";
        }
        if (endTime == null) {
            endTime = "";
        }
        // Null times become empty strings, so the JSON always has both fields. The remaining
        // TMTMeetingList constructor arguments are the fixed values false and three zeros. toJson
        // runs once for the log and again for the request body.
        TMTMeetingList mtMeetingList = new TMTMeetingList(beginTime, endTime, false, 0, 0, 0);
        if (PcLog.isPrint) {
            PcLog.w("Test", "获取会议室列表请求 MGRestGetMeetingListReq: " + mtMeetingList.toJson());
        }
        // The int returned by MeetingCtrl goes straight back to the caller; nothing here inspects
        // it.
        return MeetingCtrl.MGRestGetMeetingListReq(new StringBuffer(mtMeetingList.toJson()));
    }


    /**
     * 获取会议详细信息请求
     *
     * @param meetingId 会议id
     */
    public static int mgRestGetMeetingInfoReq(int meetingId) {
        if (PcLog.isPrint) {
            PcLog.w("Test", "获取会议详细信息请求(新接口) MGRestGetBookConferenceInfoByIDReq: " + meetingId);
        }
        return MeetingCtrl.MGRestGetMeetingInfoReq(meetingId);
    }

    /**
     * 获取预订信息请求
     *
     * @param mtBookingInfo
     */
    public static int mgRestGetBookingInfoReq(StringBuffer mtBookingInfo) {
        // A null buffer is swapped for an empty StringBuffer, so MeetingCtrl never receives null
        // from this overload. The StringBuffer overloads from here down to mgRestMeetingUnlockReq
        // all use this guard.
        return MeetingCtrl.MGRestGetBookingInfoReq(mtBookingInfo == null ? new StringBuffer() : mtBookingInfo);
    }

    /**
     * 获取个人会议列表请求
     *
     * @param mtMeetingListOfPerson
     */
    public static int mgRestGetMeetingListOfPersonReq(StringBuffer mtMeetingListOfPerson) {
        return MeetingCtrl.MGRestGetMeetingListOfPersonReq(mtMeetingListOfPerson == null ? new StringBuffer() : mtMeetingListOfPerson);
    }

    /**
     * 创建会议请求
     *
     * @param tagAddMeet
     */
    public static void mgRestAddMeetingReq(TagAddMeet tagAddMeet, TMTPerTemplateInfo perTemplate, TMTPubTemplateInfo pubTemplate) {
        // Builds a TVMeetingParam from one of three sources and sends it as the JSON of a
        // TMTAddMeeting; a null tagAddMeet sends nothing. For a video meeting, a personal template
        // takes precedence over a public one. A non-video meeting, or a video meeting with neither
        // template, gets the fixed defaults in the block further down, even if templates were
        // passed. MeetingCtrl's result is dropped, so this method reports nothing.
        if (tagAddMeet != null) {
            TVMeetingParam meetingParam = new TVMeetingParam();
            if (tagAddMeet.isVideoMeeting) {
                if (null != perTemplate) {
                    // The personal template's numeric id is written into the caller's TagAddMeet
                    // as text, for example dwTemplateid 57 becomes "57". That text is later passed
                    // to TMTAddMeeting as the template id.
                    tagAddMeet.achTemplateId = String.valueOf(perTemplate.dwTemplateid);
                    meetingParam.emClosedMeeting = perTemplate.emClosedMeeting;
                    meetingParam.emDualmode = perTemplate.emDualMode;
                    meetingParam.achEncryptedkey = perTemplate.achEncryptedKey;
                    meetingParam.emEncryptedtype = perTemplate.emEncryptedType;
                    meetingParam.bInitmute = perTemplate.bInitMute;
                    meetingParam.emMeetingsafe = perTemplate.emMeetingSafe;
                    meetingParam.emMeetingtype = perTemplate.emMeetingType;
                    meetingParam.dwMeetingScale = perTemplate.dwMeetingScale;
                    meetingParam.dwOneReforming = perTemplate.dwOneReforming;
                    meetingParam.bVoiceInspireEnable = perTemplate.bVoiceInspireEnable;
                    meetingParam.dwVoiceInspireTime = perTemplate.dwVoiceInspireTime;
                    meetingParam.achPassword = perTemplate.achPassword;
                    meetingParam.bPublicmeeting = perTemplate.bPublicMeeting;
                    // The VIP count is copied from the template's own count field rather than
                    // taken from the size of the rebuilt list.
                    meetingParam.dwVipNum = perTemplate.dwVipCount;
                    // VIP members are re-created as TMTTemplateAccount objects that carry only the
                    // account and the account type. atVipList must be non-null, because the
                    // for-each loop dereferences it.
                    meetingParam.atViplist = new ArrayList<>();
                    List<TMTCreateConfMember> atVipList = perTemplate.atVipList;
                    for (TMTCreateConfMember data : atVipList) {
                        TMTTemplateAccount item = new TMTTemplateAccount();
                        item.achAccount = data.achAccount;
                        item.emAccountType = data.emAccountType;
                        meetingParam.atViplist.add(item);
                    }
                    meetingParam.tRecord = perTemplate.tRecord;
                    meetingParam.tSatellite = perTemplate.tSatellite;
                    // Speaker and admin start as null and get a fresh two-field copy only when the
                    // template has one, so the parameter never shares these objects with the
                    // template.
                    meetingParam.tSpeaker = null;
                    if (perTemplate.tSpeaker != null) {
                        meetingParam.tSpeaker = new TMTTemplateAccount();
                        meetingParam.tSpeaker.achAccount = perTemplate.tSpeaker.achAccount;
                        meetingParam.tSpeaker.emAccountType = perTemplate.tSpeaker.emAccountType;
                    }
                    meetingParam.tAdmin = null;
                    if (perTemplate.tAdmin != null) {
                        meetingParam.tAdmin = new TMTTemplateAccount();
                        meetingParam.tAdmin.achAccount = perTemplate.tAdmin.achAccount;
                        meetingParam.tAdmin.emAccountType = perTemplate.tAdmin.emAccountType;
                    }
                    // Format counts and format lists are taken over as references, so the
                    // parameter and the template share the same list objects.
                    meetingParam.dwDualFormatNum = perTemplate.dwDualCount;
                    meetingParam.atDualFormatList = perTemplate.atDualFormatList;
                    meetingParam.dwAFormatNum = perTemplate.dwAudioCount;
                    meetingParam.atAudioFormatList = perTemplate.atAudioFormatList;
                    meetingParam.dwVFormatNum = perTemplate.dwVideoCount;
                    // The template's first video format is edited in place: its resolution and
                    // rate are overwritten from tagAddMeet.videoModel, which also changes the
                    // template object the caller passed. The list must hold at least one entry,
                    // because get(0) throws IndexOutOfBoundsException on an empty list. For
                    // example, a videoModel of 1024 sets dwRate to 1024 and emResolution to
                    // whatever getEmMtResolution returns for 1024.
                    TMTVideoFormatList videoFormatList = perTemplate.atVideoFormatList.get(0);
                    if (videoFormatList != null) {
                        videoFormatList.emResolution = VConferenceManager.getEmMtResolution(tagAddMeet.videoModel);
                        videoFormatList.dwRate = tagAddMeet.videoModel;
                    }
                    meetingParam.atVideoFormatList = perTemplate.atVideoFormatList;

                    // Mix info is rebuilt rather than shared. perTemplate.tMixInfo and its member
                    // list must be non-null, and members are reduced to account and account type,
                    // as in the VIP list.
                    TMTSetMixInfo tMixInfo = new TMTSetMixInfo();
                    tMixInfo.bEnable = perTemplate.tMixInfo.bEnable;
                    tMixInfo.emMode = perTemplate.tMixInfo.emMode;
                    tMixInfo.dwMixMemberCount = perTemplate.tMixInfo.dwMixMemberCount;
                    tMixInfo.atMixMemberList = new ArrayList<>();
                    List<TMTCreateConfMember> atMixMemberList = perTemplate.tMixInfo.atMixMemberList;
                    for (TMTCreateConfMember data : atMixMemberList) {
                        TMTTemplateAccount item = new TMTTemplateAccount();
                        item.achAccount = data.achAccount;
                        item.emAccountType = data.emAccountType;
                        tMixInfo.atMixMemberList.add(item);
                    }
                    meetingParam.tMixInfo = tMixInfo;
                    // VMP and poll settings are passed through by reference, unchanged.
                    meetingParam.tVmp = perTemplate.tVmp;
                    meetingParam.tPoll = perTemplate.tPoll;
                } else if (null != pubTemplate) {
                    // A public template is identified by its string key rather than a numeric id.
                    tagAddMeet.achTemplateId = pubTemplate.achTemplateKey;
                    meetingParam.emClosedMeeting = pubTemplate.emClosedMeeting;
                    meetingParam.emDualmode = pubTemplate.emDualMode;
                    meetingParam.achEncryptedkey = pubTemplate.achEncryptedKey;
                    meetingParam.emEncryptedtype = pubTemplate.emEncryptedType;
                    meetingParam.bInitmute = pubTemplate.bInitMute;
                    meetingParam.emMeetingsafe = pubTemplate.emMeetingSafe;
                    meetingParam.emMeetingtype = pubTemplate.emMeetingType;
                    meetingParam.dwMeetingScale = pubTemplate.dwMeetingScale;
                    // The public template stores this setting as a boolean, which is mapped here
                    // to 1 for true and 0 for false to fill the integer field the personal branch
                    // copies directly.
                    meetingParam.dwOneReforming = pubTemplate.bOneReforming ? 1 : 0;
                    meetingParam.bVoiceInspireEnable = pubTemplate.bVoiceInspireEnable;
                    meetingParam.dwVoiceInspireTime = pubTemplate.dwVoiceInspireTime;
                    meetingParam.achPassword = pubTemplate.achPassword;
                    meetingParam.bPublicmeeting = pubTemplate.bPublicMeeting;
                    meetingParam.tRecord = pubTemplate.tRecord;
                    meetingParam.tSatellite = pubTemplate.tSatellite;
                    // Only the fields assigned in this branch come from the public template.
                    // tAdmin and the VIP fields keep whatever a new TVMeetingParam holds.
                    meetingParam.tSpeaker = null;
                    meetingParam.dwDualFormatNum = pubTemplate.dwDualCount;
                    meetingParam.atDualFormatList = pubTemplate.atDualFormatList;
                    meetingParam.dwAFormatNum = pubTemplate.dwAudioCount;
                    meetingParam.atAudioFormatList = pubTemplate.atAudioFormatList;
                    meetingParam.dwVFormatNum = pubTemplate.dwVideoCount;
                    // This is the same in-place edit of the first video format as in the personal
                    // branch, with the same requirement that the list is non-empty.
                    TMTVideoFormatList videoFormatList = pubTemplate.atVideoFormatList.get(0);
                    if (videoFormatList != null) {
                        videoFormatList.emResolution = VConferenceManager.getEmMtResolution(tagAddMeet.videoModel);
                        videoFormatList.dwRate = tagAddMeet.videoModel;
                    }
                    meetingParam.atVideoFormatList = pubTemplate.atVideoFormatList;

                    // The public template supplies only a mix mode, so mixing is always enabled
                    // with no member list. VMP is fixed to the dynamic style with names shown and
                    // broadcast on, and polling is off, matching the non-template defaults below.
                    TMTSetMixInfo tMixInfo = new TMTSetMixInfo();
                    tMixInfo.bEnable = true;
                    tMixInfo.emMode = pubTemplate.emMixMode;
                    meetingParam.tMixInfo = tMixInfo;

                    TMTCreateConfVmp tConfVmp = new TMTCreateConfVmp();
                    tConfVmp.bEnable = true;
                    tConfVmp.emStyle = EmMtVmpStyle.emMt_VMP_STYLE_DYNAMIC;
                    tConfVmp.bShowMTName = true;
                    tConfVmp.bIsBroadcast = true;
                    meetingParam.tVmp = tConfVmp;

                    TMTCreateConfPoll tMtConfPoll = new TMTCreateConfPoll();
                    tMtConfPoll.bEnable = false;
                    meetingParam.tPoll = tMtConfPoll;
                }
            }
            //非模板
            if (!tagAddMeet.isVideoMeeting || (perTemplate == null && pubTemplate == null)) {
                meetingParam.emClosedMeeting = EmClosedMeeting.emClosedMeeting_Close;
                meetingParam.emDualmode = EmMtDualMode.emMt_Dual_Mode_Everyone;
                meetingParam.achEncryptedkey = "";//加密密钥
                meetingParam.emEncryptedtype = EmEncryptArithmetic.emEncryptNone;//加密类型 emEncryptArithmetic
                meetingParam.bInitmute = false;//初始哑音
                meetingParam.emMeetingsafe = EmMtOpenMode.emMt_Open;//开放
                // Meeting type follows the account's port-media setting, read from a new
                // ClientAccountInformation: true gives the Port type and false gives the Public
                // type.
                boolean isPort = new ClientAccountInformation().getEnablePortMedia();
                if (isPort) {
                    meetingParam.emMeetingtype = EmMeetingSafeType.emRestMeetingType_Port;
                } else {
                    meetingParam.emMeetingtype = EmMeetingSafeType.emRestMeetingType_Public;
                }
                meetingParam.bVoiceInspireEnable = false;//是否启动语音激励
                meetingParam.achPassword = "";//密码
                meetingParam.bPublicmeeting = false;//公开会议

                TMTCreateConfSatellite confSatellite = new TMTCreateConfSatellite();
                confSatellite.bEnable = false;
                meetingParam.tSatellite = confSatellite;
                meetingParam.tSpeaker = null;

                // The platform check only decides the audio codec further down.
                boolean isMovision = TruetouchApplication.getApplication().isMovisionPlatform();
                // Exactly one video format is sent: H.264 baseline at 30 frames, with resolution
                // and rate both derived from videoModel, as in the template branches.
                meetingParam.dwVFormatNum = 1;
                TMTVideoFormatList videoFormatList = new TMTVideoFormatList();

                videoFormatList.emVideoFormat = EmVidFormat.emVH264;//视频格式 emVidFormat
                videoFormatList.emVideoProfile = EmH264Profile.emBaseline;
                videoFormatList.emResolution = VConferenceManager.getEmMtResolution(tagAddMeet.videoModel);//视频分辨率 emMtResolution
                videoFormatList.dwFrame = 30;//帧率
                videoFormatList.dwRate = tagAddMeet.videoModel;//码率

                List<TMTVideoFormatList> videoFormatLists = new ArrayList<>();
                videoFormatLists.add(videoFormatList);
                meetingParam.atVideoFormatList = videoFormatLists;


                // Exactly one audio format is sent. It starts as Opus and is switched to emAG7221
                // when the application is not on the Movision platform, so a non-Movision client
                // always requests emAG7221.
                meetingParam.dwAFormatNum = 1;
                TMTAudioFormatList audioFormatList = new TMTAudioFormatList();
                audioFormatList.emAudioFormat = EmAudFormat.emAOpus; // emAudFormat
                if (!isMovision) {
                    audioFormatList.emAudioFormat = EmAudFormat.emAG7221;
                }
                audioFormatList.emAaccnnlNum = EmAacChnlNum.emCnNumCust;// emAacChnlNum
                List<TMTAudioFormatList> audioFormatLists = new ArrayList<>();
                audioFormatLists.add(audioFormatList);
                meetingParam.atAudioFormatList = audioFormatLists;

                // Mixing is on in whole-mix mode, with no member list set.
                TMTSetMixInfo tmtSetMixInfo = new TMTSetMixInfo();
                tmtSetMixInfo.bEnable = true;
                tmtSetMixInfo.emMode = EmMtMixType.mcuWholeMix_Api; // emMtMixType
                meetingParam.tMixInfo = tmtSetMixInfo;

                /** 动态画面合成，默认配置用这个**/
                TMTCreateConfVmp tConfVmp = new TMTCreateConfVmp();
                tConfVmp.bEnable = true; // 启用
                tConfVmp.emStyle = EmMtVmpStyle.emMt_VMP_STYLE_DYNAMIC; // emMtVmpStyle
                tConfVmp.bShowMTName = true; // 显示会场名称
                tConfVmp.bIsBroadcast = true; // 启动自动广播

                meetingParam.tVmp = tConfVmp;
                TMTCreateConfPoll tMtConfPoll = new TMTCreateConfPoll();
                tMtConfPoll.bEnable = false; // 启用轮询
                meetingParam.tPoll = tMtConfPoll;
            }

            // The built parameters are stored back on tagAddMeet. mgRestModifyMeetingReq later
            // sends tagAddMeet.meetingParam, so a TagAddMeet that went through this method carries
            // these settings into a modify request.
            tagAddMeet.meetingParam = meetingParam;
            //创建会议
            TMTAddMeeting meeting = new TMTAddMeeting(tagAddMeet.getSubject(), tagAddMeet.getDay(),
                    tagAddMeet.getStartShortTime(), tagAddMeet.getEndShortTime(), tagAddMeet.getRoomIds().length, tagAddMeet.getRoomIds(),
                    tagAddMeet.getPhone(), tagAddMeet.getMobile(), tagAddMeet.participantCount(), tagAddMeet.getParticipants(),
                    tagAddMeet.getBrief(), tagAddMeet.isVideoMeeting(), tagAddMeet.isAutoCall(), tagAddMeet.achTemplateId,
                    0, 0, tagAddMeet.getMeetingFormKey(), tagAddMeet.isSendSMS, meetingParam);

            // In the TMTAddMeeting built above, the room count argument is the length of
            // getRoomIds(), and the two literal zeros fill fixed constructor positions. The JSON
            // string is built once and used for both the log and the request.
            String strValue = meeting.toJson();
            if (PcLog.isPrint) {
                PcLog.w("Test", "创建会议请求: " + strValue);
            }
            // MeetingCtrl's int result is discarded, so callers of this void method cannot see the
            // return code.
            MeetingCtrl.MGRestAddMeetingReq(new StringBuffer(strValue));
        }
    }

    /**
     * 修改会议请求
     *
     * @param meetingID
     * @param tagAddMeet
     */
    public static void mgRestModifyMeetingReq(int meetingID, TagAddMeet tagAddMeet) {
        // A null argument is replaced by a fresh TagAddMeet, so a request is still sent, built
        // from that object's default getter values.
        if (tagAddMeet == null) {
            tagAddMeet = new TagAddMeet();
        }
        TMTModifyMeeting meeting = new TMTModifyMeeting(meetingID, tagAddMeet.getSubject(), tagAddMeet.getDay(), tagAddMeet.getStartShortTime(),
                tagAddMeet.getEndShortTime(), tagAddMeet.getRoomIds(), tagAddMeet.getPhone(), tagAddMeet.getMobile(), tagAddMeet.participantCount(),
                tagAddMeet.getParticipants(), tagAddMeet.getBrief(), tagAddMeet.isVideoMeeting(), tagAddMeet.isAutoCall(), "",
                0, 0, tagAddMeet.getMeetingFormKey(), tagAddMeet.isSendSMS, tagAddMeet.meetingParam);
        // Unlike the add request, the template id is always sent as an empty string. meetingParam
        // is whatever is on tagAddMeet, which is the value left there by an earlier
        // mgRestAddMeetingReq if the object went through one. This log line goes through
        // android.util.Log but is still gated by PcLog.isPrint.
        if (PcLog.isPrint) {
            Log.w("Test", "修改会议请求 MGRestModifyMeetingReq：" + meeting.toJson());
        }
        // toJson runs a second time to build the request body, and the int result is discarded.
        MeetingCtrl.MGRestModifyMeetingReq(new StringBuffer(meeting.toJson()));
    }

    /**
     * 删除会议请求
     *
     * @param meetingId 会议id
     */
    public static int mgRestDeleteMeetingReq(int meetingId) {
        if (PcLog.isPrint) {
            PcLog.i("Test:", "" + meetingId);
        }
        return MeetingCtrl.MGRestDeleteMeetingReq(meetingId);
    }

    /**
     * 开启会议请求
     *
     * @param meetingId
     */
    public static int mgRestStartMeetingReq(int meetingId) {
        return MeetingCtrl.MGRestStartMeetingReq(meetingId);
    }

    /**
     * 结束会议
     *
     * @param meetingId
     */
    public static int MGRestEndMeetingReq(int meetingId) {
        // mGRestStopConferenceReq further down reaches this same MeetingCtrl call.
        return MeetingCtrl.MGRestEndMeetingReq(meetingId);
    }

    /**
     * 查询空闲会议室
     *
     * @param startShortTime 会议开始时间
     * @param endShortTime   会议结束时间
     * @param orderByName    会议室排序规则
     * @param arrRegionIds   区域id
     */
    public static int mgRestQueryFreeRoomsReq(String startShortTime, String endShortTime, short orderByName, int[] arrRegionIds) {
        // Null times become empty strings and a null region array becomes an empty one, so the
        // request JSON always carries these fields.
        if (startShortTime == null) {
            startShortTime = "";
        }
        if (endShortTime == null) {
            endShortTime = "";
        }
        if (arrRegionIds == null) {
            arrRegionIds = new int[0];
        }
        // The first argument is always an empty room-id array, and the literals 0, 0, 1 and 0 are
        // fixed values in the TMTQueryFreeRooms constructor. Only the times, the sort order and
        // the regions vary per call.
        TMTQueryFreeRooms meeting = new TMTQueryFreeRooms(new int[0], startShortTime, endShortTime, 0, 0, orderByName, 1, 0, arrRegionIds);
        if (PcLog.isPrint) {
            PcLog.w("Test", meeting.toJson());
        }
        return MeetingCtrl.MGRestQueryFreeRoomsReq(new StringBuffer(meeting.toJson()));
    }

    /**
     * 获取推荐会议室请求
     *
     * @param mtRecommendedVirtualRoom
     */
    public static int mgRestGetRecommendedVirtualRoomReq(String mtRecommendedVirtualRoom) {
        // new StringBuffer(String) throws NullPointerException for null, so this String overload
        // fails on null before the StringBuffer overload's null guard is reached. The same holds
        // for the other String overloads below that wrap their argument this way.
        return mgRestGetRecommendedVirtualRoomReq(new StringBuffer(mtRecommendedVirtualRoom));
    }

    public static int mgRestGetRecommendedVirtualRoomReq(StringBuffer mtRecommendedVirtualRoom) {
        return MeetingCtrl.MGRestGetRecommendedVirtualRoomReq(mtRecommendedVirtualRoom == null ? new StringBuffer() : mtRecommendedVirtualRoom);
    }

    /**
     * 获取常用会议室请求
     *
     * @param mtNormalRooms
     */
    public static int mgRestGetNormalRoomsReq(String mtNormalRooms) {
        return mgRestGetNormalRoomsReq(new StringBuffer(mtNormalRooms));
    }

    public static int mgRestGetNormalRoomsReq(StringBuffer mtNormalRooms) {
        // Same null-to-empty guard as the other StringBuffer overloads.
        return MeetingCtrl.MGRestGetNormalRoomsReq(mtNormalRooms == null ? new StringBuffer() : mtNormalRooms);
    }

    /**
     * 获取会议室信息请求
     *
     * @param mtGetNormalRoomsById
     */
    public static int mgRestGetRoomInfoReq(int mtGetNormalRoomsById) {
        return MeetingCtrl.MGRestGetRoomInfoReq(mtGetNormalRoomsById);
    }

    /**
     * 通过名称获取会议室列表请求
     *
     * @param strJson
     */
    public static int mgRestGetRoomListByNameReq(String strJson) {
        return mgRestGetRoomListByNameReq(new StringBuffer(strJson));
    }

    public static int mgRestGetRoomListByNameReq(StringBuffer mtRoomListByName) {
        return MeetingCtrl.MGRestGetRoomListByNameReq(mtRoomListByName == null ? new StringBuffer() : mtRoomListByName);
    }

    /**
     * 查询会议室请求
     *
     * @param strJson
     */
    public static int mgRestQueryRoomsReq(String strJson) {
        return mgRestQueryRoomsReq(new StringBuffer(strJson));
    }

    public static int mgRestQueryRoomsReq(StringBuffer mtQueryRooms) {
        return MeetingCtrl.MGRestQueryRoomsReq(mtQueryRooms == null ? new StringBuffer() : mtQueryRooms);
    }

    /**
     * 获取会议模板列表请求
     *
     * @param mtNormalRooms
     */
    public static int mgRestGetTemplateListReq(String mtNormalRooms) {
        // This is the same MeetingCtrl call as mGRestGetTemplateListReq further down, which logs
        // the buffer but passes null through.
        return mgRestGetTemplateListReq(new StringBuffer(mtNormalRooms));
    }

    public static int mgRestGetTemplateListReq(StringBuffer mtNormalRooms) {
        return MeetingCtrl.MGRestGetTemplateListReq(mtNormalRooms == null ? new StringBuffer() : mtNormalRooms);
    }

    /**
     * 获取会议模板信息请求
     *
     * @param id
     */
    public static int mgRestGetTemplateInfoReq(String id) {
        return mgRestGetTemplateInfoReq(new StringBuffer(id));
    }

    public static int mgRestGetTemplateInfoReq(StringBuffer id) {
        return MeetingCtrl.MGRestGetTemplateInfoReq(id == null ? new StringBuffer() : id);
    }

    /**
     * 会议通知请求
     *
     * @param mtMeetingNotify
     */
    public static int mgRestCreateMeetingNotifyReq(String mtMeetingNotify) {
        return mgRestCreateMeetingNotifyReq(new StringBuffer(mtMeetingNotify));
    }

    public static int mgRestCreateMeetingNotifyReq(StringBuffer mtMeetingNotify) {
        return MeetingCtrl.MGRestCreateMeetingNotifyReq(mtMeetingNotify == null ? new StringBuffer() : mtMeetingNotify);
    }

    /**
     * 锁定会议室请求
     *
     * @param jarrRoomIds
     * @param startTimeShort
     * @param endTimeShort
     */
    public static void mgRestlockRoomsReqJson(List<Integer> jarrRoomIds, String startTimeShort, String endTimeShort) {
        // A null or empty list sends nothing. The Integer list is unboxed into an int array, so a
        // null element throws NullPointerException during the copy; for example, [3, 8] becomes
        // {3, 8} with a count of 2.
        if (jarrRoomIds == null || jarrRoomIds.isEmpty()) {
            return;
        }
        int[] meetingRooms = new int[jarrRoomIds.size()];
        for (int i = 0; i < jarrRoomIds.size(); i++) {
            meetingRooms[i] = jarrRoomIds.get(i);
        }
        if (null == meetingRooms || meetingRooms.length == 0) {
            return;
        }
        // Null times become empty strings before the TMTLockRooms is built and sent through
        // mgRestLockMeetingRoomsReq.
        if (startTimeShort == null) {
            startTimeShort = "";
        }
        if (endTimeShort == null) {
            endTimeShort = "";
        }
        TMTLockRooms roomsInfo = new TMTLockRooms(meetingRooms, meetingRooms.length, startTimeShort, endTimeShort);
        mgRestLockMeetingRoomsReq(roomsInfo);
    }

    /**
     * 锁定会议室请求
     *
     * @param mtLockRoom lock room requests
     */
    public static int mgRestLockRoomReq(String mtLockRoom) {
        return mgRestLockRoomReq(new StringBuffer(mtLockRoom));
    }

    public static int mgRestLockRoomReq(StringBuffer mtLockRoom) {
        return MeetingCtrl.MGRestLockRoomReq(mtLockRoom == null ? new StringBuffer() : mtLockRoom);
    }

    /**
     * 按通知类型获取通知列表请求
     *
     * @param listNotifyByMax
     */
    public static int mgRestGetListNotifysByNTypeReq(String listNotifyByMax) {
        return mgRestGetListNotifysByNTypeReq(new StringBuffer(listNotifyByMax));
    }

    public static int mgRestGetListNotifysByNTypeReq(StringBuffer listNotifyByMax) {
        return MeetingCtrl.MGRestGetListNotifysByNTypeReq(listNotifyByMax == null ? new StringBuffer() : listNotifyByMax);
    }

    /**
     * 根据ID获取通知请求
     *
     * @param notifyId
     */
    public static int mgRestGetNotifyByIdReq(int notifyId) {
        if (PcLog.isPrint) {
            PcLog.w("Test", "根据ID获取通知请求: " + notifyId);
        }
        return MeetingCtrl.MGRestGetNotifyByIdReq(notifyId);
    }

    /**
     * 根据表单key查询是否存在锁定请求
     *
     * @param meetingFormKey
     */
    public static void mgIfExistLockByFormkeyReq(String meetingFormKey) {
        // A null key becomes an empty string. The key is then wrapped in a TMeetingUnlock and sent
        // as its JSON through the String overload, and the int result is discarded.
        if (meetingFormKey == null) {
            meetingFormKey = "";
        }
        TMeetingUnlock meetingUnLock = new TMeetingUnlock(meetingFormKey);
        mgRestIfExistLockByFormkeyReq(meetingUnLock.toJson());
    }

    /**
     * 根据表单key查询是否存在锁定请求
     *
     * @param meetingUnLock
     */
    public static int mgRestIfExistLockByFormkeyReq(String meetingUnLock) {
        return mgRestIfExistLockByFormkeyReq(new StringBuffer(meetingUnLock));
    }

    public static int mgRestIfExistLockByFormkeyReq(StringBuffer meetingUnLock) {
        return MeetingCtrl.MGRestIfExistLockByFormkeyReq(meetingUnLock == null ? new StringBuffer() : meetingUnLock);
    }

    /**
     * 删除预占
     *
     * @param meetingRoomId
     */
    public static int mgRestDeleteBookedRoomReq(int meetingRoomId) {
        return MeetingCtrl.MGRestDeleteBookedRoomReq(meetingRoomId);
    }

    /**
     * 获取例会信息请求
     *
     * @param meetingId
     */
    public static int mgRestGetRegularReq(int meetingId) {
        if (PcLog.isPrint) {
            PcLog.w("Test", "获取例会信息请求 MGRestGetRegularReq: " + meetingId);
        }
        return MeetingCtrl.MGRestGetRegularReq(meetingId);
    }

    /**
     * 发送会议解锁请求
     *
     * @param participantNo
     */
    public static void unLockRoom(String participantNo) {
        // This uses the same TMeetingUnlock wrapper as mgIfExistLockByFormkeyReq but sends it as
        // an unlock request. The result code is discarded.
        if (participantNo == null) {
            participantNo = "";
        }
        TMeetingUnlock mtMeetingUnLock = new TMeetingUnlock(participantNo);
        mgRestMeetingUnlockReq(mtMeetingUnLock.toJson());
    }

    /**
     * 会议解锁请求
     *
     * @param meetingUnLock
     */
    public static int mgRestMeetingUnlockReq(String meetingUnLock) {
        // The payload is logged in full when PcLog.isPrint is set.
        if (PcLog.isPrint) {
            PcLog.w("Test", meetingUnLock);
        }
        return mgRestMeetingUnlockReq(new StringBuffer(meetingUnLock));
    }

    public static int mgRestMeetingUnlockReq(StringBuffer meetingUnLock) {
        return MeetingCtrl.MGRestMeetingUnlockReq(meetingUnLock == null ? new StringBuffer() : meetingUnLock);
    }

    /**
     * 会议反馈请求
     *
     * @param dwMeetingid
     * @param emJointype
     * @param emRejectreason
     * @param bAccept
     * @param achParticipateno
     */
    public static int mgRestMeetingFeedReq(int dwMeetingid, EmMeetJoinType emJointype, EmMeetRejectreason emRejectreason, boolean bAccept, String achParticipateno) {
        // A null join type falls back to entities, a null reason to none, and a null participant
        // number to an empty string.
        if (achParticipateno == null) {
            achParticipateno = "";
        }
        if (emJointype == null) {
            emJointype = EmMeetJoinType.entities;
        }
        if (emRejectreason == null) {
            emRejectreason = EmMeetRejectreason.none;
        }

        TMTMeetingFeed mtMeetingFeed = new TMTMeetingFeed();
        mtMeetingFeed.dwMeetingId = dwMeetingid;
        mtMeetingFeed.achParticipateNo = achParticipateno;
        // The values sent are the enum ordinals, that is, their declaration positions. Reordering
        // or inserting constants in EmMeetJoinType or EmMeetRejectreason therefore changes the
        // numbers sent; the first declared constant is sent as 0.
        mtMeetingFeed.dwJoinType = emJointype.ordinal();
        mtMeetingFeed.dwReasonId = emRejectreason.ordinal();
        // The boolean is sent as 1 for accept and 0 for reject.
        if (bAccept) {
            mtMeetingFeed.dwAccept = 1;
        } else {
            mtMeetingFeed.dwAccept = 0;
        }
        // This uses a new default Gson instance, which leaves out fields that are null.
        String strTMTMeetingFeed = new Gson().toJson(mtMeetingFeed);
        if (PcLog.isPrint) {
            if (PcLog.isPrint) {
                PcLog.w("Test", "会议反馈请求 MeetingCtrl.MGRestMeetingFeedReq " + strTMTMeetingFeed);
            }
        }
        return MeetingCtrl.MGRestMeetingFeedReq(new StringBuffer(strTMTMeetingFeed));
    }

    /**
     * 例会反馈请求
     *
     * @param dwRegularId
     * @param emJointype
     * @param emRejectreason
     * @param bAccept
     */
    public static void mgRestMeetingRegularFeedReq(int dwRegularId, EmMeetJoinType emJointype, EmMeetRejectreason emRejectreason, boolean bAccept) {
        // Convenience form with no participant number; the int result of the five-argument version
        // is discarded.
        mgRestMeetingRegularFeedReq(dwRegularId, emJointype, emRejectreason, bAccept, "");
    }

    /**
     * @param dwRegularId           例会id
     * @param emJointype            参会方式
     * @param emRejectreason        拒绝原因
     * @param bAccept               是否接受例会
     * @param achParticipateno      参与例会的接入号
     */
    public static int mgRestMeetingRegularFeedReq(int dwRegularId, EmMeetJoinType emJointype, EmMeetRejectreason emRejectreason, boolean bAccept, String achParticipateno) {
        // Same null defaults as mgRestMeetingFeedReq.
        if (achParticipateno == null) {
            achParticipateno = "";
        }
        if (emJointype == null) {
            emJointype = EmMeetJoinType.entities;
        }
        if (emRejectreason == null) {
            emRejectreason = EmMeetRejectreason.none;
        }
        // Join type and reason are again sent as ordinals, with the same dependence on enum
        // declaration order. bAccept is passed to TRegularFeed as a boolean rather than mapped to
        // 1 or 0 here.
        TRegularFeed mtRegularFeed = new TRegularFeed(dwRegularId, emJointype.ordinal(), emRejectreason.ordinal(), bAccept, achParticipateno);
        String strTRegularFeed = new Gson().toJson(mtRegularFeed);
        if (PcLog.isPrint) {
            PcLog.w("Test", "例会反馈请求 MeetingCtrl.MGRestMeetingRegularFeedReq " + strTRegularFeed);
        }

        return MeetingCtrl.MGRestMeetingRegularFeedReq(new StringBuffer(strTRegularFeed));
    }


    /**
     * 查询会议区域请求
     */
    public static int mgRestQueryMeetingRegionsReq() {
        return MeetingCtrl.MGRestQueryMeetingRegionsReq();
    }

    public static void mgRestLockMeetingRoomsReq(TMTLockRooms mtLockRooms) {
        // A null argument is replaced by an empty TMTLockRooms, so a request is still sent;
        // mgRestlockRoomsReqJson never passes null. The result code is discarded.
        if (mtLockRooms == null) {
            mtLockRooms = new TMTLockRooms();
        }
        if (PcLog.isPrint) {
            PcLog.w("Test", mtLockRooms.toJson());
        }
        MeetingCtrl.MGRestLockMeetingRoomsReq(new StringBuffer(mtLockRooms.toJson()));
    }

    /**
     * 开始即时会议
     *
     * @param meetingId
     */
    public static int mgRestStartMeetingNowReq(int meetingId) {
        return MeetingCtrl.MGRestStartMeetingNowReq(meetingId);
    }

    /**
     * app 根据会议类型清除通知请求
     *
     * @param emClearNotifyType
     */
    public static void mgRestAppClearNotifyReq(EmClearNotifyType emClearNotifyType) {
        // A null type returns silently without sending a request.
        if (emClearNotifyType == null) {
            return;
        }
        TAppClearNotify appClearNotify = new TAppClearNotify();
        // The type is sent as the enum's toString(), which is the constant name unless
        // EmClearNotifyType overrides it. With that default, renaming a constant changes the value
        // sent.
        appClearNotify.achNotifyType = emClearNotifyType.toString();
        if (PcLog.isPrint) {
            PcLog.i("Test", "根据通知类型清除通知请求: " + new Gson().toJson(appClearNotify));
        }
        // The JSON is built a second time with a new Gson for the request, and the result code is
        // discarded.
        MeetingCtrl.MGRestAppClearNotifyReq(new StringBuffer(new Gson().toJson(appClearNotify)));
    }

    /**
     * app 清除所有通知请求
     */
    public static int mgRestAppClearAllMeetingNotifyReq() {
        return MeetingCtrl.MGRestAppClearAllMeetingNotifyReq();
    }

    /**
     * 登录平台获得token
     *
     * @param strPlatformServerReq
     */
    public static int mgRestGetMeetingAccountTokenReq(String strPlatformServerReq) {
        if (PcLog.isPrint) {
            // 请求内容可能含账号凭据，不写入日志
            PcLog.i("Login", "获得会议平台token MGRestGetPlatformAccountTokenReq: ");
        }
        // A null argument makes the StringBuffer constructor throw NullPointerException.
        return MeetingCtrl.MGRestGetPlatformAccountTokenReq(new StringBuffer(strPlatformServerReq));
    }


    /**
     * 获取个人模板列表
     *
     * @param strGetPerTemplateList
     */
    public static int mGRestGetPersonalTemplateListReq(StringBuffer strGetPerTemplateList) {
        // Unlike the guarded wrappers near the top, this group, down to mGRestGetTemplateInfoReq,
        // logs its input and passes buffers through as they are, null included.
        if (PcLog.isPrint) {
            PcLog.i("Test", "获取个人模板列表: " + strGetPerTemplateList);
        }
        return MeetingCtrl.MGRestGetPersonalTemplateListReq(strGetPerTemplateList);
    }

    /**
     * 根据个人模板id获取模板详情
     *
     * @param dwTemplateID
     */
    public static int mGRestGetPersonalTemplateByIDReq(int dwTemplateID) {
        if (PcLog.isPrint) {
            PcLog.i("Test", "根据个人模板id获取模板详情  :" + dwTemplateID);
        }
        // mGRestGetPerTemplateByIDReq below reaches this same call from a String id.
        return MeetingCtrl.MGRestGetPersonalTemplateByIDReq(dwTemplateID);
    }

    /**
     * 获取公共模板列表
     *
     * @param strGetPubTemplateList
     */
    public static int mGRestGetPublicTemplateListReq(StringBuffer strGetPubTemplateList) {
        if (PcLog.isPrint) {
            PcLog.i("Test", "获取公共模板列表: " + strGetPubTemplateList);
        }
        // mGRestGetCommonTemplateListReq below reaches this same call but returns -1 on null
        // instead.
        return MeetingCtrl.MGRestGetPublicTemplateListReq(strGetPubTemplateList);
    }

    /**
     * 根据公共模板id获取模板详情
     *
     * @param strTemplateKey
     */
    public static int mGRestGetPublicTemplateByIDReq(StringBuffer strTemplateKey) {
        if (PcLog.isPrint) {
            PcLog.i("Test", "根据公共模板id获取模板详情:" + strTemplateKey);
        }
        // mGRestGetCommonTemplateByIDReq below reaches this same call from a String key, with a
        // null check.
        return MeetingCtrl.MGRestGetPublicTemplateByIDReq(strTemplateKey);
    }


    /**
     * 获取会议模板列表
     *
     * @param strMtNormalRooms
     */
    public static int mGRestGetTemplateListReq(StringBuffer strMtNormalRooms) {
        if (PcLog.isPrint) {
            PcLog.i("Test", "获取会议模板列表请求: " + strMtNormalRooms);
        }
        // This is the same call as mgRestGetTemplateListReq, which substitutes an empty buffer for
        // null.
        return MeetingCtrl.MGRestGetTemplateListReq(strMtNormalRooms);
    }

    /**
     * 获取会议模板信息
     */
    public static int mGRestGetTemplateInfoReq(StringBuffer strTemplateId) {
        if (PcLog.isPrint) {
            PcLog.i("Test", "获取会议模板信息请求 :" + strTemplateId);
        }
        // This is the same call as mgRestGetTemplateInfoReq, which substitutes an empty buffer for
        // null.
        return MeetingCtrl.MGRestGetTemplateInfoReq(strTemplateId);
    }

    /**
     * 创建个人模板
     *
     * @param tMTPeronalTemplate 结构体
     */
    public static int mGRestCreatePersonalTemplateReq(TMTPeronalTemplate tMTPeronalTemplate) {
        // -1 here means nothing was sent. This log line is written only when PcLog.isPrint is
        // set, and the object is serialized once for the log and again for the request.
        if (tMTPeronalTemplate == null) {
            return -1;
        }
        // This log line is not gated by PcLog.isPrint, so it is written on every non-null call.
        PcLog.i("Test", "创建个人模板 :" + new Gson().toJson(tMTPeronalTemplate));
        return MeetingCtrl.MGRestCreatePersonalTemplateReq(new StringBuffer(new Gson().toJson(tMTPeronalTemplate)));
    }

    /**
     * 修改个人模板
     *
     * @param mTPeronalTemplate 结构体
     */
    public static int mGRestModifyPersonalTemplateReq(TMTPeronalTemplate mTPeronalTemplate) {
        if (mTPeronalTemplate == null) {
            return -1;
        }
        // Same pattern as creation: -1 without a call on null, an ungated log line, and separate
        // serializations for the log and the request.
        PcLog.i("Test", "修改个人模板 :" + new Gson().toJson(mTPeronalTemplate));
        return MeetingCtrl.MGRestModifyPersonalTemplateReq(new StringBuffer(new Gson().toJson(mTPeronalTemplate)));
    }

    /**
     * 获取个人模板列表
     *
     * @param strGetPerTemplateList
     */
    public static int mGRestGetPersonalTemmplatesListReq(StringBuffer strGetPerTemplateList) {
        // Returns -1 on null; otherwise this makes the same MeetingCtrl call as
        // mGRestGetPersonalTemplateListReq, without logging.
        if (strGetPerTemplateList == null) {
            return -1;
        }
        return MeetingCtrl.MGRestGetPersonalTemplateListReq(strGetPerTemplateList);
    }

    /**
     * 根据个人模板id获取详情
     *
     * @param strTemplateID
     */
    public static int mGRestGetPerTemplateByIDReq(String strTemplateID) {

        // The id is parsed with Integer.valueOf, so "42" sends 42. Null, empty or non-numeric
        // text, or a value outside the int range, throws NumberFormatException before any request
        // is made.
        return MeetingCtrl.MGRestGetPersonalTemplateByIDReq(Integer.valueOf(strTemplateID));
    }

    /**
     * 删除个人模板
     *
     * @param strTemplateID
     */
    public static int mGRestDeletePersonalTemplateReq(String strTemplateID) {

        // The id is sent as raw text; a null id makes the StringBuffer constructor throw.
        return MeetingCtrl.MGRestDeletePersonalTemplateReq(new StringBuffer(strTemplateID));
    }

    /**
     * 获取公共模板列表请求
     *
     * @param strGetCommonTemplateList
     */
    public static int mGRestGetCommonTemplateListReq(StringBuffer strGetCommonTemplateList) {
        if (strGetCommonTemplateList == null) {
            return -1;
        }
        return MeetingCtrl.MGRestGetPublicTemplateListReq(strGetCommonTemplateList);
    }

    /**
     * 创建公共模板
     *
     * @param mTComTemplate
     */
    public static int mGRestCreateCommonTemplateReq(TMTCommonTemplate mTComTemplate) {
        if (mTComTemplate == null) {
            return -1;
        }
        // This log line is written on every call, not only when PcLog.isPrint is set.
        PcLog.i("Test", "创建公共模板 :" + new Gson().toJson(mTComTemplate));
        return MeetingCtrl.MGRestCreateCommonTemplateReq(new StringBuffer(new Gson().toJson(mTComTemplate)));
    }

    /**
     * 根据公共模板id获取详情
     *
     * @param strTemplateKey
     */
    public static int mGRestGetCommonTemplateByIDReq(String strTemplateKey) {
        if (strTemplateKey == null) {
            return -1;
        }
        // The key is sent as raw text, unlike mGRestDeleteCommonTemplateReq below, which
        // serializes it as JSON.
        return MeetingCtrl.MGRestGetPublicTemplateByIDReq(new StringBuffer(strTemplateKey));
    }

    /**
     * 修改公共模板
     *
     * @param mTComTemplate
     */
    public static int mGRestModifyCommonTemplateReq(TMTCommonTemplate mTComTemplate) {

        if (mTComTemplate == null) {
            return -1;
        }
        // This log line is also ungated, and a new Gson serializes the template once for the log
        // and once for the request.
        PcLog.i("Test", "修改公共模板 :" + new Gson().toJson(mTComTemplate));
        return MeetingCtrl.MGRestModifyCommonTemplateReq(new StringBuffer(new Gson().toJson(mTComTemplate)));
    }

    /**
     * 删除公共模板
     *
     * @param strTemplateKey
     */
    public static int mGRestDeleteCommonTemplateReq(String strTemplateKey) {
        if (strTemplateKey == null) {
            return -1;
        }
        // The key goes through Gson, so it is sent as a JSON string literal with quotes and
        // escapes. For example, key abc is sent as "abc" including the quote characters, whereas
        // the get-by-id call sends the key bare.
        return MeetingCtrl.MGRestDeleteCommonTemplateReq(new StringBuffer(new Gson().toJson(strTemplateKey)));
    }


    /**
     * 获取预约会议列表
     *
     * @param strConditionOfConfList
     */
    public static int mGRestGetBookConferenceListReq(StringBuffer strConditionOfConfList) {
        if (strConditionOfConfList == null) {
            return -1;
        }
        // After the null check, the caller's buffer is passed through unchanged.
        return MeetingCtrl.MGRestGetBookConferenceListReq(strConditionOfConfList);
    }

    /**
     * 获取预约会议信息
     *
     * @param strConfereceID
     */
    public static int mGRestGetBookConferenceInfoByIDReq(String strConfereceID) {
        if (strConfereceID == null) {
            return -1;
        }
        return MeetingCtrl.MGRestGetBookConferenceInfoByIDReq(new StringBuffer(strConfereceID));
    }

    /**
     * 创建及时会议
     *
     * @param mTInstantConf
     */
    public static int mGRestCreateConferenceReq(TMTInstantConference mTInstantConf) {
        if (mTInstantConf == null) {
            return -1;
        }
        // Logged on every call, regardless of PcLog.isPrint.
        PcLog.i("Test", "创建会议模板 :" + new Gson().toJson(mTInstantConf));

        return MeetingCtrl.MGRestCreateConferenceReq(new StringBuffer(new Gson().toJson(mTInstantConf)));
    }

    /**
     * 停止及时/ 预约会议
     *
     * @param strConfereceID
     */
    public static int mGRestStopConferenceReq(int strConfereceID) {
        // The conference id goes to the same end-meeting call used by MGRestEndMeetingReq, so both
        // stop requests share one path.
        return MeetingCtrl.MGRestEndMeetingReq(strConfereceID);
    }

    /**
     * 获取召集会议列表
     *
     * @param strInstanceConfList
     */
    public static int mGRestGetConferenceListReq(StringBuffer strInstanceConfList) {
        // There is no null check here, so a null buffer reaches MeetingCtrl as it is.
        return MeetingCtrl.MGRestGetConferenceListReq(strInstanceConfList);
    }

    /**
     * 根据id获取召集会议详情
     *
     * @param strConfereceID
     */
    public static int mGRestGetInstantConfInfoByIDReq(String strConfereceID) {
        if (strConfereceID == null) {
            return -1;
        }
        return MeetingCtrl.MGRestGetInstantConfInfoByIDReq(new StringBuffer(strConfereceID));
    }

    /**
     * 获取个人模板简要
     *
     * @param strTemplateID
     */
    public static int mGRestGetSimplePerTemplateByIDReq(String strTemplateID) {
        if (strTemplateID == null) {
            return -1;
        }
        // This and the following detail getters share one shape: -1 without a call on null,
        // otherwise the text wrapped in a StringBuffer and MeetingCtrl's code returned.
        return MeetingCtrl.MGRestGetSimplePerTemplateByIDReq(new StringBuffer(strTemplateID));
    }

    /**
     * 获取个人模板邀请与会人列表
     *
     * @param strCondition
     */
    public static int mGRestGetInviteMembersOfPerTemplateReq(String strCondition) {
        if (strCondition == null) {
            return -1;
        }
        return MeetingCtrl.MGRestGetInviteMembersOfPerTemplateReq(new StringBuffer(strCondition));
    }

    /**
     * 获取个人模板混音信息
     *
     * @param strCondition
     */
    public static int mGRestGetMixInfoOfPerTemplateReq(String strCondition) {
        if (strCondition == null) {
            return -1;
        }
        return MeetingCtrl.MGRestGetMixInfoOfPerTemplateReq(new StringBuffer(strCondition));
    }

    /**
     * 获取个人模板画面合成信息
     *
     * @param strCondition
     */
    public static int mGRestGetVMPInfoOfPerTemplateReq(String strCondition) {
        if (strCondition == null) {
            return -1;
        }
        return MeetingCtrl.MGRestGetVMPInfoOfPerTemplateReq(new StringBuffer(strCondition));
    }

    /**
     * 获取个人模板轮询信息
     *
     * @param strCondition
     */
    public static int mGRestGetPollInfoOfPerTemplateReq(String strCondition) {
        if (strCondition == null) {
            return -1;
        }
        return MeetingCtrl.MGRestGetPollInfoOfPerTemplateReq(new StringBuffer(strCondition));
    }

    /**
     * 获取个人模板VIP成员列表
     *
     * @param strCondition
     */
    public static int mGRestGetVIPInfoOfPerTemplateReq(String strCondition) {
        if (strCondition == null) {
            return -1;
        }
        // Like the other detail getters, this checks the condition text only for null before
        // sending it.
        return MeetingCtrl.MGRestGetVIPInfoOfPerTemplateReq(new StringBuffer(strCondition));
    }
}
