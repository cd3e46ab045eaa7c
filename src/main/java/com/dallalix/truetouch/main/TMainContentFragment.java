package com.dallalix.truetouch.main;

import android.view.KeyEvent;

import com.dallalix.truetouch.app.v4fragment.TFragment;
import com.slidingmenu.lib.app.IOnKeyup;

/**
 * Base of the pages that MainUI shows beside its sliding menu. MainUI hands its key-up events to
 * the page in front: the menu key opens or closes the menu.
 */
public abstract class TMainContentFragment extends TFragment implements IOnKeyup {

	/** Opens the sliding menu, or closes it when it is open. */
	protected abstract void toggleSlidingMenu();

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_MENU) {
			toggleSlidingMenu();
			return true;
		}
		return false;
	}
}
