/*
 * Plain data holder for video encoding statistics: frame rate, average and current bitrate, packet
 * loss and errors.
 */
package com.dallalix.kdv.mt.mtapi.bean;

/***
 * 视频编码统计信息
 */
public class TMtVncVidEncStatis {
	public	short byVideoFrameRate;    		//视频帧率
	public	int dwAvrVideoBitRate;    		//视频平均码率(Kbps)
	public	int dwVideoBitRate;        		//视频码率(Kbps)
	public	int dwVideoPackLose;
	public	int dwVideoPackError;
}
