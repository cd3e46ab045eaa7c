package com.dallalix.truetouch.upgrade;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.widget.TextView;

import com.dallalix.kdv.mt.mtapi.host.MtHost;
import com.dallalix.truelink.R;
import com.dallalix.truetouch.Screens;
import com.dallalix.truetouch.main.MainUI;
import com.dallalix.truetouch.path.TTPathManager;
import com.utils.network.ListenNetStateService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ConcurrentModificationException;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The new version that the upgrade check found is downloaded from the update server and offered for installing. */
@RunWith(RobolectricTestRunner.class)
public class UpgradeDownloadJobTest {

	private static final int SIZE = 40000;

	private final Context app = RuntimeEnvironment.getApplication();
	private final NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

	@Before
	public void freshStart() throws ReflectiveOperationException {
		Screens.reset();
		UpgradeManager.cleanSession();
		Field inited = UpgradeManager.class.getDeclaredField("isInited");
		inited.setAccessible(true);
		inited.set(null, false);
		MtHost.state().packages.get(0).size = SIZE;
		// The device has a card, on which the app's start made its folders (here the card comes after the start).
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		new TTPathManager().initDirs();
	}

	@After
	public void stopTimer() {
		UpgradeManager.cancelDownloadTime();
	}

	@Test
	public void acceptedVersionIsDownloadedAndOfferedForInstalling() throws Exception {
		MainUI main = acceptNewVersion();
		Screens.until("the download's progress", () -> percentShown() > 0 && percentShown() < 100);

		Intent install = installAsked(main);
		assertEquals(0, shadowOf(nm).size());
		assertEquals(UpgradeManager.UPGRADE_STATE_IDLE, UpgradeManager.getUpgradeState());
		assertEquals(Intent.ACTION_VIEW, install.getAction());
	}

	@Test
	public void downloadCutByTheNetworkGoesOnWhenItReturns() throws Exception {
		// Android creates the service the Application binds at its start; it hears the current state first.
		app.sendStickyBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		Robolectric.buildService(ListenNetStateService.class).create();
		MainUI main = acceptNewVersion();
		Screens.until("the download's progress", () -> percentShown() > 0);

		network(false);
		assertEquals(UpgradeManager.UPGRADE_STATE_DOWNLOADING_INTERRUPTED, UpgradeManager.getUpgradeState());
		int stalled = percentShown();
		assertTrue(stalled < 100);
		assertTrue(new File(TTPathManager.getTRootDir(), MtHost.state().packages.get(0).file).length() < SIZE);
		idle(1000);
		assertEquals(stalled, percentShown());

		network(true);
		installAsked(main);
	}

	@Test
	public void downloadThatCannotBeWrittenFailsAndSaysSo() throws Exception {
		// Where the package should go, something else lies under its name.
		assertTrue(new File(TTPathManager.getTRootDir(), MtHost.state().packages.get(0).file).mkdir());
		MainUI main = acceptNewVersion();
		Screens.clickText(Screens.dialog("The download failed."), "OK");
		assertEquals(UpgradeManager.UPGRADE_STATE_IDLE, UpgradeManager.getUpgradeState());
		assertNull(shadowOf(nm).getNotification(UpgradeManager.DOWNLOAD_PROGRESS));
		assertNull(shadowOf(main).getNextStartedActivity());
	}

	/** From the app's start: the settings page's upgrade check, and the new version accepted. */
	private MainUI acceptNewVersion() {
		MainUI main = Screens.login("alice", "alice-pw");
		Screens.click(main, R.id.sliding_menu_settings);
		Screens.click(main, R.id.checkupdate_ll);
		Screens.clickText(Screens.dialog("Update now"), "Update now");
		return main;
	}

	/** The app asks Android to install the whole package, which lies in the app's folder. */
	private Intent installAsked(MainUI main) throws Exception {
		Screens.until("the install to be asked", () -> shadowOf(main).peekNextStartedActivity() != null);
		Intent install = shadowOf(main).getNextStartedActivity();
		assertEquals("application/vnd.android.package-archive", install.getType());
		File apk = new File(install.getData().getPath());
		assertEquals(new File(TTPathManager.getTRootDir()).getCanonicalFile(), apk.getParentFile().getCanonicalFile());
		byte[] bytes = Files.readAllBytes(apk.toPath());
		assertEquals(SIZE, bytes.length);
		for (int i = 0; i < SIZE; i++) {
			assertEquals((byte) i, bytes[i]);
		}
		return install;
	}

	/** The percent that the download's notification shows; -1 while there is none. */
	private int percentShown() {
		Notification n = shadowOf(nm).getNotification(UpgradeManager.DOWNLOAD_PROGRESS);
		if (n == null) {
			return -1;
		}
		TextView percent;
		try {
			percent = n.contentView.apply(app, null).findViewById(R.id.down_percent_value);
		} catch (ConcurrentModificationException e) {
			return -1; // the app's thread is just adding the next percent to the notification's views
		}
		return Integer.parseInt(percent.getText().toString().replace("%", ""));
	}

	/** The device's network goes down or (as Wi-Fi) up, and Android tells the app. */
	private void network(boolean up) {
		ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setActiveNetworkInfo(up ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
		app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		idle(500);
	}

	private static void idle(long ms) {
		long end = System.currentTimeMillis() + ms;
		Screens.until(ms + " ms", () -> System.currentTimeMillis() > end);
	}
}
