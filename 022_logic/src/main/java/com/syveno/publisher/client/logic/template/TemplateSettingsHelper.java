/*
 * Reports whether a print profile has a concrete media type selected, meaning its media type
 * selection is non-null.
 */
package com.syveno.publisher.client.logic.template;

import com.syveno.publisher.client.data.template.PrintProfile;

public class TemplateSettingsHelper
{
    public static boolean isMediaTypeSelected(PrintProfile printProfile)
    {
        return printProfile.getMediaTypeSelectionProfile().getMediaType() != null;
    }
}
