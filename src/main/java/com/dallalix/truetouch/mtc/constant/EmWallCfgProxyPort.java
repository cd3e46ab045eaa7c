/*
 * Two named TV-wall configuration proxy ports, each carrying a fixed number.
 */
package com.dallalix.truetouch.mtc.constant;

/**
 *电视墙配置代理端口
 */
public enum EmWallCfgProxyPort {
	common(2776), commercial(2876),;
	public final int value;

	private EmWallCfgProxyPort(int value) {
		this.value = value;
	}

	public int getValue() {
		return value;
	}
}
