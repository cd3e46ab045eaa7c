/*
 * A fixed one-element list holding only null, so removeAll with it drops every null from another
 * collection.
 */
package com.pc.utils.collection;

import java.util.AbstractList;

/**
 * 只含一个null元素的集合，用于 list.removeAll(new NullCollection()) 去掉所有null元素
 */
public class NullCollection extends AbstractList<Object> {

	@Override
	public Object get(int index) {
		if (index != 0) {
			throw new IndexOutOfBoundsException("Index: " + index);
		}
		return null;
	}

	@Override
	public int size() {
		return 1;
	}

	@Override
	public boolean contains(Object o) {
		// Answers directly, without walking the list.
		return o == null;
	}
}
