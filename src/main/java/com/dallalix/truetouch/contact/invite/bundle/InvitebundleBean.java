/*
 * Converts invite participant records (moid, e164, jid, name) to and from JSON with Gson, and
 * pulls one field out of each record into a string list. The json* extractors first parse through
 * jsonToList, while the to* extractors work on a list already in hand. Both serializers return ""
 * for null input, and the list one does the same for an empty list. Both parsers swallow any
 * exception and return null. Extractors return null rather than an empty list when there are no
 * records; they skip null records but keep null field values.
 */
package com.dallalix.truetouch.contact.invite.bundle;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**邀请者，被邀请者数据处理类
 *	@see [InvitebundleBean]
 */
public class InvitebundleBean{
	
	/**moid
	 */
	public String moid;
	/**e164
	 */
	public String e164;
	/**jid
	 */
	public String jid;
	/**name
	 */
	public String name;
	
	/**转化成其Json格式
	 * @param beans
	 * @return
	 */
	public static String toJson(List<InvitebundleBean> beans){
		String str = "";
		// An empty list gives "" rather than "[]", so jsonToList on that result yields null, not
		// an empty list.
		if (null != beans && !beans.isEmpty()) {
			Gson gson = new Gson();
			str = gson.toJson(beans);
		}
		return str;
	}
	
	/**转化成其Json格式
	 * @param bean
	 * @return
	 */
	public static String toJson(InvitebundleBean bean){
		String str = "";
		if (null != bean) {
			Gson gson = new Gson();
			str = gson.toJson(bean);
		}
		return str;
	}
	
	/**Json转化成列表数据
	 * @param bundleJson
	 * @return
	 */
	public static List<InvitebundleBean> jsonToList(String bundleJson){
		List<InvitebundleBean> beans = null;
		try {
			Gson gson = new Gson();
			// The anonymous TypeToken carries the generic List type so Gson builds
			// InvitebundleBean elements; null or malformed JSON both end as null.
			beans = gson.fromJson(bundleJson, new TypeToken<List<InvitebundleBean>>() {
            }.getType());
		} catch (Exception e) {
			
		}
		return beans;
	}
	
	/**Json转化为邀请者信息
	 * @param bundleJson
	 * @return
	 */
	public static InvitebundleBean jsonToBean(String bundleJson){
		InvitebundleBean bean = null;
		try {
			Gson gson = new Gson();
			// Any parse failure is swallowed and null is returned, the same as for null input.
			bean = gson.fromJson(bundleJson, InvitebundleBean.class);
		} catch (Exception e) {
			
		}
		return bean;
	}
	
	public static List<String> jsonToJids(String bundleJson){
		List<String> strings = null;
		List<InvitebundleBean> beans = jsonToList(bundleJson);
		// Tracing [{"jid":"a"},null,{"moid":"m"}] gives ["a", null]: the null record is skipped,
		// but the third record adds its missing jid as null.
		if(null != beans && !beans.isEmpty()){
			strings =new ArrayList<String>();
			for (InvitebundleBean invitebundleBean : beans) {
				if(null != invitebundleBean){
					strings.add(invitebundleBean.jid);
				}
			}
		}
		return strings;
	}
	
	public static List<String> toJids(List<InvitebundleBean> beans){
		List<String> strings = null;
		// Same rules as jsonToJids on an existing list; a null or empty list returns null.
		if(null != beans && !beans.isEmpty()){
			strings =new ArrayList<String>();
			for (InvitebundleBean invitebundleBean : beans) {
				if(null != invitebundleBean){
					strings.add(invitebundleBean.jid);
				}
			}
		}
		return strings;
	}
	

	public static List<String> jsonToMoids(String bundleJson){
		List<String> strings = null;
		List<InvitebundleBean> beans = jsonToList(bundleJson);
		// Same shape as jsonToJids, collecting moid.
		if(null != beans && !beans.isEmpty()){
			strings =new ArrayList<String>();
			for (InvitebundleBean invitebundleBean : beans) {
				if(null != invitebundleBean){
					strings.add(invitebundleBean.moid);
				}
			}
		}
		return strings;
	}
	

	public static List<String> toMoids(List<InvitebundleBean> beans){
		List<String> strings = null;
		// Same as toJids, collecting moid; null moids are kept.
		if(null != beans && !beans.isEmpty()){
			strings =new ArrayList<String>();
			for (InvitebundleBean invitebundleBean : beans) {
				if(null != invitebundleBean){
					strings.add(invitebundleBean.moid);
				}
			}
		}
		return strings;
	}
	
	public static List<String> jsonToE164s(String bundleJson){
		List<String> strings = null;
		List<InvitebundleBean> beans = jsonToList(bundleJson);
		// Same as jsonToJids, collecting e164.
		if(null != beans && !beans.isEmpty()){
			strings =new ArrayList<String>();
			for (InvitebundleBean invitebundleBean : beans) {
				if(null != invitebundleBean){
					strings.add(invitebundleBean.e164);
				}
			}
		}
		return strings;
	}
	
	
	public static List<String> toE164s(List<InvitebundleBean> beans){
		List<String> strings = null;
		// Same as toJids, collecting e164; null or empty input returns null.
		if(null != beans && !beans.isEmpty()){
			strings =new ArrayList<String>();
			for (InvitebundleBean invitebundleBean : beans) {
				if(null != invitebundleBean){
					strings.add(invitebundleBean.e164);
				}
			}
		}
		return strings;
	}
	
	
	public static List<String> jsonToNames(String bundleJson){
		List<String> strings = null;
		List<InvitebundleBean> beans = jsonToList(bundleJson);
		// Same as jsonToJids, collecting name.
		if(null != beans && !beans.isEmpty()){
			strings =new ArrayList<String>();
			for (InvitebundleBean invitebundleBean : beans) {
				if(null != invitebundleBean){
					strings.add(invitebundleBean.name);
				}
			}
		}
		return strings;
	}
	
	
	public static List<String> toNames(List<InvitebundleBean> beans){
		List<String> strings = null;
		// Same as toJids, collecting name; output order follows input order.
		if(null != beans && !beans.isEmpty()){
			strings =new ArrayList<String>();
			for (InvitebundleBean invitebundleBean : beans) {
				if(null != invitebundleBean){
					strings.add(invitebundleBean.name);
				}
			}
		}
		return strings;
	}
	
}
