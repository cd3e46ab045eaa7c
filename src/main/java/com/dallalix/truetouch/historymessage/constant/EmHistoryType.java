/*
 * Lists the four kinds of history conversation, names the tables of the two conference kinds, and
 * counts the kinds for loops.
 */
package com.dallalix.truetouch.historymessage.constant;

/**
 * <p>
 * 历史消息类型
 */
public enum EmHistoryType {
    /**
     * 单聊;
     */
    chatP2p,
    /**
     * 群聊;
     */
    chatRoom,
    /**
     * 国标会议;
     */
    meet,
    /**
     * H323会议;
     */
    vconference;

    public static final String meetTable = "meeting";
    public static final String vconferenceTalbe = "videoconference";

    /**方便for获取;*/
    public static int getCount() {
        // This holds only while vconference stays the last constant: its ordinal 3 plus one gives
        // 4.
        return vconference.ordinal() + 1;
    }

}
