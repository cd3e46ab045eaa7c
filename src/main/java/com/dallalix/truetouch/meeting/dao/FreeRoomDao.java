/*
 * Reads and writes FreeRoom rows through DbDaoImpl, with each instance building its own
 * MeetingSQLiteDatabaseHelper.
 */
package com.dallalix.truetouch.meeting.dao;

import com.dallalix.truetouch.meeting.bean.FreeRoom;
import com.dallalix.truetouch.meeting.database.MeetingSQLiteDatabaseHelper;
import com.pc.db.orm.dao.DbDaoImpl;

/**
 * 空闲会议室数据库操作类
 */
public class FreeRoomDao extends DbDaoImpl<FreeRoom> {

    public FreeRoomDao() {
        super(new MeetingSQLiteDatabaseHelper(), FreeRoom.class);
    }

    /**
     * Returns the single row whose id column matches, through queryDataOne.
     */
    public FreeRoom queryById(String id) {
        return queryDataOne("id = ?", new String[]{String.valueOf(id)}, false);
    }


}
