/*
 * Keeps the main screen's conversation list in step with the stored history. A MessageLoader reads
 * every conversation-list row off the UI thread through loadMessages. It then moves the rows and
 * their unread counts into the adapter's two shared collections, mMessages and mUnread, and
 * showMessages sorts, redraws and switches the empty view. The public update methods patch rows in
 * place through runOnUi, which drops the work while the fragment has no activity, view or adapter.
 * HistoryMessageManager calls some of them. Item clicks open the chat or a notices list; long
 * clicks ask before delConversation removes a row at once and its stored data on a worker thread.
 */
package com.dallalix.truetouch.main.controller;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dallalix.truelink.R;
import com.dallalix.truetouch.account.manager.Jid2MoidManager;
import com.dallalix.truetouch.app.TruetouchApplication;
import com.dallalix.truetouch.chat.manager.ChatManager;
import com.dallalix.truetouch.chatroom.bean.ChatroomMembers;
import com.dallalix.truetouch.chatroom.constant.MultichatConstant;
import com.dallalix.truetouch.chatroom.dao.ChatroomMembersDao;
import com.dallalix.truetouch.chatroom.model.ChatroomRoster;
import com.dallalix.truetouch.historymessage.bean.HistoryMessage;
import com.dallalix.truetouch.historymessage.bean.HistoryMessageMap;
import com.dallalix.truetouch.historymessage.constant.EmHisMessageStatus;
import com.dallalix.truetouch.historymessage.constant.EmHistoryType;
import com.dallalix.truetouch.historymessage.dao.HistoryMessageDao;
import com.dallalix.truetouch.historymessage.dao.HistoryMessageMapDao;
import com.dallalix.truetouch.login.model.EmImState;
import com.dallalix.truetouch.login.model.LoginStateManager;
import com.dallalix.truetouch.main.bean.Message;
import com.dallalix.truetouch.main.manager.HistoryMessageManager;
import com.dallalix.truetouch.meeting.controller.MeetingHistoryList;
import com.dallalix.truetouch.organization.bean.MemberInfo;
import com.dallalix.truetouch.organization.dao.MemberInfoDao;
import com.dallalix.truetouch.vconf.controller.VConfHistoryListView;
import com.pc.app.dialog.modle.PcEmDialogType;
import com.pc.app.v4fragment.ioc.FragmentIocView;
import com.pc.ui.layout.CustomEmptyView;
import com.pc.utils.StringUtils;
import com.pc.utils.android.sys.ActivityUtils;
import com.pc.utils.dialog.PcDialogFragmentUtilV4;
import com.pc.utils.time.TimeUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 消息: the recent conversations, newest first, one row per row of the conversation list
 * (HistoryMessageMap): one-to-one chats, chat rooms, the meeting notices and the conference
 * records, each with its last message and its unread count. A click opens the conversation, a long
 * click offers to delete it.
 */
public class MainMessage extends MainContentFragment implements AdapterView.OnItemClickListener,
		AdapterView.OnItemLongClickListener {

	/**
	 * Shown by firstRefresh and hidden when a MessageLoader posts its result.
	 */
	@FragmentIocView(id = R.id.loadProgress)
	private LinearLayout mLoadProgressView;
	/**
	 * showMessages shows it when the adapter has no rows and hides it otherwise.
	 */
	@FragmentIocView(id = R.id.content_empty_layout)
	private CustomEmptyView mEmptyView;
	/**
	 * Row 0 is the first row after sorting; the scrollToLast flags end in setSelection(0) on this
	 * list.
	 */
	@FragmentIocView(id = R.id.main_message_list)
	private ListView mListView;

	/**
	 * Created in onCreateView; until then runOnUi and notifyDataSetChangedStatus do nothing, since
	 * both check it for null.
	 */
	private MessageAdapter mAdapter;

	@SuppressLint("InflateParams")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		// From here on the adapter exists, so update calls can pass runOnUi's checks once the view
		// is returned. Inflating with a null parent ignores the root layout params; the
		// SuppressLint annotation silences that lint warning.
		mAdapter = new MessageAdapter(getActivity());
		return inflater.inflate(R.layout.main_message, null);
	}

	@Override
	protected void initSlidingMenuContentTitle() {
		super.initSlidingMenuContentTitle();
		// Sets the title for the connection state and empties the main activity's top-right area;
		// this fragment adds nothing to it.
		if (mainActivity != null) {
			updateTopTitle();
			if (mainActivity.getTopRightLayout() != null) {
				mainActivity.getTopRightLayout().removeAllViews();
			}
		}
	}

	@Override
	public void initComponentValue() {
		super.initComponentValue();
		mListView.setAdapter(mAdapter);
		mEmptyView.setEmptyDrawable(R.drawable.empty_message_icon);
		mEmptyView.setEmptyText(R.string.empty_message);
		// Kept hidden until showMessages has a loaded result to judge, so the empty message
		// doesn't show before the first load ends.
		mEmptyView.hideEmptyView();
		// Matches the disconnected bar to the login state as it is now, before any state change is
		// reported.
		updateTopDisconnectdView();
	}

	@Override
	public void registerListeners() {
		super.registerListeners();
		mListView.setOnItemClickListener(this);
		mListView.setOnItemLongClickListener(this);
	}

	@Override
	protected void firstRefresh() {
		mLoadProgressView.setVisibility(View.VISIBLE);
		refreshView();
		// Clears the inherited flag after starting the first load.
		isFirstRefresh = false;
	}

	@Override
	public void refreshView() {
		refreshView(true);
	}

	/** Reloads the conversations from the database; scrollToLast shows the newest at the top. */
	public void refreshView(final boolean scrollToLast) {
		runOnUi(new Runnable() {
			@Override
			public void run() {
				// An AsyncTask must be created and executed on the UI thread, hence the hop
				// through runOnUi. Each call starts a new loader. Each onPostExecute replaces the
				// adapter contents, so the loader that finishes last decides what is shown.
				new MessageLoader(scrollToLast).execute();
			}
		});
	}

	/** Redraws the list; with needUpdateMsgByDb it is loaded again first. */
	public void notifyDataSetChanged(final boolean scrollToLast, boolean needUpdateMsgByDb) {
		// Without a reload, the rows already held are only re-sorted and redrawn.
		if (needUpdateMsgByDb) {
			refreshView(scrollToLast);
			return;
		}
		runOnUi(new Runnable() {
			@Override
			public void run() {
				showMessages(scrollToLast);
			}
		});
	}

	/** The count of unread messages shown on the talker's row. */
	public void updateMessageListUnreadNum(final String talker, final int unreadNum) {
		runOnUi(new Runnable() {
			@Override
			public void run() {
				// The count goes straight into the adapter's map, keyed by talker. The next
				// MessageLoader result replaces the whole map, so this value lasts only until a
				// reload. A count of 0 or less hides the badge.
				mAdapter.mUnread.put(talker, unreadNum);
				mAdapter.notifyDataSetChanged();
			}
		});
	}

	/** The title tells whether the message service is connected. */
	public void updateTopTitle() {
		runOnUi(new Runnable() {
			@Override
			public void run() {
				// The title belongs to the main activity and other screens use it too, so it is
				// set only while this fragment is the one shown.
				if (mainActivity == null || !(mainActivity.getMainContentFragment() == MainMessage.this)) {
					return;
				}
				EmImState state = LoginStateManager.getState();
				// successed gives the normal title, loding gives the connecting title, and any
				// other state gives the offline title.
				if (state == EmImState.successed) {
					mainActivity.setTopTitle(R.string.sliding_menu_message_title);
				} else if (state == EmImState.loding) {
					mainActivity.setTopTitle(R.string.main_msg_title_connecting);
				} else {
					mainActivity.setTopTitle(R.string.main_msg_title_offline);
				}
			}
		});
	}

	/** Shows the bar that says the message service is not connected, while it is not. */
	public void updateTopDisconnectdView() {
		runOnUi(new Runnable() {
			@Override
			public void run() {
				View frame = getView().findViewById(R.id.im_disconnected_frame);
				TextView text = (TextView) getView().findViewById(R.id.im_disconnected_text);
				EmImState state = LoginStateManager.getState();
				// The bar is gone once connected. While it is shown, its text reads connecting
				// during loding and disconnected in every other state.
				boolean connected = state == EmImState.successed;
				frame.setVisibility(connected ? View.GONE : View.VISIBLE);
				text.setText(state == EmImState.loding ? R.string.main_msg_connecting : R.string.main_msg_disconnected);
				if (mainActivity != null) {
					mainActivity.updateTopTitleViewBottomLine(connected);
				}
			}
		});
	}

	/** A chat room's do-not-disturb changed. */
	public void updateNoDisturbingToAdapter(final String roomId) {
		// getView reads each room's do-not-disturb flag afresh from ChatroomRoster, so redrawing
		// every row without a reload shows the change.
		notifyDataSetChanged(false, false);
	}

	/** The conference records were deleted: their row goes. */
	public void delVConferenceHistoryMassage() {
		removeType(EmHistoryType.vconference);
	}

	/** The meeting notices were deleted: their row goes. */
	public void delMeetingMessage() {
		removeType(EmHistoryType.meet);
	}

	private void removeType(final EmHistoryType type) {
		runOnUi(new Runnable() {
			@Override
			public void run() {
				// Walks backwards so that a removal doesn't shift the indices still to be visited.
				// Rows match by subtype, which is the EmHistoryType ordinal. Only the in-memory
				// list changes here.
				for (int i = mAdapter.mMessages.size() - 1; i >= 0; i--) {
					if (mAdapter.mMessages.get(i).getSubType() == type.ordinal()) {
						mAdapter.mMessages.remove(i);
					}
				}
				showMessages(false);
			}
		});
	}

	/** The contact's details changed: its row shows its name again. */
	public void updateContactFromCahce(final String moid, String url) {
		runOnUi(new Runnable() {
			@Override
			public void run() {
				// The contact is read from the contacts table on the UI thread. Only one-to-one
				// rows whose talker is this moid are renamed. With no stored contact the names
				// stay as they are, but the list is redrawn anyway.
				MemberInfo info = new MemberInfoDao().queryByMoId(moid);
				if (info != null) {
					for (Message msg : mAdapter.mMessages) {
						if (msg.getSubType() == EmHistoryType.chatP2p.ordinal() && StringUtils.equals(moid, msg.getTalker())) {
							msg.setTalkerName(info.getDisplayName());
						}
					}
				}
				mAdapter.notifyDataSetChanged();
			}
		});
	}

	/** The contact's online state changed: its row is drawn again. */
	public void notifyDataSetChangedStatus(String jid) {
		if (mAdapter == null) {
			return;
		}
		String moid = Jid2MoidManager.jid2Moid(jid);
		// Runs on the caller's thread, so it loops over a copy of the rows; changes made meanwhile
		// on the UI thread can't break the loop. A row matches by jid, or by the moid derived from
		// it, since one-to-one rows keep the moid as talker. The first match triggers one redraw
		// of the whole list and ends the search.
		for (Message msg : new ArrayList<Message>(mAdapter.mMessages)) {
			if (StringUtils.equals(jid, msg.getmJid()) || StringUtils.equals(moid, msg.getTalker())) {
				notifyDataSetChanged(false, false);
				return;
			}
		}
	}

	/** A chat room's new name. */
	public void updateItemTitle(final String roomId, final String title) {
		runOnUi(new Runnable() {
			@Override
			public void run() {
				for (Message msg : mAdapter.mMessages) {
					// Only chat-room rows match roomId; the stored room name is not changed here.
					if (msg.getSubType() == EmHistoryType.chatRoom.ordinal() && StringUtils.equals(roomId, msg.getTalker())) {
						msg.setTalkerName(title);
					}
				}
				mAdapter.notifyDataSetChanged();
			}
		});
	}

	/** The talker's last message, on its row (a new row when it has none). */
	public void updateMessage(final String talker, final EmHistoryType type, final HistoryMessage lastMessage,
			final boolean scrollToLast) {
		runOnUi(new Runnable() {
			@Override
			public void run() {
				Message msg = null;
				for (Message m : mAdapter.mMessages) {
					// A row is found by talker and type together, so the same keyword under two
					// types gives two rows.
					if (m.getSubType() == type.ordinal() && StringUtils.equals(talker, m.getTalker())) {
						msg = m;
						break;
					}
				}
				// A new row takes its title and id the way loadMessages does. It gets no moid, jid
				// or unread count until a full reload fills them in.
				if (msg == null) {
					msg = new Message();
					msg.setTalker(talker);
					msg.setSubType(type.ordinal());
					msg.setType(toMessageType(type));
					msg.setTalkerName(queryTitle(getActivity(), talker, type, lastMessage));
					// The id comes from the stored conversation-list row for this talker and type.
					// saveHisMessageToDB writes that row whenever it stores a message.
					msg.setId(new HistoryMessageMapDao().queryByKeyword(talker, type.ordinal()).get_id());
					mAdapter.mMessages.add(msg);
				}
				// Overwrites time, text and send status; showMessages then re-sorts, so the row
				// moves to where Message's ordering puts it.
				setLastMessage(msg, lastMessage);
				showMessages(scrollToLast);
			}
		});
	}

	/**
	 * Every UI update passes through here. With no activity, no view or no adapter the runnable is
	 * dropped, not queued. runOnUiThread runs it at once when already on the UI thread and posts
	 * it otherwise.
	 */
	private void runOnUi(Runnable r) {
		if (getActivity() != null && getView() != null && mAdapter != null) {
			getActivity().runOnUiThread(r);
		}
	}

	private void showMessages(boolean scrollToLast) {
		if (getView() == null) {
			return;
		}
		// Sorts by Message's own ordering. The empty view is then judged from the adapter's count
		// after the redraw.
		Collections.sort(mAdapter.mMessages);
		mAdapter.notifyDataSetChanged();
		if (mAdapter.isEmpty()) {
			mEmptyView.showEmptyView();
		} else {
			mEmptyView.hideEmptyView();
			if (scrollToLast) {
				mListView.setSelection(0);
			}
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Message msg = mAdapter.getItem(position);
		// getItem gives null for an out-of-range position.
		if (msg == null) {
			return;
		}
		// Meeting-notice and conference rows open their own lists. Every other type opens the chat
		// window with the row's talker, jid and title.
		if (msg.getSubType() == EmHistoryType.meet.ordinal()) {
			ActivityUtils.openActivity(getActivity(), MeetingHistoryList.class);
		} else if (msg.getSubType() == EmHistoryType.vconference.ordinal()) {
			ActivityUtils.openActivity(getActivity(), VConfHistoryListView.class);
		} else {
			ChatManager.openChatWindow(getActivity(), "", msg.getTalker(), msg.getmJid(), msg.getTalkerName());
		}
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
		final Message msg = mAdapter.getItem(position);
		if (msg == null) {
			return false;
		}
		// The two listeners are delete and cancel, in the same order as the dialog types normal
		// and cancel.
		OnClickListener[] listeners = {new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The dialog closes first; delConversation then works on the msg captured when the
				// long click happened.
				closeCurrDialogFragment();
				delConversation(msg);
			}
		}, new OnClickListener() {
			@Override
			public void onClick(View v) {
				closeCurrDialogFragment();
			}
		}};
		DialogFragment fragment = PcDialogFragmentUtilV4.bottomPopupDialogExtras(getFragmentManager().beginTransaction(),
				"DelDialog", listeners, null, R.array.del_cancel, null,
				new PcEmDialogType[] {PcEmDialogType.normal, PcEmDialogType.cancel},
				getString(R.string.hismessage_del_makesure), "");
		setDialogFragment(fragment, "DelDialog", true);
		// Returning true consumes the long click.
		return true;
	}

	/** Deletes the conversation: its messages and its row. */
	private void delConversation(final Message msg) {
		// The row leaves the screen at once, and the database work runs afterwards on a plain
		// thread. The talker names the message table to empty and, with the subtype, the
		// conversation-list row to delete. The unread badges are then counted again from what is
		// left. Unlike HistoryMessageManager.clearHistoryMessage, this also removes a chat's row
		// instead of keeping it empty.
		mAdapter.mMessages.remove(msg);
		showMessages(false);
		new Thread(new Runnable() {
			@Override
			public void run() {
				new HistoryMessageDao(msg.getTalker()).cleanupData();
				new HistoryMessageMapDao().del(msg.getTalker(), msg.getSubType());
				HistoryMessageManager.initNotificationUnreadNum();
			}
		}).start();
	}

	/**
	 * Nothing on this screen is handled here; rows use the item listeners.
	 */
	@Override
	public void onClick(View v) {
	}

	/**
	 * meet maps to TYPE_MEETING and vconference to TYPE_VCONF_MCC_MESSAGE; chatP2p, chatRoom and
	 * any other type map to TYPE_CHATMESSAGE. getView chooses icons from this and from the
	 * subtype.
	 */
	private static int toMessageType(EmHistoryType type) {
		if (type == EmHistoryType.meet) {
			return Message.TYPE_MEETING;
		}
		return type == EmHistoryType.vconference ? Message.TYPE_VCONF_MCC_MESSAGE : Message.TYPE_CHATMESSAGE;
	}

	private static void setLastMessage(Message msg, HistoryMessage last) {
		msg.setTime(last.getMessageTime());
		msg.setMessage(last.getContent());
		msg.setIssend(last.isSend());
		// Failed stays failed and sending stays sending; every other stored status shows as
		// success.
		if (last.getMessageStatus() == EmHisMessageStatus.failed.ordinal()) {
			msg.setSendStatus(Message.STATUS_FAILED);
		} else if (last.getMessageStatus() == EmHisMessageStatus.sending.ordinal()) {
			msg.setSendStatus(Message.STATUS_SENDING);
		} else {
			msg.setSendStatus(Message.STATUS_SUCCESS);
		}
	}

	/** What a row is called: the contact, the chat room, or the kind of notices. */
	private static String queryTitle(Context context, String talker, EmHistoryType type, HistoryMessage last) {
		// Chat rooms take the stored room name. One-to-one chats take the contact's display name
		// or, when the contact isn't stored, the sender name of a received last message; a sent
		// last message's sender is not used. When no name is found, or it is empty, the title is
		// the talker itself.
		String title = null;
		if (type == EmHistoryType.meet) {
			return context.getString(R.string.sliding_menu_meeting_title);
		} else if (type == EmHistoryType.vconference) {
			return context.getString(R.string.vconf_mcc_record);
		} else if (type == EmHistoryType.chatRoom) {
			ChatroomMembers room = new ChatroomMembersDao().queryChatroomByRoomId(talker);
			title = room == null ? null : room.getChatName();
		} else {
			MemberInfo info = new MemberInfoDao().queryByMoId(talker);
			if (info != null) {
				title = info.getDisplayName();
			} else if (last != null && !last.isSend()) {
				title = last.getSenderName();
			}
		}
		return StringUtils.isNull(title) ? talker : title;
	}

	/** Reads the conversations and their last messages; the meeting and conference rows only with messages. */
	static List<Message> loadMessages(Context context, Map<String, Integer> unread) {
		List<Message> messages = new ArrayList<Message>();
		for (HistoryMessageMap map : HistoryMessageManager.queryHistoryMessageMaps()) {
			// Types are stored as EmHistoryType ordinals. A row whose type is out of range, such
			// as -1, is skipped instead of failing in values()[...].
			if (map.getType() < 0 || map.getType() >= EmHistoryType.getCount()) {
				continue;
			}
			EmHistoryType type = EmHistoryType.values()[map.getType()];
			HistoryMessageDao dao = new HistoryMessageDao(map.getKeyword());
			HistoryMessage last = dao.queryDataLastMsg();
			// Meeting and conference rows with no messages are left out, while chat rows stay and
			// show empty. This matches clearHistoryMessage, which keeps a chat's row after
			// deleting its messages.
			if (last == null && (type == EmHistoryType.meet || type == EmHistoryType.vconference)) {
				continue;
			}
			Message msg = new Message();
			msg.setTalker(map.getKeyword());
			msg.setSubType(type.ordinal());
			msg.setType(toMessageType(type));
			msg.setTalkerName(queryTitle(context, map.getKeyword(), type, last));
			// One-to-one rows keep the moid as talker and also get the jid looked up for it.
			// Chat-room rows get the room number from roomId2RoomNo as their jid. The notice rows
			// get neither.
			if (type == EmHistoryType.chatP2p) {
				msg.setMoid(map.getKeyword());
				msg.setmJid(new Jid2MoidManager().getJid(map.getKeyword()));
			} else if (type == EmHistoryType.chatRoom) {
				msg.setmJid(MultichatConstant.roomId2RoomNo(map.getKeyword()));
			}
			msg.setId(map.get_id());
			if (last != null) {
				setLastMessage(msg, last);
			} else {
				// Without a last message, the row's time comes from the conversation-list row and
				// its text is empty.
				msg.setTime(map.getTime());
				msg.setMessage("");
				msg.setIssend(true);
			}
			// Counts are keyed by keyword alone, so when two types share a keyword the later row's
			// count replaces the earlier one.
			unread.put(map.getKeyword(), new HistoryMessageDao(map.getKeyword()).queryDataUnreadNumFromNormalMessage(type));
			messages.add(msg);
		}
		// Sorted here so the background result is already in order; showMessages sorts again after
		// posting.
		Collections.sort(messages);
		return messages;
	}

	/**
	 * One load run off the UI thread. The application context is taken when the task is built, so
	 * doInBackground uses no activity. Unread counts go into the task's own map and are copied
	 * into the adapter only in onPostExecute.
	 */
	private class MessageLoader extends AsyncTask<Void, Void, List<Message>> {
		private final boolean mScrollToLast;
		private final Map<String, Integer> mLoadedUnread = new HashMap<String, Integer>();
		private final Context mContext;

		MessageLoader(boolean scrollToLast) {
			mScrollToLast = scrollToLast;
			mContext = getActivity().getApplicationContext();
		}

		@Override
		protected List<Message> doInBackground(Void... params) {
			return loadMessages(mContext, mLoadedUnread);
		}

		@Override
		protected void onPostExecute(List<Message> result) {
			// When the view is gone by the time the load ends, the result is dropped.
			if (getView() == null) {
				return;
			}
			// Rows and counts are replaced together, so counts set meanwhile by
			// updateMessageListUnreadNum give way to the database's.
			mAdapter.mMessages.clear();
			mAdapter.mMessages.addAll(result);
			mAdapter.mUnread.clear();
			mAdapter.mUnread.putAll(mLoadedUnread);
			mLoadProgressView.setVisibility(View.GONE);
			showMessages(mScrollToLast);
		}
	}

	/**
	 * Holds the two collections that the fragment edits directly: mMessages, the rows in display
	 * order once sorted, and mUnread, badge counts keyed by talker. Every change to them in this
	 * class happens on the UI thread.
	 */
	private static class MessageAdapter extends BaseAdapter {
		private final Context mContext;
		final List<Message> mMessages = new ArrayList<Message>();
		final Map<String, Integer> mUnread = new HashMap<String, Integer>();

		MessageAdapter(Context context) {
			mContext = context;
		}

		@Override
		public int getCount() {
			return mMessages.size();
		}

		@Override
		public Message getItem(int position) {
			// Out-of-range positions give null, which both click handlers check for.
			return position >= 0 && position < mMessages.size() ? mMessages.get(position) : null;
		}

		@Override
		public long getItemId(int position) {
			// Ids are positions, so they change whenever the list is re-sorted.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Rows are recycled, and every view in the row is set again below on each call, so
			// nothing from an earlier row remains.
			if (convertView == null) {
				convertView = LayoutInflater.from(mContext).inflate(R.layout.main_message_item, parent, false);
			}
			// The time text is left blank when the row's time is 0 or less.
			Message msg = mMessages.get(position);
			ImageView icon = (ImageView) convertView.findViewById(R.id.main_msg_icon);
			// Meeting and conference types are checked first, then chat rooms by subtype;
			// one-to-one chats fall through to the default head.
			if (msg.getType() == Message.TYPE_MEETING) {
				icon.setImageResource(R.drawable.regular_meeting_icon);
			} else if (msg.getType() == Message.TYPE_VCONF_MCC_MESSAGE) {
				icon.setImageResource(R.drawable.vconf_video_call);
			} else if (msg.getSubType() == EmHistoryType.chatRoom.ordinal()) {
				icon.setImageResource(R.drawable.group_stationary);
			} else {
				icon.setImageResource(R.drawable.head_default);
			}
			((TextView) convertView.findViewById(R.id.main_msg_title)).setText(msg.getTalkerName());
			((TextView) convertView.findViewById(R.id.main_msg_time)).setText(msg.getTime() > 0
					? TimeUtils.toCustomTime(mContext, msg.getTime(), false, false, true, false) : "");
			TextView content = (TextView) convertView.findViewById(R.id.main_msg_content);
			// A null text becomes empty. Conference rows always show the record label instead of
			// their text. Text that starts with <\ and ends with > shows the main_msg_picture
			// string. A failed last message wraps the text in the main_msg_failed format.
			String text = msg.getMessage() == null ? "" : msg.getMessage();
			if (msg.getType() == Message.TYPE_VCONF_MCC_MESSAGE) {
				text = mContext.getString(R.string.vconf_mcc_record);
			} else if (text.startsWith("<\\") && text.endsWith(">")) {
				text = mContext.getString(R.string.main_msg_picture);
			}
			content.setText(msg.isFailed() ? mContext.getString(R.string.main_msg_failed, text) : text);
			convertView.findViewById(R.id.main_msg_nodisturbing).setVisibility(
					msg.getSubType() == EmHistoryType.chatRoom.ordinal() && new ChatroomRoster(msg.getTalker()).isNoDisturbing()
							? View.VISIBLE : View.GONE);
			// The badge shows counts above 0, and 100 or more shows as 99+: 150 gives "99+", 7
			// gives "7". A talker missing from the map hides the badge.
			Integer unread = mUnread.get(msg.getTalker());
			TextView unreadText = (TextView) convertView.findViewById(R.id.main_msg_unread);
			if (unread != null && unread > 0) {
				unreadText.setText(unread > 99 ? "99+" : String.valueOf(unread));
				unreadText.setVisibility(View.VISIBLE);
			} else {
				unreadText.setVisibility(View.GONE);
			}
			return convertView;
		}
	}
}
