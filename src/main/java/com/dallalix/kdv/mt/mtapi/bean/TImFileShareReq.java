/*
 * Describes a request to send one file, built either with all six values at once or empty and then
 * filled through the public fields or the getters and setters, which read and write those same
 * fields.
 */
package com.dallalix.kdv.mt.mtapi.bean;

/**
 * 申请文件传输请求
 */
public class TImFileShareReq {
    public String achDestNO;/** 文件传输目的地址*/
    public String achFilePath;/** 文件路径*/
    public int nFileType;/** 文件类型*/
    public int dwFileSize;/** 文件大小 字节*/
    public int dwContextid;/** 上下文索引*/
    public boolean bOverWrite; /** 是否覆盖*/

    /**
     * 构造
     */
    public TImFileShareReq(String achDestNO, String achFilePath, int nFileType, int dwFileSize, int dwContextid, boolean bOverWrite) {
        this.achDestNO = achDestNO;
        this.achFilePath = achFilePath;
        this.nFileType = nFileType;
        // As an int, the size tops out at 2,147,483,647 bytes, about 2 GiB; nothing here checks
        // for a negative value.
        this.dwFileSize = dwFileSize;
        this.dwContextid = dwContextid;
        this.bOverWrite = bOverWrite;
    }

    /**
     * 构造
     */
    public TImFileShareReq() {
        super();
    }


    public String getAchDestNO() {
        return achDestNO;
    }

    public void setAchDestNO(String achDestNO) {
        this.achDestNO = achDestNO;
    }

    public String getAchFilePath() {
        return achFilePath;
    }

    public void setAchFilePath(String achFilePath) {
        this.achFilePath = achFilePath;
    }

    /**
     * Accessor names follow the field names letter for letter, giving getnFileType, setnFileType,
     * isbOverWrite and setbOverWrite.
     */
    public int getnFileType() {
        return nFileType;
    }

    public void setnFileType(int nFileType) {
        this.nFileType = nFileType;
    }

    public int getDwFileSize() {
        return dwFileSize;
    }

    public void setDwFileSize(int dwFileSize) {
        this.dwFileSize = dwFileSize;
    }

    public int getDwContextid() {
        return dwContextid;
    }

    public void setDwContextid(int dwContextid) {
        this.dwContextid = dwContextid;
    }

    public boolean isbOverWrite() {
        return bOverWrite;
    }

    public void setbOverWrite(boolean bOverWrite) {
        this.bOverWrite = bOverWrite;
    }
}
