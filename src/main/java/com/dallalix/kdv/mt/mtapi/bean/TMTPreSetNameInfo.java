/*
 * Pairs a preset index with its name as public fields.
 */
package com.dallalix.kdv.mt.mtapi.bean;

public class TMTPreSetNameInfo {
	public int dwPresetIndex;
	public String achPresetName;
}
