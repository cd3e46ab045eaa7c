/*
 * Edits a chat room's name. The room arrives as Gson JSON under "extraKey", the editor is
 * pre-filled, and the title confirm button is enabled only while the trimmed text differs from the
 * current name. On confirm, isValid runs its checks, then modifyChatroomName shows a waiting
 * dialog, starts a timeout timer and sends imSetChatroomReq. modifyChatroomNameSuccess ends each
 * attempt; the timer calls it with false on timeout, and the mIsBeingModify test-and-clear lets
 * only the first call act. On success the new name is returned under "roomName" with RESULT_OK and
 * the activity finishes.
 */
package com.dallalix.truetouch.chatroom.controller;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.dallalix.kdv.mt.mtapi.manager.ImLibCtrl;
import com.dallalix.truelink.R;
import com.dallalix.truetouch.app.AppGlobal;
import com.dallalix.truetouch.app.TTActivity;
import com.dallalix.truetouch.chatroom.bean.ChatroomMembers;
import com.dallalix.truetouch.chatroom.dao.ChatroomMembersDao;
import com.pc.app.view.ioc.IocView;
import com.pc.text.PcPlainTextFilter;
import com.pc.utils.StringUtils;
import com.pc.utils.network.NetWorkUtils;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class ChatroomNameEditUI extends TTActivity implements OnClickListener {
	// ------views------
	@IocView(id = R.id.clean_img)
	private ImageView mCleanImageView;
	@IocView(id = R.id.edit)
	private EditText mEntryEditText;

	// ------data------
	private String mRoomId, mChatRoomName;
	/**
	 * Names of the existing chat rooms, used to reject duplicates; loaded in initComponentValue,
	 * or later in isValid if still null.
	 */
	private List<String> mChatroomNameList;
	/**
	 * Timeout timer for the pending rename; cancelTimer runs before a new one is made, so at most
	 * one is kept.
	 */
	private Timer mTimer;
	/**
	 * True while a rename request is in flight; volatile because the Timer thread reads it.
	 */
	private volatile boolean mIsBeingModify;
	private ChatroomMembers mChatroomMembers;
	/**
	 * The trimmed name with tabs and line breaks removed, set in isValid and both sent and
	 * returned from it.
	 */
	private String mModifyChatname;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.edit_chatroom_layout);

		initExtras();
		onViewCreated();
	}

	@Override
	protected void onViewCreated() {
		super.onViewCreated();
		initTileName(R.id.titleName, R.string.chatroom_name_text);
	}

	@Override
	public void initExtras() {
		if (getIntent() != null) {
			Bundle b = getExtra();
			if (b != null) {
				String chatroom = b.getString("extraKey");
				// If the extra is missing, fromJson returns null, mRoomId stays null, and isValid
				// then always fails.
				mChatroomMembers = new Gson().fromJson(chatroom,
						ChatroomMembers.class);

				if (mChatroomMembers != null) {
					mRoomId = mChatroomMembers.getRoomId();
					mChatRoomName = mChatroomMembers.getChatName();
				}
			}
		}
	}

	@Override
	public void findViews() {

	}

	@Override
	public void initComponentValue() {
		// Starts disabled; the text watcher enables it once the name has changed.
		findViewById(R.id.titleBtnRightImage).setEnabled(false);
		if (!StringUtils.isNull(mChatRoomName)) {
			// The text is set before the filters are installed, so the length filter does not
			// cut it. It is truncated here to the same CHATRROOMNAME_LENGTH chars.
			if (mChatRoomName.length() > AppGlobal.CHATRROOMNAME_LENGTH) {
				mEntryEditText.setText(mChatRoomName.substring(0, AppGlobal.CHATRROOMNAME_LENGTH));
			} else {
				mEntryEditText.setText(mChatRoomName);
			}
			mEntryEditText.setSelection(mEntryEditText.getText().length());
			mCleanImageView.setVisibility(View.VISIBLE);
		} else {
			mEntryEditText.setHint(getString(R.string.edit_chatroomname));
		}
		if (mEntryEditText != null) {
			// Installed after setText, so they only restrict what the user types later.
			InputFilter[] filter = new InputFilter[] { new PcPlainTextFilter(),
					new InputFilter.LengthFilter(AppGlobal.CHATRROOMNAME_LENGTH) };
			mEntryEditText.setFilters(filter);
		}

		ChatroomMembersDao dao = new ChatroomMembersDao();
		mChatroomNameList = dao.queryChatroomNamas();

	}

	@Override
	public void registerListeners() {
		super.registerListeners();
		findViewById(R.id.titleBtnRightImage).setOnClickListener(this);
		mCleanImageView.setOnClickListener(this);
		mEntryEditText.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				if (TextUtils.isEmpty(s)) {
					mCleanImageView.setVisibility(View.GONE);
					findViewById(R.id.titleBtnRightImage).setEnabled(false);
				} else {
					mCleanImageView.setVisibility(View.VISIBLE);
					// For example, "  Team " against the current name "Team" trims to an equal
					// string, so the button stays disabled.
					if (!TextUtils.isEmpty(s.toString().trim())
							&& !StringUtils.isEquals(s.toString().trim(),
									mChatRoomName)) {
						findViewById(R.id.titleBtnRightImage).setEnabled(true);
					} else {
						findViewById(R.id.titleBtnRightImage).setEnabled(false);
					}
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});

	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	public void onClick(View v) {
		if (v != null) {
			switch (v.getId()) {
			case R.id.titleBtnRightImage:
				if (isValid()) {
					modifyChatroomName();
				}
				break;
			case R.id.clean_img:
				// setText("") also fires onTextChanged, which disables the confirm button.
				mEntryEditText.setText("");
				mCleanImageView.setVisibility(View.GONE);
				break;
			default:
				break;
			}
		}
	}

	/**
	 * 数据验证
	 * 
	 * @return true验证通过
	 */
	private boolean isValid() {
		boolean valid = true;
		// Without a room id there is no room to rename.
		if ((StringUtils.isNull(mRoomId) || (mEntryEditText == null) || (mEntryEditText
				.getText() == null))) {
			return false;
		}
		// Queried again only when the earlier query gave null.
		if (mChatroomNameList == null) {
			ChatroomMembersDao dao = new ChatroomMembersDao();
			mChatroomNameList = dao.queryChatroomNamas();
		}
		mModifyChatname = mEntryEditText.getText().toString().trim();
		if (!StringUtils.isNull(mModifyChatname)) {
			// Inner control characters are removed too, so "A\tB" becomes "AB".
			mModifyChatname = mModifyChatname.replaceAll("[\\t\\n\\r]", "");
		}
		// The checks run in order (empty, network, unchanged, duplicate), and only the first
		// failure shows a dialog.
		if (StringUtils.isNull(mModifyChatname)) {
			pupErrorDialog(getString(R.string.chatroom_name_not_empty));
			valid = false;
		} else if (!NetWorkUtils.isAvailable(this)) {
			pupErrorDialog(getString(R.string.network_fail));
			valid = false;
		} else if (StringUtils.equals(mModifyChatname, mChatRoomName)) {
			pupErrorDialog(getString(R.string.chatroom_name_not_modify));
			valid = false;
		} else if (mChatroomNameList != null && !mChatroomNameList.isEmpty()) {
			for (int i = 0; i < mChatroomNameList.size(); i++) {
				String existName = mChatroomNameList.get(i);
				if (StringUtils.equals(mModifyChatname, existName)) {
					pupErrorDialog(getString(R.string.already_exist_equal_name));
					valid = false;
					break;
				}
			}

		}
		return valid;
	}

	private void cancelTimer() {
		if (mTimer != null) {
			mTimer.cancel();
			mTimer = null;
		}
	}

	/**
	 * 处理修改聊天室名称结果
	 * 
	 * @param issaved
	 *            true成功
	 * @param failedMsg
	 *            失败提示，为空时使用默认提示
	 */
	public void modifyChatroomNameSuccess(boolean issaved, String failedMsg) {
		// The flag is tested and cleared under the lock, so a reply and a timeout cannot both get
		// past this point.
		synchronized (this) {
			if (!mIsBeingModify) {
				return;
			}
			mIsBeingModify = false;
		}
		// Stops a timeout from firing after the reply has already been handled.
		cancelTimer();
		if (!issaved) {
			if (TextUtils.isEmpty(failedMsg)) {
				failedMsg = getString(R.string.chatroom_name_modify_fail);
			}
			pupAlertDialog(getString(R.string.hint_tip),failedMsg);
		} else {
			Intent data = new Intent();
			Bundle b = new Bundle();
			b.putString("roomName", mModifyChatname);
			data.putExtras(b);
			setResult(Activity.RESULT_OK, data);
			finish();
		}
	}

	private void modifyChatroomName() {
		// Shown before the request goes out; the request is followed by either a reply or the
		// timeout.
		pupWaitingDialog("");
		cancelTimer();
		mTimer = new Timer();
		mTimer.schedule(new TimerTask() {

			@Override
			public void run() {
				// Runs on the Timer thread and acts only if no reply has cleared the flag yet.
				if (mIsBeingModify) {
					modifyChatroomNameSuccess(false,
							getString(R.string.chatroom_name_modify_overtime));
				}
			}
		}, AppGlobal.computDelayShortTime());
		// Set before the request is sent, so a reply that arrives at once is not dropped by the
		// guard in modifyChatroomNameSuccess.
		mIsBeingModify = true;
		// Uses the session id of the room passed in through the extras.
		ImLibCtrl.imSetChatroomReq(mChatroomMembers.getSessionId(), mRoomId, mModifyChatname);
	}

}
