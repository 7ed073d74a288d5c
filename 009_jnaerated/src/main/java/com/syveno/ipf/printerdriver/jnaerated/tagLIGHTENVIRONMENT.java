/*
 * Maps a native record of three DWORDs (dwLampGroup, dwColorTemp and dwLuminance) for passing to
 * native code through JNA.
 */
package com.syveno.ipf.printerdriver.jnaerated;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

/**
 * Three 4-byte members make 12 bytes, at offsets 0, 4 and 8.
 */
public class tagLIGHTENVIRONMENT extends Structure {
    /** C type : DWORD */
    public int dwLampGroup;
    /** C type : DWORD */
    public int dwColorTemp;
    /** C type : DWORD */
    public int dwLuminance;

    public int getDwLampGroup() {
        return dwLampGroup;
    }

    public void setDwLampGroup(int dwLampGroup) {
        this.dwLampGroup = dwLampGroup;
    }

    public int getDwColorTemp() {
        return dwColorTemp;
    }

    public void setDwColorTemp(int dwColorTemp) {
        this.dwColorTemp = dwColorTemp;
    }

    public int getDwLuminance() {
        return dwLuminance;
    }

    public void setDwLuminance(int dwLuminance) {
        this.dwLuminance = dwLuminance;
    }

    public tagLIGHTENVIRONMENT() {
        super();
    }

    protected List<?> getFieldOrder() {
        // The list order is the native order, so keep it in step with the fields.
        return Arrays.asList("dwLampGroup", "dwColorTemp", "dwLuminance");
    }

    /**
     * @param dwLampGroup C type : DWORD<br>
     * @param dwColorTemp C type : DWORD<br>
     * @param dwLuminance C type : DWORD
     */
    public tagLIGHTENVIRONMENT(int dwLampGroup, int dwColorTemp, int dwLuminance) {
        super();
        // Stores each argument as given; no value is range-checked.
        this.dwLampGroup = dwLampGroup;
        this.dwColorTemp = dwColorTemp;
        this.dwLuminance = dwLuminance;
    }

    /**
     * Binds to memory at peer; read() loads the three values.
     */
    public tagLIGHTENVIRONMENT(Pointer peer) {
        super(peer);
    }

    /**
     * Passed by pointer in JNA calls.
     */
    public static class ByReference extends tagLIGHTENVIRONMENT implements Structure.ByReference {

    };

    /**
     * Passed as a full copy in JNA calls.
     */
    public static class ByValue extends tagLIGHTENVIRONMENT implements Structure.ByValue {

    };
}
