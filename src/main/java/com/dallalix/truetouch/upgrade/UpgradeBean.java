package com.dallalix.truetouch.upgrade;

/**
 * 升级信息: kept as JSON by UpgradePreferences.
 */
public class UpgradeBean {
	/** 本地版本 */
	public String localVersion;
	/** 服务器上的版本 */
	public String remoteVersion;
	/** 下载的升级文件名 */
	public String fileName;
	/** OEM 标识 */
	public String oemString;
	public boolean isOem;
	/** 登录后是否自动检测升级 */
	public boolean isAutoCheck;
	/** 是否正在下载升级文件 */
	public boolean isDownloading;

	@Override
	public String toString() {
		return "UpgradeBean [localVersion=" + localVersion + ", remoteVersion=" + remoteVersion + ", fileName=" + fileName
				+ ", oemString=" + oemString + ", isOem=" + isOem + ", isAutoCheck=" + isAutoCheck + ", isDownloading="
				+ isDownloading + "]";
	}
}
