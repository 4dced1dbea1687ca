/*
 * Builds a small dialog for setting up a TCP server: a local-IP combo box, a port field preset to
 * 9090, a Start button and a bordered tips panel. The constructor keeps a reference to the calling
 * SingleMainForm, and main passes null.
 */
package GardaRia;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;

public class TCP_Server extends JDialog {

	private final JPanel contentPanel = new JPanel();
	private JTextField textField;
	/**
	 * Holds the main form that opened this dialog, so the dialog can reach its state; it is null
	 * when launched from main.
	 */
	SingleMainForm contextForm = null;
	/**
	 * Launch the application.
	 */
	public static void main(String[] args) {
		try {
			TCP_Server dialog = new TCP_Server(null);
			dialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
			dialog.setVisible(true);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Create the dialog.
	 */
	public TCP_Server(SingleMainForm ContextForm) {
		contextForm = ContextForm;
		setTitle("TCP Server");
		setBounds(100, 100, 450, 268);
		getContentPane().setLayout(new BorderLayout());
		contentPanel.setBorder(new EmptyBorder(5, 5, 5, 5));
		getContentPane().add(contentPanel, BorderLayout.CENTER);
		// With a null layout, every control below is positioned only by its setBounds rectangle.
		contentPanel.setLayout(null);
		
		JLabel lblip = new JLabel("Local IP:");
		lblip.setBounds(22, 46, 66, 15);
		contentPanel.add(lblip);
		
		// The combo box is created empty, and no addresses are added to it in this constructor.
		JComboBox comboBox = new JComboBox();
		comboBox.setBounds(85, 43, 95, 21);
		contentPanel.add(comboBox);
		
		JLabel lblPort = new JLabel("Port:");
		lblPort.setBounds(200, 46, 44, 15);
		contentPanel.add(lblPort);
		
		textField = new JTextField();
		// The preset port 9090 is shown as text, and no number check is applied to it here.
		textField.setText("9090");
		textField.setBounds(242, 43, 66, 21);
		contentPanel.add(textField);
		textField.setColumns(10);
		
		JButton btnStart = new JButton("Start");
		btnStart.setBounds(328, 42, 66, 23);
		contentPanel.add(btnStart);
		
		JPanel panel = new JPanel();
		panel.setBounds(22, 91, 372, 116);
		panel.setBorder(BorderFactory.createTitledBorder("Tips:"));
		contentPanel.add(panel);
		// The panel also uses a null layout. The three labels form one sentence split by hand
		// across fixed lines, because a JLabel does not wrap text.
		panel.setLayout(null);
		
		JLabel lblafterDeviceConfigured = new JLabel("● After device configured to client mode, start");
		lblafterDeviceConfigured.setBounds(40, 29, 322, 15);
		panel.add(lblafterDeviceConfigured);
		
		JLabel lbltcp = new JLabel("the TCP server mode, to device will take the");
		lbltcp.setBounds(40, 54, 322, 15);
		panel.add(lbltcp);
		
		JLabel lblPcip = new JLabel("initiative to the IP and port connected to PC");
		lblPcip.setBounds(40, 79, 322, 15);
		panel.add(lblPcip);
		
		btnStart.addActionListener(new ActionListener() {
		public void actionPerformed(ActionEvent e) {
		}
	});
	}
}
