/*
 * Describes an available upgrade by server IP text, a level, a version string and an OEM string.
 */
package com.dallalix.kdv.mt.mtapi.bean;

/**
 * 新升级版本信息
 */
public class TNewUpgradeVersion {
    public String achSusIp;
    public int dwLevel;
    public String achVer;
    public String achOemStr;
}
