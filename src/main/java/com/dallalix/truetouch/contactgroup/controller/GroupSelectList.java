/*
 * Lets the user pick a contact group and then asks the IM library to add a contact, passed in as
 * JSON in the extras, to that group. The list is filled from the local group table, with a default
 * group used when the table is empty. The save button starts a timeout timer, sets
 * isBeingAddContact and sends the add-member request. addContactSuccess ends the pending request
 * and is reached from the timer or from other code. addGroup and appendSelectList let other code
 * insert newly created groups and refresh the list through runOnUiThread.
 */
package com.dallalix.truetouch.contactgroup.controller;

import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.google.gson.Gson;
import com.dallalix.kdv.mt.mtapi.constant.EmMtMemberType;
import com.dallalix.kdv.mt.mtapi.manager.ImLibCtrl;
import com.dallalix.truelink.R;
import com.dallalix.truetouch.app.AppGlobal;
import com.dallalix.truetouch.app.TTActivity;
import com.dallalix.truetouch.contact.bean.Contact;
import com.dallalix.truetouch.contact.controller.ContactSearchListUI;
import com.dallalix.truetouch.contact.manager.ContactManger;
import com.dallalix.truetouch.contactgroup.bean.ContactGroup;
import com.dallalix.truetouch.contactgroup.dao.ContactGroupDao;
import com.dallalix.truetouch.contactgroup.model.GroupSelectListAdapter;
import com.pc.app.PcAppStackManager;
import com.pc.app.base.PcIBaseActivity;
import com.pc.app.view.ioc.IocView;
import com.pc.ui.listview.x.SingleListView;
import com.pc.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 类说明：选择群组
 */
public class GroupSelectList  extends TTActivity {
	private GroupSelectListAdapter mAdapter;
	@IocView(id = R.id.sListView)
	private SingleListView mListView;
	private Contact mContact;
	/**
	 * One-shot timeout timer for the pending add request; it is set to null when cancelled.
	 */
	private Timer mTimer;
	/**
	 * Set just before the add request is sent and cleared by the first addContactSuccess call, so
	 * only one outcome, whether the timeout or a reply, is shown.
	 */
	private boolean isBeingAddContact;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.group_select_ui);
		initExtras();
		onViewCreated();
	}

	@Override
	public void initExtras() {
		super.initExtras();
		Bundle bundle = getExtra();
		if (null != bundle) {
			try {
				// Missing or malformed JSON leaves mContact null, and the save button then just
				// closes the screen.
				mContact = new Gson().fromJson(bundle.getString("extraKey"), Contact.class);
			} catch (Exception e) {
			}
		}
	}

	@Override
	protected void onViewCreated() {
		super.onViewCreated();
		initTileName(R.id.titleName, R.string.choose_group);
	}

	@Override
	public void findViews() {
	}

	@Override
	public void initComponentValue() {
		// 初始化
		ContactGroupDao dao = new ContactGroupDao();
		List<ContactGroup> groups = dao.queryData();
		if (null == groups) {
			groups = new ArrayList<ContactGroup>();
		}
		// An empty table still yields one default row, which matters because addGroup does nothing
		// on an empty adapter.
		if (groups.isEmpty()) {
			groups.add(ContactManger.createDefGroup());
		}
		mAdapter = new GroupSelectListAdapter(this, groups);
		//排序
		mAdapter.sort();
		// 默认选择
		mAdapter.setSelectedGroup(ContactManger.createDefGroup());
		// The create-group row and button are hidden only when the count is strictly above the
		// limit, while both click handlers refuse creation once the count reaches it.
		if (groups.size() > AppGlobal.MAX_GROUP_NUM) {
			mAdapter.setNeedCreateGroupItem(false);
			View createGroup = findViewById(R.id.new_group_btn);
			createGroup.setVisibility(View.GONE);
		}
		mListView.setItemsCanFocus(false);
		mListView.setChoiceMode(android.widget.ListView.CHOICE_MODE_SINGLE);
		mListView.setAdapter(mAdapter);
	}

	/**
	 * 添加分组
	 * @param group 数据项
	 */
	public void addGroup(final ContactGroup group) {
		// Does nothing before initComponentValue has built the adapter, or while the adapter is
		// empty.
		if(group != null && mListView != null && mAdapter != null && (!mAdapter.isEmpty())) {
			// The list is re-sorted and the selection moved only when appened reports that the
			// group was added.
			if(mAdapter.appened(group)) {
				mAdapter.sort();
				mAdapter.setSelectedGroup(group);
				// notifyDataSetChanged goes through runOnUiThread, so this method may be called
				// off the UI thread.
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						mAdapter.notifyDataSetChanged();
					}
				});
			}
		}
	}

	@Override
	public void registerListeners() {
		super.registerListeners();
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				if(mAdapter != null) {
					// The row id, not the position, is used as the adapter index, and an id of -1
					// marks the create-group entry.
					ContactGroup contactGroup = mAdapter.getItem((int)id);
					if(contactGroup != null) {
						if(contactGroup.get_id() == -1) {//创建群组
							// 最大群组数量
							if(mAdapter.getCount() >= AppGlobal.MAX_GROUP_NUM) {
								showShortToast(R.string.add_group_fail_max);
							} else {
								openActivity(GroupCreateUI.class);
							}
						}else {
							mAdapter.setSelectedPostion((int) id);
							mAdapter.notifyDataSetChanged();
						}
					}
				}
			}
		});
		// 创建新分组
		findViewById(R.id.new_group_btn).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(mAdapter != null && mAdapter.getCount() >= AppGlobal.MAX_GROUP_NUM) {
					showShortToast(R.string.add_group_fail_max);
				}else {
					openActivity(GroupCreateUI.class);
				}
			}
		});
		// 保存
		findViewById(R.id.titleBtnRightImage).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(mContact != null && mAdapter != null) {
					ContactGroup selectedGroup = mAdapter.getSelectedGroup();
					if(null == selectedGroup) {
						finish();// 简单处理
						return;
					}
					pupWaitingDialog("");//  加载提示
					// Fires once after computDelayShortTime on the timer thread and reports a
					// timeout only if no result has cleared the flag.
					mTimer = new Timer();
					mTimer.schedule(new TimerTask() {
						@Override
						public void run() {
							if(mTimer != null && isBeingAddContact) {
								addContactSuccess(false, getString(R.string.add_contact_info_overtime), "", "");
							}
						}
					}, AppGlobal.computDelayShortTime());
					
					String gsn = selectedGroup.getGroupSn();
					// 组号无效时按组名从本地库查找
					if(StringUtils.str2Int(gsn) == 0) {
						ContactGroupDao dao = new ContactGroupDao();
						ContactGroup queryByGName = dao.queryByGName(selectedGroup.getGroupName());
						if(null != queryByGName && !StringUtils.isNull(queryByGName.getGroupSn())) {
							gsn = queryByGName.getGroupSn();
						}
					}
					isBeingAddContact = true;
					ImLibCtrl.imAddMemberInfoReq(gsn, mContact.getJid(), EmMtMemberType.EM_MEMBER_IM_ID, mContact.getBitRate());
				}else {
					finish();
				}
			}
		});
	}

	private void cancelTimer() {
		if(mTimer != null) {
			mTimer.cancel();
			mTimer = null;
		}
	}
	
	/**
	 * Returns false for a null or empty jid or when no contact was passed in; otherwise compares
	 * the jid with the contact's jid.
	 */
	public boolean isEqualsAddContactJid(String jid) {
		return StringUtils.isNull(jid) || mContact == null ? false : StringUtils.isEquals(jid, mContact.getJid());
	}
	
	/**
	 * Acts only while a request is pending. On success with a non-empty moid it removes a
	 * preceding search screen, opens the contact details and finishes; otherwise it shows an alert
	 * with filedMsg, or the default failure text when that is empty.
	 */
	public void addContactSuccess(boolean isSuccess, String filedMsg, String moid, String name) {
		if(isBeingAddContact) {
			isBeingAddContact = false;
			cancelTimer();
			dismissAllDialogFragment();
			if(isSuccess && !StringUtils.isNull(moid)) {
				PcIBaseActivity preActivity = PcAppStackManager.Instance().preActivity();
				if(preActivity != null && (preActivity instanceof ContactSearchListUI)) {
					PcAppStackManager.Instance().popActivity(preActivity);
				}
				ContactManger.openDetailsData(this, moid, "", name, true, false, false, false, false);
				finish();
			}else {
				String s = TextUtils.isEmpty(filedMsg) ? getString(R.string.add_contact_info_failed) : filedMsg;
				pupAlertDialog(getString(R.string.hint_tip), s);
			}
		}
	}
	
	/**
	 * Unlike addGroup, this works on an empty adapter and selects the group only when selected is
	 * true.
	 */
	public void appendSelectList(final ContactGroup group, final boolean selected) {
		if(group != null && mListView != null && mAdapter != null &&  mAdapter.appened(group)) {
			mAdapter.sort();
			if(selected) {
				mAdapter.setSelectedGroup(group);
			}
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					if(selected) {
						// Smooth scrolling is used only on API 8 and later; setSelection then
						// jumps to the same row, the selected index plus one, on every version.
						if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
							mListView.smoothScrollToPosition(mAdapter.getSelectedPostion() + 1);
						}
						mListView.setSelection(mAdapter.getSelectedPostion() + 1);
					}
					mAdapter.notifyDataSetChanged();
				}
			});
		}
	}

	@Override
	protected void onDestroy() {
		// Cancelled here so the timeout task cannot fire after the screen is destroyed.
		cancelTimer();
		super.onDestroy();
	}

	@Override
	public void finish() {
		super.finish();
		// The pull-up exit animation is applied on every finish, including after a successful
		// save.
		overridePendingTransition(R.anim.activity_pullup_back_in, R.anim.activity_pullup_back_out);
	}
	
}
