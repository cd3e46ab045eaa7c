/*
 * Success state of the login flow: doAction opens MainUI from the current activity and pops that
 * activity, unless a MainUI already exists; waiting and changeState do nothing.
 */
package com.dallalix.truetouch.login.model;

import com.dallalix.truetouch.app.AppGlobal;
import com.dallalix.truetouch.app.TTBaseActivity;
import com.dallalix.truetouch.main.MainUI;
import com.pc.app.PcAppStackManager;
import com.pc.utils.android.sys.ActivityUtils;

public class LoginSuccessedState implements ILoginState {
	
	/**
	 * Stored by the constructor but not read by any shown method.
	 */
	private LoginStateManager mLoginContext;
	
	public LoginSuccessedState(LoginStateManager context){
		mLoginContext = context;
	}
	@Override
	public void waiting() {
	}

	@Override
	public void doAction() {
		if(AppGlobal.getActivity(MainUI.class) == null){
			TTBaseActivity currAct = AppGlobal.currActivity();
			ActivityUtils.openActivity(currAct, MainUI.class);
			PcAppStackManager.Instance().popActivity(currAct);
		}
	}

	@Override
	public void changeState() {
	}

}
