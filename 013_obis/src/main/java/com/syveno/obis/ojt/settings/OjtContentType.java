package com.syveno.obis.ojt.settings;

import com.syveno.obis.ojt.codec.OjtVersion;

public enum OjtContentType implements OjtSetting {
	
	linestext,	// the document is either pure linework or of mixed linework/text content.
	photo,		// The job is of photographic content.
	poster,		// The job is of poster like content.
	
	areaslines,
	standard,
	auto;			// The Print Controller decides on behalf of the document.
	
	public final static String COMMAND = "ContentType";
	
	@Override
	public String getCommand() {
		return COMMAND;
	}
	
	@Override
	public String[] getArgumentLines(OjtVersion version) {
		// Written exactly as declared, for example "areaslines", so renaming a constant changes
		// what is sent.
		return new String[] {this.name()};
	}

}
