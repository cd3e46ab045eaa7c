/*
 * Serial port types: RS-232, RS-422, RS-485 or infrared.
 */
package com.dallalix.truetouch.vconf.constant;

/* 串口参数枚举类型 */
public enum EmHDSerialType {
    emRS232,
    emRS422,
    emRS485,
    emSerialInfrared
}
