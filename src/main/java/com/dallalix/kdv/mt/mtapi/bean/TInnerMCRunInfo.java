/*
 * Holder for three boolean flags and one integer member limit.
 */
package com.dallalix.kdv.mt.mtapi.bean;

public class TInnerMCRunInfo {

	public boolean bMcIsActive;
	public int dwMcMemMaxNum;
	public boolean bMcIsExist;
	public boolean bMcIsInconf;
}
