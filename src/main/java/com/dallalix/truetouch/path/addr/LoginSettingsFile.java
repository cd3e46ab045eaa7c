/*
 * Persists the login-address settings in an ini file in the application's files directory, under
 * one section, with one fixed key per LoginSettingsBean field. Constructing it runs init, which
 * writes a default file only when none exists, so later reads and writes find the keys present.
 * getLoginSettingsBeanInfo loads the file into a new bean, updateLoginSettingsBeanInfo writes a
 * bean back over every key, and reInitCurrAddrFromAutoConf rewrites only the auto-config address
 * from the preset list. Each method reloads the file from disk and swallows failures.
 */
package com.dallalix.truetouch.path.addr;

import com.dallalix.truetouch.app.TTBaseApplicationImpl;
import com.dallalix.truetouch.settings.modle.EmCommPro;
import com.pc.utils.StringUtils;
import com.pc.utils.rhq.core.IniEditor;

import java.io.File;
import java.io.IOException;

/**
 * 登录地址设置
 *
 */
public class LoginSettingsFile {
	
	
	public LoginSettingsFile() {
		init();
	}

	/**
	 * Every method shares this section and file name; changing either means settings saved earlier
	 * are no longer found.
	 */
	private final String section =  "logingsettings";
	
	private final String fileName =  "logingsettings_conf.ini";
	/** 是否使用自动配置 */
	private final String autoConfigOption = "autoConfig";
	/** 最后一个自动配置的地址 */
	private final String currAddrFromAutoConf = "currAddrFromAutoConf";
	/** 自定义地址 */
	private final String customAddr = "customAddr";
	/**
	 * 自定义历史地址
	 */
	private final String customAddrs = "customAddrs";
	
	/**
	 * 成功使用的自定义地址
	 */
	private final String customAddrSuccessful = "customAddrSuccessful";
	
	/**
	 * 通信协议
	 */
	private final String commPro = "CommPro";

	/** 是否是H323 */
	private final String isH323 = "isH323";

	/** H323 地址自定义      */
	private final String customH323 = "customH323";
	
	/**
	 * MVC是否是会商平台
	 */
	private final String isCommercial = "isCommercialH323";
	
	/** 是否使用立即入会模式 */
	private final String isVconfModle = "isVconfModle";
	
	/** 自动配置地址列表循环模式 */
	private final String isAutoConfCyclEmode = "isAutoConfCyclEmode";
	

	private void init(){
		File file = new File(TTBaseApplicationImpl.getApplication().getFilesDir().getAbsolutePath()+File.separator, fileName);
		// Defaults are written only when the file is absent; an existing file is never rewritten
		// here, even if keys are missing.
		if(!file.exists()){
			String currAddr = "";
			//预置地址
			String[] addrs = new ServerAddress().addrArr();
			if(addrs != null && addrs.length > 0){
				currAddr = addrs[0];
			}
			if(StringUtils.isNull(currAddr)){
				currAddr = "ap-beta.example";
			}
			
			IniEditor editor = new IniEditor();
			editor.addSection(section);
			editor.addComment(section, "使用自动配置方式");
			editor.set(section, autoConfigOption, String.valueOf(true));
			editor.addComment(section, "当前使用的自动配置地址");
			editor.set(section, currAddrFromAutoConf, currAddr);
			editor.addComment(section, "当前使用的自定义地址");
			editor.set(section, customAddr, "");
			editor.addComment(section, "自定义的地址列表");
			editor.set(section, customAddrs, "");
			editor.addComment(section, "成功登录使用的自定义地址");
			editor.set(section, customAddrSuccessful,"");
			
			editor.addComment(section, "通信协议");
			editor.set(section, commPro, "0");
			editor.addComment(section, "MVC类型");
			editor.set(section, isH323, String.valueOf(false));
			editor.addComment(section, "MVC当前使用的自定义地址");
			editor.set(section, customH323, "");
			editor.addComment(section, "MVC 会商平台");
			editor.set(section, isCommercial, "");
			
			editor.addComment(section,  "立即入会模式");
			editor.set(section, isVconfModle, "");
			
			editor.addComment(section,  "自动配置地址循环模式");
			// Cycling is switched on only when the preset list has at least two entries; with one
			// entry there is nothing to cycle to.
			if(addrs != null && addrs.length > 1){
				editor.set(section, isAutoConfCyclEmode, String.valueOf(true));
			}else{
				editor.set(section, isAutoConfCyclEmode, String.valueOf(false));
			}
			
			try {
				// A failed save is ignored; the default file is then absent until a later
				// construction tries again.
				editor.save(file);
			} catch (IOException e) {
			}
		}
	}
	
	/**
	 * 重设自动配置地址 
	 */
	public void reInitCurrAddrFromAutoConf(){
		try {
			File file = new File(TTBaseApplicationImpl.getApplication().getFilesDir().getAbsolutePath()+File.separator, fileName);
			IniEditor editor = new IniEditor();
			// Only currAddrFromAutoConf is replaced; all other keys loaded from the file are saved
			// back unchanged.
			editor.load(file);
			
			//预置地址
			String currAddr = "";
			String[] addrs = new ServerAddress().addrArr();
			if(addrs != null && addrs.length > 0){
				currAddr = addrs[0];
			}
			if(StringUtils.isNull(currAddr)){
				currAddr = "ap-beta.example";
			}
			editor.set(section, currAddrFromAutoConf, currAddr);
			
			editor.save(file);
		} catch (IOException e) {
		}
	}
	
	public LoginSettingsBean getLoginSettingsBeanInfo() {
		LoginSettingsBean loginSettingsBean = new LoginSettingsBean();
		// Any exception stops the copy midway and the bean is still returned, so keys read before
		// the failure are set and the rest keep the bean's own defaults, such as auto-config true.
		try {
			File file = new File(TTBaseApplicationImpl.getApplication().getFilesDir().getAbsolutePath()+File.separator, this.fileName);
			IniEditor editor = new IniEditor();
			editor.load(file);
			
			loginSettingsBean.setAutoConfigOption(StringUtils.str2Boolean(editor.get(section,autoConfigOption))); 
			loginSettingsBean.setCurrAddrFromAutoConf(editor.get(section, currAddrFromAutoConf));
			loginSettingsBean.setCustomAddr(editor.get(section, customAddr));
			loginSettingsBean.setCustomAddrs(editor.get(section, customAddrs));
			loginSettingsBean.setCustomAddrSuccessful(editor.get(section, customAddrSuccessful));
			loginSettingsBean.setH323(StringUtils.str2Boolean(editor.get(section, isH323)));
			loginSettingsBean.setCustomH323(editor.get(section, customH323));
			
			loginSettingsBean.setCommercialH323(StringUtils.str2Boolean(editor.get(section, isCommercial)));
			loginSettingsBean.setVConfModle(StringUtils.str2Boolean(editor.get(section, isVconfModle)));
			loginSettingsBean.setAutoConfCyclEmode(StringUtils.str2Boolean(editor.get(section, isAutoConfCyclEmode)));
			loginSettingsBean.setCommPro(StringUtils.str2Int(editor.get(section, commPro)));
		} catch (Exception e) {
		}

		return loginSettingsBean;
	}
	
	public void updateLoginSettingsBeanInfo(LoginSettingsBean loginSettingsBean) {
		if(loginSettingsBean == null){
			return;
		}
		try {
			File file = new File(TTBaseApplicationImpl.getApplication().getFilesDir().getAbsolutePath()+File.separator, this.fileName);
			IniEditor editor = new IniEditor();
			editor.load(file);
			// The section is recreated when the loaded file lacks it, so the values can still be
			// written.
			if(!editor.hasSection(section)){
				editor.addSection(section);
			}
			
			if(loginSettingsBean.isAutoConfigOption()){
				editor.set(section, autoConfigOption, "true");
			}else{
				editor.set(section, autoConfigOption, "false");
			}
			
			if(loginSettingsBean.isH323()){
				editor.set(section, isH323, "true");
			}else{
				editor.set(section, isH323, "false");
			}
			
			if(loginSettingsBean.isCommercialH323()){
				editor.set(section, isCommercial, "true");
			}else{
				editor.set(section, isCommercial, "false");
			}
			
			if(loginSettingsBean.isVConfModle()){
				editor.set(section, isVconfModle, "true");
			}else{
				editor.set(section, isVconfModle, "false");
			}
			
			if(loginSettingsBean.isAutoConfCyclEmode()){
				editor.set(section, isAutoConfCyclEmode, "true");
			}else{
				editor.set(section, isAutoConfCyclEmode, "false");
			}

			// The protocol is stored as one of two values: "1" when it equals EmCommPro.SIP's
			// ordinal, "0" for any other number.
			if(loginSettingsBean.getCommPro() == EmCommPro.SIP.ordinal()){
				editor.set(section, commPro, "1");
			}else{
				editor.set(section, commPro, "0");
			}
			// Addresses go through the bean's getters, so an unset auto-config address is saved as
			// the preset or fallback host, and null customAddr or customAddrSuccessful as empty
			// strings; customH323 and customAddrs have no such default.
			editor.set(section, currAddrFromAutoConf,loginSettingsBean.getCurrAddrFromAutoConf());
			editor.set(section, customAddr,loginSettingsBean.getCustomAddr());
			editor.set(section, customAddrs,loginSettingsBean.getCustomAddrs());
			editor.set(section, customAddrSuccessful,loginSettingsBean.getCustomAddrSuccessful());
			editor.set(section, customH323,loginSettingsBean.getCustomH323());
			
			
			editor.save(file);
		} catch (Exception e) {
		}
	}
}
