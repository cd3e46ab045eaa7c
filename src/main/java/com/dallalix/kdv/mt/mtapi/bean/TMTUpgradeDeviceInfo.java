package com.dallalix.kdv.mt.mtapi.bean;

/**
 * 结构体 	TMTUpgradeDeviceInfo	<br>
 * 功能：设备信息		<br>
 */
public class TMTUpgradeDeviceInfo {
	public long dwDevIp = 0;
	/**
	 * Fields start out initialised, so none is null unless set that way.
	 */
	public String achDevType = "";		//@升级客户端类型 krtd：低端；krts：高端
	public String achOemMark = "";		//@OEM标识
	public String achE164 = "";			//@升级客户端信息前三个字段可置空，这是个大坑，是前三个 字段合并后的值
	public String achCurSoftVer = "";	//@当前软件版本号“V” 必须带大写V
}
