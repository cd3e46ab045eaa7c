/*
 * Plain holder for frame-rate strings, sent and received, for the main and the second video
 * streams.
 */
package com.dallalix.truetouch.vconf.bean.statistics;

public class CallInfoFrameRate {
    //主发送帧率
    public String priomEncFrame;
    //主接收帧率
    public String priomDecFrame;

    //双发送帧率
    public String secondEncFrame;
    //双接收帧率
    public String secondDecFrame;
}
