/*
 * Exercises the Configuration dialogs and the software update against one connected simulator.
 * That simulator holds two 6C tags with RSSI 80 and 60 on antenna 1 and was started with fixed GPI
 * levels. Before each test, Clean closes leftover dialogs and restores focus. Most tests open a
 * dialog through its menu path, change fields, press Set and compare the message shown. They then
 * reopen the dialog, so the value read back comes from the reader and not from the dialog left
 * open. Other tests check the simulator directly, such as its GPO array, or follow a read to see a
 * setting take effect.
 */
package GardaRia;

import static GardaRia.Gui.*;
import static org.junit.Assert.*;

import java.awt.Color;
import java.awt.Window;
import java.io.File;
import java.nio.file.Files;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JOptionPane;
import javax.swing.JProgressBar;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import com.clou.uhf.G3Lib.CLReader;

import simulator.ReaderSimulator;

/**
 * The reader settings of the Configuration menu and the software update of the Tools menu.
 */
public class SettingsTest {
	static ReaderSimulator sim;

	@BeforeClass
	public static void Start() throws Exception {
		File tags = Tags("6C 1 EPC=E2000000000000000000E001 RSSI=80", "6C 1 EPC=E2000000000000000000E002 RSSI=60");
		sim = Connected("--tags", tags.getPath(), "--gpi", "1,0,0,1");
	}

	@AfterClass
	public static void Stop() throws Exception {
		sim.Stop();
	}

	@Before
	public void Clean() {
		CloseDialogs();
		Focus();
	}

	/**
	 * Opens the menu path first and then looks up the dialog by its title.
	 */
	static Window Open(String title, String... menu) {
		Menu(main, menu);
		return Window(title);
	}

	static String Set(Window dialog) {
		// The match ignores case, so this one helper works for every dialog here.
		Click(Find(dialog, JButton.class, b -> b.getText().equalsIgnoreCase("Set")));
		return Message();
	}

	static Object Selected(JComboBox<?> combo) {
		return OnEdt(combo::getSelectedItem);
	}

	@Test
	public void SerialBaudRateIsShownAndSetAndRestoreFactoryPutsItBack() {
		Window dialog = Open("Serial Port Setting", "Configuration", "Reader", "RS232");
		JComboBox<?> baud = Find(dialog, JComboBox.class, 0);
		assertEquals("115200 bps", Selected(baud));
		// Index 3 must read back as "230400 bps", and only reopening the dialog shows what the
		// reader stored.
		OnEdt(() -> baud.setSelectedIndex(3));
		assertEquals("Serial port baud rate set", Set(dialog));
		Close(dialog);
		Window again = Open("Serial Port Setting", "Configuration", "Reader", "RS232");
		assertEquals("230400 bps", Selected(Find(again, JComboBox.class, 0)));
		Close(again);
		Menu(main, "Configuration", "Restore Factory");
		// Restore Factory asks for confirmation first. Answering Yes is what lets the factory
		// message and the 115200 default come back.
		Answer(JOptionPane.YES_OPTION);
		assertEquals("Factory settings restored", Message());
		Window restored = Open("Serial Port Setting", "Configuration", "Reader", "RS232");
		assertEquals("115200 bps", Selected(Find(restored, JComboBox.class, 0)));
		Close(restored);
	}

	@Test
	public void SerialBaudRateGetShowsTheAnswerWhenTheLinkIsGone() {
		Window dialog = Open("Serial Port Setting", "Configuration", "Reader", "RS232");
		// Closes the main window's library link behind the open dialog, so Get finds no link. The
		// reconnect at the end gives later tests a link again.
		CLReader.CloseConn(SingleMainForm.ConnID);
		Click(Button(dialog, JButton.class, "Get"));
		assertEquals("Not connected", Message());
		Close(dialog);
		ConnectTcp(main, sim);
	}

	@Test
	public void NetworkParametersAreShownAndSet() {
		Window dialog = Open("Network Adapter Setting:", "Configuration", "Reader", "RJ45");
		assertEquals("127.0.0.1", OnEdt(() -> Find(dialog, JTextField.class, 0).getText()));
		OnEdt(() -> {
			Find(dialog, JTextField.class, 0).setText("10.1.2.3");
			Find(dialog, JTextField.class, 2).setText("10.1.2.254");
		});
		assertEquals("Network parameters set", Set(dialog));
		Close(dialog);
		Window again = Open("Network Adapter Setting:", "Configuration", "Reader", "RJ45");
		assertEquals("10.1.2.3 255.0.0.0 10.1.2.254", OnEdt(() -> Find(again, JTextField.class, 0).getText() + " "
				+ Find(again, JTextField.class, 1).getText() + " " + Find(again, JTextField.class, 2).getText()));
		Close(again);
	}

	@Test
	public void ServerOrClientModeIsShownAndSet() {
		Window dialog = Open("Reader Server/Client Setting:", "Configuration", "Reader", "TCP Client/Server");
		assertTrue(OnEdt(() -> Button(dialog, JRadioButton.class, "Server").isSelected()));
		OnEdt(() -> {
			Button(dialog, JRadioButton.class, "Client").setSelected(true);
			At(dialog, JTextField.class, 138, 93).setText("reader.local");
			At(dialog, JTextField.class, 252, 93).setText("7000");
		});
		assertEquals("Client mode set", Set(dialog));
		Close(dialog);
		Window again = Open("Reader Server/Client Setting:", "Configuration", "Reader", "TCP Client/Server");
		assertTrue(OnEdt(() -> Button(again, JRadioButton.class, "Client").isSelected()));
		assertEquals("reader.local 7000", OnEdt(() -> At(again, JTextField.class, 138, 93).getText() + " "
				+ At(again, JTextField.class, 252, 93).getText()));
		Close(again);
	}

	@Test
	public void TagFilterDropsTagsUnderTheRssiThreshold() {
		Window dialog = Open("Tag Filter", "Configuration", "RFID", "Tag Filter");
		JTextField rssi = Find(dialog, JTextField.class, 1);
		// 300 is over the 255 limit and is refused. 70 is accepted.
		OnEdt(() -> rssi.setText("300"));
		assertEquals("RSSI must not be more than 255", Set(dialog));
		OnEdt(() -> rssi.setText("70"));
		assertEquals("Tag filter set", Set(dialog));
		Close(dialog);
		OnEdt(() -> Button(main, JRadioButton.class, "Single").setSelected(true));
		Click(Toolbar(0));
		Settle(sim);
		// With the threshold at 70, the tag with RSSI 80 passes and the one with 60 is dropped,
		// which leaves the single E001 row.
		assertEquals(1, Table().length);
		assertEquals("E2000000000000000000E001", Table()[0][1]);
		Window again = Open("Tag Filter", "Configuration", "RFID", "Tag Filter");
		// Sets the threshold back to 0, so later reads are not filtered.
		OnEdt(() -> Find(again, JTextField.class, 1).setText("0"));
		Set(again);
		Close(again);
	}

	@Test
	public void AutoFreeIsShownAndSet() {
		Window dialog = Open("Auto Free", "Configuration", "RFID", "Auto Free");
		OnEdt(() -> {
			Find(dialog, JComboBox.class, 0).setSelectedIndex(1);
			Find(dialog, JTextField.class, 0).setText("100");
		});
		assertEquals("Auto free on", Set(dialog));
		Close(dialog);
		Window again = Open("Auto Free", "Configuration", "RFID", "Auto Free");
		// Selecting index 1 of the combo must read back as "Open", together with the typed 100.
		assertEquals("Open 100", OnEdt(() -> Find(again, JComboBox.class, 0).getSelectedItem() + " "
				+ Find(again, JTextField.class, 0).getText()));
		Close(again);
	}

	@Test
	public void GpiStateShowsTheLevelsTheReaderWasStartedWith() {
		Window dialog = Open("GPI State", "Configuration", "GPI/O", "GPI State");
		Color[] levels = OnEdt(() -> new Color[] { At(dialog, JButton.class, 149, 32).getBackground(),
				At(dialog, JButton.class, 181, 33).getBackground(), At(dialog, JButton.class, 209, 33).getBackground(),
				At(dialog, JButton.class, 239, 33).getBackground() });
		// The simulator was started with "--gpi 1,0,0,1". In the same order, the indicators show
		// red for each 1 and gray for each 0.
		assertArrayEquals(new Color[] { Color.red, Color.gray, Color.gray, Color.red }, levels);
		Close(dialog);
	}

	@Test
	public void GpoAndWiegandAreSet() {
		Window gpo = Open("GPO Setting", "Configuration", "GPI/O", "GPO");
		OnEdt(() -> {
			Button(gpo, JCheckBox.class, "2").setSelected(true);
			Find(gpo, JComboBox.class, 1).setSelectedIndex(1);
		});
		assertEquals("GPO set", Set(gpo));
		// Ticking output 2 must leave only the second entry of the simulator's GPO array at 1.
		assertArrayEquals(new int[] { 0, 1, 0, 0 }, sim.gpo);
		Close(gpo);
		Window wg = Open("Wiegand Setting", "Configuration", "GPI/O", "Wiegand");
		OnEdt(() -> {
			Find(wg, JComboBox.class, 0).setSelectedIndex(1);
			Find(wg, JComboBox.class, 1).setSelectedIndex(1);
			Find(wg, JComboBox.class, 2).setSelectedIndex(1);
		});
		assertEquals("Wiegand set", Set(wg));
		Close(wg);
		Window again = Open("Wiegand Setting", "Configuration", "GPI/O", "Wiegand");
		assertEquals("ON Wiegand34", OnEdt(() -> Find(again, JComboBox.class, 0).getSelectedItem() + " "
				+ Find(again, JComboBox.class, 1).getSelectedItem()));
		Close(again);
	}

	@Test
	public void SoftwareUpdateSendsTheFileAndResetsOnYes() throws Exception {
		File firmware = File.createTempFile("firmware", ".bin");
		// A 1000-byte file of zeros serves as the image for both update kinds.
		Files.write(firmware.toPath(), new byte[1000]);
		for (String kind : new String[] { "Application", "Baseband" }) {
			// Records a power-on reading before the update. After the dialog closes, the loop
			// polls until that reading falls below this value, so a reset passes the test. The
			// assert fails once WAIT_MS has passed without a reset.
			int before = PowerOnSecondsAbove(2);
			Window dialog = Open(kind + " Update", "Tools", "Software Update", kind + " Update");
			OnEdt(() -> Find(dialog, JTextField.class, 0).setText(firmware.getPath()));
			Click(Button(dialog, JButton.class, "Confirm"));
			// Answer returns the prompt text it replied to, so the check covers both the wording
			// and the Yes.
			assertEquals("Upgrade Success!Restart Reader Now?", Answer(JOptionPane.YES_OPTION));
			Label(dialog, "100%");
			JProgressBar bar = Find(dialog, JProgressBar.class, 0);
			assertEquals(4, (int) OnEdt(bar::getValue));
			Close(dialog);
			// The reset goes out after the Yes, on the update's own thread.
			for (long end = System.currentTimeMillis() + WAIT_MS; PowerOnSecondsAbove(-1) >= before;) {
				assertTrue("the reader reset", System.currentTimeMillis() < end);
			}
		}
	}
}
