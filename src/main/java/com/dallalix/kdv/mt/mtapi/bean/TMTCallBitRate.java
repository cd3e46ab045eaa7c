/*
 * Holds a single public int field and has no behaviour.
 */
package com.dallalix.kdv.mt.mtapi.bean;

public class TMTCallBitRate {
    
    public int adwRate;

}
