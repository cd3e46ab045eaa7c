package com.pc.utils.preferences;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PcAbsPreferencesTest {

	static class Store extends PcAbsPreferences {
		Store(Context context) {
			super(context, "store");
		}
	}

	private final Context context = RuntimeEnvironment.getApplication();

	@Test
	public void valuesWrittenAreReadBackFromTheFile() {
		Store store = new Store(context);
		store.putValue("install", true);
		store.putValue("versionCode", 7);
		store.putValue("gkUrl", "gk.example");
		store.putString("draft", "hello");
		assertFalse("staged until commit", new Store(context).containsKey("draft"));
		store.commit();

		Store again = new Store(context);
		assertTrue(again.getBoolean("install", false));
		assertEquals(7, again.getInt("versionCode", 0));
		assertEquals("gk.example", again.getString("gkUrl", ""));
		assertEquals("hello", again.getString("draft", ""));

		again.removeKey("draft");
		assertFalse(new Store(context).containsKey("draft"));
	}

	@Test
	public void staticValuesGoToTheDefaultPreferences() {
		PcAbsPreferences.putValue(context, "expired", 1234L);
		assertEquals(1234L, PcAbsPreferences.getLong(context, "expired", 0L));
		assertFalse(new Store(context).containsKey("expired"));
	}
}
