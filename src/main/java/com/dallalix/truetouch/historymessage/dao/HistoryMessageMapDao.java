/*
 * Reads, writes and deletes HistoryMessageMap rows in the database opened by
 * TTSQLiteDatabaseHelper, matching most rows on the pair of keyword and numeric type. Lookup and
 * deletion each open the database, run one statement and close it again.
 */
package com.dallalix.truetouch.historymessage.dao;

import com.dallalix.truetouch.database.TTSQLiteDatabaseHelper;
import com.dallalix.truetouch.historymessage.bean.HistoryMessageMap;
import com.pc.db.orm.dao.DbDaoImpl;

import java.util.List;

/**
 * 历史消息列表绑定的操作
 */
public class HistoryMessageMapDao extends DbDaoImpl<HistoryMessageMap> {

    public HistoryMessageMapDao() {
        super(new TTSQLiteDatabaseHelper(), HistoryMessageMap.class);
    }

    /**
     * <p>修改 OR 保存</p>
     * 先查询;
     * 如果为null, 则保存
     * 如果不为null, 则修改
     * @param data
     * @return
     */
    public synchronized long updateOrSaveData(HistoryMessageMap data) {
        // The type goes in as a string because selection arguments are strings, and the inherited
        // overload chooses between update and insert.
        return updateOrSaveData(data, "keyword=? AND type=?", new String[] { data.getKeyword(), String.valueOf(data.getType()) });
    }

    /**
     * 根据Keyword查询
     * @param keyword 查询关键字
     * @return ModelClass
     */
    public HistoryMessageMap queryByKeyword(String keyword, int type) {
        startReadableDatabase(false);
        String selection = "keyword = ?" + " AND type=?";
        List<HistoryMessageMap> list = queryList(null, selection, new String[] { keyword, String.valueOf(type) }, null, null, null, null);
        closeDatabase(false);
        // Only the first match is returned, and an empty or null result gives null.
        return ((null != list && list.size() > 0) ? list.get(0) : null);
    }

    @Override
    public long delData(int id) {
        return super.delData(id);
    }

    public long del(String keyword, int type) {
        // This opens the database for writing, unlike the readable handle used for queries,
        // because it removes rows.
        startWritableDatabase(false);
        long result = delete("keyword=?  AND type=?", new String[] { keyword, String.valueOf(type) });
        closeDatabase(false);
        return result;
    }
}
