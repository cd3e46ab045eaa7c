/*
 * Shows the picture-quality choices for the mobile network (two options) and for Wi-Fi (three
 * options), marks the saved choice in each group, and saves a new choice when the user taps one.
 * initComponentValue reads both saved values from a ConfigInformation and draws the matching rows,
 * and onClick sends each tap to setPictureQuality, which redraws the group and writes the value
 * back. Both paths use the same marking rule: the chosen row is set selected and gets mSelectedDra
 * as its right-hand drawable, and the other rows in its group are deselected and have their
 * drawables cleared.
 */
package com.dallalix.truetouch.settings;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dallalix.truelink.R;
import com.dallalix.truetouch.app.TTActivity;
import com.dallalix.truetouch.content.ConfigInformation;
import com.dallalix.truetouch.vconf.constant.EmMtPicturequality;
import com.dallalix.truetouch.vconf.manager.VConferenceManager;
import com.pc.app.view.ioc.IocView;

public class SettingsPictureQualityUI_back extends TTActivity
implements View.OnClickListener{
	
	@IocView(id=R.id.titleBtnLeftImage)
	private ImageView mTitleBtnLeftImage;
	
	@IocView(id=R.id.network_3G)
	private TextView m3GInfoTextView;
	
	@IocView(id=R.id.quality_smoothly)
	private TextView m3GQualitySmoothly;
	
	@IocView(id=R.id.quality_definition)
	private TextView m3GQualityDefinition;
	
	@IocView(id=R.id.wifi_quality_smoothly)
	private TextView mWifiQualitySmoothly;
	
	@IocView(id=R.id.wifi_quality_definition)
	private TextView mWifiQualityDefinition;
	
	@IocView(id=R.id.wifi_quality_high_definition)
	private TextView mWifiQualityHDefinition;
	
	/**
	 * Check mark drawn at the right end of the chosen row. It is loaded in initComponentValue and
	 * read by every selection branch, so it must be loaded before any row is marked; until then it
	 * is null and no mark would appear.
	 */
	private Drawable mSelectedDra;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout has to be set before onViewCreated runs, so the views that method and its
		// overrides use exist.
		setContentView(R.layout.settings_picture_aulity_back);
		
		onViewCreated();
	}

	@Override
	protected void onViewCreated() {
		isTopLeftLayoutOnBack = false;
		super.onViewCreated();
		
		initTileName(R.id.titleName, R.string.preference_picture_quality);
	}

	@Override
	public void findViews() {
		
	}
	
	@Override
	public void initComponentValue() {
		mSelectedDra = getResources().getDrawable(R.drawable.selected_mini);
		
		mTitleBtnLeftImage.setVisibility(View.VISIBLE);
		mTitleBtnLeftImage.setImageResource(R.drawable.btn_back_selector);
		findViewById(R.id.titleBtnRightImage).setVisibility(View.INVISIBLE);
		
		ConfigInformation conf = new ConfigInformation();
		
		// Any saved value other than smoothly, including hdefinition, falls to default and shows
		// Definition as chosen. A null value would make the switch throw a NullPointerException.
		EmMtPicturequality p3gQuality = conf.get3GPictureQuality2();
		switch (p3gQuality) {
		case smoothly:
			m3GQualityDefinition.setSelected(false);
			m3GQualitySmoothly.setSelected(true);
			m3GQualityDefinition.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
			m3GQualitySmoothly.setCompoundDrawablesWithIntrinsicBounds(null, null, mSelectedDra, null);
			// The info line joins the network label with a flow text that matches the mode,
			// fluency for smoothly and distinct for the default case. setPictureQuality sets the
			// same texts when the user picks a mode.
			m3GInfoTextView.setText(getString(R.string.network_3G_or_4G) + getString(R.string.text_flow_of_3G_fluency));
			break;
		default:
			m3GQualitySmoothly.setSelected(false);
			m3GQualityDefinition.setSelected(true);
			m3GQualitySmoothly.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
			m3GQualityDefinition.setCompoundDrawablesWithIntrinsicBounds(null, null, mSelectedDra, null);
			m3GInfoTextView.setText(getString(R.string.network_3G_or_4G) + getString(R.string.text_flow_of_3G_distinct));
			break;
		}

		EmMtPicturequality pWifiQuality = conf.getWifiPictureQuality2();
		// Wi-Fi has three cases, and its default covers hdefinition and any other value not
		// matched above.
		switch (pWifiQuality) {
		case smoothly:
			mWifiQualityDefinition.setSelected(false);
			mWifiQualityHDefinition.setSelected(false);
			mWifiQualitySmoothly.setSelected(true);
			mWifiQualityDefinition.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
			mWifiQualityHDefinition.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
			mWifiQualitySmoothly.setCompoundDrawablesWithIntrinsicBounds(null, null, mSelectedDra, null);
			break;
		case definition:
			mWifiQualityHDefinition.setSelected(false);
			mWifiQualitySmoothly.setSelected(false);
			mWifiQualityDefinition.setSelected(true);
			mWifiQualityHDefinition.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
			mWifiQualitySmoothly.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
			mWifiQualityDefinition.setCompoundDrawablesWithIntrinsicBounds(null, null, mSelectedDra, null);
			break;
		default:
			mWifiQualityDefinition.setSelected(false);
			mWifiQualitySmoothly.setSelected(false);
			mWifiQualityHDefinition.setSelected(true);
			mWifiQualityDefinition.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
			mWifiQualitySmoothly.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
			mWifiQualityHDefinition.setCompoundDrawablesWithIntrinsicBounds(null, null, mSelectedDra, null);
			break;
		}
		
	}
	
	@Override
	public void registerListeners() {
		super.registerListeners();
		
		// The back image and all five option rows share this activity as their listener, and
		// onClick tells them apart by view id.
		mTitleBtnLeftImage.setOnClickListener(this);
		
		m3GQualitySmoothly.setOnClickListener(this);
		m3GQualityDefinition.setOnClickListener(this);
		mWifiQualitySmoothly.setOnClickListener(this);
		mWifiQualityDefinition.setOnClickListener(this);
		mWifiQualityHDefinition.setOnClickListener(this);
	}
	
	@Override
	public void onClick(View v) {
		if (v != null) {
			switch (v.getId()) {
			// Back calls VConferenceManager.confCallRete before the screen is closed with
			// finish(true).
			case R.id.titleBtnLeftImage:
				short s = (short) VConferenceManager.confCallRete(getApplicationContext());
				finish(true);
				break;
			// Wi-Fi ids pass false and mobile ids pass true. The mobile group has no
			// high-definition row, so only two ids reach the true branch.
			case R.id.wifi_quality_smoothly:
				setPictureQuality(false, EmMtPicturequality.smoothly);
				break;
			case R.id.wifi_quality_definition:
				setPictureQuality(false, EmMtPicturequality.definition);
				break;
			case R.id.wifi_quality_high_definition:
				setPictureQuality(false, EmMtPicturequality.hdefinition);
				break;
			case R.id.quality_smoothly:
				setPictureQuality(true, EmMtPicturequality.smoothly);
				break;
			case R.id.quality_definition:
				setPictureQuality(true, EmMtPicturequality.definition);
				break;
			}
		}
	}
	
	/**
	 * Redraws the tapped group and stores the choice in the same step, so the screen and the saved
	 * value stay in step without reading the setting again. For example, setPictureQuality(false,
	 * definition) marks only the Wi-Fi Definition row and calls putWifiPictureQuality(definition).
	 */
	private void setPictureQuality(boolean is3G, EmMtPicturequality quality) {
		ConfigInformation conf = new ConfigInformation();
		if (is3G) {
			// Only definition is kept as it is. Any other value, including hdefinition, is drawn
			// and stored as smoothly, so setPictureQuality(true, hdefinition) would save smoothly.
			switch (quality) {
			case definition:
				m3GQualitySmoothly.setSelected(false);
				m3GQualityDefinition.setSelected(true);
				m3GQualitySmoothly.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
				m3GQualityDefinition.setCompoundDrawablesWithIntrinsicBounds(null, null, mSelectedDra, null);
				conf.put3GPictureQuality(EmMtPicturequality.definition);
				m3GInfoTextView.setText(getString(R.string.network_3G_or_4G) + getString(R.string.text_flow_of_3G_distinct));
				break;
			default:
				m3GQualityDefinition.setSelected(false);
				m3GQualitySmoothly.setSelected(true);
				m3GQualityDefinition.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
				m3GQualitySmoothly.setCompoundDrawablesWithIntrinsicBounds(null, null, mSelectedDra, null);
				conf.put3GPictureQuality(EmMtPicturequality.smoothly);
				m3GInfoTextView.setText(getString(R.string.network_3G_or_4G) + getString(R.string.text_flow_of_3G_fluency));
				break;
			}
		}else {
			// All three Wi-Fi rows are deselected first so each case only has to select its own
			// row. Each case still clears the other two drawables itself.
			mWifiQualityHDefinition.setSelected(false);
			mWifiQualitySmoothly.setSelected(false);
			mWifiQualityDefinition.setSelected(false);
			
			switch (quality) {
			case definition:
				mWifiQualityDefinition.setSelected(true);
				mWifiQualityHDefinition.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
				mWifiQualitySmoothly.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
				mWifiQualityDefinition.setCompoundDrawablesWithIntrinsicBounds(null, null, mSelectedDra, null);
				conf.putWifiPictureQuality(EmMtPicturequality.definition);
				break;
			case hdefinition:
				mWifiQualityHDefinition.setSelected(true);
				mWifiQualityDefinition.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
				mWifiQualitySmoothly.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
				mWifiQualityHDefinition.setCompoundDrawablesWithIntrinsicBounds(null, null, mSelectedDra, null);
				conf.putWifiPictureQuality(EmMtPicturequality.hdefinition);
				break;
			// The default case stores smoothly explicitly rather than the value passed in.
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
}
