package com.belvatro.jf.sdk.push.util;

/**
 * 整数与字节数组互转（网络字节序，高位在前）
 */
public class ByteConvert {

	public static byte[] intToBytes(int n) {
		return new byte[] { (byte) (n >> 24), (byte) (n >> 16), (byte) (n >> 8), (byte) n };
	}

	public static byte[] shortToBytes(short n) {
		return new byte[] { (byte) (n >> 8), (byte) n };
	}

	public static int bytesToInt(byte[] b) {
		return bytesToInt(b, 0);
	}

	public static int bytesToInt(byte[] b, int offset) {
		return (b[offset] & 0xFF) << 24 | (b[offset + 1] & 0xFF) << 16 | (b[offset + 2] & 0xFF) << 8 | (b[offset + 3] & 0xFF);
	}
}
