/*
 * Stand-in for the native MT library and the platform servers behind it: ImCtrl's natives, the IM
 * (XMPP) client and server. Logins are checked against the IM password that APS handed out; the
 * contacts, groups, presence and messages come from and go to the stand-in's state.
 */
package com.dallalix.kdv.mt.mtapi.host;

import com.dallalix.kdv.mt.mtapi.ImCtrl;
import com.dallalix.kdv.mt.mtapi.constant.EmMtMemberType;
import com.dallalix.kdv.mt.mtapi.constant.EmMtOnlineState;

import org.json.JSONArray;
import org.json.JSONObject;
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
	/** The terminal type the stand-in's other users log in with (EmMtImTerminalType.IM_MT_TYPE_TRUE_LINK). */
	static final int PEER_TERMINAL_TYPE = 1;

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

	@Implementation
	public static int IMLogOutCmd(int SessionID) {
		HostState s = MtHost.state();
		synchronized (s) {
			HostState.Account a = s.imSessions.remove(SessionID);
			if (a != null && !s.imSessions.containsValue(a)) {
				a.state = "OFFLINE";
			}
		}
		return 0;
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
				HostState.Account c = s.account(m);
				members.put(MtHost.obj("emMemberType", EmMtMemberType.EM_MEMBER_IM_ID.ordinal(), "achMemberNO", s.jid(c),
						"achMemberSn", HostState.memberSn(g, m), "achGroupSn", g.sn, "achMarkName", "", "wBitRate", 0,
						"tWeiboInfo", MtHost.obj("achMoid", c.moid, "achJid", s.jid(c), "achE164", c.e164,
								"achentName", c.name, "achentMail", c.email)));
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
	 * answers it with the same text.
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
		if (to != null && to.echo && s.presence(to) != EmMtOnlineState.EM_STATE_OFFLINE.ordinal()) {
			JSONObject body = msg.optJSONObject("tMessageBuf").optJSONObject("achMsgBody");
			deliver(to, from, body.optString("byContent"));
		}
		return 0;
	}

	/** Another user sends a text to a user logged in here: ImSendP2PMessageNtf to their sessions. */
	public static void deliver(HostState.Account from, HostState.Account to, String text) {
		HostState s = MtHost.state();
		JSONObject content = MtHost.obj("dwColor", 0, "dwTime", System.currentTimeMillis(), "byMsgHeader", from.name,
				"byContent", text, "emChatType", "EM_Normal", "byPicCount", "0");
		JSONObject msg = MtHost.obj("achDstNO", s.jid(to), "achSrcNO", s.jid(from), "emImMtType", PEER_TERMINAL_TYPE,
				"dwContextId", 0, "tMessageBuf", MtHost.obj("wMsgLen", text.length(), "achMsgBody", content));
		for (int handle : sessionsOf(to)) {
			MtHost.emit("ImSendP2PMessageNtf", MtHost.imBody(handle, 0, msg));
		}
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
			HostState.Group g = s.group(sn);
			return a != null && g != null && g.owner.equals(a.account) ? g : null;
		}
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
