/*
 * Holds a name and two ids, all package-private.
 */
package com.dallalix.kdv.mt.mtapi.bean;

public class TMTInfoApi extends TMtApi {
    String achname;
    int dwhid;
    int dwpid;
}
