/*
 * Activity whose view lookup and component setup are empty and whose listener registration only
 * defers to TTActivity.
 */
package com.dallalix.truetouch.settings;

import com.dallalix.truetouch.app.TTActivity;

public class SettingsHomePager extends TTActivity{
	
	
	@Override
	public void findViews() {
		
	}

	@Override
	public void initComponentValue() {
		
	}

	@Override
	public void registerListeners() {
		super.registerListeners();
	}
	
}
