/*
 * Stand-in for the native MT library and the VRS (the live and recording server) behind it: not
 * the real ones. The terminal logs in to the VRS with the VRS configuration the app sets
 * (ConfigCtrl.SetVRSCfgCmd, handed on here by ShadowConfigCtrl); the VRS answers with the user's
 * rights, lists its live rooms, VOD folders and programs from the stand-in's state (host.json's
 * "vrs"), and serves the stream description (JSON) of each program and live room over HTTP at its
 * address, a port of this machine.
 */
package com.dallalix.kdv.mt.mtapi.host;

import com.dallalix.kdv.mt.mtapi.VodCtrl;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;

@Implements(VodCtrl.class)
public class ShadowVodCtrl {

	/** EmVodErrReason: no error, wrong password, no such user, no rights. */
	static final int VOD_OK = 0;
	static final int VOD_ERR_PSW = 5;
	static final int VOD_ERR_NO_USER = 6;
	static final int VOD_ERR_NO_PERMISSION = 9;

	/** The VRS's HTTP server, one a process (its port is the VRS address the terminal is given). */
	private static HttpServer http;

	/**
	 * The terminal is given the VRS configuration: enabled, it logs in with the user's name and
	 * password and is told the result and the user's rights; disabled, it logs out.
	 */
	static void setVrsCfg(JSONObject cfg) {
		HostState s = MtHost.state();
		int result;
		int right = 0;
		synchronized (s) {
			s.setConfig("VRSCfg", cfg.toString());
			s.vrsUser = null;
			if (!cfg.optBoolean("bEnable")) {
				return;
			}
			HostState.Account a = s.byLogin(cfg.optString("achUsername"));
			if (a == null) {
				result = VOD_ERR_NO_USER;
			} else if (!a.password.equals(cfg.optString("achPassword"))) {
				result = VOD_ERR_PSW;
			} else if (a.vrsRight == 0) {
				result = VOD_ERR_NO_PERMISSION;
			} else {
				result = VOD_OK;
				s.vrsUser = a;
				right = a.vrsRight;
			}
		}
		MtHost.emit("VodVrsLoginResult", MtHost.obj("basetype", result));
		if (result == VOD_OK) {
			MtHost.emit("RightMask", MtHost.obj("basetype", right));
		}
	}

	/** The VRS configuration the terminal keeps, with the VRS's address. */
	static String vrsCfg() {
		HostState s = MtHost.state();
		String kept = s.config("VRSCfg");
		try {
			return new JSONObject(kept.isEmpty() ? "{}" : kept).put("achDomain", s.servers.get(0) + ":" + port()).toString();
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
	}

	/** The VOD folders, then the end of the list. */
	@Implementation
	public static int VodVrsGetFolderInfoCmd() {
		HostState s = MtHost.state();
		JSONArray folders = new JSONArray();
		synchronized (s) {
			if (s.vrsUser == null) {
				return -1;
			}
			for (HostState.VodFolder f : s.vrs.vodFolders) {
				folders.put(MtHost.obj("dwFolderId", f.id, "achFolderName", f.name, "dwPrgCount", f.programs.size()));
			}
		}
		MtHost.emit("VodGetFolderInfo", MtHost.obj("AssParam", MtHost.obj("dwCnt", folders.length(), "atFolderInfo", folders)));
		MtHost.emit("VodGetFolderInfoFin", MtHost.obj());
		return 0;
	}

	/** One page (dwPrgsPage programs, page dwPageId from 1) of a folder's programs whose name holds achIncludeName. */
	@Implementation
	public static int VodVrsGetPrgsInfoCmd(StringBuffer attr) {
		JSONObject req = MtHost.request(attr);
		HostState s = MtHost.state();
		JSONArray page = new JSONArray();
		synchronized (s) {
			if (s.vrsUser == null) {
				return -1;
			}
			String part = req.optString("achIncludeName");
			int size = req.optInt("dwPrgsPage");
			int skip = (req.optInt("dwPageId") - 1) * size;
			for (HostState.VodFolder f : s.vrs.vodFolders) {
				for (HostState.Program p : f.programs) {
					if (f.id == req.optInt("dwFolderId") && p.name.contains(part) && skip-- <= 0 && page.length() < size) {
						page.put(MtHost.obj("dwPrgId", p.id, "achPrgAlias", p.name, "dwPrgAllDuration", p.seconds, "achPrgDesc", p.desc,
								"achStreamJsonPath", "/vod/" + p.id + ".json", "dwCreateTime", seconds(p.created), "dwPrgAllSize", p.size));
					}
				}
			}
		}
		MtHost.emit("VodGetPrgsInfo", MtHost.obj("tBaseInfo", MtHost.obj("dwCnt", page.length(), "atPrgBase", page)));
		return 0;
	}

	/** A time as the VRS sends it: seconds since 1970. */
	private static long seconds(String time) {
		try {
			return new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(time).getTime() / 1000;
		} catch (ParseException e) {
			throw new IllegalStateException("a program's time in the seed: " + time, e);
		}
	}

	/** The live rooms that broadcast now, then the end of the list. */
	@Implementation
	public static int VodVrsGetRoomListInfoCmd() {
		HostState s = MtHost.state();
		JSONArray rooms = new JSONArray();
		synchronized (s) {
			if (s.vrsUser == null) {
				return -1;
			}
			for (HostState.LiveRoom r : s.vrs.liveRooms) {
				rooms.put(MtHost.obj("dwRoomId", r.id, "achRoomName", r.name, "achLiveStreamPath", "/live/" + r.id + ".json"));
			}
		}
		MtHost.emit("VrsRoomList", MtHost.obj("MainParam", MtHost.obj("basetype", VOD_OK), "AssParam", MtHost.obj("atRoomstate", rooms)));
		MtHost.emit("VrsRoomListFinish", MtHost.obj());
		return 0;
	}

	private static synchronized int port() {
		if (http == null) {
			try {
				http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
			} catch (IOException e) {
				throw new IllegalStateException("the VRS stand-in cannot listen", e);
			}
			http.createContext("/", ShadowVodCtrl::serve);
			http.start();
		}
		return http.getAddress().getPort();
	}

	/** /vod/{program}.json or /live/{room}.json: the stream description, one stream in the formats it has. */
	private static void serve(HttpExchange ex) throws IOException {
		String[] path = ex.getRequestURI().getPath().replace(".json", "").split("/");
		JSONObject stream = null;
		HostState s = MtHost.state();
		synchronized (s) {
			if (path.length == 3 && path[1].equals("vod")) {
				for (HostState.VodFolder f : s.vrs.vodFolders) {
					for (HostState.Program p : f.programs) {
						if (path[2].equals(String.valueOf(p.id))) {
							stream = stream(p.name, p.formats, "/vod/" + p.id, p.seconds);
						}
					}
				}
			} else if (path.length == 3 && path[1].equals("live")) {
				for (HostState.LiveRoom r : s.vrs.liveRooms) {
					if (path[2].equals(String.valueOf(r.id))) {
						stream = stream(r.name, r.formats, "/live/" + r.id, 0);
					}
				}
			}
		}
		byte[] body = stream == null ? new byte[0] : stream.toString().getBytes(StandardCharsets.UTF_8);
		ex.sendResponseHeaders(stream == null ? 404 : 200, stream == null ? -1 : body.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(body);
		}
	}

	/** {name, totalTime (s, 0 while live), streamNum 1, proList: [{the main stream: each format's HLS index}]} */
	private static JSONObject stream(String name, List<String> formats, String base, int seconds) {
		JSONArray index = new JSONArray();
		for (String f : formats) {
			index.put(MtHost.obj("resolution", f, "hlsIndex", base + "/" + f + ".m3u8"));
		}
		JSONObject pro = MtHost.obj("id", 0, "name", name, "resolutionNum", formats.size(), "SecStream", false, "indexList", index);
		return MtHost.obj("name", name, "published", true, "totalTime", seconds, "streamNum", 1, "proList", new JSONArray().put(pro));
	}
}
