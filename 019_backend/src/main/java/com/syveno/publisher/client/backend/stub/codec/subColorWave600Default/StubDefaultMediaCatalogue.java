/*
 * Builds a fixed printer media catalogue once, when the class is loaded. It holds one paper type,
 * eight cut-sheet sizes, six roll sizes and six rolls of that paper. It then pairs each roll with
 * each sheet size that has an edge equal to the roll width, which gives the oriented cut sheets.
 * All data sits in static sets that the static block fills before any caller can reach
 * getMediaCatalogue. That method only copies the cut-sheet set into an array and passes it, with
 * the default paper type, to MediaCatalogue.createCatalogue. Nothing is added after loading, so
 * every call sees the same entries.
 */
package com.syveno.publisher.client.backend.stub.codec.subColorWave600Default;

import com.syveno.lombok.business.resources.CutSheetSize;
import com.syveno.lombok.business.resources.CutSheetSizeAttributes;
import com.syveno.lombok.business.resources.MediaAttributes;
import com.syveno.lombok.business.resources.MediaSizes;
import com.syveno.lombok.business.resources.MediaType;
import com.syveno.lombok.business.resources.MediaTypeAttributes;
import com.syveno.lombok.business.resources.OrientedCutSheet;
import com.syveno.lombok.business.resources.ResourceDescription;
import com.syveno.lombok.business.resources.Roll;
import com.syveno.lombok.business.resources.RollCutSheet;
import com.syveno.lombok.business.resources.RollSize;
import com.syveno.lombok.business.resources.RollSizeAttributes;
import com.syveno.publisher.client.data.resources.MediaCatalogue;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * Stub media catalogue.
 */
public class StubDefaultMediaCatalogue {
    /**
     * Static initializers run in source order, so these sets exist before the static block below
     * fills them. They are final, and only that block adds to them.
     */
    private static final Set<Roll> rollItems = new HashSet<>() ;
    private static final Set<MediaType> mediaTypeItems = new HashSet<>() ;
    private static final Set<RollSize> rollSizeItems = new HashSet<>() ;
    private static final Set<CutSheetSize> cutSheetSizeItems = new HashSet<>() ;
    /**
     * Holds the result of matching rolls against sheet sizes in the static block;
     * getMediaCatalogue copies it into each catalogue it builds.
     */
    private static final Set<RollCutSheet> orientedCutSheetsItems = new HashSet<>() ;

    /**
     * A blank static final, so the static block must assign it exactly once; it receives the
     * single paper type created there and is passed to the catalogue as the default.
     */
    private static final MediaType defaultMediaType;

    /**
     * Public id strings; each one the static block uses becomes the id stored in the matching
     * resource, so an entry can be matched by comparing it with these constants.
     */
    public static final String ID_RED_LABEL = "ID_RED_LABEL" ;
    public static final String ID_BLACK_LABEL = "ID_BLACK_LABEL" ;

    public static final String ID_A0_SHEET_SIZE = "ID_A0_SHEET_SIZE" ;
    public static final String ID_A1_SHEET_SIZE = "ID_A1_SHEET_SIZE" ;
    public static final String ID_A2_SHEET_SIZE = "ID_A2_SHEET_SIZE" ;
    public static final String ID_A3_SHEET_SIZE = "ID_A3_SHEET_SIZE" ;
    public static final String ID_A4_SHEET_SIZE = "ID_A4_SHEET_SIZE" ;

    public static final String ID_ARCH_E_SHEET_SIZE = "ID_E_PLUS_SHEET_SIZE" ;
    public static final String ID_ARCH_E1_SHEET_SIZE = "ID_E1_PLUS_SHEET_SIZE" ;
    public static final String ID_ARCH_F_SHEET_SIZE = "ID_F_PLUS_SHEET_SIZE" ;

    public static final String ID_A0_ROLL_SIZE = "ID_A0_ROLL_SIZE" ;
    public static final String ID_A1_ROLL_SIZE = "ID_A1_ROLL_SIZE" ;
    public static final String ID_A2_ROLL_SIZE = "ID_A2_ROLL_SIZE" ;
    public static final String ID_A3_ROLL_SIZE = "ID_A3_ROLL_SIZE" ;
    public static final String ID_36_ROLL_SIZE = "ID_36_ROLL_SIZE" ;
    public static final String ID_42_ROLL_SIZE = "ID_42_ROLL_SIZE" ;

    public static final String ID_A0_RED_LABEL_ROLL = "ID_A0_RED_LABEL_ROLL" ;
    public static final String ID_A0_BLACK_LABEL_ROLL = "ID_A0_BLACK_LABEL_ROLL" ;
    public static final String ID_A1_RED_LABEL_ROLL = "ID_A1_PLAIN_PAPER_ROLL" ;
    public static final String ID_A1_BLACK_LABEL_ROLL = "ID_A1_BLACK_LABEL_ROLL" ;
    public static final String ID_A2_RED_LABEL_ROLL = "ID_A2_PLAIN_PAPER_ROLL" ;
    public static final String ID_A2_BLACK_LABEL_ROLL = "ID_A2_BLACK_LABEL_ROLL" ;
    public static final String ID_A3_RED_LABEL_ROLL = "ID_A3_PLAIN_PAPER_ROLL" ;
    public static final String ID_A3_BLACK_LABEL_ROLL = "ID_A3_BLACK_LABEL_ROLL" ;
    public static final String ID_36_RED_LABEL_ROLL = "ID_36_RED_LABEL_ROLL" ;
    public static final String ID_36_BLACK_LABEL_ROLL = "ID_36_BLACK_LABEL_ROLL" ;
    public static final String ID_42_RED_LABEL_ROLL = "ID_42_RED_LABEL_ROLL" ;
    public static final String ID_42_BLACK_LABEL_ROLL = "ID_42_BLACK_LABEL_ROLL" ;

    static {
        MediaType redLabelPaper ;

        redLabelPaper = new MediaType(
                ID_RED_LABEL,
                new ResourceDescription("Océ Red Label"),
                new MediaTypeAttributes("PlainPaper" , "", 75000, -1, "white"),
                -1L ) ;

        mediaTypeItems.addAll(Arrays.asList(redLabelPaper )) ;

        // The same object is the only media type, the catalogue default and the paper of every
        // roll built below, so a change to it reaches all of them.
        defaultMediaType = redLabelPaper ;

        CutSheetSize archFSheetSize, archE1SheetSize, archESheetSize,
                a0SheetSize, a1SheetSize, a2SheetSize, a3SheetSize, a4SheetSize;

        // Sheet sizes take their dimensions from MediaSizes.getInstance by key. If a key yields an
        // object that is not CutSheetSizeAttributes, the cast throws ClassCastException. During
        // static initialization that surfaces as ExceptionInInitializerError, and later uses of
        // the class throw NoClassDefFoundError.
        archFSheetSize = new CutSheetSize( 
                ID_ARCH_F_SHEET_SIZE,
                new ResourceDescription("42\" x 60\" sheet"),
                (CutSheetSizeAttributes) MediaSizes.getInstance("OCE_42x60"),
                -1L ) ;

        archE1SheetSize = new CutSheetSize( 
                ID_ARCH_E1_SHEET_SIZE,
                new ResourceDescription("30\" x 42\" sheet"),
                (CutSheetSizeAttributes) MediaSizes.getInstance("E1_PLUS"),
                -1L ) ;

        archESheetSize = new CutSheetSize( 
                ID_ARCH_E_SHEET_SIZE,
                new ResourceDescription("ARCH E"),
                (CutSheetSizeAttributes) MediaSizes.getInstance("E_PLUS"),
                -1L ) ;

        a0SheetSize = new CutSheetSize( 
                ID_A0_SHEET_SIZE,
                new ResourceDescription("ISO A0"),
                (CutSheetSizeAttributes) MediaSizes.getInstance("A0"),
                -1L ) ;

        a1SheetSize = new CutSheetSize( 
                ID_A1_SHEET_SIZE,
                new ResourceDescription("ISO A1"),
                (CutSheetSizeAttributes) MediaSizes.getInstance("A1"),
                -1L ) ;

        a2SheetSize = new CutSheetSize( 
                ID_A2_SHEET_SIZE,
                new ResourceDescription("ISO A2"),
                (CutSheetSizeAttributes) MediaSizes.getInstance("A2"),
                -1L ) ;

        a3SheetSize = new CutSheetSize( 
                ID_A3_SHEET_SIZE,
                new ResourceDescription("ISO A3"),
                (CutSheetSizeAttributes) MediaSizes.getInstance("A3"),
                -1L ) ;

        a4SheetSize = new CutSheetSize( 
                ID_A4_SHEET_SIZE,
                new ResourceDescription("ISO A4"),
                (CutSheetSizeAttributes) MediaSizes.getInstance("A4"),
                -1L ) ;

        cutSheetSizeItems.addAll(Arrays.asList(
                archFSheetSize,
                archE1SheetSize,
                archESheetSize,
                a0SheetSize,
                a1SheetSize,
                a2SheetSize,
                a3SheetSize,
                a4SheetSize
                ));

        RollSize
                archERollSize,
                archFRollSize,
                a0RollSize,
                a1RollSize,
                a2RollSize,
                a3RollSize;

        // Roll sizes follow the same lookup-and-cast pattern with RollSizeAttributes; the key
        // chosen here supplies the size data of the roll built from it below, and so decides which
        // sheets that roll can match.
        archERollSize = new RollSize(
                ID_36_ROLL_SIZE,
                new ResourceDescription("36\" Roll"),
                (RollSizeAttributes) MediaSizes.getInstance("E_PLUS_Roll"),
                -1L ) ;

        archFRollSize = new RollSize(
                ID_42_ROLL_SIZE,
                new ResourceDescription("42\" Roll"),
                (RollSizeAttributes) MediaSizes.getInstance("E1_PLUS_Roll"),
                -1L ) ;

        a0RollSize = new RollSize(
                ID_A0_ROLL_SIZE,
                new ResourceDescription("ISO A0 Roll"),
                (RollSizeAttributes) MediaSizes.getInstance("A0_Roll"),
                -1L ) ;

        a1RollSize = new RollSize(
                ID_A1_ROLL_SIZE,
                new ResourceDescription("ISO A1 Roll"),
                (RollSizeAttributes) MediaSizes.getInstance("A1_Roll"),
                -1L ) ;

        a2RollSize = new RollSize(
                ID_A2_ROLL_SIZE,
                new ResourceDescription("ISO A2 Roll"),
                (RollSizeAttributes) MediaSizes.getInstance("A2_Roll"),
                -1L ) ;

        a3RollSize = new RollSize(
                ID_A3_ROLL_SIZE,
                new ResourceDescription("ISO A3 Roll"),
                (RollSizeAttributes) MediaSizes.getInstance("A3_Roll"),
                -1L ) ;

        rollSizeItems.addAll(Arrays.asList(
                archERollSize,
                archFRollSize,
                a0RollSize,
                a1RollSize,
                a2RollSize,
                a3RollSize
                ));


        Roll
                redLabelA0Roll,
                redLabelA1Roll,
                redLabelA2Roll,
                redLabelA3Roll,
                redLabel36Roll,
                redLabel42Roll ;

        // Each roll joins the one paper type with one roll size through MediaAttributes.roll; the
        // six rolls use the six roll sizes, one each.
        redLabelA0Roll = new Roll(
                ID_A0_RED_LABEL_ROLL,
                new ResourceDescription("Océ Red Label ISO A0 Roll"),
                MediaAttributes.roll(redLabelPaper , a0RollSize ),
                 -1L ) ;

        redLabelA1Roll = new Roll(
                ID_A1_RED_LABEL_ROLL,
                new ResourceDescription("Océ Red Label ISO A1 Roll"),
                MediaAttributes.roll(redLabelPaper , a1RollSize ),
                 -1L ) ;

        redLabelA2Roll = new Roll(
                ID_A2_RED_LABEL_ROLL,
                new ResourceDescription("Océ Red Label ISO A2 Roll"),
                MediaAttributes.roll(redLabelPaper , a2RollSize ),
                 -1L ) ;

        redLabelA3Roll = new Roll(
                ID_A3_RED_LABEL_ROLL,
                new ResourceDescription("Océ Red Label ISO A3 Roll"),
                MediaAttributes.roll(redLabelPaper , a3RollSize ),
                 -1L ) ;

        redLabel36Roll = new Roll(
                ID_36_RED_LABEL_ROLL,
                new ResourceDescription("Océ Red Label ARCH E (36\") Roll"),
                MediaAttributes.roll(redLabelPaper , archERollSize ),
                -1L ) ;

        redLabel42Roll = new Roll(
                ID_42_RED_LABEL_ROLL,
                new ResourceDescription("Océ Red Label 42\" Roll"),
                MediaAttributes.roll(redLabelPaper , archFRollSize ),
                -1L ) ;

        rollItems.addAll(Arrays.asList(
                redLabelA0Roll,
                redLabelA1Roll,
                redLabelA2Roll,
                redLabelA3Roll,
                redLabel36Roll,
                redLabel42Roll
                )) ;

        // minimum length of a sheet cut from a roll
        int w, minCutLength ;
        // A sheet qualifies only if its edge that runs along the roll, the one not equal to the
        // roll width, is at least this value. It is compared directly with the integers from the
        // size getters.
        minCutLength = 210000 ;

        // Checks every roll against every sheet size, 6 × 8 = 48 pairs, each adding at most one
        // cut sheet. HashSet iteration order is unspecified, so the order of additions is not
        // fixed.
        for (Roll roll : rollItems) {
            w = roll.getRollWidth() ;

            for (CutSheetSize cutSheet : cutSheetSizeItems) {
                int cwidth = cutSheet.getShortEdgeWidth();
                int clen = cutSheet.getLongEdgeLength();

                // Both tests use exact equality, so an edge one unit off the roll width yields
                // nothing. Example: roll width 400000 with a 400000 × 600000 sheet passes here
                // because 210000 ≤ 600000, giving a portrait sheet. Roll width 400000 with a
                // 150000 × 400000 sheet fails here; the next test matches the width, but 150000 <
                // 210000, so no entry is made.
                if (w == cwidth && minCutLength <= clen) {
                    RollCutSheet orientedCutSheet = RollCutSheet.createPortraitCutSheet(roll, cutSheet) ;
                    orientedCutSheetsItems.add(orientedCutSheet) ;
                } else if (w == clen && minCutLength <= cwidth) {
                    RollCutSheet orientedCutSheet = RollCutSheet.createLandscapeCutSheet(roll, cutSheet) ;
                    orientedCutSheetsItems.add(orientedCutSheet) ;
                }
            }
        }

    }

    /**
     * Calling this static method triggers class initialization, so the static block has finished
     * first. Each call builds a new array sized to the set, so callers never get the set itself.
     * The array's order follows HashSet iteration and is not fixed.
     */
    public static MediaCatalogue getMediaCatalogue() {
        return MediaCatalogue.createCatalogue(
                orientedCutSheetsItems.toArray( new OrientedCutSheet[ orientedCutSheetsItems.size() ] ),
                defaultMediaType );
    }
}
