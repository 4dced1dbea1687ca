/*
 * Builds a Swing dialog that writes, locks or destroys a UHF tag through RFID_Option on one
 * antenna. It can optionally target a tag matched by EPC, TID or user data. The constructor lays
 * out a shared match panel above three tabs, each with a Confirm button. Each Confirm listener
 * reads the match fields into EPCdata and builds a '|'-separated parameter string with optional
 * comma-tagged segments joined by '&'. It passes that string with SingleMainForm.ConnID to the
 * matching library call. Item, change and window listeners keep the start-address field and the
 * visible sub-selectors in step with the chosen area.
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
import java.util.ArrayList;
import java.util.Locale;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.border.EmptyBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * All controls are built in the four-argument constructor; state kept between clicks is only the
 * text fields, the combo selections, EPCdata and the resource bundle.
 */
public class Tag_Option extends JDialog {
	private final JPanel contentPanel = new JPanel();
	/**
	 * When non-empty after trimming, its text becomes the "2," segment of Write and Lock requests;
	 * the Destroy tab ignores it.
	 */
	private JTextField AccessPwd;
	private JTextField textField_1;
	private JTextField textField_2;
	private JTextField textField_3;
	/**
	 * Set by the area and sub-area listeners to a default word address, but the user may overwrite
	 * it; the Write listener sends whatever text it holds.
	 */
	private JTextField WriteDataStart;
	private JTextField DestroyPwd;
	/**
	 * 功率相关设置
	 */
	private String minDB = "0";
	private String maxDB = "36";
	private String antCount = "2";
	private ArrayList<String> bandList = new ArrayList<String>();// 频段列表
	private ArrayList<String> RFIDProtocolList = new ArrayList<String>();// 协议列表
	

	private JTextField BlockLen;
	/**
	 * Its text is placed right after the two-digit match type in every match segment; the
	 * MatchType listener resets it on each selection change.
	 */
	private JTextField MatchStart;
	Locale locale=Locale.getDefault();
	/**
	 * Loaded during field initialization, which runs before the constructor body, so every
	 * rb.getString call below already has the bundle; a key absent from the bundle makes getString
	 * throw MissingResourceException.
	 */
	ResourceBundle rb = ResourceBundle.getBundle("GardaRia.Language", locale);
	/**
	 * Launch the application.
	 */
	
	public static void main(String[] args) {
		try {
			// With four null arguments the String-String-String-int constructor cannot apply,
			// because null is not an int, so this resolves to the Object-parameter constructor and
			// shows a dialog with no controls.
			Tag_Option dialog = new Tag_Option(null,null,null,null);
			dialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
			dialog.setVisible(true);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Holds the trimmed EPC, TID and Userdata texts in that order, so MatchType index n (1 to 3)
	 * selects EPCdata[n-1]; every Confirm listener refills it before building its request.
	 */
	String EPCdata[]=new String[3];
	/**
	 * Create the dialog.
	 * @wbp.parser.constructor
	 */
	
	public Tag_Option( String EPC, String TID, String UserData,int AntNum) {
		setTitle(rb.getString("6C_Tag_Option"));
		setBounds(100, 100, 707, 471);
		getContentPane().setLayout(new BorderLayout());
		contentPanel.setBorder(new EmptyBorder(5, 5, 5, 5));
		getContentPane().add(contentPanel, BorderLayout.CENTER);
		// With a null layout every component below is placed only by its setBounds call.
		contentPanel.setLayout(null);
		
		JPanel panel = new JPanel();
		panel.setBounds(0, 0, 691, 191);
		panel.setBorder(BorderFactory.createTitledBorder(rb.getString("Matching_setting") + ":"));//匹配设置
		contentPanel.add(panel);
		panel.setLayout(null);
		
		JLabel lblModel = new JLabel(rb.getString("Model") + ":");//模式
		lblModel.setBounds(27, 46, 79, 15);
		panel.add(lblModel);
		
		JComboBox MatchType = new JComboBox();
		MatchType.setBounds(106, 43, 96, 21);
		MatchType.addItem(rb.getString("No_Match"));//不匹配
		MatchType.addItem(rb.getString("Match_EPC"));//匹配EPC
		MatchType.addItem(rb.getString("Match_TID"));//匹配TID
		MatchType.addItem(rb.getString("Match_userdata"));//匹配用户区
		panel.add(MatchType);
		
		JLabel lblhex = new JLabel("" + rb.getString("AccessPWD") + "(Hex):");//访问密码（Hex）
		lblhex.setBounds(212, 46, 140, 15);
		panel.add(lblhex);
		
		AccessPwd = new JTextField();
		AccessPwd.setBounds(312, 43, 121, 21);
		panel.add(AccessPwd);
		AccessPwd.setColumns(10);
		
		JLabel lblMatchingTag = new JLabel(rb.getString("Tag_Data")+":");//标签数据
		lblMatchingTag.setBounds(27, 91, 107, 15);
		panel.add(lblMatchingTag);
		
		JLabel lblEpc = new JLabel("EPC:");
		lblEpc.setBounds(55, 116, 54, 15);
		panel.add(lblEpc);
		
		textField_1 = new JTextField();
		textField_1.setText("0000");
		textField_1.setBounds(119, 113, 194, 21);
		panel.add(textField_1);
		textField_1.setColumns(10);
		// The caller's EPC replaces the "0000" set just above; the TID and Userdata fields below
		// follow the same pattern.
		textField_1.setText(EPC);
		
		JLabel lblTid = new JLabel("TID:");
		lblTid.setBounds(345, 116, 54, 15);
		panel.add(lblTid);
		
		textField_2 = new JTextField();
		textField_2.setText("0000");
		textField_2.setBounds(409, 113, 222, 21);
		panel.add(textField_2);
		textField_2.setColumns(10);
		textField_2.setText(TID);
		
		JLabel lblUserdata = new JLabel("Userdata:");
		lblUserdata.setBounds(27, 152, 72, 15);
		panel.add(lblUserdata);
		
		textField_3 = new JTextField();
		textField_3.setText("0000");
		textField_3.setBounds(119, 149, 194, 21);
		panel.add(textField_3);
		textField_3.setColumns(10);
		textField_3.setText(UserData);
		
		JLabel lb_MatchStart = new JLabel("" + rb.getString("Start") + "(Hex):");//起始（Hex）
		lb_MatchStart.setBounds(443, 46, 112, 15);
		panel.add(lb_MatchStart);		
		MatchStart = new JTextField();
		MatchStart.setText("0000");
		MatchStart.setBounds(565, 43, 66, 21);
		panel.add(MatchStart);
		MatchStart.setColumns(10);
		
		JPanel panel_1 = new JPanel();
		panel_1.setBounds(0, 189, 691, 244);
		contentPanel.add(panel_1);
		panel_1.setLayout(null);
		
		JTabbedPane tabbedPane = new JTabbedPane(JTabbedPane.TOP);
		tabbedPane.setBounds(0, 0, 691, 244);
		panel_1.add(tabbedPane);
		
		JPanel panel_2 = new JPanel();
		tabbedPane.addTab(rb.getString("Write"), null, panel_2, null);//写区
		panel_2.setLayout(null);
		
		JPanel panel_5 = new JPanel();
		panel_5.setBounds(0, 0, 686, 215);
		panel_5.setBorder(BorderFactory.createTitledBorder(rb.getString("Tag_write") + ":"));//标签写
		panel_2.add(panel_5);
		panel_5.setLayout(null);
		
		JLabel lblWritearea = new JLabel(rb.getString("Write_area")+":");//写区域
		lblWritearea.setBounds(62, 82, 74, 15);
		panel_5.add(lblWritearea);

		JComboBox DataType = new JComboBox();
		DataType.setBounds(146, 79, 101, 21);
		DataType.addItem("Reserve");
		DataType.addItem("EPC");
		DataType.addItem("TID");
		DataType.addItem("Userdata");
		panel_5.add(DataType);
		
		JLabel lblhex_1 = new JLabel("" + rb.getString("Start") + "(Hex):");//起始（Hex）
		lblhex_1.setBounds(283, 82, 114, 15);
		panel_5.add(lblhex_1);
		
		WriteDataStart = new JTextField();
		WriteDataStart.setText("0001");
		WriteDataStart.setBounds(399, 79, 40, 21);
		panel_5.add(WriteDataStart);
		WriteDataStart.setColumns(10);
		
		// This combo and DataType_Pwd_Item share the same x and y, so the listeners keep only one
		// visible at a time; each choice sets WriteDataStart to the word address for that item.
		JComboBox DataType_EPC_Item = new JComboBox();
		DataType_EPC_Item.setBounds(449, 79, 75, 21);
		DataType_EPC_Item.addItem("PC");
		DataType_EPC_Item.addItem("EPC");
		panel_5.add(DataType_EPC_Item);

		
		JCheckBox BlockWrite = new JCheckBox(rb.getString("Block"));//块
		BlockWrite.setBounds(185, 135, 92, 23);
		panel_5.add(BlockWrite);
				
		JLabel lblhex_2 = new JLabel("" + rb.getString("Writedata") + "(Hex):");//写数据（Hex）
		lblhex_2.setBounds(283, 139, 114, 15);
		panel_5.add(lblhex_2);
		
		JTextPane WriteData = new JTextPane();
		WriteData.setText("00000000");
		WriteData.setBounds(399, 135, 125, 58);
		panel_5.add(WriteData);
		
		JButton btnConfirm = new JButton(rb.getString("Confirm"));//确定
		btnConfirm.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// EPCdata is refilled from the EPC, TID and Userdata fields on every click, so the
				// match segment carries what the fields show.
				EPCdata[0]=textField_1.getText().trim();
				EPCdata[1]=textField_2.getText().trim();
				EPCdata[2]=textField_3.getText().trim();
				String param="";			
				String errMsg="";
				// The Reserve area (index 0) holds the passwords, so its write data must be
				// exactly 8 characters after trimming; any other length shows the error and sends
				// nothing.
				if(DataType.getSelectedIndex()==0&&WriteData.getText().trim().length()!=8){
					errMsg=rb.getString("password_must_be_8_bit")+"！";//密码必须为8位
					JOptionPane.showMessageDialog(null, errMsg, rb.getString("Error"),JOptionPane.DEFAULT_OPTION);			
					return;
				}
				// Write layout: antenna|area index|start|data, then optional segments "1,match&",
				// "2,access password&" and "3,block length", in that order.
				param= param+ String.valueOf(AntNum)+"|";

				param= param+ String.valueOf(DataType.getSelectedIndex())+"|";
				param= param+ WriteDataStart.getText().trim()+"|";
				String param_4= WriteData.getText().trim();							
				// An odd count of hex digits gets a trailing "0", e.g. "ABC" becomes "ABC0", so
				// the data fills whole bytes.
				if (param_4.length() % 2 !=0) {
					param_4 = param_4 +"0";
				}
				param= param+ param_4+"|";
				// Match segment: two-digit match type, the start text, the data length in bits
				// (hex digits times 4) via ByteToString, then the data. E.g. Match EPC, start
				// 0020, EPC "E2001234" gives "01" + "0020" + ByteToString of 32 + "E2001234". The
				// (byte) cast keeps only the low 8 bits of the length.
				if(MatchType.getSelectedIndex()!=0){
					String kx_param_1 ="";
					kx_param_1 = kx_param_1 + Helper_String.PadLeft(String.valueOf(MatchType.getSelectedIndex()),2,'0');
			
					kx_param_1 = kx_param_1 + MatchStart.getText().trim();

					kx_param_1 = kx_param_1 + Helper_String.ByteToString((byte)(EPCdata[MatchType.getSelectedIndex()-1].length()*4));
 			
					kx_param_1 = kx_param_1 +(EPCdata[MatchType.getSelectedIndex()-1].equals(null)?("") :EPCdata[MatchType.getSelectedIndex()-1]);
					param =param + "1,"+kx_param_1+"&";
				}			
				// The access-password segment is appended only when the trimmed field is
				// non-empty.
				if (!Helper_String.isNullOrEmpty(AccessPwd.getText().trim())) {
					param =param +"2,"+ AccessPwd.getText().trim()+"&";
				}				
				// BlockLen is read only while Block is checked, and this last segment gets no
				// closing '&'.
				if (BlockWrite.isSelected()) {
					param =param +"3,"+ BlockLen.getText().trim();
				}
				// trimEnd is given '&' first and then '|', the two separators that can end the
				// string: '&' after a match or password segment, '|' when no optional segment was
				// appended.
				param = Helper_String.trimEnd(param, new Character[]{'&'});
				param = Helper_String.trimEnd(param, new Character[]{'|'});
				try {
					// The library call runs on the Swing event thread inside this listener; its
					// returned string is shown as-is in a Tip box, and any exception is only
					// printed.
					String str=RFID_Option.WriteEPC(SingleMainForm.ConnID,  param);			
					JOptionPane.showMessageDialog(null, str, rb.getString("Tip"),JOptionPane.DEFAULT_OPTION);
				} catch (Exception e1) {
					e1.printStackTrace();
				}
								
			}
		});
		btnConfirm.setBounds(560, 103, 93, 23);
		panel_5.add(btnConfirm);
		
		JLabel lb_BlockLen = new JLabel(rb.getString("Lock")+":");//锁
		lb_BlockLen.setBounds(62, 139, 54, 15);
		panel_5.add(lb_BlockLen);		
		// Starts hidden from windowOpened and is shown with its label only while the Block
		// checkbox is ticked.
		BlockLen = new JTextField();
		BlockLen.setText("1");
		BlockLen.setBounds(113, 136, 66, 21);
		panel_5.add(BlockLen);
		BlockLen.setColumns(10);
		
		JComboBox DataType_Pwd_Item = new JComboBox();
		DataType_Pwd_Item.addItem(rb.getString("Destroy_PWD"));//销毁密码
		DataType_Pwd_Item.addItem(rb.getString("Access_PWD"));//访问密码
		DataType_Pwd_Item.setBounds(449, 79, 106, 21);	
		panel_5.add(DataType_Pwd_Item);


		JPanel panel_3 = new JPanel();
		tabbedPane.addTab(rb.getString("Lock"), null, panel_3, null);//锁
		panel_3.setLayout(null);
		
		JPanel panel_6 = new JPanel();
		panel_6.setBounds(0, 0, 686, 215);
		panel_6.setBorder(BorderFactory.createTitledBorder(rb.getString("Tag_lock")+":"));//标签锁
		panel_3.add(panel_6);
		panel_6.setLayout(null);
		
		JLabel lblLockArea = new JLabel(rb.getString("Lock_Area")+":");//锁区域
		lblLockArea.setBounds(88, 89, 82, 15);
		panel_6.add(lblLockArea);
		
		// The selected index goes straight into the second '|' field: 0 destroy password, 1 access
		// password, 2 EPC, 3 TID, 4 Userdata.
		JComboBox LockArea = new JComboBox();
		LockArea.setBounds(167, 86, 122, 21);
		LockArea.addItem(rb.getString("Destroy_PWD"));//销毁密码
		LockArea.addItem(rb.getString("Access_PWD"));//访问密码
		LockArea.addItem("EPC");
		LockArea.addItem("TID");
		LockArea.addItem("Userdata");
		panel_6.add(LockArea);
		
		JLabel lblLockType = new JLabel(rb.getString("Lock_Type")+":");//锁的类型
		lblLockType.setBounds(320, 89, 87, 15);
		panel_6.add(lblLockType);
		
		// The selected index is the third '|' field: 0 unlock, 1 lock, 2 permanent lock, 3
		// permanent unlock.
		JComboBox LockType = new JComboBox();
		LockType.addItem(rb.getString("Unlock"));//解锁
		LockType.addItem(rb.getString("Lock"));//锁
		LockType.addItem(rb.getString("Forever_lock"));//永久锁
		LockType.addItem(rb.getString("Forever_unlock"));//永久解锁
		LockType.setBounds(417, 86, 97, 21);
		panel_6.add(LockType);
		
		JButton btnConfirm_1 = new JButton(rb.getString("Confirm"));//确定
		btnConfirm_1.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				EPCdata[0]=textField_1.getText().trim();
				EPCdata[1]=textField_2.getText().trim();
				EPCdata[2]=textField_3.getText().trim();
				
				String param="";
				  
				// Lock layout: antenna|area|type, then optional "1,match&" and "2,access password"
				// segments, with the match segment built the same way as on the Write tab.
				param= param+ String.valueOf(AntNum)+"|";

				param= param+ String.valueOf(LockArea.getSelectedIndex())+"|";
				param= param+ String.valueOf(LockType.getSelectedIndex())+"|";
				if(MatchType.getSelectedIndex()!=0){
					String kx_param_1 ="";
					kx_param_1 = kx_param_1 + Helper_String.PadLeft(String.valueOf(MatchType.getSelectedIndex()),2,'0');
			
					kx_param_1 = kx_param_1 + MatchStart.getText().trim();
	 
					kx_param_1 = kx_param_1 + Helper_String.ByteToString((byte)(EPCdata[MatchType.getSelectedIndex()-1].length()*4));
	
					kx_param_1 = kx_param_1 + EPCdata[MatchType.getSelectedIndex()-1];

					param =param + "1,"+kx_param_1+"&";
				}
				
				if (!Helper_String.isNullOrEmpty(AccessPwd.getText().trim())) {
					param =param +"2,"+ AccessPwd.getText().trim();
				}
				param = Helper_String.trimEnd(param, new Character[]{'&'});
				param = Helper_String.trimEnd(param, new Character[]{'|'});
				try {
					String str=RFID_Option.LockEPC(SingleMainForm.ConnID,  param);
					JOptionPane.showMessageDialog(null, str, rb.getString("Tip"),JOptionPane.DEFAULT_OPTION);
				} catch (HeadlessException e1) {
					e1.printStackTrace();
				} catch (InterruptedException e1) {
					e1.printStackTrace();
				}
			}
		});
		btnConfirm_1.setBounds(559, 85, 93, 23);
		panel_6.add(btnConfirm_1);
		
		JPanel panel_4 = new JPanel();
		tabbedPane.addTab(rb.getString("Destroy"), null, panel_4, null);//销毁
		panel_4.setLayout(null);
		
		JPanel panel_7 = new JPanel();
		panel_7.setBounds(0, 0, 686, 215);
		panel_7.setBorder(BorderFactory.createTitledBorder(rb.getString("Tag_destroy")+":"));//标签销毁
		panel_4.add(panel_7);
		panel_7.setLayout(null);
		
		JLabel lblh = new JLabel("" + rb.getString("Destroy_PWD") + "(H):");//销毁密码（H）
		lblh.setBounds(116, 89, 103, 15);
		panel_7.add(lblh);
		
		DestroyPwd = new JTextField();
		DestroyPwd.setBounds(229, 86, 114, 21);
		panel_7.add(DestroyPwd);
		DestroyPwd.setColumns(10);
		
		JButton btnConnfirm = new JButton(rb.getString("Confirm"));//确定
		btnConnfirm.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				EPCdata[0]=textField_1.getText().trim();
				EPCdata[1]=textField_2.getText().trim();
				EPCdata[2]=textField_3.getText().trim();
				
				String param="";
				  
				// Destroy layout: antenna|destroy password, then the optional "1,match" segment;
				// the access password field is not used on this tab.
				param= param+ String.valueOf(AntNum)+"|";
				param = param + DestroyPwd.getText().trim()+"|";
				if(MatchType.getSelectedIndex()!=0){
					String kx_param_1 ="";
					kx_param_1 = kx_param_1 + Helper_String.PadLeft(String.valueOf(MatchType.getSelectedIndex()),2,'0');
			
					kx_param_1 = kx_param_1 + MatchStart.getText().trim();
	
					kx_param_1 = kx_param_1 + Helper_String.ByteToString((byte)(EPCdata[MatchType.getSelectedIndex()-1].length()*4));
	
					kx_param_1 = kx_param_1 + EPCdata[MatchType.getSelectedIndex()-1];

					param =param + "1,"+kx_param_1+"&";
				}
				param = Helper_String.trimEnd(param, new Character[]{'&'});
				param = Helper_String.trimEnd(param, new Character[]{'|'});
				
				try {
					String str=RFID_Option.DestroyEPC(SingleMainForm.ConnID,  param);
					JOptionPane.showMessageDialog(null, str, rb.getString("Tip"),JOptionPane.DEFAULT_OPTION);
				} catch (HeadlessException e1) {
					e1.printStackTrace();
				} catch (InterruptedException e1) {
					e1.printStackTrace();
				}
			
			}
		});
		btnConnfirm.setBounds(382, 85, 93, 23);
		panel_7.add(btnConnfirm);
		
        this.addWindowListener(new WindowAdapter() {
			
			@Override
			public void windowActivated(WindowEvent e) {
				 				 
			}
			
			@Override
			public void windowOpened(WindowEvent e) {
 					// Runs when the dialog is first shown. Selecting EPC here fires the DataType
 					// listener, which shows the PC/EPC combo and sets the start to "0001" for PC,
 					// and the block-write controls start hidden.
 					DataType_EPC_Item.setVisible(true);
 					DataType_Pwd_Item.setVisible(false);
					DataType.setSelectedIndex(1);		 
					BlockWrite.setSelected(false);
					BlockLen.setVisible(false);
					lb_BlockLen.setVisible(false);
 					
 					 
			}

		});
		
				
        MatchType.addItemListener(new ItemListener() {
			
			@Override
			public void itemStateChanged(ItemEvent arg0) {
					// Match EPC defaults its start to 0020 and the other types to 0000, and "No
					// match" hides the start field. The listener fires for both the deselect and
					// the select event, and both passes give the same result because they read the
					// current index.
					if (MatchType.getSelectedIndex()==1) {
						MatchStart.setText("0020");							
					}
					else {
						MatchStart.setText("0000");	
					}
					if (MatchType.getSelectedIndex()==0) {
						MatchStart.setVisible(false);	
						lb_MatchStart.setVisible(false);
					}
					else {
						MatchStart.setVisible(true);
						lb_MatchStart.setVisible(true);
					}
			}
		});	
         	
        BlockWrite.addChangeListener(new ChangeListener() {
			
			@Override
			public void stateChanged(ChangeEvent arg0) {
				// The Write listener reads BlockLen only in the checked state, so this visibility
				// matches what will be sent.
				if (BlockWrite.isSelected()) {
						
					BlockLen.setVisible(true);
					lb_BlockLen.setVisible(true);		
				}
				else 
				{					
					BlockLen.setVisible(false);
					lb_BlockLen.setVisible(false);		
				}

			}
		});
        DataType.addItemListener(new ItemListener() {
			
			@Override
			public void itemStateChanged(ItemEvent e) {
					// Start addresses per choice: Reserve with destroy password 0000 and with
					// access password 0002; EPC area with PC 0001 and with EPC 0002. For TID and
					// Userdata both sub-selectors hide and WriteDataStart keeps its previous text.
					if (DataType.getSelectedIndex()==0) {
					
						DataType_EPC_Item.setVisible(false);
						DataType_Pwd_Item.setVisible(true);
	
						if (DataType_Pwd_Item.getSelectedIndex()==0) {
							WriteDataStart.setText("0000");
						}else if(DataType_Pwd_Item.getSelectedIndex()==1) {
							WriteDataStart.setText("0002");
						}				

					}else if(DataType.getSelectedIndex()==1) {
					
						DataType_EPC_Item.setVisible(true);
						DataType_Pwd_Item.setVisible(false);
						
						if (DataType_EPC_Item.getSelectedIndex()==0) {
							WriteDataStart.setText("0001");
						}else if(DataType_EPC_Item.getSelectedIndex()==1) {
							WriteDataStart.setText("0002");
						}
					}
					else {
						
						DataType_Pwd_Item.setVisible(false);
						DataType_EPC_Item.setVisible(false);
					}					
			}
		});
        // Applies the same EPC-area addresses when the PC/EPC sub-choice changes, so the start
        // follows it without reselecting the area.
        DataType_EPC_Item.addItemListener(new ItemListener() {
			
			@Override
			public void itemStateChanged(ItemEvent e) {
				if (DataType_EPC_Item.getSelectedIndex()==0) {
					WriteDataStart.setText("0001");
				}else if(DataType_EPC_Item.getSelectedIndex()==1) {
					WriteDataStart.setText("0002");
				}				
			}
		});        
        // Applies the same Reserve-area addresses when the password sub-choice changes: 0000 for
        // the destroy password, 0002 for the access password.
        DataType_Pwd_Item.addItemListener(new ItemListener() {
			
			@Override
			public void itemStateChanged(ItemEvent e) {
				if (DataType_Pwd_Item.getSelectedIndex()==0) {
					WriteDataStart.setText("0000");
				}else if(DataType_Pwd_Item.getSelectedIndex()==1) {
					WriteDataStart.setText("0002");
				}				
			}
		});
	}

	// Creates the dialog without any components.
	public Tag_Option(Object ePC, Object tID, Object userData, Object object) {
	}
}
