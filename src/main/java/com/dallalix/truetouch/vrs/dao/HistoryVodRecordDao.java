/*
 * Saves and reads playback-history records in SQLite through the generic DAO base class, with the
 * dwPrgId column as the match key. Saving passes a dwPrgId where clause to the base class's
 * updateOrSaveData. Both lookups filter on that same column.
 */
package com.dallalix.truetouch.vrs.dao;

import com.dallalix.truetouch.database.TTSQLiteDatabaseHelper;
import com.dallalix.truetouch.vrs.bean.HistoryVodRecord;
import com.pc.db.orm.dao.DbDaoImpl;

import java.util.List;

/**
 * Description 历史点播列表
 */
public class HistoryVodRecordDao extends DbDaoImpl<HistoryVodRecord> {

    public HistoryVodRecordDao() {
        super(new TTSQLiteDatabaseHelper(), HistoryVodRecord.class);
    }

    public long updateOrSaveData(HistoryVodRecord data) {
        return updateOrSaveData(data, "dwPrgId = ?", new String[]{String.valueOf(data.getDwPrgId())});
    }

    /**
     * Returns the first row whose dwPrgId equals the argument, or null when the query returns null
     * or no rows.
     */
    public HistoryVodRecord queryByPrgId(String dwPrgId) {
        List<HistoryVodRecord> list = queryHistoryVodRecordsByMoId(dwPrgId);
        if (list != null && list.size() > 0) {
            return list.get(0);
        }

        return null;
    }

    public List<HistoryVodRecord> queryHistoryVodRecordsByMoId(String dwMoId) {
        // Opens the database for reading around one dwPrgId-filtered query and closes it before
        // returning the list.
        startReadableDatabase(false);
        List<HistoryVodRecord> result = queryList(null, "dwPrgId = ?", new String[]{dwMoId}, null, null, null, null);
        closeDatabase(false);
        return result;
    }
}
