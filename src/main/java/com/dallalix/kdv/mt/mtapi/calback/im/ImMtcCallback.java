/*
 * Turns JSON responses and notifications from the IM layer into local database writes for groups,
 * contacts, member info and departments, into contact online-state updates, and into callbacks on
 * the current activity or the main contacts view. The organization sync runs as a chain. The
 * sub-group response saves groups and records their SNs as pending. Its Fin response prepares the
 * tables and starts the member query. Each member response saves contacts, and each member Fin
 * response removes one SN from the pending list and returns true once the list is empty. Two
 * static ReentrantLocks serialize handlers that share state: one covers the sync and state
 * queries, the other covers group and contact edits. Most handlers catch exceptions and log them
 * only when PcLog.isPrint is set.
 */
package com.dallalix.kdv.mt.mtapi.calback.im;

import android.app.Activity;
import android.util.Log;

import com.google.gson.Gson;
import com.dallalix.kdv.mt.mtapi.bean.TBatchAddContacts;
import com.dallalix.kdv.mt.mtapi.bean.TBatchAddContactsItem;
import com.dallalix.kdv.mt.mtapi.bean.TBatchDelContacts;
import com.dallalix.kdv.mt.mtapi.bean.TBatchMoveContacts;
import com.dallalix.kdv.mt.mtapi.bean.TDeviceOnlineState;
import com.dallalix.kdv.mt.mtapi.bean.TImComm;
import com.dallalix.kdv.mt.mtapi.bean.TImMemberInfo;
import com.dallalix.kdv.mt.mtapi.bean.TImMemberList;
import com.dallalix.kdv.mt.mtapi.bean.TImSn;
import com.dallalix.kdv.mt.mtapi.bean.TImUserStateEx;
import com.dallalix.kdv.mt.mtapi.bean.TImUserStateListEx;
import com.dallalix.kdv.mt.mtapi.bean.TMTWbParseKedaDept;
import com.dallalix.kdv.mt.mtapi.bean.TMTWbParseKedaDepts;
import com.dallalix.kdv.mt.mtapi.bean.TMTWbParseKedaEntUser;
import com.dallalix.kdv.mt.mtapi.constant.EmMtImTerminalType;
import com.dallalix.kdv.mt.mtapi.constant.EmMtMemberType;
import com.dallalix.kdv.mt.mtapi.constant.EmMtOnlineState;
import com.dallalix.kdv.mt.mtapi.manager.ImLibCtrl;
import com.dallalix.kdv.mt.mtapi.manager.RmtContactLibCtrl;
import com.dallalix.truelink.R;
import com.dallalix.truetouch.account.manager.Jid2MoidManager;
import com.dallalix.truetouch.app.AppGlobal;
import com.dallalix.truetouch.app.KDObjectPool;
import com.dallalix.truetouch.app.TTBaseActivity;
import com.dallalix.truetouch.app.TruetouchApplication;
import com.dallalix.truetouch.app.TruetouchGlobal;
import com.dallalix.truetouch.chat.controller.ChatWindowActivity;
import com.dallalix.truetouch.chatroom.manager.ChatroomManager;
import com.dallalix.truetouch.contact.bean.Contact;
import com.dallalix.truetouch.contact.bean.ContactStatus;
import com.dallalix.truetouch.contact.constant.ContactStateManager;
import com.dallalix.truetouch.contact.controller.ContactMoveUI;
import com.dallalix.truetouch.contact.dao.ContactDao;
import com.dallalix.truetouch.contact.manager.ContactManger;
import com.dallalix.truetouch.contactgroup.bean.ContactGroup;
import com.dallalix.truetouch.contactgroup.controller.GroupCreateUI;
import com.dallalix.truetouch.contactgroup.controller.GroupEditUI;
import com.dallalix.truetouch.contactgroup.controller.GroupSelectList;
import com.dallalix.truetouch.contactgroup.dao.ContactGroupDao;
import com.dallalix.truetouch.login.controller.LoginUI;
import com.dallalix.truetouch.login.model.LoginStateManager;
import com.dallalix.truetouch.login.model.gk.GKStateMannager;
import com.dallalix.truetouch.main.SlidingMenuManager;
import com.dallalix.truetouch.main.TMainContentFragment;
import com.dallalix.truetouch.main.controller.MainContacts;
import com.dallalix.truetouch.organization.bean.Department;
import com.dallalix.truetouch.organization.bean.MemberInfo;
import com.dallalix.truetouch.organization.dao.DepartmentDao;
import com.dallalix.truetouch.organization.dao.MemberInfoDao;
import com.dallalix.truetouch.settings.SettingsSeleteLoginUI;
import com.pc.utils.StringUtils;
import com.pc.utils.android.sys.ActivityUtils;
import com.pc.utils.log.PcLog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.locks.ReentrantLock;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ImMtcCallback {
	/**
	 * Shared pool of Gson instances for parsing TDeviceOnlineState. The online-state handler
	 * borrows one, builds and adds a new one when the pool hands back null, and returns it in its
	 * finally block.
	 */
	private static KDObjectPool gsonPoolTDeviceOnlineState = new KDObjectPool(Gson.class);
	/**
	 * Used in this class only to refresh the contacts view off the calling thread after another
	 * user's online state changes.
	 */
	private static ExecutorService cachedThreadPool = Executors.newCachedThreadPool();
	/**
	 * Taken by the group add/delete and contact add/delete handlers. It is reentrant, so
	 * parseImGroupDelNtf can hold it while calling parseImDelGroupInfoRsp, which locks it again;
	 * each unlock in a finally block balances one lock.
	 */
	private static final ReentrantLock lockForContactAndGroup = new ReentrantLock();
	/**
	 * Serializes the organization sync and state-query handlers, so database writes and the shared
	 * pending group SN list are never changed by two of these callbacks at once.
	 */
	private static final ReentrantLock lockForQueryGroupOrMember = new ReentrantLock();

	/**
	 * @param jsonBodyObj
	 */
	public static void parseImSetReadyReq(JSONObject jsonBodyObj) {
		// Any failure while reading the body is swallowed and logged only when PcLog.isPrint is
		// set.
		try {
			if (jsonBodyObj != null) {
				if (jsonBodyObj.has("dwErrID")) {
					jsonBodyObj.getInt("dwErrID");
				}
			}
		} catch (Exception e) {
			if (PcLog.isPrint) {
				Log.e("Test", "parseImSetReadyReq", e);
			}
		}
	}

	/**
	 * 根据组织sn 获取子组织的回调接口
	 * 
	 * @param jsonBodyObj
	 */
	public static void parseImQuerySubGroupInfoByGroupSnRsp(JSONObject jsonBodyObj) {
		if (jsonBodyObj == null) {
			return;
		}
		try {
			// Held for the whole handler and released in finally, so the early returns below also
			// unlock it.
			lockForQueryGroupOrMember.lock();
			int dwHandle = jsonBodyObj.getJSONObject("MainParam").getInt("dwHandle");
			// Responses that carry a MainParam.dwHandle other than the current
			// TruetouchGlobal.imHandle are dropped without touching the database.
			if (TruetouchGlobal.imHandle != dwHandle) {
				return;
			}
			// getJSONObject and getJSONArray throw when the key is absent, so a missing MainParam,
			// AssParam or atArray ends in the catch below.
			JSONArray jsonArr = jsonBodyObj.getJSONObject("AssParam").getJSONArray("atArray");
			if (jsonArr == null || jsonArr.length() == 0) {
				return;
			}

			ContactGroupDao dao = new ContactGroupDao();
			List<String> groupSnList = new ArrayList<String>();
			for (int i = 0; i < jsonArr.length(); i++) {
				JSONObject jobj = jsonArr.getJSONObject(i);
				// Entries without an SN or a name are skipped. wGroupLevel and achParentGroupSn
				// are read with getString, which throws when either is missing and ends the whole
				// loop in the catch before the SN list is saved.
				if (jobj == null || !jobj.has("achGroupSn") || !jobj.has("achGroupName")) {
					continue;
				}

				String gName = jobj.getString("achGroupName");
				String gSn = jobj.getString("achGroupSn");
				String groupLevel = jobj.getString("wGroupLevel");
				String parentGroupSn = jobj.getString("achParentGroupSn");

				if (StringUtils.isNull(gName) || StringUtils.isNull(gSn)) {
					continue;
				}

				boolean update = false;
				// Upsert keyed by group SN: an existing row is updated in place, an unknown SN
				// creates a new ContactGroup.
				ContactGroup group = dao.queryByGsn(gSn);
				if (group == null) {
					group = new ContactGroup();
				} else {
					update = true;
				}

				// Only groups that pass the checks are recorded as pending. For example, a
				// response holding groups A and B yields the list [A, B].
				groupSnList.add(gSn);

				group.setGroupSn(gSn);
				group.setGroupName(gName);
				group.setParentGroupSn(parentGroupSn);
				group.setGroupLevel(groupLevel);

				if (update) {
					dao.updateData(group);
				} else {
					dao.saveData(group);
				}
			}

			// Stores the pending SNs through ContactManger. The Fin handlers read them back with
			// needQueryMembersGroupSnList.
			ContactManger.saveNeedQueryMembersGroupSnBind(groupSnList, false);

		} catch (Exception e) {
			if (PcLog.isPrint) {
				Log.e("Test", "parsImeQuerySubGroupInfoByGroupSnNtf", e);
			}
		} finally {
			lockForQueryGroupOrMember.unlock();
		}
	}

	/**
	 * 所有的组织sn都获取完毕
	 * 
	 * @param jsonBodyObj
	 */
	public static void parseImQuerySubGroupInfoByGroupSnFinRsp(JSONObject jsonBodyObj) {
		if (jsonBodyObj == null) {
			return;
		}
		try {
			lockForQueryGroupOrMember.lock();
			ContactDao contactDao = new ContactDao();
			// Both cleanup calls run before the member query is issued, and they run while the
			// lock is held. Member responses take the same lock, so their writes wait until this
			// step has finished.
			contactDao.cleanupData();

			ContactGroupDao groupDao = new ContactGroupDao();
			// The pending SN list saved by the sub-group handler is passed to cleanGroupEx.
			groupDao.cleanGroupEx(ContactManger.needQueryMembersGroupSnList());

			// 开始查询成员
			ImLibCtrl.queryMemberInfoByGroupSn();
		} catch (Exception e) {
			if (PcLog.isPrint) {
				Log.e("Test", "parseImQuerySubGroupInfoByGroupSnFinNtf", e);
			}
		} finally {
			lockForQueryGroupOrMember.unlock();
		}
	}

	/**
	 * 根据（一个）组织Sn，查询其下的所有成员信息
	 * 
	 * @param jsonBodyObj
	 */
	public static void parseImQueryMemberInfoByGroupSnRsp(JSONObject jsonBodyObj) {
		if (jsonBodyObj == null) {
			return;
		}
		try {
			lockForQueryGroupOrMember.lock();
			TImMemberList memberList = new TImMemberList();
			// AssParam is passed as a string to TImMemberList, which builds the member array; an
			// empty or null result ends the handler.
			TImMemberInfo[] memberlist = memberList.getTImMemberInfoArrfromJson(jsonBodyObj.getString("AssParam"));
			if (memberlist == null || memberlist.length == 0)
				return;

			ContactDao contactDao = new ContactDao();
			MemberInfoDao memberInfoDao = new MemberInfoDao();
			DepartmentDao departmentDao = new DepartmentDao();

			List<String> needQueryJids = new ArrayList<String>();

			for (TImMemberInfo timMemberInfo : memberlist) {
				// Skips null entries, entries lacking a group SN or member SN, and members of type
				// EM_MEMBER_INVALID.
				if (timMemberInfo == null || StringUtils.isNull(timMemberInfo.achGroupSn)
						|| StringUtils.isNull(timMemberInfo.achMemberSn) || timMemberInfo.emMemberType == EmMtMemberType.EM_MEMBER_INVALID) {
					continue;
				}

				boolean update = false;
				// Contacts are matched by member SN. The row found, or null, goes into
				// createContact, and whether it existed decides between save and update further
				// down.
				Contact contact = contactDao.queryBySn(timMemberInfo.achMemberSn);
				if (contact != null) {
					update = true;
				}
				contact = timMemberInfo.createContact(contact);

				TMTWbParseKedaEntUser weiboInfo = timMemberInfo.tWeiboInfo;

				// When the member carries weibo info with a moid, the MemberInfo is upserted by
				// moid, copied onto the contact, and each listed department is upserted. Otherwise
				// the code falls back to a stored MemberInfo found by the contact's jid.
				if (weiboInfo != null && !StringUtils.isNull(weiboInfo.achMoid)) {
					MemberInfo memberInfo = memberInfoDao.queryByMoId(weiboInfo.achMoid);

					if (memberInfo == null) {
						memberInfoDao.saveData(weiboInfo.createMemberInfo(memberInfo));
					} else {
						memberInfoDao.updateData(weiboInfo.createMemberInfo(memberInfo));
					}

					weiboInfo.updateContact(contact);

					TMTWbParseKedaDepts mtWbParseKedaDepts = weiboInfo.tMtWbParseKedaDepts;
					if (mtWbParseKedaDepts != null && mtWbParseKedaDepts.dwDeptNum > 0) {
						TMTWbParseKedaDept[] mtWbParseKedaDeptArr = mtWbParseKedaDepts.atMtWbParseKedaDept;
						if (mtWbParseKedaDeptArr != null && mtWbParseKedaDeptArr.length > 0) {
							for (TMTWbParseKedaDept tmtWbParseKedaDept : mtWbParseKedaDeptArr) {
								// Department ids of zero or below are ignored. Others are upserted
								// by department id.
								if (tmtWbParseKedaDept.dwDepartmentId > 0) {
									Department department = departmentDao.queryByDepartmentId(tmtWbParseKedaDept.dwDepartmentId);
									if (department == null) {
										departmentDao.saveData(tmtWbParseKedaDept.createDepartment(department));
									} else {
										departmentDao.updateData(tmtWbParseKedaDept.createDepartment(department));
									}
								}
							}
						}
					}
				} else if (contact != null && !StringUtils.isNull(contact.getJid())) {
					MemberInfo memberInfo = memberInfoDao.queryByJid(contact.getJid());
					if (memberInfo != null) {
						contact = ContactManger.updateContactFromMemberInfo(contact, memberInfo);
					}
				}

				// Contacts not yet marked as having queried member info have their jid collected
				// for one batch request after the loop, rather than one request per contact.
				if (!contact.isQueriedMemberInfo()) {
					needQueryJids.add(contact.getJid());
				}

				if (!update) {
					contactDao.saveData(contact);
				} else {
					contactDao.updateData(contact);
				}
			}

			if (!needQueryJids.isEmpty()) {
				// Registered in a single call, and only when at least one jid was collected.
				ContactManger.batchPutNeedQueryMemberInfoIds(TruetouchApplication.getContext(), true, needQueryJids);
			}

		} catch (Exception e) {
			if (PcLog.isPrint) {
				Log.e("Test", "parseImQueryMemberInfoByGroupSnNtf", e);
			}
		} finally {
			lockForQueryGroupOrMember.unlock();
		}
	}

	/**
	 * 查询（一个）组织Sn下的所有成员信息结束标识
	 * 
	 * @param jsonBodyObj
	 * @return 所有组织的成员都已查询完毕时返回true
	 */
	public static boolean parseImQueryMemberInfoByGroupSnFinRsp(JSONObject jsonBodyObj) {
		if (jsonBodyObj == null) {
			return false;
		}
		try {
			lockForQueryGroupOrMember.lock();
			JSONObject jsonObj = jsonBodyObj.getJSONObject("AssParam");
			// achSn names the group whose member responses have ended.
			String gsn = jsonObj.getString("achSn");
			if (StringUtils.isNull(gsn)) {
				return false;
			}

			List<String> list = ContactManger.needQueryMembersGroupSnList();
			if (list == null) {
				return false;
			}

			// Removes the finished group and stores the shrunk list. With pending [A, B], a Fin
			// for A leaves [B] and returns false, and a Fin for B leaves [] and returns true. A
			// repeated or unknown SN changes nothing and returns true only if the list is already
			// empty.
			list.remove(gsn);
			ContactManger.saveNeedQueryMembersGroupSnBind(list, true);

			return list.isEmpty();
		} catch (Exception e) {
			if (PcLog.isPrint) {
				Log.e("Test", "parseImQueryMemberInfoByGroupSnFinNtf", e);
			}
		} finally {
			lockForQueryGroupOrMember.unlock();
		}

		// Reached only after an exception, so a failed Fin never reports the sync as complete.
		return false;
	}

	/*!
	 * \brief 	IM聊天室服务可用通知
	 */
	public static void parseImChatroomServiceAvailableNtf(JSONObject jsonBodyObj) {
		if (jsonBodyObj == null) {
			return;
		}

		try {
			// A missing dwErrID defaults to -1 and a missing dwHandle defaults to 0, so a body
			// lacking either field counts as not usable.
			int dwErrID = -1;
			if (jsonBodyObj.has("dwErrID")) {
				dwErrID = jsonBodyObj.getInt("dwErrID");
			}
			int dwHandle = 0;
			if (jsonBodyObj.has("dwHandle")) {
				dwHandle = jsonBodyObj.getInt("dwHandle");
			}
			// The do/while(false) gives early exits by break. The chatroom flag is set only when
			// dwErrID is 0 and dwHandle matches the current IM handle.
			do {
				if (dwErrID != 0) {
					break;
				}
				if (dwHandle != TruetouchGlobal.imHandle) {
					break;
				}
				ChatroomManager.isImChatroomServiceAvailableNotify = true;
			} while (false);
		} catch (Exception e) {
			if (PcLog.isPrint) {
				Log.e("Test", "parseImChatroomServiceAvailableNtf", e);
			}
		}
	}

	/*!
	 * \brief 	IM配置数据就绪通知
	 */
	public static void parseImConfigDataReadyNtfNtf(JSONObject jsonBodyObj) {
		if (jsonBodyObj == null) {
			return;
		}

		try {
			do {
				if (jsonBodyObj.has("dwHandle")) {
					break;
				}
				int handle = TruetouchGlobal.imHandle;
				handle = jsonBodyObj.getInt("dwHandle");
			} while (false);
		} catch (Exception e) {
			if (PcLog.isPrint) {
				Log.e("Test", "parseImConfigDataReadyNtfNtf", e);
			}
		}
	}

	/**
	 * im查询在线状态回调（TImUserStateEx版本）
	 * 
	 * @param jsonBodyObj
	 */
	public static void parseImQueryOnlineStateByGroupSnExNtf(JSONObject jsonBodyObj) {
		try {
			// There is no null check on the body here: a null body throws inside the try after the
			// lock is taken, so the finally unlock still matches.
			lockForQueryGroupOrMember.lock();

			TImUserStateListEx stateListEx = new TImUserStateListEx().fromJson(jsonBodyObj.getString("AssParam"));
			if (stateListEx == null || stateListEx.atArray == null || stateListEx.atArray.length == 0) {
				return;
			}

			for (TImUserStateEx stateEx : stateListEx.atArray) {
				if (stateEx != null) {
					// Each state item builds a new ContactStatus. Null items and null statuses are
					// skipped, and no view refresh happens per item.
					ContactStatus cStatus = stateEx.createContactStatus(null);
					if (cStatus != null) {
						ContactStateManager.updateState(cStatus);
					}
				}
			}
		} catch (Exception e) {
			if (PcLog.isPrint) {
				Log.e("Test", "parseImQueryOnlineStateByGroupSnExNtf", e);
			}
		} finally {
			lockForQueryGroupOrMember.unlock();
		}
	}

	/**
	 * 查本组下组织成员在线状态返回完毕（TImUserStateEx版本）
	 * 
	 * @param jsonBodyObj
	 */
	public static synchronized void parseImQueryOnlineStateByGroupSnExFinNtf(JSONObject jsonBodyObj) {
		try {
			lockForQueryGroupOrMember.lock();
			// The contacts view is refreshed once, when a group's state batch is complete, rather
			// than for every state item. The method is also synchronized on the class, in addition
			// to holding the lock.
			SlidingMenuManager.refreshMainContactsView();

		} catch (Exception e) {
			if (PcLog.isPrint) {
				Log.e("Test", "parseImQueryOnlineStateByGroupSnExFinNtf", e);
			}
		} finally {
			lockForQueryGroupOrMember.unlock();
		}
	}

	/**
	 * 用户安全状态通知
	 * 
	 * @param jsonBodyObj
	 */
	public static void parseImNotifySecurityNtf(JSONObject jsonBodyObj) {
		try {
			if (jsonBodyObj == null) {
				return;
			}

			do {
				if (jsonBodyObj.has("dwHandle")) {
					break;
				}
				int handle = TruetouchGlobal.imHandle;
				handle = jsonBodyObj.getInt("dwHandle");
			} while (false);
		} catch (Exception e) {
			if (PcLog.isPrint) {
				Log.e("Test", "parseImNotifySecurityNtf", e);
			}
		}
	}

	/**
	 * 上下线状态变化
	 * 
	 * @param jsonBodyObj
	 */
	public static void parseImMemberOnlineStateChangeNtf(JSONObject jsonBodyObj) {
		if (jsonBodyObj == null) {
			return;
		}

		Gson gson = null;
		try {
			// The borrowed Gson is returned to the pool in finally, even when parsing or later
			// steps throw.
			gson = (Gson) gsonPoolTDeviceOnlineState.getObject();
			if (gson == null) {
				gson = TDeviceOnlineState.createDeserializerGsonBuilder().create();
				gsonPoolTDeviceOnlineState.addObject(gson);
			}

			// Only the tStatus sub-object is parsed. A body without it throws and is logged.
			TDeviceOnlineState state = gson.fromJson(jsonBodyObj.getJSONObject("tStatus").toString(), TDeviceOnlineState.class);

			// A state without achNO cannot be tied to a contact, so it is dropped.
			if (state == null || StringUtils.isNull(state.achNO)) {
				return;
			}

			ContactStateManager.updateState(state);
			// The state store is updated first, then the contact, which is looked up by the moid
			// that Jid2MoidManager derives from the jid.
			ContactManger.updateContactState(Jid2MoidManager.jid2Moid(state.achNO));

			// For other users the only UI effect is a contacts refresh, and it is skipped while
			// group member queries are still pending. The refresh runs on the cached thread pool.
			// The login-terminal logic below applies only to the user's own terminals.
			if (!state.bSelf) {
				List<String> list = ContactManger.needQueryMembersGroupSnList();
				if (list == null || list.isEmpty()) {
					// 在线程池中刷新联系人界面
					cachedThreadPool.execute(new Runnable() {
						@Override
						public void run() {
							SlidingMenuManager.refreshMainContactsView();
						}
					});
				}

				return;
			}

			TTBaseActivity currActivity = AppGlobal.currActivity();
			// On the login screen these self-state changes are left to the login callbacks.
			if (currActivity instanceof LoginUI) { // 当前页面是登录页面,在登录页面由登录回调实现
				return;
			}

			// Another of the user's terminals that logged in before this one. A state outside the
			// online, leave, no-disturb, conference and hidden states counts as offline and clears
			// both the before-me and after-me flags for that device type. Otherwise it marks the
			// device as logged in before me.
			if (state.bLoginBeforeMe && state.bFirst) { // 比我先登录的终端
				if (state.emState != EmMtOnlineState.EM_STATE_ONLINE && state.emState != EmMtOnlineState.EM_STATE_LEAVE
						&& state.emState != EmMtOnlineState.EM_STATE_NO_DISTURB && state.emState != EmMtOnlineState.EM_STATE_CONFERENCE
						&& state.emState != EmMtOnlineState.EM_STATE_HIDDEN) {
					LoginStateManager.setLoginBeforeMeTerminal(TruetouchApplication.getContext(), false, state.emDeviceType);
					LoginStateManager.setLoginAfterMeTerminal(TruetouchApplication.getContext(), false, state.emDeviceType);
				} else {
					LoginStateManager.setLoginBeforeMeTerminal(TruetouchApplication.getContext(), true, state.emDeviceType);
					LoginStateManager.setLoginAfterMeTerminal(TruetouchApplication.getContext(), false, state.emDeviceType);
				}
			} else if (state.bFirst) { // 比我后登录的终端
				if (state.emState != EmMtOnlineState.EM_STATE_ONLINE && state.emState != EmMtOnlineState.EM_STATE_LEAVE
						&& state.emState != EmMtOnlineState.EM_STATE_NO_DISTURB && state.emState != EmMtOnlineState.EM_STATE_CONFERENCE
						&& state.emState != EmMtOnlineState.EM_STATE_HIDDEN) {

					LoginStateManager.setLoginAfterMeTerminal(TruetouchApplication.getContext(), false, state.emDeviceType);
					LoginStateManager.setLoginBeforeMeTerminal(TruetouchApplication.getContext(), false, state.emDeviceType);

					// When no after-me terminals remain and GK registration has not succeeded,
					// registration is retried from the stored preferences.
					List<EmMtImTerminalType> terList = LoginStateManager.getLoginAfterMeTerminal(TruetouchApplication.getContext());
					if ((terList == null || terList.isEmpty()) && !GKStateMannager.instance().isSuccessed()) {
						GKStateMannager.instance().registerFromSharedPreferences();
					}
				} else {

					// If the new terminal is the same kind as this device (Android pad on a
					// tablet, phone on a phone), the login selection screen is opened unless it is
					// already showing. Any other kind only produces a toast naming the device
					// type.
					if ((TruetouchApplication.getApplication().isTablet() && state.emDeviceType == EmMtImTerminalType.IM_MT_TYPE_TRUE_TOUCH_PAD_ANDROID)
							|| (!TruetouchApplication.getApplication().isTablet() && state.emDeviceType == EmMtImTerminalType.IM_MT_TYPE_TRUE_TOUCH_PHONE)) {
						if (!(AppGlobal.currActivity() instanceof SettingsSeleteLoginUI)) {
							ActivityUtils.openActivity(AppGlobal.currActivity(), SettingsSeleteLoginUI.class);
						}
					} else {
						if (currActivity != null) {
							currActivity.showShortToast(TruetouchApplication.getContext().getString(R.string.terminal_online_info, state.emDeviceType.toString()));
						}
					}

					LoginStateManager.setLoginAfterMeTerminal(TruetouchApplication.getContext(), true, state.emDeviceType);
					LoginStateManager.setLoginBeforeMeTerminal(TruetouchApplication.getContext(), false, state.emDeviceType);
				}
			}

		} catch (Exception e) {
			if (PcLog.isPrint) {
				Log.e("Test", "parseImMemberOnlineStateChangeNtf", e);
			}
		} finally {
			// Returning the instance in finally keeps the pool from losing instances on failed
			// parses.
			if (gson != null) {
				gsonPoolTDeviceOnlineState.returnObject(gson);
			}
		}
	}

	/**
	 * Each element of atArray is handed to parseImMemberOnlineStateChangeNtf as a complete body,
	 * so every element must carry its own tStatus object.
	 */
	public static void parseImPushMemberStatusNtf(JSONObject jsonBodyObj) {
		try {
			JSONArray arrJson = jsonBodyObj.getJSONArray("atArray");
			for (int i = 0; i < arrJson.length(); i++) {
				parseImMemberOnlineStateChangeNtf(arrJson.getJSONObject(i));
			}
		} catch (JSONException e) {

			e.printStackTrace();
		}
	}

	/**
	 * 根据用户列表获取（TImUserStateEx）的回调（响应），不做处理
	 * 
	 * @param jsonBodyObj
	 */
	public static void parseImGetUsersStateExRsp(JSONObject jsonBodyObj) {
	}

	/**
	 * 根据用户列表获取（TImUserStateEx）的回调（推送）
	 * 
	 * @param jsonBodyObj
	 */
	public static void parseImGetUsersStateExNtf(JSONObject jsonBodyObj) {
		if (jsonBodyObj == null) {
			return;
		}
		try {
			lockForQueryGroupOrMember.lock();
			TImUserStateListEx stateListEx = new TImUserStateListEx().fromJson(jsonBodyObj.getString("AssParam"));
			if (stateListEx == null || stateListEx.atArray == null || stateListEx.atArray.length == 0) {
				return;
			}
			// The jids of all accepted states are collected so an open chat window can update them
			// in one call.
			List<String> jids = new ArrayList<String>();
			for (TImUserStateEx stateEx : stateListEx.atArray) {
				if (stateEx != null) {
					ContactStatus cStatus = stateEx.createContactStatus(null);
					if (cStatus != null) {
						jids.add(cStatus.getJid());
						ContactStateManager.updateState(cStatus);
					}
				}
			}
			Activity currActivity = AppGlobal.getCurrActivity();
			// Only a ChatWindowActivity is told. Other screens get only the state-store update.
			if (currActivity instanceof ChatWindowActivity) {
				((ChatWindowActivity) currActivity).updateOnlineStatus(jids);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			lockForQueryGroupOrMember.unlock();
		}
	}

	/**
	 * 查询在线状态推送完毕，不做处理
	 * 
	 * @param jsonBodyObj
	 */
	public static void parseImGetUsersStateExFinNtf(JSONObject jsonBodyObj) {
	}

	/**
	 * 创建组返回
	 * 
	 * @param jsonBodyObj
	 */
	public static void parseImAddGroupInfoRsp(JSONObject jsonBodyObj) {
		try {
			JSONObject mainParamJsonObj = jsonBodyObj.getJSONObject("MainParam");
			int errId = mainParamJsonObj.getInt("dwErrID");

			// Only failure is reported from this response. A created group reaches GroupCreateUI
			// through parseImGroupAddNtf, which passes the saved group.
			if (errId != 0) {
				TTBaseActivity currActivity = AppGlobal.currActivity();
				if (currActivity instanceof GroupCreateUI) {
					((GroupCreateUI) currActivity).createGroupSuccessed(null, false);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 群添加
	 * 
	 * @param jsonBodyObj
	 */
	public static void parseImGroupAddNtf(JSONObject jsonBodyObj) {
		if (jsonBodyObj == null) {
			return;
		}
		try {
			lockForContactAndGroup.lock();
			JSONObject assParamJsonObj = jsonBodyObj.getJSONObject("AssParam");
			ContactGroup group = null;
			boolean isSuccessed = false;
			if (assParamJsonObj != null) {

				String gsn = assParamJsonObj.getString("achGroupSn");
				String gname = assParamJsonObj.getString("achGroupName");
				String glevel = assParamJsonObj.getString("wGroupLevel");
				String parentGroupSn = assParamJsonObj.getString("achParentGroupSn");
				// The flag is set before the fields are checked and cleared afterwards when the SN
				// or name is empty, so the row is written even in that case. The UI then receives
				// false, and the contacts view is not refreshed.
				isSuccessed = true;

				ContactGroupDao contactGroupDao = new ContactGroupDao();
				// Matching is by group name, not SN, so a local group with the same name takes
				// over the server's SN instead of a second row being created.
				group = contactGroupDao.queryByGName(gname);
				if (group == null) {
					group = new ContactGroup();
					group.setGroupSn(gsn);
					group.setGroupName(gname);
					group.setGroupLevel(glevel);
					group.setParentGroupSn(parentGroupSn);

					contactGroupDao.saveData(group);
				} else { // 本地已有同名组，则更新数据库里面的sn
					group.setGroupSn(gsn);
					group.setGroupName(gname);
					group.setParentGroupSn(parentGroupSn);
					// The stored level is kept unless the new one converts to a number above zero.
					// For example, "0" leaves the old level and "2" replaces it.
					if (StringUtils.str2Int(glevel) > 0) { // 只在wGroupLevel有效时更新
						group.setGroupLevel(glevel);
					}
					contactGroupDao.updateData(group);
				}

				if (StringUtils.isNull(gsn) || StringUtils.isNull(gname)) {
					isSuccessed = false;
				}
			}
			TTBaseActivity currActivity = AppGlobal.currActivity();
			if (group != null && currActivity instanceof GroupCreateUI) {
				((GroupCreateUI) currActivity).createGroupSuccessed(group, isSuccessed);
			}
			if (isSuccessed)
			{
				SlidingMenuManager.refreshMainContactsView();
			}
		} catch (Exception e) {
			if (PcLog.isPrint) {
				Log.e("Test", "parseAddGroupInfoRsp", e);
			}
		} finally {
			lockForContactAndGroup.unlock();
		}
	}

	/*!
	 * \brief 	群修改通知
	 */
	public static void parseImGroupModifyNtf(JSONObject jsonBodyObj) {
		try {
			JSONObject assParamJsonObj = jsonBodyObj.getJSONObject("AssParam");
			ContactGroup group = new ContactGroup();
			if (assParamJsonObj != null) {
				group.setGroupSn(assParamJsonObj.getString("achGroupSn"));
				group.setGroupName(assParamJsonObj.getString("achGroupName"));
				group.setGroupLevel(assParamJsonObj.getString("wGroupLevel"));
				group.setParentGroupSn(assParamJsonObj.getString("achParentGroupSn"));
			}
			// Both name and SN are required. Because getJSONObject throws on a missing AssParam,
			// the non-null branch above is always taken when this point is reached.
			if (StringUtils.isNull(group.getGroupName()) || StringUtils.isNull(group.getGroupSn())) {
				return;
			}

			TTBaseActivity currActivity = AppGlobal.currActivity();
			// While GroupEditUI is editing this very group, the notification is ignored. The
			// edit's own result arrives through parseImModifyGroupInfoRsp.
			if (currActivity instanceof GroupEditUI) {
				if (((GroupEditUI) currActivity).isMoidfyGroup(group.getGroupSn())) {
					// 正在修改群资料界面，且该群资料正在被修改,不处理通知
					return;
				}
			}

			ContactGroupDao contactGroupDao = new ContactGroupDao();
			ContactGroup oldGroup = contactGroupDao.queryByGsn(group.getGroupSn());
			// An unknown SN skips the update but still refreshes the view. A known SN whose update
			// returns zero or less skips the refresh.
			if (oldGroup != null) {
				oldGroup.setGroupName(group.getGroupName());
				oldGroup.setGroupLevel(group.getGroupLevel());
				oldGroup.setParentGroupSn(group.getParentGroupSn());
				long isSuccess = contactGroupDao.updateData(oldGroup);
				if (isSuccess <= 0) {
					return;
				}
			}
			SlidingMenuManager.refreshMainContactsView();
		} catch (Exception e) {
			if (PcLog.isPrint) {
				Log.e("Test", "parseImGroupModifyNtf", e);
			}
		}
	}

	/**
	 * 修改群返回
	 * 
	 * @param jsonBodyObj
	 */
	public static void parseImModifyGroupInfoRsp(JSONObject jsonBodyObj) {
		try {
			JSONObject assParamJsonObj = jsonBodyObj.getJSONObject("AssParam");
			JSONObject mainParamJsonObj = jsonBodyObj.getJSONObject("MainParam");
			boolean isSuccess = false;
			// A missing MainParam.dwErrID leaves the result as failure. Only an explicit 0 counts
			// as success.
			if (mainParamJsonObj != null && mainParamJsonObj.has("dwErrID")) {
				isSuccess = (mainParamJsonObj.getInt("dwErrID") == 0 ? true : false);
			}

			ContactGroup group = new ContactGroup();
			if (assParamJsonObj != null) {
				group.setGroupSn(assParamJsonObj.getString("achGroupSn"));
				group.setGroupName(assParamJsonObj.getString("achGroupName"));
				group.setGroupLevel(assParamJsonObj.getString("wGroupLevel"));
				group.setParentGroupSn(assParamJsonObj.getString("achParentGroupSn"));
			}

			String gsn = group.getGroupSn();
			// Success also needs a name, an SN and an existing local group with that SN. Otherwise
			// the local tables are not changed.
			if (!isSuccess || StringUtils.isNull(group.getGroupName()) || StringUtils.isNull(group.getGroupSn())) {
				isSuccess = false;
			} else {
				ContactGroupDao contactGroupDao = new ContactGroupDao();
				ContactGroup oldGroup = contactGroupDao.queryByGsn(group.getGroupSn());
				if (oldGroup != null) {
					oldGroup.setGroupName(group.getGroupName());
					oldGroup.setGroupLevel(group.getGroupLevel());
					oldGroup.setParentGroupSn(group.getParentGroupSn());

					contactGroupDao.updateData(oldGroup);
				} else {
					isSuccess = false;
				}
			}

			TTBaseActivity currActivity = AppGlobal.currActivity();
			// The editor is told the outcome with the SN even when the SN is empty. The contacts
			// refresh happens only on success and only when GroupEditUI is the current screen.
			if (currActivity != null && currActivity instanceof GroupEditUI) {
				((GroupEditUI) currActivity).modifySuccessed(gsn, isSuccess, "");
				if (isSuccess) {
					SlidingMenuManager.refreshMainContactsView();
				}
			}
		} catch (Exception e) {
			if (PcLog.isPrint) {
				Log.e("Test", "parseImModifyGroupInfoRsp", e);
			}
		}
	}

	/*!
	 * \brief 	群删除通知
	 */
	public static void parseImGroupDelNtf(JSONObject jsonBodyObj) {
		try {
			lockForContactAndGroup.lock();
			// Delegates to the delete-response handler. The nested lock() there is allowed because
			// the lock is reentrant.
			parseImDelGroupInfoRsp(jsonBodyObj);
		} catch (Exception e) {
			if (PcLog.isPrint) {
				Log.e("Test", "parseImGroupDelNtf", e);
			}
		} finally {
			lockForContactAndGroup.unlock();
		}
	}

	/**
	 * 群删除返回
	 * 
	 * @param jsonBodyObj
	 */
	public static void parseImDelGroupInfoRsp(JSONObject jsonBodyObj) {
		try {
			lockForContactAndGroup.lock();
			JSONObject assParamJsonObj = jsonBodyObj.getJSONObject("AssParam");
			boolean issuccess = false;
			// achSn carries the SN of the deleted group. An empty SN ends the handler without
			// notifying the view.
			String gsn = assParamJsonObj.getString("achSn");
			if (StringUtils.isNull(gsn)) {
				return;
			}

			ContactGroupDao gDao = new ContactGroupDao();
			ContactGroup group = gDao.queryByGsn(gsn);
			if (group == null) {
				issuccess = false;
			} else {
				// The row is deleted by its local id. A result of -1 counts as failure, and any
				// other value counts as success.
				long result = gDao.delData(group.get_id());
				if (result != -1) {
					issuccess = true;
				}
			}

			MainContacts contactsView = SlidingMenuManager.getMainContacts();
			if (contactsView != null) {
				// The contacts view always receives the outcome, including when no local group had
				// that SN.
				contactsView.delGroupSuccess(issuccess, gsn, "");
			}

			List<Contact> contacts = null;
			if (group != null) {
				// The member list is taken from the group object read before the delete.
				contacts = group.getContactlist();
			}
			if (contacts != null && !contacts.isEmpty()) {
				ContactDao cDao = new ContactDao();

				for (Contact contact : contacts) {

					if (contact == null) {
						continue;
					}
					// Each member is moved to the group with SN "1", which the inline note names
					// as the default group, and is updated by its SN.
					contact.setGroupSn(String.valueOf(1));// 群成员移到默认组
					cDao.updateDataBySn(contact);
				}
			}
			if (issuccess) {
				SlidingMenuManager.refreshMainContactsView();
			}
		} catch (Exception e) {
			if (PcLog.isPrint) {
				Log.e("Test", "parseImDelGroupInfoRsp", e);
			}
		} finally {
			lockForContactAndGroup.unlock();
		}
	}

	/**
	 * 添加联系人返回
	 * 
	 * @param jsonBodyObj
	 */
	public static void parseImAddMemberInfoRsp(JSONObject jsonBodyObj) {
		try {
			int drrId = 0;
			// A missing MainParam or dwErrID is swallowed and leaves the code at 0, so the body is
			// then handled as a success.
			try {
				drrId = jsonBodyObj.getJSONObject("MainParam").getInt("dwErrID");
			} catch (Exception e) {
			}

			boolean success = false;
			String memberNO = "";
			String markName = "";
			boolean isPhoneContact = false;

			// On failure AssParam is the member info itself, read only to name the member in the
			// UI callback. On success the member info sits in AssParam.tMemberinfo.
			if (drrId != 0) {
				TImMemberInfo timMemberInfo = new TImMemberInfo().fromJson(jsonBodyObj.getString("AssParam"));
				if (timMemberInfo != null) {
					memberNO = timMemberInfo.achMemberNO;
					markName = timMemberInfo.achMarkName;
				}
			} else {
				// 往dataBase里面写回添加联系人SN
				String memberinfoJsonStr = jsonBodyObj.getJSONObject("AssParam").getString("tMemberinfo");
				TImMemberInfo timMemberInfo = new TImMemberInfo().fromJson(memberinfoJsonStr);
				// Success needs a group SN, a member SN and a member number. Telephone and FXO
				// members are flagged as phone contacts, so the jid lookup below is not run for
				// them.
				if (timMemberInfo != null && !StringUtils.isNull(timMemberInfo.achGroupSn) && !StringUtils.isNull(timMemberInfo.achMemberSn)
						&& !StringUtils.isNull(timMemberInfo.achMemberNO)) {
					success = true;
					memberNO = timMemberInfo.achMemberNO;
					markName = timMemberInfo.achMarkName;
					if (timMemberInfo.emMemberType == EmMtMemberType.EM_MEMBER_TELEPHONE || timMemberInfo.emMemberType == EmMtMemberType.EM_MEMBER_FXO) {
						isPhoneContact = true;
					}
				}

				Contact contact = null;
				if (timMemberInfo != null && success) {
					contact = timMemberInfo.createContact(null);
				}

				MemberInfoDao memberInfoDao = new MemberInfoDao();
				// Weibo info with both a jid and a moid is upserted by moid, and its departments
				// are upserted by id. createMemberInfo receives null here rather than the row
				// found.
				if (timMemberInfo.tWeiboInfo != null && !StringUtils.isNull(timMemberInfo.tWeiboInfo.achJid) && !StringUtils.isNull(timMemberInfo.tWeiboInfo.achMoid)) {
					if (memberInfoDao.queryByMoId(timMemberInfo.tWeiboInfo.achMoid) != null) {
						memberInfoDao.updateData(timMemberInfo.tWeiboInfo.createMemberInfo(null));
					} else {
						memberInfoDao.saveData(timMemberInfo.tWeiboInfo.createMemberInfo(null));
					}

					TMTWbParseKedaDepts mtWbParseKedaDepts = timMemberInfo.tWeiboInfo.tMtWbParseKedaDepts;
					if (mtWbParseKedaDepts != null && mtWbParseKedaDepts.dwDeptNum > 0) {
						TMTWbParseKedaDept[] mtWbParseKedaDeptArr = mtWbParseKedaDepts.atMtWbParseKedaDept;
						if (mtWbParseKedaDeptArr != null && mtWbParseKedaDeptArr.length > 0) {
							DepartmentDao departmentDao = new DepartmentDao();
							for (TMTWbParseKedaDept tmtWbParseKedaDept : mtWbParseKedaDeptArr) {
								if (tmtWbParseKedaDept.dwDepartmentId > 0) {
									Department department = departmentDao.queryByDepartmentId(tmtWbParseKedaDept.dwDepartmentId);
									if (department == null) {
										departmentDao.saveData(tmtWbParseKedaDept.createDepartment(department));
									} else {
										departmentDao.updateData(tmtWbParseKedaDept.createDepartment(department));
									}
								}
							}
						}
					}
				} else if (!isPhoneContact && contact != null) {
					// For a non-phone contact without weibo info, the member number is used as the
					// jid to copy stored member info onto the contact.
					MemberInfo memberInfo = memberInfoDao.queryByJid(memberNO);
					if (memberInfo != null) {
						contact = ContactManger.updateContactFromMemberInfo(contact, memberInfo);
					}
				}

				// 同组下已存在该联系人时不再保存
				if (contact != null) {
					ContactDao contactDao = new ContactDao();
					// A contact with the same group SN and moid as an existing row is not saved
					// again, and the existing row is left as it is.
					Contact contactTmp = contactDao.queryByGsnAndMoid(contact.getGroupSn(), contact.getMoId());
					if (contactTmp == null) {
						contactDao.saveData(contact);
					}
				}
			}

			TTBaseActivity currActivity = AppGlobal.currActivity();
			// The add-contact screen is told only when its pending jid matches. Otherwise a chat
			// window with the same talker is told. Both receive the moid derived from the member
			// number.
			if (currActivity instanceof GroupSelectList && ((GroupSelectList) currActivity).isEqualsAddContactJid(memberNO)) {
				((GroupSelectList) currActivity).addContactSuccess(success, "", Jid2MoidManager.jid2Moid(memberNO), markName);
			} else if (currActivity instanceof ChatWindowActivity && ((ChatWindowActivity) currActivity).isSameTalker(memberNO)) {
				((ChatWindowActivity) currActivity).addContactSuccess(success, "", Jid2MoidManager.jid2Moid(memberNO));
			}
			if (success) {
				SlidingMenuManager.refreshMainContactsView();
			}
		} catch (Exception e) {
			if (PcLog.isPrint) {
				Log.e("Test", "parseImAddMemberInfoRsp", e);
			}
		}
	}

	/**
	 * 查询添加联系人返回
	 * 
	 * @param jsonBodyObj
	 */
	public static void parseImQueryAddMemberInfoRsp(JSONObject jsonBodyObj) {
		int errordId = 0;
		String memberNO = "";
		try {
			// Parse failures are swallowed. errordId then stays 0 and memberNO stays empty, and
			// each screen decides whether that empty number matches it.
			errordId = jsonBodyObj.getJSONObject("MainParam").getInt("dwErrID");
			memberNO = jsonBodyObj.getJSONObject("AssParam").getJSONObject("tImMemberInfo").getString("achMemberNO");
		} catch (Exception e) {
		}

		TTBaseActivity currActivity = AppGlobal.currActivity();
		if ((currActivity instanceof GroupSelectList || currActivity instanceof ChatWindowActivity)) {
			if (currActivity instanceof GroupSelectList && ((GroupSelectList) currActivity).isEqualsAddContactJid(memberNO)) {
				// Every path here reports failure. dwErrID 20006 selects the
				// add_contact_info_failed_notexist text, and any other code passes an empty
				// message. GroupSelectList receives the raw member number; ChatWindowActivity
				// receives the derived moid, or an empty string for 20006.
				if (errordId == 20006) {
					((GroupSelectList) currActivity).addContactSuccess(false,
							TruetouchApplication.getApplication().getString(R.string.add_contact_info_failed_notexist), memberNO, "");
				} else {
					((GroupSelectList) currActivity).addContactSuccess(false, "", memberNO, "");
				}
			} else if (currActivity instanceof ChatWindowActivity && ((ChatWindowActivity) currActivity).isSameTalker(memberNO)) {
				if (errordId == 20006) {
					((ChatWindowActivity) currActivity)
							.addContactSuccess(false, TruetouchApplication.getApplication().getString(R.string.add_contact_info_failed_notexist), "");
				} else {
					((ChatWindowActivity) currActivity).addContactSuccess(false, "", Jid2MoidManager.jid2Moid(memberNO));
				}
			}
		}
	}

	/*!
	 * \brief 	多个联系人添加返回
	 * \param 	[out] : TBatchAddContacts - 批量回复
	 */
	public static void parseImBatchAddContactsRsp(JSONObject jsonBodyObj) {
		try {
			lockForContactAndGroup.lock();
			int dwErrID = 0;
			boolean isSuccess = false;
			TBatchAddContacts addContacts = null;
			// Parse failures are swallowed, leaving dwErrID 0 and addContacts null, which the
			// check below treats as failure.
			try {
				if (jsonBodyObj.has("MainParam")) {
					JSONObject jsonMainParamObj = jsonBodyObj.getJSONObject("MainParam");
					if (jsonMainParamObj != null && jsonMainParamObj.has("dwErrID")) {
						dwErrID = jsonMainParamObj.getInt("dwErrID");
					}
				}

				String string = "";
				if (jsonBodyObj.has("AssParam")) {
					string = jsonBodyObj.getString("AssParam");
				}

				if (!StringUtils.isNull(string)) {
					addContacts = new Gson().fromJson(string, TBatchAddContacts.class);
				}
			} catch (Exception e) {
			}

			// Success means the reply has dwErrID 0 and at least one item with a non-empty member
			// number. The loop stops at the first such item, so with items [empty, "x", "y"] it
			// stops at "x".
			if (dwErrID == 0 && addContacts != null && addContacts.atBatchContacts != null && addContacts.atBatchContacts.length > 0) {
				for (TBatchAddContactsItem addContactsItem : addContacts.atBatchContacts) {
					if (addContactsItem != null && !StringUtils.isNull(addContactsItem.achMemberNO)) {
						if (isSuccess) {
							continue;
						}
						isSuccess = true;
						break;
					}
				}
			}

			// Only failure reaches the UI from here, and no contacts are written by this response.
			if (!isSuccess) {
				TTBaseActivity currActivity = AppGlobal.currActivity();
				if (currActivity instanceof GroupSelectList) {
					((GroupSelectList) currActivity).addContactSuccess(isSuccess, "", "", "");
				} else if (currActivity instanceof ChatWindowActivity) {
					((ChatWindowActivity) currActivity).addContactSuccess(isSuccess, "", "");
				}
			}
		} catch (Exception e) {
			if (PcLog.isPrint) {
				e.printStackTrace();
			}
		} finally {
			lockForContactAndGroup.unlock();
		}
	}

	/*!
	 * \brief 	联系人添加通知
	 */
	public static void parseImMemberAddNtf(JSONObject jsonBodyObj) {
		try {
			boolean success = false;
			String jid = "";
			boolean isPhoneContact = false;
			TImMemberInfo timMemberInfo = new TImMemberInfo().fromJson(jsonBodyObj.getString("AssParam"));
			// The same three fields as the add response decide success, and telephone or FXO
			// members are marked as phone contacts.
			if (timMemberInfo != null && !StringUtils.isNull(timMemberInfo.achGroupSn) && !StringUtils.isNull(timMemberInfo.achMemberSn)
					&& !StringUtils.isNull(timMemberInfo.achMemberNO)) {
				success = true;
				jid = timMemberInfo.achMemberNO;
				if (timMemberInfo.emMemberType == EmMtMemberType.EM_MEMBER_TELEPHONE || timMemberInfo.emMemberType == EmMtMemberType.EM_MEMBER_FXO) {
					isPhoneContact = true;
				}
			}

			Contact contact = null;
			if (timMemberInfo != null && success) {
				contact = timMemberInfo.createContact(null);
			}

			MemberInfoDao memberInfoDao = new MemberInfoDao();
			// Same weibo upsert as in parseImAddMemberInfoRsp: member info by moid, then
			// departments with positive ids.
			if (timMemberInfo.tWeiboInfo != null && !StringUtils.isNull(timMemberInfo.tWeiboInfo.achJid) && !StringUtils.isNull(timMemberInfo.tWeiboInfo.achMoid)) {
				if (memberInfoDao.queryByMoId(timMemberInfo.tWeiboInfo.achMoid) != null) {
					memberInfoDao.updateData(timMemberInfo.tWeiboInfo.createMemberInfo(null));
				} else {
					memberInfoDao.saveData(timMemberInfo.tWeiboInfo.createMemberInfo(null));
				}

				TMTWbParseKedaDepts mtWbParseKedaDepts = timMemberInfo.tWeiboInfo.tMtWbParseKedaDepts;
				if (mtWbParseKedaDepts != null && mtWbParseKedaDepts.dwDeptNum > 0) {
					TMTWbParseKedaDept[] mtWbParseKedaDeptArr = mtWbParseKedaDepts.atMtWbParseKedaDept;
					if (mtWbParseKedaDeptArr != null && mtWbParseKedaDeptArr.length > 0) {
						DepartmentDao departmentDao = new DepartmentDao();
						for (TMTWbParseKedaDept tmtWbParseKedaDept : mtWbParseKedaDeptArr) {
							if (tmtWbParseKedaDept.dwDepartmentId > 0) {
								Department department = departmentDao.queryByDepartmentId(tmtWbParseKedaDept.dwDepartmentId);
								if (department == null) {
									departmentDao.saveData(tmtWbParseKedaDept.createDepartment(department));
								} else {
									departmentDao.updateData(tmtWbParseKedaDept.createDepartment(department));
								}
							}
						}
					}
				}
			} else if (!isPhoneContact && contact != null) {
				MemberInfo memberInfo = memberInfoDao.queryByJid(jid);
				if (memberInfo != null) {
					contact = ContactManger.updateContactFromMemberInfo(contact, memberInfo);
				} else {
					// When no stored member info exists for the jid, account info for that jid is
					// requested from RmtContactLibCtrl.
					RmtContactLibCtrl.getAccountInfoReq(jid);
				}
			}

			if (contact != null) {
				ContactDao contactDao = new ContactDao();
				// A row with the same group SN and moid is reused. If it already holds the same
				// non-empty SN, the handler returns without any UI callback or refresh. Otherwise
				// only its SN is updated.
				Contact contactTmp = contactDao.queryByGsnAndMoid(contact.getGroupSn(), contact.getMoId());
				if (contactTmp != null) {
					if (!StringUtils.isNull(contactTmp.getSn()) && StringUtils.isEquals(contact.getSn(), contactTmp.getSn())) {
						return;
					}
					contactTmp.setSn(contact.getSn());
					contactDao.updateData(contactTmp);
				} else {
					// For a new row, success follows the save result: a value above 0 counts as
					// saved.
					if (contactDao.saveData(contact) > 0) {
						success = true;
					} else {
						success = false;
					}
				}
			}

			TTBaseActivity currActivity = AppGlobal.currActivity();

			// A chat window is told whatever its talker is, while GroupSelectList is told only
			// when its pending jid matches.
			if (currActivity instanceof ChatWindowActivity) {
				((ChatWindowActivity) currActivity).addContactSuccess(success, "", Jid2MoidManager.jid2Moid(jid));
			} else if (currActivity instanceof GroupSelectList && ((GroupSelectList) currActivity).isEqualsAddContactJid(jid)) {
				((GroupSelectList) currActivity).addContactSuccess(success, "", Jid2MoidManager.jid2Moid(jid), "");
			}
			if (success) {
				SlidingMenuManager.refreshMainContactsView();
			}
		} catch (Exception e) {
			if (PcLog.isPrint) {
				Log.e("Test", "parseImMemberAddNtf", e);
			}
		}
	}

	/*!
	 * \brief 	联系人删除通知
	 */
	public static void parseImMemberDelNtf(JSONObject jsonBodyObj) {
		try {
			lockForContactAndGroup.lock();
			String sn = jsonBodyObj.getJSONObject("AssParam").getString("achSn");
			if (StringUtils.isNull(sn)) {
				return;
			}

			ContactDao contactDao = new ContactDao();
			// The refresh runs only when deleteBySn reports that a row was removed.
			boolean delSuccess = contactDao.deleteBySn(sn);

			TTBaseActivity currActivity = AppGlobal.currActivity();
			if (currActivity instanceof ContactMoveUI) {
			}
			if (delSuccess) {
				SlidingMenuManager.refreshMainContactsView();
			}
		} catch (Exception e) {
			if (PcLog.isPrint) {
				Log.e("Test", "parseImMemberDelNtf", e);
			}
		} finally {
			lockForContactAndGroup.unlock();
		}
	}

	/*!
	 * \brief 	删除联系人返回，不做处理
	 */
	public static void parseImDelMemberInfoRsp(JSONObject jsonBodyObj) {
	}

	/*!
	 * \brief 	多个联系人移动到 指定的组 返回
	 * \param 	[out] : TBatchMoveContacts - 批量回复
	 */
	public static void parseImBatchMoveContactsRsp(JSONObject jsonBodyObj) {
		boolean isSuccess = false;
		TBatchMoveContacts moveContacts = null;
		try {
			String assParam = "";
			if (jsonBodyObj.has("AssParam")) {
				assParam = jsonBodyObj.getString("AssParam");
			}
			// Only an AssParam reply is processed further. Without it, MainParam is parsed into
			// TImComm but no contact is changed, and the UI receives failure.
			if (!StringUtils.isNull(assParam)) {
				moveContacts = new Gson().fromJson(assParam, TBatchMoveContacts.class);
			} else {
				TImComm comm = new Gson().fromJson(jsonBodyObj.getString("MainParam"), TImComm.class);
				if (comm != null) {
					int dwErrID = comm.dwErrID;
				}
			}

			if (moveContacts != null && moveContacts.atBatchContacts != null && moveContacts.atBatchContacts.length > 0) {
				ContactDao contactDao = new ContactDao();
				for (TImSn imsn : moveContacts.atBatchContacts) {
					// SNs that are empty or "0" are skipped. Every other SN in the reply is
					// deleted from the local contact table, and the first deletion marks the batch
					// as successful.
					if (imsn != null && !StringUtils.isNull(imsn.achSn) && !StringUtils.isEquals(imsn.achSn, "0")) {
						contactDao.deleteBySn(imsn.achSn);
						if (!isSuccess) {
							isSuccess = true;
						}
					}
				}
			}
		} catch (Exception e) {
			if (PcLog.isPrint) {
				e.printStackTrace();
			}
		}

		// This runs outside the try, so ContactMoveUI gets a result even when parsing threw.
		TTBaseActivity currActivity = AppGlobal.currActivity();
		if (currActivity instanceof ContactMoveUI) {
			((ContactMoveUI) currActivity).moveSuccessed(isSuccess, "");
		}
		if (isSuccess) {
			SlidingMenuManager.refreshMainContactsView();
		}
	}

	/*!
	 * \brief 	多个联系人删除返回
	 * \param 	[out] : TBatchDelContacts - 批量SN回复
	 */
	public static void parseImBatchDelContactsRsp(JSONObject jsonBodyObj) {
		boolean isSuccess = false;
		TBatchDelContacts delContacts = null;
		try {
			String assParam = "";
			if (jsonBodyObj.has("AssParam")) {
				assParam = jsonBodyObj.getString("AssParam");
			}
			// Same handling as the move reply: the SNs listed in AssParam are deleted locally, and
			// a reply without AssParam changes nothing.
			if (!StringUtils.isNull(assParam)) {
				delContacts = new Gson().fromJson(assParam, TBatchDelContacts.class);
			} else {
				TImComm comm = new Gson().fromJson(jsonBodyObj.getString("MainParam"), TImComm.class);
				if (comm != null) {
					int dwErrID = comm.dwErrID;
				}
			}

			if (delContacts != null && delContacts.atBatchContacts != null && delContacts.atBatchContacts.length > 0) {
				ContactDao contactDao = new ContactDao();
				for (TImSn imsn : delContacts.atBatchContacts) {
					// SNs that are empty or "0" are skipped. The first valid SN sets isSuccess,
					// which stays true for the rest of the loop.
					if (imsn != null && !StringUtils.isNull(imsn.achSn) && !StringUtils.isEquals(imsn.achSn, "0")) {
						contactDao.deleteBySn(imsn.achSn);
						if (!isSuccess) {
							isSuccess = true;
						}
					}
				}
			}

		} catch (Exception e) {
			if (PcLog.isPrint) {
				e.printStackTrace();
			}
		}

		AppGlobal.currActivity();
		// The result goes to the contacts fragment when it is the current main view, whatever the
		// current activity is.
		TMainContentFragment currMainView = SlidingMenuManager.currContentView(true);
		if (currMainView != null && currMainView instanceof MainContacts) {
			((MainContacts) currMainView).delContactSuccess(isSuccess, "");
		}

		if (isSuccess) {
			SlidingMenuManager.refreshMainContactsView();
		}
	}

	/*!
	 * \brief 	根据jid查询账号信息的返回，不做处理
	 */
	public static void parseImQueryAccountInfoRsp(JSONObject jsonBodyObj) {
	}

	/*!
	 * \brief 	联系人修改通知
	 * \param 	[out] : TImMemberInfo - 成员信息
	 */
	public static void parseImMemberModifyNtf(JSONObject jsonBodyObj) {
		try {
			// The parsed object is captured by the anonymous threads below, and parsing errors are
			// swallowed without logging.
			TImMemberInfo imMemberInfo = new TImMemberInfo().fromJson(jsonBodyObj.getString("AssParam"));
			if (imMemberInfo != null) {
				// The contact update runs on a new thread and the handler returns at once. It has
				// no ordering with the member-info save started below.
				new Thread(new Runnable() {
					@Override
					public void run() {
						if (!StringUtils.isNull(imMemberInfo.achMemberNO) && !StringUtils.isNull(imMemberInfo.achMemberSn)) {
							ContactDao dao = new ContactDao();
							Contact contact = dao.queryBySn(imMemberInfo.achMemberSn);

							if (contact != null) {
								boolean update = false;
								boolean updateGroupSn = false;
								// The mark name is copied whenever it differs. The group SN
								// changes only when the new one is non-empty and different, so an
								// empty SN never moves a contact.
								if (!StringUtils.isEquals(imMemberInfo.achMarkName, contact.getMarkName())) {
									update = true;
									contact.setMarkName(imMemberInfo.achMarkName);
								}
								if (!StringUtils.isNull(imMemberInfo.achGroupSn) && !StringUtils.isEquals(imMemberInfo.achGroupSn, contact.getGroupSn())) {
									update = true;
									updateGroupSn = true;
									contact.setGroupSn(imMemberInfo.achGroupSn);
								}

								if (updateGroupSn || update) {
									ContactDao contactDao = new ContactDao();
									contactDao.updateData(contact);
								}

								// A group change needs a full refresh because the contact moves
								// between lists. A change to the mark name alone only updates that
								// contact in the contacts view.
								if (updateGroupSn) {
									// 分组改变的时候直接刷新界面
									SlidingMenuManager.refreshMainContactsView();
								}

								if (!updateGroupSn && update) {
									MainContacts mainContacts = SlidingMenuManager.getMainContacts();
									if (mainContacts != null) {
										mainContacts.updateContact(contact);
									}
								}

							}
						}
					}
				}).start();

				if (imMemberInfo.tWeiboInfo != null) {
					final MemberInfo memberInfo = imMemberInfo.tWeiboInfo.createMemberInfo(null);
					// The member info is saved only when it has a moid, again on its own thread.
					if (memberInfo != null && !StringUtils.isNull(memberInfo.getMoId())) {
						new Thread(new Runnable() {

							@Override
							public void run() {
								new MemberInfoDao().updateOrSaveData(memberInfo);
							}
						}).start();
					}
				}
			}
		} catch (Exception e) {
		}
	}

	/*!
	 * \brief 	获得服务器时间信息回复
	 */
	public static void parseGetServerTime(JSONObject jsonBodyObj) {
		try {
			// Unlike most replies, dwHandle is read from the top-level body, and it must match the
			// current IM handle.
			int dwHandle = jsonBodyObj.getInt("dwHandle");
			if (TruetouchGlobal.imHandle != dwHandle) {
				return;
			}
			long dwReserved = 0;
			if (jsonBodyObj.has("dwReserved")) {
				dwReserved = jsonBodyObj.getLong("dwReserved");
			}
			// dwReserved is in seconds and is stored in milliseconds, so 1500 becomes 1,500,000. A
			// missing field stores 0.
			TruetouchGlobal.setServerTime(dwReserved * 1000);// 后台返回的是秒时间戳
		} catch (JSONException e) {
			if (PcLog.isPrint) {
				Log.e("Test", "parseGetServerTime", e);
			}
		}

	}

	/**
	 * 临时订阅返回，成功后查询该用户的状态
	 * 
	 * @param jsonBodyObj
	 */
	public static void parseTempSubscribe(JSONObject jsonBodyObj) {
		try {
			int dwErrID = 0;
			JSONObject jsonMainParamObj = null;
			// A missing MainParam or dwErrID leaves the code at 0 and counts as success.
			if (jsonBodyObj.has("MainParam")) {
				jsonMainParamObj = jsonBodyObj.getJSONObject("MainParam");
				if (jsonMainParamObj != null && jsonMainParamObj.has("dwErrID")) {
					dwErrID = jsonMainParamObj.getInt("dwErrID");
				}
			}
			
			JSONObject jsonObject = null;
			if (jsonBodyObj.has("AssParam")) {
				jsonObject = jsonBodyObj.getJSONObject("AssParam");
			}

			// After a successful temporary subscription, the user's extended state is requested
			// for the number given in AssParam.achNO.
			if (dwErrID == 0 && jsonObject != null && jsonObject.has("achNO")) {
				ImLibCtrl.imGetUsersStateExReq(jsonObject.getString("achNO"));
			}
		} catch (JSONException e) {
			if (PcLog.isPrint) {
				Log.e("Test", "parseGetServerTime", e);
			}
		}

	}

}
