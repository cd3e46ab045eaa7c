/*
 * Request for one page of programs in a folder, filtered by a name fragment, with a toString
 * listing all four fields.
 */
package com.dallalix.kdv.mt.mtapi.bean;

public class TVodGetPrgsReq extends TMtApi {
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

    /**
     * The arguments are positional, and dwPrgsPage and dwPageId are adjacent ints, so swapping
     * them still compiles.
     */
    public TVodGetPrgsReq(int dwFolderId, int dwPrgsPage, int dwPageId, String achIncludeName) {
        this.dwFolderId = dwFolderId;
        this.dwPrgsPage = dwPrgsPage;
        this.dwPageId = dwPageId;
        this.achIncludeName = achIncludeName;
    }

    public TVodGetPrgsReq() {
        super();
    }


    @Override
    public String toString() {
        // A null achIncludeName prints as 'null' inside the quotes.
        return "TVodGetPrgsReq{" +
                "dwFolderId=" + dwFolderId +
                ", dwPrgsPage=" + dwPrgsPage +
                ", dwPageId=" + dwPageId +
                ", achIncludeName='" + achIncludeName + '\'' +
                '}';
    }
}
