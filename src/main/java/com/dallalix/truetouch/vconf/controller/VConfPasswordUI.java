/*
 * Asks for a conference password and sends it to the conference library for checking. Confirm
 * sends the text, shows a waiting dialog and starts a timeout timer. Either an outside reply or
 * the timer then reaches verifyPasswordResponse, which finishes the screen on success or shows the
 * error row on failure. Cancel hangs up, releases video capture and closes the video and audio
 * conference screens before this one. The paths share isVerifying, mTimer and
 * VConferenceManager.mIsPopPwd.
 */
package com.dallalix.truetouch.vconf.controller;

import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dallalix.kdv.mt.mtapi.manager.ConfLibCtrl;
import com.dallalix.truelink.R;
import com.dallalix.truetouch.app.AppGlobal;
import com.dallalix.truetouch.app.TTActivity;
import com.dallalix.truetouch.vconf.constant.EmMtCallDisReason;
import com.dallalix.truetouch.vconf.manager.VConferenceManager;
import com.dallalix.truetouch.vconf.manager.VideoCapServiceManager;
import com.pc.app.view.ioc.IocView;
import com.pc.utils.StringUtils;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 会议密码输入UI
 */
public class VConfPasswordUI extends TTActivity implements View.OnClickListener {

    @IocView(id = R.id.password_edit)
    private EditText mPasswordEditText;
    @IocView(id = R.id.cleanImg)
    private ImageView mCleanImg;
    @IocView(id = R.id.password_err_layout)
    private LinearLayout mPasswordErrLayout;


    private String mPassword;
    /**
     * Timeout timer for the current check. cancelTimer sets it to null, which lets a late
     * TimerTask run see that it was cancelled.
     */
    private Timer mTimer;
    /**
     * True from sending a password until a failure is shown. A success reply that arrives while
     * this is false is ignored.
     */
    private boolean isVerifying;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vconf_input_password);
        onViewCreated();
    }

    @Override
    protected void onViewCreated() {
        super.onViewCreated();
        TextView titleName = (TextView) findViewById(R.id.titleName);
        titleName.setText(R.string.please_enter_password);
    }

    @Override
    public void findViews() {
    }

    @Override
    public void initComponentValue() {
        // Confirm starts disabled when the field is empty; the TextWatcher below then keeps it in
        // step with the text.
        if (StringUtils.isNull(mPasswordEditText.getText().toString())) {
            findViewById(R.id.titleBtnRightImage).setEnabled(false);
        }
    }

    @Override
    public void registerListeners() {
        super.registerListeners();
        mCleanImg.setOnClickListener(this);
        findViewById(R.id.titleBtnRightImage).setOnClickListener(this);
        findViewById(R.id.titleBtnLeftImage).setOnClickListener(this);
        mPasswordEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Empty text disables confirm and hides the clear icon; any text enables confirm
                // and shows the icon.
                if (TextUtils.isEmpty(s)) {
                    findViewById(R.id.titleBtnRightImage).setEnabled(false);
                    if (mCleanImg.getVisibility() != View.GONE)
                        mCleanImg.setVisibility(View.GONE);
                } else {
                    findViewById(R.id.titleBtnRightImage).setEnabled(true);
                    if (mCleanImg.getVisibility() != View.VISIBLE)
                        mCleanImg.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Finishes on resume whenever VConferenceManager.isCSVConf() is false.
        if (!VConferenceManager.isCSVConf()) {
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        if (v != null) {
            switch (v.getId()) {
                case R.id.titleBtnLeftImage: //取消
                    cancel();
                    break;
                case R.id.titleBtnRightImage: //确认
                    verifyPassword();
                    break;
                case R.id.cleanImg: //清空
                    // Clearing the text also fires the watcher, which disables confirm and hides
                    // this icon.
                    mPasswordEditText.setText("");
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 主动取消密码校验
     */
    private void cancel() {
        // Stops the timeout first so it cannot report a failure, then clears the password-pop
        // flag, hangs up with a normal reason and releases video capture before unbinding its
        // service.
        cancelTimer();
        VConferenceManager.mIsPopPwd = false;
        ConfLibCtrl.confHangupConfCmd(EmMtCallDisReason.emDisconnect_Normal);
        if (VideoCapServiceManager.getVideoCapServiceConnect() != null) {
            VideoCapServiceManager.getVideoCapServiceConnect().destroyVideoCapture();
        }
        VideoCapServiceManager.unBindService();
        AbsVConfActivity videoActivity = (AbsVConfActivity) AppGlobal.getActivity(VConfVideoUI.class);
        if (videoActivity != null) {
            videoActivity.finish();
        }
        AbsVConfActivity audioActivity = (AbsVConfActivity) AppGlobal.getActivity(VConfAudioUI.class);
        if (audioActivity != null) {
            audioActivity.finish();
        }
        (new Handler()).postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, 50);
    }

    /**
     * 校验密码是否正确
     */
    private void verifyPassword() {
        // The password is sent before the timer starts. Any earlier timer is cancelled, so only
        // one timeout is pending at a time.
        mPassword = mPasswordEditText.getText().toString();
        ConfLibCtrl.confVerifyConfPwdCmd(mPassword);
        isVerifying = true;
        pupWaitingDialog("");
        cancelTimer();
        mTimer = new Timer();
        mTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Exits when cancelTimer has already cleared the field.
                if (mTimer == null) return;
                verifyPasswordResponse(false);
            }
        }, AppGlobal.computDelayShortTime());
    }

    //关闭Timer
    private void cancelTimer() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }

    /**
     * 校验响应
     *
     * @param isSuccess 校验是否成功
     */
    public void verifyPasswordResponse(final boolean isSuccess) {
        // Drops a success when no check is pending. Failures, including the timer's, always go
        // through.
        if (!isVerifying && isSuccess) {
            return;
        }
        // A success clears the flag and a failure sets it.
        VConferenceManager.mIsPopPwd = !isSuccess;
        cancelTimer();
        // Timer failures arrive on the timer thread, so the UI work is posted to the main thread.
        // isVerifying is reset only on failure, inside this posted block.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dismissAllDialogFragment();
                if (isSuccess) {
                    finish();
                } else {
                    mPasswordErrLayout.setVisibility(View.VISIBLE);
                    isVerifying = false;
                }
            }
        });
    }
}
