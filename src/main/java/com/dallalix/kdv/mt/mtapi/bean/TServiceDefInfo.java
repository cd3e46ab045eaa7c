/*
 * Defines a managed service by its alias, an index, the path of its start function and its start
 * mode. It also names its install and uninstall functions.
 */
package com.dallalix.kdv.mt.mtapi.bean;

import com.dallalix.kdv.mt.mtapi.constant.EmMtSysStartMod;

public class TServiceDefInfo {

    /**
     * 服务别名 short
     */
    public String achSysalias;

    public int dwIndex;

    /**
     * 服务起始函数所在路径
     */
    public String achPath;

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

}
