/*
 * One video format entry: codec format, resolution, frame rate, bit rate and H.264 profile. It
 * extends TMtApi and overrides none of its methods.
 */
package com.dallalix.kdv.mt.mtapi.bean;

import com.dallalix.truetouch.vconf.constant.EmH264Profile;
import com.dallalix.truetouch.vconf.constant.EmMtResolution;
import com.dallalix.truetouch.vconf.constant.EmVidFormat;

public class TMTVideoFormatList 
	extends TMtApi
{
	public EmVidFormat emVideoFormat;		// 视频格式
	public EmMtResolution emResolution;		// 视频分辨率
	public int   dwFrame;							// 帧率
	public int   dwRate;							// 码率（单位：kbps）
	public EmH264Profile emVideoProfile;		// h.264协议编码等级
	
	public TMTVideoFormatList() 
	{
		super();
	}
}
