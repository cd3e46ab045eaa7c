/*
 * Shows and edits the H.323 video quality settings: either one of nine preset call rates (when
 * custom call rate is switched on) or separate picture-quality levels for mobile-data and Wi-Fi
 * networks. Each group marks its choice by setting the item selected and putting the shared
 * check-mark drawable on its right side. The stored values are read in initComponentValue and
 * written right away on every tap, each time through a freshly created ConfigInformationH323, so
 * this activity holds no copy of the settings between calls. findViews must run before
 * initComponentValue and registerListeners, because both use the view fields it fills. Leaving
 * through the title back button also calls ConfigLibCtrl.setASymmetricNetCfgCmd(true) before the
 * activity finishes.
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
import com.dallalix.truetouch.content.ConfigInformationH323;
import com.dallalix.truetouch.vconf.constant.EmMtPicturequality;
import com.pc.ui.animations.AnimationController;

/**
 * Screen with three selection groups (call rate, mobile-data quality, Wi-Fi quality); this
 * activity is the click listener for every tappable item in them.
 */
public class SettingsPictureQualityH323UI extends TTActivity implements
		View.OnClickListener {

	/**
	 * Switch that chooses between the call-rate list and the two quality lists; its check-change
	 * listener persists the flag and swaps the panels.
	 */
	private ToggleButton mCustomCallrateSbtn;
	/**
	 * Row holding the switch; its background changes with the switch state, to the top-strip
	 * drawable when the rate list is shown below it.
	 */
	private LinearLayout mCustomCallrateLayout;
	/**
	 * Container of the nine call-rate items; visible only while custom call rate is on.
	 */
	private LinearLayout mCaderateSelectorLayout;
	/**
	 * Container of the quality items; visible only while custom call rate is off, the opposite of
	 * the rate container.
	 */
	private LinearLayout mQualitySelectorLayout;

	/**
	 * Call-rate items, one per integer resource caderate_64 … caderate_768; a tap maps the view id
	 * to the matching resource value.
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

	/**
	 * Header of the mobile-data quality list; every 3G quality branch sets it to the same
	 * network_3G_or_4G text.
	 */
	private TextView m3GInfoTextView;

	/**
	 * Title-bar left image, used as the back button.
	 */
	private ImageView mTitleBtnLeftImage;

	/**
	 * Mobile-data quality items; the Wifi fields below are the matching items for Wi-Fi, and each
	 * group shows at most one check mark.
	 */
	private TextView m3GQualitySmoothly;
	private TextView m3GQualityDefinition;
	private TextView m3GQualityHDefinition;
	private TextView mWifiQualitySmoothly;
	private TextView mWifiQualityDefinition;
	private TextView mWifiQualityHDefinition;
	/**
	 * Single check-mark Drawable instance, loaded in initComponentValue, placed on the right of
	 * the selected item in each group, so the same object can be on up to three views at once.
	 */
	private Drawable mSelectedDra;

	/**
	 * Inflates the layout and hands the title string to TTActivity.onViewCreated; the view lookup
	 * and initial state are set in the overridden hooks below.
	 */
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.settings_picture_aulity_h323);
        onViewCreated(true, 0, R.string.preference_picture_quality);
    }
	
	/**
	 * Binds every view field; nothing else in this class looks views up except the right title
	 * image in initComponentValue.
	 */
	@Override
	public void findViews() {
		mCustomCallrateSbtn = (ToggleButton) findViewById(R.id.custom_callrate_sbtn);
		mCustomCallrateLayout = (LinearLayout) findViewById(R.id.custom_callrate_layout);
		mCaderateSelectorLayout = (LinearLayout) findViewById(R.id.caderate_selector);
		mQualitySelectorLayout = (LinearLayout) findViewById(R.id.quality_selector);

		mCaderate64 = (TextView) findViewById(R.id.caderate_64);
		mCaderate128 = (TextView) findViewById(R.id.caderate_128);
		mCaderate192 = (TextView) findViewById(R.id.caderate_192);
		mCaderate256 = (TextView) findViewById(R.id.caderate_256);
		mCaderate320 = (TextView) findViewById(R.id.caderate_320);
		mCaderate384 = (TextView) findViewById(R.id.caderate_384);
		mCaderate448 = (TextView) findViewById(R.id.caderate_448);
		mCaderate512 = (TextView) findViewById(R.id.caderate_512);
		mCaderate768 = (TextView) findViewById(R.id.caderate_768);

		m3GInfoTextView = (TextView) findViewById(R.id.network_3G);

		mTitleBtnLeftImage = (ImageView) findViewById(R.id.titleBtnLeftImage);

		m3GQualitySmoothly = (TextView) findViewById(R.id.quality_smoothly);
		m3GQualityDefinition = (TextView) findViewById(R.id.quality_definition);
		m3GQualityHDefinition = (TextView) findViewById(R.id.quality_high_definition);
		mWifiQualitySmoothly = (TextView) findViewById(R.id.wifi_quality_smoothly);
		mWifiQualityDefinition = (TextView) findViewById(R.id.wifi_quality_definition);
		mWifiQualityHDefinition = (TextView) findViewById(R.id.wifi_quality_high_definition);
	}

	/**
	 * Loads the stored settings and draws the screen to match them, with no animation, unlike
	 * switchCustomCallrate.
	 */
	@Override
	public void initComponentValue() {

		// Must be loaded before any selection method runs, since all of them pass this drawable to
		// setCompoundDrawablesWithIntrinsicBounds.
		mSelectedDra = getResources().getDrawable(R.drawable.selected_mini);

		// Shows the back arrow on the left and hides the right title image, keeping its space
		// (INVISIBLE, not GONE).
		mTitleBtnLeftImage.setVisibility(View.VISIBLE);
		mTitleBtnLeftImage.setImageResource(R.drawable.btn_back_selector);
		findViewById(R.id.titleBtnRightImage).setVisibility(View.INVISIBLE);

		// Configuration accessor; the same class is created anew in each method that reads or
		// writes a setting.
		ConfigInformationH323 conf = new ConfigInformationH323();
		boolean isCustomCallrate = conf.isCustomCallrate(false);
		// When no rate is stored, the value of the caderate_320 resource is used, so the 320 item
		// is shown as selected.
		int customCallrate = conf.getCustomCallrate(getResources().getInteger(
				R.integer.caderate_320));
		// If the check-change listener were already attached, a change of state here would call
		// switchCustomCallrate and run its animations.
		mCustomCallrateSbtn.setChecked(isCustomCallrate);
		if (isCustomCallrate) {
			mCaderateSelectorLayout.setVisibility(View.VISIBLE);
			mQualitySelectorLayout.setVisibility(View.GONE);
			mCustomCallrateLayout
					.setBackgroundResource(R.drawable.common_strip_setting_top);
		} else {
			mCaderateSelectorLayout.setVisibility(View.GONE);
			mQualitySelectorLayout.setVisibility(View.VISIBLE);
			mCustomCallrateLayout
					.setBackgroundResource(R.drawable.common_strip_setting_bg);
		}
		// Besides marking the item, this writes the rate back, so opening the screen stores the
		// default rate when none was saved before.
		setCurstomCallrate(customCallrate);

		// The default branch covers smoothly and any value other than hdefinition and definition,
		// so the smooth item is marked for those.
		EmMtPicturequality p3gQuality = conf.get3GPictureQuality2();

		switch (p3gQuality) {
		default:
			// 流畅
			m3GQualitySmoothly.setSelected(true);
			m3GQualityDefinition.setSelected(false);
			m3GQualityHDefinition.setSelected(false);
			m3GQualityDefinition.setCompoundDrawablesWithIntrinsicBounds(null,
					null, null, null);
			m3GQualityHDefinition.setCompoundDrawablesWithIntrinsicBounds(null,
					null, null, null);
			m3GQualitySmoothly.setCompoundDrawablesWithIntrinsicBounds(null,
					null, mSelectedDra, null);
			m3GInfoTextView.setText("" + getString(R.string.network_3G_or_4G));
			break;
		case hdefinition:
			// 高清
			m3GQualitySmoothly.setSelected(false);
			m3GQualityDefinition.setSelected(false);
			m3GQualityHDefinition.setSelected(true);
			m3GQualitySmoothly.setCompoundDrawablesWithIntrinsicBounds(null,
					null, null, null);
			m3GQualityDefinition.setCompoundDrawablesWithIntrinsicBounds(null,
					null, null, null);
			m3GQualityHDefinition.setCompoundDrawablesWithIntrinsicBounds(null,
					null, mSelectedDra, null);
			m3GInfoTextView.setText("" + getString(R.string.network_3G_or_4G));
			break;
		case definition:
			// 标清
			m3GQualitySmoothly.setSelected(false);
			m3GQualityDefinition.setSelected(true);
			m3GQualityHDefinition.setSelected(false);
			m3GQualitySmoothly.setCompoundDrawablesWithIntrinsicBounds(null,
					null, null, null);
			m3GQualityHDefinition.setCompoundDrawablesWithIntrinsicBounds(null,
					null, null, null);
			m3GQualityDefinition.setCompoundDrawablesWithIntrinsicBounds(null,
					null, mSelectedDra, null);
			m3GInfoTextView.setText("" + getString(R.string.network_3G_or_4G));
			break;
		}
		// Same three-way choice for Wi-Fi; the network header text is only set for the mobile-data
		// group.
		EmMtPicturequality pWifiQuality = conf.getWifiPictureQuality2();
		switch (pWifiQuality) {
		default:
			// 流畅
			mWifiQualityDefinition.setSelected(false);
			mWifiQualityHDefinition.setSelected(false);
			mWifiQualitySmoothly.setSelected(true);
			mWifiQualityDefinition.setCompoundDrawablesWithIntrinsicBounds(null,
					null, null, null);
			mWifiQualityHDefinition.setCompoundDrawablesWithIntrinsicBounds(
					null, null, null, null);
			mWifiQualitySmoothly.setCompoundDrawablesWithIntrinsicBounds(null,
					null, mSelectedDra, null);
			break;
		case hdefinition:
			// 高清
			mWifiQualityDefinition.setSelected(false);
			mWifiQualityDefinition.setSelected(false);
			mWifiQualityHDefinition.setSelected(true);
			mWifiQualityDefinition.setCompoundDrawablesWithIntrinsicBounds(null,
					null, null, null);
			mWifiQualitySmoothly.setCompoundDrawablesWithIntrinsicBounds(null,
					null, null, null);
			mWifiQualityHDefinition.setCompoundDrawablesWithIntrinsicBounds(
					null, null, mSelectedDra, null);
			break;
		case definition:
			// 标清
			mWifiQualityDefinition.setSelected(true);
			mWifiQualityHDefinition.setSelected(false);
			mWifiQualitySmoothly.setSelected(false);
			mWifiQualityHDefinition.setCompoundDrawablesWithIntrinsicBounds(
					null, null, null, null);
			mWifiQualitySmoothly.setCompoundDrawablesWithIntrinsicBounds(null,
					null, null, null);
			mWifiQualityDefinition.setCompoundDrawablesWithIntrinsicBounds(
					null, null, mSelectedDra, null);
			break;
		}
	}

	/**
	 * Routes every item tap to onClick and the switch changes to switchCustomCallrate.
	 */
	@Override
	public void registerListeners() {
		super.registerListeners();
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

		// Anonymous listener forwards to the outer instance so the panel swap and storage live in
		// one method.
		mCustomCallrateSbtn
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						SettingsPictureQualityH323UI.this
								.switchCustomCallrate(isChecked);
					}
				});

	}

	/**
	 * Dispatches on view id; ids not listed fall through with no effect.
	 */
	@Override
	public void onClick(View v) {
		// A null view is ignored rather than dereferenced for its id.
		if (v != null) {
			switch (v.getId()) {
			case R.id.titleBtnLeftImage:
				// Sends the asymmetric network config command with true before closing, so it runs
				// on every exit through this button.
				ConfigLibCtrl.setASymmetricNetCfgCmd(true);
				finish();
				break;
			// is3G true targets the mobile-data group, false the Wi-Fi group, with the quality
			// fixed by the tapped item.
			case R.id.quality_smoothly:
				setPictureQuality(true, EmMtPicturequality.smoothly);
				break;
			case R.id.quality_definition:
				setPictureQuality(true, EmMtPicturequality.definition);
				break;
			case R.id.quality_high_definition:
				setPictureQuality(true, EmMtPicturequality.hdefinition);
				break;
			case R.id.wifi_quality_smoothly:
				setPictureQuality(false, EmMtPicturequality.smoothly);
				break;
			case R.id.wifi_quality_definition:
				setPictureQuality(false, EmMtPicturequality.definition);
				break;
			case R.id.wifi_quality_high_definition:
				setPictureQuality(false, EmMtPicturequality.hdefinition);
				break;
			// Each rate item passes its own integer resource; setCurstomCallrate compares against
			// the same resources, so the tapped item is the one that ends up marked.
			case R.id.caderate_64:
				setCurstomCallrate(getResources().getInteger(R.integer.caderate_64));
				break;
			case R.id.caderate_128:
				setCurstomCallrate(getResources().getInteger(R.integer.caderate_128));
				break;
			case R.id.caderate_192:
				setCurstomCallrate(getResources().getInteger(R.integer.caderate_192));
				break;
			case R.id.caderate_256:
				setCurstomCallrate(getResources().getInteger(R.integer.caderate_256));
				break;
			case R.id.caderate_320:
				setCurstomCallrate(getResources().getInteger(R.integer.caderate_320));
				break;
			case R.id.caderate_384:
				setCurstomCallrate(getResources().getInteger(R.integer.caderate_384));
				break;
			case R.id.caderate_448:
				setCurstomCallrate(getResources().getInteger(R.integer.caderate_448));
				break;
			case R.id.caderate_512:
				setCurstomCallrate(getResources().getInteger(R.integer.caderate_512));
				break;
			case R.id.caderate_768:
				setCurstomCallrate(getResources().getInteger(R.integer.caderate_768));
				break;
			}
		}
	}

	/**
	 * Updates one quality group on screen and stores the new level for that network type; the
	 * other group is left untouched.
	 */
	private void setPictureQuality(boolean is3G, EmMtPicturequality quality) {
		ConfigInformationH323 conf = new ConfigInformationH323();
		// Mobile-data branch sets each item's selected state explicitly in every case, then clears
		// the check mark of the other two and stores the level.
		if (is3G) {
			switch (quality) {
			default:
				m3GQualityDefinition.setSelected(false);
				m3GQualityHDefinition.setSelected(false);
				m3GQualitySmoothly.setSelected(true);
				m3GQualityDefinition.setCompoundDrawablesWithIntrinsicBounds(
						null, null, null, null);
				m3GQualityHDefinition.setCompoundDrawablesWithIntrinsicBounds(
						null, null, null, null);
				m3GQualitySmoothly.setCompoundDrawablesWithIntrinsicBounds(
						null, null, mSelectedDra, null);
				// The stored value is the branch constant, so a value other than the three named
				// ones is stored as smoothly.
				conf.put3GPictureQuality(EmMtPicturequality.smoothly);
				m3GInfoTextView.setText(""
						+ getString(R.string.network_3G_or_4G));
				break;
			case hdefinition:
				m3GQualitySmoothly.setSelected(false);
				m3GQualityDefinition.setSelected(false);
				m3GQualityHDefinition.setSelected(true);
				m3GQualitySmoothly.setCompoundDrawablesWithIntrinsicBounds(
						null, null, null, null);
				m3GQualityDefinition.setCompoundDrawablesWithIntrinsicBounds(
						null, null, null, null);
				m3GQualityHDefinition.setCompoundDrawablesWithIntrinsicBounds(
						null, null, mSelectedDra, null);
				conf.put3GPictureQuality(EmMtPicturequality.hdefinition);
				m3GInfoTextView.setText(""
						+ getString(R.string.network_3G_or_4G));
				break;
			case definition:
				m3GQualitySmoothly.setSelected(false);
				m3GQualityDefinition.setSelected(true);
				m3GQualityHDefinition.setSelected(false);
				m3GQualitySmoothly.setCompoundDrawablesWithIntrinsicBounds(
						null, null, null, null);
				m3GQualityHDefinition.setCompoundDrawablesWithIntrinsicBounds(
						null, null, null, null);
				m3GQualityDefinition.setCompoundDrawablesWithIntrinsicBounds(
						null, null, mSelectedDra, null);
				conf.put3GPictureQuality(EmMtPicturequality.definition);
				m3GInfoTextView.setText(""
						+ getString(R.string.network_3G_or_4G));
				break;
			}

		} else {
			// Wi-Fi branch clears all three selected states first, so each case below only has to
			// set its own item.
			mWifiQualityHDefinition.setSelected(false);
			mWifiQualitySmoothly.setSelected(false);
			mWifiQualityDefinition.setSelected(false);
			switch (quality) {
			default:
				mWifiQualitySmoothly.setSelected(true);
				mWifiQualityDefinition.setCompoundDrawablesWithIntrinsicBounds(
						null, null, null, null);
				mWifiQualityHDefinition
						.setCompoundDrawablesWithIntrinsicBounds(null, null,
								null, null);
				mWifiQualitySmoothly.setCompoundDrawablesWithIntrinsicBounds(
						null, null, mSelectedDra, null);
				// Stored as smoothly in the default branch, which also covers any quality beyond
				// the three named ones.
				conf.putWifiPictureQuality(EmMtPicturequality.smoothly);
				break;
			case hdefinition:
				mWifiQualityHDefinition.setSelected(true);
				mWifiQualityDefinition.setCompoundDrawablesWithIntrinsicBounds(
						null, null, null, null);
				mWifiQualitySmoothly.setCompoundDrawablesWithIntrinsicBounds(
						null, null, null, null);
				mWifiQualityHDefinition
						.setCompoundDrawablesWithIntrinsicBounds(null, null,
								mSelectedDra, null);
				conf.putWifiPictureQuality(EmMtPicturequality.hdefinition);
				break;
			case definition:
				mWifiQualityDefinition.setSelected(true);
				mWifiQualityHDefinition
						.setCompoundDrawablesWithIntrinsicBounds(null, null,
								null, null);
				mWifiQualitySmoothly.setCompoundDrawablesWithIntrinsicBounds(
						null, null, null, null);
				mWifiQualityDefinition.setCompoundDrawablesWithIntrinsicBounds(
						null, null, mSelectedDra, null);
				conf.putWifiPictureQuality(EmMtPicturequality.definition);
				break;
			}
		}
	}

	/**
	 * Reacts to the switch: persists the flag, swaps the rate and quality panels with animation,
	 * then reapplies the stored rate.
	 */
	private void switchCustomCallrate(boolean isCustomCallrate) {
		ConfigInformationH323 conf = new ConfigInformationH323();
		// The flag is stored before the UI changes, so it is saved even if the animations fail.
		conf.putIsCustomCallrate(isCustomCallrate);

		AnimationController animationController = new AnimationController();

		// Turning on shows the rate panel and hides the quality panel; turning off does the
		// reverse, each over 300 ms with no delay.
		if (isCustomCallrate) {
			mCustomCallrateLayout
					.setBackgroundResource(R.drawable.common_strip_setting_top);
			animationController.slideFadeIn(mCaderateSelectorLayout, 300, 0,
					false, true, false, false);
			animationController.slideFadeOut(mQualitySelectorLayout, 300, 0,
					false, false, false, true);
		} else {
			mCustomCallrateLayout
					.setBackgroundResource(R.drawable.common_strip_setting_bg);
			animationController.slideFadeOut(mCaderateSelectorLayout, 300, 0,
					false, true, false, false);
			animationController.slideFadeIn(mQualitySelectorLayout, 300, 0,
					false, false, false, true);

		}
		// Reads the stored rate again, falling back to the caderate_320 resource, and reapplies
		// it; this also stores that rate, including on the switch-off path.
		int customCallrate = conf.getCustomCallrate(getResources().getInteger(
				R.integer.caderate_320));
		setCurstomCallrate(customCallrate);
	}

	/**
	 * Stores the given rate, then marks the matching rate item and clears the check mark of the
	 * other eight.
	 */
	private void setCurstomCallrate(int customCallrate) {
		// Writes the value before checking it, so a rate that matches none of the nine resources
		// is still stored.
		ConfigInformationH323 conf = new ConfigInformationH323();
		conf.putCustomCallrate(customCallrate);

		// All nine items are deselected first; if the rate matches no resource, none stays
		// selected, and the check-mark drawables are changed only inside a matching branch.
		mCaderate64.setSelected(false);
		mCaderate128.setSelected(false);
		mCaderate192.setSelected(false);
		mCaderate256.setSelected(false);
		mCaderate320.setSelected(false);
		mCaderate384.setSelected(false);
		mCaderate448.setSelected(false);
		mCaderate512.setSelected(false);
		mCaderate768.setSelected(false);

		// Branches test the resources in ascending name order from 64 to 768; if two resources
		// held the same value, the earlier branch would win. Example: a stored value equal to
		// caderate_384 skips the first five tests and selects mCaderate384.
		if (customCallrate == getResources().getInteger(R.integer.caderate_64)) {
			mCaderate64.setSelected(true);
			mCaderate64.setCompoundDrawablesWithIntrinsicBounds(null, null,
					mSelectedDra, null);
			mCaderate128.setCompoundDrawablesWithIntrinsicBounds(null, null,
					null, null);
			mCaderate192.setCompoundDrawablesWithIntrinsicBounds(null, null,
					null, null);
			mCaderate256.setCompoundDrawablesWithIntrinsicBounds(null, null,
					null, null);
			mCaderate320.setCompoundDrawablesWithIntrinsicBounds(null, null,
					null, null);
			mCaderate384.setCompoundDrawablesWithIntrinsicBounds(null, null,
					null, null);
			mCaderate448.setCompoundDrawablesWithIntrinsicBounds(null, null,
					null, null);
			mCaderate512.setCompoundDrawablesWithIntrinsicBounds(null, null,
					null, null);
			mCaderate768.setCompoundDrawablesWithIntrinsicBounds(null, null,
					null, null);
		} else if (customCallrate == getResources().getInteger(
				R.integer.caderate_128)) {
			mCaderate128.setSelected(true);
			mCaderate128.setCompoundDrawablesWithIntrinsicBounds(null, null,
					mSelectedDra, null);
			mCaderate64.setCompoundDrawablesWithIntrinsicBounds(null, null,
					null, null);
			mCaderate192.setCompoundDrawablesWithIntrinsicBounds(null, null,
					null, null);
			mCaderate256.setCompoundDrawablesWithIntrinsicBounds(null, null,
					null, null);
			mCaderate320.setCompoundDrawablesWithIntrinsicBounds(null, null,
					null, null);
			mCaderate384.setCompoundDrawablesWithIntrinsicBounds(null, null,
					null, null);
			mCaderate448.setCompoundDrawablesWithIntrinsicBounds(null, null,
					null, null);
			mCaderate512.setCompoundDrawablesWithIntrinsicBounds(null, null,
					null, null);
			mCaderate768.setCompoundDrawablesWithIntrinsicBounds(null, null,
					null, null);
		} else if (customCallrate == getResources().getInteger(
				R.integer.caderate_192)) {
			mCaderate192.setSelected(true);
			mCaderate192.setCompoundDrawablesWithIntrinsicBounds(null, null,
					mSelectedDra, null);
			mCaderate64.setCompoundDrawablesWithIntrinsicBounds(null, null,
					null, null);
			mCaderate128.setCompoundDrawablesWithIntrinsicBounds(null, null,
					null, null);
			mCaderate256.setCompoundDrawablesWithIntrinsicBounds(null, null,
					null, null);
			mCaderate320.setCompoundDrawablesWithIntrinsicBounds(null, null,
					null, null);
			mCaderate384.setCompoundDrawablesWithIntrinsicBounds(null, null,
					null, null);
			mCaderate448.setCompoundDrawablesWithIntrinsicBounds(null, null,
					null, null);
			mCaderate512.setCompoundDrawablesWithIntrinsicBounds(null, null,
					null, null);
			mCaderate768.setCompoundDrawablesWithIntrinsicBounds(null, null,
					null, null);
		} else if (customCallrate == getResources().getInteger(
				R.integer.caderate_256)) {
			mCaderate256.setSelected(true);
			mCaderate256.setCompoundDrawablesWithIntrinsicBounds(null, null,
					mSelectedDra, null);
			mCaderate64.setCompoundDrawablesWithIntrinsicBounds(null, null,
					null, null);
			mCaderate128.setCompoundDrawablesWithIntrinsicBounds(null, null,
					null, null);
			mCaderate192.setCompoundDrawablesWithIntrinsicBounds(null, null,
					null, null);
			mCaderate320.setCompoundDrawablesWithIntrinsicBounds(null, null,
					null, null);
			mCaderate384.setCompoundDrawablesWithIntrinsicBounds(null, null,
					null, null);
			mCaderate448.setCompoundDrawablesWithIntrinsicBounds(null, null,
					null, null);
			mCaderate512.setCompoundDrawablesWithIntrinsicBounds(null, null,
					null, null);
			mCaderate768.setCompoundDrawablesWithIntrinsicBounds(null, null,
					null, null);
		} else if (customCallrate == getResources().getInteger(
				R.integer.caderate_320)) {
			mCaderate320.setSelected(true);
			mCaderate320.setCompoundDrawablesWithIntrinsicBounds(null, null,
					mSelectedDra, null);
			mCaderate64.setCompoundDrawablesWithIntrinsicBounds(null, null,
					null, null);
			mCaderate128.setCompoundDrawablesWithIntrinsicBounds(null, null,
					null, null);
			mCaderate192.setCompoundDrawablesWithIntrinsicBounds(null, null,
					null, null);
			mCaderate256.setCompoundDrawablesWithIntrinsicBounds(null, null,
					null, null);
			mCaderate384.setCompoundDrawablesWithIntrinsicBounds(null, null,
					null, null);
			mCaderate448.setCompoundDrawablesWithIntrinsicBounds(null, null,
					null, null);
			mCaderate512.setCompoundDrawablesWithIntrinsicBounds(null, null,
					null, null);
			mCaderate768.setCompoundDrawablesWithIntrinsicBounds(null, null,
					null, null);
		} else if (customCallrate == getResources().getInteger(
				R.integer.caderate_384)) {
			mCaderate384.setSelected(true);
			mCaderate384.setCompoundDrawablesWithIntrinsicBounds(null, null,
					mSelectedDra, null);
			mCaderate64.setCompoundDrawablesWithIntrinsicBounds(null, null,
					null, null);
			mCaderate128.setCompoundDrawablesWithIntrinsicBounds(null, null,
					null, null);
			mCaderate192.setCompoundDrawablesWithIntrinsicBounds(null, null,
					null, null);
			mCaderate256.setCompoundDrawablesWithIntrinsicBounds(null, null,
					null, null);
			mCaderate320.setCompoundDrawablesWithIntrinsicBounds(null, null,
					null, null);
			mCaderate448.setCompoundDrawablesWithIntrinsicBounds(null, null,
					null, null);
			mCaderate512.setCompoundDrawablesWithIntrinsicBounds(null, null,
					null, null);
			mCaderate768.setCompoundDrawablesWithIntrinsicBounds(null, null,
					null, null);
		} else if (customCallrate == getResources().getInteger(
				R.integer.caderate_448)) {
			mCaderate448.setSelected(true);
			mCaderate448.setCompoundDrawablesWithIntrinsicBounds(null, null,
					mSelectedDra, null);
			mCaderate64.setCompoundDrawablesWithIntrinsicBounds(null, null,
					null, null);
			mCaderate128.setCompoundDrawablesWithIntrinsicBounds(null, null,
					null, null);
			mCaderate192.setCompoundDrawablesWithIntrinsicBounds(null, null,
					null, null);
			mCaderate256.setCompoundDrawablesWithIntrinsicBounds(null, null,
					null, null);
			mCaderate320.setCompoundDrawablesWithIntrinsicBounds(null, null,
					null, null);
			mCaderate384.setCompoundDrawablesWithIntrinsicBounds(null, null,
					null, null);
			mCaderate512.setCompoundDrawablesWithIntrinsicBounds(null, null,
					null, null);
			mCaderate768.setCompoundDrawablesWithIntrinsicBounds(null, null,
					null, null);
		} else if (customCallrate == getResources().getInteger(
				R.integer.caderate_512)) {
			mCaderate512.setSelected(true);
			mCaderate512.setCompoundDrawablesWithIntrinsicBounds(null, null,
					mSelectedDra, null);
			mCaderate64.setCompoundDrawablesWithIntrinsicBounds(null, null,
					null, null);
			mCaderate128.setCompoundDrawablesWithIntrinsicBounds(null, null,
					null, null);
			mCaderate192.setCompoundDrawablesWithIntrinsicBounds(null, null,
					null, null);
			mCaderate256.setCompoundDrawablesWithIntrinsicBounds(null, null,
					null, null);
			mCaderate320.setCompoundDrawablesWithIntrinsicBounds(null, null,
					null, null);
			mCaderate384.setCompoundDrawablesWithIntrinsicBounds(null, null,
					null, null);
			mCaderate448.setCompoundDrawablesWithIntrinsicBounds(null, null,
					null, null);
			mCaderate768.setCompoundDrawablesWithIntrinsicBounds(null, null,
					null, null);
		} else if (customCallrate == getResources().getInteger(
				R.integer.caderate_768)) {
			// Last branch; a rate above or between the nine resource values ends here with no item
			// marked.
			mCaderate768.setSelected(true);
			mCaderate768.setCompoundDrawablesWithIntrinsicBounds(null, null,
					mSelectedDra, null);
			mCaderate64.setCompoundDrawablesWithIntrinsicBounds(null, null,
					null, null);
			mCaderate128.setCompoundDrawablesWithIntrinsicBounds(null, null,
					null, null);
			mCaderate192.setCompoundDrawablesWithIntrinsicBounds(null, null,
					null, null);
			mCaderate256.setCompoundDrawablesWithIntrinsicBounds(null, null,
					null, null);
			mCaderate320.setCompoundDrawablesWithIntrinsicBounds(null, null,
					null, null);
			mCaderate384.setCompoundDrawablesWithIntrinsicBounds(null, null,
					null, null);
			mCaderate448.setCompoundDrawablesWithIntrinsicBounds(null, null,
					null, null);
			mCaderate512.setCompoundDrawablesWithIntrinsicBounds(null, null,
					null, null);
		}
	}

}
