/*
 * Carries a single int field, dwCallRsate, and nothing else.
 */
package com.dallalix.kdv.mt.mtapi.bean;

public class TEnterConfReportData {
	
	public int dwCallRsate;
	
}
