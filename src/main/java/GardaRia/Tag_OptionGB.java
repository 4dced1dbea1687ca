/*
 * Builds a Swing dialog that writes to, locks or destroys a tag through RFID_Option.WriteGB,
 * LockGB and DestroyGB, each using the connection in SingleMainForm.ConnID. The upper panel holds
 * a match filter made of the match type, start address and the EPC, TID and Userdata text, and all
 * three tabs share it. Each Confirm handler copies the text fields into EPCdata and builds a
 * '|'-separated parameter string that starts with the antenna number. The write and lock handlers
 * append an optional '1,' match clause and an optional '2,' password clause; the destroy handler
 * appends only the match clause. Each handler then shows the reader's reply. dic_DataType and
 * dic_LockType turn combo indexes into the codes placed in that string, and item listeners keep
 * the write start address in step with the chosen area.
 */
package GardaRia;

import com.clou.uhf.G3Lib.Helper.Helper_String;
import com.clou.uhf.G3Lib.RFID_Option;

import java.awt.BorderLayout;
import java.awt.HeadlessException;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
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
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.border.EmptyBorder;

/**
 * The int-taking constructor builds all the controls and listeners. Every panel uses a null layout
 * with setBounds, so moving or resizing a control means editing its pixel bounds by hand.
 */
public class Tag_OptionGB extends JDialog {
	private final JPanel contentPanel = new JPanel();
	private JTextField AccessPwd; 
	private JTextField textField_1;
	private JTextField textField_2;
	private JTextField textField_3;
	private JTextField WriteDataStart;
	private JTextField DestroyPwd;
	private JTextField MatchStart;
	private JTextField WritePassword;
	private JTextField LockPassword;
	Locale locale = Locale.getDefault();
	/**
	 * Field initializers run before the constructor body, so rb is ready for setTitle. getBundle
	 * throws MissingResourceException if no GardaRia.Language bundle is found, and every localized
	 * label depends on it.
	 */
	ResourceBundle rb = ResourceBundle.getBundle("GardaRia.Language",locale); 
	/**
	 * The three Confirm handlers share this array: index 0 holds the EPC text, 1 the TID text and
	 * 2 the Userdata text, refreshed at the start of each click.
	 */
	private String[] EPCdata=new String[3];
	/**
	 * Launch the application.
	 */
	public static void main(String[] args) {
		try {
			// Four null arguments cannot bind the int parameter, so this call picks the Object
			// overload, which adds no controls and shows a bare dialog.
			Tag_OptionGB dialog = new Tag_OptionGB(null,null,null,null);
			dialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
			dialog.setVisible(true);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Create the dialog.
	 */
	public Tag_OptionGB(String EPC, String TID, String Userdata, int AntNum) {
		// AntNum becomes the first field of every parameter string. The listeners below read the
		// local combos and text fields only when clicked, not when the dialog is built.
		setTitle(rb.getString("GB_Tag_Option"));
		setBounds(100, 100, 707, 403);
		getContentPane().setLayout(new BorderLayout());
		contentPanel.setBorder(new EmptyBorder(5, 5, 5, 5));
		getContentPane().add(contentPanel, BorderLayout.CENTER);
		contentPanel.setLayout(null);
		
		JPanel panel = new JPanel();
		panel.setBounds(0, 0, 691, 191);
		panel.setBorder(javax.swing.BorderFactory.createTitledBorder(rb.getString("Matching")+":"));
		contentPanel.add(panel);
		panel.setLayout(null);
		
		JLabel lblMatchType = new JLabel(rb.getString("Match_type")+":");
		lblMatchType.setBounds(10, 46, 96, 15);
		panel.add(lblMatchType);
		
		// The first entry means no filter, and the handlers test for index 0 before adding a match
		// clause. Entries 1 and 2 are TID and then EPC, so the order differs from the write area
		// combo.
		JComboBox MatchType = new JComboBox();
		MatchType.setBounds(90, 43, 96, 21);
		MatchType.addItem(rb.getString("No_Match"));
		MatchType.addItem("TID");
		MatchType.addItem("EPC");
		MatchType.addItem("Userdata0");
		MatchType.addItem("Userdata1");
		MatchType.addItem("Userdata2");
		MatchType.addItem("Userdata3");
		MatchType.addItem("Userdata4");
		MatchType.addItem("Userdata5");
		MatchType.addItem("Userdata6");
		MatchType.addItem("Userdata7");
		MatchType.addItem("Userdata8");
		MatchType.addItem("Userdata9");
		MatchType.addItem("Userdata10");
		MatchType.addItem("Userdata11");
		MatchType.addItem("Userdata12");
		MatchType.addItem("Userdata13");
		MatchType.addItem("Userdata14");
		MatchType.addItem("Userdata15");
		panel.add(MatchType);
		
		JLabel lblhex = new JLabel(rb.getString("Access_PWD")+"(Hex):");
		lblhex.setBounds(196, 46, 120, 15);
		panel.add(lblhex);
		
		AccessPwd = new JTextField();
		AccessPwd.setBounds(317, 43, 120, 21);
		panel.add(AccessPwd);
		AccessPwd.setColumns(10);
		
		JLabel lblTagData = new JLabel(rb.getString("Tag_Data")+":");
		lblTagData.setBounds(27, 91, 72, 15);
		panel.add(lblTagData);
		
		JLabel lblEpc = new JLabel("EPC:");
		lblEpc.setBounds(55, 116, 54, 15);
		panel.add(lblEpc);
		
		textField_1 = new JTextField();
		textField_1.setText("0000");
		textField_1.setBounds(119, 113, 197, 21);
		panel.add(textField_1);
		textField_1.setColumns(10);
		// The "0000" default is replaced at once; a null EPC leaves the field empty, since
		// JTextComponent.setText(null) clears the text.
		textField_1.setText(EPC);
		
		JLabel lblTid = new JLabel("TID:");
		lblTid.setBounds(362, 116, 54, 15);
		panel.add(lblTid);
		
		textField_2 = new JTextField();
		textField_2.setText("0000");
		textField_2.setBounds(426, 113, 211, 21);
		panel.add(textField_2);
		textField_2.setColumns(10);
		textField_2.setText(TID);
		
		JLabel lblUserdata = new JLabel("Userdata:");
		lblUserdata.setBounds(27, 152, 72, 15);
		panel.add(lblUserdata);
		
		textField_3 = new JTextField();
		textField_3.setText("0000");
		textField_3.setBounds(119, 149, 197, 21);
		panel.add(textField_3);
		textField_3.setColumns(10);
		textField_3.setText(Userdata);
		
		JLabel lblhex_3 = new JLabel(rb.getString("Start_Add")+"(Hex):");
		lblhex_3.setBounds(447, 46, 114, 15);
		panel.add(lblhex_3);
		
		// This text is appended unchanged to the match clause, right after the area code and
		// before the bit length.
		MatchStart = new JTextField();
		MatchStart.setText("0000");
		MatchStart.setBounds(571, 43, 66, 21);
		panel.add(MatchStart);
		MatchStart.setColumns(10);
		
		JPanel panel_1 = new JPanel();
		panel_1.setBounds(0, 189, 691, 182);
		contentPanel.add(panel_1);
		panel_1.setLayout(null);
		
		JTabbedPane tabbedPane = new JTabbedPane(JTabbedPane.TOP);
		tabbedPane.setBounds(0, 0, 691, 180);
		panel_1.add(tabbedPane);
		
		JPanel panel_2 = new JPanel();
		tabbedPane.addTab(rb.getString("Write"), null, panel_2, null);
		panel_2.setLayout(null);
		
		JPanel panel_5 = new JPanel();
		panel_5.setBounds(0, 0, 686, 151);
		panel_5.setBorder(javax.swing.BorderFactory.createTitledBorder(rb.getString("Tag_write")+":"));
		panel_2.add(panel_5);
		panel_5.setLayout(null);
		
		JLabel lblWrite = new JLabel(rb.getString("Write_area")+":");
		lblWrite.setBounds(32, 41, 88, 15);
		panel_5.add(lblWrite);
		
		// The index order here is what dic_DataType expects: 0 TID, 1 EPC, 2 Reserve, 3-18
		// Userdata0-15. The item listener further down also keys on indexes 1, 2 and 3 upward.
		JComboBox DataType = new JComboBox();
		DataType.setBounds(130, 38, 101, 21);
		DataType.addItem("TID");
		DataType.addItem("EPC");
		DataType.addItem("Reserve");
		DataType.addItem("Userdata0");
		DataType.addItem("Userdata1");
		DataType.addItem("Userdata2");
		DataType.addItem("Userdata3");
		DataType.addItem("Userdata4");
		DataType.addItem("Userdata5");
		DataType.addItem("Userdata6");
		DataType.addItem("Userdata7");
		DataType.addItem("Userdata8");
		DataType.addItem("Userdata9");
		DataType.addItem("Userdata10");
		DataType.addItem("Userdata11");
		DataType.addItem("Userdata12");
		DataType.addItem("Userdata13");
		DataType.addItem("Userdata14");
		DataType.addItem("Userdata15");
		panel_5.add(DataType);
		
		JLabel lblhex_1 = new JLabel(rb.getString("Start")+"(Hex):");
		lblhex_1.setBounds(255, 41, 114, 15);
		panel_5.add(lblhex_1);
		
		// The default 0001 agrees with the EPC entry of the EPC sub-selector. The item listeners
		// overwrite this text when the area or sub-area changes, and the user can still edit it
		// freely.
		WriteDataStart = new JTextField();
		WriteDataStart.setText("0001");
		WriteDataStart.setBounds(379, 38, 40, 21);
		panel_5.add(WriteDataStart);
		WriteDataStart.setColumns(10);
		
		JLabel lblhex_2 = new JLabel(rb.getString("Write_Data")+"(Hex):");
		lblhex_2.setBounds(255, 82, 114, 15);
		panel_5.add(lblhex_2);
		
		// The write handler sends this hex text as the data field. trim removes only leading and
		// trailing whitespace, so spaces or newlines inside the text go into the parameter as
		// typed.
		JTextPane WriteData = new JTextPane();
		WriteData.setText("00000000");
		WriteData.setBounds(379, 82, 125, 58);
		panel_5.add(WriteData);
		
		JButton btnConfirm = new JButton(rb.getString("Confirm"));
		btnConfirm.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				// The match uses the EPC, TID and Userdata fields as they are at each click.
				EPCdata[0]=textField_1.getText().trim();
				EPCdata[1]=textField_2.getText().trim();
				EPCdata[2]=textField_3.getText().trim();
				String errMsg = "";
				String param = "",kx_param_1,param_4,str_rt;
				// An empty write password is allowed and just omits the '2,' clause. Any non-empty
				// value must be exactly 8 characters; otherwise the click ends here with a message
				// and nothing is sent.
				if (!Helper_String.isNullOrEmpty(WritePassword.getText().trim()) && !(WritePassword.getText().trim().length() == 8))
				{
					errMsg = rb.getString("password_must_be_8_bit")+"！";
					JOptionPane.showMessageDialog(null, errMsg, rb.getString("Tip"),JOptionPane.PLAIN_MESSAGE);
					return;
				}
				// Trace: with AntNum 1, the EPC area, start 0001, data ABC and no match or
				// password, param grows to "1|16|0001|ABC0|" and the final trim leaves
				// "1|16|0001|ABC0". The byte area code is concatenated in decimal.
				param+= String.valueOf(AntNum)+"|";
				// dic_DataType turns the combo index into the area code sent to the reader:
				// TID 0, EPC 16, Reserve 32, Userdata0-15 48-63.
				param+= dic_DataType(DataType.getSelectedIndex())+"|";
				param+= WriteDataStart.getText().trim()+"|";				
				param_4=WriteData.getText().trim();
				// pad the hex data to whole bytes
				if (param_4.length()%2 != 0) 				
				   {   
					   param_4+="0";
				   } 
				param+=param_4+"|";
				// Index -1 means no selection and is treated like No_Match.
				if (!(MatchType.getSelectedIndex()==0)&&!(MatchType.getSelectedIndex()==-1))
				{
					kx_param_1 = "";
					// Subtracting one skips the No_Match entry, so TID matches on 0 and EPC on 16;
					// UserdataN keeps its index and matches on 48+N, as in the write area.
					kx_param_1 += Helper_String.PrintHexString(dic_DataType(MatchType.getSelectedIndex()>2?MatchType.getSelectedIndex():MatchType.getSelectedIndex()-1));
					// The clause is the area code, then the start text, then the data length in
					// bits, then the data itself.
					kx_param_1 += MatchStart.getText().trim();					
					if (MatchType.getSelectedIndex()==1){						
						// The length in bits is the hex character count times four, so an
						// 8-character TID gives 32. The byte cast keeps only the low eight bits of
						// that count.
						kx_param_1 += Helper_String.ByteToString((byte)(EPCdata[1].length()*4));
						kx_param_1 += EPCdata[1];
					}else if (MatchType.getSelectedIndex()==2){
						kx_param_1 += Helper_String.ByteToString((byte)(EPCdata[0].length()*4));
						kx_param_1 += EPCdata[0];
					}else if (MatchType.getSelectedIndex()==3){
						kx_param_1 += Helper_String.ByteToString((byte)(EPCdata[2].length()*4));
						kx_param_1 += EPCdata[2];
					}else{
						kx_param_1 += Helper_String.ByteToString((byte)(EPCdata[2].length()*4));
						kx_param_1+= EPCdata[2];
					}				
					// The clause ends in '&' so that a password clause can follow it.
					param+="1,"+kx_param_1+"&";
				}
				if (!Helper_String.isNullOrEmpty(WritePassword.getText().trim()))
				{
					param += "2,"+WritePassword.getText().trim()+"&";
				}
				// Before trimming, param ends in '&' when a clause was added and in '|' otherwise.
				// Trimming '&' first and then '|' strips whichever separator comes last.
				param = Helper_String.trimEnd(param, '&');
				param = Helper_String.trimEnd(param, '|');	
				
				try {
					// The reply string from WriteGB is shown as it is. HeadlessException and
					// InterruptedException are only printed, so no dialog appears for them, and
					// any other exception propagates out of the listener.
					str_rt=RFID_Option.WriteGB(SingleMainForm.ConnID, param);
					JOptionPane.showMessageDialog(null, str_rt, rb.getString("Tip"),JOptionPane.PLAIN_MESSAGE);
				} catch (HeadlessException e) {					
					e.printStackTrace();
				} catch (InterruptedException e) {					
					e.printStackTrace();
				}
			}
		});
		btnConfirm.setBounds(523, 53, 93, 23);
		panel_5.add(btnConfirm);
		
		JLabel lblWrite_1 = new JLabel(rb.getString("Write_PWD")+":");
		lblWrite_1.setBounds(49, 82, 71, 15);
		panel_5.add(lblWrite_1);
		
		// This field is assigned after the Confirm listener is registered. The listener reads it
		// only when clicked, by which time the constructor has finished.
		WritePassword = new JTextField();
		WritePassword.setBounds(130, 79, 66, 21);
		panel_5.add(WritePassword);
		WritePassword.setColumns(10);		
		// This combo is shown only for the EPC area, and choosing PC or EPC resets the start
		// address.
		final JComboBox DataType_EPC_Item=new JComboBox();
		DataType_EPC_Item.addItem("PC");
		DataType_EPC_Item.addItem("EPC");
		DataType_EPC_Item.setBounds(429, 38, 49, 21);
		panel_5.add(DataType_EPC_Item);
		// This combo sits at the same x position as the EPC sub-selector. Once the window opens,
		// the listeners below show at most one of the two at a time.
		final JComboBox DataType_Pwd_Item=new JComboBox();
		DataType_Pwd_Item.addItem(rb.getString("Destroy_PWD"));
		DataType_Pwd_Item.addItem(rb.getString("Access_PWD"));
		DataType_Pwd_Item.setBounds(429, 38, 88, 21);
		panel_5.add(DataType_Pwd_Item);
		
		JPanel panel_3 = new JPanel();
		tabbedPane.addTab(rb.getString("Lock"), null, panel_3, null);
		panel_3.setLayout(null);
		
		JPanel panel_6 = new JPanel();
		panel_6.setBounds(0, 0, 686, 215);
		panel_6.setBorder(javax.swing.BorderFactory.createTitledBorder(rb.getString("Tag_lock")+":"));
		panel_3.add(panel_6);
		panel_6.setLayout(null);
		
		JLabel lblLockArea = new JLabel(rb.getString("Lock_Area")+":");
		lblLockArea.setBounds(81, 42, 82, 15);
		panel_6.add(lblLockArea);
		
		// Area0-15 sit at indexes 3-18, so dic_DataType gives them the same codes, 48-63, as
		// Userdata0-15 in the write combo.
		JComboBox LockArea = new JComboBox();
		LockArea.setBounds(153, 39, 137, 21);
		LockArea.addItem("TID");
		LockArea.addItem("EPC");
		LockArea.addItem("Reserve");
		LockArea.addItem("Area0");
		LockArea.addItem("Area1");
		LockArea.addItem("Area2");
		LockArea.addItem("Area3");
		LockArea.addItem("Area4");
		LockArea.addItem("Area5");
		LockArea.addItem("Area6");
		LockArea.addItem("Area7");
		LockArea.addItem("Area8");
		LockArea.addItem("Area9");
		LockArea.addItem("Area10");
		LockArea.addItem("Area11");
		LockArea.addItem("Area12");
		LockArea.addItem("Area13");
		LockArea.addItem("Area14");
		LockArea.addItem("Area15");
		panel_6.add(LockArea);
		
		JLabel lblLockType = new JLabel(rb.getString("Lock_Type")+":");
		lblLockType.setBounds(76, 89, 87, 15);
		panel_6.add(lblLockType);
		
		// dic_LockType maps these seven entries, in order, to 0, 1, 2, 3, 17, 18 and 19.
		JComboBox LockType = new JComboBox();
		LockType.addItem(rb.getString("Read-Write"));
		LockType.addItem(rb.getString("Only-Read"));
		LockType.addItem(rb.getString("Only-Write"));
		LockType.addItem(rb.getString("NoRead-NoWrite"));
		LockType.addItem(rb.getString("Safe_mode_does_not_require_authentication"));
		LockType.addItem(rb.getString("Safe_mode_needs_to_be_authenticated_and_does_not_require_secure_communication"));
		LockType.addItem(rb.getString("Safe_mode_requires_authentication,to_secure_communication"));
		LockType.setBounds(153, 86, 137, 21);
		panel_6.add(LockType);
		
		JButton btnConfirm_1 = new JButton(rb.getString("Confirm"));
		btnConfirm_1.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				EPCdata[0]=textField_1.getText().trim();
				EPCdata[1]=textField_2.getText().trim();
				EPCdata[2]=textField_3.getText().trim();
				String param = "",kx_param_1,str_rt;
								
				// The lock string holds the antenna, area code and lock type in decimal, then the
				// optional clauses. For example, antenna 1, the TID area and Only-Read give
				// "1|0|1|", which is trimmed to "1|0|1" when no clause follows.
				param+= String.valueOf(AntNum)+"|";
				param+= dic_DataType(LockArea.getSelectedIndex())+"|";
				param+= dic_LockType(LockType.getSelectedIndex())+"|";
				// This handler builds the same match clause as the write handler from the same
				// shared controls, so a filter set once applies to every tab.
				if (!(MatchType.getSelectedIndex()==0)&&!(MatchType.getSelectedIndex()==-1))
				{
					kx_param_1 = "";
					kx_param_1 += Helper_String.PrintHexString(dic_DataType(MatchType.getSelectedIndex()>2?MatchType.getSelectedIndex():MatchType.getSelectedIndex()-1));
					kx_param_1+=MatchStart.getText().trim();					
					if (MatchType.getSelectedIndex()==1){						
						kx_param_1 += Helper_String.ByteToString((byte)(EPCdata[1].length()*4));
						kx_param_1+=EPCdata[1];
					}else if (MatchType.getSelectedIndex()==2){
						kx_param_1 += Helper_String.ByteToString((byte)(EPCdata[0].length()*4));
						kx_param_1+=EPCdata[0];
					}else if (MatchType.getSelectedIndex()==3){
						kx_param_1 += Helper_String.ByteToString((byte)(EPCdata[2].length()*4));
						kx_param_1+= EPCdata[2];
					}else{
						kx_param_1 += Helper_String.ByteToString((byte)(EPCdata[2].length()*4));
						kx_param_1+= EPCdata[2];
					}				
					param+="1,"+kx_param_1+"&";
				}
				// Unlike the write password, this value is not length-checked; any non-empty text
				// is sent in the '2,' clause.
				if (!Helper_String.isNullOrEmpty(LockPassword.getText().trim()))
				{
					param += "2,"+LockPassword.getText().trim()+"&";
				}
				param = Helper_String.trimEnd(param, '&');
				param = Helper_String.trimEnd(param, '|');	
				
				try {
					// LockGB's reply and exceptions are handled the same way as in the write
					// handler.
					str_rt=RFID_Option.LockGB(SingleMainForm.ConnID, param);
					JOptionPane.showMessageDialog(null, str_rt, rb.getString("Tip"),JOptionPane.PLAIN_MESSAGE);
				} catch (HeadlessException e) {					
					e.printStackTrace();
				} catch (InterruptedException e) {					
					e.printStackTrace();
				}
				
			}
		});
		btnConfirm_1.setBounds(389, 85, 116, 23);
		panel_6.add(btnConfirm_1);
		
		JLabel lblLockPwdhex = new JLabel(rb.getString("Lock_PWD")+"(Hex):");
		lblLockPwdhex.setBounds(320, 42, 104, 15);
		panel_6.add(lblLockPwdhex);
		
		LockPassword = new JTextField();
		LockPassword.setBounds(405, 39, 100, 21);
		panel_6.add(LockPassword);
		LockPassword.setColumns(10);
		
		JPanel panel_4 = new JPanel();
		tabbedPane.addTab(rb.getString("Destroy"), null, panel_4, null);
		panel_4.setLayout(null);
		
		JPanel panel_7 = new JPanel();
		panel_7.setBounds(0, 0, 686, 215);
		panel_7.setBorder(javax.swing.BorderFactory.createTitledBorder(rb.getString("Tag_destroy")+":"));
		panel_4.add(panel_7);
		panel_7.setLayout(null);
		
		JLabel lblh = new JLabel(rb.getString("Destroy_PWD")+"(H):");
		lblh.setBounds(85, 47, 114, 15);
		panel_7.add(lblh);
		
		// This text is sent as the second field of the destroy string even when it is empty.
		DestroyPwd = new JTextField();
		DestroyPwd.setBounds(198, 44, 114, 21);
		panel_7.add(DestroyPwd);
		DestroyPwd.setColumns(10);
		
		JButton btnConfirm_2 = new JButton(rb.getString("Confirm"));
		btnConfirm_2.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				
				EPCdata[0]=textField_1.getText().trim();
				EPCdata[1]=textField_2.getText().trim();
				EPCdata[2]=textField_3.getText().trim();
				String param = "",kx_param_1,str_rt;
				
				// The destroy string holds the antenna, the password and then only the optional
				// match clause, with no '2,' clause. With antenna 2, password 12345678 and no
				// match, it becomes "2|12345678|" and then "2|12345678".
				param+= String.valueOf(AntNum)+"|";
				param+= DestroyPwd.getText().trim()+"|";
				if (!(MatchType.getSelectedIndex()==0)&&!(MatchType.getSelectedIndex()==-1))
				{
					kx_param_1 = "";
					kx_param_1 += Helper_String.PrintHexString(dic_DataType(MatchType.getSelectedIndex()>2?MatchType.getSelectedIndex():MatchType.getSelectedIndex()-1));
					kx_param_1 += MatchStart.getText().trim();
					if (MatchType.getSelectedIndex()==1){						
						kx_param_1 += Helper_String.ByteToString((byte)(EPCdata[1].length()*4));
						kx_param_1 += EPCdata[1];
					}else if (MatchType.getSelectedIndex()==2){
						kx_param_1 += Helper_String.ByteToString((byte)(EPCdata[0].length()*4));
						kx_param_1+= EPCdata[0];
					}else if (MatchType.getSelectedIndex()==3){
						kx_param_1 += Helper_String.ByteToString((byte)(EPCdata[2].length()*4));
						kx_param_1 += EPCdata[2];
					}else{
						kx_param_1 += Helper_String.ByteToString((byte)(EPCdata[2].length()*4));
						kx_param_1+= EPCdata[2];
					}				
					param+="1,"+kx_param_1+"&";
				}
				
				
				param = Helper_String.trimEnd(param, '&');
				param = Helper_String.trimEnd(param, '|');	
				
				try {
					str_rt=RFID_Option.DestroyGB(SingleMainForm.ConnID, param);
					JOptionPane.showMessageDialog(null, str_rt, rb.getString("Tip"),JOptionPane.PLAIN_MESSAGE);
				} catch (HeadlessException e) {					
					e.printStackTrace();
				} catch (InterruptedException e) {					
					e.printStackTrace();
				}
				
			}
		});
		btnConfirm_2.setBounds(335, 43, 114, 23);
		panel_7.add(btnConfirm_2);
		// show the sub-area selector that fits the chosen write area
		DataType.addItemListener(new ItemListener()
        {
			public void itemStateChanged(ItemEvent arg0) {
				
				// itemStateChanged fires for both the deselected and the newly selected item. Each
				// branch only sets visibility and text, so running it twice gives the same result.
				if (DataType.getSelectedIndex()==1)
				{
				   DataType_Pwd_Item.setVisible(false);
				   DataType_EPC_Item.setVisible(true);
				}
				else if (DataType.getSelectedIndex()==2)
				{
				   DataType_Pwd_Item.setVisible(true);
				   DataType_EPC_Item.setVisible(false);
				}
				else
				{
				   DataType_Pwd_Item.setVisible(false);
				   DataType_EPC_Item.setVisible(false);
				}
				// Userdata areas start at 0004. TID leaves the start text as it was, and EPC or
				// Reserve leave it to their sub-selectors, whose listeners fire only when their
				// own selection changes.
				if (DataType.getSelectedIndex()>=3)
				{
					WriteDataStart.setText("0004");
				}
								
			}
        });
		this.addWindowListener(new WindowAdapter(){
            public void windowActivated(WindowEvent arg0)
            {
            
            }
            // Both sub-selectors stay visible from construction until the window opens. They are
            // hidden here because the write area starts on TID, which uses neither.
            public void windowOpened(WindowEvent arg0)
            {
            	DataType_Pwd_Item.setVisible(false);
            	DataType_EPC_Item.setVisible(false);
            }	 
        });
		DataType_EPC_Item.addItemListener(new ItemListener()
        {
			public void itemStateChanged(ItemEvent arg0) {
				
				// PC sets the start to 0000 and EPC sets it to 0001.
				if (DataType_EPC_Item.getSelectedIndex()==0){
					WriteDataStart.setText("0000");				
				}else if (DataType_EPC_Item.getSelectedIndex()==1){
					WriteDataStart.setText("0001");
				}				
								
			}
        });
		DataType_Pwd_Item.addItemListener(new ItemListener()
        {
			public void itemStateChanged(ItemEvent arg0) {
				
				// The destroy password sets the start to 0000 and the access password sets it to
				// 0002.
				if (DataType_Pwd_Item.getSelectedIndex()==0){
					WriteDataStart.setText("0000");				
				}else if(DataType_Pwd_Item.getSelectedIndex()==1){
					WriteDataStart.setText("0002");
				}				
								
			}
        });
		
		
	}

	/**
	 * Creates an empty dialog.
	 */
	public Tag_OptionGB(Object ePC, Object tID, Object userdata, Object antNum) {
	}

	/**
	 * Indexes 0-3 map to themselves and 4-6 map to 17-19. Any other index, including -1 from an
	 * empty selection, returns 0, the same code as Read-Write.
	 */
	private byte dic_LockType(int i){
		if(i==0)
		{return (byte)0;}
		else if(i==1)
		{return (byte)1;}
		else if(i==2)
		{return (byte)2;}
		else if(i==3)
		{return (byte)3;}
		else if(i==4)
		{return (byte)17;}
		else if(i==5)
		{return (byte)18;}
		else if(i==6)
		{return (byte)19;}
		return 0;
		
	}
	/**
	 * This area code table maps 0 to 0 (TID), 1 to 16 (EPC), 2 to 32 (Reserve), and 3-18 to i+45,
	 * which is 48-63; for example, 5 (Userdata2) gives 50. Indexes outside 0-18, such as -1, fall
	 * through to 0, the TID code.
	 */
	private byte dic_DataType(int i){
		if(i==0)
		{return (byte)0;}
		else if(i==1)
		{return (byte)16;}
		else if(i==2)
		{return (byte)32;}
		else if(i==3)
		{return (byte)48;}
		else if(i==4)
		{return (byte)49;}
		else if(i==5)
		{return (byte)50;}
		else if(i==6)
		{return (byte)51;}
		else if(i==7)
		{return (byte)52;}
		else if(i==8)
		{return (byte)53;}
		else if(i==9)
		{return (byte)54;}
		else if(i==10)
		{return (byte)55;}
		else if(i==11)
		{return (byte)56;}
		else if(i==12)
		{return (byte)57;}
		else if(i==13)
		{return (byte)58;}
		else if(i==14)
		{return (byte)59;}
		else if(i==15)
		{return (byte)60;}
		else if(i==16)
		{return (byte)61;}
		else if(i==17)
		{return (byte)62;}
		else if(i==18)
		{return (byte)63;}
		return 0;
	}	
}
