package com.dallalix.truetouch.main.controller;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dallalix.truelink.R;
import com.dallalix.truetouch.app.TTNotificationsManager;
import com.dallalix.truetouch.app.TruetouchApplication;
import com.dallalix.truetouch.app.constant.EmModle;
import com.dallalix.truetouch.app.v4fragment.TFragment;
import com.dallalix.truetouch.contact.controller.MyProfileH323UI;
import com.dallalix.truetouch.contact.controller.MyProfileUI;
import com.dallalix.truetouch.content.ClientAccountInformation;
import com.dallalix.truetouch.login.model.EmImState;
import com.dallalix.truetouch.login.model.LoginStateManager;
import com.dallalix.truetouch.main.SlidingMenuManager;
import com.dallalix.truetouch.notifications.EmNotifyType;
import com.pc.utils.android.sys.ActivityUtils;

/**
 * The sliding menu of MainUI: who is logged in and in what state, and one entry per page (the
 * H.323 mode has its own set). Clicking an entry puts its page in front; the entry of the page in
 * front is marked selected. The portrait opens one's own profile.
 */
public class MainMenuFragment extends TFragment implements View.OnClickListener {

	/** The entries, in menu order, with their titles. */
	private static final int[][] ENTRIES = {
			{R.id.sliding_menu_message, R.string.sliding_menu_message_title},
			{R.id.sliding_menu_contact, R.string.sliding_menu_contact_title},
			{R.id.sliding_menu_chatroom, R.string.sliding_menu_chatroom_title},
			{R.id.sliding_menu_vconference, R.string.sliding_menu_vconference_title},
			{R.id.sliding_menu_meeting, R.string.sliding_menu_meeting_title},
			{R.id.sliding_menu_live, R.string.sliding_menu_live_title},
			{R.id.sliding_menu_vod, R.string.sliding_menu_vod_title},
			{R.id.sliding_menu_settings, R.string.sliding_menu_settings_title},
			{R.id.sliding_menu_contact_h323, R.string.sliding_menu_contact_title_h323},
			{R.id.sliding_menu_dial_h323, R.string.sliding_menu_dial_title_h323},
			{R.id.sliding_menu_history_h323, R.string.sliding_menu_history_title_h323},
			{R.id.sliding_menu_settings_h323, R.string.sliding_menu_settings_title_h323}};
	private static final int H323_FIRST = 8;

	private int mSelectedTab;
	private ImageView mPortraitImg;
	private TextView mNameText;
	private TextView mBriefText;
	private TextView mStatusText;
	private TextView mMessageUnreadText;
	private TextView mMeetingUnreadText;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.main_menu, null);
	}

	@Override
	public void findViews() {
		View v = getView();
		mPortraitImg = (ImageView) v.findViewById(R.id.main_menu_portrait);
		mNameText = (TextView) v.findViewById(R.id.main_menu_name);
		mBriefText = (TextView) v.findViewById(R.id.main_menu_brief);
		mStatusText = (TextView) v.findViewById(R.id.main_menu_status);
		mMessageUnreadText = (TextView) v.findViewById(R.id.main_menu_message_unread);
		mMeetingUnreadText = (TextView) v.findViewById(R.id.main_menu_meeting_unread);
	}

	@Override
	public void initComponentValue() {
		boolean isH323 = isH323();
		for (int i = 0; i < ENTRIES.length; i++) {
			getView().findViewById(ENTRIES[i][0]).setVisibility((i >= H323_FIRST) == isH323 ? View.VISIBLE : View.GONE);
		}
		if (!isH323) {
			updataMenuVrsVisible();
		}
		// The row of the meeting badge goes with its entry.
		((View) mMeetingUnreadText.getParent()).setVisibility(isH323 ? View.GONE : View.VISIBLE);
		((View) mMessageUnreadText.getParent()).setVisibility(isH323 ? View.GONE : View.VISIBLE);
		showDetails();
		updateStatus(LoginStateManager.getState());
		updateUnreadMessageNumView(true);
		updateUnreadMeetingNumView(true);
		selectTab(mSelectedTab);
	}

	@Override
	public void registerListeners() {
		for (int[] entry : ENTRIES) {
			getView().findViewById(entry[0]).setOnClickListener(this);
		}
		mPortraitImg.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v == mPortraitImg) {
			// The portrait opens one's own profile.
			ActivityUtils.openActivity(getActivity(), isH323() ? MyProfileH323UI.class : MyProfileUI.class);
			return;
		}
		SlidingMenuManager.switchContentView(v.getId());
	}

	private boolean isH323() {
		return EmModle.isH323(TruetouchApplication.getApplication().currLoginModle());
	}

	/** Marks the entry of the given id as the selected one. */
	public void selectTab(int tabId) {
		mSelectedTab = tabId;
		if (getView() == null) {
			return;
		}
		for (int[] entry : ENTRIES) {
			getView().findViewById(entry[0]).setSelected(entry[0] == tabId);
		}
	}

	/** The place of the selected entry in the menu, 0 for the first. */
	public int getCurrPos() {
		for (int i = 0; i < ENTRIES.length; i++) {
			if (ENTRIES[i][0] == mSelectedTab) {
				return i < H323_FIRST ? i : i - H323_FIRST;
			}
		}
		return 0;
	}

	/** Live and on-demand entries show only with the account's rights to them. */
	public void updataMenuVrsVisible() {
		final View view = getView();
		if (view == null || isH323()) {
			return;
		}
		view.post(new Runnable() {
			@Override
			public void run() {
				ClientAccountInformation info = new ClientAccountInformation();
				view.findViewById(R.id.sliding_menu_live).setVisibility(info.isRightMaskLive(false) ? View.VISIBLE : View.GONE);
				view.findViewById(R.id.sliding_menu_vod).setVisibility(info.isRightMaskVod(false) ? View.VISIBLE : View.GONE);
			}
		});
	}

	/** Titles again, after the language changed. */
	public void updateLanguageView() {
		if (getView() == null) {
			return;
		}
		for (int[] entry : ENTRIES) {
			((TextView) getView().findViewById(entry[0])).setText(entry[1]);
		}
		updateStatus(LoginStateManager.getState());
	}

	/** Shows the IM login state. */
	public void updateStatus(final EmImState state) {
		if (getView() == null) {
			return;
		}
		getView().post(new Runnable() {
			@Override
			public void run() {
				int text = R.string.main_status_offline;
				int icon = R.drawable.status_offline;
				if (isH323() || state == EmImState.successed) {
					text = R.string.main_status_online;
					icon = R.drawable.status_online;
				} else if (state == EmImState.loding) {
					text = R.string.main_status_connecting;
				}
				mStatusText.setText(text);
				mStatusText.setCompoundDrawablesWithIntrinsicBounds(icon, 0, 0, 0);
			}
		});
	}

	/** Name, introduction and portrait of the one logged in. */
	public void showDetails() {
		if (getView() == null) {
			return;
		}
		getView().post(new Runnable() {
			@Override
			public void run() {
				updateNickAndBriefView();
				TruetouchApplication app = TruetouchApplication.getApplication();
				app.displayMyPortrait(mPortraitImg, app.createMoidPortrait(), true);
			}
		});
	}

	public void updateNickAndBrief() {
		if (getView() == null) {
			return;
		}
		getView().post(new Runnable() {
			@Override
			public void run() {
				updateNickAndBriefView();
			}
		});
	}

	private void updateNickAndBriefView() {
		TruetouchApplication app = TruetouchApplication.getApplication();
		mNameText.setText(app.getNickname());
		String brief = isH323() ? app.getAccount() : new ClientAccountInformation().getBrief();
		mBriefText.setText(brief == null ? "" : brief);
	}

	/** Shows the portrait saved under the file name. */
	public void updatePortrait(final String portraitFileName) {
		if (getView() == null) {
			return;
		}
		getView().post(new Runnable() {
			@Override
			public void run() {
				TruetouchApplication.getApplication().displayMyPortrait(mPortraitImg, portraitFileName, true);
			}
		});
	}

	/** Unread messages, missed calls and meeting notices on the message entry. */
	public void updateUnreadMessageNumView(boolean visible) {
		updateBadge(mMessageUnreadText, visible, EmNotifyType.chat, EmNotifyType.meeting, EmNotifyType.vconfResponseUnread);
	}

	/** Meetings waiting for an answer, on the meeting entry. */
	public void updateUnreadMeetingNumView(boolean visible) {
		updateBadge(mMeetingUnreadText, visible, EmNotifyType.meetingUnconfirmNum);
	}

	private void updateBadge(final TextView badge, final boolean visible, final EmNotifyType... types) {
		if (getView() == null || badge == null) {
			return;
		}
		getView().post(new Runnable() {
			@Override
			public void run() {
				int num = visible && getActivity() != null ? TTNotificationsManager.getNotificationNum(getActivity(), types) : 0;
				if (num > 0) {
					badge.setText(num > 99 ? "99+" : String.valueOf(num));
					badge.setVisibility(View.VISIBLE);
				} else {
					badge.setVisibility(View.GONE);
				}
			}
		});
	}
}
