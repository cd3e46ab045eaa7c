/*
 * One key and value pair, used as an entry of TImCustomCfg.atItems.
 */
package com.dallalix.kdv.mt.mtapi.bean;

public class TImCustomCfgItem {
	public String achKey;
	public String achValue;
}
