/*
 * Lists the app's languages from a string array, preselecting the stored language code, and
 * applies the chosen one when the left title button is pressed. The row index itself serves as the
 * language tag. It is converted by EmLanguge.toLocale and passed to TerminalUtils to update the
 * app configuration, then saved through ConfigInformation. Finally SlidingMenuManager refreshes
 * its language view. This runs on every press of the left title button, even if the selection is
 * unchanged.
 */
package com.dallalix.truetouch.settings;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dallalix.truelink.R;
import com.dallalix.truetouch.app.TTActivity;
import com.dallalix.truetouch.content.ConfigInformation;
import com.dallalix.truetouch.main.SlidingMenuManager;
import com.dallalix.truetouch.settings.modle.EmLanguge;
import com.pc.app.view.ioc.IocView;
import com.pc.ui.listview.x.SingleListView;
import com.pc.utils.android.sys.TerminalUtils;

/**
 * @see[语言]
 */
public class SettingsLanguageUI extends TTActivity{
	
	@IocView(id=R.id.sListView)
	private SingleListView mListView;
	private LanguageListAdapter mLanguageListAdapter;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_language);
		onViewCreated();
	}

	@Override
	protected void onViewCreated() {
		super.onViewCreated();
		initTileName(R.id.titleName, R.string.settings_language);
	}
	
	@Override
	public void findViews() {
	}

	@Override
	public void initComponentValue() {
		findViewById(R.id.titleBtnRightImage).setVisibility(View.INVISIBLE);
		mLanguageListAdapter = new LanguageListAdapter();
		// The stored code is used directly as a list position, so the array order must match the
		// codes that ConfigInformation stores and that EmLanguge.toLocale accepts.
		mLanguageListAdapter.setSelectedPostion(new ConfigInformation().getLanguageContryCode());
		mListView.setAdapter(mLanguageListAdapter);
	}

	@Override
	public void registerListeners() {
		super.registerListeners();
		findViewById(R.id.titleBtnLeftImage).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The selected row position is the language tag passed on below.
				final int  languageTag = mLanguageListAdapter.getSelectedPostion();
				// The configuration is updated before the tag is saved and before the menu
				// refreshes, so the refreshed menu can pick up the new locale.
				TerminalUtils.updateConfiguration4Language(getApplicationContext(), EmLanguge.toLocale(languageTag));
				new ConfigInformation().putLanguage(languageTag);
				
				SlidingMenuManager.updateLanguageView();
				
				finish();
			}
		});
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				if(mLanguageListAdapter != null){
					// The id equals the row position because getItemId returns the position.
					mLanguageListAdapter.setSelectedPostion((int) id);
					// Redraws the rows so the highlight moves to the tapped language.
					mLanguageListAdapter.notifyDataSetChanged();
				}
			}
		});
	}
	
	@Override
	protected void onStop() {
		super.onStop();
	}
	
	/**
	 * Draws each language name and marks the row at selectedPostion with the blue colour and the
	 * check image.
	 */
	private class LanguageListAdapter extends BaseAdapter{

		String[] languages;
		private int selectedPostion = 0;
		private int blackColor;
		private int blueColor;
		
		public LanguageListAdapter() {
			languages = getResources().getStringArray(R.array.laugages);
			blackColor = getResources().getColor(R.color.black_35);
			blueColor = getResources().getColor(R.color.blue_17a2fb);
		}
		
		public int getSelectedPostion() {
			return selectedPostion;
		}

		public void setSelectedPostion(int selectedPostion) {
			this.selectedPostion = selectedPostion;
		}

		@Override
		public int getCount() {
			return languages.length;
		}

		@Override
		public String getItem(int position) {
			return languages[position];
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@SuppressLint("InflateParams")
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if(convertView == null){
				// Inflated without a parent, which is why the lint warning is suppressed.
				convertView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.selectlanguage_list_item, null);
			}
			
			if(convertView != null){
				TextView titleTextView = (TextView) convertView.findViewById(R.id.title_textview);
				titleTextView.setText(getItem(position));
				// Both branches set colour and check visibility, so recycled rows do not keep an
				// old highlight.
				if(position == selectedPostion){
					titleTextView.setTextColor(blueColor);
					convertView.findViewById(R.id.selected_imageview).setVisibility(View.VISIBLE);
				}else{
					titleTextView.setTextColor(blackColor);
					convertView.findViewById(R.id.selected_imageview).setVisibility(View.INVISIBLE);
				}
			}

			return convertView;
		}
		
	}
	
}
