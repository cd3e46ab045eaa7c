/*
 * Stores and reads history message records in one SQLite table, using reflection over the @Column
 * fields of HistoryMessage and its direct superclass. Each public method opens the database
 * (writable or readable), calls a private helper to insert, update, delete or query, marks an
 * optional transaction successful, and then closes the database. The private helpers assume the db
 * field was already opened by startWritableDatabase or startReadableDatabase. A single static
 * ReentrantLock serializes the open and close calls and every helper's database access across all
 * instances. getListFromCursor turns rows into objects, and createContentValues turns objects into
 * rows.
 */
package com.dallalix.truetouch.historymessage.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.dallalix.truetouch.historymessage.bean.HistoryMessage;
import com.dallalix.truetouch.historymessage.constant.EmHisMessageStatus;
import com.dallalix.truetouch.historymessage.constant.EmHisMessageType;
import com.dallalix.truetouch.historymessage.constant.EmHistoryType;
import com.dallalix.truetouch.historymessage.database.HistoryMessageDatabaseHelper;
import com.pc.db.orm.TableHelper;
import com.pc.db.orm.annotation.Column;
import com.pc.db.orm.annotation.Id;
import com.pc.utils.StringUtils;
import com.pc.utils.log.PcLog;

import java.lang.reflect.Field;
import java.sql.Blob;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.locks.ReentrantLock;

public class HistoryMessageDao {

	/**
	 * Successive powers of two: P2P=1, MCC=2, RING=4, CALLED=8, CONNECTED=16, UNCONNECTED=32,
	 * AUDIO=64, VIDEO=128, so several can be OR'ed into one int and tested separately.
	 */
	public static final int P2P = 1;
	public static final int MCC = P2P << 1;
	public static final int RING = MCC << 1;
	public static final int CALLED = RING << 1;
	public static final int CONNECTED = CALLED << 1;
	public static final int UNCONNECTED = CONNECTED << 1;
	public static final int AUDIO = UNCONNECTED << 1;
	public static final int VIDEO = AUDIO << 1;
	public static final String vconfContentPrefix = "<\\VConfRecordContent>";
	public static final String vconfContentPostfix = "<\\VConfRecordContent>";
	
	/**
	 * Static, so every instance serializes through it whatever its table. Each call acquires and
	 * releases it on its own, so the lock never spans a public method's whole open, work and close
	 * sequence.
	 */
	public final static ReentrantLock lock = new ReentrantLock();
	
	/**
	 * Set by the start methods. closeDatabase closes it but keeps the reference, so the next start
	 * call sees !isOpen() and reopens.
	 */
	private SQLiteDatabase db = null;
	private SQLiteOpenHelper dbHelper = null;
	
	private List<Field> allFields;
	private String tableName = null;
	private String idColumn = null;

	public SQLiteOpenHelper getDbHelper() {
		return dbHelper;
	}

	/**
	 * Uses IF NOT EXISTS, so calling it on a table that already exists does nothing. It returns
	 * without touching the database when db is null or StringUtils.isNull rejects the name, and it
	 * does not take the shared lock.
	 */
	public static void createTab(SQLiteDatabase db, String tableName){
        if(db == null || StringUtils.isNull(tableName)){
            return;
        }

		// _id is INTEGER PRIMARY KEY AUTOINCREMENT, which is why insert strips the id column and
		// lets SQLite assign it. isRead defaults to 1 and messageStatus to 0 when a row omits
		// them.
		String createSQL = "CREATE TABLE IF NOT EXISTS `" + tableName
				+ "`  (`sender` VARCHAR NOT NULL , `messageNo` VARCHAR , `senderName` VARCHAR , `isSend` SMALLINT, `messageStatus` INTEGER DEFAULT 0, `isRead` SMALLINT DEFAULT 1 ,  `content` VARCHAR NOT NULL , `messageTime` BIGINT , `localTime` BIGINT NOT NULL , `contentType` INTEGER , `historyType` INTEGER , `identification` INTEGER ,  `picIndexs` VARCHAR ,`picFileName` VARCHAR ,  `_id` INTEGER PRIMARY KEY AUTOINCREMENT )";
		
		try{
			db.execSQL(createSQL);
		}catch(Exception e){
			if(PcLog.isPrint)Log.w("ChatMessageDao", "create "+tableName+" table", e);
		}
	}
	
	public HistoryMessageDao(String tableName) {
		this(new HistoryMessageDatabaseHelper(), tableName);
	}
	
	public HistoryMessageDao(HistoryMessageDatabaseHelper dbHelper, String tableName) {
		this.dbHelper = dbHelper;
		// The formatted name is both stored here and passed to the helper, so the helper and this
		// DAO's queries use the same name. The cast is needed because the field is typed as
		// SQLiteOpenHelper.
		this.tableName = HistoryMessageDatabaseHelper.fomatTable(tableName);
		((HistoryMessageDatabaseHelper)this.dbHelper).setCurrTable(this.tableName);
		// Only the class and its immediate superclass are scanned, so columns declared further up
		// the hierarchy are not seen.
		allFields = TableHelper.joinFields(HistoryMessage.class.getDeclaredFields(), 
                HistoryMessage.class.getSuperclass().getDeclaredFields());
	
		for (Field field : allFields) {
			if (field.isAnnotationPresent(Id.class)){
				Column column = field.getAnnotation(Column.class);
				idColumn = column.name();
				break;
			}
		}
	}

	/**
	 * Requires a prior startWritableDatabase. Returns the new row id, or -1 when db is null,
	 * hisMsg is null, or the insert throws (for example a null content field violating NOT NULL).
	 */
	private long insert(HistoryMessage hisMsg) {
		long ret=-1;
		if(dbHelper != null && db != null && hisMsg != null) {
			try {
	            lock.lock();
				ContentValues cv = createContentValues(hisMsg);
				if(cv != null){
					// Dropping the id lets AUTOINCREMENT choose _id, so a stale id on the object
					// cannot collide with an existing row.
					cv.remove(idColumn);
				}
				ret = db.insertOrThrow(tableName, idColumn, cv);
			} catch (Exception e) {
				Log.w("ChatMessageDao", "insert chat message failed", e);
			} finally {
	            lock.unlock();
			}
		}
		return ret;
	}

	private long update(HistoryMessage hisMsg) {
		// Targets the single row whose id column equals hisMsg.get_id().
		return update(hisMsg, idColumn + " = ?" ,new String[] {Integer.toString(hisMsg.get_id())});
	}
	
	/**
	 * Returns the number of rows changed, or -1 on failure or when no database is open. The id is
	 * removed from the values, so the row's key is never rewritten.
	 */
	private long update(HistoryMessage hisMsg, String whereClause, String[] whereArgs) {
		long ret=-1;
		if(dbHelper != null && db != null && hisMsg != null) {
			try {
	            lock.lock();
				ContentValues cv = createContentValues(hisMsg);
				if(cv != null){
					cv.remove(idColumn);
				}
				ret = db.update(tableName, cv, whereClause, whereArgs);
			} catch (Exception e) {
				Log.w("ChatMessageDao", "insert chat message failed", e);
			} finally {
	            lock.unlock();
			}
		}
		return ret;
	}
	

	/**
	 * True when the query yields at least one row. An exception yields false. The cursor is closed
	 * before the lock is released.
	 */
	private boolean isExist(String sql, String[] selectionArgs) {
		boolean rc= false;
		Cursor cr = null;
		try {
            lock.lock();
			cr = db.rawQuery(sql, selectionArgs);
			if(cr != null && cr.getCount()>0){
			    rc= true;
			}
		} catch (Exception e) {
			if(PcLog.isPrint)Log.e(getClass().getSimpleName(), "[isExist] from DB Exception.",e);
		} finally {
			closeCursor(cr);
            lock.unlock();
		}
		return rc;
	}
	
	/**
	 * Counts by fetching every matching row and calling getCount. A null selection counts the
	 * whole table, and a failure returns 0.
	 */
	private int queryCount(String selection, String[] selectionArgs) {
        Cursor cursor = null;
        int datalen = 0;
        try {
            lock.lock();
            cursor = db.query(tableName, null, selection, selectionArgs,
                    null, null, null);
            if (cursor != null) {
            	datalen = cursor.getCount();
            }
        } catch (Exception e) {
            if(PcLog.isPrint)Log.e(getClass().getSimpleName(), "[queryCount] from DB exception");
            else e.printStackTrace();
        } finally {
            closeCursor(cursor);
            lock.unlock();
        }
        return datalen;
    }
	
	/**
	 * Returns the first match, or null when no row has that id.
	 */
	private HistoryMessage queryOne(int _id){
		final String selection = idColumn + " = ?";
		final String[] selectionArgs = new String[] {
				Integer.toString(_id)
		};
		if(PcLog.isPrint)Log.d(getClass().getSimpleName(), "[queryOne]" + ": " + "select * from "+ tableName +" where "+ idColumn + " = '" + _id + "'");
		List<HistoryMessage> hisMsgs = queryList(null, selection, selectionArgs, null, null, null, null);
		return hisMsgs==null||hisMsgs.isEmpty()?null:hisMsgs.get(0);
	}



	/**
	 * Newest row by _id, skipping the four chatroom event types. If nothing else exists, it falls
	 * back to the newest row of any type, so a table holding only chatroom events still returns
	 * its latest event. The limit "0, 1" means offset 0, one row.
	 */
	private HistoryMessage queryLastMsg(){
		final String selection = " contentType != ? and contentType != ? and contentType != ? and contentType != ?";
		final String[] selectionArgs = new String[] {
				String.valueOf(EmHisMessageType.Chatroom_Invited.getValue()),
				String.valueOf(EmHisMessageType.Chatroom_Destory.getValue()),
				String.valueOf(EmHisMessageType.Chatroom_Quited.getValue()),
				String.valueOf(EmHisMessageType.Chatroom_Created.getValue())
		};
		List<HistoryMessage> hisMsgs = queryList(null, selection, selectionArgs, null, null, "_id desc", "0, 1");
		if(hisMsgs == null || hisMsgs.isEmpty()){
			hisMsgs = queryList(null, null, null, null, null, "_id desc", "0, 1");
		}
		return hisMsgs==null||hisMsgs.isEmpty()?null:hisMsgs.get(0);
    }

	/**
	 * Opens and closes the database itself. It excludes Auto, Push and the four chatroom types and
	 * returns an empty list, not null, when nothing matches.
	 */
	public List<HistoryMessage> queryDataFromNormalMessage(){
		startReadableDatabase(false);
		final String selection = " contentType != ? and contentType != ? and contentType != ? and contentType != ? and contentType != ? and contentType != ?";
		final String[] selectionArgs = new String[] {
				String.valueOf(EmHisMessageType.Auto.getValue()),
				String.valueOf(EmHisMessageType.Push.getValue()),
				String.valueOf(EmHisMessageType.Chatroom_Invited.getValue()),
				String.valueOf(EmHisMessageType.Chatroom_Destory.getValue()),
				String.valueOf(EmHisMessageType.Chatroom_Quited.getValue()),
				String.valueOf(EmHisMessageType.Chatroom_Created.getValue())
		};
        List<HistoryMessage> hisMsgs = queryList(null, selection, selectionArgs, null, null, null, null);
		closeDatabase(false);
		return hisMsgs;
	}

	private List<HistoryMessage> queryList(String selection, String[] selectionArgs){
		return queryList(null, selection, selectionArgs, null, null, null, null);
	}

	private List<HistoryMessage> queryList(){
		return queryList(null, null, null, null, null, null, null);
	}
	/**
	 * Never returns null. If reading throws midway, it returns the rows already added, because
	 * getListFromCursor appends row by row.
	 */
	private List<HistoryMessage> queryList(String[] columns,
			String selection,
			String[] selectionArgs,
			String groupBy,
			String having,
			String orderBy,
			String limit) {
		List<HistoryMessage> hisMsgs = new ArrayList<HistoryMessage>();
		Cursor cr = null;
		try {
            lock.lock();
			cr = db.query(tableName, columns, selection,
					selectionArgs, groupBy, having, orderBy, limit);
			getListFromCursor(hisMsgs, cr);
		} catch (Exception e) {
			if(PcLog.isPrint)e.printStackTrace();
		}finally{
			closeCursor(cr);
            lock.unlock();
		}
		return hisMsgs;
	}
	
	/**
	 * Returns the rows deleted, 0 or 1 for a unique id, or -1 on exception. The replace in the log
	 * only builds readable text; the query itself binds the id.
	 */
	private long delete(int id){
		long ret = -1;
		try{
            lock.lock();
			String where = idColumn + " = ?";
			String[] whereValue = new String[] {
					Integer.toString(id)
			};
			
			if(PcLog.isPrint)Log.d(getClass().getSimpleName(), "[delete]" + ": " + "delelte from "+ tableName +" where "+ where.replace("?", String.valueOf(id)));
			ret = db.delete(tableName, where, whereValue);
		}catch(Exception e){
			if(PcLog.isPrint)Log.d(getClass().getSimpleName(), "[delete] Exception.", e);
		}finally {
            lock.unlock();
		}
		return ret;
	}

	/**
	 * Sums the per-id results, so a failed id subtracts one. For example, ids {3, 4} where 3
	 * deletes a row and 4 throws gives 1 + (-1) = 0.
	 */
	private long delete(int... ids){
		long ret = 0;
		if(ids!=null&&ids.length>0){
			for(int id: ids){
				ret+=delete(id);
			}
		}
		return ret;
	}

	@SuppressWarnings("unused")
	private long delete(String where, String[] whereValue){
		long ret = -1;
		try{
            lock.lock();
			ret = db.delete(tableName, where, whereValue);
		}catch(Exception e){
			if(PcLog.isPrint)Log.d(getClass().getSimpleName(), "[delete] Exception.", e);
		}finally{
            lock.unlock();
		}
		return ret;
	}

	/**
	 * A null where clause removes every row, and the returned count is the number removed.
	 */
	private long deleteAll(){
		long ret = -1;
		try{
            lock.lock();
			if(PcLog.isPrint)Log.d(getClass().getSimpleName(), "[delete]" + ": " + "delete from "+ tableName);
			ret = db.delete(tableName, null, null);
		}catch(Exception e){
			if(PcLog.isPrint)Log.d(getClass().getSimpleName(), "[deleteAll] Exception.", e);
		}finally {
            lock.unlock();
		}
		return ret;
	}
	
	
	private void closeCursor(Cursor cr) {
		if(cr != null && !cr.isClosed()){
			cr.close();
		}
	}
	

	 
	@SuppressWarnings("rawtypes")
    private void getListFromCursor(List<HistoryMessage> hisMsgs, Cursor cr) throws IllegalAccessException, InstantiationException {
		
		if(cr==null || cr.getCount() == 0)
			return ;
		
		Column column;
		Class<?> ftype ;
		int index;
		String temp = null;
		while(cr.moveToNext()){ 
			HistoryMessage hisMsg = HistoryMessage.class.newInstance();

            List<Field> allFields = TableHelper.joinFields(hisMsg.getClass().getDeclaredFields(),
                    hisMsg.getClass().getSuperclass().getDeclaredFields());
			for (Field field : allFields) {
				if (field.isAnnotationPresent(Column.class)) {

					column = field.getAnnotation(Column.class);
					field.setAccessible(true);
					ftype = field.getType();
					index = cr.getColumnIndex(column.name());
					if(index <0)continue;

					if(ftype==int.class||ftype==Integer.class){
						field.set(hisMsg, cr.getInt(index));
					}else if(String.class==ftype){
						field.set(hisMsg, cr.getString(index));
					}else if(ftype==long.class||ftype==Long.class){
						field.set(hisMsg, cr.getLong(index));
					}else if(Blob.class==ftype){
						field.set(hisMsg, cr.getBlob(index));
					}else if(ftype==boolean.class || ftype==Boolean.class){
						// Read as a string so that both the integer 1 written by
						// createContentValues and the text "true" written by createContentValues2
						// map to true. Anything else maps to false.
						temp = cr.getString(index);
						if("true".equals(temp) || "1".equals(temp)){
							field.set(hisMsg, true);
						}else{
							field.set(hisMsg, false);
						}
					}

				}
			}
			hisMsgs.add(hisMsg);
		}
		
	}
	

    /**
     * Picks the ContentValues type from the field's simple type name. Primitive int, boolean and
     * long keep their types, while every other type, including boxed Integer, is stored through
     * String.valueOf.
     */
    private ContentValues createContentValues(HistoryMessage hisMsg) throws IllegalAccessException {
    
        if(hisMsg == null) return null;
        ContentValues cv = new ContentValues();
        Column column;
        Object obj;
        String fieldType;
        
        List<Field> allFields = TableHelper.joinFields(hisMsg.getClass().getDeclaredFields(), 
                hisMsg.getClass().getSuperclass().getDeclaredFields());

        for (Field field : allFields) {
            if (field.isAnnotationPresent(Column.class)) {

                column = field.getAnnotation(Column.class);
                field.setAccessible(true);
                obj = field.get(hisMsg);
                fieldType = field.getType().getSimpleName();
                
                // Null fields are left out: on update the column keeps its old value, and on
                // insert the column default applies or a NOT NULL column makes the insert fail.
                if(obj == null) continue;
                
                if(StringUtils.equals(fieldType, "int")){
                    cv.put(column.name(), Integer.valueOf(obj.toString()));
                }else if(StringUtils.equals(fieldType, "boolean")){
                    if(StringUtils.equals(obj.toString(), "true")){
                        // Android binds Boolean values as 1 or 0, which is what the isRead = "0"
                        // selections elsewhere match.
                        cv.put(column.name(), Boolean.valueOf(true));
                    }else{
                        cv.put(column.name(), Boolean.valueOf(false));
                    }
                }else if(StringUtils.equals(fieldType, "long")){
                    cv.put(column.name(), Long.valueOf(obj.toString()));
                }else{
                    cv.put(column.name(), String.valueOf(obj));
                }

            }
        }

        return cv;
    }
    
	/**
	 * Fixed column list that includes _id, stores isRead as the text "true" or "false", and does
	 * not write picFileName.
	 */
	private ContentValues createContentValues2(HistoryMessage hisMsg) {
	
	    if(hisMsg == null) return null;
	    
		ContentValues cv = new ContentValues();
		
		cv.put("_id", hisMsg.get_id());
		cv.put("messageNo", hisMsg.getMessageNo());
		cv.put("sender", hisMsg.getSender());
		cv.put("senderName", hisMsg.getSenderName());
		cv.put("isSend", hisMsg.isSend());
		cv.put("messageStatus", hisMsg.getMessageStatus());
		if(hisMsg.isRead())
			cv.put("isRead", "true");
		else
			cv.put("isRead", "false");
		cv.put("content", hisMsg.getContent());
		cv.put("messageTime", hisMsg.getMessageTime());
		cv.put("localTime", hisMsg.getLocalTime());
		cv.put("contentType", hisMsg.getContentType());
		cv.put("historyType", hisMsg.getHistoryType());
		cv.put("identification", hisMsg.getIdentification());
		cv.put("picIndexs", hisMsg.getPicIndexs());

		return cv;
	}

	
	/**
	 * Reopens only when no database is held or it was closed, so repeated calls reuse one handle.
	 * An exception is printed and may leave db null, after which the helpers return -1 or empty
	 * results.
	 */
	public void startWritableDatabase(boolean isTransaction) {
		try {
            lock.lock();
			if(db == null || !db.isOpen()){
				db = dbHelper.getWritableDatabase();
			}
			if(db != null) {
				if(isTransaction)
					db.beginTransaction();
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
            lock.unlock();
		}
	}
	
	/**
	 * If a writable handle is already open, it is reused as is rather than swapped for a readable
	 * one.
	 */
	public void startReadableDatabase(boolean isTransaction) {
		try {
            lock.lock();
			if(db == null || !db.isOpen()){
				db = dbHelper.getReadableDatabase();
			}
			if(db != null) {
				if(isTransaction)
					db.beginTransaction();
			}
		    
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
            lock.unlock();
		}
	}
	
	/**
	 * Must be called between a transactional start and closeDatabase(true) for the work to be
	 * kept.
	 */
	public void setTransactionSuccessful() {
		try {
            lock.lock();
			if(db != null) {
				db.setTransactionSuccessful();
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
            lock.unlock();
		}
	}
	
	/**
	 * endTransaction commits only if setTransactionSuccessful was called and otherwise rolls back.
	 * isTransaction must match the value passed to the start call, or endTransaction runs with no
	 * transaction open.
	 */
	public void closeDatabase(boolean isTransaction) {
		try {
            lock.lock();
			if(db != null) {
				if(isTransaction)
					db.endTransaction();
				if(db.isOpen())
					db.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
            lock.unlock();
		}
	}
	
	

	
	public long saveData(HistoryMessage hisMsg){
		return saveData(hisMsg, false);
	}
	
	
	/**
	 * Returns the new row id or -1. With a transaction, it commits only when the insert succeeded.
	 */
	public long saveData(HistoryMessage hisMsg, boolean isTransaction){
		if (hisMsg == null) {
			return -1;
		}
		startWritableDatabase(isTransaction);
		long ret = insert(hisMsg);
		if(isTransaction && ret >= 0)
			setTransactionSuccessful();
		closeDatabase(isTransaction);
		return ret;
	}
	
	public long updateData(HistoryMessage hisMsg){
		return updateData(hisMsg, false);
	}
	
	/**
	 * Loads every row with isRead = 0, marks each read and writes it back by _id. Each update
	 * takes the lock separately and no transaction wraps the loop, so a failure partway leaves
	 * earlier rows already updated.
	 */
	public void updateDataToRead(){
		startReadableDatabase(false);
		final String selection = " isRead = ?";
		final String[] selectionArgs = new String[] {"0"};
		List<HistoryMessage> huisHistoryMessages = queryList(selection, selectionArgs);
		if(huisHistoryMessages!=null && !huisHistoryMessages.isEmpty()){
			for(HistoryMessage historyMessage: huisHistoryMessages){
				if(historyMessage != null){
					historyMessage.setRead(true);
					update(historyMessage);
				}
			}
		}
		closeDatabase(false);
	}
	/**
	 * Matches meet-type rows by messageNo. It overwrites senderName with subject only when forced
	 * or when the stored name is empty, so a call with forceUpdateSubject false fills in a missing
	 * subject without replacing one already set.
	 */
	public void updateDataForMeetingSubject(boolean forceUpdateSubject,int messageNo,String subject){
		startReadableDatabase(false);
		final String selection = " historyType =? AND messageNo =?";
		final String[] selectionArgs = new String[] {EmHistoryType.meet.ordinal()+"",messageNo+""};
		List<HistoryMessage> huisHistoryMessages = queryList(selection, selectionArgs);
		if(huisHistoryMessages!=null && !huisHistoryMessages.isEmpty()){
			for(HistoryMessage historyMessage: huisHistoryMessages){
				if(historyMessage != null && (forceUpdateSubject||StringUtils.isNull(historyMessage.getSenderName()))){
					historyMessage.setSenderName(subject);
					update(historyMessage);
				}
			}
		}
		closeDatabase(false);
	}
	
	/**
	 * Moves every row still marked as sending to the failed status, one update per row.
	 */
	public void updateDataStatusToToFailed(){
		startReadableDatabase(false);
		final String selection = " messageStatus = ?";
		final String[] selectionArgs = new String[] {String.valueOf(EmHisMessageStatus.sending.ordinal())};
		List<HistoryMessage> list = queryList(selection, selectionArgs);
		if(list!=null && !list.isEmpty()){
			for(HistoryMessage historyMessage: list){
				if(historyMessage != null){
					historyMessage.setMessageStatus(EmHisMessageStatus.failed.ordinal());
					update(historyMessage);
				}
			}
		}
		closeDatabase(false);
	}

	/**
	 * Returns an empty list unless talker, content and picFileName are all non-empty and content
	 * starts with "<\" and ends with ">". Otherwise it finds other rows, excluding except_id, with
	 * the same messageNo, content and picFileName and a contentType of 5.
	 */
	public List<HistoryMessage> queryListPicMessage(String talker, String content, String picFileName, int except_id) {
		List<HistoryMessage> rc=new ArrayList<HistoryMessage>();
		if (!StringUtils.isNull(talker) &&
				!StringUtils.isNull(content) &&
				!StringUtils.isNull(picFileName))
		{
			if (content.startsWith("<\\") && content.endsWith(">")){
				startReadableDatabase(false);
				final String selection = "_id !=? and messageNo=? and contentType=? and content=? and picFileName=?";
				final String[] selectionArgs = new String[] {String.valueOf(except_id), talker, String.valueOf(5), content, picFileName};
				rc = queryList(selection, selectionArgs);
				closeDatabase(false);
			}
		}
		return rc;
	}
	/**
	 * Returns the rows updated, or -1. With a transaction, it commits only when ret is not
	 * negative.
	 */
	public long updateData(HistoryMessage hisMsg, boolean isTransaction){
		if (hisMsg == null) {
			return -1;
		}
		startWritableDatabase(isTransaction);
		long ret = update(hisMsg);
		if(isTransaction && ret >= 0)
			setTransactionSuccessful();
		closeDatabase(isTransaction);
		return ret;
	}
	
	public HistoryMessage queryDataById(int _id){
		return queryDataById(_id, false);
	}
	
	/**
	 * Opens the database, fetches one row by its id column, closes, and returns null if the row is
	 * absent.
	 */
	public HistoryMessage queryDataById(int _id, boolean isTransaction){
		startReadableDatabase(isTransaction);
		HistoryMessage hisMsgs = queryOne(_id);
		closeDatabase(isTransaction);
		return hisMsgs;
	}
	
	public HistoryMessage queryDataLastMsg(){
		startReadableDatabase(false);
		HistoryMessage hisMsgs = queryLastMsg();
		closeDatabase(false);
		return hisMsgs;
	}
	
	
	public List<HistoryMessage> queryData(){
		return queryData(false);
	}


	/**
	 * Every row ordered newest first by _id.
	 */
	public List<HistoryMessage> queryDataDesc(){
		startReadableDatabase(false);
		List<HistoryMessage> resultData = null;
		resultData = queryList(null, null, null, null, null, "_id desc", null);
		closeDatabase(false);
		return resultData;
	}
	
	public List<HistoryMessage> conditionsqueryData(
			String[] columns,
			String selection,
			String[] selectionArgs,
			String groupBy,
			String having,
			String orderBy,
			String limit){
		return conditionsQueryData(false, columns, selection, selectionArgs, groupBy, having, orderBy, limit);
	}
	
	/**
	 * Passes all query arguments unchanged to SQLiteDatabase.query on this DAO's table, with the
	 * database opened and closed around it.
	 */
	public List<HistoryMessage> conditionsQueryData(boolean isTransaction,
			String[] columns,
			String selection,
			String[] selectionArgs,
			String groupBy,
			String having,
			String orderBy,
			String limit){
		startReadableDatabase(isTransaction);
		List<HistoryMessage> hisMsgs = queryList(columns, selection, selectionArgs, groupBy, having, orderBy, limit);
		closeDatabase(isTransaction);
		return hisMsgs;
	}
	
	
	public List<HistoryMessage> queryData(boolean isTransaction){
		List<HistoryMessage> hisMsgs = null;
		startReadableDatabase(isTransaction);
		hisMsgs = queryList();
		closeDatabase(isTransaction);
		return hisMsgs;
	}
	
	public int queryDataCount(){
		return queryDataCount(false);
	}
	
	/**
	 * Total number of rows in the table.
	 */
	public int queryDataCount(boolean isTransaction){
		int totalCount = 0;
		startReadableDatabase(isTransaction);
		totalCount = queryCount(null,null);
		closeDatabase(isTransaction);
		return totalCount;
	}

	public int queryDataUnreadNumFromNormalMessage(){
		return queryDataUnreadNumFromNormalMessage(null);
	}

	/**
	 * For meet and vconference, every unread row is counted. For any other type, including null,
	 * Auto, Push and the four chatroom event types are left out of the count.
	 */
	public int queryDataUnreadNumFromNormalMessage(EmHistoryType type){
		startReadableDatabase(false);
		int unreadNum = 0;
		String selection = "";
		String[] selectionArgs = {};

		if(type==EmHistoryType.meet || type==EmHistoryType.vconference){
			selection = "isRead=?";
			selectionArgs = new String[] {
					"0"
			};
		}
		else{
			selection = "isRead=? and contentType!=? and contentType!=? and contentType!=? and contentType!=? and contentType!=? and contentType!=?";
			selectionArgs = new String[] {
					"0",
					"" + EmHisMessageType.Auto.getValue(),
					"" + EmHisMessageType.Push.getValue(),
					"" + EmHisMessageType.Chatroom_Created.getValue(),
					"" + EmHisMessageType.Chatroom_Invited.getValue(),
					"" + EmHisMessageType.Chatroom_Quited.getValue(),
					"" + EmHisMessageType.Chatroom_Destory.getValue()
			};
		}
		
		unreadNum = queryCount(selection, selectionArgs);
		closeDatabase(false);
		return unreadNum;
	}

	/**
	 * All rows whose isRead column is 0.
	 */
	public List<HistoryMessage> queryDataUnread(){
		startReadableDatabase(false);
		List<HistoryMessage> unreadList = null;
		final String selection = " isRead = ?";
		final String[] selectionArgs = new String[] {"0"};
		unreadList = queryList(selection, selectionArgs);
		closeDatabase(false);
		return unreadList;
	}

	
	public long delData(int id){
		return delData(id, false);
	}
	
	
	public long delData(int id, boolean isTransaction){
		startWritableDatabase(isTransaction);
		long ret = delete(id);
		if(isTransaction && ret >= 0)
			setTransactionSuccessful();
		closeDatabase(isTransaction);
		return ret;
	}

	/**
	 * Returns -1 for null or no ids, otherwise the summed delete counts. A call with a single int
	 * argument resolves to delData(int) rather than this overload.
	 */
	public long delData(int... ids){
		long ret = -1;
		if(ids==null||ids.length==0){
			return ret;
		}
		startWritableDatabase(false);
		ret = delete(ids);
		closeDatabase(false);
		return ret;
	}

	/**
	 * The deletes run inside one transaction when requested and are committed only if the summed
	 * result is not negative.
	 */
	public long delData(boolean isTransaction, int... ids){
		long ret = -1;
		if(ids==null||ids.length==0){
			return ret;
		}
		startWritableDatabase(isTransaction);
		ret = delete(ids);
		if(isTransaction && ret >= 0)
			setTransactionSuccessful();
		closeDatabase(isTransaction);
		return ret;
	}

	public long cleanupData(){
		return cleanupData(false);
	}
	
	/**
	 * Removes every row and returns the count. With a transaction, a failure (-1) rolls the
	 * deletion back.
	 */
	public long cleanupData(boolean isTransaction){
		startWritableDatabase(isTransaction);
		long ret = deleteAll();
		if(isTransaction && ret >= 0)
			setTransactionSuccessful();
		closeDatabase(isTransaction);
		return ret;
	}
	
}
