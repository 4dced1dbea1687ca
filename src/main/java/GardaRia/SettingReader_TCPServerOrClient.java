/*
 * A dialog that switches the reader between server and client mode through Param_Set, using
 * SingleMainForm.ConnID. A read reply has four pipe-separated parts: the mode flag, the server
 * port, the client host and the client port. The flag "0" selects Server and any other flag
 * selects Client. That read runs when the window first opens and on each Get click, and a reply of
 * any other shape is silently ignored. Set sends the mode flag followed by the key-numbered fields
 * of the chosen mode only, then shows the reply.
 */
package GardaRia;

import com.clou.uhf.G3Lib.Helper.Helper_String;
import com.clou.uhf.G3Lib.Param_Set;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Locale;
import java.util.ResourceBundle;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;

public class SettingReader_TCPServerOrClient extends JDialog {

	private final JPanel contentPanel = new JPanel();
	private JTextField textField;
	private JTextField textField_1;
	private JTextField textField_2;
	 /**
	  * Set from the constructor argument; main passes null here.
	  */
	 public SingleMainForm contextForm;

	/**
	 * Launch the application.
	 */
	public static void main(String[] args) {
		try {
			SettingReader_TCPServerOrClient dialog = new SettingReader_TCPServerOrClient(null);
			dialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
			dialog.setVisible(true);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	Locale locale = Locale.getDefault();
	ResourceBundle rb = ResourceBundle.getBundle("GardaRia.Language", locale);
	/**
	 * Create the dialog.
	 */
	public SettingReader_TCPServerOrClient(SingleMainForm ContextForm) {
		contextForm = ContextForm;
		setTitle(rb.getString("Reader_Server/Client_Setting")+":");
		setBounds(100, 100, 369, 237);
		getContentPane().setLayout(new BorderLayout());
		contentPanel.setBorder(new EmptyBorder(5, 5, 5, 5));
		getContentPane().add(contentPanel, BorderLayout.CENTER);
		contentPanel.setLayout(null);
			
		final JRadioButton rdbtnServer = new JRadioButton(rb.getString("Server"));
		rdbtnServer.setBounds(40, 43, 66, 23);
		contentPanel.add(rdbtnServer);
		
		final JRadioButton rdbtnClient = new JRadioButton(rb.getString("Client"));
		rdbtnClient.setBounds(40, 92, 76, 23);
		contentPanel.add(rdbtnClient);
		
		//互斥设置
		ButtonGroup bg = new ButtonGroup(); 
		bg.add(rdbtnServer);
		bg.add(rdbtnClient); 
		
		// textField holds the server port; textField_1 and textField_2 hold the client's host and
		// port.
		textField = new JTextField();
		textField.setText("9090");
		textField.setBounds(138, 44, 156, 21);
		contentPanel.add(textField);
		textField.setColumns(10);
		
		textField_1 = new JTextField();
		textField_1.setText("192.168.1.116");
		textField_1.setBounds(138, 93, 103, 21);
		contentPanel.add(textField_1);
		textField_1.setColumns(10);
		
		textField_2 = new JTextField();
		textField_2.setText("9090");
		textField_2.setBounds(252, 93, 42, 21);
		contentPanel.add(textField_2);
		textField_2.setColumns(10);
		
		JButton btnGet = new JButton(rb.getString("Get"));
		btnGet.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				String searchResult=null;
				try {
					searchResult = Param_Set.GetReaderServerOrClient(SingleMainForm.ConnID);
				} catch (InterruptedException e1) {
					e1.printStackTrace();
				}
				String []varParam=searchResult.split("\\|"); 
				 
				// The mode radio and all three fields are updated together, and only for a
				// four-part reply. A shorter reply leaves the previous values in place.
				if(varParam.length==4){
					if(varParam[0].equals("0")){//server								 
							rdbtnServer.setSelected(true);								 
					}else{
						rdbtnClient.setSelected(true);	
					}
					textField.setText(varParam[1]);
					textField_1.setText(varParam[2]);
					textField_2.setText(varParam[3]);								 							 
				}
				 
			}
		});
		btnGet.setBounds(55, 139, 93, 23);
		contentPanel.add(btnGet);
		
		JButton btnSet = new JButton(rb.getString("Set"));
		btnSet.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
			
                String param ="";
                
				// With neither radio selected, the flag is "1" and neither branch below appends
				// anything, so the final param is "1".
				if(rdbtnServer.isSelected()){
					param+="0|";
				}else{
					param+="1|";
				}
				if(rdbtnServer.isSelected()&&!Helper_String.isNullOrEmpty(textField.getText())){  
					param+="1,"+textField.getText().trim(); //port
				}else if(rdbtnClient.isSelected()&&!Helper_String.isNullOrEmpty(textField_1.getText())){						
					param+="2,"+textField_1.getText().trim()+"&3,"+textField_2.getText().trim();//host &port						
				}
								 
				// A trailing '|' remains only when no section was appended, for example Server
				// with an empty port leaves "0|". trimEnd is given '|' for that case.
				param=Helper_String.trimEnd(param, new Character[]{'|'});
				 
				
				try {
					 JOptionPane.showMessageDialog(null,Param_Set.SetReaderServerOrClient(SingleMainForm.ConnID, param) , rb.getString("Notice"),JOptionPane.INFORMATION_MESSAGE);
				} catch (InterruptedException e1) {
					e1.printStackTrace();
				}
			}
		});
		btnSet.setBounds(192, 139, 93, 23);
		contentPanel.add(btnSet);
		// The same read as the Get button runs once on first display, so the dialog opens showing
		// the reader's current mode.
		this.addWindowListener(new WindowAdapter() {
			public void windowActivated(WindowEvent arg0) {
				
			}
			 
			public void windowOpened(WindowEvent arg0) {
				String searchResult=null;
				try {
					searchResult = Param_Set.GetReaderServerOrClient(SingleMainForm.ConnID);
				} catch (InterruptedException e1) {
					e1.printStackTrace();
				}
				String []varParam=searchResult.split("\\|"); 
				 
				if(varParam.length==4){
					if(varParam[0].equals("0")){//server								 
							rdbtnServer.setSelected(true);								 
					}else{
						rdbtnClient.setSelected(true);	
					}
					textField.setText(varParam[1]);
					textField_1.setText(varParam[2]);
					textField_2.setText(varParam[3]);								 							 
				}
			}
		});
	}

	 
}
