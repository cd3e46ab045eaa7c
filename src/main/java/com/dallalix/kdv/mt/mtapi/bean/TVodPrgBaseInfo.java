/*
 * Basic facts about one Vod program, with rules for its identity and order. Equality and hashing
 * use only dwPrgId and achPrgAlias, while sorting uses the alias alone through a pinyin
 * comparator. No constructor is declared, so instances start with zeros and nulls.
 */
package com.dallalix.kdv.mt.mtapi.bean;

import com.pc.utils.HashCodeHelper;
import com.pc.utils.StringUtils;
import com.pc.utils.pingyin.PinyinComparator;

public class TVodPrgBaseInfo extends TMtApi implements Comparable<TVodPrgBaseInfo> {
    /**
     * 节目Id
     */
    public int dwPrgId;

    /**
     * 节目别名
     */
    public String achPrgAlias;
    /**
     * 创建时间
     */
    public long dwCreateTime;
    /**
     * 发布时间
     */
    public long dwIssueTime;
    /**
     * 总大小 byte
     */
    public long dwPrgAllSize;
    /**
     * 节目总时间 -s
     */
    public int dwPrgAllDuration;
    /**
     * 节目状态 运营中OR 停运
     */
    public int dwPrgState;
    /**
     * 节目描述
     */
    public String achPrgDesc;
    /**
     *  当前节目的json相对路径
     */
    public String  achStreamJsonPath;

    @Override
    public boolean equals(Object obj) {
        boolean equals = false;
        try {
            // A null or non-program argument throws inside the try and falls back to the inherited
            // equals.
            if (dwPrgId == ((TVodPrgBaseInfo) obj).dwPrgId &&
                    StringUtils.equals(achPrgAlias, ((TVodPrgBaseInfo) obj).achPrgAlias)) {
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
            // Hashes the same two fields that equals compares, so equal programs get equal hashes.
            hashHelper.appendObj(dwPrgId).appendObj(achPrgAlias);
            hashCode = hashHelper.getHashCode();
        } catch (Exception e) {
            hashCode = super.hashCode();
        }

        return hashCode;
    }

    /**
     * A null argument gives -1. A missing alias sorts first, and two missing aliases give 0.
     * Otherwise the comparator's result is used, or 0 if it throws. Programs with equal aliases
     * but different ids therefore compare as 0.
     */
    @Override
    public int compareTo(TVodPrgBaseInfo another) {
        int compare = -1;
        if (another == null) {
            return compare;
        }
        boolean thisNull = StringUtils.isNull(achPrgAlias);
        boolean anotherNull = StringUtils.isNull(another.achPrgAlias);
        if (thisNull || anotherNull) {
            return thisNull == anotherNull ? 0 : (thisNull ? -1 : 1);
        }

        compare = 0;
        try {
            PinyinComparator pmc = new PinyinComparator(false);
            compare = pmc.compare(achPrgAlias, another.achPrgAlias);
        } catch (Exception e) {
        }
        return compare;
    }
}
