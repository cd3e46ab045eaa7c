package com.dallalix.kdv.mt.mtapi.bean;

/**
 * Describle 快照上传服务器配置		<br>
 */
public class TMTSnapshotFTP {
	public boolean bEnable;			// 是否启用
	public int dwSvrIP;				// FTP服务器地址
	/**
	 * An int is wide enough for the full port range 0-65535.
	 */
	public int wSvrPort;				// FTP服务器端口
	public String achUserName;			// 用户名
	public String achPassword;			// 密码
	public String achRemoteFilePath;	// 文件保存目录
}
