/*
 * Reads and writes ConfDetailInfo rows in the videoconference database, with every lookup and
 * update keyed on the confE164 column. Each query opens a readable database, runs the query and
 * closes it again.
 */
package com.dallalix.truetouch.vconf.dao;

import com.dallalix.truetouch.vconf.bean.ConfDetailInfo;
import com.dallalix.truetouch.vconf.database.VConfSQLiteHelper;
import com.pc.db.orm.dao.DbDaoImpl;

import java.util.List;

/**
 * @ClassName ConfDetailInfoDao
 */
public class ConfDetailInfoDao extends DbDaoImpl<ConfDetailInfo>{

    public ConfDetailInfoDao(){
        super(new VConfSQLiteHelper(), ConfDetailInfo.class);
    }

    public long updateDataByE164(ConfDetailInfo info) {
        // Matches rows whose confE164 equals the info's own E164 value, so that value must be set
        // before the call.
        return updateData(info, "confE164 = ?",new String[]{info.getConfE164()});
    }

    public long updateOrSaveData(ConfDetailInfo info) {
        return updateOrSaveData(info, "confE164 = ?",new String[]{info.getConfE164()});
    }


    public ConfDetailInfo queryByE164(String e164) {
        startReadableDatabase(false);
        List<ConfDetailInfo> list = queryList(null,
                "confE164 = ?",
                new String[]{e164}, null, null, null, null);

        closeDatabase(false);

        // With duplicate E164 rows only the first returned row is used; with no match or a null
        // list the result is null.
        return (list != null && list.size() > 0) ? list.get(0) : null;
    }
}
