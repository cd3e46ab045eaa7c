/*
 * Reads and writes VConf rows in the shared videoconference database. Rows are grouped by the
 * confListType column: 0 (ongoing) and 1 (booked) form one group, and 2 forms the group used by
 * queryTmplt and cleanTmplt. Each method opens the database, runs one query or delete and closes
 * it before returning.
 */
package com.dallalix.truetouch.vconf.dao;

import com.dallalix.truetouch.vconf.bean.VConf;
import com.dallalix.truetouch.vconf.database.VConfSQLiteHelper;
import com.pc.db.orm.dao.DbDaoImpl;

import java.util.List;

/**
 * @ClassName VConfDao
 */
public class VConfDao extends DbDaoImpl<VConf> {

    public VConfDao(){
        super(new VConfSQLiteHelper(), VConf.class);
    }

    public long updateOrSaveData(VConf info) {
        // The key comes from getAchConfE164, which fills the confE164 column.
        return updateOrSaveData(info, "confE164 = ?",new String[]{info.getAchConfE164()});
    }

    public VConf queryByE164(String e164) {
        startReadableDatabase(false);
        List<VConf> list = queryList(null,
                "confE164 = ?",
                new String[]{e164}, null, null, null, null);
        closeDatabase(false);

        // Returns the first row matched by the E164, or null when none is found.
        return (list != null && list.size() > 0) ? list.get(0) : null;
    }

    public List<VConf> queryHoldOrBook(){
        startReadableDatabase(false);
        List<VConf> list = queryList(null,
                "confListType = ?  or confListType =?",
                new String[]{
                        String.valueOf(0),//进行中
                        String.valueOf(1)//预约
                }, null, null, null, null);

        closeDatabase(false);

        // Callers get null rather than an empty list when no rows match, so they must check for
        // null before iterating.
        return (list != null && list.size() > 0) ? list : null;
    }

    public List<VConf> queryTmplt(){
        startReadableDatabase(false);
        // The value 2 here must match the one used in cleanTmplt, or the two methods would act on
        // different rows.
        List<VConf> list = queryList(null,
                "confListType=?",
                new String[]{String.valueOf(2)}, null, null, null, null);
        closeDatabase(false);
        return (list != null && list.size() > 0) ? list : null;
    }

    public boolean cleanHoldOrBook(){
        startWritableDatabase(false);
        long n = delete("confListType=? or confListType=?",
                new String[]{
                        String.valueOf(0),//进行中
                        String.valueOf(1)//预约
                });
        closeDatabase(false);
        // Returns true only when at least one row was deleted, so an already empty group gives
        // false.
        return n > 0;
    }

    public boolean cleanTmplt(){
        startWritableDatabase(false);
        long n = delete("confListType=?", new String[]{String.valueOf(2)});
        closeDatabase(false);
        return n > 0;
    }
}
