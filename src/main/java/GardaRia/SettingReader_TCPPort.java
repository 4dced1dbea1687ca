/*
 * A dialog that edits the reader's IP address, mask and gateway through Param_Set, using
 * SingleMainForm.ConnID as the connection. Values travel as one pipe-separated string in that
 * order, both in the read reply and in the write parameter. The read fills the three text fields
 * when the window first opens and again on each Get click. A reply that does not split into
 * exactly three parts is shown as a notice and leaves the fields unchanged. Set joins the trimmed
 * field texts with "|" and shows the reply.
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
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;

//网络端口设置
public class SettingReader_TCPPort extends JDialog {

	/**
	 * Holds widgets placed by absolute bounds; its layout is null.
	 */
	private final JPanel contentPanel = new JPanel();
	/**
	 * Matched by position to the labels: textField is the IP, textField_1 the mask and textField_2
	 * the gateway, which is also their order in the pipe string.
	 */
	private JTextField textField;
	private JTextField textField_1;
	private JTextField textField_2;

	/**
	 * Launch the application.
	 */
	public static void main(String[] args) {
		try {
			SettingReader_TCPPort dialog = new SettingReader_TCPPort();
			dialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
			dialog.setVisible(true);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	Locale locale = Locale.getDefault();
	/**
	 * Initialized before the constructor body runs, so the listener and labels can use it.
	 */
	ResourceBundle rb = ResourceBundle.getBundle("GardaRia.Language", locale);
	/**
	 * Create the dialog.
	 */
	public SettingReader_TCPPort() {
		
		// Registered before the text fields are created. That works because windowOpened fires
		// only once the dialog is shown, after the constructor has assigned them.
		addWindowListener(new WindowAdapter() {
			public void windowActivated(WindowEvent arg0) {
				
			}
			public void windowOpened(WindowEvent arg0) {
				
				try {
					String rtStr= Param_Set.GetReaderNetworkPortParam(SingleMainForm.ConnID);//获取网络端口参数
				
					String []ipParam = rtStr.split("\\|");
					if(ipParam.length==3) {
					textField.setText(ipParam[0]);
					textField_1.setText(ipParam[1]);
					textField_2.setText(ipParam[2]);
					}else{
						 JOptionPane.showMessageDialog(null,rtStr,rb.getString("Notice"),JOptionPane.INFORMATION_MESSAGE);
					}
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		});
		setTitle(rb.getString("Network_Adapter_Setting")+":");
		setBounds(100, 100, 326, 235);
		getContentPane().setLayout(new BorderLayout());
		contentPanel.setBorder(new EmptyBorder(5, 5, 5, 5));
		getContentPane().add(contentPanel, BorderLayout.CENTER);
		contentPanel.setLayout(null);
		
		JLabel lblIp = new JLabel(rb.getString("IP")+":");
		lblIp.setBounds(59, 32, 54, 15);
		contentPanel.add(lblIp);
		
		JLabel lblMask = new JLabel(rb.getString("Mask")+":");
		lblMask.setBounds(59, 71, 54, 15);
		contentPanel.add(lblMask);
		
		JLabel lblGateway = new JLabel(rb.getString("Gateway")+":");
		lblGateway.setBounds(59, 110, 91, 15);
		contentPanel.add(lblGateway);
		
		textField = new JTextField();
		// These defaults remain visible whenever the read reply is rejected.
		textField.setText("192.168.1.116");
		textField.setBounds(123, 29, 122, 21);
		contentPanel.add(textField);
		textField.setColumns(10);
		
		textField_1 = new JTextField();
		textField_1.setText("255.255.255.0");
		textField_1.setBounds(123, 68, 122, 21);
		contentPanel.add(textField_1);
		textField_1.setColumns(10);
		
		textField_2 = new JTextField();
		textField_2.setText("192.168.1.1");
		textField_2.setBounds(123, 107, 122, 21);
		contentPanel.add(textField_2);
		textField_2.setColumns(10);
		
		JButton btnGet = new JButton(rb.getString("Get"));
		btnGet.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {                
				try {
					String rtStr= Param_Set.GetReaderNetworkPortParam(SingleMainForm.ConnID);//获取网络端口参数
					String []ipParam = rtStr.split("\\|"); 
					if(ipParam.length==3) {
					textField.setText(ipParam[0]);
					textField_1.setText(ipParam[1]);
					textField_2.setText(ipParam[2]);
					}else {
						JOptionPane.showMessageDialog(null, rtStr, rb.getString("Notice"),JOptionPane.INFORMATION_MESSAGE);
					}
				} catch (InterruptedException e1) {
					e1.printStackTrace();
				}
			}
		});
		btnGet.setBounds(58, 148, 77, 23);
		contentPanel.add(btnGet);
		
		JButton btnSet = new JButton(rb.getString("Set"));
		btnSet.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {								 
				 String param ="";
				 param+=textField.getText().trim()+"|";
				 param+=textField_1.getText().trim()+"|";
				 param+=textField_2.getText().trim();
				 
				 try {
					String result=Param_Set.SetReaderNetworkPortParam(SingleMainForm.ConnID, param);
					JOptionPane.showMessageDialog(null, result, rb.getString("Notice"),JOptionPane.INFORMATION_MESSAGE);
				} catch (Exception e1) {
					e1.printStackTrace();
				} 									 
			}
		});
		btnSet.setBounds(181, 148, 77, 23);
		contentPanel.add(btnSet);
		
	
	}
}
