/*
 * Gives DbDaoImpl's inherited storage operations for MeetMessage rows, with each instance building
 * its own MeetingSQLiteDatabaseHelper.
 */
package com.dallalix.truetouch.meeting.dao;

import com.dallalix.truetouch.meeting.bean.MeetMessage;
import com.dallalix.truetouch.meeting.database.MeetingSQLiteDatabaseHelper;
import com.pc.db.orm.dao.DbDaoImpl;

/**
 * 会议消息合集
 * 
 */
public class MeetMessageDao extends DbDaoImpl<MeetMessage> {

	public MeetMessageDao() {
		super(new MeetingSQLiteDatabaseHelper(), MeetMessage.class);
	}

}
