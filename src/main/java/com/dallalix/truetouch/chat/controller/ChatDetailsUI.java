/*
 * Shows the details page for a one-to-one chat: the peer's nickname from the launch extras, the
 * peer's portrait, and actions to clear the chat history, add people to a multi-person chat, or
 * open the peer's contact details. onCreate reads the "name" and "moid" extras before
 * onViewCreated, so the view setup and listeners can use mNick and mMoid. onPostCreate then looks
 * up the portrait data on a worker thread and passes the resulting Contact back through a Handler,
 * so drawing happens on the UI thread. An empty moid skips the portrait lookup, the details page
 * and the clear dialog.
 */
package com.dallalix.truetouch.chat.controller;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.TextView;

import com.dallalix.truelink.R;
import com.dallalix.truetouch.app.TTActivity;
import com.dallalix.truetouch.contact.bean.Contact;
import com.dallalix.truetouch.contact.dao.ContactDao;
import com.dallalix.truetouch.contact.invite.constant.EmInviteType;
import com.dallalix.truetouch.contact.invite.manager.InviteContactManager;
import com.dallalix.truetouch.contact.manager.ContactManger;
import com.dallalix.truetouch.historymessage.constant.EmHistoryType;
import com.dallalix.truetouch.main.manager.HistoryMessageManager;
import com.dallalix.truetouch.organization.bean.MemberInfo;
import com.dallalix.truetouch.organization.dao.MemberInfoDao;
import com.dallalix.truetouch.path.TTPathManager;
import com.pc.app.PcAppStackManager;
import com.pc.app.dialog.modle.PcEmDialogType;
import com.pc.imgs.download.PcImageDownloader;
import com.pc.utils.StringUtils;
import com.pc.utils.dialog.PcDialogFragmentUtilV4;

import java.util.ArrayList;
import java.util.List;

/**
 *功能描述: 聊天界面的单聊详情界面
 */
public class ChatDetailsUI extends TTActivity {

	private TextView mNicknameText;
	
	/**
	 * Both are read in initExtras and default to "" when a key is missing; they stay null if the
	 * activity was started with no extras bundle at all.
	 */
	private String mNick, mMoid;
	
	private ImageView mHeadPortraitImg;
	
	/**
	 * Created in initComponentValue and later read by the portrait Handler, so it must be set
	 * before the worker thread's result arrives.
	 */
	private PcImageDownloader mImageDownloader;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		isTopLeftLayoutOnBack = true;
		setContentView(R.layout.chat_details_layout);
		
		initTileName(0, R.string.text_chatdetails);
		// Extras are read before onViewCreated, so any view setup that reads mNick or mMoid
		// already sees the launch values.
		initExtras();
		onViewCreated();
	};
	
	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		// A Handler built with no Looper argument binds to the current thread's looper, which is
		// the UI thread in onPostCreate, so handleMessage may touch mHeadPortraitImg.
		final Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if(msg != null){
                	// obj is never null here, because the worker thread builds an empty Contact
                	// when the contact table has no row for the moid.
                	Contact contact = (Contact) msg.obj;
                	contact.displayHeadDrawable(mImageDownloader,mHeadPortraitImg,true);
                }
            }
        };
		
		new Thread(new Runnable() {
			@Override
			public void run() {
				// Nothing is posted for a null or empty moid, so the portrait keeps whatever image
				// the layout gives it.
				if(!StringUtils.isNull(mMoid)){
					Contact contact = new ContactDao().queryByMoId(mMoid);
					// If there is no contact row, the organization member record supplies the jid,
					// moid and 64-size portrait URL. If that record is also missing, the Contact
					// carries only the moid.
					if(contact == null){
						contact = new Contact();
						contact.setMoId(mMoid);
						MemberInfo memberInfo = new MemberInfoDao().queryByMoId(mMoid);
						if(memberInfo != null){
							contact.setJid(memberInfo.getJid());
							contact.setMoId(memberInfo.getMoId());
							contact.setPortraitUrl(memberInfo.getPortrait64());
						}
					}
					Message msg = new Message();
					msg.obj = contact;
					handler.sendMessage(msg);
				}
			}
		}).start();
	}
	
	@Override
	public void initExtras() {
		super.initExtras();
		Bundle bundle = this.getExtra();
		if(bundle!=null){
			// getString with a default returns "" rather than null when the key is absent from the
			// bundle.
			mNick = bundle.getString("name", "");
			mMoid = bundle.getString("moid", "");
		}
	}

	@Override
	public void findViews() {
		mHeadPortraitImg = (ImageView) findViewById(R.id.headPortrait);
		mNicknameText = (TextView)findViewById(R.id.member_nickname);
	}

	@Override
	public void initComponentValue() {
		((ImageView)findViewById(R.id.titleBtnRightImage)).setImageResource(R.drawable.btn_del_selector);
		
		mImageDownloader = new PcImageDownloader(this);
		// Downloaded portraits are written under the app's head directory.
		mImageDownloader.setDir(new TTPathManager().getHeadDir());
		mNicknameText.setText(mNick);
	}

	@Override
	public void registerListeners() {
		super.registerListeners();
		// The right title button, which initComponentValue shows with the delete image, asks for
		// confirmation before the history is cleared.
		findViewById(R.id.titleBtnRightLayout).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				clearChatMessage();
			}
		});
		
		findViewById(R.id.add_img).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The peer's moid is passed both as the extra key and as the only entry of the
				// filter list handed to the invite picker.
				String extraKey = mMoid;
				List<String> filterMoids = new ArrayList<String>();
				filterMoids.add(mMoid);
				InviteContactManager.inviteContact(ChatDetailsUI.this, EmInviteType.multichatExtensible, extraKey, filterMoids, false, -1);
			}
		});
		
		findViewById(R.id.head_portrait_layout).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The contact details page opens only when there is a moid to look up.
				if(!StringUtils.isNull(mMoid)){
					ContactManger.openDetailsData(ChatDetailsUI.this, mMoid, mNick, false,false, false);
				}
			}
		});
	}
	
	/**
	 * 展示提示框
	 */
	private void clearChatMessage(){
		if(!StringUtils.isNull(mMoid)){
			// The dialog types, the listeners and the R.array.ok_and_cancel labels are
			// index-aligned: entry 0 confirms and entry 1 cancels.
			PcEmDialogType[] emDialogTypes = {PcEmDialogType.normal, PcEmDialogType.cancel};
			OnClickListener[] onClickListeners = new OnClickListener[] {new OnClickListener() {
				@Override
				public void onClick(View v) {
					// The dialog closes first, then the one-to-one history for this moid is
					// cleared. If a ChatWindowActivity is on the app stack, its shown messages are
					// cleared as well, so the open conversation matches the stored history.
					dismissAllDialogFragment();
					HistoryMessageManager.clearHistoryMessage(mMoid, EmHistoryType.chatP2p, true);
					ChatWindowActivity chatWindowActivity = (ChatWindowActivity) PcAppStackManager.Instance().getActivity(ChatWindowActivity.class);
					if(chatWindowActivity != null){
						chatWindowActivity.clearMessage();
					}
				}
			}, new OnClickListener() {
				@Override
				public void onClick(View v) {
					dismissAllDialogFragment();
				}
			}};
			DialogFragment dialogFragment = PcDialogFragmentUtilV4.bottomPopupDialog(getSupportFragmentManager().beginTransaction(), 
					"ClearHistoryMessage", onClickListeners, null, R.array.ok_and_cancel, emDialogTypes, R.string.hismessage_clear_makesure);
			// The dialog is registered under the same tag it was created with,
			// "ClearHistoryMessage".
			setDialogFragment(dialogFragment, "ClearHistoryMessage", true);
		}
	}

	@Override
	public void onFinish() {
		finish();
	}
}
