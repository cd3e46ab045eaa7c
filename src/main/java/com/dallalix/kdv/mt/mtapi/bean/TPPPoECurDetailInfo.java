package com.dallalix.kdv.mt.mtapi.bean;

import com.dallalix.kdv.mt.mtapi.constant.EmPPPoELinkErrReason;
import com.dallalix.kdv.mt.mtapi.constant.EmPPPoELinkState;

/**
 * TPPPoECurDetailInfo：PPPoE 当前详细信息（拨号中，连接中，错误）
 */
public class TPPPoECurDetailInfo {

    /**
     * 状态
     */
    public EmPPPoELinkState emState;

    /**
     * 错误原因
     */
    public EmPPPoELinkErrReason emReason;

    /**
     * Ip
     */
    public int dwIp;

    /**
     * 子网掩码
     */
    public int dwMask;

    /**
     * 网关地址
     */
    public int dwGateway;

    /**
     * 主DNS地址
     */
    public int dwDns;

    /**
     * 备DNS地址
     */
    public int dwDnsBackup;
}
