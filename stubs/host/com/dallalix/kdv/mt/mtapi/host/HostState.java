/*
 * Stand-in for the native MT library and the platform servers behind it: the servers' state
 * (accounts and passwords, each user's IM groups and contacts, presence, chatrooms, the sessions
 * open from this terminal), kept in memory and seeded from stubs/host/host.json.
 */
package com.dallalix.kdv.mt.mtapi.host;

import com.dallalix.kdv.mt.mtapi.constant.EmMtOnlineState;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HostState {

	/** The seed, relative to the project's folder (where Maven runs the tests and the start). */
	static final String SEED = "stubs/host/host.json";

	public static class Account {
		public String account;
		public String password;
		public String moid;
		public String e164;
		public String email;
		public String name;
		/** Presence, an EmMtOnlineState without its EM_STATE_ prefix. */
		public String state = "OFFLINE";
		/** Answers each chat message it gets with the same text. */
		public boolean echo;
		/** Its terminal is in a call elsewhere, so a call to it ends as busy. */
		public boolean busy;
		/** The account's rights at the VRS, an EmVodRightMask ordinal (0: none, no VRS at all). */
		public int vrsRight;
		/** The platform's profile of the user, which the user may change. */
		public String mobile;
		public String extNum;
		public String brief;
		/** The platform lets the user change their own name. */
		public boolean editName;
		/** The IM password APS hands out at the last APS login. */
		transient String xmppPwd;
	}

	public static class Group {
		public String owner;
		public String sn;
		public String name;
		public List<String> members = new ArrayList<String>();
	}

	public static class Room {
		public String roomId;
		public String name;
		public long sessionId;
		public String owner;
		public boolean persistent;
		public List<String> members = new ArrayList<String>();
	}

	/** A conference that the conference server (MCU) holds. */
	public static class Conf {
		public String e164;
		public String name;
		/** The list it is in, as EmConfListType names it: Hold (on now) or Book (booked). */
		public String list = "Hold";
		public int bitrate = 1024;
		public int minutes = 120;
		/** The accounts in it now; the first one is the chairman. */
		public List<String> members = new ArrayList<String>();
		/** Each member's terminal number in the conference, given as it joins. */
		transient Map<String, Integer> terIds = new HashMap<String, Integer>();
		transient int lastTerId;
		/** Who may send the dual stream (content): the EmMtDualMode ordinal it was made with; null: the speaker. */
		public Integer dualMode;
		/** The password that a terminal joining it gives; null: none asked. */
		public String password;
		/** The member whose content (dual stream) the others in it receive now; null: none. */
		public transient String content;
	}

	/** The call of this terminal: with a peer's terminal, or in a conference. */
	static class Call {
		Account peer;
		Conf conf;
		int rate;
		/** A peer's call that this terminal has not answered yet. */
		boolean ringing;
		/** Who this terminal is in the conference: its account, its address, or the phone it joined with. */
		String member;
	}

	/** A live room of the VRS, and the stream formats (width_height) it is broadcast in. */
	public static class LiveRoom {
		public int id;
		public String name;
		public List<String> formats = new ArrayList<String>();
	}

	/** A VOD folder of the VRS and its programs. */
	public static class VodFolder {
		public int id;
		public String name;
		public List<Program> programs = new ArrayList<Program>();
	}

	public static class Program {
		public int id;
		public String name;
		public int seconds;
		public String desc;
		/** When it was recorded, yyyy-MM-dd HH:mm in the device's time zone; its size in bytes. */
		public String created;
		public long size;
		/** The stream formats (width_height) it was recorded in. */
		public List<String> formats = new ArrayList<String>();
	}

	/** An upgrade package that the update server (SUS) offers. */
	public static class Package {
		public String devType;
		public String oem = "";
		public String version;
		public String file;
		public long size;
		public String notes;
	}

	/** The sn and the name of the default group. */
	static final String DEFAULT_GROUP = "1";
	static final String DEFAULT_GROUP_NAME = "My contacts";

	/** Host names and addresses at which the stand-in's servers answer. */
	public List<String> servers;
	public String imDomain;
	public int imPort;
	public List<Account> accounts;
	public List<Group> groups;
	public List<Room> rooms = new ArrayList<Room>();
	public List<Conf> confs = new ArrayList<Conf>();
	/** The meeting-scheduling server (see MeetingServer). */
	public MeetingServer meetingServer;
	/** The port at which APS takes logins. */
	public int apsPort;
	/** The packages of the update server, which runs on the APS server's host. */
	public List<Package> packages = new ArrayList<Package>();
	/** The terminal's configuration as the library keeps it: name (as in Get...Cfg) to value. */
	public Map<String, JsonObject> config = new HashMap<String, JsonObject>();

	/** The APS server the terminal was told to use (SetAPSListCfgCmd), and its address. */
	transient String apsDomain;
	transient long apsIp;
	/** The account logged in at APS from this terminal, null when none. */
	transient Account apsUser;
	/** The account logged in to the platform (meetings) from this terminal, null when none. */
	transient Account platformUser;
	/** IM sessions open from this terminal: handle to account. */
	transient Map<Integer, Account> imSessions;
	transient int lastHandle;
	/** The account registered at the GK (the call server) from this terminal, null when none. */
	transient Account gkUser;
	/** The account logged in at the VRS from this terminal, null when none. */
	transient Account vrsUser;
	transient Call call;
	transient int lastNumber;

	static HostState load() {
		try {
			String text = new String(Files.readAllBytes(new File(SEED).toPath()), StandardCharsets.UTF_8);
			HostState s = new Gson().fromJson(text, HostState.class);
			s.imSessions = new HashMap<Integer, Account>();
			if (s.rooms == null) {
				s.rooms = new ArrayList<Room>();
			}
			s.meetingServer.init();
			return s;
		} catch (IOException e) {
			throw new IllegalStateException("the stand-in's seed " + SEED + " cannot be read", e);
		}
	}

	public synchronized String jid(Account a) {
		return a.moid + "@" + imDomain;
	}

	/** APS takes the account name, the E164 number or the mail address. */
	public synchronized Account byLogin(String name) {
		for (Account a : accounts) {
			if (name != null && (name.equals(a.account) || name.equals(a.e164) || name.equalsIgnoreCase(a.email))) {
				return a;
			}
		}
		return null;
	}

	public synchronized Account byJid(String jid) {
		for (Account a : accounts) {
			if (jid(a).equals(jid)) {
				return a;
			}
		}
		return null;
	}

	public synchronized Account account(String name) {
		for (Account a : accounts) {
			if (a.account.equals(name)) {
				return a;
			}
		}
		return null;
	}

	/** The platform (REST) takes the account name, moid, E164 number, jid or mail address. */
	public synchronized Account byAnyName(String name) {
		for (Account a : accounts) {
			if (name != null && (name.equals(a.moid) || name.equals(jid(a)))) {
				return a;
			}
		}
		return byLogin(name);
	}

	/** A configuration the terminal keeps, as JSON text; empty when it has none. */
	public synchronized String config(String name) {
		JsonObject c = config.get(name);
		return c == null ? "" : c.toString();
	}

	public synchronized void setConfig(String name, String json) {
		config.put(name, new Gson().fromJson(json, JsonObject.class));
	}

	public synchronized Account imUser(int handle) {
		return imSessions.get(handle);
	}

	public synchronized List<Group> groupsOf(Account owner) {
		List<Group> list = new ArrayList<Group>();
		for (Group g : groups) {
			if (g.owner.equals(owner.account)) {
				list.add(g);
			}
		}
		return list;
	}

	/**
	 * The owner's group of that sn; the default group "1" is there for everyone, made when first
	 * asked for, and it comes first of the owner's groups.
	 */
	public synchronized Group group(Account owner, String sn) {
		for (Group g : groups) {
			if (g.owner.equals(owner.account) && g.sn.equals(sn)) {
				return g;
			}
		}
		if (!DEFAULT_GROUP.equals(sn)) {
			return null;
		}
		Group g = new Group();
		g.owner = owner.account;
		g.sn = sn;
		g.name = DEFAULT_GROUP_NAME;
		groups.add(0, g);
		return g;
	}

	/** A contact's sn: unique, as a contact is in a group once. */
	static String memberSn(Group g, String account) {
		return g.sn + ":" + account;
	}

	public synchronized Conf conf(String e164) {
		for (Conf c : confs) {
			if (c.e164.equals(e164)) {
				return c;
			}
		}
		return null;
	}

	/** A terminal that can take a call: its account is known and online. */
	public synchronized boolean reachable(Account a) {
		return a != null && !"OFFLINE".equals(a.state);
	}

	/** Another user calls this terminal at the given rate (kbps). */
	public void callFrom(String account, int rate) {
		ShadowConfCtrl.incomingCall(account(account), rate);
	}

	/** A member of this terminal's conference starts sending the dual stream (content). */
	public void sendDual(String account) {
		ShadowConfCtrl.dualStream(account(account), true);
	}

	/** The user who calls this terminal hangs up before the call is answered (a missed call). */
	public void hangUpFrom(String account) {
		ShadowConfCtrl.callerGivesUp(account(account));
	}

	public synchronized Room room(String roomId) {
		for (Room r : rooms) {
			if (r.roomId.equals(roomId)) {
				return r;
			}
		}
		return null;
	}

	/** A new number for the servers' own ids (group sns, room ids, sessions). */
	synchronized int nextNumber() {
		return ++lastNumber;
	}

	public synchronized int presence(Account a) {
		return EmMtOnlineState.valueOf("EM_STATE_" + a.state).ordinal();
	}

	/** Another user's presence changes: the IM sessions whose contacts hold them are told. */
	public void setPresence(String account, String state) {
		Account a;
		synchronized (this) {
			a = account(account);
			a.state = state;
		}
		ShadowImCtrl.presenceChanged(a);
	}

	/**
	 * The GK (the call server): the numbers registered at it (E164 to the terminal's alias), and how
	 * many numbers it is authorised to hold registered at once.
	 */
	public static class Gk {
		public int seats;
		public Map<String, String> registered = new HashMap<String, String>();
	}

	public Gk gk = new Gk();

	/** The VRS: the live rooms that broadcast now and the VOD folders (see ShadowVodCtrl). */
	public static class Vrs {
		public List<LiveRoom> liveRooms = new ArrayList<LiveRoom>();
		public List<VodFolder> vodFolders = new ArrayList<VodFolder>();
	}

	public Vrs vrs = new Vrs();

	/** The files that the IM server took from this terminal's users (pictures sent in chats), by transfer number. */
	public Map<Integer, byte[]> imFiles = new HashMap<Integer, byte[]>();

	/** Messages with a picture to a user who echoes, by the picture's file name, until that file comes. */
	transient Map<String, org.json.JSONObject> picEchoes = new HashMap<String, org.json.JSONObject>();

	/** The update server: the package its last check offered this terminal, which a download fetches. */
	public transient Package offered;

	/**
	 * A conference template of the meeting server: a user's own (by id, with the members to
	 * invite) or a public one (by key, without members).
	 */
	public static class Template {
		public int id;
		public String key;
		/** The account whose own template it is; null: a public one. */
		public String owner;
		public String name;
		public int bitrate;
		public int minutes;
		/** The password of the conferences made from it; null: none. */
		public String password;
		/** Account names. */
		public List<String> members = new ArrayList<String>();
	}

	public List<Template> templates = new ArrayList<Template>();
}
