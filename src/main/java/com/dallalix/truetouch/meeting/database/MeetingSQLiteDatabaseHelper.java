/*
 * Opens the meeting database: the ORM base class DBHelper gets the list of table classes, schema
 * version 1 and a file name taken from the application object.
 */
package com.dallalix.truetouch.meeting.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.dallalix.truetouch.app.TTBaseApplicationImpl;
import com.dallalix.truetouch.meeting.bean.FreeRoom;
import com.dallalix.truetouch.meeting.bean.MeetMessage;
import com.dallalix.truetouch.meeting.bean.Meeting;
import com.dallalix.truetouch.meeting.bean.MeetingPerson;
import com.dallalix.truetouch.meeting.bean.MeetingRoom;
import com.dallalix.truetouch.meeting.bean.MeetingRoomsRelation;
import com.dallalix.truetouch.meeting.bean.Meetingdetails;
import com.dallalix.truetouch.meeting.bean.RegularMeeting;
import com.dallalix.truetouch.meeting.bean.VMeeting;
import com.dallalix.truetouch.meeting.bean.VedioMeeting;
import com.pc.db.orm.DBHelper;

/**
 * Title:MeetingSQLiteDatabaseHelper ENGINEERING:LAB_MAIN
 *
 * Description: 会议数据库
 */
public class MeetingSQLiteDatabaseHelper extends DBHelper {

    /**
     * Schema version passed to DBHelper each time this helper is built.
     */
    public static final int VERSION = 1;

    /**
     * 表对应的类
     */
    private static final Class<?>[] modelClasses = new Class<?>[]{Meeting.class, Meetingdetails.class, MeetingPerson.class,
            MeetingRoomsRelation.class, RegularMeeting.class, FreeRoom.class, VMeeting.class, VedioMeeting.class,
            MeetingRoom.class, MeetMessage.class};

    /**
     * Private; the two public constructors below reach it with fixed arguments.
     */
    private MeetingSQLiteDatabaseHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version, Class<?>[] modelClasses) {
        super(context, name, factory, version, modelClasses);
    }

    /**
     * Uses the application context, so callers need no Context of their own.
     */
    public MeetingSQLiteDatabaseHelper() {
        this(TTBaseApplicationImpl.getContext());
    }

    public MeetingSQLiteDatabaseHelper(Context context) {
        // The database file name comes from the application's getMettingDBname, and no cursor
        // factory is used.
        this(context, TTBaseApplicationImpl.getApplication().getMettingDBname(), null, VERSION, modelClasses);
    }
}
