/*
 * Holds the login-address settings in memory: mode flags, the auto-configured address, custom and
 * H323 addresses, a custom-address history and a protocol number. LoginSettingsFile fills one from
 * its ini file and writes one back, one key per field. Some getters fill in defaults lazily, and
 * currModle and currAddr combine the flags to pick the active mode and address.
 */
package com.dallalix.truetouch.path.addr;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dallalix.truetouch.app.constant.EmModle;
import com.pc.utils.StringUtils;

import java.util.List;

/**
 * 登录地址设置 临时变量
 * 
 */
public class LoginSettingsBean {

	/** 最后一次自动配置的地址 */
	private String currAddrFromAutoConf;

	/** 设置在访问中保存的 自定义地址 */
	private String customAddr;

	/** 设置在访问中保存自定义历史的 地址 */
	private String customAddrs;

	/**
	 * 成功使用的自定义地址
	 */
	private String customAddrSuccessful;

	/** 是否使用自动配置 */
	private boolean isAutoConfigOption = true;
	
	/**
	 * 是否使用的是内嵌式会商平台
	 */
	private boolean isCommercialH323;

	/** 是否使用立即入会模式 */
	private boolean isVConfModle;

	/** 自动配置地址列表循环模式 */
	private boolean isAutoConfCyclEmode;
	
	/**
	 * 是否是H323
	 */
	private boolean isH323;
	
	/**
	 * H323地址
	 */
	private String customH323;
	

	/**通信协议 {@link com.dallalix.truetouch.settings.modle.EmCommPro} */
	private int commPro;
	
	public boolean isAutoConfigOption() {
		return isAutoConfigOption;
	}

	public void setAutoConfigOption(boolean isAutoConfigOption) {
		this.isAutoConfigOption = isAutoConfigOption;
	}

	public String getCurrAddrFromAutoConf() {
		// Fills the field on first use from the first preset address in serveraddr.ini, then from
		// the fixed fallback host if StringUtils.isNull still holds; the result is cached, so
		// later calls skip the asset read.
		if(StringUtils.isNull(currAddrFromAutoConf)){
			//预置地址
			String[] addrs = new ServerAddress().addrArr();
			if(addrs != null && addrs.length > 0){
				currAddrFromAutoConf = addrs[0];
			}
			if(StringUtils.isNull(currAddrFromAutoConf)){
				currAddrFromAutoConf = "ap-beta.example";
			}
			
		}
		return currAddrFromAutoConf;
	}

	public void setCurrAddrFromAutoConf(String currAddrFromAutoConf) {
		this.currAddrFromAutoConf = currAddrFromAutoConf;
	}

	public String getCustomAddr() {
		if (customAddr == null){
			customAddr = "";
		}
		return customAddr;
	}

	public void setCustomAddr(String customAddr) {
		this.customAddr = customAddr;
	}

	public String getCustomAddrSuccessful() {
		if (customAddrSuccessful == null){
			customAddrSuccessful = "";
		}
		return customAddrSuccessful;
	}

	public void setCustomAddrSuccessful(String customAddrSuccessful) {
		this.customAddrSuccessful = customAddrSuccessful;
	}
	
	/**
	 * 获取用户自定义H323地址
	 * @return
	 */
	public String getCustomH323() {
		return customH323;
	}
	
	/**
	 * 设置用户自定义H323地址
	 * @param customH323
	 */
	public void setCustomH323(String customH323) {
		this.customH323 = customH323;
	}
	
	
	
	public boolean isH323() {
		return isH323;
	}

	public void setH323(boolean isH323) {
		this.isH323 = isH323;
	}

	public boolean isCommercialH323() {
		return isCommercialH323;
	}

	public void setCommercialH323(boolean isCommercialH323) {
		this.isCommercialH323 = isCommercialH323;
	}

	public boolean isVConfModle() {
		return isVConfModle;
	}

	public void setVConfModle(boolean isVConfModle) {
		this.isVConfModle = isVConfModle;
	}

	public boolean isAutoConfCyclEmode() {
		return isAutoConfCyclEmode;
	}

	public void setAutoConfCyclEmode(boolean isAutoConfCyclEmode) {
		this.isAutoConfCyclEmode = isAutoConfCyclEmode;
	}
	
	
	/**
	 * 当前的登录模式
	 * @return {@link EmModle}
	 */
	public EmModle currModle(){
		// Flags are checked in priority order: vconf, then auto-config as rental, then H323, else
		// custom; for example isVConfModle and isAutoConfigOption both true yields vconf.
		return isVConfModle() ? EmModle.vconf : isAutoConfigOption() ? EmModle.rental : isH323() ? EmModle.customH323 : EmModle.custom;
	}
	
	
	/**
	 * 当前地址
	 * @return 自动配置地址或自定义地址
	 */
	public String currAddr(){
		// Reads the auto-config address through getCurrAddrFromAutoConf, so the preset fallback
		// is applied here.
		return isAutoConfigOption ? getCurrAddrFromAutoConf() : currCustomAddr();
	}
	
	/**
	 * 获取H323或自定义地址
	 * @return
	 */
	public String currCustomAddr() {
		// Reads the fields directly, so unlike getCustomAddr this returns null when the chosen
		// field was never set.
		return isH323 ? customH323 : customAddr;
	}

	/**
	 * 设置H323或自定义地址
	 * @param customaddr
	 */
	public void setCurrCustomAddr(String customaddr) {
		// The target field depends on isH323 at call time, so set the H323 flag before calling
		// this.
		if(isH323){
			customH323 = customaddr;
		}else{
			customAddr = customaddr;
		}
	}

	public String getCustomAddrs() {
		// Returns the stored JSON text as is; this is the form LoginSettingsFile persists.
		return customAddrs;
	}

	public void setCustomAddrs(String customAddrs) {
		this.customAddrs = customAddrs;
	}
	
	public List<String> getCustomAddrsList() {
		if(customAddrs == null){
			customAddrs = "";
		}
		// The text is a JSON array written by setCustomAddrs(List); null becomes an empty string
		// first, for which Gson returns null rather than an empty list.
		return new Gson().fromJson(customAddrs, new TypeToken<List<String>>(){}.getType());
	}
	
	public void setCustomAddrs(List<String> customAddrs) {
		if(customAddrs == null){
			// A null list is stored as an empty string, which getCustomAddrsList reads back as
			// null.
			this.customAddrs = "";
			return;
		}
		this.customAddrs = new Gson().toJson(customAddrs);
	}

	/**
	 * 设置通信协议
	 * @param commPro
	 */
	public void setCommPro(int commPro) {
		this.commPro = commPro;
	}

	/**
	 * 通信协议
	 * @return {@link com.dallalix.truetouch.settings.modle.EmCommPro}
	 */
	public int getCommPro() {
		return commPro;
	}

	
	
}
