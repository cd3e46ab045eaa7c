/*
 * Holds packet retransmission settings. Retransmission starts enabled, the three retry delays,
 * reject window and sender history span start at zero, and smooth sending starts off.
 */
package com.dallalix.kdv.mt.mtapi.bean;

public class TPrsParam {

    /**
     * 重传使能
     */
    public boolean bEnable = true;

    /**
     * 第一次重传时间
     */
    public int dwFirstTimeSpan = 0;

    /**
     * 第二次重传时间
     */
    public int dwSecondTimeSpan = 0;

    /**
     * 第三次重传时间
     */
    public int dwThirdTimeSpan = 0;
    /**
     * 重传拒绝时间
     */
    public int dwRejectTimeSpan = 0;

    /**
     * 发送端重传历史时间
     */
    public int dwSendBufTimeSpan = 0;

    /**
     * 是否使能平滑发送
     */
    public boolean bUseSmoothSend = false;
}
