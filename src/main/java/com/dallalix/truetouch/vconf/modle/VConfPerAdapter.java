/*
 * Lists conference participants as rows with a head portrait and a nickname, whose text is drawn
 * in the chair colour when the member is the chair. The adapter keeps its own copy of the items,
 * and portraits are loaded through an image downloader whose directory is the app's head
 * directory.
 */
package com.dallalix.truetouch.vconf.modle;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dallalix.truelink.R;
import com.dallalix.truetouch.contact.bean.Contact;
import com.dallalix.truetouch.path.TTPathManager;
import com.dallalix.truetouch.vconf.bean.VConfGridItem;
import com.dallalix.truetouch.vconf.manager.VConferenceManager;
import com.pc.imgs.download.PcImageDownloader;
import com.utils.viewholder.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class VConfPerAdapter extends BaseAdapter {
	private Context mContext;
	private List<VConfGridItem> mVConfItems;
	private PcImageDownloader mImageDownLoader;

	public VConfPerAdapter(Context context, 
					List<VConfGridItem> vConfGridItems) {
		this.mContext = context;
		mVConfItems = new ArrayList<VConfGridItem>();
		if (vConfGridItems != null && !vConfGridItems.isEmpty()) {
			mVConfItems.addAll(vConfGridItems);
		}

		mImageDownLoader = new PcImageDownloader(mContext);
		// Portraits shown through displayHeadDrawable use this downloader and its head directory.
		mImageDownLoader.setDir(new TTPathManager().getHeadDir());
	}

	/**
	 * Replaces the copied items; the list only redraws after notifyDataSetChanged.
	 */
	public synchronized void setConfPerLists(List<VConfGridItem> confPerLists) {
		mVConfItems.clear();
		if (confPerLists!= null && !confPerLists.isEmpty()) {
			mVConfItems.addAll(confPerLists);
		}
	}

	@Override
	public int getCount() {
		return mVConfItems == null ? 0 : mVConfItems.size();
	}

	@Override
	public VConfGridItem getItem(int position) {
		// Any out-of-range position yields null instead of an exception.
		try {
			return mVConfItems.get(position);
		} catch (Exception e) {return null;}
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.contact_with_only_nickname_item, parent, false);
		}

		ImageView ivHeadPortrait = ViewHolder.get(convertView, R.id.headPortrait);
		TextView tvNickName = ViewHolder.get(convertView, R.id.nickname);

		// Items are read directly here, so the position must be valid; a null entry still gets the
		// reset row.
		VConfGridItem vConfGridItem = mVConfItems.get(position);
		// Reset the recycled row to its inflated look; null and H.323 items keep it.
		ivHeadPortrait.setImageResource(R.drawable.head_default);
		tvNickName.setText("");
		tvNickName.setTextColor(mContext.getResources().getColor(R.color.color_8a));
		if(vConfGridItem!= null && !vConfGridItem.isH323){
			Contact put = vConfGridItem.createContact();
			
			if (put != null) {
				put.displayHeadDrawable(mImageDownLoader, ivHeadPortrait, false, false);
				tvNickName.setText(put.getName());
				
				// Only the chair, found by terminal number, gets the blue name; every other
				// contact keeps the grey colour.
				if (VConferenceManager.getChairMan() != null && VConferenceManager.getChairMan().dwTerId == vConfGridItem.byTerNo) {
					tvNickName.setTextColor(mContext.getResources().getColor(R.color.blue_creator));
				} else {
					tvNickName.setTextColor(mContext.getResources().getColor(R.color.color_8a));
				}
			}

		}

		return convertView;
	}
}
