/*
 * Package-private settings for a public template. They cover bitrate, resolution, video, audio and
 * dual format lists with their counts, safety and meeting type, name, duration, public flag, mix
 * and dual modes, closed-meeting mode, satellite and encryption. This class shows no accessors, so
 * outside this package fields are reachable only through reflection.
 */
package com.dallalix.kdv.mt.mtapi.bean;

import com.dallalix.kdv.mt.mtapi.constant.EmClosedMeeting;
import com.dallalix.kdv.mt.mtapi.constant.EmMeetingSafeType;
import com.dallalix.truetouch.vconf.constant.EmEncryptArithmetic;
import com.dallalix.truetouch.vconf.constant.EmMtDualMode;
import com.dallalix.truetouch.vconf.constant.EmMtMixType;
import com.dallalix.truetouch.vconf.constant.EmMtOpenMode;
import com.dallalix.truetouch.vconf.constant.EmMtResolution;

import java.util.List;

public class TMTPubTemplate extends TMtApi {
    int dwBitrate;
    EmMtResolution emResolution;
    /**
     * dwVideoCount, dwAudioCount and dwDualCount are stored apart from their lists. Change each
     * count together with its list.
     */
    int dwVideoCount;
    List<TMTVideoFormatList> atVideoFormatList;
    int dwAudioCount;
    List<TMTAudioFormatList> atAudioFormatList;
    EmMtOpenMode emMeetingSafe;
    EmMeetingSafeType emMeetingType;
    String achName;
    int    dwDuration;
    boolean bPublicMeeting;
    EmMtMixType emMixMode;
    EmMtDualMode emDualMode;;
    int    dwDualCount;
    List<TMTDualFormatList> atDualFormatList;
    EmClosedMeeting emClosedMeeting;
    TMTCreateConfSatellite tSatellite;
    EmEncryptArithmetic emEncryptedType;
    String achEncryptedKey;

}
