/*
 * Shows a Swing dialog that collects a reader connection type (RS232, TCP or RS485), a connection
 * parameter string and an antenna choice, and passes them to Performance_R_List through its static
 * fields. The item listener on the type combo shows or hides the port, baud and address controls,
 * and puts a default into the parameter field when that field is blank. On OK the handler rebuilds
 * the parameter from the serial controls when they are filled, then stores the type code,
 * connection ID and antenna mask, sets Flag last, and hides the dialog. Cancel only hides it.
 */
package GardaRia;

import com.clou.uhf.G3Lib.Helper.Helper_String;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;

public class AddConnectBy_R_List extends JDialog {
	private final JPanel contentPanel = new JPanel();
	/**
	 * RS485 device address typed by the user; it becomes the first segment of the RS485 parameter
	 * string.
	 */
	private JTextField _485Add;
	/**
	 * Free-text connection parameter whose trimmed text becomes _AddConnectID; TCP uses it as
	 * typed, while the serial types overwrite it on OK.
	 */
	private JTextField connParam;

	/**
	 * Launch the application.
	 */
	public static void main(String[] args) {
		try {
			AddConnectBy_R_List dialog = new AddConnectBy_R_List();
			dialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
			dialog.setVisible(true);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Create the dialog.
	 */
	public AddConnectBy_R_List() {
		setTitle("Add Device:");
		setBounds(100, 100, 450, 300);
		getContentPane().setLayout(new BorderLayout());
		contentPanel.setBorder(new EmptyBorder(5, 5, 5, 5));
		getContentPane().add(contentPanel, BorderLayout.CENTER);
		contentPanel.setLayout(null);

		JLabel lblModel = new JLabel("Model:");
		lblModel.setBounds(66, 55, 54, 15);
		contentPanel.add(lblModel);

		JLabel lblParameter = new JLabel("Parameter:");
		lblParameter.setBounds(66, 100, 76, 15);
		contentPanel.add(lblParameter);

		// Item order fixes the type codes: index 0 RS232, 1 TCP, 2 RS485, matching the values
		// written to _AddConnectType and tested in both listeners.
		JComboBox connectType = new JComboBox();
		connectType.setBounds(147, 52, 128, 21);
		contentPanel.add(connectType);
		connectType.addItem("RS232");
		connectType.addItem("TCP");
		connectType.addItem("RS485");

		JComboBox comNum = new JComboBox();
		comNum.setBounds(147, 97, 76, 21);
		contentPanel.add(comNum);

		comNum.addItem("COM1");
		comNum.addItem("COM2");
		comNum.addItem("COM3");
		comNum.addItem("COM4");
		comNum.addItem("COM5");
		comNum.addItem("COM6");
		comNum.addItem("COM7");
		comNum.addItem("COM8");
		comNum.addItem("COM9");

		JComboBox BPS = new JComboBox();
		BPS.setBounds(223, 97, 63, 21);
		contentPanel.add(BPS);
		BPS.addItem("9600");
		BPS.addItem("19200");
		BPS.addItem("115200");
		BPS.addItem("230400");
		BPS.addItem("460800");

		_485Add = new JTextField();
		_485Add.setBounds(292, 97, 44, 21);
		contentPanel.add(_485Add);
		_485Add.setColumns(10);

		// Ant1 starts checked, so a dialog confirmed untouched yields antenna mask "1".
		final JCheckBox ant1 = new JCheckBox("Ant1");
		ant1.setSelected(true);
		ant1.setBounds(66, 144, 63, 23);
		contentPanel.add(ant1);

		final JCheckBox ant2 = new JCheckBox("Ant2");
		ant2.setBounds(132, 144, 63, 23);
		contentPanel.add(ant2);

		final JCheckBox ant3 = new JCheckBox("Ant3");
		ant3.setBounds(197, 144, 63, 23);
		contentPanel.add(ant3);

		final JCheckBox ant4 = new JCheckBox("Ant4");
		ant4.setBounds(262, 144, 69, 23);
		contentPanel.add(ant4);

		connParam = new JTextField();
		connParam.setBounds(147, 97, 128, 21);
		contentPanel.add(connParam);
		connParam.setColumns(10);

		JPanel buttonPane = new JPanel();
		buttonPane.setLayout(new FlowLayout(FlowLayout.RIGHT));
		getContentPane().add(buttonPane, BorderLayout.SOUTH);
		{
			JButton okButton = new JButton("OK");
			okButton.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					
					// For RS232 the parameter is rebuilt as port:baud; for example, COM3 and
					// 115200 give "COM3:115200".
					if(connectType.getSelectedIndex() == 0)
					{
						if(comNum.getSelectedIndex() >= 0 && BPS.getSelectedIndex() >= 0)
						{
							connParam.setText(comNum.getSelectedItem().toString() + ":" + BPS.getSelectedItem().toString());
						}
						Performance_R_List._AddConnectType = 0;
					}
					else if(connectType.getSelectedIndex() == 1)
					{
						Performance_R_List._AddConnectType = 1;
					}
					else if(connectType.getSelectedIndex() == 2)
					{
						// For RS485 a non-blank address is also required; if it is blank,
						// connParam keeps whatever text it already held. For example, address " 5
						// ", COM2 and 9600 give "5:COM2:9600".
						if(comNum.getSelectedIndex() >= 0 && BPS.getSelectedIndex() >= 0 && !Helper_String.isNullOrEmpty(_485Add.getText().trim()))
						{
							connParam.setText(_485Add.getText().trim() + ":" + comNum.getSelectedItem().toString() + ":" + BPS.getSelectedItem().toString());
						}
						Performance_R_List._AddConnectType = 2;
					}
					// Read only after the branches above so that the ID reflects any rebuilt text.
					Performance_R_List._AddConnectID = connParam.getText().trim();
					Performance_R_List._AddANTParam = GetReadParam();
					// Flag is set after the type, ID and antenna fields are already stored.
					Performance_R_List.Flag = true;
					close();
				}
				// Sums a bit per checked box (Ant1=1, Ant2=2, Ant3=4, Ant4=8) and returns the
				// decimal text; for example, Ant1 and Ant3 give "5", and no boxes give "0".
				private String GetReadParam() {
					String rt = "";
					int antValue = 0;
					if (ant1.isSelected()) {
						antValue += 1;
					}
					if (ant2.isSelected()) {
						antValue += 2;
					}
					if (ant3.isSelected()) {
						antValue += 4;
					}
					if (ant4.isSelected()) {
						antValue += 8;
					}
					rt = rt + antValue ;

					return rt;

				}
			});
			okButton.setActionCommand("OK");
			buttonPane.add(okButton);
			getRootPane().setDefaultButton(okButton);
		}
		{
			JButton cancelButton = new JButton("Cancel");
			cancelButton.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					close();
				}
			});
			cancelButton.setActionCommand("Cancel");
			buttonPane.add(cancelButton);
		}
		
		// Swing fires this for both the deselected and the selected item, and both runs read the
		// current index, so they act the same. Until the first change every control stays visible.
		connectType.addItemListener(new ItemListener() {
			
			@Override
			public void itemStateChanged(ItemEvent e) {
				
				if (connectType.getSelectedIndex() == 0) {
					// RS232
					if (Helper_String.isNullOrEmpty(connParam.getText().trim())) {
						connParam.setText("COM1:115200");
					}
					_485Add.setVisible(false);
					BPS.setVisible(true);
					comNum.setVisible(true);
				}
				else if (connectType.getSelectedIndex() == 1) {
					// TCP
					if (Helper_String.isNullOrEmpty(connParam.getText().trim())) {
						connParam.setText("192.168.1.116:9090");
					}
					_485Add.setVisible(false);
					BPS.setVisible(false);
					comNum.setVisible(false);
				}
				else if (connectType.getSelectedIndex() == 2) {
					// RS485
					if (Helper_String.isNullOrEmpty(connParam.getText().trim())) {
						connParam.setText("1:COM1:115200");
					}
					_485Add.setVisible(true);
					BPS.setVisible(true);
					comNum.setVisible(true);
				}
			}
		});
	}
	
	/**
	 * Hides rather than disposes, so the dialog and its field values can be shown again.
	 */
	protected void close() {
		setVisible(false);
	}

}
