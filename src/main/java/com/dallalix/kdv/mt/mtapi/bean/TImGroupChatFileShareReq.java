/*
 * Describes a file to send into a group chat, identifying the target by both a session ID and a
 * room ID.
 */
package com.dallalix.kdv.mt.mtapi.bean;

/**
 * 群聊发送文件
 */
public class TImGroupChatFileShareReq {
    public String achFilePath;// 文件路径
    public long dwSessionID;

    public int nFileType;// 文件类型
    /**
     * As an int, the size tops out at 2,147,483,647 bytes.
     */
    public int dwFileSize;// 文件大小 字节
    public int dwContextid;// 上下文索引
    public String achPicsessionid;
    public TRoomId tRoomId;

    /**
     * Leaves the numbers at zero and the references, including tRoomId, at null.
     */
    public TImGroupChatFileShareReq() {
        super();
    }

    /**
     * 构造
     */
    public TImGroupChatFileShareReq(String achFilePath, long dwSessionID,
                                    int nFileType, int dwFileSize, int dwContextid,
                                    String achPicsessionid, TRoomId tRoomId) {
        super();
        this.achFilePath = achFilePath;
        this.dwSessionID = dwSessionID;
        this.nFileType = nFileType;
        this.dwFileSize = dwFileSize;
        this.dwContextid = dwContextid;
        this.achPicsessionid = achPicsessionid;
        this.tRoomId = tRoomId;
    }
}
