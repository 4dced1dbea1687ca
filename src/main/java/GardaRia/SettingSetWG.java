/*
 * Builds a Swing dialog for the reader's Wiegand output settings, using the connection in
 * SingleMainForm.ConnID. Three combo boxes hold on/off, Wiegand format and transferred content,
 * and their indexes are exchanged with Param_Set as a '|'-separated triple. Set sends the triple
 * and shows the reply. Get and the window-opened handler fetch the triple and fill the boxes, and
 * leave them untouched when the reply has another shape.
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

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

public class SettingSetWG extends JDialog {

	private final JPanel contentPanel = new JPanel();

	/**
	 * Launch the application.
	 */
	public static void main(String[] args) {
		try {
			SettingSetWG dialog = new SettingSetWG();
			dialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
			dialog.setVisible(true);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// 语言set
	Locale locale = Locale.getDefault(); // 获取当前系统语言环境
	ResourceBundle rb = ResourceBundle.getBundle(
			"GardaRia.Language", locale);

	/**
	 * Create the dialog.
	 */
	public SettingSetWG() {
		
		setTitle(rb.getString("Wiegand_Setting"));
		setBounds(100, 100, 450, 242);
		getContentPane().setLayout(new BorderLayout());
		contentPanel.setBorder(new EmptyBorder(5, 5, 5, 5));
		getContentPane().add(contentPanel, BorderLayout.CENTER);
		contentPanel.setLayout(null);
		{
			JPanel panel = new JPanel();
			panel.setBorder(BorderFactory.createTitledBorder(rb.getString("Parameter_Setting")+":"));
			panel.setBounds(10, 10, 414, 146);
			contentPanel.add(panel);
			panel.setLayout(null);
			{
				JLabel lblOnoff = new JLabel(rb.getString("on-off")+":");
				lblOnoff.setBounds(30, 39, 68, 15);
				panel.add(lblOnoff);
			}
			{
				JLabel lblFormat = new JLabel(rb.getString("Format")+":");
				lblFormat.setBounds(230, 39, 68, 15);
				panel.add(lblFormat);
			}
			{
				JLabel lblTransferContent = new JLabel(rb.getString("Transfer_Content")+":");
				lblTransferContent.setBounds(21, 89, 114, 15);
				panel.add(lblTransferContent);
			}

			// Index 0 is OFF and 1 is ON, and the index is sent as is.
			final JComboBox comboBox = new JComboBox();
			comboBox.addItem(rb.getString("OFF"));
			comboBox.addItem(rb.getString("ON"));
			comboBox.setBounds(100, 36, 68, 21);
			panel.add(comboBox);

			// Format positions 0, 1 and 2 stand for Wiegand 26, 34 and 66.
			final JComboBox comboBox_1 = new JComboBox();
			comboBox_1.addItem(rb.getString("Wiegand")
					+ "26");
			comboBox_1.addItem(rb.getString("Wiegand")
					+ "34");
			comboBox_1.addItem(rb.getString("Wiegand")
					+ "66");
			comboBox_1.setBounds(290, 36, 100, 21);
			panel.add(comboBox_1);

			// Index 0 picks the end of the EPC and 1 the end of the TID.
			final JComboBox comboBox_2 = new JComboBox();
			comboBox_2.addItem(rb.getString("End_of_the_EPC"));
			comboBox_2.addItem(rb.getString("End_of_the_TID"));
			comboBox_2.setBounds(134, 86, 226, 21);
			panel.add(comboBox_2);

			JButton btnGet = new JButton(rb.getString("Get"));
			btnGet.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent arg0) {
					String rtParam = null;
						try {
							rtParam = Param_Set.GetReaderWG(SingleMainForm.ConnID);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
						// Only a three-field reply is applied, read as switch, format and content
						// indexes. For example, '1|0|1' selects ON, Wiegand26 and End_of_the_TID.
						// Any other reply is ignored with no message. An index outside a box's
						// range makes setSelectedIndex throw IllegalArgumentException.
						String[] arrParam = rtParam.split("\\|");
						if( arrParam.length == 3){
							comboBox.setSelectedIndex(Integer.valueOf(arrParam[0]));
							comboBox_1.setSelectedIndex(Integer.valueOf(arrParam[1]));
							comboBox_2.setSelectedIndex(Integer.valueOf(arrParam[2]));	
						}
						
				}
			});
			btnGet.setBounds(65, 166, 93, 23);
			contentPanel.add(btnGet);
			{
				JButton btnSet = new JButton(rb.getString("Set"));
				btnSet.addActionListener(new ActionListener() {
					public void actionPerformed(ActionEvent arg0) {
						// Builds 'switch|format|content' with no trailing separator, so no
						// trimming is needed; ON, Wiegand34 and EPC give '1|1|0'.
						String param = "";
						param += comboBox.getSelectedIndex() + "|";
						param += comboBox_1.getSelectedIndex() + "|";
						param += comboBox_2.getSelectedIndex();

						String rt = null;
						try {
							rt = Param_Set.SetReaderWG(
									SingleMainForm.ConnID, param);
							// The reply is shown only when the call returns; an interruption is
							// printed instead, and no dialog opens.
							JOptionPane.showMessageDialog(null, rt,
									rb.getString("Notice"),
									JOptionPane.INFORMATION_MESSAGE);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
					}
				});
				btnSet.setBounds(249, 166, 93, 23);
				contentPanel.add(btnSet);
			}
			// Loads the current settings once, when the dialog is first shown, by the same steps
			// as Get.
			addWindowListener(new WindowAdapter() {
					@Override
					public void windowActivated(WindowEvent arg0) {
						
					}
					@Override
					public void windowOpened(WindowEvent e) {
						String rtParam = null;							
						try {
							rtParam = Param_Set.GetReaderWG(SingleMainForm.ConnID);
						} catch (InterruptedException ex) {
							ex.printStackTrace();
						}
						String[] arrParam = rtParam.split("\\|");
						if( arrParam.length == 3){
							comboBox.setSelectedIndex(Integer.valueOf(arrParam[0]));
							comboBox_1.setSelectedIndex(Integer.valueOf(arrParam[1]));
							comboBox_2.setSelectedIndex(Integer.valueOf(arrParam[2]));	
						}
				}
				});
		}
	}

}
