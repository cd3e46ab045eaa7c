/*
 * Maps annotated entity objects to rows of one table through an SQLiteOpenHelper, and resolves the
 * table name, column fields and id column once, in the constructor. The protected insert, update,
 * exists, delete and queryList work on the db field. They need a start method called first and
 * closeDatabase called afterwards, with the same isTransaction flag. Each public Data method wraps
 * such calls in that open/close pair. When a relationsClazz is given, inserts and queries also
 * handle the @Relations List fields in that second table.
 */
package com.pc.db.orm.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.pc.db.orm.TableHelper;
import com.pc.db.orm.annotation.Relations;
import com.pc.utils.log.PcLog;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.locks.ReentrantLock;

/**
 * 通用Dao：按实体类的注解(@Table、@Column、@Id、@Relations)读写表
 * <p>
 * insert/update/delete/exists/queryList 使用已打开的数据库，调用前后需 startXxxDatabase/closeDatabase；
 * saveData/updateData/delData/cleanupData/queryData/queryDataOne 自己打开并关闭数据库。
 * boolean 字段以 "true"/"false" 保存。
 */
public class DbDaoImpl<T> {

	private static final String TAG = "DbDaoImpl";

	/** 所有Dao共用一把锁 */
	public final static ReentrantLock lock = new ReentrantLock();

	private SQLiteOpenHelper dbHelper;
	/**
	 * Stays non-null after closeDatabase, which is why the start methods check isOpen before
	 * reusing it.
	 */
	private SQLiteDatabase db;

	private Class<T> clazz;
	/** @Relations 字段中元素的类 */
	private Class<?> relationsClazz;
	private String tableName;
	private List<Field> fields;
	private Field idField;
	private String idColumn;

	public DbDaoImpl(SQLiteOpenHelper dbHelper, Class<T> clazz) {
		this(dbHelper, clazz, null);
	}

	public DbDaoImpl(SQLiteOpenHelper dbHelper, Class<T> clazz, Class<?> relationsClazz) {
		this.dbHelper = dbHelper;
		this.clazz = clazz;
		this.relationsClazz = relationsClazz;
		this.tableName = TableHelper.getTableName(clazz);
		this.fields = TableHelper.getColumnFields(clazz);
		this.idField = TableHelper.getIdField(clazz);
		this.idColumn = idField == null ? null : TableHelper.getColumnName(idField);
	}

	public void startWritableDatabase(boolean isTransaction) {
		try {
			lock.lock();
			if (db == null || !db.isOpen()) {
				db = dbHelper.getWritableDatabase();
			}
			if (db != null && isTransaction) {
				db.beginTransaction();
			}
		} catch (Exception e) {
			Log.e(TAG, "startWritableDatabase", e);
		} finally {
			lock.unlock();
		}
	}

	public void startReadableDatabase(boolean isTransaction) {
		try {
			lock.lock();
			if (db == null || !db.isOpen()) {
				db = dbHelper.getReadableDatabase();
			}
			if (db != null && isTransaction) {
				db.beginTransaction();
			}
		} catch (Exception e) {
			Log.e(TAG, "startReadableDatabase", e);
		} finally {
			lock.unlock();
		}
	}

	public void setTransactionSuccessful() {
		try {
			lock.lock();
			if (db != null) {
				// Without this call, closeDatabase(true) ends the transaction by rolling it back.
				db.setTransactionSuccessful();
			}
		} catch (Exception e) {
			Log.e(TAG, "setTransactionSuccessful", e);
		} finally {
			lock.unlock();
		}
	}

	/**
	 * 结束事务(未调用 setTransactionSuccessful 时回滚)并关闭数据库
	 */
	public void closeDatabase(boolean isTransaction) {
		try {
			lock.lock();
			if (db != null) {
				if (isTransaction) {
					// isTransaction must match the flag passed to the start method, since only
					// that call began a transaction.
					db.endTransaction();
				}
				if (db.isOpen()) {
					db.close();
				}
			}
		} catch (Exception e) {
			Log.e(TAG, "closeDatabase", e);
		} finally {
			lock.unlock();
		}
	}

	/**
	 * 插入一条记录，自增长id写回实体；返回新行id，失败返回-1
	 */
	protected long insert(T entity) {
		long ret = -1;
		if (db == null || entity == null) {
			return ret;
		}
		try {
			lock.lock();
			ret = insertRow(clazz, entity, null);
			// Related rows are inserted only after the main row succeeds, because their foreign
			// key may be the id that insertRow has just written back.
			if (ret != -1 && relationsClazz != null) {
				insertRelations(entity);
			}
		} catch (Exception e) {
			Log.e(TAG, "[insert] " + tableName, e);
		} finally {
			lock.unlock();
		}
		return ret;
	}

	/**
	 * 按 @Id 列更新
	 */
	protected long update(T entity) {
		if (entity == null || idField == null) {
			return -1;
		}
		String id;
		try {
			// For example, an id of 5 gives the clause "id = ?" with the argument "5".
			id = String.valueOf(idField.get(entity));
		} catch (IllegalAccessException e) {
			return -1;
		}
		return update(entity, idColumn + " = ?", new String[] { id });
	}

	/**
	 * 返回更新的行数，失败返回-1；id列不更新
	 */
	protected long update(T entity, String whereClause, String[] whereArgs) {
		long ret = -1;
		if (db == null || entity == null) {
			return ret;
		}
		try {
			lock.lock();
			ContentValues cv = createContentValues(clazz, entity);
			// The id column is removed so an update never changes a row's key; null fields are
			// already left out, so those columns keep their stored values.
			cv.remove(idColumn);
			ret = db.update(tableName, cv, whereClause, whereArgs);
		} catch (Exception e) {
			Log.e(TAG, "[update] " + tableName, e);
		} finally {
			lock.unlock();
		}
		return ret;
	}

	protected boolean exists(String selection, String[] selectionArgs) {
		boolean rc = false;
		Cursor cr = null;
		try {
			lock.lock();
			// A limit of "1" is enough because only the presence of a match matters.
			cr = db.query(tableName, null, selection, selectionArgs, null, null, null, "1");
			rc = cr != null && cr.getCount() > 0;
		} catch (Exception e) {
			Log.e(TAG, "[exists] " + tableName, e);
		} finally {
			closeCursor(cr);
			lock.unlock();
		}
		return rc;
	}

	/**
	 * 返回删除的行数，失败返回-1
	 */
	protected long delete(String whereClause, String[] whereArgs) {
		long ret = -1;
		try {
			lock.lock();
			// A null whereClause deletes every row, which cleanupData relies on.
			ret = db.delete(tableName, whereClause, whereArgs);
		} catch (Exception e) {
			Log.e(TAG, "[delete] " + tableName, e);
		} finally {
			lock.unlock();
		}
		return ret;
	}

	/**
	 * 不返回null；出错时返回空列表
	 */
	protected List<T> queryList(String[] columns, String selection, String[] selectionArgs, String groupBy,
			String having, String orderBy, String limit) {
		List<T> list = new ArrayList<T>();
		Cursor cr = null;
		try {
			lock.lock();
			cr = db.query(tableName, columns, selection, selectionArgs, groupBy, having, orderBy, limit);
			// If reading fails part way, the catch returns the entities read so far, since the
			// list exists before the query.
			while (cr.moveToNext()) {
				T entity = readRow(clazz, cr);
				if (relationsClazz != null) {
					// Runs one extra query per related field for each row while this cursor is
					// still open.
					queryRelations(entity, cr);
				}
				list.add(entity);
			}
		} catch (Exception e) {
			Log.e(TAG, "[queryList] " + tableName, e);
		} finally {
			closeCursor(cr);
			lock.unlock();
		}
		return list;
	}

	public long saveData(T entity) {
		startWritableDatabase(false);
		long ret = insert(entity);
		closeDatabase(false);
		return ret;
	}

	public long updateData(T entity) {
		startWritableDatabase(false);
		long ret = update(entity);
		closeDatabase(false);
		return ret;
	}

	public long updateData(T entity, String whereClause, String[] whereArgs) {
		startWritableDatabase(false);
		long ret = update(entity, whereClause, whereArgs);
		closeDatabase(false);
		return ret;
	}

	/**
	 * 更新指定列，返回更新的行数，失败返回-1
	 */
	public long updateData(ContentValues values, String whereClause, String[] whereArgs) {
		long ret = -1;
		startWritableDatabase(false);
		try {
			lock.lock();
			// Here the values go straight to the update, so unlike the entity forms they can also
			// change the id column.
			ret = db.update(tableName, values, whereClause, whereArgs);
		} catch (Exception e) {
			Log.e(TAG, "[updateData] " + tableName, e);
		} finally {
			lock.unlock();
		}
		closeDatabase(false);
		return ret;
	}

	/**
	 * 存在符合条件的记录时更新，否则插入
	 */
	public long updateOrSaveData(T entity, String whereClause, String[] whereArgs) {
		startWritableDatabase(false);
		// The same clause decides both the check and the update; when nothing matches, the entity
		// is inserted with a new id whatever the clause says.
		long ret = exists(whereClause, whereArgs) ? update(entity, whereClause, whereArgs) : insert(entity);
		closeDatabase(false);
		return ret;
	}

	public long delData(int id) {
		startWritableDatabase(false);
		long ret = delete(idColumn + " = ?", new String[] { String.valueOf(id) });
		closeDatabase(false);
		return ret;
	}

	/**
	 * 返回删除的行数
	 */
	public long delData(boolean isTransaction, int... ids) {
		long ret = 0;
		if (ids == null || ids.length == 0) {
			return ret;
		}
		startWritableDatabase(isTransaction);
		for (int id : ids) {
			long n = delete(idColumn + " = ?", new String[] { String.valueOf(id) });
			// Failed deletes return -1 and are not counted; for example, ids 1, 2 and 3 where 2
			// matches nothing and 3 fails give a total of 1.
			if (n > 0) {
				ret += n;
			}
		}
		if (isTransaction) {
			// The transaction is marked successful whatever the individual results, so the deletes
			// that did succeed are committed.
			setTransactionSuccessful();
		}
		closeDatabase(isTransaction);
		return ret;
	}

	/**
	 * 删除全部记录
	 */
	public long cleanupData() {
		startWritableDatabase(false);
		long ret = delete(null, null);
		closeDatabase(false);
		return ret;
	}

	public List<T> queryData() {
		startReadableDatabase(false);
		List<T> list = queryList(null, null, null, null, null, null, null);
		closeDatabase(false);
		return list;
	}

	/**
	 * 第一条符合条件的记录，没有时返回null
	 */
	public T queryDataOne(String selection, String[] selectionArgs, boolean isTransaction) {
		startReadableDatabase(isTransaction);
		// Every matching row is loaded, even though only the first one is returned.
		List<T> list = queryList(null, selection, selectionArgs, null, null, null, null);
		if (isTransaction) {
			setTransactionSuccessful();
		}
		closeDatabase(isTransaction);
		return list.isEmpty() ? null : list.get(0);
	}

	private void closeCursor(Cursor cr) {
		if (cr != null && !cr.isClosed()) {
			cr.close();
		}
	}

	/**
	 * 插入 entity 到其类的表，extra 为额外的列值；自增长id写回
	 */
	private long insertRow(Class<?> cls, Object entity, ContentValues extra) throws IllegalAccessException {
		ContentValues cv = createContentValues(cls, entity);
		// The main class reuses its cached id field, while related classes look theirs up on each
		// call.
		Field id = cls == clazz ? idField : TableHelper.getIdField(cls);
		String idName = id == null ? null : TableHelper.getColumnName(id);
		if (id != null) {
			// The id is left out so that AUTOINCREMENT assigns it; passing idName as
			// nullColumnHack still inserts a row when no other value is set.
			cv.remove(idName);
		}
		if (extra != null) {
			// extra is added after the id is removed, so for related rows it sets the foreign-key
			// column and overrides the item's own value there.
			cv.putAll(extra);
		}
		// insertOrThrow throws instead of returning -1, so insert's catch logs the error and its
		// ret stays -1.
		long rowId = db.insertOrThrow(TableHelper.getTableName(cls), idName, cv);
		if (id != null && rowId != -1) {
			// The new row id is written back only into int, Integer, long or Long fields; for an
			// int the long is narrowed, so row 7 becomes 7.
			if (id.getType() == int.class || id.getType() == Integer.class) {
				id.set(entity, (int) rowId);
			} else if (id.getType() == long.class || id.getType() == Long.class) {
				id.set(entity, rowId);
			}
		}
		return rowId;
	}

	/**
	 * 插入 @Relations(action 含 insert) 字段中的记录，外键列取本记录的值
	 */
	private void insertRelations(T entity) throws IllegalAccessException {
		for (Field field : clazz.getDeclaredFields()) {
			Relations r = field.getAnnotation(Relations.class);
			if (r == null || !r.action().contains("insert")) {
				continue;
			}
			field.setAccessible(true);
			Object value = field.get(entity);
			if (!(value instanceof List)) {
				continue;
			}
			ContentValues extra = new ContentValues();
			// The key comes from the main entity's column values, so foreignKey must name a
			// main-table column; for example, an id of 12 puts "12" in each item's column.
			Object key = createContentValues(clazz, entity).get(r.foreignKey());
			if (key != null) {
				extra.put(r.foreignKey(), String.valueOf(key));
			}
			for (Object item : (List<?>) value) {
				if (item != null) {
					insertRow(relationsClazz, item, extra);
				}
			}
		}
	}

	/**
	 * 查询 @Relations(action 含 query) 字段：关联表中外键列与本记录相同的记录
	 */
	private void queryRelations(T entity, Cursor row) throws Exception {
		for (Field field : clazz.getDeclaredFields()) {
			Relations r = field.getAnnotation(Relations.class);
			if (r == null || !r.action().contains("query")) {
				continue;
			}
			int index = row.getColumnIndex(r.foreignKey());
			// Skipped when the main query's projection leaves out the foreign-key column.
			if (index < 0) {
				continue;
			}
			List<Object> items = new ArrayList<Object>();
			Cursor cr = null;
			try {
				cr = db.query(TableHelper.getTableName(relationsClazz), null, r.foreignKey() + " = ?",
						new String[] { row.getString(index) }, null, null, null);
				while (cr.moveToNext()) {
					items.add(readRow(relationsClazz, cr));
				}
			} finally {
				closeCursor(cr);
			}
			field.setAccessible(true);
			field.set(entity, items);
		}
	}

	/**
	 * 当前行转为实体；结果中没有的列或值为NULL的列保持字段默认值
	 */
	private <E> E readRow(Class<E> cls, Cursor cr) throws Exception {
		// Entity classes need a no-argument constructor, which may be private.
		Constructor<E> constructor = cls.getDeclaredConstructor();
		constructor.setAccessible(true);
		E entity = constructor.newInstance();
		for (Field field : cls == clazz ? fields : TableHelper.getColumnFields(cls)) {
			int index = cr.getColumnIndex(TableHelper.getColumnName(field));
			// Missing or NULL columns leave the field with the value the constructor gave it.
			if (index < 0 || cr.isNull(index)) {
				continue;
			}
			Class<?> type = field.getType();
			if (type == int.class || type == Integer.class) {
				field.set(entity, cr.getInt(index));
			} else if (type == long.class || type == Long.class) {
				field.set(entity, cr.getLong(index));
			} else if (type == boolean.class || type == Boolean.class) {
				String s = cr.getString(index);
				// Reads back the "true" written by createContentValues; "1" also counts as true,
				// and any other text gives false.
				field.set(entity, "true".equals(s) || "1".equals(s));
			} else if (type == String.class) {
				// Fields of any other type are never filled from the cursor.
				field.set(entity, cr.getString(index));
			}
		}
		return entity;
	}

	/**
	 * 实体的列值；值为null的字段不放入(插入时用列默认值，更新时保留原值)
	 */
	private ContentValues createContentValues(Class<?> cls, Object entity) throws IllegalAccessException {
		ContentValues cv = new ContentValues();
		for (Field field : cls == clazz ? fields : TableHelper.getColumnFields(cls)) {
			Object obj = field.get(entity);
			if (obj == null) {
				continue;
			}
			String name = TableHelper.getColumnName(field);
			// Integer and Long keep their numeric type; everything else is stored as its
			// String.valueOf text, so a double 1.5 becomes "1.5".
			if (obj instanceof Integer) {
				cv.put(name, (Integer) obj);
			} else if (obj instanceof Long) {
				cv.put(name, (Long) obj);
			} else {
				cv.put(name, String.valueOf(obj));
			}
		}
		if (PcLog.isPrint) Log.d(TAG, tableName + ": " + cv);
		return cv;
	}
}
