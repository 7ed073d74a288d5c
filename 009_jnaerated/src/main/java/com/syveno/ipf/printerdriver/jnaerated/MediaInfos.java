/*
 * Describes a counted run of MediaInformation entries for native code: a 16-bit count, an int, and
 * a pointer to the first entry. Because medias is a ByReference field, JNA marshals it as an
 * address, so the entries live in separate memory rather than inline.
 */
package com.syveno.ipf.printerdriver.jnaerated;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class MediaInfos extends Structure {

	public short numberOfMedia;

	public int lang;

	/**
	 * Points at the first entry only; the rest can be reached with Structure.toArray sized by
	 * numberOfMedia, and a null value is written as a null pointer.
	 */
	public MediaInformation.ByReference medias;

	public short getNumberOfMedia() {
		return numberOfMedia;
	}

	public void setNumberOfMedia(short numberOfMedia) {
		this.numberOfMedia = numberOfMedia;
	}

	public int getLang() {
		return lang;
	}

	public void setLang(int lang) {
		this.lang = lang;
	}

	public MediaInformation.ByReference getMedias() {
		return medias;
	}

	public void setMedias(MediaInformation.ByReference medias) {
		this.medias = medias;
	}

	public MediaInfos() {
		super();
	}

	/**
	 * The short is followed by an int, so default alignment puts two bytes of padding after
	 * numberOfMedia on x86 and x64.
	 */
	protected List<?> getFieldOrder() {
		return Arrays.asList("numberOfMedia", "lang", "medias");
	}

	public MediaInfos(short numberOfMedia, int lang, MediaInformation.ByReference medias) {
		super();
		this.numberOfMedia = numberOfMedia;
		this.lang = lang;
		this.medias = medias;
	}

	public MediaInfos(Pointer peer) {
		super(peer);
	}

	public static class ByReference extends MediaInfos implements Structure.ByReference {

	};

	public static class ByValue extends MediaInfos implements Structure.ByValue {

	};
}
