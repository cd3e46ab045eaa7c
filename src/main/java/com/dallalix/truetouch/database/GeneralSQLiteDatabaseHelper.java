/*
 * Database helper for data not tied to a user, named by the application's general database name,
 * with tables for LoginInfo, MemberInfo, Department and User mapped by DBHelper. Most overrides
 * only delegate to the superclass. onUpgrade adds the bEditName column to memberInfo. openSQLite
 * falls back from a writable to a readable handle under a class-wide lock and can return null.
 */
package com.dallalix.truetouch.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.util.Log;

import com.dallalix.truetouch.account.bean.LoginInfo;
import com.dallalix.truetouch.app.TTBaseApplicationImpl;
import com.dallalix.truetouch.organization.bean.Department;
import com.dallalix.truetouch.organization.bean.MemberInfo;
import com.dallalix.truetouch.organization.bean.User;
import com.pc.db.orm.DBHelper;
import com.pc.utils.log.PcLog;

/**
 * Title:GeneralSQLiteDatabaseHelper ENGINEERING:LAB_MAIN
 *
 * Description: 与用户无关的数据库
 */
public class GeneralSQLiteDatabaseHelper extends DBHelper {

    private static final String TAG = "GeneralSQLiteDatabaseHelper";

    //数据库版本，升级语句在onUpgrade方法里按版本编写
    public static final int VERSION = 2;

    /**
     * 初始化数据库
     * @param context
     * @param name 数据库名字
     * @param factory 可以使NULL
     * @param version 版本
     * @param modelClasses 需要创建的表格
     */
    private GeneralSQLiteDatabaseHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version, Class<?>[] modelClasses) {
        super(context, name, factory, version, modelClasses);
    }

    public GeneralSQLiteDatabaseHelper() {
        this(TTBaseApplicationImpl.getContext());
    }

    public GeneralSQLiteDatabaseHelper(Context context) {
        // A new table has to be listed in this class array, and existing installs also need a
        // VERSION bump with matching onUpgrade work.
        this(context, TTBaseApplicationImpl.getGeneralDBname(), null, VERSION, new Class<?>[]{LoginInfo.class, MemberInfo.class, Department.class, User.class});
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        super.onCreate(db);
    }

    /**
     *  更新表格memberInfo,增加字段bEditName
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        Log.v(TAG, "onUpgrade GeneralSQLiteDatabaseHelper...oldVersion : " + oldVersion + " newVersion : " + newVersion);
        // This switches on newVersion, not oldVersion, so with VERSION at 2 every upgrade reaches
        // case 2, and cases 0 and 1 fall into it.
        switch (newVersion) {
            case    0://版本0 表格memberInfo增加字段bEditName
            case    1://版本1 表格memberInfo增加字段bEditName
            case    2://版本2 表格memberInfo增加字段bEditName
                try {
                    String sql1 = "ALTER TABLE memberInfo ADD COLUMN bEditName Boolean";
                    db.execSQL(sql1);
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
        super.close();
    }

    @Override
    public String getDatabaseName() {
        return super.getDatabaseName();
    }

    @Override
    public SQLiteDatabase getReadableDatabase() {
        return super.getReadableDatabase();
    }

    @Override
    public SQLiteDatabase getWritableDatabase() {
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
        // Locking on the class object serializes opens across all instances of this helper.
        synchronized (GeneralSQLiteDatabaseHelper.class) {
            SQLiteDatabase db = null;
            try {
                db = getWritableDatabase();
            } catch (SQLiteException ex) {
                PcLog.e(GeneralSQLiteDatabaseHelper.class.getSimpleName(), "getWritableDatabase", ex);
                // After a writable open fails, a read-only open is tried; if that fails too, null
                // is returned, so callers must check for it.
                boolean ok = true;
                if (ok) {
                    try {
                        db = getReadableDatabase();
                    } catch (SQLiteException ex2) {
                        PcLog.e(GeneralSQLiteDatabaseHelper.class.getSimpleName(), "getReadableDatabase", ex2);
                    }
                }
            }

            return db;
        }
    }
}
