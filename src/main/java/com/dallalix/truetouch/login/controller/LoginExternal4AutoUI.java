/*
 * Opens the login screen like its parent, then, 500 ms after creation, calls login() on the
 * current fragment when it is a LoginFragment, so external callers need no tap.
 */
package com.dallalix.truetouch.login.controller;

import android.os.Bundle;

import com.pc.utils.log.PcLog;

/**外部调用时，进入界面后自动登录*/

public class LoginExternal4AutoUI extends LoginUI{

	@Override
	public void onCreate(Bundle savedInstanceState) {
		PcLog.d("LoginExternal4AutoUI", "LoginExternal4AutoUI");
		super.onCreate(savedInstanceState);
		// 界面创建后延时自动执行登录
		mContainer.postDelayed(new Runnable() {
			@Override
			public void run() {
				if (mCurrFragment != null && mCurrFragment instanceof LoginFragment) {
					((LoginFragment) mCurrFragment).login();
				}
			}
		}, 500L);
	}
}
