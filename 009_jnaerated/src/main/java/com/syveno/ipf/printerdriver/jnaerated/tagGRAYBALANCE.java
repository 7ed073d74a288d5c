package com.syveno.ipf.printerdriver.jnaerated;

import com.sun.jna.NativeLong;
import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class tagGRAYBALANCE extends Structure {
    public int dwPreset;
    /**
     * NativeLong follows the size of C long: 32 bits on Windows and 64 on most 64-bit Unix
     * systems. The layout of dwX and dwY therefore differs between those platforms.
     */
    public NativeLong dwX;
    public NativeLong dwY;
	public tagGRAYBALANCE() {
		super();
	}
	/**
	 * @param dwPreset<br>
	 * C type : DWORD
	 */
	public int getDwPreset() {
		return dwPreset;
	}
	/**
	 * @param dwPreset<br>
	 * C type : DWORD
	 */
	public void setDwPreset(int dwPreset) {
        this.dwPreset = dwPreset;
    }
	/**
	 * @param dwX<br>
	 * C type : DWORD
	 */
	public NativeLong getDwX() {
		return dwX;
	}
	/**
	 * @param dwX<br>
	 * C type : DWORD
	 */
	public void setDwX(NativeLong dwX) {
        this.dwX = dwX;
    }
	/**
	 * @param dwY<br>
	 * C type : DWORD
	 */
	public NativeLong getDwY() {
		return dwY;
	}
	/**
	 * @param dwY<br>
	 * C type : DWORD
	 */
	public void setDwY(NativeLong dwY) {
        this.dwY = dwY;
    }
	@Override
	protected List<?> getFieldOrder() {
		// This order fixes the offsets: dwPreset at 0, then dwX and dwY, each sized by NativeLong.
		return Arrays.asList("dwPreset","dwX","dwY");
	}
	/**
	 * @param dwPreset<br>
	 * C type : DWORD<br>
	 * @param dwX<br>
	 * C type : DWORD<br>
	 * @param dwY<br>
	 * C type : DWORD
	 */
    public tagGRAYBALANCE(int dwPreset, NativeLong dwX, NativeLong dwY) {
        this.dwPreset = dwPreset;
        this.dwX = dwX;
        this.dwY = dwY;
    }
    public tagGRAYBALANCE(Pointer peer) {
		super(peer);
	}

    public static class ByReference extends tagGRAYBALANCE implements Structure.ByReference {

    };
    public static class ByValue extends tagGRAYBALANCE implements Structure.ByValue {

    };
}
