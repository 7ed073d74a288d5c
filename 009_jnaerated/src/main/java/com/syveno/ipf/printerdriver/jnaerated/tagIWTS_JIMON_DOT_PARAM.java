/*
 * Maps a native structure of six consecutive 32-bit DWORD values, a large and a small dot value
 * for each of black, cyan and magenta, onto Java int fields for JNA. JNA lays the fields out in
 * the order getFieldOrder returns, so that list decides each offset: with four-byte DWORDs the
 * offsets run 0, 4, 8, 12, 16 and 20, giving a 24-byte block. Values set through the constructors
 * or setters live only in Java until JNA writes the structure, as it does around a native call
 * that takes it.
 */
package com.syveno.ipf.printerdriver.jnaerated;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

/**
  * iWTS dot parameters for Jimon mode.<br>
  */
public class tagIWTS_JIMON_DOT_PARAM extends Structure {
	/**
	  * <code>dwBlackLargeDotValue</code><br>
	  * C type : DWORD
	  */
	public int dwBlackLargeDotValue;
	/**
	  * <code>getDwBlackLargeDotValue.</code><br>
	  */
	public int getDwBlackLargeDotValue() { return dwBlackLargeDotValue; }
	/**
	  * <code>setDwBlackLargeDotValue.</code><br>
	  */
	public void setDwBlackLargeDotValue(int dwBlackLargeDotValue) { this.dwBlackLargeDotValue = dwBlackLargeDotValue; }
	/**
	  * <code>dwBlackSmallDotValue</code><br>
	  * C type : DWORD
	  */
	public int dwBlackSmallDotValue;
	/**
	  * <code>getDwBlackSmallDotValue.</code><br>
	  */
	public int getDwBlackSmallDotValue() { return dwBlackSmallDotValue; }
	/**
	  * <code>setDwBlackSmallDotValue.</code><br>
	  */
	public void setDwBlackSmallDotValue(int dwBlackSmallDotValue) { this.dwBlackSmallDotValue = dwBlackSmallDotValue; }
	/**
	  * <code>dwCyanLargeDotValue</code><br>
	  * C type : DWORD
	  */
	public int dwCyanLargeDotValue;
	/**
	  * <code>getDwCyanLargeDotValue.</code><br>
	  */
	public int getDwCyanLargeDotValue() { return dwCyanLargeDotValue; }
	/**
	  * <code>setDwCyanLargeDotValue.</code><br>
	  */
	public void setDwCyanLargeDotValue(int dwCyanLargeDotValue) { this.dwCyanLargeDotValue = dwCyanLargeDotValue; }
	/**
	  * <code>dwCyanSmallDotValue</code><br>
	  * C type : DWORD
	  */
	public int dwCyanSmallDotValue;
	/**
	  * <code>getDwCyanSmallDotValue.</code><br>
	  */
	public int getDwCyanSmallDotValue() { return dwCyanSmallDotValue; }
	/**
	  * <code>setDwCyanSmallDotValue.</code><br>
	  */
	public void setDwCyanSmallDotValue(int dwCyanSmallDotValue) { this.dwCyanSmallDotValue = dwCyanSmallDotValue; }
	/**
	  * <code>dwMagentaLargeDotValue</code><br>
	  * C type : DWORD
	  */
	public int dwMagentaLargeDotValue;
	/**
	  * <code>getDwMagentaLargeDotValue.</code><br>
	  */
	public int getDwMagentaLargeDotValue() { return dwMagentaLargeDotValue; }
	/**
	  * <code>setDwMagentaLargeDotValue.</code><br>
	  */
	public void setDwMagentaLargeDotValue(int dwMagentaLargeDotValue) { this.dwMagentaLargeDotValue = dwMagentaLargeDotValue; }
	/**
	  * <code>dwMagentaSmallDotValue</code><br>
	  * C type : DWORD
	  */
	public int dwMagentaSmallDotValue;
	/**
	  * <code>getDwMagentaSmallDotValue.</code><br>
	  */
	public int getDwMagentaSmallDotValue() { return dwMagentaSmallDotValue; }
	/**
	  * <code>setDwMagentaSmallDotValue.</code><br>
	  */
	public void setDwMagentaSmallDotValue(int dwMagentaSmallDotValue) { this.dwMagentaSmallDotValue = dwMagentaSmallDotValue; }
	/**
	  * Structure constructor<br>
	  */
	public tagIWTS_JIMON_DOT_PARAM() {
		// Java fields start at 0 here, and JNA sizes the native block from the field list when it
		// first needs it.
		super();
	}
	/**
	 * Each name must match a declared field exactly, or JNA fails when it first computes the
	 * layout. Reordering the list shifts every later offset.
	 */
	protected List<?> getFieldOrder(){
		return Arrays.asList("dwBlackLargeDotValue","dwBlackSmallDotValue","dwCyanLargeDotValue","dwCyanSmallDotValue","dwMagentaLargeDotValue","dwMagentaSmallDotValue");
	}
	/**
	  * Structure constructor.<br>
	  * Initialize all fields.<br>
	  * @param dwBlackLargeDotValue <code>dwBlackLargeDotValue</code><br>
	  * @param dwBlackSmallDotValue <code>dwBlackSmallDotValue</code><br>
	  * @param dwCyanLargeDotValue <code>dwCyanLargeDotValue</code><br>
	  * @param dwCyanSmallDotValue <code>dwCyanSmallDotValue</code><br>
	  * @param dwMagentaLargeDotValue <code>dwMagentaLargeDotValue</code><br>
	  * @param dwMagentaSmallDotValue <code>dwMagentaSmallDotValue</code><br>
	  */
	public tagIWTS_JIMON_DOT_PARAM(int dwBlackLargeDotValue, int dwBlackSmallDotValue, int dwCyanLargeDotValue, int dwCyanSmallDotValue, int dwMagentaLargeDotValue, int dwMagentaSmallDotValue) {
		// Only the Java fields are set; native memory receives them on write() or on a native
		// call. A DWORD is unsigned while an int is signed, so a native 0xFFFFFFFF reads back as
		// -1.
		super();
		this.dwBlackLargeDotValue = dwBlackLargeDotValue;
		this.dwBlackSmallDotValue = dwBlackSmallDotValue;
		this.dwCyanLargeDotValue = dwCyanLargeDotValue;
		this.dwCyanSmallDotValue = dwCyanSmallDotValue;
		this.dwMagentaLargeDotValue = dwMagentaLargeDotValue;
		this.dwMagentaSmallDotValue = dwMagentaSmallDotValue;
	}
	/**
	 * Views existing native memory at peer instead of allocating new memory; the fields keep their
	 * Java defaults until read() copies the native bytes in.
	 */
	public tagIWTS_JIMON_DOT_PARAM(Pointer peer) {
		super(peer);
	}
	/**
	 * ByReference makes JNA pass or embed the structure as a pointer, while ByValue passes an
	 * inline copy of its 24 bytes.
	 */
	public static class ByReference extends tagIWTS_JIMON_DOT_PARAM implements Structure.ByReference {}
	public static class ByValue extends tagIWTS_JIMON_DOT_PARAM implements Structure.ByValue {}
}
