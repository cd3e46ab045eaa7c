/*
 * Declares static native device diagnostics: int-returning commands start loopback, colour-bar and
 * audio power tests, and audio power levels are read back as String. Each call has an overload
 * that adds a trailing int id.
 */
package com.dallalix.kdv.mt.mtapi;

public class DeviceInfoCtrl {
	private DeviceInfoCtrl() {

	}

	public static void main(String[] args) {

	}

	/**
	 * 环回测试
	 */
	public static native int DiagnoseLoopBackTestCmd(boolean bIsUITest);

	public static native int DiagnoseLoopBackTestCmd(boolean bIsUITest, int id);

	/**
	 * 彩条测试
	 */
	public static native int DiagnoseRibbonTestCmd(boolean bTrue);

	public static native int DiagnoseRibbonTestCmd(boolean bTrue, int id);

	/**
	 * 音频输入功率测试
	 */
	public static native int DiagnoseAudioInPowerTestCmd(int nType, boolean bTrue);

	/**
	 * nType and the boolean are passed unchecked, so their allowed values are set by native code.
	 */
	public static native int DiagnoseAudioInPowerTestCmd(int nType, boolean bTrue, int id);

	/**
	 * 音频输出功率测试
	 */
	public static native int DiagnoseAudioOutPowerTestCmd(int nType, boolean bTrue);

	public static native int DiagnoseAudioOutPowerTestCmd(int nType, boolean bTrue, int id);

	/**
	 * 获取音频输出功率
	 */
	public static native String DiagnoseGetAudioOutPower();

	/**
	 * Returns a String rather than a status int, so the result is text produced by native code.
	 */
	public static native String DiagnoseGetAudioOutPower(int id);

	/**
	 * 获取音频输入功率
	 */
	public static native String DiagnoseGetAudioInPower();

	public static native String DiagnoseGetAudioInPower(int id);
}
