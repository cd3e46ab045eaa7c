package com.dallalix.kdv.mt.mtapi.bean;

/**
 * 结构体 TMTRoomLockResultItems	
 * 功能： 预约会议接口返回（需要使用多终端时的接口）
 */
public class TMTRoomLockResultItems  extends TMtApi{
	
    /**
     * A single meeting has no key, so an empty or null value is valid here.
     */
    public String achMeetingFormkey; // 会议标识；现在是反应到创建会议上，可以用来预约会议，取消、修改预约会议；
                                     // 创建周期会议才会有，单次会议无；
    public int dwSuccess;  // 预约会议中的批次记录中是否存在成功，0代表有失败记录，1代表没有失败记录；
    public int dwCount;    // 只是各个预约会议 对应分机中预约成功的结果，不包括本机预约结果 
    /**
     * Its length is expected to match dwCount, one item per counted result.
     */
    public TMTRoomLockResultItem[] atItems; // dwCount不为0需要开辟dwCount个空间；
    public String achStartTime; // 从多终端接口返回在进行预约；
    public String achEndTime;  // 从多终端接口返回在进行预约；
}
