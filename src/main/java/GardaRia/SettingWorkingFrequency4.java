package GardaRia;

import javax.swing.JDialog;

/**
 * 设置工作频率: the channels of frequency range 4 (ETSI), 865.700 to 868.100 in 0.6 MHz steps.
 */
public class SettingWorkingFrequency4 extends SettingWorkingFrequency2 {

	public static void main(String[] args) {
		try {
			SettingWorkingFrequency4 dialog = new SettingWorkingFrequency4();
			dialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
			dialog.setVisible(true);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public SettingWorkingFrequency4() {
		super(new String[] { "865.700", "866.300", "866.900", "867.500", "868.100" });
	}
}
