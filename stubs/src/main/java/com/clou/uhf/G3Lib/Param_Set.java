/*
 * Each call goes through CLReader.Request on the connection kept under connID, with empty text for
 * the getters and the caller's text for the setters. The firmware updates instead send Block: an
 * 8-byte big-endian index followed by the data, so index 2 with 4 data bytes gives 12 bytes that
 * start 00 00 00 00 00 00 00 02.
 */
package com.clou.uhf.G3Lib;

import java.nio.ByteBuffer;

/**
 * Stand-in for the reader SDK's reader settings calls. Each call is one request to the reader on
 * the connection named by connID, and returns the reader's answer as text (the form the dialogs
 * parse), or a failure text when there is no connection or no answer.
 */
public class Param_Set {
	public static String GetBreakPointCacheTag(String connID) throws InterruptedException {
		return CLReader.Request(connID, "GetBreakPointCacheTag", "");
	}

	public static String ClearBreakPointCache(String connID) throws InterruptedException {
		return CLReader.Request(connID, "ClearBreakPointCache", "");
	}

	public static String GetBreakPointUpload(String connID) throws InterruptedException {
		return CLReader.Request(connID, "GetBreakPointUpload", "");
	}

	public static String GetReader485(String connID) throws InterruptedException {
		return CLReader.Request(connID, "GetReader485", "");
	}

	public static String GetReaderBaseBandSoftVersion(String connID) throws InterruptedException {
		return CLReader.Request(connID, "GetReaderBaseBandSoftVersion", "");
	}

	public static String GetReaderGPIState(String connID) throws InterruptedException {
		return CLReader.Request(connID, "GetReaderGPIState", "");
	}

	public static String GetReaderInformation(String connID) throws InterruptedException {
		return CLReader.Request(connID, "GetReaderInformation", "");
	}

	public static String GetReaderMacParam(String connID) throws InterruptedException {
		return CLReader.Request(connID, "GetReaderMacParam", "");
	}

	public static String GetReaderNetworkPortParam(String connID) throws InterruptedException {
		return CLReader.Request(connID, "GetReaderNetworkPortParam", "");
	}

	public static String GetReaderSerialPortParam(String connID) throws InterruptedException {
		return CLReader.Request(connID, "GetReaderSerialPortParam", "");
	}

	public static String GetReaderServerOrClient(String connID) throws InterruptedException {
		return CLReader.Request(connID, "GetReaderServerOrClient", "");
	}

	public static String GetReaderUTC(String connID) throws InterruptedException {
		return CLReader.Request(connID, "GetReaderUTC", "");
	}

	public static String GetReaderWG(String connID) throws InterruptedException {
		return CLReader.Request(connID, "GetReaderWG", "");
	}

	public static String GetReaderGPIParam(String connID, String param) throws InterruptedException {
		return CLReader.Request(connID, "GetReaderGPIParam", param);
	}

	public static String SetBreakPointUpload(String connID, String param) throws InterruptedException {
		return CLReader.Request(connID, "SetBreakPointUpload", param);
	}

	public static String SetReader485(String connID, String param) throws InterruptedException {
		return CLReader.Request(connID, "SetReader485", param);
	}

	public static String SetReaderGPIParam(String connID, String param) throws InterruptedException {
		return CLReader.Request(connID, "SetReaderGPIParam", param);
	}

	public static String SetReaderGPOState(String connID, String param) throws InterruptedException {
		return CLReader.Request(connID, "SetReaderGPOState", param);
	}

	public static String SetReaderMacParam(String connID, String param) throws InterruptedException {
		return CLReader.Request(connID, "SetReaderMacParam", param);
	}

	public static String SetReaderNetworkPortParam(String connID, String param) throws InterruptedException {
		return CLReader.Request(connID, "SetReaderNetworkPortParam", param);
	}

	public static String SetReaderRestoreFactory(String connID, String param) throws InterruptedException {
		return CLReader.Request(connID, "SetReaderRestoreFactory", param);
	}

	public static String SetReaderSerialPortParam(String connID, String param) throws InterruptedException {
		return CLReader.Request(connID, "SetReaderSerialPortParam", param);
	}

	public static String SetReaderServerOrClient(String connID, String param) throws InterruptedException {
		return CLReader.Request(connID, "SetReaderServerOrClient", param);
	}

	public static String SetReaderUTC(String connID, String param) throws InterruptedException {
		return CLReader.Request(connID, "SetReaderUTC", param);
	}

	public static String SetReaderWG(String connID, String param) throws InterruptedException {
		return CLReader.Request(connID, "SetReaderWG", param);
	}

	/**
	 * Resets the reader; the answer is not waited for by the callers, but is returned.
	 */
	public static String ReSetReader(String connID) {
		try {
			return CLReader.Request(connID, "ReSetReader", "");
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
			return "Interrupted";
		}
	}

	/**
	 * One step of an application update: block 0 with no data starts it, blocks 0..n-1 carry the
	 * file, Long.MAX_VALUE ends it. An empty answer means the reader did not answer in time.
	 */
	public static String UpdateApplication(String connID, long index, byte[] data) throws InterruptedException {
		return CLReader.Request(connID, "UpdateApplication", Block(index, data), "");
	}

	public static String UpdateBaseBand(String connID, long index, byte[] data) throws InterruptedException {
		return CLReader.Request(connID, "UpdateBaseBand", Block(index, data), "");
	}

	private static byte[] Block(long index, byte[] data) {
		return ByteBuffer.allocate(8 + data.length).putLong(index).put(data).array();
	}
}
