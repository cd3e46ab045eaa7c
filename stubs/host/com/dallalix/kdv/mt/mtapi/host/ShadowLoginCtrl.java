/*
 * Stand-in for the native MT library and the platform servers behind it: LoginCtrl's natives, the
 * APS login. APS checks the account and password against the stand-in's accounts; the result comes
 * back as ApsLoginResultNtf. The platform (meetings) login checks them in the same way.
 */
package com.dallalix.kdv.mt.mtapi.host;

import com.dallalix.kdv.mt.mtapi.LoginCtrl;
import com.dallalix.kdv.mt.mtapi.constant.EmAPIType;
import com.dallalix.kdv.mt.mtapi.constant.EmMtImTerminalType;
import com.dallalix.kdv.mt.mtapi.constant.EmMtOnlineState;

import org.json.JSONObject;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(LoginCtrl.class)
public class ShadowLoginCtrl {

	/** APS error codes: no such account, wrong password. */
	static final int APS_ERR_ACCOUNT_NAME_NOTEXIST = 22001;
	static final int APS_ERR_ACCOUNT_PWD_ERROR = 22002;
	/** The platform refuses the account or password. */
	static final int PLATFORM_ERR_LOGIN = 20008;

	@Implementation
	public static int LoginApsServerCmd(StringBuffer pServerInfo) {
		JSONObject req = MtHost.request(pServerInfo);
		HostState s = MtHost.state();
		int http = 0;
		int err = 0;
		synchronized (s) {
			s.apsUser = null;
			// Only an APS address and login port at which the stand-in answers get an HTTP answer at all.
			if (s.apsDomain != null && s.servers.contains(s.apsDomain) && loginPort(s) == s.apsPort) {
				http = 200;
				HostState.Account a = s.byLogin(req.optString("achUsername", null));
				if (a == null) {
					err = APS_ERR_ACCOUNT_NAME_NOTEXIST;
				} else if (!a.password.equals(req.optString("achPassword"))) {
					err = APS_ERR_ACCOUNT_PWD_ERROR;
				} else {
					s.apsUser = a;
					a.xmppPwd = "xmpp-" + s.nextNumber();
				}
			}
		}
		MtHost.emit("ApsLoginResultNtf", MtHost.obj("bSucess", http == 200 && err == 0, "dwApsErroce", err,
				"dwHttpErrcode", http));
		return 0;
	}

	/** The platform takes the same accounts and passwords as APS. */
	@Implementation
	public static int LoginPlatformServerReq(StringBuffer loginInfo) {
		JSONObject req = MtHost.request(loginInfo);
		HostState s = MtHost.state();
		int err;
		synchronized (s) {
			HostState.Account a = s.byLogin(req.optString("achUserName", null));
			err = a != null && a.password.equals(req.optString("achPassword")) ? ShadowMeetingCtrl.REST_OK : PLATFORM_ERR_LOGIN;
			s.platformUser = err == ShadowMeetingCtrl.REST_OK ? a : null;
		}
		MtHost.emit("RestPlatformAPILoginRsp", MtHost.obj("MainParam",
				MtHost.obj("emApiType", EmAPIType.emPlatform.ordinal(), "dwErrorID", err)));
		return 0;
	}

	@Implementation
	public static int LogoutApsServerCmd() {
		HostState s = MtHost.state();
		synchronized (s) {
			s.apsUser = null;
		}
		return 0;
	}

	/**
	 * The account logs in from another terminal (of the EmMtImTerminalType given): it gets its own
	 * IM session, and the account's sessions already there hear that one of their own terminals came
	 * online after them (ImMemberOnlineStateChangeNtf, bSelf).
	 */
	public static void loginElsewhere(HostState.Account a, EmMtImTerminalType type) {
		HostState s = MtHost.state();
		boolean others;
		synchronized (s) {
			others = s.imSessions.containsValue(a);
			s.imSessions.put(++s.lastHandle, a);
			a.state = "ONLINE";
		}
		if (others) {
			int online = EmMtOnlineState.EM_STATE_ONLINE.ordinal();
			MtHost.emit("ImMemberOnlineStateChangeNtf", MtHost.obj("tStatus", MtHost.obj("achNO", s.jid(a), "bSelf", true,
					"emDeviceType", type.ordinal(), "emState", online, "emMaxState", online, "bLoginBeforeMe", false, "bFirst", true)));
		}
	}

	/** The port the terminal was told to log in at (SetServerLoginPortCfgCmd). */
	private static int loginPort(HostState s) {
		return MtHost.request(new StringBuffer(s.config("ServerLoginPortCfg"))).optInt("basetype");
	}
}
