package simulator;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Part of the reader simulator (stand-in for the reader device): the tags in front of its
 * antennas, with their memory, read from a plain text file, one tag a line:
 *
 * <pre>
 * 6C 1,2 EPC=... TID=... USER=... RESERVED=killpwd+accesspwd RSSI=60
 * 6B 2   UID=... DATA=...
 * GB 1   EPC=... TID=... USER=... RESERVED=killpwd+accesspwd
 * </pre>
 *
 * The numbers after the type are the antennas that see the tag. 6C banks are 0 reserved, 1 EPC
 * (CRC, PC, EPC), 2 TID, 3 user; GB areas are 0x00 TID, 0x10 EPC (PC, EPC), 0x20 passwords (kill,
 * access), 0x30 + n user area n; 6B memory is 0 the UID, 1 the data, in bytes. 6C and GB memory is
 * kept as hex, four digits a word.
 *
 * Writes, locks and destroy follow the tags' rules: TID is read-only; a locked 6C area, or a GB
 * area in a safe mode, takes the access password; a permanently locked or read-only area takes no
 * write; a wrong password is refused; a lock takes the access password when it is not zero;
 * destroy takes the kill password, which must not be zero. 6B bytes, once locked, stay locked.
 */
class TagField {
	static class Tag {
		final String type;
		final int antennas;
		final int rssi;
		final TreeMap<Integer, String> banks = new TreeMap<Integer, String>();
		/**
		 * Lock state by lock area: 6C 0 kill password, 1 access password, 2 EPC, 3 TID, 4 user
		 * (0 unlocked, 1 locked, 2 permanently locked, 3 permanently unlocked); GB by area code
		 * (0 read-write, 1 read-only, 2 write-only, 3 neither, 17 to 19 safe modes); 6B by byte.
		 */
		final HashMap<Integer, Integer> locks = new HashMap<Integer, Integer>();

		Tag(String type, int antennas, int rssi) {
			this.type = type;
			this.antennas = antennas;
			this.rssi = rssi;
		}

		String Bank(int bank) {
			return banks.getOrDefault(bank, "");
		}

		String EPC() {
			if (type.equals("6B")) {
				return "";
			}
			String bank = Bank(type.equals("6C") ? 1 : 0x10);
			int pcWord = type.equals("6C") ? 1 : 0;
			int pc = Integer.parseInt(bank.substring(pcWord * 4, pcWord * 4 + 4), 16);
			int words = type.equals("6C") ? pc >> 11 : pc >> 8;
			return Words(bank, pcWord + 1, words);
		}

		int Lock(int area) {
			return locks.getOrDefault(area, 0);
		}

		String Password(int word) {
			return Words(Bank(type.equals("6C") ? 0 : 0x20), word, 2);
		}

		/**
		 * Whether an area can be read, with the given password or none.
		 */
		boolean Readable(int area, String password) {
			int lock = Lock(area);
			boolean open = password != null && Access(password) == null;
			return type.equals("6C") ? area > 1 || lock == 0 || lock == 3 || open
					: lock == 0 || lock == 1 || lock >= 17 && open;
		}

		/**
		 * Why the given password does not open the tag; null when it does, or none is given and the
		 * access password is zero.
		 */
		String Access(String password) {
			String access = Password(2);
			if (password == null) {
				return access.matches("0*") ? null : "Access password needed";
			}
			return password.equalsIgnoreCase(access) ? null : "Wrong password";
		}

		String TID() {
			return Bank(type.equals("6C") ? 2 : 0);
		}

		/**
		 * Whether the bits of a bank from startBit on are the bits of the given hex.
		 */
		boolean Matches(int bank, int startBit, int bitLength, String hex) {
			String have = Bits(Bank(bank));
			String want = Bits(hex);
			return bitLength <= want.length() && startBit + bitLength <= have.length()
					&& have.substring(startBit, startBit + bitLength).equals(want.substring(0, bitLength));
		}
	}

	final List<Tag> tags = new ArrayList<Tag>();

	/**
	 * The tags of a type that any antenna of the mask sees and the match ("area, start bit, bit
	 * length, data" in hex, or null) selects.
	 */
	synchronized List<Tag> Select(String type, int mask, String match) {
		List<Tag> selected = new ArrayList<Tag>();
		for (Tag tag : tags) {
			if (tag.type.equals(type) && (tag.antennas & mask) != 0 && (match == null
					|| tag.Matches(Integer.parseInt(match.substring(0, 2), 16), Integer.parseInt(match.substring(2, 6), 16),
							Integer.parseInt(match.substring(6, 8), 16), match.substring(8)))) {
				selected.add(tag);
			}
		}
		return selected;
	}

	/**
	 * Writes words from startWord of a 6C bank or GB area; null when done, or why not.
	 */
	synchronized String Write(Tag tag, int bank, int startWord, String data, String password) {
		if (data.length() % 4 != 0 || !data.matches("[0-9A-Fa-f]*")) {
			return "Parameter error: the data must be whole words in hex";
		}
		boolean sixC = tag.type.equals("6C");
		if (bank == (sixC ? 2 : 0)) {
			return "TID is read-only";
		}
		String old = tag.Bank(bank);
		int end = startWord * 4 + data.length();
		if (!tag.banks.containsKey(bank)) {
			return "No such memory area";
		}
		if (end > old.length() && bank != (sixC ? 1 : 0x10) || end > 33 * 4) {
			return "Memory overrun";
		}
		for (int word = startWord; word < end / 4; word++) {
			int area = sixC ? (bank == 0 ? word / 2 : bank + 1) : bank;
			String refused = WriteAccess(tag, area, password);
			if (refused != null) {
				return refused;
			}
		}
		String bankHex = Pad(old, end);
		tag.banks.put(bank, bankHex.substring(0, startWord * 4) + data.toUpperCase() + bankHex.substring(end));
		return null;
	}

	private static String WriteAccess(Tag tag, int area, String password) {
		if (password != null && tag.Access(password) != null) {
			return "Wrong password";
		}
		int lock = tag.Lock(area);
		boolean open = password != null || tag.Access(null) == null;
		if (tag.type.equals("6C")) {
			return lock == 2 ? "Area permanently locked" : lock == 1 && !open ? "Area locked: access password needed" : null;
		}
		if (lock == 1 || lock == 3) {
			return "Area is read-only";
		}
		return lock >= 17 && !open ? "Area in safe mode: access password needed" : null;
	}

	/**
	 * Sets the lock state of an area; null when done, or why not.
	 */
	synchronized String Lock(Tag tag, int area, int type, String password) {
		String refused = tag.Access(password);
		if (refused != null) {
			return refused;
		}
		int now = tag.Lock(area);
		if (tag.type.equals("6C") && (now == 2 || now == 3) && now != type) {
			return "Lock state is permanent";
		}
		tag.locks.put(area, type);
		return null;
	}

	/**
	 * Destroys a tag with its kill password; null when done, or why not.
	 */
	synchronized String Destroy(Tag tag, String killPassword) {
		String kill = tag.Password(0);
		if (kill.matches("0*")) {
			return "Kill password is zero: the tag cannot be destroyed";
		}
		if (!kill.equalsIgnoreCase(killPassword)) {
			return "Wrong password";
		}
		tags.remove(tag);
		return null;
	}

	/**
	 * Writes bytes of a 6B tag's data from a byte address; null when done, or why not.
	 */
	synchronized String Write6B(Tag tag, int address, String data) {
		String old = tag.Bank(1);
		if (data.length() % 2 != 0 || !data.matches("[0-9A-Fa-f]*")) {
			return "Parameter error: the data must be whole bytes in hex";
		}
		if (address * 2 + data.length() > old.length()) {
			return "Memory overrun";
		}
		for (int a = address; a < address + data.length() / 2; a++) {
			if (tag.Lock(a) != 0) {
				return "Byte " + Hex2(a) + " is locked";
			}
		}
		tag.banks.put(1, old.substring(0, address * 2) + data.toUpperCase() + old.substring(address * 2 + data.length()));
		return null;
	}

	synchronized String Lock6B(Tag tag, int address) {
		if (address * 2 >= tag.Bank(1).length()) {
			return "Memory overrun";
		}
		tag.locks.put(address, 1);
		return null;
	}

	static String Hex2(int value) {
		return String.format("%02X", value);
	}

	static TagField Load(Path file) throws IOException {
		TagField field = new TagField();
		for (String line : Files.readAllLines(file)) {
			line = line.trim();
			if (!line.isEmpty() && !line.startsWith("#")) {
				field.tags.add(Parse(line));
			}
		}
		return field;
	}

	static Tag Parse(String line) {
		String[] parts = line.split("\\s+");
		int antennas = 0;
		for (String a : parts[1].split(",")) {
			antennas |= 1 << (Integer.parseInt(a) - 1);
		}
		Map<String, String> f = new HashMap<String, String>();
		for (int i = 2; i < parts.length; i++) {
			String[] kv = parts[i].split("=", 2);
			f.put(kv[0].toUpperCase(), kv[1].toUpperCase());
		}
		Tag tag = new Tag(parts[0].toUpperCase(), antennas, Integer.parseInt(f.getOrDefault("RSSI", "60")));
		String epc = f.getOrDefault("EPC", "");
		String reserved = Pad(f.getOrDefault("RESERVED", ""), 16);
		switch (tag.type) {
		case "6C":
			tag.banks.put(0, reserved);
			tag.banks.put(1, "0000" + Hex4((epc.length() / 4) << 11) + epc);
			tag.banks.put(2, f.getOrDefault("TID", ""));
			tag.banks.put(3, Pad(f.getOrDefault("USER", ""), 128));
			break;
		case "GB":
			tag.banks.put(0x00, f.getOrDefault("TID", ""));
			tag.banks.put(0x10, Hex4((epc.length() / 4) << 8) + epc);
			tag.banks.put(0x20, reserved);
			for (int area = 0; area < 16; area++) {
				tag.banks.put(0x30 + area, Pad(area == 0 ? f.getOrDefault("USER", "") : "", 128));
			}
			break;
		case "6B":
			tag.banks.put(0, f.getOrDefault("UID", ""));
			tag.banks.put(1, Pad(f.getOrDefault("DATA", ""), 128));
			break;
		default:
			throw new IllegalArgumentException("unknown tag type " + parts[0]);
		}
		return tag;
	}

	static String Pad(String hex, int digits) {
		StringBuilder sb = new StringBuilder(hex);
		while (sb.length() < digits) {
			sb.append('0');
		}
		return sb.toString();
	}

	static String Hex4(int value) {
		return String.format("%04X", value & 0xFFFF);
	}

	/**
	 * The given words of a bank, as far as the bank reaches.
	 */
	static String Words(String bank, int start, int count) {
		int from = Math.min(bank.length(), start * 4);
		return bank.substring(from, Math.min(bank.length(), (start + count) * 4));
	}

	static String Bits(String hex) {
		StringBuilder sb = new StringBuilder();
		for (char c : hex.toCharArray()) {
			String b = Integer.toBinaryString(Character.digit(c, 16) & 0xF);
			sb.append("0000".substring(b.length())).append(b);
		}
		return sb.toString();
	}
}
