package com.syveno.util.stream;

import java.io.Serializable;

/**
 * Only the first nbRead bytes of array carry data.
 */
public class ReadStreamResult implements Serializable{
	
	protected byte[] array; // byte array result
	protected int offset; // offset from where it was read
	protected int nbRead; // number of bytes read

	/**
	 * arrayLength sizes the buffer; offset is only recorded.
	 */
	public ReadStreamResult(int offset,int arrayLength) {
		array = new byte[arrayLength];
		this.offset = offset;
		nbRead=0;
	}

	public byte[] getArray() {
		return array;
	}

	public int getOffset() {
		return offset;
	}
	
	public int getNbRead() {
		return nbRead;
	}

	public void setNbRead(int nbRead) {
		this.nbRead = nbRead;
	}
}
