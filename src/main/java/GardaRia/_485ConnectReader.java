/*
 * Shows a dialog that connects to a reader over a serial port, filling the port list when the
 * window first opens. The windowOpened handler loads the RXTX library, selects the default baud
 * rate and lists each serial port found. Confirm then joins the text field, chosen port and baud
 * rate into one string and passes it with the main form to CLReader.Create485Conn. On success that
 * string becomes SingleMainForm.ConnID, the key later tag commands send, and the dialog hides.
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
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;

public class _485ConnectReader extends JDialog {

	//接收从主页面传过来的对象
	private SingleMainForm ContextForm;  //主窗口
	
	private final JPanel contentPanel = new JPanel();
	private JTextField textField;
	
	// 语言读取
	Locale locale = Locale.getDefault();
	ResourceBundle rb = ResourceBundle.getBundle("GardaRia.Language",locale);
	

	/**
	 * Launch the application.
	 */
	public static void main(String[] args) {
		try {
			_485ConnectReader dialog = new _485ConnectReader(null);
			dialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
			dialog.setVisible(true);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Create the dialog.
	 */
	public _485ConnectReader(SingleMainForm contextForm) {
		setTitle(rb.getString("485_Connect"));
		ContextForm = contextForm;
		setBounds(100, 100, 412, 166);
		getContentPane().setLayout(new BorderLayout());
		contentPanel.setBorder(new EmptyBorder(5, 5, 5, 5));
		getContentPane().add(contentPanel, BorderLayout.CENTER);
		contentPanel.setLayout(null);
		{
			JLabel label = new JLabel(rb.getString("Connect_Option")+":");
			label.setBounds(10, 40, 108, 15);
			contentPanel.add(label);
		}
		
		// Items are added in a fixed order and windowOpened picks the default by index, so
		// reordering them changes the default.
		final JComboBox baudRateBox = new JComboBox();
		baudRateBox.addItem("9600");
		baudRateBox.addItem("19200");
		baudRateBox.addItem("115200");
		baudRateBox.addItem("230400");
		baudRateBox.addItem("460800");
		baudRateBox.setBounds(200, 37, 72, 21);
		contentPanel.add(baudRateBox);
		
		{
			textField = new JTextField();
			// First segment of the connection string, sent as typed without checking.
			textField.setText("1");
			textField.setBounds(292, 37, 66, 21);
			contentPanel.add(textField);
			textField.setColumns(10);
		}
		
		// Left empty here; ports are added on first open, so with no serial port the selection
		// stays null.
		final JComboBox comPortBox = new JComboBox();
		comPortBox.setBounds(111, 37, 72, 21);
		contentPanel.add(comPortBox);
		
		{
			JButton btnConfirm = new JButton(rb.getString("Confirm"));
			btnConfirm.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					
					// The connection string is field:port:baud, e.g. "1:COM3:115200". If no serial
					// port was found, the port reads "null" and the connection fails.
					String connStr = textField.getText()+":"+String.valueOf(comPortBox.getSelectedItem()).trim()+":"+baudRateBox.getSelectedItem().toString();
					
					// 读写器485连接
					if(CLReader.Create485Conn(connStr,ContextForm))
					{
						// Only ConnID is set; unlike the TCP dialog, no parameter is kept for
						// pre-filling later.
						SingleMainForm.ConnID = connStr;		// 作为所有操作命令的第一个参数!!!至关重要
						
						JOptionPane.showMessageDialog(null,rb.getString("Success")+"!", rb.getString("Connect"), JOptionPane.INFORMATION_MESSAGE);
						close();
					}
					else
					{
						JOptionPane.showMessageDialog(null,rb.getString("Failure")+"!", rb.getString("Connect"), JOptionPane.ERROR_MESSAGE);
					}
					
				}
			});
			btnConfirm.setBounds(149, 86, 93, 23);
			contentPanel.add(btnConfirm);
		}
		
		addWindowListener(new WindowAdapter(){
			@Override
			public void windowOpened(WindowEvent e) {
				
				// 默认115200
				baudRateBox.setSelectedIndex(2);
				
				// 加载并链接各种串口库
				try {
					// Loaded before the port scan, which uses the RXTX classes; a failed load is
					// only logged and the scan still runs.
					RXTXLoader.load();
				} catch (IOException e1) {
					e1.printStackTrace();
				}
				
				// 扫描所有串口
				Enumeration portList = SerialConnect.CurrentExistComNum();
				while(portList.hasMoreElements())
				{
					CommPortIdentifier portId =(CommPortIdentifier) portList.nextElement();
					// Other port types, such as parallel ports, are skipped.
					if(portId.getPortType() == CommPortIdentifier.PORT_SERIAL)
					{
						comPortBox.addItem(portId.getName());
					}
				}
				
			}

		});
	}

	/**
	 * Hides so the scanned port list and the current choices remain for the next show.
	 */
	protected void close() {
		// 关闭窗口
		setVisible(false);
	}
	
}
