/*
 * Stores User rows through the DbDaoImpl base with a new GeneralSQLiteDatabaseHelper, and upserts
 * a user keyed on its id column.
 */
package com.dallalix.truetouch.organization.dao;

import com.dallalix.truetouch.database.GeneralSQLiteDatabaseHelper;
import com.dallalix.truetouch.organization.bean.User;
import com.pc.db.orm.dao.DbDaoImpl;

import java.util.List;

/**
 * 用户表的Dao
 * 
 */

public class UserDao extends DbDaoImpl<User> {

	public UserDao() {
		super(new GeneralSQLiteDatabaseHelper(),
				User.class);
	}

	/**
	 * Returns -1 for null; otherwise the _id of the first row with the same id is copied onto user
	 * so update replaces that row, or a new row is inserted.
	 */
	public long updateOrSaveData(User user) {
		long ret = -1;
		if (null == user) {
			return ret;
		}
		startWritableDatabase(false);
		List<User> userList = queryList(null, "id = ?",
				new String[] { String.valueOf(user.getId()) }, null,
				null, null, null);
		if (null != userList && !userList.isEmpty()) {
			user.set_id(userList.get(0).get_id());
			ret = update(user);
		} else {
			ret = insert(user);
		}
		closeDatabase(false);

		return ret;
	}
}
