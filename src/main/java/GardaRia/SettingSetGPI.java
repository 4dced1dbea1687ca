/*
 * Builds a Swing dialog that reads and writes a reader's general-purpose input trigger settings
 * over the connection in SingleMainForm.ConnID. The constructor lays out a fixed-position form,
 * and the combo-box indexes are the values exchanged with Param_Set. Set joins port, start
 * trigger, command code, stop trigger and an optional delay into one '|'-separated string. Get and
 * the window-opened handler query the selected port and spread a four-field reply back into the
 * controls. The command box and the cmdCodes table share positions, and GetSelectIndex maps a
 * reply code back to that position.
 */
package GardaRia;

import com.clou.uhf.G3Lib.Helper.Helper_String;
import com.clou.uhf.G3Lib.Param_Set;

import java.awt.BorderLayout;
import java.awt.HeadlessException;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Locale;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;

public class SettingSetGPI extends JDialog {

	private final JPanel contentPanel = new JPanel();
	private JTextField delayTextField;

	/**
	 * Launch the application.
	 */
	public static void main(String[] args) {
		try {
			SettingSetGPI dialog = new SettingSetGPI();
			dialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
			dialog.setVisible(true);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// 语言set
	Locale locale = Locale.getDefault(); // 获取当前系统语言环境
	/**
	 * Field initializers run before the constructor body, so the bundle is ready for every
	 * rb.getString call below; a missing key makes getString throw MissingResourceException.
	 */
	ResourceBundle rb = ResourceBundle.getBundle(
			"GardaRia.Language", locale);

	/**
	 * Create the dialog.
	 */
	public SettingSetGPI() {
		setTitle(rb.getString("GPI_Setting"));
		setBounds(100, 100, 455, 241);
		getContentPane().setLayout(new BorderLayout());
		contentPanel.setBorder(new EmptyBorder(5, 5, 5, 5));
		getContentPane().add(contentPanel, BorderLayout.CENTER);
		// With a null layout each component sits only where its setBounds rectangle puts it, and
		// resizing the dialog does not move anything.
		contentPanel.setLayout(null);
		{
			JPanel panel = new JPanel();
			panel.setBorder(BorderFactory.createTitledBorder(rb.getString("GPI_Setting")+":"));
			panel.setBounds(10, 10, 419, 145);
			contentPanel.add(panel);
			panel.setLayout(null);
			{
				JLabel lblPort = new JLabel(rb.getString("Port")+":");
				lblPort.setBounds(28, 30, 54, 15);
				panel.add(lblPort);
			}
			{
				JLabel lblTrigger = new JLabel(
						rb.getString("TriggerStart")+":");
				lblTrigger.setBounds(192, 30, 99, 15);
				panel.add(lblTrigger);
			}
			{
				JLabel lblTriggerCmd = new JLabel("Trigger CMD:");
				lblTriggerCmd.setBounds(28, 65, 99, 15);
				panel.add(lblTriggerCmd);
			}
			{
				JLabel lblTriggerStop = new JLabel(
						rb.getString("TriggerStop")+":");
				lblTriggerStop.setBounds(28, 101, 84, 15);
				panel.add(lblTriggerStop);
			}
			{
				JLabel labelDalay = new JLabel(
						rb.getString("Delay")+":");
				labelDalay.setBounds(237, 101, 54, 15);
				panel.add(labelDalay);
			}
			{
				delayTextField = new JTextField();
				delayTextField.setBounds(284, 98, 54, 21);
				panel.add(delayTextField);
				delayTextField.setColumns(10);
			}
			{
				// The label marks the delay entry as a count of 10 ms steps, so 5 means 50 ms; the
				// text itself is sent as typed, with no conversion.
				JLabel lblms = new JLabel("×10ms");
				lblms.setBounds(339, 101, 54, 15);
				panel.add(lblms);
			}

			// The port's position is what gets sent, so GPI1 travels as 0 and GPI4 as 3.
			final JComboBox portComboBox = new JComboBox();
			portComboBox.setBounds(69, 27, 99, 21);
			panel.add(portComboBox);
			portComboBox.addItem("GPI1");
			portComboBox.addItem("GPI2");
			portComboBox.addItem("GPI3");
			portComboBox.addItem("GPI4");

			// The start trigger index is sent and read back directly, with 0 (OFF) meaning no
			// trigger, so the item order must match the reader's numbering.
			final JComboBox triggerStartComboBox = new JComboBox();
			triggerStartComboBox.setBounds(294, 27, 99, 21);
			panel.add(triggerStartComboBox);
			triggerStartComboBox.addItem(rb.getString("OFF"));
			triggerStartComboBox.addItem(rb.getString("Low_level"));
			triggerStartComboBox.addItem(rb.getString("High_level"));
			triggerStartComboBox.addItem(rb.getString("Rising_edge"));
			triggerStartComboBox.addItem(rb.getString("Falling_edge"));
			triggerStartComboBox.addItem(rb.getString("Any_edge"));

			final JComboBox triggerCmdComboBox = new JComboBox();
			triggerCmdComboBox.setBounds(108, 62, 230, 21);
			panel.add(triggerCmdComboBox);
			triggerCmdComboBox.addItem(rb.getString("Single_ANT_Read_EPC"));
			triggerCmdComboBox.addItem(rb.getString("Single_ANT_Read_TID+EPC"));
			triggerCmdComboBox.addItem(rb.getString("Double_ANT_Read_EPC"));
			triggerCmdComboBox.addItem(rb.getString("Double_ANT_Read_TID+EPC"));
			triggerCmdComboBox.addItem(rb.getString("Four_ANT_Read_EPC"));
			triggerCmdComboBox.addItem(rb.getString("Four_ANT_Read_TID+EPC"));
			triggerCmdComboBox.addItem(rb.getString("Custom_Read")+"0");
			triggerCmdComboBox.addItem(rb.getString("Custom_Read")+"1");
			triggerCmdComboBox.addItem(rb.getString("Custom_Read")+"2");
			// The stop list repeats the start list and adds Delay at index 6, which the Set
			// handler checks before appending the delay field.
			final JComboBox triggerStopComboBox = new JComboBox();
			triggerStopComboBox.setBounds(108, 98, 119, 21);
			panel.add(triggerStopComboBox);
			triggerStopComboBox.addItem(rb.getString("OFF"));
			triggerStopComboBox.addItem(rb.getString("Low_level"));
			triggerStopComboBox.addItem(rb.getString("High_level"));
			triggerStopComboBox.addItem(rb.getString("Rising_edge"));
			triggerStopComboBox.addItem(rb.getString("Falling_edge"));
			triggerStopComboBox.addItem(rb.getString("Any_edge"));
			triggerStopComboBox.addItem(rb.getString("Delay"));

			final JButton btnGet = new JButton(rb.getString("Get"));
			btnGet.setBounds(79, 165, 93, 23);
			contentPanel.add(btnGet);
			{
				JButton btnSet = new JButton(rb.getString("Set"));
				btnSet.addActionListener(new ActionListener() {
					public void actionPerformed(ActionEvent arg0) {
						// Equal start and stop triggers are rejected unless both are OFF (index
						// 0). For example, start Rising_edge (3) with stop Rising_edge (3) shows
						// the warning and sends nothing, while 0 and 0 goes through.
						if (triggerStartComboBox.getSelectedIndex() > 0
								&& triggerStartComboBox.getSelectedIndex() == triggerStopComboBox
										.getSelectedIndex()) {
							JOptionPane
									.showMessageDialog(
											null,
											rb.getString("TriggerStart_must_be_no_equals_TriggerStop")+"!",
											rb.getString("Result"),
											JOptionPane.PLAIN_MESSAGE);
							return;
						}
						// Example: GPI2, Rising_edge start, Single_ANT_Read_EPC and Delay stop with
						// delay 5 give "1|3|021000020101|6|1,5". Without Delay mode the string is
						// "1|3|021000020101|0|" before trimming. The command goes as the code Get
						// reads back; the Custom_Read entries have no code here and send none.
						String[] cmdCodes = { "021000020101", "021000050101020006", "021000020301",
								"021000050301020006", "021000020701", "021000050F01020006" };
						int cmd = triggerCmdComboBox.getSelectedIndex();
						String strParam = "";
						strParam += portComboBox.getSelectedIndex() + "|";
						strParam += triggerStartComboBox.getSelectedIndex()
								+ "|";
						// An index of -1, reported when nothing is selected, also leaves this
						// field empty, so two separators end up side by side.
						strParam += (cmd >= 0 && cmd < cmdCodes.length ? cmdCodes[cmd] : "") + "|";
						strParam += triggerStopComboBox.getSelectedIndex()
								+ "|";
						// Only the Delay stop mode adds a fifth field, made of a fixed 1 followed
						// by the trimmed delay text.
						if (triggerStopComboBox.getSelectedIndex() == 6) {
							// DELAY MODE
							strParam += "1,"
									+ delayTextField.getText().trim();
						}
						// trimEnd strips the trailing '|', so for any stop mode other than Delay
						// the string ends with the stop index.
						strParam = Helper_String
								.trimEnd(strParam, new Character[] { '|' });
						try {
							// The library's reply string is shown as returned; each caught
							// exception is only printed, and no dialog appears.
							JOptionPane.showMessageDialog(null, Param_Set
									.SetReaderGPIParam(
											SingleMainForm.ConnID, strParam),
									"Result", JOptionPane.PLAIN_MESSAGE);
						} catch (HeadlessException e) {
							e.printStackTrace();
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
					}
				});
				btnSet.setBounds(272, 165, 93, 23);
				contentPanel.add(btnSet);
				// Get asks only about the port currently chosen, so after switching ports the
				// other fields match the new port only after another click.
				btnGet.addActionListener(new ActionListener() {
					public void actionPerformed(ActionEvent arg0) {
						String param = String.valueOf(portComboBox
								.getSelectedIndex());
						String rtStr = null;

						try {
							rtStr = Param_Set.GetReaderGPIParam(
									SingleMainForm.ConnID, param);
						} catch (InterruptedException e1) {
							e1.printStackTrace();
						}
						// A reply with exactly four fields is read as start index, command code,
						// stop index and delay text, and any other shape is shown as a message.
						// String.split drops trailing empty strings, so a reply ending in '|'
						// yields fewer than four fields.
						String[] arrParam = rtStr.split("\\|");
						if (arrParam.length == 4) {
							// ok
							triggerStartComboBox.setSelectedIndex(Integer
									.valueOf(arrParam[0]));
							// A code missing from the table gives -1, which setSelectedIndex
							// accepts and which leaves the box with no selection. A non-numeric
							// index field makes Integer.valueOf throw NumberFormatException.
							triggerCmdComboBox
									.setSelectedIndex(GetSelectIndex(arrParam[1]));
							triggerStopComboBox.setSelectedIndex(Integer
									.valueOf(arrParam[2]));
							delayTextField.setText(arrParam[3]);
						} else {
							// error
							JOptionPane.showMessageDialog(null, rtStr,
									rb.getString("Result"),
									JOptionPane.INFORMATION_MESSAGE);
						}
					}

					// This is the reverse lookup of cmdCodes: it returns the combo position of a
					// known command code, or -1. Its six codes and their order must stay in step
					// with the Set handler's table.
					public int GetSelectIndex(String text) {

						if (text.equals("021000020101")) {// 单天线无TID
							return 0;
						} else if (text.equals("021000050101020006")) {// 单天线带TID
							return 1;
						} else if (text.equals("021000020301")) {// 双天线无TID
							return 2;
						} else if (text.equals("021000050301020006")) {// 双天线带TID
							return 3;
						} else if (text.equals("021000020701")) {// 四天线无TID
							return 4;
						} else if (text.equals("021000050F01020006")) {// 四天线带TID
							return 5;
						} else {// 其它
							return -1;
						}
					}

				});
				// Fetches the stored settings once, when the dialog is first shown, for the port
				// selected at that moment. That is GPI1, because the port box starts on its first
				// added item.
				addWindowListener(new WindowAdapter() {
					@Override
					public void windowOpened(WindowEvent e) {
						String param = String.valueOf(portComboBox
								.getSelectedIndex());
						String rtStr = null;

						try {
							rtStr = Param_Set.GetReaderGPIParam(
									SingleMainForm.ConnID, param);
						} catch (InterruptedException e1) {
							e1.printStackTrace();
						}
						String[] arrParam = rtStr.split("\\|");
						if (arrParam.length == 4) {
							// ok
							triggerStartComboBox.setSelectedIndex(Integer
									.valueOf(arrParam[0]));
							triggerCmdComboBox
									.setSelectedIndex(GetSelectIndex(arrParam[1]));
							triggerStopComboBox.setSelectedIndex(Integer
									.valueOf(arrParam[2]));
							delayTextField.setText(arrParam[3]);
						} else {
							// error
							JOptionPane.showMessageDialog(null, rtStr,
									rb.getString("Result"),
									JOptionPane.INFORMATION_MESSAGE);
						}
					}

					// This copy of the lookup duplicates the one in the Get listener; both copies
					// and the Set table must change together.
					public int GetSelectIndex(String text) {

						if (text.equals("021000020101")) {// 单天线无TID
							return 0;
						} else if (text.equals("021000050101020006")) {// 单天线带TID
							return 1;
						} else if (text.equals("021000020301")) {// 双天线无TID
							return 2;
						} else if (text.equals("021000050301020006")) {// 双天线带TID
							return 3;
						} else if (text.equals("021000020701")) {// 四天线无TID
							return 4;
						} else if (text.equals("021000050F01020006")) {// 四天线带TID
							return 5;
						} else {// 其它
							return -1;
						}
					}

				});
			}
		}
	}
}
