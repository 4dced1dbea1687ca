/*
 * Builds a five-tab Swing dialog that reads and writes a reader's settings over the connection
 * whose id is in SingleMainForm.ConnID. Each Get handler calls a getter on RFID_Option or
 * Param_Set, splits the reply string on '|', '&', ',' or '-', and moves the pieces into combo
 * indices, check boxes and text fields. Each Set handler does the reverse: it joins control values
 * into one delimited string and shows the reply in a message box. Opening the dialog loads the
 * RFID tab, and selecting tab 0, 1 or 2 reloads that tab's groups. The shared rfIndex field and
 * the DIC_RF table turn channel indices from the reader into frequency labels, so the range must
 * be read before the working-frequency list is built.
 */
package GardaRia;

import com.clou.uhf.G3Lib.Helper.Helper_String;
import com.clou.uhf.G3Lib.Param_Set;
import com.clou.uhf.G3Lib.RFID_Option;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dialog;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.TimeZone;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.UIManager;
import javax.swing.border.EmptyBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class SettingReader_Option extends JDialog {
	private final JPanel contentPanel = new JPanel();
	/**
	 * Text fields kept as members; each is filled from a reader reply by a Get handler or a load
	 * routine, and a Set handler reads it back when it builds its parameter string.
	 */
	private JTextField afs2;
	private JTextField fs1;
	private JTextField fs2;
	private JTextField is1;
	private JTextField is2;
	private JTextField is3;
	private JTextField ms1;
	private JTextField rt1;
	private JTextField sc1;
	private JTextField sc2;
	private JTextField sc3;
	private JTextField rss1;
	private JTextField gs5;
	/**
	 * The JVM's default locale when the dialog is constructed; it picks which translation of the
	 * bundle below supplies the captions.
	 */
	Locale locale = Locale.getDefault();
	/**
	 * Captions, tab titles and fixed message texts are looked up by key in this bundle. A key
	 * missing from it makes getString throw MissingResourceException, which in the constructor
	 * stops the dialog from being built.
	 */
	ResourceBundle rb = ResourceBundle.getBundle("GardaRia.Language", locale);

	/**
	 * Launch the application.
	 */
	public static void main(String[] args) {
		// Standalone entry point that builds and shows the dialog on the calling thread; an
		// exception during construction, such as a missing bundle key, is printed instead of
		// rethrown.
		try {
			SettingReader_Option dialog = new SettingReader_Option();
			dialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
			dialog.setVisible(true);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Frequency range code last read from or sent to the reader, starting at range 0. It is the
	 * DIC_RF key used when channel indices are turned into labels, so it must be refreshed from
	 * GetReaderRF before the working-frequency list is filled.
	 */
	public int rfIndex = 0;
	/**
	 * Maps a frequency range code, the same number as the fr1 item index, to its channel list; a
	 * channel number in a working-frequency reply is a position in that list.
	 */
	HashMap<Integer, String[]> DIC_RF = new HashMap<Integer, String[]>();

	/**
	 * Create the dialog.
	 */
	public SettingReader_Option() {
		// Channel frequencies (MHz) for each frequency range index
		String[] freqs0 = new String[] { "920.625", "920.875", "921.125", "921.375", "921.625", "921.875", "922.125", "922.375", "922.625", "922.875", "923.125", "923.375", "923.625", "923.875", "924.125", "924.375" };
		// Table sizes: ranges 0 and 1 hold 16 channels each, range 2 holds the 16 of range 1
		// followed by the 16 of range 0 (32 in all), range 3 holds 51, range 4 holds 5, range 5
		// holds 4 and range 6 holds 12. A channel index from the reader must be below the size of
		// its range's table.
		String[] freqs1 = new String[] { "840.625", "840.875", "841.125", "841.375", "841.625", "841.875", "842.125", "842.375", "842.625", "842.875", "843.125", "843.375", "843.625", "843.875", "844.125", "844.375" };
		String[] freqs2 = new String[] { "840.625", "840.875", "841.125", "841.375", "841.625", "841.875", "842.125", "842.375", "842.625", "842.875", "843.125", "843.375", "843.625", "843.875", "844.125", "844.375", "920.625", "920.875", "921.125", "921.375", "921.625", "921.875", "922.125", "922.375", "922.625", "922.875", "923.125", "923.375", "923.625", "923.875", "924.125", "924.375" };
		String[] freqs3 = new String[] { "902.750", "903.250", "903.750", "904.250", "904.750", "905.250", "905.750", "906.250", "906.750", "907.250", "907.750", "908.250", "908.750", "909.250", "909.750", "910.250", "910.750", "911.250", "911.750", "912.250", "912.750", "913.250", "913.750", "914.250", "914.750", "915.250", "915.750", "916.250", "916.750", "917.250", "917.750", "918.250", "918.750", "919.250", "919.750", "920.250", "920.750", "921.250", "921.750", "922.250", "922.750", "923.250", "923.750", "924.250", "924.750", "925.250", "925.750", "926.250", "926.750", "927.250", "927.750" };
		String[] freqs4 = new String[] { "865.700", "866.300", "866.900", "867.500", "868.100" };
		String[] freqs5 = new String[] { "916.800", "918.000", "919.200", "920.400" };
		String[] freqs6 = new String[] { "922.250", "922.750", "923.250", "923.750", "924.250", "924.750", "925.250", "925.750", "926.250", "926.750", "927.250", "927.750" };
		// Keys 0 to 6 follow the item order of fr1, so the fr1 index, rfIndex and the DIC_RF key
		// are the same number.
		DIC_RF.put(0, freqs0);
		DIC_RF.put(1, freqs1);
		DIC_RF.put(2, freqs2);
		DIC_RF.put(3, freqs3);
		DIC_RF.put(4, freqs4);
		DIC_RF.put(5, freqs5);
		DIC_RF.put(6, freqs6);

		// The content panel and the panels inside it use a null layout, so each component is
		// placed only by its own setBounds call and nothing reflows when the dialog is resized.
		setBounds(100, 100, 844, 471);
		getContentPane().setLayout(new BorderLayout());
		contentPanel.setBorder(new EmptyBorder(5, 5, 5, 5));
		getContentPane().add(contentPanel, BorderLayout.CENTER);
		contentPanel.setLayout(null);

		// Tab order matters: the change listener near the end reloads data by tab index, 0 for
		// RFID, 1 for Reader and 2 for GPIO/Wiegand. Inserting or reordering tabs changes which
		// loader runs for which tab.
		JTabbedPane tabbedPane = new JTabbedPane(JTabbedPane.TOP);
		tabbedPane.setBounds(0, 0, 828, 433);
		contentPanel.add(tabbedPane);

		JPanel panel = new JPanel();
		tabbedPane.addTab(rb.getString("RFID"), null, panel, null);
		panel.setLayout(null);

		JPanel panel_4 = new JPanel();
		panel_4.setBounds(0, 0, 823, 404);
		panel.add(panel_4);
		panel_4.setLayout(null);

		JPanel panel_5 = new JPanel();
		panel_5.setBounds(10, 10, 419, 121);
		panel_5.setBorder(BorderFactory.createTitledBorder(rb.getString("Baseband_Setting") + ":"));
		panel_4.add(panel_5);
		panel_5.setLayout(null);

		JLabel lblNewLabel = new JLabel(rb.getString("EPC_Speed") + ":");
		lblNewLabel.setBounds(10, 30, 101, 15);
		panel_5.add(lblNewLabel);

		// For indices 0 to 3 the item index is the speed code exchanged with the reader. The fifth
		// item, index 4, stands for the value 255, and the Get and Set handlers translate between
		// 4 and 255 in both directions.
		JComboBox bs1 = new JComboBox();
		bs1.setBounds(90, 27, 225, 21);
		panel_5.add(bs1);
		bs1.addItem("0|Tari=25us,FM0,LHF=40KHz");
		bs1.addItem(rb.getString("1|Dense"));
		bs1.addItem("2|Tari=25us,Miller4,LHF=300KHz");
		bs1.addItem(rb.getString("3|Fast"));
		bs1.addItem(rb.getString("255|AUTO"));

		// Session combo: item i has text i, so the selected index is sent as the session value and
		// a reply value is used directly as the index.
		JComboBox bs2 = new JComboBox();
		bs2.setBounds(90, 58, 59, 21);
		panel_5.add(bs2);
		bs2.addItem("0");
		bs2.addItem("1");
		bs2.addItem("2");
		bs2.addItem("3");

		// QV combo with 16 entries, values 0 to 15. As with the session combo, index and value
		// coincide, and the second reply field selects it.
		JComboBox bs3 = new JComboBox();
		bs3.setBounds(214, 58, 101, 21);
		panel_5.add(bs3);
		bs3.addItem(rb.getString("0|Single"));
		bs3.addItem("1");
		bs3.addItem("2");
		bs3.addItem("3");
		bs3.addItem(rb.getString("4|Multi"));
		bs3.addItem("5");
		bs3.addItem("6");
		bs3.addItem("7");
		bs3.addItem("8");
		bs3.addItem("9");
		bs3.addItem("10");
		bs3.addItem("11");
		bs3.addItem("12");
		bs3.addItem("13");
		bs3.addItem("14");
		bs3.addItem("15");

		// Listeners for this button and the other Get/Set buttons are attached near the end of the
		// constructor, once every control they touch has been declared, because an anonymous class
		// can only use locals declared before it.
		JButton btnGet = new JButton(rb.getString("Get"));
		btnGet.setBounds(325, 26, 84, 23);
		panel_5.add(btnGet);

		JButton btnSet = new JButton(rb.getString("Set"));
		btnSet.setBounds(325, 57, 84, 23);
		panel_5.add(btnSet);

		JLabel lblSession = new JLabel(rb.getString("Session") + ":");
		lblSession.setBounds(20, 61, 74, 15);
		panel_5.add(lblSession);

		JLabel lblQv = new JLabel(rb.getString("QV") + ":");
		lblQv.setBounds(159, 61, 60, 15);
		panel_5.add(lblQv);

		JLabel lblSearchType = new JLabel(rb.getString("Search_Type") + ":");
		lblSearchType.setBounds(10, 89, 119, 15);
		panel_5.add(lblSearchType);

		// Search type index 0 to 2 travels as key 4 of the baseband parameter and as the fourth
		// reply field.
		JComboBox bs4 = new JComboBox();
		bs4.setBounds(90, 89, 225, 21);
		panel_5.add(bs4);
		bs4.addItem(rb.getString("0|Single_Flag"));
		bs4.addItem(rb.getString("1|Flag_B"));
		bs4.addItem(rb.getString("2|Flag_A&B"));

		JPanel panel_6 = new JPanel();
		panel_6.setBounds(10, 141, 419, 162);
		panel_4.add(panel_6);
		panel_6.setBorder(BorderFactory.createTitledBorder(rb.getString("Ant_Power") + ":"));
		panel_6.setLayout(null);

		// Antenna power rows: check box apN decides whether antenna N is included when setting,
		// and combo apcN holds its power.
		JCheckBox ap1 = new JCheckBox(rb.getString("ANT1"));
		ap1.setBounds(18, 22, 62, 23);
		panel_6.add(ap1);

		// Power combos list 0 to 36 in order, so getSelectedIndex is the power value sent, and a
		// reply value is used as the index; a reply above 36 has no matching item.
		JComboBox apc1 = new JComboBox();
		apc1.setBounds(101, 22, 93, 21);
		panel_6.add(apc1);
		apc1.addItem("0");
		apc1.addItem("1");
		apc1.addItem("2");
		apc1.addItem("3");
		apc1.addItem("4");
		apc1.addItem("5");
		apc1.addItem("6");
		apc1.addItem("7");
		apc1.addItem("8");
		apc1.addItem("9");
		apc1.addItem("10");
		apc1.addItem("11");
		apc1.addItem("12");
		apc1.addItem("13");
		apc1.addItem("14");
		apc1.addItem("15");
		apc1.addItem("16");
		apc1.addItem("17");
		apc1.addItem("18");
		apc1.addItem("19");
		apc1.addItem("20");
		apc1.addItem("21");
		apc1.addItem("22");
		apc1.addItem("23");
		apc1.addItem("24");
		apc1.addItem("25");
		apc1.addItem("26");
		apc1.addItem("27");
		apc1.addItem("28");
		apc1.addItem("29");
		apc1.addItem("30");
		apc1.addItem("31");
		apc1.addItem("32");
		apc1.addItem("33");
		apc1.addItem("34");
		apc1.addItem("35");
		apc1.addItem("36");

		JCheckBox ap2 = new JCheckBox(rb.getString("ANT2"));
		ap2.setBounds(242, 22, 62, 23);
		panel_6.add(ap2);

		JComboBox apc2 = new JComboBox();
		apc2.setBounds(310, 23, 93, 21);
		panel_6.add(apc2);
		apc2.addItem("0");
		apc2.addItem("1");
		apc2.addItem("2");
		apc2.addItem("3");
		apc2.addItem("4");
		apc2.addItem("5");
		apc2.addItem("6");
		apc2.addItem("7");
		apc2.addItem("8");
		apc2.addItem("9");
		apc2.addItem("10");
		apc2.addItem("11");
		apc2.addItem("12");
		apc2.addItem("13");
		apc2.addItem("14");
		apc2.addItem("15");
		apc2.addItem("16");
		apc2.addItem("17");
		apc2.addItem("18");
		apc2.addItem("19");
		apc2.addItem("20");
		apc2.addItem("21");
		apc2.addItem("22");
		apc2.addItem("23");
		apc2.addItem("24");
		apc2.addItem("25");
		apc2.addItem("26");
		apc2.addItem("27");
		apc2.addItem("28");
		apc2.addItem("29");
		apc2.addItem("30");
		apc2.addItem("31");
		apc2.addItem("32");
		apc2.addItem("33");
		apc2.addItem("34");
		apc2.addItem("35");
		apc2.addItem("36");

		JCheckBox ap3 = new JCheckBox(rb.getString("ANT3"));
		ap3.setBounds(18, 47, 62, 23);
		panel_6.add(ap3);

		JComboBox apc3 = new JComboBox();
		apc3.setBounds(101, 47, 93, 21);
		panel_6.add(apc3);
		apc3.addItem("0");
		apc3.addItem("1");
		apc3.addItem("2");
		apc3.addItem("3");
		apc3.addItem("4");
		apc3.addItem("5");
		apc3.addItem("6");
		apc3.addItem("7");
		apc3.addItem("8");
		apc3.addItem("9");
		apc3.addItem("10");
		apc3.addItem("11");
		apc3.addItem("12");
		apc3.addItem("13");
		apc3.addItem("14");
		apc3.addItem("15");
		apc3.addItem("16");
		apc3.addItem("17");
		apc3.addItem("18");
		apc3.addItem("19");
		apc3.addItem("20");
		apc3.addItem("21");
		apc3.addItem("22");
		apc3.addItem("23");
		apc3.addItem("24");
		apc3.addItem("25");
		apc3.addItem("26");
		apc3.addItem("27");
		apc3.addItem("28");
		apc3.addItem("29");
		apc3.addItem("30");
		apc3.addItem("31");
		apc3.addItem("32");
		apc3.addItem("33");
		apc3.addItem("34");
		apc3.addItem("35");
		apc3.addItem("36");

		JCheckBox ap4 = new JCheckBox(rb.getString("ANT4"));
		ap4.setBounds(242, 47, 62, 23);
		panel_6.add(ap4);

		JComboBox apc4 = new JComboBox();
		apc4.setBounds(310, 48, 93, 21);
		panel_6.add(apc4);
		apc4.addItem("0");
		apc4.addItem("1");
		apc4.addItem("2");
		apc4.addItem("3");
		apc4.addItem("4");
		apc4.addItem("5");
		apc4.addItem("6");
		apc4.addItem("7");
		apc4.addItem("8");
		apc4.addItem("9");
		apc4.addItem("10");
		apc4.addItem("11");
		apc4.addItem("12");
		apc4.addItem("13");
		apc4.addItem("14");
		apc4.addItem("15");
		apc4.addItem("16");
		apc4.addItem("17");
		apc4.addItem("18");
		apc4.addItem("19");
		apc4.addItem("20");
		apc4.addItem("21");
		apc4.addItem("22");
		apc4.addItem("23");
		apc4.addItem("24");
		apc4.addItem("25");
		apc4.addItem("26");
		apc4.addItem("27");
		apc4.addItem("28");
		apc4.addItem("29");
		apc4.addItem("30");
		apc4.addItem("31");
		apc4.addItem("32");
		apc4.addItem("33");
		apc4.addItem("34");
		apc4.addItem("35");
		apc4.addItem("36");

		JCheckBox ap5 = new JCheckBox(rb.getString("ANT5"));
		ap5.setBounds(18, 72, 62, 23);
		panel_6.add(ap5);

		JComboBox apc5 = new JComboBox();
		apc5.setBounds(101, 72, 93, 21);
		panel_6.add(apc5);
		apc5.addItem("0");
		apc5.addItem("1");
		apc5.addItem("2");
		apc5.addItem("3");
		apc5.addItem("4");
		apc5.addItem("5");
		apc5.addItem("6");
		apc5.addItem("7");
		apc5.addItem("8");
		apc5.addItem("9");
		apc5.addItem("10");
		apc5.addItem("11");
		apc5.addItem("12");
		apc5.addItem("13");
		apc5.addItem("14");
		apc5.addItem("15");
		apc5.addItem("16");
		apc5.addItem("17");
		apc5.addItem("18");
		apc5.addItem("19");
		apc5.addItem("20");
		apc5.addItem("21");
		apc5.addItem("22");
		apc5.addItem("23");
		apc5.addItem("24");
		apc5.addItem("25");
		apc5.addItem("26");
		apc5.addItem("27");
		apc5.addItem("28");
		apc5.addItem("29");
		apc5.addItem("30");
		apc5.addItem("31");
		apc5.addItem("32");
		apc5.addItem("33");
		apc5.addItem("34");
		apc5.addItem("35");
		apc5.addItem("36");

		JCheckBox ap6 = new JCheckBox(rb.getString("ANT6"));
		ap6.setBounds(242, 72, 62, 23);
		panel_6.add(ap6);

		JComboBox apc6 = new JComboBox();
		apc6.setBounds(310, 73, 93, 21);
		panel_6.add(apc6);
		apc6.addItem("0");
		apc6.addItem("1");
		apc6.addItem("2");
		apc6.addItem("3");
		apc6.addItem("4");
		apc6.addItem("5");
		apc6.addItem("6");
		apc6.addItem("7");
		apc6.addItem("8");
		apc6.addItem("9");
		apc6.addItem("10");
		apc6.addItem("11");
		apc6.addItem("12");
		apc6.addItem("13");
		apc6.addItem("14");
		apc6.addItem("15");
		apc6.addItem("16");
		apc6.addItem("17");
		apc6.addItem("18");
		apc6.addItem("19");
		apc6.addItem("20");
		apc6.addItem("21");
		apc6.addItem("22");
		apc6.addItem("23");
		apc6.addItem("24");
		apc6.addItem("25");
		apc6.addItem("26");
		apc6.addItem("27");
		apc6.addItem("28");
		apc6.addItem("29");
		apc6.addItem("30");
		apc6.addItem("31");
		apc6.addItem("32");
		apc6.addItem("33");
		apc6.addItem("34");
		apc6.addItem("35");
		apc6.addItem("36");

		JCheckBox ap7 = new JCheckBox(rb.getString("ANT7"));
		ap7.setBounds(18, 97, 62, 23);
		panel_6.add(ap7);

		JComboBox apc7 = new JComboBox();
		apc7.setBounds(101, 96, 93, 21);
		panel_6.add(apc7);
		apc7.addItem("0");
		apc7.addItem("1");
		apc7.addItem("2");
		apc7.addItem("3");
		apc7.addItem("4");
		apc7.addItem("5");
		apc7.addItem("6");
		apc7.addItem("7");
		apc7.addItem("8");
		apc7.addItem("9");
		apc7.addItem("10");
		apc7.addItem("11");
		apc7.addItem("12");
		apc7.addItem("13");
		apc7.addItem("14");
		apc7.addItem("15");
		apc7.addItem("16");
		apc7.addItem("17");
		apc7.addItem("18");
		apc7.addItem("19");
		apc7.addItem("20");
		apc7.addItem("21");
		apc7.addItem("22");
		apc7.addItem("23");
		apc7.addItem("24");
		apc7.addItem("25");
		apc7.addItem("26");
		apc7.addItem("27");
		apc7.addItem("28");
		apc7.addItem("29");
		apc7.addItem("30");
		apc7.addItem("31");
		apc7.addItem("32");
		apc7.addItem("33");
		apc7.addItem("34");
		apc7.addItem("35");
		apc7.addItem("36");

		JCheckBox ap8 = new JCheckBox(rb.getString("ANT8"));
		ap8.setBounds(242, 96, 62, 23);
		panel_6.add(ap8);

		JComboBox apc8 = new JComboBox();
		apc8.setBounds(310, 97, 93, 21);
		panel_6.add(apc8);
		apc8.addItem("0");
		apc8.addItem("1");
		apc8.addItem("2");
		apc8.addItem("3");
		apc8.addItem("4");
		apc8.addItem("5");
		apc8.addItem("6");
		apc8.addItem("7");
		apc8.addItem("8");
		apc8.addItem("9");
		apc8.addItem("10");
		apc8.addItem("11");
		apc8.addItem("12");
		apc8.addItem("13");
		apc8.addItem("14");
		apc8.addItem("15");
		apc8.addItem("16");
		apc8.addItem("17");
		apc8.addItem("18");
		apc8.addItem("19");
		apc8.addItem("20");
		apc8.addItem("21");
		apc8.addItem("22");
		apc8.addItem("23");
		apc8.addItem("24");
		apc8.addItem("25");
		apc8.addItem("26");
		apc8.addItem("27");
		apc8.addItem("28");
		apc8.addItem("29");
		apc8.addItem("30");
		apc8.addItem("31");
		apc8.addItem("32");
		apc8.addItem("33");
		apc8.addItem("34");
		apc8.addItem("35");
		apc8.addItem("36");

		// Get fills all eight power combos from the reply, while Set sends only the rows whose
		// check box is ticked.
		JButton btnGet_1 = new JButton(rb.getString("Get"));
		btnGet_1.setBounds(81, 128, 93, 23);
		panel_6.add(btnGet_1);

		JButton btnSet_1 = new JButton(rb.getString("Set"));
		btnSet_1.setBounds(242, 128, 93, 23);
		panel_6.add(btnSet_1);

		JPanel panel_7 = new JPanel();
		panel_7.setBounds(10, 313, 419, 81);
		panel_4.add(panel_7);
		panel_7.setBorder(BorderFactory.createTitledBorder(rb.getString("Auto_Free_Setting") + ":"));
		panel_7.setLayout(null);

		// Auto free (sleep) switch: index 0 is OFF and 1 is ON, and the index is the first field
		// exchanged with the reader.
		JComboBox afs1 = new JComboBox();
		afs1.setBounds(10, 34, 106, 21);
		panel_7.add(afs1);
		afs1.addItem(rb.getString("OFF"));
		afs1.addItem(rb.getString("ON"));

		JLabel label111 = new JLabel(rb.getString("Time") + ":");
		label111.setBounds(126, 37, 54, 15);
		panel_7.add(label111);

		// Sleep time in units of 10 ms, as the label beside it shows. It reads 255 until the
		// reader's value is loaded.
		afs2 = new JTextField();
		afs2.setText("255");
		afs2.setBounds(181, 34, 56, 21);
		panel_7.add(afs2);
		afs2.setColumns(10);

		JLabel lblms = new JLabel("\u00d710ms");
		lblms.setBounds(247, 37, 78, 15);
		panel_7.add(lblms);

		JButton btnNewButton = new JButton(rb.getString("Get"));
		btnNewButton.setBounds(324, 18, 85, 23);
		panel_7.add(btnNewButton);

		JButton btnSet_2 = new JButton(rb.getString("Set"));
		btnSet_2.setBounds(324, 48, 85, 23);
		panel_7.add(btnSet_2);

		JPanel panel_8 = new JPanel();
		panel_8.setBounds(441, 10, 372, 65);
		panel_4.add(panel_8);
		panel_8.setBorder(BorderFactory.createTitledBorder(rb.getString("Frequency_Range") + ":"));
		panel_8.setLayout(null);

		// The item order is the range code: Set sends the selected index and Get selects the index
		// the reader returns. It has to stay aligned with the DIC_RF keys.
		JComboBox fr1 = new JComboBox();
		fr1.setBounds(10, 28, 162, 21);
		panel_8.add(fr1);
		fr1.addItem("GB,920~925MHz");
		fr1.addItem("GB,840~845MHz");
		fr1.addItem("GB,840~845MHz&920~925MHz");
		fr1.addItem("FCC\uff0c902~928MHz");
		fr1.addItem("ETSI\uff0c865~868MHz");
		fr1.addItem("JP,916.8~920.4 MHz");
		fr1.addItem("TW,922.25~927.75 MHz");

		JButton button = new JButton(rb.getString("Get"));
		button.setBounds(182, 27, 85, 23);
		panel_8.add(button);

		JButton btnSet_3 = new JButton(rb.getString("Set"));
		btnSet_3.setBounds(277, 27, 85, 23);
		panel_8.add(btnSet_3);

		JPanel panel_9 = new JPanel();
		panel_9.setBounds(441, 85, 372, 101);
		panel_4.add(panel_9);
		panel_9.setBorder(BorderFactory.createTitledBorder(rb.getString("Working_Frequency") + ":"));
		panel_9.setLayout(null);

		JLabel lblAuto = new JLabel(rb.getString("Auto") + ":");
		lblAuto.setBounds(10, 34, 75, 15);
		panel_9.add(lblAuto);

		JLabel lblFrqList = new JLabel(rb.getString("Frq_List") + ":");
		lblFrqList.setBounds(10, 64, 75, 15);
		panel_9.add(lblFrqList);

		// Index 0 means specified channels and index 1 automatic. The first field of the
		// working-frequency reply selects it, and the Set handler branches on it.
		JComboBox wf1 = new JComboBox();
		wf1.setBounds(88, 31, 179, 21);
		panel_9.add(wf1);
		wf1.addItem(rb.getString("Specified"));
		wf1.addItem(rb.getString("Auto"));

		JButton button_1 = new JButton(rb.getString("Get"));
		button_1.setBounds(277, 30, 85, 23);
		panel_9.add(button_1);

		JButton button_2 = new JButton(rb.getString("Set"));
		button_2.setBounds(277, 60, 85, 23);
		panel_9.add(button_2);

		// Starts empty and is refilled with the frequency labels of the channels in use. It is a
		// display list only; no Set handler reads it.
		JComboBox wf2 = new JComboBox();
		wf2.setBounds(88, 61, 179, 21);
		panel_9.add(wf2);

		JPanel panel_10 = new JPanel();
		panel_10.setBounds(441, 196, 372, 107);
		panel_4.add(panel_10);
		panel_10.setBorder(BorderFactory.createTitledBorder(rb.getString("ANT_Enable") + ":"));
		panel_10.setLayout(null);

		// Enable check boxes ant1 to ant8 stand for bits 0 to 7 of the antenna enable mask, from
		// ant1 = 1 up to ant8 = 128.
		JCheckBox ant1 = new JCheckBox(rb.getString("ANT1"));
		ant1.setBounds(6, 18, 93, 23);
		panel_10.add(ant1);

		JCheckBox ant2 = new JCheckBox(rb.getString("ANT2"));
		ant2.setBounds(101, 18, 98, 23);
		panel_10.add(ant2);

		JCheckBox ant3 = new JCheckBox(rb.getString("ANT3"));
		ant3.setBounds(201, 18, 83, 23);
		panel_10.add(ant3);

		JCheckBox ant4 = new JCheckBox(rb.getString("ANT4"));
		ant4.setBounds(286, 18, 80, 23);
		panel_10.add(ant4);

		JCheckBox ant5 = new JCheckBox(rb.getString("ANT5"));
		ant5.setBounds(6, 43, 93, 23);
		panel_10.add(ant5);

		JCheckBox ant6 = new JCheckBox(rb.getString("ANT6"));
		ant6.setBounds(101, 43, 98, 23);
		panel_10.add(ant6);

		JCheckBox ant7 = new JCheckBox(rb.getString("ANT7"));
		ant7.setBounds(201, 43, 83, 23);
		panel_10.add(ant7);

		JCheckBox ant8 = new JCheckBox(rb.getString("ANT8"));
		ant8.setBounds(286, 43, 80, 23);
		panel_10.add(ant8);

		JButton button_3 = new JButton(rb.getString("Get"));
		button_3.setBounds(63, 72, 93, 23);
		panel_10.add(button_3);

		JButton btnSet_4 = new JButton(rb.getString("Set"));
		btnSet_4.setBounds(218, 72, 93, 23);
		panel_10.add(btnSet_4);

		JPanel panel_11 = new JPanel();
		panel_11.setBounds(439, 313, 374, 81);
		panel_4.add(panel_11);
		panel_11.setBorder(BorderFactory.createTitledBorder(rb.getString("Filter_Setting") + ":"));
		panel_11.setLayout(null);

		JLabel lblRepeattime = new JLabel(rb.getString("RepeatTime") + ":");
		lblRepeattime.setBounds(10, 25, 100, 15);
		panel_11.add(lblRepeattime);

		JLabel lblRssiMax = new JLabel(rb.getString("RSSI_Max") + ":");
		lblRssiMax.setBounds(10, 50, 100, 15);
		panel_11.add(lblRssiMax);

		// Repeat time in units of 10 ms, sent as key 1 of the tag filter parameter and filled from
		// the first reply field.
		fs1 = new JTextField();
		fs1.setBounds(105, 22, 100, 21);
		panel_11.add(fs1);
		fs1.setColumns(10);

		// RSSI limit, sent as key 2 and filled from the second reply field. Set refuses a value
		// above 255 before contacting the reader.
		fs2 = new JTextField();
		fs2.setBounds(105, 50, 100, 21);
		panel_11.add(fs2);
		fs2.setColumns(10);

		JLabel lblms_1 = new JLabel("\u00d710ms");
		lblms_1.setBounds(215, 25, 54, 15);
		panel_11.add(lblms_1);

		JButton button_4 = new JButton(rb.getString("Get"));
		button_4.setBounds(279, 21, 85, 23);
		panel_11.add(button_4);

		JButton btnSet_5 = new JButton(rb.getString("Set"));
		btnSet_5.setBounds(279, 46, 85, 23);
		panel_11.add(btnSet_5);

		JPanel panel_1 = new JPanel();
		tabbedPane.addTab(rb.getString("Reader"), null, panel_1, null);
		panel_1.setLayout(null);

		JPanel panel_12 = new JPanel();
		panel_12.setBounds(10, 10, 382, 70);
		panel_1.add(panel_12);
		panel_12.setBorder(BorderFactory.createTitledBorder(rb.getString("RS232_Setting") + ":"));
		panel_12.setLayout(null);

		// Baud rate choice: the index 0 to 4, not the bps text, is what goes to and comes from the
		// reader. Reordering the items changes the rate that is sent for a given choice.
		JComboBox rs1 = new JComboBox();
		rs1.setBounds(10, 27, 172, 21);
		panel_12.add(rs1);
		rs1.addItem("9600 bps");
		rs1.addItem("19200 bps");
		rs1.addItem("115200 bps");
		rs1.addItem("230400 bps");
		rs1.addItem("460800 bps");

		JButton btnGet_2 = new JButton(rb.getString("Get"));
		btnGet_2.setBounds(192, 26, 85, 23);
		panel_12.add(btnGet_2);

		JButton btnSet_6 = new JButton(rb.getString("Set"));
		btnSet_6.setBounds(287, 26, 85, 23);
		panel_12.add(btnSet_6);

		JPanel panel_13 = new JPanel();
		panel_13.setBounds(10, 116, 382, 137);
		panel_1.add(panel_13);
		panel_13.setBorder(BorderFactory.createTitledBorder(rb.getString("IP_Setting") + ":"));
		panel_13.setLayout(null);

		JLabel lblIp = new JLabel(rb.getString("IP") + ":");
		lblIp.setBounds(10, 31, 85, 15);
		panel_13.add(lblIp);

		JLabel lblMask = new JLabel(rb.getString("Mask") + ":");
		lblMask.setBounds(11, 60, 84, 15);
		panel_13.add(lblMask);

		JLabel lblGateway = new JLabel(rb.getString("Gateway") + ":");
		lblGateway.setBounds(10, 91, 85, 15);
		panel_13.add(lblGateway);

		// IP, mask and gateway travel as one string joined with '|' in the order is1, is2, is3,
		// both in replies and in the Set parameter.
		is1 = new JTextField();
		is1.setBounds(74, 28, 203, 21);
		panel_13.add(is1);
		is1.setColumns(10);

		is2 = new JTextField();
		is2.setBounds(74, 59, 203, 21);
		panel_13.add(is2);
		is2.setColumns(10);

		is3 = new JTextField();
		is3.setBounds(74, 88, 203, 21);
		panel_13.add(is3);
		is3.setColumns(10);

		JButton button_5 = new JButton(rb.getString("Get"));
		button_5.setBounds(287, 35, 85, 23);
		panel_13.add(button_5);

		JButton btnSet_7 = new JButton(rb.getString("Set"));
		btnSet_7.setBounds(287, 77, 85, 23);
		panel_13.add(btnSet_7);

		JPanel panel_14 = new JPanel();
		panel_14.setBounds(10, 291, 382, 75);
		panel_1.add(panel_14);
		panel_14.setBorder(BorderFactory.createTitledBorder(rb.getString("MAC_Setting") + ":"));
		panel_14.setLayout(null);

		// MAC text is shown as the reader returns it and is sent back trimmed, with no format
		// check here.
		ms1 = new JTextField();
		ms1.setBounds(10, 31, 172, 21);
		panel_14.add(ms1);
		ms1.setColumns(10);

		JButton button_6 = new JButton(rb.getString("Get"));
		button_6.setBounds(192, 30, 85, 23);
		panel_14.add(button_6);

		JButton btnSet_8 = new JButton(rb.getString("Set"));
		btnSet_8.setBounds(287, 30, 85, 23);
		panel_14.add(btnSet_8);

		JPanel panel_15 = new JPanel();
		panel_15.setBounds(402, 10, 411, 70);
		panel_1.add(panel_15);
		panel_15.setBorder(BorderFactory.createTitledBorder(rb.getString("Reader_Time") + ":"));
		panel_15.setLayout(null);

		// Reader time shown as yyyy-MM-dd HH:mm:ss in the default time zone. Set parses this same
		// text back with Timestamp.valueOf, which expects that layout.
		rt1 = new JTextField();
		rt1.setBounds(10, 27, 201, 21);
		panel_15.add(rt1);
		rt1.setColumns(10);

		JButton button_7 = new JButton(rb.getString("Get"));
		button_7.setBounds(221, 26, 85, 23);
		panel_15.add(button_7);

		JButton btnSet_9 = new JButton(rb.getString("Set"));
		btnSet_9.setBounds(316, 26, 85, 23);
		panel_15.add(btnSet_9);

		JPanel panel_16 = new JPanel();
		panel_16.setBounds(402, 90, 411, 109);
		panel_1.add(panel_16);
		panel_16.setBorder(BorderFactory.createTitledBorder(rb.getString("Server/Client") + ":"));
		panel_16.setLayout(null);

		// Server and client buttons share a ButtonGroup, so at most one is selected. Server maps
		// to mode 0 and client to mode 1 in both directions.
		JRadioButton scr1 = new JRadioButton(rb.getString("Server"));
		scr1.setBounds(6, 30, 95, 23);
		panel_16.add(scr1);

		JRadioButton scr2 = new JRadioButton(rb.getString("Client"));
		scr2.setBounds(6, 66, 95, 23);
		panel_16.add(scr2);

		ButtonGroup bg = new ButtonGroup();
		bg.add(scr1);
		bg.add(scr2);

		// sc1 holds the value sent as key 1 when server mode is chosen and is filled from the
		// second reply field.
		sc1 = new JTextField();
		sc1.setBounds(107, 31, 198, 21);
		panel_16.add(sc1);
		sc1.setColumns(10);

		JButton button_8 = new JButton(rb.getString("Get"));
		button_8.setBounds(315, 30, 86, 23);
		panel_16.add(button_8);

		JButton btnSet_10 = new JButton(rb.getString("Set"));
		btnSet_10.setBounds(315, 66, 86, 23);
		panel_16.add(btnSet_10);

		// sc2 and sc3 are sent as keys 2 and 3 in client mode and filled from the third and fourth
		// reply fields.
		sc2 = new JTextField();
		sc2.setBounds(107, 67, 116, 21);
		panel_16.add(sc2);
		sc2.setColumns(10);

		sc3 = new JTextField();
		sc3.setBounds(233, 67, 72, 21);
		panel_16.add(sc3);
		sc3.setColumns(10);

		JPanel panel_17 = new JPanel();
		panel_17.setBounds(402, 210, 411, 83);
		panel_1.add(panel_17);
		panel_17.setBorder(BorderFactory.createTitledBorder(rb.getString("RS485_Setting") + ":"));
		panel_17.setLayout(null);

		JButton button_9 = new JButton(rb.getString("Set"));
		button_9.setBounds(316, 33, 85, 23);
		panel_17.add(button_9);

		JButton btnGet_3 = new JButton(rb.getString("Get"));
		btnGet_3.setBounds(221, 33, 85, 23);
		panel_17.add(btnGet_3);

		JLabel lblRsAdd = new JLabel(rb.getString("RS485_ADD") + ":");
		lblRsAdd.setBounds(10, 37, 91, 15);
		panel_17.add(lblRsAdd);

		// RS485 address: Get shows the part of the reply before the first '|', and Set sends the
		// trimmed text and does nothing when it is empty.
		rss1 = new JTextField();
		rss1.setBounds(86, 34, 125, 21);
		panel_17.add(rss1);
		rss1.setColumns(10);

		JPanel panel_18 = new JPanel();
		panel_18.setBounds(402, 303, 411, 75);
		panel_1.add(panel_18);
		panel_18.setBorder(BorderFactory.createTitledBorder(rb.getString("BreakPoint") + ":"));
		panel_18.setLayout(null);

		JLabel lblNewLabel_1 = new JLabel(rb.getString("Resume_Up") + ":");
		lblNewLabel_1.setBounds(10, 35, 93, 15);
		panel_18.add(lblNewLabel_1);

		// Breakpoint resume upload: index 0 is OFF and 1 is ON, exchanged with the reader as the
		// index itself.
		JComboBox bp1 = new JComboBox();
		bp1.setBounds(92, 32, 119, 21);
		panel_18.add(bp1);
		bp1.addItem(rb.getString("OFF"));
		bp1.addItem(rb.getString("ON"));

		JButton button_10 = new JButton(rb.getString("Get"));
		button_10.setBounds(221, 31, 85, 23);
		panel_18.add(button_10);

		JButton btnSet_11 = new JButton(rb.getString("Set"));
		btnSet_11.setBounds(316, 31, 85, 23);
		panel_18.add(btnSet_11);

		JPanel panel_2 = new JPanel();
		tabbedPane.addTab(rb.getString("GPIO/Wiegand"), null, panel_2, null);
		panel_2.setLayout(null);

		JPanel panel_19 = new JPanel();
		panel_19.setBounds(10, 10, 433, 245);
		panel_2.add(panel_19);
		panel_19.setBorder(BorderFactory.createTitledBorder(rb.getString("GPI_Setting") + ":"));
		panel_19.setLayout(null);

		JLabel lblPort = new JLabel(rb.getString("Port") + ":");
		lblPort.setBounds(10, 28, 74, 15);
		panel_19.add(lblPort);

		// GPI port selector: index 0 to 3 names the port whose trigger settings are read or
		// written. Changing it reloads that port through the item listener near the end.
		JComboBox gs1 = new JComboBox();
		gs1.setBounds(72, 25, 96, 21);
		panel_19.add(gs1);
		gs1.addItem("GPI1");
		gs1.addItem("GPI2");
		gs1.addItem("GPI3");
		gs1.addItem("GPI4");

		JLabel lblTriggerstart = new JLabel(rb.getString("TriggerStart") + ":");
		lblTriggerstart.setBounds(178, 28, 122, 15);
		panel_19.add(lblTriggerstart);

		// Trigger start condition, index 0 to 5. Set rejects a non-zero start that equals the stop
		// index.
		JComboBox gs2 = new JComboBox();
		gs2.setBounds(285, 25, 138, 21);
		panel_19.add(gs2);
		gs2.addItem(rb.getString("OFF"));
		gs2.addItem(rb.getString("Low_level"));
		gs2.addItem(rb.getString("High_level"));
		gs2.addItem(rb.getString("Rising_edge"));
		gs2.addItem(rb.getString("Falling_edge"));
		gs2.addItem(rb.getString("Any_edge"));

		JLabel lblTriggerstart_1 = new JLabel(rb.getString("TriggerCode") + ":");
		lblTriggerstart_1.setBounds(10, 53, 138, 15);
		panel_19.add(lblTriggerstart_1);

		// Trigger code text, passed through unchanged as the second '|' field.
		JTextArea gs3 = new JTextArea();
		gs3.setBounds(10, 78, 413, 53);
		panel_19.add(gs3);

		JLabel lblTriggerStop = new JLabel(rb.getString("TriggerStop") + ":");
		lblTriggerStop.setBounds(20, 141, 116, 15);
		panel_19.add(lblTriggerStop);

		// Trigger stop condition. Index 6 (Delay) adds a delay value from gs5, index 0 adds the
		// upload flag from gs6, and the gs4 item listener shows only the extra field that applies.
		JComboBox gs4 = new JComboBox();
		gs4.setBounds(103, 141, 127, 21);
		panel_19.add(gs4);
		gs4.addItem(rb.getString("OFF"));
		gs4.addItem(rb.getString("Low_level"));
		gs4.addItem(rb.getString("High_level"));
		gs4.addItem(rb.getString("Rising_edge"));
		gs4.addItem(rb.getString("Falling_edge"));
		gs4.addItem(rb.getString("Any_edge"));
		gs4.addItem(rb.getString("Delay"));

		JLabel lblTimedelay = new JLabel(rb.getString("TimeDelay") + ":");
		lblTimedelay.setBounds(89, 181, 104, 15);
		panel_19.add(lblTimedelay);

		// Delay in units of 10 ms. It is sent only when gs4 is on index 6.
		gs5 = new JTextField();
		gs5.setBounds(189, 175, 104, 21);
		panel_19.add(gs5);
		gs5.setColumns(10);

		JLabel lblms_2 = new JLabel("\u00d710ms");
		lblms_2.setBounds(303, 181, 54, 15);
		panel_19.add(lblms_2);

		JButton btnGet_4 = new JButton(rb.getString("Get"));
		btnGet_4.setBounds(120, 208, 85, 23);
		panel_19.add(btnGet_4);

		JButton btnSwt = new JButton(rb.getString("Set"));
		btnSwt.setBounds(228, 208, 85, 23);
		panel_19.add(btnSwt);

		JLabel lblUpload = new JLabel(rb.getString("Upload") + ":");
		lblUpload.setBounds(239, 141, 54, 15);
		panel_19.add(lblUpload);

		// Upload flag: index 0 is ON and index 1 is OFF, the reverse of the other OFF/ON combos,
		// and the index itself is sent.
		JComboBox gs6 = new JComboBox();
		gs6.setBounds(297, 138, 104, 21);
		panel_19.add(gs6);
		gs6.addItem(rb.getString("ON"));
		gs6.addItem(rb.getString("OFF"));

		JPanel panel_20 = new JPanel();
		panel_20.setBounds(20, 265, 423, 90);
		panel_2.add(panel_20);
		panel_20.setBorder(BorderFactory.createTitledBorder(rb.getString("GPI_State") + ":"));
		panel_20.setLayout(null);

		JLabel lblLevel = new JLabel(rb.getString("Level") + ":");
		lblLevel.setBounds(10, 43, 58, 15);
		panel_20.add(lblLevel);

		// Column captions 1 to 4 above the level lamps b1 to b4.
		JLabel label = new JLabel("1");
		label.setBounds(102, 21, 34, 15);
		panel_20.add(label);

		JLabel label_1 = new JLabel("2");
		label_1.setBounds(159, 21, 34, 15);
		panel_20.add(label_1);

		JLabel label_2 = new JLabel("3");
		label_2.setBounds(217, 21, 43, 15);
		panel_20.add(label_2);

		JLabel label_3 = new JLabel("4");
		label_3.setBounds(274, 21, 34, 15);
		panel_20.add(label_3);

		JButton button_11 = new JButton(rb.getString("Get"));
		button_11.setBounds(328, 39, 85, 23);
		panel_20.add(button_11);

		// b1 to b4 act as level lamps for GPI 1 to 4. They are blue until the first read, then
		// gray for level "0" and red for any other value.
		JButton b1 = new JButton("");
		b1.setBackground(Color.BLUE);
		b1.setBounds(95, 43, 19, 20);
		panel_20.add(b1);

		JButton b2 = new JButton("");
		b2.setBackground(Color.BLUE);
		b2.setBounds(153, 43, 19, 20);
		panel_20.add(b2);

		JButton b3 = new JButton("");
		b3.setBackground(Color.BLUE);
		b3.setBounds(211, 43, 19, 20);
		panel_20.add(b3);

		JButton b4 = new JButton("");
		b4.setBackground(Color.BLUE);
		b4.setBounds(270, 43, 19, 20);
		panel_20.add(b4);

		JPanel panel_21 = new JPanel();
		panel_21.setBounds(453, 10, 360, 146);
		panel_2.add(panel_21);
		panel_21.setBorder(BorderFactory.createTitledBorder(rb.getString("GPO_Setting") + ":"));
		panel_21.setLayout(null);

		// GPO rows: chN includes output N in the Set string, and cmN gives its level, 0 for Low
		// and 1 for High.
		JCheckBox ch1 = new JCheckBox("1");
		ch1.setBounds(20, 34, 45, 23);
		panel_21.add(ch1);

		JComboBox cm1 = new JComboBox();
		cm1.setBounds(71, 35, 107, 21);
		panel_21.add(cm1);
		cm1.addItem(rb.getString("Low"));
		cm1.addItem(rb.getString("High"));

		JComboBox cm2 = new JComboBox();
		cm2.setBounds(243, 35, 107, 21);
		panel_21.add(cm2);
		cm2.addItem(rb.getString("Low"));
		cm2.addItem(rb.getString("High"));

		JCheckBox ch2 = new JCheckBox("2");
		ch2.setBounds(198, 34, 45, 23);
		panel_21.add(ch2);

		JComboBox cm3 = new JComboBox();
		cm3.setBounds(71, 73, 107, 21);
		panel_21.add(cm3);
		cm3.addItem(rb.getString("Low"));
		cm3.addItem(rb.getString("High"));

		JCheckBox ch3 = new JCheckBox("3");
		ch3.setBounds(20, 72, 45, 23);
		panel_21.add(ch3);

		JComboBox cm4 = new JComboBox();
		cm4.setBounds(243, 73, 107, 21);
		panel_21.add(cm4);
		cm4.addItem(rb.getString("Low"));
		cm4.addItem(rb.getString("High"));

		JCheckBox ch4 = new JCheckBox("4");
		ch4.setBounds(198, 72, 45, 23);
		panel_21.add(ch4);

		JButton button_16 = new JButton(rb.getString("Set"));
		button_16.setBounds(143, 104, 85, 23);
		panel_21.add(button_16);

		JPanel panel_22 = new JPanel();
		panel_22.setBounds(453, 188, 360, 152);
		panel_2.add(panel_22);
		panel_22.setBorder(BorderFactory.createTitledBorder(rb.getString("Wiegand_Setting") + ":"));
		panel_22.setLayout(null);

		JLabel lblOnoff = new JLabel(rb.getString("ON-OFF") + ":");
		lblOnoff.setBounds(10, 43, 78, 15);
		panel_22.add(lblOnoff);

		// Wiegand on/off, format and details are three indices sent and read as one '|' string in
		// that order.
		JComboBox ws1 = new JComboBox();
		ws1.setBounds(79, 40, 63, 21);
		panel_22.add(ws1);
		ws1.addItem(rb.getString("OFF"));
		ws1.addItem(rb.getString("ON"));

		JLabel lblFormat = new JLabel(rb.getString("Format") + ":");
		lblFormat.setBounds(152, 43, 70, 15);
		panel_22.add(lblFormat);

		// Format index 0, 1 or 2 selects the 26, 34 or 66 variant.
		JComboBox ws2 = new JComboBox();
		ws2.setBounds(212, 40, 138, 21);
		panel_22.add(ws2);
		ws2.addItem(rb.getString("Wiegand") + "26");
		ws2.addItem(rb.getString("Wiegand") + "34");
		ws2.addItem(rb.getString("Wiegand") + "66");

		JLabel lblDetails = new JLabel(rb.getString("Details") + ":");
		lblDetails.setBounds(10, 83, 78, 15);
		panel_22.add(lblDetails);

		// Details index 0 or 1 chooses between the EPC and TID entries and is sent as the third
		// field.
		JComboBox ws3 = new JComboBox();
		ws3.setBounds(79, 80, 217, 21);
		panel_22.add(ws3);
		ws3.addItem(rb.getString("End_of_the_EPC_data"));
		ws3.addItem(rb.getString("End_of_the_TID_data"));

		JButton button_17 = new JButton(rb.getString("Get"));
		button_17.setBounds(78, 111, 85, 23);
		panel_22.add(button_17);

		JButton btnSet_12 = new JButton(rb.getString("Set"));
		btnSet_12.setBounds(211, 111, 85, 23);
		panel_22.add(btnSet_12);

		JPanel panel_3 = new JPanel();
		tabbedPane.addTab(rb.getString("Restore"), null, panel_3, null);
		panel_3.setLayout(null);

		JButton btnNewButton_1 = new JButton(rb.getString("Restore_Factory"));
		// Factory restore asks for confirmation first; answering No or closing the prompt sends
		// nothing.
		btnNewButton_1.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// UIManager defaults are global to the application, so these Yes/No captions also
				// apply to confirm dialogs shown later elsewhere.
				UIManager.put("OptionPane.yesButtonText", rb.getString("Yes"));
				UIManager.put("OptionPane.noButtonText", rb.getString("No"));
				// Only Yes goes on to the restore.
				int n = JOptionPane.showConfirmDialog(null, rb.getString("Are_you_sure_Restore_Factory") + "?", rb.getString("Restore_Factory"), JOptionPane.YES_NO_OPTION);
				if (n == JOptionPane.YES_OPTION) {
					try {
						// The second argument is a fixed string passed unchanged with the request.
						// The reader's reply text is shown as the result, and an interrupted call
						// prints its stack trace and shows nothing.
						String msg = Param_Set.SetReaderRestoreFactory(SingleMainForm.ConnID, "5AA5A55A");
						JOptionPane.showMessageDialog(null, msg, rb.getString("Result"), JOptionPane.PLAIN_MESSAGE);
					} catch (InterruptedException e1) {
						e1.printStackTrace();
					}
				}
			}
		});
		btnNewButton_1.setBounds(301, 159, 189, 75);
		panel_3.add(btnNewButton_1);

		// Hub (sub-antenna) management tab
		JPanel panel_23 = new JPanel();
		// Hub tab: comboBox picks one of eight main antenna ports, and the two panels below show
		// power and enable state for that port's 16 sub-antennas.
		tabbedPane.addTab(rb.getString("Hub"), null, panel_23, null);
		panel_23.setLayout(null);

		JLabel lblNewLabel_2 = new JLabel(rb.getString("Select_Ant") + ":");
		lblNewLabel_2.setBounds(24, 16, 79, 15);
		panel_23.add(lblNewLabel_2);

		// Port index i selects the sub-antenna block. Powers use global antenna numbers 16*i+1 to
		// 16*i+16, while enable entries use port number i+1.
		JComboBox comboBox = new JComboBox();
		comboBox.setBounds(128, 13, 107, 21);
		panel_23.add(comboBox);
		comboBox.addItem(rb.getString("ANT1"));
		comboBox.addItem(rb.getString("ANT2"));
		comboBox.addItem(rb.getString("ANT3"));
		comboBox.addItem(rb.getString("ANT4"));
		comboBox.addItem(rb.getString("ANT5"));
		comboBox.addItem(rb.getString("ANT6"));
		comboBox.addItem(rb.getString("ANT7"));
		comboBox.addItem(rb.getString("ANT8"));

		JPanel panel_24 = new JPanel();
		panel_24.setBounds(10, 41, 803, 192);
		panel_23.add(panel_24);
		panel_24.setBorder(BorderFactory.createTitledBorder(rb.getString("Sub_ANT_Power")));
		panel_24.setLayout(null);

		// Sub-antenna check boxes are laid out four per row, so ANT1 to ANT4 form the first row
		// and so on. Each APckN pairs with combo APcbN.
		JCheckBox APck1 = new JCheckBox("ANT1");
		APck1.setBounds(25, 25, 88, 23);
		panel_24.add(APck1);

		JCheckBox APck5 = new JCheckBox("ANT5");
		APck5.setBounds(25, 58, 88, 23);
		panel_24.add(APck5);

		JCheckBox APck9 = new JCheckBox("ANT9");
		APck9.setBounds(25, 90, 88, 23);
		panel_24.add(APck9);

		JCheckBox APck13 = new JCheckBox("ANT13");
		APck13.setBounds(25, 124, 88, 23);
		panel_24.add(APck13);

		// Sub-antenna power combos list 0 to 36, like the main ones, so the index is the power
		// value.
		JComboBox APcb1 = new JComboBox();
		APcb1.setBounds(119, 27, 60, 21);
		panel_24.add(APcb1);
		APcb1.addItem("0");
		APcb1.addItem("1");
		APcb1.addItem("2");
		APcb1.addItem("3");
		APcb1.addItem("4");
		APcb1.addItem("5");
		APcb1.addItem("6");
		APcb1.addItem("7");
		APcb1.addItem("8");
		APcb1.addItem("9");
		APcb1.addItem("10");
		APcb1.addItem("11");
		APcb1.addItem("12");
		APcb1.addItem("13");
		APcb1.addItem("14");
		APcb1.addItem("15");
		APcb1.addItem("16");
		APcb1.addItem("17");
		APcb1.addItem("18");
		APcb1.addItem("19");
		APcb1.addItem("20");
		APcb1.addItem("21");
		APcb1.addItem("22");
		APcb1.addItem("23");
		APcb1.addItem("24");
		APcb1.addItem("25");
		APcb1.addItem("26");
		APcb1.addItem("27");
		APcb1.addItem("28");
		APcb1.addItem("29");
		APcb1.addItem("30");
		APcb1.addItem("31");
		APcb1.addItem("32");
		APcb1.addItem("33");
		APcb1.addItem("34");
		APcb1.addItem("35");
		APcb1.addItem("36");

		JComboBox APcb5 = new JComboBox();
		APcb5.setBounds(119, 60, 60, 21);
		panel_24.add(APcb5);
		APcb5.addItem("0");
		APcb5.addItem("1");
		APcb5.addItem("2");
		APcb5.addItem("3");
		APcb5.addItem("4");
		APcb5.addItem("5");
		APcb5.addItem("6");
		APcb5.addItem("7");
		APcb5.addItem("8");
		APcb5.addItem("9");
		APcb5.addItem("10");
		APcb5.addItem("11");
		APcb5.addItem("12");
		APcb5.addItem("13");
		APcb5.addItem("14");
		APcb5.addItem("15");
		APcb5.addItem("16");
		APcb5.addItem("17");
		APcb5.addItem("18");
		APcb5.addItem("19");
		APcb5.addItem("20");
		APcb5.addItem("21");
		APcb5.addItem("22");
		APcb5.addItem("23");
		APcb5.addItem("24");
		APcb5.addItem("25");
		APcb5.addItem("26");
		APcb5.addItem("27");
		APcb5.addItem("28");
		APcb5.addItem("29");
		APcb5.addItem("30");
		APcb5.addItem("31");
		APcb5.addItem("32");
		APcb5.addItem("33");
		APcb5.addItem("34");
		APcb5.addItem("35");
		APcb5.addItem("36");

		JComboBox APcb9 = new JComboBox();
		APcb9.setBounds(119, 92, 60, 21);
		panel_24.add(APcb9);
		APcb9.addItem("0");
		APcb9.addItem("1");
		APcb9.addItem("2");
		APcb9.addItem("3");
		APcb9.addItem("4");
		APcb9.addItem("5");
		APcb9.addItem("6");
		APcb9.addItem("7");
		APcb9.addItem("8");
		APcb9.addItem("9");
		APcb9.addItem("10");
		APcb9.addItem("11");
		APcb9.addItem("12");
		APcb9.addItem("13");
		APcb9.addItem("14");
		APcb9.addItem("15");
		APcb9.addItem("16");
		APcb9.addItem("17");
		APcb9.addItem("18");
		APcb9.addItem("19");
		APcb9.addItem("20");
		APcb9.addItem("21");
		APcb9.addItem("22");
		APcb9.addItem("23");
		APcb9.addItem("24");
		APcb9.addItem("25");
		APcb9.addItem("26");
		APcb9.addItem("27");
		APcb9.addItem("28");
		APcb9.addItem("29");
		APcb9.addItem("30");
		APcb9.addItem("31");
		APcb9.addItem("32");
		APcb9.addItem("33");
		APcb9.addItem("34");
		APcb9.addItem("35");
		APcb9.addItem("36");

		JComboBox APcb13 = new JComboBox();
		APcb13.setBounds(119, 126, 60, 21);
		panel_24.add(APcb13);
		APcb13.addItem("0");
		APcb13.addItem("1");
		APcb13.addItem("2");
		APcb13.addItem("3");
		APcb13.addItem("4");
		APcb13.addItem("5");
		APcb13.addItem("6");
		APcb13.addItem("7");
		APcb13.addItem("8");
		APcb13.addItem("9");
		APcb13.addItem("10");
		APcb13.addItem("11");
		APcb13.addItem("12");
		APcb13.addItem("13");
		APcb13.addItem("14");
		APcb13.addItem("15");
		APcb13.addItem("16");
		APcb13.addItem("17");
		APcb13.addItem("18");
		APcb13.addItem("19");
		APcb13.addItem("20");
		APcb13.addItem("21");
		APcb13.addItem("22");
		APcb13.addItem("23");
		APcb13.addItem("24");
		APcb13.addItem("25");
		APcb13.addItem("26");
		APcb13.addItem("27");
		APcb13.addItem("28");
		APcb13.addItem("29");
		APcb13.addItem("30");
		APcb13.addItem("31");
		APcb13.addItem("32");
		APcb13.addItem("33");
		APcb13.addItem("34");
		APcb13.addItem("35");
		APcb13.addItem("36");

		JComboBox APcb14 = new JComboBox();
		APcb14.setBounds(301, 126, 60, 21);
		panel_24.add(APcb14);
		APcb14.addItem("0");
		APcb14.addItem("1");
		APcb14.addItem("2");
		APcb14.addItem("3");
		APcb14.addItem("4");
		APcb14.addItem("5");
		APcb14.addItem("6");
		APcb14.addItem("7");
		APcb14.addItem("8");
		APcb14.addItem("9");
		APcb14.addItem("10");
		APcb14.addItem("11");
		APcb14.addItem("12");
		APcb14.addItem("13");
		APcb14.addItem("14");
		APcb14.addItem("15");
		APcb14.addItem("16");
		APcb14.addItem("17");
		APcb14.addItem("18");
		APcb14.addItem("19");
		APcb14.addItem("20");
		APcb14.addItem("21");
		APcb14.addItem("22");
		APcb14.addItem("23");
		APcb14.addItem("24");
		APcb14.addItem("25");
		APcb14.addItem("26");
		APcb14.addItem("27");
		APcb14.addItem("28");
		APcb14.addItem("29");
		APcb14.addItem("30");
		APcb14.addItem("31");
		APcb14.addItem("32");
		APcb14.addItem("33");
		APcb14.addItem("34");
		APcb14.addItem("35");
		APcb14.addItem("36");

		JComboBox APcb10 = new JComboBox();
		APcb10.setBounds(301, 92, 60, 21);
		panel_24.add(APcb10);
		APcb10.addItem("0");
		APcb10.addItem("1");
		APcb10.addItem("2");
		APcb10.addItem("3");
		APcb10.addItem("4");
		APcb10.addItem("5");
		APcb10.addItem("6");
		APcb10.addItem("7");
		APcb10.addItem("8");
		APcb10.addItem("9");
		APcb10.addItem("10");
		APcb10.addItem("11");
		APcb10.addItem("12");
		APcb10.addItem("13");
		APcb10.addItem("14");
		APcb10.addItem("15");
		APcb10.addItem("16");
		APcb10.addItem("17");
		APcb10.addItem("18");
		APcb10.addItem("19");
		APcb10.addItem("20");
		APcb10.addItem("21");
		APcb10.addItem("22");
		APcb10.addItem("23");
		APcb10.addItem("24");
		APcb10.addItem("25");
		APcb10.addItem("26");
		APcb10.addItem("27");
		APcb10.addItem("28");
		APcb10.addItem("29");
		APcb10.addItem("30");
		APcb10.addItem("31");
		APcb10.addItem("32");
		APcb10.addItem("33");
		APcb10.addItem("34");
		APcb10.addItem("35");
		APcb10.addItem("36");

		// APcb6 is created and placed here, but its items are added further down after the ANT2
		// and ANT6 check boxes. It is still filled before any listener can run.
		JComboBox APcb6 = new JComboBox();
		APcb6.setBounds(301, 60, 60, 21);
		panel_24.add(APcb6);

		JComboBox APcb2 = new JComboBox();
		APcb2.setBounds(301, 27, 60, 21);
		panel_24.add(APcb2);
		APcb2.addItem("0");
		APcb2.addItem("1");
		APcb2.addItem("2");
		APcb2.addItem("3");
		APcb2.addItem("4");
		APcb2.addItem("5");
		APcb2.addItem("6");
		APcb2.addItem("7");
		APcb2.addItem("8");
		APcb2.addItem("9");
		APcb2.addItem("10");
		APcb2.addItem("11");
		APcb2.addItem("12");
		APcb2.addItem("13");
		APcb2.addItem("14");
		APcb2.addItem("15");
		APcb2.addItem("16");
		APcb2.addItem("17");
		APcb2.addItem("18");
		APcb2.addItem("19");
		APcb2.addItem("20");
		APcb2.addItem("21");
		APcb2.addItem("22");
		APcb2.addItem("23");
		APcb2.addItem("24");
		APcb2.addItem("25");
		APcb2.addItem("26");
		APcb2.addItem("27");
		APcb2.addItem("28");
		APcb2.addItem("29");
		APcb2.addItem("30");
		APcb2.addItem("31");
		APcb2.addItem("32");
		APcb2.addItem("33");
		APcb2.addItem("34");
		APcb2.addItem("35");
		APcb2.addItem("36");

		JCheckBox APck2 = new JCheckBox("ANT2");
		APck2.setBounds(207, 25, 88, 23);
		panel_24.add(APck2);

		JCheckBox APck6 = new JCheckBox("ANT6");
		APck6.setBounds(207, 58, 88, 23);
		panel_24.add(APck6);

		// Items 0 to 36 for APcb6, in the same order as the other power combos.
		APcb6.addItem("0");
		APcb6.addItem("1");
		APcb6.addItem("2");
		APcb6.addItem("3");
		APcb6.addItem("4");
		APcb6.addItem("5");
		APcb6.addItem("6");
		APcb6.addItem("7");
		APcb6.addItem("8");
		APcb6.addItem("9");
		APcb6.addItem("10");
		APcb6.addItem("11");
		APcb6.addItem("12");
		APcb6.addItem("13");
		APcb6.addItem("14");
		APcb6.addItem("15");
		APcb6.addItem("16");
		APcb6.addItem("17");
		APcb6.addItem("18");
		APcb6.addItem("19");
		APcb6.addItem("20");
		APcb6.addItem("21");
		APcb6.addItem("22");
		APcb6.addItem("23");
		APcb6.addItem("24");
		APcb6.addItem("25");
		APcb6.addItem("26");
		APcb6.addItem("27");
		APcb6.addItem("28");
		APcb6.addItem("29");
		APcb6.addItem("30");
		APcb6.addItem("31");
		APcb6.addItem("32");
		APcb6.addItem("33");
		APcb6.addItem("34");
		APcb6.addItem("35");
		APcb6.addItem("36");

		JCheckBox APck10 = new JCheckBox("ANT10");
		APck10.setBounds(207, 90, 88, 23);
		panel_24.add(APck10);

		JCheckBox APck14 = new JCheckBox("ANT14");
		APck14.setBounds(207, 124, 88, 23);
		panel_24.add(APck14);

		JComboBox APcb15 = new JComboBox();
		APcb15.setBounds(483, 126, 60, 21);
		panel_24.add(APcb15);
		APcb15.addItem("0");
		APcb15.addItem("1");
		APcb15.addItem("2");
		APcb15.addItem("3");
		APcb15.addItem("4");
		APcb15.addItem("5");
		APcb15.addItem("6");
		APcb15.addItem("7");
		APcb15.addItem("8");
		APcb15.addItem("9");
		APcb15.addItem("10");
		APcb15.addItem("11");
		APcb15.addItem("12");
		APcb15.addItem("13");
		APcb15.addItem("14");
		APcb15.addItem("15");
		APcb15.addItem("16");
		APcb15.addItem("17");
		APcb15.addItem("18");
		APcb15.addItem("19");
		APcb15.addItem("20");
		APcb15.addItem("21");
		APcb15.addItem("22");
		APcb15.addItem("23");
		APcb15.addItem("24");
		APcb15.addItem("25");
		APcb15.addItem("26");
		APcb15.addItem("27");
		APcb15.addItem("28");
		APcb15.addItem("29");
		APcb15.addItem("30");
		APcb15.addItem("31");
		APcb15.addItem("32");
		APcb15.addItem("33");
		APcb15.addItem("34");
		APcb15.addItem("35");
		APcb15.addItem("36");

		JComboBox APcb11 = new JComboBox();
		APcb11.setBounds(483, 92, 60, 21);
		panel_24.add(APcb11);
		APcb11.addItem("0");
		APcb11.addItem("1");
		APcb11.addItem("2");
		APcb11.addItem("3");
		APcb11.addItem("4");
		APcb11.addItem("5");
		APcb11.addItem("6");
		APcb11.addItem("7");
		APcb11.addItem("8");
		APcb11.addItem("9");
		APcb11.addItem("10");
		APcb11.addItem("11");
		APcb11.addItem("12");
		APcb11.addItem("13");
		APcb11.addItem("14");
		APcb11.addItem("15");
		APcb11.addItem("16");
		APcb11.addItem("17");
		APcb11.addItem("18");
		APcb11.addItem("19");
		APcb11.addItem("20");
		APcb11.addItem("21");
		APcb11.addItem("22");
		APcb11.addItem("23");
		APcb11.addItem("24");
		APcb11.addItem("25");
		APcb11.addItem("26");
		APcb11.addItem("27");
		APcb11.addItem("28");
		APcb11.addItem("29");
		APcb11.addItem("30");
		APcb11.addItem("31");
		APcb11.addItem("32");
		APcb11.addItem("33");
		APcb11.addItem("34");
		APcb11.addItem("35");
		APcb11.addItem("36");

		JComboBox APcb7 = new JComboBox();
		APcb7.setBounds(483, 60, 60, 21);
		panel_24.add(APcb7);
		APcb7.addItem("0");
		APcb7.addItem("1");
		APcb7.addItem("2");
		APcb7.addItem("3");
		APcb7.addItem("4");
		APcb7.addItem("5");
		APcb7.addItem("6");
		APcb7.addItem("7");
		APcb7.addItem("8");
		APcb7.addItem("9");
		APcb7.addItem("10");
		APcb7.addItem("11");
		APcb7.addItem("12");
		APcb7.addItem("13");
		APcb7.addItem("14");
		APcb7.addItem("15");
		APcb7.addItem("16");
		APcb7.addItem("17");
		APcb7.addItem("18");
		APcb7.addItem("19");
		APcb7.addItem("20");
		APcb7.addItem("21");
		APcb7.addItem("22");
		APcb7.addItem("23");
		APcb7.addItem("24");
		APcb7.addItem("25");
		APcb7.addItem("26");
		APcb7.addItem("27");
		APcb7.addItem("28");
		APcb7.addItem("29");
		APcb7.addItem("30");
		APcb7.addItem("31");
		APcb7.addItem("32");
		APcb7.addItem("33");
		APcb7.addItem("34");
		APcb7.addItem("35");
		APcb7.addItem("36");

		JComboBox APcb3 = new JComboBox();
		APcb3.setBounds(483, 27, 60, 21);
		panel_24.add(APcb3);
		APcb3.addItem("0");
		APcb3.addItem("1");
		APcb3.addItem("2");
		APcb3.addItem("3");
		APcb3.addItem("4");
		APcb3.addItem("5");
		APcb3.addItem("6");
		APcb3.addItem("7");
		APcb3.addItem("8");
		APcb3.addItem("9");
		APcb3.addItem("10");
		APcb3.addItem("11");
		APcb3.addItem("12");
		APcb3.addItem("13");
		APcb3.addItem("14");
		APcb3.addItem("15");
		APcb3.addItem("16");
		APcb3.addItem("17");
		APcb3.addItem("18");
		APcb3.addItem("19");
		APcb3.addItem("20");
		APcb3.addItem("21");
		APcb3.addItem("22");
		APcb3.addItem("23");
		APcb3.addItem("24");
		APcb3.addItem("25");
		APcb3.addItem("26");
		APcb3.addItem("27");
		APcb3.addItem("28");
		APcb3.addItem("29");
		APcb3.addItem("30");
		APcb3.addItem("31");
		APcb3.addItem("32");
		APcb3.addItem("33");
		APcb3.addItem("34");
		APcb3.addItem("35");
		APcb3.addItem("36");

		JCheckBox APck3 = new JCheckBox("ANT3");
		APck3.setBounds(389, 25, 88, 23);
		panel_24.add(APck3);

		JCheckBox APck7 = new JCheckBox("ANT7");
		APck7.setBounds(389, 58, 88, 23);
		panel_24.add(APck7);

		JCheckBox APck11 = new JCheckBox("ANT11");
		APck11.setBounds(389, 90, 88, 23);
		panel_24.add(APck11);

		JCheckBox APck15 = new JCheckBox("ANT15");
		APck15.setBounds(389, 124, 88, 23);
		panel_24.add(APck15);

		JComboBox APcb16 = new JComboBox();
		APcb16.setBounds(669, 126, 60, 21);
		panel_24.add(APcb16);
		APcb16.addItem("0");
		APcb16.addItem("1");
		APcb16.addItem("2");
		APcb16.addItem("3");
		APcb16.addItem("4");
		APcb16.addItem("5");
		APcb16.addItem("6");
		APcb16.addItem("7");
		APcb16.addItem("8");
		APcb16.addItem("9");
		APcb16.addItem("10");
		APcb16.addItem("11");
		APcb16.addItem("12");
		APcb16.addItem("13");
		APcb16.addItem("14");
		APcb16.addItem("15");
		APcb16.addItem("16");
		APcb16.addItem("17");
		APcb16.addItem("18");
		APcb16.addItem("19");
		APcb16.addItem("20");
		APcb16.addItem("21");
		APcb16.addItem("22");
		APcb16.addItem("23");
		APcb16.addItem("24");
		APcb16.addItem("25");
		APcb16.addItem("26");
		APcb16.addItem("27");
		APcb16.addItem("28");
		APcb16.addItem("29");
		APcb16.addItem("30");
		APcb16.addItem("31");
		APcb16.addItem("32");
		APcb16.addItem("33");
		APcb16.addItem("34");
		APcb16.addItem("35");
		APcb16.addItem("36");

		JComboBox APcb12 = new JComboBox();
		APcb12.setBounds(669, 92, 60, 21);
		panel_24.add(APcb12);
		APcb12.addItem("0");
		APcb12.addItem("1");
		APcb12.addItem("2");
		APcb12.addItem("3");
		APcb12.addItem("4");
		APcb12.addItem("5");
		APcb12.addItem("6");
		APcb12.addItem("7");
		APcb12.addItem("8");
		APcb12.addItem("9");
		APcb12.addItem("10");
		APcb12.addItem("11");
		APcb12.addItem("12");
		APcb12.addItem("13");
		APcb12.addItem("14");
		APcb12.addItem("15");
		APcb12.addItem("16");
		APcb12.addItem("17");
		APcb12.addItem("18");
		APcb12.addItem("19");
		APcb12.addItem("20");
		APcb12.addItem("21");
		APcb12.addItem("22");
		APcb12.addItem("23");
		APcb12.addItem("24");
		APcb12.addItem("25");
		APcb12.addItem("26");
		APcb12.addItem("27");
		APcb12.addItem("28");
		APcb12.addItem("29");
		APcb12.addItem("30");
		APcb12.addItem("31");
		APcb12.addItem("32");
		APcb12.addItem("33");
		APcb12.addItem("34");
		APcb12.addItem("35");
		APcb12.addItem("36");

		JComboBox APcb8 = new JComboBox();
		APcb8.setBounds(669, 60, 60, 21);
		panel_24.add(APcb8);
		APcb8.addItem("0");
		APcb8.addItem("1");
		APcb8.addItem("2");
		APcb8.addItem("3");
		APcb8.addItem("4");
		APcb8.addItem("5");
		APcb8.addItem("6");
		APcb8.addItem("7");
		APcb8.addItem("8");
		APcb8.addItem("9");
		APcb8.addItem("10");
		APcb8.addItem("11");
		APcb8.addItem("12");
		APcb8.addItem("13");
		APcb8.addItem("14");
		APcb8.addItem("15");
		APcb8.addItem("16");
		APcb8.addItem("17");
		APcb8.addItem("18");
		APcb8.addItem("19");
		APcb8.addItem("20");
		APcb8.addItem("21");
		APcb8.addItem("22");
		APcb8.addItem("23");
		APcb8.addItem("24");
		APcb8.addItem("25");
		APcb8.addItem("26");
		APcb8.addItem("27");
		APcb8.addItem("28");
		APcb8.addItem("29");
		APcb8.addItem("30");
		APcb8.addItem("31");
		APcb8.addItem("32");
		APcb8.addItem("33");
		APcb8.addItem("34");
		APcb8.addItem("35");
		APcb8.addItem("36");

		JComboBox APcb4 = new JComboBox();
		APcb4.setBounds(669, 27, 60, 21);
		panel_24.add(APcb4);
		APcb4.addItem("0");
		APcb4.addItem("1");
		APcb4.addItem("2");
		APcb4.addItem("3");
		APcb4.addItem("4");
		APcb4.addItem("5");
		APcb4.addItem("6");
		APcb4.addItem("7");
		APcb4.addItem("8");
		APcb4.addItem("9");
		APcb4.addItem("10");
		APcb4.addItem("11");
		APcb4.addItem("12");
		APcb4.addItem("13");
		APcb4.addItem("14");
		APcb4.addItem("15");
		APcb4.addItem("16");
		APcb4.addItem("17");
		APcb4.addItem("18");
		APcb4.addItem("19");
		APcb4.addItem("20");
		APcb4.addItem("21");
		APcb4.addItem("22");
		APcb4.addItem("23");
		APcb4.addItem("24");
		APcb4.addItem("25");
		APcb4.addItem("26");
		APcb4.addItem("27");
		APcb4.addItem("28");
		APcb4.addItem("29");
		APcb4.addItem("30");
		APcb4.addItem("31");
		APcb4.addItem("32");
		APcb4.addItem("33");
		APcb4.addItem("34");
		APcb4.addItem("35");
		APcb4.addItem("36");

		JCheckBox APck4 = new JCheckBox("ANT4");
		APck4.setBounds(575, 25, 88, 23);
		panel_24.add(APck4);

		JCheckBox APck8 = new JCheckBox("ANT8");
		APck8.setBounds(575, 58, 88, 23);
		panel_24.add(APck8);

		JCheckBox APck12 = new JCheckBox("ANT12");
		APck12.setBounds(575, 90, 88, 23);
		panel_24.add(APck12);

		JCheckBox APck16 = new JCheckBox("ANT16");
		APck16.setBounds(575, 124, 88, 23);
		panel_24.add(APck16);

		// Select All and Unselect All touch only the power-row check boxes, not the power values.
		JButton btnNewButton_2 = new JButton(rb.getString("Select_All"));
		btnNewButton_2.setBounds(242, 157, 105, 23);
		panel_24.add(btnNewButton_2);

		JButton btnNewButton_3 = new JButton(rb.getString("Unselect_All"));
		btnNewButton_3.setBounds(377, 157, 105, 23);
		panel_24.add(btnNewButton_3);

		// Get and Set for sub-antenna power work on the port chosen in comboBox; their listeners
		// near the end show the numbering.
		JButton btnNewButton_4 = new JButton(rb.getString("Get"));
		btnNewButton_4.setBounds(514, 157, 93, 23);
		panel_24.add(btnNewButton_4);

		JButton btnNewButton_5 = new JButton(rb.getString("Set"));
		btnNewButton_5.setBounds(636, 157, 93, 23);
		panel_24.add(btnNewButton_5);

		JPanel panel_25 = new JPanel();
		panel_25.setBorder(BorderFactory.createTitledBorder(rb.getString("Sub_ANT_Enable")));
		panel_25.setBounds(10, 243, 803, 134);
		panel_23.add(panel_25);
		panel_25.setLayout(null);

		// Enable check boxes AEN mark sub-antenna N as on for the chosen port. Only the hub enable
		// Get and Set use them.
		JCheckBox AE1 = new JCheckBox("ANT1");
		AE1.setBounds(24, 36, 81, 23);
		panel_25.add(AE1);

		JCheckBox AE9 = new JCheckBox("ANT9");
		AE9.setBounds(24, 66, 81, 23);
		panel_25.add(AE9);

		JCheckBox AE10 = new JCheckBox("ANT10");
		AE10.setBounds(111, 66, 81, 23);
		panel_25.add(AE10);

		JCheckBox AE2 = new JCheckBox("ANT2");
		AE2.setBounds(111, 36, 81, 23);
		panel_25.add(AE2);

		JCheckBox AE11 = new JCheckBox("ANT11");
		AE11.setBounds(203, 66, 81, 23);
		panel_25.add(AE11);

		JCheckBox AE3 = new JCheckBox("ANT3");
		AE3.setBounds(203, 36, 81, 23);
		panel_25.add(AE3);

		JCheckBox AE12 = new JCheckBox("ANT12");
		AE12.setBounds(296, 66, 81, 23);
		panel_25.add(AE12);

		JCheckBox AE4 = new JCheckBox("ANT4");
		AE4.setBounds(296, 36, 81, 23);
		panel_25.add(AE4);

		JCheckBox AE13 = new JCheckBox("ANT13");
		AE13.setBounds(390, 66, 81, 23);
		panel_25.add(AE13);

		JCheckBox AE5 = new JCheckBox("ANT5");
		AE5.setBounds(390, 36, 81, 23);
		panel_25.add(AE5);

		JCheckBox AE14 = new JCheckBox("ANT14");
		AE14.setBounds(483, 66, 81, 23);
		panel_25.add(AE14);

		JCheckBox AE6 = new JCheckBox("ANT6");
		AE6.setBounds(483, 36, 81, 23);
		panel_25.add(AE6);

		JCheckBox AE15 = new JCheckBox("ANT15");
		AE15.setBounds(579, 66, 81, 23);
		panel_25.add(AE15);

		JCheckBox AE7 = new JCheckBox("ANT7");
		AE7.setBounds(579, 36, 81, 23);
		panel_25.add(AE7);

		JCheckBox AE16 = new JCheckBox("ANT16");
		AE16.setBounds(676, 66, 81, 23);
		panel_25.add(AE16);

		JCheckBox AE8 = new JCheckBox("ANT8");
		AE8.setBounds(676, 36, 81, 23);
		panel_25.add(AE8);

		// Select All and Unselect All in this panel touch only the AE enable boxes.
		JButton button_12 = new JButton(rb.getString("Select_All"));
		button_12.setBounds(242, 95, 105, 23);
		panel_25.add(button_12);

		JButton button_13 = new JButton(rb.getString("Unselect_All"));
		button_13.setBounds(377, 95, 105, 23);
		panel_25.add(button_13);

		JButton button_14 = new JButton(rb.getString("Get"));
		button_14.setBounds(514, 95, 93, 23);
		panel_25.add(button_14);

		JButton button_15 = new JButton(rb.getString("Set"));
		button_15.setBounds(636, 95, 93, 23);
		panel_25.add(button_15);

		// Reads the baseband settings. The reply is expected as four '|' fields: speed, QV,
		// session, search type. Any other shape is shown to the user as text.
		btnGet.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				String rtStr = null;
				try {
					rtStr = RFID_Option.GetEPCBaseBandParam(SingleMainForm.ConnID);
				} catch (InterruptedException e1) {
					e1.printStackTrace();
				}
				String[] varStr = rtStr.split("\\|");
				if (varStr.length == 4) {
					// 255 is checked first because Byte.valueOf accepts only -128 to 127 and
					// cannot parse it. For example, a reply of 255|4|1|2 selects AUTO, QV 4,
					// session 1 and search type 2.
					if (varStr[0].equals("255"))
						bs1.setSelectedIndex(4);
					else
						bs1.setSelectedIndex(Byte.valueOf(varStr[0]));
					// Field order differs from the on-screen order: the second field is QV for bs3
					// and the third is session for bs2.
					bs3.setSelectedIndex(Byte.valueOf(varStr[1]));
					bs2.setSelectedIndex(Byte.valueOf(varStr[2]));
					bs4.setSelectedIndex(Byte.valueOf(varStr[3]));
				} else {
					JOptionPane.showMessageDialog(null, rtStr, rb.getString("Result"), JOptionPane.INFORMATION_MESSAGE);
				}
			}
		});

		// Builds key,value pairs joined by '&': key 1 is speed, 2 QV, 3 session and 4 search type.
		// For example, Fast, QV 4, session 1 and Flag B give 1,3&2,4&3,1&4,1.
		btnSet.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				String sendParam = "";
				// A combo with no selection reports -1 and its key is left out. Index 4 of the
				// speed combo goes out as 255.
				if (bs1.getSelectedIndex() >= 0)
					if (bs1.getSelectedIndex() < 4)
						sendParam += "1," + bs1.getSelectedIndex() + "&";
					else
						sendParam += "1,255&";
				if (bs3.getSelectedIndex() >= 0)
					sendParam += "2," + bs3.getSelectedIndex() + "&";
				if (bs2.getSelectedIndex() >= 0)
					sendParam += "3," + bs2.getSelectedIndex() + "&";
				if (bs4.getSelectedIndex() >= 0)
					sendParam += "4," + bs4.getSelectedIndex() + "&";
				// Removes the '&' that the last appended pair leaves at the end.
				sendParam = Helper_String.trimEnd(sendParam, new Character[] { '&' });
				String rtStr = null;
				try {
					rtStr = RFID_Option.SetEPCBaseBandParam(SingleMainForm.ConnID, sendParam);
				} catch (InterruptedException e1) {
					e1.printStackTrace();
				}
				JOptionPane.showMessageDialog(null, rtStr, rb.getString("Result"), JOptionPane.INFORMATION_MESSAGE);
			}
		});

		// The reply is '&'-separated antenna,power pairs. For example, 1,30&2,25 selects 30 in
		// apc1 and 25 in apc2, and pairs for numbers other than 1 to 8 are ignored.
		btnGet_1.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				String rtStr = null;
				try {
					rtStr = RFID_Option.GetANTPowerParam(SingleMainForm.ConnID);
				} catch (InterruptedException e1) {
					e1.printStackTrace();
				}
				String[] varStr = rtStr.split("&");
				if (varStr.length > 0) {
					for (String item : varStr) {
						String[] varItem = item.split(",");
						if (varItem[0].equals("1")) {
							apc1.setSelectedIndex(Integer.valueOf(varItem[1]));
						} else if (varItem[0].equals("2")) {
							apc2.setSelectedIndex(Integer.valueOf(varItem[1]));
						} else if (varItem[0].equals("3")) {
							apc3.setSelectedIndex(Integer.valueOf(varItem[1]));
						} else if (varItem[0].equals("4")) {
							apc4.setSelectedIndex(Integer.valueOf(varItem[1]));
						} else if (varItem[0].equals("5")) {
							apc5.setSelectedIndex(Integer.valueOf(varItem[1]));
						} else if (varItem[0].equals("6")) {
							apc6.setSelectedIndex(Integer.valueOf(varItem[1]));
						} else if (varItem[0].equals("7")) {
							apc7.setSelectedIndex(Integer.valueOf(varItem[1]));
						} else if (varItem[0].equals("8")) {
							apc8.setSelectedIndex(Integer.valueOf(varItem[1]));
						}
					}

				} else {
					JOptionPane.showMessageDialog(null, rtStr, rb.getString("Result"), JOptionPane.INFORMATION_MESSAGE);
				}
			}
		});

		// Only ticked antennas are sent, as N,power pairs. For example, ANT1 at 30 and ANT3 at 20
		// give 1,30&3,20.
		btnSet_1.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				String sendParam = "";
				if (ap1.isSelected())
					sendParam += "1," + apc1.getSelectedIndex() + "&";
				if (ap2.isSelected())
					sendParam += "2," + apc2.getSelectedIndex() + "&";
				if (ap3.isSelected())
					sendParam += "3," + apc3.getSelectedIndex() + "&";
				if (ap4.isSelected())
					sendParam += "4," + apc4.getSelectedIndex() + "&";
				if (ap5.isSelected())
					sendParam += "5," + apc5.getSelectedIndex() + "&";
				if (ap6.isSelected())
					sendParam += "6," + apc6.getSelectedIndex() + "&";
				if (ap7.isSelected())
					sendParam += "7," + apc7.getSelectedIndex() + "&";
				if (ap8.isSelected())
					sendParam += "8," + apc8.getSelectedIndex();
				// Drops a trailing '&' left by the last ticked row.
				sendParam = Helper_String.trimEnd(sendParam, new Character[] { '&' });
				String rtStr = null;
				// With nothing ticked the string is empty, and a parameter error is shown instead
				// of calling the reader.
				if (sendParam.equals("")) {
					JOptionPane.showMessageDialog(null, rb.getString("Parameter_Error"), rb.getString("Result"), JOptionPane.INFORMATION_MESSAGE);
				} else {
					try {
						rtStr = RFID_Option.SetANTPowerParam(SingleMainForm.ConnID, sendParam);
					} catch (InterruptedException e1) {
						e1.printStackTrace();
					}
					JOptionPane.showMessageDialog(null, rtStr, rb.getString("Result"), JOptionPane.INFORMATION_MESSAGE);
				}
			}
		});

		// The auto sleep reply is state|time. A reply with any other number of fields leaves both
		// controls unchanged.
		btnNewButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				String rtStr = null;
				try {
					rtStr = RFID_Option.GetReaderAutoSleepParam(SingleMainForm.ConnID);
				} catch (InterruptedException e1) {
					e1.printStackTrace();
				}
				String[] varStr = rtStr.split("\\|");
				if (varStr.length == 2) {
					afs1.setSelectedIndex(Byte.valueOf(varStr[0]));
					afs2.setText(varStr[1]);
				}
			}
		});

		btnSet_2.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				String sendParam = "";
				// OFF sends just 0. ON sends 1|1,T with T the trimmed time text, for example
				// 1|1,255 for the default.
				if (afs1.getSelectedIndex() == 0)
					sendParam += afs1.getSelectedIndex();
				else
					sendParam += afs1.getSelectedIndex() + "|" + 1 + "," + afs2.getText().trim();
				String rtStr = null;
				try {
					rtStr = RFID_Option.SetReaderAutoSleepParam(SingleMainForm.ConnID, sendParam);
				} catch (InterruptedException e1) {
					e1.printStackTrace();
				}
				JOptionPane.showMessageDialog(null, rtStr, rb.getString("Result"), JOptionPane.INFORMATION_MESSAGE);
			}
		});

		// Reads the current range code, keeps it in rfIndex for later channel lookups and selects
		// the matching fr1 item. Without a connection id no request is made.
		button.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				if (!Helper_String.isNullOrEmpty(SingleMainForm.ConnID)) {
					String rt = null;
					try {
						rt = RFID_Option.GetReaderRF(SingleMainForm.ConnID);
					} catch (InterruptedException e1) {
						e1.printStackTrace();
					}
					// Integer.valueOf needs the reply to be a plain number. The same value becomes
					// both the stored range code and the fr1 index.
					rfIndex = Integer.valueOf(rt);
					fr1.setSelectedIndex(Integer.valueOf(rt));
				}
			}
		});

		// Sends fr1's index as the range code and shows the reply. It is skipped entirely when no
		// connection id is set.
		btnSet_3.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				if (!Helper_String.isNullOrEmpty(SingleMainForm.ConnID)) {
					String param = String.valueOf(fr1.getSelectedIndex());
					try {
						JOptionPane.showMessageDialog(null, RFID_Option.SetReaderRF(SingleMainForm.ConnID, param), rb.getString("Result"), JOptionPane.INFORMATION_MESSAGE);
					} catch (Exception e1) {
						e1.printStackTrace();
					}
					// rfIndex follows the selection just sent, so the next working-frequency
					// lookup uses that range's table.
					rfIndex = fr1.getSelectedIndex();
				}
			}
		});

		// Refreshes the range first so rfIndex matches the reader, then reads the working
		// frequency as mode|c1,c2,... and adds each channel's label from DIC_RF to wf2.
		button_1.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Clearing first keeps wf2 from piling up entries over repeated reads.
				wf2.removeAllItems();
				if (!Helper_String.isNullOrEmpty(SingleMainForm.ConnID)) {
					String rt = null;
					try {
						rt = RFID_Option.GetReaderRF(SingleMainForm.ConnID);
					} catch (InterruptedException e1) {
						e1.printStackTrace();
					}
					rfIndex = Integer.valueOf(rt);
					fr1.setSelectedIndex(Integer.valueOf(rt));
				}
				String rtStr = null;
				try {
					rtStr = RFID_Option.GetReaderWorkFrequency(SingleMainForm.ConnID);
				} catch (InterruptedException e1) {
					e1.printStackTrace();
				}
				// A reply with a single field carries no channel list and is shown as a message
				// instead.
				String[] varStr = rtStr.split("\\|");
				if (varStr.length > 1) {
					wf1.setSelectedIndex(Integer.valueOf(varStr[0]));
					// For example, with range 0 a reply of 0|1,3 selects Specified and lists
					// 920.875 and 921.375.
					for (String item : varStr[1].split(","))
						wf2.addItem(DIC_RF.get(rfIndex)[Integer.valueOf(item)]);
				} else {
					JOptionPane.showMessageDialog(null, rtStr, rb.getString("Result"), JOptionPane.INFORMATION_MESSAGE);
				}
			}
		});

		// Auto (index 1) is sent directly as the value 1. Specified refreshes the range and opens
		// a modal channel picker chosen by rfIndex; this handler sends nothing itself in that
		// case.
		button_2.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				if (wf1.getSelectedIndex() == 1) {
					String sendParam = "1";
					String rtStr = null;
					try {
						rtStr = RFID_Option.SetReaderWorkFrequency(SingleMainForm.ConnID, sendParam);
					} catch (InterruptedException e1) {
						e1.printStackTrace();
					}
					JOptionPane.showMessageDialog(null, rtStr, rb.getString("Result"), JOptionPane.INFORMATION_MESSAGE);

				} else {
					// Specified channels: open the channel picker for the current frequency range
					if (!Helper_String.isNullOrEmpty(SingleMainForm.ConnID)) {
						// With a connection id set, the range is read from the reader, so the
						// picker follows the reader's current range and not just the fr1
						// selection.
						String rt = null;
						try {
							rt = RFID_Option.GetReaderRF(SingleMainForm.ConnID);
						} catch (InterruptedException e1) {
							e1.printStackTrace();
						}
						rfIndex = Integer.valueOf(rt);
						fr1.setSelectedIndex(Integer.valueOf(rt));
					}
					// Range codes 0 through 4 each open their own picker class, and the code from
					// the reader decides which one.
					if (rfIndex == 0) {
						JDialog ttt = new SettingWorkingFrequency();
						ttt.setLocationRelativeTo(null);
						ttt.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
						// APPLICATION_MODAL makes setVisible block until the picker is closed and
						// keeps the user out of other windows in the meantime.
						ttt.setModalityType(Dialog.ModalityType.APPLICATION_MODAL);
						ttt.setVisible(true);
					}
					if (rfIndex == 1) {
						JDialog ttt = new SettingWorkingFrequency1();
						ttt.setLocationRelativeTo(null);
						ttt.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
						ttt.setModalityType(Dialog.ModalityType.APPLICATION_MODAL);
						ttt.setVisible(true);
					}
					if (rfIndex == 2) {
						JDialog ttt = new SettingWorkingFrequency2();
						ttt.setLocationRelativeTo(null);
						ttt.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
						ttt.setModalityType(Dialog.ModalityType.APPLICATION_MODAL);
						ttt.setVisible(true);
					}
					if (rfIndex == 3) {
						JDialog ttt = new SettingWorkingFrequency3();
						ttt.setLocationRelativeTo(null);
						ttt.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
						ttt.setModalityType(Dialog.ModalityType.APPLICATION_MODAL);
						ttt.setVisible(true);
					}
					if (rfIndex == 4) {
						JDialog ttt = new SettingWorkingFrequency4();
						ttt.setLocationRelativeTo(null);
						ttt.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
						ttt.setModalityType(Dialog.ModalityType.APPLICATION_MODAL);
						ttt.setVisible(true);
					}
				}
			}
		});

		// The tag filter reply is repeatTime|rssi. Other shapes leave both fields as they are.
		button_4.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				String rtStr = null;
				try {
					rtStr = RFID_Option.GetTagUpdateParam(SingleMainForm.ConnID);
				} catch (InterruptedException e1) {
					e1.printStackTrace();
				}
				String[] varStr = rtStr.split("\\|");
				if (varStr.length == 2) {
					fs1.setText(varStr[0]);
					fs2.setText(varStr[1]);
				}
			}
		});

		btnSet_5.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Integer.parseInt runs only on non-empty text because of the && short circuit, so
				// an empty RSSI field skips the limit check.
				if (!Helper_String.isNullOrEmpty(fs2.getText().trim()) && Integer.parseInt(fs2.getText().trim()) > 255)
					JOptionPane.showMessageDialog(null, rb.getString("RSSI_must_be_less_then_255"), rb.getString("Result"), JOptionPane.INFORMATION_MESSAGE);
				else {
					// Empty fields are skipped, so a lone value is sent with its key: repeat time
					// 10 alone gives 1,10, and 10 with RSSI 200 gives 1,10&2,200.
					String sendParam = "";
					if (!Helper_String.isNullOrEmpty(fs1.getText().trim()))
						sendParam += "1," + fs1.getText().trim() + "&";
					if (!Helper_String.isNullOrEmpty(fs2.getText().trim()))
						sendParam += "2," + fs2.getText().trim();
					sendParam = Helper_String.trimEnd(sendParam, new Character[] { '&' });
					String rtStr = null;
					try {
						rtStr = RFID_Option.SetTagUpdateParam(SingleMainForm.ConnID, sendParam);
					} catch (InterruptedException e1) {
						e1.printStackTrace();
					}
					JOptionPane.showMessageDialog(null, rtStr, rb.getString("Result"), JOptionPane.INFORMATION_MESSAGE);
				}
			}
		});

		// The reply is the baud rate index and becomes rs1's selected index.
		btnGet_2.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				int rt = -1;
				String rtStr = null;
				try {
					rtStr = Param_Set.GetReaderSerialPortParam(SingleMainForm.ConnID);
				} catch (InterruptedException e1) {
					e1.printStackTrace();
				}
				rt = Integer.valueOf(rtStr);
				rs1.setSelectedIndex(rt);
			}
		});

		// Sends rs1's index as text. The reply is shown only when the call returns without
		// InterruptedException.
		btnSet_6.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				String str = "";
				try {
					str = Param_Set.SetReaderSerialPortParam(SingleMainForm.ConnID, String.valueOf(rs1.getSelectedIndex()));
					JOptionPane.showMessageDialog(null, str, rb.getString("Result"), JOptionPane.INFORMATION_MESSAGE);
				} catch (InterruptedException e1) {
					e1.printStackTrace();
				}
			}
		});

		// A reply of ip|mask|gateway fills the three fields; any other shape is shown as a
		// message.
		button_5.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				String rtStr = null;
				try {
					rtStr = Param_Set.GetReaderNetworkPortParam(SingleMainForm.ConnID);
				} catch (InterruptedException e1) {
					e1.printStackTrace();
				}
				String ipParam[] = rtStr.split("\\|");
				if (ipParam.length == 3) {
					is1.setText(ipParam[0]);
					is2.setText(ipParam[1]);
					is3.setText(ipParam[2]);
				} else {
					JOptionPane.showMessageDialog(null, rtStr, rb.getString("Result"), JOptionPane.INFORMATION_MESSAGE);
				}
			}
		});

		// Joins the three fields with '|'. For example, values a, b and c become a|b|c, and an
		// empty field still keeps its place, as in a||c.
		btnSet_7.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				String param = "";
				param += is1.getText().trim() + "|";
				param += is2.getText().trim() + "|";
				param += is3.getText().trim();
				try {
					JOptionPane.showMessageDialog(null, Param_Set.SetReaderNetworkPortParam(SingleMainForm.ConnID, param), rb.getString("Result"), JOptionPane.INFORMATION_MESSAGE);
				} catch (Exception e1) {
					e1.printStackTrace();
				}
			}
		});

		// Shows the reader's MAC reply text unchanged in ms1.
		button_6.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				try {
					ms1.setText(Param_Set.GetReaderMacParam(SingleMainForm.ConnID));
				} catch (InterruptedException e1) {
					e1.printStackTrace();
				}
			}
		});

		// Sends the trimmed MAC text and shows the reply. Any exception from the call is printed
		// and no message appears.
		btnSet_8.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				try {
					String str = Param_Set.SetReaderMacParam(SingleMainForm.ConnID, ms1.getText().trim());
					JOptionPane.showMessageDialog(null, str, rb.getString("Result"), JOptionPane.INFORMATION_MESSAGE);
				} catch (Exception e1) {
					e1.printStackTrace();
				}
			}
		});

		// The reply is seconds since the epoch as a decimal number. It is turned into a Date and
		// formatted in the local time zone.
		button_7.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				String rtStr = null;
				try {
					rtStr = Param_Set.GetReaderUTC(SingleMainForm.ConnID);
				} catch (InterruptedException e1) {
					e1.printStackTrace();
				}
				double utc = Double.valueOf(rtStr);
				// The cast binds before the multiplication, so the fraction is dropped first:
				// 12345.6 becomes 12345 and then 12345000 ms.
				Date date = new Date((long) utc * 1000);
				TimeZone tz = TimeZone.getDefault();
				String str = getDateFormat(tz).format(date);
				rt1.setText(str);
			}

			// Makes a new formatter on each call and sets it to the zone it is given.
			SimpleDateFormat getDateFormat(TimeZone timeZone) {
				SimpleDateFormat formater = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
				formater.setTimeZone(timeZone);
				return formater;
			}
		});

		// Parses the displayed local time into epoch milliseconds and sends it as a seconds string
		// with a four-digit fraction.
		btnSet_9.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				String utc = "";
				try {
					long ts = getTimestamp(rt1.getText());
					// Worked case: ts 12345678 gives tmp "12345678", then "12345" + "." + "678" +
					// "0" = "12345.6780". The split needs tmp to have at least three digits.
					String tmp = String.valueOf(ts);
					// Seconds with the milliseconds as fraction
					utc = tmp.substring(0, tmp.length() - 3) + "." + tmp.substring(tmp.length() - 3) + "0";
				} catch (ParseException | IllegalArgumentException e3) {
					// A parse failure leaves utc at its starting value, and the call below still
					// runs with it.
					e3.printStackTrace();
				}
				String str = "";
				try {
					str = Param_Set.SetReaderUTC(SingleMainForm.ConnID, utc);
					JOptionPane.showMessageDialog(null, str, rb.getString("Result"), JOptionPane.INFORMATION_MESSAGE);
				} catch (InterruptedException e1) {
					e1.printStackTrace();
					JOptionPane.showMessageDialog(null, rb.getString("Parameter_Error"), rb.getString("Result"), JOptionPane.INFORMATION_MESSAGE);
				}
			}

			// Timestamp.valueOf reads yyyy-mm-dd hh:mm:ss with an optional fraction in the default
			// time zone and throws IllegalArgumentException on other text. getTime returns epoch
			// milliseconds.
			public long getTimestamp(String sTime) throws ParseException {
				Timestamp ts = Timestamp.valueOf(sTime);
				return ts.getTime();
			}
		});

		// The reply is mode|a|b|c. Mode 0 selects Server and any other value selects Client, and
		// the remaining three fields go to sc1, sc2 and sc3. Other shapes change nothing.
		button_8.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				String searchResult = null;
				try {
					searchResult = Param_Set.GetReaderServerOrClient(SingleMainForm.ConnID);
				} catch (InterruptedException e1) {
					e1.printStackTrace();
				}
				String[] varParam = searchResult.split("\\|");
				if (varParam.length == 4) {
					if (varParam[0].equals("0")) {
						scr1.setSelected(true);
						scr2.setSelected(false);
					} else {
						scr1.setSelected(false);
						scr2.setSelected(true);
					}
					sc1.setText(varParam[1]);
					sc2.setText(varParam[2]);
					sc3.setText(varParam[3]);
				}
			}
		});

		btnSet_10.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				String param = "";
				// The mode goes first, 0 for server and 1 otherwise. Server mode then adds 1,sc1
				// and client mode adds 2,sc2&3,sc3; for example, client with values X and Y gives
				// 1|2,X&3,Y.
				param += scr1.isSelected() ? "0|" : "1|";
				// If the field the chosen mode needs is empty, only the mode and its '|' are sent,
				// for example 0|.
				if (scr1.isSelected() && !Helper_String.isNullOrEmpty(sc1.getText().trim()))
					param += "1," + sc1.getText().trim();
				else if (scr2.isSelected() && !Helper_String.isNullOrEmpty(sc2.getText().trim()))
					param += "2," + sc2.getText().trim() + "&" + "3," + sc3.getText().trim();
				try {
					JOptionPane.showMessageDialog(null, Param_Set.SetReaderServerOrClient(SingleMainForm.ConnID, param), rb.getString("Result"), JOptionPane.INFORMATION_MESSAGE);
				} catch (Exception e1) {
					e1.printStackTrace();
				}
			}
		});

		// Keeps only the part of the RS485 reply before the first '|'.
		btnGet_3.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				try {
					rss1.setText(Param_Set.GetReader485(SingleMainForm.ConnID).split("\\|")[0].toString());
				} catch (InterruptedException e1) {
					e1.printStackTrace();
				}
			}
		});

		// An empty address field sends nothing and shows nothing.
		button_9.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				if (!Helper_String.isNullOrEmpty(rss1.getText().trim())) {
					String rt = null;
					try {
						rt = Param_Set.SetReader485(SingleMainForm.ConnID, rss1.getText().trim());
					} catch (InterruptedException e1) {
						e1.printStackTrace();
					}
					JOptionPane.showMessageDialog(null, rt, rb.getString("Result"), JOptionPane.INFORMATION_MESSAGE);
				}
			}
		});

		// The reply is the on/off index for bp1. setSelectedIndex is inside the try, so an
		// interrupted call leaves bp1 unchanged.
		button_10.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				int selectIndex = -1;
				String param = null;
				try {
					param = Param_Set.GetBreakPointUpload(SingleMainForm.ConnID);
					selectIndex = Integer.valueOf(param);
					bp1.setSelectedIndex(selectIndex);
				} catch (InterruptedException e1) {
					e1.printStackTrace();
				}
			}
		});

		// Sends bp1's index, 0 or 1, and shows the reply.
		btnSet_11.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				String param = String.valueOf(bp1.getSelectedIndex());
				String rt = null;
				try {
					rt = Param_Set.SetBreakPointUpload(SingleMainForm.ConnID, param);
				} catch (InterruptedException e1) {
					e1.printStackTrace();
				}
				JOptionPane.showMessageDialog(null, rt, rb.getString("Result"), JOptionPane.INFORMATION_MESSAGE);
			}
		});

		// Reads the trigger settings of the port chosen in gs1, passing its index as the port
		// parameter.
		btnGet_4.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				String param = String.valueOf(gs1.getSelectedIndex());
				String rtStr = null;
				try {
					rtStr = Param_Set.GetReaderGPIParam(SingleMainForm.ConnID, param);
				} catch (InterruptedException e1) {
					e1.printStackTrace();
				}
				String[] arrParam = rtStr.split("\\|");
				// Four fields are start, code, stop and delay; a fifth field adds the upload flag
				// for gs6. Any other shape is shown as text.
				if (arrParam.length == 4) {
					gs2.setSelectedIndex(Integer.valueOf(arrParam[0]));
					gs3.setText(arrParam[1]);
					gs4.setSelectedIndex(Integer.valueOf(arrParam[2]));
					gs5.setText(arrParam[3]);
				} else if (arrParam.length == 5) {
					gs2.setSelectedIndex(Integer.valueOf(arrParam[0]));
					gs3.setText(arrParam[1]);
					gs4.setSelectedIndex(Integer.valueOf(arrParam[2]));
					gs5.setText(arrParam[3]);
					gs6.setSelectedIndex(Integer.valueOf(arrParam[4]));
				} else {
					JOptionPane.showMessageDialog(null, rtStr, rb.getString("Result"), JOptionPane.INFORMATION_MESSAGE);
				}
			}
		});

		// Reloads the four-field GPI settings whenever the port choice changes. JComboBox fires
		// one item event for the item losing selection and another for the one gaining it, so one
		// change makes two reader calls. A five-field reply is not applied here.
		gs1.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent e) {
				String param = String.valueOf(gs1.getSelectedIndex());
				String rtStr = null;
				try {
					rtStr = Param_Set.GetReaderGPIParam(SingleMainForm.ConnID, param);
				} catch (InterruptedException e1) {
					e1.printStackTrace();
				}
				String[] arrParam = rtStr.split("\\|");
				if (arrParam.length == 4) {
					gs2.setSelectedIndex(Integer.valueOf(arrParam[0]));
					gs3.setText(arrParam[1]);
					gs4.setSelectedIndex(Integer.valueOf(arrParam[2]));
					gs5.setText(arrParam[3]);
				}
			}
		});

		// Writes the chosen port's trigger settings as port|start|code|stop followed by an
		// optional extra field.
		btnSwt.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Equal start and stop are allowed only when both are OFF, index 0.
				if (gs2.getSelectedIndex() > 0 && gs2.getSelectedIndex() == gs4.getSelectedIndex()) {
					JOptionPane.showMessageDialog(null, rb.getString("TriggerStart_must_be_no_equals_TriggerStop") + "!", rb.getString("Result"), JOptionPane.INFORMATION_MESSAGE);
				} else {
					String strParam = "";
					strParam += gs1.getSelectedIndex() + "|";
					strParam += gs2.getSelectedIndex() + "|";
					strParam += gs3.getText().trim() + "|";
					strParam += gs4.getSelectedIndex() + "|";
					// Stop index 6 appends 1,delay and stop index 0 appends 2,upload. For example,
					// port 0, start 3, code C, stop 6 and delay 100 give 0|3|C|6|1,100.
					if (gs4.getSelectedIndex() == 6)
						strParam += "1," + gs5.getText().trim();
					if (gs4.getSelectedIndex() == 0)
						strParam += "2," + gs6.getSelectedIndex();
					// For stop indices 1 to 5 nothing follows the last '|', so it is trimmed off,
					// as in 0|3|C|4.
					strParam = Helper_String.trimEnd(strParam, new Character[] { '|' });
					try {
						JOptionPane.showMessageDialog(null, Param_Set.SetReaderGPIParam(SingleMainForm.ConnID, strParam), rb.getString("Result"), JOptionPane.INFORMATION_MESSAGE);
					} catch (Exception e1) {
						e1.printStackTrace();
					}
				}
			}
		});

		// The reply is '&'-separated port,level pairs. For example, 1,0&2,1 turns lamp 1 gray and
		// lamp 2 red; pairs without exactly two parts, or for ports outside 1 to 4, change
		// nothing.
		button_11.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				String rtParam = null;
				try {
					rtParam = Param_Set.GetReaderGPIState(SingleMainForm.ConnID);
				} catch (InterruptedException e1) {
					e1.printStackTrace();
				}
				String[] arrParam = rtParam.split("&");
				for (String item : arrParam) {
					String[] arrItem = item.split(",");
					if (arrItem.length == 2) {
						if (arrItem[0].equals("1"))
							if (arrItem[1].equals("0"))
								b1.setBackground(Color.gray);
							else
								b1.setBackground(Color.red);
						if (arrItem[0].equals("2"))
							if (arrItem[1].equals("0"))
								b2.setBackground(Color.gray);
							else
								b2.setBackground(Color.red);
						if (arrItem[0].equals("3"))
							if (arrItem[1].equals("0"))
								b3.setBackground(Color.gray);
							else
								b3.setBackground(Color.red);
						if (arrItem[0].equals("4"))
							if (arrItem[1].equals("0"))
								b4.setBackground(Color.gray);
							else
								b4.setBackground(Color.red);
					}
				}
			}
		});

		// Only ticked outputs are sent, as N,level pairs. For example, output 1 High and output 3
		// Low give 1,1&3,0.
		button_16.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				String param = "";
				if (ch1.isSelected())
					param += "1," + cm1.getSelectedIndex() + "&";
				if (ch2.isSelected())
					param += "2," + cm2.getSelectedIndex() + "&";
				if (ch3.isSelected())
					param += "3," + cm3.getSelectedIndex() + "&";
				if (ch4.isSelected())
					param += "4," + cm4.getSelectedIndex() + "&";
				// Removes the trailing '&'; the string is empty when no output is ticked and is
				// sent as such.
				param = Helper_String.trimEnd(param, new Character[] { '&' });
				String rt = null;
				try {
					rt = Param_Set.SetReaderGPOState(SingleMainForm.ConnID, param);
				} catch (InterruptedException e1) {
					e1.printStackTrace();
				}
				JOptionPane.showMessageDialog(null, rt, rb.getString("Result"), JOptionPane.PLAIN_MESSAGE);
			}
		});

		// The reply is three '|' fields read with Byte.valueOf into ws1, ws2 and ws3. Other shapes
		// leave the combos unchanged.
		button_17.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				String rtParam = null;
				try {
					rtParam = Param_Set.GetReaderWG(SingleMainForm.ConnID);
				} catch (InterruptedException e1) {
					e1.printStackTrace();
				}
				String[] arrParam = rtParam.split("\\|");
				if (arrParam.length == 3) {
					ws1.setSelectedIndex(Byte.valueOf(arrParam[0]));
					ws2.setSelectedIndex(Byte.valueOf(arrParam[1]));
					ws3.setSelectedIndex(Byte.valueOf(arrParam[2]));
				}
			}
		});

		// Sends the on/off, format and details indices joined with '|', for example 1|0|1.
		btnSet_12.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				String param = "";
				param += ws1.getSelectedIndex() + "|";
				param += ws2.getSelectedIndex() + "|";
				param += ws3.getSelectedIndex();
				String rt = null;
				try {
					rt = Param_Set.SetReaderWG(SingleMainForm.ConnID, param);
				} catch (InterruptedException e1) {
					e1.printStackTrace();
				}
				JOptionPane.showMessageDialog(null, rt, rb.getString("Result"), JOptionPane.PLAIN_MESSAGE);
			}
		});

		// Clears all eight boxes first so that bits which are off show unticked. It then decodes
		// the first '|' field of the reply as the enable mask and finally shows the raw reply.
		button_3.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				try {
					ant1.setSelected(false);
					ant2.setSelected(false);
					ant3.setSelected(false);
					ant4.setSelected(false);
					ant5.setSelected(false);
					ant6.setSelected(false);
					ant7.setSelected(false);
					ant8.setSelected(false);
					String rtStr = RFID_Option.GetReaderANT(SingleMainForm.ConnID);
					// Decode the antenna enable bitmask
					int AntNum = Integer.valueOf(rtStr.split("\\|")[0]);
					// Removes bits from the top, testing the highest remaining bit and subtracting
					// it each time. For example, 133 ticks ant8 (133-128=5), skips 64 to 8, ticks
					// ant3 (5-4=1) and then ant1.
					if (AntNum >= 128) {
						ant8.setSelected(true);
						AntNum = AntNum - 128;
					}
					// The upper bounds hold because the earlier steps have already removed the
					// larger bits. The non-short-circuit & evaluates both sides, which gives the
					// same result as && here.
					if (AntNum >= 64 & AntNum < 128) {
						ant7.setSelected(true);
						AntNum = AntNum - 64;
					}
					if (AntNum >= 32 & AntNum < 64) {
						ant6.setSelected(true);
						AntNum = AntNum - 32;
					}
					if (AntNum >= 16 & AntNum < 32) {
						ant5.setSelected(true);
						AntNum = AntNum - 16;
					}
					if (AntNum >= 8 & AntNum < 16) {
						ant4.setSelected(true);
						AntNum = AntNum - 8;
					}
					if (AntNum >= 4 & AntNum < 8) {
						ant3.setSelected(true);
						AntNum = AntNum - 4;
					}
					if (AntNum >= 2 & AntNum < 4) {
						ant2.setSelected(true);
						AntNum = AntNum - 2;
					}
					if (AntNum >= 1 & AntNum < 2) {
						ant1.setSelected(true);
					}
					// The raw reply is shown after decoding, including any part after '|'.
					JOptionPane.showMessageDialog(null, rtStr, rb.getString("Result"), JOptionPane.PLAIN_MESSAGE);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		});

		// Encodes the ticked boxes as a mask and sends it as a decimal string; an interrupted call
		// shows a null result.
		btnSet_4.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				String rtStr = null;
				try {
					int antNum = GetAntNum();
					String antnum = String.valueOf(antNum);
					rtStr = RFID_Option.SetReaderANT(SingleMainForm.ConnID, antnum);
				} catch (InterruptedException e1) {
					e1.printStackTrace();
				}
				JOptionPane.showMessageDialog(null, rtStr, rb.getString("Result"), JOptionPane.PLAIN_MESSAGE);

			}

			// Sums 2^(N-1) for each ticked antN. For example, ant1, ant3 and ant8 give 1+4+128 =
			// 133, the value the Get handler decodes back.
			public int GetAntNum() {
				int AntNum = 0;
				if (ant1.isSelected())
					AntNum++;
				if (ant2.isSelected())
					AntNum += 2;
				if (ant3.isSelected())
					AntNum += 4;
				if (ant4.isSelected())
					AntNum += 8;
				if (ant5.isSelected())
					AntNum += 16;
				if (ant6.isSelected())
					AntNum += 32;
				if (ant7.isSelected())
					AntNum += 64;
				if (ant8.isSelected())
					AntNum += 128;
				return AntNum;
			}
		});

		// Load the RFID tab values when the dialog opens
		this.addWindowListener(new WindowAdapter() {
			// On first display, loads every group of the RFID tab. FrequencyRange runs before
			// WorkingFrequency, and WorkingFrequency reads the range again itself before looking
			// up channel labels.
			public void windowOpened(WindowEvent e) {
				BasebandSetting();
				AntPower();
				AutoFreeSetting();
				FrequencyRange();
				WorkingFrequency();
				ANTEnable();
				FilterSetting();
			}

			// Same parsing as the tag filter Get handler: only a two-field reply is applied.
			void FilterSetting() {
				String rtStr = null;
				try {
					rtStr = RFID_Option.GetTagUpdateParam(SingleMainForm.ConnID);
				} catch (InterruptedException e1) {
					e1.printStackTrace();
				}
				String[] varStr = rtStr.split("\\|");
				if (varStr.length == 2) {
					fs1.setText(varStr[0]);
					fs2.setText(varStr[1]);
				}
			}

			// Same bit decoding as the enable Get handler, without showing the reply.
			void ANTEnable() {
				try {
					ant1.setSelected(false);
					ant2.setSelected(false);
					ant3.setSelected(false);
					ant4.setSelected(false);
					ant5.setSelected(false);
					ant6.setSelected(false);
					ant7.setSelected(false);
					ant8.setSelected(false);
					String rtStr = RFID_Option.GetReaderANT(SingleMainForm.ConnID);
					int AntNum = Integer.valueOf(rtStr.split("\\|")[0]);
					if (AntNum >= 128) {
						ant8.setSelected(true);
						AntNum = AntNum - 128;
					}
					if (AntNum >= 64 & AntNum < 128) {
						ant7.setSelected(true);
						AntNum = AntNum - 64;
					}
					if (AntNum >= 32 & AntNum < 64) {
						ant6.setSelected(true);
						AntNum = AntNum - 32;
					}
					if (AntNum >= 16 & AntNum < 32) {
						ant5.setSelected(true);
						AntNum = AntNum - 16;
					}
					if (AntNum >= 8 & AntNum < 16) {
						ant4.setSelected(true);
						AntNum = AntNum - 8;
					}
					if (AntNum >= 4 & AntNum < 8) {
						ant3.setSelected(true);
						AntNum = AntNum - 4;
					}
					if (AntNum >= 2 & AntNum < 4) {
						ant2.setSelected(true);
						AntNum = AntNum - 2;
					}
					if (AntNum >= 1 & AntNum < 2) {
						ant1.setSelected(true);
					}
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}

			// Same steps as the working-frequency Get handler, except that a reply without a
			// channel list leaves wf2 empty and shows no message.
			void WorkingFrequency() {
				wf2.removeAllItems();
				if (!Helper_String.isNullOrEmpty(SingleMainForm.ConnID)) {
					String rt = null;
					try {
						rt = RFID_Option.GetReaderRF(SingleMainForm.ConnID);
					} catch (InterruptedException e1) {
						e1.printStackTrace();
					}
					rfIndex = Integer.valueOf(rt);
					fr1.setSelectedIndex(Integer.valueOf(rt));
				}
				String rtStr = null;
				try {
					rtStr = RFID_Option.GetReaderWorkFrequency(SingleMainForm.ConnID);
				} catch (InterruptedException e1) {
					e1.printStackTrace();
				}
				String[] varStr = rtStr.split("\\|");
				if (varStr.length > 1) {
					wf1.setSelectedIndex(Integer.valueOf(varStr[0]));
					for (String item : varStr[1].split(","))
						wf2.addItem(DIC_RF.get(rfIndex)[Integer.valueOf(item)]);
				}
			}

			// Same as the range Get handler: updates rfIndex and fr1 when a connection id is set.
			void FrequencyRange() {
				if (!Helper_String.isNullOrEmpty(SingleMainForm.ConnID)) {
					String rt = null;
					try {
						rt = RFID_Option.GetReaderRF(SingleMainForm.ConnID);
					} catch (InterruptedException e1) {
						e1.printStackTrace();
					}
					rfIndex = Integer.valueOf(rt);
					fr1.setSelectedIndex(Integer.valueOf(rt));
				}
			}

			// Same as the auto sleep Get handler: only a two-field reply is applied.
			void AutoFreeSetting() {
				String rtStr = null;
				try {
					rtStr = RFID_Option.GetReaderAutoSleepParam(SingleMainForm.ConnID);
				} catch (InterruptedException e1) {
					e1.printStackTrace();
				}
				String[] varStr = rtStr.split("\\|");
				if (varStr.length == 2) {
					afs1.setSelectedIndex(Byte.valueOf(varStr[0]));
					afs2.setText(varStr[1]);
				}
			}

			// Same as the baseband Get handler, except that unexpected replies are not shown.
			void BasebandSetting() {
				String rtStr = null;
				try {
					rtStr = RFID_Option.GetEPCBaseBandParam(SingleMainForm.ConnID);
				} catch (InterruptedException e1) {
					e1.printStackTrace();
				}
				String[] varStr = rtStr.split("\\|");
				if (varStr.length == 4) {
					if (varStr[0].equals("255"))
						bs1.setSelectedIndex(4);
					else
						bs1.setSelectedIndex(Byte.valueOf(varStr[0]));
					bs3.setSelectedIndex(Byte.valueOf(varStr[1]));
					bs2.setSelectedIndex(Byte.valueOf(varStr[2]));
					bs4.setSelectedIndex(Byte.valueOf(varStr[3]));
				}
			}

			// Same as the antenna power Get handler: pairs for antennas 1 to 8 set their combos.
			void AntPower() {
				String rtStr = null;
				try {
					rtStr = RFID_Option.GetANTPowerParam(SingleMainForm.ConnID);
				} catch (InterruptedException e1) {
					e1.printStackTrace();
				}
				String[] varStr = rtStr.split("&");
				if (varStr.length > 0) {
					for (String item : varStr) {
						String[] varItem = item.split(",");
						if (varItem[0].equals("1")) {
							apc1.setSelectedIndex(Integer.valueOf(varItem[1]));
						} else if (varItem[0].equals("2")) {
							apc2.setSelectedIndex(Integer.valueOf(varItem[1]));
						} else if (varItem[0].equals("3")) {
							apc3.setSelectedIndex(Integer.valueOf(varItem[1]));
						} else if (varItem[0].equals("4")) {
							apc4.setSelectedIndex(Integer.valueOf(varItem[1]));
						} else if (varItem[0].equals("5")) {
							apc5.setSelectedIndex(Integer.valueOf(varItem[1]));
						} else if (varItem[0].equals("6")) {
							apc6.setSelectedIndex(Integer.valueOf(varItem[1]));
						} else if (varItem[0].equals("7")) {
							apc7.setSelectedIndex(Integer.valueOf(varItem[1]));
						} else if (varItem[0].equals("8")) {
							apc8.setSelectedIndex(Integer.valueOf(varItem[1]));
						}
					}
				}
			}
		});

		// Reloads a tab's groups when it becomes selected; tabs 3 and 4 load nothing. The RFID
		// loaders are declared again inside this listener because the window listener's copies
		// belong to that anonymous class.
		tabbedPane.addChangeListener(new ChangeListener() {
			public void stateChanged(ChangeEvent e) {
				// Tab 0 runs the same loaders, in the same order, as the first opening.
				if (((JTabbedPane) e.getSource()).getSelectedIndex() == 0) {
					BasebandSetting();
					AntPower();
					AutoFreeSetting();
					FrequencyRange();
					WorkingFrequency();
					ANTEnable();
					FilterSetting();
				}
				// Tab 1 loads serial, network, MAC, time, server/client, RS485 and breakpoint
				// values, one reader call each.
				if (((JTabbedPane) e.getSource()).getSelectedIndex() == 1) {
					RS232Setting();
					IPSetting();
					MACSetting();
					ReaderTime();
					ServerClient();
					RS485Setting();
					BreakPoint();
				}
				// Tab 2 loads the trigger settings of the port currently in gs1, then the lamp
				// colours, then Wiegand.
				if (((JTabbedPane) e.getSource()).getSelectedIndex() == 2) {
					GPISetting();
					GPIState();
					WiegandSetting();
				}
			}

			// Same as the Wiegand Get handler: only a three-field reply is applied.
			void WiegandSetting() {
				String rtParam = null;
				try {
					rtParam = Param_Set.GetReaderWG(SingleMainForm.ConnID);
				} catch (InterruptedException e1) {
					e1.printStackTrace();
				}
				String[] arrParam = rtParam.split("\\|");
				if (arrParam.length == 3) {
					ws1.setSelectedIndex(Byte.valueOf(arrParam[0]));
					ws2.setSelectedIndex(Byte.valueOf(arrParam[1]));
					ws3.setSelectedIndex(Byte.valueOf(arrParam[2]));
				}
			}

			// Same as the GPI state Get handler: gray for level "0", red otherwise.
			void GPIState() {
				String rtParam = null;
				try {
					rtParam = Param_Set.GetReaderGPIState(SingleMainForm.ConnID);
				} catch (InterruptedException e1) {
					e1.printStackTrace();
				}
				String[] arrParam = rtParam.split("&");
				for (String item : arrParam) {
					String[] arrItem = item.split(",");
					if (arrItem.length == 2) {
						if (arrItem[0].equals("1"))
							if (arrItem[1].equals("0"))
								b1.setBackground(Color.gray);
							else
								b1.setBackground(Color.red);
						if (arrItem[0].equals("2"))
							if (arrItem[1].equals("0"))
								b2.setBackground(Color.gray);
							else
								b2.setBackground(Color.red);
						if (arrItem[0].equals("3"))
							if (arrItem[1].equals("0"))
								b3.setBackground(Color.gray);
							else
								b3.setBackground(Color.red);
						if (arrItem[0].equals("4"))
							if (arrItem[1].equals("0"))
								b4.setBackground(Color.gray);
							else
								b4.setBackground(Color.red);
					}
				}
			}

			// Loads the port chosen in gs1 and applies only the four-field reply shape, so a reply
			// carrying the upload flag is not applied here.
			void GPISetting() {
				String param = String.valueOf(gs1.getSelectedIndex());
				String rtStr = null;
				try {
					rtStr = Param_Set.GetReaderGPIParam(SingleMainForm.ConnID, param);
				} catch (InterruptedException e1) {
					e1.printStackTrace();
				}
				String[] arrParam = rtStr.split("\\|");
				if (arrParam.length == 4) {
					gs2.setSelectedIndex(Integer.valueOf(arrParam[0]));
					gs3.setText(arrParam[1]);
					gs4.setSelectedIndex(Integer.valueOf(arrParam[2]));
					gs5.setText(arrParam[3]);
				}
			}

			// The reply is used directly as bp1's index.
			void BreakPoint() {
				String rtStr = null;
				try {
					rtStr = Param_Set.GetBreakPointUpload(SingleMainForm.ConnID);
				} catch (InterruptedException e1) {
					e1.printStackTrace();
				}
				bp1.setSelectedIndex(Integer.valueOf(rtStr));
			}

			// Same as the RS485 Get handler: keeps the part before the first '|'.
			void RS485Setting() {
				try {
					rss1.setText(Param_Set.GetReader485(SingleMainForm.ConnID).split("\\|")[0].toString());
				} catch (InterruptedException e1) {
					e1.printStackTrace();
				}
			}

			// Same as the Server/Client Get handler.
			void ServerClient() {
				String searchResult = null;
				try {
					searchResult = Param_Set.GetReaderServerOrClient(SingleMainForm.ConnID);
				} catch (InterruptedException e1) {
					e1.printStackTrace();
				}
				String[] varParam = searchResult.split("\\|");
				if (varParam.length == 4) {
					if (varParam[0].equals("0")) {
						scr1.setSelected(true);
						scr2.setSelected(false);
					} else {
						scr1.setSelected(false);
						scr2.setSelected(true);
					}
					sc1.setText(varParam[1]);
					sc2.setText(varParam[2]);
					sc3.setText(varParam[3]);
				}
			}

			// Same conversion as the time Get handler: whole seconds are kept and the fraction is
			// dropped before multiplying by 1000.
			void ReaderTime() {
				String rtStr = null;
				try {
					rtStr = Param_Set.GetReaderUTC(SingleMainForm.ConnID);
				} catch (InterruptedException e1) {
					e1.printStackTrace();
				}
				double utc = Double.valueOf(rtStr);
				Date date = new Date((long) utc * 1000);
				TimeZone tz = TimeZone.getDefault();
				String str = getDateFormat(tz).format(date);
				rt1.setText(str);
			}

			// Fresh formatter per call, bound to the zone passed in.
			SimpleDateFormat getDateFormat(TimeZone timeZone) {
				SimpleDateFormat formater = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
				formater.setTimeZone(timeZone);
				return formater;
			}

			// Same as the MAC Get handler.
			void MACSetting() {
				try {
					ms1.setText(Param_Set.GetReaderMacParam(SingleMainForm.ConnID));
				} catch (InterruptedException e1) {
					e1.printStackTrace();
				}
			}

			// Same as the IP Get handler, except that a reply without three fields is not shown.
			void IPSetting() {
				String rtStr = null;
				try {
					rtStr = Param_Set.GetReaderNetworkPortParam(SingleMainForm.ConnID);
				} catch (InterruptedException e1) {
					e1.printStackTrace();
				}
				String ipParam[] = rtStr.split("\\|");
				if (ipParam.length == 3) {
					is1.setText(ipParam[0]);
					is2.setText(ipParam[1]);
					is3.setText(ipParam[2]);
				}
			}

			// Same as the RS232 Get handler: the reply is the rs1 index.
			void RS232Setting() {
				int rt = -1;
				String rtStr = null;
				try {
					rtStr = Param_Set.GetReaderSerialPortParam(SingleMainForm.ConnID);
				} catch (InterruptedException e1) {
					e1.printStackTrace();
				}
				rt = Integer.valueOf(rtStr);
				rs1.setSelectedIndex(rt);
			}

			// Copy of the window listener's filter loader, used when tab 0 is selected again.
			void FilterSetting() {
				String rtStr = null;
				try {
					rtStr = RFID_Option.GetTagUpdateParam(SingleMainForm.ConnID);
				} catch (InterruptedException e1) {
					e1.printStackTrace();
				}
				String[] varStr = rtStr.split("\\|");
				if (varStr.length == 2) {
					fs1.setText(varStr[0]);
					fs2.setText(varStr[1]);
				}
			}

			// Copy of the window listener's enable-mask decoding; the boxes are cleared before the
			// mask is applied.
			void ANTEnable() {
				try {
					ant1.setSelected(false);
					ant2.setSelected(false);
					ant3.setSelected(false);
					ant4.setSelected(false);
					ant5.setSelected(false);
					ant6.setSelected(false);
					ant7.setSelected(false);
					ant8.setSelected(false);
					String rtStr = RFID_Option.GetReaderANT(SingleMainForm.ConnID);
					int AntNum = Integer.valueOf(rtStr.split("\\|")[0]);
					if (AntNum >= 128) {
						ant8.setSelected(true);
						AntNum = AntNum - 128;
					}
					if (AntNum >= 64 & AntNum < 128) {
						ant7.setSelected(true);
						AntNum = AntNum - 64;
					}
					if (AntNum >= 32 & AntNum < 64) {
						ant6.setSelected(true);
						AntNum = AntNum - 32;
					}
					if (AntNum >= 16 & AntNum < 32) {
						ant5.setSelected(true);
						AntNum = AntNum - 16;
					}
					if (AntNum >= 8 & AntNum < 16) {
						ant4.setSelected(true);
						AntNum = AntNum - 8;
					}
					if (AntNum >= 4 & AntNum < 8) {
						ant3.setSelected(true);
						AntNum = AntNum - 4;
					}
					if (AntNum >= 2 & AntNum < 4) {
						ant2.setSelected(true);
						AntNum = AntNum - 2;
					}
					if (AntNum >= 1 & AntNum < 2) {
						ant1.setSelected(true);
					}
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}

			// Copy of the window listener's working-frequency loader; the range is read first so
			// rfIndex picks the right DIC_RF table.
			void WorkingFrequency() {
				wf2.removeAllItems();
				if (!Helper_String.isNullOrEmpty(SingleMainForm.ConnID)) {
					String rt = null;
					try {
						rt = RFID_Option.GetReaderRF(SingleMainForm.ConnID);
					} catch (InterruptedException e1) {
						e1.printStackTrace();
					}
					rfIndex = Integer.valueOf(rt);
					fr1.setSelectedIndex(Integer.valueOf(rt));
				}
				String rtStr = null;
				try {
					rtStr = RFID_Option.GetReaderWorkFrequency(SingleMainForm.ConnID);
				} catch (InterruptedException e1) {
					e1.printStackTrace();
				}
				String[] varStr = rtStr.split("\\|");
				if (varStr.length > 1) {
					wf1.setSelectedIndex(Integer.valueOf(varStr[0]));
					for (String item : varStr[1].split(","))
						wf2.addItem(DIC_RF.get(rfIndex)[Integer.valueOf(item)]);
				}
			}

			// Copy of the window listener's range loader.
			void FrequencyRange() {
				if (!Helper_String.isNullOrEmpty(SingleMainForm.ConnID)) {
					String rt = null;
					try {
						rt = RFID_Option.GetReaderRF(SingleMainForm.ConnID);
					} catch (InterruptedException e1) {
						e1.printStackTrace();
					}
					rfIndex = Integer.valueOf(rt);
					fr1.setSelectedIndex(Integer.valueOf(rt));
				}
			}

			// Copy of the window listener's auto sleep loader.
			void AutoFreeSetting() {
				String rtStr = null;
				try {
					rtStr = RFID_Option.GetReaderAutoSleepParam(SingleMainForm.ConnID);
				} catch (InterruptedException e1) {
					e1.printStackTrace();
				}
				String[] varStr = rtStr.split("\\|");
				if (varStr.length == 2) {
					afs1.setSelectedIndex(Byte.valueOf(varStr[0]));
					afs2.setText(varStr[1]);
				}
			}

			// Copy of the window listener's baseband loader, with the same check for 255 before
			// Byte parsing.
			void BasebandSetting() {
				String rtStr = null;
				try {
					rtStr = RFID_Option.GetEPCBaseBandParam(SingleMainForm.ConnID);
				} catch (InterruptedException e1) {
					e1.printStackTrace();
				}
				String[] varStr = rtStr.split("\\|");
				if (varStr.length == 4) {
					if (varStr[0].equals("255"))
						bs1.setSelectedIndex(4);
					else
						bs1.setSelectedIndex(Byte.valueOf(varStr[0]));
					bs3.setSelectedIndex(Byte.valueOf(varStr[1]));
					bs2.setSelectedIndex(Byte.valueOf(varStr[2]));
					bs4.setSelectedIndex(Byte.valueOf(varStr[3]));
				}
			}

			// Copy of the window listener's antenna power loader.
			void AntPower() {
				String rtStr = null;
				try {
					rtStr = RFID_Option.GetANTPowerParam(SingleMainForm.ConnID);
				} catch (InterruptedException e1) {
					e1.printStackTrace();
				}
				String[] varStr = rtStr.split("&");
				if (varStr.length > 0) {
					for (String item : varStr) {
						String[] varItem = item.split(",");
						if (varItem[0].equals("1")) {
							apc1.setSelectedIndex(Integer.valueOf(varItem[1]));
						} else if (varItem[0].equals("2")) {
							apc2.setSelectedIndex(Integer.valueOf(varItem[1]));
						} else if (varItem[0].equals("3")) {
							apc3.setSelectedIndex(Integer.valueOf(varItem[1]));
						} else if (varItem[0].equals("4")) {
							apc4.setSelectedIndex(Integer.valueOf(varItem[1]));
						} else if (varItem[0].equals("5")) {
							apc5.setSelectedIndex(Integer.valueOf(varItem[1]));
						} else if (varItem[0].equals("6")) {
							apc6.setSelectedIndex(Integer.valueOf(varItem[1]));
						} else if (varItem[0].equals("7")) {
							apc7.setSelectedIndex(Integer.valueOf(varItem[1]));
						} else if (varItem[0].equals("8")) {
							apc8.setSelectedIndex(Integer.valueOf(varItem[1]));
						}
					}
				}
			}
		});
		// Shows the delay field and its labels only for stop index 6, matching when btnSwt sends
		// 1,delay. It also fires when a GPI loader sets gs4, so loaded values update what is
		// visible.
		gs4.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent e) {
				if (gs4.getSelectedIndex() == 6) {
					lblTimedelay.setVisible(true);
					lblms_2.setVisible(true);
					gs5.setVisible(true);
				} else {
					lblTimedelay.setVisible(false);
					lblms_2.setVisible(false);
					gs5.setVisible(false);
				}
				// The upload label and combo show only for stop index 0, the one case where btnSwt
				// sends 2,flag.
				if (gs4.getSelectedIndex() == 0) {
					lblUpload.setVisible(true);
					gs6.setVisible(true);
				} else {
					lblUpload.setVisible(false);
					gs6.setVisible(false);
				}
			}
		});
		// Changing the hub port clears every sub-antenna check box and power choice, so values
		// read for the previous port are not shown under the new one.
		comboBox.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent e) {
				APck1.setSelected(false);
				APck2.setSelected(false);
				APck3.setSelected(false);
				APck4.setSelected(false);
				APck5.setSelected(false);
				APck6.setSelected(false);
				APck7.setSelected(false);
				APck8.setSelected(false);
				APck9.setSelected(false);
				APck10.setSelected(false);
				APck11.setSelected(false);
				APck12.setSelected(false);
				APck13.setSelected(false);
				APck14.setSelected(false);
				APck15.setSelected(false);
				APck16.setSelected(false);
				AE1.setSelected(false);
				AE2.setSelected(false);
				AE3.setSelected(false);
				AE4.setSelected(false);
				AE5.setSelected(false);
				AE6.setSelected(false);
				AE7.setSelected(false);
				AE8.setSelected(false);
				AE9.setSelected(false);
				AE10.setSelected(false);
				AE11.setSelected(false);
				AE12.setSelected(false);
				AE13.setSelected(false);
				AE14.setSelected(false);
				AE15.setSelected(false);
				AE16.setSelected(false);

				// Index -1 leaves each power combo with no selection until the next Get.
				APcb1.setSelectedIndex(-1);
				APcb2.setSelectedIndex(-1);
				APcb3.setSelectedIndex(-1);
				APcb4.setSelectedIndex(-1);
				APcb5.setSelectedIndex(-1);
				APcb6.setSelectedIndex(-1);
				APcb7.setSelectedIndex(-1);
				APcb8.setSelectedIndex(-1);
				APcb9.setSelectedIndex(-1);
				APcb10.setSelectedIndex(-1);
				APcb11.setSelectedIndex(-1);
				APcb12.setSelectedIndex(-1);
				APcb13.setSelectedIndex(-1);
				APcb14.setSelectedIndex(-1);
				APcb15.setSelectedIndex(-1);
				APcb16.setSelectedIndex(-1);
			}
		});
		// Ticks all sixteen power-row check boxes so Set sends every sub-antenna's power.
		btnNewButton_2.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				APck1.setSelected(true);
				APck2.setSelected(true);
				APck3.setSelected(true);
				APck4.setSelected(true);
				APck5.setSelected(true);
				APck6.setSelected(true);
				APck7.setSelected(true);
				APck8.setSelected(true);
				APck9.setSelected(true);
				APck10.setSelected(true);
				APck11.setSelected(true);
				APck12.setSelected(true);
				APck13.setSelected(true);
				APck14.setSelected(true);
				APck15.setSelected(true);
				APck16.setSelected(true);
			}
		});
		// Unticks all sixteen power-row check boxes.
		btnNewButton_3.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				APck1.setSelected(false);
				APck2.setSelected(false);
				APck3.setSelected(false);
				APck4.setSelected(false);
				APck5.setSelected(false);
				APck6.setSelected(false);
				APck7.setSelected(false);
				APck8.setSelected(false);
				APck9.setSelected(false);
				APck10.setSelected(false);
				APck11.setSelected(false);
				APck12.setSelected(false);
				APck13.setSelected(false);
				APck14.setSelected(false);
				APck15.setSelected(false);
				APck16.setSelected(false);
			}
		});
		// Ticks all sixteen enable boxes.
		button_12.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				AE1.setSelected(true);
				AE2.setSelected(true);
				AE3.setSelected(true);
				AE4.setSelected(true);
				AE5.setSelected(true);
				AE6.setSelected(true);
				AE7.setSelected(true);
				AE8.setSelected(true);
				AE9.setSelected(true);
				AE10.setSelected(true);
				AE11.setSelected(true);
				AE12.setSelected(true);
				AE13.setSelected(true);
				AE14.setSelected(true);
				AE15.setSelected(true);
				AE16.setSelected(true);
			}
		});
		// Unticks all sixteen enable boxes.
		button_13.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				AE1.setSelected(false);
				AE2.setSelected(false);
				AE3.setSelected(false);
				AE4.setSelected(false);
				AE5.setSelected(false);
				AE6.setSelected(false);
				AE7.setSelected(false);
				AE8.setSelected(false);
				AE9.setSelected(false);
				AE10.setSelected(false);
				AE11.setSelected(false);
				AE12.setSelected(false);
				AE13.setSelected(false);
				AE14.setSelected(false);
				AE15.setSelected(false);
				AE16.setSelected(false);
			}
		});
		// Reads every antenna power and keeps the pairs whose global number lies in the chosen
		// port's block. For example, port index 2 gives begin 32 and end 48, and a pair 35,20
		// gives r = 3 and sets APcb3 to 20.
		btnNewButton_4.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				int i = comboBox.getSelectedIndex();
				// Global antenna numbers of the selected hub port: (begin, end]
				int begin = i * 16;
				int end = 16 * (i + 1);
				String rtStr = "";
				try {
					rtStr = RFID_Option.GetReaderPower(SingleMainForm.ConnID);
				} catch (InterruptedException e1) {
					e1.printStackTrace();
				}
				String str[] = rtStr.split("&");
				for (String item : str) {
					String[] aaa = item.split(",");
					int num = Integer.valueOf(aaa[0]);
					if (num > begin && num <= end) {
						// r runs from 1 to 16 and names the sub-antenna within the port.
						int r = num - begin;
						if (r == 1)
							APcb1.setSelectedIndex(Integer.valueOf(aaa[1]));
						if (r == 2)
							APcb2.setSelectedIndex(Integer.valueOf(aaa[1]));
						if (r == 3)
							APcb3.setSelectedIndex(Integer.valueOf(aaa[1]));
						if (r == 4)
							APcb4.setSelectedIndex(Integer.valueOf(aaa[1]));
						if (r == 5)
							APcb5.setSelectedIndex(Integer.valueOf(aaa[1]));
						if (r == 6)
							APcb6.setSelectedIndex(Integer.valueOf(aaa[1]));
						if (r == 7)
							APcb7.setSelectedIndex(Integer.valueOf(aaa[1]));
						if (r == 8)
							APcb8.setSelectedIndex(Integer.valueOf(aaa[1]));
						if (r == 9)
							APcb9.setSelectedIndex(Integer.valueOf(aaa[1]));
						if (r == 10)
							APcb10.setSelectedIndex(Integer.valueOf(aaa[1]));
						if (r == 11)
							APcb11.setSelectedIndex(Integer.valueOf(aaa[1]));
						if (r == 12)
							APcb12.setSelectedIndex(Integer.valueOf(aaa[1]));
						if (r == 13)
							APcb13.setSelectedIndex(Integer.valueOf(aaa[1]));
						if (r == 14)
							APcb14.setSelectedIndex(Integer.valueOf(aaa[1]));
						if (r == 15)
							APcb15.setSelectedIndex(Integer.valueOf(aaa[1]));
						if (r == 16)
							APcb16.setSelectedIndex(Integer.valueOf(aaa[1]));

					}

				}
			}
		});
		// Sends ticked sub-antenna powers under their global numbers, port index * 16 + N. For
		// example, port index 1 with APck2 at 25 and APck5 at 30 gives 18,25&21,30.
		btnNewButton_5.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				int i = comboBox.getSelectedIndex() * 16;
				String param = "";
				if (APck1.isSelected())
					param += String.valueOf(i + 1) + "," + APcb1.getSelectedIndex() + "&";
				if (APck2.isSelected())
					param += String.valueOf(i + 2) + "," + APcb2.getSelectedIndex() + "&";
				if (APck3.isSelected())
					param += String.valueOf(i + 3) + "," + APcb3.getSelectedIndex() + "&";
				if (APck4.isSelected())
					param += String.valueOf(i + 4) + "," + APcb4.getSelectedIndex() + "&";

				if (APck5.isSelected())
					param += String.valueOf(i + 5) + "," + APcb5.getSelectedIndex() + "&";
				if (APck6.isSelected())
					param += String.valueOf(i + 6) + "," + APcb6.getSelectedIndex() + "&";
				if (APck7.isSelected())
					param += String.valueOf(i + 7) + "," + APcb7.getSelectedIndex() + "&";
				if (APck8.isSelected())
					param += String.valueOf(i + 8) + "," + APcb8.getSelectedIndex() + "&";

				if (APck9.isSelected())
					param += String.valueOf(i + 9) + "," + APcb9.getSelectedIndex() + "&";
				if (APck10.isSelected())
					param += String.valueOf(i + 10) + "," + APcb10.getSelectedIndex() + "&";
				if (APck11.isSelected())
					param += String.valueOf(i + 11) + "," + APcb11.getSelectedIndex() + "&";
				if (APck12.isSelected())
					param += String.valueOf(i + 12) + "," + APcb12.getSelectedIndex() + "&";

				if (APck13.isSelected())
					param += String.valueOf(i + 13) + "," + APcb13.getSelectedIndex() + "&";
				if (APck14.isSelected())
					param += String.valueOf(i + 14) + "," + APcb14.getSelectedIndex() + "&";
				if (APck15.isSelected())
					param += String.valueOf(i + 15) + "," + APcb15.getSelectedIndex() + "&";
				if (APck16.isSelected())
					param += String.valueOf(i + 16) + "," + APcb16.getSelectedIndex() + "&";
				// Drops the trailing '&'; with no box ticked the string is empty and is sent as
				// such.
				param = Helper_String.trimEnd(param, new Character[] { '&' });
				String rtStr = "";
				try {
					rtStr = RFID_Option.SetReaderPower(SingleMainForm.ConnID, param);
				} catch (InterruptedException e1) {
					e1.printStackTrace();
				}
				JOptionPane.showMessageDialog(null, rtStr, rb.getString("Result"), JOptionPane.INFORMATION_MESSAGE);
			}
		});
		// Clears the enable boxes, then reads the enable reply in the form
		// mask|port,subs&port,subs. The entry whose port equals the selected index + 1 ticks its
		// listed sub-antennas; for example, with port 1 selected, 3|1,1-2-5&2,4 ticks AE1, AE2 and
		// AE5.
		button_14.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				AE1.setSelected(false);
				AE2.setSelected(false);
				AE3.setSelected(false);
				AE4.setSelected(false);
				AE5.setSelected(false);
				AE6.setSelected(false);
				AE7.setSelected(false);
				AE8.setSelected(false);
				AE9.setSelected(false);
				AE10.setSelected(false);
				AE11.setSelected(false);
				AE12.setSelected(false);
				AE13.setSelected(false);
				AE14.setSelected(false);
				AE15.setSelected(false);
				AE16.setSelected(false);
				// Enable entries number ports from 1, hence the +1 on the combo index.
				int i = comboBox.getSelectedIndex() + 1;
				String rtStr = "";
				try {
					rtStr = RFID_Option.GetReaderANT(SingleMainForm.ConnID);
				} catch (InterruptedException e1) {
					e1.printStackTrace();
				}
				// A reply without '|' has no sub-antenna lists, so all boxes stay cleared.
				if (rtStr.contains("|")) {
					// Sub-antenna entries look like "port,ant-ant-..." separated by '&'
					for (String item : rtStr.split("\\|")[1].split("&")) {
						String[] aaa = item.split(",");
						if (Integer.valueOf(aaa[0]) == i) {
							// Sub-antenna numbers in an entry are '-'-separated; a number outside
							// 1 to 16 matches no box.
							for (String antno : aaa[1].split("-")) {
								if (antno.equals("1"))
									AE1.setSelected(true);
								if (antno.equals("2"))
									AE2.setSelected(true);
								if (antno.equals("3"))
									AE3.setSelected(true);
								if (antno.equals("4"))
									AE4.setSelected(true);
								if (antno.equals("5"))
									AE5.setSelected(true);
								if (antno.equals("6"))
									AE6.setSelected(true);
								if (antno.equals("7"))
									AE7.setSelected(true);
								if (antno.equals("8"))
									AE8.setSelected(true);
								if (antno.equals("9"))
									AE9.setSelected(true);
								if (antno.equals("10"))
									AE10.setSelected(true);
								if (antno.equals("11"))
									AE11.setSelected(true);
								if (antno.equals("12"))
									AE12.setSelected(true);
								if (antno.equals("13"))
									AE13.setSelected(true);
								if (antno.equals("14"))
									AE14.setSelected(true);
								if (antno.equals("15"))
									AE15.setSelected(true);
								if (antno.equals("16"))
									AE16.setSelected(true);

							}
						}
					}
				}
			}
		});
		// Builds port,subs for the selected port; for example, port index 1 with AE1 and AE3
		// ticked gives 2,1-3. It then merges that with the reader's current state through
		// ObtainSetParam before sending.
		button_15.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				String param = "";
				// Ports are numbered from 1 in this string, one above the comboBox index.
				param += String.valueOf(comboBox.getSelectedIndex() + 1) + ",";
				if (AE1.isSelected())
					param += "1-";
				if (AE2.isSelected())
					param += "2-";
				if (AE3.isSelected())
					param += "3-";
				if (AE4.isSelected())
					param += "4-";

				if (AE5.isSelected())
					param += "5-";
				if (AE6.isSelected())
					param += "6-";
				if (AE7.isSelected())
					param += "7-";
				if (AE8.isSelected())
					param += "8-";

				if (AE9.isSelected())
					param += "9-";
				if (AE10.isSelected())
					param += "10-";
				if (AE11.isSelected())
					param += "11-";
				if (AE12.isSelected())
					param += "12-";

				if (AE13.isSelected())
					param += "13-";
				if (AE14.isSelected())
					param += "14-";
				if (AE15.isSelected())
					param += "15-";
				if (AE16.isSelected())
					param += "16-";
				// Removes the last '-'. With nothing ticked the entry is just the port and a
				// comma, as in 2,.
				param = Helper_String.trimEnd(param, new Character[] { '-' });
				// The single-port entry is combined with the mask and the other ports' entries
				// into one mask|entries string.
				param = ObtainSetParam(param);
				String rtStr = "";
				try {
					rtStr = RFID_Option.SetReaderANT(SingleMainForm.ConnID, param);
				} catch (InterruptedException e1) {
					e1.printStackTrace();
				}
				JOptionPane.showMessageDialog(null, rtStr, rb.getString("Result"), JOptionPane.INFORMATION_MESSAGE);

			}

			// Reads the current enable state, sets the selected port's bit in the mask and
			// rebuilds the sub-antenna list. The selected port's entry is replaced if present and
			// appended if absent, and other ports keep their entries.
			String ObtainSetParam(String singleAntParam) {
				String param = "";
				boolean isNewSubAnt = true;
				String rtStr = "";
				try {
					rtStr = RFID_Option.GetReaderANT(SingleMainForm.ConnID);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				// Enable bitmask: the selected hub port plus the ports already enabled
				int AntNum = (int) Math.pow(2, comboBox.getSelectedIndex()) | Integer.valueOf(rtStr.split("\\|")[0]);
				// A reply without '|' has no entries to keep, so only the new entry is used.
				if (rtStr.contains("|")) {
					// Keep the other ports' sub-antennas and replace the selected port's entry
					for (String item : rtStr.split("\\|")[1].split("&")) {
						String[] aaa = item.split(",");
						// Port numbers in the reply start at 1, so the selected index is shifted
						// by one before comparing.
						if (Integer.valueOf(aaa[0]) == comboBox.getSelectedIndex() + 1) {
							param = param + singleAntParam + "&";
							isNewSubAnt = false;
						} else {
							param = param + item + "&";
						}
					}
				}
				// Worked case: selected index 1, new entry 2,1-3 and reader reply 1|1,1-2. The
				// mask is 2 | 1 = 3, entry 1,1-2 belongs to port 1 and is kept, and port 2 was
				// absent, so 2,1-3 is appended, giving 3|1,1-2&2,1-3.
				if (isNewSubAnt)
					param += singleAntParam + "&";
				// The mask goes in front, separated from the entries by '|'.
				param = String.valueOf(AntNum) + "|" + param;
				// Drops the '&' left after the last entry.
				param = Helper_String.trimEnd(param, new Character[] { '&' });
				return param;
			}
		});
	}
}
