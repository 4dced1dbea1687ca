package com.clou.uhf.G3Lib.ClouInterface;

import com.clou.uhf.G3Lib.Protocol.Tag_Model;

/**
 * Stand-in for the reader SDK's callback interface: what a connection hands to the program that
 * opened it (tag reports, end of a single read, port state, traffic for the debug panel).
 */
public interface IAsynchronousMessage {
	void WriteDebugMsg(String msg);

	void PortConnecting(String connID);

	void PortClosing(String connID);

	void OutPutTags(Tag_Model tag);

	void OutPutTagsOver();
}
