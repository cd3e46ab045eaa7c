package com.dallalix.truetouch.vconf.controller;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.dallalix.truelink.R;
import com.dallalix.truetouch.app.v4fragment.TFragment;
import com.dallalix.truetouch.vconf.audio.controller.VConfAudioContentFrame;
import com.dallalix.truetouch.vconf.audio.controller.VConfAudioDualFrame;
import com.dallalix.truetouch.vconf.constant.EmNativeConfType;
import com.dallalix.truetouch.vconf.manager.VConferenceManager;

/**
 * The screen of an audio call or conference: who is called and the state of the call, or the
 * content another terminal shares, the in-call controls and the content this terminal shares.
 */
public class VConfAudioUI extends AbsVConfActivity {

	private VConfFunctionFragment mFunctionFragment;
	private VConfAudioDualFrame mDualFrame;
	private TFragment mShareView;
	/** The shared content of another terminal is to show at the next switchVConfFragment. */
	private boolean mIsShowSendingDesktop;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.vconfui_activity);
	}

	@Override
	public void initComponentValue() {
		VConfAudioContentFrame contentFrame = new VConfAudioContentFrame();
		mFunctionFragment = new VConfFunctionFragment();
		contentFrame.setBottomFunctionFragment(mFunctionFragment);
		mVConfContentFrame = contentFrame;
		mCurrFragmentView = contentFrame;
		getSupportFragmentManager().beginTransaction().add(R.id.vconfui_content, contentFrame)
				.add(R.id.vconfui_function, mFunctionFragment).commit();
		if (isRecvingShare()) {
			mIsShowSendingDesktop = true;
			switchVConfFragment();
		}
	}

	@Override
	public VConfAudioContentFrame getVConfContentFrame() {
		return (VConfAudioContentFrame) mVConfContentFrame;
	}

	public void setmIsShowSendingDesktop(boolean isShowSendingDesktop) {
		mIsShowSendingDesktop = isShowSendingDesktop;
	}

	@Override
	protected void onFunctionViewVisibilityChange(boolean isVisibility) {
		findViewById(R.id.vconfui_function).setVisibility(isVisibility ? View.VISIBLE : View.GONE);
	}

	/**
	 * Shows the received dual stream when asked to (setmIsShowSendingDesktop) or while it is
	 * still received in an audio-and-dual conference, else the call itself.
	 */
	@Override
	public void switchVConfFragment() {
		boolean showDual = mIsShowSendingDesktop
				|| (isRecvingShare() && EmNativeConfType.isAudioAndDoal(VConferenceManager.nativeConfType));
		mIsShowSendingDesktop = false;
		FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
		if (showDual) {
			if (mDualFrame == null) {
				mDualFrame = new VConfAudioDualFrame();
				ft.add(R.id.vconfui_content, mDualFrame);
			}
			ft.hide(mVConfContentFrame);
			mCurrFragmentView = mDualFrame;
		} else {
			if (mDualFrame != null) {
				ft.remove(mDualFrame);
				mDualFrame = null;
			}
			ft.show(mVConfContentFrame);
			mCurrFragmentView = mVConfContentFrame;
			getVConfContentFrame().updateState();
		}
		ft.commit();
	}

	@Override
	public void switchViewForStartShare(TFragment fragment) {
		mShareView = fragment;
		findViewById(R.id.vconfui_share).setVisibility(View.VISIBLE);
		getSupportFragmentManager().beginTransaction().replace(R.id.vconfui_share, fragment).commit();
	}

	@Override
	public void switchViewForStopShare() {
		if (mShareView != null) {
			getSupportFragmentManager().beginTransaction().remove(mShareView).commit();
			mShareView = null;
		}
		findViewById(R.id.vconfui_share).setVisibility(View.GONE);
	}

	@Override
	public TFragment getShareView() {
		return mShareView;
	}
}
