/*
 * Stores the H323 alias, account and E164 number in a preference file named by the MD5 of a fixed
 * prefix plus the application's current account. Every getter takes a caller default for when the
 * key is unset.
 */
package com.dallalix.truetouch.content;

import android.content.Context;

import com.dallalix.truetouch.app.TTBaseApplicationImpl;
import com.pc.utils.encryption.PcMd5;
import com.pc.utils.preferences.PcAbsPreferences;

/**
 * H323帐号信息，存储别名、帐号和号码
 * 
 */
public class ClientAccountInformationH323 extends PcAbsPreferences {
	private final String alias = "alias";
	private final String account = "account";
	private final String e164 = "e164";
	
	private ClientAccountInformationH323(Context context, String filename) {
		super(context, filename);
	}
	
	public ClientAccountInformationH323() {
		this(
				TTBaseApplicationImpl.getContext(), PcMd5.MD5("clientaccount_information_H323_" + TTBaseApplicationImpl.getApplication().getAccount()));
	}
	
	public void putAccount(String account) {
		putValue(this.account, account);
	}
	
	public String getAccount(String defValue){
		return getString(account, defValue);
	}
	
	/**
	 * Despite the parameter name, the value is stored under the e164 key.
	 */
	public void putE164(String account) {
		putValue(e164, account);
	}
	
	public String getE164(String defValue){
		return getString(e164, defValue);
	}
	
	public void putAlias(String alias) {
		putValue(this.alias, alias);
	}
	
	public String getAlias(String defValue){
		return getString(alias, defValue);
	}
	
}
