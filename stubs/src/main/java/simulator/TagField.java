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
 */
class TagField {
	static class Tag {
		final String type;
		final int antennas;
		final int rssi;
		final TreeMap<Integer, String> banks = new TreeMap<Integer, String>();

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
	 * The tags of a type that an antenna sees.
	 */
	synchronized List<Tag> Seen(String type, int antenna) {
		List<Tag> seen = new ArrayList<Tag>();
		for (Tag tag : tags) {
			if (tag.type.equals(type) && (tag.antennas & (1 << (antenna - 1))) != 0) {
				seen.add(tag);
			}
		}
		return seen;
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
			tag.banks.put(0x30, Pad(f.getOrDefault("USER", ""), 128));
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
