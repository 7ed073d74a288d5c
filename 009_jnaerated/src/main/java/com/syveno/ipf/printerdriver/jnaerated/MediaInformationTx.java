/*
 * Maps a native structure of four 32-bit ints followed by a pointer onto Java fields for JNA, with
 * offsets taken from the order getFieldOrder returns. Java code reads the fields after wrapping
 * native memory with the Pointer constructor, or sets them before handing the structure to native
 * code. MediaInfosTx refers to entries of this type through its ByReference subclass.
 */
package com.syveno.ipf.printerdriver.jnaerated;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class MediaInformationTx extends Structure {

	public int index;

	public int mediaId;

	public int mediaQuality;

	public int mediaAttribute;

	/**
	 * Only the address is marshalled; the memory it points to is neither read nor copied by this
	 * class.
	 */
	public Pointer name;

	public int getIndex() {
		return index;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	public int getMediaId() {
		return mediaId;
	}

	public void setMediaId(int mediaId) {
		this.mediaId = mediaId;
	}

	public int getMediaQuality() {
		return mediaQuality;
	}

	public void setMediaQuality(int mediaQuality) {
		this.mediaQuality = mediaQuality;
	}

	public int getMediaAttribute() {
		return mediaAttribute;
	}

	public void setMediaAttribute(int mediaAttribute) {
		this.mediaAttribute = mediaAttribute;
	}

	public Pointer getName() {
		return name;
	}

	public void setName(Pointer name) {
		this.name = name;
	}

	public MediaInformationTx() {
		super();
	}

	/**
	 * Renaming or reordering an entry here shifts the native offset of every field after it.
	 */
	protected List<?> getFieldOrder() {
		return Arrays.asList("index", "mediaId", "mediaQuality", "mediaAttribute", "name");
	}

	public MediaInformationTx(int index, int mediaId, int mediaQuality, int mediaAttribute, Pointer name) {
		super();
		this.index = index;
		this.mediaId = mediaId;
		this.mediaQuality = mediaQuality;
		this.mediaAttribute = mediaAttribute;
		this.name = name;
	}

	public MediaInformationTx(Pointer peer) {
		super(peer);
	}

	/**
	 * Used where a field needs a pointer to this structure rather than an inline copy, as in
	 * MediaInfosTx.medias.
	 */
	public static class ByReference extends MediaInformationTx implements Structure.ByReference {

	};

	public static class ByValue extends MediaInformationTx implements Structure.ByValue {

	};
}
