/*
 * Searches an organization contact directory for a keyword and lets the user tick contacts to
 * invite through the hosting InviteContactUI activity. searchContact resets paging, starts a
 * waiting dialog and a timeout Timer, then fires a name query and a condition query through
 * RmtContactLibCtrl. Each response reaches updateListView, which filters rows, requests
 * replacements for removed ones, and publishes the buffered contactsSearch on the UI thread only
 * once both query streams have reported. The load-more footer re-sends both queries from the
 * stored offsets. mCurrSearchKey ties responses to the current search, and clearing it on cancel,
 * timeout, hide or view destruction makes later responses be ignored.
 */
package com.dallalix.truetouch.contact.invite.controller;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.TextView;

import com.dallalix.kdv.mt.mtapi.manager.RmtContactLibCtrl;
import com.dallalix.truelink.R;
import com.dallalix.truetouch.app.AppGlobal;
import com.dallalix.truetouch.app.TTActivity;
import com.dallalix.truetouch.app.v4fragment.TFragment;
import com.dallalix.truetouch.contact.bean.Contact;
import com.dallalix.truetouch.contact.invite.bean.ContactSearch;
import com.dallalix.truetouch.contact.invite.model.InviteListAdapter;
import com.dallalix.truetouch.contact.invite.modle.InviteSearchCache;
import com.dallalix.truetouch.content.ClientAccountInformation;
import com.pc.app.v4fragment.ioc.FragmentIocView;
import com.pc.ui.layout.CustomEmptyView;
import com.pc.ui.listview.x.SingleListView;
import com.pc.utils.StringUtils;
import com.pc.utils.ime.ImeUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class InviteSearchFromOrganizationContactListFragment extends TFragment
		implements AdapterView.OnItemClickListener, View.OnTouchListener {

	@FragmentIocView(id = R.id.sListView)
	private SingleListView mListView;

	@FragmentIocView(id = R.id.progress_layout)
	private View mProgressLayout;

	@FragmentIocView(id = R.id.content_empty_layout)
	private CustomEmptyView mTTEmptyView;

	private InviteListAdapter mInviteListAdapter;
	/**
	 * Created in onAttach; searchContact asks it whether a key is already known to match nothing,
	 * so that no remote query is sent.
	 */
	private InviteSearchCache mInviteSearchCache;
	private String mCurrSearchKey;
	/**
	 * True from searchContact until both streams have reported, or until cancel or timeout; the
	 * timeout task only acts while it is still true.
	 */
	private boolean mIsSearching;
	private Timer mTimer;
	private View mLoadMore;

	/**
	 * Set only by updateSearchAdapter to the unfiltered result count, then compared with the
	 * reported total to decide the footer.
	 */
	private int mSearchNum;
	private int mTotalCount;
	/**
	 * Counts query streams finished in the current round; reaching SEARCH_NUM (2) publishes the
	 * results.
	 */
	private int searchNum;
	private final int SEARCH_NUM = 2;
	private boolean mIsSearchingMore;

	/**
	 * 要用两个接口去查找所有的联系人，所以这边定义两个search start & number,以及他们的总数，以
	 * 方便显示加载更多视图。
	 */
	private short mStartLocationForUserListByStrWeibo = 0;
	/**
	 * Offsets grow by the raw size of each returned page and totals hold the last reported count;
	 * for example, 20 rows received of a total of 30 leaves 20 < 30, so the footer stays visible.
	 */
	private short mStartLocationForConditionQueryWeibo = 0;
	private int mTotalNumForUserListByStrWeibo = 0;
	private int mTotalNumForConditionQueryWeibo = 0;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		mInviteSearchCache = new InviteSearchCache();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.invite_slistview_layout, container,
				false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		mLoadMore = LayoutInflater.from(getActivity()).inflate(
				R.layout.comment_footview_loadmore, null);
		super.onViewCreated(view, savedInstanceState);
	}

	@Override
	public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
		return super.onCreateAnimation(transit, enter, nextAnim);
	}

	@Override
	public void findViews() {

	}

	@Override
	public void initComponentValue() {
		// The footer is attached but hidden; updateListView later shows it only while either
		// stream has rows left.
		mListView.setFooterView(mLoadMore);
		mListView.setEmptyView(mTTEmptyView);
		mListView.hideFooterView();
		mInviteListAdapter = new InviteListAdapter(getActivity());
		mListView.setAdapter(mInviteListAdapter);

		mTTEmptyView.hideEmptyView();
		mTTEmptyView.setEmptyText(R.string.empty_search_contact);
		mProgressLayout.setVisibility(View.GONE);
		((TextView) mProgressLayout.findViewById(R.id.tvInfo))
				.setText(R.string.searching_info);
	}

	@Override
	public void registerListeners() {
		mListView.setOnTouchListener(this);
		mListView.setOnItemClickListener(this);
		mLoadMore.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Clicks are ignored while no footer is attached to the list.
				if (mListView.getFooterViewsCount() == 0) {
					return;
				}
				if (netWorkIsAvailable()) {
					if (StringUtils.isNull(mCurrSearchKey)) {
						return;
					}
					String myMail = new ClientAccountInformation().getMail();
					if (StringUtils.isNull(myMail)) {
						myMail = new ClientAccountInformation().getE164();
					}
					// 在加载更多界面显示进度条，以示提醒用户
					View loadInfoTV = mLoadMore.findViewById(R.id.loadInfoTV);
					View moreprogress = mLoadMore
							.findViewById(R.id.moreprogress);
					if (loadInfoTV != null) {
						loadInfoTV.setVisibility(View.GONE);
					}
					if (moreprogress != null) {
						moreprogress.setVisibility(View.VISIBLE);
					}

					// Load-more does not clear the adapter: contactsSearch is emptied so only the
					// new page is appended, and mIsSearchingMore lets updateListView accept
					// responses without a waiting dialog.
					searchNum = 0;
					mIsSearchingMore = true;
					contactsSearch.clear();
					// Both queries resume from where their previous pages ended.
					RmtContactLibCtrl.getUserListByStrReq(mCurrSearchKey,
							mStartLocationForUserListByStrWeibo);
					RmtContactLibCtrl.conditionQueryReq(mCurrSearchKey,
							mStartLocationForConditionQueryWeibo);
				}
			}
		});
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Returning false leaves scrolling and item clicks to the list after the keyboard is
		// hidden.
		ImeUtil.hideIme(getActivity());
		return false;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		if (mInviteListAdapter != null) {
			Contact c = mInviteListAdapter.getItem((int) id);
			if (c != null) {
				boolean isChecked = mInviteListAdapter.isChecked(c);
				// Unchecking is always allowed; checking happens only when the activity reports
				// the invite limit is not yet reached, and the activity applies the change.
				if (isChecked
						|| !((InviteContactUI) getActivity())
								.checkInvitedUpperlimit()) {
					((InviteContactUI) getActivity()).updateInvateContact(c,
							!isChecked);
				}
			}
		}
	}

	public void notifyDataSetChanged() {
		if (mInviteListAdapter == null || getActivity() == null) {
			return;
		}
		// Posted to the UI thread so it can be called from non-UI callbacks.
		getActivity().runOnUiThread(new Runnable() {
			@Override
			public void run() {
                mInviteListAdapter.notifyDataSetChanged();
			}
		});
	}

	public void delCheckedContact(Contact checked) {
		if (mInviteListAdapter == null || checked == null) {
			return;
		}
		mInviteListAdapter.delCheckedContact(checked);
	}

	/**
	 * Nothing happens while the list is empty; the list is redrawn only when the adapter reports
	 * that the checked set changed.
	 */
	public void updateContactcheckedState(Contact contact, boolean checked) {
		if (contact == null || mInviteListAdapter == null
				|| mInviteListAdapter.isEmpty()) {
			return;
		}
		if (checked) {
			if (mInviteListAdapter.addCheckedContact(contact)) {
				mInviteListAdapter.notifyDataSetChanged();
			}
		} else {
			if (mInviteListAdapter.delCheckedContact(contact)) {
				mInviteListAdapter.notifyDataSetChanged();
			}
		}
	}

	private void setSelection() {
		if (mInviteListAdapter == null)
			return;
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.FROYO) {
			mListView
					.setSelection(mInviteListAdapter.getCount() - 1
							+ mListView.getHeaderViewsCount()
							+ mListView.getFooterViewsCount());
		} else {
			smoothScroll();
		}
	}

	@TargetApi(8)
	private void smoothScroll() {
		if (mInviteListAdapter == null)
			return;
		mListView.smoothScrollToPosition(mInviteListAdapter.getCount() - 1
				+ mListView.getHeaderViewsCount()
				+ mListView.getFooterViewsCount());
	}

	/**
	 * 根据关键字搜索联系人
	 * 
	 * @param searchKey 搜索关键字
	 */
	public void searchContact(String searchKey) {
		// An empty key or the key already being searched is ignored.
		if (StringUtils.isNull(searchKey)
				|| StringUtils.equals(mCurrSearchKey, searchKey))
			return;
		mCurrSearchKey = searchKey.toLowerCase();
		if (mInviteListAdapter == null) {
			mInviteListAdapter = new InviteListAdapter(getActivity());
			mListView.setAdapter(mInviteListAdapter);
		}

		// A key cached as matching nothing clears the list without sending any query.
		if (StringUtils.isNull(mCurrSearchKey)
				|| mInviteSearchCache.containsEmtpyKey(mCurrSearchKey)) {
			mInviteListAdapter.setContacts(null);
			mInviteListAdapter.notifyDataSetChanged();
			updateLoadMoreView(true);
			return;
		}

		((TTActivity) getActivity()).pupWaitingDialog("", true,
				new DialogInterface.OnCancelListener() {
					@Override
					public void onCancel(DialogInterface dialog) {
						// Clearing the key makes responses still in flight fail the key check in
						// updateListView.
						mIsSearching = false;
						mCurrSearchKey = "";
						cancelTimer();
					}
				});

		// A new keyword restarts both paging streams from zero.
		mStartLocationForUserListByStrWeibo = 0;
		mStartLocationForConditionQueryWeibo = 0;
		mTotalNumForConditionQueryWeibo = 0;
		mTotalNumForUserListByStrWeibo = 0;
		cancelTimer();
		mTimer = new Timer();
		// Runs on the timer thread after AppGlobal.computLongDelayTime(); if the search has not
		// finished by then, it abandons it and shows a timeout error.
		mTimer.schedule(new TimerTask() {
			@Override
			public void run() {
				if (mIsSearching && mTimer != null) {
					mIsSearching = false;
					mCurrSearchKey = "";
					cancelTimer();
					TTActivity activity = (TTActivity) getActivity();
					if (activity != null)
						activity.pupErrorDialog(R.string.search_overtime);
				}
			}
		}, AppGlobal.computLongDelayTime());

		// The adapter is cleared now, while new rows accumulate in contactsSearch until both
		// streams finish.
		searchNum = 0;
		mIsSearching = true;
		mIsSearchingMore = false;
		contactsSearch.clear();
		mInviteListAdapter.cleanup();
		// 根据名称查找
		RmtContactLibCtrl.getUserListByStrReq(mCurrSearchKey, 0);
		// 根据具体条件查找
		RmtContactLibCtrl.conditionQueryReq(mCurrSearchKey, 0);

	}

	/**
	 * Safe to call repeatedly; a null timer is skipped.
	 */
	private void cancelTimer() {
		if (mTimer != null) {
			mTimer.cancel();
			mTimer = null;
		}
	}

	/**
	 * Skipped when the list is already empty, so the key is then kept.
	 */
	public synchronized void cleanSearchList() {
		if (mListView == null || mInviteListAdapter == null
				|| mInviteListAdapter.isEmpty())
			return;
		mCurrSearchKey = "";
		mInviteListAdapter.cleanup();
		mInviteListAdapter.notifyDataSetChanged();
	}

	private List<Contact> contactsSearch = new ArrayList<Contact>();

	public synchronized void updateListView(String seachrKey, int totalCount,
			List<Contact> contacts, boolean isForUserListByStrWeibo) {
		// Responses for an older key, or arriving when no search or load-more is active, are
		// dropped.
		if (!TextUtils.isEmpty(seachrKey)
				&& StringUtils.isEquals(seachrKey, mCurrSearchKey)
				&& (mIsSearching || mIsSearchingMore)) {
			if (isForUserListByStrWeibo) {
				mTotalNumForUserListByStrWeibo = totalCount;
				// The offset grows by the page size before filtering, so the next request skips
				// every row already received, kept or not.
				mStartLocationForUserListByStrWeibo += contacts == null
						|| contacts.isEmpty() ? 0 : contacts.size();
			} else {
				mTotalNumForConditionQueryWeibo = totalCount;
				mStartLocationForConditionQueryWeibo += contacts == null
						|| contacts.isEmpty() ? 0 : contacts.size();
			}

			if (contacts != null && !contacts.isEmpty()) {

				List<String> filterMoids = ((InviteContactUI) getActivity())
						.getFilterMoids();
				List<String> invitedMoids = ((InviteContactUI) getActivity())
						.getInvitedMoids();
				List<Contact> removeList = new ArrayList<Contact>();
				for (Contact contact : contacts) {
					if (contact == null)
						continue;
					// Already-invited contacts are marked checked in the adapter even when they
					// are filtered out below.
					if (invitedMoids != null && !invitedMoids.isEmpty()
							&& invitedMoids.contains(contact.getMoId())) {
						mInviteListAdapter.addCheckedContact(contact);
					}
					// Contacts on the activity's filter list or without an E164 number are
					// removed; the rest are buffered.
					if ((filterMoids != null && filterMoids.contains(contact
							.getMoId()))
							|| StringUtils.isNull(contact.getE164())) {
						removeList.add(contact);
					} else {
						contactsSearch.add(contact);
					}
				}
				contacts.removeAll(removeList);

				// 被过滤掉的联系人由后续请求补齐
				if (!removeList.isEmpty()) {
					// Removed rows are replaced by a request for that many more rows from the
					// advanced offset, and returning here keeps this stream unfinished. For
					// example, a page of 20 with 3 removed asks for 3 more at offset 20; the
					// stream finishes only when a page arrives with nothing removed, or empty.
					if (isForUserListByStrWeibo) {
						RmtContactLibCtrl
								.getUserListByStrReqPageSize(
										mCurrSearchKey,
										mStartLocationForUserListByStrWeibo,
										removeList.size());
					} else {
						RmtContactLibCtrl.conditionQueryReqPageSize(
								mCurrSearchKey,
								mStartLocationForConditionQueryWeibo,
								removeList.size());
					}
					return;
				}
			}

			searchNum += 1;
			if (searchNum == SEARCH_NUM) {
				cancelTimer();
				// The waiting dialog exists only for a fresh search, not for load-more.
				if (mIsSearching) {
					dismissAllDialogFragment();
				}
				mIsSearching = false;
				mIsSearchingMore = false;
				getView().post(new Runnable() {
					@Override
					public void run() {

						mInviteListAdapter.addContacts(contactsSearch);
						// The footer stays visible when either stream still has rows beyond its
						// offset.
						if (!mInviteListAdapter.isEmpty()
								&& (mStartLocationForUserListByStrWeibo < mTotalNumForUserListByStrWeibo || mStartLocationForConditionQueryWeibo < mTotalNumForConditionQueryWeibo)) {
							mListView.setFooterViewVisibility(true);
						} else {
							mListView.setFooterViewVisibility(false);
						}
						if (mInviteListAdapter.isEmpty()) {
							mTTEmptyView.showEmptyView();
						} else {
							mTTEmptyView.hideEmptyView();
						}
						mInviteListAdapter.notifyDataSetChanged();
						// Restores the footer label that the load-more click swapped for a
						// spinner.
						View loadInfoTV = mLoadMore
								.findViewById(R.id.loadInfoTV);
						View moreprogress = mLoadMore
								.findViewById(R.id.moreprogress);
						if (loadInfoTV != null) {
							loadInfoTV.setVisibility(View.VISIBLE);
						}
						if (moreprogress != null) {
							moreprogress.setVisibility(View.GONE);
						}
					}
				});
			}
		}
	}

	/**
	 * Fills the list from a ready ContactSearch holding a key, a contact array and a total.
	 * mSearchNum takes the count before filtered contacts are removed, and the key is replaced
	 * even when the result is empty.
	 */
	public synchronized void updateSearchAdapter(ContactSearch seach) {

		final List<Contact> contacts = new ArrayList<Contact>();
		if (seach == null || seach.mContactArr == null) {
			mSearchNum = 0;
		} else {
			contacts.addAll(seach.mContactArr);
			mSearchNum = seach.mContactArr.size();
		}
		if (seach != null) {
			mCurrSearchKey = seach.mKey;
		} else {
			mCurrSearchKey = "";
		}

		if (contacts.isEmpty()) {
			updateLoadMoreView(true);
		} else {
			// remove filtered user
			List<String> filterMoids = ((InviteContactUI) getActivity())
					.getFilterMoids();
			Iterator<Contact> it = contacts.iterator();
			while (it.hasNext()) {
				Contact c = it.next();
				if (c == null)
					continue;

				if (filterMoids != null && filterMoids.contains(c.getMoId())) {
					it.remove();
				}
			}

			getView().post(new Runnable() {
				@Override
				public void run() {
					if (mInviteListAdapter == null) {
						mInviteListAdapter = new InviteListAdapter(
								getActivity());
						mListView.setAdapter(mInviteListAdapter);
					} else {
						mInviteListAdapter.addContacts(contacts);
						mInviteListAdapter.notifyDataSetChanged();
					}
					mInviteListAdapter
							.setCheckedContacts(((InviteContactUI) getActivity())
									.getInvitedContact());
					// When all reported users arrived, false hides the footer; otherwise true
					// shows it.
					if (mSearchNum == seach.mTotalUserNum) {
						updateLoadMoreView(false);
					} else {
						updateLoadMoreView(true);
					}
				}
			});
		}
	}

	/**
	 * true shows the footer and false hides it, but an empty or missing adapter always hides it;
	 * the work is posted to the view's queue.
	 */
	private void updateLoadMoreView(final boolean complete) {
		getView().post(new Runnable() {
			@Override
			public void run() {
				if (mListView != null) {
					if (mInviteListAdapter == null
							|| mInviteListAdapter.isEmpty()) {
						mListView.hideFooterView();
					} else {
						if (!complete) {
							mListView.hideFooterView();
						} else {
							mListView.visibleFooterView();
						}
					}
				}
			}
		});
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		// Hiding the fragment drops the key, the results and the checked set, so a later search
		// starts fresh.
		if (hidden) {
			mCurrSearchKey = "";
			if (mInviteListAdapter != null) {
				mInviteListAdapter.cleanup();
				mInviteListAdapter.setCheckedContacts(null);
			}
		}
		super.onHiddenChanged(hidden);
	}

	@Override
	public void onDestroyView() {
		mCurrSearchKey = "";
		super.onDestroyView();
	}

	public String getmCurrSearchKey() {
		return mCurrSearchKey;
	}

}
