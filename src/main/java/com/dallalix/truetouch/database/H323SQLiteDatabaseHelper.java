/*
 * Database helper for H.323 contacts and history messages, version 1, with table creation left to
 * DBHelper through the two model classes. Its file name is built from fixed text, so it does not
 * vary with the logged-in user.
 */
package com.dallalix.truetouch.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.dallalix.truetouch.app.TTBaseApplicationImpl;
import com.dallalix.truetouch.contact.bean.ContactH323;
import com.dallalix.truetouch.historymessage.bean.HistoryMessageH323;
import com.pc.db.orm.DBHelper;
import com.pc.utils.encryption.PcMd5;

/**
 * Title:H323SQLiteDatabaseHelper ENGINEERING:LAB_MAIN
 *
 * Description: H323数据库
 */

public class H323SQLiteDatabaseHelper extends DBHelper {

    public static final int VERSION = 1;

    private H323SQLiteDatabaseHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version, Class<?>[] modelClasses) {
        super(context, name, factory, version, modelClasses);
    }

    public H323SQLiteDatabaseHelper() {
        this(TTBaseApplicationImpl.getContext());
    }

    public H323SQLiteDatabaseHelper(Context context) {
        // The name is an MD5 hash of a constant with "_h323.db" appended, so it is the same on
        // every run.
        this(context,
                PcMd5.MD5("MVC") + "_h323.db",
                null,
                VERSION,
                new Class<?>[]{ContactH323.class, HistoryMessageH323.class});
    }
}
