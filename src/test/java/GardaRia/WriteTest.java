/*
 * Writes, locks and destroys tags through the dialogs that the main window opens, against one
 * simulator with eight tags. Start sets Single mode once, and before each test, SixC closes
 * leftover dialogs and selects 6C Tag. The typical flow has four steps. Read runs one EPC+TID
 * round and selects a row. A toolbar button opens a write or option dialog, and fields found by
 * their position are filled in. Confirm clicks a button by its position and returns the message.
 * Results are then checked with another Read, or with a global read of user data through
 * GlobalUserRead.
 */
package GardaRia;

import static GardaRia.Gui.*;
import static org.junit.Assert.*;

import java.awt.Window;
import java.io.File;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JRadioButton;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.JTextPane;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import simulator.ReaderSimulator;

/**
 * Writing, locking and destroying tags through the write dialogs the main window opens. Each test
 * has tags of its own, as writes, locks and destroy change them.
 */
public class WriteTest {
	/**
	 * D1 and D2 are TIDs, not EPCs. GB rows are selected by TID, so D1 can still be found after
	 * the GB EPC test rewrites its EPC, even though two tests use D1.
	 */
	static final String C1 = "E2000000000000000000C001", C2 = "E2000000000000000000C002",
			C3 = "E2000000000000000000C003", C4 = "E2000000000000000000C004", C5 = "E2000000000000000000C005", D1 = "C002000000000000000000D1", D2 = "C002000000000000000000D2",
			UID = "E004010000000009";
	static ReaderSimulator sim;

	@BeforeClass
	public static void Start() throws Exception {
		File tags = Tags(
				"6C 1 EPC=" + C1 + " TID=E2003412000000000000C001 RESERVED=1111111122222222",
				"6C 1 EPC=" + C2 + " TID=E2003412000000000000C002",
				"6C 1 EPC=" + C3 + " TID=E2003412000000000000C003 USER=1111222233334444",
				"6C 1 EPC=" + C4, "6C 1 EPC=" + C5,
				"6B 1 UID=" + UID + " DATA=00000000000000000000",
				"GB 1 EPC=B2000000000000000000D001 TID=" + D1 + " USER=1111111122222222ABCD0001EEEE",
				"GB 1 EPC=B2000000000000000000D002 TID=" + D2 + " USER=5555555566666666 RESERVED=3333333344444444");
		sim = Connected("--tags", tags.getPath());
		// Read depends on Single mode, so each press of toolbar button 1 is exactly one round.
		OnEdt(() -> Button(main, JRadioButton.class, "Single").setSelected(true));
	}

	@AfterClass
	public static void Stop() throws Exception {
		sim.Stop();
	}

	@Before
	public void SixC() {
		CloseDialogs();
		Type("6C Tag");
	}

	static void Type(String radio) {
		OnEdt(() -> Button(main, JRadioButton.class, radio).setSelected(true));
	}

	/**
	 * A single EPC+TID round, then the row of the given EPC or TID selected; null when no tag has
	 * it.
	 */
	static String[] Read(String epcOrTid) {
		Click(Toolbar(1));
		Settle(sim);
		// Settle comes first, so the row lookup sees the whole round.
		return Select(epcOrTid);
	}

	/**
	 * Matches column 1 (EPC) or column 2 (TID) and selects the first matching row, so the dialogs
	 * opened next act on that row. It returns null when nothing matches.
	 */
	static String[] Select(String epcOrTid) {
		return OnEdt(() -> {
			JTable table = Find(main, JTable.class, 0);
			for (int r = 0; r < table.getRowCount(); r++) {
				if (table.getValueAt(r, 1).equals(epcOrTid) || table.getValueAt(r, 2).equals(epcOrTid)) {
					table.setRowSelectionInterval(r, r);
					return Table()[r];
				}
			}
			return null;
		});
	}

	static String Confirm(Window dialog, int x, int y) {
		Click(At(dialog, JButton.class, x, y));
		return Message();
	}

	@Test
	public void WriteEpcRewritesTheSelectedTagsEpcAndNeedsARow() {
		// The table is cleared first, so no row is selected and the write is refused.
		Click(Toolbar(8));
		Click(Toolbar(4));
		assertEquals("Please select a row in the table！", Message());
		Read(C2);
		// The new EPC has 24 hex digits, which is 24 / 4 = 6 words, so "6" is typed as the word
		// count.
		assertEquals("Write OK！", Write(4, "Write EPC", "E2000000000000000000C0FF", 332, 99, "6"));
		assertNotNull(Read("E2000000000000000000C0FF"));
		assertNull(Read(C2));
	}

	/**
	 * Write EPC (toolbar 4) or Write user data (toolbar 5) on the selected row, with the data and
	 * its word count typed in the field at x, y.
	 */
	static String Write(int button, String title, String data, int x, int y, String words) {
		Click(Toolbar(button));
		Window dialog = Window(title);
		OnEdt(() -> {
			Find(dialog, JTextArea.class, 0).setText(data);
			At(dialog, JTextField.class, x, y).setText(words);
		});
		// Reads the answer before closing the dialog, so the message shown belongs to this write.
		String answer = Confirm(dialog, 298, 228);
		Close(dialog);
		return answer;
	}

	/**
	 * Read global with TID and user data, and the given fields typed ("x", "y", text, ...); the
	 * user data of the row of the given EPC or TID, which is then selected.
	 */
	static String GlobalUserRead(int tab, String epcOrTid, String... fields) {
		Window dialog = GlobalRead(tab);
		OnEdt(() -> {
			if (tab == 1) {
				// Only components that are showing are searched, so the controls of the visible
				// tab are picked and not those of hidden tabs. Tab 1 offers a combo box instead of
				// the TID and UserData boxes.
				Find(dialog, JComboBox.class, c -> c.isShowing()).setSelectedIndex(1);
			} else {
				Find(dialog, JCheckBox.class, c -> c.isShowing() && c.getText().equals("TID")).setSelected(true);
				Find(dialog, JCheckBox.class, c -> c.isShowing() && c.getText().equals("UserData")).setSelected(true);
			}
			// Fields come in groups of three. For example, "446", "157", "2" types 2 into the
			// field at x 446, y 157.
			for (int i = 0; i < fields.length; i += 3) {
				At(dialog, JTextField.class, Integer.parseInt(fields[i]), Integer.parseInt(fields[i + 1])).setText(fields[i + 2]);
			}
		});
		StartGlobalRead(dialog);
		Await("the read started", () -> !SingleMainForm.GlobalReadFlag);
		Settle(sim);
		// Column 3 holds the user data. A missing row makes Select return null, which fails here
		// with a NullPointerException.
		return Select(epcOrTid)[3];
	}

	@Test
	public void WriteUserDataWritesTheTypedWordsOnly() {
		Read(C3);
		assertEquals("Write OK！", Write(5, "Write UserData", "9999", 338, 102, "1"));
		// C3's USER value starts 1111 2222. Writing one word "9999" and reading two words from 0
		// gives 99992222, which shows the second word was left alone.
		assertEquals("99992222", GlobalUserRead(0, C3, "446", "157", "2", "282", "157", "0"));
	}

	@Test
	public void SixCLockTakesTheAccessPasswordAndDestroyTheKillPassword() {
		Read(C1);
		Click(Toolbar(6));
		Window dialog = Window("6C Tag Option");
		JComboBox<?> match = Combo(dialog, "Match EPC");
		OnEdt(() -> {
			match.setSelectedIndex(1);
			Combo(dialog, "Access password", "Userdata").setSelectedIndex(2);
			Combo(dialog, "Forever lock").setSelectedIndex(1);
			// C1's reserved area is 11111111 followed by 22222222. Under the 6C reserved-memory
			// layout these are the kill password and then the access password, and the lock is
			// given the second.
			At(dialog, JTextField.class, 312, 43).setText("22222222");
		});
		assertTrue(Confirm(dialog, 559, 85).startsWith("0"));
		OnEdt(() -> {
			At(dialog, JTextField.class, 312, 43).setText("");
			Find(dialog, JTextPane.class, 0).setText("3000E2000000000000000000C0AA");
		});
		// After the lock, a write must fail first with no password and then with a wrong one, and
		// succeed only with 22222222.
		assertEquals("Area locked: access password needed", Confirm(dialog, 560, 103));
		OnEdt(() -> At(dialog, JTextField.class, 312, 43).setText("22222221"));
		assertEquals("Wrong password", Confirm(dialog, 560, 103));
		OnEdt(() -> At(dialog, JTextField.class, 312, 43).setText("22222222"));
		assertTrue(Confirm(dialog, 560, 103).startsWith("0"));
		OnEdt(() -> match.setSelectedIndex(2));
		OnEdt(() -> At(dialog, JTextField.class, 229, 86).setText("11111111"));
		// The destroy is given 11111111, the first half of C1's reserved value.
		assertEquals("0: done on 1 tag", Confirm(dialog, 382, 85));
		Close(dialog);
		// Checked by TID, so the result does not depend on the EPC the earlier write left.
		assertNull(Read("E2003412000000000000C001"));
	}

	@Test
	public void SixCTagOptionMatchesTheEpcAsTyped() {
		Read(C4);
		Click(Toolbar(6));
		Window dialog = Window("6C Tag Option");
		OnEdt(() -> {
			Combo(dialog, "Match EPC").setSelectedIndex(1);
			// C4's row is selected, but C5 is typed as the match value. The write must land on C5,
			// so afterwards C4 is still found and C5 is not.
			At(dialog, JTextField.class, 119, 113).setText(C5);
			Find(dialog, JTextPane.class, 0).setText("3000E2000000000000000000C0BB");
		});
		assertTrue(Confirm(dialog, 560, 103).startsWith("0"));
		Close(dialog);
		assertNotNull(Read(C4));
		assertNull(Read(C5));
	}

	@Test
	public void SixBBytesAreWrittenAndOnceLockedStayLocked() {
		Type("6B Tag");
		Read(UID);
		Click(Toolbar(6));
		Window dialog = Window("6B Tag Option");
		OnEdt(() -> {
			At(dialog, JTextField.class, 262, 31).setText("2");
			Find(dialog, JTextPane.class, 0).setText("0102");
			At(dialog, JTextField.class, 197, 53).setText("3");
		});
		// Writes 0102 starting at byte 2, checks that byte 3 is unlocked, locks it, checks that it
		// is locked, and then requires a further write to be refused.
		assertTrue(Confirm(dialog, 427, 52).startsWith("0"));
		assertEquals("0: byte 03 is unlocked", Confirm(dialog, 457, 52));
		assertTrue(Confirm(dialog, 309, 52).startsWith("0"));
		assertEquals("0: byte 03 is locked", Confirm(dialog, 457, 52));
		assertEquals("Byte 03 is locked", Confirm(dialog, 427, 52));
		Close(dialog);
		// Reading 4 bytes from the start gives 00 00 01 02, because the write filled bytes 2 and 3
		// before the lock.
		assertEquals("00000102", GlobalUserRead(1, UID, "234", "140", "04"));
	}

	@Test
	public void GbEpcIsRewritten() {
		Type("GB Tag");
		Read(D1);
		// 24 hex digits make 6 words, just as in the 6C EPC write.
		assertEquals("Write OK！", Write(4, "Write EPC", "B2000000000000000000D0EE", 332, 99, "6"));
		assertNotNull(Read("B2000000000000000000D0EE"));
	}

	@Test
	public void GbUserDataWritesTheTypedWordsOnly() {
		Type("GB Tag");
		Read(D1);
		assertEquals("Write OK！", Write(5, "Write UserData", "1234", 338, 102, "1"));
		// D1's USER words are 1111 1111 2222 2222 ABCD 0001 EEEE. Reading two words from word 4
		// gives 1234 and then the untouched 0001.
		assertEquals("12340001", GlobalUserRead(2, D1, "283", "199", "4", "447", "199", "2"));
	}

	@Test
	public void GbTagOptionMatchesOnAUserAreaLocksAndDestroys() {
		Type("GB Tag");
		// Reads two words from word 0 of D2's USER value and selects D2's row for the option
		// dialog.
		assertEquals("55555555", GlobalUserRead(2, D2, "283", "199", "0", "447", "199", "2"));
		Click(Toolbar(6));
		Window dialog = Window("GB Tag Option");
		OnEdt(() -> {
			Combo(dialog, "No Match").setSelectedIndex(3);
			Combo(dialog, "Reserve", "Userdata0").setSelectedIndex(1);
			At(dialog, JTextField.class, 379, 38).setText("0001");
			Find(dialog, JTextPane.class, 0).setText("B2000000000000000000D0DD");
			Combo(dialog, "Area15").setSelectedIndex(1);
			Combo(dialog, "Read only").setSelectedIndex(1);
		});
		assertEquals("0: done on 1 tag", Confirm(dialog, 523, 53));
		assertEquals("Access password needed", Confirm(dialog, 389, 85));
		// 44444444 is the second half of D2's reserved value 3333333344444444. Once that is typed,
		// the action that was refused goes through, and afterwards the first action is refused as
		// read-only.
		OnEdt(() -> At(dialog, JTextField.class, 405, 39).setText("44444444"));
		assertTrue(Confirm(dialog, 389, 85).startsWith("0"));
		assertEquals("Area is read-only", Confirm(dialog, 523, 53));
		OnEdt(() -> At(dialog, JTextField.class, 198, 44).setText("33333333"));
		// The first half of the reserved value, 33333333, lets this action remove D2, while D1
		// must still be read.
		assertTrue(Confirm(dialog, 335, 43).startsWith("0"));
		Close(dialog);
		assertNull(Read(D2));
		assertNotNull(Read(D1));
	}
}
