/*
 * Mirrors a native record for JNA made of a C long, two 16-bit integers and an inline 8-byte
 * array. Where a C long is 4 bytes, the fields sit at offsets 0, 4, 6 and 8 and the record is 16
 * bytes. With an 8-byte C long, the data ends at 20 and alignment pads the record to 24.
 */
package com.syveno.ipf.printerdriver.jnaerated;

import com.sun.jna.NativeLong;
import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class tag_CDMAppID extends Structure {
	public NativeLong Data1;
	public short Data2;
	public short Data3;
	public NativeLong getData1() {
		return Data1;
	}
	public void setData1(NativeLong data1) {
		Data1 = data1;
	}
	public short getData2() {
		return Data2;
	}
	public void setData2(short data2) {
		Data2 = data2;
	}
	public short getData3() {
		return Data3;
	}
	public void setData3(short data3) {
		Data3 = data3;
	}
	public byte[] Data4 = new byte[8];
	public byte[] getData4() {
		return Data4;
	}
	public void setData4(byte[] data4) {
		Data4 = data4;
	}
	public tag_CDMAppID() {
		super();
	}
	protected List getFieldOrder() {
		return Arrays.asList("Data1", "Data2", "Data3", "Data4");
	}
	public tag_CDMAppID(NativeLong Data1, short Data2, short Data3, byte Data4[]) {
		super();
		this.Data1 = Data1;
		this.Data2 = Data2;
		this.Data3 = Data3;
		// Checks only Data4 because it is the only array here; the other three fields have fixed
		// native sizes.
		if ((Data4.length != this.Data4.length)) 
			throw new IllegalArgumentException("Wrong array size !");
		this.Data4 = Data4;
	}
	public tag_CDMAppID(Pointer peer) {
		super(peer);
	}
	public static class ByReference extends tag_CDMAppID implements Structure.ByReference {
		
	};
	public static class ByValue extends tag_CDMAppID implements Structure.ByValue {
		
	};
}
