/*
 * Plain data holder for one video decoder's statistics: format, packet loss ratios and counts,
 * received frames, frame rate, bitrate, picture size, codec component id, whether decoding has
 * started and the H.264 profile.
 */
package com.dallalix.kdv.mt.mtapi.bean;

import com.dallalix.truetouch.vconf.constant.EmCodecComponentIndex;
import com.dallalix.truetouch.vconf.constant.EmH264Profile;
import com.dallalix.truetouch.vconf.constant.EmVidFormat;

public class TMtVidDecStatistic {
	// 视频格式
	public EmVidFormat emVidDecType;
	// 丢包率
	public int dwLostPackRatio;
	// 物理丢包率
	public int dwPhysicalLostPackRatio;
	// 丢包个数
	public int dwLostPacks;
	// 收到的帧数
	public int dwRcvFrames;
	// 帧率;
	public int dwFrameRate;
	// 码率
	public int dwDecBitrate;
	// 视频宽;
	public int dwVidWidth;
	// 视频高;
	public int dwVidHeight;
	// 编解码器Id
	public EmCodecComponentIndex emVidDecId;
	// 是否启用解码;
	public boolean bVideoDecStart;

	public EmH264Profile emVideoProfile;
}
