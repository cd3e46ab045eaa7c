/*
 * Pairs a user request's result code with the full information record of that user.
 */
package com.dallalix.kdv.mt.mtapi.bean;

/**
 * 用户请求结果消息
 */
public class TUserReqResult {
    public int dwUserReqRst;
    public TUserFullInfo tUserInfo;
}
