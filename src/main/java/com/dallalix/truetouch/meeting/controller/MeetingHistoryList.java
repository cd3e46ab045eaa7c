/*
 * Shows the meeting history list from the "meeting" history records. onPostCreate calls
 * onViewCreated, which starts an AsyncTask that reads the records off the UI thread and fills a
 * MeetHistoryAdapter, creating it on the first load and refreshing it on later loads. onStart
 * marks the stored messages read on a worker thread and then cancels or re-posts the meeting
 * notification. Tapping an item opens its meeting details and removes cancelled-meeting entries
 * after a short delay. Long-press and the title clear icon open bottom dialogs that delete one
 * entry or the whole meeting history. A deletion that leaves the list empty clears the meeting
 * history type and finishes the screen.
 */
package com.dallalix.truetouch.meeting.controller;

import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.dallalix.truelink.R;
import com.dallalix.truetouch.app.TTNotificationsManager;
import com.dallalix.truetouch.historymessage.bean.HistoryMessage;
import com.dallalix.truetouch.historymessage.constant.EmHistoryType;
import com.dallalix.truetouch.historymessage.dao.HistoryMessageDao;
import com.dallalix.truetouch.main.SlidingMenuManager;
import com.dallalix.truetouch.main.controller.MainMessage;
import com.dallalix.truetouch.main.manager.HistoryMessageManager;
import com.dallalix.truetouch.meeting.constant.EmMeetMessageType;
import com.dallalix.truetouch.meeting.manager.MeetingManager;
import com.dallalix.truetouch.meeting.model.MeetHistoryAdapter;
import com.dallalix.truetouch.notifications.EmNotifyType;
import com.pc.app.dialog.modle.PcEmDialogType;
import com.pc.app.view.ioc.IocView;
import com.pc.ui.listview.x.SingleListView;
import com.pc.utils.StringUtils;
import com.pc.utils.dialog.PcDialogFragmentUtilV4;

import java.util.List;

/**
 * 会议列表
 */
public class MeetingHistoryList extends AbsMeetingActivity implements View.OnClickListener, AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {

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
    private MeetHistoryAdapter mMeetHistoryAdapter;


    /**
     * Only inflates the layout; the title setup and the first data load happen later, from
     * onPostCreate.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.meeting_history_layout);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Passes true for the top-left back behaviour, 0 for the title view id and the meeting
        // record string as the title; the override below chains into the history load.
        onViewCreated(true, 0, R.string.meeting_message_record);
    }

    @Override
    protected void onViewCreated(boolean isTopLeftLayoutOnBack, int titleTextViewResId, int titleResId) {
        super.onViewCreated(isTopLeftLayoutOnBack, titleTextViewResId, titleResId);

        // Each call starts a new loader, and its result replaces the adapter's whole list, so
        // calling this again re-reads all of the history.
        new MeetHistoryLoader().execute();
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Runs the database and notification work off the UI thread, in a fixed order: mark every
        // meeting message read, set the meeting count to 0, then use the unconfirmed count to
        // decide whether a notification should stay.
        new Thread(new Runnable() {
            @Override
            public void run() {
                TTNotificationsManager.getNotificationNum(getApplicationContext(), EmNotifyType.meeting);

                HistoryMessageDao historyMessageDao = new HistoryMessageDao("meeting");
                historyMessageDao.queryDataUnreadNumFromNormalMessage();

                historyMessageDao.updateDataToRead();
                TTNotificationsManager.updateNotificationNum(getApplicationContext(), EmNotifyType.meeting, 0, true);

                int meetingUnconfirmNum = TTNotificationsManager.getNotificationNum(getApplicationContext(), EmNotifyType.meetingUnconfirmNum);
                // Gives this worker thread a Looper so that calls below that need one on the
                // current thread can run; Looper.prepare may be called only once per thread.
                Looper.prepare();
                // A count of 0 means nothing is waiting for confirmation, so the meeting
                // notification is cancelled; any other value, for example 2, re-posts the
                // notification with that number.
                if (meetingUnconfirmNum == 0) {
                    TTNotificationsManager.cancelNotification(getApplicationContext(), null, EmNotifyType.meeting.type);
                } else {
                    TTNotificationsManager.notifyMeeting(true, 0, true, meetingUnconfirmNum, true, true);
                }

                SlidingMenuManager.updateShowUnreadMessagew();
                // Processes messages queued on this thread's Looper; loop() returns only once that
                // Looper is quit, which happens after the messages queued so far have run.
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
    protected void onPostResume() {
        super.onPostResume();
    }

    @Override
    public void findViews() {
    }

    @Override
    public void initComponentValue() {
        mClearView.setImageResource(R.drawable.btn_cleanup_selector);
    }

    /**
     * Routes the clear icon to onClick and routes list taps and long presses to the handlers
     * below.
     */
    @Override
    public void registerListeners() {
        super.registerListeners();
        mClearView.setOnClickListener(this);
        mListView.setOnItemClickListener(this);
        mListView.setOnItemLongClickListener(this);
    }

    /**
     * Returns true only when a non-empty adapter exists and the delete dialog was shown, which
     * consumes the long press; otherwise it returns false.
     */
    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, final long id) {
        if (mMeetHistoryAdapter != null && !mMeetHistoryAdapter.isEmpty()) {
            OnClickListener[] l = {new OnClickListener() {
                @Override
                public void onClick(View v) {
                    closeCurrDialogFragment();
                    // delItem removes the row from the adapter at once and deletes the database
                    // row on a worker thread, so the emptiness check just after already sees the
                    // updated adapter.
                    delItem((int) id);
                    if (mMeetHistoryAdapter.isEmpty()) {
                        // 清空该类型的所有历史消息
                        HistoryMessageManager.clearHistoryMessage("meeting", EmHistoryType.meet, true);
                        finish();
                    }
                }
            }, new OnClickListener() {
                @Override
                public void onClick(View v) {
                    closeCurrDialogFragment();
                }
            }};
            // Dismisses any dialog still open before the new one is shown.
            closeAllDialogFragment();


            // The two listeners and the two dialog types line up by position with the del_cancel
            // labels: the first deletes and the second cancels. The final null means the dialog
            // gets no title.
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
            HistoryMessage meetHistMessage = mMeetHistoryAdapter.getItem((int) id);
            if (meetHistMessage != null) {
                int roomId = StringUtils.str2Int(meetHistMessage.getMessageNo());
                // The room id is the message number converted with str2Int, and the last three
                // arguments are fixed at false, false and 0.
                MeetingManager.openMeetingDetailsActivity(MeetingHistoryList.this, roomId, false, false, 0);

                // 如果是取消的会议, 记录后就删除
                if (meetHistMessage.getContentType() == EmMeetMessageType.cancle.ordinal()
                        || meetHistMessage.getContentType() == EmMeetMessageType.cancel_person.ordinal()
                        || meetHistMessage.getContentType() == EmMeetMessageType.cancel_room.ordinal()) {
                    // Delays the removal by 300 ms on the tapped view's queue, after the details
                    // screen has been requested. If the removal empties the list, the whole
                    // meeting history type is cleared and this screen finishes.
                    view.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            delItem((int) id);
                            if (mMeetHistoryAdapter.isEmpty()) {
                                // 清空该类型的所有历史消息
                                HistoryMessageManager.clearHistoryMessage("meeting", EmHistoryType.meet, true);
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
        // Does nothing until the loader has created the adapter.
        if (mMeetHistoryAdapter != null) {
            // The adapter removes the row at once and returns it; a null return skips the database
            // delete.
            final HistoryMessage meetHistMessage = mMeetHistoryAdapter.delItem(position);
            if (meetHistMessage != null) {
                // The database row is deleted by its _id on a worker thread, after which the
                // sliding menu history view is refreshed from that thread.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        HistoryMessageDao historyMessageDao = new HistoryMessageDao("meeting");
                        historyMessageDao.delData(meetHistMessage.get_id());
                        SlidingMenuManager.refreshHistoryMessageView(false);
                    }
                }).start();
            }
        }
    }

    /**
     * Confirming clears every meeting history message and finishes the screen without reloading
     * the list; cancelling only closes the dialog.
     */
    private void popupClearDialog() {
        OnClickListener[] l = {new OnClickListener() {
            @Override
            public void onClick(View v) {
                closeCurrDialogFragment();
                // 清空该类型的所有历史消息
                HistoryMessageManager.clearHistoryMessage("meeting", EmHistoryType.meet, true);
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

    // 加载会议历史消息并刷新列表
    private class MeetHistoryLoader extends AsyncTask<String, Integer, List<HistoryMessage>> {

        public MeetHistoryLoader() {
        }

        @Override
        protected List<HistoryMessage> doInBackground(String... params) {
            // Rows come from queryDataDesc on the background thread; the list is handed to
            // onPostExecute on the UI thread.
            HistoryMessageDao historyMessageDao = new HistoryMessageDao("meeting");
            return historyMessageDao.queryDataDesc();
        }

        @Override
        protected void onPostExecute(List<HistoryMessage> result) {
            // The adapter is created only on the first load; later loads swap in the new list and
            // notify the list view.
            if (mMeetHistoryAdapter == null) {
                mMeetHistoryAdapter = new MeetHistoryAdapter(MeetingHistoryList.this, result);
                mListView.setAdapter(mMeetHistoryAdapter);
            } else {
                mMeetHistoryAdapter.setMeetMessageList(result);
                mMeetHistoryAdapter.notifyDataSetChanged();
            }

            // An empty result hides the clear icon (INVISIBLE keeps its space in the title bar)
            // and removes the meeting entry from the main message screen when that screen exists.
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
