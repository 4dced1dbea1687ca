package com.clou.uhf.G3Lib.Helper;

/**
 * Stand-in for the reader SDK's protocol helper: the byte-order reversal the dialogs call.
 */
public class Helper_Protocol {
	public static byte[] Reverse(byte[] data) {
		byte[] rt = new byte[data.length];
		for (int i = 0; i < data.length; i++) {
			rt[i] = data[data.length - 1 - i];
		}
		return rt;
	}
}
