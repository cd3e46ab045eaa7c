/*
 * Shows the meetings still awaiting confirmation in a pinned-section list grouped by start date. A
 * forced refresh on post-create or restart, or a pull-to-refresh, sends a meeting-list request
 * through MeetingLibCtrl when the network is up and login has succeeded, and starts a timeout
 * timer. When updateMeetingListView is called or the timer fires, UnconfirmedMeetAsyncTask reloads
 * the meetings from the local MeetingDao and passes them to the adapter. The isQuering flag and
 * mQueryTimer are shared by these paths so that only one request is pending at a time. Separately,
 * meetingFeedAction and stopMeetingFeedRsp show a waiting dialog for one feedback action and clear
 * it, with a timeout timer as a fallback.
 */
package com.dallalix.truetouch.meeting.controller;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;

import com.dallalix.kdv.mt.mtapi.manager.MeetingLibCtrl;
import com.dallalix.truelink.R;
import com.dallalix.truetouch.app.AppGlobal;
import com.dallalix.truetouch.app.TTNotificationsManager;
import com.dallalix.truetouch.content.MeetPrefrences;
import com.dallalix.truetouch.login.model.LoginStateManager;
import com.dallalix.truetouch.main.SlidingMenuManager;
import com.dallalix.truetouch.meeting.bean.Meeting;
import com.dallalix.truetouch.meeting.bean.MeetingRoom;
import com.dallalix.truetouch.meeting.bean.MeetingRoomsRelation;
import com.dallalix.truetouch.meeting.dao.MeetingDao;
import com.dallalix.truetouch.meeting.dao.MeetingRoomsRelationDao;
import com.dallalix.truetouch.meeting.manager.MeetingManager;
import com.dallalix.truetouch.meeting.model.MeetingsListPinnedAdapter;
import com.dallalix.truetouch.meeting.model.UnconfirmedMeetAdapter;
import com.dallalix.truetouch.notifications.EmNotifyType;
import com.pc.app.view.ioc.IocView;
import com.pc.ui.layout.CustomEmptyView;
import com.pc.ui.listview.x.SPPinnedSectionedListView;
import com.pc.ui.listview.x.libraries.IPListViewListener;
import com.pc.utils.time.Datebean;
import com.pc.utils.time.TimeUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class MeetingUnconfirmedList extends AbsMeetingActivity implements MeetingsListPinnedAdapter.OnPinnedItemClickListener {

	@IocView(id = R.id.sppListView)
	private SPPinnedSectionedListView mListView;
	private UnconfirmedMeetAdapter mUnconfirmedMeetAdapter;

	/**
	 * Timeout for a pending list request; cleared by cancelQueryTimer once the data is loaded or
	 * the timeout fires.
	 */
	private Timer mQueryTimer;
	/**
	 * True from sending a list request until the response, the timeout, or the end of the reload
	 * task; blocks duplicate requests.
	 */
	private boolean isQuering;
	private UnconfirmedMeetAsyncTask mUnconfirmedMeetAsyncTask;
	/**
	 * True while a feedback action waits for its response; cleared by the response, by the timeout
	 * in mTimer, or never if neither comes.
	 */
	private boolean isBeingAction;
	private Timer mTimer;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.meeting_unconfirmed);
		onViewCreated(false, 0, R.string.meeting_confirm_meeting);
	}
	
	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		forceRefreshList();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		forceRefreshList();
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Runs on a worker thread so notification bookkeeping stays off the UI thread. It resets
		// the unconfirmed count to zero, then either cancels the meeting notification or posts it
		// again with the remaining count.
		new Thread(new Runnable() {
			@Override
			public void run() {
				TTNotificationsManager.updateNotificationNum(getApplicationContext(), EmNotifyType.meetingUnconfirmNum, 0, true);
				int newMeetingNum = TTNotificationsManager.getNotificationNum(getApplicationContext(), EmNotifyType.meeting);
				// The thread gets a Looper because the notification and sliding-menu calls may
				// create Handlers on it.
				Looper.prepare();
				if(newMeetingNum == 0){
					//没有会议
					TTNotificationsManager.cancelNotification(getApplicationContext(), null, EmNotifyType.meeting.type);
				}else{
					TTNotificationsManager.notifyMeeting(true, 0, true, newMeetingNum,true,true);
				}
				SlidingMenuManager.updateShowUnreadMessagew();
				// Quit is posted as the last message, so messages already queued without delay run
				// first; then Looper.loop returns and the thread ends instead of blocking forever.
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
	}
	
	@Override
	protected void onResume() {
		super.onResume();
	}
	
	@Override
	public void onFinish() {
		finish();
	}

	@Override
	public void findViews() {
	}

	@SuppressLint("InflateParams")
	@Override
	public void initComponentValue() {
		findViewById(R.id.loadProgress).setVisibility(View.GONE);
		findViewById(R.id.titleBtnRightLayout).setVisibility(View.INVISIBLE);

		// The empty view is added as the list footer and stays hidden until a load returns no
		// unconfirmed meetings.
		CustomEmptyView emptyView = (CustomEmptyView) LayoutInflater.from(this).inflate(R.layout.commen_emptylayout, null);
		emptyView.setEmptyText(R.string.meeting_unconfirmedmeet_empty);
		mListView.setPullRefreshEnable(true);
		mListView.setFooterView(emptyView);
		mListView.visibilityFooterView(false);

		// The adapter starts with no data; onPostExecute fills it.
		mUnconfirmedMeetAdapter = new UnconfirmedMeetAdapter(this, null, null,null);
		mListView.setAdapter(mUnconfirmedMeetAdapter);
		// Shows the last refresh time that was stored before this screen opened.
		mListView.setSubHeaderText(getString(R.string.listview_header_last_time, new MeetPrefrences().getUnconfirmedMeetLastRefreshTime()));

		findViewById(R.id.content_empty_layout).setVisibility(View.GONE);
	}

	@Override
	public void registerListeners() {
		super.registerListeners();
		mUnconfirmedMeetAdapter.setOnPinnedItemClickListener(this);
		mListView.setPListViewListener(new IPListViewListener() {
			@Override
			public void onRefresh() {
				queryUnConfirmMeetingList();
			}
		});

		findViewById(R.id.titleBtnLeftImage).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Asks the sliding menu to refresh its meeting list before leaving, just as
				// onBackPressed does.
				SlidingMenuManager.forceRefresh2UpdateMeetingList(true);
				finish();
			}
		});
	}

	@Override
	public void onPinnedItemClick(Meeting m, List<MeetingRoom> meetRooms, boolean clash) {
		if (m != null) {
			// The last argument tells the dialog whether the meeting has any rooms.
			MeetingManager.pupMeetingItemWayDialog(this, m,clash,meetRooms!=null&&!meetRooms.isEmpty());
		}
	}

	public void forceRefreshList() {
		if (mListView != null) {
			// Posted to the UI thread because the list's forced refresh touches views; it triggers
			// onRefresh and so queryUnConfirmMeetingList.
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					mListView.firstForceRefresh();
				}
			});
		}
	}

	public boolean isBeingAction() {
		return isBeingAction;
	}

	public void setBeingAction(boolean isBeingAction) {
		this.isBeingAction = isBeingAction;
	}

	private void queryUnConfirmMeetingList() {
		// When offline or not logged in, no server request is made and the list is only reloaded
		// from the local database.
		if (netWorkIsAvailable() && LoginStateManager.isSuccessed()) {
			// If a request is already pending, this refresh is dropped and the pending one will
			// finish the refresh.
			if (!isQuering) {
				mQueryTimer = new Timer();
				// Timeout fallback: if no response has arrived after computDelayTime, the list is
				// loaded from whatever the local database holds.
				mQueryTimer.schedule(new TimerTask() {
					@Override
					public void run() {
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								cancelQueryTimer();
								if (isQuering) {
									mUnconfirmedMeetAsyncTask = new UnconfirmedMeetAsyncTask();
									mUnconfirmedMeetAsyncTask.execute();
								} else {
									isQuering = false;
									cancelQueryTimer();
								}
							}
						});
					}
				}, AppGlobal.computDelayTime());
				// The request goes out after the timer is scheduled, so a slow response is still
				// covered by the timeout.
				isQuering = true;
				String[] queryTime = MeetingManager.computQueryMeetTime();
				// Sends the first and second elements of the computed query range as the time
				// window.
				MeetingLibCtrl.mgRestGetMeetingListReq(queryTime[0], queryTime[1]);
			}
		} else {
			mUnconfirmedMeetAsyncTask = new UnconfirmedMeetAsyncTask();
			mUnconfirmedMeetAsyncTask.execute();
		}
	}

	/**
	 * Entry point for when new meeting data arrives. It clears the pending request state and
	 * cancels any running reload, so only the newest reload fills the adapter.
	 */
	public void updateMeetingListView() {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (isQuering) {
					isQuering = false;
					cancelQueryTimer();
				}
				if (mUnconfirmedMeetAsyncTask != null && !mUnconfirmedMeetAsyncTask.isCancelled()) {
					mUnconfirmedMeetAsyncTask.cancel(true);
				}
				mUnconfirmedMeetAsyncTask = new UnconfirmedMeetAsyncTask();
				mUnconfirmedMeetAsyncTask.execute();
			}
		});
	}

	private void cancelQueryTimer() {
		if (mQueryTimer != null) {
			mQueryTimer.cancel();
			mQueryTimer = null;
		}
	}

	private void cancelTimer() {
		if (mTimer != null) {
			mTimer.cancel();
			mTimer = null;
		}
	}

	/**
	 * Marks a feedback action as in progress, closes open dialogs, and shows a cancelable waiting
	 * dialog. If stopMeetingFeedRsp is not called within computDelayTime, the timer clears the
	 * flag and dismisses the dialogs.
	 */
	public void meetingFeedAction() {
		setBeingAction(true);
		closeAllDialogFragment();

		// Cancels any earlier action timeout so that only one is armed.
		cancelTimer();
		mTimer = new Timer();
		mTimer.schedule(new TimerTask() {
			@Override
			public void run() {
				cancelTimer();
				if (isBeingAction) {
					isBeingAction = false;
					dismissAllDialogFragment();
				} else {
					isBeingAction = false;
				}
			}
		}, AppGlobal.computDelayTime());
		pupWaitingDialog("", true, new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialog) {
				dismissAllDialogFragment();
			}
		});
	}

	/**
	 * Only acts while an action is pending, so a late response after the timeout does nothing.
	 */
	public void stopMeetingFeedRsp() {
		if (isBeingAction) {
			cancelTimer();
			isBeingAction = false;
			dismissAllDialogFragment();
		}
	}

	/**
	 * Builds the adapter's data off the UI thread. The result maps a section index to that day's
	 * meetings, and mSections holds the section dates in the same index order.
	 */
	private class UnconfirmedMeetAsyncTask extends AsyncTask<String, String, Map<Integer, List<Meeting>>> {

		private SparseArray<List<Integer>> mExtrasArr;

		private List<Datebean> mSections = new ArrayList<Datebean>();
		private Map<Integer, List<MeetingRoom>> mRoomMap = new HashMap<Integer, List<MeetingRoom>>();
		
		@SuppressLint("UseSparseArrays")
		public UnconfirmedMeetAsyncTask() {
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@SuppressLint("UseSparseArrays")
		@Override
		protected Map<Integer, List<Meeting>> doInBackground(String... params) {
			List<Meeting> meetings = new MeetingDao().queryData();
			Map<Integer, List<Meeting>> unconfirmedMeets = null;
			if (meetings != null && !meetings.isEmpty()) {
				// Uses Meeting's natural order, so meetings are grouped in that order.
				Collections.sort(meetings);

				int i;
				List<Integer> regularMeetIds = new ArrayList<Integer>();
				unconfirmedMeets = new HashMap<Integer, List<Meeting>>();
				for (i = 0; i < meetings.size(); i++) {
					if (MeetingManager.isUnconfirmed(meetings.get(i))) {
						Meeting meet = meetings.get(i);
						if(meet == null){
							continue;
						}
						// For a regular (recurring) series, only the first meeting with each
						// series id is kept; later ones are skipped.
						if (MeetingManager.isRegularMeeting(meet.getRegularMeetingId())) {
							if (regularMeetIds.contains(meet.getRegularMeetingId())) {
								continue;
							} else {
								regularMeetIds.add(meet.getRegularMeetingId());
							}
						}
						final Datebean dbean = new Datebean();
						dbean.year = MeetingManager.clipYear(meet.getStartTime());
						dbean.dateTime = MeetingManager.clipSingleDate(meet.getStartTime());
						dbean.week = TimeUtils.getDayOfWeekFromStringResouce(dbean.getMilitime());
						// A date is added as a section only the first time it is seen. The meeting
						// then goes under the index of the newest section: for dates A, A, B the
						// keys are 0, 0, 1.
						if (!mSections.contains(dbean)) {
							mSections.add(dbean);
						}
						int key = mSections.size() - 1;
						List<Meeting> list = unconfirmedMeets.get(key);
						if (list == null) {
							list = new ArrayList<Meeting>();
						}
						list.add(meet);
						unconfirmedMeets.put(key, list);
					}
				}
				
				MeetingRoomsRelationDao meetingRoomsRelationDao = null;
				//每个会议对应的会议室列表
				for (i = 0; i < unconfirmedMeets.size(); i++) {
					List<Meeting> list = unconfirmedMeets.get(i);
					if(list == null || list.isEmpty()){
						continue;
					}
					for (Meeting meet : list) {
						if(meet == null){
							continue;
						}
						if(meetingRoomsRelationDao == null){
							meetingRoomsRelationDao = new MeetingRoomsRelationDao();
						}
						MeetingRoomsRelation rRelation = meetingRoomsRelationDao.queryByMeetingId(meet.getId());
						if(rRelation!=null){
							mRoomMap.put(meet.getId(), rRelation.getMeetingRooms());
						}
					}
				}
				// Element 0 holds the clash ids and element 1 the convening ids, as onPostExecute
				// reads them.
				mExtrasArr = MeetingManager.checkClashAndConveningMeetids(unconfirmedMeets);
				
				if (unconfirmedMeets.isEmpty()) {
					mSections.clear();
				}
			}
			// Returns null when the database has no meetings, and an empty map when none of them
			// is unconfirmed.
			return unconfirmedMeets;
		}

		@Override
		protected void onPostExecute(Map<Integer, List<Meeting>> result) {
			super.onPostExecute(result);
			// Ends the pending-request state whichever path started this task, so the next
			// pull-to-refresh can send a new request.
			cancelQueryTimer();
			isQuering = false;
			mListView.completeRefresh();
			if (mExtrasArr != null && mExtrasArr.size() > 0) {
				mUnconfirmedMeetAdapter.setClashMeetids(mExtrasArr.get(0));
				mUnconfirmedMeetAdapter.setConveningMeetids(mExtrasArr.get(1));
			}
			mUnconfirmedMeetAdapter.setMeetlist(mSections, mRoomMap,result);
			mUnconfirmedMeetAdapter.notifyDataSetChanged();
			// Any of these checks shows the empty footer; a null result is covered here.
			if (mUnconfirmedMeetAdapter.isEmpty() || result == null || result.isEmpty() || mSections.isEmpty()) {
				mListView.visibilityFooterView(true);
			} else {
				mListView.visibilityFooterView(false);
			}

			MeetPrefrences meetPrefrences = new MeetPrefrences();
			// Saves this refresh time and shows it at once in the list header.
			meetPrefrences.setUnconfirmedMeetLastRefreshTime(System.currentTimeMillis());
			mListView.setSubHeaderText(getString(R.string.listview_header_last_time, meetPrefrences.getUnconfirmedMeetLastRefreshTime()));
		}
	}

	@Override
	public void onBackPressed() {
		SlidingMenuManager.forceRefresh2UpdateMeetingList(true);
		super.onBackPressed();
	}
}
