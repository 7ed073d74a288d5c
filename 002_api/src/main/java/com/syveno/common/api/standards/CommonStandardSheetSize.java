/*
 * Holds a fixed catalogue of standard sheet sizes, each with a string id, a media series, a short
 * and a long edge, and a built-in short description. The edge numbers match the descriptions at
 * 1000 units per millimetre, so inch sizes are stored as inches times 25400. The unit-taking
 * getters convert edges for US callers, and the locale-taking getters ask StandardDescriptions for
 * text keyed by the id. lookupStandardSize turns an id string back into a constant by scanning all
 * constants.
 */
package com.syveno.common.api.standards;

import com.syveno.common.api.CommonUnit;
import com.syveno.common.api.resources.CommonMediaSeries;
import com.syveno.common.api.resources.CommonSheetSize;
import com.syveno.common.api.util.localization.StandardDescriptions;

import java.util.Locale;

/**
 * Constructor arguments run id, series, short edge, long edge, description, so width is always the
 * smaller value. values() returns the constants in declaration order, which is also the order
 * lookupStandardSize scans.
 */
public enum CommonStandardSheetSize implements CommonSheetSize
{
// .................................................................
// Enumerations
// ---------------------------------------------------------------------------------

    IsoA0("iso-a0", CommonMediaSeries.IsoA, 841000, 1189000, "Iso A0 (841 x 1189 mm)"),

    IsoA1("iso-a1", CommonMediaSeries.IsoA, 594000, 841000, "Iso A1 (594 x 841 mm)"),

    IsoA2("iso-a2", CommonMediaSeries.IsoA, 420000, 594000, "Iso A2 (420 x 594 mm)"),

    IsoA3("iso-a3", CommonMediaSeries.IsoA, 297000, 420000, "Iso A3 (297 x 420 mm)"),

    IsoA3Plus("iso-a3-plus", CommonMediaSeries.IsoA, 329000, 483000, "Iso A3 Plus (329 x 483 mm)"),

    IsoA4("iso-a4", CommonMediaSeries.IsoA, 210000, 297000, "Iso A4 (210 x 297 mm)"),

    IsoSRA0("iso-sra0", CommonMediaSeries.IsoSRA, 900000, 1280000, "Iso SRA0 (900 x 1280 mm)"),

    IsoSRA1("iso-sra1", CommonMediaSeries.IsoSRA, 640000, 900000, "Iso SRA1 (640 x 900 mm)"),

    IsoSRA2("iso-sra2", CommonMediaSeries.IsoSRA, 450000, 640000, "Iso SRA2 (450 x 640 mm)"),

    IsoSRA3("iso-sra3", CommonMediaSeries.IsoSRA, 320000, 450000, "Iso SRA3 (320 x 450 mm)"),

    IsoSRA4("iso-sra4", CommonMediaSeries.IsoSRA, 225000, 320000, "Iso SRA4 (225 x 320 mm)"),

    /**
     * Untrimmed entries carry bare dimensions as their description, with no series name, unlike
     * the ISO entries above.
     */
    UntrimmedA0("untrimmed-a0", CommonMediaSeries.UntrimmedA, 880000, 1230000, "880 x 1230 mm"),

    UntrimmedA1("untrimmed-a1", CommonMediaSeries.UntrimmedA, 625000, 880000, "625 x 880 mm"),

    UntrimmedA2("untrimmed-a2", CommonMediaSeries.UntrimmedA, 450000, 625000, "450 x 625 mm"),

    UntrimmedA3("untrimmed-a3", CommonMediaSeries.UntrimmedA, 330000, 450000, "330 x 450 mm"),

    UntrimmedA4("untrimmed-a4", CommonMediaSeries.UntrimmedA, 240000, 330000, "240 x 330 mm"),

    IsoB0("iso-b0", CommonMediaSeries.IsoB, 1000000, 1414000, "Iso B0 (1000 x 1414 mm)"),

    IsoB1("iso-b1", CommonMediaSeries.IsoB, 707000, 1000000, "Iso B1 (707 x 1000 mm)"),

    IsoB2("iso-b2", CommonMediaSeries.IsoB, 500000, 707000, "Iso B2 (500 x 707 mm)"),

    IsoB3("iso-b3", CommonMediaSeries.IsoB, 353000, 500000, "Iso B3 (353 x 500 mm)"),

    IsoB4("iso-b4", CommonMediaSeries.IsoB, 250000, 353000, "Iso B4 (250 x 353 mm)"),

    CartoB0("carto-b0", CommonMediaSeries.CartoB, 1000000, 1400000, "Carto B0 (1000 x 1400 mm)"),

    CartoB1("carto-b1", CommonMediaSeries.CartoB, 700000, 1000000, "Carto B1 (700 x 1000 mm)"),

    CartoB2("carto-b2", CommonMediaSeries.CartoB, 500000, 700000, "Carto B2 (500 x 700 mm)"),

    CartoB3("carto-b3", CommonMediaSeries.CartoB, 350000, 500000, "Carto B3 (350 x 500 mm)"),

    CartoB4("carto-b4", CommonMediaSeries.CartoB, 250000, 350000, "Carto B4 (250 x 350 mm)"),

    PosterA0("poster-a0", CommonMediaSeries.Poster, 891000, 1260000, "Poster (891 x 1260 mm)"),

    PosterA1("poster-a1", CommonMediaSeries.Poster, 630000, 891000, "Poster (630 x 891 mm)"),

    PosterB0("poster-b0", CommonMediaSeries.Poster, 800000, 1200000, "Poster (800 x 1200 mm)"),

    PosterB1("poster-b1", CommonMediaSeries.Poster, 600000, 800000, "Poster (600 x 800 mm)"),

    /**
     * Inch sizes are converted to the metric scale, for example 34 inch times 25400 gives 863600
     * and 44 inch gives 1117600.
     */
    AnsiE("ansi-e", CommonMediaSeries.Ansi, 863600, 1117600, "Ansi E (34 x 44 inch)"),

    AnsiD("ansi-d", CommonMediaSeries.Ansi, 558800, 863600, "Ansi D (22 x 34 inch)"),

    AnsiC("ansi-c", CommonMediaSeries.Ansi, 431800, 558800, "Ansi C (17 x 22 inch)"),

    AnsiSuperB("ansi-super-b", CommonMediaSeries.Ansi, 330200, 482600, "Ansi Super B (13 x 19 inch)"),

    AnsiB("ansi-b", CommonMediaSeries.Ansi, 279400, 431800, "Ansi B (11 x 17 inch)"),

    /**
     * The fractional 8½ inch edge is stored as 8.5 times 25400, which is 215900.
     */
    AnsiA("ansi-a", CommonMediaSeries.Ansi, 215900, 279400, "Ansi A (8½ x 11 inch)"),

    ArchE("arch-e", CommonMediaSeries.Arch, 914400, 1219200, "Arch E (36 x 48 inch)"),

    ArchD("arch-d", CommonMediaSeries.Arch, 609600, 914400, "Arch D (24 x 36 inch)"),

    ArchC("arch-c", CommonMediaSeries.Arch, 457200, 609600, "Arch C (18 x 24 inch)"),

    ArchB("arch-b", CommonMediaSeries.Arch, 304800, 457200, "Arch B (12 x 18 inch)"),

    ArchA("arch-a", CommonMediaSeries.Arch, 228600, 304800, "Arch A (9 x 12 inch)"),

    /**
     * The Arch1, Arch2 and Arch3 series use bare inch dimensions as descriptions.
     */
    ArchF1("arch-f1", CommonMediaSeries.Arch1, 1066800, 1524000, "42 x 60 inch"),

    ArchE1("arch-e1", CommonMediaSeries.Arch1, 762000, 1066800, "30 x 42 inch"),

    ArchD1("arch-d1", CommonMediaSeries.Arch1, 533400, 762000, "21 x 30 inch"),

    ArchC1("arch-c1", CommonMediaSeries.Arch1, 381000, 533400, "15 x 21 inch"),

    ArchB1("arch-b1", CommonMediaSeries.Arch1, 266700, 381000, "10½ x 15 inch"),

    ArchE2("arch-e2", CommonMediaSeries.Arch2, 660400, 965200, "26 x 38 inch"),

    ArchE3("arch-e3", CommonMediaSeries.Arch3, 685800, 990600, "27 x 39 inch"),

    DinC0("din-c0", CommonMediaSeries.Din, 917000, 1297000, "917 x 1297 mm"),

    DinC1("din-c1", CommonMediaSeries.Din, 648000, 917000, "648 x 917 mm"),

    DinC2("din-c2", CommonMediaSeries.Din, 458000, 648000, "458 x 648 mm"),

    DinC3("din-c3", CommonMediaSeries.Din, 324000, 458000, "324 x 458 mm"),

    DinC4("din-c4", CommonMediaSeries.Din, 229000, 324000, "229 x 324 mm"),

    /**
     * These sizes belong to no named series and are grouped under Other, as are the JIS and sp
     * entries below.
     */
    Jap800mm("jap-800", CommonMediaSeries.Other, 800000, 1189000, "800 x 1189 mm"),

    Jap660mm("jap-660", CommonMediaSeries.Other, 660000, 841000, "660 x 841 mm"),

    Jap440mm("jap-440", CommonMediaSeries.Other, 440000, 594000, "440 x 594 mm"),

    /**
     * JIS B sizes are listed from smallest to largest, the reverse of the other groups; lookup
     * order does not depend on size because every id is distinct.
     */
    JisB4("jis-b4", CommonMediaSeries.Other, 257000, 364000, "Jis b4 (257 x 364 mm)"),

    JisB3("jis-b3", CommonMediaSeries.Other, 364000, 515000, "Jis b3 (364 x 515 mm)"),

    JisB2("jis-b2", CommonMediaSeries.Other, 515000, 728000, "Jis b2 (515 x 728 mm)"),

    JisB1("jis-b1", CommonMediaSeries.Other, 728000, 1030000, "Jis b1 (728 x 1030 mm)"),

    JisB0("jis-b0", CommonMediaSeries.Other, 1030000, 1456000, "Jis b0 (1030 x 1456 mm)"),
    
    sp44x62("sp44x62", CommonMediaSeries.Other, 1117600, 1574800, "44 x 62 inch"),
    
    sp30x40("sp30x40", CommonMediaSeries.Other, 762000, 1016000, "30 x 40 inch"),

    sp20x24("sp20x24", CommonMediaSeries.Other, 508000, 609600, "20 x 24 inch"),

    sp20x30("sp20x30", CommonMediaSeries.Other, 508000, 762000, "20 x 30 inch"),

    sp18x22("sp18x22", CommonMediaSeries.Other, 457200, 558800, "18 x 22 inch"),

    sp17x24("sp17x24", CommonMediaSeries.Other, 431800, 609600, "17 x 24 inch"),

    sp16x20("sp16x20", CommonMediaSeries.Other, 406400, 508000, "16 x 20 inch"),

    sp14x17("sp14x17", CommonMediaSeries.Other, 355600, 431800, "14 x 17 inch"),

    sp13x22("sp13x22", CommonMediaSeries.Other, 329000, 558000, "13 x 22 inch"),

    sp12x16("sp12x16", CommonMediaSeries.Other, 304800, 406400, "12 x 16 inch"),

    sp10x15("sp10x15", CommonMediaSeries.Other, 254000, 381000, "10 x 15 inch"),

    sp10x12("sp10x12", CommonMediaSeries.Other, 254000, 304800, "10 x 12 inch"),

    sp8_5x14("sp8_5x14", CommonMediaSeries.Other, 215900, 355600, "8½ x 14 inch"),

    sp8x10("sp8x10", CommonMediaSeries.Other, 203200, 254000, "8 x 10 inch"),

    sp6x8("sp6x8", CommonMediaSeries.Other, 152400, 203200, "6 x 8 inch"),

    /**
     * The last sp entry is metric, 300 by 900 mm, even though its neighbours are inch sizes.
     */
    sp300x900("sp300x900", CommonMediaSeries.Other, 300000, 900000, "300 x 900 mm");

    // .................................................................
    // Instance state
    // ---------------------------------------------------------------------------------

    private String              sizeId;

    /**
     * Series grouping for this size, fixed at construction.
     */
    private CommonMediaSeries   commonMediaSeries;

    /**
     * Shorter edge at 1000 units per millimetre, for example 210000 for A4.
     */
    private int                 shortEdgeWidth;

    /**
     * Longer edge on the same scale as the short edge, for example 297000 for A4.
     */
    private int                 longEdgeLength;

    /**
     * Fallback text handed to the localized lookup when asking for the short description.
     */
    private String              defaultShortDescription;

    /**
     * Set to an empty string for every constant by the constructor.
     */
    private String              defaultLongDescription;

    // .................................................................
    // Instance constructor
    // ---------------------------------------------------------------------------------

    private CommonStandardSheetSize(String sizeId, CommonMediaSeries mediaSeries, int shortEdgeWidth,
            int longEdgeLength, String defaultShortDescription)
    {
        // The id is stored in interned form, so getId hands back the pooled string instance.
        this.sizeId = sizeId.intern();
        this.commonMediaSeries = mediaSeries;
        this.shortEdgeWidth = shortEdgeWidth;
        this.longEdgeLength = longEdgeLength;
        this.defaultShortDescription = defaultShortDescription;
        // No constant supplies a long description, so the default is always empty.
        this.defaultLongDescription = "";
    }

    // .................................................................
    // CommonSheetSize interface
    // ---------------------------------------------------------------------------------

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
    public int getShortEdgeWidth()
    {
        // Returns the stored metric-scale value without any unit conversion.
        return shortEdgeWidth;
    }

    @Override
    public int getShortEdgeWidth(CommonUnit unit)
    {
        // A null unit makes the switch throw NullPointerException.
        int width;
        switch (unit)
        {
            case US:
                // Dividing by 25.4 gives thousandths of an inch, for example 215900 / 25.4 = 8500
                // for 8½ inch, rounded to the nearest integer.
                width = Math.round(shortEdgeWidth / 25.4f);
                break;
            // Every unit other than US gets the stored metric-scale value unchanged.
            default:
                width = shortEdgeWidth;
                break;
        }
        return width;
    }

    @Override
    public int getLongEdgeLength()
    {
        return longEdgeLength;
    }

    @Override
    public int getLongEdgeLength(CommonUnit unit)
    {
        int length;
        switch (unit)
        {
            case US:
                // Same conversion as the width, for example 279400 / 25.4 = 11000 for an 11 inch
                // edge.
                length = Math.round(longEdgeLength / 25.4f);
                break;
            default:
                // Non-US units receive the unconverted long edge.
                length = longEdgeLength;
                break;
        }
        return length;
    }

    @Override
    public String getShortDescription()
    {
        return defaultShortDescription;
    }

    @Override
    public String getShortDescription(Locale locale)
    {
        String shortDescription;

        // Keyed by the sheet-size resource type and this constant's id, with the built-in short
        // description passed as the final argument.
        shortDescription = StandardDescriptions.getDescription(StandardDescriptions.ResourceType.SheetSize, sizeId,
                StandardDescriptions.DescriptionType.Short, locale, defaultShortDescription);

        return shortDescription;
    }

    @Override
    public String getLongDescription()
    {
        // Always the empty string, since no constant sets a long description.
        return defaultLongDescription;
    }

    @Override
    public String getLongDescription(Locale locale)
    {
        String longDescription;

        // The default passed here is the empty long description, unlike the short variant which
        // passes real text.
        longDescription = StandardDescriptions.getDescription(StandardDescriptions.ResourceType.SheetSize, sizeId,
                StandardDescriptions.DescriptionType.Long, locale, defaultLongDescription);

        return longDescription;
    }

    // .................................................................
    // Utility methods
    // ---------------------------------------------------------------------------------

    public static final CommonStandardSheetSize lookupStandardSize(String mediaSizeId)
    {
        // Stays null when no constant's id matches.
        CommonStandardSheetSize standardSheetSize = null;
        String availableSizeId;

        // Interning the argument means a null id throws NullPointerException here, before any
        // comparison.
        mediaSizeId = mediaSizeId.intern();

        // Linear scan over all constants in declaration order; ids are distinct, so at most one
        // can match and the break stops at it.
        for (CommonStandardSheetSize availableSize : CommonStandardSheetSize.values())
        {
            availableSizeId = availableSize.getId();
            // equals makes the match exact and case-sensitive, so "ISO-A4" finds nothing while
            // "iso-a4" returns IsoA4.
            if (availableSizeId.equals(mediaSizeId))
            {
                standardSheetSize = availableSize;
                break;
            }
        }

        // Callers receive null for an unknown id and must check for it.
        return standardSheetSize;
    }

}
