package com.dallalix.kdv.mt.mtapi.bean;

import com.dallalix.kdv.mt.mtapi.constant.EmMtSysStartMod;

/**
 * 服务设置信息
 */
public class TStartUpServiceInfo {

    /**
     * 服务别名 short
     */
    public String achSysalias;

    /**
     * 启动模式
     */
    public EmMtSysStartMod emStartmod;

    /**
     * 安装函数 short
     */
    public String achSrtfuncname;

    /**
     * 卸载函数 short
     */
    public String achEndfuncname;

    /**
     * 服务运行路径
     */
    public String achPath;

    /**
     * 服务应用层ID
     */
    public int dwMtAid;

}
