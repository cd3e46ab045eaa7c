package com.dallalix.kdv.mt.mtapi.bean;

import com.dallalix.truetouch.vconf.constant.EmMtcType;

/**
 * TUserFullInfo：该类为登录用户全部信息
 */
public class TUserFullInfo {

    /**
     * 用户ID。
     */
    public int dwUserID;

    /**
     * 用户权限级别， Bit0:这比特位为 1 表示自己的权限，为 0 表示被高级禁制 Bit1:远程配置权限，为 1 表示有 Bit2:
     * 远程提升权限， 为 1 表示有 Bit16:本地配置权限， 为 1 表示有 Bit17: 本地提升权限，为 1 表示有。 其他的默认为 0
     */
    public int dwRights;

    /**
     * 用户名
     */
    public String achUsrName;

    /**
     * 用户密码
     */
    public String achUsrPwd;

    /**
     * 用户全称
     */
    public String achFullUsrName;

    /**
     * 用户描述
     */
    public String achUsrDesc;

    /**
     * EmMtcType 终端控制类型
     */
    public EmMtcType emCtrlType;
}
