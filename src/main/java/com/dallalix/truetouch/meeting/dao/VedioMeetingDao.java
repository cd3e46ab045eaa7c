/*
 * Stores VedioMeeting rows through DbDaoImpl, with each instance building its own
 * MeetingSQLiteDatabaseHelper, and finds one row by its e164 column.
 */
package com.dallalix.truetouch.meeting.dao;

import com.dallalix.truetouch.meeting.bean.VedioMeeting;
import com.dallalix.truetouch.meeting.database.MeetingSQLiteDatabaseHelper;
import com.pc.db.orm.dao.DbDaoImpl;

/**
 * 
 * VedioMeeting Dao
 */
public class VedioMeetingDao extends DbDaoImpl<VedioMeeting> {
    public VedioMeetingDao() {
        super(new MeetingSQLiteDatabaseHelper(), VedioMeeting.class);
    }

    /**
     * e164 is bound as given, with no conversion.
     */
    public VedioMeeting queryByE164(String e164) {
        return queryDataOne("e164 = ?", new String[] { e164 }, false);
    }
}
