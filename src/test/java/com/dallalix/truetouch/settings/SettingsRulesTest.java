/*
 * Checks the port settings screens' input bounds without any login: accepted builds a screen
 * straight from an intent with its extras, types each input into the port field and records y or n
 * by whether the save button is enabled. Each expected string therefore reads one letter per
 * input, in order.
 */
package com.dallalix.truetouch.settings;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.dallalix.truelink.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/** The bounds of the port inputs: a port out of range cannot be saved. */
@RunWith(RobolectricTestRunner.class)
public class SettingsRulesTest {

	/** For each input, whether the save button takes it. */
	private static String accepted(Class<? extends Activity> screen, Intent extras, int field, String... inputs) {
		// The extras give the screen its starting port, and setup brings it to resumed.
		Activity a = Robolectric.buildActivity(screen, extras).setup().get();
		StringBuilder out = new StringBuilder();
		for (String in : inputs) {
			((EditText) a.findViewById(field)).setText(in);
			// The button is read right after setText, so the screen must update its enabled state
			// from the text change itself.
			out.append(a.findViewById(R.id.titleBtnRightImage).isEnabled() ? "y" : "n");
		}
		return out.toString();
	}

	@Test
	public void httpPortRangeIsZeroTo65534() {
		Intent i = new Intent().putExtra("HttpPortNum", 60080);
		assertEquals("yynn", accepted(SettingsHttpPortUI.class, i, R.id.et_http_port_num, "0", "65534", "65535", "-1"));
	}

	@Test
	public void basePortRangeIs10000To65500() {
		Intent i = new Intent().putExtra("PortType", "TcpBasePortNum").putExtra("TcpBasePortNum", 60010);
		// PortType names the port the screen edits, and that port's value travels under the same
		// key.
		assertEquals("nyyn", accepted(SettingsTcpUdpBasePortUI.class, i, R.id.et_base_port_num, "9999", "10000", "65500", "65501"));
	}
}
