/*
 * Shows a single-choice list of communication protocol names loaded from a string-array resource
 * and returns the user's choice to the caller. The starting index comes from the
 * "CommunicationProNum" extra. The adapter paints the selected row with a blue title and a visible
 * check image. Row taps move the selection unless VConferenceManager.isCSVConf() reports true.
 * When the left title button is pressed, a result is set only if the index changed, and then the
 * activity finishes.
 */
package com.dallalix.truetouch.settings;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dallalix.truelink.R;
import com.dallalix.truetouch.app.TTActivity;
import com.dallalix.truetouch.vconf.manager.VConferenceManager;
import com.pc.app.view.ioc.IocView;
import com.pc.ui.listview.x.SingleListView;

/**
 * @see[类或方法、属性、变量的详细描述：通信协议]
 */
public class SettingsCommunicationProUI extends TTActivity{
	
	/**
	 * Custom result code rather than RESULT_OK, so the caller must match on 101 to read the
	 * returned index.
	 */
	private final int RESULT_COMMUNICATION_PRO = 101;
	/**
	 * The same key is used to read the incoming extra and to write the returned result, so both
	 * sides share one name.
	 */
	private final String COMMUNICATION_PRO_NUM="CommunicationProNum";
	
	@IocView(id=R.id.sListView)
	private SingleListView mListView;
	private CommProListAdapter mCommProListAdapter;
	/**
	 * The index passed in stays untouched after initExtras, so the back handler can compare it
	 * against the adapter's current selection.
	 */
	private int mCommunicationProNum;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_common_list);
		initExtras();
		onViewCreated();
	}
	
	@Override
	public void initExtras() {
		Bundle bundle = getExtra();
		if(bundle!=null){
			// A missing key gives 0, and a null bundle leaves the field at its default 0, so the
			// first row is preselected in both cases.
			mCommunicationProNum = bundle.getInt(COMMUNICATION_PRO_NUM,0);
		}
	}

	@Override
	protected void onViewCreated() {
		super.onViewCreated();
		initTileName(R.id.titleName, R.string.settings_communication_pro);
	}
	
	@Override
	public void findViews() {
	}

	@Override
	public void initComponentValue() {
		findViewById(R.id.titleBtnRightImage).setVisibility(View.INVISIBLE);
		mCommProListAdapter = new CommProListAdapter();
		// The index is not range-checked; a value at or past the array length highlights no row,
		// because getView compares positions directly.
		mCommProListAdapter.setSelectedPostion(mCommunicationProNum);
		mListView.setAdapter(mCommProListAdapter);
	}

	@Override
	public void registerListeners() {
		super.registerListeners();
		findViewById(R.id.titleBtnLeftImage).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				final int newSelected = mCommProListAdapter.getSelectedPostion();
				// Example: start 0, the user taps row 2, giving result 101 with 2; if the user
				// taps back to row 0, no setResult is made and the caller gets Android's default
				// RESULT_CANCELED.
				if(mCommunicationProNum != newSelected){
					Intent intent = new Intent();
					intent.putExtra(COMMUNICATION_PRO_NUM, newSelected);
					setResult(RESULT_COMMUNICATION_PRO, intent);
				}
				finish();
			}
		});
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The null check covers taps that arrive before the adapter exists; while
				// isCSVConf() is true, the selection is frozen.
				if(mCommProListAdapter != null && !VConferenceManager.isCSVConf()){
					// The id equals the position because getItemId returns the position unchanged.
					mCommProListAdapter.setSelectedPostion((int) id);
					// Forces every visible row to redraw, so the old highlight clears and the new
					// one appears.
					mCommProListAdapter.notifyDataSetChanged();
				}
			}
		});
		
	}
	
	@Override
	protected void onStop() {
		super.onStop();
	}
	
	private class CommProListAdapter extends BaseAdapter{

		String[] commpros;
		private int selectedPostion = 0;
		private int blackColor;
		private int blueColor;
		
		public CommProListAdapter() {
			commpros = getResources().getStringArray(R.array.commpros_tmp);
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
			return commpros.length;
		}

		@Override
		public String getItem(int position) {
			return commpros[position];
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
				convertView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.selectcommon_list_item, null);
			}
			
			if(convertView != null){
				TextView titleTextView = (TextView) convertView.findViewById(R.id.title_textview);
				titleTextView.setText(getItem(position));
				// Colour and check visibility are set in both branches, so a recycled row never
				// keeps a stale highlight.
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
