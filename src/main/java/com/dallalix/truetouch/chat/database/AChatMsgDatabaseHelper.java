/*
 * Abstract SQLiteOpenHelper base for chat message storage: both constructors pass their arguments
 * straight to the platform helper, and opening, creating and upgrading the database are left to
 * subclasses. Its one concrete method, getChatMsgTable, turns a talker identifier into a
 * per-talker table name.
 */
package com.dallalix.truetouch.chat.database;

import android.content.Context;
import android.database.DatabaseErrorHandler;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.pc.utils.StringUtils;

/** <pre>
 * 功能:内部短信数据库表定义
 * </pre>
 */
@Deprecated
public abstract class AChatMsgDatabaseHelper extends SQLiteOpenHelper {

    public AChatMsgDatabaseHelper(Context context, String name,
                                  SQLiteDatabase.CursorFactory factory, int version, DatabaseErrorHandler errorHandler) {
        super(context, name, factory, version, errorHandler);
    }

    public AChatMsgDatabaseHelper(Context context, String name,
                                  SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    public static String getChatMsgTable(String talker) {
        // A null or empty talker yields an empty string rather than a table name.
        if (talker == null || talker.length() == 0) {
            return "";
        }

        StringBuilder sb = new StringBuilder();
        // Removes "@", ".", "-", "_" and "#", uppercases the rest and adds the "my_chat_" prefix:
        // "ab.c@x-y" gives "ab.cx-y", then "abcx-y", then "abcxy", then "my_chat_ABCXY". Talkers
        // that differ only in those characters or in case map to the same table.
        sb.append("my_chat_" + StringUtils.replace(
                                    StringUtils.replace(
                                            StringUtils.replace(
                                                    StringUtils.replace(
                                                            StringUtils.replace(talker, "@", ""), ".", ""), "-", ""), "_", ""), "#",
                            "").toUpperCase());
        return sb.toString();
    }

    public abstract SQLiteDatabase openChatMsgSQLite();

    public abstract void onCreate(SQLiteDatabase db);

    public abstract void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion);

}
