/*
 * Holds one string naming a notification type; no validation happens here.
 */
package com.dallalix.kdv.mt.mtapi.bean;

public class TAppClearNotify {
	public String achNotifyType;
}
