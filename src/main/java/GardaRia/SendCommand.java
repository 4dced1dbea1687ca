/*
 * Dialog that sends the text typed in its area as a custom reader command, repeated a chosen
 * number of times, over the connection named by the shared SingleMainForm.ConnID. Its labels come
 * from the resource bundle for the default locale.
 */
package GardaRia;

import com.clou.uhf.G3Lib.CLReader;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Locale;
import java.util.ResourceBundle;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;

public class SendCommand extends JDialog {

	private final JPanel contentPanel = new JPanel();
	private JTextField textField;
	
	Locale locale= Locale.getDefault();
	/**
	 * Labels come from the GardaRia.Language bundle for the default locale. A missing key
	 * throws MissingResourceException while the dialog is being built.
	 */
	ResourceBundle rb=ResourceBundle.getBundle("GardaRia.Language",locale);

	public static void main(String[] args) {
		try {
			SendCommand dialog = new SendCommand();
			dialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
			dialog.setVisible(true);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}


	public SendCommand() {
		setTitle(rb.getString("Custom_Send"));
		setBounds(100, 100, 505, 226);
		getContentPane().setLayout(new BorderLayout());
		contentPanel.setBorder(new EmptyBorder(5, 5, 5, 5));
		getContentPane().add(contentPanel, BorderLayout.CENTER);
		contentPanel.setLayout(null);
		
		JLabel lblContent = new JLabel(rb.getString("Content")+":");
		lblContent.setBounds(40, 32, 67, 15);
		contentPanel.add(lblContent);
		
		JTextArea textArea = new JTextArea();
		textArea.setBounds(103, 28, 144, 80);
		contentPanel.add(textArea);
		
		JLabel lblCount = new JLabel(rb.getString("Count")+":");
		lblCount.setBounds(257, 32, 54, 15);
		contentPanel.add(lblCount);
		
		textField = new JTextField();
		// Defaults to one send per click.
		textField.setText("1");
		textField.setBounds(300, 29, 54, 21);
		contentPanel.add(textField);
		textField.setColumns(10);
		
		JButton btnSend = new JButton(rb.getString("Send"));
		btnSend.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				int iMax=-1;
				// The count must parse as an integer; with zero or a negative value the loop sends
				// nothing.
				iMax=Integer.parseInt(textField.getText());
				for(int i=0;i<iMax;i++)
				{
					// Each send uses the connection ID the main form holds at click time, such as
					// "COM3:115200" after a serial connect, and reads the text area again on each
					// pass.
					CLReader.SendCustomCommand(SingleMainForm.ConnID, textArea.getText());
				}				
			}
		});
		btnSend.setBounds(365, 28, 93, 23);
		contentPanel.add(btnSend);
		
		JLabel lblcrc = new JLabel(rb.getString("A_custom_command_to_send,do_not_include_the_Head_and_CRC"));
		lblcrc.setBounds(63, 135, 395, 15);
		contentPanel.add(lblcrc);
	}
}
