/*
 * Stand-in for the native MT library and the platform servers behind it: MeetingCtrl's natives,
 * the platform's token and the meeting-scheduling server (meeting list, details, answers to
 * invitations, regular meetings, regions, free rooms, room locks, booking, changing, starting and
 * cancelling meetings, notices, conference templates). Each answer is built from the
 * request and the meeting server's state (MeetingServer) for the user logged in to the platform.
 */
package com.dallalix.kdv.mt.mtapi.host;

import android.text.format.DateUtils;

import com.dallalix.kdv.mt.mtapi.MeetingCtrl;
import com.dallalix.kdv.mt.mtapi.constant.EmAPIType;
import com.dallalix.kdv.mt.mtapi.constant.EmParticipatResponse;
import com.dallalix.truetouch.meeting.constant.EmMeetJoinType;
import com.dallalix.truetouch.meeting.constant.EmMeetNotify;
import com.dallalix.truetouch.vconf.constant.EmMtAddrType;

import org.json.JSONArray;
import org.json.JSONObject;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

@Implements(MeetingCtrl.class)
public class ShadowMeetingCtrl {

	/** REST success, and the meeting server's refusal (no such meeting, not invited, room taken). */
	static final int REST_OK = 1000;
	static final int MG_ERR_REFUSED = 51123;

	/** The platform hands out a token to a terminal that reaches one of its addresses. */
	@Implementation
	public static int MGRestGetPlatformAccountTokenReq(StringBuffer reqPara) {
		if (MtHost.state().servers.contains(reqPara.toString())) {
			MtHost.emit("RestGetPlatformAccountTokenRsp", error(EmAPIType.emPlatform, REST_OK));
		}
		return 0;
	}

	/** The last day meetings may be booked on. */
	@Implementation
	public static int MGRestGetMeetingDeadLineReq() {
		MeetingServer ms = server();
		boolean in = user() != null;
		MtHost.emit("GetMeetingDeadLineRsp", rest(in ? REST_OK : MG_ERR_REFUSED,
				in ? MtHost.obj("basetype", MeetingServer.format(ms.now() + ms.bookDays * DateUtils.DAY_IN_MILLIS, "yyyy-MM-dd")) : null));
		return 0;
	}

	/** How many new meetings the user has not yet been told of. */
	@Implementation
	public static int MGRestAppGetAllNotifyReq() {
		HostState.Account a = user();
		int n = 0;
		if (a != null) {
			for (MeetingServer.Notice notice : server().noticesOf(a.account)) {
				n += notice.type == EmMeetNotify.CREATE_MEETING.getValue() ? 1 : 0;
			}
		}
		MtHost.emit("RestAppGetAllNotifyRsp", rest(a == null ? MG_ERR_REFUSED : REST_OK, MtHost.obj("dwCreateMeetingCnt", n)));
		return 0;
	}

	/** The notices of a type are done with: a cleared type is no longer counted. */
	@Implementation
	public static int MGRestAppClearNotifyReq(StringBuffer clearNotifyReq) {
		HostState.Account a = user();
		String type = MtHost.request(clearNotifyReq).optString("achNotifyType");
		MeetingServer ms = server();
		if (a != null) {
			synchronized (ms) {
				for (MeetingServer.Notice n : ms.noticesOf(a.account)) {
					if (type.equals(notifyName(n.type))) {
						ms.notices.remove(n);
					}
				}
			}
		}
		MtHost.emit("RestAppClearNotifyRsp", rest(a == null ? MG_ERR_REFUSED : REST_OK, null));
		return 0;
	}

	/** The rooms the meetings use, then the user's meetings between the two days, then the end. */
	@Implementation
	public static int MGRestGetMeetingListReq(StringBuffer pagePara) {
		JSONObject req = MtHost.request(pagePara);
		HostState.Account a = user();
		MeetingServer ms = server();
		JSONArray rooms = new JSONArray();
		JSONArray items = new JSONArray();
		if (a != null) {
			List<Integer> used = new ArrayList<Integer>();
			for (MeetingServer.Meeting m : ms.meetingsOf(a.account, req.optString("achStartDay"), req.optString("achEndDay"))) {
				JSONArray ids = new JSONArray();
				for (int id : m.rooms) {
					ids.put(String.valueOf(id));
					if (!used.contains(id)) {
						used.add(id);
						MeetingServer.Room r = ms.room(id);
						rooms.put(MtHost.obj("nID", r.id, "achname", r.name, "achRegionName", ms.region(r.region).name));
					}
				}
				items.put(MtHost.obj("nID", m.id, "achSubject", m.subject, "achStartTime", m.start, "achEndTime", m.end,
						"achOrganizerMoid", account(m.organizer).moid, "nStatus", ms.status(m), "nIsVideoMeeting", m.video ? 1 : 0,
						"emFeedbackStatus", answer(ms, m, a), "nRegularID", m.regular,
						"tRoomIDs", MtHost.obj("nCount", ids.length(), "anItems", ids)));
			}
		}
		MtHost.emit("RestGetMeetingShortRoom", MtHost.obj("nCount", rooms.length(), "atItems", rooms));
		MtHost.emit("RestGetShortMeetingNtf", MtHost.obj("nCount", items.length(), "atItems", items));
		MtHost.emit("RestGetMeetingListFinNtf", rest(a == null ? MG_ERR_REFUSED : REST_OK, null));
		return 0;
	}

	/** A meeting of the user's, with its rooms; then who is invited and how each answered. */
	@Implementation
	public static int MGRestGetMeetingInfoReq(int meetingnoPara) {
		MeetingServer ms = server();
		HostState.Account a = user();
		MeetingServer.Meeting m = visible(ms, a, meetingnoPara);
		if (m == null) {
			MtHost.emit("RestGetMeetingInfoRsp", rest(MG_ERR_REFUSED, null));
			return 0;
		}
		JSONArray rooms = new JSONArray();
		JSONArray people = new JSONArray();
		HostState.Account organizer;
		synchronized (ms) {
			for (int id : m.rooms) {
				MeetingServer.Room r = ms.room(id);
				rooms.put(MtHost.obj("dwId", r.id, "achName", r.name, "achRegionName", ms.region(r.region).name));
			}
			for (String name : m.participants.keySet()) {
				HostState.Account p = account(name);
				people.put(MtHost.obj("achParticipantNo", p.e164, "achName", p.name, "achEmail", p.email,
						"dwParticipantType", 0, "emParticipantResponse", answer(ms, m, p), "achMoId", p.moid));
			}
			organizer = account(m.organizer);
		}
		MtHost.emit("RestGetMeetingInfoRsp", rest(REST_OK, MtHost.obj("dwId", m.id, "dwStatus", ms.status(m),
				"dwIsVideo", m.video ? 1 : 0, "achSubject", m.subject, "achStartTime", m.start, "achEndTime", m.end,
				"achOrganizerMoid", organizer.moid, "achOrganizer", organizer.name, "achOrganizerMail", organizer.email,
				"achPhone", organizer.e164, "achMobile", "", "achBrief", m.brief,
				"tMTConfInfoRooms", MtHost.obj("dwRoomCount", rooms.length(), "atMTRoomInfo", rooms))));
		MtHost.emit("RestGetParticipantsNtf", MtHost.obj("dwID", m.id, "dwParticipantCount", people.length(),
				"tMTParticipantInfo", people, "byCnt", people.length()));
		return 0;
	}

	/** The user takes part in (by phone: the server is to call that number) or declines a meeting they are invited to. */
	@Implementation
	public static int MGRestMeetingFeedReq(StringBuffer reqPara) {
		JSONObject req = MtHost.request(reqPara);
		MeetingServer ms = server();
		HostState.Account a = user();
		int id = req.optInt("dwMeetingId");
		int accept = req.optInt("dwAccept");
		boolean ok;
		synchronized (ms) {
			MeetingServer.Meeting m = ms.meeting(id);
			ok = a != null && m != null && m.participants.containsKey(a.account) && ms.status(m) != MeetingServer.OVER;
			if (ok) {
				m.participants.put(a.account, accept == 1 ? "Participant" : "Reject");
				if (accept == 1 && req.optInt("dwJoinType") == EmMeetJoinType.call.ordinal()) {
					m.phones.put(a.account, req.optString("achParticipateNo"));
				} else {
					m.phones.remove(a.account);
				}
			}
		}
		MtHost.emit("RestMeetingFeedRsp", rest(ok ? REST_OK : MG_ERR_REFUSED,
				MtHost.obj("dwMeetingId", id, "dwJoinType", req.optInt("dwJoinType"), "dwAccept", accept)));
		return 0;
	}

	/**
	 * The organizer changes a meeting that is not over: its subject, brief and who is invited
	 * (those kept keep their answers, the new ones have not answered yet).
	 */
	@Implementation
	public static int MGRestModifyMeetingReq(StringBuffer modifyreqPara) {
		JSONObject req = MtHost.request(modifyreqPara);
		MeetingServer ms = server();
		HostState.Account a = user();
		int id = req.optInt("dwMeetingId");
		boolean ok;
		synchronized (ms) {
			MeetingServer.Meeting m = ms.meeting(id);
			ok = a != null && m != null && a.account.equals(m.organizer) && ms.status(m) != MeetingServer.OVER;
			if (ok) {
				Map<String, String> people = new LinkedHashMap<String, String>();
				people.put(m.organizer, m.participants.get(m.organizer));
				JSONArray moids = req.optJSONArray("achParticipants");
				for (int i = 0; moids != null && i < moids.length(); i++) {
					HostState.Account p = byMoid(moids.optString(i));
					if (p != null && !people.containsKey(p.account)) {
						people.put(p.account, m.participants.containsKey(p.account) ? m.participants.get(p.account) : "NoFeedback");
					}
				}
				m.participants = people;
				m.subject = req.optString("achSubject", m.subject);
				m.brief = req.optString("achBrief", m.brief);
			}
		}
		MtHost.emit("RestModifyMeetingRsp", rest(ok ? REST_OK : MG_ERR_REFUSED, MtHost.obj("dwMeetingID", id)));
		return 0;
	}

	/** A regular meeting of the user's: its days and times, and its meetings. */
	@Implementation
	public static int MGRestGetRegularReq(int id) {
		MeetingServer ms = server();
		HostState.Account a = user();
		MeetingServer.Regular r = ms.regular(id);
		MeetingServer.Meeting first = r == null || r.meetings.isEmpty() ? null : visible(ms, a, r.meetings.get(0));
		if (first == null) {
			MtHost.emit("RestGetRegularRsp", rest(MG_ERR_REFUSED, null));
			return 0;
		}
		HostState.Account organizer = account(r.organizer);
		JSONArray ids = new JSONArray(r.meetings);
		MtHost.emit("RestGetRegularRsp", rest(REST_OK, MtHost.obj("dwId", r.id, "dwStatus", ms.status(first), "dwRepeatType", 2,
				"dwFrequency", 1, "dwIsVideo", 0, "achSubject", r.subject, "achBrief", first.brief,
				"tMeetingIDs", MtHost.obj("dwCount", ids.length(), "adwItems", ids), "achWeekDays", r.weekDays,
				"achStartDate", r.startDate, "achStartTime", r.start, "achEndDate", r.endDate, "achEndTime", r.end,
				"achOrganizer", organizer.name, "achOrganizerMail", organizer.email, "achPhone", organizer.e164, "achMobile", "")));
		return 0;
	}

	/** The user takes part in or declines every meeting of a regular meeting they are invited to. */
	@Implementation
	public static int MGRestMeetingRegularFeedReq(StringBuffer meetingNo) {
		JSONObject req = MtHost.request(meetingNo);
		MeetingServer ms = server();
		HostState.Account a = user();
		int id = req.optInt("dwRegularId");
		boolean accept = req.optBoolean("bAccept");
		boolean ok = false;
		synchronized (ms) {
			MeetingServer.Regular r = ms.regular(id);
			for (int i = 0; a != null && r != null && i < r.meetings.size(); i++) {
				MeetingServer.Meeting m = ms.meeting(r.meetings.get(i));
				if (m != null && m.participants.containsKey(a.account) && ms.status(m) != MeetingServer.OVER) {
					m.participants.put(a.account, accept ? "Participant" : "Reject");
					ok = true;
				}
			}
		}
		MtHost.emit("RestMeetingRegularFeedRsp", rest(ok ? REST_OK : MG_ERR_REFUSED,
				MtHost.obj("dwRegularId", id, "dwJoinType", req.optInt("dwJoinType"), "bAccept", accept)));
		return 0;
	}

	@Implementation
	public static int MGRestQueryMeetingRegionsReq() {
		MeetingServer ms = server();
		JSONArray items = new JSONArray();
		synchronized (ms) {
			for (MeetingServer.Region r : ms.regions) {
				items.put(MtHost.obj("dwId", r.id, "achName", r.name));
			}
		}
		boolean in = user() != null;
		MtHost.emit("RestQueryMeetingRegionsRsp", rest(in ? REST_OK : MG_ERR_REFUSED,
				MtHost.obj("dwCount", items.length(), "achCompanyId", MtHost.state().imDomain, "atItems", items)));
		MtHost.emit("RestQueryMeetingRegionsFinNtf", rest(REST_OK, null));
		return 0;
	}

	/**
	 * The rooms of the regions asked for (all when none) that are free at the start: each with the
	 * time until which it stays free, up to the end asked for.
	 */
	@Implementation
	public static int MGRestQueryFreeRoomsReq(StringBuffer queryreqPara) {
		JSONObject req = MtHost.request(queryreqPara);
		MeetingServer ms = server();
		JSONArray regions = req.optJSONArray("adwRegionIds");
		String startText = req.optString("achStartTime");
		long start = MeetingServer.millis(startText);
		long end = MeetingServer.millis(req.optString("achEndTime"));
		JSONArray items = new JSONArray();
		if (user() != null && start > 0 && end > start) {
			synchronized (ms) {
				for (MeetingServer.Room r : ms.rooms) {
					boolean inRegion = regions == null || regions.length() == 0;
					for (int i = 0; regions != null && i < regions.length(); i++) {
						inRegion |= regions.optInt(i) == r.region;
					}
					long until = ms.freeUntil(r, start, end, null);
					if (inRegion && until > start) {
						items.put(MtHost.obj("nID", String.valueOf(r.id), "achName", r.name,
								"achStartTime", MeetingServer.format(start, MeetingServer.TIME),
								"achEndTime", MeetingServer.format(until, MeetingServer.TIME), "nPeopleAdmit", String.valueOf(r.people),
								"nDeviceMask", String.valueOf(r.devices), "achRegionName", ms.region(r.region).name));
					}
				}
			}
		}
		MtHost.emit("RestQueryFreeRoomsRsp", rest(user() == null ? MG_ERR_REFUSED : REST_OK,
				MtHost.obj("nCount", items.length(), "atItems", items)));
		MtHost.emit("RestQueryFreeRoomsFinNtf", rest(REST_OK, null));
		return 0;
	}

	/** Holds the rooms that are free over the time for a booking form, whose key comes back. */
	@Implementation
	public static int MGRestLockMeetingRoomsReq(StringBuffer reqPara) {
		JSONObject req = MtHost.request(reqPara);
		MeetingServer ms = server();
		HostState.Account a = user();
		if (a == null) {
			MtHost.emit("RestLockMeetingRoomsRsp", rest(MG_ERR_REFUSED, null));
			return 0;
		}
		List<Integer> asked = new ArrayList<Integer>();
		JSONArray ids = req.optJSONArray("anRoomIds");
		for (int i = 0; ids != null && i < ids.length(); i++) {
			asked.add(ids.optInt(i));
		}
		List<Integer> locked = new ArrayList<Integer>();
		String start = req.optString("achStartTime");
		String end = req.optString("achEndTime");
		MeetingServer.Lock lock = ms.lock(a.account, asked, start, end, locked);
		JSONArray items = new JSONArray();
		for (int id : asked) {
			MeetingServer.Room r = ms.room(id);
			items.put(MtHost.obj("dwId", id, "achName", r == null ? "" : r.name, "dwResult", locked.contains(id) ? 1 : 0));
		}
		MtHost.emit("RestLockMeetingRoomsRsp", rest(REST_OK, MtHost.obj("achMeetingFormkey", locked.isEmpty() ? "" : lock.formKey,
				"dwSuccess", locked.size() == asked.size() ? 1 : 0, "dwCount", items.length(), "atItems", items,
				"achStartTime", start, "achEndTime", end)));
		MtHost.emit("RestLockMeetingRoomsFinNtf", rest(REST_OK, null));
		return 0;
	}

	/** Whether the form's lock is still held (the answer is the error info itself). */
	@Implementation
	public static int MGRestIfExistLockByFormkeyReq(StringBuffer reqPara) {
		MeetingServer.Lock l = server().lockOf(MtHost.request(reqPara).optString("achMeetingFormKey"));
		HostState.Account a = user();
		MtHost.emit("IfExistLockByFormkeyRsp", error(EmAPIType.emMeeting,
				l != null && a != null && l.owner.equals(a.account) ? REST_OK : MG_ERR_REFUSED));
		return 0;
	}

	@Implementation
	public static int MGRestMeetingUnlockReq(StringBuffer reqPara) {
		server().unlock(MtHost.request(reqPara).optString("achMeetingFormKey"));
		MtHost.emit("RestMeetingUnlockRsp", rest(REST_OK, null));
		return 0;
	}

	/**
	 * Books the meeting in the form's locked rooms (a meeting without a video conference needs
	 * them), when they are free for its whole time, from now on and up to the last bookable day;
	 * the invited are told of it.
	 */
	@Implementation
	public static int MGRestAddMeetingReq(StringBuffer reqPara) {
		JSONObject req = MtHost.request(reqPara);
		MeetingServer ms = server();
		HostState.Account a = user();
		String start = req.optString("achDay") + " " + req.optString("achStartShortTime") + ":00";
		String end = req.optString("achDay") + " " + req.optString("achEndShortTime") + ":00";
		boolean video = req.optInt("dwIsVideoMeeting") == 1;
		MeetingServer.Meeting m = null;
		synchronized (ms) {
			MeetingServer.Lock lock = ms.lockOf(req.optString("achMeetingFormKey"));
			long from = MeetingServer.millis(start);
			long to = MeetingServer.millis(end);
			boolean ok = a != null && from >= ms.now() && to > from && from < ms.now() + (ms.bookDays + 1) * DateUtils.DAY_IN_MILLIS
					&& (lock != null ? lock.owner.equals(a.account) : video);
			for (int i = 0; ok && lock != null && i < lock.rooms.size(); i++) {
				ok = ms.freeUntil(ms.room(lock.rooms.get(i)), from, to, lock.formKey) >= to;
			}
			if (ok) {
				List<String> invited = new ArrayList<String>();
				JSONArray moids = req.optJSONArray("achParticipants");
				for (int i = 0; moids != null && i < moids.length(); i++) {
					HostState.Account p = byMoid(moids.optString(i));
					if (p != null) {
						invited.add(p.account);
					}
				}
				m = ms.book(a.account, req.optString("achSubject"), start, end,
						lock == null ? new ArrayList<Integer>() : lock.rooms, invited, video, req.optString("achBrief"));
				if (lock != null) {
					ms.locks.remove(lock);
				}
			}
		}
		MtHost.emit("RestAddMeetingRsp", rest(m == null ? MG_ERR_REFUSED : REST_OK, MtHost.obj("dwMeetingID", m == null ? 0 : m.id)));
		pushNotices();
		return 0;
	}

	/** A notice of the user's: what it is about, and the meeting it tells of. */
	@Implementation
	public static int MGRestGetNotifyByIdReq(int ID) {
		MeetingServer ms = server();
		HostState.Account a = user();
		MeetingServer.Notice n = ms.notice(ID);
		MeetingServer.Meeting m = n == null ? null : ms.meetingEver(n.meetingId);
		if (a == null || m == null || !n.user.equals(a.account)) {
			MtHost.emit("RestGetNotifyByIdRsp", MtHost.obj("MainParam", MtHost.obj("tErrInfo", errorInfo(MG_ERR_REFUSED))));
			return 0;
		}
		JSONArray rooms = new JSONArray();
		for (int id : m.rooms) {
			MeetingServer.Room r = ms.room(id);
			rooms.put(MtHost.obj("dwId", r.id, "achName", r.name, "achRegionName", ms.region(r.region).name));
		}
		HostState.Account organizer = account(m.organizer);
		MtHost.emit("RestGetNotifyByIdRsp", MtHost.obj(
				"MainParam", MtHost.obj("tErrInfo", errorInfo(REST_OK), "tConfInfo", MtHost.obj("dwId", n.id,
						"dwMessgaeType", n.type, "achReceiverMoId", a.moid)),
				"AssParam", MtHost.obj("dwMeetingId", m.id, "bIsVideoMeeting", m.video, "achStartTime", m.start,
						"achEndTime", m.end, "achSubject", m.subject, "achOrganigerMoid", organizer.moid,
						"achOrganizer", organizer.name, "achPhone", organizer.e164, "achMobilePhone", "",
						"tMTConfInfoRooms", MtHost.obj("dwRoomCount", rooms.length(), "atMTRoomInfo", rooms))));
		return 0;
	}

	private static String notifyName(int type) {
		for (EmMeetNotify t : EmMeetNotify.values()) {
			if (t.getValue() == type) {
				return t.name();
			}
		}
		return "";
	}

	/** The organizer cancels a meeting; the others invited are told. */
	@Implementation
	public static int MGRestDeleteMeetingReq(int Mid) {
		HostState.Account a = user();
		boolean ok = a != null && server().cancel(a.account, server().meeting(Mid));
		MtHost.emit("DeleteMeetingRsp", rest(ok ? REST_OK : MG_ERR_REFUSED, MtHost.obj("dwMeetingID", Mid)));
		return 0;
	}

	@Implementation
	public static int MGRestStartMeetingReq(int Mid) {
		HostState.Account a = user();
		boolean ok = a != null && server().start(a.account, server().meeting(Mid));
		MtHost.emit("RestStartMeetingRsp", rest(ok ? REST_OK : MG_ERR_REFUSED, MtHost.obj("dwMeetingID", Mid)));
		return 0;
	}

	/** The user's own conference templates, a page of them as asked, with the members of each. */
	@Implementation
	public static int MGRestGetPersonalTemplateListReq(StringBuffer reqPara) {
		JSONArray items = new JSONArray();
		for (HostState.Template t : templates(MtHost.request(reqPara), true)) {
			items.put(MtHost.obj("dwCount", t.members.size(), "tPersonalTemplate", MtHost.obj("dwTemplateid", t.id,
					"achName", t.name, "dwBitrate", t.bitrate, "dwDuration", t.minutes), "atMembers", members(t)));
		}
		MtHost.emit("RestGetPersonalTemplateListRsp", rest(user() == null ? MG_ERR_REFUSED : REST_OK,
				MtHost.obj("dwCount", items.length(), "atPerTemplateDetail", items)));
		MtHost.emit("RestGetPersonalTemplateListFinRsp", rest(REST_OK, null));
		return 0;
	}

	/** The public conference templates, a page of them as asked. */
	@Implementation
	public static int MGRestGetPublicTemplateListReq(StringBuffer gettemplatelistreqPara) {
		JSONArray items = new JSONArray();
		for (HostState.Template t : templates(MtHost.request(gettemplatelistreqPara), false)) {
			items.put(MtHost.obj("achName", t.name, "achTemplateKey", t.key, "dwBitrate", t.bitrate, "dwDuration", t.minutes));
		}
		MtHost.emit("RestGetPublicTemplateListRsp", rest(user() == null ? MG_ERR_REFUSED : REST_OK,
				MtHost.obj("dwCount", items.length(), "atPubTemplateSimpleInfo", items)));
		MtHost.emit("RestGetPublicTemplateListFinRsp", rest(REST_OK, null));
		return 0;
	}

	/** One of the user's own templates in full: its members and password too. */
	@Implementation
	public static int MGRestGetPersonalTemplateByIDReq(int ID) {
		HostState.Template t = template(String.valueOf(ID), true);
		MtHost.emit("RestGetPerTemplateByIDRsp", t == null ? rest(MG_ERR_REFUSED, null) : rest(REST_OK, MtHost.obj(
				"dwTemplateid", t.id, "achName", t.name, "achPassword", t.password, "dwBitrate", t.bitrate,
				"dwDuration", t.minutes, "dwMemberCount", t.members.size(), "atMembers", members(t))));
		return 0;
	}

	/** A public template in full, by its key. */
	@Implementation
	public static int MGRestGetPublicTemplateByIDReq(StringBuffer gettemplateByIDreqPara) {
		HostState.Template t = template(gettemplateByIDreqPara.toString(), false);
		MtHost.emit("RestGetPublicTemplateByIDRsp", t == null ? rest(MG_ERR_REFUSED, null) : rest(REST_OK, MtHost.obj(
				"achTemplateKey", t.key, "achName", t.name, "achPassword", t.password, "dwBitrate", t.bitrate,
				"dwDuration", t.minutes)));
		return 0;
	}

	/**
	 * The templates the user logged in to the platform sees, their own or the public ones: from
	 * dwStart, at most dwCount of them.
	 */
	private static List<HostState.Template> templates(JSONObject page, boolean own) {
		HostState.Account a = user();
		List<HostState.Template> list = new ArrayList<HostState.Template>();
		HostState s = MtHost.state();
		synchronized (s) {
			for (HostState.Template t : s.templates) {
				if (a != null && (own ? a.account.equals(t.owner) : t.owner == null)) {
					list.add(t);
				}
			}
		}
		int from = Math.min(page.optInt("dwStart"), list.size());
		return list.subList(from, Math.min(list.size(), from + page.optInt("dwCount", list.size())));
	}

	/** The user's own template of that id, or the public one of that key; null when the user sees none such. */
	private static HostState.Template template(String idOrKey, boolean own) {
		for (HostState.Template t : templates(new JSONObject(), own)) {
			if (idOrKey.equals(own ? String.valueOf(t.id) : t.key)) {
				return t;
			}
		}
		return null;
	}

	/** A template's members to invite (TMTCreateConfMember), by their numbers. */
	private static JSONArray members(HostState.Template t) {
		JSONArray list = new JSONArray();
		for (String name : t.members) {
			HostState.Account m = account(name);
			list.put(MtHost.obj("achName", m.name, "emAccountType", EmMtAddrType.emAddrE164.ordinal(), "achAccount", m.e164));
		}
		return list;
	}

	/** The server pushes the notices waiting for the user logged in to the platform here. */
	static void pushNotices() {
		HostState.Account a = user();
		if (a == null) {
			return;
		}
		JSONArray list = new JSONArray();
		MeetingServer ms = server();
		synchronized (ms) {
			for (MeetingServer.Notice n : ms.noticesOf(a.account)) {
				list.put(MtHost.obj("dwNum", 1, "dwNotifyId", n.id, "emNotifyType", n.type));
			}
		}
		if (list.length() > 0) {
			MtHost.emit("GetCometdMessageNtf", MtHost.obj("atCometdMessageList", list));
		}
	}

	private static MeetingServer server() {
		return MtHost.state().meetingServer;
	}

	/** The user logged in to the platform from this terminal, null when none. */
	private static HostState.Account user() {
		HostState s = MtHost.state();
		synchronized (s) {
			return s.platformUser;
		}
	}

	private static HostState.Account account(String name) {
		return MtHost.state().account(name);
	}

	private static HostState.Account byMoid(String moid) {
		for (HostState.Account a : MtHost.state().accounts) {
			if (a.moid.equals(moid)) {
				return a;
			}
		}
		return null;
	}

	/** The meeting (also when cancelled) when the user organizes it or is invited to it. */
	private static MeetingServer.Meeting visible(MeetingServer ms, HostState.Account a, int id) {
		synchronized (ms) {
			MeetingServer.Meeting m = ms.meetingEver(id);
			return m != null && a != null && (a.account.equals(m.organizer) || m.participants.containsKey(a.account)) ? m : null;
		}
	}

	private static int answer(MeetingServer ms, MeetingServer.Meeting m, HostState.Account a) {
		EmParticipatResponse r = ms.answer(m, a.account);
		return (r == null ? EmParticipatResponse.emResponseNoFeedback : r).ordinal();
	}

	private static JSONObject errorInfo(int err) {
		return error(EmAPIType.emMeeting, err);
	}

	private static JSONObject error(EmAPIType api, int err) {
		return MtHost.obj("emApiType", api.ordinal(), "dwErrorID", err);
	}

	/** {MainParam: {tErrInfo}, AssParam}: the form of the meeting server's answers. */
	private static JSONObject rest(int err, Object ass) {
		return MtHost.obj("MainParam", MtHost.obj("tErrInfo", errorInfo(err)), "AssParam", ass);
	}
}
