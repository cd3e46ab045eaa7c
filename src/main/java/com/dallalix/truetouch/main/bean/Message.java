/*
 * Holds one chat or conference message: its numeric type and subtype, the talker's number and
 * name, text, direction flag and a send-status code. compareTo orders messages newest first by
 * time. equals treats two messages as the same when their type and id match.
 */
package com.dallalix.truetouch.main.bean;

public class Message implements Comparable<Message> {
	private int id;

	private long mTime;

	private int mType;
	private int mSubType;

	//做发起方时，对方的呼叫号(E164 or IP)
	private String mTalker;
	//做被叫方时，对方的呼叫名字
	private String mTalkerName;
	private String mMoid;
	private String mJid;

	private String mMessage;

	private boolean mIsIssend;
	/**
	 * Holds one of the STATUS_* codes. The int default is 0, which equals STATUS_SUCCESS, so a new
	 * Message reports isSuccessed() as true until setSendStatus is called.
	 */
	private int mSendStatus;
	//发送成功
	public static final int STATUS_SUCCESS = 0;
	//正在发送
	public static final int STATUS_SENDING = 1;
	//发送失败
	public static final int STATUS_FAILED = 2;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public long getTime() {
		return mTime;
	}

	public void setTime(long mTime) {
		this.mTime = mTime;
	}
	// 普通聊天消息
	public static final int TYPE_CHATMESSAGE = 0;
	// 视讯会议消息
	public static final int TYPE_VCONF_MCC_MESSAGE = 1;
	// 会议消息
	public static final int TYPE_MEETING = 2;

	public int getType() {
		return mType;
	}

	public void setType(int type) {
		this.mType = type;
	}

	public int getSubType() {
		return mSubType;
	}

	public void setSubType(int subType) {
		this.mSubType = subType;
	}

	public String getTalkerName() {
		return mTalkerName;
	}

	public void setTalkerName(String mTalkerName) {
		this.mTalkerName = mTalkerName;
	}

	public String getMoid() {
		return mMoid;
	}

	public void setMoid(String mMoid) {
		this.mMoid = mMoid;
	}

	public String getmJid() {
		return mJid;
	}

	public void setmJid(String mJid) {
		this.mJid = mJid;
	}

	public String getTalker() {
		return mTalker;
	}

	public void setTalker(String mTalker) {
		this.mTalker = mTalker;
	}

	public String getMessage() {
		return mMessage;
	}

	public void setMessage(String mMessage) {
		this.mMessage = mMessage;
	}


	public boolean isIssend() {
		return mIsIssend;
	}

	public void setIssend(boolean mIsIssend) {
		this.mIsIssend = mIsIssend;

	}
	/**
	 * Returns the raw status code (STATUS_SUCCESS, STATUS_SENDING or STATUS_FAILED), not a
	 * boolean.
	 */
	public int getSuccessed() {
		return mSendStatus;
	}

	public boolean isSuccessed() {
		return mSendStatus == STATUS_SUCCESS;
	}

	public boolean isFailed() {
		return mSendStatus == STATUS_FAILED;
	}
	public boolean isSending() {
		return mSendStatus == STATUS_SENDING;
	}

	public void setSendStatus(int status) {
		this.mSendStatus = status;
	}

	@Override
	public int compareTo(Message another) {
		int ret = 0;
		if (another.getTime() > this.getTime()) {
			ret = 1;
		} else if (another.getTime()==this.getTime()){
			ret = 0;
		} else {
			ret = -1;
		}

		return ret;
	}

	@Override
	public boolean equals(Object o) {
		boolean ret = false;
		if (o != null) {
			Message original = (Message) o;
			if (original.getType() == this.getType()
					&& original.getId() == this.getId()) {
				ret = true;
			}
		}
		return ret;
	}


}
