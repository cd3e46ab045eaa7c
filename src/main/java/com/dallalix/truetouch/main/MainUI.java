package com.dallalix.truetouch.main;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dallalix.kdv.mt.mtapi.manager.ImLibCtrl;
import com.dallalix.truelink.R;
import com.dallalix.truetouch.app.TTActivity;
import com.dallalix.truetouch.app.TTNotificationsManager;
import com.dallalix.truetouch.app.TimeTickReceiver;
import com.dallalix.truetouch.app.TruetouchApplication;
import com.dallalix.truetouch.app.constant.EmModle;
import com.dallalix.truetouch.login.model.LoginStateManager;
import com.dallalix.truetouch.main.controller.MainMenuFragment;
import com.dallalix.truetouch.notifications.EmNotifyType;
import com.slidingmenu.lib.SlidingMenu;

/**
 * 主界面: the menu (MainMenuFragment) lies behind the content, which holds the title bar and the
 * page chosen in the menu (a TMainContentFragment). The page in front is switched through
 * SlidingMenuManager.switchContentView; the first one is the message list (the call history in
 * H.323 mode).
 */
public class MainUI extends TTActivity {

	private SlidingMenu mSlidingMenu;
	private MainMenuFragment mMainMenuFragment;
	private TMainContentFragment mMainContentFragment;

	private View mMenuFrame;
	private View mTopTitleView;
	private TextView mTitleName;
	private FrameLayout mTopLeftLayout;
	private FrameLayout mTopRightLayout;
	private View mContentFrame;
	private TextView mUnreadTextView;
	private boolean mMenuShowing;
	/** The minute tick: meeting list and room refresh, server time, login retry. */
	private TimeTickReceiver mTimeTickReceiver;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LayoutInflater inflater = LayoutInflater.from(this);
		mSlidingMenu = new SlidingMenu(this) {
			@Override
			public void showMenu() {
				super.showMenu();
				onMenuStateChanged();
			}

			@Override
			public void showContent() {
				super.showContent();
				onMenuStateChanged();
			}

			@Override
			public boolean onTouchEvent(MotionEvent ev) {
				boolean handled = super.onTouchEvent(ev);
				onMenuStateChanged();
				return handled;
			}
		};
		mMenuFrame = inflater.inflate(R.layout.main_menu_frame, null);
		mSlidingMenu.setMenu(mMenuFrame);
		mSlidingMenu.setContent(inflater.inflate(R.layout.main_ui, null));
		mSlidingMenu.setTouchModeAbove(SlidingMenu.TOUCHMODE_FULLSCREEN);
		setContentView(mSlidingMenu);
		onViewCreated(false);

		mMainMenuFragment = new MainMenuFragment();
		getSupportFragmentManager().beginTransaction().replace(R.id.main_menu_frame, mMainMenuFragment).commit();

		boolean isH323 = EmModle.isH323(TruetouchApplication.getApplication().currLoginModle());
		SlidingMenuManager.switchContentView(isH323 ? R.id.sliding_menu_history_h323 : R.id.sliding_menu_message, true, false);
		registerReceivers();
		registerServerTimeTimer();
	}

	@Override
	public void registerReceivers() {
		IntentFilter filter = new IntentFilter(Intent.ACTION_TIME_TICK);
		filter.addAction(Intent.ACTION_TIME_CHANGED);
		filter.addAction(Intent.ACTION_TIMEZONE_CHANGED);
		mTimeTickReceiver = new TimeTickReceiver();
		registerReceiver(mTimeTickReceiver, filter);
	}

	@Override
	public void unregisterReceivers() {
		if (mTimeTickReceiver != null) {
			unregisterReceiver(mTimeTickReceiver);
			mTimeTickReceiver = null;
		}
	}

	@Override
	protected void onDestroy() {
		unregisterReceivers();
		super.onDestroy();
	}

	@Override
	public void findViews() {
		mTopTitleView = findViewById(R.id.main_top_title);
		mTitleName = (TextView) findViewById(R.id.titleName);
		mTopLeftLayout = (FrameLayout) findViewById(R.id.titleLeftLayout);
		mTopRightLayout = (FrameLayout) findViewById(R.id.main_top_right);
		mContentFrame = findViewById(R.id.main_content_frame);
		mUnreadTextView = (TextView) findViewById(R.id.main_unread_text);
	}

	@Override
	public void initComponentValue() {
		updateUnreadTextView(true);
	}

	@Override
	public void registerListeners() {
		super.registerListeners();
		mTopLeftLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mSlidingMenu.toggle();
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		updateUnreadTextView(true);
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		if (mMainContentFragment != null && mMainContentFragment.onKeyUp(keyCode, event)) {
			return true;
		}
		return super.onKeyUp(keyCode, event);
	}

	@Override
	public void onBackPressed() {
		// An open menu closes first.
		if (mSlidingMenu.isMenuShowing()) {
			mSlidingMenu.showContent();
			return;
		}
		super.onBackPressed();
	}

	/** Tells the page in front when the menu has opened or closed (by a click or a drag). */
	private void onMenuStateChanged() {
		if (mSlidingMenu == null || mSlidingMenu.isMenuShowing() == mMenuShowing) {
			return;
		}
		mMenuShowing = mSlidingMenu.isMenuShowing();
		if (mMainContentFragment != null && mMainContentFragment.isAdded()) {
			if (mMenuShowing) {
				mMainContentFragment.onContentOpened();
			} else {
				mMainContentFragment.onContentClosed();
			}
		}
	}

	/** Puts the page in front, in place of the one shown. */
	public void showMainContentFragment(TMainContentFragment fragment, String tag) {
		if (fragment == null || isFinishing()) {
			return;
		}
		mMainContentFragment = fragment;
		FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
		ft.replace(R.id.main_content_frame, fragment, tag);
		ft.commitAllowingStateLoss();
	}

	public SlidingMenu getSlidingMenu() {
		return mSlidingMenu;
	}

	public MainMenuFragment getMainMenuFragment() {
		return mMainMenuFragment;
	}

	public TMainContentFragment getMainContentFragment() {
		return mMainContentFragment;
	}

	public View getTopTitleView() {
		return mTopTitleView;
	}

	public void setTopTitle(int titleResId) {
		mTitleName.setText(titleResId);
	}

	public void setTopTitle(String title) {
		mTitleName.setText(title);
	}

	/** The frame the pages are shown in: its top margin keeps it below the title bar. */
	public View getContentFrame() {
		return mContentFrame;
	}

	public FrameLayout getTopLeftLayout() {
		return mTopLeftLayout;
	}

	/** The right end of the title bar, where each page puts its own buttons. */
	public FrameLayout getTopRightLayout() {
		return mTopRightLayout;
	}

	/**
	 * Shows on the menu button how many messages, missed calls and meeting notices are unread
	 * (nothing when none is or when visible is false).
	 */
	public void updateUnreadTextView(final boolean visible) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (mUnreadTextView == null) {
					return;
				}
				int num = visible ? getUnreadNum() : 0;
				if (num > 0) {
					mUnreadTextView.setText(num > 99 ? "99+" : String.valueOf(num));
					mUnreadTextView.setVisibility(View.VISIBLE);
				} else {
					mUnreadTextView.setVisibility(View.GONE);
				}
			}
		});
	}

	private int getUnreadNum() {
		if (EmModle.isH323(TruetouchApplication.getApplication().currLoginModle())) {
			return TTNotificationsManager.getNotificationNum(this, EmNotifyType.vconfResponseUnreadH323);
		}
		return TTNotificationsManager.getNotificationNum(this, EmNotifyType.chat, EmNotifyType.meeting,
				EmNotifyType.meetingUnconfirmNum, EmNotifyType.vconfResponseUnread);
	}

	/**
	 * Asks the message server for its time (at the start, then each minute from TimeTickReceiver); the answer
	 * becomes TruetouchGlobal's server time. Only while logged in to the message server.
	 */
	public void registerServerTimeTimer() {
		if (LoginStateManager.isSuccessed()) {
			ImLibCtrl.imGetServerTimeReq();
		}
	}

	/**
	 * The bar back to a running conference floats over the top of the screen. The content leaves
	 * room for it with frameTop; the menu behind gets the same room here.
	 */
	public void computToppanelView() {
		View frameTop = findViewById(R.id.frameTop);
		int top = 0;
		if (frameTop != null && frameTop.getVisibility() == View.VISIBLE) {
			top = getResources().getDimensionPixelSize(R.dimen.top_return2video_height);
		}
		if (mMenuFrame != null && mMenuFrame.getPaddingTop() != top) {
			mMenuFrame.setPadding(mMenuFrame.getPaddingLeft(), top, mMenuFrame.getPaddingRight(), mMenuFrame.getPaddingBottom());
		}
	}
}
