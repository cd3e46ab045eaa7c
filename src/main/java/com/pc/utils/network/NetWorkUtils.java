/*
 * Reports connectivity, the active network's type and generation, local IP and DNS addresses, and
 * converts IPv4 addresses between dotted text and integers. The type checks all go through
 * activeInfo, so they reflect the network the system reports as active at the moment of the call.
 * getIpAddr prefers the WiFi address from WifiManager, converted by LongToIp, and falls back to
 * scanning NetworkInterface.
 */
package com.pc.utils.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.LinkProperties;
import android.net.Network;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;

import java.net.Inet4Address;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.List;

/**
 * 网络状态与地址工具类，结果都取自系统的ConnectivityManager、WifiManager和NetworkInterface
 */
public final class NetWorkUtils {

	private NetWorkUtils() {
	}

	private static NetworkInfo activeInfo(Context context) {
		if (context == null) {
			return null;
		}
		// A null context, a missing service or no active network all read as not connected.
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		return cm == null ? null : cm.getActiveNetworkInfo();
	}

	/** 当前有已连接的网络 */
	public static boolean isAvailable(Context context) {
		NetworkInfo info = activeInfo(context);
		return info != null && info.isConnected();
	}

	/** 当前连接的是WiFi */
	public static boolean isWiFi(Context context) {
		NetworkInfo info = activeInfo(context);
		return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
	}

	/** 当前连接的是移动数据 */
	public static boolean isMobile(Context context) {
		NetworkInfo info = activeInfo(context);
		return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_MOBILE;
	}

	/** 移动网络且为2G制式 */
	public static boolean is2G(Context context) {
		if (!isMobile(context)) {
			return false;
		}
		// The subtype is the TelephonyManager network type; anything not listed, LTE included,
		// returns false.
		switch (activeInfo(context).getSubtype()) {
		case TelephonyManager.NETWORK_TYPE_GPRS:
		case TelephonyManager.NETWORK_TYPE_EDGE:
		case TelephonyManager.NETWORK_TYPE_CDMA:
		case TelephonyManager.NETWORK_TYPE_1xRTT:
		case TelephonyManager.NETWORK_TYPE_IDEN:
			return true;
		default:
			return false;
		}
	}

	/** 移动网络且为3G制式 */
	public static boolean is3G(Context context) {
		if (!isMobile(context)) {
			return false;
		}
		// Same pattern as is2G with the 3G family of subtypes; HSPAP and EHRPD count as 3G here.
		switch (activeInfo(context).getSubtype()) {
		case TelephonyManager.NETWORK_TYPE_UMTS:
		case TelephonyManager.NETWORK_TYPE_EVDO_0:
		case TelephonyManager.NETWORK_TYPE_EVDO_A:
		case TelephonyManager.NETWORK_TYPE_EVDO_B:
		case TelephonyManager.NETWORK_TYPE_HSDPA:
		case TelephonyManager.NETWORK_TYPE_HSUPA:
		case TelephonyManager.NETWORK_TYPE_HSPA:
		case TelephonyManager.NETWORK_TYPE_HSPAP:
		case TelephonyManager.NETWORK_TYPE_EHRPD:
			return true;
		default:
			return false;
		}
	}

	/**
	 * 本机地址：WiFi下取WiFi地址，否则取第一个非回环的网卡地址；useIPv4为true时只取IPv4。取不到时返回null
	 */
	public static String getIpAddr(Context context, boolean useIPv4) {
		if (isWiFi(context)) {
			// A connected WiFi that yields no address falls through to the interface scan.
			String wifiIp = getNormalWiFiIpAddres(context);
			if (wifiIp != null) {
				return wifiIp;
			}
		}
		try {
			List<NetworkInterface> nis = Collections.list(NetworkInterface.getNetworkInterfaces());
			for (NetworkInterface ni : nis) {
				if (!ni.isUp() || ni.isLoopback()) {
					continue;
				}
				for (InetAddress addr : Collections.list(ni.getInetAddresses())) {
					if (addr.isLoopbackAddress() || addr.isLinkLocalAddress()) {
						continue;
					}
					// An IPv4 address is returned whatever useIPv4 says. IPv6 is accepted only
					// when useIPv4 is false, and its zone suffix after % is cut; for example,
					// 2001:db8::1%wlan0 becomes 2001:db8::1.
					if (addr instanceof Inet4Address) {
						return addr.getHostAddress();
					}
					if (!useIPv4 && addr instanceof Inet6Address) {
						String s = addr.getHostAddress();
						int zone = s.indexOf('%');
						return zone < 0 ? s : s.substring(0, zone);
					}
				}
			}
		} catch (Exception e) {
		}
		return null;
	}

	/** WiFi分得的IPv4地址（点分形式），未连WiFi时返回null */
	public static String getNormalWiFiIpAddres(Context context) {
		if (context == null) {
			return null;
		}
		WifiManager wm = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
		if (wm == null) {
			return null;
		}
		WifiInfo info = wm.getConnectionInfo();
		// An address of 0 means none is held, so it returns null.
		if (info == null || info.getIpAddress() == 0) {
			return null;
		}
		// The mask widens the signed int to an unsigned value, so an address whose last part is
		// 128 or more does not become a negative long.
		return LongToIp(info.getIpAddress() & 0xFFFFFFFFL);
	}

	/** 当前网络的第一个DNS服务器地址，取不到时返回null */
	public static String getDns(Context context) {
		if (context == null) {
			return null;
		}
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (cm == null) {
			return null;
		}
		// getActiveNetwork needs API level 23; no active network, no link properties or an empty
		// DNS list gives null.
		Network network = cm.getActiveNetwork();
		LinkProperties lp = network == null ? null : cm.getLinkProperties(network);
		if (lp == null || lp.getDnsServers().isEmpty()) {
			return null;
		}
		return lp.getDnsServers().get(0).getHostAddress();
	}

	/** 点分IPv4转为整数，高位字节在前："1.2.3.4" -> 0x01020304；格式不对时返回0 */
	public static long ip2int(String ip) {
		if (ip == null) {
			return 0;
		}
		String[] parts = ip.trim().split("\\.");
		// split drops trailing empty parts, so "1.2.3." has three parts and gives 0, as do five
		// parts or a part outside 0..255.
		if (parts.length != 4) {
			return 0;
		}
		long result = 0;
		try {
			for (String part : parts) {
				int b = Integer.parseInt(part);
				if (b < 0 || b > 255) {
					return 0;
				}
				result = (result << 8) | b;
			}
		} catch (NumberFormatException e) {
			return 0;
		}
		return result;
	}

	/** 终端库的地址整数（低位字节为第一段，同FormatTransfer.lBytesToLong）转为点分形式 */
	public static String LongToIp(long ip) {
		return (ip & 0xFF) + "." + ((ip >> 8) & 0xFF) + "." + ((ip >> 16) & 0xFF) + "." + ((ip >> 24) & 0xFF);
	}
}
