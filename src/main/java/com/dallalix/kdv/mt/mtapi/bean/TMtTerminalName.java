/*
 * Plain data holder for a terminal's alias and E164 number.
 */
package com.dallalix.kdv.mt.mtapi.bean;

public class TMtTerminalName {
	public String achTerlAlias;
	public String achE164;
}
