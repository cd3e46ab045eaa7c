/*
 * Screen for asking a password reset by email. The right title image stays disabled until the
 * address field holds text. When tapped, it checks the network and the email format, locks the
 * input, shows a sending notice, starts a timeout timer, and on a worker thread resolves the
 * current login server address by DNS. A failed lookup, the timer firing, or sendEmailFail all
 * restore the input, while sendEmailSuccess swaps in the sent-confirmation layout and sets
 * mFinishFlag so the next tap closes the screen. The two outcome methods act only when sendEmail
 * has set mIsSending, and each of them clears the flag, so one sendEmail call lets one outcome
 * through.
 */
package com.dallalix.truetouch.settings;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dallalix.truelink.R;
import com.dallalix.truetouch.app.AppGlobal;
import com.dallalix.truetouch.app.TTActivity;
import com.dallalix.truetouch.path.addr.LoginSettingsFile;
import com.pc.app.view.ioc.IocView;
import com.pc.utils.StringUtils;
import com.pc.utils.ValidateUtils;
import com.pc.utils.ime.ImeUtil;
import com.pc.utils.network.DNSParseUtil;
import com.pc.utils.network.NetWorkUtils;

import java.util.Timer;
import java.util.TimerTask;

public class SettingsResetPasswordUI extends TTActivity 
implements View.OnClickListener{
	
	@IocView(id=R.id.inputEmailText)
	private EditText mInputEmailText;
	
	@IocView(id=R.id.inputEmailLayout)
	private RelativeLayout mInputEmailLayout;
	
	@IocView(id=R.id.emailSentLayout)
	private LinearLayout mEmailSentLayout;
	
	@IocView(id=R.id.titleBtnRightImage)
	private ImageView mSave;
	
	@IocView(id=R.id.sending_textview)
	private TextView mSendingTextView;
		
	@IocView(id=R.id.textViewSendToEmail)
	private TextView mSendToEmailInfoText;
	
	/**
	 * Set by sendEmail and cleared by the first sendEmailSuccess or sendEmailFail call, so a
	 * repeated or late result after that is ignored.
	 */
	private boolean mIsSending;
	/**
	 * True only after a successful send. It turns the right title image into a close button.
	 */
	private boolean mFinishFlag;
	/**
	 * Created lazily by initTimer and set back to null by cancelTimer. A cancelled java.util.Timer
	 * cannot schedule new tasks, so each new attempt needs a fresh instance.
	 */
	private Timer mSenEmailTimer=null;	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_reset_password);
		
		onViewCreated();
	}

	@Override
	protected void onViewCreated() {
		super.onViewCreated();
		
		TextView title = (TextView)findViewById(R.id.titleName);
		title.setText(R.string.reset_password);
	}
	
	@Override
	protected void initActionBar() {
	}

	@Override
	public void findViews() {
	}

	@Override
	public void initComponentValue() {		
		mSave.setEnabled(false);
		mSave.setVisibility(View.VISIBLE);
		
		mEmailSentLayout.setVisibility(View.GONE);
		mSendingTextView.setVisibility(View.GONE);
		mSendToEmailInfoText.setVisibility(View.VISIBLE);
	}

	@Override
	public void registerListeners() {
		super.registerListeners();
		
		mSave.setOnClickListener(this);
		// Limits the address to 40 characters.
		mInputEmailText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(40)});
		mInputEmailText.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,int count) {
				// The button is switched only when its state actually changes. It turns on for
				// text that StringUtils.isNull does not treat as empty and turns off otherwise.
				if (null != s && !StringUtils.isNull(s.toString())){
					if (!mSave.isEnabled()){
						mSave.setEnabled(true);			
					}
				} else {
					if (mSave.isEnabled()){
						mSave.setEnabled(false);		
					}
				}
			}
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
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
			case R.id.titleBtnLeftImage:
				finish(true);
				break;
			case R.id.titleBtnRightImage:
				ImeUtil.hideIme(SettingsResetPasswordUI.this);
				if (mFinishFlag){
					finish(true);
				} else {
					// Re-enabled first so that when the network or email check fails the button
					// stays usable for another try.
					mSave.setEnabled(true);
					final String inputEmail = mInputEmailText.getText().toString().trim(); 
					// The network is checked before the email format here, the reverse of the
					// order used in sendEmail.
					if (!NetWorkUtils.isAvailable(SettingsResetPasswordUI.this)){
						showShortToast(R.string.network_fail);
					} else if (!ValidateUtils.isEmail(inputEmail)){
						showShortToast(R.string.email_wrong);
					} else {			
						// The button and the field are locked while a send is in flight, so a
						// second tap cannot start another attempt.
						mSave.setEnabled(false);
						mInputEmailText.setEnabled(false);
						
						mSendingTextView.setVisibility(View.VISIBLE);
						mSendToEmailInfoText.setVisibility(View.GONE);
						
						// The timer starts before the worker thread, so the timeout also covers
						// the DNS lookup.
						initTimer(); 			

						// The DNS lookup blocks, so it runs off the UI thread. Only the failure
						// case is handled in this thread.
						new Thread(new Runnable()  {
							@Override
							public void run() {
								LoginSettingsFile loginSettingsFile = new LoginSettingsFile();     
								String curAddr = loginSettingsFile.getLoginSettingsBeanInfo().currAddr();
								
								String serverIP = DNSParseUtil.dnsParse(curAddr);
								if (StringUtils.isNull(serverIP)){
									cancelTimer();
									restoreView();
									showShortToast(R.string.server_wrong);	
								} 
							}
						}).start();
					}
				}
				break;		
			}
		}
	}
	
	/**
	 * Posts to the UI thread so the timer task and the worker thread can call it safely.
	 */
	private void restoreView(){
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				mSave.setEnabled(true);
				mInputEmailText.setEnabled(true);
				
				mSendingTextView.setVisibility(View.GONE);
				mSendToEmailInfoText.setVisibility(View.VISIBLE);
			}
		});		
	}

	private void initTimer(){
		if (mSenEmailTimer == null) {
			mSenEmailTimer = new Timer(); 
		}

		// On timeout the task cancels its own timer before restoring the view, so a later
		// cancelTimer from an outcome callback only finds null.
		mSenEmailTimer.schedule(new TimerTask() {
			@Override
			public void run() {
				cancelTimer();
				runOnUiThread(new Runnable( ) {				
					@Override
					public void run() {
						restoreView();
						showShortToast(R.string.sendemail_out_time);	
					}
				}); 
			}
		}, AppGlobal.computDelayTime());

	}
	
	/**
	 * Synchronized because it is called from the timer thread, the worker thread, the UI thread
	 * and onDestroy.
	 */
	private synchronized void cancelTimer() {
		if (mSenEmailTimer != null) {
			mSenEmailTimer.cancel();				
		}
		mSenEmailTimer = null; 
	}

	public void sendEmail() {
		String inputEmail = mInputEmailText.getText().toString().trim(); 
		// The email format is checked first, and mIsSending is set only when both the format and
		// the network checks pass.
		if (!ValidateUtils.isEmail(inputEmail)){
			showShortToast(R.string.email_wrong);
		} else if (!NetWorkUtils.isAvailable(SettingsResetPasswordUI.this)){
			showShortToast(R.string.network_fail);
		} else {
			mIsSending = true;
		}
	}
	
	public void sendEmailSuccess() {
		if (mIsSending){
			mIsSending = false;
			
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					cancelTimer();
					mFinishFlag = true;
					mSave.setEnabled(true);
					mInputEmailLayout.setVisibility(View.GONE);					
					mSendingTextView.setVisibility(View.GONE);
					mEmailSentLayout.setVisibility(View.VISIBLE);
				}
			});
		}
	}
	
	public void sendEmailFail(final String failedId) {
		if (mIsSending){
			mIsSending = false;
			
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					cancelTimer();
					// Three known failure codes each get their own toast, and any other id,
					// including null, gets the generic send_fail message.
					if ("20018".equals(failedId)){
						showShortToast(R.string.send_in_1_hour);
					} else if ("20006".equals(failedId)){
						showShortToast(R.string.account_not_exist);
					} else if ("99999".equals(failedId)){
						showShortToast(R.string.system_error);
					} else {
						showShortToast(R.string.send_fail);
					}

					// On failure the screen returns to input mode, so the right title image sends
					// again instead of closing.
					mFinishFlag = false;
					mSave.setEnabled(true);
					mInputEmailText.setEnabled(true);
					mSendingTextView.setVisibility(View.GONE);
					mInputEmailLayout.setVisibility(View.VISIBLE);
					mSendToEmailInfoText.setVisibility(View.VISIBLE);
				}
			});
		}
	}

	@Override
	protected void onDestroy() {
		// Cancelling here keeps the timeout task from firing and touching views after the activity
		// is gone.
		cancelTimer();
		super.onDestroy();
	}	

	@Override
	protected void onPause() {
		super.onPause();
	}
}
