package com.dallalix.truetouch.contact.invite.constant;

/**
 * Names the flow the invite screen was opened for; see each constant.
 */
public enum EmInviteType {
    /** 创建多点 */
    multichatCreate,
    /** 扩容多点 */
    multichatExtensible,
    /** 邀请(单对单变多点) */
    multichatInvite,

    /** 预约会议:创建 */
    meetingInvite,
    /** 预约会议:编辑 */
    meetingUpdate,

    /** (即时)召开会议 */
    vconfConvene,
    /** (会议中)邀请:邀请或呼叫 */
    vconfInvite
}
