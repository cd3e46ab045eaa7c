/*
 * Native bindings for a server-info request that returns an int and a getter that returns a
 * String, each with an int-taking overload.
 */
package com.dallalix.kdv.mt.mtapi;

public class ServerInfoCtrl {
	private ServerInfoCtrl(){}
	public static native int TerminalGetServerInfoReq();
	public static native int TerminalGetServerInfoReq(int pcNofify);

	public static native String TerminalGetServerInfo();
	public static native String TerminalGetServerInfo(int pcNofify);
	public static void main(String[] args) {
	}

}
