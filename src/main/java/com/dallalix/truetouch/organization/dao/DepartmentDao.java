/*
 * Stores and looks up Department rows through the DbDaoImpl base, backed by a new
 * GeneralSQLiteDatabaseHelper, opening the database before each query and closing it afterwards;
 * departmentId is the match key that decides between update and insert.
 */
package com.dallalix.truetouch.organization.dao;

import com.dallalix.truetouch.database.GeneralSQLiteDatabaseHelper;
import com.dallalix.truetouch.organization.bean.Department;
import com.pc.db.orm.dao.DbDaoImpl;

import java.util.List;

/**
 * 部门表的Dao
 * 
 */

public class DepartmentDao extends DbDaoImpl<Department> {

	public DepartmentDao() {
		super(new GeneralSQLiteDatabaseHelper(),
				Department.class);
	}

	/**
	 * Returns -1 for null; otherwise it copies the _id of the first row with the same departmentId
	 * onto dd so that update writes over that row, or it inserts when none matches, and returns
	 * whatever update or insert yields.
	 */
	public long updateOrSaveData(Department dd) {
		long ret = -1;
		if (null == dd) {
			return ret;
		}
		startWritableDatabase(false);
		List<Department> ddList = queryList(null, "departmentId = ?",
				new String[] { String.valueOf(dd.getDepartmentId()) }, null,
				null, null, null);
		if (null != ddList && !ddList.isEmpty()) {
			dd.set_id(ddList.get(0).get_id());
			ret = update(dd);
		} else {
			ret = insert(dd);
		}
		closeDatabase(false);

		return ret;
	}

	@Override
	public List<Department> queryData() {
		return super.queryData();
	}

	public Department queryByDepartmentId(int departmentId) {
		startReadableDatabase(false);
		List<Department> ddList = queryList(null, "departmentId = ?",
				new String[] { String.valueOf(departmentId) }, null,
				null, null, null);
		closeDatabase(false);

		// The first match wins, and the result is null when queryList gives null or an empty list.
		return null != ddList && ddList.size() > 0 ? ddList.get(0) : null;
	}
}
