/*
 * A count plus a TMTAddressBook array; nothing checks the count against the array's length.
 */
package com.dallalix.kdv.mt.mtapi.bean;

public class TMTAddressBooks {
    
    public int dwAddressNum;
    
    public TMTAddressBook[] atAddress;
}
