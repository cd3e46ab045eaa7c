package com.dallalix.kdv.mt.mtapi.bean;

/**
 * 结构体 	TMTUpgradeDownloadInfo	 <br>
 * 功能：回调返回的下载进度信息<br>
 * 
 */
public class TMTUpgradeDownloadInfo {
	public String achCurFileName;		//当前下载文件名
	public int dwCurPercent;			//下载单个文件百分比 单位%
	/**
	 * Plain ints, so nothing here bounds them to 0-100.
	 */
	public int dwTotalPercent;			//下载总进度百分比 单位%
	public int dwErrcode;               //下载出错时error码  0无错误
}
