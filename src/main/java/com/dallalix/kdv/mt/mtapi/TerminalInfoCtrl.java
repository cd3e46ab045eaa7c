/*
 * Native bindings for terminal run-time and terminal-info queries: the request returns an int, the
 * getters return a String, and every call has an int-taking overload.
 */
package com.dallalix.kdv.mt.mtapi;

public class TerminalInfoCtrl {
	private TerminalInfoCtrl(){}
	public static native int TerminalGetMtRunTimeReq();
	public static native String TerminalGetMtRunTime();
	
	public static native int TerminalGetMtRunTimeReq(int pcNofify);
	public static native String TerminalGetMtRunTime(int pcNofify);
	public static native String TerminalGetTerInfo();
	public static native String TerminalGetTerInfo(int pcNofify);
	

	public static void main(String[] args) {
	}
}
