/*
 * Dialog for opening a serial connection to a reader. When it first opens it loads the RXTX native
 * support and fills one combo box with the serial port names found, while the other offers baud
 * rates. Confirm joins port and baud into a connection string and asks CLReader to create the
 * connection together with the main form. On success that string is stored in
 * SingleMainForm.ConnID, which other dialogs use as the connection ID.
 */
package GardaRia;

import com.clou.uhf.G3Lib.CLReader;
import com.clou.uhf.G3Lib.Connect.SerialConnect;
import com.jamierf.rxtx.RXTXLoader;

import gnu.io.CommPortIdentifier;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Locale;
import java.util.ResourceBundle;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

public class SerialConnectReader extends JDialog {

	private final JPanel contentPanel = new JPanel();
	/**
	 * Main form passed to the library with the connection; null when the dialog runs through main.
	 */
	private SingleMainForm ContextForm;
	
	Locale locale= Locale.getDefault();
	ResourceBundle rb=ResourceBundle.getBundle("GardaRia.Language",locale);
	public static void main(String[] args) {
		try {
			SerialConnectReader dialog = new SerialConnectReader(null);
			dialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
			dialog.setVisible(true);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public SerialConnectReader(SingleMainForm contextForm) {
		setTitle(rb.getString("Serial_Connect"));
		ContextForm=contextForm;
		setBounds(100, 100, 349, 148);
		getContentPane().setLayout(new BorderLayout());
		contentPanel.setBorder(new EmptyBorder(5, 5, 5, 5));
		getContentPane().add(contentPanel, BorderLayout.CENTER);
		contentPanel.setLayout(null);
		
		JLabel lblConnectOption = new JLabel(rb.getString("Connect_Option")+":");
		lblConnectOption.setBounds(28, 24, 105, 15);
		contentPanel.add(lblConnectOption);
		
		// Baud rates; the window-open handler selects index 2, which is 115200.
		JComboBox comboBox_1 = new JComboBox();
		comboBox_1.setBounds(219, 21, 70, 21);
		comboBox_1.addItem("9600");
		comboBox_1.addItem("19200");
		comboBox_1.addItem("115200");
		comboBox_1.addItem("230400");
		comboBox_1.addItem("460800");
		contentPanel.add(comboBox_1);
		
		JButton btnConfirm = new JButton(rb.getString("Confirm"));
		btnConfirm.setBounds(113, 64, 93, 23);
		contentPanel.add(btnConfirm);
		
		JComboBox comboBox = new JComboBox();
		comboBox.setBounds(131, 21, 70, 21);
		contentPanel.add(comboBox);
		
		// windowOpened fires only on the first showing, so hiding through close and showing again
		// does not list the ports twice.
		addWindowListener(new WindowAdapter() {
			@Override
			public void windowOpened(WindowEvent e) {
				comboBox_1.setSelectedIndex(2);
				try {
					// A load failure is only printed; enumeration still runs and may then find no
					// ports.
					RXTXLoader.load();
				} catch (IOException e2) {
					e2.printStackTrace();
				}
				Enumeration portList = SerialConnect.CurrentExistComNum();
				while (portList.hasMoreElements()) {
	                CommPortIdentifier portId = (CommPortIdentifier) portList.nextElement();	           
	                // Only serial ports are listed, and other port types in the enumeration are
	                // skipped.
	                if (portId.getPortType() == CommPortIdentifier.PORT_SERIAL) {                   
	                	comboBox.addItem(portId.getName());
	                }	                
	            }
			}
		});
		
		
		btnConfirm.addActionListener(new ActionListener() {
			
			public void actionPerformed(ActionEvent e) {
				String ConStr="";
				// The connection string is "port:baud", e.g. "COM3:115200". ContextForm is handed
				// to the library along with it.
				// With no serial port found the port reads "null" and the connection fails.
				ConStr=String.valueOf(comboBox.getSelectedItem()).trim()+":"+comboBox_1.getSelectedItem().toString();
				if(CLReader.CreateSerialConn(ConStr, ContextForm))
				{
					// Other dialogs send through this shared ID, so it is set only after the
					// connection succeeds.
					SingleMainForm.ConnID=ConStr;
					javax.swing.JOptionPane.showMessageDialog(null,rb.getString("Success")+"!", rb.getString("Connect"),javax.swing.JOptionPane.INFORMATION_MESSAGE);						
					close();
				}
				else
				{
					// The attempted string follows the message, e.g. "COM3:115200", so the user
					// sees which port and baud failed.
					javax.swing.JOptionPane.showMessageDialog(null,rb.getString("Failure")+"!"+ConStr, rb.getString("Connect"),javax.swing.JOptionPane.ERROR_MESSAGE);
				}
			}
		});
	}
	
	protected void close() {
		setVisible(false);
	}
}
