package com.clou.uhf.Protocol;

/**
 * Stand-in for the older reader SDK's tag report: a newer report with the name of the reader
 * (its connection text) that read the tag.
 */
public class Tag_Model {
	public String _ReaderName;
	public String _TagType, _EPC, _TID, _UserData, _TagetData;
	public int _TotalCount, _ANT1_COUNT, _ANT2_COUNT, _ANT3_COUNT, _ANT4_COUNT, _RSSI, _Result;

	public Tag_Model(String readerName, com.clou.uhf.G3Lib.Protocol.Tag_Model tag) {
		_ReaderName = readerName;
		_TagType = tag._TagType;
		_EPC = tag._EPC;
		_TID = tag._TID;
		_UserData = tag._UserData;
		_TagetData = tag._TagetData;
		_TotalCount = tag._TotalCount;
		_ANT1_COUNT = tag._ANT1_COUNT;
		_ANT2_COUNT = tag._ANT2_COUNT;
		_ANT3_COUNT = tag._ANT3_COUNT;
		_ANT4_COUNT = tag._ANT4_COUNT;
		_RSSI = tag._RSSI;
		_Result = tag._Result;
	}
}
