/*
 * Caches jid and moid pairs in one preferences store, writing each pair under both strings so
 * either side can be looked up as a key. batchMoid and putMoid open the inherited editor, put both
 * directions and commit once. getMoid and getJid read the store and, on a miss, fall back to the
 * static string conversions jid2Moid and moid2Jid, which depend on AppGlobal.jidDomain being set
 * after login. The list helpers build a fresh manager per call and map each element through those
 * lookups.
 */
package com.dallalix.truetouch.account.manager;

import android.content.Context;

import com.dallalix.truetouch.app.AppGlobal;
import com.dallalix.truetouch.app.TTBaseApplicationImpl;
import com.pc.utils.StringUtils;
import com.pc.utils.encryption.PcMd5;
import com.pc.utils.preferences.PcAbsPreferences;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * JidMoid缓存管理器<br>
 * 用于方便程序直接获取moid
 */
public class Jid2MoidManager extends PcAbsPreferences {

	public Jid2MoidManager() {
	    this(TTBaseApplicationImpl.getContext());
    }
	
	public Jid2MoidManager(Context context) {
	    // The store name is the MD5 of "jid_moid_prefs", so every instance opens the store under
	    // the same name whatever context it gets.
	    super(context, PcMd5.MD5("jid_moid" + "" + "_prefs"));
    }
	
	public void putMoid(String jid, String moid){ 
	    batchMoid(jid, moid);
    }
	
	/**
	 * 存储jid-moid的双向对应关系
	 * @param jid
	 * @param moid
	 */
	public void batchMoid( String jid, String moid){
		// A null or empty value on either side writes nothing, so this path never maps to or from
		// an empty key.
		if (StringUtils.isNull(jid)||StringUtils.isNull(moid)) {
	            return ;
        }
		
		openEditor();
		mEditor.putString(jid, moid);
		// Storing the reverse entry lets getJid(moid) hit the cache; both directions share one key
		// space, so a later pair whose string equals an existing key overwrites that entry.
		mEditor.putString(moid,jid);
		commit();
	}
	
	/**
	 * 批量存储jid-moid的双向对应关系
	 * @param map
	 */
	public void batchMoid(Map<String, String> map){
		if (map==null||map.isEmpty()) {
	            return ;
        }
		
		Iterator<Map.Entry<String, String>> iter = map.entrySet().iterator();
		if(iter != null){
			openEditor();
			while (iter.hasNext()) {
				Map.Entry<String, String> entry = iter.next();
				String key = entry.getKey();
				String value = entry.getValue();
				// Unlike the single-pair version, only null is skipped here, so empty strings are
				// still stored.
				if (key == null || value == null) {
			            continue;
                }

                mEditor.putString(key, value);
                mEditor.putString(value, key);
			}
			// One commit covers the whole map.
			commit();
		}
	}
	
	
	/**
	 * 从缓存获取jid对应的moid<br>
	 * 缓存中没有时直接截取jid
	 * @param jid
	 * @return
	 */
	public String getMoid(String jid){
        String res = getString(jid, "");
		// On a miss getString returns "", and the fallback cuts at the first '@', e.g.
		// "alice@host" gives "alice".
		if(StringUtils.isNull(res)){
			res = jid2Moid(jid);
		}
		return res;
	}
	
	
	/**
	 * 从缓存获取moid对应的jid<br>
	 * 缓存中没有时直接拼接域名
	 * @param moid
	 * @return
	 */
	public  String getJid(String moid){
        String res = getString(moid, "");
		if(StringUtils.isNull(res)){
			res = moid2Jid(moid);
		}
		return res;
	}
	
	/**
	 * 批量将jid转换为moid，空的jid被跳过
	 * @param jids
	 * @return 列表为空时返回null
	 */
	public static List<String> jid2Moid(List<String> jids){
		// Null or empty input returns null rather than an empty list; null or empty elements are
		// dropped, so the result can be shorter than the input.
		if(jids==null||jids.isEmpty()){
			return null;
		}

        Jid2MoidManager manager = new Jid2MoidManager();

		List<String> result = new ArrayList<String>();
		for(String str : jids){
			if(StringUtils.isNull(str)){
				continue;
			}
			
			String jidMoid = manager.getMoid(str);
			if(StringUtils.isNull(jidMoid)){
				jidMoid = jid2Moid(str);
			}
			result.add(jidMoid);
		}
		return result;
	}
	
	public static List<String> moid2Jid(List<String> moids){
		if(moids==null||moids.isEmpty()){
			return null;
		}

        Jid2MoidManager manager = new Jid2MoidManager();

		List<String> result = new ArrayList<String>();
		for(String str : moids){
			if(StringUtils.isNull(str)){
				continue;
			}
			
			String jidMoid = manager.getJid(str);
			// Elements whose jid resolves to empty are left out.
			if(!StringUtils.isNull(jidMoid)){
				result.add(jidMoid);
			}
		}
		return result;
	}
	
	/**
	 * JID转MOID<br>
	 * 只是简单的截取字符
	 * @param moid
	 * @return
	 */
	public static String jid2Moid(String moid){
		if(StringUtils.isNull(moid)){
			return moid;
		}
		// A string without '@' is returned unchanged, so passing an id that is already a moid does
		// no harm.
		if(!moid.contains("@")){
			return moid;
		}
		try {
			moid = moid.substring(0, moid.indexOf("@"));
		} catch (Exception e) {
		}
		return moid;
	}
	
	
	/**
	 * JID转MOID<br>
	 * 只是简单的截取字符
	 * @param moid
	 * @return
	 */
	public static String jid2Moid(String moid, boolean mustTrim){
		if(!mustTrim){
			moid = jid2Moid(moid);
			return moid;
		}
		
		if(StringUtils.isNull(AppGlobal.jidDomain)){
			moid = jid2Moid(moid);
			return moid;
		}
		
		if(!moid.endsWith(AppGlobal.jidDomain)){
			return moid;
		}
		
		try {
			moid = moid.substring(0, moid.lastIndexOf(AppGlobal.jidDomain));
		} catch (Exception e) {
		}
		
		return moid;
		
	}
	
	/**
	 * MOID转JID<br>
	 * 同样只是简单的拼接字符串
	 * @param moid
	 * @return
	 */
	public static String moid2Jid(String moid){
		if(StringUtils.isNull(moid)){
			return moid;
		}
		
		if(StringUtils.isNull(AppGlobal.jidDomain)){
			return moid;
		}
		
		if(moid.endsWith(AppGlobal.jidDomain)){
			return moid;
		}
		
		return moid+AppGlobal.jidDomain;
	}
}
