package com.syveno.ipf.printerdriver.jnaerated;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

/**
 * Two 32-bit values, 8 bytes in all, with the maximum first and the minimum second.
 */
public class tagGUTTERSHIFTLIMIT extends Structure {
    public int dwMaximam;
    public int dwMinimum;
	public tagGUTTERSHIFTLIMIT() {
		super();
	}
	/**
	 * @param dwMaximam<br>
	 * C type : DWORD
	 */
	public int getDwMaximam() {
		return dwMaximam;
	}
	/**
	 * @param dwMaximam<br>
	 * C type : DWORD
	 */
	public void setDwMaximam(int dwMaximam) {
        this.dwMaximam = dwMaximam;
    }
	/**
	 * @param dwMinimum<br>
	 * C type : DWORD
	 */
	public int getDwMinimum() {
		return dwMinimum;
	}
	/**
	 * @param dwMinimum<br>
	 * C type : DWORD
	 */
	public void setDwMinimum(int dwMinimum) {
        this.dwMinimum = dwMinimum;
    }
	@Override
	protected List<?> getFieldOrder() {
		// The name strings must match the fields exactly, including the spelling dwMaximam. A
		// mismatch makes JNA reject the structure.
		return Arrays.asList("dwMaximam","dwMinimum");
	}
	/**
	 * @param dwMaximam<br>
	 * C type : DWORD<br>
	 * @param dwMinimum<br>
	 * C type : DWORD
	 */
    public tagGUTTERSHIFTLIMIT(int dwMaximam, int dwMinimum) {
        // Values are stored as given. Nothing here checks that dwMinimum is not above dwMaximam.
        this.dwMaximam = dwMaximam;
        this.dwMinimum = dwMinimum;
    }
    public tagGUTTERSHIFTLIMIT(Pointer peer) {
		super(peer);
	}

    public static class ByReference extends tagGUTTERSHIFTLIMIT implements Structure.ByReference {

    };
    public static class ByValue extends tagGUTTERSHIFTLIMIT implements Structure.ByValue {

    };
}
