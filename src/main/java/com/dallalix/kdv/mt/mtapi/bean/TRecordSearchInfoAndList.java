/*
 * Bundles a recording search's criteria together with a call record list.
 */
package com.dallalix.kdv.mt.mtapi.bean;

public class TRecordSearchInfoAndList {
    public TMTRecordSearch tSearchInfo;
    public TMTCallRecordList tRecordList;
}
