package com.pc.db.orm;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 数据库帮助类：创建时按 modelClasses 的注解建表
 */
public class DBHelper extends SQLiteOpenHelper {

	/** 需要创建的表对应的实体类 */
	private Class<?>[] modelClasses;

	/**
	 * @param context
	 * @param name 数据库名字
	 * @param factory 可以是NULL
	 * @param version 版本
	 * @param modelClasses 需要创建的表格
	 */
	public DBHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version, Class<?>[] modelClasses) {
		super(context, name, factory, version);
		this.modelClasses = modelClasses;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		TableHelper.createTablesByClasses(db, modelClasses);
	}

	/**
	 * 默认升级：删除各表后重建
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		TableHelper.dropTablesByClasses(db, modelClasses);
		onCreate(db);
	}
}
