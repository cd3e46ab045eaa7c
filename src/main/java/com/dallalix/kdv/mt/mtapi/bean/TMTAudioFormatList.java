/*
 * Pairs an audio format with an AAC channel enum. The class extends TMtApi but declares no JSON
 * adapters or overrides of its own.
 */
package com.dallalix.kdv.mt.mtapi.bean;

import com.dallalix.truetouch.vconf.constant.EmAacChnlNum;
import com.dallalix.truetouch.vconf.constant.EmAudFormat;

public class TMTAudioFormatList extends TMtApi {

    public EmAudFormat emAudioFormat;
    public EmAacChnlNum emAaccnnlNum;
    
}
