package com.clou.uhf.G3Lib.Protocol;

/**
 * Stand-in for the reader SDK's search result: one reader that answered a device search.
 */
public class Device_Mode {
	public String _MAC = "";
	public String _IP = "";
	public String _ServerPort = "";
	public String _RemoteIP = "";
	public String _RemotePort = "";
	public String _WorkingMode = "";
	public String _ConnectMode = "";
	public String _DeviceType = "";
}
