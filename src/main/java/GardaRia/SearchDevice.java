/*
 * Finds readers on the network by UDP and lists them in a Swing dialog. Opening the window calls
 * StartSearchDevice, whose background thread sends a search each round and passes every
 * well-formed answer to DeviceInfo on the event thread, while raw traffic goes to DebugMsg and the
 * Debug tab. DeviceInfo adds one table row per MAC and IP pair, and Clear empties both the table
 * and that key map. Double-clicking a row in SERVER mode hands "IP:port" to the main form and
 * hides the dialog. The socket is a static field, so one search runs at a time across all
 * instances.
 */
package GardaRia;

import com.clou.uhf.G3Lib.ClouInterface.ISearchDevice;
import com.clou.uhf.G3Lib.Protocol.Device_Mode;

import java.awt.BorderLayout;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetSocketAddress;
import java.net.SocketTimeoutException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;
import javax.swing.border.EmptyBorder;
import javax.swing.table.DefaultTableModel;

public class SearchDevice extends JDialog implements ISearchDevice {
	private final JPanel contentPanel = new JPanel();
	private JTable table;
	private DefaultTableModel tableModel;
	/**
	 * Text of the Debug tab; DebugMsg appends here and wipes it every 10000 messages.
	 */
	JTextArea tb_Msg=new JTextArea();
	/**
	 * Alias of this for the anonymous window listener, where this would mean the adapter.
	 */
	SearchDevice iSearchDevice=this;
	/**
	 * Main form that receives the chosen address; null when the dialog runs on its own.
	 */
	SingleMainForm contextForm=null;

	/**
	 * Launch the application.
	 */
	public static void main(String[] args) {
		try {
			SearchDevice dialog = new SearchDevice(null);
			dialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
			dialog.setVisible(true);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Create the dialog.
	 */
	public SearchDevice(SingleMainForm ContextForm) {
		// Searching starts when the window first opens, so building the dialog alone sends
		// nothing.
		addWindowListener(new WindowAdapter() {
			@Override
			public void windowOpened(WindowEvent e) {
				// StartSearchDevice returns false only when the UDP socket cannot be created or
				// set up.
				if(!StartSearchDevice(iSearchDevice))
				{
					JOptionPane.showMessageDialog(null,"Start Search Failure!", "Error",JOptionPane.ERROR_MESSAGE);
				}
			}
			public void windowClosing(WindowEvent e) {

			}
		});		
		contextForm=ContextForm;
		setTitle("Search Device");
		setBounds(100, 100, 890, 490);
		getContentPane().setLayout(new BorderLayout());
		contentPanel.setBorder(new EmptyBorder(5, 5, 5, 5));
		getContentPane().add(contentPanel, BorderLayout.CENTER);
		contentPanel.setLayout(null);
		
		JTabbedPane tabbedPane = new JTabbedPane(JTabbedPane.TOP);
		tabbedPane.setBounds(0, 0, 874, 452);
		contentPanel.add(tabbedPane);
		
		JPanel panel = new JPanel();
		tabbedPane.addTab("Search", null, panel, null);
		panel.setLayout(null);
		
		JPanel panel_2 = new JPanel();
		panel_2.setBounds(0, 0, 869, 102);
		panel.add(panel_2);
		panel_2.setBorder(BorderFactory.createTitledBorder("Searching:"));
		panel_2.setLayout(null);
		
		JButton btnClear = new JButton("Clear");
		btnClear.setBounds(400, 33, 93, 36);
		panel_2.add(btnClear);
		
		JPanel panel_4 = new JPanel();
		panel_4.setBounds(503, 22, 356, 59);
		panel_2.add(panel_4);
		panel_4.setBorder(BorderFactory.createTitledBorder("Tips:"));
		panel_4.setLayout(null);
		
		JLabel lblDoubleClickOn = new JLabel("Double click on the option connected devices.");
		lblDoubleClickOn.setBounds(37, 21, 367, 15);
		panel_4.add(lblDoubleClickOn);
		
		JLabel lblNewLabel = new JLabel("");
		lblNewLabel.setIcon(new ImageIcon(SearchDevice.class.getResource("/Resource/_loading.gif")));
		lblNewLabel.setBounds(10, 22, 380, 59);
		panel_2.add(lblNewLabel);
		
		JPanel panel_3 = new JPanel();
		panel_3.setBounds(0, 101, 869, 322);
		panel.add(panel_3);
		panel_3.setBorder(BorderFactory.createTitledBorder("Device List:"));		
		panel_3.setLayout(null);
		
		String[] titleName = {"MAC", "IP","ServerPort","RemoteIP","RemotePort","WorkingMode","ConnectState","DeviceType"};  
		tableModel = new DefaultTableModel(null,titleName);
		
		JScrollPane scrollPane = new JScrollPane();
		scrollPane.setBounds(10, 22, 849, 290);
		panel_3.add(scrollPane);
		
		table = new JTable(tableModel);
		scrollPane.setViewportView(table);
		
		table.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {
				if (e.getClickCount() == 2) {                    
					Point p = e.getPoint();    
					int row = table.rowAtPoint(p);                  
					if(row<0)
					{
						return;
					}
					// Column 5 holds the working mode, following the row layout built in
					// DeviceInfo.
					String sWorkingMode=tableModel.getValueAt(row,5).toString();
					if(sWorkingMode.equals("SERVER"))
					{						
						// Connecting needs the main window; the dialog's own main hands in none.
						if(contextForm!=null)
						{
							contextForm.searchDeviceConnect(tableModel.getValueAt(row,1).toString()+":"+tableModel.getValueAt(row,2).toString());
							// Hiding leaves the search thread running; only StopSearchDevice
							// closes its socket.
							close();
						}
					}
					else
					{
						JOptionPane.showMessageDialog(null,"must set reader in server mode！", "Error",JOptionPane.ERROR_MESSAGE);
					}
				}
			}
		});
		
		JPanel panel_1 = new JPanel();
		tabbedPane.addTab("Debug", null, panel_1, null);
		panel_1.setLayout(null);
		
		tb_Msg.setBounds(0, 0, 869, 423);
		panel_1.add(tb_Msg);
		
		btnClear.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				// Locks the key map while both stores are emptied, so the table and the map stay
				// in step.
				synchronized(dic_Rows)
				{
					// Removing row 0 once per counted row empties the model whatever its size;
					// with 3 rows the current first row is removed three times.
					for(int i=tableModel.getRowCount();i>0;i--)
					{			
						tableModel.removeRow(0);
					}
					// Clearing the keys lets devices that answer again be listed anew.
					dic_Rows.clear();
				}
			}
		});
	}
	private int nowDebugMessageCount=0;
	@Override
	public void DebugMsg(String message) {
		// Caps the debug text: on the 10001st call the area is emptied and counting restarts, so
		// at most 10000 messages are kept.
		if(nowDebugMessageCount>=10000)
		{
			nowDebugMessageCount=0;		
			tb_Msg.setText("");
		}
		
		tb_Msg.append(message+"\r\n");
		
		nowDebugMessageCount++;
	}

	private ArrayList<Device_Mode> listDevice=new ArrayList<Device_Mode>();
	/**
	 * Keys are "MAC|IP"; only the presence of a key is checked, and the stored table value is not
	 * read.
	 */
	private HashMap<String,JTable> dic_Rows = new HashMap<String,JTable>();
	@Override
	public void DeviceInfo(Device_Mode device) {
		// A reader answers every round, so this key is what keeps it to one row; the same MAC at a
		// new IP gets a second row.
		String sRowKey=device._MAC+"|"+device._IP;
		if(dic_Rows.containsKey(sRowKey))
		{
			return;
		}
		else
		{
			// Column order here must match titleName and the indexes that the double-click handler
			// reads.
			Object[] rowData = { device._MAC, device._IP, device._ServerPort,device._RemoteIP ,device._RemotePort,device._WorkingMode,device._ConnectMode, device._DeviceType};
			tableModel.addRow(rowData);
			dic_Rows.put(sRowKey, table);
		}
	}
	
	protected void close() {
		setVisible(false);
	}

	private static DatagramSocket searchSocket;

	/**
	 * Sends a search every second to the address and ports that the system properties
	 * search.address (default the broadcast 255.255.255.255) and search.port (default 9091; a
	 * comma-separated list asks several) name, and hands on each answer
	 * "MAC|IP|server port|remote IP|remote port|mode|connect state|type" as a device.
	 */
	public static Boolean StartSearchDevice(final ISearchDevice msg){
		// Closing any earlier socket ends its thread, whose loop stops once that socket is closed.
		StopSearchDevice();
		final String address = System.getProperty("search.address", "255.255.255.255");
		final String[] ports = System.getProperty("search.port", "9091").split(",");
		try {
			searchSocket = new DatagramSocket();
			searchSocket.setBroadcast(true);
			// Each receive waits at most one second; the timeout ends a round when no more answers
			// come.
			searchSocket.setSoTimeout(1000);
		} catch (IOException e) {
			return false;
		}
		// The thread keeps its own reference, because later Stop or Start calls null or replace
		// the static field.
		final DatagramSocket socket = searchSocket;
		Thread search = new Thread(new Runnable() {
			public void run() {
				byte[] ask = "SEARCH".getBytes(StandardCharsets.UTF_8);
				byte[] buf = new byte[512];
				while(!socket.isClosed())
				{
					try {
						for(String port : ports)
						{
							InetSocketAddress to = new InetSocketAddress(address, Integer.parseInt(port.trim()));
							socket.send(new DatagramPacket(ask, ask.length, to));
							msg.DebugMsg("Send: SEARCH to " + to);
						}
						// Listens for one second after each send round, then sends again; several
						// answers can arrive within that window.
						for(long end = System.currentTimeMillis() + 1000; System.currentTimeMillis() < end;)
						{
							DatagramPacket answer = new DatagramPacket(buf, buf.length);
							socket.receive(answer);
							String text = new String(answer.getData(), 0, answer.getLength(), StandardCharsets.UTF_8);
							msg.DebugMsg("Recv: " + text + " from " + answer.getSocketAddress());
							// The -1 limit keeps trailing empty fields, so "a|b|c|d|e|f|g|" still
							// counts as 8 fields; answers with any other count are ignored.
							String[] f = text.split("\\|", -1);
							if(f.length == 8)
							{
								final Device_Mode device = new Device_Mode();
								device._MAC = f[0];
								device._IP = f[1];
								device._ServerPort = f[2];
								device._RemoteIP = f[3];
								device._RemotePort = f[4];
								device._WorkingMode = f[5];
								device._ConnectMode = f[6];
								device._DeviceType = f[7];
								// Rows are added on the event thread, which owns the table model.
								SwingUtilities.invokeLater(new Runnable() {
									public void run() {
										msg.DeviceInfo(device);
									}
								});
							}
						}
					} catch (SocketTimeoutException e) {
						// the next round
					} catch (IOException e) {
						// A closed socket means Stop was called, so the loop ends quietly; other
						// errors are logged and retried after a one-second pause.
						if(!socket.isClosed())
						{
							msg.DebugMsg("Search failed: " + e.getMessage());
							try {
								Thread.sleep(1000);
							} catch (InterruptedException e1) {
								return;
							}
						}
					}
				}
			}
		}, "device search");
		// As a daemon thread, a running search does not keep the JVM alive after the windows
		// close.
		search.setDaemon(true);
		search.start();
		return true;
	}

	public static void StopSearchDevice(){
		if(searchSocket != null)
		{
			// Closing makes a blocked receive fail at once, which ends the search thread.
			searchSocket.close();
			searchSocket = null;
		}
	}
}
