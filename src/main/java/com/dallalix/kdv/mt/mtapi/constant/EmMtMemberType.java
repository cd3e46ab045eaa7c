package com.dallalix.kdv.mt.mtapi.constant;

/**
 * Member identity kinds; EM_MEMBER_INVALID at ordinal 0 is for abnormal cases.
 */
public enum EmMtMemberType {

    EM_MEMBER_INVALID,	//非法成员, (一些异常机制下使用)
    EM_MEMBER_IM_ID,    //使用IM_ID身份
    EM_MEMBER_TELEPHONE,//使用电话号码
    EM_MEMBER_FXO,      //使用FXO身份

    EM_MEMBER_JID,    //使用JID身份
}
