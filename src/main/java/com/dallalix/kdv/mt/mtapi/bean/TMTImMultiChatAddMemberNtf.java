/*
 * Notice that someone joined a multi-party chat: session, email and room.
 */
package com.dallalix.kdv.mt.mtapi.bean;

/**
 * 新人加入聊天通知
 */
public class TMTImMultiChatAddMemberNtf {
    public long dwSessionId;            //多点聊天会话id
    public String achMail;            //邮箱
    public TRoomId tRoomId;        //如果不为0，会议号
}
