/*
 * Pairs the main microphone and line-in port settings.
 */
package com.dallalix.kdv.mt.mtapi.bean;

public class TMTHDAudInPortList {
    public TMTHDAudInPort tPriMicPortList;//主话筒端口类型
    public TMTHDAudInPort tLineInPortList;//Line输入端口类型
}
