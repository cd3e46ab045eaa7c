/*
 * Holds one enable flag, false by default as for any Java boolean field.
 */
package com.dallalix.kdv.mt.mtapi.bean;

public class TMobileDataWorkMode {

	public boolean bEnable;
}
