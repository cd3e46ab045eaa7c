/*
 * Lists presence states in an order that differs from EmStateLocal, with a decoder that turns ints
 * into constants by ordinal.
 */
package com.dallalix.truetouch.contact.status.bean;

public enum EmStatePlatform {

    em_invalid,//无效
	em_offline,//离线
	em_leave,//离开
	em_online,//在线
	em_no_disturb,//勿扰
	em_conference,//会议中
	em_hidden,//隐身
	em_logining,//登录中
	em_end,
    ;
    
    
    /**
     * Ints 0 to 8 return the constant with that ordinal. Anything else, such as -1 or 9, returns
     * em_invalid.
     */
    public static EmStatePlatform toEmStatePlatform(int status){
		if (status == em_invalid.ordinal())	return em_invalid;
		if (status == em_offline.ordinal())	return em_offline;
		if (status == em_leave.ordinal())	return em_leave;
		if (status == em_online.ordinal())	return em_online; 
		if (status == em_no_disturb.ordinal())	return em_no_disturb;
		if (status == em_conference.ordinal())	return em_conference;
		if (status == em_hidden.ordinal())	return em_hidden;
		if (status == em_logining.ordinal())	return em_logining;
		if (status == em_end.ordinal())	return em_end;
		return em_invalid;
	}
}
