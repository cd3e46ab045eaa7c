/*
 * Base activity for a conference call screen. It keeps the screen on, works out the call's title,
 * number and type from intent extras and from static `VConferenceManager` fields, and auto-hides
 * the function views. It also runs the state machine for sending a document or picture as an
 * auxiliary stream. A file picked in a chooser goes to `startPreviewing`, which loads a reader
 * fragment by class name (PREVIEWING). The reader's go-ahead starts the stream
 * (STARTING_ASS_STREAM, 6 s timeout), and `startAssStreamSuccessed` moves to SENDING, while
 * `stopShare` unwinds any state. Receiving a share is tracked apart in
 * `VConferenceManager.isDualStream`, and the sending state is handed to the next instance through
 * `VConferenceManager.savedShareState`.
 */
package com.dallalix.truetouch.vconf.controller;

import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dallalix.kdv.mt.mtapi.manager.MonitorLibCtrl;
import com.dallalix.truelink.R;
import com.dallalix.truetouch.app.AppGlobal;
import com.dallalix.truetouch.app.TTActivity;
import com.dallalix.truetouch.app.TTNotificationsManager;
import com.dallalix.truetouch.app.TrueTouchService;
import com.dallalix.truetouch.app.TruetouchApplication;
import com.dallalix.truetouch.app.v4fragment.TFragment;
import com.dallalix.truetouch.freader.KFileExplorer;
import com.dallalix.truetouch.freader.KFilePicExplorer;
import com.dallalix.truetouch.freader.KFileUtility;
import com.dallalix.truetouch.freader.KReader;
import com.dallalix.truetouch.freader.KReaderManager;
import com.dallalix.truetouch.freader.KToast;
import com.dallalix.truetouch.notifications.EmNotifyType;
import com.dallalix.truetouch.organization.bean.MemberInfo;
import com.dallalix.truetouch.organization.dao.MemberInfoDao;
import com.dallalix.truetouch.vconf.audio.controller.VConfAudioContentFrame;
import com.dallalix.truetouch.vconf.audio.controller.VConfAudioDualFrame;
import com.dallalix.truetouch.vconf.bean.VConf;
import com.dallalix.truetouch.vconf.bean.VConfCreateParam;
import com.dallalix.truetouch.vconf.constant.EmNativeConfType;
import com.dallalix.truetouch.vconf.constant.EmNativeShareType;
import com.dallalix.truetouch.vconf.constant.VconfSoundType;
import com.dallalix.truetouch.vconf.dao.VConfDao;
import com.dallalix.truetouch.vconf.manager.VConferenceManager;
import com.dallalix.truetouch.vconf.modle.service.MediaPlayerVconfSound;
import com.dallalix.truetouch.vconf.video.controller.VConfVideoFrame;
import com.pc.app.PcAppStackManager;
import com.pc.utils.StringUtils;
import com.pc.utils.log.PcTrace;
import com.pc.utils.toast.PcToastUtil;

import java.io.File;

public abstract class AbsVConfActivity extends TTActivity {

	//Auto Hide
	private final int   AUTO_HIDE_DELAY_MILLIS = 5000;
	
	protected String mE164;
	protected String mConfTitle;
	protected boolean mIsP2PConf; //Extra "MackCall"
	protected boolean mIsJoinConf;//true indicted join conf.
	/**
	 * Time of the last accepted toggle in ms. `toggleFunctionview` ignores taps within
	 * `TOGGLE_INTERVAL_TIME` of it, and `onViewCreated` sets it, so taps in the first second after
	 * creation are ignored as well.
	 */
	protected long mLastTime;
	/**
	 * Parsed from the JSON extra "VConfCreateParam". It stays null when that extra is absent,
	 * because Gson returns null for a null string.
	 */
	private VConfCreateParam vConfCreateParam;
	protected VConf mVConf;
	protected MediaPlayerVconfSound mMediaPlayerVconfSound;
	protected TFragment mCurrFragmentView;//视频会议 显示的view (例如：多画面，卡片，列表)
	protected TFragment mVConfContentFrame;//视频会议 显示的content (例如：音频，视频)
	/**
	 * When false, `delayedHide` only cancels a pending hide and never schedules one.
	 */
	protected boolean isAutoHide;
	/**
	 * Starts true: the function views are taken to be visible when the screen opens.
	 */
	protected boolean mIsVisibleFunctionView = true;
	private final long TOGGLE_INTERVAL_TIME = 1000;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Volume keys on this screen change the ring stream rather than the current default
		// stream.
		setVolumeControlStream(AudioManager.STREAM_RING);
		//屏幕常亮
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		initExtras();
		// Restores the share state that the previous instance saved in `onStop`; this overwrites
		// the IDLE value from the field initializer.
		shareState=VConferenceManager.savedShareState;
	}
	
	protected Handler mHideHandler = new Handler();
	/**
	 * Hides only if the views are still visible, so a late run after a manual hide does nothing.
	 */
	private Runnable mHideRunnable = new Runnable() {
		@Override
		public void run() {
			if(mIsVisibleFunctionView){
				hideFunctionview();
			}
		}
	};
	
	//隐藏功能View
	public void hideFunctionview(){
		mIsVisibleFunctionView = false;
		onFunctionViewVisibilityChange(false);
		// Looks up the video activity on the app stack instead of using `this`, so the video
		// content frame is refreshed even when the hide comes from another conference screen.
		VConfVideoUI videoUI = (VConfVideoUI) PcAppStackManager.Instance().getActivity(VConfVideoUI.class);
		if(videoUI != null){
			if(videoUI.getVConfContentFrame() != null){
				videoUI.getVConfContentFrame().visibilitySeekBar();
			}
		}
	}
	//显示功能View
	public void showFunctionView(){
		mIsVisibleFunctionView = true;
		onFunctionViewVisibilityChange(true);
		VConfVideoUI videoUI = (VConfVideoUI) PcAppStackManager.Instance().getActivity(VConfVideoUI.class);
		if(videoUI != null){
			if(videoUI.getVConfContentFrame() != null){
				videoUI.getVConfContentFrame().visibilitySeekBar();
			}
		}
	}
	
	protected abstract void onFunctionViewVisibilityChange(boolean isVisibility);
	
	//触摸屏幕时 显示/隐藏 功能view
	public void toggleFunctionview(){
		// Debounce, for example with mLastTime=10000: at now=10800, 9800<10000 and the call
		// returns; at now=11000, 10000<10000 is false and the views toggle.
		if(System.currentTimeMillis()-TOGGLE_INTERVAL_TIME<mLastTime){
			return;
		}
		if(mIsVisibleFunctionView){
			hideFunctionview();
		}else{
			showFunctionView();
		}
		mLastTime = System.currentTimeMillis();
	}
	
	public boolean isVisibleFunctionView(){
		return mIsVisibleFunctionView;
	}
	
	public void removeHideCallbacks(){
		if(mHideHandler != null){
			mHideHandler.removeCallbacks(mHideRunnable);
		}
	}
	
	/**
	 * Removing first keeps at most one pending hide, so each call restarts the countdown.
	 */
	protected void delayedHide(int delayMillis) {
		if(!isAutoHide){
			mHideHandler.removeCallbacks(mHideRunnable);
		}else{
			mHideHandler.removeCallbacks(mHideRunnable);
			mHideHandler.postDelayed(mHideRunnable, delayMillis);
		}
	}
	public void delayedHide(){
		delayedHide(AUTO_HIDE_DELAY_MILLIS);
	}
	
	public void cancelDelayedHide(){
		mHideHandler.removeCallbacks(mHideRunnable);
	}
	
	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		onViewCreated();	
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Clears the conference notification whenever this screen comes back to the foreground.
		TTNotificationsManager.cancelNotification(this, "", EmNotifyType.vconfVideoAudio.type);
		initNativeConfType();
		// While a share is in any non-idle state, open chooser dialogs are hidden, not dismissed,
		// so `rechoose` can show them again.
		if (isSendingShare()) {
			if (null != docChooser && docChooser.isShowing())
				docChooser.getDialog().hide();
			if (null != picChooser && picChooser.isShowing())
				picChooser.getDialog().hide();
		}
	}

	@Override
	public void findViews() {
		
	}
	
	protected void onViewCreated() {
		// Builds `mVConf` before `super.onViewCreated()` runs.
		initVConf();
		super.onViewCreated();
		mLastTime = System.currentTimeMillis();
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
	}

	@Override
	public void initExtras() {
		// Extras give the first values; static call state in `VConferenceManager` then overrides
		// them where set. For the title the order is "VconfName", then `achName` from the create
		// param, then `mConfInfo.achConfName`.
		Bundle bundle = getExtra();
		if (bundle != null) {
			mConfTitle = bundle.getString("VconfName");
			mE164 = bundle.getString("e164Num");
			mIsP2PConf = bundle.getBoolean("MackCall", false);
			mIsJoinConf = bundle.getBoolean("JoinConf", false);
			vConfCreateParam = new Gson().fromJson(bundle.getString("VConfCreateParam"), new TypeToken<VConfCreateParam>() {
            }.getType());
			if (vConfCreateParam != null && !StringUtils.isNull(vConfCreateParam.achName)) {
				mConfTitle = vConfCreateParam.achName;
			}
		}

		if (VConferenceManager.mConfInfo != null) {
			mConfTitle = VConferenceManager.mConfInfo.achConfName;
		}

		if (VConferenceManager.currTMtCallLinkSate != null) {
			mIsP2PConf = VConferenceManager.currTMtCallLinkSate.isP2PVConf();
		}

		if (VConferenceManager.mCallPeerE164Num != null) {
			mE164 = VConferenceManager.mCallPeerE164Num;
		}
	}

	private void initVConf() {
		// Convening a conference: the `VConf` carries only the title, with no E164 number.
		if (EmNativeConfType.isConveneing(VConferenceManager.nativeConfType)) {
			mVConf = new VConf();
			mVConf.setAchConfName(mConfTitle);
		} else {
			if (isP2PConf()) {
				// Point-to-point call: the title becomes the contact's display name when the E164
				// number is found among members.
				MemberInfoDao memberInfoDao = new MemberInfoDao();
				MemberInfo memberInfo = memberInfoDao.queryByE164(mE164);
				if (memberInfo != null) {
					mConfTitle = memberInfo.getDisplayName();
				}
				mVConf = new VConf();
				mVConf.setAchConfE164(mE164);
				mVConf.setAchConfName(mConfTitle);
			} else {
				// Otherwise a stored conference with this E164 number is used and supplies the
				// title.
				VConfDao vConfDao = new VConfDao();
				VConf vConf = vConfDao.queryByE164(mE164);
				if (vConf != null) {
					mVConf = vConf;
					mConfTitle = vConf.getAchConfName();
				}

				// Fallback when nothing was found: a `VConf` is built from the known number and
				// title, and the peer number from `VConferenceManager` takes priority when it is
				// non-empty.
				if (mVConf == null) {//VConf 为空，补一个VConf
					mVConf = new VConf();
					mVConf.setAchConfE164(mE164);
					mVConf.setAchConfName(mConfTitle);
					if (!StringUtils.isNull(VConferenceManager.mCallPeerE164Num)) { //mCallPeerE164Num不为空时优先使用
						mVConf.setAchConfE164(VConferenceManager.mCallPeerE164Num);
					}
				}
			}
		}
	}
	
	protected void initNativeConfType(){

		// Only connected CS conferences derive the native type from the current screen; a call that
		// is still placed, joined or convened keeps its type. For video the type changes only when
		// the content frame is a VConfVideoFrame.
		if(VConferenceManager.isCSVConf() && VConferenceManager.currTMtCallLinkSate != null){//cns
			if(AppGlobal.getCurrActivity() instanceof VConfVideoUI){

				if(mVConfContentFrame instanceof  VConfVideoFrame){
					VConferenceManager.nativeConfType = EmNativeConfType.VIDEO;
				}

			}else if(AppGlobal.getCurrActivity() instanceof VConfAudioUI){

				if(mCurrFragmentView instanceof VConfAudioDualFrame){
					VConferenceManager.nativeConfType = EmNativeConfType.AUDIO_AND_DOAL;
				}else{
					VConferenceManager.nativeConfType = EmNativeConfType.AUDIO;
				}

			}

		}
	}
	
	@Override
	public void initComponentValue() {
		
	}

	@Override
	protected void onPause() {
		super.onPause();
	}
	
	@Override
	protected void onStop() {
		AppGlobal.updateConfiguration4Language();
		// Saved to a static field so the next instance of the same call can pick it up in onCreate;
		// a call that has ended leaves none to the next.
		VConferenceManager.savedShareState=VConferenceManager.isCSVConf()?shareState:SHARE_STATE_IDLE;
		super.onStop();
	}

	
	/**
	 * Confirm closes all dialogs, stops sending a share and starts `TrueTouchService` with type,
	 * name, jid and the "FromAbsActivity" flag. Cancel only closes the dialogs.
	 */
	public void pupAlertDialog(final int type,final String talkerJid,final String name) {
		pupAlertDialog(getString(R.string.hint_tip), getString(R.string.vconf_sharing_or_end), new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				closeAllDialogFragment();
				stopSendShare();
				Intent it=new Intent();
		            it.putExtra("type", type);
		            it.putExtra("name", name);
		            it.putExtra("jid", talkerJid);
		            it.putExtra("FromAbsActivity", true);
		            it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		            it.setClass(AbsVConfActivity.this, TrueTouchService.class);
		            startService(it);
			}
		}, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				closeAllDialogFragment();
			}
		});
	}

	
	@Override
	protected void onDestroy() {
		// Removes both pending callbacks so neither the auto-hide nor the stream timeout runs
		// after destruction.
		mHideHandler.removeCallbacks(mHideRunnable);
		handler.removeCallbacks(startAssStreamTimeout);
		super.onDestroy();	
	}

	public VConf getVConf() {
		return mVConf;
	}
	public VConfCreateParam getvConfCreateParam() {
		return vConfCreateParam;
	}
	protected void setVConf(VConf vConf) {
		mVConf = vConf;
	}
	
	public String getE164() {
		return mE164;
	}
	protected void setE164(String mE164) {
		this.mE164 = mE164;
	}
	
	public String getConfTitle() {
		// Never returns null: a missing title is replaced by an empty string and kept.
		if(mConfTitle == null){
			mConfTitle = "";
		}
		return mConfTitle;
	}

	public void setConfTitle(String mTitle) {
		this.mConfTitle = mTitle;
	}
	
	public boolean isP2PConf() {
		return mIsP2PConf;
	}

	public void setP2PConf(boolean mIsP2PConf) {
		this.mIsP2PConf = mIsP2PConf;
	}
	
	public boolean isIsJoinConf() {
		return mIsJoinConf;
	}

	public void setIsJoinConf(boolean mIsJoinConf) {
		this.mIsJoinConf = mIsJoinConf;
	}

	public boolean isAutoHide() {
		return isAutoHide;
	}

	public void setAutoHide(boolean isAutoHide) {
		this.isAutoHide = isAutoHide;
	}

	public TFragment getCurrFragmentView() {
		return mCurrFragmentView;
	}

	public void setCurrFragmentView(TFragment mCurrFragmentView) {
		this.mCurrFragmentView = mCurrFragmentView;
	}
	
	public TFragment getVConfContentFrame() {
		return mVConfContentFrame;
	}

	public abstract void switchVConfFragment();

	public void mediaPlayerStart() {
		// Plays the receive sound at most once; further calls are ignored while a player exists.
		// `mediaPlayerStop` nulls it so the next start creates a new one.
		if (mMediaPlayerVconfSound == null) {
			mMediaPlayerVconfSound = new MediaPlayerVconfSound();
			mMediaPlayerVconfSound.startVConfAudio(TruetouchApplication.getContext(), VconfSoundType.TYPE_RECEIVE);
		}
	}

	public void mediaPlayerStop() {
		if (mMediaPlayerVconfSound != null) {
			mMediaPlayerVconfSound.stopVConfAudio();
			mMediaPlayerVconfSound = null;
		}
	}

/*------------------------------------------ 共享 -------------------------------------------------------*/
	public static final int SHARE_STATE_IDLE = 0;
	/**
	 * Sending states move PREVIEWING, then STARTING_ASS_STREAM, then SENDING. Any value other than
	 * IDLE counts as sending in `isSendingShare`.
	 */
	public static final int SHARE_STATE_PREVIEWING = 2;
	public static final int SHARE_STATE_STARTING_ASS_STREAM = 3;
	public static final int SHARE_STATE_SENDING = 4;
	
	private static final int SHARE_TYPE_DOC = 1;
	private static final int SHARE_TYPE_PIC = 2;
	
	/**
	 * Records which chooser supplied the current file; `rechoose` and `confirmChoose` pick the
	 * dialog by this value.
	 */
	private int shareType = SHARE_TYPE_DOC;
	/**
	 * 6000 ms for the auxiliary stream to confirm it started before `startAssStreamFailed` runs.
	 */
	private final int START_ASS_STREAM_TIMEOUT = 6 * 1000;
	private KFileExplorer docChooser;
	private KFilePicExplorer picChooser;
	private int shareState = SHARE_STATE_IDLE;
	
	/**
	 * Bound to the main looper, so the timeout runs on the UI thread.
	 */
	private Handler handler = new Handler(Looper.getMainLooper());
	private Runnable startAssStreamTimeout = new Runnable() {
		@Override
		public void run() {
			startAssStreamFailed();
		}
	};

	public abstract void switchViewForStopShare();
	
	public abstract void switchViewForStartShare(TFragment fragment);
	
	protected void switchShareState(int state) {
		// Plain assignment with no transition check; callers check the state first where the order
		// matters.
		shareState = state;
	}

	private boolean isCurrentShareState(int st) {
		return shareState == st;
	}

	private void promptExpectedShareState(int expectedShareState) {
		// Logged only: a call made in the wrong state is dropped.
		PcTrace.p(3, "Expect %s but current %s", expectedShareState, shareState);
	}

	/**
	 * 共享文档
	 */
	public void startShareDoc() {
		chooseDoc();
	}
	public void stopShareDoc(){
		// Acts only while SENDING; in preview or while the stream is starting, the request is only
		// logged.
		if(!isCurrentShareState(SHARE_STATE_SENDING)){
			promptExpectedShareState(SHARE_STATE_SENDING);
		}else{
			stopShare();
		}
	}
	public void stopSendShare(){
		// Dismisses both choosers, then stops sending only when no incoming share is being
		// received.
		if(null!=docChooser){
			docChooser.dismiss();
		}
		if(null!=picChooser){			
			picChooser.dismiss();
		}
		if(!isRecvingShare()){
			stopShare();
		}
	}
	
	public void startSharePic() {
		choosePic();
		}
	
	public void stopSharePic(){
		// Same guard as `stopShareDoc`: only a share already in SENDING is stopped.
		if(!isCurrentShareState(SHARE_STATE_SENDING)){
			promptExpectedShareState(SHARE_STATE_SENDING);
		}else{
			stopShare();
		}
	}
	
	public void startRecvShare(){
		// No-op when already receiving. A share this side is sending is stopped first, in whatever
		// state it is.
		if(!isRecvingShare()){
		if(isSendingShare()){
			stopShare();
		}
		
		if(this instanceof VConfVideoUI){
			
			VConfVideoFrame videoFrame =((VConfVideoUI)this).getVConfContentFrame();
			// On video the receive flag is set only when the content frame exists, so with no
			// frame the call changes nothing.
			if(videoFrame!=null){
				setRecvShareState(true);
				videoFrame.switchDualStreamCtrl(true);
			}
		}else{
			
			// On audio screens a plain audio call is switched to audio-with-dual, and the fragment
			// is rebuilt before the flag is set.
			if (EmNativeConfType.isAudio(VConferenceManager.nativeConfType)) {//如果是音频模式,更换nativeConfType
				VConferenceManager.nativeConfType = EmNativeConfType.AUDIO_AND_DOAL;
			}
			VConfAudioUI audioUI = ((VConfAudioUI)this);
			audioUI.setmIsShowSendingDesktop(true);
			audioUI.switchVConfFragment();
			setRecvShareState(true);
		}
		}
	}
	
	public void stopRecvShare(){
		stopRecving();
	}
	
	private void stopShare() {
		// Unwinds whichever sending state is current; IDLE needs nothing.
		switch (shareState) {
		case SHARE_STATE_PREVIEWING:
			stopPreviewing();
			break;

		case SHARE_STATE_STARTING_ASS_STREAM:
			stopStartingAssStream();
			break;

		case SHARE_STATE_SENDING:
			stopSending();
			break;

		default:
			break;
		}
		
	}
	
	private void stopPreviewing() {
		switchViewForStopShare();
		switchShareState(SHARE_STATE_IDLE);
	}
	
	private void stopStartingAssStream() {
		// Cancels the timeout first so `startAssStreamFailed` cannot fire after the stream was
		// stopped.
		handler.removeCallbacks(startAssStreamTimeout);
		MonitorLibCtrl.videoAssStreamCmd(false);
		switchViewForStopShare();
		switchShareState(SHARE_STATE_IDLE);
	}
	
	private void stopSending() {
		MonitorLibCtrl.videoAssStreamCmd(false);
		switchShareState(SHARE_STATE_IDLE);
		// The share type is cleared before the bottom bar is updated, so the bar receives the
		// sharing status of the cleared type.
		VConferenceManager.nativeShareType = null;
		if (mVConfContentFrame != null) {
			if(this instanceof VConfVideoUI){
				((VConfVideoFrame)mVConfContentFrame).switchChannelForStopShare();
				((VConfVideoFrame)mVConfContentFrame).getBottomFunctionFragment().setShareView(EmNativeShareType.isSharing(VConferenceManager.nativeShareType));
			} else {
				((VConfAudioContentFrame)mVConfContentFrame).getBottomFunctionFragment().setShareView(EmNativeShareType.isSharing(VConferenceManager.nativeShareType));
			}
		}
		switchViewForStopShare();
	}

	private void stopRecving() {
		// Clears the receive flag before switching views. On video the dual stream is turned off;
		// on audio a conference in audio-with-dual goes back to plain audio before the fragment is
		// rebuilt.
		if(isRecvingShare()){
		setRecvShareState(false);
		if(this instanceof VConfVideoUI){
			VConfVideoUI vVconf = ((VConfVideoUI)this);
			vVconf.getVConfContentFrame().switchDualStreamCtrl(false);		

			if(vVconf.getVConfContentFrame().getBottomFunctionFragment() != null){
				vVconf.getVConfContentFrame().getBottomFunctionFragment().cleanSecondEncryption();
			}
		}else {
			VConfAudioUI aVconf = ((VConfAudioUI)this);
			if(VConferenceManager.currTMtCallLinkSate.isVConf()){//会议
				if(EmNativeConfType.isAudioAndDoal(VConferenceManager.nativeConfType)){
					VConferenceManager.nativeConfType = EmNativeConfType.AUDIO;
				}
			}
			aVconf.switchVConfFragment();
				
			if(aVconf.getVConfContentFrame().getBottomFunctionFragment() != null){
				aVconf.getVConfContentFrame().getBottomFunctionFragment().cleanSecondEncryption();
			}
		}

		}
	}

	protected void chooseDoc() {

		// Created once and reused. If it is already added, only its dialog is shown again instead
		// of adding the fragment a second time. It starts at external storage, filtered to
		// supported document extensions.
		if (docChooser == null) {
			String title = getResources().getString(R.string.vconf_Share_ChooseDoc);
			String startdir = Environment.getExternalStorageDirectory().getPath();
			String[] filter = KReaderManager.getSupportedDocExts();
			docChooser = KFileExplorer.newInstance(title, startdir, filter);
			KFileExplorer.Callback cb = new KFileExplorer.Callback() {
				@Override
				public void onFileChosen(String filePath) {
					// Missing paths are ignored. The dialog is hidden only after a successful
					// preview; otherwise it stays open for another pick.
					if (filePath != null && new File(filePath).exists()) {
						if (startPreviewing(filePath)) {
							shareType = SHARE_TYPE_DOC;
							docChooser.getDialog().hide();
						}
					}

				}

			};
			docChooser.setCallback(cb);
		}

		if (docChooser.isAdded()) {
			docChooser.getDialog().show();
		} else {
			docChooser.show(getSupportFragmentManager().beginTransaction(), "filechooser");
		}

	}

	protected void choosePic() {

		if (picChooser == null) {
			String title = getResources().getString(R.string.vconf_Share_ChoosePic);
			// The picture chooser starts at the filesystem root.
			String startdir = File.separator;
			picChooser = KFilePicExplorer.newInstance(title, startdir);
			KFilePicExplorer.Callback cb = new KFilePicExplorer.Callback() {
				@Override
				public void onFileChosen(String filePath) {
					if (filePath != null && new File(filePath).exists()) {
						if (startPreviewing(filePath)) {
							shareType = SHARE_TYPE_PIC;
							picChooser.getDialog().hide();
						}
					}
				}

			};
			picChooser.setCallback(cb);
		}
		if (picChooser.isAdded()) {
			picChooser.getDialog().show();
		} else {
			picChooser.show(getSupportFragmentManager().beginTransaction(), "filechooser");
		}

	}
	
	private void rechoose() {
		// Shows the chooser that produced the current file again; that chooser was created in
		// `chooseDoc` or `choosePic` before any preview.
		if (SHARE_TYPE_DOC == shareType) {
			docChooser.getDialog().show();
		} else {
			picChooser.getDialog().show();
		}
	}

	private void confirmChoose() {
		if (SHARE_TYPE_DOC == shareType) {
			docChooser.dismiss();
		} else {
			picChooser.dismiss();
		}
	}
	
	private boolean startPreviewing(String filePath) {
		
		boolean ok=true;
		
		// Checks run in order: send permission, a reader for the extension, creating that reader
		// by reflection, then the size limit. Each failure returns false, and all but the
		// reflection failure show a message.
		if(!hasSendSharePermission()){
			PcToastUtil.Instance().showCustomShortToast(R.string.vconf_Share_No_Permission);
			ok=false;
		} else {
			String ext = KFileUtility.getExt(filePath);
			String reader = KReaderManager.getReaderByExt(ext);
			if (reader == null) {
				KToast.show(500, R.string.vconf_Share_Invalid_FileFormat);
				ok=false;
			}else{
				TFragment freader = null;
				try {
					freader = (TFragment) Class.forName(reader).newInstance();
				} catch (InstantiationException e) {
					e.printStackTrace();
				} catch (IllegalAccessException e) {
					e.printStackTrace();
				} catch (ClassNotFoundException e) {
					e.printStackTrace();
				}
				if (freader == null) {
					ok=false;
				}else{
					long filesize = KFileUtility.getFileSize(filePath);
					long maxsupported = KReaderManager.getSupportedSizeLimit(ext);
					// Only files strictly under the limit pass: with a limit of 10000000, a file
					// of 10000000 bytes is rejected.
					if (maxsupported <= filesize) {
						ok=false;
						KToast.show(500, R.string.vconf_Share_Filesize_Overflow);
					}else {
						setupReader(freader, filePath);
						// The state becomes PREVIEWING before the reader fragment is put on
						// screen.
						switchShareState(SHARE_STATE_PREVIEWING);
						switchViewForStartShare(freader);
					}
				}
			}
		}
		return ok;
	}
	
	private void setupReader(TFragment freader, String filePath) {
		Bundle args = new Bundle();
		// The reader receives the file path under "srcFilePath". Each callback below first checks
		// the share state.
		args.putString("srcFilePath", filePath);
		freader.setArguments(args);
		KReader.Callback cb = new KReader.Callback() {
			@Override
			public void onTap() {
				// Taps toggle the function views only while SENDING.
				if (!isCurrentShareState(SHARE_STATE_SENDING)){
					promptExpectedShareState(SHARE_STATE_SENDING);
				} else {
					toggleFunctionview();
				}
			}

			@Override
			public void onBack() {
				// Back works only in preview: it returns to IDLE and reopens the chooser.
				if (!isCurrentShareState(SHARE_STATE_PREVIEWING)) {
					promptExpectedShareState(SHARE_STATE_PREVIEWING);
				} else {
					stopShare();
					rechoose();
				}
			}

			@Override
			public void onGoAhead() {
				// Go-ahead closes the chooser for good, stops any incoming share, then asks for
				// the auxiliary stream.
				if (!isCurrentShareState(SHARE_STATE_PREVIEWING)) {
					promptExpectedShareState(SHARE_STATE_PREVIEWING);
				} else {
					confirmChoose();
					if (isRecvingShare()) {
						stopRecving();
					}
					startAssStream();
				}
			}

			@Override
			public void onError() {
				// The old state is read before `stopShare` resets it to IDLE, so the chooser
				// reopens only for an error during preview.
				int oldstate = shareState;
				
				stopShare();
				
				if (SHARE_STATE_PREVIEWING == oldstate) {
					rechoose();
				}
			}

		};
		((KReader) freader).setCallback(cb);
	}
	
	private void startAssStream() {
		// Sends the start command, then arms the 6 s timeout that leads to `startAssStreamFailed`
		// unless success arrives first.
		MonitorLibCtrl.videoAssStreamCmd(true);
		handler.postDelayed(startAssStreamTimeout, START_ASS_STREAM_TIMEOUT);
		switchShareState(SHARE_STATE_STARTING_ASS_STREAM);
	}
	
	/**
	 * 阅读器回调通知
	 * 
	 */
	public void startAssStreamSuccessed() {
		// Accepted only in STARTING_ASS_STREAM. If the reader or content frame is missing, the
		// state and the pending timeout stay as they are.
		if (!isCurrentShareState(SHARE_STATE_STARTING_ASS_STREAM)) {
			promptExpectedShareState(SHARE_STATE_STARTING_ASS_STREAM);
		} else {
			KReader kreader = (KReader) getShareView();
			if(kreader != null && mVConfContentFrame != null){
				handler.removeCallbacks(startAssStreamTimeout);
				// The native share type is set before the bottom bar is updated, so the bar sees
				// the sharing status.
				if (SHARE_TYPE_DOC == shareType) {
					VConferenceManager.nativeShareType = EmNativeShareType.SHARE_DOC;
				} else {
					VConferenceManager.nativeShareType = EmNativeShareType.SHARE_IMG;
				}
				if(this instanceof VConfVideoUI){
					((VConfVideoFrame)mVConfContentFrame).switchChannelForStartShare();
					((VConfVideoFrame)mVConfContentFrame).showPicInPic();
					((VConfVideoFrame)mVConfContentFrame).getBottomFunctionFragment().setShareView(EmNativeShareType.isSharing(VConferenceManager.nativeShareType));
				} else {
					((VConfAudioContentFrame)mVConfContentFrame).getBottomFunctionFragment().setShareView(EmNativeShareType.isSharing(VConferenceManager.nativeShareType));
				}
				// The reader starts sharing before the state changes to SENDING.
				kreader.share();
				switchShareState(SHARE_STATE_SENDING);
			}
		}
	}

	public void startAssStreamFailed() {
		if (!isCurrentShareState(SHARE_STATE_STARTING_ASS_STREAM)) {
			promptExpectedShareState(SHARE_STATE_STARTING_ASS_STREAM);
		} else {
			KToast.show(0, R.string.vconf_Share_Open_AssStream_Failed);
			// Removing the timeout covers calls that arrive from outside the timer. `stopShare`
			// from STARTING_ASS_STREAM sends the stop command and restores the view.
			handler.removeCallbacks(startAssStreamTimeout);
			stopShare();
		}
	}
	
	public abstract TFragment getShareView();
	
	/**
	 * 是否能发辅流
	 */
	public boolean hasSendSharePermission(){
		// True when everyone may send a dual stream or this terminal is the speaker.
		return VConferenceManager.isEveryoneCanSendDualStream() || VConferenceManager.isSpeaker();//自由发言或主席
	}
	
	public int currentShareState(){
		return shareState;
	}
	public boolean isSendingShare() {
			// True in any non-idle state; for example PREVIEWING (2) already counts as sending.
			return !isCurrentShareState(SHARE_STATE_IDLE);
	}
	
	public boolean isRecvingShare(){
		// Receiving is kept in a static field of `VConferenceManager`, shared by all conference
		// screens.
		return VConferenceManager.isDualStream;
	}
	
	public void setRecvShareState(boolean isRecving){
		VConferenceManager.isDualStream=isRecving;
	}
	public boolean isStartingAssStream(){
		return isCurrentShareState(SHARE_STATE_STARTING_ASS_STREAM);
	}
	
}
