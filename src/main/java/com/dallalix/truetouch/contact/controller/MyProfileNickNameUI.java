/*
 * Lets the user change their nickname: the box is prefilled from ClientAccountInformation and a
 * TextWatcher enables the title-bar save button only for a changed, non-blank value. Saving an
 * unchanged value just closes the screen. Otherwise, when the network is up, it shows a cancelable
 * waiting dialog, arms a timeout Timer, sets isBeingUpdate and sends the request through
 * RmtContactLibCtrl. updateNickNameSuccess ends the attempt, whether called by the timeout or by
 * any outside caller. Its isBeingUpdate guard lets only the first such call act, and later calls
 * return without doing anything.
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
import com.pc.utils.ime.ImeUtil;
import com.pc.utils.network.NetWorkUtils;
import com.pc.utils.toast.PcToastUtil;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 功能：修改昵称
 */
public class MyProfileNickNameUI extends TTActivity implements View.OnClickListener {
	
	@IocView(id=R.id.cleanImg)
	private ImageView mCleanImg;
	@IocView(id=R.id.nicknameEditText)
	private EditText mNickNameEditText;
	
	/**
	 * True only while a request is outstanding. It is set just before sending and cleared by
	 * dialog cancel or by updateNickNameSuccess, so a reply arriving after a timeout or a cancel
	 * is ignored.
	 */
	private boolean isBeingUpdate;
	
	private Timer mTimer;
	private String mCurrMoidfyNickName;
	
	private String mNickName;
	
	/**
	 * Limits only the prefilled text. For example, a stored 25-character nickname shows its first
	 * 21 characters.
	 */
	private final int NICKNAME_MAXNUM = 21;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_profile_nickname);
		onViewCreated();
	}

	@Override
	protected void onViewCreated() {
		super.onViewCreated();
		((TextView) findViewById(R.id.titleName)).setText(R.string.profile_nickname);
	}

	@Override
	public void findViews() {
		
	}

	@Override
	public void initComponentValue() {
		// The save button starts disabled and is enabled only by the TextWatcher after the user
		// edits the text.
		findViewById(R.id.titleBtnRightImage).setEnabled(false);
		
		ClientAccountInformation clientAccountInfo = new ClientAccountInformation();
		mNickName = clientAccountInfo.getNick();
		if (!StringUtils.isNull(mNickName)) {
			if (mNickName.length() > NICKNAME_MAXNUM) {
			    mNickNameEditText.setText(mNickName.substring(0, NICKNAME_MAXNUM));
			} else {
			    mNickNameEditText.setText(mNickName);
			}
			// Puts the cursor after the last character so typing appends.
			mNickNameEditText.setSelection(mNickNameEditText.getText().length());
			mCleanImg.setVisibility(View.VISIBLE);
		} else {
			mNickNameEditText.setText("");
			mCleanImg.setVisibility(View.GONE);
		}
		
	}

	@Override
	public void registerListeners() {
		super.registerListeners();
		
		mCleanImg.setOnClickListener(this);
		findViewById(R.id.titleBtnRightImage).setOnClickListener(this);
		mNickNameEditText.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				if (TextUtils.isEmpty(s)) {
					if (mCleanImg.getVisibility() != View.GONE) {
						mCleanImg.setVisibility(View.GONE);
					}

					findViewById(R.id.titleBtnRightImage).setEnabled(false);
				} else {
					if (mCleanImg.getVisibility() != View.VISIBLE) {
						mCleanImg.setVisibility(View.VISIBLE);
					}

					// Compares trimmed text with the full stored nickname. For stored "Tom",
					// typing "Tom " trims to "Tom" and keeps save disabled. A truncated prefill
					// never equals a longer stored nickname.
					if (!TextUtils.isEmpty(s.toString().trim()) && !StringUtils.isEquals(s.toString().trim(), mNickName)) {
						findViewById(R.id.titleBtnRightImage).setEnabled(true);
					} else {
						findViewById(R.id.titleBtnRightImage).setEnabled(false);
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
		if (v != null) {
            switch (v.getId()) {
            case R.id.cleanImg:
                mNickNameEditText.setText("");
                break;
            case R.id.titleBtnLeftImage:
            	finish(true);
                break;
            case R.id.titleBtnRightImage:
                // Hides the keyboard before the waiting dialog or toast appears.
                ImeUtil.hideIme(this);
                modifyNickName();
                break;
            default:
                break;
            }
        }
	}
	
    private void cancelTimer() {
    	// Nulling the field matters because the timeout runnable checks mTimer != null. A runnable
    	// already posted to the UI thread therefore does nothing once the timer is cancelled.
    	if (mTimer != null) {
    		mTimer.cancel();
    		mTimer = null;
    	}
    }
	
    //修改昵称的业务逻辑
	private void modifyNickName() {
		ClientAccountInformation clientinfo = new ClientAccountInformation();
		// A null Editable is treated as an empty string.
		mCurrMoidfyNickName = mNickNameEditText.getText() == null ? "" : mNickNameEditText.getText().toString().trim();
		
		if (StringUtils.equals(mNickName, mCurrMoidfyNickName)) {
		    finish();
		    // An unchanged name sends no request; it only clears the NAME pre-modify key.
		    clientinfo.removePreModifyKey(UpdateAccountInfoType.NAME);
		} else {
			// Tabs and line breaks are stripped only after the comparison, so "A\tB" is sent as
			// "AB".
			mCurrMoidfyNickName = mCurrMoidfyNickName.replaceAll("[\\t\\n\\r]", "");
			String myE164 = clientinfo.getE164();
			String myXmpppwd = clientinfo.getXmpppwd();

			if (!NetWorkUtils.isAvailable(this)) {
	            PcToastUtil.Instance().showCustomShortToast(R.string.network_fail);
	        } else {
	        	pupWaitingDialog("", true, new DialogInterface.OnCancelListener() {
						
						@Override
						public void onCancel(DialogInterface dialog) {
							cancelTimer();
							isBeingUpdate = false;
							dismissAllDialogFragment();
						}
			     });
	            
	     		mTimer = new Timer();
	     		// TimerTask runs on the Timer's own thread, so the work is posted to the UI
	     		// thread. It reports failure with the overtime message only if the request is
	     		// still pending.
	     		mTimer.schedule(new TimerTask() {
	     			@Override
	     			public void run() {
	     				runOnUiThread(new Runnable() {
	     					@Override
	     					public void run() {
	     						if (mTimer != null && isBeingUpdate) {
	     							updateNickNameSuccess(false, getString(R.string.modify_selfintroduction_overtime));
	     						}
	     					}
	     				});
	     			}
	     		}, AppGlobal.computDelayShortTime());
	     		
	     		// Set before sending, so a reply that arrives immediately still passes the guard
	     		// in updateNickNameSuccess.
	     		isBeingUpdate = true;
	     		RmtContactLibCtrl.updateAccountInfoReqForNick(myE164, myXmpppwd, mCurrMoidfyNickName, 0);
	        }

		}
	}
	
    //昵称修改后的反馈
    public void updateNickNameSuccess(boolean isSuccess, String filedMsg) {
    	if (isBeingUpdate) {
			isBeingUpdate = false;
			
			// Stops the timeout first, so a later timer callback cannot report a second result.
			cancelTimer();
			
			dismissAllDialogFragment();
			if (isSuccess) {
				// The new nickname is stored locally only on success, which keeps the saved value
				// unchanged on failure.
				new ClientAccountInformation().putNick(mCurrMoidfyNickName);
				finish();
			} else {
				// An empty failure message falls back to the generic failure string.
				if (TextUtils.isEmpty(filedMsg)) {
					filedMsg = getString(R.string.modify_selfintroduction_fail);
				}
				pupAlertDialog(getString(R.string.hint_tip), filedMsg);
			}
    	}
    }
    
}
