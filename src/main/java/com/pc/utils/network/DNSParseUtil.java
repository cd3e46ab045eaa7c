/*
 * Resolves a host name or IP literal to the text form of one address, returning null for blank
 * input or a failed lookup. The lookup can block while it waits on the network.
 */
package com.pc.utils.network;

import java.net.InetAddress;
import java.net.UnknownHostException;

/**
 * 域名解析
 */
public final class DNSParseUtil {

	private DNSParseUtil() {
	}

	/** 域名（或IP）解析出的IP地址文本，解析不了时返回null */
	public static String dnsParse(String domain) {
		if (domain == null || domain.trim().length() == 0) {
			return null;
		}
		try {
			return InetAddress.getByName(domain.trim()).getHostAddress();
		} catch (UnknownHostException e) {
			return null;
		} catch (SecurityException e) {
			return null;
		}
	}
}
