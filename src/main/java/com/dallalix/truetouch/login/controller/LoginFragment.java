/*
 * Drives the login screen: it restores the last saved account and password, shows or hides the
 * server-address field depending on the platform flag, and checks the entered values before
 * starting a login. Text watchers copy each field into mAddr, mAccount and mPassword, and login()
 * reads those copies rather than the views. When the account text changes, a single-thread
 * executor looks up the matching portrait and posts the bitmap to mHandler, which draws it on the
 * view. login() saves the record, starts a 60-second timeout and then either logs in to APS
 * directly or first switches the H.323 proxy off. In the proxy case, setH323PxyCfgCmdResult
 * continues the APS login or reports the error.
 */
package com.dallalix.truetouch.login.controller;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.dallalix.kdv.mt.mtapi.bean.TMtH323PxyCfg;
import com.dallalix.kdv.mt.mtapi.manager.ConfLibCtrl;
import com.dallalix.kdv.mt.mtapi.manager.ConfigLibCtrl;
import com.dallalix.kdv.mt.mtapi.manager.ImLibCtrl;
import com.dallalix.truelink.R;
import com.dallalix.truetouch.account.bean.LoginInfo;
import com.dallalix.truetouch.account.dao.LoginInfoDao;
import com.dallalix.truetouch.account.manager.Jid2MoidManager;
import com.dallalix.truetouch.app.AppGlobal;
import com.dallalix.truetouch.app.TTNotificationsManager;
import com.dallalix.truetouch.app.TruetouchApplication;
import com.dallalix.truetouch.app.constant.EmModle;
import com.dallalix.truetouch.app.v4fragment.TFragment;
import com.dallalix.truetouch.contact.bean.Contact;
import com.dallalix.truetouch.content.ClientAccountInformation;
import com.dallalix.truetouch.content.TTPreferences;
import com.dallalix.truetouch.login.model.EmImState;
import com.dallalix.truetouch.login.model.LoginStateManager;
import com.dallalix.truetouch.main.manager.HistoryMessageManager;
import com.dallalix.truetouch.organization.bean.MemberInfo;
import com.dallalix.truetouch.organization.dao.MemberInfoDao;
import com.dallalix.truetouch.path.addr.LoginSettingsBean;
import com.dallalix.truetouch.path.addr.LoginSettingsFile;
import com.dallalix.truetouch.upgrade.UpgradeManager;
import com.dallalix.truetouch.vconf.constant.EmConfProtocol;
import com.pc.app.v4fragment.ioc.FragmentIocView;
import com.pc.utils.StringUtils;
import com.pc.utils.ValidateUtils;
import com.pc.utils.log.PcLog;
import com.pc.utils.network.NetWorkUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class LoginFragment extends TFragment {
	/**
	 * Created with no Looper argument, so it delivers on the thread that builds the fragment. It
	 * receives portrait results from updateHeadByAccount, where a null obj means no portrait was
	 * found.
	 */
	private Handler mHandler = new Handler() {

		@Override
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);

			Bitmap headBtp = (Bitmap) msg.obj;

			if (headBtp != null) {

				mLoginUserHeadImageView.setImageBitmap(headBtp);
				// The tag records what is shown: 0 after a real bitmap, the resource id after the
				// default. A later null result can then skip reloading a default that is already
				// there.
				mLoginUserHeadImageView.setTag(0);

			} else {
				boolean update = true;

				int head = R.drawable.login_portrait;// 默认头像
				try {
					// The cast sits in a try so that a tag of another type is ignored rather than
					// fatal. For example, after a bitmap the tag is 0, which differs from the
					// default id, so the default is drawn again.
					Integer tag = (Integer) mLoginUserHeadImageView.getTag();
					if ((tag != null ? tag : 0) == head)
						update = false;
				} catch (Exception e) {
				}

				if (update) {
					mLoginUserHeadImageView.setImageResource(head);
					mLoginUserHeadImageView.setTag(head);
				}
			}
		}

	};
	private LoginUI mLoginUI;

	private LoginInfo mLoginInfo;
	/**
	 * Copies of the three fields, kept up to date by the text watchers and trimmed by login().
	 */
	private String mAddr, mAccount, mPassword;

	/**
	 * Pending login timeout; cancelTimer clears it.
	 */
	private Timer mTimer;
	@FragmentIocView(id = R.id.addr_et)
	private EditText mAddrET;
	@FragmentIocView(id = R.id.account_et)
	private EditText mAccountET;
	@FragmentIocView(id = R.id.pwd_et)
	private EditText mPasswdET;
	@FragmentIocView(id = R.id.clean_addr_img)
	private ImageView mCleanAddrImg;
	@FragmentIocView(id = R.id.clean_account_img)
	private ImageView mCleanAccountImg;
	@FragmentIocView(id = R.id.clean_pwd_img)
	private ImageView mCleanPwdImg;

	/**
	 * Read once in onAttach. When true, the address field stays hidden and the settings-file
	 * methods return at once.
	 */
	private boolean isMovisionPlatform;

	@FragmentIocView(id = R.id.bigHeadPortrait)
	private ImageView mLoginUserHeadImageView;
	/**
	 * Replaced on every account change. The lock below keeps a task from the old executor that is
	 * still running from overlapping a newer one.
	 */
	private ExecutorService mPool;
	private final Object mHeadLock = new Object();
	/**
	 * Keyed by the account text. It also stores null lookups, so an account with no member row is
	 * not queried again.
	 */
	private Map<String, MemberInfo> mMapMemberInfoCache;
	private Jid2MoidManager mJid2MoidManager;
	private MemberInfoDao mMemberInfoDao;
	private LoginSettingsBean mLoginSettingsBean;
	/**
	 * Account used by the previous login() call; the member lookup there runs only when the
	 * account changes.
	 */
	private String preLoginAccount;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		mMemberInfoDao = null;
		// The host activity must be a LoginUI, or this cast throws ClassCastException.
		mLoginUI = (LoginUI) activity;
		mMapMemberInfoCache = new HashMap<String, MemberInfo>();
		isMovisionPlatform = TruetouchApplication.getApplication().isMovisionPlatform();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View fragmentView = inflater.inflate(R.layout.login_layout_enneral, container, false);
		return fragmentView;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
	}
	
	@Override
	public void findViews() {

	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@SuppressLint("NewApi")
	@Override
	public void initComponentValue() {
		
		mPasswdET.setLongClickable(false);
		mPasswdET.setTransformationMethod(PasswordTransformationMethod.getInstance());
		// Starts from the last saved record, or from an empty one when none exists. The flags are
		// reset so the record does not report a finished login.
		mLoginInfo = new LoginInfoDao().lastLoginInfo();
		if(null == mLoginInfo){
			mLoginInfo = new LoginInfo();
		}
		mLoginInfo.setH323(false);
		mLoginInfo.setLogin(false);
		mLoginInfo.setVconfNum("");

		// After a log-off, the password is blanked both here and in the stored record.
		if (((LoginUI) getActivity()).isOpenFromLogOff()) {
			mLoginInfo.setPwd("");

			updateRecentLoginInfo(false, true, "");
		}

		LoginSettingsFile file = new LoginSettingsFile();
		mLoginSettingsBean = file.getLoginSettingsBeanInfo();

		// 地址栏显示
		boolean showAddr;
		// On this platform the address is never shown, so focus goes straight to the account
		// field.
		if (isMovisionPlatform) {
			showAddr = false;
			mAddrET.setVisibility(View.GONE);
			mCleanAddrImg.setVisibility(View.GONE);
		} else {
			showAddr = true;
			if (mLoginSettingsBean != null) {
				mAddr = mLoginSettingsBean.getCustomAddr();
			}
		}

		if (!showAddr) {
			mAccountET.requestFocus();
		}

		// 账号回显
		mAccount = mLoginInfo.getAccount();
		// The password is restored only together with an account.
		if (!StringUtils.isNull(mAccount)) {
			mAccountET.setText(mAccount);
			mAccountET.setSelection(mAccount.length());

			// With the address field shown, focus ends on the address, so the account clear icon
			// stays hidden.
			if (!showAddr) {
				mCleanAccountImg.setVisibility(View.VISIBLE);
			} else {
				mCleanAccountImg.setVisibility(View.GONE);
			}

			// 密码回显
			mPassword = mLoginInfo.getPwd();
			if (!StringUtils.isNull(mPassword)) {
				mPasswdET.setText(mPassword);
				mPasswdET.setSelection(mPassword.length());
				mCleanPwdImg.setVisibility(View.GONE);
			}

			if (!showAddr) {
				mAccountET.requestFocus();
			}

			updateHeadByAccount(mLoginInfo.getAccount());
		}

		// 地址栏回显
		if (showAddr) {
			// Requested after the account focus above, so the address field ends up with the
			// focus.
			mAddrET.requestFocus();
			mAddrET.setVisibility(View.VISIBLE);
			if (!StringUtils.isNull(mAddr)) {
				mAddrET.setText(mAddr);
				mAddrET.setSelection(mAddr.length());
				mCleanAddrImg.setVisibility(View.VISIBLE);
			}
		} else {
			mAddrET.setVisibility(View.GONE);
			mCleanAddrImg.setVisibility(View.GONE);
		}
	}

	@Override
	public void registerListeners() {
		// Clearing a field fires its text watcher, which updates the copy and hides the icon.
		getView().findViewById(R.id.clean_addr_img).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mAddrET.setText("");
			}
		});
		
		getView().findViewById(R.id.clean_account_img).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mAccountET.setText("");
			}
		});
		
		getView().findViewById(R.id.clean_pwd_img).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mPasswdET.setText("");
			}
		});
		
		mAddrET.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				boolean handled = false;
				// Next moves focus to the account field only while the address field is visible.
				if (mAddrET.getVisibility() == View.VISIBLE) {
					if (actionId == EditorInfo.IME_ACTION_NEXT) {
						mAccountET.requestFocus();
						handled = true;
					}
				}
				return handled;
			}
		});
		mPasswdET.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				return false;
			}
		});

		mAccountET.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			private String mPreAccount;

			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				boolean handled = false;
				if (actionId == EditorInfo.IME_ACTION_NEXT) {
					mPasswdET.requestFocus();

					// The password is cleared whenever the account differs from the one seen at
					// the previous Next. The first press compares against null, so it always
					// clears the password.
					if (!StringUtils.equals(mPreAccount, v.getText().toString())) {
						mPasswdET.setText("");
					}
					mPreAccount = v.getText().toString();
					handled = true;
				}
				return handled;
			}
		});

		// Each focus listener lets only the focused field show its clear icon, and only when that
		// field has text.
		mAddrET.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {

				if (!hasFocus) {
					mCleanAddrImg.setVisibility(View.GONE);
				} else {
					if (mAddrET.getVisibility() == View.VISIBLE) {
						mCleanPwdImg.setVisibility(View.GONE);
						mCleanAccountImg.setVisibility(View.GONE);
						if (TextUtils.isEmpty(mAddrET.getText())) {
							mCleanAddrImg.setVisibility(View.GONE);
						} else {
							mCleanAddrImg.setVisibility(View.VISIBLE);
						}
					}
				}
			}
		});

		mAccountET.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {

				if (!hasFocus) {
					mCleanAccountImg.setVisibility(View.GONE);
				} else {
					mCleanPwdImg.setVisibility(View.GONE);
					mCleanAddrImg.setVisibility(View.GONE);
					if (!TextUtils.isEmpty(mAccountET.getText())) {
						mCleanAccountImg.setVisibility(View.VISIBLE);
					} else {
						mCleanAccountImg.setVisibility(View.GONE);
					}
				}
			}
		});

		mPasswdET.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {

				if (hasFocus) {
					mCleanAddrImg.setVisibility(View.GONE);
					mCleanAccountImg.setVisibility(View.GONE);
					if (!TextUtils.isEmpty(mPasswdET.getText())) {
						mCleanPwdImg.setVisibility(View.VISIBLE);
					} else {
						mCleanPwdImg.setVisibility(View.GONE);
					}
				} else {
					mCleanPwdImg.setVisibility(View.GONE);
				}
			}
		});

		// 地址栏
		mAddrET.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

				// The copy turns into "" when the field is empty. afterTextChanged then hides or
				// shows the clear icon.
				if (TextUtils.isEmpty(s)) {
					mAddr = "";
				} else {
					mAddr = s.toString();
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {

				if (TextUtils.isEmpty(s)) {
					mCleanAddrImg.setVisibility(View.GONE);
				} else {
					mCleanAddrImg.setVisibility(View.VISIBLE);
				}

			}
		});

		mAccountET.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

				if (TextUtils.isEmpty(s)) {
					mAccount = "";
				} else {
					mAccount = s.toString();
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {

				if (TextUtils.isEmpty(s)) {
					mCleanAccountImg.setVisibility(View.GONE);
				} else {
					mCleanAccountImg.setVisibility(View.VISIBLE);
				}

				// 更新头像
				updateHeadByAccount(s.toString());
			}
		});

		mPasswdET.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

				if (TextUtils.isEmpty(s)) {
					mPassword = "";
				} else {
					mPassword = s.toString();
				}

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {

				if (TextUtils.isEmpty(s)) {
					mCleanPwdImg.setVisibility(View.GONE);
				} else {
					mCleanPwdImg.setVisibility(View.VISIBLE);
				}

			}
		});

		getView().findViewById(R.id.login_btn).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// login() runs only once initComponentValue has set mLoginInfo.
				if (mLoginInfo != null)
					login();
			}
		});

	}

	public View getLoginButton() {
		return getView().findViewById(R.id.login_btn);
	}

	/**
	 * On a worker thread it maps account to jid through the preferences and jid to moid, then gets
	 * the member row from the cache or the DAO. It builds the portrait and passes the result to
	 * mHandler.
	 */
	private void updateHeadByAccount(final String account) {
		// 获取头像
		if (mLoginUserHeadImageView != null) {
			if (mPool != null) {
				// shutdownNow drops the queued task and interrupts the running one. Each call then
				// runs on a fresh single-thread executor.
				mPool.shutdownNow();
			}
			mPool = Executors.newSingleThreadExecutor();
			mPool.execute(new Runnable() {
				@Override
				public void run() {
					synchronized (mHeadLock) {

					if (mJid2MoidManager == null) {
						mJid2MoidManager = new Jid2MoidManager();
					}
					if (mMemberInfoDao == null) {
						mMemberInfoDao = new MemberInfoDao();
					}
					String jid = TTPreferences.getJidByAccount(getActivity(), account);
					String moid = mJid2MoidManager.getMoid(jid);

					MemberInfo currMemberInfo;
					if (mMapMemberInfoCache.containsKey(account)) {
						currMemberInfo = mMapMemberInfoCache.get(account);
					} else {
						currMemberInfo = mMemberInfoDao.queryByMoId(moid);
						mMapMemberInfoCache.put(account, currMemberInfo);
					}

					Bitmap headBtp = null;
					Contact contact = new Contact();
					contact.setJid(jid);
					contact.setMoId(moid);

					if (currMemberInfo != null) {
						// Tries the 128 portrait first and falls back to the 64 one. If both give
						// null, the handler shows the default image.
						contact.setPortraitUrl(currMemberInfo.getPortrait128());
						headBtp = contact.getHeadDrawable(false, false);

						if (headBtp == null) {
							contact.setPortraitUrl(currMemberInfo.getPortrait64());
							headBtp = contact.getHeadDrawable(false, false);
						}
					}

					// Removes any result not yet delivered, so only the newest lookup reaches the
					// view.
					mHandler.removeMessages(4489);
					Message msg = new Message();
					msg.what = 4489;
					msg.obj = headBtp; 
					mHandler.sendMessage(msg);

					}
				}
			});

			// shutdown lets the one submitted task finish, after which the worker thread ends.
			mPool.shutdown();
		}
	}

	/**
	 * 过时 缓存地址数据
	 */
	@Deprecated
	public void updateAddrAtNonMovisionPlatform(String addr) {

		// Ignores the call on this platform or when addr is empty. Otherwise it stores addr as
		// both the custom and the current address.
		if (isMovisionPlatform)
			return;

		if (!StringUtils.isNull(addr)) {

			mAddr = addr;
			if (mAddrET.getVisibility() == View.VISIBLE) {
				mAddrET.setText(addr);
				mAddrET.setSelection(addr.length());
			}

			LoginSettingsFile file = new LoginSettingsFile();

			if (mLoginSettingsBean == null) {
				mLoginSettingsBean = file.getLoginSettingsBeanInfo();
				// Automatic configuration is switched off only when the bean is loaded here.
				mLoginSettingsBean.setAutoConfigOption(false);
				mLoginSettingsBean.setAutoConfCyclEmode(false);
			}

			mLoginSettingsBean.setCustomAddr(mAddr);
			// 当前准备使用地址
			mLoginSettingsBean.setCurrCustomAddr(mAddr);

			file.updateLoginSettingsBeanInfo(mLoginSettingsBean);
		}
	}

	/**
	 * Loads the settings bean, or creates one, and turns automatic configuration off. It saves
	 * mAddr as both the custom and the current address. The successful address is recorded only
	 * when successed is true; login() calls this with false before the attempt.
	 */
	public void updateLoginSettingsBeanInfoAtNonMovisionPlatform(boolean successed) {

		if (isMovisionPlatform)
			return;

		LoginSettingsFile file = new LoginSettingsFile();

		if (mLoginSettingsBean == null) {
			mLoginSettingsBean = file.getLoginSettingsBeanInfo();
		}
		if (mLoginSettingsBean == null) {
			mLoginSettingsBean = new LoginSettingsBean();
		}

		if (!isMovisionPlatform) {
			mLoginSettingsBean.setAutoConfigOption(false);
			mLoginSettingsBean.setAutoConfCyclEmode(false);

			mLoginSettingsBean.setCustomAddr(mAddr);
			// 当前准备使用地址
			mLoginSettingsBean.setCurrCustomAddr(mAddr);

			if (successed) {
				mLoginSettingsBean.setCustomAddrSuccessful(mAddr);
			}
		}

		file.updateLoginSettingsBeanInfo(mLoginSettingsBean);
	}

	/**
	 * Checks run in order: address, account, password, network. The first one that fails shows a
	 * dialog and returns before any timer or request is set up.
	 */
	protected void login() {
		// Clears the cancel flag left by an earlier attempt.
		LoginStateManager.mCancelAction = false;

		if (mLoginInfo == null) {
			mLoginInfo = new LoginInfo();
		}

		// 过滤空格
		if (!StringUtils.isNull(mAddr)) {
			mAddr = mAddr.trim();
		}

		if (!StringUtils.isNull(mAccount)) {
			mAccount = mAccount.trim();
			mLoginInfo.setAccount(mAccount);
		}

		if (!StringUtils.isNull(mPassword)) {
			mPassword = mPassword.trim();
			mLoginInfo.setPwd(mPassword);
		}

		if (!isMovisionPlatform) {
			if (mLoginSettingsBean != null) {
				// The address goes into the in-memory bean before validation, even if validation
				// then fails.
				mLoginSettingsBean.setCustomAddr(mAddr);
			}
		}

		if (!isMovisionPlatform && mAddrET.getVisibility() == View.VISIBLE && StringUtils.isNull(mAddr)) {
			((LoginUI) getActivity()).pupErrorDialog(R.string.server_not_null);
			return;
		}


		if (StringUtils.isNull(mAccount) ) { // 账号
			((LoginUI) getActivity()).pupErrorDialog(R.string.login_empty_account);
			return;
		}

		// 密码
		if (StringUtils.isNull(mPassword)) {
			// An empty password is also erased from the stored record.
			updateRecentLoginInfo(false, true, "");
			((LoginUI) getActivity()).pupErrorDialog(R.string.login_empty_password);
			return;
		}

		// 网络状态
		if (!NetWorkUtils.isAvailable(getActivity())) {
			updateRecentLoginInfo(false);
			((LoginUI) getActivity()).pupErrorDialog(R.string.network_fail);
			return;

		}

		// Drops any earlier timeout so that only one is pending.
		cancelTimer();
		// 事件定时器
		mTimer = new Timer();
		updateRecentLoginInfo(false);
		mTimer.schedule(new TimerTask() {
			@Override
			public void run() {
				EmImState imstate = LoginStateManager.getState();
				// Runs on the Timer thread after 60000 ms, i.e. 60 s. If the state is still
				// neither failed nor successed, it sends the IM logout and reports login_timeout.
				if (imstate != EmImState.failed && imstate != EmImState.successed) {
					ImLibCtrl.imLogOutCmd();

					mLoginUI.loginSuccessed(false, R.string.login_timeout);
				}
			}
		}, 60000L);

		updateLoginSettingsBeanInfoAtNonMovisionPlatform(false);

		// Makes the credentials available app-wide before the request is sent.
		TruetouchApplication.getApplication().setAccount(mAccount);
		TruetouchApplication.getApplication().setUserPwd(mPassword);

		ClientAccountInformation accountInformation = new ClientAccountInformation();
		// 账号缓存
		accountInformation.putAccount(mLoginInfo.getAccount());

		// 缓存moId
		String jid = TTPreferences.getJidByAccount(getActivity(), mLoginInfo.getAccount());
		String moid = new Jid2MoidManager().getMoid(jid);

		// 缓存jid
		accountInformation.putJid(jid);
		accountInformation.putMoid(moid);

		AppGlobal.createJiddomain(jid, moid);

		TTNotificationsManager.resetNotivications(getActivity());

		((LoginUI) getActivity()).showLoginDialog();

		// Runs only when the account changed since the last call. It tries the moid first, then
		// E164, then email.
		if (!StringUtils.equals(preLoginAccount, mLoginInfo.getAccount())) {
			MemberInfo memberInfo = null;
			MemberInfoDao dao = new MemberInfoDao();
			if (!StringUtils.isNull(moid)) {
				memberInfo = dao.queryByMoId(moid);
			}
			if (memberInfo == null) {
				memberInfo = dao.queryByE164(mLoginInfo.getAccount());
			}
			if (memberInfo == null) {
				memberInfo = dao.queryByEmailOne(mLoginInfo.getAccount());
			}
		}

		preLoginAccount = mLoginInfo.getAccount();

		new Thread(new Runnable() {
			@Override
			public void run() {
				ConfigLibCtrl.setAudioPriorCfgCmd(false);
			}
		}).start();

		UpgradeManager.initUpgradeInfo(TruetouchApplication.getContext());
		if (!StringUtils.isNull(jid)) {
			HistoryMessageManager.initNotificationUnreadNum();
		}

		// If the H.323 proxy is enabled off this platform, the APS login waits for
		// setH323PxyCfgCmdResult. Otherwise the state and cycle count are reset and the login
		// starts now.
		if (!isMovisionPlatform && isMtH323Local()) {
			setCancelH323PxyCfgCmd();
		} else {
			if (PcLog.isPrint) {
				Log.i("Login", "登录APS " + mAccount);
			}

			LoginStateManager.setState(null);
			LoginStateManager.cycleCount = 0;
			LoginStateManager.loginAps(mAccount, mPassword);
		}
	}

	/**
	 * Reads the proxy settings as JSON into the buffer and parses them with Gson. The result is
	 * true only when parsing gives an object whose bEnable is true; a null parse result gives
	 * false.
	 */
	private boolean isMtH323Local() {
		// 是否启用h323代理 取消
		StringBuffer H323PxyStringBuf = new StringBuffer();
		ConfigLibCtrl.getH323PxyCfg(H323PxyStringBuf);
		String h323Pxy = H323PxyStringBuf.toString();
		TMtH323PxyCfg tmtH323Pxy = new Gson().fromJson(h323Pxy, TMtH323PxyCfg.class);
		boolean isCancelH323Pxy = false;
		if (tmtH323Pxy != null) {
			if (PcLog.isPrint) {
				Log.i("Login", "是否h323代理   " + tmtH323Pxy.bEnable);
			}

			if (tmtH323Pxy.bEnable) {
				isCancelH323Pxy = true;
			}
		}
		return isCancelH323Pxy;
	}

	/**
	 * On a background thread it turns audio priority off, disables the proxy and then switches the
	 * protocol stack to the em323 ordinal. The order follows the calls as written.
	 */
	private void setCancelH323PxyCfgCmd() {
		new Thread(new Runnable() {
			@Override
			public void run() {

				// 设置音频优先选取
				ConfigLibCtrl.setAudioPriorCfgCmd(false);

				ConfigLibCtrl.setH323PxyCfgCmd(false, false, 0L);

				// 协议栈切换
				ConfLibCtrl.stackOnOff((short) EmConfProtocol.em323.ordinal());
			}
		}).start();
	}

	public void setH323PxyCfgCmdResult(boolean isOpenPxy, final String errMsg) {
		// isOpenPxy false means the proxy is now off, which counts as success.
		boolean bSuc = (!isOpenPxy) ? true : false;

		if (bSuc) {
			if (PcLog.isPrint) {
				Log.i("Login", "取消代理 -- 登录APS " + mAccount);
			}
			new Thread(new Runnable() {
				@Override
				public void run() {
					try {
						// Waits 2000 ms, i.e. 2 s, after the proxy change and then runs the same
						// APS login as the direct branch.
						Thread.sleep(2000);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}

					LoginStateManager.setState(null);
					LoginStateManager.cycleCount = 0;
					LoginStateManager.loginAps(mAccount, mPassword);

				}
			}).start();

		} else {
			// On failure the timeout is stopped and the error is shown on the UI thread. errMsg is
			// used when present, otherwise the default failure string.
			cancelTimer();

			mLoginUI.runOnUiThread(new Runnable() {
				@Override
				public void run() {

					if (!StringUtils.isNull(errMsg)) {
						mLoginUI.pupErrorDialog(errMsg);
					} else {
						mLoginUI.pupErrorDialog(R.string.settings_h323_cancelpxy_failed);
					}

				}
			});

		}
	}

	/**
	 * Safe to call again; the null check makes a second call do nothing.
	 */
	public void cancelTimer() {
		if (mTimer != null) {
			mTimer.cancel();
			mTimer = null;
		}
	}

	/**
	 * Trims and stores the fields as login() does. It accepts an email or E164 account. A number
	 * that is not E164 gets login_e164_wrong, and anything else gets login_invalid_format.
	 */
	private boolean nativAccountCheck() {
		if (mLoginInfo == null) {
			return false;
		}

		if (!StringUtils.isNull(mAccount)) {
			mAccount = mAccount.trim();
			mLoginInfo.setAccount(mAccount);
		}

		if (!StringUtils.isNull(mPassword)) {
			mPassword = mPassword.trim();
			mLoginInfo.setPwd(mPassword);
		}

		if (StringUtils.isNull(mAccount)) {
			((LoginUI) getActivity()).pupErrorDialog(R.string.login_empty_account);
			return false;
		}
		if (StringUtils.isNull(mPassword)) {
			((LoginUI) getActivity()).pupErrorDialog(R.string.login_empty_password);
			return false;
		}

		// 账号验证
		if (ValidateUtils.isEmail(mAccount) || ValidateUtils.isE164(mAccount)) {
			return true;
		} else if (ValidateUtils.isNumber(mAccount)) {
			((LoginUI) getActivity()).pupErrorDialog(R.string.login_e164_wrong);
			return false;
		} else {
			((LoginUI) getActivity()).pupErrorDialog(R.string.login_invalid_format);
			return false;
		}

	}

	@Override
	public void onPause() {
		super.onPause();
		
	}

	/**
	 * Leaves the stored password as it is.
	 */
	public void updateRecentLoginInfo(boolean loginApp){
		updateRecentLoginInfo(loginApp, false, "");
	}
	
	/**
	 * On a new thread it sets the login flag, optionally the password, and the current time. It
	 * tries an update first and saves a new rental record when updateData returns 0 or less.
	 */
	public void updateRecentLoginInfo(final boolean loginApp, final boolean setPasswroid, final String password) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				mLoginInfo.setLogin(loginApp);
				if(setPasswroid)
					mLoginInfo.setPwd(password);
				mLoginInfo.setLoginTime(System.currentTimeMillis());
				LoginInfoDao dao = new LoginInfoDao();
				if (dao.updateData(mLoginInfo) <= 0) {
					dao.saveData(mLoginInfo, EmModle.rental);
				}
			}
		}).start();
	}

	/**
	 * May return null until initComponentValue or one of the settings methods has loaded the bean.
	 */
	public LoginSettingsBean getLoginSettingsBean() {
		return mLoginSettingsBean;
	}

}
