/*
 * Edits the H.323 alias and applies it by unregistering from the gatekeeper and then registering
 * again with the new alias. modifyAlias validates the input and calls unRegisterGK, which shows a
 * waiting dialog, arms a 20-second timer and starts unregistration. The public updateSuccessed is
 * used twice: while isUnRegisterGK is set it stores the new alias and registers, and on the next
 * call it ends the update with the given result. On success the main menu is refreshed and the
 * LoginInfo row is updated on a background thread; on failure the old alias is restored and
 * isUpdateAliasFiled makes leaving the screen register the old alias again.
 */
package com.dallalix.truetouch.contact.controller;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.dallalix.truelink.R;
import com.dallalix.truetouch.account.bean.LoginInfo;
import com.dallalix.truetouch.account.dao.LoginInfoDao;
import com.dallalix.truetouch.app.TTActivity;
import com.dallalix.truetouch.app.TruetouchApplication;
import com.dallalix.truetouch.content.ClientAccountInformationH323;
import com.dallalix.truetouch.login.model.gk.GKStateMannager;
import com.dallalix.truetouch.main.MainUI;
import com.pc.app.PcAppStackManager;
import com.pc.app.view.ioc.IocView;
import com.pc.text.PcEditTextLengthFilter;
import com.pc.utils.StringUtils;
import com.pc.utils.ime.ImeUtil;
import com.pc.utils.network.NetWorkUtils;

import java.util.Timer;
import java.util.TimerTask;

public class MyProfileAliasH323UI extends TTActivity {
    
    @IocView(id = R.id.aliasEditText)
    private EditText mAliasEditText;
    @IocView(id = R.id.cleanImg)
    private View mCleanImg;
    private final int TEXT_COUNT=15;
    /**
     * True while the register step is waiting for its result.
     */
    private boolean isUpdateAlias;
    /**
     * True while unregistration is pending, which sends the next updateSuccessed call to the
     * store-and-register branch.
     */
    private boolean isUnRegisterGK;
    /**
     * Set after a failed update; the back button and an unchanged confirm then register mAlias
     * again before closing.
     */
    private boolean isUpdateAliasFiled;
    /**
     * One timer covers both steps, because the register branch does not cancel or re-arm it.
     */
    private Timer mTimer;
    /**
     * The alias saved when the screen opened, used for comparison and as the value to restore.
     */
    private String mAlias;
    private String mNewAlias;
    private String mPswd;
    private String mE164;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.profile_alias_h323);
        
        onViewCreated(false, 0, R.string.profile_modify_alias);
    }

    @Override
    public void findViews() {
    }

    @Override
    public void initComponentValue() {
        mAlias = new ClientAccountInformationH323().getAlias("");
        
        // Input goes through a PcEditTextLengthFilter with a limit of 30.
        InputFilter[] filters = {new PcEditTextLengthFilter(30)};
        mAliasEditText.setFilters(filters);
        mAliasEditText.setText(mAlias);
        
        if (mAliasEditText.getText() != null) {
            mCleanImg.setVisibility(View.VISIBLE);
            // Places the cursor at the end of the loaded alias.
            mAliasEditText.setSelection(mAliasEditText.getText().length());
        }
    }

    @Override
    public void registerListeners() {
        super.registerListeners();
        findViewById(R.id.titleLeftLayout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isUpdateAliasFiled) {
                    GKStateMannager.instance().registerGKFromH323(mE164, mPswd, mAlias);
                }
                onFinish();
            }
        });

        findViewById(R.id.cleanImg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mAliasEditText.setText("");
            }
        });

        findViewById(R.id.titleBtnRightImage).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                modifyAlias();
            }
        });

        mAliasEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The confirm button is disabled when the text is empty or when StringUtils.isNull
                // rejects its trimmed form.
                if (TextUtils.isEmpty(s) || StringUtils.isNull(s.toString().trim())) {
                    findViewById(R.id.titleBtnRightImage).setEnabled(false);
                } else {
                    findViewById(R.id.titleBtnRightImage).setEnabled(true);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            
            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * Empty input shows a toast and stays on the screen. A missing E164, no network, or an
     * unchanged alias closes the screen (after a failed update, the unchanged alias is registered
     * again first). Otherwise the unregister/register sequence starts.
     */
    private void modifyAlias() {
        // Password and E164 are read again on each attempt and kept in fields for the later
        // registration calls.
        mPswd = TruetouchApplication.getApplication().getUserPwd();
        mE164 = new ClientAccountInformationH323().getE164(TruetouchApplication.getApplication().getAccount());

        isUpdateAlias = false;
        mNewAlias = mAliasEditText.getText() != null ? mAliasEditText.getText().toString() : "";
        if (StringUtils.isNull(mNewAlias)) {
            showShortToast(R.string.alias_empty_hint);
        } else {
            if (StringUtils.isNull(mE164)) {
                finish();
            } else if (!NetWorkUtils.isAvailable(getApplicationContext())) {
                finish();
            } else if (StringUtils.equals(mNewAlias, mAlias)) {
                if (isUpdateAliasFiled) {
                    GKStateMannager.instance().registerGKFromH323(mE164, mPswd, mAlias);
                }
                finish();
            } else {
                isUpdateAlias = true;
                // The keyboard is hidden before unregistration starts.
                ImeUtil.hideImeThen(this);
                unRegisterGK();
            }
        }
        return; 
    }
    
    private void unRegisterGK() {
        isUpdateAlias = false;
        isUnRegisterGK = true;
        // Any open dialog is closed first so the waiting dialog is the only one shown.
        closeAllDialogFragment();
        pupWaitingDialog("");

        // An earlier timer is cancelled so only one timeout is pending.
        if (mTimer != null) {
            mTimer.cancel();
        }
        mTimer = new Timer();
        mTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        cancelTimer();
                        // When the timer fires, updateSuccessed(false) still follows the flags:
                        // during unregistration it goes on to registration, and during
                        // registration it ends as a failure.
                        updateSuccessed(false);
                    }
                });
            }
        }, 20000L);
        
        GKStateMannager.instance().unRegisterGK();
    }
    
    private void cancelTimer() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }

    public boolean isUpdateAlias() {
        return isUpdateAlias;
    }

    public void updateSuccessed(boolean successed) {
        // Calls when neither step is pending are ignored.
        if (!isUpdateAlias && !isUnRegisterGK) {
            return;
        }

        // The successed argument is ignored on this branch; unregistration only moves the flow on
        // to registration.
        if (isUnRegisterGK) {
            isUpdateAlias = true;
            isUnRegisterGK = false;
            new ClientAccountInformationH323().putAlias(mNewAlias);
            GKStateMannager.instance().registerGKFromH323(mE164, mPswd, mNewAlias);
            return;

        } else {
            cancelTimer();
            isUpdateAlias = false;
            isUnRegisterGK = false;
            closeAllDialogFragment();
            
            // Records a failure so later exits register the old alias again.
            isUpdateAliasFiled = !successed;
            
            if (successed) {
                // 下拉菜单 更新别名
                MainUI main = (MainUI) PcAppStackManager.Instance().getActivity(MainUI.class);
                if (main != null && main.getMainMenuFragment() != null) {
                    main.getMainMenuFragment().showDetails();
                }
                
                // 更新数据库别名
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // The alias is written in the database off the UI thread, keyed by the
                        // E164 read in modifyAlias.
                        LoginInfoDao loginInfoDao = new LoginInfoDao();
                        LoginInfo loginInfo = loginInfoDao.queryByAccount(mE164);
                        if (loginInfo != null) {
                            loginInfo.setAlias(mNewAlias);
                            loginInfoDao.updateData(loginInfo);
                        }
                    } 
                }).start();
                
                finish();
                return;
            }
            else {
                isUpdateAliasFiled = true;
                // After a failure the gatekeeper is unregistered and the stored alias is reset to
                // mAlias; the back button or an unchanged confirm registers it again.
                GKStateMannager.instance().unRegisterGK();
                new ClientAccountInformationH323().putAlias(mAlias);
                pupAlertDialog(getString(R.string.hint_tip), getString(R.string.update_failed), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mAliasEditText.selectAll();
                        dismissAllDialogFragment();
                    }
                });
                return;
            }
        }
    }
    
    @Override
    public void onBackPressed() {
        // Back works like confirm: an unchanged alias closes the screen, a changed one starts the
        // update, and empty input keeps the screen open.
        modifyAlias();
    }
    
    @Override
    protected void onDestroy() {
        isUpdateAlias = false;
        // Cancelling the timer stops it from calling updateSuccessed after the activity is
        // destroyed.
        if (mTimer != null) {
            mTimer.cancel();
        }
        mTimer = null;
        super.onDestroy();
    }
}
