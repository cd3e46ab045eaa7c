/*
 * Shows unconfirmed meetings in the date-sectioned pinned list of MeetingsListPinnedAdapter, which
 * it fills from the constructor's arguments and whose item rows it reuses unchanged. It replaces
 * only the section header, labelling the current day's section with the "today" string.
 */
package com.dallalix.truetouch.meeting.model;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dallalix.truelink.R;
import com.dallalix.truetouch.meeting.bean.Meeting;
import com.dallalix.truetouch.meeting.bean.MeetingRoom;
import com.pc.utils.time.Datebean;
import com.pc.utils.time.TimeUtils;

import java.util.List;
import java.util.Map;

/**
 * 未确认会议列表
 *
 */
@SuppressLint("UseSparseArrays")
public class UnconfirmedMeetAdapter extends MeetingsListPinnedAdapter {


	public UnconfirmedMeetAdapter(Context _Context,  List<Datebean> _Sectionlist , Map<Integer, List<MeetingRoom>> _RoomMap,Map<Integer, List<Meeting>> _MeetingMap) {
		super(_Context);
		// Hands the section dates, per-section rooms and per-section meetings to the parent's
		// setMeetlist, so the adapter holds its data before first use.
		setMeetlist(_Sectionlist, _RoomMap, _MeetingMap);
	}

	@Override
	public View getSectionHeaderView(int _Section, View _View, ViewGroup _Parent) {
		View convertView = _View;
		if (convertView == null)
			convertView = LayoutInflater.from(context).inflate(R.layout.meetlist_item_header, null);
		Datebean sectionItem = getSectionItem(_Section);
		if (sectionItem != null) {
			// get data
			int count = getCountForSection(_Section);
			// set data
			TextView dateTimeTextview = (TextView) convertView.findViewById(R.id.date_textview);
			TextView weekTimeTextview = (TextView) convertView.findViewById(R.id.week_textview);
			TextView countTimeTextview = (TextView) convertView.findViewById(R.id.count);
			if (dateTimeTextview != null){
				// Compares the section's time with the current clock, so a header drawn today
				// reads as today and shows its date once redrawn on a later day.
				if(TimeUtils.isSameDay(sectionItem.getMilitime(),System.currentTimeMillis())){
					dateTimeTextview.setText(R.string.today);
				}else{
					dateTimeTextview.setText(sectionItem.dateTime);
				}
            }
			if (weekTimeTextview != null){
				weekTimeTextview.setText(sectionItem.week);
			}
			// Unlike the clash list header, this one toggles no top divider line.
			if (countTimeTextview != null)
				countTimeTextview.setText(String.valueOf(count));
		}
		return convertView;
	}

}
