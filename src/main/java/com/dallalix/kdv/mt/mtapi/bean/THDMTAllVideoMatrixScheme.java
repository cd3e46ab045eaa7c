package com.dallalix.kdv.mt.mtapi.bean;

public class THDMTAllVideoMatrixScheme {
	
	/**
	 * atMatrixScheme is a single object, not an array sized by byCnt.
	 */
	public int dwSchemeID; //方案id
	public short byCnt;   //显示格式 //分屏
	public TMTVideoMatrixScheme atMatrixScheme; //各通道的启用状态及音量
	
}
