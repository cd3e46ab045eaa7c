/*
 * Public fields for one template's id, name, bitrate, resolution and duration, inheriting from
 * TMtApi.
 */
package com.dallalix.kdv.mt.mtapi.bean;

import com.dallalix.truetouch.vconf.constant.EmMtResolution;

public class TMTPerTemplateSimpleInfo extends TMtApi {
	
    public int dwTemplateid;
    public String achName;
	public int dwBitrate;
	public EmMtResolution emResolution;
	public int dwDuration;
}
