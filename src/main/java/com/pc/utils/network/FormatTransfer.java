/*
 * Byte-order helpers for network values: packing up to eight little-endian bytes into a long, and
 * reversing the four bytes of an int.
 */
package com.pc.utils.network;

/**
 * 字节序转换
 */
public final class FormatTransfer {

	private FormatTransfer() {
	}

	/** 按低字节在前（little-endian）把最多8个字节拼成long，如地址1.2.3.4的字节得0x04030201 */
	public static long lBytesToLong(byte[] b) {
		long result = 0;
		if (b == null) {
			return result;
		}
		for (int i = Math.min(b.length, 8) - 1; i >= 0; i--) {
			// Walks from the last byte down, so the first byte ends up lowest. Masking with 0xFF
			// stops negative bytes from spreading sign bits, and bytes past the eighth are
			// ignored.
			result = (result << 8) | (b[i] & 0xFF);
		}
		return result;
	}

	/** 颠倒int的字节序 */
	public static int reverseInt(int i) {
		return Integer.reverseBytes(i);
	}
}
