/*
 * Edits a meeting booking before it is sent. The launch extras supply a booking type and any
 * locked rooms, and a saved draft is restored on top of the defaults. The start time is kept in
 * mCalendar, the duration in hours in mDuration, and participant moids in mJoinmembers. Each field
 * row opens a sub-page under its own request code, and onActivityResult writes the returned value
 * back into these fields and labels. The title's right button validates the fields, builds a
 * TagAddMeet, and either checks the room lock by its form key first or sends the add request
 * directly; checkingExistLockByFormkeyMeeting and createMeetingSuccess are the public entry points
 * that continue or end that flow, while a timer reports a timeout failure.
 */
package com.dallalix.truetouch.meeting.controller;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.DialogFragment;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.ToggleButton;

import com.google.gson.Gson;
import com.dallalix.kdv.mt.mtapi.bean.TMTCreateConfMember;
import com.dallalix.kdv.mt.mtapi.bean.TMTPerTemplateInfo;
import com.dallalix.kdv.mt.mtapi.bean.TMTPubTemplateInfo;
import com.dallalix.kdv.mt.mtapi.manager.MeetingLibCtrl;
import com.dallalix.kdv.mt.mtapi.manager.RmtContactLibCtrl;
import com.dallalix.truelink.R;
import com.dallalix.truetouch.app.AppGlobal;
import com.dallalix.truetouch.app.TruetouchApplication;
import com.dallalix.truetouch.app.TruetouchGlobal;
import com.dallalix.truetouch.contact.controller.MemberGridList;
import com.dallalix.truetouch.contact.invite.bundle.InvitebundleBean;
import com.dallalix.truetouch.contact.invite.manager.InviteContactManager;
import com.dallalix.truetouch.content.ClientAccountInformation;
import com.dallalix.truetouch.content.DraftBox;
import com.dallalix.truetouch.content.MeetPrefrences;
import com.dallalix.truetouch.login.model.LoginPlatformStateManager;
import com.dallalix.truetouch.main.SlidingMenuManager;
import com.dallalix.truetouch.meeting.bean.LockMeetRoom;
import com.dallalix.truetouch.meeting.bean.LockMeetRooms;
import com.dallalix.truetouch.meeting.constant.EmMeetEditType;
import com.dallalix.truetouch.meeting.manager.MeetingManager;
import com.dallalix.truetouch.mtc.bean.TagAddMeet;
import com.dallalix.truetouch.organization.bean.MemberInfo;
import com.dallalix.truetouch.organization.dao.MemberInfoDao;
import com.dallalix.truetouch.vconf.constant.EmMtAddrType;
import com.dallalix.truetouch.vconf.controller.VConfMeetingQualityUI;
import com.dallalix.truetouch.vconf.controller.VConfMeetingTmpltListUI;
import com.dallalix.truetouch.widget.DateSelectorPickerFragment;
import com.dallalix.truetouch.widget.TimeNumberSelectorPickerFragment;
import com.dallalix.truetouch.widget.TimeSelectorPickerFragment;
import com.pc.app.PcAppStackManager;
import com.pc.app.base.PcIBaseActivity;
import com.pc.app.dialog.DateTimePickerDialog;
import com.pc.app.dialog.IOnDatetimePickerSet;
import com.pc.app.dialog.modle.PcEmDialogType;
import com.pc.app.dialog.v4.DateTimePickerFragment;
import com.pc.app.view.ioc.IocView;
import com.pc.ui.widget.numberpicker.NumberPickerText;
import com.pc.utils.StringUtils;
import com.pc.utils.android.sys.ActivityUtils;
import com.pc.utils.collection.PcCollections;
import com.pc.utils.collection.YHDCollectionUtils;
import com.pc.utils.dialog.PcDialogFragmentUtilV4;
import com.pc.utils.gson.GSonListStringLibs;
import com.pc.utils.network.NetWorkUtils;
import com.pc.utils.time.TimeUtils;
import com.pc.utils.toast.PcToastUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 创建会议的时候选择会议室后的会议编辑界面
 */
public class MeetingBookUI extends AbsMeetingActivity implements OnClickListener {

    /**
     * Read from the "type" extra in initExtras. It picks the title, which rows are visible,
     * whether the time label is editable, and whether computDateTime resets the start to server
     * time. It stays null when the launch extras lack an action or bundle.
     */
    private EmMeetEditType mEmMeetEditType;

    /**
     * onActivityResult dispatches on these values, so each must stay unique within that switch,
     * including against InviteContactManager.INVITECONTACT_REQUSTCODE.
     */
    private final int subjectRequestCode = 0x00000011;//会议主题选择页面请求码
    private final int briefRequestCode = 0x00000022; //会议摘要编辑界面请求码
    private final int queryRoomsRequestCode = 0x00000033; //会议室，刷新列表的请求码
    private final int joinmembersRequstCode = 0x00000044;//与会者的界面请求码
    private final int meetingQualityRequstCode = 0x00000055;//会议质量
    private final int meetingTmpltRequstCode = 0x00000066;//会议模板页面的请求码

    /**
     * Set in initComponentValue only for Book_Video and copied into the TagAddMeet. When false,
     * createMeeting requires room ids and a form key.
     */
    private boolean isVideoMeeting;//是否为视频会议

    @IocView(id = R.id.meeting_starttime_date)
    private TextView mMeetingStartTimeDate;

    @IocView(id = R.id.meeting_starttime_time)
    private TextView mMeetingStartTimeTime;

    @IocView(id = R.id.meeting_topic)
    private TextView mSubjectTextView; //会议主题

    @IocView(id = R.id.meeting_time)
    private TextView mTimeTextView; //会议时间

    @IocView(id = R.id.meeting_duration)
    private TextView mDurationCreateTextView; //会议时间长

    @IocView(id = R.id.meeting_room)
    private TextView mRoomTextView; //会议室地址

    @IocView(id = R.id.meeting_join_member)
    private TextView meetJoinmemberTextView;//与会者

    @IocView(id = R.id.meeting_tmplt)
    private TextView mRoomTemlpView;//会议模板

    @IocView(id = R.id.meeting_quality)
    private TextView mRoomQualityView; //会议质量

    @IocView(id = R.id.sms_note_sbtn)
    private ToggleButton mSmsnoteSbtn;//短信提醒

    @IocView(id = R.id.meeting_summary)
    private TextView mBriefTextView;//摘要

    @IocView(id = R.id.sms_ll)
    private LinearLayout mSmsLayout;

    /**
     * Participant moids sent as TagAddMeet.participants. onCreate seeds it with the user's own
     * moid. The participants page result replaces it, and templates clear and refill it.
     */
    private List<String> mJoinmembers;

    /**
     * E164 numbers from a personal template that matched no local member. getMoidByE164 later
     * turns the ones that now resolve into moids and then empties the list.
     */
    private List<String> mInviteE164sFromTmplt;//来自模板的会议参加人

    private String myMoid;

    /**
     * Rooms locked for this booking, taken from the extras or the room-selection result and set to
     * null once unlocked. When it is non-null, createMeeting asks whether the lock still exists
     * before sending the add request, and time, date and duration changes prompt for an unlock
     * first.
     */
    private LockMeetRooms mLockMeetRooms;

    /**
     * Meeting start time. Every path through computDateTime rounds it up to a quarter hour with
     * seconds dropped; the date picker path sets it directly.
     */
    private Calendar mCalendar;

    private TagAddMeet mCreateMeetingTagAddMeet;//会议信息实体对象

    /**
     * Together with isCheckingExistLockByFormkeyMeeting, this tracks the two asynchronous steps of
     * creating a meeting. createMeeting resets both flags, and both are exposed through public
     * getters.
     */
    private boolean isCreatingMeeting; //是否正在创建中

    private boolean isCheckingExistLockByFormkeyMeeting;//正在查询meetingFormKey是否存在中

    private int titleResId;

    /**
     * Durations are in hours as floats, so 0.5 is thirty minutes.
     */
    private final float DEF_DURATION = 0.5f; //默认时长，0.5小时
    private final float MAX_DURATION = 4f; //最大时长，4小时
    /**
     * Zero means not chosen yet; initViews fills it in. The draft and the duration picker may
     * change it later.
     */
    private float mDuration = 0;//会议时长
    /**
     * The upper bound the duration picker accepts. -1 means no bound has been set; initViews then
     * turns a zero duration into DEF_DURATION.
     */
    private float mSustainableTime = -1;//当前可预约的时长

    private TMTPerTemplateInfo tMTPerTemplate;//会议模板

    private TMTPubTemplateInfo tMTPubTemplate;

    /**
     * Indexed in step with the R.array.quality labels. mQualityPos is the chosen index, and
     * getQualityText sets it to Integer.MAX_VALUE when a value matches no entry.
     */
    private int[] mMeetingQualityArr = new int[]{2048, 1024, 256, 192};
    private int mMeetingQuality;
    private int mQualityPos;
    private String mMeetingSubject;
    private String mMeetingTmpltId;

    /**
     * Timeout timer for a pending create request. It is cancelled by createMeetingSuccess, by
     * onDestroy and before each new schedule.
     */
    private Timer mTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.meeting_book_layout);
        // The start time is taken from the server clock rather than the device clock, and every
        // past-time check below compares against the same source.
        mCalendar = Calendar.getInstance();
        mCalendar.setTimeInMillis(TruetouchGlobal.getServerTime());
        mJoinmembers = new ArrayList<String>();
        mInviteE164sFromTmplt = new ArrayList<String>();
        myMoid = new ClientAccountInformation().getMoid();
        // The own moid goes in first, so the participant list starts with the organiser even when
        // no draft or page result adds anyone.
        mJoinmembers.add(myMoid);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Order matters here. initExtras sets titleResId and mEmMeetEditType, which onViewCreated
        // and initViews read, and the draft is applied last so it overrides the defaults set by
        // initViews.
        initExtras();
        onViewCreated(true, 0, titleResId);
        initViews();
        TagAddMeet draft = new DraftBox().getCreateMeetingInfo();
        if (draft != null) {
            mMeetingSubject = draft.subject;
            mSubjectTextView.setText(mMeetingSubject);
            // Draft times hold only HH:mm, so the duration is rebuilt from the difference. For
            // example, 09:00 to 10:30 gives 5,400,000 ms / 3,600,000 = 1.5 h. An end at or before
            // the start, such as a meeting crossing midnight, is ignored.
            long start = TimeUtils.toMilliseconds(draft.startShortTime, "HH:mm");
            long end = TimeUtils.toMilliseconds(draft.endShortTime, "HH:mm");
            if (end > start) {
                float du = (end - start) / (float) (1000 * 60 * 60);
                // The draft duration is kept only if it is strictly between the current default
                // and mSustainableTime. With a default of 2 and a bound of 4, a 3 h draft is
                // restored, while a 1.5 h draft leaves 2.
                if (du > mDuration && du < mSustainableTime) {
                    mDuration = du;
                    mDurationCreateTextView.setText(getString(R.string.meeting_hours, String.valueOf(mDuration)));
                }
            }

            if (draft.participants != null && mJoinmembers != null) {
                // Draft participants are merged into the list that already holds the own moid.
                // Duplicates are removed before the label is rebuilt from local member lookups.
                List<String> asList = Arrays.asList(draft.participants);
                if (asList != null && !asList.isEmpty()) {
                    mJoinmembers.addAll(asList);
                    PcCollections.removeDuplicate4String(mJoinmembers);
                    setNames(getNames());
                }
            }
            // getQualityText also stores the draft's video value in mMeetingQuality and its index
            // in mQualityPos, so the restored quality is what createTagAddMeet later sends.
            mRoomQualityView.setText(getQualityText(draft.videoModel));

            if (!StringUtils.isNull(draft.brief)) {
                mBriefTextView.setText(draft.brief);
                findViewById(R.id.meeting_summary_hint).setVisibility(View.GONE);
            } else {
                findViewById(R.id.meeting_summary_hint).setVisibility(View.VISIBLE);
            }
            mSmsnoteSbtn.setChecked(draft.isSendSMS);

        }
        // A default subject built from the user's nick is applied only for the two booking types,
        // and only when no draft subject exists.
        if ((draft == null || StringUtils.isNull(draft.subject)) && (mEmMeetEditType == EmMeetEditType.Book_Room || mEmMeetEditType == EmMeetEditType.Book_Video)) {
            mMeetingSubject = getString(R.string.meeting_organise, new ClientAccountInformation().getNick());
            mSubjectTextView.setText(mMeetingSubject);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs every time the activity comes to the foreground, so locks that aged out while the
        // user was on a sub-page are released on return.
        autoUnlockRooms();
    }

    @Override
    protected void onDestroy() {
        // The timer is cancelled before teardown so a pending timeout cannot try to show a failure
        // dialog on a destroyed activity.
        cancelTimer();
        super.onDestroy();
    }

    @Override
    protected void onViewCreated(boolean istopLeftLayoutOnBack, int str2BackBtnRes, int titleRes) {
        super.onViewCreated(istopLeftLayoutOnBack, str2BackBtnRes, titleRes);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any cancelled result is ignored whatever its request code, so the field keeps its
        // previous value.
        if (RESULT_CANCELED == resultCode) {// 返回时 不做刷新
            return;
        }
        switch (requestCode) {
            case subjectRequestCode:// 会议主题
                if (data != null) {
                    mMeetingSubject = data.getStringExtra("Subject");
                    // An emptied subject falls back to the same nick-based default used in
                    // onPostCreate, so the label is never left blank.
                    if (StringUtils.isNull(mMeetingSubject)) {
                        mMeetingSubject = getString(R.string.meeting_organise, new ClientAccountInformation().getNick());
                        mSubjectTextView.setText(mMeetingSubject);
                    } else {
                        mSubjectTextView.setText(mMeetingSubject);
                    }

                }
                break;
            // InviteContactManager's request code is handled like the participants page result.
            case InviteContactManager.INVITECONTACT_REQUSTCODE:
            case joinmembersRequstCode:// 与会者
                // The returned "InviteContacts" JSON replaces the whole participant list. Names
                // come from the bundle rather than local lookup, and an empty selection leaves
                // mJoinmembers empty and the label showing the add-members hint.
                final Bundle bundle = data.getExtras();
                if (bundle != null) {
                    mJoinmembers.clear();
                    final List<InvitebundleBean> newList = InvitebundleBean.jsonToList(bundle.getString("InviteContacts"));
                    // 获得姓名
                    List<String> names = InvitebundleBean.toNames(newList);
                    List<String> joinmembers = InvitebundleBean.toMoids(newList);
                    if (joinmembers != null && !joinmembers.isEmpty()) {
                        mJoinmembers.addAll(joinmembers);
                    }
                    setNames(names);
                }
                break;
            case queryRoomsRequestCode:
                if (data != null && data.getExtras() != null) {
                    // The room-selection page returns the newly locked rooms as JSON, which
                    // replaces the previous lock before the address label is refreshed.
                    mLockMeetRooms = new Gson().fromJson(data.getExtras().getString("LockMeetRooms"), LockMeetRooms.class);
                    setAddr();
                }
                break;
            case meetingQualityRequstCode:
                if (data != null) {
                    String[] quality = getResources().getStringArray(R.array.quality);
                    // The returned position indexes both the value array and the label array; it
                    // falls back to 0 when absent.
                    mQualityPos = data.getIntExtra("QualityPos", 0);
                    mMeetingQuality = mMeetingQualityArr[mQualityPos];
                    mRoomQualityView.setText(quality[mQualityPos]);
                }
                break;
            case briefRequestCode:
                if (data != null) {
                    String brief = data.getStringExtra("Brief");
                    if (StringUtils.isNull(brief)) {
                        mBriefTextView.setText("");
                        findViewById(R.id.meeting_summary_hint).setVisibility(View.VISIBLE);
                    } else {
                        mBriefTextView.setText(brief);
                        findViewById(R.id.meeting_summary_hint).setVisibility(View.GONE);
                    }
                }
                break;
            case meetingTmpltRequstCode:
                if (data != null) {
                    mMeetingTmpltId = data.getStringExtra("VConfTmpltId");
                    // Only an emptied template id is handled here. It drops both templates and all
                    // participants, restores the subject and the default quality, and
                    // setNames(null) shows the add-members hint. The own moid is not re-added at
                    // this point.
                    if (StringUtils.isNull(mMeetingTmpltId)) {
                        tMTPerTemplate = null;
                        tMTPubTemplate = null;
                        mJoinmembers.clear();
                        mInviteE164sFromTmplt.clear();
                        findViewById(R.id.meeting_tmplt_hint).setVisibility(View.VISIBLE);
                        mRoomTemlpView.setText("");
                        mSubjectTextView.setText(mMeetingSubject);
                        setQuality();
                        setNames(null);
                    }
                }
                break;

        }

    }

    @Override
    public void initExtras() {
        super.initExtras();
        Bundle bundle = getExtra();
        String action = getAction();
        // Extras are read only when both an action and a bundle are present. Otherwise
        // mEmMeetEditType stays null and titleResId stays 0.
        if (!StringUtils.isNull(action) && bundle != null) {
            mLockMeetRooms = new Gson().fromJson(bundle.getString("LockMeetRooms"), LockMeetRooms.class);
            // Any type other than the two booking types, null included, gets the create title.
            mEmMeetEditType = (EmMeetEditType) bundle.getSerializable("type");

            if (mEmMeetEditType == EmMeetEditType.Book_Room) {
                titleResId = R.string.meeting_book_room;
            } else if (mEmMeetEditType == EmMeetEditType.Book_Video) {
                titleResId = R.string.meeting_book_video;
            } else {
                titleResId = R.string.meeting_create;
            }
        }
    }

    @Override
    public void findViews() {
    }

    @Override
    public void initComponentValue() {
        // The SMS row's visibility follows the own member record's isEnableMeetingsms flag. When
        // the record is not found, the layout's default visibility is kept.
        isVideoMeeting = (EmMeetEditType.Book_Video == mEmMeetEditType);
        setNames(getNames());
        mSmsnoteSbtn.setChecked(false);
        MemberInfo memberInfo = new MemberInfoDao().queryByMoId(myMoid);
        if (memberInfo != null) {
            if (memberInfo.isEnableMeetingsms) {
                mSmsLayout.setVisibility(View.VISIBLE);
            } else {
                mSmsLayout.setVisibility(View.GONE);
            }
        }

        // Room booking hides the template and quality rows. Plain Create hides the start date and
        // time rows and turns the time label into a read-only field with no drawables.
        if (mEmMeetEditType == EmMeetEditType.Book_Room) {//预约会议室
            findViewById(R.id.meeting_room_hint).setVisibility(View.GONE);
            findViewById(R.id.meeting_starttime_date_frame).setVisibility(View.VISIBLE);
            findViewById(R.id.meeting_starttime_time_frame).setVisibility(View.VISIBLE);
            findViewById(R.id.meeting_temlp_frame).setVisibility(View.GONE);
            findViewById(R.id.meeting_quality_frame).setVisibility(View.GONE);
        } else if (mEmMeetEditType == EmMeetEditType.Book_Video) {//预约视频会议
            findViewById(R.id.meeting_starttime_date_frame).setVisibility(View.VISIBLE);
            findViewById(R.id.meeting_starttime_time_frame).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.meeting_starttime_date_frame).setVisibility(View.GONE);
            findViewById(R.id.meeting_starttime_time_frame).setVisibility(View.GONE);
            mTimeTextView.setEnabled(false);
            mTimeTextView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }

        // The combined date-time picker starts at mCalendar. Its callbacks reject past times;
        // otherwise they round the chosen time through computDateTime, refresh all three time
        // labels and re-sync the picker with the rounded value.
        mDatetimePicker = new DateTimePickerFragment(mCalendar, new IOnDatetimePickerSet() {

            @Override
            public void onTimeChanged(TimePicker view, int hourOfDay, int minute) {
            }

            @Override
            public void onDatetimeSet(int year, int monthOfYear, int dayOfMonth, int hourOfDay, int minute) {
            }

            @Override
            public void onDateChanged(DatePicker view, int year, int month, int day) {
            }

            public void onDatetimeSet(Calendar calendar) {
                if (null != calendar) {
                    if (calendar.getTimeInMillis() < TruetouchGlobal.getServerTime()) {
                        PcToastUtil.Instance().showCustomShortToast(R.string.meeting_time_error);
                    } else {
                        mCalendar.setTimeInMillis(calendar.getTimeInMillis());
                        computDateTime();
                        mTimeTextView.setText(createTime());
                        setMeetingStartTimeDate();
                        setMeetingStartTimeTime();
                        mDatetimePicker.initDatePicker(mCalendar);
                    }
                }
            }

        }, new DateTimePickerDialog.OnClickDoneListener() {

            @Override
            public void onDoneListner(DialogInterface dialog) {
                // The Done handler marks the dialog invalid rather than closing it, so the user
                // stays on the picker until a valid value is chosen.
                if (dialog != null && dialog instanceof DateTimePickerDialog) {
                    Calendar cal = ((DateTimePickerDialog) dialog).getCurrCalendar();
                    if (cal != null) {
                        if (cal.getTimeInMillis() < TruetouchGlobal.getServerTime()) {
                            PcToastUtil.Instance().showCustomShortToast(R.string.meeting_time_error);
                            ((DateTimePickerDialog) dialog).setDialogInvalid(true);
                        } else {
                            int hourOfDay = cal.get(Calendar.HOUR_OF_DAY);
                            // The start hour must be from 08 to 20. For example, 20:45 passes
                            // while 21:00 and 07:59 are rejected.
                            if (hourOfDay < 8 || hourOfDay >= 21) {
                                PcToastUtil.Instance().showCustomShortToast(R.string.meeting_times);
                                ((DateTimePickerDialog) dialog).setDialogInvalid(true);
                            } else {
                                long deadLineTime = 0l;
                                String meetDealline = new MeetPrefrences().getMeetDealline();
                                // The deadline preference is parsed as a yyyy-MM-dd midnight and
                                // extended by 86,400,000 ms (one day), so any time on the deadline
                                // day itself passes. A missing or unparseable deadline gives 0 and
                                // disables the check.
                                deadLineTime = TimeUtils.toMilliseconds(meetDealline, "yyyy-MM-dd", 0L);
                                if (0 != deadLineTime) {
                                    deadLineTime += 86400000l;
                                    if (cal.getTimeInMillis() > deadLineTime) {
                                        PcToastUtil.Instance().showCustomShortToast(getString(R.string.queryfreemeeting_time_errorinfo, TimeUtils.formatMilliseconds(deadLineTime, "yyyy-MM-dd")));
                                        ((DateTimePickerDialog) dialog).setDialogInvalid(true);
                                    }
                                }
                            }
                        }

                    }
                }
            }
        });

    }

    private void initViews() {
        // Both booking types start at a 2 h duration with a 4 h bound. Because the second test is
        // not chained to the first, Book_Video also runs the else branch, where locked rooms
        // replace the bound and move the start to the rooms' start time.
        if (mEmMeetEditType == EmMeetEditType.Book_Video) {
            mSustainableTime = MAX_DURATION;
            mDuration = 2;
        }
        if (mEmMeetEditType == EmMeetEditType.Book_Room) {
            mSustainableTime = MAX_DURATION;
            mDuration = 2;
        } else {
            if (mLockMeetRooms != null) {
                mSustainableTime = mLockMeetRooms.getSustainableTime();
                mCalendar.setTimeInMillis(MeetingManager.toTimeMillis(mLockMeetRooms.startTime));
            }
        }
        // Fills in a still-unset duration. A bound above 2 gives 2; otherwise the bound itself is
        // used, so 1.5 gives 1.5; and -1, meaning no rooms, gives DEF_DURATION = 0.5.
        if (mDuration == 0) {
            if (mSustainableTime > 2) {
                mDuration = 2;
            } else {
                mDuration = mSustainableTime;
                if (mDuration == -1) {
                    mDuration = DEF_DURATION;
                }
            }
        }
        setQuality();
        setAddr();

        // The start time is rounded before the labels are built, so the date, time and summary
        // labels all show the same rounded value.
        computDateTime();
        mTimeTextView.setText(createTime());
        setMeetingStartTimeDate();
        setMeetingStartTimeTime();

        mDurationCreateTextView.setText(getString(R.string.meeting_hours, String.valueOf(mDuration)));
    }

    private void setQuality() {
        String[] quality = getResources().getStringArray(R.array.quality);
        // The platform flag selects the second value and label instead of the first. mQualityPos
        // is kept in step, so the quality page opens on the same entry.
        if (TruetouchApplication.getApplication().isMovisionPlatform()) {
            mMeetingQuality = mMeetingQualityArr[1];
            mRoomQualityView.setText(quality[1]);
            mQualityPos = 1;
        } else {
            mMeetingQuality = mMeetingQualityArr[0];
            mRoomQualityView.setText(quality[0]);
            mQualityPos = 0;
        }
    }

    /**
     * 生成时间
     */
    private String createTime() {
        if (mCalendar == null) {
            mCalendar = Calendar.getInstance();
            mCalendar.setTimeInMillis(TruetouchGlobal.getServerTime());
        }
        StringBuffer dateTime = new StringBuffer();
        String timeformat = getString(R.string.timeformat_cymdhm);//yyyy-MM-dd HH:mm
        if (TimeUtils.isSameYear(mCalendar.getTimeInMillis())) {
            timeformat = getString(R.string.timeformat_cmdhm); //MM-dd HH:mm
        }
        // 今天 14:22
        dateTime.append(TimeUtils.getDayOfWeekFromStringResouce(mCalendar.getTime())).append(" ").append(TimeUtils.simpleDateFormat(mCalendar.getTime(), timeformat));

        return dateTime.toString();
    }

    /**
     * 开始时间
     */
    private void setMeetingStartTimeDate() {
        if (mMeetingStartTimeDate != null) {
            if (mCalendar == null) {
                mCalendar = Calendar.getInstance();
                mCalendar.setTimeInMillis(TruetouchGlobal.getServerTime());
            }
            StringBuffer dateTime = new StringBuffer();
            String timeformat = getString(R.string.timeformat_cymd);//yyyy-MM-dd
            if (TimeUtils.isSameYear(mCalendar.getTimeInMillis())) {
                timeformat = getString(R.string.timeformat_cmd); //MM-dd
            }
            // 05-23  今天
            dateTime.append(TimeUtils.formatMilliseconds(mCalendar.getTimeInMillis(), timeformat)).append(" ")
                    .append(TimeUtils.getDayOfWeekFromStringResouce(mCalendar.getTime()));
            mMeetingStartTimeDate.setText(dateTime.toString());
        }
    }

    /**
     * 开始时间
     */
    private void setMeetingStartTimeTime() {
        if (mMeetingStartTimeTime != null) {
            if (mCalendar == null) {
                mCalendar = Calendar.getInstance();
                mCalendar.setTimeInMillis(TruetouchGlobal.getServerTime());
            }
            mMeetingStartTimeTime.setText(TimeUtils.formatMilliseconds(mCalendar.getTimeInMillis(), "HH:mm"));
        }
    }

    /**
     * Passing 0 keeps mCalendar's current value, since only a positive argument replaces it.
     */
    private void computDateTime() {
        computDateTime(0);
    }

    /**
     * Rounds the start up to the next quarter hour. For Create or a null type, the start is always
     * reset to the server time first, so a picked value is discarded for that type.
     */
    private void computDateTime(long datetimeMillis) {
        if (mCalendar == null) {
            mCalendar = Calendar.getInstance();
            mCalendar.setTimeInMillis(TruetouchGlobal.getServerTime());
        }
        if (datetimeMillis > 0) {
            mCalendar.setTimeInMillis(datetimeMillis);
        }
        if (mEmMeetEditType == null || mEmMeetEditType == EmMeetEditType.Create) {
            mCalendar.setTimeInMillis(TruetouchGlobal.getServerTime());
        }
        int houres = mCalendar.get(Calendar.HOUR_OF_DAY);
        int currMinutes = mCalendar.get(Calendar.MINUTE);
        int timeDistance = 15;
        // A start within 180,000 ms (three minutes) of now, or already past, gets three extra
        // minutes before rounding. This keeps a rounded start from landing almost on the current
        // time.
        if (mCalendar.getTimeInMillis() - TruetouchGlobal.getServerTime() <= 180000) {
            currMinutes = currMinutes + 3;
        }
        // 分钟向上取整到15分钟的整数倍
        if (currMinutes % timeDistance != 0) {
            // Rounding up works like this: 10:13 becomes 10:16 and then 10:30, 10:07 becomes 10:10
            // and then 10:15, and an exact 10:15 stays unchanged.
            currMinutes += timeDistance - (currMinutes % timeDistance);
        }
        // Only an exact 60 is carried into the hour here. A larger value, such as 58 + 3 = 61
        // rounded to 75, is carried by the Calendar's default lenient mode, so 10:58 becomes
        // 11:15.
        if (currMinutes == 60) {
            currMinutes = 0;
            houres = houres + 1;
        }

        mCalendar.set(Calendar.HOUR_OF_DAY, houres);
        mCalendar.set(Calendar.MINUTE, currMinutes);
        // Formatting to minute precision and parsing back drops seconds and milliseconds. If the
        // parse fails, the start falls back to the current server time.
        String startTime = TimeUtils.formatMilliseconds(mCalendar.getTimeInMillis(), "yyyy-MM-dd HH:mm");
        mCalendar.setTimeInMillis(TimeUtils.toMilliseconds(startTime, "yyyy-MM-dd HH:mm", TruetouchGlobal.getServerTime()));
    }

    /**
     * 设置会议室地址
     */
    private void setAddr() {
        if (mRoomTextView != null) {
            String addr = getRoomaddr();
            // An empty address puts the hint back so the row does not look filled.
            if (StringUtils.isNull(addr)) {
                mRoomTextView.setText("");
                findViewById(R.id.meeting_room_hint).setVisibility(View.VISIBLE);
            } else {
                mRoomTextView.setText(addr);
                findViewById(R.id.meeting_room_hint).setVisibility(View.GONE);
            }
        }
    }

    private String getRoomaddr() {
        // Only rooms whose lock flag is set are named. The separator test uses the index in the
        // full list, so the last room in the list never gets one.
        if (mLockMeetRooms == null || mLockMeetRooms.lockRooms == null || mLockMeetRooms.lockRooms.isEmpty()) {
            return "";
        }
        StringBuffer addr = new StringBuffer();
        for (int i = 0; i < mLockMeetRooms.lockRooms.size(); i++) {
            LockMeetRoom lockMeetRoom = mLockMeetRooms.lockRooms.get(i);
            if (lockMeetRoom != null && lockMeetRoom.lock) {
                addr.append(lockMeetRoom.name);
                if (i != mLockMeetRooms.lockRooms.size() - 1) {
                    addr.append("; ");
                }
            }
        }
        return addr.toString().trim();
    }

    /**
     * 与会者名称
     */
    private void setNames(List<String> names) {
        // An empty list shows the add-members prompt rather than an empty label.
        if (names == null || names.isEmpty()) {
            meetJoinmemberTextView.setText(getString(R.string.vconf_add_members));
        } else {
            StringBuffer nameSB = new StringBuffer();
            for (int i = 0; i < names.size(); i++) {
                // Blank names are skipped, and ";" separates entries based on their index in the
                // full list.
                if (!StringUtils.isNull(names.get(i))) {
                    nameSB.append(names.get(i));
                    if (i != names.size() - 1) {
                        nameSB.append(";");
                    }
                }
            }
            meetJoinmemberTextView.setText(nameSB.toString().trim());
        }
    }

    /**
     * Returns display names for the moids that have a local member record; unknown moids
     * contribute no name. The names are ordered by the comparator PcCollections.sortStr builds
     * from the user's nick.
     */
    private List<String> getNames() {
        List<String> names = new ArrayList<String>();
        String myNick = new ClientAccountInformation().getNick();
        if (mJoinmembers != null && !mJoinmembers.isEmpty()) {
            for (String moid : mJoinmembers) {
                MemberInfo info = new MemberInfoDao().queryByMoId(moid);
                if (info != null) {
                    names.add(info.getDisplayName());
                }
            }
            names.removeAll(YHDCollectionUtils.nullCollection());
            Collections.sort(names, PcCollections.sortStr(myNick));
        } else {
            mJoinmembers = new ArrayList<String>();
            myMoid = new ClientAccountInformation().getMoid();
            mJoinmembers.add(myMoid);
            names.add(myNick);
        }
        return names;
    }

    @Override
    public void registerListeners() {
        super.registerListeners();
        findViewById(R.id.titleBtnLeftImage).setOnClickListener(this);
        findViewById(R.id.titleBtnRightImage).setOnClickListener(this);
        // The toggle's state is read only when the TagAddMeet is built; this listener does
        // nothing.
        mSmsnoteSbtn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            }
        });
    }

    /**
     * 编辑会议主题
     */
    public void onClickSubject(View v) {
        if (v != null) {
            Bundle mBundle = new Bundle();
            if (mSubjectTextView != null && mSubjectTextView.getText() != null) {
                // The current label text is passed to the edit page as its starting value, and the
                // result comes back under subjectRequestCode.
                mBundle.putString("Subject", mSubjectTextView.getText().toString());
            }
            ActivityUtils.openActivity(this, MeetingSubjectEditUI.class, mBundle, this.subjectRequestCode);
        }
    }

    /**
     * These pickers are kept in fields so the unlock-confirmation callbacks can show the same
     * instance once the rooms are released.
     */
    private TimeSelectorPickerFragment mTimeSelectorPickerFragment;
    private DateTimePickerFragment mDatetimePicker;
    private DateSelectorPickerFragment mDateSelectorPickerFragment;

    /**
     * 选择时间
     */
    public void onClickTime(View v) {
        // Start time can be changed only for the two booking types. The picker is limited to hours
        // 8 through 21.
        if (v != null && (mEmMeetEditType == EmMeetEditType.Book_Video || mEmMeetEditType == EmMeetEditType.Book_Room)) {
            mTimeSelectorPickerFragment = new TimeSelectorPickerFragment(mCalendar, new TimeSelectorPickerFragment.OnDateChangedFinishedListener() {

                @Override
                public void onValueChangeFinished(Calendar cal) {
                    if (cal != null) {
                        // A time at or before now is rejected. Times after 21:00 with nonzero
                        // minutes are rejected too, so 21:00 itself passes this check, but
                        // createMeeting later refuses any hour of 21.
                        if (cal.getTimeInMillis() <= TruetouchGlobal.getServerTime()) {
                            showShortToast(R.string.meeting_time_error);
                        } else {
                            if (cal.get(Calendar.HOUR_OF_DAY) >= 21 && cal.get(Calendar.MINUTE) > 0) {
                                showShortToast(R.string.meeting_times);
                            } else {
                                dismissAllDialogFragment();
                                // The picked time is rounded by computDateTime, and only the time
                                // label is refreshed.
                                computDateTime(cal.getTimeInMillis());
                                setMeetingStartTimeTime();
                            }
                        }
                    }
                }
            }, true, 8, 21);
            // Rooms are locked for a specific time slot, so when any lock remains the user must
            // confirm an unlock before the picker opens. Cancel uses the default handler, which
            // only closes the prompt.
            if (mLockMeetRooms != null && !mLockMeetRooms.isAllRailure()) {
                pupAlertMacksureUnlockRoomDialog(R.string.meet_create_modifyroomaddr_alert, new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        closeCurrDialogFragment();
                        unlockRoom();
                        setDialogFragment(mTimeSelectorPickerFragment, "TimePicker", true);
                    }
                }, null);
            } else {
                setDialogFragment(mTimeSelectorPickerFragment, "TimePicker", true);
            }

        }

    }

    public void onClickDate(View v) {
        if (v != null && (mEmMeetEditType == EmMeetEditType.Book_Video || mEmMeetEditType == EmMeetEditType.Book_Room)) {
            mDateSelectorPickerFragment = new DateSelectorPickerFragment(mCalendar, new DateSelectorPickerFragment.OnDateChangedFinishedListener() {

                @Override
                public void onValueChangeFinished(Calendar cal) {
                    if (cal != null) {
                        if (cal.getTimeInMillis() <= TruetouchGlobal.getServerTime()) {
                            showShortToast(R.string.meeting_time_error);
                        } else {
                            // The picked date must fall strictly before the deadline day's
                            // midnight. Unlike the Done handler above, no extra day is added here.
                            long endDayMillis = 0L;
                            String endDay = new MeetPrefrences().getMeetDealline();
                            if (!StringUtils.isNull(endDay)) {
                                endDayMillis = TimeUtils.toMilliseconds(endDay, "yyyy-MM-dd");
                            }
                            if (endDayMillis == 0) {
                                // Without a deadline preference, the limit is 8 days past server
                                // time: 1000 * 24 * 60 * 60 * 8 = 691,200,000 ms, which still fits
                                // in an int.
                                endDayMillis = TruetouchGlobal.getServerTime() + 1000 * 24 * 60 * 60 * 8;
                                endDay = TimeUtils.formatMilliseconds(TruetouchGlobal.getServerTime() + 1000 * 24 * 60 * 60 * 8, "yyyy-MM-dd");
                            }

                            if (cal.getTimeInMillis() >= endDayMillis) {
                                showShortToast(getString(R.string.queryfreemeeting_time_errorinfo, endDay));
                            } else {
                                dismissAllDialogFragment();
                                // The date is copied as picked, without quarter-hour rounding, and
                                // only the date label is refreshed.
                                mCalendar.setTimeInMillis(cal.getTimeInMillis());
                                setMeetingStartTimeDate();
                            }
                        }
                    }
                }

            });
            // Any open dialog is dismissed first, so only the unlock prompt or the date picker is
            // showing.
            dismissAllDialogFragment();
            if (mLockMeetRooms != null && !mLockMeetRooms.isAllRailure()) {
                pupAlertMacksureUnlockRoomDialog(R.string.meet_create_modifyroomaddr_alert, new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        closeCurrDialogFragment();
                        unlockRoom();
                        setDialogFragment(mDateSelectorPickerFragment, "DatePicker", true);
                    }
                }, null);
            } else {
                setDialogFragment(mDateSelectorPickerFragment, "DatePicker", true);
            }
        }
    }

    /**
     * 选择时长
     */
    public void onClickTimeDuation(View v) {
        if (v != null) {
            // The unlock prompt appears only for booking types that still hold a lock. On confirm,
            // the picker is shown and then the rooms are released.
            if ((mEmMeetEditType == EmMeetEditType.Book_Video || mEmMeetEditType == EmMeetEditType.Book_Room) && mLockMeetRooms != null && !mLockMeetRooms.isAllRailure()) {
                pupAlertMacksureUnlockRoomDialog(R.string.meet_create_modifyroomaddr_alert, new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        closeCurrDialogFragment();
                        pupTimeSelector();
                        unlockRoom();
                    }
                }, null);
            } else {
                pupTimeSelector();
            }
        }
    }

    /**
     * 编辑与会者
     */
    public void onClickJoinmember(View v) {
        if (v != null) {
            // Template E164 numbers are resolved first, so the participants page receives every
            // moid currently known.
            getMoidByE164();
            Bundle bundle = new Bundle();
            bundle.putSerializable("type", mEmMeetEditType);
            if (mJoinmembers != null && !mJoinmembers.isEmpty()) {
                // The moid list is sent as a JSON string. An empty list sends "" so the page still
                // gets the key.
                bundle.putString("moids", GSonListStringLibs.toGson(mJoinmembers));
            } else {
                bundle.putString("moids", "");
            }
            bundle.putBoolean("isEditable", true);
            bundle.putBoolean("isEditableSelf", true);
            ActivityUtils.openActivity(this, MemberGridList.class, bundle, joinmembersRequstCode);
        }
    }

    public void onClickRoomaddr(View v) {
        if (v != null) {
            // The room row has no action for Create. For the other types, a start already in the
            // past shows a two-button error dialog whose buttons both just close it.
            if (mEmMeetEditType != EmMeetEditType.Create) {
                if (mCalendar.getTimeInMillis() < TruetouchGlobal.getServerTime()) {
                    closeCurrDialogFragment();
                    OnClickListener[] listeners = {new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            closeCurrDialogFragment();
                        }
                    }, new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            closeCurrDialogFragment();
                        }
                    }};
                    DialogFragment df = PcDialogFragmentUtilV4.bottomPopupDialogExtras(getSupportFragmentManager().beginTransaction(),
                            "meetingTimeErrorDialog", listeners, null, R.array.ok_and_cancel, null, new PcEmDialogType[] {PcEmDialogType.normal, PcEmDialogType.normal }, getString(R.string.meeting_time_error), "");
                    setDialogFragment(df, "meetingTimeErrorDialog", true);
                } else {
                    List<Integer> ids = null;
                    if (mLockMeetRooms != null) {
                        ids = mLockMeetRooms.getLockRoomIds();
                    }
                    // When rooms are already locked, the user must confirm an unlock first. The
                    // free-room search then runs with null ids, because the old locks are being
                    // released.
                    if (ids != null && !ids.isEmpty()) {
                        pupAlertMacksureUnlockRoomDialog(R.string.meet_create_modifyroomaddr_alert, new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                closeCurrDialogFragment();
                                unlockRoom();
                                MeetingManager.selectFreeRoom(MeetingBookUI.this, mCalendar.getTimeInMillis(), mDuration, null, mEmMeetEditType, isVideoMeeting, queryRoomsRequestCode);
                            }
                        }, null);
                    } else {
                        // ids is null or empty here, so the search runs without any existing
                        // locks.
                        MeetingManager.selectFreeRoom(this, mCalendar.getTimeInMillis(), mDuration, ids, mEmMeetEditType, isVideoMeeting, queryRoomsRequestCode);
                    }
                }
            }
        }
    }

    public void onClickTemlpMeeting(View v) {
        if (v != null) {
            Bundle mBundle = new Bundle();
            // The current template id is passed so the list can show the selection. Only an
            // emptied id is applied on return; refershView applies a chosen template.
            mBundle.putString("VConfTmpltId", mMeetingTmpltId);
            ActivityUtils.openActivity(this, VConfMeetingTmpltListUI.class, mBundle, meetingTmpltRequstCode);
        }
    }

    public void onClickMeetingQuality(View v) {
        if (v != null) {
            Bundle mBundle = new Bundle();
            // Passes the current index; this may be Integer.MAX_VALUE when the draft or template
            // bitrate matched no entry.
            mBundle.putInt("QualityPos", mQualityPos);
            ActivityUtils.openActivity(this, VConfMeetingQualityUI.class, mBundle, meetingQualityRequstCode);
        }
    }

    public void onClickMeetsummary(View v) {
        if (v != null) {
            Bundle mBundle = new Bundle();
            // The current summary text is passed as the edit page's starting value, and the result
            // comes back under briefRequestCode.
            if (mBriefTextView != null && mBriefTextView.getText() != null) {
                mBundle.putString("Brief", mBriefTextView.getText().toString());
            }
            ActivityUtils.openActivity(this, MeetingBriefEditUI.class, mBundle, briefRequestCode);
        }
    }

    public EmMeetEditType getEmMeetEditType() {
        return mEmMeetEditType;
    }

    public Calendar getCurrCalendar() {
        return mCalendar;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.titleBtnLeftImage:
                onBackPressed();
                break;
            case R.id.titleBtnRightImage:// 创建会议
                // Modify does nothing here. Every other type resolves template E164s and then
                // starts the create flow.
                if (EmMeetEditType.Modify != mEmMeetEditType) {
                    getMoidByE164();
                    createMeeting();
                }
                break;
            default:
                break;
        }
    }

    public void getMoidByE164() {
        // Numbers that now match a member add that moid with no duplicate check. Numbers that
        // still match nothing are dropped, because the list is cleared either way.
        for (String e164 : mInviteE164sFromTmplt) {
            MemberInfo m = new MemberInfoDao().queryByE164(e164);
            if (m != null && m.moId != null) {
                mJoinmembers.add(m.moId);
            }
        }
        mInviteE164sFromTmplt.clear();
    }

    private void createMeeting() {
        // Both flags are reset, so the lock-check callback and the UI flags start fresh for this
        // attempt.
        isCreatingMeeting = false;
        isCheckingExistLockByFormkeyMeeting = false;
        if (!NetWorkUtils.isAvailable(this.getApplicationContext())) {
            PcToastUtil.Instance().showCustomShortToast(getString(R.string.network_fail));
        } else if (!LoginPlatformStateManager.isPlatStateSuccessed()) {
            PcToastUtil.Instance().showCustomShortToast(getString(R.string.meeting_disconnected));
        } else {

            if (mJoinmembers == null) {
                mJoinmembers = new ArrayList<String>();
            }
            // The start can become past while the page stays open, so it is checked again here.
            // The hour window is the same 08–20 rule the Done handler uses.
            if (this.mCalendar != null && this.mCalendar.getTimeInMillis() < TruetouchGlobal.getServerTime()) {
                PcToastUtil.Instance().showCustomShortToast(getResources().getString(R.string.meeting_createtime_error));
                return;
            }
            if (mCalendar != null) {
                int hourOfDay = mCalendar.get(Calendar.HOUR_OF_DAY);
                if (hourOfDay < 8 || hourOfDay >= 21) {
                    PcToastUtil.Instance().showCustomShortToast(R.string.meeting_times);
                    return;
                }
            }
            mCreateMeetingTagAddMeet = createTagAddMeet();
            if (mCreateMeetingTagAddMeet == null) {
                PcToastUtil.Instance().showCustomShortToast(getResources().getString(R.string.meeting_create_failed));
            } else {
                if (StringUtils.isNull(mCreateMeetingTagAddMeet.subject)) {
                    PcToastUtil.Instance().showCustomShortToast(getResources().getString(R.string.meeting_subject_cannotbeempty));
                } else if (StringUtils.isNull(mCreateMeetingTagAddMeet.day) || StringUtils.isNull(mCreateMeetingTagAddMeet.startShortTime) || StringUtils.isNULL(mCreateMeetingTagAddMeet.endShortTime)) {
                    PcToastUtil.Instance().showCustomShortToast(getResources().getString(R.string.meeting_day_failed));
                } else {

                    // When neither an extension nor a mobile number is known, the phone field is
                    // set to "0" so it is not left empty.
                    if (StringUtils.isNull(mCreateMeetingTagAddMeet.phone) && StringUtils.isNull(mCreateMeetingTagAddMeet.mobile)) {
                        mCreateMeetingTagAddMeet.phone = "0";
                    }

                    // Audio-only (non-video) meetings need locked rooms and their form key. Video
                    // meetings may go through without rooms.
                    if (!mCreateMeetingTagAddMeet.isVideoMeeting && (mCreateMeetingTagAddMeet.roomIds == null || mCreateMeetingTagAddMeet.roomIds.length == 0)) {
                        PcToastUtil.Instance().showCustomShortToast(getResources().getString(R.string.meeting_room_cannotbeempty));
                    } else if (!mCreateMeetingTagAddMeet.isVideoMeeting && StringUtils.isNull(mCreateMeetingTagAddMeet.meetingFormKey)) {
                        PcToastUtil.Instance().showCustomShortToast(getResources().getString(R.string.meeting_lock_failed));
                    } else {
                        // With locked rooms, the lock is checked first and the add request waits
                        // for checkingExistLockByFormkeyMeeting. Without rooms, the add request is
                        // sent right away.
                        if (mLockMeetRooms != null) {// 需要先查询锁定会议室是否存在
                            isCheckingExistLockByFormkeyMeeting = true;
                            MeetingLibCtrl.mgIfExistLockByFormkeyReq(mLockMeetRooms.meetingFormKey);
                        } else {
                            isCreatingMeeting = true;
                            MeetingLibCtrl.mgRestAddMeetingReq(mCreateMeetingTagAddMeet, tMTPerTemplate, tMTPubTemplate);
                        }
                        // A progress dialog is shown while the request runs; createMeetingSuccess
                        // closes it with closeCurrDialogFragment.
                        setDialogFragment(PcDialogFragmentUtilV4.progressInfoDialog(getSupportFragmentManager().beginTransaction(), "createMeetingWaitingDialog", false, true, R.string.meeting_create), "createMeetingWaitingDialog", true);

                        cancelTimer();
                        mTimer = new Timer();
                        mTimer.schedule(new TimerTask() {

                            @Override
                            public void run() {
                                // Timer tasks run on a background thread, so the timeout failure
                                // is posted back to the UI thread before any dialog is touched.
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        createMeetingSuccess(false, getString(R.string.meeting_create_failed_overtime));
                                    }
                                });
                            }

                        }, AppGlobal.computDelayTime());
                    }
                }
            }
        }
    }

    private void cancelTimer() {
        // Setting the field to null makes a second call do nothing and lets createMeeting schedule
        // a fresh timer.
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }

    public void checkingExistLockByFormkeyMeeting(boolean isExistLockMeeting) {
        // Acts only while a lock check is pending. The flag is cleared first, so repeated replies
        // are ignored.
        if (isCheckingExistLockByFormkeyMeeting) {// 正在查询用户编辑的锁定的会议室是否存在
            isCheckingExistLockByFormkeyMeeting = false;
            if (!isExistLockMeeting) {// 编辑锁定的会议室已经不存在
                createMeetingSuccess(false, getString(R.string.meeting_nonexistLockRoom));
            } else {
                // 继续创建会议
                if (mCreateMeetingTagAddMeet == null) {
                    createMeetingSuccess(false, "");
                } else {
                    // isCreatingMeeting keeps the add request from being sent twice for the same
                    // attempt.
                    if (!isCreatingMeeting) {
                        isCreatingMeeting = true;
                        MeetingLibCtrl.mgRestAddMeetingReq(mCreateMeetingTagAddMeet, tMTPerTemplate, tMTPubTemplate);
                    }
                }
            }
        }
    }

    public void createMeetingSuccess(boolean isSuccessed, String failedReason) {
        // Every outcome, timeout included, ends here. The timer is cancelled and the progress
        // dialog closed before anything else is shown.
        cancelTimer();
        closeCurrDialogFragment();
        isCreatingMeeting = false;
        if (!isSuccessed) {// 失败
            if (StringUtils.isNull(failedReason)) {
                // An empty reason falls back to the generic create-failed message.
                pupAlertDialog(R.string.hint_tip, R.string.meeting_create_failed);
            } else {
                pupAlertDialog(getString(R.string.hint_tip), failedReason);
            }
        } else {
            View view = findViewById(R.id.top_titilelayout);
            // The success toast is offset by the title bar's height, or by 0 when the bar cannot
            // be found.
            int topHeight = 0;
            if (view != null) {
                topHeight = view.getHeight();
            }
            PcToastUtil.Instance().showForShedule(R.string.meeting_create_success, topHeight, 0);
            SlidingMenuManager.forceRefresh2UpdateMeetingList(false);
            PcIBaseActivity preActivity = PcAppStackManager.Instance().preActivity();
            // The free-rooms page directly below this one is popped too, so the user does not
            // return to it after booking. The draft is then cleared because the meeting now
            // exists.
            if (preActivity != null && preActivity instanceof MeetingFreeRoomsUI) {
                PcAppStackManager.Instance().popActivity(preActivity);
            }
            PcAppStackManager.Instance().popActivity(this);
            new DraftBox().putCreateMeetingdraft(null);
        }
    }

    public boolean isCreatingMeeting() {
        return isCreatingMeeting;
    }

    public boolean isCheckingExistLockByFormkeyMeeting() {
        return isCheckingExistLockByFormkeyMeeting;
    }

    /**
     * 会议信息实体
     */
    private TagAddMeet createTagAddMeet() {
        // Builds the request from the current labels and fields. It is also used for the draft
        // box, so it must work even when fields fail createMeeting's checks.
        ClientAccountInformation clientinfo = new ClientAccountInformation();
        String phoneNum = clientinfo.getExtNum();
        String mobileNum = clientinfo.getMobileNum();
        if (phoneNum == null) {
            phoneNum = "";
        }
        if (mobileNum == null) {
            // A missing mobile number falls back to the device's line number, and then to "".
            TelephonyManager tm = (TelephonyManager) this.getSystemService(Context.TELEPHONY_SERVICE);
            mobileNum = tm.getLine1Number();

            if (mobileNum == null) {
                mobileNum = "";
            }
        }
        TagAddMeet addMeet = new TagAddMeet();
        addMeet.subject = mSubjectTextView.getText() != null ? mSubjectTextView.getText().toString() : "";
        addMeet.day = TimeUtils.formatMilliseconds(mCalendar.getTimeInMillis(), "yyyy-MM-dd");
        addMeet.startShortTime = TimeUtils.formatMilliseconds(mCalendar.getTimeInMillis(), "HH:mm");
        // The end time is start plus the duration, keeping only HH:mm. For example, 10:30 + 1.5 h
        // gives 12:00, while 23:30 + 1 h wraps to 00:30 with the day unchanged.
        addMeet.endShortTime = TimeUtils.formatMilliseconds(mCalendar.getTimeInMillis() + Long.valueOf((long) (1000 * 60 * 60 * mDuration)), "HH:mm");
        addMeet.roomIds = null;
        addMeet.phone = phoneNum;
        addMeet.mobile = mobileNum;
        addMeet.participants = mJoinmembers.toArray(new String[mJoinmembers.size()]);
        addMeet.brief = mBriefTextView.getText() != null ? mBriefTextView.getText().toString() : "";
        addMeet.isVideoMeeting = isVideoMeeting;
        addMeet.meetingFormKey = mLockMeetRooms != null ? mLockMeetRooms.meetingFormKey : "";
        addMeet.isSendSMS = mSmsnoteSbtn != null ? mSmsnoteSbtn.isChecked() : false;
        addMeet.achTemplateId = "";
        addMeet.videoModel = mMeetingQuality;

        // A blank subject is replaced by the nick-based default. The createMeeting subject check
        // therefore applies to this default rather than to the label.
        if (StringUtils.isNull(addMeet.subject.trim())) {
            addMeet.subject = getString(R.string.meeting_organise, new ClientAccountInformation().getNick());
        }
        // roomIds stays null unless rooms are locked; createMeeting rejects that for audio-only
        // (non-video) meetings.
        if (mLockMeetRooms != null) {
            addMeet.roomIds = mLockMeetRooms.getLockRoomIdArr();
        }
        return addMeet;
    }

    // 创建会议的时长选择器
    private void pupTimeSelector() {
        dismissAllDialogFragment();
        TimeNumberSelectorPickerFragment numberSelectorPickerFragment = new TimeNumberSelectorPickerFragment(getString(R.string.meet_duration_title), String.valueOf(mDuration), new TimeNumberSelectorPickerFragment.OnDateChangedFinishedListener() {

            @Override
            public void onValueChangeFinished(NumberPickerText timeHourPicker, String currValue) {
                // An unparseable value falls back to the current duration. Zero is rejected, and
                // so is anything above mSustainableTime: with a bound of 1.5, picking 2 shows the
                // limit message and keeps the old duration.
                float duration = StringUtils.str2Float(currValue, mDuration);
                if (duration == 0) {
                    showShortToast(R.string.selecttime_failed);
                } else if (duration > mSustainableTime) {
                    String failedInfo = getString(R.string.createtime_failed, "" + mSustainableTime);
                    showShortToast(failedInfo);
                } else {
                    mDuration = duration;
                    mDurationCreateTextView.setText(getString(R.string.meeting_hours, "" + duration));
                }

            }
        });
        setDialogFragment(numberSelectorPickerFragment, "TimeSelector", true);
    }

    private void pupAlertMacksureUnlockRoomDialog(int titleRes, OnClickListener makesureListener, OnClickListener cancelLister) {
        // The current dialog is closed before the prompt is shown. Null listeners are replaced
        // with defaults: confirm closes and unlocks, and cancel only closes.
        closeCurrDialogFragment();
        if (makesureListener == null) {
            makesureListener = new OnClickListener() {
                @Override
                public void onClick(View v) {
                    closeCurrDialogFragment();
                    unlockRoom();
                }
            };
        }
        if (cancelLister == null) {
            cancelLister = new OnClickListener() {
                @Override
                public void onClick(View v) {
                    closeCurrDialogFragment();
                }
            };
        }
        DialogFragment df = PcDialogFragmentUtilV4.bottomPopupDialog(getSupportFragmentManager().beginTransaction(), "pupAlertMacksureUnlockRoomDialog", new View.OnClickListener[] {makesureListener, cancelLister }, false, null, R.array.ok_and_cancel, new PcEmDialogType[] {PcEmDialogType.normal, PcEmDialogType.cancel }, getString(titleRes));
        setDialogFragment(df, "pupAlertMacksureUnlockRoomDialog", true);
    }

    private void pupCreateTimeErrorDialog() {
        closeCurrDialogFragment();
        // The positive button unlocks the rooms without the network check, then closes the page as
        // the code below decides.
        pupAlertDialogOnlyPositive(getString(R.string.hint_tip), getString(R.string.meeting_createtime_error), new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                unlockRoom(false);
                if (mEmMeetEditType != EmMeetEditType.Book_Video || mEmMeetEditType != EmMeetEditType.Book_Room) {
                    finish();
                }
            }
        });
    }

    /**
     * Both buttons release the locked rooms and close the page. The first saves the current fields
     * as the draft through createTagAddMeet, and the second clears the draft.
     */
    private void pupDraftBoxDialog() {
        closeCurrDialogFragment();
        DialogFragment df = PcDialogFragmentUtilV4.bottomPopupDialog(getSupportFragmentManager().beginTransaction(), "pupDraftBoxDialog", new View.OnClickListener[] {new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeCurrDialogFragment();
                unlockRoom();
                new DraftBox().putCreateMeetingdraft(createTagAddMeet());
                finish();
            }

        }, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                closeCurrDialogFragment();
                unlockRoom();
                new DraftBox().putCreateMeetingdraft(null);
                finish();
            }

        } }, false, null, R.array.ok_and_cancel, new PcEmDialogType[] {PcEmDialogType.normal, PcEmDialogType.cancel }, getString(R.string.text_save_to_draftbox));
        setDialogFragment(df, "pupDraftBoxDialog", true);
    }

    public void refershView(final boolean isPerTmplt, final TMTPerTemplateInfo tMTPerTemplateInfo, final TMTPubTemplateInfo tMTPubTemplateInfo) {
        // The body is posted to the UI thread because it updates views.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A personal template replaces the subject, template label, quality and
                // participants. Moid members are added directly, while E164 members are resolved
                // locally or kept in mInviteE164sFromTmplt.
                if (isPerTmplt && tMTPerTemplateInfo != null) {
                    List<String> queryId = new ArrayList<String>();
                    tMTPerTemplate = tMTPerTemplateInfo;
                    tMTPubTemplate = null;
                    mSubjectTextView.setText(tMTPerTemplateInfo.achName);
                    mRoomTemlpView.setText(tMTPerTemplateInfo.achName);
                    findViewById(R.id.meeting_tmplt_hint).setVisibility(View.GONE);
                    mRoomQualityView.setText(getQualityText(tMTPerTemplateInfo.dwBitrate));
                    mJoinmembers.clear();
                    mInviteE164sFromTmplt.clear();
                    if (tMTPerTemplateInfo.dwMemberCount > 0) {
                        List<String> names = new ArrayList<String>();
                        for (TMTCreateConfMember m : tMTPerTemplateInfo.atMembers) {
                            if (m.emAccountType == EmMtAddrType.emAddrMoid) {
                                MemberInfo memberInfo = new MemberInfoDao().queryByMoId(m.achAccount);
                                // Unknown members show the template's name and their account is
                                // queued for a remote user-info query.
                                if (memberInfo == null) {
                                    names.add(m.achName);
                                    queryId.add(m.achAccount);
                                } else {
                                    names.add(memberInfo.getDisplayName());
                                }
                                mJoinmembers.add(m.achAccount);
                            } else if (m.emAccountType == EmMtAddrType.emAddrE164) {
                                MemberInfo memberInfo = new MemberInfoDao().queryByE164(m.achAccount);
                                if (memberInfo == null) {
                                    mInviteE164sFromTmplt.add(m.achAccount);
                                    queryId.add(m.achAccount);
                                    names.add(m.achName);
                                } else {
                                    mJoinmembers.add(memberInfo.moId);
                                    names.add(memberInfo.getDisplayName());
                                }
                            }
                        }
                        setNames(names);
                        if (queryId != null && !queryId.isEmpty()) {
                            RmtContactLibCtrl.queryUserInfoReq(queryId);
                        }
                    } else {
                        setNames(null);
                    }
                } else if (tMTPubTemplateInfo != null) {
                    tMTPubTemplate = tMTPubTemplateInfo;
                    tMTPerTemplate = null;
                    mRoomTemlpView.setText(tMTPubTemplateInfo.achName);
                    findViewById(R.id.meeting_tmplt_hint).setVisibility(View.GONE);
                    mRoomQualityView.setText(getQualityText(tMTPubTemplateInfo.dwBitrate));
                    mSubjectTextView.setText(mMeetingSubject);
                    mJoinmembers.clear();
                    mInviteE164sFromTmplt.clear();
                    setNames(getNames());
                }
            }
        });
    }

    private CharSequence getQualityText(int meetingQuality) {
        // This also sets mMeetingQuality and mQualityPos as a side effect. For example, 1024 gives
        // index 1 and its label, while 512 gives "512kbps" and an index of Integer.MAX_VALUE.
        this.mMeetingQuality = meetingQuality;
        String[] qualityArr = getResources().getStringArray(R.array.quality);
        // The loop stops at the shorter of the two arrays, so a short label array cannot be
        // indexed out of range.
        for (int i = 0; i < mMeetingQualityArr.length && i < qualityArr.length; i++) {
            if (meetingQuality == mMeetingQualityArr[i]) {
                mQualityPos = i;
                return qualityArr[i];
            }
        }
        mQualityPos = Integer.MAX_VALUE;
        return mMeetingQuality + "kbps";
    }

    @Override
    public void onBackPressed() {
        // Back never closes the page directly. It always goes through the save-draft prompt, which
        // also releases the rooms.
        pupDraftBoxDialog();
    }

    private void unlockRoom(boolean isCheckNetWork) {
        if (mLockMeetRooms != null) {
            // With the network check enabled and no network, nothing is unlocked and the rooms
            // stay recorded.
            if (isCheckNetWork && !NetWorkUtils.isAvailable(getApplicationContext())) {
                showLongToast(R.string.network_fail);
            } else {
                // The form key is captured before the 100 ms delay, so the unlock targets this
                // lock even if mLockMeetRooms changes meanwhile.
                final String meetingFormKey = mLockMeetRooms.meetingFormKey;
                new Handler().postDelayed(new Runnable() {//缓冲0.1s
                    @Override
                    public void run() {

                        MeetingLibCtrl.unLockRoom(meetingFormKey);
                        mLockMeetRooms = null;
                        setAddr();
                    }
                }, 100);
            }
        }
    }

    private void unlockRoom() {
        unlockRoom(true);
    }

    public void autoUnlockRooms() {
        if (mLockMeetRooms != null && !StringUtils.isNull(mLockMeetRooms.meetingFormKey) && netWorkIsAvailable(false)) {
            // Locks are released once at least 599,100 ms have passed since lockTime on the server
            // clock, and only while netWorkIsAvailable(false) returns true.
            if (TruetouchGlobal.getServerTime() - mLockMeetRooms.lockTime >= 599100L) {
                final String meetingFormKey = mLockMeetRooms.meetingFormKey;
                // For Create, the page is tied to the lock, so it is unlocked and a one-button
                // dialog closes the page. Other types unlock, show a toast, and clear the room
                // address so the user can pick rooms again.
                if (mEmMeetEditType == EmMeetEditType.Create) {
                    new Handler().postDelayed(new Runnable() {//缓冲0.1s
                        @Override
                        public void run() {

                            MeetingLibCtrl.unLockRoom(meetingFormKey);
                            pupAlertDialogOnlyPositive(getString(R.string.hint_tip), getString(R.string.meet_autounlockroom_hint), new OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    finish();
                                }
                            });
                        }
                    }, 100);
                } else {
                    new Handler().postDelayed(new Runnable() {//缓冲0.1s
                        @Override
                        public void run() {
                            showShortToast(R.string.meet_autounlockroom_hint);
                            MeetingLibCtrl.unLockRoom(meetingFormKey);
                            mLockMeetRooms = null;
                            setAddr();
                        }
                    }, 100);

                }
            }
        }
    }

}
