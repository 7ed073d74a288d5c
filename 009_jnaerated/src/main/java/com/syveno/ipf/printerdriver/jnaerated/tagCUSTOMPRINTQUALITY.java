/*
 * Maps a native record of four 32-bit values: 16 bytes, at offsets 0, 4, 8 and 12 in the order
 * getFieldOrder lists them. ByReference passes the record to native code as a pointer, and ByValue
 * copies the whole record into the call or the enclosing structure. Both share this layout.
 */
package com.syveno.ipf.printerdriver.jnaerated;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class tagCUSTOMPRINTQUALITY extends Structure {
	public int dwPrintQuality;
	public int dwResolution;
	public int dwHalftones;
	public int dwEnhanceText;

	public int getDwPrintQuality() {
		return dwPrintQuality;
	}

	public void setDwPrintQuality(int dwPrintQuality) {
		this.dwPrintQuality = dwPrintQuality;
	}

	public int getDwResolution() {
		return dwResolution;
	}

	public void setDwResolution(int dwResolution) {
		this.dwResolution = dwResolution;
	}

	public int getDwHalftones() {
		return dwHalftones;
	}

	public void setDwHalftones(int dwHalftones) {
		this.dwHalftones = dwHalftones;
	}

	public int getDwEnhanceText() {
		return dwEnhanceText;
	}

	public void setDwEnhanceText(int dwEnhanceText) {
		this.dwEnhanceText = dwEnhanceText;
	}

	public tagCUSTOMPRINTQUALITY() {
		super();
	}

	@Override
	protected List<?> getFieldOrder() {
		return Arrays.asList("dwPrintQuality", "dwResolution", "dwHalftones", "dwEnhanceText");
	}

	/**
	 * Assigns the fields only; native memory is not touched until write() is called or JNA
	 * marshals the record in a call.
	 */
	public tagCUSTOMPRINTQUALITY(int dwPrintQuality, int dwResolution, int dwHalftones, int dwEnhanceText) {
		super();
		this.dwPrintQuality = dwPrintQuality;
		this.dwResolution = dwResolution;
		this.dwHalftones = dwHalftones;
		this.dwEnhanceText = dwEnhanceText;
	}

	public static class ByReference extends tagCUSTOMPRINTQUALITY implements Structure.ByReference {
	}

	public static class ByValue extends tagCUSTOMPRINTQUALITY implements Structure.ByValue {
	}

	/**
	 * Overlays the record on existing native memory; nothing is copied into the fields until
	 * read().
	 */
	public tagCUSTOMPRINTQUALITY(Pointer memory) {
		super(memory);
	}
}
