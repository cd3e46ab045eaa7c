package com.dallalix.truetouch.historymessage.constant;

/**
 * 历史消息的状态
 */
public enum EmHisMessageStatus {
    /**
     * 消息发送成功（默认状态）
     */
    successed,
    /**
     * 消息发送失败
     */
    failed,
    /**
     * <p>消息正在发送中</p>
     */
    sending;
}
