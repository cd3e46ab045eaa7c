/*
 * Edits the HTTP port and returns it with result code 100 under "HttpPortNum". The starting port
 * comes from the extra, falling back to 60080 when the key is missing. The text watcher parses
 * each edit; a value from 0 to 65534 is stored and enables confirm, and anything else disables it.
 * Confirm sends the port to ConfigLibCtrl on a background thread, saves it in ConfigInformation,
 * sets the result, and finishes.
 */
package com.dallalix.truetouch.settings;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.dallalix.kdv.mt.mtapi.manager.ConfigLibCtrl;
import com.dallalix.truelink.R;
import com.dallalix.truetouch.app.TTActivity;
import com.dallalix.truetouch.content.ConfigInformation;
import com.pc.app.view.ioc.IocView;
import com.pc.utils.ime.ImeUtil;

/**
 * @see[类或方法、属性、变量的详细描述：HTTP端口]
 */
public class SettingsHttpPortUI extends TTActivity {

	/**
	 * Custom result code; the caller must check for 100 rather than RESULT_OK.
	 */
	private final int RESULT_HTTP_PORT = 100;
	private final String HTTP_PORT_NUM="HttpPortNum";
	
	@IocView(id=R.id.titleName)
	private TextView mTitleName;
	@IocView(id=R.id.titleBtnLeftImage)
	private ImageView mIvBackBtn;
	@IocView(id=R.id.titleBtnRightImage)
	private ImageView mIvRightBtn;
	
	@IocView(id=R.id.et_http_port_num)
	private EditText mEtHttpPortNum;
	@IocView(id=R.id.tv_http_port_input_tip)
	private TextView mTvHttpPortInputTip;
	@IocView(id = R.id.cleanImg)
	private ImageView mCleanBtn;
	
	/**
	 * Holds the last valid port typed; invalid input leaves the previous valid value here while
	 * confirm is disabled.
	 */
	private int mHttpPortNum;
	private ConfigInformation mConfigInfo;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_settings_http_port_ui);
		initExtras();
		onViewCreated();
	}
	
	@Override
	public void initExtras() {
		Bundle bundle = getExtra();
		if(bundle!=null){
			// Created only when extras exist; the confirm and watcher paths create it on demand if
			// it is still null.
			mConfigInfo = new ConfigInformation();
			// With a null bundle this stays at the field default 0, so the field initially shows
			// "0".
			mHttpPortNum = bundle.getInt(HTTP_PORT_NUM, 60080);
		}
	}
	
	@Override
	protected void onViewCreated() {
		super.onViewCreated();
	}
	
	@Override
	public void findViews() {
		
	}

	@Override
	public void initComponentValue() {
		mTitleName.setText(getString(R.string.http_port_set_title));
		mEtHttpPortNum.setText(String.valueOf(mHttpPortNum));
		mEtHttpPortNum.setSelection(mEtHttpPortNum.getText().length());
		mCleanBtn.setVisibility(View.VISIBLE);
		// default, minimum and maximum port
		mTvHttpPortInputTip.setText(getString(R.string.http_port_set_tip, 60080, 0, 65534));
	}

	@Override
	public void registerListeners() {
		
		mIvBackBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish(true);
			}
		});
		
		mIvRightBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Copied into a final local so the anonymous thread can capture it.
				final int newPortNum = mHttpPortNum;
				//设置HTTP端口号
				new Thread(){
					@Override
					 public void run() {
						ConfigLibCtrl.setServerLoginPortCfgCmd(newPortNum);
					}
				}.start();
				Intent intent = new Intent();
				intent.putExtra(HTTP_PORT_NUM, mHttpPortNum);
				setResult(RESULT_HTTP_PORT, intent);
				if (null == mConfigInfo) {
					mConfigInfo = new ConfigInformation();
				}
				mConfigInfo.putHttpPort(mHttpPortNum);
				finish(true);
			}
		});
		
		mEtHttpPortNum.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				
			}
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				
			}
			@Override
			public void afterTextChanged(Editable s) {
				String strHttpPort = s.toString();
				if (null != strHttpPort) {
					if (mCleanBtn.getVisibility() != View.VISIBLE) {
						mCleanBtn.setVisibility(View.VISIBLE);
					}
					
					if (null == mConfigInfo) {
						mConfigInfo = new ConfigInformation();
					}
					
					int httpPortNum = 60080;
					try {
						// An empty field makes parseInt throw, which maps to -1 and disables
						// confirm.
						httpPortNum = Integer.parseInt(strHttpPort);
					} catch (NumberFormatException e) {
						e.printStackTrace();
						httpPortNum = -1;
					}
					// Examples: "8080" enables confirm and stores 8080, "70000" disables confirm
					// and keeps the old port, and "-5" is rejected the same way.
					if (httpPortNum < 0 || httpPortNum > 65534) {
						mIvRightBtn.setEnabled(false);
					} else {
						mIvRightBtn.setEnabled(true);
						mHttpPortNum = httpPortNum;
					}
				} else {
					if (mCleanBtn.getVisibility() != View.GONE) {
						mCleanBtn.setVisibility(View.GONE);
					}
					mIvRightBtn.setEnabled(false);
				}

			}
		});
		
		mCleanBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Clearing the text fires the watcher, which makes the clean button visible, so
				// the explicit hide below must come after this call.
				mEtHttpPortNum.setText("");
				mIvRightBtn.setEnabled(false);
				mCleanBtn.setVisibility(View.GONE);
			}
		});
	}

	@Override
	public void onBackPressed() {
		// Hides the keyboard before the default back handling closes the activity.
		ImeUtil.hideIme(mEtHttpPortNum);
		super.onBackPressed();
	}

}
