/*
 * Persists meeting data in a preferences store whose name comes from PcMd5.MD5 of a fixed string,
 * using the PcAbsPreferences put, get and commit helpers. The deadline and third-party phone
 * entries are keyed by the account moid captured at construction, so each account keeps its own
 * values. The two list refresh times use plain keys, so all accounts share them.
 */
package com.dallalix.truetouch.content;

import android.content.Context;

import com.dallalix.truetouch.app.TTBaseApplicationImpl;
import com.pc.utils.encryption.PcMd5;
import com.pc.utils.preferences.PcAbsPreferences;
import com.pc.utils.time.TimeUtils;

public class MeetPrefrences extends PcAbsPreferences{

	public MeetPrefrences(Context ctx) {
		super(ctx, PcMd5.MD5("meetconfinfo"));
		
		// moid is read only once, here. If the account changes later, this instance keeps the old
		// prefix. An empty moid leaves the bare suffix as the key.
		moid = new ClientAccountInformation().getMoid("");
	}
	
	/**
	 * 表示默认使用TTBaseApplicationImpl的上下文上文
	 */
	public MeetPrefrences(){
		this(TTBaseApplicationImpl.getContext());
	}
	
	
	/*
	 * 未开会议在列表最新刷新时间
	 */
	private final String mMeetListLastRefreshTime = "meetlist_lastrefreshtime";
	/*
	 * 待处理会议在列表最新刷新时间
	 */
	private final String mUnconfirmedMeetLastRefreshTime = "unconfirmedmeet_lastrefreshtime";
	
	/**
	 * 会议失效时间
	 */
	public final String meetingDealline = "_meetingdealline";
	
	/**
	 * 需要开启第三方的会议手机
	 */
	public final String joinMeeting4Phone = "_joinMeeting4Phone";
	
	
	/**
	 * 注册账号的moid
	 */
	private String moid;
	
	
	/**
	 * 存入会议失效时间
	 * @param meetDeallineDate 失效时间
	 */
	public void putMeetDealline(String meetDeallineDate){
		// The key is the moid followed by the suffix, which keeps one deadline per account.
		putString(moid+meetingDealline, meetDeallineDate);
		commit();
	}
	
	/**
	 *获取会议失效时间
	 * @return 失效时间
	 */
	public String getMeetDealline(){
		return getString(moid+meetingDealline, "");
	}
	
	/**
	 * 储存第三方手机号
	 * @param phonenum
	 */
	public void putJoinMeeting4PhoneNum(String phonenum){
		putString(moid+joinMeeting4Phone, phonenum);
		commit();
	}
	
	/**
	 * 获取第三方手机号
	 * @return
	 */
	public String getJoinMeeting4PhoneNum(){
		return getString(moid+joinMeeting4Phone, "");
	}

	/**
	 * 取得我的未开会议列表最新刷新时间
	 * 
	 * @return my未开会议列表的更新时间
	 */
	public String getMeetListLastRefreshTime() {
		// When no refresh was ever recorded, the current time is the default, so callers see "now"
		// formatted with the pattern MM-dd HH:mm rather than an empty string.
		return TimeUtils.longTime2StringTime(
				getLong(mMeetListLastRefreshTime, System.currentTimeMillis()),
				"MM-dd HH:mm");
	}

	/**
	 * 设置我的未开会议列表的更新时间
	 * 
	 * @param refreshTime
	 */
	public void setMeetListLastRefreshTime(long refreshTime) {
		putLong(mMeetListLastRefreshTime, refreshTime);
		commit();
	}
	
	/**
	 * 取得待处理会议列表的最新更新时间
	 * @return 待处理会议列表的更新时间
	 */
	public String getUnconfirmedMeetLastRefreshTime(){
		// Same fallback as the meeting list: an unset time reads as the current time.
		return  TimeUtils.longTime2StringTime(getLong(mUnconfirmedMeetLastRefreshTime
				 ,System.currentTimeMillis()),
				"MM-dd HH:mm");
	}
	
	/**
	 * 设置待处理会议列表的最新更新时间
	 * @param refreshTime 待处理会议列表的最新更新时间
	 */
	public void setUnconfirmedMeetLastRefreshTime(long refreshTime){
		putLong(mUnconfirmedMeetLastRefreshTime, refreshTime);
		commit();
	}
}
