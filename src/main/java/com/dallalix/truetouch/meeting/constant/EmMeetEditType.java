/*
 * Callers of the meeting edit page, each mapped to an action string.
 */
package com.dallalix.truetouch.meeting.constant;

/**
 * 会议编辑页面调用类型
 */
public enum EmMeetEditType {
	Create, //创建会议
	Book_Room, //预约会议室
	Book_Video, //视频会议
	Modify; //修改会议
	
	public String getAction() {
		return EmMeetEditType.getAction(this);
	}
	 
	/**
	 * Create and any constant not listed fall to the default branch; a null type throws
	 * NullPointerException at the switch.
	 */
	public static String getAction(EmMeetEditType type) {
		String action;
		switch (type) {
		case Book_Room:
			action = "com.dallalix.truetouch.meeting.Book_Room";
			break;
		case Book_Video:
			action = "com.dallalix.truetouch.meeting.Book_Video";
			break;
		case Modify:
			action = "com.dallalix.truetouch.meeting.Modify";
			break;
		
		default:
			action = "com.dallalix.truetouch.meeting.Create";
			break;
		}
		return action;
	}
}
