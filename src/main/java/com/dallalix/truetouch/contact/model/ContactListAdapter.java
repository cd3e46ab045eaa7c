/*
 * Fills list rows with a Contact's head image, status icon, name and description. getView gets a
 * row from createConvertView, reads the ViewHolder stored under the R.id.contactGroupChild tag
 * key, binds it through initViewHolder, and then attaches a head-image click that opens the
 * contact's details. Subclasses can override createConvertView and initViewHolder to change the
 * layout or the binding.
 */
package com.dallalix.truetouch.contact.model;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.dallalix.truelink.R;
import com.dallalix.truetouch.contact.bean.Contact;
import com.dallalix.truetouch.contact.manager.ContactManger;
import com.dallalix.truetouch.contact.modle.TContactListAdapter;
import com.dallalix.truetouch.main.MainUI;

import java.util.List;

public class ContactListAdapter extends TContactListAdapter {
	
	/**
	 * Fallback text handed to getDescription when a contact has no description. Both constructors
	 * load it from R.string.nothing.
	 */
	protected String nothing = "";
	
	public ContactListAdapter(Context context) {
		super(context);
		nothing = context.getString(R.string.nothing);
	}

	public ContactListAdapter(Context context, List<Contact> contactList) {
		super(context, contactList);
		nothing = context.getString(R.string.nothing);
	}


	@Override
	public void notifyDataSetChanged() {
		super.notifyDataSetChanged();
	} 
	    


	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		View view = createConvertView(convertView, parent);
		
		if(null == view){
			 return view;
		}
		
		// The holder is stored under a keyed tag. A recycled view that lacks this key yields null,
		// and the row is returned unbound.
		ViewHolder viewHolder = (ViewHolder)view.getTag(R.id.contactGroupChild);
		final Contact contact = getItem(position);
		if(null==contact || null==viewHolder){
		    return view;
		}

		// The listener is replaced on every bind, so a recycled row always opens the contact now
		// shown in it.
		initViewHolder(viewHolder, contact);
		
		//头像点击事件
		viewHolder.mHeadImg.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Tapping the head of a telephone contact does nothing.
				if(contact.isTelContact()){
					return;
				} 
				// openDetailsData needs a MainUI, so a tap is ignored when the adapter was built
				// with any other context.
				if(mContext instanceof MainUI){
					ContactManger.openDetailsData((MainUI)mContext, contact.forceMoId(), contact.getName(), contact.isTelContact(), false, false);
				}
			}
		});
		return view;
	}

	@Override
	protected View createConvertView(View convertView, ViewGroup parent) {
		// A recycled view is reused as it is, on the assumption that it already carries its
		// holder.
		if(convertView == null){
			ViewHolder viewHolder = new ViewHolder();
		    // Passing the parent with attach set to false lets the row get its layout params from
		    // the ListView without being added to it.
		    convertView = LayoutInflater.from(mContext).inflate(R.layout.contact_list_item, parent ,false);
		    viewHolder.mHeadImg     = (ImageView)convertView.findViewById(R.id.headPortrait);
		    viewHolder.mStateImg    = (ImageView)convertView.findViewById(R.id.contactState);
			viewHolder.mNameTView   = (TextView)convertView.findViewById(R.id.nickname);
			viewHolder.mBriefTView  = (TextView)convertView.findViewById(R.id.introduction);
			convertView.setTag(R.id.contactGroupChild, viewHolder);
		}
	    return convertView;
	}

	/**
	 * Also tags the head image with the moid and loads the picture through the inherited
	 * mImageDownloader.
	 */
	protected void initViewHolder(ViewHolder viewHolder,final Contact contact) {
		if(viewHolder==null || contact==null){
			return;
		}	
		viewHolder.mNameTView.setText(contact.getName(true));
		viewHolder.mBriefTView.setText(contact.getDescription(nothing));
		viewHolder.mHeadImg.setTag(contact.getMoId());
		viewHolder.mStateImg.setImageDrawable(contact.getStatuDrawable(mContext));
		contact.displayHeadDrawable(mImageDownloader, viewHolder.mHeadImg, true, false);
		
	}

	

	

	/**
	 * 用于缓存item子项布局组件的对象
	 * */
	protected class ViewHolder{
		ImageView  mHeadImg;    //头像    
		ImageView  mStateImg;   //联系人状态
		TextView   mNameTView;  //联系人姓名昵称
		TextView   mBriefTView; //联系人简介
		/**
		 * createConvertView in this class never sets this field. Only the checkable subclass fills
		 * it.
		 */
		CheckBox   mCheckBox;   //checkbox  复选框
	}
}
