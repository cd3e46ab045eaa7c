package com.dallalix.truetouch.vrs;

import android.view.View;
import android.widget.TextView;

import com.dallalix.truelink.R;
import com.dallalix.truetouch.Screens;
import com.dallalix.truetouch.main.MainUI;
import com.dallalix.truetouch.vrs.live.controller.LiveVideoUI;
import com.dallalix.truetouch.vrs.widget.IjkVideoView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Live video: the VRS's live broadcasts, and watching one. */
@RunWith(RobolectricTestRunner.class)
public class LiveJobTest {

	@Before
	public void freshStart() {
		VodJobTest.freshStartOnWifi();
	}

	@Test
	public void broadcastOpenedFromTheListIsWatched() {
		MainUI main = Screens.login("alice", "alice-pw");
		Screens.until("the live entry", () -> main.findViewById(R.id.sliding_menu_live).getVisibility() == View.VISIBLE);
		Screens.click(main, R.id.sliding_menu_live);
		View root = main.getWindow().getDecorView();
		Screens.until("the broadcasts", () -> Screens.withText(root, "All-hands broadcast") != null && Screens.withText(root, "Training room") != null);
		Screens.clickRow(Screens.withText(root, "Training room"), false);
		Screens.until("the player to be opened", () -> shadowOf(main).peekNextStartedActivity() != null);
		ActivityController<LiveVideoUI> screen = Robolectric.buildActivity(LiveVideoUI.class, shadowOf(main).getNextStartedActivity()).setup();
		LiveVideoUI player = screen.get();
		IjkVideoView video = player.findViewById(R.id.video_view);
		Screens.until("the broadcast to play and the spinner to go", () -> video.isPlaying() && player.findViewById(R.id.loading_bar_ll).getVisibility() == View.GONE);
		assertEquals("Training room", ((TextView) player.findViewById(R.id.live_title)).getText().toString());
		// The viewer leaves: the screen closes and stops asking the VRS for the broadcast's streams.
		Screens.click(player, R.id.exit_img);
		Screens.clickText(Screens.dialog(player.getString(R.string.live_quit_msg)), player.getString(R.string.ok));
		assertTrue(player.isFinishing());
		screen.pause().stop().destroy();
	}
}
