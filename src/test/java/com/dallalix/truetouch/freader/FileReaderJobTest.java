package com.dallalix.truetouch.freader;

import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.dallalix.kdv.mt.mtapi.host.HostState;
import com.dallalix.kdv.mt.mtapi.host.MtHost;
import com.dallalix.truelink.R;
import com.dallalix.truetouch.Screens;
import com.dallalix.truetouch.main.MainUI;
import com.dallalix.truetouch.vconf.controller.AbsVConfActivity;
import com.dallalix.truetouch.vconf.controller.VConfCreateEditUI;
import com.dallalix.truetouch.vconf.controller.VConfVideoUI;
import com.dallalix.truetouch.vconf.manager.VConferenceManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/** The file reader: a document on the phone's storage, chosen to share in a conference, shows its text. */
@RunWith(RobolectricTestRunner.class)
public class FileReaderJobTest {

	@Before
	public void freshStart() {
		Screens.reset();
		VConferenceManager.clearVConfState();
	}

	/** The conference is left on: its state goes, for the tests that follow in this sandbox. */
	@After
	public void endConference() {
		VConferenceManager.clearVConfState();
	}

	@Test
	public void chosenDocumentShowsInTheReader() throws Exception {
		File doc = new File(Environment.getExternalStorageDirectory(), "agenda.txt");
		doc.getParentFile().mkdirs();
		Files.write(doc.toPath(), "1. Budget\n2. Hiring".getBytes(StandardCharsets.UTF_8));
		MainUI main = Screens.login("alice", "alice-pw");
		Screens.click(main, R.id.sliding_menu_vconference);
		Screens.click(main, R.id.titleBtnRightImage);
		VConfCreateEditUI create = Screens.next(main, VConfCreateEditUI.class);
		Screens.click(create, R.id.titleBtnRightImage);
		String video = create.getResources().getStringArray(R.array.vconf_convene_way)[0];
		Screens.clickText(Screens.dialog(video), video);
		VConfVideoUI call = Screens.next(create, VConfVideoUI.class);
		// A conference made here lets everyone send content: its share button offers a document.
		Screens.until("the conference to start", () -> VConferenceManager.isCSVConf() && !VConferenceManager.isP2PVConf()
				&& VConferenceManager.mConfInfo != null);
		Screens.click(call, R.id.vconfui_share_btn);
		shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.vconfui_share_doc).performClick();
		View chooser = Screens.dialog("agenda.txt");
		Screens.clickRow(Screens.withText(chooser, "agenda.txt"), false);
		// The text reader shows the file as a page in its web view, for the user to look at before sending it.
		View callRoot = call.getWindow().getDecorView();
		Screens.until("the document's text", () -> {
			WebView page = Screens.find(callRoot, WebView.class);
			return page != null && shadowOf(page).getLastLoadDataWithBaseURL() != null
					&& shadowOf(page).getLastLoadDataWithBaseURL().data.contains("1. Budget<br>2. Hiring");
		});
		// Its send button (the reader's second one) shares it: the others in the conference receive it.
		List<View> buttons = new ArrayList<View>();
		collect(callRoot, buttons);
		buttons.get(1).performClick();
		HostState.Conf held = MtHost.state().conf(VConferenceManager.mConfInfo.achConfE164);
		Screens.until("the document sent", () -> call.currentShareState() == AbsVConfActivity.SHARE_STATE_SENDING
				&& "alice".equals(held.content));
	}

	/** The reader's buttons (those it listens to itself), in their order. */
	private static void collect(View v, List<View> buttons) {
		if (shadowOf(v).getOnClickListener() instanceof KReader) {
			buttons.add(v);
		}
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			collect(((ViewGroup) v).getChildAt(i), buttons);
		}
	}
}
