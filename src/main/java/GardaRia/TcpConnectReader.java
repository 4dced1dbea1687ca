/*
 * Shows a small dialog that opens a TCP connection to a reader at the host:port typed in the
 * field. On Confirm it calls CLReader.CreateTcpConn with that text and the main form. On success
 * it stores the same text as SingleMainForm.ConnID, the key every tag command sends, and as
 * TcpConnParam, then hides itself. When the window first opens, a non-empty tcpConnParam replaces
 * the default address.
 */
package GardaRia;

import com.clou.uhf.G3Lib.CLReader;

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

public class TcpConnectReader extends JDialog {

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
			TcpConnectReader dialog = new TcpConnectReader(null,null);
			dialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
			dialog.setVisible(true);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Create the dialog.
	 */
	public TcpConnectReader(SingleMainForm contextForm,final String tcpConnParam) {
		setTitle(rb.getString("TCP_Connect"));
		// Passed straight to CreateTcpConn; main passes null here.
		ContextForm = contextForm;
		setBounds(100, 100, 342, 154);
		getContentPane().setLayout(new BorderLayout());
		contentPanel.setBorder(new EmptyBorder(5, 5, 5, 5));
		getContentPane().add(contentPanel, BorderLayout.CENTER);
		contentPanel.setLayout(null);
		{
			JLabel label = new JLabel(rb.getString("Connect_Option")+":");
			label.setBounds(10, 28, 106, 15);
			contentPanel.add(label);
		}
		{
			textField = new JTextField();
			textField.setText("192.168.1.116:9090");
			textField.setBounds(131, 25, 134, 21);
			contentPanel.add(textField);
			textField.setColumns(10);
		}
		{
			JButton btnConfirm = new JButton(rb.getString("Confirm"));
			btnConfirm.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					
					// 读写器TCP连接
					if(CLReader.CreateTcpConn(textField.getText(),ContextForm))
					{
						SingleMainForm.ConnID = textField.getText();		// 作为所有操作命令的第一个参数!!!至关重要
						// Stored so a later TCP dialog can be opened pre-filled through its
						// tcpConnParam argument.
						SingleMainForm.TcpConnParam = (textField.getText());
						
						JOptionPane.showMessageDialog(null,rb.getString("Success")+"!", rb.getString("Connect"), JOptionPane.PLAIN_MESSAGE);
						close();
					}
					else
					{
						JOptionPane.showMessageDialog(null,rb.getString("Failure")+"!", rb.getString("Connect"), JOptionPane.ERROR_MESSAGE);
					}
					
				}
			});
			btnConfirm.setBounds(107, 68, 93, 23);
			contentPanel.add(btnConfirm);
		}
		
		// windowOpened fires only the first time the window is shown, so the stored parameter
		// replaces the default once and later reshowing keeps whatever was typed.
		addWindowListener(new WindowAdapter(){
			@Override
			public void windowOpened(WindowEvent e) {
				
				// Null or empty means no earlier parameter, so the built-in default stays.
				if(tcpConnParam != null && !tcpConnParam.equals(""))
				{
					textField.setText(tcpConnParam);
				}
			}

		});
	}

	/**
	 * Hides rather than disposes, so the dialog and its field survive for reuse.
	 */
	protected void close() {
		// 关闭窗口
		setVisible(false);
	}
	
}
