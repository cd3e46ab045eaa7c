/*
 * Builds a hash code step by step: it starts at 17 and each appended value v gives h*37 + v, with
 * int overflow wrapping; e.g. appendInt(1).appendInt(2) gives 630, then 23312.
 */
package com.pc.utils;

/**
 * 逐项累加hashCode：HashCodeHelper.getInstance().appendObj(a).appendInt(b).getHashCode()
 */
public class HashCodeHelper {

	private static final int MULTIPLIER = 37;

	private int hashCode = 17;

	private HashCodeHelper() {
	}

	/** 每次返回新的实例，各自从同一初值开始累加 */
	public static HashCodeHelper getInstance() {
		return new HashCodeHelper();
	}

	public HashCodeHelper appendInt(int value) {
		hashCode = hashCode * MULTIPLIER + value;
		return this;
	}

	/** null计为0 */
	public HashCodeHelper appendObj(Object value) {
		return appendInt(value == null ? 0 : value.hashCode());
	}

	public int getHashCode() {
		return hashCode;
	}
}
