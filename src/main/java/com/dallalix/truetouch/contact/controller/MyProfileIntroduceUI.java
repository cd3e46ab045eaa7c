/*
 * Edits the user's self-introduction and sends it to the server. A counter shows how many of
 * TEXT_COUNT characters are left, and a clear row empties the text after a confirm dialog. Save
 * rejects unchanged text, emoji and a missing network, in that order. Otherwise it shows a
 * cancellable waiting dialog, starts a timeout timer, sets the pending flag and sends the request.
 * The cancel listener, the timeout task and updateAccountInfoSuccess share that flag and timer,
 * and only the first of them to run ends the update.
 */
package com.dallalix.truetouch.contact.controller;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentTransaction;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dallalix.kdv.mt.mtapi.manager.RmtContactLibCtrl;
import com.dallalix.truelink.R;
import com.dallalix.truetouch.account.constant.UpdateAccountInfoType;
import com.dallalix.truetouch.app.AppGlobal;
import com.dallalix.truetouch.app.TTActivity;
import com.dallalix.truetouch.content.ClientAccountInformation;
import com.pc.app.dialog.modle.PcEmDialogType;
import com.pc.app.view.ioc.IocView;
import com.pc.utils.StringUtils;
import com.pc.utils.ValidateUtils;
import com.pc.utils.dialog.PcDialogFragmentUtilV4;
import com.pc.utils.ime.ImeUtil;
import com.pc.utils.network.NetWorkUtils;
import com.pc.utils.toast.PcToastUtil;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 个人中心,【编辑】弹出页面
 * 
 *
 */
public class MyProfileIntroduceUI extends TTActivity implements View.OnClickListener {

    @IocView(id = R.id.countText)
    private TextView mCountText;
    
    @IocView(id = R.id.introduceMyselfEdit)
    private EditText mInputEText;
    
    @IocView(id = R.id.clearLayout)
    private View mClearLayout;
    
    /**
     * The stored introduction read on start; it is the baseline for detecting changes.
     */
    private String mIntroduction; //个人签名
    /**
     * The trimmed text sent to the server. It is stored locally only after success.
     */
    private String mCurrMoidfyIntroduction; //用户修改后的个人签名

    @Override
    protected void onCreate(Bundle arg0) {
        super.onCreate(arg0);
        setContentView(R.layout.activity_introduce_myself);
        onViewCreated();
    }
    
    @Override
    protected void onViewCreated() {
        super.onViewCreated();
        TextView titleName = (TextView) super.findViewById(com.dallalix.truelink.R.id.titleName);
        titleName.setText(R.string.profile_introduce_self);
    }

    @Override
    public void findViews() {
    }

    @Override
    public void initComponentValue() {
        // Text longer than TEXT_COUNT is cut; for example, an 80-character introduction shows its
        // first 70, and the counter then reads 0. With no stored text, only the clear row is
        // hidden and the counter is left unchanged.
        ClientAccountInformation clientinfo = new ClientAccountInformation();
        mIntroduction = clientinfo.getBrief();
        
        if (!StringUtils.isNull(mIntroduction)) {
            if (mIntroduction.length() > TEXT_COUNT) {
                mInputEText.setText(mIntroduction.subSequence(0, TEXT_COUNT));
            } else {
                mInputEText.setText(mIntroduction);
            }
            mInputEText.setSelection(mInputEText.getText().length());
            updateCounText();
        } else {
            //隐藏清除按钮
            mClearLayout.setVisibility(View.GONE);
        }
       
    }
    
    /**
     * Remaining count is TEXT_COUNT minus the current length. For example, 65 characters shows 5.
     * A negative result is shown as 0. The clear row is hidden only when the text is empty.
     */
    private void updateCounText() {
        if (mInputEText == null || mCountText == null)
            return;
        int currCount = mInputEText.getText().toString().length();
        //显示清除按钮
        if (currCount == 0) {
            mClearLayout.setVisibility(View.GONE);
        } else {
            mClearLayout.setVisibility(View.VISIBLE);
        }
        int showCount = TEXT_COUNT - currCount;
        if (showCount < 0) {
            mCountText.setText(getResources().getString(R.string.introduce_text_count, String.valueOf("0")));
        } else {
            mCountText.setText(getResources().getString(R.string.introduce_text_count, String.valueOf(showCount)));
        }
    }
    
    /**
     * 控制字符数
     */
    private final int TEXT_COUNT = 70;

    @Override
    public void registerListeners() {
        super.registerListeners();
        mClearLayout.setOnClickListener(this);
        super.findViewById(R.id.titleBtnRightImage).setOnClickListener(this);
        // Every edit refreshes the counter and the clear row through updateCounText.
        mInputEText.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateCounText();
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
    public void onClick(View v) {
        if (v == null)
            return;

        switch (v.getId()) {
        
            case R.id.titleBtnLeftImage: { //返回
                finish(true);
            }
                break;
            case R.id.clearLayout: {  //清除内容
                // Text that is empty or only spaces opens no dialog.
                if (mInputEText.getText() == null || StringUtils.isNull(mInputEText.getText().toString().trim())) {
                    return;
                }
                showClearDialog();
            }
                break;
            case R.id.titleBtnRightImage: { //保存
                // The soft keyboard is hidden before saving, so it does not stay over the waiting
                // dialog or the alert.
                ImeUtil.hideImeThen(this);
                modifyIntroduce();
            }
                break;
            default:
                break;    
        }
    }
    
    /**清除弹窗
     */
    private void showClearDialog() {
        // Any open dialog is closed first, so only the clear dialog is showing.
        dismissAllDialogFragment();
        
        // Button types pair by position with the listeners below: the first (normal) confirms the
        // clear, and the second cancels.
        PcEmDialogType[] btrType = { PcEmDialogType.normal, PcEmDialogType.cancel };
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        DialogFragment dialogFragment = PcDialogFragmentUtilV4.bottomPopupDialog(
                ft,
                "clearDialog",
                new View.OnClickListener[] { new View.OnClickListener() {
                    
                    @Override
                    public void onClick(View v) {
                        dismissCurrDialogFragment();
                        // Emptying the text fires the watcher, which hides the clear row and
                        // resets the counter to 70.
                        mInputEText.setText("");
                    }
                }, new View.OnClickListener() {
                    
                    @Override
                    public void onClick(View v) {
                        dismissCurrDialogFragment();
                    }
                } }, null, R.array.ok_and_cancel, btrType, getString(R.string.text_clear_text));
        // The dialog is registered under the same tag passed to the builder.
        setDialogFragment(dialogFragment, "clearDialog", true);
    }

    /**
     * True only while a sent request awaits its result. It guards updateAccountInfoSuccess against
     * running twice or after a cancel.
     */
    private boolean isBeingUpdate;
    private Timer mTimer;
    
    /**
     * Nulling the field also makes a timeout runnable that is already queued return without
     * acting.
     */
    private void cancelTimer() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }
    
    /**
     * An unchanged text (after trim) closes the screen and removes the pending-modify key for the
     * introduction without sending anything.
     */
    private void modifyIntroduce() {
        ClientAccountInformation clientinfo = new ClientAccountInformation();
        mCurrMoidfyIntroduction = (mInputEText.getText() != null) ? mInputEText.getText().toString().trim() : "";
        if (StringUtils.equals(mIntroduction, mCurrMoidfyIntroduction)) {
            finish(true);
            clientinfo.removePreModifyKey(UpdateAccountInfoType.INTRODUCTION);
            return;
        }

        // Emoji are rejected locally with a toast, before any network check or request.
        if (ValidateUtils.containsEmoji(mCurrMoidfyIntroduction)) {
            PcToastUtil.Instance().showCustomShortToast(R.string.emoji_error);
            return;
        }

        // 无网络
        String myE164 = clientinfo.getE164();
        String myXmpppwd = clientinfo.getXmpppwd();

        if (!NetWorkUtils.isAvailable(this)) {
            PcToastUtil.Instance().showCustomShortToast(R.string.network_fail);
            return;
        }

        pupWaitingDialog("", true, new DialogInterface.OnCancelListener(){
             @Override
            public void onCancel(DialogInterface dialog) {
                cancelTimer();
                isBeingUpdate = false;
                dismissAllDialogFragment();
            }});
        mTimer = new Timer();
        // Hands its work to the UI thread and reports a timeout failure only while the update is
        // still pending.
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
                        MyProfileIntroduceUI.this.updateAccountInfoSuccess(false, getString(R.string.modify_selfintroduction_overtime));
                    }
                });
            }
        }, AppGlobal.computDelayShortTime());
        // The flag is set just before the request, after the timer and dialog exist, so any of the
        // three ways to end the update finds consistent state.
        isBeingUpdate = true;
        RmtContactLibCtrl.updateAccountInfoReqForBrief(myE164, myXmpppwd, mCurrMoidfyIntroduction, 0);
    }

    /**
     * Runs once per pending update. Success stores the new introduction and closes the screen.
     * Failure shows an alert with the given message or, if that is empty, the generic failure
     * string, and keeps the screen open for a retry.
     */
    public void updateAccountInfoSuccess(boolean isSuccess, String filedMsg) {
        if (!isBeingUpdate)
            return;
        isBeingUpdate = false;
        cancelTimer();
        dismissAllDialogFragment();
        if (isSuccess) {
            ClientAccountInformation clientinfo = new ClientAccountInformation();
            clientinfo.putBrief(mCurrMoidfyIntroduction);
            finish();
        } else {
            filedMsg = TextUtils.isEmpty(filedMsg) ? getString(R.string.modify_selfintroduction_fail) : filedMsg;
            pupAlertDialog(getString(R.string.hint_tip), filedMsg);
        }
    }
}
