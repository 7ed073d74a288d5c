/*
 * Constant string identifiers for file and page description formats, plus an UNKNOWN label, kept
 * in one place so every comparison uses the same spelling.
 */
package com.syveno.lombok.business.types;

public class Emulations {

	public static final String UNKNOWN = "Unknown";
	public static final String HPGL = "ID_Emulation_HPGL"; 
	public static final String HPGL2 = "ID_Emulation_HPGL2"; 
	public static final String CALCOMP = "ID_Emulation_Calcomp";
	public static final String TIFF = "ID_Emulation_TIFF"; 
	public static final String CALS = "ID_Emulation_CALS"; 
	public static final String POSTSCRIPT = "ID_Emulation_PS"; 
	public static final String PDF = "ID_Emulation_PDF"; 
	public static final String NIRS = "ID_Emulation_NIRS"; 
	public static final String ASCII = "ID_Emulation_ASCII";
	public static final String DWF = "ID_Emulation_DWF";
	public static final String JPEG = "ID_Emulation_JPEG";
	public static final String C4 = "ID_Emulation_C4";
	/**
	 * Unlike the entries above, RTL and EDMICS have no ID_Emulation_ prefix, so they cannot be
	 * recognised by that prefix.
	 */
	public static final String RTL = "HP-RTL";
	public static final String EDMICS = "EDMICS";


}
