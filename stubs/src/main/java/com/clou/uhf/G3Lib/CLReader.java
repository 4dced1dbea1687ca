package com.clou.uhf.G3Lib;

import com.clou.uhf.G3Lib.ClouInterface.IAsynchronousMessage;
import com.clou.uhf.G3Lib.Connect.ReaderConnection;
import com.clou.uhf.G3Lib.Connect.SerialConnect;

import gnu.io.SerialPort;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Closeable;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Stand-in for the reader SDK's connection registry. Each connection is kept under the text it was
 * opened with ("host:port", "port:baud" or "address:port:baud"), and is only kept when the reader
 * answers on it.
 */
public class CLReader {
	public static ConcurrentHashMap<String, ReaderConnection> HP_CONNECT = new ConcurrentHashMap<String, ReaderConnection>();

	public static boolean CreateTcpConn(String param, IAsynchronousMessage msg) {
		try {
			String[] p = param.trim().split(":");
			Socket socket = new Socket();
			socket.connect(new InetSocketAddress(p[0], Integer.parseInt(p[1])), ReaderConnection.TIMEOUT_MS);
			return Open(param, -1, socket.getInputStream(), socket.getOutputStream(), socket, msg);
		} catch (IOException | RuntimeException e) {
			return false;
		}
	}

	public static boolean CreateSerialConn(String param, IAsynchronousMessage msg) {
		int colon = param.lastIndexOf(':');
		return OpenSerial(param, -1, param.substring(0, colon), param.substring(colon + 1), msg);
	}

	public static boolean Create485Conn(String param, IAsynchronousMessage msg) {
		String[] p = param.split(":");
		try {
			return OpenSerial(param, Integer.parseInt(p[0].trim()), p[1], p[2], msg);
		} catch (RuntimeException e) {
			return false;
		}
	}

	private static boolean OpenSerial(String param, int address, String portName, String baud,
			IAsynchronousMessage msg) {
		try {
			SerialPort port = SerialConnect.Open(portName, Integer.parseInt(baud));
			// Reads wake every 100 ms, so that closing the port never waits on a blocked read;
			// the stream below hides those wake-ups until the port is closed.
			port.enableReceiveTimeout(100);
			AtomicBoolean closed = new AtomicBoolean();
			InputStream in = new FilterInputStream(port.getInputStream()) {
				@Override
				public int read() throws IOException {
					int r;
					while ((r = super.read()) < 0 && !closed.get()) {
					}
					return r;
				}

				@Override
				public int read(byte[] b, int off, int len) throws IOException {
					int r;
					while ((r = super.read(b, off, len)) <= 0 && !closed.get()) {
					}
					return r <= 0 ? -1 : r;
				}
			};
			return Open(param, address, in, port.getOutputStream(), () -> {
				closed.set(true);
				port.close();
			}, msg);
		} catch (Exception e) {
			return false;
		}
	}

	/**
	 * Keeps the connection when the reader answers an information request on it.
	 */
	private static boolean Open(String connID, int address, InputStream in, OutputStream out,
			Closeable port, IAsynchronousMessage msg) {
		ReaderConnection conn = new ReaderConnection(connID, address, in, out, port, msg);
		try {
			if (conn.Call("GetReaderInformation", new byte[0]) == null) {
				conn.Close();
				return false;
			}
		} catch (InterruptedException e) {
			conn.Close();
			Thread.currentThread().interrupt();
			return false;
		}
		CloseConn(connID);
		HP_CONNECT.put(connID, conn);
		if (msg != null) {
			msg.PortConnecting(connID);
		}
		return true;
	}

	public static void CloseConn(String connID) {
		ReaderConnection conn = connID == null ? null : HP_CONNECT.remove(connID);
		if (conn != null) {
			conn.Close();
		}
	}

	public static void CloseAllConnect() {
		for (String connID : HP_CONNECT.keySet()) {
			CloseConn(connID);
		}
	}

	/**
	 * Sends typed hex (no head, no CRC) as the body of one frame; the answer shows in the debug
	 * messages.
	 */
	public static void SendCustomCommand(String connID, String hex) {
		ReaderConnection conn = connID == null ? null : HP_CONNECT.get(connID);
		String digits = hex.replaceAll("\\s", "");
		if (conn == null || !digits.matches("([0-9A-Fa-f]{2})+")) {
			return;
		}
		byte[] body = new byte[digits.length() / 2];
		for (int i = 0; i < body.length; i++) {
			body[i] = (byte) Integer.parseInt(digits.substring(2 * i, 2 * i + 2), 16);
		}
		conn.Send(body);
	}

	/**
	 * One request with text data; the reader's answer as text, or a failure text.
	 */
	static String Request(String connID, String name, String param) throws InterruptedException {
		return Request(connID, name, param.getBytes(StandardCharsets.UTF_8), "Timeout: no answer from the reader");
	}

	static String Request(String connID, String name, byte[] data, String noAnswer) throws InterruptedException {
		ReaderConnection conn = connID == null ? null : HP_CONNECT.get(connID);
		if (conn == null) {
			return "Not connected";
		}
		byte[] reply = conn.Call(name, data);
		return reply == null ? noAnswer : new String(reply, StandardCharsets.UTF_8);
	}
}
