/*
 * Declares native terminal-control commands as static methods of a class that cannot be
 * instantiated: sleep, wake, reboot, reset, and the upgrade check, download, start and cancel
 * steps. Each has a second overload taking a trailing int msgId. The Java side keeps no state and
 * returns the native result unchanged.
 */
package com.dallalix.kdv.mt.mtapi;

public class MtEntityCtrl {
	private MtEntityCtrl(){
	}

	/**
	 * 终端休眠
	 */
	public static native int MTSleepCmd();
	public static native int MTSleepCmd(int msgId);

	/**
	 * 终端唤醒
	 */
	public static native int MTWakeupCmd();
	public static native int MTWakeupCmd(int msgId);

	/**
	 * 终端休眠状态
	 * @return 返回休眠true 未休眠false
	 */
	public static native boolean MTIsSleeped();
	/**
	 * The only boolean results in this class; every other method returns int.
	 */
	public static native boolean MTIsSleeped(int msgId);

	/**
	 * 获取剩余休眠时间
	 */
	public static native int MTGetSleepReaminTime();
	public static native int MTGetSleepReaminTime(int msgId);

	/**
	 * 重启终端
	 */
	public static native int MTRebootCmd();
	public static native int MTRebootCmd(int msgId);

	/**
	 * 发起检查升级请求
	 * @param intent 请求的数据源包
	 */
	public static native int MTCheckUpgradeCmd(StringBuffer intent);
	public static native int MTCheckUpgradeCmd(StringBuffer intent, int msgId);
	/**
	 * 发送升级请求
	 */
	public static native int MTStartUpgradeCmd();
	public static native int MTStartUpgradeCmd(int msgId);

	/**
	 * 取消升级请求
	 */
	public static native int MTCancelUpgradeCmd();
	public static native int MTCancelUpgradeCmd(int msgId);

	/**
	 * 下载升级包请求
	 */
	public static native int MTStartDownloadUpgradeFileCmd(StringBuffer path, int type);
	/**
	 * Carries a path and an int type together; the msgId form appends its extra int after them.
	 */
	public static native int MTStartDownloadUpgradeFileCmd(StringBuffer path, int type, int msgId);
	/**
	 * 取消下载升级包
	 */
	public static native int MTCancelDownloadUpgradeFileCmd();
	public static native int MTCancelDownloadUpgradeFileCmd(int msgId);

	/**
	 * 重置终端
	 */
	public static native int MTResetCmd();
	public static native int MTResetCmd(int msgId);

	public static void main(String[] args) {
	}
}
