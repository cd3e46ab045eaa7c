/*
 * Main database helper, named by the application instance's getDBname and holding contacts,
 * contact groups, chatroom members, history messages, message maps, recent users and VOD records.
 * DBHelper creates the tables from modelClasses on first creation. onUpgrade brings older files up
 * to VERSION 3. openSQLite returns a writable handle, falls back to a readable one, and returns
 * null if both fail, all under a class-wide lock.
 */
package com.dallalix.truetouch.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.util.Log;

import com.dallalix.truetouch.account.bean.RecentUser;
import com.dallalix.truetouch.app.TTBaseApplicationImpl;
import com.dallalix.truetouch.chatroom.bean.ChatroomMembers;
import com.dallalix.truetouch.contact.bean.Contact;
import com.dallalix.truetouch.contactgroup.bean.ContactGroup;
import com.dallalix.truetouch.historymessage.bean.HistoryMessage;
import com.dallalix.truetouch.historymessage.bean.HistoryMessageMap;
import com.dallalix.truetouch.vrs.bean.HistoryVodRecord;
import com.pc.db.orm.DBHelper;
import com.pc.utils.log.PcLog;

/**
 * Title:TTSQLiteDatabaseHelper ENGINEERING:LAB_MAIN
 *
 * Description: 数据库
 */
public class TTSQLiteDatabaseHelper extends DBHelper {

    private static final String TAG = "TTSQLiteDatabaseHelper";

    //数据库版本，升级语句在onUpgrade方法里按版本编写
    public final static int VERSION = 3;

    /**
     * Each class listed here gets a table when the database is first created; existing installs
     * need any table added later created in onUpgrade, as case 3 does with its CREATE.
     */
    private static final Class<?>[] modelClasses = new Class<?>[]{Contact.class, ContactGroup.class, ChatroomMembers.class,
            HistoryMessage.class, HistoryMessageMap.class, RecentUser.class, HistoryVodRecord.class};


    private TTSQLiteDatabaseHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version, Class<?>[] modelClasses) {
        super(context, name, factory, version, modelClasses);
    }

    public TTSQLiteDatabaseHelper() {
        this(TTBaseApplicationImpl.getContext());
    }

    public TTSQLiteDatabaseHelper(Context context) {
        // Unlike the general helper, the name comes from the application instance, so different
        // names give separate database files.
        this(context, TTBaseApplicationImpl.getApplication().getDBname(), null, VERSION, modelClasses);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        super.onCreate(db);
    }

    /**
     *  增加historymessage_map.localTime
     *  增加点播表
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        Log.v(TAG, "onUpgrade SQLiteDatabase...oldVersion : " + oldVersion + " newVersion : " + newVersion);
        // This dispatches on the installed version. Cases 0–2 run the ALTER and then fall through
        // into case 3. An upgrade from 3 runs only the CREATE.
        switch (oldVersion) {
            case    0://版本0 表格historymessage_map增加字段localTime
            case    1://版本1 表格historymessage_map增加字段localTime
            case    2://版本2 表格historymessage_map增加字段localTime
                try {
                    String sql1 = "ALTER TABLE historymessage_map ADD COLUMN localTime BIGINT";
                    db.execSQL(sql1);
                } catch (Exception e) {
                    Log.e(getClass().getName(), "更新数据库失败", e);
                    e.printStackTrace();
                    // A failed ALTER returns before case 3, so the vod_records CREATE does not run
                    // in that same upgrade pass.
                    return;
                }
            case 3:
                try {
                    // IF NOT EXISTS lets this statement run without error when the table is
                    // already present.
                    String createSQL = "CREATE TABLE IF NOT EXISTS vod_records (`dwPrgId` INTEGER NOT NULL , `dwPrgAllDuration` INTEGER ,  `currPositon` INTEGER DEFAULT 0,  `_id` INTEGER PRIMARY KEY AUTOINCREMENT )";
                    db.execSQL(createSQL);
                } catch (Exception e) {
                    Log.e(getClass().getName(), "更新数据库失败", e);
                    e.printStackTrace();
                }
                break;

            default:
                break;
        }
    }

    @Override
    public synchronized void close() {

        //CALL SUPER
        super.close();
    }

    @Override
    public String getDatabaseName() {

        //CALL SUPER
        return super.getDatabaseName();
    }

    @Override
    public SQLiteDatabase getReadableDatabase() {

        //CALL SUPER
        return super.getReadableDatabase();
    }

    @Override
    public SQLiteDatabase getWritableDatabase() {

        //CALL SUPER
        return super.getWritableDatabase();
    }

    @Override
    public void onOpen(SQLiteDatabase db) {

        super.onOpen(db);
    }

    /**
     * 打开现有的数据库
     * @return
     */
    public SQLiteDatabase openSQLite() {
        // The lock is on the class object, so concurrent opens from different instances run one at
        // a time.
        synchronized (TTSQLiteDatabaseHelper.class) {
            SQLiteDatabase db = null;
            try {
                db = getWritableDatabase();
            } catch (SQLiteException ex) {
                PcLog.e(TTSQLiteDatabaseHelper.class.getSimpleName(), "getWritableDatabase", ex);
                // The read-only attempt follows every failed writable open; if it fails as well,
                // db stays null and is returned as null.
                boolean ok = true;
                if (ok) {
                    try {
                        db = getReadableDatabase();
                    } catch (SQLiteException ex2) {
                        PcLog.e(TTSQLiteDatabaseHelper.class.getSimpleName(), "getReadableDatabase", ex2);
                    }
                }
            }

            return db;
        }
    }
}
