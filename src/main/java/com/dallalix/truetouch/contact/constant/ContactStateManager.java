/*
 * Keeps each account's status and the state of each of its terminals in two static maps, keyed by
 * jid and guarded by the class lock. A per-terminal update records that terminal's state and, when
 * the platform sends no usable max state, derives one from the recorded terminals. An account-wide
 * update drops the terminal records for the jid and stores the status as given. Readers get the
 * stored status, or the max state's ordinal with offline as the default.
 */
package com.dallalix.truetouch.contact.constant;

import com.dallalix.kdv.mt.mtapi.bean.TDeviceOnlineState;
import com.dallalix.kdv.mt.mtapi.constant.EmMtImTerminalType;
import com.dallalix.kdv.mt.mtapi.constant.EmMtOnlineState;
import com.dallalix.truetouch.contact.bean.ContactStatus;
import com.dallalix.truetouch.contact.status.StatusUtil;
import com.dallalix.truetouch.contact.status.bean.EmStateLocal;
import com.dallalix.truetouch.contact.status.bean.EmStatePlatform;
import com.pc.utils.StringUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 联系人、群成员在线状态管理(按jid)
 * <ul>
 * <li>一个账号可同时登录多个终端，各终端的状态分别记录；</li>
 * <li>账号的最大状态(maxState)以平台给出的为准；平台未给出时取各终端状态中最高的一个，
 * 高低按平台状态的顺序：离线 &lt; 离开 &lt; 在线 &lt; 勿扰 &lt; 会议中；</li>
 * <li>不分终端的状态(如按组查询的结果)代表账号整体，替换之前各终端的状态；</li>
 * <li>没有记录的账号为离线。</li>
 * </ul>
 */
public class ContactStateManager {

	/* 账号 -> 账号状态 */
	private static final Map<String, ContactStatus> stateMap = new HashMap<String, ContactStatus>();
	/* 账号 -> (终端类型 -> 终端状态) */
	private static final Map<String, Map<EmMtImTerminalType, EmStateLocal>> terminalStateMap = new HashMap<String, Map<EmMtImTerminalType, EmStateLocal>>();

	/**
	 * 某个终端上下线、状态变化
	 */
	public static synchronized void updateState(TDeviceOnlineState state) {
		if (state == null || StringUtils.isNull(state.achNO)) {
			return;
		}

		String jid = state.achNO;
		// The previous record for this jid, possibly null, is passed in so the new status is built
		// from it.
		ContactStatus status = state.createContactStatus(stateMap.get(jid));
		Map<EmMtImTerminalType, EmStateLocal> terminals = terminalStateMap.get(jid);
		// The terminal map for the jid is created even when the device type is null, so it can
		// exist and be empty.
		if (terminals == null) {
			terminals = new HashMap<EmMtImTerminalType, EmStateLocal>();
			terminalStateMap.put(jid, terminals);
		}
		if (state.emDeviceType != null) {
			terminals.put(state.emDeviceType, StatusUtil.convert2StateLocal(state.emState));
		}

		// Starting from offline means an empty terminal map yields offline. Example: PC online and
		// phone away gives online, since online ranks above away.
		if (state.emMaxState == null || state.emMaxState == EmMtOnlineState.EM_STATE_INVALID) {
			EmStateLocal max = EmStateLocal.offline;
			for (EmStateLocal s : terminals.values()) {
				if (rank(s) > rank(max)) {
					max = s;
				}
			}
			status.setMaxState(max);
		} else if (!StatusUtil.isNotOffline(status.getMaxState())) {
			// 平台给出账号已离线：所有终端都已下线
			terminals.clear();
		}

		stateMap.put(jid, status);
	}

	/**
	 * 账号整体的状态
	 */
	public static synchronized void updateState(ContactStatus status) {
		if (status == null || StringUtils.isNull(status.getJid())) {
			return;
		}

		// An account-wide status supersedes the per-terminal entries, so the next terminal update
		// rebuilds the map from empty.
		terminalStateMap.remove(status.getJid());
		// A null max state is stored as offline.
		if (status.getMaxState() == null) {
			status.setMaxState(EmStateLocal.offline);
		}
		stateMap.put(status.getJid(), status);
	}

	/**
	 * @return 账号状态，没有记录时为null
	 */
	public static synchronized ContactStatus getState(String jid) {
		if (StringUtils.isNull(jid)) {
			return null;
		}
		return stateMap.get(jid);
	}

	/**
	 * @return 账号最大状态 {@link EmStateLocal} 的序号，没有记录时为离线
	 */
	public static synchronized int getMaxState(String jid) {
		ContactStatus status = getState(jid);
		if (status == null || status.getMaxState() == null) {
			return EmStateLocal.offline.ordinal();
		}
		return status.getMaxState().ordinal();
	}

	/**
	 * 断开连接时清除所有状态
	 */
	public static synchronized void cleanStateMap() {
		stateMap.clear();
		terminalStateMap.clear();
	}

	/**
	 * 状态高低，按平台状态的顺序
	 */
	private static int rank(EmStateLocal state) {
		if (state == null || state == EmStateLocal.invalid) {
			return EmStatePlatform.em_invalid.ordinal();
		}
		// Each EmStateLocal constant other than invalid needs an EmStatePlatform constant named
		// "em_" plus its name, or valueOf throws IllegalArgumentException.
		return EmStatePlatform.valueOf("em_" + state.name()).ordinal();
	}
}
