/*
 * Key-only contact reference (jid, moid, e164) passed as JSON, mirroring the contact bundle
 * helpers but without the name field. Single beans and lists serialize with Gson. The json*
 * extractors parse a list and then project one field from each bean, and the to*List variants do
 * the same for a list in memory. Each extractor returns null for null, empty or unparsable input,
 * skips null elements, and keeps null field values.
 */
package com.dallalix.truetouch.contact.bundle;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class ContactbundleKeywordBean {

	public String jid;
	public String moid;
	public String e164;


	public static String toJson(List<ContactbundleKeywordBean> bundleBeans) {
		// Null and empty lists both become "", and jsonToList turns that back into null rather
		// than an empty list.
		return bundleBeans == null || bundleBeans.isEmpty() ? "" : new Gson().toJson(bundleBeans);
	}

	public static String toJson(ContactbundleKeywordBean bundleBean) {
		return bundleBean == null ? "" : new Gson().toJson(bundleBean);
	}

	public static List<ContactbundleKeywordBean> jsonToList(String json){
		List<ContactbundleKeywordBean> list = null;
		try {
			// The TypeToken keeps the element type for Gson, and any parse exception is swallowed
			// so the result is null.
			list = new Gson().fromJson(json, new TypeToken<List<ContactbundleKeywordBean>>(){}.getType());
		} catch (Exception e) {}
		return list;
	}

    public static ContactbundleKeywordBean jsonToBean(String json){
    	ContactbundleKeywordBean bundleBean = null;
		try {
			bundleBean = new Gson().fromJson(json, ContactbundleKeywordBean.class);
		} catch (Exception e) {}
		return bundleBean;
	}
	

	//Obj List 2 Jid List
	public static List<String> jsonToJidList(String json) {
		List<ContactbundleKeywordBean> objList = jsonToList(json);
		// Returning null for an empty list means callers see "[]" and unparsable text the same
		// way.
		if (objList == null
				|| objList.isEmpty()) {
			
			return null;
		}else {
			List<String> list = new ArrayList<String>();
			// Elements that are null are skipped, but a bean whose jid is missing still adds a
			// null entry; for example [{"jid":"x"},{}] gives ["x", null].
			for (ContactbundleKeywordBean obj : objList) { if (obj != null) list.add(obj.jid); }
			return list;
		}
	}

	//Obj List 2 Jid List
	public static List<String> toJidList(List<ContactbundleKeywordBean> bundleBeans) {

		// Unlike the contact bundle version, this variant takes beans of its own type.
		if (bundleBeans == null
				|| bundleBeans.isEmpty()) {

			return null;
		}else{
			List<String> list = new ArrayList<String>();
			for (ContactbundleKeywordBean obj : bundleBeans) { if (obj != null) list.add(obj.jid); }
			return list;
		}
	}

	
	
	//Obj List 2 Moid List
	public static List<String> jsonToMoidList(String json) {
		List<ContactbundleKeywordBean> objList = jsonToList(json);
		if (objList == null
				|| objList.isEmpty()) {
			
			return null;
		}else {
			List<String> list = new ArrayList<String>();
			// Output order follows the JSON array, one moid for each non-null element.
			for (ContactbundleKeywordBean obj : objList) { if (obj != null) list.add(obj.moid); }
			return list;
		}
	}

	//Obj List 2 Moid List
	public static List<String> toMoidList(List<ContactbundleKeywordBean> bundleBeans) {

		if (bundleBeans == null
				|| bundleBeans.isEmpty()) {

			return null;
		}else{
			List<String> list = new ArrayList<String>();
			for (ContactbundleKeywordBean obj : bundleBeans) { if (obj != null) list.add(obj.moid); }
			return list;
		}
	}
	
	
	//Obj List 2 E164 List
	public static List<String> jsonToE164List(String json) {
		List<ContactbundleKeywordBean> objList = jsonToList(json);
		if (objList == null
				|| objList.isEmpty()) {
			
			return null;
		}else {
			List<String> list = new ArrayList<String>();
			for (ContactbundleKeywordBean obj : objList) { if (obj != null) list.add(obj.e164); }
			return list;
		}
	}

	//Obj List 2 E164 List
	public static List<String> toE164List(List<ContactbundleKeywordBean> bundleBeans) {

		// Null or empty input yields null, so callers must check before iterating.
		if (bundleBeans == null
				|| bundleBeans.isEmpty()) {

			return null;
		}else{
			List<String> list = new ArrayList<String>();
			// Numbers are copied unchanged, with no deduplication or format check.
			for (ContactbundleKeywordBean obj : bundleBeans) { if (obj != null) list.add(obj.e164); }
			return list;
		}
	}
	
}
