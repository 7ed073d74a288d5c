/*
 * Maps a native structure of two ints followed by one pointer for JNA. It holds a media type, its
 * extended value and a reference to a name.
 */
package com.syveno.ipf.backchannel.jnaerated;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class MediaInformation extends Structure {
	public static class ByReference extends MediaInformation implements Structure.ByReference {
		
	};
	public static class ByValue extends MediaInformation implements Structure.ByValue {
		
	};
	public int mediaType;
	public int getMediaType() { return mediaType; }
	public void setMediaType(int mediaType) { this.mediaType = mediaType; }
	public int mediaTypeEx;
	public int getMediaTypeEx() { return mediaTypeEx; }
	public void setMediaTypeEx(int mediaTypeEx) { this.mediaTypeEx = mediaTypeEx; }
	/**
	 * Holds only a native address, so the field's size follows the platform pointer width. The
	 * memory it refers to is not copied, allocated or released by this structure, so it must stay
	 * valid while native code reads it.
	 */
	public Pointer name;
	public Pointer getName() { return name; }
	public void setName(Pointer name) { this.name = name; }
	public MediaInformation() {
		super();
	}
	protected List<? > getFieldOrder() {
		return Arrays.asList("mediaType", "mediaTypeEx", "name");
	}
	public MediaInformation(final int mediaType, final int mediaTypeEx, final Pointer name) {
		super();
		this.mediaType = mediaType;
		this.mediaTypeEx = mediaTypeEx;
		this.name = name;
	}
	public MediaInformation(final Pointer peer) {
		super(peer);
	}
}
