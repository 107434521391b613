package com.valnovio.common.util;

public class ByteUtil {

	public static String toHexString(byte[] bytes) {
		StringBuilder sb = new StringBuilder();
		for (byte b : bytes) {
			sb.append(String.format("%02X", b & 0xff));
		}
		return sb.toString();
	}

	/** 从 offset 读两个字节的大端整数（如状态字 SW1 SW2） */
	public static int toInt(byte[] bytes, int offset) {
		return (bytes[offset] & 0xff) << 8 | (bytes[offset + 1] & 0xff);
	}
}
