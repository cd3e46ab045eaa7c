/*
 * Persists MeetingRoomsRelation rows keyed by the meeting_id column, with upsert for one entity or
 * a list, and lookup by meeting id.
 */
package com.dallalix.truetouch.meeting.dao;

import com.dallalix.truetouch.meeting.bean.MeetingRoomsRelation;
import com.dallalix.truetouch.meeting.database.MeetingSQLiteDatabaseHelper;
import com.pc.db.orm.dao.DbDaoImpl;

import java.util.List;

/**
 * 会议所选会议室和相关会议id缓存数据表(本地添加会议)
 */
public class MeetingRoomsRelationDao extends DbDaoImpl<MeetingRoomsRelation>{

    public MeetingRoomsRelationDao() {
        super(new MeetingSQLiteDatabaseHelper(),MeetingRoomsRelation.class);
    }

    /**
     * 更新或保存会议室关联信息到数据库</br>
     */
    public long updateOrSaveData(MeetingRoomsRelation entity) {
        // A null entity returns 0; otherwise the row with this meeting_id is updated, or a new one
        // is saved.
        return entity != null ? updateOrSaveData(entity, "meeting_id=?", new String[] { String.valueOf(entity.getMeetingId()) }) : 0;
    }

    /**
     * 更新或保存会议室关联列表信息到数据库</br>
     */
    public long updateOrSaveData(List<MeetingRoomsRelation> list) {
        long rowId = 0;
        if (null != list && !list.isEmpty()) {
            final String where = "meeting_id=?";
            this.startWritableDatabase(false);
            for (MeetingRoomsRelation entity : list) {
                if (entity != null) {
                    String[] ws = new String[] { String.valueOf(entity.getMeetingId()) };
                    // Each non-null entry is checked with exists and then updated or inserted, all
                    // within one open of the writable database.
                    rowId = exists(where, ws) ? update(entity, where, ws) : insert(entity);
                }
            }
            this.closeDatabase(false);
        }
        // Only the last non-null entry's result is returned, or 0 for a null or empty list.
        return rowId;
    }

    /**
     * 根据会议id查询会议室关联信息
     */
    public MeetingRoomsRelation queryByMeetingId(int meetingId) {
        return this.queryDataOne("meeting_id = ?", new String[] { String.valueOf(meetingId) }, false);
    }
}
