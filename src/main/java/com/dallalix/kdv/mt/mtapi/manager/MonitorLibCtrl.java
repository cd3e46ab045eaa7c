/*
 * Forwards media monitoring commands to MonitorCtrl: auxiliary video, stream broadcast and relay,
 * local recording, picture-in-picture, fast update, logo overlay and call capabilities. Enum
 * arguments travel as their ordinal() positions, and TNetAddr values or arrays travel as Gson JSON
 * in StringBuffers. The methods that take plain ints expect callers to pass those same ordinal
 * numbers. The logo command also records its flag in VConferenceManager.mIsLogoVisible.
 */
package com.dallalix.kdv.mt.mtapi.manager;

import com.google.gson.Gson;
import com.dallalix.kdv.mt.mtapi.MonitorCtrl;
import com.dallalix.kdv.mt.mtapi.bean.TNetAddr;
import com.dallalix.truetouch.vconf.constant.EmCodecComponent;
import com.dallalix.truetouch.vconf.constant.EmCodecComponentIndex;
import com.dallalix.truetouch.vconf.constant.EmConfProtocol;
import com.dallalix.truetouch.vconf.manager.VConferenceManager;
import com.pc.utils.log.PcTrace;

@SuppressWarnings("all")
public class MonitorLibCtrl {
	
	/**
	 * 视频辅流 停/开
	 * @param bStart 是否开启
	 */
	public static int videoAssStreamCmd(boolean bStart) 
	{
		return MonitorCtrl.VideoAssStreamCmd( bStart);
	}


	

	
	//发送数据包
	public static int startStreamBroadcastCmd(EmCodecComponent nCodecType, EmCodecComponentIndex nCodecIdx, TNetAddr strRtpAddr, TNetAddr strRtcpAddr) 
	{
		
			// Only the enum position reaches MonitorCtrl, so reordering the EmCodecComponent or
			// EmCodecComponentIndex constants changes which codec is addressed. A null enum throws
			// NullPointerException here.
			int codecTypeOrdinal = nCodecType.ordinal();
			int codecIdxOrdinal = nCodecIdx.ordinal();
			// Each address is sent as its own JSON object, and Gson turns a null address into the
			// text null.
			return MonitorCtrl.StartStreamBroadcastCmd(codecTypeOrdinal, codecIdxOrdinal, new StringBuffer(new Gson().toJson(strRtpAddr)), new StringBuffer(new Gson().toJson(strRtcpAddr)));
	}
	
	//停止发送数据包
	public static int stopStreamBroadcastCmd(int nCodecType, int nCodecIdx) 
	{
			// This takes raw ints, so the caller must pass the same ordinal() values that the
			// matching start call derived from its enums.
			return MonitorCtrl.StopStreamBroadcastCmd(nCodecType, nCodecIdx);
	}
	
	//启动码流转发
	public static int startStreamTransCmd(EmCodecComponent nCodecType, EmCodecComponentIndex nCodecIdx, TNetAddr[] strRtpRtcpAddr) 
	{
		// The whole address array goes as one JSON array, so two TNetAddr entries become a
		// two-element list.
		return MonitorCtrl.StartStreamTransCmd( nCodecType.ordinal(),  nCodecIdx.ordinal(), new StringBuffer(new Gson().toJson(strRtpRtcpAddr)));
	}
	
	//停止码流转发
	public static int stopStreamTransCmd(EmCodecComponent nCodecType, EmCodecComponentIndex nCodecIdx, TNetAddr[] strRtpRtcpAddr) 
	{
		return MonitorCtrl.StopStreamTransCmd( nCodecType.ordinal(),  nCodecIdx.ordinal(), new StringBuffer(new Gson().toJson(strRtpRtcpAddr)));
	}
	
	//本地录像
	public static int startRecoderCmd(EmCodecComponent nCodecType, EmCodecComponentIndex nCodecIdx, TNetAddr[] strRtpRtcpAddr) 
	{
		return MonitorCtrl.StartRecoderCmd( nCodecType.ordinal(),  nCodecIdx.ordinal(), new StringBuffer(new Gson().toJson(strRtpRtcpAddr)));
	}
	
	//关闭本地录像
	public static int stopRecoderCmd(EmCodecComponent nCodecType, EmCodecComponentIndex nCodecIdx, TNetAddr[] strRtpRtcpAddr) 
	{
		return MonitorCtrl.StopRecoderCmd( nCodecType.ordinal(),  nCodecIdx.ordinal(), new StringBuffer(new Gson().toJson(strRtpRtcpAddr)));
	}
	

	//获取传输媒体参数
	public static int getMonitorParamCmd(int nCodecType, int nCodecIdx) 
	{
		return MonitorCtrl.GetMonitorParamCmd(nCodecType, nCodecIdx);
	}
	
	//发送FastUpdata
	public static int sendFastUpdateCmd(int nCodecType, int nCodecIdx) 
	{
		return MonitorCtrl.SendFastUpdateCmd(nCodecType, nCodecIdx);
	}
	
	//pip位置切换
	public static int movePIPCmd() 
	{
		return MonitorCtrl.MovePIPCmd();
	}
	
	//画中画切换
	public static int switchPIPCmd() 
	{
		return MonitorCtrl.SwitchPIPCmd();
	}
	
	//统计 是否有丢包
	public static boolean isStreamLostPack() 
	{
		  boolean ret;
		  ret = MonitorCtrl.IsStreamLostPack();
		  return ret;
	}
	
	public static String getStremParamList() {
		  return MonitorCtrl.GetStremParamList();
	}
	
	public static int setMobilAddLogoIntoEncParamCmd(boolean bAddIntoStream, String strLogoParam)
	{
		// The visibility flag is stored before the native call and stays set even if that call
		// fails.
		VConferenceManager.mIsLogoVisible = bAddIntoStream;
		PcTrace.p("bAddIntoStream: "+bAddIntoStream+"===SetMobilAddLogoIntoEncParamCmd: " + strLogoParam);
		 return MonitorCtrl.SetMobilAddLogoIntoEncParamCmd(bAddIntoStream, new StringBuffer(strLogoParam));
	}
	
	//设置会议能力
	public static int setCallCapCmd(String strSendCallCap, String strRecvCallCap) 
	{
		// A null String throws NullPointerException here, so the null handling below only helps
		// callers of the StringBuffer overload.
		return setCallCapCmd(new StringBuffer(strSendCallCap), new StringBuffer(strRecvCallCap));
	}
	
	//设置会议能力
	public static int setCallCapCmd(StringBuffer strSendCallCap, StringBuffer strRecvCallCap) 
	{
		if (strSendCallCap == null) 
		{
			strSendCallCap = new StringBuffer();
		}
		
		if (strRecvCallCap == null) 
		{
			strRecvCallCap = new StringBuffer();
		}
		// Copies of the buffers are sent, and the protocol is fixed to the em323 ordinal.
		// setCallCapPlusCmd, by contrast, passes its confProtocol through.
		return MonitorCtrl.SetCallCapCmd(new StringBuffer(strSendCallCap), new StringBuffer(strRecvCallCap), EmConfProtocol.em323.ordinal());
	}
	
	public static int setCallCapPlusCmd(int nSendMaxResolution,
			int nRecvMaxResolution, int confProtocol) {
		return MonitorCtrl.SetCallCapPlusCmd(nSendMaxResolution,
				nRecvMaxResolution, confProtocol);
	}
}
