/*
 * Fills list rows with a ContactH323's name and brief. getView gets a row from createConvertView,
 * reads the ViewHolder stored under the R.id.contactGroupChild key and binds it through
 * initViewHolder. Tapping the head image opens the item's details in the current activity, using
 * its uuid, its alias and its type mapped through EmContactType.toContactType.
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
import com.dallalix.truetouch.app.AppGlobal;
import com.dallalix.truetouch.contact.bean.ContactH323;
import com.dallalix.truetouch.contact.constant.EmContactType;
import com.dallalix.truetouch.contact.manager.ContactH323Manger;
import com.dallalix.truetouch.contact.modle.TContactListH323Adapter;

import java.util.List;

public class ContactListH323Adapter extends TContactListH323Adapter {

	public ContactListH323Adapter(Context context) {
		super(context);
	}

	public ContactListH323Adapter(Context context, List<ContactH323> contactList) {
		super(context, contactList);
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
		
	    // A view without a holder under this key is returned unbound.
	    ViewHolder viewHolder = (ViewHolder)view.getTag(R.id.contactGroupChild); 
	    final ContactH323 contact = getItem(position); 
        if(null==contact || null==viewHolder){
	        return view;
        }
        
        initViewHolder(viewHolder, contact);
        return view;

	}

	@Override
	protected View createConvertView(View convertView, ViewGroup parent) {
		// A fresh row is inflated only when there is nothing to recycle.
		if(convertView == null){	
			ViewHolder viewHolder = new ViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(R.layout.contact_list_item_h323, parent ,false); 
			// The head image is found under the contactHeadFrame id, not headPortrait.
			viewHolder.mHeadImg     = (ImageView)convertView.findViewById(R.id.contactHeadFrame);
			viewHolder.mNameTView   = (TextView)convertView.findViewById(R.id.nickname);
			viewHolder.mBriefTView  = (TextView)convertView.findViewById(R.id.introduction);
			convertView.setTag(R.id.contactGroupChild, viewHolder);
	    }
	    return convertView;	
	}

	/**
	 * The null check on mHeadImg matters because the checkable subclass never sets that field.
	 */
	protected void initViewHolder(ViewHolder viewHolder,
			final ContactH323 contact) {
		if(viewHolder==null || contact==null){
		   return;
		}
		
		viewHolder.mNameTView.setText(contact.getName());
		viewHolder.mBriefTView.setText(contact.vBrief());
		if(viewHolder.mHeadImg!=null){
			// A new listener is set on each bind, so it refers to the item currently shown in the
			// row.
			viewHolder.mHeadImg.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					ContactH323Manger.openDetailsDate(AppGlobal.getCurrActivity(), contact.getUuid(), 
							contact.getAlias(), EmContactType.toContactType(contact.getType()));
				}
			});
		}
		
	}
	
	/**
	 * 用于缓存item子项布局组件的对象
	 * */
	protected class ViewHolder{
		ImageView  mHeadImg;    //头像   
		TextView   mNameTView;  //联系人姓名
		TextView   mBriefTView; //联系人简介
		/**
		 * createConvertView in this class never sets this field. Only the checkable subclass fills
		 * it.
		 */
		CheckBox   mCheckBox;   //checkbox  复选框
	}

}
