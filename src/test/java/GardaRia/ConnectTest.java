/*
 * Exercises the main window's connections over TCP, RS232 and RS485 against one simulator,
 * together with commands that need only a connection. A socat-made pseudo-terminal pair links the
 * port the program lists to the port the simulator reads, and the simulator also listens on a
 * local TCP port. The main window and simulator are shared by every test, and there is no per-test
 * setup, so each test that needs a connection opens its own. The simulator's RS485 address starts
 * at 1, and the test that changes it sets it back before it ends.
 */
package GardaRia;

import static GardaRia.Gui.*;
import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JMenu;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import java.awt.MediaTracker;
import java.awt.Window;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import simulator.ReaderSimulator;

/**
 * Start, connect over TCP, RS232 and RS485, and the reader-level commands of the main window.
 */
public class ConnectTest {
	/**
	 * The program-side end of the pair; ConnectSerial picks it from the port list by this exact
	 * text.
	 */
	static final String PORT = "/dev/ttyS87";
	static ReaderSimulator sim;
	/**
	 * Kept so Stop can end it, which removes the pair.
	 */
	static Process socat;

	@BeforeClass
	public static void Start() throws Exception {
		File reader = new File(Files.createTempDirectory("reader").toFile(), "tty");
		// Both ends are raw with echo off, so bytes pass unchanged in both directions.
		socat = new ProcessBuilder("socat", "pty,raw,echo=0,link=" + PORT, "pty,raw,echo=0,link=" + reader).start();
		// The simulator may only open its end once both links exist.
		Await("the serial pair", () -> new File(PORT).exists() && reader.exists());
		// The RS485 address the simulator answers to.
		sim = Simulator("--serial", reader.getPath(), "--address", "1");
		// Only the window is opened here; each test chooses its own connection.
		main = MainWindow();
	}

	@AfterClass
	public static void Stop() throws Exception {
		socat.destroy();
		sim.Stop();
	}

	@Test
	public void MainWindowHasItsMenusLabelsAndIcons() {
		// Button fails with an AssertionError when a menu is missing.
		for (String menu : new String[] { "Connect Device", "Configuration", "Test", "Tools", "Help" }) {
			Button(main.getJMenuBar(), JMenu.class, menu);
		}
		// Toolbar places 0 to 10; each icon must load completely, so a missing image fails here.
		for (int i = 0; i < 11; i++) {
			ImageIcon icon = (ImageIcon) Toolbar(i).getIcon();
			assertEquals(MediaTracker.COMPLETE, icon.getImageLoadStatus());
		}
		Label(main, "TagCount");
		Label(main, "Speed(T/S)");
		Button(main, javax.swing.JCheckBox.class, "Ant8");
	}

	@Test
	public void TcpConnectsShowsTheAddressAndOffersItAgain() {
		ConnectTcp(main, sim);
		// The address exactly as ConnectTcp typed it, which the status label must show.
		String address = "127.0.0.1:" + sim.TcpPort();
		Label(main, address);
		assertTrue(OnEdt(() -> Toolbar(0).isEnabled()));
		Menu(main, "Connect Device", "TCP");
		Window dialog = Window("TCP Connect");
		// The dialog must offer the last address again; Await allows for the field being filled
		// after the window shows.
		assertEquals(address, Await("the address", () -> {
			String text = Find(dialog, JTextField.class, 0).getText();
			return text.equals(address) ? text : null;
		}));
		Close(dialog);
	}

	@Test
	public void ReaderInfoShowsALaterPowerOnTimeOnASecondLook() {
		ConnectTcp(main, sim);
		Menu(main, "Help", "Baseband Version");
		assertEquals("Baseband 2.1.0", Message());
		// The inner call returns the first reading, since any count is above -1, and the outer
		// call then waits for a larger one: a first reading of 12 seconds needs 13 or more.
		PowerOnSecondsAbove(PowerOnSecondsAbove(-1));
	}

	@Test
	public void ResetStopsTheReadersRead() {
		ConnectTcp(main, sim);
		Click(Toolbar(0));
		// The Read EPC button must start a read in the simulator before the reset is tested.
		Await("the read started", () -> sim.Reading());
		Click(Toolbar(9));
		Await("the read stopped by the reset", () -> !sim.Reading());
		Click(Toolbar(3));
	}

	@Test
	public void CustomSendShowsEachFrameBeforeItsAnswerInTheDebugPanel() {
		ConnectTcp(main, sim);
		Menu(main, "Tools", "Open Debug");
		JTextArea debug = Find(main, JTextArea.class, 0);
		Await("the debug panel", () -> debug.isShowing());
		Menu(main, "Test", "Custom Send");
		Window send = Window("Custom Send");
		OnEdt(() -> Find(send, JTextArea.class, 0).setText("0102"));
		// Ten clicks with a count of 3 each are expected to send 10 × 3 = 30 frames.
		OnEdt(() -> Find(send, JTextField.class, 0).setText("3"));
		for (int click = 0; click < 10; click++) {
			Click(Button(send, JButton.class, "Send"));
		}
		// A split with limit -1 keeps the trailing piece, so 30 answers give 31 pieces.
		Await("30 frames and 30 answers", () -> debug.getText().split(" Recv: ", -1).length == 31);
		int sent = 0, answered = 0;
		for (String line : OnEdt(() -> debug.getText()).split("\n")) {
			sent += line.contains(" Send: ") ? 1 : 0;
			answered += line.contains(" Recv: ") ? 1 : 0;
			// At every line the answers so far never outnumber the frames sent, so each frame
			// appears before its answer.
			assertTrue(answered <= sent);
		}
		assertEquals(30, sent);
		Close(send);
		Menu(main, "Tools", "Close Debug");
		Await("the debug panel closed", () -> !debug.isShowing());
		// An ordinary command still works once the debug panel is closed.
		Menu(main, "Help", "Baseband Version");
		assertEquals("Baseband 2.1.0", Message());
	}

	@Test
	public void CloseDisablesTheToolbar() {
		ConnectTcp(main, sim);
		Click(Toolbar(10));
		// Button 10 closes the connection; the id is then empty, Connect Device stays enabled and
		// Help is disabled.
		Await("the toolbar disabled", () -> !Toolbar(0).isEnabled() && !Toolbar(10).isEnabled());
		assertEquals("", SingleMainForm.ConnID);
		assertTrue(OnEdt(() -> Button(main.getJMenuBar(), JMenu.class, "Connect Device").isEnabled()));
		assertFalse(OnEdt(() -> Button(main.getJMenuBar(), JMenu.class, "Help").isEnabled()));
	}

	static String ConnectSerial(String title, String address) {
		Menu(main, "Connect Device", title.startsWith("RS485") ? "RS485" : "RS232");
		Window dialog = Window(title);
		// The port list fills after the dialog shows, so the wait lasts until it offers PORT.
		JComboBox<?> ports = Await("the port list", () -> Find(dialog, JComboBox.class, c -> {
			for (int i = 0; i < c.getItemCount(); i++) {
				if (PORT.equals(c.getItemAt(i))) {
					return true;
				}
			}
			return false;
		}));
		OnEdt(() -> ports.setSelectedItem(PORT));
		if (address != null) {
			// Only the RS485 dialog is given an address, typed into its first text field.
			OnEdt(() -> Find(dialog, JTextField.class, 0).setText(address));
		}
		Click(Button(dialog, JButton.class, "Confirm"));
		String answer = Message();
		Close(dialog);
		return answer;
	}

	@Test
	public void Rs232Connects() {
		assertEquals("Success!", ConnectSerial("Serial Connect", null));
		// An RS232 connection id is the port and baud rate; an RS485 one adds the address in
		// front.
		assertEquals(PORT + ":115200", SingleMainForm.ConnID);
	}

	@Test
	public void SerialConnectWithNoPortFoundFails() {
		for (String title : new String[] { "Serial Connect", "RS485 Connect" }) {
			Menu(main, "Connect Device", title.startsWith("RS485") ? "RS485" : "RS232");
			Window dialog = Window(title);
			// Waits for the combo that offers PORT, then empties it so Confirm has no port to use.
			JComboBox<?> ports = Await("the port list", () -> Combo(dialog, PORT));
			OnEdt(() -> ports.removeAllItems());
			Click(Button(dialog, JButton.class, "Confirm"));
			assertTrue(Message().startsWith("Failure!"));
			Close(dialog);
		}
	}

	@Test
	public void Rs485ReachesOnlyTheReaderAtItsAddress() {
		assertEquals("Success!", ConnectSerial("RS485 Connect", "1"));
		assertEquals("1:" + PORT + ":115200", SingleMainForm.ConnID);
		// The simulator answers only at address 1, so address 2 fails.
		assertEquals("Failure!", ConnectSerial("RS485 Connect", "2"));
	}

	/**
	 * After the address is set to 2, a connection at 2 must succeed; the address is then set back
	 * to 1 for the other RS485 tests.
	 */
	@Test
	public void Rs485SettingMovesTheReaderToItsNewAddress() {
		assertEquals("Success!", ConnectSerial("RS485 Connect", "1"));
		Menu(main, "Configuration", "Reader", "RS485");
		Window dialog = Window("RS485 Setting");
		JTextField address = Find(dialog, JTextField.class, 0);
		assertEquals("1", OnEdt(() -> address.getText()));
		OnEdt(() -> address.setText("2"));
		Click(Button(dialog, JButton.class, "Set"));
		assertEquals("RS485 address 2 set", Message());
		Close(dialog);
		assertEquals("Success!", ConnectSerial("RS485 Connect", "2"));
		Menu(main, "Configuration", "Reader", "RS485");
		Window back = Window("RS485 Setting");
		OnEdt(() -> Find(back, JTextField.class, 0).setText("1"));
		Click(Button(back, JButton.class, "Set"));
		// The confirmation is answered only to close it; its text is not checked.
		Message();
		Close(back);
	}
}
