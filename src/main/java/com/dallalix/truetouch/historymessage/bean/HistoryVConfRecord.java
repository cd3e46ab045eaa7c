/*
 * Conference call record that Gson fills from the JSON inside a HistoryMessage's content, matching
 * JSON keys to these field names.
 */
package com.dallalix.truetouch.historymessage.bean;

import com.dallalix.truetouch.vconf.constant.EmMtCallDisReason;

public class HistoryVConfRecord {

	public String vconfE164Num;
	public String vconfName;
	public long startTime;
	public long endTime;
	public boolean hasConnected;
	public EmMtCallDisReason emReason;
	public boolean isAudio;
}
