/*
 * Fragment that lists held and booked video conferences and shows a banner when the GK connection
 * is down. A query sends a Hold request, then a Book request 100 ms later, on a worker thread;
 * each reply is meant to be counted through changeReturnNum, which clears mIsQueryingConfList
 * after the second. A timeout timer posts an overtime message to mHandler, which clears the flag
 * and runs refreshView as well. refreshView starts VConfAsyncTaskLoader, which reads the cached
 * conferences and fills the adapter. Once no query is pending, it also stamps the refresh time and
 * schedules the next automatic query three minutes later. The flag is shared by the UI thread, the
 * timer thread and external callers through its getter and setter.
 */
package com.dallalix.truetouch.main.controller;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.dallalix.kdv.mt.mtapi.manager.ConfLibCtrl;
import com.dallalix.truelink.R;
import com.dallalix.truetouch.app.AppGlobal;
import com.dallalix.truetouch.app.TTBaseApplicationImpl;
import com.dallalix.truetouch.content.MtVConfInfo;
import com.dallalix.truetouch.login.model.gk.GKStateMannager;
import com.dallalix.truetouch.main.SlidingMenuManager;
import com.dallalix.truetouch.settings.SettingsSeleteLoginUI;
import com.dallalix.truetouch.vconf.bean.VConf;
import com.dallalix.truetouch.vconf.constant.EmConfListType;
import com.dallalix.truetouch.vconf.controller.VConfCreateEditUI;
import com.dallalix.truetouch.vconf.manager.VConferenceManager;
import com.dallalix.truetouch.vconf.modle.VConfRoomAdapter;
import com.pc.app.v4fragment.ioc.FragmentIocView;
import com.pc.ui.layout.CustomEmptyView;
import com.pc.ui.listview.x.SPListView;
import com.pc.ui.listview.x.libraries.IPListViewListener;
import com.pc.utils.android.sys.ActivityUtils;
import com.pc.utils.network.NetWorkUtils;
import com.pc.utils.time.TimeUtils;
import com.pc.utils.toast.PcToastUtil;
import com.slidingmenu.lib.SlidingMenu;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * (此类描述的是：主页面类)
 * <br>
 * (1.更新会议列表信息<br>
 * 2.显示顶部GK连接状态和调用创建会议界面<br>)
 * 
 *
 */
public class MainVideoConference extends MainContentFragment {
	@FragmentIocView(id = R.id.spListView)
	private SPListView mVMeetingRoomListView;
	private ImageView mConveneImg;

	private boolean mIsQueryingConfList;	//正在查询会议列表
	/**
	 * Set when a pull-to-refresh found the GK unavailable while the network was up; the adapter is
	 * cleared in that case and the flag is read through isPullRefresh2RegisterGK.
	 */
	private boolean mIsPullRefresh2RegisterGK;	//是否"下拉刷新"时重注册GK
	private VConfRoomAdapter mVConfAdapter;
	private CustomEmptyView mEmptyView;
	
	private VConfAsyncTaskLoader mVConfAsyncTaskLoader;
	
	/**
	 * 180000 ms is three minutes; the same value also serves as the handler message code for the
	 * automatic query, so it must stay distinct from 1, 2 and 3.
	 */
	private final int AUTO_QUERYLIST_INTERVAL = 180000;
	private final int WHAT_DELAYQUERY = 2;
	private final int WHAT_ONREFRESHCOMPLETE = 1;
	private final int WHAT_OVERTIME_QUERYCONFLIST = 3;
	/**
	 * Timeout timer for the current query; it is replaced on each new query and cleared by
	 * cancelQueryTimer.
	 */
	private Timer mQueryTimer;
	
	/**查询会议返回的次数，每次发送两条协议*/
	private int mQueryNum;
	
	public MainVideoConference() {
	}
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registers with the GK from stored settings only when it is neither connected nor already
		// logging in, and the network is up, so a second registration is never started.
		if (!GKStateMannager.instance().isSuccessed() && !GKStateMannager.instance().isLoging()
				&& NetWorkUtils.isAvailable(TTBaseApplicationImpl.getContext())) {
			GKStateMannager.instance().registerFromSharedPreferences();
		}
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		return inflater.inflate(R.layout.sliding_menu_vconference_layout, null);
	}
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		
	}
	
	@Override
	protected void initSlidingMenuContentTitle() {
		super.initSlidingMenuContentTitle();
		
		if (mainActivity != null) {
			mainActivity.setTopTitle(R.string.sliding_menu_vconference_title);
			
			// 设置右边View
			FrameLayout topRightLayout = mainActivity.getTopRightLayout();
			if (topRightLayout != null) {
				topRightLayout.removeAllViews();
				topRightLayout.addView(LayoutInflater.from(getActivity().getApplicationContext()).inflate(R.layout.commen_title_rightview_single, null));
				topRightLayout.setVisibility(View.VISIBLE);
				mConveneImg = (ImageView) topRightLayout.findViewById(R.id.titleBtnRightImage);
				mConveneImg.setImageResource(R.drawable.btn_new_selector);
			}
		}
		
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// With these flags a GK that is down is not re-registered, but the list is still told to
		// stop refreshing.
		if (isAvailableGK(false, true)) {
			mVMeetingRoomListView.firstForceRefresh();
		} else {
			// Ensures the pull header leaves its refreshing state and the empty footer is shown
			// when no first load happens.
			mHandler.sendEmptyMessage(WHAT_ONREFRESHCOMPLETE);
		}
		
		mainActivity.getSlidingMenu().setTouchModeAbove(SlidingMenu.TOUCHMODE_FULLSCREEN);
	}
	
	@Override
	public void onResume() {
		super.onResume();
		dismissAllDialogFragment();
	}
	
	@Override
	public void findViews() {
		super.findViews();
	}
	
	@Override
	public void initComponentValue() {
		super.initComponentValue();
		
		updateTopDisconnectdView();
		
		mEmptyView = (CustomEmptyView) LayoutInflater.from(getActivity()).inflate(R.layout.commen_emptylayout, null);
		mEmptyView.hideEmptyView();
		
		String timeStr = TimeUtils.longTime2StringTime(new MtVConfInfo(getActivity()).getVConfLastRefreshTime(System
				.currentTimeMillis()),
				"MM-dd HH:mm");
		mVMeetingRoomListView.setSubHeaderText(getString(R.string.listview_header_last_time,
				timeStr));
		
		mVConfAdapter = new VConfRoomAdapter(getActivity(), null);
		mVMeetingRoomListView.setAdapter(mVConfAdapter);
		mVMeetingRoomListView.setPullRefreshEnable(true);
		mVMeetingRoomListView.setFooterView(mEmptyView);
		mVMeetingRoomListView.visibilityFooterView(false);
	}
	
	@Override
	protected void firstRefresh() {
		// 首次刷新在{@link #onActivityCreated}中
	}
	
	
	@Override
	public void refreshView() {
		if (getActivity() == null) {
			return;
		}
		// The loader is created and executed on the UI thread, and a fresh task is built on each
		// call because an AsyncTask instance can run only once.
		getActivity().runOnUiThread(new Runnable() {
			@Override
			public void run() {
				mVConfAsyncTaskLoader = new VConfAsyncTaskLoader();
				mVConfAsyncTaskLoader.execute();
			}
		});
	}
	
	public void forceRefreshList() {
		if (mVMeetingRoomListView != null) {
			mVMeetingRoomListView.post(new Runnable() {
				@Override
				public void run() {
					mVMeetingRoomListView.firstForceRefresh();
				}
			});
		}
	}
	
	public void queryConfList() {
		// Only one query runs at a time; calls made while one is pending are ignored until the
		// flag is cleared by the replies, the timeout or a refresh-complete message.
		if (!mIsQueryingConfList) {
			mIsQueryingConfList = true;
			mIsPullRefresh2RegisterGK = false;
			
			new Thread(new Runnable() {
				@Override
				public void run() {
					// The counter is reset before the two requests go out, so changeReturnNum can
					// count exactly their two replies.
					mQueryNum = 0;
					ConfLibCtrl.confGetConfListReq(EmConfListType.Hold);
					SystemClock.sleep(100);
					ConfLibCtrl.confGetConfListReq(EmConfListType.Book);
				}
			}).start();
			
			// Dropping any earlier timer keeps a single timeout pending for the latest query.
			cancelQueryTimer();
			mQueryTimer = new Timer();
			mQueryTimer.schedule(new TimerTask() {
				@Override
				public void run() {
					cancelQueryTimer();
					// Removing before sending leaves at most one overtime message in the queue.
					mHandler.removeMessages(WHAT_OVERTIME_QUERYCONFLIST);
					mHandler.sendEmptyMessage(WHAT_OVERTIME_QUERYCONFLIST);
				}
			}, AppGlobal.computDelayShortTime());
		}
	}
    
    /**
	 * 自动查询会议列表
	 */
	private void autoqueryConfList() {
		// Automatic queries are skipped while the login settings screen is in front, while a query
		// is already running, or once the fragment is detached.
		Activity currActivity = AppGlobal.currActivity();
		if (!(currActivity instanceof SettingsSeleteLoginUI)
				&& !mIsQueryingConfList
				&& getActivity() != null) {
			// Passing true for re-registration means a disconnected GK is re-registered here, and
			// the refresh is completed instead of querying.
			if (isAvailableGK(true, true)) {
				mVMeetingRoomListView.firstForceRefresh();
				queryConfList();
			}
		}
	}
	
	/**注册监听*/
	@Override
	public void registerListeners() {
		super.registerListeners();
		
		mConveneImg.setOnClickListener(this);
		mVMeetingRoomListView.setPListViewListener(new IPListViewListener() {
			@Override
			public void onRefresh() {

				// Any pull refresh ends the first-refresh phase.
				isFirstRefresh = false;
				if (!isAvailableGK(true, false)) {
					mIsPullRefresh2RegisterGK = true;
					// With no network, isAvailableGK has already queued the refresh-complete
					// message; refreshView then reloads, and the loader yields null or an emptied
					// list.
					if (!NetWorkUtils.isAvailable(TTBaseApplicationImpl.getContext())) {
						mIsPullRefresh2RegisterGK = false;
						refreshView();
					} else {
						// With the network up but the GK down, the stale list is cleared and no
						// query is sent.
						if (mVConfAdapter != null) {
							mVConfAdapter.clearVConf();
							mVConfAdapter.notifyDataSetChanged();
						}
					}
				} else {
					mIsPullRefresh2RegisterGK = false;
					queryConfList();
				}


			}
		});
		
		mVMeetingRoomListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				if (mVConfAdapter != null) {
					VConf vconf = mVConfAdapter.getItem((int) id);
					if (vconf != null) {
						VConferenceManager.pupJoinVConfWayDialog(getFragmentManager().beginTransaction(), vconf, true);
					}
				}
			}
		});
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.titleBtnRightImage :
				// Opens the create-conference screen only when the conference check passes.
				if (VConferenceManager.isAvailableVCconf(true, false, true)) {
					ActivityUtils.openActivity(mainActivity, VConfCreateEditUI.class);
				}
				break;
			default :
				break;
		}
	}
	
    public boolean isQueryingConfList() {
    	return mIsQueryingConfList;
	}
    
	public boolean isPullRefresh2RegisterGK() {
		return mIsPullRefresh2RegisterGK;
	}
	
	/**
	 * @param isQueryingConfList 
	 */
	public void setIsQueryingConfList(boolean isQueryingConfList) {
		mIsQueryingConfList = isQueryingConfList;
	}
	
	/**更改查询会议是否返回，每发送一条协议就会返回*/
	public void changeReturnNum() {
		// Example: after the Hold reply the count is 1 and the query stays pending; after the Book
		// reply it is 2 and the flag clears. Any later reply keeps it false.
		mQueryNum++;
		if (mQueryNum < 2) {
			mIsQueryingConfList = true;
		} else {
			mIsQueryingConfList = false;
		}
	}
	
	public int getQueryNum(){
		return mQueryNum;
	}
	
	
	/**
	 * (连接状态 连接不上的情况下显示顶部状态栏的连接情况)
	 * 
	 * @Title: updateTopDisconnectdView
	 */
	public void updateTopDisconnectdView() {
		// Does nothing before the view exists or without the host activity.
		if (getView() == null || mainActivity == null) {
			return;
		}
		final View topDisconnectdView = getView().findViewById(R.id.gk_disconnected_frame);
		if (topDisconnectdView == null) {
			return;
		}
		
		// Posting runs the update on the UI thread, so this method can be called from any thread.
		getView().post(new Runnable() {
			@Override
			public void run() {
				// The view is checked again because the fragment may lose it before the posted
				// task runs.
				if (getView() == null) {
					return;
				}
				if (GKStateMannager.instance().isSuccessed()) {
					// 更新GK断开显示
					if (topDisconnectdView.getVisibility() != View.GONE) {
						topDisconnectdView.setVisibility(View.GONE);
					}
					
					//更新title的下划线
					if (mainActivity != null) {
						mainActivity.updateTopTitleViewBottomLine(true);
					}
				} else {
					if (topDisconnectdView.getVisibility() != View.VISIBLE) {
						topDisconnectdView.setVisibility(View.VISIBLE);
					}
					if (mainActivity != null) {
						mainActivity.updateTopTitleViewBottomLine(false);
					}
					TextView disConnectTextView = (TextView) getView()
							.findViewById(
									R.id.gk_disconnected_text);
					if (disConnectTextView != null) {
						// While a GK login is in progress the banner reads connecting; otherwise
						// it reads disconnected.
						if (GKStateMannager.instance().isLoging()) {
							disConnectTextView
									.setText(R.string.gk_connecting);
						} else {
							disConnectTextView
									.setText(R.string.gk_disconnected);
						}
					}
				}
			}
		});
		
	}
	
	@Override
	public void onDetach() {
		// Cancelled here so the timeout cannot post a message after the fragment leaves its
		// activity.
		cancelQueryTimer();
		super.onDetach();
	}
	
	@Override
	public void onDestroy() {
		// Drops the pending automatic query and refresh-complete messages so they do not act on a
		// destroyed fragment.
		mHandler.removeMessages(AUTO_QUERYLIST_INTERVAL);
		mHandler.removeMessages(WHAT_ONREFRESHCOMPLETE);
		super.onDestroy();
	}
	
	/**
	 * Built with the default constructor, so it is bound to the looper of the thread that creates
	 * the fragment, and messages run there.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg != null) {
				switch (msg.what) {
				
					case AUTO_QUERYLIST_INTERVAL :
						// While the login settings screen is showing, the automatic query is
						// neither run nor rescheduled; a later loader completion schedules it
						// again.
						if (!(AppGlobal.currActivity() instanceof SettingsSeleteLoginUI)) {
							if (SlidingMenuManager.getMainVideoConference() != null) {
								autoqueryConfList();
							} else {
								// If the menu manager holds no conference fragment, the query is
								// retried after another three minutes.
								mHandler.sendEmptyMessageDelayed(AUTO_QUERYLIST_INTERVAL, AUTO_QUERYLIST_INTERVAL);
							}
						}

						break;
					case WHAT_ONREFRESHCOMPLETE :
						if (mVMeetingRoomListView != null) {
							mVMeetingRoomListView.completeRefresh();
						}
						// An empty or missing adapter shows the empty footer; the query flag is
						// cleared in every case.
						if (mVConfAdapter == null || mVConfAdapter.isEmpty()) {
							showVconfEmpty();
							mVMeetingRoomListView.visibilityFooterView(true);
						}
						mIsQueryingConfList = false;
						break;
					case WHAT_DELAYQUERY :
						// Forces a list refresh only when the network and GK are both up, without
						// re-registering or completing the refresh.
						if (isAvailableGK(false, false)) {
							mVMeetingRoomListView.firstForceRefresh();
						}
						break;
					case WHAT_OVERTIME_QUERYCONFLIST:
						// Timeout path: the pending query is abandoned and whatever the manager
						// already holds is displayed.
						mIsQueryingConfList = false;
						refreshView();
						break;
				}
			}

		}
	};
	
	/**
	 * 
	 * (取消查询会议列表超时定时器)
	 * 
	 * @Title: cancelQueryTimer
	 */
	public synchronized void cancelQueryTimer() {
		if (mQueryTimer != null) {
			mQueryTimer.cancel();
			mQueryTimer = null;
		}
	}
	
	/**
	 * 可用的情况下 一般GK连接成功并且网络连接上可用
	 * 
	 * @param isRegisterGK 如果GK断开是否需要重注册
	 * @param completeRefresh 如果GK断开 是否需要completeRefresh
	 * @return
	 */
	private boolean isAvailableGK(final boolean isRegisterGK, final boolean completeRefresh) {
		// Returns true only when the network is available and the GK is connected; a missing
		// network always shows a toast and completes the refresh, whatever the flags say.
		boolean isAvailableGK = false;
		if (!NetWorkUtils.isAvailable(getActivity())) {
			PcToastUtil.Instance().showCustomShortToast(R.string.network_fail);
			// 网络不可用 回调onRefreshComplete
			mHandler.sendEmptyMessage(WHAT_ONREFRESHCOMPLETE);
		} else {
			if (!GKStateMannager.instance().isSuccessed()) {
				// 如果GK没有连接成功 先重注册GK再说
				if (isRegisterGK && !GKStateMannager.instance().isLoging()) {
					PcToastUtil.Instance().showCustomShortToast(R.string.login_connecting);
					GKStateMannager.instance().registerFromSharedPreferences();
				}
				//回调onRefreshComplete
				if (completeRefresh) {
					mHandler.sendEmptyMessage(WHAT_ONREFRESHCOMPLETE);
				}
			} else {
				isAvailableGK = true;
			}
		}
		return isAvailableGK;
	}
	
	/**
	 * 
	 * (尾部显示点什么图案)
	 * 
	 * @Title: showVconfEmpty
	 */
	public void showVconfEmpty() {
		// The empty footer shows the unusable-service image without a network and the no-meetings
		// image otherwise.
		if (!NetWorkUtils.isAvailable(getActivity())) {
			mEmptyView.setEmptyDrawable(R.drawable.coffee);
			mEmptyView.setEmptyText(R.string.vconf_is_not_use);
		} else {
			mEmptyView.setEmptyDrawable(R.drawable.meeting_empty);
			mEmptyView.setEmptyText(R.string.vconf_empty_str);
		}
		mEmptyView.showEmptyView();
	}
	
	/**
	 * 主页面加载列表
	 *
	 * 
	 */
	class VConfAsyncTaskLoader extends AsyncTask<String, String, List<VConf>> {
		
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}
		
		@Override
		protected List<VConf> doInBackground(String... params) {
			// Loads held and booked conferences only when the GK is connected and the network is
			// up; otherwise null reaches onPostExecute.
			return (GKStateMannager.instance().isSuccessed() && NetWorkUtils.isAvailable(getActivity())) ? VConferenceManager
					.getHoldOrBookVConfs(true) : null;
		}
		
		@Override
		protected void onPostExecute(List<VConf> result) {
			super.onPostExecute(result);
			// The state is checked again on the UI thread, since the GK or network may drop during
			// the background load; any loaded entries are then discarded.
			if ((!GKStateMannager.instance().isSuccessed() || !NetWorkUtils.isAvailable(getActivity()))
					&& result != null && !result.isEmpty()) {
				result.clear();
			}

			if (!mIsQueryingConfList && isFirstRefresh) {
				isFirstRefresh = false;
			}

			// While replies are still outstanding, the header keeps refreshing and no refresh time
			// or automatic query is set; the adapter is still updated below with the partial data.
			if (!mIsQueryingConfList) {
				cancelQueryTimer();
				mIsPullRefresh2RegisterGK = false;
				mVMeetingRoomListView.completeRefresh();
				
				MtVConfInfo mtVConfInfo = new MtVConfInfo(getActivity());
				mtVConfInfo.setVConfLastRefreshTime(System.currentTimeMillis());
				String timeStr = TimeUtils.longTime2StringTime(mtVConfInfo.getVConfLastRefreshTime(System
						.currentTimeMillis()),
						"MM-dd HH:mm");
				// getString needs the fragment to be attached, so the header text is only updated
				// when it is added.
				if (isAdded()) {
					mVMeetingRoomListView.setSubHeaderText(getString(R.string.listview_header_last_time,
							timeStr));
				}

				// 每3分钟主动自动查询会议列表
				mHandler.removeMessages(AUTO_QUERYLIST_INTERVAL);
				// Removing first keeps a single automatic query pending, three minutes after the
				// latest completed load.
				mHandler.sendEmptyMessageDelayed(AUTO_QUERYLIST_INTERVAL, AUTO_QUERYLIST_INTERVAL);
			}

			mVConfAdapter.setVConf(result);
			mVConfAdapter.notifyDataSetChanged();
			showVconfEmpty();

			// The footer doubles as the empty view, so it is shown only when the adapter holds no
			// conferences.
			if (mVConfAdapter.isEmpty()) {
				mVMeetingRoomListView.visibilityFooterView(true);
			} else {
				mVMeetingRoomListView.visibilityFooterView(false);
			}
		}
		
	}


	
}
