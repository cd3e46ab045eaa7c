/*
 * Login details: an int source address plus a user name and password.
 */
package com.dallalix.kdv.mt.mtapi.bean;

public class TVodLoginInfo extends TMtApi {
    /**
     * 源地址
     */
    public int dwIp;

    /**
     * 用户名
     */
    public String achUserName;

    /**
     * 密码
     */
    public String achPassword;
}
