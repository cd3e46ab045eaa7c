/*
 * Keeps a most-recently-used list of at most LIST_SIZE (10) accounts in static state shared across
 * the process, with a HashSet mirroring the LinkedList for membership checks. The put methods move
 * an account to the front, or insert it there, and evict the oldest entry past the limit.
 * getAtAccounts loads saved entries from WeiboPreferences, and putAtAccounts writes them back and
 * then empties both collections.
 */
package com.dallalix.truetouch.mblog.manager;

import com.dallalix.truetouch.mblog.model.WeiboPreferences;
import com.pc.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedList;

public class AtWeiboInfo {

	public static final int LIST_SIZE = 10;
	
	/**
	 * Index 0 is the newest entry, and every add or remove here is matched in mAtAccountSet.
	 */
	public static LinkedList<String> mAtAccountList = new LinkedList<String>();
	public static HashSet<String> mAtAccountSet = new HashSet<String>();
	
	private static final String ACCOUNT = "account_";
	
	/**
	 * 通过传递accountList得到相应的@联系人
	 * @param atAccountList
	 */
	public static void putmAtAccountList(ArrayList<String> atAccountList)
	{
		
		int size = atAccountList.size();
		
		String account = null;
		
		for (int i = 0; i < size; i++) {
			
			//得到账号
			account = atAccountList.get(i);
			
			if(account == null)
				continue;
			
			//如果集合中不包含此账号，就进行保存
			if(!mAtAccountSet.contains(account))
			{
				mAtAccountSet.add(account);
				mAtAccountList.addFirst(account);
				
			}else
			{
				// An account already present moves to the front with the size unchanged, so
				// [a,b,c] given b becomes [b,a,c].
				mAtAccountList.remove(account);
				mAtAccountList.add(0, account);
				
			}
			
			//如果大小超过十位，就删除最后一位
			if(mAtAccountList.size() > LIST_SIZE)
			{
				// The oldest entry is evicted from the set too, so both collections hold the same
				// 10 accounts.
				mAtAccountSet.remove(mAtAccountList.getLast());
				mAtAccountList.removeLast();
				
			}
			
		}
		
	}
	
	/**
	 * 添加列表
	 * @param account
	 */
	public static void putmAtAccountList(String account)
	{
		
		if (account != null) {
			
			if(mAtAccountSet.contains(account))
			{
				mAtAccountList.remove(account);
				mAtAccountList.add(0, account);
				
			}else
			{
				mAtAccountSet.add(account);
				mAtAccountList.addFirst(account);
				
				//如果大小超过十位，就删除最后一位
				if(mAtAccountList.size() > LIST_SIZE)
				{
					mAtAccountSet.remove(mAtAccountList.getLast());
					mAtAccountList.removeLast();
					
				}
			}
			
		}
		
	}
	
	/**
	 * 保存@联系人
	 */
	public static void putAtAccounts()
	{
		
		WeiboPreferences.openEditor();
		
		int size = mAtAccountList.size();
		
		if (size>LIST_SIZE) {
			
			size = LIST_SIZE;
			
		}
		
		for(int i = 0; i < size; i++)
		{
			
			if (mAtAccountList.get(i)==null) {
				WeiboPreferences.putString(ACCOUNT + i, "");
			}else {
				WeiboPreferences.putString(ACCOUNT + i, mAtAccountList.get(i).toString());
			}
			
		}	
		
		WeiboPreferences.commit();
		
		// Both collections are emptied after saving, so later puts start from an empty list unless
		// getAtAccounts runs again.
		mAtAccountList.clear();
		mAtAccountSet.clear();
		
	}
	
	/**
	 * 获取@联系人
	 */
	public static void getAtAccounts()
	{
		
		String account = null;
		
		for(int i = 0; i < LIST_SIZE ; i++)
		{
			
			account = WeiboPreferences.getString(ACCOUNT + i, "");
			
			if(!StringUtils.isNull(account) && !mAtAccountSet.contains(account))
			{
				// Entries are appended in key order, so account_0 ends up at index 0 and the saved
				// order is kept; duplicates are skipped.
				mAtAccountList.add(account);
				mAtAccountSet.add(account);
				
			}
			
		}
	}
	

	/**清空*/
	public static void clean(){
		mAtAccountList.clear();
		mAtAccountSet.clear();
	}
}
