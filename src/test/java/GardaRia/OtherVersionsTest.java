/*
 * Drives the Performance_R_List and SearchDevice windows, each launched through its own main,
 * against two reader simulators that the whole class shares. Start opens both simulators before
 * any test, each holding one 6C tag, and gives only the first one the search port, so only that
 * one can answer the search window. Stop shuts both down after the last test. The multi-reader
 * test adds both simulators over TCP, reads, and checks that each tag is counted in its own
 * reader's antenna column, then exercises remove, a single-reader round and clear. The search test
 * switches the first simulator between client and server mode and checks the row the search window
 * lists for it.
 */
package GardaRia;

import static GardaRia.Gui.*;
import static org.junit.Assert.*;

import java.awt.Container;
import java.awt.Window;
import java.net.DatagramSocket;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JTable;
import javax.swing.JTextField;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import com.clou.uhf.G3Lib.CLReader;
import com.clou.uhf.G3Lib.Param_Set;

import simulator.ReaderSimulator;

/**
 * The classes from other versions, each started by its own main: the multi-reader test and the
 * device search.
 */
public class OtherVersionsTest {
	/**
	 * The two EPCs differ only in their last digit, so any table row can be traced back to the
	 * simulator that holds that tag.
	 */
	static final String T1 = "E2000000000000000000F001", T2 = "E2000000000000000000F002";
	static ReaderSimulator one, two;
	static int searchPort;

	@BeforeClass
	public static void Start() throws Exception {
		// Binding port 0 lets the system choose a free UDP port. The try-with-resources closes the
		// socket before the number is handed to the simulator, so the port is held only for that
		// moment.
		try (DatagramSocket free = new DatagramSocket(0)) {
			searchPort = free.getLocalPort();
		}
		// Only this simulator gets "--search", so it is the one the search test expects to find.
		one = Simulator("--tags", Tags("6C 1 EPC=" + T1).getPath(), "--search", String.valueOf(searchPort));
		two = Simulator("--tags", Tags("6C 1 EPC=" + T2).getPath());
	}

	@AfterClass
	public static void Stop() throws Exception {
		one.Stop();
		two.Stop();
	}

	/**
	 * Picks the second entry of the first combo box and types the loopback address with the
	 * simulator's TCP port. It then presses OK and requires the success message, so a failed add
	 * stops the test right here.
	 */
	static void Add(JDialog list, ReaderSimulator sim) {
		Click(Button(list, JButton.class, "Add"));
		Window add = Window("Add Device:");
		OnEdt(() -> {
			Find(add, JComboBox.class, 0).setSelectedIndex(1);
			Find(add, JTextField.class, 1).setText("127.0.0.1:" + sim.TcpPort());
		});
		ClickAndReturn(Button(add, JButton.class, "OK"), add);
		assertEquals("Add device success!", Message());
	}

	/**
	 * Copies every entry on the event thread as strings, in list order, so callers can compare the
	 * whole list with assertArrayEquals.
	 */
	static String[] Readers(JDialog list) {
		return OnEdt(() -> {
			JList<?> readers = Find(list, JList.class, 0);
			String[] items = new String[readers.getModel().getSize()];
			for (int i = 0; i < items.length; i++) {
				items[i] = String.valueOf(readers.getModel().getElementAt(i));
			}
			return items;
		});
	}

	/**
	 * getColumnIndex throws IllegalArgumentException when no column has that identifier, so a
	 * missing column fails the test right away.
	 */
	static int Column(Container root, String title) {
		return OnEdt(() -> Find(root, JTable.class, 0).getColumnModel().getColumnIndex(title));
	}

	@Test
	public void MultiReaderTestReadsEachReaderIntoItsOwnColumns() {
		Performance_R_List.main(new String[0]);
		JDialog test = Showing("Device List");
		home = test;
		Focus();
		Add(test, one);
		Add(test, two);
		String r1 = "127.0.0.1:" + one.TcpPort(), r2 = "127.0.0.1:" + two.TcpPort();
		// Entries appear in the order they were added.
		assertArrayEquals(new String[] { r1, r2 }, Readers(test));

		OnEdt(() -> {
			Find(test, JComboBox.class, 0).setSelectedIndex(1);
			Button(test, JCheckBox.class, "TID").setSelected(true);
		});
		Click(Button(test, JButton.class, "Start"));
		String[] first = Await("reader 1's tag", () -> Row(test, T1));
		String[] second = Await("reader 2's tag", () -> Row(test, T2));
		// A tag held only by reader one must count 1 under ANT1 and 0 under R2_ANT1, and reader
		// two's tag the reverse. Each expected string joins the two cells with a space, for
		// example "1 0".
		int ant1 = Column(test, "ANT1"), r2Ant1 = Column(test, "R2_ANT1");
		assertEquals("1 0", first[ant1] + " " + first[r2Ant1]);
		assertEquals("0 1", second[ant1] + " " + second[r2Ant1]);
		Click(Button(test, JButton.class, "Stop"));
		// The edits that follow need both simulators idle, so a running read cannot race the list
		// changes.
		Await("both readers stopped", () -> !one.Reading() && !two.Reading());

		// Adding the first simulator again creates a duplicate entry, which the list keeps. Index
		// 2 is that duplicate, so removing it must leave the original two entries in their order.
		Add(test, one);
		assertArrayEquals(new String[] { r1, r2, r1 }, Readers(test));
		OnEdt(() -> Find(test, JList.class, 0).setSelectedIndex(2));
		Click(Button(test, JButton.class, "Remove"));
		assertEquals("Remove success!", Message());
		assertArrayEquals(new String[] { r1, r2 }, Readers(test));
		OnEdt(() -> Find(test, JComboBox.class, 0).setSelectedIndex(0));
		Click(Button(test, JButton.class, "Start"));
		// The wait ends only when reader two's row exists and reader two has stopped, so the
		// assertNull below runs after the round is over.
		Await("the single round over", () -> Row(test, T2) != null && !two.Reading());
		assertNull(Row(test, T1));
		// The label is found by its fixed position and must show the row count as text.
		Await("Total Count as the rows", () -> At(test, JLabel.class, 669, 10).getText().equals(String.valueOf(Table(test).length)));

		JButton add = Button(test, JButton.class, "Add");
		// More than one button reads "Clear". Requiring the same parent as Add picks the one
		// beside the reader list.
		Click(Find(test, JButton.class, b -> b.getText().equals("Clear") && b.getParent() == add.getParent()));
		Await("an empty reader list", () -> Readers(test).length == 0);
		OnEdt(test::dispose);
	}

	@Test
	public void SearchListsTheReadersThatAnswerWithTheirMode() throws Exception {
		String conn = "127.0.0.1:" + one.TcpPort();
		assertTrue(CLReader.CreateTcpConn(conn, null));
		Param_Set.SetReaderServerOrClient(conn, "1|2,127.0.0.1&3,7000");
		// Both properties are set before main runs, so the window searches on loopback at the port
		// only the first simulator answers on.
		System.setProperty("search.address", "127.0.0.1");
		System.setProperty("search.port", String.valueOf(searchPort));
		SearchDevice.main(new String[0]);
		Window search = Window("Search Device");
		String[] found = Await("the reader found", () -> Table(search).length > 0 ? Table(search)[0] : null);
		// The expected MAC takes the high byte and then the low byte of the TCP port. For example,
		// port 8080 is 0x1F90, which gives "02-00-00-00-1F-90".
		String mac = String.format("02-00-00-00-%02X-%02X", one.TcpPort() >> 8, one.TcpPort() & 0xFF);
		assertArrayEquals(new String[] { mac, "127.0.0.1", String.valueOf(one.TcpPort()), "127.0.0.1",
				"7000", "CLIENT", "CONNECTED", "Simulated UHF reader" }, found);
		Param_Set.SetReaderServerOrClient(conn, "0|1," + one.TcpPort());
		CLReader.CloseConn(conn);
		// A row already listed can still show the old mode. Every poll that does not find "SERVER
		// DISCONNECTED" in columns 5 and 6 of the first row clicks Clear, making room for a fresh
		// answer.
		Await("the reader found again in server mode, not connected", () -> {
			if (Table(search).length > 0 && (Table(search)[0][5] + " " + Table(search)[0][6]).equals("SERVER DISCONNECTED")) {
				return true;
			}
			Button(search, JButton.class, "Clear").doClick();
			return false;
		});
		OnEdt(search::dispose);
	}
}
