/*
 * Settings screen for the H.323 mode. It inflates its own layout and sets the three toggles from a
 * new ConfigInformationH323. Each toggle change is written back through another new instance;
 * encryption and audio precedence changes are also sent to ConfigLibCtrl. Row clicks and the
 * title-bar image all go through onClick, which either opens a separate settings activity or shows
 * a bottom popup dialog built from two arrays matched by position. Those dialogs can clear the
 * H.323 message history, log off, or close every activity, and the logoff dialog can also end the
 * process.
 */
package com.dallalix.truetouch.main.controller;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Process;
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

import com.dallalix.kdv.mt.mtapi.manager.ConfigLibCtrl;
import com.dallalix.truelink.R;
import com.dallalix.truetouch.app.TruetouchGlobal;
import com.dallalix.truetouch.content.ConfigInformationH323;
import com.dallalix.truetouch.historymessage.dao.HistoryMessageH323Dao;
import com.dallalix.truetouch.main.SlidingMenuManager;
import com.dallalix.truetouch.settings.SettingsAESencryptionH323UI;
import com.dallalix.truetouch.settings.SettingsAboutUI;
import com.dallalix.truetouch.settings.SettingsLanguageUI;
import com.dallalix.truetouch.settings.SettingsPictureQualityH323UI;
import com.dallalix.truetouch.vconf.constant.EmEncryptArithmetic;
import com.pc.app.PcAppStackManager;
import com.pc.app.dialog.modle.PcEmDialogType;
import com.pc.app.v4fragment.ioc.FragmentIocView;
import com.pc.utils.android.sys.ActivityUtils;
import com.pc.utils.dialog.PcDialogFragmentUtilV4;

/**
 * The layouts here are inflated with a null parent, which Lint flags; with no parent, the layout_
 * attributes on each inflated root are ignored.
 */
@SuppressLint("InflateParams")
public class MainSettingsH323 extends MainContentFragment {

	/**
	 * The toggle fields carry view ids and are never assigned in this class, so initComponentValue
	 * and registerListeners use them without null checks.
	 */
	@FragmentIocView(id = R.id.vconference_notifi_sbtn)
	private ToggleButton mVConferenceNotifiSbtn;
	@FragmentIocView(id = R.id.AESencryption_sbtn)
	private ToggleButton mAESencryptionSbtn;
	@FragmentIocView(id = R.id.audioPrecedence_sbtn)
	private ToggleButton mAudioPrecedenceSbt;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflating with a null parent leaves the view unattached; the fragment framework attaches
		// the returned view itself.
		return inflater.inflate(R.layout.settings_layout_h323, null);
	}
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
	}
	
	@SuppressLint("InflateParams")
	@Override
	protected void initSlidingMenuContentTitle() {
		super.initSlidingMenuContentTitle();
        // With no mainActivity, neither the title nor the top-right button is set up.
        if(mainActivity != null) {
            mainActivity.setTopTitle(R.string.sliding_menu_settings_title_h323);
            FrameLayout topRightLayout = mainActivity.getTopRightLayout();
            if(topRightLayout != null) {
                // The top-right slot belongs to the activity, so it is emptied before inflating;
                // otherwise repeated calls would stack buttons. Clicks on the image reach onClick
                // as titleBtnRightImage.
                topRightLayout.removeAllViews();
                topRightLayout.addView(LayoutInflater.from(getActivity().getApplicationContext()).inflate(R.layout.commen_title_rightview_single, null));
                topRightLayout.findViewById(R.id.titleBtnRightLayout).setVisibility(View.INVISIBLE);
                ImageView addContact = (ImageView) topRightLayout.findViewById(R.id.titleBtnRightImage);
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
	public void findViews() {
		super.findViews();
	}

	@Override
	protected void firstRefresh() {
		
	}
	
	@Override
	public void initComponentValue() {
		super.initComponentValue();
		// No instance is kept, so reads and writes share state only through whatever
		// ConfigInformationH323 stores, not through a field here.
		ConfigInformationH323 configInformationH323 = new ConfigInformationH323();
		mVConferenceNotifiSbtn.setChecked(configInformationH323.isVConferenceCallvoice(true));
		mAESencryptionSbtn.setChecked(configInformationH323.isEncrypt());
		mAudioPrecedenceSbt.setChecked(configInformationH323.isAudioPrecedence(true));
	}

	@Override
	public void registerListeners() {
		super.registerListeners();
		// getView() is non-null only after onCreateView has returned. All six rows send their
		// clicks to this fragment's onClick.
		this.getView().findViewById(R.id.about).setOnClickListener(this);
		this.getView().findViewById(R.id.log_off).setOnClickListener(this);
		this.getView().findViewById(R.id.language).setOnClickListener(this);
		this.getView().findViewById(R.id.AESencryption).setOnClickListener(this);
		this.getView().findViewById(R.id.picture_quality).setOnClickListener(this);
		this.getView().findViewById(R.id.clearMessage_Text).setOnClickListener(this);
		// The notification toggle is only saved locally; unlike the other two toggles, nothing is
		// sent to ConfigLibCtrl.
		mVConferenceNotifiSbtn.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView,boolean isChecked) {
				new ConfigInformationH323().putVConferenceCallvoice(isChecked);
			}
		});
		mAESencryptionSbtn.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView,boolean isChecked) {
                // The on/off state maps to two algorithm values: checked gives emAES and unchecked
                // gives emEncryptNone. The same value is saved locally and sent to ConfigLibCtrl,
                // so the two stay equal.
                if(isChecked){
                    new ConfigInformationH323().putEncryptArithmetic(EmEncryptArithmetic.emAES);
                    ConfigLibCtrl.setEncryptTypeCfgCmd(EmEncryptArithmetic.emAES);
                }else {
                    new ConfigInformationH323().putEncryptArithmetic(EmEncryptArithmetic.emEncryptNone);
                    ConfigLibCtrl.setEncryptTypeCfgCmd(EmEncryptArithmetic.emEncryptNone);
                }
			}
		});
		mAudioPrecedenceSbt.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// The saved value and the value sent to ConfigLibCtrl are the same boolean,
				// written in that order.
				new ConfigInformationH323().putAudioPrecedence(isChecked);
				ConfigLibCtrl.setAudioPrecedenceCfgCmd(isChecked);
			}
		});
	}

	@Override
	public void onClick(View v) {
		// A null view is ignored. Ids not listed, including the toggles, which have their own
		// listeners, fall to default and do nothing.
		if(v != null) {
			switch (v.getId()) {
			case R.id.titleBtnRightImage:
				pupSettingsMoreDialog();
				break;
			case R.id.AESencryption:
				ActivityUtils.openActivity(getActivity(), SettingsAESencryptionH323UI.class);
				break;
			case R.id.picture_quality:
				ActivityUtils.openActivity(getActivity(), SettingsPictureQualityH323UI.class);
				break;
			case R.id.language:
				ActivityUtils.openActivity(getActivity(), SettingsLanguageUI.class);
				break;
			case R.id.about:
				ActivityUtils.openActivity(getActivity(), SettingsAboutUI.class);
				break;		
			case R.id.clearMessage_Text:
				pupClearHistoryMessageDialog();
				break;
			case R.id.log_off:
				pupLogoffDialog();
				break;
			default:
				break;
			}
		}
	}

	@Override
	public void refreshView() {
        if(mainActivity != null) {
            mainActivity.setTopTitle(R.string.sliding_menu_settings_title_h323);
        }
		// Each label is looked up again and set from a string resource on every refresh, so the
		// text follows the current locale after a language change. If any id is missing from the
		// layout, setText throws a NullPointerException.
		TextView aboutText = (TextView) this.getView().findViewById(R.id.about);
        TextView audioPrecedenceText = (TextView) this.getView().findViewById(R.id.audioPrecedence_Text);
		TextView logoffText = (TextView) this.getView().findViewById(R.id.log_off);
		TextView languageText = (TextView) this.getView().findViewById(R.id.language);
		TextView AESencryptionText = (TextView) this.getView().findViewById(R.id.AESencryption);
		TextView AESencryptionText2 = (TextView) this.getView().findViewById(R.id.AESencryption_Text);
		TextView clearMessageText = (TextView) this.getView().findViewById(R.id.clearMessage_Text);
		TextView pictureQualityText = (TextView) this.getView().findViewById(R.id.picture_quality);
		TextView mTvVConferenceNotifi = (TextView) this.getView().findViewById(R.id.vconference_notifi);

		aboutText.setText(R.string.about);
        audioPrecedenceText.setText(R.string.preference_AudioPrecedence);
		logoffText.setText(R.string.settings_log_off);
		languageText.setText(R.string.settings_language);
		clearMessageText.setText(R.string.preference_clear_message);
		AESencryptionText.setText(R.string.preference_AESencryption);
		// The clickable row and its inner text both get the same encryption label.
		AESencryptionText2.setText(R.string.preference_AESencryption);
		pictureQualityText.setText(R.string.preference_picture_quality);
		mTvVConferenceNotifi.setText(R.string.preference_VConference_notifi);
	}
	
	private void pupSettingsMoreDialog() {
		// Other dialog fragments are dismissed first so that only this popup shows. The type and
		// listener arrays are matched by index against the items of settings_more_h323: 0 clears
		// history, 1 closes all activities, 2 logs off, and 3 is cancel. Reordering one array
		// without the others swaps the actions.
		dismissAllDialogFragment();
		PcEmDialogType[] pcEmDialogType = new PcEmDialogType[] { PcEmDialogType.normal,PcEmDialogType.normal,PcEmDialogType.normal, PcEmDialogType.cancel };
		OnClickListener[] onClickListeners = new OnClickListener[] {
			new OnClickListener(){
				@Override
				public void onClick(View v) {
					// The current popup is dismissed before the clear-history confirmation opens
					// in its place.
					dismissCurrDialogFragment();
					pupClearHistoryMessageDialog();						
				}},
			new OnClickListener(){
				@Override
				public void onClick(View v) {
					// This closes the activity stack but, unlike the logoff dialog's first entry,
					// never kills the process.
					dismissCurrDialogFragment();
					closeCurrDialogFragment();
					PcAppStackManager.Instance().popAllActivity();
				}},
			new OnClickListener(){
				@Override
				public void onClick(View v) {
					closeCurrDialogFragment();
					TruetouchGlobal.logOff();
				}},
			new OnClickListener(){
				@Override
				public void onClick(View v) {
					dismissCurrDialogFragment();
				}}
		};
		
		// The same tag is passed to the popup builder and to setDialogFragment.
		setDialogFragment(PcDialogFragmentUtilV4.bottomPopupDialogExtras(getFragmentManager().beginTransaction(), "MoreDialog", onClickListeners, null, R.array.settings_more_h323, null, pcEmDialogType, "", ""), "MoreDialog", true);
	}
	
	private void pupLogoffDialog() {
		// Three entries are matched by index against settings_log_off: 0 closes every activity and
		// then ends the process, 1 logs off, and 2 cancels.
		PcEmDialogType[] pcEmDialogType = new PcEmDialogType[] { PcEmDialogType.normal,PcEmDialogType.normal, PcEmDialogType.cancel };
		OnClickListener[] onClickListeners = new OnClickListener[] {
			new OnClickListener(){
				@Override
				public void onClick(View v) {
					closeCurrDialogFragment();						
					PcAppStackManager.Instance().popAllActivity();
					// Give the activities a moment to finish before ending the process
					new Thread(new Runnable(){
						@Override
						public void run() {
							// An interrupt is swallowed, so an interrupted sleep only makes the
							// process end sooner; it never stops the kill.
							try { Thread.sleep(500); } catch (InterruptedException e) { }
							Process.killProcess(Process.myPid());						
						}}).start();
				}},	
			new OnClickListener(){
				@Override
				public void onClick(View v) {
					closeCurrDialogFragment();
					TruetouchGlobal.logOff();
				}},
			new OnClickListener(){
				@Override
				public void onClick(View v) {
					closeCurrDialogFragment();
				}}
		};
		setDialogFragment(PcDialogFragmentUtilV4.bottomPopupDialog(getFragmentManager().beginTransaction(), "pupLogoffDialog", onClickListeners, null, R.array.settings_log_off, pcEmDialogType, R.string.settings_log_off), "pupLogoffDialog", true);
	}
	
	private void pupClearHistoryMessageDialog() {
		// Two entries are matched against ok_and_cancel: 0 confirms the delete, 1 cancels.
		PcEmDialogType[] pcEmDialogType = new PcEmDialogType[] { PcEmDialogType.normal, PcEmDialogType.cancel };
		OnClickListener[] onClickListeners = new OnClickListener[] {
			new OnClickListener(){
				@Override
				public void onClick(View v) {
					// The dialog is closed before the history is wiped, and the wipe runs on the
					// click listener's thread.
					closeCurrDialogFragment();						
					clearHistoryMessage();						
				}},
			new OnClickListener(){
				@Override
				public void onClick(View v) {
					closeCurrDialogFragment();
				}}
		};
		setDialogFragment(PcDialogFragmentUtilV4.bottomPopupDialog(getFragmentManager().beginTransaction(), "pupClearHistoryMessageDialog", onClickListeners, null, R.array.ok_and_cancel, pcEmDialogType, R.string.text_delete_all_history), "pupClearHistoryMessageDialog", true);
	}
	
	private void clearHistoryMessage() {
		// cleanupData runs on a new DAO. The H.323 history view in the sliding menu is then
		// refreshed so that it stops showing the removed messages.
		HistoryMessageH323Dao historyMessageH323Dao = new HistoryMessageH323Dao();
		historyMessageH323Dao.cleanupData();
		SlidingMenuManager.refreshHistoryMessageH323View();
	}
}
