package com.syveno.publisher.client.logic.xml;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Immutable class for encapsulating a schema version value. It can be compared with
 * another SchemaVersion.
 * 
 */
public final class SchemaVersion {

	/**
	 * Each dot-separated part must parse as an int, or NumberFormatException propagates; null
	 * gives version 0.
	 */
	public static SchemaVersion parseVersion(String versionAsString) throws NumberFormatException {
		List<Integer> digitList = new ArrayList< Integer >();
		if (versionAsString != null) {
			String[] parts = versionAsString.split("\\.");
			for (String part : parts) {
				Integer versionPart = Integer.parseInt(part);
				digitList.add(versionPart);
			}
		}
		else {
			digitList.add(0);
		}
		
		// Pads with zeros to four parts, e.g. "1.2" becomes [1,2,0,0].
		for (int digitCount = digitList.size(); digitCount < 4; digitCount++) {
			digitList.add(0);
		}
		
		return new SchemaVersion(digitList);
	}
	
	private SchemaVersion(List< Integer > version) {
		this.version = Collections.unmodifiableList(version);
	}
	
	public boolean isLowerThan(SchemaVersion another) {
		boolean result = false;
		
		// The first differing part decides: [1,2,0,0] against [1,10,0,0] stops at index 1 with
		// true; equal versions return false.
		for(int i = 0; i < version.size(); i++) {
			if (version.get(i) < another.version.get(i)) {
				result = true;
				break;
			}
			else if (version.get(i) > another.version.get(i)) {
				result = false;
				break;
			}
		}
		
		return result;
	}
	
	private final transient List< Integer > version;
}
