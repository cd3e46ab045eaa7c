/*
 * Reply to a meeting invitation: meeting id, identifier, response, request type, refusal reason
 * and video flag.
 */
package com.dallalix.kdv.mt.mtapi.bean;

import com.dallalix.kdv.mt.mtapi.constant.EmParticipatResponse;

public class TMTFeedBacked extends TMtApi {
    /**
     * dwMeetingId         会议系统标识(用以应答邀请通知ntfParticipateMeeting)
     * achMoid             会议识别码(emMeetingType==emMeetingRegular时有效,格式为"regularid+金鹏号")
     * emIsParticipated    CMS请求是否参加选举的系统ID
     * dwParticipateType   请求类型EmParticipate
     * dwReasonId          拒绝原因ID（只有拒绝时才填）	RM_Reason
     */

    private int dwMeetingId;
    /**
     * All fields are private with no accessors here, so only reflection, such as Gson, can read or
     * set them.
     */
    private String achMoid;
    private EmParticipatResponse emIsParticipated;
    private int dwParticipateType;
    private int dwReasonId;
    private boolean bIsVideoMeeting;
}
