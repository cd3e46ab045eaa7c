/*
 * Holds one user's profile as a plain mutable bean: identity strings, follower and friend
 * counters, phone numbers, avatar strings, birth date parts, per-platform online strings, a
 * department list and follow-relation flags. Each field is read and written through a matching
 * getter and setter with no validation and no derived values. Several fields are also public, so
 * direct access and the accessors touch the same storage. No method depends on another having been
 * called first, and numeric fields read 0 until set.
 */
package com.dallalix.truetouch.mblog.bean;

import java.util.ArrayList;

public class CurrentUser {

	public String mUid;						//全局id

	public String mDefaultUid;				//默认号码
	public String mId;
	public String mName;
	public String mEmail;
	public String mE164;
	public String mUserId;						//账号ID
	public String mJid;	
	/**
	 * The four counters are stored as given and nothing here keeps them in step with any list;
	 * they read 0 until set.
	 */
	public int mFollowersNum;
	public int mFansNum;
	public int mFriendsNum;
	public int mThreadNum;
	/**
	 * This field is separate from mWorkPhone further down. getWorkPhone/setWorkPhone use this one
	 * and getmWorkPhone/setmWorkPhone use the other, so writing one leaves the other unchanged.
	 */
	private String workPhone;
	private String mobilePhone;

	public boolean mOnline;
	/**
	 * These are three independent avatar strings; setting one size does not fill in the others.
	 */
	private String mMugshot128;
	private String mMugshot40;
	private String mMugshot64;
	
	private String mPersonalBriefly;
	private String mJobTitle;
	private String mLocation;
	private String mWorkPhone;
	/**
	 * The birth date is kept as three ints with no range check, so 0 in any part means it was
	 * never set or was set to 0.
	 */
	private int mBirthYear;
	private int mBirthMonth;
	private int mBirthDay;
	
	/*社交平台在线状态*/
	private String mWbOnline;
	/**
	 * The online states are strings, unlike the boolean mOnline, and are stored exactly as given.
	 */
	private String mTlOnline;
	private String mTdOnline;
	private String mTpOnline;
	private String mTsOnline;
	
	/**
	 * This count is not derived from mDeptList. Replacing the list through setmDeptList leaves the
	 * count as it was, so a list of 3 departments can sit beside a count of 0 until setmDeptNum is
	 * called.
	 */
	private int mDeptNum;

	/**
	 * The list starts empty, so getmDeptList returns a non-null list unless setmDeptList was given
	 * null.
	 */
	private ArrayList<Cepartment> mDeptList = new ArrayList<Cepartment>();

	private int mBeenFollowed; //被关注的状态 0：没有 1：did关注did2 did2也关注did
	private int mBeenFollowBoth; //被关注的状态 0：没有 1：有did也关注did2
	
	/**
	 * This is a non-static inner class, so each instance needs an enclosing CurrentUser, for
	 * example user.new Cepartment(). Its three fields are public and have no accessors.
	 */
	public class Cepartment {
		public String mDepartmentId;
		public String mDepartmentName;
		public String mFullPath;
	}

	public String getmUid() {
		return mUid;
	}

	public void setmUid(String mUid) {
		this.mUid = mUid;
	}

	public String getmDefaultUid() {
		return mDefaultUid;
	}

	public void setmDefaultUid(String mDefaultUid) {
		this.mDefaultUid = mDefaultUid;
	}

	public String getmId() {
		return mId;
	}

	public void setmId(String mId) {
		this.mId = mId;
	}

	public String getmName() {
		return mName;
	}

	public void setmName(String mName) {
		this.mName = mName;
	}

	public String getmEmail() {
		return mEmail;
	}

	public void setmEmail(String mEmail) {
		this.mEmail = mEmail;
	}

	public String getmE164() {
		return mE164;
	}

	public void setmE164(String mE164) {
		this.mE164 = mE164;
	}

	public String getmJid() {
		return mJid;
	}

	public void setmJid(String mJid) {
		this.mJid = mJid;
	}

	public int getmFollowersNum() {
		return mFollowersNum;
	}

	public void setmFollowersNum(int mFollowersNum) {
		this.mFollowersNum = mFollowersNum;
	}

	public int getmFansNum() {
		return mFansNum;
	}

	public void setmFansNum(int mFansNum) {
		this.mFansNum = mFansNum;
	}

	public int getmFriendsNum() {
		return mFriendsNum;
	}

	public void setmFriendsNum(int mFriendsNum) {
		this.mFriendsNum = mFriendsNum;
	}

	public int getmThreadNum() {
		return mThreadNum;
	}

	public void setmThreadNum(int mThreadNum) {
		this.mThreadNum = mThreadNum;
	}

	public String getmUserId() {
		return mUserId;
	}

	public void setmUserId(String mUserId) {
		this.mUserId = mUserId;
	}

	public String getWorkPhone() {
		return workPhone;
	}

	public void setWorkPhone(String workPhone) {
		this.workPhone = workPhone;
	}

	public String getMobilePhone() {
		return mobilePhone;
	}

	public void setMobilePhone(String mobilePhone) {
		this.mobilePhone = mobilePhone;
	}

	public boolean ismOnline() {
		return mOnline;
	}

	public void setmOnline(boolean mOnline) {
		this.mOnline = mOnline;
	}

	public String getmMugshot128() {
		return mMugshot128;
	}

	public void setmMugshot128(String mMugshot128) {
		this.mMugshot128 = mMugshot128;
	}

	public String getmMugshot40() {
		return mMugshot40;
	}

	public void setmMugshot40(String mMugshot40) {
		this.mMugshot40 = mMugshot40;
	}

	public String getmMugshot64() {
		return mMugshot64;
	}

	public void setmMugshot64(String mMugshot64) {
		this.mMugshot64 = mMugshot64;
	}

	public String getmPersonalBriefly() {
		return mPersonalBriefly;
	}

	public void setmPersonalBriefly(String mPersonalBriefly) {
		this.mPersonalBriefly = mPersonalBriefly;
	}

	public String getmJobTitle() {
		return mJobTitle;
	}

	public void setmJobTitle(String mJobTitle) {
		this.mJobTitle = mJobTitle;
	}

	public String getmLocation() {
		return mLocation;
	}

	public void setmLocation(String mLocation) {
		this.mLocation = mLocation;
	}

	public String getmWorkPhone() {
		return mWorkPhone;
	}

	public void setmWorkPhone(String mWorkPhone) {
		this.mWorkPhone = mWorkPhone;
	}

	public int getmBirthYear() {
		return mBirthYear;
	}

	public void setmBirthYear(int mBirthYear) {
		this.mBirthYear = mBirthYear;
	}

	public int getmBirthMonth() {
		return mBirthMonth;
	}

	public void setmBirthMonth(int mBirthMonth) {
		this.mBirthMonth = mBirthMonth;
	}

	public int getmBirthDay() {
		return mBirthDay;
	}

	public void setmBirthDay(int mBirthDay) {
		this.mBirthDay = mBirthDay;
	}

	public String getmWbOnline() {
		return mWbOnline;
	}

	public void setmWbOnline(String mWbOnline) {
		this.mWbOnline = mWbOnline;
	}

	public String getmTlOnline() {
		return mTlOnline;
	}

	public void setmTlOnline(String mTlOnline) {
		this.mTlOnline = mTlOnline;
	}

	public String getmTdOnline() {
		return mTdOnline;
	}

	public void setmTdOnline(String mTdOnline) {
		this.mTdOnline = mTdOnline;
	}

	public String getmTpOnline() {
		return mTpOnline;
	}

	public void setmTpOnline(String mTpOnline) {
		this.mTpOnline = mTpOnline;
	}

	public String getmTsOnline() {
		return mTsOnline;
	}

	public void setmTsOnline(String mTsOnline) {
		this.mTsOnline = mTsOnline;
	}

	public int getmDeptNum() {
		return mDeptNum;
	}

	public void setmDeptNum(int mDeptNum) {
		this.mDeptNum = mDeptNum;
	}

	/**
	 * Returns the bean's own list, so adding to the result changes this user's departments
	 * directly.
	 */
	public ArrayList<Cepartment> getmDeptList() {
		return mDeptList;
	}

	/**
	 * Stores the passed reference as is, so later changes the caller makes to that list show
	 * through getmDeptList.
	 */
	public void setmDeptList(ArrayList<Cepartment> mDeptList) {
		this.mDeptList = mDeptList;
	}

	public int getmBeenFollowed() {
		return mBeenFollowed;
	}

	public void setmBeenFollowed(int mBeenFollowed) {
		this.mBeenFollowed = mBeenFollowed;
	}

	public int getmBeenFollowBoth() {
		return mBeenFollowBoth;
	}

	public void setmBeenFollowBoth(int mBeenFollowBoth) {
		this.mBeenFollowBoth = mBeenFollowBoth;
	}

	
	
}
