/*
 * Mirrors a native structure that mixes short and int counters, fixed-size byte buffers and two
 * fields of types declared in IPFDriverBridgeBindingLibrary, so JNA can pass it to native code and
 * read it back. The field declarations and getFieldOrder together decide the memory layout. The
 * getters and setters only touch the Java fields, and JNA copies those fields to or from native
 * memory when the structure is written or read. Unlike the recipient structure, this class has no
 * all-fields constructor and does no array length checks.
 */
package com.syveno.ipf.printerdriver.jnaerated;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class tagFaxJobHistoryData extends Structure {
    public short nCoverSheetStyle;
    /**
     * The array length sets how many bytes the field takes inline, here 32. The same holds for
     * szJobHistoryPath (260) and szJobHistorySeed (44), so an array of another length assigned
     * through a setter changes the computed layout.
     */
    public byte[] szTemplate = new byte[32];
    public short nRecipientNum;
    /**
     * How this field is laid out and sized depends on the binding library's declaration of the
     * type. The field starts as null.
     */
    public IPFDriverBridgeBindingLibrary.LPFAXRECIPIENT_JOBLOGDATA lpFaxRecipient_JobLogData;
    public byte[] szJobHistoryPath = new byte[260];
    public int dwJobHistorySpecifiedCount;
    public short nJobHistoryAutoDelete;
    public int dwCoverSheetPageCount;
    public IPFDriverBridgeBindingLibrary.SYSTEMTIME stTime;
    public byte[] szJobHistorySeed = new byte[44];
    public int dwError;
	public short getNCoverSheetStyle() {
		return nCoverSheetStyle;
	}
	public void setNCoverSheetStyle(short nCoverSheetStyle) {
		this.nCoverSheetStyle = nCoverSheetStyle;
	}
	/** C type : TCHAR[32] */
	public byte[] getSzTemplate() {
		// Returns the live field array itself, so writing into the returned bytes changes what JNA
		// will write to native memory.
		return szTemplate;
	}
	/** C type : TCHAR[32] */
	public void setSzTemplate(byte[] szTemplate) {
		// Stores the caller's array reference without copying it and without checking its length,
		// so later changes made by the caller show up in the structure.
		this.szTemplate = szTemplate;
	}
	public short getNRecipientNum() {
		return nRecipientNum;
	}
	public void setNRecipientNum(short nRecipientNum) {
		this.nRecipientNum = nRecipientNum;
	}
	public IPFDriverBridgeBindingLibrary.LPFAXRECIPIENT_JOBLOGDATA getLpFaxRecipient_JobLogData() {
		return lpFaxRecipient_JobLogData;
	}
	public void setLpFaxRecipient_JobLogData(IPFDriverBridgeBindingLibrary.LPFAXRECIPIENT_JOBLOGDATA lpFaxRecipient_JobLogData) {
		this.lpFaxRecipient_JobLogData = lpFaxRecipient_JobLogData;
	}
	/**
	 * Full Path of Job History MMR Data File<br>
	 * C type  : TCHAR[260]
	 */
	public byte[] getSzJobHistoryPath() {
		return szJobHistoryPath;
	}
	/**
	 * Full Path of Job History MMR Data File<br>
	 * C type  : TCHAR[260]
	 */
	public void setSzJobHistoryPath(byte[] szJobHistoryPath) {
		this.szJobHistoryPath = szJobHistoryPath;
	}
	public int getDwJobHistorySpecifiedCount() {
		return dwJobHistorySpecifiedCount;
	}
	public void setDwJobHistorySpecifiedCount(int dwJobHistorySpecifiedCount) {
		this.dwJobHistorySpecifiedCount = dwJobHistorySpecifiedCount;
	}
	public short getNJobHistoryAutoDelete() {
		return nJobHistoryAutoDelete;
	}
	public void setNJobHistoryAutoDelete(short nJobHistoryAutoDelete) {
		this.nJobHistoryAutoDelete = nJobHistoryAutoDelete;
	}
	public int getDwCoverSheetPageCount() {
		return dwCoverSheetPageCount;
	}
	public void setDwCoverSheetPageCount(int dwCoverSheetPageCount) {
		this.dwCoverSheetPageCount = dwCoverSheetPageCount;
	}
	public IPFDriverBridgeBindingLibrary.SYSTEMTIME getStTime() {
		return stTime;
	}
	public void setStTime(IPFDriverBridgeBindingLibrary.SYSTEMTIME stTime) {
		this.stTime = stTime;
	}
	/**
	 * Job History Seed character<br>
	 * C type : TCHAR[44]
	 */
	public byte[] getSzJobHistorySeed() {
		return szJobHistorySeed;
	}
	/**
	 * Job History Seed character<br>
	 * C type : TCHAR[44]
	 */
	public void setSzJobHistorySeed(byte[] szJobHistorySeed) {
		this.szJobHistorySeed = szJobHistorySeed;
	}
	public int getDwError() {
		return dwError;
	}
	public void setDwError(int dwError) {
		this.dwError = dwError;
	}
	@Override
	protected List<?> getFieldOrder() {
		// Lists all eleven public fields in their declaration order. JNA uses this list for
		// offsets, so it must be kept in step with the field declarations.
		return Arrays.asList("nCoverSheetStyle","szTemplate","nRecipientNum","lpFaxRecipient_JobLogData","szJobHistoryPath","dwJobHistorySpecifiedCount","nJobHistoryAutoDelete","dwCoverSheetPageCount","stTime","szJobHistorySeed","dwError");
	}
	
	public tagFaxJobHistoryData() {
		super();
	}

	/**
	 * Attaches to memory that already exists at the pointer. Nothing in this class reads the
	 * native values in, so read() is needed before the fields reflect that memory.
	 */
	public tagFaxJobHistoryData(Pointer peer) {
		super(peer);
	}

    /**
     * ByReference makes JNA pass a pointer to the structure, and ByValue makes it pass the
     * structure's contents.
     */
    public static class ByReference extends tagFaxJobHistoryData implements Structure.ByReference {

    };
    public static class ByValue extends tagFaxJobHistoryData implements Structure.ByValue {

    };
}
