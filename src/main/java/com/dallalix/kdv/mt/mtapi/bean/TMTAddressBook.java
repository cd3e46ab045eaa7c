/*
 * Six public String fields with no behaviour; TMTAddressBooks holds an array of these.
 */
package com.dallalix.kdv.mt.mtapi.bean;

public class TMTAddressBook {

    public String achId;
    
    public String achName;

    public String achE164;

    public String achExtNum;

    public String achEmail;

    public String achMobilePhone;
}
