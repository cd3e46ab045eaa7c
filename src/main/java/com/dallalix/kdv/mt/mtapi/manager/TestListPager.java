/*
 * Standalone entry point that only prints a fixed paging message.
 */
package com.dallalix.kdv.mt.mtapi.manager;

/**
 * 测试列表分页
 */
public class TestListPager {
	public static void main(String args[]) {
		System.out.println("分页页数 0");
	}
}
