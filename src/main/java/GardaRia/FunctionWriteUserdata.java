/*
 * Modal Swing dialog that writes hex user data to an RFID tag through RFID_Option.WriteEPC. The
 * constructor lays out, with absolute bounds, fields prefilled with the selected tag's EPC and
 * TID, a password field, a word-count field and a data area. Typing in the data area keeps the
 * word count at the number of 4-character groups. The Confirm handler reads every field at click
 * time, builds a '|'-separated parameter string with a tag-match option and an optional password
 * option, sends it on SingleMainForm.ConnID and reports the reply in a message box.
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

public class FunctionWriteUserdata extends JDialog {

	private final JPanel contentPanel = new JPanel();
	private JTextField textField_SelectEPC;
	private JTextField textField_SelectTID;
	private JTextField textField_pwd;
	private JTextField textField_len;
	
	/**
	 * StrEPC and StrTID keep the constructor arguments, but the write handler reads the text
	 * fields, so any edits made in the dialog are what get sent.
	 */
	private String StrEPC;
	private String StrTID;
	private int AntNUM;

	public SingleMainForm ContextForm;
	
	/**
	 * Launch the application.
	 */
	public static void main(String[] args) {
		try {
			// Four nulls cannot match the int parameter of the main constructor, so this call
			// resolves to the Object overload, whose body is empty and adds no controls.
			FunctionWriteUserdata dialog = new FunctionWriteUserdata(null,null,null,null);
			dialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
			dialog.setVisible(true);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Instance initializers run before any constructor body, so rb is loaded before the
	 * constructor reads labels from it; a missing GardaRia.Language bundle makes construction
	 * throw MissingResourceException.
	 */
	Locale locale = Locale.getDefault();
	ResourceBundle rb = ResourceBundle.getBundle("GardaRia.Language", locale);
	
	/**
	 * Create the dialog.
	 */
	public FunctionWriteUserdata(String strEPC,String strTID,int antNUM,SingleMainForm contextForm) {
		
		ContextForm = contextForm;
		AntNUM = antNUM;
		StrEPC = strEPC;
		StrTID = strTID;
		
		// Because the dialog is modal, setVisible(true) blocks the caller until the dialog closes.
		this.setModal(true);
		setTitle(rb.getString("Write_UserData"));
		setBounds(100, 100, 450, 299);
		getContentPane().setLayout(new BorderLayout());
		contentPanel.setBorder(new EmptyBorder(5, 5, 5, 5));
		getContentPane().add(contentPanel, BorderLayout.CENTER);
		// With a null layout, each component below appears only where its own setBounds call puts
		// it.
		contentPanel.setLayout(null);
		{
			JPanel panel = new JPanel();
			panel.setBounds(0, 0, 434, 92);
			panel.setBorder(BorderFactory.createTitledBorder(rb.getString("Current_Selected_Tag")+":"));
			contentPanel.add(panel);
			panel.setLayout(null);
			{
				JLabel lblEpchex = new JLabel("EPC(Hex):");
				lblEpchex.setBounds(28, 26, 67, 15);
				panel.add(lblEpchex);
			}
			{
				JLabel lblTidhex = new JLabel("TID(Hex):");
				lblTidhex.setBounds(28, 51, 67, 15);
				panel.add(lblTidhex);
			}
			
			textField_SelectEPC = new JTextField();
			textField_SelectEPC.setBounds(105, 23, 277, 21);
			panel.add(textField_SelectEPC);
			textField_SelectEPC.setColumns(10);
			textField_SelectEPC.setText(strEPC);
			
			textField_SelectTID = new JTextField();
			textField_SelectTID.setBounds(105, 48, 277, 21);
			panel.add(textField_SelectTID);
			textField_SelectTID.setColumns(10);
			textField_SelectTID.setText(strTID);
		}
		
		JLabel lblPassword = new JLabel(rb.getString("Password")+":");
		lblPassword.setBounds(59, 102, 84, 15);
		contentPanel.add(lblPassword);
		
		textField_pwd = new JTextField();
		textField_pwd.setBounds(121, 99, 66, 21);
		contentPanel.add(textField_pwd);
		textField_pwd.setColumns(10);
		
		JLabel lblEpcword = new JLabel(rb.getString("Data_Length")+"(Word):");
		lblEpcword.setBounds(197, 102, 137, 15);
		contentPanel.add(lblEpcword);
		
		textField_len = new JTextField();
		textField_len.setText("0");
		textField_len.setBounds(338, 102, 35, 21);
		contentPanel.add(textField_len);
		textField_len.setColumns(10);
		
		final JTextArea txtrff_Userdata = new JTextArea();
		txtrff_Userdata.addKeyListener(new KeyAdapter() {
			@Override
			public void keyReleased(KeyEvent arg0) {
				// The word count is the data length divided by 4, rounded up: 10 characters give
				// 10/4+1 = 3, and 8 give exactly 2. Spaces count here although Confirm strips
				// them, and a hand-typed length is overwritten on the next key release in the data
				// area.
				textField_len.setText(String.valueOf(txtrff_Userdata.getText().length() % 4==0?txtrff_Userdata.getText().length()/4:txtrff_Userdata.getText().length()/4+1));
			}
		});
		txtrff_Userdata.setText("");
		txtrff_Userdata.setBounds(121, 139, 270, 84);
		contentPanel.add(txtrff_Userdata);
		
		JLabel lblEpchex_1 = new JLabel(rb.getString("User_Data")+"(Hex):");
		lblEpchex_1.setBounds(21, 143, 111, 15);
		contentPanel.add(lblEpchex_1);
		
		JButton btnNewButton = new JButton(rb.getString("Confirm"));
		btnNewButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				// The parameter is built as antenna|3|0000|data|options, where each option is
				// written as number,value and ends with '&'.
				String param = "";
				
				param += String.valueOf(AntNUM) + "|";
				
				param += "3|";
				
				param += "0000|";
				
				//写入的数据
				
				int iLen = 0;
				// A length that is not a plain integer makes Integer.valueOf throw
				// NumberFormatException before anything is sent.
				iLen = Integer.valueOf(textField_len.getText().trim());
				
				String s_UserData = "";
				// Spaces are stripped, then the data is right-padded with '0' to iLen*4
				// characters.
				s_UserData =Helper_String.PadRight(txtrff_Userdata.getText().replace(" ", ""), iLen * 4, '0');
				
				param += s_UserData + "|";
				
				// A non-empty TID field takes priority over the EPC for matching the tag; the
				// check uses the untrimmed text, so a field of only spaces still takes this branch
				// with a zero length.
				if(!Helper_String.isNullOrEmpty(textField_SelectTID.getText()))
				{
					String kx_param_1 = "";
					kx_param_1 += "02";
					kx_param_1 += "0000";
					// Hex characters times 4 gives the match length in bits: a 24-character TID
					// gives 96. The cast to byte wraps past 127, so 32 characters (128) become
					// -128.
					kx_param_1 += Helper_String.ByteToString((byte)(textField_SelectTID.getText().trim().length() * 4));
					kx_param_1 += textField_SelectTID.getText().trim();
					param += "1," + kx_param_1 + "&";
				}else
				{
					String kx_param_1 = "";
					kx_param_1 += "01";
					kx_param_1 += "0020";
					kx_param_1 += Helper_String.ByteToString((byte)(textField_SelectEPC.getText().trim().length() * 4));
					kx_param_1 += textField_SelectEPC.getText().trim();
					param += "1," + kx_param_1 + "&" ;
				}
				
				// The password option is added only when the trimmed field has text.
				if(!Helper_String.isNullOrEmpty(textField_pwd.getText().trim())){
					
					param +="2,"+textField_pwd.getText().trim()+"&";
				}
				
				// The last option always ends with '&' and the data segment ends with '|', so
				// these trailing separators are handed to trimEnd before sending.
				param = Helper_String.trimEnd(param, '&');
				
				param = Helper_String.trimEnd(param, '|');
				
				String rt = null;
				try {
					rt = RFID_Option.WriteEPC(SingleMainForm.ConnID, param);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				
				// A reply starting with "0" is reported as success; any other reply is shown
				// verbatim after the failure text.
				if(!rt.startsWith("0"))
				{
					JOptionPane.showMessageDialog(null,rb.getString("UserData_Write_Failed")+"："+rt,rb.getString("Write_UserData"),JOptionPane.INFORMATION_MESSAGE);
				}
				else
				{
					JOptionPane.showMessageDialog(null,rb.getString("Write_OK")+"！",rb.getString("Write_UserData"),JOptionPane.INFORMATION_MESSAGE);
				}
				
			}
		});
		
		btnNewButton.setBounds(298, 228, 93, 23);
		contentPanel.add(btnNewButton);
			
	}

	/**
	 * Overload taking four Objects; its body is empty, so it builds no controls and stores none of
	 * its arguments.
	 */
	public FunctionWriteUserdata(Object strEPC2, Object strTID2, Object object, Object contextForm2) {
	}

}
