package com.dallalix.kdv.mt.mtapi.bean;

import com.dallalix.kdv.mt.mtapi.constant.EmMtOperateUserInfo;

/**
 * 搜索回来的用户数据信息
 * @ClassName TMTSearchUserInfo
 */
public class TMTSearchUserInfo {
	/***
	 * 搜索用户
	 * 需要搜索的用户信息，如果是取消或者挂断操作，只需要填入XMPP账号即可。
	 * 
	 * **/
	public EmMtOperateUserInfo emOperateUser;
	/***
	 * 搜索用户信息
	 * 
	 * **/
	public TImMemberInfo tImMemberInfo; 
	/***
	 * 用户XMPPNO
	 * 
	 * **/
	public int dwXmppNo;
}
