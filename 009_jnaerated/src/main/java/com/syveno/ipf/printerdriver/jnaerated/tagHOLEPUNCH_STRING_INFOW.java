package com.syveno.ipf.printerdriver.jnaerated;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class tagHOLEPUNCH_STRING_INFOW extends Structure {
    public int dwHolePunchTypeId;
    /**
     * 32 shorts hold 32 wchar_t units of 16 bits, 64 bytes in all. The offsets match the CHAR
     * variant: the name at 4, dwReserved at 68, 72 bytes in total.
     */
    public short[] szHolePunchTypeName = new short[32];
    public int dwReserved;
	public tagHOLEPUNCH_STRING_INFOW() {
		super();
	}
	/**
	 * @param dwHolePunchTypeId<br>
	 * C type : DWORD
	 */
	public int getDwHolePunchTypeId() {
		return dwHolePunchTypeId;
	}
	/**
	 * @param dwHolePunchTypeId<br>
	 * C type : DWORD
	 */
	public void setDwHolePunchTypeId(int dwHolePunchTypeId) {
        this.dwHolePunchTypeId = dwHolePunchTypeId;
    }
	/** C type : wchar_t[32] */
	public short[] getSzHolePunchTypeName() {
		return szHolePunchTypeName;
	}
	/** C type : wchar_t[32] */
	public void setSzHolePunchTypeName(short[] szHolePunchTypeName) {
		this.szHolePunchTypeName = szHolePunchTypeName;
	}
	/**
	 * @param dwReserved<br>
	 * C type : DWORD
	 */
	public int getDwReserved() {
		return dwReserved;
	}
	/**
	 * @param dwReserved<br>
	 * C type : DWORD
	 */
	public void setDwReserved(int dwReserved) {
        this.dwReserved = dwReserved;
    }
	@Override
	protected List<?> getFieldOrder() {
		return Arrays.asList("dwHolePunchTypeId","szHolePunchTypeName","dwReserved");
	}
	/**
	 * @param dwHolePunchTypeId<br>
	 * C type : DWORD<br>
	 * @param szHolePunchTypeName C type : wchar_t[32]<br>
	 * @param dwReserved<br>
	 * C type : DWORD
	 */
    public tagHOLEPUNCH_STRING_INFOW(int dwHolePunchTypeId, short szHolePunchTypeName[], int dwReserved) {
        this.dwHolePunchTypeId = dwHolePunchTypeId;
        // Length counts 16-bit units, so 32 is required. 64 shorts would double the name to 128
        // bytes and push dwReserved to offset 132.
        if ((szHolePunchTypeName.length != this.szHolePunchTypeName.length)) 
          throw new IllegalArgumentException("Wrong array size !");
        this.szHolePunchTypeName = szHolePunchTypeName;
        this.dwReserved = dwReserved;
    }
    public tagHOLEPUNCH_STRING_INFOW(Pointer peer) {
		super(peer);
	}

    public static class ByReference extends tagHOLEPUNCH_STRING_INFOW implements Structure.ByReference {

    };
    /**
     * ByValue copies the whole 72 bytes when passed to or returned from a native call. ByReference
     * passes a pointer instead.
     */
    public static class ByValue extends tagHOLEPUNCH_STRING_INFOW implements Structure.ByValue {

    };
}
