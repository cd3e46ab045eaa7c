/*
 * Shows the VRS video-on-demand folder list in a pull-to-refresh list and keeps it current.
 * queryVrsRoomList sets mIsQueryingLiveList, empties the adapter, sends the folder command from a
 * worker thread and arms a timeout Timer. While that flag is set, appendTo adds folders on the UI
 * thread. refreshView4GetRoomFin ends the query; the timeout path (WHAT_OVERTIME_QUERYCONFLIST)
 * ends it through refreshView instead. Either way the refresh time is stamped and an auto-refresh
 * message is queued for ten minutes later. The Handler, the flag and the Timer are shared by the
 * UI thread, the worker thread and the timer thread.
 */
package com.dallalix.truetouch.main.controller;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dallalix.kdv.mt.mtapi.bean.TVodFolderInfo;
import com.dallalix.kdv.mt.mtapi.manager.VodLibCtrl;
import com.dallalix.truelink.R;
import com.dallalix.truetouch.app.AppGlobal;
import com.dallalix.truetouch.app.TTBaseApplicationImpl;
import com.dallalix.truetouch.content.VodPreferces;
import com.dallalix.truetouch.login.model.vrs.VrsStateMannager;
import com.dallalix.truetouch.main.SlidingMenuManager;
import com.dallalix.truetouch.settings.SettingsSeleteLoginUI;
import com.dallalix.truetouch.vrs.vod.controller.VodListActivity;
import com.dallalix.truetouch.vrs.vod.model.VodFolderAdapter;
import com.pc.app.v4fragment.ioc.FragmentIocView;
import com.pc.ui.layout.CustomEmptyView;
import com.pc.ui.listview.x.SPListView;
import com.pc.ui.listview.x.libraries.IPListViewListener;
import com.pc.utils.android.sys.ActivityUtils;
import com.pc.utils.network.NetWorkUtils;
import com.pc.utils.toast.PcToastUtil;
import com.slidingmenu.lib.SlidingMenu;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Uses mainActivity, isFirstRefresh, netWorkIsAvailable and dismissAllDialogFragment from its
 * superclass chain.
 */
public class MainVod extends MainContentFragment {

	@FragmentIocView(id = R.id.spListView)
	private SPListView mVodListView;
	/**
	 * Created in initComponentValue, so the handlers that can run earlier check it for null.
	 */
	private VodFolderAdapter mVodFolderAdapter;

	@FragmentIocView(id = R.id.search_bg_btn)
	private Button mBtnSearch;

	/**
	 * Attached as the list footer and shown only while the adapter is empty.
	 */
	private CustomEmptyView mEmptyView;

	/**
	 * 60 * 10000 = 600000 ms, which is ten minutes. It is also the what code of the auto-refresh
	 * message, so it must differ from 1, 2 and 3.
	 */
	private final int AUTO_QUERYLIST_INTERVAL = 60 * 10000;// 自动刷新列表的时间间隔（毫秒数）
	private final int WHAT_DELAYQUERY = 2; // 延时 获取列表
	private final int WHAT_ONREFRESHCOMPLETE = 1;
	private final int WHAT_OVERTIME_QUERYCONFLIST = 3;
	/**
	 * True from queryVrsRoomList until the query finishes or times out. It blocks overlapping
	 * queries and makes appendTo drop results that arrive outside a query.
	 */
	private boolean mIsQueryingLiveList;
	/**
	 * Set by a pull-to-refresh made before VRS login succeeded. Cleared whenever a query starts or
	 * finishes.
	 */
	private boolean mIsPullRefresh2RegisterVrs;// 拉动刷新的时候用来判断是否登录时
	/**
	 * Only the newest query's timer is kept here. It is read and replaced under this object's
	 * monitor.
	 */
	private Timer mQueryTimer; // 获取列表超时定时器
	/**
	 * The no-argument Handler uses the Looper of the thread that builds the fragment, so messages
	 * sent from timer threads are handled there.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg != null) {
				switch (msg.what) {
				// Stops the pull animation, shows the empty state when there is nothing to list,
				// and releases the query flag.
				case WHAT_ONREFRESHCOMPLETE: {
					if (mVodListView != null) {
						mVodListView.completeRefresh();
					}
					if (mVodFolderAdapter == null || mVodFolderAdapter.isEmpty()) {
						showVodFolderEmpty();
						// 显示空布局
						mVodListView.visibilityFooterView(true);
					}
					mIsQueryingLiveList = false;
				}
					break;

				case WHAT_DELAYQUERY:
					// When offline, this still toasts and posts a completion message before
					// returning false.
					if (isAvailableVrs(false, false)) {
						mVodListView.firstForceRefresh();
					}
					break;
				case AUTO_QUERYLIST_INTERVAL: {
					// Returning here does not queue another auto-refresh; the next finished
					// refresh arms it again.
					if (AppGlobal.currActivity() instanceof SettingsSeleteLoginUI) {
						return;// 正在登录界面不自动刷新
					}
					MainVod current = SlidingMenuManager.getMainVod();
					if (current != null) {
						autoqueryVodList();
					} else {
						// With no current MainVod registered, the check is retried after another
						// ten minutes.
						mHandler.sendEmptyMessageDelayed(AUTO_QUERYLIST_INTERVAL,
								AUTO_QUERYLIST_INTERVAL);
					}
				}
					break;

				case WHAT_OVERTIME_QUERYCONFLIST: {
					// Clearing the flag first lets refreshView run its full finish path: it
					// cancels the timer, stamps the time and re-arms the auto-refresh.
					mIsQueryingLiveList = false;
					MainVod.this.refreshView();
				}
					break;
				default:
					break;
				}
			}
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        // Starts VRS registration once the fragment exists, but only when online and when no login
        // has succeeded or is in progress.
        if(!VrsStateMannager.instance().isSuccessed()&&!VrsStateMannager.instance().isLoging()
                 &&NetWorkUtils.isAvailable(TTBaseApplicationImpl.getContext())){
            VrsStateMannager.instance().registVrsBySetVrsCgf();
        }
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.sliding_menu_vod_layout, null);
	}

	@Override
	protected void initSlidingMenuContentTitle() {
		super.initSlidingMenuContentTitle();
		if (mainActivity != null) {
			mainActivity.setTopTitle(R.string.sliding_menu_vod_title);
			FrameLayout left = mainActivity.getTopRightLayout();
			if (left != null) {
				// The variable is named left, but it holds the top-right layout, which is hidden
				// on this screen.
				left.setVisibility(View.INVISIBLE);
			}
		}
	}

	/**
	 * Left empty so the base class starts no load; the first load happens in onActivityCreated.
	 */
	@Override
	protected void firstRefresh() {
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// When network or login is missing, the completion message ends the pull animation and
		// shows the empty state.
		if (MainVod.this.isAvailableVrs(false, true)) {
			mVodListView.firstForceRefresh();
		} else {
			mHandler.sendEmptyMessage(WHAT_ONREFRESHCOMPLETE);
		}

		// Lets a swipe anywhere on the screen open the sliding menu.
		mainActivity.getSlidingMenu().setTouchModeAbove(SlidingMenu.TOUCHMODE_FULLSCREEN);
	}

	@Override
	public void onResume() {
		super.onResume();
		dismissAllDialogFragment();
	}

	@Override
	public void onDetach() {
		// Cancels any pending timeout so it cannot post a message after detach.
		cancelQueryTimer();
		super.onDetach();
	}

	@Override
	public void onDestroy() {
		mHandler.removeMessages(AUTO_QUERYLIST_INTERVAL);
		mHandler.removeMessages(WHAT_ONREFRESHCOMPLETE);
		super.onDestroy();
	}

	@Override
	public void refreshView() {
		if ((getActivity() == null)) {
			return;
		}
		getActivity().runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (!mIsQueryingLiveList) {

					if (!mIsQueryingLiveList && isFirstRefresh) {
						isFirstRefresh = false;
					}
					cancelQueryTimer();
					mIsPullRefresh2RegisterVrs = false;
					mVodListView.completeRefresh();

					// Saves the current time, then reads it back as the formatted string for the
					// header.
					VodPreferces mtVodInfo = new VodPreferces(getActivity());
					// 保存刷新时间并设置
					mtVodInfo.setVodListLastRefreshTime(System.currentTimeMillis());
					String time = mtVodInfo.getVodListLastRefreshTime();
					// getString needs the fragment to be attached, so the header is skipped
					// otherwise.
					if (isAdded()) {
						mVodListView.setSubHeaderText(getString(R.string.listview_header_last_time,
								time));
					}
					// Removing before sending keeps at most one auto-refresh pending.
					mHandler.removeMessages(AUTO_QUERYLIST_INTERVAL);
					mHandler.sendEmptyMessageDelayed(AUTO_QUERYLIST_INTERVAL,
							AUTO_QUERYLIST_INTERVAL);
				}
				if (!VrsStateMannager.instance().isSuccessed()
						|| !NetWorkUtils.isAvailable(getActivity())) {
					mVodFolderAdapter.clearVodList();
				}
				mVodFolderAdapter.notifyDataSetChanged();
				showVodFolderEmpty();

				if (mVodFolderAdapter.isEmpty()) {
					mVodListView.visibilityFooterView(true);
				} else {
					mVodListView.visibilityFooterView(false);
				}
			}
		});
	}

	@Override
	public void findViews() {
		super.findViews();
	}

	@Override
	public void registerListeners() {
		super.registerListeners();

		mBtnSearch.setOnClickListener(this);

		mVodListView.setPListViewListener(new IPListViewListener() {
			@Override
			public void onRefresh() {
				isFirstRefresh = false;
				// isAvailableVrs(true, false) toasts and starts VRS registration when logged out.
				// When offline, it toasts and posts a completion message, and the refreshView
				// below then resyncs the list.
				if (!isAvailableVrs(true, false)) {
					mIsPullRefresh2RegisterVrs = true;
					if (!NetWorkUtils.isAvailable(TTBaseApplicationImpl.getContext())) {
						mIsPullRefresh2RegisterVrs = false;
						MainVod.this.refreshView();
					} else if (mVodFolderAdapter != null) {
						// Online but not logged in: the list is emptied while registration runs.
						mVodFolderAdapter.clearVodList();
						mVodFolderAdapter.notifyDataSetChanged();
					}
				} else {
					mIsPullRefresh2RegisterVrs = false;
					queryVrsRoomList();
				}
			}
		});

		mVodListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				if (mVodFolderAdapter == null || !netWorkIsAvailable(false)) {
					return;
				}
				// The row id, cast to int, is used as the adapter index.
				TVodFolderInfo vodFolderInfo = mVodFolderAdapter.getItem((int) id);
				if ((null != vodFolderInfo))
				{
					// Browse mode: VodListActivity gets the folder id, the folder name and the
					// program count.
					Bundle bundle = new Bundle();
					bundle.putBoolean("mIsSeachModel", false);
					bundle.putInt("dwFolderId", vodFolderInfo.dwFolderId);
					bundle.putString("achFolderName", vodFolderInfo.achFolderName);
					bundle.putInt("dwPrgCount", vodFolderInfo.dwPrgCount);
					ActivityUtils.openActivity(getActivity(), VodListActivity.class, bundle);
				}
			}
		});
	}

	@Override
	public void initComponentValue() {
		super.initComponentValue();

		updateTopDisconnectdView();

		// init VodListView
		mEmptyView = (CustomEmptyView) LayoutInflater.from(getActivity()).inflate(
				R.layout.commen_emptylayout, null);

		mEmptyView.hideEmptyView();

		// 上次刷新时间
		String time = new VodPreferces(getActivity()).getVodListLastRefreshTime();
		mVodListView.setSubHeaderText(getString(R.string.listview_header_last_time, time));

		mVodFolderAdapter = new VodFolderAdapter(getActivity(), null);
		mVodListView.setAdapter(mVodFolderAdapter);
		mVodListView.setPullRefreshEnable(true);

		mVodListView.setFooterView(mEmptyView);
		mVodListView.visibilityFooterView(false);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Search mode opens VodListActivity with no folder data.
		case R.id.search_bg_btn: {// 点播列表//搜索
			Bundle bundle = new Bundle();
			bundle.putBoolean("mIsSeachModel", true);
			ActivityUtils.openActivity(getActivity(), VodListActivity.class, bundle);
		}
			break;
		default:
			break;
		}
	}

	// 追加点播文件夹信息
	public void appendTo(final List<TVodFolderInfo> list) {
		// Results are ignored once the flag is cleared, for example after a timeout. Adapter
		// changes are posted to the UI thread.
		if (mIsQueryingLiveList) {
			getActivity().runOnUiThread(new Runnable() {
				public void run() {
					mVodFolderAdapter.appendTo(list);
				}
			});
		}
	}

	/**
	 * Skipped while the login screen is shown, while a query is running, or when the fragment has
	 * no activity. queryVrsRoomList also ignores repeat calls while its flag is set.
	 */
	private void autoqueryVodList() {
		if (AppGlobal.currActivity() instanceof SettingsSeleteLoginUI) {
			return;// 正在登录界面不自动刷新
		}
		if (mIsQueryingLiveList || getActivity() == null) {
			return;
		}
		if (isAvailableVrs(true, true)) {
			mVodListView.firstForceRefresh();
			queryVrsRoomList();
		}
	}

	/**
	 * Returns true only when the network is up and VRS login succeeded. Offline, it always toasts
	 * and posts completion. Logged out, showLogining toasts and starts registration, and cmpdlref
	 * posts completion. Example: (true, true) while online but logged out gives a toast,
	 * registration, a completion message and false.
	 */
	private boolean isAvailableVrs(boolean showLogining, boolean cmpdlref) {
		if (!NetWorkUtils.isAvailable(getActivity())) {
			PcToastUtil.Instance().showCustomShortToast(R.string.network_fail);
			mHandler.sendEmptyMessage(WHAT_ONREFRESHCOMPLETE);
			return false;
		} else if (!VrsStateMannager.instance().isSuccessed()) {
			if (showLogining) {
				PcToastUtil.Instance().showCustomShortToast(R.string.login_connecting);
				VrsStateMannager.instance().registVrsBySetVrsCgf();
			}
			if (cmpdlref) {
				mHandler.sendEmptyMessage(WHAT_ONREFRESHCOMPLETE);
			}
			return false;
		}
		return true;
	}

	public boolean isPullRefresh2RegisterVrs() {
		return mIsPullRefresh2RegisterVrs;
	}

	public boolean isQueryingLiveList() {
		return mIsQueryingLiveList;
	}

	/**
	 * Setting this to false makes appendTo ignore any later results.
	 */
	public void setIsQueryingConfList(boolean isQueryingConfList) {
		mIsQueryingLiveList = isQueryingConfList;
	}

	/**
	 * Unlike refreshView, it always runs the finish steps. It clears the query flag last, after
	 * the adapter is updated.
	 */
	public void refreshView4GetRoomFin() {
		if ((getActivity() == null)) {
			return;
		}
		getActivity().runOnUiThread(new Runnable() {
			@Override
			public void run() {
				cancelQueryTimer();
				mIsPullRefresh2RegisterVrs = false;
				mVodListView.completeRefresh();

				VodPreferces mtVodInfo = new VodPreferces(getActivity());
				// 保存刷新时间并设置
				mtVodInfo.setVodListLastRefreshTime(System.currentTimeMillis());
				String time = mtVodInfo.getVodListLastRefreshTime();
				if (isAdded()) {
					mVodListView.setSubHeaderText(getString(R.string.listview_header_last_time,
							time));
				}
				mHandler.removeMessages(AUTO_QUERYLIST_INTERVAL);
				mHandler.sendEmptyMessageDelayed(AUTO_QUERYLIST_INTERVAL, AUTO_QUERYLIST_INTERVAL);

				if (!VrsStateMannager.instance().isSuccessed()
						|| !NetWorkUtils.isAvailable(getActivity())) {
					mVodFolderAdapter.clearVodList();
				}
				mVodFolderAdapter.notifyDataSetChanged();
				showVodFolderEmpty();
				if (mVodFolderAdapter.isEmpty()) {
					mVodListView.visibilityFooterView(true);
				} else {
					mVodListView.visibilityFooterView(false);
				}
				mIsQueryingLiveList = false;
			}
		});
	}

	/**
	 * Posting through the view runs the refresh on the view's thread.
	 */
	public void forceRefreshList() {
		if (mVodListView != null) {
			mVodListView.post(new Runnable() {
				@Override
				public void run() {
					mVodListView.firstForceRefresh();
				}
			});
		}
	}

	public void queryVrsRoomList() {
		// A second call during a query returns here, so the first query's timer stays in place.
		if (mIsQueryingLiveList)
			return;
		mIsQueryingLiveList = true;
		mIsPullRefresh2RegisterVrs = false;
		getActivity().runOnUiThread(new Runnable() {
			public void run() {
				mVodFolderAdapter.clearVodList();
				mVodFolderAdapter.notifyDataSetChanged();
			}
		});
		// The worker thread waits 600 ms before sending the folder command. An interrupt is only
		// logged, and the command is still sent.
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					Thread.sleep(600);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				VodLibCtrl.vodVrsGetFolderInfoCmd();
			}
		}).start();

		// Any earlier timer is cancelled before the new one is stored. The timeout length comes
		// from AppGlobal.computDelayShortTime().
		synchronized (this) {
		cancelQueryTimer();
		final Timer queryTimer = new Timer();
		mQueryTimer = queryTimer;
		mQueryTimer.schedule(new TimerTask() {
			@Override
			public void run() {
				synchronized (MainVod.this) {
					// A task whose timer was replaced or cancelled leaves without posting a
					// timeout.
					if (mQueryTimer != queryTimer) {
						return;
					}
					cancelQueryTimer();
				}
				// Removing before sending keeps at most one timeout message pending.
				mHandler.removeMessages(WHAT_OVERTIME_QUERYCONFLIST);
				mHandler.sendEmptyMessage(WHAT_OVERTIME_QUERYCONFLIST);
			}
		}, AppGlobal.computDelayShortTime());
		}

	}

	/**
	 * Shares the monitor with queryVrsRoomList and the timer task. Timer.cancel drops tasks not
	 * yet run.
	 */
	public synchronized void cancelQueryTimer() {
		if (mQueryTimer != null) {
			mQueryTimer.cancel();
			mQueryTimer = null;
		}
	}

	public void showVodFolderEmpty() {
		// Thanks to short-circuiting, isAvailableVrs runs only when online. With both flags false
		// it then has no side effects and only reports login state.
		if (NetWorkUtils.isAvailable(getActivity()) && isAvailableVrs(false, false)) {// 录像库正常并且有网络
			mEmptyView.setEmptyDrawable(R.drawable.vod_list_empty);
			mEmptyView.setEmptyText(R.string.vod_empty_str);
		} else {
			mEmptyView.setEmptyDrawable(R.drawable.live_disconnect_coffee);
			mEmptyView.setEmptyText(R.string.vod_is_not_use);
		}

		mEmptyView.showEmptyView();
	}

	/**
	 * 更新断网提示界面
	 */
	public void updateTopDisconnectdView() {

		// Shows or hides the disconnected banner at the top, and sets the title's bottom line to
		// match.
		if (getView() == null || mainActivity == null) {
			return;
		}

		final View topDisconnectdView = getView().findViewById(R.id.gk_disconnected_frame);
		if (topDisconnectdView == null) {
			return;
		}

		// Deferred to the view's queue, so getView is checked again because the view may be gone
		// when it runs.
		getView().post(new Runnable() {
			@Override
			public void run() {

				if (getView() == null) {
					return;
				}
				if (VrsStateMannager.instance().isSuccessed()
						&& NetWorkUtils.isAvailable(getActivity())) {
					if (topDisconnectdView.getVisibility() != View.GONE) {
						topDisconnectdView.setVisibility(View.GONE);
					}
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

					TextView disConnectTextView = (TextView) getView().findViewById(
							R.id.gk_disconnected_text);
					if (disConnectTextView != null) {
						// The banner says "connecting" while a VRS login is in progress and
						// "disconnected" otherwise.
						if (VrsStateMannager.instance().isLoging()) {
							disConnectTextView.setText(R.string.vod_connecting);
						} else {
							disConnectTextView.setText(R.string.vod_disconnected);
						}
					}
				}
			};
		});

	}

}
