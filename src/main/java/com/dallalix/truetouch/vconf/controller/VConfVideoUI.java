/*
 * Hosts the video conference screen: initComponentValue adds the video frame and the control bar
 * to the shared layout, binds the capture service, refreshes the capture once the service is
 * bound, and starts the auto-hide of the controls. Content this terminal shares goes into its own
 * container and is removed again on stop. On destroy the hide callbacks are dropped, and the
 * capture service is unbound only when no call is on.
 */
package com.dallalix.truetouch.vconf.controller;

import android.os.Bundle;
import android.view.View;

import com.dallalix.truelink.R;
import com.dallalix.truetouch.app.v4fragment.TFragment;
import com.dallalix.truetouch.vconf.manager.VConferenceManager;
import com.dallalix.truetouch.vconf.manager.VideoCapServiceManager;
import com.dallalix.truetouch.vconf.video.controller.VConfVideoFrame;

/**
 * The screen of a video call or conference: the video, the in-call controls (hidden after a
 * while and shown again with a tap) and the content this terminal shares.
 */
public class VConfVideoUI extends AbsVConfActivity {

	private VConfFunctionFragment mFunctionFragment;
	private TFragment mShareView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.vconfui_activity);
		// Auto-hide of the control bar is turned on here; the audio screen does not set it.
		isAutoHide = true;
	}

	@Override
	public void initComponentValue() {
		VConfVideoFrame videoFrame = new VConfVideoFrame();
		mFunctionFragment = new VConfFunctionFragment();
		// The frame holds the control bar, which is how
		// VConferenceManager.getVConfFunctionFragment reaches it through getVConfContentFrame.
		videoFrame.setBottomFunctionFragment(mFunctionFragment);
		mVConfContentFrame = videoFrame;
		mCurrFragmentView = videoFrame;
		getSupportFragmentManager().beginTransaction().add(R.id.vconfui_content, videoFrame)
				.add(R.id.vconfui_function, mFunctionFragment).commit();
		VideoCapServiceManager.bindService(this, new Runnable() {
			@Override
			public void run() {
				// The capture is refreshed only from the bound-service callback, and only while a
				// content frame is set.
				if (getVConfContentFrame() != null) {
					getVConfContentFrame().updateCapture();
				}
			}
		});
		delayedHide();
	}

	@Override
	public VConfVideoFrame getVConfContentFrame() {
		return (VConfVideoFrame) mVConfContentFrame;
	}

	@Override
	protected void onFunctionViewVisibilityChange(boolean isVisibility) {
		findViewById(R.id.vconfui_function).setVisibility(isVisibility ? View.VISIBLE : View.GONE);
		// Showing the bar again schedules its next hide; hiding it schedules nothing.
		if (isVisibility) {
			delayedHide();
		}
	}

	/** Shows the state of the call as it is now. */
	@Override
	public void switchVConfFragment() {
		if (getVConfContentFrame() != null) {
			getVConfContentFrame().updateState();
		}
	}

	@Override
	public void switchViewForStartShare(TFragment fragment) {
		mShareView = fragment;
		findViewById(R.id.vconfui_share).setVisibility(View.VISIBLE);
		// replace leaves a single share view in the container even if an earlier one was not
		// removed.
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

	@Override
	protected void onDestroy() {
		// Pending hide callbacks are dropped so none runs after the screen is destroyed.
		removeHideCallbacks();
		// The capture goes on for the return-to-conference bar while the call is on.
		if (!VConferenceManager.isCSVConf()) {
			VideoCapServiceManager.unBindService();
		}
		super.onDestroy();
	}
}
