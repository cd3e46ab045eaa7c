/*
 * Each test logs in as alice, sends the app to the background with toBackground, then has MtHost
 * raise a chat message, a call, a missed call or a meeting change. posted polls for the
 * notification under the EmNotifyType id, its text is checked against the app's string resources,
 * and tap sends its content intent, checks that the intent starts TrueTouchService and runs that
 * service's start command. The screen or menu page the service then brings up is checked. Login
 * must come before toBackground, which only acts on screens that exist, and posted must come
 * before tap. freshStart clears static state that would otherwise carry over between tests, and
 * stopService destroys any service a tap started.
 */
package com.dallalix.truetouch.notifications;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Instrumentation;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Process;
import android.view.View;

import androidx.test.platform.app.InstrumentationRegistry;
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry;
import androidx.test.runner.lifecycle.Stage;

import com.dallalix.kdv.mt.mtapi.calback.vconf.VconfMtcCallback;
import com.dallalix.kdv.mt.mtapi.host.MtHost;
import com.dallalix.kdv.mt.mtapi.host.ShadowImCtrl;
import com.dallalix.truelink.R;
import com.dallalix.truetouch.Screens;
import com.dallalix.truetouch.app.TrueTouchService;
import com.dallalix.truetouch.chat.controller.ChatWindowActivity;
import com.dallalix.truetouch.main.MainUI;
import com.dallalix.truetouch.main.SlidingMenuManager;
import com.dallalix.truetouch.main.controller.MainMeeting;
import com.dallalix.truetouch.main.controller.MainMessage;
import com.dallalix.truetouch.meeting.controller.MeetingHistoryList;
import com.dallalix.truetouch.vconf.controller.VConfAVResponseUI;
import com.dallalix.truetouch.vconf.manager.VConferenceManager;
import com.pc.utils.android.sys.Foreground;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAppTask;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Notices raised while the app is in the background, and a tap on each routed as the app routes it. */
@RunWith(RobolectricTestRunner.class)
public class NotificationJobsTest {

	/**
	 * Set only by tap, so it stays null in a test that never taps, and stopService then has
	 * nothing to destroy.
	 */
	private ServiceController<TrueTouchService> service;

	@Before
	public void freshStart() {
		Screens.reset();
		VConferenceManager.clearVConfState();
		// A call that a test before left connected, its state cleared without its end, is over.
		ReflectionHelpers.setStaticField(VconfMtcCallback.class, "sConnectedTime", 0L);
	}

	@After
	public void stopService() {
		// Tests that fail before their tap leave this null.
		if (service != null) {
			service.destroy();
		}
	}

	/** The user leaves the app as Android tells it: its screens paused and stopped, its process in the background, its task kept. */
	private static void toBackground() {
		Instrumentation in = InstrumentationRegistry.getInstrumentation();
		// The list is copied first because pausing moves each activity out of RESUMED, which would
		// change the collection while it is being walked.
		for (Activity a : new ArrayList<>(ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(Stage.RESUMED))) {
			in.callActivityOnPause(a);
		}
		// Runs after the pause loop, so the screens just paused are stopped too, in the
		// pause-then-stop order Android uses.
		for (Activity a : new ArrayList<>(ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(Stage.PAUSED))) {
			in.callActivityOnStop(a);
		}
		Application app = RuntimeEnvironment.getApplication();
		ActivityManager am = app.getSystemService(ActivityManager.class);
		ActivityManager.RunningAppProcessInfo p = new ActivityManager.RunningAppProcessInfo(app.getPackageName(), Process.myPid(), null);
		// The cached importance marks the process as not in the foreground; the assertion at the
		// end checks that the app's own Foreground check agrees.
		p.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
		shadowOf(am).setProcesses(Collections.singletonList(p));
		// A task with one activity is reported so the app still finds its task running after its
		// screens stop.
		ActivityManager.AppTask task = ShadowAppTask.newInstance();
		ActivityManager.RecentTaskInfo info = new ActivityManager.RecentTaskInfo();
		info.numActivities = 1;
		shadowOf(task).setTaskInfo(info);
		shadowOf(am).setAppTasks(Collections.singletonList(task));
		assertFalse(Foreground.get().isForeground());
	}

	/** The notification posted under the id, once there is one. */
	private static Notification posted(int id) {
		NotificationManager nm = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
		// The notification can appear only after the event call returns, so it is polled by its
		// null tag and id rather than read once.
		Screens.until("the notification " + id, () -> shadowOf(nm).getNotification(null, id) != null);
		return shadowOf(nm).getNotification(null, id);
	}

	/** Taps the notification: the system sends its intent, which starts the app's service. */
	private void tap(Notification n) throws Exception {
		// Earlier started services are dropped so that the next started service read below is the
		// one this tap sent.
		shadowOf(RuntimeEnvironment.getApplication()).clearStartedServices();
		n.contentIntent.send();
		Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
		assertNotNull(started);
		assertEquals(TrueTouchService.class.getName(), started.getComponent().getClassName());
		// The controller is kept in the field so stopService destroys it; flags 0 and start id 1
		// match a first start.
		service = Robolectric.buildService(TrueTouchService.class, started).create().startCommand(0, 1);
	}

	/** The sound that Android 8+ plays for the notification: its channel's. */
	private static Uri channelSound(Notification n) {
		// Yields null when the channel has no sound, which the incoming-call test expects.
		return RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class).getNotificationChannel(n.getChannelId()).getSound();
	}

	private static String text(Notification n, String key) {
		// A missing extra makes this throw, which fails the test as well.
		return n.extras.getCharSequence(key).toString();
	}

	@Test
	public void aChatMessageInTheBackgroundIsNotifiedAndItsTapOpensTheChat() throws Exception {
		MainUI main = Screens.login("alice", "alice-pw");
		toBackground();
		ShadowImCtrl.deliver(MtHost.state().account("bob"), MtHost.state().account("alice"), "Are you there?");

		Notification n = posted(EmNotifyType.chat.getType());
		assertEquals(main.getString(R.string.contentTitle_app), text(n, Notification.EXTRA_TITLE));
		// The count argument 1 matches the single message delivered.
		assertEquals(main.getString(R.string.contentText_news_arg1, 1), text(n, Notification.EXTRA_TEXT));
		// Android 8+ plays the channel's sound: the app's sms sound, as the user's settings ask.
		assertEquals(Uri.parse("android.resource://" + main.getPackageName() + "/" + R.raw.sms), channelSound(n));

		tap(n);
		// The service opens the chat from the main screen, so the next started activity is read
		// from main.
		ChatWindowActivity chat = Screens.next(main, ChatWindowActivity.class);
		// The chat must be with bob's jid, not just any open chat.
		assertTrue(chat.isSameTalker(MtHost.state().jid(MtHost.state().account("bob"))));
		View root = chat.getWindow().getDecorView();
		Screens.until("Bob's message", () -> Screens.withText(root, "Are you there?") != null);
	}

	@Test
	public void anIncomingCallInTheBackgroundIsNotifiedAndItsTapOpensTheAnswerScreen() throws Exception {
		MainUI main = Screens.login("alice", "alice-pw");
		toBackground();
		MtHost.state().callFrom("bob", 1024);

		Notification n = posted(EmNotifyType.vconfResponse.getType());
		assertEquals(main.getString(R.string.vconf_response), text(n, Notification.EXTRA_TEXT));
		// The ringing is the answer screen's; its notice makes no sound.
		assertNull(channelSound(n));
		// Android starts no screen for an app in the background: the answer screen waits for the tap.
		while (shadowOf(main).getNextStartedActivity() != null) {
		}

		tap(n);
		VConfAVResponseUI ringing = Screens.next(main, VConfAVResponseUI.class);
		Screens.until("Bob named", () -> Screens.withText(ringing.getWindow().getDecorView(), "Bob") != null);
		// The call is refused so that no ringing call is left behind for later steps.
		Screens.click(ringing, R.id.refuse_response_btn);
		Screens.until("the call refused", () -> !VConferenceManager.isCallIncoming());
	}

	@Test
	public void aCallMissedInTheBackgroundIsNotifiedAndItsTapOpensTheMessages() throws Exception {
		MainUI main = Screens.login("alice", "alice-pw");
		// The contacts page is opened first, so the tap must switch the main screen's content back
		// to the messages.
		Screens.click(main, R.id.sliding_menu_contact);
		toBackground();
		MtHost.state().callFrom("bob", 1024);
		// The incoming-call notice must exist before the hang-up, so the missed-call notice
		// replaces one that was really shown.
		posted(EmNotifyType.vconfResponse.getType());
		MtHost.state().hangUpFrom("bob");

		Notification n = posted(EmNotifyType.vconfResponseUnread.getType());
		assertEquals(main.getString(R.string.vconf_response_unread), text(n, Notification.EXTRA_TEXT));
		NotificationManager nm = main.getSystemService(NotificationManager.class);
		// The incoming-call notice is gone once the call is missed.
		assertNull(shadowOf(nm).getNotification(null, EmNotifyType.vconfResponse.getType()));

		tap(n);
		View root = main.getWindow().getDecorView();
		Screens.until("the missed call in the messages", () -> SlidingMenuManager.currContentView() instanceof MainMessage
				&& Screens.withText(root, main.getString(R.string.vconf_mcc_record)) != null);
	}

	@Test
	public void aMeetingCancelledByItsOrganizerIsNotifiedAndItsTapOpensTheNotices() throws Exception {
		MainUI main = Screens.login("alice", "alice-pw");
		toBackground();
		// cancelBy reports whether the cancellation was made; a false here means no meeting notice
		// would follow.
		assertTrue(MtHost.state().meetingServer.cancelBy("bob", 102));

		Notification n = posted(EmNotifyType.meeting.getType());
		assertEquals(main.getString(R.string.contentText_meetingagenda_arg1, 1), text(n, Notification.EXTRA_TEXT));

		tap(n);
		MeetingHistoryList notices = Screens.next(main, MeetingHistoryList.class);
		Screens.until("the cancelled meeting", () -> Screens.withText(notices.getWindow().getDecorView(), "Design sync") != null);
		// The notices screen is the only screen opened; nothing else is started after it.
		assertNull(shadowOf(main).getNextStartedActivity());
	}

	@Test
	public void aMeetingBookedByAnotherUserIsNotifiedAndItsTapOpensTheMeetings() throws Exception {
		MainUI main = Screens.login("alice", "alice-pw");
		toBackground();
		MtHost.state().meetingServer.bookBy("bob", "Offsite", 2, "10:00", "12:00", "alice");

		Notification n = posted(EmNotifyType.meeting.getType());
		assertEquals(main.getString(R.string.contentText_meetingagenda_arg1, 1), text(n, Notification.EXTRA_TEXT));

		tap(n);
		// This tap does not open a new screen: only the main screen's content page changes to the
		// meetings.
		Screens.until("the meeting page", () -> SlidingMenuManager.currContentView() instanceof MainMeeting);
	}
}
