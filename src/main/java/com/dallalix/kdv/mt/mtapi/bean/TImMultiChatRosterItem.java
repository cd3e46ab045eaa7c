/*
 * Public-field holder for a string number with owner and self flags.
 */
package com.dallalix.kdv.mt.mtapi.bean;

public class TImMultiChatRosterItem {
	public String achNO;
	public boolean bOwner;
	public boolean bSelf;
}
