package com.dallalix.kdv.mt.mtapi;

/**
 * Static JNI entry points for media streams: dual stream, stream broadcast and forwarding, local
 * recording, picture-in-picture, logo and call capabilities. Codec type and index go as ints
 * (the ordinals of EmCodecComponent and EmCodecComponentIndex), addresses as TNetAddr JSON.
 */
public class MonitorCtrl {
	/**
	 * Holds only static natives, so it is never instantiated.
	 */
	private MonitorCtrl() {
	}

	public static native int VideoAssStreamCmd(boolean bStart);

	public static native int StartStreamBroadcastCmd(int nCodecType, int nCodecIdx, StringBuffer strRtpAddr, StringBuffer strRtcpAddr);

	public static native int StopStreamBroadcastCmd(int nCodecType, int nCodecIdx);

	public static native int StartStreamTransCmd(int nCodecType, int nCodecIdx, StringBuffer strRtpRtcpAddr);

	public static native int StopStreamTransCmd(int nCodecType, int nCodecIdx, StringBuffer strRtpRtcpAddr);

	public static native int StartRecoderCmd(int nCodecType, int nCodecIdx, StringBuffer strRtpRtcpAddr);

	public static native int StopRecoderCmd(int nCodecType, int nCodecIdx, StringBuffer strRtpRtcpAddr);

	public static native int GetMonitorParamCmd(int nCodecType, int nCodecIdx);

	public static native int SendFastUpdateCmd(int nCodecType, int nCodecIdx);

	public static native int MovePIPCmd();

	public static native int SwitchPIPCmd();

	public static native boolean IsStreamLostPack();

	public static native String GetStremParamList();

	public static native int SetMobilAddLogoIntoEncParamCmd(boolean bAddIntoStream, StringBuffer strLogoParam);

	public static native int SetCallCapCmd(StringBuffer strSendCallCap, StringBuffer strRecvCallCap, int confProtocol);

	public static native int SetCallCapPlusCmd(int nSendMaxResolution, int nRecvMaxResolution, int confProtocol);
}
