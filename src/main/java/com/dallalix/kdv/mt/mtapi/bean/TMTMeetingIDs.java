package com.dallalix.kdv.mt.mtapi.bean;

//会议列表查询条件
public class TMTMeetingIDs {
	public int[] adwItems;///< (会议) ID列表（会议列表原子数组）
	/**
	 * This is kept apart from adwItems, and nothing checks it against the array length.
	 */
	public int dwCount;
}
