/*
 * Stores and looks up MemberInfo rows through the DbDaoImpl base. Each single lookup opens a
 * readable database, runs one queryList on a column (moId, jid, e164 or entMail) and closes it
 * again. A blank argument returns null without touching the database. The map and list helpers all
 * start from one queryData call and index or de-duplicate the rows in memory by moId, jid or e164.
 * updateOrSaveData holds the write path and keeps the database open across both its match query
 * and its update or insert.
 */
package com.dallalix.truetouch.organization.dao;

import android.database.sqlite.SQLiteOpenHelper;

import com.dallalix.truetouch.database.GeneralSQLiteDatabaseHelper;
import com.dallalix.truetouch.organization.bean.MemberInfo;
import com.pc.db.orm.dao.DbDaoImpl;
import com.pc.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 用户信息的Dao
 * 
 */

public class MemberInfoDao extends DbDaoImpl<MemberInfo> {

	/**
	 * The two private constructors only forward to the base class, and the public no-argument one
	 * uses the two-argument form with a new GeneralSQLiteDatabaseHelper.
	 */
	private MemberInfoDao(SQLiteOpenHelper dbHelper,
			Class<MemberInfo> clazz, Class _RelationsClazz) {
		super(dbHelper, clazz, _RelationsClazz);
	}

	private MemberInfoDao(SQLiteOpenHelper dbHelper, Class<MemberInfo> clazz) {
		super(dbHelper, clazz);
	}

	public MemberInfoDao() {
		this(new GeneralSQLiteDatabaseHelper(),
				MemberInfo.class);
	}

	@Override
	public long saveData(MemberInfo t) {
		return super.saveData(t);
	}
	
	@Override
	public long updateData(MemberInfo t) {
		return super.updateData(t);
	}

	/**
	 * Upsert that matches on moId OR e164 (e164 only when set). A member sharing either value
	 * with a stored row overwrites the first such row. Returns -1 for null input.
	 */
	public long updateOrSaveData(MemberInfo mi) {
		long ret = -1;
		if (null == mi)
			return ret;
		startWritableDatabase(false);
		// The e164 clause is added only when getE164 is set, so an unset number never takes part
		// in the match and only moId decides.
		List<MemberInfo> miList = StringUtils.isNull(mi.getE164())
				? queryList(null, "moId = ?", new String[] { mi.getMoId() },
						null, null, null, null)
				: queryList(null, "moId = ? or e164 = ?",
				new String[] { mi.getMoId(), mi.getE164() }, null, null, null,
				null);
		if (null != miList && !miList.isEmpty()) {
			// Copying the stored _id onto mi is what makes update overwrite that row instead of
			// adding a second one.
			mi.set_id(miList.get(0).get_id());
			ret = update(mi);
		} else {
			ret = insert(mi);
		}
		closeDatabase(false);

		return ret;
	}

	/**
	 * Returns the first row with this moId, or null for a blank moId or no match.
	 */
	public MemberInfo queryByMoId(String moId) {
		MemberInfo mi = null;
		if (!StringUtils.isNull(moId)) {
			startReadableDatabase(false);
			List<MemberInfo> miList = queryList(null, "moId = ?",
					new String[] { moId }, null, null, null, null);
			closeDatabase(false);
			if (null != miList && miList.size() > 0) {
				mi = miList.get(0);
			}
		}

		return mi;
	}
	
	public MemberInfo queryByJid(String jid) {
		MemberInfo mi = null;
		if (!StringUtils.isNull(jid)) {
			startReadableDatabase(false);
			List<MemberInfo> miList = queryList(null, "jid = ?",
					new String[] { jid }, null, null, null, null);
			closeDatabase(false);
			if (null != miList && miList.size() > 0) {
				mi = miList.get(0);
			}
		}

		return mi;
	}
	
	public MemberInfo queryByE164(String e164) {
		MemberInfo mi = null;
		if (!StringUtils.isNull(e164)) {
			startReadableDatabase(false);
			List<MemberInfo> miList = queryList(null, "e164 = ?",
					new String[] { e164 }, null, null, null, null);
			closeDatabase(false);
			if (null != miList && miList.size() > 0) {
				mi = miList.get(0);
			}
		}

		return mi;
	}

	/**
	 * Takes the first row whose entMail equals email, while queryByEmail returns every such row.
	 */
	public MemberInfo queryByEmailOne(String email) {
		MemberInfo mi = null;
		if (!StringUtils.isNull(email)) {
			startReadableDatabase(false);
			List<MemberInfo> miList = queryList(null, "entMail = ?",
					new String[] { email }, null, null, null, null);
			closeDatabase(false);
			if (null != miList && miList.size() > 0) {
				mi = miList.get(0);
			}
		}

		return mi;
	}

	/**
	 * Returns null for a blank email; otherwise it returns the list exactly as queryList gives it.
	 */
	public List<MemberInfo> queryByEmail(String email) {
		List<MemberInfo> miList = null;
		if (!StringUtils.isNull(email)) {
			startReadableDatabase(false);
			miList = queryList(null, "entMail = ?",
					new String[] { email }, null, null, null, null);
			closeDatabase(false);
		}

		return miList;
	}

	/**
	 * Gives "" when no member has this moid (including a blank moid); otherwise it returns
	 * getMobileNum as stored.
	 */
	public String getMobileNumByMoid(String moid) {
		String mobileNum = "";
		MemberInfo mi = queryByMoId(moid);
		if (null != mi)
			mobileNum = mi.getMobileNum();
		return mobileNum;
	}

	@Override
	public List<MemberInfo> queryData() {
		return super.queryData();
	}

	/**
	 * Rows with a null or blank moId are skipped, and when two rows share a moId the later one in
	 * queryData order replaces the earlier in the map.
	 */
	public Map<String, MemberInfo> queryDataMap() {
		Map<String, MemberInfo> maps = new HashMap<String, MemberInfo>();
		List<MemberInfo> accountInfos = queryData();
		if (null != accountInfos && !accountInfos.isEmpty()) {
			for (MemberInfo accountInfo : accountInfos) {
				if (null != accountInfo
						&& !StringUtils.isNull(accountInfo.getMoId())) {
					maps.put(accountInfo.getMoId(), accountInfo);
				}
			}
		}
		return maps;
	}
	
	/**
	 * Works like queryDataMap but is keyed by jid, so rows without a jid are left out and
	 * duplicate jids keep the last row.
	 */
	public Map<String, MemberInfo> queryDataMapForJid() {
		Map<String, MemberInfo> maps = new HashMap<String, MemberInfo>();
		List<MemberInfo> accountInfos = queryData();
		if (null != accountInfos && !accountInfos.isEmpty()) {
			for (MemberInfo accountInfo : accountInfos) {
				if (null != accountInfo
						&& !StringUtils.isNull(accountInfo.getJid())) {
					maps.put(accountInfo.getJid(), accountInfo);
				}
			}
		}
		return maps;
	}
	
	/**
	 * The contains check on the list removes duplicates while keeping first-seen order, at the
	 * cost of a linear scan for each row.
	 */
	public List<String> queryDataMoids() {
		List<String> infos = new ArrayList<String>();
		List<MemberInfo> accountInfos = queryData();
		if (null != accountInfos && !accountInfos.isEmpty()) {
			for (MemberInfo accountInfo : accountInfos) {
				if (null != accountInfo
						&& !StringUtils.isNull(accountInfo.getMoId())) {
					if (!infos.contains(accountInfo.getMoId()))
						infos.add(accountInfo.getMoId());
				}
			}
		}
		return infos;
	}
	
	/**
	 * Same de-duplication as queryDataMoids, applied to non-blank jid values.
	 */
	public List<String> queryDataJids() {
		List<String> infos = new ArrayList<String>();
		List<MemberInfo> accountInfos = queryData();
		if (null != accountInfos && !accountInfos.isEmpty()) {
			for (MemberInfo accountInfo : accountInfos) {
				if (null != accountInfo
						&& !StringUtils.isNull(accountInfo.getJid())) {
					if (!infos.contains(accountInfo.getJid()))
						infos.add(accountInfo.getJid());
				}
			}
		}
		return infos;
	}
	
	/**
	 * Same de-duplication again, for non-blank e164 values.
	 */
	public List<String> queryDataE164s() {
		List<String> infos = new ArrayList<String>();
		List<MemberInfo> accountInfos = queryData();
		if (null != accountInfos && !accountInfos.isEmpty()) {
			for (MemberInfo accountInfo : accountInfos) {
				if (null != accountInfo
						&& !StringUtils.isNull(accountInfo.getE164())) {
					if (!infos.contains(accountInfo.getE164()))
						infos.add(accountInfo.getE164());
				}
			}
		}
		return infos;
	}
}
