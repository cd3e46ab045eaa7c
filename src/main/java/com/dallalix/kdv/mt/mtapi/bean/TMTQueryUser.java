/*
 * User numbers to query; dwUserNum is a separate field, not the array's length.
 */
package com.dallalix.kdv.mt.mtapi.bean;

public class TMTQueryUser {
    
    public int dwUserNum;
    public String[] aachUserNo;

}
