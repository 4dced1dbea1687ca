package com.clou.uhf.ClouInterface;

import com.clou.uhf.Protocol.Tag_Model;

/**
 * Stand-in for the older reader SDK's callback interface, as the multi-reader test implements it
 * (its connect callback is spelled PortConneting).
 */
public interface IAsynchronousMessage {
	void PortConneting(String readerName);

	void PortClosing(String readerName);

	void OutPutTags(Tag_Model model);

	void OutPutTagsOver();

	void GPIControlMsg(int readerIndex, int num, int link);

	void WriteDebugMsg(String msg);

	void WriteLog(String msg);
}
