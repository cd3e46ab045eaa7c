/*
 * Stand-in for the native MT library and the platform servers behind it: ImCtrl's natives, the IM
 * (XMPP) client and server. Logins are checked against the IM password that APS handed out; the
 * contacts, groups, presence and messages come from and go to the stand-in's state.
 */
package com.dallalix.kdv.mt.mtapi.host;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.dallalix.kdv.mt.mtapi.ImCtrl;
import com.dallalix.kdv.mt.mtapi.constant.EmChatType;
import com.dallalix.kdv.mt.mtapi.constant.EmMtImTerminalType;
import com.dallalix.kdv.mt.mtapi.constant.EmMtMemberType;
import com.dallalix.kdv.mt.mtapi.constant.EmMtMultiChatType;
import com.dallalix.kdv.mt.mtapi.constant.EmMtOnlineState;

import org.json.JSONArray;
import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@Implements(ImCtrl.class)
public class ShadowImCtrl {

	/** IM error codes: no such user; wrong account or password. */
	static final int IM_ERR_USER_NOT_EXIST = 20006;
	static final int IM_ERR_ACCOUNT_PWD = 20011;
	/** The terminal type the stand-in's other users log in with. */
	static final int PEER_TERMINAL_TYPE = EmMtImTerminalType.IM_MT_TYPE_TRUE_LINK.ordinal();
	/** The event of a room member's batch notice that tells a member in the room. */
	static final int ROOM_MEMBER_ADDED = 0;

	@Implementation
	public static int IMUserLoginReq(StringBuffer reqString) {
		JSONObject req = MtHost.request(reqString);
		HostState s = MtHost.state();
		HostState.Account a;
		int err;
		int handle = 0;
		synchronized (s) {
			// An address other than the IM server's reaches no one: no answer comes.
			if (s.apsIp == 0 || req.optLong("dwImIP") != s.apsIp || req.optInt("wPort") != s.imPort) {
				return 0;
			}
			a = s.byJid(req.optString("achNO"));
			if (a == null) {
				err = IM_ERR_USER_NOT_EXIST;
			} else if (a.xmppPwd == null || !a.xmppPwd.equals(req.optString("achUserPwd"))) {
				err = IM_ERR_ACCOUNT_PWD;
			} else {
				err = 0;
				handle = ++s.lastHandle;
				s.imSessions.put(handle, a);
				a.state = "ONLINE";
			}
		}
		MtHost.emit("ImLoginRsp", MtHost.obj("dwErrID", err, "dwHandle", handle));
		if (err == 0) {
			// The server pushes the user's groups, then the presence of their contacts.
			answerGroups(handle, a);
			MtHost.emit("ImChatroomServiceAvailableNtf", MtHost.obj("dwErrID", 0, "dwHandle", handle));
			for (HostState.Account c : contactsOf(a)) {
				if (s.presence(c) != EmMtOnlineState.EM_STATE_OFFLINE.ordinal()) {
					MtHost.emit("ImMemberOnlineStateChangeNtf", presenceNtf(c));
				}
			}
		}
		return 0;
	}

	/** Without a network the logout cannot reach the server: the client reports the session lost. */
	@Implementation
	public static int IMLogOutCmd(int SessionID) {
		HostState s = MtHost.state();
		HostState.Account a;
		synchronized (s) {
			a = s.imSessions.remove(SessionID);
			if (a != null && !s.imSessions.containsValue(a)) {
				a.state = "OFFLINE";
			}
		}
		NetworkInfo net = ((ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
		if (a != null && (net == null || !net.isConnected())) {
			MtHost.emit("ImDisconnectedNtf", MtHost.obj("dwHandle", SessionID));
		}
		return 0;
	}

	/** The platform's time (the meeting server's clock), in seconds, to a logged-in session. */
	@Implementation
	public static int IMGetServerTimeReq(int SessionID) {
		HostState s = MtHost.state();
		if (s.imUser(SessionID) != null) {
			MtHost.emit("GetServerTime", MtHost.obj("dwHandle", SessionID, "dwReserved", s.meetingServer.now() / 1000));
		}
		return 0;
	}

	@Implementation
	public static int IMGetServerTimeReq(int SessionID, int requestId) {
		return IMGetServerTimeReq(SessionID);
	}

	@Implementation
	public static int IMModifySelfStateReq(int SessionID, StringBuffer BUDDYINFODataBuffer) {
		JSONObject req = MtHost.request(BUDDYINFODataBuffer);
		HostState s = MtHost.state();
		synchronized (s) {
			HostState.Account a = s.imUser(SessionID);
			if (a != null && req.optBoolean("bStateValid")) {
				a.state = EmMtOnlineState.values()[req.optInt("emState")].name().substring("EM_STATE_".length());
			}
		}
		return 0;
	}

	/** Groups under a group sn ("0": the top level) */
	@Implementation
	public static int IMQuerySubGroupInfoByGroupSnReq(int SessionID, StringBuffer memberinfos) {
		HostState.Account a = MtHost.state().imUser(SessionID);
		if (a != null && "0".equals(MtHost.request(memberinfos).optString("achSn"))) {
			answerGroups(SessionID, a);
		}
		return 0;
	}

	@Implementation
	public static int IMQueryMemberInfoByGroupSnReq(int SessionID, StringBuffer memberinfos) {
		String sn = MtHost.request(memberinfos).optString("achSn");
		HostState s = MtHost.state();
		JSONArray members = new JSONArray();
		synchronized (s) {
			HostState.Group g = ownGroup(SessionID, sn);
			if (g == null) {
				return 0;
			}
			for (String m : g.members) {
				members.put(member(g, s.account(m)));
			}
		}
		MtHost.emit("ImQueryMemberInfoByGroupSnRsp", MtHost.imBody(SessionID, 0,
				MtHost.obj("atArray", members, "dwArraySize", members.length())));
		MtHost.emit("ImQueryMemberInfoByGroupSnFinRsp", MtHost.imBody(SessionID, 0, MtHost.obj("achSn", sn)));
		return 0;
	}

	@Implementation
	public static int IMQueryOnlineStateByGroupSnExReq(int SessionID, StringBuffer memberinfos) {
		HostState s = MtHost.state();
		List<HostState.Account> list = new ArrayList<HostState.Account>();
		synchronized (s) {
			HostState.Group g = ownGroup(SessionID, MtHost.request(memberinfos).optString("achSn"));
			if (g == null) {
				return 0;
			}
			for (String m : g.members) {
				list.add(s.account(m));
			}
		}
		MtHost.emit("ImQueryOnlineStateByGroupSnExNtf", MtHost.imBody(SessionID, 0, states(list)));
		MtHost.emit("ImQueryOnlineStateByGroupSnExFinNtf", MtHost.imBody(SessionID, 0, null));
		return 0;
	}

	@Implementation
	public static int IMGetUsersStateExReq(int SessionID, StringBuffer BUDDYINFODataBuffer) {
		JSONArray nos = MtHost.request(BUDDYINFODataBuffer).optJSONArray("atArray");
		HostState s = MtHost.state();
		List<HostState.Account> list = new ArrayList<HostState.Account>();
		for (int i = 0; nos != null && i < nos.length(); i++) {
			HostState.Account c = s.byJid(nos.optJSONObject(i).optString("achNO"));
			if (c != null) {
				list.add(c);
			}
		}
		MtHost.emit("ImGetUsersStateExRsp", MtHost.imBody(SessionID, 0, null));
		MtHost.emit("ImGetUsersStateExNtf", MtHost.imBody(SessionID, 0, states(list)));
		MtHost.emit("ImGetUsersStateExFinNtf", MtHost.imBody(SessionID, 0, null));
		return 0;
	}

	/**
	 * The message goes to the server, which confirms it; a user marked echo who is not offline
	 * answers it with the same text, or a picture with the same picture once its file has come.
	 */
	@Implementation
	public static int IMSendP2PMessageReq(int SessionID, StringBuffer BUDDYINFODataBuffer) {
		JSONObject msg = MtHost.request(BUDDYINFODataBuffer);
		HostState s = MtHost.state();
		HostState.Account from = s.imUser(SessionID);
		HostState.Account to = s.byJid(msg.optString("achDstNO"));
		if (from == null) {
			return 0;
		}
		MtHost.emit("ImSendP2PMessageRsp", MtHost.imBody(SessionID, to == null ? IM_ERR_USER_NOT_EXIST : 0, msg));
		JSONObject body = msg.optJSONObject("tMessageBuf").optJSONObject("achMsgBody");
		if (to != null && to.echo && s.presence(to) != EmMtOnlineState.EM_STATE_OFFLINE.ordinal()) {
			if (body.optInt("byPicCount") == 0) {
				deliver(to, from, body.optString("byContent"));
			} else {
				synchronized (s) {
					s.picEchoes.put(body.optJSONArray("tPicFileInfoTable").optJSONObject(0).optString("achFileName"), body);
				}
			}
		}
		return 0;
	}

	@Implementation
	public static int IMAddGroupInfoReq(int SessionID, StringBuffer groupinfo) {
		JSONObject req = MtHost.request(groupinfo);
		HostState s = MtHost.state();
		HostState.Group g = new HostState.Group();
		synchronized (s) {
			HostState.Account a = s.imUser(SessionID);
			if (a == null) {
				return 0;
			}
			g.owner = a.account;
			// A new sn, none of the user's groups (those of the seed too) has.
			do {
				g.sn = "g-" + a.account + "-" + s.nextNumber();
			} while (s.group(a, g.sn) != null);
			g.name = req.optString("achGroupName");
			s.groups.add(g);
		}
		JSONObject info = MtHost.obj("achGroupSn", g.sn, "achGroupName", g.name, "wGroupLevel", 1, "achParentGroupSn", "0");
		MtHost.emit("ImAddGroupInfoRsp", MtHost.imBody(SessionID, 0, info));
		MtHost.emit("ImGroupAddNtf", MtHost.imBody(SessionID, 0, info));
		return 0;
	}

	/** The user renames one of their groups (not the default group). */
	@Implementation
	public static int IMModifyGroupInfoReq(int SessionID, StringBuffer modifyInfo) {
		JSONObject req = MtHost.request(modifyInfo);
		String sn = req.optString("achGroupSn");
		String name = req.optString("achGroupName").trim();
		HostState s = MtHost.state();
		int err = IM_ERR_USER_NOT_EXIST;
		synchronized (s) {
			HostState.Group g = ownGroup(SessionID, sn);
			if (g != null && !HostState.DEFAULT_GROUP.equals(sn) && !name.isEmpty()) {
				g.name = name;
				err = 0;
			}
		}
		MtHost.emit("ImModifyGroupInfoRsp", MtHost.imBody(SessionID, err, MtHost.obj("achGroupSn", sn,
				"achGroupName", name, "wGroupLevel", 1, "achParentGroupSn", "0")));
		return 0;
	}

	/** The group goes; its contacts move to the default group, each told as a contact added there. */
	@Implementation
	public static int IMDelGroupInfoReq(int SessionID, StringBuffer groupIDS, boolean isSynchronized) {
		String sn = MtHost.request(groupIDS).optString("achSn");
		HostState s = MtHost.state();
		int err = IM_ERR_USER_NOT_EXIST;
		List<JSONObject> moved = new ArrayList<JSONObject>();
		synchronized (s) {
			HostState.Group g = ownGroup(SessionID, sn);
			if (g != null && !HostState.DEFAULT_GROUP.equals(sn)) {
				s.groups.remove(g);
				HostState.Group def = s.group(s.imUser(SessionID), HostState.DEFAULT_GROUP);
				for (String m : g.members) {
					if (!def.members.contains(m)) {
						def.members.add(m);
						moved.add(member(def, s.account(m)));
					}
				}
				err = 0;
			}
		}
		MtHost.emit("ImDelGroupInfoRsp", MtHost.imBody(SessionID, err, MtHost.obj("achSn", sn)));
		for (JSONObject m : moved) {
			MtHost.emit("ImMemberAddNtf", MtHost.imBody(SessionID, 0, m));
		}
		return 0;
	}

	/** A user of the IM server joins one of the user's groups; an unknown number is refused. */
	@Implementation
	public static int IMAddMemberInfoReq(int SessionID, StringBuffer memberinfos) {
		JSONObject req = MtHost.request(memberinfos);
		HostState s = MtHost.state();
		HostState.Account c = s.byJid(req.optString("achMemberNO"));
		JSONObject added = null;
		synchronized (s) {
			HostState.Group g = ownGroup(SessionID, req.optString("achGroupSn"));
			if (c != null && g != null) {
				if (!g.members.contains(c.account)) {
					g.members.add(c.account);
				}
				added = member(g, c);
			}
		}
		if (c == null) {
			MtHost.emit("ImQueryAddMemberInfoRsp", MtHost.obj("MainParam", MtHost.obj("dwHandle", SessionID,
					"dwErrID", IM_ERR_USER_NOT_EXIST), "AssParam", MtHost.obj("tImMemberInfo", req)));
		} else if (added == null) {
			MtHost.emit("ImAddMemberInfoRsp", MtHost.imBody(SessionID, IM_ERR_USER_NOT_EXIST, req));
		} else {
			MtHost.emit("ImAddMemberInfoRsp", MtHost.imBody(SessionID, 0, MtHost.obj("tMemberinfo", added)));
			if (s.presence(c) != EmMtOnlineState.EM_STATE_OFFLINE.ordinal()) {
				MtHost.emit("ImMemberOnlineStateChangeNtf", presenceNtf(c));
			}
		}
		return 0;
	}

	/** The answer lists the contacts (by sn) that were in the user's groups and are gone now. */
	@Implementation
	public static int IMBatchDelContactsReq(int SessionID, StringBuffer BUDDYINFODataBuffer) {
		JSONArray sns = MtHost.request(BUDDYINFODataBuffer).optJSONArray("atBatchContacts");
		HostState s = MtHost.state();
		JSONArray gone = new JSONArray();
		synchronized (s) {
			for (int i = 0; sns != null && i < sns.length(); i++) {
				String sn = sns.optJSONObject(i).optString("achSn");
				int at = sn.lastIndexOf(':');
				HostState.Group g = at < 0 ? null : ownGroup(SessionID, sn.substring(0, at));
				if (g != null && g.members.remove(sn.substring(at + 1))) {
					gone.put(MtHost.obj("achSn", sn));
				}
			}
		}
		MtHost.emit("ImBatchDelContactsRsp", MtHost.imBody(SessionID, 0,
				MtHost.obj("dwCount", gone.length(), "atBatchContacts", gone)));
		return 0;
	}

	/**
	 * The contacts (by sn) leave their groups for the user's destination group. The answer lists
	 * the sns that moved; each contact's new place comes as a contact added there.
	 */
	@Implementation
	public static int IMBatchMoveContactsReq(int SessionID, StringBuffer BUDDYINFODataBuffer) {
		JSONObject req = MtHost.request(BUDDYINFODataBuffer);
		JSONArray sns = req.optJSONArray("atBatchContacts");
		HostState s = MtHost.state();
		JSONArray moved = new JSONArray();
		List<JSONObject> added = new ArrayList<JSONObject>();
		synchronized (s) {
			HostState.Group dest = ownGroup(SessionID, req.optString("achDestGroupSn"));
			for (int i = 0; dest != null && sns != null && i < sns.length(); i++) {
				String sn = sns.optJSONObject(i).optString("achSn");
				int at = sn.lastIndexOf(':');
				HostState.Group g = at < 0 ? null : ownGroup(SessionID, sn.substring(0, at));
				String m = sn.substring(at + 1);
				if (g != null && g != dest && g.members.remove(m)) {
					if (!dest.members.contains(m)) {
						dest.members.add(m);
					}
					moved.put(MtHost.obj("achSn", sn));
					added.add(member(dest, s.account(m)));
				}
			}
		}
		MtHost.emit("ImBatchMoveContactsRsp", MtHost.imBody(SessionID, moved.length() == 0 ? IM_ERR_USER_NOT_EXIST : 0,
				MtHost.obj("dwCount", moved.length(), "achDestGroupSn", req.optString("achDestGroupSn"), "atBatchContacts", moved)));
		for (JSONObject m : added) {
			MtHost.emit("ImMemberAddNtf", MtHost.imBody(SessionID, 0, m));
		}
		return 0;
	}

	/** The server makes the room, with its creator as the first member. */
	@Implementation
	public static int IMMulitChatCreateReq(int SessionID, StringBuffer buddyinfos) {
		JSONObject req = MtHost.request(buddyinfos);
		HostState s = MtHost.state();
		HostState.Room r = new HostState.Room();
		synchronized (s) {
			HostState.Account a = s.imUser(SessionID);
			if (a == null) {
				return 0;
			}
			int n = s.nextNumber();
			r.roomId = "room" + n + "@conference." + s.imDomain;
			r.sessionId = n;
			r.name = req.optString("achChatName");
			r.owner = a.account;
			r.persistent = req.optBoolean("bPersistent");
			r.members.add(a.account);
			s.rooms.add(r);
		}
		MtHost.emit("ImMulitChatCreateRsp", MtHost.imBody(SessionID, 0, MtHost.obj("achRoomId", r.roomId,
				"achChatName", r.name, "achConfE164", req.optString("achConfE164"), "achInviterNO", req.optString("achInviterNO"),
				"dwClientID", req.optInt("dwClientID"), "dwSessionID", r.sessionId, "emMultiChatType", req.optInt("emMultiChatType"),
				"bPersistent", r.persistent, "bOwner", true)));
		return 0;
	}

	/** Known users join the room; the answer lists those who joined. */
	@Implementation
	public static int IMMulitChatAddMemberReq(int SessionID, StringBuffer MulitChatAddInfoBuffer) {
		JSONObject req = MtHost.request(MulitChatAddInfoBuffer);
		JSONObject roomId = req.optJSONObject("tRoomId");
		JSONArray nos = req.optJSONObject("tNOList") == null ? null : req.optJSONObject("tNOList").optJSONArray("atArray");
		HostState s = MtHost.state();
		JSONArray added = new JSONArray();
		int err = 0;
		synchronized (s) {
			HostState.Room r = roomId == null ? null : s.room(roomId.optString("achRoomId"));
			if (s.imUser(SessionID) == null || r == null || !r.members.contains(s.imUser(SessionID).account)) {
				err = IM_ERR_USER_NOT_EXIST;
			} else {
				for (int i = 0; nos != null && i < nos.length(); i++) {
					HostState.Account c = s.byJid(nos.optJSONObject(i).optString("achNO"));
					if (c != null && !r.members.contains(c.account)) {
						r.members.add(c.account);
						added.put(MtHost.obj("achNO", s.jid(c)));
					}
				}
			}
		}
		MtHost.emit("ImMulitChatAddMemberRsp", MtHost.imBody(SessionID, err, MtHost.obj("dwSessionID", req.optLong("dwSessionID"),
				"tRoomId", roomId, "tNOList", MtHost.obj("atArray", added, "dwArraySize", added.length()))));
		return 0;
	}

	/**
	 * A member leaves the room: the owner removes anyone but themselves, a member removes only
	 * themselves. The answer lists the number that left (none when refused).
	 */
	@Implementation
	public static int IMMulitChatDelMemberReq(int SessionID, StringBuffer MulitChatAddInfoBuffer) {
		JSONObject req = MtHost.request(MulitChatAddInfoBuffer);
		JSONObject roomId = req.optJSONObject("tRoomId");
		JSONArray nos = req.optJSONObject("tNOList") == null ? null : req.optJSONObject("tNOList").optJSONArray("atArray");
		HostState s = MtHost.state();
		JSONArray gone = new JSONArray();
		synchronized (s) {
			HostState.Account a = s.imUser(SessionID);
			HostState.Room r = roomId == null ? null : s.room(roomId.optString("achRoomId"));
			HostState.Account c = nos == null || nos.length() == 0 ? null : s.byJid(nos.optJSONObject(0).optString("achNO"));
			if (a != null && r != null && c != null && r.members.contains(c.account)
					&& (a == c ? !a.account.equals(r.owner) : a.account.equals(r.owner))) {
				r.members.remove(c.account);
				gone.put(MtHost.obj("achNO", s.jid(c)));
			}
		}
		MtHost.emit("ImMulitChatDelMemberRsp", MtHost.imBody(SessionID, gone.length() == 0 ? IM_ERR_USER_NOT_EXIST : 0,
				MtHost.obj("dwSessionID", req.optLong("dwSessionID"), "tRoomId", roomId,
						"tNOList", MtHost.obj("atArray", gone, "dwArraySize", gone.length()))));
		return 0;
	}

	/** The owner destroys the room; the answer names the room that is gone ("" when refused). */
	@Implementation
	public static int IMMulitChatDestroyReq(int SessionID, int MulitchatID, StringBuffer BUDDYINFODataBuffer) {
		String roomId = MtHost.request(BUDDYINFODataBuffer).optString("achRoomId");
		HostState s = MtHost.state();
		boolean gone;
		synchronized (s) {
			HostState.Room r = s.room(roomId);
			HostState.Account a = s.imUser(SessionID);
			gone = r != null && a != null && a.account.equals(r.owner) && s.rooms.remove(r);
		}
		MtHost.emit("ImMulitChatDestroyRsp", MtHost.imBody(SessionID, gone ? 0 : IM_ERR_USER_NOT_EXIST,
				MtHost.obj("achRoomId", gone ? roomId : "")));
		return 0;
	}

	/** A member renames the room; the answer carries the new name ("" when refused). */
	@Implementation
	public static int IMSetChatroomReq(int SessionID, StringBuffer chatroominfos) {
		JSONObject req = MtHost.request(chatroominfos);
		JSONObject roomId = req.optJSONObject("tRoomId");
		String name = req.optString("achChatName").trim();
		HostState s = MtHost.state();
		boolean set;
		synchronized (s) {
			HostState.Room r = roomId == null ? null : s.room(roomId.optString("achRoomId"));
			HostState.Account a = s.imUser(SessionID);
			set = r != null && a != null && r.members.contains(a.account) && !name.isEmpty();
			if (set) {
				r.name = name;
			}
		}
		MtHost.emit("ImSetChatroomRsp", MtHost.imBody(SessionID, set ? 0 : IM_ERR_USER_NOT_EXIST,
				MtHost.obj("dwSessionID", req.optLong("dwSessionID"), "achChatName", set ? name : "", "tRoomId", roomId)));
		return 0;
	}

	/** A room message: confirmed to the sender; the room's echo members who are not offline answer a text. */
	@Implementation
	public static int IMSendMulitSMSReq(int SessionID, StringBuffer BUDDYINFODataBuffer) {
		JSONObject msg = MtHost.request(BUDDYINFODataBuffer);
		HostState s = MtHost.state();
		List<HostState.Account> echoes = new ArrayList<HostState.Account>();
		HostState.Room r;
		int err;
		synchronized (s) {
			HostState.Account from = s.imUser(SessionID);
			if (from == null) {
				return 0;
			}
			JSONObject roomId = msg.optJSONObject("tRoomId");
			r = roomId == null ? null : s.room(roomId.optString("achRoomId"));
			err = r != null && r.members.contains(from.account) ? 0 : IM_ERR_USER_NOT_EXIST;
			boolean text = msg.optJSONObject("tMessageBuf").optJSONObject("achMsgBody").optInt("byPicCount") == 0;
			for (int i = 0; err == 0 && text && i < r.members.size(); i++) {
				HostState.Account c = s.account(r.members.get(i));
				if (c.echo && s.presence(c) != EmMtOnlineState.EM_STATE_OFFLINE.ordinal() && c != from) {
					echoes.add(c);
				}
			}
		}
		MtHost.emit("ImSendMulitSMSRsp", MtHost.imBody(SessionID, err, msg));
		JSONObject body = msg.optJSONObject("tMessageBuf").optJSONObject("achMsgBody");
		for (HostState.Account c : echoes) {
			JSONObject answer = MtHost.obj("dwSessionID", r.sessionId, "dwContextId", 0, "achSrcNO", s.jid(c),
					"emImMtType", PEER_TERMINAL_TYPE, "tMessageBuf", messageBuf(c, body.optString("byContent"), null),
					"tRoomId", MtHost.obj("achRoomId", r.roomId));
			for (String m : r.members) {
				for (int handle : sessionsOf(s.account(m))) {
					MtHost.emit("ImSendMulitSMSNtf", MtHost.imBody(handle, 0, answer));
				}
			}
		}
		return 0;
	}

	/**
	 * A file (a chat's picture) goes up to the IM server for a user of it: the server takes the
	 * file's bytes and keeps them under a new transfer number, which its answer and the transfer's
	 * start and end carry. A file that cannot be read fails the transfer.
	 */
	@Implementation
	public static int IMSendFileReq(int SessionID, StringBuffer BUDDYINFODataBuffer) {
		JSONObject req = MtHost.request(BUDDYINFODataBuffer);
		HostState s = MtHost.state();
		int id;
		byte[] data = null;
		synchronized (s) {
			if (s.imUser(SessionID) == null) {
				return 0;
			}
			id = s.nextNumber();
			try {
				data = s.byJid(req.optString("achDestNO")) == null ? null
						: java.nio.file.Files.readAllBytes(new java.io.File(req.optString("achFilePath")).toPath());
			} catch (java.io.IOException e) {
				data = null;
			}
			if (data != null) {
				s.imFiles.put(id, data);
			}
		}
		int err = data == null ? IM_ERR_USER_NOT_EXIST : 0;
		MtHost.emit("ImSendFileRsp", MtHost.obj("MainParam", MtHost.obj("dwHandle", SessionID, "dwErrID", err,
				"dwReserved", id), "AssParam", req));
		if (err == 0) {
			MtHost.emit("ImFileShareStartNtf", MtHost.obj("dwHandle", SessionID, "dwErrID", 0, "dwReserved", id));
			MtHost.emit("ImFileShareCompleteNtf", MtHost.obj("MainParam", MtHost.obj("dwHandle", SessionID, "dwErrID", 0,
					"dwReserved", id)));
			JSONObject echo;
			synchronized (s) {
				echo = s.picEchoes.remove(new java.io.File(req.optString("achFilePath")).getName());
			}
			if (echo != null) {
				echoPicture(s.byJid(req.optString("achDestNO")), s.imUser(SessionID), echo, req.optInt("nFileType"), data);
			}
		}
		return 0;
	}

	/**
	 * The user takes a file the IM server offered them: its bytes go to the path given, with the
	 * transfer's start and end. A transfer the server does not hold, or a file that cannot be
	 * written, fails.
	 */
	@Implementation
	public static int IMAcceptFileReq(int SessionID, int ImMessageId, boolean IsRefuseOtherOnes, boolean IsAutoRename, StringBuffer path) {
		HostState s = MtHost.state();
		byte[] data;
		synchronized (s) {
			data = s.imUser(SessionID) == null ? null : s.imFiles.get(ImMessageId);
		}
		try {
			if (data != null) {
				java.nio.file.Files.write(new java.io.File(path.toString()).toPath(), data);
			}
		} catch (java.io.IOException e) {
			data = null;
		}
		if (data == null) {
			MtHost.emit("ImFileShareFailureNtf", MtHost.obj("dwHandle", SessionID, "dwErrID", IM_ERR_USER_NOT_EXIST, "dwReserved", ImMessageId));
			return 0;
		}
		MtHost.emit("ImFileShareStartNtf", MtHost.obj("dwHandle", SessionID, "dwErrID", 0, "dwReserved", ImMessageId));
		MtHost.emit("ImFileShareCompleteNtf", MtHost.obj("MainParam", MtHost.obj("dwHandle", SessionID, "dwErrID", 0,
				"dwReserved", ImMessageId)));
		return 0;
	}
	/**
	 * Another user makes a room with the members: the server tells the members logged in here of
	 * the room's members (with their presence), then of the room.
	 */
	public static HostState.Room createRoom(HostState.Account owner, String name, HostState.Account... members) {
		HostState s = MtHost.state();
		HostState.Room r = new HostState.Room();
		synchronized (s) {
			int n = s.nextNumber();
			r.roomId = "room" + n + "@conference." + s.imDomain;
			r.sessionId = n;
			r.name = name;
			r.owner = owner.account;
			r.persistent = true;
			r.members.add(owner.account);
			for (HostState.Account m : members) {
				r.members.add(m.account);
			}
			s.rooms.add(r);
		}
		for (HostState.Account m : members) {
			for (int handle : sessionsOf(m)) {
				JSONArray list = new JSONArray();
				for (String who : r.members) {
					HostState.Account c = s.account(who);
					list.put(MtHost.obj("emEventId", ROOM_MEMBER_ADDED, "tInfo", MtHost.obj("dwSessionID", r.sessionId,
							"achNO", s.jid(c), "tRoomId", MtHost.obj("achRoomId", r.roomId), "emState", s.presence(c),
							"emMaxState", s.presence(c), "bOwner", c == owner, "bSelf", c == m)));
				}
				MtHost.emit("ImChatroomMemberBatchNtf", MtHost.obj("atArray", list, "dwArraySize", list.length()));
				MtHost.emit("ImMulitChatCreateNtf", MtHost.imBody(handle, 0, MtHost.obj("achRoomId", r.roomId,
						"achChatName", name, "achConfE164", "", "achInviterNO", s.jid(owner), "dwClientID", 0,
						"dwSessionID", r.sessionId, "emMultiChatType", EmMtMultiChatType.EM_MULTICHAT_NORMAL.ordinal(),
						"bPersistent", true, "bOwner", false)));
			}
		}
		return r;
	}

	/** Another user sends a text to a user logged in here: ImSendP2PMessageNtf to their sessions. */
	public static void deliver(HostState.Account from, HostState.Account to, String text) {
		deliver(from, to, messageBuf(from, text, null));
	}

	private static void deliver(HostState.Account from, HostState.Account to, JSONObject messageBuf) {
		HostState s = MtHost.state();
		JSONObject msg = MtHost.obj("achDstNO", s.jid(to), "achSrcNO", s.jid(from), "emImMtType", PEER_TERMINAL_TYPE,
				"dwContextId", 0, "tMessageBuf", messageBuf);
		for (int handle : sessionsOf(to)) {
			MtHost.emit("ImSendP2PMessageNtf", MtHost.imBody(handle, 0, msg));
		}
	}

	/**
	 * A user who echoes answers a picture with the same picture, which their terminal keeps under a
	 * name of its own: the message, then its file, offered through the IM server.
	 */
	private static void echoPicture(HostState.Account from, HostState.Account to, JSONObject body, int fileType, byte[] data) {
		HostState s = MtHost.state();
		JSONObject pic = body.optJSONArray("tPicFileInfoTable").optJSONObject(0);
		int id;
		synchronized (s) {
			id = s.nextNumber();
			s.imFiles.put(id, data);
		}
		String file = id + "_" + pic.optString("achFileName");
		deliver(from, to, messageBuf(from, body.optString("byContent"),
				new JSONArray().put(MtHost.obj("dwIndex", pic.optInt("dwIndex"), "achFileName", file))));
		for (int handle : sessionsOf(to)) {
			MtHost.emit("ImFileShareOfferNtf", MtHost.obj("MainParam", MtHost.obj("dwHandle", handle, "dwErrID", 0, "dwReserved", id),
					"AssParam", MtHost.obj("achPeerNO", s.jid(from), "achFileName", file, "dwFileSize", data.length,
							"nFileType", fileType, "bSender", false)));
		}
	}

	/** A text, with the table of the pictures it marks (or none), as another user's terminal sends it. */
	private static JSONObject messageBuf(HostState.Account from, String text, JSONArray pics) {
		JSONObject content = MtHost.obj("dwColor", 0, "dwTime", System.currentTimeMillis(), "byMsgHeader", from.name,
				"byContent", text, "emChatType", EmChatType.EM_Normal.ordinal(),
				"byPicCount", String.valueOf(pics == null ? 0 : pics.length()), "tPicFileInfoTable", pics);
		return MtHost.obj("wMsgLen", text.length(), "achMsgBody", content);
	}

	/** Tells the sessions whose contacts hold the user of the user's new presence. */
	static void presenceChanged(HostState.Account c) {
		HostState s = MtHost.state();
		List<HostState.Account> watchers = new ArrayList<HostState.Account>();
		synchronized (s) {
			for (HostState.Group g : s.groups) {
				if (g.members.contains(c.account)) {
					watchers.add(s.account(g.owner));
				}
			}
		}
		for (HostState.Account w : watchers) {
			if (!sessionsOf(w).isEmpty()) {
				MtHost.emit("ImMemberOnlineStateChangeNtf", presenceNtf(c));
			}
		}
	}

	private static void answerGroups(int handle, HostState.Account a) {
		HostState s = MtHost.state();
		JSONArray groups = new JSONArray();
		s.group(a, HostState.DEFAULT_GROUP);
		for (HostState.Group g : s.groupsOf(a)) {
			groups.put(MtHost.obj("achGroupSn", g.sn, "achGroupName", g.name, "wGroupLevel", 1, "achParentGroupSn", "0"));
		}
		MtHost.emit("ImQuerySubGroupInfoByGroupSnRsp", MtHost.imBody(handle, 0,
				MtHost.obj("atArray", groups, "dwArraySize", groups.length())));
		MtHost.emit("ImQuerySubGroupInfoByGroupSnFinRsp", MtHost.imBody(handle, 0, MtHost.obj("achSn", "0")));
	}

	/** The group of that sn if it belongs to the session's user. */
	private static HostState.Group ownGroup(int handle, String sn) {
		HostState s = MtHost.state();
		synchronized (s) {
			HostState.Account a = s.imUser(handle);
			return a == null ? null : s.group(a, sn);
		}
	}

	/** A contact as the IM server describes it. */
	private static JSONObject member(HostState.Group g, HostState.Account c) {
		HostState s = MtHost.state();
		return MtHost.obj("emMemberType", EmMtMemberType.EM_MEMBER_IM_ID.ordinal(), "achMemberNO", s.jid(c),
				"achMemberSn", HostState.memberSn(g, c.account), "achGroupSn", g.sn, "achMarkName", "", "wBitRate", 0,
				"tWeiboInfo", MtHost.obj("achMoid", c.moid, "achJid", s.jid(c), "achE164", c.e164, "achentName", c.name,
						"achentMail", c.email));
	}

	private static List<HostState.Account> contactsOf(HostState.Account a) {
		HostState s = MtHost.state();
		List<HostState.Account> list = new ArrayList<HostState.Account>();
		synchronized (s) {
			for (HostState.Group g : s.groupsOf(a)) {
				for (String m : g.members) {
					HostState.Account c = s.account(m);
					if (!list.contains(c)) {
						list.add(c);
					}
				}
			}
		}
		return list;
	}

	private static List<Integer> sessionsOf(HostState.Account a) {
		HostState s = MtHost.state();
		List<Integer> list = new ArrayList<Integer>();
		synchronized (s) {
			for (Map.Entry<Integer, HostState.Account> e : s.imSessions.entrySet()) {
				if (e.getValue() == a) {
					list.add(e.getKey());
				}
			}
		}
		return list;
	}

	private static JSONObject states(List<HostState.Account> list) {
		HostState s = MtHost.state();
		JSONArray arr = new JSONArray();
		for (HostState.Account c : list) {
			arr.put(MtHost.obj("achNO", s.jid(c), "emState", s.presence(c), "bMaxAudio", true, "bMaxVideo", true,
					"dwStateCount", 0));
		}
		return MtHost.obj("atArray", arr, "dwArraySize", arr.length());
	}

	private static JSONObject presenceNtf(HostState.Account c) {
		HostState s = MtHost.state();
		int state = s.presence(c);
		return MtHost.obj("tStatus", MtHost.obj("achNO", s.jid(c), "bSelf", false, "emDeviceType", PEER_TERMINAL_TYPE,
				"emState", state, "emMaxState", state, "bAudioCapability", true, "bVideoCapability", true,
				"bFileShare", true, "bLoginBeforeMe", false, "bFirst", false, "bGkConnected", false));
	}
}
