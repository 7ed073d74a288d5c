package com.syveno.obis.ojt.settings;

import com.syveno.obis.ojt.codec.OjtVersion;

public class OjtMediaType implements OjtSetting {


	public static final String COMMAND = "MediaType";

	private final String mediaTypeId;
	private final String mediaTypeAttributes;

	/**
	 * MediaType specifies the predefined paper object to be used for the print
	 * process.
	 *
	 * @param mediaTypeIdentifier - the predefined paper type's identifier
	 * @return the OJT media type setting
	 */
	public final static OjtMediaType byIdentifier(String mediaTypeIdentifier) {
		return new OjtMediaType(mediaTypeIdentifier, null);
	}


	/**
	 * MediaType specifies a set of media characteristics to be used for the print
	 * process.
	 * 
	 * @param mediaTypeAttributes the media type attributes 
	 * @return the OJT media type setting
	 */
	public final static OjtMediaType byAttributes(String mediaTypeAttributes) {
		return new OjtMediaType(null, mediaTypeAttributes);
	}

	private OjtMediaType(String mediaTypeId, String mediaTypeAttributes) {
		this.mediaTypeId = mediaTypeId;
		this.mediaTypeAttributes = mediaTypeAttributes;
	}

	@Override
	public String getCommand() {
		return COMMAND;
	}

	@Override
	public String[] getArgumentLines(OjtVersion version) {
		// The factories set only one of the two fields, and the identifier is chosen first.
		// Neither value is encoded. If the chosen value is null, the array holds a null line.
		String argument = mediaTypeId != null ? mediaTypeId : mediaTypeAttributes;
		return new String[] { argument };
	}

}
