/*
 * Lets a user see and change which of sixteen numbered channel slots the reader uses, each shown
 * as a check box labelled with a value from 920.625 to 924.375 in steps of 0.25. When the window
 * is first shown, windowOpened reads the current setting through RFID_Option over the connection
 * in SingleMainForm.ConnID and ticks the boxes whose indices appear in the reply. The OK handler
 * turns the ticked boxes into an index list, sends it back through RFID_Option and shows whatever
 * text comes back. The two handlers share only the sixteen final check box locals that their
 * anonymous listeners capture.
 */
package GardaRia;

import com.clou.uhf.G3Lib.Helper.Helper_String;
import com.clou.uhf.G3Lib.RFID_Option;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

/**
 * 设置工作频率
 */
public class SettingWorkingFrequency extends JDialog {

	/**
	 * Holds the sixteen check boxes, and its null layout means each child sits only where its
	 * setBounds rectangle puts it.
	 */
	private final JPanel contentPanel = new JPanel();

	/**
	 * Launch the application.
	 */
	public static void main(String[] args) {
		try {
			SettingWorkingFrequency dialog = new SettingWorkingFrequency();
			// DISPOSE_ON_CLOSE releases the dialog when its frame is closed, while Cancel only
			// hides it.
			dialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
			dialog.setVisible(true);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Create the dialog.
	 */
	public SettingWorkingFrequency() {
		setTitle("Working Frequency");
		setBounds(100, 100, 394, 263);
		getContentPane().setLayout(new BorderLayout());
		contentPanel.setBorder(new EmptyBorder(5, 5, 5, 5));
		getContentPane().add(contentPanel, BorderLayout.CENTER);
		contentPanel.setLayout(null);
		// The number in each variable name is the index sent to and read from the reader. Boxes
		// run four per row at x 29, 109, 189 and 269, with rows at y 24, 63, 104 and 142, so index
		// = row * 4 + column; checkBox6, for example, is row 1, column 2.
		final JCheckBox checkBox0 = new JCheckBox("920.625");
		checkBox0.setBounds(29, 24, 78, 23);
		contentPanel.add(checkBox0);

		final JCheckBox checkBox1 = new JCheckBox("920.875");
		checkBox1.setBounds(109, 24, 78, 23);
		contentPanel.add(checkBox1);

		final JCheckBox checkBox2 = new JCheckBox("921.125");
		checkBox2.setBounds(189, 24, 78, 23);
		contentPanel.add(checkBox2);

		final JCheckBox checkBox3 = new JCheckBox("921.375");
		checkBox3.setBounds(269, 24, 78, 23);
		contentPanel.add(checkBox3);

		final JCheckBox checkBox4 = new JCheckBox("921.625");
		checkBox4.setBounds(29, 63, 78, 23);
		contentPanel.add(checkBox4);

		final JCheckBox checkBox5 = new JCheckBox("921.875");
		checkBox5.setBounds(109, 63, 78, 23);
		contentPanel.add(checkBox5);

		final JCheckBox checkBox6 = new JCheckBox("922.125");
		checkBox6.setBounds(189, 63, 78, 23);
		contentPanel.add(checkBox6);

		final JCheckBox checkBox7 = new JCheckBox("922.375");
		checkBox7.setBounds(269, 63, 78, 23);
		contentPanel.add(checkBox7);

		final JCheckBox checkBox8 = new JCheckBox("922.625");
		checkBox8.setBounds(29, 104, 78, 23);
		contentPanel.add(checkBox8);

		final JCheckBox checkBox9 = new JCheckBox("922.875");
		checkBox9.setBounds(109, 104, 78, 23);
		contentPanel.add(checkBox9);

		final JCheckBox checkBox10 = new JCheckBox("923.125");
		checkBox10.setBounds(189, 104, 78, 23);
		contentPanel.add(checkBox10);

		final JCheckBox checkBox11 = new JCheckBox("923.375");
		checkBox11.setBounds(269, 104, 78, 23);
		contentPanel.add(checkBox11);

		final JCheckBox checkBox12 = new JCheckBox("923.625");
		checkBox12.setBounds(29, 142, 78, 23);
		contentPanel.add(checkBox12);

		final JCheckBox checkBox13 = new JCheckBox("923.875");
		checkBox13.setBounds(109, 142, 78, 23);
		contentPanel.add(checkBox13);

		final JCheckBox checkBox14 = new JCheckBox("924.125");
		checkBox14.setBounds(189, 142, 78, 23);
		contentPanel.add(checkBox14);

		final JCheckBox checkBox15 = new JCheckBox("924.375");
		checkBox15.setBounds(269, 142, 78, 23);
		contentPanel.add(checkBox15);
		{
			JPanel buttonPane = new JPanel();
			buttonPane.setLayout(new FlowLayout(FlowLayout.RIGHT));
			getContentPane().add(buttonPane, BorderLayout.SOUTH);
			{
				JButton okButton = new JButton("OK");
				okButton.addActionListener(new ActionListener() {
					public void actionPerformed(ActionEvent e) {
						// Boxes are tested in order 0 to 15, so the list is always ascending, and
						// each index is followed by a comma.
						String sendParam = "";
						StringBuilder sb = new StringBuilder();
						if (checkBox0.isSelected()) {
							sb.append("0").append(",");
						}
						if (checkBox1.isSelected()) {
							sb.append("1").append(",");
						}
						if (checkBox2.isSelected()) {
							sb.append("2").append(",");
						}
						if (checkBox3.isSelected()) {
							sb.append("3").append(",");
						}
						if (checkBox4.isSelected()) {
							sb.append("4").append(",");
						}
						if (checkBox5.isSelected()) {
							sb.append("5").append(",");
						}
						if (checkBox6.isSelected()) {
							sb.append("6").append(",");
						}
						if (checkBox7.isSelected()) {
							sb.append("7").append(",");
						}

						if (checkBox8.isSelected()) {
							sb.append("8").append(",");
						}
						if (checkBox9.isSelected()) {
							sb.append("9").append(",");
						}
						if (checkBox10.isSelected()) {
							sb.append("10").append(",");
						}
						if (checkBox11.isSelected()) {
							sb.append("11").append(",");
						}
						if (checkBox12.isSelected()) {
							sb.append("12").append(",");
						}
						if (checkBox13.isSelected()) {
							sb.append("13").append(",");
						}
						if (checkBox14.isSelected()) {
							sb.append("14").append(",");
						}
						if (checkBox15.isSelected()) {
							sb.append("15").append(",");
						}
						// The request is the prefix "0|" plus the list without its trailing comma.
						// With boxes 0, 3 and 10 ticked, the builder holds "0,3,10," and the
						// request becomes "0|0,3,10".
						sendParam += "0|" + Helper_String.trimEnd(sb.toString(), ',');
						String result = null;
						try {
							// The catch only prints the exception, so if this call is interrupted,
							// result is still null when the message dialog below shows it.
							result = RFID_Option.SetReaderWorkFrequency(SingleMainForm.ConnID, sendParam);
						} catch (InterruptedException ex) {
							ex.printStackTrace();
						}
						JOptionPane.showMessageDialog(null, result, "Result", JOptionPane.INFORMATION_MESSAGE);
					}
				});
				okButton.setActionCommand("OK");
				buttonPane.add(okButton);
				// As the default button, OK is also triggered by Enter.
				getRootPane().setDefaultButton(okButton);
			}
			{
				JButton cancelButton = new JButton("Cancel");
				cancelButton.addActionListener(new ActionListener() {
					public void actionPerformed(ActionEvent e) {
						// Hiding instead of disposing keeps this instance and the states of its
						// check boxes.
						close();
					}
				});
				cancelButton.setActionCommand("Cancel");
				buttonPane.add(cancelButton);
			}
		}
		this.addWindowListener(new WindowAdapter() {
			// windowOpened is delivered only the first time the window becomes visible, so the
			// reader is queried once per dialog instance, not each time a hidden instance is shown
			// again.
			public void windowOpened(WindowEvent e) {

				String result = null;
				try {
					result = RFID_Option.GetReaderWorkFrequency(SingleMainForm.ConnID);
				} catch (InterruptedException ex) {
					ex.printStackTrace();
				}

				// The reply is split on the bar, and field 1 is a comma list of indices, so
				// "0|2,5" ticks checkBox2 and checkBox5. Boxes are only ticked here, never
				// cleared, and tokens other than 0 to 15 match no box.
				String[] fields = result.split("\\|");
				if (fields.length > 1) {
					String[] option = fields[1].split(",");
					for (String s : option) {
						if (s.equals("0")) {
							checkBox0.setSelected(true);
						}
						if (s.equals("1")) {
							checkBox1.setSelected(true);
						}
						if (s.equals("2")) {
							checkBox2.setSelected(true);
						}
						if (s.equals("3")) {
							checkBox3.setSelected(true);
						}
						if (s.equals("4")) {
							checkBox4.setSelected(true);
						}
						if (s.equals("5")) {
							checkBox5.setSelected(true);
						}
						if (s.equals("6")) {
							checkBox6.setSelected(true);
						}
						if (s.equals("7")) {
							checkBox7.setSelected(true);
						}
						if (s.equals("8")) {
							checkBox8.setSelected(true);
						}
						if (s.equals("9")) {
							checkBox9.setSelected(true);
						}
						if (s.equals("10")) {
							checkBox10.setSelected(true);
						}
						if (s.equals("11")) {
							checkBox11.setSelected(true);
						}
						if (s.equals("12")) {
							checkBox12.setSelected(true);
						}
						if (s.equals("13")) {
							checkBox13.setSelected(true);
						}
						if (s.equals("14")) {
							checkBox14.setSelected(true);
						}
						if (s.equals("15")) {
							checkBox15.setSelected(true);
						}
					}
				} else {
					// A reply with no bar is treated as a message rather than a setting and is
					// shown as it is.
					JOptionPane.showMessageDialog(null, result, "Result", JOptionPane.INFORMATION_MESSAGE);
				}
			}
		});
	}

	/**
	 * Hides the dialog; windowOpened does not fire again when it is shown later.
	 */
	private void close() {
		this.setVisible(false);
	}

}
