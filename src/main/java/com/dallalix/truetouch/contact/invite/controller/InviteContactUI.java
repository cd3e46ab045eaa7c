/*
 * Runs the contact picker used to start a group chat, add people to an existing group, pick
 * meeting attendees, or convene or invite people into a video conference. The launch bundle's
 * "extraKey" JSON becomes an InviteExtras, and its type decides the title, the search UI, the
 * member limits and what done() does. Picks are kept in mInvitedContact, which runs in step with
 * the avatar row in the horizontal scroll view and with the checked state of each list fragment.
 * Group creation and member invitation send requests to ImLibCtrl and wait for the public
 * callbacks createMulitSuccessed and inviteMulitSuccessed, with a Timer as timeout.
 */
package com.dallalix.truetouch.contact.invite.controller;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.dallalix.kdv.mt.mtapi.bean.TMtAddr;
import com.dallalix.kdv.mt.mtapi.manager.ConfLibCtrl;
import com.dallalix.kdv.mt.mtapi.manager.ImLibCtrl;
import com.dallalix.truelink.R;
import com.dallalix.truetouch.account.manager.Jid2MoidManager;
import com.dallalix.truetouch.app.AppGlobal;
import com.dallalix.truetouch.app.TTActivity;
import com.dallalix.truetouch.app.TruetouchApplication;
import com.dallalix.truetouch.chat.manager.ChatManager;
import com.dallalix.truetouch.chatroom.bean.ChatroomMembers;
import com.dallalix.truetouch.chatroom.controller.ChatroomDetailsUI;
import com.dallalix.truetouch.chatroom.controller.MembersUI;
import com.dallalix.truetouch.chatroom.dao.ChatroomMembersDao;
import com.dallalix.truetouch.chatroom.manager.ChatroomManager;
import com.dallalix.truetouch.chatroom.model.ChatroomRoster;
import com.dallalix.truetouch.contact.bean.Contact;
import com.dallalix.truetouch.contact.invite.bundle.InviteExtras;
import com.dallalix.truetouch.contact.invite.bundle.InvitebundleBean;
import com.dallalix.truetouch.contact.invite.constant.EmInviteType;
import com.dallalix.truetouch.contact.invite.manager.InviteContactManager;
import com.dallalix.truetouch.organization.bean.MemberInfo;
import com.dallalix.truetouch.organization.dao.MemberInfoDao;
import com.dallalix.truetouch.vconf.constant.EmMtAddrType;
import com.pc.app.view.ioc.IocView;
import com.pc.imgs.download.PcImageDownloader;
import com.pc.ui.widget.FixedHorizontalScrollView;
import com.pc.utils.StringUtils;
import com.pc.utils.dialog.PcDialogFragmentUtilV4;
import com.pc.utils.ime.ImeUtil;
import com.pc.utils.imgs.ImageUtil;
import com.ui.layout.CommenSearchBox;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**云会议邀请TruelLink联系人通讯录中的联系人UI
 * @see InviteExtras
 * */
public class InviteContactUI extends TTActivity implements View.OnClickListener {
	@IocView(id = R.id.search_layout)
	private CommenSearchBox mCommenSearchBox;
	/**
	 * Written into the saved state as "level" so that the activity stack can restore this screen
	 * at its depth.
	 */
	private final int mStackLevel = 1;// 栈内层级
	protected PcImageDownloader mImageDownloader;

	/**
	 * The fragment now on screen: either the group list or the one search fragment.
	 * showGroupListFragmen compares against it to skip redundant transactions.
	 */
	private Fragment mCurrInviteContactFragmen;
	private InviteContactGroupListFragment mContactGroupListFragment;
	/**
	 * Only one of this and mSearchLocalFragment is created, chosen by isSearch4Organization() in
	 * onViewCreated; the other stays null, and every caller checks for null.
	 */
	private InviteSearchFromOrganizationContactListFragment mSearchFromOrganizationFragment;// 支持显示更多的搜索UI
	private InviteSearchLocalContactListFragment mSearchLocalFragment;// 搜索自带的联系人列表
	private String mSearchKey;// 搜索关键字
	/**
	 * Kept in the same order as the avatar views in the scroll view, because updateInvateContact
	 * removes an avatar by the contact's index in this list.
	 */
	private List<Contact> mInvitedContact;// 所有已经邀请Contact
	/**
	 * Timeout shared by createChatroom and multichatInvite; cancelTimer stops it and clears it.
	 */
	private Timer mTimer;
	private InviteExtras mInviteExtras;// 邀请参数
	/**
	 * True only while a create-group request is pending; the timeout and createMulitSuccessed both
	 * check it and clear it, so only the first of them acts.
	 */
	private boolean isCreateMulit;
	/**
	 * Set when an add-member request is sent; inviteMulitSuccessed does nothing while it is false.
	 */
	private boolean isInviteMmultichat;
	private String mRoomId;// 从邀请参数解析出的群聊id
	/**
	 * Room id of the pending add-member request, used after success to find an open details or
	 * members screen for the same room.
	 */
	private String mCurrRoomid;

	/**
	 * Built on the thread that creates the activity, so posted runnables run on the UI thread.
	 */
	private Handler mHandler = new Handler();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before onViewCreated, which reads isSearch4Organization() from the parsed
		// extras to pick the search fragment.
		initExtras();
		setContentView(R.layout.contact_invite_ui);
		onViewCreated(true, 0, 0);
		mImageDownloader = new PcImageDownloader(this);
	}

	@Override
	protected void onViewCreated(boolean isTopLeftLayoutOnBack, int titleTextViewResId, int titleResId) {
		// A fresh, empty pick list is created each time the views are set up.
		mInvitedContact = new ArrayList<Contact>();
		super.onViewCreated(isTopLeftLayoutOnBack, titleTextViewResId, titleResId);
		FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
		// The group list fragment is declared in the layout, so it is looked up rather than
		// created.
		mContactGroupListFragment = (InviteContactGroupListFragment) getSupportFragmentManager().findFragmentById(R.id.invitecontact_grouplistFragment);
		fragmentTransaction.show(mContactGroupListFragment);

		// 搜索结果显示UI根据功能参数变化
		if (isSearch4Organization()) {
			mSearchFromOrganizationFragment = new InviteSearchFromOrganizationContactListFragment();
			// The search fragment is added hidden; typing later swaps it in for the group list.
			fragmentTransaction.replace(R.id.searchLFragment, mSearchFromOrganizationFragment);
			fragmentTransaction.hide(mSearchFromOrganizationFragment);
		} else {
			mSearchLocalFragment = new InviteSearchLocalContactListFragment();
			fragmentTransaction.replace(R.id.searchLFragment, mSearchLocalFragment);
			fragmentTransaction.hide(mSearchLocalFragment);
		}		

		fragmentTransaction.commit();
		// Record the group list as visible so the first showGroupListFragmen(true) is skipped.
		mCurrInviteContactFragmen = mContactGroupListFragment;
	}
	
	public InviteSearchFromOrganizationContactListFragment getSearchFromOrganizationFragment(){
		return mSearchFromOrganizationFragment;
	}

	/**
	 * Shows the group list when the argument is true, otherwise the search fragment. Each branch
	 * commits only when the other side is visible, so repeated calls on every keystroke cost
	 * nothing.
	 */
	private void showGroupListFragmen(boolean showGroupListView) {
		if (showGroupListView) {
			if (mCurrInviteContactFragmen != mContactGroupListFragment) {
				FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
				fragmentTransaction.show(mContactGroupListFragment);
				if (mSearchLocalFragment != null) {
					fragmentTransaction.hide(mSearchLocalFragment);
					// Leaving search empties its results, so a new search starts from a blank
					// list.
					mSearchLocalFragment.cleanSearchList();
				}
				if (mSearchFromOrganizationFragment != null) {
					fragmentTransaction.hide(mSearchFromOrganizationFragment);
					mSearchFromOrganizationFragment.cleanSearchList();
				}
				fragmentTransaction.commit();
				mCurrInviteContactFragmen = mContactGroupListFragment;
			}
		} else {
			// Runs only if no search fragment is current yet. Because just one of the two exists,
			// exactly one of the following blocks runs and sets the current fragment.
			if ((mSearchLocalFragment == null || mCurrInviteContactFragmen != mSearchLocalFragment) && (mSearchFromOrganizationFragment == null || mCurrInviteContactFragmen != mSearchFromOrganizationFragment)) {
				FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
				if (mSearchLocalFragment != null) {
					fragmentTransaction.show(mSearchLocalFragment);
					// The user may have changed picks in the group list, so the search list
					// refreshes its checks before it is shown.
					mSearchLocalFragment.initCheckedContacts();// 刷新搜索列表的已邀请状态
					mCurrInviteContactFragmen = mSearchLocalFragment;
				}
				if (mSearchFromOrganizationFragment != null) {
					fragmentTransaction.show(mSearchFromOrganizationFragment);
					mCurrInviteContactFragmen = mSearchFromOrganizationFragment;
				}
				fragmentTransaction.hide(mContactGroupListFragment);
				fragmentTransaction.commit();
			}
		}
	}

	@Override
	public void onSaveInstanceState(Bundle savedInstanceState) {
		super.onSaveInstanceState(savedInstanceState);
		savedInstanceState.putInt("level", mStackLevel);// 该行很重要.每个栈时Activity都要保证该行置成其所处的层级
	}

	@Override
	public void initExtras() {
		final Bundle bundle = getExtra();
		if (bundle != null) {
			// 获取参数
			if (bundle != null) {
				String extraKey = bundle.getString("extraKey");
				mInviteExtras = InviteContactManager.fromJsonInviteExtras(extraKey);
			}
			if (mInviteExtras == null) {
				mInviteExtras = new InviteExtras();
				mInviteExtras.setFilterPhone(true);
				mInviteExtras.setType(EmInviteType.multichatCreate);
			}
		}

	}

	/** 返回 邀请参数 */
	public InviteExtras getInviteExtras() {
		return mInviteExtras;
	}

	/** 返回 过滤后的联系人，不显示、不能选择 */
	public List<String> getFilterMoids() {
		// Each getter tolerates null extras: empty lists, and false for the feature flags, except
		// phone filtering, which defaults to true.
		return mInviteExtras == null ? new ArrayList<String>() : mInviteExtras.getFilterMoids();
	}

	/** 返回 已经邀请加入的联系人moid列表 */
	public List<String> getHasJoinedMoids() {
		return mInviteExtras == null ? new ArrayList<String>() : mInviteExtras.getHasJoindedMoids();
	}

	/** 返回moid对应联系人状态集合 */
	public List<Integer> getFilterState() {
		return mInviteExtras == null ? new ArrayList<Integer>() : mInviteExtras.getFilterState();
	}

	/** 是否用于云会议-视频会议召集或邀请 */
	public boolean isTypeVconfConvene() {
		return mInviteExtras != null && mInviteExtras.getType() != null && (mInviteExtras.getType() == EmInviteType.vconfConvene || mInviteExtras.getType() == EmInviteType.vconfInvite);
	}

	/** 是否显示拓展的搜索UI */
	public boolean isSearch4Organization() {
		return mInviteExtras == null ? false : mInviteExtras.isSearch4Organization();
	}

	/** 是否邀请电话号码 */
	public boolean isInvitePhone() {
		return mInviteExtras == null ? false : mInviteExtras.isInvitePhone();
	}

	/** 是否过滤电话号码 */
	public boolean isFilterPhone() {
		return mInviteExtras == null ? true : mInviteExtras.isFilterPhone();
	}

	public List<Contact> getInvitedContact() {
		return mInvitedContact;
	}

	/**
	 * Ignores null and duplicates (by equals), so the caller only adds an avatar when this returns
	 * true.
	 */
	public boolean addInvitedContact(Contact c) {
		if (c != null && !mInvitedContact.contains(c)) {
			return mInvitedContact.add(c);
		}
		return false;
	}

	/**
	 * Replaces the list reference outright; the avatar row is not rebuilt to match.
	 */
	public void setInvitedContact(List<Contact> invitedContact) {
		mInvitedContact = invitedContact;
	}

	public InviteSearchLocalContactListFragment getSearchLocalFragment() {
		return mSearchLocalFragment;
	}

	public InviteContactGroupListFragment getContactGroupListFragment() {
		return mContactGroupListFragment;
	}

	@Override
	public void findViews() {

	}

	@Override
	public void initComponentValue() {
		// Title starts with a count of 0, the search box shows no buttons, and the confirm image
		// stays disabled until onAddChanged sees at least one pick.
		updateTitle(0);
		mCommenSearchBox.visibilitySearchOrCleanImg(false, false);
		mCommenSearchBox.visibilityBtnFramelayout(false);
		mCommenSearchBox.findViewById(R.id.clean_Img).setVisibility(View.GONE);
		findViewById(R.id.titleBtnRightImage).setEnabled(false);
		mCommenSearchBox.getSearchEdit().setHint(R.string.search);
		setHorizontalScrollViewRightFixed();
		
		// For group invites the extraKey holds a ChatroomMembers JSON that yields the room id. For
		// other types it may not be JSON, and Gson's parse exception is swallowed so mRoomId stays
		// null; checkInvitedUpperlimit and isSameChatroom read it.
		try {
			ChatroomMembers chatroom = new Gson().fromJson(mInviteExtras.getExtraKey(), ChatroomMembers.class);
			if (chatroom != null) {
				mRoomId = chatroom.getRoomId();
			}
		} catch (Exception e) {
		}
	}
	
	/**
	 * Picks a title string by invite type and formats num (the pick count) into it. With no extras
	 * or no type, a fixed title is used with no count.
	 */
	private void updateTitle(int num) {
		String title;
		if (mInviteExtras == null || mInviteExtras.getType() == null) {
			initTileName(0, R.string.invite_launch_discuss);
			setTitle(R.string.invite_launch_discuss);
			return;
		}
		
		switch (mInviteExtras.getType()) {
		case multichatExtensible:
			title = getString(R.string.invite_launch_discuss, num);
			break;
		case multichatInvite:
			title = getString(R.string.invite_choose_contact, num);
			break;
		case meetingInvite:
			title = getString(R.string.invite_meeting_title, num);
			break;
		case meetingUpdate:
			title = getString(R.string.invite_meeting_title, num);
			break;
		case vconfConvene:
			title = getString(R.string.invite_convene_vconf, num);
			break;
		case vconfInvite:
			title = getString(R.string.invite_choose_contact, num);
			break;
		default:
			title = getString(R.string.invite_launch_discuss, num);
			break;
		}
		setTitle(title);
		initTileName(0, title);
	}

	/**
	 * Places a blank default head image as a fixed item at the right end of the avatar row.
	 */
	private void setHorizontalScrollViewRightFixed() {
		final FixedHorizontalScrollView fixedHorizontalScrollView = (FixedHorizontalScrollView) findViewById(R.id.hScroollView);
		final View inflate = getLayoutInflater().inflate(R.layout.head_portrait_middle_invite, null);
		final ImageView headPortrait = (ImageView) inflate.findViewById(R.id.headPortrait);
		headPortrait.setImageResource(R.drawable.head_null);
		fixedHorizontalScrollView.addRightFixed(inflate);
	}

	@Override
	public void registerListeners() {
		super.registerListeners();
		findViewById(R.id.ok_text).setOnClickListener(this);
		findViewById(R.id.titleBtnRightImage).setOnClickListener(this);
		mCommenSearchBox.findViewById(R.id.clean_Img).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Clearing the text goes through the TextWatcher, which switches back to the group
				// list.
				mCommenSearchBox.setText("");
			}
		});
		mCommenSearchBox.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// mSearchKey is stored trimmed, so "  ann " is searched as "ann". In organization
				// mode the search button appears only for text that is not blank.
				if (TextUtils.isEmpty(s)) {
					mSearchKey = "";
					mCommenSearchBox.visibilitySearchOrCleanImg(false, false);
				} else {
					mSearchKey = s.toString().trim();
					mCommenSearchBox.visibilitySearchOrCleanImg(false, true);
				}
				if (isSearch4Organization()) {
					mCommenSearchBox.visibilityBtnFramelayout(!TextUtils.isEmpty(s) && !StringUtils.isNull(s.toString().trim()));
					mCommenSearchBox.toggleSearchBtn(TextUtils.isEmpty(s) || StringUtils.isNull(s.toString().trim()) ? false : true);
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// Every edit decides which fragment is visible: empty text shows the group list,
				// any text shows the search fragment. Local search filters on each change with the
				// untrimmed text. Organization search waits for the IME action or the search
				// button.
				InviteContactUI.this.showGroupListFragmen(TextUtils.isEmpty(s));
				if (!isSearch4Organization() && !TextUtils.isEmpty(s) && mSearchLocalFragment != null) {
					mSearchLocalFragment.updateSearchList(s.toString());
				}
			}
		});
		mCommenSearchBox.getSearchEdit().setOnEditorActionListener(new TextView.OnEditorActionListener() {

			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// Always consumes the IME action after hiding the keyboard. Only organization mode
				// runs a search here, with the trimmed key.
				ImeUtil.hideImeThen(InviteContactUI.this);
				if (mSearchFromOrganizationFragment != null) {
					mCommenSearchBox.toggleSearchBtn(false);
					mSearchFromOrganizationFragment.searchContact(mSearchKey);
				}
				return true;
			}
		});
		mCommenSearchBox.setSearchOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mCommenSearchBox.toggleSearchBtn(false);
				if (mSearchFromOrganizationFragment != null) {
					mSearchFromOrganizationFragment.searchContact(mSearchKey);
				}
			}
		});
		mCommenSearchBox.setCancelOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mCommenSearchBox.setText("");
				mCommenSearchBox.visibilityBtnFramelayout(false);
			}
		});
		final FixedHorizontalScrollView fhScroll = (FixedHorizontalScrollView) findViewById(R.id.hScroollView);
		// The avatar row reports each change in its child count; this keeps the pick list, the
		// title count and the confirm button in step with it.
		fhScroll.addChildListener(new FixedHorizontalScrollView.ChildViewWatcher() {
			@Override
			public void onAddChanged(View childView, int before, int count) {
				// 子View减少时，同步移除对应的已邀请联系人
				if (before > count) {
					Object tag = childView.getTag();
					if (tag != null && tag instanceof Contact && mInvitedContact.contains(tag)) {
						mInvitedContact.remove(tag);
					}
				}
				updateTitle(mInvitedContact.size());
				findViewById(R.id.titleBtnRightImage).setEnabled(mInvitedContact.size() > 0);
			}

			@Override
			public void beforeAddChanged(View childView, int count) {
			}

			@Override
			public void afterAddChanged(View childView, int count) {
			}
		});

	}

	@Override
	public void onClick(View v) {
		if (v != null) {
			switch (v.getId()) {
			// The text button and the title image both confirm the selection.
			case R.id.ok_text:
			case R.id.titleBtnRightImage:
				ImeUtil.hideIme(this);
				done();
				break;

			default:
				break;
			}
		}
	}

	/**
	 * Does nothing without extras or when netWorkIsAvailable() is false. Otherwise it acts by
	 * invite type: creates a group, adds members, or returns the picks to the caller. An empty
	 * selection shows an error dialog and keeps the screen open.
	 */
	private void done() {
		if(mInviteExtras != null){
			final List<String> invitedMoids = getInvitedMoids();
			final List<String> invitedE164s = getInvitedE164s();
			if (netWorkIsAvailable()) {
				Intent intent = new Intent();
				Bundle bundle = new Bundle();
				intent.putExtras(bundle);

				switch (mInviteExtras.getType()) {
				case multichatExtensible:
					if (invitedMoids != null && !invitedMoids.isEmpty()) {
						if (!isUpperlimitFromChatrroom(getString(R.string.chatroom_create_uplimit))) {
							// The creator also joins the new group, hence size + 1. With the picks
							// already at the limit, the total is one over, so the error is shown
							// instead.
							if( invitedMoids != null && invitedMoids.size() + 1 > ChatroomManager.MAX_GROUP_MEMBER){//已达到群人数上限
								pupErrorDialog(R.string.group_person_is_toplimit);
							}else{
								createChatroom();
							}
						}
					} else {
						pupErrorDialog(R.string.invite_contacts_is_empty);
					}
					break;
				case multichatInvite:
					if (invitedMoids != null && !invitedMoids.isEmpty()) {
						multichatInvite();
					} else {
						pupErrorDialog(R.string.invite_contacts_is_empty);
					}
					break;
				case meetingInvite:
					if (invitedMoids != null && !invitedMoids.isEmpty()) {
						// The caller gets the picked moids as a JSON string array in the
						// "InviteContacts" extra, with RESULT_OK.
						bundle.putString("InviteContacts", new Gson().toJson(invitedMoids));
						intent.putExtras(bundle);
						setResult(RESULT_OK, intent);
						finish();
					} else {
						pupErrorDialog(R.string.add_meeting_person_not_empty);
					}
					break;
				case meetingUpdate:
					if (invitedMoids != null && !invitedMoids.isEmpty()) {
						bundle.putString("InviteContacts", new Gson().toJson(invitedMoids));
						intent.putExtras(bundle);
						setResult(RESULT_OK, intent);
						finish();
					} else {
						pupErrorDialog(R.string.add_meeting_person_not_empty);
					}
					
					break;
				case vconfConvene:
					//增加e164判断
					if (invitedE164s != null && !invitedE164s.isEmpty()) {
						bundle.putString("InviteContacts", new Gson().toJson(invitedMoids));
						intent.putExtras(bundle);
						setResult(RESULT_OK, intent);
						finish();
					} else {
						pupErrorDialog(R.string.invite_convene_empty);
					}
					break;
				case vconfInvite:
					//增加e164判断
					if (mInviteExtras.isInvitePhone()) {
						if (invitedMoids != null && !invitedMoids.isEmpty()) {
							inviteVConf(invitedMoids);
						} else {
							pupErrorDialog(R.string.invite_convene_empty);
							break;
						}
					} else {
						if (invitedE164s != null && !invitedE164s.isEmpty()) {
							inviteVConf(invitedE164s);
						} else {
							pupErrorDialog(R.string.invite_convene_empty);
							break;
						}
					}
					finish();
					break;

				default:
					if (invitedMoids != null && !invitedMoids.isEmpty()) {
						if (!isUpperlimitFromChatrroom(getString(R.string.chatroom_create_uplimit))) {
							// Unlike the multichatExtensible case, the creator is not added to the
							// count here.
							if( invitedMoids != null && invitedMoids.size() > ChatroomManager.MAX_GROUP_MEMBER){//已达到群人数上限
								pupErrorDialog(R.string.group_person_is_toplimit);
							}else{
								createChatroom();
							}
						}
					} else {
						pupErrorDialog(R.string.invite_contacts_is_empty);
					}
					break;
				}
			}
		}
		
	}

	/**
	 * Works out a default group name from the user's display name (or account), numbered against
	 * existing group names, then sends the create request. The reply arrives through
	 * createMulitSuccessed.
	 */
	private void createChatroom() {
		String newChatroomName = "";
		// 当前最新ChatroomName允许为空，但效果显示名定义为"ACCOUNT的聊天"
		String chatRoomname = "";
		String nickName = TruetouchApplication.getApplication().getAccount();
		MemberInfo queryByJid = new MemberInfoDao().queryByJid(TruetouchApplication.getApplication().getLoginJid());
		if (queryByJid != null && !TextUtils.isEmpty(queryByJid.getDisplayName())) {
			nickName = queryByJid.getDisplayName();
		}
		String defChatRoomname = getString(R.string.chatname_arg1, nickName);

		List<Integer> lateomSortInteger = new ArrayList<Integer>();
		// Names that start with the default name are scanned. An exact match sets containGroupName
		// and marks useNumber -2. A positive numeric suffix is collected once each; other suffixes
		// are ignored.
		List<String> lateomChatroomNamas = new ChatroomMembersDao().queryChatroomNamas();
		if (lateomChatroomNamas == null || lateomChatroomNamas.isEmpty()) {
			newChatroomName = defChatRoomname;
		} else {
			int useNumber = -1;
			boolean containGroupName = false;
			for (int i = 0; i < lateomChatroomNamas.size(); i++) {
				String shortChatroomName = lateomChatroomNamas.get(i);
				if (!StringUtils.isNull(shortChatroomName)) {
					if (shortChatroomName.startsWith(defChatRoomname)) {
						if (shortChatroomName.equals(defChatRoomname)) {
							containGroupName = true;
						}
						String sorString = shortChatroomName.replace(defChatRoomname, "");
						if (StringUtils.isNull(sorString)) {
							useNumber = -2;
						} else {
							int number = StringUtils.str2Int(sorString, -1);
							if (number > 0 && !lateomSortInteger.contains(number)) {
								lateomSortInteger.add(number);
							}
						}
					}
				}
			}

			Collections.sort(lateomSortInteger);
			// 取最大序号，若中间有空缺则取第一个空缺
			if (lateomSortInteger != null && !lateomSortInteger.isEmpty()) {
				useNumber = lateomSortInteger.get(lateomSortInteger.size() - 1);
				if (useNumber != lateomSortInteger.size()) {
					for (int i = 0; i < lateomSortInteger.size(); i++) {
						int number = lateomSortInteger.get(i);
						if (number > i + 1) {
							useNumber = i;
							break;
						}
					}
				}
			}
			// A number is only appended when the bare default name is already taken. If nothing
			// used the default name, it is used with an empty suffix. If only the bare name exists
			// (useNumber -2, no numeric suffixes), the suffix is 1.
			if (useNumber >= 0 && containGroupName) {
				chatRoomname = String.valueOf(useNumber + 1);
				newChatroomName = getString(R.string.chatname, nickName, chatRoomname);
			} else if ((useNumber < 0 && useNumber >= -1) || !containGroupName) {
				newChatroomName = getString(R.string.chatname, nickName, "");
			} else if (useNumber < -1) {
				chatRoomname = String.valueOf(1);
				newChatroomName = getString(R.string.chatname, nickName, chatRoomname);
			}
		}

		pupWaitingDialog("");
		// Schedules a timeout for AppGlobal.computDelayTime(). If no reply has cleared
		// isCreateMulit by then, the flag is cleared and a timeout toast is shown, so a late reply
		// is ignored.
		mTimer = new Timer();
		mTimer.schedule(new TimerTask() {
			@Override
			public void run() {
				dismissAllDialogFragment();
				if (isCreateMulit) {
					isCreateMulit = false;
					showShortToast(R.string.chatroom_create_outtime);
				}
			}
		}, AppGlobal.computDelayTime());
		// Raised after the timer is scheduled but before the request is sent, so
		// createMulitSuccessed will accept the reply.
		isCreateMulit = true;

		ImLibCtrl.imMulitChatCreateReq(newChatroomName);
	}

	/**
	 * Adds the picked JIDs to the room described by the extraKey JSON. With no room info or no
	 * JIDs it simply closes. The timeout reports failure through inviteMulitSuccessed(false).
	 */
	private void multichatInvite() {
		// 当前邀请加入群聊
		ChatroomMembers chatroomInfo = null;
		if(mInviteExtras != null){
			chatroomInfo = new Gson().fromJson(mInviteExtras.getExtraKey(), ChatroomMembers.class);
		}
		List<String> invitedJids = getInvitedJids();

		if (chatroomInfo == null || invitedJids == null || invitedJids.isEmpty()) {
			finish();
			return;
		}

		mTimer = new Timer();
		mTimer.schedule(new TimerTask() {
			@Override
			public void run() {
				if (isInviteMmultichat) {
					inviteMulitSuccessed(false);
				}
			}
		}, AppGlobal.computDelayTime());
		isInviteMmultichat = true;

		mCurrRoomid = chatroomInfo.getRoomId();
		// A progress dialog with the "waitingTag" tag stays up until the reply or the timeout
		// closes the screen or shows an error.
		setDialogFragment(PcDialogFragmentUtilV4.progressInfoDialog(getSupportFragmentManager().beginTransaction(), "waitingTag", false, true, ""), "waitingTag", true);
		ImLibCtrl.imMulitChatAddMemberReq(chatroomInfo.getSessionId(), chatroomInfo.getRoomId(), invitedJids);
	}

	private void cancelTimer() {
		if (mTimer != null) {
			mTimer.cancel();
			mTimer = null;
		}
	}

	/** 创建多聊创建回复的之后执行 */
	public void createMulitSuccessed(long sessionId, String roomId, String chatName, String failedMsg) {
		if (isCreateMulit) {
			cancelTimer();
			isCreateMulit = false;
			if (sessionId > 0 && !TextUtils.isEmpty(roomId)) {
				// 自动邀请
				List<String> invitedJids = getInvitedJids();
				// For multichatExtensible the extraKey is treated as a moid, converted to a JID
				// and invited along with the picks.
				if (mInviteExtras.getType() == EmInviteType.multichatExtensible) {// 将邀请参数中的联系人一并加入群
					invitedJids = invitedJids != null ? invitedJids : new ArrayList<String>();
					
					if (!TextUtils.isEmpty(mInviteExtras.getExtraKey())) {
						invitedJids.add(Jid2MoidManager.moid2Jid(mInviteExtras.getExtraKey()));
					}
				}
				if (invitedJids != null && !invitedJids.isEmpty()) {
					ImLibCtrl.imMulitChatAddMemberReq(sessionId, roomId, invitedJids);
				}
				// 打开群聊天界面
				ChatManager.openChatWindow(this, ChatManager.INVITE_2_CHAT_ROOM, roomId, ChatroomManager.createChatRoomNo(roomId), chatName, true, true);
				finish();
			} else {
				if (TextUtils.isEmpty(failedMsg)) {
					failedMsg = getString(R.string.chatroom_create_failinfo);
				}
				pupAlertDialog(getString(R.string.hint_tip), failedMsg);
			}
		}

	}

	/** 多聊创建邀请回复后执行 */
	public void inviteMulitSuccessed(boolean inviteResult) {
		if (isInviteMmultichat) {
			// 邀请回复需要在关闭当前页面
			if (!inviteResult) {
				mHandler.postDelayed(new Runnable() {
					@Override
					public void run() {
						cancelTimer();
						if (!inviteResult) {
							pupErrorDialog(R.string.mulitchat_addfailinfo);
						}
					}
				}, 1000);
			} else {
				new Thread(new Runnable() {
					@Override
					public void run() {
						ChatroomDetailsUI activityChatroomDetails = (ChatroomDetailsUI) AppGlobal.getActivity(ChatroomDetailsUI.class);
						MembersUI activityMembers = (MembersUI) AppGlobal.getActivity(MembersUI.class);
						if (activityChatroomDetails != null && activityMembers == null && activityChatroomDetails.isSameChatroom(mCurrRoomid)) {
							// 成员新加入
							activityChatroomDetails.appenedToGridList(getInvitedJids());
						} else if (activityChatroomDetails != null && activityMembers != null && activityMembers.isSameChatroom(mCurrRoomid)) {
							// 成员新加入
							activityMembers.appenedToGridList(getInvitedJids());
						}
						finish();
					}
				}).start();
			}
		}
	}

	/** 判断群聊窗口数量是否达到上限并提示 */
	private boolean isUpperlimitFromChatrroom(String infoRes) {
		boolean isLimit = false;
		List<ChatroomMembers> queryValidPersistentChatrooms = new ChatroomMembersDao().queryValidPersistentChatrooms();
		if (queryValidPersistentChatrooms != null && !queryValidPersistentChatrooms.isEmpty()) {
			if (queryValidPersistentChatrooms.size() >= AppGlobal.CHATROOM_UPLIMIT) {
				if (!StringUtils.isNull(infoRes)) {
					pupErrorDialog(infoRes);
				}
				isLimit = true;
			}
		}
		return isLimit;
	}

	/**
	 * Sends one conference invite per non-blank entry, as a dial number in phone mode and
	 * otherwise as an E164 address.
	 */
	private void inviteVConf(List<String> invitedInfo) {
		if (invitedInfo == null || invitedInfo.isEmpty()) {
			return;
		}
		for (String number : invitedInfo) {// 邀请多个人
			if (!StringUtils.isNull(number)) {
				if (mInviteExtras.isInvitePhone()) {
					ConfLibCtrl.confInviteTerCmd(new TMtAddr(EmMtAddrType.emDialNum, null, number));
				}else{
					ConfLibCtrl.confInviteTerCmd(new TMtAddr(EmMtAddrType.emAddrE164, null, number));
				}
			}
		}
	}

	/**
	 * Pushes one contact's checked state to every list fragment that exists, so the group list and
	 * search results agree.
	 */
	public void notifyDataSetChangedListView(Contact contact, boolean checked) {
		if (contact != null) {
			if (mContactGroupListFragment != null) {
				mContactGroupListFragment.updateContactcheckedState(contact, checked);
			}
			if (mSearchLocalFragment != null) {
				mSearchLocalFragment.updateContactcheckedState(contact, checked);
			}
			if (mSearchFromOrganizationFragment != null) {
				mSearchFromOrganizationFragment.updateContactcheckedState(contact, checked);
			}
		}
	}

	@SuppressLint("InflateParams")
	public void updateInvateContact(final Contact contact, boolean checked) {
		if (contact != null) {
			final FixedHorizontalScrollView fhScroll = (FixedHorizontalScrollView) findViewById(R.id.hScroollView);
			if (fhScroll != null) {
				if (!checked) {
					int inviteContactPosition = mInvitedContact.indexOf(contact);
					if (inviteContactPosition == -1) {
						return;
					}
					if (mInvitedContact.remove(contact)) {
						if (inviteContactPosition > -1) {
							fhScroll.removeChildView(inviteContactPosition);
						}
						notifyDataSetChangedListView(contact, checked);
					}
				} else {
					if (addInvitedContact(contact)) {
						View inflate = LayoutInflater.from(getApplicationContext()).inflate(R.layout.head_portrait_middle_invite, null);
						ImageView headImg = (ImageView) inflate.findViewById(R.id.headPortrait);
						Bitmap circleBitmap = ImageUtil.createCircleBimap(contact.getHeadDrawable(false));
						headImg.setImageBitmap(circleBitmap);
						// The Contact tag lets the row watcher and the click handler map an avatar
						// back to its contact.
						inflate.setTag(contact);
						fhScroll.addChildView(inflate, fhScroll.getPresmoothScrollByDx(), new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								if (v != null) {
									Object object = v.getTag();
									if (object != null && object instanceof Contact) {
										// Tapping an avatar removes it; the row watcher then drops
										// the contact from the picks, and the lists are unchecked.
										fhScroll.removeChildView(v);
										notifyDataSetChangedListView(contact, false);
									}
								}

							}
						});
						notifyDataSetChangedListView(contact, checked);
					}
				}

			}
		}
	}

	/**
	 * Returns the distinct, non-blank moids of the picks, or null when nothing is picked; callers
	 * check for null.
	 */
	public List<String> getInvitedMoids() {
		List<String> inviteAddientifys = null;
		if (mInvitedContact != null && !mInvitedContact.isEmpty()) {
			inviteAddientifys = new ArrayList<String>();
			for (Contact each : mInvitedContact) {
				if (each != null) {
					String moid = each.forceMoId();
					if (!StringUtils.isNull(moid) && !inviteAddientifys.contains(moid)) {
						inviteAddientifys.add(moid);
					}
				}
			}
		}
		return inviteAddientifys;
	}

	/**
	 * Unlike the moid and E164 getters, this returns an empty list, not null, when nothing is
	 * picked. Each contact's getJid() is passed through moid2Jid and deduplicated.
	 */
	public List<String> getInvitedJids() {
		List<String> inviteAddientifys = null;
		if (mInvitedContact != null && !mInvitedContact.isEmpty()) {
			inviteAddientifys = new ArrayList<String>();
			for (Contact each : mInvitedContact) {
				if (each != null) {
					String jid = Jid2MoidManager.moid2Jid(each.getJid());
					if (!StringUtils.isNull(jid) && !inviteAddientifys.contains(jid)) {
						inviteAddientifys.add(jid);
					}
				}
			}
		} else {
			inviteAddientifys = new ArrayList<String>();
		}
		return inviteAddientifys;
	}
	
	/**
	 * A contact without its own E164 is looked up in MemberInfoDao by moid. Contacts with no E164
	 * either way are left out, so this list can be shorter than the picks. It is null when nothing
	 * is picked.
	 */
	public List<String> getInvitedE164s() {
		List<String> e164s = null;
		if (mInvitedContact != null && !mInvitedContact.isEmpty()) {
			e164s = new ArrayList<String>();
			MemberInfoDao memberInfoDao = new MemberInfoDao();
			for (Contact each : mInvitedContact) {
				if (each != null) {
					String e164 = each.getE164();
					if (StringUtils.isNull(e164)) {
						MemberInfo memberInfo = memberInfoDao.queryByMoId(each.forceMoId());
						if (memberInfo != null) {
							e164 = memberInfo.getE164();
						}
					}
					
					if (!StringUtils.isNull(e164) && !e164s.contains(e164)) {
						e164s.add(e164);
					}
				}
			}
		}
		return e164s;
	}

	/**
	 * Builds a bean with moid, jid, name and e164 for each pick that has a moid; null when nothing
	 * is picked.
	 */
	public List<InvitebundleBean> getInviteBundleBeans() {
		List<InvitebundleBean> inviteList = null;
		if (mInvitedContact != null && !mInvitedContact.isEmpty()) {
			inviteList = new ArrayList<InvitebundleBean>();
			for (Contact each : mInvitedContact) {
				if (each != null) {
					InvitebundleBean bean = new InvitebundleBean();
					String moid = each.forceMoId();
					if (!StringUtils.isNull(moid)) {
						bean.moid = moid;
						bean.jid = each.getJid();
						bean.name = each.getName();
						bean.e164 = each.getE164();
						inviteList.add(bean);
					}
				}
			}
		}
		return inviteList;
	}
	
	/**
	 * Asked before one more contact is picked: invitedNumber counts the current picks plus the new
	 * one. It returns true, after showing an error, when that pick would pass the type's limit.
	 */
	public boolean checkInvitedUpperlimit(){
		if(mInviteExtras != null){
			int invitedNumber = 0;
			if (mInvitedContact != null && !mInvitedContact.isEmpty()) {
				invitedNumber = mInvitedContact.size();
			}
			invitedNumber += 1;
			switch (mInviteExtras.getType()) {
			case multichatExtensible:
				// One more seat is counted on top, so with 8 picks the check compares 10 against
				// MAX_GROUP_MEMBER.
				if(invitedNumber + 1 >= ChatroomManager.MAX_GROUP_MEMBER){//已达到群人数上限
					pupErrorDialog(R.string.group_person_is_toplimit);
					return true;
				}
				break;
			case multichatInvite:
				// Compares against the room's current roster for mRoomId and returns here without
				// the general check below.
				ChatroomRoster chatroomRoster = new ChatroomRoster(mRoomId);
				List<String> roster = chatroomRoster.getRoster();
				int rosterSize = roster != null ? roster.size() : 0;
				if(invitedNumber + rosterSize > ChatroomManager.MAX_GROUP_MEMBER){//已达到群人数上限
					pupErrorDialog(R.string.group_person_is_toplimit);
					return true;
				}
				return false;
			case meetingInvite:
			case meetingUpdate:
				return false;
			case vconfConvene:
				List<String> filterMoids = getFilterMoids();
				// Members listed in the filter moids are counted, so picks plus existing attendees
				// are checked against AppGlobal.MAX_VCONF_MEMBER.
				if(invitedNumber + filterMoids.size() >= AppGlobal.MAX_VCONF_MEMBER){//已达到会议人数上限
					pupErrorDialog(R.string.invite_convene_uplimit);
					return true;
				}
				break;
			case vconfInvite:
				// After this check, vconfInvite goes on into default and the general check.
				if(invitedNumber + 1 >= ChatroomManager.MAX_GROUP_MEMBER){//已达到群人数上限
					pupErrorDialog(R.string.group_person_is_toplimit);
					return true;
				}
			default:
				break;
			}
			// General check for the types that break out of the switch: the picks plus the new one
			// must stay below MAX_GROUP_MEMBER.
			if (invitedNumber >= ChatroomManager.MAX_GROUP_MEMBER){//已达到群人数上限
				pupErrorDialog(R.string.group_person_is_toplimit);
				return true;
			}
		}
		return false;
	}

	@Override
	public void finish() {
		super.finish();
		// Every close of this screen, including the ones from the callbacks, plays the pull-up
		// exit animation.
		overridePendingTransition(R.anim.activity_pullup_back_in, R.anim.activity_pullup_back_out);
	}

	public boolean isSameChatroom(String roomid) {
		// A blank room id never matches; otherwise it is compared with the room id parsed from the
		// extras.
		return StringUtils.isNull(roomid) ? false : StringUtils.equals(roomid, mRoomId);
	}
}
