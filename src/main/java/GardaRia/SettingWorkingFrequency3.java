/*
 * Reuses the range-2 channel dialog with the 51 labels of range 3, so layout, reading and sending
 * behave the same and only the labels and their count change.
 */
package GardaRia;

import javax.swing.JDialog;

/**
 * 设置工作频率: the channels of frequency range 3 (FCC), 902.750 to 927.750 in 0.5 MHz steps.
 */
public class SettingWorkingFrequency3 extends SettingWorkingFrequency2 {

	public static void main(String[] args) {
		try {
			SettingWorkingFrequency3 dialog = new SettingWorkingFrequency3();
			dialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
			dialog.setVisible(true);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Index i is 902.750 + 0.5 × i: index 17 is 911.250 and index 50 is 927.750, and 51 labels
	 * make 13 rows and a height of 614.
	 */
	public SettingWorkingFrequency3() {
		super(new String[] { "902.750", "903.250", "903.750", "904.250", "904.750", "905.250", "905.750", "906.250", "906.750", "907.250", "907.750", "908.250", "908.750", "909.250", "909.750", "910.250", "910.750", "911.250", "911.750", "912.250", "912.750", "913.250", "913.750", "914.250", "914.750", "915.250", "915.750", "916.250", "916.750", "917.250", "917.750", "918.250", "918.750", "919.250", "919.750", "920.250", "920.750", "921.250", "921.750", "922.250", "922.750", "923.250", "923.750", "924.250", "924.750", "925.250", "925.750", "926.250", "926.750", "927.250", "927.750" });
	}
}
