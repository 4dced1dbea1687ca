/*
 * Builds a Swing dialog that sets up to four general-purpose output lines on the reader reached
 * through SingleMainForm.ConnID. Each numbered check box decides whether its line is included, and
 * the combo box beside it picks Low (0) or High (1). The Set handler joins the checked pairs into
 * one string, passes it to Param_Set.SetReaderGPOState and shows the reply. Nothing reads the
 * current output state back into the controls.
 */
package GardaRia;

import com.clou.uhf.G3Lib.Helper.Helper_String;
import com.clou.uhf.G3Lib.Param_Set;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Locale;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

public class SettingSetGPO extends JDialog {

	private final JPanel contentPanel = new JPanel();

	/**
	 * Launch the application.
	 */
	public static void main(String[] args) {
		try {
			SettingSetGPO dialog = new SettingSetGPO();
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
	public SettingSetGPO() {
		setTitle(rb.getString("GPO_Setting"));
		setBounds(100, 100, 361, 208);
		getContentPane().setLayout(new BorderLayout());
		contentPanel.setBorder(new EmptyBorder(5, 5, 5, 5));
		getContentPane().add(contentPanel, BorderLayout.CENTER);
		contentPanel.setLayout(null);
		{
			JPanel panel = new JPanel();
			panel.setBorder(BorderFactory.createTitledBorder(rb.getString("GPO_Setting")+"："));
			panel.setBounds(10, 10, 322, 115);
			contentPanel.add(panel);
			panel.setLayout(null);

			final JCheckBox ch1 = new JCheckBox("1");
			ch1.setBounds(25, 33, 41, 23);
			panel.add(ch1);

			final JCheckBox ch2 = new JCheckBox("2");
			ch2.setBounds(25, 66, 41, 23);
			panel.add(ch2);

			final JCheckBox ch3 = new JCheckBox("3");
			ch3.setBounds(174, 33, 41, 23);
			panel.add(ch3);

			final JCheckBox ch4 = new JCheckBox("4");
			ch4.setBounds(174, 66, 41, 23);
			panel.add(ch4);

			// The level's index is the value sent, so Low travels as 0 and High as 1.
			final JComboBox cm1 = new JComboBox();
			cm1.addItem(rb.getString("Low"));
			cm1.addItem(rb.getString("High"));
			cm1.setBounds(72, 34, 72, 21);
			panel.add(cm1);

			final JComboBox cm2 = new JComboBox();
			cm2.addItem(rb.getString("Low"));
			cm2.addItem(rb.getString("High"));
			cm2.setBounds(72, 67, 72, 21);
			panel.add(cm2);

			final JComboBox cm3 = new JComboBox();
			cm3.addItem(rb.getString("Low"));
			cm3.addItem(rb.getString("High"));
			cm3.setBounds(221, 34, 72, 21);
			panel.add(cm3);

			final JComboBox cm4 = new JComboBox();
			cm4.addItem(rb.getString("Low"));
			cm4.addItem(rb.getString("High"));
			cm4.setBounds(221, 67, 72, 21);
			panel.add(cm4);

			{
				JButton btnSet = new JButton(rb.getString("Set"));
				btnSet.addActionListener(new ActionListener() {
					public void actionPerformed(ActionEvent arg0) {
						String param = "";
						if (ch1.isSelected()) {
							param += "1," + cm1.getSelectedIndex() + "&";
						}
						if (ch2.isSelected()) {
							param += "2," + cm2.getSelectedIndex() + "&";
						}
						if (ch3.isSelected()) {
							param += "3," + cm3.getSelectedIndex() + "&";
						}
						if (ch4.isSelected()) {
							param += "4," + cm4.getSelectedIndex() + "&";
						}
						// This removes the separator left after the last pair, turning '1,1&3,0&'
						// into '1,1&3,0'.
						param = Helper_String
								.trimEnd(param, new Character[] { '&' });
						String rt = null;
						try {
							rt = Param_Set.SetReaderGPOState(
									SingleMainForm.ConnID, param);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
						JOptionPane.showMessageDialog(null, rt,
								rb.getString("Result"),
								JOptionPane.PLAIN_MESSAGE);
					}
				});
				btnSet.setBounds(205, 135, 93, 23);
				contentPanel.add(btnSet);
			}
		}
	}

}
