/*
 * Holds an audio input port count and one port type value.
 */
package com.dallalix.kdv.mt.mtapi.bean;

import com.dallalix.truetouch.vconf.constant.EmHDAudPortIn;

public class TMTHDAudInPort {
    public short byCnt;                    //音频输入端口个数
    public EmHDAudPortIn aemAudInPortList;//MTAPI_MAXNUM_DRVPORT_COUNT
}
