/*
 * Wraps the CONFIG_FILE store, or a store named by the caller, with typed accessors for install,
 * shortcut and version flags, the GK address, a moid-scoped last phone number and a list of
 * terminal types. That list is one string joined by ";;;". putRobbedGKImTerminalType moves a type
 * to the end, removeRobbedGKImTerminalType filters it out, and getLastRobbedGKImTerminalType reads
 * the tail, so the order in the string encodes recency. Static helpers map an account string to
 * its jid, moid, e164 and portrait name, each opening a fresh instance on CONFIG_FILE. Each
 * constructor captures the moid prefix, and putValues refreshes it.
 */
package com.dallalix.truetouch.content;

import android.content.Context;

import com.dallalix.truetouch.app.TTBaseApplicationImpl;
import com.dallalix.truetouch.settings.modle.ImTerminalType;
import com.pc.utils.StringUtils;
import com.pc.utils.preferences.PcAbsPreferences;

public class TTPreferences extends PcAbsPreferences {

    /**
     * 文件名称
     */
    public static final String CONFIG_FILE = "com.dallalix.truetouch_preferences";
    
    public static final String IM_HANDLE = "imHandle";
    
    public TTPreferences() {
        super(TTBaseApplicationImpl.getContext(), CONFIG_FILE);
        
        // The moid is captured once. Keys built from it later use this value until putValues
        // refreshes it.
        moid = new ClientAccountInformation().getMoid("");
    }

    public TTPreferences(Context ctx) {
        super(ctx, CONFIG_FILE);
        
        moid = new ClientAccountInformation().getMoid("");
    }
    
    public TTPreferences(Context ctx, String name) {
        super(ctx, name);
        
        moid = new ClientAccountInformation().getMoid("");
    }

    public TTPreferences(String name) {
        super(TTBaseApplicationImpl.getContext(), name);
        
        moid = new ClientAccountInformation().getMoid("");
    }
    
    /**
     * 记录App是否组件安装
     */
    private final String INSTALL = "install";
    /**
     * 记录是否已创建快捷方式
     */
    private final String SHORTCUT = "shortcut";
    
    private final String SPLIT = ";;;";
    
    private final String mRobbedGKImTerminalType = "robbedgk_imterminaltypes";
    
    private final String VERSION = "versionCode";
    
    private final String isNewestVersion = "newestversion";
    
    private final String lastInputPhonenum = "lastinput_phonenum";
    
    /**
     * 用户自己配置的GK地址
     */
    private final String GK_URL = "gkUrl";

    /**
     * 注册账号的moid
     */
    private String moid;

    /**
     * After storing, re-reads the account moid so that later moid-prefixed keys follow an account
     * switch.
     */
    public synchronized void putValues(String key, Object obj) {
        super.putValue(key, obj);
        
        moid = new ClientAccountInformation().getMoid("");
    }
    
    public void putInstall(boolean install){
        putValue(INSTALL, install);
    }
    
    public boolean isInstall(){
        return getBoolean(INSTALL, false);
    }
    
    public void putShortcut(boolean shortcut){
        putValue(SHORTCUT, shortcut);
    }
    
    public boolean isShortcut(){
        return getBoolean(SHORTCUT, false);
    }

    public void putVersionCode(int versionCode){
    	putValue(VERSION, versionCode);
    }
    
    /**
     * 获得存储的版本号
     * @return 未存储时返回defValue
     */
    public int getVersionCode(int defValue){
    	return getInt(VERSION, defValue);
    }
    
    /**
     * 设置已获取是否为最新版本
     * @param isNewest
     */
    public void putNewestVersion(boolean isNewest){
    	putBoolean(isNewestVersion, isNewest);
		commit();
    }
    
    /**
     * 是否为最新版本
     * @return
     */
    public boolean isNewestVersion(){
    	return getBoolean(isNewestVersion, false);
    }
    
    /**
     * 存GK地址
     * @param gkUrl
     */
    public void putGKUrl(String gkUrl){
    	putValue(GK_URL, gkUrl);
    }
    
    /**
     * 获取上次存的GK地址
     * @param defValue
     * @return
     */
    public String getGKUrl(String defValue){
    	return getString(GK_URL, defValue);
    }
    
    /**
     * Moves the given type to the end of the ";;;" list, dropping any earlier copy and empty
     * entries. For example, with "A;;;B" stored, adding A rebuilds "B;;;" and appends A, giving
     * "B;;;A".
     */
    public void putRobbedGKImTerminalType(ImTerminalType imTerminalType){
        if(imTerminalType == null){
            return;
        }
        String lastType = imTerminalType.toString();
        if(StringUtils.isNull(lastType)){
            return;
        }
        
        String terminalTypes = getString(mRobbedGKImTerminalType, "");
        if(StringUtils.isNull(terminalTypes)){
            putString(mRobbedGKImTerminalType, lastType);
            commit();
            return;
        }
        
        // A stored value made only of separators splits into an empty array, because String.split
        // drops trailing empty strings. That case is handled like having no list.
        String[] types = terminalTypes.split(SPLIT);
        if(types == null || types.length == 0){
            putString(mRobbedGKImTerminalType, lastType);
            commit();
            return;
        }
        
        StringBuffer newTypesSB = new StringBuffer();
        for(String type : types){
            if(!StringUtils.isNull(type) && !StringUtils.equals(lastType, type)){
                newTypesSB.append(type).append(SPLIT);
            }
        }
        
        // Every kept entry is followed by a separator, so the buffer is either empty or ends with
        // one. The else branch runs only when no other type remains: for example, "A" plus A gives
        // ";;;A", whose last field is still A.
        if(newTypesSB.toString().endsWith(SPLIT)){
            newTypesSB.append(lastType);
        }else{
            newTypesSB.append(SPLIT).append(lastType);
        }
        
        putString(mRobbedGKImTerminalType, newTypesSB.toString());
        commit();
    }
    
    public String getLastRobbedGKImTerminalType(){
        String terminalTypes = getString(mRobbedGKImTerminalType, "");
        if(StringUtils.isNull(terminalTypes)){
            return "";
        }
        
        String[] types = terminalTypes.split(SPLIT);
        if(types == null || types.length == 0){
            return "";
        }
        
        // The most recent type is the last field, which is where putRobbedGKImTerminalType
        // appends.
        return types[types.length - 1];
    }
    
    /**
     * Example: removing B from "A;;;B;;;C" builds "A;;;C;;;", then cuts the trailing separator and
     * stores "A;;;C". Removing the only type stores an empty string.
     */
    public void removeRobbedGKImTerminalType(ImTerminalType imTerminalType){
        if(imTerminalType == null){
            return;
        }
        String lastType = imTerminalType.toString();
        if(StringUtils.isNull(lastType)){
            return;
        }

        String terminalTypes = getString(mRobbedGKImTerminalType, "");
        if(StringUtils.isNull(terminalTypes)){
            return;
        }
        String[] types = terminalTypes.split(SPLIT);
        if(types == null || types.length == 0){
            return;
        }
        StringBuffer newTypesSB = new StringBuffer();
        for(String type : types){
            if(!StringUtils.isNull(type) && !StringUtils.equals(lastType, type)){
                newTypesSB.append(type).append(SPLIT);
            }
        }

        //去掉StringBuffer最后面的分割符
        try {
            if(newTypesSB.toString().endsWith(SPLIT)){
                // Deletes from the last separator to the end, which removes only the trailing
                // ";;;".
                newTypesSB.delete(newTypesSB.lastIndexOf(SPLIT), newTypesSB.length());
            }
        } catch (Exception e) {
        }

        putString(mRobbedGKImTerminalType, newTypesSB.toString());
        commit();
    }

    public void delRobbedImTerminalType() {
        removeKey(mRobbedGKImTerminalType);
    }

    /**
     * 记录上次输入的手机号码
     * @param lastInputPhonenum
     */
    public void putLastInputPhonenum(String lastInputPhonenum){
        // The moid prefix lets each account remember its own last number.
        putValue(moid+this.lastInputPhonenum, lastInputPhonenum);
    }

    /**
     * 获取上次输入的手机号码
     * @return
     */
    public String getLastInputPhonenum(){
        return getString(moid+lastInputPhonenum, "");
    }
    
	public static void putAccount2Jid(Context context, String account ,
			String jid){
		// Account mappings share CONFIG_FILE with the app settings. The jid is stored under the
		// bare account string as the key.
		TTPreferences preferences = new TTPreferences(context, CONFIG_FILE);
		preferences.putValue(account, jid);
	}
	
	public static void putAccount2Ids(Context context, String account ,
			String jid, String moid, String e164){
		TTPreferences preferences = new TTPreferences(context, CONFIG_FILE);
		preferences.putValue(account, jid);
		// The companion ids sit beside the jid under the account followed by "moid" or "e164".
		preferences.putValue(account + "moid", moid);
		preferences.putValue(account + "e164", e164);
	}
	/**
	 * Falls back to the account string itself when no jid was saved. The moid and e164 lookups
	 * below do the same, while the portrait lookup falls back to an empty string.
	 */
	public static String getJidByAccount(Context context, String account){
		TTPreferences preferences = new TTPreferences(context, CONFIG_FILE);
		return preferences.getString(account, account);
	}
	
	public static String getMoidByAccount(Context context, String account){
		TTPreferences preferences = new TTPreferences(context, CONFIG_FILE);
		return preferences.getString(account + "moid", account);
	}
	
	public static String getE164ByAccount(Context context, String account){
		TTPreferences preferences = new TTPreferences(context, CONFIG_FILE);
		return preferences.getString(account + "e164", account);
	}
	
	
	public static void putAccount2Portrait(Context context, String account ,
			String portraitName){
		TTPreferences preferences = new TTPreferences(context, CONFIG_FILE);
		preferences.putValue(account +"portrait", portraitName);
	}
	
	public static String gutPortrait4Account(Context context, String account){
		TTPreferences preferences = new TTPreferences(context, CONFIG_FILE);
		return preferences.getString(account +"portrait", "");
	}
}
