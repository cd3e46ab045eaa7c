/*
 * Backs a chat room list with its own copy of ChatroomMembers and renders each row's type icon,
 * name and online-count text. Two caches keyed by room id hold the formatted online count and the
 * do-not-disturb flag. getView fills them lazily from ChatroomRoster, and notifyDataSetChanged
 * empties them so a refresh recomputes them. Mutators change only the list, so a caller must then
 * call a notifyDataSetChanged overload for the rows to redraw.
 */
package com.dallalix.truetouch.chatroom.model;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dallalix.truelink.R;
import com.dallalix.truetouch.chatroom.bean.ChatroomMembers;
import com.dallalix.truetouch.login.model.LoginStateManager;
import com.pc.utils.StringUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChatroomAdapter extends BaseAdapter{

	private Context mContext;
	/**
	 * Created in the constructor and afterwards only cleared or refilled, so later changes to the
	 * caller's list never reach the adapter.
	 */
	private List<ChatroomMembers> mChatroomList;

	/**
	 * Both caches exist before any getView call; a null or empty list gives zero rows.
	 */
	public ChatroomAdapter(Context _Context,  List<ChatroomMembers> _Chatrooms){
		mContext = _Context;
		mOnlineNum = new HashMap<String, String>();
		mNoDisturbingChace = new HashMap<String, Boolean>();
		mChatroomList = new ArrayList<ChatroomMembers>();
		if(_Chatrooms != null && !_Chatrooms.isEmpty()){
			mChatroomList.addAll(_Chatrooms);
		}
	}
	
	/***</br><b>功能描述：</b>用指定的群会话成员替换适配器中的数据</br>
	 * @param list 新的群会话成员
	 */
	public synchronized void setChatroomList(List<ChatroomMembers> list){
		// Refills the existing list object in place; a null or empty argument leaves the adapter
		// empty.
		if (mChatroomList == null) {
			mChatroomList  = new ArrayList<>();
		}else{
			mChatroomList.clear();
		}
		if(list != null && !list.isEmpty()){
			mChatroomList.addAll(list);
		}
	}
	
	/***</br><b>功能描述：</b>向适配器中添加指定的群会话成员</br>
	 * @param chatroom 待添加的群会话
	 */
	public synchronized void appendChatroom(ChatroomMembers chatroom) {
		// Duplicates are detected with equals, so an element equal to one already present is not
		// shown twice.
		if(chatroom != null && !mChatroomList.contains(chatroom)) {
			mChatroomList.add(chatroom);
		}
	}
	
	/***</br><b>功能描述：</b>从适配器中删除指定的群会话</br>
	 * @param chatRoomMember 待删除的群会话
	 * @return true成功，false失败
	 */
	public synchronized boolean delete(ChatroomMembers chatRoomMember){
		// Removal uses equals; returns false for null input or when no equal element is present.
		return chatRoomMember != null && mChatroomList != null ? mChatroomList.remove(chatRoomMember):false;
	}
	
	/***</br><b>功能描述：</b>更新指定的群会话</br>
	 * @param chatroom 待更新的群会话
	 * @return true成功，false失败
	 */
	public synchronized boolean updateChatroom(ChatroomMembers chatroom){
		if(chatroom == null || mChatroomList == null || mChatroomList.isEmpty()){
			return false;
		}
		boolean result = false;
		try{
			// indexOf finds the stored element equal to the argument and set puts the argument
			// itself in that row, so the newer object replaces the old one; any exception ends up
			// as false.
			int pos = mChatroomList.indexOf(chatroom);
			if(pos != -1){
				mChatroomList.set(pos, chatroom);
				result = true;
			}
		}catch(Exception e){}
		return result;
	}
	
	/***</br><b>功能描述：</b>对群会话进行排序</br>*/
	public void sort(){
		// Uses the natural ordering of ChatroomMembers; unlike the mutators this is not
		// synchronized.
		if(mChatroomList != null && !mChatroomList.isEmpty())
			Collections.sort(mChatroomList);
	}

	@Override
	public int getCount() {
		return mChatroomList == null ? 0 : mChatroomList.size();
	}

	@Override
	public ChatroomMembers getItem(int position) {
		ChatroomMembers chatRoom = null;
		try {
			// An out-of-range position throws inside the try and yields null, which getView checks
			// for.
			chatRoom = mChatroomList == null ? null : mChatroomList.get(position);
		} catch (Exception e) {}
		return chatRoom;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	

	@Override
	public void notifyDataSetChanged() {
		// Dropping both caches makes every visible row query ChatroomRoster again on its next
		// getView.
		mOnlineNum.clear();
		mNoDisturbingChace.clear();
		super.notifyDataSetChanged();
	}
	
	/**
	 * Lets a caller keep one cache, e.g. (true, false) recounts online members but reuses cached
	 * do-not-disturb flags.
	 */
	public void notifyDataSetChanged(boolean cleanOnlineNum,boolean cleanNoDisturbingChace) {
		if (cleanOnlineNum) {
			mOnlineNum.clear();
		}
		if (cleanNoDisturbingChace) {
			mNoDisturbingChace.clear();
		}
		super.notifyDataSetChanged();
	}

	private Map<String, Boolean> mNoDisturbingChace;
	private boolean isNoDisturbing(String  roomId){
		
		boolean isNoDisturbing=false;
		// A miss builds a ChatroomRoster for the room and stores its answer, so each room is read
		// once per cache lifetime.
		if (!mNoDisturbingChace.isEmpty()&&mNoDisturbingChace.containsKey(roomId)) {
			isNoDisturbing = mNoDisturbingChace.get(roomId);
		}else {
			isNoDisturbing = new ChatroomRoster(roomId).isNoDisturbing();
			mNoDisturbingChace.put(roomId, isNoDisturbing);
		}
		return isNoDisturbing;
	}
	
	private int minWidth;
	/***
	 * 统计在线人数显示的最小宽度.
	 * */
	public void computOnlineNumMinWidth(){
		if(mChatroomList != null && !mChatroomList.isEmpty()){
			int minLen=0,maxLen=0,preLen=0;
			boolean isAllSame=true;
			for (ChatroomMembers chatroomMembers : mChatroomList) {
				if(chatroomMembers != null){
					ChatroomRoster chatroomRoster = new ChatroomRoster(chatroomMembers.getRoomId());
					int rosterNum = chatroomRoster.getRosterNum();
					int onlineRosterNum = chatroomRoster.computeOnLineRosterNum();
					// Online count is clamped to roster size and the total is at least 1, e.g. 7
					// online of 5 becomes 5/5.
					if(onlineRosterNum >rosterNum){
						onlineRosterNum = rosterNum;
					}
					if(rosterNum==0){
						rosterNum=1;
					}
					// Logged in, the online count is at least 1; logged out, it is forced to 0, so
					// roster 4 with 0 online reads 1/4 or 0/4.
					if (onlineRosterNum == 0&&LoginStateManager.isSuccessed()) {
						onlineRosterNum++;
					}
					if(!LoginStateManager.isSuccessed()){
						onlineRosterNum = 0;
					}
					if (rosterNum==0) {
						if (!LoginStateManager.isSuccessed()) {
							mOnlineNum.put(chatroomMembers.getRoomId(), mContext.getString(R.string.chatroom_onlineNum,0,1));
						} else {
							mOnlineNum.put(chatroomMembers.getRoomId(), mContext.getString(R.string.chatroom_onlineNum,1,1));
						}
					} else {
						String result = mContext.getString(R.string.chatroom_onlineNum,onlineRosterNum,rosterNum);
						mOnlineNum.put(chatroomMembers.getRoomId(), result);
						
						if (minLen==0) {
							minLen = result.length();
						} else {
							minLen=Math.min(minLen, result.length());
						}
						maxLen = Math.max(maxLen, result.length());
						if(preLen ==0){
							preLen = result.length();
						}else{
							if(result.length() != preLen){
								isAllSame=false;
							}
						}
					}
				}
			}
			// If two formatted texts differ in length, say 5 and 6 characters, minWidth becomes
			// the grid_10 dimension in pixels; if all match it is 0.
			if(!isAllSame && maxLen!=minLen){
				int dimensionPixelOffset = mContext.getResources().getDimensionPixelOffset(R.dimen.grid_10);
				minWidth = dimensionPixelOffset;
			}else{
				minWidth=0;
			}
		}
	}
	/***
	 * 重新计算当前群会话的在线人数提示语.
	 * @param roomId：群会话的ID.
	 * @return 当前群会话的在线人数的提示语
	 * */
	public String resetOnlineNum(String  roomId){
		
		// Same clamping and login rules as computOnlineNumMinWidth, for one room, with the text
		// cached under its id.
		ChatroomRoster chatroomRoster = new ChatroomRoster(roomId);
		int rosterNum = chatroomRoster.getRosterNum();
		int onlineRosterNum = chatroomRoster.computeOnLineRosterNum();
		if(onlineRosterNum >rosterNum){
			onlineRosterNum = rosterNum;
		}
		if(rosterNum==0){
			rosterNum=1;
		}
		if (onlineRosterNum == 0&&LoginStateManager.isSuccessed()) {
			onlineRosterNum++;
		}
		if(!LoginStateManager.isSuccessed()){
			onlineRosterNum = 0;
		}
		String result;
		if(rosterNum==0){
			if (!LoginStateManager.isSuccessed()) {
				result = mContext.getString(R.string.chatroom_onlineNum,0,1);
			} else {
				result = mContext.getString(R.string.chatroom_onlineNum,1,1);
			}
		} else {
			result = mContext.getString(R.string.chatroom_onlineNum,onlineRosterNum,rosterNum);
			mOnlineNum.put(roomId, result);
		}
		return result;
	}
	
	
	private Map<String, String> mOnlineNum;
	private String computOnlineNum(String  roomId) {
		// A hit returns the stored text; a miss goes through resetOnlineNum, which also stores it.
		if (!mOnlineNum.isEmpty()&&mOnlineNum.containsKey(roomId)) {
			return mOnlineNum.get(roomId);
		} else {
			return resetOnlineNum(roomId);
		}
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
    	if(convertView == null){
    		convertView = LayoutInflater.from(mContext).inflate(R.layout.chatroom_list_item, null);
    		holder = new ViewHolder();
    		holder.mTypeSign = (ImageView)convertView.findViewById(R.id.chatroom_sign);
    		holder.mTitleTextView = (TextView)convertView.findViewById(R.id.title_textview);
    		holder.mPersonTextView=(TextView)convertView.findViewById(R.id.onlineNum);
    		convertView.setTag(holder);
    	}else{
    		holder =  (ViewHolder)convertView.getTag();
    	}
    	ChatroomMembers chatRoom = getItem(position);
    	if(chatRoom != null){
    		// Persistent or temporary room, combined with do-not-disturb on or off, picks one of
    		// four drawables.
    		if(chatRoom.isPersistent()){//固定会话标识.
    			if (isNoDisturbing(chatRoom.getRoomId())) {
    				holder.mTypeSign.setImageResource(R.drawable.group_stationary_shield);
    			} else {
    				holder.mTypeSign.setImageResource(R.drawable.group_stationary);
    			}
    		}else{//临时会话标识.
    			if (isNoDisturbing(chatRoom.getRoomId())) {
    				holder.mTypeSign.setImageResource(R.drawable.group_temporary_shield);
    			} else {
    				holder.mTypeSign.setImageResource(R.drawable.group_temporary);
    			}
    		}
    		if(!StringUtils.isNull(chatRoom.getChatName())){//名称
    			holder.mTitleTextView.setText(chatRoom.getChatName());
    		}else{
    			// Set explicitly so a recycled row does not keep an earlier room's name.
    			holder.mTitleTextView.setText("");
    		}
    		holder.mPersonTextView.setText(computOnlineNum(chatRoom.getRoomId()));
    	}
		return convertView;
	}

	private static class ViewHolder {
		private TextView mTitleTextView;
		private ImageView mTypeSign;
		private TextView mPersonTextView;
	}
}
