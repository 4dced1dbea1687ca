/*
 * Shows one check box per channel label it is given, ticks the reader's current channels when the
 * dialog first opens, and on OK sends the ticked channels back. Both reader calls go through
 * RFID_Option with the connection id in SingleMainForm.ConnID. The channel index travels both
 * ways, not the label: box i is index i. Subclasses reuse all of this with their own label arrays.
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
 * 设置工作频率: the channels of frequency range 2, 840.625 to 844.375 and 920.625 to 924.375. Box i
 * stands for channel index i as sent to and read back from the reader, as in
 * SettingWorkingFrequency.
 */
public class SettingWorkingFrequency2 extends JDialog {

	private final JPanel contentPanel = new JPanel();

	public static void main(String[] args) {
		try {
			SettingWorkingFrequency2 dialog = new SettingWorkingFrequency2();
			dialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
			dialog.setVisible(true);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * The 32 labels of range 2, so box 16 is 920.625.
	 */
	public SettingWorkingFrequency2() {
		this(new String[] { "840.625", "840.875", "841.125", "841.375", "841.625", "841.875", "842.125", "842.375", "842.625", "842.875", "843.125", "843.375", "843.625", "843.875", "844.125", "844.375", "920.625", "920.875", "921.125", "921.375", "921.625", "921.875", "922.125", "922.375", "922.625", "922.875", "923.125", "923.375", "923.625", "923.875", "924.125", "924.375" });
	}

	/**
	 * One box per channel label, four to a row.
	 */
	protected SettingWorkingFrequency2(String[] channels) {
		setTitle("Working Frequency");
		// Height grows by 39 pixels per row of four, rounded up: 32 labels give (32+3)/4 = 8 rows
		// and 107 + 312 = 419 pixels, while 5 labels give 2 rows and 185.
		setBounds(100, 100, 394, 107 + 39 * ((channels.length + 3) / 4));
		getContentPane().setLayout(new BorderLayout());
		contentPanel.setBorder(new EmptyBorder(5, 5, 5, 5));
		getContentPane().add(contentPanel, BorderLayout.CENTER);
		// With a null layout the boxes appear only where their own setBounds puts them.
		contentPanel.setLayout(null);
		final JCheckBox[] checkBoxes = new JCheckBox[channels.length];
		for (int i = 0; i < channels.length; i++) {
			checkBoxes[i] = new JCheckBox(channels[i]);
			// Box i goes in column i % 4 and row i / 4, 80 and 39 pixels apart: box 17 sits at x
			// 109, y 180.
			checkBoxes[i].setBounds(29 + 80 * (i % 4), 24 + 39 * (i / 4), 78, 23);
			contentPanel.add(checkBoxes[i]);
		}
		{
			JPanel buttonPane = new JPanel();
			buttonPane.setLayout(new FlowLayout(FlowLayout.RIGHT));
			getContentPane().add(buttonPane, BorderLayout.SOUTH);
			{
				JButton okButton = new JButton("OK");
				okButton.addActionListener(new ActionListener() {
					public void actionPerformed(ActionEvent e) {
						// The checked indices in ascending order: "0|0,17,31".
						StringBuilder sb = new StringBuilder();
						for (int i = 0; i < checkBoxes.length; i++) {
							if (checkBoxes[i].isSelected()) {
								sb.append(i).append(",");
							}
						}
						// The loop leaves a comma after every index, so ticks 0, 17 and 31 build
						// "0,17,31," before the end comma is trimmed.
						String sendParam = "0|" + Helper_String.trimEnd(sb.toString(), ',');
						String result = null;
						try {
							result = RFID_Option.SetReaderWorkFrequency(SingleMainForm.ConnID, sendParam);
						} catch (InterruptedException ex) {
							ex.printStackTrace();
						}
						// The reader's answer is shown whatever it says, and OK leaves the picker
						// open.
						JOptionPane.showMessageDialog(null, result, "Result", JOptionPane.INFORMATION_MESSAGE);
					}
				});
				okButton.setActionCommand("OK");
				buttonPane.add(okButton);
				// Enter presses OK.
				getRootPane().setDefaultButton(okButton);
			}
			{
				JButton cancelButton = new JButton("Cancel");
				cancelButton.addActionListener(new ActionListener() {
					public void actionPerformed(ActionEvent e) {
						// Only hides the dialog; it is not disposed.
						close();
					}
				});
				cancelButton.setActionCommand("Cancel");
				buttonPane.add(cancelButton);
			}
		}
		this.addWindowListener(new WindowAdapter() {
			// windowOpened fires only the first time the dialog is shown, so hiding it with Cancel
			// and showing it again does not reread the reader.
			public void windowOpened(WindowEvent e) {
				String result = null;
				try {
					result = RFID_Option.GetReaderWorkFrequency(SingleMainForm.ConnID);
				} catch (InterruptedException ex) {
					ex.printStackTrace();
				}
				// A reply such as "0|0,17,31" splits into "0" and "0,17,31", which ticks boxes 0,
				// 17 and 31; a reply with no '|' is shown as a message instead.
				String[] fields = result.split("\\|");
				if (fields.length > 1) {
					for (String s : fields[1].split(",")) {
						for (int i = 0; i < checkBoxes.length; i++) {
							// A token ticks a box only when it is exactly that box's decimal
							// index, so a number past the last box ticks nothing.
							if (s.equals(String.valueOf(i))) {
								checkBoxes[i].setSelected(true);
							}
						}
					}
				} else {
					JOptionPane.showMessageDialog(null, result, "Result", JOptionPane.INFORMATION_MESSAGE);
				}
			}
		});
	}

	private void close() {
		this.setVisible(false);
	}

}
