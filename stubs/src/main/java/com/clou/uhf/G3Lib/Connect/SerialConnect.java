package com.clou.uhf.G3Lib.Connect;

import gnu.io.CommPortIdentifier;
import gnu.io.SerialPort;

import java.util.Enumeration;

/**
 * Stand-in for the reader SDK's serial port access, on top of the gnu.io API.
 */
public class SerialConnect {
	public static Enumeration CurrentExistComNum() {
		return CommPortIdentifier.getPortIdentifiers();
	}

	/**
	 * Opens a port at the given baud rate, 8 data bits, 1 stop bit, no parity.
	 */
	public static SerialPort Open(String portName, int baud) throws Exception {
		SerialPort port = (SerialPort) CommPortIdentifier.getPortIdentifier(portName).open("RFID", 2000);
		port.setSerialPortParams(baud, SerialPort.DATABITS_8, SerialPort.STOPBITS_1, SerialPort.PARITY_NONE);
		return port;
	}
}
