package com.dallalix.kdv.mt.mtapi.bean;

public class TMTCreateMeetingNotify {
    public int dwTitleType;         // 会议类型emTitleType取值的定义 //0:	即时会议,1:	预约会议,2	: 定时会议
    /**
     * Bitwise OR of flags, e.g. 0x0001 | 0x0004 gives 0x0005.
     */
    public int dwNotifyMask;        //通知模式emNotifyMask的与值,可以指定多种通知方式,如id=0x0001 | 0x0004
    public int dwId;                // 联系人ID(dwType对应的内存ID,如联系人的编号id、会议组编号,如通知方式既有组通知、也有联系人通知时,联系人换通知置为MAXINT)
}
