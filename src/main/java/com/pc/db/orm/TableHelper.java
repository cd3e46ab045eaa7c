/*
 * Turns annotated entity classes into SQLite DDL. The table name comes from @Table or the simple
 * class name, and the columns are the fields that carry @Column or @Id, taken from the class and
 * its direct superclass. DBHelper calls the ByClasses loops on create and upgrade. DbDaoImpl
 * reuses the field, column-name and id lookups, so changing them changes how rows are read and
 * written.
 */
package com.pc.db.orm;

import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.pc.db.orm.annotation.Column;
import com.pc.db.orm.annotation.Id;
import com.pc.db.orm.annotation.Table;
import com.pc.utils.log.PcLog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * 根据实体类的注解(@Table、@Column、@Id)建表、删表
 */
public class TableHelper {

	private static final String TAG = "TableHelper";

	public static void createTablesByClasses(SQLiteDatabase db, Class<?>[] clazzs) {
		// A null array is a no-op, so a helper given no model classes creates or drops nothing.
		if (clazzs == null) {
			return;
		}
		for (Class<?> clazz : clazzs) {
			createTable(db, clazz);
		}
	}

	public static void dropTablesByClasses(SQLiteDatabase db, Class<?>[] clazzs) {
		if (clazzs == null) {
			return;
		}
		for (Class<?> clazz : clazzs) {
			dropTable(db, clazz);
		}
	}

	/**
	 * CREATE TABLE IF NOT EXISTS，@Id 列为 INTEGER PRIMARY KEY AUTOINCREMENT
	 */
	public static <T> void createTable(SQLiteDatabase db, Class<T> clazz) {
		StringBuilder sb = new StringBuilder();
		// Names are backquoted so that table or column names which are SQL keywords still parse.
		sb.append("CREATE TABLE IF NOT EXISTS `").append(getTableName(clazz)).append("` (");
		boolean first = true;
		for (Field field : getColumnFields(clazz)) {
			if (!first) {
				sb.append(", ");
			}
			first = false;
			sb.append('`').append(getColumnName(field)).append("` ");
			// For example, @Id int id together with @Column(name="title") String title gives `id`
			// INTEGER PRIMARY KEY AUTOINCREMENT, `title` VARCHAR.
			if (field.isAnnotationPresent(Id.class)) {
				sb.append("INTEGER PRIMARY KEY AUTOINCREMENT");
			} else {
				sb.append(getColumnType(field.getType()));
			}
		}
		sb.append(")");
		String sql = sb.toString();
		if (PcLog.isPrint) Log.d(TAG, "create table: " + sql);
		db.execSQL(sql);
	}

	public static <T> void dropTable(SQLiteDatabase db, Class<T> clazz) {
		String sql = "DROP TABLE IF EXISTS `" + getTableName(clazz) + "`";
		if (PcLog.isPrint) Log.d(TAG, "drop table: " + sql);
		db.execSQL(sql);
	}

	/**
	 * 合并本类与父类的字段
	 */
	public static List<Field> joinFields(Field[] fields1, Field[] fields2) {
		List<Field> list = new ArrayList<Field>();
		if (fields1 != null) {
			for (Field f : fields1) {
				list.add(f);
			}
		}
		if (fields2 != null) {
			for (Field f : fields2) {
				// Field equality includes the declaring class, so this only drops a field passed
				// twice, not a superclass field that shares a name with a subclass field.
				if (!list.contains(f)) {
					list.add(f);
				}
			}
		}
		return list;
	}

	public static String getTableName(Class<?> clazz) {
		Table table = clazz.getAnnotation(Table.class);
		return table == null ? clazz.getSimpleName() : table.name();
	}

	/**
	 * 带 @Column 或 @Id 的字段(本类与父类)
	 */
	public static List<Field> getColumnFields(Class<?> clazz) {
		// Only one level of superclass is searched, so fields declared further up are never
		// columns.
		Class<?> superClazz = clazz.getSuperclass();
		List<Field> all = joinFields(clazz.getDeclaredFields(),
				superClazz == null ? null : superClazz.getDeclaredFields());
		List<Field> fields = new ArrayList<Field>();
		for (Field field : all) {
			if (field.isAnnotationPresent(Column.class) || field.isAnnotationPresent(Id.class)) {
				// Made accessible here so DbDaoImpl can get and set private fields through these
				// Field objects.
				field.setAccessible(true);
				fields.add(field);
			}
		}
		return fields;
	}

	/**
	 * @Column 的 name，没有时用字段名
	 */
	public static String getColumnName(Field field) {
		Column column = field.getAnnotation(Column.class);
		return column == null ? field.getName() : column.name();
	}

	public static Field getIdField(Class<?> clazz) {
		for (Field field : getColumnFields(clazz)) {
			if (field.isAnnotationPresent(Id.class)) {
				return field;
			}
		}
		return null;
	}

	private static String getColumnType(Class<?> type) {
		if (type == int.class || type == Integer.class) {
			return "INTEGER";
		} else if (type == long.class || type == Long.class) {
			return "BIGINT";
		} else if (type == boolean.class || type == Boolean.class) {
			return "BOOLEAN";
		}
		// Any other type, such as String or double, becomes a VARCHAR column.
		return "VARCHAR";
	}
}
