/*
 * Builds a fixed-layout dialog that sends tag write, lock and lock-state commands through
 * RFID_Option for one tag matched by TID. Each button reads the shared TID field plus its own
 * tab's fields at click time. It joins them with '|' behind the antenna number given to the
 * constructor, and sends the string together with SingleMainForm.ConnID, so a connection dialog
 * must have set ConnID before any button is used. The library's reply string is shown as-is in a
 * message box; nothing is parsed or checked here.
 */
package GardaRia;

import com.clou.uhf.G3Lib.RFID_Option;

import java.awt.BorderLayout;
import java.awt.HeadlessException;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Locale;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.border.EmptyBorder;

/**
 * All panels use null layouts, so every component's place and size come from its setBounds call
 * and resizing the dialog does not reflow them.
 */
public class Tag_Option6B extends JDialog {

	private final JPanel contentPanel = new JPanel();
	/**
	 * Shared by every tab: the write, lock and state commands all read the TID from here when
	 * clicked, so edits made after opening apply to the next command.
	 */
	private JTextField tidField;
	private JTextField startAddField;
	/**
	 * Read by both the Lock and Get_State buttons, so both commands target the same address.
	 */
	private JTextField lockAddField;
	
	// 语言读取
	Locale locale = Locale.getDefault();
	/**
	 * Field initializers run before the constructor body, so rb is loaded before setTitle and the
	 * labels look up their keys; a missing bundle or key throws MissingResourceException and the
	 * dialog is not built.
	 */
	ResourceBundle rb = ResourceBundle.getBundle("GardaRia.Language",locale);
	

	/**
	 * Launch the application.
	 */
	public static void main(String[] args) {
		try {
			// With two nulls only the (Object, Object) constructor applies, since null cannot be
			// passed to the int parameter.
			Tag_Option6B dialog = new Tag_Option6B(null,null);
			dialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
			dialog.setVisible(true);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Create the dialog.
	 */
	public Tag_Option6B(String TID,final int AntNum) {
		// AntNum is final so the anonymous listeners below can capture it; it becomes the first
		// field of every command string.
		setTitle(rb.getString("Tag_Option6B"));
		setBounds(100, 100, 707, 305);
		getContentPane().setLayout(new BorderLayout());
		contentPanel.setBorder(new EmptyBorder(5, 5, 5, 5));
		getContentPane().add(contentPanel, BorderLayout.CENTER);
		contentPanel.setLayout(null);
		{	// 匹配参数
			JPanel panel = new JPanel();
			panel.setBounds(0, 0, 691, 82);
			panel.setBorder(BorderFactory.createTitledBorder(rb.getString("Matching_parameters")+":")); 
			contentPanel.add(panel);
			panel.setLayout(null);
			{
				JLabel label = new JLabel("TID:");
				label.setBounds(59, 37, 54, 15);
				panel.add(label);
			}
			{
				tidField = new JTextField();
				tidField.setBounds(119, 34, 232, 21);
				panel.add(tidField);
				tidField.setColumns(10);
				// The caller's TID pre-fills the match field; a null TID leaves it empty.
				tidField.setText(TID);
			}
		}
		
		{
			JPanel panel = new JPanel();
			panel.setBounds(0, 85, 691, 244);
			contentPanel.add(panel);
			panel.setLayout(null);
			{
				JTabbedPane tabbedPane = new JTabbedPane(JTabbedPane.TOP);
				tabbedPane.setBounds(0, 0, 691, 180);
				panel.add(tabbedPane);
				{
					JPanel panelWrite = new JPanel();
					tabbedPane.addTab(rb.getString("Write"), null, panelWrite, null);
					panelWrite.setLayout(null);
					{
						JPanel panel_1 = new JPanel();
						panel_1.setBounds(0, 0, 686, 215);
						panel_1.setBorder(BorderFactory.createTitledBorder(rb.getString("Tag_write")+":")); 
						panelWrite.add(panel_1);
						panel_1.setLayout(null);
						{
							JLabel label = new JLabel(rb.getString("Start_Add")+"(Hex):");
							label.setBounds(127, 34, 114, 15);
							panel_1.add(label);
						}
						{
							startAddField = new JTextField();
							// Start address and data are sent as typed apart from trimming; hex
							// format is not checked here, so any input reaches Write6B unchanged.
							startAddField.setText("0");
							startAddField.setBounds(262, 31, 40, 21);
							panel_1.add(startAddField);
							startAddField.setColumns(10);
						}
						JLabel lblDataLength = new JLabel(rb.getString("Write_Data")+"(Hex):");
						lblDataLength.setBounds(127, 75, 114, 15);
						panel_1.add(lblDataLength);
						
						// Declared final so the Confirm listener can read its text when clicked.
						final JTextPane writeDataPane = new JTextPane();
						writeDataPane.setText("FFFF");
						writeDataPane.setBounds(262, 75, 125, 58);
						panel_1.add(writeDataPane);
						
						JButton btnConfirm = new JButton(rb.getString("Confirm"));
						btnConfirm.addActionListener(new ActionListener() {
							@Override
							public void actionPerformed(ActionEvent e) {
								// Builds antenna|TID|start|data; for example AntNum 1, TID ABCD,
								// start 0 and data FFFF give "1|ABCD|0|FFFF".
								String operCode = "";
								operCode += String.valueOf(AntNum)+"|";	 // 天线
								operCode += tidField.getText().trim() + "|";	// 匹配TID
								operCode += startAddField.getText().trim() + "|";	// 起始地址
								operCode += writeDataPane.getText().trim();	// 写入数据
								try {
									// The call runs on the Swing event thread and returns the
									// reply text, so the dialog waits until Write6B returns.
									String info = RFID_Option.Write6B(SingleMainForm.ConnID, operCode);
									JOptionPane.showMessageDialog(null, info,rb.getString("Message"),JOptionPane.PLAIN_MESSAGE);  
								} catch (HeadlessException e1) {
									e1.printStackTrace();
								} catch (InterruptedException e1) {
									e1.printStackTrace();
								} 
							}
						});
						btnConfirm.setBounds(427, 52, 93, 23);
						panel_1.add(btnConfirm);
					}
				}
				{
					JPanel panelLock = new JPanel();
					tabbedPane.addTab(rb.getString("Lock"), null, panelLock, null);
					panelLock.setLayout(null);
					{
						JPanel panel_1 = new JPanel();
						panel_1.setBounds(0, 0, 686, 215);
						panel_1.setBorder(BorderFactory.createTitledBorder(rb.getString("Tag_lock")+":")); 
						panelLock.add(panel_1);
						panel_1.setLayout(null);
						{
							JLabel lblNewLabel = new JLabel(rb.getString("Lock_Add")+":");
							lblNewLabel.setBounds(123, 56, 82, 15);
							panel_1.add(lblNewLabel);
						}
						{
							JButton btnConfirm = new JButton(rb.getString("Confirm"));
							btnConfirm.addActionListener(new ActionListener() {
								@Override
								public void actionPerformed(ActionEvent e) {
									// Same layout as the write command without the data:
									// antenna|TID|lockAddress, e.g. "1|ABCD|0".
									String operCode = "";
									operCode += AntNum+"|";	// 天线
									operCode += tidField.getText().trim() + "|";	// 匹配TID
									operCode += lockAddField.getText().trim();	// 锁定地址
									try {
										String info = RFID_Option.Lock6B(SingleMainForm.ConnID, operCode);
										JOptionPane.showMessageDialog(null, info,rb.getString("Message"), JOptionPane.PLAIN_MESSAGE); 
									} catch (HeadlessException e1) {
										e1.printStackTrace();
									} catch (InterruptedException e1) {
										e1.printStackTrace();
									} 
								}
							});
							btnConfirm.setBounds(309, 52, 110, 23);
							panel_1.add(btnConfirm);
						}
						{
							// Created after both buttons, but the listeners only read lockAddField
							// when clicked, by which time it is set.
							lockAddField = new JTextField();
							lockAddField.setText("0");
							lockAddField.setBounds(197, 53, 66, 21);
							panel_1.add(lockAddField);
							lockAddField.setColumns(10);
						}
						{
							JButton btnNewButton = new JButton(rb.getString("Get_State"));
							btnNewButton.addActionListener(new ActionListener() {
								@Override
								public void actionPerformed(ActionEvent e) {
									
									// Builds the same string as the Lock button, so the state
									// query uses exactly the address a lock would use.
									String operCode = "";
									operCode += AntNum+"|";	// 天线
									operCode += tidField.getText().trim() + "|";	// 匹配TID
									operCode += lockAddField.getText().trim();	// 锁定地址
									try {
										// The reply is displayed as returned, without parsing.
										String info = RFID_Option.GetLock6B(SingleMainForm.ConnID, operCode);
										JOptionPane.showMessageDialog(null, info,rb.getString("Message"), JOptionPane.PLAIN_MESSAGE); 
									} catch (HeadlessException e1) {
										e1.printStackTrace();
									} catch (InterruptedException e1) {
										e1.printStackTrace();
									} 
									
								}
							});
							btnNewButton.setBounds(457, 52, 118, 23);
							panel_1.add(btnNewButton);
						}
					}
				}
				{
					JPanel panel_2 = new JPanel();
					tabbedPane.addTab(rb.getString("Destory"), null, panel_2, null);
					panel_2.setLayout(null);
				}
			}
		}
		
	}

	public Tag_Option6B(Object tID, Object object) {
	}

}
