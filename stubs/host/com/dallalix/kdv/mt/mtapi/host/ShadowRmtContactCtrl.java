/*
 * Stand-in for the native MT library and the platform servers behind it: RmtContactCtrl's account
 * calls to the platform's REST server. An account's profile and the user search come from the
 * stand-in's accounts; a change by its owner is kept there and comes back in the next query.
 */
package com.dallalix.kdv.mt.mtapi.host;

import com.dallalix.kdv.mt.mtapi.RmtContactCtrl;

import org.json.JSONArray;
import org.json.JSONObject;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.List;

@Implements(RmtContactCtrl.class)
public class ShadowRmtContactCtrl {

	/** REST error codes: success; no such account; wrong password; the mobile number is another user's number. */
	static final int REST_OK = 1000;
	static final int REST_ERR_USER_NOT_EXIST = 20006;
	static final int REST_ERR_ACCOUNT_PWD = 20011;
	static final int REST_ERR_MOBILE_IS_E164 = 20108;

	/** The profile of the account named by achusername. */
	@Implementation
	public static int GetAccountInfoReq(StringBuffer sessionId) {
		HostState s = MtHost.state();
		JSONObject user = null;
		synchronized (s) {
			HostState.Account a = s.byAnyName(MtHost.request(sessionId).optString("achusername", null));
			if (a != null) {
				user = entUser(s, a);
			}
		}
		MtHost.emit("RestGetAccountInfoRsp", MtHost.obj("MainParam",
				MtHost.obj("dwErrorID", user == null ? REST_ERR_USER_NOT_EXIST : REST_OK), "AssParam", user));
		return 0;
	}

	/**
	 * The owner (by E164 number, with the password APS handed out or their own) sets their profile:
	 * the request carries all of it. The name changes only where the platform lets the user change it.
	 */
	@Implementation
	public static int UpdateAccountInfoReq(StringBuffer sessionId) {
		JSONObject req = MtHost.request(sessionId);
		HostState s = MtHost.state();
		int err;
		synchronized (s) {
			HostState.Account a = s.byLogin(req.optString("achusername", null));
			String pwd = req.optString("achpassword");
			String mobile = req.optString("achmobileNum");
			HostState.Account owner = mobile.isEmpty() ? null : s.byLogin(mobile);
			if (a == null) {
				err = REST_ERR_USER_NOT_EXIST;
			} else if (!pwd.equals(a.password) && !pwd.equals(a.xmppPwd)) {
				err = REST_ERR_ACCOUNT_PWD;
			} else if (owner != null && owner != a) {
				err = REST_ERR_MOBILE_IS_E164;
			} else {
				err = REST_OK;
				String name = req.optString("achName");
				if (a.editName && !name.isEmpty()) {
					a.name = name;
				}
				a.mobile = mobile;
				a.extNum = req.optString("achextNum");
				a.brief = req.optString("achbrief");
			}
		}
		MtHost.emit("RestUpdateAccountInfoRsp", MtHost.obj("MainParam", MtHost.obj("dwErrorID", err)));
		return 0;
	}

	/** The platform's users whose name or account holds the keyword (any case), a page from dwStartRow. */
	@Implementation
	public static int GetUserListByStrReq(StringBuffer sessionId) {
		JSONObject req = MtHost.request(sessionId);
		String key = req.optString("achStr").trim().toLowerCase();
		HostState s = MtHost.state();
		List<HostState.Account> found = new ArrayList<HostState.Account>();
		synchronized (s) {
			for (HostState.Account a : s.accounts) {
				if (!key.isEmpty() && (a.name.toLowerCase().contains(key) || a.account.toLowerCase().contains(key))) {
					found.add(a);
				}
			}
		}
		MtHost.emit("RestUserListByStrRsp", MtHost.obj("MainParam", MtHost.obj("dwErrorID", REST_OK), "AssParam",
				MtHost.obj("achStr", req.optString("achStr"), "dwTotalCount", found.size(), "tEntUsers", page(s, found, req))));
		return 0;
	}

	/** The platform's users whose E164 number, mail address or mobile number is the one asked for. */
	@Implementation
	public static int ConditionQueryReq(StringBuffer sessionId) {
		JSONObject req = MtHost.request(sessionId);
		String no = req.optString("achE164").trim();
		HostState s = MtHost.state();
		List<HostState.Account> found = new ArrayList<HostState.Account>();
		synchronized (s) {
			for (HostState.Account a : s.accounts) {
				if (no.equals(a.e164) || no.equalsIgnoreCase(a.email) || no.equals(a.mobile)) {
					found.add(a);
				}
			}
		}
		MtHost.emit("RestConditionQueryRsp", MtHost.obj("MainParam", MtHost.obj("dwErrorID", REST_OK), "AssParam",
				MtHost.obj("dwTotalCount", found.size(), "tUsers", page(s, found, req))));
		return 0;
	}

	/** The users of the page that the request asks for (dwStartRow, dwPageSize). */
	private static JSONObject page(HostState s, List<HostState.Account> found, JSONObject req) {
		JSONArray users = new JSONArray();
		int from = Math.max(0, req.optInt("dwStartRow"));
		for (int i = from; i < found.size() && i < from + req.optInt("dwPageSize"); i++) {
			users.put(entUser(s, found.get(i)));
		}
		return MtHost.obj("dwUserNum", users.length(), "atEntUser", users);
	}

	/** A user as the platform describes them. */
	private static JSONObject entUser(HostState s, HostState.Account a) {
		return MtHost.obj("achMoid", a.moid, "achJid", s.jid(a), "achE164", a.e164, "achentName", a.name,
				"achentMail", a.email, "achMobileNum", a.mobile, "achextNum", a.extNum, "achBrief", a.brief,
				"bEditName", a.editName, "bEnableVRS", a.vrsRight != 0);
	}
}
