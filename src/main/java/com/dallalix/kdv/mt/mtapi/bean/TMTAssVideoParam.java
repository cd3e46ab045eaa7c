/*
 * Groups a video format, a resolution and an int frame rate. This class registers no JSON adapters
 * for the two enum fields.
 */
package com.dallalix.kdv.mt.mtapi.bean;

import com.dallalix.truetouch.vconf.constant.EmMtResolution;
import com.dallalix.truetouch.vconf.constant.EmVidFormat;

public class TMTAssVideoParam {

    public EmVidFormat emVidForamt;
    public EmMtResolution emResolution;
    public int dwFrameRate;
    
}
