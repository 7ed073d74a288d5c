/*
 * Names the device variants a job ticket can target and answers, per variant, which features it
 * supports. Each answer depends on the constant itself, not on its version number, and a constant
 * left out of a switch falls to the default of false. The version number is the string the
 * serializer writes after BeginTicket.
 */
package com.syveno.obis.ojt.codec;

public enum OjtVersion {
	/**
	 * COBALT, SITTARD and TDS_7xx all carry "2.5", so tickets with the same BeginTicket number can
	 * still differ in supported features.
	 */
	COBALT("2.5"),
	SITTARD("2.5"),
	MARBELLA("2.6"),
	LEGACY_TDS_PLC("2.3"),
	LEGACY_TCS_PLC("2.3"),
    TDS_7xx("2.5");

	private final String versionNumber;

	private OjtVersion(String versionNumber) {
		this.versionNumber = versionNumber;
	}
	
	public String getVersionNumber() {
		return versionNumber;
	}
	
	/**
	 * Only COBALT returns true; a new constant needs its own case here to be supported.
	 */
	public boolean isOrigNameSupported() {
		boolean origNameSupported;
		switch (this) {
		    case COBALT:
		    	origNameSupported = true;
		    	break;
		    default:
		    	origNameSupported = false;
		}
		return origNameSupported;
	}
	
	public boolean isJobTypeSupported() {
		boolean jobTypeSupported;
		switch (this) {
		    case COBALT:
		    case MARBELLA:
		    case TDS_7xx:
                case SITTARD:
		    	jobTypeSupported = true;
		    	break;
		    default:
		    	jobTypeSupported = false;
		}
		return jobTypeSupported;
	}

	public boolean isIncludedMarginsSupported() {
		boolean includedMarginsSupported;
		switch (this) {
		    case COBALT:
		    	includedMarginsSupported = true;
		    	break;
		    default:
		    	includedMarginsSupported = false;
		}
		return includedMarginsSupported;
	}
	
	public boolean isMediaSizePatternWidthLength() {
		boolean mediaSizePatternWidthLength;
		switch (this) {
		    case COBALT:
		    	mediaSizePatternWidthLength = true;
		    	break;
		    default:
		    	mediaSizePatternWidthLength = false;
		}
		return mediaSizePatternWidthLength;
	}

	public boolean isAutoRotateSupported() {
		boolean autoRotateSupported;
		switch (this) {
		case COBALT:
			autoRotateSupported = true;
			break;
		default:
			autoRotateSupported = false;
		}
		return autoRotateSupported;
	}
	
	/**
	 * Lists the same three constants as isQualitySupported, so the two checks agree for every
	 * variant.
	 */
	public boolean isColorModeSupported() {
		boolean colorModeSupported;
		switch (this) {
			case COBALT:
			case MARBELLA:
			case LEGACY_TCS_PLC:
				colorModeSupported = true;
				break;
			default:
				colorModeSupported = false;
		}
		return colorModeSupported;
	}

	/**
	 * The three constants here and the three in isColorModeSupported are disjoint and cover all
	 * six, so each variant supports exactly one of the two.
	 */
	public boolean isContentTypeSupported() {
	    boolean contentTypeSupported;
		switch (this) {
			case SITTARD:
			case TDS_7xx:
            case LEGACY_TDS_PLC:
				contentTypeSupported = true;
				break;
			default:
				contentTypeSupported = false;
		}
		return contentTypeSupported;
	}

	public boolean isExtendedFold() {
		// Enum equality is identity, so only TDS_7xx returns true.
		return equals(TDS_7xx);
	}
        
	public boolean isFeederPreferenceSupported() {
		return equals(TDS_7xx);
	}
	
	public boolean isQualitySupported() {
		boolean qualitySupported;
		switch (this) {
			case COBALT:
			case MARBELLA:
			case LEGACY_TCS_PLC:
				qualitySupported = true;
				break;
			default:
				qualitySupported = false;
		}
		return qualitySupported;
	}
        
	/**
	 * Every constant except COBALT returns true.
	 */
	public boolean isBasicAccountingSupported() {
		boolean enable = false;
		switch (this) {
			case MARBELLA:
			case SITTARD:
			case TDS_7xx:
			case LEGACY_TCS_PLC:
            case LEGACY_TDS_PLC:
                enable = true;
				break;
			default:
				enable = false;
		}
		return enable;
	}
}
