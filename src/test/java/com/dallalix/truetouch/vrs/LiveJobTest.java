/*
 * Drives the live screens end to end under Robolectric. Before each test, the shared reset in
 * VodJobTest runs. trainingRoomPlaying logs in, opens the live list from the main menu and picks a
 * broadcast. It then builds the player activity from the intent the list started and waits until
 * the video plays. One test checks the title and that confirming the quit dialog finishes the
 * player. The other recreates the activity while the quit dialog is up and checks that a new,
 * showing dialog fragment now holds the old one's tag.
 */
package com.dallalix.truetouch.vrs;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.dallalix.truelink.R;
import com.dallalix.truetouch.Screens;
import com.dallalix.truetouch.main.MainUI;
import com.dallalix.truetouch.vrs.live.controller.LiveVideoUI;
import com.dallalix.truetouch.vrs.widget.IjkVideoView;
import com.pc.app.dialog.v4.ConfirmDialogFragment;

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
		// The same reset serves the VOD and rights tests, so each test here starts on Wi-Fi with
		// the VRS singletons cleared.
		VodJobTest.freshStartOnWifi();
	}

	@Test
	public void broadcastOpenedFromTheListIsWatched() {
		ActivityController<LiveVideoUI> screen = trainingRoomPlaying();
		LiveVideoUI player = screen.get();
		assertEquals("Training room", ((TextView) player.findViewById(R.id.live_title)).getText().toString());
		// The viewer leaves: the screen closes and stops asking the VRS for the broadcast's streams.
		Screens.click(player, R.id.exit_img);
		// Only confirming with OK closes the screen, so isFinishing turns true. The controller
		// then drives pause, stop and destroy so the activity's teardown also runs.
		Screens.clickText(Screens.dialog(player.getString(R.string.live_quit_msg)), player.getString(R.string.ok));
		assertTrue(player.isFinishing());
		screen.pause().stop().destroy();
	}

	@Test
	public void thePlayerTurnedWhileItAsksToQuitComesBackWithTheQuestion() {
		ActivityController<LiveVideoUI> screen = trainingRoomPlaying();
		Screens.click(screen.get(), R.id.exit_img);
		Screens.dialog(screen.get().getString(R.string.live_quit_msg));
		// The first fragment is kept to prove that recreation yields a different instance under
		// the same tag.
		Fragment asked = screen.get().getSupportFragmentManager().findFragmentByTag("ConfirmDialog");
		screen.recreate();
		// Idling the main looper lets the restored fragment state settle before the second lookup.
		shadowOf(Looper.getMainLooper()).idle();
		Fragment back = screen.get().getSupportFragmentManager().findFragmentByTag("ConfirmDialog");
		assertTrue(back instanceof ConfirmDialogFragment && back != asked && ((ConfirmDialogFragment) back).isShowing());
	}

	/** Alice opens the Training room broadcast from the list and it plays. */
	private static ActivityController<LiveVideoUI> trainingRoomPlaying() {
		MainUI main = Screens.login("alice", "alice-pw");
		Screens.until("the live entry", () -> main.findViewById(R.id.sliding_menu_live).getVisibility() == View.VISIBLE);
		Screens.click(main, R.id.sliding_menu_live);
		View root = main.getWindow().getDecorView();
		Screens.until("the broadcasts", () -> Screens.withText(root, "All-hands broadcast") != null && Screens.withText(root, "Training room") != null);
		Screens.clickRow(Screens.withText(root, "Training room"), false);
		// The list starts the player by intent, and Robolectric records that intent instead of
		// launching it. The test therefore builds LiveVideoUI from it below.
		Screens.until("the player to be opened", () -> shadowOf(main).peekNextStartedActivity() != null);
		ActivityController<LiveVideoUI> screen = Robolectric.buildActivity(LiveVideoUI.class, shadowOf(main).getNextStartedActivity()).setup();
		IjkVideoView video = screen.get().findViewById(R.id.video_view);
		// Both conditions are needed: the video must report playing and the loading bar must be
		// GONE.
		Screens.until("the broadcast to play and the spinner to go", () -> video.isPlaying() && screen.get().findViewById(R.id.loading_bar_ll).getVisibility() == View.GONE);
		return screen;
	}
}
