package GardaRia;

import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.ArrayDeque;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Predicate;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.table.TableModel;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import com.clou.uhf.G3Lib.Param_Set;

import simulator.ReaderSimulator;

/**
 * Drives the program's windows as a user does: finds components, clicks them, reads and closes
 * the message boxes.
 */
final class Gui {
	static final long WAIT_MS = 20000;

	static <T> T OnEdt(Callable<T> call) {
		if (SwingUtilities.isEventDispatchThread()) {
			try {
				return call.call();
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		}
		AtomicReference<T> result = new AtomicReference<T>();
		AtomicReference<Exception> error = new AtomicReference<Exception>();
		try {
			SwingUtilities.invokeAndWait(() -> {
				try {
					result.set(call.call());
				} catch (Exception e) {
					error.set(e);
				}
			});
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
		if (error.get() != null) {
			throw new RuntimeException(error.get());
		}
		return result.get();
	}

	static void OnEdt(Runnable run) {
		OnEdt(() -> {
			run.run();
			return null;
		});
	}

	/**
	 * Polls on the event thread until the probe gives something other than null or false.
	 */
	static <T> T Await(String what, Callable<T> probe) {
		long end = System.currentTimeMillis() + WAIT_MS;
		while (true) {
			T t = OnEdt(probe);
			if (t != null && !Boolean.FALSE.equals(t)) {
				return t;
			}
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("Timed out waiting for " + what);
			}
			try {
				Thread.sleep(50);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
	}

	/**
	 * Clicks later on the event thread, as a click that may open a modal window must.
	 */
	static void Click(AbstractButton button) {
		Await("enabled " + button.getText(), () -> button.isEnabled());
		SwingUtilities.invokeLater(button::doClick);
	}

	static <T extends Component> T Find(Container root, Class<T> type, Predicate<T> match) {
		return OnEdt(() -> {
			ArrayDeque<Component> todo = new ArrayDeque<Component>();
			todo.add(root);
			while (!todo.isEmpty()) {
				Component c = todo.poll();
				if (type.isInstance(c) && match.test(type.cast(c))) {
					return type.cast(c);
				}
				if (c instanceof JMenu) {
					for (Component m : ((JMenu) c).getMenuComponents()) {
						todo.add(m);
					}
				}
				if (c instanceof Container) {
					for (Component child : ((Container) c).getComponents()) {
						todo.add(child);
					}
				}
			}
			throw new AssertionError("No " + type.getSimpleName() + " found");
		});
	}

	static <T extends Component> T Find(Container root, Class<T> type, int index) {
		int[] n = { 0 };
		return Find(root, type, c -> n[0]++ == index);
	}

	/**
	 * The component of a type placed at x, y in its parent.
	 */
	static <T extends Component> T At(Container root, Class<T> type, int x, int y) {
		return Find(root, type, c -> c.getX() == x && c.getY() == y);
	}

	/**
	 * The combo box that offers all the given items.
	 */
	static JComboBox<?> Combo(Container root, String... items) {
		return Find(root, JComboBox.class, c -> {
			java.util.List<Object> have = new java.util.ArrayList<Object>();
			for (int i = 0; i < c.getItemCount(); i++) {
				have.add(c.getItemAt(i));
			}
			return have.containsAll(java.util.Arrays.asList(items));
		});
	}

	static <T extends AbstractButton> T Button(Container root, Class<T> type, String text) {
		return Find(root, type, b -> text.equals(b.getText()));
	}

	/**
	 * Waits for a label with the given text.
	 */
	static JLabel Label(Container root, String text) {
		return Await("label " + text, () -> {
			try {
				return Find(root, JLabel.class, l -> text.equals(l.getText()));
			} catch (AssertionError e) {
				return null;
			}
		});
	}

	/**
	 * Clicks through a menu path of the main window, such as "Help", "Reader Info".
	 */
	static void Menu(JFrame frame, String... path) {
		Container at = frame.getJMenuBar();
		for (String text : path) {
			at = Button(at, JMenuItem.class, text);
		}
		Click((JMenuItem) at);
	}

	/**
	 * Waits for a window and gives it the focus, as a window manager does with a new window.
	 */
	static Window Window(String title) {
		Window window = Await("window " + title, () -> {
			for (Window w : Window.getWindows()) {
				if (w.isShowing() && (w instanceof JDialog && title.equals(((JDialog) w).getTitle())
						|| w instanceof JFrame && title.equals(((JFrame) w).getTitle()))) {
					return w;
				}
			}
			return null;
		});
		Await("window " + title + " focused", () -> {
			if (!window.isFocused()) {
				window.toFront();
				window.requestFocus();
			}
			return window.isFocused();
		});
		return window;
	}

	/**
	 * Waits for a message box, answers it with the given option and returns its text.
	 */
	static String Answer(int option) {
		JOptionPane pane = Await("a message box", () -> {
			for (Window w : Window.getWindows()) {
				if (w.isShowing() && w instanceof JDialog && ((JDialog) w).getContentPane().getComponentCount() > 0
						&& ((JDialog) w).getContentPane().getComponent(0) instanceof JOptionPane) {
					return (JOptionPane) ((JDialog) w).getContentPane().getComponent(0);
				}
			}
			return null;
		});
		String text = OnEdt(() -> String.valueOf(pane.getMessage()));
		OnEdt(() -> pane.setValue(option));
		Await("the message box to close", () -> !pane.isShowing());
		Focus();
		return text;
	}

	/**
	 * Closes a dialog and goes back to the home window, as a window manager hands the focus back.
	 */
	static void Close(Window dialog) {
		OnEdt(dialog::dispose);
		Focus();
	}

	/**
	 * Closes whatever dialog an earlier test left open.
	 */
	static void CloseDialogs() {
		OnEdt(() -> {
			for (Window w : Window.getWindows()) {
				if (w instanceof JDialog && w.isShowing()) {
					w.dispose();
				}
			}
		});
	}

	/**
	 * Clicks a button that closes its dialog, then goes back to the home window.
	 */
	static void ClickAndReturn(AbstractButton button, Window dialog) {
		Click(button);
		Await("the dialog closed", () -> !dialog.isShowing());
		Focus();
	}

	static void Focus() {
		Await("the home window focused", () -> {
			for (Window w : Window.getWindows()) {
				if (w.isShowing() && w instanceof JDialog && w != home) {
					return true;
				}
			}
			if (!home.isFocused()) {
				home.toFront();
				home.requestFocus();
			}
			return home.isFocused();
		});
	}

	static String Message() {
		return Answer(JOptionPane.OK_OPTION);
	}

	/**
	 * A tag file for the simulator with the given lines.
	 */
	static File Tags(String... lines) throws IOException {
		File tags = File.createTempFile("tags", ".txt");
		Files.write(tags.toPath(), Arrays.asList(lines));
		return tags;
	}

	static ReaderSimulator Simulator(String... args) throws Exception {
		String[] all = new String[args.length + 2];
		all[0] = "--tcp";
		all[1] = "127.0.0.1:0";
		System.arraycopy(args, 0, all, 2, args.length);
		return ReaderSimulator.Start(all);
	}

	static JFrame main;
	/**
	 * The window the user goes back to after a dialog: the main window, or a window a class from
	 * another version opens on its own.
	 */
	static Window home;

	/**
	 * Waits until the simulator has no read running and the program has taken every report it
	 * sent: the answer to one more request comes after them.
	 */
	static void Settle(ReaderSimulator sim) {
		OnEdt(() -> null);
		Await("the read over", () -> !sim.Reading());
		try {
			Param_Set.GetReaderInformation(SingleMainForm.ConnID);
		} catch (InterruptedException e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * A toolbar button of the main window by its place: 0 Read EPC, 1 Read EPC+TID, 2 Read
	 * global, 3 Stop, 4 Write EPC, 5 Write user data, 6 Write global, 7 Column selection, 8 Clear
	 * list, 9 Reset reader, 10 Close connection.
	 */
	static AbstractButton Toolbar(int index) {
		String icon = new String[] { "10010", "10011", "10012", "10013", "10015", "10016", "10014", "10017", "10020",
				"10018", "10022" }[index];
		return Find(main, JButton.class, b -> b.getIcon() != null && b.getText().isEmpty()
				&& ((ImageIcon) b.getIcon()).getDescription().contains(icon));
	}

	/**
	 * Read global: the custom read dialog on the given tab (0 6C, 1 6B, 2 GB).
	 */
	static Window GlobalRead(int tab) {
		Click(Toolbar(2));
		Window dialog = Window("Custom Read");
		OnEdt(() -> Find(dialog, JTabbedPane.class, 0).setSelectedIndex(tab));
		return dialog;
	}

	/**
	 * Confirms the shown tab of the custom read dialog; the read starts when the main window has
	 * the focus back.
	 */
	static void StartGlobalRead(Window dialog) {
		ClickAndReturn(Find(dialog, JButton.class, b -> b.isShowing()), dialog);
	}

	/**
	 * The main window's table, or another window's, row by row, in the model's columns.
	 */
	static String[][] Table() {
		return Table(main);
	}

	static String[][] Table(Container root) {
		return OnEdt(() -> {
			TableModel m = Find(root, JTable.class, 0).getModel();
			String[][] rows = new String[m.getRowCount()][m.getColumnCount()];
			for (int r = 0; r < rows.length; r++) {
				for (int c = 0; c < rows[r].length; c++) {
					rows[r][c] = String.valueOf(m.getValueAt(r, c));
				}
			}
			return rows;
		});
	}

	/**
	 * The dialog that shows a tab of the given title.
	 */
	static JDialog Showing(String tab) {
		return Await("the window with tab " + tab, () -> {
			for (Window w : Window.getWindows()) {
				if (w.isShowing() && w instanceof JDialog) {
					try {
						JTabbedPane tabs = Find((JDialog) w, JTabbedPane.class, 0);
						if (tabs.indexOfTab(tab) >= 0) {
							return (JDialog) w;
						}
					} catch (AssertionError e) {
						// another dialog
					}
				}
			}
			return null;
		});
	}

	static String[] Row(Container root, String epcOrTid) {
		for (String[] row : Table(root)) {
			if (row[1].equals(epcOrTid) || row[2].equals(epcOrTid)) {
				return row;
			}
		}
		return null;
	}

	/**
	 * Help > Reader Info, looked at until the power-on time is more than the given seconds.
	 */
	static int PowerOnSecondsAbove(int seconds) {
		for (long end = System.currentTimeMillis() + WAIT_MS; System.currentTimeMillis() < end;) {
			Menu(main, "Help", "Reader Info");
			String info = Message();
			assertTrue(info, info.contains("Application version：1.0.3") && info.contains("Reader Name：Simulated UHF reader"));
			String[] t = info.replaceAll("(?s).*Power-on time：", "").split("\\D+");
			int now = ((Integer.parseInt(t[0]) * 24 + Integer.parseInt(t[1])) * 60 + Integer.parseInt(t[2])) * 60
					+ Integer.parseInt(t[3]);
			if (now > seconds) {
				return now;
			}
		}
		throw new AssertionError("Timed out waiting for a power-on time above " + seconds);
	}

	/**
	 * A simulator with the given options, the main window, and the window connected to the
	 * simulator over TCP.
	 */
	static ReaderSimulator Connected(String... args) throws Exception {
		ReaderSimulator sim = Simulator(args);
		MainWindow();
		ConnectTcp(main, sim);
		return sim;
	}

	static JFrame MainWindow() {
		SingleMainForm.main(new String[0]);
		main = (JFrame) Window("RFID Manager v1.0.3");
		home = main;
		return main;
	}

	/**
	 * Connect > TCP with the simulator's address, as a user types it.
	 */
	static void ConnectTcp(JFrame main, ReaderSimulator sim) {
		Menu(main, "Connect Device", "TCP");
		Window dialog = Window("TCP Connect");
		javax.swing.JTextField address = Find(dialog, javax.swing.JTextField.class, 0);
		OnEdt(() -> address.setText("127.0.0.1:" + sim.TcpPort()));
		Click(Button(dialog, javax.swing.JButton.class, "Confirm"));
		if (!Message().startsWith("Success")) {
			throw new AssertionError("TCP connect failed");
		}
		Await("the connection shown", () -> SingleMainForm.ConnID.equals("127.0.0.1:" + sim.TcpPort()));
	}
}
