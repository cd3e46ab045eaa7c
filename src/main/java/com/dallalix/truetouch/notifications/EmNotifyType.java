package com.dallalix.truetouch.notifications;

/**@brief 通知类型
 */
public enum EmNotifyType {
	
	/** -1 未读消息 */
	chat(-1),
	/** -2 微博@提醒 */
	@Deprecated
	blogMentions(-2),
	/** -3 微博回复提醒 */
	@Deprecated
	blogReply(-3),
	/** -4 微博赞提醒 */
	@Deprecated
	blogSupport(-4),
	/** -5 会议*/
	meeting(-5),
	/** -6 未确认会议*/
	meetingUnconfirmNum(-6),
	/** -12 升级*/
	upgradeProgress(-12),
	/** -13 视频音频不明*/
	vconfVideoAudio(-13),
	/** -14 会议响应*/
	vconfResponse(-14),
	/** -15 会议分组统计未读*/
	vconfResponseUnread(-15),
	/** -16 会议响应H323分组统计未读*/
	vconfResponseUnreadH323(-16),
	/** -17 召开*/
	vconfConvene(-17),
	/** -18 直播*/
	vconfLive(-18),
	/** -19 点播*/
	vconfVod(-19),
	;

	/**
	 * All codes are negative and unique, running from -1 to -19 with a gap between -6 and -12.
	 */
	public int type;
	
	private EmNotifyType(int type) {this.type = type;}

	public int getType() {return type;}
	
	@Override
	public String toString() {
	    // Prefixes the constant name, so meeting prints as "notificationsmeeting". Any code
	    // feeding toString() back into valueOf must strip the prefix first.
	    return "notifications" + super.toString();
	}
	
}
