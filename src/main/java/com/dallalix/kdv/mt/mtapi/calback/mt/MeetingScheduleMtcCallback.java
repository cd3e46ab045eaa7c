/*
 * Turns meeting-service responses and notices, given as org.json objects or JSON strings, into
 * local meeting, room, participant and regular-meeting records, and pushes the results to
 * whichever meeting screens are open. Most response handlers first pull an error block out of
 * MainParam with paseTmgErrpair, test it with paseRestErrorInfo, and only then read the payload
 * from AssParam. Two pieces of static state tie handlers together. One is the room cache that
 * parseRestGetMeetingShortRoom fills and that the meeting-list and participant handlers read. The
 * other is the short-meeting buffer that parseRestGetShortMeetingNtf fills and
 * parseRestGetMeetingListFinNtf drains, so list chunks must arrive before their finish notice.
 * Notices listed by parseGetCometdMessageNtf are each requested by id, and
 * parseRestGetNotifyByIdRsp then dispatches on the message type, mostly on new threads, with two
 * locks serializing the free-room chunks and some notice threads.
 */
package com.dallalix.kdv.mt.mtapi.calback.mt;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.util.Log;
import android.util.SparseArray;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dallalix.kdv.mt.mtapi.MeetingCtrl;
import com.dallalix.kdv.mt.mtapi.bean.TAppGetAllNotifysAck;
import com.dallalix.kdv.mt.mtapi.bean.TGetNotifyById;
import com.dallalix.kdv.mt.mtapi.bean.TMTCometdMessageApi;
import com.dallalix.kdv.mt.mtapi.bean.TMTConfInfoById;
import com.dallalix.kdv.mt.mtapi.bean.TMTConfInfoParticipants;
import com.dallalix.kdv.mt.mtapi.bean.TMTContentCreateMeeting;
import com.dallalix.kdv.mt.mtapi.bean.TMTContentNotStartMeeting;
import com.dallalix.kdv.mt.mtapi.bean.TMTContentOutMeeting;
import com.dallalix.kdv.mt.mtapi.bean.TMTContentRegularMeeting;
import com.dallalix.kdv.mt.mtapi.bean.TMTContentUpdateMeeting;
import com.dallalix.kdv.mt.mtapi.bean.TMTParticipantInfo;
import com.dallalix.kdv.mt.mtapi.bean.TMTPerTemplateDetail;
import com.dallalix.kdv.mt.mtapi.bean.TMTPerTemplateInfo;
import com.dallalix.kdv.mt.mtapi.bean.TMTPerTemplateList;
import com.dallalix.kdv.mt.mtapi.bean.TMTPerTemplateSimpleInfo;
import com.dallalix.kdv.mt.mtapi.bean.TMTPubTemplateInfo;
import com.dallalix.kdv.mt.mtapi.bean.TMTPubTemplateList;
import com.dallalix.kdv.mt.mtapi.bean.TMTPubTemplateSimpleInfo;
import com.dallalix.kdv.mt.mtapi.bean.TMTRegion;
import com.dallalix.kdv.mt.mtapi.bean.TMTRegularInfo;
import com.dallalix.kdv.mt.mtapi.bean.TMTRoom;
import com.dallalix.kdv.mt.mtapi.bean.TMTRoomInfo;
import com.dallalix.kdv.mt.mtapi.bean.TMTRoomLockResultItem;
import com.dallalix.kdv.mt.mtapi.bean.TMTRoomLockResultItems;
import com.dallalix.kdv.mt.mtapi.bean.TMTShortMeeting;
import com.dallalix.kdv.mt.mtapi.bean.TMTShortMeetings;
import com.dallalix.kdv.mt.mtapi.bean.TMTShortRoom;
import com.dallalix.kdv.mt.mtapi.bean.TMTVideoConferenceInfo;
import com.dallalix.kdv.mt.mtapi.bean.TMgErrKeyPair;
import com.dallalix.kdv.mt.mtapi.bean.TRestErrorInfo;
import com.dallalix.kdv.mt.mtapi.constant.EmAPIType;
import com.dallalix.kdv.mt.mtapi.constant.EmParticipatResponse;
import com.dallalix.kdv.mt.mtapi.manager.MeetingLibCtrl;
import com.dallalix.kdv.mt.mtapi.manager.RmtContactLibCtrl;
import com.dallalix.truelink.R;
import com.dallalix.truetouch.app.AppGlobal;
import com.dallalix.truetouch.app.TTBaseActivity;
import com.dallalix.truetouch.app.TTNotificationsManager;
import com.dallalix.truetouch.app.TruetouchApplication;
import com.dallalix.truetouch.app.TruetouchGlobal;
import com.dallalix.truetouch.contact.manager.ContactManger;
import com.dallalix.truetouch.content.ClientAccountInformation;
import com.dallalix.truetouch.content.MeetPrefrences;
import com.dallalix.truetouch.historymessage.dao.HistoryMessageDao;
import com.dallalix.truetouch.main.MainUI;
import com.dallalix.truetouch.main.SlidingMenuManager;
import com.dallalix.truetouch.main.controller.MainMeeting;
import com.dallalix.truetouch.meeting.bean.FreeRoom;
import com.dallalix.truetouch.meeting.bean.LockMeetRoom;
import com.dallalix.truetouch.meeting.bean.LockMeetRooms;
import com.dallalix.truetouch.meeting.bean.MeetRegion;
import com.dallalix.truetouch.meeting.bean.Meeting;
import com.dallalix.truetouch.meeting.bean.MeetingPerson;
import com.dallalix.truetouch.meeting.bean.MeetingRoom;
import com.dallalix.truetouch.meeting.bean.MeetingRoomsRelation;
import com.dallalix.truetouch.meeting.bean.Meetingdetails;
import com.dallalix.truetouch.meeting.bean.RegularMeeting;
import com.dallalix.truetouch.meeting.bean.VMeeting;
import com.dallalix.truetouch.meeting.constant.EmClearNotifyType;
import com.dallalix.truetouch.meeting.constant.EmMeetMessageType;
import com.dallalix.truetouch.meeting.constant.EmMeetingStatus;
import com.dallalix.truetouch.meeting.constant.EmRestMeetingNotifyType;
import com.dallalix.truetouch.meeting.controller.MeetingBookUI;
import com.dallalix.truetouch.meeting.controller.MeetingClashList;
import com.dallalix.truetouch.meeting.controller.MeetingDetailsUI;
import com.dallalix.truetouch.meeting.controller.MeetingFreeRoomsUI;
import com.dallalix.truetouch.meeting.controller.MeetingRegionList;
import com.dallalix.truetouch.meeting.controller.MeetingUnconfirmedList;
import com.dallalix.truetouch.meeting.dao.MeetingDao;
import com.dallalix.truetouch.meeting.dao.MeetingPersonDao;
import com.dallalix.truetouch.meeting.dao.MeetingRoomDao;
import com.dallalix.truetouch.meeting.dao.MeetingRoomsRelationDao;
import com.dallalix.truetouch.meeting.dao.MeetingdetailsDao;
import com.dallalix.truetouch.meeting.dao.RegularMeetingDao;
import com.dallalix.truetouch.meeting.manager.MeetingManager;
import com.dallalix.truetouch.notifications.EmNotifyType;
import com.dallalix.truetouch.vconf.bean.TemplateSimpleInfo;
import com.dallalix.truetouch.vconf.controller.VConfCreateEditUI;
import com.dallalix.truetouch.vconf.controller.VConfMeetingTmpltListUI;
import com.pc.app.PcAppStackManager;
import com.pc.utils.NumberUtils;
import com.pc.utils.StringUtils;
import com.pc.utils.log.PcLog;
import com.pc.utils.time.Datebean;
import com.pc.utils.time.TimeUtils;
import com.pc.utils.toast.PcToastUtil;
import com.utils.resource.ResourceUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.locks.ReentrantLock;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 会议回调处理类
 */
public class MeetingScheduleMtcCallback {

	/**
	 * Extracts the error block from a response. MainParam may either wrap it under a tErrInfo key
	 * or be the error block itself, and both shapes are accepted. The result is null when the body
	 * is null, has no MainParam, or a JSON lookup throws. Callers pass that null straight to
	 * paseRestErrorInfo, which treats it as success, so a response with no MainParam is handled
	 * like a successful one.
	 */
	public static TRestErrorInfo paseTmgErrpair(JSONObject jsonBodyObj) {
		TRestErrorInfo restErrorInfo = null;
		try {
			if (jsonBodyObj != null && jsonBodyObj.has("MainParam")) {
				if (jsonBodyObj.getJSONObject("MainParam").has("tErrInfo"))
					restErrorInfo = new TRestErrorInfo().fromJson(jsonBodyObj.getJSONObject("MainParam").getString("tErrInfo"));
				else
					restErrorInfo = new TRestErrorInfo().fromJson(jsonBodyObj.getString("MainParam"));
			}
		} catch (JSONException e) {
			if (PcLog.isPrint) {
				Log.e("Test", "paseTmgErrpair", e);
			}
		}
		return restErrorInfo;
	}

	/**
	 * Decides whether a parsed error block means success. Only dwErrorID 1000 counts as success,
	 * but a null block also returns true. So for every handler that calls this, a false result
	 * implies the block was non-null, which is why they can read restErrorInfo.dwErrorID on the
	 * failure path without a null check.
	 */
	public static boolean paseRestErrorInfo(TRestErrorInfo entityInfos) {
		try {
			if (entityInfos != null) {
				return entityInfos.dwErrorID == 1000;
			}
		} catch (Exception e) {
			if (PcLog.isPrint) {
				Log.e("Test", "paseRestErrorInfo", e);
			}
		}
		return true;
	}

	/**
	 * 获取服务器上的会议时刻长度
	 */
	public static void parseGetMeetingDeadLineRsp(JSONObject jsonBodyObj) {
		try {
			if (jsonBodyObj != null) {
				TRestErrorInfo restErrorInfo = paseTmgErrpair(jsonBodyObj);
				boolean isOk = paseRestErrorInfo(restErrorInfo);
				if (isOk) {
					// On success the basetype string under AssParam is stored as-is through
					// MeetPrefrences. A missing AssParam or basetype throws JSONException, which
					// is only logged, and the stored value is left unchanged.
					String baseTime = jsonBodyObj.getJSONObject("AssParam").getString("basetype");
					new MeetPrefrences().putMeetDealline(baseTime);
				}
			}
		} catch (JSONException e) {
			if (PcLog.isPrint) {
				Log.e("Test", "parseGetMeetingDeadLineRsp", e);
			}
		}
	}

	/**
	 * Room cache keyed by room id. It is rebuilt on every call to parseRestGetMeetingShortRoom and
	 * read by parseRestGetMeetingListFinNtf and parseRestGetParticipantsNtf. While it is still
	 * null, those readers find no rooms: meetings get empty room lists, and every participant
	 * counts as a person.
	 */
	private static SparseArray<MeetingRoom> meetingRoomArr;
	/**
	 * Same rooms as meetingRoomArr, kept in arrival order for bulk saving.
	 * parseRestGetMeetingListFinNtf saves this list again after a list refresh, so it must reflect
	 * the last room response.
	 */
	private static List<MeetingRoom> meetingRooms;

	/**
	 * 获取会议室信息(简单)
	 */
	public static void parseRestGetMeetingShortRoom(JSONObject jsonBodyObj) {
		// Both caches are replaced with fresh empty containers before any parsing. A response that
		// is later rejected, or that throws, therefore leaves the caches empty rather than holding
		// the previous rooms.
		meetingRooms = new ArrayList<MeetingRoom>();
		meetingRoomArr = new SparseArray<MeetingRoom>();
		try {
			if (jsonBodyObj != null) {
				if(meetingRooms != null || meetingRoomArr != null){
					meetingRooms.clear();
				}
			    // No rooms, a zero count or a missing atItems key all end the call with the empty
			    // caches. When atItems is absent, getString throws inside this check and the outer
			    // catch ends the call the same way.
			    if (!jsonBodyObj.has("nCount") || jsonBodyObj.getInt("nCount") == 0 || jsonBodyObj.getString("atItems") == null
	                    || !jsonBodyObj.has("atItems")) {
	                return;
	            }
			    Gson gson = new Gson();
				List<TMTShortRoom> tMtShortRoomList = gson.fromJson(jsonBodyObj.getString("atItems"), new TypeToken<List<TMTShortRoom>>() {
				}.getType());
	            for (TMTShortRoom tmtShortRoom : tMtShortRoomList) {
					MeetingRoom mtMeetingRoom = new MeetingRoom();
					// Entries with id -1 are left out of both the cache and the save. For example,
					// items with ids 3, -1 and 8 cache and save only rooms 3 and 8.
					if (tmtShortRoom.nID != -1) {
						mtMeetingRoom.setId(tmtShortRoom.nID);
						mtMeetingRoom.setName(tmtShortRoom.achname);
						mtMeetingRoom.setRegionName(tmtShortRoom.achRegionName);
						meetingRoomArr.put(tmtShortRoom.nID, mtMeetingRoom);
						meetingRooms.add(mtMeetingRoom);
					}
				}
				// Every kept room goes to the database in one call. This happens only after both
				// caches are complete, so the cache and the stored rooms agree.
				new MeetingRoomDao().updateOrSaveData(meetingRooms);
			}
		} catch (Exception e) {
			if (PcLog.isPrint) {
				Log.e("Test", "parseRestGetMeetingShortRoom", e);
			}
		}
	}

	/**
	 * 根据会议室ID获取会议信息(简单)
	 */
	public static void parseRestGetMeetingRoomId(JSONObject jsonBodyObj) {
	}


	/**
	 * 会议简单信息（异步通知）
	 */
	private static final List<TMTShortMeeting> mShortMeetingItems = new ArrayList<TMTShortMeeting>();

	/**
	 * Receives one chunk of the short meeting list. Chunks only accumulate in mShortMeetingItems;
	 * nothing is saved or shown until parseRestGetMeetingListFinNtf drains the buffer. An empty
	 * body, a zero count or an empty item array adds nothing.
	 */
	public static void parseRestGetShortMeetingNtf(String body) {
		try {
			if (StringUtils.isNull(body))
				return;
			TMTShortMeetings tmtShortMeetings = new TMTShortMeetings().fromJson(body);
			if (tmtShortMeetings == null || tmtShortMeetings.nCount <= 0 || tmtShortMeetings.atItems == null || tmtShortMeetings.atItems.length == 0)
				return;
			// Other threads drain this buffer under the same monitor, so appending under it keeps
			// a chunk from being split between two list refreshes.
			synchronized (mShortMeetingItems) {
				mShortMeetingItems.addAll(Arrays.asList(tmtShortMeetings.atItems));
			}
		} catch (Exception e) {
			if (PcLog.isPrint) {
				Log.e("Test", "parseRestGetShortMeeting", e);
			}
		}
	}
	/**
	 * Held by the create-meeting and cancel-person notice threads for their whole run, so those
	 * two handlers never interleave their reads and writes of the same meeting rows.
	 */
	private static final ReentrantLock lockForNotice = new ReentrantLock();
	/**
	 * 会议简单信息（异步通知）
	 */
	@SuppressLint("UseSparseArrays")
	public static void parseRestGetMeetingListFinNtf(JSONObject jsonBodyObj) {
		// Runs when the server signals that the short meeting list is complete. It drains the
		// buffer, filters and groups the meetings on a worker thread, then replaces the stored
		// meetings and refreshes the unconfirmed badge and the meeting list views. The maps and
		// lists declared here are filled only by that worker thread.
		List<String> organizerMoids = new ArrayList<String>();
		final List<Meeting> mTMtShortMeetingList = new ArrayList<Meeting>();
		List<Integer> unConfirmedRegularIdList = new ArrayList<Integer>();
		final Map<Integer, List<MeetingRoom>> meetingRoomMap = new HashMap<Integer, List<MeetingRoom>>();
		final List<MeetingRoomsRelation> mMeetingRoomsRelation = new ArrayList<MeetingRoomsRelation>();
		Map<Datebean, List<Meeting>> meetmap = new HashMap<Datebean, List<Meeting>>();
		try {
			// The user's own moid decides below which meetings count as organized by someone else.
			String myMoid = TruetouchApplication.getApplication().getMoid();
			final List<TMTShortMeeting> shortMeetingItems;
			// Copying the buffer and then clearing it inside one synchronized block means any
			// chunk appended after this point belongs to the next list, not to this one.
			synchronized (mShortMeetingItems) {
				shortMeetingItems = new ArrayList<TMTShortMeeting>(mShortMeetingItems);
				// Emptied here, so the next round of short-meeting notices starts from nothing.
				mShortMeetingItems.clear();
			}
			// With nothing buffered, the unconfirmed count is set to 0 and the list view is given
			// the empty maps. Nothing is written to the database in this case.
			if(shortMeetingItems.isEmpty()){
				TTNotificationsManager.updateNotificationNum(TruetouchApplication.getContext(), EmNotifyType.meetingUnconfirmNum,0, true);
				SlidingMenuManager.updateMeetlistView(false,meetmap,meetingRoomMap);
				return;
			}
			// The filtering and database work below run off the calling thread. Everything after
			// start() returns immediately, so the UI updates happen whenever the worker finishes.
			new Thread(new Runnable() {
				@Override
				public void run() {
					int unConfirmedNum = 0;
					try {
						for (TMTShortMeeting tmtShortMeeting : shortMeetingItems) {
							int meetId = tmtShortMeeting.nID;
							// Entries with id -1, or with the takeup, approval or notapproval
							// status, are dropped entirely. They are not stored, not counted and
							// their organizers are not queried.
							if (meetId == -1 || tmtShortMeeting.nStatus == EmMeetingStatus.takeup.getValue()
									|| tmtShortMeeting.nStatus == EmMeetingStatus.approval.getValue()
									|| tmtShortMeeting.nStatus == EmMeetingStatus.notapproval.getValue())
								continue;

							// 组装会议信息
							Meeting meeting = new Meeting();
							meeting.setId(tmtShortMeeting.nID);
							meeting.setSubject(tmtShortMeeting.achSubject);

							meeting.setStartTime(tmtShortMeeting.achStartTime);
							meeting.setEndTime(tmtShortMeeting.achEndTime);
							meeting.setOrganigerMoid(tmtShortMeeting.achOrganizerMoid);
							meeting.setStatus(tmtShortMeeting.nStatus);
							meeting.setRegularMeetingId(tmtShortMeeting.nRegularID);
							meeting.setVideoMeeting(NumberUtils.int2Bool(tmtShortMeeting.nIsVideoMeeting));
							// A null feedback enum leaves the Meeting's feedback status at
							// whatever the Meeting class defaults to. The filters below compare
							// against that value.
							if (tmtShortMeeting.emFeedbackStatus != null)
								meeting.setFeedbackStatus(tmtShortMeeting.emFeedbackStatus.ordinal());
							{
								// The organizer is collected before the visibility filters run, so
								// organizers of meetings hidden below are still looked up at the
								// end. The contains check keeps each moid once.
								if (!organizerMoids.contains(tmtShortMeeting.achOrganizerMoid)) {
									organizerMoids.add(tmtShortMeeting.achOrganizerMoid);
								}
							}

							// 过滤不需要显示的会议
							if(MeetingManager.isFeedbackReject(meeting, true)){
								// A meeting the user rejected is hidden once it is in progress or
								// over, judged against the server clock rather than the device
								// clock. A rejected meeting that has not yet started stays in the
								// list.
								if(MeetingManager.judgeIsMeeting4StatusAndStarttime(meeting,TruetouchGlobal.getServerTime()) || MeetingManager.judgeOver4StatusOrEndtime(meeting,TruetouchGlobal.getServerTime())){
									continue;
								}
							}
							// For meetings organized by someone else, one the user has not
							// answered is hidden once MeetingManager.isRealMeeting holds at the
							// current server time.
							if(!StringUtils.equals(meeting.getOrganigerMoid(), myMoid)){
								if(MeetingManager.isRealMeeting(meeting,TruetouchGlobal.getServerTime())&&meeting.getFeedbackStatus()==EmParticipatResponse.emResponseNoFeedback.ordinal()){
									continue;
								}
							}

							// Also hidden is someone else's meeting that is over and never
							// answered. A meeting the user organized always passes both of these
							// checks.
							if(!StringUtils.equals(meeting.getOrganigerMoid(), myMoid)){
								if(meeting.getFeedbackStatus()==EmParticipatResponse.emResponseNoFeedback.ordinal()&&meeting.getStatus()==EmMeetingStatus.over.getValue()){
									continue;
								}
							}
							// From here on the meeting is kept. It goes into the list that is
							// saved to the database, and it gets a room relation, even if the
							// unconfirmed step below skips its grouping.
							mTMtShortMeetingList.add(meeting);
							List<Integer> roomIds = new ArrayList<Integer>();
							List<MeetingRoom> rooms = new ArrayList<MeetingRoom>();
							// Room ids come as strings. A non-numeric id becomes -1, which is
							// still recorded in the relation. Such an id never matches a cached
							// room, so it adds nothing to the room list. Rooms missing from the
							// cache are likewise skipped in the room list but kept in the
							// relation.
							if (tmtShortMeeting.tRoomIDs.nCount != 0) {
								for (int i = 0; i < tmtShortMeeting.tRoomIDs.anItems.length; i++) {
									String roomsId = tmtShortMeeting.tRoomIDs.anItems[i];
									roomIds.add(StringUtils.str2Int(roomsId, -1));
									MeetingRoom mr = meetingRoomArr == null ? null : meetingRoomArr.get(StringUtils.str2Int(roomsId, -1));
									if (mr != null) {
										rooms.add(mr);
									}
								}
							}
							MeetingRoomsRelation meetingRoomsRelation = new MeetingRoomsRelation();
							meetingRoomsRelation.setMeetingId(meetId);
							meetingRoomsRelation.setMeetingRoom_id(roomIds);
							mMeetingRoomsRelation.add(meetingRoomsRelation);

							// 计算待确认数量，同一周期会议只计一次
							if(!MeetingManager.isFeedbackReject(meeting, true)){
								// Unconfirmed meetings are counted once per regular series. For
								// example, two unconfirmed meetings from regular id 7 plus one
								// standalone meeting give unConfirmedNum 1 and the list [7], which
								// is 2 after the sum further down. The second meeting of series 7
								// also hits continue, so it is left out of meetingRoomMap and
								// meetmap, although it is still saved.
								if(MeetingManager.isUnconfirmed(meeting)){
									if(MeetingManager.isRegularMeeting(tmtShortMeeting.nRegularID)){
										if(unConfirmedRegularIdList.contains(tmtShortMeeting.nRegularID)){
											continue;
										}
										unConfirmedRegularIdList.add(tmtShortMeeting.nRegularID);
									} else {
										unConfirmedNum ++;
									}
								}
							}

							// 会议列表
							meetingRoomMap.put(tmtShortMeeting.nID, rooms);

							Datebean dbean = new Datebean();

							// The date key is built from the start-time string: year, date and
							// weekday. The feedback status is part of the key, so meetings on the
							// same day but with different feedback end up in separate groups
							// whenever Datebean equality takes feedbackStatus into account.
							dbean.year = MeetingManager.clipYear(tmtShortMeeting.achStartTime);
							dbean.dateTime = MeetingManager.clipSingleDate(tmtShortMeeting.achStartTime);
							dbean.week = TimeUtils.getDayOfWeekFromStringResouce(dbean.getMilitime());
							dbean.feedbackStatus = meeting.getFeedbackStatus();
							// Meetings whose keys are equal share one list. The get, add and put
							// sequence creates the list on the first meeting for a key and appends
							// to it afterwards.
							List<Meeting> list = meetmap.get(dbean);
							if (list == null)
								list = new ArrayList<Meeting>();
							list.add(meeting);
							meetmap.put(dbean, list);
						}
					} catch (NumberFormatException e) {
						// Only NumberFormatException is caught around the loop. It ends the loop
						// early, and the save step below still runs with whatever was collected up
						// to that point.
						if (PcLog.isPrint) {
							Log.e("Test", "parseRestGetShortMeeting", e);
						}
					}
					try {
						MeetingDao meetingDao = new MeetingDao();
						// cleanupData is called before any save, so it runs even when no meeting
						// passed the filters. The rooms saved afterwards are the static list from
						// the last room response, not rooms from this meeting list.
						meetingDao.cleanupData();
						if (mTMtShortMeetingList != null && !mTMtShortMeetingList.isEmpty()) {
							Thread.sleep(100);
							meetingDao.saveData(mTMtShortMeetingList);
						}
						if (meetingRooms != null && !meetingRooms.isEmpty()) {
							Thread.sleep(100);
							new MeetingRoomDao().updateOrSaveData(meetingRooms);
						}
						if (mMeetingRoomsRelation != null && !mMeetingRoomsRelation.isEmpty()) {
							Thread.sleep(100);
							new MeetingRoomsRelationDao().updateOrSaveData(mMeetingRoomsRelation);
						}
						// The final badge count is the standalone unconfirmed meetings plus one
						// per distinct regular series gathered in the loop.
						if(unConfirmedRegularIdList != null && !unConfirmedRegularIdList.isEmpty()){
							unConfirmedNum += unConfirmedRegularIdList.size();
						}

						// The badge, the sliding-menu list, an open unconfirmed-list screen and
						// the main menu counters are refreshed in that order, all from this worker
						// thread.
						TTNotificationsManager.updateNotificationNum(TruetouchApplication.getContext(), EmNotifyType.meetingUnconfirmNum,unConfirmedNum, true);
						SlidingMenuManager.updateMeetlistView(false,meetmap,meetingRoomMap);
						MeetingUnconfirmedList unconfirmedList = (MeetingUnconfirmedList) AppGlobal.getActivity(MeetingUnconfirmedList.class);
						if (unconfirmedList != null)
							unconfirmedList.updateMeetingListView();

						MainUI main = (MainUI) PcAppStackManager.Instance().getActivity(MainUI.class);
						if (main != null && main.getMainMenuFragment() != null) {
							main.getMainMenuFragment().updateUnreadMessageNumView(true);
							main.getMainMenuFragment().updateUnreadMeetingNumView(true);
						}
						// Organizers gathered during the loop, including those of hidden meetings,
						// are queried in one request.
						if (organizerMoids != null && !organizerMoids.isEmpty())
							RmtContactLibCtrl.queryUserInfoReqFromThread(organizerMoids);
					} catch (InterruptedException e) {
						if (PcLog.isPrint) {
							Log.e("Test", "parseRestGetShortMeeting", e);
						}
					}
				}
			}).start();
		} catch (Exception e) {
			if (PcLog.isPrint) {
				Log.e("Test", "parseRestGetShortMeeting", e);
			}
		}
	}

	/**
	 * 根据会议ID获取参与人信息回调
	 */
	public static void parseRestGetParticipantsNtf(final String body) {
		// Handles the participant list of one meeting. Participants who match a cached room are
		// filtered out, the rest become MeetingPerson rows, an open details screen is updated at
		// once, and the stored details and persons are written on a new thread.
		try {
			if (StringUtils.isNull(body))
				return;
            final List<String> personMoids = new ArrayList<String>();
            final List<MeetingPerson> personList = new ArrayList<MeetingPerson>();
            // The body must carry a positive meeting id and at least one participant. Otherwise
            // nothing is queried, shown or stored.
            final TMTConfInfoParticipants confInfoParticipants = new TMTConfInfoParticipants().fromJson(body);
            if (confInfoParticipants == null || confInfoParticipants.dwID <= 0 || confInfoParticipants.tMTParticipantInfo == null || confInfoParticipants.tMTParticipantInfo.length == 0) {
                return;
            }
            MeetingPerson personMe = null;
            for (TMTParticipantInfo participantInfo : confInfoParticipants.tMTParticipantInfo) {
                    // Null entries and entries with neither a moid nor an email are skipped before
                    // the room check.
                    if(participantInfo == null || (StringUtils.isNull(participantInfo.achMoId) && StringUtils.isNull(participantInfo.achEmail))){
						continue;
					}
	                // A participant whose moid parses to the id of a cached room is treated as a
	                // room and left out of the person list. A moid that is not a number parses to
	                // -1, which is never cached, so that participant is kept as a person; so is
	                // each one while no room list has come yet (details opened before the list).
	                MeetingRoom mr = meetingRoomArr == null ? null : meetingRoomArr.get(StringUtils.str2Int(participantInfo.achMoId, -1));
	                if (mr == null) {
	                    MeetingPerson person = new MeetingPerson();
	                    person.setMeetingId(confInfoParticipants.dwID);
	                    person.setName(participantInfo.achName);
	                    person.setMoid(participantInfo.achMoId);
	                    person.setEntMail(participantInfo.achEmail);
	                    // The response enum is stored as its ordinal, the same encoding the
	                    // meeting rows use for feedbackStatus elsewhere in this class.
	                    person.setParticipatedMold(participantInfo.emParticipantResponse.ordinal());
	                    person.setParticipateType(participantInfo.dwParticipantType);
	                    person.setParticipateNO(participantInfo.achParticipantNo);
	                    personList.add(person);
                        personMoids.add(participantInfo.achMoId);
                        // personMe is the first participant whose moid ContactManger.isSelf
                        // accepts. It stays null when the user is not listed, and the details
                        // screen receives that null as it is.
                        if(personMe == null && !StringUtils.isNull(participantInfo.achMoId) && ContactManger.isSelf(participantInfo.achMoId)){
                            personMe = person;
                        }
	                }
            }
            // The participants' moids are queried in one request; an email-only participant
            // contributes a null or empty moid to this list.
            if (personMoids != null && !personMoids.isEmpty())
                RmtContactLibCtrl.queryUserInfoReqFromThread(personMoids);

            // Only a details screen that is in front right now is updated. A details screen
            // further back in the stack gets nothing from this call.
            Activity currActivity = AppGlobal.getCurrActivity();
            if(currActivity != null && currActivity instanceof MeetingDetailsUI){
                ((MeetingDetailsUI)currActivity).updateMeetingdetailsPersons(confInfoParticipants.dwID,personMe,personMoids,personList);
            }

            new Thread(new Runnable() {
                @Override
                public void run() {
                    // The meeting id is passed as a string here. If no details row exists yet for
                    // the meeting, the moids are not kept in details and only the person rows
                    // below are saved.
                    Meetingdetails meetingdetails = new MeetingdetailsDao().queryByMeetid(String.valueOf(confInfoParticipants.dwID));
                    if(meetingdetails != null){
                        meetingdetails.appendPersonMoidsStr(personMoids);
                        new MeetingdetailsDao().updateData(meetingdetails);
                    }
                    if (personList != null && !personList.isEmpty()) {
                        new MeetingPersonDao().updateOrSaveData(personList);
                    }
                }
            }).start();
		} catch (Exception e) {
			if (PcLog.isPrint) {
				Log.e("Test", "parseRestGetParticipants", e);
			}
		}
	}

	/**
	 * 根据会议Id获取会议详情回调
	 */
	public static void parseRestGetMeetingInfoRsp(JSONObject jsonBodyObj) {
		// Handles the full information of one meeting. It builds a Meetingdetails with its
		// video-conference and room parts, enriches it from the stored Meeting, saves details,
		// rooms and the room relation, renames history messages, and shows the result on an open
		// details screen.
		if (jsonBodyObj != null) {
			TRestErrorInfo restErrorInfo = paseTmgErrpair(jsonBodyObj);
			boolean isOk = paseRestErrorInfo(restErrorInfo);
			if (!isOk) {
				return;
			} else {
				final List<MeetingRoom> meetingRoomInfoList = new ArrayList<MeetingRoom>();
				final Meetingdetails detail = new Meetingdetails();
				final MeetingRoomsRelation meetingRoomsRelation = new MeetingRoomsRelation();
				TMTVideoConferenceInfo videoConferenceInfo = null;
				try {
					// If AssParam is missing or fails to parse, the exception is logged and detail
					// keeps whatever fields were set before it, usually none. The checks below
					// then skip storage, but the details screen is still called.
					TMTConfInfoById mtConfInfo = new TMTConfInfoById().fromJson(jsonBodyObj.getString("AssParam"));

					videoConferenceInfo = mtConfInfo.tMTVideoConfInfo;

					detail.setMeetingId(mtConfInfo.dwId);
					detail.setSubject(mtConfInfo.achSubject);
					detail.setStatus(mtConfInfo.dwStatus);
					detail.setVideoMeeting(NumberUtils.int2Bool(mtConfInfo.dwIsVideo));
					detail.setStartTime(mtConfInfo.achStartTime);
					detail.setEndTime(mtConfInfo.achEndTime);
					detail.setOrganizerMoid(mtConfInfo.achOrganizerMoid);
					detail.setOrganiger(mtConfInfo.achOrganizer);
					detail.setOrganigerMail(mtConfInfo.achOrganizerMail);
					detail.setPhoneNo(mtConfInfo.achPhone);
					detail.setMobilePhone(mtConfInfo.achMobile);
					detail.setBrief(mtConfInfo.achBrief);

					// A video part is attached only when it has a non-empty E164 number. Otherwise
					// detail has no VMeeting, while videoConferenceInfo is still handed to the
					// screen as received.
					if (mtConfInfo.tMTVideoConfInfo != null && !StringUtils.isNull(mtConfInfo.tMTVideoConfInfo.achE164)) {
						VMeeting vmeeting = new VMeeting();
						vmeeting.setE164(mtConfInfo.tMTVideoConfInfo.achE164);
						vmeeting.setTemplateId(mtConfInfo.tMTVideoConfInfo.achTemplate_id);
						vmeeting.setTemplateName(mtConfInfo.tMTVideoConfInfo.achTemplate_name);
						vmeeting.setPassword(mtConfInfo.tMTVideoConfInfo.achPassword);
						vmeeting.setShortNo(mtConfInfo.tMTVideoConfInfo.dwShortNO);
						vmeeting.setState(mtConfInfo.tMTVideoConfInfo.dwState);
						// Auto-call is true only when the value prints as "1". For example 1 gives
						// true, while 0 or 2 give false.
						vmeeting.setAutoCall("1".equals(String.valueOf(mtConfInfo.tMTVideoConfInfo.dwIsAutoCall)));
						detail.setVmeeting(vmeeting);
					}

					// Rooms are taken only when the count is non-zero and the array is non-empty.
					// If either condition fails, the relation keeps no meeting id and is not saved
					// below.
					if (mtConfInfo != null && mtConfInfo.tMTConfInfoRooms != null 
                        && mtConfInfo.tMTConfInfoRooms.dwRoomCount != 0 
                        && mtConfInfo.tMTConfInfoRooms.atMTRoomInfo != null 
                        && mtConfInfo.tMTConfInfoRooms.atMTRoomInfo.length > 0) {
                        
                        List<Integer> roomIds = new ArrayList<Integer>();
                        
                        TMTRoomInfo[] roomInfo = mtConfInfo.tMTConfInfoRooms.atMTRoomInfo;
                        for (TMTRoomInfo tmtRoomInfo : roomInfo) {
                            // A room needs a positive id and a non-empty name. Rooms failing that
                            // check are left out of both the room list and the id list, so the
                            // relation and the saved rooms stay in step.
                            if(tmtRoomInfo.dwId > 0 && !StringUtils.isNull(tmtRoomInfo.achName)){
                                MeetingRoom room = new MeetingRoom();
                                String name = tmtRoomInfo.achName;
                                String regionName = tmtRoomInfo.achRegionName;
                                room.setId(tmtRoomInfo.dwId);
                                room.setName(name);
                                room.setRegionName(regionName);
                                roomIds.add(tmtRoomInfo.dwId);
                                meetingRoomInfoList.add(room);
                            }
						}
                        
						detail.setRoomIdsStr(roomIds);
						meetingRoomsRelation.setMeetingId(mtConfInfo.dwId);
                        meetingRoomsRelation.setMeetingRoom_id(roomIds);
					}
				} catch (Exception e) {
					if (PcLog.isPrint) {
						Log.e("Test", "parseRestGetMeetingInfo", e);
					}
				}

				if (detail != null && detail.getMeetingId() > 0) {
					
					// The regular id and the feedback status are not in this response. They are
					// copied from the stored Meeting row when one exists, and otherwise keep
					// detail's defaults.
					Meeting meeting = new MeetingDao().queryByMeetid(detail.getMeetingId());
					if(meeting != null){
						detail.setRegularId(meeting.getRegularMeetingId());
						detail.feedbackStatus = meeting.getFeedbackStatus();
					}
					// Person moids are reset to empty before saving. parseRestGetParticipantsNtf
					// later appends moids to the stored row when it finds one.
					detail.setPersonMoids("");
					new MeetingdetailsDao().updateOrSaveData(detail);
					// A positive meeting id on the relation means the room block above was read,
					// so the relation is saved only then.
					if(meetingRoomsRelation.getMeetingId() > 0)
						new MeetingRoomsRelationDao().updateOrSaveData(meetingRoomsRelation);
					if(meetingRoomInfoList != null && !meetingRoomInfoList.isEmpty())
						new MeetingRoomDao().updateOrSaveData(meetingRoomInfoList);

					SlidingMenuManager.updateMeet(detail,meetingRoomInfoList);

					// History messages for this meeting get the current subject, so earlier
					// notices show the new name.
					HistoryMessageDao hisDao = new HistoryMessageDao("meeting");
					hisDao.updateDataForMeetingSubject(false,detail.meetingId, detail.subject);
				}

				// This runs even when parsing failed, so an open details screen always gets a
				// callback, possibly with an empty detail and room list.
				Activity currActivity = AppGlobal.getCurrActivity();
				if(currActivity != null && currActivity instanceof MeetingDetailsUI)
					((MeetingDetailsUI)currActivity).updateMeetingDetailsView(detail,meetingRoomInfoList,videoConferenceInfo);
			}
		}
	}

	/**
	 * Shared by the free-room response and its finish notice. A finish notice cannot stop and
	 * refresh the screen while a response chunk is still being appended, and two chunks never
	 * append at once.
	 */
	private static final ReentrantLock lockForQueryFreeRooms = new ReentrantLock();
	public static void parseRestQueryFreeRoomsRsp(JSONObject jsonBodyObj) {
		if (jsonBodyObj != null) {
			try {
				// The lock is taken inside the try and released in the finally, so every return
				// path below releases it.
				lockForQueryFreeRooms.lock();
				TRestErrorInfo restErrorInfo = paseTmgErrpair(jsonBodyObj);
				boolean isOk = paseRestErrorInfo(restErrorInfo);
				// A failed query, a zero count, or an empty room array all end the same way: the
				// screen's current query is stopped and its list is refreshed for that query time.
				// Unlike the data path, these use the activity currently in front.
				if (!isOk) {
					Activity currActivity = AppGlobal.currActivity();
					if(currActivity != null && currActivity instanceof MeetingFreeRoomsUI){
						((MeetingFreeRoomsUI)currActivity).stopQuery(((MeetingFreeRoomsUI)currActivity).getCurrQueryTime());
						((MeetingFreeRoomsUI)currActivity).refreshFreeRoomList(((MeetingFreeRoomsUI)currActivity).getCurrQueryTime());
					}
					return;
				} else {
					JSONObject tRooms = jsonBodyObj.getJSONObject("AssParam");
					if(tRooms.has("nCount") && tRooms.getInt("nCount") == 0){
						Activity currActivity = AppGlobal.currActivity();
						if(currActivity != null && currActivity instanceof MeetingFreeRoomsUI){
							((MeetingFreeRoomsUI)currActivity).stopQuery(((MeetingFreeRoomsUI)currActivity).getCurrQueryTime());
							((MeetingFreeRoomsUI)currActivity).refreshFreeRoomList(((MeetingFreeRoomsUI)currActivity).getCurrQueryTime());
						}
						return;
					}
					// Rooms arrive as a JSON array string under atItems and are mapped to TMTRoom
					// by Gson.
					List<TMTRoom> tmtRooms = new Gson().fromJson(tRooms.getString("atItems"), new TypeToken<List<TMTRoom>>() {
					}.getType());
					if(tmtRooms == null || tmtRooms.isEmpty()) {
						Activity currActivity = AppGlobal.currActivity();
						if(currActivity != null && currActivity instanceof MeetingFreeRoomsUI){
							((MeetingFreeRoomsUI)currActivity).stopQuery(((MeetingFreeRoomsUI)currActivity).getCurrQueryTime());
							((MeetingFreeRoomsUI)currActivity).refreshFreeRoomList(((MeetingFreeRoomsUI)currActivity).getCurrQueryTime());
						}
						return;
					}

					String queryStartTime = "";
					List<FreeRoom> freeRooms = new ArrayList<>();
					List<String> regionNameList = new ArrayList<>();
					Map<String,List<FreeRoom>> freeRoomMap = new HashMap<>();
					FreeRoom freeRoom;
					for (TMTRoom tmtRoom : tmtRooms) {
						// Room ids are strings, and a room whose id is not numeric is skipped.
						int id = StringUtils.str2Int(tmtRoom.nID, -1);
						if(id == -1){
							continue;
						}
						String regionName = tmtRoom.achRegionName;
						// queryStartTime ends up as the start time of the last room read,
						// including a room later dropped by the free-time check. That single value
						// labels the whole chunk for the screen.
						queryStartTime = tmtRoom.achStartTime;
						String endTime = tmtRoom.achEndTime;
						// The device mask is turned into its binary digits before it is handed to
						// MeetingManager. For example a mask of "5" gives "101", and a non-numeric
						// mask gives "0".
						String str = Integer.toBinaryString(StringUtils.str2Int(tmtRoom.nDeviceMask,0));

						freeRoom = new FreeRoom();
						freeRoom.id = id;
						freeRoom.name = tmtRoom.achName;
						freeRoom.startTime = queryStartTime;
						freeRoom.endTime = endTime;
						freeRoom.regionName = regionName;
						freeRoom.peopleAdmit = StringUtils.str2Int(tmtRoom.nPeopleAdmit,0);
						freeRoom.devicesIds = MeetingManager.devicesId4BinaryString(str);
						// Rooms whose formateFreeTime() result is not positive are dropped before
						// grouping.
						if(freeRoom.formateFreeTime() <= 0)
							continue;
						// regionNameList keeps each region once, in first-seen order, while
						// freeRoomMap holds the rooms of each region in arrival order. For example
						// rooms in regions A, B, A give the list [A, B], with A mapped to two
						// rooms.
						if(!regionNameList.contains(regionName)){
							regionNameList.add(regionName);
						}
						List<FreeRoom> list = freeRoomMap.get(regionName);
						if (list == null)
							list = new ArrayList<FreeRoom>();
						list.add(freeRoom);
						freeRoomMap.put(regionName,list);

						freeRooms.add(freeRoom);
					}
					// The chunk goes to any MeetingFreeRoomsUI in the activity stack, not only the
					// one in front. The screen then merges it into its query data.
					MeetingFreeRoomsUI meetingFreeRoomsUI = (MeetingFreeRoomsUI)AppGlobal.getActivity(MeetingFreeRoomsUI.class);
					if(meetingFreeRoomsUI != null){
						meetingFreeRoomsUI.appendQueryTmpData(false,queryStartTime,regionNameList,freeRoomMap);
					}
				}
			} catch (Exception e) {
				if (PcLog.isPrint) {
					Log.e("Test", "parseRestQueryFreeRoomsRsp", e);
				}
			} finally {
				lockForQueryFreeRooms.unlock();
			}
		}
	}

	/**
	 * Ends a free-room query. Under the shared lock, a free-rooms screen that is still querying is
	 * stopped and refreshed for its current query time. Any exception is swallowed, and the lock
	 * is always released.
	 */
	public static void parseRestQueryFreeRoomsFinNtf(JSONObject jsonBodyObj) {
		try {
            lockForQueryFreeRooms.lock();
			MeetingFreeRoomsUI meetingFreeRoomsUI = (MeetingFreeRoomsUI)AppGlobal.getActivity(MeetingFreeRoomsUI.class);
			if(meetingFreeRoomsUI != null && meetingFreeRoomsUI.isQuery()){
                meetingFreeRoomsUI.stopQuery(meetingFreeRoomsUI.getCurrQueryTime());
                meetingFreeRoomsUI.refreshFreeRoomList(meetingFreeRoomsUI.getCurrQueryTime());
			}
		} catch (Exception e) {
		} finally {
            lockForQueryFreeRooms.unlock();
		}
	}

	/**
	 * 查询会议区域回调
	 */
	public static void parseRestQueryMeetingRegionsRsp(JSONObject jsonBodyObj) {
		// Loads the meeting regions for the region picker. On failure or a zero dwCount, the
		// picker is refreshed with the empty list, so it never stays waiting for data.
		if (jsonBodyObj != null) {
			List<MeetRegion> meetRegions = new ArrayList<MeetRegion>();
            
            TRestErrorInfo restErrorInfo = paseTmgErrpair(jsonBodyObj);
            boolean isOk = paseRestErrorInfo(restErrorInfo);
            if (!isOk) {
                Activity currActivity = AppGlobal.getCurrActivity();
                if (currActivity != null && currActivity instanceof MeetingRegionList)
                    ((MeetingRegionList) currActivity).refresh(meetRegions);
                return;
            }else{
                try {
                    JSONObject tRooms = jsonBodyObj.getJSONObject("AssParam");
                    if (tRooms.has("dwCount") && tRooms.getInt("dwCount") == 0) {
                        Activity currActivity = AppGlobal.getCurrActivity();
                        if (currActivity != null && currActivity instanceof MeetingRegionList) {
                            ((MeetingRegionList) currActivity).refresh(meetRegions);
                        }
                    } else {
                        tRooms.getString("achCompanyId");
                        // Each region keeps only its id and name. The list is handed to the picker
                        // only when that picker is the activity in front.
                        List<TMTRegion> TMTRegions = new Gson().fromJson(tRooms.getString("atItems"), new TypeToken<List<TMTRegion>>() {
                        }.getType());
                        
                        for (TMTRegion tmtRegion : TMTRegions) {
                            MeetRegion region = new MeetRegion();
                            region.id = tmtRegion.dwId;
                            region.name = tmtRegion.achName;
                            meetRegions.add(region);
                        }
                        
                        Activity currActivity = AppGlobal.getCurrActivity();
                        if (currActivity != null && currActivity instanceof MeetingRegionList) {
                            ((MeetingRegionList) currActivity).refresh(meetRegions);
                        }
                    }
                } catch (Exception e) {
                    if (PcLog.isPrint) {
                        Log.e("Test", "parseRestQueryMeetingRegionsRsp", e);
                    }
                }
            }
		}
	}

	public static void parseRestQueryMeetingRegionsFinNtf(JSONObject jsonBodyObj) {
	}

	/**
	 * 会议室信息上锁
	 */
	public static void paseRestLockMeetingRoomsRsp(JSONObject jsonBodyObj) {
		// Reports the result of locking meeting rooms to a free-rooms screen in front. Every path
		// ends by calling lockRoomSuccessed, with null meaning failure and a LockMeetRooms object
		// meaning a parsed result.
		if (jsonBodyObj != null) {
		    TRestErrorInfo restErrorInfo = paseTmgErrpair(jsonBodyObj);
		    boolean isOk = paseRestErrorInfo(restErrorInfo);
		    if(!isOk){
		        // 调用失败
                Activity currActivity = AppGlobal.getCurrActivity();
                if(currActivity instanceof MeetingFreeRoomsUI){
                    ((MeetingFreeRoomsUI)currActivity).lockRoomSuccessed(null);
                }
		        return;
		    }
            
		    try {
		        // A missing AssParam makes getString throw, and the catch at the end also reports
		        // null, so that case never reaches the Gson parse.
		        String assParam = jsonBodyObj.getString("AssParam");
                if(assParam == null || !jsonBodyObj.has("AssParam")){
                    // 数据格式错误
                    Activity currActivity = AppGlobal.getCurrActivity();
                    if(currActivity instanceof MeetingFreeRoomsUI){
                        ((MeetingFreeRoomsUI)currActivity).lockRoomSuccessed(null);
                    }
                    return;
                }
                
                Gson gson = new Gson();
                TMTRoomLockResultItems tLockResultItems = gson.fromJson(assParam, TMTRoomLockResultItems.class);
                if(tLockResultItems == null){
                    // 数据格式错误
                    Activity currActivity = AppGlobal.getCurrActivity();
                    if(currActivity instanceof MeetingFreeRoomsUI){
                        ((MeetingFreeRoomsUI)currActivity).lockRoomSuccessed(null);
                    }
                    return;
                }
                
                LockMeetRooms lockMeetRooms = new LockMeetRooms();
                // The lock time is the server clock at the moment the response is handled. The
                // time range and form key come from the response.
                lockMeetRooms.lockTime = TruetouchGlobal.getServerTime();
                lockMeetRooms.endTime = tLockResultItems.achEndTime;
                lockMeetRooms.startTime = tLockResultItems.achStartTime;
                // The overall success flag and each room's lock flag are true only when the value
                // prints as "1".
                lockMeetRooms.success = StringUtils.equals(String.valueOf(tLockResultItems.dwSuccess), "1");
                lockMeetRooms.meetingFormKey = tLockResultItems.achMeetingFormkey;
                
                int dwCount = tLockResultItems.dwCount;
                // With a zero count or no items, lockRooms is not assigned and keeps whatever
                // LockMeetRooms holds by default.
                if(dwCount != 0 && tLockResultItems.atItems != null && tLockResultItems.atItems.length > 0){
                    
                    List<LockMeetRoom> lockRooms = new ArrayList<LockMeetRoom>();
                    List<Integer> ids = new ArrayList<Integer>();
                    LockMeetRoom lockRoom;
                    
                    TMTRoomLockResultItem[] roomItems = tLockResultItems.atItems;
                    for (TMTRoomLockResultItem tmtroomlockitem : roomItems) {
                        if(tmtroomlockitem == null){
                            continue;
                        }
                        // Null items and items whose id converts to 0 are skipped.
                        int dwId = StringUtils.str2Int(String.valueOf(tmtroomlockitem.dwId));
                        if(dwId == 0){
                            continue;
                        }
                        
                        lockRoom = new LockMeetRoom();
                        lockRoom.id = dwId;
                        lockRoom.name = tmtroomlockitem.achName;
                        lockRoom.lock = StringUtils.equals(String.valueOf(tmtroomlockitem.dwResult), "1");
                        
                        lockRooms.add(lockRoom);
                        if(lockRoom.lock){
                            ids.add(dwId);
                        }
                    }
                    lockMeetRooms.lockRooms = lockRooms;
                }
                
                // 返回锁定结果
                Activity currActivity = AppGlobal.getCurrActivity();
                // Both successful and partly failed lock results arrive here. The screen reads the
                // success flag and the per-room lock flags to tell them apart.
                if(currActivity instanceof MeetingFreeRoomsUI){
                    ((MeetingFreeRoomsUI)currActivity).lockRoomSuccessed(lockMeetRooms);
                }
            } catch (Exception e) {
                if (PcLog.isPrint) {
                    Log.e("Test", "paseRestLockMeetingRoomsRsp", e);
                }
                Activity currActivity = AppGlobal.getCurrActivity();
                if(currActivity instanceof MeetingFreeRoomsUI){
                    ((MeetingFreeRoomsUI)currActivity).lockRoomSuccessed(null);
                }
            }
		}
	}

	public static void paseRestLockMeetingRoomsFinNtf(JSONObject jsonBodyObj) {
		if (jsonBodyObj != null) {
			if(jsonBodyObj.has("basetype")){
			}
		}
	}

	public static void paseRestMeetingUnlockRsp(JSONObject jsonBodyObj) {
		if (jsonBodyObj != null) {
			TRestErrorInfo restErrorInfo = paseTmgErrpair(jsonBodyObj);
			if (!paseRestErrorInfo(restErrorInfo)) {
			}
		}
	}

	public static void paseIfExistLockByFormkeyRsp(JSONObject jsonBodyObj) {
		if (jsonBodyObj != null) {
			// Unlike the other handlers, the whole body is parsed as the error block rather than
			// MainParam. Its pass or fail result is handed to a booking screen in front.
			TRestErrorInfo restErrorInfo = new TRestErrorInfo().fromJson(jsonBodyObj.toString());
			boolean isOk = paseRestErrorInfo(restErrorInfo);
			Activity currActivity = AppGlobal.getCurrActivity();
			if (currActivity != null && currActivity instanceof MeetingBookUI) {
				((MeetingBookUI) currActivity).checkingExistLockByFormkeyMeeting(isOk);
			}
		}
	}

    /**
     * 获取周期会议信息回调
     */
	public static void parseRestGetRegularRsp(JSONObject jsonBodyObj) {
        // Builds a RegularMeeting from the regular-meeting response, inserts or updates it by id,
        // and passes it to a details screen in front.
        if (jsonBodyObj != null) {
            
            TRestErrorInfo restErrorInfo = paseTmgErrpair(jsonBodyObj);
            boolean isOk = paseRestErrorInfo(restErrorInfo);
            if (!isOk) {
                return;
            }
            
            try {
                
                // On a parse error or a missing AssParam, the exception is only logged and nothing
                // is stored.
                TMTRegularInfo tmRegularInfo = new Gson().fromJson(jsonBodyObj.getString("AssParam"), TMTRegularInfo.class);
                
                if (tmRegularInfo != null) {
                    RegularMeeting regularMeeting = new RegularMeeting();
                    int regularId = tmRegularInfo.dwId;
                    String subject = tmRegularInfo.achSubject;
                    String organigerMail = tmRegularInfo.achOrganizerMail;
                    String organigerMoid = "";
                    String organiger = tmRegularInfo.achOrganizer;
                    String phoneNo = tmRegularInfo.achPhone;
                    String mobilePhone = tmRegularInfo.achMobile;
                    String brief = tmRegularInfo.achBrief;
                    // Numeric fields are routed through their string form with a default of 0, so
                    // values that fail conversion become 0.
                    int status = StringUtils.str2Int(String.valueOf(tmRegularInfo.dwStatus),0);
                    boolean isVideoMeeting = StringUtils.equals(String.valueOf(tmRegularInfo.dwIsVideo),"1");
                    String startTime = tmRegularInfo.achStartTime;
                    String endTime = tmRegularInfo.achEndTime;
                    
                    String startDate = tmRegularInfo.achStartDate;
                    String endDate = tmRegularInfo.achEndDate;
                    
                    int repeatType = StringUtils.str2Int(String.valueOf(tmRegularInfo.dwRepeatType),0);
                    int frequency = StringUtils.str2Int(String.valueOf(tmRegularInfo.dwFrequency),0);
                    
                    ClientAccountInformation accountInformation = new ClientAccountInformation();
                    // The organizer moid becomes the account's own moid only when the organizer
                    // mail equals the account mail. Otherwise it stays empty.
                    if (StringUtils.isNull(organigerMoid) && StringUtils.equals(organigerMail, accountInformation.getMail())) {
                        organigerMoid = accountInformation.getMoid();
                    }
                    String weekDays = tmRegularInfo.achWeekDays;
                    String ids = "";
                    // Sub-meeting ids are joined with ";" and -1 entries are skipped. For example
                    // [12, -1, 15] builds "12;15;", and cutting the last character gives "12;15".
                    // With no usable id the buffer is empty, suffixIndex is -1 and ids stays "".
                    if(tmRegularInfo.tMeetingIDs != null && tmRegularInfo.tMeetingIDs.dwCount != 0){
                        StringBuffer subMeetingIds = new StringBuffer();
                        for (int i = 0; i < tmRegularInfo.tMeetingIDs.adwItems.length; i++) {
                            int meetingId = tmRegularInfo.tMeetingIDs.adwItems[i];
                            if (meetingId != -1) {
                                subMeetingIds.append(meetingId);
                                subMeetingIds.append(";");
                            }
                        }
                        int suffixIndex = subMeetingIds.length() - 1;
                        if(suffixIndex > 0){
                            ids = subMeetingIds.subSequence(0, suffixIndex).toString();
                        }
                    }
                    
                    regularMeeting.setSubMeetingIds(ids);
                    
                    regularMeeting.setId(regularId);
                    regularMeeting.setSubject(subject);
                    regularMeeting.setOrganigerMail(organigerMail);
                    regularMeeting.setOrganiger(organiger);
                    regularMeeting.setPhoneNO(phoneNo);
                    regularMeeting.setMobilePhone(mobilePhone);
                    regularMeeting.setBrief(brief);
                    regularMeeting.setStatus(status);
                    regularMeeting.setVideoMeeting(isVideoMeeting);
                    regularMeeting.setStartTime(startTime);
                    regularMeeting.setEndTime(endTime);
                    regularMeeting.setStartDate(startDate);
                    regularMeeting.setEndDate(endDate);
                    regularMeeting.setRepeatType(repeatType);
                    regularMeeting.setFrequency(frequency);
                    regularMeeting.setWeekDays(weekDays);
                    if (regularMeeting != null) {
                        RegularMeetingDao dao = new RegularMeetingDao();
                        // The existence check decides between insert and update, so a repeated
                        // response for the same regular id updates the stored row instead of
                        // adding another one.
                        if (dao.queryByMeetid(regularMeeting.getId()) == null) {
                            dao.saveData(regularMeeting);
                        } else {
                            dao.updateData(regularMeeting);
                        }
                        
                        TTBaseActivity currActivity = AppGlobal.currActivity();
                        if(currActivity != null && currActivity instanceof MeetingDetailsUI)
                            ((MeetingDetailsUI)currActivity).setRegularInfo(regularMeeting);
                    }
                }
            } catch (Exception e) {
                if (PcLog.isPrint) {
                    Log.e("Test", "parseRestGetRegularRsp", e);
                }
            }
        }
	}
	
	/**
	 * 预约会议回调
	 */
	public static void paseRestAddMeetingRsp(JSONObject jsonBodyObj) {
		if (jsonBodyObj != null) {
			try {
				// Reports whether booking a meeting succeeded to a booking screen in front. The
				// message stays "" on success.
				TRestErrorInfo restErrorInfo = paseTmgErrpair(jsonBodyObj);
				String meetString = "";
				boolean isOk = paseRestErrorInfo(restErrorInfo);
				if (!isOk) {
					// The error id is used as a string key into the meeting error texts, and ids
					// without a text fall back to the default message.
					meetString = ResourceUtils.getStringByMeetKey("" + restErrorInfo.dwErrorID, R.string.meeting_errors_default);
				}
				Activity currActivity = AppGlobal.getCurrActivity();
				if (currActivity != null && currActivity instanceof MeetingBookUI) {
					((MeetingBookUI) currActivity).createMeetingSuccess(isOk, meetString);
				}
			} catch (Exception e) {
				if (PcLog.isPrint) {
					Log.e("Test", "AddMeetingMeetingCallback", e);
				}
			}
		}
	}

	/**
     * 开启会议回调
     */
    public static void paseRestStartMeetingRsp(JSONObject jsonBodyObj) {
        if(jsonBodyObj != null){
            TRestErrorInfo restErrorInfo = paseTmgErrpair(jsonBodyObj);
            boolean isOk = paseRestErrorInfo(restErrorInfo);
            if (!isOk) {
                // A failure only shows a toast. The local status is left as it was, and no screen
                // is updated.
                String errorString = ResourceUtils.getStringByMeetKey(""+ restErrorInfo.dwErrorID, R.string.meeting_errors_default);
                PcToastUtil.Instance().showCustomShortToast(errorString);
                return;
            }
            
            try {
                int meetingId = jsonBodyObj.getJSONObject("AssParam").getInt("dwMeetingID");
                
                // On success the stored meeting is marked started, whether or not a row was
                // changed.
                long num = new MeetingDao().updateStatus(meetingId, EmMeetingStatus.start.getValue());
                if(num > 0){
                    
                }
                Activity currActivity = AppGlobal.currActivity();
                // A details screen in front is updated directly. Otherwise the sliding-menu list
                // is told the new status instead.
                if(currActivity instanceof MeetingDetailsUI){
                    ((MeetingDetailsUI)currActivity).updateMeetingStutasToStart(meetingId);
                } else {
                    SlidingMenuManager.updateMeetingStatus(meetingId, EmMeetingStatus.start.getValue());
                }
            } catch (JSONException e) {
                if (PcLog.isPrint) {
                    Log.e("Test", "parseRestStartMeetingRsp", e);
                }
            }
        }
    }

	/**
	 * 修改会议回调
	 */
	public static void paseRestModifyMeetingRsp(JSONObject jsonBodyObj) {
		if (jsonBodyObj != null){
            try {
                TRestErrorInfo restErrorInfo = paseTmgErrpair(jsonBodyObj);
                boolean isOk = paseRestErrorInfo(restErrorInfo);
                // The meeting id is read before success is checked, so a response without AssParam
                // throws. Only its stack trace is printed, and the details screen gets no callback
                // in that case.
                int meetingId = jsonBodyObj.getJSONObject("AssParam").getInt("dwMeetingID");
                MeetingDetailsUI meetingDetailsUI = (MeetingDetailsUI) AppGlobal.getActivity(MeetingDetailsUI.class);
                // The details screen may be anywhere in the stack. It learns the id, the result
                // and, on failure, the error text looked up from the error id.
                if (!isOk) {
                    if(meetingDetailsUI != null){
                    	String errorString = ResourceUtils.getStringByMeetKey(""+ restErrorInfo.dwErrorID, R.string.meeting_errors_default);
                        meetingDetailsUI.moidfyMeeting4Successed(meetingId,false,errorString);
                    }
                    return;
                }else{
                    if(meetingDetailsUI != null){
                        meetingDetailsUI.moidfyMeeting4Successed(meetingId,true,"");
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
		}
	}
	
	/**
	 * 取消会议回调
	 */
	public static void paseDeleteMeetingRsp(JSONObject jsonBodyObj) {
		if (jsonBodyObj != null) {
			try {
				TRestErrorInfo restErrorInfo = paseTmgErrpair(jsonBodyObj);
				boolean isOk = paseRestErrorInfo(restErrorInfo);
				// A missing AssParam throws before anything is stored or shown. The exception is
				// only logged.
				int meetingId = jsonBodyObj.getJSONObject("AssParam").getInt("dwMeetingID");
				// The stored meeting is marked deleted, and a clash list is refreshed, only on
				// success.
				if(isOk) {
					new MeetingDao().updateStatus(meetingId, EmMeetingStatus.del.getValue());
				}

				MeetingClashList meetingClashList = (MeetingClashList)AppGlobal.getActivity(MeetingClashList.class);
				if(isOk && meetingClashList != null) {
					meetingClashList.updateMeetingClashListView();
				}

				// A details screen in front gets the result, and a clash list in front gets
				// nothing more. Otherwise the main meeting list is force-refreshed, even after a
				// failure.
				Activity currActivity = AppGlobal.getCurrActivity();
				if(currActivity != null && currActivity instanceof MeetingDetailsUI) {	// 会议详情取消会议
					((MeetingDetailsUI)currActivity).cancelMeetingSuccess(isOk,"");
				} else if(currActivity instanceof MeetingClashList) { // 会议冲突列表取消会议，不需要刷新主界面
				} else {
					SlidingMenuManager.forceRefresh2UpdateMeetingList(false,false);
				}
			} catch (JSONException e) {
				if (PcLog.isPrint) {
					Log.e("Test", "AddMeetingMeetingCallback", e);
				}
			}
		}
	}

    /**
     * 会议反馈
     */
    public static void parseRestMeetingFeedRsp(JSONObject jsonBodyObj) {
        try {
            TRestErrorInfo restErrorInfo = paseTmgErrpair(jsonBodyObj);
            boolean isOk = paseRestErrorInfo(restErrorInfo);
            // On failure a toast is shown, and the main meeting view and the clash list stop their
            // pending feedback state only while isBeingAction() is true.
            if(!isOk) {
                PcToastUtil.Instance().showCustomShortToast(R.string.meeting_feed_failed);
                MainMeeting mainMeeting = SlidingMenuManager.getMainMeeting(true);
                if(mainMeeting != null && mainMeeting.isBeingAction()){
                    mainMeeting.stopMeetingFeedRsp();
                }
                MeetingClashList meetingClashList = (MeetingClashList)AppGlobal.getActivity(MeetingClashList.class);
                if(meetingClashList != null && meetingClashList.isBeingAction()){
                    meetingClashList.stopMeetingFeedRsp();
                }
            } else {
            	// dwAccept equal to 1 means accepted, and any other value means rejected. All
            	// three fields come from AssParam, so a missing key throws and is only logged.
            	final int joinType = jsonBodyObj.getJSONObject("AssParam").getInt("dwJoinType");
            	final int meetingId = jsonBodyObj.getJSONObject("AssParam").getInt("dwMeetingId");
				final boolean accept = jsonBodyObj.getJSONObject("AssParam").getInt("dwAccept") == 1 ? true : false;
            	// The stored feedback status is written first on a new thread. The main list, the
            	// clash list and the details screen are refreshed after it, so each reads the new
            	// status.
            	new Thread(new Runnable() {
					@Override
					public void run() {
						if (accept) {//接受
							new MeetingDao().updateFeedbackStatus(meetingId,EmParticipatResponse.emResponseParticipant.ordinal());
						} else {//拒绝
							new MeetingDao().updateFeedbackStatus(meetingId, EmParticipatResponse.emResponseReject.ordinal());
						}
						MainMeeting mainMeeting = SlidingMenuManager.getMainMeeting(false);
						if (mainMeeting != null) {
							mainMeeting.stopMeetingFeedRsp();
							SlidingMenuManager.updateMeetlistView4Cache(false);
						}
						MeetingClashList meetingClashList = (MeetingClashList) AppGlobal.getActivity(MeetingClashList.class);
						if (meetingClashList != null) {
							meetingClashList.stopMeetingFeedRsp();
							meetingClashList.updateMeetingClashListView();
						}
						MeetingDetailsUI meetingDetailsUI = (MeetingDetailsUI) AppGlobal.getActivity(MeetingDetailsUI.class);
						if (meetingDetailsUI != null) {
							if (accept) {
								meetingDetailsUI.updateMeetingFeedbackStatus(meetingId, joinType, EmParticipatResponse.emResponseParticipant.ordinal());
								// The details screen is updated from the worker thread. Only the
								// participant view setup is posted back to the UI thread, and only
								// when the invitation was accepted.
								meetingDetailsUI.runOnUiThread(new Runnable() {
									@Override
									public void run() {
										meetingDetailsUI.setupPersonParticipaints();
									}
								});
							} else {
								meetingDetailsUI.updateMeetingFeedbackStatus(meetingId, joinType, EmParticipatResponse.emResponseReject.ordinal());
							}
						}
					}
				}).start();
            }
        } catch (Exception e) {
            if (PcLog.isPrint) {
                Log.e("Test", "parseRestMeetingFeedRsp", e);
            }
        }
    }

	/**
	 * 周期会议反馈
	 */
	public static void parseRestMeetingRegularFeedRsp(JSONObject jsonBodyObj) {
		try {
			TRestErrorInfo restErrorInfo = paseTmgErrpair(jsonBodyObj);
			boolean isOk = paseRestErrorInfo(restErrorInfo);
			if(!isOk) {
				PcToastUtil.Instance().showCustomShortToast(R.string.meeting_feed_failed);
				MainMeeting mainMeeting = SlidingMenuManager.getMainMeeting(true);
				if(mainMeeting != null && mainMeeting.isBeingAction()){
					mainMeeting.stopMeetingFeedRsp();
				}
				MeetingClashList meetingClashList = (MeetingClashList)AppGlobal.getActivity(MeetingClashList.class);
				if(meetingClashList != null && meetingClashList.isBeingAction()){
					meetingClashList.stopMeetingFeedRsp();
				}
			} else {
				// Same as the single-meeting feedback, except that the answer is read as the
				// boolean bAccept and applies to every stored meeting of the regular id.
				final int joinType = jsonBodyObj.getJSONObject("AssParam").getInt("dwJoinType");
				final int regularId = jsonBodyObj.getJSONObject("AssParam").getInt("dwRegularId");
				final boolean accept = jsonBodyObj.getJSONObject("AssParam").getBoolean("bAccept");

				new Thread(new Runnable() {
					@Override
					public void run() {
						if (accept) {//接受
							new MeetingDao().updateFeedbackStatus4RegularMeeting(regularId,EmParticipatResponse.emResponseParticipant.ordinal());
						} else {//拒绝
							new MeetingDao().updateFeedbackStatus4RegularMeeting(regularId, EmParticipatResponse.emResponseReject.ordinal());
						}
						MainMeeting mainMeeting = SlidingMenuManager.getMainMeeting(false);
						if (mainMeeting != null) {
							mainMeeting.stopMeetingFeedRsp();
							SlidingMenuManager.updateMeetlistView4Cache(false);
						}
						MeetingClashList meetingClashList = (MeetingClashList) AppGlobal.getActivity(MeetingClashList.class);
						if (meetingClashList != null) {
							meetingClashList.stopMeetingFeedRsp();
							meetingClashList.updateMeetingClashListView();
						}
						MeetingDetailsUI meetingDetailsUI = (MeetingDetailsUI) AppGlobal.getActivity(MeetingDetailsUI.class);
						if (meetingDetailsUI != null) {
							if (accept) {
								meetingDetailsUI.updateRegularMeetingFeedbackStatus(regularId, joinType, EmParticipatResponse.emResponseParticipant.ordinal());
								meetingDetailsUI.runOnUiThread(new Runnable() {
									@Override
									public void run() {
										meetingDetailsUI.setupPersonParticipaints();
									}
								});
							} else {
								meetingDetailsUI.updateRegularMeetingFeedbackStatus(regularId, joinType, EmParticipatResponse.emResponseReject.ordinal());
							}
						}
					}
				}).start();
			}
		} catch (Exception e) {
			if (PcLog.isPrint) {
				Log.e("Test", "parseRestMeetingRegularFeedRsp", e);
			}
		}
	}
    
    /**
     * Raises the meeting notification when the server reports more created meetings than the badge
     * currently shows. For example, with 2 stored and 5 reported the notification is raised with
     * 5, while with 5 reported and 5 stored nothing happens. It only runs while MainUI is in the
     * stack and meetings are enabled for the account, and every exception is silently dropped.
     */
    public static void parseRestAppGetAllNotifyRsp(JSONObject jsonBodyObj){
        if (jsonBodyObj != null) {
            try {
                Activity mainUI = AppGlobal.getActivity(MainUI.class);
                if(mainUI != null){
                    TAppGetAllNotifysAck allNotifysAck = new Gson().fromJson(jsonBodyObj.getString("AssParam"), TAppGetAllNotifysAck.class);
                    if (allNotifysAck != null && allNotifysAck.dwCreateMeetingCnt != 0) {
                        TMgErrKeyPair keyPair = new TMgErrKeyPair().fromJson(jsonBodyObj.getString("MainParam"));
                        if (keyPair != null) {
                            // Only the meeting API type acts. The platform and app branches do
                            // nothing.
                            if (keyPair.tErrInfo.emApiType == EmAPIType.emMeeting) {
                                if(new ClientAccountInformation().isEnableMeeting(true)){
                                    int preUnconfirNum = TTNotificationsManager.getNotificationNum(TruetouchApplication.getContext(), EmNotifyType.meetingUnconfirmNum);
                                    if(allNotifysAck.dwCreateMeetingCnt > preUnconfirNum){
                                        TTNotificationsManager.notifyMeeting(true,0, true, allNotifysAck.dwCreateMeetingCnt);
                                        SlidingMenuManager.updateShowUnreadMessagew();
                                    }
                                }
                            } else if (keyPair.tErrInfo.emApiType == EmAPIType.emPlatform) {
                            } else if (keyPair.tErrInfo.emApiType == EmAPIType.emApp) {
                            }
                        }
                    }
                }
            } catch (Exception e) {
            }
        }
    }

    public static void parseGetCometdMessageNtf(JSONObject jsonBodyObj){
        try {
            // getJSONArray throws when atCometdMessageList is missing, and that case is only
            // logged. An empty array ends the call before any thread is started.
            final JSONArray cometdMessageArrJson = jsonBodyObj.getJSONArray("atCometdMessageList");
            if(cometdMessageArrJson == null || cometdMessageArrJson.length() == 0){
                return;
            }
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // The custom Gson builder from TMTCometdMessageApi is used so its fields,
                    // including emNotifyType, deserialize from this array.
                    List<TMTCometdMessageApi> entityInfoList = TMTCometdMessageApi.createDeserializerGsonBuilder().create().fromJson(cometdMessageArrJson.toString(), new TypeToken<List<TMTCometdMessageApi>>() {
                    }.getType());
                    if(entityInfoList == null || entityInfoList.isEmpty())
                        return;
                    List<TMTCometdMessageApi> cometdMessageList = new ArrayList<TMTCometdMessageApi>();
                    for (TMTCometdMessageApi tMTCometdMessageApi : entityInfoList) {
                        // Messages equal under TMTCometdMessageApi.equals are handled once per
                        // batch.
                        if(!cometdMessageList.contains(tMTCometdMessageApi)){
                            cometdMessageList.add(tMTCometdMessageApi);
                            // Every notice type except a deadline change is fetched in full by its
                            // notify id, and the answer comes back to parseRestGetNotifyByIdRsp. A
                            // deadline change instead re-requests the meeting deadline.
                            if(tMTCometdMessageApi.emNotifyType == EmRestMeetingNotifyType.emUpdateMeeting || tMTCometdMessageApi.emNotifyType != EmRestMeetingNotifyType.emDeadLineChanged){
                                MeetingLibCtrl.mgRestGetNotifyByIdReq(tMTCometdMessageApi.dwNotifyId);
                            } else {
                                MeetingCtrl.MGRestGetMeetingDeadLineReq();
                            }
                        }
                    }
                }
            }).start();
        } catch (Exception e) {
            if (PcLog.isPrint) {
                Log.e("Test", "parseGetCometdMessageNtf", e);
            }
        }
    }

    /**
     * Dispatches one fetched notice on its message type. It acts only when both tConfInfo and
     * tErrInfo are present and the error id is 1000. Most cases work on new threads and end by
     * asking the server to clear that kind of notice. Every exception, including a missing
     * AssParam, is dropped silently.
     */
    public static void parseRestGetNotifyByIdRsp(JSONObject jsonBodyObj){
        if (jsonBodyObj != null) {
            try {
                final TGetNotifyById tGetNotifyById = new TGetNotifyById().fromJson(jsonBodyObj.getString("MainParam"));
                if(tGetNotifyById != null && tGetNotifyById.tConfInfo != null && tGetNotifyById.tErrInfo != null && tGetNotifyById.tErrInfo.dwErrorID == 1000){
                    switch (tGetNotifyById.tConfInfo.dwMessgaeType) {
                        // 创建会议
                        case 102:{
                            final TMTContentCreateMeeting tmtCreateMeeting = new TMTContentCreateMeeting().fromJson(jsonBodyObj.getString("AssParam"));
                            if(tmtCreateMeeting == null || tmtCreateMeeting.dwMeetingId <= 0){
                                break;
                            }
                            // Whether the user organized the meeting is decided on the calling
                            // thread, before the worker starts.
                            final boolean createBySelf = ContactManger.isSelf(tmtCreateMeeting.achOrganigerMoid);
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    // Held until the end of this thread, so a cancel-person notice
                                    // for the same meeting cannot delete the row between the query
                                    // and the save below.
                                    lockForNotice.lock();
                                    MeetingDao createMeetingDao = new MeetingDao();
                                    Meeting createMeeting = createMeetingDao.queryByMeetid(tmtCreateMeeting.dwMeetingId);
                                    boolean updateCreateMeeting = false;
                                    // A meeting not yet stored starts as standalone (regular id 0)
                                    // with no feedback. An existing row keeps its regular id and
                                    // feedback status, and only the fields from the notice are
                                    // overwritten.
                                    if (createMeeting == null) {
                                        createMeeting = new Meeting();
                                        createMeeting.setRegularMeetingId(0);
                                        createMeeting.setFeedbackStatus(EmParticipatResponse.emResponseNoFeedback.ordinal());
                                    } else {
                                        updateCreateMeeting = true;
                                    }
                                    // 解析出来的会议对象
                                    createMeeting.setId(tmtCreateMeeting.dwMeetingId);
                                    createMeeting.setSubject(tmtCreateMeeting.achSubject);
                                    createMeeting.setStartTime(tmtCreateMeeting.achStartTime);
                                    createMeeting.setEndTime(tmtCreateMeeting.achEndTime);
                                    createMeeting.setOrganiger(tmtCreateMeeting.achOrganizer);
                                    createMeeting.setOrganigerMoid(tmtCreateMeeting.achOrganigerMoid);
                                    createMeeting.setVideoMeeting(tmtCreateMeeting.bIsVideoMeeting);
                                    // 新建且创建者是自己时，主动设置反馈状态
                                    if(!updateCreateMeeting && createBySelf) {
                                        createMeeting.setFeedbackStatus(EmParticipatResponse.emResponseCustom.ordinal());
                                    }

                                    // 预约会议，非自己时添加到待确认&新消息
                                    if(!createBySelf){
                                        // For a meeting created by someone else, a new row raises
                                        // a notification with count 1. An already stored meeting
                                        // raises one with the count read back from the
                                        // notification manager.
                                        if(!updateCreateMeeting){
                                            // 待确认
                                            TTNotificationsManager.notifyMeeting(true, createMeeting.getId(), false, 1);
                                        } else {
                                            int createUpdateNum = TTNotificationsManager.getNotificationNum(TruetouchApplication.getContext(),EmNotifyType.meetingUnconfirmNum,EmNotifyType.meeting);
                                            TTNotificationsManager.notifyMeeting(true, createMeeting.getId(), true,createUpdateNum);
                                        }
                                        SlidingMenuManager.updateShowUnreadMessagew();
                                    }

                                    // The list is refreshed from cache only when the save or
                                    // update reports at least one affected row.
                                    if(updateCreateMeeting){
                                        if (createMeetingDao.updateData(createMeeting)>0) {

                                            SlidingMenuManager.updateMeetlistView4Cache(false);
                                        }
                                    } else {
                                        if(createMeetingDao.saveData(createMeeting)>0){

                                            SlidingMenuManager.updateMeetlistView4Cache(false);
                                        }
                                    }
                                    // 创建会议里面会包括会议室
                                    if(!updateCreateMeeting && tmtCreateMeeting.tMTConfInfoRooms != null && tmtCreateMeeting.tMTConfInfoRooms.atMTRoomInfo != null && tmtCreateMeeting.tMTConfInfoRooms.atMTRoomInfo.length >0){
                                        // Rooms are stored only for newly created meetings. An
                                        // entry needs a non-null value, a non-zero id and a name,
                                        // and the relation and the rooms are each saved only when
                                        // non-empty.
                                        List<Integer> createRoomIds = new ArrayList<Integer>();
                                        List<MeetingRoom> createRooms = new ArrayList<MeetingRoom>();
                                        for (int i = 0; i < tmtCreateMeeting.tMTConfInfoRooms.atMTRoomInfo.length; i++) {
                                            TMTRoomInfo roomInfo = tmtCreateMeeting.tMTConfInfoRooms.atMTRoomInfo[i];
                                            if(roomInfo == null || roomInfo.dwId == 0 || StringUtils.isNull(roomInfo.achName)){
                                                continue;
                                            }
                                            createRoomIds.add(roomInfo.dwId);
                                            MeetingRoom room = new MeetingRoom();
                                            room.setId(roomInfo.dwId);
                                            room.setName(roomInfo.achName);
                                            room.setRegionName(roomInfo.achRegionName);
                                            createRooms.add(room);
                                        }
                                        if(!createRoomIds.isEmpty()){
                                            MeetingRoomsRelation meetingRoomsRelation = new MeetingRoomsRelation();
                                            meetingRoomsRelation.setMeetingId(tmtCreateMeeting.dwMeetingId);
                                            meetingRoomsRelation.setMeetingRoom_id(createRoomIds);
                                            new MeetingRoomsRelationDao().updateOrSaveData(meetingRoomsRelation);
                                        }
                                        if(!createRooms.isEmpty()){
                                            new MeetingRoomDao().updateOrSaveData(createRooms);
                                        }
                                    }
                                    
                                    MeetingLibCtrl.mgRestAppClearNotifyReq(EmClearNotifyType.CREATE_MEETING);
                                    lockForNotice.unlock();
                                }
                            }).start();
                        } break;

                        // 更新会议
                        case 103:{
                            // Meeting info is requested right away on this thread. The history
                            // entry is written on a new thread, without waiting for that info.
                            final TMTContentUpdateMeeting tmtUpdateMeetingNotify = new TMTContentUpdateMeeting().fromJson(jsonBodyObj.getString("AssParam"));
                            if(tmtUpdateMeetingNotify == null || tmtUpdateMeetingNotify.dwMeetingId <= 0){
                                break;
                            }
                            MeetingLibCtrl.mgRestGetMeetingInfoReq(tmtUpdateMeetingNotify.dwMeetingId);
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    // The subject before the change is used when present;
                                    // otherwise the notice's current subject is used.
                                    String subject = tmtUpdateMeetingNotify.achBeforeSubject;
                                    if(StringUtils.isNull(subject)){
                                        subject = tmtUpdateMeetingNotify.achSubject;
                                    }
                                    MeetingManager.saveMeetHistoryMessagee(tmtUpdateMeetingNotify.dwMeetingId,subject, EmMeetMessageType.update,true);
                                    MeetingLibCtrl.mgRestAppClearNotifyReq(EmClearNotifyType.UPDATE_MEETING);
                                }
                            }).start();
                        } break;

                        // 删除会议
                        case 104:{
                            final TMTContentOutMeeting delContentOutMeeting = new TMTContentOutMeeting().fromJson(jsonBodyObj.getString("AssParam"));
                            if (delContentOutMeeting == null || delContentOutMeeting.dwMeetingId == 0) {
                                break;
                            }
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    // Meeting info is requested, and then the stored row is read
                                    // after a fixed 500 ms pause, whatever state the request is
                                    // in. An interrupt only ends the pause early.
                                    MeetingLibCtrl.mgRestGetMeetingInfoReq(delContentOutMeeting.dwMeetingId);
                                    try {
                                        Thread.sleep(500);
                                    } catch (InterruptedException e) {
                                    }
                                    MeetingDao delMeetingDao = new MeetingDao();
                                    Meeting delMeeting = delMeetingDao.queryByMeetid(delContentOutMeeting.dwMeetingId);
                                    if (delMeeting != null) {
                                        // isUnconfirmed is evaluated before the status becomes
                                        // del, so it describes the meeting as it was before the
                                        // deletion.
                                        boolean isUnconfirmed = MeetingManager.isUnconfirmed(delMeeting);
                                        delMeeting.setStatus(EmMeetingStatus.del.getValue());
                                        delMeetingDao.updateData(delMeeting);
                                        // A meeting never answered adjusts the unconfirmed count
                                        // with -1. The cached list is refreshed here only when the
                                        // meeting was not unconfirmed, and a forced refresh
                                        // follows further down in every case.
                                        if (delMeeting.getFeedbackStatus() == EmParticipatResponse.emResponseNoFeedback.ordinal()) {
                                            TTNotificationsManager.updateNotificationNum(TruetouchApplication.getContext(),EmNotifyType.meetingUnconfirmNum, -1,false);
                                        }
                                        if (!isUnconfirmed)
                                            SlidingMenuManager.updateMeetlistView4Cache(false);
                                    }
                                    // The notice's subject wins, then the stored subject, then "",
                                    // so the history entry always gets a non-null subject.
                                    String subject = delContentOutMeeting.achSubject;
                                    if (StringUtils.isNull(subject)) {
                                        subject = (delMeeting != null) ? delMeeting.getSubject() : "";
                                    }
                                    MeetingManager.saveMeetHistoryMessagee(delContentOutMeeting.dwMeetingId, subject, EmMeetMessageType.cancle, true);
                                    SlidingMenuManager.forceRefresh2UpdateMeetingList(true, false);
                                    MeetingLibCtrl.mgRestAppClearNotifyReq(EmClearNotifyType.DELETE_MEETING);
                                }
                            }).start();
                        } break;

                        // 创建周期会议
                        case 105:{
                            // Runs on the calling thread. It requests the regular meeting's
                            // details and then checks which of its meetings are already stored.
                            final TMTContentRegularMeeting tmtCreateRegularMeeting = new TMTContentRegularMeeting().fromJson(jsonBodyObj.getString("AssParam"));
                            if(tmtCreateRegularMeeting == null){
                                break;
                            }
                            MeetingLibCtrl.mgRestGetRegularReq(tmtCreateRegularMeeting.dwRegularId);
                            // When meetings of the series are already stored, the notification
                            // uses count 1. Otherwise it uses the count from the notification
                            // manager, and the main list is force-refreshed in both cases.
                            List<Meeting> createRegularMeetings = new MeetingDao().queryByregularMeetingId(tmtCreateRegularMeeting.dwRegularId);
                            if(createRegularMeetings != null && !createRegularMeetings.isEmpty()) {
                                // 待确认
                                TTNotificationsManager.notifyMeeting(true,tmtCreateRegularMeeting.dwRegularId, false, 1);
                            } else {
                                int createNum = TTNotificationsManager.getNotificationNum(TruetouchApplication.getContext(),EmNotifyType.meetingUnconfirmNum,EmNotifyType.meeting);
                                TTNotificationsManager.notifyMeeting(true,tmtCreateRegularMeeting.dwRegularId, true, createNum);
                            }
                            SlidingMenuManager.forceRefresh2UpdateMeetingList(true, false);
                            MeetingLibCtrl.mgRestAppClearNotifyReq(EmClearNotifyType.CREATE_REGULAR);
                        } break;
                        // 取消会议室
                        case 110:{
                            // The subject comes only from the stored row, after the same request
                            // and 500 ms pause as above, because only the meeting id is read from
                            // this notice.
                            final TMTContentNotStartMeeting contentNotStartMeeting110 = new TMTContentNotStartMeeting().fromJson(jsonBodyObj.getString("AssParam"));
                            if (contentNotStartMeeting110 == null || contentNotStartMeeting110.dwMeetingId == 0) {
                                break;
                            }
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    MeetingLibCtrl.mgRestGetMeetingInfoReq(contentNotStartMeeting110.dwMeetingId);
                                    try {
                                        Thread.sleep(500);
                                    } catch (InterruptedException e) {
                                    }
                                    Meeting meeting = new MeetingDao().queryByMeetid(contentNotStartMeeting110.dwMeetingId);
                                    String subject = meeting != null ? meeting.getSubject():"";
                                    MeetingManager.saveMeetHistoryMessagee(contentNotStartMeeting110.dwMeetingId, subject, EmMeetMessageType.cancel_room,true);
                                }
                            }).start();
                        } break;
                        // 取消参会人
                        case 108:{
                            final TMTContentOutMeeting updateContentOutMeeting = new TMTContentOutMeeting().fromJson(jsonBodyObj.getString("AssParam"));
                            if(updateContentOutMeeting == null || updateContentOutMeeting.dwMeetingId == 0){
                                break;
                            }
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    // Info is requested first, then the row is read, checked and
                                    // deleted. Reading before deleting is what lets the subject
                                    // fall back to the stored value.
                                    lockForNotice.lock();
                                    MeetingLibCtrl.mgRestGetMeetingInfoReq(updateContentOutMeeting.dwMeetingId);
                                    MeetingDao updateCancelPersonMeetingDao = new MeetingDao();
                                    Meeting updateCancelPersonMeeting = updateCancelPersonMeetingDao.queryByMeetid(updateContentOutMeeting.dwMeetingId);
                                    // The unconfirmed state is taken before the delete. When it
                                    // holds, the cached list is refreshed and the unconfirmed
                                    // count is adjusted with -1.
                                    boolean isUnconfirmed = MeetingManager.isUnconfirmed(updateCancelPersonMeeting);
                                    updateCancelPersonMeetingDao.deleteByMeetingId(String.valueOf(updateContentOutMeeting.dwMeetingId));
                                    if (isUnconfirmed) {
                                        SlidingMenuManager.updateMeetlistView4Cache(false);
                                        TTNotificationsManager.updateNotificationNum(TruetouchApplication.getContext(),EmNotifyType.meetingUnconfirmNum, -1,false);
                                    }
                                    String subject = updateContentOutMeeting.achSubject;
                                    if (StringUtils.isNull(subject)) {
                                        subject = (updateCancelPersonMeeting != null) ? updateCancelPersonMeeting.getSubject() : "";
                                    }
                                    SlidingMenuManager.forceRefresh2UpdateMeetingList(true, false);
                                    MeetingManager.saveMeetHistoryMessagee(updateContentOutMeeting.dwMeetingId, subject,EmMeetMessageType.cancel_person,true);
                                    MeetingLibCtrl.mgRestAppClearNotifyReq(EmClearNotifyType.UPDATE_MEETING_CANCEL_PERSON);
                                    lockForNotice.unlock();
                                }
                            }).start();
                        } break;
                        // 会议时间到达
                        case 115:{
                            // Records a history entry for this notice after refreshing the meeting
                            // info and pausing 500 ms. The subject falls back to the stored one.
                            final TMTContentOutMeeting contentStartMeeting115 = new TMTContentOutMeeting().fromJson(jsonBodyObj.getString("AssParam"));
                            if(contentStartMeeting115 == null || contentStartMeeting115.dwMeetingId == 0){
                                break;
                            }
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    MeetingLibCtrl.mgRestGetMeetingInfoReq(contentStartMeeting115.dwMeetingId);
                                    try {
                                        Thread.sleep(500);
                                    } catch (InterruptedException e) {
                                    }
                                    Meeting meeting = new MeetingDao().queryByMeetid(contentStartMeeting115.dwMeetingId);
                                    String subject = contentStartMeeting115.achSubject;
                                    if (StringUtils.isNull(subject)) {
                                        subject = (meeting != null) ? meeting.getSubject() : "";
                                    }
                                    MeetingManager.saveMeetHistoryMessagee(contentStartMeeting115.dwMeetingId, subject, EmMeetMessageType.toTime_achieve,true);
                                }
                            }).start();
                        } break;
                        // 会议开始
                        case 116:{
                            final TMTContentOutMeeting contentOutMeeting116 = new TMTContentOutMeeting().fromJson(jsonBodyObj.getString("AssParam"));
                            if (contentOutMeeting116 == null || contentOutMeeting116.dwMeetingId == 0) {
                                break;
                            }
                            // Handled on the calling thread: the stored row is marked started, and
                            // the list refreshes from cache only when a row actually changed.
                            long num = new MeetingDao().updateStatus(contentOutMeeting116.dwMeetingId,EmMeetingStatus.start.status);
                            if(num > 0){
                                SlidingMenuManager.updateMeetlistView4Cache(false);
                            }
                        } break;
                        // 提前2小时提醒
                        case 117:{
                            // Same request, 500 ms pause and subject fallback as the other
                            // reminder cases, recorded with its own history message type.
                            final TMTContentOutMeeting contentStartMeeting117 = new TMTContentOutMeeting().fromJson(jsonBodyObj.getString("AssParam"));
                            if(contentStartMeeting117 == null || contentStartMeeting117.dwMeetingId == 0){
                                break;
                            }

                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    MeetingLibCtrl.mgRestGetMeetingInfoReq(contentStartMeeting117.dwMeetingId);
                                    try {
                                        Thread.sleep(500);
                                    } catch (InterruptedException e) {
                                    }
                                    Meeting startBeforeMeeting = new MeetingDao()
                                            .queryByMeetid(contentStartMeeting117.dwMeetingId);
                                    String subject = contentStartMeeting117.achSubject;
                                    if (StringUtils.isNull(subject)) {
                                        subject = (startBeforeMeeting != null) ? startBeforeMeeting
                                                .getSubject() : "";
                                    }
                                    MeetingManager.saveMeetHistoryMessagee(
                                            contentStartMeeting117.dwMeetingId, subject,EmMeetMessageType.toTime_2H_remind,true);
                                }
                            }).start();
                        } break;
                        // 会议提前开始
                        case 118:{
                            final TMTContentOutMeeting contentStartMeeting118 = new TMTContentOutMeeting().fromJson(jsonBodyObj.getString("AssParam"));
                            if(contentStartMeeting118 == null || contentStartMeeting118.dwMeetingId == 0){
                                break;
                            }
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    MeetingLibCtrl.mgRestGetMeetingInfoReq(contentStartMeeting118.dwMeetingId);
                                    try {
                                        Thread.sleep(500);
                                    } catch (InterruptedException e) {
                                    }
                                    MeetingDao startBeforeMeetingDao = new MeetingDao();
                                    Meeting startBeforeMeeting = startBeforeMeetingDao.queryByMeetid(contentStartMeeting118.dwMeetingId);
                                    // If the meeting was still unconfirmed when it started early,
                                    // the unconfirmed count is adjusted with -1 and the cached
                                    // list is refreshed.
                                    if (MeetingManager.isUnconfirmed(startBeforeMeeting)) {
                                        SlidingMenuManager.updateMeetlistView4Cache(false);
                                        TTNotificationsManager.updateNotificationNum(TruetouchApplication.getContext(),EmNotifyType.meetingUnconfirmNum, -1,false);
                                    }
                                    String subject = contentStartMeeting118.achSubject;
                                    if (StringUtils.isNull(subject)) {
                                        subject = (startBeforeMeeting != null) ? startBeforeMeeting.getSubject() : "";
                                    }
                                    MeetingManager.saveMeetHistoryMessagee(contentStartMeeting118.dwMeetingId, subject, EmMeetMessageType.metting_advance,true);
                                }
                            }).start();
                        } break;
                        // Follows the same pattern as the other reminders, with its own history
                        // type and no change to counts or the list.
                        case 119:  // 提前“开会”15分钟提醒
                        {
                            final TMTContentOutMeeting contentStartMeeting119 = new TMTContentOutMeeting().fromJson(jsonBodyObj.getString("AssParam"));
                            if(contentStartMeeting119 == null || contentStartMeeting119.dwMeetingId == 0){
                                break;
                            }
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    MeetingLibCtrl.mgRestGetMeetingInfoReq(contentStartMeeting119.dwMeetingId);
                                    try {
                                        Thread.sleep(500);
                                    } catch (InterruptedException e) {
                                    }
                                    Meeting meeting = new MeetingDao().queryByMeetid(contentStartMeeting119.dwMeetingId);
                                    String subject = contentStartMeeting119.achSubject;
                                    if (StringUtils.isNull(subject)) {
                                        subject = (meeting != null) ? meeting.getSubject() : "";
                                    }
                                    MeetingManager.saveMeetHistoryMessagee(contentStartMeeting119.dwMeetingId, subject, EmMeetMessageType.toTime_15M_remind,true);
                                }
                            }).start();
                        } break;
                        // Message types with no case here are ignored, and they are not cleared.
                        default:
                            break;
                    }
                }
            } catch (Exception e) {
            }
        }
    }

    public static void parseRestAppClearNotifyRsp(JSONObject jsonBodyObj){
    }

    public static void parseRestAppClearAllMeetingNotifyRsp(JSONObject jsonBodyObj){
    }
    

	/********************************************** 会议模板 ******************************************************/
    public static void parseRestGetPersonalTemplateListRsp(JSONObject jsonBodyObj){
        if (jsonBodyObj != null) {

        	// Fills the template list screen with personal templates, one per call. It acts only
        	// when the response passes the error check and the screen is in the stack; otherwise
        	// the data is dropped.
        	TRestErrorInfo restErrorInfo = paseTmgErrpair(jsonBodyObj);
        	VConfMeetingTmpltListUI vConfMeetingTmpltListUI = (VConfMeetingTmpltListUI)AppGlobal.getActivity(VConfMeetingTmpltListUI.class);
        	
        	if(paseRestErrorInfo(restErrorInfo)  && vConfMeetingTmpltListUI != null){
        		
        		String body = null;
    			try {
    				body = jsonBodyObj.getString("AssParam");
    			} catch (JSONException e) {
    				e.printStackTrace();
    			}
    			if(body != null){
    				TMTPerTemplateList tMTPerTemplateList = new TMTPerTemplateList().fromJson(body);
    				// A zero dwCount skips the loop. Entries without a personal template part are
    				// skipped.
    				if(tMTPerTemplateList.dwCount != 0){
        				for (TMTPerTemplateDetail tMTPerTemplateDetail : tMTPerTemplateList.atPerTemplateDetail) {
    	    				TMTPerTemplateSimpleInfo tMTPerTemplateSimpleInfo = tMTPerTemplateDetail.tPersonalTemplate;
    	    				if(tMTPerTemplateSimpleInfo != null){
    	    					TemplateSimpleInfo templateSimpleInfo = new TemplateSimpleInfo();
    	    					templateSimpleInfo.bIsPersonalTemplate = true;
    	    					// Personal template ids are numbers and are turned into strings,
    	    					// so they fit the same field as the public templates' string keys.
    	    					templateSimpleInfo.dwTemplateid = String.valueOf(tMTPerTemplateSimpleInfo.dwTemplateid);
    	    					templateSimpleInfo.achName = tMTPerTemplateSimpleInfo.achName;
    	    					templateSimpleInfo.dwDuration = tMTPerTemplateSimpleInfo.dwDuration;
    	    					templateSimpleInfo.dwBitrate = tMTPerTemplateSimpleInfo.dwBitrate;
    	    					templateSimpleInfo.emResolution = tMTPerTemplateSimpleInfo.emResolution;
    	    					vConfMeetingTmpltListUI.addTemplateSimpleInfo(templateSimpleInfo);
    	    				}
    					}
        			}
    			}
        	}
        }
    }
    
    public static void parseRestGetPersonalTemplateListFinRsp(JSONObject jsonBodyObj){
    }

    public static void parseRestGetPublicTemplateListRsp(JSONObject jsonBodyObj){
    	
        if (jsonBodyObj != null) {

        	// Same as the personal list, but for public templates. The template key string is used
        	// as the id, and the personal flag is false.
        	TRestErrorInfo restErrorInfo = paseTmgErrpair(jsonBodyObj);
        	VConfMeetingTmpltListUI vConfMeetingTmpltListUI = (VConfMeetingTmpltListUI)AppGlobal.getActivity(VConfMeetingTmpltListUI.class);
        	if(paseRestErrorInfo(restErrorInfo) && vConfMeetingTmpltListUI != null){
        		String body = null;
    			try {
    				body = jsonBodyObj.getString("AssParam");
    			} catch (JSONException e) {
    				e.printStackTrace();
    			}
    			if(body != null){
    				TMTPubTemplateList tMTPubTemplateList = new TMTPubTemplateList().fromJson(body);
    				if(tMTPubTemplateList.dwCount != 0){
        				for (TMTPubTemplateSimpleInfo tMTPubTemplateSimpleInfo : tMTPubTemplateList.atPubTemplateSimpleInfo) {
    	    				if(tMTPubTemplateSimpleInfo != null){
    	    					TemplateSimpleInfo templateSimpleInfo = new TemplateSimpleInfo();
    	    					templateSimpleInfo.bIsPersonalTemplate = false;
    	    					templateSimpleInfo.dwTemplateid = tMTPubTemplateSimpleInfo.achTemplateKey;
    	    					templateSimpleInfo.achName = tMTPubTemplateSimpleInfo.achName;
    	    					templateSimpleInfo.dwDuration = tMTPubTemplateSimpleInfo.dwDuration;
    	    					templateSimpleInfo.dwBitrate = tMTPubTemplateSimpleInfo.dwBitrate;
    	    					templateSimpleInfo.emResolution = tMTPubTemplateSimpleInfo.emResolution;
    	    					vConfMeetingTmpltListUI.addTemplateSimpleInfo(templateSimpleInfo);
    	    				}
    					}
    				}
    			}
        	}
        }
    }

    public static void parseRestGetPublicTemplateListFinRsp(JSONObject jsonBodyObj){
    	
    	// Called after the public list has finished. Templates were added one by one by the list
    	// handlers, and the screen is redrawn only here.
    	VConfMeetingTmpltListUI vConfMeetingTmpltListUI = (VConfMeetingTmpltListUI)AppGlobal.getActivity(VConfMeetingTmpltListUI.class);
    	if(vConfMeetingTmpltListUI != null)
    		vConfMeetingTmpltListUI.refreshView();
	}
    
    public static void parseRestGetTemplateByIDRsp(JSONObject jsonBodyObj , boolean bIsPersonal){
    	
        // Shows one template's details. bIsPersonal picks the model type, and a create or edit
        // screen in the stack takes precedence over a booking screen. After a successful response,
        // a template list screen in front is always told the fetch is finished, even when AssParam
        // could not be read.
        if (jsonBodyObj != null) {

        	TRestErrorInfo restErrorInfo = paseTmgErrpair(jsonBodyObj);
        	VConfCreateEditUI vConfCreateEditUI = (VConfCreateEditUI)AppGlobal.getActivity(VConfCreateEditUI.class);
        	MeetingBookUI meetingBookUI = (MeetingBookUI)AppGlobal.getActivity(MeetingBookUI.class);
        	
        	if(paseRestErrorInfo(restErrorInfo)){
        		
        		String body = null;
    			try {
    				body = jsonBodyObj.getString("AssParam");
    			} catch (JSONException e) {
    				e.printStackTrace();
    			}
    			if(body != null){
    				// Only one of the two template arguments is non-null, and the leading boolean
    				// tells the screen which one.
    				if(bIsPersonal){
    					TMTPerTemplateInfo tMTPerTemplateInfo = new TMTPerTemplateInfo().fromJson(body);
    					if(vConfCreateEditUI != null){
    						vConfCreateEditUI.refershView(true, tMTPerTemplateInfo, null);	
    					}
    					else if(meetingBookUI != null){
    						meetingBookUI.refershView(true, tMTPerTemplateInfo, null);
						}
    				}
    				else{
    					TMTPubTemplateInfo tMTPubTemplateInfo = new TMTPubTemplateInfo().fromJson(body);
    					if(vConfCreateEditUI != null){
    						vConfCreateEditUI.refershView(false, null, tMTPubTemplateInfo);	
    					}
    					else if(meetingBookUI != null){
    						meetingBookUI.refershView(false, null, tMTPubTemplateInfo);
						}
    				}
    			}
    			
    			TTBaseActivity ac = AppGlobal.currActivity();
    			if(ac instanceof VConfMeetingTmpltListUI){
    				((VConfMeetingTmpltListUI)ac).getTemplateOnfinish();
    			}
        	}
        }
    }
}
