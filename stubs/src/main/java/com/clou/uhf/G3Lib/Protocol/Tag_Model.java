package com.clou.uhf.G3Lib.Protocol;

/**
 * Stand-in for the reader SDK's tag report: one read of one tag on one antenna, as the reader
 * sent it. Each report counts once, on the antenna that read it.
 */
public class Tag_Model {
	public String _TagType = "";
	public String _EPC = "";
	public String _TID = "";
	public String _UserData = "";
	public String _TagetData = "";
	public int _TotalCount = 1;
	public int _ANT1_COUNT, _ANT2_COUNT, _ANT3_COUNT, _ANT4_COUNT;
	public int _ANT5_COUNT, _ANT6_COUNT, _ANT7_COUNT, _ANT8_COUNT;
	public int _ANT_NUM;
	public int _RSSI;
	public String _Frequency = "";
	public int _Phase;
	public String _ReadTime = "";
	public int _Result;

	/**
	 * Reads a report in the simulator's form
	 * "type|EPC|TID|user|reserved|antenna|RSSI|frequency|phase|time".
	 */
	public Tag_Model(String report) {
		String[] f = report.split("\\|", -1);
		_TagType = f[0];
		_EPC = f[1];
		_TID = f[2];
		_UserData = f[3];
		_TagetData = f[4];
		_ANT_NUM = Integer.parseInt(f[5]);
		_RSSI = Integer.parseInt(f[6]);
		_Frequency = f[7];
		_Phase = Integer.parseInt(f[8]);
		_ReadTime = f[9];
		int[] counts = new int[9];
		counts[_ANT_NUM] = 1;
		_ANT1_COUNT = counts[1];
		_ANT2_COUNT = counts[2];
		_ANT3_COUNT = counts[3];
		_ANT4_COUNT = counts[4];
		_ANT5_COUNT = counts[5];
		_ANT6_COUNT = counts[6];
		_ANT7_COUNT = counts[7];
		_ANT8_COUNT = counts[8];
	}
}
