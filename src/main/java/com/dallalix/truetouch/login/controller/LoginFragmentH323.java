/*
 * Android login screen for H.323 mode, where the user enters a server address, an account (used as
 * the E.164 number) and a password. Setup restores the last H.323 record from LoginInfoDao and the
 * custom address from LoginSettingsFile, and text watchers then keep mAddr and mLoginInfo in step
 * with the fields. The login button runs login(), which validates input, saves it, and compares
 * the resolved server address with the current H.323 proxy config. If the proxy already matches it
 * registers with the GK at once; otherwise it reconfigures the proxy on a worker thread, and
 * setH323PxyCfgCmdResult later either registers with the GK or shows an error. The host activity
 * must implement LoginUI.
 */
package com.dallalix.truetouch.login.controller;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.dallalix.kdv.mt.mtapi.bean.TMtH323PxyCfg;
import com.dallalix.kdv.mt.mtapi.manager.ConfLibCtrl;
import com.dallalix.kdv.mt.mtapi.manager.ConfigLibCtrl;
import com.dallalix.truelink.R;
import com.dallalix.truetouch.account.bean.LoginInfo;
import com.dallalix.truetouch.account.dao.LoginInfoDao;
import com.dallalix.truetouch.app.TruetouchApplication;
import com.dallalix.truetouch.app.constant.EmModle;
import com.dallalix.truetouch.app.v4fragment.TFragment;
import com.dallalix.truetouch.content.ClientAccountInformationH323;
import com.dallalix.truetouch.login.model.gk.GKStateMannager;
import com.dallalix.truetouch.mtc.constant.EmWallCfgProxyPort;
import com.dallalix.truetouch.path.addr.LoginSettingsBean;
import com.dallalix.truetouch.path.addr.LoginSettingsFile;
import com.dallalix.truetouch.vconf.constant.EmConfProtocol;
import com.pc.app.v4fragment.ioc.FragmentIocView;
import com.pc.utils.StringUtils;
import com.pc.utils.log.PcLog;
import com.pc.utils.network.DNSParseUtil;
import com.pc.utils.network.FormatTransfer;
import com.pc.utils.network.NetWorkUtils;

import java.net.InetAddress;

public class LoginFragmentH323 extends TFragment {

    /************************************************Show account or address member**************************************************/

    @FragmentIocView(id = R.id.account_et)
    private EditText mAccountET;

    @FragmentIocView(id = R.id.pwd_et)
    private EditText mPasswdET;

    @FragmentIocView(id = R.id.addr_et)
    private EditText mAddrET;

    @FragmentIocView(id = R.id.clean_addr_img)
    private ImageView mCleanAddrImg;
    @FragmentIocView(id = R.id.clean_account_img)
    private ImageView mCleanAccountImg;
    @FragmentIocView(id = R.id.clean_pwd_img)
    private ImageView mCleanPwdImg;

    /**
     * Server address as typed, kept current by the address field's watcher, trimmed in
     * nativAccountCheck and written to the settings file by login().
     */
    private String mAddr;

    /**
     * Trimmed password copied from mLoginInfo by nativAccountCheck; login() and the GK
     * registration read it after validation.
     */
    private String mPassword;

    /**
     * Trimmed account copied by nativAccountCheck; it serves as account, E.164 number and GK
     * registration name.
     */
    private String mE164Nuber;

    /**
     * Bottom edge of the root view, captured once after the first layout pass; 0 until then.
     */
    private int loginViewBottom;
    /**
     * Host activity cast in onAttach; an activity that does not implement LoginUI throws
     * ClassCastException there.
     */
    private LoginUI mLoginUI;
    /**
     * Record edited live by the field watchers and persisted by updateRecentLoginInfo; it is never
     * null after initComponentValue.
     */
    private LoginInfo mLoginInfo;
    private LoginSettingsBean mLoginSettingsBean;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Later error dialogs go through this reference, while other calls cast getActivity()
        // again.
        mLoginUI = (LoginUI) activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        return inflater.inflate(R.layout.login_layout_h323, container, false);
    }

    @Override
    public void onStart() {
        super.onStart();

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The view has no size yet at this point, so the bottom is read from a global layout
        // callback instead.
        ViewTreeObserver viewTreeObserver = getView().getViewTreeObserver();
        viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself first, so the bottom is captured only once and later
                // relayouts do not overwrite it.
                getView().getViewTreeObserver().removeGlobalOnLayoutListener(this);
                loginViewBottom = getView().getBottom();

            }
        });
    }

    @Override
    public void findViews() {

    }

    @Override
    public void initComponentValue() {
        // Turning off long click blocks the copy/paste menu on the password, and the
        // transformation masks the characters.
        mPasswdET.setLongClickable(false);
        mPasswdET.setTransformationMethod(PasswordTransformationMethod.getInstance());
        // Starts from the most recent H.323 record, or from an empty LoginInfo when none is
        // stored.
        mLoginInfo = new LoginInfoDao().lastLoginInfoForH323();

        if (mLoginInfo == null) {
            mLoginInfo = new LoginInfo();
        }
        // The working copy is always marked as H.323, not logged in, with no conference number,
        // whatever the stored values were.
        mLoginInfo.setH323(true);
        mLoginInfo.setLogin(false);
        mLoginInfo.setVconfNum("");
        // After a logoff the stored password is blanked and the record is saved at once, so the
        // password is not offered again.
        if (((LoginUI) getActivity()).isOpenFromLogOff()){
            mLoginInfo.setPwd("");
            updateRecentLoginInfo(false);
        }

        // The password is restored only together with a non-empty account; a saved password
        // without an account stays hidden.
        if (!StringUtils.isNull(mLoginInfo.getAccount())) {
            mAccountET.setText(mLoginInfo.getAccount());
            mAccountET.setSelection(mLoginInfo.getAccount().length());
            if (!StringUtils.isNull(mLoginInfo.getPwd())) {
                if (!StringUtils.isNull(mLoginInfo.getPwd())) {
                    mPasswdET.setText(mLoginInfo.getPwd());
                    mPasswdET.setSelection(mLoginInfo.getPwd().length());
                    // The clear icon stays hidden because the password field does not have focus
                    // yet; the focus listener shows it later.
                    mCleanPwdImg.setVisibility(View.GONE);
                }
            }
        }

        // The address comes from the settings file, not from the LoginInfo record.
        mLoginSettingsBean = new LoginSettingsFile().getLoginSettingsBeanInfo();
        if (mLoginSettingsBean != null) {
            mAddr = mLoginSettingsBean.getCustomH323();
        }
        // The address field gets focus first, because a visible address is required by
        // nativAccountCheck.
        mAddrET.requestFocus();
        if (!StringUtils.isNull(mAddr)) {
            mAddrET.setText(mAddr);
            mAddrET.setSelection(mAddr.length());
            mCleanAddrImg.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void registerListeners() {
        // Clearing a field fires its text watcher, which also blanks mAddr or the matching
        // mLoginInfo value and hides the icon.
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
        // The three focus listeners show only the focused field's clear icon, and only when that
        // field has text.
        mAddrET.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    mCleanAddrImg.setVisibility(View.GONE);
                } else {
                    // When the address field is hidden, gaining focus changes nothing, so no icons
                    // are altered for a field the user cannot see.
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
                    if (TextUtils.isEmpty(mAccountET.getText())) {
                        mCleanAccountImg.setVisibility(View.GONE);
                    } else {
                        mCleanAccountImg.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
        mPasswdET.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    mCleanPwdImg.setVisibility(View.GONE);
                } else {
                    mCleanAccountImg.setVisibility(View.GONE);
                    if (TextUtils.isEmpty(mPasswdET.getText())) {
                        mCleanPwdImg.setVisibility(View.GONE);
                    } else {
                        mCleanPwdImg.setVisibility(View.VISIBLE);
                    }
                }
            }
        });

        // The IME "next" action moves focus to the password with the cursor at its end and
        // consumes the event; any other action returns false so default handling runs.
        mAccountET.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean flag = false;
                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    mPasswdET.requestFocus();
                    mPasswdET.setSelection(mPasswdET.getText().length());
                    flag = true;
                }
                return flag;
            }
        });

        mAddrET.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // An empty field stores "" rather than null, so later StringUtils.isNull checks
                // behave the same for cleared and unset input.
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
                // The clear icon follows the text, appearing as soon as the field is non-empty.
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
                // The account text is written to both account and E.164 number, so the two stay
                // equal; for example, typing 1001 sets both to "1001".
                if (TextUtils.isEmpty(s)) {
                    mLoginInfo.setAccount("");
                    mLoginInfo.setE164Number("");
                } else {
                    mLoginInfo.setAccount(s.toString());
                    mLoginInfo.setE164Number(s.toString());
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
            }
        });
        mPasswdET.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The password is stored untrimmed here; trimming happens only in
                // nativAccountCheck.
                if (TextUtils.isEmpty(s)) {
                    mLoginInfo.setPwd("");
                } else {
                    mLoginInfo.setPwd(s.toString());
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
                if (mLoginInfo != null) {
                    // Reload the settings file on every click so the commercial flag used by login()
                    // and setH323PxyCfgCmd is the latest stored one.
                    mLoginSettingsBean = new LoginSettingsFile().getLoginSettingsBeanInfo();

                    // Any exception thrown during login() propagates out of this click handler.
                    login();

                }
            }
        });
    }

    /**
     * Writes the H.323 address choice to the settings file: auto-config options off, mAddr stored
     * as custom H.323 and current address, and as the last successful address only when
     * loginSuccessful is true.
     */
    private void updateLoginSettingsBeanInfoAtNonMovisionPlatform(boolean loginSuccessful) {
        //本地存储
        LoginSettingsFile loginSettingsFile = new LoginSettingsFile();
        // Reuses the loaded bean, then tries the file, then falls back to a new bean, so the
        // update always has an object to write.
        if (mLoginSettingsBean == null) {
            mLoginSettingsBean = loginSettingsFile.getLoginSettingsBeanInfo();
        }
        if (mLoginSettingsBean == null) {
            mLoginSettingsBean = new LoginSettingsBean();
        }
        mLoginSettingsBean.setAutoConfigOption(false);
        mLoginSettingsBean.setAutoConfCyclEmode(false);
        mLoginSettingsBean.setCustomH323(mAddr);
        mLoginSettingsBean.setCurrCustomAddr(mAddr);
        if (loginSuccessful) {
            mLoginSettingsBean.setCustomAddrSuccessful(mAddr);
        }
        loginSettingsFile.updateLoginSettingsBeanInfo(mLoginSettingsBean);
    }

    public View getLoginButton() {
        return getView().findViewById(R.id.login_btn);
    }

    /**
     * Runs on the UI thread in this order: validate, check the network, persist input, show the
     * progress dialog, store credentials app-wide, then choose between direct GK registration and
     * proxy reconfiguration.
     */
    private void login() {
        if (mLoginInfo != null) {
            // nativAccountCheck has already shown its own error; the record is still saved with
            // login false so the edited input persists.
            if (!nativAccountCheck()) {
                updateRecentLoginInfo(false);
                return;
            }

            // Without a network the record is saved and an error dialog shown, and no proxy or GK
            // call is made.
            if (!NetWorkUtils.isAvailable(getActivity())) {
                updateRecentLoginInfo(false);
                ((LoginUI) getActivity()).pupErrorDialog(R.string.network_fail);

                return;
            }
            // Both saves happen before any network work, so the typed address and account survive
            // a later connection failure.
            updateRecentLoginInfo(false);
            updateLoginSettingsBeanInfoAtNonMovisionPlatform(false);

            ((LoginUI) getActivity()).showLoginDialog();

            //保存用户名
            TruetouchApplication.getApplication().setUserPwd(mPassword);
            TruetouchApplication.getApplication().setAccount(mE164Nuber);

            // The same trimmed number is stored as both account and E.164.
            ClientAccountInformationH323 clientAccountInformationH323 = new ClientAccountInformationH323();
            clientAccountInformationH323.putAccount(mE164Nuber);
            clientAccountInformationH323.putE164(mE164Nuber);

            //设置网络优先
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // Audio priority is set on its own thread; setH323PxyCfgCmd sets it again
                    // before changing the proxy.
                    ConfigLibCtrl.setAudioPriorCfgCmd(true);
                }
            }).start();

            // dwIp must be in the same form as the dwSrvIp read back by getMtH323IpLocal, or the
            // comparison below never matches and the proxy is reset on every login.
            long dwIp;
            // A host name is first resolved to an address string, and the address bytes are then
            // packed into a long.
            String ip = DNSParseUtil.dnsParse(mAddr);
            try {
                //本地存的ip转换成 long 型
                dwIp = (FormatTransfer.lBytesToLong(InetAddress.getByName(ip).getAddress()));
            } catch (Exception e1) {
                // If InetAddress cannot parse the string, it falls back to ip2int with the byte
                // order reversed.
                dwIp = FormatTransfer.reverseInt((int) NetWorkUtils.ip2int(ip));
            }

            // The proxy config is read and parsed twice, once for the address and once for the
            // commercial flag.
            long MtH323IpLocal = getMtH323IpLocal();

            Boolean commercial = isCommercial();

            // Reconfigure the proxy only when something changed. A zero local address means no
            // enabled proxy. The null check on commercial must come first, because comparing the
            // Boolean with a boolean unboxes it. mLoginSettingsBean is non-null here because
            // updateLoginSettingsBeanInfoAtNonMovisionPlatform creates it if missing.
            if (MtH323IpLocal != 0 && dwIp == MtH323IpLocal && commercial != null && commercial == mLoginSettingsBean.isCommercialH323()) {
                //代理已指向同一地址和类型，直接开始注册GK
                GKStateMannager.instance().registerGKFromH323(mE164Nuber, mPassword, mLoginInfo.getAlias());
            } else {
                // Covers a disabled or missing proxy, a different server address, or a changed
                // commercial setting.
                setH323PxyCfgCmd(dwIp);
            }

        }
    }

    /**
     * On a worker thread it enables the H.323 proxy at dip, using the commercial flag from the
     * settings bean (false when there is none), then calls stackOnOff with the H.323 protocol
     * ordinal. The outcome arrives separately through setH323PxyCfgCmdResult.
     */
    private void setH323PxyCfgCmd(final long dip) {

        if (PcLog.isPrint) {
            Log.i("Login setting", "H323设置代理");
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                //设置网络优先
                ConfigLibCtrl.setAudioPriorCfgCmd(true);
                ConfigLibCtrl.setH323PxyCfgCmd(true,
                        mLoginSettingsBean != null ? mLoginSettingsBean.isCommercialH323() : false, dip);

                ConfLibCtrl.stackOnOff((short) EmConfProtocol.em323.ordinal());
            }
        }).start();
    }

    //设置代理的结果
    public void setH323PxyCfgCmdResult(boolean isEnable, final String errMsg) {
        boolean enable = false;
        if(isEnable){
            enable = true;
        }
        if (enable) {

            if (PcLog.isPrint) {
                Log.i("Login", " 注册代理 -- 登录gk ");
            }
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // If the sleep is interrupted, the stack trace is printed and registration
                        // still goes ahead.
                        Thread.sleep(2 * 1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    GKStateMannager.instance().registerGKFromH323(mE164Nuber, mPassword, mLoginInfo.getAlias());
                }
            }).start();

        } else {
            // The error dialog is posted with runOnUiThread, so the error path also works when the
            // caller is not on the UI thread.
            dismissAllDialogFragment();
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (!StringUtils.isNull(errMsg)) {
                        mLoginUI.pupErrorDialog(errMsg);
                    } else {
                        mLoginUI.pupErrorDialog(R.string.settings_h323_pxy_failed);
                    }
                }
            });
        }
    }

    /**
     * Returns 0 when the stored proxy config is missing, unparsable into a bean, or disabled. login()
     * treats 0 as "no proxy set".
     */
    private long getMtH323IpLocal() {

        long dwSrvIp = 0l;
        // ConfigLibCtrl fills the buffer with the proxy config as JSON, and Gson maps it onto
        // TMtH323PxyCfg.
        StringBuffer H323PxyStringBuf = new StringBuffer();
        ConfigLibCtrl.getH323PxyCfg(H323PxyStringBuf);
        String h323Pxy = H323PxyStringBuf.toString();
        Gson gson = new Gson();
        TMtH323PxyCfg tmtH323Pxy = gson.fromJson(h323Pxy,TMtH323PxyCfg.class);

        if (tmtH323Pxy != null && tmtH323Pxy.bEnable) {
            dwSrvIp = tmtH323Pxy.dwSrvIp;
            if (PcLog.isPrint) {
                Log.i("Login", "tmtH323Pxy.dwSrvIp   " + tmtH323Pxy.dwSrvIp);
            }
        }

        return dwSrvIp;
    }
    /**
     * Three-way result: null when the config is missing or disabled, true when the proxy server
     * port equals the commercial port value, false for any other port.
     */
    private Boolean isCommercial() {

        StringBuffer H323PxyStringBuf = new StringBuffer();
        ConfigLibCtrl.getH323PxyCfg(H323PxyStringBuf);
        String h323Pxy = H323PxyStringBuf.toString();
        Gson gson = new Gson();
        TMtH323PxyCfg tmtH323Pxy = gson.fromJson(h323Pxy,TMtH323PxyCfg.class);
        if (tmtH323Pxy != null && tmtH323Pxy.bEnable) {
            return tmtH323Pxy.dwSrvPort == EmWallCfgProxyPort.commercial.getValue();
        }

        return null;
    }

    /**
     * Copies password and account from mLoginInfo, trims them along with mAddr, writes the trimmed
     * values back, then validates them. For example, " 1001 " becomes "1001" in both account and
     * E.164. It returns false after showing an error when a visible address field is empty or the
     * account is empty; an empty password is accepted.
     */
    private boolean nativAccountCheck() {
        if (mLoginInfo == null) {
            return false;
        }
        //H323 帐号登录  地址   用户名  密码
        mPassword = mLoginInfo.getPwd();
        mE164Nuber = mLoginInfo.getE164Number();

        if (!StringUtils.isNull(mAddr)) {
            mAddr = mAddr.trim();
        }

        if (!StringUtils.isNull(mE164Nuber)) {
            mE164Nuber = mE164Nuber.trim();
            mLoginInfo.setAccount(mE164Nuber);
            mLoginInfo.setE164Number(mE164Nuber);
        }

        if (!StringUtils.isNull(mPassword)) {
            mPassword = mPassword.trim();
            mLoginInfo.setPwd(mPassword);
        }
        // The trimmed address is put into the loaded bean before validation, even if the check
        // then fails.
        if (mLoginSettingsBean != null) {
            mLoginSettingsBean.setCustomH323(mAddr);
        }

        if (mAddrET.getVisibility() == View.VISIBLE && StringUtils.isNull(mAddr)) {
            ((LoginUI) getActivity()).pupErrorDialog(R.string.server_not_null);
            return false;
        }

        if (StringUtils.isNull(mE164Nuber)) {
            ((LoginUI) getActivity()).pupErrorDialog(R.string.login_empty_account);
            return false;
        }

        return true;

    }

    /**
     * Returns 0 if called before the first layout pass has finished.
     */
    public int getLoginViewBottom() {
        return loginViewBottom;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Saves the record on a worker thread with the given login flag and the current time. If the
     * update changes no rows, the record is inserted instead under the customH323 mode.
     */
    public void updateRecentLoginInfo(boolean loginApp) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                mLoginInfo.setLogin(loginApp);
                mLoginInfo.setLoginTime(System.currentTimeMillis());

                LoginInfoDao loginInfoDao = new LoginInfoDao();
                if (loginInfoDao.updateData(mLoginInfo) <= 0) {
                    loginInfoDao.saveData(mLoginInfo, EmModle.customH323);
                }
            }
        }).start();
    }
}
