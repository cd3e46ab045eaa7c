package com.dallalix.kdv.mt.mtapi.bean;

/**
 * TNetChangeReportData: P2P/网络穿越网络数据上报用户信息
 */
public class TNetChangeReportData {

    /**
     * 终端ip
     */
    public int dwIp;

    /**
     * 连接的穿越ip
     */
    public int dwXapIp;

    /**
     * 连接穿越的物理网节点上行可用带宽和，单位kbps,键盘侠上报0xffff,如果穿越且NAT检测成功,终端上报穿越上行可用带宽和
     */
    public int dwUpBandWidth;

    /**
     * 连接穿越的物理网节点下行可用带宽和,单位kbps, 键盘侠上报0xffff,如果穿越且NAT检测成功,终端上报穿越下行可用带宽和
     */
    public int dwDownBandWidth;

    /**
     * 终端dns
     */
    public int dwDnsIp;


    /**
     * 带宽收集开始时间(格式:2014-02-26 19:59:10)
     */
    public String achRptTime;

}
