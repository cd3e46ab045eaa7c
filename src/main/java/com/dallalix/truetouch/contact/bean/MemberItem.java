/*
 * Group-member grid item whose identity is the member's moid rather than the jid used by its
 * parent classes. getMoid resolves the moid in up to three steps: the contact's own moId, then a
 * jid lookup through Jid2MoidManager, then contact.forceMoId(). equals and hashCode both use that
 * resolved value. The static sort factory returns a comparator that puts items without a contact
 * first, can pin one moid to the top, and then orders the rest by contact name.
 */
package com.dallalix.truetouch.contact.bean;

import com.dallalix.truetouch.account.manager.Jid2MoidManager;
import com.pc.utils.StringUtils;
import com.pc.utils.pingyin.PinyinComparator;

import java.util.Comparator;

/**
 * 群成员GridItem
 *
 */
public class MemberItem extends PEditableContactGridItem {

    @Override
    public int getViewCount() {
        return 4;
    }

    @Override
    public Contact getContact() {
        // Control cells (add, delete, extra) with no contact get a fresh empty Contact, while
        // ordinary cells return mContact as is, even when it is null.
        return !isAddView() && !isDelView() && !isExtraView() || mContact != null ? mContact : new Contact();
    }

    public String getMoid() {
        //优先用moId
        String moid = "";
        // With no contact the result stays the empty string, which equals treats as having no
        // identity.
        if (mContact != null) {
            moid = mContact.getMoId();
            if (StringUtils.isNull(moid)) {
                //转moId
                moid = Jid2MoidManager.jid2Moid(mContact.getJid());
                if (StringUtils.isNull(moid)) {
                    moid = mContact.forceMoId();
                }
            }
        }
        return moid;
    }

    @Override
    public boolean equals(Object o) {
        boolean ret = false;
        try {
            MemberItem memberItem = (MemberItem) o;
            // If the other item's resolved moid is null or empty, the result is false, and so is
            // any argument that fails the cast.
            if (memberItem != null && !StringUtils.isNull(memberItem.getMoid())) {
                ret = memberItem.getMoid().equals(getMoid());
            }
        } catch (Exception e) {

        }
        return ret;
    }

    @Override
    public int hashCode() {
        String moid = getMoid();
        return moid == null ? 0 : moid.hashCode();
    }

    /**
     * 排序
     * @param creatMoid 置顶指定人，为空表示不进行置顶操作
     */
    public static Comparator<? super MemberItem> sort(final String creatMoid) {
        return new Comparator<MemberItem>() {

            @Override
            public int compare(MemberItem lhs, MemberItem rhs) {
                // If either side lacks an item or a contact, the side lacking it sorts first; two
                // such sides count as equal.
                boolean lhsMissing = lhs == null || lhs.mContact == null;
                boolean rhsMissing = rhs == null || rhs.mContact == null;
                if (lhsMissing || rhsMissing) {
                    return lhsMissing == rhsMissing ? 0 : (lhsMissing ? -1 : 1);
                }


                // lhs is tested first, so if both sides match creatMoid the result is -1 rather
                // than 0.
                if (!StringUtils.isNull(creatMoid)) {
                    if (StringUtils.equals(lhs.getMoid(), creatMoid)) {
                        return -1;
                    }
                    if (StringUtils.equals(rhs.getMoid(), creatMoid)) {
                        return 1;
                    }
                }


                /**
                 * 按姓名
                 */
                try {
                    // Names are ordered by pinyin, and any exception from the comparator leaves
                    // the pair ranked equal (0).
                    return new PinyinComparator(false).compare(lhs.mContact.getName(), rhs.mContact.getName());
                }catch (Exception e) { }



                return 0;
            }
        };
    }

}
