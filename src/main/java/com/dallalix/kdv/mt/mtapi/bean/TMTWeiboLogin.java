/*
 * Holds a user name and password pair as public fields, with no behavior.
 */
package com.dallalix.kdv.mt.mtapi.bean;

public class TMTWeiboLogin {

	public String achUserName; //用户名

	public String achPassword; //密码
}
