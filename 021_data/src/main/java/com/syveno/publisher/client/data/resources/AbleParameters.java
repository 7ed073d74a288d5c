/*
 * Carries the layout and media settings handed to the able library, exposed through one shared
 * default instance built when the class loads. Every value comes from the private constants except
 * the media threshold, which a system property can override at construction. The four rotation
 * getters return fixed values regardless of any field. Only the orientation preference and the
 * productive-printing flag can change after construction, and since the instance is shared, a
 * change through either setter is seen by every caller of getDefaultInstance.
 */
package com.syveno.publisher.client.data.resources;

import com.syveno.able.LandscapeToPortraitRotation;
import com.syveno.able.PortraitToLandscapeRotation;
import com.syveno.lombok.business.settings.SettingUnits;

public class AbleParameters {

    /**
     * Same key string as PublisherProperties.MEDIA_THRESHOLD_KEY, so both classes read the same
     * system property.
     */
    private static final String MEDIATHRESHOLD_KEY = "com.syveno.publisher.client.MediaThreshold";
    private static final boolean DEFAULT_CROP_TO_IMAGEABLE_AREA = false;

    /* 5mm default */
    private static final int DEFAULT_MEDIA_THRESHOLD = SettingUnits.mmToUnit(5.0F);

    private static final int DEFAULT_MEDIA_SERIES = 11;
    private static final boolean DEFAULT_USE_HARDWARE_MARGINS = false;
    private static final boolean DEFAULT_ROLL_OVER_TRAY_PREFERENCE = true;
    private static final String DEFAULT_MEDIA_ORIENTATION_PREFERENCE = "ID_OrientationPreference_MediaSaving";
    private static final boolean DEFAULT_PRODUCTIVE_CAPABILITY = false;

    /**
     * Built during static initialisation, after the constants above, because static initialisers
     * run in textual order. An exception from the constructor here makes the class fail to
     * initialise.
     */
    private static AbleParameters defaultInstance = new AbleParameters(DEFAULT_CROP_TO_IMAGEABLE_AREA,
            DEFAULT_MEDIA_THRESHOLD, DEFAULT_MEDIA_SERIES, DEFAULT_USE_HARDWARE_MARGINS,
            DEFAULT_ROLL_OVER_TRAY_PREFERENCE, DEFAULT_MEDIA_ORIENTATION_PREFERENCE, DEFAULT_PRODUCTIVE_CAPABILITY);

    private boolean cropToImageableArea;
    private int mediaThreshold;
    private int mediaSeries;
    private boolean useHardwareMargins;
    private boolean rollOverTrayPreference;
    private String mediaOrientationPreference;
    private boolean productivePrintingSupported;

    private AbleParameters(boolean cropToImageableArea, int mediaThreshold, int mediaSeries,
            boolean useHardwareMargins,
            boolean rollOverTrayPreference, String mediaOrientationPreference, boolean supportsProductive) {

        this.cropToImageableArea = cropToImageableArea;
        // The argument is only the fallback: when the property is set, its text replaces it.
        // Integer.parseInt throws NumberFormatException for text that is not a whole number,
        // whereas PublisherProperties.getValue would fall back to the default.
        String threshold = System.getProperty(MEDIATHRESHOLD_KEY, String.valueOf(mediaThreshold));
        this.mediaThreshold = Integer.parseInt(threshold);
        this.mediaSeries = mediaSeries;
        this.useHardwareMargins = useHardwareMargins;
        this.rollOverTrayPreference = rollOverTrayPreference;
        this.mediaOrientationPreference = mediaOrientationPreference;
        this.productivePrintingSupported = supportsProductive;
    }

    public static AbleParameters getDefaultInstance() {
        return defaultInstance;
    }

    /**
     * True if printer margins should be taken into account.
     * 
     * @return boolean
     */
    public boolean getUseHardwareMargins() {
        return useHardwareMargins;
    }

    /**
     * @return true if rolls are preferred above trays.
     */
    public boolean getPreferRollsOverTrays() {
        return rollOverTrayPreference;
    }

    public boolean getCropToImageableArea() {
        return cropToImageableArea;
    }

    /**
     * Rotations are fixed: the input getters return the _90 constants and the output getters the
     * _270 constants, whatever the field values.
     */
    public PortraitToLandscapeRotation getInputPortraitToLandscapeRotation() {
        return PortraitToLandscapeRotation.PortToLand_90;
    }

    public LandscapeToPortraitRotation getInputLandscapeToPortraitRotation() {
        return LandscapeToPortraitRotation.LandToPort_90;
    }

    public PortraitToLandscapeRotation getOutputPortraitToLandscapeRotation() {
        return PortraitToLandscapeRotation.PortToLand_270;
    }

    public LandscapeToPortraitRotation getOutputLandscapeToPortraitRotation() {
        return LandscapeToPortraitRotation.LandToPort_270;
    }

    /**
     * @return media threshold in setting units
     */
    public int getMediaThreshold() {
        return mediaThreshold;
    }

    public String getMediaOrientationPreference() {
        return mediaOrientationPreference;
    }

    public int getMediaSeries() {
        return this.mediaSeries;
    }

    public void setMediaOrientationPreference(String mediaOrientationPreference) {
        this.mediaOrientationPreference = mediaOrientationPreference;
    }

    public boolean isProductivePrintingSupported() {
        return productivePrintingSupported;
    }

    public void setProductivePrintingSupported(boolean supported) {
        this.productivePrintingSupported = supported;
    }

}
