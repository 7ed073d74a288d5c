package com.syveno.ipf.printerdriver.jnaerated;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

/**
 * Layout is 4 + 64 + 4 = 72 bytes: dwHolePunchTypeId at offset 0, the name at 4 and dwReserved at
 * 68.
 */
public class tagHOLEPUNCH_STRING_INFOA extends Structure {
    public int dwHolePunchTypeId;
    public byte[] szHolePunchTypeName = new byte[64];
    public int dwReserved;
	public tagHOLEPUNCH_STRING_INFOA() {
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
	/** C type : CHAR[64] */
	public byte[] getSzHolePunchTypeName() {
		return szHolePunchTypeName;
	}
	/** C type : CHAR[64] */
	public void setSzHolePunchTypeName(byte[] szHolePunchTypeName) {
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
		// This order sets those offsets. Moving dwReserved ahead of the name would shift both and
		// misread every native value.
		return Arrays.asList("dwHolePunchTypeId","szHolePunchTypeName","dwReserved");
	}
	/**
	 * @param dwHolePunchTypeId<br>
	 * C type : DWORD<br>
	 * @param szHolePunchTypeName C type : CHAR[64]<br>
	 * @param dwReserved<br>
	 * C type : DWORD
	 */
    public tagHOLEPUNCH_STRING_INFOA(int dwHolePunchTypeId, byte szHolePunchTypeName[], int dwReserved) {
        this.dwHolePunchTypeId = dwHolePunchTypeId;
        // The name must be exactly 64 bytes to keep dwReserved at offset 68.
        if ((szHolePunchTypeName.length != this.szHolePunchTypeName.length)) 
          throw new IllegalArgumentException("Wrong array size !");
        this.szHolePunchTypeName = szHolePunchTypeName;
        this.dwReserved = dwReserved;
    }
    public tagHOLEPUNCH_STRING_INFOA(Pointer peer) {
		super(peer);
	}

    public static class ByReference extends tagHOLEPUNCH_STRING_INFOA implements Structure.ByReference {

    };
    public static class ByValue extends tagHOLEPUNCH_STRING_INFOA implements Structure.ByValue {

    };
}
