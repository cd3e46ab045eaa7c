/*
 * Public-field holder for report data: time, version and CPU-type strings plus integer CPU,
 * memory, bandwidth and address values.
 */
package com.dallalix.kdv.mt.mtapi.bean;

public class TLogInReportData {
    public String achRptTime;
    public String achVer;
    public String achCpuType;
    public int dwCpuFreq;
    public int dwCoreNum;
    public int dwMemSize;
    public int dwUpBandWidth;
    public int dwDownBandWidth;
    public int dwIp;
    public int dwXapIp;
    public int dwDnsIp;
}
