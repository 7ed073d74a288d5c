/*
 * Enumerates fixed sheet sizes, each pairing an id string with a portrait flag, a media series,
 * short and long edge lengths and one display text, and exposes them through the CommonSheetSize
 * getters. Edges are stored in thousandths of a millimetre, as the ISO entries show: A4 is 210000
 * by 297000. The unit-taking getters can convert them to thousandths of an inch. Two static
 * helpers hand out fixed subsets of the portrait and landscape constants.
 */
package com.syveno.ipf.client.backchannel.codec;

import com.syveno.common.api.CommonUnit;
import com.syveno.common.api.resources.CommonMediaSeries;
import com.syveno.common.api.resources.CommonSheetSize;

import java.util.Locale;

/**
 * An enum of the various possible sheet sizes, with a long and a short edge as well as a sheet
 * size identifier that the IPF uses.
 * 
 */
public enum IPFOrientedSheetSize implements CommonSheetSize {
    /**
     * Arguments are id, portrait flag, series, short edge, long edge and display text. A landscape
     * constant repeats its portrait twin's edges in the same short-then-long order, so orientation
     * is carried only by the flag.
     */
    IsoA0P("iso-a0-portrait", true, CommonMediaSeries.IsoA, 841000, 1189000, "Iso A0 portrait"),
    IsoA1P("iso-a1-portrait", true, CommonMediaSeries.IsoA, 594000, 841000, "Iso A1 portrait"),
    IsoA1L("iso-a1-landscape", false, CommonMediaSeries.IsoA, 594000, 841000, "Iso A1 landscape"),
    IsoA2P("iso-a2-portrait", true, CommonMediaSeries.IsoA, 420000, 594000, "Iso A2 portrait"),
    IsoA2L("iso-a2-landscape", false, CommonMediaSeries.IsoA, 420000, 594000, "Iso A2 landscape"),
    IsoA3P("iso-a3-portrait", true, CommonMediaSeries.IsoA, 297000, 420000, "Iso A3 portrait"),
    IsoA3L("iso-a3-landscape", false, CommonMediaSeries.IsoA, 297000, 420000, "Iso A3 landscape"),
    IsoA4P("iso-a4-portrait", true, CommonMediaSeries.IsoA, 210000, 297000, "Iso A4 portrait"),
    IsoB1P("iso-b1-portrait", true, CommonMediaSeries.IsoB, 707000, 1000000, "Iso B1 portrait"),
    IsoB2P("iso-b2-portrait", true, CommonMediaSeries.IsoB, 500000, 707000, "Iso B2 portrait"),
    IsoB2L("iso-b2-landscape", false, CommonMediaSeries.IsoB, 500000, 707000, "Iso B2 landscape"),
    CartoB1P("carto-b1-portrait", true, CommonMediaSeries.CartoB, 700000, 1000000, "Carto B1 portrait"),
    CartoB2P("carto-b2-portrait", true, CommonMediaSeries.CartoB, 500000, 700000, "Carto B2 portrait"),
    CartoB2L("carto-b2-landscape", false, CommonMediaSeries.CartoB, 500000, 700000, "Carto B2 landscape"),
    ArchEP("arch-e-portrait", true, CommonMediaSeries.Arch, 914000, 1219000, "Arch E portrait"),
    ArchDP("arch-d-portrait", true, CommonMediaSeries.Arch, 610000, 914000, "Arch D portrait"),
    ArchDL("arch-d-landscape", false, CommonMediaSeries.Arch, 610000, 914000, "Arch D landscape"),
    ArchCP("arch-c-portrait", true, CommonMediaSeries.Arch, 457000, 610000, "Arch C portrait"),
    ArchCL("arch-c-landscape", false, CommonMediaSeries.Arch, 457000, 610000, "Arch C landscape"),
    ArchBP("arch-b-portrait", true, CommonMediaSeries.Arch, 305000, 457000, "Arch B portrait"),
    ArchBL("arch-b-landscape", false, CommonMediaSeries.Arch, 305000, 457000, "Arch B landscape"),
    ArchAP("arch-a-portrait", true, CommonMediaSeries.Arch, 229000, 305000, "Arch A portrait"),

    AnsiEP("ansi-e-portrait", true, CommonMediaSeries.Ansi, 864000, 1118000, "Ansi E portrait"),
    AnsiDP("ansi-d-portrait", true, CommonMediaSeries.Ansi, 559000, 864000, "Ansi D portrait"),
    AnsiDL("ansi-d-landscape", false, CommonMediaSeries.Ansi, 559000, 864000, "Ansi D landscape"),
    AnsiCP("ansi-c-portrait", true, CommonMediaSeries.Ansi, 432000, 559000, "Ansi C portrait"),
    AnsiCL("ansi-c-landscape", false, CommonMediaSeries.Ansi, 432000, 559000, "Ansi C landscape"),
    AnsiBP("ansi-b-portrait", true, CommonMediaSeries.Ansi, 279000, 432000, "Ansi B portrait"),
    AnsiBL("ansi-b-landscape", false, CommonMediaSeries.Ansi, 279000, 432000, "Ansi B landscape"),
    AnsiAP("ansi-a-portrait", true, CommonMediaSeries.Ansi, 216000, 279000, "Ansi A portrait"),

    // Untrimmed Roll
    UntrimmedA0P("untrimmed-a0-portrait", true, CommonMediaSeries.UntrimmedA, 880000, 1230000, "880 mm portrait"),

    /**
     * The Arch1 display texts name inches, but the edges stay metric like the rest; for example,
     * 762000 is the 30 inch short edge.
     */
    ArchE1P("arch-e1-portrait", true, CommonMediaSeries.Arch1, 762000, 1067000, "30 inch portrait"),
    ArchD1P("arch-d1-portrait", true, CommonMediaSeries.Arch1, 533000, 762000, "21 inch portrait"),
    ArchD1L("arch-d1-landscape", false, CommonMediaSeries.Arch1, 533000, 762000, "21 inch landscape"),
    ArchC1P("arch-c1-portrait", true, CommonMediaSeries.Arch1, 381000, 533000, "15 inch portrait"),
    ArchC1L("arch-c1-landscape", false, CommonMediaSeries.Arch1, 381000, 533000, "15 inch landscape"),

    /**
     * The jap entries all fall under the Other series, so only their ids and texts tell them apart
     * from each other by series.
     */
    Jap800mmP("jap-800-portrait", true, CommonMediaSeries.Other, 800000, 1189000, "800 mm portrait"),

    Jap660mmP("jap-660-portrait", true, CommonMediaSeries.Other, 660000, 841000, "660 mm portrait"),
    Jap660mmL("jap-660-landscape", false, CommonMediaSeries.Other, 660000, 841000, "660 mm landscape"),
    Jap440mmP("jap-440-portrait", true, CommonMediaSeries.Other, 440000, 594000, "440 mm portrait"),
    Jap440mmL("jap-440-landscape", false, CommonMediaSeries.Other, 440000, 594000, "440 mm landscape"),

    ;

    /**
     * Returns a new array on each call, so a caller can reorder or overwrite it without affecting
     * later callers. It holds six portrait sizes, not every portrait constant.
     */
    public static IPFOrientedSheetSize[] getPortraits() {
        return new IPFOrientedSheetSize[] {
            IsoA3P, IsoA4P, AnsiBP, AnsiAP, ArchBP, ArchAP
        };
    };

    /**
     * Like getPortraits, this returns a fresh array of six landscape sizes, which is a subset of
     * the landscape constants.
     */
    public static IPFOrientedSheetSize[] getLandscapes() {
        return new IPFOrientedSheetSize[] {
            IsoA2L, IsoA3L, AnsiCL, AnsiBL, ArchCL, ArchBL
        };
    };

    private final String sizeId;
    private final boolean portrait;
    private final CommonMediaSeries commonMediaSeries;
    /**
     * Both edges are in thousandths of a millimetre, and in every constant shortEdgeWidth is
     * smaller than longEdgeLength whatever the orientation.
     */
    private final int shortEdgeWidth;
    private final int longEdgeLength;

    private final String defaultShortDescription;
    private final String defaultLongDescription;

    @Override
    public int getLongEdgeLength() {
        return longEdgeLength;
    }

    /**
     * For US the value is divided by 25.4 and rounded to the nearest int, giving thousandths of an
     * inch, so 297000 becomes 11693. Every other unit returns the stored value, and a null unit
     * makes the switch throw NullPointerException.
     */
    public int getLongEdgeLength(CommonUnit unit) {
        switch (unit) {
        case US:
            return Math.round(longEdgeLength / 25.4f);
        default:
            break;
        }

        return longEdgeLength;
    }

    @Override
    public CommonMediaSeries getMediaSeries() {
        return commonMediaSeries;
    }

    @Override
    public int getShortEdgeWidth() {
        return shortEdgeWidth;
    }

    /**
     * Uses the same conversion as the long edge, so for US the A4 short edge of 210000 becomes
     * 8268.
     */
    public int getShortEdgeWidth(CommonUnit unit) {
        switch (unit) {
        case US:
            return Math.round(shortEdgeWidth / 25.4f);
        default:
            return shortEdgeWidth;
        }
    }

    @Override
    public String getId() {
        return sizeId;
    }

    @Override
    public String getLongDescription() {
        return defaultLongDescription;
    }

    /**
     * The locale is not consulted; the result is the same text the no-argument form returns.
     */
    public String getLongDescription(Locale locale) throws UnsupportedOperationException {
        return defaultLongDescription;
    }

    @Override
    public String getShortDescription() {
        return defaultShortDescription;
    }

    /**
     * As with the long form, the locale is ignored and the single default text is returned.
     */
    public String getShortDescription(Locale locale) throws UnsupportedOperationException {
        return defaultShortDescription;
    }

    public boolean isPortrait() {
        return portrait;
    }

    IPFOrientedSheetSize(final String sizeId, boolean portrait, final CommonMediaSeries mediaSeries,
            final int shortEdgeWidth, final int longEdgeLength, final String defaultShortDescription) {
        // Interning lets this id share one instance with other interned strings of equal value; a
        // null id would throw here while the enum initialises.
        this.sizeId = sizeId.intern();
        this.portrait = portrait;
        this.commonMediaSeries = mediaSeries;
        this.shortEdgeWidth = shortEdgeWidth;
        this.longEdgeLength = longEdgeLength;
        this.defaultShortDescription = defaultShortDescription;
        // Only one text is passed per constant, so the long description is always the same as the
        // short one.
        this.defaultLongDescription = this.defaultShortDescription;
    }
}
