/*
 * Stand-in for the native MT library and the platform servers behind it: RmtContactCtrl's account
 * calls to the platform's REST server. An account's profile comes from the stand-in's accounts; a
 * change by its owner is kept there and comes back in the next query.
 */
package com.dallalix.kdv.mt.mtapi.host;

import com.dallalix.kdv.mt.mtapi.RmtContactCtrl;

import org.json.JSONObject;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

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
				user = MtHost.obj("achMoid", a.moid, "achJid", s.jid(a), "achE164", a.e164, "achentName", a.name,
						"achentMail", a.email, "achMobileNum", a.mobile, "achextNum", a.extNum, "achBrief", a.brief,
						"bEditName", a.editName, "bEnableVRS", a.vrsRight != 0);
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
}
