package com.syveno.ipf.printerdriver.jnaerated;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

/**
  * The structure <code>tagINPUTCOLORPROFILEA</code> contains the information on setting the input color profile.<br>
  */
public class tagINPUTCOLORPROFILEA extends Structure {
	/**
	  * <code>dwSameProfile</code><br>
	  * If this value excepts TRUE, all attributes are permitted to use same setting.<br> C type : DWORD
	  */
	public int dwSameProfile;
	/**
	  * <code>getDwSameProfile.</code><br>
	  */
	public int getDwSameProfile() { return dwSameProfile; }
	/**
	  * <code>setDwSameProfile.</code><br>
	  */
	public void setDwSameProfile(int dwSameProfile) { this.dwSameProfile = dwSameProfile; }
	/**
	  * <code>szImage</code><br>
	  * Specify setting a color profile.<br> C type : CHAR[512]
	  */
	public byte[] szImage = new byte[512];
	/**
	  * <code>getSzImage.</code><br>
	  */
	public byte[] getSzImage() { return szImage; }
	/**
	  * <code>setSzImage.</code><br>
	  */
	public void setSzImage(byte[] szImage) { this.szImage = szImage; }
	/**
	  * <code>szGraphics</code><br>
	  * Specify setting a color profile.<br> C type : CHAR[512]
	  */
	public byte[] szGraphics = new byte[512];
	/**
	  * <code>getSzGraphics.</code><br>
	  */
	public byte[] getSzGraphics() { return szGraphics; }
	/**
	  * <code>setSzGraphics.</code><br>
	  */
	public void setSzGraphics(byte[] szGraphics) { this.szGraphics = szGraphics; }
	/**
	  * <code>szText</code><br>
	  * Specify setting a color profile.<br> C type : CHAR[512]
	  */
	public byte[] szText = new byte[512];
	/**
	  * <code>getSzText.</code><br>
	  */
	public byte[] getSzText() { return szText; }
	/**
	  * <code>setSzText.</code><br>
	  */
	public void setSzText(byte[] szText) { this.szText = szText; }
	/**
	  * Structure constructor<br>
	  */
	public tagINPUTCOLORPROFILEA() {
		super();
	}
	protected List<?> getFieldOrder(){
		// The order must match the C declaration. With three 512-byte buffers, szImage starts at
		// offset 4, szGraphics at 516 and szText at 1028, for 1540 bytes in all.
		return Arrays.asList("dwSameProfile","szImage","szGraphics","szText");
	}
	/**
	  * Structure constructor.<br>
	  * Initialize all fields.<br>
	  * @param dwSameProfile <code>dwSameProfile</code><br>
	  *            If this value excepts TRUE, all attributes are permitted to use same setting.<br>
	  * @param szImage <code>szImage</code><br>
	  *            Specify setting a color profile.<br>
	  * @param szGraphics <code>szGraphics</code><br>
	  *            Specify setting a color profile.<br>
	  * @param szText <code>szText</code><br>
	  *            Specify setting a color profile.<br>
	  */
	public tagINPUTCOLORPROFILEA(int dwSameProfile, byte szImage[], byte szGraphics[], byte szText[]) {
		super();
		this.dwSameProfile = dwSameProfile;
		// Each of the three buffers must be exactly 512 bytes. A shorter or longer one would move
		// every field after it, and a null one fails with NullPointerException.
		if ((szImage.length != this.szImage.length)) throw new IllegalArgumentException("Wrong array size !");
		// The arrays are kept, not copied, so the caller's later edits reach native memory on the
		// next write.
		this.szImage = szImage;
		if ((szGraphics.length != this.szGraphics.length)) throw new IllegalArgumentException("Wrong array size !");
		this.szGraphics = szGraphics;
		if ((szText.length != this.szText.length)) throw new IllegalArgumentException("Wrong array size !");
		this.szText = szText;
	}
	public tagINPUTCOLORPROFILEA(Pointer peer) {
		// Nothing here calls read(), so the fields keep their defaults until read() loads them
		// from peer.
		super(peer);
	}
	public static class ByReference extends tagINPUTCOLORPROFILEA implements Structure.ByReference {}
	public static class ByValue extends tagINPUTCOLORPROFILEA implements Structure.ByValue {}
}
