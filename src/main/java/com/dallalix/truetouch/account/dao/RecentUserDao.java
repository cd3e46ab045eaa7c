/*
 * Moid and jid lookups for `RecentUser` rows on the truetouch SQLite helper. The insert and update
 * methods come from `DbDaoImpl`.
 */
package com.dallalix.truetouch.account.dao;

import com.dallalix.truetouch.account.bean.RecentUser;
import com.dallalix.truetouch.database.TTSQLiteDatabaseHelper;
import com.pc.db.orm.dao.DbDaoImpl;

import java.util.List;

public class RecentUserDao extends DbDaoImpl<RecentUser> {

	public RecentUserDao() {
		super(new TTSQLiteDatabaseHelper(), RecentUser.class);
	}
	
	/**
	 * Opens a readable database, queries by moid and closes it. The first match is returned, or
	 * null when nothing matches.
	 */
	public RecentUser queryByMoid(String moid) {
		startReadableDatabase(false);
		List<RecentUser> list = queryList(null, "moid = ?", new String[]{moid}, null, null, null, null);
		closeDatabase(false);
		return list == null || list.size() <= 0 ? null : list.get(0);
	}
	
	public RecentUser queryByJid(String jid) {
		startReadableDatabase(false);
		List<RecentUser> list = queryList(null, "jid = ?", new String[]{jid}, null, null, null, null);
		closeDatabase(false);
		return list == null || list.size() <= 0 ? null : list.get(0);
	}
}
