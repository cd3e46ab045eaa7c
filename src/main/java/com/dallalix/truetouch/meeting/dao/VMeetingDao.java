/*
 * Stores VMeeting rows through DbDaoImpl and finds one row by its e164 column.
 */
package com.dallalix.truetouch.meeting.dao;

import com.dallalix.truetouch.meeting.bean.VMeeting;
import com.dallalix.truetouch.meeting.database.MeetingSQLiteDatabaseHelper;
import com.pc.db.orm.dao.DbDaoImpl;

/**
 * 
 * VMeeting Dao
 */
public class VMeetingDao extends DbDaoImpl<VMeeting> {
    public VMeetingDao() {
        super(new MeetingSQLiteDatabaseHelper(), VMeeting.class);
    }

    /**
     * Returns one row matching e164, through queryDataOne.
     */
    public VMeeting queryByE164(String e164) {
        return queryDataOne("e164 = ?", new String[] { e164 }, false);
    }
}
