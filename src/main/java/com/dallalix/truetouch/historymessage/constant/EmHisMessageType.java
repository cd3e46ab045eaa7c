package com.dallalix.truetouch.historymessage.constant;

/**
 * 历史消息内容类型, stored as value in HistoryMessage.contentType. Normal and Auto match the
 * ordinals of EmChatType, which chat messages store; the sent and received pictures are
 * ChatAdapter.MSG_PIC_MY and MSG_PIC_L.
 */
public enum EmHisMessageType {
    Normal(0),              // 普通消息
    Auto(1),                // 自动回复
    Push(2),                // 推送消息
    Chatroom_Created(6),    // 群聊创建提示
    Chatroom_Invited(7),    // 邀请入群提示
    Chatroom_Quited(8),     // 退出群聊提示
    Chatroom_Destory(9);    // 群聊解散提示

    private int value;

    private EmHisMessageType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
