/*
 * Builds and runs a Swing window for a UHF RFID reader. Menus open connection and settings
 * dialogs, toolbar buttons start, stop and clear tag reads, and a table lists each tag seen. A
 * read stops the reader, clears the table and counters, then calls RFID_Option with a parameter
 * string built from the antenna check boxes and the read-mode radio buttons; the same start also
 * launches a background refresher thread that updates the count labels about once a second. Tags
 * come back through the IAsynchronousMessage callback OutPutTags, which adds one row per new
 * EPC|TID pair or raises the counts on that pair's existing row. The static ConnID holds the
 * current connection, with empty or null meaning none, and every enable pass and reader call reads
 * it.
 */
package GardaRia;

import com.clou.uhf.G3Lib.CLReader;
import com.clou.uhf.G3Lib.ClouInterface.IAsynchronousMessage;
import com.clou.uhf.G3Lib.Helper.Helper_String;
import com.clou.uhf.G3Lib.Param_Set;
import com.clou.uhf.G3Lib.Protocol.Tag_Model;
import com.clou.uhf.G3Lib.RFID_Option;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dialog;
import java.awt.EventQueue;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.event.WindowFocusListener;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * Implements the reader library's callback interface; searchDeviceConnect registers this instance
 * through CLReader.CreateTcpConn, and several dialogs are handed the same instance through
 * contextForm.
 */
public class SingleMainForm implements IAsynchronousMessage {

	/**
	 * Holds the outer instance so the anonymous listeners below can pass the form itself to
	 * dialogs such as SerialConnectReader and FunctionWriteEpc.
	 */
	SingleMainForm contextForm = this;

	private JFrame frmRfid;
	private JTable table_1;
	private DefaultTableModel tableModel;
	JTextArea tb_DebugMsg = new JTextArea();

	/**
	 * Id of the open connection, static and shared. It is empty at start and after
	 * CloseNowConnect, and null after a Connect menu pick closes all connections; every check uses
	 * isNullOrEmpty, so both count as not connected. It is also the key into CLReader.HP_CONNECT
	 * for the ProcessCount counter.
	 */
	public static String ConnID = "";
	/**
	 * One flag per table column, by model index, applied by RenewShowTableColumn on each window
	 * focus. The 18 entries match the 18 titles in titleName: with these defaults ANT5 to ANT8
	 * (10-13), Frequency (15), Phase (16) and ReadTime (17) are hidden, while Type through ANT4
	 * and RSSI (14) are shown.
	 */
	public static Boolean[] TableShowCloumnIndex = { true, true, true, true,
			true, true, true, true, true, true, false, false, false, false,
			true, false, false, false };
	/**
	 * The close button acts only while this is false.
	 */
	public Boolean IsMultiConnect = false;
	/**
	 * True while an inventory-mode read runs; it is set only when rdbtnWhile is selected at read
	 * start, so single reads leave it false. The enable logic uses it to lock menus and read/write
	 * buttons, and CloseNowConnect uses it to decide whether to stop the reader first.
	 */
	private Boolean IsStartRead = false;
	/**
	 * Keyed by EPC + "|" + TID, so the same EPC with another TID counts as a separate tag. Every
	 * value is table_1, so the map works as a seen-set: its size feeds the tag-count label, and
	 * the map object is the lock for row changes.
	 */
	private HashMap<String, JTable> dic_Rows = new HashMap<String, JTable>();
	/**
	 * Maps each EPC|TID key to the model row it was appended at, so OutPutTags can update that row
	 * later. Rows are only appended, so renewRowIndex has to match the model's row count for new
	 * entries to point at the right row.
	 */
	private HashMap<String, Integer> RenewRowIndex = new HashMap<String, Integer>();
	private int renewRowIndex = 0;
	/**
	 * Loop flag of the refresher thread started by StartFlush; clearing it ends the loop after its
	 * current 500 ms sleep.
	 */
	private Boolean IsFlush = false;
	/**
	 * Process count seen at the previous refresh; FlushState subtracts it from the current
	 * ProcessCount to get the speed shown.
	 */
	long TJ_LastTagcount = 0;
	/**
	 * Set at each read start; FlushState measures elapsed time from it, so it must be set before
	 * the refresher first runs.
	 */
	Date TJ_Run_Start;
	/**
	 * Set true by the EPC-only read and the global read, false by the EPC+TID read; OutPutTags
	 * tests it, and both of its branches apply the same updates.
	 */
	private Boolean IsReadEPC = false;
	/**
	 * Counts successful callbacks, one per new row and one per repeat read, for the read-count
	 * label.
	 */
	private int ReadCount = 0;

	/**
	 * Follows the debug panel's visibility; WriteDebugMsg drops messages while it is false.
	 */
	private boolean IsDebug = false;

	/**
	 * Extra parameter strings that the window-focus handler appends when it starts a global read
	 * for the matching tag type.
	 */
	public static String readVarParam_6C = "";
	public static String readVarParam_6B = "";
	public static String readVarParam_GB = "";
	/**
	 * When true at the next window focus, the focus handler starts one read with the readVarParam
	 * string for the selected tag type, then sets this back to false whether the read starts or
	 * fails.
	 */
	public static Boolean GlobalReadFlag = false;
	/**
	 * Passed to TcpConnectReader each time the TCP connect dialog opens.
	 */
	public static String TcpConnParam = "";

	Locale locale = Locale.getDefault();
	/**
	 * Every visible label and title comes from the GardaRia.Language bundle for the default
	 * locale; getString throws MissingResourceException for a missing key, which inside initialize
	 * would stop the window from being built.
	 */
	ResourceBundle rb = ResourceBundle.getBundle(
			"GardaRia.Language", locale);

	/**
	 * Debug toggle item, kept as a field so its listener can swap its text between Open_Debug and
	 * Close_Debug.
	 */
	JMenuItem mntmNewMenuItem_1 = new JMenuItem(
			rb.getString("Open_Debug"));
	/**
	 * Debug log panel around tb_DebugMsg; hidden at start, and the toggle grows the frame by 140
	 * pixels when it shows the panel.
	 */
	final JPanel panel_6 = new JPanel();

	/**
	 * Defaults that InitReaderProerty replaces when the reader reports exactly five fields.
	 */
	private String minDB = "0";
	private String maxDB = "36";
	private String antCount = "2";

	/**
	 * InitReaderProerty appends to these lists, so each successful call adds to whatever earlier
	 * calls left.
	 */
	private ArrayList<String> bandList = new ArrayList<String>();
	private ArrayList<String> RFIDProtocolList = new ArrayList<String>();

	public static void main(String[] args) {
		// Builds the frame on the Swing event thread, as Swing requires; an exception while
		// building is printed and the window never appears.
		EventQueue.invokeLater(new Runnable() {
			public void run() {
				try {
					SingleMainForm window = new SingleMainForm();
					window.frmRfid.setVisible(true);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

	public SingleMainForm() {
		initialize();
	}

	/**
	 * Builds the whole window in one pass: menus, toolbar, table, control and status panels, then
	 * the listeners. Listeners that need the same helper each declare their own copy of it
	 * (CheckEnableButton, ClearList, GetReadTagParam, StartFlush, FlushState), so a change to one
	 * rule has to be repeated in every copy.
	 */
	private void initialize() {
		frmRfid = new JFrame();
		frmRfid.setIconImage(Toolkit.getDefaultToolkit().getImage(
				SingleMainForm.class.getResource("/Resource/logo.ico")));
		frmRfid.setTitle(rb.getString(
				"Clou_RFID_Manager_v1.0.3"));
		frmRfid.getContentPane().setForeground(Color.BLUE);
		frmRfid.setBounds(100, 100, 1225, 574);
		frmRfid.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);

		JMenuBar menuBar = new JMenuBar();
		frmRfid.setJMenuBar(menuBar);

		// Connect menu; every enable path leaves it usable, so a connection can always be opened.
		final JMenu mn1 = new JMenu(
				rb.getString("Connect_Device"));
		menuBar.add(mn1);

		JMenuItem mntmRss = new JMenuItem(
				rb.getString("RS232"));
		mn1.add(mntmRss);

		JMenuItem mntmTcpt = new JMenuItem(
				rb.getString("TCP"));
		mn1.add(mntmTcpt);

		JMenuItem mntmr = new JMenuItem(
				rb.getString("RS485"));
		mn1.add(mntmr);

		JMenuItem mntmx = new JMenuItem(
				rb.getString("Exit"));
		mntmx.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent event) {
				System.exit(0);
			}
		});
		mn1.add(mntmx);

		final JMenu mn2 = new JMenu(
				rb.getString("Configuration"));
		menuBar.add(mn2);

		JMenu mnNewMenu = new JMenu(
				rb.getString("Reader"));
		mn2.add(mnNewMenu);

		// Each settings item opens its dialog application-modal, so setVisible blocks here until
		// the dialog closes and the main window can't be used meanwhile.
		JMenuItem mntmRs = new JMenuItem(rb.getString("RS232"));
		mntmRs.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent event) {
				JDialog ttt = new SettingReader_SerialPort();
				ttt.setLocationRelativeTo(null);
				ttt.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
				ttt.setModalityType(Dialog.ModalityType.APPLICATION_MODAL);
				ttt.setVisible(true);
			}
		});
		mnNewMenu.add(mntmRs);

		JMenuItem mntmRj = new JMenuItem(rb.getString("RJ45"));
		mntmRj.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				JDialog ttt = new SettingReader_TCPPort();
				ttt.setLocationRelativeTo(null);
				ttt.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
				ttt.setModalityType(Dialog.ModalityType.APPLICATION_MODAL);
				ttt.setVisible(true);
			}
		});

		mnNewMenu.add(mntmRj);

		JMenuItem mntmRs_1 = new JMenuItem(rb.getString("RS485"));
		mntmRs_1.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				JDialog ttt = new SettingReader_485Port();
				ttt.setLocationRelativeTo(null);
				ttt.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
				ttt.setModalityType(Dialog.ModalityType.APPLICATION_MODAL);
				ttt.setVisible(true);
			}
		});
		mnNewMenu.add(mntmRs_1);

		JMenuItem mntmTcpClientserver = new JMenuItem(
				rb.getString("TCP_Client/Server"));
		mntmTcpClientserver.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent event) {
				// Unlike the other reader settings dialogs, this one is given the form itself.
				JDialog ttt = new SettingReader_TCPServerOrClient(contextForm);
				ttt.setLocationRelativeTo(null);
				ttt.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
				ttt.setModalityType(Dialog.ModalityType.APPLICATION_MODAL);
				ttt.setVisible(true);
			}
		});
		mnNewMenu.add(mntmTcpClientserver);

		JMenu mnRfid = new JMenu(rb.getString("RFID"));
		mn2.add(mnRfid);

		JMenuItem mntmTagFilter = new JMenuItem(
				rb.getString("Tag_Filter"));
		mntmTagFilter.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				JDialog ttt = new SettingRFID_TagFilter();
				ttt.setLocationRelativeTo(null);
				ttt.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
				ttt.setModalityType(Dialog.ModalityType.APPLICATION_MODAL);
				ttt.setVisible(true);
			}
		});
		mnRfid.add(mntmTagFilter);

		JMenuItem mntmAutoFee = new JMenuItem(
				rb.getString("Auto_Free"));
		mntmAutoFee.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				JDialog ttt = new SettingRFID_AutoFree();
				ttt.setLocationRelativeTo(null);
				ttt.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
				ttt.setModalityType(Dialog.ModalityType.APPLICATION_MODAL);
				ttt.setVisible(true);
			}
		});
		mnRfid.add(mntmAutoFee);

		// Created here but added to the Configuration menu only after the GPI/O submenu, so it is
		// listed below that submenu.
		JMenuItem mntmCtrlf = new JMenuItem(
				rb.getString("Restore_Factory"));
		mntmCtrlf.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// UIManager settings are global, so every later JOptionPane in the program shows
				// these Yes/No texts as well.
				UIManager.put("OptionPane.yesButtonText",
						rb.getString("Yes"));
				UIManager.put("OptionPane.noButtonText",
						rb.getString("No"));
				int n = JOptionPane.showConfirmDialog(null, rb
						.getString("Are_you_sure_Restore_Factory")
						+ "?", rb.getString("Restore_Factory"),
						JOptionPane.YES_NO_OPTION);
				if (n == JOptionPane.YES_OPTION) {
					try {
						// Sends the restore command with a fixed argument string and shows
						// whatever text the library returns; an interrupt is only printed and no
						// result dialog appears.
						String msg = Param_Set.SetReaderRestoreFactory(ConnID,
								"5AA5A55A");
						JOptionPane.showMessageDialog(null, msg, rb
								.getString("Result"),
								JOptionPane.PLAIN_MESSAGE);
					} catch (InterruptedException e1) {
						e1.printStackTrace();
					}
				}
			}
		});

		JMenu mnGpio = new JMenu(rb.getString("GPI/O"));
		mn2.add(mnGpio);

		JMenuItem mntmGpiState = new JMenuItem(
				rb.getString("GPI_State"));
		mntmGpiState.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				JDialog ttt = new SettingGetGPI();
				ttt.setLocationRelativeTo(null);
				ttt.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
				ttt.setModalityType(Dialog.ModalityType.APPLICATION_MODAL);
				ttt.setVisible(true);
			}
		});
		mnGpio.add(mntmGpiState);

		JMenuItem mntmGpo = new JMenuItem(rb.getString("GPO"));
		mntmGpo.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				JDialog ttt = new SettingSetGPO();
				ttt.setLocationRelativeTo(null);
				ttt.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
				ttt.setModalityType(Dialog.ModalityType.APPLICATION_MODAL);
				ttt.setVisible(true);
			}
		});
		mnGpio.add(mntmGpo);

		JMenuItem mntmWiegend = new JMenuItem(
				rb.getString("Wiegand"));
		mntmWiegend.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent event) {
				JDialog ttt = new SettingSetWG();
				ttt.setLocationRelativeTo(null);
				ttt.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
				ttt.setModalityType(Dialog.ModalityType.APPLICATION_MODAL);
				ttt.setVisible(true);
			}
		});
		mnGpio.add(mntmWiegend);

		mn2.add(mntmCtrlf);

		JMenuItem mntmNewMenuItem = new JMenuItem(
				rb.getString("Get_Cache"));
		mntmNewMenuItem.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				if (CheckNowConnect()) {
					String rtStr = null;
					try {
						rtStr = Param_Set.GetBreakPointCacheTag(ConnID);
					} catch (InterruptedException e1) {
						e1.printStackTrace();
					}
					// The reply code picks the message: "0" shows Obtain_cache_success, "1"
					// No_Cache, "2" Data_back_finish, and any other string is shown as it is.
					if (rtStr.equals("0")) {
						JOptionPane.showMessageDialog(null, rb
								.getString("Obtain_cache_success")
								+ "！", rb.getString("Result"),
								JOptionPane.PLAIN_MESSAGE);
					} else if (rtStr.equals("1")) {
						JOptionPane.showMessageDialog(null, rb
								.getString("No_Cache")
								+ "！", rb.getString("Result"),
								JOptionPane.PLAIN_MESSAGE);
					} else if (rtStr.equals("2")) {
						JOptionPane.showMessageDialog(null, rb
								.getString("Data_back_finish")
								+ "！", rb.getString("Result"),
								JOptionPane.PLAIN_MESSAGE);
					} else {
						JOptionPane.showMessageDialog(null, rtStr, rb.getString("Result"),
								JOptionPane.PLAIN_MESSAGE);
					}
				}
			}
		});
		mn2.add(mntmNewMenuItem);

		JMenuItem mntmClear = new JMenuItem(rb
				.getString("Clear_Cache"));
		mntmClear.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				if (CheckNowConnect()) {
					String rtStr = null;
					try {
						// The raw reply text is shown; no code values are interpreted for
						// clearing.
						rtStr = Param_Set.ClearBreakPointCache(ConnID);
					} catch (InterruptedException e1) {
						e1.printStackTrace();
					}
					JOptionPane.showMessageDialog(null, rtStr, rb
							.getString("Result"), JOptionPane.PLAIN_MESSAGE);
				}
			}
		});
		mn2.add(mntmClear);

		JMenuItem mntmAdevance = new JMenuItem(
				rb.getString("Advanced"));
		mntmAdevance.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent event) {
				JDialog ttt = new SettingReader_Option();
				ttt.setLocationRelativeTo(null);
				ttt.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
				ttt.setModalityType(Dialog.ModalityType.APPLICATION_MODAL);
				ttt.setVisible(true);
			}
		});
		mn2.add(mntmAdevance);

		final JMenu mn3 = new JMenu(rb.getString("Test"));
		menuBar.add(mn3);

		JMenuItem mntmNewMenuItem_2 = new JMenuItem(
				rb.getString("Custom_Send"));
		mntmNewMenuItem_2.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent event) {
				JDialog ttt = new SendCommand();
				ttt.setLocationRelativeTo(null);
				ttt.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
				ttt.setModalityType(Dialog.ModalityType.APPLICATION_MODAL);
				ttt.setVisible(true);
			}
		});
		mn3.add(mntmNewMenuItem_2);

		final JMenu mn4 = new JMenu(rb.getString("Tools"));
		menuBar.add(mn4);
		mn4.add(mntmNewMenuItem_1);
		
		JMenu menu4 = new JMenu(rb.getString("Software_Update"));
		mn4.add(menu4);

		JMenuItem mntmNewMenuItem_3 = new JMenuItem(rb
				.getString("Application_Update"));
		mntmNewMenuItem_3.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent event) {
				JDialog ttt = new SoftUpdate("Application");
				ttt.setLocationRelativeTo(null);
				ttt.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
				ttt.setModalityType(Dialog.ModalityType.APPLICATION_MODAL);
				ttt.setVisible(true);
			}
		});
		menu4.add(mntmNewMenuItem_3);

		JMenuItem mntmNewMenuItem_4 = new JMenuItem(rb
				.getString("Baseband_Update"));
		mntmNewMenuItem_4.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				JDialog ttt = new SoftUpdate("Baseband");
				ttt.setLocationRelativeTo(null);
				ttt.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
				ttt.setModalityType(Dialog.ModalityType.APPLICATION_MODAL);
				ttt.setVisible(true);
			}
		});
		menu4.add(mntmNewMenuItem_4);
		
		// Toggles the debug panel and resizes the frame by 140 pixels, so the initial height of
		// 574 becomes 714 and back. IsDebug follows the panel, so WriteDebugMsg appends only while
		// the panel shows.
		mntmNewMenuItem_1.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent event) {
				if (panel_6.isVisible()) {
					panel_6.setVisible(false);
					frmRfid.setSize(frmRfid.getWidth(), frmRfid.getHeight() - 140);
					mntmNewMenuItem_1.setText(rb
							.getString("Open_Debug"));
					IsDebug = false;
				} else {
					panel_6.setVisible(true);
					frmRfid.setSize(frmRfid.getWidth(), frmRfid.getHeight() + 140);
					mntmNewMenuItem_1.setText(rb
							.getString("Close_Debug"));
					IsDebug = true;
				}
			}
		});

		final JMenu mn5 = new JMenu(rb.getString("Help"));
		menuBar.add(mn5);

		JMenuItem mntmReaderInfo = new JMenuItem(rb
				.getString("Reader_Info"));
		mntmReaderInfo.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent event) {
				if (CheckNowConnect()) {
					String vStr = null;
					try {
						vStr = Param_Set.GetReaderInformation(ConnID);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					// The reply splits on '|' into version, name and power-on seconds; any other
					// field count is shown raw. Example: 90061 seconds gives 1 day (86400), then 1
					// hour from the 3661 left, 1 minute and 1 second.
					String[] arrStr = vStr.split("\\|");
					if (arrStr.length == 3) {
						int sdTime = Integer.valueOf(arrStr[2]);
						int iDay = sdTime / (24 * 60 * 60);
						int iHours = (sdTime % (24 * 60 * 60)) / (60 * 60);
						int iMinute = (sdTime % (24 * 60 * 60)) % (60 * 60) / 60;
						int iSecond = (sdTime % (24 * 60 * 60)) % (60 * 60) % 60;
						// The name field loses its first two characters before display, and
						// substring(2) throws when that field is shorter than two characters.
						JOptionPane.showMessageDialog(null, rb
								.getString("Application_version")
								+ "："
								+ arrStr[0]
								+ "\r\n"
								+ rb.getString("Reader_Name")
								+ "："
								+ arrStr[1].substring(2, arrStr[1].length())
								+ "\r\n"
								+ rb.getString("Power_on_Time")
								+ "："
								+ iDay
								+ " D "
								+ iHours
								+ " H "
								+ iMinute
								+ " M "
								+ iSecond
								+ "S",
								rb.getString("Reader_Info"),
								JOptionPane.PLAIN_MESSAGE);
					} else {
						JOptionPane.showMessageDialog(null, vStr, rb
								.getString("Reader_Info"),
								JOptionPane.PLAIN_MESSAGE);
					}
				}
			}
		});
		mn5.add(mntmReaderInfo);

		JMenuItem mntmBasebandVersion = new JMenuItem(
				rb.getString("Baseband_Version"));
		mntmBasebandVersion.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent event) {
				if (CheckNowConnect()) {
					String vStr = null;
					try {
						vStr = Param_Set.GetReaderBaseBandSoftVersion(ConnID);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					JOptionPane.showMessageDialog(null, vStr, rb
							.getString("Baseband_Info"),
							JOptionPane.PLAIN_MESSAGE);
				}
			}
		});
		mn5.add(mntmBasebandVersion);
		// Null layout: every panel and control below is placed with absolute setBounds, so moving
		// one means adjusting its neighbours by hand; the debug toggle relies on panel_6 sitting
		// at y 492, just under the table panel.
		frmRfid.getContentPane().setLayout(null);

		JPanel panel = new JPanel();
		panel.setBounds(0, 0, 902, 51);
		frmRfid.getContentPane().add(panel);

		// Toolbar buttons carry icons only; they are final so the enable helpers in the listeners
		// can reach them.
		final JButton btn_Read_Epc = new JButton("");
		btn_Read_Epc.setIcon(new ImageIcon(SingleMainForm.class
				.getResource("/Resource/10010.png")));
		panel.add(btn_Read_Epc);

		final JButton btn_Read_EPCTID = new JButton("");
		btn_Read_EPCTID.setIcon(new ImageIcon(SingleMainForm.class
				.getResource("/Resource/10011.png")));
		panel.add(btn_Read_EPCTID);

		// Created before btn_Read_Global but added after it, so the toolbar order is Read EPC,
		// Read EPC+TID, Read Global, Stop.
		final JButton btn_Stop = new JButton("");

		final JButton btn_Read_Global = new JButton("");
		btn_Read_Global.setIcon(new ImageIcon(SingleMainForm.class
				.getResource("/Resource/10012.png")));
		panel.add(btn_Read_Global);
		btn_Stop.setIcon(new ImageIcon(SingleMainForm.class
				.getResource("/Resource/10013.png")));
		panel.add(btn_Stop);

		final JButton btn_Write_EPC = new JButton("");
		btn_Write_EPC.setIcon(new ImageIcon(SingleMainForm.class
				.getResource("/Resource/10015.png")));
		panel.add(btn_Write_EPC);

		final JButton btn_Write_UserData = new JButton("");
		btn_Write_UserData.setIcon(new ImageIcon(SingleMainForm.class
				.getResource("/Resource/10016.png")));
		panel.add(btn_Write_UserData);

		final JButton btn_WriteGlobal = new JButton("");
		btn_WriteGlobal.setIcon(new ImageIcon(SingleMainForm.class
				.getResource("/Resource/10014.png")));
		panel.add(btn_WriteGlobal);

		JButton tsddb_SelectColumn = new JButton("");
		tsddb_SelectColumn.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {
				JDialog ttt = new TableShowOption();
				ttt.setLocationRelativeTo(null);
				ttt.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
				ttt.setModalityType(Dialog.ModalityType.APPLICATION_MODAL);
				ttt.setVisible(true);
			}
		});
		tsddb_SelectColumn.setIcon(new ImageIcon(SingleMainForm.class
				.getResource("/Resource/10017.png")));
		panel.add(tsddb_SelectColumn);

		final JButton btn_ClearList = new JButton("");
		btn_ClearList.setIcon(new ImageIcon(SingleMainForm.class
				.getResource("/Resource/10020.png")));
		panel.add(btn_ClearList);

		final JButton btn_ResetReader = new JButton("");
		btn_ResetReader.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				if (CheckNowConnect()) {
					// Asks the reader to reset and ignores any result; IsStartRead and the
					// refresher are left as they were.
					Param_Set.ReSetReader(ConnID);
				}
			}
		});
		btn_ResetReader.setIcon(new ImageIcon(SingleMainForm.class
				.getResource("/Resource/10018.png")));
		panel.add(btn_ResetReader);

		final JButton btn_CloseNowConnect = new JButton("");
		btn_CloseNowConnect.setIcon(new ImageIcon(SingleMainForm.class
				.getResource("/Resource/10022.png")));
		panel.add(btn_CloseNowConnect);

		JPanel panel_1 = new JPanel();
		panel_1.setBounds(0, 61, 902, 430);
		frmRfid.getContentPane().add(panel_1);

		// The column order fixed here is used by index everywhere: 0 type, 1 EPC, 2 TID, 3 user
		// data, 5 total count, 6-13 per-antenna counts, 14 RSSI, 17 read time.
		String[] titleName = new String[] { "Type", "EPC", "TID", "UserData",
				"ReserveData", "TotalCount", "ANT1", "ANT2", "ANT3", "ANT4",
				"ANT5", "ANT6", "ANT7", "ANT8", "RSSI", "Frequency", "Phase",
				"ReadTime" };
		// Null data with titles gives an empty model with 18 columns; OutPutTags adds rows of
		// exactly 18 values in the same order.
		tableModel = new DefaultTableModel(null, titleName);
		panel_1.setLayout(null);
		table_1 = new JTable(tableModel);
		// Reordering stays off because the listeners read cells through JTable.getValueAt, which
		// takes view column indexes; with a fixed order, view column 1 is always the EPC.
		table_1.getTableHeader().setReorderingAllowed(false);
		JScrollPane scroll = new JScrollPane(table_1);
		scroll.setBounds(0, 5, 902, 425);
		panel_1.add(scroll);
		// bg1 makes the Inventory and Single radios exclusive and bg2 the three tag types, so at
		// most one of each group is selected when the read code tests them.
		ButtonGroup bg1 = new ButtonGroup();
		ButtonGroup bg2 = new ButtonGroup();

		JLabel lblNowconnect = new JLabel(rb.getString("NowConnect"));
		lblNowconnect.setBounds(912, 496, 99, 15);
		frmRfid.getContentPane().add(lblNowconnect);

		JPanel panel_2 = new JPanel();
		panel_2.setBounds(912, 10, 289, 246);
		panel_2.setBorder(BorderFactory.createTitledBorder(rb
				.getString("Control")));
		frmRfid.getContentPane().add(panel_2);
		panel_2.setLayout(null);

		// The eight antenna boxes become bits 0-7 of the antenna mask, Ant1 worth 1 up to Ant8
		// worth 128; only Ant1 starts selected, so the default mask is 1.
		final JCheckBox chckbxAnt_1 = new JCheckBox(rb
				.getString("Ant1"));
		chckbxAnt_1.setSelected(true);
		chckbxAnt_1.setBounds(9, 22, 67, 23);
		panel_2.add(chckbxAnt_1);

		final JCheckBox chckbxAnt_2 = new JCheckBox(rb
				.getString("Ant2"));
		chckbxAnt_2.setBounds(78, 22, 67, 23);
		panel_2.add(chckbxAnt_2);

		final JCheckBox chckbxAnt_3 = new JCheckBox(rb
				.getString("Ant3"));
		chckbxAnt_3.setBounds(147, 22, 67, 23);
		panel_2.add(chckbxAnt_3);

		final JCheckBox chckbxAnt_4 = new JCheckBox(rb
				.getString("Ant4"));
		chckbxAnt_4.setBounds(216, 22, 67, 23);
		panel_2.add(chckbxAnt_4);

		final JCheckBox chckbxAnt_5 = new JCheckBox(rb
				.getString("Ant5"));
		chckbxAnt_5.setBounds(9, 50, 67, 23);
		panel_2.add(chckbxAnt_5);

		final JCheckBox chckbxAnt_6 = new JCheckBox(rb
				.getString("Ant6"));
		chckbxAnt_6.setBounds(78, 50, 67, 23);
		panel_2.add(chckbxAnt_6);

		final JCheckBox chckbxAnt_7 = new JCheckBox(rb
				.getString("Ant7"));
		chckbxAnt_7.setBounds(147, 50, 67, 23);
		panel_2.add(chckbxAnt_7);

		final JCheckBox chckbxAnt_8 = new JCheckBox(rb
				.getString("Ant8"));
		chckbxAnt_8.setBounds(216, 50, 67, 23);
		panel_2.add(chckbxAnt_8);

		JPanel panel_3 = new JPanel();
		panel_3.setBounds(19, 95, 247, 60);
		panel_3.setBorder(BorderFactory.createTitledBorder(rb
				.getString("Read_Type")));
		panel_2.add(panel_3);

		// Inventory, selected by default, encodes as 1 in the read parameter and makes a
		// successful read start set IsStartRead; Single encodes as 0.
		JRadioButton rdbtnWhile = new JRadioButton(rb
				.getString("Inventory"));
		rdbtnWhile.setSelected(true);
		panel_3.add(rdbtnWhile);

		JRadioButton rdbtnSingle = new JRadioButton(rb
				.getString("Single"));
		panel_3.add(rdbtnSingle);

		bg1.add(rdbtnSingle);
		bg1.add(rdbtnWhile);

		JPanel panel_4 = new JPanel();
		panel_4.setBounds(19, 165, 247, 60);
		panel_4.setBorder(BorderFactory.createTitledBorder(rb
				.getString("Tag_Type")));
		panel_2.add(panel_4);

		// The selected tag type decides which RFID_Option call a read makes (GetEPC, Get6B or
		// GetGB) and which dialog Write Global opens.
		final JRadioButton rb_6c = new JRadioButton(rb
				.getString("6C_Tag"));
		rb_6c.setSelected(true);
		panel_4.add(rb_6c);

		final JRadioButton rb_6b = new JRadioButton(rb
				.getString("6B_Tag"));
		panel_4.add(rb_6b);

		final JRadioButton rb_gb = new JRadioButton(rb
				.getString("GB_Tag"));
		panel_4.add(rb_gb);

		bg2.add(rb_6c);
		bg2.add(rb_6b);
		bg2.add(rb_gb);

		// Shows ConnID; it is refreshed on every window focus and reset to "---" when a connection
		// is closed.
		final JLabel label_NowConnectID = new JLabel("---");
		label_NowConnectID.setHorizontalAlignment(SwingConstants.CENTER);
		label_NowConnectID.setBounds(988, 496, 213, 15);
		frmRfid.getContentPane().add(label_NowConnectID);

		JPanel panel_5 = new JPanel();
		panel_5.setBounds(912, 266, 289, 220);
		panel_5.setBorder(BorderFactory.createTitledBorder(rb
				.getString("Real-Time")));
		frmRfid.getContentPane().add(panel_5);
		panel_5.setLayout(null);

		// The value labels in this panel are written by FlushState on the refresher thread and
		// reset to "0" by the clear routines.
		final JLabel label_Tag_Count = new JLabel("0");
		label_Tag_Count.setBounds(152, 41, 54, 15);
		panel_5.add(label_Tag_Count);

		final JLabel label_Speed = new JLabel("0");
		label_Speed.setBounds(152, 91, 54, 15);
		panel_5.add(label_Speed);

		final JLabel label_Time = new JLabel("0");
		label_Time.setBounds(152, 116, 54, 15);
		panel_5.add(label_Time);

		JLabel lblNewLabel = new JLabel(rb.getString("Time(S)"));
		lblNewLabel.setBounds(49, 116, 69, 15);
		panel_5.add(lblNewLabel);

		JLabel lblts = new JLabel(rb
				.getString("Speed(T/S)"));
		lblts.setBounds(49, 91, 84, 15);
		panel_5.add(lblts);

		JLabel lblTagCount = new JLabel(rb
				.getString("TagCount"));
		lblTagCount.setBounds(50, 41, 68, 15);
		panel_5.add(lblTagCount);

		JLabel lblReadcount = new JLabel(rb
				.getString("ReadCount"));
		lblReadcount.setBounds(49, 66, 85, 15);
		panel_5.add(lblReadcount);

		final JLabel label_ReadCount = new JLabel("0");
		label_ReadCount.setBounds(152, 66, 54, 15);
		panel_5.add(label_ReadCount);

		final JLabel lblGpi = new JLabel("GPI:");
		lblGpi.setBounds(49, 141, 54, 15);
		panel_5.add(lblGpi);

		// The GPI buttons serve as blue indicators; nothing in this class changes their colour,
		// and GPI1's listener has an empty body.
		final JButton GPI1 = new JButton("");
		GPI1.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent event) {
			}
		});
		GPI1.setBackground(Color.BLUE);
		GPI1.setBounds(90, 137, 23, 23);
		panel_5.add(GPI1);

		final JButton GPI2 = new JButton("");
		GPI2.setBackground(Color.BLUE);
		GPI2.setBounds(126, 137, 23, 23);
		panel_5.add(GPI2);

		final JButton GPI3 = new JButton("");
		GPI3.setBackground(Color.BLUE);
		GPI3.setBounds(162, 137, 23, 23);
		panel_5.add(GPI3);

		final JButton GPI4 = new JButton("");
		GPI4.setBackground(Color.BLUE);
		GPI4.setBounds(195, 137, 23, 23);
		panel_5.add(GPI4);

		// Placed at y 492, just below the table panel that ends at 491, and hidden until the debug
		// toggle shows it.
		panel_6.setBounds(0, 492, 902, 156);
		frmRfid.getContentPane().add(panel_6);
		panel_6.setLayout(new BorderLayout(0, 0));
		panel_6.setVisible(false);

		JScrollPane scrollPane = new JScrollPane();
		panel_6.add(scrollPane);

		scrollPane.setViewportView(tb_DebugMsg);

		// Clears the table, both maps, ReadCount and renewRowIndex, but only when connected; the
		// labels reset either way. setRowCount(0) empties whatever rows remain after the removal
		// loop, and holding dic_Rows keeps OutPutTags from adding rows during the clear.
		btn_ClearList.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				if (CheckNowConnect()) {
					synchronized (dic_Rows) {
						for (int i = 0; i < tableModel.getRowCount(); i++) {
							tableModel.removeRow(i);
						}
						tableModel.setRowCount(0);
						dic_Rows.clear();
						RenewRowIndex.clear();
						ReadCount = 0;
						renewRowIndex = 0;
					}
					// ProcessCount lives on the connection object in CLReader.HP_CONNECT; zeroing
					// it restarts the speed calculation.
					CLReader.HP_CONNECT.get(ConnID).ProcessCount = 0;
				}
				label_Speed.setText("0");
				label_Tag_Count.setText("0");
				label_Time.setText("0");
			}
		});

		btn_CloseNowConnect.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				if (!IsMultiConnect) {
					try {
						CloseNowConnect();
					} catch (InterruptedException e1) {
						e1.printStackTrace();
					}
				}
			}

			// Stops an inventory read before closing, then clears ConnID to "", stops the
			// refresher and locks the controls; with no connection it does nothing.
			public void CloseNowConnect() throws InterruptedException {
				if (!Helper_String.isNullOrEmpty(ConnID)) {
					if (IsStartRead) {
						RFID_Option.StopReader(ConnID);
						IsStartRead = false;
					}
					CLReader.CloseConn(ConnID);
					// The refresher reads the connection, so it ends with it.
					IsFlush = false;
					ConnID = "";
					label_NowConnectID.setText("---");
					CheckEnableButton();
				}
			}

			// Enables everything, then removes by state. With no connection only the Connect menu
			// stays usable. While an inventory read runs, the Connect and Help menus, Stop, Clear,
			// column select, reset and close stay usable, while the other menus and all read and
			// write buttons are off. Otherwise everything stays enabled.
			public void CheckEnableButton() {
				mn1.setEnabled(true);
				mn2.setEnabled(true);
				mn3.setEnabled(true);
				mn4.setEnabled(true);
				mn5.setEnabled(true);
				btn_Read_Epc.setEnabled(true);
				btn_Read_EPCTID.setEnabled(true);
				btn_Read_Global.setEnabled(true);
				btn_Stop.setEnabled(true);
				btn_Write_EPC.setEnabled(true);
				btn_Write_UserData.setEnabled(true);
				btn_WriteGlobal.setEnabled(true);
				tsddb_SelectColumn.setEnabled(true);
				btn_ClearList.setEnabled(true);
				btn_ResetReader.setEnabled(true);
				btn_CloseNowConnect.setEnabled(true);
				if (Helper_String.isNullOrEmpty(ConnID)) {
					mn1.setEnabled(false);
					mn2.setEnabled(false);
					mn3.setEnabled(false);
					mn4.setEnabled(false);
					mn5.setEnabled(false);
					// Disabling mn1 with the others and then enabling it again leaves Connect as
					// the only usable menu.
					mn1.setEnabled(true);
					btn_Read_Epc.setEnabled(false);
					btn_Read_EPCTID.setEnabled(false);
					btn_Read_Global.setEnabled(false);
					btn_Stop.setEnabled(false);
					btn_Write_EPC.setEnabled(false);
					btn_Write_UserData.setEnabled(false);
					btn_WriteGlobal.setEnabled(false);
					tsddb_SelectColumn.setEnabled(false);
					btn_ClearList.setEnabled(false);
					btn_ResetReader.setEnabled(false);
					btn_CloseNowConnect.setEnabled(false);
				} else {
					if (IsStartRead) {
						mn1.setEnabled(false);
						mn2.setEnabled(false);
						mn3.setEnabled(false);
						mn4.setEnabled(false);
						mn5.setEnabled(false);
						mn1.setEnabled(true);
						mn5.setEnabled(true);
						btn_Read_Epc.setEnabled(false);
						btn_Read_EPCTID.setEnabled(false);
						btn_Read_Global.setEnabled(false);
						btn_Write_EPC.setEnabled(false);
						btn_Write_UserData.setEnabled(false);
						btn_WriteGlobal.setEnabled(false);
					}
				}
			}
		});

		btn_Write_UserData.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent event) {
				// getSelectedRow returns -1 with no selection, so the user gets a prompt instead
				// of a cell lookup.
				if (table_1.getSelectedRow() < 0) {
					JOptionPane.showMessageDialog(null, rb
							.getString("Please_select_a_row_on_table")
							+ "！", rb.getString("Write_EPC"),
							JOptionPane.INFORMATION_MESSAGE);
					return;
				}
				// 6B rows are refused here and must go through Write Global; 6C and GB rows each
				// open their own user-data dialog, and a row of any other type opens nothing.
				if (table_1.getValueAt(table_1.getSelectedRow(), 0).toString()
						.equals("6B")) {
					JOptionPane.showMessageDialog(null, rb
							.getString("6B_Tag_must_be_write_by_writeglobal")
							+ "！", rb.getString("Write_EPC"),
							JOptionPane.INFORMATION_MESSAGE);
					return;
				}
				String strEPC = table_1.getValueAt(table_1.getSelectedRow(), 1)
						.toString();
				String strTID = table_1.getValueAt(table_1.getSelectedRow(), 2)
						.toString();
				if (table_1.getValueAt(table_1.getSelectedRow(), 0).toString()
						.equals("6C")) {
					JDialog ttt = new FunctionWriteUserdata(strEPC, strTID,
							GetReadAnt(), contextForm);
					ttt.setLocationRelativeTo(null);
					ttt.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
					ttt
							.setModalityType(Dialog.ModalityType.APPLICATION_MODAL);
					ttt.setVisible(true);
				}
				if (table_1.getValueAt(table_1.getSelectedRow(), 0).toString()
						.equals("GB")) {
					JDialog ttt = new FunctionWriteUserdata_GB(strEPC, strTID,
							GetReadAnt(), contextForm);
					ttt.setLocationRelativeTo(null);
					ttt.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
					ttt
							.setModalityType(Dialog.ModalityType.APPLICATION_MODAL);
					ttt.setVisible(true);
				}
			}

			// Sums the selected antenna boxes into a bit mask: Ant1 and Ant3 give 1 + 4 = 5, and
			// all eight give 255. The write dialogs receive it as an int.
			public int GetReadAnt() {
				int antNUM = 0;
				if (chckbxAnt_1.isSelected()) {
					antNUM += 1;
				}
				if (chckbxAnt_2.isSelected()) {
					antNUM += 2;
				}
				if (chckbxAnt_3.isSelected()) {
					antNUM += 4;
				}
				if (chckbxAnt_4.isSelected()) {
					antNUM += 8;
				}
				if (chckbxAnt_5.isSelected()) {
					antNUM += 16;
				}
				if (chckbxAnt_6.isSelected()) {
					antNUM += 32;
				}
				if (chckbxAnt_7.isSelected()) {
					antNUM += 64;
				}
				if (chckbxAnt_8.isSelected()) {
					antNUM += 128;
				}
				return antNUM;
			}
		});

		btn_Read_EPCTID.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Starts an EPC+TID read: the start time and ReadCount reset, the reader is
				// stopped and the table cleared, and only then is the new read requested.
				TJ_Run_Start = new Date();
				IsReadEPC = false;
				ReadCount = 0;
				String rt = "";
				try {
					RFID_Option.StopReader(ConnID);
				} catch (InterruptedException e1) {
					e1.printStackTrace();
				}
				ClearList();
				if (rb_6c.isSelected()) {// 6C
					try {
						// 6C and GB reads append the fixed extra string "2,0006" after mask and
						// mode, and 6B reads append "0"; with Ant1 and Inventory the 6C call gets
						// "1|1|2,0006".
						rt = RFID_Option.GetEPC(ConnID, GetReadTagParam("2,0006"));
					} catch (InterruptedException e1) {
						e1.printStackTrace();
					}// 6C
				} else if (rb_6b.isSelected()) {// 6B
					try {
						rt = RFID_Option.Get6B(ConnID, GetReadTagParam("0"));
					} catch (InterruptedException e1) {
						e1.printStackTrace();
					}
				} else if (rb_gb.isSelected()) {// GB
					try {
						rt = RFID_Option.GetGB(ConnID, GetReadTagParam("2,0006"));
					} catch (InterruptedException e1) {
						e1.printStackTrace();
					}
				}
				// A reply starting with "0" counts as success; anything else is shown as an error,
				// and neither the refresher nor the button state changes. If no tag type were
				// selected, rt stays "" and also fails this test.
				if (!rt.startsWith("0")) {
					JOptionPane.showMessageDialog(null, rt, rb.getString("Error"),
							JOptionPane.ERROR_MESSAGE);
					return;
				}
				try {
					tsb_Read_Enable();
				} catch (InterruptedException e1) {
					e1.printStackTrace();
				}
			}

			// Zeroes the connection's ProcessCount and the last count so the first speed reading
			// starts from zero, starts the refresher, and only for inventory reads marks the read
			// as running and locks the buttons.
			private void tsb_Read_Enable() throws InterruptedException {
				CLReader.HP_CONNECT.get(ConnID).ProcessCount = 0;
				TJ_LastTagcount = 0;
				StartFlush();
				if (rdbtnWhile.isSelected()) {
					IsStartRead = true;
					CheckEnableButton();
				}
			}

			public void CheckEnableButton() {
				mn1.setEnabled(true);
				mn2.setEnabled(true);
				mn3.setEnabled(true);
				mn4.setEnabled(true);
				mn5.setEnabled(true);
				btn_Read_Epc.setEnabled(true);
				btn_Read_EPCTID.setEnabled(true);
				btn_Read_Global.setEnabled(true);
				btn_Stop.setEnabled(true);
				btn_Write_EPC.setEnabled(true);
				btn_Write_UserData.setEnabled(true);
				btn_WriteGlobal.setEnabled(true);
				tsddb_SelectColumn.setEnabled(true);
				btn_ClearList.setEnabled(true);
				btn_ResetReader.setEnabled(true);
				btn_CloseNowConnect.setEnabled(true);
				if (Helper_String.isNullOrEmpty(ConnID)) {
					mn1.setEnabled(false);
					mn2.setEnabled(false);
					mn3.setEnabled(false);
					mn4.setEnabled(false);
					mn5.setEnabled(false);
					mn1.setEnabled(true);
					btn_Read_Epc.setEnabled(false);
					btn_Read_EPCTID.setEnabled(false);
					btn_Read_Global.setEnabled(false);
					btn_Stop.setEnabled(false);
					btn_Write_EPC.setEnabled(false);
					btn_Write_UserData.setEnabled(false);
					btn_WriteGlobal.setEnabled(false);
					tsddb_SelectColumn.setEnabled(false);
					btn_ClearList.setEnabled(false);
					btn_ResetReader.setEnabled(false);
					btn_CloseNowConnect.setEnabled(false);
				} else {
					if (IsStartRead) {
						mn1.setEnabled(false);
						mn2.setEnabled(false);
						mn3.setEnabled(false);
						mn4.setEnabled(false);
						mn5.setEnabled(false);
						mn1.setEnabled(true);
						mn5.setEnabled(true);
						btn_Read_Epc.setEnabled(false);
						btn_Read_EPCTID.setEnabled(false);
						btn_Read_Global.setEnabled(false);
						btn_Write_EPC.setEnabled(false);
						btn_Write_UserData.setEnabled(false);
						btn_WriteGlobal.setEnabled(false);
					}
				}
			}

			// Only one refresher thread is meant to run. The thread sets IsFlush itself and loops
			// until btn_Stop, closing or changing the connection clears it.
			public void StartFlush() throws InterruptedException {
				if (IsFlush) {
					return;
				}
				new Thread(new Runnable() {
					public void run() {
						IsFlush = true;
						long flushCount = 0;
						while (IsFlush) {
							// The loop wakes every 500 ms but refreshes only on even passes, so
							// the labels change about once a second and the speed figure is a
							// per-second count.
							if (flushCount % 2 == 0) {
								try {
									FlushState();
								} catch (Exception e) {
									e.printStackTrace();
								}
							}
							flushCount++;
							try {
								Thread.sleep(500);
							} catch (InterruptedException e) {
								e.printStackTrace();
							}
						}
					}
				}).start();
			}

			// Runs on the refresher thread. If the HP_CONNECT lookup yields null, the resulting
			// NullPointerException is caught and printed by the loop, which keeps going while
			// IsFlush stays true.
			public void FlushState() {
				synchronized (table_1) {
					long nowTagCount = CLReader.HP_CONNECT.get(ConnID).ProcessCount;
					label_Tag_Count.setText(String.valueOf(dic_Rows.size()));
					Date now = new Date();
					// The difference is in milliseconds; the substring drops the last three digits
					// to show whole seconds, so 12345 ms shows 12 and anything under 1000 ms shows
					// an empty label.
					long totalMinutes = (now.getTime() - TJ_Run_Start.getTime());
					String time = String.valueOf(totalMinutes);
					time = time.substring(0, Math.max(0, time.length() - 3));
					label_Time.setText(time);
					// Speed is the ProcessCount change since the previous refresh: from 300 to 340
					// shows 40. Math.abs keeps it positive when a clear resets ProcessCount to 0
					// in between, so 0 after 300 shows 300.
					long l_Speed = Math.abs(nowTagCount - TJ_LastTagcount);
					label_Speed.setText(String.valueOf(l_Speed));
					TJ_LastTagcount = CLReader.HP_CONNECT.get(ConnID).ProcessCount;
					label_ReadCount.setText(String.valueOf(ReadCount));
				}
			}

			// Same clear as the Clear button but without touching ReadCount, which the read start
			// resets itself; this one also zeroes the read-count label.
			public void ClearList() {
				if (CheckNowConnect()) {
					synchronized (dic_Rows) {
						for (int i = 0; i < tableModel.getRowCount(); i++) {
							tableModel.removeRow(i);
						}
						tableModel.setRowCount(0);
						dic_Rows.clear();
						RenewRowIndex.clear();
						renewRowIndex = 0;
					}
					CLReader.HP_CONNECT.get(ConnID).ProcessCount = 0;
				}
				label_Speed.setText("0");
				label_Tag_Count.setText("0");
				label_ReadCount.setText("0");
				label_Time.setText("0");
			}

			// Builds "mask|mode|extra": Ant1 and Ant2 with Single and extra "0" give "3|0|0", and
			// with an empty extra the trailing '|' is trimmed to give "3|0". The (byte) cast makes
			// masks above 127 negative, so all eight antennas give "-1".
			public String GetReadTagParam(String varParam) {
				// antenna mask|read mode|extra parameters
				String rt = "";
				// Stays -1 only when neither read-mode radio is selected.
				int singleOrWhile = -1;
				int antNUM = 0;
				if (chckbxAnt_1.isSelected()) {
					antNUM += 1;
				}
				if (chckbxAnt_2.isSelected()) {
					antNUM += 2;
				}
				if (chckbxAnt_3.isSelected()) {
					antNUM += 4;
				}
				if (chckbxAnt_4.isSelected()) {
					antNUM += 8;
				}
				if (chckbxAnt_5.isSelected()) {
					antNUM += 16;
				}
				if (chckbxAnt_6.isSelected()) {
					antNUM += 32;
				}
				if (chckbxAnt_7.isSelected()) {
					antNUM += 64;
				}
				if (chckbxAnt_8.isSelected()) {
					antNUM += 128;
				}
				if (rdbtnWhile.isSelected()) {
					singleOrWhile = 1;
				}
				if (rdbtnSingle.isSelected()) {
					singleOrWhile = 0;
				}
				rt = rt + (byte) antNUM + "|" + singleOrWhile + "|";
				if (!Helper_String.isNullOrEmpty(varParam)) {
					rt += varParam;
				}
				rt = Helper_String.trimEnd(rt, new Character[] { '|' });
				return rt;
			}
		});

		btn_Read_Epc.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Starts an EPC-only read with the same flow as the EPC+TID button, except that
				// IsReadEPC is true and 6C and GB reads send no extra string, so Ant1 with
				// Inventory gives "1|1".
				TJ_Run_Start = new Date();
				IsReadEPC = true;
				ReadCount = 0;
				String rt = "";
				try {
					RFID_Option.StopReader(ConnID);
				} catch (InterruptedException e1) {
					e1.printStackTrace();
				}
				ClearList();
				if (rb_6c.isSelected()) {// 6C
					try {
						rt = RFID_Option.GetEPC(ConnID, GetReadTagParam(""));
					} catch (InterruptedException e1) {
						e1.printStackTrace();
					}// 6C
				} else if (rb_6b.isSelected()) {// 6B
					try {
						rt = RFID_Option.Get6B(ConnID, GetReadTagParam("0"));
					} catch (InterruptedException e1) {
						e1.printStackTrace();
					}
				} else if (rb_gb.isSelected()) {// GB
					try {
						rt = RFID_Option.GetGB(ConnID, GetReadTagParam(""));
					} catch (InterruptedException e1) {
						e1.printStackTrace();
					}
				}
				if (!rt.startsWith("0")) {
					JOptionPane.showMessageDialog(null, rt, rb.getString("Error"),
							JOptionPane.ERROR_MESSAGE);
					return;
				}
				try {
					tsb_Read_Enable();
				} catch (InterruptedException e1) {
					e1.printStackTrace();
				}
			}

			private void tsb_Read_Enable() throws InterruptedException {
				CLReader.HP_CONNECT.get(ConnID).ProcessCount = 0;
				TJ_LastTagcount = 0;
				StartFlush();
				if (rdbtnWhile.isSelected()) {
					IsStartRead = true;
					CheckEnableButton();
				}
			}

			public void CheckEnableButton() {
				mn1.setEnabled(true);
				mn2.setEnabled(true);
				mn3.setEnabled(true);
				mn4.setEnabled(true);
				mn5.setEnabled(true);
				btn_Read_Epc.setEnabled(true);
				btn_Read_EPCTID.setEnabled(true);
				btn_Read_Global.setEnabled(true);
				btn_Stop.setEnabled(true);
				btn_Write_EPC.setEnabled(true);
				btn_Write_UserData.setEnabled(true);
				btn_WriteGlobal.setEnabled(true);
				tsddb_SelectColumn.setEnabled(true);
				btn_ClearList.setEnabled(true);
				btn_ResetReader.setEnabled(true);
				btn_CloseNowConnect.setEnabled(true);
				if (Helper_String.isNullOrEmpty(ConnID)) {
					mn1.setEnabled(false);
					mn2.setEnabled(false);
					mn3.setEnabled(false);
					mn4.setEnabled(false);
					mn5.setEnabled(false);
					mn1.setEnabled(true);
					btn_Read_Epc.setEnabled(false);
					btn_Read_EPCTID.setEnabled(false);
					btn_Read_Global.setEnabled(false);
					btn_Stop.setEnabled(false);
					btn_Write_EPC.setEnabled(false);
					btn_Write_UserData.setEnabled(false);
					btn_WriteGlobal.setEnabled(false);
					tsddb_SelectColumn.setEnabled(false);
					btn_ClearList.setEnabled(false);
					btn_ResetReader.setEnabled(false);
					btn_CloseNowConnect.setEnabled(false);
				} else {
					if (IsStartRead) {
						mn1.setEnabled(false);
						mn2.setEnabled(false);
						mn3.setEnabled(false);
						mn4.setEnabled(false);
						mn5.setEnabled(false);
						mn1.setEnabled(true);
						mn5.setEnabled(true);
						btn_Read_Epc.setEnabled(false);
						btn_Read_EPCTID.setEnabled(false);
						btn_Read_Global.setEnabled(false);
						btn_Write_EPC.setEnabled(false);
						btn_Write_UserData.setEnabled(false);
						btn_WriteGlobal.setEnabled(false);
					}
				}
			}

			public void StartFlush() throws InterruptedException {
				if (IsFlush) {
					return;
				}
				// Same refresher as the EPC+TID button's copy; both test and set the same IsFlush
				// field.
				new Thread(new Runnable() {
					public void run() {
						IsFlush = true;
						long flushCount = 0;
						while (IsFlush) {
							if (flushCount % 2 == 0) {
								try {
									FlushState();
								} catch (Exception e) {
									e.printStackTrace();
								}
							}
							flushCount++;
							try {
								Thread.sleep(500);
							} catch (InterruptedException e) {
								e.printStackTrace();
							}
						}
					}
				}).start();
			}

			public void FlushState() {
				synchronized (table_1) {
					long nowTagCount = CLReader.HP_CONNECT.get(ConnID).ProcessCount;
					label_Tag_Count.setText(String.valueOf(dic_Rows.size()));
					Date now = new Date();
					long totalMinutes = (now.getTime() - TJ_Run_Start.getTime());
					String time = String.valueOf(totalMinutes);
					time = time.substring(0, Math.max(0, time.length() - 3));
					label_Time.setText(time);
					long l_Speed = Math.abs(nowTagCount - TJ_LastTagcount);
					label_Speed.setText(String.valueOf(l_Speed));
					TJ_LastTagcount = CLReader.HP_CONNECT.get(ConnID).ProcessCount;
					label_ReadCount.setText(String.valueOf(ReadCount));
				}
			}

			public void ClearList() {
				if (CheckNowConnect()) {
					// This copy removes rows once while holding tableModel and again while holding
					// dic_Rows; setRowCount(0) in the second block leaves the model empty.
					synchronized (tableModel) {
						for (int i = 0; i < tableModel.getRowCount(); i++) {
							tableModel.removeRow(i);
						}
					}
					synchronized (dic_Rows) {
						for (int i = 0; i < tableModel.getRowCount(); i++) {
							tableModel.removeRow(i);
						}
						tableModel.setRowCount(0);
						dic_Rows.clear();
						RenewRowIndex.clear();
						renewRowIndex = 0;
					}
					CLReader.HP_CONNECT.get(ConnID).ProcessCount = 0;
				}
				label_Speed.setText("0");
				label_Tag_Count.setText("0");
				label_ReadCount.setText("0");
				label_Time.setText("0");
			}

			public String GetReadTagParam(String varParam) {
				// antenna mask|read mode|extra parameters
				String rt = "";
				int singleOrWhile = -1;
				int antNUM = 0;
				if (chckbxAnt_1.isSelected()) {
					antNUM += 1;
				}
				if (chckbxAnt_2.isSelected()) {
					antNUM += 2;
				}
				if (chckbxAnt_3.isSelected()) {
					antNUM += 4;
				}
				if (chckbxAnt_4.isSelected()) {
					antNUM += 8;
				}
				if (chckbxAnt_5.isSelected()) {
					antNUM += 16;
				}
				if (chckbxAnt_6.isSelected()) {
					antNUM += 32;
				}
				if (chckbxAnt_7.isSelected()) {
					antNUM += 64;
				}
				if (chckbxAnt_8.isSelected()) {
					antNUM += 128;
				}
				if (rdbtnWhile.isSelected()) {
					singleOrWhile = 1;
				}
				if (rdbtnSingle.isSelected()) {
					singleOrWhile = 0;
				}
				rt = rt + (byte) antNUM + "|" + singleOrWhile + "|";
				if (!Helper_String.isNullOrEmpty(varParam)) {
					rt += varParam;
				}
				rt = Helper_String.trimEnd(rt, new Character[] { '|' });
				return rt;
			}
		});

		// Needs a connection and a selected row, then picks the dialog from the selected tag-type
		// radio rather than the row's type column; 6C and GB pass EPC, TID and user data, while 6B
		// passes only the TID.
		btn_WriteGlobal.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				if (CheckNowConnect()) {
					if (table_1.getSelectedRow() < 0) {
						JOptionPane.showMessageDialog(null, rb
								.getString("Please_select_a_row_on_table")
								+ "！", rb.getString("Write_EPC"),
								JOptionPane.INFORMATION_MESSAGE);
						return;
					}
					int AntNum = GetReadAnt();
					if (rb_6c.isSelected()) {
						String strEPC = table_1.getValueAt(
								table_1.getSelectedRow(), 1).toString();
						String strTID = table_1.getValueAt(
								table_1.getSelectedRow(), 2).toString();
						String strUserdata = table_1.getValueAt(
								table_1.getSelectedRow(), 3).toString();
						JDialog ttt = new Tag_Option(strEPC, strTID, strUserdata, AntNum);
						ttt.setLocationRelativeTo(null);
						ttt.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
						ttt.setModalityType(Dialog.ModalityType.APPLICATION_MODAL);
						ttt.setVisible(true);
					}
					if (rb_6b.isSelected()) {
						String strTID = table_1.getValueAt(
								table_1.getSelectedRow(), 2).toString();
						JDialog ttt = new Tag_Option6B(strTID, AntNum);
						ttt.setLocationRelativeTo(null);
						ttt.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
						ttt
								.setModalityType(Dialog.ModalityType.APPLICATION_MODAL);
						ttt.setVisible(true);
					}
					if (rb_gb.isSelected()) {
						String strEPC = table_1.getValueAt(
								table_1.getSelectedRow(), 1).toString();
						String strTID = table_1.getValueAt(
								table_1.getSelectedRow(), 2).toString();
						String strUserdata = table_1.getValueAt(
								table_1.getSelectedRow(), 3).toString();
						JDialog ttt = new Tag_OptionGB(strEPC, strTID, strUserdata, AntNum);
						ttt.setLocationRelativeTo(null);
						ttt.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
						ttt.setModalityType(Dialog.ModalityType.APPLICATION_MODAL);
						ttt.setVisible(true);
					}
				}
			}

			public int GetReadAnt() {
				int antNUM = 0;
				if (chckbxAnt_1.isSelected()) {
					antNUM += 1;
				}
				if (chckbxAnt_2.isSelected()) {
					antNUM += 2;
				}
				if (chckbxAnt_3.isSelected()) {
					antNUM += 4;
				}
				if (chckbxAnt_4.isSelected()) {
					antNUM += 8;
				}
				if (chckbxAnt_5.isSelected()) {
					antNUM += 16;
				}
				if (chckbxAnt_6.isSelected()) {
					antNUM += 32;
				}
				if (chckbxAnt_7.isSelected()) {
					antNUM += 64;
				}
				if (chckbxAnt_8.isSelected()) {
					antNUM += 128;
				}
				return antNUM;
			}
		});

		// Mirrors the user-data button: 6B rows are refused, and 6C and GB rows open
		// FunctionWriteEpc with the antenna mask, the form and the type string.
		btn_Write_EPC.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent event) {
				if (table_1.getSelectedRow() < 0) {
					JOptionPane.showMessageDialog(null, rb
							.getString("Please_select_a_row_on_table")
							+ "！", rb.getString("Write_EPC"),
							JOptionPane.INFORMATION_MESSAGE);
					return;
				}
				if (table_1.getValueAt(table_1.getSelectedRow(), 0).toString()
						.equals("6B")) {
					JOptionPane.showMessageDialog(null, rb
							.getString("6B_Tag_must_be_write_by_writeglobal")
							+ "！", rb.getString("Write_EPC"),
							JOptionPane.INFORMATION_MESSAGE);
					return;
				}
				String strEPC = table_1.getValueAt(table_1.getSelectedRow(), 1)
						.toString();
				String strTID = table_1.getValueAt(table_1.getSelectedRow(), 2)
						.toString();
				if (table_1.getValueAt(table_1.getSelectedRow(), 0).toString()
						.equals("6C")) {
					JDialog ttt = new FunctionWriteEpc(strEPC, strTID,
							GetReadAnt(), contextForm, "6C");
					ttt.setLocationRelativeTo(null);
					ttt.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
					ttt
							.setModalityType(Dialog.ModalityType.APPLICATION_MODAL);
					ttt.setVisible(true);
				}
				if (table_1.getValueAt(table_1.getSelectedRow(), 0).toString()
						.equals("GB")) {
					JDialog ttt = new FunctionWriteEpc(strEPC, strTID,
							GetReadAnt(), contextForm, "GB");
					ttt.setLocationRelativeTo(null);
					ttt.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
					ttt
							.setModalityType(Dialog.ModalityType.APPLICATION_MODAL);
					ttt.setVisible(true);
				}
			}

			public int GetReadAnt() {
				int antNUM = 0;
				if (chckbxAnt_1.isSelected()) {
					antNUM += 1;
				}
				if (chckbxAnt_2.isSelected()) {
					antNUM += 2;
				}
				if (chckbxAnt_3.isSelected()) {
					antNUM += 4;
				}
				if (chckbxAnt_4.isSelected()) {
					antNUM += 8;
				}
				if (chckbxAnt_5.isSelected()) {
					antNUM += 16;
				}
				if (chckbxAnt_6.isSelected()) {
					antNUM += 32;
				}
				if (chckbxAnt_7.isSelected()) {
					antNUM += 64;
				}
				if (chckbxAnt_8.isSelected()) {
					antNUM += 128;
				}
				return antNUM;
			}
		});

		// Before opening the serial connect dialog, any open connection is dropped: all
		// connections close, the read and refresher flags clear, controls lock to Connect only and
		// ConnID becomes null. The label and buttons are refreshed by the focus handler when the
		// frame regains focus.
		mntmRss.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent event) {
				if (!Helper_String.isNullOrEmpty(ConnID)) {
					CLReader.CloseAllConnect();
					IsStartRead = false;
					IsFlush = false;
					CheckEnableButton1();
					ConnID = null;
					label_NowConnectID.setText("---");
				}
				JDialog ttt = new SerialConnectReader(contextForm);
				ttt.setLocationRelativeTo(null);
				ttt.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
				ttt.setModalityType(Dialog.ModalityType.APPLICATION_MODAL);
				ttt.setVisible(true);
			}

			// Locks everything except the Connect menu without looking at ConnID, which the caller
			// clears right after.
			public void CheckEnableButton1() {
				mn1.setEnabled(false);
				mn2.setEnabled(false);
				mn3.setEnabled(false);
				mn4.setEnabled(false);
				mn5.setEnabled(false);
				mn1.setEnabled(true);
				btn_Read_Epc.setEnabled(false);
				btn_Read_EPCTID.setEnabled(false);
				btn_Read_Global.setEnabled(false);
				btn_Stop.setEnabled(false);
				btn_Write_EPC.setEnabled(false);
				btn_Write_UserData.setEnabled(false);
				btn_WriteGlobal.setEnabled(false);
				tsddb_SelectColumn.setEnabled(false);
				btn_ClearList.setEnabled(false);
				btn_ResetReader.setEnabled(false);
				btn_CloseNowConnect.setEnabled(false);
			}
		});

		// Same drop-then-connect flow as the RS232 item, opening the TCP dialog with the stored
		// TcpConnParam.
		mntmTcpt.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent event) {
				if (!Helper_String.isNullOrEmpty(ConnID)) {
					CLReader.CloseAllConnect();
					IsStartRead = false;
					IsFlush = false;
					CheckEnableButton1();
					ConnID = null;
					label_NowConnectID.setText("---");
				}
				JDialog ttt = new TcpConnectReader(contextForm, TcpConnParam);

				ttt.setLocationRelativeTo(null);
				ttt.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
				ttt.setModalityType(Dialog.ModalityType.APPLICATION_MODAL);
				ttt.setVisible(true);
			}

			public void CheckEnableButton1() {
				mn1.setEnabled(false);
				mn2.setEnabled(false);
				mn3.setEnabled(false);
				mn4.setEnabled(false);
				mn5.setEnabled(false);
				mn1.setEnabled(true);
				btn_Read_Epc.setEnabled(false);
				btn_Read_EPCTID.setEnabled(false);
				btn_Read_Global.setEnabled(false);
				btn_Stop.setEnabled(false);
				btn_Write_EPC.setEnabled(false);
				btn_Write_UserData.setEnabled(false);
				btn_WriteGlobal.setEnabled(false);
				tsddb_SelectColumn.setEnabled(false);
				btn_ClearList.setEnabled(false);
				btn_ResetReader.setEnabled(false);
				btn_CloseNowConnect.setEnabled(false);
			}
		});

		// Same drop-then-connect flow as the RS232 item, opening the RS485 dialog.
		mntmr.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent event) {
				if (!Helper_String.isNullOrEmpty(ConnID)) {
					CLReader.CloseAllConnect();
					IsStartRead = false;
					IsFlush = false;
					CheckEnableButton1();
					ConnID = null;
					label_NowConnectID.setText("---");
				}
				JDialog ttt = new _485ConnectReader(contextForm);
				ttt.setLocationRelativeTo(null);
				ttt.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
				ttt.setModalityType(Dialog.ModalityType.APPLICATION_MODAL);
				ttt.setVisible(true);
			}

			public void CheckEnableButton1() {
				mn1.setEnabled(false);
				mn2.setEnabled(false);
				mn3.setEnabled(false);
				mn4.setEnabled(false);
				mn5.setEnabled(false);
				mn1.setEnabled(true);
				btn_Read_Epc.setEnabled(false);
				btn_Read_EPCTID.setEnabled(false);
				btn_Read_Global.setEnabled(false);
				btn_Stop.setEnabled(false);
				btn_Write_EPC.setEnabled(false);
				btn_Write_UserData.setEnabled(false);
				btn_WriteGlobal.setEnabled(false);
				tsddb_SelectColumn.setEnabled(false);
				btn_ClearList.setEnabled(false);
				btn_ResetReader.setEnabled(false);
				btn_CloseNowConnect.setEnabled(false);
			}
		});

		// On each focus gain the label shows ConnID, column visibility is reapplied from
		// TableShowCloumnIndex, and buttons follow the connection state; this is how changes made
		// in the modal dialogs reach the window.
		frmRfid.addWindowFocusListener(new WindowFocusListener() {
			@Override
			public void windowGainedFocus(final WindowEvent event) {
				label_NowConnectID.setText(ConnID);
				RenewShowTableColumn();
				CheckEnableButton();
				// A set GlobalReadFlag triggers one read with the stored readVarParam string for
				// the selected type; with Ant1, Inventory and an empty readVarParam_6C the call
				// gets just "1|1".
				if (GlobalReadFlag) {
					String rtStr = "";
					TJ_Run_Start = new Date();
					IsReadEPC = true;
					ReadCount = 0;
					String rt = "";
					try {
						RFID_Option.StopReader(ConnID);
					} catch (InterruptedException e1) {
						e1.printStackTrace();
					}
					ClearList();
					if (rb_6c.isSelected()) {// 6C
						try {
							rtStr = RFID_Option.GetEPC(ConnID, GetReadTagParam(readVarParam_6C));
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
					} // 6C
					if (rb_6b.isSelected()) {// 6B
						try {
							rtStr = RFID_Option.Get6B(ConnID, GetReadTagParam(readVarParam_6B));
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
					}
					if (rb_gb.isSelected()) {// GB
						try {
							rtStr = RFID_Option.GetGB(ConnID, GetReadTagParam(readVarParam_GB));
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
					}
					// On failure the flag is cleared before returning, so the next focus gain
					// doesn't repeat the failed read.
					if (!rtStr.startsWith("0")) {
						JOptionPane.showMessageDialog(null, rtStr, rb.getString("Error"),
								JOptionPane.ERROR_MESSAGE);
						GlobalReadFlag = false;
						return;
					}
					try {
						tsb_Read_Enable();
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					GlobalReadFlag = false;
				}
			}

			@Override
			public void windowLostFocus(final WindowEvent arg0) {

			}

			public void ClearList() {
				if (CheckNowConnect()) {
					synchronized (dic_Rows) {
						for (int i = 0; i < tableModel.getRowCount(); i++) {
							tableModel.removeRow(i);
						}
						tableModel.setRowCount(0);
						dic_Rows.clear();
						RenewRowIndex.clear();
						renewRowIndex = 0;
					}
					CLReader.HP_CONNECT.get(ConnID).ProcessCount = 0;
				}
				label_Speed.setText("0");
				label_Tag_Count.setText("0");
				label_ReadCount.setText("0");
				label_Time.setText("0");
			}

			public String GetReadTagParam(String varParam) {
				// antenna mask|read mode|extra parameters
				String rt = "";
				int singleOrWhile = -1;
				int antNUM = 0;
				if (chckbxAnt_1.isSelected()) {
					antNUM += 1;
				}
				if (chckbxAnt_2.isSelected()) {
					antNUM += 2;
				}
				if (chckbxAnt_3.isSelected()) {
					antNUM += 4;
				}
				if (chckbxAnt_4.isSelected()) {
					antNUM += 8;
				}
				if (chckbxAnt_5.isSelected()) {
					antNUM += 16;
				}
				if (chckbxAnt_6.isSelected()) {
					antNUM += 32;
				}
				if (chckbxAnt_7.isSelected()) {
					antNUM += 64;
				}
				if (chckbxAnt_8.isSelected()) {
					antNUM += 128;
				}
				if (rdbtnWhile.isSelected()) {
					singleOrWhile = 1;
				}
				if (rdbtnSingle.isSelected()) {
					singleOrWhile = 0;
				}
				rt = rt + (byte) antNUM + "|" + singleOrWhile + "|";
				if (!Helper_String.isNullOrEmpty(varParam)) {
					rt += varParam;
				}
				rt = Helper_String.trimEnd(rt, new Character[] { '|' });
				return rt;
			}

			private void tsb_Read_Enable() throws InterruptedException {
				CLReader.HP_CONNECT.get(ConnID).ProcessCount = 0;
				TJ_LastTagcount = 0;
				StartFlush();
				if (rdbtnWhile.isSelected()) {
					IsStartRead = true;
					CheckEnableButton();
				}
			}

			// Third copy of the refresher start; it shares IsFlush with the two button copies.
			public void StartFlush() throws InterruptedException {
				if (IsFlush) {
					return;
				}
				new Thread(new Runnable() {
					public void run() {
						IsFlush = true;
						long flushCount = 0;
						while (IsFlush) {
							if (flushCount % 2 == 0) {
								try {
									FlushState();
								} catch (Exception e) {
									e.printStackTrace();
								}
							}
							flushCount++;
							try {
								Thread.sleep(500);
							} catch (InterruptedException e) {
								e.printStackTrace();
							}
						}
					}
				}).start();
			}

			public void FlushState() {
				synchronized (table_1) {
					long nowTagCount = CLReader.HP_CONNECT.get(ConnID).ProcessCount;
					label_Tag_Count.setText(String.valueOf(dic_Rows.size()));
					Date now = new Date();
					long totalMinutes = (now.getTime() - TJ_Run_Start.getTime());
					String time = String.valueOf(totalMinutes);
					time = time.substring(0, Math.max(0, time.length() - 3));
					label_Time.setText(time);
					long l_Speed = Math.abs(nowTagCount - TJ_LastTagcount);
					label_Speed.setText(String.valueOf(l_Speed));
					TJ_LastTagcount = CLReader.HP_CONNECT.get(ConnID).ProcessCount;
					label_ReadCount.setText(String.valueOf(ReadCount));
				}
			}

			public void CheckEnableButton() {
				mn1.setEnabled(true);
				mn2.setEnabled(true);
				mn3.setEnabled(true);
				mn4.setEnabled(true);
				mn5.setEnabled(true);
				btn_Read_Epc.setEnabled(true);
				btn_Read_EPCTID.setEnabled(true);
				btn_Read_Global.setEnabled(true);
				btn_Stop.setEnabled(true);
				btn_Write_EPC.setEnabled(true);
				btn_Write_UserData.setEnabled(true);
				btn_WriteGlobal.setEnabled(true);
				tsddb_SelectColumn.setEnabled(true);
				btn_ClearList.setEnabled(true);
				btn_ResetReader.setEnabled(true);
				btn_CloseNowConnect.setEnabled(true);
				if (Helper_String.isNullOrEmpty(ConnID)) {
					mn1.setEnabled(false);
					mn2.setEnabled(false);
					mn3.setEnabled(false);
					mn4.setEnabled(false);
					mn5.setEnabled(false);
					mn1.setEnabled(true);
					btn_Read_Epc.setEnabled(false);
					btn_Read_EPCTID.setEnabled(false);
					btn_Read_Global.setEnabled(false);
					btn_Stop.setEnabled(false);
					btn_Write_EPC.setEnabled(false);
					btn_Write_UserData.setEnabled(false);
					btn_WriteGlobal.setEnabled(false);
					tsddb_SelectColumn.setEnabled(false);
					btn_ClearList.setEnabled(false);
					btn_ResetReader.setEnabled(false);
					btn_CloseNowConnect.setEnabled(false);
				} else {
					if (IsStartRead) {
						mn1.setEnabled(false);
						mn2.setEnabled(false);
						mn3.setEnabled(false);
						mn4.setEnabled(false);
						mn5.setEnabled(false);
						mn1.setEnabled(true);
						mn5.setEnabled(true);
						btn_Read_Epc.setEnabled(false);
						btn_Read_EPCTID.setEnabled(false);
						btn_Read_Global.setEnabled(false);
						btn_Write_EPC.setEnabled(false);
						btn_Write_UserData.setEnabled(false);
						btn_WriteGlobal.setEnabled(false);
					}
				}
			}
		});
		// Stops any read: clearing the flags ends the refresher loop, renewRowIndex and ReadCount
		// reset, and the reader is told to stop; the buttons then unlock because IsStartRead is
		// now false.
		btn_Stop.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				renewRowIndex = 0;
				ReadCount = 0;
				IsStartRead = false;
				IsFlush = false;
				try {
					RFID_Option.StopReader(ConnID);
				} catch (InterruptedException e1) {
					e1.printStackTrace();
				}
				CheckEnableButton();
			}

			public void CheckEnableButton() {
				mn1.setEnabled(true);
				mn2.setEnabled(true);
				mn3.setEnabled(true);
				mn4.setEnabled(true);
				mn5.setEnabled(true);
				btn_Read_Epc.setEnabled(true);
				btn_Read_EPCTID.setEnabled(true);
				btn_Read_Global.setEnabled(true);
				btn_Stop.setEnabled(true);
				btn_Write_EPC.setEnabled(true);
				btn_Write_UserData.setEnabled(true);
				btn_WriteGlobal.setEnabled(true);
				tsddb_SelectColumn.setEnabled(true);
				btn_ClearList.setEnabled(true);
				btn_ResetReader.setEnabled(true);
				btn_CloseNowConnect.setEnabled(true);
				if (Helper_String.isNullOrEmpty(ConnID)) {
					mn1.setEnabled(false);
					mn2.setEnabled(false);
					mn3.setEnabled(false);
					mn4.setEnabled(false);
					mn5.setEnabled(false);
					mn1.setEnabled(true);
					btn_Read_Epc.setEnabled(false);
					btn_Read_EPCTID.setEnabled(false);
					btn_Read_Global.setEnabled(false);
					btn_Stop.setEnabled(false);
					btn_Write_EPC.setEnabled(false);
					btn_Write_UserData.setEnabled(false);
					btn_WriteGlobal.setEnabled(false);
					tsddb_SelectColumn.setEnabled(false);
					btn_ClearList.setEnabled(false);
					btn_ResetReader.setEnabled(false);
					btn_CloseNowConnect.setEnabled(false);
				} else {
					if (IsStartRead) {
						mn1.setEnabled(false);
						mn2.setEnabled(false);
						mn3.setEnabled(false);
						mn4.setEnabled(false);
						mn5.setEnabled(false);
						mn1.setEnabled(true);
						mn5.setEnabled(true);
						btn_Read_Epc.setEnabled(false);
						btn_Read_EPCTID.setEnabled(false);
						btn_Read_Global.setEnabled(false);
						btn_Write_EPC.setEnabled(false);
						btn_Write_UserData.setEnabled(false);
						btn_WriteGlobal.setEnabled(false);
					}
				}
			}
		});
		// Clears the table and dic_Rows when connected and resets the labels, then opens
		// ReaderTag_Param for the selected tag type. setVisible blocks while the modal dialog is
		// up; the read itself starts in the focus handler if GlobalReadFlag is set when focus
		// returns.
		btn_Read_Global.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent event) {
				if (CheckNowConnect()) {
					synchronized (dic_Rows) {
						for (int i = 0; i < tableModel.getRowCount(); i++) {
							tableModel.removeRow(i);
						}
						tableModel.setRowCount(0);
						dic_Rows.clear();
					}
					CLReader.HP_CONNECT.get(ConnID).ProcessCount = 0;
				}
				// 清息记录
				label_Speed.setText("0");
				label_Tag_Count.setText("0");
				label_Time.setText("0");
				// 打开全部参数对话框
				if (rb_6c.isSelected()) {
					JDialog ttt = new ReaderTag_Param("6C");
					ttt.setLocationRelativeTo(null);
					ttt.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
					ttt.setModalityType(Dialog.ModalityType.APPLICATION_MODAL);
					ttt.setVisible(true);
					// setModal runs only after the dialog has closed, so the modality type set
					// above is the one that governs it.
					ttt.setModal(true);
				} // 6C
				if (rb_6b.isSelected()) {
					JDialog ttt = new ReaderTag_Param("6B");
					ttt.setLocationRelativeTo(null);
					ttt.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
					ttt.setModalityType(Dialog.ModalityType.APPLICATION_MODAL);
					ttt.setVisible(true);
					ttt.setModal(true);
				}
				if (rb_gb.isSelected()) {
					JDialog ttt = new ReaderTag_Param("GB");
					ttt.setLocationRelativeTo(null);
					ttt.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
					ttt.setModalityType(Dialog.ModalityType.APPLICATION_MODAL);
					ttt.setVisible(true);
					ttt.setModal(true);
				}
			}

			public void ClearList() {
				if (CheckNowConnect()) {
					synchronized (dic_Rows) {
						for (int i = 0; i < tableModel.getRowCount(); i++) {
							tableModel.removeRow(i);
						}
						tableModel.setRowCount(0);
						dic_Rows.clear();
					}
					CLReader.HP_CONNECT.get(ConnID).ProcessCount = 0;
				}
				label_Speed.setText("0");
				label_Tag_Count.setText("0");
				label_Time.setText("0");
			}

			public String GetReadTagParam(String varParam) {
				// antenna mask|read mode|extra parameters
				String rt = "";
				int singleOrWhile = -1;
				int antNUM = 0;
				if (chckbxAnt_1.isSelected()) {
					antNUM += 1;
				}
				if (chckbxAnt_2.isSelected()) {
					antNUM += 2;
				}
				if (chckbxAnt_3.isSelected()) {
					antNUM += 4;
				}
				if (chckbxAnt_4.isSelected()) {
					antNUM += 8;
				}
				if (chckbxAnt_5.isSelected()) {
					antNUM += 16;
				}
				if (chckbxAnt_6.isSelected()) {
					antNUM += 32;
				}
				if (chckbxAnt_7.isSelected()) {
					antNUM += 64;
				}
				if (chckbxAnt_8.isSelected()) {
					antNUM += 128;
				}
				if (rdbtnWhile.isSelected()) {
					singleOrWhile = 1;
				}
				if (rdbtnSingle.isSelected()) {
					singleOrWhile = 0;
				}
				rt = rt + (byte) antNUM + "|" + singleOrWhile + "|";
				if (!Helper_String.isNullOrEmpty(varParam)) {
					rt += varParam;
				}
				rt = Helper_String.trimEnd(rt, new Character[] { '|' });
				return rt;
			}
		});

		// At first open ConnID is still "", so this leaves only the Connect menu enabled.
		frmRfid.addWindowListener(new WindowAdapter() {
			@Override
			public void windowOpened(final WindowEvent arg0) {
				CheckEnableButton();
			}

			public void CheckEnableButton() {
				mn1.setEnabled(true);
				mn2.setEnabled(true);
				mn3.setEnabled(true);
				mn4.setEnabled(true);
				mn5.setEnabled(true);
				btn_Read_Epc.setEnabled(true);
				btn_Read_EPCTID.setEnabled(true);
				btn_Read_Global.setEnabled(true);
				btn_Stop.setEnabled(true);
				btn_Write_EPC.setEnabled(true);
				btn_Write_UserData.setEnabled(true);
				btn_WriteGlobal.setEnabled(true);
				tsddb_SelectColumn.setEnabled(true);
				btn_ClearList.setEnabled(true);
				btn_ResetReader.setEnabled(true);
				btn_CloseNowConnect.setEnabled(true);

				if (Helper_String.isNullOrEmpty(ConnID)) {
					mn1.setEnabled(false);
					mn2.setEnabled(false);
					mn3.setEnabled(false);
					mn4.setEnabled(false);
					mn5.setEnabled(false);
					mn1.setEnabled(true);
					btn_Read_Epc.setEnabled(false);
					btn_Read_EPCTID.setEnabled(false);
					btn_Read_Global.setEnabled(false);
					btn_Stop.setEnabled(false);
					btn_Write_EPC.setEnabled(false);
					btn_Write_UserData.setEnabled(false);
					btn_WriteGlobal.setEnabled(false);
					tsddb_SelectColumn.setEnabled(false);
					btn_ClearList.setEnabled(false);
					btn_ResetReader.setEnabled(false);
					btn_CloseNowConnect.setEnabled(false);
				} else {
					if (IsStartRead) {
						mn1.setEnabled(false);
						mn2.setEnabled(false);
						mn3.setEnabled(false);
						mn4.setEnabled(false);
						mn5.setEnabled(false);
						mn1.setEnabled(true);
						mn5.setEnabled(true);
						btn_Read_Epc.setEnabled(false);
						btn_Read_EPCTID.setEnabled(false);
						btn_Read_Global.setEnabled(false);
						btn_Write_EPC.setEnabled(false);
						btn_Write_UserData.setEnabled(false);
						btn_WriteGlobal.setEnabled(false);
					}
				}
			}
		});

		// Repeats the same enable pass whenever the frame itself gains keyboard focus.
		frmRfid.addFocusListener(new FocusAdapter() {
			@Override
			public void focusGained(final FocusEvent arg0) {
				CheckEnableButton();
			}

			public void CheckEnableButton() {
				mn1.setEnabled(true);
				mn2.setEnabled(true);
				mn3.setEnabled(true);
				mn4.setEnabled(true);
				mn5.setEnabled(true);
				btn_Read_Epc.setEnabled(true);
				btn_Read_EPCTID.setEnabled(true);
				btn_Read_Global.setEnabled(true);
				btn_Stop.setEnabled(true);
				btn_Write_EPC.setEnabled(true);
				btn_Write_UserData.setEnabled(true);
				btn_WriteGlobal.setEnabled(true);
				tsddb_SelectColumn.setEnabled(true);
				btn_ClearList.setEnabled(true);
				btn_ResetReader.setEnabled(true);
				btn_CloseNowConnect.setEnabled(true);

				if (Helper_String.isNullOrEmpty(ConnID)) {
					mn1.setEnabled(false);
					mn2.setEnabled(false);
					mn3.setEnabled(false);
					mn4.setEnabled(false);
					mn5.setEnabled(false);
					mn1.setEnabled(true);
					btn_Read_Epc.setEnabled(false);
					btn_Read_EPCTID.setEnabled(false);
					btn_Read_Global.setEnabled(false);
					btn_Stop.setEnabled(false);
					btn_Write_EPC.setEnabled(false);
					btn_Write_UserData.setEnabled(false);
					btn_WriteGlobal.setEnabled(false);
					tsddb_SelectColumn.setEnabled(false);
					btn_ClearList.setEnabled(false);
					btn_ResetReader.setEnabled(false);
					btn_CloseNowConnect.setEnabled(false);
				} else {
					if (IsStartRead) {
						mn1.setEnabled(false);
						mn2.setEnabled(false);
						mn3.setEnabled(false);
						mn4.setEnabled(false);
						mn5.setEnabled(false);
						mn1.setEnabled(true);
						mn5.setEnabled(true);
						btn_Read_Epc.setEnabled(false);
						btn_Read_EPCTID.setEnabled(false);
						btn_Read_Global.setEnabled(false);
						btn_Write_EPC.setEnabled(false);
						btn_Write_UserData.setEnabled(false);
						btn_WriteGlobal.setEnabled(false);
					}
				}
			}
		});
	}

	/**
	 * GPI callback from the reader library; its body is empty, so the GPI indicators never change.
	 */
	public void GPIControlMsg(int arg0, int arg1, int arg2) {
	}

	/**
	 * Results other than 0 are dropped. A new EPC|TID key appends a row and records its index; a
	 * known key increments TotalCount (column 5) and the reporting antenna's column 5 + _ANT_NUM,
	 * and overwrites RSSI and read time.
	 */
	public void OutPutTags(final Tag_Model tag) {
		if (tag.equals(null)) {
			return;
		}
		if (tag._Result != 0) {
			return;
		}
		synchronized (dic_Rows) {
			if (!dic_Rows.containsKey(tag._EPC + "|" + tag._TID)) {
				Object[] str = { tag._TagType, tag._EPC, tag._TID,
						tag._UserData, tag._TagetData, tag._TotalCount,
						tag._ANT1_COUNT, tag._ANT2_COUNT, tag._ANT3_COUNT,
						tag._ANT4_COUNT, tag._ANT5_COUNT, tag._ANT6_COUNT,
						tag._ANT7_COUNT, tag._ANT8_COUNT, tag._RSSI,
						tag._Frequency, tag._Phase, tag._ReadTime };
				// For a new row the reporting antenna's column, 5 + _ANT_NUM, is set to 0 in place
				// of the tag's own count: _ANT_NUM 2 zeroes ANT2 at index 7. Values above 8 skip
				// this because index 14 and up hold other data, and _ANT_NUM 0 would put the 0 on
				// TotalCount.
				if (tag._ANT_NUM <= 8) {
					str[5 + tag._ANT_NUM] = 0;
				}
				tableModel.addRow(str);
				dic_Rows.put(tag._EPC + "|" + tag._TID, table_1);
				// renewRowIndex equals the row count before addRow, so it records the new row's
				// index: the third new tag gets 2.
				RenewRowIndex.put(tag._EPC + "|" + tag._TID, renewRowIndex);
				renewRowIndex += 1;
				ReadCount += 1;
			} else {// 重复次数
				// The stored index must still point at this tag's row, so rows are only appended
				// and the model has to be cleared together with RenewRowIndex.
				int i = RenewRowIndex.get(tag._EPC + "|" + tag._TID);
				// 6C and GB tags get the same updates whichever way IsReadEPC is set. Example: a
				// second read on antenna 1 of a tag whose row shows TotalCount 1 and ANT1 0 turns
				// them into 2 and 1.
				if (tag._TagType.equals("6C") || tag._TagType.equals("GB")) {
					if (IsReadEPC) {
						tableModel.setValueAt(
								ObjectToInt(tableModel.getValueAt(i, 5)) + 1, i,
								5);
						if (tag._ANT_NUM <= 8) {
							tableModel.setValueAt(ObjectToInt(tableModel
									.getValueAt(i, 5 + tag._ANT_NUM)) + 1, i,
									5 + tag._ANT_NUM);
						}
						tableModel.setValueAt(tag._RSSI, i, 14);
						tableModel.setValueAt(tag._ReadTime, i, 17);
						ReadCount += 1;
					} else {
						tableModel.setValueAt(
								ObjectToInt(tableModel.getValueAt(i, 5)) + 1, i,
								5);
						if (tag._ANT_NUM <= 8) {
							tableModel.setValueAt(ObjectToInt(tableModel
									.getValueAt(i, 5 + tag._ANT_NUM)) + 1, i,
									5 + tag._ANT_NUM);
						}
						tableModel.setValueAt(tag._RSSI, i, 14);
						tableModel.setValueAt(tag._ReadTime, i, 17);
						ReadCount += 1;
					}
				}
				// 6B repeats take the same four updates; a known key with any other _TagType
				// changes nothing.
				if (tag._TagType.equals("6B")) {
					tableModel.setValueAt(
							ObjectToInt(tableModel.getValueAt(i, 5)) + 1, i, 5);
					if (tag._ANT_NUM <= 8) {
						tableModel.setValueAt(ObjectToInt(tableModel
								.getValueAt(i, 5 + tag._ANT_NUM)) + 1, i,
								5 + tag._ANT_NUM);
					}
					tableModel.setValueAt(tag._RSSI, i, 14);
					tableModel.setValueAt(tag._ReadTime, i, 17);
					ReadCount += 1;
				}
			}
		}
	}

	public void OutPutTagsOver() {

	}

	public void PortClosing(String arg0) {

	}

	public void PortConnecting(String arg0) {
	}

	/**
	 * Puts the caret at the end before appending, keeping the view on the latest text; nothing is
	 * written while the debug panel is closed.
	 */
	public void WriteDebugMsg(String msg) {
		if (IsDebug) {
			tb_DebugMsg.setCaretPosition(tb_DebugMsg.getDocument().getLength());
			tb_DebugMsg.append(msg + "\n");
		}
	}

	public void WriteLog(String msg) {

	}

	/**
	 * Shows the connect-first error and returns false when ConnID is null or empty; callers skip
	 * their action on false.
	 */
	private Boolean CheckNowConnect() {
		if (Helper_String.isNullOrEmpty(ConnID)) {
			JOptionPane.showMessageDialog(null, rb.getString("Please_connect_reader_first")
					+ "！", rb.getString("Error"),
					JOptionPane.ERROR_MESSAGE);
			return false;
		}
		return true;
	}

	/**
	 * Expects five '|' fields: minDB, maxDB, antCount, then comma-separated entries for bandList
	 * and RFIDProtocolList. Any other field count returns with the earlier values untouched.
	 */
	private void InitReaderProerty() throws InterruptedException {
		String strReaderProperty = RFID_Option.GetReaderProperty(ConnID);
		String[] str_array = strReaderProperty.split("\\|");
		if (str_array.length != 5) {
			return;
		}
		minDB = str_array[0];
		maxDB = str_array[1];
		antCount = str_array[2];
		String[] str_bandList = str_array[3].split(",");
		String[] str_RFIDProtocolList = str_array[4].split(",");
		for (int i = 0; i < str_bandList.length; i++) {
			bandList.add(str_bandList[i]);
		}
		for (int i = 0; i < str_RFIDProtocolList.length; i++) {
			RFIDProtocolList.add(str_RFIDProtocolList[i]);
		}
	}

	/**
	 * Hides a column by forcing minimum, preferred and maximum width to 0 on both the table's and
	 * the header's column models; the data stays in the model.
	 */
	public static void hideTableColumn(JTable table, int column) {
		TableColumnModel columns = table.getColumnModel();
		TableColumn column_id_data = columns.getColumn(column);
		column_id_data.setMaxWidth(0);
		column_id_data.setPreferredWidth(0);
		column_id_data.setMinWidth(0);
		TableColumn column_id_header = table.getTableHeader()
				.getColumnModel().getColumn(column);
		column_id_header.setMaxWidth(0);
		column_id_header.setPreferredWidth(0);
		column_id_header.setMinWidth(0);
	}

	/**
	 * Shows a column at 40 pixels preferred and minimum and 340 maximum, with header minimum 0.
	 * Raising the maximum first lets the widths of 40 apply to a column that was squeezed to 0,
	 * since TableColumn clamps preferred width between min and max.
	 */
	public void showTableColumn(JTable table, int column) {
		int width = 40;
		TableColumnModel columns = table.getColumnModel();
		TableColumn column_id_data = columns.getColumn(column);
		column_id_data.setMaxWidth(width + 300);
		column_id_data.setPreferredWidth(width);
		column_id_data.setMinWidth(width);
		TableColumn column_id_header = table.getTableHeader()
				.getColumnModel().getColumn(column);
		column_id_header.setMaxWidth(width + 300);
		column_id_header.setPreferredWidth(width);
		column_id_header.setMinWidth(0);
	}

	/**
	 * Applies TableShowCloumnIndex column by column; it needs one entry per table column, 18 here,
	 * because getColumn throws for an index past the last column.
	 */
	public void RenewShowTableColumn() {
		for (int i = 0; i < TableShowCloumnIndex.length; i++) {
			if (TableShowCloumnIndex[i]) {
				showTableColumn(table_1, i);
			} else {
				hideTableColumn(table_1, i);
			}
		}
	}

	/**
	 * toString then parseInt turns a count cell into an int; a non-numeric cell throws
	 * NumberFormatException.
	 */
	public int ObjectToInt(Object o) {
		return Integer.parseInt(o.toString());
	}

	/**
	 * 连接网络设备
	 * 
	 * **/
	public void searchDeviceConnect(final String connParam) {
		// Opens a TCP connection with this form as the callback target; on success the parameter
		// string itself becomes ConnID, the key for every later call, and on failure ConnID keeps
		// its previous value.
		Boolean isConnect = CLReader.CreateTcpConn(connParam, this);
		if (isConnect) {
			ConnID = connParam;
		} else {
			JOptionPane.showMessageDialog(null, rb.getString("Connect_reader_failure")
					+ "！", rb.getString("Error"),
					JOptionPane.ERROR_MESSAGE);
		}
	}

}
