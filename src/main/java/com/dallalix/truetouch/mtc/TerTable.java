package com.dallalix.truetouch.mtc;

/*
 * 与会成员对象<br/>
 */
public class TerTable {
	/*
	 * 与会成员的终端类型 1：E164 0：IP
	 */
	private short mTerType = 0;

	/*
	 * 与会成员IP地址
	 */
	private String mTerIp = "";

	/*
	 * 与会成员终端别名
	 */
	private String mTerAlias = "";

	public TerTable(short TerType, String TerIp, String TerAlias) {
		mTerType = TerType;
		mTerIp = TerIp;
		mTerAlias = TerAlias;
	}

	/**
	 * 构造函数简化<br/>
	 * 
	 * @param e164
	 *            ： E164别名
	 */
	public TerTable(String e164) {
		// A single string is treated as an E164 alias: the type is set to 1 and the IP is left
		// empty.
		this((short) 1, "", e164);
	}

	/**
	 * 获取与会地址类型 1：E164 0：IP
	 */
	public int getTerType() {
		// The stored short is widened to int here, while the setter takes a short.
		return mTerType;
	}

	/**
	 * 设置与会地址类型 1：E164 0：IP
	 */
	public void setTerType(short TerType) {
		this.mTerType = TerType;
	}

	/**
	 * 获取与会成员IP地址
	 */
	public String getTerIp() {
		return mTerIp;
	}

	/**
	 * 设置与会成员IP地址
	 */
	public void setTerIp(String TerIp) {
		this.mTerIp = TerIp;
	}

	/**
	 * 获取与会成员别名
	 */
	public String getTerAlias() {
		return mTerAlias;
	}

	/**
	 * 设置与会成员别名
	 */
	public void setTerAlias(String terAlias) {
		this.mTerAlias = terAlias;
	}

}
