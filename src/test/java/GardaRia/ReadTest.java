/*
 * Reads tags from the main window against one connected simulator whose tag file spreads 6C, 6B
 * and GB tags over antennas 1 and 2. Before every test, Idle stops any read, ticks antenna 1 alone
 * and selects Inventory and 6C. Every test therefore starts from the same state whatever order the
 * tests run in. Tests press toolbar buttons by index, wait for table rows and counter labels, and
 * ask the simulator whether it is still reading. The breakpoint test starts a second simulator
 * and, in finally, reconnects the shared one so later tests still have it.
 */
package GardaRia;

import static GardaRia.Gui.*;
import static org.junit.Assert.*;

import java.awt.Window;
import java.io.File;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JRadioButton;
import javax.swing.JTable;
import javax.swing.JTextField;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import simulator.ReaderSimulator;

/**
 * Reading tags from the main window: the toolbar reads, the global read, stop, clear, column
 * selection and the breakpoint cache.
 */
public class ReadTest {
	/**
	 * The tag lines below place A1 on antenna 1 only, A2 on antennas 1 and 2, and A3 on antenna 2
	 * only. The antenna checks in the tests rely on that split.
	 */
	static final String A1 = "E2000000000000000000A001", A2 = "E2000000000000000000A002",
			A3 = "E2000000000000000000A003";
	static File tags;
	static ReaderSimulator sim;

	@BeforeClass
	public static void Start() throws Exception {
		tags = Tags("6C 1 EPC=" + A1 + " TID=E2003412000000000000A001",
				"6C 1,2 EPC=" + A2 + " TID=E2003412000000000000A002 USER=5555666677778888",
				"6C 2 EPC=" + A3 + " TID=E2003412000000000000A003",
				"6B 1 UID=E004010000000001 DATA=0102030405060708",
				"GB 2 EPC=B1000000000000000000B001 TID=C001000000000000000000B1");
		sim = Connected("--tags", tags.getPath());
	}

	@AfterClass
	public static void Stop() throws Exception {
		sim.Stop();
	}

	@Before
	public void Idle() {
		// Stopping comes first, so the antenna and mode changes are made on an idle reader.
		StopAndAwaitIdle();
		Antennas(1);
		Choose("Inventory");
		Choose("6C Tag");
	}

	/**
	 * All eight boxes are cleared before the given ones are ticked. A call with no numbers
	 * therefore leaves every antenna unticked, which the refusal test uses.
	 */
	static void Antennas(int... numbers) {
		OnEdt(() -> {
			for (int i = 1; i <= 8; i++) {
				Button(main, JCheckBox.class, "Ant" + i).setSelected(false);
			}
			for (int i : numbers) {
				Button(main, JCheckBox.class, "Ant" + i).setSelected(true);
			}
		});
	}

	static void Choose(String radio) {
		OnEdt(() -> Button(main, JRadioButton.class, radio).setSelected(true));
	}

	static String[] Row(String epcOrTid) {
		return Gui.Row(main, epcOrTid);
	}

	static String[] AwaitRow(String epcOrTid) {
		return Await("the row of " + epcOrTid, () -> Row(epcOrTid));
	}

	/**
	 * A Real-Time counter by its row: 41 tag count, 66 read count, 91 speed, 116 time.
	 */
	static String Counter(int y) {
		// Labels are matched by exact position, so a layout change breaks every counter check.
		return OnEdt(() -> Find(main, JLabel.class, l -> l.getX() == 152 && l.getY() == y).getText());
	}

	static void StopAndAwaitIdle() {
		// Toolbar button 3 is the one these tests use to stop. Idle needs both conditions, because
		// the read button can come back before the simulator stops, or the other way round.
		Click(Toolbar(3));
		Await("the read stopped", () -> Toolbar(0).isEnabled() && !sim.Reading());
	}

	@Test
	public void ReadEpcListsTheTickedAntennasTagsWhoseCountsGrowUntilStop() {
		Click(Toolbar(0));
		// Column 5 must reach 3, which proves the tag was reported repeatedly during the read.
		Await("counts growing", () -> Row(A1) != null && Integer.parseInt(Row(A1)[5]) >= 3);
		assertNotNull(Row(A2));
		assertNull(Row(A3));
		// With EPC-only reading, the TID column stays empty.
		assertEquals("", Row(A1)[2]);
		// Antenna 1 holds A1 and A2, so the tag count is 2. Two tags read at least 3 times each
		// give a read count of at least 6.
		Await("the counters", () -> Counter(41).equals("2") && Integer.parseInt(Counter(66)) >= 6);
		StopAndAwaitIdle();
		// The table is captured after the stop. The dialog round trip that follows must not add
		// reports, which shows the read really ended.
		String[][] stopped = Table();
		Menu(main, "Help", "Reader Info");
		Message();
		assertArrayEquals(stopped, Table());
	}

	@Test
	public void ReadEpcTidShowsTheTidOfEachTagAndSingleReadsOneRound() {
		Antennas(1, 2);
		Choose("Single");
		// Running two Single rounds checks that the second gives the same three 6C rows and the
		// same counts for A2 instead of adding to them.
		for (int read = 0; read < 2; read++) {
			Click(Toolbar(1));
			Await("the round over", () -> Table().length == 3 && !sim.Reading());
			assertEquals("E2003412000000000000A003", Row(A3)[2]);
			assertEquals("2", Row(A2)[5]);
			assertEquals("1", Row(A2)[7]);
		}
	}

	@Test
	public void SixBAndGbTagsAreReadOnTheirOwnAntennas() {
		Choose("6B Tag");
		Click(Toolbar(0));
		assertEquals("6B", AwaitRow("E004010000000001")[0]);
		StopAndAwaitIdle();
		Choose("GB Tag");
		// The GB tag lies on antenna 2 only, so antenna 1 is swapped out for this read.
		Antennas(2);
		Click(Toolbar(1));
		String[] gb = AwaitRow("B1000000000000000000B001");
		assertEquals("C001000000000000000000B1", gb[2]);
		// A single row means the earlier 6B row is no longer in the table.
		assertEquals(1, Table().length);
	}

	@Test
	public void ReadWithNoAntennaTickedIsRefused() {
		Antennas();
		Click(Toolbar(0));
		assertEquals("No antenna selected", Message());
		assertFalse(sim.Reading());
	}

	@Test
	public void GlobalReadFiltersByMatchAndAddsTheAskedData() {
		Antennas(1, 2);
		// A2 is typed as the match value, and "2" is typed into field 4. The user data shown is
		// the first two words of A2's USER value 5555666677778888, which is 55556666.
		Window sixC = GlobalRead(0);
		OnEdt(() -> {
			Button(sixC, JCheckBox.class, "Matching").setSelected(true);
			Find(sixC, JComboBox.class, 0).setSelectedIndex(1);
			Find(sixC, JTextField.class, 1).setText(A2);
			Find(sixC, JCheckBox.class, 2).setSelected(true);
			Find(sixC, JTextField.class, 4).setText("2");
		});
		StartGlobalRead(sixC);
		assertEquals("55556666", AwaitRow(A2)[3]);
		StopAndAwaitIdle();
		// The match keeps A1 out even though antenna 1 is ticked.
		assertEquals(1, Table().length);
	}

	@Test
	public void SixBGlobalReadWithAOneDigitStartIsRefused() {
		Choose("6B Tag");
		Window b = GlobalRead(1);
		OnEdt(() -> {
			At(b, JTextField.class, 234, 85).setText("0");
			At(b, JTextField.class, 234, 140).setText("8");
		});
		StartGlobalRead(b);
		// A one-digit start value is refused before anything reaches the reader.
		assertTrue(Message().startsWith("Parameter error"));
		assertFalse(sim.Reading());
	}

	@Test
	public void ClearEmptiesTheTableAndTheCounters() {
		Click(Toolbar(0));
		AwaitRow(A1);
		StopAndAwaitIdle();
		// Toolbar button 8 clears the table. The counters at rows 41 and 116 must return to "0"
		// together with the table.
		Click(Toolbar(8));
		Await("an empty table", () -> Table().length == 0 && Counter(41).equals("0") && Counter(116).equals("0"));
	}

	@Test
	public void ColumnSelectionHidesAndShowsColumns() {
		Click(Toolbar(7));
		Window dialog = Window("Table Show Option");
		OnEdt(() -> {
			Button(dialog, JCheckBox.class, "TID").setSelected(false);
			Button(dialog, JCheckBox.class, "ANT5").setSelected(true);
		});
		ClickAndReturn(Button(dialog, JButton.class, "OK"), dialog);
		JTable table = Find(main, JTable.class, 0);
		// A hidden column keeps its place in the column model with width 0. That is why the check
		// uses widths and not column counts.
		Await("TID hidden and ANT5 shown", () -> table.getColumnModel().getColumn(2).getWidth() == 0
				&& table.getColumnModel().getColumn(10).getWidth() > 0);
	}

	@Test
	public void BreakpointCacheKeepsTheReportsOfAReadWhoseLinkWentAway() throws Exception {
		// The test expects that connecting again while the read runs ends the link the read was
		// on, so the simulator started with "--breakpoint" keeps the reports in its cache. The
		// table is cleared before Get Cache, so A2's row can only come from the cache.
		ReaderSimulator keeping = Simulator("--tags", tags.getPath(), "--breakpoint", "1");
		try {
			ConnectTcp(main, keeping);
			Click(Toolbar(0));
			AwaitRow(A1);
			ConnectTcp(main, keeping);
			Await("the read buttons back", () -> Toolbar(0).isEnabled());
			Await("reports kept", () -> keeping.cache.size() > 0);
			StopAndAwaitIdle();
			Click(Toolbar(8));
			Menu(main, "Configuration", "Get Cache");
			assertEquals("Cache obtained！", Message());
			assertNotNull(AwaitRow(A2));
			Menu(main, "Configuration", "Clear Cache");
			assertEquals("Cache cleared", Message());
			Menu(main, "Configuration", "Get Cache");
			assertEquals("No cache！", Message());
		} finally {
			// Runs even when an assertion fails, so the shared simulator is connected again for
			// the tests that follow.
			ConnectTcp(main, sim);
			keeping.Stop();
		}
	}
}
