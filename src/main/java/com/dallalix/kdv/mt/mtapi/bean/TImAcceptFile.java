/*
 * Tells whether to receive a file and, optionally, where to save it.
 */
package com.dallalix.kdv.mt.mtapi.bean;

/**
 * 接收文件结构
 *
 */
public class TImAcceptFile {
    public boolean bRecv;             //是否需要接收文件
    public boolean bSetSavePath;      //是否设置保存路径
    public String achPath;         //保存路径：设置保存路径时填写，否则不用填
}
