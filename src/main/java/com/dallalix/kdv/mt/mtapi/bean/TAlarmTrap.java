/*
 * Alarm record of three int fields with no behavior of its own.
 */
package com.dallalix.kdv.mt.mtapi.bean;

public class TAlarmTrap {
 	/**
     * 告警码
     * */
	public int dwAlarmCode;
	/**
	 * 告警状态
	 */
	public int dwAlarmState;
	/**
	 * 阀值
	 */
	public int dwThreshHoldVal;

}
