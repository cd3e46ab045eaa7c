/*
 * Stand-in for the native MT library and the platform servers behind it: MtEntityCtrl's upgrade
 * check and the update server (SUS). The server offers the packages of host.json; a check gets the
 * newest package for the terminal's device type and OEM mark, which the terminal compares with its
 * own version. A download sends the offered package's bytes into the terminal's folder, announcing
 * each part's percent and then the end.
 */
package com.dallalix.kdv.mt.mtapi.host;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.dallalix.kdv.mt.mtapi.MtEntityCtrl;

import org.json.JSONArray;
import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

@Implements(MtEntityCtrl.class)
public class ShadowMtEntityCtrl {

	/** SUS error code: the server has no package for that device type and OEM mark. */
	static final int SUS_ERR_NO_PACKAGE = 120000016;

	/** Download error code: the terminal's folder took no part of the package. */
	static final int SUS_ERR_WRITE = 120000020;

	/** A download goes in this many parts, one each PART_MS: a user sees it advance. */
	static final int PARTS = 10;
	static final long PART_MS = 100;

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
			s.offered = newest;
		}
		MtHost.emit("CheckUpgradeResultNtf", MtHost.obj("basetype", newest == null ? SUS_ERR_NO_PACKAGE : 0));
		if (newest != null) {
			JSONObject info = MtHost.obj("achCurSoftVer", newest.version, "achFileName", newest.file, "dwSize",
					newest.size, "achVerNotes", newest.notes, "achOemMark", newest.oem);
			MtHost.emit("UpgradeVersionInfoNtf", MtHost.obj("byCnt", 1, "tVerList", new JSONArray().put(info)));
		}
		return 0;
	}

	/**
	 * The server sends the package it offered into that folder under the package's file name, part by
	 * part from what the file there already holds (a cut download goes on where it ended), each part
	 * announced with its percent, then the end. While the device has no network the server is out of
	 * reach: the transfer stops there, unannounced. A file that cannot be written ends it with an
	 * error. Refused when no check offered a package.
	 */
	@Implementation
	public static int MTStartDownloadUpgradeFileCmd(StringBuffer path, int type) {
		final HostState s = MtHost.state();
		final HostState.Package p;
		synchronized (s) {
			p = s.offered;
		}
		if (p == null) {
			return -1;
		}
		final File file = new File(path.toString(), p.file);
		new Thread(new Runnable() {
			@Override
			public void run() {
				try (RandomAccessFile out = new RandomAccessFile(file, "rw")) {
					long done = out.length();
					out.seek(done);
					byte[] part = new byte[(int) Math.max(1, (p.size + PARTS - 1) / PARTS)];
					while (done < p.size) {
						Thread.sleep(PART_MS);
						if (!online()) {
							return;
						}
						int n = (int) Math.min(part.length, p.size - done);
						for (int i = 0; i < n; i++) {
							part[i] = (byte) (done + i);
						}
						out.write(part, 0, n);
						done += n;
						int percent = (int) (done * 100 / p.size);
						MtHost.emit("UpgradeFileDownloadInfoNtf", MtHost.obj("achCurFileName", p.file, "dwCurPercent", percent,
								"dwTotalPercent", percent, "dwErrcode", 0));
					}
				} catch (IOException e) {
					MtHost.emit("UpgradeFileDownloadInfoNtf", MtHost.obj("achCurFileName", p.file, "dwErrcode", SUS_ERR_WRITE));
					return;
				} catch (InterruptedException e) {
					return;
				}
				MtHost.emit("UpgradeFileDownloadOkNtf", MtHost.obj("achCurFileName", p.file));
			}
		}, "sus-download").start();
		return 0;
	}

	private static boolean online() {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo n = cm.getActiveNetworkInfo();
		return n != null && n.isConnected();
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
