/*
 * Shows a dialog for reading and writing the reader's automatic idle (sleep) settings over the
 * connection held in SingleMainForm.ConnID. When the window first opens, and whenever Get is
 * pressed, RFID_Option.GetReaderAutoSleepParam is called and a reply of the form "state|time"
 * fills the on/off choice and the free-time field. Set sends the combo state, plus the free time
 * when the choice is Open, through SetReaderAutoSleepParam and shows the reply. All labels except
 * the unit text come from the GardaRia.Language bundle for the default locale.
 */
package GardaRia;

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
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;

@SuppressWarnings("unused")
public class SettingRFID_AutoFree extends JDialog {

	private final JPanel contentPanel = new JPanel();
	private JTextField tbx_FreeTime;
    Locale locale = Locale.getDefault();
    /**
     * Looked up once per dialog with the JVM default locale; a missing key makes getString throw
     * MissingResourceException during construction.
     */
    ResourceBundle rb = ResourceBundle.getBundle("GardaRia.Language", locale);
    
	/**
	 * Launch the application.
	 */
	public static void main(String[] args) {
		try {
			SettingRFID_AutoFree dialog = new SettingRFID_AutoFree();
			dialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
			dialog.setVisible(true);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Create the dialog.
	 */
	public SettingRFID_AutoFree() {
		
		setTitle(rb.getString("Auto_Free"));
		setBounds(100, 100, 456, 311);
		getContentPane().setLayout(new BorderLayout());
		contentPanel.setBorder(new EmptyBorder(5, 5, 5, 5));
		getContentPane().add(contentPanel, BorderLayout.CENTER);
		// With no layout manager, every component below is placed only by its setBounds call, so
		// sizes and positions must be adjusted by hand.
		contentPanel.setLayout(null);
		
		JLabel lblOnoff = new JLabel(rb.getString("on-off") + ":");
		lblOnoff.setBounds(55, 45, 54, 15);
		contentPanel.add(lblOnoff);
		
		// Item order matters: index 0 is Close and index 1 is Open, and the index itself is the
		// state value read from and written to the reader.
		JComboBox comboBox = new JComboBox();
		comboBox.addItem(rb.getString("Close"));
		comboBox.addItem(rb.getString("Open"));
		comboBox.setBounds(101, 42, 61, 21);
		contentPanel.add(comboBox);
		
		JLabel lblFreetime = new JLabel(rb.getString("Freetime") + ":");
		lblFreetime.setBounds(172, 45, 73, 15);
		contentPanel.add(lblFreetime);
		
		tbx_FreeTime = new JTextField();
		tbx_FreeTime.setText("0");
		tbx_FreeTime.setBounds(250, 42, 36, 21);
		contentPanel.add(tbx_FreeTime);
		tbx_FreeTime.setColumns(10);
		
		// The free-time value counts units of 10 ms, so 50 means 500 ms.
		JLabel lblms = new JLabel("×10ms");
		lblms.setBounds(296, 45, 54, 15);
		contentPanel.add(lblms);
		
		JPanel panel = new JPanel();
		panel.setBorder(BorderFactory.createTitledBorder(rb.getString("Notice")+ "："));
		panel.setBounds(45, 70, 385, 151);
		contentPanel.add(panel);
		panel.setLayout(null);
		
		JLabel lblReaderForReading = new JLabel(rb.getString("Reader_for_reading_labels_on_the_successive"));
		lblReaderForReading.setBounds(45, 25, 298, 15);
		panel.add(lblReaderForReading);
		
		JLabel lblRoundsOfNo = new JLabel(rb.getString("rounds_of_no_identification_tag_Reader_automatically"));
		lblRoundsOfNo.setBounds(23, 47, 320, 15);
		panel.add(lblRoundsOfNo);
		
		JLabel lblEnteredIntoA = new JLabel(rb.getString("entered_into_a_period_of_idle_state_to_save_power_"));
		lblEnteredIntoA.setBounds(23, 72, 320, 15);
		panel.add(lblEnteredIntoA);
		
		JLabel lblConsumptionFreeTime = new JLabel(rb.getString("consumption,free_time_after_a_timeout,automatic"));
		lblConsumptionFreeTime.setBounds(23, 97, 320, 15);
		panel.add(lblConsumptionFreeTime);
		
		JLabel lblBackIntoThe = new JLabel(rb.getString("back_into_the_reading_card_Reader."));
		lblBackIntoThe.setBounds(23, 122, 320, 15);
		panel.add(lblBackIntoThe);
				
		JButton btnGet = new JButton(rb.getString("Get"));
		btnGet.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Starting from an empty string means an interrupted call leaves one empty part
				// after splitting, so the length check below skips the update.
				String rtStr ="";
				try {
					rtStr = RFID_Option.GetReaderAutoSleepParam(SingleMainForm.ConnID);
				} catch (InterruptedException e1) {
					e1.printStackTrace();
				}	
				
				// The pipe is escaped because split takes a regular expression; "1|50" gives ["1",
				// "50"].
				String varStr[]=rtStr.split("\\|");
				if(varStr.length==2)
				{
					// The first part becomes the combo index directly, so only 0 and 1 select an
					// existing item.
					comboBox.setSelectedIndex(Integer.valueOf(varStr[0]));
					tbx_FreeTime.setText(varStr[1]);
				}
			}
		});
		btnGet.setBounds(69, 231, 93, 23);
		contentPanel.add(btnGet);
		
		JButton btnSet = new JButton(rb.getString("Set"));
		btnSet.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				String sendParam = "";

				// When Close is chosen, only "0" is sent and the free-time field is ignored.
				if(comboBox.getSelectedIndex()==0)
				{
					sendParam += comboBox.getSelectedIndex();				
				}
				else
				{
					// Open with free time 50 builds "1|1,50".
					sendParam += comboBox.getSelectedIndex() + "|1" + "," + tbx_FreeTime.getText().trim();
				}	
				String rtStr =null;
				try {
					rtStr = RFID_Option.SetReaderAutoSleepParam(SingleMainForm.ConnID, sendParam);
					// The reader's reply is shown exactly as returned, with no icon.
					JOptionPane.showMessageDialog(null,rtStr, rb.getString("Result"),JOptionPane.PLAIN_MESSAGE);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}	
				
			}
		});
		btnSet.setBounds(246, 231, 93, 23);
		contentPanel.add(btnSet);
		
		// windowOpened runs once, the first time the dialog is shown, so the fields are filled
		// from the reader before the user acts; windowActivated is overridden with an empty body.
		this.addWindowListener(new WindowAdapter() {
			public void windowActivated(WindowEvent e) 
			{
			}
		
			public void windowOpened(WindowEvent e) 
			{				
				String rtStr ="";
				try {
					rtStr = RFID_Option.GetReaderAutoSleepParam(SingleMainForm.ConnID);
				} catch (InterruptedException e1) {
					e1.printStackTrace();
				}	
				
				String varStr[]=rtStr.split("\\|");
				if(varStr.length==2)
				{
					comboBox.setSelectedIndex(Integer.valueOf(varStr[0]));
					tbx_FreeTime.setText(varStr[1]);
				}
			}
		});
		
	}
}
