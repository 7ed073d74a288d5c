package com.syveno.publisher.client.logic.api;

import com.syveno.lombok.business.settings.SettingPool;
import com.syveno.publisher.client.data.server.PublisherContext;
import com.syveno.publisher.client.data.server.ServerConfiguration;
import com.syveno.publisher.client.data.settings.proxima.ImportException;
import com.syveno.publisher.client.data.template.ImageOrientationPolicy;
import com.syveno.publisher.client.data.template.MediaSizeSelectionProfile;
import com.syveno.publisher.client.data.template.MediaSourceSelectionProfile;
import com.syveno.publisher.client.data.template.MediaTypeSelectionProfile;
import com.syveno.publisher.client.data.template.PrintProfile;

/**
 * Builds PrintProfile objects, either imported from a SettingPool or generated from a
 * ServerConfiguration. The original-size, folio and roll-size generators take the same seven
 * parameters in the same order; only the method chosen sets the sizing policy. Each generator
 * works from the ServerConfiguration passed in, so callers should pass the latest one, as the
 * parameter docs ask.
 */
public interface ProfileManager {
    /**
     * Imports a print profile from the specified setting pool.
     *
     * @param context     a {@code PublisherContext} to provide media information
     * @param settingPool a {@code SettingPool} worth of settings
     * @return            the imported {@code PrintProfile}.
     * @throws ImportException the import failed.
     */
    PrintProfile importPrintProfile(PublisherContext context,
                                    SettingPool settingPool) throws ImportException;

    /**
     * Generates a print profile that will output to the size and type of the smallest available media found in the server's loaded media catalogue.
     * <p>
     * It is assumed that the input media selection is at its default (the metadata media size and type will be used).
     * <p>
     * No media source selection is included.
     *
     * @param serverConfig   the latest {@code ServerConfiguration} data to use to generate the profile.
     * @return               a {@code PrintProfile} worth of data.
     */
    PrintProfile outputToBestAvailableMedia(ServerConfiguration serverConfig);

    /**
     * Generates a print profile that will reduce the print output to the size and type that is closest to both the metadata size and an available media size.
     * <p>
     * The set of available media found in the specified media catalogue, the media selection that is generated also includes the media source.
     *
     * @param serverConfig   the latest {@code ServerConfiguration} information to use to generate the profile.
     * @param sourceSelectionProfile   a {@code MediaSourceSelectionProfile} worth of data.
     * @return               a {@code PrintProfile} worth of data to reduce output to best available media size.
     */
    PrintProfile reduceToFitBestAvailableMedia(ServerConfiguration serverConfig, MediaSourceSelectionProfile sourceSelectionProfile);

    /**
     * Generates a print profile that will print the job at its original size.
     *
     * @param serverConfig            the latest {@code ServerConfiguration} information to use to generate the profile.
     * @param mediaTypeSelectionProfile   a {@code MediaTypeSelectionProfile} with media type selection information.
     * @param mediaSizeSelectionProfile   a {@code MediaSizeSelectionProfile} with media size selection information.
     * @param mediaSourceSelectionProfile a {@code MediaSourceSelectionProfile} worth of data.
     * @param imageOrientationPolicy      a {@code ImageOrientationPolicy} to apply to the print profile.
     * @param orientationPreference       the orientation preference passed to the transformation profile
     * @param productiveCapable           whether the transformation profile is productive capable
     * @return a {@code PrintProfile} worth of data to print at original size.
     */
    PrintProfile printAtOriginalSize(ServerConfiguration serverConfig,
                                     MediaTypeSelectionProfile mediaTypeSelectionProfile,
                                     MediaSizeSelectionProfile mediaSizeSelectionProfile,
                                     MediaSourceSelectionProfile mediaSourceSelectionProfile,
                                     ImageOrientationPolicy imageOrientationPolicy,
                                     int orientationPreference,
                                     boolean productiveCapable);

    /**
     * Generates a print profile that will print the job at Folio size.
     *
     * @param serverConfig            the latest {@code ServerConfiguration} information to use to generate the profile.
     * @param mediaTypeSelectionProfile   a {@code MediaTypeSelectionProfile} with media type selection information.
     * @param mediaSizeSelectionProfile   a {@code MediaSizeSelectionProfile} with media size selection information.
     * @param mediaSourceSelectionProfile a {@code MediaSourceSelectionProfile} worth of data.
     * @param imageOrientationPolicy      a {@code ImageOrientationPolicy} to apply to the print profile.
     * @param orientationPreference       the orientation preference passed to the transformation profile
     * @param productiveCapable           whether the transformation profile is productive capable
     * @return a {@code PrintProfile} worth of data
     */
    PrintProfile scaleToFitFolio(ServerConfiguration serverConfig,
                                 MediaTypeSelectionProfile mediaTypeSelectionProfile,
                                 MediaSizeSelectionProfile mediaSizeSelectionProfile,
                                 MediaSourceSelectionProfile mediaSourceSelectionProfile,
                                 ImageOrientationPolicy imageOrientationPolicy,
                                 int orientationPreference,
                                 boolean productiveCapable);

    /**
     * Generates a print profile that will print the job scaled to fit the roll size.
     *
     * @param serverConfig            the latest {@code ServerConfiguration} information to use to generate the profile.
     * @param mediaTypeSelectionProfile   a {@code MediaTypeSelectionProfile} with media type selection information.
     * @param mediaSizeSelectionProfile   a {@code MediaSizeSelectionProfile} with media size selection information.
     * @param mediaSourceSelectionProfile a {@code MediaSourceSelectionProfile} worth of data.
     * @param imageOrientationPolicy      a {@code ImageOrientationPolicy} to apply to the print profile.
     * @param orientationPreference       the orientation preference passed to the transformation profile
     * @param productiveCapable           whether the transformation profile is productive capable
     * @return a {@code PrintProfile} worth of data
     */
    PrintProfile scaleToFitRollSize(ServerConfiguration serverConfig,
                                    MediaTypeSelectionProfile mediaTypeSelectionProfile,
                                    MediaSizeSelectionProfile mediaSizeSelectionProfile,
                                    MediaSourceSelectionProfile mediaSourceSelectionProfile,
                                    ImageOrientationPolicy imageOrientationPolicy,
                                    int orientationPreference,
                                    boolean productiveCapable);

    /**
     * Returns the currently selected print profile; the generator methods above return their
     * profiles to the caller.
     */
    PrintProfile getSelectedPrintProfile();
}
