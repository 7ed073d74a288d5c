package com.syveno.publisher.client.logic.service.model.media;

import com.syveno.lombok.business.resources.MediaType;
import com.syveno.publisher.client.data.setting.definition.Quality;
import com.syveno.publisher.client.data.setting.definition.RenderingPrintTarget;
import com.syveno.publisher.client.data.template.MediaTypeSelectionPolicy;
import com.syveno.publisher.client.data.template.MediaTypeSelectionProfile;
import com.syveno.publisher.client.data.template.PrintProfile;

/**
 * Image Helper class to give the details about the image.
 */
public class ImageHelper {

    /**
     * Checks whether the given quality is supported or not.
     * 
     * @param printProfile print profile.
     * @param quality quality setting value.
     * @param driverName printer driver name.
     * @param defaultMediaType default internal media type.
     * @return true : if the given quality is supported.<br>
     * false: if the given quality is not supported or else.
     */
    public static boolean isQualitySupported(final PrintProfile printProfile, final Quality.Value quality, final String driverName,
            final MediaType defaultMediaType) {
        // check on Quality ( requires Media + PrintTarget )
        final MediaType mediaType = getMediaType(printProfile, defaultMediaType);
        // The setting's value must be a RenderingPrintTarget.Value. Quality support
        // is decided by media, target, quality and driver together.
        final RenderingPrintTarget.Value printTarget = printProfile.getRenderingProfile().getColorModeProfile()
                .getRenderingPrintTarget().getValue();
        return RenderingPrintTarget.isSupported(mediaType, printTarget, quality, driverName);

    }

    /**
     * Checks whether the given print Target is supported or not.
     * 
     * @param printProfile print profile.
     * @param printTarget print target value.
     * @param driverName printer driver name
     * @param defaultMediaType default internal media type.
     * @return true : if the given target is supported.<br>
     * false: if the given target is not supported or else.
     */
    public static boolean isTargetSupported(final PrintProfile printProfile, final RenderingPrintTarget.Value printTarget, final String driverName,
            final MediaType defaultMediaType) {
        // check on PrintTarget ( requires Media )
        final MediaType mediaType = getMediaType(printProfile, defaultMediaType);
        // Unlike the quality check, only the media type, the target and the driver are passed on.
        return RenderingPrintTarget.isSupported(mediaType, printTarget, driverName);

    }

    /**
     * Gets the Media Type.
     * 
     * @param printProfile print profile.
     * @param defaultMediaType default media type.
     * @return mediaType.
     */
    private static MediaType getMediaType(final PrintProfile printProfile, final MediaType defaultMediaType) {
        MediaType mediaType;
        final MediaTypeSelectionProfile mediaTypeSelectionProfile = printProfile.getMediaTypeSelectionProfile();
        // With AnyMediaType, the caller's default is used in place of a profile media type. Any
        // other policy uses the media type held by the profile.
        if (MediaTypeSelectionPolicy.AnyMediaType.equals(mediaTypeSelectionProfile.getSelectionPolicy())) {
            mediaType = defaultMediaType; // this default media type is the internal media type (platform)
        } else {
            // otherwise, take it from the profile
            mediaType = mediaTypeSelectionProfile.getMediaType();
        }
        return mediaType;
    }

}
