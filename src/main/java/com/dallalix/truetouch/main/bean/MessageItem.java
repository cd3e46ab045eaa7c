/*
 * A message-list entry kept in public fields. compareTo sorts entries newest first by server time
 * and uses localtime only to break ties. equals identifies an entry by messagId through
 * StringUtils.equals.
 */
package com.dallalix.truetouch.main.bean;

import com.pc.utils.StringUtils;

public class MessageItem implements Comparable<MessageItem> {
	public String title;
	public long time;
	/**
	 * 只是作为辅助作用,服务器时间不同步时 去取差不准
	 * */
	public long localtime;
	public String header;
	public String content;
	public String messagId;
	/**
	 * 0:未读,1:已读,2:删除
	 * */
	public int state;
	/**
	 * 消息类型
	 * 1为公文消息，
	 * 2为系统消息，
	 * 3 为手机消息，
	 * 4 为挂机消息
	 * 5为日程
	 * 6为会议通知(范例)
	 * 7为会议通知
	 * */
	public int type;

	/**
	 * A null content is replaced with "" and stored in the field, so later direct reads of the
	 * field also see a non-null value.
	 */
	public String getContent() {
		if(content == null){
			content = "";
		}
		return content;
	}

	@Override
	public int compareTo(MessageItem another) {
		int ret = 0;
		if (another.time > this.time) {
			ret = 1;
		} else if (another.time == this.time) {
			if (another.localtime > this.localtime) {
				ret = 1;
			} else if (another.localtime < this.localtime) {
				ret = -1;
			}
		} else {
			ret = -1;
		}
		return ret;
	}
	@Override
	public boolean equals(Object o) {
		boolean ret = false;
		if (o != null) {
			MessageItem original = (MessageItem) o;
			if(StringUtils.equals(messagId, original.messagId)){
				ret = true;
			}

		}
		return ret;
	}
}
