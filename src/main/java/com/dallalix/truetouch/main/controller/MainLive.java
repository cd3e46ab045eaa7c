/*
 * Shows the list of live rooms inside the sliding-menu main screen, loading it from the VRS
 * service and opening a room's stream when it is tapped. A pull-to-refresh, the first load and a
 * ten-minute auto refresh all lead to queryVrsRoomList, which clears the adapter, sends the
 * room-list command and arms a timeout timer. While mIsQueryingLiveList is set, appendTo adds
 * incoming rooms. refreshView4GetRoomFin, the timeout message or WHAT_ONREFRESHCOMPLETE clear that
 * flag. Finishing a load stamps the refresh time, restarts the auto-refresh delay and shows the
 * empty footer or the rooms, while a top banner reflects registration and network state.
 */
package com.dallalix.truetouch.main.controller;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dallalix.kdv.mt.mtapi.bean.TVodRoomState;
import com.dallalix.kdv.mt.mtapi.manager.VodLibCtrl;
import com.dallalix.truelink.R;
import com.dallalix.truetouch.app.AppGlobal;
import com.dallalix.truetouch.app.TTBaseApplicationImpl;
import com.dallalix.truetouch.content.LivePrefrences;
import com.dallalix.truetouch.login.model.vrs.VrsStateMannager;
import com.dallalix.truetouch.main.SlidingMenuManager;
import com.dallalix.truetouch.settings.SettingsSeleteLoginUI;
import com.dallalix.truetouch.vrs.live.manager.LiveManager;
import com.dallalix.truetouch.vrs.live.model.LiveRoomAdapter;
import com.pc.app.v4fragment.ioc.FragmentIocView;
import com.pc.ui.layout.CustomEmptyView;
import com.pc.ui.listview.x.SPListView;
import com.pc.ui.listview.x.libraries.IPListViewListener;
import com.pc.utils.StringUtils;
import com.pc.utils.network.NetWorkUtils;
import com.pc.utils.toast.PcToastUtil;
import com.slidingmenu.lib.SlidingMenu;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class MainLive extends MainContentFragment{

    /**
     * 10*60*1000 = 600000 ms. The value serves both as the auto-refresh delay and as the
     * Message.what code for that refresh; it cannot clash with codes 1 to 3.
     */
    private final int AUTO_QUERYLIST_INTERVAL = 10*60*1000;//10分钟强制刷新一次
    
    @FragmentIocView(id = R.id.spListView)
    private SPListView                  mLiveRoomListView;
    private LiveRoomAdapter             mLiveRoomAdapter;
    private CustomEmptyView             mEmptyView;
    /**
     * Set when a pull-to-refresh found VRS unregistered and left a registration running; read
     * through isPullRefresh2RegisterVrs and reset whenever a load finishes or a query starts.
     */
    private boolean                     mIsPullRefresh2RegisterVrs;
    /**
     * Gate shared by the UI thread, the timeout timer thread and callers of appendTo. While true,
     * new queries are refused and incoming rooms are accepted.
     */
    private boolean                     mIsQueryingLiveList;
    /**
     * Timeout for the running room-list query. It is replaced on each query and nulled by
     * cancelQueryTimer.
     */
    private Timer                       mQueryTimer;
    
    private final int                   WHAT_DELAYQUERY           = 2;         //延迟查询
    private final int                   WHAT_ONREFRESHCOMPLETE    = 1;         //完成刷新
    private final int                   WHAT_OVERTIME_QUERYCONFLIST = 3;         //查询数据请求超时
    /**
     * Built with no Looper argument, so it is bound to the Looper of the thread that constructs
     * the fragment. Timer callbacks post here rather than touching views themselves.
     */
    private Handler                     mHandler           = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg != null) {
                switch (msg.what) {
                case WHAT_ONREFRESHCOMPLETE:
                {
                    if (null != mLiveRoomListView) {
                        mLiveRoomListView.completeRefresh();
                    }
                    // Only an adapter with no rooms gets the empty footer; a filled list is left
                    // as it is.
                    if (mLiveRoomAdapter == null || mLiveRoomAdapter.isEmpty()) {
                        showLiveEmpty();
                        mLiveRoomListView.visibilityFooterView(true);
                    }
                    // Ends the query state so that later pulls or auto refreshes can start a new
                    // query.
                    mIsQueryingLiveList = false;
                    break;
                }
                case WHAT_DELAYQUERY:
                    // Passing false, false neither starts registration nor queues a completion
                    // message when VRS is unregistered; the no-network branch still queues one.
                    if (isAvailableVrs(false, false)) {
                        mLiveRoomListView.firstForceRefresh();
                    }
                    break;
                case WHAT_OVERTIME_QUERYCONFLIST:
                    // Clearing the flag first lets refreshView take its finishing branch, which
                    // cancels the timer and re-arms the auto refresh.
                    mIsQueryingLiveList = false;
                    refreshView();
                    break;
                case AUTO_QUERYLIST_INTERVAL:
                    // While the settings login screen is in front, the auto refresh is dropped and
                    // not rescheduled; the next finished load re-arms it.
                    if (AppGlobal.currActivity() instanceof SettingsSeleteLoginUI) {
                    } else if (SlidingMenuManager.getMainLive() != null) {
                        autoqueryLiveList();
                    } else {
                        // With no live fragment registered in SlidingMenuManager, the check is
                        // retried after another 600000 ms.
                        mHandler.sendEmptyMessageDelayed(AUTO_QUERYLIST_INTERVAL, AUTO_QUERYLIST_INTERVAL);
                    }
                    break;
                default:
                    break;
                }
            }
        }
    };
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Starts VRS registration only if it has neither succeeded nor is in progress and a
        // network exists, so re-creating the fragment does not register twice.
        if (!VrsStateMannager.instance().isSuccessed()
                && !VrsStateMannager.instance().isLoging()
                && NetWorkUtils.isAvailable(TTBaseApplicationImpl.getContext())) {
            VrsStateMannager.instance().registVrsBySetVrsCgf();
        }
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so the layout's root layout params are not applied from the
        // container.
        View rootView = inflater.inflate(R.layout.sliding_menu_live_layout, null);
        return rootView;
    }
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }
    
    @Override
    protected void initSlidingMenuContentTitle() {
        super.initSlidingMenuContentTitle();
        if(mainActivity != null){
            mainActivity.setTopTitle(R.string.sliding_menu_live_title);
            FrameLayout topRightLayout = mainActivity.getTopRightLayout();
            if (topRightLayout != null) {
                // INVISIBLE rather than GONE keeps the top-right area's space in the title bar
                // while hiding it.
                topRightLayout.setVisibility(View.INVISIBLE);
            }
        }
    }
    
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // When VRS is unavailable, isAvailableVrs has already queued WHAT_ONREFRESHCOMPLETE, so
        // the else branch queues it a second time; handling it twice has no extra effect.
        if (isAvailableVrs(false, true)) {
            mLiveRoomListView.firstForceRefresh();
        } else {
            mHandler.sendEmptyMessage(WHAT_ONREFRESHCOMPLETE);
        }
        // Lets the sliding menu be opened by a swipe anywhere on this screen.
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
        // Inflated and hidden here, then attached as the list footer, whose visibility then
        // decides whether the empty state is seen.
        mEmptyView = (CustomEmptyView) LayoutInflater.from(getActivity()).inflate(R.layout.commen_emptylayout, null);
        mEmptyView.hideEmptyView();
        LivePrefrences mtLiveInfo = new LivePrefrences(getActivity());
        String timeStr = mtLiveInfo.getLiveListLastRefreshTime();
        mLiveRoomListView.setSubHeaderText(getString(R.string.listview_header_last_time, timeStr));
        // Starts with no data; rooms arrive only through appendTo after a query begins.
        mLiveRoomAdapter = new LiveRoomAdapter(getActivity(), null);
        mLiveRoomListView.setAdapter(mLiveRoomAdapter);
        mLiveRoomListView.setPullRefreshEnable(true);
        mLiveRoomListView.setFooterView(mEmptyView);
        mLiveRoomListView.visibilityFooterView(false);
    }
    @Override
    protected void firstRefresh() {
    }
    
    @Override
    public void refreshView() {
        if (null != getActivity()) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The first-refresh marker is cleared only once no query is running, so a
                    // timeout or stray refresh during a query does not end the first load.
                    if (!mIsQueryingLiveList && MainLive.this.isFirstRefresh) {
                        MainLive.this.isFirstRefresh = false;
                    }
                    // The finishing steps run only when no query is in progress, so an
                    // intermediate refresh does not stop the spinner or the timeout early.
                    if(!mIsQueryingLiveList)
                    {
                        cancelQueryTimer();
                        mIsPullRefresh2RegisterVrs = false;
                        mLiveRoomListView.completeRefresh();
                        LivePrefrences mtLiveInfo = new LivePrefrences(getActivity());
                        // Stores the current time first and reads it back, so the header shows the
                        // same formatted value that the next visit will show.
                        mtLiveInfo.setLiveListLastRefreshTime(System.currentTimeMillis());
                        String timeStr = mtLiveInfo.getLiveListLastRefreshTime();
                        // getString needs the fragment attached; the runnable may run after
                        // detachment.
                        if (isAdded()) {
                            mLiveRoomListView.setSubHeaderText(getString(R.string.listview_header_last_time,
                                    timeStr));
                        }
                        //重新开始定时
                        mHandler.removeMessages(AUTO_QUERYLIST_INTERVAL);
                        mHandler.sendEmptyMessageDelayed(AUTO_QUERYLIST_INTERVAL,AUTO_QUERYLIST_INTERVAL);
                    }
                    
                    // Rooms are discarded whenever VRS is not registered or the network is down,
                    // so stale entries are never listed offline.
                    if (!VrsStateMannager.instance().isSuccessed()
                            || !NetWorkUtils.isAvailable(getActivity())) {
                        mLiveRoomAdapter.clearLiveRoom();
                    }

                    mLiveRoomAdapter.notifyDataSetChanged();
                    showLiveEmpty();
                    // Footer visibility follows the adapter: 0 rooms shows the empty view, 1 or
                    // more hides it.
                    if (mLiveRoomAdapter.isEmpty()) {
                        mLiveRoomListView.visibilityFooterView(true);
                    } else {
                        mLiveRoomListView.visibilityFooterView(false);
                    }
                }
            });
        }
    }
    /**
     * Called when the room list has been fully received. It finishes the load unconditionally,
     * unlike refreshView, and clears mIsQueryingLiveList last so that appendTo calls arriving
     * after it are ignored.
     */
    public void refreshView4GetRoomFin() {
        if (null != getActivity()) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    cancelQueryTimer();
                    mIsPullRefresh2RegisterVrs = false;
                    mLiveRoomListView.completeRefresh();
                    LivePrefrences mtLiveInfo = new LivePrefrences(getActivity());
                    mtLiveInfo.setLiveListLastRefreshTime(System.currentTimeMillis());
                    String timeStr = mtLiveInfo.getLiveListLastRefreshTime();
                    if (isAdded()) {
                        mLiveRoomListView.setSubHeaderText(getString(R.string.listview_header_last_time,
                                timeStr));
                    }
                    //重新开始定时
                    mHandler.removeMessages(AUTO_QUERYLIST_INTERVAL);
                    mHandler.sendEmptyMessageDelayed(AUTO_QUERYLIST_INTERVAL,AUTO_QUERYLIST_INTERVAL);
                    
                    if (!VrsStateMannager.instance().isSuccessed()
                            || !NetWorkUtils.isAvailable(getActivity())) {
                        mLiveRoomAdapter.clearLiveRoom();
                    }

                    mLiveRoomAdapter.notifyDataSetChanged();
                    showLiveEmpty();
                    if (mLiveRoomAdapter.isEmpty()) {
                        mLiveRoomListView.visibilityFooterView(true);
                    } else {
                        mLiveRoomListView.visibilityFooterView(false);
                    }
                    mIsQueryingLiveList = false;
                }
            });
        }
    }

    
    public void forceRefreshList() {
        if (null != mLiveRoomListView) {
            // Posted to the list view so that the forced refresh runs on the UI thread after any
            // pending layout.
            mLiveRoomListView.post(new Runnable() {
                @Override
                public void run() {
                    mLiveRoomListView.firstForceRefresh();
                }
            });
        }
    }
    
    public void appendTo(final List<TVodRoomState> list) {
        // The flag is checked on the caller's thread but the append runs later on the UI thread.
        // Rooms are only added between queryVrsRoomList setting the flag and something clearing
        // it.
        if (mIsQueryingLiveList) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mLiveRoomAdapter.appendTo(list);
                }
            });
        }
    }
    
    public void queryVrsRoomList() {
        // A second call while a query is running returns at once. This is why autoqueryLiveList
        // can trigger a forced refresh and also call this without starting two queries.
        if (mIsQueryingLiveList) {
            return;
        }
        mIsQueryingLiveList = true;
        mIsPullRefresh2RegisterVrs = false;
        // The clear runs on the UI thread, while the command and timer below are issued from the
        // calling thread immediately after.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mLiveRoomAdapter.clearLiveRoom();
                mLiveRoomAdapter.notifyDataSetChanged();
            }
        });
        VodLibCtrl.vodVrsGetRoomListInfoCmd();//查询直播间列表
        cancelQueryTimer();
        // The timeout length comes from AppGlobal.computDelayShortTime. If no finishing call
        // arrives first, the timer thread posts WHAT_OVERTIME_QUERYCONFLIST to the handler.
        mQueryTimer = new Timer();
        mQueryTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                cancelQueryTimer();
                // Removing before sending keeps at most one timeout message in the queue.
                mHandler.removeMessages(WHAT_OVERTIME_QUERYCONFLIST);
                mHandler.sendEmptyMessage(WHAT_OVERTIME_QUERYCONFLIST);
            }
        }, AppGlobal.computDelayShortTime());
    }
    
    private void autoqueryLiveList() {
        if (AppGlobal.currActivity() instanceof SettingsSeleteLoginUI) {
            return;
        }
        if (mIsQueryingLiveList || getActivity() == null) {
            return;
        }
        // true, true lets an unregistered VRS start registration and end the pull animation, so no
        // query is sent until registration succeeds.
        if (isAvailableVrs(true, true)) {
            mLiveRoomListView.firstForceRefresh();
            queryVrsRoomList();
        }
        
    }
    
    @Override
    public void registerListeners() {
        super.registerListeners();
        mLiveRoomListView.setPListViewListener(new IPListViewListener() {
            @Override
            public void onRefresh() {
                // A manual pull counts as past the first refresh.
                isFirstRefresh = false;
                if (!isAvailableVrs(true, false)) {
                    // Marks that this pull is waiting for the registration that
                    // isAvailableVrs(true, …) just started.
                    mIsPullRefresh2RegisterVrs = true;
                    // Without a network, no registration can finish, so the flag is dropped and
                    // the view is refreshed, which shows the offline empty state.
                    if (!NetWorkUtils.isAvailable(TTBaseApplicationImpl.getContext())) {
                        mIsPullRefresh2RegisterVrs = false;
                        refreshView();
                    } else if (mLiveRoomAdapter != null) {
                        mLiveRoomAdapter.clearLiveRoom();
                        mLiveRoomAdapter.notifyDataSetChanged();
                    }
                } else {
                    mIsPullRefresh2RegisterVrs = false;
                    queryVrsRoomList();
                }
            }
        });
        mLiveRoomListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (mLiveRoomAdapter != null) {
                    // The row id, cast to int, is used as the adapter index.
                    TVodRoomState room = mLiveRoomAdapter.getItem((int) id);
                    if (room != null) {
                        // A room with a null stream path cannot be played, so a notice is shown
                        // instead of opening the player.
                        if (StringUtils.isNull(room.achLiveStreamPath)) {
                            PcToastUtil.Instance()
                            .showWithBackGround(R.string.live_exception_notice, R.drawable.vconf_share_common_background);
                        } else {
                            LiveManager.openLive(getFragmentManager().beginTransaction(), room);
                        }
                    }
                }
            }
        });
    }
    
    /**
     * Returns true only when the network is available and VRS registration has succeeded. With no
     * network, it always shows a toast and queues WHAT_ONREFRESHCOMPLETE, whatever completeRefresh
     * is. When VRS is unregistered, isRegisterVrs starts registration with a "connecting" toast
     * and completeRefresh queues the completion message.
     */
    private boolean isAvailableVrs(boolean isRegisterVrs, boolean completeRefresh) {
        boolean bReturn = false;
        if (!NetWorkUtils.isAvailable(getActivity())) {
            PcToastUtil.Instance().showCustomShortToast(R.string.network_fail);
            mHandler.sendEmptyMessage(WHAT_ONREFRESHCOMPLETE);
        }else if (!VrsStateMannager.instance().isSuccessed()) {
            if(isRegisterVrs){
                PcToastUtil.Instance().showCustomShortToast(R.string.login_connecting);
                VrsStateMannager.instance().registVrsBySetVrsCgf();
            }
            if(completeRefresh)
                mHandler.sendEmptyMessage(WHAT_ONREFRESHCOMPLETE);
        } else {
            bReturn = true;
        }

        return bReturn;
    }
    
    public boolean isPullRefresh2RegisterVrs() {
        return mIsPullRefresh2RegisterVrs;
    }
    public boolean isQueryingLiveList() {
        return mIsQueryingLiveList;
    }

    /**
     * Despite the name, this sets the live-list query flag that gates queries and appends.
     */
    public void setIsQueryingConfList(boolean isQueryingConfList) {
        this.mIsQueryingLiveList = isQueryingConfList;
    }

    /**
     * Shows the disconnected banner unless VRS is registered and the network is up, and swaps the
     * title's bottom line to match. The work is posted so that it runs on the UI thread after the
     * view hierarchy exists.
     */
    public void updateTopDisconnectdView(){
        if (getView() != null) {
            if (null != mainActivity) {
                final View topDisconnectdView = getView().findViewById(R.id.gk_disconnected_frame);
                if (topDisconnectdView == null) {
                    return;
                }
                getView().post(new Runnable() {
                    @Override
                    public void run() {
                        // Re-checked inside the runnable because the fragment's view may be
                        // destroyed before the post runs.
                        if(getView() != null){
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
                                TextView disConnectTextView = (TextView) getView().findViewById(R.id.gk_disconnected_text);
                                if (disConnectTextView != null) {
                                    // While registration is in progress, the banner reads
                                    // "connecting" rather than "disconnected".
                                    if (VrsStateMannager.instance().isLoging()) {
                                        disConnectTextView.setText(R.string.live_connecting);
                                    } else {
                                        disConnectTextView.setText(R.string.live_disconnected);
                                    }
                                }
                            }
                        }
                    }
                });
            }
        }
    }
    
    @Override
    public void onDetach() {
        // Stops the timeout timer so that it does not post to the handler after the fragment
        // leaves its activity.
        cancelQueryTimer();
        super.onDetach();
    }
    @Override
    public void onDestroy() {
        // Drops the pending auto refresh and completion messages; timeout messages already queued
        // are still delivered.
        mHandler.removeMessages(AUTO_QUERYLIST_INTERVAL);
        mHandler.removeMessages(WHAT_ONREFRESHCOMPLETE);
        super.onDestroy();
    }
    /**
     * Synchronized because it is called from both the UI thread and the timer's own thread inside
     * its run method.
     */
    public synchronized void cancelQueryTimer() {
        if (mQueryTimer != null) {
            mQueryTimer.cancel();
            mQueryTimer = null;
        }
    }
    @Override
    public void onClick(View v) {
        
    }
    /**
     * Picks the offline image and text when there is no network and the plain empty image
     * otherwise. It always shows the view; whether it is visible depends on the footer visibility
     * set by the callers.
     */
    public void showLiveEmpty(){
        if(!NetWorkUtils.isAvailable(getActivity())){
            mEmptyView.setEmptyDrawable(R.drawable.live_disconnect_coffee);
            mEmptyView.setEmptyText(R.string.live_is_not_use);
        }else{
            mEmptyView.setEmptyDrawable(R.drawable.live_empty);
            mEmptyView.setEmptyText(R.string.live_empty_str);
        }
        mEmptyView.showEmptyView();
    }
}
