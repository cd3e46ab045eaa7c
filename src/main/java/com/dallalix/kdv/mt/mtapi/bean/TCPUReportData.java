package com.dallalix.kdv.mt.mtapi.bean;

/**
 * byCnt is a separate count; adwCpuCoreUseage length is not checked against it.
 */
public class TCPUReportData {
	
	public boolean bInConf; //是否在会议中
	public int dwTotalCpuUseage; //总CPU百分比，包括进程CPU及其他，new cpu项为是总使用百分比
	public short byCnt; //CPU核数 光端机为1核
	public int[] adwCpuCoreUseage; //每核CPU的百分比,光端机有值
	public int dwMemUsage; //内存使用百分比
	public String achRptTime; //上报时间，精确到分钟
	
}
