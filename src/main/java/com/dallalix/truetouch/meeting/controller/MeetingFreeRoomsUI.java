/*
 * Lets the user find free meeting rooms for one time window and a set of regions, shows them
 * grouped by region, and locks the chosen rooms. onPostCreate starts queryFreeRooms, which sends
 * the request, sets isQuery and records the rounded start time in mCurrQueryTime. Results reach
 * the screen through appendQueryTmpData, refreshFreeRoomList and stopQuery, and each of these
 * checks the result's start time against mCurrQueryTime. Picking a room calls lockRoom, and
 * lockRoomSuccessed returns the lock as JSON to the caller. mTimer is shared by the query timeout
 * and the lock timeout, and cancelTimer stops whichever one is running.
 */
package com.dallalix.truetouch.meeting.controller;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.DialogInterface.OnCancelListener;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.TimePicker;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dallalix.kdv.mt.mtapi.manager.MeetingLibCtrl;
import com.dallalix.truelink.R;
import com.dallalix.truetouch.app.AppGlobal;
import com.dallalix.truetouch.app.TruetouchGlobal;
import com.dallalix.truetouch.content.MeetPrefrences;
import com.dallalix.truetouch.meeting.bean.FreeRoom;
import com.dallalix.truetouch.meeting.bean.LockMeetRooms;
import com.dallalix.truetouch.meeting.bean.MeetRegion;
import com.dallalix.truetouch.meeting.constant.EmMeetEditType;
import com.dallalix.truetouch.meeting.manager.MeetingManager;
import com.dallalix.truetouch.meeting.model.FreeRoomAdapter;
import com.dallalix.truetouch.meeting.model.FreeRoomAdapter.OnPinnedItemClickListener;
import com.pc.app.dialog.DateTimePickerDialog;
import com.pc.app.dialog.DateTimePickerDialog.OnClickDoneListener;
import com.pc.app.dialog.IOnDatetimePickerSet;
import com.pc.app.dialog.v4.DateTimePickerFragment;
import com.pc.app.view.ioc.IocView;
import com.pc.ui.layout.CustomEmptyView;
import com.pc.ui.listview.x.SPPinnedSectionedListView;
import com.pc.utils.StringUtils;
import com.pc.utils.android.sys.ActivityUtils;
import com.pc.utils.dialog.PcDialogFragmentUtilV4;
import com.pc.utils.network.NetWorkUtils;
import com.pc.utils.pingyin.PinyinComparator;
import com.pc.utils.time.TimeUtils;
import com.pc.utils.toast.PcToastUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/***
 * @desc 会议室选择界面：查询空闲会议室，并加锁选中的会议室
 */
public class MeetingFreeRoomsUI extends AbsMeetingActivity implements OnPinnedItemClickListener {

	@IocView(id = R.id.freenroom_sppListView)
	private SPPinnedSectionedListView mListView;
	@IocView(id = R.id.button1)
	private TextView mSelectBtn;
	@IocView(id = R.id.content_empty_layout)
	private CustomEmptyView mEmptyView;

	/**
	 * Holds either the query timeout task or the lock timeout task. cancelTimer cancels it and
	 * sets it to null.
	 */
	private Timer mTimer;
	private final String searchDialogTag = "SearchDialog";
	private final String lockRoomWaitingTag = "lockRoomWaitingTag";
	/**
	 * Display text for the chosen regions. It defaults to the localized "all" string and is
	 * rebuilt by setRegionsText.
	 */
	private String mRegionddr;
	/**
	 * Region ids sent with the free-room request and passed to the region list as "ids". They are
	 * replaced in onActivityResult.
	 */
	private int[] mRegions;
	private boolean isMultipleChoice;
	private DateTimePickerFragment mDatetimePicker;
	/**
	 * Meeting length in hours, used for booking types in computQueryDateTime. For example, 1.5
	 * gives an end time 5,400,000 ms after the start.
	 */
	private float duration=0.5f;
	/**
	 * Guards queryFreeRooms against starting a second query, and gates appendQueryTmpData and
	 * stopQuery.
	 */
	private boolean isQuery;
	/**
	 * Rounded query start as "yyyy-MM-dd HH:mm:00". Incoming results are accepted only when their
	 * start time is empty or equal to this value.
	 */
	private String mCurrQueryTime;
	private EmMeetEditType mEmMeetEditType;
	private final short order = 0;
	/**
	 * 30 minutes in milliseconds (1,800,000), the query window used when the type is not a
	 * booking.
	 */
	private final long mInterval = 30 * 60 * 1000;
	private final int QueryRegionsrequestCode = 291;
	private Calendar mCurrCalendar = Calendar.getInstance();
	private List<Integer> mInitSelectedRoomids;
	/**
	 * Region names gathered from the current query's results. refreshFreeRoomList sorts them, and
	 * their positions become adapter sections.
	 */
	private List<String> mTempQueryRegionNameList = new ArrayList<String>();
	/**
	 * Rooms gathered from the current query's results, keyed by region name.
	 */
	private Map<String, List<FreeRoom>> mTempQueryFreeRoomMap = new HashMap<String, List<FreeRoom>>();
	private FreeRoomAdapter mFreeRoomAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.freenrooms_layout);
		// Called here, after setContentView, so that view lookups and listener setup find the
		// inflated layout.
		onViewCreated(true, 0, R.string.meeting_query_rooms);
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		// Cleared before the first query so that the isQuery guard in queryFreeRooms lets it run.
		mCurrQueryTime = "";
		isQuery = false;
		queryFreeRooms(true);
	}

	@Override
	protected void onViewCreated(boolean isTopLeftLayoutOnBack, int titleTextViewResId, int titleResId) {
		// Must run first, because isMultipleChoice and mInitSelectedRoomids configure the adapter
		// and the confirm button below.
		initExtras();
		mRegionddr=getString(R.string.all);
		super.onViewCreated(isTopLeftLayoutOnBack, titleTextViewResId, titleResId);
		initSearchView();
		if(null!=mInitSelectedRoomids&&!mInitSelectedRoomids.isEmpty()&&mInitSelectedRoomids.contains(-1)){
			// Passing an Integer makes this List.remove(Object) rather than remove(int index). Only the
			// first -1 is removed.
			mInitSelectedRoomids.remove(Integer.valueOf(-1));
		}
		// Starts empty and is filled only by refreshFreeRoomList.
		mFreeRoomAdapter=new FreeRoomAdapter(this,null,null);
		mFreeRoomAdapter.setOnPinnedItemClickListener(this);
		mFreeRoomAdapter.setSelectedModle(isMultipleChoice);
		mFreeRoomAdapter.setSelectedIds(mInitSelectedRoomids);    
		mListView.setAdapter(mFreeRoomAdapter);
		if (isMultipleChoice) {
			mSelectBtn.setVisibility(View.VISIBLE);
		} else {
			mSelectBtn.setVisibility(View.GONE);
		}
	}

	@Override
	public void initExtras() {
		super.initExtras();
		Bundle extra = this.getExtra();
		if(extra!=null){
			// Defaults apply when a key is missing: 0.5 hours, single choice, and the current
			// server time.
			this.duration= extra.getFloat("duration", 0.5f);
			this.mInitSelectedRoomids=extra.getIntegerArrayList("RoomIds");
			this.isMultipleChoice= extra.getBoolean("isMultipleChoice",false);
			this.mEmMeetEditType= (EmMeetEditType)extra.getSerializable("type") ;
			// Runs only when extras exist; otherwise mCurrCalendar keeps the device time it was
			// created with.
			mCurrCalendar.setTimeInMillis(extra.getLong("TimeMillis", TruetouchGlobal.getServerTime()));
		}
	}

	@Override
	public void findViews() {
	}

	@Override
	public void initComponentValue() {
		// The confirm button starts disabled with a count of 0 until a room is selected.
		mSelectBtn.setEnabled(false);
		mSelectBtn.setText(getString(R.string.ok_arg1, 0));
		((ImageView)findViewById(R.id.titleBtnRightImage)).setImageResource(R.drawable.btn_search_selector);
		mEmptyView.hideEmptyView();
		mEmptyView.setEmptyText(R.string.freeroom_empty);
		mListView.setEmptyView(mEmptyView);
		mListView.setPullRefreshEnable(false);
		visibleEmptyLayout(false);
		// The picker starts at mCurrCalendar. If judeDateSeleted rejects the chosen time,
		// onDatetimeSet copies the picker's previous calendar back, and the done listener marks
		// the dialog invalid.
		mDatetimePicker=new DateTimePickerFragment(mCurrCalendar, new IOnDatetimePickerSet() {
			@Override
			public void onDateChanged(DatePicker view, int year, int monthOfYear,
									  int dayOfMonth) {
			}
			@Override
			public void onTimeChanged(TimePicker view, int hourOfDay,
									  int minute) {
			}

			@Override
			public void onDatetimeSet(int year, int monthOfYear,
									  int dayOfMonth, int hourOfDay, int minute) {
			}

			@Override
			public void onDatetimeSet(Calendar calendar) {
				if(calendar!=null&&!judeDateSeleted(calendar)){
					mCurrCalendar.setTime(mDatetimePicker.getPreCalendar().getTime());
				}
			}
		}, new OnClickDoneListener(){
			@Override
			public void onDoneListner( DialogInterface dialog) {
				if(dialog!=null&&dialog instanceof DateTimePickerDialog){
					Calendar cal=((DateTimePickerDialog)dialog).getCurrCalendar();
					if(cal!=null&&!judeDateSeleted(cal)){
						((DateTimePickerDialog)dialog).setDialogInvalid(true);
					}
				}
			}});
	}

	/**
	 * true hides the list and false shows it. The empty view itself is driven by setEmptyView and
	 * by refreshFreeRoomList.
	 */
	private void visibleEmptyLayout(boolean visible) {
		if (visible) {
			mListView.setVisibility(View.GONE);
		} else {
			mListView.setVisibility(View.VISIBLE);
		}
	}

	@SuppressLint("InflateParams")
	private View initSearchView() {
		View searchView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.free_room_searchdailog, null);
		if (searchView == null) {
			searchView = null;
		} else {
			final TextView dateText = (TextView) searchView.findViewById(R.id.date_text);
			final TextView addr_txt = (TextView) searchView.findViewById(R.id.addr_text);
			final ImageView handlepushImg = (ImageView) searchView.findViewById(R.id.handle_push_img);
			dateText.setEnabled(false);
			dateText.setClickable(false);
			dateText.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
				}
			});
			addr_txt.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					openMeetingRegionList();
				}
			});
			searchView.findViewById(R.id.search_text).setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					queryFreeRooms(true);
					dismissDialogFragment(searchDialogTag);
				}
			});
			searchView.findViewById(R.id.handle_push_img).setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					dismissDialogFragment(searchDialogTag);
					handlepushImg.setImageResource(R.drawable.handle_push_down);
				}
			});
		}
		return searchView;
	}

	private void openMeetingRegionList() {
		// Requires a network connection. The region list receives the current ids, and its result
		// comes back to onActivityResult under QueryRegionsrequestCode.
		if (!NetWorkUtils.isAvailable(getApplicationContext())) {
			showShortToast(R.string.network_fail);
		} else {
			Bundle extra = new Bundle();
			extra.putIntArray("ids", mRegions);
			ActivityUtils.openActivity(MeetingFreeRoomsUI.this, MeetingRegionList.class, extra, QueryRegionsrequestCode);
		}
	}

	@Override
	public void registerListeners() {
		super.registerListeners();
		mSelectBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Only Book_Video locks from this button; for any other type a click does nothing.
				if (mEmMeetEditType == EmMeetEditType.Book_Video
						&& mFreeRoomAdapter!= null
						&& !mFreeRoomAdapter.isEmpty()
						) {
					final List<Integer> selected=mFreeRoomAdapter.getSelectedRoomids();
					if(selected==null||selected.isEmpty()){
						return;
					}
					// Expected to hold the start and end time; any other length skips the lock.
					String [] times = mFreeRoomAdapter.getSelectedRoomTime();
					if(times!=null&&times.length==2){
						lockRoom(mFreeRoomAdapter.getSelectedRoomids(),times[0],times[1]);
					}
				}
			}
		});
		// The title search icon closes the current dialog before opening the region list.
		findViewById(R.id.titleBtnRightImage).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				closeCurrDialogFragment();
				openMeetingRegionList();
			}
		});
	}

	/**
	 * In multiple choice a tap toggles the room, unless the adapter reports the selection limit,
	 * and updates the button count. In single choice the tapped room is locked at once.
	 */
	@Override
	public void onPinnedItemClick(int section, int position, FreeRoom freeRoom)
	{
		if(null!=freeRoom &&null!=mFreeRoomAdapter&&!mFreeRoomAdapter.isEmpty()){
			if (isMultipleChoice) {
				if(mFreeRoomAdapter.isSelectRoomLimit(freeRoom)){
					pupErrorDialog(R.string.meeting_room_limit_notice);
					return;
				}
				mFreeRoomAdapter.updateSelectedPosition(freeRoom);
				mFreeRoomAdapter.notifyDataSetChanged();
				if (mFreeRoomAdapter.getSelectedCount() > 0) {
					mSelectBtn.setEnabled(true);
				} else {
					mSelectBtn.setEnabled(false);
				}
				mSelectBtn.setText(getString(R.string.ok_arg1, mFreeRoomAdapter.getSelectedCount()));
			} else {
				// Rooms whose getTime() is below 0.5 get a failure toast and are not locked.
				if(freeRoom.getTime()<0.5F){
					showShortToast(R.string.freerooms_failed);
					return;
				}
				final List<Integer> selected=new ArrayList<Integer>();
				selected.add(freeRoom.id);
				lockRoom(selected, freeRoom.startTime, freeRoom.endTime);
			}
		}
	}

	/**
	 * Returns true only for a non-null time that is not earlier than server time and whose date is
	 * not after the stored meeting deadline. Each rejection shows a toast.
	 */
	private boolean judeDateSeleted(Calendar calendar) {
		boolean result = false;
		if (calendar != null) {
			if(calendar.getTimeInMillis()<TruetouchGlobal.getServerTime()){
				PcToastUtil.Instance().showCustomShortToast(R.string.queryfreemeeting_time_error);
				return false;
			}
			String meetingDealLine = new MeetPrefrences().getMeetDealline();
			String currDate = TimeUtils.formatMilliseconds(calendar.getTimeInMillis(), "yyyy-MM-dd");
			// Zero-padded "yyyy-MM-dd" strings sort the same way as the dates they hold, so a
			// positive compareTo means the date is after the deadline. The check is skipped when
			// either string is null.
			if (!StringUtils.isNull(currDate)&&!StringUtils.isNull(meetingDealLine)&&currDate.compareTo(meetingDealLine) > 0) {
				PcToastUtil.Instance().showCustomShortToast(getString(R.string.queryfreemeeting_time_errorinfo, meetingDealLine));
				return false;
			}
			result = true;
		}
		return result;
	}

	/**
	 * Does nothing while a query is running or when there is no network.
	 */
	public void queryFreeRooms(boolean showProgress) {
		if (!isQuery) {
			if(netWorkIsAvailable()){
				if (showProgress) {
					// Posts the waiting dialog 50 ms later. Cancelling it stops the timer, shows
					// the empty result if nothing has been loaded yet, and clears isQuery.
					new Handler().postDelayed(new Runnable() {
						@Override
						public void run() {
							pupWaitingDialog(R.string.queryfreerooms_loading_info, true, new OnCancelListener() {
								@Override
								public void onCancel(DialogInterface dialog) {
									cancelTimer();
									dismissAllDialogFragment();
									if (mFreeRoomAdapter == null || mFreeRoomAdapter.isEmpty()) {
										appendQueryTmpData(true, mCurrQueryTime, null, null);
										refreshFreeRoomList(mCurrQueryTime);
									}
									isQuery = false;
								}
							});
						}
					}, 50);
				}
				// Must be set before appendQueryTmpData, which ignores calls while isQuery is
				// false. Passing mCurrQueryTime makes the time check pass, so the call only clears
				// the accumulators.
				isQuery = true;
				appendQueryTmpData(true, mCurrQueryTime, null, null);
				String[] queryTime = computQueryDateTime();
				MeetingLibCtrl.mgRestQueryFreeRoomsReq(queryTime[0],queryTime[1], order, mRegions);
				// Set after the request is sent and given ":00" so that it matches the start time
				// format of the results.
				mCurrQueryTime =queryTime[0]+":00";
				mTimer = new Timer();
				// Timeout from AppGlobal.computDelayTime. If the query is still open, it closes
				// the dialogs, shows the empty result when the adapter has nothing, and ends the
				// query. The task runs on the timer thread, and refreshFreeRoomList moves the UI
				// work to the UI thread.
				mTimer.schedule(new TimerTask() {
					@Override
					public void run() {
						dismissAllDialogFragment();
						if (isQuery) {
							if (mFreeRoomAdapter == null || mFreeRoomAdapter.isEmpty()) {
								appendQueryTmpData(true, mCurrQueryTime, null, null);
								refreshFreeRoomList(mCurrQueryTime);
							}
							isQuery = false;
						}
					}
				}, AppGlobal.computDelayTime());
			}else{
				isQuery = false;
			}
		}
	}

	public String getCurrQueryTime() {
		return mCurrQueryTime;
	}

	public boolean isQueryFreeRooms() {
		return isQuery;
	}

	/**
	 * Rounds the start up to the next quarter hour, so 10:07 becomes 10:15 and 10:50 becomes
	 * 11:00. Returns {start, end} formatted as "yyyy-MM-dd HH:mm".
	 */
	private String [] computQueryDateTime(){
		String[] queryTime = new String[2];
		if(mCurrCalendar==null){
			mCurrCalendar = Calendar.getInstance();
			mCurrCalendar.setTimeInMillis(TruetouchGlobal.getServerTime());
		}
		// With no edit type, the query always starts from the current server time and ignores any
		// time passed in.
		if(mEmMeetEditType==null){
			mCurrCalendar.setTimeInMillis(TruetouchGlobal.getServerTime());
		}
		int houres = mCurrCalendar.get(Calendar.HOUR_OF_DAY);//24小时制
		int currMinutes = mCurrCalendar.get(Calendar.MINUTE);
		if (currMinutes % 15 != 0) {
			currMinutes += 15 - currMinutes % 15;
		}
		// Carries a rounded-up 60 into the hour. The date part below follows the rounded time, so
		// an hour of 24 rolls over to the next day.
		if(currMinutes==60){
			currMinutes=0;
			houres+=1;
		}
		Calendar startCal=(Calendar)mCurrCalendar.clone();
		startCal.set(Calendar.HOUR_OF_DAY, houres);
		startCal.set(Calendar.MINUTE, currMinutes);
		queryTime[0]=TimeUtils.formatMilliseconds(startCal.getTimeInMillis(),"yyyy-MM-dd HH:mm");

		// Parsing the formatted start back drops seconds and milliseconds, so the end time is
		// counted from an exact minute.
		long lStartTime=TimeUtils.toMilliseconds(queryTime[0],"yyyy-MM-dd HH:mm",TruetouchGlobal.getServerTime());
		if(mEmMeetEditType==EmMeetEditType.Book_Video||mEmMeetEditType==EmMeetEditType.Book_Room){//预约--按会议时长查询
			queryTime[1]=TimeUtils.formatMilliseconds((long)(duration*(60*60*1000))+lStartTime,"yyyy-MM-dd HH:mm");
		}else{//其他--查询半小时
			queryTime[1]=TimeUtils.formatMilliseconds(mInterval+lStartTime,"yyyy-MM-dd HH:mm");
		}
		return queryTime;
	}

	/**
	 * Uses the same quarter-hour rounding as computQueryDateTime, but writes the time with a ":00"
	 * suffix into dateView.
	 */
	private void setDateView(TextView dateView) {
		if (dateView != null) {
			if(mCurrCalendar==null){
				mCurrCalendar = Calendar.getInstance();
				mCurrCalendar.setTimeInMillis(TruetouchGlobal.getServerTime());
			}
			if(mEmMeetEditType==null){
				mCurrCalendar.setTimeInMillis(TruetouchGlobal.getServerTime());
			}
			int houres = mCurrCalendar.get(Calendar.HOUR_OF_DAY);//24小时制
			int currMinutes = mCurrCalendar.get(Calendar.MINUTE);
			if (currMinutes % 15 != 0) {
				currMinutes += 15 - currMinutes % 15;
			}
			if(currMinutes==60){
				currMinutes=0;
				houres+=1;
			}
			Calendar startCal=(Calendar)mCurrCalendar.clone();
			startCal.set(Calendar.HOUR_OF_DAY, houres);
			startCal.set(Calendar.MINUTE, currMinutes);
			dateView.setText(TimeUtils.formatMilliseconds(startCal.getTimeInMillis(), "yyyy-MM-dd HH:mm")+":00");
		}

	}

	/**
	 * Joins the non-empty region names with "; ". A null or empty list resets the label to "all".
	 */
	private void setRegionsText(List<MeetRegion> regions) {
		if (regions == null || regions.isEmpty()) {
			mRegionddr = getString(R.string.all);
		} else {
			StringBuffer nameSB = new StringBuffer();
			int size = regions.size();
			for (int i = 0; i < size; i++) {
				MeetRegion region = regions.get(i);
				if (region != null && !StringUtils.isNull(region.name)) {
					nameSB.append(region.name);
					if (i != size - 1) {
						nameSB.append("; ");
					}
				}
			}
			mRegionddr = nameSB.toString();
		}
	}

	/**
	 * Removes rooms whose formateFreeTime() is 0. After each removal the index steps back so that
	 * the element shifted into that slot is checked too. Returns the number removed, or 0 for a
	 * null or empty list.
	 */
	protected int filteUnableRoom(ArrayList<FreeRoom> freeRoom) {
		int removed = 0;
		if (freeRoom != null && !freeRoom.isEmpty()) {
			int size = freeRoom.size();
			for (int index = 0; index < freeRoom.size(); index++) {
				FreeRoom room = freeRoom.get(index);
				if (room.formateFreeTime() == 0) {
					freeRoom.remove(index);
					index--;
				}
			}
			removed = size - freeRoom.size();
		}
		return removed;
	}

	private void cancelTimer() {
		if (mTimer != null) {
			mTimer.cancel();
			mTimer = null;
		}
	}

	/**
	 * Needs a network connection and at least one id. Both times are normalized to "yyyy-MM-dd
	 * HH:mm", and a lock is sent only if both strings are non-empty.
	 */
	private void lockRoom(List<Integer> idArr,String startTime ,String endTime) {
		if (netWorkIsAvailable()&&idArr!=null&&!idArr.isEmpty()) {
			startTime= TimeUtils.formatMilliseconds(MeetingManager.toTimeMillis(startTime), "yyyy-MM-dd HH:mm");
			endTime=TimeUtils.formatMilliseconds(MeetingManager.toTimeMillis(endTime), "yyyy-MM-dd HH:mm");
			if(!StringUtils.isNULL(startTime)&&!StringUtils.isNULL(endTime)){
				setDialogFragment(PcDialogFragmentUtilV4.progressInfoDialog(getSupportFragmentManager().beginTransaction(), lockRoomWaitingTag, false, true, null), lockRoomWaitingTag, true);
				// The timeout is scheduled before the request is sent. When it fires, it closes
				// the waiting dialog and shows a timeout toast, so later results fail isLockRoom.
				mTimer = new Timer();
				mTimer.schedule(new TimerTask() {
					@Override
					public void run() {
						closeCurrDialogFragment();
						showShortToast(R.string.meeting_lockroom_outtime);
					}
				}, AppGlobal.computDelayShortTime());
				MeetingLibCtrl.mgRestlockRoomsReqJson(idArr,startTime,endTime);
			}
		}
	}

	/**
	 * True while the lock waiting dialog is showing, so lock results are handled only during that
	 * wait.
	 */
	public boolean isLockRoom() {
		return isShowingCurrDialog(lockRoomWaitingTag);
	}

	public void lockRoomSuccessed(LockMeetRooms lockMeetRooms) {
		if (isLockRoom()) {
			cancelTimer();
			closeCurrDialogFragment();
			// The lock counts as failed when the result is null, every room failed, or
			// meetingFormKey is empty.
			if (lockMeetRooms == null || lockMeetRooms.isAllRailure()||StringUtils.isNull(lockMeetRooms.meetingFormKey)) {//锁定失败
				pupErrorDialog(R.string.meeting_room_occupy);
			}else if(mEmMeetEditType==EmMeetEditType.Book_Video||mEmMeetEditType==EmMeetEditType.Book_Room) {//锁定成功 返回结果
				Intent intent=new Intent();
				Bundle bundle=new Bundle();
				bundle.putString("LockMeetRooms", new Gson().toJson(lockMeetRooms));
				intent.putExtras(bundle);
				this.setResult(RESULT_OK, intent);
				this.finish();
			}
		}
	}

	/**
	 * Merges one batch of results into the accumulators, but only while isQuery is set and the
	 * start time is empty or matches mCurrQueryTime. A reset clears both accumulators first.
	 */
	public void appendQueryTmpData(boolean reset, String queryStartTime, List<String> regionNameList, Map<String, List<FreeRoom>> freeRoomMap) {
		if (isQuery
				&& (StringUtils.isNull(queryStartTime) || StringUtils.equals(queryStartTime, mCurrQueryTime))) {
			if (reset) {
				mTempQueryFreeRoomMap.clear();
				mTempQueryRegionNameList.clear();
			}
			if (regionNameList != null && !regionNameList.isEmpty() && freeRoomMap != null && !freeRoomMap.isEmpty()) {
				mTempQueryRegionNameList.addAll(regionNameList);
				// The HashSet removes duplicate region names but loses their order, which
				// refreshFreeRoomList sorts back.
				mTempQueryRegionNameList = new ArrayList<String>(new HashSet<String>(mTempQueryRegionNameList));
				for (String key : regionNameList) {
					List<FreeRoom> freeRoomsNext = freeRoomMap.get(key);
					if (freeRoomsNext != null && !freeRoomsNext.isEmpty()) {
						List<FreeRoom> freeRoomsPre = mTempQueryFreeRoomMap.get(key);
						if (freeRoomsPre != null && !freeRoomsPre.isEmpty()) {
							// The caller's list receives the earlier rooms and is stored as is.
							// For example, earlier [r1] plus new [r2] stores [r2, r1].
							freeRoomsNext.addAll(freeRoomsPre);
						}
						mTempQueryFreeRoomMap.put(key, freeRoomsNext);
					}
				}
			}
		}
	}

	public boolean isQuery() {
		return isQuery;
	}

	/**
	 * Ends the query only when its start time is empty or matches; results from older queries are
	 * ignored.
	 */
	public void stopQuery(String queryStartTime) {
		if (isQuery && (StringUtils.isNull(queryStartTime) || StringUtils.equals(queryStartTime, mCurrQueryTime))) {
			isQuery = false;
			cancelTimer();
			dismissAllDialogFragment();
		}
	}

	/**
	 * Replaces the adapter's data with the accumulated results on the UI thread, then updates the
	 * empty view and the confirm button.
	 */
	public void refreshFreeRoomList(String queryStartTime) {
		if (StringUtils.isNull(queryStartTime) || StringUtils.equals(queryStartTime, mCurrQueryTime)) {
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					if(mTempQueryRegionNameList!=null&&!mTempQueryRegionNameList.isEmpty()){
						// Sorts by pinyin. A comparator that throws counts as equal (0), so one
						// bad name does not stop the sort.
						Collections.sort(mTempQueryRegionNameList,new Comparator<String>() {
							@Override
							public int compare(String lhs, String rhs) {
								int i = 0;
								try {
									i = new PinyinComparator(false).compare(lhs, rhs);
								} catch (Exception e) {
								}
								return i;
							}
						});
						// Keys are positions in the sorted name list, so each section lines up
						// with its region name. A region without rooms gets an empty list.
						Map<Integer,List<FreeRoom>> map = new HashMap<Integer,List<FreeRoom>>();
						for(int i=0;i< mTempQueryRegionNameList.size();i++){
							String regionName =mTempQueryRegionNameList.get(i);
							List<FreeRoom> list =mTempQueryFreeRoomMap.get(regionName);
							if(list!=null){
								map.put(i,list);
								Collections.sort(list);
							}else{
								map.put(i, new ArrayList<FreeRoom>());
							}
						}
						mFreeRoomAdapter.resetFreeRooms(mTempQueryRegionNameList,map);
					}else{
						mFreeRoomAdapter.resetFreeRooms(null,null);
					}
					mFreeRoomAdapter.notifyDataSetChanged();
					mListView.setSelection(0);
					if(!mFreeRoomAdapter.isEmpty()){
						mEmptyView.hideEmptyView();
					}else{
						mEmptyView.showEmptyView();
					}
					if (!mFreeRoomAdapter.isEmpty() &&mFreeRoomAdapter.getSelectedCount()> 0) {
						mSelectBtn.setEnabled(true);
						mSelectBtn.setText(getString(R.string.ok_arg1,mFreeRoomAdapter.getSelectedCount()));
					}else{
						mSelectBtn.setEnabled(false);
						mSelectBtn.setText(getString(R.string.ok_arg1,0));
					}
				}
			});
		}
	}

	/**
	 * Cancels the timer so that no timeout task acts on a destroyed activity.
	 */
	@Override
	protected void onDestroy() {
		cancelTimer();
		super.onDestroy();
	}

	@Override
	public void finish() {
		super.finish();
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A region selection replaces mRegions (null when no data comes back), updates the label,
		// and always runs a new query.
		if(resultCode==RESULT_OK){
			switch (requestCode) {
				case QueryRegionsrequestCode:
					mRegions = null;
					if (data != null && data.getExtras()!=null) {
						mRegions = data.getExtras().getIntArray("ids");
						String regions = data.getExtras().getString("result");
						// Gson returns null for a null JSON string, and setRegionsText then shows
						// "all".
						List<MeetRegion> rRegions = new Gson().fromJson(regions, new TypeToken<List<MeetRegion>>() {}.getType());
						setRegionsText(rRegions);
					} else {
						mRegionddr = "";
					}
					queryFreeRooms(true);
					break;
			}
		}
	}
}
