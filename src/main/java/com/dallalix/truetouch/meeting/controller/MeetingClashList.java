package com.dallalix.truetouch.meeting.controller;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.dallalix.kdv.mt.mtapi.constant.EmParticipatResponse;
import com.dallalix.truelink.R;
import com.dallalix.truetouch.app.AppGlobal;
import com.dallalix.truetouch.app.TruetouchApplication;
import com.dallalix.truetouch.app.TruetouchGlobal;
import com.dallalix.truetouch.main.MainUI;
import com.dallalix.truetouch.main.SlidingMenuManager;
import com.dallalix.truetouch.meeting.bean.Meeting;
import com.dallalix.truetouch.meeting.bean.MeetingRoomsRelation;
import com.dallalix.truetouch.meeting.dao.MeetingDao;
import com.dallalix.truetouch.meeting.dao.MeetingRoomsRelationDao;
import com.dallalix.truetouch.meeting.manager.MeetingManager;
import com.dallalix.truetouch.meeting.model.MeetingsClashAdapter;
import com.pc.app.PcAppStackManager;
import com.pc.app.dialog.modle.PcEmDialogType;
import com.pc.app.view.ioc.IocView;
import com.pc.ui.listview.x.SPPinnedSectionedListView;
import com.pc.utils.dialog.PcDialogFragmentUtilV4;
import com.pc.utils.time.Datebean;
import com.pc.utils.time.TimeUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

public class MeetingClashList extends AbsMeetingActivity {

	@IocView(id = R.id.meetingclash_sppListView)
	private SPPinnedSectionedListView mListView;
	
	private MeetingsClashAdapter mClashAdapter;
	
	private ClashMeetAsyncTask mClashMeetAsyncTask;
	private String meetingStartTime,meetingEndTime;
	private long mClashCurrentTimeMillis;
	
	private int mClashMeetingId;
	
	private final String JOINMEETINGWAY_TAG = "ClashListUIPupJoinWayDialog";
	
	private boolean isBeingAction;

	private Timer mTimer;
	private List<Integer> hasRoomList = new ArrayList<Integer>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.meetingclash_layout);
		onViewCreated(false, 0, R.string.meeting_clash);
	}

	@Override
	protected void onViewCreated(boolean isTopLeftLayoutOnBack, int titleTextViewResId, int titleResId) {
		initExtras();
		mClashAdapter = new MeetingsClashAdapter(MeetingClashList.this);
		super.onViewCreated(isTopLeftLayoutOnBack, titleTextViewResId, titleResId);
	}
	
	@Override
	public void initExtras() {
		super.initExtras();
		if(getIntent() != null) {
			meetingStartTime = getIntent().getStringExtra("meetingStartTime");
			meetingEndTime = getIntent().getStringExtra("meetingEndTime");
			mClashCurrentTimeMillis = getIntent().getLongExtra("currentTimeMillis", System.currentTimeMillis());
			mClashMeetingId = getIntent().getIntExtra("clashMeetingId", -1);
		}
	}
	
	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		mClashMeetAsyncTask = new ClashMeetAsyncTask();
		mClashMeetAsyncTask.execute();
	}
	
	public void updateMeetingClashListView() {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if(mClashMeetAsyncTask != null && !mClashMeetAsyncTask.isCancelled()) {
					mClashMeetAsyncTask.cancel(true);
				}
				mClashMeetAsyncTask = new ClashMeetAsyncTask();
				mClashMeetAsyncTask.execute();
			}
		});
	}
	
	@Override
	public void onFinish() {
		finish();
	}
	
	public long getClashCurrentTimeMillis() {
		return mClashCurrentTimeMillis;
	}
	
	@Override
	public void findViews() {
		
	}

	@Override
	public void initComponentValue() {
		mListView.setPullRefreshEnable(false);
		mListView.setAdapter(mClashAdapter);
		findViewById(R.id.titleBtnRightLayout).setVisibility(View.INVISIBLE);
		findViewById(R.id.titleBtnRightLayout).setVisibility(View.INVISIBLE);
		findViewById(R.id.content_empty_layout).setVisibility(View.GONE);
		findViewById(R.id.loadProgress).setVisibility(View.VISIBLE);
	}

	@Override
	public void registerListeners() {
		super.registerListeners();
		findViewById(R.id.titleBtnLeftImage).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				final Activity activity = (Activity) PcAppStackManager.Instance().preActivity();
				if(activity!=null && activity instanceof MainUI){
					SlidingMenuManager.forceRefresh2UpdateMeetingList(true);
				}
				finish();
			}
		});
		
		mClashAdapter.setOnPinnedItemClickListener(new MeetingsClashAdapter.OnPinnedItemClickListener() {
			@Override
			public void onPinnedItemClick(final Meeting meeting) {
				if(meeting==null) return;

				boolean isJoinEnabled = false;
				boolean isRefuseEnable = false;
				
				if(MeetingManager.isMyCreated(meeting, TruetouchApplication.getApplication().getMoid())){
					isJoinEnabled = false;
					isRefuseEnable = false;
				}else{
					if(MeetingManager.isUnconfirmed(meeting)){
						isJoinEnabled = true;
						isRefuseEnable = true;						
						if(MeetingManager.isRealMeeting(meeting, TruetouchGlobal.getServerTime())){
							isJoinEnabled = false;
							isRefuseEnable = false;
						}
					}else{
						isJoinEnabled = false;
						if(MeetingManager.isRealMeeting(meeting, TruetouchGlobal.getServerTime())){
							isRefuseEnable = false;
						}else{
							isRefuseEnable = true;
						}
					}
				}				
				
				final View.OnClickListener queryDetail = new View.OnClickListener() {						
					@Override
					public void onClick(View v) {
						closeCurrDialogFragment();
						final boolean regularMeeting = MeetingManager.isRegularMeeting(meeting.getRegularMeetingId());
						MeetingManager.openMeetingDetailsActivity(MeetingClashList.this, meeting.getId(), regularMeeting, regularMeeting, meeting.getRegularMeetingId());
					}
				};
				final View.OnClickListener join = new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						closeCurrDialogFragment();
						MeetingManager.joinMeetingWay(MeetingClashList.this, meeting, hasRoom(meeting.getId()));
					}
				};
				final View.OnClickListener refuse = new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						closeCurrDialogFragment();
						MeetingManager.pupRefuseMeetingDialog(meeting);
					}
				};
				final View.OnClickListener cancel = new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						closeCurrDialogFragment();
					}
				};
				
				View.OnClickListener[] onclickArr = null;
				int arrRes = 0;
				if(isJoinEnabled && isRefuseEnable){
					arrRes = R.array.meetingclash_joinandrefush;
					onclickArr = new View.OnClickListener[]{join, refuse, queryDetail, cancel};
				} else if(!isJoinEnabled && !isRefuseEnable){
					arrRes = R.array.meetingclash_querydetail;
					onclickArr = new View.OnClickListener[]{queryDetail, cancel};
				} else if(!isJoinEnabled && isRefuseEnable){
					arrRes = R.array.meetingclash_refush;
					onclickArr = new View.OnClickListener[]{refuse, queryDetail, cancel};
				}
				
				if(arrRes != 0 && onclickArr != null) {
					FragmentTransaction transaction = MeetingClashList.this.getSupportFragmentManager().beginTransaction();
					DialogFragment fg = PcDialogFragmentUtilV4.bottomPopupDialogExtras(	transaction, JOINMEETINGWAY_TAG, onclickArr, 
							null, arrRes, null, 
							new PcEmDialogType[]{PcEmDialogType.normal,PcEmDialogType.normal,PcEmDialogType.normal, PcEmDialogType.cancel}, 
							"", "");
					setDialogFragment(fg, JOINMEETINGWAY_TAG, true);
				}
			}
		});
	}

	public boolean isBeingAction() {
		return isBeingAction;
	}

	public void setBeingAction(boolean isBeingAction) {
		this.isBeingAction = isBeingAction;
	}
	
	
	private void updateRegularMeetingFeedbackStatus(int regularId, int feedbackStatus){
		if(regularId<=0) return;
		if(mClashAdapter==null || mClashAdapter.isEmpty()) return;
		if(feedbackStatus<EmParticipatResponse.emResponseNoFeedback.ordinal() || feedbackStatus>EmParticipatResponse.emResponseCustom.ordinal()) return;

		Map<Integer, List<Meeting>> map = mClashAdapter.getMeetinglistMap();
		if(map==null || map.isEmpty()) return;
		
		Set<Entry<Integer, List<Meeting>>> entrys = map.entrySet();
		if(entrys==null || entrys.isEmpty()) return;
		
		boolean update = false;
		Integer key;
    	List<Meeting> meetlist;
		for (Iterator<Entry<Integer, List<Meeting>>> it = entrys.iterator(); it.hasNext();) {
			Entry<Integer, List<Meeting>> entry = it.next();
            if(entry==null) continue;
            
            key = entry.getKey();
            meetlist = entry.getValue();
            
            if(meetlist==null || meetlist.isEmpty() || meetlist.size()==0) continue;
            
            for (Meeting meet : meetlist) {
				if(meet==null) continue;
				if(meet.getRegularMeetingId()==regularId){
					update = true;
					meet.setFeedbackStatus(feedbackStatus);
					if(feedbackStatus==EmParticipatResponse.emResponseReject.ordinal()){
						final int listsize = meetlist.size(); 
						if(listsize==1){
							mClashAdapter.delMeetinglistMap(key);
						}else{
							meetlist.remove(meet);
						}
					}
					break;
				}
			}
		}
		
		if(update)
			runOnUiThread(new Runnable() {					
				@Override
				public void run() {
					mClashAdapter.notifyDataSetChanged();
				}
			});
	}
	
	@SuppressWarnings("unused")
	private void updateMeetingFeedbackStatus(int meetId, int feedbackStatus){
		if(meetId<=0) return;
		if(mClashAdapter==null || mClashAdapter.isEmpty()) return;
		if(feedbackStatus<EmParticipatResponse.emResponseNoFeedback.ordinal() || feedbackStatus>EmParticipatResponse.emResponseCustom.ordinal()) return;

		Map<Integer, List<Meeting>> map = mClashAdapter.getMeetinglistMap();
		if(map==null || map.isEmpty()) return;
		
		Set<Entry<Integer, List<Meeting>>> entrys = map.entrySet();
		if(entrys==null || entrys.isEmpty()) return;
		
		boolean update = false;
		Integer key;
    	List<Meeting> meetlist;
		for (Iterator<Entry<Integer, List<Meeting>>> it = entrys.iterator(); it.hasNext();) {
			Entry<Integer, List<Meeting>> entry = it.next();
            if(entry==null) continue;
            
            key = entry.getKey();
            meetlist = entry.getValue();
            
            if(meetlist==null || meetlist.isEmpty() || meetlist.size()==0) continue;
            
            for (Meeting meet : meetlist) {
				if(meet==null) continue;
				if(meet.getId()==meetId){
					update = true;
					meet.setFeedbackStatus(feedbackStatus);
					if(feedbackStatus==EmParticipatResponse.emResponseReject.ordinal()){
						final int listsize = meetlist.size(); 
						if(listsize==1){
							mClashAdapter.delMeetinglistMap(key);
						}else{
							meetlist.remove(meet);
						}
					}
					break;
				}
			}
            
		}
		
		if(update)
			runOnUiThread(new Runnable() {					
				@Override
				public void run() {
					mClashAdapter.notifyDataSetChanged();
				}
			});
	}
	
	
	
	private void cancelTimer(){
		if(mTimer!=null){
			mTimer.cancel();
			mTimer = null;
		}
	}
	
	
	/**
	 * 超时处理
	 */
	public void meetingFeedAction(){
		setBeingAction(true);
		cancelTimer();
		mTimer = new Timer();
		mTimer.schedule(new TimerTask() {
			@Override
			public void run() {
				cancelTimer();
				if(isBeingAction){
					isBeingAction = false;
					dismissAllDialogFragment();//撤掉“等待”框
				}else{
					isBeingAction = false;
				}
			}
		}, AppGlobal.computDelayTime());
		
		pupWaitingDialog("" ,true, new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialog) {
				dismissAllDialogFragment();
			}
		});
	}
	public void stopMeetingFeedRsp(){
		if(isBeingAction){
			cancelTimer();
			isBeingAction = false;
			dismissAllDialogFragment();
		}
	}
	public int getClashMeetingId() {
		return mClashMeetingId;
	}

	
	public String getMeetingStartTime() {
		return meetingStartTime;
	}

	public void setMeetingStartTime(String meetingStartTime) {
		this.meetingStartTime = meetingStartTime;
	}

	public String getMeetingEndTime() {
		return meetingEndTime;
	}

	public void setMeetingEndTime(String meetingEndTime) {
		this.meetingEndTime = meetingEndTime;
	}
	public long getMeetingStartTimeMillis(){
		return MeetingManager.toTimeMillis(meetingStartTime);
	}
	public long getMeetingEndTimeMillis(){
		return MeetingManager.toTimeMillis(meetingEndTime);
	}
	
	public boolean hasRoom(int meetid){
		return hasRoomList.contains(meetid);
	}
	
	
	class ClashMeetAsyncTask extends AsyncTask<String, String, Map<Integer, List<Meeting>>>{
		private List<Datebean> mSections = new ArrayList<Datebean>();
		
		public ClashMeetAsyncTask() {
			hasRoomList = new ArrayList<Integer>();
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			findViewById(R.id.loadProgress).setVisibility(View.VISIBLE);
		}

		@SuppressLint("UseSparseArrays")
		@Override
		protected Map<Integer, List<Meeting>> doInBackground(String... params) {			
			MeetingDao meetingDao = new MeetingDao();
			List<Meeting> meetings = meetingDao.queryData();
			if(meetings == null || meetings.isEmpty()) return null;
			
			Collections.sort(meetings);
			
			Map<Integer, List<Meeting>> map = new HashMap<Integer, List<Meeting>>();
			List<Meeting> lst = null;
			long clashMeetEndTimeMillis = MeetingManager.toTimeMillis(meetingEndTime);
			long clashMeetStartTimeMillis = MeetingManager.toTimeMillis(meetingStartTime);
			
			lst = new ArrayList<Meeting>();
			Meeting meet;
			for (int i=0; i<meetings.size(); i++) {
				meet = meetings.get(i);
				if(meet==null) continue;
				
				if(MeetingManager.isFeedbackReject(meet, true)) continue;
				if(!MeetingManager.isAvilable(meet, System.currentTimeMillis()))continue;

				if(MeetingManager.isOver(meet.getStatus()))continue;
				if(MeetingManager.isDel(meet.getStatus())) continue;
				
				final long end = MeetingManager.toTimeMillis(meet.getEndTime());
				final long start = MeetingManager.toTimeMillis(meet.getStartTime());
				if(MeetingManager.isClash(clashMeetStartTimeMillis, clashMeetEndTimeMillis, start, end)) {
					lst.add(meet);
					
					MeetingRoomsRelationDao  meetingRoomsRelationDao = new MeetingRoomsRelationDao();
					MeetingRoomsRelation rRelation = meetingRoomsRelationDao.queryByMeetingId(meet.getId());
					if(rRelation != null) {
						List<Integer> roomIds = rRelation.getMeetingRoom_idList();
						if(roomIds != null && !roomIds.isEmpty()) {
							hasRoomList.add(meet.getId());
						}
					}
				}
			}
			
			if(lst.isEmpty()) {
				return null;
			} else if(lst.size()<2){
				lst.clear();
				map.put(0, lst);
			}else{
				map.put(0, lst);
				Datebean dbean = new Datebean();
				dbean.year = MeetingManager.clipYear(meetingStartTime);
				
				final String singleDate = MeetingManager.clipSingleDate(meetingStartTime);
				dbean.dateTime = singleDate;
				
				dbean.week = TimeUtils.getDayOfWeekFromStringResouce(dbean.getMilitime());
				mSections.add(dbean);
			}


			return map;
		}
		
		@Override
		protected void onPostExecute(Map<Integer, List<Meeting>> map) {
			super.onPostExecute(map);
			
			if(null != map && !map.isEmpty()) {
				mClashAdapter.resetClashData(mSections, map);
				mClashAdapter.notifyDataSetChanged();
			}
			
			findViewById(R.id.loadProgress).setVisibility(View.GONE);
			
			if(null == map || map.isEmpty() || mClashAdapter.isEmpty()) {
				finish();
			} else {
				mListView.setVisibility(View.VISIBLE);
				findViewById(R.id.content_empty_layout).setVisibility(View.GONE);
			}
		}
		
		
	}
	
}
