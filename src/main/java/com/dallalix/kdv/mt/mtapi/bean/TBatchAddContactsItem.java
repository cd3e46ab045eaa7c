/*
 * One batch-add contact entry holding member type, member number, mark name and bit rate.
 */
package com.dallalix.kdv.mt.mtapi.bean;

import com.dallalix.kdv.mt.mtapi.constant.EmMtMemberType;

public class TBatchAddContactsItem  {
    
    public EmMtMemberType emMemberType;
    public String achMemberNO;
    public String achMarkName;
    public int wBitRate;
    
}
