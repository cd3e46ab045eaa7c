/*
 * Header fields; Gson reads and writes sessionId under the JSON key SessionID.
 */
package com.dallalix.kdv.mt.mtapi.bean;

import com.google.gson.annotations.SerializedName;

public class MtApiHead {
	@SerializedName("SessionID")
	public String sessionId;
	public String eventname;
	public int eventid;
}
