package com.dallalix.truetouch.content;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dallalix.truetouch.app.TTBaseApplicationImpl;
import com.dallalix.truetouch.settings.modle.ImTerminalType;
import com.pc.utils.preferences.PcAbsPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Preferences through the app's stores on PcAbsPreferences. */
@RunWith(RobolectricTestRunner.class)
public class TTPreferencesTest {

	@Test
	public void valuesWrittenAreReadBackByAnotherInstance() {
		TTPreferences prefs = new TTPreferences();
		assertEquals("none", prefs.getGKUrl("none"));
		prefs.putGKUrl("gk.example");
		prefs.putNewestVersion(true);
		prefs.putRobbedGKImTerminalType(ImTerminalType.TRUE_LINK);

		TTPreferences again = new TTPreferences();
		assertEquals("gk.example", again.getGKUrl(""));
		assertTrue(again.isNewestVersion());
		assertEquals(ImTerminalType.TRUE_LINK.toString(), again.getLastRobbedGKImTerminalType());

		// removing a key is written at once, without a commit by the caller
		again.delRobbedImTerminalType();
		assertEquals("", new TTPreferences().getLastRobbedGKImTerminalType());
	}

	@Test
	public void staticValuesGoToTheDefaultPreferences() {
		PcAbsPreferences.putValue(TTBaseApplicationImpl.getContext(), "parseRestUserTokenExpiredNtf", 1234L);
		assertEquals(1234L, PcAbsPreferences.getLong(TTBaseApplicationImpl.getContext(), "parseRestUserTokenExpiredNtf", 0L));
	}
}
