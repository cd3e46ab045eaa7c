/*
 * Pairs a TAddrBookGroupList with a TAddrBookRosterList in one container.
 */
package com.dallalix.kdv.mt.mtapi.bean;

public class TGroupAndRosterList  {
    public TAddrBookGroupList tGroupList;
    public TAddrBookRosterList tRosterList;
}
