/*
 * Each constant fixes a roll's id, media series, width in thousandths of a millimetre, built-in
 * label, and the standard sheets it can print upright or turned. Lookups by id or by width scan
 * values() in declaration order and return the first match. Localized descriptions come from
 * StandardDescriptions, keyed by the RollSize resource type and the id, with the built-in label
 * (short) or an empty string (long) passed as the last argument. Only the width-in-unit getter
 * does any arithmetic, and only for US units.
 */
package com.syveno.common.api.standards;

import com.syveno.common.api.CommonUnit;
import com.syveno.common.api.resources.CommonMediaSeries;
import com.syveno.common.api.resources.CommonRollSize;
import com.syveno.common.api.resources.CommonSheetSize;
import com.syveno.common.api.util.localization.StandardDescriptions;

import java.util.Collections;
import java.util.Locale;
import java.util.Set;

/**
 * Fixed catalogue of standard roll sizes, beside CommonStandardSheetSize. The width is in
 * thousandths of a millimetre. A roll prints its portrait sheet across its width (short edge =
 * roll width) and its landscape sheet lengthwise (long edge = roll width); a roll with no such
 * standard sheet has none.
 */
public enum CommonStandardRollSize implements CommonRollSize
{
    /**
     * Worked case: 841000 is 841 mm, the short edge of IsoA0 in portrait and the long edge of
     * IsoA1 in landscape; the series below step down the same way.
     */
    IsoA0("iso-a0", CommonMediaSeries.IsoA, 841000, "Iso A0 (841 mm)", CommonStandardSheetSize.IsoA0, CommonStandardSheetSize.IsoA1),

    IsoA1("iso-a1", CommonMediaSeries.IsoA, 594000, "Iso A1 (594 mm)", CommonStandardSheetSize.IsoA1, CommonStandardSheetSize.IsoA2),

    IsoA2("iso-a2", CommonMediaSeries.IsoA, 420000, "Iso A2 (420 mm)", CommonStandardSheetSize.IsoA2, CommonStandardSheetSize.IsoA3),

    IsoA3("iso-a3", CommonMediaSeries.IsoA, 297000, "Iso A3 (297 mm)", CommonStandardSheetSize.IsoA3, CommonStandardSheetSize.IsoA4),

    /**
     * The landscape sheet is null, so getLandscapeSheetSizes returns an empty set for this roll.
     */
    IsoA3Plus("iso-a3-plus", CommonMediaSeries.IsoA, 329000, "Iso A3 Plus (329 mm)", CommonStandardSheetSize.IsoA3Plus, null),

    IsoA4("iso-a4", CommonMediaSeries.IsoA, 210000, "Iso A4 (210 mm)", CommonStandardSheetSize.IsoA4, null),

    IsoSRA0("iso-sra0", CommonMediaSeries.IsoSRA, 900000, "Iso SRA0 (900 mm)", CommonStandardSheetSize.IsoSRA0, CommonStandardSheetSize.IsoSRA1),

    /**
     * Shares 450000 with UntrimmedA2, and because it is declared first,
     * lookupStandardSizeByWidth(450000) returns IsoSRA2.
     */
    IsoSRA2("iso-sra2", CommonMediaSeries.IsoSRA, 450000, "Iso SRA2 (450 mm)", CommonStandardSheetSize.IsoSRA2, CommonStandardSheetSize.IsoSRA3),

    UntrimmedA0("untrimmed-a0", CommonMediaSeries.UntrimmedA, 880000, "880 mm", CommonStandardSheetSize.UntrimmedA0, CommonStandardSheetSize.UntrimmedA1),

    UntrimmedA1("untrimmed-a1", CommonMediaSeries.UntrimmedA, 625000, "625 mm", CommonStandardSheetSize.UntrimmedA1, CommonStandardSheetSize.UntrimmedA2),

    UntrimmedA2("untrimmed-a2", CommonMediaSeries.UntrimmedA, 450000, "450 mm", CommonStandardSheetSize.UntrimmedA2, CommonStandardSheetSize.UntrimmedA3),

    IsoB0("iso-b0", CommonMediaSeries.IsoB, 1000000, "Iso B0 (1000 mm)", CommonStandardSheetSize.IsoB0, CommonStandardSheetSize.IsoB1),

    IsoB1("iso-b1", CommonMediaSeries.IsoB, 707000, "Iso B1 (707 mm)", CommonStandardSheetSize.IsoB1, CommonStandardSheetSize.IsoB2),

    /**
     * Shares 500000 with CartoB2, so a width lookup returns IsoB2.
     */
    IsoB2("iso-b2", CommonMediaSeries.IsoB, 500000, "Iso B2 (500 mm)", CommonStandardSheetSize.IsoB2, CommonStandardSheetSize.IsoB3),

    IsoB3("iso-b3", CommonMediaSeries.IsoB, 353000, "Iso B3 (353 mm)", CommonStandardSheetSize.IsoB3, CommonStandardSheetSize.IsoB4),

    CartoB1("carto-b1", CommonMediaSeries.CartoB, 700000, "Carto B1 (700 mm)", CommonStandardSheetSize.CartoB1, CommonStandardSheetSize.CartoB2),

    CartoB2("carto-b2", CommonMediaSeries.CartoB, 500000, "Carto B2 (500 mm)", CommonStandardSheetSize.CartoB2, CommonStandardSheetSize.CartoB3),

    PosterA0("poster-a0", CommonMediaSeries.Poster, 891000, "Poster (891 mm)", CommonStandardSheetSize.PosterA0, CommonStandardSheetSize.PosterA1),

    /**
     * PosterB0, Jap800mm and sp800 all have 800000, so a width lookup only ever finds PosterB0.
     */
    PosterB0("poster-b0", CommonMediaSeries.Poster, 800000, "Poster (800 mm)", CommonStandardSheetSize.PosterB0, CommonStandardSheetSize.PosterB1),

    /**
     * Inch widths are exact in thousandths of a millimetre: 34 × 25400 = 863600, which
     * getRollWidth(US) turns back into 34000.
     */
    AnsiE("ansi-e", CommonMediaSeries.Ansi, 863600, "Ansi E (34 inch)", CommonStandardSheetSize.AnsiE, CommonStandardSheetSize.AnsiD),

    AnsiD("ansi-d", CommonMediaSeries.Ansi, 558800, "Ansi D (22 inch)", CommonStandardSheetSize.AnsiD, CommonStandardSheetSize.AnsiC),

    AnsiC("ansi-c", CommonMediaSeries.Ansi, 431800, "Ansi C (17 inch)", CommonStandardSheetSize.AnsiC, CommonStandardSheetSize.AnsiB),

    AnsiB("ansi-b", CommonMediaSeries.Ansi, 279400, "Ansi B (11 inch)", CommonStandardSheetSize.AnsiB, CommonStandardSheetSize.AnsiA),

    /**
     * 8.5 × 25400 = 215900, which getRollWidth(US) returns as 8500.
     */
    AnsiA("ansi-a", CommonMediaSeries.Ansi, 215900, "Ansi A (8½ inch)", CommonStandardSheetSize.AnsiA, null),

    ArchE("arch-e", CommonMediaSeries.Arch, 914400, "Arch E (36 inch)", CommonStandardSheetSize.ArchE, CommonStandardSheetSize.ArchD),

    ArchD("arch-d", CommonMediaSeries.Arch, 609600, "Arch D (24 inch)", CommonStandardSheetSize.ArchD, CommonStandardSheetSize.ArchC),

    ArchC("arch-c", CommonMediaSeries.Arch, 457200, "Arch C (18 inch)", CommonStandardSheetSize.ArchC, CommonStandardSheetSize.ArchB),

    /**
     * Shares 304800 with sp12, so a width lookup returns ArchB.
     */
    ArchB("arch-b", CommonMediaSeries.Arch, 304800, "Arch B (12 inch)", CommonStandardSheetSize.ArchB, CommonStandardSheetSize.ArchA),

    ArchA("arch-a", CommonMediaSeries.Arch, 228600, "Arch A (9 inch)", CommonStandardSheetSize.ArchA, null),

    /**
     * Arch1 rolls step down like Arch: F1 is the portrait sheet and E1 the landscape one, at
     * 1066800 = 42 × 25400.
     */
    ArchF1("arch-f1", CommonMediaSeries.Arch1, 1066800, "42 inch", CommonStandardSheetSize.ArchF1, CommonStandardSheetSize.ArchE1),

    ArchE1("arch-e1", CommonMediaSeries.Arch1, 762000, "30 inch", CommonStandardSheetSize.ArchE1, CommonStandardSheetSize.ArchD1),

    ArchD1("arch-d1", CommonMediaSeries.Arch1, 533400, "21 inch", CommonStandardSheetSize.ArchD1, CommonStandardSheetSize.ArchC1),

    ArchC1("arch-c1", CommonMediaSeries.Arch1, 381000, "15 inch", CommonStandardSheetSize.ArchC1, CommonStandardSheetSize.ArchB1),

    /**
     * The Jap widths have no landscape sheet, so only their portrait set is non-empty.
     */
    Jap800mm("jap-800", CommonMediaSeries.Other, 800000, "800 mm", CommonStandardSheetSize.Jap800mm, null),

    Jap660mm("jap-660", CommonMediaSeries.Other, 660000, "660 mm", CommonStandardSheetSize.Jap660mm, null),

    Jap440mm("jap-440", CommonMediaSeries.Other, 440000, "440 mm", CommonStandardSheetSize.Jap440mm, null),

    JIS_B0("jis-b0", CommonMediaSeries.Other, 1030000, "Jis b0 (1030 mm)", CommonStandardSheetSize.JisB0, CommonStandardSheetSize.JisB1),

    JIS_B1("jis-b1", CommonMediaSeries.Other, 728000, "Jis b1 (728 mm)", CommonStandardSheetSize.JisB1, CommonStandardSheetSize.JisB2),

    JIS_B2("jis-b2", CommonMediaSeries.Other, 515000, "Jis b2 (515 mm)", CommonStandardSheetSize.JisB2, CommonStandardSheetSize.JisB3),

    JIS_B4("jis-b4", CommonMediaSeries.Other, 257000, "Jis b4 (257 mm)", CommonStandardSheetSize.JisB4, null),

    /**
     * In this series the landscape sheet is the one whose long side equals the width: sp8 (8 inch)
     * turns sp6x8, and sp10 turns sp8x10.
     */
    sp6("sp6", CommonMediaSeries.Other, 152400, "6 inch", CommonStandardSheetSize.sp6x8, null),

    sp8("sp8", CommonMediaSeries.Other, 203200, "8 inch", CommonStandardSheetSize.sp8x10, CommonStandardSheetSize.sp6x8),

    sp10("sp10", CommonMediaSeries.Other, 254000, "10 inch", CommonStandardSheetSize.sp10x12, CommonStandardSheetSize.sp8x10),

    sp12("sp12", CommonMediaSeries.Other, 304800, "12 inch", CommonStandardSheetSize.sp12x16, CommonStandardSheetSize.sp10x12),

    /**
     * sp14 pairs with sp8_5x14, whose 14 inch side matches, and not with sp12x16.
     */
    sp14("sp14", CommonMediaSeries.Other, 355600, "14 inch", CommonStandardSheetSize.sp14x17, CommonStandardSheetSize.sp8_5x14),

    sp16("sp16", CommonMediaSeries.Other, 406400, "16 inch", CommonStandardSheetSize.sp16x20, CommonStandardSheetSize.sp12x16),

    sp20("sp20", CommonMediaSeries.Other, 508000, "20 inch", CommonStandardSheetSize.sp20x24, CommonStandardSheetSize.sp16x20),

    sp44("sp44", CommonMediaSeries.Other, 1117600, "44 inch", CommonStandardSheetSize.sp44x62, null),

    sp300x900("sp300x900", CommonMediaSeries.Other, 300000, "300 mm", CommonStandardSheetSize.sp300x900, null),

    /**
     * No sheet at all: both set getters return empty sets and both sheet getters return null.
     */
    sp600("sp600", CommonMediaSeries.Other, 600000, "600 mm", null, null),

    sp800("sp800", CommonMediaSeries.Other, 800000, "800 mm", null, null);

    private final String sizeId;

    private final CommonMediaSeries commonMediaSeries;

    /**
     * Thousandths of a millimetre; int holds the widest roll here, 1117600, with ample room.
     */
    private final int rollWidth;

    /**
     * Returned as is by getShortDescription() and passed along by the localized form.
     */
    private final String defaultShortDescription;

    /**
     * Either sheet may be null; the set getters turn null into an empty set.
     */
    private final CommonStandardSheetSize portraitSheetSize;

    private final CommonStandardSheetSize landscapeSheetSize;

    private CommonStandardRollSize(String sizeId, CommonMediaSeries mediaSeries, int rollWidth,
            String defaultShortDescription, CommonStandardSheetSize portraitSheetSize,
            CommonStandardSheetSize landscapeSheetSize)
    {
        this.sizeId = sizeId;
        this.commonMediaSeries = mediaSeries;
        this.rollWidth = rollWidth;
        this.defaultShortDescription = defaultShortDescription;
        this.portraitSheetSize = portraitSheetSize;
        this.landscapeSheetSize = landscapeSheetSize;
    }

    @Override
    public String getId()
    {
        return sizeId;
    }

    @Override
    public CommonMediaSeries getMediaSeries()
    {
        return commonMediaSeries;
    }

    @Override
    public int getRollWidth()
    {
        return rollWidth;
    }

    /**
     * Only CommonUnit.US converts (to thousandths of an inch), as in CommonStandardSheetSize.
     */
    @Override
    public int getRollWidth(CommonUnit unit)
    {
        // The float quotient is rounded to the nearest thousandth of an inch. For IsoA0, 841000 /
        // 25.4 ≈ 33110.24 gives 33110, while inch-based rolls such as ArchE's 914400 come out
        // exact at 36000. Every other unit returns the stored width unchanged.
        return (unit == CommonUnit.US) ? Math.round(rollWidth / 25.4f) : rollWidth;
    }

    public CommonStandardSheetSize getPortraitSheetSize()
    {
        return portraitSheetSize;
    }

    /**
     * Null when no standard sheet has the roll width as its long edge.
     */
    public CommonStandardSheetSize getLandscapeSheetSize()
    {
        return landscapeSheetSize;
    }

    @Override
    public Set<CommonSheetSize> getPortraitSheetSizes()
    {
        return toSet(portraitSheetSize);
    }

    @Override
    public Set<CommonSheetSize> getLandscapeSheetSizes()
    {
        return toSet(landscapeSheetSize);
    }

    private static Set<CommonSheetSize> toSet(CommonSheetSize sheetSize)
    {
        // Both results are immutable, so callers cannot add sheets to a roll through the returned
        // set.
        return (sheetSize == null) ? Collections.<CommonSheetSize>emptySet() : Collections.singleton(sheetSize);
    }

    @Override
    public String getShortDescription()
    {
        // No locale lookup; always the built-in label.
        return defaultShortDescription;
    }

    @Override
    public String getShortDescription(Locale locale)
    {
        // Keyed by resource type and id, not by the label, so changing a label does not change
        // which localized text is looked up.
        return StandardDescriptions.getDescription(StandardDescriptions.ResourceType.RollSize, sizeId,
                StandardDescriptions.DescriptionType.Short, locale, defaultShortDescription);
    }

    @Override
    public String getLongDescription()
    {
        // Always empty; no built-in long text exists for any roll.
        return "";
    }

    @Override
    public String getLongDescription(Locale locale)
    {
        return StandardDescriptions.getDescription(StandardDescriptions.ResourceType.RollSize, sizeId,
                StandardDescriptions.DescriptionType.Long, locale, "");
    }

    /**
     * The constant with exactly this id, or null.
     */
    public static final CommonStandardRollSize lookupStandardSize(String rollSizeId)
    {
        for (CommonStandardRollSize rollSize : values())
        {
            // Case-sensitive: iso-a0 matches but ISO-A0 does not, and a null id matches nothing
            // because equals(null) is false.
            if (rollSize.sizeId.equals(rollSizeId))
            {
                return rollSize;
            }
        }
        return null;
    }

    /**
     * The first constant, in declaration order, whose width is exactly the given one (thousandths
     * of a millimetre), or null.
     */
    public static final CommonStandardRollSize lookupStandardSizeByWidth(long rollWidth)
    {
        for (CommonStandardRollSize rollSize : values())
        {
            // The long argument is compared with the widened int, so 841000L finds IsoA0. With
            // shared widths the declaration order decides, so moving constants changes the
            // results.
            if (rollSize.rollWidth == rollWidth)
            {
                return rollSize;
            }
        }
        return null;
    }
}
