/*
 * Edits the user's mobile number and sends it to the server. On start the stored number is shown,
 * cut to PHONE_MAXNUM characters. Save skips the request when the text is unchanged. Otherwise it
 * shows a cancellable waiting dialog, starts a timeout, sets the pending flag and sends the
 * request. The result arrives through updateAccountInfoSuccess. isE164Number can be set before a
 * failure is reported, so that failure shows the duplicate-number message.
 */
package com.dallalix.truetouch.contact.controller;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.dallalix.kdv.mt.mtapi.manager.RmtContactLibCtrl;
import com.dallalix.truelink.R;
import com.dallalix.truetouch.account.constant.UpdateAccountInfoType;
import com.dallalix.truetouch.app.AppGlobal;
import com.dallalix.truetouch.app.TTActivity;
import com.dallalix.truetouch.content.ClientAccountInformation;
import com.pc.app.view.ioc.IocView;
import com.pc.utils.StringUtils;
import com.pc.utils.network.NetWorkUtils;
import com.pc.utils.toast.PcToastUtil;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 个人中心,【编辑】弹出页面
 * 
 *
 */
public class MyProfileMoblePhoneUI extends TTActivity implements View.OnClickListener {

    @IocView(id = R.id.cleanImg)
    private ImageView mCleanImg;
    
    @IocView(id = R.id.mphoneEditText)
    private EditText mPhoneEditText;
    
    
    /**
     * The stored number read on start; it is the baseline that save compares against.
     */
    private String mPhoneNum; //本人手机号
    /**
     * The exact text sent to the server. It is not trimmed, so surrounding spaces count as a
     * change.
     */
    private String mCurrMoidfyPhoneNum; //用户修改的手机号

    @Override
    protected void onCreate(Bundle arg0) {
        super.onCreate(arg0);
        setContentView(R.layout.activity_profile_mphone);
        onViewCreated();
    }
    
    @Override
    protected void onViewCreated() {
        super.onViewCreated();
        TextView titleName = (TextView) super.findViewById(R.id.titleName);
        titleName.setText(R.string.profile_mobile_phone);
    }

    @Override
    public void findViews() {
    }

    @Override
    public void initComponentValue() {
        ClientAccountInformation clientinfo = new ClientAccountInformation();
        mPhoneNum = clientinfo.getMobileNum();
        mPhoneEditText.setText(mPhoneNum);
        if (!StringUtils.isNull(mPhoneNum)) {
            // By this point the box already holds the stored number, so its length is that
            // number's length. An 18-digit number, for example, shows its first 15 digits.
            if (mPhoneEditText.length() > PHONE_MAXNUM) {
                mPhoneEditText.setText(mPhoneNum.substring(0, PHONE_MAXNUM));
            } else {
                mPhoneEditText.setText(mPhoneNum);
            }
            mPhoneEditText.setSelection(mPhoneEditText.getText().length());
            mCleanImg.setVisibility(View.VISIBLE);
        } else {
            mPhoneEditText.setText("");
            mCleanImg.setVisibility(View.GONE);
        }
    }
    
    /**
     * 控制手机号字符数
     */
    private final int PHONE_MAXNUM = 15;

    @Override
    public void registerListeners() {
        super.registerListeners();
        // The watcher below shows the clean icon only while there is text. Clicking it empties the
        // box, which hides the icon again.
        mCleanImg.setOnClickListener(this);
        super.findViewById(R.id.titleBtnRightImage).setOnClickListener(this);
        mPhoneEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (TextUtils.isEmpty(s)) {
                    // 隐藏清除按钮
                    if (mCleanImg.getVisibility() != View.GONE) {
                        mCleanImg.setVisibility(View.GONE);
                    }
                } else {
                    if (mCleanImg.getVisibility() != View.VISIBLE){
                        mCleanImg.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    public void onClick(View view) {
        if (view == null)
            return;

        switch (view.getId()) {
            case R.id.titleBtnLeftImage: { // 返回
                finish(true);
            }
                break;
            case R.id.cleanImg: { // 清除内容
                mPhoneEditText.setText("");
            }
                break;
            case R.id.titleBtnRightImage: { // 保存
                moidyMoblePhone();
            }
                break;
            default:
                break;
        }
    }

    private boolean isBeingUpdate;
    /**
     * Set through isE164Number(boolean) before a failure is reported. It selects the
     * duplicate-number message for that one failure.
     */
    private boolean isE164Number; // 手机号码占用
    private Timer mTimer;
    
    private void cancelTimer() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }
    
    /**
     * Returns true both when nothing changed (the screen is closed) and when a request was sent.
     * It returns false only when there is no network.
     */
    private boolean moidyMoblePhone() {
        boolean need = true;
        ClientAccountInformation clientinfo = new ClientAccountInformation();
        mCurrMoidfyPhoneNum = mPhoneEditText.getText() == null ? "" : mPhoneEditText.getText().toString();
        // An unchanged number removes the pending-modify key for the phone and sends no request.
        if (StringUtils.equals(mPhoneNum, mCurrMoidfyPhoneNum)) {
            finish(true);
            clientinfo.removePreModifyKey(UpdateAccountInfoType.PHONE);
            return need;
        }


        // 无网络
        String myE164 = clientinfo.getE164();
        String myXmpppwd = clientinfo.getXmpppwd();

        if (!NetWorkUtils.isAvailable(this)) {
            PcToastUtil.Instance().showCustomShortToast(R.string.network_fail);
            return false;
        }

        // Cancelling the waiting dialog stops the timer and clears the pending flag, so a reply
        // that arrives later is ignored.
        pupWaitingDialog("", true, new DialogInterface.OnCancelListener(){
            @Override
            public void onCancel(DialogInterface dialog) {
                cancelTimer();
                isBeingUpdate = false;
                dismissAllDialogFragment();
            }});
        mTimer = new Timer();
        // Hands its work to the UI thread and reports a timeout only while the update is still
        // pending.
        mTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (mTimer == null)
                            return;
                        if (!isBeingUpdate)
                            return;
                        // 超时处理
                        updateAccountInfoSuccess(false, getString(R.string.modify_selfintroduction_overtime));
                    }
                });
            }
        }, AppGlobal.computDelayShortTime());
        // The pending flag is set just before the request, so the result callback accepts the
        // reply that follows.
        isBeingUpdate = true;
        RmtContactLibCtrl.updateAccountInfoReqForMobilenum(myE164, myXmpppwd, mCurrMoidfyPhoneNum, 0);
        return need;
    }
    
    /**
     * Acts only while an update is pending, then clears the flag, timer and dialogs. Success
     * stores the new number and closes the screen. Failure shows an alert and keeps the screen
     * open.
     */
    public void updateAccountInfoSuccess(boolean isSuccess, String filedMsg) {
        if (!isBeingUpdate)
            return;
        isBeingUpdate = false;
        cancelTimer();
        dismissAllDialogFragment();
        if (isSuccess) {
            ClientAccountInformation clientinfo = new ClientAccountInformation();
            clientinfo.putMobileNum(mCurrMoidfyPhoneNum);
            finish();
        } else {
            // The flag is reset as it is read, so only the next failure shows the duplicate
            // message. Other failures use the given message or, when that is empty, the generic
            // mobile-number failure string.
            if(isE164Number) {
                isE164Number = false;
                filedMsg = getString(R.string.mobile_e164_duplicate);
            } else {
                filedMsg = TextUtils.isEmpty(filedMsg) ? getString(R.string.modify_mobile_phone_fail) : filedMsg;
            }
            pupAlertDialog(getString(R.string.hint_tip), filedMsg);
        }
    }

    /**
     * 修改手机号是否 存在
     *
     * @param isE164Number
     */
    public void isE164Number(boolean isE164Number) {
        // Only stores the flag. It takes effect when updateAccountInfoSuccess next reports a
        // failure.
        this.isE164Number = isE164Number;
    }
}
