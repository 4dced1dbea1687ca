/*
 * Swing dialog with eighteen checkboxes that choose which columns to show in a table kept in the
 * shared static array SingleMainForm.TableShowCloumnIndex. When the window first opens, each box
 * is ticked from that shared array. OK copies every box state into this dialog's own array and
 * then publishes that array to the shared field. Cancel and OK both only hide the dialog. The
 * shared array must already hold at least eighteen non-null entries before the dialog is shown.
 */
package GardaRia;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

public class TableShowOption extends JDialog {
	  private final JPanel contentPanel = new JPanel();	
	  /**
	   * One flag per checkbox, where index n belongs to c_n. The OK handler overwrites all
	   * eighteen entries before publishing, so these starting values never reach SingleMainForm.
	   * After the first OK, the shared field refers to this same array object, so a later OK on
	   * the same dialog changes it in place.
	   */
	  private Boolean[] tableShowCloumnIndex = new Boolean[] {true,true,true,true,true,true,true,true,true,true,false,false,false,false,true,false,false,false};
	/**
	 * Launch the application.
	 */
	public static void main(String[] args) {
		// The try covers only construction and setVisible. The windowOpened handler runs later on
		// the event thread, so a missing or short shared array fails there and not inside this
		// catch.
		try {
			TableShowOption dialog = new TableShowOption();
			dialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
			dialog.setVisible(true);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Create the dialog.
	 */
	public TableShowOption() {
		setTitle("Table Show Option");
		setBounds(100, 100, 450, 359);
		getContentPane().setLayout(new BorderLayout());
		contentPanel.setBorder(new EmptyBorder(5, 5, 5, 5));
		getContentPane().add(contentPanel, BorderLayout.CENTER);
		// With no layout manager, each setBounds call fixes a box's position. The boxes form three
		// columns at x 30, 164 and 293, in rows at y 36, 74, 115, 157, 200 and 235. For example,
		// c_14 "RSSI" sits in the third column of the fifth row.
		contentPanel.setLayout(null);
		
		JCheckBox c_0 = new JCheckBox("Type");
		c_0.setBounds(30, 36, 103, 23);
		contentPanel.add(c_0);
		
		JCheckBox c_1 = new JCheckBox("EPC");
		c_1.setBounds(164, 36, 103, 23);
		contentPanel.add(c_1);
		
		JCheckBox c_2 = new JCheckBox("TID");
		c_2.setBounds(293, 36, 103, 23);
		contentPanel.add(c_2) ;

		JCheckBox c_3 = new JCheckBox("UserData");
		c_3.setBounds(30, 74, 103, 23);
		contentPanel.add(c_3);
		
		JCheckBox c_4 = new JCheckBox("ReserveData");
		c_4.setBounds(164, 74, 103, 23);
		contentPanel.add(c_4);
		
		JCheckBox c_5 = new JCheckBox("TotalCount");
		c_5.setBounds(293, 74, 103, 23);
		contentPanel.add(c_5);
		
		JCheckBox c_6 = new JCheckBox("ANT1");
		c_6.setBounds(30, 115, 103, 23);
		contentPanel.add(c_6);
		
		JCheckBox c_7 = new JCheckBox("ANT2");
		c_7.setBounds(164, 115, 103, 23);
		contentPanel.add(c_7);
		
		JCheckBox c_8 = new JCheckBox("ANT3");
		c_8.setBounds(293, 115, 103, 23);
		contentPanel.add(c_8);
		
		JCheckBox c_9 = new JCheckBox("ANT4");
		c_9.setBounds(30, 157, 103, 23);
		contentPanel.add(c_9);
		
		JCheckBox c_10 = new JCheckBox("ANT5");
		c_10.setBounds(164, 157, 103, 23);
		contentPanel.add(c_10);
		
		JCheckBox c_11 = new JCheckBox("ANT6");
		c_11.setBounds(293, 157, 103, 23);
		contentPanel.add(c_11);
		
		JCheckBox c_12 = new JCheckBox("ANT7");
		c_12.setBounds(30, 200, 103, 23);
		contentPanel.add(c_12);	
		
		JCheckBox c_13 = new JCheckBox("ANT8");
		c_13.setBounds(164, 200, 103, 23);
		contentPanel.add(c_13);	
		
		JCheckBox c_14 = new JCheckBox("RSSI");
		c_14.setBounds(293, 200, 103, 23);
		contentPanel.add(c_14);	
		
		JCheckBox c_15 = new JCheckBox("Frequency");
		c_15.setBounds(30, 235, 103, 23);
		contentPanel.add(c_15);	
		
		JCheckBox c_16 = new JCheckBox("Phase");
		c_16.setBounds(164, 235, 103, 23);
		contentPanel.add(c_16);	
		
		JCheckBox c_17 = new JCheckBox("ReadTime");
		c_17.setBounds(293, 235, 103, 23);
		contentPanel.add(c_17);	
		
		{
			JPanel buttonPane = new JPanel();
			buttonPane.setLayout(new FlowLayout(FlowLayout.RIGHT));
			getContentPane().add(buttonPane, BorderLayout.SOUTH);
			{
				JButton okButton = new JButton("OK");
				okButton.addActionListener(new ActionListener() {
					public void actionPerformed(ActionEvent e) {
						// Each if/else pair below stores c_n.isSelected() into index n. Unticked
						// boxes are written as false, not skipped, so a box cleared by the user
						// hides its column.
						if(c_0.isSelected())
							tableShowCloumnIndex[0] = true;
						else 
							tableShowCloumnIndex[0] = false;
						if(c_1.isSelected())
							tableShowCloumnIndex[1] = true;
						else 
							tableShowCloumnIndex[1] = false;
						if(c_2.isSelected())
							tableShowCloumnIndex[2] = true;
						else 
							tableShowCloumnIndex[2] = false;
						if(c_3.isSelected())
							tableShowCloumnIndex[3] = true;
						else 
							tableShowCloumnIndex[3] = false;
						if(c_4.isSelected())
							tableShowCloumnIndex[4] = true;
						else 
							tableShowCloumnIndex[4] = false;
						if(c_5.isSelected())
							tableShowCloumnIndex[5] = true;
						else 
							tableShowCloumnIndex[5] = false;
						if(c_6.isSelected())
							tableShowCloumnIndex[6] = true;
						else 
							tableShowCloumnIndex[6] = false;
						if(c_7.isSelected())
							tableShowCloumnIndex[7] = true;
						else 
							tableShowCloumnIndex[7] = false;
						if(c_8.isSelected())
							tableShowCloumnIndex[8] = true;
						else 
							tableShowCloumnIndex[8] = false;
						if(c_9.isSelected())
							tableShowCloumnIndex[9] = true;
						else 
							tableShowCloumnIndex[9] = false;
						if(c_10.isSelected())
							tableShowCloumnIndex[10] = true;
						else 
							tableShowCloumnIndex[10] = false;
						if(c_11.isSelected())
							tableShowCloumnIndex[11] = true;
						else 
							tableShowCloumnIndex[11] = false;
						if(c_12.isSelected())
							tableShowCloumnIndex[12] = true;
						else 
							tableShowCloumnIndex[12] = false;
						if(c_13.isSelected())
							tableShowCloumnIndex[13] = true;
						else 
							tableShowCloumnIndex[13] = false;
						if(c_14.isSelected())
							tableShowCloumnIndex[14] = true;
						else 
							tableShowCloumnIndex[14] = false;
						if(c_15.isSelected())
							tableShowCloumnIndex[15] = true;
						else 
							tableShowCloumnIndex[15] = false;
						if(c_16.isSelected())
							tableShowCloumnIndex[16] = true;
						else 
							tableShowCloumnIndex[16] = false;
						if(c_17.isSelected())
							tableShowCloumnIndex[17] = true;
						else 
							tableShowCloumnIndex[17] = false;			
						// This assigns a reference and makes no copy, so SingleMainForm and this
						// dialog share one array from here on.
						SingleMainForm.TableShowCloumnIndex = tableShowCloumnIndex;
						// Publishing happens before hiding, so whatever reacts to the dialog
						// closing already sees the new flags.
						TableShowOption.this.close();	
					}
				});
				okButton.setActionCommand("OK");
				buttonPane.add(okButton);
				// Pressing Enter anywhere in the dialog triggers the OK handler.
				getRootPane().setDefaultButton(okButton);
			}
			{
				JButton cancelButton = new JButton("Cancel");
				cancelButton.addActionListener(new ActionListener() {
					public void actionPerformed(ActionEvent e) {
						// Cancel leaves the shared array untouched. The checkboxes keep their
						// edited ticks, though, so showing this same instance again displays the
						// discarded choices.
						TableShowOption.this.close();
					}
				});
				cancelButton.setActionCommand("Cancel");
				buttonPane.add(cancelButton);
			}
		}
		
		// AWT sends windowOpened only the first time a window becomes visible. This sync therefore
		// runs once per dialog instance, and later shows after close() reuse the current box
		// states.
		this.addWindowListener(new WindowAdapter() {
			public void windowOpened(WindowEvent e) {
				// Boxes are only ever ticked here, never cleared. A false entry leaves its box at
				// the default unselected state. An array shorter than eighteen throws
				// ArrayIndexOutOfBoundsException, and a null entry throws NullPointerException
				// when it is unboxed.
				if(SingleMainForm.TableShowCloumnIndex[0])
					c_0.setSelected(true);
				if(SingleMainForm.TableShowCloumnIndex[1])
					c_1.setSelected(true);
				if(SingleMainForm.TableShowCloumnIndex[2])
					c_2.setSelected(true);
				if(SingleMainForm.TableShowCloumnIndex[3])
					c_3.setSelected(true);
				if(SingleMainForm.TableShowCloumnIndex[4])
					c_4.setSelected(true);
				if(SingleMainForm.TableShowCloumnIndex[5])
					c_5.setSelected(true);
				if(SingleMainForm.TableShowCloumnIndex[6])
					c_6.setSelected(true);
				if(SingleMainForm.TableShowCloumnIndex[7])
					c_7.setSelected(true);
				if(SingleMainForm.TableShowCloumnIndex[8])
					c_8.setSelected(true);
				if(SingleMainForm.TableShowCloumnIndex[9])
					c_9.setSelected(true);
				if(SingleMainForm.TableShowCloumnIndex[10])
					c_10.setSelected(true);
				if(SingleMainForm.TableShowCloumnIndex[11])
					c_11.setSelected(true);
				if(SingleMainForm.TableShowCloumnIndex[12])
					c_12.setSelected(true);
				if(SingleMainForm.TableShowCloumnIndex[13])
					c_13.setSelected(true);
				if(SingleMainForm.TableShowCloumnIndex[14])
					c_14.setSelected(true);
				if(SingleMainForm.TableShowCloumnIndex[15])
					c_15.setSelected(true);
				if(SingleMainForm.TableShowCloumnIndex[16])
					c_16.setSelected(true);
				if(SingleMainForm.TableShowCloumnIndex[17])
					c_17.setSelected(true);
			}
		});
	}
	
	/**
	 * The dialog is hidden but not disposed, so its checkboxes and array survive for reuse. The
	 * default close operation decides what happens when the window's own close button is used.
	 */
	protected void close(){
		this.setVisible(false);
	}
}
