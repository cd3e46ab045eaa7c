/*
 * Persists Meetingdetails rows keyed by the meetingId column, with upsert, lookup and update by
 * meeting id.
 */
package com.dallalix.truetouch.meeting.dao;

import com.dallalix.truetouch.meeting.bean.Meetingdetails;
import com.dallalix.truetouch.meeting.database.MeetingSQLiteDatabaseHelper;
import com.pc.db.orm.dao.DbDaoImpl;

/**
 * 会议详情数据库操作类
 */
public class MeetingdetailsDao extends DbDaoImpl<Meetingdetails>{
    public MeetingdetailsDao() {
        super(new MeetingSQLiteDatabaseHelper(),Meetingdetails.class);
    }

    /**
     * 更新或保存会议信息到数据库</br>
     */
    public long updateOrSaveData(Meetingdetails entity) {
        // A null entity returns 0; otherwise the row with this meetingId is updated, or a new one
        // is saved.
        return entity != null ? updateOrSaveData(entity, "meetingId=?", new String[] { String.valueOf(entity.getMeetingId()) }) : 0;
    }

    public Meetingdetails queryByMeetid(String meetid){
        // meetid is bound as given, with no conversion.
        return this.queryDataOne("meetingId = ?" , new String[]{meetid} , false);
    }

    /**
     * 根据会议Id更新会议详情</br>
     */
    public long update4Meetid(Meetingdetails meet){
        // Overwrites the row whose meetingId matches the entity's own getMeetingId().
        return updateData(meet, "meetingId = ?", new String[]{String.valueOf(meet.getMeetingId())});
    }
}
