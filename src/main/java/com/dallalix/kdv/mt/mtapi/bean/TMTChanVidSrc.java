/*
 * Pairs a TMtId value with the EmBitStreamIndex of a channel.
 */
package com.dallalix.kdv.mt.mtapi.bean;

import com.dallalix.truetouch.vconf.constant.EmBitStreamIndex;

public class TMTChanVidSrc extends TMtApi{
    public TMtId tMtid;
    public EmBitStreamIndex emChanIdx;
}
