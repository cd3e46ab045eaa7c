/*
 * Describes one Vod folder and defines its identity and order. Equality and hashing use the id and
 * name but never dwPrgCount, so equal folders hash alike. Sorting uses only the name, through a
 * pinyin comparator.
 */
package com.dallalix.kdv.mt.mtapi.bean;

import com.pc.utils.HashCodeHelper;
import com.pc.utils.StringUtils;
import com.pc.utils.pingyin.PinyinComparator;

public class TVodFolderInfo extends TMtApi implements Comparable<TVodFolderInfo> {
    /**
     * 目录ID
     */
    public int dwFolderId;
    /**
     * 目录名
     */
    public String achFolderName;
    /**
     * 目录包含的可用节目数
     */
    public int dwPrgCount;

    public TVodFolderInfo(int dwFolderId, String achFolderName, int dwPrgCount) {
        this.dwFolderId = dwFolderId;
        this.achFolderName = achFolderName;
        this.dwPrgCount = dwPrgCount;
    }

    public TVodFolderInfo() {
        super();
    }

    /**
     * Folders with id 3 named "A" are equal whatever their counts. A null or non-folder argument
     * throws inside the try and falls back to the inherited equals.
     */
    @Override
    public boolean equals(Object obj) {
        boolean equals = false;
        try {
            if (dwFolderId == ((TVodFolderInfo) obj).dwFolderId &&
                    StringUtils.equals(achFolderName, ((TVodFolderInfo) obj).achFolderName)) {
                equals = true;
            }
        } catch (Exception e) {
            equals = super.equals(obj);
        }

        return equals;
    }

    @Override
    public int hashCode() {
        int hashCode;
        try {
            HashCodeHelper hashHelper = HashCodeHelper.getInstance();
            hashHelper.appendObj(dwFolderId).appendObj(achFolderName);
            hashCode = hashHelper.getHashCode();
        } catch (Exception e) {
            hashCode = super.hashCode();
        }

        return hashCode;
    }

    /**
     * A null argument gives -1. If StringUtils.isNull reports a name, the nameless folder sorts
     * first, and two nameless folders give 0. Otherwise the pinyin comparator decides, and an
     * exception from it gives 0.
     */
    @Override
    public int compareTo(TVodFolderInfo another) {
        int compare = -1;
        if (another == null) {
            return compare;
        }
        boolean thisNull = StringUtils.isNull(achFolderName);
        boolean anotherNull = StringUtils.isNull(another.achFolderName);
        if (thisNull || anotherNull) {
            return thisNull == anotherNull ? 0 : (thisNull ? -1 : 1);
        }

        compare = 0;
        try {
            PinyinComparator pmc = new PinyinComparator(false);
            compare = pmc.compare(achFolderName, another.achFolderName);
        } catch (Exception e) {
        }
        return compare;
    }
}
