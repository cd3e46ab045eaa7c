/*
 * Adapts a list of conferences for a list view, one row per conference showing its name and
 * number. The adapter keeps its own copy of the list, which setVConf fills and clearVConf empties.
 * Neither method calls notifyDataSetChanged, so the list view shows a change only after that call.
 */
package com.dallalix.truetouch.vconf.modle;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dallalix.truelink.R;
import com.dallalix.truetouch.vconf.bean.VConf;
import com.pc.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The conferences of the conference list: name and number.
 */
public class VConfRoomAdapter extends BaseAdapter {

	private final Context mContext;
	private final List<VConf> mVConfs = new ArrayList<VConf>();

	public VConfRoomAdapter(Context context, List<VConf> vconfs) {
		mContext = context;
		setVConf(vconfs);
	}

	/** Shows these conferences; null shows none. */
	public void setVConf(List<VConf> vconfs) {
		// Copies the entries into the adapter's own list, so later changes to the caller's list do
		// not reach the adapter.
		mVConfs.clear();
		if (vconfs != null) {
			mVConfs.addAll(vconfs);
		}
	}

	public void clearVConf() {
		mVConfs.clear();
	}

	@Override
	public int getCount() {
		return mVConfs.size();
	}

	/** The conference at the position, or null past the end. */
	@Override
	public VConf getItem(int position) {
		return position >= 0 && position < mVConfs.size() ? mVConfs.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		// The position is the id, so ids do not follow a conference across setVConf calls.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Rows are inflated only when the list view has none to reuse. Reused rows have both
			// texts overwritten below.
			convertView = LayoutInflater.from(mContext).inflate(R.layout.vconfui_room_item, parent, false);
		}
		// The name is set as given. A number that StringUtils.isNull rejects shows a placeholder
		// string instead.
		VConf vconf = getItem(position);
		((TextView) convertView.findViewById(R.id.vconfui_room_name)).setText(vconf.getAchConfName());
		((TextView) convertView.findViewById(R.id.vconfui_room_e164)).setText(
				StringUtils.isNull(vconf.getAchConfE164()) ? mContext.getString(R.string.vconfui_no_number)
						: vconf.getAchConfE164());
		return convertView;
	}
}
