/*
 * Pairs a count field with an array of TImSn entries; the count is stored apart from the array
 * length.
 */
package com.dallalix.kdv.mt.mtapi.bean;

/**
 * 批量删除联系人列表
 */
public class TBatchDelContacts {
	
	public int dwCount;
    public TImSn[] atBatchContacts;
    
}
