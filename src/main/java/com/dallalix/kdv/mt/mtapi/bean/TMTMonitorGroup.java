/*
 * Describes one monitor group. achParentId links it to a parent group, and the leaf and new-group
 * flags are kept as strings.
 */
package com.dallalix.kdv.mt.mtapi.bean;

public class TMTMonitorGroup {
	/**
	 * 标识
	 */
	public String achId;
	/**
	 * 父标识
	 */
	public String achParentId;
	/**
	 * 组ID
	 */
	public String achGroupId;
	/**
	 * 组名称
	 */
	public String achGroupName;
	/**
	 * 是否叶子
	 */
	public String achLeaf;
	/**
	 * 是否新增组
	 */
	public String achNewGroup;
}
