/*
 * Shows the H323 call history as a swipeable list that is loaded from HistoryMessageH323Dao on a
 * background task and lets the user delete entries or call a peer back. initComponentValue creates
 * the adapter and list setup that refreshView, the loader's onPostExecute and every swipe callback
 * rely on, so it has to run before any of them. The openedPosition field is shared state: the
 * swipe callbacks set and clear it, it switches the sliding menu touch mode, and it gates deletion
 * from a row's back view. Deletion always removes the database row first and then drops the
 * adapter item through delMessage. A banner at the top reflects the registration state read from
 * GKStateMannager.
 */
package com.dallalix.truetouch.main.controller;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemLongClickListener;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dallalix.truelink.R;
import com.dallalix.truetouch.app.TTNotificationsManager;
import com.dallalix.truetouch.app.TruetouchApplication;
import com.dallalix.truetouch.historymessage.bean.HistoryMessageH323;
import com.dallalix.truetouch.historymessage.dao.HistoryMessageH323Dao;
import com.dallalix.truetouch.login.model.gk.GKStateMannager;
import com.dallalix.truetouch.main.SlidingMenuManager;
import com.dallalix.truetouch.main.model.HisMessageContentH323Adapter;
import com.dallalix.truetouch.main.model.HisMessageContentH323Adapter.IOnBackViewListener;
import com.dallalix.truetouch.main.model.HisMessageContentH323Adapter.OnItemDelListener;
import com.dallalix.truetouch.notifications.EmNotifyType;
import com.dallalix.truetouch.vconf.manager.VConferenceManager;
import com.pc.app.dialog.modle.PcEmDialogType;
import com.pc.app.v4fragment.ioc.FragmentIocView;
import com.pc.ui.fortysevendeg.swipelistview.SwipeListView;
import com.pc.ui.fortysevendeg.swipelistview.SwipeListViewListener;
import com.pc.ui.layout.CustomEmptyView;
import com.pc.utils.StringUtils;
import com.pc.utils.android.sys.TerminalUtils;
import com.pc.utils.dialog.PcDialogFragmentUtilV4;
import com.pc.utils.network.NetWorkUtils;
import com.pc.utils.toast.PcToastUtil;
import com.slidingmenu.lib.SlidingMenu;

import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Item clicks, item long clicks, back-view "more" clicks and OnItemDelete do nothing here; taps
 * and long presses on rows are handled by the SwipeListViewListener set up in registerListeners.
 */
public class MainHistoryMessageH323 extends MainContentFragment implements OnClickListener,
        OnItemClickListener, OnItemLongClickListener, IOnBackViewListener, OnItemDelListener {

    @FragmentIocView(id = R.id.loadProgress)
    private LinearLayout mLoadProgressView;

    @FragmentIocView(id = R.id.content_empty_layout)
    private CustomEmptyView mEmptyView;

    @FragmentIocView(id = R.id.swipe_listview)
    private SwipeListView mMessageListView;

    private HisMessageContentH323Adapter mMessageAdapter;
    // 当前打开的位置
    private int openedPosition = -1;

    /**
     * Each refresh replaces this with a new task, and the task it held before is not cancelled.
     */
    private MessageAsyncTaskLoader mMessageAsyncTaskLoader;

    @SuppressLint("InflateParams")
    @Override
    public View onCreateView(LayoutInflater aInflater, ViewGroup aContainer, Bundle aBundle) {
        // Inflated without a parent, so the root layout attributes of the XML are not applied
        // against the container.
        return LayoutInflater.from(getActivity()).inflate(R.layout.main_hismessage_h323, null);
    }

    @Override
    public void onStart() {
        super.onStart();
        // 清除未读H323的消息
        TTNotificationsManager.cancelNotification(TruetouchApplication.getContext(), "",
                EmNotifyType.vconfResponseUnreadH323.type);
        // The unread H323 notification is dismissed and its count set to 0 before the sliding menu
        // badge is refreshed on the next line.
        TTNotificationsManager.updateNotificationNum(TruetouchApplication.getApplication(), EmNotifyType.vconfResponseUnreadH323, 0, true);

        SlidingMenuManager.updateShowUnreadMessagew();

        // Registration is attempted only while it has not succeeded and a network is available, so
        // every onStart retries after a failure.
        if (!GKStateMannager.instance().isSuccessed() && NetWorkUtils.isAvailable(TruetouchApplication.getContext()))
            GKStateMannager.instance().registerGK();
    }

    @SuppressLint("InflateParams")
    protected void initSlidingMenuContentTitle() {
        super.initSlidingMenuContentTitle();
        if (mainActivity != null) {
            mainActivity.setTopTitle(R.string.sliding_menu_history_title_h323);

            FrameLayout rightTitleView = mainActivity.getTopRightLayout();
            if (rightTitleView != null) {
                // Clearing first keeps repeated title setups from stacking several copies of the
                // right-hand view.
                rightTitleView.removeAllViews();
                View rightView = LayoutInflater.from(getActivity().getApplicationContext())
                        .inflate(R.layout.commen_title_rightview_single, null);
                rightTitleView.addView(rightView);

                View contactRightSearchLayout = rightTitleView
                        .findViewById(R.id.titleBtnRightLayout);
                contactRightSearchLayout.setVisibility(View.VISIBLE);
                ImageView deleteMessageImg = (ImageView) rightTitleView
                        .findViewById(R.id.titleBtnRightImage);
                deleteMessageImg.setImageResource(R.drawable.btn_done_selector);
                // The button image is set but kept INVISIBLE, so it still takes up its space in
                // the title bar without being shown or tapped.
                deleteMessageImg.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public void initComponentValue() {
        super.initComponentValue();
        updateTopDisconnectdView();

        mMessageAdapter = new HisMessageContentH323Adapter(getActivity(), null);
        mMessageAdapter.setOnItemDelListener(this);
        mMessageAdapter
                .setOnBackViewListener(this);
        // The offset is the screen width minus the back button width and the row's right padding,
        // e.g. 720 - (150 + 20) = 550, leaving exactly the button plus padding uncovered when a
        // row opens; the button width is rounded to pixels while the padding is truncated by the
        // cast.
        int offLeft = TerminalUtils.terminalW(getActivity())
                - (getResources()
                        .getDimensionPixelSize(R.dimen.backlayout_btn_w) + (int) getResources()
                        .getDimension(R.dimen.default_listitem_paddingRight));
        mMessageListView.setOffsetLeft(offLeft);
        mMessageListView.setEmptyView(mEmptyView);
        mMessageListView.setAdapter(mMessageAdapter);

        mEmptyView.setEmptyDrawable(R.drawable.empty_message_icon);
        mEmptyView.setEmptyText(R.string.empty_message);
        // Hidden until the first load finishes, so the empty message does not flash before data
        // arrives; onPostExecute decides its final visibility.
        mEmptyView
                .hideEmptyView();
    }

    public void registerListeners() {
        super.registerListeners();
        getView().findViewById(R.id.content_space_layout).setOnTouchListener(
                new OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        // A touch on the space around the rows closes an open row and consumes the
                        // event, so that first touch only closes the row; with nothing open it
                        // returns false and the touch goes on as usual.
                        if (openedPosition != -1 && mMessageListView != null && mMessageAdapter != null
                                && !mMessageAdapter.isEmpty()) {
                            openedPosition = -1;
                            mMessageListView.closeOpenedItems();
                            if (mainActivity != null && mainActivity.getSlidingMenu() != null) {
                                mainActivity.getSlidingMenu().setTouchModeAbove(SlidingMenu.TOUCHMODE_FULLSCREEN);
                            }
                            return true;
                        }
                        return false;
                    }
                });

        mMessageListView.setSwipeListViewListener(new SwipeListViewListener() {

            @Override
            public void onStartOpen(int position, int action, boolean right) {

            }

            @Override
            public void onStartClose(int position, boolean right) {

            }

            @Override
            public void onOpened(int position, boolean toRight) {
                // Recorded so a later back-view delete tap can be matched to this row.
                openedPosition = position;
                if (mainActivity != null && mainActivity.getSlidingMenu() != null) {
                    // The sliding menu touch mode is TOUCHMODE_MARGIN while a row is open and goes
                    // back to TOUCHMODE_FULLSCREEN when the row closes, on every close path.
                    mainActivity.getSlidingMenu().setTouchModeAbove(SlidingMenu.TOUCHMODE_MARGIN);
                }
            }

            @Override
            public void onMove(int position, float x) {
            }

            @Override
            public void onLongClicFrontView(int position) {
                // A long press on a row asks for delete confirmation for the item at that
                // position, and only when the adapter holds data.
                if (mMessageAdapter != null && !mMessageAdapter.isEmpty()) {
                    HistoryMessageH323 delHistoryMessageH323 = mMessageAdapter.getItem(position);
                    pupDelDialog(position, delHistoryMessageH323);
                }
            }

            @Override
            public void onListChanged() {

            }

            @Override
            public void onLastListItem() {

            }

            @Override
            public void onFirstListItem() {

            }

            @Override
            public void onDismiss(int[] reverseSortedPositions) {

            }

            @Override
            public void onClosed(int position, boolean fromRight) {
                openedPosition = -1;
                if (mainActivity != null && mainActivity.getSlidingMenu() != null) {
                    mainActivity.getSlidingMenu().setTouchModeAbove(SlidingMenu.TOUCHMODE_FULLSCREEN);
                }
            }

            @Override
            public void onClickFrontView(int position) {
                // A tap offers a call only when the entry has a non-empty peer number; the entry's
                // audio flag decides whether the audio or the video choices are shown.
                if (mMessageAdapter != null && !mMessageAdapter.isEmpty()) {
                    HistoryMessageH323 callHistoryMessageH323 = mMessageAdapter.getItem(position);
                    if (callHistoryMessageH323 != null
                            && !StringUtils.isNull(callHistoryMessageH323.getCallPeerNum()))
                        pupCallVConfDialog(callHistoryMessageH323.isAudio(),
                                callHistoryMessageH323.getAlias(), callHistoryMessageH323.getCallPeerNum());
                }
            }

            @Override
            public void onClickBackView(int position) {
            }

            @Override
            public void onChoiceStarted() {

            }

            @Override
            public void onChoiceEnded() {

            }

            @Override
            public void onChoiceChanged(int position, boolean selected) {

            }

            @Override
            public int onChangeSwipeMode(int position) {
                // Returning -1 for every row keeps the list's configured swipe mode instead of
                // choosing a mode per row.
                return -1;
            }
        });
        
        mEmptyView.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The empty view consumes every touch, so nothing beneath it reacts while it is
                // shown.
                return true;
            }
        });
    }

    @Override
    protected void firstRefresh() {
        if (mLoadProgressView != null) {
            // The spinner stays visible until onPostExecute hides it; isFirstRefresh is cleared as
            // soon as the load starts, not when it completes.
            mLoadProgressView.setVisibility(View.VISIBLE);
        }
        refreshView();
        isFirstRefresh = false;

    }

    /**
     * AsyncTask must be started on the UI thread, hence runOnUiThread; the synchronized keyword
     * only guards the posting, not the load itself. Nothing loads if the fragment is detached from
     * its activity.
     */
    public synchronized void refreshView() {
        if (getActivity() != null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mMessageAsyncTaskLoader = new MessageAsyncTaskLoader();
                    // A new cached thread pool is created for each refresh.
                    mMessageAsyncTaskLoader.execute(Executors.newCachedThreadPool(),
                            new String[] {});
                }
            });
        }
    }

    /**
     * 异步加载数据
     */
    private class MessageAsyncTaskLoader extends
            AsyncTask<String, String, List<HistoryMessageH323>> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @SuppressWarnings("unchecked")
        public void execute(Executor aExecutor, String... aParams) {
            // Above Honeycomb the task runs on the given executor; on Honeycomb itself and older
            // versions it falls back to the default AsyncTask execute.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB) {
                executeOnExecutor(aExecutor, aParams);
            } else {
                super.execute(aParams);
            }
        }

        @Override
        protected List<HistoryMessageH323> doInBackground(String... params) {
            // The database query runs on the worker thread, keeping it off the UI thread.
            return new HistoryMessageH323Dao()
                    .queryDataDesc();
        }

        @Override
        protected void onPostExecute(
                List<HistoryMessageH323> result) {
            super.onPostExecute(result);
            // Open rows are closed before the data is replaced, so no swiped-open state is left on
            // positions that now hold other entries.
            mMessageListView.closeOpenedItems();
            mMessageAdapter.resetMessages(result);
            mMessageAdapter.notifyDataSetChanged();
            // Which view shows is decided from the adapter after the reset, so an empty query
            // result shows the empty message.
            if (mMessageAdapter.isEmpty()) {
                mEmptyView.showEmptyView();
            } else {
                mEmptyView.hideEmptyView();
            }
            mLoadProgressView.setVisibility(View.GONE);
        }

    }

    @Override
    public void onClick(View v) {
        if (v != null) {
            switch (v.getId()) {
                default:
                    break;
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        return true;
    }

    /**
     * Only the in-memory list is changed here; both callers delete the database row before calling
     * this. Nothing happens when the adapter is already empty.
     */
    public void delMessage(final HistoryMessageH323 delHistoryMessageH323) {
        if (delHistoryMessageH323 != null && getView() != null && mMessageAdapter != null
                && !mMessageAdapter.isEmpty()) {
            // The item is removed at once, while closing rows and notifying the list are posted to
            // the view's queue so they run after the current event finishes.
            mMessageAdapter.delItem(delHistoryMessageH323);
            getView().post(new Runnable() {

                @Override
                public void run() {
                    mMessageListView.closeOpenedItems();
                    mMessageAdapter.notifyDataSetChanged();
                }
            });

        }
    }


    @Override
    public void onClickMoreListener(View v, int postion, HistoryMessageH323 obj) {

    }

    @Override
    public void onClickDeleListener(View v, final int postion, final HistoryMessageH323 item) {
        // A back-view delete tap acts only on the row recorded as open, so taps on a row that has
        // since closed are ignored.
        if (postion == openedPosition) {
            if (item != null) {
                new HistoryMessageH323Dao()
                        .delData(item.get_id());
                // The Handler is bound to the calling thread's looper, so the adapter removal runs
                // there 200 ms after the database delete has already happened.
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        delMessage(item);
                    }
                }, 200);
            }
        }
    }

    /**
     * 更新H323未接入布局状态
     */
    public void updateTopDisconnectdView() {

        // The banner is updated in a posted runnable, so the registration state is read when the
        // runnable runs, not when it is posted; nothing happens before the fragment's view exists.
        if (getView() != null && mainActivity != null) {
            final View topDisconnectdView = getView().findViewById(R.id.gk_disconnected_frame);
            if (topDisconnectdView != null) {
                getView().post(new Runnable() {
                    @Override
                    public void run() {
                        // Registered: the banner is hidden and the title's bottom line is drawn;
                        // otherwise the banner is shown with a "connecting" text while a login is
                        // in progress and a "disconnected" text when none is.
                        if (GKStateMannager.instance().isSuccessed()) {
                            if (topDisconnectdView.getVisibility() != View.GONE) {
                                topDisconnectdView.setVisibility(View.GONE);
                            }
                            if (mainActivity != null)
                                mainActivity.updateTopTitleViewBottomLine(true);
                        } else {
                            if (topDisconnectdView.getVisibility() != View.VISIBLE) {
                                topDisconnectdView.setVisibility(View.VISIBLE);
                            }
                            if (mainActivity != null)
                                mainActivity.updateTopTitleViewBottomLine(false);

                            TextView disConnectTextView = (TextView) getView().findViewById(
                                    R.id.gk_disconnected_text);
                            if (disConnectTextView != null) {
                                if (GKStateMannager.instance().isLoging()) {
                                    disConnectTextView.setText(R.string.gk_connecting);
                                } else {
                                    disConnectTextView.setText(R.string.gk_disconnected);
                                }

                            }
                        }
                    }
                });
            }
        }
    }

    /**
     * 弹出删除对话框
     */
    private void pupDelDialog(final int postion,
            final HistoryMessageH323 delHistoryMessageH323) {
        // Confirming closes the dialog, deletes the database row and then removes the item right
        // away, with no delay unlike the swipe delete path.
        OnClickListener makesure = new OnClickListener() {

            @Override
            public void onClick(View v) {
                closeCurrDialogFragment();
                new HistoryMessageH323Dao()
                        .delData(delHistoryMessageH323.get_id());
                delMessage(delHistoryMessageH323);
            }
        };
        OnClickListener cancel = new OnClickListener() {
            @Override
            public void onClick(View v) {
                closeCurrDialogFragment();

            }
        };
        // The listeners pair by index with the entries of R.array.del_cancel and with the dialog
        // types below: the first deletes, the second cancels.
        OnClickListener[] listeners = {
                makesure, cancel
        };
        DialogFragment fragment = PcDialogFragmentUtilV4
                .bottomPopupDialogExtras(
                        getFragmentManager().beginTransaction(),
                        "DelDialog",
                        listeners,
                        null,
                        R.array.del_cancel,
                        null,
                        new PcEmDialogType[] {
                                PcEmDialogType.normal, PcEmDialogType.cancel
                        },
                        getString(R.string.hismessage_del_makesure),
                        "");
        // Stored under the same "DelDialog" tag that was passed to the builder.
        setDialogFragment(fragment, "DelDialog", true);
    }

    @Override
    public void OnItemDelete(int view_id, HistoryMessageH323 obj) {

    }

    public void pupCallVConfDialog(final boolean isAudio,
            final String vConfName, final String e164) {
        // The audio flag selects which menu array the dialog shows.
        int arrayResId = isAudio ? R.array.call_vconf_audio
                : R.array.call_vconf_video;
        String tips = "";
        // On a mobile network a tip is added to the dialog; on other networks the tip stays empty.
        if (NetWorkUtils.isMobile(getActivity())) {
            tips = getString(R.string.vconf_chooseJoinWay_3GInfo_normal);
        }
        // Any dialog already shown is closed first, so only one popup is visible at a time.
        closeCurrDialogFragment();
        OnClickListener[] listeners = new OnClickListener[] {
                new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        closeCurrDialogFragment();
                        // A call starts only if a conference is available; when one is already
                        // active, a toast is shown instead of opening a second one.
                        if (VConferenceManager
                                .isAvailableVCconf(true, true, false)) {
                            if (VConferenceManager.isCSVConf()) {
                                PcToastUtil.Instance().showCustomShortToast(
                                        R.string.vconf_havaBeenTheVConf);
                            } else {
                                // The conference screen opens in audio or video mode to match the
                                // history entry, using its alias as the name and its peer number
                                // as the E164.
                                if (isAudio) {
                                    VConferenceManager.openVConfAudioUI(
                                            getActivity(),
                                            true,
                                            vConfName,
                                            e164);
                                } else {
                                    VConferenceManager.openVConfVideoUI(
                                            getActivity(),
                                            true,
                                            vConfName,
                                            e164);
                                }
                            }
                        }
                    }
                },
                new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        closeCurrDialogFragment();
                    }
                }
        };
        PcEmDialogType[] types = new PcEmDialogType[] {
                PcEmDialogType.normal, PcEmDialogType.cancel
        };
        DialogFragment fragment = PcDialogFragmentUtilV4
                .bottomPopupDialog(
                        getActivity().getSupportFragmentManager()
                                .beginTransaction(),
                        "callVConf", listeners, null, arrayResId, types, tips);
        setDialogFragment(fragment, "callVConf", true);
    }
}
