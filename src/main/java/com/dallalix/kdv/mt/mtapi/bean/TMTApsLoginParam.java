/*
 * A plain bean of four public strings, with no behaviour.
 */
package com.dallalix.kdv.mt.mtapi.bean;

/**
 * APS登录参数
 */
public class TMTApsLoginParam extends TMtApi {
	public String achUsername;
	public String achPassword;
	public String achSoftwareVer;
	public String achModelName;
}
