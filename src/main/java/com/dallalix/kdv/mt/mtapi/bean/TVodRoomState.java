/*
 * State of one Vod room, with rules for its identity and order. Equality and hashing use dwRoomId
 * and achRoomName, while sorting uses the name alone through a pinyin comparator. Unlike folders
 * and programs, rooms without a name sort after named ones.
 */
package com.dallalix.kdv.mt.mtapi.bean;

import com.pc.utils.HashCodeHelper;
import com.pc.utils.StringUtils;
import com.pc.utils.pingyin.PinyinComparator;

public class TVodRoomState extends TMtApi implements Comparable<TVodRoomState> {
    /**
     * 房间ID
     */
    public int dwRoomId;

    /**
     * 房间当前节目ID
     */
    public int dwPrgId;

    /**
     * 房间名
     */
    public String achRoomName;

    /**
     * 用户组Id
     */
    public int dwUsrGrpId;

    /**
     * 预留时间
     */
    public int dwLiveTime;

    /**
     * 直播点
     */
    public String achLCastPoint;

    /**
     * LiveStream路径
     */
    public String achLiveStreamPath;

    /**
     * 已经存在时间
     */
    public int dwElapse;

    @Override
    public boolean equals(Object obj) {
        boolean equals = false;
        try {
            // Other fields, such as dwPrgId and dwElapse, do not affect equality. A null or
            // non-room argument falls back to the inherited equals.
            if (dwRoomId == ((TVodRoomState) obj).dwRoomId &&
                    StringUtils.equals(achRoomName, ((TVodRoomState) obj).achRoomName)) {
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
            hashHelper.appendObj(dwRoomId).appendObj(achRoomName);
            hashCode = hashHelper.getHashCode();
        } catch (Exception e) {
            hashCode = super.hashCode();
        }

        return hashCode;
    }

    @Override
    public int compareTo(TVodRoomState another) {
        int compare = -1;
        if (another == null) {
            return compare;
        }
        boolean thisNoName = StringUtils.isNull(achRoomName);
        boolean anotherNoName = StringUtils.isNull(another.achRoomName);
        if (thisNoName || anotherNoName) {
            // A room named "Hall" compared with a nameless room gives -1, so the named room comes
            // first. Two nameless rooms give 0, a null argument gives -1, and a comparator
            // exception gives 0.
            return thisNoName == anotherNoName ? 0 : (thisNoName ? 1 : -1);
        }

        compare = 0;
        try {
            PinyinComparator pmc = new PinyinComparator(false);
            compare = pmc.compare(achRoomName, another.achRoomName);
        } catch (Exception e) {
        }
        return compare;
    }
}
