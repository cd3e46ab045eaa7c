/*
 * Inherits from TMtApi; as an int, dwFileSize cannot hold sizes above 2,147,483,647 bytes.
 */
package com.dallalix.kdv.mt.mtapi.bean;

/**
 * 文件传输信息
 */
public class TImFileShareOfferInfo extends  TMtApi {
    public String achPeerNO;/** 对方的信息，IP地址或者e164号*/
    public String achFileName;/** 发送的文件名称*/
    public int dwFileSize;/** 发送的文件大小，单位为字节*/
    public int nFileType;/** 发送的文件类型*/
    public boolean bSender;/** 自己代表的是发送方：true,还是接收方：false*/

}
