package com.dallalix.kdv.mt.mtapi.bean;

/**
 * The IP address is held as an int, not as text.
 */
public class TMTNat {
	/**
	 * ip 地址
	 */
	public int dwIp;
	/**
	 * true -- 启用 false -- 禁用
	 */
	public boolean bEnable;
}
