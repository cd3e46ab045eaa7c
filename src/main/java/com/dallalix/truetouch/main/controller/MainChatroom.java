/*
 * Shows the list of valid chatrooms and lets the user open or create one. refreshView only raises
 * a flag. A Timer polls that flag and calls refresh, which starts a ChatroomAsyncTaskLoader on the
 * UI thread. The loader queries ChatroomMembersDao in the background, sorts the rows, and hands
 * them to ChatroomAdapter in onPostExecute. firstRefresh, called by the base class, loads once
 * directly. Tapping a row opens its chat window, and the title button starts chatroom creation
 * through InviteContactManager.
 */
package com.dallalix.truetouch.main.controller;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dallalix.truelink.R;
import com.dallalix.truetouch.chat.manager.ChatManager;
import com.dallalix.truetouch.chatroom.bean.ChatroomMembers;
import com.dallalix.truetouch.chatroom.constant.MultichatConstant;
import com.dallalix.truetouch.chatroom.dao.ChatroomMembersDao;
import com.dallalix.truetouch.chatroom.model.ChatroomAdapter;
import com.dallalix.truetouch.contact.invite.constant.EmInviteType;
import com.dallalix.truetouch.contact.invite.manager.InviteContactManager;
import com.pc.app.v4fragment.ioc.FragmentIocView;
import com.pc.ui.layout.CustomEmptyView;
import com.pc.ui.listview.x.SingleListView;
import com.pc.utils.StringUtils;

import java.util.Collections;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.Executor;

/**
 * 主界面会议界面
 */
public class MainChatroom extends MainContentFragment implements AdapterView.OnItemClickListener {
		@FragmentIocView(id=R.id.sListView)
		private SingleListView mListView;
		@FragmentIocView(id=R.id.content_empty_layout)
		private CustomEmptyView mEmptyView;
		/**
		 * Starts VISIBLE through the annotation and is hidden only in onPostExecute, after the
		 * first load finishes.
		 */
		@FragmentIocView(id=R.id.loadProgress,visibility=View.VISIBLE)
		private LinearLayout mLoadProgressView;
		private ChatroomAdapter mChatroomAdapter;

		/**
		 * Holds the most recently started loader, so onDestroyView can cancel it if it is still
		 * running.
		 */
		private ChatroomAsyncTaskLoader mChatroomAsyncTaskLoader;

		@Override
	    public void onAttach(Activity activity) {
	        super.onAttach(activity);
	    }

		@Override
		public void onCreate(Bundle savedInstanceState) {
			System.out.println("@@@##onCreate");
			super.onCreate(savedInstanceState);
			
			isNeedRefresh = false;
			// The timer thread only reads and clears isNeedRefresh. The actual UI work is handed
			// off by refresh() to the UI thread.
			refreshTimer = new Timer();
			// 定时检查是否需要刷新列表
			refreshTimerTask = new TimerTask(){
				@Override
				public void run() {
					if(isNeedRefresh){
						isNeedRefresh = false;
						refresh();
					}
				}
			};
			// The first check runs after 500 ms and then every 1000 ms, so several refreshView
			// calls within one tick collapse into a single reload.
			refreshTimer.schedule(refreshTimerTask, 500, 1000);
		}
		
		@Override
		public void onDestroy() {
			System.out.println("@@@##onDestroy");
			super.onDestroy();
			
			// Stops the polling task once the fragment is destroyed. A new Timer is created only
			// by the next onCreate.
			refreshTimer.cancel();
			refreshTimer = null;
		}
	   
		@Override
	    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
	      return inflater.inflate(R.layout.sliding_menu_chatroom_layout, null);
	    }
		@Override
		public void onViewCreated(View view, Bundle savedInstanceState) {
			super.onViewCreated(view, savedInstanceState);
		}
		
		@Override
		protected void initSlidingMenuContentTitle() {
			super.initSlidingMenuContentTitle();
			if(mainActivity != null){
				mainActivity.setTopTitle(R.string.sliding_menu_chatroom_title);
				FrameLayout topRightLayout = mainActivity.getTopRightLayout();
				if(topRightLayout != null){
					topRightLayout.removeAllViews();
					// Replaces whatever the previous screen put in the shared top-right slot with
					// a single image button. Its clicks arrive in onClick below.
					topRightLayout.addView(LayoutInflater.from(getActivity().getApplicationContext()).inflate(R.layout.commen_title_rightview_single, null));
					topRightLayout.findViewById(R.id.titleBtnRightLayout).setVisibility(View.VISIBLE);
					ImageView iviteChatImg = (ImageView) topRightLayout.findViewById(R.id.titleBtnRightImage);
					iviteChatImg.setImageResource(R.drawable.btn_create_chatroom_selector);
					iviteChatImg.setOnClickListener(this);
				}
			}
		}

		@Override
		public void onActivityCreated(Bundle savedInstanceState) {
			super.onActivityCreated(savedInstanceState);
			
		}
		
		@Override
		public void onResume() {
			super.onResume();
		}
		
		@Override
		public void onStart() {
			super.onStart();
			// The adapter is null until initComponentValue runs. On a later start, the current
			// list is redrawn without reloading it.
			if (mChatroomAdapter != null) {
				mChatroomAdapter.computOnlineNumMinWidth();
				mChatroomAdapter.notifyDataSetChanged(false, false);
			}
		}
	
		@Override
		public void findViews() {
	    	super.findViews();
		}
		
		@Override
		public void initComponentValue() {
			super.initComponentValue();
			
			mListView.setEmptyView(mEmptyView);
			mEmptyView.setEmptyDrawable(R.drawable.empty_chatroom_icon);
			mEmptyView.setEmptyText(R.string.empty_chatroom);
			mEmptyView.hideEmptyView();
			// The adapter starts with a null list. Its data arrives from
			// ChatroomAsyncTaskLoader.onPostExecute.
			mChatroomAdapter = new ChatroomAdapter(getActivity(), null);
			mListView.setAdapter(mChatroomAdapter);
		}

		@Override
		protected void firstRefresh() {
			// The first load bypasses the flag, so the list does not wait up to 1.5 s for the
			// first timer tick.
			refresh();
		}
	
		@Override
		public synchronized void refreshView() {
			isNeedRefresh = true;
		}
		/**
		 * Written by refreshView and read and cleared by the timer thread.
		 */
		private boolean isNeedRefresh = false;
		private Timer refreshTimer = null;
		private TimerTask refreshTimerTask = null;

		/**
		 * When the fragment has no activity, nothing is loaded. The flag has already been cleared
		 * by the timer task at that point.
		 */
		private void refresh(){
			Activity activity = getActivity();
			if(activity != null){
				activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						// A new task is created on each refresh because an AsyncTask instance can
						// be executed only once. The field then points at the newest one for
						// onDestroyView.
						mChatroomAsyncTaskLoader = new ChatroomAsyncTaskLoader();
						// Passing SERIAL_EXECUTOR runs successive loads one after another rather
						// than in parallel.
						mChatroomAsyncTaskLoader.execute(ChatroomAsyncTaskLoader.SERIAL_EXECUTOR);
					}
				});
			}
		}
		
		/**异步任务 （加载数据）
		 * */
		class ChatroomAsyncTaskLoader extends AsyncTask<String, String, List<ChatroomMembers>>{

			@Override
			protected void onPreExecute() {
				super.onPreExecute();
				if(mEmptyView != null){
					// Hides the empty placeholder while a load is in progress.
					mEmptyView.hideEmptyView();
				}
			}

			@SuppressLint("NewApi")
			public void execute(Executor aExecutor, String... aParams) {
				// Above HONEYCOMB, the given executor is used. Otherwise it falls back to the
				// plain execute, and aExecutor is not used.
				if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB) {
					executeOnExecutor(aExecutor, aParams);
				} else {
					super.execute(aParams);
				}
			}
			
			@Override
			protected List<ChatroomMembers> doInBackground(String... params) {
				// Runs off the UI thread. A null or empty result is returned unsorted. Otherwise
				// the rows are sorted by the natural ordering of ChatroomMembers.
				List<ChatroomMembers> list = (new ChatroomMembersDao()).queryValidChatrooms();
				if(list != null && !list.isEmpty()){
					Collections.sort(list);
				}
				return list;
			}

			@Override
			protected void onPostExecute(List<ChatroomMembers> result) {
				super.onPostExecute(result);
				// Runs on the UI thread. The result, which may be null, is passed to the adapter
				// as it is, and the column widths are recomputed before the redraw.
				mEmptyView.showEmptyView();
				mLoadProgressView.setVisibility(View.GONE);
				mChatroomAdapter.setChatroomList(result);
				mChatroomAdapter.computOnlineNumMinWidth();
				mChatroomAdapter.notifyDataSetChanged(false, false);
			}
			
		}
		
		
		@Override
		public void registerListeners() {
			super.registerListeners();
			mListView.setOnItemClickListener(this);
			mEmptyView.setOnTouchListener(new View.OnTouchListener() {

				@Override
				public boolean onTouch(View v, MotionEvent event) {
					// Returning true consumes every touch on the empty view, so touches do not
					// pass through to views beneath it.
					return true;
				}
			});
		}
	
		@Override
		public void onDestroyView() {
			if(mChatroomAsyncTaskLoader != null && ! mChatroomAsyncTaskLoader.isCancelled()){
				mChatroomAsyncTaskLoader.cancel(true);
			}
			
			super.onDestroyView();
		}

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.titleBtnRightImage://创建会议
				InviteContactManager.inviteContact(getActivity(), EmInviteType.multichatCreate, null,
						null, false, -1);
				break;

			default:
				break;
			}
		}

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			if (mChatroomAdapter == null || mChatroomAdapter.isEmpty()) {
				return;
			}
			// The adapter is indexed by the row id cast to int, not by position.
			ChatroomMembers chatroom = mChatroomAdapter.getItem((int) id);
			if (chatroom != null) {
				ChatManager
						.openChatWindow(getActivity(), "",chatroom.getRoomId(), chatroom.getChatRoomNo(), chatroom.getChatName());
			}
		}

		/**
		 * The room number is converted with MultichatConstant.roomNo2Roomid. A throwaway
		 * ChatroomMembers carrying only that id is handed to the adapter's delete. The list is
		 * redrawn only when the adapter reports that something was removed.
		 */
		public void deleteItem(String roomid){
			if(StringUtils.isNull(roomid)){
				return;
			}
			ChatroomMembers room = new ChatroomMembers();
			room.setRoomId(MultichatConstant.roomNo2Roomid(roomid));
			boolean  del = mChatroomAdapter.delete(room);
			if (del) {
				notifyDataSetChanged();
			}
		}
		/**
		 * Posts the redraw to the view's queue, so callers on other threads get it on the UI
		 * thread. It does nothing when there is no adapter or no view.
		 */
		public void notifyDataSetChanged(){
			if (mChatroomAdapter != null && getView() != null) {
				getView().post(new Runnable() {
					
					@Override
					public void run() {
						mChatroomAdapter.notifyDataSetChanged();
					}
				});
			}
			
		}

		/**
		 * The adapter's count is reset on the caller's thread right away. Only the redraw is
		 * posted to the UI thread.
		 */
		public void resetOnlineNum(String roomId) {
			if (StringUtils.isNull(roomId) || mChatroomAdapter == null
					|| getView() == null ) {
				return;
			}
			mChatroomAdapter.resetOnlineNum(roomId);
			getView().post(new Runnable() {

				@Override
				public void run() {
					mChatroomAdapter.notifyDataSetChanged(false, false);
				}
			});

		}

}
