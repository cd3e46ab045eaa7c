/*
 * Row type for the `recentlogin_info` table, one record per remembered login. Most string getters
 * return "" for a stored null, so callers can test text without null checks. The password is
 * encrypted with a PBE encryptor in `setPwd` and decrypted in `getPwd`. Equality compares the
 * account only.
 */
package com.dallalix.truetouch.account.bean;

import com.pc.db.orm.annotation.Column;
import com.pc.db.orm.annotation.Id;
import com.pc.db.orm.annotation.Table;
import com.pc.utils.StringUtils;
import com.pc.utils.encryption.PBEWithMD5AndDESEncryptor;

@Table(name="recentlogin_info")
public class LoginInfo {

	@Id
	@Column(name="_id")
	private int _id;
	
	@Column(name="moid")
	private String moid;
	@Column(name="jid")
	private String jid;
	@Column(name="cn")
	private String cn;
	@Column(name="account")
	private String account;
	@Column(name="e164Number")
	private String e164Number;
	@Column(name="companyMoId")
	private String companyMoId;
	@Column(name="email")
	private String email;
	@Column(name="pwd")
	private String pwd;
	@Column(name="loginTime")
	private long loginTime;
	@Column(name="login")
	private boolean login;
	@Column(name="alias")
	private String alias;
	@Column(name="vconfNum")
	private String vconfNum;
	/**
	 * The field is named `isH323`, but it is stored under the column name `h323`.
	 */
	@Column(name="h323")
	private boolean isH323;
	
	
	public int get_id() {
		return _id;
	}

	public void set_id(int _id) {
		this._id = _id;
	}

	public String getMoid() {
		return (moid == null ? "" : moid);
	}

	public void setMoid(String moid) {
		this.moid = moid;
	}

	/**
	 * Unlike the other string getters, this returns the stored value as is, so it can be null.
	 */
	public String getJid() {
		return jid;
	}

	public void setJid(String jid) {
		this.jid = jid;
	}

	public String getCn() {
		return (cn == null ? "" : cn);
	}

	public void setCn(String cn) {
		this.cn = cn;
	}

	public String getAccount() {
		return (account == null ? "" : account );
	}

	public void setAccount(String account) {
		this.account = account;
	}

	public String getE164Number() { return e164Number == null ? "" : e164Number; }
	
	public void setE164Number(String e164Number) { this.e164Number = e164Number;}
	
	public String getCompanyMoId() { return companyMoId == null ? "" : companyMoId; }
	
	public void setCompanyMoId(String companyMoId) { this.companyMoId = companyMoId; }
	
	public String getEmail() {
		return email == null ? "" : email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	/**
	 * If the stored value is present and decrypts, the plain text is returned. If decryption
	 * throws, the exception is swallowed and the stored (still encrypted) value is returned
	 * instead. A null field is replaced by "" in place, so it also reads back as "" afterwards.
	 */
	public String getPwd() {
		try {
			if(!StringUtils.isNull(pwd)){
				PBEWithMD5AndDESEncryptor encryptor = new PBEWithMD5AndDESEncryptor("PBE_KEY_PLACEHOLDER");
				return encryptor.decrypt(pwd);
			}
		} catch (Exception e) {}
		if(pwd == null)
			pwd = "";
		return pwd;
	}

	/**
	 * An input that `StringUtils.isNull` accepts is stored as "". Otherwise the encrypted form is
	 * stored. If encryption throws, the plain input is kept.
	 */
	public void setPwd(String pwd) {
		if(StringUtils.isNull(pwd))
			this.pwd = "";
		else{
			try {
				PBEWithMD5AndDESEncryptor encryptor = new PBEWithMD5AndDESEncryptor("PBE_KEY_PLACEHOLDER");
				this.pwd = encryptor.encrypt(pwd);
			} catch (Exception e) {
				this.pwd = pwd;
			}
		}
			
	}

	public boolean isLogin() {
		return login;
	}

	public void setLogin(boolean login) {
		this.login = login;
	}
	
	public String getAlias() { return alias == null ? "" : alias; }
	
	public void setAlias(String alias) { this.alias = alias; }
	
	public String getVconfNum() { return vconfNum == null ? "" : vconfNum; }

	public void setVconfNum(String vconfNum) { this.vconfNum = vconfNum; }
	
	public boolean isH323() { return isH323; }
	
	public void setH323( boolean isH323 ) { this.isH323 = isH323; }
	
	public long getLoginTime() { return loginTime; }
	public void setLoginTime(long loginTime) { this.loginTime = loginTime; }
	
	/**
	 * Two records are equal when their accounts match under `StringUtils.equals`. A
	 * non-`LoginInfo` argument fails the cast, and so does null when `account` is dereferenced.
	 * Both fall back to `Object.equals`, which means identity, or false for null.
	 */
	@Override
	public boolean equals(Object o) {
		try {
			LoginInfo info = (LoginInfo) o;
			return StringUtils.equals(info.account, account);
		} catch (Exception e) {
			return super.equals(o);
		}
	}
}
