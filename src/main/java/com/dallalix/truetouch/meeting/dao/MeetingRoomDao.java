/*
 * Persists MeetingRoom rows keyed by the roomid column, with upsert for one room or a batch, and
 * lookup by room id.
 */
package com.dallalix.truetouch.meeting.dao;

import com.dallalix.truetouch.meeting.bean.MeetingRoom;
import com.dallalix.truetouch.meeting.database.MeetingSQLiteDatabaseHelper;
import com.pc.db.orm.dao.DbDaoImpl;

import java.util.List;

/**
 * 会议室数据库操作类
 */
public class MeetingRoomDao extends DbDaoImpl<MeetingRoom> {

    public MeetingRoomDao() {
        super(new MeetingSQLiteDatabaseHelper(), MeetingRoom.class);
    }

    @Override
    public long updateOrSaveData(MeetingRoom entity, String whereClause,
            String[] whereArgs) {
        // Delegates unchanged to DbDaoImpl; the single-entity overload below routes through it.
        return super.updateOrSaveData(entity, whereClause, whereArgs);
    }

    /**
     * 更新或保存会议室信息到数据库</br>
     */
    public long updateOrSaveData(MeetingRoom entity) {
        // The entity's getId() value is matched against roomid; a null entity returns 0 without
        // touching the database.
        return entity != null ? updateOrSaveData(entity, "roomid=?", new String[] { String.valueOf(entity.getId()) }) : 0;
    }

    /**
     * 更新或保存会议室列表信息到数据库</br>
     */
    public long updateOrSaveData(List<MeetingRoom> list) {
        long rowId = 0;
        if (null != list && !list.isEmpty()) {
            final String where = "roomid=?";
            // The database stays open across the loop, and null entries are skipped.
            this.startWritableDatabase(false);
            for (MeetingRoom entity : list) {
                if (entity != null) {
                    String[] ws = new String[] { String.valueOf(entity.getId()) };
                    rowId = exists(where, ws) ? update(entity, where, ws) : insert(entity);
                }
            }
            this.closeDatabase(false);
        }
        // Returns the result of the last non-null room's update or insert, or 0 for a null or
        // empty list.
        return rowId;
    }

    /**
     * 根据会议室ID查询会议室信息</br>
     */
    public MeetingRoom queryByRoomid(int roomid) {
        return this.queryDataOne("roomid = ?", new String[] { String.valueOf(roomid) }, false);
    }

}
