/*
 * Static helpers that find the MainUI activity on the PcAppStackManager stack, read its current
 * content fragment, and pass refresh or update calls to that fragment only when it has the
 * expected type; in every other case they do nothing. Most typed getters follow one pattern: an
 * optional judgeMainui check that MainUI is the foreground activity, then currContentView, then an
 * instanceof test that yields the fragment or null. switchContentView maps sliding-menu item ids
 * to new fragment instances, selects the menu tab, shows the fragment through MainUI, and closes
 * the sliding menu after a short delay. The class holds no state, so every call looks MainUI up
 * again and sees the stack as it is at that moment.
 */
package com.dallalix.truetouch.main;

import android.app.Activity;
import android.os.Handler;

import com.dallalix.kdv.mt.mtapi.bean.TVodFolderInfo;
import com.dallalix.kdv.mt.mtapi.bean.TVodRoomState;
import com.dallalix.truelink.R;
import com.dallalix.truetouch.app.AppGlobal;
import com.dallalix.truetouch.app.TTNotificationsManager;
import com.dallalix.truetouch.app.TruetouchApplication;
import com.dallalix.truetouch.app.constant.EmModle;
import com.dallalix.truetouch.login.model.LoginPlatformStateManager;
import com.dallalix.truetouch.main.controller.MainChatroom;
import com.dallalix.truetouch.main.controller.MainContacts;
import com.dallalix.truetouch.main.controller.MainContactsH323;
import com.dallalix.truetouch.main.controller.MainDialH323;
import com.dallalix.truetouch.main.controller.MainHistoryMessageH323;
import com.dallalix.truetouch.main.controller.MainLive;
import com.dallalix.truetouch.main.controller.MainMeeting;
import com.dallalix.truetouch.main.controller.MainMenuFragment;
import com.dallalix.truetouch.main.controller.MainMessage;
import com.dallalix.truetouch.main.controller.MainSettings;
import com.dallalix.truetouch.main.controller.MainSettingsH323;
import com.dallalix.truetouch.main.controller.MainVideoConference;
import com.dallalix.truetouch.main.controller.MainVod;
import com.dallalix.truetouch.meeting.bean.Meeting;
import com.dallalix.truetouch.meeting.bean.MeetingRoom;
import com.dallalix.truetouch.meeting.bean.Meetingdetails;
import com.dallalix.truetouch.notifications.EmNotifyType;
import com.dallalix.truetouch.vconf.constant.EmConfListType;
import com.dallalix.truetouch.vconf.controller.VConfFunctionFragment;
import com.dallalix.truetouch.vconf.manager.VConferenceManager;
import com.pc.app.PcAppStackManager;
import com.pc.app.base.PcIBaseActivity;
import com.pc.utils.network.NetWorkUtils;
import com.pc.utils.time.Datebean;

import java.util.List;
import java.util.Map;

/**
 * Only static methods and no fields, so callers can use it from anywhere without holding a
 * reference to MainUI.
 */
public class SlidingMenuManager
{
	/**
	 * Skips the foreground check, so it returns MainUI's fragment even while another activity is
	 * on top of MainUI.
	 */
	public static TMainContentFragment currContentView()
	{
		return currContentView(false);
	}
	/**
	 * Two different lookups are used. currentActivity is the top of the stack and only gates the
	 * call. getActivity(MainUI.class) finds MainUI anywhere in the stack. The result is null when
	 * the check fails, when MainUI is not on the stack, or when MainUI has no content fragment.
	 */
	public static TMainContentFragment currContentView(boolean judgeMainui)
	{
		if (judgeMainui)
		{
			PcIBaseActivity topActivity = PcAppStackManager.Instance().currentActivity();
			if (topActivity == null || !(topActivity instanceof MainUI))
				return null;
		}

		TMainContentFragment currContentViewFrag = null;
		MainUI mainui = (MainUI) PcAppStackManager.Instance().getActivity(MainUI.class);
		if (mainui != null)
		{
			currContentViewFrag = mainui.getMainContentFragment();
		}
		return currContentViewFrag;
	}

	/**
	 * Returns 0 both when MainUI or its menu fragment is missing and when the menu really reports
	 * position 0, so callers cannot tell the two cases apart.
	 */
	public static int currContentViewPos()
	{
		int pos = 0;
		MainUI mainui = (MainUI) PcAppStackManager.Instance().getActivity(MainUI.class);
		if (mainui != null)
		{
			MainMenuFragment mainMenuFragment = mainui.getMainMenuFragment();
			if (mainMenuFragment != null)
			{
				pos = mainMenuFragment.getCurrPos();
			}
		}
		return pos;
	}

	/**
	 * No-op when MainUI or its menu fragment is absent. The same guard is used by selectMenuTab
	 * below.
	 */
	public static void updateMenuVrsVisible()
	{
		MainUI mainui = (MainUI) PcAppStackManager.Instance().getActivity(MainUI.class);
		if (mainui != null && mainui.getMainMenuFragment() != null)
		{
			mainui.getMainMenuFragment().updataMenuVrsVisible();
		}
	}

	public static void selectMenuTab(int type)
	{
		MainUI mainui = (MainUI) PcAppStackManager.Instance().getActivity(MainUI.class);
		if (mainui != null && mainui.getMainMenuFragment() != null)
		{
			mainui.getMainMenuFragment().selectTab(type);
		}
	}

	public static MainContacts getMainContacts()
	{
		return getMainContacts(false);
	}

	/**
	 * Once the optional foreground check has passed, currContentView is called without it, so the
	 * check runs at most once. A non-null result is returned only when the shown fragment is a
	 * MainContacts.
	 */
	public static MainContacts getMainContacts(boolean judgeMainui)
	{
		if (judgeMainui)
		{
			PcIBaseActivity topActivity = PcAppStackManager.Instance().currentActivity();
			if (topActivity == null || !(topActivity instanceof MainUI))
				return null;
		}



		TMainContentFragment currContentViewFrag = currContentView();
		if (currContentViewFrag == null)
			return null;

		MainContacts mainContacts = null;
		if (currContentViewFrag instanceof MainContacts)
		{
			mainContacts = (MainContacts) currContentViewFrag;
		}
		return mainContacts;
	}

	/**
	 * Updates unread counters in a fixed order: MainUI's own badge, then the conference toolbar
	 * counter, then the message and meeting badges in the menu. If MainUI is not on the stack,
	 * none of them are updated, including the toolbar counter.
	 */
	public static void updateShowUnreadMessagew()
	{
		MainUI mainui = (MainUI) PcAppStackManager.Instance().getActivity(MainUI.class);
		if (mainui != null)
		{
			mainui.updateUnreadTextView(true);

			updateBottomUnreadMessageNumText();

			if (mainui.getMainMenuFragment() != null)
			{
				mainui.getMainMenuFragment().updateUnreadMessageNumView(true);

				mainui.getMainMenuFragment().updateUnreadMeetingNumView(true);
			}
		}
	}

	/**
	 * Returns early in H.323 login mode, so the conference toolbar counter is only maintained for
	 * the other login mode.
	 */
	public static void updateBottomUnreadMessageNumText()
	{
		if (EmModle.isH323(TruetouchApplication.getApplication().currLoginModle()))
			return;

		final VConfFunctionFragment vconfFunctionView = VConferenceManager.getVConfFunctionFragment();
		if (vconfFunctionView != null)
		{
			// The chat notification count is read inside the posted Runnable, so it reflects the
			// value when the view's message queue runs it, not when this method was called.
			vconfFunctionView.getView().post(new Runnable()
			{
				public void run()
				{
					int updateShowUnreadMessageNum = TTNotificationsManager.getNotificationNum(TruetouchApplication.getContext(), EmNotifyType.chat);
					vconfFunctionView.setUnreadMessageNumText(updateShowUnreadMessageNum);
				}
			});
		}
	}

	public static void refreshMainContactsView()
	{
		MainContacts contacts = getMainContacts();
		if (contacts != null)
		{
			contacts.refreshView();
		}
	}

	public static MainContactsH323 getMainContactsH323()
	{
		return getMainContactsH323(false);
	}

	public static MainContactsH323 getMainContactsH323(boolean judgeMainui)
	{
		if (judgeMainui)
		{
			PcIBaseActivity topActivity = PcAppStackManager.Instance().currentActivity();
			if (topActivity == null || !(topActivity instanceof MainUI))
				return null;
		}

		TMainContentFragment currContentViewFrag = currContentView();
		if (currContentViewFrag == null)
			return null;

		MainContactsH323 mainContacts = null;
		if (currContentViewFrag instanceof MainContactsH323)
		{
			mainContacts = (MainContactsH323) currContentViewFrag;
		}
		return mainContacts;
	}

	/**
	 * Defaults to reloading both contact sources. Use the two-argument overload to reload only one
	 * of them.
	 */
	public static void refreshMainContactsH323View()
	{
		refreshMainContactsH323View(true, true);
	}

	public static void refreshMainContactsH323View(boolean isLoaderMtContact, boolean isLoaderLocalContact)
	{
		MainContactsH323 contacts = getMainContactsH323();
		if (contacts != null)
		{
			contacts.refreshView(isLoaderMtContact, isLoaderLocalContact);
		}
	}

	public static MainMessage getMainMessage()
	{
		return getMainMessage(false);
	}

	public static MainMessage getMainMessage(boolean judgeMainui)
	{
		if (judgeMainui)
		{
			PcIBaseActivity topActivity = PcAppStackManager.Instance().currentActivity();
			if (topActivity == null || !(topActivity instanceof MainUI))
				return null;
		}

		TMainContentFragment currContentViewFrag = currContentView();
		if (currContentViewFrag == null)
			return null;

		MainMessage mainMessage = null;
		if (currContentViewFrag instanceof MainMessage)
		{
			mainMessage = (MainMessage) currContentViewFrag;
		}
		return mainMessage;
	}

	/**
	 * Only reaches MainMessage while it is the shown fragment. The no-argument overload below
	 * passes true.
	 */
	public static void refreshHistoryMessageView(boolean scrollToLast2)
	{
	    MainMessage mainMessage = getMainMessage();
	    if (mainMessage != null)
	    {
	        mainMessage.refreshView(scrollToLast2);
	    }
	}

	public static void refreshHistoryMessageView()
	{
		refreshHistoryMessageView(true);
	}

	public static void notifyDataSetChangedMainMessage(boolean scrollToLast, boolean needUpdateMsgByDb)
	{
		MainMessage mainMessage = getMainMessage();
		if (mainMessage != null)
		{
			mainMessage.notifyDataSetChanged(scrollToLast, needUpdateMsgByDb);
		}
	}

	public static void updateMessageListUnreadNum(String accountId, int msgType)
	{
		MainMessage mainMessage = getMainMessage();
		if (mainMessage != null)
		{
			mainMessage.updateMessageListUnreadNum(accountId, msgType);
		}
	}

	public static MainHistoryMessageH323 getMainHistoryMessageH323()
	{
		return getMainHistoryMessageH323(false);
	}

	public static MainHistoryMessageH323 getMainHistoryMessageH323(boolean judgeMainui)
	{
		if (judgeMainui)
		{
			PcIBaseActivity topActivity = PcAppStackManager.Instance().currentActivity();
			if (topActivity == null || !(topActivity instanceof MainUI))
				return null;
		}

		TMainContentFragment currContentViewFrag = currContentView();
		if (currContentViewFrag == null)
			return null;

		MainHistoryMessageH323 mainMessage = null;
		if (currContentViewFrag instanceof MainHistoryMessageH323)
		{
			mainMessage = (MainHistoryMessageH323) currContentViewFrag;
		}
		return mainMessage;
	}

	public static void refreshHistoryMessageH323View()
	{
		MainHistoryMessageH323 mainMessage = getMainHistoryMessageH323();
		if (mainMessage != null)
		{
			mainMessage.refreshView();
		}
	}

	/**
	 * 回到主界面，并将内容视图切换到消息列表
	 */
	public static void viewHistoryMessageView()
	{
		// If another activity covers MainUI, every activity except MainUI is popped. A null top
		// activity skips the pop.
		Activity topActivity = AppGlobal.getCurrActivity();
		if (topActivity != null && !(topActivity instanceof MainUI))
			PcAppStackManager.Instance().popAllActivityExceptOne(MainUI.class);

		TMainContentFragment tMainContentFragment = currContentView();
		if (tMainContentFragment == null || !(tMainContentFragment instanceof MainMessage))
		{
			// The top activity is read again because the pop above can change it. The switch only
			// happens if MainUI is now on top and is not already showing MainMessage.
			topActivity = AppGlobal.getCurrActivity();
			if (topActivity != null && topActivity instanceof MainUI)
				switchContentView(R.id.sliding_menu_message, true);
		}
	}

	public static MainChatroom getMainChatroom()
	{
		return getMainChatroom(false);
	}

	public static MainChatroom getMainChatroom(boolean judgeMainui)
	{
		if (judgeMainui)
		{
			PcIBaseActivity topActivity = PcAppStackManager.Instance().currentActivity();
			if (topActivity == null || !(topActivity instanceof MainUI))
				return null;
		}

		TMainContentFragment currContentViewFrag = currContentView();
		if (currContentViewFrag == null)
			return null;

		MainChatroom mainChatroom = null;
		if (currContentViewFrag instanceof MainChatroom)
		{
			mainChatroom = (MainChatroom) currContentViewFrag;
		}
		return mainChatroom;
	}

	public static MainVideoConference getMainVideoConference()
	{
		return getMainVideoConference(false);
	}

	public static MainVideoConference getMainVideoConference(boolean judgeMainui)
	{
		if (judgeMainui)
		{
			PcIBaseActivity topActivity = PcAppStackManager.Instance().currentActivity();
			if (topActivity == null || !(topActivity instanceof MainUI))
				return null;
		}

		TMainContentFragment currContentViewFrag = currContentView();
		if (currContentViewFrag == null)
			return null;

		MainVideoConference mainVideoConference = null;
		if (currContentViewFrag instanceof MainVideoConference)
		{
			mainVideoConference = (MainVideoConference) currContentViewFrag;
		}
		return mainVideoConference;
	}

	/**
	 * Unlike most helpers here, this always requires MainUI to be the foreground activity, so the
	 * list is not refreshed while another screen covers it.
	 */
	public static void refreshVConfView()
	{
		PcIBaseActivity topActivity = PcAppStackManager.Instance().currentActivity();
		if (topActivity == null || !(topActivity instanceof MainUI))
			return;

		TMainContentFragment currContentViewFrag = currContentView();
		if (currContentViewFrag == null)
			return;

		if (currContentViewFrag instanceof MainVideoConference)
		{
			MainVideoConference mainVConf = (MainVideoConference) currContentViewFrag;
			mainVConf.refreshView();
		}
	}

	/**
	 * Called as each conference list type finishes arriving. A null type is treated as End. While
	 * a query is in progress, Hold, Book and Tmplt go to changeReturnNum, and End clears the
	 * querying flag. The view refreshes only once isQueryingConfList reports false. If no query
	 * was running, any type refreshes at once.
	 */
	public static void refreshVConfView(EmConfListType confType)
	{
		PcIBaseActivity topActivity = PcAppStackManager.Instance().currentActivity();
		if (topActivity == null || !(topActivity instanceof MainUI))
			return;

		if (confType == null)
			confType = EmConfListType.End;

		TMainContentFragment currContentViewFrag = currContentView();
		if (currContentViewFrag == null)
			return;

		if (currContentViewFrag instanceof MainVideoConference)
		{
			MainVideoConference mainVConf = (MainVideoConference) currContentViewFrag;
			if (mainVConf.isQueryingConfList())
			{
				switch (confType)
				{
				case Hold:
				case Book:
				case Tmplt:
					mainVConf.changeReturnNum();
					break;
				case End:
					mainVConf.setIsQueryingConfList(false);
					break;
				default:
					break;
				}
			}

			if (!mainVConf.isQueryingConfList())
				((MainVideoConference) currContentViewFrag).refreshView();
		}
	}

	/**
	 * Has no foreground check: the list reloads whenever MainUI's shown fragment is the conference
	 * list, even if MainUI is covered.
	 */
	public static void forceRefreshVConfList()
	{
		TMainContentFragment currContentViewFrag = currContentView();
		if (currContentViewFrag == null)
			return;

		if (currContentViewFrag instanceof MainVideoConference)
		{
			MainVideoConference mainVConf = (MainVideoConference) currContentViewFrag;
			mainVConf.forceRefreshList();
		}
	}

	public static MainLive getMainLive()
	{
		return getMainLive(false);
	}

	public static MainVod getMainVod()
	{
		return getMainVod(false);
	}

	/**
	 * Only refreshes while the live list reports it is querying. Once the query has finished,
	 * extra calls are ignored.
	 */
	public static void refreshLiveView()
	{
		MainLive mainLive = getMainLive();
		if (mainLive == null)
			return;

		if (mainLive.isQueryingLiveList())
			mainLive.refreshView4GetRoomFin();
	}

	public static void forceRefreshLiveRoomList()
	{
		MainLive mainLive = getMainLive();
		if (mainLive != null)
			mainLive.forceRefreshList();
	}

	/**
	 * The room list is passed as given, including null or empty lists. It is dropped when the live
	 * fragment is not shown.
	 */
	public static void appendLiveRooms(List<TVodRoomState> rooms)
	{
		MainLive mainLive = getMainLive();
		if (mainLive == null)
			return;

		mainLive.appendTo(rooms);
	}

	public static void appendVodFolder(List<TVodFolderInfo> vodfolder)
	{
		MainVod mainVod = getMainVod();
		if (mainVod == null)
			return;

		mainVod.appendTo(vodfolder);
	}

	/**
	 * Same query-gated refresh as the live view. The fragment's own querying flag decides whether
	 * anything happens.
	 */
	public static void refreshVodFolderView()
	{
		MainVod mainVod = getMainVod();
		if (mainVod == null)
			return;

		if (mainVod.isQueryingLiveList())
			mainVod.refreshView4GetRoomFin();
	}

	/**
	 * Same effect as getMainVod followed by a type check: nothing happens unless the shown
	 * fragment is MainVod.
	 */
	public static void forceRefreshVodList()
	{
		TMainContentFragment currContentViewFrag = currContentView(false);
		if (currContentViewFrag == null)
			return;

		if (currContentViewFrag instanceof MainVod)
		{
			MainVod mainVod = (MainVod) currContentViewFrag;
			mainVod.forceRefreshList();
		}
	}

	/**
	 * Same foreground and instanceof pattern as the other typed getters, returning null unless
	 * MainLive is shown.
	 */
	public static MainLive getMainLive(boolean judgeMainui)
	{
		if (judgeMainui)
		{
			PcIBaseActivity topActivity = PcAppStackManager.Instance().currentActivity();
			if (topActivity == null || !(topActivity instanceof MainUI))
				return null;
		}

		TMainContentFragment currContentViewFrag = currContentView();
		if (currContentViewFrag == null)
			return null;

		MainLive mainLive = null;
		if (currContentViewFrag instanceof MainLive)
		{
			mainLive = (MainLive) currContentViewFrag;
		}
		return mainLive;
	}

	public static MainVod getMainVod(boolean judgeMainui)
	{
		if (judgeMainui)
		{
			PcIBaseActivity topActivity = PcAppStackManager.Instance().currentActivity();
			if (topActivity == null || !(topActivity instanceof MainUI))
				return null;
		}

		TMainContentFragment currContentViewFrag = currContentView();
		if (currContentViewFrag == null)
			return null;

		MainVod mainVod = null;
		if (currContentViewFrag instanceof MainVod)
		{
			mainVod = (MainVod) currContentViewFrag;
		}
		return mainVod;
	}

	public static MainMeeting getMainMeeting()
	{
		return getMainMeeting(false);
	}

	/**
	 * Returns the shown MainMeeting or null, following the same pattern as the other getters.
	 */
	public static MainMeeting getMainMeeting(boolean judgeMainui)
	{
		if (judgeMainui)
		{
			PcIBaseActivity topActivity = PcAppStackManager.Instance().currentActivity();
			if (topActivity == null || !(topActivity instanceof MainUI))
				return null;
		}

		TMainContentFragment currContentViewFrag = currContentView();
		if (currContentViewFrag == null)
			return null;

		MainMeeting mainMeeting = null;
		if (currContentViewFrag instanceof MainMeeting)
		{
			mainMeeting = (MainMeeting) currContentViewFrag;
		}
		return mainMeeting;
	}

	/**
	 * 更新会议视图
	 */
	public static void updateMeetlistView(boolean judgeMainui, Map<Datebean, List<Meeting>> mymeetmap, Map<Integer, List<MeetingRoom>> confRommMap)
	{
		// Fresh data is only applied while MainMeeting reports it is querying. The cache variant
		// below acts only when it is not querying, so for a given state exactly one of the two
		// paths can refresh the view.
		if (judgeMainui)
		{
			PcIBaseActivity topActivity = PcAppStackManager.Instance().currentActivity();
			if (topActivity == null || !(topActivity instanceof MainUI))
				return;
		}

		TMainContentFragment currContentViewFrag = currContentView();
		if (currContentViewFrag == null)
			return;

		if (currContentViewFrag instanceof MainMeeting)
		{
			MainMeeting mainMeeting = (MainMeeting) currContentViewFrag;
			if (mainMeeting.isQuering())
			{
				mainMeeting.refreshView(mymeetmap, confRommMap);
			}
		}
	}

	/**
	 * 使用缓存更新会议视图
	 */
	public static void updateMeetlistView4Cache(boolean judgeMainui)
	{
		// Refreshes from the fragment's own cached data, and only when no query is in flight, so
		// cached data never replaces results from a running query.
		if (judgeMainui)
		{
			PcIBaseActivity topActivity = PcAppStackManager.Instance().currentActivity();
			if (topActivity == null || !(topActivity instanceof MainUI))
				return;
		}

		TMainContentFragment currContentViewFrag = currContentView();
		if (currContentViewFrag == null)
			return;

		if (currContentViewFrag instanceof MainMeeting)
		{
			MainMeeting mainMeeting = (MainMeeting) currContentViewFrag;
			if (!mainMeeting.isQuering())
			{
				mainMeeting.refreshView();
			}
		}
	}

	/**
	 * A null meetingdetails is ignored before any lookup. The rooms list may be null and is passed
	 * through.
	 */
	public static void updateMeet(Meetingdetails meetingdetails, List<MeetingRoom> rooms)
	{
		if (meetingdetails == null)
			return;

		MainMeeting mainMeeting = getMainMeeting();
		if (mainMeeting != null)
			mainMeeting.updateMeeting(meetingdetails, rooms);
	}

	/**
	 * Reloads only when the platform login state is successful and the network is available.
	 * Otherwise the call is silently dropped.
	 */
	public static void forceRefresh2UpdateMeetingList(boolean needCheckLastRefreshTime)
	{
		if (LoginPlatformStateManager.isPlatStateSuccessed()
				&& NetWorkUtils.isAvailable(TruetouchApplication.getContext()))
		{
			MainMeeting mainMeeting = getMainMeeting();
			if (mainMeeting != null)
				mainMeeting.forceRefreshList(needCheckLastRefreshTime);
		}
	}

	/**
	 * This overload skips the login and network checks but can require MainUI to be in the
	 * foreground.
	 */
	public static void forceRefresh2UpdateMeetingList(boolean judgeMainui, boolean needCheckLastRefreshTime)
	{
		MainMeeting mainMeeting = getMainMeeting(judgeMainui);
		if (mainMeeting != null)
			mainMeeting.forceRefreshList(needCheckLastRefreshTime);
	}

	/**
	 * Forwards the meeting id and status type unchanged. It does nothing unless the meeting list
	 * is the shown fragment.
	 */
	public static void updateMeetingStatus(int meetingId, int type)
	{
		MainMeeting mainMeeting = getMainMeeting();
		if (mainMeeting != null)
			mainMeeting.updateMeetingStatus(meetingId, type);
	}

	/**
	 * A null fragment is ignored. The tag is passed to MainUI together with the fragment.
	 */
	public static void switchContentView(TMainContentFragment fragment, String tag)
	{
		if (fragment == null)
			return;

		MainUI mainui = (MainUI) PcAppStackManager.Instance().getActivity(MainUI.class);
		if (mainui != null)
			mainui.showMainContentFragment(fragment, tag);
	}

	/**
	 * Defaults: also select the menu tab, and close the sliding menu afterwards.
	 */
	public static void switchContentView(int tabId)
	{
		switchContentView(tabId, true);
	}

	public static void switchContentView(int tabId, boolean changeMenuSel)
	{
		switchContentView(tabId, changeMenuSel, true);
	}

	/**
	 * Maps a menu item id to a new content fragment. The tag is the localized menu title. If the
	 * matching type is already shown, canSelect becomes false, nothing is replaced and no tab is
	 * selected. For example, choosing the contact item while MainMessage is shown creates a
	 * MainContacts, selects that tab, shows it, and closes the menu after 100 ms. Choosing the
	 * message item again closes the menu with no delay.
	 */
	public static void switchContentView(int tabId, boolean changeMenuSel, boolean isShowContent)
	{
		final MainUI mainui = (MainUI) PcAppStackManager.Instance().getActivity(MainUI.class);
		if (mainui == null)
			return;

		// 100 ms is used only when a new fragment is actually shown. Unknown ids and no-op
		// selections set it to 0 below.
		long postDelayed = 100;
		TMainContentFragment tagFrg = null;
		String tag = "";
		boolean canSelect = true;
		// May be null, in which case no instanceof test matches and a new fragment is always
		// created.
		TMainContentFragment fragment = currContentView();
		switch (tabId)
		{
		case R.id.sliding_menu_message:
			if (fragment instanceof MainMessage)
			{
				canSelect = false;
				break;
			}
			tag = mainui.getString(R.string.sliding_menu_message_title);
			tagFrg = new MainMessage();
			break;
		case R.id.sliding_menu_contact:
			if (fragment instanceof MainContacts)
			{
				canSelect = false;
				break;
			}
			tag = mainui.getString(R.string.sliding_menu_contact_title);
			tagFrg = new MainContacts();
			break;
		case R.id.sliding_menu_chatroom:
			if (fragment instanceof MainChatroom)
			{
				canSelect = false;
				break;
			}
			tag = mainui.getString(R.string.sliding_menu_chatroom_title);
			tagFrg = new MainChatroom();
			break;
		case R.id.sliding_menu_vconference:
			if (fragment instanceof MainVideoConference)
			{
				canSelect = false;
				break;
			}
			tag = mainui.getString(R.string.sliding_menu_vconference_title);
			tagFrg = new MainVideoConference();
			break;
		case R.id.sliding_menu_meeting:
			if (fragment instanceof MainMeeting)
			{
				canSelect = false;
				break;
			}
			tag = mainui.getString(R.string.sliding_menu_meeting_title);
			tagFrg = new MainMeeting();
			break;
		case R.id.sliding_menu_live:
			if (fragment instanceof MainLive)
			{
				canSelect = false;
				break;
			}
			tag = mainui.getString(R.string.sliding_menu_live_title);
			tagFrg = new MainLive();
			break;
		case R.id.sliding_menu_vod:
			if (fragment instanceof MainVod)
			{
				canSelect = false;
				break;
			}
			tag = mainui.getString(R.string.sliding_menu_vod_title);
			tagFrg = new MainVod();
			break;
		case R.id.sliding_menu_settings:
			if (fragment instanceof MainSettings)
			{
				canSelect = false;
				break;
			}
			tag = mainui.getString(R.string.sliding_menu_settings_title);
			tagFrg = new MainSettings();
			break;
		case R.id.sliding_menu_contact_h323:
			if (fragment instanceof MainContactsH323)
			{
				canSelect = false;
				break;
			}
			tag = mainui.getString(R.string.sliding_menu_contact_title_h323);
			tagFrg = new MainContactsH323();
			break;
		case R.id.sliding_menu_dial_h323:
			if (fragment instanceof MainDialH323)
			{
				canSelect = false;
				break;
			}
			tag = mainui.getString(R.string.sliding_menu_dial_title_h323);
			tagFrg = new MainDialH323();
			break;
		case R.id.sliding_menu_history_h323:
			if (fragment instanceof MainHistoryMessageH323)
			{
				canSelect = false;
				break;
			}
			tag = mainui.getString(R.string.sliding_menu_history_title_h323);
			tagFrg = new MainHistoryMessageH323();
			break;
		case R.id.sliding_menu_settings_h323:
			if (fragment instanceof MainSettingsH323)
			{
				canSelect = false;
				break;
			}
			tag = mainui.getString(R.string.sliding_menu_settings_title_h323);
			tagFrg = new MainSettingsH323();
			break;
		// An unknown id leaves tagFrg null, so no fragment is shown and only the menu closing can
		// still happen.
		default:
			postDelayed = 0;
			break;
		}

		if (canSelect && tagFrg != null)
		{
			if (changeMenuSel)
				selectMenuTab(tabId);

			// Each switch shows a new fragment instance, so the previous fragment's state is not
			// reused.
			switchContentView(tagFrg, tag);
		}
		else
			postDelayed = 0;

		if (mainui.getSlidingMenu() != null && isShowContent)
		{
			// new Handler() binds to the calling thread's Looper, so this method must run on a
			// thread that has one, normally the main thread.
			new Handler().postDelayed(new Runnable()
			{
				@Override
				public void run()
				{
					// The menu state is checked when the Runnable runs, so toggle only ever closes
					// a menu that is still open then.
					if (mainui.getSlidingMenu().isMenuShowing())
						mainui.getSlidingMenu().toggle();
				}
			}, postDelayed);
		}
	}

	public static void updateMainTopDisconnectdView()
	{


		// Each type is tested on its own, and at most one can match a given fragment. Chatroom,
		// meeting and the two settings fragments get no disconnection banner update here.
		TMainContentFragment currContentViewFrag = currContentView();
		if (currContentViewFrag instanceof MainMessage)
		{
			((MainMessage) currContentViewFrag).updateTopDisconnectdView();
		}

		if (currContentViewFrag instanceof MainContacts)
		{
			((MainContacts) currContentViewFrag).updateTopDisconnectdView();
		}

		if (currContentViewFrag instanceof MainVideoConference)
		{
			((MainVideoConference) currContentViewFrag).updateTopDisconnectdView();
		}

		if (currContentViewFrag instanceof MainLive)
		{
			((MainLive) currContentViewFrag).updateTopDisconnectdView();
		}

		if (currContentViewFrag instanceof MainVod)
		{
			((MainVod) currContentViewFrag).updateTopDisconnectdView();
		}

		if (currContentViewFrag instanceof MainHistoryMessageH323)
		{
			((MainHistoryMessageH323) currContentViewFrag).updateTopDisconnectdView();
		}

		if (currContentViewFrag instanceof MainDialH323)
		{
			((MainDialH323) currContentViewFrag).updateTopDisconnectdView();
		}

		if (currContentViewFrag instanceof MainContactsH323)
		{
			((MainContactsH323) currContentViewFrag).updateTopDisconnectdView();
		}

	}

	public static void updateLanguageView()
	{
		// Only the two settings fragments are refreshed for a language change. After that, the
		// menu fragment relabels itself if MainUI and its menu exist.
		TMainContentFragment currContentViewFrag = currContentView();
		if (currContentViewFrag instanceof MainSettings)
		{
			((MainSettings) currContentViewFrag).refreshView();
		}

		if (currContentViewFrag instanceof MainSettingsH323)
		{
			((MainSettingsH323) currContentViewFrag).refreshView();
		}

		MainUI mainui = (MainUI) PcAppStackManager.Instance().getActivity(MainUI.class);
		if (mainui != null && mainui.getMainMenuFragment() != null)
		{
			mainui.getMainMenuFragment().updateLanguageView();
		}
	}

}
