/*
 * Records millisecond timestamps under keys chosen by the caller, in a store whose name is
 * PcMd5.MD5 of the package name plus a suffix, and checks them against elapsed-time limits. A
 * caller stores a start time with one of the put overloads, then later asks whether now minus that
 * time exceeds a distance. The batch puts write all their keys through one editor and one commit,
 * reading the clock once per key. The list queries filter keys by that test, and the moid and jid
 * variants also translate between id forms through Jid2MoidManager.
 */
package com.dallalix.truetouch.content;

import android.content.Context;

import com.dallalix.truetouch.account.manager.Jid2MoidManager;
import com.dallalix.truetouch.app.TTBaseApplicationImpl;
import com.pc.utils.encryption.PcMd5;
import com.pc.utils.preferences.PcAbsPreferences;

import java.util.ArrayList;
import java.util.List;

/**
 * 用于存储计时监控信息
 * 用法：先储存开始时间，在运行结束，取出储存的时间和结束运行时间作比较，判断时常是否在正常范围。
 */
public class TimerPreferences extends PcAbsPreferences {

	public TimerPreferences(Context ctx) {
		super(ctx, PcMd5.MD5(ctx.getPackageName() + "timer"));
	}

	public TimerPreferences() {
		this(TTBaseApplicationImpl.getContext());
	}

	/**
	 * 记录计时信息
	 * @param key 关键字
	 * @param timeMillis 时间
	 */
	public void put(String key, long timeMillis) {
		putValue(key, timeMillis);
	}
	
	/**
	 * 保存时间，使用当前系统时间作为值
	 * 
	 * @param key
	 */
	public void put(String key){
		put(key, System.currentTimeMillis());
	}
	
	/**
	 * 批量保存时间，使用当前系统时间作为值
	 * 
	 * @param keys
	 */
	public void put(String... keys){
		if(keys == null || keys.length == 0){
			return;
		}
		
		// openEditor is expected to set mEditor. If it stays null, nothing is written.
		openEditor();
		if(mEditor == null){
			return;
		}
		
		for(String key : keys){
			if(key == null || key.length() == 0){
				continue;
			}
			mEditor.putLong(key, System.currentTimeMillis());
		}
		
		commit();
	}
	
	/**
	 * 批量保存时间，使用当前系统时间作为值
	 * 
	 * @param keys
	 */
	public void put(List<String> keys){
		if(keys == null || keys.isEmpty()){
			return;
		}
		
		openEditor();
		if(mEditor == null){
			return;
		}
		
		for(String key : keys){
			if(key == null || key.length() == 0){
				continue;
			}
			mEditor.putLong(key, System.currentTimeMillis());
		}
		
		commit();
	}

	/**
	 * 取值
	 * @param key
	 * @return
	 */
	public long get(String key, long defValue) {
		return getLong(key, defValue);
	}
	
	/**
	 * 取值，默认是当前系统时间
	 * 
	 * @param key
	 * @return
	 */
	public long get(String key){
		// A missing key reads as the current time, that is, as if timing had just started.
		return get(key, System.currentTimeMillis());
	}

	/**
	 * Missing keys use defValue. Example: with distance 60000 and a value stored 90000 ms ago,
	 * 90000 > 60000, so the key is included.
	 */
	public List<String> getOverTimeKeys(List<String> keys,long distance, long defValue){
		if(keys == null 
				|| keys.isEmpty()
				|| mPreferences == null){
			return new ArrayList<String>();
		}
		
		List<String> result = new ArrayList<String>();
		long value;
		for(String key : keys){
			if(key == null || "".equals(key)){
				continue;
			}
			
			value = mPreferences.getLong(key, defValue);
			if(System.currentTimeMillis() - value > distance){
				result.add(key);
			}
		}
		
		return result;
	}

	public List<String> getOverTimeMoids(List<String> keys, long distance, long defValue) {

		if(keys == null
				|| keys.isEmpty()
				|| mPreferences == null){
			return new ArrayList<String>();
		}

		List<String> result = new ArrayList<String>();
		long value;
		for(String key : keys){
			if(key == null || "".equals(key)){
				continue;
			}
			
			// The value is read under the given key if that key exists, otherwise under its moid
			// form. Either way, the moid form is what goes into the result.
			String moid = Jid2MoidManager.jid2Moid(key);
			if(mPreferences.contains(key)){
				value = mPreferences.getLong(key, defValue);
			} else {
				value = mPreferences.getLong(moid, defValue);
			}

			if(System.currentTimeMillis() - value > distance){
				result.add(moid);
			}
		}
		
		return result;
	}

	public List<String> getOverTimeJids(List<String> keys, long distance, long defValue) {
		if(keys == null
				|| keys.isEmpty()
				|| mPreferences == null){
			return new ArrayList<String>();
		}

		List<String> result = new ArrayList<String>();
		long value;
		for(String key : keys){
			if(key == null || "".equals(key)){
				continue;
			}
			
			// Mirror of getOverTimeMoids: the key is looked up first, then its jid form, and the
			// jid form is returned.
			String jid = Jid2MoidManager.moid2Jid(key);
			if(mPreferences.contains(key)){
				value = mPreferences.getLong(key, defValue);
			} else {
				value = mPreferences.getLong(jid, defValue);
			}

			if(System.currentTimeMillis() - value > distance){
				result.add(jid);
			}
		}
		
		return result;
	}

	/**
	 * Keeps keys whose elapsed time is at most distance, the inverse of the test in
	 * getOverTimeKeys, with the boundary counted as not over time.
	 */
	public List<String> getNonOverTimeKeys(List<String> keys,long distance, long defValue){
		if(keys == null 
				|| keys.isEmpty()
				|| mPreferences == null){
			return new ArrayList<String>();
		}
		
		List<String> result = new ArrayList<String>();
		long value;
		for(String key : keys){
			if(key == null || "".equals(key)){
				continue;
			}
			
			value = mPreferences.getLong(key, defValue);
			if(System.currentTimeMillis() - value <= distance){
				result.add(key);
			}
		}

		return result;
	}

	/**
	 * 检测key所对应的时间是否过期
	 * @param key 关键字
	 * @param distance
	 * @param defValue
	 * @return
	 */
	public boolean isOverTime(String key,long distance,long defValue){
		return System.currentTimeMillis() - get(key, defValue) > distance;
	}

	/**
	 * 检测key所对应的时间是否过期
	 * @param key 关键字
	 * @param distance
	 * @return true表示过期，否则未过期
	 */
	public boolean isOverTime(String key,long distance){
		// The left clock read happens before the default is read inside get. A missing key
		// therefore gives zero or negative elapsed time and is never over time for a non-negative
		// distance.
		return System.currentTimeMillis() - get(key, System.currentTimeMillis()) > distance;
	}
}
