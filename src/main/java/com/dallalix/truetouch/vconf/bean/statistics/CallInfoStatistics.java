/*
 * Collects one call's statistics: an overall bitrate string, audio send and receive figures, main
 * and second video figures in each direction, and integer encryption codes for each direction.
 */
package com.dallalix.truetouch.vconf.bean.statistics;

import android.content.Context;

import com.dallalix.truetouch.vconf.constant.EmEncryptArithmetic;
import com.pc.utils.StringUtils;

public class CallInfoStatistics {
    //会议码率
    public String callBitrate;
    //发送音频统计
    public TAudioStatistics sendAudio;
    //接收音频统计
    public TAudioStatistics recvAudio;

    //接收主视频统计
    public TVideoStatistics primoRecvVideo;
    //接收双视频统计
    public TVideoStatistics secondRecvVideo;

    //发送主视频统计
    public TVideoStatistics primoSendVideo;
    //发送双视频统计
    public TVideoStatistics secondSendVideo;

    //接收加密方式
    public int recvEncrypt;
    //发送加密方式
    public int sendEncrypt;

    
    /**
     * Turns the callBitrate string into an int through StringUtils.str2Int, with 0 passed as the
     * second argument.
     */
    public int getCallBitrate() {
    	return StringUtils.str2Int(callBitrate, 0);
    }
    
    /**
     * Does not read recvEncrypt or sendEncrypt itself: the caller passes the code to show.
     * EmEncryptArithmetic.getString returns an empty string when context is null.
     */
    public String getEncrypt(Context context, int encrypType){
    	return EmEncryptArithmetic.getString(encrypType,context);
    }
}
