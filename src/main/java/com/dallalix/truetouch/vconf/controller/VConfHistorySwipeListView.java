/*
 * Shows the stored video-conference history in a SwipeListView and lets the user clear all of it.
 * onCreate inflates the swipe layout and runs onViewCreated; onPostCreate then starts
 * VConfHistoryAsyncTaskLoader, whose result fills the adapter built in initComponentValue on the
 * UI thread and toggles the empty view. The swipe listener reacts to nothing, so the only action
 * on this screen is the clear dialog opened from the title's right button. onDestroy cancels a
 * load that is still pending so that its result is not applied afterwards.
 */
package com.dallalix.truetouch.vconf.controller;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.TextView;

import com.dallalix.truelink.R;
import com.dallalix.truetouch.app.TTActivity;
import com.dallalix.truetouch.historymessage.bean.HistoryMessage;
import com.dallalix.truetouch.historymessage.constant.EmHistoryType;
import com.dallalix.truetouch.historymessage.dao.HistoryMessageDao;
import com.dallalix.truetouch.main.SlidingMenuManager;
import com.dallalix.truetouch.main.controller.MainMessage;
import com.dallalix.truetouch.main.manager.HistoryMessageManager;
import com.dallalix.truetouch.vconf.modle.VConfHistorySwipeListAdatper;
import com.pc.app.dialog.modle.PcEmDialogType;
import com.pc.app.view.ioc.IocView;
import com.pc.ui.fortysevendeg.swipelistview.SwipeListView;
import com.pc.ui.fortysevendeg.swipelistview.SwipeListViewListener;
import com.pc.ui.layout.CustomEmptyView;
import com.pc.utils.dialog.PcDialogFragmentUtilV4;

import java.util.List;

public class VConfHistorySwipeListView extends TTActivity {
    @IocView(id = R.id.content_empty_layout)
    private CustomEmptyView mCustomEmptyView;

    @IocView(id = R.id.swipe_listview)
    private SwipeListView mListView;

    /**
     * Built in initComponentValue; the loader's onPostExecute replaces its list, so the adapter
     * must exist before the load finishes.
     */
    private VConfHistorySwipeListAdatper mAdapter;
    /**
     * Held so onDestroy can cancel it while it is still running.
     */
    private VConfHistoryAsyncTaskLoader mVConfHistoryAsyncTaskLoader;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The swipe layout must be in place before onViewCreated looks up views in it.
        setContentView(R.layout.vconf_history_layout_swipelistview);
        onViewCreated();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        mVConfHistoryAsyncTaskLoader = new VConfHistoryAsyncTaskLoader();
        // A fresh task each time, because an AsyncTask can run only once.
        mVConfHistoryAsyncTaskLoader.execute();
    }

    @Override
    protected void onViewCreated() {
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
        // Clears the empty-view text; the empty view is attached without being hidden first, and
        // onPostExecute later shows or hides it from the loaded data.
        emptyTx.setText("");
        rightImg.setImageResource(R.drawable.btn_cleanup_selector);
        mAdapter = new VConfHistorySwipeListAdatper(this);
        mListView.setAdapter(mAdapter);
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
        // Every callback is empty and onChangeSwipeMode returns -1 for all positions, so taps and
        // swipes on rows start no action here.
        mListView.setSwipeListViewListener(new SwipeListViewListener() {
            @Override
            public void onOpened(int position, boolean toRight) {

            }

            @Override
            public void onClosed(int position, boolean fromRight) {

            }

            @Override
            public void onListChanged() {

            }

            @Override
            public void onMove(int position, float x) {

            }

            @Override
            public void onStartOpen(int position, int action, boolean right) {

            }

            @Override
            public void onStartClose(int position, boolean right) {

            }

            @Override
            public void onClickFrontView(int position) {

            }

            @Override
            public void onClickBackView(int position) {

            }

            @Override
            public void onDismiss(int[] reverseSortedPositions) {

            }

            @Override
            public int onChangeSwipeMode(int position) {
                return -1;
            }

            @Override
            public void onChoiceChanged(int position, boolean selected) {

            }

            @Override
            public void onChoiceStarted() {

            }

            @Override
            public void onChoiceEnded() {

            }

            @Override
            public void onFirstListItem() {

            }

            @Override
            public void onLastListItem() {

            }

            @Override
            public void onLongClicFrontView(int position) {

            }
        });
    }

    private void pupCleanDialog() {
        // Confirm clears all "videoconference" history, asks the main message view to remove its
        // conference entry if that view exists, then finishes because the displayed list no longer
        // matches storage.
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
        // Cancel only closes the dialog; nothing is deleted.
        OnClickListener cancelListener = new OnClickListener() {


            @Override
            public void onClick(View view) {
                closeCurrDialogFragment();
            }
        };
        // Two buttons whose types and listeners match the R.array.del_cancel entries by index: the
        // confirm listener first, cancel second.
        PcEmDialogType[] types = new PcEmDialogType[]{PcEmDialogType.normal, PcEmDialogType.cancel};
        FragmentTransaction fragmentTransaction = getSupportFragmentManager()
                .beginTransaction();
        DialogFragment df = PcDialogFragmentUtilV4.bottomPopupDialogExtras(fragmentTransaction,
                "pupCleanDialog", new OnClickListener[]{makesureListener, cancelListener}, null,
                R.array.del_cancel, null, types, getString(R.string.vconf_clear_mcchistory), "");
        // Stored under the same tag that was given to the builder.
        setDialogFragment(df, "pupCleanDialog", true);
    }

    @Override
    public void onFinish() {
        finish();
    }

    @Override
    protected void onDestroy() {
        // cancel(true) is called at most once; a cancelled AsyncTask calls onCancelled rather than
        // onPostExecute, so the views of a destroyed activity are not updated.
        if (null != mVConfHistoryAsyncTaskLoader && !mVConfHistoryAsyncTaskLoader.isCancelled()) {
            mVConfHistoryAsyncTaskLoader.cancel(true);
        }
        super.onDestroy();
    }

    class VConfHistoryAsyncTaskLoader extends AsyncTask<String, String, List<HistoryMessage>> {

        @Override
        protected List<HistoryMessage> doInBackground(String... params) {
            // Runs on a worker thread and reads with queryData, while the list screen reads with
            // queryDataDesc.
            HistoryMessageDao historyMessageDao = new HistoryMessageDao("videoconference");
            return historyMessageDao.queryData();
        }

        @Override
        protected void onPostExecute(List<HistoryMessage> result) {
            super.onPostExecute(result);
            // Runs on the UI thread: replaces the adapter's data, refreshes the list, then shows
            // the empty view only when the adapter reports no rows.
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
