/*
 * Shows one person's profile (name, email, E164 number, extension, mobile, company, department,
 * signature, portrait) and offers chat, call, copy, email and add-to-contacts actions. onCreate
 * reads the extras and resolves whichever of moid and jid is missing from the other. onPostCreate
 * renders from the local database, registers receivers and, unless the person is a phone-book
 * contact, sends a remote account-info request behind a cancellable waiting dialog. updateDetails
 * can be called again with a fresh MemberInfo to redraw, and onResume recomputes which buttons
 * appear from the local contact table. A Timer only closes the dialog; mIsQueryAccountInfo marks
 * an outstanding request until it is cancelled or stopped.
 */
package com.dallalix.truetouch.contact.controller;

import android.content.ClipboardManager;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dallalix.kdv.mt.mtapi.manager.RmtContactLibCtrl;
import com.dallalix.truelink.R;
import com.dallalix.truetouch.account.manager.Jid2MoidManager;
import com.dallalix.truetouch.app.AppGlobal;
import com.dallalix.truetouch.app.TTActivity;
import com.dallalix.truetouch.chat.controller.ChatWindowActivity;
import com.dallalix.truetouch.chat.manager.ChatManager;
import com.dallalix.truetouch.contact.bean.Contact;
import com.dallalix.truetouch.contact.bundle.ContactDetailbundleBean;
import com.dallalix.truetouch.contact.constant.AddContactType;
import com.dallalix.truetouch.contact.dao.ContactDao;
import com.dallalix.truetouch.contact.manager.ContactManger;
import com.dallalix.truetouch.contactgroup.controller.GroupSelectList;
import com.dallalix.truetouch.content.ClientAccountInformation;
import com.dallalix.truetouch.content.TimerPreferences;
import com.dallalix.truetouch.main.SlidingMenuManager;
import com.dallalix.truetouch.main.controller.MainMessage;
import com.dallalix.truetouch.organization.bean.Department;
import com.dallalix.truetouch.organization.bean.MemberInfo;
import com.dallalix.truetouch.organization.dao.MemberInfoDao;
import com.dallalix.truetouch.path.TTPathManager;
import com.pc.app.PcAppStackManager;
import com.pc.app.dialog.modle.PcEmDialogType;
import com.pc.imgs.download.PcImageDownloadCache;
import com.pc.imgs.download.PcImageDownloadedCacheListener;
import com.pc.imgs.download.PcImageDownloadedListener;
import com.pc.imgs.download.PcImageDownloader;
import com.pc.utils.StringUtils;
import com.pc.utils.android.sys.AppUtil;
import com.pc.utils.dialog.PcDialogFragmentUtilV4;
import com.pc.utils.imgs.EmImageOperationType;
import com.pc.utils.imgs.ImageUtil;
import com.pc.utils.network.NetWorkUtils;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class ContactDetailsUI extends TTActivity implements View.OnClickListener{

	/**
	 * Identity of the shown person; moid is preferred for every lookup, with jid and E164 as
	 * fallbacks, and updateDetails may fill mMoid later from the stored record.
	 */
	private String mNick, mMoid, mE164 , mJid;
	private String mPortraitUrl ;
	private PcImageDownloader mPcImageDownloader;
	/**
	 * Initial value is replaced by the extras and again by the timer-preference check in
	 * queryAccountInfo, so that check has the final say.
	 */
	private boolean mNeedToQueryAccount = true;
	private boolean mIsShowsendMessage,mIsShowAddButton;
	private boolean isSelf,isToChat,isTelphone;
	/**
	 * True from sending a remote account-info request until the user cancels the dialog or
	 * stopQuryAccountInfoToView runs; the dismiss timer does not clear it.
	 */
	private boolean mIsQueryAccountInfo;
	private boolean mIsChatWindowsIntoContactDetails;
	private boolean mIsOutsideTheEnterprise;//是否是外部企业

	/**
	 * Created anew for each remote query; kept so stop and onDestroy can cancel the pending
	 * dismiss task.
	 */
	private Timer mTimer;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.contact_details_layout);

		initExtras();
		onViewCreated();

		// initExtras already derives mJid from mMoid, so the first branch matters when the extras
		// gave no moid; the else-if only fills jid when moid exists and jid is still empty.
		if (!StringUtils.isNull(mJid) && StringUtils.isNull(mMoid)) {
			mMoid = new Jid2MoidManager().getMoid(mJid);
		}else if (!StringUtils.isNull(mMoid) && StringUtils.isNull(mJid)) {
			mJid = new Jid2MoidManager().getJid(mMoid);
		}
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		/* 显示详情 */
		updateDetails(null);

		/* 注册广播 */
		registerReceivers();

		// Phone-book contacts have no account on the server, so only the local data drawn by
		// updateDetails(null) is shown for them.
		if (!isTelphone) {
			/* 查询详情（获取到详情，更新详情） */
			queryAccountInfo();
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onResume() {
		super.onResume();

		// initData must run before the self check below, because that check overrides the flags
		// initData sets.
		initData();

		/* 如果是自己就隐藏按钮 */
		if (StringUtils.equals(mJid, new ClientAccountInformation().getJid())) {
			mIsShowAddButton = false;
			mIsShowsendMessage = false;
		}

		if (mIsShowsendMessage) {
			findViewById(R.id.sendMessageBtn).setVisibility(View.VISIBLE);
		}else{
			findViewById(R.id.sendMessageBtn).setVisibility(View.GONE);
		}

		if (mIsShowAddButton) {
			mAddContactTextView.setVisibility(View.VISIBLE); 
		}else{
			mAddContactTextView.setVisibility(View.GONE);
		}

	}

	@Override
	public void initExtras() {
		Bundle b = getExtra();
		if(b != null){
			// The extras carry the whole bean as a JSON string under the bean's simple class name;
			// a missing or unparsable string leaves every field at its default.
			String extrasBeanStr = b.getString(ContactDetailbundleBean.class.getSimpleName());
			ContactDetailbundleBean extrasBean =  ContactDetailbundleBean.jsonToBean(extrasBeanStr);
			if (extrasBean != null) {
				mNick = extrasBean.nick;
				mMoid = extrasBean.moid;
				mE164 = extrasBean.e164;
				isSelf = extrasBean.isSelf;
				isToChat = extrasBean.isToChat;
				isTelphone = extrasBean.isTelphone;
				mNeedToQueryAccount = extrasBean.isQueryAccount;
				// jid is always derived from moid here rather than read from the bean.
				mJid = new Jid2MoidManager().getJid(mMoid);
				mIsOutsideTheEnterprise = extrasBean.isOutsideTheEnterprise;
				mIsChatWindowsIntoContactDetails = extrasBean.isChatWindowsIntoContactDetails;
			}
		}
	}

	/**
	 * Decides the button flags from the local contact table, looking up by moid first and by E164
	 * only when moid is empty; e.g. moid "" and E164 "1001" queries by E164, and with both empty
	 * the list stays null and the add button is shown.
	 */
	private void initData(){
		List<Contact> list = null;
		if (!TextUtils.isEmpty(mMoid)) {
			list = new ContactDao().queryContactsByMoId(mMoid);
		}else if (!TextUtils.isEmpty(mE164)) {
			list = new ContactDao().queryContactsByE164(mE164);
		}

		/* 如果列表中有就隐藏，加到通讯录内按钮，否则显示 */
		if (list != null && !list.isEmpty()) {
			mIsShowAddButton = false;
			mIsShowsendMessage = true;
		}else {
			mIsShowAddButton = true;
			// When the person is not a saved contact, send-message is forced on only for entry
			// from a chat window; otherwise the flag keeps whatever value it already had.
			if (mIsChatWindowsIntoContactDetails) {
				mIsShowsendMessage = true;
			}
		}
	}

	@Override
	public void findViews() {
		mHeadicon = (ImageView) this.findViewById(R.id.headPortrait);
		mNickText = (TextView) this.findViewById(R.id.details_nickName);

		mEmailLayout = this.findViewById(R.id.details_email_layout);
		mEmailText = (TextView) this.findViewById(R.id.details_email);

		mE164Layout = this.findViewById(R.id.details_e164_layout);
		mE164Text = (TextView) this.findViewById(R.id.details_e164);

		mExtLayout = this.findViewById(R.id.details_ext_layout);
		mExtText = (TextView) this.findViewById(R.id.details_ext);

		mMphoneLayout = this.findViewById(R.id.details_mphone_layout);
		mMphoneText = (TextView) this.findViewById(R.id.details_mphone);

		mEntnameLayout = this.findViewById(R.id.details_ent_name_layout);
		mEntnameText = (TextView) this.findViewById(R.id.details_ent_name);

		mDepartmentLayout = this.findViewById(R.id.details_department_layout);
		mDepartmentText = (TextView) this.findViewById(R.id.details_department);

		mBriefLayout = this.findViewById(R.id.details_brief_layout);
		mBriefText = (TextView) this.findViewById(R.id.details_brief);

		mAddContactTextView = (TextView) findViewById(R.id.addContactBtn);
	}

	@Override
	public void initComponentValue(){
		//nav init
		findViewById(R.id.titleBtnRightLayout).setVisibility(View.VISIBLE);
		((TextView)findViewById(R.id.titleName)).setText(R.string.profile_deltail);
		((ImageView)findViewById(R.id.titleBtnRightImage)).setImageResource(R.drawable.btn_chat_selector);

		// The chat icon is hidden unless the caller asked for chat and the person is not the
		// current user, checked both by the extras flag and by moid.
		if (!isToChat || isSelf ||ContactManger.isSelf(mMoid)) {
			findViewById(R.id.titleBtnRightImage).setVisibility(View.INVISIBLE);
		}else{
			findViewById(R.id.titleBtnRightImage).setVisibility(View.VISIBLE);
		}

		//content init
		mNickText.setText(mNick);
	}

	@Override
	public void registerListeners(){
		super.registerListeners();
		mExtLayout.setOnClickListener(this);
		mMphoneLayout.setOnClickListener(this);
		mEmailLayout.setOnClickListener(this);
		mAddContactTextView.setOnClickListener(this);

		findViewById(R.id.sendMessageBtn).setOnClickListener(this);
		findViewById(R.id.titleBtnRightImage).setOnClickListener(this);
	}

	/**
	 * 查询详情
	 */
	private void queryAccountInfo() {

		TimerPreferences timerPreferences = new TimerPreferences(getApplicationContext());
		// The timer preference keyed by moid with a 10,000 ms window (1000 * 10) decides whether a
		// new request is sent, so repeated visits within that window skip the network.
		boolean isOverTime = timerPreferences.isOverTime(mMoid, 1000 * 10l, 0l);
		if (isOverTime) {
			mNeedToQueryAccount = true;
		}else
			mNeedToQueryAccount = false;

		if (mNeedToQueryAccount && NetWorkUtils.isAvailable(this)) {
			// With no identifier at all there is nothing to ask for, so no dialog or timer is
			// created.
			if (TextUtils.isEmpty(mMoid) && TextUtils.isEmpty(mJid) && TextUtils.isEmpty(mE164)) {
				return;
			}
			pupWaitingDialog("",true,new DialogInterface.OnCancelListener() {
				@Override
				public void onCancel(DialogInterface dialog) {
					// Cancelling the dialog clears the in-progress flag first, so
					// isQueryAccountInfo reports false for any reply that arrives afterwards.
					mIsQueryAccountInfo = false;
					stopQuryAccountInfoToView();
					dismissAllDialogFragment();
				}
			});

			mIsQueryAccountInfo = true;
			// The request uses one identifier only, in the order moid, jid, E164.
			if (!TextUtils.isEmpty(mMoid)) {
				RmtContactLibCtrl.getAccountInfoReq(mMoid);
			}else if (!TextUtils.isEmpty(mJid)) {
				RmtContactLibCtrl.getAccountInfoReq(mJid);
			}else if (!TextUtils.isEmpty(mE164)) {
				RmtContactLibCtrl.getAccountInfoReq(mE164);
			}

			/* 超时后关闭等待框 */
			mTimer = new Timer();
			mTimer.schedule(new TimerTask() {
				@Override
				public void run() {
					dismissAllDialogFragment();
				}
			}, AppGlobal.computDelayShortTime());
		}
	}

	/**
	 * 判断当前界面是否正在查询指定联系人的详情
	 * @param moid
	 * @param jid
	 * @param e164
	 * @return boolean
	 */
	public boolean isQueryAccountInfo(String moid,String jid,String e164){
		// Matches the caller's identifiers against this screen in the order moid, jid, E164,
		// skipping empty ones; e.g. moid "x" that does not match but jid equal to mJid still
		// returns the flag. With all three empty or none matching, the result is false.
		if (!TextUtils.isEmpty(moid) || !TextUtils.isEmpty(jid) || !TextUtils.isEmpty(e164)) {
			if (!TextUtils.isEmpty(moid) && StringUtils.isEquals(mMoid, moid)) {
				return mIsQueryAccountInfo;
			} else if (!TextUtils.isEmpty(jid) && StringUtils.isEquals(mJid, jid)) {
				return mIsQueryAccountInfo;
			} else if (!TextUtils.isEmpty(e164) && StringUtils.isEquals(mE164, e164)) {
				return mIsQueryAccountInfo;
			}
		}

		return false;
	}

	/**
	 * @return the mIsQueryAccountInfo
	 */
	public boolean isQueryAccountInfo() {
		return mIsQueryAccountInfo;
	}

	/**
	 * Cancels the dismiss timer, and clears the flag and closes dialogs only when a request is
	 * outstanding, so calling it twice is harmless.
	 */
	public void stopQuryAccountInfoToView() {
		if (mTimer != null) {
			mTimer.cancel();
		}

		if (mIsQueryAccountInfo) {
			mIsQueryAccountInfo = false;
			dismissAllDialogFragment();
		}	
	}

	/**
	 * 更新联系人详情界面
	 */
	public void updateDetails(MemberInfo member) {
		MemberInfo memberInfo = member;
		//电话本联系人或已传入详情时不查库
		if (isTelphone || memberInfo != null) {
			
		}else if (!TextUtils.isEmpty(mMoid)) {
			memberInfo = new MemberInfoDao().queryByMoId(mMoid);
		}else
			memberInfo = new MemberInfoDao().queryByE164(mE164);

		// A final copy is needed for the anonymous Runnable to capture the chosen record.
		final MemberInfo tmpinfo = memberInfo;
		runOnUiThread(new Runnable(){
			@Override
			public void run() {
				// Every field starts empty so a missing record or missing field shows the
				// null_text placeholder below.
				String name = "";
				String e164 = "";
				String email = "";
				String brief = "";
				String extnum = "";
				String phonenum = "";
				String department = "";
				String portraitUrl = "";
				String companyName = "";
				if (tmpinfo != null) {
					e164 = tmpinfo.getE164();
					brief = tmpinfo.getBrief();
					name = tmpinfo.getDisplayName();
					email = tmpinfo.getEntMail();
					extnum = tmpinfo.getExtNum();
					phonenum = tmpinfo.getMobileNum();
					portraitUrl = tmpinfo.getPortrait64();
					companyName = tmpinfo.getUserDomainName();
					/* 取第一个部门 */
					Department dept = tmpinfo.getFirstDepartment();
					if (dept != null) {
						department = dept.getDepartmentName();
					}
					if (TextUtils.isEmpty(mMoid)) {
						mMoid = tmpinfo.getMoId();
					}
					// The enterprise flag is recomputed from the company name only when a
					// MemberInfo is found; the contact-table path keeps the value from the extras.
					mIsOutsideTheEnterprise = ContactManger.isOutsideTheEnterprise(companyName);
				} else {
					Contact c = new ContactDao().queryByMoId(mMoid);
					if (c != null) {
						name = c.getName();
						e164 = c.getE164();
						brief = c.getDescription();
						portraitUrl = c.getPortraitUrl();
						isTelphone = c.isTelContact();
						// For a phone-book contact the stored jid holds the phone number, so it is
						// shown as the mobile number while E164 and signature are blanked.
						if (isTelphone) {
							e164 = "";
							brief = "";
							phonenum = c.getJid();
						}
						if (TextUtils.isEmpty(mMoid)) {
							mMoid = c.forceMoId();
						}
					}

				}

				// mNick is only filled when the extras gave none; it is the name passed to the
				// chat window on click.
				if (StringUtils.isNull(mNick)) {
					mNick = name;
				}
				if (StringUtils.isNull(name)) {
					mNickText.setText(R.string.null_text);
				}else {
					mNickText.setText(name);
				}
				if (TextUtils.isEmpty(email)) {
					// An empty email disables its row so onClick never receives a tap with the
					// placeholder text, and hides the action arrow.
					mEmailLayout.setEnabled(false);
					mEmailText.setText(R.string.null_text);
					findViewById(R.id.details_email_img).setVisibility(View.INVISIBLE);
				} else {
					mEmailText.setText(email);
					mEmailLayout.setEnabled(true);
					findViewById(R.id.details_email_img).setVisibility(View.VISIBLE);
				}
				if (TextUtils.isEmpty(e164)) {
					mE164Text.setText(R.string.null_text);
				} else {
					mE164Text.setText(e164);
				}

				//分机号 是否是外部企业
				if (mIsOutsideTheEnterprise) {
					mExtLayout.setEnabled(false);
					mExtLayout.setVisibility(View.GONE);
				}else{
					if (TextUtils.isEmpty(extnum)) {
						mExtLayout.setEnabled(false);
						mExtText.setText(R.string.null_text);
						ContactDetailsUI.this.findViewById(R.id.details_ext_img).setVisibility(View.INVISIBLE);
					} else {
						mExtText.setText(extnum);
						mExtLayout.setEnabled(true);
						ContactDetailsUI.this.findViewById(R.id.details_ext_img).setVisibility(View.VISIBLE);
					}
					mExtLayout.setVisibility(View.VISIBLE);
				}

				//手机号 是否是外部企业
				if (mIsOutsideTheEnterprise) {
					mMphoneLayout.setEnabled(false);
					mMphoneLayout.setVisibility(View.GONE);
				}else{
					if (TextUtils.isEmpty(phonenum)) {
						mMphoneLayout.setEnabled(false);
						mMphoneText.setText(R.string.null_text);
						ContactDetailsUI.this.findViewById(R.id.details_mphone_img).setVisibility(View.INVISIBLE);
					} else {
						mMphoneText.setText(phonenum);
						mMphoneLayout.setEnabled(true);
						ContactDetailsUI.this.findViewById(R.id.details_mphone_img).setVisibility(View.VISIBLE);
					}

					mMphoneLayout.setVisibility(View.VISIBLE);
				}

				// 部门是否是外部企业
				if (mIsOutsideTheEnterprise) {
					mDepartmentLayout.setVisibility(View.GONE);
				}else{
					if (TextUtils.isEmpty(department)) {
						mDepartmentText.setText(R.string.null_text);
					} else {
						mDepartmentText.setText(department);
					}

					mDepartmentLayout.setVisibility(View.VISIBLE);
				}

				//企业名称
				if (mIsOutsideTheEnterprise && !StringUtils.isNull(companyName)) {
					mEntnameText.setText(companyName);
					mEntnameLayout.setVisibility(View.VISIBLE);
				} else
					mEntnameLayout.setVisibility(View.GONE);

				/* 签名 是否是外部企业*/
				if (mIsOutsideTheEnterprise) {
					mBriefLayout.setVisibility(View.GONE);
				}else{
					if (TextUtils.isEmpty(brief)) {
						mBriefText.setText(R.string.null_text);
					} else {
						mBriefText.setText(brief);
					}

					mBriefLayout.setVisibility(View.VISIBLE);
				}

				// 更新头像
				showHeadImg(portraitUrl, true);
			}
		});
	}

	private ImageView mHeadicon ;
	private TextView mNickText;

	private View mEmailLayout;
	private TextView mEmailText;

	private View mE164Layout;
	private TextView mE164Text;

	private View mMphoneLayout;
	private TextView mMphoneText;

	private View mExtLayout;
	private TextView mExtText;

	private View mEntnameLayout;
	private TextView mEntnameText;

	private View mDepartmentLayout;
	private TextView mDepartmentText;

	private View mBriefLayout;
	private TextView mBriefText;

	private TextView mAddContactTextView;

	/**
	 * Loads the portrait either through the shared downloader, which reports network and cache
	 * results, or, when download is false, by decoding the cached file in the head directory
	 * directly.
	 */
	public void showHeadImg(final String portraitUrl,boolean download){

		if (StringUtils.isNull(portraitUrl))
			return ;

		// mPortraitUrl remembers the first URL seen, so the callbacks can tell whether the
		// portrait has changed.
		if (StringUtils.isNull(mPortraitUrl)) {
			mPortraitUrl = portraitUrl;
		}

		// The downloader is built once per screen and reused for later updates to the portrait.
		if (mPcImageDownloader == null) {
			mPcImageDownloader = new PcImageDownloader(getApplicationContext());
			mPcImageDownloader.setCircleAtDisplay(true);
			mPcImageDownloader.setAnimation(false);
			mPcImageDownloader.setType(EmImageOperationType.ORIGINALIMG);
			mPcImageDownloader.setDir(new TTPathManager().getHeadDir());
		}

		if (download) {
			mPcImageDownloader.display(mHeadicon, portraitUrl, new PcImageDownloadedListener(){
				@Override
				public void update(ImageView imageView, Bitmap bitmap,String imageUrl, boolean isFromNet) {
					// Only fresh network images and non-null cache hits trigger the refresh, after
					// which the new URL becomes the remembered one.
					if (isFromNet) {
						updateHeadFromView(mPortraitUrl, imageUrl);
						mPortraitUrl = portraitUrl;
					}
				}
			},new PcImageDownloadedCacheListener(){
				@Override
				public void update(ImageView imageView, Bitmap bitmap,String imageUrl) {
					if (bitmap != null) {
						updateHeadFromView(mPortraitUrl, imageUrl);
						mPortraitUrl = portraitUrl;
					}
				}
			});

		}else{
			// The file name is the downloader's cache key for the URL, so this reads the same file
			// a previous download stored.
			String absolutePath = new TTPathManager().getHeadDir() + PcImageDownloadCache.getCacheKey(portraitUrl);
			Bitmap headBmp = ImageUtil.decodeFile(absolutePath);
			if (headBmp != null) {
				mHeadicon.setImageBitmap(ImageUtil.createCircleBimap(headBmp));
			}
		}
	}

	/**
	 * When the loaded URL differs from the remembered one the old bitmap is evicted from the
	 * memory cache, then the open chat window and the main message list are told to redraw this
	 * moid.
	 */
	private void updateHeadFromView(final String portraitUrl,String url){
		if (!StringUtils.isEquals(portraitUrl, url)) {
			String cacheKey = PcImageDownloadCache.getCacheKey(portraitUrl);
			PcImageDownloadCache.removeBitmapFromCache(cacheKey);
		}

		ChatWindowActivity chatWindowUI = (ChatWindowActivity) PcAppStackManager.Instance().getActivity(ChatWindowActivity.class);
		if (chatWindowUI != null) {
			chatWindowUI.notifyDataSetChanged(mMoid);
		}
		MainMessage mainMessage = SlidingMenuManager.getMainMessage();
		if (mainMessage != null) {
			mainMessage.updateContactFromCahce(mMoid, url);
		}

	}

	@Override
	public void onClick(View v) {
		// Buttons and rows all share this one handler, dispatched by view id.
		if(v == null)return;

		switch (v.getId()) {
		case R.id.titleBtnLeftImage:
			finish();
			break;
		case R.id.titleBtnRightImage:
		case R.id.sendMessageBtn:
			// 打开聊天窗口
			ChatManager.openChatWindow(this, "", mMoid, mJid, mNick, true, true);

			break;
		case R.id.details_email_layout:
			// The number and email are read back from the displayed text; updateDetails disables
			// these rows when the value is empty, so a tap normally carries a real value.
			String email = "";
			if (mEmailText.getText() != null) {
				email = mEmailText.getText().toString();
			}
			emailOperations(email);
			break;
		case R.id.details_ext_layout:
			String extNum = "";
			if (mExtText.getText() != null) {
				extNum = mExtText.getText().toString();
			}
			phoneNumOperations(extNum);
			break;
		case R.id.details_mphone_layout:
			String phoneNum = "";
			if (mMphoneText.getText() != null) {
				phoneNum = mMphoneText.getText().toString();
			}
			phoneNumOperations(phoneNum);
			break;
		case R.id.addContactBtn:
			/* 添加到本地通讯录 */
			Bundle pBundle = new Bundle();
			// GroupSelectList receives the moid under "extraKey" with AddContactType.moid so it
			// knows how to read that key.
			pBundle.putString("extraKey", mMoid);
			pBundle.putSerializable("type", AddContactType.moid);
			openActivity(GroupSelectList.class, pBundle);
			break;
		default:
			break;
		}

	}

	/**
	 * 号码操作：拨打、复制
	 * @param phoneNum
	 */
	private void phoneNumOperations(final String phoneNum) {
		if(!TextUtils.isEmpty(phoneNum)){
			// Any open dialog is closed first so only one sheet is shown at a time.
			dismissAllDialogFragment();
			PcEmDialogType[] types = new PcEmDialogType[]{PcEmDialogType.normal,PcEmDialogType.normal,PcEmDialogType.cancel};
			View.OnClickListener[] listeners = new View.OnClickListener[]{new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					closeCurrDialogFragment();
					AppUtil.call(ContactDetailsUI.this, phoneNum);
				}
			},new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					closeCurrDialogFragment();
					// The copy action puts the raw number on the clipboard; a missing clipboard
					// service makes it do nothing.
					ClipboardManager cm = (ClipboardManager) getBaseContext().getSystemService(CLIPBOARD_SERVICE);
					if (cm != null) {
						cm.setText(phoneNum);
					}
				}
			},new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					closeCurrDialogFragment();
				}
			}};
			DialogFragment df = PcDialogFragmentUtilV4.bottomPopupDialog(getSupportFragmentManager().beginTransaction(), "phoneNumOperations", listeners,null,R.array.contact_call,types,phoneNum);
			setDialogFragment(df, "phoneNumOperations",true);
		}
	}

	/**
	 * 邮件操作：发送、复制
	 * @param email
	 */
	private void emailOperations(final String email) {
		if(!TextUtils.isEmpty(email)){
			dismissAllDialogFragment();
			PcEmDialogType[] types = new PcEmDialogType[]{PcEmDialogType.normal,PcEmDialogType.normal,PcEmDialogType.cancel};
			DialogFragment df = PcDialogFragmentUtilV4.bottomPopupDialog(getSupportFragmentManager().beginTransaction(), "emailOperations", new View.OnClickListener[]{new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					closeCurrDialogFragment();
					AppUtil.sendeMile(ContactDetailsUI.this,email);
				}
			},new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					closeCurrDialogFragment();
					ClipboardManager cm = (ClipboardManager) getBaseContext().getSystemService(CLIPBOARD_SERVICE);
					if (cm != null) {
						cm.setText(email);
					}
				}
			},new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					closeCurrDialogFragment();
				}
			}},null,R.array.contact_email,types,email);
			setDialogFragment(df, "emailOperations",true);
		}
	}

	@Override
	public void onFinish(){
		finish();
	}

	@Override
	protected void onDestroy() {

		// Receivers registered in onPostCreate are removed here, and the timer is cancelled so its
		// dismiss task cannot run against a destroyed screen.
		unregisterReceivers();

		if (mTimer != null) {
			mTimer.cancel();
			mTimer = null;
		}

		super.onDestroy();
	}
}
