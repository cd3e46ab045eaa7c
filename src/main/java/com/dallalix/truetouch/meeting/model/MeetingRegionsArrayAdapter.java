/*
 * Wraps ArrayAdapter for MeetRegion items, with most overrides simply delegating to the
 * superclass. The two shortest constructors pick a fixed list item layout. getItem returns null
 * for out-of-range positions instead of throwing, and the id and name helpers build on that to
 * return -1 or an empty string. Row text comes from ArrayAdapter's default binding, which uses
 * each item's toString.
 */
package com.dallalix.truetouch.meeting.model;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.dallalix.truelink.R;
import com.dallalix.truetouch.meeting.bean.MeetRegion;

import java.util.Comparator;
import java.util.List;

public class MeetingRegionsArrayAdapter extends ArrayAdapter<MeetRegion> {

	/**
	 * With no text view id, ArrayAdapter treats the layout root as the TextView, so that layout
	 * must be one or getView fails.
	 */
	public MeetingRegionsArrayAdapter(Context context, List<MeetRegion> meetRegions) {
		this(context, R.layout.simple_list_item_single_multiple_choice, meetRegions);
	}
	
	/**
	 * An array passed here is wrapped as a fixed-size list, so later add or remove calls on the
	 * adapter throw UnsupportedOperationException.
	 */
	public MeetingRegionsArrayAdapter(Context context, MeetRegion[] meetRegions) {
		this(context, R.layout.simple_list_item_single_multiple_choice, meetRegions);
	}

	public MeetingRegionsArrayAdapter(Context context, int resource,
			int textViewResourceId, List<MeetRegion> objects) {
		super(context, resource, textViewResourceId, objects);
	}

	public MeetingRegionsArrayAdapter(Context context, int resource,
			int textViewResourceId, MeetRegion[] objects) {
		super(context, resource, textViewResourceId, objects);
	}

	public MeetingRegionsArrayAdapter(Context context, int resource, int textViewResourceId) {
		super(context, resource, textViewResourceId);
	}

	public MeetingRegionsArrayAdapter(Context context, int resource,
			List<MeetRegion> objects) {
		super(context, resource, objects);
	}

	public MeetingRegionsArrayAdapter(Context context, int resource,
			MeetRegion[] objects) {
		super(context, resource, objects);
	}

	public MeetingRegionsArrayAdapter(Context context, int resource) {
		super(context, resource);
	}

	public void sort(Comparator<? super MeetRegion> comparator) {
		super.sort(comparator);
	}

	public void clear() {
		super.clear();
	}

	public int getCount() {
		return super.getCount();
	}

	/**
	 * Checks bounds first, so a bad position gives null rather than an IndexOutOfBoundsException
	 * from the superclass.
	 */
	public MeetRegion getItem(int position) {
		return isEmpty() 
				|| position < 0
				|| position >= getCount() ? null :
					super.getItem(position);
	}
	
	public int getMeetRegionId(int position) {
		MeetRegion mr = getItem(position);
		return mr == null ? -1 : mr.id;
	}
	public String getMeetRegionName(int position) {
		MeetRegion mr = getItem(position);
		return mr == null ? "" : mr.name;
	}

	public int getPosition(MeetRegion item) {
		return super.getPosition(item);
	}

	public long getItemId(int position) {
		return super.getItemId(position);
	}

	public void notifyDataSetChanged() {
		super.notifyDataSetChanged();
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		return super.getView(position, convertView, parent);
	}
}
