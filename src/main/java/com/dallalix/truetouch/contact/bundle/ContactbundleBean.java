/*
 * Small contact record (jid, moid, e164, name) passed between screens as JSON, with Gson helpers
 * to serialize single beans and lists. It also pulls one field out of every bean in a list. The
 * json* extractors parse through jsonToList and then project the field, while the to*List variants
 * project a list already in memory. toJidList reads InvitebundleBean instead. Every extractor
 * returns null for null, empty or unparsable input, skips null elements, and keeps null field
 * values.
 */
package com.dallalix.truetouch.contact.bundle;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dallalix.truetouch.contact.invite.bundle.InvitebundleBean;

import java.util.ArrayList;
import java.util.List;

public class ContactbundleBean {

	public String jid;
	public String moid;
	public String e164;
	public String name;


	public static String toJson(List<ContactbundleBean> bundleBeans) {
		// Both null and an empty list serialize to "", so parsing that text back gives null rather
		// than an empty list.
		return bundleBeans == null || bundleBeans.isEmpty() ? "" : new Gson().toJson(bundleBeans);
	}

	public static String toJson(ContactbundleBean bundleBean) {
		return bundleBean == null ? "" : new Gson().toJson(bundleBean);
	}

	public static List<ContactbundleBean> jsonToList(String json){
		List<ContactbundleBean> list = null;
		try {
			// The anonymous TypeToken subclass keeps the generic element type, so Gson builds
			// ContactbundleBean elements rather than maps; any parse failure yields null.
			list = new Gson().fromJson(json, new TypeToken<List<ContactbundleBean>>(){}.getType());
		} catch (Exception e) {}
		return list;
	}

    public static ContactbundleBean jsonToBean(String json){
    	ContactbundleBean bundleBean = null;
		try {
			bundleBean = new Gson().fromJson(json, ContactbundleBean.class);
		} catch (Exception e) {}
		return bundleBean;
	}
	

	//Obj List 2 Jid List
	public static List<String> jsonToJidList(String json) {
		List<ContactbundleBean> objList = jsonToList(json);
		// Null, not an empty list, means there was nothing to extract; for example "[]" parses to
		// an empty list and this returns null.
		if (objList == null
				|| objList.isEmpty()) {
			
			return null;
		}else {
			List<String> list = new ArrayList<String>();
			// Null entries are skipped, but a bean without a jid adds a null string; for example
			// [{"jid":"a"},null,{}] gives ["a", null].
			for (ContactbundleBean obj : objList) { if (obj != null) list.add(obj.jid); }
			return list;
		}
	}

	//Obj List 2 Jid List
	public static List<String> toJidList(List<InvitebundleBean> bundleBeans) {

		if (bundleBeans == null
				|| bundleBeans.isEmpty()) {

			return null;
		}else{
			List<String> list = new ArrayList<String>();
			// Takes invite beans rather than this type and reads their jid field, turning invite
			// selections into a plain jid list.
			for (InvitebundleBean obj : bundleBeans) { if (obj != null) list.add(obj.jid); }
			return list;
		}
	}

	
	
	//Obj List 2 Moid List
	public static List<String> jsonToMoidList(String json) {
		List<ContactbundleBean> objList = jsonToList(json);
		if (objList == null
				|| objList.isEmpty()) {
			
			return null;
		}else {
			List<String> list = new ArrayList<String>();
			for (ContactbundleBean obj : objList) { if (obj != null) list.add(obj.moid); }
			return list;
		}
	}

	//Obj List 2 Moid List
	public static List<String> toMoidList(List<ContactbundleBean> bundleBeans) {

		if (bundleBeans == null
				|| bundleBeans.isEmpty()) {

			return null;
		}else{
			List<String> list = new ArrayList<String>();
			// The output keeps the input order, one moid per non-null bean, including null moids.
			for (ContactbundleBean obj : bundleBeans) { if (obj != null) list.add(obj.moid); }
			return list;
		}
	}
	
	
	//Obj List 2 E164 List
	public static List<String> jsonToE164List(String json) {
		List<ContactbundleBean> objList = jsonToList(json);
		if (objList == null
				|| objList.isEmpty()) {
			
			return null;
		}else {
			List<String> list = new ArrayList<String>();
			for (ContactbundleBean obj : objList) { if (obj != null) list.add(obj.e164); }
			return list;
		}
	}

	//Obj List 2 E164 List
	public static List<String> toE164List(List<ContactbundleBean> bundleBeans) {

		if (bundleBeans == null
				|| bundleBeans.isEmpty()) {

			return null;
		}else{
			List<String> list = new ArrayList<String>();
			// A bean with no e164 adds a null string, so callers that use the numbers must
			// tolerate null entries.
			for (ContactbundleBean obj : bundleBeans) { if (obj != null) list.add(obj.e164); }
			return list;
		}
	}
	
	
	//Obj List 2 Name List
	public static List<String> jsonToNameList(String json) {
		List<ContactbundleBean> objList = jsonToList(json);
		if (objList == null
				|| objList.isEmpty()) {
			
			return null;
		}else {
			List<String> list = new ArrayList<String>();
			for (ContactbundleBean obj : objList) { if (obj != null) list.add(obj.name); }
			return list;
		}
	}

	//Obj List 2 Name List
	public static List<String> toNameList(List<ContactbundleBean> bundleBeans) {

		if (bundleBeans == null
				|| bundleBeans.isEmpty()) {

			return null;
		}else{
			List<String> list = new ArrayList<String>();
			// Names are copied as is, so a result may hold duplicates or nulls when beans repeat
			// or lack a name.
			for (ContactbundleBean obj : bundleBeans) { if (obj != null) list.add(obj.name); }
			return list;
		}
	}
}
