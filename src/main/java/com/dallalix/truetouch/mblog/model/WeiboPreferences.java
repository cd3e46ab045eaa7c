/*
 * Wraps one SharedPreferences file per logged-in account behind static methods. The file is opened
 * lazily, and a single shared Editor collects puts until commit writes them and drops the editor,
 * so several puts are batched into one write. getString(key) opens the file itself. The reads that
 * take a default return that default until init, openEditor or a put has opened the file.
 */
package com.dallalix.truetouch.mblog.model;

import android.content.Context;
import android.content.SharedPreferences;

import com.dallalix.truetouch.app.TTBaseApplicationImpl;
import com.pc.utils.StringUtils;

public class WeiboPreferences {
    private static SharedPreferences mPreferences = null;
    private static SharedPreferences.Editor mEditor = null;
    
    public static void init(){    	
    	// The file name joins the current login jid with "mBlog", so each account gets its own
    	// store, fixed at the time init runs.
    	mPreferences =  TTBaseApplicationImpl.getApplication().getSharedPreferences(TTBaseApplicationImpl.getApplication().getLoginJid()+"mBlog",
				Context.MODE_PRIVATE);    	
    }
    
    
    public static void openEditor() {
    		if(mPreferences == null) init();
    		// An editor that is already open is reused, so all puts made before commit land in one
    		// batch.
    		if(null == mEditor && null != mPreferences)
    			mEditor = mPreferences.edit();
    }

    public static void commit() {
    			// Editor.commit writes synchronously, and the editor is then cleared so the next
    			// put opens a fresh one.
    			if(mEditor != null) mEditor.commit();
    			mEditor = null;
    }
    
    public static void putString(String key, String value) {
    		// A value for which StringUtils.isNull is true is dropped rather than written, so the
    		// earlier value under that key stays.
    		if (StringUtils.isNull(key) || StringUtils.isNull(value))
        		return;
    		if (mEditor == null) {
				openEditor();
			}
    		mEditor.putString(key, value);
    }
    
    public static void putBoolean(String key, boolean value) {
    		if (StringUtils.isNull(key))
        		return;
    		if (mEditor == null) {
				openEditor();
			}
    		mEditor.putBoolean(key, value);
    }
    
    public static void putInt(String key, int value) {
    		if (StringUtils.isNull(key))
        		return;
    		if (mEditor == null) {
				openEditor();
			}
    		mEditor.putInt(key, value);
    }
    
    public static void putLong(String key, long value) {
    		if (StringUtils.isNull(key))
        		return;
    		if (mEditor == null) {
				openEditor();
			}
    		mEditor.putLong(key, value);
    }
    
    public static void putFloat(String key, float value) {
    		if (StringUtils.isNull(key))
        		return;
    		if (mEditor == null) {
				openEditor();
			}
    		mEditor.putFloat(key, value);
    }
    
    public static String getString(String key) {
    		if (StringUtils.isNull(key))
			return "";
    		if(mPreferences == null)	init();
		return (!mPreferences.contains(key)) ? "" : mPreferences.getString(key, "");
    }
    
    public static String getString(String key, String defValue) {
    		if (StringUtils.isNull(key))
			return defValue;
    		// Unlike getString(key), this does not call init, so it yields defValue if nothing has
    		// opened the file yet.
    		if(null == mPreferences)	return defValue;
		return (!mPreferences.contains(key)) ? defValue : mPreferences.getString(key, defValue);
    }
    
    public static int getInt(String key, int defValue) {
    		if (StringUtils.isNull(key))
			return defValue;
    		if(null == mPreferences)	return defValue;
		return (!mPreferences.contains(key)) ? defValue : mPreferences.getInt(key, defValue);
    }
    
    public static long getLong(String key, long defValue) {
    		if (StringUtils.isNull(key))
			return defValue;
    		if(null == mPreferences)	return defValue;
		return (!mPreferences.contains(key)) ? defValue : mPreferences.getLong(key, defValue);
    }
    
    public static float getFloat(String key, float defValue) {
    		if (StringUtils.isNull(key))
			return defValue;
    		if(null == mPreferences)	return defValue;
		return (!mPreferences.contains(key)) ? defValue : mPreferences.getFloat(key, defValue);
    }
    
    public static boolean getBoolean(String key, boolean defValue) {
    		if (StringUtils.isNull(key))
			return defValue;
    		if(null == mPreferences)	return defValue;
		return (!mPreferences.contains(key)) ? defValue : mPreferences.getBoolean(key, defValue);
    }
    
    //应用结束的时候调用
    public static void release() {
    		// Pending puts are committed first. Clearing mPreferences makes the next use call init
    		// again, which picks up the login jid current at that time.
    		commit();
    		mPreferences = null;
    }
    
}
