/*
 * Dialog that shows the level of four GPI inputs as colored buttons. It reads the state from the
 * reader over SingleMainForm.ConnID once when the window first opens and again each time Get is
 * pressed, and both paths parse the reply the same way. The reply is split on "&" into
 * "input,level" pairs, and each pair recolors the button for inputs 1 to 4: gray for level "0",
 * red for any other level. The buttons start blue, so blue means no reading has arrived yet for
 * that input.
 */
package GardaRia;

import com.clou.uhf.G3Lib.Param_Set;

import java.awt.BorderLayout;
import java.awt.Color;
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
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

public class SettingGetGPI extends JDialog {

	private final JPanel contentPanel = new JPanel();

	Locale locale= Locale.getDefault();
	ResourceBundle rb=ResourceBundle.getBundle("GardaRia.Language",locale);
	/**
	 * Launch the application.
	 */
	public static void main(String[] args) {
		try {
			SettingGetGPI dialog = new SettingGetGPI();
			dialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
			dialog.setVisible(true);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Create the dialog.
	 */
	public SettingGetGPI() {
		setTitle(rb.getString("GPI_State"));
		setBounds(100, 100, 371, 196);
		getContentPane().setLayout(new BorderLayout());
		contentPanel.setBorder(new EmptyBorder(5, 5, 5, 5));
		getContentPane().add(contentPanel, BorderLayout.CENTER);
		contentPanel.setLayout(null);
		
		JPanel panel = new JPanel();
		panel.setBorder(BorderFactory.createTitledBorder(rb.getString("GPI_State")+":"));
		panel.setBounds(10, 10, 331, 77);
		contentPanel.add(panel);
		panel.setLayout(null);
		
		JLabel lblLevel = new JLabel(rb.getString("Level")+":");
		lblLevel.setBounds(29, 32, 54, 15);
		panel.add(lblLevel);
		
		JLabel label_1 = new JLabel("1");
		label_1.setBounds(154, 10, 13, 15);
		panel.add(label_1);
		
		JLabel label_2 = new JLabel("2");
		label_2.setBounds(186, 10, 18, 15);
		panel.add(label_2);
		
		JLabel label_3 = new JLabel("3");
		label_3.setBounds(213, 10, 18, 15);
		panel.add(label_3);
		
		JLabel label_4 = new JLabel("4");
		label_4.setBounds(244, 10, 18, 15);
		panel.add(label_4);
		
		// Buttons b1 to b4 are indicators for inputs 1 to 4, placed under the number labels; they
		// have no action of their own.
		final JButton b1=new JButton("");
		b1.setBackground(Color.BLUE);
		b1.setForeground(Color.BLUE);
		b1.setBounds(149, 32, 18, 19);
		panel.add(b1);
		
		final JButton b2=new JButton("");
		b2.setBackground(Color.BLUE);
		b2.setForeground(Color.BLUE);
		b2.setBounds(181, 33, 18, 19);
		panel.add(b2);
		
		final JButton b3=new JButton("");
		b3.setBackground(Color.BLUE);
		b3.setForeground(Color.BLUE);
		b3.setBounds(209, 33, 18, 19);
		panel.add(b3);
		
		final JButton b4=new JButton("");
		b4.setBackground(Color.BLUE);
		b4.setForeground(Color.BLUE);
		b4.setBounds(239, 33, 18, 19);
		panel.add(b4);
		
		JLabel lblRedAsThe = new JLabel(rb.getString("red_as_the_high_level,gray_as_the_low_level"));
		lblRedAsThe.setBounds(48, 97, 278, 15);
		contentPanel.add(lblRedAsThe);
		
		JButton btnGet = new JButton(rb.getString("Get"));
		btnGet.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				String rtParam=null;
				try {
					rtParam=Param_Set.GetReaderGPIState(SingleMainForm.ConnID);
				} catch (InterruptedException e2) {
					e2.printStackTrace();
				}
				// Example: "1,0&2,1" turns b1 gray and b2 red, and leaves b3 and b4 as they were.
				String[] arrParam=rtParam.split("&");
				for(String item:arrParam)
				{
					String[] arrItem=item.split(",");
					// Items without exactly one comma, and input numbers other than 1 to 4, are
					// skipped.
					if(arrItem.length==2)
					{
						if(arrItem[0].equals("1"))
						{
							// Only the exact text "0" counts as low; "1" or any other value shows
							// as high.
							if(arrItem[1].equals("0"))
							{
								b1.setBackground(Color.gray);
							}
							else
							{
								b1.setBackground(Color.red);
							}
						}
						if(arrItem[0].equals("2"))
						{
							if(arrItem[1].equals("0"))
							{
								b2.setBackground(Color.gray);
							}
							else
							{
								b2.setBackground(Color.red);
							}
						}
						if(arrItem[0].equals("3"))
						{
							if(arrItem[1].equals("0"))
							{
								b3.setBackground(Color.gray);
							}
							else
							{
								b3.setBackground(Color.red);
							}
						}
						if(arrItem[0].equals("4"))
						{
							if(arrItem[1].equals("0"))
							{
								b4.setBackground(Color.gray);
							}
							else
							{
								b4.setBackground(Color.red);
							}
						}
					}
				}
			}
		});
		btnGet.setBounds(219, 122, 93, 23);
		contentPanel.add(btnGet);
		
		// Reads once on the first showing, so the dialog opens with current levels without
		// pressing Get.
		addWindowListener(new WindowAdapter() {
			@Override
			public void windowOpened(WindowEvent e) {
				String rtParam=null;
				try {
					rtParam=Param_Set.GetReaderGPIState(SingleMainForm.ConnID);
				} catch (InterruptedException e2) {
					e2.printStackTrace();
				}
				// Same parsing as the Get button; a change to the reply format has to be made in
				// both handlers.
				String[] arrParam=rtParam.split("&");
				for(String item:arrParam)
				{
					String[] arrItem=item.split(",");
					if(arrItem.length==2)
					{
						if(arrItem[0].equals("1"))
						{
							if(arrItem[1].equals("0"))
							{
								b1.setBackground(Color.gray);
							}
							else
							{
								b1.setBackground(Color.red);
							}
						}
						if(arrItem[0].equals("2"))
						{
							if(arrItem[1].equals("0"))
							{
								b2.setBackground(Color.gray);
							}
							else
							{
								b2.setBackground(Color.red);
							}
						}
						if(arrItem[0].equals("3"))
						{
							if(arrItem[1].equals("0"))
							{
								b3.setBackground(Color.gray);
							}
							else
							{
								b3.setBackground(Color.red);
							}
						}
						if(arrItem[0].equals("4"))
						{
							if(arrItem[1].equals("0"))
							{
								b4.setBackground(Color.gray);
							}
							else
							{
								b4.setBackground(Color.red);
							}
						}
					}
				}
			}
		});
	}
}
