/*
 * Declares native user-management requests (list, count, fetch by index or user ID, add, delete,
 * modify) as static methods, each paired with a msgId overload. Add and modify take their userJson
 * and modifyUserJson arguments as StringBuffer text.
 */
package com.dallalix.kdv.mt.mtapi;

public class MtUserCtrl {

	private MtUserCtrl() {
	}

	/**
	 * 获取用户列表发送消息
	 */
	public static native int MTGetUserListReq();
	public static native int MTGetUserListReq(int msgId);
	
	/**
	 * 获取用户数量
	 */
	public static native int MTGetUserCount();
	public static native int MTGetUserCount(int msgId);

	/**
	 * 获取用户信息
	 * @param nIdx
	 */
	public static native int MTGetUserByIdx(int nIdx,StringBuffer handle);

	/**
	 * The MTGetUserByIdx and MTGetUserByUsrID forms each take a StringBuffer handle beside the int
	 * key; Java does nothing with it before the native call.
	 */
	public static native int MTGetUserByIdx(int nIdx,StringBuffer handle, int msgId);

	/**
	 * 根据用户的id，获取用户信息
	 * @param userID
	 */
	public static native int MTGetUserByUsrID(int userID,StringBuffer handle);
	public static native int MTGetUserByUsrID(int userID,StringBuffer handle, int msgId);

	/**
	 * 添加用户
	 * @param userJson
	 */
	public static native int MTAddUserReq(StringBuffer userJson);
	public static native int MTAddUserReq(StringBuffer userJson, int msgId);
	/**
	 * 删除用户
	 * @param deleteUser
	 */
	public static native int MTDeleteUserReq(int[] deleteUser, int length);
	/**
	 * The array and its length are passed separately, so nothing in Java checks that length
	 * matches deleteUser.length.
	 */
	public static native int MTDeleteUserReq(int[] deleteUser, int length, int msgId);

	/**
	 * 修改用户
	 * @param modifyUserJson
	 */
	public static native int MTModifyUserReq(StringBuffer modifyUserJson);
	public static native int MTModifyUserReq(StringBuffer modifyUserJson, int msgId);
	public static void main(String[] args) {
	}
}
