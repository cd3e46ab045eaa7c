/*
 * An ImageView that plays a microphone frame animation over a fixed background. init keeps the
 * AnimationDrawable produced by the image resource, the start and stop methods drive it, and
 * hiding the view stops it.
 */
package com.dallalix.truetouch.vconf.ui;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.dallalix.truetouchlibs.R;

public class VConfMicrophoneImageView extends ImageView {
	private AnimationDrawable mMicrophoneAnimationDrawable;

	public VConfMicrophoneImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public VConfMicrophoneImageView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	private void init() {
		setBackgroundResource(R.drawable.audio_call_graph);
		setImageResource(R.anim.microphone);
		// This cast requires R.anim.microphone to inflate to an AnimationDrawable, or construction
		// throws ClassCastException.
		mMicrophoneAnimationDrawable = (AnimationDrawable) getDrawable();
	}

	@Override
	public void setVisibility(int visibility) {
		super.setVisibility(visibility);
		// Both INVISIBLE and GONE stop the animation so it does not keep running while hidden.
		if (visibility != View.VISIBLE) {
			stopPlayMicrophone();
		}
	}

	public void startPlayMicrophone() {
		if (mMicrophoneAnimationDrawable != null
				&& mMicrophoneAnimationDrawable.isVisible()
				&& getVisibility() == View.VISIBLE) {
			// start() has no effect on an AnimationDrawable that is already running, so stopping
			// first makes each call restart from the first frame.
			if (mMicrophoneAnimationDrawable.isRunning()) {
				mMicrophoneAnimationDrawable.stop();
			}
			mMicrophoneAnimationDrawable.start();
		}

	}

	public void stopPlayMicrophone() {
		if (mMicrophoneAnimationDrawable != null
				&& mMicrophoneAnimationDrawable.isRunning()) {
			mMicrophoneAnimationDrawable.stop();
		}
	}

}
