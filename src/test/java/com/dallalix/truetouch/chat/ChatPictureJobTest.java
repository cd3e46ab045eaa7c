package com.dallalix.truetouch.chat;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.dallalix.kdv.mt.mtapi.host.HostState;
import com.dallalix.kdv.mt.mtapi.host.MtHost;
import com.dallalix.truelink.R;
import com.dallalix.truetouch.Screens;
import com.dallalix.truetouch.chat.controller.ChatImagePreviewUI;
import com.dallalix.truetouch.chat.controller.ChatImageSaveUI;
import com.dallalix.truetouch.chat.controller.ChatWindowActivity;
import com.dallalix.truetouch.historymessage.bean.HistoryMessage;
import com.dallalix.truetouch.historymessage.constant.EmHisMessageStatus;
import com.dallalix.truetouch.historymessage.dao.HistoryMessageDao;
import com.dallalix.truetouch.main.MainUI;
import com.dallalix.truetouch.path.TTPathManager;
import com.dallalix.truetouch.services.PictureService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A picture from the device's storage sent in a chat and shown there; the peer's answer with the
 * same picture received, opened in the viewer and saved from it.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatPictureJobTest {

	@Before
	public void freshStart() {
		Screens.reset();
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
	}

	@Test
	public void pictureIsSentShownOpenedAndSaved() throws Exception {
		File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
		dir.mkdirs();
		File picture = new File(dir, "sea.png");
		BufferedImage image = new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB);
		image.setRGB(5, 5, 0x3366cc);
		ImageIO.write(image, "png", picture);

		ChatWindowActivity chat = choose(picture);

		ShadowActivity.IntentForResult previewing = shadowOf(chat).getNextStartedActivityForResult();
		ChatImagePreviewUI preview = Robolectric.buildActivity(ChatImagePreviewUI.class, previewing.intent).setup().get();
		View previewRoot = preview.getWindow().getDecorView();
		Screens.until("the picture previewed", () -> ((ImageView) preview.findViewById(R.id.preview_image)).getDrawable() != null);
		Screens.clickText(previewRoot, "Send");
		shadowOf(chat).receiveResult(previewing.intent, shadowOf(preview).getResultCode(), shadowOf(preview).getResultIntent());

		// The picture goes up to the IM server and shows in the chat as sent; Bob answers with the
		// same picture, which comes down from the IM server.
		HistoryMessageDao dao = new HistoryMessageDao(MtHost.state().account("bob").moid);
		Screens.until("the picture sent and Bob's received", () -> {
			List<HistoryMessage> rows = dao.queryData();
			return rows.size() == 2 && rows.stream().allMatch(m -> m.getMessageStatus() == EmHisMessageStatus.successed.ordinal());
		});
		String sentPath = dao.queryData().get(0).getPicFileName();
		byte[] sent = Files.readAllBytes(new File(sentPath).toPath());
		assertFalse(dao.queryData().get(1).isSend());
		assertArrayEquals(sent, Files.readAllBytes(new File(dao.queryData().get(1).getPicFileName()).toPath()));
		HostState s = MtHost.state();
		assertEquals(2, s.imFiles.size());
		for (byte[] file : s.imFiles.values()) {
			assertArrayEquals(sent, file);
		}
		View chatRoot = chat.getWindow().getDecorView();
		Screens.until("Bob's picture in the chat", () -> chatRoot.findViewById(R.id.headPortrait) != null);
		View row = chatRoot.findViewById(R.id.headPortrait);
		while (!(row.getParent() instanceof AdapterView)) {
			row = (View) row.getParent();
		}
		View receivedRow = row;
		View received = row.findViewById(R.id.msgPic);
		// A tap opens the picture once its row is bound as received (its progress text hidden).
		Screens.until("the picture in the chat", () -> received.isShown() && !receivedRow.findViewById(R.id.message_textview).isShown());

		received.performClick();
		ChatImageSaveUI viewer = Screens.next(chat, ChatImageSaveUI.class);
		assertTrue(((ImageView) viewer.findViewById(R.id.iv_photo)).getDrawable() != null);
		File camera = new File(new TTPathManager().getCarmerDir());
		viewer.findViewById(R.id.gallery_save_btn).performClick();
		Screens.until("the picture saved", () -> camera.list() != null && camera.list().length == 1);
		File saved = camera.listFiles()[0];
		assertTrue(saved.getName(), saved.getName().endsWith(".jpg"));
		assertTrue(Arrays.equals(sent, Files.readAllBytes(saved.toPath())));
	}

	/** A file that is no picture: the preview says so and closes; the app runs on (the decoder's file handling needs java.io opened). */
	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void aBrokenPictureIsReportedAndNotSent() throws Exception {
		File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
		dir.mkdirs();
		File picture = new File(dir, "broken.jpg");
		Files.write(picture.toPath(), "no picture".getBytes("UTF-8"));

		ChatWindowActivity chat = choose(picture);

		ChatImagePreviewUI preview = Robolectric.buildActivity(ChatImagePreviewUI.class,
				shadowOf(chat).getNextStartedActivityForResult().intent).setup().get();
		Screens.until("the preview to close", preview::isFinishing);
		String toast = ShadowToast.getTextOfLatestToast();
		assertTrue(toast, toast != null && toast.startsWith(chat.getString(R.string.load_pic_failed)));
		assertFalse(chat.isFinishing());
		assertTrue(new HistoryMessageDao(MtHost.state().account("bob").moid).queryData().isEmpty());
	}

	/** Cancel, tapped while the preview still reads the picture, closes the preview; the picture stays. */
	@Test
	public void aPreviewCancelledWhileReadingCloses() throws Exception {
		File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
		dir.mkdirs();
		File picture = new File(dir, "sea.png");
		ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", picture);

		ChatWindowActivity chat = choose(picture);
		// The reading has not had its turn yet when Cancel is tapped.
		ShadowPausedAsyncTask.overrideExecutor(task -> { });
		ChatImagePreviewUI preview = Robolectric.buildActivity(ChatImagePreviewUI.class,
				shadowOf(chat).getNextStartedActivityForResult().intent).setup().get();
		Screens.clickText(preview.getWindow().getDecorView(), "Cancel");
		assertTrue(preview.isFinishing());
		assertTrue(picture.exists());
	}

	/** Alice, in her chat with Bob, chooses the file from the gallery; returns the chat. */
	private static ChatWindowActivity choose(File picture) {
		MainUI main = Screens.login("alice", "alice-pw");
		ChatWindowActivity chat = ChatJobTest.openChat(main, "Bob");
		Screens.click(chat, R.id.chatwindow_btn_picture);
		String gallery = chat.getResources().getStringArray(R.array.picture_choose_take_picture)[0];
		Screens.clickText(Screens.dialog(gallery), gallery);
		// The system runs the picture service, whose picker (the system's chooser) hands back the file.
		Intent service = shadowOf(chat).getNextStartedService();
		while (service.getComponent() == null || !PictureService.class.getName().equals(service.getComponent().getClassName())) {
			service = shadowOf(chat).getNextStartedService();
		}
		Robolectric.buildService(PictureService.class, service).create().startCommand(0, 1);
		ShadowActivity.IntentForResult chooser = shadowOf(chat).getNextStartedActivityForResult();
		assertEquals(Intent.ACTION_CHOOSER, chooser.intent.getAction());
		shadowOf(chat).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
		return chat;
	}
}
