/*
 * Defines a fixed catalog of ink supplies, each pairing a string id and an English short label
 * with an ink type, a colorant and a display color from CommonStandardColor. Callers read these
 * values through the CommonInk getters. Locale-aware descriptions are looked up through
 * StandardDescriptions using the Ink resource type and the constant's id, and the stored text is
 * passed along with each lookup. Every value is set once in the constructor, and no method changes
 * any state.
 */
package com.syveno.common.api.standards;

import com.syveno.common.api.resources.CommonColorant;
import com.syveno.common.api.resources.CommonInk;
import com.syveno.common.api.resources.CommonInkType;
import com.syveno.common.api.resources.CommonRgbColor;
import com.syveno.common.api.util.localization.StandardDescriptions;

import java.util.Locale;

public enum CommonStandardInk
    implements
        CommonInk
{
    /**
     * The CrystalPoint and CanonInk cyan, yellow and magenta entries share the same ids. Any
     * lookup keyed on Ink plus id therefore resolves both constants of a pair to the same
     * localized text.
     */
    CrystalPointCyan (
        "marker-supply-cyan",
        "Cyan",
        CommonInkType.CrystalPoint,
        CommonColorant.Cyan,
        CommonStandardColor.TonerPearlCyan),

    CrystalPointYellow (
        "marker-supply-yellow",
        "Yellow",
        CommonInkType.CrystalPoint,
        CommonColorant.Yellow,
        CommonStandardColor.TonerPearlYellow),

    CrystalPointMagenta (
        "marker-supply-magenta",
        "Magenta",
        CommonInkType.CrystalPoint,
        CommonColorant.Magenta,
        CommonStandardColor.TonerPearlMagenta),

    CrystalPointBlack (
        "marker-supply-black",
        "Black",
        CommonInkType.CrystalPoint,
        CommonColorant.Black,
        CommonStandardColor.TonerPearlBlack),

    CanonInkCyan (
        "marker-supply-cyan",
        "Cyan",
        CommonInkType.CanonInk,
        CommonColorant.Cyan,
        CommonStandardColor.TonerPearlCyan),

    CanonInkYellow (
        "marker-supply-yellow",
        "Yellow",
        CommonInkType.CanonInk,
        CommonColorant.Yellow,
        CommonStandardColor.TonerPearlYellow),

    CanonInkMagenta (
        "marker-supply-magenta",
        "Magenta",
        CommonInkType.CanonInk,
        CommonColorant.Magenta,
        CommonStandardColor.TonerPearlMagenta),

    CanonInkDyeBlack (
        "marker-supply-dye-black",
        "Dye Black",
        CommonInkType.CanonInk,
        CommonColorant.DyeBlack,
        CommonStandardColor.TonerPearlDyeBlack),

    CanonInkMatteBlack (
        "marker-supply-matte-black",
        "Matte Black",
        CommonInkType.CanonInk,
        CommonColorant.MatteBlack,
        CommonStandardColor.TonerPearlMatteBlack);

    private final String id;
    private final String defaultShortDescription;
    /**
     * The constructor takes no long description, so this field is the empty string for every
     * constant.
     */
    private final String defaultLongDescription;
    private final CommonInkType type;
    private final CommonColorant colorant;
    private final CommonRgbColor color;

    private CommonStandardInk(
            String id,
            String shortDescription,
            CommonInkType type,
            CommonColorant colorant,
            CommonRgbColor color
         ) {
        this.id = id;
        this.defaultShortDescription = shortDescription;
        this.defaultLongDescription = "";
        this.type = type;
        this.colorant = colorant;
        this.color = color;
    }

    @Override
    public String getId() {
        return this.id;
    }

    @Override
    public String getShortDescription() {
        return this.defaultShortDescription;
    }

    @Override
	public String getShortDescription(Locale locale) {
        // The lookup key is the Ink resource type, the shared id and the Short description kind,
        // so CanonInkCyan and CrystalPointCyan query the same entry.
        return StandardDescriptions.getDescription(
                StandardDescriptions.ResourceType.Ink,
                this.id,
                StandardDescriptions.DescriptionType.Short,
                locale,
                this.defaultShortDescription);
    }

    @Override
    public String getLongDescription() {
        // Without a locale, the long description is the short label, so CrystalPointCyan yields
        // "Cyan".
        return this.getShortDescription();
    }
    @Override
    public String getLongDescription(Locale locale) {
        // Unlike the overload without a locale, this one passes the empty long default rather than
        // the short label.
        return StandardDescriptions.getDescription(
                StandardDescriptions.ResourceType.Ink,
                this.id,
                StandardDescriptions.DescriptionType.Long,
                locale,
                this.defaultLongDescription);
    }

    @Override
    public CommonInkType getType() {
        return this.type;
    }

    @Override
    public CommonColorant getColorant() {
        return this.colorant;
    }

    @Override
    public CommonRgbColor getColor() {
        return this.color;
    }
private static final long serialVersionUID = 2367593871623248343L;
}
