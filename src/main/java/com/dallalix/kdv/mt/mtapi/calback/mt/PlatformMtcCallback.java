/*
 * Handles JSON responses to REST calls about accounts, users and user searches. Each static method
 * parses the "MainParam" or "AssParam" strings into beans, turns them into MemberInfo, Contact and
 * Department records, stores them through the DAOs and pushes them to whichever activity is
 * current or still on the stack. Slow work such as bulk saving, delayed list refreshes and
 * follow-up account-info requests runs on new background threads, so these methods return before
 * that work finishes. Most methods catch exceptions and at most print them when PcLog.isPrint is
 * set.
 */
package com.dallalix.kdv.mt.mtapi.calback.mt;

import android.text.TextUtils;

import com.dallalix.kdv.mt.mtapi.bean.TMTWBParseKedaQueryUsers;
import com.dallalix.kdv.mt.mtapi.bean.TMTWbParseKedaDept;
import com.dallalix.kdv.mt.mtapi.bean.TMTWbParseKedaDepts;
import com.dallalix.kdv.mt.mtapi.bean.TMTWbParseKedaEntUser;
import com.dallalix.kdv.mt.mtapi.bean.TMTWbParseKedaEntUsers;
import com.dallalix.kdv.mt.mtapi.bean.TMTWbParseKedaSearchUsers;
import com.dallalix.kdv.mt.mtapi.bean.TRestErrorInfo;
import com.dallalix.kdv.mt.mtapi.manager.MonitorLibCtrl;
import com.dallalix.kdv.mt.mtapi.manager.RmtContactLibCtrl;
import com.dallalix.truetouch.account.manager.Jid2MoidManager;
import com.dallalix.truetouch.app.AppGlobal;
import com.dallalix.truetouch.app.TTBaseActivity;
import com.dallalix.truetouch.app.TruetouchApplication;
import com.dallalix.truetouch.chatroom.controller.ChatroomDetailsUI;
import com.dallalix.truetouch.contact.bean.Contact;
import com.dallalix.truetouch.contact.controller.ContactDetailsUI;
import com.dallalix.truetouch.contact.controller.ContactSearchListUI;
import com.dallalix.truetouch.contact.controller.MemberGridList;
import com.dallalix.truetouch.contact.controller.MyProfileExtnumUI;
import com.dallalix.truetouch.contact.controller.MyProfileIntroduceUI;
import com.dallalix.truetouch.contact.controller.MyProfileMoblePhoneUI;
import com.dallalix.truetouch.contact.controller.MyProfileNickNameUI;
import com.dallalix.truetouch.contact.dao.ContactDao;
import com.dallalix.truetouch.contact.invite.controller.InviteContactUI;
import com.dallalix.truetouch.contact.invite.controller.InviteSearchFromOrganizationContactListFragment;
import com.dallalix.truetouch.contact.manager.ContactManger;
import com.dallalix.truetouch.content.ClientAccountInformation;
import com.dallalix.truetouch.content.TimerPreferences;
import com.dallalix.truetouch.login.model.gk.GKStateMannager;
import com.dallalix.truetouch.main.MainUI;
import com.dallalix.truetouch.main.SlidingMenuManager;
import com.dallalix.truetouch.organization.bean.Department;
import com.dallalix.truetouch.organization.bean.MemberInfo;
import com.dallalix.truetouch.organization.dao.DepartmentDao;
import com.dallalix.truetouch.organization.dao.MemberInfoDao;
import com.dallalix.truetouch.ui.ScreenShotUI;
import com.dallalix.truetouch.vconf.controller.VConfInfoUI;
import com.dallalix.truetouch.vconf.controller.VConfParticipantsManageUI;
import com.dallalix.truetouch.vconf.manager.VConferenceManager;
import com.dallalix.truetouch.vconf.modle.VConfLogoPic;
import com.pc.app.PcAppStackManager;
import com.pc.utils.StringUtils;
import com.pc.utils.collection.NullCollection;
import com.pc.utils.log.PcLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class PlatformMtcCallback {
	
	/**
	 * Server error id checked only by parseRestUpdateAccountInfoRsp, and only while the
	 * mobile-phone profile screen is current, to call isE164Number(true) before reporting the
	 * result.
	 */
	private final static int MOBILE_E164_DUPLICATE = 20108;
	
	/**
	 * Reads one account record: MainParam becomes error info and AssParam an enterprise user,
	 * whose departments are saved or updated by id. A MemberInfo built from that user is pushed to
	 * open screens, local tables and portrait downloads. When the moid is the logged-in user's
	 * own, terminal name and logo settings are refreshed too. A null body does nothing.
	 */
	public static void parseRestGetAccountInfoRsp(JSONObject jsonBodyObj) {
		if(jsonBodyObj != null){
			try {
				// Missing keys leave these empty, so the isEmpty checks skip parsing and
				// tKedaEntUser stays null; after that, only the ContactDetailsUI stop call below
				// still runs.
				String mainParam  = "";
				String assParam = "";
				boolean isSelf = false;
				if(jsonBodyObj.has("MainParam")){
					mainParam = jsonBodyObj.getString("MainParam");
				}
				if(jsonBodyObj.has("AssParam")){
					assParam = jsonBodyObj.getString("AssParam");
				}
				MemberInfo memberinfo = null;
				TRestErrorInfo tErrorInfo = null;
				TMTWbParseKedaEntUser tKedaEntUser = null;
				DepartmentDao departmentDao = new DepartmentDao();
				if(!TextUtils.isEmpty(mainParam)){
					tErrorInfo = new TRestErrorInfo().fromJson(mainParam);
				}
				if(!TextUtils.isEmpty(assParam)){
					tKedaEntUser = new TMTWbParseKedaEntUser().fromJson(assParam);
				}
				TMTWbParseKedaDepts tKedaDepts = tKedaEntUser != null ? tKedaEntUser.tMtWbParseKedaDepts : null;
				if(tKedaDepts != null && tKedaDepts.dwDeptNum>0){
					TMTWbParseKedaDept[] atMtWbParseKedaDept = tKedaDepts.atMtWbParseKedaDept;
					if(atMtWbParseKedaDept != null && atMtWbParseKedaDept.length > 0){
						for(TMTWbParseKedaDept kedaDept : atMtWbParseKedaDept){
							// Ids of zero or below are skipped; an existing department is
							// rewritten in place through createDepartment(department) and
							// updateData, while a new one is created from null and saved.
							if(kedaDept.dwDepartmentId > 0){
								Department department = departmentDao.queryByDepartmentId(kedaDept.dwDepartmentId);
								if(department == null){
									department = kedaDept.createDepartment(department);
									departmentDao.saveData(department);
								}else{
									department = kedaDept.createDepartment(department);
									departmentDao.updateData(department);
								}
							}
						}
					}
				}

				if(tKedaEntUser != null){
					memberinfo = tKedaEntUser.createMemberInfo(null);
				}

				TTBaseActivity currActivity = AppGlobal.currActivity();
				// stopQuryAccountInfoToView runs even when nothing was parsed, so the details
				// screen leaves its waiting state on any response; updateDetails runs only if the
				// screen says it asked for this moid, jid or E164.
				if(currActivity instanceof ContactDetailsUI){
					if(memberinfo != null && ((ContactDetailsUI) currActivity).isQueryAccountInfo(memberinfo.getMoId(), memberinfo.getJid(), memberinfo.getE164())){
						((ContactDetailsUI) currActivity).updateDetails(memberinfo);
					}
					((ContactDetailsUI) currActivity).stopQuryAccountInfoToView();
				}

				if(memberinfo != null && !StringUtils.isNull(memberinfo.getDisplayName())){
					ChatroomDetailsUI chatroomDetailsUI = (ChatroomDetailsUI)AppGlobal.getActivity(ChatroomDetailsUI.class);
					if(chatroomDetailsUI!=null){
						chatroomDetailsUI.updateContactName(memberinfo);
					}
				}

				if(memberinfo != null){
					VConfInfoUI vConfInfoUI = (VConfInfoUI)AppGlobal.getActivity(VConfInfoUI.class);
					if(vConfInfoUI!=null){
						vConfInfoUI.updatePortraitUrl(memberinfo);
					}
				}

				if(memberinfo != null){
					VConfParticipantsManageUI vConfParticipantsManageUI = (VConfParticipantsManageUI)AppGlobal.getActivity(VConfParticipantsManageUI.class);
					if(vConfParticipantsManageUI!=null){
						vConfParticipantsManageUI.updatePortraitUrl(memberinfo);
					}
				}

				// The self check uses the raw moid from the parsed user, so it can be true even if
				// createMemberInfo returned null.
				if(tKedaEntUser!=null && ContactManger.isSelf(tKedaEntUser.achMoid)){
					isSelf = true;
					ClientAccountInformation client = new ClientAccountInformation();
					client.putFromTMTWbParseKedaEntUser(tKedaEntUser);

					GKStateMannager.instance().updateTerminalNameCfgCmd(
							new ClientAccountInformation().getE164(), new ClientAccountInformation().getNick());

					boolean isMovisionPlatform = TruetouchApplication.getApplication().isMovisionPlatform();
					// On the Movision platform this is always false (true gives !true); on any
					// other platform it follows the stored self-built flag.
					VConferenceManager.mEnableShowLogo = (isMovisionPlatform ? !isMovisionPlatform : new ClientAccountInformation().getEnableSelfBuilt());

					if(VConferenceManager.mEnableShowLogo){
						// Logo pictures are generated and saved off the calling thread, and the
						// logo command is sent with true only after they exist.
						new Thread(){
							public void run() {
								super.run();
								VConfLogoPic logoPic = new VConfLogoPic(TruetouchApplication.getContext());
								logoPic.createAllVConfLogoPicAndSave();
								logoPic.setMobilAddLogoIntoEncStreamCmd(true);
							};
						}.start();

					}else{
						// With logo display off on a non-Movision platform, logo insertion is
						// switched off with an empty string; on Movision nothing is sent.
						if(!isMovisionPlatform){
							MonitorLibCtrl.setMobilAddLogoIntoEncParamCmd(false, "");
						}
					}
				}

				// The member row, the timer preference and the jid-to-moid mapping are written for
				// every parsed member, not only for the user's own account.
				if(memberinfo != null){
					new MemberInfoDao().updateOrSaveData(memberinfo);
					new TimerPreferences().put(memberinfo.getMoId());
					new Jid2MoidManager().putMoid(memberinfo.getJid(), memberinfo.getMoId());
					if(isSelf){
						MainUI mainUI = (MainUI) PcAppStackManager.Instance().getActivity(MainUI.class);
						// Only the user's own record refreshes the main menu details, and only if
						// MainUI and its menu fragment still exist.
						if(mainUI!=null && mainUI.getMainMenuFragment()!=null){
							mainUI.getMainMenuFragment().showDetails();
						}
					}		
					// The 64 portrait is always downloaded; the 128 one only for the user's own
					// account or for the current call peer whose E164 matches.
					ContactManger.downloadPortrait(memberinfo.getPortrait64());
					if(isSelf || StringUtils.isEquals(VConferenceManager.mCallPeerE164Num, memberinfo.getE164())){
						ContactManger.downloadPortrait(memberinfo.getPortrait128());
					}
					// Every local contact row with the member's jid is rewritten from the
					// enterprise user; the main contact list is refreshed only if at least one
					// such row existed.
					boolean isFrieed = false;
					if(tKedaEntUser!=null){
						ContactDao contactDao = new ContactDao();
						List<Contact> contacts = contactDao.queryContactsByJid(memberinfo.getJid());
						if(contacts != null && !contacts.isEmpty()){
							isFrieed = true;
							for(Contact contact : contacts){
								isFrieed = true;
								contact = tKedaEntUser.updateContact(contact);
								contactDao.updateData(contact);
							}
						}
					}
					if (isFrieed) {
						SlidingMenuManager.refreshMainContactsView();
					}

				}
			} catch (Exception e) {
				if(PcLog.isPrint) {
					e.printStackTrace();
				}
			}
		}
	}
	
	/**
	 * Parses a batch of enterprise users and processes it on one new thread. Each user whose
	 * MemberInfo has a jid gets portrait downloads, updates to matching contact rows and a saved
	 * member row; entries without a jid are skipped entirely. The method returns before that
	 * thread finishes.
	 */
	public static void parseRestQueryUserInfoRsp(JSONObject jsonBodyObj){
		try {
			String assParam = "";
			if(jsonBodyObj.has("AssParam")){
				assParam = jsonBodyObj.getString("AssParam");
			}
			TMTWbParseKedaEntUsers kedaEntUsers = null;
			if(!TextUtils.isEmpty(assParam)){
				kedaEntUsers = new TMTWbParseKedaEntUsers().fromJson(assParam);
			}
			if(kedaEntUsers != null && kedaEntUsers.atEntUser!= null){
				// Final copy so the anonymous Runnable can capture the parsed batch.
				final TMTWbParseKedaEntUsers wbParseKedaEntUsers = kedaEntUsers;

				new Thread(new Runnable() {

					@Override
					public void run() {
						boolean isFriend = false;
						ContactDao contactDao = new ContactDao();
						MemberInfoDao memberInfoDao = new MemberInfoDao();
						List<String> moids = new ArrayList<String>();
						Map<String, String> map = new HashMap<String, String>();
						int count = 0;
						for(TMTWbParseKedaEntUser wbParseKedaEntUser : wbParseKedaEntUsers.atEntUser){
							if(wbParseKedaEntUser != null){
								MemberInfo memberInfo = wbParseKedaEntUser.createMemberInfo(null);
								if(memberInfo != null && !StringUtils.isNull(memberInfo.getJid())){
									count ++;
									ContactManger.downloadPortrait(memberInfo.getPortrait64());
									// As in the single-account path, the 128 portrait is fetched
									// only for the current call peer.
									if(StringUtils.isEquals(VConferenceManager.mCallPeerE164Num, memberInfo.getE164())){
										ContactManger.downloadPortrait(memberInfo.getPortrait128());
									}
									List<Contact> contacts = contactDao.queryContactsByJid(memberInfo.getJid());
									if(contacts != null && !contacts.isEmpty()){
										isFriend = true;
										for(Contact contact : contacts){
											contact = wbParseKedaEntUser.updateContact(contact);
											contactDao.updateData(contact);
										}
									}
									moids.add(memberInfo.getMoId());
									map.put(memberInfo.getJid(), memberInfo.getMoId());
									memberInfoDao.updateOrSaveData(memberInfo);
								}
							}
						}
						// Moids and the jid map are collected in the loop so TimerPreferences and
						// Jid2MoidManager each get one batch call; if two users share a jid, the
						// HashMap keeps the moid of the later one.
						new TimerPreferences().put(moids);
						new Jid2MoidManager().batchMoid(map);
						if (isFriend) {
							SlidingMenuManager.refreshMainContactsView();
						}
					}
				}).start();
			}
		} catch (Exception e) {
			if(PcLog.isPrint) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * Debounces MemberGridList refreshes. The first finish response sets the updating flag and
	 * starts a thread that waits 3000 ms, then clears the flag and calls updateItem. Responses
	 * arriving in that window are ignored because isUpdating is true. Any other current activity
	 * gets nothing.
	 */
	public static void parseRestQueryUserInfoFinishRsp(JSONObject jsonBodyObj) {
		TTBaseActivity currActivity = AppGlobal.currActivity();
		if(currActivity != null && currActivity instanceof MemberGridList){
			final MemberGridList memberList = (MemberGridList)currActivity;
			if(!memberList.isUpdating()){
				memberList.setUpdating(true);
				new Thread(new Runnable() {
					@Override
					public void run() {
						try {
							Thread.sleep(3000);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
						// Checked after the sleep because the screen may have closed during the
						// wait.
						if(memberList.isAvailable() && !memberList.isFinishing()){
							memberList.setUpdating(false);
							memberList.updateItem();
						}
					}
				}).start();

			}
		}
	}

	/**
	 * Treats error id 1000 as success and reports the outcome to the current profile-edit screen.
	 * On success it refreshes the main menu nickname and brief, then requests the user's own
	 * account info again after two seconds.
	 */
	public static void parseRestUpdateAccountInfoRsp(JSONObject jsonBodyObj) {
		boolean isUpdateSuccess = false;
		String errMsg = "";
		try {
			TTBaseActivity currActivity = AppGlobal.currActivity();
			JSONObject mainParam = jsonBodyObj.optJSONObject("MainParam");
			// A missing MainParam gives 0, which counts as failure; a MainParam without dwErrorID
			// makes getInt throw, so control jumps to the catch and no screen is told.
			int dwErrorId = mainParam != null ? mainParam.getInt("dwErrorID") : 0;
			if(dwErrorId == 1000){
				isUpdateSuccess = true;
			}
			// At most one branch runs, chosen by the current activity's class in this order; other
			// activities get no callback.
			if(currActivity instanceof MyProfileMoblePhoneUI){
				if(dwErrorId == MOBILE_E164_DUPLICATE){
					((MyProfileMoblePhoneUI) currActivity).isE164Number(true);
				}
				((MyProfileMoblePhoneUI) currActivity).updateAccountInfoSuccess(isUpdateSuccess, errMsg);
			}else if(currActivity instanceof MyProfileExtnumUI){
				((MyProfileExtnumUI) currActivity).updateAccountInfoSuccess(isUpdateSuccess, errMsg);
			}else if(currActivity instanceof MyProfileIntroduceUI){
				((MyProfileIntroduceUI) currActivity).updateAccountInfoSuccess(isUpdateSuccess, errMsg);
			}else if(currActivity instanceof MyProfileNickNameUI){
				((MyProfileNickNameUI) currActivity).updateNickNameSuccess(isUpdateSuccess, errMsg);
			}
			if(isUpdateSuccess){
				MainUI mainUI = (MainUI) PcAppStackManager.Instance().getActivity(MainUI.class);
				if(mainUI!=null && mainUI.getMainMenuFragment()!=null){
					mainUI.getMainMenuFragment().updateNickAndBrief();
				}
				// The delayed request runs on a new thread so the two-second sleep does not block
				// the caller.
				new Thread(new Runnable() {
					@Override
					public void run() {
						try {
							Thread.sleep(2000);
						} catch (InterruptedException e) {
						}
						RmtContactLibCtrl.getAccountInfoReq(TruetouchApplication.getApplication().getMoid());
					}
				}).start();

			}
		} catch (Exception e) {
			if(PcLog.isPrint) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Unlike the account update response, this body carries dwErrorID and achErrorInfo at top
	 * level, and 1000 means success. A missing achErrorInfo throws before the screenshot screen is
	 * notified.
	 */
	public static void parseRestMotifyUserPortraitRsp(JSONObject jsonBodyObj) {
		try {
			boolean isSuccess = false;
			if(jsonBodyObj.getInt("dwErrorID") == 1000){
				isSuccess = true;
			}
			String errorInfo = jsonBodyObj.getString("achErrorInfo");
			TTBaseActivity currActivity = AppGlobal.currActivity();
			if(currActivity instanceof ScreenShotUI){
				((ScreenShotUI) currActivity).updatePortraitSuccessOrFailed(isSuccess, errorInfo);
			}
			// On success, account info for the login jid is requested again after a two-second
			// pause on a new thread.
			if(isSuccess){
				new Thread(new Runnable() {
					@Override
					public void run() {
						try {
							Thread.sleep(2000);
						} catch (InterruptedException e) {
						}
						RmtContactLibCtrl.getAccountInfoReq(TruetouchApplication.getApplication().getLoginJid());
					}
				}).start();
			}
		} catch (Exception e) {

		}
	}

	public static void parseRestGetDepartmentAllRsp(JSONObject jsonBodyObj) {
	}	

	/**
	 * Turns a keyword search response into Contact rows for the on-screen list and MemberInfo rows
	 * saved in the background. The list gets the search string and total count echoed by the
	 * server. If nothing was parsed, it falls back to the screen's own search string and the list
	 * size. The last update argument is true here, where parseRestConditionQueryRsp passes false.
	 */
	public static void parseRestUserListByStrRsp(JSONObject jsonBodyObj){
		if(jsonBodyObj != null){
			try {
				TMTWbParseKedaSearchUsers searchUsers =  null;
				if(jsonBodyObj.has("AssParam")){
					String json = jsonBodyObj.getString("AssParam");
					if(!TextUtils.isEmpty(json)){
						searchUsers = new TMTWbParseKedaSearchUsers().fromJson(json);
					}
				}
				List<Contact> contacts = new ArrayList<Contact>();
				final List<MemberInfo> memberInfos = new ArrayList<MemberInfo>();
				if(searchUsers != null && searchUsers.tEntUsers != null){
					TMTWbParseKedaEntUser[] atEntUser = searchUsers.tEntUsers.atEntUser;
					if(atEntUser != null && atEntUser.length > 0){
						for(TMTWbParseKedaEntUser tEntUser : atEntUser){
							if(tEntUser != null){
								Contact contact = tEntUser.createContact(null);
								contacts.add(contact);
								MemberInfo memberInfo = tEntUser.createMemberInfo(null);
								memberInfos.add(memberInfo);
							}
						}
					}
				}
				// Drops null entries from contacts so the screen gets only real contacts;
				// memberInfos keeps its nulls, and the saving loop skips them.
				contacts.removeAll(new NullCollection());

				TTBaseActivity currActivity = AppGlobal.currActivity();
				// With AssParam absent, searchUsers is null, so the count shown is
				// contacts.size(), which is 0.
				if(currActivity instanceof ContactSearchListUI){
					((ContactSearchListUI) currActivity).updateListView(searchUsers != null ? searchUsers.achStr : ((ContactSearchListUI) currActivity).getSearchStr(), searchUsers != null ? searchUsers.dwTotalCount : contacts.size(), contacts, true);
				}else if(currActivity instanceof InviteContactUI){
					InviteContactUI inviteContactUI = (InviteContactUI) currActivity;
					InviteSearchFromOrganizationContactListFragment fragment = inviteContactUI.getSearchFromOrganizationFragment();
					if(fragment != null){
						fragment.updateListView(searchUsers != null ? searchUsers.achStr : fragment.getmCurrSearchKey(), searchUsers != null ? searchUsers.dwTotalCount : contacts.size(), contacts, true);
					}	
				}

				// Saves run after the screen update and on a separate thread, so the list is shown
				// before the database writes finish.
				new Thread(new Runnable() {

					@Override
					public void run() {
						MemberInfoDao memberInfoDao = new MemberInfoDao();
						for(MemberInfo memberInfo : memberInfos){
							if(memberInfo != null){
								memberInfoDao.updateOrSaveData(memberInfo);
							}
						}
					}
				}).start();

			} catch (Exception e) {
				if(PcLog.isPrint) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * Same flow as the keyword search, but for a condition query: the search text always comes
	 * from the screen rather than the response, and false is passed as the last update argument.
	 */
	public static void parseRestConditionQueryRsp(JSONObject jsonBodyObj){
		if(jsonBodyObj != null){
			try {
				TMTWBParseKedaQueryUsers queryUsers =  null;
				if(jsonBodyObj.has("AssParam")){
					String json = jsonBodyObj.getString("AssParam");
					if(!TextUtils.isEmpty(json)){
						queryUsers = new TMTWBParseKedaQueryUsers().fromJson(json);
					}
				}
				List<Contact> contacts = new ArrayList<Contact>();
				final List<MemberInfo> memberInfos = new ArrayList<MemberInfo>();
				if(queryUsers != null && queryUsers.tUsers != null){
					TMTWbParseKedaEntUser[] atEntUser = queryUsers.tUsers.atEntUser;
					if(atEntUser != null && atEntUser.length > 0){
						for(TMTWbParseKedaEntUser tEntUser : atEntUser){
							if(tEntUser != null){
								Contact contact = tEntUser.createContact(null);
								contacts.add(contact);
								MemberInfo memberInfo = tEntUser.createMemberInfo(null);
								memberInfos.add(memberInfo);
							}
						}
					}
				}
				contacts.removeAll(new NullCollection());

				TTBaseActivity currActivity = AppGlobal.currActivity();
				// The total falls back to the parsed list size only when the response could not be
				// parsed at all.
				if(currActivity instanceof ContactSearchListUI){
					((ContactSearchListUI) currActivity).updateListView(((ContactSearchListUI) currActivity).getSearchStr(), queryUsers != null ? queryUsers.dwTotalCount : contacts.size(), contacts, false);
				}else if(currActivity instanceof InviteContactUI){
					InviteContactUI inviteContactUI = (InviteContactUI) currActivity;
					InviteSearchFromOrganizationContactListFragment fragment = inviteContactUI.getSearchFromOrganizationFragment();
					if(fragment != null){
						fragment.updateListView(fragment.getmCurrSearchKey(), queryUsers != null ? queryUsers.dwTotalCount : contacts.size(), contacts, false);
					}	
				}

				new Thread(new Runnable() {

					@Override
					public void run() {
						MemberInfoDao memberInfoDao = new MemberInfoDao();
						for(MemberInfo memberInfo : memberInfos){
							if(memberInfo != null){
								memberInfoDao.updateOrSaveData(memberInfo);
							}
						}
					}
				}).start();

			} catch (Exception e) {
				if(PcLog.isPrint) {
					e.printStackTrace();
				}
			}
		}
	}
}
