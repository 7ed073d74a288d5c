/*
 * Describes a counted run of MediaInformationTx entries for native code: a 16-bit count, a 32-bit
 * int, and the address of the first entry. The entries are not stored inside this structure;
 * medias, as a ByReference field, carries only a pointer, and numberOfMedia tells how many entries
 * follow it.
 */
package com.syveno.ipf.printerdriver.jnaerated;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class MediaInfosTx extends Structure {

	public short numberOfMedia;

	public int lang;

	/**
	 * Only the first entry is mapped by this reference; further entries need Structure.toArray
	 * sized by numberOfMedia.
	 */
	public MediaInformationTx.ByReference medias;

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

	public MediaInformationTx.ByReference getMedias() {
		return medias;
	}

	public void setMedias(MediaInformationTx.ByReference medias) {
		this.medias = medias;
	}

	public MediaInfosTx() {
		super();
	}

	/**
	 * With default alignment on x86 and x64, two padding bytes follow the short so that lang
	 * starts at offset 4.
	 */
	protected List<?> getFieldOrder() {
		return Arrays.asList("numberOfMedia", "lang", "medias");
	}

	public MediaInfosTx(short numberOfMedia, int lang, MediaInformationTx.ByReference medias) {
		super();
		this.numberOfMedia = numberOfMedia;
		this.lang = lang;
		this.medias = medias;
	}

	public MediaInfosTx(Pointer peer) {
		super(peer);
	}

	public static class ByReference extends MediaInfosTx implements Structure.ByReference {

	};

	public static class ByValue extends MediaInfosTx implements Structure.ByValue {

	};
}
