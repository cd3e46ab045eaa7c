/*
 * Holds a group count together with an array of monitor groups.
 */
package com.dallalix.kdv.mt.mtapi.bean;

public class TMTMonitorGroups {
	/**
	 * 组数量
	 */
	public int dwGroupCount;
	/**
	 * 组数组
	 */
	public TMTMonitorGroup[] atMonitorGroup;
}
