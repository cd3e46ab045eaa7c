/*
 * Shows the locally stored H323 contacts in a sliding-menu content fragment, with a search
 * overlay, per-contact action dialogs and a GK connection banner. Contacts are read from
 * ContactH323Dao on a background AsyncTask, sorted, and handed to mContactListAdapter. Typed
 * search text starts a second task that fuzzy-matches the same data into
 * mContactSearchListAdapter. Opening search animates the top title bar up and out while the
 * content frame's top margin shrinks, then reveals mContactSearchLayout; recoverContactGroupList
 * and hideSearchLayout reverse this. mSearchLayoutEnable records whether the overlay has finished
 * opening, and the back and outside clicks close it only when it is true.
 */
package com.dallalix.truetouch.main.controller;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationSet;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemLongClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.FrameLayout.LayoutParams;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dallalix.truelink.R;
import com.dallalix.truetouch.contact.bean.ContactH323;
import com.dallalix.truetouch.contact.constant.EmContactType;
import com.dallalix.truetouch.contact.controller.ContactAddH323UI;
import com.dallalix.truetouch.contact.dao.ContactH323Dao;
import com.dallalix.truetouch.contact.manager.ContactH323Manger;
import com.dallalix.truetouch.contact.model.ContactListH323Adapter;
import com.dallalix.truetouch.login.model.gk.GKStateMannager;
import com.dallalix.truetouch.vconf.manager.VConferenceManager;
import com.pc.app.dialog.modle.PcEmDialogType;
import com.pc.app.v4fragment.ioc.FragmentIocView;
import com.pc.ui.animations.InterpolatedTimeListener;
import com.pc.ui.animations.MyTranslateAnimation;
import com.pc.ui.layout.CustomEmptyView;
import com.pc.ui.listview.x.SingleListView;
import com.pc.utils.StringUtils;
import com.pc.utils.android.sys.ActivityUtils;
import com.pc.utils.dialog.PcDialogFragmentUtilV4;
import com.pc.utils.ime.ImeUtil;
import com.pc.utils.network.NetWorkUtils;
import com.slidingmenu.lib.SlidingMenu;
import com.ui.layout.CommenSearchBox;

import java.util.Collections;
import java.util.List;

/**
 * Acts as the click listener for the title-bar add button, the search clear icon, the search back
 * button and the blank area of the result layout. Its onTouch always returns false.
 */
public class MainContactsH323 extends MainContentFragment implements OnClickListener,OnTouchListener{
    
    /** 本地联系人列表   */
    @FragmentIocView(id=R.id.sListView)
    private SingleListView             mListView;
    
    /** 本地联系人adapter */
    private ContactListH323Adapter     mContactListAdapter;
    
    /**
     * Holds only search results and backs mContactSearchListView. hideSearchLayout clears it with
     * setContacts(null), and an empty query hides it.
     */
    private ContactListH323Adapter     mContactSearchListAdapter;
    
    @FragmentIocView(id=R.id.content_empty_layout)
    private CustomEmptyView            mEmptyView;
    
    @FragmentIocView(id=R.id.loadProgress)
    private LinearLayout               mLoadProgressView;
    
    @FragmentIocView(id=R.id.contactSearchLayout)
    private LinearLayout mContactSearchLayout;
    
    @FragmentIocView(id=R.id.slistview_ll,parentId=R.id.contactSearchLayout)
    private LinearLayout               mSlistLL;
    
    @FragmentIocView(id=R.id.search_edit,parentId=R.id.contactSearchLayout)
    private EditText mSearchEdit;
    
    @FragmentIocView(id=R.id.btn_framelayout,parentId=R.id.contactSearchLayout)
    private FrameLayout mSearchLayout;
    
    @FragmentIocView(id=R.id.clean_Img,parentId=R.id.contactSearchLayout)
    private ImageView mCleanSearchImg;
    
    @FragmentIocView(id=R.id.search_layout,parentId=R.id.contactSearchLayout)
    private CommenSearchBox mCommenSearchBox;
    
    /**
     * Becomes true only in the show animation's onAnimationEnd. It is reset to false when hiding
     * starts and again when it ends, so onClick ignores back and outside taps while the overlay is
     * still animating in.
     */
    private boolean mSearchLayoutEnable;
    
    @FragmentIocView(id=R.id.sListView,parentId=R.id.contactSearchLayout)
    private SingleListView mContactSearchListView;
    
    @FragmentIocView(id=R.id.content_empty_layout,parentId=R.id.contactSearchLayout)
    private CustomEmptyView mSearchEmptyView;
    
    /**
     * Button inside the list header's search box. Tapping it opens the overlay, and it takes focus
     * back when the overlay hides so the search field and keyboard do not keep it.
     */
    private Button mSearchBgBtn;
    /**
     * When true, recoverContactGroupList waits DURATION milliseconds before hiding the overlay
     * instead of posting with no delay.
     */
    private boolean mIsDelayHideSearchView;
    
    /**
     * Length in milliseconds of both the show and the hide animation, and the hide delay used by
     * recoverContactGroupList.
     */
    private final long DURATION = 200;

    public MainContactsH323() {
        super();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity); 
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.sliding_menu_contact_layout, container, false);
    }
    
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }
    
    /**
     * Sets the title text and rebuilds the right side of the title bar as one add-contact image,
     * whose click reaches onClick and opens ContactAddH323UI. removeAllViews runs first so
     * repeated calls do not stack several buttons.
     */
    @SuppressLint("InflateParams")
    protected void initSlidingMenuContentTitle(){
        super.initSlidingMenuContentTitle();
        if (mainActivity != null) {
            mainActivity.setTopTitle(R.string.sliding_menu_contact_title_h323);
            FrameLayout topRightLayout = mainActivity.getTopRightLayout();
            if (topRightLayout!=null) {
                topRightLayout.removeAllViews();
                // Inflated with a null parent, which is why the InflateParams lint warning is
                // suppressed; the layout is then added to topRightLayout explicitly.
                topRightLayout.addView(LayoutInflater.from(getActivity().getApplicationContext()).inflate(R.layout.commen_title_rightview_single,null));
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
    public void findViews() {
        super.findViews();
    }
    
    @SuppressLint("InflateParams")
    @Override
    public void initComponentValue() {
        super.initComponentValue();
        mLoadProgressView.setVisibility(View.VISIBLE);
        
        mContactListAdapter = new ContactListH323Adapter(getActivity());
        mContactSearchListAdapter = new ContactListH323Adapter(getActivity());
        // This search box is added as the main list's header view. Its background button, wired up
        // at the end of this method, is the entry point to the search overlay.
        View searchBox = LayoutInflater.from(getActivity()).inflate(R.layout.commen_searchbox_bg, null);
        
        mEmptyView.setEmptyDrawable(R.drawable.empty_contact_icon);
        mEmptyView.setEmptyText(R.string.empty_contact);
        
        // The search "no result" view starts hidden. SearchContacAsyncTaskLoader shows it only
        // when a query matches nothing.
        mSearchEmptyView.setVisibility(View.GONE);
        mSearchEmptyView.setEmptyText(R.string.no_result);
        mSearchEmptyView.hideEmptyView();

        mListView.setHeaderView(searchBox);
        mListView.setEmptyView(mEmptyView);
        mListView.setAdapter(mContactListAdapter);
        
        mContactSearchLayout.setVisibility(View.GONE);
        mContactSearchListView.setVisibility(View.GONE);
        mContactSearchListView.setAdapter(mContactSearchListAdapter);
        
        
        mSlistLL.setBackgroundColor(getResources().getColor(R.color.main_bg));
        // Shows or hides the GK disconnected banner for the current GK state. Search mode is not
        // active yet, so the update is not skipped.
        updateTopDisconnectdView();
        getView().findViewById(R.id.search_btn).setVisibility(View.GONE);
        mSearchLayout.setVisibility(View.GONE);
        mCommenSearchBox.visibilitySearchImg(true,true);
        getView().findViewById(R.id.searchback_btn).setVisibility(View.VISIBLE);

        // Without a network, the empty view is shown and the spinner hidden at once rather than
        // waiting for a load.
        mEmptyView.hideEmptyView();
         // 判断网络是否断开
        if (!NetWorkUtils.isAvailable(getActivity())) {
            mEmptyView.showEmptyView();
            mLoadProgressView.setVisibility(View.GONE);
        }
        
        // Focusing the header button keeps focus away from the search EditText, so the keyboard
        // does not open when the page appears.
        mSearchBgBtn = (Button)searchBox.findViewById(R.id.search_bg_btn);
        mSearchBgBtn.requestFocus();
        mSearchBgBtn.findViewById(R.id.search_bg_btn).setOnClickListener(new OnClickListener() {
            
            @Override
            public void onClick(View v) {
                showSearchLayout();
            }
        });
    }
    
    @Override
    protected void firstRefresh() {
        isFirstRefresh = false;
        if (isAvailableGK() ) {
            refreshView();
        }else {
            refreshView(false,true);
        }
      
    }

    @Override
    public synchronized void refreshView() {
        refreshView(true,true);
    }
    
    /**
     * Posts a new ContactAsyncTaskLoader to the UI thread, which AsyncTask.execute requires.
     * Whatever the two flags are, the posted task reloads every contact from ContactH323Dao.
     * Nothing happens once the fragment is detached and getActivity() is null.
     */
    public synchronized void refreshView( boolean isLoaderMtContact, boolean isLoaderLocalContact ) {
        if (getActivity()!=null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    new ContactAsyncTaskLoader().execute();
                }
            });
        }
    }
    
    /**
     * refresh contact listview
     */
    public void notifyDataSetChanged(){
        if (mContactListAdapter!=null && getActivity()!=null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mContactListAdapter.notifyDataSetChanged();
                    if (mContactListAdapter.isEmpty()) {
                        mEmptyView.showEmptyView();
                    }else {
                        mEmptyView.hideEmptyView();
                    }
                }
            });
        }

    }

    @Override
    public void registerListeners() {
        super.registerListeners();
        
        
        // longClick contact listview
        mListView.setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                boolean result = false;
                    ContactH323 contact =mContactListAdapter.getItem((int) id);
                    if (contact != null) {
                        popupDialogForLongClickContact(contact);
                        result = true;
                    }
                return result;
            }
        });

        // click contact listview
        mListView.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Rejects negative ids and ids at or beyond the adapter count before getItem, so a
                // tap that maps to no contact does nothing.
                if (id >= 0 && mContactListAdapter != null && id < mContactListAdapter.getCount()) {
                    ContactH323 contact = mContactListAdapter.getItem((int)id);
                    if(contact != null){
                        popupDailogForClickContact(contact);
                    }
                }   
            }
        });
        
        mContactSearchListView.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (id >= 0 && mContactSearchListAdapter != null && id < mContactSearchListAdapter.getCount()) {
                    ContactH323 contact = mContactSearchListAdapter.getItem((int)id);
                    if(contact != null){
                        popupDailogForClickContact(contact);
                    }
                }   
            }
        });
        // Any touch on the result list hides the keyboard. Returning false lets the list still
        // scroll and deliver item clicks.
        mContactSearchListView.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                ImeUtil.hideIme(getActivity(), 0);
                return false;
            }
        });
        
        mContactSearchListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                
            }
            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });
        
        mCleanSearchImg.setOnClickListener(this);
        
        getView().findViewById(R.id.searchback_btn).setOnClickListener(this);
        
        // A tap on the blank area of the result layout is handled in onClick like the back button
        // and closes the overlay.
        getView().findViewById(R.id.contactSearchListLayout).setOnClickListener(this);
        
        // Each non-empty change starts a fresh search task with the lowercased text. Empty text
        // hides the results instead. The before > 0 check hides the "no result" view only when
        // characters were deleted, not when setText("") runs on an already empty field.
        mSearchEdit.addTextChangedListener(new TextWatcher() {
            
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if ( s!=null && !StringUtils.isNull(s.toString())) {
                    new SearchContacAsyncTaskLoader(s.toString().toLowerCase()).execute();
                    mCommenSearchBox.visibilitySearchImg(false,true);
                }else {
                    mSlistLL.setVisibility(View.GONE);
                    mContactSearchListView.setVisibility(View.GONE);
                    if (before > 0 ) {
                        mSearchEmptyView.setVisibility(View.GONE);
                    }
                    mCommenSearchBox.visibilitySearchImg(true,true);
                }
            }
            
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            
            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        
    }
    
    /**
     * Returns true only when the network is available and GK state reports success. With a network
     * but no success it starts GK registration and returns false; with no network it returns false
     * without registering.
     */
    private boolean isAvailableGK(){
        boolean result = false;
        if ( NetWorkUtils.isAvailable(getActivity()) ) {
            if ( !GKStateMannager.instance().isSuccessed() ) {
                registerGK();
            }else {
                result = true;
            }
        }
        return result;
    }
    
    /**
     * 注册
     */
    private void registerGK() {
        GKStateMannager.instance().registerGK();
    }

    @Override
    public void onClick(View v) {
        if (v != null) {
            switch (v.getId()) {
            // Clearing the text also fires the TextWatcher with empty text, which hides the result
            // list and the no-result view.
            case R.id.clean_Img:
                mSearchEdit.setText("");
                mCommenSearchBox.visibilitySearchImg(true,true);
                break;
            case R.id.searchback_btn:
            case R.id.contactSearchListLayout:
                // Ignored until the show animation has finished and set mSearchLayoutEnable. This
                // keeps a quick second tap from hiding a half-opened overlay.
                if ( mSearchLayoutEnable ) {
                    recoverContactGroupList();
                    ImeUtil.hideIme(getActivity(), 0);
                }
                break;
            case R.id.titleBtnRightImage:
                ActivityUtils.openActivity(getActivity(), ContactAddH323UI.class);
                break;

            }
        }
    }
    
    /**
     * True only while the search overlay is visible. updateTopDisconnectdView uses it to keep the
     * GK banner away during search.
     */
    public boolean isSearchMode(){
        return mContactSearchLayout!=null && mContactSearchLayout.getVisibility() == View.VISIBLE ? true:false;
    }
    
    /**
     * Closes the overlay after a fixed 1000 ms wait, and does nothing if it is already gone.
     */
    public void recoverContactGroupListDelayed(){
        if ( mContactSearchLayout.getVisibility() != View.GONE ) {
            getView().postDelayed(new Runnable() {
                @Override
                public void run() {
                    recoverContactGroupList();
                }
            }, 1000);
        }
    }
    
    /**
     * If the overlay is already gone, only the enable flag is reset. Otherwise the hide is posted
     * after 0 ms, or after DURATION ms when mIsDelayHideSearchView is set, and also hides the
     * clear icon.
     */
    public void recoverContactGroupList(){
        if ( mContactSearchLayout.getVisibility() == View.GONE) {
            mSearchLayoutEnable = false;
        }else {
            long delay = 0;
            if (mIsDelayHideSearchView) {
                delay = DURATION;
            }
            getView().postDelayed(new Runnable() {
                @Override
                public void run() {
                    mSearchLayoutEnable = false;
                    hideSearchLayout();
                    mCleanSearchImg.setVisibility(View.GONE);
                }
            }, delay);
        }
    }
    
    /**
     * Reverses showSearchLayout. The title slides back down and fades in while the content frame's
     * top margin grows back to the title height. The sliding menu touch mode returns from
     * TOUCHMODE_NONE to TOUCHMODE_FULLSCREEN.
     */
    public void hideSearchLayout(){
        // Search results are dropped first, so the next search starts from an empty result list.
        mContactSearchListAdapter.setContacts(null);
        mainActivity.getSlidingMenu().setTouchModeAbove(SlidingMenu.TOUCHMODE_FULLSCREEN);
        if (mainActivity.getContentFrame()!=null) {
            // Disabling the field and moving focus to the header button, before hiding the
            // keyboard, keeps the keyboard from reopening on the field that is leaving.
            mSearchEdit.setEnabled(false);
            mSearchBgBtn.requestFocus();
            ImeUtil.hideIme(getActivity(), 0);
            
            final int rela2parent = 2;
            AnimationSet animationSet = new AnimationSet(false);
            // The Y values run from -1.0 to 0.0, the reverse of showSearchLayout's 0.0 to -1.0, so
            // the title comes back down into place while the alpha fades it in.
            final MyTranslateAnimation animation = new MyTranslateAnimation(
                    rela2parent, 0.0f, rela2parent, 0.0f, 
                    rela2parent, -1.0f, rela2parent, 0.0f);
            AlphaAnimation aa = new AlphaAnimation(0,1);
            animationSet.addAnimation(aa);
            animationSet.addAnimation(animation);
            animationSet.setDuration(DURATION);
            animationSet.setStartOffset(0);
            animation.setInterpolatedTimeListener(new InterpolatedTimeListener() {
                @Override
                public void interpolatedTime(float interpolatedTime) {
                    // Grows the content frame's top margin in step with the title animation. For
                    // example, with a 96 px title at time 0.5 the margin is 48 px. Time 0 is
                    // pinned to the top-space dimension where showSearchLayout left it, and time 1
                    // to the exact title height so rounding cannot leave a gap.
                    int top = (int)Math.abs(mainActivity.getTopTitleView().getHeight() * interpolatedTime);
                    if (interpolatedTime == 0f) {
                        top = getResources().getDimensionPixelOffset(R.dimen.action_bar_default_topspaceH);
                    }else if (interpolatedTime == 1f) {
                        top = mainActivity.getTopTitleView().getHeight();
                    }
                    if (mainActivity.getContentFrame()!=null) {
                        LayoutParams lp = (LayoutParams)mainActivity.getContentFrame().getLayoutParams();
                        lp.setMargins(0, top, 0, 0);
                        mainActivity.getContentFrame().setLayoutParams(lp);
                    }
                }
            });
            animationSet.setAnimationListener(new AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    
                }
                @Override
                public void onAnimationRepeat(Animation animation) {
                    
                }
                // mContactSearchLayout is set to GONE before updateTopDisconnectdView runs,
                // because that method does nothing while isSearchMode is still true. Clearing the
                // text also runs the TextWatcher's empty branch.
                @Override
                public void onAnimationEnd(Animation animation) {
                    mSearchLayoutEnable = false;
                    mSearchEdit.setText("");
                    mContactSearchLayout.setVisibility(View.GONE);
                    mSearchLayout.setVisibility(View.GONE);
                    mSearchEdit.setEnabled(false);
                    updateTopDisconnectdView();
                }
            });
            // The title must be made visible before animating, because the show animation ended by
            // setting it GONE.
            mainActivity.getTopTitleView().setVisibility(View.VISIBLE);
            mainActivity.getTopTitleView().startAnimation(animationSet);
        }
    }
    
    /**
     * Starts only when the main activity and its content frame exist. The GK banner is hidden
     * first so it does not appear above the overlay while the title slides away.
     */
    private void showSearchLayout(){
        if (mainActivity != null && mainActivity.getContentFrame()!=null) {
            final View contentView = mainActivity.getContentFrame();
            hideTopDisconnectdView();
            final int rela2parent = 2;
            AnimationSet animationSet = new AnimationSet(false);
            final MyTranslateAnimation animation = new MyTranslateAnimation(
                    rela2parent, 0.0f, rela2parent, 0.0f, 
                    rela2parent, 0.0f, rela2parent, -1.0f);
            AlphaAnimation aa = new AlphaAnimation(1,0);
            animationSet.addAnimation(animation);
            animationSet.addAnimation(aa);
            animationSet.setDuration(DURATION);
            animationSet.setStartOffset(0);
            // The starting margin is read once, before animating, so every frame interpolates from
            // the same value rather than from the margin of the previous frame.
            final LayoutParams contentViewLP = (LayoutParams) contentView.getLayoutParams();
            final int topSpaceMargin = getResources().getDimensionPixelOffset(R.dimen.action_bar_default_topspaceH);
            final int topMargin = contentViewLP.topMargin;
            animation.setInterpolatedTimeListener(new InterpolatedTimeListener() {
                @Override
                public void interpolatedTime(float interpolatedTime) {
                    // Moves the margin linearly from topMargin to topSpaceMargin. For example,
                    // with topMargin 96, topSpaceMargin 24 and time 0.5, the margin is 96 - 72 *
                    // 0.5 = 60. Both ends are pinned to the exact values.
                    int top = (int)Math.abs((topMargin) - (topMargin-topSpaceMargin) * interpolatedTime);
                    if (interpolatedTime == 0f) {
                        top = topMargin;
                    }else if (interpolatedTime == 1f) {
                        top = topSpaceMargin;
                    }
                    if (contentView!=null) {
                        LayoutParams lp = (LayoutParams)contentView.getLayoutParams();
                        lp.setMargins(0, top, 0, 0);
                        contentView.setLayoutParams(lp);
                    }
                    
                    // From the halfway point the overlay is revealed once (the isShown check stops
                    // repeats), with the result list and no-result view hidden until the user
                    // types.
                    if (Math.abs(interpolatedTime) >= 0.5  && !mContactSearchLayout.isShown()) {
                        mContactSearchLayout.setVisibility(View.VISIBLE);
                        mContactSearchListView.setVisibility(View.GONE);
                        mSearchEmptyView.setVisibility(View.GONE);;
                        mSearchEmptyView.hideEmptyView();
                    }
                    
                }
            });
            animationSet.setAnimationListener(new AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    
                }
                @Override
                public void onAnimationRepeat(Animation animation) {
                    
                }
                // The overlay is now usable: the flag enables back and outside taps, the title is
                // removed, and the field is cleared, enabled and focused. The keyboard opens
                // unless the sliding menu is showing. TOUCHMODE_NONE stops swipes on the content
                // from opening the menu while searching.
                @Override
                public void onAnimationEnd(Animation animation) {
                    mSearchLayoutEnable = true;
                    mainActivity.getTopTitleView().setVisibility(View.GONE);
                    mSearchEdit.setText("");
                    mSearchEdit.setEnabled(true);
                    mSearchEdit.setFocusable(true);
                    mSearchEdit.requestFocus();
                    mSearchEdit.setSelection(0);
                    mSearchLayout.setVisibility(View.VISIBLE);
                    mSlistLL.setVisibility(View.GONE);
                    if ( mainActivity.getSlidingMenu()!=null && mainActivity.getSlidingMenu().isMenuShowing()) {
                        ImeUtil.hideIme(getActivity(), 0);
                    }else {
                        ImeUtil.showIme(getActivity());
                    }
                    mainActivity.getSlidingMenu().setTouchModeAbove(SlidingMenu.TOUCHMODE_NONE);
                }
            });
            mainActivity.getTopTitleView().startAnimation(animationSet);
        }
    }
    
    /**
     * 弹出“联系人操作”dialog
     */
    public void popupDailogForClickContact(final ContactH323 contact){
        if (contact != null) {
            OnClickListener checkProfiles = new OnClickListener() {
                @Override
                public void onClick(View v) {
                    closeCurrDialogFragment();
                    // The overlay is closed before the details screen opens, so returning shows
                    // the main list.
                    recoverContactGroupList();
                    ContactH323Manger.openDetailsDate(getActivity(), contact.getUuid(), contact.getAlias(), EmContactType.toContactType(contact.getType()));
                }
            };
            OnClickListener callOut = new OnClickListener() {
                @Override
                public void onClick(View v) {
                    closeCurrDialogFragment();
                    // The overlay is closed and the call placed only when isAvailableVCconf allows
                    // it; otherwise the dialog just closes.
                    if ( VConferenceManager.isAvailableVCconf(true, true, true)) {
                        recoverContactGroupList();
                        // The E164 number is preferred as the called party, and the IP address is
                        // used only when the E164 value is null or empty.
                        String calledInfo = contact.getE164();
                        if (StringUtils.isNull(contact.getE164())) {
                            calledInfo = contact.getIpAddr();
                        }
                        VConferenceManager.openVConfVideoUI(getActivity(), true, contact.getName(), calledInfo);
                    }
                }
            };
            OnClickListener cancle = new OnClickListener() {
                @Override
                public void onClick(View v) {
                    closeCurrDialogFragment();
                }
            };
            int arrarID = 0;
            OnClickListener[] listners = null;
            int len = 0;
            if ( contact.getType() == EmContactType.tagtmtaddr.ordinal() ) {
                // 会议联系人只支持呼叫
                if (StringUtils.isNull(contact.getE164()) && StringUtils.isNull(contact.getIpAddr())) {
                    len = 0;
                }else {
                    len = 2;
                    arrarID = R.array.ClickGroupContactItems3_H323;
                    listners = new OnClickListener[len];
                    listners[0] = callOut;
                    listners[1] = cancle;
                }
            }else {
                if (StringUtils.isNull(contact.getE164()) && StringUtils.isNull(contact.getIpAddr())) {
                    len = 2;
                    arrarID = R.array.ClickGroupContactItems1_H323;
                    listners = new OnClickListener[len];
                    listners[0] = checkProfiles;
                    listners[1] = cancle;
                    
                }else {
                    len = 2;
                    arrarID = R.array.ClickGroupContactItems3_H323;
                    listners = new OnClickListener[len];
                    listners[0] = callOut;
                    listners[1] = cancle;
                }
            }
            // A dialog is built only when at least two actions and a string array were chosen; the
            // len 0 case above falls through here silently.
            if ( len > 1 && listners != null && arrarID!=0 ) {
                PcEmDialogType[] dialogTypes = new PcEmDialogType[len];
                // Every entry but the last is typed normal and the last is typed cancel. With len
                // 2 that gives [normal, cancel], matching [action, cancle].
                for (int i = 0; i < len; i++) {
                    if ( i != len-1 ) {
                        dialogTypes[i] = PcEmDialogType.normal;
                    }else {
                        dialogTypes[i] = PcEmDialogType.cancel;
                    }
                }
                DialogFragment df = PcDialogFragmentUtilV4.bottomPopupDialogExtras(getFragmentManager().beginTransaction(), "popupDailogForClickContact", listners,
                        null, arrarID, null, dialogTypes, contact.getName(), "");
                setDialogFragment(df, "popupDailogForClickContact", true);
            }
        }
    }
    
    /**
     * 弹出“联系人删除”dialog
     */
    public void popupDialogForLongClickContact(final ContactH323 contact) {
        // tagtmtaddr contacts get no delete menu. Other contacts get delete and cancel, and delete
        // leads to a second confirmation rather than deleting at once.
        if (contact != null && contact.getType() != EmContactType.tagtmtaddr.ordinal() ) {
            OnClickListener delListener = new OnClickListener() {
                @Override
                public void onClick(View v) {
                    closeCurrDialogFragment();
                    pupDelContactConfirmationDialog(contact);
                }
            };
            OnClickListener cancelListener = new OnClickListener() {
                @Override
                public void onClick(View v) {
                    closeCurrDialogFragment();
                }
            };
            final int arrarID = R.array.delete_and_cancel;
            final OnClickListener[] listners = { delListener, cancelListener };
            final PcEmDialogType[] dialogTypes = { PcEmDialogType.normal, PcEmDialogType.cancel };
            final DialogFragment df = PcDialogFragmentUtilV4.bottomPopupDialogExtras(getFragmentManager().beginTransaction(), "popupDialogForLongClickContact", listners,
                    null, arrarID, null, dialogTypes, "", "");
            setDialogFragment(df, "popupDialogForLongClickContact", true);

        }
    }
    
    /**
     * 删除联系人确认对话框
     */
    private void pupDelContactConfirmationDialog(final ContactH323 contact){
        // Any dialog still open is dismissed, so the confirmation is the only one showing.
        dismissAllDialogFragment();
        final PcEmDialogType[] dialogTypes = { PcEmDialogType.normal, PcEmDialogType.cancel };
        DialogFragment df = PcDialogFragmentUtilV4.bottomPopupDialog(getFragmentManager().beginTransaction(), "DelContactConfirmationDialog", new OnClickListener[] { 
                new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        closeCurrDialogFragment();
                        // The database delete runs off the UI thread. The row is removed from the
                        // adapter after it, back on the UI thread.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                new ContactH323Dao().delData4UUID(contact.getUuid());
                                mListView.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        // delContact removes the row from the adapter's data.
                                        // notifyDataSetChanged then redraws and shows the empty
                                        // view if that was the last contact.
                                        mContactListAdapter.delContact(contact);
                                        notifyDataSetChanged();
                                    }
                                });
                            }
                        }).start();
                    }
                }, new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        closeCurrDialogFragment();
                    }
                } }, null, R.array.ok_and_cancel, dialogTypes, getString(R.string.del_contact_info));
        setDialogFragment(df, "DelContactConfirmationDialog", true);
    }
    
    /**
     * Reloads the full contact list each time it runs. The spinner is shown in onPreExecute and
     * hidden in onPostExecute, and the empty view is set from the result.
     */
    private class ContactAsyncTaskLoader extends AsyncTask<String, String, List<ContactH323>>{
        public ContactAsyncTaskLoader() {
        }
        
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mLoadProgressView.setVisibility(View.VISIBLE);
        }
        
        @Override
        protected synchronized List<ContactH323> doInBackground(String... params) {
            // The list is sorted by ContactH323's natural ordering. A null or empty result skips
            // sorting and is passed on unchanged to setContacts.
            List<ContactH323> contactList = new ContactH323Dao().queryData();
            if (contactList!=null && !contactList.isEmpty()) {
                Collections.sort(contactList);
            }
            return contactList;
        }
        
        @Override
        protected void onPostExecute(List<ContactH323> result) {
            super.onPostExecute(result);
            
            mContactListAdapter.setContacts(result);
            mContactListAdapter.notifyDataSetChanged();
            
            mLoadProgressView.setVisibility(View.GONE);
            if (mContactListAdapter.isEmpty()) {
                mEmptyView.showEmptyView();
            }else {
                mEmptyView.hideEmptyView();
            }
            
            
        }
        
    }
    
    /**
     * Runs one search for a query that TextWatcher has already lowercased. It re-reads and sorts
     * all contacts, then filters them with ContactH323Manger.fuzzyQuery.
     */
    private class SearchContacAsyncTaskLoader extends AsyncTask<String, String, List<ContactH323>>{
        private String mQuery;
        public SearchContacAsyncTaskLoader(String query) {
            this.mQuery = query;
        }
        
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Creates an adapter only if the field is null, so a search never fails on a missing
            // adapter.
            if (mContactSearchListAdapter == null ) {
                mContactSearchListAdapter =  new ContactListH323Adapter(getActivity());
            }
        }
        
        @Override
        protected List<ContactH323> doInBackground(String... params) {
            List<ContactH323> result = null;
            
            List<ContactH323> contactList = new ContactH323Dao().queryData();
            if (contactList!=null && !contactList.isEmpty()) {
                Collections.sort(contactList);
                // If the database returns nothing, fuzzyQuery is not called and result stays null,
                // which onPostExecute treats as no match.
                result = ContactH323Manger.fuzzyQuery(contactList, mQuery , null);
            }
            
            return result;
        }
        
        @Override
        protected void onPostExecute(List<ContactH323> result) {
            super.onPostExecute(result);
            // The result container is shown on every completed search, whether or not anything
            // matched.
            if ( mSlistLL.getVisibility() != View.VISIBLE) {
                mSlistLL.setVisibility(View.VISIBLE);
            }
            // A non-empty result shows the list and hides the no-result view. Otherwise the list
            // is hidden and cleared (only if it was visible) and the no-result view is shown. The
            // visibility checks avoid redundant relayouts while typing.
            if ( result!=null && !result.isEmpty() ) {
                if (mContactSearchListView.getVisibility() != View.VISIBLE) {
                    mContactSearchListView.setVisibility(View.VISIBLE);
                }
                mSearchEmptyView.setVisibility(View.GONE);
                mSearchEmptyView.hideEmptyView();
                mContactSearchListAdapter.setContacts(result);
                mContactSearchListAdapter.notifyDataSetChanged();
            }else {
                if (mContactSearchListView.getVisibility() != View.GONE) {
                    mContactSearchListView.setVisibility(View.GONE);
                    mContactSearchListAdapter.setContacts(null);
                    mContactSearchListAdapter.notifyDataSetChanged();
                }
                if (mSearchEmptyView.getVisibility() != View.VISIBLE) {
                    mSearchEmptyView.setVisibility(View.VISIBLE);
                    mSearchEmptyView.showEmptyView();
                }
            }
        }
        
    }

    /**
     * Never consumes the event, so touches continue to normal click and scroll handling.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }
    
    
    // **************************AnimationTopViewHandler***************************
    
    private void hideTopDisconnectdView() {
        View topDisconnectdView = getView().findViewById(R.id.gk_disconnected_frame);
        if (topDisconnectdView != null && topDisconnectdView.getVisibility() != View.GONE ) {
            topDisconnectdView.setVisibility(View.GONE);
        }
    }
    
    /**
     * Skipped in search mode or before the view and activity exist. The check is posted so it runs
     * after the current UI work. When GK state reports success, the banner is hidden and the title
     * bottom line turned on. Otherwise the banner is shown, the line turned off, and the text
     * reads "connecting" while GK login is in progress and "disconnected" otherwise.
     */
    public void updateTopDisconnectdView() {
        if (!isSearchMode() && getView() != null && mainActivity != null) {
            final View topDisconnectdView = getView().findViewById(R.id.gk_disconnected_frame);
            if (topDisconnectdView != null) {
                getView().post(new Runnable() {
                    @Override
                    public void run() {
                        if (GKStateMannager.instance().isSuccessed()) {
                            if ( topDisconnectdView.getVisibility() != View.GONE ) {
                                topDisconnectdView.setVisibility(View.GONE);
                            }
                            if (mainActivity!=null) {
                                mainActivity.updateTopTitleViewBottomLine(true);
                            }
                        } else {
                            if ( topDisconnectdView.getVisibility() != View.VISIBLE) {
                                topDisconnectdView.setVisibility(View.VISIBLE);
                            }
                            if (mainActivity!=null) {
                                mainActivity.updateTopTitleViewBottomLine(false);
                            }
                            final TextView disConnectTextView = (TextView) getView().findViewById(R.id.gk_disconnected_text);
                            if ( disConnectTextView!=null ) {
                                if ( GKStateMannager.instance().isLoging() ) {
                                    disConnectTextView.setText(R.string.gk_connecting);
                                }else {
                                    disConnectTextView.setText(R.string.gk_disconnected);
                                }
                            }
                            
                        }
                    }
                });
            }
        }
    }
    
}
