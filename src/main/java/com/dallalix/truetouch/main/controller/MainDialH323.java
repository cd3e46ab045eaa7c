/*
 * Dial screen where the user types a number or IP address and starts a call. The call button or
 * the keyboard's Done action runs mackCall. mackCall validates the text, checks
 * VConferenceManager, and opens the video or audio conference screen depending on the call rate.
 * onStart asks GKStateMannager to register when it is not yet registered and the network is up.
 * updateTopDisconnectdView shows a banner reflecting that state. The soft keyboard is hidden or
 * shown as the content opens, closes or pauses.
 */
package com.dallalix.truetouch.main.controller;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.dallalix.truelink.R;
import com.dallalix.truetouch.app.TruetouchApplication;
import com.dallalix.truetouch.content.MtVConfInfo;
import com.dallalix.truetouch.login.model.gk.GKStateMannager;
import com.dallalix.truetouch.vconf.manager.VConferenceManager;
import com.pc.app.v4fragment.ioc.FragmentIocView;
import com.pc.utils.StringUtils;
import com.pc.utils.ValidateUtils;
import com.pc.utils.ime.ImeUtil;
import com.pc.utils.network.NetWorkUtils;
import com.pc.utils.toast.PcToastUtil;
import com.utils.ui.filter.editfilter.DialNumberKeyListener;

/**
 * 主界面H323拨打电话
 */
public class MainDialH323 extends MainContentFragment {

	@FragmentIocView(id=R.id.edit)
	private EditText mDialEditText;
		
	@Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      return inflater.inflate(R.layout.dial_profile_layout, null);
    }

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) { 
		super.onViewCreated(view, savedInstanceState);		
	}

	@Override
	public void onStart() {
		// Registration is attempted only when it has not succeeded and the network is available.
		// This happens before super.onStart.
		if (!GKStateMannager.instance().isSuccessed()) {
			if (NetWorkUtils.isAvailable(TruetouchApplication.getContext())) {// 网络已连接，去注册
				GKStateMannager.instance().registerGK();
			}
		}
		super.onStart();
	}

	@Override
	@SuppressLint("InflateParams")
	protected void initSlidingMenuContentTitle() {
		super.initSlidingMenuContentTitle();
		if(mainActivity != null){
			mainActivity.setTopTitle(R.string.sliding_menu_dial_title_h323);
			FrameLayout topRightLayout = mainActivity.getTopRightLayout();
			if(topRightLayout != null){
				topRightLayout.removeAllViews();
				topRightLayout.addView(LayoutInflater.from(getActivity().getApplicationContext()).inflate(R.layout.commen_title_rightview_single, null));
				// INVISIBLE keeps the slot's layout space while showing no button on this screen.
				topRightLayout.findViewById(R.id.titleBtnRightLayout).setVisibility(View.INVISIBLE);
			}
		}
	}	
		
	@Override
	public void onResume() { 
		super.onResume();
	}

	@Override
	public void initComponentValue() {
		super.initComponentValue();
		updateTopDisconnectdView();
		mDialEditText.setKeyListener(new DialNumberKeyListener());
		MtVConfInfo mVConfInfo = new MtVConfInfo();
		// Prefills the last dialed number and moves the cursor to its end.
		String dialnum = mVConfInfo.getLastDialNum("");
		if (!StringUtils.isNull(dialnum)) {
			mDialEditText.setText(dialnum);
			mDialEditText.setSelection(dialnum.length());
		}
		// Brings the call button and the clear icon in line with the prefilled text.
		updateCallEnabled(TextUtils.isEmpty(mDialEditText.getText()) ? false
				: true);
		updateCleanImageVisibility(TextUtils.isEmpty(mDialEditText.getText()) ? false
				: true);
	}
	
	/**
	 * Returns early when there is no view or no activity. GK state is read inside the posted
	 * Runnable, so the banner reflects the state when the Runnable runs on the UI thread.
	 */
	public void updateTopDisconnectdView(){
		if (getView() == null || mainActivity == null){
			return;
		}
		final View topDisconnectdView = getView().findViewById(R.id.gk_disconnected_frame);
		if (topDisconnectdView != null){ 
			getView().post(new Runnable(){

				@Override
				public void run() {
					if (GKStateMannager.instance().isSuccessed()){ 
						if (topDisconnectdView.getVisibility() != View.GONE){
							topDisconnectdView.setVisibility(View.GONE);
						}
						if (mainActivity != null){
							mainActivity.updateTopTitleViewBottomLine(true);
						}
					}else { 
						if (topDisconnectdView.getVisibility() != View.VISIBLE){
							topDisconnectdView.setVisibility(View.VISIBLE);
						}
						if (mainActivity != null){
							mainActivity.updateTopTitleViewBottomLine(false);
						}
						TextView disConnectTextView = null;
						// Checked again because the view may have been destroyed before the posted
						// Runnable runs.
						if (getView() != null){
							disConnectTextView = (TextView) getView().findViewById(R.id.gk_disconnected_text);
						}
						if (disConnectTextView != null){
							// While registration is in progress, the banner shows the connecting
							// text instead of the disconnected text.
							if (GKStateMannager.instance().isLoging()){
								disConnectTextView.setText(R.string.gk_connecting);
							}else { 
								disConnectTextView.setText(R.string.gk_disconnected);
							}
						}
					}
				} 
			});
		}
	}


	@Override
	public void registerListeners() {
		super.registerListeners();
		getView().findViewById(R.id.callBtn).setOnClickListener(this);
		getView().findViewById(R.id.clean_Img).setOnClickListener(this);
		
		mDialEditText.addTextChangedListener(new TextWatcher() {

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
				// Every edit toggles both the call button and the clear icon between empty and
				// non-empty states.
				updateCallEnabled(!TextUtils.isEmpty(s));
				updateCleanImageVisibility(!TextUtils.isEmpty(s));
			}

		});
		
		mDialEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				boolean ret = false;
				// On Done, the keyboard is hidden and a call is attempted. The action is consumed
				// even when mackCall fails.
				if(actionId == EditorInfo.IME_ACTION_DONE){
					ImeUtil.hideIme(mDialEditText);
					mackCall();
					ret = true;
				}
				return ret;
			}
		});
	}

	private void updateCallEnabled(boolean callEnabled) {
		View callTextView = getView().findViewById(R.id.callBtn);
		if (callEnabled) {
			callTextView.setEnabled(true);
		} else {
			callTextView.setEnabled(false);
		}
	}

	private void updateCleanImageVisibility(boolean callEnabled) {
		ImageView cleanImg = (ImageView) getView().findViewById(R.id.clean_Img);
		// INVISIBLE rather than GONE keeps the icon's space, so the edit field does not shift.
		if (callEnabled == false) {
			cleanImg.setVisibility(View.INVISIBLE);
		} else {
			cleanImg.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onClick(View v) {
		if (v == null) {
			return;
		}
		switch (v.getId()) {
		case R.id.clean_Img:
			mDialEditText.setText("");
			break;
		case R.id.callBtn:
			// The keyboard is hidden only when a call was actually launched.
			if (mackCall()) {
				ImeUtil.hideIme(mDialEditText);
			}
			break;
		default:
			break;
		}
	}

	private boolean mackCall() {
		boolean ret = false;
		if (mDialEditText == null) {
			return ret;
		}
		if (mDialEditText.getText() == null) {
			PcToastUtil.Instance().showCustomShortToast(R.string.dial_inputDial_hint);
			return ret;
		}
		String md = mDialEditText.getText().toString();
		if (StringUtils.isNull(md)) {
			PcToastUtil.Instance().showCustomShortToast(R.string.dial_inputDial_hint);
			return ret;
		}
		if (md.contains(".") && !ValidateUtils.isIP(md)) {
			PcToastUtil.Instance().showCustomShortToast(R.string.dial_invilid_ip);
			return ret;

		}

		if(VConferenceManager.isAvailableVCconf(true, true, true)){
			ret = true;
			// A call rate above 64 opens the video screen, and 64 or less opens the audio screen.
			// The dialed text is passed both as the number and as the display name.
			if (VConferenceManager.confCallRete(getActivity()) > 64) {
				VConferenceManager.openVConfVideoUI(getActivity(), true, md, md);
			} else {
				VConferenceManager.openVConfAudioUI(getActivity(), true, md, md);
			}
		}
		return ret;
	}

	@Override
	protected void firstRefresh() {
		
	}

	@Override
	protected void refreshView() {
		
	}

	@Override
	public void onContentOpened() {
		super.onContentOpened();
		// The keyboard is hidden when onContentOpened fires. It is shown again after a 200 ms
		// delay on onContentClosed.
		ImeUtil.hideIme(mDialEditText);
	}
	
	@Override
	public void onContentClosed() {
		super.onContentClosed();
		ImeUtil.showIme(mDialEditText, 200);
	}
	
	@Override
	public void onPause() {	
		// The keyboard is hidden before the fragment is paused.
		ImeUtil.hideIme(mDialEditText);	
		super.onPause();
	}	
	
	@Override
	public void onStop() { 
		super.onStop();
	}
	
}
