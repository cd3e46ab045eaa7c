/*
 * Holder wrapping one string number field, with no behavior at all.
 */
package com.dallalix.kdv.mt.mtapi.bean;

public class TImNO {

	public String achNO;
}
