/*
 * Plain holder naming the codec component used by one audio mixer.
 */
package com.dallalix.kdv.mt.mtapi.bean;

import com.dallalix.truetouch.vconf.constant.EmCodecComponentIndex;

public class TMtAudMixStatistic {

    public EmCodecComponentIndex emAudMixId;
}
