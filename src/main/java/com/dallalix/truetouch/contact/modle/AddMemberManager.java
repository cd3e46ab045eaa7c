/*
 * Keeps a process-wide, duplicate-free set of jids in a static Vector, which any code can add to,
 * remove from and query.
 */
package com.dallalix.truetouch.contact.modle;

import com.pc.utils.StringUtils;

import java.util.Vector;

public class AddMemberManager {

	public static Vector<String> mAttentions = new Vector<String>();

	public static void add(String jid) {
		// Blank jids are ignored, and a jid already present is not added twice.
		if (!StringUtils.isNull(jid) && !mAttentions.contains(jid)) {
			mAttentions.add(jid);
		}
	}

	public static void del(String jid) {
		if (mAttentions.contains(jid)) {
			mAttentions.remove(jid);
		}
	}

	public static boolean contains(String jid) {
		if (StringUtils.isNull(jid)) {
			return false;
		}

		return mAttentions.contains(jid);
	}
}
