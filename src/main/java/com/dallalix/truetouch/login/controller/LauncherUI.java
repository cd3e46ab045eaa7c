/*
 * Splash screen that decides from the last saved login whether to log in automatically or to show
 * the login screen. onCreate runs isOpenApp(), which loads the last login record and sets the
 * account fields and the isOpenApp flag. onPostCreate then runs onViewCreated, where external
 * extras can clear that flag and lengthen the delay. With the flag set, a background thread waits,
 * logs in by gatekeeper registration or through APS depending on the mode, and opens MainUI.
 * Otherwise the login screen opens after delayLoginTime, and onPause writes the login record back
 * on a worker thread.
 */
package com.dallalix.truetouch.login.controller;

import android.os.Bundle;
import android.util.Log;
import android.widget.ImageView;

import com.dallalix.kdv.mt.mtapi.calback.im.LoginMtcCallback;
import com.dallalix.kdv.mt.mtapi.manager.ConfigLibCtrl;
import com.dallalix.truelink.R;
import com.dallalix.truetouch.account.bean.LoginInfo;
import com.dallalix.truetouch.account.dao.LoginInfoDao;
import com.dallalix.truetouch.account.manager.Jid2MoidManager;
import com.dallalix.truetouch.app.AppGlobal;
import com.dallalix.truetouch.app.TTActivity;
import com.dallalix.truetouch.app.TTBaseApplicationImpl;
import com.dallalix.truetouch.app.TTNotificationsManager;
import com.dallalix.truetouch.app.TruetouchApplication;
import com.dallalix.truetouch.app.constant.EmModle;
import com.dallalix.truetouch.chatroom.dao.ChatroomMembersDao;
import com.dallalix.truetouch.content.ClientAccountInformation;
import com.dallalix.truetouch.content.ClientAccountInformationH323;
import com.dallalix.truetouch.content.MtVConfInfo;
import com.dallalix.truetouch.content.TTPreferences;
import com.dallalix.truetouch.login.model.LoginStateManager;
import com.dallalix.truetouch.login.model.gk.GKStateMannager;
import com.dallalix.truetouch.main.MainUI;
import com.dallalix.truetouch.main.manager.HistoryMessageManager;
import com.dallalix.truetouch.meeting.dao.MeetingRoomsRelationDao;
import com.dallalix.truetouch.path.ServerAddressManager;
import com.dallalix.truetouch.path.addr.LoginSettingsBean;
import com.dallalix.truetouch.path.addr.LoginSettingsFile;
import com.dallalix.truetouch.sdk.openapi.constant.TTAPIConstant;
import com.pc.app.PcAppStackManager;
import com.pc.ui.animations.ViewPropertyAnimatorCtrl;
import com.pc.utils.StringUtils;
import com.pc.utils.log.PcLog;
import com.pc.utils.shotcut.PcShotCutUtil;

/**
 * 启动界面，用于loading画面
 */
public class LauncherUI extends TTActivity {

	//外部相关
	public  static final String AUTO_LOAD_EXTERNAL = "auto_load";
	private static final String ACCOUNT_EXTERNAL = "account";
	private static final String password_EXTERNAL = "password";
	/**
	 * Milliseconds the auto-login thread sleeps before logging in, and also the login-screen delay
	 * when external credentials force a fresh login.
	 */
	private static final int DELAY_TO_LOGIN = 6000;//ms
	private String mServerExternal;
	private String mAccountExternal;
	private String mPwdExternal;
	private boolean mAutoLoadExternal;
	/**
	 * Delay in ms before the login screen opens; doActionExternal raises it to DELAY_TO_LOGIN.
	 */
	private int delayLoginTime = 2000;
    /**
     * True when the saved login is complete enough to skip the login screen; set by isOpenApp()
     * and possibly cleared by doActionExternal.
     */
    private boolean isOpenApp;
	private LoginInfo mLoginInfo;
	private String mPwd;
	private String mAccount;
	private String mJid;
	// 当前登录模式
	private EmModle mCurrModle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (PcLog.isPrint) {
			Log.i(getClass().getSimpleName(), "onCreate...");
			Log.i(TruetouchApplication.class.getSimpleName(),"onCreate PcAppStackManager.Instance().isEmpty()  " +PcAppStackManager.Instance().isEmpty());
		}
		if(TruetouchApplication.getApplication().isMovisionPlatform()) {
			setContentView(R.layout.launcher_layout_tt);
		}else{
			setContentView(R.layout.launcher_layout);
		}
        // This must run before onPostCreate, because it fills mAccount, mPwd and isOpenApp, which
        // doActionExternal compares against and which choose the path taken.
        isOpenApp();
		TruetouchApplication.getApplication().setMabeKillApp(false);
    }

	@Override
	protected void onViewCreated() {
		// Extras are read before the parent's onViewCreated, so the flag and the delay are settled
		// before onPostCreate branches on them.
		initExtras();
		super.onViewCreated();
	}

	@Override
	public void initExtras() {
		super.initExtras();
		Bundle bundle = getExtra();
		if(bundle != null){
			doActionExternal(bundle);
		}
	}

	private void doActionExternal(Bundle bundle){
		mAccountExternal = bundle.getString(ACCOUNT_EXTERNAL);
		mPwdExternal = bundle.getString(password_EXTERNAL);
		mAutoLoadExternal = bundle.getBoolean(AUTO_LOAD_EXTERNAL);
		PcLog.d("LauncherUI","接收到的数据mAccountExternal=  " + mAccountExternal);
		PcLog.d("LauncherUI","本地帐号信息mAccount=  " + mAccount);
		// A call another app asks for (TTAPIFactory's mackCall) is kept until the login
		new MtVConfInfo().putExAutoVConfInfo(bundle.getBoolean(TTAPIConstant.exAutoVConf),
				bundle.getString(TTAPIConstant.exE164), bundle.getBoolean(TTAPIConstant.exIsAudio));
		// The call details above are stored even without credentials; going further needs both an
		// account and a password.
		if(StringUtils.isNull(mAccountExternal) || StringUtils.isNull(mPwdExternal)){
			return;
		}
		LoginSettingsFile loginSettingsFile = new LoginSettingsFile();
		LoginSettingsBean loginSettingsBean = loginSettingsFile.getLoginSettingsBeanInfo();
		if(loginSettingsBean == null){
			return;
		}
		// Any mismatch forces a fresh login. For example, stored account "a" with external "b"
		// clears isOpenApp, sets the delay to 6000 ms and saves "b" with the trimmed password as a
		// new record.
		if(!isOpenApp || !loginSettingsBean.isAutoConfigOption() || !mAccountExternal.equals(mAccount) || !mPwdExternal.equals(mPwd)){
			PcLog.d("LauncherUI","进入登录界面。。开始初始化本地数据");
			isOpenApp = false;
			delayLoginTime = DELAY_TO_LOGIN;
			//外部数据有修改或者没有自动登录设置时，重新初始化本地数据
			loginSettingsBean.setAutoConfigOption(true);
			loginSettingsFile.updateLoginSettingsBeanInfo(loginSettingsBean);

			LoginInfo loginInfo = new LoginInfo();
			LoginInfoDao dao = new LoginInfoDao();
			loginInfo.setAccount(mAccountExternal.trim());
			loginInfo.setPwd(mPwdExternal.trim());
			loginInfo.setH323(false);
			// Marked not logged in, so a later isOpenApp() that loads this record takes the
			// login-screen path.
			loginInfo.setLogin(false);
			loginInfo.setVconfNum("");
			loginInfo.setLoginTime(System.currentTimeMillis());
			dao.saveData(loginInfo);
		}
	}

    @Override
    protected void onStart() {
        super.onStart();
		PcLog.i(getClass().getSimpleName(), "onStart...");
    }

    @Override
    protected void onResume() {
        super.onResume();
		PcLog.i(getClass().getSimpleName(), "onResume...");
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
		PcLog.i(getClass().getSimpleName(), "onPostCreate...");
        onViewCreated();

        ImageView view = (ImageView) findViewById(R.id.logo_img);
		ViewPropertyAnimatorCtrl vpac = new ViewPropertyAnimatorCtrl();
        // The message status reset runs only on the auto-login path, on its own thread.
        if(isOpenApp) {
			new Thread(new Runnable() {
				@Override
				public void run() {
					HistoryMessageManager.updateHistoryMessageStatusToFailed();
				}
			}).start();
		}

        if(isOpenApp) {
			vpac.alpha4longAnimTime(view);
			new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
						// Waits 6000 ms while the logo fades; an interrupt is ignored and the
						// login proceeds at once.
						Thread.sleep(DELAY_TO_LOGIN);
                    } catch (Exception e) {
                    }

                    // 设置优先模式
                    ConfigLibCtrl.setAudioPriorCfgCmd(mCurrModle == EmModle.customH323);
                    // mLoginInfo is non-null here, because isOpenApp is only true when a saved
                    // record was found.
                    if(mCurrModle == EmModle.customH323){
                        // GK注册 ， 注册之前，先注销上一次登录成功的GK注册
						GKStateMannager.instance().unRegisterGK();
						GKStateMannager.instance().registerGKFromH323(mAccount,mPwd, mLoginInfo.getAlias());
                    }else{
						if (PcLog.isPrint) Log.i("Login", "登录APS");
						// 登录APS，先将之前失败次数重置
						LoginStateManager.cycleCount = 0;
                        LoginStateManager.loginAps(mAccount, mPwd);
                    }

					TTNotificationsManager.resetNotivications(getApplicationContext());

					// Unread counts are restored only when a jid was found, and isOpenApp() looks
					// one up only in general modes.
					if(!StringUtils.isNull(mJid)) {
                        HistoryMessageManager.initNotificationUnreadNum();
                    }

                    openActivity(MainUI.class, R.anim.fade_in, R.anim.fade_out);
                    // Already registered at the call server: no registration answer comes to place the kept call
                    if (GKStateMannager.instance().isSuccessed()) {
                        LoginMtcCallback.makeExAutoVConfCall();
                    }
                    // Finishing removes the launcher, so back from MainUI does not return to it.
                    finish();
                }
            }).start();
        } else {
			vpac.alpha4longAnimTime(view);
			// Runs on the main thread after delayLoginTime: 2000 ms normally, or 6000 ms after
			// doActionExternal reset the stored data.
			view.postDelayed(new Runnable() {
                @Override
                public void run() {
                    openLoginUI(false);
                }
            }, delayLoginTime);
        }
        setupShortcut();
    }

	@Override
	public void findViews() {

	}

	@Override
	public void initComponentValue() {

	}

	@Override
	public void registerListeners() {

	}

	/**
	 * Stores the vconf-mode flag in the login settings, creating them if absent. It then opens the
	 * auto-login screen when the caller asked for auto_load, and the plain login screen otherwise.
	 */
	private void openLoginUI(boolean isvconfModle) {
		LoginSettingsFile loginSettingsFile = new LoginSettingsFile();
		LoginSettingsBean loginSettingsBean = loginSettingsFile.getLoginSettingsBeanInfo();
		if(loginSettingsBean == null){
			loginSettingsBean = new LoginSettingsBean();
		}
		loginSettingsBean.setVConfModle(isvconfModle);
		loginSettingsFile.updateLoginSettingsBeanInfo(loginSettingsBean);

		if(mAutoLoadExternal) {
			openActivity(LoginExternal4AutoUI.class, R.anim.fade_in,R.anim.fade_out);
		}else{
			openActivity(LoginUI.class, R.anim.fade_in,R.anim.fade_out);
		}
		finish();
	}

	/**
	 * Loads the last login record and sets isOpenApp. It is false when there is no record, the
	 * record is not marked logged in, or the mode is vconf. H323 needs an account and a server
	 * address. Other modes need an account and a password, plus a server address in custom mode.
	 * When isMovisionPlatform() is false they also need a recorded successful custom address.
	 */
	private void isOpenApp() {
		mLoginInfo = new LoginInfoDao().lastLoginUser();
		if (mLoginInfo == null) {
			isOpenApp = false;
			// An empty record keeps later uses of mLoginInfo from hitting null.
			mLoginInfo = new LoginInfo();
		} else {
			mPwd = mLoginInfo.getPwd();
            mAccount = mLoginInfo.getAccount();
            String currAddr = ServerAddressManager.currAddr();
			mCurrModle = TTBaseApplicationImpl.getApplication().currLoginModle();
			if (!mLoginInfo.isLogin()) {
				isOpenApp = false;
			} else {
				switch (mCurrModle) {
					case vconf:
						isOpenApp = false;
						break;
					case customH323:
						if (!StringUtils.isNull(mAccount) && !StringUtils
								.isNull(currAddr)) {
							isOpenApp = true;
						} else {
							isOpenApp = false;
						}
						break;
					default:
						if (!StringUtils.isNull(mAccount) && !StringUtils
								.isNull(mPwd)) {
							if (mCurrModle == EmModle.custom && StringUtils.isNull(currAddr)) {
								isOpenApp = false;
								break;
							}
							/**除政务云外平台,以自定义登录登录方式时需要地址配置成功后，才能登录*/
							if (!TruetouchApplication.getApplication().isMovisionPlatform() ) {
								LoginSettingsFile loginSettingsFile = new LoginSettingsFile();
								LoginSettingsBean bean = loginSettingsFile.getLoginSettingsBeanInfo();
								// A missing settings file leaves isOpenApp unchanged, which is
								// false on a new activity.
								if (bean == null) break;
								if(StringUtils.isNull(bean.getCustomAddrSuccessful())  ){
									isOpenApp = false;
									break;
								}
							}
							isOpenApp = true;
						} else {
							isOpenApp = false;
						}
						break;
				}
				// The record is changed in memory here; onPause writes it to the database only
				// when isOpenApp is true.
				mLoginInfo.setLogin(isOpenApp);
				mLoginInfo.setLoginTime(System.currentTimeMillis());
				//保存账户和密码
				TruetouchApplication.getApplication().setUserPwd(mPwd);
				TruetouchApplication.getApplication().setAccount(mAccount);
				if (EmModle.isGeneral(mCurrModle)) {
					mJid = TTPreferences.getJidByAccount(getApplicationContext(),
							mAccount);
					String moid = TTPreferences.getMoidByAccount(getApplicationContext(),
							mAccount);
					String e164 = TTPreferences.getE164ByAccount(getApplicationContext(),
							mAccount);
					ClientAccountInformation ca = new ClientAccountInformation(
							mAccount);
					ca.putJid(mJid);
					ca.putE164(e164);
					AppGlobal.createJiddomain(mJid, moid);
					// When the stored moid equals the account, the moid is derived from the jid
					// instead.
					if (StringUtils.isEquals(moid, mLoginInfo.getAccount())) {
						ca.putMoid(Jid2MoidManager.jid2Moid(mJid));
					} else {
						ca.putMoid(moid);
					}
				} else if (EmModle.isH323(mCurrModle)) {
					ClientAccountInformationH323 ca = new ClientAccountInformationH323();
					ca.putAccount(mAccount);
					// In H323 mode the account doubles as the E164 number.
					ca.putE164(mAccount);
				}
			}
		}
	}

    /**
     * 保存登录状态，并清理临时聊天室和会议室关联数据
     */
    @Override
    protected void onPause() {
        super.onPause();
		new Thread(new Runnable() {
            @Override
            public void run() {
                if (isOpenApp) {
                    LoginInfoDao dao = new LoginInfoDao();
					// Tries an update first, and inserts the record when no row changed.
					if (dao.updateData(mLoginInfo) <= 0) {
                        dao.saveData(mLoginInfo);
                    }
                }
                // The temporary chatroom cleanup runs on every pause, not only after auto-login.
                new ChatroomMembersDao().updateTmpChatroomExit();
            }
        }).start();

		new Thread(new Runnable() {
			@Override
			public void run() {
				new MeetingRoomsRelationDao().cleanupData();
			}
		}).start();
    }

	/**
	 * Left empty so that back is ignored while the launcher decides where to go.
	 */
	@Override
	public void onBackPressed() {

	}

	private void setupShortcut() {
		TTPreferences ttPreferences = new TTPreferences();
        // The check runs only while the stored flag is false; both branches set it, so later
        // launches skip it.
        if (!ttPreferences.isShortcut()) {
            if (PcShotCutUtil.hasShortCut(getApplicationContext(),R.string.app_name)) {
                ttPreferences.putShortcut(true);
            } else {
                ttPreferences.putShortcut(true);
                PcShotCutUtil.addShortcut(getApplicationContext(), R.drawable.ic_launcher, R.string.app_name, getClass());
            }
        }
    }
}
