/*
 * Reads feature switches from JVM system properties once, while the instance is built, and answers
 * the FeatureListManager queries from those cached flags. A flag is on only when its property is
 * exactly the lowercase string true, so TRUE, yes or a missing property all give false, except
 * queue view, which defaults to on. Properties set after construction are never seen, so they must
 * be in place before FeatureListManagerFactory.create runs.
 */
package com.syveno.publisher.client.logic.features;

import com.syveno.publisher.client.logic.api.FeatureListManager;

class PublisherFeatureListManager implements FeatureListManager {

	/**
	 * Comparing against the literal first means a null can never reach equals, and the default
	 * argument keeps getProperty from returning null anyway.
	 */
	private final boolean stamps = "true".equals(System.getProperty("oce.publisher.features.stamps", "false"));
	private final boolean mandatoryQueueStamps = "true".equals(System.getProperty("oce.publisher.features.mandatoryQueueStamps", "false"));
	private final boolean sharedTemplates = "true".equals(System.getProperty("oce.publisher.features.sharedTemplates", "false"));
	/**
	 * The only switch whose default is on: with the property unset, getProperty returns true and
	 * the flag is true.
	 */
	private final boolean queueView = "true".equals(System.getProperty("oce.publisher.features.queueView", "true"));
	private final boolean thumbnailsSupported = "true".equals(System.getProperty("oce.publisher.features.thumbnailsSupported", "false"));
    /**
     * Read from a key outside the features prefix that the other switches share.
     */
    private final boolean resolveAbleSettings = "true".equals(System.getProperty("com.syveno.publisher.client.ResolveAbleSettingsPriorToPrinting", "false"));
    private final boolean mirrorSupported = "true".equals(System.getProperty("oce.publisher.features.mirrorSupported", "false"));
    /**
    * Support for fully editable accounting fields
    */
    private final boolean fullEditableAcccountingFields = "true".equals(System.getProperty("oce.publisher.features.fullEditableAcccountingFields", "false"));

	/**
	 * Support for private templates
	 */
    private final boolean privateTemplateSupported = "true".equals(System.getProperty("oce.publisher.features.privateTemplateSupported", "false"));

	/**
	 * Viewer support
	 */
	private final boolean viewerSupported = "true".equals(System.getProperty("oce.publisher.features.viewerSupported", "false"));

	/**
	 * Extended templates support
	 */
	private final boolean extendedTemplates = "true".equals(System.getProperty("oce.publisher.features.extendedTemplatesSupported", "false"));
	
	/**
	 * TC4 printer platform support
	 */
	private final boolean tc4PlatformSupported = "true".equals(System.getProperty("oce.publisher.features.tc4PlatformSupported", "false"));
	
	PublisherFeatureListManager() {
		PrintQualitySetType _printQualityType = PrintQualitySetType.DraftNormalHigh;
		try {
			String printQualitySetTypeProp = System.getProperty("oce.publisher.features.printQualitySetType",
					_printQualityType.name());
			// valueOf matches constant names exactly and case-sensitively, so draftnormalhigh
			// throws IllegalArgumentException and the catch keeps DraftNormalHigh.
			_printQualityType = PrintQualitySetType.valueOf(printQualitySetTypeProp);
		} catch (RuntimeException e) {
			// default value is kept
		}
	}

	/**
	 * TC4 printer platform support
	 */
	@Override
	public boolean isTc4Platorm() {
		return tc4PlatformSupported;
	}

    /**
     * Support full editable accounting.
     *
     * @return boolean true if Full Editable Acccounting fields are supported
     */
    public boolean hasFullEditableAccountingFields() {
        return this.fullEditableAcccountingFields;
    }

	/**
	 * @return boolean true if Private Template is supported
	 */
	public boolean hasPrivateTemplateSupported() {
		return this.privateTemplateSupported;
	}

	/**
	 * @return boolean true if Viewer is supported
	 */
	public boolean hasViewerSupported() {
		return this.viewerSupported;
	}

	/**
	 * @return boolean true if extended templates are supported
	 */
	public boolean hasExtendedTemplates() {
		return this.extendedTemplates;
	}

	/**
	 * Like every getter here, this returns the value captured at construction and never re-reads
	 * the property.
	 */
	public boolean hasStampsSupport() {
		return stamps;
	}
	
	public boolean hasMandatoryQueueStampsSupport() {
		return mandatoryQueueStamps;
	}
	
	public boolean hasSharedTemplatesSupport() {
		return sharedTemplates;
	}
	
	public boolean hasQueueViewSupport() {
		return queueView;
	}

	public boolean hasThumbnailsSupport() {
		return thumbnailsSupported;
	}

	@Override public boolean getResolveAbleSettings() {
		return resolveAbleSettings;
	}
	
	public boolean hasMirrorSupport() {
		return mirrorSupported;
	}
}
