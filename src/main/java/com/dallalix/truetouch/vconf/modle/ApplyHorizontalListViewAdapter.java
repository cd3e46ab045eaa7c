/*
 * Feeds the landscape horizontal list in ApplyDialogFragment with applicant aliases and marks one
 * row as selected. It keeps its own copy of the aliases, so the fragment must call addAlias as
 * well as updating its own lists, then notifyDataSetChanged.
 */
package com.dallalix.truetouch.vconf.modle;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dallalix.truelink.R;
import com.dallalix.truetouch.app.TruetouchApplication;
import com.pc.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class ApplyHorizontalListViewAdapter extends BaseAdapter {
	

	/**
	 * -1 means no row is highlighted until setSelectIndex is called.
	 */
	private int selectIndex = -1;
	
	private List<String> mAlias = new ArrayList<String>();
	
	public ApplyHorizontalListViewAdapter(List<String> persons) {
		if (persons != null && !persons.isEmpty()) {
			mAlias.addAll(persons);
		}
	}

	/**
	 * Replaces the contents; null or empty input leaves the list empty.
	 */
	public void setAlias(List<String> persons) {
		mAlias.clear();
		if (persons != null && !persons.isEmpty()) {
			mAlias.addAll(persons);
		}
	}
	
	public void addAlias(String person) {
		// Values rejected by StringUtils.isNull are skipped.
		if(!StringUtils.isNull(person)){
			mAlias.add(person);
		}
	}

	@Override
	public int getCount() {
		return mAlias != null && !mAlias.isEmpty() ? mAlias.size() : 0;
	}

	@Override
	public String getItem(int position) {
		// Returns null for an out-of-range position instead of throwing.
		return position >= 0 && position < getCount() ? mAlias.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(TruetouchApplication.getContext()).inflate(R.layout.alert_apply_horizontal_list_item, null);
			holder.mImage = (ImageView) convertView.findViewById(R.id.img_list_port);
			holder.mTitle = (TextView) convertView.findViewById(R.id.text_list_item);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Both branches set the selected state and marker explicitly because a recycled row keeps
		// the state of the row it last showed.
		if(position == selectIndex){
    		convertView.setSelected(true);
    		holder.mImage.setVisibility(View.VISIBLE);
    	}else{
    		convertView.setSelected(false);
    		holder.mImage.setVisibility(View.GONE);
    	}
		holder.mTitle.setText(mAlias.get(position));
		return convertView;
	}
	
	/**
	 * Only stores the index; the caller must call notifyDataSetChanged for the highlight to move.
	 */
	public void setSelectIndex(int i) {
        selectIndex = i;
    }

	private static class ViewHolder {
		private ImageView mImage;
		private TextView mTitle;
	}

}
