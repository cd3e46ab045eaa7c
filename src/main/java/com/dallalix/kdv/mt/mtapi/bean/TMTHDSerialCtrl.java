/*
 * Serial line settings: parity, stop bits, control type, baud rate and data bits.
 */
package com.dallalix.kdv.mt.mtapi.bean;

import com.dallalix.truetouch.vconf.constant.EmHDParityCheck;
import com.dallalix.truetouch.vconf.constant.EmHDSerialType;
import com.dallalix.truetouch.vconf.constant.EmHDStopBits;

public class TMTHDSerialCtrl {
    public EmHDParityCheck emParityCheck; //奇偶校验
    public EmHDStopBits emStopBits;    //停止位
    public EmHDSerialType emSerialType;   //控制方式
    /**
     * Stored as a plain int; nothing here checks it against the listed rates.
     */
    public int dwBandRate;                //波特率    300//600//1200//2.4k//4.8k//9.6k//19.2k//38.4k//128k（百辉）
    public int dwByteSize;                // 数据位
}
