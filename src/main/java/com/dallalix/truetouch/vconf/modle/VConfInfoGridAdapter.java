/*
 * Backs the grid of conference members: it keeps its own copy of the grid items and turns each one
 * into an add button, a delete button, a blank placeholder or a member cell, according to the
 * item's viewType. The list, the view-type count and the delete-mode flag are shared by the
 * synchronized methods and read by getView. Member portraits are drawn as circles and kept in a
 * size-bounded LRU cache keyed by moid. Chair and dual-stream marks come from VConferenceManager's
 * static state, and the user's own E164 decides which cells never get a delete mark. Callers
 * change the data, then call one of the notifyDataSetChanged methods.
 */
package com.dallalix.truetouch.vconf.modle;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dallalix.truelink.R;
import com.dallalix.truetouch.app.TruetouchApplication;
import com.dallalix.truetouch.app.constant.EmModle;
import com.dallalix.truetouch.contact.bean.Contact;
import com.dallalix.truetouch.content.ClientAccountInformation;
import com.dallalix.truetouch.content.ClientAccountInformationH323;
import com.dallalix.truetouch.organization.bean.MemberInfo;
import com.dallalix.truetouch.vconf.bean.VConfGridItem;
import com.dallalix.truetouch.vconf.controller.VConfInfoUI;
import com.dallalix.truetouch.vconf.manager.VConferenceManager;
import com.pc.utils.StringUtils;
import com.pc.utils.imgs.ImageUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class VConfInfoGridAdapter extends BaseAdapter{
	
	private VConfInfoUI context;
	private List<VConfGridItem> vconfGridData;
	private String myE164;
	/**
	 * Delete mode, set only by notifyDataSetChanged(boolean); while true getView hides the add and
	 * delete buttons and shows delete marks on removable members.
	 */
	private boolean isDelete;
	
	/**
	 * Value returned by getViewTypeCount; it keeps 6 until a non-empty list supplies the first
	 * item's getViewCount().
	 */
	private int count = 6;
	
	public VConfInfoGridAdapter(VConfInfoUI _context, List<VConfGridItem> contactList){
		context = _context;
		vconfGridData = new ArrayList<VConfGridItem>();
		if(contactList!= null && !contactList.isEmpty()){
			vconfGridData.addAll(contactList);
			// Only the first item is read, so every item in a list is expected to carry the same
			// view count.
			count = contactList.get(0).getViewCount();
		}
		
		// The own E164 comes from the H.323 account store when that login mode is active, and from
		// the normal account store otherwise; getView compares it with each member to keep the
		// user's own cell free of a delete mark.
		if(TruetouchApplication.getApplication().currLoginModle() == EmModle.customH323)
		{
			myE164 = new ClientAccountInformationH323().getE164("");
		}
		else
		{
			myE164 = new ClientAccountInformation().getE164();
		}
	}
	
	/**
	 * 缓存大小为2M
	 */
	private final int CACHEZISE = 1024 * 1024 * 2;

	/**
	 * Budget of 2 MB in bytes; sizeOf charges each bitmap rowBytes × height, so a 100×100
	 * ARGB_8888 portrait costs 400 × 100 = 40,000 bytes and about 52 fit.
	 */
	private LruCache<String, Bitmap> headCache = new LruCache<String, Bitmap>(CACHEZISE) {
		@Override
		protected int sizeOf(String key, Bitmap value) {
			return value.getRowBytes() * value.getHeight();
		}

		// Only entries dropped by eviction are recycled; remove() and put() over an existing key
		// leave the old bitmap alone.
		@Override
		protected void entryRemoved(boolean evicted, String key, Bitmap oldValue, Bitmap newValue) {
			if (evicted && (oldValue != null && !oldValue.isRecycled())) {
				oldValue.recycle();
			}
		}
	};
	
	/**
	 * An empty or null list clears the items but keeps the previous count; the grid only redraws
	 * after a notifyDataSetChanged call.
	 */
	public synchronized void setVConfGridData(List<VConfGridItem> vconfGridList){
		vconfGridData.clear();
		if(vconfGridList!= null && !vconfGridList.isEmpty()){
			vconfGridData.addAll(vconfGridList);
			
			count = vconfGridList.get(0).getViewCount();
		}
	}
	
	public synchronized List<VConfGridItem> getVConfGridList(){
		return vconfGridData;
	}
	
	/**
	 * Null items and items already present by equals() are ignored; an index outside 0..size-1
	 * appends, so with 3 items both -1 and 3 add at the end.
	 */
	public synchronized void addVConfGridItem(int location,VConfGridItem item){
		if((item!= null) && (!vconfGridData.contains(item)) ){
			if(location >= 0 && location< vconfGridData.size()){
				vconfGridData.add(location, item);
			}else{
				vconfGridData.add(item);
			}
		}
	}

	@Override
	public synchronized void notifyDataSetChanged() {
		super.notifyDataSetChanged();
	}
	
	/**
	 * Stores the delete-mode flag before the refresh so the views rebuilt by it already see the
	 * new mode.
	 */
	public synchronized void notifyDataSetChanged(boolean isClickDelete){
		isDelete = isClickDelete;
		notifyDataSetChanged();
	}

	/** 从缓存中获取图片 **/
	private Bitmap getHeadPoto4Cache(String key) {
		if (StringUtils.isNull(key)) {
			return null;
		}
		// After clearmHeadCache() the cache is null; the first lookup rebuilds it, without the
		// recycling hook, and reports a miss.
		if (headCache == null) {
			headCache = new LruCache<String, Bitmap>(CACHEZISE) {
				@Override
				protected int sizeOf(String key, Bitmap value) {
					return value.getRowBytes() * value.getHeight();
				}
			};
			return null;
		}
		Bitmap map = headCache.get(key);
		if (map == null || map.isRecycled()) {
			return null;
		}
		return map;
	}

	private void putPortrait(String key, Bitmap bitmap) {
		if (StringUtils.isNull(key) || bitmap == null) {
			return;
		}
		if (headCache == null) {
			return;
		}
		headCache.put(key, bitmap);
	}

	/** 清除头像 **/
	public void clearmHeadCache(String key) {
		if (headCache != null) {
			headCache.remove(key); // 只能根据key
		}
	}

	/** 清除所有头像 **/
	public void clearmHeadCache() {
		if (headCache != null) {
			headCache.evictAll();
			// Nulling the field makes putPortrait skip storing until the next lookup has rebuilt
			// the cache.
			headCache = null;
		}
	}

	@Override
	public synchronized int getCount() {
		return (vconfGridData!=null && !vconfGridData.isEmpty())? vconfGridData.size() : 0;
	}

	@Override
	public synchronized VConfGridItem getItem(int position) {
		
		return (vconfGridData!=null && !vconfGridData.isEmpty() && position>=0 && position< vconfGridData.size())? vconfGridData.get(position) : null;
	}
	
	/**
	 * The key is matched against each item's moid and its e164, and the first item that matches
	 * either one is returned.
	 */
	public synchronized VConfGridItem getItem(String moidOrE164){
		if(StringUtils.isNull(moidOrE164)){
			return null;
		}
		if(vconfGridData!=null && !vconfGridData.isEmpty()){
			for (VConfGridItem item : vconfGridData) {
				if(item!= null && (StringUtils.isEquals(item.moid, moidOrE164) || StringUtils.isEquals(item.e164, moidOrE164))){
					return item;
				}
			}
		}
		return null;
	}
	
	/**
	 * Only the first item whose non-empty moid or e164 matches the member is looked at; it returns
	 * true only when that item's portrait URL actually changed, so the caller can skip a redraw
	 * otherwise.
	 */
	public synchronized boolean updatePortraitUrl(MemberInfo memberInfo){
		if(memberInfo==null || vconfGridData == null || vconfGridData.isEmpty()){
			return false;
		}
		for (VConfGridItem item : vconfGridData) {
			if(item != null){
				
				if(!StringUtils.isNull(item.moid) && StringUtils.isEquals(item.moid, memberInfo.moId)){
					if(!StringUtils.isEquals(item.portraitUrl, memberInfo.portrait64)){
						item.portraitUrl = memberInfo.portrait64;
						return true;
					}
					break;
				}else if(!StringUtils.isNull(item.e164) && StringUtils.isEquals(item.e164, memberInfo.e164)){
					if(!StringUtils.isEquals(item.portraitUrl, memberInfo.portrait64)){
						item.portraitUrl = memberInfo.portrait64;
						return true;
					}
					break;
				}
			}
		}
		
		return false;
	}

	@Override
	public synchronized int getItemViewType(int position) {
		VConfGridItem item = getItem(position);
		// Positions without an item fall back to BaseAdapter's type 0; any type must stay below
		// getViewTypeCount.
		return (item == null)? super.getItemViewType(position) : item.viewType;
		
	}

	@Override
	public synchronized int getViewTypeCount() {
		return count;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
	
		final int type = getItemViewType(position);

		ViewHolder viewHolder = null;

		// The layout is picked by type: 1 is the add button, 2 is the delete button, and every
		// other type, including the video and phone views, uses the member layout.
		if (convertView == null) {
			viewHolder = new ViewHolder();
			switch (type) {
			case 1:
				convertView = LayoutInflater.from(context).inflate(R.layout.member_item_addlayout, null);
				viewHolder.operationImg = (ImageView) convertView.findViewById(R.id.add_img);
				break;
			case 2:
				convertView = LayoutInflater.from(context).inflate(R.layout.member_item_dellayout, null);
				viewHolder.operationImg = (ImageView) convertView.findViewById(R.id.del_btn);
				break;

			default:

				convertView = LayoutInflater.from(context).inflate(R.layout.member_item_layout, null);
				viewHolder.headerImg = (ImageView) convertView.findViewById(R.id.headPortrait);
				viewHolder.nickText = (TextView) convertView.findViewById(R.id.member_nickname);
				viewHolder.deleteImageView = (ImageView) convertView.findViewById(R.id.member_delete_image);
				viewHolder.signImageView = (ImageView) convertView.findViewById(R.id.status);
				break;
			}
			
			// The holder keeps only the views its layout owns; recycled views come back for the
			// same type, so the fields read below match the layout.
			convertView.setTag(viewHolder);
		} else {
			
			viewHolder = (ViewHolder) convertView.getTag();
		}

		VConfGridItem item = getItem(position);
		// An inflated but unfilled view is returned for a position without an item.
		if(item == null){
			return convertView;
		}
		
		// Add and delete buttons are shown only outside delete mode; the sign icon is bound only
		// in member layouts, so the null checks in these two cases find nothing.
		switch (type) {
		case 1:
			
			// 已人为控制，当点击删除按钮是添加人图标不显示，平时显示
			if (isDelete) {
				viewHolder.operationImg.setVisibility(View.INVISIBLE);

			} else {

				viewHolder.operationImg.setVisibility(View.VISIBLE);
			}

			if (viewHolder.signImageView != null) {
				viewHolder.signImageView.setVisibility(View.GONE);
			}
			break;

		case 2:
			
			// 已人为控制，当点击删除按钮是删除人图标
			if (isDelete) {
				viewHolder.operationImg.setVisibility(View.INVISIBLE);

			} else {

				viewHolder.operationImg.setVisibility(View.VISIBLE);
			}

			if (viewHolder.signImageView != null) {
				viewHolder.signImageView.setVisibility(View.GONE);
			}
			break;
		// Blank cell in the invitation area; the portrait, name and delete mark are hidden but
		// keep their space.
		case 3://会议邀请区组的空白view
			if (viewHolder.headerImg != null) {
				viewHolder.headerImg.setVisibility(View.INVISIBLE);
				viewHolder.headerImg.setBackgroundDrawable(null);
			}

			if (viewHolder.nickText != null) {
				viewHolder.nickText.setVisibility(View.INVISIBLE);
			}

			if (viewHolder.deleteImageView != null) {
				viewHolder.deleteImageView.setVisibility(View.INVISIBLE);
			}

			if (viewHolder.signImageView != null) {
				viewHolder.signImageView.setVisibility(View.GONE);
			}

			break;
		// Video and phone cells reuse the member layout but show neither name, delete mark nor
		// sign, and their portrait is not touched.
		case VConfGridItem.VEDIO_VIEW:
			
			if (viewHolder.nickText != null) {
				viewHolder.nickText.setVisibility(View.INVISIBLE);
			}

			if (viewHolder.deleteImageView != null) {
				viewHolder.deleteImageView.setVisibility(View.INVISIBLE);
			}

			if (viewHolder.signImageView != null) {
				viewHolder.signImageView.setVisibility(View.GONE);
			}
			break;
		case VConfGridItem.PHONE_VIEW:
			
			if (viewHolder.nickText != null) {
				viewHolder.nickText.setVisibility(View.INVISIBLE);
			}

			if (viewHolder.deleteImageView != null) {
				viewHolder.deleteImageView.setVisibility(View.INVISIBLE);
			}

			if (viewHolder.signImageView != null) {
				viewHolder.signImageView.setVisibility(View.GONE);
			}
			break;
		default:
			
			
			// The sign icon compares the terminal number with the chair and the dual-stream
			// terminal: being both or only dual-stream shows the dual-stream icon, only chair
			// shows the administrator icon, and neither hides it.
			String e164 = item.e164;
			// 主席/双流终端

			if ((VConferenceManager.getChairMan() != null && VConferenceManager.getChairMan().dwTerId == item.byTerNo) // 主席终端
					&& (VConferenceManager.dualStreamMan != null && item.byTerNo == VConferenceManager.dualStreamMan.dwTerId) // 双流终端
			) {

				if (viewHolder.signImageView != null) {
					viewHolder.signImageView.setVisibility(View.VISIBLE);
					viewHolder.signImageView.setImageResource(R.drawable.icon_dual_stream_mini_black);
				}
			}
			// 主席
			else if ((VConferenceManager.getChairMan() != null && VConferenceManager.getChairMan().dwTerId == item.byTerNo)) {

				if (viewHolder.signImageView != null) {
					viewHolder.signImageView.setVisibility(View.VISIBLE);
					viewHolder.signImageView.setImageResource(R.drawable.icon_administrator);
				}
			}
			// 双流
			else if ((VConferenceManager.dualStreamMan != null && item.byTerNo == VConferenceManager.dualStreamMan.dwTerId)) {

				if (viewHolder.signImageView != null) {
					viewHolder.signImageView.setVisibility(View.VISIBLE);
					viewHolder.signImageView.setImageResource(R.drawable.icon_dual_stream_mini_black);
				}
			} else {
				if (viewHolder.signImageView != null) {
					viewHolder.signImageView.setVisibility(View.GONE);
				}
			}
			
			
			// H.323 items keep whatever portrait the view already shows, and an item with no
			// contact gets the default online head.
			if (viewHolder.headerImg != null && !item.isH323) {
				Contact person = item.createContact();
				if (person == null) {
					viewHolder.headerImg.setImageResource(R.drawable.head_default_online);
				} else {
					// The cache is read with the item's moid but filled with the contact's moid;
					// on a miss the head for the online state is drawn as a circle, shown and then
					// stored.
					Bitmap btp = getHeadPoto4Cache(item.moid);
					if (btp == null) {
						btp = person.getHeadDrawable(item.onlineSatus);
						btp = ImageUtil.createCircleBimap(btp);
						viewHolder.headerImg.setImageBitmap(btp);
						putPortrait(person.getMoId(), btp);
					} else {

						viewHolder.headerImg.setImageBitmap(btp);
					}
				}

			}
			if (viewHolder.nickText != null) {
				viewHolder.nickText.setText(item.name);
			}

			if (viewHolder.deleteImageView != null) {

				if (isDelete) {

					// In delete mode the user's own cell and the terminal held by mLabelAssign get
					// no delete mark; outside delete mode every mark is hidden.
					if (StringUtils.equals(e164, myE164) || (VConferenceManager.mLabelAssign != null && item.byTerNo == VConferenceManager.mLabelAssign.terNo)) {
						viewHolder.deleteImageView.setVisibility(View.INVISIBLE);

					} else {
						viewHolder.deleteImageView.setVisibility(View.VISIBLE);
					}

				} else {

					viewHolder.deleteImageView.setVisibility(View.INVISIBLE);
				}
			}
			break;
		}
		
		return convertView;
	}
	
	class ViewHolder {
		ImageView operationImg;

		ImageView headerImg;

		TextView nickText;

		ImageView deleteImageView;

		ImageView signImageView;
	}

}
