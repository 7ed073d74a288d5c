package com.syveno.publisher.client.logic.api;

/**
 * Exposes the feature list. Keys are in PropertyKeys, and each key has its own default when
 * missing: STAMPS is false, THUMBNAILS_SUPPORTED is true.
 */
public interface FeatureListManager {
    /**
     * Declared in an interface, so it is implicitly public, static and final.
     */
    public String TC4_PLATFORM_SMART_INBOX_NAME = "Copy Jobs";

    /**
     * Is this the TC4 platform?
     *
     * @return
     */
    public boolean isTc4Platorm();

    public boolean hasFullEditableAccountingFields();


    public boolean hasPrivateTemplateSupported();

    public boolean hasViewerSupported();

    public boolean hasExtendedTemplates();

    public boolean hasStampsSupport();

    public boolean hasMandatoryQueueStampsSupport();

    public boolean hasSharedTemplatesSupport();

    public boolean hasQueueViewSupport();

    public boolean hasThumbnailsSupport();

    public boolean getResolveAbleSettings();

    public boolean hasMirrorSupport();

    /**
     *  This class defines the property keys of the feature list.
     */
    public class PropertyKeys {
        /**
         * The private constructor stops this holder of key constants from being created outside
         * the class.
         */
        private PropertyKeys() { }

        /**
         * Indicates that Stamps are supported by the feature list. <p>
         * The value is <code>false</code> if the key is missing.
         */
        public static final String STAMPS = "oce.publisher.features.stamps";

        /**
         * Indicates that the mandatory queue stamps is supported by the feature list. <p>
         * The value is <code>false</code> if the key is missing.
         */
        public static final String MANDATORY_QUEUE_STAMPS = "oce.publisher.features.mandatoryQueueStamps";

        /**
         * Indicates that the shared template part is supported by the feature list. <p>
         * The value is <code>false</code> if the key is missing.
         */
        public static final String SHARED_TEMPLATES = "oce.publisher.features.sharedTemplates";

        public static final String QUEUE_VIEW = "oce.publisher.features.queueView";

        /**
         * Indicate if / that the Thumbnails of the document pages may/should be requested.
         * <p>
         * The feature list value is <code>true</code> if missing.
         * <p>
         * Thus if this feature property is false, do not use it for displaying Thumbnail previews.
         */
        public static final String THUMBNAILS_SUPPORTED = "oce.publisher.features.thumbnailsSupported";

        /**
         * This key uses the com.syveno.publisher.client prefix instead of oce.publisher.features, so
         * it has to be looked up under exactly this name.
         */
        public static final String RESOLVE_ABLE_SETTINGS = "com.syveno.publisher.client.ResolveAbleSettingsPriorToPrinting";
        public static final String MIRROR_SUPPORTED = "oce.publisher.features.mirrorSupported";
        public static final String PRINT_QUALITY_SET_TYPE = "oce.publisher.features.printQualitySetType";
        public static final String FULL_EDITABLE_ACCOUNTING_FIELDS = "oce.publisher.features.fullEditableAcccountingFields";
        public static final String PRIVATE_TEMPLATE_SUPPORTED = "oce.publisher.features.privateTemplateSupported";
        public static final String VIEWER_SUPPORTED = "oce.publisher.features.viewerSupported";
        public static final String DWF_SUPPORTED = "oce.publisher.features.DWFSupported";
        public static final String LOADED_MEDIA_SUPPORTED = "oce.publisher.features.loadedMediaSupported";
        public static final String EXTENDED_TEMPLATES_SUPPORTED = "oce.publisher.features.extendedTemplatesSupported";
        public static final String TC4_PLATFORM_SUPPORTED = "oce.publisher.features.tc4PlatformSupported";

    }

}
