/*
 * Every method sends a request with its own name to CLReader.Request for connID, with an empty
 * parameter for the calls that take none, and returns the text answer as it comes back, so callers
 * must check that text themselves.
 */
package com.clou.uhf.G3Lib;

/**
 * Stand-in for the reader SDK's RFID calls: reading, writing, locking and destroying tags, and the
 * radio settings. Each call is one request to the reader on the connection named by connID, and
 * returns the reader's answer as text, or a failure text when there is no connection or no answer.
 * Read tags arrive later, through the connection's IAsynchronousMessage.
 */
public class RFID_Option {
	public static String GetANTPowerParam(String connID) throws InterruptedException {
		return CLReader.Request(connID, "GetANTPowerParam", "");
	}

	public static String GetEPCBaseBandParam(String connID) throws InterruptedException {
		return CLReader.Request(connID, "GetEPCBaseBandParam", "");
	}

	public static String GetReaderANT(String connID) throws InterruptedException {
		return CLReader.Request(connID, "GetReaderANT", "");
	}

	public static String GetReaderAutoSleepParam(String connID) throws InterruptedException {
		return CLReader.Request(connID, "GetReaderAutoSleepParam", "");
	}

	public static String GetReaderPower(String connID) throws InterruptedException {
		return CLReader.Request(connID, "GetReaderPower", "");
	}

	public static String GetReaderProperty(String connID) throws InterruptedException {
		return CLReader.Request(connID, "GetReaderProperty", "");
	}

	public static String GetReaderRF(String connID) throws InterruptedException {
		return CLReader.Request(connID, "GetReaderRF", "");
	}

	public static String GetReaderWorkFrequency(String connID) throws InterruptedException {
		return CLReader.Request(connID, "GetReaderWorkFrequency", "");
	}

	public static String GetTagUpdateParam(String connID) throws InterruptedException {
		return CLReader.Request(connID, "GetTagUpdateParam", "");
	}

	public static String StopReader(String connID) throws InterruptedException {
		return CLReader.Request(connID, "StopReader", "");
	}

	public static String GetEPC(String connID, String param) throws InterruptedException {
		return CLReader.Request(connID, "GetEPC", param);
	}

	public static String Get6B(String connID, String param) throws InterruptedException {
		return CLReader.Request(connID, "Get6B", param);
	}

	public static String GetGB(String connID, String param) throws InterruptedException {
		return CLReader.Request(connID, "GetGB", param);
	}

	public static String WriteEPC(String connID, String param) throws InterruptedException {
		return CLReader.Request(connID, "WriteEPC", param);
	}

	public static String Write6B(String connID, String param) throws InterruptedException {
		return CLReader.Request(connID, "Write6B", param);
	}

	public static String WriteGB(String connID, String param) throws InterruptedException {
		return CLReader.Request(connID, "WriteGB", param);
	}

	public static String LockEPC(String connID, String param) throws InterruptedException {
		return CLReader.Request(connID, "LockEPC", param);
	}

	public static String Lock6B(String connID, String param) throws InterruptedException {
		return CLReader.Request(connID, "Lock6B", param);
	}

	public static String LockGB(String connID, String param) throws InterruptedException {
		return CLReader.Request(connID, "LockGB", param);
	}

	public static String GetLock6B(String connID, String param) throws InterruptedException {
		return CLReader.Request(connID, "GetLock6B", param);
	}

	public static String DestroyEPC(String connID, String param) throws InterruptedException {
		return CLReader.Request(connID, "DestroyEPC", param);
	}

	public static String DestroyGB(String connID, String param) throws InterruptedException {
		return CLReader.Request(connID, "DestroyGB", param);
	}

	public static String SetANTPowerParam(String connID, String param) throws InterruptedException {
		return CLReader.Request(connID, "SetANTPowerParam", param);
	}

	public static String SetEPCBaseBandParam(String connID, String param) throws InterruptedException {
		return CLReader.Request(connID, "SetEPCBaseBandParam", param);
	}

	public static String SetReaderANT(String connID, String param) throws InterruptedException {
		return CLReader.Request(connID, "SetReaderANT", param);
	}

	public static String SetReaderAutoSleepParam(String connID, String param) throws InterruptedException {
		return CLReader.Request(connID, "SetReaderAutoSleepParam", param);
	}

	public static String SetReaderPower(String connID, String param) throws InterruptedException {
		return CLReader.Request(connID, "SetReaderPower", param);
	}

	public static String SetReaderRF(String connID, String param) throws InterruptedException {
		return CLReader.Request(connID, "SetReaderRF", param);
	}

	public static String SetReaderWorkFrequency(String connID, String param) throws InterruptedException {
		return CLReader.Request(connID, "SetReaderWorkFrequency", param);
	}

	public static String SetTagUpdateParam(String connID, String param) throws InterruptedException {
		return CLReader.Request(connID, "SetTagUpdateParam", param);
	}
}
