/*
 * Walks the video-on-demand path: log in, open the VOD entry, pick a folder and then a program,
 * and build the player from the recorded intent. The test then seeks, plays to the end, reads the
 * details and quits. Finally it checks the stored history record and the watched label in the
 * reopened folder. freshStartOnWifi is static and package-visible, so LiveJobTest and
 * VrsRightsTest run the same reset before each of their tests. It clears the VRS singletons and
 * sets the shadowed network and media player.
 */
package com.dallalix.truetouch.vrs;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.dallalix.truelink.R;
import com.dallalix.truetouch.Screens;
import com.dallalix.truetouch.login.model.vrs.VrsStateMannager;
import com.dallalix.truetouch.main.MainUI;
import com.dallalix.truetouch.vrs.bean.HistoryVodRecord;
import com.dallalix.truetouch.vrs.dao.HistoryVodRecordDao;
import com.dallalix.truetouch.vrs.live.manager.LiveManager;
import com.dallalix.truetouch.vrs.vod.controller.VodListActivity;
import com.dallalix.truetouch.vrs.vod.controller.VodVideoUI;
import com.dallalix.truetouch.vrs.vod.manager.VodManager;
import com.dallalix.truetouch.vrs.widget.IjkVideoView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Video on demand: the VRS's folders and programs; a program opened plays and is kept in the history. */
@RunWith(RobolectricTestRunner.class)
public class VodJobTest {

	@Before
	public void freshStart() {
		freshStartOnWifi();
	}

	/** The VRS states of a test before are cleared; the device is on Wi-Fi and plays every stream it is given. */
	static void freshStartOnWifi() {
		Screens.reset();
		// Clears any state a previous test's login left in the singleton; VrsRightsTest reads it
		// back as null.
		VrsStateMannager.instance().changeState(null);
		VodManager.cleanVod();
		LiveManager.cleanLive();
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		// A connected, available Wi-Fi network with subtype 0 becomes the active network that
		// ConnectivityManager reports.
		shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
		// Every data source gets a duration of 1 800 000 ms, which is 30 minutes, and a
		// preparation delay of 0. The VOD test overrides this with its own length.
		ShadowMediaPlayer.setMediaInfoProvider((DataSource ds) -> new ShadowMediaPlayer.MediaInfo(1800000, 0));
	}

	@Test
	public void programOpenedFromItsFolderPlaysAndIsKeptInTheHistory() {
		// Onboarding's media lasts its 100 s.
		ShadowMediaPlayer.setMediaInfoProvider((DataSource ds) -> new ShadowMediaPlayer.MediaInfo(100000, 0));
		MainUI main = Screens.login("alice", "alice-pw");
		Screens.until("the VOD entry", () -> main.findViewById(R.id.sliding_menu_vod).getVisibility() == View.VISIBLE);
		Screens.click(main, R.id.sliding_menu_vod);
		View root = main.getWindow().getDecorView();
		// Folder rows carry their program count in brackets, so both rows must be loaded before
		// one is opened.
		Screens.until("the folders", () -> Screens.withText(root, "Trainings(2)") != null && Screens.withText(root, "Meetings(1)") != null);
		Screens.clickRow(Screens.withText(root, "Trainings(2)"), false);
		VodListActivity list = Screens.next(main, VodListActivity.class);
		View listRoot = list.getWindow().getDecorView();
		// Waiting on another program's row shows the list has loaded before Onboarding is clicked.
		Screens.until("the programs", () -> Screens.withText(listRoot, "Security basics") != null);
		Screens.clickRow(Screens.withText(listRoot, "Onboarding"), false);
		Screens.until("the player to be opened", () -> shadowOf(list).peekNextStartedActivity() != null);
		ActivityController<VodVideoUI> screen = Robolectric.buildActivity(VodVideoUI.class, shadowOf(list).getNextStartedActivity()).setup();
		VodVideoUI player = screen.get();
		IjkVideoView video = player.findViewById(R.id.video_view);
		View spinner = player.findViewById(R.id.loading_bar_ll);
		TextView time = player.findViewById(R.id.vod_video_currentTime);
		Screens.until("the spinner gone", () -> spinner.getVisibility() == View.GONE && video.isPlaying());
		// The bars hide after a while; a tap on the picture brings them back.
		if (player.findViewById(R.id.bottomFunction_Frame).getVisibility() != View.VISIBLE) {
			Screens.click(player, R.id.vod_frame);
		}
		// The current time leaves zero once playback advances. The pattern accepts both the mm:ss
		// and hh:mm:ss forms.
		Screens.until("the time to run", () -> !time.getText().toString().matches("00:00(:00)?"));
		// The user drags the bar to its middle: the program goes on from 50 s.
		SeekBar bar = player.findViewById(R.id.vod_video_seekBar);
		// Down and up at the bar's centre seek to half of the 100 s length, which is about 50 000
		// ms.
		touch(bar, MotionEvent.ACTION_DOWN);
		touch(bar, MotionEvent.ACTION_UP);
		Screens.until("the seek to the middle", () -> video.isPlaying() && video.getCurrentPosition() >= 50000);
		// The 52 000 ms upper bound checks that the seek landed at the middle and not beyond it.
		assertTrue(video.getCurrentPosition() < 52000);
		// From about 50 s into a 100 s program, 50 s of simulated time reach the end, where the
		// replay panel shows.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(50));
		assertEquals(View.VISIBLE, player.findViewById(R.id.replay_rl).getVisibility());
		// The details tell when the program was recorded and its size.
		Screens.click(player, R.id.vod_datails);
		assertEquals("2024/03/05  10:30", ((TextView) player.findViewById(R.id.vod_details_createtime)).getText().toString());
		assertEquals("50.00MB", ((TextView) player.findViewById(R.id.vod_details_size)).getText().toString());
		Screens.click(player, R.id.vod_quit);
		Screens.clickText(Screens.dialog(player.getString(R.string.vod_quit_msg)), player.getString(R.string.ok));
		assertTrue(player.isFinishing());
		screen.pause().stop().destroy();
		// Quitting leaves a history record under program id 31. Watching to the end gives 100
		// percent.
		HistoryVodRecord record = new HistoryVodRecordDao().queryByPrgId("31");
		assertEquals(100, record.getPlayedPercent());
		// The folder opened again tells that the program was watched to its end.
		Screens.clickRow(Screens.withText(root, "Trainings(2)"), false);
		View again = Screens.next(main, VodListActivity.class).getWindow().getDecorView();
		String watched = main.getString(R.string.vod_see_finsh);
		// The reopened list must show both the program row and the watched label.
		Screens.until(watched, () -> Screens.withText(again, "Onboarding") != null && Screens.withText(again, watched) != null);
	}

	/** A finger on the middle of the bar. */
	private static void touch(View bar, int action) {
		// x is half the width and y half the height, so every event lands on the bar's middle.
		bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, bar.getWidth() / 2f, bar.getHeight() / 2f, 0));
	}
}
