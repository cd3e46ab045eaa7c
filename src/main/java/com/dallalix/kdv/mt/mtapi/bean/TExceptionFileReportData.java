package com.dallalix.kdv.mt.mtapi.bean;

public class TExceptionFileReportData {
	
	/**
	 * Per its note, wCrashLogLen stays at or under 1024 bytes.
	 */
	public int wCrashLogLen; //崩溃文件长度(byte) 该长度不超过1024
	public String achCrashLog; //崩溃日志文件
	public String achVer; //版本号
	public String achRptTime; //上报时间

}
