/*
 * Describes one conference member by name, account and account type.
 */
package com.dallalix.kdv.mt.mtapi.bean;

import com.dallalix.truetouch.vconf.constant.EmMtAddrType;

public class TMTCreateConfMember extends TMtApi {
    public String achName;
    public EmMtAddrType emAccountType;
    public String achAccount;
}
