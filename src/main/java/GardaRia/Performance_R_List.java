/*
 * A Swing dialog that runs UHF tag reads through a ListRead over one or more connected readers and
 * collects each distinct tag into a table. The Device List tab adds readers. Each add is picked up
 * by windowGainedFocus from the static _Add fields once Flag is set. Start clears the table and
 * calls StartRead. ListRead then calls back this object, as IAsynchronousMessage, with OutPutTags
 * for each tag and OutPutTagsOver at the end of each round. Tag handling moves onto the event
 * thread and, like both clear paths, holds the dic_Rows lock, so the table, dic_Rows and list_Tags
 * change together.
 */
package GardaRia;

import com.clou.uhf.ClouInterface.IAsynchronousMessage;
import com.clou.uhf.Helper.Helper_String;
import com.clou.uhf.ListRead;
import com.clou.uhf.Protocol.Tag_Model;

import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.event.WindowFocusListener;
import java.util.ArrayList;
import java.util.HashMap;

import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.border.EmptyBorder;
import javax.swing.table.DefaultTableModel;

/**
 * The dialog is its own reader callback: it is handed to AddSingleReader, so every added reader
 * reports tags and round ends to the methods at the bottom.
 */
public class Performance_R_List extends JDialog implements IAsynchronousMessage {

	private final JPanel contentPanel = new JPanel();
	/**
	 * Its text is parsed with Integer.valueOf into lr._WaitTime on each Start, so non-numeric text
	 * throws NumberFormatException before the read begins.
	 */
	private JTextField WaitTime;
	private JTable table;

	private DefaultTableModel tableModel;

	JTextArea Msg = new JTextArea();

	/**
	 * Shows 9999 until WriteDebugMsg first replaces it with the number of distinct tags in
	 * list_Tags.
	 */
	JLabel TagCount = new JLabel("9999");

	/**
	 * The anonymous focus listener needs this outer reference, because inside it the keyword this
	 * would mean the listener.
	 */
	IAsynchronousMessage iAsynchronousMessage = this;

	ListRead lr = new ListRead();
	/**
	 * Flag and the three _Add fields below are read by windowGainedFocus only while Flag is true,
	 * and Flag is set back to false there after each attempt.
	 */
	public static Boolean Flag = false;
	public static int _AddConnectType = 0;
	public static String _AddConnectID = "";
	public static String _AddANTParam = "";
	/**
	 * These hold the first and second reader IDs added. OutPutTags compares each tag's reader name
	 * with the first to choose its antenna columns.
	 */
	public String _Reader_ConnectID_1 = "";
	public String _Reader_ConnectID_2 = "";
	/**
	 * The index of the ReadType combo, 0 for Single and 1 for While. It is passed to StartRead and
	 * checked in OutPutTagsOver.
	 */
	public int _ReadType = 0;
	private Boolean IsWriteDebug = true;
	/**
	 * Counts messages since the debug area was last emptied, which happens at 1000.
	 */
	private int nowDebugMessageCount = 0;

	/**
	 * Only the presence of a key matters here, so each EPC|TID key gets one table row. The map is
	 * also the lock shared by the clear paths and OutPutTags.
	 */
	HashMap<String, JTable> dic_Rows = new HashMap<String, JTable>(); // key(EPC|TID)
	/**
	 * Each distinct EPC|TID key seen since the last clear; its size is the number shown in
	 * TagCount.
	 */
	ArrayList<String> list_Tags = new ArrayList<String>();

	/**
	 * Fills the four antenna columns belonging to the reader that did not report the tag.
	 */
	int minCount = 0;

	public static void main(String[] args) {
		try {
			Performance_R_List dialog = new Performance_R_List();
			dialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
			dialog.setVisible(true);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public Performance_R_List() {
		setBounds(100, 100, 886, 490);
		getContentPane().setLayout(new BorderLayout());
		contentPanel.setBorder(new EmptyBorder(5, 5, 5, 5));
		getContentPane().add(contentPanel, BorderLayout.CENTER);
		contentPanel.setLayout(null);

		JTabbedPane tabbedPane = new JTabbedPane(JTabbedPane.TOP);
		tabbedPane.setBounds(0, 0, 870, 452);
		contentPanel.add(tabbedPane);

		JPanel panel = new JPanel();
		tabbedPane.addTab("Read", null, panel, null);
		panel.setLayout(null);

		JPanel panel_3 = new JPanel();
		panel_3.setBounds(0, 0, 865, 83);
		panel.add(panel_3);
		panel_3.setBorder(BorderFactory.createTitledBorder("Control:"));
		panel_3.setLayout(null);

		JButton btnStop = new JButton("Stop");
		btnStop.setBounds(123, 21, 93, 36);
		panel_3.add(btnStop);

		JButton btnStart = new JButton("Start");
		btnStart.setBounds(20, 21, 93, 36);
		panel_3.add(btnStart);

		JButton btnClear = new JButton("Clear");
		btnClear.setBounds(226, 21, 93, 36);
		panel_3.add(btnClear);

		@SuppressWarnings({ "rawtypes", "unchecked" })
		JComboBox ReadType = new JComboBox();
		ReadType.setBounds(329, 29, 80, 21);
		ReadType.addItem("Single");
		ReadType.addItem("While");
		panel_3.add(ReadType);

		WaitTime = new JTextField();
		WaitTime.setText("300");
		WaitTime.setBounds(419, 29, 66, 21);
		panel_3.add(WaitTime);
		WaitTime.setColumns(10);

		JCheckBox TID = new JCheckBox("TID");
		TID.setBounds(504, 28, 66, 23);
		panel_3.add(TID);

		JLabel lblTotalCount = new JLabel("Total Count:");
		lblTotalCount.setBounds(576, 32, 97, 15);
		panel_3.add(lblTotalCount);

		TagCount.setFont(new Font("\ufffd\ufffd\ufffd\ufffd", Font.PLAIN, 48));
		TagCount.setBounds(669, 10, 140, 63);
		panel_3.add(TagCount);

		JPanel panel_4 = new JPanel();
		panel_4.setBounds(0, 83, 865, 340);
		panel.add(panel_4);
		panel_4.setBorder(
				BorderFactory.createTitledBorder("State:"));
		panel_4.setLayout(null);
		
		// OutPutTags builds its rows in this order: ANT1 to ANT4 hold the first reader's counts
		// and R2_ANT1 to R2_ANT4 hold any other reader's.
		String[] titleName= {"Type","EPC","TID","UserData","ReserveData","TotalCount","ANT1","ANT2","ANT3","ANT4","R2_ANT1","R2_ANT2","R2_ANT3","R2_ANT4","RSSI"};
		
		tableModel = new DefaultTableModel(null, titleName);
		table = new JTable(tableModel);
		table.setBounds(10, 20, 845, 310);
		panel_4.add(table);

		JPanel panel_1 = new JPanel();
		tabbedPane.addTab("Device List", null, panel_1, null);
		panel_1.setLayout(null);

		@SuppressWarnings({ "rawtypes", "unchecked" })
		JList ReaderList = new JList(new DefaultListModel());
		ReaderList.setBounds(50, 46, 197, 244);
		panel_1.add(ReaderList);

		JButton btnAdd = new JButton("Add");
		btnAdd.setBounds(324, 72, 93, 23);
		panel_1.add(btnAdd);

		JButton btnRemove = new JButton("Remove");
		btnRemove.setBounds(324, 143, 93, 23);
		panel_1.add(btnRemove);

		JButton btnClearDevice = new JButton("Clear");
		btnClearDevice.setBounds(324, 217, 93, 23);
		panel_1.add(btnClearDevice);

		JPanel panel_2 = new JPanel();
		tabbedPane.addTab("Debug", null, panel_2, null);
		panel_2.setLayout(null);
		Msg.setBounds(0, 0, 865, 423);
		panel_2.add(Msg);

		btnStop.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				try {
					// If StopRead is interrupted, the trace is printed and the buttons are still
					// switched back.
					lr.StopRead();
				} catch (InterruptedException e1) {
					e1.printStackTrace();
				}
				btnStart.setEnabled(true);
				btnStop.setEnabled(false);
			}
		});

		btnClear.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				synchronized (dic_Rows) {
					// Rows, keys and tag list are cleared together. Clearing only the rows would
					// leave keys in dic_Rows, and those tags would never get a row again.
					while (tableModel.getRowCount() > 0) {
						tableModel.removeRow(0);
					}
					dic_Rows.clear();
					list_Tags.clear();
				}
			}
		});

		btnStart.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Reading needs at least one reader in lr.readerIDList; otherwise only the error
				// dialog appears.
				if (lr.readerIDList.size() > 0) {
					lr._WaitTime = Integer.valueOf(WaitTime.getText());
					synchronized (dic_Rows) {
						while (tableModel.getRowCount() > 0) {
							tableModel.removeRow(0);
						}
						dic_Rows.clear();
						list_Tags.clear();
					}
					// With While selected and TID checked, GetReadParam returns "|1|2,0006". With
					// Single and TID unchecked it returns "|0".
					lr.StartRead(_ReadType, GetReadParam(_ReadType));
					btnStart.setEnabled(false);
					btnStop.setEnabled(true);
				} else {
					JOptionPane.showMessageDialog(null, "Please add device first!",
							"Error", JOptionPane.ERROR_MESSAGE);
				}
			}

			// Builds a string that always starts with "|" and the read type, followed by the TID
			// segment when the box is ticked.
			public String GetReadParam(int readType) {
				String rt = "";
				rt = rt + "|" + readType;
				if (TID.isSelected()) {
					rt = rt + "|2,0006";
				}
				return rt;
			}
		});

		ReadType.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent e) {
				_ReadType = ReadType.getSelectedIndex();
			}
		});

		btnClearDevice.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				((DefaultListModel) ReaderList.getModel()).clear();
				// Empties the visible list and calls lr.Release. The _Reader_ConnectID fields keep
				// their old values.
				lr.Release();
			}
		});

		btnRemove.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				if (ReaderList.getSelectedIndex() >= 0) {
					String removeReaderID = String.valueOf(ReaderList.getSelectedValue());
					if (!Helper_String.isNullOrEmpty(removeReaderID)) {
						// The list entry is removed only when DeleteReader returns true, so a
						// failed delete leaves it shown for another try.
						if (lr.DeleteReader(removeReaderID)) {
							((DefaultListModel) ReaderList.getModel()).remove(ReaderList.getSelectedIndex());
							JOptionPane.showMessageDialog(null, "Remove success!",
									"Error", JOptionPane.ERROR_MESSAGE);
						} else {
							JOptionPane.showMessageDialog(null,
									"Remove failure,please remove again!", "Error",
									JOptionPane.ERROR_MESSAGE);
						}
					}
				} else {
					JOptionPane.showMessageDialog(null, "Please select a reader!",
							"Error", JOptionPane.ERROR_MESSAGE);
				}
			}
		});

		btnAdd.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				// The connection choice is not returned here. windowGainedFocus reads it from the
				// static fields once this dialog regains focus with Flag set.
				JDialog ttt = new AddConnectBy_R_List();
				ttt.setLocationRelativeTo(null);
				ttt.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
				ttt.setVisible(true);
			}
		});

		addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent arg0) {
				try {
					lr.StopRead();
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				lr.Release();
				lr.Release();
				lr.Release();
			}

			public void windowActivated(WindowEvent arg0) {
			}
		});

		addWindowFocusListener(new WindowFocusListener() {
			public void windowGainedFocus(WindowEvent e) {
				if (Flag) {
					if (lr.AddSingleReader(_AddConnectType, _AddConnectID,
							iAsynchronousMessage) == true) {
						// Antenna parameters are stored only for an ID not yet in the map, so
						// adding the same ID again keeps its first parameters.
						if (lr.dic_ReadANTParam.containsKey(_AddConnectID) == false) {
							lr.dic_ReadANTParam.put(_AddConnectID, _AddANTParam);
						}

						((DefaultListModel) ReaderList.getModel()).addElement(_AddConnectID);

						// With one reader in the list its ID becomes ID 1, and with two the second
						// becomes ID 2. A third gets neither, and its tags land in the R2 columns
						// because its name differs from ID 1.
						if (lr.readerIDList.size() == 1) {
							_Reader_ConnectID_1 = lr.readerIDList.get(0);
						} else if (lr.readerIDList.size() == 2) {
							_Reader_ConnectID_2 = lr.readerIDList.get(1);
						}

						JOptionPane.showMessageDialog(null, "Add device success!", "Error",
								JOptionPane.PLAIN_MESSAGE);
					} else {
						JOptionPane.showMessageDialog(null,
								"Add device failure : Please check connect parameter!",
								"Error", JOptionPane.ERROR_MESSAGE);
					}
					// Cleared after success and failure alike, so later focus events do not repeat
					// the add.
					Flag = false;
				}
			}

			public void windowLostFocus(WindowEvent arg0) {
			}
		});
	}

	// #region IAsynchronousMessage Members
	@Override
	public void PortConneting(String readerName) {
	}

	@Override
	public void PortClosing(String readerName) {
	}

	// 标签
	@Override
	public void OutPutTags(Tag_Model model) {
		// Tags arrive on the reader's thread; the table is changed on the event thread.
		if (!SwingUtilities.isEventDispatchThread()) {
			SwingUtilities.invokeLater(new Runnable() {
				public void run() {
					OutPutTags(model);
				}
			});
			return;
		}
		synchronized (dic_Rows) {
			// Null models and any _Result other than 0 are dropped without touching the table.
			if (model != null)
			{
				if (model._Result == 0) // 获取到标签
				{
					// Tags with the same EPC but different TIDs give different keys, and so
					// separate rows and separate counts.
					if (list_Tags.contains(model._EPC + "|" + model._TID) == false) {
						list_Tags.add(model._EPC + "|" + model._TID);
					}

					// A row is written only the first time a key appears, so later reports of that
					// tag do not update its counts or RSSI.
					if (dic_Rows.containsKey(model._EPC + "|" + model._TID) == false) {
						// If reader ID 1 is "A" and a tag comes from "A", its antenna counts go to
						// ANT1 to ANT4 with zeros in the R2 columns. From any other reader the
						// placement is reversed.
						if (model._ReaderName.equals(_Reader_ConnectID_1)) {

							Object row[] = { model._TagType, model._EPC, model._TID,
									model._UserData, model._TagetData, model._TotalCount,
									model._ANT1_COUNT, model._ANT2_COUNT, model._ANT3_COUNT,
									model._ANT4_COUNT, minCount, minCount, minCount, minCount,
									model._RSSI };
							tableModel.addRow(row);
						} else {
							Object row[] = { model._TagType, model._EPC, model._TID,
									model._UserData, model._TagetData, model._TotalCount,
									minCount, minCount, minCount, minCount, model._ANT1_COUNT,
									model._ANT2_COUNT, model._ANT3_COUNT, model._ANT4_COUNT,
									model._RSSI };
							tableModel.addRow(row);
						}
						dic_Rows.put(model._EPC + "|" + model._TID, table);
					}
				}
			}
		}
	}

	// 标签传输结束
	@Override
	public void OutPutTagsOver() {
		// Java allows notify only while the monitor is held. It is called only in Single mode,
		// waking a thread waiting on _LockStep so the next step can go on.
		synchronized (lr._LockStep) {
			if (_ReadType == 0) {
				lr._LockStep.notify();
			}
		}
		// The round's tags went to the event thread before this; the message that shows their
		// count in TagCount follows them there.
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				WriteDebugMsg("-------------\ufffd\ufffd\u01e9\ufffd\ufffd\u0221\ufffd\ufffd\ufffd\ufffd--------------");
			}
		});
	}

	@Override
	public void GPIControlMsg(int ReaderIndex, int Num, int Link) {
	}

	@Override
	public void WriteDebugMsg(String msg) {
		// IsWriteDebug starts true and nothing in this class changes it.
		if (IsWriteDebug == false) {
			return;
		}
		// On the 1000th call the count reads 1000, so the area is emptied, the message appended
		// and the count set to 1.
		if (nowDebugMessageCount >= 1000) {
			nowDebugMessageCount = 0;
			Msg.setText("");
		}
		// TagCount is refreshed here, once per debug message, rather than once per tag.
		TagCount.setText(String.valueOf(list_Tags.size()));
		Msg.append(msg + "\r\n");
		nowDebugMessageCount++;
	}

	@Override
	public void WriteLog(String msg) {
	}

	// #endregion

}
