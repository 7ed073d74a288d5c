/*
 * Mirrors a native structure made only of four fixed-size byte buffers holding a name, a number, a
 * company and a department. getFieldOrder sets their order in memory. The checking constructor
 * makes sure each supplied array has exactly the declared length before it becomes part of the
 * layout. The pointer constructor instead attaches the object to memory that already exists, and
 * the nested ByReference and ByValue classes choose pointer or value passing.
 */
package com.syveno.ipf.printerdriver.jnaerated;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class tagFaxRecipient_JobLogData extends Structure {
    /**
     * The sizes 88 + 48 + 44 + 44 add up to 224 bytes, laid out back to back in the order that
     * getFieldOrder gives.
     */
    public byte[] szName = new byte[88];
    public byte[] szNumber = new byte[48];
    public byte[] szCompany = new byte[44];
    public byte[] szDepartment = new byte[44];
	/** C type : TCHAR[88] */
	public byte[] getSzName() {
		return szName;
	}
	/** C type : TCHAR[88] */
	public void setSzName(byte[] szName) {
		this.szName = szName;
	}
	/** C type : TCHAR[48] */
	public byte[] getSzNumber() {
		return szNumber;
	}
	/** C type : TCHAR[48] */
	public void setSzNumber(byte[] szNumber) {
		this.szNumber = szNumber;
	}
	/** C type : TCHAR[44] */
	public byte[] getSzCompany() {
		return szCompany;
	}
	/** C type : TCHAR[44] */
	public void setSzCompany(byte[] szCompany) {
		this.szCompany = szCompany;
	}
	/** C type : TCHAR[44] */
	public byte[] getSzDepartment() {
		return szDepartment;
	}
	/** C type : TCHAR[44] */
	public void setSzDepartment(byte[] szDepartment) {
		this.szDepartment = szDepartment;
	}
	@Override
	protected List<?> getFieldOrder() {
		return Arrays.asList("szName","szNumber","szCompany","szDepartment");
	}
    public tagFaxRecipient_JobLogData() {
    	super();
	}
    /**
     * @param szName  C type : TCHAR[88]<br>
     * @param szNumber  C type : TCHAR[48]<br>
     * @param szCompany  C type : TCHAR[44]<br>
     * @param szDepartment  C type : TCHAR[44]
     */
    public tagFaxRecipient_JobLogData(byte szName[], byte szNumber[], byte szCompany[], byte szDepartment[]) {
        super();
        // The arrays are checked one after another. For example, a 40-byte department array gets
        // through the first three checks and then throws IllegalArgumentException, so no object is
        // produced. A null argument throws NullPointerException when its length is read.
        if ((szName.length != this.szName.length)) 
          throw new IllegalArgumentException("Wrong array size !");
        // Keeps the caller's array rather than a copy, so the caller and the structure share the
        // same bytes.
        this.szName = szName;
        if ((szNumber.length != this.szNumber.length)) 
          throw new IllegalArgumentException("Wrong array size !");
        this.szNumber = szNumber;
        if ((szCompany.length != this.szCompany.length)) 
          throw new IllegalArgumentException("Wrong array size !");
        this.szCompany = szCompany;
        if ((szDepartment.length != this.szDepartment.length)) 
          throw new IllegalArgumentException("Wrong array size !");
        this.szDepartment = szDepartment;
    }
    /**
     * Uses the memory at the pointer, and the fields keep their defaults until read() fills them.
     */
    public tagFaxRecipient_JobLogData(Pointer peer) {
        super(peer);
    }
    public static class ByReference extends tagFaxRecipient_JobLogData implements Structure.ByReference {
        
    };
    public static class ByValue extends tagFaxRecipient_JobLogData implements Structure.ByValue {
        
    };
}
