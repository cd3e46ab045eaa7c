/*
 * Pairs a call record to look for with the search method to use.
 */
package com.dallalix.kdv.mt.mtapi.bean;

import com.dallalix.kdv.mt.mtapi.constant.EmMtRecordSearchType;

public class TMTRecordSearch {
    
    public TMTCallRecord tRecord; //要查找的记录
    
    public EmMtRecordSearchType emType; //查找方式

}
