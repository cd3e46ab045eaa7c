/*
 * Shows meeting regions as rows with a name and a checkbox, and keeps the user's choice as a list
 * of region ids held apart from the region list. Tapping a row toggles that region's id through
 * updateSelectedMeetRegion and then redraws. A box is checked when its region's id is in the
 * selection. Because the selection is stored by id, setMeetingRegions, sort and clear leave it
 * untouched, and getSelectedMeetRegions maps the ids back onto whatever regions are loaded. Data
 * setters do not redraw, so callers follow them with notifyDataSetChanged.
 */
package com.dallalix.truetouch.meeting.model;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.dallalix.truelink.R;
import com.dallalix.truetouch.meeting.bean.MeetRegion;
import com.pc.utils.StringUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MeetingRegionsAdapter extends BaseAdapter{

	private Context context;
	private List<MeetRegion> meetingRegions;
	private List<Integer> selectedMeetRegionIds; // 选中的区域集合
	
	
	/**
	 * Copies the given regions into its own list and starts with nothing selected.
	 */
	public MeetingRegionsAdapter(Context context, List<MeetRegion> meetRegions){
		this.context = context;
		meetingRegions = new ArrayList<MeetRegion>();
		selectedMeetRegionIds = new ArrayList<Integer>();
		if(meetRegions != null && !meetRegions.isEmpty())
			meetingRegions.addAll(meetRegions);
	}
	

	public synchronized void setMeetingRegions(List<MeetRegion> meetRegions) {
		meetingRegions.clear();
		if(meetRegions != null && !meetRegions.isEmpty())
			meetingRegions.addAll(meetRegions);
	}

	/**
	 * Returns the live selection list itself, so changes the caller makes to it change which boxes
	 * are checked.
	 */
	public List<Integer> getSelectedPostion() {
		return selectedMeetRegionIds;
	}
	
	/**
	 * Adds an id only once; a repeated id is ignored, so the list holds no duplicates.
	 */
	public synchronized void addSelectedId(int selectedMeetRegionId) {
		if(!selectedMeetRegionIds.contains(Integer.valueOf(selectedMeetRegionId))) {
			selectedMeetRegionIds.add(selectedMeetRegionId);
		}
	}
	public synchronized void addSelectedMeetRegion(MeetRegion mr) {
		if(mr != null) {
			if(!selectedMeetRegionIds.contains(mr.id)) {
				selectedMeetRegionIds.add(mr.id);
			}
		}
	}
	/**
	 * Toggles the region: a selected region is deselected, otherwise it is selected. Example: with
	 * ids [3], toggling region 5 gives [3, 5], and then toggling 3 gives [5].
	 */
	public synchronized void updateSelectedMeetRegion(MeetRegion mr) {
		if(mr != null) {
			if(selectedMeetRegionIds.contains(mr.id)) {
				// remove by value, not by index
				selectedMeetRegionIds.remove(Integer.valueOf(mr.id));
			} else {
				selectedMeetRegionIds.add(mr.id);
			}
		}
	}
	
	/**
	 * Boxing makes this remove the value rather than the element at that index; an id that is not
	 * present is a no-op.
	 */
	public synchronized void delSelectedId(int selectedMeetRegionId) {
	    selectedMeetRegionIds.remove(Integer.valueOf(selectedMeetRegionId));
    }

	public synchronized List<Integer> getSelectedMeetRegionIds() {
		// A non-empty selection is returned as the live list, while an empty one yields a new
		// list, so additions to that result do not reach the adapter.
		return selectedMeetRegionIds != null && !selectedMeetRegionIds.isEmpty() ? selectedMeetRegionIds : new ArrayList<Integer>(); 
	}
	
	/**
	 * Walks the loaded regions in their current order, so the result follows list order rather
	 * than selection order. Selected ids with no loaded region are skipped, and an equal region
	 * appearing twice is added once.
	 */
	public synchronized List<MeetRegion> getSelectedMeetRegions() {
		List<MeetRegion> selMRs;
		if(selectedMeetRegionIds != null && !selectedMeetRegionIds.isEmpty() && !meetingRegions.isEmpty()) {
			selMRs = new ArrayList<>();
			for (MeetRegion meetRegion : meetingRegions) {
				if(meetRegion != null) {
					if(selectedMeetRegionIds.contains(Integer.valueOf(meetRegion.id))) {
						if(!selMRs.contains(meetRegion))
							selMRs.add(meetRegion);
					}
				}
			}
		} else {
			selMRs = new ArrayList<>();
		}
		return selMRs;
	}
	public synchronized void sort() {
		// Relies on MeetRegion's natural ordering; the selection is unaffected because it is held
		// by id.
		if(!meetingRegions.isEmpty())
			Collections.sort(meetingRegions);
	}
	
	public synchronized void clear(){
		meetingRegions.clear();
	}
	
	@Override
	public int getCount() {
		return meetingRegions.size();
	}

	@Override
	public MeetRegion getItem(int position) {
		MeetRegion mr = null;
		// Any exception during lookup is swallowed and reported as null, as is an out-of-range
		// position.
		try {
			mr = isEmpty() ? null : position >= 0 && position < getCount() ? meetingRegions.get(position) : null;
		} catch(Exception exp) {}
		return mr;
	}
	
	public int getMeetRegionId(int position) {
		MeetRegion mr = getItem(position);
		// -1 and an empty string stand for a position with no region.
		return mr == null ? -1 : mr.id;
	}
	public String getMeetRegionName(int position) {
		MeetRegion mr = getItem(position);
		return mr == null ? "" : mr.name;
	}
	
	@Override
	public boolean isEmpty() {
		return super.isEmpty();
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public void notifyDataSetChanged() {
		super.notifyDataSetChanged();
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Reused views are bound again from scratch; both branches below reset the listener, title
		// and checkbox, so no state from another row carries over.
		if (convertView == null) {
			LayoutInflater inflater = LayoutInflater.from(context);
			convertView = inflater.inflate(R.layout.meetingregions_list_item,
					null);
		}
		
		final MeetRegion item = getItem(position);
		// Rows whose item is null or has a blank name get no listener, an empty title and an
		// unchecked box.
		if(item != null
				&& !StringUtils.isNull(item.name)) { 
			convertView.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// The toggle must be followed by a redraw for the checkbox to show the new
					// selection.
					updateSelectedMeetRegion(item);
					notifyDataSetChanged();
				}
			});
			TextView titleTextView = (TextView) convertView
					.findViewById(R.id.title_textview);
			titleTextView.setText(item.name);

			CheckBox cbox = (CheckBox) convertView
					.findViewById(R.id.selected_chcekbox);
			
			if(selectedMeetRegionIds.contains(Integer.valueOf(item.id))) {
				cbox.setChecked(true);
			} else {
				cbox.setChecked(false);
			}
		} else {
			convertView.setOnClickListener(null);
			((TextView) convertView.findViewById(R.id.title_textview)).setText("");
			((CheckBox) convertView.findViewById(R.id.selected_chcekbox)).setChecked(false);
		}
		return convertView;
	}
}
