/*
 * Checks that the main menu's live and VOD entries follow each account's VRS rights after the
 * shared reset. An account with no rights sees both entries GONE and no VRS state set. An account
 * with only the live right sees the live entry but not the VOD one.
 */
package com.dallalix.truetouch.vrs;

import android.view.View;
import android.widget.TextView;

import com.dallalix.truelink.R;
import com.dallalix.truetouch.Screens;
import com.dallalix.truetouch.login.model.vrs.VrsStateMannager;
import com.dallalix.truetouch.main.MainUI;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** The main menu's live and VOD entries follow the user's rights at the VRS. */
@RunWith(RobolectricTestRunner.class)
public class VrsRightsTest {

	@Before
	public void freshStart() {
		VodJobTest.freshStartOnWifi();
	}

	@Test
	public void userWithoutVrsRightsSeesNeitherEntryAndDoesNotLogInThere() {
		MainUI main = Screens.login("dave", "dave-pw");
		// The platform's profile of the user has come (it tells the VRS right again).
		Screens.until("the user's name", () -> "Dave".equals(((TextView) main.findViewById(R.id.main_menu_name)).getText().toString()));
		assertEquals(View.GONE, main.findViewById(R.id.sliding_menu_live).getVisibility());
		assertEquals(View.GONE, main.findViewById(R.id.sliding_menu_vod).getVisibility());
		// The reset nulled the state, so null here means no VRS login took place.
		assertNull(VrsStateMannager.instance().getVrsState());
	}

	@Test
	public void liveRightAloneShowsOnlyTheLiveEntry() {
		MainUI main = Screens.login("carol", "carol-pw");
		Screens.until("the live entry", () -> main.findViewById(R.id.sliding_menu_live).getVisibility() == View.VISIBLE);
		// The live entry is awaited first, so the VOD entry's GONE is read after the rights
		// arrived.
		assertEquals(View.GONE, main.findViewById(R.id.sliding_menu_vod).getVisibility());
	}
}
