/*
 * Activity form of the same join-conference screen, with a title-bar button that is enabled only
 * while both the number and the alias hold non-blank text. onStart marks the stored login settings
 * as conference mode each time the screen starts. initComponentValue loads the last conference
 * login into a shared LoginInfo, and the text watchers update that record and the title button's
 * enabled state. The join button and the title button both run the same trim, save and join steps.
 * The UI-thread edits and the background save lock the same LoginInfo object, so neither works on
 * a record the other is still changing.
 */
package com.dallalix.truetouch.login.controller;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.dallalix.truelink.R;
import com.dallalix.truetouch.account.bean.LoginInfo;
import com.dallalix.truetouch.account.dao.LoginInfoDao;
import com.dallalix.truetouch.app.TTActivity;
import com.dallalix.truetouch.app.constant.EmModle;
import com.dallalix.truetouch.path.addr.LoginSettingsBean;
import com.dallalix.truetouch.path.addr.LoginSettingsFile;
import com.dallalix.truetouch.vconf.manager.VConferenceManager;
import com.pc.utils.StringUtils;
import com.pc.utils.ime.ImeUtil;

/**
 * <ul>
 * <li>会议登录界面
 * <li>会议号及别名输入框，加入会议Button
 * </ul>
 */
public class LoginJoinVConfUI extends TTActivity {

	
	/**
	 * Assigned in findViews by id lookup and null until that runs; the three fields below work the
	 * same way.
	 */
	private EditText mVConfNumET;
	private ImageView mCleanVConfNumImg;
	private EditText mAliasET;
	private ImageView mCleanAliasImg;
	
	/** 上次加入会议的登陆信息 */
	private LoginInfo mLoginInfo;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.login_layout_joinvconf);
		// onViewCreated is called right after setContentView and reads mLoginInfo, so the fields
		// are filled only if initComponentValue has already run by this point.
		onViewCreated();
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		initTileName(0, R.string.login_joinvconf);
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Runs on every start, so returning to this screen marks the settings as conference mode
		// again.
		updateloginSettingsToVConfModle();
	}

	/**
	 * 更新当前登陆设置，保存到本地
	 */
	private void updateloginSettingsToVConfModle() {
		// Reads the stored settings, or starts from defaults when none exist, sets only the
		// conference-mode flag and writes the result back.
		LoginSettingsFile loginSettingsFile = new LoginSettingsFile();
		LoginSettingsBean loginSettingsBean = loginSettingsFile
				.getLoginSettingsBeanInfo();
		if (null == loginSettingsBean) {
			loginSettingsBean = new LoginSettingsBean();
		}
		loginSettingsBean.setVConfModle(true);
		loginSettingsFile.updateLoginSettingsBeanInfo(loginSettingsBean);
	}

	@Override
	protected void onViewCreated() {
		super.onViewCreated();
		// Keeps the soft keyboard hidden when the window opens, even though the number field
		// requests focus below.
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		// 显示登陆信息
		if (null != mLoginInfo) {
			if (!StringUtils.isNull(mLoginInfo.getVconfNum())) {
				mVConfNumET.setText(mLoginInfo.getVconfNum());
				mVConfNumET.setSelection(mLoginInfo.getVconfNum().length());
			}
			if (!StringUtils.isNull(mLoginInfo.getAlias())) {
				mAliasET.setText(mLoginInfo.getAlias());
				mAliasET.setSelection(mLoginInfo.getAlias().length());
				mCleanAliasImg.setVisibility(View.GONE);
			}
			mVConfNumET.requestFocus();
		}
	}

	@Override
	public void findViews() {
		mVConfNumET = (EditText) findViewById(R.id.vconfNum_et);
		mCleanVConfNumImg = (ImageView) findViewById(R.id.clean_vconfNum_img);
		mAliasET = (EditText) findViewById(R.id.alias_et);
		mCleanAliasImg = (ImageView) findViewById(R.id.clean_alias_img);
	}

	@Override
	public void initComponentValue() {
		// The title button starts disabled; only the text watchers enable it, once both fields
		// hold non-blank text.
		findViewById(R.id.titleBtnRightImage).setEnabled(false);
		mVConfNumET.setImeOptions(EditorInfo.IME_ACTION_NEXT);
		mLoginInfo = new LoginInfoDao().lastLoginInfoForVConf();
		if (null == mLoginInfo) {
			mLoginInfo = new LoginInfo();
		}
		mLoginInfo.setH323(false);
		mLoginInfo.setLogin(false);
	}

	@Override
	public void registerListeners() {
		super.registerListeners();
		mVConfNumET.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (!hasFocus) {
					mCleanVConfNumImg.setVisibility(View.GONE);
				} else {
					mCleanAliasImg.setVisibility(View.GONE);
					if (TextUtils.isEmpty(mVConfNumET.getText())) {
						mCleanVConfNumImg.setVisibility(View.GONE);
					} else {
						mCleanVConfNumImg.setVisibility(View.VISIBLE);
					}
				}
			}
		});
		mAliasET.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (!hasFocus) {
					mCleanAliasImg.setVisibility(View.GONE);
				} else {
					mCleanVConfNumImg.setVisibility(View.GONE);
					if (TextUtils.isEmpty(mAliasET.getText())) {
						mCleanAliasImg.setVisibility(View.GONE);
					} else {
						mCleanAliasImg.setVisibility(View.VISIBLE);
					}
				}
			}
		});
		mVConfNumET
				.setOnEditorActionListener(new TextView.OnEditorActionListener() {

					@Override
					public boolean onEditorAction(TextView v, int actionId,
							KeyEvent event) {
						if (actionId == EditorInfo.IME_ACTION_NEXT) {
							mAliasET.requestFocus();
							mAliasET.setSelection(mAliasET.getText().length());
							return true;
						}
						return false;
					}
				});

		findViewById(R.id.clean_vconfNum_img).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						mVConfNumET.setText("");
					}
				});
		findViewById(R.id.clean_alias_img).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						mAliasET.setText("");
					}
				});

		// Tapping the background layout hides the keyboard.
		findViewById(R.id.joinVConf_parentLinear).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						ImeUtil.hideIme(LoginJoinVConfUI.this);
					}
				});

		mVConfNumET.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// Locks the same object the background save locks, so a save in progress never
				// sees account and vconfNum half-changed.
				synchronized (mLoginInfo) {
					// Whitespace-only input counts as empty: "   " clears both values and disables
					// the title button, while " 12 " is stored untrimmed and enables the button if
					// an alias is already set.
					if (TextUtils.isEmpty(s) || TextUtils.isEmpty(s.toString().trim())) {
						mLoginInfo.setAccount("");
						mLoginInfo.setVconfNum("");
						findViewById(R.id.titleBtnRightImage).setEnabled(false);
					} else {
						mLoginInfo.setAccount(s.toString());
						mLoginInfo.setVconfNum(s.toString());
						if (TextUtils.isEmpty(mLoginInfo.getAlias())) {
							findViewById(R.id.titleBtnRightImage).setEnabled(false);
						} else {
							findViewById(R.id.titleBtnRightImage).setEnabled(true);
						}
					}
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int before) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				if (TextUtils.isEmpty(s)) {
					mCleanVConfNumImg.setVisibility(View.GONE);
				} else {
					mCleanVConfNumImg.setVisibility(View.VISIBLE);
				}
			}
		});
		mAliasET.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				synchronized (mLoginInfo) {
					// The alias follows the same rule: blank or whitespace-only input clears it
					// and disables the title button; otherwise the button is enabled only if a
					// conference number is stored.
					if (TextUtils.isEmpty(s) || StringUtils.isNull(s.toString().trim())) {
						mLoginInfo.setAlias("");
						findViewById(R.id.titleBtnRightImage).setEnabled(false);
					} else {
						mLoginInfo.setAlias(s.toString());
						if (TextUtils.isEmpty(mLoginInfo.getVconfNum())) {
							findViewById(R.id.titleBtnRightImage).setEnabled(false);
						} else {
							findViewById(R.id.titleBtnRightImage).setEnabled(true);
						}
					}
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int before) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				if (TextUtils.isEmpty(s)) {
					mCleanAliasImg.setVisibility(View.GONE);
				} else {
					mCleanAliasImg.setVisibility(View.VISIBLE);
				}
			}
		});

		findViewById(R.id.joinVConf_btn).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						if (null != mLoginInfo) {
							openJoinVConfView();
						}
					}
				});
		// The title button runs the same join steps as the join button.
		findViewById(R.id.titleBtnRightImage).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						if (null != mLoginInfo) {
							openJoinVConfView();
						}
					}
				});
	}

	/**
	 * 加入会议
	 */
	private void openJoinVConfView() {
		// Values are read and trimmed inside the lock, but the checks and the join below use these
		// local copies, so the lock is not held while a dialog opens or the join starts.
		String alias;
		String vconfNum;
		synchronized (mLoginInfo) {
			alias = mLoginInfo.getAlias();
			vconfNum = mLoginInfo.getVconfNum();
			if (!StringUtils.isNull(vconfNum)) {
				vconfNum = vconfNum.trim();
				mLoginInfo.setAccount(vconfNum);
				mLoginInfo.setVconfNum(vconfNum);
			}
			if (!StringUtils.isNull(alias)) {
				alias = alias.trim();
				mLoginInfo.setAlias(alias);
			}
		}
		// An empty number shows an error and saves nothing; a number is saved before the alias is
		// checked, so an empty alias still leaves the number stored.
		if (StringUtils.isNull(vconfNum)) {
			pupErrorDialog(R.string.login_joinvconf_num_empty);
		} else {
			updateLoginInfoToDB();
			if (StringUtils.isNull(alias)) {
				pupErrorDialog(R.string.login_joinvconf_alias_empty);
			} else {
				VConferenceManager.joinConfByVideo(this, vconfNum, alias);
			}
		}
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	/**
	 * 更新登陆信息到数据库
	 */
	public void updateLoginInfoToDB() {
		// The thread locks and saves this captured object, the same one the text watchers lock
		// while editing it.
		final LoginInfo loginInfo = mLoginInfo;
		new Thread(new Runnable() {

			@Override
			public void run() {
				synchronized (loginInfo) {
					// The login time is taken inside the lock when the thread runs, not when the
					// join was clicked.
					loginInfo.setLoginTime(System.currentTimeMillis());
					LoginInfoDao dao = new LoginInfoDao();
					if (dao.updateData(loginInfo) <= 0) {
						dao.saveData(loginInfo, EmModle.vconf);// 更新信息如果失败，说明本地数据库没有该信息，那么作为第一次登陆保存信息
					}
				}
			}
		}).start();
	}

}
