/*
 * Names a destination group serial plus a counted array of TImSn entries.
 */
package com.dallalix.kdv.mt.mtapi.bean;

/**
 * 批量移动联系人列表
 */
public class TBatchMoveContacts  {
    
	public int dwCount;
    public String achDestGroupSn;
    public TImSn[] atBatchContacts;
    
}
