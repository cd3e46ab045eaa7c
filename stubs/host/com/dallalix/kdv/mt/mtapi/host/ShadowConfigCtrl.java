/*
 * Stand-in for the native MT library and the platform servers behind it: the ConfigCtrl natives of
 * the login. The terminal keeps the APS address it is given; after an APS login it holds what APS
 * handed out: the user's ids and the IM (XNU) and update (SUS) servers' addresses. It keeps the
 * configurations the settings set and read back (ports, the call rates of the asymmetric net).
 */
package com.dallalix.kdv.mt.mtapi.host;

import com.dallalix.kdv.mt.mtapi.ConfigCtrl;

import org.json.JSONArray;
import org.json.JSONObject;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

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
		HostState s = MtHost.state();
		synchronized (s) {
			if (s.apsUser != null) {
				res.append(MtHost.obj("dwIp", s.apsIp, "achDomain", s.apsDomain));
			}
		}
		return 0;
	}

	/** The IM server runs on the APS server's host. */
	@Implementation
	public static int GetXNUCfg(StringBuffer res) {
		HostState s = MtHost.state();
		synchronized (s) {
			if (s.apsUser != null) {
				res.append(MtHost.obj("dwIp", s.apsIp, "dwPort", s.imPort));
			}
		}
		return 0;
	}

	/** The call server (GK) runs on the APS server's host. */
	@Implementation
	public static int GetCSUCfg(StringBuffer res) {
		HostState s = MtHost.state();
		synchronized (s) {
			if (s.apsUser != null) {
				res.append(MtHost.obj("dwIp", s.apsIp, "achDomain", s.apsDomain));
			}
		}
		return 0;
	}

	/** The update server runs on the APS server's host. */
	@Implementation
	public static int GetSUSCfg(StringBuffer res) {
		HostState s = MtHost.state();
		synchronized (s) {
			if (s.apsUser != null) {
				res.append(MtHost.obj("dwIP", s.apsIp, "achDomain", s.apsDomain));
			}
		}
		return 0;
	}

	/**
	 * Registers the number at the GK (or unregisters it): a GK at which the stand-in answers takes
	 * the number of a known account; the result comes back as GKRegResultNtf (EmRegFailedReason).
	 */
	@Implementation
	public static int SetCSUCfgCmd(StringBuffer cfg) {
		JSONObject req = MtHost.request(cfg);
		HostState s = MtHost.state();
		int result;
		synchronized (s) {
			boolean ours = s.servers.contains(req.optString("achDomain")) || (s.apsUser != null && req.optLong("dwIp") == s.apsIp);
			if (!ours) {
				return 0;
			}
			HostState.Account a = s.byLogin(req.optString("achNumber"));
			s.gkUser = req.optBoolean("bUsedCSU") ? a : null;
			result = !req.optBoolean("bUsedCSU") ? 4 : a == null ? 2 : 0;
		}
		MtHost.emit("GKRegResultNtf", MtHost.obj("AssParam", MtHost.obj("basetype", result)));
		return 0;
	}

	/** What the platform lets the logged-in user do: meetings and calls, and the VRS when it has rights there. */
	@Implementation
	public static int GetUserPrevilegeCfg(StringBuffer res) {
		HostState s = MtHost.state();
		synchronized (s) {
			if (s.apsUser != null) {
				res.append(MtHost.obj("bEnableMeeting", true, "bEnableCall", true, "bEnableVRS", s.apsUser.vrsRight != 0));
			}
		}
		return 0;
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
}
