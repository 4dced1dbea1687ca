package simulator;

import com.clou.uhf.G3Lib.Connect.ReaderConnection;
import com.clou.uhf.G3Lib.Helper.Helper_String;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

/**
 * Stand-in for the reader device: a small program that plays one UHF RFID reader for the manager,
 * speaking the frame format of the SDK stand-in (ReaderConnection).
 *
 * It listens on TCP and, when given a path, serves the reader end of a socat pty pair on which it
 * answers RS232 frames (address 0) and RS485 frames sent to its own address.
 *
 * Options: --tcp host:port (default 127.0.0.1:9090, port 0 picks a free one), --serial path,
 * --address n (RS485 address, default 1).
 */
public class ReaderSimulator {
	private String tcp = "127.0.0.1:9090";
	private String serial = null;
	private ServerSocket server;
	private long powerOnMillis = System.currentTimeMillis();
	/**
	 * The RS485 bus address the reader answers to.
	 */
	int address = 1;

	public static void main(String[] args) throws Exception {
		ReaderSimulator sim = Start(args);
		System.out.println("Reader simulator on TCP " + sim.server.getInetAddress().getHostAddress() + ":"
				+ sim.TcpPort() + (sim.serial == null ? "" : ", serial " + sim.serial) + ", RS485 address "
				+ sim.address);
	}

	/**
	 * Starts a simulator with the given command line and returns once it listens.
	 */
	public static ReaderSimulator Start(String[] args) throws IOException {
		ReaderSimulator sim = new ReaderSimulator();
		for (int i = 0; i + 1 < args.length; i += 2) {
			sim.Option(args[i], args[i + 1]);
		}
		sim.Listen();
		return sim;
	}

	void Option(String name, String value) throws IOException {
		switch (name) {
		case "--tcp":
			tcp = value;
			break;
		case "--serial":
			serial = value;
			break;
		case "--address":
			address = Integer.parseInt(value);
			break;
		default:
			throw new IllegalArgumentException("unknown option " + name);
		}
	}

	private void Listen() throws IOException {
		int colon = tcp.lastIndexOf(':');
		server = new ServerSocket(Integer.parseInt(tcp.substring(colon + 1)), 50,
				InetAddress.getByName(tcp.substring(0, colon)));
		Thread accept = new Thread(() -> {
			try {
				while (true) {
					Socket s = server.accept();
					Serve(s.getInputStream(), s.getOutputStream(), false);
				}
			} catch (IOException e) {
				// closed
			}
		}, "simulator tcp");
		accept.start();
		if (serial != null) {
			Serve(new FileInputStream(serial), new FileOutputStream(serial), true);
		}
	}

	public int TcpPort() {
		return server.getLocalPort();
	}

	public void Stop() throws IOException {
		server.close();
	}

	private void Serve(InputStream in, OutputStream out, boolean bus) {
		Session session = new Session(in, out);
		Thread t = new Thread(() -> session.Run(bus), "simulator session");
		t.setDaemon(!bus);
		t.start();
	}

	/**
	 * One link to the manager: answers each request frame in order.
	 */
	class Session {
		final InputStream in;
		final OutputStream out;

		Session(InputStream in, OutputStream out) {
			this.in = in;
			this.out = out;
		}

		void Run(boolean bus) {
			try {
				byte[] frame;
				while ((frame = ReaderConnection.ReadFrame(in)) != null) {
					int to = frame[0] & 0xFF;
					if (bus && to != 0 && to != address) {
						continue;
					}
					byte[] body = java.util.Arrays.copyOfRange(frame, 1, frame.length);
					String name = ReaderConnection.Name(body);
					String answer;
					try {
						answer = Answer(this, name, ReaderConnection.Data(body));
					} catch (RuntimeException e) {
						answer = "Parameter error: " + e.getMessage();
					}
					Send(to, name, answer);
				}
			} catch (IOException e) {
				// the link is gone
			}
		}

		synchronized void Send(int to, String name, String text) throws IOException {
			out.write(ReaderConnection.Frame(to, ReaderConnection.Body(name, text.getBytes(StandardCharsets.UTF_8))));
			out.flush();
		}
	}

	/**
	 * The reader's answer to one request.
	 */
	String Answer(Session session, String name, byte[] data) {
		String param = new String(data, StandardCharsets.UTF_8);
		switch (name) {
		case "GetReaderInformation":
			return "1.0.3|01Simulated UHF reader|" + (System.currentTimeMillis() - powerOnMillis) / 1000;
		case "GetReaderBaseBandSoftVersion":
			return "Baseband 2.1.0";
		case "ReSetReader":
			powerOnMillis = System.currentTimeMillis();
			System.out.println("Reset");
			return "0";
		case "SetReaderRestoreFactory":
			if (!param.equals("5AA5A55A")) {
				return "Restore refused: wrong key";
			}
			System.out.println("Factory settings restored");
			return "Factory settings restored";
		default:
			return name.isEmpty() || !name.matches("[A-Za-z0-9]+")
					? "Unknown command " + Helper_String.ByteToString(name.getBytes(StandardCharsets.UTF_8))
					: name + " is not supported";
		}
	}
}
