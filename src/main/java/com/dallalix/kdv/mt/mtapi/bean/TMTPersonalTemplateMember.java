/*
 * Public-field subset of a personal template's settings, used as an element of
 * TMTPersonalTemplatesList. Each enum field here is converted by that list's custom Gson adapters:
 * emResolution by its value field, and every other enum by its ordinal.
 */
package com.dallalix.kdv.mt.mtapi.bean;

import com.dallalix.kdv.mt.mtapi.constant.EmClosedMeeting;
import com.dallalix.kdv.mt.mtapi.constant.EmMeetingSafeType;
import com.dallalix.kdv.mt.mtapi.constant.EmVideoQuality;
import com.dallalix.truetouch.vconf.constant.EmEncryptArithmetic;
import com.dallalix.truetouch.vconf.constant.EmMtDualMode;
import com.dallalix.truetouch.vconf.constant.EmMtOpenMode;
import com.dallalix.truetouch.vconf.constant.EmMtResolution;

public class TMTPersonalTemplateMember extends MtApi {
    public String achTemplateID;
    public EmMtResolution emResolution;
    public int dwBitrate;
    public int dwMaxJoinMt;
    /**
     * That list's builders set no naming policy, so Gson uses field names as JSON keys. Renaming a
     * field, including this spelling, changes the key that is read and written.
     */
    public EmVideoQuality emVidoQuality;
    public EmEncryptArithmetic emEncryptedtype;
    public String achEncryptedkey;
    public boolean bInitmute;
    public boolean bInitSilence;


    public EmClosedMeeting emCloseConf;
    public EmMeetingSafeType emMeetingtype;
    public EmMtOpenMode emSafeConf;
    public String achName;
    public int dwDuration;
    public boolean bPublicConf;
    public int dwOneReforming;
    public EmMtDualMode emDualmode;
    public boolean bVoiceActivityDetection;
}
