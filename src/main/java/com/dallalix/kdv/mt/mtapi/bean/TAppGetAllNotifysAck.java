/*
 * Response record carrying a single int count and nothing else.
 */
package com.dallalix.kdv.mt.mtapi.bean;

public class TAppGetAllNotifysAck {
	public int dwCreateMeetingCnt;
}
