/*
 * Terminal kinds carrying the codes 0, 1, 2 and 10 in value; the ordinal of EmMt_Type_Other is 3,
 * not 10.
 */
package com.dallalix.truetouch.vconf.constant;

/**
 * 终端类型
 *
 */
public enum EmMtType {
	EmMt_Type_Mt(0),//代表版式终端
	EmMt_Type_PHONE(1),//代表电话终端
	EmMt_Type_SATD(2),//代表数字卫星终端pcmt
	EmMt_Type_Other(10);//代表其他类型的终端，预留
	
	public int value;
	private EmMtType(int value)
	{
		this.value = value;
	}
}
