/*
 * Deprecated abstract base over SQLiteOpenHelper that leaves opening, creating and upgrading the
 * database to subclasses through three abstract methods.
 */
package com.dallalix.truetouch.vconf.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

@Deprecated
public abstract class AVConfSQLiteHelper extends SQLiteOpenHelper {

    public static final String TAG = "VConfSQLiteHelper";

    public AVConfSQLiteHelper(Context context, String name, SQLiteDatabase.CursorFactory factory,
            int version) {
        super(context, name, factory, version);
    }

    public AVConfSQLiteHelper(Context context, String dbname,  int version) {
        // A null cursor factory makes SQLiteOpenHelper use its default cursors.
        this(context, dbname, null, version);
    }

    public abstract SQLiteDatabase openSQLite();

    @Override
    public abstract void onCreate(SQLiteDatabase db);

    @Override
    public abstract void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion);

}
