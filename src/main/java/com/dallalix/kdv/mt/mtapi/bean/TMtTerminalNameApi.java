/*
 * Terminal alias and E164 number, with toJson simply delegating to TMtApi.
 */
package com.dallalix.kdv.mt.mtapi.bean;

public class TMtTerminalNameApi extends TMtApi{
	public String achTerlAlias;
	public String achE164;
	
	public String toJson() {
		return super.toJson();
	}

}
