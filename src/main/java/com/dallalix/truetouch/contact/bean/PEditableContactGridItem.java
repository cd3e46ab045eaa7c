/*
 * Grid cell that can also act as an add, delete or extra control cell. Which one it is depends on
 * mViewType values 1 to 3, next to the inherited 0 for an ordinary contact. getViewCount reports
 * four view types to match. getContact gives a control cell with no contact an empty Contact.
 * equals keeps the parent's jid comparison.
 */
package com.dallalix.truetouch.contact.bean;

import com.pc.utils.StringUtils;

/**
 * 选择web联系人 网格Adapter 数据项
 *
 */
public class PEditableContactGridItem extends PContactGridItem {

    /*****************************************
     * 事件项定义
     ****************************************/
    public static final int ADD_VIEW            = 0x001;
    public static final int DEL_VIEW            = 0x002;

    /**额外项*/
    public static final int EXTRA_VIEW          = 0x003;

    /*****************************************
     * 业务方法
     ****************************************/

    @Override
    public int getViewCount() {
        return 4;
    }

    public boolean isAddView() {
        return mViewType == ADD_VIEW;
    }

    public boolean isDelView() {
        return mViewType == DEL_VIEW;
    }

    public boolean isExtraView() {
        return (mViewType == EXTRA_VIEW);
    }

    @Override
    public Contact getContact() {
        // Unlike the base class, an ordinary cell returns mContact unchanged even when it is null,
        // and only control cells get the empty-Contact substitute.
        return !isAddView() && !isDelView() && !isExtraView() || mContact != null ? mContact : new Contact();
    }

    @Override
    public boolean equals(Object o) {
        boolean ret = false;
        try {
            PContactGridItem memberItem = (PContactGridItem) o;
            if (memberItem != null && !StringUtils.isNull(memberItem.getJid())) {
                // Two cells with the same jid are equal even when one is a control cell and the
                // other is not, because mViewType plays no part.
                ret = memberItem.getJid().equals(getJid());
            }
        } catch (Exception e) {

        }
        return ret;
    }

}
