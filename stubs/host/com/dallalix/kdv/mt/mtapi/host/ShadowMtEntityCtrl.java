/*
 * Stand-in for the native MT library and the platform servers behind it: MtEntityCtrl's upgrade
 * check and the update server (SUS). The server offers the packages of host.json; a check gets the
 * newest package for the terminal's device type and OEM mark, which the terminal compares with its
 * own version.
 */
package com.dallalix.kdv.mt.mtapi.host;

import com.dallalix.kdv.mt.mtapi.MtEntityCtrl;

import org.json.JSONArray;
import org.json.JSONObject;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(MtEntityCtrl.class)
public class ShadowMtEntityCtrl {

	/** SUS error code: the server has no package for that device type and OEM mark. */
	static final int SUS_ERR_NO_PACKAGE = 120000016;

	/** An address other than the update server's reaches no one: no answer comes. */
	@Implementation
	public static int MTCheckUpgradeCmd(StringBuffer intent) {
		JSONObject req = MtHost.request(intent);
		JSONObject dev = req.optJSONObject("tDevInfo");
		JSONObject server = req.optJSONObject("tServerInfo");
		HostState s = MtHost.state();
		HostState.Package newest = null;
		synchronized (s) {
			if (s.apsUser == null || dev == null || server == null || server.optLong("dwServerIp") != s.apsIp) {
				return 0;
			}
			for (HostState.Package p : s.packages) {
				if (p.devType.equals(dev.optString("achDevType")) && p.oem.equals(dev.optString("achOemMark"))
						&& (newest == null || compare(p.version, newest.version) > 0)) {
					newest = p;
				}
			}
		}
		MtHost.emit("CheckUpgradeResultNtf", MtHost.obj("basetype", newest == null ? SUS_ERR_NO_PACKAGE : 0));
		if (newest != null) {
			JSONObject info = MtHost.obj("achCurSoftVer", newest.version, "achFileName", newest.file, "dwSize",
					newest.size, "achVerNotes", newest.notes, "achOemMark", newest.oem);
			MtHost.emit("UpgradeVersionInfoNtf", MtHost.obj("byCnt", 1, "tVerList", new JSONArray().put(info)));
		}
		return 0;
	}

	/** Dotted versions, part by part as numbers. */
	static int compare(String a, String b) {
		String[] x = a.split("\\.");
		String[] y = b.split("\\.");
		for (int i = 0; i < Math.max(x.length, y.length); i++) {
			long u = i < x.length ? Long.parseLong(x[i]) : 0;
			long v = i < y.length ? Long.parseLong(y[i]) : 0;
			if (u != v) {
				return u < v ? -1 : 1;
			}
		}
		return 0;
	}
}
