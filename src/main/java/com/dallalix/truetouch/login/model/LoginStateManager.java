/*
 * Keeps the shared login state in static fields and runs the login sequence. loginAps resolves the
 * configured server address on a worker thread, writes a one-entry APS server list, clears the
 * cached peer-terminal lists, sets state to prepar and sends the APS login command. loginIm then
 * moves state to loding and sends the IM login request, using either the info it is given or the
 * info stored by setLoginImBind. loginSuccessed and loginFailed set the final state and update
 * whichever screen is current; loginFailed may start loginAps again. The server IP, the lists of
 * terminals that logged in before and after this one, and the IM login info are kept in the
 * default SharedPreferences, the lists and login info as Gson JSON.
 */
package com.dallalix.truetouch.login.model;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dallalix.kdv.mt.mtapi.MyMtcCallback;
import com.dallalix.kdv.mt.mtapi.bean.TImUserLogin;
import com.dallalix.kdv.mt.mtapi.bean.TMTApsLoginParam;
import com.dallalix.kdv.mt.mtapi.bean.TMtXAPSvr;
import com.dallalix.kdv.mt.mtapi.bean.TMtXAPSvrList;
import com.dallalix.kdv.mt.mtapi.constant.EmMtImTerminalType;
import com.dallalix.kdv.mt.mtapi.constant.EmServerAddrType;
import com.dallalix.kdv.mt.mtapi.manager.ConfigLibCtrl;
import com.dallalix.kdv.mt.mtapi.manager.ImLibCtrl;
import com.dallalix.kdv.mt.mtapi.manager.LoginLibCtrl;
import com.dallalix.truelink.R;
import com.dallalix.truetouch.app.TTActivity;
import com.dallalix.truetouch.app.TTBaseActivity;
import com.dallalix.truetouch.app.TruetouchApplication;
import com.dallalix.truetouch.app.TruetouchGlobal;
import com.dallalix.truetouch.app.constant.EmModle;
import com.dallalix.truetouch.chatroom.manager.ChatroomManager;
import com.dallalix.truetouch.login.controller.LauncherUI;
import com.dallalix.truetouch.login.controller.LoginUI;
import com.dallalix.truetouch.path.ServerAddressManager;
import com.dallalix.truetouch.path.addr.LoginSettingsBean;
import com.dallalix.truetouch.path.addr.LoginSettingsFile;
import com.pc.app.PcAppStackManager;
import com.pc.utils.StringUtils;
import com.pc.utils.ValidateUtils;
import com.pc.utils.android.sys.ActivityUtils;
import com.pc.utils.android.sys.TerminalUtils;
import com.pc.utils.log.PcLog;
import com.pc.utils.network.DNSParseUtil;
import com.pc.utils.network.FormatTransfer;
import com.pc.utils.network.NetWorkUtils;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;

public class LoginStateManager {
	/**
	 * Null until setState is first called; loginAps and loginIm read it to refuse a new attempt
	 * while an earlier one is under way or has succeeded.
	 */
	private static EmImState mState;

	public static boolean	mCancelAction = false;

	/**
	 * Set just before the APS login command is sent.
	 */
	public static long		mStartLoginTimeMillis = 0l;

	public static final int	APS_ERR_ACCOUNT_NAME_NOTEXIST	= 22001;
	public static final int	APS_ERR_ACCOUNT_PWD_ERROR		= 22002;
	public static final int	APS_ERR_NO_ROAM_PRIVILEGE		= 22006;
	/** 保存当前终端信息(如ip)*/
	public static void saveTerminalIp(Context mContext,long ip) {
		// loginAps passes the resolved APS server address here, not the device's own address;
		// commit writes synchronously.
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(mContext);
		SharedPreferences.Editor editor = sp.edit();
		editor.putLong("DevIp", ip);
		editor.commit();
	}
	/** 获取当前终端Ip */
	public static long getTerminalIp(Context mContext) {
		SharedPreferences preferences = PreferenceManager
			.getDefaultSharedPreferences(mContext);
		// Returns 0 when nothing has been saved.
		return preferences.getLong("DevIp", 0L);
	}
	/** 清除在我之前登录的终端信息缓存 */
	public static void removeLoginBeforeMeTerminal(Context context){
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
		SharedPreferences.Editor editor = sp.edit();
		// The key is overwritten with an empty string rather than removed;
		// getLoginBeforeMeTerminal turns an unparsable or null result into an empty list.
		editor.putString("LoginBeforeMeTerminal", "");
		editor.commit();
	}
	/** 缓存在我之前登录的终端信息，isAdd 为 true 时加入 imTerminalType，否则移除 */
	public static void setLoginBeforeMeTerminal(Context mContext,boolean isAdd,EmMtImTerminalType imTerminalType) {
		// Reads the whole list, changes it in memory and writes it all back.
		List<EmMtImTerminalType> cache = getLoginBeforeMeTerminal(mContext);
		if(cache == null){
			cache = new ArrayList<EmMtImTerminalType>();
		}
		// Returns without writing when the entry is already present on add, or absent on remove,
		// so each type appears at most once; adding X to [X] leaves [X] and writes nothing.
		if (isAdd) {
      if (cache.contains(imTerminalType)) {
        return;
      }
      cache.add(imTerminalType);
    } else {
      if (!cache.contains(imTerminalType)) {
        return;
      }
      cache.remove(imTerminalType);
    }

		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(mContext);
		SharedPreferences.Editor editor = sp.edit();
		Gson gson = new Gson();
		// Gson writes the enum constants by name as a JSON array.
		editor.putString("LoginBeforeMeTerminal", gson.toJson(cache));
		editor.commit();

	}

	/** 获取在我之前登录的终端信息*/
	public static List<EmMtImTerminalType> getLoginBeforeMeTerminal(Context mContext) {
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(mContext);
		Gson gson = new Gson();
		List<EmMtImTerminalType> cache = null;
		// Parse errors are swallowed, and together with the null check below, a missing, empty or
		// corrupt entry yields an empty list, so callers never receive null.
		try {
      cache = gson.fromJson(sp.getString("LoginBeforeMeTerminal", ""),
        new TypeToken<List<EmMtImTerminalType>>() {
        }.getType());
    }catch (Exception e) {
		}
		if(cache == null){
			cache = new ArrayList<EmMtImTerminalType>();
		}
		return cache;
	}

	/** 清除在我之后登录的终端信息缓存 */
	public static void removeLoginAfterMeTerminal(Context context){
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
		SharedPreferences.Editor editor = sp.edit();
		editor.putString("LoginAfterMeTerminal", "");
		editor.commit();
	}
	/** 缓存在我之后登录的终端信息，isAdd 为 true 时加入 imTerminalType，否则移除 */
	public static void setLoginAfterMeTerminal(Context mContext,boolean isAdd,EmMtImTerminalType imTerminalType) {
		// Same read-change-write cycle as setLoginBeforeMeTerminal, on the separate
		// LoginAfterMeTerminal key.
		List<EmMtImTerminalType> cache = getLoginAfterMeTerminal(mContext);
		if(cache == null){
			cache = new ArrayList<EmMtImTerminalType>();
		}
		if (isAdd) {
      if (cache.contains(imTerminalType)) {
        return;
      }
      cache.add(imTerminalType);
    } else {
      if (!cache.contains(imTerminalType)) {
        return;
      }
      cache.remove(imTerminalType);
    }

		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(mContext);
		SharedPreferences.Editor editor = sp.edit();
		Gson gson = new Gson();
		editor.putString("LoginAfterMeTerminal", gson.toJson(cache));
		editor.commit();

	}

	/** 获取在我之后登录的终端信息*/
	public static List<EmMtImTerminalType> getLoginAfterMeTerminal(Context mContext) {
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(mContext);
		Gson gson = new Gson();
		List<EmMtImTerminalType> cache = null;
		try {
      cache = gson.fromJson(sp.getString("LoginAfterMeTerminal", ""),
        new TypeToken<List<EmMtImTerminalType>>() {
        }.getType());
    }catch (Exception e) {
		}
		if(cache == null){
			cache = new ArrayList<EmMtImTerminalType>();
		}
		return cache;
	}

	/**
	 * The key is the class's simple name, the same key getLoginImFromSharedPreferences reads;
	 * loginIm falls back on it when it is called without login info.
	 */
	public static void setLoginImBind(Context mContext,TImUserLogin tImUserLogin) {
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(mContext);
		SharedPreferences.Editor editor = sp.edit();
		Gson gson = new Gson();
		editor.putString(TImUserLogin.class.getSimpleName(), gson.toJson(tImUserLogin));
		editor.commit();
	}
	/** Im登录信息 */
	public static TImUserLogin getLoginImFromSharedPreferences(Context mContext) {
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(mContext);
		Gson gson = new Gson();
		TImUserLogin tImUserLogin = null;
		// Returns null when nothing is stored or the JSON fails to parse.
		try {
      tImUserLogin = gson.fromJson(sp.getString(TImUserLogin.class.getSimpleName(), ""),
      TImUserLogin.class);
    }catch (Exception e) {
		}
		return tImUserLogin;
	}

	/**
	 * Counts the loginAps calls that get past the guard; from the second one on, the worker waits
	 * 3 s before trying.
	 */
	public static int	cycleCount = 0;

	/** True from the moment loginAps starts a worker until that worker sends the APS command or gives up. */
	private static boolean	mApsLoginRunning = false;

	/**
	 * Synchronized on the class, the same lock loginAps holds, so clearing the flag cannot
	 * interleave with the guard check.
	 */
	private synchronized static void setApsLoginRunning(boolean running) {
		mApsLoginRunning = running;
	}
	/**
	 * Returns at once when the model is H323 or state is loding, prepar or successed, so repeated
	 * calls while an attempt is running start nothing. The work runs on a new thread, so the lock
	 * covers only this check, the counter and the running flag.
	 */
	public synchronized static void loginAps(final String account,final String pwd) {
		EmModle currModle = TruetouchApplication.getApplication().currLoginModle();
		//H323不能登录aps
		if(EmModle.isH323(currModle))
			return;
		//如果已经登录成功或者正在登录则不再重新登录
		if(mApsLoginRunning || mState == EmImState.loding || mState == EmImState.prepar || mState == EmImState.successed){
			//不再继续尝试
			if(PcLog.isPrint) Log.e("Login", "当前登录状态处于登录中或已登录成功 " + "LoginStateMannager.loginAps()返回");
			return;
		}
		cycleCount++;
		// Set while the lock is still held, so a second caller sees the flag before this worker
		// has even started.
		mApsLoginRunning = true;
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					// Example: the first call has cycleCount 1 and goes at once; the retry at the
					// recursive call below makes it 2 and sleeps 3 s first.
					if(cycleCount > 1){
						Thread.sleep(3000);
					}
				}catch (Exception e) {
				}

				//如果已经登录成功或者正在登录则不再重新登录
				if(mState == EmImState.loding || mState == EmImState.prepar || mState == EmImState.successed){
					//不再继续尝试
					setApsLoginRunning(false);
					return;
				}

				MyMtcCallback.getInstance().stopHanldeJni = false;
				ChatroomManager.isImChatroomServiceAvailableNotify = false;
				// One custom server entry, with automatic selection off and index 0 current.
				TMtXAPSvrList xapSvrList = new TMtXAPSvrList();
				xapSvrList.bAutoSelect = false;
				xapSvrList.byCurIndex = 0;
				xapSvrList.byCnt = 1;
				TMtXAPSvr mtXAPSvr = new TMtXAPSvr();
				mtXAPSvr.emAddrType = EmServerAddrType.emSrvAddrTypeCustom;
				xapSvrList.arrMtXAPSvr = new TMtXAPSvr[]{
					mtXAPSvr
				};
				// The domain is filled in after the array is built; the array holds this same
				// object, so it sees the value.
				mtXAPSvr.achDomain = ServerAddressManager.currAddr();
				if(StringUtils.isNull(mtXAPSvr.achDomain))
				{//如果地址为空
					if(PcLog.isPrint) Log.e("Login", "地址为空" + " LoginStateMannager.loginAps()");
					setApsLoginRunning(false);
					pupLogFailed2LoginUI("", TruetouchApplication.getApplication().getString(R.string.validate_account_loginserver_failed));
					return;
				}

				// Marks whether the address is a literal IP or a host name.
				if(ValidateUtils.isIP(mtXAPSvr.achDomain)){
					mtXAPSvr.bIsIpSvr = true;
				}else{
					mtXAPSvr.bIsIpSvr = false;
				}
				String ip = DNSParseUtil.dnsParse(mtXAPSvr.achDomain);
				if (StringUtils.isNull(ip)){
					PcLog.e("Login", "域名解析失败" + " LoginStateMannager.loginAps()");
					// The running flag is cleared first, so the recursive loginAps below passes
					// the guard.
					setApsLoginRunning(false);
					LoginSettingsFile lsf = new LoginSettingsFile();
					LoginSettingsBean loginSettingsBean = lsf.getLoginSettingsBeanInfo();
					boolean isAutoConfigServer = loginSettingsBean.isAutoConfigOption();
					//域名解析失败需要提示切换服务器后重新解析（需要区分是登录界面还是其他界面）
					TTBaseActivity currActivity = (TTBaseActivity) PcAppStackManager.Instance().currentActivity();
					// On the login screen, rotate to the next server only when cycle mode and
					// auto-config are both on, then report failure on the UI thread, but only if
					// that screen is still logging in.
					if(currActivity != null && currActivity instanceof LoginUI){//登录界面
						if(loginSettingsBean.isAutoConfCyclEmode() && isAutoConfigServer){//自动切换循环解析并且是自动配置服务器地址
							ServerAddressManager.autoSwitchNextServerAddr();
						}
						//域名解析失败统一提示一个错误
						final LoginUI loginUI = (LoginUI) currActivity;
						loginUI.runOnUiThread(new Runnable() {
							@Override
							public void run() {
								if(loginUI.isLoging()){
									loginUI.loginSuccessed(false, R.string.validate_account_loginserver_failed);
								}
							}
						});
          }else{
						// Elsewhere, with no network the attempt ends silently and nothing is
						// retried here.
						if(!NetWorkUtils.isAvailable(TruetouchApplication.getContext())){
							PcLog.e("Login", "域名解析失败 网络异常" + " LoginStateMannager.loginAps()");
							return;
						}
						// Retries when cycling auto-config is on, when there is no activity or the
						// launcher is showing, or when a second resolution succeeds; each retry
						// waits 2 s here plus 3 s in the new worker. Otherwise a failure dialog is
						// shown.
						if((loginSettingsBean.isAutoConfCyclEmode() && isAutoConfigServer) || ( currActivity == null || currActivity instanceof LauncherUI) || !StringUtils.isNull(DNSParseUtil.dnsParse(mtXAPSvr.achDomain))){//自动解析或当前为启动界面或域名可以正常解析才会进入循环解析逻辑
							if(NetWorkUtils.isAvailable(TruetouchApplication.getContext())){
								try {
									Thread.sleep(2000);
								}catch (Exception e) {
								}
								if(PcLog.isPrint) Log.i("Login", "域名解析失败之后的进入循环解析过程");
								loginAps(account,pwd);
							}
            }else{
							pupLogFailed2LoginUI("",TruetouchApplication.getApplication().getString( R.string.validate_account_loginserver_failed));//提示登录服务器失败
						}
					}
					return;
				}

				// Packs the address bytes into a long; if that fails, falls back to ip2int, with
				// the result passed through reverseInt.
				try {//根据IP地址解析其对应的值
	        InetAddress addr = InetAddress.getByName(ip);
	        mtXAPSvr.dwIp = FormatTransfer.lBytesToLong(addr.getAddress());
        } catch (Exception e) {
    		  long ipLong = NetWorkUtils.ip2int(ip);
    		  mtXAPSvr.dwIp = FormatTransfer.reverseInt((int)ipLong);
        }

				// The server list must be configured before the login command is sent below.
				ConfigLibCtrl.setAPSListCfgCmd(xapSvrList);
				//每次APS操作先去掉对方终端状态缓存
				saveTerminalIp(TruetouchApplication.getApplication(),mtXAPSvr.dwIp);
				removeLoginBeforeMeTerminal(TruetouchApplication.getApplication());
				removeLoginAfterMeTerminal(TruetouchApplication.getApplication());
				try {
					Thread.sleep(500);//稍作延时
				}catch (InterruptedException e) {
				}

				mStartLoginTimeMillis = System.currentTimeMillis();

				if (PcLog.isPrint) Log.i("Login", "LoginStateMannager.loginAps()...");

				TMTApsLoginParam apsLoginParam = new TMTApsLoginParam();
				apsLoginParam.achPassword = pwd;
        apsLoginParam.achUsername = account;
        apsLoginParam.achSoftwareVer = TerminalUtils.versionName(TruetouchApplication.getContext(), "5.0.0.0");
        apsLoginParam.achModelName = "Android_Phone";

				// prepar is set before the running flag is cleared, so at no moment are both off,
				// and a concurrent call cannot slip through the guard.
				setState(EmImState.prepar);
				setApsLoginRunning(false);
				LoginPlatformStateManager.setPlatFormState(EmPlatformState.failed);
				LoginLibCtrl.loginApsServerCmd(apsLoginParam);//开始发起登录动作
			}
		}).start();
	}

	public synchronized static void loginIm() {
		loginIm(null);
	}

	/** 登陆IM */
	public synchronized static void loginIm(TImUserLogin imloginInfo){
		// Skips the request while loding or successed; prepar, which loginAps sets, does not block
		// it, so the IM login follows the APS step.
		if(!isLoging() && !isSuccessed()){
			if(imloginInfo == null){
				imloginInfo = getLoginImFromSharedPreferences(TruetouchApplication.getContext());
			}
			if (PcLog.isPrint) {
        Log.i("Login", "LoginIm...");
      }
			setState(EmImState.loding);
			ImLibCtrl.imUserLoginReq(imloginInfo);
		}
	}
	public synchronized static void setState(EmImState state) {
		mState = state;
	}

	public static EmImState getState(){
		return mState;
	}

	public static boolean isSuccessed(){
		return mState == EmImState.successed;
	}

	public static boolean isLoging(){
		return mState == EmImState.loding;
	}

	public static boolean isPreparState(){
		return mState == EmImState.prepar;
	}

	/**
	 * Marks success and notifies the login screen; the launcher screen gets no call here.
	 */
	public static void loginSuccessed(){
		setState(EmImState.successed);
		 TTActivity currActivity = (TTActivity) PcAppStackManager.Instance().currentActivity();
		 if(currActivity != null){
			 if(currActivity instanceof LoginUI){//登录界面
				 ((LoginUI) currActivity).loginSuccessed(true, null);
			 }else if(currActivity instanceof LauncherUI){//启动界面
			 }
    }
	}

	public static void loginFailed(String titleInfo, String errInfo, boolean bAnotherTerminalLogined) {
		TTActivity currActivity = (TTActivity) PcAppStackManager.Instance().currentActivity();
		// failed is set before the screen is handled, so a retry through loginAps passes its state
		// guard.
		setState(EmImState.failed);
		if(currActivity instanceof LoginUI)
		{//登录界面，提示登录失败错误
			((LoginUI) currActivity).loginSuccessed(false, errInfo);
		}
    else if (currActivity instanceof LauncherUI)
    {//启动界面发生APS登录失败，则切换到登录界面
      // From the launcher, opens the login screen and removes the launcher from the stack.
      ActivityUtils.openActivity(currActivity, LoginUI.class);
      PcAppStackManager.Instance().popActivity(currActivity);
    }
    else
    {
      // If another terminal has logged in, the reason is shown in a dialog that logs off;
      // otherwise, with the network up, APS login is retried using the stored account and
      // password.
      if (bAnotherTerminalLogined)
      {//提示登录失败原因
        pupLogFailed2LoginUI(titleInfo, errInfo);
      }
      else
      {//有网络时尝试重新登录APS
        if (PcLog.isPrint)
        {
          Log.w("Login", "重新登录APS");
        }
        if (NetWorkUtils.isAvailable(TruetouchApplication.getContext()))
        {
          loginAps(TruetouchApplication.getApplication().getAccount(), TruetouchApplication.getApplication().getUserPwd());
        }
        else if (PcLog.isPrint)
        {
          Log.w("Login", "没有网络");
        }
      }
    }
	}
	/**
	 * Does nothing when there is no current activity; an empty title falls back to login_failed
	 * and an empty message to text_default_text, and the only button calls TruetouchGlobal.logOff.
	 */
	public static void pupLogFailed2LoginUI(String titleInfo, String errInfo) {
		TTActivity currActivity = (TTActivity) PcAppStackManager.Instance().currentActivity();
		if(currActivity != null){
			if(StringUtils.isNull(titleInfo))
				titleInfo = TruetouchApplication.getApplication().getString(R.string.login_failed);
			currActivity.pupAlertDialogOnlyPositive(titleInfo, StringUtils.isNull(errInfo)?TruetouchApplication.getContext().getString(R.string.text_default_text):errInfo, new View.OnClickListener() {
					@Override
				public void onClick(View v) {
					TruetouchGlobal.logOff();
				}
			});
		}
	}
}
