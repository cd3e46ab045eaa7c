/*
 * Builds the bottom control bar shared by the audio and video conference screens: it sets each
 * button from the terminal's audio state and saved settings, and turns taps into AudioLibCtrl or
 * ConfLibCtrl commands while mirroring the new state in the button and in MtVConfInfo. The hosting
 * AbsVConfActivity is fetched on every tap, and sharing, the bar's hide and closing the screen are
 * left to it. findViews must run before initComponentValue and registerListeners, since both use
 * the views it looks up. Other code updates the share label, the encryption mark and the unread
 * count through the public setters, which do nothing before the views exist.
 */
package com.dallalix.truetouch.vconf.controller;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dallalix.kdv.mt.mtapi.manager.AudioLibCtrl;
import com.dallalix.kdv.mt.mtapi.manager.ConfLibCtrl;
import com.dallalix.truelink.R;
import com.dallalix.truetouch.app.TTNotificationsManager;
import com.dallalix.truetouch.app.v4fragment.TFragment;
import com.dallalix.truetouch.content.MtVConfInfo;
import com.dallalix.truetouch.main.SlidingMenuManager;
import com.dallalix.truetouch.notifications.EmNotifyType;
import com.dallalix.truetouch.vconf.constant.EmMtCallDisReason;
import com.dallalix.truetouch.vconf.constant.EmNativeConfType;
import com.dallalix.truetouch.vconf.manager.VConferenceManager;
import com.pc.utils.android.sys.ActivityUtils;

/**
 * The in-call controls of the conference screens: microphone, speaker, camera, sharing,
 * participants, messages and hang-up.
 */
public class VConfFunctionFragment extends TFragment implements View.OnClickListener {

	private TextView mMuteBtn;
	private TextView mQuietBtn;
	private TextView mCameraBtn;
	private TextView mShareBtn;
	private TextView mUnreadNumText;
	private View mSecondEncryption;
	/**
	 * The share menu while it is open, else null; showSharePopWin closes any earlier one first, so
	 * at most one exists at a time.
	 */
	private PopupWindow mSharePopWin;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.vconfui_function, container, false);
	}

	@Override
	public void findViews() {
		View view = getView();
		mMuteBtn = (TextView) view.findViewById(R.id.vconfui_mute_btn);
		mQuietBtn = (TextView) view.findViewById(R.id.vconfui_quiet_btn);
		mCameraBtn = (TextView) view.findViewById(R.id.vconfui_camera_btn);
		mShareBtn = (TextView) view.findViewById(R.id.vconfui_share_btn);
		mUnreadNumText = (TextView) view.findViewById(R.id.vconfui_unread_num);
		mSecondEncryption = view.findViewById(R.id.vconfui_second_encryption);
	}

	@Override
	public void initComponentValue() {
		MtVConfInfo mtVConfInfo = new MtVConfInfo();
		// Each call starts from the terminal's microphone and speaker.
		mMuteBtn.setSelected(AudioLibCtrl.audIsLocalMicMute());
		mQuietBtn.setSelected(AudioLibCtrl.audIsLocalSpeakerQuite());
		// The camera button starts from the state MtVConfInfo keeps, the same state a camera tap
		// writes through putCameraState.
		mCameraBtn.setSelected(mtVConfInfo.isOpenCamera(true));
		// The camera belongs to video conferences only.
		mCameraBtn.setVisibility(getActivity() instanceof VConfVideoUI ? View.VISIBLE : View.GONE);
		// The share button starts in its start-sharing form whatever the call's share state.
		setShareView(false);
		// The badge starts from the count of unread chat notifications.
		setUnreadMessageNumText(TTNotificationsManager.getNotificationNum(getActivity(), EmNotifyType.chat));
	}

	@Override
	public void registerListeners() {
		View view = getView();
		mMuteBtn.setOnClickListener(this);
		mQuietBtn.setOnClickListener(this);
		mCameraBtn.setOnClickListener(this);
		mShareBtn.setOnClickListener(this);
		view.findViewById(R.id.vconfui_members_btn).setOnClickListener(this);
		view.findViewById(R.id.vconfui_message_btn).setOnClickListener(this);
		view.findViewById(R.id.vconfui_hangup_btn).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		AbsVConfActivity activity = (AbsVConfActivity) getActivity();
		// A tap that arrives after the fragment has left its activity is ignored.
		if (activity == null) {
			return;
		}
		activity.delayedHide();
		switch (v.getId()) {
		case R.id.vconfui_mute_btn: {
			// The selected state of each toggle button is taken as the current state, so a tap
			// sends its opposite: a selected (muted) microphone button sends false, unmutes, saves
			// false and clears the selection.
			boolean mute = !mMuteBtn.isSelected();
			AudioLibCtrl.audMuteLocalMicCmd(mute);
			new MtVConfInfo().putMtMute(mute);
			mMuteBtn.setSelected(mute);
			break;
		}
		case R.id.vconfui_quiet_btn: {
			boolean quiet = !mQuietBtn.isSelected();
			AudioLibCtrl.audQuiteLocalSpeakerCmd(quiet);
			new MtVConfInfo().putMtQuiet(quiet);
			mQuietBtn.setSelected(quiet);
			break;
		}
		case R.id.vconfui_camera_btn: {
			// The new camera state is saved before updateCapture runs, so the video frame works
			// from the new state; on the audio screen the button is hidden.
			boolean open = !mCameraBtn.isSelected();
			new MtVConfInfo().putCameraState(open);
			mCameraBtn.setSelected(open);
			if (activity instanceof VConfVideoUI && ((VConfVideoUI) activity).getVConfContentFrame() != null) {
				((VConfVideoUI) activity).getVConfContentFrame().updateCapture();
			}
			break;
		}
		case R.id.vconfui_share_btn:
			// One button both starts and stops sharing: while sending it stops, otherwise it
			// offers the document or picture menu.
			if (activity.isSendingShare()) {
				activity.stopSendShare();
			} else {
				showSharePopWin(v);
			}
			break;
		case R.id.vconfui_members_btn:
			// VConfInfoUI reads the conference's number from its extras.
			Bundle info = new Bundle();
			info.putString("e164Num", activity.getE164());
			ActivityUtils.openActivity(activity, VConfInfoUI.class, info);
			break;
		case R.id.vconfui_message_btn:
			// The call goes on behind the message list; the return bar leads back.
			SlidingMenuManager.switchContentView(R.id.sliding_menu_message, true);
			activity.finish();
			break;
		case R.id.vconfui_hangup_btn:
			// Only while a call is being placed, joined or convened, or a call link exists, is
			// there a call to hang up with the normal reason; otherwise the screen just closes.
			if (EmNativeConfType.isCalling(VConferenceManager.nativeConfType)
					|| EmNativeConfType.isJoining(VConferenceManager.nativeConfType)
					|| EmNativeConfType.isConveneing(VConferenceManager.nativeConfType)
					|| VConferenceManager.currTMtCallLinkSate != null) {
				ConfLibCtrl.confHangupConfCmd(EmMtCallDisReason.emDisconnect_Normal);
			} else {
				activity.finish();
			}
			break;
		default:
			break;
		}
	}

	private void showSharePopWin(View anchor) {
		dissPopWin();
		View content = LayoutInflater.from(getActivity()).inflate(R.layout.vconfui_share_pop, null);
		// The fourth argument makes the menu focusable.
		mSharePopWin = new PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, true);
		content.findViewById(R.id.vconfui_share_doc).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Each choice closes the menu before the activity starts sharing.
				dissPopWin();
				((AbsVConfActivity) getActivity()).startShareDoc();
			}
		});
		content.findViewById(R.id.vconfui_share_pic).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dissPopWin();
				((AbsVConfActivity) getActivity()).startSharePic();
			}
		});
		mSharePopWin.showAsDropDown(anchor);
	}

	/** Closes the share menu if it is open. */
	public void dissPopWin() {
		if (mSharePopWin != null && mSharePopWin.isShowing()) {
			mSharePopWin.dismiss();
		}
		// The field is cleared even when the window was already closed, so the next check sees no
		// menu.
		mSharePopWin = null;
	}

	/** The share button offers to stop while this terminal shares. */
	public void setShareView(boolean isSharing) {
		// The null check covers calls made before findViews has run.
		if (mShareBtn != null) {
			mShareBtn.setSelected(isSharing);
			mShareBtn.setText(isSharing ? R.string.vconfui_stop_share : R.string.vconfui_share);
		}
	}

	/** Hides the mark of an encrypted dual stream once the dual stream has stopped. */
	public void cleanSecondEncryption() {
		if (mSecondEncryption != null) {
			mSecondEncryption.setVisibility(View.GONE);
		}
	}

	/** Shows the mark of an encrypted dual stream while an encrypted conference shares content. */
	public void showSecondEncryption() {
		if (mSecondEncryption != null) {
			mSecondEncryption.setVisibility(ConfLibCtrl.confIsEncryptConf() ? View.VISIBLE : View.GONE);
		}
	}

	/** The number of unread messages on the message button; 0 hides it. */
	public void setUnreadMessageNumText(int num) {
		if (mUnreadNumText == null) {
			return;
		}
		if (num > 0) {
			// The count is capped in the text: 7 shows "7", 150 shows "99+"; zero or a negative
			// count hides the badge.
			mUnreadNumText.setText(num > 99 ? "99+" : String.valueOf(num));
			mUnreadNumText.setVisibility(View.VISIBLE);
		} else {
			mUnreadNumText.setVisibility(View.GONE);
		}
	}

	@Override
	public void onDestroyView() {
		// The menu is closed before the view goes, so it does not outlive the button it hangs
		// from.
		dissPopWin();
		super.onDestroyView();
	}
}
