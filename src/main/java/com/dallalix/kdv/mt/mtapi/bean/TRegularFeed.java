package com.dallalix.kdv.mt.mtapi.bean;

public class TRegularFeed {

    /**
     * 周期会议ID
     */
    public int dwRegularId;

    /**
     * 会议与会类型 1:定时与会 2：手动与会
     */
    public int dwJoinType;

    /**
     * 是否接收
     */
    public boolean bAccept;

    /**
     * 拒绝原因 1:己与会 2:会议密码错误 3:主持人密码错误 4:忙
     * 5:最大参会数达到 6:其他
     */
    public int dwRejectReason;

    /**
     * 会议与会唯一人标识， 对于提前接受如果不设置
     * 则会议预约规则里面的与会者名字改为默认名
     */
    public String achParticipantNo;

    /**
     * The only constructor. Its argument order (rejectReason before bAccept) differs from the
     * field order, and the three leading ints are easy to transpose.
     */
    public TRegularFeed(int dwRegularId, int dwJoinType, int dwRejectReason, boolean bAccept, String achParticipantNo) {
        this.dwRegularId = dwRegularId;
        this.dwJoinType = dwJoinType;
        this.dwRejectReason = dwRejectReason;
        this.bAccept = bAccept;
        this.achParticipantNo = achParticipantNo;
    }

}
