/*
 * Shows a dialog for reading and writing the reader's tag upload filter: a repeat-filter time in
 * 10 ms units and an RSSI threshold. On first open and on Get, RFID_Option.GetTagUpdateParam is
 * called over SingleMainForm.ConnID, and a two-part "time|rssi" reply fills the two fields. Set
 * checks the RSSI limit, builds a numbered parameter string from whichever fields are not blank,
 * sends it through SetTagUpdateParam and shows the reply. Texts come from the GardaRia.Language
 * bundle for the default locale.
 */
package GardaRia;

import com.clou.uhf.G3Lib.Helper.Helper_String;
import com.clou.uhf.G3Lib.RFID_Option;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Locale;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;

public class SettingRFID_TagFilter extends JDialog {

	private final JPanel contentPanel = new JPanel();
	/**
	 * Repeat-filter time, counted in 10 ms units.
	 */
	private JTextField textField;
	/**
	 * RSSI threshold, accepted by Set only up to 255.
	 */
	private JTextField textField_1;
    Locale locale = Locale.getDefault();
    ResourceBundle rb = ResourceBundle.getBundle("GardaRia.Language", locale);
	/**
	 * Launch the application.
	 */
	public static void main(String[] args) {
		try {
			SettingRFID_TagFilter dialog = new SettingRFID_TagFilter();
			dialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
			dialog.setVisible(true);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Create the dialog.
	 */
	public SettingRFID_TagFilter() {
		setTitle(rb.getString("Tag_Filter"));
		setBounds(100, 100, 411, 336);
		getContentPane().setLayout(new BorderLayout());
		contentPanel.setBorder(new EmptyBorder(5, 5, 5, 5));
		getContentPane().add(contentPanel, BorderLayout.CENTER);
		contentPanel.setLayout(null);
		
		JLabel lblTime = new JLabel(rb.getString("Time")+":");
		lblTime.setBounds(32, 38, 75, 15);
		contentPanel.add(lblTime);
		
		textField = new JTextField();
		textField.setText("0");
		textField.setBounds(116, 35, 40, 21);
		contentPanel.add(textField);
		textField.setColumns(10);
		
		JLabel lblms = new JLabel("×10ms");
		lblms.setBounds(159, 38, 40, 15);
		contentPanel.add(lblms);
		
		JLabel lblRssi = new JLabel(rb.getString("RSSI_Max")+":");
		lblRssi.setBounds(224, 38, 75, 15);
		contentPanel.add(lblRssi);
		
		textField_1 = new JTextField();
		textField_1.setText("0");
		textField_1.setBounds(285, 35, 40, 21);
		contentPanel.add(textField_1);
		textField_1.setColumns(10);
		
		JPanel panel = new JPanel();
		panel.setBorder(BorderFactory.createTitledBorder(rb.getString("Notice")+":"));
		panel.setBounds(46, 63, 300, 179);
		contentPanel.add(panel);
		panel.setLayout(null);
		
		JLabel lblTimerepeatFilteringIn = new JLabel(rb.getString("Time__Repeat_filtering_in_the_specified"));
		lblTimerepeatFilteringIn.setBounds(25, 22, 265, 15);
		panel.add(lblTimerepeatFilteringIn);
		
		JLabel lblPeriodOfTime_1 = new JLabel(rb.getString("period_of_time_the_same_label_content_to_"));
		lblPeriodOfTime_1.setBounds(25, 47, 265, 15);
		panel.add(lblPeriodOfTime_1);
		
		JLabel lblPeriodOfTime = new JLabel(rb.getString("upload_only_once"));
		lblPeriodOfTime.setBounds(25, 72, 242, 15);
		panel.add(lblPeriodOfTime);
		
		JLabel lblRssi_1 = new JLabel(rb.getString("RSSI_Max__RSSI_value_is_lower_than_the_"));
		lblRssi_1.setBounds(25, 96, 265, 15);
		panel.add(lblRssi_1);
		
		JLabel lblRssi_2 = new JLabel(rb.getString("threshold_label_data_will_not_upload_and_"));
		lblRssi_2.setBounds(25, 121, 265, 15);
		panel.add(lblRssi_2);
		
		JLabel lblDiscarded = new JLabel(rb.getString("discarded"));
		lblDiscarded.setBounds(25, 146, 242, 15);
		panel.add(lblDiscarded);
		
		JButton btnGet = new JButton(rb.getString("Get"));
		btnGet.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				
				// An interrupted call leaves the empty string, which splits into one part and
				// fails the length check, so the fields keep their values.
				String rtStr = "";
				try {
					rtStr = RFID_Option.GetTagUpdateParam(SingleMainForm.ConnID);
				} catch (InterruptedException e1) {
					e1.printStackTrace();
				}
				
				// The reply is split on a literal pipe; "20|60" puts 20 in the time field and 60
				// in the RSSI field.
				String varStr[] =rtStr.split("\\|");
				if(varStr.length==2)
				{
					textField.setText(varStr[0]);
					textField_1.setText(varStr[1]);
				}
			}
		});
		btnGet.setBounds(53, 252, 93, 23);
		contentPanel.add(btnGet);
		
		JButton btnSet = new JButton(rb.getString("Set"));
		btnSet.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				// an empty RSSI field is allowed and simply left out of the parameters
				if(!Helper_String.isNullOrEmpty(textField_1.getText().trim()) && Integer.parseInt(textField_1.getText().trim()) >255)
				{
					// Values above 255 stop the Set here with a message and nothing is sent; the
					// check runs before any parameters are built.
					JOptionPane.showMessageDialog(null,rb.getString("RSSI_must_be_less_then_255"),rb.getString("Result"),JOptionPane.INFORMATION_MESSAGE);
					return;
				}
				
				String sendParam = "";
				if (!Helper_String.isNullOrEmpty(textField.getText().trim()))
				{
					// Time is sent as item 1, followed by an & separator in case an RSSI item
					// follows.
					sendParam += "1," + textField.getText().trim()+ "&";
				}
				
				if(!Helper_String.isNullOrEmpty(textField_1.getText().trim()))
				{
					// RSSI is sent as item 2; with both fields filled, time 20 and RSSI 60 give
					// "1,20&2,60".
					sendParam += "2," + textField_1.getText().trim();
				}	
				
				// Removes a dangling separator when only the time was given, so "1,20&" becomes
				// "1,20"; with both fields blank the string stays empty and is still sent.
				sendParam=Helper_String.trimEnd(sendParam, new Character[]{'&'});
				
				String rtStr = null;
				try {
					rtStr = RFID_Option.SetTagUpdateParam(SingleMainForm.ConnID, sendParam);
					// The reader's reply is shown as an information message under the Notice
					// title.
					JOptionPane.showMessageDialog(null,rtStr, rb.getString("Notice"),JOptionPane.INFORMATION_MESSAGE);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		});
		btnSet.setBounds(232, 252, 93, 23);
		contentPanel.add(btnSet);
		
		// windowOpened fires once on first display and loads the current settings with the same
		// parsing as Get; windowActivated is overridden with an empty body.
		this.addWindowListener(new WindowAdapter() {
			public void windowActivated(WindowEvent e) 
			{
			}
		
			public void windowOpened(WindowEvent e) 
			{				
				String rtStr = "";
				try {
					rtStr = RFID_Option.GetTagUpdateParam(SingleMainForm.ConnID);
				} catch (InterruptedException e1) {
					e1.printStackTrace();
				}
				
				String varStr[] =rtStr.split("\\|");
				if(varStr.length==2)
				{
					textField.setText(varStr[0]);
					textField_1.setText(varStr[1]);
				}
			}
		});
	}

}
