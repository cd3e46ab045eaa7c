/*
 * Argument bag for opening a contact detail view, carried as JSON text through Gson. The two full
 * constructors copy their arguments. The seven-argument form always sets isToChat to true, while
 * the eight-argument form takes it as a parameter. Because a no-argument constructor exists, Gson
 * starts from it, so isToChat and isQueryAccount stay true when the JSON omits them.
 */
package com.dallalix.truetouch.contact.bundle;

import com.google.gson.Gson;

public class ContactDetailbundleBean {
	/**联系人id**/
	public String moid;
	/**联系人号码**/
	public String e164;
	/**联系人昵称**/
	public String nick;
	/**是否是自己**/
	public boolean isSelf;
	/**是否跳转到聊天窗口**/
	public boolean isToChat = true;
	/**是否是电话**/
	public boolean isTelphone;
	public boolean isOutsideTheEnterprise;
    /**是否是聊天窗口跳转的联系人详情*/
    public boolean isChatWindowsIntoContactDetails;
	/**是否查询账号**/
    public boolean isQueryAccount = true;

	public ContactDetailbundleBean() {
		super();
	}
	
	
	public ContactDetailbundleBean(String moid, String e164, String nick,
			boolean isSelf, boolean isTelphone, boolean isOutsideTheEnterprise,
			boolean isChatWindowsIntoContactDetails) {
		super();
		this.moid = moid;
		this.e164 = e164;
		this.nick = nick;
		this.isSelf = isSelf;
		// Forced to true so that this overload behaves like the field default; callers who need
		// false must use the eight-argument constructor.
		this.isToChat = true;
		this.isTelphone = isTelphone;
		this.isOutsideTheEnterprise = isOutsideTheEnterprise;
		this.isChatWindowsIntoContactDetails = isChatWindowsIntoContactDetails;
	}


	public ContactDetailbundleBean(String moid, String e164, String nick,
			boolean isSelf, boolean isToChat, boolean isTelphone,
			boolean isOutsideTheEnterprise,
			boolean isChatWindowsIntoContactDetails) {
		super();
		this.moid = moid;
		this.e164 = e164;
		this.nick = nick;
		this.isSelf = isSelf;
		this.isToChat = isToChat;
		this.isTelphone = isTelphone;
		this.isOutsideTheEnterprise = isOutsideTheEnterprise;
		this.isChatWindowsIntoContactDetails = isChatWindowsIntoContactDetails;
	}


	public static String toJson(ContactDetailbundleBean bundleBean) {
		// A null bean becomes the empty string rather than the JSON literal "null".
		return bundleBean == null ? "" : new Gson().toJson(bundleBean);
	}
	
    public static ContactDetailbundleBean jsonToBean(String json){
    	ContactDetailbundleBean account = null;
		try {
			// Malformed JSON is swallowed and leaves the result null, so callers must check for
			// null before reading fields.
			account = new Gson().fromJson(json, ContactDetailbundleBean.class);
		} catch (Exception e) {}
		return account;
	}
}
