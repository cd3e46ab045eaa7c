/*
 * Declares static native entry points, implemented in native code via JNI, for assistant video
 * status, sending a PC assistant stream, an encoder statistics command and the stream channel
 * parameter. Every method has an overload with an extra int.
 */
package com.dallalix.kdv.mt.mtapi;

public class VncCtrl {
	private  VncCtrl(){}
	/**
	 * Unlike the send-side request, this receive-side request returns a String rather than an int,
	 * so callers must handle its result as text.
	 */
	public static native String VNCGetAssRcvVidStatusReq();
	public static native String VNCGetAssRcvVidStatus();
	
	
	public static native String VNCGetAssRcvVidStatusReq(int pcNofify);
	public static native String VNCGetAssRcvVidStatus(int pcNofify);
	
	
	public static native int VNCGetAssSndVidStatusReq();
	public static native String VNCGetAssSndVidStatus();
	
	
	public static native int VNCGetAssSndVidStatusReq(int pcNofify);
	public static native String VNCGetAssSndVidStatus(int pcNofify);
	
	/**
	 * bIsOpen is passed unchanged together with the address buffer; the Java side does not check
	 * the address text.
	 */
	public static native int VNCSndPcAssStreamReq(StringBuffer achDstIP, boolean bIsOpen);
	public static native int VNCSndPcAssStreamReq(StringBuffer achDstIP, boolean bIsOpen, int pcNofify);
	
	public static native int VNCSendPCEncStatisCmd(StringBuffer sessCookie);
	public static native int VNCSendPCEncStatisCmd(StringBuffer sessCookie, int pcNofify);
	
	public static native String VNCGetPcAssStreamChanParam();
	public static native String VNCGetPcAssStreamChanParam(int pcNofify);

	
	public static void main(String[] args) {
	}

}
