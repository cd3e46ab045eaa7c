/*
 * Per-program detail: the server address as an int, the id, position, duration and size, and the
 * relative path, type and name as strings.
 */
package com.dallalix.kdv.mt.mtapi.bean;

public class TVodPrgDetail {

    /**
     * 节目服务IP
     */
    public int dwIp;

    /**
     * 节目Id
     */
    public int dwPrgId;

    /**
     * 节目位置
     */
    public int dwPrgIndex;

    /**
     * 节目时长
     */
    public int dwPrgDuration;

    /**
     * 节目大小
     */
    public int dwPrgSize;

    /**
     * 节目相对路径
     */
    public String achRelativePath;

    /**
     * 节目类型
     */
    public String achPrgType;

    /**
     * 节目名称
     */
    public String achPrgName;

}
