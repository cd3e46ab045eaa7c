package com.dallalix.kdv.mt.mtapi.bean;

public class TMTDualRation {

    /**
     * Unset rates default to 0 and unset flags to false.
     */
    public boolean bSendAuto;    //是否自动发送双流速率
    public int dwAssSendRate;    //发送码率  bSendAuto为TRUE时有效
    public boolean bRcvAuto;    //是否自动接收双流速率
    public int dwAssRcvRate;    //接收码率  bRcvAuto为TRUE时有效

}
