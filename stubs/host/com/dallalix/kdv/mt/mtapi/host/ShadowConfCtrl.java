/*
 * Stand-in for the native MT library and the platform servers behind it: ConfCtrl's natives, the
 * calls and conferences. A call to a peer's number reaches that peer's terminal when the account
 * is known and online; it rings a moment, then the peer answers unless busy. A call to a conference's
 * number joins that conference. Conferences are held
 * by the conference server (the stand-in's state): listing, creating, joining, inviting and dropping terminals,
 * hanging up. A terminal not registered joins as its address; one joining by phone is in the conference as that
 * phone, which the conference calls, as it calls a number invited. A conference with a password admits a terminal
 * once it gives it. Results come back as the Conf... notifications that MyMtcCallback routes.
 */
package com.dallalix.kdv.mt.mtapi.host;

import com.dallalix.kdv.mt.mtapi.ConfCtrl;
import com.dallalix.truetouch.vconf.constant.EmConfListType;
import com.dallalix.truetouch.vconf.constant.EmMtAddrType;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONObject;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.net.InetAddress;
import java.util.ArrayList;

@Implements(ConfCtrl.class)
public class ShadowConfCtrl {

	/**
	 * Why a call ends (EmMtCallDisReason values): a hang-up, or the server's reasons, of which the
	 * app names only the hang-up and tells the others as a failed call.
	 */
	static final int REASON_NORMAL = 0;
	static final int REASON_BUSY = 1;
	static final int REASON_UNREACHABLE = 2;
	static final int REASON_NO_CONF = 3;

	/** The conference server's MCU number in terminal ids. */
	static final int MCU = 1;

	/** How long the peer's terminal rings before its user answers, or its busy line tells so (ms). */
	static final long RING_MS = 1000;

	/** A member that is a phone the conference called: this prefix and its number. */
	static final String PHONE = "tel:";

	/** The rate of a phone line (kbps): voice. */
	static final int PHONE_RATE = 64;

	@Implementation
	public static int ConfMakeCallCmd(StringBuffer e164, int callRate, int protocol) {
		HostState s = MtHost.state();
		final HostState.Call call;
		synchronized (s) {
			HostState.Conf conf = s.conf(e164.toString());
			if (conf != null && s.call == null) {
				join(s, conf, me(s), callRate);
				return 0;
			}
			HostState.Account peer = s.byLogin(e164.toString());
			if (s.gkUser == null || s.call != null || !s.reachable(peer) || peer == s.gkUser) {
				disconnected(s.call != null ? REASON_BUSY : REASON_UNREACHABLE);
				return 0;
			}
			call = s.call = new HostState.Call();
			call.peer = peer;
			call.rate = callRate;
		}
		new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
			@Override
			public void run() {
				peerAnswers(call);
			}
		}, RING_MS);
		return 0;
	}

	/** The called peer answers, unless busy on another call; nothing when this call has ended meanwhile. */
	private static void peerAnswers(HostState.Call call) {
		HostState s = MtHost.state();
		synchronized (s) {
			if (s.call != call) {
				return;
			}
			if (call.peer.busy) {
				s.call = null;
			}
		}
		if (call.peer.busy) {
			disconnected(REASON_BUSY);
		} else {
			MtHost.emit("ConfCallConnectedNtf", linkState("P2P", false, call.rate, call.peer.e164, call.peer.name));
		}
	}

	@Implementation
	public static int ConfJoinConfCmd(StringBuffer param) {
		JSONObject req = MtHost.request(param);
		HostState s = MtHost.state();
		synchronized (s) {
			HostState.Conf conf = s.conf(req.optString("achConfE164"));
			boolean byPhone = req.optBoolean("bDialJoinConf");
			if (byPhone && s.call != null && s.call.conf == conf) {
				return 0; // the conference calls that phone already
			}
			if (s.call != null || conf == null) {
				disconnected(conf == null ? REASON_NO_CONF : REASON_UNREACHABLE);
				return 0;
			}
			if (byPhone) {
				join(s, conf, PHONE + req.optString("achDialNum"), PHONE_RATE);
			} else {
				join(s, conf, me(s), req.optInt("wCallRate"));
			}
		}
		return 0;
	}

	/** A new conference is held with its creator and those of the invited who can come. */
	@Implementation
	public static int ConfCreateConfCmd(StringBuffer param) {
		JSONObject req = MtHost.request(param);
		HostState s = MtHost.state();
		synchronized (s) {
			if (s.gkUser == null || s.call != null) {
				disconnected(REASON_UNREACHABLE);
				return 0;
			}
			HostState.Conf conf = new HostState.Conf();
			conf.e164 = "0519" + (1000 + s.nextNumber());
			conf.name = req.optString("achName", conf.e164);
			conf.bitrate = req.optInt("dwBitrate", conf.bitrate);
			conf.minutes = req.optInt("dwDuration", conf.minutes);
			conf.dualMode = req.has("emDualMode") ? req.optInt("emDualMode") : null;
			conf.members.add(s.gkUser.account);
			JSONArray members = req.optJSONArray("atMembers");
			for (int i = 0; members != null && i < members.length(); i++) {
				HostState.Account a = s.byLogin(members.optJSONObject(i).optString("achAccount"));
				if (s.reachable(a) && !a.busy && !conf.members.contains(a.account)) {
					conf.members.add(a.account);
				}
			}
			s.confs.add(conf);
			join(s, conf, me(s), conf.bitrate);
			// Its creator is in it without the password; those who join later give it.
			conf.password = req.optString("achPassword").isEmpty() ? null : req.optString("achPassword");
		}
		return 0;
	}

	/** One answer a request: the conferences of that list. */
	@Implementation
	public static int ConfGetConfListReq(int type) {
		HostState s = MtHost.state();
		JSONArray list = new JSONArray();
		synchronized (s) {
			for (HostState.Conf c : s.confs) {
				if (type < EmConfListType.values().length && c.list.equals(EmConfListType.values()[type].name())) {
					list.put(MtHost.obj("achConfName", c.name, "achConfE164", c.e164, "dwMtNum", c.members.size(),
							"bNeedPwd", c.password != null, "dwRemainTime", c.minutes * 60));
				}
			}
		}
		MtHost.emit("ConfListNtf", MtHost.obj("emConfListType", type, "atConfNameInfo", list));
		return 0;
	}

	/** This terminal leaves its call; a conference that nobody is left in ends. */
	@Implementation
	public static int ConfHangupConfCmd(int reason) {
		HostState s = MtHost.state();
		synchronized (s) {
			if (s.call == null) {
				return 0;
			}
			HostState.Conf conf = s.call.conf;
			if (conf != null) {
				conf.members.remove(s.call.member);
				conf.terIds.remove(s.call.member);
				if (conf.members.isEmpty()) {
					s.confs.remove(conf);
				}
			}
			s.call = null;
		}
		disconnected(reason);
		return 0;
	}

	@Implementation
	public static int ConfAcceptCmd() {
		HostState s = MtHost.state();
		HostState.Call call;
		synchronized (s) {
			call = s.call;
			if (call == null || !call.ringing) {
				return 0;
			}
			call.ringing = false;
		}
		MtHost.emit("ConfCallConnectedNtf", linkState("P2P", true, call.rate, call.peer.e164, call.peer.name));
		return 0;
	}

	@Implementation
	public static int ConfRejectConfCmd() {
		HostState s = MtHost.state();
		synchronized (s) {
			if (s.call == null || !s.call.ringing) {
				return 0;
			}
			s.call = null;
		}
		disconnected(REASON_NORMAL);
		return 0;
	}

	/** The server calls the invited terminal into the conference; it comes when it can. */
	@Implementation
	public static int ConfInviteTerCmd(StringBuffer addr) {
		JSONObject req = MtHost.request(addr);
		HostState s = MtHost.state();
		JSONObject joined = null;
		synchronized (s) {
			HostState.Account a = s.byLogin(req.optString("achAlias"));
			HostState.Conf conf = s.call == null ? null : s.call.conf;
			String phone = PHONE + req.optString("achAlias");
			if (conf != null && req.optInt("emAddrType") == EmMtAddrType.emDialNum.ordinal()
					&& !conf.members.contains(phone)) {
				conf.members.add(phone);
				joined = entity(s, conf, phone);
			} else if (conf != null && s.reachable(a) && !a.busy && !conf.members.contains(a.account)) {
				conf.members.add(a.account);
				joined = entity(s, conf, a.account);
			}
		}
		if (joined != null) {
			MtHost.emit("ConfTerJoinNtf", joined);
		}
		return 0;
	}

	@Implementation
	public static int ConfDropConfTerCmd(StringBuffer mtId) {
		JSONObject req = MtHost.request(mtId);
		HostState s = MtHost.state();
		synchronized (s) {
			HostState.Conf conf = s.call == null ? null : s.call.conf;
			if (conf == null) {
				return 0;
			}
			for (String member : new ArrayList<String>(conf.members)) {
				if (conf.terIds.containsKey(member) && conf.terIds.get(member) == req.optInt("dwTerId")) {
					conf.members.remove(member);
					conf.terIds.remove(member);
					MtHost.emit("ConfTerLeftNtf", MtHost.obj("dwMcuId", MCU, "dwTerId", req.optInt("dwTerId")));
				}
			}
		}
		return 0;
	}

	@Implementation
	public static int ConfGetOnLineTerListReq() {
		HostState s = MtHost.state();
		synchronized (s) {
			if (s.call != null && s.call.conf != null && s.call.conf.members.contains(s.call.member)) {
				MtHost.emit("ConfOnlineTerListNtf", terList(s, s.call.conf));
			}
		}
		return 0;
	}

	/** A peer calls this terminal: it rings while this terminal is registered and free. */
	static void incomingCall(HostState.Account peer, int rate) {
		HostState s = MtHost.state();
		synchronized (s) {
			if (s.gkUser == null || s.call != null) {
				return;
			}
			s.call = new HostState.Call();
			s.call.peer = peer;
			s.call.rate = rate;
			s.call.ringing = true;
		}
		MtHost.emit("ConfCallIncomingNtf", linkState("CALLING", true, rate, peer.e164, peer.name));
	}

	/** A member of this terminal's conference starts or stops sending the dual stream. */
	static void dualStream(HostState.Account member, boolean open) {
		HostState s = MtHost.state();
		synchronized (s) {
			HostState.Conf conf = s.call == null ? null : s.call.conf;
			if (conf == null || !conf.members.contains(member.account)) {
				return;
			}
			conf.content = open ? member.account : null;
			MtHost.emit("ConfAssStreamRcvNtf", MtHost.obj("bOpen", open, "dwMcuId", MCU, "dwTerId",
					terId(conf, member.account)));
		}
	}

	/**
	 * The password of this terminal's conference: right, the terminal is admitted; wrong, it is
	 * asked again.
	 */
	@Implementation
	public static int ConfVerifyConfPwdCmd(StringBuffer password) {
		HostState s = MtHost.state();
		synchronized (s) {
			HostState.Conf conf = s.call == null ? null : s.call.conf;
			if (conf == null || conf.members.contains(s.call.member)) {
				return 0;
			}
			boolean right = password.toString().equals(conf.password);
			MtHost.emit("ConfVerifyPwdRsp", MtHost.obj("basetype", right));
			if (right) {
				admit(s, conf);
			}
		}
		return 0;
	}

	/**
	 * The terminal registered at the GK is in a conference as its account, one not registered by the
	 * name it was given, or else as its address.
	 */
	private static String me(HostState s) {
		String name = ShadowConfigCtrl.config(s, "TerminalNameCfg").optString("achTerlAlias");
		return s.gkUser != null ? s.gkUser.account : !name.isEmpty() ? name : InetAddress.getLoopbackAddress().getHostAddress();
	}

	/**
	 * This terminal, as the member given, calls into the conference: it is admitted, or, to one with
	 * a password, once it gives it.
	 */
	private static void join(HostState s, HostState.Conf conf, String member, int rate) {
		s.call = new HostState.Call();
		s.call.conf = conf;
		s.call.member = member;
		s.call.rate = rate <= 0 ? conf.bitrate : Math.min(rate, conf.bitrate);
		MtHost.emit("ConfCallConnectedNtf", linkState("MCC", false, s.call.rate, conf.e164, conf.name));
		if (conf.password != null) {
			MtHost.emit("ConfNeedPwdNtf", null);
		} else {
			admit(s, conf);
		}
	}

	/** The terminal is in the conference: the conference, its number there, the terminals. */
	private static void admit(HostState s, HostState.Conf conf) {
		String me = s.call.member;
		if (!conf.members.contains(me)) {
			conf.members.add(me);
		}
		MtHost.emit("ConfInfoNtf", MtHost.obj("achConfName", conf.name, "achConfE164", conf.e164, "tChairman",
				MtHost.obj("dwMcuId", MCU, "dwTerId", terId(conf, conf.members.get(0))), "emDualMode", conf.dualMode));
		MtHost.emit("ConfLabelAssignNtf", MtHost.obj("mcuNo", MCU, "terNo", terId(conf, me)));
		MtHost.emit("ConfOnlineTerListNtf", terList(s, conf));
	}

	private static int terId(HostState.Conf conf, String account) {
		Integer id = conf.terIds.get(account);
		if (id == null) {
			id = ++conf.lastTerId;
			conf.terIds.put(account, id);
		}
		return id;
	}

	private static JSONObject terList(HostState s, HostState.Conf conf) {
		JSONArray list = new JSONArray();
		for (String member : conf.members) {
			list.put(entity(s, conf, member));
		}
		return MtHost.obj("atMtEntitiy", list);
	}

	/** A member: an account's terminal, a phone, or a terminal known by its address alone. */
	private static JSONObject entity(HostState s, HostState.Conf conf, String member) {
		HostState.Account a = s.account(member);
		boolean phone = member.startsWith(PHONE);
		String number = phone ? member.substring(PHONE.length()) : member;
		return MtHost.obj("dwMcuId", MCU, "dwTerId", terId(conf, member), "emMtType",
				phone ? "EmMt_Type_PHONE" : "EmMt_Type_Mt",
				"tMtAlias", a != null ? alias(a.e164, a.name) : alias(phone ? number : "", number));
	}

	/** A TMultMtAlias: the number and the name. */
	private static JSONObject alias(String e164, String name) {
		return MtHost.obj("arrAlias", new JSONArray().put(MtHost.obj("emAliasType", "emAliasE164", "achAlias", e164))
				.put(MtHost.obj("emAliasType", "emAliasH323", "achAlias", name)));
	}

	/** A TMtCallLinkSate. */
	private static JSONObject linkState(String state, boolean called, int rate, String e164, String name) {
		return MtHost.obj("emCallState", state, "bCalled", called, "dwCallRate", rate, "tPeerAlias", alias(e164, name));
	}

	private static void disconnected(int reason) {
		MtHost.emit("ConfCallDisconnectedNtf", MtHost.obj("basetype", reason));
	}

	/** The peer that rings this terminal gives up before the call is answered. */
	static void callerGivesUp(HostState.Account peer) {
		HostState s = MtHost.state();
		synchronized (s) {
			if (s.call == null || !s.call.ringing || s.call.peer != peer) {
				return;
			}
			s.call = null;
		}
		disconnected(REASON_NORMAL);
	}
}
