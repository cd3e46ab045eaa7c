package com.dallalix.kdv.mt.mtapi.bean;

/**
 * Describle 快照上传服务器配置		<br>
 */
public class TMTSnapShotFtpCfg {
    /**
     * Nothing in this class enforces the 32 and 256 character limits.
     */
    public String achUserName;                // 用户名,长度不超过32字符
    public String achPassWord;                // 密码,长度不超过32字符
    public int  dwIpAddr;                   // ftp服务器的ip地址
    public int dwPort;                         // ftp的监听端口,默认21
    public String achUploadPath;             // 上传到ftp目录下的路径,长度不超过256字符
    public boolean bIsEnable;                 // 是否使能
}
