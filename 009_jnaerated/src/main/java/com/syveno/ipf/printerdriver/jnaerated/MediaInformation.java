/*
 * Maps a native structure of three 32-bit ints followed by a pointer onto Java fields through JNA,
 * which sets native offsets by the order getFieldOrder returns. An instance either wraps existing
 * native memory through the Pointer constructor or is filled in Java. The nested ByReference and
 * ByValue marker types choose whether it is passed as a pointer or copied in place.
 */
package com.syveno.ipf.printerdriver.jnaerated;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class MediaInformation extends Structure {

	public int index;

	public int mediaType;

	public int mediaTypeEx;

	public Pointer name;

	public int getIndex() {
		return index;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	public int getMediaType() {
		return mediaType;
	}

	public void setMediaType(int mediaType) {
		this.mediaType = mediaType;
	}

	public int getMediaTypeEx() {
		return mediaTypeEx;
	}

	public void setMediaTypeEx(int mediaTypeEx) {
		this.mediaTypeEx = mediaTypeEx;
	}

	public Pointer getName() {
		return name;
	}

	public void setName(Pointer name) {
		this.name = name;
	}

	public MediaInformation() {
		super();
	}

	/**
	 * Each string must match a field name exactly, and this list, not the declaration order, fixes
	 * the native offsets.
	 */
	protected List<?> getFieldOrder() {
		return Arrays.asList("index", "mediaType", "mediaTypeEx", "name");
	}

	public MediaInformation(int index, int mediaType, int mediaTypeEx, Pointer name) {
		super();
		this.index = index;
		this.mediaType = mediaType;
		this.mediaTypeEx = mediaTypeEx;
		this.name = name;
	}

	public MediaInformation(Pointer peer) {
		super(peer);
	}

	public static class ByReference extends MediaInformation implements Structure.ByReference {

	};

	public static class ByValue extends MediaInformation implements Structure.ByValue {

	};
}
