/*
 * Builds slide-and-fade animations that move a view by whole multiples of its own size. Both
 * public methods go through build, which pairs an alpha animation with a translation under one
 * duration and start delay. Fade-in makes the view visible before starting; fade-out sets it GONE
 * when the animation ends.
 */
package com.pc.ui.animations;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;

/**
 * Slide-and-fade of a whole view. The four flags name the edge the view slides from (in) or to
 * (out): left, top, right, bottom; with none set the view only fades.
 */
public class AnimationController {

	public void slideFadeIn(View view, long durationMillis, long delayMillis, boolean left, boolean top,
			boolean right, boolean bottom) {
		AnimationSet set = build(true, left, top, right, bottom, durationMillis, delayMillis);
		// Set first, since a GONE view draws no animation.
		view.setVisibility(View.VISIBLE);
		view.startAnimation(set);
	}

	public void slideFadeOut(final View view, long durationMillis, long delayMillis, boolean left, boolean top,
			boolean right, boolean bottom) {
		AnimationSet set = build(false, left, top, right, bottom, durationMillis, delayMillis);
		set.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				// Without this the view reappears at full opacity after the animation, as
				// fillAfter is not set.
				view.setVisibility(View.GONE);
			}
		});
		view.startAnimation(set);
	}

	private AnimationSet build(boolean in, boolean left, boolean top, boolean right, boolean bottom,
			long durationMillis, long delayMillis) {
		// Left wins over right and top over bottom; left with bottom gives (-1, 1), a diagonal
		// from the lower left.
		float x = left ? -1f : right ? 1f : 0f;
		float y = top ? -1f : bottom ? 1f : 0f;
		int self = Animation.RELATIVE_TO_SELF;
		// True makes both child animations share the set's interpolator.
		AnimationSet set = new AnimationSet(true);
		set.addAnimation(in ? new AlphaAnimation(0f, 1f) : new AlphaAnimation(1f, 0f));
		set.addAnimation(in ? new TranslateAnimation(self, x, self, 0f, self, y, self, 0f)
				: new TranslateAnimation(self, 0f, self, x, self, 0f, self, y));
		set.setDuration(durationMillis);
		set.setStartOffset(delayMillis);
		return set;
	}
}
