/*
 * Start reads the options in pairs, opens the TCP server, builds the factory values from the bound
 * host and port, copies them into settings and then starts the listeners. Each TCP link, and the
 * serial link when given, gets a Session thread that reads frames one at a time, passes each to
 * Answer and sends back the text; a RuntimeException thrown while parsing becomes a "Parameter
 * error" answer. A read is set up in StartRead, but its thread starts only after that answer frame
 * is sent, through Session.then. At most one Inventory is held in reading, because StartRead stops
 * the old one first. The settings, cache and lastUpload maps are shared between the session
 * threads and the read threads.
 */
package simulator;

import com.clou.uhf.G3Lib.Connect.ReaderConnection;
import com.clou.uhf.G3Lib.Helper.Helper_String;

import java.io.FileInputStream;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

/**
 * Stand-in for the reader device: a small program that plays one UHF RFID reader for the manager,
 * speaking the frame format of the SDK stand-in (ReaderConnection).
 *
 * It listens on TCP and, when given a path, serves the reader end of a socat pty pair on which it
 * answers RS232 frames (address 0) and RS485 frames sent to its own address. It answers a device
 * search ("SEARCH" on its UDP search port) with its MAC, IP, ports, server or client mode and
 * whether a program holds a TCP connection to it.
 *
 * It reads the tags of a tag file (TagField) on the antennas a read asks for, in single rounds or
 * on until stopped, and keeps the reports of a read whose link is gone while breakpoint upload is
 * on, until Get cache sends them.
 *
 * Options: --tcp host:port (default 127.0.0.1:9090, port 0 picks a free one), --serial path,
 * --address n (RS485 address, default 1), --tags file, --breakpoint 1 (breakpoint upload on),
 * --gpi levels (the GPI1 to GPI4 input levels, such as 1,0,0,1; default all 0), --search port
 * (the UDP search port, default 9091).
 */
public class ReaderSimulator {
	private String tcp = "127.0.0.1:9090";
	private String serial = null;
	private ServerSocket server;
	private long powerOnMillis = System.currentTimeMillis();
	/**
	 * The reader's settings by name, each in the form its Get answers; Defaults() holds the
	 * factory values.
	 */
	final Map<String, String> settings = new HashMap<String, String>();
	private final Map<String, String> defaults = new HashMap<String, String>();
	private final int[] gpi = new int[4];
	/**
	 * The GPO output levels the reader was given.
	 */
	public final int[] gpo = new int[4];
	private long nextBlock = -1;
	private final Map<String, Long> lastUpload = new HashMap<String, Long>();
	TagField field = new TagField();
	/**
	 * Reports kept while breakpoint upload is on and the read's link is gone.
	 */
	public final List<String> cache = new ArrayList<String>();
	private Inventory reading;

	public static void main(String[] args) throws Exception {
		ReaderSimulator sim = Start(args);
		System.out.println("Reader simulator on TCP " + sim.server.getInetAddress().getHostAddress() + ":"
				+ sim.TcpPort() + (sim.serial == null ? "" : ", serial " + sim.serial) + ", RS485 address "
				+ sim.Address());
	}

	/**
	 * Starts a simulator with the given command line and returns once it listens.
	 */
	public static ReaderSimulator Start(String[] args) throws IOException {
		ReaderSimulator sim = new ReaderSimulator();
		sim.defaults.put("rs485", "1|2");
		for (int i = 0; i + 1 < args.length; i += 2) {
			sim.Option(args[i], args[i + 1]);
		}
		int colon = sim.tcp.lastIndexOf(':');
		sim.server = new ServerSocket(Integer.parseInt(sim.tcp.substring(colon + 1)), 50,
				InetAddress.getByName(sim.tcp.substring(0, colon)));
		sim.Defaults();
		sim.settings.putAll(sim.defaults);
		sim.settings.put("breakpoint", sim.breakpoint);
		sim.Listen();
		return sim;
	}

	private String breakpoint = "0";

	/**
	 * The factory settings.
	 */
	private void Defaults() {
		String host = tcp.substring(0, tcp.lastIndexOf(':'));
		defaults.put("serial", "2");
		defaults.put("network", host + "|255.0.0.0|" + host);
		defaults.put("serverClient", "0|" + server.getLocalPort() + "|" + host + "|9090");
		defaults.put("tagFilter", "0|0");
		defaults.put("autoSleep", "0|255");
		defaults.put("wg", "0|0|0");
		defaults.put("breakpoint", "0");
		defaults.put("baseband", "255|4|0|0");
		defaults.put("antPower", "1,30&2,30&3,30&4,30&5,30&6,30&7,30&8,30");
		defaults.put("rf", "0");
		for (int range = 0; range < CHANNELS.length; range++) {
			StringBuilder all = new StringBuilder();
			for (int ch = 0; ch < CHANNELS[range]; ch++) {
				all.append(ch == 0 ? "" : ",").append(ch);
			}
			defaults.put("frequency" + range, "0|" + all);
		}
		defaults.put("ant", "1");
		int tcpPort = server.getLocalPort();
		// Unlike a real reader, whose MAC is fixed in its hardware, the MAC here is built from the
		// TCP port. Port 9090, for example, gives 02-00-00-00-23-82, so simulators on different
		// ports report different MACs.
		defaults.put("mac", String.format("02-00-00-00-%02X-%02X", tcpPort >> 8, tcpPort & 0xFF));
		defaults.put("utcOffset", "0");
		for (int port = 0; port < 4; port++) {
			defaults.put("gpi" + port, "0||0|0");
		}
		StringBuilder hub = new StringBuilder();
		for (int ant = 1; ant <= 128; ant++) {
			hub.append(ant == 1 ? "" : "&").append(ant).append(",30");
		}
		defaults.put("hubPower", hub.toString());
	}

	/**
	 * The channel count of each frequency range: GB 920~925, GB 840~845, both, FCC, ETSI, JP, TW.
	 */
	static final int[] CHANNELS = { 16, 16, 32, 51, 5, 4, 12 };

	/**
	 * A channel's frequency in MHz.
	 */
	static String Frequency(int range, int ch) {
		double[][] startStep = { { 920.625, 0.25 }, { 840.625, 0.25 }, { 840.625, 0.25 }, { 902.75, 0.5 },
				{ 865.7, 0.6 }, { 916.8, 1.2 }, { 922.25, 0.5 } };
		double mhz = range == 2 && ch >= 16 ? 920.625 + 0.25 * (ch - 16) : startStep[range][0] + startStep[range][1] * ch;
		return String.format(java.util.Locale.ROOT, "%.3f", mhz);
	}

	/**
	 * Sets the given "n,value" entries in a setting of the same form.
	 */
	private String SetEntries(String name, String param, int max, String answer) {
		Map<Integer, String> now = new java.util.TreeMap<Integer, String>(Options(settings.get(name)));
		for (Map.Entry<Integer, String> e : Options(param).entrySet()) {
			if (!now.containsKey(e.getKey())) {
				throw new IllegalArgumentException("no antenna " + e.getKey());
			}
			now.put(e.getKey(), Index(e.getValue(), max));
		}
		StringBuilder sb = new StringBuilder();
		for (Map.Entry<Integer, String> e : now.entrySet()) {
			sb.append(sb.length() == 0 ? "" : "&").append(e.getKey()).append(',').append(e.getValue());
		}
		return Set(name, sb.toString(), answer);
	}

	/**
	 * The RS485 bus address the reader answers to.
	 */
	int Address() {
		return Integer.parseInt(settings.get("rs485").split("\\|")[0]);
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
			defaults.put("rs485", Integer.parseInt(value) + "|2");
			break;
		case "--search":
			searchPort = Integer.parseInt(value);
			break;
		case "--gpi":
			String[] levels = value.split(",");
			for (int i = 0; i < 4 && i < levels.length; i++) {
				gpi[i] = Integer.parseInt(levels[i].trim());
			}
			break;
		case "--tags":
			field = TagField.Load(Paths.get(value));
			break;
		case "--breakpoint":
			breakpoint = value;
			break;
		default:
			throw new IllegalArgumentException("unknown option " + name);
		}
	}

	private void Listen() throws IOException {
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
		search = new DatagramSocket(null);
		search.setReuseAddress(true);
		search.bind(new InetSocketAddress(searchPort));
		Thread answer = new Thread(() -> {
			byte[] buf = new byte[512];
			try {
				while (true) {
					DatagramPacket asked = new DatagramPacket(buf, buf.length);
					search.receive(asked);
					if (new String(asked.getData(), 0, asked.getLength(), StandardCharsets.UTF_8).equals("SEARCH")) {
						byte[] me = SearchAnswer().getBytes(StandardCharsets.UTF_8);
						search.send(new DatagramPacket(me, me.length, asked.getSocketAddress()));
					}
				}
			} catch (IOException e) {
				// closed
			}
		}, "simulator search");
		answer.setDaemon(true);
		answer.start();
	}

	private int searchPort = 9091;
	private DatagramSocket search;
	/**
	 * The TCP links that a program holds open now.
	 */
	private final AtomicInteger links = new AtomicInteger();

	/**
	 * The answer to a device search: "MAC|IP|server port|remote IP|remote port|SERVER or
	 * CLIENT|CONNECTED or DISCONNECTED|device type".
	 */
	String SearchAnswer() {
		String[] sc = settings.get("serverClient").split("\\|");
		return settings.get("mac") + "|" + settings.get("network").split("\\|")[0] + "|" + sc[1] + "|" + sc[2] + "|"
				+ sc[3] + "|" + (sc[0].equals("0") ? "SERVER" : "CLIENT") + "|" + (links.get() > 0 ? "CONNECTED" : "DISCONNECTED")
				+ "|Simulated UHF reader";
	}

	public int TcpPort() {
		return server.getLocalPort();
	}

	public void Stop() throws IOException {
		server.close();
		search.close();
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
		volatile boolean gone;
		/**
		 * What to start once the answer to the current request is sent, so that a read's reports
		 * follow the answer that starts it.
		 */
		Runnable then;

		Session(InputStream in, OutputStream out) {
			this.in = in;
			this.out = out;
		}

		void Run(boolean bus) {
			if (!bus) {
				links.incrementAndGet();
			}
			try {
				byte[] frame;
				while ((frame = ReaderConnection.ReadFrame(in)) != null) {
					int to = frame[0] & 0xFF;
					if (bus && to != 0 && to != Address()) {
						continue;
					}
					byte[] body = java.util.Arrays.copyOfRange(frame, 1, frame.length);
					String name = ReaderConnection.Name(body);
					String answer;
					try {
						answer = Answer(this, to, name, ReaderConnection.Data(body));
					} catch (RuntimeException e) {
						answer = "Parameter error: " + e.getMessage();
					}
					Send(to, name, answer);
					if (then != null) {
						then.run();
						then = null;
					}
				}
			} catch (IOException e) {
				// the link is gone
			}
			gone = true;
			if (!bus) {
				links.decrementAndGet();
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
	String Answer(Session session, int to, String name, byte[] data) {
		String param = new String(data, StandardCharsets.UTF_8);
		switch (name) {
		case "GetEPC":
			return StartRead(session, to, "6C", param);
		case "Get6B":
			return StartRead(session, to, "6B", param);
		case "GetGB":
			return StartRead(session, to, "GB", param);
		case "WriteEPC":
		case "WriteGB":
		case "Write6B":
		case "LockEPC":
		case "LockGB":
		case "Lock6B":
		case "GetLock6B":
		case "DestroyEPC":
		case "DestroyGB":
			return Operate(name, param);
		case "StopReader":
			StopReading();
			return "0";
		case "GetBreakPointUpload":
			return settings.get("breakpoint");
		case "SetBreakPointUpload":
			return Set("breakpoint", Index(param, 1), "Breakpoint upload " + (param.equals("1") ? "on" : "off"));
		case "GetBreakPointCacheTag":
			synchronized (cache) {
				if (cache.isEmpty()) {
					return "1";
				}
				for (String report : cache) {
					Report(session, to, report);
				}
			}
			return "0";
		case "ClearBreakPointCache":
			synchronized (cache) {
				cache.clear();
			}
			return "Cache cleared";
		case "GetReaderInformation":
			// Unlike a real reader, the version and the device name here are fixed text. Only the
			// uptime changes, as the seconds since start or since the last ReSetReader.
			return "1.0.3|01Simulated UHF reader|" + (System.currentTimeMillis() - powerOnMillis) / 1000;
		case "GetReaderBaseBandSoftVersion":
			// The baseband version is a fixed answer, not read from any hardware.
			return "Baseband 2.1.0";
		case "ReSetReader":
			StopReading();
			powerOnMillis = System.currentTimeMillis();
			System.out.println("Reset");
			return "0";
		case "SetReaderRestoreFactory":
			if (!param.equals("5AA5A55A")) {
				return "Restore refused: wrong key";
			}
			synchronized (settings) {
				settings.putAll(defaults);
			}
			System.out.println("Factory settings restored");
			return "Factory settings restored";
		case "GetReaderSerialPortParam":
			return settings.get("serial");
		case "SetReaderSerialPortParam":
			return Set("serial", Index(param, 4), "Serial port baud rate set");
		case "GetReaderNetworkPortParam":
			return settings.get("network");
		case "SetReaderNetworkPortParam":
			String[] ip = param.split("\\|");
			for (String a : ip) {
				if (!a.matches("\\d{1,3}(\\.\\d{1,3}){3}")) {
					return "Parameter error: " + a + " is no IPv4 address";
				}
			}
			return ip.length == 3 ? Set("network", param, "Network parameters set") : "Parameter error: ip|mask|gateway";
		case "GetReader485":
			return settings.get("rs485");
		case "SetReader485":
			String[] bus = param.split("\\|");
			int to485 = Integer.parseInt(bus[0].trim());
			if (to485 < 1 || to485 > 254) {
				return "Parameter error: RS485 address " + to485;
			}
			String baud = bus.length > 1 ? Index(Options(bus[1]).get(1), 4) : settings.get("rs485").split("\\|")[1];
			return Set("rs485", to485 + "|" + baud, "RS485 address " + to485 + " set");
		case "GetReaderServerOrClient":
			return settings.get("serverClient");
		case "SetReaderServerOrClient":
			String[] mode = param.split("\\|");
			String[] now = settings.get("serverClient").split("\\|");
			Map<Integer, String> sc = Options(mode.length > 1 ? mode[1] : "");
			return Set("serverClient", Index(mode[0], 1) + "|" + sc.getOrDefault(1, now[1]) + "|"
					+ sc.getOrDefault(2, now[2]) + "|" + sc.getOrDefault(3, now[3]),
					mode[0].equals("0") ? "Server mode set" : "Client mode set");
		case "GetTagUpdateParam":
			return settings.get("tagFilter");
		case "SetTagUpdateParam":
			Map<Integer, String> filter = Options(param);
			String[] was = settings.get("tagFilter").split("\\|");
			int repeat = Integer.parseInt(filter.getOrDefault(1, was[0])), rssi = Integer.parseInt(filter.getOrDefault(2, was[1]));
			if (repeat < 0 || repeat > 65535 || rssi < 0 || rssi > 255) {
				return "Parameter error: repeat time 0 to 65535, RSSI 0 to 255";
			}
			return Set("tagFilter", repeat + "|" + rssi, "Tag filter set");
		case "GetReaderAutoSleepParam":
			return settings.get("autoSleep");
		case "SetReaderAutoSleepParam":
			String[] sleep = param.split("\\|");
			String time = sleep.length > 1 ? Options(sleep[1]).get(1) : settings.get("autoSleep").split("\\|")[1];
			return Set("autoSleep", Index(sleep[0], 1) + "|" + Integer.parseInt(time), "Auto free " + (sleep[0].equals("1") ? "on" : "off"));
		case "GetReaderGPIState":
			return "1," + gpi[0] + "&2," + gpi[1] + "&3," + gpi[2] + "&4," + gpi[3];
		case "SetReaderGPOState":
			Map<Integer, String> outputs = Options(param);
			if (outputs.isEmpty()) {
				return "Parameter error: no output chosen";
			}
			for (Map.Entry<Integer, String> o : outputs.entrySet()) {
				gpo[o.getKey() - 1] = Integer.parseInt(Index(o.getValue(), 1));
			}
			System.out.println("GPO 1-4: " + gpo[0] + " " + gpo[1] + " " + gpo[2] + " " + gpo[3]);
			return "GPO set";
		case "GetReaderWG":
			return settings.get("wg");
		case "SetReaderWG":
			String[] wg = param.split("\\|");
			String set = Set("wg", Index(wg[0], 1) + "|" + Index(wg[1], 2) + "|" + Index(wg[2], 1), "Wiegand set");
			System.out.println("Wiegand: " + settings.get("wg"));
			return set;
		case "GetEPCBaseBandParam":
			return settings.get("baseband");
		case "SetEPCBaseBandParam":
			String[] bb = settings.get("baseband").split("\\|");
			Map<Integer, String> bbSet = Options(param);
			String speed = bbSet.getOrDefault(1, bb[0]);
			if (!speed.matches("[0-3]|255")) {
				return "Parameter error: EPC speed " + speed;
			}
			return Set("baseband", speed + "|" + Index(bbSet.getOrDefault(2, bb[1]), 15) + "|"
					+ Index(bbSet.getOrDefault(3, bb[2]), 3) + "|" + Index(bbSet.getOrDefault(4, bb[3]), 2),
					"Baseband parameters set");
		case "GetANTPowerParam":
			return settings.get("antPower");
		case "SetANTPowerParam":
			return SetEntries("antPower", param, 36, "Antenna power set");
		case "GetReaderPower":
			return settings.get("hubPower");
		case "SetReaderPower":
			return SetEntries("hubPower", param, 36, "Sub-antenna power set");
		case "GetReaderRF":
			return settings.get("rf");
		case "SetReaderRF":
			return Set("rf", Index(param, CHANNELS.length - 1), "Frequency range set");
		case "GetReaderWorkFrequency":
			return settings.get("frequency" + settings.get("rf"));
		case "SetReaderWorkFrequency":
			String range = settings.get("rf");
			String[] wf = param.split("\\|");
			String channels = settings.get("frequency" + range).split("\\|")[1];
			if (Index(wf[0], 1).equals("0")) {
				if (wf.length < 2 || wf[1].isEmpty()) {
					return "Parameter error: no channel chosen";
				}
				for (String ch : wf[1].split(",")) {
					Index(ch, CHANNELS[Integer.parseInt(range)] - 1);
				}
				channels = wf[1];
			}
			return Set("frequency" + range, wf[0] + "|" + channels, "Working frequency set");
		case "GetReaderANT":
			return settings.get("ant");
		case "SetReaderANT":
			String[] ants = param.split("\\|", 2);
			String hubAnts = settings.get("ant").contains("|") ? settings.get("ant").split("\\|", 2)[1] : "";
			hubAnts = ants.length > 1 ? ants[1] : hubAnts;
			return Set("ant", Index(ants[0], 255) + (hubAnts.isEmpty() ? "" : "|" + hubAnts), "Antennas set");
		case "GetReaderMacParam":
			return settings.get("mac");
		case "SetReaderMacParam":
			if (!param.toUpperCase().matches("([0-9A-F]{2}-){5}[0-9A-F]{2}")) {
				return "Parameter error: MAC as 02-00-00-00-00-01";
			}
			return Set("mac", param.toUpperCase(), "MAC set");
		case "GetReaderUTC":
			long clock = System.currentTimeMillis() + Long.parseLong(settings.get("utcOffset"));
			return clock / 1000 + "." + String.format("%03d", clock % 1000);
		case "SetReaderUTC":
			long utc = Math.round(Double.parseDouble(param) * 1000);
			return Set("utcOffset", String.valueOf(utc - System.currentTimeMillis()), "Reader time set");
		case "GetReaderGPIParam":
			return settings.get("gpi" + Index(param, 3));
		case "SetReaderGPIParam":
			String[] gp = param.split("\\|", -1);
			Map<Integer, String> gpOptions = Options(gp.length > 4 ? gp[4] : "");
			String delay = gpOptions.getOrDefault(1, "0");
			String upload = gpOptions.containsKey(2) ? "|" + Index(gpOptions.get(2), 1) : "";
			if (!gp[1].equals("0") && gp[1].equals(gp[3])) {
				return "Parameter error: trigger start equals trigger stop";
			}
			return Set("gpi" + Index(gp[0], 3), Index(gp[1], 5) + "|" + gp[2] + "|" + Index(gp[3], 6) + "|"
					+ Integer.parseInt(delay) + upload, "GPI" + (Integer.parseInt(gp[0]) + 1) + " trigger set");
		case "UpdateApplication":
		case "UpdateBaseBand":
			// No firmware is written here. Update gets only the first eight bytes as the block
			// index and the length of the rest, and it checks nothing but the order of the blocks.
			return Update(ByteBuffer.wrap(data).getLong(), data.length - 8);
		default:
			return name.isEmpty() || !name.matches("[A-Za-z0-9]+")
					? "Unknown command " + Helper_String.ByteToString(name.getBytes(StandardCharsets.UTF_8))
					: name + " is not supported";
		}
	}

	/**
	 * Keeps a setting and answers the given text.
	 */
	private String Set(String name, String value, String answer) {
		synchronized (settings) {
			settings.put(name, value);
		}
		return answer;
	}

	/**
	 * A choice's index as text, refused when it is not 0 to max.
	 */
	static String Index(String text, int max) {
		int i = Integer.parseInt(text.trim());
		if (i < 0 || i > max) {
			throw new IllegalArgumentException(text + " is not 0 to " + max);
		}
		return String.valueOf(i);
	}

	/**
	 * One step of a firmware update: index 0 with no data starts, then blocks 0, 1, ... in order,
	 * then Long.MAX_VALUE ends it. The answer ends in 0 when the step is taken, in 1 when not.
	 */
	private synchronized String Update(long index, int length) {
		if (index == Long.MAX_VALUE) {
			boolean whole = nextBlock > 0;
			nextBlock = -1;
			return whole ? "0" : "1";
		}
		if (length == 0 && index == 0) {
			nextBlock = 0;
			return "0";
		}
		if (index != nextBlock || length == 0) {
			nextBlock = -1;
			return "1";
		}
		nextBlock++;
		return "0";
	}

	private static boolean Report(Session session, int to, String report) {
		try {
			session.Send(to, "Tag", report);
			return true;
		} catch (IOException e) {
			return false;
		}
	}

	/**
	 * Stops the running read, if any, and returns once it sends no more.
	 */
	synchronized void StopReading() {
		if (reading != null) {
			reading.stop = true;
			try {
				if (reading.thread.getState() != Thread.State.NEW) {
					reading.thread.join(2000);
				}
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
			reading = null;
		}
	}

	/**
	 * Whether a read is running, as the reader's activity light shows it.
	 */
	public synchronized boolean Reading() {
		return reading != null && (reading.thread.isAlive() || reading.thread.getState() == Thread.State.NEW);
	}

	/**
	 * Starts a read: "antenna mask|0 single or 1 on until stopped[|6B mode][|fields]", where the
	 * fields are "n,hex" joined by '&': 1 match, 2 TID, 3 user data, 4 reserved (GB: 3 user area,
	 * 5 password; 6B: 1 user data start and length, 2 UID match).
	 */
	synchronized String StartRead(Session session, int to, String type, String param) {
		String[] p = param.split("\\|");
		int mask = Integer.parseInt(p[0].trim()) & 0xFF;
		if (mask == 0) {
			return "No antenna selected";
		}
		if (!p[1].equals("0") && !p[1].equals("1")) {
			return "Parameter error: read mode " + p[1];
		}
		int fieldsAt = type.equals("6B") ? 3 : 2;
		Map<Integer, String> fields = Options(p.length > fieldsAt ? p[fieldsAt] : "");
		String range = fields.getOrDefault(1, "0000");
		if (type.equals("6B") && !range.matches("[0-9A-Fa-f]{3,4}")) {
			return "Parameter error: 6B user data " + range + ", the start in two hex digits, then the length";
		}
		StopReading();
		reading = new Inventory(session, to, type, mask, p[1].equals("0"), type.equals("6B") ? p[2] : "", fields);
		session.then = reading.thread::start;
		return "0";
	}

	/**
	 * The "n,value" entries of a parameter, joined by '&'.
	 */
	static Map<Integer, String> Options(String entries) {
		Map<Integer, String> options = new HashMap<Integer, String>();
		for (String f : entries.split("&")) {
			if (!f.isEmpty()) {
				String[] kv = f.split(",", 2);
				options.put(Integer.parseInt(kv[0].trim()), kv[1].trim());
			}
		}
		return options;
	}

	interface Operation {
		/**
		 * Does the operation on one tag; null when done, or why not.
		 */
		String Apply(TagField.Tag tag, String[] p, Map<Integer, String> options);
	}

	/**
	 * A tag operation, "antenna mask|fixed fields...|options" with the options 1 match, 2 password:
	 * done on every tag that the antennas see and the match selects.
	 */
	String Operate(String type, String param, int fixedFields, Operation op) {
		String[] p = param.split("\\|", -1);
		Map<Integer, String> options = Options(p.length > fixedFields ? p[fixedFields] : "");
		int mask = Integer.parseInt(p[0].trim()) & 0xFF;
		if (mask == 0) {
			return "No antenna selected";
		}
		List<TagField.Tag> tags = field.Select(type, mask, options.get(1));
		if (type.equals("6B")) {
			tags.removeIf(t -> !t.TID().startsWith(p[1].trim().toUpperCase()));
		}
		if (tags.isEmpty()) {
			return "No tag matched";
		}
		for (TagField.Tag tag : tags) {
			String refused = op.Apply(tag, p, options);
			if (refused != null) {
				return refused;
			}
		}
		return "0: done on " + tags.size() + (tags.size() == 1 ? " tag" : " tags");
	}

	String Operate(String name, String param) {
		String type = name.endsWith("GB") ? "GB" : name.endsWith("6B") ? "6B" : "6C";
		switch (name.substring(0, name.length() - (type.equals("6C") ? 3 : 2))) {
		case "Write":
			if (type.equals("6B")) {
				return Operate(type, param, 4, (tag, p, o) -> field.Write6B(tag, Integer.parseInt(p[2].trim(), 16), p[3].trim()));
			}
			return Operate(type, param, 4,
					(tag, p, o) -> field.Write(tag, Integer.parseInt(p[1].trim()), Integer.parseInt(p[2].trim(), 16), p[3].trim(), o.get(2)));
		case "Lock":
			if (type.equals("6B")) {
				return Operate(type, param, 3, (tag, p, o) -> field.Lock6B(tag, Integer.parseInt(p[2].trim(), 16)));
			}
			return Operate(type, param, 3,
					(tag, p, o) -> field.Lock(tag, Integer.parseInt(p[1].trim()), Integer.parseInt(p[2].trim()), o.get(2)));
		case "GetLock":
			String[] p = param.split("\\|");
			for (TagField.Tag tag : field.Select(type, Integer.parseInt(p[0].trim()) & 0xFF, null)) {
				if (tag.TID().startsWith(p[1].trim().toUpperCase())) {
					int address = Integer.parseInt(p[2].trim(), 16);
					return "0: byte " + TagField.Hex2(address) + (tag.Lock(address) != 0 ? " is locked" : " is unlocked");
				}
			}
			return "No tag matched";
		default:
			return Operate(type, param, 2, (tag, q, o) -> field.Destroy(tag, q[1].trim()));
		}
	}

	/**
	 * One read: rounds over the asked antennas, each reporting the tags that antenna sees.
	 */
	class Inventory implements Runnable {
		volatile boolean stop;
		final Thread thread = new Thread(this, "simulator read");
		final Session session;
		final int to;
		final String type;
		final int mask;
		final boolean single;
		final String mode6B;
		final Map<Integer, String> fields;
		int channel;

		Inventory(Session session, int to, String type, int mask, boolean single, String mode6B,
				Map<Integer, String> fields) {
			this.session = session;
			this.to = to;
			this.type = type;
			this.mask = mask;
			this.single = single;
			this.mode6B = mode6B;
			this.fields = fields;
		}

		public void run() {
			do {
				for (int ant = 1; ant <= 8 && !stop; ant++) {
					if ((mask & (1 << (ant - 1))) == 0) {
						continue;
					}
					// The tags come from the tag file, one antenna per pass, and not from a radio
					// field. A tag seen by several antennas is therefore reported once for each
					// asked antenna in each round.
					for (TagField.Tag tag : field.Select(type, 1 << (ant - 1), null)) {
						if (Selected(tag) && Uploads(tag) && !stop) {
							Deliver(Report(tag, ant));
						}
					}
				}
				channel++;
				if (!single) {
					try {
						Thread.sleep(100);
					} catch (InterruptedException e) {
						return;
					}
				}
			} while (!single && !stop);
			if (single && !stop) {
				try {
					session.Send(to, "TagOver", "");
				} catch (IOException e) {
					// the link is gone
				}
			}
		}

		private void Deliver(String report) {
			if (!session.gone && ReaderSimulator.Report(session, to, report)) {
				return;
			}
			if (settings.get("breakpoint").equals("1") && !single) {
				synchronized (cache) {
					if (cache.size() < 10000) {
						cache.add(report);
					}
				}
			} else {
				stop = true;
			}
		}

		/**
		 * The tag filter: no report under the RSSI threshold, and one report a tag within the
		 * repeat time (10 ms units).
		 */
		boolean Uploads(TagField.Tag tag) {
			String[] filter = settings.get("tagFilter").split("\\|");
			if (tag.rssi < Integer.parseInt(filter[1])) {
				return false;
			}
			long repeat = Long.parseLong(filter[0]) * 10, now = System.currentTimeMillis();
			String key = tag.type + tag.EPC() + tag.TID();
			synchronized (lastUpload) {
				Long last = lastUpload.get(key);
				if (repeat > 0 && last != null && now - last < repeat) {
					return false;
				}
				lastUpload.put(key, now);
			}
			return true;
		}

		boolean Selected(TagField.Tag tag) {
			if (type.equals("6B")) {
				String uid = fields.getOrDefault(2, "").toUpperCase();
				return uid.matches("0*") || tag.TID().startsWith(uid);
			}
			String m = fields.get(1);
			if (m == null || m.length() < 8) {
				return true;
			}
			int area = Integer.parseInt(m.substring(0, 2), 16);
			if (type.equals("6C") ? area == 0 : area == 0xFF) {
				return true;
			}
			return tag.Matches(area, Integer.parseInt(m.substring(2, 6), 16), Integer.parseInt(m.substring(6, 8), 16),
					m.substring(8));
		}

		/**
		 * "type|EPC|TID|user|reserved|antenna|RSSI|frequency|phase|time", with what the read asks for.
		 */
		String Report(TagField.Tag tag, int ant) {
			String tid = "", user = "", reserved = "";
			if (type.equals("6B")) {
				tid = tag.TID();
				String[] range = fields.getOrDefault(1, "0000").split("(?<=\\G..)");
				int start = Integer.parseInt(range[0], 16), length = Integer.parseInt(range[1], 16);
				if (!mode6B.equals("0")) {
					String data = tag.Bank(1);
					user = data.substring(Math.min(data.length(), start * 2), Math.min(data.length(), (start + length) * 2));
				}
			} else {
				String t = fields.get(2);
				if (t != null) {
					tid = t.startsWith("00") ? tag.TID() : TagField.Words(tag.TID(), 0, Integer.parseInt(t.substring(2, 4), 16));
				}
				String u = fields.get(3);
				if (u != null) {
					int bank = type.equals("6C") ? 3 : Integer.parseInt(u.substring(0, 2), 16);
					u = type.equals("6C") ? u : u.substring(2);
					if (type.equals("6C") || tag.Readable(bank, fields.get(5))) {
						user = TagField.Words(tag.Bank(bank), Integer.parseInt(u.substring(0, 4), 16), Integer.parseInt(u.substring(4, 6), 16));
					}
				}
				String r = fields.get(4);
				if (r != null && type.equals("6C") && tag.Readable(0, null) && tag.Readable(1, null)) {
					reserved = TagField.Words(tag.Bank(0), Integer.parseInt(r.substring(0, 4), 16), Integer.parseInt(r.substring(4, 6), 16));
				}
			}
			// Unlike a real reader, none of these values are measured. The RSSI is the tag file's
			// fixed value, and the frequency is that of the round's channel. The phase is (RSSI×7
			// + antenna×31 + round) mod 360: for example, RSSI 60 on antenna 2 in round 3 gives
			// (420 + 62 + 3) mod 360 = 125.
			return tag.type + "|" + tag.EPC() + "|" + tid + "|" + user + "|" + reserved + "|" + ant + "|" + tag.rssi + "|"
					+ Frequency(Integer.parseInt(settings.get("rf")), Hop()) + "|" + (tag.rssi * 7 + ant * 31 + channel) % 360 + "|"
					+ new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS").format(new Date(System.currentTimeMillis()
							+ Long.parseLong(settings.get("utcOffset"))));
		}

		/**
		 * The working channel of this round.
		 */
		int Hop() {
			String[] channels = settings.get("frequency" + settings.get("rf")).split("\\|")[1].split(",");
			return Integer.parseInt(channels[channel % channels.length]);
		}
	}
}
