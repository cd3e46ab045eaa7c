package com.dallalix.truetouch.main;

import android.view.KeyEvent;

import com.dallalix.truetouch.app.v4fragment.TFragment;
import com.slidingmenu.lib.app.IOnKeyup;

/**
 * Base of the pages that MainUI shows beside its sliding menu. MainUI tells the page in front when
 * the menu opens and closes, and hands it its key-up events: the menu key opens or closes the menu.
 */
public abstract class TMainContentFragment extends TFragment implements IOnKeyup {

	/** Opens the sliding menu, or closes it when it is open. */
	protected abstract void toggleSlidingMenu();

	/** The menu slid open beside this page. */
	public void onContentOpened() {
	}

	/** The menu closed: this page is in full view again. */
	public void onContentClosed() {
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_MENU) {
			toggleSlidingMenu();
			return true;
		}
		return false;
	}
}
