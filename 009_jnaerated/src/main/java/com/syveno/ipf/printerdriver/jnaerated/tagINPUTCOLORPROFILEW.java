package com.syveno.ipf.printerdriver.jnaerated;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

/**
  * The structure <code>tagINPUTCOLORPROFILEW</code> contains the information on setting the input color profile.<br>
  */
public class tagINPUTCOLORPROFILEW extends Structure {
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
	  * Specify setting a color profile.<br> C type : WCHAR[256]
	  */
	public short[] szImage = new short[256];
	/**
	  * <code>getSzImage.</code><br>
	  */
	public short[] getSzImage() { return szImage; }
	/**
	  * <code>setSzImage.</code><br>
	  */
	public void setSzImage(short[] szImage) { this.szImage = szImage; }
	/**
	  * <code>szGraphics</code><br>
	  * Specify setting a color profile.<br> C type : WCHAR[256]
	  */
	public short[] szGraphics = new short[256];
	/**
	  * <code>getSzGraphics.</code><br>
	  */
	public short[] getSzGraphics() { return szGraphics; }
	/**
	  * <code>setSzGraphics.</code><br>
	  */
	public void setSzGraphics(short[] szGraphics) { this.szGraphics = szGraphics; }
	/**
	  * <code>szText</code><br>
	  * Specify setting a color profile.<br> C type : WCHAR[256]
	  */
	public short[] szText = new short[256];
	/**
	  * <code>getSzText.</code><br>
	  */
	public short[] getSzText() { return szText; }
	/**
	  * <code>setSzText.</code><br>
	  */
	public void setSzText(short[] szText) { this.szText = szText; }
	/**
	  * Structure constructor<br>
	  */
	public tagINPUTCOLORPROFILEW() {
		super();
	}
	protected List<?> getFieldOrder(){
		// The order must match the C declaration. Each 256-unit WCHAR buffer takes 512 bytes, so
		// the offsets 4, 516 and 1028 and the 1540-byte total are the same as in
		// tagINPUTCOLORPROFILEA.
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
	public tagINPUTCOLORPROFILEW(int dwSameProfile, short szImage[], short szGraphics[], short szText[]) {
		super();
		this.dwSameProfile = dwSameProfile;
		// Each length counts UTF-16 units and must be exactly 256, or every later field shifts. A
		// null array fails with NullPointerException.
		if ((szImage.length != this.szImage.length)) throw new IllegalArgumentException("Wrong array size !");
		// The arrays are kept, not copied, so the caller's later edits reach native memory on the
		// next write.
		this.szImage = szImage;
		if ((szGraphics.length != this.szGraphics.length)) throw new IllegalArgumentException("Wrong array size !");
		this.szGraphics = szGraphics;
		if ((szText.length != this.szText.length)) throw new IllegalArgumentException("Wrong array size !");
		this.szText = szText;
	}
	public tagINPUTCOLORPROFILEW(Pointer peer) {
		// Nothing here calls read(), so the fields keep their defaults until read() loads them
		// from peer.
		super(peer);
	}
	public static class ByReference extends tagINPUTCOLORPROFILEW implements Structure.ByReference {}
	public static class ByValue extends tagINPUTCOLORPROFILEW implements Structure.ByValue {}
}
