package com.dallalix.kdv.mt.mtapi.bean;

/**
 * 升级版本信息, one entry of TMTUpgradeVersionInfoList.
 */
public class TMTUpgradeVersionInfo extends TMtApi {
	public String achCurSoftVer;	// 版本号
	public String achFileName;
	public long dwSize;				// 文件大小
	public String achVerNotes;		// 版本说明
	public String achOemMark;
}
