/*
 * A dialog that reads and writes the reader's serial-port rate through Param_Set, always passing
 * the connection id held in SingleMainForm.ConnID. The rate travels as a position in a five-item
 * combo box. A read reply of one digit from 0 to 4 selects the item at that position, and a write
 * sends the selected position as a decimal string. The same read runs once when the window first
 * opens and again on each Get click, so the box shows the reader's value before the user acts. Any
 * other read reply, and every write reply, is shown in a notice box.
 */
package GardaRia;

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
import javax.swing.border.EmptyBorder;

public class SettingReader_SerialPort extends JDialog {

	/**
	 * Children are placed by fixed bounds, since the layout is set to null below.
	 */
	private final JPanel contentPanel = new JPanel();

	/**
	 * Launch the application.
	 */
	public static void main(String[] args) {
		try {
			SettingReader_SerialPort dialog = new SettingReader_SerialPort();
			dialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
			dialog.setVisible(true);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	Locale locale = Locale.getDefault();
	/**
	 * Field initializers run before the constructor body, so rb is ready for the title and labels
	 * even though it is declared after main.
	 */
	ResourceBundle rb = ResourceBundle.getBundle("GardaRia.Language", locale);
		
	public SettingReader_SerialPort() {
		setTitle(rb.getString("Serial_Port_Setting"));
		setBounds(100, 100, 318, 177);
		getContentPane().setLayout(new BorderLayout());
		contentPanel.setBorder(new EmptyBorder(5, 5, 5, 5));
		getContentPane().add(contentPanel, BorderLayout.CENTER);
		contentPanel.setLayout(null);
		
		JLabel lblBaud = new JLabel(rb.getString("BaudRate")+":");
		lblBaud.setBounds(44, 36, 93, 15);
		contentPanel.add(lblBaud);
		{
			// The item order is the protocol: position 2 is "115200 bps", so reordering or
			// inserting items changes which value is sent and how replies are shown.
			final   JComboBox comboBox = new JComboBox();			
			comboBox.addItem("9600 bps");
			comboBox.addItem("19200 bps");
			comboBox.addItem("115200 bps");
			comboBox.addItem("230400 bps");
			comboBox.addItem("460800 bps");						
			comboBox.setBounds(132, 33, 133, 21);
			contentPanel.add(comboBox);
			
			JButton btnGet = new JButton(rb.getString("get"));
			btnGet.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					int rt = -1;
					String rtStr = "";
					try {
						rtStr = Param_Set.GetReaderSerialPortParam(SingleMainForm.ConnID);
					} catch (InterruptedException e1) {
						e1.printStackTrace();
					}
					// A decimal index from 0 to 4 selects the rate item at that position; any
					// other reply is shown as it came.
					if (rtStr.matches("[0-4]"))
						comboBox.setSelectedIndex(Integer.valueOf(rtStr));
					else
						JOptionPane.showMessageDialog(null, rtStr, rb.getString("Notice"),JOptionPane.INFORMATION_MESSAGE);
				}
			});
			btnGet.setBounds(57, 87, 93, 23);
			contentPanel.add(btnGet);
			
			JButton btnSet = new JButton(rb.getString("set"));
			btnSet.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					
					try {						
				// Selecting "460800 bps" sends "4"; the reply text is shown unchanged.
				String result	= Param_Set.SetReaderSerialPortParam(SingleMainForm.ConnID, String.valueOf(comboBox.getSelectedIndex()));				
			     JOptionPane.showMessageDialog(null, result, rb.getString("Notice"),JOptionPane.INFORMATION_MESSAGE);
					} catch (Exception e1) {
						e1.printStackTrace();
					}
				}
			});
			btnSet.setBounds(172, 87, 93, 23);
			contentPanel.add(btnSet);
			// windowOpened fires once, on first display, so later re-activations do not re-read
			// the reader.
			this.addWindowListener(new WindowAdapter() {
				@Override
				public void windowOpened(WindowEvent e) {
					int rt = -1;
					String rtStr = "";
					try {
						rtStr = Param_Set.GetReaderSerialPortParam(SingleMainForm.ConnID);
					} catch (InterruptedException e1) {
						e1.printStackTrace();
					}
					// If the read is interrupted, rtStr stays empty, fails the match and produces
					// an empty notice.
					if (rtStr.matches("[0-4]"))
						comboBox.setSelectedIndex(Integer.valueOf(rtStr));
					else
						JOptionPane.showMessageDialog(null, rtStr, rb.getString("Notice"),JOptionPane.INFORMATION_MESSAGE);
				}
			}); // 注册事件监听器。
		}
		
	
	}
}
