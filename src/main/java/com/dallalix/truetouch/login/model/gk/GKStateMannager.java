/*
 * Holds one shared registration state for either an H.323 gatekeeper or a SIP server, and picks
 * between the two with VConferenceManager.isConfProtocolH323Used(). The parameterised register
 * methods build an address object, set the state to loding when the network is up and hand the
 * object to ConfigLibCtrl. They also save it as Gson JSON in the default SharedPreferences. The
 * no-argument register methods and the unregister methods read that saved copy back and resend it.
 * The code here sets the state only to loding or failed, through changeState; any other value must
 * come from outside callers. pupLogFailed2LoginUI shows a failure dialog whose button logs the
 * user off.
 */
package com.dallalix.truetouch.login.model.gk;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;

import com.google.gson.Gson;
import com.dallalix.kdv.mt.mtapi.ConfigCtrl;
import com.dallalix.kdv.mt.mtapi.bean.TMtCSUAddrApi;
import com.dallalix.kdv.mt.mtapi.bean.TMtSipSvrAddr;
import com.dallalix.kdv.mt.mtapi.bean.TMtTerminalNameApi;
import com.dallalix.kdv.mt.mtapi.manager.ConfigLibCtrl;
import com.dallalix.truelink.R;
import com.dallalix.truetouch.app.TTActivity;
import com.dallalix.truetouch.app.TruetouchApplication;
import com.dallalix.truetouch.app.TruetouchGlobal;
import com.dallalix.truetouch.app.constant.EmModle;
import com.dallalix.truetouch.content.ClientAccountInformation;
import com.dallalix.truetouch.content.ClientAccountInformationH323;
import com.dallalix.truetouch.main.SlidingMenuManager;
import com.dallalix.truetouch.vconf.manager.VConferenceManager;
import com.pc.app.PcAppStackManager;
import com.pc.utils.StringUtils;
import com.pc.utils.log.PcLog;
import com.pc.utils.network.NetWorkUtils;

import org.json.JSONObject;

public class GKStateMannager {
	
	/**
	 * Created eagerly, so every caller through instance() shares one mState and one flag set.
	 */
	private static GKStateMannager mGKStateMannager = new GKStateMannager();
	
	/**
	 * Starts as null, which counts as neither successed nor loding, so the first register call
	 * passes the guards. volatile because registerGKFromH323 writes it from a background thread.
	 */
	private volatile EmGKState mState;
	
	/**
	 * Set before the worker thread starts and cleared in its finally block, so it stays true only
	 * while that thread runs registerGK.
	 */
	private volatile boolean mH323Registering;
	
	private static int mCycle;
	
	private boolean preLoading;
	
	
	private GKStateMannager() {}
	
	
	public static GKStateMannager instance() {
		return mGKStateMannager;
	}
	
	
	
	/*******************register**************************/
	
	public synchronized void registerGKFromH323(final String achE164, final String password, final String terlAlias) {
		// The guard runs on the caller's thread, while the state only becomes loding inside
		// registerGK on the new thread, so a pending flag covers the gap until then.
		if (isSuccessed() || isLoging() || mH323Registering) {
			return;
		}
		// Checking and setting the flag both happen inside this synchronized method, so two
		// concurrent H.323 calls cannot both get past the guard.
		mH323Registering = true;
		if (PcLog.isPrint) {
			Log.i("Login flow", "GK DNS解析 H323 achE164: " + achE164+ " terlAlias:"+terlAlias);
		}
		new Thread(new Runnable() {
			
			@Override
			public void run() {
				
				try {
					// An empty domain and a gkIp of 0 are stored into TMtCSUAddrApi unchanged.
					registerGK(achE164, password, "", 0l, terlAlias);
				} finally {
					mH323Registering = false;
				}
				
			}
		}).start();
	}
	
	/**
	 * Replays whichever saved address matches the active protocol; the SharedPreferences for the
	 * other protocol are left as they are.
	 */
	public void registerFromSharedPreferences() {
		if (VConferenceManager.isConfProtocolH323Used()) {
			registerGK();
		} else {
			registerSip();
		}
	}
	
	/**
	 * Takes the server address from the native config library instead of from arguments or
	 * SharedPreferences.
	 */
	public void registerFromFromGetCfg(String e164) {
		if (VConferenceManager.isConfProtocolH323Used()) {
			registerGKFromGetCSUCfg(e164);
		} else {
			registerSipFromGetSipSvrfg(e164);
		}
	}
	
	public void register(String achE164, String password, String domain, long gkIp, String terlAlias) {
		if (VConferenceManager.isConfProtocolH323Used()) {
			registerGK(achE164, password, domain, gkIp, terlAlias);
		} else {
			registerSip(achE164, password, domain, gkIp, terlAlias);
		}
	}
	
	public void unRegister() {
		if (VConferenceManager.isConfProtocolH323Used()) {
			unRegisterGK();
		} else {
			unRegisterSip();
		}
	}
	
	
	
	
	//----------------------------------------------------GK--------------------------------------------------//
	
	//通过  SharePreferences 读取已注册过得 GK 角色注册
	public void registerGK() {
		// Returns early while registering or registered, so repeated replays do not send the
		// config again.
		if (isSuccessed() || isLoging()) {
			return;
		}
		// When offline this does nothing at all and the state is kept, unlike the parameterised
		// registerGK, which drops to failed.
		if (NetWorkUtils.isAvailable(TruetouchApplication.getContext())) {
			TMtCSUAddrApi mtCSUAddrApi = getRegisterGKFromSharedPreferences(TruetouchApplication.getContext());
			// A null result, from a failed read or parse, leaves the state unchanged and sends
			// nothing.
			if (mtCSUAddrApi != null) {
				
				if (PcLog.isPrint) {
					Log.i("Login flow", "GK 注册   FromSharedPreferences");
				}
				
				// The state becomes loding before the command is sent, so a concurrent replay hits
				// the guard above and returns.
				changeState(EmGKState.loding);
				
				//更新LoginUI状态
				SlidingMenuManager.updateMainTopDisconnectdView();
				
				//设置GK配置信息
				ConfigLibCtrl.setCSUCfgCmd(mtCSUAddrApi);
			} 
		}
	}
	
	//通过  设置里面的查询的底层库的配置信息，拿到GK角色注册
	public void registerGKFromGetCSUCfg(String e164) {
		// A null or empty E164 skips the whole lookup.
		if (!StringUtils.isNull(e164)) {
			StringBuffer gkCfgBuff = new StringBuffer();
			// GetCSUCfg fills the buffer with JSON that must hold dwIp and achDomain.
			ConfigCtrl.GetCSUCfg(gkCfgBuff);
			if (PcLog.isPrint) {
				PcLog.e("Test", "GK配置信息GetCSUCfg: " + gkCfgBuff.toString());
			}
			JSONObject gkCfgJObj;
			// A parse error or a missing key is swallowed, so no registration starts and the state
			// is not touched.
			try {
				gkCfgJObj = new JSONObject(gkCfgBuff.toString());
				long gkIP = gkCfgJObj.getLong("dwIp");
				String gkDomain = gkCfgJObj.getString("achDomain");
				
				// The empty alias makes registerGK fall back to the nickname, or to the H.323
				// default alias.
				registerGK(e164, "", gkDomain, gkIP, "");
			} catch (Exception e2) {
			}
		}
	}
	
	//通过参数注册GK角色
	public void registerGK(String achE164, String password, String domain, long gkIp, String terlAlias) {
		
		// A null mode is handled as non-H.323 below.
		EmModle currLoginModle = TruetouchApplication.getApplication().currLoginModle();
		
		//终端名称设置
		TMtTerminalNameApi mtTerminalNameApi = new TMtTerminalNameApi();
		mtTerminalNameApi.achE164 = achE164;
		// Alias order: the given terlAlias; otherwise the stored nick; in H.323 mode that nick is
		// replaced by toH323DefaultAlias(achE164).
		if (!StringUtils.isNull(terlAlias)) {
			mtTerminalNameApi.achTerlAlias = terlAlias;
		} else {
			mtTerminalNameApi.achTerlAlias = new ClientAccountInformation().getNick();
			if (currLoginModle != null && currLoginModle.isH323()) {
				mtTerminalNameApi.achTerlAlias = TruetouchApplication.getApplication().toH323DefaultAlias(achE164);
			}
		}
		
		
		// H.323 mode saves E164 and alias to ClientAccountInformationH323 and passes false to the
		// platform flag; every other mode passes true.
		if (currLoginModle != null && currLoginModle.isH323()) {
			ClientAccountInformationH323 clientAccountInformationH323 = new ClientAccountInformationH323();
			clientAccountInformationH323.putE164(mtTerminalNameApi.achE164);
			clientAccountInformationH323.putAlias(mtTerminalNameApi.achTerlAlias);	
			
			//标注当前第三方注册
			ConfigLibCtrl.setLoginPlatformSrvCfgCmd(false);
		} else {
			
			//标注当前本地注册
			ConfigLibCtrl.setLoginPlatformSrvCfgCmd(true);
		}
		
		// Nulls become "" so neither the stored JSON nor the native config carries null for these
		// fields.
		domain = (domain == null) ? "" : domain;
		password = (password == null) ? "" : password;
		

		TMtCSUAddrApi mtCSUAddrApi = new TMtCSUAddrApi();
		// unRegisterGK resends the saved copy of this object with this flag set to false.
		mtCSUAddrApi.bUsedCSU = true;
		mtCSUAddrApi.achDomain = domain;
		mtCSUAddrApi.achNumber = achE164;
		mtCSUAddrApi.achPassword = password;
		mtCSUAddrApi.dwIp = gkIp;
		
		if (NetWorkUtils.isAvailable(TruetouchApplication.getContext())) {
			if (PcLog.isPrint) {
				Log.i("Login flow", "GK 注册");
			}
			
			changeState(EmGKState.loding);
			
			//更新LoginUI状态
			SlidingMenuManager.updateMainTopDisconnectdView();
			
			//设置GK配置信息
			ConfigLibCtrl.setCSUCfgCmd(mtCSUAddrApi);
		} else {
			
			//断网情况断网下线
			if (mState == EmGKState.successed 
					|| mState == EmGKState.loding) {
				changeState(EmGKState.failed);
			}
		}
		
		
		//设置GK参数到SharePreferences
		setRegisterGKBind(TruetouchApplication.getContext(), mtCSUAddrApi);
		
		//设置终端名称参数到底层库
		ConfigLibCtrl.setTerminalNameCfgCmd(mtTerminalNameApi);
	}
	

	//通过参数注册Sip
	public void registerSip(String achE164, String password, String domain, long sipIp, String terlAlias) {
		
		//终端名称设置
		TMtTerminalNameApi mtTerminalNameApi = new TMtTerminalNameApi();
		mtTerminalNameApi.achE164 = achE164;
		// Unlike registerGK, there is no H.323 default alias here; the nick is the only fallback.
		if (!StringUtils.isNull(terlAlias)) {
			mtTerminalNameApi.achTerlAlias = terlAlias;
		} else {
			mtTerminalNameApi.achTerlAlias = new ClientAccountInformation().getNick();
		}
		
		//标注当前本地注册
		ConfigLibCtrl.setLoginPlatformSrvCfgCmd(true);
		
		domain = (domain == null) ? "" : domain;
		password = (password == null) ? "" : password;
		
		TMtSipSvrAddr tMtSipSvrAddr = new TMtSipSvrAddr();
		tMtSipSvrAddr.bEnable = true;
		tMtSipSvrAddr.achDomain = domain;
		tMtSipSvrAddr.dwIp = sipIp;
		tMtSipSvrAddr.achPassword = password;
		// The E164 goes into achValidateName, the SIP counterpart of achNumber on the GK side.
		tMtSipSvrAddr.achValidateName = achE164;
		
		// Follows the same online and offline logic as registerGK, including the drop to failed
		// only from successed or loding.
		if (NetWorkUtils.isAvailable(TruetouchApplication.getContext())) {
			if (PcLog.isPrint) {
				Log.i("Login flow", "Sip 注册");
			}
			
			changeState(EmGKState.loding);
			
			//更新LoginUI状态
			SlidingMenuManager.updateMainTopDisconnectdView();
			
			ConfigLibCtrl.setSipSvrCfgCmd(tMtSipSvrAddr);
		} else {
			//断网情况断网下线
			if (mState == EmGKState.successed 
					|| mState == EmGKState.loding) {
				changeState(EmGKState.failed);
			}
		}
		
		
		//设置Sip参数到SharePreferences
		setRegisterSipBind(TruetouchApplication.getContext(), tMtSipSvrAddr);
		
		//设置终端名称参数到底层库
		ConfigLibCtrl.setTerminalNameCfgCmd(mtTerminalNameApi);
	}
	
	/**
	 * SIP version of registerGKFromGetCSUCfg; it reads dwIp and achDomain from GetSipSvrCfg and
	 * swallows the same errors.
	 */
	public void registerSipFromGetSipSvrfg(String e164) {
		if (!StringUtils.isNull(e164)) {
			StringBuffer sipAddBuffer = new StringBuffer();
			ConfigCtrl.GetSipSvrCfg(sipAddBuffer);
			if (PcLog.isPrint) {
				PcLog.e("Test", "Sip配置信息GetSipSvrCfg： " + sipAddBuffer.toString());
			}
			JSONObject sipCfgJObj;
			try {
				sipCfgJObj = new JSONObject(sipAddBuffer.toString());
				long sipIP = sipCfgJObj.getLong("dwIp");
				String sipDomain = sipCfgJObj.getString("achDomain");
				
				// instance() is this same singleton.
				instance().registerSip(e164, "", sipDomain, sipIP, "");
			} catch (Exception e2) {

			}
		}
	}
	
	/**
	 * Same guard and offline no-op as registerGK(), but it sends the saved SIP address.
	 */
	public void registerSip() {
		if (isSuccessed() || isLoging()) {
			return;
		}
		if (NetWorkUtils.isAvailable(TruetouchApplication.getContext())) {
			TMtSipSvrAddr tMtSipSvrAddr = getRegisterSipFromSharedPreferences(TruetouchApplication.getContext());
			if (tMtSipSvrAddr != null) {
				
				if (PcLog.isPrint) {
					Log.i("Login flow", "Sip 注册  FromSharedPreferences");
				}
				
				changeState(EmGKState.loding);
				
				//更新LoginUI状态
				SlidingMenuManager.updateMainTopDisconnectdView();
				
				ConfigLibCtrl.setSipSvrCfgCmd(tMtSipSvrAddr);
			} 
		}
	}
	
	
	//GK注销
	public void unRegisterGK() {
		// Does not change mState and does nothing when offline.
		if (NetWorkUtils.isAvailable(TruetouchApplication.getContext())) {
			TMtCSUAddrApi mtCSUAddrApi = getRegisterGKFromSharedPreferences(TruetouchApplication.getContext());
			if (mtCSUAddrApi != null) {
				
				if (PcLog.isPrint) {
					Log.i("Login flow", "GK 注销");
				}
				
				// Only the in-memory copy is disabled; the saved entry keeps its enabled flag, so
				// a later replay re-enables registration.
				mtCSUAddrApi.bUsedCSU = false;
				
				//设置GK配置信息
				ConfigLibCtrl.setCSUCfgCmd(mtCSUAddrApi);
			} 
		}
	}
	
	
	//Sip注销
	public void unRegisterSip() {
		// SIP counterpart of unRegisterGK: the state is unchanged and the saved copy keeps bEnable
		// true.
		if (NetWorkUtils.isAvailable(TruetouchApplication.getContext())) {
			TMtSipSvrAddr tMtSipSvrAddr = getRegisterSipFromSharedPreferences(TruetouchApplication.getContext());
			if (tMtSipSvrAddr != null) {
				
				if (PcLog.isPrint) {
					Log.i("Login flow", "sip 注销");
				}
				
				tMtSipSvrAddr.bEnable = false;
				
				ConfigLibCtrl.setSipSvrCfgCmd(tMtSipSvrAddr);
			} 
		}
	}
	
	
	/**
	 * The key is the class's simple name, so each save replaces the previous address; commit
	 * writes synchronously.
	 */
	public static void setRegisterGKBind(Context context, TMtCSUAddrApi mtCSUAddrApi) {
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
		SharedPreferences.Editor editor = sp.edit();
		editor.putString(TMtCSUAddrApi.class.getSimpleName(), new Gson().toJson(mtCSUAddrApi));
		editor.commit();
	}
	
	/**
	 * Any parse exception is swallowed and the result is null; callers treat null as nothing to
	 * send.
	 */
	public static TMtCSUAddrApi getRegisterGKFromSharedPreferences(Context context) {
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
		TMtCSUAddrApi mtCSUAddrApi = null;
		try {
			mtCSUAddrApi = new Gson().fromJson(sp.getString(TMtCSUAddrApi.class.getSimpleName(), ""), TMtCSUAddrApi.class);
		} catch (Exception e) {
		}
		return mtCSUAddrApi;
	}
	
	/**
	 * Uses its own key, TMtSipSvrAddr's simple name, so the GK and SIP addresses are stored side
	 * by side.
	 */
	public static void setRegisterSipBind(Context context, TMtSipSvrAddr tMtSipSvrAddr) {
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
		SharedPreferences.Editor editor = sp.edit();
		editor.putString(TMtSipSvrAddr.class.getSimpleName(), new Gson().toJson(tMtSipSvrAddr));
		editor.commit();
	}
	
	/**
	 * Same null-on-failure contract as the GK reader.
	 */
	public static TMtSipSvrAddr getRegisterSipFromSharedPreferences(Context context) {
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
		TMtSipSvrAddr tMtSipSvrAddr = null;
		try {
			tMtSipSvrAddr = new Gson().fromJson(sp.getString(TMtSipSvrAddr.class.getSimpleName(), ""), TMtSipSvrAddr.class);
		} catch (Exception e) {
		}
		return tMtSipSvrAddr;
	}
	
	
	
	/**
	 * Sends only the terminal name, with no address or state change; a null or empty E164 sends
	 * nothing.
	 */
	public void updateTerminalNameCfgCmd(String achE164, String terlAlias) {
		if (!StringUtils.isNull(achE164)) {
			//终端名称设置
			TMtTerminalNameApi mtTerminalNameApi = new TMtTerminalNameApi();
			mtTerminalNameApi.achE164 = achE164;
			if (!StringUtils.isNull(terlAlias)) {
				mtTerminalNameApi.achTerlAlias = terlAlias;
			} else {
				mtTerminalNameApi.achTerlAlias = new ClientAccountInformation().getNick();
				// Checks for exactly EmModle.customH323, whereas registerGK uses isH323().
				if (TruetouchApplication.getApplication().currLoginModle() == EmModle.customH323) {
					mtTerminalNameApi.achTerlAlias = TruetouchApplication.getApplication().toH323DefaultAlias(achE164);
				}
			}
			
			//设置终端名称参数到底层库
			ConfigLibCtrl.setTerminalNameCfgCmd(mtTerminalNameApi);
		}
		
	}
	
	
	
	
	/************************************************************************/
	
	
	
	public  void changeState(EmGKState state) {
		// The only writer of mState in this class; it does no UI refresh of its own.
		this.mState = state;
	}
	
	
	
	public EmGKState getGKState() {
		return mState;
	}
	
	
	/********************************************************/

	/**
	 * 设置自己的页面提示注册失败弹窗
	 * 
	 * @param titleInfo 弹窗标题
	 * @param errInfo 弹窗内容
	 */
	public static void pupLogFailed2LoginUI(String titleInfo, String errInfo) {
		// Casts the top activity to TTActivity; when there is no current activity, no dialog is
		// shown.
		TTActivity currActivity = (TTActivity) PcAppStackManager.Instance().currentActivity();
		if (currActivity != null) {
			String title = "";
			// A null or empty title or message falls back to a string resource.
			if (StringUtils.isNull(titleInfo)) {
				title = TruetouchApplication.getApplication().getString(R.string.login_failed);
			} else {
				title = titleInfo;
			}
			String dialogErrInfo = errInfo;
			if (StringUtils.isNull(errInfo)) {
	    		dialogErrInfo = TruetouchApplication.getContext().getString(R.string.text_default_text);
	    	}
			currActivity.pupAlertDialogOnlyPositive(title, dialogErrInfo, new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// The dialog's only button logs the user off, so closing it always ends the
					// session.
					TruetouchGlobal.logOff();
				}
			});
		}
	}
	
    
	
	public boolean isSuccessed() {
		return mState == EmGKState.successed;
	}
	
	/**
	 * True only during loding; with the null initial state both this and isSuccessed return false.
	 */
	public boolean isLoging() {
		return mState == EmGKState.loding;
	}
	
	
	/**
	 * Plain flag with no effect on the registration flow in this class; it is read and written
	 * only through these two methods.
	 */
	public boolean isPreLoading() {
		return preLoading;
	}

	public void setPreLoading(boolean preLoading) {
		this.preLoading = preLoading;
	}
	
}
