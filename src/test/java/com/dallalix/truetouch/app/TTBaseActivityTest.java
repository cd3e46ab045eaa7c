/*
 * Exercises the base activity with a minimal subclass that builds its views in code, so the tests
 * see only the framework. They cover how the shared activity stack records starts, finishes and
 * destroys, how @IocView fields are bound, and how the prompt, waiting and alert dialog fragments
 * appear and go away. The stack manager is one shared instance, so the @After hook empties it and
 * no test inherits another's entries. The dialog tests drain the main looper after each call,
 * because a dialog fragment is only shown once its queued transaction runs.
 */
package com.dallalix.truetouch.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dallalix.truelink.R;
import com.dallalix.truetouch.meeting.controller.MeetingSubjectEditUI;
import com.pc.app.PcAppStackManager;
import com.pc.app.view.ioc.IocView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** The framework through the app's base activity: the stack, @IocView binding and its dialogs. */
@RunWith(RobolectricTestRunner.class)
public class TTBaseActivityTest {

	/**
	 * View ids set by hand, so the annotation can name them without a layout resource; they only
	 * have to match the setId calls below.
	 */
	static final int PANEL = 0x7f0f0002, LABEL = 0x7f0f0003;

	/**
	 * Minimal screen: a label inside a panel built in code, with the abstract hooks left empty.
	 */
	public static class ScreenUI extends TTBaseActivity {
		@IocView(id = LABEL, parentId = PANEL)
		TextView label;

		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			LinearLayout root = new LinearLayout(this);
			FrameLayout panel = new FrameLayout(this);
			panel.setId(PANEL);
			TextView l = new TextView(this);
			l.setId(LABEL);
			panel.addView(l);
			root.addView(panel);
			setContentView(root);
			onViewCreated();
		}

		@Override public void findViews() {}
		@Override public void initComponentValue() {}
		@Override public void visibilityframeTop(boolean visibility) {}
		@Override public void updateReturnToConf() {}
	}

	/**
	 * A second class, so the stack holds two different classes and getActivity can be shown to
	 * return a subclass instance when asked for its parent class.
	 */
	public static class OtherUI extends ScreenUI {
	}

	@After
	public void tearDown() {
		PcAppStackManager.relaseActivityStack();
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void stackTracksStartedAndFinishedActivities() {
		ScreenUI first = Robolectric.buildActivity(ScreenUI.class).setup().get();
		ActivityController<OtherUI> second = Robolectric.buildActivity(OtherUI.class).setup();
		PcAppStackManager stack = PcAppStackManager.Instance();
		assertSame(second.get(), stack.currentActivity());
		// preActivity is the entry just below the newest one, here the first screen started.
		assertSame(first, stack.preActivity());
		// a class finds the newest activity of it or of a subclass
		assertSame(second.get(), stack.getActivity(ScreenUI.class));
		// @IocView with a parentId is looked up inside that parent
		assertSame(first.findViewById(PANEL).findViewById(LABEL), first.label);

		// Only the OtherUI entry is kept: the ScreenUI below it is finished and removed, so
		// preActivity becomes null.
		stack.popAllActivityExceptOne(OtherUI.class);
		assertTrue(first.isFinishing());
		assertFalse(second.get().isFinishing());
		assertSame(second.get(), stack.currentActivity());
		assertNull(stack.preActivity());

		// The base activity's onFinish both finishes the activity and removes it from the stack,
		// which leaves the stack empty.
		second.get().onFinish();
		assertTrue(second.get().isFinishing());
		assertTrue(stack.isEmpty());

		// an activity finished by other means leaves the stack when destroyed
		ActivityController<ScreenUI> third = Robolectric.buildActivity(ScreenUI.class).setup();
		// finish() only marks the activity as finishing; its stack entry stays until destroy runs.
		third.get().finish();
		assertTrue(stack.existActivity(ScreenUI.class));
		third.pause().stop().destroy();
		assertFalse(stack.existActivity(ScreenUI.class));
	}

	@Test
	public void screenBindsItsIocViewsAndLeavesTheStackOnBack() {
		// A real screen given a "Subject" extra, to show that extras reach an @IocView field
		// during setup.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), MeetingSubjectEditUI.class)
				.putExtra("Subject", "Weekly sync");
		ActivityController<MeetingSubjectEditUI> controller = Robolectric.buildActivity(MeetingSubjectEditUI.class, intent).setup();
		MeetingSubjectEditUI ui = controller.get();
		// initExtras writes the subject through the @IocView field
		assertEquals("Weekly sync", ((EditText) ui.findViewById(R.id.subject_edit)).getText().toString());
		assertEquals(View.VISIBLE, ui.findViewById(R.id.subject_clean_img).getVisibility());
		assertSame(ui, PcAppStackManager.Instance().currentActivity());

		// The left title button acts as back: the screen finishes with RESULT_CANCELED and leaves
		// the stack.
		ui.findViewById(R.id.titleBtnLeftImage).performClick();
		assertTrue(ui.isFinishing());
		assertEquals(Activity.RESULT_CANCELED, shadowOf(ui).getResultCode());
		assertTrue(PcAppStackManager.Instance().isEmpty());
	}

	@Test
	public void promptDialogShowsAndDismissesItself() {
		ScreenUI ui = Robolectric.buildActivity(ScreenUI.class).setup().get();
		// The prompt should close itself after 1000 ms; idle() runs the queued show without moving
		// the clock.
		ui.pupPromptDialogFragment("saved", 1000L, null);
		idle();
		DialogFragment prompt = (DialogFragment) ui.getSupportFragmentManager().findFragmentByTag("PromptDialogFragment");
		assertTrue(prompt.getDialog().isShowing());
		assertTrue(ui.isShowingCurrDialog("PromptDialogFragment"));

		// Moving the looper clock on by one second reaches the 1000 ms timeout, after which the
		// dialog and its fragment are both gone.
		shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
		assertNull(prompt.getDialog());
		assertNull(ui.getSupportFragmentManager().findFragmentByTag("PromptDialogFragment"));
		assertFalse(ui.isShowingCurrDialog("PromptDialogFragment"));
	}

	@Test
	public void waitingDialogIsReplacedByAnAlertWhoseOkReachesItsListener() {
		ScreenUI ui = Robolectric.buildActivity(ScreenUI.class).setup().get();
		ui.pupWaitingDialog("wait");
		idle();
		assertTrue(ui.isShowWaitingDialog());

		final List<View> clicked = new ArrayList<View>();
		// Showing the alert is expected to dismiss the waiting dialog, so the WaitingDialog
		// fragment is gone once the looper drains.
		ui.pupAlertDialog("Title", "Sure?", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				clicked.add(v);
			}
		});
		idle();
		assertFalse(ui.isShowWaitingDialog());
		assertNull(ui.getSupportFragmentManager().findFragmentByTag("WaitingDialog"));
		AlertDialog alert = (AlertDialog) ui.getDialogFragment("AlertDialog").getDialog();
		// The positive button must reach the listener exactly once with a non-null view, and must
		// close the alert.
		alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertEquals(1, clicked.size());
		assertNotNull(clicked.get(0));
		assertFalse(alert.isShowing());
	}
}
