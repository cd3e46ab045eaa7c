/*
 * Shows who takes part in a meeting, in one of two modes picked by the "isConfPersons" extra. In
 * live-conference mode, VConfInfoAsyncTask loads terminals into VConfPerAdapter. In
 * scheduled-meeting mode, moids from the "moids" extra are turned into Contacts by
 * JoinConfPersonAsyncTask and shown in JoinConfPersonAdapter. Search filters a cached full list; a
 * long press leads through two dialogs to a delete, which either drops a terminal via ConfLibCtrl
 * or sends a shortened moid list through MeetingManager.modifyMeeting. A shared Timer shows a
 * failure toast unless refresh() or revampResult(), called from outside, cancel it first and
 * reload the list.
 */
package com.dallalix.truetouch.meeting.controller;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemLongClickListener;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dallalix.kdv.mt.mtapi.bean.TMTVideoConferenceInfo;
import com.dallalix.kdv.mt.mtapi.bean.TMtId;
import com.dallalix.kdv.mt.mtapi.manager.ConfLibCtrl;
import com.dallalix.truelink.R;
import com.dallalix.truetouch.app.AppGlobal;
import com.dallalix.truetouch.app.TTActivity;
import com.dallalix.truetouch.app.TruetouchApplication;
import com.dallalix.truetouch.app.constant.EmModle;
import com.dallalix.truetouch.contact.bean.Contact;
import com.dallalix.truetouch.contact.dao.ContactDao;
import com.dallalix.truetouch.contact.invite.bundle.InvitebundleBean;
import com.dallalix.truetouch.contact.invite.constant.EmInviteType;
import com.dallalix.truetouch.contact.invite.manager.InviteContactH323Manager;
import com.dallalix.truetouch.contact.invite.manager.InviteContactManager;
import com.dallalix.truetouch.contact.manager.ContactManger;
import com.dallalix.truetouch.contact.status.bean.EmStateLocal;
import com.dallalix.truetouch.content.ClientAccountInformation;
import com.dallalix.truetouch.meeting.bean.Meetingdetails;
import com.dallalix.truetouch.meeting.dao.MeetingPersonDao;
import com.dallalix.truetouch.meeting.manager.MeetingManager;
import com.dallalix.truetouch.meeting.model.JoinConfPersonAdapter;
import com.dallalix.truetouch.organization.bean.MemberInfo;
import com.dallalix.truetouch.organization.dao.MemberInfoDao;
import com.dallalix.truetouch.vconf.bean.VConfGridItem;
import com.dallalix.truetouch.vconf.manager.VConferenceManager;
import com.dallalix.truetouch.vconf.modle.TaskListener;
import com.dallalix.truetouch.vconf.modle.VConfInfoAsyncTask;
import com.dallalix.truetouch.vconf.modle.VConfPerAdapter;
import com.pc.app.dialog.modle.PcEmDialogType;
import com.pc.app.view.ioc.IocView;
import com.pc.ui.layout.CustomEmptyView;
import com.pc.ui.listview.x.SingleListView;
import com.pc.utils.StringUtils;
import com.pc.utils.dialog.PcDialogFragmentUtilV4;
import com.pc.utils.gson.GSonListStringLibs;
import com.pc.utils.ime.ImeUtil;
import com.pc.utils.network.NetWorkUtils;
import com.pc.utils.toast.PcToastUtil;
import com.ui.layout.CommenSearchBox;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 会议人员设置界面
 */
public class MeetingPersonEditUI extends TTActivity {

	/** 标题文本 */
	@IocView(id = R.id.titleName)
	private TextView mTvTitle;

	/** 返回按钮 */
	@IocView(id = R.id.titleBtnLeftImage)
	private ImageView mIvBackBtn;

	/** 添加联系人按钮 */
	@IocView(id = R.id.titleBtnRightImage)
	private ImageView mIvAddMember;

	/** 所有设置项的列表 */
	@IocView(id = R.id.sListView)
	private SingleListView mSListView;

	/** 搜索框 */
	@IocView(id = R.id.search_layout)
	private CommenSearchBox mCommenSearchBox;

	/**
	 * Set as the list's empty view; onPostExecute shows or hides it according to whether the
	 * scheduled-meeting adapter has rows.
	 */
	@IocView(id = R.id.content_empty_layout)
	private CustomEmptyView mTTEmptyView;

	/** 是否为视频会议中的会议人员 */
	private boolean mIsConfPersons;
	/** 是否可以编辑(删除和添加) */
	private boolean isEditable;

	/**
	 * Full, unfiltered persons from the last JoinConfPersonAsyncTask; searches filter this list
	 * and hand only the result to the adapter, so the full set survives clearing the search.
	 */
	private List<Contact> mMeetingPersonLists;
	/**
	 * Created only in scheduled-meeting mode, because showSearchResult is never reached in
	 * conference mode; the long-press handler relies on only one of the two adapters being
	 * non-null.
	 */
	private JoinConfPersonAdapter mAdapter;

	/**
	 * One timeout timer shared by every delete or modify request; starting a request cancels the
	 * previous one, and a reply cancels it before it fires.
	 */
	private Timer mTimer;

	/** 该会议的主席的moid */
	private String mOrganizeMoid;
	/** 提交修改的会议人员列表 */
	private List<String> mNewConfPersonMoids;

	/**
	 * True only for the next load; passed to mAdapter.setData and reset in onPostExecute, so
	 * search refreshes always pass false.
	 */
	private boolean isSavPersons;

	/** 该会议的相关信息 */
	private Meetingdetails mMeetingdetails;

	/** 可视化会议信息 */
	private TMTVideoConferenceInfo mConfInfo;

	/** 当前用户的moid */
	private String myMoid;
	/** 当前用户的名称 */
	private String myNick;

	/** 删除成员通知超时时间为10S */
	private final long DELETE_MEMBER_TIME = 1 * 10 * 1000;

	/**
	 * Created only in conference mode, either in onViewCreated or lazily in showData or
	 * showConfPerSearchResult.
	 */
	private VConfPerAdapter mVConfAdapter;
	/** 可视会议中的会议人员 */
	private List<VConfGridItem> mVConfPers;
	/** 当前用户的e164号码 */
	private String myE164;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// initExtras must run before onViewCreated, which branches on mIsConfPersons and reads
		// mMeetingdetails in scheduled mode.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_members_ui);

		initExtras();
		onViewCreated();	
	}
	@Override
	public void initExtras() {
		super.initExtras();
		// In conference mode only myE164 is read, so isEditable keeps its default false and
		// mMeetingdetails stays null. Without a parsed organizer moid, contactSort leaves the
		// order unchanged.
		Bundle extras = getExtra();
		if (extras != null) {
			mIsConfPersons = extras.getBoolean("isConfPersons");
			if (mIsConfPersons) {
				myE164 = extras.getString("myE164");
			} else {
				isEditable = extras.getBoolean("isEditable");
				mMeetingdetails = new Gson().fromJson(extras.getString("meetingdetail"), Meetingdetails.class);
				if (null != mMeetingdetails) {
					mOrganizeMoid = mMeetingdetails.getOrganizerMoid();
				}
				mConfInfo = new Gson().fromJson(extras.getString("meetingVideoInfo"), TMTVideoConferenceInfo.class);
			}
		}
	}

	@Override
	protected void onViewCreated() {
		super.onViewCreated();
		// Conference mode starts with an empty adapter and fills it when the task delivers its
		// items to showData.
		if (mIsConfPersons) {	
			mVConfAdapter = new VConfPerAdapter(this, null);
			mSListView.setAdapter(mVConfAdapter);
			VConfInfoAsyncTask task = new VConfInfoAsyncTask(new TaskListener() {
				@Override
				public void getData(List<VConfGridItem> vConfGridItems) {
					showData(vConfGridItems);
				}
			});
			task.execute();
		} else {
			// Scheduled mode dereferences mMeetingdetails directly, so the "meetingdetail" extra
			// must parse to a non-null object.
			mAdapter = new JoinConfPersonAdapter(this, null);
			mAdapter.setmOrganigerNickName(mMeetingdetails.getDisplayOrganiger());
			mSListView.setAdapter(mAdapter);
			executeAsyncTask();
		}
	}

	public void showData(List<VConfGridItem> result) {
		// A null result leaves the previous list and title untouched.
		if (result != null) {
			if (mVConfPers == null) {
				mVConfPers = new ArrayList<>();
			}
			// The list is cleared in place, so the adapter and fuzzyQuery keep working on the same
			// instance.
			mVConfPers.clear();
			for (VConfGridItem confGridItem : result) {
				// Only items with viewType 0 count as members; if 5 items arrive and 3 have
				// viewType 0, the title shows 3.
				if (confGridItem.viewType == 0) {
					mVConfPers.add(confGridItem);
				}
			}

			// The title is set only for a non-empty result, so an empty load keeps the previous
			// count.
			if(mVConfPers != null && !mVConfPers.isEmpty()){
				mTvTitle.setText(getString(R.string.vconf_join_members, mVConfPers.size()));
			}
			if (mVConfAdapter == null) {
				mVConfAdapter = new VConfPerAdapter(this, null);
			}
			mVConfAdapter.setConfPerLists(mVConfPers);
			mVConfAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public void findViews() {

	}

	@Override
	public void initComponentValue() {
		mCommenSearchBox.visibilitySearchOrCleanImg(false, false);
		mCommenSearchBox.visibilityBtnFramelayout(false);
		mCommenSearchBox.findViewById(R.id.clean_Img).setVisibility(View.GONE);
		mCommenSearchBox.getSearchEdit().setHint(R.string.search);

		// In conference mode isEditable is always false, so only isChairMan decides whether the
		// add button is shown.
		if (!isEditable && !VConferenceManager.isChairMan()) {
			mIvAddMember.setVisibility(View.INVISIBLE);
			mIvAddMember.setEnabled(false);
		} else {
			mIvAddMember.setImageResource(R.drawable.btn_contact_add_selector);
			mIvAddMember.setVisibility(View.VISIBLE);
		}

		mSListView.setEmptyView(mTTEmptyView);
		mTTEmptyView.hideEmptyView();
		mTTEmptyView.setEmptyText(R.string.empty_search_contact);
		if (!mIsConfPersons) {
			Bundle extras = getExtra();
			// Shows the number of requested moids until onPostExecute replaces it with the count
			// of resolved contacts; with four moids in the extra, the title reads 4 at first.
			int i = extras != null ? GSonListStringLibs.toList(extras.getString("moids")).size() : 0;
			mTvTitle.setText(getString(R.string.vconf_join_members, i));
			// Used by JoinConfPersonAsyncTask to build the current user's entry from the account
			// nick instead of a database row.
			myMoid = new ClientAccountInformation().getMoid();
			myNick = new ClientAccountInformation().getNick();
		}
	}

	@Override
	public void registerListeners() {
		super.registerListeners();
		mIvBackBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Conference mode closes without a result; scheduled mode returns the displayed
				// contacts to the caller.
				if (mIsConfPersons) {
					finish();
					return;
				}
				Intent intent = new Intent();
				Bundle bundle = new Bundle();
				List<InvitebundleBean> inviteList = new ArrayList<InvitebundleBean>();
				if (mAdapter != null) {
					List<Contact> contacts = mAdapter.getRealityData();
					if (null != contacts && !contacts.isEmpty()) {
						for (Contact c : contacts) {
							if (null != c) {
								// Contacts whose forced moid is empty are skipped, so the returned
								// list can be shorter than the visible one.
								String moid = c.forceMoId();
								if (!StringUtils.isNull(moid)) {
									InvitebundleBean bean = new InvitebundleBean();
									bean.moid = moid;
									bean.jid = c.getJid();
									bean.name = c.getName();
									bean.e164 = c.getE164();
									inviteList.add(bean);
								}
							}
						}
					}
				}
				// The JSON is written even when the list is empty, and this path always ends with
				// RESULT_OK.
				bundle.putString("InviteContacts", InvitebundleBean.toJson(inviteList));
				intent.putExtras(bundle);
				setResult(RESULT_OK, intent);
				MeetingPersonEditUI.this.finish();
			}
		});

		mIvAddMember.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mIsConfPersons) {
					// H.323 logins use a separate invite manager that takes no state filter.
					if (TruetouchApplication.getApplication().currLoginModle() == EmModle.customH323) {
						InviteContactH323Manager.inviteContact(MeetingPersonEditUI.this, EmInviteType.vconfInvite, "",
								null, 0);
					} else {
						// The ordinals of the conference and no_disturb states are passed as the
						// state filter for the contact picker.
						List<Integer> filterState = new ArrayList<Integer>();
						filterState.add(EmStateLocal.conference.ordinal());
						filterState.add(EmStateLocal.no_disturb.ordinal());

						InviteContactManager.inviteContact(MeetingPersonEditUI.this, EmInviteType.vconfInvite, "", null,
								filterState, true, 0);
					}
				} else {
					// The network check applies only to scheduled meetings, because adding people
					// there triggers modifyMeeting.
					if (!NetWorkUtils.isAvailable(getApplicationContext())) {
						showShortToast(R.string.network_prompt);
						return;
					}
					if (mAdapter != null) {
						// Current members are passed so the picker knows who is already in the
						// meeting. The result returns with InviteContactManager's request code.
						List<String> moids = mAdapter.getALLConfPersonMoidList();
						InviteContactManager.inviteContact(MeetingPersonEditUI.this, EmInviteType.meetingInvite, "",
								moids, true, InviteContactManager.INVITECONTACT_REQUSTCODE);
					}
				}
			}
		});

		mCommenSearchBox.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Only toggles the clean icon; the filtering itself runs in afterTextChanged.
				if (TextUtils.isEmpty(s)) {
					mCommenSearchBox.visibilitySearchOrCleanImg(false, false);
				} else {
					mCommenSearchBox.visibilitySearchOrCleanImg(false, true);
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// Each edit re-filters immediately, against the cached list of the current mode.
				if (mIsConfPersons)
					showConfPerSearchResult(s);
				else
					showSearchResult(s);
			}
		});

		mCommenSearchBox.findViewById(R.id.clean_Img).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Setting empty text fires afterTextChanged, which restores the full list.
				mCommenSearchBox.setText("");
			}
		});

		mCommenSearchBox.getSearchEdit().setOnEditorActionListener(new OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// Searching already runs on every keystroke, so the editor action only hides the
				// keyboard and consumes the event.
				ImeUtil.hideImeThen(MeetingPersonEditUI.this);
				return true;
			}
		});	

		// Checked once, when listeners are registered; a later change of editability or chairman
		// status does not add or remove the long-press handler.
		if (isEditable || VConferenceManager.isChairMan()) {
			mSListView.setOnItemLongClickListener(new OnItemLongClickListener() {
				@Override
				public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {

					// A row is deletable only while the adapter for the current mode has items.
					// The adapter index is the position less the list's header rows.
					if ((mAdapter != null && !mAdapter.isEmpty())
							|| (mVConfAdapter != null && !mVConfAdapter.isEmpty())) {
						Contact person = null;
						if (mAdapter != null && !mAdapter.isEmpty()) {
							// The header row count is subtracted to turn the list position into an
							// adapter index. In conference mode person stays null, which is how
							// pupDelPesonDialog tells the two modes apart.
							person = mAdapter.getItem(position - mSListView.getHeaderViewsCount());
						}

						VConfGridItem vConfGridItem = null;
						if (mVConfAdapter != null && !mVConfAdapter.isEmpty()) {
							vConfGridItem = mVConfAdapter.getItem(position - mSListView.getHeaderViewsCount());
							// 主席不能被删除
							if (VConferenceManager.getChairMan() != null
									&& VConferenceManager.getChairMan().dwTerId == vConfGridItem.byTerNo) {
								return false;
							}
						}

						popupDialogDeletPerson(person, vConfGridItem);
						return true;
					}
					return false;
				}
			});
		}
	}

	/**
	 * First step, a bottom menu built from R.array.del_cancel; the listeners and dialog types line
	 * up by index with that array's entries.
	 */
	private void popupDialogDeletPerson(final Contact person , final VConfGridItem vConfGridItem) {
		PcEmDialogType[] types = { PcEmDialogType.normal, PcEmDialogType.cancel };
		OnClickListener delMemberListener = new OnClickListener() {
			@Override
			public void onClick(View v) {
				closeCurrDialogFragment();
				// The network is checked before the confirmation dialog is opened, so an offline
				// user never reaches the confirm step.
				if (!NetWorkUtils.isAvailable(MeetingPersonEditUI.this)) {
					PcToastUtil.Instance().showCustomShortToast(R.string.network_fail);
					return;
				}
				pupDelPesonDialog(person , vConfGridItem);
			}
		};

		OnClickListener cancelListener = new OnClickListener() {

			@Override
			public void onClick(View v) {
				closeCurrDialogFragment();
			}
		};

		OnClickListener[] listenerArr = { delMemberListener, cancelListener };
		setDialogFragment(PcDialogFragmentUtilV4.bottomPopupDialogExtras(getSupportFragmentManager()
				.beginTransaction(), "popupDialogDeletPerson", listenerArr, null, R.array.del_cancel, null, types, "",
				""), "popupDialogDeletPerson", true);
	}

	private void pupDelPesonDialog(final Contact person , final VConfGridItem vConfGridItem) {
		// Closes the first-step menu before the confirmation is shown.
		dismissAllDialogFragment();

		String title = "";
		// The title names the contact in scheduled mode and the terminal name otherwise.
		if (person != null) {
			title = getString(R.string.confirm_delete_xxx, person.getName());
		} else {
			title = getString(R.string.confirm_delete_xxx, vConfGridItem.name);}

		PcEmDialogType[] types = { PcEmDialogType.normal, PcEmDialogType.cancel };

		OnClickListener del = new OnClickListener() {
			@Override
			public void onClick(View v) {
				dismissAllDialogFragment();

				// Checked again on confirm, since the network may have dropped while the dialog
				// was open.
				if (!NetWorkUtils.isAvailable(MeetingPersonEditUI.this)) {
					pupPromptDialogFragment(getString(R.string.network_fail), null);
					return;
				}

				if (person != null) {
					delMeetingPerson(person);
				} else {
					deletConfPer(vConfGridItem);
				}
				
			}
		};

		OnClickListener cancel = new OnClickListener() {
			@Override
			public void onClick(View v) {
				closeCurrDialogFragment();
			}
		};

		setDialogFragment(PcDialogFragmentUtilV4.bottomPopupDialog(getSupportFragmentManager()
				.beginTransaction(), "pupDelGroupConfirmationDialog", new OnClickListener[] { del, cancel }, null,
				R.array.ok_and_cancel, types, title), "pupDelGroupConfirmationDialog", true);
	}

	/**
	 * Success is never reported here. refresh() cancels the timer when new conference data
	 * arrives; otherwise the failure toast appears after DELETE_MEMBER_TIME (10000 ms).
	 */
	private void deletConfPer(VConfGridItem vConfGridItem) {
		if (vConfGridItem != null) {
			cancleTimer();
			mTimer = new Timer();
			mTimer.schedule(new TimerTask() {
				@Override
				public void run() {
					cancleTimer();
					dismissAllDialogFragment();
					showShortToast(R.string.delete_vcon_member_fail);
				}
			}, DELETE_MEMBER_TIME);
			pupWaitingDialog(getString(R.string.text_delete_member));
			// The numbers are narrowed to short, so a value above 32767 wraps negative (40000
			// becomes -25536) and no drop command is sent. The timer still runs and reports
			// failure.
			short byMcuNo = (short) vConfGridItem.byMcuNo;
			short byTerNo = (short) vConfGridItem.byTerNo;
			if (byMcuNo >= 0 && byTerNo >= 0) {
				ConfLibCtrl.confDropConfTerCmd(new TMtId(byMcuNo, byTerNo));
			}
		}
	}

	/**
	 * Timeout length comes from AppGlobal.computDelayShortTime; a reply arrives through
	 * revampResult.
	 */
	private void delMeetingPerson(Contact person) {
		if (person != null) {
			cancleTimer();
			mTimer = new Timer();
			mTimer.schedule(new TimerTask() {
				@Override
				public void run() {
					cancleTimer();
					dismissAllDialogFragment();
					PcToastUtil.Instance().showCustomShortToast(R.string.meeting_modify_failed);
				}
			}, AppGlobal.computDelayShortTime());
			pupWaitingDialog(null);
			// person is only non-null in scheduled mode, so this branch always runs when reached
			// from the delete dialog.
			if (!mIsConfPersons) {
				// The remaining moids are kept in mNewConfPersonMoids so revampResult can store
				// and reload exactly the list that was sent.
				List<String> moids = mAdapter.delOneConfPersonMoid(person);
				if (mNewConfPersonMoids == null) {
					mNewConfPersonMoids = new ArrayList<String>();
				}
				mNewConfPersonMoids.clear();
				mNewConfPersonMoids.addAll(moids);
				MeetingManager.modifyMeeting(this, mMeetingdetails, moids, mConfInfo);
			}
		}
	}

	/**
	 * Also called by each TimerTask itself, so the field is cleared once the timeout has fired.
	 */
	private void cancleTimer() {
		if (mTimer != null) {
			mTimer.cancel();
			mTimer = null;
		}
	}

	/**
	 * Public entry that reloads conference members on the UI thread; arriving data cancels a
	 * pending delete timeout and closes its waiting dialog, which is how a successful drop ends.
	 */
	public void refresh() {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				VConfInfoAsyncTask task = new VConfInfoAsyncTask(new TaskListener() {
					@Override
					public void getData(List<VConfGridItem> vConfGridItems) {
						cancleTimer();
						dismissAllDialogFragment();
						showData(vConfGridItems);
					}
				});
				task.execute();
			}
		});
	}

	/**
	 * An empty query shows the full cached list again; otherwise the adapter gets a newly built
	 * filtered list.
	 */
	private synchronized void showConfPerSearchResult(Editable s) {
		if (TextUtils.isEmpty(s)) {
			if (mVConfAdapter == null) {
				mVConfAdapter = new VConfPerAdapter(this, mVConfPers);
			} else {
				mVConfAdapter.setConfPerLists(mVConfPers);
			}
			mVConfAdapter.notifyDataSetChanged();
		} else {
			if (mVConfAdapter == null) {
				mVConfAdapter = new VConfPerAdapter(this, null);
			}
			String searchkey = s.toString();
			List<VConfGridItem> items = fuzzyQuery(mVConfPers, searchkey);
			mVConfAdapter.setConfPerLists(items);
			mVConfAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * An empty source returns a new empty list, and an empty key returns the source instance
	 * itself rather than a copy.
	 */
	private synchronized List<VConfGridItem> fuzzyQuery(List<VConfGridItem> vConfGridItems, String searchkey) {
		List<VConfGridItem> vConfs = new ArrayList<VConfGridItem>();
		if (null != vConfGridItems && !vConfGridItems.isEmpty()) {
			if (StringUtils.isNull(searchkey)) {
				vConfs = vConfGridItems;
			} else {
				for (VConfGridItem v : vConfGridItems) {
					Contact c = v.createContact();
					// Items with no contact or an empty moid are left out of results even if their
					// name would match.
					if (c == null)
						continue;
					if (c.getMoId() == null || c.getMoId().length() == 0) {
						continue;
					}

					// The key is trimmed only for matching, and contains() keeps a repeated item
					// from being added twice.
					if (ContactManger.isContMatchKey(searchkey.trim(), c) && !vConfs.contains(v)) {
						vConfs.add(v);
					}

				}
			}
		}
		return vConfs;
	}

	/**
	 * Mirrors showConfPerSearchResult for scheduled meetings, filtering mMeetingPersonLists with
	 * ContactManger.fuzzyQuery2.
	 */
	private synchronized void showSearchResult(Editable s) {
		if (TextUtils.isEmpty(s)) {
			if (mAdapter == null) {
				mAdapter = new JoinConfPersonAdapter(this, mMeetingPersonLists);
			} else {
				mAdapter.setData(mMeetingPersonLists, false);
			}
			mAdapter.notifyDataSetChanged();
		} else {
			if (mAdapter == null) {
				mAdapter = new JoinConfPersonAdapter(this, null);
			}
			String searchkey = s.toString();
			List<Contact> contacts = ContactManger.fuzzyQuery2(mMeetingPersonLists, searchkey, null);
			mAdapter.setData(contacts, false);
			mAdapter.notifyDataSetChanged();
		}
	}

	private void executeAsyncTask() {
		Bundle extras = getExtra();
		// With no extras the task gets null and produces an empty list.
		List<String> moids = extras != null ? GSonListStringLibs.toList(extras.getString("moids")) : null;
		isSavPersons = true;
		new JoinConfPersonAsyncTask().execute(moids);
	}

	/**
	 * Reply to MeetingManager.modifyMeeting; success needs both isSuccess and a nonzero meetingId.
	 */
	public void revampResult(final int meetingId, final boolean isSuccess, String errorInfo) {
		cancleTimer();
		dismissAllDialogFragment();

		if (isSuccess && meetingId != 0) {
			// The confirmed moid list is written back into the meeting details and reloaded, so
			// later edits start from it.
			mMeetingdetails.setPersonMoidsStr(mNewConfPersonMoids);
			isSavPersons = true;
			new JoinConfPersonAsyncTask().execute(mNewConfPersonMoids);
		} else {
			// On failure the pending list is dropped and the adapter's current data stays as it
			// was.
			if (mNewConfPersonMoids != null)
				mNewConfPersonMoids.clear();

			// Posted to the UI thread so the toast shows regardless of which thread delivered the
			// reply; a non-empty errorInfo replaces the generic message.
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					if (StringUtils.isNull(errorInfo)) {
						PcToastUtil.Instance().showCustomShortToast(R.string.meeting_modify_failed);
					} else {
						PcToastUtil.Instance().showCustomShortToast(errorInfo);
					}
				}
			});
		}
	}

	/**
	 * Takes the moid list as its single parameter, resolves it to Contacts off the UI thread and
	 * publishes them in onPostExecute; the progress type is not used.
	 */
	public class JoinConfPersonAsyncTask extends AsyncTask<List<String>, List<String>, List<Contact>> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected List<Contact> doInBackground(List<String>... params) {
			List<Contact> personsList = new ArrayList<Contact>();
			// A null or empty moid list yields an empty person list.
			if (params != null && params.length > 0 && params[0] != null && !params[0].isEmpty()) {
				ContactDao contactDao = new ContactDao();
				MemberInfoDao memberInfoDao = new MemberInfoDao();
				for (String moid : params[0]) {
					if (!StringUtils.isNull(moid)) {
						Contact contact;
						// The current user's entry is built from the account nick instead of the
						// contact table.
						if (StringUtils.equals(moid, myMoid)) {
							contact = new Contact();
							contact.setMoId(moid);
							contact.setMarkName(myNick);
						} else {
							// Moids not in the contact table still become entries holding only the
							// moid, so every non-empty requested moid appears.
							contact = contactDao.queryByMoId(moid);
							if (contact == null) {
								contact = new Contact();
								contact.setMoId(moid);
							}
						}

						// Organization member data, when present, overrides jid, moid, real name
						// and portrait.
						MemberInfo memberInfo = memberInfoDao.queryByMoId(moid);
						if (memberInfo != null && !StringUtils.isNull(memberInfo.getJid())) {
							contact.setJid(memberInfo.getJid());
						}

						if (memberInfo != null && !StringUtils.isNull(memberInfo.getMoId())) {
							contact.setMoId(memberInfo.getMoId());
						}

						if (memberInfo != null) {
							contact.setRealName(memberInfo.getDisplayName());
							contact.setPortraitUrl(memberInfo.getPortrait64());
						}

						if (memberInfo != null && !StringUtils.isNull(memberInfo.getEntMail())) {
							// Only the part before the first "@" is used as the mail name; an
							// address without "@" is used whole.
							if (memberInfo.getEntMail().contains("@")) {
								contact.setMailName(memberInfo.getEntMail().substring(0,
										memberInfo.getEntMail().indexOf("@")));
							} else {
								contact.setMailName(memberInfo.getEntMail());
							}
						}

						personsList.add(contact);
					}
				}
			}
			// The organizer is moved to the front before the list reaches the adapter.
			return contactSort(personsList, mOrganizeMoid);
		}

		@Override
		protected void onPostExecute(List<Contact> meetingPersons) {
			super.onPostExecute(meetingPersons);
			// The cached full list is refilled in place; any search text is not reapplied, so the
			// adapter shows the full list after a reload.
			if (mMeetingPersonLists == null) {
				mMeetingPersonLists = new ArrayList<Contact>();
			}
			mMeetingPersonLists.clear();
			mMeetingPersonLists.addAll(meetingPersons);

			mAdapter.setData(meetingPersons, isSavPersons);
			mAdapter.notifyDataSetChanged();

			isSavPersons = false;
			// The title now counts resolved entries, replacing the initial count from
			// initComponentValue.
			mTvTitle.setText(getString(R.string.vconf_join_members, mAdapter.getData().size()));
			if (mAdapter.isEmpty()) {
				mTTEmptyView.showEmptyView();
			} else {
				mTTEmptyView.hideEmptyView();
			}
		}

	};

	/**
	 * Stable partition that puts contacts matching the organizer moid first. With [A, O, B] and
	 * moid O the result is [O, A, B]; a null or empty moid returns the input unchanged.
	 */
	private List<Contact> contactSort(List<Contact> contacts, String moid) {
		if (null == contacts || null == moid || StringUtils.isNull(moid)) {
			return contacts;
		}
		List<Contact> contactList = new ArrayList<Contact>();
		List<Contact> contactLists = new ArrayList<Contact>();
		for (Contact c : contacts) {
			if (StringUtils.equals(c.getMoId(), moid)) {
				contactLists.add(c);
			} else {
				contactList.add(c);
			}
		}

		contactLists.addAll(contactList);
		return contactLists;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any result other than RESULT_CANCELED is handled; only the invite request code triggers
		// work.
		if (resultCode != RESULT_CANCELED) {
			switch (requestCode) {
			// The request code passed to InviteContactManager from the add button for
			// scheduled meetings.
			case InviteContactManager.INVITECONTACT_REQUSTCODE:
				if (!NetWorkUtils.isAvailable(getApplicationContext())) {
					showShortToast(getString(R.string.network_fail));
					return;
				}

				if (mAdapter != null) {
					Bundle bundle = data.getExtras();
					if (bundle != null) {
						String inviteExtras = bundle.getString("InviteContacts", "");
						if (!StringUtils.isNull(inviteExtras)) {
							// The picker's result is read as a JSON list of moid strings.
							List<String> newMmembers = new Gson().fromJson(inviteExtras, new TypeToken<List<String>>() {
							}.getType());
							if (null != newMmembers && !newMmembers.isEmpty()) {
								// 更新数据库
								for (String membersMoid : newMmembers) {
									// Each new moid is removed from the local meeting-person table
									// before the modify request is sent.
									new MeetingPersonDao().deleteByMoid(membersMoid);
								}

								// 添加联系人
								List<String> moids = new ArrayList<String>();
								// The new moids are appended to the current ones without removing
								// duplicates, so old [a, b] plus new [b, c] gives [a, b, b, c].
								List<String> oldMoids = mAdapter.getALLConfPersonMoidList();
								if (oldMoids != null && !oldMoids.isEmpty()) {
									moids.addAll(oldMoids);
								}
								moids.addAll(newMmembers);

								if (mNewConfPersonMoids == null) {
									mNewConfPersonMoids = new ArrayList<String>();
								}
								mNewConfPersonMoids.clear();
								mNewConfPersonMoids.addAll(moids);

								// The waiting dialog and timeout are posted 50 ms later on the
								// main looper, while modifyMeeting below is sent at once.
								new Handler().postDelayed(new Runnable() {

									@Override
									public void run() {
										cancleTimer();
										mTimer = new Timer();
										mTimer.schedule(new TimerTask() {
											@Override
											public void run() {
												cancleTimer();
												dismissAllDialogFragment();
												PcToastUtil.Instance()
														.showCustomShortToast(R.string.meeting_modify_failed);
											}
										}, AppGlobal.computDelayShortTime());
										pupWaitingDialog(null);
									}
								}, 50);

								// Sends the combined list; revampResult later either stores and
								// reloads mNewConfPersonMoids or clears it.
								MeetingManager.modifyMeeting(this, mMeetingdetails, moids, mConfInfo);
							}
						}
					}
				}
				break;

			default:
				break;
			}
		}
	}
}
