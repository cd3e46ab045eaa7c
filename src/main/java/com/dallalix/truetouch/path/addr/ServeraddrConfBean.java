/*
 * Plain holder for one server-address configuration: an auto-config flag, the current
 * auto-configured and custom addresses, and a list of custom addresses. It has no logic or
 * defaults, so each field is false or null until set.
 */
package com.dallalix.truetouch.path.addr;

import java.util.List;

public class ServeraddrConfBean {
    private boolean autoConfig;
    private String currAutoConfAddr;
    private String currCustomAddr;
	private List<String> customServerAddrs;
	
	
    public boolean isAutoConfig() {
		return autoConfig;
	}
	public void setAutoConfig(boolean autoConfig) {
		this.autoConfig = autoConfig;
	}
	public String getCurrAutoConfAddr() {
		return currAutoConfAddr;
	}
	public void setCurrAutoConfAddr(String currAutoConfAddr) {
		this.currAutoConfAddr = currAutoConfAddr;
	}
	public String getCurrCustomAddr() {
		return currCustomAddr;
	}
	public void setCurrCustomAddr(String currCustomAddr) {
		this.currCustomAddr = currCustomAddr;
	}
	public List<String> getCustomServerAddrs() {
		return customServerAddrs;
	}
	public void setCustomServerAddrs(List<String> customServerAddrs) {
		// Keeps the caller's list reference itself, so later changes to that list show through the
		// getter.
		this.customServerAddrs = customServerAddrs;
	}
}
