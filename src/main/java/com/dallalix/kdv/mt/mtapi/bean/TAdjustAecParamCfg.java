/*
 * Pairs an automatic flag with an int value; no logic ties the two.
 */
package com.dallalix.kdv.mt.mtapi.bean;

public class TAdjustAecParamCfg {
	public boolean bAuto;
	public int dwVal;
}
