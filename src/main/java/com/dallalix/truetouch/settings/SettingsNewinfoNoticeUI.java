/*
 * Shows two toggles for voice and shake notifications, initialised from ConfigInformation. Each
 * change is written back immediately, with no save step and no result returned to the caller. The
 * left title button only finishes the activity.
 */
package com.dallalix.truetouch.settings;

import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ToggleButton;

import com.dallalix.truelink.R;
import com.dallalix.truetouch.app.TTActivity;
import com.dallalix.truetouch.content.ConfigInformation;
import com.pc.app.view.ioc.IocView;

/**
 * @see[类或方法、属性、变量的详细描述：新信息提醒]
 */
public class SettingsNewinfoNoticeUI extends TTActivity implements CompoundButton.OnCheckedChangeListener{
	
	@IocView(id=R.id.voice_notifi_sbtn)
	private ToggleButton mVoiceNotifiSbtn;
	@IocView(id=R.id.shake_notifi_sbtn)
	private ToggleButton mShakeNotifiSbtn;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.settings_newinfo_notice_layout);
		onViewCreated();
	}

	@Override
	protected void onViewCreated() {
		super.onViewCreated();
		initTileName(R.id.titleName, R.string.settings_newinfo_notice);
	}

	@Override
	public void findViews() {
	}

	@Override
	public void initComponentValue() {
		findViewById(R.id.titleBtnRightImage).setVisibility(View.INVISIBLE);
		// A fresh ConfigInformation instance is used to read both flags.
		final ConfigInformation ci = new ConfigInformation();
		mVoiceNotifiSbtn.setChecked(ci.isVoiceNotify(true));
		mShakeNotifiSbtn.setChecked(ci.isShakeNotify(true));
	}

	@Override
	public void registerListeners() {
		super.registerListeners();
		findViewById(R.id.titleBtnLeftImage).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
		// Both toggles share one listener, which tells them apart by identity.
		mVoiceNotifiSbtn.setOnCheckedChangeListener(this);
		mShakeNotifiSbtn.setOnCheckedChangeListener(this);
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if(null == buttonView){
			return;
		}
		// Each change writes through a new ConfigInformation, so nothing is cached between
		// toggles.
		final ConfigInformation ci = new ConfigInformation();
		// Identity comparison; a change from any other button is ignored.
		if(buttonView == mVoiceNotifiSbtn){
			ci.putVoiceNotify(isChecked);
		}else if(buttonView == mShakeNotifiSbtn){
			ci.putShakeNotify(isChecked);
		}
		
	}

	@Override
	protected void onStop() {
		super.onStop();
	}
}
