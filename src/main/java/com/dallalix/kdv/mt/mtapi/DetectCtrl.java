/*
 * Declares static native diagnostic commands for log export, bandwidth checking and packet
 * capture, each paired with an overload that takes a trailing int id, and each returning an int.
 */
package com.dallalix.kdv.mt.mtapi;

public class DetectCtrl {
	private DetectCtrl() {

	}

	public static void main(String[] args) {

	}

	/**
	 * 导出日志
	 * 
	 * @param FileName
	 *            文件路径
	 */
	public static native int DTExportLogReq(StringBuffer FileName);

	public static native int DTExportLogReq(StringBuffer FileName, int id);

	/**
	 * 网络带宽检测接口
	 */
	public static native int DTBandwidthCheckCmd(long DTBandwidthCfg);

	/**
	 * The bandwidth configuration is a long, so an int argument widens without a cast.
	 */
	public static native int DTBandwidthCheckCmd(long DTBandwidthCfg, int id);

	/**
	 * 开始抓包接口
	 */
	public static native int DTStartNetCaptureCmd();

	public static native int DTStartNetCaptureCmd(int id);

	/**
	 * 停止抓包接口
	 */
	public static native int DTStopNetCaptureCmd();

	public static native int DTStopNetCaptureCmd(int id);

	/**
	 * 导出抓包文件接口
	 */
	public static native int DTExportNetCaptureReq();

	public static native int DTExportNetCaptureReq(int id);

}
