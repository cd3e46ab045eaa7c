/*
 * A company id with a count and an array of TMTRegion items.
 */
package com.dallalix.kdv.mt.mtapi.bean;

public class TMTRegions {
    
    public String achCompanyId;
    public int dwCount;
    public TMTRegion[] atItems;

}
