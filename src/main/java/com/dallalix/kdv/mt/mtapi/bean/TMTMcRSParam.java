package com.dallalix.kdv.mt.mtapi.bean;

//呼叫重传间隔参数
public class TMTMcRSParam {
	/**
	 * All spans are plain ints with no range check, so zero or negative values pass through.
	 */
	public int dwFirstTimeSpan;//第一次和第二次重传间隔 单位s 
	public int dwSecondTimeSpan;//第二次和第三次重传间隔
	public int dwThirdTimeSpan;
	public int dwRejectTimeSpan;  //呼叫遭遇拒绝和目的不可达时的重传间隔
}
