package com.dallalix.kdv.mt.mtapi.bean;

//获取会议列表
public class TMTMeetingListOfPerson {
   
	public String achMoId;//   会议邮件，MT_MT_IDLEN
	/**
	 * Both dates are strings holding long integers, not day text as in TMTMeetingList.
	 */
	public String achStartDay; // 查询开始日期, 可以精确到“秒”, 长整数 大写LL
	public String achEndDay;//查询结束日期, 可以精确到“秒”，长整数 大写LL
	public int dwStart;//起始点
	public int dwCount;//当前列表件数
	public int dwOrder;//查询模式：up 升序，down 降序，default 服务器端默认
}
