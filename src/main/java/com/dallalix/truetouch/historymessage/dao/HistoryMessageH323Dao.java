package com.dallalix.truetouch.historymessage.dao;

import com.dallalix.truetouch.database.H323SQLiteDatabaseHelper;
import com.dallalix.truetouch.historymessage.bean.HistoryMessageH323;
import com.pc.db.orm.dao.DbDaoImpl;

import java.util.List;

/**
 * 会议历史    消息 操作类
 */
public class HistoryMessageH323Dao extends DbDaoImpl<HistoryMessageH323> {

    public HistoryMessageH323Dao() {
        super(new H323SQLiteDatabaseHelper(), HistoryMessageH323.class);
    }

    @Override
    public List<HistoryMessageH323> queryData() {
        return super.queryData();
    }

    public List<HistoryMessageH323> queryDataDesc() {
        startReadableDatabase(false);
        // No filter, so every row comes back, ordered so that larger _id values come first.
        List<HistoryMessageH323> list = queryList(null, null, null, null, null, "_id desc", null);
        // Closed right after the query, so each call opens and closes its own read.
        closeDatabase(false);
        return list;
    }
}
