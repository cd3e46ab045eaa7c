/*
 * Standby settings: an enable flag, a call-allowed flag and the idle timeout value.
 */
package com.dallalix.kdv.mt.mtapi.bean;

public class THDMTAutoSleep {
	public boolean bAllowCall; //待机模式下允许设备呼叫
	public boolean bEnable; //是否允许会议室待机
	public int dwTimeOut; //会议室无操作时间		

}
