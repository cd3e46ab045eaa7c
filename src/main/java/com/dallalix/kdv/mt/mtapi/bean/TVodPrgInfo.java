package com.dallalix.kdv.mt.mtapi.bean;

/**
 * Times and total size are int here but long in TVodPrgBaseInfo. atPrgDetail is a single object,
 * even though byCnt counts resolutions.
 */
public class TVodPrgInfo {
    /**
     * 节目Id
     */
    public int dwPrgId;

    /**
     * 节目别名
     */
    public String achPrgAlias;
    /**
     * 创建时间
     */
    public int dwCreateTime;
    /**
     * 发布时间
     */
    public int dwIssueTime;
    /**
     * 总大小 byte
     */
    public int dwPrgAllSize;
    /**
     * 节目总时间 -s
     */
    public int dwPrgAllDuration;
    /**
     * 节目状态 运营中OR 停运
     */
    public int dwPrgState;
    /**
     * 节目描述
     */
    public String achPrgDesc;
    /**
     * 当前分辨率数目
     */
    public short byCnt;
    /**
     * 当前所有分辨率信息
     */
    public TVodPrgDetail atPrgDetail;
}
