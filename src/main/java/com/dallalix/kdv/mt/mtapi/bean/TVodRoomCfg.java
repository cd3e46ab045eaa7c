/*
 * Configuration of one room: its id, user group, current program id and name, and reserved time.
 * It also holds the rtsp path, its source address as an int, and the file name.
 */
package com.dallalix.kdv.mt.mtapi.bean;

public class TVodRoomCfg {
    /**
     * 房间ID
     */
    public int dwRoomId;
    /**
     * 用户组ID
     */
    public int dwUsrGrpId;
    /**
     * 房间当前节目Id
     */
    public int dwPrgId;
    /**
     * 节目名
     */
    public String achPrgAlias;
    /**
     * 预留时间
     */
    public int dwResTime;
    /**
     * rtsp源地址
     */
    public String achPath;
    /**
     * rtsp源地址对应的源IP
     */
    public int dwIp;
    /**
     * 文件名称
     */
    public String achPrgName;
}
