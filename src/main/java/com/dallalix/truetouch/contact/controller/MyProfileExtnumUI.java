/*
 * Edits the user's own extension number and sends the change to the server. On start the stored
 * value is loaded into the edit box. Save compares the trimmed text with that value. If it
 * differs, save shows a cancellable waiting dialog, starts a timeout timer, marks the update as
 * pending and sends the request. The pending flag, the timer and the dialog are shared by the
 * cancel listener, the timeout task and updateAccountInfoSuccess. Whichever of these runs first
 * ends the update, and the other two then do nothing.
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
public class MyProfileExtnumUI extends TTActivity implements View.OnClickListener {

    @IocView(id = R.id.cleanImg)
    private ImageView mCleanImg;
    
    @IocView(id = R.id.exnumEditText)
    private EditText mExtEditText;
    
    
    /**
     * The stored value read when the screen starts. It is kept untrimmed and is the baseline that
     * save compares against.
     */
    private String mExtNum; //本人分机号
    /**
     * The trimmed text last sent to the server. It is written back to the account info only when
     * the server reports success.
     */
    private String mCurrMoidfyExtNum; //用户修改的分机号

    @Override
    protected void onCreate(Bundle arg0) {
        super.onCreate(arg0);
        setContentView(R.layout.activity_profile_extnum);
        onViewCreated();
    }
    
    @Override
    protected void onViewCreated() {
        super.onViewCreated();
        TextView titleName = (TextView) super.findViewById(com.dallalix.truelink.R.id.titleName);
        titleName.setText(R.string.profile_ext);
    }
    
    @Override
    protected void initActionBar() {
    }
    

    @Override
    public void findViews() {
    }

    @Override
    public void initComponentValue() {
        
        // Values longer than EXT_MAXNUM are cut before being shown; for example, a 25-character
        // value shows its first 20 characters. The cursor goes to the end, and the clean icon
        // appears only when there is text.
        ClientAccountInformation clientinfo = new ClientAccountInformation();
        mExtNum = clientinfo.getExtNum();
        if (!StringUtils.isNull(mExtNum)) {
            if (mExtNum.length() > EXT_MAXNUM) {
                mExtEditText.setText(mExtNum.substring(0, EXT_MAXNUM));
            } else {
                mExtEditText.setText(mExtNum);
            }
            mExtEditText.setSelection(mExtEditText.getText().length());
            mCleanImg.setVisibility(View.VISIBLE);
        } else {
            mExtEditText.setText("");
            mCleanImg.setVisibility(View.GONE);
        }
    }
    
    /**
     * 控制分机号字符数
     */
    private final int EXT_MAXNUM = 20;

    @Override
    public void registerListeners() {
        super.registerListeners();
        mCleanImg.setOnClickListener(this);
        super.findViewById(R.id.titleBtnRightImage).setOnClickListener(this);
        // Keeps the clean icon in step with the text. It is hidden when the box is empty and shown
        // otherwise, and it is only changed when its visibility actually differs.
        mExtEditText.addTextChangedListener(new TextWatcher() {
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
    public void onClick(View v) {
        if (v == null)
            return;

        switch (v.getId()) {
            case R.id.titleBtnLeftImage: { // 返回
                finish(true);
            }
                break;
            case R.id.cleanImg: { // 清除内容
                // Setting empty text fires the watcher, which hides the clean icon, so no separate
                // visibility change is needed here.
                mExtEditText.setText("");
            }
                break;
            case R.id.titleBtnRightImage: { // 保存
                modifyExtnum();
            }
                break;
            default:
                break;
        }
    }

    /**
     * True only between sending the request and its first ending, whether that is success,
     * failure, timeout or cancel. updateAccountInfoSuccess ignores any call made while this is
     * false.
     */
    private boolean isBeingUpdate;
    private Timer mTimer;
    
    /**
     * Returns false when nothing changed (after closing the screen) or when there is no network.
     * It returns true once a request has been sent, and the result then arrives later through
     * updateAccountInfoSuccess.
     */
    private boolean modifyExtnum() {
        boolean need = true;
        ClientAccountInformation clientinfo = new ClientAccountInformation();
        // A null text becomes an empty string and the text is trimmed, so " 801 " is compared and
        // sent as "801".
        mCurrMoidfyExtNum = (mExtEditText.getText() == null) ? "" : mExtEditText.getText().toString().trim();
        // An unchanged value sends no request: the screen closes and the pending-modify key for
        // the extension is removed.
        if (StringUtils.equals(mExtNum, mCurrMoidfyExtNum)) {
            need = false;
            finish(true);
            clientinfo.removePreModifyKey(UpdateAccountInfoType.EXTNUM);
            return need;
        }

        // 无网络
        String myE164 = clientinfo.getE164();
        String myXmpppwd = clientinfo.getXmpppwd();

        if (!NetWorkUtils.isAvailable(this)) {
            PcToastUtil.Instance().showCustomShortToast(R.string.network_fail);
            return false;
        }

        // Cancelling the waiting dialog stops the timer and clears the pending flag, so a server
        // reply that arrives later is ignored.
        pupWaitingDialog("", true, new DialogInterface.OnCancelListener(){
            @Override
            public void onCancel(DialogInterface dialog) {
                cancelTimer();
                isBeingUpdate = false;
                dismissAllDialogFragment();
            }});
        mTimer = new Timer();
        // The timeout runs on the UI thread. It reports failure with the timeout message unless
        // the update has already finished or been cancelled.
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
        // The flag is set before the request goes out, so a reply that comes back quickly is not
        // dropped by the pending check.
        isBeingUpdate = true;
        RmtContactLibCtrl.updateAccountInfoReqForExNum(myE164, myXmpppwd, mCurrMoidfyExtNum, 0);
        return need;
    }
    
    /**
     * Setting the field to null also stops a timeout runnable that is already queued on the UI
     * thread, because that runnable returns when the field is null.
     */
    private void cancelTimer() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }
    
    /**
     * Ends a pending update exactly once. On success it stores the new value and closes the
     * screen. On failure it shows an alert and leaves the screen open so the user can retry.
     */
    public void updateAccountInfoSuccess(boolean isSuccess, String filedMsg) {
        if (!isBeingUpdate)
            return;
        isBeingUpdate = false;
        cancelTimer();
        dismissAllDialogFragment();
        if (isSuccess) {
            ClientAccountInformation clientinfo = new ClientAccountInformation();
            clientinfo.putExtNum(mCurrMoidfyExtNum);
            finish();
        } else {
            // An empty message falls back to the generic failure string.
            filedMsg = TextUtils.isEmpty(filedMsg) ? getString(R.string.modify_selfintroduction_fail) : filedMsg;
            pupAlertDialog(getString(R.string.hint_tip), filedMsg);
        }
    }
}
