/*
 * Maps a native record that describes one roll for JNA. It holds eight ints (Nb, tray type, media
 * size, media type and extended type, remaining amount, width and height) followed by a one-byte
 * media-present flag. JNA lays the fields out in the order getFieldOrder gives and pads the
 * trailing byte up to int alignment.
 */
package com.syveno.ipf.backchannel.jnaerated;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class RollInfo extends Structure {
	public static class ByReference extends RollInfo implements Structure.ByReference {
		
	};
	public static class ByValue extends RollInfo implements Structure.ByValue {
		
	};
	public int Nb;
	public int getNb() { return Nb; }
	public void setNb(int Nb) { this.Nb = Nb; }
	public int trayType;
	public int getTrayType() { return trayType; }
	public void setTrayType(int trayType) { this.trayType = trayType; }
	public int mediaSize;
	public int getMediaSize() { return mediaSize; }
	public void setMediaSize(int mediaSize) { this.mediaSize = mediaSize; }
	public int mediaType;
	public int getMediaType() { return mediaType; }
	public void setMediaType(int mediaType) { this.mediaType = mediaType; }
	public int mediaTypeEx;
	public int getMediaTypeEx() { return mediaTypeEx; }
	public void setMediaTypeEx(int mediaTypeEx) { this.mediaTypeEx = mediaTypeEx; }
	public int remain;
	public int getRemain() { return remain; }
	public void setRemain(int remain) { this.remain = remain; }
	public int width;
	public int getWidth() { return width; }
	public void setWidth(int width) { this.width = width; }
	public int height;
	public int getHeight() { return height; }
	public void setHeight(int height) { this.height = height; }
	/**
	 * The only byte field, placed last. After eight ints it sits at offset 32, and default
	 * alignment pads the structure to 36 bytes. Any field added after it changes that padding.
	 */
	public byte mediaPresent;
	public byte getMediaPresent() { return mediaPresent; }
	public void setMediaPresent(byte mediaPresent) { this.mediaPresent = mediaPresent; }
	public RollInfo() {
		super();
	}
	protected List<? > getFieldOrder() {
		return Arrays.asList("Nb", "trayType", "mediaSize", "mediaType", "mediaTypeEx", "remain", "width", "height", "mediaPresent");
	}
	/**
	 * Copies all nine values into the Java fields. None of them reach native memory until JNA
	 * writes the structure.
	 */
	public RollInfo(final int Nb, final int trayType, final int mediaSize, final int mediaType, final int mediaTypeEx, final int remain, final int width, final int height, final byte mediaPresent) {
		super();
		this.Nb = Nb;
		this.trayType = trayType;
		this.mediaSize = mediaSize;
		this.mediaType = mediaType;
		this.mediaTypeEx = mediaTypeEx;
		this.remain = remain;
		this.width = width;
		this.height = height;
		this.mediaPresent = mediaPresent;
	}
	public RollInfo(final Pointer peer) {
		super(peer);
	}
}
