package com.dallalix.kdv.mt.mtapi.constant.cfg;

/**
 * Address of the XNU (IM) server, as ConfigCtrl.GetXNUCfg writes it.
 */
public class XNUCfg {
    public long dwIp;
    public int dwPort;
}
