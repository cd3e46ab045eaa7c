package com.dallalix.kdv.mt.mtapi.manager;

import com.dallalix.kdv.mt.mtapi.MtUserCtrl;

import java.util.List;

@SuppressWarnings("all")
public class MtUserLibCtrl {
	
	/**
	 * 添加用户请求
	 * @param userList 用户信息
	 * @return
	 */
	public static int mtAddUserReq(String userList) {
		
		// A null userList throws NullPointerException here. Only the StringBuffer overload
		// substitutes an empty buffer.
		return mtAddUserReq(new StringBuffer(userList));
	}
	
	/**
	 * 添加用户请求
	 * @param userList 用户信息
	 * @return
	 */
	public static int mtAddUserReq(StringBuffer userList) {
		
		if(userList == null) userList = new StringBuffer();
		return MtUserCtrl.MTAddUserReq(userList);
	}
	
	/**
	 * 修改用户请求
	 * @param userList 用户信息
	 * @return
	 */
	public static int mtModifyUserReq(String userList) {
		
		return mtModifyUserReq(new StringBuffer(userList));
	}
	
	/**
	 * 修改用户请求
	 * @param userList 用户信息
	 * @return
	 */
	public static int mtModifyUserReq(StringBuffer userList) {
		
		if(userList == null) userList = new StringBuffer();
		return MtUserCtrl.MTModifyUserReq(userList);
	}
	
	/**
	 * 删除用户请求
	 * @param anUserIds 要删除的用户ID列表
	 * @return
	 */
	public static int mtDeleteUserReq(List<Integer> anUserIds) {
		
		// A null or empty list returns -1 with no native call. The int[] overload instead sends
		// null as an empty array with count 0.
		if (anUserIds == null || anUserIds.isEmpty()) 
		{
			return -1;
		}
		
		int[] userIdArray = new int[anUserIds.size()];
		int i = 0;
		// Unboxing a null element throws NullPointerException. Example: [7, 9] becomes {7, 9},
		// sent with count 2.
		for (final int id : anUserIds) 
		{
			userIdArray[i++] = id;
		}
		
		return mtDeleteUserReq(userIdArray);
	}
	
	/**
	 * 删除用户请求
	 * @param anUserIds 要删除的用户ID列表
	 * @return
	 */
	public static int mtDeleteUserReq(int[] anUserIds) {
		
		if (anUserIds == null) 
		{
			anUserIds = new int[0];
		}
		// The count always equals the array length, so the two can never disagree.
		return MtUserCtrl.MTDeleteUserReq(anUserIds, anUserIds.length);
	}
	
	/**
	 * 获取用户列表请求
	 * @return
	 */
	public static int mtGetUserListReq() {
		return MtUserCtrl.MTGetUserListReq();
	}
	
	/**
	 * 获取当前用户数量
	 * @return
	 */
	public static int mtGetUserCount() {
		return MtUserCtrl.MTGetUserCount();
	}
	
	/**
	 * 按索引获取用户信息
	 * @param idx idx 用户列表内存储的索引（不是用户ID）
	 * @return 用户信息
	 */
	public static String mtGetUserByIdx(int idx) {
		StringBuffer user = new StringBuffer();
		mtGetUserByIdx(idx, user);
		return user.toString();
	}
	
	/**
	 * 按索引获取用户信息
	 * @param idx idx 用户列表内存储的索引（不是用户ID）
	 * @param user 用户信息
	 * @return
	 */
	public static int mtGetUserByIdx(int idx, StringBuffer user) {
		if (user == null) 
		{
			user = new StringBuffer();
		}
		return MtUserCtrl.MTGetUserByIdx(idx, user);
	}
	
	/**
	 * 按ID获取用户信息
	 * @param userId 待获取的用户ID
	 * @return 用户信息
	 */
	public static String mtGetUserByUsrID(int userId) {
		StringBuffer user = new StringBuffer();
		mtGetUserByUsrID(userId, user);
		return user.toString();
	}
	
	/**
	 * 按ID获取用户信息
	 * @param userId 待获取的用户ID
	 * @param user 用户信息
	 * @return
	 */
	public static int mtGetUserByUsrID(int userId, StringBuffer user) {
		
		if (user == null) 
		{
			user = new StringBuffer();
		}
		return MtUserCtrl.MTGetUserByUsrID(userId, user);
	}
}
