/*
 * Defines the videoconference.db database through DBHelper and registers ConfDetailInfo and VConf
 * as its model classes. Both DAOs build a new instance of this helper in their constructors, so
 * they share one database file. Creating tables and upgrading are left entirely to DBHelper.
 */
package com.dallalix.truetouch.vconf.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.dallalix.truetouch.app.TTBaseApplicationImpl;
import com.dallalix.truetouch.vconf.bean.ConfDetailInfo;
import com.dallalix.truetouch.vconf.bean.VConf;
import com.pc.db.orm.DBHelper;

public class VConfSQLiteHelper extends DBHelper{

    public static final String DBName = "videoconference.db";

    /**
     * The version number passed to DBHelper with each instance.
     */
    public static final int VERSION = 2;


    private VConfSQLiteHelper(Context context, String name,  SQLiteDatabase.CursorFactory factory,
                              int version, Class<?>[] modelClasses) {
        super(context, name, factory, version, modelClasses);
    }

    public VConfSQLiteHelper(){
        // Uses the application context so DAOs can create the helper without passing a Context.
        this(TTBaseApplicationImpl.getContext());
    }
    public VConfSQLiteHelper(Context context){
        // Both model classes must be listed here for the ConfDetailInfoDao and VConfDao queries to
        // find their tables.
        this(context, DBName, null, VERSION, new Class[]{ConfDetailInfo.class, VConf.class});
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        super.onCreate(db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        super.onUpgrade(db, oldVersion, newVersion);
    }
}
