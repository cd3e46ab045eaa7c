/*
 * Filters a Contact list by a keyword. The keyword is matched against the mark name and real name,
 * each as text, full pinyin and first-letter spelling, and against the mail name as text. The
 * method is static synchronized, so concurrent calls are serialized on the class. A null or empty
 * source gives a new empty list. A blank keyword returns the source list itself, unfiltered.
 */
package com.dallalix.truetouch.contact.manager;

import com.dallalix.truetouch.contact.bean.Contact;
import com.pc.utils.StringUtils;
import com.pc.utils.pingyin.PingYinUtil;

import java.util.ArrayList;
import java.util.List;

public class CityManager {
    /**
     * @param srcContact    要搜索的联系人列表 搜索字段有：别名，真名，邮箱，拼音
     * @param parameter     关键字
     * @param exceptContact 需要过滤的联系人Moid
     */
    public synchronized static List<Contact> fuzzyQuery(List<Contact> srcContact, String parameter, List<String> exceptContact) {
        List<Contact> listReturn = new ArrayList<Contact>();

        if (srcContact == null || srcContact.isEmpty()) {
            return listReturn;
        }

        if (StringUtils.isNull(parameter)) {
            // The same list object is returned, so the Moid and exceptContact filters are skipped
            // and changes to the result change the caller's list.
            listReturn = srcContact;
        } else {
            for (int i = 0; i < srcContact.size(); i++) {
                Contact c = srcContact.get(i);
                // Contacts without a Moid are dropped because exclusion works by Moid.
                if (c == null || c.getMoId() == null
                        || c.getMoId().length() == 0) { // 去除没有Moid的数据
                    continue;
                }

                if (exceptContact != null && !exceptContact.isEmpty() && exceptContact.contains(c.getMoId())) { // 过滤人
                    continue;
                }

                // The keyword is trimmed before matching. listReturn.contains relies on
                // Contact.equals to drop duplicates, and that linear scan makes the loop quadratic
                // for large lists.
                if (isContactMatchKey(parameter.trim(), c) && !listReturn.contains(c)) {
                    listReturn.add(c);
                }


            }
        }
        return listReturn;
    }

    // 判断key与名称是否有匹配
    private static boolean isContactMatchKey(String key, Contact contact) {

        if (StringUtils.isNull(key) ||contact == null) {
            return false;
        }

        // The fields are combined with OR, and each name group is skipped when that name is empty.
        // The mail name is compared only as text, never as pinyin.
        return (!StringUtils.isNull(contact.getMarkName()) && ((StringUtils.containsOne(contact.getMarkName(), true, new String[]{key}))
                || (StringUtils.containsOne(PingYinUtil.getPingYin(contact.getMarkName()), true, new String[]{key}))
                || (StringUtils.containsOne(contact.getFirstSpellMakeName(), true, new String[]{key}))))
                || (!StringUtils.isNull(contact.getRealName()) && ((StringUtils.containsOne(contact.getRealName(), true, new String[]{key}))
                || (StringUtils.containsOne(PingYinUtil.getPingYin(contact.getRealName()), true, new String[]{key}))
                || (StringUtils.containsOne(contact.getFirstSpellRealName(), true, new String[]{key}))))
                || (!StringUtils.isNull(contact.getMailName()) && (StringUtils.containsOne(contact.getMailName(), true, new String[]{key})));
    }

}
