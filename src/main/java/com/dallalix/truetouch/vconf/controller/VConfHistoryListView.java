/*
 * Shows the stored video-conference history as a list and lets the user call an entry again or
 * wipe the whole history. After onCreate inflates the layout, onPostCreate starts
 * VConfHistoryAsyncTaskLoader, which reads the "videoconference" records off the main thread and
 * hands them to the adapter built in initComponentValue, so that adapter must exist before the
 * load completes. Each resume also marks the records read on a fresh thread and clears the unread
 * notification. Tapping a row opens a three-button call dialog, and the title's right button opens
 * a confirm-to-clear dialog; each ends by finishing the activity once its action goes ahead.
 */
package com.dallalix.truetouch.vconf.controller;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.dallalix.truelink.R;
import com.dallalix.truetouch.app.TTActivity;
import com.dallalix.truetouch.app.TTNotificationsManager;
import com.dallalix.truetouch.historymessage.bean.HistoryMessage;
import com.dallalix.truetouch.historymessage.bean.HistoryVConfRecord;
import com.dallalix.truetouch.historymessage.constant.EmHistoryType;
import com.dallalix.truetouch.historymessage.dao.HistoryMessageDao;
import com.dallalix.truetouch.main.SlidingMenuManager;
import com.dallalix.truetouch.main.controller.MainMessage;
import com.dallalix.truetouch.main.manager.HistoryMessageManager;
import com.dallalix.truetouch.notifications.EmNotifyType;
import com.dallalix.truetouch.vconf.manager.VConferenceManager;
import com.dallalix.truetouch.vconf.modle.VConfHistoryListAdatper;
import com.pc.app.dialog.modle.PcEmDialogType;
import com.pc.app.view.ioc.IocView;
import com.pc.ui.layout.CustomEmptyView;
import com.pc.ui.listview.x.SingleListView;
import com.pc.utils.StringUtils;
import com.pc.utils.dialog.PcDialogFragmentUtilV4;
import com.pc.utils.network.NetWorkUtils;

import java.util.List;

public class VConfHistoryListView extends TTActivity {
    @IocView(id = R.id.content_empty_layout)
    private CustomEmptyView mCustomEmptyView;

    @IocView(id = R.id.sListView)
    private SingleListView mListView;

    /**
     * Created in initComponentValue and read by the loader's onPostExecute and by the row click
     * handler; holds whatever list the loader last delivered.
     */
    private VConfHistoryListAdatper mAdapter;
    /**
     * Kept so onDestroy can cancel a load that has not finished; a cancelled AsyncTask runs
     * onCancelled instead of onPostExecute, so the adapter and empty view are not touched after
     * destruction.
     */
    private VConfHistoryAsyncTaskLoader mVConfHistoryAsyncTaskLoader;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before onViewCreated, because the title and views it configures
        // are looked up in this layout.
        setContentView(R.layout.vconf_history_layout);
        onViewCreated();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // A new task is created here because an AsyncTask instance can be executed only once.
        mVConfHistoryAsyncTaskLoader = new VConfHistoryAsyncTaskLoader();
        mVConfHistoryAsyncTaskLoader.execute();
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        // Mark conference history as read and clear its unread notification
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Runs on a new thread on every resume so the database write stays off the UI
                // thread; the records are marked read first, then the vconfResponseUnread count is
                // set to 0 and its notification cancelled.
                HistoryMessageDao historyMessageDao = new HistoryMessageDao("videoconference");
                historyMessageDao.updateDataToRead();
                TTNotificationsManager.updateNotificationNum(getApplicationContext(), EmNotifyType.vconfResponseUnread, 0, true);
                TTNotificationsManager.cancelNotification(getApplicationContext(), null, EmNotifyType.vconfResponseUnread.type);
            }
        }).start();
    }

    @Override
    protected void onViewCreated() {
        // Sets the title before handing control to the base class.
        initTileName(R.id.titleName, R.string.vconf_mcc_record);
        super.onViewCreated();
    }

    @Override
    public void findViews() {

    }

    @Override
    public void initComponentValue() {
        ImageView rightImg = (ImageView) findViewById(R.id.titleBtnRightImage);
        TextView emptyTx = (TextView) mCustomEmptyView.findViewById(R.id.empty_text);
        // Blanks the empty view's text, so the empty state shows no message.
        emptyTx.setText("");
        rightImg.setImageResource(R.drawable.btn_cleanup_selector);
        mAdapter = new VConfHistoryListAdatper(this);
        mListView.setAdapter(mAdapter);
        // Hidden at first so the empty view does not appear while the load is still running;
        // onPostExecute later shows or hides it from the loaded result.
        mCustomEmptyView.hideEmptyView();
        mListView.setEmptyView(mCustomEmptyView);
    }

    @Override
    public void registerListeners() {
        super.registerListeners();
        findViewById(R.id.titleBtnRightImage).setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                pupCleanDialog();
            }
        });
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                HistoryMessage historyMessage = null;
                // Looks the item up by the row id cast to int, not by position; the assignment
                // inside the condition runs only after the adapter is known to be non-null and
                // non-empty, and a null item ends the click with no effect.
                if (null != mAdapter && ! mAdapter.isEmpty() && null != (historyMessage = mAdapter.getItem((int)id))) {
                    HistoryVConfRecord historyVConfRecord = historyMessage.getContentForHistoryVConfRecord();
                    // Rows whose record is null or has an empty vconfE164Num are ignored, since
                    // the dialog would have nothing to call.
                    if (null != historyVConfRecord && ! StringUtils.isNull(historyVConfRecord.vconfE164Num)) {
                        pupMackcallVConferenceDialog(historyVConfRecord.vconfE164Num, historyVConfRecord.vconfName);
                    }
                }
            }
        });
    }

    private void pupMackcallVConferenceDialog(final String vconfE164, final String vconfName) {
        // First dialog button: dismisses the dialogs, then opens the conference UI with the third
        // and fourth flags set to false, true; the activity finishes only when isAvailableVCconf
        // allows it, otherwise it stays open with the dialogs gone.
        OnClickListener camillaListener = new OnClickListener() {
            @Override
            public void onClick(View view) {
                dismissAllDialogFragment();
                if (VConferenceManager.isAvailableVCconf(true, false, true)) {
                    VConferenceManager.onClickOpenVConfUI(getSupportFragmentManager().beginTransaction(), vconfName, vconfE164, false, true, false, false);
                    finish();
                }
            }
        };
        // Second button: same checks as the first, but with those two flags swapped to true,
        // false.
        OnClickListener callListener = new OnClickListener() {

            @Override
            public void onClick(View v) {
                dismissAllDialogFragment();
                if (VConferenceManager.isAvailableVCconf(true, false, true)) {
                    VConferenceManager.onClickOpenVConfUI(getSupportFragmentManager().beginTransaction(), vconfName, vconfE164, true, false, false, false);
                    finish();
                }
            }
        };
        OnClickListener cancleListener = new OnClickListener() {

            @Override
            public void onClick(View v) {
                dismissAllDialogFragment();
            }
        };
        // On a mobile connection the dialog carries an extra hint string; otherwise the hint is
        // empty.
        String hintInfo = NetWorkUtils.isMobile(VConfHistoryListView.this) ? getString(R.string
                .vconf_chooseJoinWay_3GInfo_normal) : "";
        // Listeners and types line up by index with the entries of R.array.call_vconf_video_audio:
        // two normal buttons followed by a cancel button.
        PcEmDialogType[] types = new PcEmDialogType[]{PcEmDialogType.normal, PcEmDialogType.normal,
                PcEmDialogType.cancel};
        FragmentTransaction fragmentTransaction = getSupportFragmentManager()
                .beginTransaction();
        DialogFragment df = PcDialogFragmentUtilV4.bottomPopupDialogExtras(fragmentTransaction,
                "MackcallVConferenceDialog", new OnClickListener[]{camillaListener, callListener,
                        cancleListener}, null, R.array.call_vconf_video_audio, null, types, "",
                hintInfo);
        // Registers the dialog under the same tag that was passed to the builder.
        setDialogFragment(df, "MackcallVConferenceDialog", true);
    }

    private void pupCleanDialog() {
        // Confirming deletes all "videoconference" history, tells the main message view to drop
        // its conference entry when that view exists, and closes this screen because its list no
        // longer matches storage.
        OnClickListener makesureListener = new OnClickListener() {
            @Override
            public void onClick(View view) {
                closeCurrDialogFragment();
                HistoryMessageManager.clearHistoryMessage("videoconference",
                        EmHistoryType.vconference, false);
                MainMessage mainMessageView = SlidingMenuManager.getMainMessage();
                if (null != mainMessageView) {
                    mainMessageView.delVConferenceHistoryMassage();
                }
                finish();
            }
        };
        OnClickListener cancelListener = new OnClickListener() {


            @Override
            public void onClick(View view) {
                closeCurrDialogFragment();
            }
        };
        PcEmDialogType[] types = new PcEmDialogType[]{PcEmDialogType.normal, PcEmDialogType.cancel};
        FragmentTransaction fragmentTransaction = getSupportFragmentManager()
                .beginTransaction();
        DialogFragment df = PcDialogFragmentUtilV4.bottomPopupDialogExtras(fragmentTransaction,
                "pupCleanDialog", new OnClickListener[]{makesureListener, cancelListener}, null,
                R.array.del_cancel, null, types, getString(R.string.vconf_clear_mcchistory), "");
        setDialogFragment(df, "pupCleanDialog", true);
    }

    @Override
    public void onFinish() {
        finish();
    }

    @Override
    protected void onDestroy() {
        // Skips the call when the task is already cancelled; cancel(true) may interrupt the thread
        // running the query.
        if (null != mVConfHistoryAsyncTaskLoader && !mVConfHistoryAsyncTaskLoader.isCancelled()) {
            mVConfHistoryAsyncTaskLoader.cancel(true);
        }
        super.onDestroy();
    }

    class VConfHistoryAsyncTaskLoader extends AsyncTask<String, String, List<HistoryMessage>> {

        @Override
        protected List<HistoryMessage> doInBackground(String... params) {
            // Runs on a worker thread; this screen reads with queryDataDesc, whereas the swipe
            // screen reads with queryData.
            HistoryMessageDao historyMessageDao = new HistoryMessageDao("videoconference");
            return historyMessageDao.queryDataDesc();
        }

        @Override
        protected void onPostExecute(List<HistoryMessage> result) {
            super.onPostExecute(result);
            // Runs on the UI thread: replaces the adapter's data, refreshes the list, then toggles
            // the empty view from the adapter's own emptiness, so an empty result shows the empty
            // view.
            mAdapter.setVConfHisList(result);
            mAdapter.notifyDataSetChanged();
            if (mAdapter.isEmpty()) {
                mCustomEmptyView.showEmptyView();
            } else {
                mCustomEmptyView.hideEmptyView();
            }
        }
    }
}
