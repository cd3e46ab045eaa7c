/*
 * Chooses the server address from the saved login settings or from the ServerAddress list, and
 * moves the auto-configured address on to the next entry. Both methods read a fresh
 * LoginSettingsFile on each call.
 */
package com.dallalix.truetouch.path;

import com.dallalix.truetouch.path.addr.LoginSettingsBean;
import com.dallalix.truetouch.path.addr.LoginSettingsFile;
import com.dallalix.truetouch.path.addr.ServerAddress;
import com.pc.utils.StringUtils;

public class ServerAddressManager {
	
	public final static String DEF_SERVER_ADDR = "ap-beta.server.example";
	
	/**
	 * Saved settings take priority. Without them it uses the first entry of addrArr, and it falls
	 * back to DEF_SERVER_ADDR when the array is null or empty or its first entry is blank.
	 */
	public static String currAddr(){
		LoginSettingsFile settingsFile = new LoginSettingsFile();
		LoginSettingsBean loginSettingsBean = settingsFile.getLoginSettingsBeanInfo();
		
		if(null != loginSettingsBean){
			return loginSettingsBean.currAddr();
		}else{
			String addr = "";
			String[] addrArr = new ServerAddress().addrArr();
			if(null != addrArr && 0 < addrArr.length){
				addr = addrArr[0];
			}
			return StringUtils.isNull(addr) ? DEF_SERVER_ADDR : addr;
		}
	}
	
	/**
	 * Acts only when settings exist and the auto-config option is on. The current address is
	 * replaced only by a non-blank next address.
	 */
	public static boolean autoSwitchNextServerAddr(){
		boolean switchNextAddr_ret = false;
		LoginSettingsFile settingsFile = new LoginSettingsFile();
		LoginSettingsBean loginSettingsBean = settingsFile.getLoginSettingsBeanInfo();
		
		if(null != loginSettingsBean && loginSettingsBean.isAutoConfigOption()){
			
			String currAddr = loginSettingsBean.getCurrAddrFromAutoConf();
			String nextAddr = new ServerAddress().nextAddr(currAddr);
			
			if(!StringUtils.isNull(nextAddr))
				loginSettingsBean.setCurrAddrFromAutoConf(nextAddr);
			// The settings are written back even when no new address was set.
			settingsFile.updateLoginSettingsBeanInfo(loginSettingsBean);
			
			switchNextAddr_ret = !StringUtils.isEquals(currAddr, nextAddr);
		}
		
		return switchNextAddr_ret;
	}
}
