/*
 * Base grid cell wrapping a Contact and a view type, where 0 marks an ordinary contact cell.
 * Equality and hashing use the contact's jid, with "" standing in for a missing contact. Natural
 * ordering delegates to Contact.compareTo.
 */
package com.dallalix.truetouch.contact.bean;

import com.pc.utils.StringUtils;

/**
 * 网格数据项
 *
 */
public class PContactGridItem implements Comparable<PContactGridItem> {

    /*****************************************
     * 事件项定义
     ****************************************/

    public static final int NORMAL_VIEW         = 0x000;

    /*****************************************
     * 业务数据
     ****************************************/

    public Contact mContact;
    /*列表项 类型*/
    public int mViewType;

    /*****************************************
     * 业务方法
     ****************************************/

    public int getViewCount() {
        return 1;
    }

    public Contact getContact() {
        // Never returns null; a missing contact yields a new empty Contact on each call, so
        // callers must not rely on instance identity.
        return mContact == null ? new Contact() : mContact;
    }

    public String getJid() {
        return mContact != null ? mContact.getJid() : "";
    }

    @Override
    public boolean equals(Object o) {
        boolean ret = false;
        try {
            PContactGridItem memberItem = (PContactGridItem) o;
            // If the other item's jid is null or empty, the result is false, as it is for a
            // non-PContactGridItem argument, whose cast exception is swallowed.
            if (memberItem != null && !StringUtils.isNull(memberItem.getJid())) {
                ret = memberItem.getJid().equals(getJid());
            }
        } catch (Exception e) {

        }
        return ret;
    }

    @Override
    public int hashCode() {
        String jid = getJid();
        return jid == null ? 0 : jid.hashCode();
    }

    @Override
    public int compareTo(PContactGridItem another) {
        // A null argument ranks this item first, so nulls sort to the end.
        if (another == null) {
            return -1;
        }

        return mContact.compareTo(another.mContact);
    }

}
