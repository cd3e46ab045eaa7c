/*
 * Shows the contact book as an expandable list of contact groups, with a slide-in inline search
 * mode and long-press menus for editing groups and contacts. Reloads run in
 * ContactAsyncTaskLoader, which reads groups and contacts from the local DAOs off the UI thread
 * and hands them to ContactGroupAdapter. Callers ask for a reload through refreshView, which only
 * raises a flag; a one-second timer turns that flag into at most one reload per tick. Typing in
 * the search field starts SearchContacAsyncTaskLoader, which fuzzy-matches all stored contacts
 * into ContactListAdapter. Group and contact deletions send a request through ImLibCtrl, show a
 * waiting dialog and arm a timeout on mTimer; delGroupSuccess or delContactSuccess, called with
 * the result or by that timeout, ends the operation once.
 */
package com.dallalix.truetouch.main.controller;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.inputmethod.EditorInfo;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.andexert.expandablelayout.library.ExpandableLayout;
import com.dallalix.kdv.mt.mtapi.bean.TImSn;
import com.dallalix.kdv.mt.mtapi.manager.ImLibCtrl;
import com.dallalix.kdv.mt.mtapi.manager.RmtContactLibCtrl;
import com.dallalix.truelink.R;
import com.dallalix.truetouch.app.AppGlobal;
import com.dallalix.truetouch.app.TTBaseActivity;
import com.dallalix.truetouch.app.TruetouchApplication;
import com.dallalix.truetouch.chat.manager.ChatManager;
import com.dallalix.truetouch.contact.bean.Contact;
import com.dallalix.truetouch.contact.constant.ContactSort;
import com.dallalix.truetouch.contact.controller.ContactMoveUI;
import com.dallalix.truetouch.contact.controller.ContactSearchListUI;
import com.dallalix.truetouch.contact.dao.ContactDao;
import com.dallalix.truetouch.contact.manager.ContactManger;
import com.dallalix.truetouch.contact.model.ContactListAdapter;
import com.dallalix.truetouch.contactgroup.bean.ContactGroup;
import com.dallalix.truetouch.contactgroup.controller.GroupCreateUI;
import com.dallalix.truetouch.contactgroup.controller.GroupEditUI;
import com.dallalix.truetouch.contactgroup.dao.ContactGroupDao;
import com.dallalix.truetouch.contactgroup.model.ContactGroupAdapter;
import com.dallalix.truetouch.contactgroup.model.TContactGroupAdapter;
import com.dallalix.truetouch.content.TimerPreferences;
import com.dallalix.truetouch.login.model.LoginPlatformStateManager;
import com.dallalix.truetouch.login.model.gk.GKStateMannager;
import com.dallalix.truetouch.vconf.manager.VConferenceManager;
import com.pc.app.dialog.modle.PcEmDialogType;
import com.pc.app.v4fragment.ioc.FragmentIocView;
import com.pc.ui.animations.InterpolatedTimeListener;
import com.pc.ui.animations.MyTranslateAnimation;
import com.pc.ui.layout.CustomEmptyView;
import com.pc.ui.listview.x.SingleListView;
import com.pc.ui.listview.x.expandable.RPinnedExpandableListView;
import com.pc.ui.listview.x.libraries.IRListViewListener;
import com.pc.utils.StringUtils;
import com.pc.utils.android.sys.ActivityUtils;
import com.pc.utils.android.sys.AppUtil;
import com.pc.utils.dialog.PcDialogFragmentUtilV4;
import com.pc.utils.ime.ImeUtil;
import com.pc.utils.network.NetWorkUtils;
import com.pc.utils.toast.PcToastUtil;
import com.slidingmenu.lib.SlidingMenu;
import com.ui.layout.CommenSearchBox;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.Executor;

/**
 * 通讯录
 * 
 */
public class MainContacts extends MainContentFragment implements View.OnClickListener, View.OnTouchListener,
        ExpandableListView.OnGroupExpandListener, ExpandableListView.OnGroupCollapseListener, 
        ExpandableListView.OnChildClickListener, AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {

    /**
     * Search box wrapper. Its search and clear icons are switched through
     * visibilitySearchOrCleanImg, which gets (false, true) while the field holds text and (false,
     * false) when it is empty or cleared.
     */
    @FragmentIocView(id=R.id.search_layout)
    private CommenSearchBox mCommenSearchBox;
    //下拉刷新和列表
    @FragmentIocView(id = R.id.rpEListView)
    private RPinnedExpandableListView mListView;
    
    /**
     * Overlay holding the search field and its results. Its visibility is what isSearchMode
     * reports, and showSearchLayout makes it visible halfway through the slide animation rather
     * than at the start.
     */
    @FragmentIocView(id=R.id.contactSearchLayout)
    private LinearLayout mContactSearchLayout;
    
    /**
     * Flat result list of the search mode, bound to mContactListAdapter. It stays GONE until a
     * search returns matches while the field still holds text.
     */
    @FragmentIocView(id=R.id.sListView)
    private SingleListView mContactSearchListView;
    
    /**
     * Container around the search result list. The text watcher hides it whenever the query
     * becomes empty, and every finished search shows it again.
     */
    @FragmentIocView(id=R.id.slistview_ll)
    private LinearLayout mSlistLL;
    
    //空视图
    private CustomEmptyView mEmptyView;
    //搜索空视图
    @FragmentIocView(id=R.id.content_empty_layout, parentId=R.id.contactSearchLayout)
    private CustomEmptyView mSearchEmptyView;
    
    /**
     * Progress indicator shown by firstRefresh; ContactAsyncTaskLoader hides it when it finishes
     * while isFirstRefresh is still set.
     */
    @FragmentIocView(id=R.id.loadProgress)
    private LinearLayout mLoadProgressView;
    
    //联系人组和子项的适配器
    private ContactGroupAdapter mContactGroupAdapter;
    //联系人和子项解析出来独立存在的适配器
    private ContactListAdapter mContactListAdapter;
    
    /**
     * Timeout timer shared by group deletion and contact deletion. Each request calls cancelTimer
     * before creating a new one, and both result handlers cancel it, so at most one pending
     * timeout is held here.
     */
    private Timer mTimer;
    
    /**
     * Clear icon inside the search field; clicking it empties the query, and the text watcher then
     * hides the results.
     */
    @FragmentIocView(id=R.id.clean_Img)
    private ImageView mCleanSearchImg;
    
    /**
     * Frame around the search field; made visible only when the show animation ends and hidden
     * again when the hide animation ends.
     */
    @FragmentIocView(id=R.id.btn_framelayout)
    private FrameLayout mSearchLayout;
    
    //搜索输入框
    @FragmentIocView(id=R.id.search_edit)
    private EditText mSearchEdit;
    
    /**
     * Most recent search task. A new keystroke cancels it before starting the next; an AsyncTask
     * cancelled before completion does not run onPostExecute, so an older query's results do not
     * replace the newer ones.
     */
    private SearchContacAsyncTaskLoader mSearchContacAsyncTaskLoader;

    /**
     * When true, recoverContactGroupList waits DURATION before hiding the search mode; when false
     * the hide is posted with no delay.
     */
    private boolean mIsDelayHideSearchView;
    
    /**
     * Search-looking button in the list header; tapping it calls showSearchLayout, and
     * hideSearchLayout gives it focus again so the disabled search field no longer holds focus.
     */
    private Button mSearchBgBtn;
    
    /**
     * Marks a contact deletion in flight between delContactReq and delContactSuccess.
     * delContactSuccess acts only while it is true, so whichever comes first of the result and the
     * timeout is handled and the other is ignored.
     */
    private boolean mIsBeingDelContact;

    /**
     * Length in milliseconds of the show and hide search animations, and of the optional delay in
     * recoverContactGroupList.
     */
    private final long DURATION = 200L;
    /**
     * Set true only in the show animation's end callback and false again when the search mode is
     * recovered or hidden. The back button and the result area ignore clicks while it is false, so
     * a tap during the slide-in cannot start a hide.
     */
    private boolean mSearchLayoutEnable;
    /**
     * When true, expanding a group collapses every other group position recorded in mExpandGroups,
     * keeping a single group open.
     */
    private boolean isExpandOnlyGroup;
    //展开的组对应的内容视图
    private ExpandableLayout mShowContentView;

    /**
     * Group sn of the deletion in flight. delGroupSuccess ignores results for any other sn and
     * resets this to an empty string once it handles a match.
     */
    private String mDelGsn;
    
    /**
     * Positions appended on each group expand; entries are not removed on collapse in this class.
     * Read only when isExpandOnlyGroup is true.
     */
    private List<Integer> mExpandGroups;//保存展开的组的位置
    
    public MainContacts() {
    }
    
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Each attach starts with an empty record of expanded groups, before any expand callback
        // can add to it.
        mExpandGroups = new ArrayList<Integer>();
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reload throttle: refreshView only sets isNeedRefresh, and the task below checks it 500
        // ms after scheduling and then every 1000 ms. Example: ten refreshView calls within one
        // second produce a single reload on the next tick.
        isNeedRefresh = false;
        /** 每秒检测一次，最快1秒刷新一次，防止过快刷新 */
        refreshTimer = new Timer();
        refreshTimerTask = new TimerTask() {               
            @Override
            public void run() {
                // Runs on the Timer's own background thread; the flag is cleared before refresh,
                // so a refreshView arriving during the reload schedules one more on a later tick.
                if(isNeedRefresh) {
                    isNeedRefresh = false;
                    refresh();
                }
            }
        };
        // First check after 500 ms, then one check per second for the life of the fragment until
        // onDestroy cancels the timer.
        refreshTimer.schedule(refreshTimerTask, 500, 1000);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so layout parameters from container are not applied to the
        // root view.
        return inflater.inflate(R.layout.sliding_menu_contact_expandablelistview, null);
    }
    
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }
    
    
    @Override
    protected void initSlidingMenuContentTitle() {
        super.initSlidingMenuContentTitle();
        if (mainActivity != null) {
            //标题头
            mainActivity.setTopTitle(R.string.sliding_menu_contact_title);
            //头部的右侧布局
            FrameLayout topRightLayout = mainActivity.getTopRightLayout();
            // Replaces whatever the previous content placed on the right of the top bar with one
            // add-style image button. Its clicks reach onClick under R.id.titleBtnRightImage,
            // which opens ContactSearchListUI.
            if (topRightLayout != null) {
                topRightLayout.removeAllViews();
                topRightLayout.addView(LayoutInflater.from(getActivity().getApplicationContext()).
                        inflate(R.layout.commen_title_rightview_single, null));
                topRightLayout.findViewById(R.id.titleBtnRightLayout).setVisibility(View.VISIBLE);
                ImageView addContact = (ImageView) topRightLayout.findViewById(R.id.titleBtnRightImage);
                addContact.setVisibility(View.VISIBLE);
                addContact.setOnClickListener(this);
                addContact.setImageResource(R.drawable.btn_contact_add_selector);
            }
        }
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
    }
    
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling stops the throttle task, so no reload is attempted for a destroyed fragment.
        refreshTimer.cancel();
        refreshTimer = null;
    }
    
    @Override
    public void findViews() {
        super.findViews();
    }

    @SuppressLint("InflateParams")
    @Override
    public void initComponentValue() {
        super.initComponentValue();
        // mContactGroupAdapter feeds the grouped list; mContactListAdapter feeds the flat search
        // results. registerListeners attaches the child-button listener to mContactGroupAdapter,
        // so it needs this adapter to exist.
        mContactListAdapter = new ContactListAdapter(getActivity());
        mContactGroupAdapter = new ContactGroupAdapter(getActivity());
        
        // Inflated without a parent because it is attached below as the list's extend header view;
        // it carries the search button wired at the end of this method.
        final View searchBox = LayoutInflater.from(getActivity()).inflate(R.layout.commen_searchbox_bg, null);
        //空视图布局
        mEmptyView = (CustomEmptyView)LayoutInflater.from(getActivity()).inflate(R.layout.commen_emptylayout, null);
        mEmptyView.setEmptyDrawable(R.drawable.empty_contact_icon);
        mEmptyView.setEmptyText(R.string.empty_contact);
        // The search empty view starts hidden with the no_result text; SearchContacAsyncTaskLoader
        // shows it only when a query finds nothing.
        mSearchEmptyView.setVisibility(View.GONE);
        mSearchEmptyView.setEmptyText(R.string.no_result);
        mSearchEmptyView.hideEmptyView();
        
        // Pull refresh, load more and rebound are all off here; ContactAsyncTaskLoader turns pull
        // refresh on only while the adapter is empty. Header (search box) and footer (empty view)
        // start hidden until a load decides which one to show.
        mListView.setSubHeaderText("");
        mListView.setPullLoadEnable(false);
        mListView.setPullOnReboundEnable(false);
        mListView.setPullRefreshEnable(false);
        mListView.setDropdownReboundEnable(false);      
        mListView.setExtendHeaderView(searchBox);
        mListView.setAdapter(mContactGroupAdapter);
        mListView.setExtendFooterView(mEmptyView);
        mListView.setExtendFooterViewVisibility(false);
        mListView.setExtendHeaderViewVisibility(false);
        
        //联系人搜索结果
        mContactSearchLayout.setVisibility(View.GONE);
        // The search results start hidden and use mContactListAdapter, which the search task
        // fills.
        mContactSearchListView.setVisibility(View.GONE);
        mContactSearchListView.setAdapter(mContactListAdapter);
        mSlistLL.setBackgroundColor(getResources().getColor(R.color.main_bg));
        
         // Sets the GK disconnected banner from the current GK state as soon as the views are
         // bound.
         updateTopDisconnectdView();//重新刷新增加的GK断链条目
         getView().findViewById(R.id.search_btn).setVisibility(View.GONE);
         mSearchLayout.setVisibility(View.GONE);
         mCommenSearchBox.visibilitySearchOrCleanImg(false, false);
         getView().findViewById(R.id.searchback_btn).setVisibility(View.VISIBLE);
         
         // At start the list empty view is shown only without a network; otherwise it waits for
         // the first load.
         mEmptyView.hideEmptyView();
         if (!NetWorkUtils.isAvailable(getActivity())) {
             mEmptyView.showEmptyView();
         }//if
        
        //搜索按钮
        mSearchBgBtn = (Button) searchBox.findViewById(R.id.search_bg_btn);
        // Focus goes to the header button so the search field does not take focus while the list
        // is showing.
        mSearchBgBtn.requestFocus();
        // Tapping the header search button slides in the inline search mode.
        mSearchBgBtn.findViewById(R.id.search_bg_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                showSearchLayout();
            }
        });
    }
    
    
    @Override
    protected void firstRefresh() {
        mLoadProgressView.setVisibility(View.VISIBLE);
        // isFirstRefresh lets the next ContactAsyncTaskLoader result hide the progress view.
        // refresh is called directly, so the first load does not wait up to a second for the
        // throttle timer.
        isFirstRefresh = true;
        refresh();
    }
    
    
    /**
     * Written by refreshView and the timer task created in onCreate; read on the timer thread.
     */
    private boolean isNeedRefresh = false;
    private Timer refreshTimer = null;
    private TimerTask refreshTimerTask = null;
    
    @Override
    public synchronized void refreshView() {
        // Only marks that a reload is needed; the reload itself runs on the next tick of
        // refreshTimer, within about one second.
        isNeedRefresh = true;
    }
    
    
    //具体刷新
    private void refresh() {
    	// The timer thread can reach this after the fragment is detached, when getActivity returns
    	// null; the reload is then dropped.
    	if (getActivity() != null) {
    		getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // AsyncTask is started on the UI thread, as its execute is meant to be.
                    // SERIAL_EXECUTOR is passed so overlapping reloads run one after another.
                    new ContactAsyncTaskLoader().execute(ContactAsyncTaskLoader.SERIAL_EXECUTOR, new String[] {});
                }
            });
		}
    }

    /**
     * 个别更新数据
     * @param contact
     */
    public void updateContact(final Contact contact){
        // The adapter data is updated on the calling thread, while notifyDataSetChanged is posted
        // to the UI thread, where list views must be notified. Nothing happens for a null contact
        // or before the adapter or activity exist.
        if (contact != null && mContactGroupAdapter != null && getActivity() != null) {
            mContactGroupAdapter.update(contact);
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mContactGroupAdapter.notifyDataSetChanged();
                }
            });

        }//if
    }
    
    public void notifyDataSetChanged(){
    	if (mContactGroupAdapter != null && getActivity() != null) {
    		// Notifies directly when already on the main thread and posts otherwise, so callers on
    		// any thread can use it.
    		if(Thread.currentThread() == Looper.getMainLooper().getThread()){
                mContactGroupAdapter.notifyDataSetChanged();    			
    		}else{
    	        getActivity().runOnUiThread(new Runnable() {
    	            @Override
    	            public void run() {
    	                mContactGroupAdapter.notifyDataSetChanged();
    	            }
    	        });
    		}

		}
    }
    
    @Override
    public void registerListeners() {
        super.registerListeners();
        
        // The grouped list reports expand, collapse, child click and long click to this fragment's
        // own handlers below.
        mListView.setOnGroupExpandListener(this);
        mListView.setOnGroupCollapseListener(this);
        mListView.setOnChildClickListener(this);
        mListView.setOnItemLongClickListener(this);
        // Pull refresh is enabled only for an empty list (see ContactAsyncTaskLoader); pulling
        // sends a sub-group info request with a new TImSn instead of reloading from the database.
        mListView.setRListViewListener(new IRListViewListener() {
            @Override
            public void onRefresh() {
                //同步下级群组信息
                ImLibCtrl.imQuerySubGroupInfoByGroupSnReq(new TImSn());
            }//refresh
            @Override
            public void onLoadMore() {
            }//loadMore
        });
        
        //子项中各按钮的点击事件
        mContactGroupAdapter.setChildViewOnClickListener(new ContactGroupAdapter.ChildViewOnClickListener(){
            @Override
            public void onClickFromChileVideoView(View v, int groupPosition, int childPosition, Contact contact) {
                // Video button in an open child panel. isAvailableVCconf must pass first. On a
                // mobile network pupIs3GMobileWarnDialog asks for confirmation (isAudio false
                // means video); otherwise the conference UI opens directly, but only when the
                // contact's isConfStatus is true, and the panel is closed either way.
                if (VConferenceManager.isAvailableVCconf(true, true, true)) {
                    if (NetWorkUtils.isMobile(TruetouchApplication.getApplication())) {
                        //如果是处于3G网络，弹出提示框
                        pupIs3GMobileWarnDialog(contact, false);
                    } else {
                        if (contact.isConfStatus()) {
                            VConferenceManager.onClickOpenVConfUI(
                                    getActivity().getSupportFragmentManager().beginTransaction(),
                                    contact.getName(), contact.getE164(), false, true, false, true);
                        }//if mackCallVideo
                        hideExpandableLayout();
                    }
                }//if
            }//callVideoView
            @Override
            public void onClickFromChileAudioView(View v, int groupPosition, int childPosition, Contact contact) {
                // Audio variant of the video button: same checks, with isAudio true for the mobile
                // warning and the audio/video flags of onClickOpenVConfUI swapped.
                if (VConferenceManager.isAvailableVCconf(true, true, true)) {
                    if (NetWorkUtils.isMobile(TruetouchApplication.getApplication())) {
                        //如果是处于3G网络，弹出提示框
                        pupIs3GMobileWarnDialog(contact, true);
                    } else {
                        if (contact.isConfStatus()) {
                            VConferenceManager.onClickOpenVConfUI(
                                    getActivity().getSupportFragmentManager().beginTransaction(),
                                    contact.getName(), contact.getE164(), true, false, false, true);
                        }//if callAudio
                        hideExpandableLayout();
                    }
                }//if
            }// callAudioView
            @Override
            public void onClickFromChileSendmessageView(View v, int groupPosition, int childPosition, Contact contact) {
                // Opens a one-to-one chat keyed by the contact's forced moId, jid and name, then
                // closes the panel.
                if (contact != null) {
                    ChatManager.openChatWindow(getActivity(), ChatManager.CHAT_CONTACT,
                            contact.forceMoId(), contact.getJid(), contact.getName());
                    hideExpandableLayout();
                }
            }//chatView
            @Override
            public void onClickFromChileHeadPortraitView(View v, int groupPosition, int childPosition, Contact contact) {
                if (contact != null) {
                	// Telephone contacts have no detail page, so tapping the portrait of one does
                	// nothing and leaves the panel open.
                	if(!contact.isTelContact()){//非电话联系人，查看联系人信息
                        //打开联系人详情界面
	                    ContactManger.openDetailsData(getActivity(), contact.forceMoId(),
                                contact.getName(), contact.isTelContact(), false, false);
	                    hideExpandableLayout();
					}//if locate
                }//if
            }//headPortraitView
            @Override
            public void onClickFromChileCopyView(View v, int groupPosition, int childPosition, Contact contact) {
                if (contact != null) {
                	// Copy acts only when the jid has non-whitespace characters; for a blank jid
                	// the panel stays open.
                	if(!TextUtils.isEmpty(contact.getJid()) && !TextUtils.isEmpty(contact.getJid().trim())){//是否有Jid
                        AppUtil.copyToClipboard(getActivity(), contact.getJid());
                        hideExpandableLayout();
					}//if jid
                }//if
            }//copyView
            @Override
            public void onClickFromChileCallView(View v, int groupPosition, int childPosition, Contact contact) {
            	if (contact != null) {
                	if(!TextUtils.isEmpty(contact.getJid()) && !TextUtils.isEmpty(contact.getJid().trim())){//是否有Jid
                        // The number is trimmed before dialing, while copy puts the jid on the
                        // clipboard as stored.
                        AppUtil.call(getActivity(), contact.getJid().trim());
                        hideExpandableLayout();
					}//if jid
                }//if
            }//callView
        });
        
        //联系人搜索
        mContactSearchListView.setOnItemClickListener(this);
        // Touching the result list hides the keyboard; returning false lets the list still scroll
        // and receive clicks.
        mContactSearchListView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                ImeUtil.hideIme(getActivity(), 0);
                return false;
            }
        });
        mContactSearchListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView arg0, int arg1) {}
            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,int totalItemCount) {}
        });
        mListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {}
            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {}
        });
        
        mCleanSearchImg.setOnClickListener(this);
        getView().findViewById(R.id.searchback_btn).setOnClickListener(this);
        getView().findViewById(R.id.contactSearchListLayout).setOnClickListener(this);
        
        //联系人搜索输入框文本输入内容监听
        mSearchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // A non-empty query cancels the previous search and starts a new one with the
                // lowercased text; the clear icon is shown while text is present.
                if (s != null && !StringUtils.isNull(s.toString())) {
                    if(mSearchContacAsyncTaskLoader != null)
                        mSearchContacAsyncTaskLoader.cancel(true);
                    //进行联系人搜索
                    mSearchContacAsyncTaskLoader = new SearchContacAsyncTaskLoader(s.toString().toLowerCase());
                    mSearchContacAsyncTaskLoader.execute(new String[] {});
                    mCommenSearchBox.visibilitySearchOrCleanImg(false, true);
                } else {
                    //第一次输入或没有输入，不显示内容
                    mSlistLL.setVisibility(View.GONE);
                    mContactSearchListView.setVisibility(View.GONE);
                    // before > 0 means characters were removed (for example the clear icon emptied
                    // the field), so a previous no-result view is hidden too; an empty change with
                    // nothing removed leaves it as is.
                    if (before > 0) {
                        mSearchEmptyView.setVisibility(View.GONE);
                    }
                    mCommenSearchBox.visibilitySearchOrCleanImg(false, false);
                }//if
            }//onTextChanged
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,int after) {
            }
            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        
        mSearchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The search key only closes the keyboard; searching already happens on every text
                // change. Returning false leaves the editor's default handling in place.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    ImeUtil.hideIme(getActivity(), 0);
                }//if
                return false;
            }
        });
    }//registerListeners
    

    /**使用3G网络时继续入会的提示对话框**/
    public void pupIs3GMobileWarnDialog(final Contact contact, final boolean isAudio){
        // The dialog is shown on the activity AppGlobal reports as current, which need not be this
        // fragment's host; nothing is shown when none is registered.
        final TTBaseActivity ttBaseActivity = (TTBaseActivity)AppGlobal.getCurrActivity();
        if (ttBaseActivity!= null) {
            String subTitle = ttBaseActivity.getString(R.string.vconf_chooseJoinWay_3GInfo_continue_dialog);
            String okTxt = ttBaseActivity.getString(R.string.yes);
            String cancelTxt = ttBaseActivity.getString(R.string.no);
            
            final View.OnClickListener okListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ttBaseActivity.dismissCurrDialogFragment();
                    // Confirming opens the audio or video conference UI only for contacts whose
                    // isConfStatus is true; the panel is hidden in both cases.
                    if (contact.isConfStatus()) {
                        if(isAudio){
                            //语音
                            VConferenceManager.openVConfAudioUI(getActivity(), true, contact.getName(), contact.getE164());
                         }else{
                             //视频
                             VConferenceManager.openVConfVideoUI(getActivity(), true, contact.getName(), contact.getE164());
                         }
                    }//if mackCallVideo
                    hideExpandableLayout();
                };
            };
            
            final View.OnClickListener cancelListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ttBaseActivity.dismissCurrDialogFragment();
                };
            };
            
            // pupSingleDialog is called only when the activity reports itself available; otherwise
            // the warning is silently skipped.
            if (ttBaseActivity.isAvailable()) {
                ttBaseActivity.pupSingleDialog(null, subTitle, okTxt, cancelTxt, okListener, cancelListener);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        //清除搜索图标
        case R.id.clean_Img:
            // Emptying the text fires the watcher, which hides the result list and, because
            // characters were removed, the no-result view.
            mSearchEdit.setText("");
            mSearchEdit.requestFocus();
            mCommenSearchBox.visibilitySearchOrCleanImg(false, false);
            break;
        //还原联系人搜索
        case R.id.searchback_btn:
        case R.id.contactSearchListLayout:
            // Ignored until the show animation has finished, see mSearchLayoutEnable.
            if(mSearchLayoutEnable){
                recoverContactGroupList();
                ImeUtil.hideIme(getActivity(), 0);
            }//if
            break;
        //直接进入联系人搜索界面
        case R.id.titleBtnRightImage:
            // The title add button opens the separate ContactSearchListUI screen, not this
            // fragment's inline search.
            ActivityUtils.openActivity(getActivity(), ContactSearchListUI.class);
            break;
        default:
            break;
        }//switch
    }//onClick
    
    /** 搜索列表是否有展示 */
    public boolean isSearchMode() {
        // Null-checked so it can be called before the views are bound; only a VISIBLE overlay
        // counts as search mode.
        return (mContactSearchLayout != null && mContactSearchLayout.getVisibility() == View.VISIBLE);
    }
    
    /**恢复联系人界面**/
    public void recoverContactGroupList(){
        // If the search overlay is already GONE only the flag is reset; otherwise the hide is
        // posted, delayed by DURATION when mIsDelayHideSearchView is set.
        if (mContactSearchLayout.getVisibility() == View.GONE) {
            //未搜索
            mSearchLayoutEnable = false;
        } else {
            
            long delayMillis = 0l;
            if (mIsDelayHideSearchView) {
                delayMillis = DURATION;
            }

            getView().postDelayed(new Runnable() {
                @Override
                public void run() {
                    mSearchLayoutEnable = false;
                    hideSearchLayout();
                    mCleanSearchImg.setVisibility(View.GONE);
                }
            }, delayMillis);
        }
    }//recoverContactGroupList
    
    public void hideSearchLayout(){
        // Results are dropped as soon as hiding starts.
        mContactListAdapter.setContacts(null);
        // Restores full-screen swiping of the sliding menu, which showSearchLayout set to
        // TOUCHMODE_NONE while searching.
        mainActivity.getSlidingMenu().setTouchModeAbove(SlidingMenu.TOUCHMODE_FULLSCREEN);
        if(mainActivity.getContentFrame() != null){
            // The field is disabled and focus moved to the header button before the keyboard is
            // hidden.
            mSearchEdit.setEnabled(false);
            mSearchBgBtn.requestFocus();
            ImeUtil.hideIme(getActivity(), 0);
            int rela2parent = Animation.RELATIVE_TO_PARENT;
            AnimationSet animationSet = new AnimationSet(false);
            // Reverse of showSearchLayout: the title bar slides from one parent height above (-1)
            // back to its place and fades from alpha 0 to 1 over DURATION.
            MyTranslateAnimation animation =  new MyTranslateAnimation(rela2parent, 0.f, 
                    rela2parent, 0.f, rela2parent, -1.f, rela2parent, 0.f);
            AlphaAnimation animation2 = new AlphaAnimation(0.0f, 1.0f);
            animationSet.addAnimation(animation2);
            animationSet.addAnimation(animation);
            animationSet.setDuration(DURATION);
            animationSet.setStartOffset(0L);
            animation.setInterpolatedTimeListener(new InterpolatedTimeListener() {
                @Override
                public void interpolatedTime(float interpolatedTime) {
                    // The content frame's top margin follows the title bar: title height times
                    // progress, snapped at the ends. Example: a 96 px title at progress 0.25 gives
                    // a 24 px margin; progress 0 uses the action_bar_default_topspaceH dimension
                    // and progress 1 the full title height.
                    int top = (int)Math.abs(mainActivity.getTopTitleView().getHeight() * interpolatedTime);
                    if(interpolatedTime == 0.f){
                        top = getResources().getDimensionPixelOffset(R.dimen.action_bar_default_topspaceH);
                    }else if(interpolatedTime == 1.f){
                        top = mainActivity.getTopTitleView().getHeight();
                    }
                    if(mainActivity.getContentFrame() != null){
                        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams)mainActivity.getContentFrame().getLayoutParams();
                        lp.setMargins(0, top, 0, 0);
                        mainActivity.getContentFrame().setLayoutParams(lp);
                    }//if
                }//interpolatedTime
            });
            
            animationSet.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }
                @Override
                public void onAnimationRepeat(Animation animation) {
                }
                @Override
                public void onAnimationEnd(Animation animation) {
                    // Final cleanup runs only when the animation ends: the query is cleared, both
                    // search layouts hidden, any pending search cancelled, and the GK banner and
                    // return-to-conference state refreshed now that the normal title is back.
                    mSearchLayoutEnable = false;
                    mSearchEdit.setText("");
                    mContactSearchLayout.setVisibility(View.GONE);
                    mSearchLayout.setVisibility(View.GONE);
                    mSearchEdit.setEnabled(false);
                    if(mSearchContacAsyncTaskLoader != null)
                        mSearchContacAsyncTaskLoader.cancel(true);
                    //刷新GK断链提示
                    updateTopDisconnectdView();
                    mainActivity.updateReturnToConf();
                }
            });
            // The title and its two buttons are made visible before the animation starts so they
            // can slide back in.
            mainActivity.getTopTitleView().setVisibility(View.VISIBLE);
            mainActivity.getTopRightLayout().findViewById(R.id.titleBtnRightImage).setVisibility(View.VISIBLE);
            mainActivity.getTopLeftLayout().findViewById(R.id.titleBtnLeftImage).setVisibility(View.VISIBLE);
            mainActivity.getTopTitleView().startAnimation(animationSet);
        }//if
    }
    
    /**
     * Slides the title bar away and raises the content frame to the top-space margin, revealing
     * the search overlay halfway through. The GK banner, the conference return bar and any open
     * child panel are cleared first. Search input is enabled only at the end of the animation.
     */
    private void showSearchLayout(){
        //显示搜索界面
        if(mainActivity != null && mainActivity.getContentFrame() != null){
            final View contentView = mainActivity.getContentFrame();
            hideTopDisconnectdView();//隐藏顶部GK断链提示
            hideFrameTop();//隐藏顶部VconfRING提示布局
            hideExpandableLayout();//隐藏展开的组对应的内容视图
            int rela2parent = Animation.RELATIVE_TO_PARENT;
            AnimationSet animationSet = new AnimationSet(false);
            // The title bar slides up by its parent height (0 to -1) and fades from 1 to 0 over
            // DURATION.
            MyTranslateAnimation animation =  new MyTranslateAnimation(rela2parent, 0.f, 
                    rela2parent, 0.f, rela2parent, 0.f, rela2parent, -1.f);
            AlphaAnimation animation2 = new AlphaAnimation(1.0f, 0.0f);
            animationSet.addAnimation(animation2);
            animationSet.addAnimation(animation);
            animationSet.setDuration(DURATION);
            animationSet.setStartOffset(0L);
            
            FrameLayout.LayoutParams contentViewLP = (FrameLayout.LayoutParams) contentView.getLayoutParams();
            // Captured once at the start: the frame's current top margin and the smaller target
            // margin used while searching.
            final int topSpaceMargin = getResources().getDimensionPixelOffset(R.dimen.action_bar_default_topspaceH);
            final int topMargin = contentViewLP.topMargin;
            animation.setInterpolatedTimeListener(new InterpolatedTimeListener() {
                @Override
                public void interpolatedTime(float interpolatedTime) {
                    // Linear interpolation from topMargin to topSpaceMargin, snapped exactly at
                    // both ends. Example: topMargin 120 and topSpaceMargin 20 at progress 0.5 give
                    // |120 - 100 × 0.5| = 70.
                    int top = (int) Math.abs(topMargin - (topMargin - topSpaceMargin) * interpolatedTime);
                    if(interpolatedTime == 0.f){
                        top = topMargin;
                    }else if(interpolatedTime == 1.f){
                        top = topSpaceMargin;
                    }
                    if(contentView != null){
                        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) contentView.getLayoutParams();
                        lp.setMargins(0, top, 0, 0);
                        contentView.setLayoutParams(lp);
                    }//if

                    // Halfway through, the overlay appears with an empty result state; the isShown
                    // check keeps this from repeating on later frames.
                    if (Math.abs(interpolatedTime) >= 0.5 && !mContactSearchLayout.isShown()) {
                        //动画过半时展示搜索界面
                        mContactSearchLayout.setVisibility(View.VISIBLE);
                        mContactSearchListView.setVisibility(View.GONE);
                        mSearchEmptyView.setVisibility(View.GONE);
                        mSearchEmptyView.hideEmptyView();
                    }
                }//interpolatedTime
            });
            
            animationSet.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }
                @Override
                public void onAnimationRepeat(Animation animation) {
                }
                @Override
                public void onAnimationEnd(Animation animation) {
                    
                    // From here on, back and result-area clicks are accepted. The title and its
                    // buttons are hidden, the field is reset, enabled and focused.
                    mSearchLayoutEnable = true;
                    mainActivity.getTopTitleView().setVisibility(View.GONE);
                    mainActivity.getTopRightLayout().findViewById(R.id.titleBtnRightImage).setVisibility(View.GONE);
                    mainActivity.getTopLeftLayout().findViewById(R.id.titleBtnLeftImage).setVisibility(View.GONE);
                    animation.setFillAfter(true);
                    mSearchEdit.setText("");
                    mSearchEdit.setEnabled(true);
                    mSearchEdit.setFocusable(true);
                    mSearchEdit.requestFocus();
                    mSearchEdit.setSelection(0);
                    mSearchLayout.setVisibility(View.VISIBLE);
                    mSlistLL.setVisibility(View.GONE);
                    // The keyboard opens unless the sliding menu is showing over the content,
                    // where it is hidden instead.
                    if (mainActivity.getSlidingMenu() != null && mainActivity.getSlidingMenu().isMenuShowing()) {
                        ImeUtil.hideIme(getActivity(), 0);
                    }else {
                        ImeUtil.showIme(getActivity());
                    }//if

                    // Search mode uses TOUCHMODE_NONE. hideSearchLayout sets it back to TOUCHMODE_FULLSCREEN.
                    mainActivity.getSlidingMenu().setTouchModeAbove(SlidingMenu.TOUCHMODE_NONE);
                }//onAnimationEnd
            });
            
            mainActivity.getTopTitleView().startAnimation(animationSet);

        }//if
    }//showSearchLayout

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        
        // Returns true for any row carrying a tag, consuming the long click even when no menu is
        // shown; untagged rows return false.
        boolean flag = false;
        
        if (view != null && view.getTag() != null) {
            // Group rows carry their position as a string under R.id.group_name; an unparseable
            // value becomes -1 and fails the checks below.
            if (view.getTag() == TContactGroupAdapter.GroupChildEnum.GroupView) {
                if (view.getTag(R.id.group_name) != null && !StringUtils.isNull(view.getTag(R.id.group_name).toString())) {
                    int groupPosition = StringUtils.str2Int(view.getTag(R.id.group_name).toString(), -1);
                    if (groupPosition >= 0 && mContactGroupAdapter != null && !mContactGroupAdapter.isEmpty()) {
                        // The group with sn "1" is the default group and gets the reduced menu;
                        // every other group gets edit, add, delete.
                        if (groupPosition < mContactGroupAdapter.getCount() && mContactGroupAdapter.getGroup(groupPosition) != null) {
                            //是否是默认分组
                            if(StringUtils.equals(mContactGroupAdapter.getGroup(groupPosition).getGroupSn(), String.valueOf(1))){
                                popupDialogForLongClickDefaultGroup();
                            }else{
                                //弹出群组菜单
                                popupDialogForLongClickGroup(mContactGroupAdapter.getGroup(groupPosition).getGroupName(),groupPosition);
                            }
                        }//if position
                    }//if position
                }//if
            } else if (view.getTag() == TContactGroupAdapter.GroupChildEnum.ChildView) {

                if (mContactGroupAdapter == null) {
                    return false;
                }
                if (view.getTag(R.id.nickname) != null) {
                    // Child rows carry "group###child" under R.id.nickname; for example "2###5"
                    // gives group 2, child 5. A menu appears only for a found contact within the
                    // group range.
                    String tag = view.getTag(R.id.nickname).toString();
                    if (!StringUtils.isNull(tag)) {
                        String[] pos = tag.split("###");
                        int groupPosition = StringUtils.str2Int(pos[0], -1);
                        int childPosition = StringUtils.str2Int(pos[1], -1);
                        Contact contact = mContactGroupAdapter.getChild(groupPosition, childPosition);
                        if (contact != null && groupPosition >= 0 && childPosition >= 0
                                && groupPosition < mContactGroupAdapter.getCount()
                                && mContactGroupAdapter.getGroup(groupPosition) != null) {
                            //弹出联系人菜单
                            popupDialogForLongClickContact(contact, groupPosition, childPosition);
                        }//if
                    }//if
                }//if
            }//if
            flag = true;
        }//if

        return flag;
    }
    
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // id indexes the flat result adapter and must be within its count.
        if(id >=0 && mContactListAdapter != null && id < mContactListAdapter.getCount()){
            
            Contact contact = mContactListAdapter.getItem((int)id);
            //进入即时聊天
            if(contact != null && !contact.isTelContact()){
                // Telephone contacts are ignored; others open a chat, and the search mode is
                // recovered 500 ms later.
                getView().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        recoverContactGroupList();
                    }
                }, 500);
                ChatManager.openChatWindow(getActivity(), ChatManager.CHAT_CONTACT,
                        contact.forceMoId(), contact.getJid(), contact.getName());
            }//if
        }//if
    }
    
    /** 子项被点中时展开或收起其内容视图 */
    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {

        // Toggles the action panel of the tapped child, which is cast to ExpandableLayout. Another
        // open panel is closed first, so only the last tapped panel stays open. The introduction
        // text is hidden while a panel is open and shown again when it closes, and the adapter
        // records the open group position and contact sn, or -1 and an empty sn after closing.
        if (v != null) {
            if (id >= 0 && mContactGroupAdapter != null && id < mContactGroupAdapter.getCount()) {
                Contact contact = mContactGroupAdapter.getChild(groupPosition, childPosition);
                if (contact != null) {
                    if(mShowContentView != null && !mShowContentView.equals(v) && mShowContentView.isOpened()){
                        //不是点击的同一个view
                        mShowContentView.hide();
                        View introduction = mShowContentView.findViewById(R.id.introduction);
                        if(introduction != null && introduction.getVisibility() != View.VISIBLE){
                            introduction.setVisibility(View.VISIBLE);
                        }
                    }
                    View introduction = v.findViewById(R.id.introduction);
                    if(((ExpandableLayout)v).isOpened()){
                        ((ExpandableLayout)v).hide();
                        mContactGroupAdapter.setmShowContentViewPos(-1, "");
                        if (introduction != null && introduction.getVisibility() != View.VISIBLE) {
                            introduction.setVisibility(View.VISIBLE);
                        }//if introduction
                    }else{
                        ((ExpandableLayout)v).show();
                        mShowContentView = (ExpandableLayout) v;
                        if (introduction != null) {
                            introduction.setVisibility(View.INVISIBLE);
                        }//if introduction
                        mContactGroupAdapter.setmShowContentViewPos(groupPosition, contact.getSn());
                    }

                    //延迟200毫秒刷新一下
                    v.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // The adapter is refreshed 200 ms after the toggle rather than
                            // immediately.
                            mContactGroupAdapter.notifyDataSetChanged();
                        }
                    }, 200);
                }
            }//if
        }//if
        // Returning false leaves the click to the list's default handling.
        return false;
    }//onChildClick

    /**
     * 记录最新点击的组对应的子项目
     * @param expandableLayout
     */
    public void setmShowContentView(ExpandableLayout expandableLayout) {
        // Lets code outside this class set which panel hideExpandableLayout and the expand and
        // collapse handlers close.
        mShowContentView = expandableLayout;
    }
    
    /**
     * 隐藏展开的组对应的内容视图
     */
    private void hideExpandableLayout(){
        // Does nothing when no panel is recorded; otherwise closes it if open, restores its
        // introduction text and clears the adapter's recorded position.
        if(mShowContentView != null){
            if(mShowContentView.isOpened()){
                mShowContentView.hide();
            }
            View introduction = mShowContentView.findViewById(R.id.introduction);
            if(introduction != null && introduction.getVisibility() != View.VISIBLE){
                introduction.setVisibility(View.VISIBLE);
            }
            if(mContactGroupAdapter != null){
                mContactGroupAdapter.setmShowContentViewPos(-1, "");
            }
        }//if
    }
    
    /**默认组长按弹出菜单**/
    private void popupDialogForLongClickDefaultGroup() {
        // The types pair by position with the listeners below and with the entries of
        // R.array.LongClickDefaultGroupItems: add first, cancel last.
        PcEmDialogType[] types = new PcEmDialogType[] { 
                PcEmDialogType.normal, PcEmDialogType.cancel };
        
        // 新增
        View.OnClickListener addGroupListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                closeCurrDialogFragment();
                if (!NetWorkUtils.isAvailable(getActivity())) {
                    PcToastUtil.Instance().showCustomShortToast(R.string.network_fail);
                } else {
                    // Creating a group needs a network and fewer than 128 existing groups;
                    // otherwise a toast gives the reason. Example: with 128 groups the
                    // add_group_fail_max toast appears.
                    if (mContactListAdapter != null && mContactGroupAdapter.getGroupCount() < 128) {
                        ActivityUtils.openActivity(getActivity(), GroupCreateUI.class);
                    } else {
                        PcToastUtil.Instance().showCustomShortToast(R.string.add_group_fail_max);
                    }
                }//if
            };
        };
        
        // 取消
        View.OnClickListener cancelListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                closeCurrDialogFragment();
            };
        };

        View.OnClickListener[] listenerArr = new View.OnClickListener[] {
                addGroupListener, cancelListener };

        // Shown as a bottom popup under the tag popupDialogForLongClickDefaultGroup, which
        // setDialogFragment also receives.
        DialogFragment df = PcDialogFragmentUtilV4.bottomPopupDialogExtras(
                getFragmentManager().beginTransaction(),
                "popupDialogForLongClickDefaultGroup", listenerArr, null,
                R.array.LongClickDefaultGroupItems, null, types, "", "");
        setDialogFragment(df, "popupDialogForLongClickDefaultGroup", true);
    }
    
    
    /**非默认组长按弹出菜单**/
    public void popupDialogForLongClickGroup(final String title, final int groupPosition) {
        // No menu appears for a group with an empty name. Listener order edit, add, delete, cancel
        // pairs by position with R.array.LongClickGroupItems and the four types.
        if (!StringUtils.isNull(title)) {
            PcEmDialogType[] types = new PcEmDialogType[] { PcEmDialogType.normal,
                    PcEmDialogType.normal,
                    PcEmDialogType.normal,
                    PcEmDialogType.cancel };
            
            //编辑
            View.OnClickListener editGroupListener = new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    closeCurrDialogFragment();
                    // The group is looked up again at click time, since a reload may have changed
                    // the list while the menu was open.
                    if (groupPosition >= 0 && mContactGroupAdapter != null && groupPosition < mContactGroupAdapter.getCount()
                            && mContactGroupAdapter.getGroup(groupPosition) != null
                            && !StringUtils.isNull(mContactGroupAdapter.getGroup(groupPosition).getGroupSn())) {
                        // The default group (sn "1") cannot be renamed; others open GroupEditUI
                        // with their sn and current name under the keys sn and name.
                        if (StringUtils.isEquals(mContactGroupAdapter.getGroup(groupPosition).getGroupSn(), String.valueOf(1))) {
                            PcToastUtil.Instance().showCustomShortToast(R.string.defaultgroup_renameinfo);
                        } else {
                            Bundle bundle = new Bundle();
                            bundle.putString("sn", mContactGroupAdapter.getGroup(groupPosition).getGroupSn());
                            bundle.putString("name", title);
                            ActivityUtils.openActivity(getActivity(), GroupEditUI.class, bundle);
                        }//if
                    }//if
                };
            };
            
            //新增
            View.OnClickListener addGroupListener = new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    closeCurrDialogFragment();
                    if (!NetWorkUtils.isAvailable(getActivity())) {
                        PcToastUtil.Instance().showCustomShortToast(R.string.network_fail);
                    } else {
                        //判断最多加128个组
                        if (mContactListAdapter != null && mContactGroupAdapter.getGroupCount() < 128) {
                            // Same rule as the default-group menu: the network is required and
                            // fewer than 128 groups must exist.
                            ActivityUtils.openActivity(getActivity(), GroupCreateUI.class);
                        } else {
                            PcToastUtil.Instance().showCustomShortToast(R.string.add_group_fail_max);
                        }
                    }//if
                };
            };
            
            //删除
            View.OnClickListener delGroupListener = new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    closeCurrDialogFragment();
                    if (!NetWorkUtils.isAvailable(getActivity())) {
                        PcToastUtil.Instance().showCustomShortToast(R.string.network_fail);
                    } else {
                        // Deletion needs a network and a group with an sn; the default group only
                        // shows a toast, others go on to a confirmation.
                        if (groupPosition >= 0 && mContactGroupAdapter != null && groupPosition < mContactGroupAdapter.getCount()
                            && mContactGroupAdapter.getGroup(groupPosition) != null
                            && !StringUtils.isNull(mContactGroupAdapter.getGroup(groupPosition).getGroupSn())) {
                                final String gSn = mContactGroupAdapter.getGroup(groupPosition).getGroupSn();
                                if (StringUtils.isEquals(gSn, String.valueOf(1))) {
                                    PcToastUtil.Instance().showCustomShortToast(R.string.defaultgroup_delinfo);
                                } else {
                                    pupDelGroupConfirmationDialog(groupPosition, gSn);
                                }//if
                        }//if
                    }//if
                };
            };
            
            //取消
            View.OnClickListener cancelListener = new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    closeCurrDialogFragment();
                };
            };
            
            View.OnClickListener[] listenerArr = new View.OnClickListener[] {
                    editGroupListener, addGroupListener, delGroupListener, cancelListener };
            
            DialogFragment df = PcDialogFragmentUtilV4.bottomPopupDialogExtras(
                    getFragmentManager().beginTransaction(),
                    "popupDialogForLongClickGroup", listenerArr, null,
                    R.array.LongClickGroupItems, null, types, "", "");
            setDialogFragment(df, "popupDialogForLongClickGroup", true);
        }//if
    }
    
    /**
     * 删除某组的确认框，区分该组下是否成员（移除差异）
     * 
     * @param position  该组被长按位置
     * @param gsn   该组gsn
     */
    private void pupDelGroupConfirmationDialog(final int position, final String gsn) {
        // Closes any open dialog, then picks the confirmation text: group_del_info when the group
        // still has contacts, group_del_info_conf otherwise.
        dismissAllDialogFragment();
        String sTmp = getString(R.string.group_del_info_conf);
        ContactGroup group = null;
        if (mContactGroupAdapter != null) {
            group = mContactGroupAdapter.getGroup(position);
        }
        
        if (group != null && !group.getContactlist().isEmpty()) {
            sTmp = getString(R.string.group_del_info);
        }//if

        PcEmDialogType[] types = new PcEmDialogType[] { PcEmDialogType.normal,
                PcEmDialogType.cancel };
        //确定
        final ContactGroup ingroup = group;
        // The group was captured when the dialog opened, so confirming deletes that group by its
        // sn even if positions shift meanwhile.
        View.OnClickListener del = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAllDialogFragment();
                if (!NetWorkUtils.isAvailable(getActivity())) {
                    // The network is checked again at confirmation time; without it a prompt is
                    // shown and nothing is sent.
                    mainActivity.pupPromptDialogFragment(getString(R.string.network_fail), null);
                } else {
                    //请求删除某组，内含多个联系人
                    if (ingroup != null) {
                        delGroupReq(ingroup.getGroupSn());
                    }//if
                    
                    if (mListView.isGroupExpanded(position + 1)) {
                        mListView.expandGroup(position);
                    } else {
                        mListView.collapseGroup(position);
                    }//if
                }//if
            }//onClick
        };
        //取消
        View.OnClickListener cancel = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeCurrDialogFragment();
            }
        };
        
        DialogFragment df = PcDialogFragmentUtilV4.bottomPopupDialog(
                getFragmentManager().beginTransaction(), "DelGroupConfirmationDialog", 
                new View.OnClickListener[]{del, cancel}, null, R.array.ok_and_cancel,
                    types, sTmp);
        setDialogFragment(df, "DelGroupConfirmationDialog", true);
    }
    
    public boolean isEqualsDelGsn(String gsn) {
        // A null or empty gsn never matches, so a result without an sn cannot end the pending
        // deletion.
        return StringUtils.isNull(gsn) ? false : StringUtils.isEquals(mDelGsn, gsn);
    }
    
    //删除某组的结果
    public void delGroupSuccess(boolean isSuccessed, String gsn, String filedMsg) {
        // Ends the deletion started by delGroupReq once: the sn is cleared, so a later timeout or
        // a duplicate result no longer matches. On failure the given message is shown, or
        // group_del_fail when it is empty.
        if (isEqualsDelGsn(gsn)) {
            mDelGsn = "";
            cancelTimer();
            dismissAllDialogFragment();
            if (!isSuccessed) {
                String sTmp = TextUtils.isEmpty(filedMsg) ? getString(R.string.group_del_fail) : filedMsg;
                mainActivity.pupAlertDialog(getString(R.string.hint_tip), sTmp);
            }//if
        }//if
    }//delGroupSuccess
    
    //删除某组
    private void delGroupReq(final String gsn) {
        if (!StringUtils.isNull(gsn)) {
            dismissAllDialogFragment();
            // A cancellable waiting dialog covers the request; cancelling it only closes dialogs,
            // while the request and its timeout stay armed.
            mainActivity.pupWaitingDialog("", true, new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    dismissAllDialogFragment();
                }
            });
            cancelTimer();
            mTimer = new Timer();
            // If no result arrives within AppGlobal.computDelayShortTime, the timer thread reports
            // a failure with group_del_overtime through delGroupSuccess; the mTimer check skips
            // this once cancelTimer has run.
            mTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    if (mTimer != null) {
                        delGroupSuccess(false, gsn, getString(R.string.group_del_overtime));
                    }//if
                }
            }, AppGlobal.computDelayShortTime());
            // mDelGsn is set before the request is sent so even an immediate result can match it.
            mDelGsn = gsn;
            ImLibCtrl.imDelGroupInfoReq(gsn);
        }//if
    }//delGroupReq
    
    /**点击联系人弹出菜单**/
    public void popupDailogForClickContact(final Contact contact) {
        if (contact != null) {
            //呼叫使用号码或者互动号码
            final String jid = contact.getJid();
            // Values are captured when the menu opens; the listeners use them rather than reading
            // the contact again.
            final String e164 = contact.getE164();
            final String moid = contact.forceMoId();
            final String userName = contact.getName();
            View.OnClickListener call = new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    closeCurrDialogFragment();
                    AppUtil.call(getActivity(), jid);
                };
            };
            View.OnClickListener copy = new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    closeCurrDialogFragment();
                    AppUtil.copyToClipboard(getActivity(), jid);
                };
            };
            
            View.OnClickListener mackCallVideo = new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    closeCurrDialogFragment();
                    // Calling needs an available conference state; a contact already in a
                    // conference gets a toast instead of a call. makeCall gets false for video and
                    // true for audio.
                    if (VConferenceManager.isAvailableVCconf(true, true, true)) {
                        if(contact.isConference()){
                            PcToastUtil.Instance().showCustomShortToast(R.string.vconf_havaBeenTheVConf_other);
                        } else {
                            VConferenceManager.makeCall(e164, false);
                        }
                    }//if
                };
            };

            View.OnClickListener mackCallAudio = new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    closeCurrDialogFragment();
                    if (VConferenceManager.isAvailableVCconf(true, true, true)) {
                        if(contact.isConference()){
                            PcToastUtil.Instance().showCustomShortToast(R.string.vconf_havaBeenTheVConf_other);
                        } else {
                            VConferenceManager.makeCall(e164, true);
                        }
                    }//if
                };
            };
            
            View.OnClickListener sendMessage = new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    closeCurrDialogFragment();
                    //重定向到单聊窗口
                    ChatManager.openChatWindow(getActivity(), ChatManager.CHAT_CONTACT, moid, jid, userName);
                }
            };
            
            View.OnClickListener checkProfiles = new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    closeCurrDialogFragment();
                    ContactManger.openDetailsData(getActivity(), moid, userName, contact.isTelContact(), false, false);
                }
            };
            
            View.OnClickListener cancel = new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    closeCurrDialogFragment();
                };
            };
            
            // Each listeners array pairs by position with the entries of resId and with types,
            // whose last entry is cancel. Telephone contacts get call, copy, cancel with the
            // number as title.
            String title = "",subTitle = "";
            int resId;
            PcEmDialogType[] types;
            View.OnClickListener[] listeners;
            if (contact.isTelContact()) {
                title = jid;
                resId = R.array.item_callphone;
                types = new PcEmDialogType[] { PcEmDialogType.normal,
                        PcEmDialogType.normal, PcEmDialogType.cancel };
                listeners = new View.OnClickListener[]{ call,copy, cancel };
            } else {
                boolean isSingleClick = false;
                // Calls are offered only when the contact has an e164 number, is online, is not in
                // do-not-disturb, has a valid state and the network is available; failing any of
                // these leaves only chat and profile.
                if (StringUtils.isNull(e164) || contact.isOffline() || contact.isNoDisturb() || contact.isStateInvalid() ||!NetWorkUtils.isAvailable(getActivity())) {
                    isSingleClick = true;//私聊和查看资料
                }//if online
                
                if (isSingleClick) {
                    resId = R.array.clickGroupContactItems_Single;
                } else {
                    resId = R.array.clickGroupContactItems;
                }//if isSingleClick
                
                if (isSingleClick){
                    types = new PcEmDialogType[] { PcEmDialogType.normal,
                            PcEmDialogType.normal, PcEmDialogType.cancel };
                    listeners = new View.OnClickListener[]{sendMessage, checkProfiles, cancel };
                }else {
                    // On a mobile network the full menu gets the vconf_chooseJoinWay_3GInfo_normal
                    // subtitle; title stays empty for non-telephone contacts.
                    if (NetWorkUtils.isMobile(getActivity())) {
                        subTitle = getString(R.string.vconf_chooseJoinWay_3GInfo_normal);
                    }//if
                    
                    types = new PcEmDialogType[] { PcEmDialogType.normal,
                            PcEmDialogType.normal,
                            PcEmDialogType.normal,
                            PcEmDialogType.normal,
                            PcEmDialogType.cancel };
                    listeners = new View.OnClickListener[]{ mackCallVideo, mackCallAudio, sendMessage, checkProfiles, cancel };
                }//if

            }//if
            
            
            DialogFragment df = PcDialogFragmentUtilV4.bottomPopupDialogExtras(
                    getFragmentManager().beginTransaction(),
                    "popupDailogForClickContact", listeners, null,
                    resId, null, types, title, subTitle);
            setDialogFragment(df, "popupDailogForClickContact", true);
        }

    }
    
    /**长按联系人弹出删除联系人菜单**/
    public void popupDialogForLongClickContact(final Contact contact,
            final int groupPosition, final int childPosition) {
        if (contact != null) {
            final String sn = contact.getSn();
            final String gSn = contact.getGroupSn();

            // 删除联系人
            View.OnClickListener delListener = new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    closeCurrDialogFragment();
                    // Deleting needs a network; otherwise a toast is shown and no confirmation
                    // opens.
                    if (!NetWorkUtils.isAvailable(getActivity())) {
                        PcToastUtil.Instance().showCustomShortToast(R.string.network_fail);
                    } else {
                        pupDelContactConfirmationDialog(sn);
                    }//if
                };
            };

            // 移动联系人
            View.OnClickListener moveListener = new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    closeCurrDialogFragment();
                    moveOtherGroup(sn, gSn);
                };
            };

            // 取消
            View.OnClickListener cancelListener = new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                closeCurrDialogFragment();
                };
            };

            int resId;
            int len;
            // Contacts for which isLocateAllGroup(jid) is true get delete and cancel only; others
            // also get move. Example: len 3 gives listeners delete, move, cancel and types normal,
            // normal, cancel.
            if(ContactManger.isLocateAllGroup(contact.getJid())){
                resId = R.array.LongClickGroupContactItemsOther;
                len = 2;
            }else{
                resId = R.array.LongClickGroupContactItems;
                len = 3;
            }

            PcEmDialogType[] types = new PcEmDialogType[len];
            View.OnClickListener[] listenerArr = new View.OnClickListener[len];
            if(len == 2){
                listenerArr[0] = delListener;
                listenerArr[1] = cancelListener;
            }else{
                listenerArr[0] = delListener;
                listenerArr[1] = moveListener;
                listenerArr[2] = cancelListener;
            }

            // Only the last slot gets the cancel style.
            for (int i = 0; i < len; i++) {
                if (i == len - 1) {
                    types[i] = PcEmDialogType.cancel;
                } else {
                    types[i] = PcEmDialogType.normal;
                }
            }

            DialogFragment df = PcDialogFragmentUtilV4.bottomPopupDialogExtras(
                    getFragmentManager().beginTransaction(),
                    "popupDialogForLongClickContact", listenerArr, null, resId,
                    null, types, "", "");
            setDialogFragment(df, "popupDialogForLongClickContact", true);
        }

    }
    
    /**弹出删除联系人对话框**/
    private void pupDelContactConfirmationDialog(final String contactSn) {
        // Closes any open dialog before the confirmation so two menus never stack.
        dismissAllDialogFragment();

        PcEmDialogType[] types = new PcEmDialogType[]{PcEmDialogType.normal, PcEmDialogType.cancel};
        
        //确定
        View.OnClickListener del = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirming closes this dialog and sends the deletion request; delContactReq
                // shows its own waiting dialog.
                closeCurrDialogFragment();
                //请求删除联系人
                delContactReq(contactSn);
            }
        };
        
        //取消
        View.OnClickListener cancel = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAllDialogFragment();
            }
        };
        
        DialogFragment df = PcDialogFragmentUtilV4.bottomPopupDialog(
                getFragmentManager().beginTransaction(), "DelContactConfirmationDialog", 
                new View.OnClickListener[]{del, cancel}, null, R.array.ok_and_cancel,
                    types, getString(R.string.del_contact_info));
        setDialogFragment(df, "DelContactConfirmationDialog", true);

    }
    
    private void cancelTimer() {
        // Clearing mTimer also makes an already-started timeout task skip its failure report,
        // because both timeout tasks check mTimer.
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }//if
    }
    
    /**删除联系人请求**/ 
    private void delContactReq(final String sn){
        // Needs the host activity for the waiting dialog and a non-empty sn; otherwise nothing is
        // sent.
        if(mainActivity != null && !StringUtils.isNull(sn)){
            dismissAllDialogFragment();
            mainActivity.pupWaitingDialog("", true, new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    dismissAllDialogFragment();
                }
            });
            cancelTimer();
            mTimer = new Timer();
            // The timeout reports failure only while the timer is still current and a deletion is
            // still in flight.
            mTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    if (mTimer != null && mIsBeingDelContact) {
                        delContactSuccess(false, getString(R.string.del_contact_info_overtime));
                    }//if
                }
            }, AppGlobal.computDelayShortTime());
            // The flag is raised before the request is sent, so delContactSuccess accepts even an
            // immediate result.
            mIsBeingDelContact = true;
            ImLibCtrl.imBatchDelContactsReq(sn);
        }//if
    }
    
    /**移除某个联系人信息**/
    public synchronized void delContactSuccess(boolean isSuccessed, String filedMsg) {
        // synchronized because the timeout arrives on the Timer thread while the result may arrive
        // on another; only the first caller sees the flag set and handles it. On failure the given
        // message is shown, or del_contact_fail when it is empty.
        if (mIsBeingDelContact) {
            mIsBeingDelContact = false;
            cancelTimer();
            dismissAllDialogFragment();
            if (!isSuccessed) {
                String tmpMsg = TextUtils.isEmpty(filedMsg) ? getString(R.string.del_contact_fail) : filedMsg;
                mainActivity.pupAlertDialog(getString(R.string.hint_tip), tmpMsg);
            }
        }//if
    }//delContactSuccess
    
    /** 联系人移动至其他分组 
     * @param sn  联系人SN
     * @param gSn 原分组GSN 
     * **/
    private void moveOtherGroup(final String sn, final String gSn) {
        // Opens ContactMoveUI with the contact sn and its current group sn under the keys
        // contacts_sn and oldGsn; nothing happens for an empty sn.
        if(!StringUtils.isNull(sn)){
            Bundle bundle = new Bundle();
            bundle.putString("oldGsn", gSn);
            bundle.putString("contacts_sn", sn);
            ActivityUtils.openActivity(getActivity(), ContactMoveUI.class, bundle);
        }//if
    }//moveOtherGroup
    
    @Override
    public void onGroupExpand(int groupPosition) {

        // Any group expand closes an open child panel and resets the adapter's recorded position.
        if (mShowContentView != null && mShowContentView.isOpened()) {
            mShowContentView.hideThen();
            if(mContactGroupAdapter != null){
                mContactGroupAdapter.setmShowContentViewPos(-1, "");
            }
        }//if
        
        // With isExpandOnlyGroup set, every other recorded position is collapsed; collapsing fires
        // onGroupCollapse but does not change mExpandGroups.
        if(isExpandOnlyGroup){//是否只保持一个组展开
            if (!mExpandGroups.isEmpty()) {
                for (int expandPos : mExpandGroups) {
                    if(expandPos != groupPosition){
                        mListView.collapseGroup(expandPos);
                    }
                }
            }
        }
        mExpandGroups.add(groupPosition);
        
        //展开该组时，请求组内联系人详细信息
        if (mContactGroupAdapter != null && !mContactGroupAdapter.isEmpty() && LoginPlatformStateManager.isPlatStateSuccessed()) {
            // Detail info is requested only after platform login succeeded. A contact qualifies
            // when it has a moId, is not a telephone contact, has not been queried yet and
            // isOverTime(moId, 180000L, 0) returns false; moIds are de-duplicated.
            List<Contact> contacts = mContactGroupAdapter.getContactList(groupPosition);
            if (contacts != null && !contacts.isEmpty()) {
                List<String> moidsForQuery = new ArrayList<String>();
                TimerPreferences timerPreferences = new TimerPreferences(getActivity().getApplicationContext());
                for (Contact contact : contacts) {
                    if (contact != null && !StringUtils.isNull(contact.getMoId()) && !contact.isTelContact() && !contact.isQueriedMemberInfo()) {
                        boolean isOverTime = timerPreferences.isOverTime(contact.getMoId(), 180000L, 0);
                        if (!isOverTime) {
                            if (!moidsForQuery.contains(contact.getMoId())) {
                                moidsForQuery.add(contact.getMoId());
                            }//if
                        }//if ver
                    }//if not query
                }//for
                
                //没在倒计时区，发请求
                if (!moidsForQuery.isEmpty()) {
                    // All qualifying moIds go in one request; when none qualify nothing is sent.
                    RmtContactLibCtrl.queryUserInfoReqFromThread(moidsForQuery);
                }
            }//if empty
        }//if empty
    }//onGroupExpand

    @Override
    public void onGroupCollapse(int groupPosition) {
        // Collapsing any group also closes an open child panel and resets the adapter's recorded
        // position.
        if(mShowContentView != null && mShowContentView.isOpened()){
            mShowContentView.hideThen();
            if(mContactGroupAdapter != null){
                mContactGroupAdapter.setmShowContentViewPos(-1, "");
            }
        }//if
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Always returns false, leaving every touch to the view's own handling.
        return false;
    }
    
    /**
     * Loads all groups with their contacts off the UI thread and hands them to
     * mContactGroupAdapter. A new instance is created for each reload, so mContactList starts
     * empty each time.
     */
    private class ContactAsyncTaskLoader extends AsyncTask<String, String, List<ContactGroup>> { 
        
        /**
         * Built in the same order as the returned groups, one inner list per group, so index i of
         * both lists describes the same group.
         */
        private List<List<Contact>> mContactList = new ArrayList<List<Contact>>();

        public ContactAsyncTaskLoader() {

        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        /**
         * Above Honeycomb the given executor is used (SERIAL_EXECUTOR from refresh), so reloads
         * queue instead of overlapping; older versions use plain execute.
         */
        public void execute(Executor aExecutor, String... aParams) {
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB) {
                executeOnExecutor(aExecutor, aParams);
            } else {
                super.execute(aParams);
            }
        }

        @Override
        protected List<ContactGroup> doInBackground(String... params) {
            
            List<ContactGroup> mfList = new ContactGroupDao().queryData();
            // Groups are sorted by their natural order, then the group with _id 1 is moved to the
            // end. The loop breaks right after the list is changed, so its iterator is not
            // advanced afterwards.
            if (mfList != null && !mfList.isEmpty()) {
                Collections.sort(mfList);//排序
                //默认联系人放到最后
                Iterator<ContactGroup> iterator = mfList.iterator();
                for (; iterator.hasNext();) {
                    ContactGroup conGroup = iterator.next();
                    if (1 == conGroup.get_id()) {
                        mfList.remove(conGroup);
                        mfList.add(conGroup);
                        break;
                    }//if
                }//for
                
                //遍历分组里面的联系人
                Iterator<ContactGroup> iterator2 = mfList.iterator();
                for (; iterator2.hasNext();) {
                    ContactGroup conGroup = iterator2.next();
                    List<Contact> contacts =  conGroup.getContactlist();
                    if (contacts != null && !contacts.isEmpty()) {
                        //按照状态排序
                        System.setProperty("java.util.Arrays.useLegacyMergeSort", "true");
                        Collections.sort(contacts, ContactSort.sort4Status);
                        // Groups with a null or empty contact list still get an empty entry,
                        // keeping the indexes aligned.
                        mContactList.add(contacts);
                    } else {
                        mContactList.add(new ArrayList<Contact>());
                    }//if
                }//for
            } else {
                // With no stored groups, a single default group from createDefGroup is shown with
                // an empty contact list, so the result always holds at least one group.
                if (mfList == null) {
                    mfList = new ArrayList<ContactGroup>();
                }
                mfList.add(ContactManger.createDefGroup());
                mContactList.add(new ArrayList<Contact>());
            }//if
            return mfList;
        }//doInBackground

        @Override
        protected void onPostExecute(final List<ContactGroup> result) {
            super.onPostExecute(result);
            // Only the first load after firstRefresh hides the progress view.
            if(isFirstRefresh){
                mLoadProgressView.setVisibility(View.GONE);
                isFirstRefresh = false;
            }
            // The empty view is marked shown here, but it lives in the footer, whose visibility
            // below decides whether it is seen.
            mEmptyView.showEmptyView();
            mListView.stopRefresh();
            mListView.stopLoadMore();
            
            mContactGroupAdapter.setData(result, mContactList);
            mContactGroupAdapter.notifyDataSetChanged();
            // An empty adapter shows the footer empty view and enables pull refresh; otherwise the
            // search header is shown and pull refresh disabled.
            if(mContactGroupAdapter.isEmpty()){
                mListView.setExtendFooterViewVisibility(true);
                mListView.setExtendHeaderViewVisibility(false);
                mListView.setPullRefreshEnable(true);
                mListView.setDropdownReboundEnable(false);
            }else{
                mListView.setExtendHeaderViewVisibility(true);
                mListView.setExtendFooterViewVisibility(false);
                mListView.setPullRefreshEnable(false);
                mListView.setDropdownReboundEnable(false);
            }
        }//onPostExecute
    }//ContactAsyncTaskLoader

    /**
     * Searches all stored contacts for one lowercased query; the text watcher creates a new
     * instance per change.
     */
    private class SearchContacAsyncTaskLoader extends AsyncTask<String, String, List<Contact>> {
        private String mQuery;
        public SearchContacAsyncTaskLoader(String query) {
            mQuery = query;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Recreates the result adapter if it is missing, so onPostExecute always has one to
            // fill.
            if(mContactListAdapter == null){
                mContactListAdapter = new ContactListAdapter(getActivity());
            }
        }

        @Override
        protected List<Contact> doInBackground(String... params) {
            List<Contact> contactList = null;
            ContactDao dao = new ContactDao();
            List<Contact> queryDatas = dao.queryData();
            
            // Contacts are sorted by name before fuzzy matching, so matches keep name order; with
            // no stored contacts the result is null and treated as no match.
            if(queryDatas != null && !queryDatas.isEmpty()){
                Collections.sort(queryDatas,ContactSort.sort4Name);
                contactList = ContactManger.fuzzyQuery(queryDatas, mQuery, null);
            }//if
            
            return contactList;
        }//doInBackground
        
        @Override
        protected void onPostExecute(List<Contact> result) {
            super.onPostExecute(result);
            // The result container is shown after every finished search, whether or not anything
            // matched.
            if (mSlistLL.getVisibility() != View.VISIBLE) {
                mSlistLL.setVisibility(View.VISIBLE);
            }//if
            if(result != null && !result.isEmpty()){
                mSearchEmptyView.setVisibility(View.GONE);
                if(mContactSearchListView.getVisibility() != View.VISIBLE){
                    mContactSearchListView.setVisibility(View.VISIBLE);
                }
                
                // If the field was emptied while the search ran, the list is hidden again,
                // although the adapter below is still filled.
                if(mSearchEdit.getText().toString() == null || StringUtils.isNull(mSearchEdit.getText().toString()) ){//异步加载完成时输入框已无内容则不显示结果
                    mContactSearchListView.setVisibility(View.GONE);
                }
                
                mContactListAdapter.setContacts(result);
                mContactListAdapter.notifyDataSetChanged();
            } else {
                // No match: the result list is hidden and its adapter cleared, and the no-result
                // view shown, each only if not already in that state.
                if (mContactSearchListView.getVisibility() != View.GONE) {
                    mContactSearchListView.setVisibility(View.GONE);
                    mContactListAdapter.setContacts(null);
                    mContactListAdapter.notifyDataSetChanged();
                }//if
                
                if(mSearchEmptyView.getVisibility() != View.VISIBLE){
                    mSearchEmptyView.setVisibility(View.VISIBLE);
                    mSearchEmptyView.showEmptyView();
                }
            }//if
        }//onPostExecute
    }
    
    /**
     * 隐藏GK断链提示view
     */
    private void hideTopDisconnectdView(){
       // Hidden directly rather than through updateTopDisconnectdView, which does nothing while
       // search mode is on.
       View topDisconnectdView = getView().findViewById(R.id.gk_disconnected_frame);
       if(topDisconnectdView != null && topDisconnectdView.getVisibility() != View.GONE){
           topDisconnectdView.setVisibility(View.GONE);
       }
    }
    
    /**
     * 用户点击搜索的时候，隐藏顶部VconfRING提示布局
     */
    private void hideFrameTop() {
        // Stops the return-to-conference service and hides its bar before search takes the top of
        // the screen.
        TruetouchApplication.getApplication().stopReturnVconfService();
        mainActivity.visibilityframeTop(false);
    }
    
    /**
     * 控制通讯录顶部断链提示的显示隐藏操作
     * 需要处理异步线程调用
     */
    public void updateTopDisconnectdView(){
        // Skipped in search mode, where the banner stays hidden; the hide animation calls this
        // again when search ends. The update is posted to the view, so callers on any thread can
        // use it, and getView is checked again because the view may be gone when it runs.
        if (!isSearchMode()) {
            if (getView() != null && mainActivity != null) {
                final View topDisconnectdView = getView().findViewById(R.id.gk_disconnected_frame);
                if (topDisconnectdView != null) {
                    getView().post(new Runnable() {
                        @Override
                        public void run() {
                            if (getView() != null) {
                                // Connected: the banner is hidden and the title bottom line
                                // enabled. Otherwise the banner is shown with the line disabled.
                                if(GKStateMannager.instance().isSuccessed()){
                                    if (topDisconnectdView.getVisibility() != View.GONE) {
                                        topDisconnectdView.setVisibility(View.GONE);
                                    }

                                    if (mainActivity != null) {
                                        mainActivity.updateTopTitleViewBottomLine(true);
                                    }
                                } else {
                                    if (topDisconnectdView.getVisibility() != View.VISIBLE) {
                                        topDisconnectdView.setVisibility(View.VISIBLE);
                                    }
                                    
                                    if (mainActivity != null) {
                                        mainActivity.updateTopTitleViewBottomLine(false);
                                    }
                                    
                                    // The banner text reads gk_connecting while GK login is in
                                    // progress and gk_disconnected otherwise.
                                    TextView disConnectTextView = (TextView)getView().findViewById(R.id.gk_disconnected_text);
                                    if (disConnectTextView != null) {
                                        if(GKStateMannager.instance().isLoging()){
                                            disConnectTextView.setText(R.string.gk_connecting);
                                        }else{
                                            disConnectTextView.setText(R.string.gk_disconnected);
                                        }
                                    }
                                }
                            }
                        }
                    });
                }
            }
        }
    }

}
