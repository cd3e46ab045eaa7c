/*
 * Encoder settings for one codec component: resolution, mode, key-frame interval, quality bounds
 * per protocol and frame rates per resolution band. Each Min and Max pair forms a range, but
 * nothing here checks that Min is at most Max, or that dwH264IKeyInterval stays within 0 to 16.
 * Every int starts at 0 and every enum starts at null.
 */
package com.dallalix.kdv.mt.mtapi.bean;

import com.dallalix.truetouch.vconf.constant.EmCodecComponentIndex;
import com.dallalix.truetouch.vconf.constant.EmEncodeMode;
import com.dallalix.truetouch.vconf.constant.EmMtResolution;

public class TMTVideoEncoderParamCfg 
{
	public EmCodecComponentIndex emCodecIdx;		//输出编码器索引
	public EmMtResolution        emVideoRes;		// 视频编码分辨率
	public EmEncodeMode          emEncodeMode;		// 编码器编码模式
	public int        dwKeyFrameInterval;           //关键帧间隔
	public int 	dwQualMinValue;				//编码最高质量参数[Min,Max]
	public int 	dwQualMaxValue;
	public int 	dwH264QualMinValue;			//H.264协议最高质量参数[Min, Max]
	public int 	dwH264QualMaxValue;
	public int 	dwH264IKeyInterval;			//H.264协议：I帧间隔  [0,16]
	
	public int 	dwH265QualMinValue;			//H.265协议最高质量参数[Min, Max]
	public int 	dwH265QualMaxValue;
	public int 	dwH265IKeyInterval;			//H.265协议：I帧间隔

	public int 	dwFrameRateGT720p;			//分辨率大于720P的帧率
	public int 	dwFrameRate1080p;				//1080P的帧率
	public int 	dwFrameRate720p;				//720P的帧率
	public int 	dwFrameRateLT720p;			//分辨率小于720P的帧率
	
	
	public TMTVideoEncoderParamCfg() 
	{
		super();
	}
}
