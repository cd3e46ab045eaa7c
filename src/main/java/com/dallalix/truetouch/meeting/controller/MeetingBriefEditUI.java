/*
 * Lets the user edit a meeting summary and hands it back to the calling screen as an activity
 * result. Existing text arrives in the "Brief" extra and is loaded into the field. The right title
 * button returns the trimmed text under the same key with RESULT_OK, unless it contains emoji. The
 * left button cancels.
 */
package com.dallalix.truetouch.meeting.controller;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.dallalix.truelink.R;
import com.pc.app.view.ioc.IocView;
import com.pc.text.PcEditTextLengthFilter;
import com.pc.utils.StringUtils;
import com.pc.utils.ValidateUtils;
import com.pc.utils.toast.PcToastUtil;

public class MeetingBriefEditUI extends AbsMeetingActivity {

	/**
	 * Doubled before it is given to the length filter, so the filter receives 1000.
	 */
	private final int MAX = 500;

	@IocView(id = R.id.brief_edit)
	private EditText mBriefEdit;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.meetbrief_edit_layout);
		onViewCreated(false, 0, R.string.meeting_summary);
	}

	@Override
	protected void onViewCreated(boolean isTopLeftLayoutOnBack, int titleTextViewResId, int titleResId) {
		// Runs before the base setup and writes into mBriefEdit, so the field must already be
		// bound at this point.
		initExtras();
		super.onViewCreated(isTopLeftLayoutOnBack, titleTextViewResId, titleResId);
	}
	
	@Override
	public void initExtras() {
		super.initExtras();
		Bundle extras = getExtra();
		if(extras == null) return;
		String brief = extras.getString("Brief", "");
		if(!StringUtils.isNull(brief)){
			mBriefEdit.setText(brief);
			// Puts the cursor after the loaded text so that typing continues at the end.
			mBriefEdit.setSelection(mBriefEdit.getText().length());
		}	
	}

	@Override
	public void findViews() {
		
	}

	@Override
	public void initComponentValue() {
		ImageView ivBack = (ImageView) findViewById(R.id.titleBtnLeftImage);
		ivBack.setImageResource(R.drawable.btn_back_selector);
		mBriefEdit.setFilters(new InputFilter[] { new PcEditTextLengthFilter(MAX*2) });
	}

	@Override
	public void registerListeners() {
		super.registerListeners();
		findViewById(R.id.titleBtnLeftImage).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Cancels with no result Intent, so no brief is sent back.
				setResult(Activity.RESULT_CANCELED);
				onFinish();
			}
		});
		
		mBriefEdit.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}
			
			@Override
			public void afterTextChanged(Editable s) {
			}
		});
		findViewById(R.id.titleBtnRightImage).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String brief = "";
				if(mBriefEdit.getText()!=null){
					brief = mBriefEdit.getText().toString();
				}
				// When emoji are found, only a toast is shown and the screen stays open.
				if(ValidateUtils.containsEmoji(brief)){
					PcToastUtil.Instance().showCustomShortToast(R.string.emoji_error);
				}else{
					Intent data = new Intent();
					// Leading and trailing spaces are dropped, so "  ok " becomes "ok". An empty
					// field still returns RESULT_OK with an empty string.
					data.putExtra("Brief", brief.trim());
					setResult(Activity.RESULT_OK, data);
					onFinish();
				}				
			}
		});
	}
	
	public void onClickClear(View v){
		// A null view makes this call do nothing.
		if(v==null) return;
		mBriefEdit.setText("");
	}
	
	
	
	@Override
	public void finish() {
		super.finish();
		overridePendingTransition(R.anim.activity_pullup_back_in, R.anim.activity_pullup_back_out);
	}
	
}
