/*
 * Camera setup: address, serial control type, video input port, model name and speed.
 */
package com.dallalix.kdv.mt.mtapi.bean;

import com.dallalix.truetouch.vconf.constant.EmHDSerialType;
import com.dallalix.truetouch.vconf.constant.EmMtVideoPort;

public class TMTHDCameraCfg {
    public int dwAddress;                //地址位
    public EmHDSerialType emSerialType; //控制方式，EmHDSerialType
    /**
     * Package-private, unlike the other fields, so code outside this package cannot set it
     * directly.
     */
    EmMtVideoPort emVideoPortIndex;//视频输入端口，EmMtVideoPort
    public String achCameraTypeName;  //相机型号：如：采集“小”科酷
    public int dwSpeed;                  //速度
}
