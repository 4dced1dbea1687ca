/*
 * Drives Configuration > Advanced against one simulated reader that is started and connected over
 * TCP once for the class. Before each test it closes any leftover dialog, returns focus to the
 * home window and restores the reader's factory settings, so every test begins from the same
 * reader state. Most tests set values through a panel's Set button, check the message box, then
 * reopen the dialog or press Get to confirm the panel shows what the reader now reports. Panels
 * are found by their titled border and combos and fields by their breadth-first position, so
 * moving a component within a panel changes which index a test reaches.
 */
package GardaRia;

import static GardaRia.Gui.*;
import static org.junit.Assert.*;

import java.awt.Color;
import java.awt.Container;
import java.awt.Window;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import com.clou.uhf.G3Lib.Param_Set;

import simulator.ReaderSimulator;

/**
 * Configuration > Advanced: its five tabs and the channel pickers of the working frequency.
 */
public class AdvancedTest {
	/**
	 * Shared by every test; its gpo array is read directly in the GPIO test.
	 */
	static ReaderSimulator sim;

	@BeforeClass
	public static void Start() throws Exception {
		// The GPI option given here is what the GPI State colours are later checked against.
		sim = Connected("--gpi", "0,1,0,0");
	}

	@AfterClass
	public static void Stop() throws Exception {
		sim.Stop();
	}

	@Before
	public void Factory() throws Exception {
		// Leftover dialogs are closed first so a modal box from a failed test cannot block the
		// menu clicks that follow.
		CloseDialogs();
		Focus();
		// Each test starts from factory settings, so values set by one test cannot leak into
		// another.
		Param_Set.SetReaderRestoreFactory(SingleMainForm.ConnID, "5AA5A55A");
	}

	/**
	 * The Advanced dialog is recognised by having a Hub tab; tabs used here are 0 RFID, 1 Reader,
	 * 2 GPIO, 3 Restore and 4 Hub, and tab 0 is left as the tabbed pane first selects it.
	 */
	static JDialog Advanced(int tab) {
		Menu(main, "Configuration", "Advanced");
		JDialog dialog = Showing("Hub");
		if (tab > 0) {
			OnEdt(() -> Find(dialog, JTabbedPane.class, 0).setSelectedIndex(tab));
		}
		return dialog;
	}

	/**
	 * The first panel, breadth-first, whose titled border has exactly this title, including any
	 * trailing colon.
	 */
	static JPanel Panel(Container root, String title) {
		return Find(root, JPanel.class,
				p -> p.getBorder() instanceof TitledBorder && title.equals(((TitledBorder) p.getBorder()).getTitle()));
	}

	/**
	 * The empty event-thread call waits until the queued click and what it queued have run, so
	 * later reads see its result; for buttons that show no message box.
	 */
	static void Press(Container panel, String text) {
		Click(Button(panel, JButton.class, text));
		OnEdt(() -> null);
	}

	/**
	 * Returns the text of the message box the Set button shows, after answering it with OK.
	 */
	static String Set(Container panel) {
		Click(Button(panel, JButton.class, "Set"));
		return Message();
	}

	/**
	 * The index counts combo boxes in breadth-first order within the panel.
	 */
	static JComboBox<?> Combo(Container panel, int index) {
		return Find(panel, JComboBox.class, index);
	}

	static String Item(Container panel, int index) {
		return OnEdt(() -> String.valueOf(Combo(panel, index).getSelectedItem()));
	}

	static boolean Ticked(Container panel, String box) {
		return OnEdt(() -> Button(panel, JCheckBox.class, box).isSelected());
	}

	static String Text(Container panel, int index) {
		return OnEdt(() -> Find(panel, JTextField.class, index).getText());
	}

	/**
	 * Combo 1 of the Working Frequency panel is the list of chosen channels.
	 */
	static String[] Channels(Container panel) {
		return OnEdt(() -> {
			JComboBox<?> list = Combo(panel, 1);
			String[] items = new String[list.getItemCount()];
			for (int i = 0; i < items.length; i++) {
				items[i] = String.valueOf(list.getItemAt(i));
			}
			return items;
		});
	}

	/**
	 * Sets the working frequency to Specified, ticks the given channels in the picker that opens,
	 * and returns the picker's labels.
	 */
	static String[] PickChannels(JDialog dialog, int... ticked) {
		// Selecting combo entry 0 and pressing Set opens the channel picker, a
		// SettingWorkingFrequency-style dialog.
		Container wf = Panel(dialog, "Working Frequency:");
		OnEdt(() -> Combo(wf, 0).setSelectedIndex(0));
		Click(Button(wf, JButton.class, "Set"));
		Window picker = Window("Working Frequency");
		// Requires every box to start ticked, then unticks them all so only the given indices are
		// sent; boxes are added in index order, so labels[i] is channel index i.
		String[] labels = OnEdt(() -> {
			java.util.List<String> all = new java.util.ArrayList<String>();
			for (java.awt.Component c : ((JDialog) picker).getContentPane().getComponents()) {
				if (c instanceof JPanel) {
					for (java.awt.Component box : ((JPanel) c).getComponents()) {
						if (box instanceof JCheckBox) {
							assertTrue(((JCheckBox) box).isSelected());
							((JCheckBox) box).setSelected(false);
							all.add(((JCheckBox) box).getText());
						}
					}
				}
			}
			return all.toArray(new String[0]);
		});
		// With no indices given nothing is sent and the picker is only hidden.
		if (ticked.length > 0) {
			OnEdt(() -> {
				for (int i : ticked) {
					Button(picker, JCheckBox.class, labels[i]).setSelected(true);
				}
			});
			// Ticks 0, 17 and 50 send "0|0,17,50".
			Click(Button(picker, JButton.class, "OK"));
			assertEquals("Working frequency set", Message());
		}
		// OK does not close the picker, so Cancel hides it on both paths.
		Click(Button(picker, JButton.class, "Cancel"));
		return labels;
	}

	/**
	 * Every panel of the RFID tab is set, then the dialog is reopened to check that each value
	 * read back on opening is the one set.
	 */
	@Test
	public void RfidTabSetsWhatItShowsOnOpening() {
		JDialog dialog = Advanced(0);
		Container baseband = Panel(dialog, "Baseband Setting:");
		assertEquals("255|AUTO", Item(baseband, 0));
		OnEdt(() -> {
			Combo(baseband, 0).setSelectedIndex(1);
			Combo(baseband, 2).setSelectedIndex(5);
		});
		assertEquals("Baseband parameters set", Set(baseband));
		Container power = Panel(dialog, "Ant Power:");
		assertEquals("30", Item(power, 1));
		OnEdt(() -> {
			Button(power, JCheckBox.class, "ANT2").setSelected(true);
			Combo(power, 1).setSelectedIndex(20);
		});
		assertEquals("Antenna power set", Set(power));
		Container free = Panel(dialog, "Auto Free Setting:");
		OnEdt(() -> {
			Combo(free, 0).setSelectedIndex(1);
			Find(free, JTextField.class, 0).setText("100");
		});
		assertEquals("Auto free on", Set(free));
		Container enable = Panel(dialog, "ANT Enable:");
		OnEdt(() -> Button(enable, JCheckBox.class, "ANT2").setSelected(true));
		assertEquals("Antennas set", Set(enable));
		Container filter = Panel(dialog, "Filter Setting:");
		OnEdt(() -> Find(filter, JTextField.class, 0).setText("5"));
		assertEquals("Tag filter set", Set(filter));
		Close(dialog);

		// A fresh dialog, so the values come from the reader and not from the earlier window's
		// controls.
		JDialog again = Advanced(0);
		assertEquals("1|Dense reader 5", Item(Panel(again, "Baseband Setting:"), 0) + " "
				+ Item(Panel(again, "Baseband Setting:"), 2));
		assertEquals("20", Item(Panel(again, "Ant Power:"), 1));
		assertEquals("ON 100", Item(Panel(again, "Auto Free Setting:"), 0) + " " + Text(Panel(again, "Auto Free Setting:"), 0));
		assertTrue(Ticked(Panel(again, "ANT Enable:"), "ANT2"));
		assertEquals("5", Text(Panel(again, "Filter Setting:"), 0));
		Close(again);
	}

	/**
	 * Switching the frequency range changes the picker's channel set, and the ticked channels
	 * become the Working Frequency list.
	 */
	@Test
	public void ThePickerOfTheRangeSetsItsChannels() {
		JDialog dialog = Advanced(0);
		// The factory range offers 16 channels.
		assertEquals(16, PickChannels(dialog).length);
		Container range = Panel(dialog, "Frequency Range:");
		OnEdt(() -> Combo(range, 0).setSelectedIndex(3));
		assertEquals("Frequency range set", Set(range));
		// Range index 3 gives the 51 FCC labels; indices 0, 17 and 50 are 902.750, 911.250 and
		// 927.750.
		assertEquals(51, PickChannels(dialog, 0, 17, 50).length);
		Close(dialog);
		JDialog again = Advanced(0);
		assertTrue(Item(Panel(again, "Frequency Range:"), 0).startsWith("FCC"));
		// The list holds exactly the three ticked channels, in index order.
		assertArrayEquals(new String[] { "902.750", "911.250", "927.750" }, Channels(Panel(again, "Working Frequency:")));
		Container jp = Panel(again, "Frequency Range:");
		OnEdt(() -> Combo(jp, 0).setSelectedIndex(5));
		assertEquals("Frequency range set", Set(jp));
		// Get is pressed so the list reflects range 5 after the range change.
		Press(Panel(again, "Working Frequency:"), "Get");
		assertArrayEquals(new String[] { "916.800", "918.000", "919.200", "920.400" }, Channels(Panel(again, "Working Frequency:")));
		Close(again);
	}

	/**
	 * The Reader tab reads its values when selected; each change is checked again on a fresh
	 * dialog.
	 */
	@Test
	public void ReaderTabSetsWhatItShowsWhenSelected() {
		JDialog dialog = Advanced(1);
		assertEquals("115200 bps", Item(Panel(dialog, "RS232 Setting:"), 0));
		// The IP field shows the address the simulator listens on.
		assertEquals("127.0.0.1", Text(Panel(dialog, "IP Setting:"), 0));
		Container mac = Panel(dialog, "MAC Setting:");
		OnEdt(() -> Find(mac, JTextField.class, 0).setText("02-00-00-00-00-AA"));
		assertEquals("MAC set", Set(mac));
		Container time = Panel(dialog, "Reader Time:");
		OnEdt(() -> Find(time, JTextField.class, 0).setText("2030-01-02 03:04:05"));
		assertEquals("Reader time set", Set(time));
		Container serverClient = Panel(dialog, "Server/Client:");
		OnEdt(() -> {
			Button(serverClient, JRadioButton.class, "Server").setSelected(true);
			Find(serverClient, JTextField.class, 0).setText("7001");
		});
		assertEquals("Server mode set", Set(serverClient));
		assertEquals("1", Text(Panel(dialog, "RS485 Setting:"), 0));
		Container breakPoint = Panel(dialog, "BreakPoint:");
		OnEdt(() -> Combo(breakPoint, 0).setSelectedIndex(1));
		assertEquals("Breakpoint upload on", Set(breakPoint));
		Close(dialog);

		JDialog again = Advanced(1);
		assertEquals("02-00-00-00-00-AA", Text(Panel(again, "MAC Setting:"), 0));
		// Only the prefix is checked, because the reader clock keeps running after it is set:
		// 03:04 through 03:09 still pass.
		assertTrue(Text(Panel(again, "Reader Time:"), 0).startsWith("2030-01-02 03:0"));
		assertEquals("7001", Text(Panel(again, "Server/Client:"), 0));
		assertEquals("ON", Item(Panel(again, "BreakPoint:"), 0));
		Close(again);
	}

	/**
	 * The GPI panel stores a trigger per port, so switching the port combo must swap in that
	 * port's stored values.
	 */
	@Test
	public void GpioTabKeepsEachGpiPortsTriggerAndShowsTheLevels() {
		JDialog dialog = Advanced(2);
		Container gpi = Panel(dialog, "GPI Setting:");
		OnEdt(() -> {
			Combo(gpi, 0).setSelectedIndex(1);
			Combo(gpi, 1).setSelectedIndex(3);
			Find(gpi, JTextArea.class, 0).setText("A1");
			Combo(gpi, 2).setSelectedIndex(3);
		});
		// Start and stop both at index 3 are refused before anything is sent.
		assertEquals("Trigger start must not equal trigger stop!", Set(gpi));
		OnEdt(() -> {
			Combo(gpi, 2).setSelectedIndex(6);
			Find(gpi, JTextField.class, 0).setText("50");
		});
		assertEquals("GPI2 trigger set", Set(gpi));
		OnEdt(() -> Combo(gpi, 0).setSelectedIndex(0));
		// Port 0 was never set, so its start and stop read OFF around an empty text area, hence
		// the two spaces.
		assertEquals("OFF  OFF", Item(gpi, 1) + " " + OnEdt(() -> Find(gpi, JTextArea.class, 0).getText()) + " " + Item(gpi, 2));
		OnEdt(() -> Combo(gpi, 0).setSelectedIndex(1));
		// Back on port 1, the values stored by the last Set reappear.
		assertEquals("Rising edge A1 Delay 50", Item(gpi, 1) + " " + OnEdt(() -> Find(gpi, JTextArea.class, 0).getText())
				+ " " + Item(gpi, 2) + " " + Text(gpi, 0));
		OnEdt(() -> {
			Combo(gpi, 2).setSelectedIndex(0);
			Combo(gpi, 3).setSelectedIndex(1);
		});
		assertEquals("GPI2 trigger set", Set(gpi));
		// The fourth combo is changed locally before Get, so OFF can only come from the reader's
		// answer.
		OnEdt(() -> Combo(gpi, 3).setSelectedIndex(0));
		Press(gpi, "Get");
		assertEquals("OFF", Item(gpi, 3));

		Container state = Panel(dialog, "GPI State:");
		// Buttons 1 and 2 are coloured from the GPI levels the simulator was started with.
		assertEquals(Color.gray, OnEdt(() -> Find(state, JButton.class, 1).getBackground()));
		assertEquals(Color.red, OnEdt(() -> Find(state, JButton.class, 2).getBackground()));
		Container gpo = Panel(dialog, "GPO Setting:");
		OnEdt(() -> {
			Button(gpo, JCheckBox.class, "3").setSelected(true);
			Combo(gpo, 2).setSelectedIndex(1);
		});
		assertEquals("GPO set", Set(gpo));
		// Ticking GPO 3 with the third combo at index 1 drives only the simulator's third output
		// high.
		assertArrayEquals(new int[] { 0, 0, 1, 0 }, sim.gpo);
		Container wiegand = Panel(dialog, "Wiegand Setting:");
		OnEdt(() -> Combo(wiegand, 2).setSelectedIndex(1));
		assertEquals("Wiegand set", Set(wiegand));
		OnEdt(() -> Combo(wiegand, 2).setSelectedIndex(0));
		// Get restores the Wiegand choice from the reader over the local change just made.
		Press(wiegand, "Get");
		assertEquals("End of the TID data", Item(wiegand, 2));
		Close(dialog);
	}

	/**
	 * The range is changed first so the restore has something to undo; that Set's message is
	 * answered but not checked.
	 */
	@Test
	public void RestoreTabPutsTheFactorySettingsBack() {
		JDialog dialog = Advanced(0);
		Container range = Panel(dialog, "Frequency Range:");
		OnEdt(() -> Combo(range, 0).setSelectedIndex(2));
		Set(range);
		OnEdt(() -> Find(dialog, JTabbedPane.class, 0).setSelectedIndex(3));
		Click(Button(dialog, JButton.class, "Restore Factory"));
		// The restore asks for confirmation, answered with Yes before its result box appears.
		Answer(JOptionPane.YES_OPTION);
		assertEquals("Factory settings restored", Message());
		// The range panel belongs to tab 0 but its Get is pressed while tab 3 shows.
		Press(range, "Get");
		assertEquals("GB,920~925MHz", Item(range, 0));
		Close(dialog);
	}

	/**
	 * Sub-antenna power and enable are kept per hub port, and the enable also shows up on the RFID
	 * tab.
	 */
	@Test
	public void HubTabSetsSubAntennaPowerAndEnable() {
		JDialog dialog = Advanced(4);
		JComboBox<?> port = Find(dialog, JComboBox.class, 0);
		Container power = Panel(dialog, "Sub ANT Power");
		OnEdt(() -> {
			port.setSelectedIndex(1);
			Button(power, JCheckBox.class, "ANT1").setSelected(true);
			Button(power, JCheckBox.class, "ANT3").setSelected(true);
			Combo(power, 0).setSelectedIndex(10);
			Combo(power, 11).setSelectedIndex(20);
		});
		assertEquals("Sub-antenna power set", Set(power));
		// Switching away and back, then pressing Get, makes the combos show what the reader holds
		// for port 1.
		OnEdt(() -> port.setSelectedIndex(0));
		OnEdt(() -> port.setSelectedIndex(1));
		Press(power, "Get");
		// Combos 0 and 11 keep the powers set, while combo 7, never touched, shows 30.
		assertEquals("10 20 30", Item(power, 0) + " " + Item(power, 11) + " " + Item(power, 7));
		Container enable = Panel(dialog, "Sub ANT Enable");
		OnEdt(() -> {
			Button(enable, JCheckBox.class, "ANT1").setSelected(true);
			Button(enable, JCheckBox.class, "ANT2").setSelected(true);
		});
		assertEquals("Antennas set", Set(enable));
		Press(enable, "Unselect All");
		Press(enable, "Get");
		// Get must restore the ticks cleared by Unselect All: ANT1 and ANT2, not ANT3.
		assertTrue(Ticked(enable, "ANT1") && Ticked(enable, "ANT2") && !Ticked(enable, "ANT3"));
		OnEdt(() -> Find(dialog, JTabbedPane.class, 0).setSelectedIndex(0));
		Container ants = Panel(dialog, "ANT Enable:");
		assertTrue(Ticked(ants, "ANT2"));
		OnEdt(() -> Button(ants, JCheckBox.class, "ANT2").setSelected(false));
		Click(Button(ants, JButton.class, "Get"));
		// Get on the main ANT Enable panel shows the reader's raw answer as a message and reticks
		// ANT2.
		assertEquals("3|2,1-2", Message());
		assertTrue(Ticked(ants, "ANT2"));
		Close(dialog);
		JDialog again = Advanced(0);
		// The tick survives reopening, so it comes from the reader.
		assertTrue(Ticked(Panel(again, "ANT Enable:"), "ANT2"));
		Close(again);
	}
}
