/*
 * Shows H.323 contacts in a two-group expandable list, with the entries of type tagtmtaddr in
 * group 0 and local contacts in group 1. It also offers pull-to-refresh, a repeating terminal-list
 * request and an animated search overlay that filters stored contacts. Loading goes from
 * firstRefresh or refreshView to ContactAsyncTaskLoader, which reads the DAO on a worker thread
 * and feeds mContactGroupAdapter in onPostExecute. Requests go through queryMTList, guarded by
 * mIsQueryRegMtListInfo. One handler carries both LoopRunner, which reposts itself every 3
 * minutes, and MTListTimerOutRunner, which clears the guard 20 s after it is posted. Search text
 * runs SearchContacAsyncTaskLoader into mContactListAdapter. Deleting a contact goes long-press,
 * then menu, then confirmation, then the database, then the adapter.
 */
package com.dallalix.truetouch.main.controller;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dallalix.kdv.mt.mtapi.manager.ConfLibCtrl;
import com.dallalix.truelink.R;
import com.dallalix.truetouch.app.AppGlobal;
import com.dallalix.truetouch.contact.bean.ContactH323;
import com.dallalix.truetouch.contact.constant.EmContactType;
import com.dallalix.truetouch.contact.controller.ContactAddH323UI;
import com.dallalix.truetouch.contact.dao.ContactH323Dao;
import com.dallalix.truetouch.contact.manager.ContactH323Manger;
import com.dallalix.truetouch.contact.model.ContactListH323Adapter;
import com.dallalix.truetouch.contactgroup.model.ContactGroupH323Adapter;
import com.dallalix.truetouch.contactgroup.model.TContactGroupAdapter;
import com.dallalix.truetouch.login.model.gk.GKStateMannager;
import com.dallalix.truetouch.main.MainUI;
import com.dallalix.truetouch.main.SlidingMenuManager;
import com.dallalix.truetouch.vconf.manager.VConferenceManager;
import com.pc.app.dialog.modle.PcEmDialogType;
import com.pc.app.v4fragment.ioc.FragmentIocView;
import com.pc.ui.animations.InterpolatedTimeListener;
import com.pc.ui.animations.MyTranslateAnimation;
import com.pc.ui.layout.CustomEmptyView;
import com.pc.ui.listview.x.SingleListView;
import com.pc.ui.listview.x.expandable.RPinnedExpandableListView;
import com.pc.ui.listview.x.libraries.IRListViewListener;
import com.pc.utils.StringUtils;
import com.pc.utils.android.sys.ActivityUtils;
import com.pc.utils.android.sys.TerminalUtils;
import com.pc.utils.dialog.PcDialogFragmentUtilV4;
import com.pc.utils.ime.ImeUtil;
import com.pc.utils.network.NetWorkUtils;
import com.pc.utils.toast.PcToastUtil;
import com.ui.layout.CommenSearchBox;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 本地联系人
 */
public class MainContactsH323_back extends MainContentFragment implements View.OnClickListener, View.OnTouchListener, ExpandableListView.OnGroupExpandListener, ExpandableListView.OnChildClickListener, AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {

	/** 自动查询终端列表的间隔 */
	private final int AUTO_QUER_DEALAY = 3 * 60 * 1000;
	/** 查询终端列表超时时间 */
	private final long Query_MTLIST_TIMEOUT = 20000;
	
	/**
	 * Length in milliseconds of both search-overlay animations, hiding and showing.
	 */
	private final long DURATION = 200;
	/**
	 * Main list. Its adapter is mContactGroupAdapter, its header view is the search bar and its
	 * footer view is mEmptyView.
	 */
	@FragmentIocView(id = R.id.rpEListView)
	private RPinnedExpandableListView mListView;
	/**
	 * Result list of the search overlay, backed by mContactListAdapter.
	 */
	@FragmentIocView(id = R.id.sListView)
	private SingleListView mContactSearchListView;
	@FragmentIocView(id = R.id.search_layout)
	private CommenSearchBox mCommenSearchBox;
	@FragmentIocView(id = R.id.search_edit)
	private EditText mSearchEdit;
	@FragmentIocView(id = R.id.clean_Img)
	private ImageView mCleanSearchImg;
	@FragmentIocView(id = R.id.contactSearchLayout)
	private LinearLayout mContactSearchLayout;
	/**
	 * Looked up inside contactSearchLayout, so this empty view belongs to the search overlay, not
	 * the main list.
	 */
	@FragmentIocView(id = R.id.content_empty_layout, parentId = R.id.contactSearchLayout)
	private CustomEmptyView mSearchEmptyView;
	/**
	 * Made visible only by the first ContactAsyncTaskLoader run, and hidden again when that run
	 * finishes.
	 */
	@FragmentIocView(id = R.id.loadProgress)
	private LinearLayout mLoadProgressView;
	@FragmentIocView(id = R.id.btn_framelayout)
	private FrameLayout mSearchLayout;
	@FragmentIocView(id = R.id.slistview_ll)//联系人查询列表的外层ll，为了灰色背景
	private LinearLayout mSlistLL;

	/**
	 * Receives both contact groups: setData gets the whole two-element list, and updateMtContacts
	 * or updateLocalContacts gets a single group.
	 */
	private ContactGroupH323Adapter mContactGroupAdapter;
	private ContactListH323Adapter mContactListAdapter;
	/**
	 * Footer of the main list. onPostExecute shows it when the group adapter is empty.
	 */
	private CustomEmptyView mEmptyView;
	/**
	 * Button inside the header search bar. Tapping it opens the overlay, and it takes focus back
	 * when the overlay hides.
	 */
	private Button mSearchBgBtn;

	/**
	 * Set true in onAttach, so expanding a group collapses every other recorded group.
	 */
	private boolean isExpandOnlyGroup;
	/**
	 * onGroupExpand appends every expanded position. Nothing in this class removes entries.
	 */
	private List<Integer> mExpandGroups;//展开的列表项的下标
	/**
	 * Set by firstRefresh when the GK is available and consumed once by the next loader's
	 * onPostExecute to arm the request timeout.
	 */
	private boolean autoQuery = false;//自动查询标记
	/**
	 * While true, queryMTList sends nothing. It is cleared by MTListTimerOutRunner, or by the
	 * loader when the GK is found unavailable after an auto query.
	 */
	private boolean mIsQueryRegMtListInfo;
	
	
	/**
	 * When true, recoverContactGroupList waits 200 ms instead of 0 before hiding the overlay.
	 */
	private boolean mIsDelayHideSearchView;// 是否延时隐藏搜索层
	/**
	 * True only from the end of the show animation until a hide starts, so the back button and
	 * background taps are ignored while the overlay is still animating in.
	 */
	private boolean mSearchLayoutEnable;// 搜索层是否可以点击

	
	/**
	 * Both runnables are posted here, and onDestroy removes both of them.
	 */
	private Handler handler = new Handler();
	/**
	 * Periodic query that reschedules itself every AUTO_QUER_DEALAY (180000 ms) whatever the
	 * outcome of the current run. It sends only when the network and GK are up and this fragment
	 * is the current content inside MainUI.
	 */
	private Runnable LoopRunner = new Runnable() {

		@Override
		public void run() {
			if (NetWorkUtils.isAvailable(getActivity()) && GKStateMannager.instance().isSuccessed()){
				// The query is skipped only when the screen is locked and the app is also in the
				// background. A locked screen with the app in the foreground still queries.
				if(!TerminalUtils.isScreenLocked(getActivity()) || TerminalUtils.appIsForeground(getActivity())) {//屏幕锁定且应用在后台时不发送查询命令
					if (SlidingMenuManager.currContentView() instanceof MainContactsH323_back && AppGlobal.getCurrActivity() instanceof MainUI)
						queryMTList();
				}
			}else{
				// With no network or no GK registration, no request is made, so any
				// pull-to-refresh spinner is stopped here.
				if (mListView != null)
					mListView.stopRefresh();//查询不成功，需要手动结束下拉刷新
			}

			// Removing before reposting keeps a single pending copy, because queryMTList and
			// firstRefresh also post this runnable.
			handler.removeCallbacks(this);
			handler.postDelayed(this, AUTO_QUER_DEALAY);
		}
	};
	
	/**
	 * Fires Query_MTLIST_TIMEOUT (20000 ms) after its last post. It releases the in-flight guard
	 * so a later refresh can send again, and it ends the spinner.
	 */
	private Runnable MTListTimerOutRunner = new Runnable() {
		
		@Override
		public void run() {
			mIsQueryRegMtListInfo=false;
			if (mListView != null)
				mListView.stopRefresh();
		}
	};
	
	public MainContactsH323_back() {
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Reset on every attach, so expansion tracking starts empty.
		isExpandOnlyGroup = true;
		mExpandGroups = new ArrayList<Integer>();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.sliding_menu_contact_expandablelistview, container, false);
	}
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
	}
	
	
	/**
	 * Replaces the title bar's right-hand area with a single add button. Clicks on it come to
	 * onClick, which opens ContactAddH323UI.
	 */
	@SuppressLint("InflateParams")
	@Override
	protected void initSlidingMenuContentTitle() {
		super.initSlidingMenuContentTitle();
		if (mainActivity != null) {
			mainActivity.setTopTitle(R.string.sliding_menu_contact_title_h323);
			FrameLayout topRightLayout = mainActivity.getTopRightLayout();
			if (topRightLayout != null) {
				// Clearing first keeps repeated calls from stacking several copies of the button
				// layout.
				topRightLayout.removeAllViews();				
				topRightLayout.addView((LayoutInflater.from(getActivity().getApplicationContext())).inflate(R.layout.commen_title_rightview_single, null));
				topRightLayout.findViewById(R.id.titleBtnRightLayout).setVisibility(View.VISIBLE);
				ImageView addContact = (ImageView) topRightLayout.findViewById(R.id.titleBtnRightImage);//添加联系人
				addContact.setVisibility(View.VISIBLE);
				addContact.setOnClickListener(this);
				addContact.setImageResource(R.drawable.btn_contact_add_selector);
			}
		}
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	
	@Override
	public void onResume() {
		super.onResume();
	}
	
	@Override
	public void onDestroy() {
		// Without these removals, LoopRunner would keep reposting itself after the fragment is
		// gone.
		handler.removeCallbacks(LoopRunner);
		handler.removeCallbacks(MTListTimerOutRunner);
		super.onDestroy();
	}
	
	@Override
	public void findViews() {
		super.findViews();
	}
	
	/**
	 * 初始化组件值
	 */
	@Override
	public void initComponentValue() {
		super.initComponentValue();
		// The progress view starts hidden. Only the first loader run's onPreExecute shows it.
		mLoadProgressView.setVisibility(View.GONE);
		mContactListAdapter = new ContactListH323Adapter(getActivity());
		mContactGroupAdapter = new ContactGroupH323Adapter(getActivity());

		// 搜索条
		View searchBox =  LayoutInflater.from(getActivity()).inflate(R.layout.commen_searchbox_bg, null);
		
		

		// 初始化空视图并添加在偏移项中
		mEmptyView = (CustomEmptyView) LayoutInflater.from(getActivity()).inflate(R.layout.commen_emptylayout, null);
		mEmptyView.setEmptyDrawable(R.drawable.empty_contact_icon);
		mEmptyView.setEmptyText(R.string.empty_contact);

		// The search empty view starts hidden. SearchContacAsyncTaskLoader shows it when a query
		// finds nothing.
		mSearchEmptyView.setVisibility(View.GONE);
		mSearchEmptyView.setEmptyText(R.string.no_result);
		mSearchEmptyView.hideEmptyView();

		// 设置ListView属性
		mListView.setSubHeaderText("");
		// Only pull-down refresh is enabled. Its onRefresh sends a terminal-list request through
		// queryMTList.
		mListView.setPullLoadEnable(false);// 关闭上拉加载
		mListView.setPullOnReboundEnable(false);//不设置底部回弹
		mListView.setPullRefreshEnable(true);// 开启下拉刷新
		mListView.setDropdownReboundEnable(false);
		
		
		
		// Header and footer are attached but kept hidden. ContactAsyncTaskLoader.onPostExecute
		// shows the header and sets the footer from whether the adapter is empty.
		mListView.setExtendHeaderView(searchBox);
		mListView.setAdapter(mContactGroupAdapter);
		mListView.setExtendFooterView(mEmptyView);
		mListView.setExtendFooterViewVisibility(false);
		mListView.setExtendHeaderViewVisibility(false);

		// 设置搜索层
		mContactSearchLayout.setVisibility(View.GONE);
		// The search layer and its list start hidden. showSearchLayout reveals the layer halfway
		// through its animation.
		mContactSearchListView.setVisibility(View.GONE);
		mContactSearchListView.setAdapter(mContactListAdapter);
		mSlistLL.setBackgroundColor(getResources().getColor(R.color.main_bg));//设置背景颜色为灰色
		//设置顶部条（搜索页）
		getView().findViewById(R.id.search_btn).setVisibility(View.GONE);
		mSearchLayout.setVisibility(View.GONE);
		mCommenSearchBox.visibilitySearchImg(true, true);
		getView().findViewById(R.id.searchback_btn).setVisibility(View.VISIBLE);

		
		//网络不可用的时候直接显示暂无数据
		mEmptyView.hideEmptyView();
		// With no network, the empty view is shown at once. The loader's onPostExecute later sets
		// the footer again from the adapter's contents.
		if (!NetWorkUtils.isAvailable(getActivity())) {
			mEmptyView.showEmptyView();
			mLoadProgressView.setVisibility(View.GONE);//需要手动隐藏
		}
		
		
		mSearchBgBtn = (Button) searchBox.findViewById(R.id.search_bg_btn);
		// Focus goes to the header button, not the search edit box.
		mSearchBgBtn.requestFocus();
		// findViewById on the button finds the button itself, so this listener is set on
		// mSearchBgBtn.
		mSearchBgBtn.findViewById(R.id.search_bg_btn).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showSearchLayout();//点击搜索条弹出搜索框
			}
		});

	}
	
	
	/**
	 * 首次刷新，自动查询一次终端列表
	 */
	@Override
	protected void firstRefresh() {
		// The first LoopRunner run comes 3 minutes from now, not immediately.
		handler.removeCallbacks(LoopRunner);
		handler.postDelayed(LoopRunner, AUTO_QUER_DEALAY);

		// GK available: the spinner starts and the guard is set without sending a request here, so
		// queryMTList sends nothing until MTListTimerOutRunner clears the guard. onPostExecute
		// posts that runner. Both groups are loaded. Otherwise only the local group is loaded.
		if (isAvailableGK()) {
			autoQuery = true;
			mListView.startRefresh();
			mIsQueryRegMtListInfo=true;
			refreshView();
		}else{
			refreshView(false,true);
		}
		// When firstRefresh runs on the main thread, execute() has already run onPreExecute before
		// this line. That onPreExecute saw isFirstRefresh still true, showed the progress view and
		// set it false itself.
		isFirstRefresh = false;
	}
	
	/** 刷新数据 */
	@Override
	public synchronized void refreshView() {
		refreshView(true,true);
	}
	
	/**
	 * Loads the tagtmtaddr group, the local group, or both. If both flags are false, the loader's
	 * constructor turns them into both true.
	 */
	public synchronized void refreshView(boolean isLoaderMtContact, boolean isLoaderLocalContact) {
		// Runs the loader directly on the main thread. From any other thread, the loader is
		// posted to the main thread.
		if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
			ContactAsyncTaskLoader task = new ContactAsyncTaskLoader(isLoaderMtContact,isLoaderLocalContact);
			// The string argument is never read by doInBackground.
			task.execute("");
		} else {
			final boolean loadMt = isLoaderMtContact;
			final boolean loadLocal = isLoaderLocalContact;
			new Handler(Looper.getMainLooper()).post(new Runnable() {
				@Override
				public void run() {
					ContactAsyncTaskLoader task = new ContactAsyncTaskLoader(loadMt,loadLocal);
					task.execute("");
				}
			});
		}
	}
	
	/**
	 * Does nothing if the adapter is not yet created or the fragment has no activity. Off the main
	 * thread, the refresh is moved onto the UI thread.
	 */
	public void notifyDataSetChanged() {
		if (mContactGroupAdapter != null && getActivity() != null) {
			if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
				mContactGroupAdapter.notifyDataSetChanged();
			} else {
				getActivity().runOnUiThread(new Runnable() {

					@Override
					public void run() {
						mContactGroupAdapter.notifyDataSetChanged();
					}
				});
			}
		}
	}

	@Override
	public void registerListeners() {
		super.registerListeners();
		mListView.setOnGroupExpandListener(this);
		mListView.setOnChildClickListener(this);
		mListView.setOnItemLongClickListener(this);
		mListView.setRListViewListener(new IRListViewListener() {

			@Override
			public void onRefresh() {

				// Without a network, the pull gesture is ended at once. Otherwise queryMTList
				// runs. If the guard is set, it sends nothing and the spinner runs until
				// MTListTimerOutRunner or a loader stops it.
				if (!netWorkIsAvailable()) {
					mListView.stopRefresh();
					return;
				}

				queryMTList();
			}

			@Override
			public void onLoadMore() {
				//不需要加载更多
			}
		});

		// 设置子项监听接口
		mContactGroupAdapter.setChildViewOnClickListener(new ContactGroupH323Adapter.ChildViewOnClickListener() {

			@Override
			public boolean onLongClickFromChileView(View childView, int groupPosition, int childPosition, ContactH323 contact) {
				// Long-press is consumed, and the delete menu opened, only for contacts not of
				// type tagtmtaddr. For other entries it returns false, so the event is not
				// consumed.
				boolean result = false;
				if (contact != null && contact.getType() != EmContactType.tagtmtaddr.ordinal()) {
					result=true;
					popupDialogForLongClickContact(contact,groupPosition,childPosition);
				}
				return result;
			}

			@Override
			public void onClickFromChileView(View childView, int groupPosition, int childPosition, ContactH323 contact) {
			}

			@Override
			public void onClickFromChileCallView(View contactIcon, int groupPosition, int childPosition, ContactH323 contact) {
				// Opens the video UI with the contact's name and E164 number, then closes the
				// search overlay, but only when the availability check passes.
				if (VConferenceManager.isAvailableVCconf(true, true, true)) {
					VConferenceManager.openVConfVideoUI(getActivity(), true, contact.getName(), contact.getE164());
					recoverContactGroupList();
				}
			}

			@Override
			public void onClickFromChileHeadPortraitView(View headPortraitView, int groupPosition, int childPosition, ContactH323 contact) {
				// Opens the contact's details, keyed by its UUID, alias and type.
				if (contact != null)
					ContactH323Manger.openDetailsDate(getActivity(), contact.getUuid(), contact.getAlias(), EmContactType.toContactType(contact.getType()));
			}
		});

		
		// 查询结果列表监听事件
		mContactSearchListView.setOnItemClickListener(this);
		mContactSearchListView.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Any touch on the results hides the keyboard. Returning false leaves scrolling
				// and clicks to the list.
				ImeUtil.hideIme(getActivity(), 0);
				return false;
			}
		});
		mContactSearchListView.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
			}
		});

		// The clear image, the overlay back button and the result-area background all route to
		// onClick.
		mCleanSearchImg.setOnClickListener(this);
		getView().findViewById(R.id.searchback_btn).setOnClickListener(this);
		getView().findViewById(R.id.contactSearchListLayout).setOnClickListener(this);
		
		// 搜索编辑框事件
		mSearchEdit.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Each non-empty change starts a new search with the lowercased text. For example,
				// typing "Ab" searches "a", then "ab".
				if (s != null && !StringUtils.isNull(s.toString())) {
					SearchContacAsyncTaskLoader task = new SearchContacAsyncTaskLoader(s.toString().toLowerCase());
					task.execute("");
					mCommenSearchBox.visibilitySearchImg(false, true);
				} else {
					// Empty text hides the result list and its wrapper.
					mSlistLL.setVisibility(View.GONE);//联系人查询列表的外层ll
					mContactSearchListView.setVisibility(View.GONE);
					// before > 0 means characters were removed. The no-result view is hidden only
					// when the text was erased, for example by deleting "ab" down to "".
					// setText("") on an already empty box gives before 0 and leaves that view as
					// it is.
					if (before > 0) 
						mSearchEmptyView.setVisibility(View.GONE);
					
					mCommenSearchBox.visibilitySearchImg(true, true);
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
	}
	
	
	
	/** 查询终端列表 */
	private void queryMTList() {
		// While a request is outstanding, this method does nothing. Otherwise it sets the guard
		// and restarts the 3-minute loop, so the next automatic query is counted from now. It then
		// arms the 20 s timeout and sends the request.
		if (!mIsQueryRegMtListInfo) {
			mIsQueryRegMtListInfo = true;

			handler.removeCallbacks(LoopRunner);
			handler.postDelayed(LoopRunner, AUTO_QUER_DEALAY);
			
			handler.removeCallbacks(MTListTimerOutRunner);
			handler.postDelayed(MTListTimerOutRunner, Query_MTLIST_TIMEOUT);
			
			ConfLibCtrl.confGetOnLineTerListReq();
		}
	}
	
	
	//检测是否可用
	private boolean isAvailableGK() {
		// Has three outcomes. No network: a toast, and false. Network but no GK registration: a
		// "connecting" toast, registration started, and false. Otherwise: true.
		boolean avialableGK=false;
		if (!NetWorkUtils.isAvailable(getActivity()))
			PcToastUtil.Instance().showCustomShortToast(R.string.network_fail);
		else if (!GKStateMannager.instance().isSuccessed()) {
			registerGK();
		}else 
			avialableGK=true;
		return avialableGK;
	}
	
	//重新连接GK
	private void registerGK() {
		// Only shows a toast and starts registration. Callers still get false for this attempt.
		PcToastUtil.Instance().showCustomShortToast(R.string.login_connecting);
		
		GKStateMannager.instance().registerGK();
	}

	@Override
	public void onClick(View v) {
		// The title add button opens the add screen. The clear button empties the box, which fires
		// the TextWatcher's empty branch and hides the results. Back and background taps close the
		// overlay, but only once mSearchLayoutEnable is set.
		if (v == null)
			return;

		switch (v.getId()) {
		case R.id.titleBtnRightImage:
			ActivityUtils.openActivity(getActivity(), ContactAddH323UI.class);
			break;
		case R.id.clean_Img: {
			mSearchEdit.setText("");// 清空搜索EditText
			mCommenSearchBox.visibilitySearchImg(true, true);
		}
			break;
		case R.id.contactSearchListLayout://点击搜索结果背景
		case R.id.searchback_btn: {//搜索返回键
			if (mSearchLayoutEnable) {//（隐藏时不可点击）
				recoverContactGroupList();
				ImeUtil.hideIme(getActivity(), 0);//收键盘
			}
		
		}
			break;
		}
	}

	/** 是否是查询模式 */
	public boolean isSearchMode() {
		// Returns false before the views are bound, when the layout field is still null.
		return mContactSearchLayout != null && mContactSearchLayout.getVisibility() == View.VISIBLE;
	}

	/** 延时重置通讯录数据 */
	public void recoverContactGroupListDelayed() {
		// Schedules a close only if the overlay is not GONE, and always waits 1000 ms.
		if (mContactSearchLayout.getVisibility() != View.GONE) {
			getView().postDelayed(new Runnable() {
				@Override
				public void run() {
					recoverContactGroupList();
				}
			}, 1000);// 延时1秒隐藏搜索层
		}
	}

	/** 重置通讯录数据 */
	public void recoverContactGroupList() {
		// If the overlay is already hidden, only the enable flag is reset. Otherwise the hide is
		// posted, with a 0 or 200 ms delay, and it clears the flag first so a second tap does
		// nothing.
		if (mContactSearchLayout.getVisibility() == View.GONE) {//隐藏的时候重置mSearchLayoutEnable 为false
			mSearchLayoutEnable = false;
		}else {
			long delayMillis = 0;
			if (mIsDelayHideSearchView)
				delayMillis = 200;
			getView().postDelayed(new Runnable() {// 延时隐藏搜索层
				@Override
				public void run() {
					mSearchLayoutEnable = false;
					MainContactsH323_back.this.hideSearchLayout();
					mCleanSearchImg.setVisibility(View.GONE);// 隐藏搜索框的清除按钮
				}
			}, delayMillis);
		}
	}
	
	/** 隐藏搜索层 */
	public void hideSearchLayout() {
		// Clears the results and gives the sliding menu touch mode 1. Everything else, including
		// hiding the overlay, happens only if the content frame exists.
		mContactListAdapter.setContacts(null);
		mainActivity.getSlidingMenu().setTouchModeAbove(1);// 全屏可滑动
		if (mainActivity.getContentFrame() != null) {
			mSearchEdit.setEnabled(false);// 禁止输入
			mSearchBgBtn.requestFocus();
			ImeUtil.hideIme(getActivity(), 0);

			final int rela2parent = Animation.RELATIVE_TO_PARENT;
			AnimationSet animationSet = new AnimationSet(false);
			// The title slides from one parent-height above into place while fading in, over
			// DURATION.
			MyTranslateAnimation animation = new MyTranslateAnimation(rela2parent, 0f, rela2parent, 0f, rela2parent, -1f, rela2parent, 0f);//动画
			AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
			animationSet.addAnimation(alphaAnimation);
			animationSet.addAnimation(animation);
			animationSet.setDuration(DURATION);
			animationSet.setStartOffset(0);

			animation.setInterpolatedTimeListener(new InterpolatedTimeListener() {

				@Override
				public void interpolatedTime(float time) {
					// The content frame's top margin follows the animation from 0 up to the title
					// height. For a 120 px title, time 0.5 gives a margin of 60. The two ends are
					// set exactly, so the final margin equals the title height.
					int topMargin = (int) Math.abs(mainActivity.getTopTitleView().getHeight() * time);//距离改变
					if (time == 0) 
						topMargin = 0;
					else if (time == 1) 
						topMargin = mainActivity.getTopTitleView().getHeight();
					
					if (mainActivity.getContentFrame() != null) {
						android.widget.FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mainActivity.getContentFrame().getLayoutParams();
						params.setMargins(0, topMargin, 0, 0);
						mainActivity.getContentFrame().setLayoutParams(params);
					}
				}
			});

			animationSet.setAnimationListener(new Animation.AnimationListener() {

				@Override
				public void onAnimationStart(Animation animation) {
				}

				@Override
				public void onAnimationRepeat(Animation animation) {
				}

				@Override
				public void onAnimationEnd(Animation animation) {
					// The overlay is removed only when the animation ends. Clearing the text here
					// fires the watcher and hides the result list.
					mSearchLayoutEnable = false;// 搜索层不可点击
					mSearchEdit.setText("");
					mContactSearchLayout.setVisibility(View.GONE);//隐藏列表和层
					mSearchLayout.setVisibility(View.GONE);
					mSearchEdit.setEnabled(false);// 禁止输入
				}
			});

			mainActivity.getTopTitleView().setVisibility(View.VISIBLE);//重新显示标题
			mainActivity.getTopTitleView().startAnimation(animationSet);//开启动画
		}
	}

	/** 显示搜索层 */
	private void showSearchLayout() {
		// Does nothing without the main activity and its content frame. This mirrors
		// hideSearchLayout: the title slides up and fades out while the frame's margin shrinks to
		// 0.
		if (mainActivity != null && mainActivity.getContentFrame() != null) {
			final View contentView = mainActivity.getContentFrame();//根部的FrameLayout

			final int rela2parent = Animation.RELATIVE_TO_PARENT;
			AnimationSet animationSet = new AnimationSet(false);
			MyTranslateAnimation animation = new MyTranslateAnimation(rela2parent, 0f, rela2parent, 0f, rela2parent, 0f, rela2parent, -1f);
			AlphaAnimation alphaAnimation = new AlphaAnimation(1f, 0f);
			animationSet.addAnimation(animation);
			animationSet.addAnimation(alphaAnimation);
			animationSet.setDuration(DURATION);
			animationSet.setStartOffset(0);

			FrameLayout.LayoutParams contentViewLP = (FrameLayout.LayoutParams) contentView.getLayoutParams();
			// The starting margin is read once. Every frame then scales from it, not from the
			// margin set by the frame before.
			final int topMargin = contentViewLP.topMargin;

			animation.setInterpolatedTimeListener(new InterpolatedTimeListener() {

				@Override
				public void interpolatedTime(float time) {
					// Margin is topMargin × (1 − time). For example, with topMargin 120 and time
					// 0.25 it is 90. The ends are set exactly to 120 and 0.
					int margin = (int) Math.abs(topMargin - topMargin * time);
					if (time == 0) {
						margin = topMargin;
					} else if (time == 1) {
						margin = 0;
					}
					
					if (contentView != null) {
						FrameLayout.LayoutParams contentViewLP = (FrameLayout.LayoutParams) contentView.getLayoutParams();
						contentViewLP.setMargins(0, margin, 0, 0);
						contentView.setLayoutParams(contentViewLP);
					}

					// 处理隐藏的搜索列表数据
					if (Math.abs(time) >= 0.5 && !mContactSearchLayout.isShown()) {
						mContactSearchLayout.setVisibility(View.VISIBLE);//显示列表和背景
						mContactSearchListView.setVisibility(View.GONE);
						mSearchEmptyView.setVisibility(View.GONE);
						mSearchEmptyView.hideEmptyView();
					}
				}
			});

			animationSet.setAnimationListener(new Animation.AnimationListener() {

				@Override
				public void onAnimationStart(Animation animation) {
				}

				@Override
				public void onAnimationRepeat(Animation animation) {
				}

				@Override
				public void onAnimationEnd(Animation animation) {
					// Input is enabled only now, after the title is hidden. The keyboard is raised
					// unless the sliding menu is open, and touch mode 2 is set on the sliding
					// menu.
					mSearchLayoutEnable = true;// 搜索层可点击
					mainActivity.getTopTitleView().setVisibility(View.GONE);//隐藏标题
					mSearchEdit.setText("");
					mSearchEdit.setEnabled(true);// 可输入
					mSearchEdit.setFocusable(true);
					mSearchEdit.requestFocus();
					mSearchEdit.setSelection(0);
					mSearchLayout.setVisibility(View.VISIBLE);//搜索框布局可见
					mSlistLL.setVisibility(View.GONE);//联系人查询列表的外层ll
					if (mainActivity.getSlidingMenu() != null && mainActivity.getSlidingMenu().isMenuShowing()) {
						ImeUtil.hideIme(getActivity(), 0);
					} else {
						ImeUtil.showIme(getActivity());
					}
					mainActivity.getSlidingMenu().setTouchModeAbove(2);// 禁止滑动
				}
			});

			mainActivity.getTopTitleView().startAnimation(animationSet);
		}
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
		// Views without a tag are not consumed. Group headers are consumed with no action.
		if(view == null || view.getTag() == null) return false;//无效view
		if (view.getTag() == TContactGroupAdapter.GroupChildEnum.GroupView) {//组视图

		} else if (view.getTag() == TContactGroupAdapter.GroupChildEnum.ChildView) {//子项视图
			if (mContactGroupAdapter == null)
				return false;

			// The tag holds "group###child", for example "1###3", which becomes group 1, child 3.
			// A part that cannot be parsed becomes -1, and the bounds check below then rejects it.
			if (view.getTag(R.id.nickname) != null) {//nickname(组号###子项号)
				String tag = view.getTag(R.id.nickname).toString();
				if (!StringUtils.isNull(tag)) {
					String[] pos = tag.split("###");
					int groupPosition = StringUtils.str2Int(pos[0], -1);
					int childPosition = StringUtils.str2Int(pos[1], -1);

					ContactH323 child = mContactGroupAdapter.getChild(groupPosition, childPosition);
					
					if (child != null && groupPosition >= 0 && childPosition >= 0 && groupPosition < mContactGroupAdapter.getCount() && mContactGroupAdapter.getGroup(groupPosition) != null) {
						// 长按联系人弹出对话框
						popupDialogForLongClickContact(child,groupPosition,childPosition);
					}
				}
			}
		}
		// Every tagged view reaches this point, so the long press is consumed whether or not a
		// dialog opened.
		return true;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Here the row id is used as the index into the search adapter and checked against its
		// count before use.
		if (id >= 0 && mContactListAdapter != null && id < mContactListAdapter.getCount()) {
			ContactH323 itemObj = mContactListAdapter.getItem((int) id);
			if (itemObj != null) {
				// The overlay is closed before the details screen opens.
				recoverContactGroupList();
				ContactH323Manger.openDetailsDate(getActivity(), itemObj.getUuid(), itemObj.getAlias(), EmContactType.toContactType(itemObj.getType()));
			}
		}
	}

	@Override
	public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
		if (id >= 0 && mContactGroupAdapter != null && id < mContactGroupAdapter.getCount()) {
			mContactGroupAdapter.getChild(groupPosition, childPosition);
		}
		// Returning false lets the list carry out its default child-click handling.
		return false;
	}

	
	/** 弹出对话框:点击联系人弹出对话框 */
	public void popupDailogForClickContact(final ContactH323 contact) {
		// Builds a bottom menu from the contact's type and whether it has an E164 number or an IP
		// address. For tagtmtaddr with neither, no dialog opens. For tagtmtaddr with one of them:
		// call and cancel. For other types with neither: profile and cancel. For other types with
		// one: call and profile.
		if (contact != null) {
			int arrayResId = 0;
			int len = 0;
			View.OnClickListener[] listeners = null;
			View.OnClickListener profiles = new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					closeCurrDialogFragment();
					recoverContactGroupList();
					// 查看详细信息
					ContactH323Manger.openDetailsDate(getActivity(), contact.getUuid(), contact.getAlias(), EmContactType.toContactType(contact.getType()));
				}
			};

			View.OnClickListener call = new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					closeCurrDialogFragment();
					// 呼叫
					if (VConferenceManager.isAvailableVCconf(true, true, true)) {
						recoverContactGroupList();
					}
				}
			};
			View.OnClickListener cancle = new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					closeCurrDialogFragment();
				}
			};

			// 不同类型的终端，显示不同的操作
			if (contact.getType() == EmContactType.tagtmtaddr.ordinal()) {
				if (StringUtils.isNull(contact.getE164()) && StringUtils.isNull(contact.getIpAddr())) {// 没有E164号码和IP地址，不弹出对话框
					len = 0;
				} else {// 有号码：呼叫、取消
					len = 2;
					arrayResId = R.array.ClickGroupContactItems3_H323;
					listeners = new View.OnClickListener[len];
					listeners[0] = call;
					listeners[1] = cancle;
				}
			} else {
				if (StringUtils.isNull(contact.getE164()) && StringUtils.isNull(contact.getIpAddr())) {// 没有E164号码和IP地址：查看资料、取消
					len = 2;
					arrayResId = R.array.ClickGroupContactItems1_H323;
					listeners = new View.OnClickListener[len];
					listeners[0] = profiles;
					listeners[1] = cancle;
				} else {// 有号码：呼叫、查看资料
					len = 2;
					arrayResId = R.array.ClickGroupContactItems2_H323;
					listeners = new View.OnClickListener[len];
					listeners[0] = call;
					listeners[1] = profiles;
				}
			}

			// The last button always gets the cancel style. With len 2 the types are [normal,
			// cancel], so in the call-and-profile case the profile button is styled as cancel.
			if (len > 1 && listeners != null && arrayResId != 0) {
				PcEmDialogType[] type = new PcEmDialogType[len];
				for (int i = 0; i < len; i++) {
					if (i == len - 1) {
						type[i] = PcEmDialogType.cancel;
					} else {
						type[i] = PcEmDialogType.normal;
					}
				}
				// The dialog title is the contact's name. The dialog is registered under the same
				// tag that setDialogFragment receives.
				DialogFragment df = PcDialogFragmentUtilV4.bottomPopupDialogExtras(getFragmentManager().beginTransaction(), "popupDailogForClickContact", listeners, null, arrayResId, null, type, contact.getName(), "");
				setDialogFragment(df, "popupDailogForClickContact", true);
			}
		}
	}

	/** 弹出对话框:长按联系人弹出对话框 */
	public void popupDialogForLongClickContact(final ContactH323 contact, final int groupPosition, final int childPosition) {

		// Entries of type tagtmtaddr get no menu. Other contacts get delete and cancel.
		if (contact != null && contact.getType() != EmContactType.tagtmtaddr.ordinal()) {
			int arrayResId = R.array.delete_and_cancel;// 添加删除按钮
			
			View.OnClickListener delListener = new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					closeCurrDialogFragment();
					
					// The positions recorded when the menu opened are carried on to the
					// confirmation dialog and used when the row is removed.
					pupDelContactConfirmationDialog(contact.getUuid(), groupPosition, childPosition);
				}
			};
			
			
			View.OnClickListener cancelListener = new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					closeCurrDialogFragment();
				}
			};

			View.OnClickListener[] listenerArr = new View.OnClickListener[] { delListener,cancelListener };
			PcEmDialogType[] types = new PcEmDialogType[] { PcEmDialogType.normal,PcEmDialogType.cancel };
			DialogFragment df = PcDialogFragmentUtilV4.bottomPopupDialogExtras(getFragmentManager().beginTransaction(), "popupDialogForLongClickContact", listenerArr, null, arrayResId, null, types, "", "");
			setDialogFragment(df, "popupDialogForLongClickContact", true);
		}
	}
	
	
	/** 弹出确认删除联系人消息对话框 */
	private void pupDelContactConfirmationDialog(final String uuid, final int groupPosition, final int childPosition) {
		// Closes the open menu before the confirmation appears, so the two dialogs are not
		// stacked.
		dismissAllDialogFragment();
		PcEmDialogType[] types = new PcEmDialogType[] { PcEmDialogType.normal, PcEmDialogType.cancel };

		DialogFragment df = PcDialogFragmentUtilV4.bottomPopupDialog(getFragmentManager().beginTransaction(), "DelContactConfirmationDialog", new View.OnClickListener[] { new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				closeCurrDialogFragment();

				// 确认删除联系人
				new Thread(new Runnable() {

					@Override
					public void run() {
						// The database delete runs on a new thread. The adapter update is posted
						// back to the main looper because views may change only on the UI thread.
						new ContactH323Dao().delData4UUID(uuid);// 从数据库删除
						new Handler(Looper.getMainLooper()).post(new Runnable() {
							@Override
							public void run() {
								mContactGroupAdapter.delContact(groupPosition, childPosition);
								mContactGroupAdapter.notifyDataSetChanged();
							}
						});
					}
				}).start();
			}

		}, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				closeCurrDialogFragment();
			}
		} }, null, R.array.ok_and_cancel, types, getString(R.string.del_contact_info));
		setDialogFragment(df, "DelContactConfirmationDialog", true);
	}


	@Override
	public void onGroupExpand(int groupPosition) {
		// Collapses every recorded group except the new one, then records the new one. For
		// example, with [0] recorded, expanding 1 collapses 0 and leaves [0, 1].
		if (isExpandOnlyGroup && !mExpandGroups.isEmpty()) {
			//收起其他已展开的组
			for (int expandPos : mExpandGroups) {
				if (expandPos != groupPosition) {
					mListView.collapseGroup(expandPos);
				} 
			}
		}
		mExpandGroups.add(groupPosition);
	}

	/**搜索本地联系人，执行异步任务，更新UI */
	private class SearchContacAsyncTaskLoader extends AsyncTask<String, String, List<ContactH323>> {

		private String mQuery;

		public SearchContacAsyncTaskLoader(String query) {
			mQuery = query;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Creates the result adapter if it is still null, on the main thread before the
			// background step uses the results.
			if (mContactListAdapter == null)
				mContactListAdapter = new ContactListH323Adapter(getActivity());
		}

		@Override
		protected List<ContactH323> doInBackground(String... params) {
			ContactH323Dao contactDao = new ContactH323Dao();
			List<ContactH323> contacts = contactDao.queryData();//找到所有的联系人
			List<ContactH323> queryContacts = null;
			// Returns null when the DAO has no contacts. onPostExecute handles that like an empty
			// match list.
			if (contacts != null && !contacts.isEmpty()) {
				Collections.sort(contacts);
				queryContacts = ContactH323Manger.fuzzyQuery(contacts, mQuery, null);
			}
			return queryContacts;
		}

		@Override
		protected void onPostExecute(List<ContactH323> result) {
			super.onPostExecute(result);
			// 查询数据则显示ListView，否则显示空视图
			if (mSlistLL.getVisibility()!= View.VISIBLE) {
				mSlistLL.setVisibility(View.VISIBLE);
			}
			
			if (result != null && !result.isEmpty()) {
				if (mContactSearchListView.getVisibility() != View.VISIBLE) 
					mContactSearchListView.setVisibility(View.VISIBLE);
				mContactListAdapter.setContacts(result);
				mContactListAdapter.notifyDataSetChanged();
			} else {
				// The list is cleared only if it was visible. The empty view is shown only if it
				// was not visible, which avoids repeated state changes while typing.
				if (mContactSearchListView.getVisibility() != View.GONE) {
					mContactSearchListView.setVisibility(View.GONE);
					mContactListAdapter.setContacts(null);
					mContactListAdapter.notifyDataSetChanged();
				}
				if (mSearchEmptyView.getVisibility() != View.VISIBLE) {
					mSearchEmptyView.setVisibility(View.VISIBLE);
					mSearchEmptyView.showEmptyView();
				}
			}
		}
	}

	/** 加载在线和本地联系人，执行异步任务，更新UI */
	private class ContactAsyncTaskLoader extends AsyncTask<String, String, List<List<ContactH323>>> {

		private boolean isLoaderMtContact = true;
		private boolean isLoaderLocalContact = true;

		public ContactAsyncTaskLoader() {
			this(true,true);
		}

		public ContactAsyncTaskLoader(boolean isLoaderMtContact, boolean isLoaderLocalContact) {
			this.isLoaderMtContact = isLoaderMtContact;
			this.isLoaderLocalContact = isLoaderLocalContact;
			// Two false flags would load nothing, so they are coerced to a full reload of both
			// groups.
			if (!isLoaderMtContact && !isLoaderLocalContact) {
				this.isLoaderMtContact = true;
				this.isLoaderLocalContact = true;
			}
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			
			// isFirstRefresh belongs to the parent class. Only the first run shows the progress
			// view, and it clears the flag so later runs do not.
			if (isFirstRefresh) {//第一次刷新
				isFirstRefresh = false;
				mLoadProgressView.setVisibility(View.VISIBLE);
			}else
				mLoadProgressView.setVisibility(View.GONE);
		}

		// 后台查询在线联系人和本地联系人
		@Override
		protected synchronized List<List<ContactH323>> doInBackground(String... params) {
			// Always returns exactly two lists: index 0 for tagtmtaddr and index 1 for local. A
			// skipped group, or a null from the DAO, becomes an empty list. Index 0 must be added
			// before index 1, because add(1, …) needs the list to already hold one element.
			List<List<ContactH323>> contactList = new ArrayList<List<ContactH323>>(2);
			if (isLoaderMtContact) {
				List<ContactH323> onlinContact = new ContactH323Dao().queryContacts(EmContactType.tagtmtaddr);//找到所有的在线联系人
				if (onlinContact == null)
					contactList.add(0, new ArrayList<ContactH323>());
				else {
					Collections.sort(onlinContact);
					contactList.add(0, onlinContact);
				}
			}else 
				contactList.add(0, new ArrayList<ContactH323>());

			if (isLoaderLocalContact) {
				List<ContactH323> localContact = new ContactH323Dao().queryContacts(EmContactType.localcontact);//找到所有的本地联系人
				if (localContact == null)
					contactList.add(1, new ArrayList<ContactH323>());
				else {
					Collections.sort(localContact);
					contactList.add(1, localContact);
				}
			}else 
				contactList.add(1, new ArrayList<ContactH323>());

			return contactList;
		}

		// 最后给adapter填充值，通知视图更新UI
		@Override
		protected void onPostExecute(List<List<ContactH323>> result) {
			super.onPostExecute(result);
			mListView.stopRefresh();
			// A full load replaces all data. A partial load updates only its own group and leaves
			// the other group as it was.
			if (isLoaderMtContact && isLoaderLocalContact) 
				mContactGroupAdapter.setData(result);
			else {
				if (isLoaderMtContact)
					mContactGroupAdapter.updateMtContacts(result.get(0));
				else if (isLoaderLocalContact) 
					mContactGroupAdapter.updateLocalContacts(result.get(1));
			}
			
			mContactGroupAdapter.notifyDataSetChanged();

			mLoadProgressView.setVisibility(View.GONE);
			// The search header is shown after the first load. The empty footer appears only when
			// the adapter has no contacts.
			mListView.setExtendHeaderViewVisibility(true);
			if (mContactGroupAdapter.isEmpty())
				mListView.setExtendFooterViewVisibility(true);
			else
				mListView.setExtendFooterViewVisibility(false);
				
			
			// Runs once after firstRefresh with the GK available. If the GK is no longer
			// available, the guard is released so requests can be sent. Otherwise the 20 s timeout
			// is armed, and it will release the guard later.
			if (autoQuery) {
				autoQuery = false;
				if(!isAvailableGK()){
					mIsQueryRegMtListInfo =false;
				}else {
					handler.removeCallbacks(MTListTimerOutRunner);
					handler.postDelayed(MTListTimerOutRunner, Query_MTLIST_TIMEOUT);
				}
			}
		}
	}


	/**
	 * Never consumes touches.
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return false;
	}

}
