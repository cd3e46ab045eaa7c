/*
 * Opens the history-message SQLite database, whose name the application supplies, and makes sure
 * the per-conversation tables exist whenever it opens. A helper built with one table name creates
 * that table on every onOpen. A helper built with a list creates all the listed tables on the
 * first onCreate or onOpen and then clears the list. No model classes are registered with the base
 * helper, so HistoryMessageDao.createTab creates these tables. Table names come from talker
 * identifiers with separators stripped, upper-cased and turned into a cache key behind the
 * my_chat_ prefix.
 */
package com.dallalix.truetouch.historymessage.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.dallalix.truetouch.app.TTBaseApplicationImpl;
import com.dallalix.truetouch.historymessage.dao.HistoryMessageDao;
import com.pc.db.orm.DBHelper;
import com.pc.imgs.download.PcImageDownloadCache;
import com.pc.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * 话会列表的数据库
 */
public class HistoryMessageDatabaseHelper extends DBHelper {

    /**
     * DB Version
     */
    public static final int VERSION = 1;
    /**
     * 表对应的类
     */
    private static final Class<?>[] modelClasses = { };
    /**
     * 表列表
     */
    private List<String> tables = new ArrayList<String>();
    /**
     * 当前创建的表名
     */
    private String currTable;

    private HistoryMessageDatabaseHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version,
            Class<?>[] modelClasses) {
        super(context, name, factory, version, modelClasses);
    }

    public HistoryMessageDatabaseHelper(String table) {
        this(TTBaseApplicationImpl.getContext(), TTBaseApplicationImpl.getApplication().getHismessageDBname(), null, VERSION,
                modelClasses);
        // Only this constructor sets currTable, so the other constructors leave it null when
        // onOpen passes it to createTab.
        this.currTable = table;
    }

    public HistoryMessageDatabaseHelper(List<String> tables) {
        this(TTBaseApplicationImpl.getContext(), TTBaseApplicationImpl.getApplication().getHismessageDBname(), null, VERSION,
                modelClasses);
        // A null list leaves the pending list empty, so createTables does nothing.
        if (null != tables) {
            this.tables.addAll(tables);
        }
    }

    public HistoryMessageDatabaseHelper() {
        this(TTBaseApplicationImpl.getContext());
    }

    public HistoryMessageDatabaseHelper(Context context) {
        this(context, TTBaseApplicationImpl.getApplication().getHismessageDBname(), null, VERSION, modelClasses);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        super.onCreate(db);
        // Pending tables are created here too, and because createTables clears the list, the
        // onOpen that follows does not create them again.
        createTables(db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        super.onUpgrade(db, oldVersion, newVersion);
    }

    @Override
    public synchronized void close() {
        super.close();
    }

    @Override
    public synchronized void onOpen(SQLiteDatabase db) {
        createTables(db);
        // This runs on every open, so currTable is passed to createTab each time the database is
        // opened.
        HistoryMessageDao.createTab(db, currTable);
    }

    /**
     * 创建待建的表，完成后清空列表
     */
    private void createTables(SQLiteDatabase db) {
        if (null != db && tables != null && !tables.isEmpty()) {
            for (String table : tables) {
                HistoryMessageDao.createTab(db, table);
            }
            // After clearing, later opens of the same helper skip these tables, and only currTable
            // is handled on each open.
            tables.clear();
        }
    }

    public String getCurrTable() {
        return currTable;
    }

    public void setCurrTable(String currTable) {
        this.currTable = currTable;
    }

    /**
     * 清理talker 中的 "." "@"...
     * 
     * @param talker
     * @return
     */
    public static String fomatTable(String talker) {
        // A null or empty talker gives an empty string, not a prefixed name.
        if (null == talker || 0 == talker.length()) {
            talker = "";
        } else if (!talker.startsWith("my_chat_")) {
            // Any exception during clean-up is swallowed, and the partly cleaned talker is still
            // turned into a key below.
            try {
                // The whole @TT@Chatroom suffix goes first, because removing single @ signs first
                // would leave TTChatroom behind.
                talker = talker.replaceAll("@TT@Chatroom", "");
                talker = StringUtils.replace(talker, "@", "");
                talker = StringUtils.replace(talker, ".", "");
                talker = StringUtils.replace(talker, "-", "");
                talker = StringUtils.replace(talker, "_", "");
                talker = StringUtils.replace(talker, "#", "");
            } catch (Exception e) {
            }

            talker = "my_chat_" + PcImageDownloadCache.getCacheKey(talker.toUpperCase());
        }
        return talker;
    }

    /**
     * 生成当前聊天表的表名
     *
     * @param myJid
     * @param talker
     * @return
     */
    private static String createChatMsgTable(String myJid, String talker) {
        // myJid is only checked for emptiness, and the name depends on talker alone; unlike
        // fomatTable, a chatroom suffix loses only its @ signs and keeps TTChatroom.
        if (null == talker || 0 == talker.length() || null == myJid || 0 == myJid.length()) {
            return "";
        }
        return "my_chat_"
                + PcImageDownloadCache.getCacheKey((((StringUtils.replace(StringUtils.replace(
                        StringUtils.replace(StringUtils.replace(StringUtils.replace(talker, "@", ""), ".", ""), "-", ""), "_", ""), "#",
                "")).toUpperCase()).toUpperCase()));
    }

}
