package com.dallalix.kdv.mt.mtapi.bean;

/**
 * Describle 	TMTStreamMedia	<br>
 */
public class TMTStreamMedia {
	public boolean bEnable;			// 是否启用
	public String achChnlName;			// 通道名称
	public int dwMultCastIP;			// 组播地址IP
	public int dwPort;				// 端口
	public boolean bForwardLocalVideo;// 是否转发本地选看图像
	public String achPassword;			// 密码
	/**
	 * Plain int, so nothing here limits it to the 0-255 TTL range.
	 */
	public int dwTTL;                // TTL值
}
