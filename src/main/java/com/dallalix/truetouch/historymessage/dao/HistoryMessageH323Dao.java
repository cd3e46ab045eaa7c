package com.dallalix.truetouch.historymessage.dao;

import com.dallalix.truetouch.database.H323SQLiteDatabaseHelper;
import com.dallalix.truetouch.historymessage.bean.HistoryMessageH323;
import com.dallalix.truetouch.historymessage.bean.HistoryVConfRecord;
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

    /**
     * An ended call, as the H.323 call history shows it: the peer, who called, audio or video, and
     * how long it was connected (h:mm:ss) or why it was not.
     */
    public long saveCall(HistoryVConfRecord record, boolean isCaller) {
        HistoryMessageH323 message = new HistoryMessageH323();
        message.setAlias(record.vconfName);
        message.setCallPeerNum(record.vconfE164Num);
        message.setCaller(isCaller);
        message.setAudio(record.isAudio);
        message.setConnected(record.hasConnected);
        message.setDisReason(record.emReason);
        long seconds = Math.max(0, record.endTime - record.startTime) / 1000;
        message.setDuration(String.format("%d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60));
        message.setTime(record.endTime);
        return saveData(message);
    }
}
