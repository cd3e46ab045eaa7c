/*
 * Opens MainUI directly and drains the main looper so that posted work, such as fragment
 * transactions, has run. It checks that the message page starts in front with its menu entry
 * selected. Clicking the settings entry must then put an added MainSettings in front, select that
 * entry, move the menu position and change the title text.
 */
package com.dallalix.truetouch.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.dallalix.truelink.R;
import com.dallalix.truetouch.main.controller.MainMessage;
import com.dallalix.truetouch.main.controller.MainSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainUITest {

	/** Opened as the launcher and the login open it: the messages first, a menu entry switches the page. */
	@Test
	public void menuEntrySwitchesThePageInFront() {
		MainUI main = Robolectric.buildActivity(MainUI.class).setup().get();
		// Without idling, the content fragment and the selection could still be pending when the
		// assertions read them.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(main.getMainContentFragment() instanceof MainMessage);
		assertTrue(main.findViewById(R.id.sliding_menu_message).isSelected());

		View settings = main.findViewById(R.id.sliding_menu_settings);
		assertEquals(View.VISIBLE, settings.getVisibility());
		settings.performClick();
		// The click only posts the page switch; idling runs it before the checks.
		shadowOf(Looper.getMainLooper()).idle();

		assertTrue(main.getMainContentFragment() instanceof MainSettings);
		assertTrue(main.getMainContentFragment().isAdded());
		assertTrue(settings.isSelected());
		assertEquals(7, main.getMainMenuFragment().getCurrPos());
		assertEquals(main.getString(R.string.sliding_menu_settings_title),
				((TextView) main.findViewById(R.id.titleName)).getText().toString());
	}
}
