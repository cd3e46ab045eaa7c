/*
 * Array of status entries together with a separate count held in a short.
 */
package com.dallalix.kdv.mt.mtapi.bean;

public class TMtAssVidStatusList {
    public TAssVidStatus[] arrTAssVidStatus;

    public short byCnt;
}
