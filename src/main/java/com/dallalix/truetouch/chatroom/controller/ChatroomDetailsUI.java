/*
 * Shows a group chat's details screen: its name, a grid of members with add and delete tiles, a
 * do-not-disturb switch, and actions to clear history, leave or dissolve the room. onViewCreated
 * loads the room record from the extras. ChatroomRosterAsyncTask then builds the member list off
 * the main thread, reading the ChatroomRoster caches first and the contact and member-info tables
 * after, and hands the list to the grid adapter. Public methods such as delFromGirdList,
 * appenedToGridList, updateChatName and updateContactName patch the grid later and post their view
 * work through runOnUiThread. A member removal is tracked by mCurrDelContact and a timeout in
 * mTimer, and it ends when delFromGirdList sees that jid or when the timeout or delMemberFailed
 * reports failure.
 */
package com.dallalix.truetouch.chatroom.controller;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.google.gson.Gson;
import com.dallalix.kdv.mt.mtapi.manager.ImLibCtrl;
import com.dallalix.truelink.R;
import com.dallalix.truetouch.account.manager.Jid2MoidManager;
import com.dallalix.truetouch.app.AppGlobal;
import com.dallalix.truetouch.app.TTActivity;
import com.dallalix.truetouch.app.TruetouchApplication;
import com.dallalix.truetouch.chatroom.bean.ChatroomMembers;
import com.dallalix.truetouch.chatroom.constant.EmMultichat;
import com.dallalix.truetouch.chatroom.constant.MultichatConstant;
import com.dallalix.truetouch.chatroom.dao.ChatroomMembersDao;
import com.dallalix.truetouch.chatroom.manager.ChatroomManager;
import com.dallalix.truetouch.chatroom.model.ChatroomGridAdapter;
import com.dallalix.truetouch.chatroom.model.ChatroomRoster;
import com.dallalix.truetouch.contact.bean.Contact;
import com.dallalix.truetouch.contact.controller.MyProfileUI;
import com.dallalix.truetouch.contact.dao.ContactDao;
import com.dallalix.truetouch.contact.invite.constant.EmInviteType;
import com.dallalix.truetouch.contact.invite.manager.InviteContactManager;
import com.dallalix.truetouch.contact.manager.ContactManger;
import com.dallalix.truetouch.login.model.LoginStateManager;
import com.dallalix.truetouch.main.SlidingMenuManager;
import com.dallalix.truetouch.main.controller.MainMessage;
import com.dallalix.truetouch.organization.bean.MemberInfo;
import com.dallalix.truetouch.organization.dao.MemberInfoDao;
import com.pc.app.dialog.modle.PcEmDialogType;
import com.pc.app.view.ioc.IocView;
import com.pc.utils.StringUtils;
import com.pc.utils.android.sys.ActivityUtils;
import com.pc.utils.dialog.PcDialogFragmentUtilV4;
import com.pc.utils.toast.PcToastUtil;
import com.ui.widget.plus.MyGridView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class ChatroomDetailsUI extends TTActivity implements View.OnClickListener {

	@IocView(id = R.id.chatroom_title)
	private TextView mChatroomTitleTextView;

	@IocView(id = R.id.chatroom_nodisturbing_sbtn)
	private ToggleButton mChatroomNodisturbingSBtn;

	@IocView(id = R.id.quitchatroom_text)
	private TextView mChatroomQuitTextView;

	@IocView(id = R.id.tv_chatroom_all_members)
	private TextView mTvAllMembersNum;

	@IocView(id = R.id.gridview)
	private MyGridView mGridView;

	private ChatroomGridAdapter mAdapter;

	/**
	 * Room id as received in the extras. It keys the ChatroomRoster lookups and the id checks in
	 * isSameChatroom and updateChatName, while the record in mChatroomMembers carries the
	 * roomNo2Roomid form of it.
	 */
	private String mRoomId;

	private ChatroomMembers mChatroomMembers;

	/**
	 * Creator's jid, read in initComponentValue and refreshed by the roster task; it decides
	 * creator rights and which member tile can't be removed.
	 */
	private String mCreator;

	/**
	 * Request code for the rename screen, matched again in onActivityResult.
	 */
	private final int requestCode_ChatRoomName = 0x51;

	/**
	 * Cleared for exited or conference rooms, which also makes the title bar's right button clear
	 * history instead of opening the more menu.
	 */
	private boolean mEditable = true;// 是否可编辑群

	private Contact mCurrDelContact;// 正在删除的联系人

	private Timer mTimer;// 删除成员超时计时器

	private String myMoid;

	/**
	 * Member count from the last updateOnlineNum call, never below 1; updateAllMembersNum shows
	 * it, so it must run after updateOnlineNum, as every caller here does.
	 */
	private int mRosterNum;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		isTopLeftLayoutOnBack = false;

		setContentView(R.layout.chatroom_details_layout);

		onViewCreated();

		// Read only by the grid click handler to tell the user's own tile from the others, so
		// setting it after view setup is early enough.
		myMoid = TruetouchApplication.getApplication().getMoid();
	}

	@Override
	protected void onViewCreated() {
		// initExtras runs before super.onViewCreated so mRoomId and mChatroomMembers are set for
		// any setup that follows; the counts and the roster task below also rely on mRoomId.
		initExtras();
		super.onViewCreated();

		updateOnlineNum();
		updateAllMembersNum();

		// The first roster load runs in the background, and the grid shows no members until
		// onPostExecute fills the adapter.
		mChatroomRosterAsyncTask = new ChatroomRosterAsyncTask();
		mChatroomRosterAsyncTask.execute();
	}

	/**
	 * An AsyncTask can run only once, so each reload creates a new task.
	 */
	public void refreshGridList() {
		new ChatroomRosterAsyncTask().execute();
	}

	/**
	 * Builds the title from the roster: the online count is clamped to the roster size, the roster
	 * size is raised to at least 1, and when logged in the online count is at least 1. E.g. roster
	 * 0 and online 0 while logged in gives 1 of 1; roster 5 and online 7 gives 5 of 5.
	 */
	public void updateOnlineNum() {
		ChatroomRoster chatroomRoster = new ChatroomRoster(mRoomId);
		mRosterNum = chatroomRoster.getRosterNum();
		int onlineRosterNum = chatroomRoster.computeOnLineRosterNum();
		if (onlineRosterNum > mRosterNum) {
			onlineRosterNum = mRosterNum;
		}
		if (mRosterNum == 0) {
			mRosterNum = 1;
		}
		if (onlineRosterNum == 0 && LoginStateManager.isSuccessed()) {
			onlineRosterNum = 1;
		}

		if (mRosterNum == 0) {
			getString(R.string.chatroom_onlineNum, 1, 1);
		}

		final String title = getString(R.string.group_info_arg, onlineRosterNum, mRosterNum);

		// runOnUiThread sets the title at once on the main thread and queues it from any other
		// thread.
		runOnUiThread(new Runnable() {

			@Override
			public void run() {
				((TextView) findViewById(R.id.titleName)).setText(title);
			}
		});
	}

	private void updateAllMembersNum() {
		mTvAllMembersNum.setText(getString(R.string.chatroom_all_members, mRosterNum));
	}

	@Override
	public void initExtras() {
		super.initExtras();
		// Without extras mRoomId stays null and an empty record is used. With extras the record is
		// looked up by the converted room id, and when none is stored a new one with that id and
		// the passed name takes its place.
		Bundle b = getExtra();
		if (b == null) {
			mChatroomMembers = new ChatroomMembers();
		} else {
			mRoomId = b.getString("roomId", "");
			String roomName = b.getString("roomName", "");
			mChatroomMembers = new ChatroomMembersDao().queryChatroomByRoomId(MultichatConstant.roomNo2Roomid(mRoomId));
			if (mChatroomMembers == null) {
				mChatroomMembers = new ChatroomMembers();
				mChatroomMembers.setRoomId(MultichatConstant.roomNo2Roomid(mRoomId));
				mChatroomMembers.setChatName(roomName);
			}
		}
	}

	@Override
	public void findViews() {

	}

	@Override
	public void initComponentValue() {
		// The right title button starts hidden; the icon set below is the more-menu icon, swapped
		// for a delete icon when the room can't be edited.
		findViewById(R.id.titleBtnRightLayout).setVisibility(View.INVISIBLE);
		mChatroomTitleTextView.setText(mChatroomMembers.getChatName());

		ImageView topRightImg = ((ImageView) findViewById(R.id.titleBtnRightImage));
		topRightImg.setImageResource(R.drawable.btn_more_selector);

		mChatroomNodisturbingSBtn.setChecked(new ChatroomRoster(mChatroomMembers.getRoomId()).isNoDisturbing());

		// Creators see the dissolve-and-delete wording and others the quit-and-delete wording;
		// exitChatroom makes the same split when confirming.
		if (ChatroomManager.isCreator(new ChatroomRoster(mChatroomMembers.getRoomId()).getCreator())) {
			mChatroomQuitTextView.setText(R.string.chatroom_DeleteAndDestory);
		} else {
			mChatroomQuitTextView.setText(R.string.chatroom_DeleteAndQquit);
		}
		mCreator = new ChatroomRoster(mRoomId).getCreator();
		// An exited room or a conference-type room is read-only: the quit entry, the
		// receive-message row and the title's drawables are removed.
		if (mChatroomMembers.isExit() || mChatroomMembers.getMultiChatType() == EmMultichat.conf.ordinal()) {
			mEditable = false;
			topRightImg.setImageResource(R.drawable.btn_del_selector);
			findViewById(R.id.quitchatroom_text).setVisibility(View.GONE);
			mChatroomTitleTextView.setCompoundDrawables(null, null, null, null);
			findViewById(R.id.chatroom_receive_message_ll).setVisibility(View.GONE);
			mChatroomQuitTextView.setVisibility(View.GONE);
		}
		// Unless ContactManger.isSelf accepts mCreator, the title loses its compound drawables.
		if (!ContactManger.isSelf(mCreator)) {
			mChatroomTitleTextView.setCompoundDrawables(null, null, null, null);
		}

		if (mChatroomMembers.isExit()) {
			mChatroomNodisturbingSBtn.setVisibility(View.GONE);
		}

		// The adapter starts with no data; the roster task later sets the data and the add and
		// delete tiles.
		mAdapter = new ChatroomGridAdapter(this, null);
		mGridView.setAdapter(mAdapter);
	}

	@Override
	public void registerListeners() {
		super.registerListeners();

		findViewById(R.id.titleBtnRightLayout).setOnClickListener(this);
		findViewById(R.id.titleBtnLeftImage).setOnClickListener(this);
		findViewById(R.id.quitchatroom_text).setOnClickListener(this);
		findViewById(R.id.chatroom_clearup_ll).setOnClickListener(this);
		// Renaming is offered only to the creator of a normal room they have not left; the same
		// test turns on the add and delete tiles in onPostExecute.
		if (!mChatroomMembers.isExit() && ChatroomManager.isCreator(mCreator) && mChatroomMembers.getMultiChatType() == EmMultichat.normal.ordinal()) {
			findViewById(R.id.chatroom_title_layout).setOnClickListener(this);
		}

		mChatroomNodisturbingSBtn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// Marks the change so onStop pushes it to the message service and the main message
				// list; the new state is stored locally and a request is sent through ImLibCtrl at
				// once.
				isUpdateNoDisturbing = true;
				new ChatroomRoster(mRoomId).setNoDisturbing(isChecked);
				ImLibCtrl.imScreenChatromReq(mRoomId, isChecked);
			}
		});

		// A touch on an empty grid area leaves delete mode and consumes the event; outside delete
		// mode the touch passes on. The background listener below does the same.
		mGridView.setOnTouchInvalidPositionListener(new MyGridView.OnTouchInvalidPositionListener() {
			@Override
			public boolean onTouchInvalidPosition(int position) {
				if (mAdapter != null && mAdapter.isDelMode()) {
					mAdapter.setDelMode(false);
					mAdapter.notifyDataSetChanged();
					return true;
				}
				return false;
			}
		});

		findViewById(R.id.gridview_background).setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (mAdapter != null && mAdapter.isDelMode()) {
					mAdapter.setDelMode(false);
					mAdapter.notifyDataSetChanged();
					return true;
				}
				return false;
			}
		});

		mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				if (mAdapter == null || mAdapter.isEmpty()) {
					return;
				}
				// The item id is used as the adapter index for both the item and its view type.
				Contact contact = mAdapter.getItem((int) id);
				int type = mAdapter.getItemViewType((int) id);
				// 视图类型: 0 成员, 1 添加, 2 删除
				if (mAdapter.isAdd() && type == 1) {

					if (mAdapter.isDelMode()) {
						mAdapter.setDelMode(false);
						mAdapter.notifyDataSetChanged();
					} else {
						// The count minus 2 leaves out the add and delete tiles, so 194 tiles
						// means 192 members and inviting is refused with a toast. The check also
						// refuses any count above 192.
						int num = mAdapter.getCount() - 2;
						if (num >= ChatroomManager.MAX_GROUP_MEMBER) {
							PcToastUtil.Instance().showCustomShortToast(R.string.group_person_is_toplimit);
						} else {
							// Invites with the room record serialized as JSON and the moids
							// already in the grid.
							InviteContactManager.inviteContact(ChatroomDetailsUI.this, EmInviteType.multichatInvite, new Gson().toJson(mChatroomMembers), mAdapter.getMoidsFromData(), false, -1);
						}
					}
				} else if (mAdapter.isDel() && type == 2) {

					// The delete tile toggles delete mode, in which tapping a member removes them.
					if (mAdapter.isDelMode()) {
						mAdapter.setDelMode(false);
					} else {
						mAdapter.setDelMode(true);
					}
					mAdapter.notifyDataSetChanged();
				} else if (contact != null && type == 0) {
					if (mAdapter.isDelMode()) {
						// In delete mode a member tap sends a removal, except on the creator's
						// tile.
						if (mChatroomMembers != null && !StringUtils.isEquals(mCreator, contact.getJid())) {
							delMemberReq(contact);
						}

					} else {
						// Outside delete mode, a tap on the user's own tile opens their profile,
						// and a tap on any other tile opens that contact's details.
						if (StringUtils.isEquals(contact.forceMoId(), myMoid)) {
							ActivityUtils.openActivity(AppGlobal.currActivity(), MyProfileUI.class);
						} else {
							ContactManger.openDetailsData(AppGlobal.currActivity(), contact.forceMoId(), contact.getName(), false, false, false);
						}

					}
				}

			}
		});

		mTvAllMembersNum.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (mAdapter != null && mAdapter.isDelMode()) {
					mAdapter.setDelMode(false);
					mAdapter.notifyDataSetChanged();
				}
				ChatroomManager.openChatroomMembers(mRoomId);
			}
		});
	}

	/**
	 * Also called from inside the timer's own task; Timer.cancel may be repeated without harm, and
	 * clearing the field lets the next removal start fresh.
	 */
	private void cancleTimer() {
		if (mTimer != null) {
			mTimer.cancel();
			mTimer = null;
		}
	}

	/**
	 * Starts a timeout before sending the request. A reply through delFromGirdList with this
	 * contact's jid cancels it; otherwise the task on the Timer thread dismisses dialogs and
	 * reports failure through delMemberFailed, which switches to the main thread. Any earlier
	 * timeout is cancelled first, so only the latest removal is timed.
	 */
	private void delMemberReq(Contact contact) {
		if (contact != null) {

			cancleTimer();
			mTimer = new Timer();
			mTimer.schedule(new TimerTask() {

				@Override
				public void run() {
					cancleTimer();
					dismissAllDialogFragment();
					delMemberFailed(getString(R.string.chatroom_delmember_timeover));
				}

			}, AppGlobal.computDelayShortTime());

			mCurrDelContact = contact;
			pupWaitingDialog(getString(R.string.text_delete_member));
			// The request names the record's converted room id and the contact's jid, with the
			// session id as a Long.
			ImLibCtrl.imMulitChatDelMemberReq(Long.valueOf(mChatroomMembers.getSessionId()), mChatroomMembers.getRoomId(), contact.getJid());
		}
	}

	/**
	 * 是否是同一个对话
	 */
	public boolean isSameChatroom(String roomid) {
		// Null or empty ids never match; otherwise the raw room id from the extras is compared.
		if (StringUtils.isNull(roomid)) {
			return false;
		} else {
			return StringUtils.equals(roomid, mRoomId);
		}
	}

	@Override
	public void onClick(View v) {
		if (v != null) {
			switch (v.getId()) {
				case R.id.chatroom_title_layout:
					if (mChatroomMembers != null) {
						if (mChatroomMembers != null && mChatroomMembers.isExit()) {
							PcToastUtil.Instance().showCustomShortToast(R.string.chatroom_not_exist);
							return;
						}
						Bundle b = new Bundle();
						b.putString("extraKey", new Gson().toJson(mChatroomMembers));
						ActivityUtils.openActivity(this, ChatroomNameEditUI.class, b, requestCode_ChatRoomName);
					}
					break;
				case R.id.chatroom_clearup_ll:
					clearChatroomHismessage();
					break;
				case R.id.quitchatroom_text:
					exitChatroom();
					break;
				case R.id.titleBtnRightLayout:
					// Read-only rooms have no more menu, so the right button goes straight to the
					// clear-history prompt.
					if (!mEditable) {
						clearChatroomHismessage();
					} else {
						pupMoreDialog();
					}
					break;
				case R.id.titleBtnLeftImage:
					finish();
					break;
				default:
					break;
			}
		}
	}

	private void pupMoreDialog() {
		// The menu's array resource depends on creator status; the listeners and types below are
		// given in the order clear history, exit, cancel.
		boolean isCreator = ChatroomManager.isCreator(new ChatroomRoster(mChatroomMembers.getRoomId()).getCreator());
		int arrRes;
		if (!isCreator) {
			arrRes = R.array.chatroom_details_more_quit;
		} else {
			arrRes = R.array.chatroom_details_more_destory;
		}

		PcEmDialogType[] types = { PcEmDialogType.normal, PcEmDialogType.normal, PcEmDialogType.cancel };

		View.OnClickListener[] listeners = { new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				closeCurrDialogFragment();
				clearChatroomHismessage();
			}
		}, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				closeCurrDialogFragment();
				exitChatroom();
			}
		}, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				closeCurrDialogFragment();
			}
		} };
		setDialogFragment(PcDialogFragmentUtilV4.bottomPopupDialog(getSupportFragmentManager().beginTransaction(), "MoreDialog", listeners, null, arrRes, types, ""), "MoreDialog", true);

	}

	private void clearChatroomHismessage() {
		// Nothing is shown when the screen has no room id; confirming clears history for the
		// record's room id and refreshes the history message list.
		if (!StringUtils.isNull(mRoomId)) {
			PcEmDialogType[] types = { PcEmDialogType.normal, PcEmDialogType.cancel };
			View.OnClickListener[] listeners = { new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					closeCurrDialogFragment();
					ChatroomManager.clearChatroomHismessage(mChatroomMembers.getRoomId(), false);
					SlidingMenuManager.refreshHistoryMessageView(false);
				}
			}, new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					closeCurrDialogFragment();
				}
			} };
			setDialogFragment(PcDialogFragmentUtilV4.bottomPopupDialog(getSupportFragmentManager().beginTransaction(), "clearChatroomHismessage", listeners, null, R.array.ok_and_cancel, types, R.string.hismessage_clear_makesure), "clearChatroomHismessage", true);
		}
	}

	private void exitChatroom() {
		PcEmDialogType[] types = { PcEmDialogType.normal, PcEmDialogType.cancel };

		boolean isCreator = ChatroomManager.isCreator(new ChatroomRoster(mChatroomMembers.getRoomId()).getCreator());
		String title;
		if (!isCreator) {
			title = getString(R.string.exit_room_and_delete);
		} else {
			title = getString(R.string.dismiss_chatroom);
		}

		View.OnClickListener exitListener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				closeCurrDialogFragment();

				// A room already left is only deleted locally, and the screen closes. Otherwise
				// the creator's confirm dissolves the room by its client id, while anyone else's
				// removes their own login jid from it; in both of these cases the screen stays
				// open.
				if (mChatroomMembers.isExit()) {
					ChatroomManager.delChatroom(mRoomId);
					finish();
				} else {
					if (isCreator) {
						// 解散群
						ImLibCtrl.imMulitChatDestroyReq((int) mChatroomMembers.getClientId(), mRoomId);
					} else {
						// 退出群
						ImLibCtrl.imMulitChatDelMemberReq(Long.valueOf(mChatroomMembers.getSessionId()), mRoomId, TruetouchApplication.getApplication().getLoginJid());
					}

					if (!isCreator) {
					}
				}
			}
		};

		View.OnClickListener cancelListener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				closeCurrDialogFragment();
			}
		};

		View.OnClickListener[] listeners = { exitListener, cancelListener };
		setDialogFragment(PcDialogFragmentUtilV4.bottomPopupDialog(getSupportFragmentManager().beginTransaction(), "exitChatroom", listeners, null, R.array.ok_and_cancel, types, title), "exitChatroom", true);
	}

	/**
	 * True from delMemberReq until the removal succeeds or fails.
	 */
	public boolean isBeingDelMember() {
		return mCurrDelContact != null;
	}

	/**
	 * May be called from any thread; the pending contact is cleared on the main thread, and an
	 * empty message falls back to the generic failure text.
	 */
	public void delMemberFailed(final String failedMsg) {
		runOnUiThread(new Runnable() {

			@Override
			public void run() {
				mCurrDelContact = null;
				if (StringUtils.isNull(failedMsg)) {
					pupAlertDialog(getString(R.string.hint_tip), getString(R.string.chatroom_delmember_fail));
				} else {
					pupAlertDialog(getString(R.string.hint_tip), failedMsg);
				}
			}
		});

	}

	/**
	 * When the jid is the one being removed, the wait ends here: the pending contact is cleared,
	 * the timeout cancelled and the dialogs dismissed. The grid and both counts are then refreshed
	 * on the main thread, and the counts come from ChatroomRoster rather than from the grid.
	 */
	public void delFromGirdList(String jid) {
		if (StringUtils.isNull(jid) || mAdapter == null || mAdapter.isEmpty()) {
			return;
		}

		if (mCurrDelContact != null) {
			if (StringUtils.isEquals(mCurrDelContact.getJid(), jid)) {
				mCurrDelContact = null;
				cancleTimer();
				dismissAllDialogFragment();
			}
		}

		final String sJid = new String(jid);
		runOnUiThread(new Runnable() {

			@Override
			public void run() {
				mAdapter.delData(sJid);
				mAdapter.notifyDataSetChanged();
				updateOnlineNum();
				updateAllMembersNum();
			}
		});
	}

	/**
	 * Same as the single-jid form, but the grid and counts are refreshed only when the adapter
	 * reports that something was removed.
	 */
	public void delFromGirdList(final List<String> jids) {
		if (jids == null || jids.isEmpty() || mAdapter == null || mAdapter.isEmpty()) {
			return;
		}

		if (mCurrDelContact != null) {
			if (jids.contains(mCurrDelContact.getJid())) {
				mCurrDelContact = null;
				cancleTimer();
				dismissAllDialogFragment();
			}
		}
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (mAdapter.delData(jids)) {
					mAdapter.notifyDataSetChanged();
					updateOnlineNum();
					updateAllMembersNum();
				}
			}
		});
	}

	/**
	 * Contacts for the new jids are looked up on the calling thread; a jid with no contact gets a
	 * bare one carrying its jid and, when known, the member-info display name as its mark name.
	 */
	public void appenedToGridList(final List<String> jids) {
		if (jids == null || jids.isEmpty()) {
			return;
		}

		ContactDao contactDao = new ContactDao();
		MemberInfoDao memberInfoDao = new MemberInfoDao();
		final List<Contact> contacts = new ArrayList<Contact>();

		for (String jid : jids) {
			Contact contact = contactDao.queryByJid(jid);
			if (contact == null) {
				contact = new Contact();
				contact.setJid(jid);
				MemberInfo memberInfo = memberInfoDao.queryByJid(jid);
				if (memberInfo != null) {
					contact.setMarkName(memberInfo.getDisplayName());
				}
			}
			contacts.add(contact);
		}

		runOnUiThread(new Runnable() {

			@Override
			public void run() {
				Contact createContact = null;
				// The grid's first entry is held out as the creator tile, as the roster task
				// places a found creator first. The other entries join the new contacts and are
				// sorted, and the held entry goes back to the front. E.g. grid [A, B, C] plus new
				// [D] sorts [D, B, C] and shows A before them.
				List<Contact> preContacts = mAdapter.getData();
				if (preContacts != null && !preContacts.isEmpty()) {
					createContact = preContacts.remove(0);
					contacts.addAll(preContacts);
				}

				if (contacts != null && !contacts.isEmpty()) {
					Collections.sort(contacts, ContactManger.contactSortForStatusAndName);
				}
				if (createContact != null) {
					contacts.add(0, createContact);
				}

				mAdapter.setData(contacts);
				// The delete tile is shown with at least two members.
				mAdapter.setDel(contacts.size() >= 2);
				mAdapter.notifyDataSetChanged();
				updateOnlineNum();
				updateAllMembersNum();
			}
		});

	}

	public void updateChatName(String roomId, final String charRoomName) {
		if (StringUtils.isNull(roomId)) {
			return;
		}

		// Updates for other rooms are ignored: the room id must equal mRoomId, and an empty name
		// changes nothing.
		if (!StringUtils.isEquals(mRoomId, roomId)) {
			return;
		}

		if (!StringUtils.isNull(charRoomName)) {
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					mChatroomTitleTextView.setText(charRoomName);
					if (mChatroomMembers != null) {
						// Keeping the record's name current means a later rename or invite sends
						// the new name in its JSON.
						mChatroomMembers.setChatName(charRoomName);
					}

				}
			});
		}

	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	private boolean isUpdateNoDisturbing;
	@Override
	protected void onStop() {
		super.onStop();
		// The message service and the main message list are refreshed only when the switch was
		// toggled while this screen was open.
		if (isUpdateNoDisturbing) {
			// 更新群消息服务中的数据
			ChatroomManager.notifyDataSetChanged();
			// 更新主界面消息中的数据
			MainMessage mainMessage = SlidingMenuManager.getMainMessage();
			if (mainMessage != null) {
				mainMessage.updateNoDisturbingToAdapter(mRoomId);
			}
		}
	}

	@Override
	protected void onDestroy() {
		// Stops a pending removal timeout so it can't fire after the screen is gone.
		cancleTimer();
		super.onDestroy();
	}

	@Override
	public void onFinish() {
		finish();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// A cancelled rename returns nothing; otherwise the new name comes back under "roomName".
		if (resultCode == Activity.RESULT_CANCELED) {
			return;
		}

		Bundle b = null;
		switch (requestCode) {
			case requestCode_ChatRoomName:
				if (mChatroomTitleTextView == null || data == null)
					return;
				b = data.getExtras();
				if (b != null) {
					updateChatName(mRoomId, b.getString("roomName"));
				}
				break;
			default:
				break;
		}
	}

	public void updateContactName(MemberInfo memberInfo) {
		if (mAdapter == null || mAdapter.isEmpty() || memberInfo == null) {
			return;
		}

		// The adapter returns the changed contact when a tile has this moid. Caching that contact
		// and the member info in the roster maps lets the next roster task reuse them instead of
		// reading the tables again.
		final Contact contact = mAdapter.updateDataName(memberInfo.getMoId(), memberInfo.getDisplayName());
		if (contact != null) {
			ChatroomRoster chatroomRoster = new ChatroomRoster(mRoomId);
			chatroomRoster.putContactToMapCache(contact);
			chatroomRoster.putMemberInfoToMapCache(memberInfo);

			runOnUiThread(new Runnable() {

				@Override
				public void run() {
					mAdapter.notifyDataSetChanged();
				}
			});
		}

	}

	private void updateGridList() {
		mChatroomRosterAsyncTask = new ChatroomRosterAsyncTask();
		mChatroomRosterAsyncTask.execute();
	}

	private ChatroomRosterAsyncTask mChatroomRosterAsyncTask;

	private class ChatroomRosterAsyncTask extends AsyncTask<String, String, List<Contact>> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected List<Contact> doInBackground(String... params) {
			// Runs off the main thread and also refreshes mCreator, which onPostExecute and the
			// click handlers then read.
			ChatroomRoster chatroomRoster = new ChatroomRoster(mRoomId);
			mCreator = chatroomRoster.getCreator();
			List<String> roster = chatroomRoster.getRoster();
			Map<String, Contact> contactMap = chatroomRoster.getContactMapCache();
			Map<String, MemberInfo> memberInfoMap = chatroomRoster.getMemberInfoMapCache();

			if (roster == null) {
				roster = new ArrayList<String>();
			}

			// An empty roster still shows the logged-in user.
			if (roster.isEmpty()) {
				roster.add(TruetouchApplication.getApplication().getLoginJid());
			}

			ContactDao contactDao = new ContactDao();
			MemberInfoDao membetInfoDao = new MemberInfoDao();
			List<Contact> contacts = new ArrayList<Contact>();

			for (String jid : roster) {
				boolean hasContact = true;
				// A cached contact is used only if it has a name, and a cached member info only if
				// it has a display name; otherwise the tables are read. A jid with no contact gets
				// a placeholder named by its jid.
				Contact contact = contactMap.get(jid);
				if (contact == null || StringUtils.isNull(contact.getName())) {
					hasContact = false;
					contact = contactDao.queryByJid(jid);
				}

				if (contact == null) {
					contact = new Contact();
					contact.setJid(jid);
					contact.setRealName(jid);
				}

				boolean hasMemberInfo = true;
				MemberInfo memberInfo = memberInfoMap.get(jid);
				if (memberInfo == null || StringUtils.isNull(memberInfo.getDisplayName())) {
					hasMemberInfo = false;
					String moid = Jid2MoidManager.jid2Moid(jid);
					memberInfo = membetInfoDao.queryByMoId(moid);
				}

				// Member info, when found, overrides the contact's jid, moid, real name and
				// portrait.
				if (memberInfo != null) {
					contact.setJid(memberInfo.getJid());
					contact.setMoId(memberInfo.getMoId());
					contact.setRealName(memberInfo.getDisplayName());
					contact.setPortraitUrl(memberInfo.getPortrait64());
				}

				// Only entries looked up in this pass are written back to the caches, so later
				// loads skip those table reads.
				if (!hasContact) {
					contactMap.put(jid, contact);
				}

				if (!hasMemberInfo && memberInfo != null) {
					memberInfoMap.put(jid, memberInfo);
				}
				contacts.add(contact);
			}

			Collections.sort(contacts, ContactManger.contactSortForStatusAndName);
			// With no creator or at most one member the sorted list is returned as is; otherwise
			// the creator is moved to the front. E.g. sorted [A, C, B] with creator C becomes [C,
			// A, B].
			if (StringUtils.isNull(mCreator) || contacts.size() <= 1) {
				return contacts;
			}

			// 创建者排在首位
			Contact createContact = null;
			for (int i = 0; i < contacts.size(); i++) {
				Contact c = contacts.get(i);
				if (c != null && StringUtils.isEquals(c.getJid(), mCreator)) {
					createContact = c;
					contacts.remove(i);
					break;
				}
			}

			if (createContact != null) {
				contacts.add(0, createContact);
			}
			return contacts;
		}

		@Override
		protected void onPostExecute(List<Contact> result) {
			super.onPostExecute(result);

			View progressView = findViewById(R.id.loadProgress);
			if (progressView != null) {
				progressView.setVisibility(View.GONE);
			}

			// Add and delete tiles appear only for the creator of a normal room they have not
			// left, and delete also needs at least two members.
			if (!mChatroomMembers.isExit() && ChatroomManager.isCreator(mCreator)
					&& mChatroomMembers.getMultiChatType() == EmMultichat.normal.ordinal()) {
				mAdapter.setAdd(true);
				if (result.size() >= 2) {
					mAdapter.setDel(true);
				} else {
					mAdapter.setDel(false);
				}
			} else {
				mAdapter.setAdd(false);
				mAdapter.setDel(false);
			}
			mAdapter.setData(result);

			mAdapter.notifyDataSetChanged();

			// Counts are refreshed after each load because the roster may have changed.
			updateOnlineNum();
			updateAllMembersNum();
		}
	}
}
