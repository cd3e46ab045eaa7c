package com.dallalix.kdv.mt.mtapi.bean;

/**
 * Carries the ID, join type and accept flag; the reject reason and participant number are not
 * included.
 */
public class TRegularFeedAck {

    /**
     * 周期会议ID
     */
    public int dwRegularId;

    /**
     * 会议与会类型 1:定时与会 2：手动与会
     */
    public int dwJoinType;

    /**
     * 是否接受
     */
    public boolean bAccept;


}
