/*
 * Runs a chat screen for either one peer or a chat room; the mode depends on whether the "jid"
 * extra ends with "@TT@Chatroom". initExtras resolves the talker, its jid and its display name,
 * and onCreate then starts HistoryMessageAsyncTaskLoader, which fills a ChatAdapter from
 * HistoryMessageDao and loads older pages when the list is scrolled to the top. Every send goes
 * through showSendMsg, which saves and shows a HistoryMessage, and then through an ImLibCtrl
 * request that carries the saved row id as the context id. Callbacks such as
 * updateSendMessageStatus, updateImageStatus and refreshHistoryMessageSuccess find rows by that id
 * and refresh the list on the UI thread. The flag isUpdateChatMessag records that the main message
 * list needs this chat's last message, which updateMainMessageList pushes on back or onStop.
 */
package com.dallalix.truetouch.chat.controller;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.app.DialogFragment;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.ActionMode;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemLongClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dallalix.kdv.mt.mtapi.bean.TImCharState;
import com.dallalix.kdv.mt.mtapi.bean.TImChatPicInfo;
import com.dallalix.kdv.mt.mtapi.constant.EmImCharState;
import com.dallalix.kdv.mt.mtapi.constant.EmMtImTerminalType;
import com.dallalix.kdv.mt.mtapi.constant.EmMtMemberType;
import com.dallalix.kdv.mt.mtapi.manager.ImLibCtrl;
import com.dallalix.kdv.mt.mtapi.manager.RmtContactLibCtrl;
import com.dallalix.truelink.R;
import com.dallalix.truetouch.account.manager.Jid2MoidManager;
import com.dallalix.truetouch.app.AppGlobal;
import com.dallalix.truetouch.app.TTActivity;
import com.dallalix.truetouch.app.TTBaseApplicationImpl;
import com.dallalix.truetouch.app.TTNotificationsManager;
import com.dallalix.truetouch.app.TruetouchApplication;
import com.dallalix.truetouch.app.TruetouchGlobal;
import com.dallalix.truetouch.chat.bean.ChatModle;
import com.dallalix.truetouch.chat.bean.ChatWindowPreferences;
import com.dallalix.truetouch.chat.manager.ChatManager;
import com.dallalix.truetouch.chat.manager.ChatManagerFormater;
import com.dallalix.truetouch.chat.model.ChatAdapter;
import com.dallalix.truetouch.chatroom.bean.ChatroomMembers;
import com.dallalix.truetouch.chatroom.dao.ChatroomMembersDao;
import com.dallalix.truetouch.chatroom.manager.ChatroomManager;
import com.dallalix.truetouch.chatroom.model.ChatroomRoster;
import com.dallalix.truetouch.contact.bean.Contact;
import com.dallalix.truetouch.contact.constant.ContactStateManager;
import com.dallalix.truetouch.contact.dao.ContactDao;
import com.dallalix.truetouch.contact.manager.ContactManger;
import com.dallalix.truetouch.contact.status.bean.EmStateLocal;
import com.dallalix.truetouch.content.DraftBox;
import com.dallalix.truetouch.content.TimerPreferences;
import com.dallalix.truetouch.face.FaceConstant;
import com.dallalix.truetouch.historymessage.bean.HistoryMessage;
import com.dallalix.truetouch.historymessage.bean.HistoryMessageMap;
import com.dallalix.truetouch.historymessage.constant.EmHisMessageStatus;
import com.dallalix.truetouch.historymessage.constant.EmHisMessageType;
import com.dallalix.truetouch.historymessage.constant.EmHistoryType;
import com.dallalix.truetouch.historymessage.dao.HistoryMessageDao;
import com.dallalix.truetouch.historymessage.dao.HistoryMessageMapDao;
import com.dallalix.truetouch.main.SlidingMenuManager;
import com.dallalix.truetouch.main.TMainContentFragment;
import com.dallalix.truetouch.main.controller.MainMessage;
import com.dallalix.truetouch.main.manager.HistoryMessageManager;
import com.dallalix.truetouch.notifications.EmNotifyType;
import com.dallalix.truetouch.organization.bean.MemberInfo;
import com.dallalix.truetouch.organization.dao.MemberInfoDao;
import com.dallalix.truetouch.path.TTPathManager;
import com.dallalix.truetouch.services.PictureService;
import com.dallalix.truetouch.vconf.manager.VConferenceManager;
import com.pc.app.dialog.modle.PcEmDialogType;
import com.pc.app.view.ioc.IocView;
import com.pc.text.PcEditTextLengthFilter;
import com.pc.text.TextViewPlus;
import com.pc.ui.listener.IOnResizeListener;
import com.pc.ui.listview.x.SingleListView;
import com.pc.utils.StringUtils;
import com.pc.utils.android.sys.AppUtil;
import com.pc.utils.dialog.PcDialogFragmentUtilV4;
import com.pc.utils.dialog.PcPopupWindowUtil;
import com.pc.utils.file.FileUtil;
import com.pc.utils.file.sdcard.PcSDcardUtil;
import com.pc.utils.ime.ImeUtil;
import com.pc.utils.imgs.ImageUtil;
import com.pc.utils.log.PcLog;
import com.pc.utils.log.PcTrace;
import com.pc.utils.network.NetWorkUtils;
import com.pc.utils.toast.PcToastUtil;
import com.ui.plus.ChatFaceLayout;
import com.ui.plus.ChatFaceLayout.OnDelClickListener;
import com.ui.plus.ChatFaceLayout.OnFaceClickListener;
import com.ui.widget.plus.EditTextPlus;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The activity is its own listener for view clicks, list item clicks and long clicks, list
 * resizes, and face picks and deletes from the face panel.
 */
public class ChatWindowActivity extends TTActivity implements OnClickListener, OnItemClickListener, OnItemLongClickListener, IOnResizeListener, OnFaceClickListener, OnDelClickListener{

	private @IocView(id = R.id.titleName) TextView	 		 mTitleNameTV;
	private @IocView(id = R.id.moreOperations_img)			 ImageView 			 mFaceKeyguardBtn;	//打开表情布局
	private @IocView(id = R.id.messageSend_btn) 			 ImageView 			 mSendMoreKeyguardBtn;	//发送或更多布局
	private @IocView(id = R.id.message_edit)				 EditTextPlus		 mMessageEdit;
	private @IocView(id = R.id.faceLayoutContainer)			 ChatFaceLayout		 mFaceLayout;
	private @IocView(id = R.id.more_layout)					 LinearLayout		 mMoreLayout;
	private @IocView(id = R.id.chat_listview)			 	 SingleListView	 	 mListView;
	private @IocView(id = R.id.chatwindow_btn_picture)		 ImageView 			 mPicBtn;
	private @IocView(id = R.id.chatwindow_btn_audio)		 ImageView 			 mAudioBtn;
	private @IocView(id = R.id.chatwindow_btn_video)		 ImageView 			 mVideoBtn;
	private @IocView(id = R.id.chatwindow_msg_tip)			 TextViewPlus	 	 mMsgTip;
	private @IocView(id = R.id.addContact)					 ImageView 			 mAddContactBtn;
	private @IocView(id = R.id.chatwindow_stranger_tip)		 RelativeLayout 	 mStrangerTipLayout;
	private @IocView(id = R.id.tvMsg)						 TextView 			 mStrangerTitle;
	
	/**
	 * Page sizes for history loading: the first load takes at most mQueryMaxSize rows, and each
	 * later scroll-to-top load takes mQueryStepSize rows.
	 */
	private final int	mQueryMaxSize = 100;
	private final int	mQueryStepSize = 20;
	/**
	 * Milliseconds without an edit after which the typing timer sends the paused state for a
	 * one-to-one chat.
	 */
	private final long	TYPING_TIMEOUT = 10000;
	/**
	 * Milliseconds to wait before showing the face or more panel when the soft keyboard was
	 * reported as shown, so the panel appears after the keyboard has been asked to hide.
	 */
	private final int SHOW_IME_DELAYED = 150;
	/**
	 * Length limit for the input box. PcEditTextLengthFilter applies it to typing, and the paste
	 * and face insert paths enforce it with StringUtils counts.
	 */
	private int TEXT_MAX = 2048;
	
	private ChatAdapter mAdapter;
	/**
	 * Defaults to P2P; initExtras sets the real mode before anything reads it.
	 */
	private ChatModle	mChatModle = ChatModle.P2P;
	
	public boolean isP2PChat(){
		return mChatModle == ChatModle.P2P;
	}
	
	public boolean isMultichat(){
		return mChatModle == ChatModle.ChatRoom;
	}
	
	private String		mMyJid;
	private String		mMyMoid;
	private String		mMyNickname;
	
	private String		mTalker;	//这里的说话人为moid或者聊天室id
	/**
	 * For a chat room this is the jid extra itself. For one peer it falls back to MemberInfo, and
	 * then to Jid2MoidManager, when the extra is empty.
	 */
	private String		mTalkerJid;
	private String		mUserNickname;

	/**
	 * True for a one-to-one chat whose moid has no ContactDao record. It drives the stranger tip,
	 * the temporary subscription and the online check.
	 */
	public boolean		mIsStranage = false;	//是否为陌生人
	/**
	 * Both are set by onScroll: whether the top row is visible, and whether the rows up to one
	 * before the end are visible.
	 */
	private boolean 	mFirstItemVisible;
	private boolean 	mLastItemVisible;
	/**
	 * True until the first loader run, which then counts rows and loads the newest page instead of
	 * stepping back.
	 */
	private boolean		mIsFirestQueryDB;
	/**
	 * Set after each load. It is true while older rows remain (mCurrQueryRows > 0), and it lets a
	 * scroll to the top start another load.
	 */
	private boolean		mIsLoadPreChatMsg;
	
	private int			mCurrConfCallRate;
	/**
	 * mCount4DB is the row count read on the first load, and mCurrQueryRows is the database offset
	 * of the oldest loaded row.
	 */
	private int			mCount4DB;
	private int			mCurrQueryRows;
	
	/**
	 * Set when this screen sent, deleted or received a message. updateMainMessageList acts only
	 * while it is set and clears it, so the main list gets one update per change.
	 */
	private boolean isUpdateChatMessag;
	private	View.OnClickListener		mCopyListener;
	private	View.OnClickListener		mDeleteListener;
	private View.OnClickListener		mForwardPTListener;
	private HistoryMessage				mClickedItemMsg;//点击会话历史记录项
	private PopupWindow					popwindow;
	private List<Contact>				listContacts;
	/**
	 * Latest history loader. It is replaced on each load, and onDestroy cancels it.
	 */
	private HistoryMessageAsyncTaskLoader mQueryChatMsg4DBTask;
	
	/**
	 * Tags stored on the send button; onClick reads the tag to choose between sending and opening
	 * the more panel.
	 */
	private final int MASK_SEND = 1;
	private final int MASK_MORE = 2;
	/**
	 * Typing-state tracking for one-to-one chats: the time of the last edit, a once-a-second
	 * timer, and whether "composing" was sent and not yet followed by "paused".
	 */
	private long	mLastEditChangeTime;
	private Timer	mTimer;
	private boolean isTextInputing;
	/**
	 * Set when onPostCreate requested user info, so onRestart rebuilds the room roster cache once
	 * afterwards.
	 */
	private boolean isQueryUserInfo;
	/**
	 * Timeout for an add-contact request; addContactSuccess and onDestroy cancel it.
	 */
	private Timer mAddContactTimer;
	
	/**
	 * initExtras must run before the views and the loader, because both read mTalker and
	 * mChatModle. The loader is started with mTalker as its parameter.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.chat_window);
		initExtras();
		onViewCreated();
		mQueryChatMsg4DBTask = new HistoryMessageAsyncTaskLoader(false);
		mQueryChatMsg4DBTask.execute(mTalker);
	}
	
	/**
	 * For rooms, this first fills the roster cache on the calling thread. A background thread then
	 * asks the server for user info of the peer, or of every roster member, whose MemberInfo is
	 * missing or whose TimerPreferences entry is older than the limit passed with the current
	 * time.
	 */
	@Override
	protected void onPostCreate(Bundle savedInstanceState){
		super.onPostCreate(savedInstanceState);
		if (mChatModle == ChatModle.ChatRoom) {
			new ChatroomRoster(mTalker).initCacheMap(true);
		}
		new Thread(new Runnable() {
			@Override
			public void run() {
				if (mChatModle == ChatModle.P2P && mIsStranage) {
					// A stranger has no contact subscription, so a temporary one is requested for
					// their online state.
					ImLibCtrl.imTempSubscribeReq(mTalkerJid);
				}
				List<String> userNos = null;
				if (mChatModle == ChatModle.ChatRoom) {
					ChatroomRoster roster = new ChatroomRoster(mTalker);
					userNos = roster.getRoster();
				}else {
					userNos = new ArrayList<String>();
					// For one peer, the list holds the jid when it is known and otherwise the
					// moid; jid2Moid is applied to either value before the MemberInfo lookup.
					if (StringUtils.isNull(mTalkerJid)) {
						userNos.add(mTalker);
					}else {
						userNos.add(mTalkerJid);
					}
				}
				if (userNos == null || userNos.isEmpty()) return;
				List<String> needQueryMoids = new ArrayList<String>();
				MemberInfoDao memberInfoDao = new MemberInfoDao();
				for (String moid : userNos) {
					MemberInfo data = memberInfoDao.queryByMoId(Jid2MoidManager.jid2Moid(moid));
					if (data == null) {
						needQueryMoids.add(Jid2MoidManager.jid2Moid(moid));
					}
				}
				TimerPreferences timerPreferences = new TimerPreferences();
				// Entries whose last query is older than the given age limit, measured from now,
				// come back here for a fresh query.
				List<String> overTimeMoids =  timerPreferences.getOverTimeMoids(userNos, 300000L, System.currentTimeMillis());
				if (!needQueryMoids.isEmpty()) {
					if (overTimeMoids == null) {
						overTimeMoids = new ArrayList<String>();
					}
					overTimeMoids.addAll(needQueryMoids);
					// Merges the stale and the missing entries and removes duplicates through a
					// HashSet, so an id in both lists is requested once. For example, [a, b] plus
					// [b, c] gives the three ids a, b and c, in no fixed order.
					Set<String> set = new HashSet<String>(overTimeMoids);
					overTimeMoids.clear();
					overTimeMoids.addAll(set);
				}
				if (overTimeMoids != null && !overTimeMoids.isEmpty()) {
					// Remembered so that onRestart refreshes the room roster cache with the
					// answers.
					isQueryUserInfo = true;
					RmtContactLibCtrl.queryUserInfoReq(overTimeMoids);
				}
			}
		}).start();
	}
	
	private ActionMode.Callback callback;
	
	/**
	 * Keeps the input box's default selection callback so that setEditeIsSelectable(true) can
	 * restore it after a conference turns it off.
	 */
	@SuppressLint("NewApi")
	@Override
	protected void onViewCreated() {
		super.onViewCreated();
		callback = mMessageEdit.getCustomSelectionActionModeCallback();
	}
	
	@Override
	protected void onRestart()
	{
		super.onRestart();
		// Runs only after onPostCreate sent a user-info query. It clears the flag first, so the
		// cache is rebuilt once per query.
		if (mChatModle == ChatModle.ChatRoom && isQueryUserInfo) {
			isQueryUserInfo = false;
			new ChatroomRoster(mTalker).initCacheMap(true);
		}
	}
	
	
	/**
	 * Restores the draft that onStop saved, blocks the text-selection menu during a CS conference,
	 * and refreshes the room title. It then marks this chat read and adjusts the chat notification
	 * off the UI thread.
	 */
	@Override
	protected void onStart() {
		super.onStart();
		// 若已有草稿，则取出草稿显示在发送框中
		String messgae = new DraftBox().getSendMessage(mTalker, "");
		if (!StringUtils.isNull(messgae)) {
			ChatManagerFormater.setFormater(mMessageEdit,messgae, this);
			// Puts the cursor at the end of the restored draft.
			mMessageEdit.setSelection(mMessageEdit.getText().length());
		}
		
		setEditeIsSelectable(!VConferenceManager.isCSVConf());
		updateTitle();
		new Thread(new Runnable() {
			
			@Override
			public void run() {
				// Read before updateDataToRead, so it still includes this chat's unread messages.
				int preUnreaderNum = TTNotificationsManager.getNotificationNum(getApplicationContext(), EmNotifyType.chat);
				HistoryMessageDao historyMessageDao = new HistoryMessageDao(mTalker);
				int unreaderNum = historyMessageDao.queryDataUnreadNumFromNormalMessage();
				historyMessageDao.updateDataToRead();
				
				// This gives the worker thread a Looper for the notification calls below.
				// Looper.loop() returns once the quit posted just before it runs, so this thread
				// then ends.
				Looper.prepare();
				
				// With no counted chat notifications left, any chat notification still on screen
				// is removed.
				if (preUnreaderNum == 0) {
					TTNotificationsManager.cancelNotification(getApplicationContext(), null,
							EmNotifyType.chat.type);
				}
				
				// Removes this chat's unread count from the notification total, then cancels the
				// notification. For example, a total of 5 with 2 unread here is updated by -2.
				if (preUnreaderNum > 0 && unreaderNum != 0) {
					TTNotificationsManager.updateNotificationNum(getApplicationContext(),
							EmNotifyType.chat, -unreaderNum, false);
					TTNotificationsManager.cancelNotification(getApplicationContext(), null,
							EmNotifyType.chat.type);
				}
			
				//更新消息列表未读消息数目个数
				SlidingMenuManager.updateShowUnreadMessagew();
				final Looper looper = Looper.myLooper();
				new Handler(looper).post(new Runnable() {
					@Override
					public void run() {
						looper.quit();
					}
				});
				Looper.loop();
			}
		}).start();
		
		//更新消息视图中私信的未读数目
		SlidingMenuManager.updateMessageListUnreadNum(mTalker, 0);
		
		//获取当前会议速率
		mCurrConfCallRate = VConferenceManager.confCallRete(getApplicationContext());
		
	}
	
	@Override
	protected void onResume() {
		super.onResume();
	}
	
	@Override
	protected void onPostResume() {
		super.onPostResume();
	}
	
	/**
	 * Reads the "talker", "jid" and "username" extras, picks the mode from the jid suffix, and
	 * loads the own moid, jid and nickname plus the full contact list for addContact's limit
	 * check. For one peer it also decides whether the peer is a stranger and fills any missing
	 * name or jid.
	 */
	@Override
	public void initExtras(){
		super.initExtras();
		Bundle bundle = getExtra();
		mTalker = bundle.getString("talker");
		mTalkerJid = bundle.getString("jid");
		mUserNickname = bundle.getString("username");
		// Only a jid ending in "@TT@Chatroom" selects a chat room; an empty or null jid gives P2P.
		if (!StringUtils.isNull(mTalkerJid) && mTalkerJid.endsWith("@TT@Chatroom")) {
			mChatModle = ChatModle.ChatRoom;
		}else {
			mChatModle = ChatModle.P2P;
		}
		mIsFirestQueryDB = true;
		
		mMyMoid = TTBaseApplicationImpl.getApplication().getMoid();
		mMyJid = TTBaseApplicationImpl.getApplication().getLoginJid();
		mMyNickname = TTBaseApplicationImpl.getApplication().getNickname();
		
		listContacts = new ContactDao().queryData();
		
		if (mChatModle == ChatModle.P2P) {
			Contact contact = new ContactDao().queryByMoId(mTalker);
			if (contact != null) {
				mIsStranage = false;
				if (StringUtils.isNull(mUserNickname)) {
					mUserNickname = contact.getName();
				}
			}else {
				// MemberInfo is consulted only when no nickname came in the extras, and in that
				// case its jid replaces the extra as well.
				mIsStranage = true;
				if (StringUtils.isNull(mUserNickname)) {
					MemberInfo memberInfo = new MemberInfoDao().queryByMoId(mTalker);
					if (memberInfo != null) {
						mTalkerJid = memberInfo.getJid();
						mUserNickname = memberInfo.getDisplayName();
					}
				}
			}
			// Last fallback for the peer jid, derived from the moid.
			if (StringUtils.isNull(mTalkerJid)) {
				mTalkerJid = new Jid2MoidManager().getJid(mTalker);
			}
		}
		
	}
	
	@Override
	public void findViews() {
		
		
	}

	/**
	 * Sets the initial input state: face panel hidden, send button tagged MASK_MORE, and title
	 * button icon by mode. It adds the list header that shows while older rows can be loaded,
	 * hides audio and video buttons for rooms, and hides the input bar and details button for a
	 * room that was left.
	 */
	@SuppressLint("InflateParams")
	@Override
	public void initComponentValue() {
		
		hideFaceLayout();//默认键盘表情
		mSendMoreKeyguardBtn.setTag(MASK_MORE); //默认更多
		findViewById(R.id.titleBtnLeftImage).setVisibility(View.VISIBLE);
		ImageView titleRightBtn = ((ImageView)findViewById(R.id.titleBtnRightImage));
		if (isMultichat()) {
			titleRightBtn.setImageResource(R.drawable.btn_chat_selector);
		}else{
			titleRightBtn.setImageResource(R.drawable.btn_user_selector);
		}
		
		View headerView = LayoutInflater.from(this).inflate(R.layout.chat_headerview, null);
		mListView.setHeaderView(headerView);
		
		mTitleNameTV.setText(mUserNickname);
		if (isMultichat()) {
			mAudioBtn.setVisibility(View.INVISIBLE);
			mVideoBtn.setVisibility(View.INVISIBLE);
		}
		// The filter limits typed input to TEXT_MAX; popPicDialogByClickEdit and onFaceClick apply
		// their own cut because they replace the whole text.
		InputFilter[] filters = { new PcEditTextLengthFilter(TEXT_MAX) };
		mMessageEdit.setFilters(filters);
		// isExitToChatRoom also returns true when no member record exists, so a room without a
		// record opens read-only.
		if(isMultichat() && isExitToChatRoom()){
			findViewById(R.id.llButtom).setVisibility(View.GONE);//底部操作框
			titleRightBtn.setVisibility(View.INVISIBLE);
		}
		mMsgTip.setVisibility(View.GONE);
	}
	
	@Deprecated
	private void updateTopTitleViewBackground(boolean barBg){
		 View topTitleView = findViewById(R.id.title_ll);
		 if(topTitleView != null){
			 if(barBg){
			 	topTitleView.setBackgroundResource(R.drawable.bar_bg);
			 }else{
			 	topTitleView.setBackgroundColor(getResources().getColor(R.color.white));
			 }
		 }
	}
	
	
	/**
	 * createDialogItemListeners runs here so that the three popup listeners exist before any long
	 * press reaches loadPopWindow.
	 */
	@SuppressLint("ClickableViewAccessibility")
	@Override
	public void registerListeners() {
		mListView.setOnResizeListener(this);
		createDialogItemListeners();
		mSendMoreKeyguardBtn.setOnClickListener(this);
		mFaceKeyguardBtn.setOnClickListener(this);
		mPicBtn.setOnClickListener(this);
		mAudioBtn.setOnClickListener(this);
		mVideoBtn.setOnClickListener(this);
		mMsgTip.setOnClickListener(this);
		
		mFaceLayout.setOnDelClick(this);
		mFaceLayout.setOnFaceClick(this);
		mAddContactBtn.setOnClickListener(this);
		findViewById(R.id.titleBtnLeftImage).setOnClickListener(this);
		findViewById(R.id.titleBtnRightImage).setOnClickListener(this);
		
		mListView.setOnScrollListener(mOnScrollListener);
		mListView.setOnItemLongClickListener(this);
		mListView.setOnItemClickListener(this);
		
		// mTouchMask is set by OnResize when the list shrinks, which happens when the keyboard
		// opens. While it is set, the first touch events hide the keyboard and panels and are
		// consumed, and the following ACTION_UP clears it. An open more panel is closed by any
		// touch. Otherwise the event is passed on so the list can scroll and take clicks.
		mListView.setOnTouchListener(new View.OnTouchListener(){

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_UP && mTouchMask) {
					mTouchMask = false;
				} else if(mTouchMask){
					ImeUtil.hideIme(ChatWindowActivity.this);	//隐藏键盘
					hideFaceLayout();
					// With text present the button keeps its send icon, so only the panel is
					// hidden; with an empty box the icon is also reset to the closed "more" image.
					if (mMessageEdit.getText().toString().length() > 0) {
						hideMoreLayout();
					} else {
						hideMoreLayoutClose();
					}
				} else if(mMoreLayout.getVisibility() == View.VISIBLE){
					ImeUtil.hideIme(ChatWindowActivity.this);	//隐藏键盘
					hideFaceLayout();
					hideMoreLayoutClose();
				}else{
					return false;
				}
				return true;
			}
			
		});
		mMessageEdit.addTextChangedListener(MessageEditTextWatcher);
		// Pasting goes through popPicDialogByClickEdit with the clipboard text.
		// comparePic2Clipboard returns null instead of an empty string when there is nothing to
		// paste.
		mMessageEdit.setOnPasteLitener(new EditTextPlus.IOnPasteLitener() {

			@Override
			public void onPastePic(String tempSb) {
				popPicDialogByClickEdit(tempSb);
			}

			@Override
			public String comparePic2Clipboard() {
				String tempSb = AppUtil.getText4Clipboard(getApplicationContext() );
				if (StringUtils.isNull(tempSb)) {
					tempSb = null;
				}
				return tempSb;
			}
			
		});
		mMessageEdit.setOnClickListener(new OnClickListener(){
			
			@Override
			public void onClick(View v) {
				hideFaceLayout();	//隐藏表情框
				if (mMessageEdit.getText().toString().length() > 0) {
					hideMoreLayout();	//隐藏更多框
				} else {
					hideMoreLayoutClose();	//隐藏更多框
				}
				// The 100 ms delay lets the keyboard and layout settle before the list jumps to
				// its last row, at position count - 1 + headers + footers.
				mHandler.postDelayed(new Runnable() {
					@Override
					public void run() {
						if (mListView == null || mAdapter == null) {
							return;
						}
						mListView.setSelection(mAdapter.getCount() - 1
								+ mListView.getHeaderViewsCount()
								+ mListView.getFooterViewsCount());
					}
				}, 100);
			}
		});
		
	}
	
	/**
	 * Appends pasted text only while the current text counts below TEXT_MAX. It then cuts the
	 * combined text with StringUtils.substring once it reaches TEXT_MAX, and rebuilds the box
	 * through ChatManagerFormater with the cursor at the end. A null content does nothing.
	 */
	protected void popPicDialogByClickEdit(String content) {
		if (content != null) {
			StringBuilder tempSb = new StringBuilder(mMessageEdit.getText().toString());
			int maxMessageLen = StringUtils.characterCount(tempSb.toString());
			if (maxMessageLen < TEXT_MAX) {
				tempSb.append(content);
				int maxMessage = StringUtils.characterCount(tempSb.toString());
				String message = "";
				if (maxMessage >= TEXT_MAX) {
					message = StringUtils.substring(tempSb.toString(), TEXT_MAX);
				}else {
					message = tempSb.toString();
				}
				ChatManagerFormater.setFormater(mMessageEdit,message, this);
				mMessageEdit.setSelection(message.length());
			}
		}
	}
	

	public String getCurrTalker() {
		return mTalker;
	}
	
	public String getCurrTalkerJid() {
		return mTalkerJid;
	}
	
	/**
	 * Picture flow: the gallery (REQUEST_IMAGE) or the camera (REQUEST_CAMERA) result goes to
	 * compressPic. The preview screen then returns COMPRESS_ROTATE_IMAGE with "sendPath", which is
	 * sent to the current chat. FORWARD_LIST comes back from the forward target list. A cancelled
	 * result only stops PictureService.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case ChatImagePreviewUI.COMPRESS_ROTATE_IMAGE:
				String path = data.getStringExtra("sendPath");
				sendPic(mChatModle, path, mTalker, mTalkerJid, mMyJid);
				break;
			// A picture was picked from the gallery. It goes through the preview screen first,
			// which comes back as COMPRESS_ROTATE_IMAGE. Note that path is declared in the case above, because a
			// switch shares one scope.
			case PictureService.REQUEST_IMAGE:
				PictureService.stopService(this);// 关闭图片
				if (null != data) {
					Uri uri = data.getData();
					path = ImageUtil.getPath(this, uri);
					if (StringUtils.isNull(path)) {
						PcToastUtil.Instance().showCustomShortToast(R.string.choose_pic_failed);
						break;
					}
					compressPic(path);
				}
				break;
			// The camera file is looked up by the name that choosePicturePopupWindow stored in
			// mImageName, in the camera directory, and only when the SD card is usable.
			case PictureService.REQUEST_CAMERA:
				PictureService.stopService(this);// 关闭图片
				if (!StringUtils.isNull(mImageName) && PcSDcardUtil.isCanUseSD()) {
					compressPic(new TTPathManager().getCarmerDir()+mImageName);
				}
				break;
		
			case ChatForwardListUI.FORWARD_LIST:
				forwardPicText(data);
				break;
			default:
				break;
			}
		}else if(resultCode == RESULT_CANCELED){
			PictureService.stopService(this);// 关闭图片
		} 
	}
	

	/**
	 * Sends forwarded content to the target picked in ChatForwardListUI, which can be a different
	 * chat. "type" chooses between a picture path and text in "extraKey", and "isConChat" chooses
	 * room or P2P for that target.
	 */
	private void forwardPicText(Intent intent) {
		if (intent != null) {
			Bundle b = intent.getExtras();
			if (b != null) {
				boolean isPicture = b.getBoolean("type");
				String talkerJid = b.getString("jid");
				String talker = b.getString("talker");
				String mForwardTextPath = b.getString("extraKey");
				boolean isConChat = b.getBoolean("isConChat");
				ChatModle mchatModle;
				if (!isConChat) {
					mchatModle=ChatModle.P2P;
				}else {
					mchatModle = ChatModle.ChatRoom;
				}
				if (isPicture) {
					sendPic(mchatModle, mForwardTextPath, talker, talkerJid, mMyJid);
				}else {
					sendMsg(mchatModle, talker, talkerJid, mMyJid, mForwardTextPath, "", "", EmHisMessageType.Normal.getValue(), 0L);
				}
			}
		}
		
	}

	/**
	 * Sends only an existing file, with its absolute path, name and byte size; a missing file
	 * shows a toast and an empty path does nothing.
	 */
	private void sendPic(ChatModle mChatModle, String path, String mTalker,String mTalkerJid, String mMyJid) {
		if (!StringUtils.isNull(path)) {
			File file = new File(path);
			if (null != file && file.exists()) {
				sendMsg(mChatModle, mTalker, mTalkerJid, mMyJid, "", file.getAbsolutePath(), file.getName(), 4, file.length());
			}else{
				PcToastUtil.Instance().showCustomShortToast(R.string.error_picture_inexistence);
			}
		}
	}

	
	/**
	 * Posts the adapter refresh to the UI thread, so background threads such as the send task and
	 * deleteMsg can call it.
	 */
	private void notifyDataSetChangedListView() {
		runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				if (mAdapter != null) {
					mAdapter.notifyDataSetChanged();
				}
			}
		});
	}
	
	/**
	 * When scrolling stops with the top row visible and older rows left, this starts a loader that
	 * prepends the next older page. Any scroll state change also clears the deletion flag that
	 * deleteMsg sets.
	 */
	private AbsListView.OnScrollListener mOnScrollListener = new AbsListView.OnScrollListener() {
		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {
			mdelteItemOnScroll = false;
			if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {

				if (mFirstItemVisible && mIsLoadPreChatMsg) {
					mQueryChatMsg4DBTask = new HistoryMessageAsyncTaskLoader(true);
					mQueryChatMsg4DBTask.execute(mTalker);
				 }
			}
			if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
				if (mLastItemVisible) {
				}
			}
		}

		@Override
		public void onScroll(AbsListView view, int firstVisibleItem,	 int visibleItemCount, int totalItemCount) {  
            // Example: with 30 rows, the first visible at 20 and 9 visible, 20 + 9 >= 29, so the
            // last item counts as visible even when the final row is only partly shown.
            mFirstItemVisible = firstVisibleItem <= 0;  
            mLastItemVisible = totalItemCount > 0	 && (firstVisibleItem + visibleItemCount >= totalItemCount - 1);  
            //删除消息时重新刷新
            if(mdelteItemOnScroll && mFirstItemVisible && mIsLoadPreChatMsg){
            	// After a deletion the list shrinks, and the first onScroll that finds the top
            	// visible loads older rows to refill it.
            	mQueryChatMsg4DBTask = new HistoryMessageAsyncTaskLoader(true);
				mQueryChatMsg4DBTask.execute(mTalker);
            }
        }   
    };
    
    /**
     * Also switches the face button back to the face icon, so the button and panel stay in step.
     */
    private void hideFaceLayout() {
		mFaceKeyguardBtn.setImageResource(R.drawable.chatwindow_chat_face);
		mFaceLayout.setVisibility(View.GONE);
	}
    
	/**
	 * Collapses the stranger tip by animating its height from the measured value to 0 over 250 ms.
	 * At interpolatedTime 0.5 a tip 80 px high is 40 px high.
	 */
	private void hideStrangerTip() {
	    final int height = mStrangerTipLayout.getMeasuredHeight(); // 获取高度用于计算动画中的高度
	    Animation anim = new Animation() { // 隐藏
	    	 
	            @Override
	            protected void applyTransformation(float interpolatedTime,Transformation t) {
	                super.applyTransformation(interpolatedTime, t);
	                int h = (int) (height * (1 - interpolatedTime));
	                mStrangerTipLayout.getLayoutParams().height = h;
	                mStrangerTipLayout.requestLayout();
	            }
	    };
	    anim.setDuration(250);
	    mStrangerTipLayout.startAnimation(anim);
	    updateTopTitleViewBottomLine(true);
	}
	
	/**
	 * Creates the copy, delete and forward listeners once. Each acts on mClickedItemMsg, which
	 * loadPopWindow sets before showing the popup, and then dismisses the popup.
	 */
	private void createDialogItemListeners() {
		if (mCopyListener == null)
			mCopyListener = new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					copyMsg(mClickedItemMsg);
					dismissPopWindow();
				}
			};
		
		if (mDeleteListener == null)
			mDeleteListener = new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					deleteMsg(mClickedItemMsg);
					dismissPopWindow();
				}
			};
		
		if (mForwardPTListener == null)
			mForwardPTListener = new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					forwardingPic(mClickedItemMsg);
					dismissPopWindow();
				}
			};

	}
	
	/**
	 * Every content type other than Normal is forwarded as a picture by file name; Normal text is
	 * forwarded by content. The chosen target comes back as FORWARD_LIST and is handled in
	 * forwardPicText.
	 */
	protected void forwardingPic(HistoryMessage hiMessage) {
		if (hiMessage != null) {
			int type = mClickedItemMsg.getContentType();
			String extraKey;
			Bundle bundle = new Bundle();
			if (type != EmHisMessageType.Normal.getValue()) {
				bundle.putBoolean("type", true);
				extraKey = hiMessage.getPicFileName();
				
			} else {
				bundle.putBoolean("type", false);
				extraKey = hiMessage.getContent();
			}
			bundle.putString("extraKey", extraKey);
			openActivity(ChatForwardListUI.class, bundle, ChatForwardListUI.FORWARD_LIST, -1, -1);
		}
		
	}

	/**
	 * The adapter row goes away at once on the calling thread. The database delete and temp-map
	 * cleanup run on a one-task executor, and shutdown still lets that queued task finish. Setting
	 * mdelteItemOnScroll makes the next onScroll with the top visible reload older rows.
	 */
	private void deleteMsg(final HistoryMessage hiMessage ){
		if (hiMessage == null) {
			return; 
		}
		ExecutorService eService = Executors.newSingleThreadExecutor();
		eService.submit(new Runnable() {
			@Override
			public void run() {
				isUpdateChatMessag = true;
				// MSG_PIC_MY is an outgoing picture. Its pending transfer is cancelled if the temp map
				// holds a non-zero id for it.
				if (hiMessage.getContentType() == ChatAdapter.MSG_PIC_L
						|| hiMessage.getContentType() == ChatAdapter.MSG_PIC_MY) {
					if (hiMessage.getContentType() == ChatAdapter.MSG_PIC_MY) {
					String mReserved = ChatManager.getTempMsgByCM(hiMessage);
					if (!StringUtils.isNull(mReserved)) {
						int mReservedId = Integer.valueOf(mReserved);
						if (mReservedId!=0) {
							ImLibCtrl.imCancelFileReq(mReservedId);
						}
						}
					} 
				}
				// Removes the row by its database id, the same id that was used as the send
				// context id.
				new HistoryMessageDao(mTalker).delData(hiMessage.get_id());
				ChatManager.removeTempMsgByValue(hiMessage);
			}
		});
		eService.shutdown();
		if (mAdapter != null) {
			mAdapter.delHistoryMessage(hiMessage);
			}
		mdelteItemOnScroll = true;
		notifyDataSetChangedListView();
	}
	
	private boolean mdelteItemOnScroll;
	/**
	 * Copies only text content; a null message or null content leaves the clipboard as it is.
	 */
	private void copyMsg(HistoryMessage hiMessage){
		if (hiMessage != null) {
			String content = hiMessage.getContent();
			if (content != null) {
				AppUtil.copyToClipboard(AppGlobal.getContext(), content);
			}
		}
	}
	
	/**
	 * For rooms, the title comes from the ChatroomMembers record found by the room id mapped from
	 * mTalker; without a record the current title stays.
	 */
	private void updateTitle() {
		if (isMultichat()) {
			ChatroomMembers chatroomMembers = new ChatroomMembersDao().queryChatroomByRoomId(ChatroomManager.chatRoomNoToRoomId(mTalker));
			if (chatroomMembers != null) {
				mUserNickname = chatroomMembers.getChatName();
				mTitleNameTV.setText(mUserNickname);
			}
		}
	}
	
	/**
	 * Renames the title only for the open room when the ids match and the new name is not empty,
	 * and posts to the UI thread so any thread may call it.
	 */
	public void updateChatName(String roomId,final String charRoomName) {
		if (isMultichat() && mTitleNameTV != null && !StringUtils.isNull(roomId) 
				&& StringUtils.isEquals(mTalker, roomId) && !StringUtils.isNull(charRoomName)) {
			
			runOnUiThread(new Runnable() {
				
				@Override
				public void run() {
					mUserNickname = charRoomName;
					mTitleNameTV.setText(mUserNickname);
				}
			});
		}
	}
	
	
	/**
	 * 当前聊天对象是否为talker
	 * @param talker
	 * @return
	 */
	public boolean isSameTalker(String talker){
		// The incoming id is first normalised for the mode, jid to moid for P2P or room number to
		// room id for rooms, and then compared with mTalker.
		if (StringUtils.isNull(mTalker)) {
			return false;
		}
		if (mChatModle == ChatModle.P2P) {
			talker = Jid2MoidManager.jid2Moid(talker);
		}else if (mChatModle == ChatModle.ChatRoom) {
			talker = ChatroomManager.chatRoomNoToRoomId(talker);
		}
		return StringUtils.equals(talker, mTalker);
	}
	
	/**
	 * Compares the raw id with mTalker and does no mapping, unlike isSameTalker.
	 */
	public boolean isChatWindow(String talker){
		if (StringUtils.isNull(talker)) {
			return false;
		}
		return StringUtils.equals(mTalker, talker);
	}
	
	/**
	 * 收到roomId并判断是否是当前多人聊天
	 * @param roomId String
	 * @return boolean
	 */
	public boolean isSameMulitChat(String roomId) {
		// An empty id or an empty current talker never matches.
		if (StringUtils.isNull(roomId) || StringUtils.isNull(mTalker)) {
			return false;
		}
		return StringUtils.isEquals(mTalker, roomId);
	}
	
	/**
	 * False for P2P. For a room it returns the record's exit flag, and true when there is no
	 * talker or no record.
	 */
	public boolean isExitToChatRoom() {
		if (!isMultichat()) {
			return false;
		}
		if (!StringUtils.isNull(mTalker)) {
			ChatroomMembers chatroomMembers = new ChatroomMembersDao().queryChatroomByRoomId(ChatroomManager.chatRoomNoToRoomId(mTalker));
			if (chatroomMembers != null) {
				return chatroomMembers.isExit();
			}
		}
		return true;
	}
	
	/**
	 * true restores the saved callback. false installs a callback whose onCreateActionMode returns
	 * false, so no selection menu appears. It runs on the UI thread and only on API 11 and up,
	 * where the callback exists.
	 */
	public void setEditeIsSelectable(final boolean selectable){
		runOnUiThread(new Runnable() {
			
			@SuppressLint("NewApi")
			@Override
			public void run() {
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
					if(selectable ){	//selectable为true
						mMessageEdit.setCustomSelectionActionModeCallback(callback);
					}else {
						mMessageEdit	.setCustomSelectionActionModeCallback(new ActionMode.Callback() {
							@Override
							public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
								return false;
							}
							@Override
							public void onDestroyActionMode(ActionMode mode) {
							}
							@Override
							public boolean onCreateActionMode(ActionMode mode, Menu menu) {
								return false;
							}
							@Override
							public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
								return false;
							}
						});
					}
				}
			}
		});
		
	}
	
	@Override
	protected void onPause(){
		super.onPause();
	}
	
	/**
	 * 更改完消息列表后，更新消息列表视图,只有是消息视图的内容时才会更新
	 */
	private void updateMainMessageList() {
		// Picks the message that the main list should show for this chat. For rooms it takes the
		// adapter's filtered last message and for P2P the plain last one. With none, it builds an
		// empty read placeholder timed from the HistoryMessageMap record. It runs only when the
		// main content is MainMessage.
		if (!isUpdateChatMessag)	return;
		
		isUpdateChatMessag = false;
		TMainContentFragment currView = SlidingMenuManager.currContentView();
		if (!(currView instanceof MainMessage)) {	return ; }
		HistoryMessage lastMessage = null;
		if (mAdapter != null && !mAdapter.isEmpty()) {
			
			if (isMultichat()) {/*老消息过滤掉, 保留新消息*/
				lastMessage = mAdapter.getLastChatMessageToViewHistoryList();
			} else {
				lastMessage = mAdapter.getLastChatMessage();
			}
		}
		
		if (lastMessage == null) {
			int type;
			if (isMultichat()) {
				type = EmHistoryType.chatRoom.ordinal();
			}else {
				type= EmHistoryType.chatP2p.ordinal();
			}
			HistoryMessageMapDao historyMessageMapDao = new HistoryMessageMapDao();
			HistoryMessageMap hisMap = historyMessageMapDao.queryByKeyword(mTalker, type);
			lastMessage = new HistoryMessage();
			lastMessage.setRead(true);
			lastMessage.setSend(true);
			// The placeholder is sent by this user with empty Normal content and successed status,
			// so the list shows a blank preview with the record's times.
			lastMessage.setContent("");;
			lastMessage.setContentType(EmHisMessageType.Normal.getValue());
			lastMessage.setSender(mMyJid);
			lastMessage.setMessageNo(mTalkerJid);
			lastMessage.setSenderName(mMyNickname);
			lastMessage.setLocalTime(hisMap.getLogcalTime());
			lastMessage.setMessageTime(hisMap.getTime());
			lastMessage.setMessageStatus(EmHisMessageStatus.successed.ordinal());
			if (mChatModle == ChatModle.ChatRoom) {
				lastMessage.setHistoryType(EmHistoryType.chatRoom.ordinal());
			}else {
				lastMessage.setHistoryType(EmHistoryType.chatP2p.ordinal());
			}
		}
		//更新消息列表
		if (lastMessage != null) {
			if (mChatModle == ChatModle.ChatRoom) {
				// Room system messages (created, invited, quit, destroyed) are shown with empty
				// text in the main list.
				if (lastMessage.getContentType() == EmHisMessageType.Chatroom_Created.getValue()
						|| lastMessage.getContentType() == EmHisMessageType.Chatroom_Invited.getValue()
						|| lastMessage.getContentType() == EmHisMessageType.Chatroom_Quited.getValue()
						|| lastMessage.getContentType() == EmHisMessageType.Chatroom_Destory.getValue()) {
					lastMessage.setContent("");
				}
			}
			
		}
		if (lastMessage != null && isMultichat()) {/*老消息过滤掉, 保留新消息*/
			HistoryMessageManager.updateMessageToMessageView(mTalker, EmHistoryType.chatRoom, lastMessage, false);
		}else {
			HistoryMessageManager.updateMessageToMessageView(mTalker, EmHistoryType.chatP2p, lastMessage, false);
		}
	}
	
	/**
	 * Pushes the last message to the main list, then saves the typed text as a draft or removes
	 * the old draft when the box is empty; onStart restores it.
	 */
	@Override
	protected void onStop() {
		super.onStop();
		updateMainMessageList();
	
		// 退出后保存当前正在聊天的草稿
		DraftBox draftBox = new DraftBox();
		if (mMessageEdit.getText() != null && !StringUtils.isNull(mMessageEdit.getText().toString())) {
			draftBox.putSendMessage(mTalker, mMessageEdit.getText().toString());
		} else {
			draftBox.removeTalkerKey(mTalker);
		}
	}
	
	/**
	 * Removes the pending stranger-tip callback, frees the adapter image caches, cancels the
	 * running loader and the add-contact timeout, and unregisters receivers before the base
	 * teardown.
	 */
	@Override
	protected void onDestroy() {
		mStrangerTipLayout.removeCallbacks(hideTip);
		if (mAdapter != null) {
			mAdapter.clearImageCache();
			mAdapter.clearPortraitCache();
		}
		if (mQueryChatMsg4DBTask != null) {
			mQueryChatMsg4DBTask.cancel(true);
		}
		unregisterReceivers();
		cancelAddContactTimer();
		super.onDestroy();
	}
	
	/**
	 * Cancels and drops the timeout so a late timer tick cannot report a failure.
	 */
	private void cancelAddContactTimer() {
		if (mAddContactTimer != null) {
			mAddContactTimer.cancel();
			mAddContactTimer = null;
		}
	}
	
	/**
	 * Called from sendMsg and from the typing timer's own task. Clearing the field lets the next
	 * composing edit start a new timer.
	 */
	private void cancelTimer(){
		if(mTimer != null){
			mTimer.cancel();
			mTimer = null;
		}
	}
	
	/**
	 * 对方打字状态变化，更新标题
	 */
	public void updateTalkerChatStateNotify(String talker, int state, int mtType) {
		// For the open P2P peer, the state goes to mHandler as MESSAGE_NOTIFY with the state in
		// arg1. The handler shows the "writing" text for 1 and restores the nickname for 2.
		if (mChatModle == ChatModle.P2P && !StringUtils.isNull(talker) && isSameTalker(Jid2MoidManager.jid2Moid(talker))) {
			Message msg = new Message();
			msg.what = MESSAGE_NOTIFY;
			msg.arg1 = state;
			mHandler.sendMessage(msg);
		}
	}
	
	/**
	 * Backspace from the face panel. A selection is deleted as a whole. A character before the
	 * cursor other than ">" is deleted alone. When ">" closes a "<\N>" marker whose N is in the
	 * face index range, the whole marker is deleted. A cursor at 0 does nothing.
	 */
	@Override
	public void onDelClick() {
		Editable editable = mMessageEdit.getText();
		if (editable == null) {
			return;
		}
		int selectionStart = mMessageEdit.getSelectionStart();
		int selectionEnd = mMessageEdit.getSelectionEnd();
		
		CharSequence tmpStr;
		if (selectionEnd == 0) {
			return;
		}
		if (selectionStart != selectionEnd) {//有选中范围
			editable = editable.delete(selectionStart, selectionEnd);
			if (editable != null && !TextUtils.isEmpty(editable)) {
				mMessageEdit.setText(editable);
				mMessageEdit.setSelection(selectionStart);
			} else {
				mMessageEdit.setText("");
			}
			return;
		}
		
		// tmpStr is the text up to the cursor and is searched for the last marker start.
		tmpStr = editable.subSequence(0, selectionEnd) ;	//因为直接控制字符串得的selection有问题
		CharSequence endStr = editable.subSequence(selectionEnd-1, selectionEnd);
		if (!StringUtils.equals(endStr, ">")) {//如果不是表情,直接删除
			editable = editable.delete(selectionEnd-1, selectionEnd);
			if (editable != null && !TextUtils.isEmpty(editable)) {
				mMessageEdit.setText(editable);
				mMessageEdit.setSelection(selectionStart-1);
			} else {
				mMessageEdit.setText("");
			}
			return;
		}
		int faceNumber = -1;
		// Example: for "hi<\12>" with the cursor at 7, faceIndex is 2, faceStr is "<\12>", and the
		// number parsed between the two-character start and the ">" is 12. If 12 is a face index,
		// characters 2 to 7 are removed, leaving "hi" with the cursor at 2.
		int faceIndex = tmpStr.toString().lastIndexOf("<\\");
		if (faceIndex != -1 && faceIndex <= selectionEnd) {
			try {
				CharSequence faceStr = tmpStr.subSequence(faceIndex, selectionEnd);
				if(!TextUtils.isEmpty(faceStr)){
					// A number that does not parse gives -1, and any exception is ignored, so the
					// code falls back to deleting one character.
					faceNumber = StringUtils.str2Int(faceStr.subSequence("<\\".length(), faceStr.length()-1).toString(), -1);
				}
			} catch (Exception e) {
			}
		}
		
		if (faceNumber>=FaceConstant.FACE_INDEX_MIN && faceNumber<=FaceConstant.FACE_INDEX_MAX ) {//为表情,整个删除
			selectionStart = faceIndex;
			editable = editable.delete(selectionStart, selectionEnd);
			if (editable != null && !TextUtils.isEmpty(editable)) {
				mMessageEdit.setText(editable);
				mMessageEdit.setSelection(selectionStart);
			} else {
				mMessageEdit.setText("");
			}
		} else {//不为表情，一个字符一个字符删除
			editable = editable.delete(selectionEnd-1, selectionEnd);
			if (editable != null && !TextUtils.isEmpty(editable)) {
				mMessageEdit.setText(editable);
				mMessageEdit.setSelection(selectionStart-1);
			} else {
				mMessageEdit.setText("");
			}
		}
	}
	
	//删除
	private  StringBuilder deleteChar(int selectionStart,int selectionEnd,StringBuilder tempSb) {
		// A StringBuilder form of the face-panel delete. The selection and single-character cases
		// follow onDelClick. For a face it scans back from the end of the buffer up to
		// FaceConstant.MAXLENGTH characters and deletes from the "<" to the end when the text
		// between maps to a smiley through getSmileyIndexValue. Otherwise it deletes the last
		// character.
		if (tempSb.length() == 0) {//editText为空
			return tempSb;
		}
		if (selectionEnd == 0) {
			return tempSb;// 设置完光标后selectionEnd一直为0
		}
		if (selectionStart != selectionEnd) {//有选中范围
			tempSb.delete(selectionStart, selectionEnd);
		}else {
			String faceStr=""; 
			String tmpStr=tempSb.substring(0,selectionEnd);
			String endStr= tempSb.substring(selectionEnd-1, selectionEnd);
			if (StringUtils.equals(endStr, ">")) {
				int faceIndex=tmpStr.lastIndexOf("<\\");
				if (faceIndex!=-1) {
					tmpStr.substring(faceIndex, selectionEnd);
				}
				if (faceIndex!=-1&&faceIndex <= selectionEnd) {
					faceStr=tempSb.substring(faceIndex, selectionEnd);
				}
			
			}
			if (StringUtils.isNull(faceStr)) {
				tempSb.delete(selectionEnd-1, selectionEnd);
			}else {
				String tempString=tempSb.toString();
				String footer = ">";
				String header = "<";
				String secondHeader = "\\";
				String temp = "";
				int queryNum = 0;
				String s = "";
				boolean isDetele = false;
				int location = 0;
				// 判断是否为表情
				if (tempSb.toString().endsWith(footer)) {
					// Collects characters into temp from the end backwards. A second ">" or "\"
					// stops the scan, and the first "<" ends it. Example: for "x<\12>" temp grows
					// to ">", "2>", "12>", "\12>", then "<" leaves content "12" to check, and
					// location becomes 1.
					int i;
					for (i = tempString.length() - 1; (i >= 0)
							&& queryNum < FaceConstant.MAXLENGTH; i--) {
						s = tempString.substring(i, i + 1);
						if (s.equals(footer)) {
							if (!temp.contains(footer)) {
								temp = s + temp;
								queryNum++;
								continue;
							}
						} else if (s.equals(header)) {
							if (!temp.contains(header)) {
								String content = temp.replace(footer, "");
								content = content.replace(secondHeader, "");
								if (!StringUtils.isNull(content)) {
									if (!StringUtils.isNull(FaceConstant.getSmileyIndexValue(getApplicationContext(), content))) {
										isDetele = true;
									}
								}
								s = s + temp;
								if (isDetele) {
									location = i;
								}
							}
							break;
						} else if (s.equals(secondHeader)) {
							if (!temp.contains(secondHeader)) {
								temp = s + temp;
								queryNum++;
								continue;
							}
						} else {
							temp = s + temp;
							queryNum++;
							continue;
						}
						break;
					}
					if (isDetele) {
						// A recognised smiley is cut from its "<" to the end; anything else loses
						// only its last character.
						tempSb = tempSb.delete(location, tempSb.length());
					} else {
						tempSb = tempSb.deleteCharAt(tempSb.length() - 1);
					}
				}else {
					tempSb=tempSb.deleteCharAt(tempSb.length()-1);
				}
			}
		}
		return tempSb;
	}

	/**
	 * Inserts the formatted face text at the cursor and cuts the result to TEXT_MAX when its
	 * lengthByEnglish is larger. It rebuilds the box and places the cursor after the insert, but
	 * never past the end. Example: cursor 3 with a 5-character insert puts the cursor at 8.
	 */
	@Override
	public void onFaceClick(String str) {
		if (str != null) {
			String strs = ChatManager.fomatterSendMsg(str);
			int selectionStart = mMessageEdit.getSelectionStart();
			int strsLength = selectionStart + strs.length();
			StringBuilder tempSb = new StringBuilder(mMessageEdit.getText().toString());
			tempSb.insert(selectionStart, strs);
			String paramss = tempSb.toString();
			int maxMessageLen = StringUtils.lengthByEnglish(paramss);
			if (maxMessageLen > TEXT_MAX) {
				paramss = StringUtils.substring(paramss, TEXT_MAX);// 超出部分截掉
			}
			ChatManagerFormater.setFormater(mMessageEdit,paramss, this);
			mMessageEdit.setSelection(Math.min(strsLength, mMessageEdit.getText().length()));// 重置文本后才能设置光标
		}
	}
	
	/**
	 * Swaps the send button between send (tag MASK_SEND) and more (tag MASK_MORE). For P2P it also
	 * sends "composing" once per typing burst and arms the paused timer. afterTextChanged runs
	 * last, so the final tag only tracks whether the box is empty; text of only spaces ends tagged
	 * MASK_SEND.
	 */
	private TextWatcher MessageEditTextWatcher = new TextWatcher() {
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			
		}
		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			if (s != null && !StringUtils.isNull(s.toString().trim())) {
				mSendMoreKeyguardBtn.setImageResource(R.drawable.chat_send_selector);
				mSendMoreKeyguardBtn.setTag(MASK_SEND);
				if (mChatModle == ChatModle.P2P) {
					// 发送打字状态
					if (!isTextInputing) {
						// Set before the request so further edits in the same burst do not resend
						// "composing".
						isTextInputing = true;
						ImLibCtrl.imSendCharStateReq(new TImCharState(mTalkerJid, EmMtImTerminalType.IM_MT_TYPE_TRUE_TOUCH_PHONE, EmImCharState.IM_CHAR_STATE_COMPOSING).toJson());
					}
					if(mTimer == null){
						mTimer = new Timer();
						// This checks once a second and sends "paused" after more than TYPING_TIMEOUT (10000
						// ms) with no edit. If the last keystroke was at t=0, the tick at about 11
						// s sends it and stops the timer.
						mTimer.schedule(new TimerTask() {
							
							@Override
							public void run() {
								// The schedule starts at once, so the first tick can run before
								// the edit time is recorded below; a zero time means no edit has
								// been seen yet.
								if (mLastEditChangeTime == 0) {
									return;
								}
								if (isTextInputing) {
									if (System.currentTimeMillis() - mLastEditChangeTime <= TYPING_TIMEOUT) return;
									ImLibCtrl.imSendCharStateReq(new TImCharState(mTalkerJid, EmMtImTerminalType.IM_MT_TYPE_TRUE_TOUCH_PHONE, EmImCharState.IM_CHAR_STATE_PAUSED).toJson());
									isTextInputing = false;
									cancelTimer();
								}
							}
						}, 0, 1000);
					}
					// Every edit pushes the paused deadline out by TYPING_TIMEOUT.
					mLastEditChangeTime = System.currentTimeMillis();
				}
			}else {
				mSendMoreKeyguardBtn.setImageResource(R.drawable.chatwindow_more_close);
				mSendMoreKeyguardBtn.setTag(MASK_MORE);
			}
		}
		@Override
		public void afterTextChanged(Editable s) {
			if(s.toString().length()==0){
				mSendMoreKeyguardBtn.setImageResource(R.drawable.chatwindow_more_close);
				mSendMoreKeyguardBtn.setTag(MASK_MORE);
			}else {
				mSendMoreKeyguardBtn.setImageResource(R.drawable.chat_send_selector);
				mSendMoreKeyguardBtn.setTag(MASK_SEND);	
			}
				
			
		}
	};
	
	private boolean	mTouchMask;
	/**
	 * A shrinking list, as when the keyboard opens, arms the touch mask used in registerListeners.
	 * If the user was at the bottom, the list scrolls to its last row after the resize is laid
	 * out.
	 */
	@Override
	public void OnResize(int w, int h, int oldw, int oldh) {
		if (h < oldh) {
			mTouchMask = true;
		}
		if(mLastItemVisible){
			mListView.post(new Runnable(){
				
				@Override
				public void run() {
					mListView.smoothScrollToPosition(mListView.getCount() - 1); 
				}
			});	
		}
	}
	
	/**
	 * Returning true consumes the long press, so no item click follows the popup.
	 */
	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view,
			int position, long id) {
		loadPopWindow(view, position);
		return true;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
	}
	
	/**
	 * Dispatches all clicks registered in registerListeners by view id.
	 */
	@Override
	public void onClick(View v) {
		if(v == null)	return;
		switch (v.getId()) {
		case R.id.addContact:
			addContact();
			break;
		case R.id.moreOperations_img:
			faceKeyguardAction((ImageView)v);
			break;
		case R.id.messageSend_btn:
			// The tag is always set by initComponentValue or the text watcher before any click can
			// happen.
			int tag = (Integer) v.getTag();
			if(tag == MASK_SEND)//发送钮
				sendMessageAction();
			else if(tag == MASK_MORE)
				sendMoreKeyguardAction((ImageView)v);
			break;
		case R.id.chatwindow_btn_video:
			// On a mobile network, audio and video calls first ask for confirmation through
			// pupIs3GMobileWarnDialog.
			if (NetWorkUtils.isMobile(TruetouchApplication.getApplication())) {
				pupIs3GMobileWarnDialog(false);
			}else{
				makeCallVConf(false);
			}
			break;
		case R.id.chatwindow_btn_audio:
			if (NetWorkUtils.isMobile(TruetouchApplication.getApplication())) {
				pupIs3GMobileWarnDialog(true);
			}else{
				makeCallVConf(true);
			}
			break;
		case R.id.chatwindow_btn_picture:
			choosePicturePopupWindow();
			break;
		case R.id.chatwindow_msg_tip:
			setSelection();
			v.setVisibility(View.GONE);
			break;
		// The back arrow pushes the last message before finishing. That clears isUpdateChatMessag,
		// so the later onStop call only acts if something changed in between.
		case R.id.titleBtnLeftImage://返回
			updateMainMessageList();
			onFinish();
			break;
		case R.id.titleBtnRightImage:
			if (mChatModle == ChatModle.P2P) {
				Bundle pBundle = new Bundle();
				pBundle.putString("moid", mTalker);
				pBundle.putString("name", mUserNickname);
				pBundle.putString("talker", mTalker);
				pBundle.putString("jid", mTalkerJid);
				openActivity(ChatDetailsUI.class, pBundle);
			} else if(mChatModle == ChatModle.ChatRoom){
				ChatroomManager.openChatroomDetails(ChatroomManager.chatRoomNoToRoomId(mTalker), mUserNickname);
			}
			break;
		default:
			break;
		}
		
	}
	
	/**
	 * 弹出选择框(拍照,相册,(取消))
	 */
	private void choosePicturePopupWindow() {
		// Shows a bottom dialog. During a video conference only the gallery and cancel are
		// offered; otherwise the gallery, the camera and cancel. The listener and type arrays must
		// match the entries of the chosen string array one to one.
		hideMoreLayoutClose();
		final String tag = "choosePicturePopupWindow";
		View.OnClickListener cancel = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				closeCurrDialogFragment();
			}
		};
		View.OnClickListener pictureChoose = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				closeCurrDialogFragment();
				// Gallery and camera start PictureService with different mode values. Only the
				// camera passes the file name its result will be read from.
				PictureService.startPictureService(ChatWindowActivity.this,
						0x0, "");
			}
		};
		View.OnClickListener tackPicture = new View.OnClickListener() {
			@SuppressLint("SimpleDateFormat")
			@Override
			
			public void onClick(View v) {
				closeCurrDialogFragment();
				SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
				String time = dateFormat.format(new Date()) + ".jpg";
				// The camera file name is the time as yyyyMMddHHmmss plus ".jpg". It is kept so
				// the REQUEST_CAMERA result can find the file.
				mImageName = time;// 图片名称为拍照时的时间
				if(PcSDcardUtil.existExternalStorageDirectory()){
					PictureService.startPictureService(ChatWindowActivity.this,0X1, time);
				}else{
					PcToastUtil.Instance().showCustomShortToast(R.string.error_no_sdcard);
				}
			}
		};
		int ArraysId;
		PcEmDialogType[] types;
		View.OnClickListener[] listeners ;
		if (VConferenceManager.isCurrVideoConf()) {
			ArraysId = R.array.picture_choose_way;
			types = new PcEmDialogType[] { PcEmDialogType.normal, PcEmDialogType.cancel };
			listeners = new View.OnClickListener[] { pictureChoose, cancel };
			
		}else {
			ArraysId = R.array.picture_choose_take_picture;
			types = new PcEmDialogType[] { PcEmDialogType.normal, PcEmDialogType.normal, PcEmDialogType.cancel };
			listeners = new View.OnClickListener[] { pictureChoose, tackPicture,cancel };
		}
		
		DialogFragment df = PcDialogFragmentUtilV4.bottomPopupDialogExtras(getSupportFragmentManager()
				.beginTransaction(), tag, listeners, null, ArraysId, null,
				types, "", "");
		setDialogFragment(df, tag, true);
	}
	
	
	
    private String mImageName = "";
	
	/**
	 * 进入图片压缩界面
	 * 
	 * @param path
	 */
	private void compressPic(String path) {
		// Opens the preview screen for the picked file. Its result comes back to onActivityResult
		// as COMPRESS_ROTATE_IMAGE with the path to send, and an empty path opens nothing.
		if (!StringUtils.isNull(path)) {
			Intent intent=new Intent(this, ChatImagePreviewUI.class);
			intent.putExtra("ImagePath", path);
			startActivityForResult(intent, ChatImagePreviewUI.COMPRESS_ROTATE_IMAGE);
			overridePendingTransition(R.anim.fast_fade_in, R.anim.fast_fade_out);
		}
	}
	
	/**
	 * Shows the busy bar and then either fails at once when the contact list is at
	 * ContactManger.MAX_CONTACTS_NUM, or sends the add request with a timeout that reports failure
	 * after AppGlobal.computDelayTime(). addContactSuccess ends both paths.
	 */
	private void addContact() {
		boolean isconnect=NetWorkUtils.isAvailable(this);
		if (!isconnect) {
			PcToastUtil.Instance().showCustomShortToast(R.string.chatwindows_net_not_connnet);
		}else {
			mStrangerTitle.setText(R.string.addcontact_ing);
			mAddContactBtn.setVisibility(View.GONE);
			mStrangerTipLayout.findViewById(R.id.bar).setVisibility(View.VISIBLE);
			if (listContacts.size() >= ContactManger.MAX_CONTACTS_NUM) {
				addContactSuccess(false, getString(R.string.add_contact_ceiling), mTalker);
			}else {
				// A running timeout from an earlier tap is replaced, so only one can fire.
				if (mAddContactTimer != null) {
					mAddContactTimer.cancel();
				}
				mAddContactTimer = new Timer();
				mAddContactTimer.schedule(new TimerTask() {
					
					@Override
					public void run() {
						addContactSuccess(false, getString(R.string.addcontact_outtime),mTalker);
					}
				}, AppGlobal.computDelayTime());
				ImLibCtrl.imAddMemberInfoReq(String.valueOf(1),mTalkerJid, EmMtMemberType.EM_MEMBER_IM_ID, 0);
			}
				
		}
	}
	
	/**
	 * Acts only while the busy bar is visible, which means a request is pending, so a late second
	 * result is ignored. It cancels the timeout, resets the tip on the UI thread (the timer thread
	 * calls in too), and collapses the tip only on success for the current talker. Otherwise it
	 * shows the given or a default failure toast.
	 */
	public void addContactSuccess(final boolean isSuccess,final String filedMsg,final String moid) {
		View bar = mStrangerTipLayout.findViewById(R.id.bar);
		if(bar != null && bar.getVisibility() == View.VISIBLE){
			if(mAddContactTimer != null){
				mAddContactTimer.cancel();
				mAddContactTimer = null;
			}
			runOnUiThread(new Runnable() {
				
				@Override
				public void run() {
					mAddContactBtn.setVisibility(View.VISIBLE);
					mStrangerTipLayout.findViewById(R.id.bar).setVisibility(View.GONE);
					mStrangerTitle.setText(mUserNickname + getString(R.string.contact_not_your_contacts));
					if (isSuccess && !StringUtils.isNull(moid) && isSameTalker(moid)) {
						hideStrangerTip();
					}else {
						if (!TextUtils.isEmpty(filedMsg)) {
							showShortToast(filedMsg);
						}else {
							showShortToast(R.string.add_contact_info_failed);
						}
					}
				}
			});
		}else {
			updateTopTitleViewBottomLine(true);
		}
	}
	
	/**
	 * Scrolls to the last row. The position counts the header and footers: 10 messages with one
	 * header and no footer give position 10. The smooth scroll exists from API 8, and setSelection
	 * then makes the jump exact.
	 */
	private void setSelection() {
		int position = mAdapter.getCount() - 1 + mListView.getHeaderViewsCount()
				+ mListView.getFooterViewsCount();
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
			mListView.smoothScrollToPosition(position);
		}
		mListView.setSelection(position);
	}
	
	/**
	 * Created with the activity on the main thread, so its messages run there. It handles list
	 * resizes and the peer's typing state.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg == null) {
				return;
			}
			switch (msg.what) {
			case MSG_RESIZE: // 列表尺寸变化
				if (mAdapter == null || mListView == null) {
					break;
				}
				int count = mAdapter.getCount();
				// On a shrink, the list scrolls to the end only when the last row was already
				// visible; a growth does nothing.
				if (msg.arg1 == BIGGER) { // 变大
					
				} else if (msg.arg1 == SMALLER) {// 变小
					if (mListView.getLastVisiblePosition() == count-1) {
						this.post(new Runnable() {
							@Override
							public void run() {
								setSelection();
							}
						});
					}
				}
				break;

			case MESSAGE_NOTIFY://打字状态回调
				switch (msg.arg1) {
				case 1:// 开始打字
					mTitleNameTV.setText(getString(R.string.is_writing));
					break;
				case 2:// 打字结束
					mTitleNameTV.setText(mUserNickname);
					break;
				default:
					break;
				}
				break;
			default:
				break;
			}
		};
	};
	
	/**
	 * MESSAGE_NOTIFY and SMALLER share the value 2 but are matched in different fields, msg.what
	 * and msg.arg1.
	 */
	private final int BIGGER = 1;
	private final int SMALLER = 2;
	private final int MSG_RESIZE = 10;
	private final int MESSAGE_NOTIFY = 2;
	
	//隐藏陌生人提示
	private Runnable hideTip = new Runnable() {
		public void run() {
			hideStrangerTip();
		};
	};
	
	/**
	 * Asks before calling over a mobile network; "yes" dismisses the dialog and places the audio
	 * or video call.
	 */
	public void pupIs3GMobileWarnDialog(final boolean isAudio) {
		String subTitle = getString(R.string.vconf_chooseJoinWay_3GInfo_continue_dialog);
		String okTxt = getString(R.string.yes);
		String cancelTxt = getString(R.string.no);
		View.OnClickListener okListener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismissCurrDialogFragment();
				makeCallVConf(isAudio);
			}
		};
		View.OnClickListener cancelListener =new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismissCurrDialogFragment();
			} 
		};
		if (isAvailable()) {
			pupSingleDialog(null,subTitle, okTxt, cancelTxt, okListener, cancelListener);
		}
	}
	
	/**
	 * Checks in order: P2P only, conference availability, not already in a CS conference, and the
	 * contact not in a conference or do-not-disturb. It then needs an E164 number from MemberInfo
	 * before opening the call UI. isflag true gives an audio call and false a video call.
	 */
	private void makeCallVConf(boolean isflag){
		hideMoreLayoutClose();
		if (!isP2PChat()) {
			return;
		}
		if (!VConferenceManager.isAvailableVCconf(true, true, false)) {
			return;
		}
		if (VConferenceManager.isCSVConf()) {
			PcToastUtil.Instance().showCustomShortToast(R.string.vconf_havaBeenTheVConf);
			return;
		}
		Contact contact = new ContactDao().queryByMoId(mTalker);
		if(contact != null){
			int id = 0;
			// Each blocking status maps to its own reminder string; any other status leaves id at
			// 0 and the call goes on.
			if (contact.getStatus() == EmStateLocal.conference.ordinal()) {
				id = R.string.vconf_disabled_conference;
			}else if (contact.getStatus() == EmStateLocal.no_disturb.ordinal()) {
				id = R.string.vconf_disabled_no_disturb;
			}
			if(id != 0){
				vconfDisabledDailog(id);
				return;
			}
		}
		String e164 = "";
		MemberInfo memberInfo = new MemberInfoDao().queryByMoId(mTalker);
		if(memberInfo != null){
			e164 = memberInfo.getE164();
		}
		if(StringUtils.isNull(e164)){
			vconfDisabledDailog(R.string.vconf_emReason_3);
			return;
		}
		if(isflag){
			//语音呼叫
			VConferenceManager.onClickOpenVConfUI(getSupportFragmentManager()
					.beginTransaction(), memberInfo.getDisplayName(), e164,
					true, false, false, true);
		}else{
			//视频呼叫
			VConferenceManager.onClickOpenVConfUI(getSupportFragmentManager()
					.beginTransaction(), memberInfo.getDisplayName(), e164,
					false, true, false, true);
		}
	}
	
	/**
	 * 弹出无法呼叫的提示框
	 */
	private void vconfDisabledDailog(int id) {
		// Closes the current dialog and shows a prompt with the given text; an id of 0 shows
		// nothing.
		String tag = "callReminderDailog";
		closeCurrDialogFragment();
		if (id != 0) {
			String callReminder;
			callReminder = getString(id);
			DialogFragment df = PcDialogFragmentUtilV4.promptDialog(
					getSupportFragmentManager().beginTransaction(), tag,
					callReminder);
			setDialogFragment(df, tag, true);
		}
	}
	

	/**
	 * Toggles the face panel. Closing it brings back the keyboard. Opening it hides the more
	 * panel, keeping the send icon when text exists, and hides the keyboard. The panel is shown
	 * after SHOW_IME_DELAYED when the keyboard was reported as shown.
	 */
	private void faceKeyguardAction(ImageView v) {
		if (mFaceLayout.getVisibility() == View.VISIBLE) {
			ImeUtil.showIme(this);		
			hideMoreLayout();
			hideFaceLayout();
		} else {
			if (mMessageEdit.getText().toString().length() > 0) {
				hideMoreLayout();
			} else {
				hideMoreLayoutClose();
			}
			ImeUtil.hideIme(this);
			final boolean isImeShow = ImeUtil.isImeShow(this);
			long delayed = isImeShow ? SHOW_IME_DELAYED : 0;
			v.postDelayed(new Runnable() {
				@Override
				public void run() {
					showFaceLayout();
				}
			}, delayed);
			
		}
	}
	
	/**
	 * Toggles the more panel. Before showing it, the picture button follows the peer's online
	 * state and the audio button follows the conference status. The video button follows the same
	 * conference status but is off whenever the current rate is audio-only.
	 */
	private void sendMoreKeyguardAction(ImageView v){
		hideFaceLayout();
		if (mMoreLayout.getVisibility() == View.VISIBLE) {
			hideMoreLayoutClose();
		} else {
			mSendMoreKeyguardBtn.setImageResource(R.drawable.chatwindow_more_open);
			hideMoreLayout();
			ImeUtil.hideIme(this);
			final boolean isImeShow = ImeUtil.isImeShow(this);
			long delayed = isImeShow ? SHOW_IME_DELAYED : 0;
			v.postDelayed(new Runnable() {
				@Override
				public void run() {
					boolean isOnline = checkPeerIsOnline();
					boolean isConfStatus = checkPeerIsConfStatus();
					mPicBtn.setEnabled(isOnline);
					mAudioBtn.setEnabled(isConfStatus);
					if (VConferenceManager.isAudioCallRate(mCurrConfCallRate)) {
						mVideoBtn.setEnabled(false);
					}else {
						mVideoBtn.setEnabled(isConfStatus);
					}
					showMoreLayout();
				}
			}, delayed);
			
		}
	}
	
	/**
	 * Rooms always count as online. A stranger is offline when ContactStateManager reports the
	 * offline state as the highest. A contact is offline when its stored status says so, and a
	 * missing contact record counts as online.
	 */
	private boolean checkPeerIsOnline(){
		if((!isMultichat() && isP2PChat())){
			if (mIsStranage) {
				if (ContactStateManager.getMaxState(mTalkerJid) == EmStateLocal.offline.ordinal()) {
					return false;
				}
			}else {
				Contact contact = new ContactDao().queryByMoId(mTalker);
				if (contact != null && contact.getStatus() == EmStateLocal.offline.ordinal()) {
					return false;
				}
			}
		}
		return true;
	}

	/**
	 * True unless a P2P contact record exists; then it returns that record's conference status.
	 */
	private boolean checkPeerIsConfStatus(){
		if(isP2PChat()){
			Contact contact = new ContactDao().queryByMoId(mTalker);
			if(contact != null){
				return contact.isConfStatus();
			}
		}
		return true;
	}
	/**
	 * Empty text does nothing and a room that was left only shows a toast. Clearing the box before
	 * sending also swaps the button back to "more", and the button stays unclickable until the
	 * send task ends.
	 */
	private void sendMessageAction(){
		String message = "";
		if (mMessageEdit.getText() != null) {
			message = mMessageEdit.getText().toString();
		}
		if (message.length() == 0)
			return;
		if (mChatModle == ChatModle.ChatRoom) {
			ChatroomMembers chatroomMembers = new ChatroomMembersDao().queryChatroomByRoomId(ChatroomManager.chatRoomNoToRoomId(mTalker));
			if (chatroomMembers != null) {
				if(chatroomMembers.isExit()) {
					PcToastUtil.Instance().showCustomShortToast(R.string.chatroom_not_exist);
					return;
				}
			}
		}
		mMessageEdit.setText("");
		mSendMoreKeyguardBtn.setClickable(false);
		new SendMessageAsyncTask().execute(message);
		
	}
	
	/**
	 * Sends off the UI thread. Text longer than ChatManager.MESSAGE_ONCE_LENGTH bytes goes out as
	 * several messages, each with its own saved row and context id.
	 */
	private class SendMessageAsyncTask extends
			AsyncTask<String, String, List<String>> {
		@Override
		protected List<String> doInBackground(String... params) {
			if (params[0] == null || params[0].length() == 0) {
				return null;
			}
			if (params[0].getBytes().length > ChatManager.MESSAGE_ONCE_LENGTH) {
				// 超过1024字节时分段发送
				while (true) {
					// Each pass takes a piece with StringUtils.substring at MESSAGE_ONCE_LENGTH,
					// passes a piece of exactly that byte length through
					// ChatManagerFormater.subString, removes the piece from the front, and sends
					// it. The loop ends when the piece is empty, including when an exception
					// leaves it empty.
					String message = "";
					try {
						message = StringUtils.substring(params[0],ChatManager.MESSAGE_ONCE_LENGTH);
						if (message.getBytes().length== ChatManager.MESSAGE_ONCE_LENGTH) {
							message = ChatManagerFormater.subString(message, ChatManager.MESSAGE_ONCE_LENGTH);
						}
					} catch (Exception e) {
					}
					if (StringUtils.isNull(message))
						break;
					params[0] = params[0].substring(message.length());
					sendMsg(mChatModle, mTalker, mTalkerJid, mMyJid, message, "", "", EmHisMessageType.Normal.ordinal(), 0);
				}
			} else {
				sendMsg(mChatModle, mTalker, mTalkerJid, mMyJid, params[0], "", "", EmHisMessageType.Normal.getValue(), 0);
			}
			return null;
		}
		
		@Override
		protected void onPostExecute(List<String> result) {
			super.onPostExecute(result);
			mSendMoreKeyguardBtn.setClickable(true);
		}
	}

	/**
	 * Swaps the face button to the keyboard icon while the panel is shown.
	 */
	private void showFaceLayout() {
		mFaceKeyguardBtn.setImageResource(R.drawable.chatwindow_chat_keyguard);
		mFaceLayout.setVisibility(View.VISIBLE);
	}


	/**
	 * Hides the panel but keeps the button icon, for when the box has text and shows the send
	 * icon.
	 */
	private void hideMoreLayout() {
		mMoreLayout.setVisibility(View.GONE);
	}
	
	/**
	 * Hides the panel and resets the button to the closed "more" icon, for an empty box.
	 */
	private void hideMoreLayoutClose() {
		mSendMoreKeyguardBtn.setImageResource(R.drawable.chatwindow_more_close);
		mMoreLayout.setVisibility(View.GONE);
	}
	
	private void showMoreLayout() {
		mMoreLayout.setVisibility(View.VISIBLE);
	}
	
	/**
	 * Opens the image viewer on all pictures of the given list, sent or received. It starts at the
	 * last entry with the clicked file name, or at -1 when the name is absent.
	 */
	@Deprecated
	public void browsePic(List<HistoryMessage> hiList, HistoryMessage hiMessage) {
		ArrayList<String> picPaths = new ArrayList<String>();
		for (int i = 0; i < hiList.size(); i++) {
			HistoryMessage msg = hiList.get(i);
			if (msg.getContentType()==ChatAdapter.MSG_PIC_MY || msg.getContentType()==ChatAdapter.MSG_PIC_L) {
				picPaths.add(msg.getPicFileName());
			}
		}
		
		int startIndex = picPaths.lastIndexOf(hiMessage.getPicFileName());
		
		Intent intent = new Intent(this, ChatImageSaveUI.class);
		intent.putStringArrayListExtra("picPaths", picPaths);
		intent.putExtra("startIndex", startIndex);
		
		openActivity(intent, -1, -1, -1);
	}
	
	/**
	 * Opens the image viewer on one file, passed by name under "extraKey".
	 */
	public void browsePic(HistoryMessage hiMessage) {
		Intent intent = new Intent(this, ChatImageSaveUI.class);
		intent.putExtra("extraKey", hiMessage.getPicFileName());
		
		openActivity(intent, -1, -1, -1);
	}
	
	/**
	 * Without a stored session id the download cannot start, so the row is marked failed,
	 * "_failed" is added to its file name (resend strips it), and the row is saved and refreshed
	 * with progress -1. With an id, the message is registered under it and the file is accepted.
	 */
	public void recievePic(HistoryMessage hiMessage) {
		if (hiMessage != null) {
			PcTrace.p("HistoryMessage:"+hiMessage.toString());
			int ConTextId = hiMessage.get_id();
			String sessionId = new ChatWindowPreferences().getPicSesionId(ConTextId);
			if("".equals(sessionId) ){
				int status = EmHisMessageStatus.failed.ordinal();
				hiMessage.setMessageStatus(status);
				hiMessage.setPicFileName(hiMessage.getPicFileName() + "_failed");
				new HistoryMessageDao(mTalker).updateData(hiMessage);
				updateImageStatus(mTalker, ConTextId, status, -1, hiMessage.getPicFileName());
			} else {
				String path = hiMessage.getPicFileName();
				if (!StringUtils.isNull(path)) {
					ChatManager.putTempMsg(sessionId, hiMessage);
					ImLibCtrl.imAcceptFileReq(Integer.valueOf(sessionId), true, true, hiMessage.getPicFileName());
				}
			}
		}
	}
	
	/**
	 * Long-press menu. List position 0 is the header, so position n is message n - 1. Room system
	 * messages get no menu. Text gets delete, copy and forward. A received picture gets forward
	 * only when the file exists and its download succeeded, and a sent picture only when the file
	 * exists. Other odd types get delete only, and any remaining type gets nothing.
	 */
	public void loadPopWindow(View item, int position) {
		if (mAdapter == null || item == null) {
			return;
		}
		List<HistoryMessage> hiList = mAdapter.getChatMessages();
		if (hiList == null || position <= 0 || position > hiList.size()) {
			return;
		}
		mClickedItemMsg = hiList.get(position - 1);// 保存当前被点击的历史消息项
		int type = mClickedItemMsg.getContentType();

		if (type == EmHisMessageType.Chatroom_Created.getValue()
				||type == EmHisMessageType.Chatroom_Destory.getValue()||type == EmHisMessageType.Chatroom_Invited.getValue()
				||type == EmHisMessageType.Chatroom_Quited.getValue()){
			return;
		}
		int arraysId;
		OnClickListener[] listeners;
		boolean isSender = mClickedItemMsg.isSend();		
		if (type == EmHisMessageType.Normal.getValue() && isSender) {//文本 本地数据
			// The listener order must match the item order of the string array shown with it.
			listeners= new OnClickListener[] { mDeleteListener,mCopyListener,mForwardPTListener};
			arraysId = R.array.LongClickChatItems_My;
		} else if(type == EmHisMessageType.Normal.getValue() && !isSender ||(type == EmHisMessageType.Chatroom_Created.getValue()) ) {//文本非本地数据
			listeners=new OnClickListener[] { mDeleteListener,mCopyListener,mForwardPTListener};
			arraysId = R.array.LongClickChatItems_Left;
		}  else if (type == ChatAdapter.MSG_PIC_L) {//下载图片
			File file = new File(mClickedItemMsg.getPicFileName());
			if (file.exists()
					&& mClickedItemMsg.getMessageStatus() == EmHisMessageStatus.successed.ordinal()
					) {//下载到本地
				listeners= new OnClickListener[] { mDeleteListener,mForwardPTListener};
				arraysId = R.array.LongClickChatItems_PIC;
			} else {
				listeners= new OnClickListener[] { mDeleteListener };
				arraysId = R.array.LongClickChatItems_PIC_nocopy;//图片不在本地
			}
		} else if(type == ChatAdapter.MSG_PIC_MY){//上传图片(本地数据)
			File file = new File(mClickedItemMsg.getPicFileName());
			if (file.exists()) {
				listeners= new OnClickListener[] { mDeleteListener,mForwardPTListener};
				arraysId = R.array.LongClickChatItems_PIC;
			} else {
				listeners= new OnClickListener[] { mDeleteListener };
				arraysId = R.array.LongClickChatItems_PIC_nocopy;//图片删除了
			}
		}else if ((type&1)!=0){
			listeners= new OnClickListener[] { mDeleteListener };
			arraysId = R.array.LongClickChatItems_VCONF;
		}else {return;}
		
		// 计算坐标
		int[] location1 = new int[2];
		int offY;
		int offX;
		int[] location2 = new int[2];
		item.getLocationInWindow(location1);// 获取在当前窗口中的坐标
		
		float density = getResources().getDisplayMetrics().density;
		
		int i = location2[0];
		// The popup sits 40 dp above the item but never higher than 40 dp from the window top. At
		// density 2 an item at y 60 gives 60 - 80 = -20, which is raised to 80.
		offY = location1[1] - (int) (40 * density);
		if (offY < (40 * density)) {
			offY = (int) (40 * density);
		}
		
		
		// Own messages get a popup right-aligned 30 dp inside the item's right edge; others get
		// one 50 dp from the left.
		if (isSender)
		{
			popwindow = PcPopupWindowUtil.getPopWindow(this, listeners,null, arraysId, false);
			offX = item.getWidth() - popwindow.getWidth() - (int) (30 * density);
		} else
		{
			popwindow = PcPopupWindowUtil.getPopWindow(this, listeners,null, arraysId, true);
			offX = (int) (50 * density);
		}
		popwindow.showAtLocation(item, Gravity.NO_GRAVITY, offX, offY);
	}
	
	/**
	 * Dismisses after 10 ms, letting the item's click finish first, and then clears the field so
	 * onBackPressed sees no popup.
	 */
	private void dismissPopWindow(){
		if(popwindow != null && popwindow.isShowing()){
			new Handler().postDelayed(new Runnable() {
				
				@Override
				public void run() {
					popwindow.dismiss();
					popwindow = null;
				}
			}, 10);
		}
	}
	
	/**
	 * Shows or hides the input bar and the details button together on the UI thread, changing only
	 * views whose state differs.
	 */
	public void visibilityButtomView(final boolean visibility){
		runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				View llButtom = findViewById(R.id.llButtom);
				View titleBtnRightImage = findViewById(R.id.titleBtnRightImage);
				if(visibility){
					if(llButtom != null && llButtom.getVisibility() != View.VISIBLE)
						llButtom.setVisibility(View.VISIBLE);
					if(titleBtnRightImage != null && titleBtnRightImage.getVisibility() != View.VISIBLE)
						titleBtnRightImage.setVisibility(View.VISIBLE);
				}else {
					if(llButtom != null && llButtom.getVisibility() != View.GONE)
						llButtom.setVisibility(View.GONE);
					if(titleBtnRightImage != null && titleBtnRightImage.getVisibility() != View.INVISIBLE)
						titleBtnRightImage.setVisibility(View.INVISIBLE);
				}
			}
		});
		
	}
	
	/**
	 * Adds a new message for this chat. In a room, system messages do not mark the main list for
	 * an update. P2P always scrolls to the end. A room scrolls only when the user is at the
	 * bottom, and otherwise shows a tip with the sender and text, or a picture hint, except for
	 * system messages.
	 */
	public void refreshHistoryMessageSuccess(String talker,final HistoryMessage historyMessage) {
		if(historyMessage != null && !StringUtils.isNull(talker)){
			if (mAdapter == null)
				return;
			if(!isUpdateChatMessag && isMultichat()){
				if (historyMessage.getContentType() == EmHisMessageType.Chatroom_Created.getValue()
					|| historyMessage.getContentType() == EmHisMessageType.Chatroom_Invited.getValue()
					|| historyMessage.getContentType() == EmHisMessageType.Chatroom_Quited.getValue()
					|| historyMessage.getContentType() == EmHisMessageType.Chatroom_Destory.getValue()) {
					
				}else {
					isUpdateChatMessag = true;
				}
			}else {
				isUpdateChatMessag = true;
			}
			runOnUiThread(new Runnable() {
				
				@Override
				public void run() {
					mAdapter.addHistoryMessage(historyMessage);
					mAdapter.notifyDataSetChanged();
					if(isP2PChat()){
						setSelection();	
					}else {
						final int count = mAdapter.getCount()-1;
						// Judged once the list has laid out the rows it holds: before that (a message
						// that comes right after one's own) its last visible row is out of date.
						mListView.post(new Runnable() {
							@Override
							public void run() {
								int lastVisiblePosition = mListView.getLastVisiblePosition();
								if (lastVisiblePosition >= count && count >= 0) {
									setSelection();
								}else {
									if (historyMessage.getContentType() == EmHisMessageType.Chatroom_Created.getValue()
											|| historyMessage.getContentType() == EmHisMessageType.Chatroom_Invited.getValue()
											|| historyMessage.getContentType() == EmHisMessageType.Chatroom_Quited.getValue()
											|| historyMessage.getContentType() == EmHisMessageType.Chatroom_Destory.getValue()) {
								
									}else {
										String sender = historyMessage.getSenderName();
										// A received picture (MSG_PIC_L) shows a picture hint instead of the content.
										if (historyMessage.getContentType() == ChatAdapter.MSG_PIC_L) {
											mMsgTip.setText(sender + getString(R.string.localimg_text2));
										}else {
											String txt = sender + ":" +historyMessage.getContent();
											ChatManagerFormater.setFormaterChatText(ChatWindowActivity.this, mMsgTip, txt, false, false);
										}
										mMsgTip.setVisibility(View.VISIBLE);
									}
							
								}
							}
						});
					}
					
				}
			});
			
		}
	}

	/**
	 * The first back press closes an open long-press popup and only a second one leaves the
	 * screen.
	 */
	@Override
	public void onBackPressed() {
		if(popwindow != null && popwindow.isShowing()){
			popwindow.dismiss();
			popwindow = null;
		}else{
			super.onBackPressed();
		}
	}
	
	/**
	 * Shows a confirm and cancel sheet for an audio or video call, with a mobile-network warning
	 * when on mobile data; confirming runs makeCallVConf.
	 */
	public void callVConf(final boolean isAudio) {
		int Arraysid;
		if (isAudio) {
			Arraysid = R.array.call_vconf_audio;
		} else {
			Arraysid = R.array.call_vconf_video;
		}
		String mobileTip = "";
		if (NetWorkUtils.isMobile(this)) {
			mobileTip = getString(R.string.vconf_chooseJoinWay_3GInfo_normal);
		}
		closeCurrDialogFragment();
		View.OnClickListener[] listeners = new View.OnClickListener[] {
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						closeCurrDialogFragment();
						makeCallVConf(isAudio);
					}
				}, new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						closeCurrDialogFragment();					}
				} };
		PcEmDialogType[] types = new PcEmDialogType[] { PcEmDialogType.normal, PcEmDialogType.cancel };
		DialogFragment df = PcDialogFragmentUtilV4.bottomPopupDialog(
				getSupportFragmentManager().beginTransaction(), "callVConf",
				listeners, null, Arraysid, types, mobileTip);
		setDialogFragment(df, "callVConf", true);
	}
	
	
	/**
	 * Refreshes rows for the given jids. For P2P this only happens when the peer is among them;
	 * for rooms it happens for any list.
	 */
	public void updateOnlineStatus(final List<String> jids){
		if (jids != null && !jids.isEmpty() && mAdapter != null && !mAdapter.isEmpty()) {
			if(!isP2PChat() || jids.contains(mTalkerJid)){
				runOnUiThread(new Runnable() {
					
					@Override
					public void run() {
						mAdapter.notifyDataSetChanged(jids);
					}
				});	
			}			
		}
	}
	
	/**
	 * Refreshes the rows of one jid on the UI thread.
	 */
	public void notifyDataSetChanged(final String clearJid){
		runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				mAdapter.notifyDataSetChanged(clearJid);
			}
		});
	}
	
	/**
	 * A P2P update for the open peer refreshes that jid. Any other moid, including a different one
	 * in P2P, is checked against the room roster of mTalker after moid2Jid and refreshed only when
	 * present.
	 */
	public void updateOnlineStatus(final String moid){
		if (mAdapter != null && !mAdapter.isEmpty()) {
			if(isP2PChat() && StringUtils.isEquals(moid, mTalker)){
				runOnUiThread(new Runnable() {
					
					@Override
					public void run() {
						mAdapter.notifyDataSetChanged(mTalkerJid);
					}
				});	
			}else {
				ChatroomRoster roster = new ChatroomRoster(mTalker);
				List<String> userNos = roster.getRoster();
				if (userNos == null || userNos.isEmpty() || !userNos.contains(Jid2MoidManager.moid2Jid(moid))) return;
				
				runOnUiThread(new Runnable() {
					
					@Override
					public void run() {
						mAdapter.notifyDataSetChanged(Jid2MoidManager.moid2Jid(moid));
					}
				});	
			}
		}
	}
	
	/**
	 * Empties the adapter only when it has rows, and redraws.
	 */
	public void clearMessage(){
		if (mAdapter != null && !mAdapter.isEmpty()) {
			mAdapter.clearMessage();
			mAdapter.notifyDataSetChanged();
		}
	}
	
	/**
	 * synchronized so that the send task, forwards and picture sends do not interleave. It always
	 * saves and shows the message through showSendMsg, marked failed when offline, and sends only
	 * when online. The returned row id becomes the context id that status callbacks use.
	 */
	private synchronized void sendMsg(ChatModle mChatModle,String mTalker,String mTalkerJid,String mMyJid,String msg,String sendPath,String fileName,final int type,long fileSize){
		if (StringUtils.isNull(mTalker) || StringUtils.isNull(mTalkerJid) || StringUtils.isNull(mMyJid) || ((msg == null || msg.length() == 0) && StringUtils.isNull(sendPath))) {
			return;
		}
		boolean netWorkIsAvailable = NetWorkUtils.isAvailable(this);
		int contextId = showSendMsg(mChatModle, mTalker, mTalkerJid, mMyJid, msg, sendPath, type, netWorkIsAvailable);
		if (netWorkIsAvailable) {
			// Rewrites each byte pair matching the two checked values as two 0x20 spaces before
			// the text is sent. The saved row keeps the text as it was typed.
			byte[] b = msg.getBytes();
			for (int i = 0; i < b.length; i++) {
	            if (b[i] == -62 && b[i + 1] == -96) {
	                b[i] = 0x20;
	                b[i + 1] = 0x20;
	            }
	        }
			String sendText = new String(b);
			if (type == EmHisMessageType.Normal.getValue()) {
				if (mChatModle == ChatModle.P2P) {
					// Sending text ends a typing burst, so a pending "composing" is followed by
					// "paused" and the timer stops.
					if (isTextInputing) {
						isTextInputing = false;
						ImLibCtrl.imSendCharStateReq(new TImCharState(mTalkerJid, EmMtImTerminalType.IM_MT_TYPE_TRUE_TOUCH_PHONE, EmImCharState.IM_CHAR_STATE_PAUSED).toJson());
					}
					cancelTimer();
					ImLibCtrl.imSendP2pMessageRegs(contextId, mTalkerJid, mMyJid, "", 0, 0, mMyNickname, sendText, 0, 0, new TImChatPicInfo[0]);
				} else if (mChatModle == ChatModle.ChatRoom) {
					String roomId = mTalker;
					// Marks the roster as chatted in, then sends with the room session id from
					// ChatroomMembers; without a record nothing is sent but the row stays saved.
					new ChatroomRoster(roomId).setChat(true);
					ChatroomMembers chatroomMembers = new ChatroomMembersDao().queryChatroomByRoomId(mTalker);
					if (chatroomMembers != null) {
						ImLibCtrl.imSendMulitSMSReq(Long.valueOf(chatroomMembers.getSessionId()), roomId, contextId, mMyJid, "", 0, 0, mMyNickname, sendText, 0, 0, new TImChatPicInfo[0]);
					}
				}
			} else if (type == ChatAdapter.MSG_PIC_MY) {
				// The picture goes out as a "<\index>" marker with index = contextId +
				// MSG_PIC_BASE_INDEX, so each send gets its own index. The PicBean stored under
				// contextId holds the path, size and target so the upload can be matched later.
				int picindex = contextId + ChatAdapter.MSG_PIC_BASE_INDEX;
				String picText = sendText + "<\\" + picindex + ">";
				TImChatPicInfo[] pics = new TImChatPicInfo[] {
						new TImChatPicInfo(picindex, fileName)};
				if (mChatModle == ChatModle.P2P) {
					ImLibCtrl.imSendP2pMessageRegs(contextId, mTalkerJid, mMyJid, "", 0, 0, mMyNickname, picText, 0, pics.length, pics);
					ChatManager.putTempPic(contextId, new ChatManager.PicBean(2, sendPath,(int)fileSize, mTalkerJid));
				}else if (mChatModle == ChatModle.ChatRoom) {
					String roomId = mTalker;
					ChatroomMembers chatroomMembers = new ChatroomMembersDao().queryChatroomByRoomId(mTalker);
					if (chatroomMembers != null) {
						ImLibCtrl.imSendMulitSMSReq(Long.valueOf(chatroomMembers.getSessionId()), roomId, contextId, mMyJid, "", 0, 0, mMyNickname, picText, 0, pics.length, pics);
						ChatManager.putTempPic(contextId, new ChatManager.PicBean(2, sendPath,(int)fileSize, roomId));
					}
				}
				
			}
		}
		
	}
	
	/**
	 * Pictures are resent on a new thread. It strips the "_failed" suffix that recievePic adds,
	 * copies the file to a new "temp_<millis>.jpg" in the picture directory, and points the
	 * message at the copy when it exists. Text is resent directly, and other types are ignored.
	 */
	public void resend(final HistoryMessage chatMessage){
		if (chatMessage == null) {
			return;
		}
		int type = chatMessage.getContentType();
		if (type == ChatAdapter.MSG_PIC_MY) {
			new Thread(new Runnable() {
				
				@Override
				public void run() {
					String fileName = chatMessage.getPicFileName();
					String fileNames = fileName;
					
					if (fileName.indexOf("_failed") > 0) {
						fileNames = fileName.substring(0,fileName.indexOf("_failed"));	
					}
					if (!StringUtils.isNull(fileNames) && FileUtil.existsFile(fileNames)) {
						TTPathManager manager = new TTPathManager();
						String dir = manager.getPiccountDir();
						String fileNameNew = "temp_"+System.currentTimeMillis()+".jpg";
						
						boolean copy = FileUtil.copyFileByName(fileNames, fileNameNew, dir);
						if (copy) {
							if (FileUtil.existsFile(dir, fileNameNew)) {
								chatMessage.setPicFileName(dir+fileNameNew);
							}
						}
						
					}
					resendPic(chatMessage);
				}
			}).start();
			
		}else if(type == EmHisMessageType.Normal.getValue()){
			resendText(chatMessage);
		}
	}
	
	/**
	 * Needs network and a talker. It finds the row by id from the newest, marks it sending,
	 * registers it under its id, redraws, and sends again with that id as context id. For rooms a
	 * member record is also needed; a row not in the adapter is not resent.
	 */
	private void resendText(HistoryMessage hiMessage) {
		if (hiMessage == null || mAdapter == null) {
			return;
		}
		if (!NetWorkUtils.isAvailable(AppGlobal.getContext())) {
			PcToastUtil.Instance().showCustomShortToast(getString(R.string.network_fail));
			return;
		}else if (StringUtils.isNull(mTalker)) {
			return;
		}
		String achSrcNO = mMyJid;
		String achDstNO = mTalkerJid;
		boolean isNotify = false;
		int contextId = hiMessage.get_id();
		String content = hiMessage.getContent();
		List<HistoryMessage> hiList = mAdapter.getChatMessages();
		if (mChatModle == ChatModle.ChatRoom) {
			ChatroomMembers chatroomMembers = new ChatroomMembersDao().queryChatroomByRoomId(mTalker);
			if (chatroomMembers == null){
				return;
			}
			if (hiList != null) {
				for (int i= mAdapter.getCount() - 1;i >= 0;i-- ){
					HistoryMessage hMessage = hiList.get(i);
					if (hMessage != null && hMessage.get_id() == hiMessage.get_id()) {
						hMessage.setMessageStatus(EmHisMessageStatus.sending.ordinal());
						isNotify = true;
						ChatManager.putTempMsg(contextId, hiMessage);
						break;
					}
				}
				
			}
			if (isNotify) {
				notifyDataSetChangedListView();
				ImLibCtrl.imSendMulitSMSReq(Long.valueOf(chatroomMembers.getSessionId()), mTalker, contextId, achSrcNO, "", 0, 0, mMyNickname, content, 0, 0, new TImChatPicInfo[0]);
			}
		}else {
			if (hiList != null) {
				for (int i= mAdapter.getCount() - 1;i >= 0;i-- ){
					HistoryMessage hMessage = hiList.get(i);
					if (hMessage != null && hMessage.get_id() == hiMessage.get_id()) {
						hMessage.setMessageStatus(EmHisMessageStatus.sending.ordinal());
						isNotify = true;
						ChatManager.putTempMsg(contextId, hiMessage);
						break;
					}
				}
				
			}
			if (isNotify) {
				notifyDataSetChangedListView();
				ImLibCtrl.imSendP2pMessageRegs(contextId, achDstNO, achSrcNO, "", 0, 0, mMyNickname, content, 0, 0, new TImChatPicInfo[0]);
			}
		}
		
	}
	
	/**
	 * Runs on the resend thread. It needs the peer online and network. It registers the message
	 * under its id, sends the "<\index>" marker built from that id, stores the PicBean for the
	 * upload, and marks the row sending, all only when the file exists.
	 */
	private void resendPic(HistoryMessage chatMsg) {
		if (chatMsg == null) {
			return ;
		}
		if (!checkPeerIsOnline()) {
			showShortToast(R.string.send_pic_peer_offline);
			return;
		}
		boolean netWorkIsAvailable = NetWorkUtils.isAvailable(this);
		if (netWorkIsAvailable) {
			String achDstNO = mTalkerJid;
			String achSrcNO = mMyJid;
			int contextId = chatMsg.get_id();
			ChatManager.putTempMsg(contextId, chatMsg);
			String picPath = chatMsg.getPicFileName();
			File file = new File(picPath);
			if (null != file && file.exists()) {
				String fileName = file.getName();
				long fileSize = file.length();
				int picindex = contextId + ChatAdapter.MSG_PIC_BASE_INDEX;
				String msg = "<\\" + picindex + ">";
				TImChatPicInfo[] pics = new TImChatPicInfo[] {
						new TImChatPicInfo(picindex, fileName)};
				if (mChatModle == ChatModle.P2P) {
					ImLibCtrl.imSendP2pMessageRegs(contextId, achDstNO, achSrcNO, "", 0, 0, mMyNickname, msg, 0, pics.length, pics);
					ChatManager.putTempPic(contextId, new ChatManager.PicBean(2, picPath, (int)fileSize, achDstNO));
				} else if (mChatModle == ChatModle.ChatRoom) {
					String roomId = mTalker;
					ImLibCtrl.imSendMulitSMSReq(Long.valueOf(new ChatroomMembersDao().queryChatroomByRoomId(mTalker).getSessionId()), roomId, contextId, achSrcNO, "", 0, 0, mMyNickname, msg, 0, pics.length, pics);
					ChatManager.putTempPic(contextId, new ChatManager.PicBean(2, picPath, (int)fileSize, roomId));
				}
				chatMsg.setMessageStatus(EmHisMessageStatus.sending.ordinal());
				notifyDataSetChangedListView();
			}
		}
	}

	/**
	 * Builds the outgoing row with status sending, or failed when offline. A picture row holds a
	 * marker with the base index and the file path. The row is saved through
	 * HistoryMessageManager, and its id becomes _id and the temp-map key when not negative. It is
	 * shown only when the target is the open chat, so forwards to other chats are saved but not
	 * shown here.
	 */
	private int showSendMsg(final ChatModle mChatModle,final String mTalker,final String mTalkerJid,final String mMyJid, final String msg, String picPath, final int type,
			boolean isNetAvailable) {
		isUpdateChatMessag = true;
		final HistoryMessage hiMessage = new HistoryMessage();
		hiMessage.setRead(true);
		hiMessage.setSend(true);
		hiMessage.setContent(msg);
		hiMessage.setContentType(type);
		hiMessage.setLocalTime(System.currentTimeMillis());
		hiMessage.setMessageTime(TruetouchGlobal.getServerTime());
		hiMessage.setSender(mMyJid);
		hiMessage.setSenderName(mMyNickname);

		if (isNetAvailable) {
			hiMessage.setMessageStatus(EmHisMessageStatus.sending.ordinal());
		} else {
			hiMessage.setMessageStatus(EmHisMessageStatus.failed.ordinal());
		}
		if (type == ChatAdapter.MSG_PIC_MY) {
			hiMessage.setContent("<\\" + ChatAdapter.MSG_PIC_BASE_INDEX + ">");
			hiMessage.setPicIndexs(String.valueOf(ChatAdapter.MSG_PIC_BASE_INDEX));
			hiMessage.setPicFileName(picPath);
		}
		
		int id;
		if (mChatModle == ChatModle.ChatRoom) {
			hiMessage.setMessageNo(mTalker);
			hiMessage.setHistoryType(EmHistoryType.chatRoom.ordinal());
			id = (int) HistoryMessageManager.saveHisMessageToDB(mTalker, hiMessage,EmHistoryType.chatRoom);
		}else {
			hiMessage.setMessageNo(mTalkerJid);
			hiMessage.setHistoryType(EmHistoryType.chatP2p.ordinal());
			id = (int) HistoryMessageManager.saveHisMessageToDB(mTalker, hiMessage,EmHistoryType.chatP2p);
		}
		
		if (id > -1 ) {
			hiMessage.set_id(id);
			ChatManager.putTempMsg(id, hiMessage);
		}
		runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				// The parameter shadows the field, so this checks the message's own target jid
				// against the open chat.
				if (isSameTalker(mTalkerJid)) {
					if (mAdapter != null) {
						mAdapter.addHistoryMessage(hiMessage);
					}
					notifyDataSetChangedListView();	
					setSelection();
				}
			}
		});
		
		return id;
	}
	
	
	/**
	 * 更新消息的发送状态
	 * @param talker
	 * @param contextId
	 * @param isSuccess
	 */
	public void updateSendMessageStatus(String talker, int contextId,boolean isSuccess) {
		// Ignores other talkers and an empty adapter. It sets the newest row with this id to
		// successed or failed, marks the main list for an update, and redraws.
		if(PcLog.isPrint){
			System.out.println("talker:"+talker+"contextId:"+contextId+"isSuccess:"+isSuccess );
		}
		if (StringUtils.isNull(talker) || StringUtils.isNull(mTalker)) {
			return;
		}
		
		if (!StringUtils.isEquals(talker, mTalker)) {
			return;
		}
		if (mAdapter == null|| mAdapter.isEmpty()) return;
		isUpdateChatMessag = true;
		boolean isNotify = false;
		HistoryMessage historyMessage;
		
		for(int i = mAdapter.getCount() - 1;i >= 0;i--) {
			historyMessage = mAdapter.getItem(i);
			if (historyMessage == null) {
				continue;
			}
			if (historyMessage.get_id() == contextId) {
				int status;
				if (isSuccess) {
					status = EmHisMessageStatus.successed.ordinal();
				} else {
					status = EmHisMessageStatus.failed.ordinal();
				}
				historyMessage.setMessageStatus(status);
				isNotify = true;
				break;
			}
		}
		if (isNotify) {
			runOnUiThread(new Runnable() {
				
				@Override
				public void run() {
					notifyDataSetChangedListView();
				}
			});
		}
		return;
	}
	
	/**
	 * Time of the last redraw caused by a successful picture update; it throttles those redraws.
	 */
	private long imageTime;
	
	/**
	 * 取消发送,接收，更新图片的下载进度，成功，失败
	 * @param talkerMoid
	 * @param contextId
	 * @param status
	 * @param progress
	 * @param picFileName
	 */
	public synchronized void updateImageStatus(String talkerMoid,int contextId,int status, int progress,String picFileName) {
		// For rows with this id, it sets the file name. A row already successed only gets its
		// progress, and the scan stops there. Otherwise progress and status are set. Successful
		// updates redraw at most once per second: successes at 0 ms and 400 ms redraw once, and
		// one at 1200 ms redraws again.
		if (StringUtils.isNull(talkerMoid) || !talkerMoid.equals(mTalker)) {
			return ;
		}
		if (mAdapter == null|| mAdapter.isEmpty()) return;
		boolean isNotify = false;
		HistoryMessage historyMessage;
		for(int i = mAdapter.getCount() - 1;i >= 0;i--) {
			historyMessage = mAdapter.getItem(i);
			if (historyMessage == null) {
				continue;
			}
			if (historyMessage.get_id() == contextId) {
				historyMessage.setPicFileName(picFileName);
				if (historyMessage.getMessageStatus() == EmHisMessageStatus.successed.ordinal()) {
					historyMessage.setPicProgress(progress);
					isNotify = true;
					break;
				}
				isNotify = true;
				historyMessage.setPicProgress(progress);
				historyMessage.setMessageStatus(status);
			}
		}
		
		if (status == EmHisMessageStatus.successed.ordinal()) {
			long l = System.currentTimeMillis();
			if (l-imageTime < 1000) {
				isNotify = false;
			}else {
				imageTime = System.currentTimeMillis();
			}
		}
		if (isNotify) {
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					notifyDataSetChangedListView();
				}
				});
		}
		
	}
	
	/**
	 * Loads one page of history off the UI thread and merges it into the adapter; loadMore selects
	 * prepending to the top instead of appending.
	 */
	public class HistoryMessageAsyncTaskLoader extends
	AsyncTask<String, String, List<HistoryMessage>> {
		
		private boolean loadMore;
		public HistoryMessageAsyncTaskLoader(boolean loadMores) {
			this.loadMore = loadMores;
		}
	
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}
		
		/**
		 * On the first run this loads the newest page, up to mQueryMaxSize (100) rows. Later runs
		 * step back mQueryStepSize (20) rows at a time. mCurrQueryRows is the start of the oldest
		 * loaded row. Example with 250 rows: the first query is "150,100", then "130,20",
		 * "110,20", and so on.
		 */
		@Override
		protected List<HistoryMessage> doInBackground(String... params) {
            List<HistoryMessage> list;
			if (mIsFirestQueryDB) {
				mIsFirestQueryDB = false;
				mCurrQueryRows = 0;
				mCount4DB = new HistoryMessageDao(mTalker).queryDataCount();
				if(mCount4DB <= 0) {
					list = null;
				} else if(mCount4DB <= mQueryMaxSize) {
					mCurrQueryRows = 0;
					list = new HistoryMessageDao(mTalker).conditionsqueryData(null, null, null, null, null, null, mCurrQueryRows+","+mCount4DB);
				}else {
					mCurrQueryRows = mCount4DB - mQueryMaxSize;
					list = new HistoryMessageDao(mTalker).conditionsqueryData(null, null, null, null, null, null, mCurrQueryRows+","+mQueryMaxSize);
				}
			}else {
				// When fewer than a full step remain, the rest is read from offset 0. For example,
				// an offset of 10 gives "0,10", and then no older rows are left.
				if(mCurrQueryRows < mQueryStepSize){
					list = new HistoryMessageDao(mTalker).conditionsqueryData(null, null, null, null, null, null, "0"+","+mCurrQueryRows);
					mCurrQueryRows = 0;
				}else {
					mCurrQueryRows = mCurrQueryRows - mQueryStepSize;
					list = new HistoryMessageDao(mTalker).conditionsqueryData(null, null, null, null, null, null, mCurrQueryRows+","+mQueryStepSize);
				}
			}
            return list;
        }
		
		@Override
		protected void onPostExecute(List<HistoryMessage> result) {
			super.onPostExecute(result);

			// A missing result becomes an empty list, so the adapter is always given a list.
			if (result == null) {
				result = new ArrayList<HistoryMessage>();
			}
			
			// The header, and the scroll-to-top loading it allows, stay on only while rows older
			// than the current offset exist and this page was not empty.
			if (mCurrQueryRows <= 0) {
				mIsLoadPreChatMsg = false;
				mListView.setHeaderViewVisibility(false);
			} else {
				mIsLoadPreChatMsg = true;
				mListView.setHeaderViewVisibility(true);
			}
			if (result == null || result.isEmpty()) {
				mListView.setHeaderViewVisibility(false);
			}
			// The stranger tip is shown or hidden here, after the first page arrives, with the
			// peer's name.
			if (mIsStranage) {
				updateTopTitleViewBottomLine(false);
				mStrangerTipLayout.setVisibility(View.VISIBLE);
				mStrangerTitle.setText(mUserNickname + getString(R.string.contact_not_your_contacts));
			}else {
				updateTopTitleViewBottomLine(true);
				mStrangerTipLayout.setVisibility(View.GONE);
			}
			// The first page creates the adapter and jumps to the last row.
			if (mAdapter == null) {
				boolean isChatRoom = (mChatModle == ChatModle.ChatRoom) ? true:false;
				mAdapter = new ChatAdapter(ChatWindowActivity.this,result,isChatRoom);
				mListView.setAdapter(mAdapter);
				mListView.setSelection(mAdapter.getCount() - 1
						+ mListView.getHeaderViewsCount()
						+ mListView.getFooterViewsCount());
			} else {
				
				int oldSize = mAdapter.getCount();
				if (loadMore) {
					mAdapter.addHistoryMessage(0, result);
				} else {
					mAdapter.addHistoryMessage(result);
				}
				notifyDataSetChangedListView();
				if (loadMore) {
					// After a prepend, the selection moves to position new size - old size. For
					// example, 100 rows plus 20 older ones select position 20, the boundary
					// between the new and the old rows, since the header takes position 0.
					mListView.setSelection(mAdapter.getCount() - oldSize);
				} else {
					mListView.setSelection(mAdapter.getCount() - 1
							+ mListView.getHeaderViewsCount()
							+ mListView.getFooterViewsCount());
				}
			}
		}
	}
}
