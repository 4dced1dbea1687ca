/*
 * Offers the same sixteen-slot selection for a second band, with boxes labelled 840.625 through
 * 844.375 in steps of 0.25 but sending and reading the same indices 0 to 15. Opening the window
 * triggers a read through RFID_Option.GetReaderWorkFrequency on SingleMainForm.ConnID, whose
 * "|"-separated reply ticks matching boxes. Pressing OK gathers the ticked indices, prefixes them
 * with "0|" and writes them with RFID_Option.SetReaderWorkFrequency, then shows the reader's
 * answer in a message box. The read must complete before the user edits, because the listener only
 * adds ticks and never clears boxes the user has already set.
 */
package GardaRia;

import com.clou.uhf.G3Lib.Helper.Helper_String;
import com.clou.uhf.G3Lib.RFID_Option;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

/**
 * The index-to-box mapping is identical to the 920.625 band dialog, so a given index picks a
 * different labelled value depending on which dialog sent it.
 */
public class SettingWorkingFrequency1 extends JDialog {

    /**
     * Uses absolute positioning, so moving or resizing a box means changing its setBounds numbers
     * by hand.
     */
    private final JPanel contentPanel = new JPanel();

    /**
     * Launch the application.
     */
    public static void main(String[] args) {
        try {
            SettingWorkingFrequency1 dialog = new SettingWorkingFrequency1();
            // When run standalone, closing the frame disposes the dialog; Cancel, in contrast,
            // leaves it alive but hidden.
            dialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
            dialog.setVisible(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Create the dialog.
     */
    public SettingWorkingFrequency1() {
        setTitle("Working Frequency");
        // The 394 by 263 size fits four columns of 78-pixel-wide boxes starting at x 29, with the
        // button row below.
        setBounds(100, 100, 394, 263);
        getContentPane().setLayout(new BorderLayout());
        contentPanel.setBorder(new EmptyBorder(5, 5, 5, 5));
        getContentPane().add(contentPanel, BorderLayout.CENTER);
        // With a null layout, setBounds on each box below is the only thing that gives it a
        // position and size.
        contentPanel.setLayout(null);
        // The number in each variable's name is its protocol index. Boxes fill rows left to right
        // at x 29, 109, 189 and 269, so checkBox9 is in the third row, second column: index 2 * 4
        // + 1.
        final JCheckBox checkBox0 = new JCheckBox("840.625");
        checkBox0.setBounds(29, 24, 78, 23);
        contentPanel.add(checkBox0);

        final JCheckBox checkBox1 = new JCheckBox("840.875");
        checkBox1.setBounds(109, 24, 78, 23);
        contentPanel.add(checkBox1);

        final JCheckBox checkBox2 = new JCheckBox("841.125");
        checkBox2.setBounds(189, 24, 78, 23);
        contentPanel.add(checkBox2);

        final JCheckBox checkBox3 = new JCheckBox("841.375");
        checkBox3.setBounds(269, 24, 78, 23);
        contentPanel.add(checkBox3);

        // The second row starts at y 63 and holds indices 4 to 7.
        final JCheckBox checkBox4 = new JCheckBox("841.625");
        checkBox4.setBounds(29, 63, 78, 23);
        contentPanel.add(checkBox4);

        final JCheckBox checkBox5 = new JCheckBox("841.875");
        checkBox5.setBounds(109, 63, 78, 23);
        contentPanel.add(checkBox5);

        final JCheckBox checkBox6 = new JCheckBox("842.125");
        checkBox6.setBounds(189, 63, 78, 23);
        contentPanel.add(checkBox6);

        final JCheckBox checkBox7 = new JCheckBox("842.375");
        checkBox7.setBounds(269, 63, 78, 23);
        contentPanel.add(checkBox7);

        // The third row starts at y 104 and holds indices 8 to 11.
        final JCheckBox checkBox8 = new JCheckBox("842.625");
        checkBox8.setBounds(29, 104, 78, 23);
        contentPanel.add(checkBox8);

        final JCheckBox checkBox9 = new JCheckBox("842.875");
        checkBox9.setBounds(109, 104, 78, 23);
        contentPanel.add(checkBox9);

        final JCheckBox checkBox10 = new JCheckBox("843.125");
        checkBox10.setBounds(189, 104, 78, 23);
        contentPanel.add(checkBox10);

        final JCheckBox checkBox11 = new JCheckBox("843.375");
        checkBox11.setBounds(269, 104, 78, 23);
        contentPanel.add(checkBox11);

        // The fourth row starts at y 142 and holds indices 12 to 15.
        final JCheckBox checkBox12 = new JCheckBox("843.625");
        checkBox12.setBounds(29, 142, 78, 23);
        contentPanel.add(checkBox12);

        final JCheckBox checkBox13 = new JCheckBox("843.875");
        checkBox13.setBounds(109, 142, 78, 23);
        contentPanel.add(checkBox13);

        final JCheckBox checkBox14 = new JCheckBox("844.125");
        checkBox14.setBounds(189, 142, 78, 23);
        contentPanel.add(checkBox14);

        final JCheckBox checkBox15 = new JCheckBox("844.375");
        checkBox15.setBounds(269, 142, 78, 23);
        contentPanel.add(checkBox15);

        {
            JPanel buttonPane = new JPanel();
            buttonPane.setLayout(new FlowLayout(FlowLayout.RIGHT));
            getContentPane().add(buttonPane, BorderLayout.SOUTH);
            {
                JButton okButton = new JButton("OK");
                okButton.addActionListener(new ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        // The request is rebuilt from the current box states on every press, so
                        // nothing from earlier presses carries over.
                        String sendParam = "";
                        StringBuilder sb = new StringBuilder();
                        // Each ticked box adds its index and a comma, in ascending order from 0 to
                        // 15, so the text does not depend on the order in which the user ticked
                        // the boxes.
                        if (checkBox0.isSelected()) {
                            sb.append("0").append(",");
                        }
                        if (checkBox1.isSelected()) {
                            sb.append("1").append(",");
                        }
                        if (checkBox2.isSelected()) {
                            sb.append("2").append(",");
                        }
                        if (checkBox3.isSelected()) {
                            sb.append("3").append(",");
                        }
                        if (checkBox4.isSelected()) {
                            sb.append("4").append(",");
                        }
                        if (checkBox5.isSelected()) {
                            sb.append("5").append(",");
                        }
                        if (checkBox6.isSelected()) {
                            sb.append("6").append(",");
                        }
                        if (checkBox7.isSelected()) {
                            sb.append("7").append(",");
                        }

                        if (checkBox8.isSelected()) {
                            sb.append("8").append(",");
                        }
                        if (checkBox9.isSelected()) {
                            sb.append("9").append(",");
                        }
                        if (checkBox10.isSelected()) {
                            sb.append("10").append(",");
                        }
                        if (checkBox11.isSelected()) {
                            sb.append("11").append(",");
                        }
                        if (checkBox12.isSelected()) {
                            sb.append("12").append(",");
                        }
                        if (checkBox13.isSelected()) {
                            sb.append("13").append(",");
                        }
                        if (checkBox14.isSelected()) {
                            sb.append("14").append(",");
                        }
                        if (checkBox15.isSelected()) {
                            sb.append("15").append(",");
                        }
                        // The trailing comma is trimmed off before the "0|" prefix is added. With
                        // boxes 1, 2 and 15 ticked, the builder holds "1,2,15," and sendParam
                        // becomes "0|1,2,15". With nothing ticked, the builder is empty before
                        // trimming.
                        sendParam += "0|" + Helper_String.trimEnd(sb.toString(), ',');
                        String result = null;
                        try {
                            // The call runs on the event dispatch thread, so the dialog does not
                            // respond until the reader answers.
                            result = RFID_Option.SetReaderWorkFrequency(SingleMainForm.ConnID, sendParam);
                        } catch (InterruptedException ex) {
                            ex.printStackTrace();
                        }
                        // Passing a null parent centres the message on the screen instead of over
                        // this dialog.
                        JOptionPane.showMessageDialog(null, result, "Result", JOptionPane.INFORMATION_MESSAGE);
                    }
                });
                okButton.setActionCommand("OK");
                buttonPane.add(okButton);
                // Enter triggers OK, which sends the selection straight away.
                getRootPane().setDefaultButton(okButton);
            }
            {
                JButton cancelButton = new JButton("Cancel");
                cancelButton.addActionListener(new ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        // Only hides the dialog, so the same instance can be shown again with its
                        // ticks intact.
                        close();
                    }
                });
                cancelButton.setActionCommand("Cancel");
                buttonPane.add(cancelButton);
            }
        }
        this.addWindowListener(new WindowAdapter() {
            // This fires only the first time the window is made visible, so reopening a hidden
            // instance does not re-read the reader.
            @Override
            public void windowOpened(WindowEvent e) {

            	String result = null;
                try {
                    // An interrupt here is only printed, and result stays null.
                    result = RFID_Option.GetReaderWorkFrequency(SingleMainForm.ConnID);
                } catch (InterruptedException ex) {
                    ex.printStackTrace();
                }
                // The reply must contain a bar for field 1 to exist; a reply with no bar goes to
                // the else branch below.
                String[] fields = result.split("\\|");
                if (fields.length > 1) {
                    // Field 1 is a comma-separated list of indices. For "0|4,12", option holds "4"
                    // and "12", so checkBox4 and checkBox12 get ticked.
                    String[] option = fields[1].split(",");
                    // Each token is compared with all sixteen strings. Tokens with spaces, leading
                    // zeros or values above 15 match nothing and are skipped without any message.
                    for (String s : option) {
                        if (s.equals("0")) {
                            checkBox0.setSelected(true);
                        }
                        if (s.equals("1")) {
                            checkBox1.setSelected(true);
                        }
                        if (s.equals("2")) {
                            checkBox2.setSelected(true);
                        }
                        if (s.equals("3")) {
                            checkBox3.setSelected(true);
                        }
                        if (s.equals("4")) {
                            checkBox4.setSelected(true);
                        }
                        if (s.equals("5")) {
                            checkBox5.setSelected(true);
                        }
                        if (s.equals("6")) {
                            checkBox6.setSelected(true);
                        }
                        if (s.equals("7")) {
                            checkBox7.setSelected(true);
                        }
                        if (s.equals("8")) {
                            checkBox8.setSelected(true);
                        }
                        if (s.equals("9")) {
                            checkBox9.setSelected(true);
                        }
                        if (s.equals("10")) {
                            checkBox10.setSelected(true);
                        }
                        if (s.equals("11")) {
                            checkBox11.setSelected(true);
                        }
                        if (s.equals("12")) {
                            checkBox12.setSelected(true);
                        }
                        if (s.equals("13")) {
                            checkBox13.setSelected(true);
                        }
                        if (s.equals("14")) {
                            checkBox14.setSelected(true);
                        }
                        if (s.equals("15")) {
                            checkBox15.setSelected(true);
                        }
                    }
                } else {
                    // Anything without a bar is shown to the user as it is, and no box changes.
                    JOptionPane.showMessageDialog(null, result, "Result", JOptionPane.INFORMATION_MESSAGE);
                }
            }
        });
    }

    /**
     * Hides the dialog instead of disposing it, so its window resources and listeners stay
     * attached.
     */
    private void close() {
        this.setVisible(false);
    }

}
