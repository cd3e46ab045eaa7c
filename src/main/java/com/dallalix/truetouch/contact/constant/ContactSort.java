/*
 * Provides three shared comparators for sorting lists: contacts by name, groups with a pinned sn
 * of "1" first and then by name, and contacts by status, then phone-contact flag, then name. Each
 * one returns -1 when either argument is null and leaves name order to PinyinComparator. An
 * exception inside that comparison turns into 0, so the sort keeps going.
 */
package com.dallalix.truetouch.contact.constant;

import com.dallalix.truetouch.contact.bean.Contact;
import com.dallalix.truetouch.contactgroup.bean.ContactGroup;
import com.pc.utils.StringUtils;
import com.pc.utils.pingyin.PinyinComparator;

import java.util.Comparator;

public class ContactSort {

    /** 按照名字拼音升序排列 */
    public static Comparator<? super Contact> sort4Name = new Comparator<Contact>() {

        // Orders contacts by name in pinyin order; a null argument on either side gives -1.
        @Override
        public int compare(Contact lhs, Contact rhs) {
            int i = -1;
            if(null == lhs || null==rhs){
                return i;
            }
            String c1 = lhs.getName();
            String c2 = rhs.getName();
            // A contact without a name sorts ahead of a named one. When both names are empty, the
            // pair compares equal.
            if(StringUtils.isNull(c2)){
                i = StringUtils.isNull(c1) ? 0 : 1;
                return i;
            }
            if(StringUtils.isNull(c1)){
                return i;
            }
            i = 0;
            try {
                // Reached only when both names are non-empty; i was reset to 0, so a comparison
                // that throws leaves the pair equal.
                i = new PinyinComparator(false).compare(c1, c2);
            } catch (Exception e) {
            }
            return i;
        }
    };

    /** 按照分组名字拼音升序排列 */
    public static Comparator<? super ContactGroup> sortGropName = new Comparator<ContactGroup>() {
        // Groups with sn "1" go before all others, and among the rest a group with an empty name
        // goes ahead of a named one.
        @Override
        public int compare(ContactGroup lhs, ContactGroup rhs) {
            int i = 1;
            if(null == lhs || null==rhs){
                i = -1;
                return i;
            }
            String c1 = lhs.getGroupName();
            String c2 = rhs.getGroupName();
            // A group whose sn is "1" sorts first; when both groups have it, they compare equal.
            if (StringUtils.isEquals(String.valueOf(1), rhs.getGroupSn()) || StringUtils.isEquals(String.valueOf(1), lhs.getGroupSn())){
                // For example, lhs sn "1" with rhs sn "2" gives -1 + 0 = -1, so lhs comes first;
                // swapping them gives 0 + 1 = 1.
                i = (StringUtils.isEquals(String.valueOf(1), lhs.getGroupSn()) ? -1 : 0)
                        + (StringUtils.isEquals(String.valueOf(1), rhs.getGroupSn()) ? 1 : 0);
                return i;
            }
            // An empty rhs name returns the initial 1, which moves that group ahead of lhs; when
            // only lhs is empty, the next check gives -1, so lhs "" against rhs "Team" yields -1.
            if(StringUtils.isNull(c2)){
                return i;
            }
            if(StringUtils.isNull(c1)){
                i = -1;
                return i;
            }
            i = 0;
            try {
                i = new PinyinComparator(false).compare(c1, c2);
            } catch (Exception e) {
            }
            return i;
        }
    };

    /** 按照状态升序排列，同状态时手机联系人在前，其余按姓名拼音升序 */
    public static Comparator<? super Contact> sort4Status = new Comparator<Contact>() {

        @Override
        public int compare(Contact lhs, Contact rhs) {
            int i = 1;
            if(null == lhs || null==rhs) {
                i = -1;
                return i;
            }
            try {
                // Statuses are compared as integers and the lower one sorts first, e.g. status 3
                // against 1 gives 1.
                i = Integer.valueOf(lhs.getStatus()).compareTo(
                        Integer.valueOf(rhs.getStatus()));
                if (i == 0) {
                    if(rhs.isTelContact()==lhs.isTelContact()){
                        int result = new PinyinComparator(false).compare(lhs.getName(), rhs.getName());
                        i = result > 0 ? 1 : (result < 0 ? -1 : 0);
                    } else {
                        // When only one side is a phone contact, that side sorts first: rhs being
                        // one gives 1, and lhs being one gives -1.
                        if (rhs.isTelContact()){
                            i = 1;
                        } else if (lhs.isTelContact()){
                            i = -1;
                        } else {
                            int result = new PinyinComparator(false).compare(lhs.getName(), rhs.getName());
                            i = result > 0 ? 1 : (result < 0 ? -1 : 0);
                        }
                    }
                } else if (i > 0) {
                    i = 1;
                } else if (i < 0) {
                    i = -1;
                }

            } catch (Exception e) {
                // Any exception, whether from reading statuses or from comparing names, makes the
                // pair compare equal.
                i = 0;
            }
            return i;
        }

    };
}
