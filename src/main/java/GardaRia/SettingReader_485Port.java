/*
 * Shows a dialog for reading and writing the reader's RS-485 settings, an address and a baud rate,
 * through Param_Set over SingleMainForm.ConnID. On first open and on Get, GetReader485 is called,
 * and a reply "address|index" fills the address field and selects the baud rate; any other reply
 * is shown to the user as is. Set sends the address with the selected baud-rate index and shows
 * the reply.
 */
package GardaRia;

import com.clou.uhf.G3Lib.Helper.Helper_String;
import com.clou.uhf.G3Lib.Param_Set;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Locale;
import java.util.ResourceBundle;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;

@SuppressWarnings("unused")
public class SettingReader_485Port extends JDialog {

	private final JPanel contentPanel = new JPanel();
	/**
	 * RS-485 address, starting at 1 and sent as typed.
	 */
	private JTextField textField;
    Locale locale = Locale.getDefault();
    ResourceBundle rb = ResourceBundle.getBundle("GardaRia.Language", locale);
	/**
	 * Launch the application.
	 */
	public static void main(String[] args) {
		try {
			SettingReader_485Port dialog = new SettingReader_485Port();
			dialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
			dialog.setVisible(true);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Create the dialog.
	 */
	public SettingReader_485Port() {
		setTitle(rb.getString("485_Setting"));
		setBounds(100, 100, 304, 241);
		getContentPane().setLayout(new BorderLayout());
		contentPanel.setBorder(new EmptyBorder(5, 5, 5, 5));
		getContentPane().add(contentPanel, BorderLayout.CENTER);
		contentPanel.setLayout(null);
		
		JLabel lblRs = new JLabel(rb.getString("RS485_Add")+":");
		lblRs.setBounds(51, 51, 75, 15);
		contentPanel.add(lblRs);
		
		textField = new JTextField();
		textField.setText("1");
		textField.setBounds(143, 48, 66, 21);
		contentPanel.add(textField);
		textField.setColumns(10);
		
		JLabel lblBaudRate = new JLabel(rb.getString("Baud_Rate")+":");
		lblBaudRate.setBounds(51, 96, 107, 15);
		contentPanel.add(lblBaudRate);
		
		// The item index, 0 for 9600 bps up to 4 for 460800 bps, is the baud-rate code read from
		// and written to the reader.
		JComboBox comboBox = new JComboBox();
		comboBox.addItem("9600 bps");
		comboBox.addItem("19200 bps");
		comboBox.addItem("115200 bps");
		comboBox.addItem("230400 bps");
		comboBox.addItem("460800 bps");
		comboBox.setBounds(128, 93, 107, 21);
		contentPanel.add(comboBox);
		
		JButton btnGet = new JButton(rb.getString("Get"));
		btnGet.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) 
			{
				String rtParam=null;
				try {
					rtParam = Param_Set.GetReader485(SingleMainForm.ConnID);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				
				String arrParam[]=rtParam.split("\\|");
				
				int i=arrParam.length;
				
				// Only a second part that is a single digit 0 to 4 is accepted, which keeps
				// setSelectedIndex inside the five combo items; for example "1|2" sets address 1
				// and 115200 bps.
				if (arrParam.length==2 && arrParam[1].matches("[0-4]"))
				{
					textField.setText(arrParam[0]);
					comboBox.setSelectedIndex(Integer.valueOf(arrParam[1]));
				}
				else {
						// A reply that does not match, such as an error text, is displayed
						// unchanged and the fields keep their values.
						JOptionPane.showMessageDialog(null,rtParam, rb.getString("Notice"), JOptionPane.INFORMATION_MESSAGE);
					}
				
				
			}
		});
		btnGet.setBounds(51, 137, 66, 23);
		contentPanel.add(btnGet);
		
		JButton btnSet = new JButton(rb.getString("Set"));
		btnSet.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0)
			{
				String rt = null;
				// With a blank address nothing is sent and no message appears.
				if (!Helper_String.isNullOrEmpty(textField.getText().trim()))
				{		
					try {
						// Address 3 with 115200 bps selected builds "3|1,2".
						rt =Param_Set.SetReader485(SingleMainForm.ConnID, textField.getText().trim()+"|1,"+comboBox.getSelectedIndex());
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					JOptionPane.showMessageDialog(null,rt, rb.getString("Notice"), JOptionPane.INFORMATION_MESSAGE);
				}
			}
		});
		btnSet.setBounds(169, 137, 66, 23);
		contentPanel.add(btnSet);
		
		// windowOpened runs once on first display and repeats the Get logic, including the message
		// for an unexpected reply; windowActivated is overridden with an empty body.
		this.addWindowListener(new WindowAdapter() {
			public void windowActivated(WindowEvent e) 
			{
			}
		
			public void windowOpened(WindowEvent e) 
			{
				String rtParam=null;
				try {
					rtParam = Param_Set.GetReader485(SingleMainForm.ConnID);
				} catch (InterruptedException e1) {
					e1.printStackTrace();
				}
				
				String arrParam[]=rtParam.split("\\|");
				
				if (arrParam.length==2 && arrParam[1].matches("[0-4]"))
				{
					textField.setText(arrParam[0]);
					comboBox.setSelectedIndex(Integer.valueOf(arrParam[1]));
				}
				else {
						JOptionPane.showMessageDialog(null,rtParam, rb.getString("Notice"), JOptionPane.INFORMATION_MESSAGE);
					}
			}
		});
	}
}
