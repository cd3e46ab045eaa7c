/*
 * Stand-in for the native MT library and the platform servers behind it: the ConfigCtrl natives of
 * the login. The terminal keeps the APS address it is given; after an APS login it holds what APS
 * handed out: the user's ids and the IM (XNU) and update (SUS) servers' addresses. It keeps the
 * configurations the settings set and read back (ports, the call rates of the asymmetric net, the
 * H.323 proxy, the terminal's name, the encryption), and registers the terminal at the GK (whose
 * registered numbers and seats are HostState.gk).
 */
package com.dallalix.kdv.mt.mtapi.host;

import com.dallalix.kdv.mt.mtapi.ConfigCtrl;
import com.dallalix.truetouch.vconf.constant.EmRegFailedReason;

import org.json.JSONArray;
import org.json.JSONObject;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.function.Function;

@Implements(ConfigCtrl.class)
public class ShadowConfigCtrl {

	@Implementation
	public static int SetAPSListCfgCmd(StringBuffer cfg) {
		JSONObject list = MtHost.request(cfg);
		JSONArray servers = list.optJSONArray("arrMtXAPSvr");
		JSONObject cur = servers == null ? null : servers.optJSONObject(list.optInt("byCurIndex"));
		HostState s = MtHost.state();
		synchronized (s) {
			s.apsDomain = cur == null ? null : cur.optString("achDomain", null);
			s.apsIp = cur == null ? 0 : cur.optLong("dwIp");
		}
		return 0;
	}

	/** The ids APS handed out to the logged-in user; empty when no one is logged in. */
	@Implementation
	public static int GetUserInfoFromApsCfg(StringBuffer res) {
		HostState s = MtHost.state();
		synchronized (s) {
			HostState.Account a = s.apsUser;
			if (a != null) {
				res.append(MtHost.obj("achJid", s.jid(a), "achMoid", a.moid, "achE164", a.e164, "achEmail", a.email,
						"achXmppPwd", a.xmppPwd));
			}
		}
		return 0;
	}

	/** The platform's API server runs on the APS server's host too. */
	@Implementation
	public static int GetMtPlatformApiCfg(StringBuffer res) {
		return whileLoggedIn(res, s -> MtHost.obj("dwIp", s.apsIp, "achDomain", s.apsDomain));
	}

	/** The IM server runs on the APS server's host. */
	@Implementation
	public static int GetXNUCfg(StringBuffer res) {
		return whileLoggedIn(res, s -> MtHost.obj("dwIp", s.apsIp, "dwPort", s.imPort));
	}

	/** The call server (GK) runs on the APS server's host. */
	@Implementation
	public static int GetCSUCfg(StringBuffer res) {
		return whileLoggedIn(res, s -> MtHost.obj("dwIp", s.apsIp, "achDomain", s.apsDomain));
	}

	/** The SIP server runs on the APS server's host. */
	@Implementation
	public static int GetSipSvrCfg(StringBuffer res) {
		return whileLoggedIn(res, s -> MtHost.obj("bEnable", true, "dwIp", s.apsIp, "achDomain", s.apsDomain));
	}

	/**
	 * Registers the number at the SIP server (the call server on the stand-in's host, as the GK is);
	 * the result comes back as the GK's does, GKRegResultNtf: it takes the number of the user APS
	 * logged in, or of a known account with its password.
	 */
	@Implementation
	public static int SetSipSvrCfgCmd(StringBuffer cfg) {
		JSONObject req = MtHost.request(cfg);
		HostState s = MtHost.state();
		int result;
		synchronized (s) {
			s.setConfig("SipSvrCfg", cfg.toString());
			if (!s.servers.contains(req.optString("achDomain")) && (s.apsUser == null || req.optLong("dwIp") != s.apsIp)) {
				return 0;
			}
			HostState.Account a = s.byLogin(req.optString("achValidateName"));
			boolean known = a != null && (a == s.apsUser || a.password.equals(req.optString("achPassword")));
			s.gkUser = req.optBoolean("bEnable") && known ? a : null;
			result = !req.optBoolean("bEnable") ? EmRegFailedReason.emUnRegSuc.value
					: !known ? EmRegFailedReason.emGKSecurityDenial.value : EmRegFailedReason.emRegSuccess.value;
		}
		MtHost.emit("GKRegResultNtf", MtHost.obj("AssParam", MtHost.obj("basetype", result)));
		return 0;
	}

	/** The update server runs on the APS server's host. */
	@Implementation
	public static int GetSUSCfg(StringBuffer res) {
		return whileLoggedIn(res, s -> MtHost.obj("dwIP", s.apsIp, "achDomain", s.apsDomain));
	}

	/**
	 * Registers the number at the GK (or unregisters it); the result comes back as GKRegResultNtf
	 * (EmRegFailedReason). The GK is the one at the address given or, when none is given, the one
	 * behind the H.323 proxy the terminal was set to; only one on the stand-in's host answers. It
	 * takes the number of a known account with the account's password, or the number of the user
	 * APS logged in (whom the platform has checked). Then it tells whether it is authorised to hold
	 * the number (RegAuthResult): while the numbers registered at it stay within its seats.
	 */
	@Implementation
	public static int SetCSUCfgCmd(StringBuffer cfg) {
		JSONObject req = MtHost.request(cfg);
		HostState s = MtHost.state();
		int result;
		boolean authorised;
		synchronized (s) {
			boolean viaProxy = req.optString("achDomain").isEmpty() && req.optLong("dwIp") == 0;
			boolean ours = viaProxy ? proxyOurs(s) : s.servers.contains(req.optString("achDomain")) || (s.apsUser != null && req.optLong("dwIp") == s.apsIp);
			if (!ours) {
				return 0;
			}
			if (s.gkUser != null) {
				s.gk.registered.remove(s.gkUser.e164);
			}
			HostState.Account a = s.byLogin(req.optString("achNumber"));
			boolean known = a != null && (a == s.apsUser || a.password.equals(req.optString("achPassword")));
			s.gkUser = req.optBoolean("bUsedCSU") && known ? a : null;
			result = !req.optBoolean("bUsedCSU") ? EmRegFailedReason.emUnRegSuc.value
					: !known ? EmRegFailedReason.emGKSecurityDenial.value : EmRegFailedReason.emRegSuccess.value;
			authorised = s.gkUser != null && s.gk.registered.size() < s.gk.seats;
			if (authorised) {
				s.gk.registered.put(a.e164, config(s, "TerminalNameCfg").optString("achTerlAlias", a.e164));
			}
		}
		MtHost.emit("GKRegResultNtf", MtHost.obj("AssParam", MtHost.obj("basetype", result)));
		if (result == EmRegFailedReason.emRegSuccess.value) {
			MtHost.emit("RegAuthResult", MtHost.obj("basetype", authorised));
		}
		return 0;
	}

	/** The H.323 proxy (the GK behind it) is on the stand-in's host: its address, kept in network order. */
	private static boolean proxyOurs(HostState s) {
		JSONObject pxy = config(s, "H323PxyCfg");
		long ip = pxy.optLong("dwSrvIp");
		String addr = (ip & 0xff) + "." + (ip >> 8 & 0xff) + "." + (ip >> 16 & 0xff) + "." + (ip >> 24 & 0xff);
		return pxy.optBoolean("bEnable") && s.servers.contains(addr);
	}

	/** A configuration the terminal keeps; empty when it has none. */
	static JSONObject config(HostState s, String name) {
		return MtHost.request(new StringBuffer(s.config(name).isEmpty() ? "{}" : s.config(name)));
	}

	/** The terminal takes the H.323 proxy's settings and tells them back (SetH323PxyCfgNtf). */
	@Implementation
	public static int SetH323PxyCfgCmd(StringBuffer cfg) {
		MtHost.state().setConfig("H323PxyCfg", cfg.toString());
		MtHost.emit("SetH323PxyCfgNtf", MtHost.request(cfg));
		return 0;
	}

	@Implementation
	public static int GetH323PxyCfg(StringBuffer res) {
		res.append(MtHost.state().config("H323PxyCfg"));
		return 0;
	}

	/** The terminal's E164 number and alias; the GK holds the new alias of the number registered. */
	@Implementation
	public static int SetTerminalNameCfgCmd(StringBuffer cfg) {
		JSONObject req = MtHost.request(cfg);
		HostState s = MtHost.state();
		synchronized (s) {
			s.setConfig("TerminalNameCfg", cfg.toString());
			if (s.gkUser != null && s.gk.registered.containsKey(s.gkUser.e164) && s.gkUser == s.byLogin(req.optString("achE164"))) {
				s.gk.registered.put(s.gkUser.e164, req.optString("achTerlAlias"));
			}
		}
		return 0;
	}

	@Implementation
	public static int GetTerminalNameCfg(StringBuffer res) {
		res.append(MtHost.state().config("TerminalNameCfg"));
		return 0;
	}

	/** What the platform lets the logged-in user do: meetings and calls, and the VRS when it has rights there. */
	@Implementation
	public static int GetUserPrevilegeCfg(StringBuffer res) {
		return whileLoggedIn(res, s -> MtHost.obj("bEnableMeeting", true, "bEnableCall", true, "bEnableVRS", s.apsUser.vrsRight != 0));
	}

	/** The port at which the terminal logs in to APS. */
	@Implementation
	public static int SetServerLoginPortCfgCmd(StringBuffer cfg) {
		MtHost.state().setConfig("ServerLoginPortCfg", cfg.toString());
		return 0;
	}

	/** The TCP and UDP base ports of calls. */
	@Implementation
	public static int GetPortCfg(StringBuffer res) {
		res.append(MtHost.state().config("PortCfg"));
		return 0;
	}

	@Implementation
	public static int SetPortCfgCmd(StringBuffer cfg) {
		MtHost.state().setConfig("PortCfg", cfg.toString());
		return 0;
	}

	/** The up- and downlink call rates of the asymmetric net. */
	@Implementation
	public static int SetASymmetricNetCfgCmd(StringBuffer cfg) {
		MtHost.state().setConfig("ASymmetricNetCfg", cfg.toString());
		return 0;
	}

	/** The protocol of calls (an EmConfProtocol ordinal). */
	@Implementation
	public static int SetCallProtocolCfgCmd(StringBuffer cfg) {
		MtHost.state().setConfig("CallProtocolCfg", cfg.toString());
		return 0;
	}

	/** The encryption of calls (an EmEncryptArithmetic ordinal). */
	@Implementation
	public static int SetEncryptTypeCfgCmd(StringBuffer cfg) {
		MtHost.state().setConfig("EncryptTypeCfg", cfg.toString());
		return 0;
	}

	/** The VRS configuration: the VRS stand-in logs the user in or out (ShadowVodCtrl). */
	@Implementation
	public static int SetVRSCfgCmd(StringBuffer cfg) {
		ShadowVodCtrl.setVrsCfg(MtHost.request(cfg));
		return 0;
	}

	@Implementation
	public static int GetVRSCfg(StringBuffer res) {
		res.append(ShadowVodCtrl.vrsCfg());
		return 0;
	}

	/** Appends the answer that make builds from the state while a user is logged in at APS; nothing otherwise. */
	private static int whileLoggedIn(StringBuffer res, Function<HostState, JSONObject> make) {
		HostState s = MtHost.state();
		synchronized (s) {
			if (s.apsUser != null) {
				res.append(make.apply(s));
			}
		}
		return 0;
	}
}
