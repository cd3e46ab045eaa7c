package com.dallalix.kdv.mt.mtapi.bean;

import com.dallalix.truetouch.vconf.constant.EmCodecComponentIndex;
import com.dallalix.truetouch.vconf.constant.EmVidPort;

public class TMTCodecVidSrcInfo {
    public EmVidPort emVidPort;
    public EmCodecComponentIndex emCodecCpIndex;
}
