package com.clou.uhf.G3Lib.ClouInterface;

import com.clou.uhf.G3Lib.Protocol.Device_Mode;

/**
 * Stand-in for the reader SDK's device search callback: each answering reader, and the search
 * traffic as text.
 */
public interface ISearchDevice {
	void DebugMsg(String message);

	void DeviceInfo(Device_Mode device);
}
