/*
 * Settings page of the main sliding menu. It loads stored preferences into toggle switches and
 * writes each change back to ConfigInformation; the encryption and audio-precedence changes also
 * go to the library through ConfigLibCtrl. Taps on rows open other settings activities or bottom
 * popup dialogs, including the exit and logoff flows. An update check sets isBeingCheckUpgrade,
 * starts a timeout Timer and a waiting dialog, then reports through checkUpgradeResultNtf. That
 * method is public and is also called here on immediate failure and on timeout; whichever call
 * finds the flag still set shows the outcome and clears it, so later calls stay silent.
 */
package com.dallalix.truetouch.main.controller;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.DialogInterface.OnCancelListener;
import android.os.Bundle;
import android.os.Process;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.dallalix.kdv.mt.mtapi.KernalCtrl;
import com.dallalix.kdv.mt.mtapi.manager.ConfigLibCtrl;
import com.dallalix.kdv.mt.mtapi.manager.MyEntityLibCtrl;
import com.dallalix.truelink.R;
import com.dallalix.truetouch.app.AppGlobal;
import com.dallalix.truetouch.app.TruetouchApplication;
import com.dallalix.truetouch.app.TruetouchGlobal;
import com.dallalix.truetouch.content.ConfigInformation;
import com.dallalix.truetouch.main.manager.HistoryMessageManager;
import com.dallalix.truetouch.settings.SettingsAboutUI;
import com.dallalix.truetouch.settings.SettingsLanguageUI;
import com.dallalix.truetouch.settings.SettingsNewinfoNoticeUI;
import com.dallalix.truetouch.settings.SettingsPictureQualityUI;
import com.dallalix.truetouch.upgrade.UpgradeBean;
import com.dallalix.truetouch.upgrade.UpgradeManager;
import com.dallalix.truetouch.vconf.constant.EmEncryptArithmetic;
import com.pc.app.PcAppStackManager;
import com.pc.app.dialog.modle.PcEmDialogType;
import com.pc.app.v4fragment.ioc.FragmentIocView;
import com.pc.utils.StringUtils;
import com.pc.utils.android.sys.ActivityUtils;
import com.pc.utils.dialog.PcDialogFragmentUtilV4;
import com.pc.utils.network.NetWorkUtils;
import com.pc.utils.toast.PcToastUtil;

import java.util.Timer;
import java.util.TimerTask;

public class MainSettings extends MainContentFragment implements OnCheckedChangeListener {

	/**升级超时定时器**/
	private Timer mTimer;
	/**退出app**/
    public void exitApp() {
		// Dismissing dialogs, popping the activity stack and killing the process all happen in one
		// Runnable on the UI thread, so the teardown steps run in this order before the process
		// ends.
		getActivity().runOnUiThread(new Runnable() {
			@Override
			public void run() {
				dismissAllDialogFragment();
				PcAppStackManager.Instance().popAllActivity();
				Process.killProcess(Process.myPid());
				System.exit(0);
			}
		});
    }
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The layout is inflated with no parent, so it is not attached here; the fragment manager
		// adds the returned view to the container.
		return inflater.inflate(R.layout.sliding_menu_settings_layout, null);
	}
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
	}
	
	@Override
	protected void initSlidingMenuContentTitle() {
		super.initSlidingMenuContentTitle();
		// The title and top-right area belong to the hosting activity, so nothing is set when this
		// fragment has no main activity.
		if(mainActivity != null){
			mainActivity.setTopTitle(R.string.sliding_menu_settings_title);
			FrameLayout topRightLayout = mainActivity
					.getTopRightLayout();
			if (topRightLayout != null) {
				// The top-right area is shared by the activity's pages, so its previous contents
				// are cleared before this page's view is added; otherwise buttons would pile up on
				// each title refresh.
				topRightLayout.removeAllViews();
				// more button
				View titleView = LayoutInflater.from(
						getActivity().getApplicationContext())
						.inflate(R.layout.commen_title_rightview_single, null);
				topRightLayout.addView(titleView);	
				// The template's default right button is hidden and only the image is shown, with
				// the "more" icon. Its clicks reach onClick, whose titleBtnRightImage case opens
				// the more popup.
				topRightLayout
						.findViewById(R.id.titleBtnRightLayout).setVisibility(View.INVISIBLE);
				ImageView addContact = (ImageView)topRightLayout
						.findViewById(R.id.titleBtnRightImage);
				addContact.setVisibility(View.VISIBLE);
				addContact.setOnClickListener(this);
				addContact.setImageResource(R.drawable.btn_more_selector);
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
	
	@Override
	public void initComponentValue() {
		super.initComponentValue();
		// Each switch mirrors a value read from ConfigInformation, and onCheckedChanged writes
		// changes back to the same store. The encryption switch uses isEncrypt(), while its change
		// handler stores an encryption algorithm rather than a boolean.
		ConfigInformation configInfo = new ConfigInformation();
		mIminfoNotifiSbtn.setChecked(configInfo.isImNotify(true));
		mMeetingNotifiSbtn.setChecked(configInfo.isMeetingNotify(true));
		mVConferenceNotifiSbtn.setChecked(configInfo.isVConferenceCallvoice(true));
		
		mAESencryptionSbtn.setChecked(configInfo.isEncrypt());
		mPreventStrangersCallSbtn.setChecked(configInfo.isPreventStrangersCall(false));
		mAutoreceivePicturesSbtn.setChecked(configInfo.isAutoreceivePictures(true));
		
		mEnterToMessageSbtn.setChecked(configInfo.isEnterToMessage(true));
		// 音频优先
		mAudioPrecedenceSbt.setChecked(configInfo.isAudioPrecedence(true));
		// The update badge is decided after the view is ready, because showVersionFlag posts its
		// work to the view's queue.
		showVersionFlag();
		
		// On the Movision platform the audio-precedence row is removed entirely, so its switch
		// cannot be reached.
		if(TruetouchApplication.getApplication().isMovisionPlatform()){
			// Movision平台隐藏音频优先
			getView().findViewById(R.id.audioPrecedence_ll).setVisibility(View.GONE);
		}
		// When the resource flag hides the check-update row, onClick's checkupdate_ll case cannot
		// be triggered.
		if (getResources().getBoolean(R.bool.is_update_btn_hidden)) {
			getView().findViewById(R.id.checkupdate_ll).setVisibility(View.GONE);
		}
	}
	
	
	/**
	 * Overridden with an empty body, so this page does no extra first-time refresh.
	 */
	@Override
	protected void firstRefresh() {
	}
	
	@Override
	public void registerListeners() {
		super.registerListeners();
		
		// Every row routes to this fragment's onClick, which tells them apart by view id.
		getView().findViewById(R.id.about).setOnClickListener(this);
		getView().findViewById(R.id.checkupdate_ll).setOnClickListener(this);
		getView().findViewById(R.id.default_homepager).setOnClickListener(this);
		getView().findViewById(R.id.log_off).setOnClickListener(this);
		getView().findViewById(R.id.clearMessage_Text).setOnClickListener(this);
		getView().findViewById(R.id.picture_quality).setOnClickListener(this);
		getView().findViewById(R.id.language).setOnClickListener(this);
		getView().findViewById(R.id.notice_text).setOnClickListener(this);
		
		
		
		// 信息通知
		mIminfoNotifiSbtn.setOnCheckedChangeListener(this);
		
		// 会议通知
		mMeetingNotifiSbtn.setOnCheckedChangeListener(this);
		
		// 呼叫语音来电
		mVConferenceNotifiSbtn.setOnCheckedChangeListener(this);
		
		// AES加密
		mAESencryptionSbtn.setOnCheckedChangeListener(this);
		
		// 阻止陌生人呼叫
		mPreventStrangersCallSbtn.setOnCheckedChangeListener(this);
		
		// 自动接收图片
		mAutoreceivePicturesSbtn.setOnCheckedChangeListener(this);
		
		// 回车即发送
		mEnterToMessageSbtn.setOnCheckedChangeListener(this);
		
		// 音频优先
		mAudioPrecedenceSbt.setOnCheckedChangeListener(this);
	}
	
	/**
	 * showVersionFlag checks this field for null before use, while checkUpgradeResultNtf uses it
	 * directly.
	 */
	@FragmentIocView(id=R.id.checkupdate_flag_imageview)
	private ImageView mShowUpdateImageview;
	
	
	@FragmentIocView(id=R.id.iminfo_notifi_sbtn)
	private ToggleButton mIminfoNotifiSbtn;
	@FragmentIocView(id=R.id.meeting_notifi_sbtn)
	private ToggleButton mMeetingNotifiSbtn;
	@FragmentIocView(id=R.id.vconference_notifi_sbtn)
	private ToggleButton mVConferenceNotifiSbtn;
	@FragmentIocView(id=R.id.AESencryption_sbtn)
	private ToggleButton mAESencryptionSbtn;
	@FragmentIocView(id=R.id.EnterToMessage_sbtn)
	private ToggleButton mEnterToMessageSbtn;
	@FragmentIocView(id=R.id.prevent_strangers_call_sbtn)
	private ToggleButton mPreventStrangersCallSbtn;
	@FragmentIocView(id=R.id.AutoreceivePictures_sbtn)
	private ToggleButton mAutoreceivePicturesSbtn;
	@FragmentIocView(id=R.id.audioPrecedence_sbtn)
	private ToggleButton mAudioPrecedenceSbt;
	/**是否正在检测升级**/
	public boolean isBeingCheckUpgrade;
	
	
	/**
	 * 是否显示版本更新未读标识
	 * <p>Title: showVersionFlag</p> 
	 */
	public void showVersionFlag(){
		// Without the badge view or the root view nothing is posted. The work runs later on the UI
		// thread. A negative version comparison (local below remote) shows the badge; zero or
		// positive hides it with INVISIBLE, so the row keeps its layout space.
		if(mShowUpdateImageview != null && getView() != null){
			getView().post(new Runnable() {
				@Override
				public void run() {
					UpgradeBean uBean = UpgradeManager.formatUpgradeBean();
					if(StringUtils.compareVersion(uBean.localVersion, uBean.remoteVersion) < 0){
						mShowUpdateImageview.setVisibility(View.VISIBLE);
					}else{
						mShowUpdateImageview.setVisibility(View.INVISIBLE);
					}
				}
			});
		}
	}
	
	
	@Override
	public void refreshView() {
		
		if(mainActivity != null){
			mainActivity.setTopTitle(R.string.sliding_menu_settings);
		}
		// Every label is set again from its resource id, so after a language change the texts come
		// from the current locale's strings.
		TextView aesEncryptionText = (TextView)getView().findViewById(R.id.AESencryption_Text);
		TextView audioPrecedenceText = (TextView)getView().findViewById(R.id.audioPrecedence_Text);
		TextView preventStrangersCallText = (TextView)getView().findViewById(R.id.prevent_strangers_call_Text);
		TextView pictureQuality = (TextView)getView().findViewById(R.id.picture_quality);
		TextView iminfoNotifiText = (TextView)getView().findViewById(R.id.iminfo_notifi_Text);
		TextView meetingNotifiText = (TextView)getView().findViewById(R.id.meeting_notifi_Text);
		TextView infoNotifiText = (TextView)getView().findViewById(R.id.notice_text);
		TextView vconferenceNotifiText = (TextView)getView().findViewById(R.id.vconference_notifi_Text);
		TextView AutoreceivePicturesText = (TextView)getView().findViewById(R.id.AutoreceivePictures_Text);
		TextView AutoreceivePicturesInfoText = (TextView)getView().findViewById(R.id.AutoreceivePicturesInfo_Text);
		TextView enterToMessageText = (TextView)getView().findViewById(R.id.EnterToMessage_Text);
		TextView language = (TextView)getView().findViewById(R.id.language);
		TextView defaultHomepager = (TextView)getView().findViewById(R.id.default_homepager);
		TextView checkupdateFlagText = (TextView)getView().findViewById(R.id.checkupdate_flag_Text);
		TextView about = (TextView)getView().findViewById(R.id.about);
		TextView clearMessageText = (TextView)getView().findViewById(R.id.clearMessage_Text);
		TextView logOff = (TextView)getView().findViewById(R.id.log_off);
		
		aesEncryptionText.setText(R.string.preference_AESencryption);
		audioPrecedenceText.setText(R.string.preference_AudioPrecedence);
		preventStrangersCallText.setText(R.string.preference_prevent_strangers_call);
		pictureQuality.setText(R.string.preference_picture_quality);
		iminfoNotifiText.setText(R.string.preference_iminfo_notifi);
		meetingNotifiText.setText(R.string.preference_meetinginfo_notifi);
		vconferenceNotifiText.setText(R.string.preference_VConference_notifi);
		AutoreceivePicturesText.setText(R.string.preference_AutoreceivePictures);
		AutoreceivePicturesInfoText.setText(R.string.preference_AutoreceivePictures_info);
		enterToMessageText.setText(R.string.label_enter_to_send);
		language.setText(R.string.settings_language);
		defaultHomepager.setText(R.string.label_home_page);
		infoNotifiText.setText(R.string.settings_newinfo_notice);
		checkupdateFlagText.setText(R.string.version_upgrade);
		about.setText(R.string.about);
		clearMessageText.setText(R.string.preference_clear_message);
		logOff.setText(R.string.settings_log_off);
	}
	
	@Override
	public void onClick(View v) {  
		// A null view is ignored; otherwise the id picks the action, and unknown ids fall through
		// to default and do nothing.
		if(v == null){
			return;
		}
		switch (v.getId()) {
		case R.id.titleBtnRightImage:
			pupSettingsMoreDialog();
			break;
		case R.id.notice_text:
			ActivityUtils.openActivity(getActivity(), SettingsNewinfoNoticeUI.class);
			break;
		case R.id.picture_quality:
			// 图像质量
			ActivityUtils.openActivity(getActivity(), SettingsPictureQualityUI.class);
			break;
		case R.id.language:
			// 多语言
			ActivityUtils.openActivity(getActivity(), SettingsLanguageUI.class);
			break;
		case R.id.about:
			// 关于
			ActivityUtils.openActivity(getActivity(), SettingsAboutUI.class);
			break;
		case R.id.clearMessage_Text:
			pupClearHistoryMessageDialog();
			break;
		case R.id.log_off:
			pupLogoffDialog();
			break;
		case R.id.checkupdate_ll:
			// Without a network only a toast appears: no timer is started and isBeingCheckUpgrade
			// is left unchanged.
			if(NetWorkUtils.isAvailable(TruetouchApplication.getContext())){
				pupCheckUpgradeDialog();
			}else{
				PcToastUtil.Instance().showCustomShortToast(getString(R.string.network_fail));
			}
			
			break;

		default:
			break;
		}
	}
	
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if(buttonView == null){
			return;
		}
		
		// A fresh ConfigInformation is made per change. The else-if chain compares by identity, so
		// only the eight known switches act and any other button is ignored.
		ConfigInformation configInfo = new ConfigInformation();
		// AES加密
		if(buttonView == mAESencryptionSbtn){
			if(isChecked){
				// The switch maps to an algorithm: checked stores emAES, unchecked stores
				// emEncryptNone. Both values are saved locally and sent to the library, so the two
				// agree.
				configInfo.putEncryptArithmetic(EmEncryptArithmetic.emAES);
				ConfigLibCtrl.setEncryptTypeCfgCmd(EmEncryptArithmetic.emAES);
			}else{
				configInfo.putEncryptArithmetic(EmEncryptArithmetic.emEncryptNone);
				ConfigLibCtrl.setEncryptTypeCfgCmd(EmEncryptArithmetic.emEncryptNone);
			}
		}
		
		//阻止陌生人呼叫
		else if(buttonView == mPreventStrangersCallSbtn){
			// This setting and those below are stored only locally; apart from encryption, only
			// audio precedence is also sent to ConfigLibCtrl.
			configInfo.putPreventStrangersCall(isChecked);
		}
		
		//信息通知
		else if (buttonView == mIminfoNotifiSbtn) {
			configInfo.putImNotify(isChecked);
		}
		//VC通知
		else if(buttonView == mVConferenceNotifiSbtn){
			configInfo.putVConferenceCallvoice(isChecked);
		}
		//会议通知
		else if(buttonView == mMeetingNotifiSbtn){
			configInfo.putMeetingNotify(isChecked);
		}
		// 自动接收图片
		else if(buttonView == mAutoreceivePicturesSbtn){
			configInfo.putAutoreceivePictures(isChecked);
		}
		// 回车即发送
		else if(buttonView == mEnterToMessageSbtn){
			configInfo.putEnterToMessage(isChecked);
		}
		// 音频优先
		else if(buttonView == mAudioPrecedenceSbt){
			configInfo.putAudioPrecedence(isChecked);
			ConfigLibCtrl.setAudioPrecedenceCfgCmd(isChecked);
		}
	}
	
	/**
	 * 取消定时器
	 * <p>Title: cancleTimer</p> 
	 */
	public void cancleTimer(){
		// The timer's own task calls this too, on the UI thread like every other caller.
		if(mTimer != null){
			// A cancelled Timer cannot schedule again, so the reference is cleared and
			// pupCheckUpgradeDialog creates a new Timer for each check.
			mTimer.cancel();
			mTimer = null;
		}
	}
	/**
	 * 弹出更新版本Dialog
	 * <p>Title: pupCheckUpgradeDialog</p> 
	 */
	public void pupCheckUpgradeDialog() {
		// Open dialogs are closed and any earlier timeout is cancelled first, so at most one
		// timeout is pending per check.
		dismissAllDialogFragment();
		cancleTimer();
		mTimer = new Timer();
		// The task hands its work to the UI thread. It acts only if the check is still running,
		// shows the timeout message and cancels the check in the library. The text comes from the
		// activity, as the page may have been replaced meanwhile.
		mTimer.schedule(new TimerTask() {
			@Override
			public void run() {
				mainActivity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						// The timer has already fired; calling cancleTimer releases its thread and
						// clears mTimer.
						cancleTimer();
						// A false flag means a result already arrived or the user cancelled the
						// waiting dialog, so the timeout does nothing.
						if(isBeingCheckUpgrade){
							if(mainActivity != null) mainActivity.dismissAllDialogFragment();
							// The flag is still true here, so checkUpgradeResultNtf shows the
							// timeout text and clears the flag before the library is told to stop
							// checking.
							checkUpgradeResultNtf(false, true, mainActivity.getString(R.string.version_checking_overtime));
							//取消升级
							MyEntityLibCtrl.mtCancelCheckUpgradeCmd();
						}
					}
				});
			}
		}, AppGlobal.computDelayTime());
		// The waiting dialog can be cancelled. Cancelling clears the flag, so a later result or
		// timeout shows nothing, though the timer keeps running until it fires.
		mainActivity.pupWaitingDialog("", true, new OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialog) {
				isBeingCheckUpgrade =  false;
				if(mainActivity != null){
					mainActivity.dismissAllDialogFragment();
				}
			}
		});
		// The flag is set before checkUpgrade runs, so an immediate failure below still reaches
		// the error dialog in checkUpgradeResultNtf.
		isBeingCheckUpgrade = true;
		//检测更新
		if (!UpgradeManager.checkUpgrade()) {
			UpgradeBean upgradeBean = UpgradeManager.formatUpgradeBean();
			// If a download is in progress, the user sees the downloading message. Otherwise the
			// empty text makes checkUpgradeResultNtf fall back to the generic failed message.
			if (upgradeBean.isDownloading)
				checkUpgradeResultNtf(false, true,
						getString(R.string.version_downloading));
			else
				checkUpgradeResultNtf(false, true, "");
		}
	}
	
	/**
	 * 检测最新版本通知
	 * <p>Title: checkUpgradeResultNtf</p> 
	 * @param isSuccessful
	 * @param isRemoteLatest true:服务器最新版本,false:其它版本
	 * @param filedMsg 失败原因
	 */
	public void checkUpgradeResultNtf(boolean isSuccessful, boolean isRemoteLatest, String filedMsg){
		// Examples: (true, true) hides the badge and, if a check is still waiting, reports that no
		// update exists; (true, false) shows the badge with no dialog. Both success cases clear
		// the flag even if no check was running.
		if(isSuccessful){
			if(isRemoteLatest){
				if(mShowUpdateImageview.getVisibility() != View.INVISIBLE){
					mShowUpdateImageview.setVisibility(View.INVISIBLE);
				}
				if(isBeingCheckUpgrade){
					mainActivity.pupErrorDialog(R.string.no_update_version);
				}
			}else{
				if(mShowUpdateImageview.getVisibility() != View.VISIBLE){
					mShowUpdateImageview.setVisibility(View.VISIBLE);
				}
			}
			isBeingCheckUpgrade = false;
		}else{
			// Failures surface only while a check is running. For example, the timeout passes the
			// overtime text, while ("" or null) shows version_checking_failed.
			if(isBeingCheckUpgrade){
				isBeingCheckUpgrade = false;
				if(StringUtils.isNull(filedMsg)){
					mainActivity.pupErrorDialog(R.string.version_checking_failed);
				}else{
					mainActivity.pupErrorDialog(filedMsg);
				}
			}
		}
	}

	/**
	 * 更多
	 * <p>Title: pupSettingsMoreDialog</p> 
	 */
	private void pupSettingsMoreDialog(){
		dismissAllDialogFragment();
		// The four types and four listeners line up by position. The last entry uses the cancel
		// style and only closes the popup.
		PcEmDialogType[] types = new PcEmDialogType[]{PcEmDialogType.normal, PcEmDialogType.normal, PcEmDialogType.normal, PcEmDialogType.cancel};
		OnClickListener[] listeners = new OnClickListener[]{
				new OnClickListener() {
					@Override
					public void onClick(View v) {
						dismissCurrDialogFragment();
						pupClearHistoryMessageDialog();
					}
				},
				new OnClickListener() {
					@Override
					public void onClick(View v) {
						dismissCurrDialogFragment();
						// Choosing exit shows the progress dialog and stops the kernel.
						pupExitDialog();
						//退出Stack,释放kernal
						KernalCtrl.mtStop();
					}
				},
				new OnClickListener() {
					@Override
					public void onClick(View v) {
						dismissCurrDialogFragment();
						TruetouchGlobal.logOff();
					}
				},new OnClickListener() {
					@Override
					public void onClick(View v) {
						dismissCurrDialogFragment();
					}
				}
		};
		// The same tag, MoreDialog, is given to the builder and to setDialogFragment, which
		// registers the dialog with this fragment.
		DialogFragment dialogFragment = PcDialogFragmentUtilV4.bottomPopupDialogExtras(
				getFragmentManager().beginTransaction(), "MoreDialog", 
				listeners, null, R.array.settings_more, null, types, "", "");
		setDialogFragment(dialogFragment, "MoreDialog", true);
	}
	
	/**
	 * 注销dialog
	 * <p>Title: pupLogoffDialog</p> 
	 */
	private void pupLogoffDialog() {	
		PcEmDialogType[] types = new PcEmDialogType[] { PcEmDialogType.normal, PcEmDialogType.normal};
		dismissAllDialogFragment();
		// Listeners in order: exit (progress dialog, then kernel stop), log off through
		// TruetouchGlobal, and dismiss.
		OnClickListener listeners[] = new OnClickListener[] {
				// exit
				new OnClickListener() {
					@Override
					public void onClick(View v) {
						dismissCurrDialogFragment();
						pupExitDialog();
						//退出Stack,释放kernal
						KernalCtrl.mtStop();
					}
				},
				// logoff
				new OnClickListener() {
					@Override
					public void onClick(View v) {
						dismissCurrDialogFragment();
						TruetouchGlobal.logOff();
					}
				},new OnClickListener() {
					@Override
					public void onClick(View v) {
						dismissCurrDialogFragment();
					}
				},
		};
		DialogFragment dialogFragment = PcDialogFragmentUtilV4.bottomPopupDialogExtras(
				getFragmentManager().beginTransaction(), "LogoffDialog", 
				listeners, null, R.array.settings_log_off, null, types, "", "");
		setDialogFragment(dialogFragment, "LogoffDialog", true);
	}	
	
	
	/**
	 * 退出应用Dialog
	 * <p>Title: pupExitDialog</p> 
	 */
	private void pupExitDialog() {
		// Any current dialog is closed first, so the progress dialog is the only one registered
		// under pupExitDialog.
		dismissCurrDialogFragment();
		DialogFragment dialogFragment = PcDialogFragmentUtilV4.progressInfoDialog(
				getFragmentManager().beginTransaction(), "pupExitDialog", false, true, "");
		setDialogFragment(dialogFragment, "pupExitDialog", true);
	}
	
	
	/**
	 * 清空消息记录Dialog
	 */
	private void pupClearHistoryMessageDialog(){
		PcEmDialogType[] types = new PcEmDialogType[]{PcEmDialogType.normal, PcEmDialogType.cancel};
		// The first listener clears history after closing the popup; the second only closes it.
		// They pair by position with the two types.
		OnClickListener[] listeners = new OnClickListener[]{
			new OnClickListener() {
				@Override
				public void onClick(View v) {
					dismissCurrDialogFragment();
					HistoryMessageManager.clearHistoryMessage(false, true);
				}
			}, 
			new OnClickListener() {
				@Override
				public void onClick(View v) {
					dismissCurrDialogFragment();
				}
			}
		};
		
		// The confirm and cancel rows come from R.array.ok_and_cancel, and the popup carries the
		// delete-all-history text.
		DialogFragment dialogFragment = PcDialogFragmentUtilV4.bottomPopupDialog(
				getFragmentManager().beginTransaction(), "ClearHistoryMessage", 
				listeners, null, R.array.ok_and_cancel, types, R.string.text_delete_all_history);
		setDialogFragment(dialogFragment, "ClearHistoryMessage", true);
	}
	
}
