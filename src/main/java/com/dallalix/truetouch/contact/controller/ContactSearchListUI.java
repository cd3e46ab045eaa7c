/*
 * Each search sends two requests, one by name and one by condition, and their replies come back
 * through updateListView. A counter waits for both replies before the merged, de-duplicated
 * contacts are appended to the adapter on the UI thread. A first-page search shows a waiting
 * dialog and arms a timer that ends the search if the replies are late. Load-more repeats both
 * requests from each path's own offset. Replies tagged with a key other than the current one are
 * dropped.
 */
package com.dallalix.truetouch.contact.controller;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.dallalix.kdv.mt.mtapi.manager.RmtContactLibCtrl;
import com.dallalix.truetouch.account.manager.Jid2MoidManager;
import com.dallalix.truelink.R;
import com.dallalix.truetouch.app.AppGlobal;
import com.dallalix.truetouch.app.TTActivity;
import com.dallalix.truetouch.chat.manager.ChatManager;
import com.dallalix.truetouch.contact.bean.Contact;
import com.dallalix.truetouch.contact.constant.ContactStateManager;
import com.dallalix.truetouch.contact.dao.ContactDao;
import com.dallalix.truetouch.contact.manager.ContactManger;
import com.dallalix.truetouch.contact.model.ContactSearchListAdapter;
import com.dallalix.truetouch.contact.status.bean.EmStateLocal;
import com.dallalix.truetouch.contactgroup.controller.GroupSelectList;
import com.dallalix.truetouch.vconf.manager.VConferenceManager;
import com.pc.app.dialog.modle.PcEmDialogType;
import com.pc.app.view.ioc.IocView;
import com.pc.ui.layout.CustomEmptyView;
import com.pc.ui.listview.x.SingleListView;
import com.pc.utils.StringUtils;
import com.pc.utils.ValidateUtils;
import com.pc.utils.dialog.PcDialogFragmentUtilV4;
import com.pc.utils.ime.ImeUtil;
import com.pc.utils.network.NetWorkUtils;
import com.pc.utils.toast.PcToastUtil;
import com.ui.layout.CommenSearchBox;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 搜索组织架构中的联系人：按名称(getUserListByStr)和按条件(conditionQuery)两路查找，结果合并在一个列表中，
 * 两路各自分页；可把结果加为联系人，或呼叫与搜索号码相同的那个人。
 */
public class ContactSearchListUI extends TTActivity implements AdapterView.OnItemClickListener {

	@IocView(id = R.id.search_layout)
	private CommenSearchBox mCommenSearchBox;
	@IocView(id = R.id.sListView)
	private SingleListView mListView;
	@IocView(id = R.id.content_empty_layout)
	private CustomEmptyView mEmptyView;
	@IocView(id = R.id.progress_layout)
	private View mProgressLayout;

	private View mLoadMore;
	private ContactSearchListAdapter mAdapter;

	/**
	 * Stored lower-cased. It is set to null on cancel or timeout, so late replies fail the key
	 * check and the same text can be searched again.
	 */
	private String mCurrSearchKey;
	/**
	 * True only during a first-page round; decides whether the waiting dialog is dismissed when
	 * results arrive.
	 */
	private boolean mIsSearching;
	/**
	 * True during a load-more round. When neither flag is set, updateListView ignores replies.
	 */
	private boolean mIsSearchingMore;
	private Timer mTimer;

	/* 两路查找都返回后才显示 */
	private final int SEARCH_NUM = 2;
	/**
	 * Counts replies in the current round; reset to 0 before each pair of requests.
	 */
	private int searchNum;
	/**
	 * Collects the new contacts of one round; cleared once they are handed to the UI thread.
	 */
	private List<Contact> contactsSearch = new ArrayList<Contact>();

	/* 两路查找各自的起始位置与总数 */
	private int mStartLocationForUserListByStr;
	private int mStartLocationForConditionQuery;
	private int mTotalNumForUserListByStr;
	private int mTotalNumForConditionQuery;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.contact_search_list_ui);
		onViewCreated();
	}

	@Override
	protected void onViewCreated() {
		super.onViewCreated();
		initTileName(R.id.titleName, R.string.add_contact_info);
	}

	@Override
	public void findViews() {
	}

	@Override
	public void initComponentValue() {
		// registerListeners sets a click listener on mLoadMore, so this inflation must already
		// have run.
		mLoadMore = LayoutInflater.from(this).inflate(R.layout.comment_footview_loadmore, null);
		mListView.setFooterView(mLoadMore);
		mListView.hideFooterView();
		mListView.setEmptyView(mEmptyView);
		mEmptyView.hideEmptyView();
		mEmptyView.setEmptyText(R.string.empty_search_contact);
		mProgressLayout.setVisibility(View.GONE);
		((TextView) mProgressLayout.findViewById(R.id.tvInfo)).setText(R.string.searching_info);

		mCommenSearchBox.visibilitySearchOrCleanImg(true, false);
		mCommenSearchBox.visibilityBtnFramelayout(true);
		mCommenSearchBox.toggleSearchBtn(true, true);
		mCommenSearchBox.getSearchEdit().setHint(R.string.contact_search_hint);
		mCommenSearchBox.getSearchEdit().setImeOptions(EditorInfo.IME_ACTION_SEARCH);

		mAdapter = new ContactSearchListAdapter(this);
		mListView.setAdapter(mAdapter);
		// updateMyContacts returns early while mAdapter is null, so it has to come after the
		// adapter is created.
		updateMyContacts();
	}

	@Override
	public void registerListeners() {
		super.registerListeners();
		mListView.setOnItemClickListener(this);
		mCommenSearchBox.setSearchOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				searchContact(mCommenSearchBox.getSearchEdit().getText().toString().trim());
			}
		});
		mCommenSearchBox.setCleanOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mCommenSearchBox.setText("");
			}
		});
		mCommenSearchBox.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// Shows the search icon while the box is empty and the clean icon once there is
				// text.
				mCommenSearchBox.visibilitySearchOrCleanImg(s.length() == 0, s.length() > 0);
			}
		});
		mCommenSearchBox.getSearchEdit().setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				if (actionId == EditorInfo.IME_ACTION_SEARCH) {
					searchContact(v.getText().toString().trim());
					return true;
				}
				return false;
			}
		});
		mLoadMore.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Does nothing when there is no footer, no current key (cancelled or timed out),
				// or no network.
				if (mListView.getFooterViewsCount() == 0 || StringUtils.isNull(mCurrSearchKey) || !netWorkIsAvailable()) {
					return;
				}
				View loadInfoTV = mLoadMore.findViewById(R.id.loadInfoTV);
				View moreprogress = mLoadMore.findViewById(R.id.moreprogress);
				if (loadInfoTV != null) {
					loadInfoTV.setVisibility(View.GONE);
				}
				if (moreprogress != null) {
					moreprogress.setVisibility(View.VISIBLE);
				}
				// 从两路各自的位置继续查找
				searchNum = 0;
				// A load-more round arms no timer and shows no waiting dialog; only the footer
				// progress is shown.
				mIsSearchingMore = true;
				contactsSearch.clear();
				RmtContactLibCtrl.getUserListByStrReq(mCurrSearchKey, mStartLocationForUserListByStr);
				RmtContactLibCtrl.conditionQueryReq(mCurrSearchKey, mStartLocationForConditionQuery);
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		// 从添加联系人界面返回时刷新已添加的标识
		updateMyContacts();
		if (mAdapter != null) {
			mAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * 本地联系人，用于显示"已添加"及呼叫时的选项
	 */
	private void updateMyContacts() {
		if (mAdapter == null) {
			return;
		}
		List<String> moids = new ArrayList<String>();
		List<String> e164s = new ArrayList<String>();
		List<Contact> contacts = new ContactDao().queryData();
		if (contacts != null) {
			for (Contact c : contacts) {
				if (c == null) {
					continue;
				}
				if (!StringUtils.isNull(c.getMoId())) {
					moids.add(c.getMoId());
				}
				if (!StringUtils.isNull(c.getE164())) {
					e164s.add(c.getE164());
				}
			}
		}
		mAdapter.setMyContactMoids(moids);
		mAdapter.setMyContactE164s(e164s);
	}

	/**
	 * 根据关键字搜索联系人
	 */
	public void searchContact(String searchKey) {
		ImeUtil.hideIme(this);
		// The key is compared lower-cased. After searching "li", typing "Li" sends no new request.
		if (StringUtils.isNull(searchKey) || StringUtils.equals(mCurrSearchKey, searchKey.toLowerCase()) || !netWorkIsAvailable()) {
			return;
		}
		mCurrSearchKey = searchKey.toLowerCase();

		// Cancelling the dialog clears the key, so replies that arrive afterwards fail the key
		// check in updateListView.
		pupWaitingDialog("", true, new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialog) {
				mIsSearching = false;
				mCurrSearchKey = null;
				cancelTimer();
			}
		});

		// A new key starts both paths again at offset 0 with unknown totals.
		mStartLocationForUserListByStr = 0;
		mStartLocationForConditionQuery = 0;
		mTotalNumForUserListByStr = 0;
		mTotalNumForConditionQuery = 0;
		cancelTimer();
		mTimer = new Timer();
		mTimer.schedule(new TimerTask() {
			@Override
			public void run() {
				// Locks the same monitor as the synchronized updateListView, so the timeout and
				// the final reply cannot both finish the round. mTimer is null once a completed
				// round has cancelled it.
				synchronized (ContactSearchListUI.this) {
					if (mIsSearching && mTimer != null) {
						mIsSearching = false;
						mCurrSearchKey = null;
						cancelTimer();
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								dismissAllDialogFragment();
								pupErrorDialog(R.string.search_overtime);
							}
						});
					}
				}
			}
		}, AppGlobal.computLongDelayTime());

		searchNum = 0;
		mIsSearching = true;
		mIsSearchingMore = false;
		contactsSearch.clear();
		// Clears earlier results first; otherwise containsInAdapter would filter out new contacts
		// that match old rows.
		mAdapter.cleanup();
		mAdapter.notifyDataSetChanged();
		mListView.hideFooterView();
		mEmptyView.hideEmptyView();
		// 根据名称查找
		RmtContactLibCtrl.getUserListByStrReq(mCurrSearchKey, 0);
		// 根据具体条件查找
		RmtContactLibCtrl.conditionQueryReq(mCurrSearchKey, 0);
	}

	private void cancelTimer() {
		if (mTimer != null) {
			mTimer.cancel();
			mTimer = null;
		}
	}

	/**
	 * 查找结果
	 * 
	 * @param seachrKey 结果对应的关键字，与当前关键字不同的(之前搜索的)结果丢弃
	 * @param totalCount 这一路的总数
	 * @param isForUserListByStr true：按名称查找的结果；false：按条件查找的结果
	 */
	public synchronized void updateListView(String seachrKey, int totalCount, List<Contact> contacts, boolean isForUserListByStr) {
		if (StringUtils.isNull(seachrKey) || !StringUtils.isEquals(seachrKey, mCurrSearchKey) || !(mIsSearching || mIsSearchingMore)) {
			return;
		}
		// Offsets advance by the raw count received, duplicates included. Example: a name reply of
		// 20 with total 45 sets start to 20, and load-more asks from 20.
		int size = contacts == null ? 0 : contacts.size();
		if (isForUserListByStr) {
			mTotalNumForUserListByStr = totalCount;
			mStartLocationForUserListByStr += size;
		} else {
			mTotalNumForConditionQuery = totalCount;
			mStartLocationForConditionQuery += size;
		}

		if (contacts != null) {
			for (Contact contact : contacts) {
				// 两路可能返回同一个人
				if (contact != null && !contactsSearch.contains(contact) && !containsInAdapter(contact)) {
					contactsSearch.add(contact);
				}
			}
		}

		// Only the second reply of a round gets past this point.
		searchNum += 1;
		if (searchNum < SEARCH_NUM) {
			return;
		}
		cancelTimer();
		// Captured before the flags are cleared, for the runnable that runs later.
		final boolean isFirstPage = mIsSearching;
		mIsSearching = false;
		mIsSearchingMore = false;
		// Copied because contactsSearch is cleared and reused before the UI-thread runnable runs.
		final List<Contact> result = new ArrayList<Contact>(contactsSearch);
		contactsSearch.clear();
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (isFirstPage) {
					dismissAllDialogFragment();
				}
				mAdapter.addContacts(result);
				// Example: name path at 40 of 45 and condition path at 10 of 10 still shows the
				// footer, because one path has more.
				mListView.setFooterViewVisibility(!mAdapter.isEmpty()
						&& (mStartLocationForUserListByStr < mTotalNumForUserListByStr || mStartLocationForConditionQuery < mTotalNumForConditionQuery));
				if (mAdapter.isEmpty()) {
					mEmptyView.showEmptyView();
				} else {
					mEmptyView.hideEmptyView();
				}
				mAdapter.notifyDataSetChanged();
				View loadInfoTV = mLoadMore.findViewById(R.id.loadInfoTV);
				View moreprogress = mLoadMore.findViewById(R.id.moreprogress);
				if (loadInfoTV != null) {
					loadInfoTV.setVisibility(View.VISIBLE);
				}
				if (moreprogress != null) {
					moreprogress.setVisibility(View.GONE);
				}
			}
		});
	}

	/**
	 * Matches on moid only, against the rows already in the adapter.
	 */
	private boolean containsInAdapter(Contact contact) {
		for (int i = 0; i < mAdapter.getContactsCount(); i++) {
			Contact c = mAdapter.getItem(i);
			if (c != null && StringUtils.isEquals(c.getMoId(), contact.getMoId())) {
				return true;
			}
		}
		return false;
	}

	/** 当前搜索关键字 */
	public String getSearchStr() {
		return mCurrSearchKey;
	}

	/** 当前搜索的是号码时为该号码，否则为空 */
	public String getCurrSearchE164() {
		// Returns an empty string rather than null when the key is not a number.
		return ValidateUtils.isE164(mCurrSearchKey) ? mCurrSearchKey : "";
	}

	/**
	 * 选择分组，加为联系人
	 */
	public void selecteGroupFroContact(Contact contact) {
		if (contact == null) {
			return;
		}
		Bundle pBundle = new Bundle();
		// The contact is passed to GroupSelectList as JSON under "extraKey".
		pBundle.putString("extraKey", new Gson().toJson(contact));
		openActivity(GroupSelectList.class, pBundle);
	}

	/**
	 * 呼叫方式：视频、音频；是联系人时还可私聊、查看资料
	 */
	public void pupMakecallWayDialog(boolean isMyContact, final String name, final String jid, final String e164) {
		// The moid is derived from the jid for the chat and details actions.
		final String moid = Jid2MoidManager.jid2Moid(jid);
		View.OnClickListener makeCallVideo = new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				closeCurrDialogFragment();
				makeCall(jid, e164, false);
			}
		};
		View.OnClickListener makeCallAudio = new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				closeCurrDialogFragment();
				makeCall(jid, e164, true);
			}
		};
		View.OnClickListener sendMessage = new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				closeCurrDialogFragment();
				ChatManager.openChatWindow(ContactSearchListUI.this, ChatManager.CHAT_CONTACT, moid, jid, name);
			}
		};
		View.OnClickListener checkProfiles = new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				closeCurrDialogFragment();
				ContactManger.openDetailsData(ContactSearchListUI.this, moid, e164, name, true, false, false, false);
			}
		};
		View.OnClickListener cancel = new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				closeCurrDialogFragment();
			}
		};

		int resId;
		PcEmDialogType[] types;
		View.OnClickListener[] listeners;
		// Item types and listeners are given in the same order, one per entry of the chosen string
		// array; the last entry is cancel.
		if (isMyContact) {
			resId = R.array.clickGroupContactItems;
			types = new PcEmDialogType[] { PcEmDialogType.normal, PcEmDialogType.normal, PcEmDialogType.normal, PcEmDialogType.normal, PcEmDialogType.cancel };
			listeners = new View.OnClickListener[] { makeCallVideo, makeCallAudio, sendMessage, checkProfiles, cancel };
		} else {
			resId = R.array.contact_search_makecall;
			types = new PcEmDialogType[] { PcEmDialogType.normal, PcEmDialogType.normal, PcEmDialogType.cancel };
			listeners = new View.OnClickListener[] { makeCallVideo, makeCallAudio, cancel };
		}
		// The subtitle is filled in only on a mobile connection.
		String subTitle = NetWorkUtils.isMobile(this) ? getString(R.string.vconf_chooseJoinWay_3GInfo_normal) : "";

		// Any open dialog is closed before the bottom popup is shown.
		dismissAllDialogFragment();
		DialogFragment df = PcDialogFragmentUtilV4.bottomPopupDialogExtras(getSupportFragmentManager().beginTransaction(),
				"pupMakecallWayDialog", listeners, null, resId, null, types, name, subTitle);
		setDialogFragment(df, "pupMakecallWayDialog", true);
	}

	private void makeCall(String jid, String e164, boolean isAudio) {
		if (VConferenceManager.isAvailableVCconf(true, true, true)) {
			// If the callee's max state is conference, a toast is shown instead of placing the
			// call.
			if (ContactStateManager.getMaxState(jid) == EmStateLocal.conference.ordinal()) {
				PcToastUtil.Instance().showCustomShortToast(R.string.vconf_havaBeenTheVConf_other);
			} else {
				VConferenceManager.makeCall(e164, isAudio);
			}
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Contact c = mAdapter.getItem((int) id);
		if (c != null) {
			ContactManger.openDetailsData(this, c.getMoId(), c.getE164(), c.getName(), true, false, false, false);
		}
	}

	@Override
	protected void onDestroy() {
		// Stops the timeout task so it cannot show a dialog after the activity is gone.
		cancelTimer();
		super.onDestroy();
	}
}
