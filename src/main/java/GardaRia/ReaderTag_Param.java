/*
 * Collects the read settings for three tag types and stores each one as an encoded parameter
 * string that SingleMainForm reads. Each tab has its own Confirm handler. The handler reads the
 * tab's controls and builds a string of "id,value" segments separated by '&', then removes the
 * trailing '&'. It writes the string to a static SingleMainForm field for that tag type, sets
 * SingleMainForm.GlobalReadFlag and hides the dialog. The numeric fields are packed into the
 * string by the protected GetHexString helpers, which pass values through Helper_String and
 * Helper_Protocol.
 */
package GardaRia;

import com.clou.uhf.G3Lib.Helper.Helper_Protocol;
import com.clou.uhf.G3Lib.Helper.Helper_String;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Locale;
import java.util.ResourceBundle;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;

/**
 * A dialog with absolute-positioned controls in three tabs. The text fields are fields so that the
 * anonymous listeners can read them when Confirm is pressed; combo boxes and check boxes are
 * locals captured by those listeners.
 */
public class ReaderTag_Param extends JDialog {
	private final JPanel contentPanel = new JPanel();
	private JTextField c2;
	private JTextField c3;
	private JTextField c5;
	private JTextField c6;
	private JTextField c7;
	private JTextField c8;
	private JTextField c9;
	private JTextField b2;
	private JTextField b3;
	private JTextField b4;
	private JTextField g2;
	private JTextField g3;
	private JTextField g5;
	private JTextField g7;
	private JTextField g8;
	private JTextField g6;
	private JTextField g9;
	/**
	 * Instance initializers run before the constructor body, so rb is ready for the setTitle call
	 * that opens the constructor; a key missing from the bundle makes getString throw
	 * MissingResourceException.
	 */
	Locale locale = Locale.getDefault();
	ResourceBundle rb = ResourceBundle.getBundle("GardaRia.Language", locale);

	/**
	 * Shows the dialog on its own with a null tab, so no tab branch at the end of the constructor
	 * matches and the first tab stays selected.
	 */
	public static void main(String[] args) {
		try {
			ReaderTag_Param dialog = new ReaderTag_Param(null);
			dialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
			dialog.setVisible(true);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * tab picks the tab shown first. Every control is placed with setBounds because each panel
	 * uses a null layout.
	 */
	public ReaderTag_Param(String tab) {
		setTitle(rb.getString("Custom_Read"));
		setBounds(100, 100, 606, 392);
		getContentPane().setLayout(new BorderLayout());
		contentPanel.setBorder(new EmptyBorder(5, 5, 5, 5));
		getContentPane().add(contentPanel, BorderLayout.CENTER);
		contentPanel.setLayout(null);
		
		JTabbedPane tabbedPane = new JTabbedPane(JTabbedPane.TOP);
		tabbedPane.setBounds(0, 0, 590, 354);
		contentPanel.add(tabbedPane);
		
		JPanel panel = new JPanel();
		tabbedPane.addTab(rb.getString("6C_Tag"), null, panel, null);
		panel.setLayout(null);
		
		JCheckBox ch1 = new JCheckBox(rb.getString("Matching"));
		ch1.setBounds(20, 20, 103, 23);
		panel.add(ch1);
		
		JCheckBox ch2 = new JCheckBox("TID");
		ch2.setBounds(20, 89, 103, 23);
		panel.add(ch2);
		
		JCheckBox ch3 = new JCheckBox(rb.getString("UserData"));
		ch3.setBounds(20, 156, 103, 23);
		panel.add(ch3);
		
		JCheckBox ch4 = new JCheckBox(rb.getString("Reserved"));
		ch4.setBounds(20, 225, 103, 23);
		panel.add(ch4);
		
		JLabel lblModel_1 = new JLabel(rb.getString("Model")+":");
		lblModel_1.setBounds(180, 24, 73, 15);
		panel.add(lblModel_1);
		
		JLabel lblhex = new JLabel(rb.getString("Content")+"(Hex):");
		lblhex.setBounds(199, 49, 95, 15);
		panel.add(lblhex);
		
		JLabel lblStart_2 = new JLabel(rb.getString("Start")+":");
		lblStart_2.setBounds(373, 24, 73, 15);
		panel.add(lblStart_2);
		
		JComboBox c1 = new JComboBox();
		// The listener runs for both the deselect and the select event of a change. It only acts
		// when index 1 (EPC) becomes selected, and then overwrites the start field with 32; the
		// user can still edit the value afterwards.
		c1.addItemListener(new ItemListener() {
		public void itemStateChanged(ItemEvent event)
		{
		    if(c1.getSelectedIndex() == 1)
		    {
				c2.setText("32");
			}
		}
		});
		c1.setBounds(260, 21, 93, 21);
		c1.addItem(rb.getString("No_Match"));
		c1.addItem("EPC");
		c1.addItem("TID");
		c1.addItem(rb.getString("UserData"));
		panel.add(c1);
		
		c2 = new JTextField();
		c2.setText("0");
		c2.setBounds(446, 21, 66, 21);
		panel.add(c2);
		c2.setColumns(10);
		
		c3 = new JTextField();
		c3.setText("0000");
		c3.setBounds(304, 46, 208, 21);
		panel.add(c3);
		c3.setColumns(10);
		
		JLabel lblModel = new JLabel(rb.getString("Model")+":");
		lblModel.setBounds(168, 93, 73, 15);
		panel.add(lblModel);
		
		// The selected index of this combo (0 or 1) is sent as the TID mode byte, so the order of
		// the two items sets the encoded value.
		JComboBox c4 = new JComboBox();
		c4.setBounds(243, 90, 110, 21);
		c4.addItem(rb.getString("Autoadaptation"));
		c4.addItem(rb.getString("Fixed_length"));
		panel.add(c4);
		
		JLabel lblLength = new JLabel(rb.getString("Length")+":");
		lblLength.setBounds(363, 93, 73, 15);
		panel.add(lblLength);
		
		c5 = new JTextField();
		c5.setText("6");
		c5.setBounds(446, 90, 66, 21);
		panel.add(c5);
		c5.setColumns(10);
		
		JLabel lblStart = new JLabel(rb.getString("Start")+":");
		lblStart.setBounds(199, 160, 73, 15);
		panel.add(lblStart);
		
		c6 = new JTextField();
		c6.setText("0");
		c6.setBounds(282, 157, 66, 21);
		panel.add(c6);
		c6.setColumns(10);
		
		JLabel lblLengtj = new JLabel(rb.getString("Length")+":");
		lblLengtj.setBounds(363, 160, 73, 15);
		panel.add(lblLengtj);
		
		c7 = new JTextField();
		c7.setText("6");
		c7.setBounds(446, 157, 66, 21);
		panel.add(c7);
		c7.setColumns(10);
		
		JLabel lblStart_1 = new JLabel(rb.getString("Start")+":");
		lblStart_1.setBounds(199, 229, 73, 15);
		panel.add(lblStart_1);
		
		c8 = new JTextField();
		c8.setText("0");
		c8.setBounds(282, 226, 66, 21);
		panel.add(c8);
		c8.setColumns(10);
		
		JLabel lblLengtj_1 = new JLabel(rb.getString("Length")+":");
		lblLengtj_1.setBounds(363, 229, 73, 15);
		panel.add(lblLengtj_1);
		
		c9 = new JTextField();
		c9.setText("4");
		c9.setBounds(446, 226, 66, 21);
		panel.add(c9);
		c9.setColumns(10);
		
		JButton btnConfirm = new JButton(rb.getString("Confirm"));
		btnConfirm.addActionListener(new ActionListener() {
			// Builds segments 1 to 4 in a fixed order, one for each checked box. If no box is
			// checked, the empty string is still stored and the read flag is still set.
			public void actionPerformed(ActionEvent e) {
				//MATCH
				String rtParam = "";
				if (ch1.isSelected())
				{
					rtParam += "1,";
	                // The match mode is the raw combo index: 0 for no match, 1 for EPC, 2 for TID,
	                // 3 for user data.
	                String param1 = Helper_String.ByteToString((byte)(c1.getSelectedIndex()));
	                // Short.valueOf throws NumberFormatException for blank or non-numeric text and
	                // for values above 32767. The exception leaves this handler before anything is
	                // stored, so the dialog stays open.
	                param1 += GetHexStringByUInt16(Short.valueOf(c2.getText().trim()));
	                // The bit length of the content is four bits per hex digit, so the default
	                // "0000" gives 16. The byte cast keeps only the low eight bits, so the length
	                // fits only up to 63 digits (252 bits).
	                param1 += Helper_String.ByteToString((byte)(c3.getText().trim().length()*4));
	                param1 += c3.getText().trim();
	                rtParam += param1 + "&";
		        }
	            
		        if(ch2.isSelected())
		        {	
                    //TID
                    rtParam += "2,";
                    // Example with EPC matching at start 32 and content "0000": segment 1 holds
                    // mode 1, start 32, bit length 16 and then "0000".
                    rtParam += Helper_String.ByteToString((byte)(c4.getSelectedIndex()));
                    // Byte.valueOf accepts only -128 to 127, so a length outside that range throws
                    // here.
                    rtParam +=  GetHexStringByByte(Byte.valueOf(c5.getText().trim()));
                    rtParam += "&";
		        }
	            
		        // The user-data segment is a 16-bit start (c6) followed by an 8-bit length (c7).
		        if(ch3.isSelected())
		        {
		            rtParam += "3,";
	                rtParam += GetHexStringByUInt16(Short.valueOf(c6.getText().trim()));
	                rtParam += GetHexStringByByte(Byte.valueOf(c7.getText().trim()));
	                rtParam += "&";	                    
		        }
	           
		        // The reserved segment uses the same start-and-length layout as user data, taken
		        // from c8 and c9.
		        if (ch4.isSelected())
		        {
	                
                    rtParam += "4,";
                    rtParam += GetHexStringByUInt16(Short.valueOf(c8.getText().trim()));
                    rtParam += GetHexStringByByte(Byte.valueOf(c9.getText().trim()));
                    rtParam += "&";
		        }
				
				//trim
		        rtParam = Helper_String.trimEnd(rtParam, new Character[]{'&'});
	                
		        // trimEnd has already removed the '&' left after the last segment. The result is
		        // passed through static fields, so the dialog instance needs no reference to
		        // SingleMainForm.
		        SingleMainForm.readVarParam_6C =  rtParam;
		        SingleMainForm.GlobalReadFlag = true;
		        // Hides the dialog rather than disposing of it, so the entered values stay in
		        // place if the same instance is shown again.
		        close();
			}
		});
		
		btnConfirm.setBounds(431, 274, 93, 23);
		panel.add(btnConfirm);
		
		JPanel panel_1 = new JPanel();
		tabbedPane.addTab(rb.getString("6B_Tag"), null, panel_1, null);
		panel_1.setLayout(null);
		
		JLabel lblModel_2 = new JLabel(rb.getString("Model")+":");
		lblModel_2.setBounds(63, 36, 72, 15);
		panel_1.add(lblModel_2);
		
		// The selected index goes unconverted to the front of the 6B string, followed by '|'.
		JComboBox b1 = new JComboBox();
		b1.setBounds(155, 33, 145, 21);
		b1.addItem(rb.getString("Only_Read_6B_TID"));
		b1.addItem(rb.getString("Read_6B_TID+UserData"));
		b1.addItem(rb.getString("Only_Read_UserData"));
		panel_1.add(b1);
		
		JLabel lblUserdataStart = new JLabel(rb.getString("UserData_Start")+":");
		lblUserdataStart.setBounds(63, 88, 146, 15);
		panel_1.add(lblUserdataStart);
		
		b2 = new JTextField();
		b2.setText("00");
		b2.setBounds(234, 85, 66, 21);
		panel_1.add(b2);
		b2.setColumns(10);
		
		JLabel lblUserdataLength = new JLabel(rb.getString("UserData_Length")+":");
		lblUserdataLength.setBounds(64, 143, 145, 15);
		panel_1.add(lblUserdataLength);
		
		b3 = new JTextField();
		b3.setText("00");
		b3.setBounds(234, 140, 66, 21);
		panel_1.add(b3);
		b3.setColumns(10);
		
		JLabel lbltid = new JLabel(rb.getString("Matching_TID")+":");
		lbltid.setBounds(63, 206, 103, 15);
		panel_1.add(lbltid);
		
		b4 = new JTextField();
		b4.setText("00");
		b4.setBounds(176, 203, 124, 21);
		panel_1.add(b4);
		b4.setColumns(10);
		
		JButton btnConfirm_1 = new JButton(rb.getString("Confirm"));
		btnConfirm_1.addActionListener(new ActionListener() {
			// Unlike the other tabs, this handler copies the text fields into the string without
			// any numeric conversion or range check.
			public void actionPerformed(ActionEvent e) {
				//MATCH
				String rtParam="";
				rtParam +=b1.getSelectedIndex()+"|";
	            // Segment 1 is added only when the user-data length field is not blank; an empty
	            // start field is still concatenated as empty text.
	            if(!Helper_String.isNullOrEmpty(b3.getText().trim()))
	            {		                
		            rtParam += "1,";
		            // Start and length are joined with no separator. With the defaults "00" and
		            // "00" this gives "1,0000&".
		            rtParam +=	b2.getText().trim() + b3.getText().trim() + "&";                 
	            }
		            
		        // Segment 2 carries the matching TID text and adds no '&'. When it is absent,
		        // trimEnd removes the '&' left by segment 1 instead.
		        if(!Helper_String.isNullOrEmpty(b4.getText().trim()) )
		        {		                
		            rtParam += "2,";
		            rtParam += b4.getText().trim() ;	                
		        }
		            
		        //trim
		        rtParam = Helper_String.trimEnd(rtParam, new Character[]{'&'});
		        SingleMainForm.readVarParam_6B = rtParam;
		        
		        SingleMainForm.GlobalReadFlag = true;
		        close();
			}
		});
		
		btnConfirm_1.setBounds(380, 266, 93, 23);
		panel_1.add(btnConfirm_1);
		
		JPanel panel_2 = new JPanel();
		tabbedPane.addTab(rb.getString("GB_Tag"), null, panel_2, null);
		panel_2.setLayout(null);
		
		JCheckBox gch1 = new JCheckBox(rb.getString("Matching"));
		gch1.setBounds(21, 19, 103, 23);
		panel_2.add(gch1);
		
		JCheckBox gch2 = new JCheckBox("TID");
		gch2.setBounds(21, 88, 103, 23);
		panel_2.add(gch2);
		
		JCheckBox gch3 = new JCheckBox(rb.getString("UserData"));
		gch3.setBounds(21, 155, 103, 23);
		panel_2.add(gch3);
		
		JLabel lblStart_3 = new JLabel(rb.getString("Start")+":");
		lblStart_3.setBounds(200, 202, 73, 15);
		panel_2.add(lblStart_3);
		
		JLabel lblModel_3 = new JLabel(rb.getString("Model")+":");
		lblModel_3.setBounds(153, 92, 73, 15);
		panel_2.add(lblModel_3);
		
		JLabel lblContenthex = new JLabel(rb.getString("Content")+"(Hex):");
		lblContenthex.setBounds(153, 48, 95, 15);
		panel_2.add(lblContenthex);
		
		JLabel lblModel_4 = new JLabel(rb.getString("Model")+":");
		lblModel_4.setBounds(153, 23, 73, 15);
		panel_2.add(lblModel_4);
		
		// The item order must stay in step with dic_Select, which turns the selected index into
		// the area code that is sent.
		JComboBox g1 = new JComboBox();
		g1.setBounds(236, 20, 118, 21);
		g1.addItem(rb.getString("No_Match"));
		g1.addItem("TID");
		g1.addItem("EPC");
		g1.addItem("UserData");
		g1.addItem("Area0");
		g1.addItem("Area1");
		g1.addItem("Area2");
		g1.addItem("Area3");
		g1.addItem("Area4");
		g1.addItem("Area5");
		g1.addItem("Area6");
		g1.addItem("Area7");
		g1.addItem("Area8");
		g1.addItem("Area9");
		g1.addItem("Area10");
		g1.addItem("Area11");
		g1.addItem("Area12");
		g1.addItem("Area13");
		g1.addItem("Area14");
		g1.addItem("Area15");
		panel_2.add(g1);
		
		JLabel lblStart_4 = new JLabel(rb.getString("Start")+":");
		lblStart_4.setBounds(364, 23, 73, 15);
		panel_2.add(lblStart_4);
		
		g2 = new JTextField();
		g2.setText("0");
		g2.setColumns(10);
		g2.setBounds(447, 20, 66, 21);
		panel_2.add(g2);
		
		g3 = new JTextField();
		g3.setText("0000");
		g3.setColumns(10);
		g3.setBounds(305, 45, 208, 21);
		panel_2.add(g3);
		
		JComboBox g4 = new JComboBox();
		g4.setBounds(224, 89, 130, 21);
		g4.addItem(rb.getString("Autoadaptation"));
		g4.addItem(rb.getString("Fixed_length"));
		panel_2.add(g4);
		
		g5 = new JTextField();
		g5.setText("6");
		g5.setColumns(10);
		g5.setBounds(447, 89, 66, 21);
		panel_2.add(g5);
		
		JLabel lblLength_1 = new JLabel(rb.getString("Length")+":");
		lblLength_1.setBounds(364, 92, 73, 15);
		panel_2.add(lblLength_1);
		
		// g7 is the user-data start and g8 the user-data length, placed next to the Start and
		// Length labels; g6 is the sub-area number.
		g7 = new JTextField();
		g7.setText("4");
		g7.setColumns(10);
		g7.setBounds(283, 199, 66, 21);
		panel_2.add(g7);
		
		JLabel lblLength_2 = new JLabel(rb.getString("Length")+":");
		lblLength_2.setBounds(364, 202, 73, 15);
		panel_2.add(lblLength_2);
		
		g8 = new JTextField();
		g8.setText("6");
		g8.setColumns(10);
		g8.setBounds(447, 199, 66, 21);
		panel_2.add(g8);
		
		JLabel lblSubarea = new JLabel(rb.getString("Sub-area")+":");
		lblSubarea.setBounds(200, 159, 73, 15);
		panel_2.add(lblSubarea);
		
		g6 = new JTextField();
		g6.setText("0");
		g6.setBounds(283, 156, 66, 21);
		panel_2.add(g6);
		g6.setColumns(10);
		
		JLabel lblPasscode = new JLabel(rb.getString("Password")+":");
		lblPasscode.setBounds(200, 247, 73, 15);
		panel_2.add(lblPasscode);
		
		g9 = new JTextField();
		g9.setText("0000");
		g9.setBounds(283, 244, 230, 21);
		panel_2.add(g9);
		g9.setColumns(10);
		
		JButton btnConfirm_2 = new JButton(rb.getString("Confirm"));
		btnConfirm_2.addActionListener(new ActionListener() {
			// Encodes the GB tab in the same segment layout as the 6C tab. It adds a fifth
			// segment, for the password, which is included only with user data.
			public void actionPerformed(ActionEvent e) {
				//MATCH
				String rtParam="";
				if(gch1.isSelected())
				{
		               rtParam += "1,";
		               // Unlike the 6C tab, the match mode is translated by dic_Select instead of
		               // being sent as the raw combo index.
		               String param1 = Helper_String.ByteToString(dic_Select(g1.getSelectedIndex()));
		               param1 += GetHexStringByUInt16(Short.valueOf(g2.getText().trim()));
		               param1 += Helper_String.ByteToString((byte)(g3.getText().trim().length()*4));
		               param1 += g3.getText().trim();
		               rtParam += param1 + "&";
		            }
		            
		            // As on the 6C tab, the TID mode is the raw combo index followed by the length
		            // in g5.
		            if(gch2.isSelected())
		            {	
		               //TID
		                rtParam += "2,";
		                rtParam += Helper_String.ByteToString((byte)(g4.getSelectedIndex()));
		                rtParam +=  GetHexStringByByte(Byte.valueOf(g5.getText().trim()));
		                rtParam += "&";
		            }
		            
		            if(gch3.isSelected())
		            {                
		                rtParam += "3,";
		                // The sub-area number is offset by 0x30 into the same code range that
		                // dic_Select uses for Area0 to Area15. Sub-area 2 gives 0x32, the code for
		                // Area2. A sub-area number above 0x4F overflows Byte once the offset is
		                // added.
		                rtParam += GetHexStringByByte((byte)(Byte.valueOf((g6.getText().trim())) + 0x30));
		                // After the area code come a 16-bit start and an 8-bit length, in the same
		                // order as the 6C user-data segment.
		                rtParam += GetHexStringByUInt16(Short.valueOf(g7.getText().trim()));
		                rtParam += GetHexStringByByte(Byte.valueOf(g8.getText().trim()));
		                rtParam += "&";	                    
		                    
		                // 提取密码
		                if(!Helper_String.isNullOrEmpty(g9.getText().trim()))
		                {                         
		                       // The password segment is nested in the user-data branch, so a
		                       // password alone with user data unchecked is never sent. The text
		                       // goes in as typed.
		                       rtParam += "5,";
		                       rtParam += g9.getText().trim();
		                       rtParam += "&";
		                }
		            }
		            //trim
		            rtParam = Helper_String.trimEnd(rtParam, new Character[]{'&'});
		            // The GB result is stored in its own static field; the same read flag is set
		            // as on the other two tabs.
		            SingleMainForm.readVarParam_GB = rtParam;
		            SingleMainForm.GlobalReadFlag = true;
		        close();
			}
			
			 // Maps the index of a g1 item to a code. Index 0 gives 0xFF, indexes 1 to 3 give
			 // 0x00, 0x10 and 0x20, and indexes 4 to 19 give 0x30 plus (index - 4). Index 9 yields
			 // 0x35, for Area5. Any index outside 0 to 19 falls through to 0x00.
			 private byte dic_Select(int index)
		        {
		            if(index == 0)
		                return (byte)0xFF ;   // No
		            if(index == 1)
		                return (byte)0x00;   // TID
		            if(index == 2)
		                return (byte)0x10;   // EPC
		            if(index == 3)
		                return (byte)0x20;   // User
		            if(index == 4)
		                return (byte)0x30;   // Area0
		            if(index == 5)
		                return (byte)0x31;   // Area1
		            if(index == 6)
		                return (byte)0x32;   // Area2
		            if(index == 7)
		                return (byte)0x33;   // Area3
		            if(index == 8)
		                return (byte)0x34;   // Area4
		            if(index == 9)
		                return (byte)0x35;   // Area5
		            if(index == 10)
		                return (byte)0x36;   // Area6
		            if(index == 11)
		                return (byte)0x37;   // Area7
		            if(index == 12)
		                return (byte)0x38;   // Area8
		            if(index == 13)
		                return (byte)0x39;   // Area9
		            if(index == 14)
		                return (byte)0x3A;   // Area10
		            if(index == 15)
		                return (byte)0x3B;   // Area11
		            if(index == 16)
		                return (byte)0x3C;   // Area12
		            if(index == 17)
		                return (byte)0x3D;   // Area13
		            if(index == 18)
		                return (byte)0x3E;   // Area14
		            if(index == 19)
		                return (byte)0x3F;   // Area15
		            
		            else
		                return 0x00;
		        }

		});
		btnConfirm_2.setBounds(433, 285, 93, 23);
		panel_2.add(btnConfirm_2);
		
		// A null tab, as main passes, matches none of these comparisons and leaves the first tab
		// selected.
		if(tab=="6C")  tabbedPane.setSelectedIndex(0);
		if(tab=="6B")  tabbedPane.setSelectedIndex(1);
		if(tab=="GB")  tabbedPane.setSelectedIndex(2);
	}
	/**
	 * Only hides the window; the dialog object and its field values remain.
	 */
	protected void close() {
		this.setVisible(false);
	}
	/**
	 * Widens the short to an int for Helper_String.IntToBytes, then reverses the byte order of the
	 * result with Helper_Protocol.Reverse. The returned array comes from those helpers; the array
	 * created on the first line is replaced.
	 */
	protected byte[]	GetReverseU16(short data)
	{
	    byte[] rt = new byte[2];
            rt = Helper_String.IntToBytes(data);
            rt = Helper_Protocol.Reverse(rt);
	    return rt;
	}
	/**
	 * Follows the same steps as GetReverseU16, but for a 32-bit int.
	 */
	protected byte[]	GetReverseU32(int data)
	{
	    byte[] rt = new byte[4];
            rt = Helper_String.IntToBytes(data);
            rt = Helper_Protocol.Reverse(rt);
	    return rt;
	}
	/**
	 * Converts a single byte to text with Helper_String.ByteToString. The 8-bit lengths and mode
	 * bytes in every segment go through it.
	 */
	protected String GetHexStringByByte(byte iParam)
	{
	    String rt= "";
	    rt = Helper_String.ByteToString(iParam);
	    return rt;
	}
	/**
	 * Converts the byte-reversed form of a 16-bit value to text. Each start address in the 6C and
	 * GB segments is encoded this way.
	 */
	protected String GetHexStringByUInt16(short iParam)
	{
	    String rt= "";
	    rt = Helper_String.ByteToString(GetReverseU16(iParam));
	    return rt;
	}
	/**
	 * Converts the byte-reversed form of a 32-bit value to text through GetReverseU32.
	 */
	protected String GetHexStringByUInt32(int iParam)
	{
	    String rt= "";
	    rt = Helper_String.ByteToString(GetReverseU32(iParam));
	    return rt;
	}
}
