/*
 * Screen offering a choice after login has been lost: log off, or log in again. On create it marks
 * the login state as failed. The negative button logs off and clears all notifications, and the
 * positive button, when the network is available, closes this screen, resets LoginStateManager and
 * calls loginAps with the stored account and password. Back presses and the inherited dialog
 * methods are overridden to do nothing, so the two buttons are the only way the user can act here.
 */
package com.dallalix.truetouch.settings;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.dallalix.truelink.R;
import com.dallalix.truetouch.app.TTActivity;
import com.dallalix.truetouch.app.TTNotificationsManager;
import com.dallalix.truetouch.app.TruetouchApplication;
import com.dallalix.truetouch.app.TruetouchGlobal;
import com.dallalix.truetouch.login.model.EmImState;
import com.dallalix.truetouch.login.model.LoginStateManager;
import com.pc.app.PcAppStackManager;
import com.pc.utils.log.PcLog;

public class SettingsSeleteLoginUI extends TTActivity {
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.selectelogin_layout);
		// The failed state is set before the views are built, so it is already in place when the
		// buttons can be tapped.
		LoginStateManager.setState(EmImState.failed);
		onViewCreated();
	}

	@Override
	protected void onViewCreated() {
		super.onViewCreated();
		
	}
	
	@Override
	protected void initActionBar() {
	}

	@Override
	public void findViews() {
	}

	@Override
	public void initComponentValue() {
	}

	@Override
	public void registerListeners() {
		findViewById(R.id.sdl_button_negative).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				TruetouchGlobal.logOff();
				TTNotificationsManager.cancelAll(TruetouchApplication.getApplication());
			} 
		});
		findViewById(R.id.sdl_button_positive).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Without a network the screen stays open and only a toast is shown, so the user
				// can try again.
				if (!netWorkIsAvailable()){
					showShortToast(R.string.network_fail);
				}else{ 
					if(PcLog.isPrint){Log.w("Login", "从被抢登重新登录APS");}
					//从被抢登录后，需要重置计数器。还有UI的状态
					finish();
					LoginStateManager.setState(null);
					LoginStateManager.cycleCount = 0; 
					LoginStateManager.loginAps(TruetouchApplication.getApplication().getAccount(),
							TruetouchApplication.getApplication().getUserPwd());
				}
			}
		});
	}

	/**
	 * These dialog overrides are empty, so any call to them shows nothing on this screen.
	 */
	@Override
	public void pupAlertDialog(int titleResid, int alertMsgResid) {
	}

	@Override
	public void pupAlertDialog(String title, String alertMsg) {
	}

	@Override
	public void pupAlertDialogOnlyPositive(String title, String alertMsg,View.OnClickListener okListener) {
	}

	@Override
	public void pupAlertDialog(String title, String alertMsg,View.OnClickListener okListener,View.OnClickListener cancelListener) {
	}
	
	@Override
	public void pupSingleDialog(String title, String alertMsg, View.OnClickListener okListener) {
	}
	
	/**
	 * Removes this activity from PcAppStackManager's stack before finishing it.
	 */
	@Override
	public void onFinish() {
		PcAppStackManager.Instance().popActivity(SettingsSeleteLoginUI.this, false);
		super.finish();
	}
	
	@Override
	public void finish() {
		super.finish();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if(PcLog.isPrint) {Log.e("Test", "SettingsSeleteLoginUI onDestroy");}
	}

	/**
	 * Left empty so the back key cannot close the screen without a choice being made.
	 */
	@Override
    public void onBackPressed() {
    }
}
