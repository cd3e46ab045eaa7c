/*
 * Stores a key as a declared length and a short array of key values.
 */
package com.dallalix.kdv.mt.mtapi.bean;

public class TEncryptKey {
	public short byLen; //秘钥长度，从1-16字节
	public short[] abyKey; //秘钥真实数据
}
