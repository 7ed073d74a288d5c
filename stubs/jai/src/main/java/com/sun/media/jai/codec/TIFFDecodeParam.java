/*
 * Replacement for JAI (Java Advanced Imaging), outside code that no registry serves: written from
 * its callers in 005, 012, 022, 024 and 025 (see README), doing the work over java.awt.image and javax.imageio.
 */
package com.sun.media.jai.codec;

/**
 * Only the IFD offset is kept here, while JAI's TIFFDecodeParam also holds settings such as
 * decodePaletteAsShorts.
 */
public class TIFFDecodeParam {

	private Long ifdOffset;

	public void setIFDOffset(long offset) {
		this.ifdOffset = Long.valueOf(offset);
	}

	/** The offset of the directory to decode, or null for the first directory of the file. */
	public Long getIFDOffset() {
		return ifdOffset;
	}
}
