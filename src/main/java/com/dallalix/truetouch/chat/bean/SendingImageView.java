/*
 * Image view that plays a sending animation. Both constructors load the animation drawable,
 * callers start it with startPlaySending, and the setVisibility override stops it whenever the
 * view is hidden.
 */
package com.dallalix.truetouch.chat.bean;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.dallalix.truetouchlibs.R;

/**
 * 显示发送中动画的图片控件
 */
public class SendingImageView extends ImageView {

	private AnimationDrawable mSendingAnimationDrawable;

	public SendingImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public SendingImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	private void init() {
		setBackgroundResource(R.drawable.trans);
		setImageResource(R.drawable.sending_anim);
		// The cast needs sending_anim to resolve to an AnimationDrawable. The reference is kept so
		// that start and stop act on the same instance.
		mSendingAnimationDrawable = (AnimationDrawable) getDrawable();
	}

	@Override
	public void setVisibility(int visibility) {
		super.setVisibility(visibility);
		// Both INVISIBLE and GONE stop the animation, so it does not keep running in a hidden
		// view.
		if (visibility != VISIBLE) {
			stopPlaySending();
		}
	}
	
	/**
	 * 开始播放发送动画
	 */
	public void startPlaySending() {
		// Nothing plays when the drawable is missing, or when the drawable or the view is not
		// visible.
		if (mSendingAnimationDrawable != null
				&& mSendingAnimationDrawable.isVisible() && getVisibility() == VISIBLE) {
			// Stopping first means that calling this while the animation runs restarts it from the
			// first frame instead of being ignored.
			if (mSendingAnimationDrawable.isRunning()) {
				mSendingAnimationDrawable.stop();
			}
			mSendingAnimationDrawable.start();
		}
	}
	
	/**
	 * 停止播放发送动画
	 */
	public void stopPlaySending() {
		if (mSendingAnimationDrawable != null && mSendingAnimationDrawable.isRunning()) {
			mSendingAnimationDrawable.stop();
		}
	}
}
