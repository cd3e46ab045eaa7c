/*
 * Query bean for a paged meeting list: a date range, a confirmed-or-draft flag, a start offset, a
 * page size and an order value. JSON output and parsing are handed unchanged to TMtApi, and
 * toString lists all six fields for logging.
 */
package com.dallalix.kdv.mt.mtapi.bean;

public class TMTMeetingList extends TMtApi{

	public String achStartDay;// 查询下季开始日期 格式:2007-1-1  不传默认为系统当前日期
	public String achEndDay;// 查询下季结束日期 格式:2007-12-31 不传默认当前日期后两天
	public boolean bIsConfirm;//	草稿标识 TRUE：确认(正式)会议 FALSE：草稿会议 不传默认为TRUE
	public int dwStart;//	每次查询的记录条数起始点，从0开始 不传默认为0
	public int dwCount;//	每次查询的记录条数	不传默认为50
	public int dwOrder;
	
	/**
	 * Arguments fill the fields in order; start1 is the record offset, while start is the
	 * start-day string.
	 */
	public TMTMeetingList(String start , String end , boolean confirm , int start1 , int count ,int order) {
		this.achStartDay = start;
		this.achEndDay = end;
		this.bIsConfirm = confirm;
		this.dwStart = start1;
		this.dwCount = count;
		this.dwOrder = order;
	}
	
	/**
	 * Leaves the strings null, bIsConfirm false and the numbers zero, so callers must set every
	 * field they need.
	 */
	public TMTMeetingList() {}
	
	@Override
	public String toString() {
		return "TMTMeetingList [achStartDay=" + achStartDay + ", achEndDay=" + achEndDay + ", bIsConfirm=" + bIsConfirm
				+ ", dwStart=" + dwStart + ", dwCount=" + dwCount + ", dwOrder=" + dwOrder + "]";
	}

	@Override
	public String toJson() {
		return super.toJson();
	}
	
	@Override
	public StringBuffer toJsonStringBuffer() {
		return super.toJsonStringBuffer();
	}
	
	@Override
	public TMtApi fromJson(String json) {
		return super.fromJson(json);
	}
	
	
}
