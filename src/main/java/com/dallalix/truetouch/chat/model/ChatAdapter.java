/*
 * Backs a chat list view with its own list of HistoryMessage rows, sorting each row into one of
 * eight layouts and filling in its sender, text, picture, send status or conference record.
 * Callers change the list through the synchronized add, insert, remove and reset methods and then
 * call notifyDataSetChanged to redraw it; the overloads that take JIDs first drop those senders'
 * cached portraits. Two LruCache instances, sized in kilobytes, hold round head portraits keyed by
 * moid and scaled chat pictures keyed by file path. The clear methods set these caches to null,
 * and they are rebuilt lazily by the getters or by notifyDataSetChanged. Row clicks cast the
 * context to ChatWindowActivity, so the adapter only works when that activity is the context it
 * was built with.
 */
package com.dallalix.truetouch.chat.model;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v4.app.DialogFragment;
import android.support.v4.util.LruCache;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dallalix.truelink.R;
import com.dallalix.truetouch.account.manager.Jid2MoidManager;
import com.dallalix.truetouch.app.AppGlobal;
import com.dallalix.truetouch.app.TTBaseApplicationImpl;
import com.dallalix.truetouch.chat.bean.SendingImageView;
import com.dallalix.truetouch.chat.controller.ChatWindowActivity;
import com.dallalix.truetouch.chat.manager.ChatManagerFormater;
import com.dallalix.truetouch.contact.manager.ContactManger;
import com.dallalix.truetouch.historymessage.bean.HistoryMessage;
import com.dallalix.truetouch.historymessage.bean.HistoryVConfRecord;
import com.dallalix.truetouch.historymessage.constant.EmHisMessageStatus;
import com.dallalix.truetouch.historymessage.constant.EmHisMessageType;
import com.dallalix.truetouch.historymessage.constant.EmHistoryType;
import com.dallalix.truetouch.vconf.manager.VConferenceManager;
import com.pc.app.dialog.modle.PcEmDialogType;
import com.pc.utils.StringUtils;
import com.pc.utils.dialog.PcDialogFragmentUtilV4;
import com.pc.utils.imgs.ImageUtil;

import java.util.ArrayList;
import java.util.List;

public class ChatAdapter extends BaseAdapter {
	public static final String TAG = "RESEND_MESSAGE";
	/**
	 * Picture-transfer progress values; only MSG_PIC_PROGRESS_SUCCESS is read here, to build the
	 * "100%" label once a picture has been sent or received.
	 */
	public static final int MSG_PIC_PROGRESS_DELAYED = -2; 
	public static final int MSG_PIC_PROGRESS_FAILED = -1; 
	public static final int MSG_PIC_PROGRESS_SUCCESS = 100; 
	/** 等待中 */
	public static final int STATUS_DELAYED = 3;
	
	//item类型
	public static final int MSG_PIC_MY = 4;//自己发送的图片类型
	/**
	 * MSG_PIC_MY, MSG_PIC_L and MSG_STRANGER are content-type codes that getItemViewType tests
	 * with equality before it tests any bit flags.
	 */
	public static final int MSG_PIC_L = 5;//接收别人发送的图片类型
	public static final int MSG_STRANGER = 3;//对方聊天信息不存在,陌生人
	public static final int MSG_PIC_BASE_INDEX = 500;
	
	//item 类型
	public static final int CHAT_MSG_MY = MSG_PIC_MY - MSG_PIC_MY;//自己发送的消息
	public static final int CHAT_MSG_LEFT = MSG_PIC_L - MSG_PIC_MY;//接收别人发送的消息
	public static final int CHAT_INFO = 2;//提示信息
	public static final int CHAT_STRANGER = 3;//对方聊天信息不存在,陌生人
	public static final int CHAT_PIC_MY = 4;//自己发送的图片
	public static final int CHAT_PIC_LEFT = 5;//接收别人发送的图片
	public static final int CHAT_VCONF_MY = 6;//我发送的会议记录
	public static final int CHAT_VCONF_LEFT = 7;//别人发送的会议记录
	
	//图片缓存容量
	private final int maxPicSize = 4 * 1024;
	/**
	 * Portrait cache budget in kilobytes, set in the constructor: 1024 * 1024 for group chats and
	 * 1024 * 512 otherwise; it must be assigned before initPortraitCache runs.
	 */
	private int maxPortraitSize;
	
	/** LRU缓存器 */
	private LruCache<String, Bitmap> mPortraitCache;
	/**
	 * Keyed by the picture's file path and filled by getView for picture rows; the same cache is
	 * also passed to ChatManagerFormater for text rows.
	 */
	private LruCache<String, Bitmap> mPicCache;
	
    /**
     * Child views of one row, stored as the row's tag so recycled rows skip findViewById; fields
     * stay null when a layout lacks that view, which is why getView null-checks them.
     */
    public static final class ViewHolder {
        public ImageView mHeadImg;
        public TextView mNameTextView;
        public TextView mMsgTextView;
        public TextView mDateTextView;
        public TextView mVConfTextView;
        public SendingImageView mSendMessageStatusImg;
        public ImageView mMsgPicImg;
        public LinearLayout mMsgStatusLL;
    }
    
	/**
	 * Holds the most recent resend dialog created by a status-area click.
	 */
	private DialogFragment mDialogs;
	private LayoutInflater mInflater;
	/**
	 * The adapter's own list, filled by copying, so later changes to the list the caller passed in
	 * are not seen.
	 */
	private List<HistoryMessage> mChatMsgList;
	/**
	 * Login JID read once at construction; a text message whose sender maps to this JID is drawn
	 * as the user's own.
	 */
	private String mMyJid;
	private boolean mIsMulitChat;
	private Context mContext;
	
	/**
	 * Picture box size in dp; the constructor scales it to pixels, e.g. at density 2.0 it becomes
	 * 212 by 204 px.
	 */
	private int PIC_VIEW_HEIGHT = 106;
	private int PIC_VIEW_WIDTH = 102;

	private final int TYPE_MAX_COUNT = 8;
	
	public ChatAdapter(Context context, List<HistoryMessage> chatMsgList, boolean isMulitChat) {
		this.mContext = context;
		this.mIsMulitChat = isMulitChat;
		
		this.mChatMsgList = new ArrayList<HistoryMessage>();
		// Needed by getItemViewType to tell own text messages from received ones.
		this.mMyJid = TTBaseApplicationImpl.getApplication().getLoginJid();

		if (chatMsgList != null && !chatMsgList.isEmpty())
		{
			mChatMsgList.addAll(chatMsgList);
		}

		if(isMulitChat)
		{
			maxPortraitSize = 1024 * 1024;
		}
		else 
		{
			maxPortraitSize = 1024 * 512;
		}
		
        float density = context.getResources().getDisplayMetrics().density;
		// The cast truncates, e.g. at density 1.5 the height becomes 159 and the width 153.
		PIC_VIEW_HEIGHT = (int)(PIC_VIEW_HEIGHT * density);
		PIC_VIEW_WIDTH = (int)(PIC_VIEW_WIDTH * density);
		
		
		// Must run after maxPortraitSize is set, because the cache is built with that size.
		initPortraitCache();
		initPicCache();
	}

	/**
	 * Replaces the contents in place; a null or empty argument leaves the list empty. Like the
	 * other mutators it does not redraw, so the caller must call notifyDataSetChanged.
	 */
	public synchronized void restHistoryMessage(List<HistoryMessage> chatMessages)
	{
		if (mChatMsgList == null)
		{
			mChatMsgList = new ArrayList<HistoryMessage>();
		}
		else
		{
			mChatMsgList.clear();
		}
		
		if (chatMessages != null && !chatMessages.isEmpty())
		{
			mChatMsgList.addAll(chatMessages);
		}
	}
	
	/**
	 * Appends one message unless an equal one (by equals) is already present, so adding a
	 * duplicate does nothing.
	 */
	public synchronized void addHistoryMessage(HistoryMessage chatMessage)
	{
		if (mChatMsgList == null)
		{
			mChatMsgList = new ArrayList<HistoryMessage>();
		}
		
		if (!mChatMsgList.contains(chatMessage))
		{
			mChatMsgList.add(chatMessage);
		}
	}
	
	/**
	 * Removes the first message equal to the argument; if the list was null it is only recreated
	 * empty.
	 */
	public synchronized void delHistoryMessage(HistoryMessage chatMessage)
	{
		if (mChatMsgList == null)
		{
			mChatMsgList = new ArrayList<HistoryMessage>();
		}
		else 
		{
			mChatMsgList.remove(chatMessage);
		}
	}
	
	
	/**
	 * Appends the whole batch without the duplicate check the single-message overload makes.
	 */
	public synchronized void addHistoryMessage(List<HistoryMessage> chatMessages)
	{
		if (mChatMsgList == null)
		{
			mChatMsgList = new ArrayList<HistoryMessage>();
		}

		if (chatMessages != null && !chatMessages.isEmpty())
		{
			mChatMsgList.addAll(chatMessages);
		}

	}
	
	/**
	 * Changes every outgoing text or picture row still marked as sending to failed, and returns
	 * the changed messages so the caller can persist them. It returns null when the list is empty,
	 * and otherwise a list that may itself be empty. Rows are classified with getItemViewType, the
	 * same test used for drawing. For example, an own text and an own picture still sending are
	 * both changed, while a received row or a conference row still sending is left alone.
	 */
	public synchronized List<HistoryMessage> updateChatMessageStatusFailed() {
	    List<HistoryMessage> updatelist = null;
	    if (!(null == mChatMsgList || mChatMsgList.isEmpty()))
	    {
	        updatelist = new ArrayList<HistoryMessage>();
	        HistoryMessage hMessage = null;
	        int type = -1;
	        for (int i = 0; i < getCount(); i++) 
	        {
	            hMessage = getItem(i);
	            if (hMessage != null
	                    && hMessage.getMessageStatus() == EmHisMessageStatus.sending.ordinal())
	            {
	                type = getItemViewType(i);
	                if (type == CHAT_MSG_MY
	                        || type == CHAT_PIC_MY) 
	                {
	                    hMessage.setMessageStatus(EmHisMessageStatus.failed.ordinal());
	                    updatelist.add(hMessage);
	                }
	            }
	        }
	    }
		return updatelist;
	}
	
	/**
	 * Inserts the batch at location, shifting later rows down; ArrayList.addAll throws
	 * IndexOutOfBoundsException unless location is between 0 and size.
	 */
	public synchronized void addHistoryMessage(int location, List<HistoryMessage> chatMessages)
	{
		if (mChatMsgList == null)
		{
			mChatMsgList = new ArrayList<HistoryMessage>();
		}

		if (chatMessages != null && !chatMessages.isEmpty())
		{
			mChatMsgList.addAll(location, chatMessages);
		}
	}
	
	/**
	 * Returns the live internal list, not a copy, so changes made through it bypass the
	 * synchronized methods.
	 */
	public List<HistoryMessage> getChatMessages()
	{
		return mChatMsgList;
	}
	
	/**
	 * 获取最新的一条聊天消息
	 * @return HistoryMessage 
	 */
	public HistoryMessage getLastChatMessage() {
		// Null when there are no messages.
		HistoryMessage lastchatMessage = null;
		if(null != mChatMsgList && !mChatMsgList.isEmpty()) {
			lastchatMessage = mChatMsgList.get(mChatMsgList.size() -1);
		}
		return lastchatMessage;
	}
	
	/**
	 * <p>获取最新的一条消息，过滤掉讨论组创建、邀请、退出、解散消息
	 * @return HistoryMessage 
	 */
	public HistoryMessage getLastChatMessageToViewHistoryList() {
		HistoryMessage lastchatMessage = null;
		if(null != mChatMsgList && !mChatMsgList.isEmpty()) {
			// Walks from size-1 down to 0; null rows and the four chat-room system types (created,
			// invited, quit, destroyed) are skipped, and the first other message ends the loop.
			for(int idx = mChatMsgList.size(); idx -- > 0; ) {
				lastchatMessage = mChatMsgList.get(idx);
				if(null == lastchatMessage  
						|| lastchatMessage.getContentType() == EmHisMessageType.Chatroom_Created.getValue() 
						|| lastchatMessage.getContentType() == EmHisMessageType.Chatroom_Invited.getValue() 
						|| lastchatMessage.getContentType() == EmHisMessageType.Chatroom_Quited.getValue() 
						|| lastchatMessage.getContentType() == EmHisMessageType.Chatroom_Destory.getValue()) {}
				else {
					break;
				}
				// Reset after each skipped row, so if every row is skipped the method returns null
				// rather than the oldest system message.
				lastchatMessage = null;
			}
		}
		return lastchatMessage;
	}
	
	/**
	 * 初始化图片缓存
	 */
	private void initPicCache() {
		if(mPicCache == null)
		{
			// Rebuilt lazily when it is null, so it can be called again after clearImageCache.
			mPicCache = new LruCache<String, Bitmap>(maxPicSize) {
				@SuppressLint("NewApi")
				protected int sizeOf(String key, android.graphics.Bitmap value) {
					// Size in whole KB, e.g. a 204 by 212 ARGB_8888 bitmap is 172992 bytes, which
					// counts as 168, so about 24 of them fit in 4096 KB. A bitmap under 1 KB
					// counts as 0.
					return value.getByteCount()/1024;//返回多少Kb
				}

				protected void entryRemoved(boolean evicted, String key,
						Bitmap oldValue, Bitmap newValue) {
					// Evicted bitmaps are only dropped from the map here; they are not recycled.
					super.entryRemoved(evicted, key, oldValue, newValue);

				}

			};
		}
	}
	
	/**
	 * 初始化头像缓存
	 */
	private void initPortraitCache() {
		if(mPortraitCache == null)
		{
			mPortraitCache = new LruCache<String, Bitmap>(maxPortraitSize) {
				protected int sizeOf(String key, android.graphics.Bitmap value) {
					// Size is rowBytes times height, converted to whole KB by integer division.
					int mByteCount ;
					if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
						mByteCount = value.getRowBytes() * value.getHeight();
			        }
			        else {
			        	mByteCount = value.getRowBytes() * value.getHeight();
			        }
			        return mByteCount/1024;
				}
	
				protected void entryRemoved(boolean evicted, String key,
						Bitmap oldValue, Bitmap newValue) {
					super.entryRemoved(evicted, key, oldValue, newValue);
				}
			};
		}
	}
	
	/**
	 * 从本地缓存中获取头像图片数据
	 * @param moid
	 * @return
	 */
	private Bitmap getPortrait(String moid) {
		Bitmap bitmap = null;
		if(StringUtils.isNull(moid)) {
			return bitmap;
		}
		
		if(null == mPortraitCache) {
			initPortraitCache();
			return bitmap;
		}
		
		//避免使用已被回收的图片
		bitmap = mPortraitCache.get(moid);
		// A bitmap recycled elsewhere while still cached is treated as a miss, so it is never
		// drawn.
		if (bitmap != null
				&& (bitmap.isRecycled())) {
			bitmap = null;
		}
		
		return bitmap;
	}
	
	/**
	 * 添加头像到本地缓存
	 * @param moid
	 * @param bitmap
	 */
	private void putPortrait(String moid, Bitmap bitmap) {
		if(StringUtils.isNull(moid) || null == bitmap) {
			return;
		}
		
		if(mPortraitCache == null) {
			return;
		}
		
		mPortraitCache.put(moid, bitmap);
	}
	
	private void delPortrait(String jid) {
		if(StringUtils.isNull(jid)) {
			return;
		}

		mPortraitCache.remove(jid);
	}
	
	/**
	 * 清空头像缓存
	 */
	public void clearPortraitCache() {
		if(mPortraitCache != null) {
			mPortraitCache.evictAll();
			mPortraitCache = null;
		}
	}
	
	/**
	 * 从本地缓存中获取图片数据
	 * @param picPath
	 * @return
	 */
	public Bitmap getPic(String picPath) {
		Bitmap bitmap = null;
	
		
		if(null == mPicCache) {
			initPicCache();
			return bitmap;
		}
		
		//避免使用已被回收的图片
		bitmap = mPicCache.get(picPath);
		if (bitmap != null
				&& (bitmap.isRecycled())) {
			bitmap = null;
		}
		
		return bitmap;
	}
	
	/**
	 * 添加图片到本地缓存
	 * @param picPath
	 * @param bitmap
	 */
	private void putPic(String picPath, Bitmap bitmap) {
		if(StringUtils.isNull(picPath) || null == bitmap) {
			return;
		}
		
		if(mPicCache == null) {
			return;
		}
		
		mPicCache.put(picPath, bitmap);
	}
	
	/**
	 * 清空图片缓存
	 */
	public void clearImageCache() {
		if(mPicCache != null) {
			mPicCache.evictAll();
			mPicCache = null;
		}
	}
	
	/**
	 * Empties the rows and drops both caches; they come back on the next notifyDataSetChanged.
	 */
	public void clearMessage() {
		if(mChatMsgList != null) {
			mChatMsgList.clear();
		}
		
		clearImageCache();
		clearPortraitCache();
	}
	
	/**
	 * Portraits are keyed by moid, so the JID is converted first; the next draw of that sender
	 * then reloads the head image.
	 */
	public void notifyDataSetChanged(String jid) {
		if(mPortraitCache != null) {
			mPortraitCache.remove(Jid2MoidManager.jid2Moid(jid));
		}
		
		notifyDataSetChanged();
	}
	
	public void notifyDataSetChanged(List<String> jids) {
		if(null != mPortraitCache && null != jids && !jids.isEmpty()) {
			for (String jid:jids) {
				mPortraitCache.remove(Jid2MoidManager.jid2Moid(jid));
			}
		}
		
		notifyDataSetChanged();
	}
	
	@Override
	public void notifyDataSetChanged() {
		if(mPortraitCache == null) {
			initPortraitCache();
		}
		
		if(mPicCache == null) {
			initPicCache();
		}
		
		super.notifyDataSetChanged();
	}
	
	/**
	 * On a cache miss it loads the contact's head bitmap by moid, makes it round with ImageUtil,
	 * shows it and caches it; it always makes the view visible.
	 */
	private void setHeadImage(final ImageView headImg, final String jid) {
		if(headImg == null) {
			return;
		}

		String moid = Jid2MoidManager.jid2Moid(jid);
		Bitmap headCacheBitmap = getPortrait(moid);
		Bitmap headSrc = null;
		if(null == headCacheBitmap) {
			headSrc = ContactManger.getHeadDrawableByMoid(moid, true, false);
			headSrc = ImageUtil.createCircleBimap(headSrc);
			headImg.setImageBitmap(headSrc);
			putPortrait(moid, headSrc);
		}
		else {
			headImg.setImageBitmap(headCacheBitmap);
		}
		headImg.setVisibility(View.VISIBLE);
	}
	
	@Override
	public int getCount() {
		if (mChatMsgList != null && !mChatMsgList.isEmpty()) {
			return mChatMsgList.size();
		} else {
			return 0;
		}
	}

	@Override
	public HistoryMessage getItem(int position) {
		if (mChatMsgList != null && !mChatMsgList.isEmpty()) {
			return mChatMsgList.get(position);
		} else {
			return null;
		}
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getViewTypeCount()
	{
		return TYPE_MAX_COUNT;
	}
	
	@Override
	public int getItemViewType(int position) {
		HistoryMessage data = getItem(position);
		int type = CHAT_INFO;
		if(data == null)
		{
			return CHAT_MSG_MY;
		}
		else
		{
			int msgType = data.getContentType();
			if(msgType == EmHisMessageType.Chatroom_Created.getValue() 
					|| msgType == EmHisMessageType.Chatroom_Invited.getValue() 
					|| msgType == EmHisMessageType.Chatroom_Quited.getValue() 
					|| msgType == EmHisMessageType.Chatroom_Destory.getValue())
			{
				return type;
			}
			else 
			{
				if(msgType == MSG_STRANGER)
				{
					//陌生人
					type = CHAT_STRANGER;
				}
				else
				{
					if (msgType == MSG_PIC_MY)
					{
						//图片消息,我发送的图片消息
						type = CHAT_PIC_MY;
					}
					else if(msgType == MSG_PIC_L)
					{
						//图片消息,接收别人发送的图片消息
						type = CHAT_PIC_LEFT;
					}
					else if((msgType & 4) != 0)
					{
						//会议信息（我发送的）
						type = CHAT_VCONF_MY;
					}
					else if((msgType & 8) != 0)
					{
						//会议信息（接收别人发送的）
						type = CHAT_VCONF_LEFT;
					}
					else
					{
						// A text row counts as the user's own if it is flagged as sent or if its
						// sender's moid maps back to the login JID.
						if (data.isSend() || StringUtils.equals(mMyJid, Jid2MoidManager.moid2Jid(data.getSender())))
						{
							//消息,我发送的消息
							type = CHAT_MSG_MY;
						}
						else
						{
							//消息,接收别人发送的消息
							type = CHAT_MSG_LEFT;
						}
					}
				}
			}
		}
		return type;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// ListView only hands back a convertView of the same view type, so the holder read from
		// the tag matches the layout inflated for this type.
		int type = getItemViewType(position);
		ViewHolder holder = null;

		if (convertView == null)
		{
			holder = new ViewHolder();
			mInflater = LayoutInflater.from(mContext);
			switch (type)
			{
				case CHAT_MSG_MY:
					// Inflating with a null parent, as every case here does, means the root
					// element's layout_ attributes from XML are not applied.
					convertView = mInflater.inflate(R.layout.chat_item_r, null);
					holder.mHeadImg = (ImageView)convertView.findViewById(R.id.headPortrait);
					holder.mNameTextView = (TextView)convertView.findViewById(R.id.nick_text);
					holder.mMsgTextView = (TextView) convertView.findViewById(R.id.message_textview);
					holder.mDateTextView = (TextView) convertView.findViewById(R.id.date_text);
					holder.mSendMessageStatusImg = (SendingImageView) convertView.findViewById(R.id.msgStatusImg);
					holder.mMsgStatusLL = (LinearLayout) convertView.findViewById(R.id.msgStatus_ll);
					break;
				case CHAT_MSG_LEFT:
					convertView = mInflater.inflate(R.layout.chat_item_l, null);
					holder.mHeadImg = (ImageView)convertView.findViewById(R.id.headPortrait);
					holder.mNameTextView = (TextView)convertView.findViewById(R.id.nick_textview);
					holder.mMsgTextView = (TextView)convertView.findViewById(R.id.message_text);
					holder.mDateTextView = (TextView)convertView.findViewById(R.id.date_text);
					break;
				case CHAT_INFO:
				    convertView = mInflater.inflate(R.layout.chat_item_info, null);
                    holder.mMsgTextView = (TextView)convertView.findViewById(R.id.message_textview);
                    holder.mDateTextView = (TextView)convertView.findViewById(R.id.date_textview);
					break;
				case CHAT_STRANGER:
				    // Stranger rows get an empty placeholder View with no layout and nothing
				    // bound.
				    convertView = new View(mContext);
				    break;
				case CHAT_PIC_MY:
					convertView = mInflater.inflate(R.layout.chat_item_pic_r, null);
					holder.mMsgTextView = (TextView) convertView.findViewById(R.id.message_textview);
					holder.mSendMessageStatusImg = (SendingImageView) convertView.findViewById(R.id.msgStatusImg);
					holder.mDateTextView = (TextView) convertView.findViewById(R.id.date_text);
					holder.mMsgPicImg = (ImageView) convertView.findViewById(R.id.msgPic);
			        holder.mMsgStatusLL = (LinearLayout) convertView.findViewById(R.id.msgStatus_ll);
			        break;
				case CHAT_PIC_LEFT:
					convertView = mInflater.inflate(R.layout.chat_item_pic_l, null);
					holder.mHeadImg = (ImageView)convertView.findViewById(R.id.headPortrait);
					holder.mMsgTextView = (TextView) convertView.findViewById(R.id.message_textview);
					holder.mNameTextView = (TextView)convertView.findViewById(R.id.nick_textview);
					holder.mDateTextView = (TextView) convertView.findViewById(R.id.date_text);
					holder.mMsgPicImg = (ImageView) convertView.findViewById(R.id.msgPic);
					break;
				case CHAT_VCONF_MY:
					convertView = mInflater.inflate(R.layout.chat_item_vconf_r, null);
					holder.mMsgTextView = (TextView) convertView.findViewById(R.id.message_text);
                    holder.mDateTextView = (TextView)convertView.findViewById(R.id.date_text);
                    break;
				case CHAT_VCONF_LEFT:
				    convertView = mInflater.inflate(R.layout.chat_item_vconf_l, null);
                    holder.mHeadImg = (ImageView)convertView.findViewById(R.id.headPortrait);
                    holder.mMsgTextView = (TextView) convertView.findViewById(R.id.message_text);
                    holder.mDateTextView = (TextView)convertView.findViewById(R.id.date_text);
                    break;
				default:
					break;
			}
			if (convertView != null) {
				// The holder is stored even for the stranger placeholder, whose fields all stay
				// null.
				convertView.setTag(holder);
			}
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		final HistoryMessage chatMessage = getItem(position);
		if (chatMessage != null) {
			final String senderName = chatMessage.getSenderName();
			String message = chatMessage.getContent();
			final String picPath = chatMessage.getPicFileName();
			String time = chatMessage.getSSendTime();
			final String messageSenderJid = Jid2MoidManager.moid2Jid(chatMessage.getSender());
			HistoryVConfRecord historyVConfRecord = chatMessage.getContentForHistoryVConfRecord();
			// Captured as final, so the listeners below act on the status at bind time; after a
			// status change the row must be drawn again for clicks to match it.
			final int status = chatMessage.getMessageStatus();
			switch (type)
			{
				case CHAT_MSG_MY:
					if(holder.mSendMessageStatusImg != null) {
						// Each status sets visibility and the animation explicitly, because a
						// recycled row keeps whatever the previous message left on it.
						if(status == EmHisMessageStatus.successed.ordinal()) {
							holder.mSendMessageStatusImg.setVisibility(View.GONE);
							holder.mMsgStatusLL.setVisibility(View.GONE);
							holder.mSendMessageStatusImg.stopPlaySending();
						}
						else if(status == EmHisMessageStatus.sending.ordinal()) {
							holder.mSendMessageStatusImg.setImageResource(R.drawable.sending_anim);
							holder.mSendMessageStatusImg.setVisibility(View.VISIBLE);
							// The status area is given a new listener after the switch anyway, but
							// that listener only acts on failed rows, so tapping while sending
							// does nothing.
							holder.mMsgStatusLL.setOnClickListener(null);
							holder.mSendMessageStatusImg.startPlaySending();
							holder.mMsgStatusLL.setVisibility(View.VISIBLE);
						}
						else if(status == EmHisMessageStatus.failed.ordinal()) {
							holder.mSendMessageStatusImg.setImageResource(R.drawable.msg_state_fail_bg);
							holder.mSendMessageStatusImg.setVisibility(View.VISIBLE);
							holder.mSendMessageStatusImg.stopPlaySending();
							holder.mMsgStatusLL.setVisibility(View.VISIBLE);
						}
					}
					if(holder.mNameTextView != null) {
						holder.mNameTextView.setVisibility(View.GONE);
					}
					if(holder.mHeadImg != null) {
						holder.mHeadImg.setVisibility(View.GONE);
					}
					ChatManagerFormater.setFormaterChatText(mContext, holder.mMsgTextView, chatMessage, mPicCache);
					break;
				case CHAT_MSG_LEFT:
					setHeadImage(holder.mHeadImg, messageSenderJid);
					if(holder.mNameTextView != null) {
						// Sender names appear only in group chats.
						if(mIsMulitChat) {
							holder.mNameTextView.setVisibility(View.VISIBLE);
						}
						else {
							holder.mNameTextView.setVisibility(View.GONE);
						}
					}
					
					// Chat-room history goes through the overload with three extra true flags;
					// other histories use the plain overload.
					if(chatMessage.getHistoryType() == EmHistoryType.chatRoom.ordinal()) {
						ChatManagerFormater.setFormaterChatText(mContext, holder.mMsgTextView, chatMessage, true, true, true, mPicCache);
					}
					else {
						ChatManagerFormater.setFormaterChatText(mContext, holder.mMsgTextView, chatMessage, mPicCache);
					}
					break;
				case CHAT_INFO:
					if(holder.mMsgTextView != null) {
					    holder.mMsgTextView.setText(message);
					}
					break;
				case CHAT_STRANGER:
					// Returning early skips the date, name and listener wiring below, none of
					// which the placeholder has.
					return convertView;
				case CHAT_PIC_MY:
					if(holder.mSendMessageStatusImg != null) {
						if(status == EmHisMessageStatus.successed.ordinal()) {
							holder.mSendMessageStatusImg.setVisibility(View.GONE);
							holder.mSendMessageStatusImg.stopPlaySending();
							holder.mMsgStatusLL.setVisibility(View.GONE);
						}
						else if(status == EmHisMessageStatus.sending.ordinal()) {
							holder.mSendMessageStatusImg.setImageResource(R.drawable.sending_anim);
							holder.mSendMessageStatusImg.setVisibility(View.VISIBLE);
							holder.mMsgStatusLL.setOnClickListener(null);
							holder.mSendMessageStatusImg.startPlaySending();
							holder.mMsgStatusLL.setVisibility(View.VISIBLE);
						}
						else if(status == EmHisMessageStatus.failed.ordinal()) {
							holder.mSendMessageStatusImg.setImageResource(R.drawable.msg_state_fail_bg);
							holder.mSendMessageStatusImg.setVisibility(View.VISIBLE);
							holder.mSendMessageStatusImg.stopPlaySending();
							holder.mMsgStatusLL.setVisibility(View.VISIBLE);
						}
					}
			
					if(holder.mMsgPicImg != null) {
						if(!StringUtils.isNull(picPath)) {
							// Cache first, then a decode scaled to the pixel box size; if the
							// decode fails the default face image is shown instead.
							Bitmap picBitmap = getPic(picPath);
							if(null == picBitmap) {
								picBitmap = ImageUtil.getScaledBitmap(picPath, PIC_VIEW_WIDTH, PIC_VIEW_HEIGHT);
								putPic(picPath, picBitmap);
							}
							if(null != picBitmap) {
								holder.mMsgPicImg.setImageBitmap(picBitmap);
							}
							else {
								//图片显示失败，设置默认图片
								holder.mMsgPicImg.setImageResource(R.drawable.chatface_defalut);
							}
						}
					}
					
					// The label shows the failure text, the current percentage while sending, or
					// "100%" made INVISIBLE once sent, which keeps its space in the layout.
					if(holder.mMsgTextView != null) {
						holder.mMsgTextView.setVisibility(View.VISIBLE);
						if(status == EmHisMessageStatus.failed.ordinal()) {
							message = mContext.getString(R.string.pic_send_failed);
							holder.mMsgTextView.setText(message);
						}
						else if(status == EmHisMessageStatus.sending.ordinal()) {
							int progress = chatMessage.getPicProgress();
							message = chatMessage.getPicProgress() +"%";
							holder.mMsgTextView.setText(message);
						}
						else if(status == EmHisMessageStatus.successed.ordinal()) {
							message = MSG_PIC_PROGRESS_SUCCESS +"%";
							holder.mMsgTextView.setText(message);
							holder.mMsgTextView.setVisibility(View.INVISIBLE);
						}
					}
					break;
				case CHAT_PIC_LEFT:
					setHeadImage(holder.mHeadImg, messageSenderJid);
					if(holder.mNameTextView != null) {
						if(mIsMulitChat) {
							holder.mNameTextView.setVisibility(View.VISIBLE);
						}
						else {
							holder.mNameTextView.setVisibility(View.GONE);
						}
					}
					if(holder.mMsgTextView != null && holder.mMsgPicImg != null) {
						// Layout params, image, background, padding and compound drawable are
						// reset first, because a recycled row may still carry the fixed-size
						// failed styling set below.
						holder.mMsgPicImg.setLayoutParams(new RelativeLayout.LayoutParams
                                (RelativeLayout.LayoutParams.WRAP_CONTENT,
                                        RelativeLayout.LayoutParams.WRAP_CONTENT));
						holder.mMsgPicImg.setImageResource(R.drawable.chatface_defalut);
						holder.mMsgPicImg.setBackgroundDrawable(null);
						holder.mMsgTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
						holder.mMsgTextView.setVisibility(View.VISIBLE);
						holder.mMsgTextView.setPadding(0, 0, 0, 0);
						holder.mMsgTextView.setBackgroundResource(R.drawable.msg_pic_progress_bg);
						if(status == EmHisMessageStatus.failed.ordinal()) {
							message = mContext.getString(R.string.pic_recieve_failed);
							holder.mMsgTextView.setText(message);
							int paddingTB = mContext.getResources().getDimensionPixelSize(R.dimen.chat_pic_failedicon_padding);
							holder.mMsgTextView.setPadding(0, paddingTB, 0, 0);
							holder.mMsgTextView.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.chat_pic_failed_icon, 0, 0);
							holder.mMsgTextView.setBackgroundDrawable(null);
							
					        // A failed picture becomes a box of PIC_VIEW_WIDTH by PIC_VIEW_HEIGHT
					        // pixels with chat_pic_margin on all sides and the failure background
					        // in place of an image.
					        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams
					        		(PIC_VIEW_WIDTH, PIC_VIEW_HEIGHT);
					        int failedMargin = mContext.getResources().getDimensionPixelSize(R.dimen.chat_pic_margin);		       
					        layoutParams.setMargins(failedMargin, failedMargin, failedMargin, failedMargin);
					        holder.mMsgPicImg.setLayoutParams(layoutParams);
					        holder.mMsgPicImg.setImageDrawable(null);
					        holder.mMsgPicImg.setBackgroundResource(R.drawable.chat_pic_failed_bg);
						}
						else if(status == EmHisMessageStatus.sending.ordinal()) {
							int progress = chatMessage.getPicProgress();
							message = chatMessage.getPicProgress() +"%";
							holder.mMsgTextView.setText(message);
						}
						else if(status == EmHisMessageStatus.successed.ordinal()) {
							message = MSG_PIC_PROGRESS_SUCCESS +"%";
							holder.mMsgTextView.setText(message);
							holder.mMsgTextView.setVisibility(View.INVISIBLE);
							// Same cache-then-decode path as own pictures, but with no fallback
							// image, so the default face set above remains if decoding fails.
							Bitmap picBitmap = getPic(picPath);
							if(null == picBitmap) {
								picBitmap = ImageUtil.getScaledBitmap(picPath, PIC_VIEW_WIDTH, PIC_VIEW_HEIGHT);
								putPic(picPath, picBitmap);
							}
							if(null != picBitmap) {
								holder.mMsgPicImg.setImageBitmap(picBitmap);
							}
						}
						else if(status == STATUS_DELAYED) {
							// Not yet downloaded: the default image stays and the label is hidden;
							// tapping the picture starts the download.
							holder.mMsgTextView.setVisibility(View.INVISIBLE);
						}
					}
					break;
				case CHAT_VCONF_MY:
				case CHAT_VCONF_LEFT:
				    if(type == CHAT_VCONF_LEFT)  {
				        setHeadImage(holder.mHeadImg, messageSenderJid);
				    }
				    if (holder.mMsgTextView != null) 
                    {
                        int drawableResId = -1;
                        int typeFlag = type;
                        if(historyVConfRecord == null) {
                            message = "";
                            holder.mMsgTextView.setText(message);
                        }
                        else {
                            // The icon depends on two flags, audio or video and connected or not;
                            // e.g. an audio call that never connected shows
                            // icon_audio_box_unconnected.
                            if (historyVConfRecord.isAudio)
                            {
                                if (historyVConfRecord.hasConnected)
                                {
                                    drawableResId = R.drawable.icon_audio_box;
                                }
                                else
                                {
                                    drawableResId = R.drawable.icon_audio_box_unconnected;
                                }
                            }
                            else 
                            {
                                if (historyVConfRecord.hasConnected)
                                {
                                    drawableResId = R.drawable.icon_video_box;
                                }
                                else
                                {
                                    drawableResId = R.drawable.icon_video_box_unconnected;
                                }
    
                            }
                            // A connected conference shows its duration from startTime and
                            // endTime; an unconnected one shows a reason text, told whether the
                            // user was the caller (CHAT_VCONF_MY).
                            if (historyVConfRecord.hasConnected) {
                                message = VConferenceManager.getVConfDuration(historyVConfRecord.startTime, historyVConfRecord.endTime);
                            } else {
                                message = VConferenceManager.getVConReasonFromEndVConf(
                                        mContext, 
                                        typeFlag == CHAT_VCONF_MY,
                                        historyVConfRecord.isAudio, 
                                        false,
                                        historyVConfRecord.emReason);
                            }
                            holder.mMsgTextView.setText(message);
                            Drawable drawable = mContext.getResources().getDrawable(drawableResId);
                            holder.mMsgTextView.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
                        }
                    }
				    break;
				default:
					break;
			}
				
			// Date and name are filled for every bound row type whose layout has these views.
			if (holder.mDateTextView != null)
			{
				holder.mDateTextView.setText(time);
			}
			
			if (holder.mNameTextView != null)
			{
				holder.mNameTextView.setText(senderName);
			}
			
			if(holder.mHeadImg != null) {
				final String name = senderName;
				// Opens the sender's contact details from the current foreground activity, using
				// the sender JID and name captured at bind time.
				holder.mHeadImg.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
                        Activity currActivity = AppGlobal.getCurrActivity();
						String moid = Jid2MoidManager.jid2Moid(messageSenderJid);
						ContactManger.openDetailsData(currActivity, moid, name, true, false, true, false);
					}
				});
			}
			if (holder.mMsgStatusLL != null) {
			    // The two bottom-dialog actions: index 0 resends the message, index 1 cancels.
			    final PcEmDialogType[] emActionType = new PcEmDialogType[2];
			    emActionType[0] = PcEmDialogType.normal;
			    emActionType[1] = PcEmDialogType.cancel;
			    final View.OnClickListener[] listeners = new View.OnClickListener[2];
			    // The dialog is closed before resending, so the resend works with no resend dialog
			    // open.
			    listeners[0] = new View.OnClickListener() {
			        @Override
			        public void onClick(View v) {
			            ((ChatWindowActivity)mContext).closeCurrDialogFragment();
			            ((ChatWindowActivity)mContext).resend(chatMessage);
			        }
			    };
			    listeners[1] = new View.OnClickListener() {
			        @Override
			        public void onClick(View v) {
			            // Only closes the current dialog if the one showing is the resend dialog
			            // registered under TAG.
			            if(((ChatWindowActivity)mContext).isShowingDialog(TAG)) {
			                ((ChatWindowActivity)mContext).closeCurrDialogFragment();
			            }
			        }
			    };
			    final int itemType = type;
			    holder.mMsgStatusLL.setOnClickListener(new View.OnClickListener() {
                    
                    @Override
                    public void onClick(View v) {
                        // Nothing happens once the user has left the chat room; otherwise only own
                        // text or own picture rows that were failed at bind time open the resend
                        // dialog.
                        if (!((ChatWindowActivity)mContext).isExitToChatRoom()) {
                            if(itemType == CHAT_MSG_MY && status == EmHisMessageStatus.failed.ordinal()) {
                                mDialogs = PcDialogFragmentUtilV4.bottomPopupDialogExtras(
                                        ((ChatWindowActivity)mContext).getSupportFragmentManager().beginTransaction(), 
                                        TAG,  
                                        listeners,
                                        null,
                                        R.array.resend_message,
                                        null, 
                                        emActionType, 
                                        "", 
                                        "");
                                ((ChatWindowActivity)mContext).setDialogFragment(mDialogs, TAG, true);
                            }
                            else if(itemType == CHAT_PIC_MY && status == EmHisMessageStatus.failed.ordinal()) {
                                mDialogs = PcDialogFragmentUtilV4.bottomPopupDialogExtras(
                                        ((ChatWindowActivity)mContext).getSupportFragmentManager().beginTransaction(), 
                                        TAG,  
                                        listeners,
                                        null,
                                        R.array.resend_message,
                                        null, 
                                        emActionType, 
                                        "", 
                                        "");
                                ((ChatWindowActivity)mContext).setDialogFragment(mDialogs, TAG, true);
                            }
                        }
                    }
                });
            }
			
			// Taps and long presses are attached to the picture view in every layout that has one.
			if(holder.mMsgPicImg != null) {
				final int picType = type;
				holder.mMsgPicImg.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if(picType == CHAT_PIC_MY || picType == CHAT_PIC_LEFT) {
							// Sent, received or failed pictures open the viewer; a delayed one is
							// fetched; a picture still sending ignores taps.
							if(status == EmHisMessageStatus.successed.ordinal() || status == EmHisMessageStatus.failed.ordinal()) {
								((ChatWindowActivity)mContext).browsePic(chatMessage);
							}
							else if(status == STATUS_DELAYED) {
								//接收图片
								((ChatWindowActivity)mContext).recievePic(chatMessage);
							}
						}
					}
				});

				final View anchor = convertView;
                holder.mMsgPicImg.setOnLongClickListener(new View.OnLongClickListener(){
					@Override
					public boolean onLongClick(android.view.View v) {
						//加载popupwindow
						int realPosition = position;
						realPosition += 1;
						((ChatWindowActivity)mContext).loadPopWindow(anchor,realPosition);
						return true;
					}
				});
                
			}
			
			if (holder.mMsgTextView != null) {
			    if(type == CHAT_VCONF_LEFT || type == CHAT_VCONF_MY) {
                    holder.mMsgTextView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            int contentType = chatMessage.getContentType();
                            // Conference rows redial from flags in the content type: bit 0x40
                            // starts a voice conference and bit 0x80 a video one.
                            if((contentType & 0x40) != 0) {
                                //拨打语音会议
                                ((ChatWindowActivity)mContext).callVConf(true);
                            }
                            else if((contentType & 0x80) != 0) {
                                //拨打视频会议
                                ((ChatWindowActivity)mContext).callVConf(false);
                            }
                        }
                    });
			    }
			    else {
                    // setOnClickListener(null) leaves a recycled conference row's text clickable,
                    // so clickable is reset explicitly for the other row types.
                    holder.mMsgTextView.setOnClickListener(null);
                    holder.mMsgTextView.setClickable(false);
			    }
			}
		}
		return convertView;
	}
	
}
