package com.clou.uhf.G3Lib.Connect;

import com.clou.uhf.G3Lib.ClouInterface.IAsynchronousMessage;
import com.clou.uhf.G3Lib.Helper.Helper_String;
import com.clou.uhf.G3Lib.Protocol.Tag_Model;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/**
 * Stand-in for one open connection of the reader SDK (TCP, RS232 or RS485), and the frame format
 * this project uses to talk to the reader. It is not the maker's protocol.
 *
 * Frame: head 0xAA, address, body length (2 bytes), body, CRC-16/CCITT (2 bytes) over address,
 * length and body. The address is 0 on TCP and RS232; on RS485 it is the reader's bus address,
 * and the reader answers only frames sent to it. A body is a command name, a 0 byte, and the
 * command's data (text for every command but the firmware blocks). The reader answers each
 * request with the same name; it sends tag reports as "Tag" and the end of a single read as
 * "TagOver" on its own.
 */
public class ReaderConnection {
	public static final byte HEAD = (byte) 0xAA;
	public static final int TIMEOUT_MS = 3000;

	/**
	 * Tag reports received since the program last set it to 0.
	 */
	public long ProcessCount = 0;

	private final String connID;
	private final int address;
	private final InputStream in;
	private final OutputStream out;
	private final Closeable port;
	private final IAsynchronousMessage msg;
	private static final Object DEBUG_LOCK = new Object();
	private final Object callLock = new Object();
	private final Object replyLock = new Object();
	private String expected;
	private byte[] reply;
	private volatile boolean closed;

	public ReaderConnection(String connID, int address, InputStream in, OutputStream out,
			Closeable port, IAsynchronousMessage msg) {
		this.connID = connID;
		this.address = address;
		this.in = in;
		this.out = out;
		this.port = port;
		this.msg = msg;
		Thread t = new Thread(this::ReceiveLoop, "reader " + connID);
		t.setDaemon(true);
		t.start();
	}

	/**
	 * Sends a request and waits for the reader's answer to it; null when none comes in time.
	 */
	public byte[] Call(String name, byte[] data) throws InterruptedException {
		synchronized (callLock) {
			synchronized (replyLock) {
				expected = name;
				reply = null;
			}
			if (!Send(Body(name, data))) {
				return null;
			}
			long end = System.currentTimeMillis() + TIMEOUT_MS;
			synchronized (replyLock) {
				long left;
				while (reply == null && !closed && (left = end - System.currentTimeMillis()) > 0) {
					replyLock.wait(left);
				}
				expected = null;
				return reply;
			}
		}
	}

	/**
	 * Sends one body in a frame without waiting for an answer.
	 */
	public boolean Send(byte[] body) {
		byte[] frame = Frame(address < 0 ? 0 : address, body);
		Debug("Send: " + Helper_String.ByteToString(frame));
		try {
			synchronized (out) {
				out.write(frame);
				out.flush();
			}
		} catch (IOException e) {
			Debug("Send failed: " + e.getMessage());
			return false;
		}
		return true;
	}

	public void Close() {
		closed = true;
		try {
			port.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		synchronized (replyLock) {
			replyLock.notifyAll();
		}
	}

	private void ReceiveLoop() {
		try {
			byte[] frame;
			while (!closed && (frame = ReadFrame(in)) != null) {
				if (address >= 0 && frame[0] != (byte) address) {
					continue;
				}
				byte[] body = Arrays.copyOfRange(frame, 1, frame.length);
				Debug("Recv: " + Helper_String.ByteToString(Frame(frame[0] & 0xFF, body)));
				Receive(Name(body), Data(body));
			}
		} catch (IOException e) {
			if (!closed) {
				Debug("Receive failed: " + e.getMessage());
			}
		}
		if (!closed) {
			Close();
			if (msg != null) {
				msg.PortClosing(connID);
			}
		}
	}

	private void Receive(String name, byte[] data) {
		if (name.equals("Tag")) {
			Tag_Model tag = new Tag_Model(new String(data, StandardCharsets.UTF_8));
			ProcessCount++;
			if (msg != null) {
				try {
					msg.OutPutTags(tag);
				} catch (RuntimeException e) {
					e.printStackTrace();
				}
			}
		} else if (name.equals("TagOver")) {
			if (msg != null) {
				try {
					msg.OutPutTagsOver();
				} catch (RuntimeException e) {
					e.printStackTrace();
				}
			}
		} else {
			synchronized (replyLock) {
				if (name.equals(expected)) {
					reply = data;
					replyLock.notifyAll();
				}
			}
		}
	}

	/**
	 * Hands on one debug message at a time, of all connections; an error of the program's panel
	 * ends no thread here.
	 */
	private void Debug(String text) {
		if (msg != null) {
			synchronized (DEBUG_LOCK) {
				try {
					msg.WriteDebugMsg(connID + " " + text);
				} catch (RuntimeException e) {
					e.printStackTrace();
				}
			}
		}
	}

	public static byte[] Body(String name, byte[] data) {
		byte[] n = name.getBytes(StandardCharsets.UTF_8);
		byte[] body = Arrays.copyOf(n, n.length + 1 + data.length);
		System.arraycopy(data, 0, body, n.length + 1, data.length);
		return body;
	}

	/**
	 * The command name: the body up to its first 0 byte, or all of it when it has none.
	 */
	public static String Name(byte[] body) {
		int i = 0;
		while (i < body.length && body[i] != 0) {
			i++;
		}
		return new String(body, 0, i, StandardCharsets.UTF_8);
	}

	public static byte[] Data(byte[] body) {
		int i = Name(body).getBytes(StandardCharsets.UTF_8).length + 1;
		return i >= body.length ? new byte[0] : Arrays.copyOfRange(body, i, body.length);
	}

	public static byte[] Frame(int address, byte[] body) {
		ByteArrayOutputStream f = new ByteArrayOutputStream();
		f.write(HEAD);
		f.write(address);
		f.write(body.length >> 8);
		f.write(body.length);
		f.write(body, 0, body.length);
		int crc = Crc(f.toByteArray(), 1, f.size() - 1);
		f.write(crc >> 8);
		f.write(crc);
		return f.toByteArray();
	}

	/**
	 * Reads up to the next frame with a good CRC and returns its address followed by its body;
	 * null at the end of the stream.
	 */
	public static byte[] ReadFrame(InputStream in) throws IOException {
		int b;
		while ((b = in.read()) >= 0) {
			if ((byte) b != HEAD) {
				continue;
			}
			byte[] head = ReadFully(in, 3);
			if (head == null) {
				return null;
			}
			int length = ((head[1] & 0xFF) << 8) | (head[2] & 0xFF);
			byte[] rest = ReadFully(in, length + 2);
			if (rest == null) {
				return null;
			}
			byte[] covered = Arrays.copyOf(head, 3 + length);
			System.arraycopy(rest, 0, covered, 3, length);
			int crc = ((rest[length] & 0xFF) << 8) | (rest[length + 1] & 0xFF);
			if (crc == Crc(covered, 0, covered.length)) {
				byte[] frame = Arrays.copyOfRange(covered, 2, covered.length);
				frame[0] = head[0];
				return frame;
			}
		}
		return null;
	}

	private static byte[] ReadFully(InputStream in, int n) throws IOException {
		byte[] buf = new byte[n];
		int got = 0;
		while (got < n) {
			int r = in.read(buf, got, n - got);
			if (r < 0) {
				return null;
			}
			got += r;
		}
		return buf;
	}

	private static int Crc(byte[] data, int offset, int length) {
		int crc = 0xFFFF;
		for (int i = offset; i < offset + length; i++) {
			crc ^= (data[i] & 0xFF) << 8;
			for (int k = 0; k < 8; k++) {
				crc = (crc & 0x8000) != 0 ? (crc << 1) ^ 0x1021 : crc << 1;
			}
		}
		return crc & 0xFFFF;
	}
}
