/*
 * Wraps a TVodFolderInfo array and a separate dwCnt. The constructor stores the array reference as
 * given and never checks its length against the count.
 */
package com.dallalix.kdv.mt.mtapi.bean;

import java.util.Arrays;

public class TVodFoldersInfo extends TMtApi {

    /**
     * 目录信息
     */
    public TVodFolderInfo[] atFolderInfo;
    /**
     * 目录数量
     */
    public int dwCnt;

    public TVodFoldersInfo(TVodFolderInfo[] atFolderInfo, int dwCnt) {
        this.atFolderInfo = atFolderInfo;
        this.dwCnt = dwCnt;
    }

    public TVodFoldersInfo() {
        super();
    }

    @Override
    public String toString() {
        // Arrays.toString prints each element's own toString, and "null" for a null array.
        return "TVodFoldersInfo{" +
                "atFolderInfo=" + Arrays.toString(atFolderInfo) +
                ", dwCnt=" + dwCnt +
                '}';
    }
}
