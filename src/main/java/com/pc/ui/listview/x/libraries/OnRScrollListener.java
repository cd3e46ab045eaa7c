/*
 * Callback that receives the view being scrolled, once per scrolling notification.
 */
package com.pc.ui.listview.x.libraries;

import android.view.View;

public interface OnRScrollListener {
	public void onRScrolling(View view);
}
