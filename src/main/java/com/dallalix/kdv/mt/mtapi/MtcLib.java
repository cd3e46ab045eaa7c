package com.dallalix.kdv.mt.mtapi;

/**
 * Static JNI entry points that start and quit the MT control library, manage its sessions to
 * conference terminals and register the callback through which every answer returns.
 */
public class MtcLib {
	/**
	 * Holds only static natives, so it is never instantiated.
	 */
	private MtcLib() {
	}

	public static native int Start(boolean bLog);

	public static native int Quit();

	public static native int Connect(StringBuffer sessionId, StringBuffer ip, int port, StringBuffer usrName, StringBuffer pwd);

	public static native int DisConnect(int sessionId);

	public static native int GetSessionByIp(StringBuffer mtIp);

	public static native int GetSessionByIdx(int nIdx);

	public static native int GetMaxSessionCnt();

	public static native int GetUsedSessionCnt();

	/**
	 * The library keeps the callback and hands it each answer as MtApi JSON.
	 */
	public static native int Setcallback(MyMtcCallback callback);

	public static native String GetDateTime();
}
