/*
 * Fragment that shows the call title and a state line for an audio conference. findViews binds the
 * two labels and initComponentValue calls updateState. That method reads the title from the
 * hosting AbsVConfActivity and picks the state text from VConferenceManager.nativeConfType; it is
 * public, so others can call it again when the state changes.
 */
package com.dallalix.truetouch.vconf.audio.controller;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dallalix.truelink.R;
import com.dallalix.truetouch.app.v4fragment.TFragment;
import com.dallalix.truetouch.vconf.constant.EmNativeConfType;
import com.dallalix.truetouch.vconf.controller.AbsVConfActivity;
import com.dallalix.truetouch.vconf.controller.VConfFunctionFragment;
import com.dallalix.truetouch.vconf.manager.VConferenceManager;

/**
 * The content of the audio conference screen: the title of the call and its state.
 */
public class VConfAudioContentFrame extends TFragment {

	private TextView mTitleText;
	private TextView mStateText;
	/**
	 * Only stored and returned here; the getter and setter pass the bottom function fragment
	 * through this frame.
	 */
	private VConfFunctionFragment mBottomFunctionFragment;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.vconfui_audio_frame, container, false);
	}

	@Override
	public void findViews() {
		// Works only after onCreateView has returned a view, since getView() is used directly.
		mTitleText = (TextView) getView().findViewById(R.id.vconfui_title);
		mStateText = (TextView) getView().findViewById(R.id.vconfui_state);
	}

	@Override
	public void initComponentValue() {
		updateState();
	}

	@Override
	public void registerListeners() {
	}

	public VConfFunctionFragment getBottomFunctionFragment() {
		return mBottomFunctionFragment;
	}

	public void setBottomFunctionFragment(VConfFunctionFragment functionFragment) {
		mBottomFunctionFragment = functionFragment;
	}

	/** The title of the call and whether it is being placed or is on. */
	public void updateState() {
		// Calls made before the view exists, or after it is gone, are ignored.
		if (getView() == null) {
			return;
		}
		// The cast expects the host activity to be an AbsVConfActivity.
		mTitleText.setText(((AbsVConfActivity) getActivity()).getConfTitle());
		// Convening is checked first; calling and joining both show the calling text, and any
		// other type shows in-call.
		if (EmNativeConfType.isConveneing(VConferenceManager.nativeConfType)) {
			mStateText.setText(R.string.vconfui_convening);
		} else if (EmNativeConfType.isCalling(VConferenceManager.nativeConfType)
				|| EmNativeConfType.isJoining(VConferenceManager.nativeConfType)) {
			mStateText.setText(R.string.vconfui_calling);
		} else {
			mStateText.setText(R.string.vconfui_in_call);
		}
	}
}
