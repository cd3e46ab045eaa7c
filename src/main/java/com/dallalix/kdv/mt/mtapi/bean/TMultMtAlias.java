package com.dallalix.kdv.mt.mtapi.bean;

import com.dallalix.truetouch.vconf.constant.EmMtAliasType;

import java.util.List;

/**
 * 终端的多个别名 (E164 number, H323 alias).
 */
public class TMultMtAlias extends TMtApi {
	public List<TMtAlias> arrAlias;

	/**
	 * The alias to show: the H323 alias, else the E164 one; null when there is neither.
	 */
	public TMtAlias getTMtAlias() {
		TMtAlias alias = getAlias(EmMtAliasType.emAliasH323);
		return alias != null ? alias : getAlias(EmMtAliasType.emAliasE164);
	}

	/**
	 * The text of getTMtAlias, or "" when there is none.
	 */
	public String getAlias() {
		TMtAlias alias = getTMtAlias();
		return alias == null ? "" : alias.achAlias;
	}

	/**
	 * The E164 number, or "" when there is none.
	 */
	public String getAliasE164() {
		TMtAlias alias = getAlias(EmMtAliasType.emAliasE164);
		return alias == null ? "" : alias.achAlias;
	}

	private TMtAlias getAlias(EmMtAliasType type) {
		if (arrAlias != null) {
			for (TMtAlias alias : arrAlias) {
				if (alias != null && alias.emAliasType == type) {
					return alias;
				}
			}
		}
		return null;
	}
}
