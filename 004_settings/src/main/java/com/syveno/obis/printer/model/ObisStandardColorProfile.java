/*
 * Each constant pairs a fixed id with a built-in short text and a CommonSettings built once when
 * the constant is created. The gray space is the same for every profile. Descriptions that take a
 * locale are looked up in StandardDescriptions under the ColorProfile type and the profile id, and
 * fall back to the built-in text. lookupStandardColorProfile maps an id back to its constant.
 */
package com.syveno.obis.printer.model;

import com.syveno.common.api.resources.CommonColorProfile;
import com.syveno.common.api.settings.CommonSettings;
import com.syveno.common.api.settings.CommonSettingsBuilder;
import com.syveno.common.api.util.localization.StandardDescriptions;
import com.syveno.common.settings.rendering.CommonRenderingColorIntent;
import com.syveno.common.settings.rendering.CommonRenderingColorSimulation;
import com.syveno.common.settings.rendering.CommonRenderingColorSpaceCMYK;
import com.syveno.common.settings.rendering.CommonRenderingColorSpaceGray;
import com.syveno.common.settings.rendering.CommonRenderingColorSpaceRGB;

import java.util.Locale;

/**
 * The predefined color profiles a printer may offer by id (RenderingPredefinedColorProfile), each
 * with the rendering settings it stands for.
 */
public enum ObisStandardColorProfile implements CommonColorProfile
{
    /**
     * CadColors and NoColorCorrection both use the device RGB and CMYK spaces without simulation,
     * and differ only in rendering intent.
     */
    CadColors("oce-cad-colors", "CAD colors",
            CommonRenderingColorSpaceRGB.DeviceRGB, CommonRenderingColorSpaceCMYK.DeviceCMYK,
            CommonRenderingColorIntent.Saturation, CommonRenderingColorSimulation.None),

    /**
     * This profile and the next two all use sRGB and SWOP, and differ only in intent and
     * simulation.
     */
    Tcs400Colors("simulated-oce-tcs400-colors", "TCS400 colors",
            CommonRenderingColorSpaceRGB.SRGB, CommonRenderingColorSpaceCMYK.Swop,
            CommonRenderingColorIntent.Perceptual, CommonRenderingColorSimulation.TCS400),

    VividColors("simulated-vivid-colors", "Vivid colors",
            CommonRenderingColorSpaceRGB.SRGB, CommonRenderingColorSpaceCMYK.Swop,
            CommonRenderingColorIntent.Saturation, CommonRenderingColorSimulation.Simulation1),

    MatchScreenColors("simulated-match-screen-colors", "Match screen colors",
            CommonRenderingColorSpaceRGB.SRGB, CommonRenderingColorSpaceCMYK.Swop,
            CommonRenderingColorIntent.Perceptual, CommonRenderingColorSimulation.None),

    NoColorCorrection("simulated-no-color-correction", "No color correction",
            CommonRenderingColorSpaceRGB.DeviceRGB, CommonRenderingColorSpaceCMYK.DeviceCMYK,
            CommonRenderingColorIntent.RelativeColorimetric, CommonRenderingColorSimulation.None);

    private final String id;
    private final String defaultShortDescription;
    /**
     * Built once per constant, so every call to getSettings returns the same object.
     */
    private final CommonSettings settings;

    private ObisStandardColorProfile(String id, String shortDescription, CommonRenderingColorSpaceRGB rgb,
            CommonRenderingColorSpaceCMYK cmyk, CommonRenderingColorIntent intent, CommonRenderingColorSimulation simulation)
    {
        this.id = id;
        this.defaultShortDescription = shortDescription;
        // Only the RGB space, CMYK space, intent and simulation come from the constant; gray is
        // always AdobeGray20.
        this.settings = CommonSettingsBuilder.settings(rgb, cmyk, CommonRenderingColorSpaceGray.AdobeGray20, intent, simulation);
    }

    @Override
    public String getId()
    {
        return id;
    }

    @Override
    public CommonSettings getSettings()
    {
        return settings;
    }

    @Override
    public String getShortDescription()
    {
        return defaultShortDescription;
    }

    @Override
    public String getShortDescription(Locale locale)
    {
        // The id is the lookup key, and the built-in short text is passed as the fallback for a
        // locale without a translation.
        return StandardDescriptions.getDescription(StandardDescriptions.ResourceType.ColorProfile, id,
                StandardDescriptions.DescriptionType.Short, locale, defaultShortDescription);
    }

    @Override
    public String getLongDescription()
    {
        // No separate long text is stored, so the long description without a locale is the short
        // one.
        return defaultShortDescription;
    }

    @Override
    public String getLongDescription(Locale locale)
    {
        // Uses the same lookup with the Long type, and again falls back to the short text, so an
        // untranslated profile shows the same words for both descriptions.
        return StandardDescriptions.getDescription(StandardDescriptions.ResourceType.ColorProfile, id,
                StandardDescriptions.DescriptionType.Long, locale, defaultShortDescription);
    }

    /**
     * The profile with exactly this id, or null when the id is unknown.
     */
    public static final ObisStandardColorProfile lookupStandardColorProfile(String colorProfileId)
    {
        // Scans the constants in order and compares case-sensitively. Because id is never null, a
        // null argument matches nothing and gives null.
        for (ObisStandardColorProfile profile : values())
        {
            if (profile.id.equals(colorProfileId))
            {
                return profile;
            }
        }
        return null;
    }
}
