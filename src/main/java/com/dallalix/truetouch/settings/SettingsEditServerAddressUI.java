/*
 * Lets the user add or edit one server address and hands it back under the "address" extra. A
 * non-empty incoming address selects the "modify" title and prefills the field with the cursor at
 * the end; an empty or absent address selects the "add" title. A text watcher shows the clear
 * image and enables the confirm button only while the text is non-empty. Confirm returns the
 * trimmed text with RESULT_OK, or RESULT_CANCELED if trimming leaves nothing.
 */
package com.dallalix.truetouch.settings;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.dallalix.truelink.R;
import com.dallalix.truetouch.app.TTActivity;
import com.pc.app.view.ioc.IocView;
import com.pc.utils.StringUtils;
import com.pc.utils.ime.ImeUtil;

/**
 * @see[类或方法、属性、变量的详细描述：编辑服务器地址]
 */
public class SettingsEditServerAddressUI  extends TTActivity implements View.OnClickListener{
	
	@IocView(id = R.id.titleBtnRightImage)
	private ImageView mRightImg;

	@IocView(id = R.id.addressEditText)
	private EditText mEditText;
	
	@IocView(id = R.id.cleanImg)
	private ImageView mCleanImg;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.set_server_addr_layout);
		onViewCreated();
	}
	
	@Override
	protected void onViewCreated() {
		super.onViewCreated();
		initExtras();
	}
	
	
	@Override
	public void findViews() {
		
	}

	@Override
	public void initExtras() {
		super.initExtras();
		final Bundle bundle = getExtra();
		if(bundle!=null){
			// A missing key falls back to "", which takes the "add" branch below; a null bundle
			// sets no title at all.
			final String address = bundle.getString("address", "");
			if(!StringUtils.isNull(address)){
				((TextView)findViewById(R.id.titleName)).setText(R.string.server_modify_addr);
				mEditText.setText(address);
				// Moves the cursor after the prefilled text so that typing appends to it.
				mEditText.setSelection(mEditText.getText().length());
			}
			else{
				((TextView)findViewById(R.id.titleName)).setText(R.string.server_add_addr);
			}
		}
	}
	
	@Override
	public void initComponentValue() {
		mRightImg.setVisibility(View.VISIBLE);
		// Confirm starts disabled and is enabled only by the text watcher once the field holds
		// text.
		mRightImg.setEnabled(false);
	}
	@Override
	protected void onPostResume() {
		super.onPostResume();
		// Focus is requested on every resume, so the keyboard opened next targets the address
		// field.
		mEditText.requestFocus();
		ImeUtil.showIme(mEditText, 200);
	}
	
	@Override
	public void registerListeners() {
		super.registerListeners();
		mRightImg.setOnClickListener(this);
		mCleanImg.setOnClickListener(this);
		mEditText.addTextChangedListener(new TextWatcher(){

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				final String address = s.toString();
				if(!StringUtils.isNull(address)){
					if(mCleanImg.getVisibility()!=View.VISIBLE){
						mCleanImg.setVisibility(View.VISIBLE);
					}
					mRightImg.setEnabled(true);
				}
				else{
					if(mCleanImg.getVisibility()!=View.GONE){
						mCleanImg.setVisibility(View.GONE);
					}
					mRightImg.setEnabled(false);
				}
			}
			
		});
	}
	
	@Override
	protected void initActionBar() {
	}
	
	@Override
	public void onClick(View v) {
		// Guards against a null view before its id is read.
		if (null == v) {
			return;
		}
		switch (v.getId()) {
		case R.id.titleBtnLeftImage:
			setResult(Activity.RESULT_CANCELED);
			finish(true);
			break;
		case R.id.cleanImg:
			mEditText.setText("");
			break;
		case R.id.titleBtnRightImage:{
			// Trimming drops surrounding spaces, so " host " is returned as "host" and all-space
			// input falls to the cancel branch.
			final String address = StringUtils.trim(mEditText.getText().toString());
			if(StringUtils.isNull(address)){
				setResult(Activity.RESULT_CANCELED);
			}
			else{
				Intent intent = new Intent();
				intent.putExtra("address", address);
				setResult(Activity.RESULT_OK, intent);
			}
			finish(true);
		}
			break;
		default:
			break;
		}
	}

	@Override
	public void onBackPressed() {
		// Hides the keyboard before the default back handling closes the activity.
		ImeUtil.hideIme(mEditText);
		super.onBackPressed();
	}
	
}
