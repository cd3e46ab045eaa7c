package com.dallalix.truetouch.freader;

import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.PopupWindow;

import androidx.test.platform.app.InstrumentationRegistry;

import com.dallalix.kdv.mt.mtapi.host.HostState;
import com.dallalix.kdv.mt.mtapi.host.MtHost;
import com.dallalix.truelink.R;
import com.dallalix.truetouch.app.v4fragment.TFragment;
import com.dallalix.truetouch.Screens;
import com.dallalix.truetouch.main.MainUI;
import com.dallalix.truetouch.vconf.controller.AbsVConfActivity;
import com.dallalix.truetouch.vconf.controller.VConfCreateEditUI;
import com.dallalix.truetouch.vconf.controller.VConfVideoUI;
import com.dallalix.truetouch.vconf.manager.VConferenceManager;

import org.apache.poi.hslf.usermodel.HSLFSlideShow;
import org.apache.poi.poifs.filesystem.POIFSFileSystem;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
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
	public void chosenDocumentsShowInTheReader() throws Exception {
		File doc = new File(Environment.getExternalStorageDirectory(), "agenda.txt");
		doc.getParentFile().mkdirs();
		Files.write(doc.toPath(), "1. Budget\n2. Hiring".getBytes(StandardCharsets.UTF_8));
		writeDoc(new File(doc.getParentFile(), "minutes.doc"), "Budget agreed\rHiring postponed\r");
		HSLFSlideShow slides = new HSLFSlideShow();
		slides.createSlide().addTitle().setText("Q3 figures");
		slides.createSlide().addTitle().setText("Next steps");
		OutputStream out = new FileOutputStream(new File(doc.getParentFile(), "plan.ppt"));
		slides.write(out);
		out.close();
		MainUI main = Screens.login("alice", "alice-pw");
		VConfVideoUI call = shareDocument(main, "agenda.txt");
		// The text reader shows the file as a page in its web view, for the user to look at before sending it.
		shows(call, "1. Budget<br>2. Hiring");
		// Back on the reader's bar drops it and offers the documents again; a Word document shows its paragraphs.
		Screens.find(call.getShareView().getView(), ImageView.class).performClick();
		Screens.clickRow(Screens.withText(Screens.dialog("minutes.doc"), "minutes.doc"), false);
		shows(call, "Budget agreed<br>Hiring postponed");
		// A slide show shows the text of its slides in order.
		Screens.find(call.getShareView().getView(), ImageView.class).performClick();
		Screens.clickRow(Screens.withText(Screens.dialog("plan.ppt"), "plan.ppt"), false);
		shows(call, "Q3 figures<br>Next steps");
		// Its send button (the reader's second one) shares it: the others in the conference receive it.
		List<View> buttons = new ArrayList<View>();
		collect(call.getShareView().getView(), buttons);
		buttons.get(1).performClick();
		HostState.Conf held = MtHost.state().conf(VConferenceManager.mConfInfo.achConfE164);
		Screens.until("the document sent", () -> call.currentShareState() == AbsVConfActivity.SHARE_STATE_SENDING
				&& "alice".equals(held.content));
		// Hung up while sending: the next conference shares from the start, and the document chosen is previewed.
		Screens.click(call, R.id.vconfui_hangup_btn);
		Screens.until("the conference left", () -> call.isFinishing() && !VConferenceManager.isCSVConf());
		// Android then stops the closed screen.
		InstrumentationRegistry.getInstrumentation().callActivityOnPause(call);
		InstrumentationRegistry.getInstrumentation().callActivityOnStop(call);
		VConfVideoUI next = shareDocument(main, "agenda.txt");
		shows(next, "1. Budget<br>2. Hiring");
		assertEquals(AbsVConfActivity.SHARE_STATE_PREVIEWING, next.currentShareState());
	}

	/** A long text shows 128 KB at a time: the end of the page loads the next part, its top the part before. */
	@Test
	public void longTextPagesBackToThePartBefore() throws Exception {
		// 300 KB of lines of 16 bytes, each starting with its own offset in the file.
		StringBuilder text = new StringBuilder();
		for (int offset = 0; offset < 300 * 1024; offset += 16) {
			text.append(String.format("%015d\n", offset));
		}
		File doc = new File(Environment.getExternalStorageDirectory(), "log.txt");
		doc.getParentFile().mkdirs();
		Files.write(doc.toPath(), text.toString().getBytes(StandardCharsets.US_ASCII));
		VConfVideoUI call = shareDocument(Screens.login("alice", "alice-pw"), "log.txt");
		shows(call, "000000000000000<br>");
		KReader.KWebView page = Screens.find(call.getShareView().getView(), KReader.KWebView.class);
		// The end of the page twice, then its top, each part laid out before the next move.
		int[] scrollYs = {1, 1, 0};
		String[] starts = {"000000000131072<br>", "000000000262144<br>", "000000000131072<br>"};
		for (int i = 0; i < 3; i++) {
			shadowOf(page).getWebViewClient().onPageFinished(page, null);
			page.onOverScrolled(0, scrollYs[i], false, true);
			assertEquals(starts[i], shadowOf(page).getLastLoadDataWithBaseURL().data.substring(0, 19));
		}
	}

	@Test
	public void fileNamedDocHoldingNoDocumentIsRefused() throws Exception {
		File doc = new File(Environment.getExternalStorageDirectory(), "notes.doc");
		doc.getParentFile().mkdirs();
		Files.write(doc.toPath(), "just some text".getBytes(StandardCharsets.UTF_8));
		VConfVideoUI call = shareDocument(Screens.login("alice", "alice-pw"), "notes.doc");
		// The reader goes and the documents are offered again.
		Screens.until("the reader to refuse the file", () -> call.getShareView() == null);
		Screens.dialog("notes.doc");
		assertNull(Screens.find(call.getWindow().getDecorView(), WebView.class));
		assertEquals(call.getString(R.string.vconf_Share_decode_failed), Screens.texts(ShadowToast.getLatestToast().getView()).trim());
	}

	/** Makes a conference, opens its share menu (a document or a picture) and chooses the document in the explorer. */
	private static VConfVideoUI shareDocument(MainUI main, String name) {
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
		PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertTrue("the share menu, a document or a picture", menu.isShowing() && Screens.texts(menu.getContentView()).contains(call.getString(R.string.vconfui_share_pic)));
		menu.getContentView().findViewById(R.id.vconfui_share_doc).performClick();
		Screens.clickRow(Screens.withText(Screens.dialog(name), name), false);
		return call;
	}

	private static void shows(VConfVideoUI call, String text) {
		Screens.until("the text " + text, () -> {
			TFragment reader = call.getShareView();
			WebView page = reader == null || reader.getView() == null ? null : Screens.find(reader.getView(), WebView.class);
			return page != null && shadowOf(page).getLastLoadDataWithBaseURL() != null
					&& shadowOf(page).getLastLoadDataWithBaseURL().data.contains(text);
		});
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

	/**
	 * Writes a Word 97 document holding the text (paragraphs end in \r); POI 3.17 has no blank one
	 * to start from, so its two streams are laid out here and POI's POIFS writes the file.
	 */
	private static void writeDoc(File file, String text) throws Exception {
		int n = text.length();
		ByteBuffer main = ByteBuffer.allocate(2048).order(ByteOrder.LITTLE_ENDIAN);
		ByteBuffer table = ByteBuffer.allocate(1024).order(ByteOrder.LITTLE_ENDIAN);
		// File information block: Word 97, table stream 1Table, n characters of main text, 93 (fc, lcb) pairs from 154.
		main.putShort(0, (short) 0xA5EC).putShort(2, (short) 0xC1).putShort(10, (short) 0x0200);
		main.putShort(32, (short) 14).putShort(62, (short) 22).putInt(76, n).putShort(152, (short) 93);
		// Pair 1: an empty style sheet at 0; pair 31: the document properties (500 bytes) at 32.
		main.putInt(154 + 8 * 1 + 4, 20);
		main.putInt(154 + 8 * 31, 32).putInt(154 + 8 * 31 + 4, 500);
		// Pair 33: the piece table, one piece of UTF-16 text at 1024 in the main stream.
		main.putInt(154 + 8 * 33, 600).putInt(154 + 8 * 33 + 4, 21);
		table.put(600, (byte) 2).putInt(601, 16).putInt(609, n).putInt(615, 1024);
		// Pair 6: one section with the default properties.
		main.putInt(154 + 8 * 6, 640).putInt(154 + 8 * 6 + 4, 20);
		table.putInt(644, n).putInt(650, -1);
		// Pair 12: one page (the main stream's page 3) of character runs, one run with the default properties.
		main.putInt(154 + 8 * 12, 680).putInt(154 + 8 * 12 + 4, 12);
		table.putInt(680, 1024).putInt(684, 1024 + 2 * n).putInt(688, 3);
		main.putInt(1536, 1024).putInt(1540, 1024 + 2 * n).put(2047, (byte) 1);
		main.position(1024);
		main.put(text.getBytes(StandardCharsets.UTF_16LE));
		POIFSFileSystem fs = new POIFSFileSystem();
		fs.createDocument(new ByteArrayInputStream(main.array()), "WordDocument");
		fs.createDocument(new ByteArrayInputStream(table.array()), "1Table");
		OutputStream out = new FileOutputStream(file);
		fs.writeFilesystem(out);
		out.close();
	}
}
