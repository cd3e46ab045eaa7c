/*
 * Lets the user pick a target for forwarding a message or picture, from an expandable list. A
 * multi-person-chat group comes first, followed by one group per contact group. onPostCreate
 * starts ChatForwardAsyncTaskLoader, which reads contact groups and valid chatrooms off the UI
 * thread and hands ChatForwardAdapter the groups plus a parallel list of child lists. Tapping a
 * child checks the target and opens a confirm dialog. Confirming returns RESULT_OK with the
 * target's jid, its talker id, whether it is a room, and the "type" and "extraKey" extras passed
 * back unchanged, then finishes. onDestroy cancels a loader that is still running.
 */
package com.dallalix.truetouch.chat.controller;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ExpandableListView;
import android.widget.ExpandableListView.OnChildClickListener;

import com.dallalix.truelink.R;
import com.dallalix.truetouch.app.TTActivity;
import com.dallalix.truetouch.chat.model.ChatForwardAdapter;
import com.dallalix.truetouch.chat.model.ChatForwardGroup;
import com.dallalix.truetouch.chat.model.ChatForwardItem;
import com.dallalix.truetouch.chatroom.bean.ChatroomMembers;
import com.dallalix.truetouch.chatroom.dao.ChatroomMembersDao;
import com.dallalix.truetouch.contact.bean.Contact;
import com.dallalix.truetouch.contact.constant.ContactSort;
import com.dallalix.truetouch.contactgroup.bean.ContactGroup;
import com.dallalix.truetouch.contactgroup.dao.ContactGroupDao;
import com.dallalix.truetouch.main.SlidingMenuManager;
import com.pc.app.dialog.modle.PcEmDialogType;
import com.pc.app.view.ioc.IocView;
import com.pc.ui.listview.x.SingleListView;
import com.pc.ui.listview.x.expandable.RPinnedExpandableListView;
import com.pc.utils.StringUtils;
import com.pc.utils.dialog.PcDialogFragmentUtilV4;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ChatForwardListUI extends TTActivity implements OnChildClickListener{

	@IocView(id = R.id.sListView)
	private SingleListView mListView;
	
	@IocView(id = R.id.rpEListView)
	private RPinnedExpandableListView mEListView;
	
	private ChatForwardAsyncTaskLoader mChatForwardAsyncTaskLoader;
	
	private ChatForwardAdapter mChatForwardAdapter;
	
	/**
	 * Read from the boolean "type" extra, and false when missing. When true, forwarding to an
	 * offline contact is refused; the value is also returned in the result.
	 */
	private boolean isPicture;
	
	/**
	 * Read from the "extraKey" extra and returned to the caller unchanged in the result bundle.
	 */
	private String mForwardText;
	
	public static final int FORWARD_LIST = 8000;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.chat_forward_layout);
		
		initExtras();
		onViewCreated();
	}
	
	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		//数据设置
		mChatForwardAsyncTaskLoader = new ChatForwardAsyncTaskLoader();
		mChatForwardAsyncTaskLoader.execute();
	}
	
	@Override
	public void initExtras() {
		super.initExtras();
		Bundle bundle = this.getExtra();
		if(bundle!=null){
			isPicture = bundle.getBoolean("type");
			mForwardText = bundle.getString("extraKey");
		}
	}
	
	@Override
	protected void onViewCreated() {
		super.onViewCreated();
		initTileName(R.id.titleName, R.string.text_forward);
	}
	
	@Override
	public void findViews() {
	}

	@Override
	public void initComponentValue() {
		// INVISIBLE hides the right title button but keeps its space in the title bar.
		findViewById(R.id.titleBtnRightLayout).setVisibility(View.INVISIBLE);
		
		//ListView添加相应的数据
		mEListView.stopRefresh();
		mEListView.stopLoadMore();
		mEListView.setSubHeaderText("");
	    mEListView.setPullLoadEnable(false);
		mEListView.setPullOnReboundEnable(false);
		mEListView.setPullRefreshEnable(false);
		mEListView.setDropdownReboundEnable(false);
		mEListView.setExtendFooterViewVisibility(false);
		mEListView.setExtendHeaderViewVisibility(false);
		
		mChatForwardAdapter = new ChatForwardAdapter(this);
		mEListView.setAdapter(mChatForwardAdapter);
	}
	
	@Override
	public void registerListeners() {
		super.registerListeners();
		//ListView子类监听
		mEListView.setOnChildClickListener(this);
		
	}


	@Override
	public boolean onChildClick(ExpandableListView parent, View v,
			int groupPosition, int childPosition, long id) {
		// A child is handled only when the view exists and id lies in [0, adapter.getCount()).
		if (v != null && id >= 0 && mChatForwardAdapter != null && (id < mChatForwardAdapter.getCount())){
			ChatForwardItem item = mChatForwardAdapter.getChild(groupPosition, childPosition);
			if(item != null){
				Contact contact = item.getContact();
				ChatroomMembers chatroomMember = item.getChatroomMember();
				// Each item wraps either a contact or a chatroom; the contact is checked first.
				if(contact != null || chatroomMember != null){
					boolean isConChat = false;
					String talker = "";
					String talkerJid = "";
					String talkerName = "";
					if(contact != null){
						isConChat = false;
						// For a contact, talker is forceMoId() and the jid is the contact's own.
						// For a room, talker is the room id and the chat room number takes the jid
						// slot.
						talker = contact.forceMoId();
						talkerJid = contact.getJid();
						talkerName = contact.getName();
					}else if(chatroomMember != null){
						isConChat = true;
						talker = chatroomMember.getRoomId();
						talkerName = chatroomMember.getChatName();
						talkerJid = chatroomMember.getChatRoomNo();
					}
					// Both a talker and a jid are required; without either, no dialog opens.
					if(StringUtils.isNull(talker) || StringUtils.isNull(talkerJid)){
						return false;
					}
					// Only a picture sent to an offline contact is refused here. Text to offline
					// contacts, and anything sent to rooms, goes on to the dialog.
					if(contact != null && contact.isOffline() && isPicture){
						pupAlertDialog(getString(R.string.hint_tip), getString(R.string.forward_offline_info));
						return false;
					}
					pupForwardDialog(talker, talkerJid, talkerName, isConChat);
				}
			}
		}
		// Every path returns false, including after a dialog is shown.
		return false;
	}
	
	/** 转发对话框*/
	private void pupForwardDialog(final String talker, final String talkerJid, String talkerName, final boolean isConChat){
		// The bundle keys set here ("jid", "talker", "type", "extraKey", "isConChat") are what the
		// caller reads from the returned intent. The history view is refreshed before the activity
		// finishes.
		OnClickListener makesure = new OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent();
				Bundle bundle = new Bundle();
				bundle.putString("jid", talkerJid);
				bundle.putString("talker", talker);
				bundle.putBoolean("type", isPicture);
				bundle.putString("extraKey", mForwardText);
				bundle.putBoolean("isConChat", isConChat);
				intent.putExtras(bundle);
				setResult(Activity.RESULT_OK, intent);
				dismissAllDialogFragment();
				SlidingMenuManager.refreshHistoryMessageView();
				finish();
			}
		};
		
		OnClickListener cancel = new OnClickListener() {
			@Override
			public void onClick(View v) {
				dismissAllDialogFragment();
			}
		};
		
		// forward_info is formatted with talkerName. The listener array, the ok_and_cancel labels
		// and the dialog types are index-aligned, with confirm first.
		DialogFragment dialogFragment = PcDialogFragmentUtilV4.bottomPopupDialogExtras(getSupportFragmentManager().beginTransaction(), "ForwardDialog", new  OnClickListener[]{makesure, cancel}, null,R.array.ok_and_cancel,
				null,new PcEmDialogType[] { PcEmDialogType.normal, PcEmDialogType.cancel },getString(R.string.forward_info,talkerName),"");
		setDialogFragment(dialogFragment, "ForwardDialog", true);
	}
	
	@Override
	public void onFinish() {
		finish();
	}

	@Override
	protected void onDestroy() {
		if(mChatForwardAsyncTaskLoader != null){
			// cancel(true) may interrupt doInBackground, and a cancelled AsyncTask does not call
			// onPostExecute, so the adapter is not touched after destruction.
			mChatForwardAsyncTaskLoader.cancel(true);
		}
		super.onDestroy();
	}
	
	private class ChatForwardAsyncTaskLoader extends AsyncTask<String, String, List<ChatForwardGroup>> {
		
		/**
		 * Parallel to the returned group list: index i holds the children of group i.
		 */
		private List<List<ChatForwardItem>> mChatGroupItemList = new ArrayList<List<ChatForwardItem>>();
		
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// The progress frame stays visible until onPostExecute hides it.
			findViewById(R.id.progress_frame).setVisibility(View.VISIBLE);
		}

		@Override
		protected List<ChatForwardGroup> doInBackground(String... params) {
			List<ChatForwardGroup> chatGroupList = new ArrayList<ChatForwardGroup>();
			//加载数据
			//联系人Group
			List<ContactGroup> contactGroups = new ContactGroupDao().queryData();
			if(contactGroups != null && !contactGroups.isEmpty()){
				// Groups use their natural order, and contacts inside a group are ordered by
				// ContactSort.sort4Status.
				Collections.sort(contactGroups);
				for (ContactGroup contactGroup : contactGroups) {
					if(contactGroup != null){
						List<Contact> contacts = contactGroup.getContactlist();
						if(contacts != null && !contacts.isEmpty()){
							ChatForwardGroup tmpGroup = new ChatForwardGroup();
							tmpGroup.setGroupName(contactGroup.getGroupName());
							
							Collections.sort(contacts, ContactSort.sort4Status);
							List<ChatForwardItem> list = new ArrayList<ChatForwardItem>();
							for (Contact contact : contacts) {
								if(contact != null){
									// Tel contacts are left out. A group whose contacts are all
									// tel contacts ends up with an empty list and is not added, so
									// no header appears without children.
									if(!contact.isTelContact()){ //排除终端
										ChatForwardItem item = new ChatForwardItem();
										item.setContact(true);
										item.setObj(contact);
										list.add(item);
									}
								}
							}
							if(!list.isEmpty()){
								tmpGroup.setList(list);
								chatGroupList.add(tmpGroup);
							}
						}
					}
				}
			}
			
			//多聊Group
			List<ChatroomMembers> chatroomMembers = new ChatroomMembersDao().queryValidChatrooms();
			if(chatroomMembers != null && !chatroomMembers.isEmpty()){
				// Rooms use their natural order and go into a single group named from
				// chatroom_chatname. Inserting it at index 0 puts it above every contact group.
				Collections.sort(chatroomMembers);
				ChatForwardGroup chatForwardGroupFromRoom = new ChatForwardGroup();
				chatForwardGroupFromRoom.setGroupName(ChatForwardListUI.this.getApplicationContext().getString(R.string.chatroom_chatname));
				List<ChatForwardItem> listFromRoom = new ArrayList<ChatForwardItem>();
				for (ChatroomMembers chatroomMember : chatroomMembers) {
					if(chatroomMember != null){
						ChatForwardItem item = new ChatForwardItem();
						item.setContact(false);
						item.setObj(chatroomMember);
						listFromRoom.add(item);
					}
				}
				chatForwardGroupFromRoom.setList(listFromRoom);
				chatGroupList.add(0, chatForwardGroupFromRoom);
			}
			
			// One child list is added per group, with an empty list where needed, so the indexes
			// stay aligned. The room group can be empty when every queried entry is null.
			for (ChatForwardGroup contactGroup : chatGroupList) {
				List<ChatForwardItem> contactlist = contactGroup.getList();
				if(contactlist != null && !contactlist.isEmpty()){
					mChatGroupItemList.add(contactlist);
				}else{
					mChatGroupItemList.add(new ArrayList<ChatForwardItem>());
				}
			}
			
			return chatGroupList;
		}
		
		@Override
		protected void onPostExecute(List<ChatForwardGroup> result) {
			super.onPostExecute(result);
			mEListView.stopRefresh();
			mEListView.stopLoadMore();
			findViewById(R.id.progress_frame).setVisibility(View.GONE);
			// Runs on the UI thread; the groups and their parallel child lists are handed to the
			// adapter together.
			mChatForwardAdapter.setData(result, mChatGroupItemList);
			mChatForwardAdapter.notifyDataSetChanged();
		}
	}
}
