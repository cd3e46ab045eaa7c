/*
 * Groups member-type strings, terminal ids, a style string and three mode flags for VMP settings.
 */
package com.dallalix.truetouch.vconf.bean;

import com.dallalix.kdv.mt.mtapi.bean.TMtId;

import java.util.List;

public class VMPParam {
	public List<String> mmbTypeList;
	public List<TMtId> mtList;
	public boolean isAutoVMP;
	public boolean isBroadcast;
	public boolean isCustomVMP;
	public String emStyle;
}
