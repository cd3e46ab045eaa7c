package com.pc.ui.animations;

import android.view.View;

/**
 * Property animations of a view.
 */
public class ViewPropertyAnimatorCtrl {

	/**
	 * Fades the view in from transparent over the platform's long animation time.
	 */
	public void alpha4longAnimTime(View view) {
		if (view == null) {
			return;
		}
		int duration = view.getResources().getInteger(android.R.integer.config_longAnimTime);
		view.setAlpha(0f);
		view.setVisibility(View.VISIBLE);
		view.animate().alpha(1f).setDuration(duration).setListener(null);
	}
}
