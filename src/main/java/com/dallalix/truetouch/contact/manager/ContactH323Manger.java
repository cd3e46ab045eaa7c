/*
 * Opens the H323 contact details screen and fuzzy-searches ContactH323 lists. openDetailsDate
 * bundles the uuid, type and alias and starts ContactDetailsH323UI. fuzzyQuery excludes contacts
 * by alias string, while fuzzyQuery2 excludes them by contact equality. Both share
 * isContactMatchKey, which matches alias, IP address and E164. Unlike CityManager, a blank keyword
 * here yields an empty list rather than the source.
 */
package com.dallalix.truetouch.contact.manager;

import android.app.Activity;
import android.os.Bundle;

import com.dallalix.truetouch.contact.bean.ContactH323;
import com.dallalix.truetouch.contact.constant.EmContactType;
import com.dallalix.truetouch.contact.controller.ContactDetailsH323UI;
import com.pc.utils.StringUtils;
import com.pc.utils.android.sys.ActivityUtils;
import com.pc.utils.pingyin.PingYinUtil;

import java.util.ArrayList;
import java.util.List;

public class ContactH323Manger {

    /**
     * 打开H323联系人详情页面
     */
    public static void openDetailsDate(Activity activity, String uuid, String alias, EmContactType type) {

        // A null activity or blank uuid returns without opening anything.
        if (activity == null || StringUtils.isNull(uuid)) {
            return;
        }

        Bundle bundle = new Bundle();

        if (!StringUtils.isNull(uuid)) {
            bundle.putString("uuid", uuid);
        }
        // Type is added only when present, so the details screen can find it absent.
        if (type != null) {
            bundle.putSerializable("type", type);
        }
        // The alias goes under "username" even when it is null.
        bundle.putString("username",alias);

        ActivityUtils.openActivity(activity, ContactDetailsH323UI.class, bundle);

    }

    /**
     * @param srcContact  要搜索的联系人列表 搜索字段有：别名，拼音，IP，E164
     * @param parameter   关键字
     * @param exceptAlias 需要过滤的联系人别名
     */
    public static List<ContactH323> fuzzyQuery(List<ContactH323> srcContact, String parameter, List<String> exceptAlias) {
        List<ContactH323> listReturn = new ArrayList<>();

        // A blank keyword, or a null or empty source, gives a new empty list.
        if (StringUtils.isNull(parameter) || srcContact == null || srcContact.isEmpty()) {
            return listReturn;
        }

        for (int i = 0; i < srcContact.size(); i++) {
            ContactH323 c = srcContact.get(i);
            // The name is only checked for presence; matching itself uses the alias, IP and E164.
            if (c == null || c.getName() == null
                    || c.getName().length() == 0) { // 去除没有名称的数据
                continue;
            }

            // Exclusion compares getAlias() with the given strings, so contacts sharing an alias
            // are all excluded.
            if (exceptAlias != null && !exceptAlias.isEmpty() && exceptAlias.contains(c.getAlias())) { // 过滤人
                continue;
            }
            // The keyword is not trimmed here, and duplicates in the source are kept.
            if (isContactMatchKey(parameter, c)) {
                listReturn.add(c);
            }
        }
        return listReturn;
    }

    /**
     * @param srcContact    要搜索的联系人列表 搜索字段有：别名，拼音，IP，E164
     * @param parameter     关键字
     * @param exceptContact 需要过滤的联系人
     */
    public static List<ContactH323> fuzzyQuery2(List<ContactH323> srcContact, String parameter, List<ContactH323> exceptContact) {
        List<ContactH323> listReturn = new ArrayList<>();

        if (StringUtils.isNull(parameter) || srcContact == null || srcContact.isEmpty()) {
            return listReturn;
        }

        for (int i = 0; i < srcContact.size(); i++) {
            ContactH323 c = srcContact.get(i);
            if (c == null || c.getName() == null
                    || c.getName().length() == 0) { // 去除没有名称的数据
                continue;
            }

            // contains depends on ContactH323.equals to recognise an excluded contact.
            if (exceptContact != null && !exceptContact.isEmpty() && exceptContact.contains(c)) { // 过滤人
                continue;
            }

            if (isContactMatchKey(parameter, c)) {
                listReturn.add(c);
            }

        }
        return listReturn;
    }

    // 判断key与名称是否有匹配
    private static boolean isContactMatchKey(String key, ContactH323 contact) {

        if (StringUtils.isNull(key) || contact == null) {
            return false;
        }
        // The alias is matched as text, as full pinyin and as first-letter spelling. The IP
        // address and E164 are matched as text only, each skipped when empty.
        return (!StringUtils.isNull(contact.getAlias()) && ((StringUtils.containsOne(contact.getAlias(), true, new String[]{key}))
                || (StringUtils.containsOne(PingYinUtil.getPingYin(contact.getAlias()), true, new String[]{key}))
                || (StringUtils.containsOne(PingYinUtil.converterToFirstSpell(contact.getAlias()), true, new String[]{key}))))
                || (!StringUtils.isNull(contact.getIpAddr()) && (StringUtils.containsOne(contact.getIpAddr(), true, new String[]{key})))
                || (!StringUtils.isNull(contact.getE164()) && (StringUtils.containsOne(contact.getE164(), true, new String[]{key})));
    }

}
