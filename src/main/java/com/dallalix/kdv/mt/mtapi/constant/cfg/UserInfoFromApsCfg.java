package com.dallalix.kdv.mt.mtapi.constant.cfg;

/**
 * The user's ids that APS hands out at login, as ConfigCtrl.GetUserInfoFromApsCfg writes them.
 */
public class UserInfoFromApsCfg {
    public String achJid;
    public String achMoid;
    public String achE164;
    public String achEmail;
    public String achXmppPwd;
}
