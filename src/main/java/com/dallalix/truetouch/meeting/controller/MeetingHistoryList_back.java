/*
 * Shows the meeting message list read from MeetMessageDao. onViewCreated starts an AsyncTask that
 * loads the records and shows them through a MeetHistoryAdapter_back, which is created once and
 * refreshed on later loads. Each resume sets the meeting notification count to 0. Tapping an item
 * opens the meeting details by meeting id and removes cancelled-meeting entries after a delay.
 * Long-press deletes one entry and the title icon clears all entries, each through a bottom
 * dialog. An item deletion that empties the list drops the main screen's meeting entry, sets the
 * count to 0 and finishes the screen.
 */
package com.dallalix.truetouch.meeting.controller;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.dallalix.truelink.R;
import com.dallalix.truetouch.app.TTNotificationsManager;
import com.dallalix.truetouch.main.SlidingMenuManager;
import com.dallalix.truetouch.main.controller.MainMessage;
import com.dallalix.truetouch.meeting.bean.MeetMessage;
import com.dallalix.truetouch.meeting.constant.EmMeetMessageType;
import com.dallalix.truetouch.meeting.dao.MeetMessageDao;
import com.dallalix.truetouch.meeting.manager.MeetingManager;
import com.dallalix.truetouch.meeting.model.MeetHistoryAdapter_back;
import com.dallalix.truetouch.notifications.EmNotifyType;
import com.pc.app.dialog.modle.PcEmDialogType;
import com.pc.app.view.ioc.IocView;
import com.pc.ui.listview.x.SingleListView;
import com.pc.utils.dialog.PcDialogFragmentUtilV4;

import java.util.List;

/**
 * 会议列表历史记录
 */
public class MeetingHistoryList_back extends AbsMeetingActivity implements View.OnClickListener, AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {


    /**
     * 会议列表
     */
    @IocView(id = R.id.sListView)
    private SingleListView mListView;

    /**
     * 清空图标
     */
    @IocView(id = R.id.titleBtnRightImage)
    private ImageView mClearView;

    /**
     * 适配Adapter
     */
    private MeetHistoryAdapter_back mMeetHistoryAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only inflates the layout; the title setup and the first load follow from onPostCreate.
        setContentView(R.layout.meeting_history_layout);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Passes true for the top-left back behaviour, 0 for the title view id and the meeting
        // record string; the override below then starts the load.
        onViewCreated(true, 0, R.string.meeting_message_record);
    }

    @Override
    protected void onViewCreated(boolean isTopLeftLayoutOnBack, int titleTextViewResId, int titleResId) {
        super.onViewCreated(isTopLeftLayoutOnBack, titleTextViewResId, titleResId);
        // Each call starts a fresh loader whose result replaces the adapter's list.
        new MeetHistoryLoader().execute();
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        // Sets the meeting notification count to 0 on the UI thread every time the screen resumes,
        // including the first resume after creation.
        TTNotificationsManager.updateNotificationNum(getApplicationContext(), EmNotifyType.meeting, 0, true);
    }

    @Override
    public void findViews() {
    }

    @Override
    public void initComponentValue() {
        mClearView.setImageResource(R.drawable.btn_cleanup_selector);
    }

    @Override
    public void registerListeners() {
        super.registerListeners();
        // Routes the clear icon to onClick and routes list taps and long presses to the handlers
        // below.
        mClearView.setOnClickListener(this);
        mListView.setOnItemClickListener(this);
        mListView.setOnItemLongClickListener(this);
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, final long id) {
        // Returns true only when a non-empty adapter exists and the delete dialog was shown, which
        // consumes the long press; otherwise it returns false.
        if (mMeetHistoryAdapter != null && !mMeetHistoryAdapter.isEmpty()) {
            OnClickListener[] l = {new OnClickListener() {
                @Override
                public void onClick(View v) {
                    closeCurrDialogFragment();
                    // The adapter row is removed before the emptiness check, so the check sees the
                    // list after this deletion.
                    delItem((int) id);
                    // When the deletion leaves the adapter empty, the main message screen drops
                    // its meeting entry, the meeting count goes to 0 and the screen finishes.
                    if (mMeetHistoryAdapter.isEmpty()) {
                        MainMessage mainMessage = SlidingMenuManager.getMainMessage();
                        if (mainMessage != null) {
                            mainMessage.delMeetingMessage();
                        }
                        TTNotificationsManager.updateNotificationNum(getApplicationContext(), EmNotifyType.meeting, 0, true);
                        finish();
                    }
                }
            }, new OnClickListener() {
                @Override
                public void onClick(View v) {
                    closeCurrDialogFragment();
                }
            }};
            closeAllDialogFragment();

            // The listeners and dialog types line up by position with the del_cancel labels: the
            // first deletes and the second cancels. The final null means the dialog gets no title.
            DialogFragment d = PcDialogFragmentUtilV4.bottomPopupDialog(
                    getSupportFragmentManager().beginTransaction(),
                    "pupLong", l, null, R.array.del_cancel, new PcEmDialogType[]{PcEmDialogType.normal, PcEmDialogType.cancel}, null);
            setDialogFragment(d, "pupLong", true);
            return true;
        }
        return false;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, final int position, final long id) {
        if (mMeetHistoryAdapter != null && !mMeetHistoryAdapter.isEmpty()) {
            MeetMessage mMessage = mMeetHistoryAdapter.getItem((int) id);
            if (mMessage != null) {
                // The meeting id comes straight from the record, with no string conversion, and
                // the last three arguments are fixed at false, false and 0.
                MeetingManager.openMeetingDetailsActivity(MeetingHistoryList_back.this, mMessage.getMeetingId(), false, false, 0);

                // 如果是取消的会议, 记录后就删除
                if (mMessage.getMessageType() == EmMeetMessageType.cancle.ordinal()
                        || mMessage.getMessageType() == EmMeetMessageType.cancel_person.ordinal()
                        || mMessage.getMessageType() == EmMeetMessageType.cancel_room.ordinal()) {
                    // Removes cancelled-meeting entries 300 ms later on the tapped view's queue,
                    // after the details screen has been requested, and then applies the same
                    // empty-list handling as a long-press delete.
                    view.postDelayed(new Runnable() {

                        @Override
                        public void run() {
                            delItem((int) id);
                            if (mMeetHistoryAdapter.isEmpty()) {
                                MainMessage mainMessage = SlidingMenuManager.getMainMessage();
                                if (mainMessage != null) {
                                    mainMessage.delMeetingMessage();
                                }
                                TTNotificationsManager.updateNotificationNum(getApplicationContext(), EmNotifyType.meeting, 0, true);
                                finish();
                            }
                        }
                    }, 300);
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        // A null view is ignored, and only the title clear icon is handled.
        if (v != null) {
            switch (v.getId()) {
                case R.id.titleBtnRightImage:
                    popupClearDialog();
                    break;
            }
        }
    }

    /**
     * 删除某个位置的选项
     */
    private void delItem(final int position) {
        // The adapter removes and returns the row at once so the list updates immediately; a null
        // return skips the database delete.
        final MeetMessage msg = mMeetHistoryAdapter.delItem(position);
        if (msg != null) {
            // The row is deleted by _id on a worker thread, and the sliding menu history view is
            // then refreshed from that thread.
            new Thread(new Runnable() {

                @Override
                public void run() {
                    MeetMessageDao dao = new MeetMessageDao();
                    dao.delData(msg.get_id());
                    SlidingMenuManager.refreshHistoryMessageView(false);
                }
            }).start();
        }
    }

    private void popupClearDialog() {
        OnClickListener[] l = {new OnClickListener() {
            @Override
            public void onClick(View v) {
                closeCurrDialogFragment();
                // Confirming runs cleanupData on the UI thread, sets the count to 0, refreshes the
                // menu view and finishes; this path does not touch the main message screen's
                // meeting entry.
                MeetMessageDao dao = new MeetMessageDao();
                dao.cleanupData();
                TTNotificationsManager.updateNotificationNum(getApplicationContext(), EmNotifyType.meeting, 0, true);
                SlidingMenuManager.refreshHistoryMessageView(false);
                finish();
            }
        }, new OnClickListener() {
            @Override
            public void onClick(View v) {
                closeCurrDialogFragment();
            }
        }};
        closeAllDialogFragment();

        // Unlike the long-press dialog, this one uses the clear_vconf_history labels and has a
        // title string.
        DialogFragment d = PcDialogFragmentUtilV4.bottomPopupDialog(
                getSupportFragmentManager().beginTransaction(), "cleanupDialog", l, null, R.array.clear_vconf_history, new PcEmDialogType[]{PcEmDialogType.normal, PcEmDialogType.cancel}, R.string.meeting_clear_history);
        setDialogFragment(d, "cleanupDialog", true);
    }

    /**
     * Reads every meeting message with queryData in the background and hands the list to
     * onPostExecute on the UI thread.
     */
    private class MeetHistoryLoader extends AsyncTask<String, Integer, List<MeetMessage>> {

        public MeetHistoryLoader() {
        }

        @Override
        protected List<MeetMessage> doInBackground(String... params) {
            MeetMessageDao dao = new MeetMessageDao();
            return dao.queryData();
        }

        @Override
        protected void onPostExecute(List<MeetMessage> result) {
            // The adapter is created on the first load only; later loads replace its list and
            // notify the list view.
            if (mMeetHistoryAdapter == null) {
                mMeetHistoryAdapter = new MeetHistoryAdapter_back(MeetingHistoryList_back.this, result);
                mListView.setAdapter(mMeetHistoryAdapter);
            } else {
                mMeetHistoryAdapter.setMeetMessageList(result);
                mMeetHistoryAdapter.notifyDataSetChanged();
            }
            // An empty result hides the clear icon while keeping its space, and removes the
            // meeting entry from the main message screen when that screen exists.
            if (mMeetHistoryAdapter.isEmpty()) {
                mClearView.setVisibility(View.INVISIBLE);
                MainMessage mainMessage = SlidingMenuManager.getMainMessage();
                if (mainMessage != null) {
                    mainMessage.delMeetingMessage();
                }
            } else {
                mClearView.setVisibility(View.VISIBLE);
            }
        }
    }
}
