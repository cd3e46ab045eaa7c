/*
 * Hosts the login screen and puts one of two login fragments in it, picked from the application's
 * current login mode; the swap happens in onResume. Results arriving from elsewhere, such as login
 * outcome, H.323 proxy config results and address updates, are passed on to whichever fragment is
 * current. While a login runs, a cancellable waiting dialog is shown, and loginSuccessed acts only
 * while that dialog is up: it either opens MainUI and finishes, or shows a failure alert. A global
 * layout listener on the container measures how much of the root view the soft keyboard hides and
 * animates the container's scroll so the fragment's login button stays visible. The listener is
 * added in onResume and removed in onPause or when the fragment is swapped.
 */
package com.dallalix.truetouch.login.controller;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.dallalix.truelink.R;
import com.dallalix.truetouch.app.TTActivity;
import com.dallalix.truetouch.app.TTBaseApplicationImpl;
import com.dallalix.truetouch.app.TruetouchApplication;
import com.dallalix.truetouch.app.TruetouchGlobal;
import com.dallalix.truetouch.app.constant.EmModle;
import com.dallalix.truetouch.chatroom.manager.ChatroomManager;
import com.dallalix.truetouch.login.model.LoginStateManager;
import com.dallalix.truetouch.login.model.gk.GKStateMannager;
import com.dallalix.truetouch.main.MainUI;
import com.dallalix.truetouch.main.manager.HistoryMessageManager;
import com.dallalix.truetouch.path.addr.LoginSettingsBean;
import com.dallalix.truetouch.path.addr.LoginSettingsFile;
import com.dallalix.truetouch.settings.SettingsLoginUI;
import com.dallalix.truetouch.vrs.live.manager.LiveManager;
import com.dallalix.truetouch.vrs.vod.manager.VodManager;
import com.pc.app.PcAppStackManager;
import com.pc.ui.listener.IOnResizeListener;
import com.pc.ui.layout.ResizeLinearLayout;
import com.pc.utils.StringUtils;
import com.pc.utils.android.sys.TerminalUtils;
import com.pc.utils.dialog.PcDialogFragmentUtilV4;
import com.pc.utils.ime.ImeUtil;
import com.pc.utils.log.PcLog;

/**
 * OnResize from the resizable container is left empty; keyboard handling is done by
 * RootOnGlobalLayoutListener instead.
 */
public class LoginUI extends TTActivity implements IOnResizeListener
{
    
    private View loginView;
    
    /**
     * Root of the scrollable layout; the keyboard listener is attached to it and scrollTo is
     * called on it.
     */
    protected ResizeLinearLayout mContainer;
    
    /**
     * Guards against registering the layout listener twice; set in controlKeyboardLayout and
     * cleared in removeGlobalOnRootLayoutListener.
     */
    private boolean isAddOnGlobalLayoutListener;
    
    /**
     * Either a LoginFragment or a LoginFragmentH323, so every relay method below branches on its
     * type.
     */
    protected Fragment mCurrFragment;
    
    private RootOnGlobalLayoutListener mRootOnGlobalLayoutListener;
    
    private FrameLayout mLoginFrame;
    
    /**
     * Reset to 0 on each registration and set once per registration to the visible frame bottom on
     * the first layout where part of the root is hidden.
     */
    private int mKeyboardHeight;
    
    private int loginViewBottom;
    
    private int mInputMethodHeight;
    
    /**
     * Read from the "extraKey" boolean of the launch extras; false when no extras were passed.
     */
    private boolean isOpenFromLogOff;
    
    private boolean isMovisionPlatform;
    
    /**
     * Screen height minus status bar and action bar heights, e.g. 1920 - 75 - 112 = 1733 px.
     */
    private int mContainerH;
    
    private int move;
    
    /**
     * Request code passed with SettingsLoginUI; onActivityResult switches on the result code, not
     * on this value.
     */
    private final int REQUEST_SETTINGS = 5;
    
    private final int RESULT_SETTINGS = 102;
    
    /**
     * Loaded fresh in each onStart, so onResume, which follows it, reads current saved settings.
     */
    private LoginSettingsBean mLoginSettingBean;
    
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_frame_layout);
        // Title text view id 0 and the blank login title; onViewCreated below reads extras before
        // the base setup runs.
        onViewCreated(true, 0, R.string.login_blank);
        ChatroomManager.isImChatroomServiceAvailableNotify = false;
        TruetouchApplication.getApplication().setMabeKillApp(false);
        // Runs 500 ms after creation: finishes every other activity on the stack and quits live
        // and VOD playback, so only the login screen remains.
        new Handler().postDelayed(new Runnable()
        {
            
            @Override
            public void run()
            {
                PcAppStackManager.Instance().finishAllActivityExceptOne(LoginUI.class);
                LiveManager.doQuitLiveAction();
                VodManager.doQuitVodAction();
                
            }
        }, 500);
        
    }
    
    @Override
    protected void onViewCreated(boolean isTopLeftLayoutOnBack, int titleTextViewResId, int titleResId)
    {
        initExtras();
        // Read before super.onViewCreated so the flag is set before base setup runs.
        isMovisionPlatform = TruetouchApplication.getApplication().isMovisionPlatform();
        super.onViewCreated(isTopLeftLayoutOnBack, titleTextViewResId, titleResId);
        
    }
    
    @Override
    protected void onPostCreate(Bundle savedInstanceState)
    {
        super.onPostCreate(savedInstanceState);
        // Needs the window and resources, so it is computed in onPostCreate, after onCreate has
        // set the content view.
        mContainerH = TerminalUtils.terminalH(LoginUI.this) - TerminalUtils.getStatusBarHeight(LoginUI.this)
            - (int) getResources().getDimension(R.dimen.abc_action_bar_default_height);
    }
    
    @Override
    protected void onStart()
    {
        super.onStart();
      //进入login的时候，更新下登陆配置文件的信息,改变模式提示信息.
        LoginSettingsFile loginSettingsFile = new LoginSettingsFile();
        mLoginSettingBean = loginSettingsFile.getLoginSettingsBeanInfo();
        // A missing settings file gives a default bean, so the V-conf mode flag is always written
        // back as false.
        if (null == mLoginSettingBean)
        {
            mLoginSettingBean = new LoginSettingsBean();
        }
        mLoginSettingBean.setVConfModle(false);
        loginSettingsFile.updateLoginSettingsBeanInfo(mLoginSettingBean);
    }
    
    @Override
    protected void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
    }
    
    @Override
    protected void onResume()
    {
        // Returns true only when a new fragment replaced the old one; false when the current
        // fragment already matches the mode.
        boolean isSwitchFragment = switchLoginFragment();
        super.onResume();
        // After a swap the old listener is removed so the flag is clear and a new listener can be
        // registered for the new fragment's login button.
        if (isSwitchFragment)
        {
            removeGlobalOnRootLayoutListener(mContainer);
        }
        changeLoginFragmentCommPro(isSwitchFragment);
        if (!isAddOnGlobalLayoutListener)
        {
            // Stays null for any other fragment type, in which case controlKeyboardLayout returns
            // without registering.
            View loginButton = null;
            if (mCurrFragment instanceof LoginFragmentH323)
            {
                loginButton = ((LoginFragmentH323) mCurrFragment).getLoginButton();
            }
            else if (mCurrFragment instanceof LoginFragment)
            {
                loginButton = ((LoginFragment) mCurrFragment).getLoginButton();
            }

            controlKeyboardLayout(mContainer, loginButton);
        }
        
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_SETTINGS (102) from the settings screen triggers the port tip; posting
        // defers the dialog until this callback has returned.
        switch (resultCode)
        {
            case RESULT_SETTINGS:
                new Handler().post(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        pupTcpUdpBasePortTipDialog();
                    }
                });
                break;
        
            default:
                break;
        }
    }
    
    /**
     * Bottom popup saying the port changed and a restart is needed; its button only dismisses the
     * current dialog.
     */
    private void pupTcpUdpBasePortTipDialog()
    {
        View.OnClickListener listener = new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                dismissCurrDialogFragment();
            }
        };
        setDialogFragment(
            PcDialogFragmentUtilV4.bottomPopupDialogTip(getSupportFragmentManager().beginTransaction(), "TcpUdpBasePortTipDialog",
                listener, true, null, R.string.port_changed_tip, R.string.restart_tip), "TcpUdpBasePortTipDialog", true);
    }
    
    /**
     * Skipped right after a swap, when the fragment is new; otherwise the stored CommPro is copied
     * into the standard fragment's bean when they differ. A null bean is left alone.
     */
    private void changeLoginFragmentCommPro(boolean isSwitchFragment)
    {
        if (!isSwitchFragment && mCurrFragment instanceof LoginFragment)
        {
            LoginSettingsBean bean = ((LoginFragment) mCurrFragment).getLoginSettingsBean();
            if (null != bean)
            {
                int commPro = mLoginSettingBean.getCommPro();
                if (bean.getCommPro() != commPro)
                {
                    bean.setCommPro(commPro);
                }
            }
        }
    }
    
    @Override
    protected void onPostResume()
    {
        
        super.onPostResume();
    }
    
    @Override
    public void initExtras()
    {
        super.initExtras();
        Bundle bundle = getExtra();
        if (null != bundle)
        {
            isOpenFromLogOff = bundle.getBoolean("extraKey");
        }
    }
    
    /**
     * customH323 selects LoginFragmentH323 and every other mode selects LoginFragment. An early
     * return leaves the begun transaction uncommitted, so nothing is replaced.
     */
    public boolean switchLoginFragment(EmModle loginModle)
    {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        boolean flag = false;
        switch (loginModle)
        {
            case customH323:
            {
                if (null != mCurrFragment && mCurrFragment instanceof LoginFragmentH323)
                {
                    return false;
                }
                else
                {
                    flag = true;
                    initTileName(0, R.string.login_blank);
                    mCurrFragment = new LoginFragmentH323();
                    findViewById(R.id.settings).setVisibility(View.VISIBLE);
                }
            }
                break;
            default:
                if (null != mCurrFragment && mCurrFragment instanceof LoginFragment)
                {
                    return false;
                }
                else
                {
                    // Any gatekeeper registration is dropped before the standard login fragment
                    // replaces the H.323 one.
                    if (null != GKStateMannager.instance().getGKState())
                    {
                        GKStateMannager.instance().unRegisterGK();
                    }
                    flag = true;
                    initTileName(0, R.string.login_blank);
                    mCurrFragment = new LoginFragment();
                    findViewById(R.id.settings).setVisibility(View.VISIBLE);
                }
                break;
        }
        // Both branches show the settings button before the replace is committed.
        ft.replace(R.id.login_frame, mCurrFragment);
        ft.commit();
        return flag;
    }
    
    private boolean switchLoginFragment()
    {
        return switchLoginFragment(TTBaseApplicationImpl.getApplication().currLoginModle());
    }
    
    public boolean isOpenFromLogOff()
    {
        return isOpenFromLogOff;
    }
    
    @Override
    public void findViews()
    {
        mLoginFrame = (FrameLayout) findViewById(R.id.login_frame);
        mContainer = (ResizeLinearLayout) findViewById(R.id.container_frame);
    }
    
    @Override
    public void initComponentValue()
    {
        
    }

    @Override
    public void registerListeners()
    {
        super.registerListeners();
        // The activity is the resize listener, but OnResize does nothing.
        mContainer.setOnResizeListener(this);
        mContainer.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Tapping empty container space hides the soft keyboard.
                ImeUtil.hideIme(LoginUI.this);
            }
        });

        // tcp udp 端口配置
        findViewById(R.id.settings).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Opened for a result; a RESULT_SETTINGS reply shows the port tip dialog.
                openActivity(SettingsLoginUI.class, REQUEST_SETTINGS);
            }
        });
        
        //加入会议 按钮
        findViewById(R.id.joinvconf_textview).setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View v)
            {
                // In H.323 mode the gatekeeper is unregistered and its state cleared before
                // opening the join-conference screen.
                if (null != mCurrFragment && mCurrFragment instanceof LoginFragmentH323)
                {
                    GKStateMannager.instance().unRegisterGK();
                    GKStateMannager.instance().changeState(null);
                }
                openActivity(LoginJoinVConfUI.class);
            }
            
        });
    }
    
    /**
     * Shows a cancellable waiting dialog. Cancelling dismisses all dialogs, then cancels the
     * standard fragment's timer, clears login state and logs off, or clears the gatekeeper state
     * in H.323 mode.
     */
    protected void showLoginDialog()
    {
        pupWaitingDialog(R.string.logining, true, new DialogInterface.OnCancelListener()
        {
            
            @Override
            public void onCancel(DialogInterface dialog)
            {
                dismissAllDialogFragment();

                if (mCurrFragment instanceof LoginFragment)
                {
                    ((LoginFragment) mCurrFragment).cancelTimer();
                    LoginStateManager.setState(null);
                    TruetouchGlobal.logOff();
                }
                else if (mCurrFragment instanceof LoginFragmentH323)
                {
                    GKStateMannager.instance().changeState(null);
                }
            }
        });
    }
    
    /**
     * Login counts as in progress exactly while the waiting dialog is shown; loginSuccessed uses
     * this, so results arriving after a cancel are ignored.
     */
    public boolean isLoging()
    {
        return isShowWaitingDialog();
    }
    
    /**
     * Forwarded only to the standard fragment; ignored in H.323 mode.
     */
    public void updateAddrAtNonMovisionPlatform(String addr)
    {
        if (mCurrFragment instanceof LoginFragment)
        {
            ((LoginFragment) mCurrFragment).updateAddrAtNonMovisionPlatform(addr);
        }
    }

    /**
     * An id of 0 skips the lookup, and an id that throws on lookup is ignored, so failedMsg stays
     * empty and the string overload decides the fallback text.
     */
    public void loginSuccessed(boolean isSuccessed, int failedMsgResouceId)
    {
        String failedMsg = "";
        if (failedMsgResouceId != 0)
        {
            try
            {
                failedMsg = getString(failedMsgResouceId);
            }
            catch (Exception e)
            {
            }
        }
        loginSuccessed(isSuccessed, failedMsg);
    }
    
    /**
     * Does nothing unless the waiting dialog is up. The standard fragment's timer is cancelled and
     * its settings saved with the outcome before success or failure handling.
     */
    public void loginSuccessed(boolean isSuccessed, String failedMsg)
    {
        if (isLoging())
        {
            if (mCurrFragment instanceof LoginFragment)
            {
                ((LoginFragment) mCurrFragment).cancelTimer();
                ((LoginFragment) mCurrFragment).updateLoginSettingsBeanInfoAtNonMovisionPlatform(isSuccessed);
            }
            if (isSuccessed)
            {
                // On success, history message status updates and recent-login bookkeeping run on
                // two background threads, so opening MainUI does not wait for them.
                new Thread(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        HistoryMessageManager.updateHistoryMessageStatusToFailed();
                    }
                }).start();

                new Thread(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        // The thread reads mCurrFragment after finish() has been called; finish
                        // does not clear the field.
                        if (mCurrFragment instanceof LoginFragment)
                        {
                            ((LoginFragment) mCurrFragment).updateRecentLoginInfo(true);
                        }
                        else if (mCurrFragment instanceof LoginFragmentH323)
                        {
                            ((LoginFragmentH323) mCurrFragment).updateRecentLoginInfo(true);
                        }
                    }
                }).start();
                
                dismissCurrDialogFragment();
                openActivity(MainUI.class);
                finish();
            }
            else
            {
                // An empty or null message falls back to the generic login-failed text.
                pupFailedDialog(StringUtils.isNull(failedMsg) ? getString(R.string.login_failed) : failedMsg);
            }
        }
    }
    
    /**
     * Relays the proxy config result to whichever fragment type is current; any other fragment
     * gets nothing.
     */
    public void setH323PxyCfgCmdResult(boolean isEnable, String errMsg)
    {
        if (mCurrFragment instanceof LoginFragment)
        {
            ((LoginFragment) mCurrFragment).setH323PxyCfgCmdResult(isEnable, errMsg);
        }
        else if (mCurrFragment instanceof LoginFragmentH323)
        {
            ((LoginFragmentH323) mCurrFragment).setH323PxyCfgCmdResult(isEnable, errMsg);
        }
    }
    
    private void pupFailedDialog(String message)
    {
        String title = getString(R.string.login_failed);
        // When the body already is the login-failed text, the title becomes the hint text so both
        // do not read the same; e.g. a fallback failure shows the hint title over the login-failed
        // message.
        if (StringUtils.isEquals(title, message))
        {
            title = getString(R.string.hint_tip);
        }
        pupAlertDialog(title, message);
    }
    
    @Override
    protected void onPause()
    {
        // Removing here clears the flag, so the next onResume registers a fresh listener.
        removeGlobalOnRootLayoutListener(mContainer);
        super.onPause();
    }
    
    @Override
    protected void onStop()
    {

        super.onStop();
    }
    
    private int getLoginViewBottom()
    {
        if (null == mCurrFragment)
            return 0;
        
        if (loginViewBottom > 0)
        {
            return loginViewBottom;
        }
        else
        {
            return loginViewBottom;
        }
    }
    
    /**
     * Registers at most once per resume; a null container or null login button registers nothing
     * and leaves the flag false.
     */
    private void controlKeyboardLayout(final View root, final View scrollToView)
    {
        if (isAddOnGlobalLayoutListener)
        {
            return;
        }
        if (null == root || null == scrollToView)
        {
            return;
        }
        
        isAddOnGlobalLayoutListener = true;
        
        // Cleared so the new listener records the keyboard state afresh.
        mKeyboardHeight = 0;
        mRootOnGlobalLayoutListener = new RootOnGlobalLayoutListener(root, scrollToView);
        root.getViewTreeObserver().addOnGlobalLayoutListener(mRootOnGlobalLayoutListener);
        
    }
    
    /**
     * Does nothing if no listener was ever created; the listener object itself is kept in the
     * field.
     */
    private void removeGlobalOnRootLayoutListener(View root)
    {
        if (null != root && null != mRootOnGlobalLayoutListener)
        {
            isAddOnGlobalLayoutListener = false;
            root.getViewTreeObserver().removeGlobalOnLayoutListener(mRootOnGlobalLayoutListener);
        }
    }

    
    /**
     * On each layout pass, compares the root view's height with the visible window frame. A hidden
     * area over 100 px counts as keyboard open, and the root is scrolled so the button's bottom
     * sits 20 px above the visible bottom; otherwise the root is scrolled back to 0.
     */
    private class RootOnGlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener
    {
        /**
         * The button's top in window coordinates plus the root's current scroll, i.e. its position
         * as if unscrolled.
         */
        private int scrollLocation = 0;
        
        final View root;
        
        final View scrollToView;
        
        /**
         * Target scroll offset; 0 or less means it is recomputed on the next keyboard-open layout.
         */
        private int srollHeight;
        
        public RootOnGlobalLayoutListener(View root, View scrollToView)
        {
            this.root = root;
            this.scrollToView = scrollToView;
            srollHeight = 0;
        }
        
        @Override
        public void onGlobalLayout()
        {
            // Measured only until a positive value is found, so later scrolling does not shift the
            // cached position.
            if (scrollLocation <= 0)
            {
                int[] location = new int[2];
                scrollToView.getLocationInWindow(location);
                scrollLocation = location[1] + root.getScrollY();
            }
            Rect rect = new Rect();
            root.getWindowVisibleDisplayFrame(rect);
            // Height covered below the visible frame, e.g. 1920 - 1100 = 820 px while the keyboard
            // is up.
            int rootInvisibleHeight = root.getRootView().getHeight() - rect.bottom;
            if (mKeyboardHeight == 0 && rootInvisibleHeight != 0)
            {
                
                int rootHeight = root.getRootView().getHeight();
                int windownVisibilityHeight = rect.bottom;
                
                // rootInvisibleHeight was defined as rootHeight - rect.bottom, so this holds, and
                // the first layout with a hidden area stores rect.bottom.
                if (rootHeight == windownVisibilityHeight + rootInvisibleHeight)
                {
                    mKeyboardHeight = rect.bottom;
                }
            }
            
            // Debug logging appears only when PcLog.isPrint is set.
            if (PcLog.isPrint)
            {
                Log.e("Test",
                    root.getRootView().getHeight() + "==" + rect.height() + "--------" + rootInvisibleHeight + " rect.bottom "
                        + rect.bottom);
            }
            // Hidden areas of 100 px or less are treated as keyboard closed.
            if (rootInvisibleHeight > 100)
            {
                if (PcLog.isPrint)
                {
                    Log.i("Test", "srollHeight " + srollHeight);
                }
                if (srollHeight <= 0)
                {
                    // Bottom of the button plus a 20 px margin minus the visible bottom, e.g. 1500
                    // + 120 - 1100 + 20 = 540; a negative result means the button is already
                    // visible and is clamped to 0.
                    srollHeight = scrollLocation + scrollToView.getHeight() - rect.bottom + 20;
                    if (PcLog.isPrint)
                    {
                        Log.e("Test", "-------->>>>>>>>>location " + scrollLocation + "scrollToView.getHeight() "
                            + scrollToView.getHeight() + " srollHeight " + srollHeight + "  rect.bottom " + rect.bottom);
                    }
                    if (srollHeight < 0)
                    {
                        srollHeight = 0;
                    }
                }
                // Scrolls only when not already at the target, so repeated layout passes at the
                // target do nothing.
                if (root.getScrollX() != 0 || root.getScrollY() != srollHeight)
                {
                    if (PcLog.isPrint)
                    {
                        Log.i("Test", "scrollTo(0," + srollHeight + ")");
                    }
                    // After 100 ms, position and target are recomputed from the layout at that
                    // moment before animating.
                    new Handler().postDelayed(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            int[] location = new int[2];
                            scrollToView.getLocationInWindow(location);
                            scrollLocation = location[1] + root.getScrollY();
                            
                            Rect rect = new Rect();
                            root.getWindowVisibleDisplayFrame(rect);
                            srollHeight = scrollLocation + scrollToView.getHeight() - rect.bottom + 20;
                            // The timer lasts srollHeight ms and ticks every 1 ms, and each tick
                            // scrolls to srollHeight minus the remaining time, so about 1 px per
                            // ms: 540 px takes about 540 ms. Ticks can be skipped, so onFinish
                            // sets the exact target.
                            CountDownTimer timer = new CountDownTimer(srollHeight, 1)
                            {
                                
                                @Override
                                public void onTick(long millisUntilFinished)
                                {
                                    root.scrollTo(0, (int) (srollHeight - millisUntilFinished));
                                }
                                
                                @Override
                                public void onFinish()
                                {
                                    root.scrollTo(0, srollHeight);
                                }
                            };
                            timer.start();
                        }
                    }, 100);
                }
            }
            else if (root.getScrollX() != 0 || root.getScrollY() != 0)
            {
                CountDownTimer timer = new CountDownTimer(root.getScrollY(), 1)
                {
                    
                    @Override
                    public void onTick(long millisUntilFinished)
                    {
                        root.scrollTo(0, (int) (millisUntilFinished));
                    }
                    
                    @Override
                    public void onFinish()
                    {
                        root.scrollTo(0, 0);
                    }
                };
                timer.start();
            }
            
        }
    }

    /**
     * Intentionally empty; size changes are handled through RootOnGlobalLayoutListener.
     */
    @Override
    public void OnResize(int w, int h, int oldw, int oldh)
    {
    	
    }
    
    @Override
    public void onBackPressed()
    {
        // Back sends the whole task to the background instead of finishing, so the login screen
        // stays alive; true lets this work even when the activity is not the task root.
        moveTaskToBack(true);
        return;
    }
}
