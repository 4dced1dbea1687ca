/*
 * Uploads an update file to the connected reader, either application or baseband firmware
 * depending on the Type given to the constructor. The "..." button fills the path field, and the
 * confirm button starts a background thread that reads that path, loads the whole file into memory
 * and sends it through Param_Set. Both upload methods follow the same sequence: a start request
 * with index 0 and no data, one request per 256-byte block with the block index, then an end
 * request with index Long.MAX_VALUE. While blocks go out, the shared progress bar and percentage
 * label advance, and button1 stays disabled until the upload method returns.
 */
package GardaRia;

import com.clou.uhf.G3Lib.Helper.Helper_String;
import com.clou.uhf.G3Lib.Param_Set;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Locale;
import java.util.ResourceBundle;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JTextField;
import javax.swing.UIManager;
import javax.swing.border.EmptyBorder;

public class SoftUpdate extends JDialog {
	private final JPanel contentPanel = new JPanel();
	private JTextField textField;
	JProgressBar progressBar = new JProgressBar();
	JLabel label1 = new JLabel("0%");
	Locale locale = Locale.getDefault();
	/**
	 * Loads the bundle for the JVM's default locale. It must be declared above button1, because
	 * field initializers run in order and button1's label reads rb.
	 */
	ResourceBundle rb = ResourceBundle.getBundle("GardaRia.Language",
			locale);
	/**
	 * Kept as a field because the click handler and both upload methods toggle its enabled state.
	 */
	final JButton button1 = new JButton(rb.getString("Confirm"));

	/**
	 * Launch the application.
	 */
	public static void main(String[] args) {
		try {
			SoftUpdate dialog = new SoftUpdate(null);
			dialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
			dialog.setVisible(true);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Create the dialog.
	 */
	public SoftUpdate(String Type) {
		// Only the exact strings "Application" and "Baseband" set a title. Any other value,
		// including the null passed by main, leaves the dialog untitled and makes the confirm
		// click start no upload.
		if ("Application".equals(Type))
			setTitle(rb.getString("Application_Update"));
		if ("Baseband".equals(Type))
			setTitle(rb.getString("Baseband_Update"));

		setBounds(100, 100, 459, 207);
		getContentPane().setLayout(new BorderLayout());
		contentPanel.setBorder(new EmptyBorder(5, 5, 5, 5));
		getContentPane().add(contentPanel, BorderLayout.CENTER);
		// A null layout means each control is placed by the absolute setBounds values below.
		contentPanel.setLayout(null);

		JLabel label = new JLabel(rb.getString("Update_File") + ":");
		label.setBounds(27, 55, 87, 15);
		contentPanel.add(label);

		textField = new JTextField();
		textField.setBounds(109, 52, 169, 21);
		contentPanel.add(textField);
		textField.setColumns(10);

		JButton button = new JButton("...");
		button.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				JFileChooser fileDialog = new JFileChooser();
				// The chooser opens in the working directory. The chosen absolute path only goes
				// into the text field, which the upload methods read again when they run.
				fileDialog.setCurrentDirectory(new File("."));
				fileDialog.setDialogTitle(rb.getString("Select_Update_File"));
				fileDialog.setFileSelectionMode(JFileChooser.FILES_ONLY);
				fileDialog.setAcceptAllFileFilterUsed(true);
				int flag = fileDialog.showOpenDialog(null);
				if (flag == JFileChooser.APPROVE_OPTION) {
					String path = fileDialog.getSelectedFile().getAbsolutePath()
							.toString();
					textField.setText(path);
				}
			}
		});
		button.setBounds(288, 51, 26, 23);
		contentPanel.add(button);

		button1.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// The upload runs on its own thread, so the event dispatch thread stays free
				// during the block-by-block exchange with the reader.
				if ("Application".equals(Type)) {
					Runnable myRunnable = new Runnable() {
						public void run() {
							UpdateApplication();
						}
					};
					Thread thread = new Thread(myRunnable);
					thread.start();
				}
				if ("Baseband".equals(Type)) {
					Runnable myRunnable = new Runnable() {
						public void run() {
							UpdateBaseBand();
						}
					};
					Thread thread = new Thread(myRunnable);
					thread.start();
				}
				// Disabled as soon as a transfer starts, so a second press cannot start a parallel
				// upload. It is enabled again when the transfer ends, whether it worked or not.
				button1.setEnabled(false);
			}
		});
		button1.setBounds(324, 51, 93, 23);
		contentPanel.add(button1);

		progressBar.setBounds(27, 94, 390, 14);
		contentPanel.add(progressBar);

		label1.setBounds(197, 118, 48, 15);
		contentPanel.add(label1);
	}

	/**
	 * 更新二进制文件
	 */
	private void UpdateApplication() {
		// Sends the file through Param_Set.UpdateApplication, and its reply strings decide the
		// outcome. A reply ending in "0" means accepted, one ending in "1" means failure, and an
		// empty reply means timeout.
		File UpdateFile;
		FileInputStream fs = null;
		try {
			UpdateFile = new File(textField.getText().trim());
			fs = new FileInputStream(UpdateFile);

			// The length is cast to int and the whole file is read into one array before any size
			// check runs.
			int FileSize = (int) UpdateFile.length();
			byte[] DataBuff;
			DataBuff = new byte[FileSize];
			fs.read(DataBuff, 0, FileSize);

			if (!Helper_String.isNullOrEmpty(textField.getText().trim())) {
				// The limit is strict: 100 * 1024 * 1024 = 104,857,600 bytes, so a file of exactly
				// that size is rejected.
				if (FileSize < 1024 * 1024 * 100) {
					byte[] Buffer;
					Buffer = new byte[256];
					// This rounds the block count up. A 600-byte file gives 600 / 256 = 2 with
					// remainder 88, so it sends 3 blocks.
					int BlockNumber = FileSize % 256 == 0 ? FileSize / 256
							: FileSize / 256 + 1;

					progressBar.setMaximum(BlockNumber);
					int Index = 0;
					String isOK = "";
					// Request update thread//请求进入升级线程
					isOK = Param_Set.UpdateApplication(SingleMainForm.ConnID, 0L,
							new byte[0]);
					// If the reader does not accept the start request, no block is sent and the
					// error message is shown through the catch below.
					if (isOK.endsWith("0")) {
						for (int i = 0; i < BlockNumber; i++) {
							// For the 600-byte file, blocks 0 and 1 reuse the same 256-byte
							// Buffer. At Index 512, 512 + 256 > 600, so block 2 gets a fresh
							// 88-byte array holding only the remaining bytes.
							if (Index + 256 <= FileSize) {
								System.arraycopy(DataBuff, Index, Buffer, 0,
										256);
							} else {
								byte[] TrueBuff = new byte[FileSize - Index];
								System.arraycopy(DataBuff, Index, TrueBuff, 0,
										FileSize - Index);
								Buffer = TrueBuff;
							}
							// Send application data//发送应用程序数据
							isOK = Param_Set.UpdateApplication(SingleMainForm.ConnID, i,
									Buffer);
							// Either error throws out of the loop, so the end request with
							// Long.MAX_VALUE is never sent after a failed block.
							if (Helper_String.isNullOrEmpty(isOK)) {
								throw new Exception(rb.getString("Timeout"));
							} else if (isOK.endsWith("1")) {
								throw new Exception(
										rb.getString("Update_Failure"));
							}
							Index += 256;
							progressBar.setValue(i + 1);
							// The percentage counts the blocks sent, so block index 2 of 4 shows
							// 75% and the last one 100%.
							double num = ((double) (i + 1) / (double) BlockNumber) * 100;
							label1.setText(String.valueOf((int) num) + "%");
						}
						// End application thread//结束应用程序线程
						isOK = Param_Set.UpdateApplication(SingleMainForm.ConnID,
								Long.MAX_VALUE, new byte[0]);
						// After the last block, the end request's reply decides the result: "0"
						// means success, and anything else shows the CRC_Error message.
						if (isOK.endsWith("0")) {
							// The button is re-enabled before the modal question appears, so the
							// dialog is usable again while the user decides whether to restart.
							button1.setEnabled(true);
							// 设置按钮显示本地化文字
							UIManager.put("OptionPane.yesButtonText",
									rb.getString("Yes"));
							// UIManager.put changes the default button texts for every later
							// JOptionPane in the application, not only this one.
							UIManager.put("OptionPane.noButtonText",
									rb.getString("No"));
							int n = JOptionPane.showConfirmDialog(
									null,
									rb.getString("Upgrade_Success") + "!"
											+ rb.getString("Restart_Reader_Now")
											+ "?",
									rb.getString("Software_Update"),
									JOptionPane.YES_NO_OPTION);
							// Only a Yes answer resets the reader, through ReSetReader on the same
							// connection.
							if (n == JOptionPane.YES_OPTION) {
								Param_Set.ReSetReader(SingleMainForm.ConnID);// 重启读写器
							}
						} else {
							JOptionPane.showMessageDialog(null, "CRC_Error!",
									rb.getString("Tip"),
									JOptionPane.INFORMATION_MESSAGE);
						}
					} else {
						throw new Exception(
								rb.getString("Update_File_Error_Or_Timeout")
										+ "!");
					}
				} else {
					throw new Exception(
							rb.getString("Update_File_Must_Be_Less_Then_100M")
									+ "!");
				}
			} else {
				JOptionPane.showMessageDialog(null, "Please_Select_Update_File!",
						rb.getString("Tip"), JOptionPane.INFORMATION_MESSAGE);
			}
		} catch (Exception e) {
			// Every exception's message is shown in a Tip box, including the localized timeout,
			// failure and size messages thrown above and I/O errors from opening the file.
			JOptionPane.showMessageDialog(null, e.getMessage(),
					rb.getString("Tip"), JOptionPane.INFORMATION_MESSAGE);
		} finally {
			// This runs on every path, success, error or empty path, so the button is always
			// released and the stream closed.
			button1.setEnabled(true);
			if (fs != null) {
				try {
					fs.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * Mirrors UpdateApplication step for step but calls Param_Set.UpdateBaseBand. It shares the
	 * same progress bar, label and button, so only one of the two should run at a time.
	 */
	private void UpdateBaseBand() {
		File UpdateFile;
		FileInputStream fs = null;
		try {
			UpdateFile = new File(textField.getText().trim());
			fs = new FileInputStream(UpdateFile);

			int FileSize = (int) UpdateFile.length();
			byte[] DataBuff;
			DataBuff = new byte[FileSize];
			fs.read(DataBuff, 0, FileSize);

			if (!Helper_String.isNullOrEmpty(textField.getText().trim())) {
				if (FileSize < 1024 * 1024 * 100) {
					byte[] Buffer;
					Buffer = new byte[256];
					int BlockNumber = FileSize % 256 == 0 ? FileSize / 256
							: FileSize / 256 + 1;

					progressBar.setMaximum(BlockNumber);
					int Index = 0;
					String isOK = "";
					// Request update thread//请求进入升级线程
					isOK = Param_Set.UpdateBaseBand(SingleMainForm.ConnID, 0L, new byte[0]);
					if (isOK.endsWith("0")) {
						for (int i = 0; i < BlockNumber; i++) {
							if (Index + 256 <= FileSize) {
								System.arraycopy(DataBuff, Index, Buffer, 0,
										256);
							} else {
								byte[] TrueBuff = new byte[FileSize - Index];
								System.arraycopy(DataBuff, Index, TrueBuff, 0,
										FileSize - Index);
								Buffer = TrueBuff;
							}
							// Send baseband data//发送基带数据
							isOK = Param_Set.UpdateBaseBand(SingleMainForm.ConnID, i,
									Buffer);
							if (Helper_String.isNullOrEmpty(isOK)) {
								throw new Exception(rb.getString("Timeout"));
							} else if (isOK.endsWith("1")) {
								throw new Exception(
										rb.getString("Update_Failure"));
							}
							Index += 256;
							progressBar.setValue(i + 1);
							// Integer truncation means a 3-block upload shows 33%, 66% and then
							// 100%.
							double num = ((double) (i + 1) / (double) BlockNumber) * 100;
							label1.setText(String.valueOf((int) num) + "%");
						}
						// End update thread//结束升级线程
						isOK = Param_Set.UpdateBaseBand(SingleMainForm.ConnID,
								Long.MAX_VALUE, new byte[0]);
						if (isOK.endsWith("0")) {
							button1.setEnabled(true);
							// 设置按钮显示本地化文字
							UIManager.put("OptionPane.yesButtonText",
									rb.getString("Yes"));
							UIManager.put("OptionPane.noButtonText",
									rb.getString("No"));
							int n = JOptionPane.showConfirmDialog(
									null,
									rb.getString("Upgrade_Success") + "!"
											+ rb.getString("Restart_Reader_Now")
											+ "?",
									rb.getString("Software_Update"),
									JOptionPane.YES_NO_OPTION);
							if (n == JOptionPane.YES_OPTION) {
								Param_Set.ReSetReader(SingleMainForm.ConnID);// 重启读写器
							}
						} else {
							JOptionPane.showMessageDialog(null, "CRC_Error!",
									rb.getString("Tip"),
									JOptionPane.INFORMATION_MESSAGE);
						}
					} else {
						throw new Exception(
								rb.getString("Update_File_Error_Or_Timeout")
										+ "!");
					}
				} else {
					throw new Exception(
							rb.getString("Update_File_Must_Be_Less_Then_100M")
									+ "!");
				}
			} else {
				JOptionPane.showMessageDialog(null, "Please_Select_Update_File!",
						rb.getString("Tip"), JOptionPane.INFORMATION_MESSAGE);
			}
		} catch (Exception e) {
			JOptionPane.showMessageDialog(null, e.getMessage(),
					rb.getString("Tip"), JOptionPane.INFORMATION_MESSAGE);
		} finally {
			button1.setEnabled(true);
			if (fs != null) {
				try {
					fs.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}
}
