/*
 * Public fields for one template entry; emResolution is encoded by its value field through
 * TMTPubTemplateList's adapters.
 */
package com.dallalix.kdv.mt.mtapi.bean;

import com.dallalix.truetouch.vconf.constant.EmMtResolution;

public class TMTPubTemplateSimpleInfo extends TMtApi  {

    public String achName;
    public String achTemplateKey;
    public int dwBitrate;
    public int dwDuration;
    public EmMtResolution emResolution;
}
