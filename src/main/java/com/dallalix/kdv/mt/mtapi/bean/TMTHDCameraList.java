/*
 * Holds a port count and one camera configuration.
 */
package com.dallalix.kdv.mt.mtapi.bean;

public class TMTHDCameraList {
    public short byCnt;//端口数
    public TMTHDCameraCfg atCameralist;//MTAPI_MAXNUM_DRVPORT_COUNT
}
