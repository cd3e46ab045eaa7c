package com.dallalix.kdv.mt.mtapi.bean;

/**
 * TNMSLogInResult: 该类为远程登录结果
 */
public class TNMSLogInResult {

    /**
     * 远程登录是否成功
     */
    public boolean bLoginOk;

    /**
     * 远程登录失败原因
     */
    public int dwReason;

  }
