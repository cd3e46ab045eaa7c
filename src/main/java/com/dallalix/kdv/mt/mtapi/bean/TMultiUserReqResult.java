/*
 * Holds a count together with an array of per-user request results, received as one message.
 */
package com.dallalix.kdv.mt.mtapi.bean;

/**
 * 多用户请求结果消息
 */
public class TMultiUserReqResult {
    public short byCnt;
    public TUserReqResult[] arrMultUserReqRslt;
}
