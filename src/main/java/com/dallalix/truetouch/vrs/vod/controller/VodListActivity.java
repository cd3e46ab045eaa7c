/*
 * Lists video-on-demand programs six at a time, either from one folder or as results of a keyword
 * search, as chosen by the "mIsSeachModel" extra. Each request goes through queryVodList, which
 * shows a wait dialog, arms a timeout Timer and sends the request on a new thread. Results come
 * back through appendTo, which cancels that timer, grows the adapter and decides whether the
 * load-more footer shows. If the timer fires first, mHandler ends the query on the UI thread and
 * shows the failure state. mCurrentPage and mIsQuerying hold the paging state shared by these
 * paths.
 */
package com.dallalix.truetouch.vrs.vod.controller;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dallalix.kdv.mt.mtapi.bean.TVodGetPrgsReq;
import com.dallalix.kdv.mt.mtapi.bean.TVodPrgBaseInfo;
import com.dallalix.kdv.mt.mtapi.manager.VodLibCtrl;
import com.dallalix.truelink.R;
import com.dallalix.truetouch.app.AppGlobal;
import com.dallalix.truetouch.app.TTActivity;
import com.dallalix.truetouch.login.model.vrs.VrsStateMannager;
import com.dallalix.truetouch.main.SlidingMenuManager;
import com.dallalix.truetouch.vrs.vod.manager.VodManager;
import com.dallalix.truetouch.vrs.vod.model.VodListInfoAdapter;
import com.pc.app.view.ioc.IocView;
import com.pc.ui.layout.CustomEmptyView;
import com.pc.ui.listview.x.SingleListView;
import com.pc.utils.StringUtils;
import com.pc.utils.ime.ImeUtil;
import com.pc.utils.network.NetWorkUtils;
import com.pc.utils.toast.PcToastUtil;
import com.ui.layout.CommenSearchBox;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 *@filename VodListActivity.java
 *@Description:  点播列表 
 */

public class VodListActivity extends TTActivity implements View.OnClickListener {

    @IocView(id = R.id.titleName)
    private TextView mTvTitle;
    @IocView(id = R.id.top_title)
    private LinearLayout mTopTitle;
    @IocView(id = R.id.titleBtnRightImage)
    private ImageView mBtnRight;
    @IocView(id = R.id.ll_search_layout)
    private CommenSearchBox mCommenSearchBox;
    @IocView(id = R.id.searchback_btn, parentId = R.id.ll_search_layout)
    private TextView mCancelSeache;
    @IocView(id = R.id.search_edit)
    private EditText mSearchEdit;
    @IocView(id = R.id.clean_Img)
    private ImageView mCleanEdit;
    @IocView(id = R.id.sListView)
    private SingleListView mVodListView;
    @IocView(id = R.id.fl_vod_list_content)
    private FrameLayout mFLContent;

    /**
     * Load-more row, inflated in initComponentValue; clicking it while visible requests the page
     * at mCurrentPage.
     */
    private View mFooterView;

    private VodListInfoAdapter mVodListInfoAdapter;

    /**
     * Built by initEmptyView and added over the list in mFLContent; its picture and text are fixed
     * once at setup from the mode and mVodListNum.
     */
    private CustomEmptyView mEmptyView;

    /**
     * Page size sent with every request; a reply with fewer items than this is treated as the last
     * page.
     */
    private static final int VOD_COUNT_PAGE = 6;// 每页显示6条
    private int mDwFolderId;// 文件夹ID
    /**
     * Page number sent with the next request; appendTo advances it after a full page and resets it
     * to 1 after a short one.
     */
    private int mCurrentPage = 1;// 开始显示第几页
    private int mMaxPages;// 最大页数
    /**
     * Program count passed in for the folder; -1 means unknown, which search mode keeps, and 0
     * means the empty view shows without any request.
     */
    private int mVodListNum = -1;// 节目总数
    /**
     * Set when a request starts and cleared by appendTo or the timeout; only load-more checks it,
     * so other paths can start a request while one is pending.
     */
    private boolean mIsQuerying = false;
    private String mSearchKey;// 输入的检索词条
    private boolean mIsSeachModel;// 是否是搜索Model
    /**
     * Timeout timer for the request in flight; queryVodList replaces it and appendTo cancels it.
     */
    private Timer mTimer;// 用于超时任务
    /**
     * Message code the timeout task posts to mHandler.
     */
    private final int WHAT_OVERTIME_QUERYCONFLIST = 3;// 超时

    /**
     * Extras are read before onViewCreated because that step branches on mIsSeachModel and
     * mVodListNum.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vod_list_activity);

        initExtras();

        onViewCreated();
    }

    @Override
    public void initExtras() {
        super.initExtras();
        Bundle bundle = getExtra();
        if (null != bundle) {
            mIsSeachModel = bundle.getBoolean("mIsSeachModel");
            // Search mode always queries folder 1 and leaves mVodListNum at -1.
            if (mIsSeachModel) {
                // 搜索Model
                mDwFolderId = 1;// 默认传参为 1;
            } else {
                mDwFolderId = bundle.getInt("dwFolderId");
                mVodListNum = bundle.getInt("dwPrgCount");
            }
        }
    }

    @Override
    protected void onViewCreated() {
        super.onViewCreated();

        // Search mode waits for the user to submit a keyword, so no request is made here;
        // mEmptyView must already exist, which initComponentValue provides.
        if (!mIsSeachModel) {
            // 非搜索
            if (isAvailableVrs(true)) {
                // A folder reported as holding 0 programs shows the empty view at once instead of
                // sending a request.
                if (mVodListNum == 0) {
                    // 0 则显示无数据
                    mEmptyView.setVisibility(View.VISIBLE);
                } else {
                    // 加载数据
                    queryVodList(mDwFolderId, VOD_COUNT_PAGE, mCurrentPage, null, false);
                }
            } else {
                // Without network or a registered VRS connection the list hides and the empty view
                // shows; in folder mode its reload image lets the user retry.
                mVodListView.setVisibility(View.GONE);
                mEmptyView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void findViews() {

    }

    /**
     * mFooterView is assigned in initComponentValue, so that must run before this method or the
     * footer listener call fails on a null reference.
     */
    @Override
    public void registerListeners() {
        super.registerListeners();

        mCancelSeache.setOnClickListener(this);
        mCleanEdit.setOnClickListener(this);
        findViewById(R.id.titleBtnLeftImage).setOnClickListener(this);

        // 处理加载更多
        mFooterView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // A failed check only toasts and may start registration, so the user must click
                // again once connected.
                if (isAvailableVrs(true)) {
                    loaderMoreVodList();
                }
            }
        });

        // 列表点击
        mVodListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (null != mVodListInfoAdapter) {
                    TVodPrgBaseInfo vodInfo = mVodListInfoAdapter.getItem((int) id);
                    if (null != vodInfo) {
                        // Programs with no stream JSON path are not opened; a toast about the
                        // unsupported format is shown instead.
                        if (StringUtils.isNull(vodInfo.achStreamJsonPath)) {
                            PcToastUtil
                                    .Instance()
                                    .showWithBackGround(R.string.vod_video_format_nonsupport,
                                            R.drawable.vconf_share_common_background);
                        } else {
                            VodManager.openVod(getSupportFragmentManager().beginTransaction(), vodInfo);
                        }
                    }
                }
            }
        });

        mSearchEdit.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear button is shown only while the box holds text.
                if (null != s && !StringUtils.isNull(s.toString())) {
                    mCleanEdit.setVisibility(View.VISIBLE);
                } else {
                    mCleanEdit.setVisibility(View.GONE);
                }
            }
        });

        mSearchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            /**
             * 软键盘的搜索、回车或完成键触发搜索
             */
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Search, Done and the no-action code all submit; returning false leaves the event
                // unconsumed, so the editor's default handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH // 搜索
                        || actionId == EditorInfo.IME_ACTION_NONE
                        || actionId == EditorInfo.IME_ACTION_DONE) {
                    seacherVodList();
                }
                return false;
            }

        });
    }

    @Override
    public void initComponentValue() {
        if (mIsSeachModel) {
            mCommenSearchBox.setVisibility(View.VISIBLE);
            mTopTitle.setVisibility(View.GONE);
            mCommenSearchBox.visibilitySearchOrCleanImg(false, false);
            findViewById(R.id.search_btn).setVisibility(View.GONE);
            mCancelSeache.setVisibility(View.VISIBLE);
        } else {
            mCommenSearchBox.setVisibility(View.GONE);
            mTopTitle.setVisibility(View.VISIBLE);
            mBtnRight.setVisibility(View.INVISIBLE);
            mTvTitle.setText(R.string.vod_title);
        }

        // Keywords are capped at 128 characters.
        mSearchEdit.setFilters(new InputFilter[] { new InputFilter.LengthFilter(128) });// 搜索限制为 128

        mFooterView = LayoutInflater.from(this).inflate(R.layout.comment_footview_vod_loadmore, null);
        mVodListView.setFooterView(mFooterView);
        // The footer starts hidden; appendTo shows it only after a full page.
        mVodListView.setFooterViewVisibility(false);

        initEmptyView();
        // 适配器
        mVodListInfoAdapter = new VodListInfoAdapter(this, null);
        mVodListView.setAdapter(mVodListInfoAdapter);
    }

    private void initEmptyView() {
        mEmptyView = (CustomEmptyView) LayoutInflater.from(this).inflate(R.layout.commen_emptylayout, null);
        mEmptyView.showEmptyView();
        mFLContent.addView(mEmptyView);
        mEmptyView.setVisibility(View.GONE);

        // The empty view takes one of three fixed forms: a folder known to be empty, a load
        // failure with a clickable reload image in folder mode, or a "nothing found" text with the
        // image hidden in search mode.
        if (mVodListNum == 0) {
            // 无数据
            mEmptyView.setEmptyDrawable(R.drawable.vod_list_empty);
            mEmptyView.setEmptyText(R.string.vod_empty_str);
        } else if (!mIsSeachModel) {
            // 非搜索状态下
            mEmptyView.setEmptyDrawable(R.drawable.reload);
            mEmptyView.setEmptyText(R.string.vod_list_failure);

            mEmptyView.findViewById(R.id.empty_img).setOnClickListener(this);
        } else {
            // 搜索数据为空
            mEmptyView.findViewById(R.id.empty_img).setVisibility(View.INVISIBLE);
            mEmptyView.setEmptyText(R.string.vod_nonentity);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.searchback_btn:// 关闭
                mSearchEdit.setText(null);
                // Both the search close button and the back button ask the sliding menu to refresh
                // its VOD list before closing.
                SlidingMenuManager.forceRefreshVodList();// 刷新
                finish();
                break;

            case R.id.clean_Img:// 清空
                // Clearing the text leaves the loaded results and mSearchKey unchanged.
                mSearchEdit.setText(null);
                break;

            case R.id.titleBtnLeftImage:// 返回
                SlidingMenuManager.forceRefreshVodList();// 刷新
                finish();
                break;

            // Retry requests the current page again; only folder mode acts on it, since search
            // mode hides the image.
            case R.id.empty_img:// 刷新
                if (!mIsSeachModel) {
                    if (isAvailableVrs(true)) {
                        mEmptyView.setVisibility(View.GONE);

                        queryVodList(mDwFolderId, VOD_COUNT_PAGE, mCurrentPage, null, false);
                    }
                }
                break;

            default:
                break;
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Redraws the items already loaded; no new request is made.
        mVodListInfoAdapter.notifyDataSetChanged();
    }

    /** 搜索 */
    public void seacherVodList() {
        if (isAvailableVrs(true)) {
            String inputStr = mSearchEdit.getText().toString();
            if (null != inputStr && !StringUtils.isNull(inputStr)) {
                // Resubmitting the same keyword keeps mCurrentPage and the loaded items, so it
                // asks for the next page: after one full page of 6 it sends page 2 and appends. A
                // new keyword resets to page 1 and empties the adapter first.
                if (!StringUtils.equals(inputStr, mSearchKey)) {
                    // 不和上一次相同
                    mCurrentPage = 1;
                    mSearchKey = inputStr;
                    if (null != mVodListInfoAdapter) {
                        mVodListInfoAdapter.clearVodList();
                    }
                }
                ImeUtil.hideImeThen(this);
                queryVodList(mDwFolderId, VOD_COUNT_PAGE, mCurrentPage, mSearchKey, false);
            }
        }
    }

    /**
     * Returns true only when the network is up and VrsStateMannager reports success. With network
     * but no registration and isRegisterVrs true, it toasts, starts registration and still returns
     * false, so the caller must be triggered again later.
     */
    private boolean isAvailableVrs(boolean isRegisterVrs) {
        boolean isVrsSuccessed = false;
        if (!NetWorkUtils.isAvailable(this)) {
            // 网络不可用
            PcToastUtil.Instance().showCustomShortToast(R.string.network_fail);
        } else {
            if (!VrsStateMannager.instance().isSuccessed()) {
                // 没有注册vrs，重新注册
                if (isRegisterVrs) {
                    PcToastUtil.Instance().showCustomShortToast(R.string.vod_connecting);
                    VrsStateMannager.instance().registVrsBySetVrsCgf();
                }
            } else {
                isVrsSuccessed = true;
            }
        }
        return isVrsSuccessed;
    }

    /**
     * Handles the timeout on the UI thread, since the TimerTask runs on the timer's own thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {

            super.handleMessage(msg);
            if (msg != null) {
                switch (msg.what) {
                    case WHAT_OVERTIME_QUERYCONFLIST: {
                        // obj is the isLoadMore flag of the request that timed out.
                        boolean type = (Boolean) msg.obj;
                        mIsQuerying = false;
                        // A failed first load in folder mode replaces the list with the reload
                        // view; a failed load-more keeps the list and swaps the footer's progress
                        // back to its text.
                        if (!mIsSeachModel && !type) {// 非搜索
                            mVodListView.setVisibility(View.GONE);
                            mEmptyView.setVisibility(View.VISIBLE);
                        }

                        if (type) {
                            View loadInfoTV = mFooterView.findViewById(R.id.loadInfoTV);
                            View moreprogress = mFooterView.findViewById(R.id.moreprogress_text);
                            if (null != loadInfoTV) {
                                loadInfoTV.setVisibility(View.VISIBLE);
                            }
                            if (null != moreprogress) {
                                moreprogress.setVisibility(View.GONE);
                            }
                        }
                        showShortToast(getString(R.string.vod_get_time_out));
                    }
                        break;
                    default:
                        break;
                }
            }
        }
    };

    /**
     * Can be called from any thread; the work is posted to the UI thread. A null list changes
     * nothing, leaving the timer and mIsQuerying as they were.
     */
    public void appendTo(final List<TVodPrgBaseInfo> list) {
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                if (null != list && null != mVodListInfoAdapter) {
                    cancelTimer();
                    dismissAllDialogFragment();

                    // Example: a reply of 6 moves page 1 to 2; a following reply of 4 resets it to
                    // 1, since a short page means the end.
                    if (list.size() >= VOD_COUNT_PAGE && list.size() != 0) {
                        mCurrentPage += 1;
                    } else {
                        mCurrentPage = 1;
                    }

                    mIsQuerying = false;
                    View loadInfoTV = mFooterView.findViewById(R.id.loadInfoTV);
                    View moreprogress = mFooterView.findViewById(R.id.moreprogress_text);
                    if (null != loadInfoTV) {
                        loadInfoTV.setVisibility(View.VISIBLE);
                    }
                    if (null != moreprogress) {
                        moreprogress.setVisibility(View.GONE);
                    }

                    // Only an empty reply in search mode with nothing loaded yet shows the empty
                    // view; an empty reply in folder mode appends nothing and keeps the list
                    // visible.
                    if (list.size() == 0 && mIsSeachModel && mVodListInfoAdapter.getAllVodLists().size() == 0) {
                        // 空
                        mVodListView.setFooterViewVisibility(false);
                        mVodListView.setVisibility(View.GONE);
                        mEmptyView.setVisibility(View.VISIBLE);
                    } else {
                        mVodListView.setVisibility(View.VISIBLE);
                        mEmptyView.setVisibility(View.GONE);
                        mVodListInfoAdapter.appendTo(list);
                        mVodListInfoAdapter.notifyDataSetChanged();

                        if (list.size() >= VOD_COUNT_PAGE && list.size() != 0) {
                            // Folder mode hides the footer once the adapter holds mVodListNum
                            // items: with 12 programs, two full pages of 6 reach 12 and hide it.
                            // Search has no total, so every full page keeps the footer.
                            if (mIsSeachModel || mVodListInfoAdapter.getAllVodLists().size() != mVodListNum) {
                                mVodListView.setFooterViewVisibility(true);
                            } else {
                                mVodListView.setFooterViewVisibility(false);
                            }
                        } else {
                            mVodListView.setFooterViewVisibility(false);
                        }
                    }
                }
            }
        });
    }

    public void queryVodList(final int folderId, final int vodCount, final int currentPage, final String searchKey, final boolean isLoadMore) {
        // Any earlier timeout is cancelled and replaced, so only the latest request can time out.
        mIsQuerying = true;
        cancelTimer();
        dismissAllDialogFragment();
        if (!isLoadMore) {
            // Load-more shows progress in the footer instead of the wait dialog.
            pupWaitingDialog(null);
        }
        final Timer timer = new Timer();
        mTimer = timer;
        // The timeout length comes from AppGlobal.computLongDelayTime.
        timer.schedule(new TimerTask() {

            @Override
            public void run() {
                // The task cancels its own timer so it fires once.
                timer.cancel();
                dismissAllDialogFragment();
                Message msg = mHandler.obtainMessage();
                msg.obj = isLoadMore;
                msg.what = WHAT_OVERTIME_QUERYCONFLIST;
                mHandler.sendMessage(msg);
            }
        }, AppGlobal.computLongDelayTime());

        // The request is sent off the UI thread; its reply is not returned here but arrives later
        // through appendTo.
        new Thread(new Runnable() {

            @Override
            public void run() {
                TVodGetPrgsReq vodVrsGetPrgsCcmd = new TVodGetPrgsReq(folderId, vodCount, currentPage, searchKey);
                VodLibCtrl.vodVrsGetPrgsInfoCmd(vodVrsGetPrgsCcmd);
            }
        }).start();
    }

    private void cancelTimer() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }

    private void loaderMoreVodList() {
        // Ignored while a request is pending, so repeated footer clicks send one request.
        if (!mIsQuerying) {
            View loadInfoTV = mFooterView.findViewById(R.id.loadInfoTV);
            View moreprogress = mFooterView.findViewById(R.id.moreprogress_text);
            if (null != loadInfoTV) {
                loadInfoTV.setVisibility(View.GONE);
            }
            if (null != moreprogress) {
                moreprogress.setVisibility(View.VISIBLE);
            }
            // 分页加载
            queryVodList(mDwFolderId, VOD_COUNT_PAGE, mCurrentPage, mSearchKey, true);
        }
    }

    /**
     * Lets other code read whether this screen runs in search mode.
     */
    public boolean ismIsSeachModel() {
        return mIsSeachModel;
    }
}
