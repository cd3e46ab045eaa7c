/*
 * Satellite settings; only bEnable is public, the rest are package-private.
 */
package com.dallalix.kdv.mt.mtapi.bean;

public class TMTCreateConfSatellite extends TMtApi {
    public boolean bEnable;
    String achMulticastAddr;
    int dwPort;
    int dwReturnNum;
}
