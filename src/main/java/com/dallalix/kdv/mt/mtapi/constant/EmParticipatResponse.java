package com.dallalix.kdv.mt.mtapi.constant;

/**
 * A participant's answer to a meeting invitation. Sent, and stored in the meeting tables, by
 * ordinal.
 */
public enum EmParticipatResponse {
    emResponseNoFeedback,   // 未反馈
    emResponseParticipant,  // 参加
    emResponseReject,       // 拒绝
    emResponseCustom        // 无账号的参会人，按已参加处理
}
