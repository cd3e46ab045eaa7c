/*
 * Group chat kinds: invalid, normal discussion and conference, then EM_MULTICHAT_END as the last
 * ordinal.
 */
package com.dallalix.kdv.mt.mtapi.constant;

public enum EmMtMultiChatType {
    EM_MULTICHAT_INVALID,  ///<无效聊天类型
    EM_MULTICHAT_NORMAL,   ///<正常的讨论组聊天
    EM_MULTICHAT_CONF,     ///<会议聊天
    EM_MULTICHAT_END
}
