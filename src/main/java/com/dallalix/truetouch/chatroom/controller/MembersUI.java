/*
 * Shows the member list of one chat room, with a title counting online against total members, a
 * live search box, tap-to-open profiles and, for the creator of a normal room they have not left,
 * long-press removal of members. onCreate reads the room number from the extras and loads the
 * stored room record; onViewCreated then sets the title and starts a background task that builds
 * mHasJoinedMembersList from the roster, sorted with the creator first. Search text is answered
 * from InviteSearchCache or by running the same task with a key, which filters that list. A
 * removal sends a request, shows a waiting dialog and arms a timeout; the public delFromGirdList,
 * delMemberFailed and appenedToGridList methods then update the list or report the outcome.
 */
package com.dallalix.truetouch.chatroom.controller;

import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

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
import com.dallalix.truetouch.chatroom.model.ChatroomRoster;
import com.dallalix.truetouch.chatroom.model.MembersAdapter;
import com.dallalix.truetouch.contact.bean.Contact;
import com.dallalix.truetouch.contact.controller.MyProfileUI;
import com.dallalix.truetouch.contact.dao.ContactDao;
import com.dallalix.truetouch.contact.invite.constant.EmInviteType;
import com.dallalix.truetouch.contact.invite.manager.InviteContactManager;
import com.dallalix.truetouch.contact.invite.modle.InviteSearchCache;
import com.dallalix.truetouch.contact.manager.ContactManger;
import com.dallalix.truetouch.login.model.LoginStateManager;
import com.dallalix.truetouch.organization.bean.MemberInfo;
import com.dallalix.truetouch.organization.dao.MemberInfoDao;
import com.pc.app.dialog.modle.PcEmDialogType;
import com.pc.app.view.ioc.IocView;
import com.pc.ui.layout.CustomEmptyView;
import com.pc.ui.listview.x.SingleListView;
import com.pc.utils.StringUtils;
import com.pc.utils.android.sys.ActivityUtils;
import com.pc.utils.dialog.PcDialogFragmentUtilV4;
import com.pc.utils.ime.ImeUtil;
import com.pc.utils.network.NetWorkUtils;
import com.pc.utils.toast.PcToastUtil;
import com.ui.layout.CommenSearchBox;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 聊天室成员展示界面
 */
public class MembersUI extends TTActivity {

	@IocView(id = R.id.titleBtnLeftImage)
	private ImageView						mIvBackBtn;
	@IocView(id = R.id.titleName)
	private TextView						mTvTitle;
	@IocView(id = R.id.titleBtnRightImage)
	private ImageView						mIvAddMember;
	@IocView(id = R.id.search_layout)
	private CommenSearchBox					mCommenSearchBox;	//搜索框
	@IocView(id = R.id.sListView)
	private SingleListView					mSListView;
	@IocView(id = R.id.content_empty_layout)
	private CustomEmptyView					mTTEmptyView;		//搜索后的空界面

	/**
	 * Holds whichever list is on screen: the full member list, or the filtered result of a search.
	 */
	private MembersAdapter					mAdapter;
	/**
	 * Only search tasks are stored here, so onDestroy can cancel the latest one; the initial
	 * roster load is not kept.
	 */
	private ChatroomRosterAsyncTask			mChatroomRosterAsyncTask;
	/**
	 * Set from the room roster in initComponentValue and overwritten by the full roster load on a
	 * background thread.
	 */
	private String							mCreator;
	private String							myMoid;

	private ChatroomMembers					mChatroomMembers;	//聊天室相关数据
	private String							mRoomId;			//群号 如"4477"
	private boolean							mIsExit;			//是否退出聊天室

	/**
	 * Full member list, with the creator moved to index 0 after a load; searches filter it and
	 * removals edit it in place.
	 */
	private List<Contact>					mHasJoinedMembersList;
	/**
	 * Per-key search results, including keys known to match nothing; cleared whenever membership
	 * changes so stale hits are not served.
	 */
	private InviteSearchCache				mInviteSearchCache;

	/**
	 * Contact whose removal request is waiting for an answer, or null when none is pending.
	 */
	private Contact							mCurrDelContact;
	/**
	 * Timeout for the pending removal; cancelled when the removal is confirmed, fails or the
	 * screen is destroyed.
	 */
	private Timer							mTimer;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Created before onViewCreated so the search path never sees a null cache.
		mInviteSearchCache = new InviteSearchCache();
		setContentView(R.layout.activity_members_ui);
		// Extras must be read first because updateOnlineNum and the roster task both use mRoomId.
		initExtras();
		onViewCreated();
	}

	@Override
	public void initExtras() {
		myMoid = TruetouchApplication.getApplication().getMoid();
		Bundle b = getExtra();
		// With no extras, mRoomId stays null and an empty room record is used.
		if (b == null) {
			mChatroomMembers = new ChatroomMembers();
		} else {
			mRoomId = b.getString("roomId", "");
			// mRoomId keeps the raw room number while the DAO and mChatroomMembers use the id form
			// produced by roomNo2Roomid; without a stored row a fresh record still carries that id
			// so getRoomId works.
			mChatroomMembers = new ChatroomMembersDao().queryChatroomByRoomId(MultichatConstant.roomNo2Roomid(mRoomId));
			if (mChatroomMembers == null) {
				mChatroomMembers = new ChatroomMembers();
				mChatroomMembers.setRoomId(MultichatConstant.roomNo2Roomid(mRoomId));
			}
		}
	}

	@Override
	protected void onViewCreated() {
		super.onViewCreated();
		updateOnlineNum();
		executeAsyncTask();
	}

	@Override
	public void findViews() {
	}

	@Override
	public void initComponentValue() {
		// Search and clean icons start hidden; onTextChanged shows the clean icon once text is
		// typed.
		mCommenSearchBox.visibilitySearchOrCleanImg(false, false);
		mCommenSearchBox.visibilityBtnFramelayout(false);
		mCommenSearchBox.findViewById(R.id.clean_Img).setVisibility(View.GONE);
		mCommenSearchBox.getSearchEdit().setHint(R.string.search);

		// The add button is shown only to the creator of a room they have not exited; in every
		// other case it is invisible and disabled.
		mIsExit = mChatroomMembers.isExit();
		mCreator = new ChatroomRoster(mChatroomMembers.getRoomId()).getCreator();

		//右上角加好友按钮
		if (mIsExit) {
			mIvAddMember.setVisibility(View.INVISIBLE);
			mIvAddMember.setEnabled(false);
		} else {
			if (ChatroomManager.isCreator(mCreator)) {
				mIvAddMember.setImageResource(R.drawable.btn_contact_add_selector);
				mIvAddMember.setVisibility(View.VISIBLE);
			} else {
				mIvAddMember.setVisibility(View.INVISIBLE);
				mIvAddMember.setEnabled(false);
			}
		}

		mSListView.setEmptyView(mTTEmptyView);
		mTTEmptyView.hideEmptyView();
		mTTEmptyView.setEmptyText(R.string.empty_search_contact);
		// The adapter starts with no data until the roster task delivers the member list.
		mAdapter = new MembersAdapter(this, null);
		mAdapter.setCreator(mCreator);
		mSListView.setAdapter(mAdapter);
	}

	@Override
	public void registerListeners() {

		mIvBackBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// If the room details screen is open for the same room, it refreshes its grid
				// before this screen closes.
				ChatroomDetailsUI chatroomDetailsUI = (ChatroomDetailsUI) AppGlobal.getActivity(ChatroomDetailsUI.class);
				if (chatroomDetailsUI != null) {
					if (chatroomDetailsUI.isSameChatroom(mRoomId)) {
						chatroomDetailsUI.refreshGridList();
					}
				}
				finish();
			}
		});

		mIvAddMember.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// The add button refuses once the room holds 192 or more members; otherwise it
				// opens the invite screen with the moids already listed.
				if (mHasJoinedMembersList != null && mHasJoinedMembersList.size() >= ChatroomManager.MAX_GROUP_MEMBER) {
					PcToastUtil.Instance().showCustomShortToast(R.string.group_person_is_toplimit);
				} else {

					// The room is passed as JSON along with the moids in the adapter, which while
					// a search is showing are only the filtered ones; clearing the box afterwards
					// restores the full list.
					InviteContactManager.inviteContact(MembersUI.this, EmInviteType.multichatInvite,
							new Gson().toJson(mChatroomMembers), mAdapter.getMoidsFromData(), false, -1);
					mCommenSearchBox.setText("");
				}
			}
		});

		mCommenSearchBox.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Only toggles the clean icon; the search itself runs in afterTextChanged.
				if (TextUtils.isEmpty(s)) {
					mCommenSearchBox.visibilitySearchOrCleanImg(false, false);
				} else {
					mCommenSearchBox.visibilitySearchOrCleanImg(false, true);
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				showSearchResult(s);
			}
		});

		mCommenSearchBox.findViewById(R.id.clean_Img).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				mCommenSearchBox.setText("");
			}
		});

		mCommenSearchBox.getSearchEdit().setOnEditorActionListener(new TextView.OnEditorActionListener() {

			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// Hides the keyboard and consumes the action, so the editor does nothing else with
				// it.
				ImeUtil.hideImeThen(MembersUI.this);
				return true;
			}
		});

		mSListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				if (mAdapter != null && !mAdapter.isEmpty()) {

					// The adapter index is the position less the list's header rows.
					Contact contact = mAdapter.getItem(position - mSListView.getHeaderViewsCount());

					if (contact != null) {
						// Tapping your own entry opens your profile; any other member opens the
						// contact details screen.
						if (StringUtils.isEquals(contact.forceMoId(), myMoid)) {
							ActivityUtils.openActivity(AppGlobal.currActivity(), MyProfileUI.class);
						} else {
							//跳到详细界面
							ContactManger.openDetailsData(AppGlobal.currActivity(), contact.forceMoId(), contact.getName(),
									false, false, false);
						}
					}
				}
			}

		});

		// Decided once at registration: only the creator of a normal-type room they have not
		// exited gets the long-press removal menu.
		if (!mIsExit && ChatroomManager.isCreator(mCreator)
				&& mChatroomMembers.getMultiChatType() == EmMultichat.normal.ordinal()) {
			mSListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

				@Override
				public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
					boolean result = false;
					if (mAdapter != null && !mAdapter.isEmpty()) {
						Contact contact = mAdapter.getItem(position - mSListView.getHeaderViewsCount());
						// The creator's own entry is skipped, so the creator cannot be offered for
						// removal; returning false leaves the long press unconsumed.
						if (mChatroomMembers != null && contact != null
								&& !StringUtils.isEquals(mCreator, contact.getJid())) {
							//弹框
							result = true;
							popupDialogForLongClick(contact);
						}
					}
					return result;
				}
			});
		}
	}

	private void popupDialogForLongClick(final Contact contact) {

		// The dialog types, the listeners and the R.array.del_cancel labels pair up by index:
		// first is delete, second is cancel.
		PcEmDialogType dialogType[] = new PcEmDialogType[] { PcEmDialogType.normal, PcEmDialogType.cancel };

		View.OnClickListener delMemberListener = new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				closeCurrDialogFragment();

				// Network is checked before the confirmation dialog is shown, so an offline user
				// gets a toast instead.
				if (!NetWorkUtils.isAvailable(MembersUI.this)) {
					PcToastUtil.Instance().showCustomShortToast(R.string.network_fail);
				} else {
					pupDelGroupConfirmationDialog(contact);
				}
			}
		};

		View.OnClickListener cancelListener = new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				closeCurrDialogFragment();
			}
		};

		View.OnClickListener[] clickListeners = new View.OnClickListener[] { delMemberListener, cancelListener };

		setDialogFragment(PcDialogFragmentUtilV4.bottomPopupDialogExtras(getSupportFragmentManager()
				.beginTransaction(), "popupDialogForLongClick", clickListeners, null, R.array.del_cancel, null,
				dialogType, "", ""), "popupDialogForLongClick", true);

	}

	private void pupDelGroupConfirmationDialog(final Contact contact) {

		// Clears any open dialog so the confirmation is the only one showing.
		dismissAllDialogFragment();

		final String tips = getString(R.string.confirm_delete_xxx, contact.getName());
		PcEmDialogType dialogType[] = new PcEmDialogType[] { PcEmDialogType.normal, PcEmDialogType.cancel };

		final View.OnClickListener del = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismissAllDialogFragment();
				// Network is checked again at confirm time, since it may have dropped while the
				// dialog was open.
				if (!NetWorkUtils.isAvailable(MembersUI.this)) {
					final String tips = getString(R.string.network_fail);
					pupPromptDialogFragment(tips, null);
				} else {
					delMemberReq(contact);
				}
			}
		};

		final View.OnClickListener cancel = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				closeCurrDialogFragment();
			}
		};

		setDialogFragment(PcDialogFragmentUtilV4.bottomPopupDialog(getSupportFragmentManager()
				.beginTransaction(), "pupDelGroupConfirmationDialog", new View.OnClickListener[] { del, cancel }, null,
				R.array.ok_and_cancel, dialogType, tips), "pupDelGroupConfirmationDialog", true);
	}

	private void delMemberReq(Contact contact) {
		if (contact != null) {
			// Any earlier timeout is cancelled so only one is ever pending.
			cancleTimer();
			mTimer = new Timer();
			// Runs on the Timer's thread; if no answer arrived in time it closes dialogs and
			// reports a timeout through delMemberFailed, which moves to the UI thread.
			mTimer.schedule(new TimerTask() {

				@Override
				public void run() {
					cancleTimer();
					dismissAllDialogFragment();

					final String tips = getString(R.string.chatroom_delmember_timeover);
					delMemberFailed(tips);
				}
			}, AppGlobal.computDelayShortTime());

			// Recorded so delFromGirdList can recognise the confirming removal and stop the
			// timeout.
			mCurrDelContact = contact;

			//请求删除某人
			final String tips = getString(R.string.text_delete_member);
			pupWaitingDialog(tips);
			ImLibCtrl.imMulitChatDelMemberReq(Long.valueOf(mChatroomMembers.getSessionId()), mChatroomMembers.getRoomId(),
					contact.getJid());
		}
	}

	/**
	 * Safe to call repeatedly; nulling the field lets delMemberReq create a fresh timer.
	 */
	private void cancleTimer() {
		if (mTimer != null) {
			mTimer.cancel();
			mTimer = null;
		}
	}

	/**
	 * Callable from any thread; clears the pending contact and shows the given message, or a
	 * generic failure text when the message is null or empty.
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

	private void executeAsyncTask() {
		new ChatroomRosterAsyncTask().execute();
	}

	private void executeAsyncTask(String searchKey) {
		mChatroomRosterAsyncTask = new ChatroomRosterAsyncTask();
		mChatroomRosterAsyncTask.execute(searchKey);
	}

	/**
	 * Empty text restores the full member list; otherwise a key is answered from the cache or by a
	 * background search. For example, typing "a" then "ab" runs two searches, and deleting back to
	 * "a" is served from the cache.
	 */
	private synchronized void showSearchResult(Editable s) {
		if (TextUtils.isEmpty(s)) {
			if (mAdapter == null) {
				mAdapter = new MembersAdapter(this, mHasJoinedMembersList);
			} else {
				mAdapter.setData(mHasJoinedMembersList);
			}
			mAdapter.notifyDataSetChanged();
		} else {
			if (mAdapter == null) {
				mAdapter = new MembersAdapter(this, null);
			}

			String searchkey = s.toString();
			// A key already known to match nothing clears the list at once without starting a
			// task.
			if (StringUtils.isNull(searchkey) || mInviteSearchCache.containsEmtpyKey(searchkey)) {
				mAdapter.setData(null);
				mAdapter.notifyDataSetChanged();
			} else {
				if (mInviteSearchCache.containsSearchKey(searchkey)) {
					mAdapter.setData(mInviteSearchCache.getChacheContacts(searchkey));
					mAdapter.notifyDataSetChanged();
				} else {
					executeAsyncTask(searchkey);
				}
			}
		}
	}

	/**
	 * Online count is capped at the total, the total is raised to at least 1, and a logged-in user
	 * counts as online: a roster of 5 with 7 computed online shows 5 of 5, and an empty roster
	 * while logged in shows 1 of 1. The title is set through runOnUiThread so the method works
	 * from any thread.
	 */
	public void updateOnlineNum() {
		ChatroomRoster chatroomRoster = new ChatroomRoster(mRoomId);
		int mRosterNum = chatroomRoster.getRosterNum();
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

		String title = "";
		if (mRosterNum == 0) {
			title = getString(R.string.chatroom_onlineNum, 1, 1);
		} else {
			title = getString(R.string.chatroom_members_title, onlineRosterNum, mRosterNum);
		}
		final String fTitle = title;
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				mTvTitle.setText(fTitle);
			}
		});
	}

	/**
	 * An empty or null id never matches; the comparison is against the raw room number held in
	 * mRoomId.
	 */
	public boolean isSameChatroom(String roomid) {
		return StringUtils.isNull(roomid) ? false : StringUtils.equals(roomid, mRoomId);
	}

	@Override
	protected void onDestroy() {
		// Cancels the latest search task and any pending removal timeout before the activity goes
		// away.
		if (mChatroomRosterAsyncTask != null && !mChatroomRosterAsyncTask.isCancelled()) {
			mChatroomRosterAsyncTask.cancel(true);
		}
		cancleTimer();
		super.onDestroy();
	}

	/**
	 * 增加成员,并以此刷新界面
	 * @param jids
	 */
	public void appenedToGridList(List<String> jids) {

		// Contacts are looked up in the database on the calling thread; the shared list and
		// adapter are only changed inside the UI runnable.
		if (jids == null || jids.isEmpty()) {
			return;
		}

		ContactDao contactDao = new ContactDao();
		MemberInfoDao memberInfoDao = new MemberInfoDao();
		final List<Contact> contacts = new ArrayList<Contact>();
		for (String jid : jids) {
			Contact contact = contactDao.queryByJid(jid);
			// Unknown jids become bare contacts, with the organisation display name as mark name
			// when one exists.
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
				mAdapter.getData();
				// Index 0 is taken to be the creator: it is lifted out, the new contacts are
				// added, the rest is sorted, and the creator is put back on top.
				if (mHasJoinedMembersList != null && !mHasJoinedMembersList.isEmpty()) {
					createContact = mHasJoinedMembersList.remove(0);
					mHasJoinedMembersList.addAll(contacts);
				}
				if (mHasJoinedMembersList != null && !mHasJoinedMembersList.isEmpty()) {
					Collections.sort(mHasJoinedMembersList, ContactManger.contactSortForStatusAndName);
				}
				if (createContact != null) {
					mHasJoinedMembersList.add(0, createContact);
				}
				mAdapter.setData(mHasJoinedMembersList);
				// The cache is cleared because stored search results no longer reflect the
				// membership.
				mInviteSearchCache.cleanup();
				mAdapter.notifyDataSetChanged();
				updateOnlineNum();
			}
		});

	}

	/**
	 * Ignores empty ids and an empty list; if this is the removal this screen requested, its
	 * timeout and waiting dialog are closed here.
	 */
	public void delFromGirdList(String jid) {
		if (StringUtils.isNull(jid) || (mAdapter == null) || mAdapter.isEmpty()) {
			return;
		}

		if (mCurrDelContact != null && StringUtils.isEquals(mCurrDelContact.getJid(), jid)) {
			mCurrDelContact = null;
			cancleTimer();
			dismissAllDialogFragment();
		}
		// The list and adapter are only touched inside the UI runnable, and the adapter is updated
		// only when the jid was in the full list.
		final String sJid = new String(jid);
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				boolean had = delHasJoinedMembers(sJid);
				if (had) {
					mAdapter.delData(sJid);
					mInviteSearchCache.cleanup();
					mAdapter.notifyDataSetChanged();
					updateOnlineNum();
				}
			}
		});
	}

	/**
	 * Batch form of the removal above; the pending removal is closed if any of the jids matches
	 * it.
	 */
	public void delFromGirdList(List<String> jids) {
		if (jids == null || jids.isEmpty() || mAdapter == null || mAdapter.isEmpty()) {
			return;
		}

		if (mCurrDelContact != null && jids.contains(mCurrDelContact.getJid())) {
			mCurrDelContact = null;
			cancleTimer();
			dismissAllDialogFragment();
		}

		// Copied so later changes to the caller's list do not affect the runnable.
		final List<String> sJids = new ArrayList<String>(jids);
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				boolean had = delHasJoinedMembers(sJids);
				if (had) {
					// The cache and title are refreshed only when the adapter actually dropped
					// entries.
					boolean del = mAdapter.delData(sJids);
					if (del) {
						mInviteSearchCache.cleanup();
						mAdapter.notifyDataSetChanged();
						updateOnlineNum();
					}
				}
			}
		});
	}

	/** 这里删除时，需要修改mHasJoinedMembersList值 */
	private boolean delHasJoinedMembers(String jid) {
		// Removes at most the first entry with the given jid and reports whether one was found.
		boolean remove = false;

		if (StringUtils.isNull(jid) || mHasJoinedMembersList == null || mHasJoinedMembersList.isEmpty()) {
			return remove;
		}

		for (int i = 0; i < mHasJoinedMembersList.size(); i++) {
			if (StringUtils.isEquals(mHasJoinedMembersList.get(i).getJid(), jid)) {
				mHasJoinedMembersList.remove(i);
				remove = true;
				break;
			}
		}

		return remove;
	}

	private boolean delHasJoinedMembers(List<String> jids) {
		boolean remove = false;

		if (jids == null || jids.isEmpty() || mHasJoinedMembersList == null || mHasJoinedMembersList.isEmpty()) {
			return remove;
		}

		// A single jid removes only its first match; for several jids every matching entry is
		// collected and removed, so [c, a, b] with jids [a, b] becomes [c] and returns true.
		if (jids.size() == 1) {
			String jid = jids.get(0);
			for (int i = 0; i < mHasJoinedMembersList.size(); i++) {
				if (StringUtils.isEquals(mHasJoinedMembersList.get(i).getJid(), jid)) {
					mHasJoinedMembersList.remove(i);
					remove = true;
					break;
				}
			}

		} else {
			List<Contact> contacts = new ArrayList<Contact>();
			for (Contact contact : mHasJoinedMembersList) {
				if (jids.contains(contact.getJid())) {
					contacts.add(contact);
				}
			}

			remove = mHasJoinedMembersList.removeAll(contacts);
		}

		return remove;
	}

	/**
	 * With no argument the task rebuilds the whole member list; with one argument it filters that
	 * list by the search key.
	 */
	private class ChatroomRosterAsyncTask extends AsyncTask<String, String, List<Contact>> {

		/**
		 * Remembers which mode ran so onPostExecute refreshes the title only after a full load.
		 */
		private int	paramsLength;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected List<Contact> doInBackground(String... params) {
			List<Contact> result = null;

			paramsLength = params.length;
			if (paramsLength == 0) {
				ChatroomRoster chatroomRoster = new ChatroomRoster(mRoomId);
				mCreator = chatroomRoster.getCreator();
				List<String> roster = chatroomRoster.getRoster();
				// These roster cache maps are filled with any lookups made below, so later loads
				// can reuse them.
				Map<String, Contact> contactMap = chatroomRoster.getContactMapCache();
				Map<String, MemberInfo> memberInfoMap = chatroomRoster.getMemberInfoMapCache();

				if (roster == null) {
					roster = new ArrayList<String>();
				}
				// An empty roster still shows the logged-in user as the only member.
				if (roster.isEmpty()) {
					roster.add(TruetouchApplication.getApplication().getLoginJid());
				}

				ContactDao contactDao = new ContactDao();
				MemberInfoDao membetInfoDao = new MemberInfoDao();
				boolean hasContact;
				boolean hasMemberInfo;
				// The same list object is cleared and reused so references to it stay valid.
				if (mHasJoinedMembersList == null) {
					mHasJoinedMembersList = new ArrayList<Contact>();
				} else {
					mHasJoinedMembersList.clear();
				}
				for (String jid : roster) {
					hasContact = true;
					Contact contact = contactMap.get(jid);
					// A cached contact is used only if it has a name; otherwise the database is
					// queried, and failing that a placeholder uses the jid as its real name.
					if (contact == null || StringUtils.isNull(contact.getName()) ) {
						hasContact = false;
						contact = contactDao.queryByJid(jid);
					}
					if (contact == null) {
						contact = new Contact();
						contact.setJid(jid);
						contact.setRealName(jid);
					}

					hasMemberInfo = true;
					MemberInfo memberInfo = memberInfoMap.get(jid);
					if (memberInfo == null || StringUtils.isNull(memberInfo.getDisplayName())) {
						hasMemberInfo = false;
						// Organisation info is looked up by the moid derived from the jid, and
						// when found it overrides the contact's jid, moid, real name and portrait.
						memberInfo = membetInfoDao.queryByMoId(Jid2MoidManager.jid2Moid(jid));
					}

					if (memberInfo != null) {
						contact.setJid(memberInfo.getJid());
						contact.setMoId(memberInfo.getMoId());
						contact.setRealName(memberInfo.getDisplayName());
						contact.setPortraitUrl(memberInfo.getPortrait64());
					}

					if (!hasContact) {
						contactMap.put(jid, contact);
					}
					if (!hasMemberInfo && memberInfo != null) {
						memberInfoMap.put(jid, memberInfo);
					}
					mHasJoinedMembersList.add(contact);
				}

				// After sorting, the creator is moved to index 0, so sorted [b, creator, c]
				// becomes [creator, b, c]; a single-member list is left as it is.
				Collections.sort(mHasJoinedMembersList, ContactManger.contactSortForStatusAndName);

				//如果大于一个人才需要调整创建者的位置
				if (!StringUtils.isNull(mCreator) && mHasJoinedMembersList.size() > 1) {
					Contact createContact = null;
					for (int i = 0; i < mHasJoinedMembersList.size(); i++) {
						Contact c = mHasJoinedMembersList.get(i);
						if (c != null && StringUtils.isEquals(c.getJid(), mCreator)) {
							createContact = c;
							mHasJoinedMembersList.remove(i);
							break;
						}
					}
					if (createContact != null) {
						mHasJoinedMembersList.add(0, createContact);
					}
				}

				result = mHasJoinedMembersList;
			} else {
				String param = params[0];
				// Filters the full member list, and records an empty outcome as an empty key so
				// the same text never starts another task.
				result = ContactManger.fuzzyQuery2(mHasJoinedMembersList, param, null);
				if (result == null || result.isEmpty()) {
					mInviteSearchCache.addEmptyKey(param);
				} else {
					mInviteSearchCache.putChacheContacts(param, result);
				}
			}

			return result;
		}

		/**
		 * Runs on the UI thread: shows the result, toggles the empty view to match, and updates
		 * the title after a full load.
		 */
		@Override
		protected void onPostExecute(List<Contact> result) {
			super.onPostExecute(result);
			mAdapter.setData(result);
			mAdapter.notifyDataSetChanged();
			if (mAdapter.isEmpty()) {
				mTTEmptyView.showEmptyView();
			} else {
				mTTEmptyView.hideEmptyView();
			}
			if (paramsLength == 0) {
				updateOnlineNum();
			}
		}
	}
}
