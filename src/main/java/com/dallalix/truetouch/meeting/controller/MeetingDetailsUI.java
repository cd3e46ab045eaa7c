/*
 * Shows one meeting's details and the actions the current user may take on it. initComponentValue
 * fills the screen from the local database first. Then, if the network is up, it asks the platform
 * for fresh details, and for the series as well when a regular meeting is shown as a series. The
 * public update methods take the replies and hand their field changes to runOnUiThread. The shared
 * fields (mMeetingdetails, mRooms, mPersonMoids, mPersonList, mFeedbackStatus) hold the latest
 * known state; updateViews and setupPersonParticipaints redraw from them and end in updateButtons,
 * which decides which of join, refuse, start and cancel appear.
 */
package com.dallalix.truetouch.meeting.controller;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.google.gson.Gson;
import com.dallalix.kdv.mt.mtapi.bean.TMTVideoConferenceInfo;
import com.dallalix.kdv.mt.mtapi.constant.EmParticipatResponse;
import com.dallalix.kdv.mt.mtapi.manager.MeetingLibCtrl;
import com.dallalix.truelink.R;
import com.dallalix.truetouch.app.AppGlobal;
import com.dallalix.truetouch.app.TruetouchGlobal;
import com.dallalix.truetouch.contact.manager.ContactManger;
import com.dallalix.truetouch.main.SlidingMenuManager;
import com.dallalix.truetouch.meeting.bean.Meeting;
import com.dallalix.truetouch.meeting.bean.MeetingPerson;
import com.dallalix.truetouch.meeting.bean.MeetingRoom;
import com.dallalix.truetouch.meeting.bean.Meetingdetails;
import com.dallalix.truetouch.meeting.bean.RegularMeeting;
import com.dallalix.truetouch.meeting.bean.VMeeting;
import com.dallalix.truetouch.meeting.constant.EmMeetingStatus;
import com.dallalix.truetouch.meeting.dao.MeetingDao;
import com.dallalix.truetouch.meeting.dao.MeetingdetailsDao;
import com.dallalix.truetouch.meeting.dao.RegularMeetingDao;
import com.dallalix.truetouch.meeting.manager.MeetingManager;
import com.pc.app.view.ioc.IocView;
import com.pc.utils.StringUtils;
import com.pc.utils.android.sys.ActivityUtils;
import com.pc.utils.gson.GSonListStringLibs;
import com.pc.utils.toast.PcToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 会议详情：主题、状态、时间、会议室、组织者、电话、视频会议号码、参会人、我的反馈、简介。
 * <ul>
 * <li>先显示本地保存的详情，再向平台请求；平台的回应经 MeetingScheduleMtcCallback 回到这里；</li>
 * <li>参会人：加入(选择入会方式)、拒绝；组织者：立即开始、取消会议、编辑参会人；</li>
 * <li>showRegularDetails 时按周期会议显示时间，反馈对整个周期会议。</li>
 * </ul>
 */
public class MeetingDetailsUI extends AbsMeetingActivity implements View.OnClickListener {

	/**
	 * Request code for the attendee editor; onActivityResult matches it to fetch the details again
	 * once that screen returns.
	 */
	private static final int PERSON_EDIT_REQUEST_CODE = 1;

	@IocView(id = R.id.meeting_details_subject)
	private TextView mSubjectText;
	@IocView(id = R.id.meeting_details_status)
	private TextView mStatusText;
	@IocView(id = R.id.meeting_details_time)
	private TextView mTimeText;
	@IocView(id = R.id.meeting_details_rooms_layout)
	private View mRoomsLayout;
	@IocView(id = R.id.meeting_details_rooms)
	private TextView mRoomsText;
	@IocView(id = R.id.meeting_details_organiger)
	private TextView mOrganigerText;
	@IocView(id = R.id.meeting_details_phone_layout)
	private View mPhoneLayout;
	@IocView(id = R.id.meeting_details_phone)
	private TextView mPhoneText;
	@IocView(id = R.id.meeting_details_vconf_layout)
	private View mVConfLayout;
	@IocView(id = R.id.meeting_details_vconf)
	private TextView mVConfText;
	@IocView(id = R.id.meeting_details_persons_layout)
	private View mPersonsLayout;
	@IocView(id = R.id.meeting_details_persons)
	private TextView mPersonsText;
	@IocView(id = R.id.meeting_details_feedback)
	private TextView mFeedbackText;
	@IocView(id = R.id.meeting_details_brief_layout)
	private View mBriefLayout;
	@IocView(id = R.id.meeting_details_brief)
	private TextView mBriefText;
	@IocView(id = R.id.meeting_details_join_btn)
	private Button mJoinBtn;
	@IocView(id = R.id.meeting_details_refuse_btn)
	private Button mRefuseBtn;
	@IocView(id = R.id.meeting_details_start_btn)
	private Button mStartBtn;
	@IocView(id = R.id.meeting_details_cancel_btn)
	private Button mCancelBtn;

	/**
	 * Comes from the intent extras; the meeting-level callbacks below compare incoming ids with it
	 * and drop any reply that does not match.
	 */
	private int mMeetingId;
	private boolean mIsRegularMeeting;
	/**
	 * When true, the time row shows the regular-meeting series and callbacks keyed by mRegularId
	 * are accepted; otherwise the time of the single meeting is shown.
	 */
	private boolean mShowRegularDetails;
	private int mRegularId;

	/**
	 * Stays null until local data or a platform reply supplies it; while it is null, isClosed
	 * reports true, so no action button is shown.
	 */
	private Meetingdetails mMeetingdetails;
	private List<MeetingRoom> mRooms = new ArrayList<MeetingRoom>();
	private TMTVideoConferenceInfo mVideoConfInfo;
	private RegularMeeting mRegularMeeting;
	/**
	 * Attendee moids; their count is shown only while mPersonList is still null.
	 */
	private List<String> mPersonMoids = new ArrayList<String>();
	private List<MeetingPerson> mPersonList;
	/**
	 * Holds an EmParticipatResponse ordinal; it starts as no-feedback until local data or a
	 * callback gives an answer.
	 */
	private int mFeedbackStatus = EmParticipatResponse.emResponseNoFeedback.ordinal();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.meeting_details_layout);
		initExtras();
		onViewCreated();
	}

	@Override
	public void initExtras() {
		super.initExtras();
		Bundle extras = getExtra();
		// Without extras the ids stay 0 and both flags stay false, so the screen looks up meeting
		// 0 as a single meeting.
		if (extras != null) {
			mMeetingId = extras.getInt("meetingId");
			mIsRegularMeeting = extras.getBoolean("isRegularMeeting");
			mShowRegularDetails = extras.getBoolean("showRegularDetails");
			mRegularId = extras.getInt("regularId");
		}
	}

	@Override
	protected void onViewCreated() {
		super.onViewCreated();
		initTileName(R.id.titleName, R.string.meeting_details_title);
	}

	@Override
	public void findViews() {
	}

	@Override
	public void initComponentValue() {
		// 本地保存的详情
		mMeetingdetails = new MeetingdetailsDao().queryByMeetid(String.valueOf(mMeetingId));
		// A missing local details row leaves the empty lists and the no-feedback default in place.
		if (mMeetingdetails != null) {
			mRooms = mMeetingdetails.getRooms();
			mPersonMoids = mMeetingdetails.getPersons();
			mFeedbackStatus = mMeetingdetails.getFeedbackStatus();
		}
		Meeting meeting = new MeetingDao().queryByMeetid(mMeetingId);
		// The meeting-list row, when present, overrides the feedback read from the details row, so
		// the list's value wins.
		if (meeting != null) {
			mFeedbackStatus = meeting.getFeedbackStatus();
		}
		// The series row is loaded only when the series view was asked for and the id really is a
		// regular meeting.
		if (mShowRegularDetails && MeetingManager.isRegularMeeting(mRegularId)) {
			mRegularMeeting = new RegularMeetingDao().queryByMeetid(mRegularId);
		}
		// Local state is drawn before the request is sent, so the screen has content while the
		// reply is pending; fields that are still null show as empty text and hidden rows.
		updateViews();

		// 向平台请求最新的详情
		if (netWorkIsAvailable()) {
			// The reply arrives later through the callback methods below, not as a return value
			// here.
			MeetingLibCtrl.mgRestGetMeetingInfoReq(mMeetingId);
			if (mShowRegularDetails && MeetingManager.isRegularMeeting(mRegularId)) {
				MeetingLibCtrl.mgRestGetRegularReq(mRegularId);
			}
		}
	}

	@Override
	public void registerListeners() {
		super.registerListeners();
		mPersonsLayout.setOnClickListener(this);
		mJoinBtn.setOnClickListener(this);
		mRefuseBtn.setOnClickListener(this);
		mStartBtn.setOnClickListener(this);
		mCancelBtn.setOnClickListener(this);
	}

	private boolean isOrganizer() {
		// The user counts as organizer only when details exist and ContactManger.isSelf matches
		// their organizer moid.
		return mMeetingdetails != null && ContactManger.isSelf(mMeetingdetails.getOrganizerMoid());
	}

	/** 已结束、已取消的会议不能再操作 */
	private boolean isClosed() {
		// With no details the meeting is treated as closed, which hides every action button.
		if (mMeetingdetails == null) {
			return true;
		}
		int status = mMeetingdetails.getStatus();
		// A meeting is closed when its status is over or deleted, or when judgeOver4Endtime finds
		// its end time already past against server time rather than the device clock.
		return status == EmMeetingStatus.over.getValue() || status == EmMeetingStatus.del.getValue()
				|| MeetingManager.judgeOver4Endtime(mMeetingdetails.getEndTime(), TruetouchGlobal.getServerTime());
	}

	/**
	 * 用于入会、拒绝的会议：会议列表中的一条，不在列表中时由详情生成
	 */
	private Meeting getMeeting() {
		// The row from the meeting list is preferred; otherwise a Meeting is built from the
		// details, and null is returned when both are missing.
		Meeting meeting = new MeetingDao().queryByMeetid(mMeetingId);
		if (meeting == null && mMeetingdetails != null) {
			meeting = new Meeting();
			meeting.setId(mMeetingdetails.getMeetingId());
			meeting.setSubject(mMeetingdetails.getSubject());
			meeting.setStartTime(mMeetingdetails.getStartTime());
			meeting.setEndTime(mMeetingdetails.getEndTime());
			meeting.setOrganigerMoid(mMeetingdetails.getOrganizerMoid());
			meeting.setStatus(mMeetingdetails.getStatus());
			meeting.setVideoMeeting(mMeetingdetails.isVideoMeeting());
			meeting.setRegularMeetingId(mMeetingdetails.getRegularId());
		}
		if (meeting != null) {
			// Feedback is overwritten with the screen's current value, so the join and refuse
			// flows see the latest answer and not a stale stored one.
			meeting.setFeedbackStatus(mFeedbackStatus);
			// In the series view the regular id from the extras replaces the stored one, so the
			// action applies to the whole series.
			if (mShowRegularDetails) {
				meeting.setRegularMeetingId(mRegularId);
			}
		}
		return meeting;
	}

	private void updateViews() {
		Meetingdetails d = mMeetingdetails;
		// Each field falls back to an empty string while details are missing.
		mSubjectText.setText(d == null ? "" : d.getSubject());
		mStatusText.setText(d == null ? "" : statusText(d.getStatus()));
		// Series time is used only once mRegularMeeting has loaded; until then the single
		// meeting's start–end is shown.
		if (mShowRegularDetails && mRegularMeeting != null) {
			mTimeText.setText(MeetingManager.regularMeetingDateTime(this, mRegularMeeting));
		} else {
			mTimeText.setText(d == null ? "" : MeetingManager.getMeetingDateTime(this, d.getStartTime(), d.getEndTime()));
		}

		// Joins the non-empty room names with ";", adding the separator only before the second and
		// later names: rooms "A", one with no name, and "B" give "A;B". The row is hidden when no
		// name remains.
		StringBuffer rooms = new StringBuffer();
		if (mRooms != null) {
			for (MeetingRoom room : mRooms) {
				if (room != null && !StringUtils.isNull(room.getName())) {
					if (rooms.length() > 0) {
						rooms.append(";");
					}
					rooms.append(room.getName());
				}
			}
		}
		mRoomsText.setText(rooms.toString());
		mRoomsLayout.setVisibility(rooms.length() > 0 ? View.VISIBLE : View.GONE);

		mOrganigerText.setText(d == null ? "" : d.getDisplayOrganiger());

		// The mobile number is preferred and the phone number is the fallback; the row is hidden
		// when both are empty.
		String phone = d == null ? "" : (!StringUtils.isNull(d.getMobilePhone()) ? d.getMobilePhone() : d.getPhoneNo());
		mPhoneText.setText(phone);
		mPhoneLayout.setVisibility(StringUtils.isNull(phone) ? View.GONE : View.VISIBLE);

		// The video number (E164) is shown only for a video meeting whose E164 is not empty.
		VMeeting vmeeting = d == null || !d.isVideoMeeting() ? null : d.getVmeeting();
		mVConfText.setText(vmeeting == null ? "" : vmeeting.getE164());
		mVConfLayout.setVisibility(vmeeting == null || StringUtils.isNull(vmeeting.getE164()) ? View.GONE : View.VISIBLE);

		mBriefText.setText(d == null ? "" : d.getBrief());
		mBriefLayout.setVisibility(d == null || StringUtils.isNull(d.getBrief()) ? View.GONE : View.VISIBLE);

		setupPersonParticipaints();
	}

	private String statusText(int status) {
		// Linear search over the status constants; a status value that matches none of them shows
		// as an empty string.
		for (EmMeetingStatus s : EmMeetingStatus.values()) {
			if (s.getValue() == status) {
				return s.getStrDescription(this);
			}
		}
		return "";
	}

	/**
	 * 参会人数与我的反馈
	 */
	public void setupPersonParticipaints() {
		// The count prefers the full person list from the persons callback, then the moid list,
		// and is 0 when neither exists.
		int count = mPersonList != null ? mPersonList.size() : (mPersonMoids == null ? 0 : mPersonMoids.size());
		mPersonsText.setText(String.valueOf(count));

		int resId;
		// The organizer always shows as confirmed. Participant or custom feedback shows confirmed,
		// reject shows rejected, and any other value, including no feedback, shows unconfirmed.
		if (isOrganizer() || mFeedbackStatus == EmParticipatResponse.emResponseParticipant.ordinal()
				|| mFeedbackStatus == EmParticipatResponse.emResponseCustom.ordinal()) {
			resId = R.string.meeting_confirmed;
		} else if (mFeedbackStatus == EmParticipatResponse.emResponseReject.ordinal()) {
			resId = R.string.meeting_rejected;
		} else {
			resId = R.string.meeting_unconfirm;
		}
		mFeedbackText.setText(resId);
		// The buttons depend on feedback, so they are redrawn each time the feedback text is.
		updateButtons();
	}

	private void updateButtons() {
		boolean closed = isClosed();
		boolean organizer = isOrganizer();
		boolean started = mMeetingdetails != null && mMeetingdetails.getStatus() == EmMeetingStatus.start.getValue();
		boolean unconfirmed = mFeedbackStatus == EmParticipatResponse.emResponseNoFeedback.ordinal();
		boolean rejected = mFeedbackStatus == EmParticipatResponse.emResponseReject.ordinal();

		// For a non-organizer on an open meeting, join shows while unconfirmed or rejected, so a
		// refusal can be reversed, and refuse shows only while unconfirmed. For the organizer on
		// an open meeting that has not started, start and cancel show; once the status is start,
		// neither shows.
		mJoinBtn.setVisibility(!closed && !organizer && (unconfirmed || rejected) ? View.VISIBLE : View.GONE);
		mRefuseBtn.setVisibility(!closed && !organizer && unconfirmed ? View.VISIBLE : View.GONE);
		mStartBtn.setVisibility(!closed && organizer && !started ? View.VISIBLE : View.GONE);
		mCancelBtn.setVisibility(!closed && organizer && !started ? View.VISIBLE : View.GONE);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.meeting_details_persons_layout:
			openPersons();
			break;
		case R.id.meeting_details_join_btn:
			Meeting meeting = getMeeting();
			if (meeting != null) {
				// The last argument tells joinMeetingWay whether the meeting has any rooms.
				MeetingManager.joinMeetingWay(this, meeting, mRooms != null && !mRooms.isEmpty());
			}
			break;
		case R.id.meeting_details_refuse_btn:
			MeetingManager.pupRefuseMeetingDialog(getMeeting());
			break;
		case R.id.meeting_details_start_btn:
			// Only the request is sent here; local status changes when updateMeetingStutasToStart
			// is called.
			if (netWorkIsAvailable()) {
				MeetingLibCtrl.mgRestStartMeetingReq(mMeetingId);
			}
			break;
		case R.id.meeting_details_cancel_btn:
			// Cancelling needs a confirmation first; the waiting dialog stays up until
			// cancelMeetingSuccess dismisses all dialogs.
			pupAlertDialog(getString(R.string.hint_tip), getString(R.string.meeting_details_cancel_confirm), new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					closeCurrDialogFragment();
					if (netWorkIsAvailable()) {
						pupWaitingDialog("");
						MeetingLibCtrl.mgRestDeleteMeetingReq(mMeetingId);
					}
				}
			});
			break;
		default:
			break;
		}
	}

	/**
	 * 参会人列表，组织者可增删(经 modifyMeeting 修改会议)
	 */
	private void openPersons() {
		// Without details there is nothing to hand to the editor.
		if (mMeetingdetails == null) {
			return;
		}
		Bundle b = new Bundle();
		b.putBoolean("isConfPersons", false);
		// The list can be edited only by the organizer of a meeting that is not closed.
		b.putBoolean("isEditable", isOrganizer() && !isClosed());
		b.putString("meetingdetail", new Gson().toJson(mMeetingdetails));
		// The details, the video info and the moids go over as JSON strings; if no video info has
		// arrived yet, Gson writes it as "null".
		b.putString("meetingVideoInfo", new Gson().toJson(mVideoConfInfo));
		b.putString("moids", GSonListStringLibs.toGson(mPersonMoids));
		ActivityUtils.openActivity(this, MeetingPersonEditUI.class, b, PERSON_EDIT_REQUEST_CODE);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 参会人可能已修改：重新请求详情
		if (requestCode == PERSON_EDIT_REQUEST_CODE && netWorkIsAvailable(false)) {
			// The details are fetched again whatever the result code, because the attendees may
			// have changed on the other screen.
			MeetingLibCtrl.mgRestGetMeetingInfoReq(mMeetingId);
		}
	}

	/**
	 * 会议详情回调(平台回应)；解析失败时 detail 的会议ID为0，保留当前显示
	 */
	public void updateMeetingDetailsView(final Meetingdetails detail, final List<MeetingRoom> rooms, final TMTVideoConferenceInfo videoConferenceInfo) {
		// Replies that are null or belong to another meeting are ignored; a reply that failed to
		// parse carries meeting id 0 and is dropped here.
		if (detail == null || detail.getMeetingId() != mMeetingId) {
			return;
		}
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// 参会人由随后的参会人回调给出，先保留已有的
				List<String> persons = mPersonMoids;
				mMeetingdetails = detail;
				// The new details object does not carry the known attendees, so the current moids
				// are copied onto it.
				mMeetingdetails.setPersonMoidsStr(persons);
				// A null room list becomes an empty list, so updateViews and the rooms check on
				// join work without a null test.
				mRooms = rooms == null ? new ArrayList<MeetingRoom>() : rooms;
				mVideoConfInfo = videoConferenceInfo;
				// A no-feedback value in the reply does not wipe an answer this screen already
				// has.
				if (detail.feedbackStatus != EmParticipatResponse.emResponseNoFeedback.ordinal()) {
					mFeedbackStatus = detail.feedbackStatus;
				}
				updateViews();
			}
		});
	}

	/**
	 * 参会人回调
	 */
	public void updateMeetingdetailsPersons(int meetingId, final MeetingPerson personMe, final List<String> personMoids, final List<MeetingPerson> personList) {
		if (meetingId != mMeetingId) {
			return;
		}
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// The moids are copied into a new list, so later changes to the caller's list do
				// not reach this screen.
				mPersonMoids = personMoids == null ? new ArrayList<String>() : new ArrayList<String>(personMoids);
				mPersonList = personList;
				if (mMeetingdetails != null) {
					mMeetingdetails.setPersonMoidsStr(mPersonMoids);
				}
				if (personMe != null) {
					// The user's own attendee entry, when given, sets the feedback.
					mFeedbackStatus = personMe.getParticipatedMold();
				}
				// Only the count, the feedback and the buttons are redrawn; the other rows stay as
				// they are.
				setupPersonParticipaints();
			}
		});
	}

	/**
	 * 周期会议信息回调
	 */
	public void setRegularInfo(final RegularMeeting regularMeeting) {
		// Accepted only in the series view and only for the series this screen shows.
		if (regularMeeting == null || !mShowRegularDetails || regularMeeting.getId() != mRegularId) {
			return;
		}
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				mRegularMeeting = regularMeeting;
				// Only the time row depends on the series, so it is the only view refreshed.
				mTimeText.setText(MeetingManager.regularMeetingDateTime(MeetingDetailsUI.this, regularMeeting));
			}
		});
	}

	/**
	 * 会议已开始
	 */
	public void updateMeetingStutasToStart(int meetingId) {
		if (meetingId != mMeetingId) {
			return;
		}
		// The side menu is told right away, before the screen's own update is posted to the UI
		// thread.
		SlidingMenuManager.updateMeetingStatus(meetingId, EmMeetingStatus.start.getValue());
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (mMeetingdetails != null) {
					// Marking the status as start makes updateButtons hide start and cancel.
					mMeetingdetails.setStatus(EmMeetingStatus.start.getValue());
				}
				updateViews();
			}
		});
	}

	/**
	 * 修改会议(参会人)的结果：交给参会人界面，成功时重新请求详情
	 */
	public void moidfyMeeting4Successed(int meetingId, boolean isSuccess, String errorInfo) {
		if (meetingId != mMeetingId) {
			return;
		}
		// The result goes to the attendee editor if it is still open, so that screen can show
		// success or the error.
		MeetingPersonEditUI personEditUI = (MeetingPersonEditUI) AppGlobal.getActivity(MeetingPersonEditUI.class);
		if (personEditUI != null) {
			personEditUI.revampResult(meetingId, isSuccess, errorInfo);
		}
		if (isSuccess) {
			// On success the details are fetched again to show the new attendees.
			MeetingLibCtrl.mgRestGetMeetingInfoReq(mMeetingId);
		}
	}

	/**
	 * 取消会议的结果
	 */
	public void cancelMeetingSuccess(final boolean isSuccess, final String errorInfo) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				dismissAllDialogFragment();
				if (isSuccess) {
					PcToastUtil.Instance().showCustomShortToast(R.string.meeting_details_cancel_success);
					// A regular meeting is also removed from the local series data, keyed by
					// mMeetingId.
					if (mIsRegularMeeting) {
						MeetingManager.delMyRegularMeeting(mMeetingId);
					}
					// The meeting list is refreshed before this screen closes, so the cancelled
					// meeting drops out of it.
					SlidingMenuManager.forceRefresh2UpdateMeetingList(false, false);
					finish();
				} else {
					// The platform's error text is preferred; the generic failure message is used
					// when it is empty.
					PcToastUtil.Instance().showCustomShortToast(StringUtils.isNull(errorInfo) ? getString(R.string.meeting_details_cancel_failed) : errorInfo);
				}
			}
		});
	}

	/**
	 * 会议反馈的结果
	 */
	public void updateMeetingFeedbackStatus(int meetingId, int joinType, final int feedbackStatus) {
		if (meetingId != mMeetingId) {
			return;
		}
		// Meeting feedback and series feedback share one update path.
		updateFeedbackStatus(feedbackStatus);
	}

	/**
	 * 周期会议反馈的结果
	 */
	public void updateRegularMeetingFeedbackStatus(int regularId, int joinType, final int feedbackStatus) {
		if (regularId != mRegularId) {
			return;
		}
		updateFeedbackStatus(feedbackStatus);
	}

	private void updateFeedbackStatus(final int feedbackStatus) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// Both the field and the details object are updated; the details object is what
				// openPersons serialises for the editor.
				mFeedbackStatus = feedbackStatus;
				if (mMeetingdetails != null) {
					mMeetingdetails.setFeedbackStatus(feedbackStatus);
				}
				setupPersonParticipaints();
			}
		});
	}
}
