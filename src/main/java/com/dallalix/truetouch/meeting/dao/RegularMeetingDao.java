/*
 * Persists RegularMeeting rows, which are looked up and updated by the meetingId column.
 */
package com.dallalix.truetouch.meeting.dao;

import com.dallalix.truetouch.meeting.bean.RegularMeeting;
import com.dallalix.truetouch.meeting.database.MeetingSQLiteDatabaseHelper;
import com.pc.db.orm.dao.DbDaoImpl;

/**
 * 周期会议
 */
public class RegularMeetingDao extends DbDaoImpl<RegularMeeting>{


    public RegularMeetingDao() {
        super(new MeetingSQLiteDatabaseHelper(),RegularMeeting.class);
    }


    /**
     * 根据会议Id查询
     */
    public RegularMeeting queryByMeetid(int meetid){
        // Returns one row whose meetingId matches, through queryDataOne.
        return this.queryDataOne("meetingId = ?" , new String[]{String.valueOf(meetid)} , false);
    }

    /**
     * 根据Id更新周期会议</br>
     */
    public long update4Meetid(RegularMeeting meet){
        // meet.getId() is the value matched against meetingId, so it must carry the meeting id.
        return updateData(meet, "meetingId = ?", new String[]{String.valueOf(meet.getId())});
    }

}
