/*
 * Caches H323 contact search results by search string and separately tracks, in order, the keys
 * that returned nothing. Null or empty results from putChacheContacts land in the empty-key list,
 * and other results go into the map. getLastEmptySearchKey reads the newest empty key, and cleanup
 * clears both collections.
 */
package com.dallalix.truetouch.contact.invite.modle;

import com.dallalix.truetouch.contact.bean.ContactH323;
import com.pc.utils.StringUtils;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

public class InviteSearchCacheH323 {
    /**
     * The list order matters: the last element is treated as the most recent empty search.
     */
    private List<String> mCacheEmptyKeys;
    private HashMap<String, List<ContactH323>> mCacheContacts;

    public InviteSearchCacheH323() {
        mCacheEmptyKeys = new LinkedList<>();
        mCacheContacts = new HashMap<>();
    }

    /**
     * 缓存符合搜索关键字的联系人，如果缓存结果为空，加入空关键字集合
     */
    public void putChacheContacts(String searchKey, List<ContactH323> searchContacts) {
        if (!StringUtils.isNull(searchKey)) {
            if (searchContacts == null || searchContacts.isEmpty()) {
                // No duplicate check here, so repeating a key that found nothing adds it again.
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
        // Only keys with stored results count here. Keys that found nothing are tracked separately
        // via containsEmtpyKey.
        return mCacheContacts.containsKey(searchKey);
    }

    /**
     * 获取searchKey的搜索结果
     */
    public List<ContactH323> getChacheContacts(String searchKey) {
        return StringUtils.isNull(searchKey) ? null : mCacheContacts.get(searchKey);
    }

    /**
     * 新增搜索结果为空的searchKey
     */
    public void addEmptyKey(String searchKey) {
        if (!StringUtils.isNull(searchKey)) {
            // Remove-then-add moves a repeated key to the end. For example, [x, y] plus x becomes
            // [y, x].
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
        // An empty list gives "" instead of null.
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
