/*
 * Maps a native structure of seven inline 256-element 16-bit arrays followed by one 32-bit int, so
 * JNA can pass it to native code or fill it from native code. JNA lays the fields out in the order
 * getFieldOrder returns, and each array's length sets its inline size. That gives 7 × 256 × 2 =
 * 3584 bytes of arrays, then dwResult at offset 3584, for 3588 bytes in all. Instances come from
 * the no-argument constructor with zeroed arrays, the length-checked field constructor, or a
 * Pointer to existing native memory.
 */
package com.syveno.ipf.printerdriver.jnaerated;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class tagAUTHENTICATIONINFOW extends Structure {
	/**
	 * JNA maps each short to two bytes, so this array takes 512 bytes. Its length must stay 256,
	 * because the offsets of every later field are derived from it.
	 */
	public short szAccountID[] = new short[256];
	public short[] getSzAccountID() { return szAccountID; }
	public void setSzAccountID(short[] szAccountID) { this.szAccountID = szAccountID; }
	public short szProjectID[] = new short[256];
	public short[] getSzProjectID() { return szProjectID; }
	public void setSzProjectID(short[] szProjectID) { this.szProjectID = szProjectID; }
	public short szUserID[] = new short[256];
	public short[] getSzUserID() { return szUserID; }
	public void setSzUserID(short[] szUserID) { this.szUserID = szUserID; }
	public short szPassWord[] = new short[256];
	public short[] getSzPassWord() { return szPassWord; }
	public void setSzPassWord(short[] szPassWord) { this.szPassWord = szPassWord; }
	public short szRemarks[] = new short[256];
	public short[] getSzRemarks() { return szRemarks; }
	public void setSzRemarks(short[] szRemarks) { this.szRemarks = szRemarks; }
	public short szReserve1[] = new short[256];
	public short[] getSzReserve1() { return szReserve1; }
	public void setSzReserve1(short[] szReserve1) { this.szReserve1 = szReserve1; }
	public short szReserve2[] = new short[256];
	public short[] getSzReserve2() { return szReserve2; }
	public void setSzReserve2(short[] szReserve2) { this.szReserve2 = szReserve2; }
	public int dwResult;
	public int getDwResult() { return dwResult; }
	public void setDwResult(int dwResult) { this.dwResult = dwResult; }
	public tagAUTHENTICATIONINFOW() {
		super();
	}
	/**
	 * Each name must match a declared field exactly. This list, not source order, decides the
	 * native offsets, so moving a name moves that field's bytes.
	 */
	protected List<?> getFieldOrder() {
		return Arrays.asList("szAccountID", "szProjectID", "szUserID", "szPassWord", "szRemarks", "szReserve1", "szReserve2", "dwResult");
	}
	/**
	 * Checks each array in parameter order and throws on the first wrong length. A 255-element
	 * szAccountID fails before any other array is examined, and a null array throws
	 * NullPointerException at .length. Accepted arrays are stored as given, not copied.
	 */
	public tagAUTHENTICATIONINFOW(short szAccountID[], short szProjectID[], short szUserID[], short szPassWord[], short szRemarks[], short szReserve1[], short szReserve2[], int dwResult) {
		super();
		if ((szAccountID.length != this.szAccountID.length)) 
			throw new IllegalArgumentException("Wrong array size !");
		this.szAccountID = szAccountID;
		if ((szProjectID.length != this.szProjectID.length)) 
			throw new IllegalArgumentException("Wrong array size !");
		this.szProjectID = szProjectID;
		if ((szUserID.length != this.szUserID.length)) 
			throw new IllegalArgumentException("Wrong array size !");
		this.szUserID = szUserID;
		if ((szPassWord.length != this.szPassWord.length)) 
			throw new IllegalArgumentException("Wrong array size !");
		this.szPassWord = szPassWord;
		if ((szRemarks.length != this.szRemarks.length)) 
			throw new IllegalArgumentException("Wrong array size !");
		this.szRemarks = szRemarks;
		if ((szReserve1.length != this.szReserve1.length)) 
			throw new IllegalArgumentException("Wrong array size !");
		this.szReserve1 = szReserve1;
		if ((szReserve2.length != this.szReserve2.length)) 
			throw new IllegalArgumentException("Wrong array size !");
		this.szReserve2 = szReserve2;
		this.dwResult = dwResult;
	}
	/**
	 * Backs the structure with the memory at peer instead of allocating new memory. The Java
	 * fields are not loaded from it here, so call read() before using them.
	 */
	public tagAUTHENTICATIONINFOW(Pointer peer) {
		super(peer);
	}
	public static class ByReference extends tagAUTHENTICATIONINFOW implements Structure.ByReference {
		
	};
	/**
	 * JNA copies the whole 3588-byte block when this marker subclass is passed or returned by
	 * value. The ByReference marker above makes JNA pass a pointer instead.
	 */
	public static class ByValue extends tagAUTHENTICATIONINFOW implements Structure.ByValue {
		
	};
}
