/*
 * Holds contact search results in memory, keyed by search string, alongside an ordered list of
 * keys whose search found nothing. putChacheContacts sends a non-empty result to the map and a
 * null or empty result to the empty-key list. getLastEmptySearchKey then reports the latest such
 * key, and cleanup empties both.
 */
package com.dallalix.truetouch.contact.invite.modle;

import com.dallalix.truetouch.contact.bean.Contact;
import com.pc.utils.StringUtils;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

public class InviteSearchCache {
    /**
     * Kept in insertion order so the tail is the most recent empty key.
     */
    private List<String> mCacheEmptyKeys;
    private HashMap<String, List<Contact>> mCacheContacts;

    public InviteSearchCache() {
        mCacheEmptyKeys = new LinkedList<>();
        mCacheContacts = new HashMap<>();
    }

    /**
     * 缓存符合搜索关键字的联系人，如果缓存结果为空，加入空关键字集合
     */
    public void putChacheContacts(String searchKey, List<Contact> searchContacts) {
        if (!StringUtils.isNull(searchKey)) {
            if (searchContacts == null || searchContacts.isEmpty()) {
                // Unlike addEmptyKey, this does not remove an earlier copy, so the same key can
                // appear twice.
                mCacheEmptyKeys.add(searchKey);
            } else {
                mCacheContacts.put(searchKey, searchContacts);
            }
        }
    }

    /**
     * 包含searchKey搜索条件的缓存
     */
    public boolean containsSearchKey(String searchKey) {
        // Checks only the result map. Keys that found nothing answer false here and must be
        // checked with containsEmtpyKey.
        return mCacheContacts.containsKey(searchKey);
    }

    /**
     * 获取searchKey的搜索结果
     */
    public List<Contact> getChacheContacts(String searchKey) {
        return StringUtils.isNull(searchKey) ? null : mCacheContacts.get(searchKey);
    }

    /**
     * 新增搜索结果为空的searchKey
     */
    public void addEmptyKey(String searchKey) {
        if (!StringUtils.isNull(searchKey)) {
            // Removing and re-adding moves the key to the tail. For example, [a, b] plus a gives
            // [b, a], so a becomes the last empty key.
            if (mCacheEmptyKeys.contains(searchKey)) {
                mCacheEmptyKeys.remove(searchKey);
            }
            mCacheEmptyKeys.add(searchKey);
        }
    }

    /**
     * 搜索结果为空的集合包含searchKey
     */
    public boolean containsEmtpyKey(String searchKey) {
        return mCacheEmptyKeys.contains(searchKey);
    }

    /**
     * 取最近搜索没有结果的key
     */
    public String getLastEmptySearchKey() {
        // Returns "" rather than null when no empty key is recorded.
        return (mCacheEmptyKeys == null || mCacheEmptyKeys.isEmpty()) ? "" : mCacheEmptyKeys.get(mCacheEmptyKeys.size() - 1);
    }

    /**
     * 清除内存缓存
     */
    public void cleanup() {
        if (mCacheContacts != null) {
            mCacheContacts.clear();
        }

        if (mCacheEmptyKeys != null) {
            mCacheEmptyKeys.clear();
        }
    }

}
