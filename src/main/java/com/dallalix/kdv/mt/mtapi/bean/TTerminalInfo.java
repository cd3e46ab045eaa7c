package com.dallalix.kdv.mt.mtapi.bean;

import com.dallalix.truetouch.mtc.constant.EmMtModel;

/**
 * 测试终端所需信息
 */
public class TTerminalInfo {

    /**
     * 硬件结构版本
     */
    public String achHardwareVer;

    /**
     * 软件结构版本
     */
    public String achSoftwareVer;

    /**
     * FPGA版本
     */
    public String achFPGAVer;

    /**
     * CPLD版本
     */
    public String achCPLDVer;

    /**
     * OEM 扩展信息Mcu
     */
    public String achOEMName;

    /**
     * mtModel
     */
    public EmMtModel emMtModel;

    /**
     * 产品序列号
     */
    public String achSerialNum;

    /**
     * 入网名称
     */
    public String achTypeName;

}
