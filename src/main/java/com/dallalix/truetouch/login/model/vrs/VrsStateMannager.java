/*
 * Tracks the terminal's VRS login state through one shared instance. setVrsCgf sends an enabled
 * VRS configuration with the last logged-in user's credentials through ConfigCtrl and marks the
 * state as logging in. registVrsBySetVrsCgf wraps it so a login is not restarted. unRegistVrsCgf
 * sends a disabled configuration. getVrsCfg reads the current configuration back as JSON, and
 * getVrsServerHttpAdd builds an http address from it.
 */
package com.dallalix.truetouch.login.model.vrs;

import com.dallalix.kdv.mt.mtapi.ConfigCtrl;
import com.dallalix.kdv.mt.mtapi.bean.TMtVRSSvrCfg;
import com.dallalix.kdv.mt.mtapi.bean.TVodLoginInfo;
import com.dallalix.kdv.mt.mtapi.manager.VodLibCtrl;
import com.dallalix.truetouch.account.bean.LoginInfo;
import com.dallalix.truetouch.account.dao.LoginInfoDao;
import com.dallalix.truetouch.app.TruetouchApplication;
import com.dallalix.truetouch.content.ClientAccountInformation;
import com.dallalix.truetouch.main.SlidingMenuManager;
import com.pc.utils.StringUtils;
import com.pc.utils.log.PcLog;
import com.pc.utils.network.NetWorkUtils;

/**
 * 管理VRS登录状态
 */
public class VrsStateMannager {

	/**
	 * Created eagerly; the constructor is private, so instance() is the only way to reach this
	 * object.
	 */
	private static VrsStateMannager mGKStateMannager = new VrsStateMannager();
	
	/**
	 * Starts as null, which counts as neither successful nor logging in, so a first login is
	 * allowed.
	 */
	private EmVrsState mState;
	private boolean preLoading;

	private VrsStateMannager(){
		
	}
	
	public static VrsStateMannager instance(){
		return mGKStateMannager;
	}
	
	/**
	 * 获取vrs配置信息
	 * @return vrs配置
	 */
	public TMtVRSSvrCfg getVrsCfg(){
		// GetVRSCfg fills the buffer with JSON; the parse on the next lines only feeds the log,
		// and a fresh parse is returned.
		StringBuffer json = new StringBuffer();
		ConfigCtrl.GetVRSCfg(json);
		TMtVRSSvrCfg vrsCfg = new TMtVRSSvrCfg().fromJson(json.toString());
		PcLog.e("Test", "获取GetVRSCfg-->TMtVRSSvrCfg: " + json + "  long2ip:" + NetWorkUtils.LongToIp(vrsCfg.dwIp));
		return new TMtVRSSvrCfg().fromJson(json.toString());
	}
	
	/**
	 * 未登录成功且不在登录中时发起登录
	 */
	public void registVrsBySetVrsCgf(){
		// Failed, prepar and null states all let a new login start; only loding and successed
		// block it.
		if (!isSuccessed() && !isLoging()) {// 发起登陆VRS
			setVrsCgf();
		}
	}
	
	/**
	 * 开启vrs服务
	 */
	public void setVrsCgf(){
		// Without VRS permission it returns and leaves mState unchanged.
		if(!new ClientAccountInformation().isEnableVRS(false)){
			PcLog.e("Test", "VRS login Permission denied!!!"); //没有VRS登录权限
			return;
		}
		// With no network it marks the state failed and refreshes the top view before any
		// configuration is sent.
		if(!NetWorkUtils.isAvailable(TruetouchApplication.getContext())){
			changeState(EmVrsState.failed);
			SlidingMenuManager.updateMainTopDisconnectdView();
			return;
		}
		TMtVRSSvrCfg cfg = new TMtVRSSvrCfg();
		cfg.bEnable = true;
		cfg.bCustom = false;
		// With no last login user, the credentials stay at the TMtVRSSvrCfg defaults.
		LoginInfo li = new LoginInfoDao().lastLoginUser();
		if(li != null){
			cfg.achUsername = li.getAccount();
			cfg.achPassword = li.getPwd();
		}
		ConfigCtrl.SetVRSCfgCmd(cfg.toJsonStringBuffer());
		// Leaving loding needs a later changeState call.
		changeState(EmVrsState.loding);
		SlidingMenuManager.updateMainTopDisconnectdView();
		// 配置中含有密码，只记录用户名
		PcLog.e("Test", " 设置vrs配置SetVRSCfgCmd  " + cfg.achUsername);
	}
	
	/**
	 * 获取web端登录的http请求地址
	 */
	public String getVrsServerHttpAdd(){
		String addr = "";
		TMtVRSSvrCfg vrsCfg = getVrsCfg();
		if(vrsCfg.bCustom)
			addr = vrsCfg.achCustomAddr;
		else { 
			if(!StringUtils.isNull(vrsCfg.achDomain))
				addr = vrsCfg.achDomain;
			else
				addr = NetWorkUtils.LongToIp(vrsCfg.dwIp);
		}
		if(!addr.startsWith("http://") && !addr.startsWith("https://"))
			addr = "http://" + addr;
		return addr;
	}
	
	/**
	 * 关闭vrs服务
	 */
	public void unRegistVrsCgf(){
		PcLog.e("Test", " unRegistVrsCgf");
		TMtVRSSvrCfg cfg = new TMtVRSSvrCfg();
		// Only the enable flag is set, and mState is not changed here.
		cfg.bEnable = false;
		ConfigCtrl.SetVRSCfgCmd(cfg.toJsonStringBuffer());
	}
	
	/**
	 * 空实现
	 */
	@Deprecated
	public void loginVrs(TMtVRSSvrCfg vrsCfg){
	}
	
	/**
	 * 根据获取的vrs配置登录VRS
	 */
	@Deprecated
	public void loginVrsFromGetVrs(){
		TMtVRSSvrCfg vrsCfg = getVrsCfg();
		if(vrsCfg == null)
			return;
		//登录成功 或 正在尝试登陆中
		if(isSuccessed() || isLoging())
			return;
		
		if(!NetWorkUtils.isAvailable(TruetouchApplication.getContext())){
			if(mState == EmVrsState.loding)
				changeState(EmVrsState.failed);
			return;
		}
		// A login command is sent only when the stored configuration is enabled; otherwise the
		// state stays as it was.
		if((vrsCfg.bEnable )){				
			changeState(EmVrsState.loding);
			SlidingMenuManager.updateMainTopDisconnectdView();
			
			TVodLoginInfo info = new TVodLoginInfo();
			info.achUserName = vrsCfg.achUsername;
			info.achPassword = vrsCfg.achPassword;
			VodLibCtrl.vodVrsLoginCmd(info);
			PcLog.syso(" vrs  loding " + info.achUserName);
		}
		
	}
	
	public void changeState(EmVrsState state){
		mState = state;
	}
	public EmVrsState getVrsState(){
		return mState;
	}
	
	public boolean isSuccessed(){
		return mState == EmVrsState.successed;
	}
	
	public boolean isLoging(){
		return mState == EmVrsState.loding;
	}

	public boolean isPreLoading() {
		return preLoading;
	}

	public void setPreLoading(boolean preLoading) {
		this.preLoading = preLoading;
	}
	
}
