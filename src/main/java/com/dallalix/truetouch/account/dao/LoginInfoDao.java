/*
 * Data access for `LoginInfo` rows on the general SQLite helper. Saves are gated by which fields
 * the login mode requires. Each query opens a readable database, runs `queryList` and closes it
 * again before picking a row from the result. The "last login" lookups sort by `loginTime`
 * descending and take the first row that matches the kind of login wanted.
 */
package com.dallalix.truetouch.account.dao;

import com.dallalix.truetouch.account.bean.LoginInfo;
import com.dallalix.truetouch.app.constant.EmModle;
import com.dallalix.truetouch.database.GeneralSQLiteDatabaseHelper;
import com.pc.db.orm.dao.DbDaoImpl;
import com.pc.utils.StringUtils;

import java.util.List;

public class LoginInfoDao extends DbDaoImpl<LoginInfo> {

	public LoginInfoDao() {
		super(new GeneralSQLiteDatabaseHelper(), LoginInfo.class);
		
	}
	
	@Override
	public long saveData(LoginInfo entity) {
		// A null entity returns 0 without touching the database.
		if(entity == null)
			return 0;
		
		return super.saveData(entity);
	}
	/**
	 * With a null mode the entity is saved unchecked. `vconf` requires both alias and vconf
	 * number. `customH323` requires both E.164 number and account. Every other mode requires the
	 * account. A rejected entity returns 0.
	 */
	public long saveData(LoginInfo entity,EmModle modle) {
		if(entity == null){
			return 0;
		}else{
			if(modle == null){
				return super.saveData(entity);
			}else{
				if(modle == EmModle.vconf){
					return StringUtils.isNull(entity.getAlias()) || StringUtils.isNull(entity.getVconfNum()) ? 0 : super.saveData(entity);
				}else if(modle == EmModle.customH323){
					return StringUtils.isNull(entity.getE164Number()) || StringUtils.isNull(entity.getAccount()) ? 0 : super.saveData(entity);
				}else{
					return StringUtils.isNull(entity.getAccount()) ? 0 : super.saveData(entity);
				}
			}
		}
	}
	
	public LoginInfo queryByAccount(String account) {
		// Open and close bracket the single query, so nothing is held open between calls.
		startReadableDatabase(false);
		List<LoginInfo> list = queryList(null, "account = ?", new String[]{account}, null, null, null, null);
		closeDatabase(false);
		// On duplicate accounts this returns the last row of the list, while the other `queryBy`
		// methods return the first. Null or empty results give null.
		return list == null || list.size() <= 0 ? null : list.get(list.size() - 1);
	}
	
	public LoginInfo queryByMoid(String moid) {
		startReadableDatabase(false);
		List<LoginInfo> list = queryList(null, "moid = ?", new String[]{moid}, null, null, null, null);
		closeDatabase(false);
		return list == null || list.size() <= 0 ? null : list.get(0);
	}
	
	public LoginInfo queryByVconfNum(String vconfNum) {
		startReadableDatabase(false);
		List<LoginInfo> list = queryList(null, "vconfNum = ?", new String[]{vconfNum}, null, null, null, null);
		closeDatabase(false);
		return list == null || list.size() <= 0 ? null : list.get(0);
	}
	
	public LoginInfo queryByE164Number(String e164Number) {
		startReadableDatabase(false);
		List<LoginInfo> list = queryList(null, "e164Number = ?", new String[]{e164Number}, null, null, null, null);
		closeDatabase(false);
		return list == null || list.size() <= 0 ? null : list.get(0);
	}
	
	public LoginInfo queryByJid(String jid) {
		startReadableDatabase(false);
		List<LoginInfo> list = queryList(null, "jid = ?", new String[]{jid}, null, null, null, null);
		closeDatabase(false);
		return list == null || list.size() <= 0 ? null : list.get(0);
	}
	
	public LoginInfo queryByEmail(String email) {
		startReadableDatabase(false);
		List<LoginInfo> list = queryList(null, "email = ?", new String[]{email}, null, null, null, null);
		closeDatabase(false);
		return list == null || list.size() <= 0 ? null : list.get(0);
	}
	
	public LoginInfo lastLoginUser() {
		startReadableDatabase(false);
		// Because the sort is descending by `loginTime`, the first row is the most recent login.
		List<LoginInfo> listTime = queryList(null, null, null, null, null, "loginTime desc", null);
		closeDatabase(false);
		return listTime == null || listTime.size() <= 0 ? null : listTime.get(0);
	}
	
	public LoginInfo lastLoginInfo(){
		LoginInfo info = null;
		startReadableDatabase(false);
		List<LoginInfo> listTime = queryList(null, null, null, null, null, "loginTime desc", null);
		closeDatabase(false);
		if(listTime != null && !listTime.isEmpty()){
			for(LoginInfo each : listTime){
				if(each == null)
					continue;
				// Keeps only plain logins: the row must be neither H.323 nor carry a vconf number.
				// The newest row that qualifies wins.
				if((!each.isH323()) && StringUtils.isNull(each.getVconfNum())){
					info = each;
					break;
				}
			}
		}
		return info;
	}
	
	public LoginInfo lastLoginInfoForH323(){
		LoginInfo info = null;
		
		startReadableDatabase(false);
		List<LoginInfo> listTime = queryList(null, null, null, null, null, "loginTime desc", null);
		closeDatabase(false);
		
		if(listTime != null && !listTime.isEmpty()){
			for(LoginInfo each : listTime){
				if(each == null)
					continue;
				// Takes the newest row flagged as H.323, regardless of its vconf number.
				if(each.isH323()){
					info = each;
					break;
				}
			}
		}
		return info;
	}
	
	public LoginInfo lastLoginInfoForVConf(){
		LoginInfo info = null;
		startReadableDatabase(false);
		List<LoginInfo> listTime = queryList(null, null, null, null, null, "loginTime desc", null);
		closeDatabase(false);
		if(listTime != null && !listTime.isEmpty()){
			for(LoginInfo each : listTime){
				if(each == null)
					continue;
				// Takes the newest row that has a vconf number, whatever its H.323 flag. A row can
				// therefore be chosen here and by the H.323 lookup.
				if(!StringUtils.isNull(each.getVconfNum())){
					info = each;
					break;
				}
			}
		}
		return info;
	}
	
}
