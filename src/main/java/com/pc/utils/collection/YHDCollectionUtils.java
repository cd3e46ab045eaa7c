/*
 * Hands out a new NullCollection for removeAll to strip nulls.
 */
package com.pc.utils.collection;

import java.util.Collection;

/**
 * 集合工具
 */
public final class YHDCollectionUtils {

	private YHDCollectionUtils() {
	}

	/** 只含null的集合，供removeAll去掉null元素 */
	public static Collection<Object> nullCollection() {
		return new NullCollection();
	}
}
