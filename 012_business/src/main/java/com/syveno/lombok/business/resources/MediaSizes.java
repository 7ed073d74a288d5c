/*
 * Maps media size names to fixed dimensions and turns them back into a series name. Four static
 * tables (ISO, ANSI, ARCH, other) are filled once at class load, and nothing in this class writes
 * to them afterwards. getInstance looks a name up in the tables in order and builds either a roll
 * or a cut-sheet attributes object. getSerie does the reverse: it rebuilds a Dimension from an
 * attributes object and asks which table holds an equal value. Both directions rely on one layout:
 * width is the short edge, and height is the long edge, or 0 for a roll.
 */
package com.syveno.lombok.business.resources;

import java.awt.Dimension;
import java.util.HashMap;
import java.util.Map;

public class MediaSizes {

    /**
     * These are the values getSerie can return; SERIE_OTHER is also the answer for any dimension
     * that none of the first three tables contains.
     */
    public static final String SERIE_ISO = "Iso";
    public static final String SERIE_ANSI = "Ansi";
    public static final String SERIE_ARCH = "Arch";
    public static final String SERIE_OTHER = "Other";

    /** ISO */
    public static final String SIZE_A0 = "A0";
    public static final String SIZE_A1 = "A1";
    public static final String SIZE_A2 = "A2";
    public static final String SIZE_A3 = "A3";
    public static final String SIZE_A4 = "A4";
    /**
     * Each _Roll name maps to a width and a height of UNSPECIFIED_Y_LENGTH, which is what makes
     * getInstance build a RollSizeAttributes for it.
     */
    public static final String SIZE_A0_ROLL = "A0_Roll";
    public static final String SIZE_A1_ROLL = "A1_Roll";
    public static final String SIZE_A2_ROLL = "A2_Roll";
    public static final String SIZE_A3_ROLL = "A3_Roll";
    public static final String SIZE_A4_ROLL = "A4_Roll";

    /** ANSI */
    public static final String SIZE_A = "A";
    public static final String SIZE_B = "B";
    public static final String SIZE_C = "C";
    public static final String SIZE_D = "D";
    public static final String SIZE_E = "E";
    public static final String SIZE_A_ROLL = "A_Roll";
    public static final String SIZE_B_ROLL = "B_Roll";
    public static final String SIZE_C_ROLL = "C_Roll";
    public static final String SIZE_D_ROLL = "D_Roll";
    public static final String SIZE_E_ROLL = "E_Roll";

    /** ARCH */
    public static final String SIZE_A_PLUS = "A_PLUS";
    public static final String SIZE_B_PLUS = "B_PLUS";
    public static final String SIZE_C_PLUS = "C_PLUS";
    public static final String SIZE_D_PLUS = "D_PLUS";
    public static final String SIZE_E_PLUS = "E_PLUS";
    public static final String SIZE_E1_PLUS = "E1_PLUS";
    public static final String SIZE_A_PLUS_ROLL = "A_PLUS_Roll";
    public static final String SIZE_B_PLUS_ROLL = "B_PLUS_Roll";
    public static final String SIZE_C_PLUS_ROLL = "C_PLUS_Roll";
    public static final String SIZE_D_PLUS_ROLL = "D_PLUS_Roll";
    public static final String SIZE_E_PLUS_ROLL = "E_PLUS_Roll";
    public static final String SIZE_E1_PLUS_ROLL = "E1_PLUS_Roll";

    /** JIS */
    public static final String SIZE_B1 = "B1";
    public static final String SIZE_B1_700 = "B1_700";
    public static final String SIZE_B2 = "B2";
    public static final String SIZE_B2_500 = "B2_500";

    public static final String SIZE_THIRTY_INCH = "THIRTY_INCH";

    /** Not standard */
    public static final String SIZE_4260 = "OCE_42x60";

    /** cut sheet length when roll */
    public static final int UNSPECIFIED_Y_LENGTH = 0;

    /**
     * Keyed by size name, with width as the short edge and height as the long edge or
     * UNSPECIFIED_Y_LENGTH for rolls; getInstance reads them by key and getSerie searches them by
     * value.
     */
    private static Map<String, Dimension> ISO_DIMENSIONS = new HashMap<String, Dimension>();
    private static Map<String, Dimension> ANSI_DIMENSIONS = new HashMap<String, Dimension>();
    private static Map<String, Dimension> ARCH_DIMENSIONS = new HashMap<String, Dimension>();
    private static Map<String, Dimension> OTHER_DIMENSIONS = new HashMap<String, Dimension>();

    static {

        /** ISO */
        ISO_DIMENSIONS.put(SIZE_A0, new Dimension(2384000, 3370000));
        ISO_DIMENSIONS.put(SIZE_A1, new Dimension(1684000, 2384000));
        ISO_DIMENSIONS.put(SIZE_A2, new Dimension(1191000, 1684000));
        ISO_DIMENSIONS.put(SIZE_A3, new Dimension(842000, 1191000));
        ISO_DIMENSIONS.put(SIZE_A4, new Dimension(595000, 842000));
        /* ROLL */
        ISO_DIMENSIONS.put(SIZE_A0_ROLL, new Dimension(2384000, UNSPECIFIED_Y_LENGTH));
        ISO_DIMENSIONS.put(SIZE_A1_ROLL, new Dimension(1684000, UNSPECIFIED_Y_LENGTH));
        ISO_DIMENSIONS.put(SIZE_A2_ROLL, new Dimension(1191000, UNSPECIFIED_Y_LENGTH));
        ISO_DIMENSIONS.put(SIZE_A3_ROLL, new Dimension(842000, UNSPECIFIED_Y_LENGTH));
        ISO_DIMENSIONS.put(SIZE_A4_ROLL, new Dimension(595000, UNSPECIFIED_Y_LENGTH));

        /** ANSI */
        ANSI_DIMENSIONS.put(SIZE_A, new Dimension(612000, 792000));
        // ANSI and ARCH entries follow the ISO layout: cut sheets have width smaller than height,
        // and rolls have height 0.
        ANSI_DIMENSIONS.put(SIZE_B, new Dimension(792000, 1224000));
        ANSI_DIMENSIONS.put(SIZE_C, new Dimension(1224000, 1584000));
        ANSI_DIMENSIONS.put(SIZE_D, new Dimension(1584000, 2448000));
        ANSI_DIMENSIONS.put(SIZE_E, new Dimension(2448000, 3168000));
        /* ROLL */
        ANSI_DIMENSIONS.put(SIZE_A_ROLL, new Dimension(612000, UNSPECIFIED_Y_LENGTH));
        ANSI_DIMENSIONS.put(SIZE_B_ROLL, new Dimension(792000, UNSPECIFIED_Y_LENGTH));
        ANSI_DIMENSIONS.put(SIZE_C_ROLL, new Dimension(1224000, UNSPECIFIED_Y_LENGTH));
        ANSI_DIMENSIONS.put(SIZE_D_ROLL, new Dimension(1584000, UNSPECIFIED_Y_LENGTH));
        ANSI_DIMENSIONS.put(SIZE_E_ROLL, new Dimension(2448000, UNSPECIFIED_Y_LENGTH));

        /** ARCH */
        ARCH_DIMENSIONS.put(SIZE_A_PLUS, new Dimension(648000, 864000));
        ARCH_DIMENSIONS.put(SIZE_B_PLUS, new Dimension(864000, 1296000));
        ARCH_DIMENSIONS.put(SIZE_C_PLUS, new Dimension(1296000, 1728000));
        ARCH_DIMENSIONS.put(SIZE_D_PLUS, new Dimension(1728000, 2592000));
        ARCH_DIMENSIONS.put(SIZE_E_PLUS, new Dimension(2592000, 3456000));
        ARCH_DIMENSIONS.put(SIZE_E1_PLUS, new Dimension(2160000, 3024000));
        /* ROLL */
        ARCH_DIMENSIONS.put(SIZE_A_PLUS_ROLL, new Dimension(648000, UNSPECIFIED_Y_LENGTH));
        ARCH_DIMENSIONS.put(SIZE_B_PLUS_ROLL, new Dimension(864000, UNSPECIFIED_Y_LENGTH));
        ARCH_DIMENSIONS.put(SIZE_C_PLUS_ROLL, new Dimension(1296000, UNSPECIFIED_Y_LENGTH));
        ARCH_DIMENSIONS.put(SIZE_D_PLUS_ROLL, new Dimension(1728000, UNSPECIFIED_Y_LENGTH));
        ARCH_DIMENSIONS.put(SIZE_E_PLUS_ROLL, new Dimension(2592000, UNSPECIFIED_Y_LENGTH));
        ARCH_DIMENSIONS.put(SIZE_E1_PLUS_ROLL, new Dimension(3024000, UNSPECIFIED_Y_LENGTH));

        /** OCE special size */
        OTHER_DIMENSIONS.put(SIZE_4260, new Dimension(3024000, 4320000));

    }

    /**
     * @return a class implementing the MediaSizeAttributes interface corresponding to the specified name
     */
    public static MediaSizeAttributes getInstance(final String standardMediaSize) {

        // Each assignment inside a condition both fetches and tests, so the first table holding
        // the name wins; for example "B" misses ISO and is found in ANSI as (792000, 1224000).
        Dimension dimension;
        if ((dimension = ISO_DIMENSIONS.get(standardMediaSize)) == null) {
            if ((dimension = ANSI_DIMENSIONS.get(standardMediaSize)) == null) {
                if ((dimension = ARCH_DIMENSIONS.get(standardMediaSize)) == null) {
                    // If the name is in none of the four tables, dimension stays null.
                    dimension = OTHER_DIMENSIONS.get(standardMediaSize);
                }
            }
        }

        MediaSizeAttributes attributes;
        // The name must resolve to an entry, or reading height on null throws
        // NullPointerException; "A0_Roll" gives (2384000, 0) and becomes a roll of width 2384000,
        // while "A4" becomes a 595000 by 842000 cut sheet.
        if (dimension.height == UNSPECIFIED_Y_LENGTH) {
            attributes = new RollSizeAttributes(dimension.width);
        } else {
            attributes = new CutSheetSizeAttributes(dimension.width, dimension.height);
        }
        return attributes;
    }

    /**
     * Returns the series whose table holds a dimension equal to the given attributes, or
     * SERIE_OTHER when none does.
     */
    public static final String getSerie(final MediaSizeAttributes attributes) {

        Dimension dimension;
        // The Dimension is rebuilt in the table layout so that Dimension.equals inside
        // containsValue can match it: a roll becomes (width, 0).
        if (attributes instanceof RollSizeAttributes) {
            final int width = ((RollSizeAttributes) attributes).getWidth();
            dimension = new Dimension(width, UNSPECIFIED_Y_LENGTH);
        } else if (attributes instanceof CutSheetSizeAttributes) {
            final CutSheetSizeAttributes cutSheetAtt = (CutSheetSizeAttributes) attributes;
            // The short edge goes in as width and the long edge as height, matching table entries,
            // where width is the smaller value.
            final int width = cutSheetAtt.getShortEdgeWidth();
            final int height = cutSheetAtt.getLongEdgeLength();
            dimension = new Dimension(width, height);
        } else {
            // Any other attributes type becomes (0, 0), which equals no table entry, so the result
            // is SERIE_OTHER.
            dimension = new Dimension();
        }

        String mediaSerie;
        /** iso series checked first */
        if (ISO_DIMENSIONS.containsValue(dimension)) {
            mediaSerie = SERIE_ISO;
        } else if (ANSI_DIMENSIONS.containsValue(dimension)) {
            mediaSerie = SERIE_ANSI;
        } else if (ARCH_DIMENSIONS.containsValue(dimension)) {
            mediaSerie = SERIE_ARCH;
        } else {
            mediaSerie = SERIE_OTHER;
        }
        return mediaSerie;
    }
}
