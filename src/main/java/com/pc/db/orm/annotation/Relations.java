/*
 * Marks a List field whose items DbDaoImpl writes to, or loads from, the relationsClazz table,
 * matching them by foreignKey. The code tests action with contains, so query_insert turns on both
 * directions.
 */
package com.pc.db.orm.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 关联表：List字段保存关联类(DbDaoImpl的relationsClazz)的记录
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Relations {
	String name();

	/** one2many */
	String type();

	/** 两表共有的列，关联记录按该列的值查询 */
	String foreignKey();

	/** query、insert 或 query_insert：查询/插入时一并处理关联记录 */
	String action();
}
