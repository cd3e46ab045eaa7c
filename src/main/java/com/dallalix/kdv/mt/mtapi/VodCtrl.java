/*
 * Declares static native entry points, bodied in native code via JNI, for video-on-demand playback
 * control and recording-server queries. Each plain method has a counterpart taking an extra int
 * named vir. Requests and commands return an int, while the play-info getters return a String. The
 * private constructor keeps the class from being instantiated.
 */
package com.dallalix.kdv.mt.mtapi;

public class VodCtrl {
	private VodCtrl(){}

	public static native int VodGetVodInfoReq(int nBequestType);
	/*
	 camera:点名摄像头
	 */
	public static native int VodStartPlayVodCmd(StringBuffer camera);
	public static native int VodStopPlayVodCmd(int eid);
	/**
	 * Type comes before speed, and both are plain ints, so the compiler cannot catch a swapped
	 * pair.
	 */
	public static native int VodChangeVodSpeedCmd(int nType ,int speend);
	public static native int VodResumePlayVodCmd(int eid);
	public static native int VodPausePlayVodCmd(int eid);
	public static native int VodChangeVodProcessCmd(int eid,int process);


	public static native int VodVrsLoginCmd(StringBuffer vrsaddr);
	public static native int VodGetVodStreamInfoReq(int vrsHanle,int  iSessid);

	public static native int VodGetRunVodInfoReq();

	public static native int VodStartPlayVodStreamCmd(int iVodEid, int iVodid);
	public static native int VodStopPlayVodStreamCmd(int iVodEid, int iVodid);

	public static native int VodVrsGetFolderInfoCmd();

	public static native int VodVrsGetPrgsInfoCmd(StringBuffer attr);

	public static native int VodVrsGetRoomListInfoCmd();

	public static native int VodVrsGetReserveRoomListInfoCmd();

	/**
	 * Unlike every other vir overload, vir comes first here and the request type second; swapping
	 * them still compiles because both are int.
	 */
	public static native int VodGetVodInfoReq(int vir, int nBequestType);
	public static native int VodStartPlayVodCmd(StringBuffer camera, int vir);
	public static native int VodStopPlayVodCmd(int eid, int vir);
	public static native int VodChangeVodSpeedCmd(int nType ,int speend,int vir);
	public static native int VodResumePlayVodCmd(int eid,int vir);
	public static native int VodPausePlayVodCmd(int eid,int vir);
	public static native int VodChangeVodProcessCmd(int eid,int process,int vir);


	public static native int VodVrsLoginCmd(StringBuffer vrsaddr,int vir);
	public static native int VodGetVodStreamInfoReq(int vrsHanle, int  iSessid, int vir);

	public static native int VodGetRunVodInfoReq(int vir);

	public static native int VodStartPlayVodStreamCmd(int iVodEid, int iVodid,int vir);
	public static native int VodStopPlayVodStreamCmd(int iVodEid, int iVodid,int vir);

	public static native int VodVrsGetFolderInfoCmd(int vir);

	public static native int VodVrsGetPrgsInfoCmd(StringBuffer attr, int vir);

	public static native int VodVrsGetRoomListInfoCmd(int vir);

	public static native int VodVrsGetReserveRoomListInfoCmd(int vir);

	/**
	 * These getters return a String directly, unlike the int-returning requests and commands.
	 */
	public static native String VodGetVodPlayInfo();
	public static native String VodGetRuningMultVodPlayInfo();
	public static native String VodGetVodPlayInfo(int vir);
	public static native String VodGetRuningMultVodPlayInfo(int vir);
	public static void main(String[] args) {
	}

}
