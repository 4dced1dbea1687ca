/*
 * Builds a frequency-hopping settings dialog with fixed English texts and absolute component
 * positions. It offers a choice of regional frequency bands with its own Set button, a
 * hopping-mode choice, a list flanked by >, >> and << buttons, and a titled text area for a point
 * list with a second Set button.
 */
package GardaRia;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.border.EmptyBorder;

@SuppressWarnings("unused")
public class SettingRFID_RF extends JDialog {

	private final JPanel contentPanel = new JPanel();

	/**
	 * Launch the application.
	 */
	public static void main(String[] args) {
		try {
			SettingRFID_RF dialog = new SettingRFID_RF();
			dialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
			dialog.setVisible(true);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Create the dialog.
	 */
	public SettingRFID_RF() {
		setTitle("Frequency Hopping Setting:");
		setBounds(100, 100, 567, 376);
		getContentPane().setLayout(new BorderLayout());
		contentPanel.setBorder(new EmptyBorder(5, 5, 5, 5));
		getContentPane().add(contentPanel, BorderLayout.CENTER);
		// Null layout: each component is sized and placed only by its setBounds call.
		contentPanel.setLayout(null);
		
		JLabel lblF = new JLabel("Frequency:");
		lblF.setBounds(43, 44, 79, 15);
		contentPanel.add(lblF);
		
		JComboBox RF = new JComboBox();
		RF.setBounds(117, 41, 134, 21);
		contentPanel.add(RF);
		// Items are stored as display strings only; a selection is identified by its index in this
		// order, 0 for the first band through 6 for the last.
		RF.addItem("GB,920~925MHz");
		RF.addItem("GB,840~845MHz");
		RF.addItem("GB,840~845MHz&920~925MHz");
		RF.addItem("FCC，902~928MHz");
		RF.addItem("ETSI，866~868MHz");
		RF.addItem("JP,916.8~920.4 MHz");
		RF.addItem("TW,922.25~927.75 MHz");
		
		JButton btnSet = new JButton("Set");
		btnSet.setBounds(261, 40, 69, 23);
		contentPanel.add(btnSet);
		
		JLabel lblHopping = new JLabel("Hopping:");
		lblHopping.setBounds(340, 44, 69, 15);
		contentPanel.add(lblHopping);
		
		JComboBox RFType = new JComboBox();
		RFType.setBounds(398, 41, 117, 21);
		contentPanel.add(RFType);
		RFType.addItem("Set Frequency");
		RFType.addItem("Auto");
		
		// The list is created without a model, so it starts empty.
		JList AllPoint = new JList();
		AllPoint.setBounds(25, 85, 134, 188);
		contentPanel.add(AllPoint);
		
		JButton Add = new JButton(">");
		Add.setBounds(182, 112, 58, 23);
		contentPanel.add(Add);
		
		JButton AddAll = new JButton(">>");
		AddAll.setBounds(182, 165, 58, 23);
		contentPanel.add(AddAll);
		
		JButton Clear = new JButton("<<");
		Clear.setBounds(182, 218, 58, 23);
		contentPanel.add(Clear);
		
		JPanel panel = new JPanel();
		panel.setBounds(261, 73, 274, 214);
		contentPanel.add(panel);
		panel.setBorder(BorderFactory.createTitledBorder("Point List:"));
		panel.setLayout(null);
		
		// The text area sits inside the titled panel, so its bounds are relative to that panel
		// rather than to contentPanel.
		JTextArea PointList = new JTextArea();
		PointList.setBounds(10, 23, 254, 181);
		panel.add(PointList);
		
		JButton btnSet_1 = new JButton("Set");
		btnSet_1.setBounds(422, 297, 93, 23);
		contentPanel.add(btnSet_1);
	}
}
