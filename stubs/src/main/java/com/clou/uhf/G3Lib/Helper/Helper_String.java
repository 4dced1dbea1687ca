package com.clou.uhf.G3Lib.Helper;

import java.util.Arrays;

/**
 * Stand-in for the reader SDK's string helper: the text and hex conversions the dialogs call.
 * Integers turn into bytes low byte first, so Helper_Protocol.Reverse gives the big-endian order
 * the reader reads.
 */
public class Helper_String {
	public static boolean isNullOrEmpty(String s) {
		return s == null || s.isEmpty();
	}

	public static String trimEnd(String s, Character[] chars) {
		int end = s.length();
		while (end > 0 && Arrays.asList(chars).contains(s.charAt(end - 1))) {
			end--;
		}
		return s.substring(0, end);
	}

	public static String trimEnd(String s, char c) {
		return trimEnd(s, new Character[] { c });
	}

	public static String ByteToString(byte b) {
		return String.format("%02X", b & 0xFF);
	}

	public static String ByteToString(byte[] data) {
		StringBuilder sb = new StringBuilder();
		for (byte b : data) {
			sb.append(ByteToString(b));
		}
		return sb.toString();
	}

	public static String PrintHexString(byte b) {
		return ByteToString(b);
	}

	public static byte[] IntToBytes(short value) {
		return new byte[] { (byte) value, (byte) (value >> 8) };
	}

	public static byte[] IntToBytes(int value) {
		return new byte[] { (byte) value, (byte) (value >> 8), (byte) (value >> 16), (byte) (value >> 24) };
	}

	public static String PadLeft(String s, int length, char c) {
		StringBuilder sb = new StringBuilder();
		for (int i = s.length(); i < length; i++) {
			sb.append(c);
		}
		return sb.append(s).toString();
	}

	public static String PadRight(String s, int length, char c) {
		StringBuilder sb = new StringBuilder(s);
		while (sb.length() < length) {
			sb.append(c);
		}
		return sb.toString();
	}
}
