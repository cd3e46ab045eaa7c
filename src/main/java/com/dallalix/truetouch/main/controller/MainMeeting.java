/*
 * Shows the signed-in user's meetings as a date-sectioned pinned list, with pull-to-refresh, a
 * "today" jump and a dialog for booking new meetings. A pull-to-refresh starts a server request
 * through queryMeetingList and arms a timeout, and isQuering blocks overlapping requests.
 * MeetAsyncTask rebuilds the list either from the local database or from maps passed to
 * refreshView, then hands section keys, per-section meeting lists and room lists to the adapter on
 * the UI thread. Single-meeting changes go straight into the adapter, which is re-sorted only when
 * it reports a change. A second timer and the isBeingAction flag guard a waiting dialog shown
 * while a meeting feedback request is pending.
 */
package com.dallalix.truetouch.main.controller;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.dallalix.kdv.mt.mtapi.manager.MeetingLibCtrl;
import com.dallalix.truelink.R;
import com.dallalix.truetouch.app.AppGlobal;
import com.dallalix.truetouch.app.TTNotificationsManager;
import com.dallalix.truetouch.app.TruetouchApplication;
import com.dallalix.truetouch.app.TruetouchGlobal;
import com.dallalix.truetouch.content.MeetPrefrences;
import com.dallalix.truetouch.login.model.LoginPlatformStateManager;
import com.dallalix.truetouch.main.SlidingMenuManager;
import com.dallalix.truetouch.meeting.bean.Meeting;
import com.dallalix.truetouch.meeting.bean.MeetingRoom;
import com.dallalix.truetouch.meeting.bean.MeetingRoomsRelation;
import com.dallalix.truetouch.meeting.bean.Meetingdetails;
import com.dallalix.truetouch.meeting.constant.EmClearNotifyType;
import com.dallalix.truetouch.meeting.constant.EmMeetEditType;
import com.dallalix.truetouch.meeting.dao.MeetingDao;
import com.dallalix.truetouch.meeting.dao.MeetingRoomsRelationDao;
import com.dallalix.truetouch.meeting.manager.MeetingManager;
import com.dallalix.truetouch.meeting.model.MeetingsListAdapter;
import com.dallalix.truetouch.meeting.model.MeetingsListPinnedAdapter;
import com.dallalix.truetouch.notifications.EmNotifyType;
import com.pc.app.dialog.modle.PcEmDialogType;
import com.pc.app.v4fragment.ioc.FragmentIocView;
import com.pc.slidingdrawer.MultiDirectionSlidingDrawer;
import com.pc.slidingdrawer.OnDrawerOpenListener;
import com.pc.slidingdrawer.OnDrawerScrollListener;
import com.pc.ui.layout.CustomEmptyView;
import com.pc.ui.listview.x.SPPinnedSectionedListView;
import com.pc.ui.listview.x.libraries.IPListViewListener;
import com.pc.utils.dialog.PcDialogFragmentUtilV4;
import com.pc.utils.network.NetWorkUtils;
import com.pc.utils.time.Datebean;
import com.pc.utils.time.TimeUtils;
import com.pc.utils.toast.PcToastUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

/**
 * The fragment is its own click, scroll and pinned-item listener, so the title button, the "today"
 * and calendar buttons and adapter rows all route back into this class.
 */
public class MainMeeting extends MainContentFragment implements View.OnClickListener, AbsListView.OnScrollListener, MeetingsListPinnedAdapter.OnPinnedItemClickListener {

    @FragmentIocView(id = R.id.sppListView)
    private SPPinnedSectionedListView mListView;

    @FragmentIocView(id = R.id.drawer)
    private MultiDirectionSlidingDrawer mDrawer;

    private CustomEmptyView mEmptyView;
    private MeetingsListAdapter mAdapter;

    private ImageView mNewImg;

    /**
     * Absolute list row of today's section, including header rows; set in onPostExecute and used
     * by the today and calendar buttons.
     */
    private int positionOfToday;
    
    /**
     * True from the start of a server query until the result is applied, the timeout fires or
     * completeRefresh runs; while true, new queries and cache reloads are skipped.
     */
    private boolean isQuering;
    
    /**
     * Timeout for a server query; cancelled in onPostExecute so a late timeout does not end a
     * refresh that already finished.
     */
    private Timer mQueryTimer;
    
    /**
     * Timeout for the feedback waiting dialog, kept separate from the query timer so the two never
     * cancel each other.
     */
    private Timer mTimer;
    /**
     * True while a meeting feedback action awaits its response; cleared by the response, the
     * timeout or the dialog timer.
     */
    private boolean isBeingAction;
    
    /**
     * Start time of the last server query, in milliseconds; 0 until the first query, so the first
     * 10-second check in forceRefreshList always passes.
     */
    private long mQueringTimeMillis;
    

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.sliding_menu_meeting_layout, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    protected void initSlidingMenuContentTitle() {
        super.initSlidingMenuContentTitle();
        if(mainActivity != null) {
            mainActivity.setTopTitle(R.string.sliding_menu_meeting_title);
            FrameLayout layout = mainActivity.getTopRightLayout();
            if(layout != null) {
                // Clears the shared top-right area first so views left by another sliding-menu
                // page do not pile up next to this button.
                layout.removeAllViews();
                layout.addView(LayoutInflater.from(getActivity().getApplicationContext()).inflate(R.layout.commen_title_rightview_meet, null));
                layout.findViewById(R.id.titleBtnRightLayout).setVisibility(View.VISIBLE);
                mNewImg = (ImageView) layout.findViewById(R.id.titleBtnRightImage);
                mNewImg.setVisibility(View.VISIBLE);
                mNewImg.setImageResource(R.drawable.btn_new_selector);
            }
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        new Thread(new Runnable() {
            public void run() {
                int meetingNum = TTNotificationsManager.getNotificationNum(getActivity(), EmNotifyType.meeting);
                //后台线程更新，回调更新UI，需要使用Looper.prepare()和Looper.loop()进行循环
                Looper.prepare();
                if (meetingNum == 0) {
                    TTNotificationsManager.cancelNotification(getActivity(), null, EmNotifyType.meeting.type);
                } else {
                    TTNotificationsManager.notifyMeeting(false, 0, true, meetingNum, true, true);
                }
                SlidingMenuManager.updateShowUnreadMessagew();
                new Handler().post(new Runnable() {
                    public void run() {
                        Looper.myLooper().quit();
                    }
                });
                Looper.loop();
    
            }
        }).start();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void findViews() {
        super.findViews();
    }

    @Override
    public void initComponentValue() {
        super.initComponentValue();
        //初始化空数据提示界面
        mEmptyView = (CustomEmptyView) LayoutInflater.from(getActivity()).inflate(R.layout.commen_emptylayout, null);
        mEmptyView.hideEmptyView();
        mEmptyView.setEmptyDrawable(R.drawable.meeting_null);
        mEmptyView.setEmptyText(R.string.meetinglist_empty);

        // Shows the last saved refresh time straight away, before any query has run.
        mListView.setSubHeaderText(getString(R.string.listview_header_last_time,
                new MeetPrefrences().getMeetListLastRefreshTime()));
        mAdapter = new MeetingsListAdapter(getActivity());
        mAdapter.setOnPinnedItemClickListener(this);
        mListView.setAdapter(mAdapter);
        mListView.setPullRefreshEnable(true);

        //底部“空空如也”提示
        mListView.setFooterView(mEmptyView);
        mListView.visibilityFooterView(false);
    }

    @Override
    public void registerListeners() {
        super.registerListeners();
        // Relies on mNewImg having been set by initSlidingMenuContentTitle.
        mNewImg.setOnClickListener(this);
        getView().findViewById(R.id.today).setOnClickListener(this);
        getView().findViewById(R.id.monthly_calendar).setOnClickListener(this);
        mListView.setOnScrollListener(this);
        mListView.setPListViewListener(new IPListViewListener() {
            @Override
            public void onRefresh() {
            	// A manual pull counts as the first refresh, so firstRefresh will not force
            	// another one.
            	isFirstRefresh = false;
                queryMeetingList();
            }
        });
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //会议列表条目点击监听
            }
        });

        mDrawer.setOnDrawerOpenListener(new OnDrawerOpenListener() {
            public void onDrawerOpened() {

            }
        });

        mDrawer.setOnDrawerScrollListener(new OnDrawerScrollListener() {
            public void onScrollStarted() {
            }

            public void onScrollEnded() {
            }
        });

    }

    @Override
    protected void firstRefresh() {
    	if (LoginPlatformStateManager.isPlatStateSuccessed() && NetWorkUtils.isAvailable(TruetouchApplication.getContext())) {
    		if (isFirstRefresh){
    			forceRefreshList();
    			isFirstRefresh = false;
    		}
    	} else {
    		isFirstRefresh = false;
    		visibilityFooterView();
    	}
    }
    
    @Override
    public synchronized void refreshView() {
        // Skips a cache reload while a server query is in flight, since that query's result
        // replaces the list anyway, and skips it when the fragment is detached.
        if(isQuering || getActivity() == null)
            return;
        // Posting to the view makes the AsyncTask start from the UI thread even if refreshView is
        // called from elsewhere.
        getView().post(new Runnable() {
            @Override
            public void run() {
                new MeetAsyncTask(true).execute();
            }
        });
    }

    /**
     * Rebuilds the list from maps supplied by the caller instead of the database; because
     * query4Cache is false for this task, its onPostExecute also sends the clear-notification
     * request.
     */
    public void refreshView(Map<Datebean, List<Meeting>> meetmap, Map<Integer, List<MeetingRoom>> meetingRoomMap){
        if(getActivity() == null)
            return;
        getActivity().runOnUiThread(new Runnable() {
            public void run() {
                new MeetAsyncTask(meetmap, meetingRoomMap).execute();
            }
        });
    }

/**
 * With checkLastQueryTime set, a refresh is skipped if the last query began less than 10 seconds
 * ago: a query at t=100000 ms blocks calls until t=110000 ms. Without it, the refresh always runs
 * once the list exists.
 */
public synchronized void forceRefreshList(boolean checkLastQueryTime) {
	if (mListView != null && (!checkLastQueryTime || (System.currentTimeMillis() - mQueringTimeMillis >= 10*1000))) {
            mListView.post(new Runnable() {
                public void run() {
                    // firstForceRefresh on the list view drives the pull-to-refresh path, which
                    // ends in the onRefresh listener and queryMeetingList.
                    mListView.firstForceRefresh();
                }
            });
        }
    }

    public synchronized void forceRefreshList() {
        forceRefreshList(false);
    }

    /**
     * 设置会议状态
     * @param meetingId 会议ID
     * @param status 会议状态 EmMeetingStatus
     */
    public void updateMeetingStatus(int meetingId, int status) {
        // An empty adapter has nothing to update; the next full reload picks up the new status.
        if (null == mAdapter || mAdapter.isEmpty())
            return;
        boolean ret = mAdapter.updateMeetingStatus(meetingId, status);
        //状态发生变化再进行排序
        if(ret) {
            mAdapter.sort();
            // notifyDataSetChanged must run on the UI thread, so a call from any other thread
            // posts it to the view instead.
            if (Thread.currentThread() == getActivity().getMainLooper().getThread()) {//当前线程为UI线程
                mAdapter.notifyDataSetChanged();
            } else {//非UI线程
                getView().post(new Runnable() {
                    @Override
                    public void run() {
                        mAdapter.notifyDataSetChanged();
                    }
                });
            }
        }
    }

    public void updateMeeting(Meetingdetails meetingdetails, List<MeetingRoom> rooms){
        // Like updateMeetingStatus, this changes only an adapter that already holds rows; the
        // adapter's update result decides whether to re-sort and redraw.
        if (meetingdetails == null || null == mAdapter || mAdapter.isEmpty())
            return;
        // Builds a list-level Meeting from the detail record, copying only the fields the list row
        // uses, then passes it to the adapter with its rooms.
        Meeting sm = new Meeting();
        //id
        sm.setId(meetingdetails.meetingId);
        //subject
        sm.setSubject(meetingdetails.subject);
        //startTime
        sm.setStartTime(meetingdetails.startTime);
        //endTime
        sm.setEndTime(meetingdetails.endTime);
        //组织者moid
        sm.setOrganigerMoid(meetingdetails.organizerMoid);
        //会议反馈状态
        sm.setFeedbackStatus(meetingdetails.feedbackStatus);
        //是否是视频会议
        sm.setVideoMeeting(meetingdetails.isVideoMeeting);
        //status
        sm.setStatus(meetingdetails.getStatus());
        //regularid
        sm.setRegularMeetingId(meetingdetails.regularId);
        boolean ret = mAdapter.update(sm, rooms);
        //状态发生变化再进行排序
        if(ret) {
            mAdapter.sort();
            if (Thread.currentThread() == getActivity().getMainLooper().getThread()) {//当前线程为UI线程
                mAdapter.notifyDataSetChanged();
            } else {//非UI线程
                getView().post(new Runnable() {
                    @Override
                    public void run() {
                        mAdapter.notifyDataSetChanged();
                    }
                });
            }
        }
    }


    public void notifyDataSetChangedMeetingList(){
        if(getView() != null && mAdapter != null && !mAdapter.isEmpty()) {
            getView().post(new Runnable() {
                @Override
                public void run() {
                    // Recomputes which meetings are in progress before redrawing, so rows whose
                    // time window has been entered or left since the last load show the right
                    // state.
                    mAdapter.resetConveningMeets();
                    mAdapter.notifyDataSetChanged();
                }
            });
        }
    }

    /**
     * The footer with the empty hint is visible only for an empty adapter, so the hint never shows
     * under real rows.
     */
    private void visibilityFooterView(){
        if(mAdapter != null){
            mEmptyView.showEmptyView();
            if (mAdapter.isEmpty()) {
                mListView.visibilityFooterView(true);
            } else {
                mListView.visibilityFooterView(false);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch(v.getId()){
            case R.id.titleBtnRightImage:
                popupSelectCreateMeetDialog();
                break;
            case R.id.monthly_calendar:
            case R.id.today:
                // Both buttons jump to today's section, whose row index was computed at the last
                // list build; before any build it is 0, the top of the list.
                mListView. setSelection(positionOfToday);
                mDrawer.close();
                break;
        }
    }

    private void popupSelectCreateMeetDialog() {
        // Closes any open dialog first so only one bottom popup shows at a time.
        dismissAllDialogFragment();
        // The types, listeners and R.array.meeting_book_way entries line up by index: 0 books a
        // room meeting, 1 a video meeting, 2 cancels. Changing the item order means changing all
        // three together.
        PcEmDialogType[] types = new PcEmDialogType[] {PcEmDialogType.normal, PcEmDialogType.normal, PcEmDialogType.cancel};
        View.OnClickListener[] ls = new View.OnClickListener[] {new View.OnClickListener() {
            public void onClick(View v) {
                closeCurrDialogFragment();
                // 预约会议（会议室会议）
                MeetingManager.bookMeeting(getActivity(), null, EmMeetEditType.Book_Room);
            }
        }, new View.OnClickListener() {
            public void onClick(View v) {
                closeCurrDialogFragment();
                // 预约会议（视频会议）
                MeetingManager.bookMeeting(getActivity(), null, EmMeetEditType.Book_Video);
            }
        },new View.OnClickListener() {
            public void onClick(View v) {
                closeCurrDialogFragment();
            }
        },};

        setDialogFragment(PcDialogFragmentUtilV4.bottomPopupDialog(getFragmentManager().beginTransaction(), "SelectCreateMeetDialog", ls, null, R.array.meeting_book_way, types, ""),
                "SelectCreateMeetDialog", true);
    }

    @Override
    public void onPinnedItemClick(Meeting m, List<MeetingRoom> meetRooms, boolean clash) {
        if(null != m){
            // A meeting counts as a room meeting when it has at least one room; a null or empty
            // room list means it does not.
            boolean isRoomMeet = meetRooms != null && !meetRooms.isEmpty();
            MeetingManager.pupMeetingItemWayDialog(mainActivity, m, clash, isRoomMeet);

            //若是待确认会议，则更新通知数
            if(MeetingManager.isUnconfirmed(m)){
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        int meetingNum = TTNotificationsManager.getNotificationNum(getActivity(), EmNotifyType.meeting);
                        //后台线程更新，回调更新UI，需要使用Looper.prepare()和Looper.loop()进行循环
                        Looper.prepare();
                        if (meetingNum == 0) {
                            TTNotificationsManager.cancelNotification(getActivity(), null, EmNotifyType.meeting.type);
                        } else {
                            TTNotificationsManager.notifyMeeting(true, 0, true, meetingNum, true, true);
                        }
                        SlidingMenuManager.updateShowUnreadMessagew();

                        // The quit runnable is queued after everything the calls above posted to
                        // this thread's looper, so Looper.loop() handles that work first and then
                        // returns, and the thread ends.
                        new Handler().post(new Runnable() {
                            public void run() {
                                Looper.myLooper().quit();
                            }
                        });
                        Looper.loop();
                    }
                }).start();
            }
        }
    }

    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    private void queryMeetingList() {
    	// Network and login are checked before isQuering, so a pull without network or without
    	// login always stops the spinner and shows a toast, even while another query is pending.
    	if (!NetWorkUtils.isAvailable(TruetouchApplication.getContext())) {
            PcToastUtil.Instance().showCustomShortToast(R.string.network_fail);
            completeRefresh(true, false);
            return;
    	} else if (!LoginPlatformStateManager.isPlatStateSuccessed()) {
    		PcToastUtil.Instance().showCustomShortToast(R.string.meeting_disconnected);
            completeRefresh(true, false);
    		// Asks for a new platform token so a later pull can succeed.
    		LoginPlatformStateManager.reGtPlatformToken();
    		return;
    	}

        if(isQuering)
            return;

        // computQueryMeetTime returns the start and end of the query range as the first two array
        // entries.
        String[] calendarStrings = MeetingManager.computQueryMeetTime();
        //超时后如果未刷新，结束刷新状态
        mQueryTimer = new Timer();
        // If no result comes back within the long delay, the timeout clears isQuering and stops
        // the spinner, so the list can be pulled again. It runs on the Timer thread, which is why
        // completeRefresh hops to the UI thread.
        mQueryTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                isQuering = false;
                cancelQueryTimer();
                completeRefresh(false, false);
            }
        }, AppGlobal.computLongDelayTime());
        isQuering = true;
        mQueringTimeMillis = System.currentTimeMillis();
        // Only the request is sent here; the returned data reaches the list later through a
        // refreshView call.
        MeetingLibCtrl.mgRestGetMeetingListReq(calendarStrings[0], calendarStrings[1]);
    }

    public boolean isQuering() {
        return isQuering;
    }

    /**
     * 查询会议超时器清空
     */
    public synchronized void cancelQueryTimer(){
        if(mQueryTimer != null){
            mQueryTimer.cancel();
            mQueryTimer = null;
        }
    }

    private void completeRefresh(final boolean reVisibleUnconfirmedImage, final boolean visible) {
        if (getActivity() == null)
            return;
        // isQuering is reset on the UI thread along with the spinner so the two stay in step.
        getActivity().runOnUiThread(new Runnable() {
            public void run() {
                isQuering = false;
                mListView.completeRefresh();
                visibilityFooterView();
                if (!reVisibleUnconfirmedImage) {
                }
            }
        });
    }

    /**
     * Shows a blocking waiting dialog for a feedback action. If stopMeetingFeedRsp is not called
     * within computDelayTime, the timer closes the dialogs itself. Any earlier timer is cancelled
     * first, so only one timeout is pending.
     */
    public void meetingFeedAction() {
        isBeingAction = true;
        closeAllDialogFragment();
        cancelTimer();
        mTimer = new Timer();
        mTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                cancelTimer();
                // Closes the dialogs only if the action is still pending; if the response already
                // cleared isBeingAction, the dialog has already been dismissed.
                if (isBeingAction) {
                    isBeingAction = false;
                    dismissAllDialogFragment();
                } else {
                    isBeingAction = false;
                }
            }
        }, AppGlobal.computDelayTime());

        mainActivity.pupWaitingDialog("", true, new DialogInterface.OnCancelListener() {
            public void onCancel(DialogInterface dialog) {
                dismissAllDialogFragment();
            }
        });
    }

    /**
     * Handles the response: when an action is pending, it stops the timeout and closes the waiting
     * dialog; without a pending action it does nothing.
     */
    public void stopMeetingFeedRsp() {
        if (isBeingAction) {
            cancelTimer();
            isBeingAction = false;
            dismissAllDialogFragment();
        }
    }

    private void cancelTimer() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }

    public boolean isBeingAction() {
        return isBeingAction;
    }
    
    @SuppressLint("UseSparseArrays")
	private class MeetAsyncTask extends AsyncTask<String, String, Map<Integer, List<Meeting>>> {

        /**
         * Section keys sorted by date; a section's index here is its key in the result map.
         */
        private List<Datebean> sections;
        private HashMap<Datebean, List<Meeting>> meetmap;
        private Map<Integer, List<MeetingRoom>> roomMap;
        private int indexTodaySelection;
        /**
         * Filled from checkClashAndConveningMeetids; entry 0 goes to the adapter as clash meeting
         * ids and entry 1 as convening meeting ids.
         */
        private SparseArray<List<Integer>> mExtrasArr;
        
        private boolean query4Cache;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        public MeetAsyncTask(boolean query4Cache){
            init();
            this.query4Cache = query4Cache;
        }

        /**
         * putAll copies the entries into the task's own maps, but the meeting lists are shared, so
         * the in-place sort in doInBackground also reorders the caller's lists.
         */
        public MeetAsyncTask(Map<Datebean, List<Meeting>> _meetmap, Map<Integer, List<MeetingRoom>> _roomMap){
            init();
            query4Cache = false;

            if(_meetmap != null && !_meetmap.isEmpty())
                meetmap.putAll(_meetmap);
            if(_roomMap != null && !_roomMap.isEmpty())
                roomMap.putAll(_roomMap);
        }

        private void init() {
            sections = new ArrayList<Datebean>();
            meetmap = new HashMap<Datebean, List<Meeting>>();
            roomMap = new HashMap<Integer, List<MeetingRoom>>();
        }

        @Override
        protected Map<Integer, List<Meeting>> doInBackground(String... params) {
            Map<Integer, List<Meeting>> smap = new HashMap<Integer, List<Meeting>>();
            List<Integer> unConfirmedRegularIdList = new ArrayList<Integer>();
            // The cache path rebuilds meetmap from the database, drops rejected meetings that have
            // started or ended, skips hidden meetings and refreshes the unconfirmed count.
            if(query4Cache) {
                meetmap.clear();
                List<Meeting> smlist = new MeetingDao().queryData();
                if (smlist == null || smlist.isEmpty())
                    return null;
                Collections.sort(smlist);

                //过时会议集合
                List<Meeting> unAvilableList = new ArrayList<Meeting>();
                Meeting meet = null;
                //待确认会议数
                int unConfirmedNum = 0;
                for (int i = 0; i < smlist.size(); i++) {
                    meet = smlist.get(i);
                    if (meet == null)
                        continue;

                    boolean isAvilable = MeetingManager.isAvilable(meet, TruetouchGlobal.getServerTime());
                    if (!isAvilable)
                        unAvilableList.add(meet);

                    //过滤已拒绝且已开始或已结束的会议
                    if (MeetingManager.isFeedbackReject(meet, true) && (MeetingManager.judgeIsMeeting4StatusAndStarttime(meet, TruetouchGlobal.getServerTime())
                            || MeetingManager.judgeOver4StatusOrEndtime(meet, TruetouchGlobal.getServerTime())))
                        continue;
                    //统计待确认会议
                    if (!MeetingManager.isFeedbackReject(meet, true)
                            && MeetingManager.isUnconfirmed(meet)) {
                        //用regularId做表征单独一条待确认定时会议
                        if(MeetingManager.isRegularMeeting(meet.getRegularMeetingId())) {
                            if(unConfirmedRegularIdList.contains(meet.getRegularMeetingId()))
                                continue;
                            unConfirmedRegularIdList.add(meet.getRegularMeetingId());
                        } else
                            unConfirmedNum++;
                    }

                    // 跳过不显示的会议
                    if (MeetingManager.isNotDiaplayMeeting(meet))
                        continue;
                    // The section key is built from the start time's year, date, weekday and the
                    // feedback status; meetings whose keys are equal share one list.
                    Datebean dbean = new Datebean();
                    dbean.year = MeetingManager.clipYear(meet.getStartTime());
                    dbean.dateTime = MeetingManager.clipSingleDate(meet.getStartTime());
                    dbean.week = TimeUtils.getDayOfWeekFromStringResouce(dbean.getMilitime());
                    dbean.feedbackStatus = meet.getFeedbackStatus();
                    List<Meeting> slist = meetmap.get(dbean);
                    if (slist == null) {
                        slist = new ArrayList<Meeting>();
                        meetmap.put(dbean, slist);
                    }
                    slist.add(meet);


                    //处理会议室列表
                    MeetingRoomsRelationDao meetingRoomsRelationDao = new MeetingRoomsRelationDao();
                    // Rooms are looked up per meeting and stored by meeting id; meetings without a
                    // relation row get no room entry.
                    MeetingRoomsRelation meetingRoomsRelation = meetingRoomsRelationDao.queryByMeetingId(meet.getId());
                    if (null != meetingRoomsRelation) {
                        roomMap.put(meet.getId(), meetingRoomsRelation.getMeetingRooms());
                    }
                }

                if(!unConfirmedRegularIdList.isEmpty())
                    unConfirmedNum += unConfirmedRegularIdList.size();

                //更新待确认数
                TTNotificationsManager.updateNotificationNum(TruetouchApplication.getContext(), EmNotifyType.meetingUnconfirmNum, unConfirmedNum, true);

                //移除过时会议
                if(!unAvilableList.isEmpty())
                    smlist.removeAll(unAvilableList);
            }

            // Collects every section key, then sorts them so section indexes follow date order.
            Set<Map.Entry<Datebean, List<Meeting>>> entrySet = meetmap.entrySet();
            Iterator<Map.Entry<Datebean, List<Meeting>>> iter = entrySet.iterator();
            while (iter.hasNext()) {
                Map.Entry<Datebean, List<Meeting>> entry = iter.next();
                if (entry != null) {
                    sections.add(entry.getKey());
                }
            }
            //排序日期分组
            Collections.sort(sections);
            // Sorts each section's meetings and keys the lists by section index: sorted keys [Mon,
            // Tue] give {0: Monday's list, 1: Tuesday's list}.
            for (int j = 0; j < sections.size(); j++) {
                //每组排序
                Collections.sort(meetmap.get(sections.get(j)));
                smap.put(j, meetmap.get(sections.get(j)));
            }
            // Today's section is the first one dated today (server time); 0 when none is.
            for (int j = 0; j < sections.size(); j++) {
                if (TimeUtils.isSameDay(sections.get(j).getMilitime(), TruetouchGlobal.getServerTime())) {
                    indexTodaySelection = j;
                    break;
                }
            }

            try {
                if (smap.isEmpty()) {
                    sections.clear();
                    smap.clear();
                }
            } catch (Exception e) {
            }
            // Runs on the final index-keyed map, so clash and convening checks see the same
            // grouping the adapter shows.
            mExtrasArr = MeetingManager.checkClashAndConveningMeetids(smap);
            return smap;
        }

        @Override
        protected void onPostExecute(Map<Integer, List<Meeting>> result) {
            super.onPostExecute(result);

            // Clearing isQuering and cancelling the query timeout here stops the timeout from
            // ending a refresh that has already been applied.
            isQuering = false;
            isFirstRefresh = false;

            cancelQueryTimer();
            // Clash and convening ids are replaced only when the check returned entries; otherwise
            // the adapter keeps its previous ids.
            if(mExtrasArr != null && mExtrasArr.size() > 0){
                mAdapter.setClashMeetids(mExtrasArr.get(0));
                mAdapter.setConveningMeetids(mExtrasArr.get(1));
            }

            mAdapter.setMeetlist(sections, roomMap, result);
            mAdapter.notifyDataSetChanged();
            mListView.completeRefresh();

            //保存UI刷新时刻
            MeetPrefrences meetPrefrences = new MeetPrefrences();
            // The displayed "last refreshed" time is read back from preferences right after
            // saving, so the header and the stored value match.
            meetPrefrences.setMeetListLastRefreshTime(System.currentTimeMillis());
            //提示最后刷成功的时刻
            mListView.setSubHeaderText(TruetouchApplication.getApplication()
                    .getString(R.string.listview_header_last_time,
                            meetPrefrences.getMeetListLastRefreshTime()));
            visibilityFooterView();
            if(query4Cache) {
            }

            // The list counts its pull-to-refresh header row before the adapter's rows.
            positionOfToday = mAdapter.getPosistion4SectionPos(indexTodaySelection) + mListView.getHeaderViewsCount();

			// 清空会议通知
            if (!query4Cache)
            	MeetingLibCtrl.mgRestAppClearNotifyReq(EmClearNotifyType.CREATE_MEETING);
        }
    }

}
