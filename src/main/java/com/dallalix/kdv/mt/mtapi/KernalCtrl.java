package com.dallalix.kdv.mt.mtapi;

/**
 * Static JNI entry points that start and stop the terminal kernel.
 */
public class KernalCtrl {
	/**
	 * Holds only static natives, so it is never instantiated.
	 */
	private KernalCtrl() {
	}

	/**
	 * Sets the directory under which the kernel keeps its configuration and media libraries; set
	 * before mtStart.
	 */
	public static native int SetSysWorkPathPrefix(String path);

	public static native int mtStart();

	public static native int mtStop();

	public static native int disableLogclient();
}
