package com.dallalix.kdv.mt.mtapi.bean;

/**
 * 节目放流信息
 */
public class TVodPrgDetailInfo extends TMtApi {

    /**
     * 节目在数组中的下标
     */
    public int dwPrgsInfoIndex;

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
    public String achPath;

    /**
     * 节目类型
     */
    public String achPrgType;

    /**
     * 节目名称
     */
    public String achPrgName;

    /**
     * 节目服务IP
     */
    public int dwIp;
}
