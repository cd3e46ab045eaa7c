/*
 * Settings screen where the user picks a picture quality separately for the 3G row and the Wi-Fi
 * row, or turns on a custom call rate chosen from eleven fixed options. findViews binds the views,
 * initComponentValue reads the stored settings from ConfigInformation and paints the current
 * choices, and registerListeners sends option and title-image taps to onClick and toggle changes
 * to switchCustomCallrate. Every choice is written to a fresh ConfigInformation the moment it is
 * tapped, so there is no separate save step and the views only mirror stored values. The toggle
 * decides which of the two selector layouts is visible, and the title back image calls
 * ConfigLibCtrl.setASymmetricNetCfgCmd(true) before finishing.
 */
package com.dallalix.truetouch.settings;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.dallalix.kdv.mt.mtapi.manager.ConfigLibCtrl;
import com.dallalix.truelink.R;
import com.dallalix.truetouch.app.TTActivity;
import com.dallalix.truetouch.content.ConfigInformation;
import com.dallalix.truetouch.vconf.constant.EmMtPicturequality;
import com.pc.ui.animations.AnimationController;

/**
 * Implements View.OnClickListener itself so one onClick serves every option view and the title
 * image; the toggle gets its own anonymous listener because it reports checked changes rather than
 * clicks.
 */
public class SettingsPictureQualityUI extends TTActivity implements View.OnClickListener {
	
	/**
	 * The three 3G quality options; each 3G branch in initComponentValue and
	 * setPictureQuality(true, …) sets the selected state on one of them and clears it on the other
	 * two.
	 */
	private TextView m3GQualitySmoothly;
	private TextView m3GQualityDefinition;
	private TextView m3GQualityHDefinition;
	
	/**
	 * Wi-Fi counterparts of the 3G options, driven by getWifiPictureQuality2 at start and by
	 * setPictureQuality(false, …) on taps.
	 */
	private TextView mWifiQualitySmoothly;
	private TextView mWifiQualityDefinition;
	private TextView mWifiQualityHDefinition;
	
	/**
	 * Fixed call-rate options shown in custom mode; onClick pairs each view id with the R.integer
	 * resource of the same suffix, and setCurstomCallrate marks the view whose resource value
	 * equals the stored rate.
	 */
	private TextView mCaderate64;
	private TextView mCaderate128;
	private TextView mCaderate192;
	private TextView mCaderate256;
	private TextView mCaderate320;
	private TextView mCaderate384;
	private TextView mCaderate448;
	private TextView mCaderate512;
	private TextView mCaderate768;
	private TextView mCaderate1024;
	private TextView mCaderate2048;
	
	/**
	 * Receives the network_3G_or_4G string; every branch that touches it sets that same text,
	 * whatever 3G quality is chosen.
	 */
	private TextView m3GInfoTextView;
	
	/**
	 * Title-bar back image; its click is the only path in this class that calls
	 * setASymmetricNetCfgCmd and finish.
	 */
	private ImageView mTitleBtnLeftImage;
	/**
	 * Its checked state mirrors the stored custom-callrate flag, and flipping it runs
	 * switchCustomCallrate.
	 */
	private ToggleButton mCustomCallrateSbtn;
	/**
	 * The tip and the rate selector are visible only in custom mode and the quality selector only
	 * outside it; the toggle row switches its background between a top strip in custom mode and a
	 * plain strip otherwise.
	 */
	private TextView mTVCustomCallrateTip;
	private LinearLayout mCaderateSelectorLayout;
	private LinearLayout mCustomCallrateLayout;
	private LinearLayout mQualitySelectorLayout;
	
	/**
	 * Check-mark drawable shared by every option; it goes in the right-hand slot of
	 * setCompoundDrawablesWithIntrinsicBounds, so the chosen option shows it after its text. It
	 * stays null until initComponentValue loads it, and a null drawable argument just means no
	 * drawable.
	 */
	private Drawable mSelectedDra;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// findViews looks every view up with findViewById, which returns null until setContentView
		// has installed this layout, so the layout comes before the base-class onViewCreated call.
		setContentView(R.layout.settings_picture_aulity);
		onViewCreated(true, 0, R.string.preference_picture_quality);
	}

	@Override
	public void findViews() {

		// Each cast assumes the id is bound to that widget type in the layout; a mismatch throws
		// ClassCastException here instead of later in a listener.
		mCustomCallrateSbtn = (ToggleButton) findViewById(R.id.custom_callrate_sbtn);
		mCustomCallrateLayout = (LinearLayout) findViewById(R.id.custom_callrate_layout);
		mTVCustomCallrateTip = (TextView) findViewById(R.id.tv_custom_callrate_tip);
		mCaderateSelectorLayout = (LinearLayout) findViewById(R.id.caderate_selector);
		mQualitySelectorLayout = (LinearLayout) findViewById(R.id.quality_selector);
		
		// Ids, fields and the R.integer names share the same numeric suffix, which is how onClick
		// and setCurstomCallrate tie a view to its rate value.
		mCaderate64 = (TextView) findViewById(R.id.caderate_64);
		mCaderate128 = (TextView) findViewById(R.id.caderate_128);
		mCaderate192 = (TextView) findViewById(R.id.caderate_192);
		mCaderate256 = (TextView) findViewById(R.id.caderate_256);
		mCaderate320 = (TextView) findViewById(R.id.caderate_320);
		mCaderate384 = (TextView) findViewById(R.id.caderate_384);
		mCaderate448 = (TextView) findViewById(R.id.caderate_448);
		mCaderate512 = (TextView) findViewById(R.id.caderate_512);
		mCaderate768 = (TextView) findViewById(R.id.caderate_768);
		mCaderate1024 = (TextView) findViewById(R.id.caderate_1024);
		mCaderate2048 = (TextView) findViewById(R.id.caderate_2048);
		
		m3GInfoTextView = (TextView) findViewById(R.id.network_3G);
		
		mTitleBtnLeftImage = (ImageView) findViewById(R.id.titleBtnLeftImage);
		m3GQualitySmoothly = (TextView) findViewById(R.id.quality_smoothly);
		m3GQualityDefinition = (TextView) findViewById(R.id.quality_definition);
		m3GQualityHDefinition = (TextView) findViewById(R.id.quality_high_definition);
		
		mWifiQualitySmoothly = (TextView) findViewById(R.id.wifi_quality_smoothly);
		mWifiQualityDefinition = (TextView) findViewById(R.id.wifi_quality_definition);
		mWifiQualityHDefinition = (TextView) findViewById(R.id.wifi_quality_high_definition);
	}

	@Override
	public void initComponentValue() {
		// Loaded before setCurstomCallrate and the two quality switches below, all of which draw
		// with it.
		mSelectedDra = getResources().getDrawable(R.drawable.selected_mini);
		mTitleBtnLeftImage.setVisibility(View.VISIBLE);
		mTitleBtnLeftImage.setImageResource(R.drawable.btn_back_selector);
		
		// INVISIBLE rather than GONE, so the hidden right image still takes up its space in the
		// title bar.
		findViewById(R.id.titleBtnRightImage).setVisibility(View.INVISIBLE);
		// A new ConfigInformation is built here and in each other method; state passes between
		// them only through what the put calls store and the get calls read back.
		ConfigInformation conf = new ConfigInformation();

		boolean isCustomCallrate = conf.isCustomCallrate(false);
		// The caderate_320 resource integer is passed as the argument; the same call with the same
		// argument appears in switchCustomCallrate.
		int customCallrate = conf.getCustomCallrate(getResources().getInteger(R.integer.caderate_320));
		// CompoundButton only notifies its listener when the checked state actually changes, and
		// only if registerListeners has attached it by then; the branch below sets the layouts
		// directly in either case.
		mCustomCallrateSbtn.setChecked(isCustomCallrate);
		// The start-up layout uses plain visibility changes with no animation, unlike
		// switchCustomCallrate.
		if(isCustomCallrate){
			mTVCustomCallrateTip.setVisibility(View.VISIBLE);
			mCaderateSelectorLayout.setVisibility(View.VISIBLE);
			mQualitySelectorLayout.setVisibility(View.GONE);
			mCustomCallrateLayout.setBackgroundResource(R.drawable.common_strip_setting_top);
		}else{
			mTVCustomCallrateTip.setVisibility(View.GONE);
			mCaderateSelectorLayout.setVisibility(View.GONE);
			mQualitySelectorLayout.setVisibility(View.VISIBLE);
			mCustomCallrateLayout.setBackgroundResource(R.drawable.common_strip_setting_bg);
		}
		// Runs in both modes so the rate list is already marked when the toggle later reveals it;
		// because setCurstomCallrate calls putCustomCallrate, opening the screen also writes back
		// the value just read.
		setCurstomCallrate(customCallrate);
		
		// Only definition and hdefinition have their own cases; smoothly and any other constant
		// fall to default and show smoothly as selected. A null result would make the enum switch
		// throw NullPointerException.
		EmMtPicturequality p3gQuality = conf.get3GPictureQuality2();
		switch(p3gQuality) {
		case definition:
			m3GQualitySmoothly.setSelected(false);
			m3GQualityDefinition.setSelected(true);
			m3GQualityHDefinition.setSelected(false);
			m3GQualitySmoothly.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
			m3GQualityHDefinition.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
			m3GQualityDefinition.setCompoundDrawablesWithIntrinsicBounds(null, null, mSelectedDra, null);
			m3GInfoTextView.setText(""  +  getString(R.string.network_3G_or_4G));
			break;
		case hdefinition:
			m3GQualitySmoothly.setSelected(false);
			m3GQualityDefinition.setSelected(false);
			m3GQualityHDefinition.setSelected(true);
			m3GQualitySmoothly.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
			m3GQualityDefinition.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
			m3GQualityHDefinition.setCompoundDrawablesWithIntrinsicBounds(null, null, mSelectedDra, null);
			m3GInfoTextView.setText(""  +  getString(R.string.network_3G_or_4G));
			break;
		default:
			m3GQualitySmoothly.setSelected(true);
			m3GQualityDefinition.setSelected(false);
			m3GQualityHDefinition.setSelected(false);
			m3GQualityDefinition.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
			m3GQualityHDefinition.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
			m3GQualitySmoothly.setCompoundDrawablesWithIntrinsicBounds(null, null, mSelectedDra, null);
			m3GInfoTextView.setText(""  +  getString(R.string.network_3G_or_4G));
			break;
		}
		
		// Same mapping as the 3G row, but the Wi-Fi row leaves m3GInfoTextView untouched.
		EmMtPicturequality pWifiQuality = conf.getWifiPictureQuality2();

		switch(pWifiQuality) {
		case definition:
			mWifiQualityHDefinition.setSelected(false);
			mWifiQualitySmoothly.setSelected (false);
			mWifiQualityDefinition.setSelected(true);
			mWifiQualityHDefinition.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
			mWifiQualitySmoothly.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
			mWifiQualityDefinition.setCompoundDrawablesWithIntrinsicBounds(null, null, mSelectedDra, null);
			break;
		case hdefinition:
			mWifiQualityDefinition.setSelected(false);
			mWifiQualityDefinition.setSelected(false);
			mWifiQualityHDefinition.setSelected(true);
			mWifiQualityDefinition.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
			mWifiQualitySmoothly.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
			mWifiQualityHDefinition.setCompoundDrawablesWithIntrinsicBounds(null, null, mSelectedDra, null);
			break;
		default:
			mWifiQualityDefinition.setSelected(false);
			mWifiQualityHDefinition.setSelected(false);
			mWifiQualitySmoothly.setSelected(true);
			mWifiQualityDefinition.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
			mWifiQualityHDefinition.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
			mWifiQualitySmoothly.setCompoundDrawablesWithIntrinsicBounds(null, null, mSelectedDra, null);
			break;
	}
	}

	@Override
	public void registerListeners() {
		// The base class attaches its listeners first; this class then adds its own on top.
		super.registerListeners();
		// All option views and the title image share this activity as their click listener, so
		// onClick must tell them apart by view id.
		mTitleBtnLeftImage.setOnClickListener(this);
		m3GQualitySmoothly.setOnClickListener(this);
		m3GQualityDefinition.setOnClickListener(this);
		m3GQualityHDefinition.setOnClickListener(this);
		mWifiQualitySmoothly.setOnClickListener(this);
		mWifiQualityDefinition.setOnClickListener(this);
		mWifiQualityHDefinition.setOnClickListener(this);
		mCaderate64.setOnClickListener(this);
		mCaderate128.setOnClickListener(this);
		mCaderate192.setOnClickListener(this);
		mCaderate256.setOnClickListener(this);
		mCaderate320.setOnClickListener(this);
		mCaderate384.setOnClickListener(this);
		mCaderate448.setOnClickListener(this);
		mCaderate512.setOnClickListener(this);
		mCaderate768.setOnClickListener(this);
		mCaderate1024.setOnClickListener(this);
		mCaderate2048.setOnClickListener(this);
		// OnCheckedChangeListener fires for user taps and for any programmatic setChecked that
		// changes the state, so both paths run the same switch logic.
		mCustomCallrateSbtn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener(){

			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				switchCustomCallrate(isChecked);
				
			}});
	}
	

	@Override
	public void onClick(View v) {
		// Guard against a null view; an id not listed below matches no case and the click does
		// nothing.
		if (v != null) {
			switch (v.getId()) {
			// Each rate option passes its own integer resource; e.g. a tap on caderate_512 reads
			// R.integer.caderate_512, and setCurstomCallrate stores it and walks its else-if chain
			// until the 512 branch matches.
			case R.id.caderate_64:{
				setCurstomCallrate(getResources().getInteger(R.integer.caderate_64));
			}break;
			case R.id.caderate_128:{
				setCurstomCallrate(getResources().getInteger(R.integer.caderate_128));
			}break;
			case R.id.caderate_192:{
				setCurstomCallrate(getResources().getInteger(R.integer.caderate_192));
			}break;
			case R.id.caderate_256:{
				setCurstomCallrate(getResources().getInteger(R.integer.caderate_256));
			}break;
			case R.id.caderate_320:{
				setCurstomCallrate(getResources().getInteger(R.integer.caderate_320));
			}break;
			case R.id.caderate_384:{
				setCurstomCallrate(getResources().getInteger(R.integer.caderate_384));
			}break;
			case R.id.caderate_448:{
				setCurstomCallrate(getResources().getInteger(R.integer.caderate_448));
			}break;
			case R.id.caderate_512:{
				setCurstomCallrate(getResources().getInteger(R.integer.caderate_512));
			}break;
			case R.id.caderate_768:{
				setCurstomCallrate(getResources().getInteger(R.integer.caderate_768));
			}break;
			case R.id.caderate_1024:{
				setCurstomCallrate(getResources().getInteger(R.integer.caderate_1024));
			}break;
			case R.id.caderate_2048:{
				setCurstomCallrate(getResources().getInteger(R.integer.caderate_2048));
			}break;
			
			// The first argument picks the row: false for the three Wi-Fi options here, true for
			// the three 3G options below.
			case R.id.wifi_quality_smoothly:{
				setPictureQuality(false,EmMtPicturequality.smoothly);
			}break;
			case R.id.wifi_quality_definition:{
				setPictureQuality(false,EmMtPicturequality.definition);
			}break;
			case R.id.wifi_quality_high_definition:{
				setPictureQuality(false,EmMtPicturequality.hdefinition);
			}break;
			case R.id.quality_smoothly:{
				setPictureQuality(true,EmMtPicturequality.smoothly);
			}break;
			case R.id.quality_definition:{
				setPictureQuality(true,EmMtPicturequality.definition);
			}break;
			case R.id.quality_high_definition:{
				setPictureQuality(true,EmMtPicturequality.hdefinition);
			}break;
			case R.id.titleBtnLeftImage: {
				// Issued before finish(true), so leaving through the title image always makes this
				// call first.
				ConfigLibCtrl.setASymmetricNetCfgCmd(true);
				finish(true);
			}break;
			}
		}
	}
	/**
	 * Updates one row's selection and stores the new value: is3G selects the 3G views and
	 * put3GPictureQuality, otherwise the Wi-Fi views and putWifiPictureQuality. Each case does the
	 * view update and the store together, so the row shows what was just written. A null quality
	 * throws from the enum switch before anything is stored; onClick only ever passes the three
	 * named constants.
	 */
	private void setPictureQuality(boolean is3G,EmMtPicturequality quality){
		ConfigInformation conf = new ConfigInformation();
		if(is3G){
			switch(quality) {
			case definition:
				m3GQualitySmoothly.setSelected (false);
				m3GQualityDefinition.setSelected(true);
				m3GQualityHDefinition.setSelected (false);
				m3GQualitySmoothly.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
				m3GQualityHDefinition.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
				m3GQualityDefinition.setCompoundDrawablesWithIntrinsicBounds(null, null, mSelectedDra, null);
				// Stored inside the case, after the views change, so the stored value and the
				// marked view always match.
				conf.put3GPictureQuality(EmMtPicturequality.definition);
				m3GInfoTextView.setText(""  +  getString(R.string.network_3G_or_4G));
				break;
			case hdefinition:
				m3GQualitySmoothly.setSelected (false);
				m3GQualityDefinition.setSelected(false);
				m3GQualityHDefinition.setSelected (true);
				m3GQualitySmoothly.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
				m3GQualityDefinition.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
				m3GQualityHDefinition.setCompoundDrawablesWithIntrinsicBounds(null, null, mSelectedDra, null);
				conf.put3GPictureQuality(EmMtPicturequality.hdefinition);
				m3GInfoTextView.setText(""  +  getString(R.string.network_3G_or_4G));
				break;
			// Any constant other than definition and hdefinition reaches this case and is stored
			// as smoothly, not as itself.
			default:
				m3GQualityDefinition.setSelected (false);
				m3GQualityHDefinition.setSelected (false);
				m3GQualitySmoothly.setSelected(true);
				m3GQualityDefinition.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
				m3GQualityHDefinition.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
				m3GQualitySmoothly.setCompoundDrawablesWithIntrinsicBounds(null, null, mSelectedDra, null);
				conf.put3GPictureQuality(EmMtPicturequality.smoothly);
				m3GInfoTextView.setText(""  +  getString(R.string.network_3G_or_4G));
				break;
			}
		}else{
			// The Wi-Fi branch clears all three selected states up front, so each case below only
			// needs to select its own view.
			mWifiQualityHDefinition.setSelected(false);
			mWifiQualitySmoothly.setSelected (false);
			mWifiQualityDefinition.setSelected(false);
			switch(quality) {
				case definition:
					mWifiQualityDefinition.setSelected(true);
					mWifiQualityHDefinition.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
					mWifiQualitySmoothly.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
					mWifiQualityDefinition.setCompoundDrawablesWithIntrinsicBounds(null, null, mSelectedDra, null);
					// putWifiPictureQuality is written the same way as the 3G store, once per case
					// with the constant that case handles.
					conf.putWifiPictureQuality(EmMtPicturequality.definition);
					break;
				case hdefinition:
					mWifiQualityHDefinition.setSelected(true);
					mWifiQualityDefinition.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
					mWifiQualitySmoothly.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
					mWifiQualityHDefinition.setCompoundDrawablesWithIntrinsicBounds(null, null, mSelectedDra, null);
					conf.putWifiPictureQuality(EmMtPicturequality.hdefinition);
					break;
				// As in the 3G branch, every value not named above is shown and stored as
				// smoothly.
				default:
					mWifiQualitySmoothly.setSelected(true);
					mWifiQualityDefinition.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
					mWifiQualityHDefinition.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
					mWifiQualitySmoothly.setCompoundDrawablesWithIntrinsicBounds(null, null, mSelectedDra, null);
					conf.putWifiPictureQuality(EmMtPicturequality.smoothly);
					break;
			}
		}
		
	}
	
	/**
	 * Stores the new mode, then swaps the two selector layouts through AnimationController,
	 * passing 300 and 0 and a flag set that depends only on the layout, so the rate selector uses
	 * the same flags whether it enters or leaves and so does the quality selector. The tip and
	 * toggle-row background change at once, without animation. Finally it rereads the stored rate
	 * and reapplies it, which writes it back again.
	 */
	private void switchCustomCallrate(boolean isCustomCallrate){
		ConfigInformation conf = new ConfigInformation();
		// The flag is saved before any animation starts, so it is stored even if the screen closes
		// mid-animation.
		conf.putIsCustomCallrate(isCustomCallrate);
		AnimationController animationController = new AnimationController();
		if(isCustomCallrate){
			mTVCustomCallrateTip.setVisibility(View.VISIBLE);
			mCustomCallrateLayout.setBackgroundResource(R.drawable.common_strip_setting_top);
			// In custom mode the rate selector comes in and the quality selector goes out; the
			// else branch reverses the pair.
			animationController.slideFadeIn(mCaderateSelectorLayout, 300, 0, false, true, false, false);
			animationController.slideFadeOut(mQualitySelectorLayout, 300, 0, false, false, false, true);
		}else{
			mTVCustomCallrateTip.setVisibility(View.GONE);
			mCustomCallrateLayout.setBackgroundResource(R.drawable.common_strip_setting_bg);
			animationController.slideFadeOut(mCaderateSelectorLayout, 300, 0, false, true, false, false);
			animationController.slideFadeIn(mQualitySelectorLayout, 300, 0, false, false, false, true);
		}
		// Same argument as in initComponentValue, so both entry points pass the same value to
		// setCurstomCallrate.
		int customCallrate = conf.getCustomCallrate(getResources().getInteger(R.integer.caderate_320));
		setCurstomCallrate(customCallrate);
	}
	
	/**
	 * Persists the rate first, then clears every option's selected state and walks an else-if
	 * chain comparing the rate with each R.integer value in ascending suffix order; the first
	 * match is selected, given mSelectedDra, and the other ten lose their drawable. If the rate
	 * equals none of the eleven values, every option ends deselected and the drawables keep
	 * whatever an earlier call set. If two resources held equal values, only the earlier one in
	 * the chain could be marked.
	 */
	private void setCurstomCallrate(int customCallrate){
		ConfigInformation conf = new ConfigInformation();
		// Written on every call, including the start-up and toggle paths that only redisplay an
		// existing value.
		conf.putCustomCallrate(customCallrate);
		
		// Clearing all eleven here means each branch below only has to set the selected state of
		// its own view.
		mCaderate64.setSelected(false);
		mCaderate128.setSelected(false);
		mCaderate192.setSelected(false);
		mCaderate256.setSelected(false);
		mCaderate320.setSelected(false);
		mCaderate384.setSelected(false);
		mCaderate448.setSelected(false);
		mCaderate512.setSelected(false);
		mCaderate768.setSelected(false);
		mCaderate1024.setSelected(false);
		mCaderate2048.setSelected(false);
		
		// Worked example: a rate equal to R.integer.caderate_320 fails the 64, 128, 192 and 256
		// comparisons and matches the fifth branch, so only mCaderate320 gets the selected state
		// and the check mark.
		if(customCallrate == getResources().getInteger(R.integer.caderate_64)){
			mCaderate64.setSelected(true);
			mCaderate64.setCompoundDrawablesWithIntrinsicBounds(null, null, mSelectedDra, null);
			mCaderate128.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
			mCaderate192.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
			mCaderate256.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
			mCaderate320.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
			mCaderate384.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
			mCaderate448.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
			mCaderate512.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
			mCaderate768.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
			mCaderate1024.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
			mCaderate2048.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
		}
		else if(customCallrate == getResources().getInteger(R.integer.caderate_128)){
			mCaderate128.setSelected(true);
			mCaderate128.setCompoundDrawablesWithIntrinsicBounds(null, null, mSelectedDra, null);
			mCaderate64.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
			mCaderate192.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
			mCaderate256.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
			mCaderate320.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
			mCaderate384.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
			mCaderate448.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
			mCaderate512.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
			mCaderate768.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
			mCaderate1024.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
			mCaderate2048.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
		}
		else if(customCallrate == getResources().getInteger(R.integer.caderate_192)){
			mCaderate192.setSelected(true);
			mCaderate192.setCompoundDrawablesWithIntrinsicBounds(null, null, mSelectedDra, null);
			mCaderate64.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
			mCaderate128.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
			mCaderate256.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
			mCaderate320.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
			mCaderate384.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
			mCaderate448.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
			mCaderate512.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
			mCaderate768.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
			mCaderate1024.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
			mCaderate2048.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
		}
		else if(customCallrate == getResources().getInteger(R.integer.caderate_256)){
			mCaderate256.setSelected(true);
			mCaderate256.setCompoundDrawablesWithIntrinsicBounds(null, null, mSelectedDra, null);
			mCaderate64.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
			mCaderate128.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
			mCaderate192.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
			mCaderate320.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
			mCaderate384.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
			mCaderate448.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
			mCaderate512.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
			mCaderate768.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
			mCaderate1024.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
			mCaderate2048.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
		}
		else if(customCallrate == getResources().getInteger(R.integer.caderate_320)){
			mCaderate320.setSelected(true);
			mCaderate320.setCompoundDrawablesWithIntrinsicBounds(null, null, mSelectedDra, null);
			mCaderate64.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
			mCaderate128.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
			mCaderate192.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
			mCaderate256.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
			mCaderate384.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
			mCaderate448.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
			mCaderate512.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
			mCaderate768.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
			mCaderate1024.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
			mCaderate2048.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
		}
		else if(customCallrate == getResources().getInteger(R.integer.caderate_384)){
			mCaderate384.setSelected(true);
			mCaderate384.setCompoundDrawablesWithIntrinsicBounds(null, null, mSelectedDra, null);
			mCaderate64.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
			mCaderate128.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
			mCaderate192.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
			mCaderate256.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
			mCaderate320.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
			mCaderate448.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
			mCaderate512.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
			mCaderate768.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
			mCaderate1024.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
			mCaderate2048.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
		}
		else if(customCallrate == getResources().getInteger(R.integer.caderate_448)){
			mCaderate448.setSelected(true);
			mCaderate448.setCompoundDrawablesWithIntrinsicBounds(null, null, mSelectedDra, null);
			mCaderate64.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
			mCaderate128.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
			mCaderate192.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
			mCaderate256.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
			mCaderate320.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
			mCaderate384.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
			mCaderate512.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
			mCaderate768.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
			mCaderate1024.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
			mCaderate2048.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
		}
		else if(customCallrate == getResources().getInteger(R.integer.caderate_512)){
			mCaderate512.setSelected(true);
			mCaderate512.setCompoundDrawablesWithIntrinsicBounds(null, null, mSelectedDra, null);
			mCaderate64.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
			mCaderate128.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
			mCaderate192.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
			mCaderate256.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
			mCaderate320.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
			mCaderate384.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
			mCaderate448.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
			mCaderate768.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
			mCaderate1024.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
			mCaderate2048.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
		}
		else if(customCallrate == getResources().getInteger(R.integer.caderate_768)){
			mCaderate768.setSelected(true);
			mCaderate768.setCompoundDrawablesWithIntrinsicBounds(null, null, mSelectedDra, null);
			mCaderate64.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
			mCaderate128.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
			mCaderate192.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
			mCaderate256.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
			mCaderate320.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
			mCaderate384.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
			mCaderate448.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
			mCaderate512.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
			mCaderate1024.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
			mCaderate2048.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
		}
		else if(customCallrate == getResources().getInteger(R.integer.caderate_1024)){
			mCaderate1024.setSelected(true);
			mCaderate1024.setCompoundDrawablesWithIntrinsicBounds(null, null, mSelectedDra, null);
			mCaderate64.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
			mCaderate128.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
			mCaderate192.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
			mCaderate256.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
			mCaderate320.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
			mCaderate384.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
			mCaderate448.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
			mCaderate512.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
			mCaderate768.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
			mCaderate2048.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
		}
		else if(customCallrate == getResources().getInteger(R.integer.caderate_2048)){
			mCaderate2048.setSelected(true);
			mCaderate2048.setCompoundDrawablesWithIntrinsicBounds(null, null, mSelectedDra, null);
			mCaderate64.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
			mCaderate128.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
			mCaderate192.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
			mCaderate256.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
			mCaderate320.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
			mCaderate384.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
			mCaderate448.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
			mCaderate512.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
			mCaderate768.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
			mCaderate1024.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
		}
	}

}
