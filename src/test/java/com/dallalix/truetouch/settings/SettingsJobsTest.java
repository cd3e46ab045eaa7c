/*
 * End-to-end Robolectric tests of the settings page's jobs. Each test logs in through ScreenDriver
 * and opens Settings from the sliding menu via openSettings, then changes one setting. It checks
 * the setting's effect on MtHost state or on Android (notifications, locale, the config JSON), and
 * that the page shows the choice again when reopened. The driver's close() after each test puts
 * the app's statics back, so no test sees another's login or upgrade state. chooseLanguage and
 * shown are small helpers over the language list and a TextView's text.
 */
package com.dallalix.truetouch.settings;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.dallalix.kdv.mt.mtapi.host.HostState;
import com.dallalix.kdv.mt.mtapi.host.MtHost;
import com.dallalix.kdv.mt.mtapi.host.ShadowImCtrl;
import com.dallalix.truelink.R;
import com.dallalix.truetouch.content.ConfigInformation;
import com.dallalix.truetouch.login.controller.LauncherUI;
import com.dallalix.truetouch.login.controller.LoginUI;
import com.dallalix.truetouch.login.model.LoginStateManager;
import com.dallalix.truetouch.main.MainUI;
import com.dallalix.truetouch.upgrade.UpgradeManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The jobs of the settings page, from the app's start: log in, open Settings from the menu. */
@RunWith(RobolectricTestRunner.class)
public class SettingsJobsTest {

	private final ScreenDriver d = new ScreenDriver();

	@After
	public void close() {
		d.close();
	}

	/**
	 * Every test that needs the page starts here: the full login from the launcher, then the menu
	 * entry, whose click runs the looper 500 ms so the page is in front afterwards.
	 */
	private void openSettings() {
		d.login("127.0.0.1", "alice", "alice-pw");
		d.click(R.id.sliding_menu_settings);
	}

	@Test
	public void newMessageSoundOffSilencesTheNextMessage() {
		openSettings();
		d.click(R.id.notice_text);
		assertTrue(d.top() instanceof SettingsNewinfoNoticeUI);
		// Switches the new-message sound off; the back arrow then leaves the page and keeps the
		// choice.
		d.click(R.id.voice_notifi_sbtn);
		d.click(R.id.titleBtnLeftImage);

		HostState s = MtHost.state();
		// A message from another account to the logged-in one goes through ShadowImCtrl, and the
		// app should post a notification for it.
		ShadowImCtrl.deliver(s.account("bob"), s.account("alice"), "are you there?");
		NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
		assertTrue(d.until(() -> shadowOf(nm).size() > 0, 5000));
		Notification n = shadowOf(nm).getAllNotifications().get(0);
		// With sound off the notification carries no sound, while vibration stays among its
		// defaults.
		assertNull(n.sound);
		assertTrue((n.defaults & Notification.DEFAULT_VIBRATE) != 0);

		// Reopening the page shows the toggle still off, so the choice was stored and not only
		// shown.
		d.click(R.id.notice_text);
		assertFalse(((ToggleButton) d.top().findViewById(R.id.voice_notifi_sbtn)).isChecked());
	}

	@Test
	public void customCallRateIsKeptAndGivenToTheTerminal() {
		openSettings();
		d.click(R.id.picture_quality);
		// Custom rate on with 768 chosen; leaving the page hands MtHost an enabled config of 768
		// up and 768 down.
		d.click(R.id.custom_callrate_sbtn);
		d.click(R.id.caderate_768);
		d.click(R.id.titleBtnLeftImage);
		assertEquals("{\"bIsEnable\":true,\"dwUplinkRate\":768,\"dwDownlinkRate\":768}",
				MtHost.state().config("ASymmetricNetCfg"));

		d.click(R.id.picture_quality);
		// On reopening only the stored rate is selected: 768 is, 320 is not.
		assertTrue(d.top().findViewById(R.id.caderate_768).isSelected());
		assertFalse(d.top().findViewById(R.id.caderate_320).isSelected());
	}

	@Test
	public void pictureQualityOfTheNetworkInUseSetsTheTerminalsCallRate() {
		openSettings();
		// The device goes on Wi-Fi first, so the Wi-Fi quality choice is the one that sets the
		// rate; quality_smoothly is checked below only for being kept.
		d.network(true);
		d.click(R.id.picture_quality);
		d.click(R.id.wifi_quality_high_definition);
		d.click(R.id.quality_smoothly);
		d.click(R.id.titleBtnLeftImage);
		// On Wi-Fi the Wi-Fi choice counts: high definition, 2048 kbps.
		assertEquals("{\"bIsEnable\":true,\"dwUplinkRate\":2048,\"dwDownlinkRate\":2048}",
				MtHost.state().config("ASymmetricNetCfg"));

		d.click(R.id.picture_quality);
		assertTrue(d.top().findViewById(R.id.wifi_quality_high_definition).isSelected());
		assertTrue(d.top().findViewById(R.id.quality_smoothly).isSelected());
	}

	@Test
	public void languageChoiceSwitchesTheAppsLocale() {
		openSettings();
		// Row 1 switches the application's locale to CHINA and stores language code 1, and both
		// the page and the menu labels come from the new locale's resources.
		chooseLanguage(1);
		assertEquals(Locale.CHINA, RuntimeEnvironment.getApplication().getResources().getConfiguration().getLocales().get(0));
		assertEquals(1, new ConfigInformation().getLanguageContryCode());
		assertEquals("语言", shown(R.id.language));
		assertEquals("设置", shown(R.id.sliding_menu_settings));

		// Row 3 changes the labels again, including the home page entry.
		chooseLanguage(3);
		assertEquals("言語", shown(R.id.language));
		assertEquals("設定", shown(R.id.sliding_menu_settings));
		assertEquals("ホーム画面", shown(R.id.default_homepager));

		// The next start, a new process with the device's language, shows the choice again.
		d.restart();
		// The new process starts with a US English device locale, so seeing row 3's labels after
		// the start shows the choice was stored, not taken from the device.
		RuntimeEnvironment.setQualifiers("en-rUS");
		d.start(LauncherUI.class);
		// No login is typed: the launcher reaches the main screen on its own, and the limit is
		// large to let the start run through its own delays.
		assertTrue(d.until(() -> d.top() instanceof MainUI, 200000));
		assertTrue(d.until(LoginStateManager::isSuccessed, 20000));
		d.click(R.id.sliding_menu_settings);
		assertEquals("言語", shown(R.id.language));
		d.click(R.id.language);
		ListView list = (ListView) d.top().findViewById(R.id.sListView);
		// The tick on row 3 shows the stored choice is also marked in the list.
		assertTrue(list.getChildAt(3).findViewById(R.id.selected_imageview).isShown());
		d.click(R.id.titleBtnLeftImage);

		// Row 2 brings the English labels back.
		chooseLanguage(2);
		assertEquals("Language", shown(R.id.language));
		assertEquals("Settings", shown(R.id.sliding_menu_settings));
	}

	private void chooseLanguage(int row) {
		d.click(R.id.language);
		ListView list = (ListView) d.top().findViewById(R.id.sListView);
		// The row index serves as both position and id.
		list.performItemClick(list.getChildAt(row), row, row);
		d.click(R.id.titleBtnLeftImage);
	}

	private String shown(int id) {
		return ((TextView) d.top().findViewById(id)).getText().toString();
	}

	@Test
	public void aboutShowsTheAppsVersion() {
		openSettings();
		d.click(R.id.about);
		// The version text is filled in after the screen opens, so the test waits for any text
		// before comparing.
		assertTrue(d.until(() -> ((TextView) d.top().findViewById(R.id.version_text)).getText().length() > 0, 3000));
		// The expected text joins the app's version with SettingsAboutUI.VERSION_SUBSTR in
		// brackets.
		assertEquals("Version 5.1.0.1.0 (" + SettingsAboutUI.VERSION_SUBSTR + ")",
				((TextView) d.top().findViewById(R.id.version_text)).getText().toString());
	}

	@Test
	public void upgradeCheckFindsTheServersNewerVersion() {
		openSettings();
		// The check after the login offers it too, unless its answer came before the main screen was
		// ready (the app offers nothing then and ends that check); the user puts it off.
		assertTrue(d.until(() -> MtHost.state().offered != null && (UpgradeManager.getUpgradeState() == 0
				|| ScreenDriver.texts(d.top()).contains("New version")), 20000));
		// If the check after the login left its dialog up, Later dismisses it, so the dialog seen
		// next can only come from the settings check.
		if (ScreenDriver.texts(d.top()).contains("New version")) {
			d.clickText("Later");
		}

		// The settings check should offer the version with its notes and show the flag image
		// beside the entry.
		d.click(R.id.checkupdate_ll);
		assertTrue(d.until(() -> ScreenDriver.texts(d.top()).contains("New version"), 5000));
		assertTrue(ScreenDriver.texts(d.top()).contains("Faster login."));
		assertTrue(d.top().findViewById(R.id.checkupdate_flag_imageview).isShown());
	}

	@Test
	public void upgradeCheckWithNoNewerVersion() {
		// Setting the first server package to the app's own version, the one the about page shows,
		// leaves the check nothing newer to offer.
		MtHost.state().packages.get(0).version = "5.1.0.1.0";
		openSettings();
		d.click(R.id.checkupdate_ll);
		assertTrue(d.until(() -> ScreenDriver.texts(d.top()).contains("You have the latest version."), 5000));
		assertFalse(d.top().findViewById(R.id.checkupdate_flag_imageview).isShown());
	}

	@Test
	public void upgradeCheckRefusedForADeviceTheServerHasNothingFor() {
		// With the first package's device type changed, the server refuses the app's check, and
		// the app reports that.
		MtHost.state().packages.get(0).devType = "TrueTouch for Android";
		openSettings();
		d.click(R.id.checkupdate_ll);
		assertTrue(d.until(() -> ScreenDriver.texts(d.top()).contains("The update server refused the check."), 5000));
	}

	@Test
	public void logOffReturnsToTheLoginScreen() {
		openSettings();
		d.click(R.id.log_off);
		// The log-off asks for confirmation; clickText looks in the latest showing dialog before
		// the screen.
		d.clickText("Log off");
		assertTrue(d.until(() -> d.top() instanceof LoginUI, 5000));
		// The account must reach OFFLINE in MtHost, and the login screen keeps the account name
		// filled in.
		assertTrue(d.until(() -> "OFFLINE".equals(MtHost.state().account("alice").state), 5000));
		assertEquals("alice", ((TextView) d.top().findViewById(R.id.account_et)).getText().toString());
	}
}
