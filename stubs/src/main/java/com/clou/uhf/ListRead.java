package com.clou.uhf;

import com.clou.uhf.ClouInterface.IAsynchronousMessage;
import com.clou.uhf.G3Lib.CLReader;
import com.clou.uhf.G3Lib.RFID_Option;
import com.clou.uhf.Protocol.Tag_Model;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Stand-in for the older reader SDK's multi-reader reading: it keeps several readers, each with
 * its antenna mask, and reads them one after another (Single) or all at once (While). The
 * connections are the newer SDK stand-in's; their tag reports are handed on with the reader's
 * name.
 */
public class ListRead {
	public ArrayList<String> readerIDList = new ArrayList<String>();
	public HashMap<String, String> dic_ReadANTParam = new HashMap<String, String>();
	/**
	 * How long a Single read waits for one reader's round to end, in ms.
	 */
	public int _WaitTime = 300;
	/**
	 * Notified by the caller when a reader's single round is over.
	 */
	public Object _LockStep = new Object();

	/**
	 * Connects a reader: type 0 RS232 "port:baud", 1 TCP "host:port", 2 RS485
	 * "address:port:baud".
	 */
	public boolean AddSingleReader(int connectType, String connID, IAsynchronousMessage msg) {
		com.clou.uhf.G3Lib.ClouInterface.IAsynchronousMessage named = new com.clou.uhf.G3Lib.ClouInterface.IAsynchronousMessage() {
			public void WriteDebugMsg(String text) {
				msg.WriteDebugMsg(text);
			}

			public void PortConnecting(String id) {
				msg.PortConneting(id);
			}

			public void PortClosing(String id) {
				msg.PortClosing(id);
			}

			public void OutPutTags(com.clou.uhf.G3Lib.Protocol.Tag_Model tag) {
				msg.OutPutTags(new Tag_Model(connID, tag));
			}

			public void OutPutTagsOver() {
				msg.OutPutTagsOver();
			}
		};
		boolean connected = connectType == 0 ? CLReader.CreateSerialConn(connID, named)
				: connectType == 1 ? CLReader.CreateTcpConn(connID, named) : CLReader.Create485Conn(connID, named);
		if (connected && !readerIDList.contains(connID)) {
			readerIDList.add(connID);
		}
		return connected;
	}

	/**
	 * Starts reading on every reader with its antenna mask followed by param ("|mode[|fields]").
	 * Single (0) reads one round on each reader in turn, waiting for its end up to _WaitTime.
	 */
	public void StartRead(int readType, String param) {
		try {
			for (String id : new ArrayList<String>(readerIDList)) {
				synchronized (_LockStep) {
					String answer = RFID_Option.GetEPC(id, dic_ReadANTParam.get(id) + param);
					if (readType == 0 && answer.startsWith("0")) {
						_LockStep.wait(_WaitTime);
					}
				}
			}
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}

	public void StopRead() throws InterruptedException {
		for (String id : readerIDList) {
			RFID_Option.StopReader(id);
		}
	}

	/**
	 * Disconnects the reader of the given ID.
	 */
	public boolean DeleteReader(String id) {
		if (!readerIDList.remove(id)) {
			return false;
		}
		dic_ReadANTParam.remove(id);
		CLReader.CloseConn(id);
		return true;
	}

	public void Release() {
		for (String id : readerIDList) {
			CLReader.CloseConn(id);
		}
		readerIDList.clear();
		dic_ReadANTParam.clear();
	}
}
