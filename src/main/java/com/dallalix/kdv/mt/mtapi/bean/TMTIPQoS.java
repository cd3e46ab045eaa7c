/*
 * QoS choice: the mode in emType decides which of the two parameter sets applies.
 */
package com.dallalix.kdv.mt.mtapi.bean;

import com.dallalix.truetouch.vconf.constant.EmQoS;
import com.dallalix.truetouch.vconf.constant.EmTOS;

/**
 * Qos模式
 */
public class TMTIPQoS {
    public EmQoS emType;    //值为emQos   emQosDschp模式D、I以外都把弹出tos的emTos=emDscp ：1-63
    public EmTOS emTos;
    public TMTQosParam tIpPrecedenceParam;//emQosPrecedence模式有效，具体取值因模式不同而不同
    public TMTQosParam tDiffServiceParam; //emQosDiffserv模式有效，具体取值因模式不同而不同
}
