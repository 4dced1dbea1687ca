/*
 * Runs a modal dialog that writes a new EPC to a tag chosen by its EPC or TID, over the connection
 * in SingleMainForm.ConnID. The constructor fills the selection fields from its arguments, and a
 * key listener keeps the word-length field in step with the typed hex data. On Confirm the handler
 * builds a '|'-separated parameter from these parts: the antenna, two fixed fields, the PC word
 * plus the padded data, a '&'-joined list holding a match filter and an optional password. For
 * "6C" tags it calls RFID_Option.WriteEPC and for "GB" tags WriteGB, then reports the reply in a
 * message box. All texts come from the GardaRia.Language bundle for the default locale.
 */
package GardaRia;

import com.clou.uhf.G3Lib.Helper.Helper_String;
import com.clou.uhf.G3Lib.RFID_Option;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.Locale;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;

public class FunctionWriteEpc extends JDialog {
	private final JPanel contentPanel = new JPanel();
	private JTextField textField_SelectEPC;
	private JTextField textField_SelectTID;
	private JTextField textField_pwd;
	private JTextField textField_len;
	private String StrEPC;
	private String StrTID;
	/**
	 * Antenna number that becomes the first segment of the write parameter.
	 */
	private int AntNUM;
	public SingleMainForm ContextForm;
	/**
	 * The click handler tests the constructor argument tagType, not this field.
	 */
	private String TagType;
	Locale locale = Locale.getDefault();
	/**
	 * Initialized before the constructor body runs, so the title and labels can use it.
	 */
	ResourceBundle rb = ResourceBundle.getBundle("GardaRia.Language",locale);

	/**
	 * Launch the application.
	 */
	public static void main(String[] args) {
		try {
			FunctionWriteEpc dialog = new FunctionWriteEpc(null,null,null,null);
			dialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
			dialog.setVisible(true);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Create the dialog.
	 */
	public FunctionWriteEpc(String strEPC, String strTID, int antNUM,
			SingleMainForm contextForm, String tagType) {
		ContextForm = contextForm;
		AntNUM = antNUM;
		StrEPC = strEPC;
		StrTID = strTID;
		TagType = tagType;
		// Being modal, setVisible(true) blocks the caller until the dialog is closed.
		setModal(true);
		setTitle(rb.getString("Write_EPC"));
		setBounds(100, 100, 450, 299);
		getContentPane().setLayout(new BorderLayout());
		contentPanel.setBorder(new EmptyBorder(5, 5, 5, 5));
		getContentPane().add(contentPanel, BorderLayout.CENTER);
		contentPanel.setLayout(null);
		
		JPanel panel = new JPanel();
		panel.setBounds(0, 0, 434, 92);
		panel.setBorder(BorderFactory.createTitledBorder(rb.getString("Current_Selected_Tag") + ":")); 
		contentPanel.add(panel);
		panel.setLayout(null);
		
		JLabel lblEpchex = new JLabel("EPC(Hex):");
		lblEpchex.setBounds(28, 26, 67, 15);
		panel.add(lblEpchex);
		
		JLabel lblTidhex = new JLabel("TID(Hex):");
		lblTidhex.setBounds(28, 51, 67, 15);
		panel.add(lblTidhex);
		
		textField_SelectEPC = new JTextField();
		textField_SelectEPC.setBounds(105, 23, 277, 21);
		panel.add(textField_SelectEPC);
		textField_SelectEPC.setColumns(10);
		// These fields stay editable, and the handler reads them rather than StrEPC/StrTID, so
		// edits change the match filter.
		textField_SelectEPC.setText(strEPC);
		
		textField_SelectTID = new JTextField();
		textField_SelectTID.setBounds(105, 48, 277, 21);
		panel.add(textField_SelectTID);
		textField_SelectTID.setColumns(10);
		textField_SelectTID.setText(strTID);
		
		JLabel lblPassword = new JLabel(rb.getString("Password") + ":"); 
		lblPassword.setBounds(67, 102, 84, 15);
		contentPanel.add(lblPassword);
		
		textField_pwd = new JTextField();
		textField_pwd.setBounds(143, 99, 66, 21);
		contentPanel.add(textField_pwd);
		textField_pwd.setColumns(10);
		
		JLabel lblEpcword = new JLabel(rb.getString("EPC_Length") + "(Word):"); 
		lblEpcword.setBounds(219, 102, 127, 15);
		contentPanel.add(lblEpcword);
		
		textField_len = new JTextField();
		textField_len.setText("0");
		textField_len.setBounds(332, 99, 35, 21);
		contentPanel.add(textField_len);
		textField_len.setColumns(10);
		
		final JTextArea txtrff_EPC = new JTextArea();
		txtrff_EPC.addKeyListener(new KeyAdapter() {
			@Override
			public void keyReleased(KeyEvent e) {
				// Length in 16-bit words is the character count divided by 4, rounded up; 24
				// characters give 6 and 25 give 7.
				textField_len.setText(String.valueOf(txtrff_EPC.getText().length()
								% 4 == 0 ? txtrff_EPC.getText().length() / 4
						: txtrff_EPC.getText().length() / 4 + 1));
			}
		});
		txtrff_EPC.setText("");
		txtrff_EPC.setBounds(121, 139, 270, 84);
		contentPanel.add(txtrff_EPC);
		
		JLabel lblEpchex_1 = new JLabel(rb.getString("EPC_Data") + "(Hex):"); 
		lblEpchex_1.setBounds(22, 143, 89, 15);
		contentPanel.add(lblEpchex_1);
		
		JButton btnNewButton = new JButton(rb.getString("Confirm")); 
		btnNewButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				if (tagType.equals("6C")) {
					String param = "";
					param = param + String.valueOf(AntNUM) + "|"; // Ant
					param = param + "1|";
					param = param + "0001" + "|";
					// A non-numeric length throws NumberFormatException out of the handler, so
					// nothing is written.
					int iLen = Integer.valueOf(
							textField_len.getText().trim())
							.intValue();
					// The PC word is the length shifted left 11 bits, as hex padded to 4 digits;
					// for example, 6 gives 6<<11 = 0x3000, or "3000".
					String i_PC = Integer.toHexString(iLen << 11);
					String s_PC = Helper_String.PadLeft(i_PC, 4, '0');

					// The target width is the PC word plus iLen words, in hex characters; for iLen
					// 6 that is 28, and shorter data is padded with '0' on the right.
					String s_EPC = Helper_String.PadRight(s_PC
							+ txtrff_EPC.getText().replace(" ", ""),
							(iLen + 1) * 4, '0');

					param = param + s_EPC + "|"; // Data

					// A non-blank TID selects the tag by TID; otherwise the EPC field is used.
					if (Helper_String.isNullOrEmpty(textField_SelectTID.getText()
							.trim())) {
						String kx_param_1 = "";
						kx_param_1 = kx_param_1 + "01";
						kx_param_1 = kx_param_1 + "0020";// bank为1

						// Bit length is the hex length times 4, cast to byte. A 24-character EPC
						// gives 96, while 64 characters give 256, which wraps to 0.
						kx_param_1 = kx_param_1
								+ Helper_String
										.ByteToString((byte) (textField_SelectEPC
												.getText().trim().length() * 4));

						kx_param_1 = kx_param_1
								+ textField_SelectEPC.getText().trim();

						// The filter entry is tagged "1," and the password entry "2,", each ending
						// in '&'.
						param = param + "1," + kx_param_1 + "&";
					} else {
						String kx_param_1 = "";
						kx_param_1 = kx_param_1 + "02";
						kx_param_1 = kx_param_1 + "0000";// bank为2

						kx_param_1 = kx_param_1
								+ Helper_String
										.ByteToString((byte) (textField_SelectTID
												.getText().trim().length() * 4));

						kx_param_1 = kx_param_1
								+ textField_SelectTID.getText().trim();

						param = param + "1," + kx_param_1 + "&";
					}
					// 添加密码
					if (!Helper_String.isNullOrEmpty(textField_pwd.getText().trim())) {
						param = param + "2," + textField_pwd.getText().trim()
								+ "&";
					}
					// 去掉最后一个出现的&
					param = Helper_String.trimEnd(param, new Character[] { '&' });
					// 去掉最后一个出现的|
					param = Helper_String.trimEnd(param, new Character[] { '|' });

					String rt = null;
					try {
						// Only InterruptedException is caught, and it leaves rt null.
						rt = RFID_Option.WriteEPC(SingleMainForm.ConnID, param);
					} catch (InterruptedException e1) {
						e1.printStackTrace();
					}
					// A reply starting with "0" counts as success; any other reply is shown in the
					// failure message.
					if (!rt.startsWith("0")) {
						JOptionPane.showMessageDialog(null, rb.getString("EPC_Write_Failed") + "："
								+ rt, rb.getString("Write_EPC"),
								JOptionPane.INFORMATION_MESSAGE);
					} else {
						JOptionPane.showMessageDialog(null, rb.getString("Write_OK") + "！",rb.getString("Write_EPC"),
								JOptionPane.INFORMATION_MESSAGE);

					}
				}
				// A separate if rather than else-if, but "6C" and "GB" exclude each other, so at
				// most one block runs; any other type does nothing.
				if (tagType.equals("GB")) {
					String param = "";
					param = param + String.valueOf(AntNUM) + "|"; // Ant
					param = param + "16|";
					param = param + "0000" + "|";
					int iLen = Integer.valueOf(
							textField_len.getText().trim())
							.intValue();
					// The GB layout shifts the length by 8 instead of 11; 6 gives 0x600, padded to
					// "0600".
					String i_PC = Integer.toHexString(iLen << 8);
					String s_PC = Helper_String.PadLeft(i_PC, 4, '0');

					String s_EPC = Helper_String.PadRight(s_PC
							+ txtrff_EPC.getText().replace(" ", ""),
							(iLen + 1) * 4, '0');

					param = param + s_EPC + "|"; // Data

					if (Helper_String.isNullOrEmpty(textField_SelectTID.getText()
							.trim())) {
						String kx_param_1 = "";
						kx_param_1 = kx_param_1 + "10";
						kx_param_1 = kx_param_1 + "0010";// bank为10

						kx_param_1 = kx_param_1
								+ Helper_String
										.ByteToString((byte) (textField_SelectEPC
												.getText().trim().length() * 4));

						kx_param_1 = kx_param_1
								+ textField_SelectEPC.getText().trim();

						param = param + "1," + kx_param_1 + "&";
					} else {
						String kx_param_1 = "";
						kx_param_1 = kx_param_1 + "00";
						kx_param_1 = kx_param_1 + "0000";// bank为00

						kx_param_1 = kx_param_1
								+ Helper_String
										.ByteToString((byte) (textField_SelectTID
												.getText().trim().length() * 4));

						kx_param_1 = kx_param_1
								+ textField_SelectTID.getText().trim();

						param = param + "1," + kx_param_1 + "&";
					}
					// 添加密码
					if (!Helper_String.isNullOrEmpty(textField_pwd.getText().trim())) {
						param = param + "2," + textField_pwd.getText().trim()
								+ "&";
					}
					// 去掉最后一个出现的&
					param = Helper_String.trimEnd(param, new Character[] { '&' });
					// 去掉最后一个出现的|
					param = Helper_String.trimEnd(param, new Character[] { '|' });

					String rt = null;
					try {
						// Same parameter layout as the 6C path but with its own fixed fields and
						// filter codes, sent through WriteGB.
						rt = RFID_Option.WriteGB(SingleMainForm.ConnID, param);
					} catch (InterruptedException e1) {
						e1.printStackTrace();
					}
					if (!rt.startsWith("0")) {
						JOptionPane.showMessageDialog(null, rb.getString("EPC_Write_Failed") + "："
								+ rt, rb.getString("Write_EPC"),
								JOptionPane.INFORMATION_MESSAGE);
					} else {
						JOptionPane.showMessageDialog(null, rb.getString("Write_OK") + "！",rb.getString("Write_EPC"),
								JOptionPane.INFORMATION_MESSAGE);

					}
				}
			}
		});
		btnNewButton.setBounds(298, 228, 93, 23);
		contentPanel.add(btnNewButton);

	}

	// Empty constructor used by main(); builds no components.
	public FunctionWriteEpc(Object strEPC2, Object strTID2, Object object, Object contextForm2) {
	}

}
