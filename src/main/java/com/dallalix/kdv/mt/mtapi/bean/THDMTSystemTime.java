package com.dallalix.kdv.mt.mtapi.bean;

public class THDMTSystemTime {
	/**
	 * Each calendar part is a separate int with no range check here.
	 */
	public int dwYear; //年	
	public int dwMonth; //月
	public int dwDay; //日
	public int dwHour; //时
	public int dwMinute; //分
	public int dwSecond; //秒
}
