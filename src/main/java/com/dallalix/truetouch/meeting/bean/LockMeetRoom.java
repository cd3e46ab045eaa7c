/*
 * Holds one room's lock outcome: its id, its name and whether the lock was granted.
 */
package com.dallalix.truetouch.meeting.bean;

/***
 * 申请会议室锁的结果实体
 ****/
public class LockMeetRoom{
	public int id;
	public boolean lock;
	public String name;
}
