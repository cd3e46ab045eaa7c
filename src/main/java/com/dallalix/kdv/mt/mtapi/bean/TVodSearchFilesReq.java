/*
 * Folder id, two paging ints and a name filter, with no constructors or toString.
 */
package com.dallalix.kdv.mt.mtapi.bean;

public class TVodSearchFilesReq {

    /**
     * 目录ID
     */
    public int dwFolderId;

    /**
     * 节目数量
     */
    public int dwPrgsPage;

    /**
     * 页码
     */
    public int dwPageId;

    /**
     * 包含在节目别名内的名字
     */
    public String achIncludeName;
}
