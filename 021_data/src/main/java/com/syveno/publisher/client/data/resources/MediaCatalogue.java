/*
 * Indexes the oriented cut sheets a printer offers (tray, roll and manual ones) into
 * insertion-ordered sets of media types, cut sheet sizes, roll sizes and rolls, plus a map from
 * each size to the media types available for it. A catalogue comes from a static factory or from
 * clone(). Each factory creates an empty catalogue with the private constructor, fills its sets
 * from an array of cut sheets, then builds the size-to-type map and may log a debug dump.
 * Sub-catalogue factories pick cut sheets out of a reference catalogue by roll id, cut sheet id,
 * orientation or media type, then pass them back through the same factories. Most queries copy a
 * set into an array or return the first match in set order. The selector classes group cut sheets
 * by size and type and pick one or more per group, by roll and orientation preference.
 */
package com.syveno.publisher.client.data.resources;

import com.syveno.lombok.business.resources.CutSheet;
import com.syveno.lombok.business.resources.CutSheetSize;
import com.syveno.lombok.business.resources.CutSheetSizeAttributes;
import com.syveno.lombok.business.resources.Media;
import com.syveno.lombok.business.resources.MediaSize;
import com.syveno.lombok.business.resources.MediaSizeAttributes;
import com.syveno.lombok.business.resources.MediaType;
import com.syveno.lombok.business.resources.MediaTypeAttributes;
import com.syveno.lombok.business.resources.OrientedCutSheet;
import com.syveno.lombok.business.resources.ResourceAttributes;
import com.syveno.lombok.business.resources.ResourceDescription;
import com.syveno.lombok.business.resources.Roll;
import com.syveno.lombok.business.resources.RollCutSheet;
import com.syveno.lombok.business.resources.RollSize;
import com.syveno.lombok.business.resources.RollSizeAttributes;
import com.syveno.util.Log;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * This class manages the list of medias we currently have in the printer (cut
 * sheet trays, rolls etc.). Through this class, the rest of the data model is
 * able to browse through all the supported medias.
 */
public class MediaCatalogue implements Cloneable
{
    /**
     * Return all oriented cut sheets.
     */
    public static final int ALL_ORIENTED_CUT_SHEETS = 0;

    /** If the same cut sheet is supported on both a tray and a roll (with the
     * same orientation), return the roll cut sheet.
     */
    public static final int PREFER_ROLL_CUT_SHEETS = 1;

    /**
     * For each cut sheet size and media type, return a single cut sheet,
     * preferring a roll cut sheet over a tray one, then landscape over
     * portrait.
     */
    public static final int PREFER_ROLL_THEN_LANDSCAPE_CUT_SHEETS = 2;

    private static final String UNKNOWN_CUT_SHEET_SIZE_ID = "UnknownCutSheetSizeId";

    /**
     * A single static instance, so every call to unknownCutSheetSize() returns the same object.
     */
    private static final CutSheetSize UNKNOWN_CUT_SHEET_SIZE =
        new CutSheetSize( UNKNOWN_CUT_SHEET_SIZE_ID,
            new ResourceDescription( "UnknownCutSheetSize" ),
            new CutSheetSizeAttributes( 1, 1 ), 1 );

    private static final String UNKNOWN_MEDIA_TYPE_ID = "UnknownMediaTypeId";

    /**
     * The no-argument constructor assigns this as the default media type, so a fresh catalogue
     * keeps it until a factory overwrites defaultMediaType.
     */
    private static final MediaType UNKNOWN_MEDIA_TYPE =
        new MediaType( UNKNOWN_MEDIA_TYPE_ID,
            new ResourceDescription( "UnkownMediaType" ),
            new MediaTypeAttributes( "UnknownMaterial", "", 0, 0, "UnknownColor" ),
            1 );

    private static final String UNKNOWN_ROLL_SIZE_ID = "UnknownRollSizeId";

    /**
     * Shared instance returned by unknownRollSize(); the factories never add it to rollSizes
     * themselves, only roll sizes read from roll cut sheets.
     */
    private static final RollSize UNKNOWN_ROLL_SIZE =
        new RollSize( UNKNOWN_ROLL_SIZE_ID, new ResourceDescription( "UnknownRollSize" ),
            new RollSizeAttributes( 1 ), 1 );

    /**
     * Builds a catalogue from a flat array of cut sheets with the given default media type. Each
     * sheet goes into orientedCutSheets, and its media type and cut sheet size go into their own
     * sets. It also goes into at most one of the tray, roll or manual sets, chosen by runtime type
     * in that order. Roll sheets also add their roll size and roll. Duplicates collapse because
     * every container is a set. An empty array yields an empty catalogue that still carries the
     * given default.
     */
    public static final MediaCatalogue createCatalogue(OrientedCutSheet[] cutSheets,
        MediaType defaultMediaType)
    {
        MediaCatalogue catalogue = new MediaCatalogue();

        // Replaces the unknown media type set by the constructor; a null argument is stored as
        // given and getDefaultMediaType then returns null.
        catalogue.defaultMediaType = defaultMediaType;

        // Local aliases of the new catalogue's own final sets, so the loop fills the catalogue in
        // place.
        Set<MediaType> mt = catalogue.mediaTypes;
        Set<OrientedCutSheet> ocs = catalogue.orientedCutSheets;
        Set<CutSheetSize> cs = catalogue.cutSheetSizes;
        Set<RollSize> rs = catalogue.rollSizes;
        Set<Roll> r = catalogue.rolls;
        Set<TrayCutSheet> tcs = catalogue.trayCutSheets;
        Set<ManualCutSheet> mcs = catalogue.manualCutSheets;
        Set<RollCutSheet> rcs = catalogue.rollCutSheets;
        Map<MediaSize, Set<MediaType>> mediaTypesForSize = catalogue.mediaTypesForSize;

        for (OrientedCutSheet orientedCutSheet : cutSheets)
        {
            // OCS
            ocs.add( orientedCutSheet );

            // Media type
            MediaType mediaType = orientedCutSheet.getMediaType();
            mt.add( mediaType );

            // CS
            CutSheetSize cutSheetSize = orientedCutSheet.getCutSheetSize();            
            cs.add(cutSheetSize);

            // The branch order decides where a sheet matching several types lands: the tray test
            // wins over the roll test, which wins over the manual test.
            if( orientedCutSheet instanceof TrayCutSheet )
            {
                TrayCutSheet tray = (TrayCutSheet) orientedCutSheet;
                tcs.add( tray );
            }
            else if( orientedCutSheet instanceof RollCutSheet )
            {
                RollCutSheet roll = (RollCutSheet) orientedCutSheet;
                rcs.add( roll );

                // Roll size
                RollSize rollSize = roll.getRollSize();
                // Roll sizes and rolls are recorded only for roll cut sheets; tray and manual
                // sheets never add to rollSizes or rolls.
                rs.add( rollSize );

                // Roll
                Roll r2 = roll.getRoll();
                r.add( r2 );
            } else if( orientedCutSheet instanceof ManualCutSheet )
            {
                ManualCutSheet ms = (ManualCutSheet) orientedCutSheet;
                mcs.add( ms );
            }
        }

        // The map is built after the loop because getCutSheetSize and getMediaType search the
        // completed size and type sets. Tray types are inserted before manual types, and those
        // before roll types, so getMediaTypes(size) lists them in that order.
        mapMediaTypesForCutSheets( tcs, cs, mt, mediaTypesForSize );        
        mapMediaTypesForCutSheets( mcs, cs, mt, mediaTypesForSize );        
        
        mapMediaTypesForRollCutSheets( rcs, cs, mt, mediaTypesForSize );

        // Produces output only when debug logging is enabled for this class.
        maybeDumpCutSheets( ocs );        
        
        return catalogue;
    }

    /**
     * Variant for manual-feed catalogues: only ManualCutSheet entries go into a per-kind set. Each
     * one also goes into trayCutSheets as a new TrayCutSheet built from its id, description,
     * attributes, feed orientation and version, so isTrayPresent and the tray lookups see manual
     * sheets too. Other sheet types still enter orientedCutSheets, mediaTypes and cutSheetSizes
     * but no per-kind set. Rolls and roll sizes stay empty, and no roll sizes are mapped.
     */
    public static final MediaCatalogue createCatalogueForManualSheets( 
    		OrientedCutSheet[] cutSheets, MediaType defaultMediaType )
    {
    	  MediaCatalogue catalogue = new MediaCatalogue();

          catalogue.defaultMediaType = defaultMediaType;

          Set<MediaType> mt = catalogue.mediaTypes;
          Set<OrientedCutSheet> ocs = catalogue.orientedCutSheets;
          Set<CutSheetSize> cs = catalogue.cutSheetSizes;
          Set<TrayCutSheet> tcs = catalogue.trayCutSheets;
          Set<ManualCutSheet> mcs = catalogue.manualCutSheets;
         
          Map<MediaSize, Set<MediaType>> mediaTypesForSize = catalogue.mediaTypesForSize;

          for (OrientedCutSheet orientedCutSheet : cutSheets)
          {
              // OCS
              ocs.add( orientedCutSheet );

              // Media type
              MediaType mediaType = orientedCutSheet.getMediaType();
              mt.add( mediaType );

              // CS
              CutSheetSize cutSheetSize = orientedCutSheet.getCutSheetSize();            
              cs.add(cutSheetSize);
              
              if ( orientedCutSheet instanceof ManualCutSheet )
              {
                  ManualCutSheet ms = (ManualCutSheet) orientedCutSheet;
                  mcs.add( ms );
                  // Each manual cut sheet is also registered as a tray cut sheet
                  TrayCutSheet tray = new TrayCutSheet (
                		  		orientedCutSheet.getUniqueId(),
								orientedCutSheet.getDescription(),
								orientedCutSheet.getMediaAttributes(), 
								orientedCutSheet.getFeedOrientation(),
								orientedCutSheet.getVersionNumber());
                  // The copy goes only into trayCutSheets; orientedCutSheets keeps the manual
                  // sheet itself, so getCutSheets and lookupOrientedCutSheet return the manual
                  // object, not this copy.
                  tcs.add( tray );
              }
          }

          // Maps the tray copies first, then the manual sheets; each size key gets one
          // LinkedHashSet, so a media type reached from both is stored once.
          mapMediaTypesForCutSheets( tcs, cs, mt, mediaTypesForSize );
          mapMediaTypesForCutSheets( mcs, cs, mt, mediaTypesForSize );
          
          maybeDumpCutSheets( ocs );
          
          return catalogue;
    }
    
    /**
     * Merges several catalogues by concatenating their oriented cut sheets in array order and
     * rebuilding from scratch. The derived sets and the size map are recomputed, not copied. A
     * sheet present in more than one input is kept once by the sets. The given default replaces
     * those of the inputs.
     */
    public static final MediaCatalogue createCatalogue(
        MediaCatalogue[] mediaCatalogues, MediaType defaultMediaType)
    {
        List<OrientedCutSheet> result = new ArrayList<OrientedCutSheet>();

        for (MediaCatalogue inputCatalogue : mediaCatalogues)
        {
            result.addAll( inputCatalogue.orientedCutSheets );
        }

        OrientedCutSheet[] orientedCutSheets = result.toArray( new OrientedCutSheet[result
            .size()] );
        return MediaCatalogue.createCatalogue( orientedCutSheets, defaultMediaType );
    }

    public static final MediaCatalogue createSubMediaCatatlogue(MediaCatalogue reference,
        String[] rollIdList)
    {
        // Roll-only selection: an empty cut sheet id list, so only the cut sheets of the listed
        // rolls are kept.
        return createSubMediaCatatlogue( reference, rollIdList, new String[0] );
    }

    /**
     * Collects the cut sheets of each listed roll, then every oriented cut sheet whose id equals a
     * listed cut sheet id, and builds a new catalogue from them. One id may match several sheets,
     * and all of them are kept; repeats collapse in the new sets. The provisional default is the
     * media type of the first roll cut sheet found, or null when the rolls yield none. It is
     * replaced by the reference default when that type is among the kept ones. Example: rolls of
     * Paper then Film with reference default Film give Film; with a reference default not kept,
     * the result's default is Paper.
     */
    public static final MediaCatalogue createSubMediaCatatlogue(MediaCatalogue reference,
        String[] rollIdList, String[] csIdList)
    {
        MediaType defaultMediaType = null;
        List<OrientedCutSheet> result = new ArrayList<OrientedCutSheet>();

        for (String rollId : rollIdList)
        {
            RollCutSheet[] cutSheets = reference.getRollCutSheets( rollId );
            for (RollCutSheet cutSheet : cutSheets)
            {
                result.add( cutSheet );
                // Keeps the first media type seen; later sheets leave it unchanged.
                defaultMediaType =
                    defaultMediaType == null ? cutSheet.getMediaType() : defaultMediaType;
            }
        }

        for (String csId : csIdList)
        {
            for (OrientedCutSheet cs : reference.orientedCutSheets)
            {
                if (cs.getUniqueId().equals( csId ))
                {
                    result.add( cs );
                }
            }
        }

        OrientedCutSheet[] orientedCutSheets = result.toArray( new OrientedCutSheet[result
            .size()] );
        MediaCatalogue result2 =
            MediaCatalogue.createCatalogue( orientedCutSheets, defaultMediaType );

        // Keep the same default media type if it is is one of the medias we
        // have kept.
        if (result2.containsMediaType( reference.defaultMediaType ))
        {
            result2.defaultMediaType = reference.defaultMediaType;
        }

        return result2;
    }

    /**
     * Works like createSubMediaCatatlogue with cut sheet ids, but filters by orientation. A cut
     * sheet id in the landscape list keeps only the sheets fed long edge first, and one in the
     * portrait list only those fed short edge first. Example: an id listed only as portrait adds
     * its short-edge-first sheet and skips its long-edge-first one. An id listed in both lists
     * brings in both orientations.
     */
    public static final MediaCatalogue createSubMediaCatatlogueForLoadedTrays(MediaCatalogue reference,
            String[] rollIdList, String[] landscapeCsIdList, String[] portraitCsIdList)
        {
            MediaType defaultMediaType = null;
            List<OrientedCutSheet> result = new ArrayList<OrientedCutSheet>();

            for (String rollId : rollIdList)
            {
                RollCutSheet[] cutSheets = reference.getRollCutSheets( rollId );
                for (RollCutSheet cutSheet : cutSheets)
                {
                    result.add( cutSheet );
                    defaultMediaType =
                        defaultMediaType == null ? cutSheet.getMediaType() : defaultMediaType;
                }
            }

            for (String csId : landscapeCsIdList)
            {
                for (OrientedCutSheet cs : reference.orientedCutSheets)
                {
                    if (cs.getUniqueId().equals( csId ) && cs.isLongEdgeFirst())
                    {
                        result.add( cs );
                    }
                }
            }

            for (String csId : portraitCsIdList)
            {
                for (OrientedCutSheet cs : reference.orientedCutSheets)
                {
                    if (cs.getUniqueId().equals( csId ) && cs.isShortEdgeFirst())
                    {
                        result.add( cs );
                    }
                }
            }

            OrientedCutSheet[] orientedCutSheets = result.toArray( new OrientedCutSheet[result
                .size()] );
            MediaCatalogue result2 =
                MediaCatalogue.createCatalogue( orientedCutSheets, defaultMediaType );

            // Keep the same default media type if it is is one of the medias we
            // have kept.
            if (result2.containsMediaType( reference.defaultMediaType ))
            {
                result2.defaultMediaType = reference.defaultMediaType;
            }

            return result2;
        }

    /**
     * Builds a manual-feed catalogue from the reference sheets whose id is listed, through
     * createCatalogueForManualSheets. Only listed sheets that are ManualCutSheet instances reach
     * the manual and tray sets. The default starts as null and stays null unless the reference
     * default media type is among the kept types.
     */
    public static final MediaCatalogue createSubMediaCatalogueForManual(MediaCatalogue reference, String[] msIdList)
    {
    	MediaType defaultMediaType = null;
        List<OrientedCutSheet> result = new ArrayList<OrientedCutSheet>();

        for (String csId : msIdList)
        {
            for (OrientedCutSheet cs : reference.orientedCutSheets)
            {
                if (cs.getUniqueId().equals( csId ))
                {
                    result.add( cs );
                }
            }
        }

        OrientedCutSheet[] orientedCutSheets = result.toArray( new OrientedCutSheet[result
            .size()] );
        MediaCatalogue result2 =
            MediaCatalogue.createCatalogueForManualSheets( orientedCutSheets, defaultMediaType );

        // Keep the same default media type if it is is one of the medias we
        // have kept.
        if (result2.containsMediaType( reference.defaultMediaType ))
        {
            result2.defaultMediaType = reference.defaultMediaType;
        }

        return result2;    	
    }
    
    /**
     * Each of the three unknown accessors returns the same static instance on every call.
     */
    public static final CutSheetSize unknownCutSheetSize()
    {
        return UNKNOWN_CUT_SHEET_SIZE;
    }

    public static final MediaType unknownMediaType()
    {
        return UNKNOWN_MEDIA_TYPE;
    }

    public static final RollSize unknownRollSize()
    {
        return UNKNOWN_ROLL_SIZE;
    }

    /**
     * Appends one line beginning with " - " per media. RollCutSheet is tested before TrayCutSheet,
     * so a sheet matching both is printed with its roll name. A roll cut sheet prints as its size
     * name, then " on ", then the roll name. A tray sheet prints its own friendly name. A media of
     * none of the three tested types leaves a bare " - " line.
     */
    private static void fillDumpBuffer(StringBuffer buffer,
        Collection<OrientedCutSheet> mediaCollection)
    {
        for (Media media : mediaCollection)
        {
            buffer.append( " - " );

            if (media instanceof RollCutSheet)
            {
                RollCutSheet cutSheet = (RollCutSheet) media;
                buffer.append( "Cut sheet: " );
                buffer.append( cutSheet.getMediaSize().getFriendlyName() );
                buffer.append( " on " );
                buffer.append( cutSheet.getRollName() );
            }
            else if (media instanceof TrayCutSheet)
            {
                TrayCutSheet cutSheet = (TrayCutSheet) media;
                buffer.append( "Cut sheet: " );
                buffer.append( cutSheet.getFriendlyName() );
            }
            else if (media instanceof Roll)
            {
                Roll roll = (Roll) media;
                buffer.append( "Roll: " );
                buffer.append( roll.getFriendlyName() );
            }

            buffer.append( "\n" );
        }
    }

    /**
     * Finds the catalogue's own CutSheetSize for a media by comparing its media size attributes
     * with each candidate's attributes. The scan stops at the first equal one in set order, so two
     * sizes with equal attributes resolve to whichever was inserted first. It throws Error, not an
     * exception, when nothing matches. Both callers pass the size set filled from the same sheets.
     */
    private static CutSheetSize getCutSheetSize(Media media, Set<CutSheetSize> cutSheetSizes)
    {
        MediaSize mediaSize = media.getMediaSize();
        MediaSizeAttributes msa = mediaSize.getMediaSizeAttributes();

        CutSheetSize cutSheetSize = null;
        Iterator<CutSheetSize> csIterator = cutSheetSizes.iterator();
        while (csIterator.hasNext() && cutSheetSize == null)
        {
            CutSheetSize testedSize = csIterator.next();
            ResourceAttributes ra = testedSize.getAttributes();

            // Comparison is on attributes, not on ids or object identity.
            if (ra.equals( msa ))
            {
                cutSheetSize = testedSize;
            }
        }

        if (cutSheetSize == null)
        {
            String msg =
                "Software error: could not found the media size for the media " + media;
            throw new Error( msg );
        }

        return cutSheetSize;
    }

    /**
     * Same first-match scan as getCutSheetSize, but on media type attributes. The map therefore
     * stores the instance held in mediaTypes rather than the media's own object. Throws an Error
     * with a bare message when none matches.
     */
    private static MediaType getMediaType(Media media, Set<MediaType> mediaTypes)
    {
        MediaType mediaType = null;
        MediaTypeAttributes mta = media.getMediaType().getMediaTypeAttributes();

        Iterator<MediaType> mtIterator = mediaTypes.iterator();
        while (mtIterator.hasNext() && mediaType == null)
        {
            MediaType testedMediaType = mtIterator.next();
            ResourceAttributes ra = testedMediaType.getAttributes();

            if (ra.equals( mta ))
            {
                mediaType = testedMediaType;
            }
        }

        if (mediaType == null)
        {
            throw new Error( "Software error" );
        }

        return mediaType;
    }

    /**
     * Returns every cut sheet whose size id and media type id both equal the given ids, in set
     * order. Orientation and feed kind are ignored, so one group can hold roll and tray sheets of
     * both orientations.
     */
    private static final Collection<CutSheet> lookupCutSheets(
        Collection<OrientedCutSheet> allCutSheets, String mediaSizeId, String mediaTypeId)
    {
        Collection<CutSheet> result = new LinkedList<CutSheet>();

        for (CutSheet cutSheet : allCutSheets)
        {
            String currentMediaSizeId = cutSheet.getMediaSize().getUniqueId();
            String currentMediaTypeId = cutSheet.getMediaType().getUniqueId();

            if (currentMediaSizeId.equals( mediaSizeId )
                && currentMediaTypeId.equals( mediaTypeId ))
            {
                result.add( cutSheet );
            }
        }

        return result;
    }

    /**
     * Splits the cut sheets into groups that share size id and media type id, and lets the
     * selector choose from each group. Each pass takes the first pending sheet, pulls its whole
     * group from the full set, removes that group from the pending list and sorts it into the four
     * slots. The first sheet always belongs to its own group, so every pass shrinks the list and
     * the loop ends. Results follow the order in which groups are first met; an empty set gives an
     * empty list.
     */
    private static Collection<OrientedCutSheet> lookupOrientedCutSheets(
        Set<OrientedCutSheet> allCutSheets, CutSheetSelector cutSheetSelector)
    {
        Collection<OrientedCutSheet> result = new LinkedList<OrientedCutSheet>();

        // A mutable copy tracks the pending sheets, while the original set stays whole for the
        // group searches.
        List<CutSheet> tmpCutSheets = new LinkedList<CutSheet>( allCutSheets );

        // While some cut sheets have not been processed:
        while (!tmpCutSheets.isEmpty())
        {
            // Get the media size and type of the first cut sheet that has not
            // been processed
            CutSheet cutSheet = tmpCutSheets.get( 0 );

            String mediaSizeId = cutSheet.getMediaSize().getUniqueId();
            String mediaTypeId = cutSheet.getMediaType().getUniqueId();

            // Extract all the cut sheets with this media size and type (we need
            // that to compare a tray cut sheet with the roll cut sheet)
            Collection<CutSheet> tmpCs = lookupCutSheets( allCutSheets, mediaSizeId, mediaTypeId );

            // Remove these cut sheets because they have been processed now
            tmpCutSheets.removeAll( tmpCs );

            // Example: a group of a landscape roll sheet and a portrait tray sheet fills
            // rollLandscapeCutSheet and trayPortraitCutSheet. PreferRollThenLandscape then returns
            // the roll sheet, and PortraitAndPreferRoll returns the tray sheet.
            SortedCutSheets sortedCutSheets = sortCutSheets( tmpCs );
            Collection<OrientedCutSheet> selectedCutSheets =
                cutSheetSelector.selectCutSheets( sortedCutSheets );
            result.addAll( selectedCutSheets );
        }

        return result;
    }

    /**
     * For each sheet, adds its media type under its cut sheet size, both as found in the
     * catalogue's own sets. The size's LinkedHashSet is created on first use. That set keeps types
     * in insertion order and ignores repeats. The generic parameter lets the tray and manual sets
     * share this code.
     */
    private static <T extends OrientedCutSheet> void mapMediaTypesForCutSheets(
        Set<T> cutSheets, Set<CutSheetSize> cutSheetSizes, Set<MediaType> mediaTypes, 
        Map<MediaSize, Set<MediaType>> mediaTypesForSize)
    {
        for (T c : cutSheets)
        {
            CutSheetSize cutSheetSize = getCutSheetSize( c, cutSheetSizes );
            MediaType mediaType = getMediaType( c, mediaTypes );

            Set<MediaType> mediaTypesForThisSize = mediaTypesForSize.get( cutSheetSize );
            if (mediaTypesForThisSize == null)
            {
                mediaTypesForThisSize = new LinkedHashSet<MediaType>( 10 );
                mediaTypesForSize.put( cutSheetSize, mediaTypesForThisSize );
            }
            
            mediaTypesForThisSize.add( mediaType );
        }
    }

    /**
     * Like the tray mapping, but each roll cut sheet registers its media type under two keys: its
     * cut sheet size and its roll size. getMediaTypes therefore answers for roll sizes too.
     * Example: a Paper sheet cut from roll size W adds Paper under both its cut sheet size and W.
     */
    private static void mapMediaTypesForRollCutSheets(Set<RollCutSheet> rollCutSheets,            
        Set<CutSheetSize> cutSheetSizes, Set<MediaType> mediaTypes,
        Map<MediaSize, Set<MediaType>> mediaTypesForSize)
    {
        for (RollCutSheet r : rollCutSheets)
        {
            Set<MediaType> mediaTypesForCutSheetSize;
            Set<MediaType> mediaTypesForRollSize;

            CutSheetSize cutSheetSize = getCutSheetSize( r, cutSheetSizes );
            MediaType mediaType = getMediaType( r, mediaTypes );

            if (mediaTypesForSize.containsKey( cutSheetSize ))
            {
                mediaTypesForCutSheetSize = mediaTypesForSize.get( cutSheetSize );
            }
            else
            {
                mediaTypesForCutSheetSize = new LinkedHashSet<MediaType>();
                mediaTypesForSize.put( cutSheetSize, mediaTypesForCutSheetSize );
            }
            mediaTypesForCutSheetSize.add( mediaType );
            
            // The roll size key is taken straight from the sheet, while the cut sheet size key
            // goes through the set search.
            RollSize rollSize = r.getRollSize();
            if (mediaTypesForSize.containsKey( rollSize ))
            {
                mediaTypesForRollSize= mediaTypesForSize.get( rollSize );
            }
            else
            {
                mediaTypesForRollSize = new LinkedHashSet<MediaType>();
                mediaTypesForSize.put( rollSize, mediaTypesForRollSize );
            }
            mediaTypesForRollSize.add( mediaType );
        }
    }

    /**
     * Builds the dump, which runs three full grouping passes over all sheets, only when debug
     * logging is on for this class.
     */
    private static void maybeDumpCutSheets(Set<OrientedCutSheet> allCutSheets)
    {
        if (Log.isDebugMode( MediaCatalogue.class ))
        {
            StringBuffer buffer = new StringBuffer();

            buffer.append( "All cut sheets:\n" );
            fillDumpBuffer( buffer, allCutSheets );
            buffer.append( "\n" );

            buffer.append( "Prefered roll, then landscape cut sheets:\n" );
            fillDumpBuffer( buffer, lookupOrientedCutSheets(
                allCutSheets, new PreferRollThenLandscapeSelector() ) );
            buffer.append( "\n" );

            buffer.append( "Landscape, then prefer roll cut sheets:\n" );
            fillDumpBuffer( buffer, lookupOrientedCutSheets(
                allCutSheets, new LandscapeAndPreferRollSelector() ) );
            buffer.append( "\n" );

            buffer.append( "Portrait, then prefer roll cut sheets:\n" );
            fillDumpBuffer( buffer, lookupOrientedCutSheets(
                allCutSheets, new PortraitAndPreferRollSelector() ) );
            buffer.append( "\n" );

            Log.logDebug( MediaCatalogue.class, buffer.toString() );
        }
    }

    /**
     * Puts each sheet into one of four slots by two tests: whether it is a RollCutSheet and
     * whether it feeds long edge first. Any sheet that is not a RollCutSheet fills a tray slot.
     * When two sheets of a group land in the same slot, the later one in iteration order
     * overwrites the earlier, so each slot holds at most one sheet.
     */
    private static SortedCutSheets sortCutSheets(Collection<CutSheet> cutSheets)
    {
        SortedCutSheets sortedCutSheets = new SortedCutSheets();

        for (Iterator<CutSheet> csIterator = cutSheets.iterator(); csIterator.hasNext();)
        {
            // The cast holds because the collection comes from a set of OrientedCutSheet.
            OrientedCutSheet cutSheet = (OrientedCutSheet) csIterator.next();
            boolean isRollCutSheet = cutSheet instanceof RollCutSheet;
            boolean isLongEdgeFirst = cutSheet.isLongEdgeFirst();

            if (isRollCutSheet && isLongEdgeFirst)
            {
                sortedCutSheets.rollLandscapeCutSheet = cutSheet;
            }
            else if (isRollCutSheet)
            {
                sortedCutSheets.rollPortraitCutSheet = cutSheet;
            }
            else if (isLongEdgeFirst)
            {
                sortedCutSheets.trayLandscapeCutSheet = cutSheet;
            }
            else
            {
                sortedCutSheets.trayPortraitCutSheet = cutSheet;
            }
        }

        return sortedCutSheets;
    }

    /* Default MediaType */
    private MediaType defaultMediaType;

    // Public part of the catalogue
    private final Set<CutSheetSize> cutSheetSizes;

    /**
     * Distinct media types of all sheets, in insertion order; containsMediaType and the
     * sub-catalogue factories test membership here.
     */
    private final Set<MediaType> mediaTypes;

    /**
     * Maps each cut sheet size and each roll size to its media types. A HashMap, so key order is
     * unspecified, but each value set keeps insertion order.
     */
    private final Map<MediaSize, Set<MediaType>> mediaTypesForSize;

    /**
     * Every sheet passed to a factory, in arrival order; lookups and the selector grouping scan
     * this set.
     */
    private final Set<OrientedCutSheet> orientedCutSheets;

    private final Set<RollCutSheet> rollCutSheets;
    
    private final Set<Roll> rolls;

    private final Set<RollSize> rollSizes;

    /**
     * In catalogues from createCatalogueForManualSheets this holds new TrayCutSheet copies of the
     * manual sheets.
     */
    private final Set<TrayCutSheet> trayCutSheets;

    private final Set<ManualCutSheet> manualCutSheets;

    /**
     * Starts empty with the unknown media type as default; the factories then fill the sets in
     * place through the final references. LinkedHashSet keeps insertion order, which the
     * first-match lookups and getDefaultCutSheetSize depend on.
     */
    private MediaCatalogue()
    {
        this.defaultMediaType = unknownMediaType();

        this.mediaTypes = new LinkedHashSet<MediaType>( 10 );
        this.orientedCutSheets = new LinkedHashSet<OrientedCutSheet>( 10 );
        this.trayCutSheets = new LinkedHashSet<TrayCutSheet>( 10 );
        this.manualCutSheets = new LinkedHashSet<ManualCutSheet>( 10 );
        this.rollCutSheets = new LinkedHashSet<RollCutSheet>( 10 );
        this.cutSheetSizes = new LinkedHashSet<CutSheetSize>( 10 );
        this.rolls = new LinkedHashSet<Roll>( 10 );
        this.rollSizes = new LinkedHashSet<RollSize>( 10 );
        this.mediaTypesForSize = new HashMap<MediaSize, Set<MediaType>>( 10 );
    }

    /**
     * Copies every set and the map into new containers. The HashMap copy is shallow: the per-size
     * media type sets are the same objects in both catalogues.
     */
    private MediaCatalogue(MediaCatalogue originalCatalogue)
    {        
        this.defaultMediaType = originalCatalogue.defaultMediaType;

        this.mediaTypes = new LinkedHashSet<MediaType>( originalCatalogue.mediaTypes );
        this.orientedCutSheets =
            new LinkedHashSet<OrientedCutSheet>( originalCatalogue.orientedCutSheets );
        this.trayCutSheets =
            new LinkedHashSet<TrayCutSheet>( originalCatalogue.trayCutSheets );
        this.manualCutSheets = 
        	new LinkedHashSet<ManualCutSheet>( originalCatalogue.manualCutSheets );
        this.rollCutSheets =
            new LinkedHashSet<RollCutSheet>( originalCatalogue.rollCutSheets );
        this.cutSheetSizes = new LinkedHashSet<CutSheetSize>( originalCatalogue.cutSheetSizes );
        this.rolls = new LinkedHashSet<Roll>( originalCatalogue.rolls );
        this.rollSizes = new LinkedHashSet<RollSize>( originalCatalogue.rollSizes );
        this.mediaTypesForSize = new HashMap<MediaSize, Set<MediaType>>( originalCatalogue.mediaTypesForSize );
    }
    
    /**
     * Uses the copy constructor rather than Object.clone, so the final collection fields get fresh
     * containers.
     */
    @Override
    public MediaCatalogue clone()
    {
        return new MediaCatalogue( this );
    }

    /**
     * Check if this catalogue support a given media size.
     * @param mediaSize The MediaSize to be looked for.
     * @return True if the selected media size is present in the catalogue, false otherwise.
     */
    public boolean containsMediaSize(MediaSize mediaSize)
    {
        // A RollSize is looked up only among roll sizes; every other size is looked up only among
        // cut sheet sizes.
        return mediaSize instanceof RollSize ?
            this.rollSizes.contains( (RollSize) mediaSize )
            : this.cutSheetSizes.contains( mediaSize );
    }

    /**
     * Set membership by MediaType equality; the sub-catalogue factories use it to decide whether
     * to keep the reference default.
     */
    public boolean containsMediaType(MediaType mediaType)
    {
        return this.mediaTypes.contains( mediaType );
    }

    /**
     * Keeps the sheets whose media type equals the given one and rebuilds through createCatalogue
     * with that type as default. With no match the result is empty but its default is still the
     * given type.
     */
    public MediaCatalogue createSubMediaCatalogue(MediaType mediaType)
    {
        List<OrientedCutSheet> result = new ArrayList<OrientedCutSheet>();

        for (OrientedCutSheet c : this.orientedCutSheets)
        {
            if (c.getMediaType().equals( mediaType ))
            {
                result.add( c );
            }
        }
        OrientedCutSheet[] orientedCutSheets = result.toArray( new OrientedCutSheet[result
            .size()] );
        return MediaCatalogue.createCatalogue( orientedCutSheets, mediaType );
    }

    /**
     * Accepts only ALL_ORIENTED_CUT_SHEETS and PREFER_ROLL_THEN_LANDSCAPE_CUT_SHEETS.
     * PREFER_ROLL_CUT_SHEETS and any other value throw IllegalArgumentException. The first mode
     * returns every sheet in insertion order; the second returns one sheet per size and type
     * group.
     */
    public OrientedCutSheet[] getCutSheets(int mode)
    {
        Collection<OrientedCutSheet> cutSheetList;

        switch (mode)
        {
            case ALL_ORIENTED_CUT_SHEETS:
                cutSheetList = this.orientedCutSheets;
                break;

            case PREFER_ROLL_THEN_LANDSCAPE_CUT_SHEETS:
                cutSheetList =
                    lookupOrientedCutSheets( this.orientedCutSheets, new PreferRollThenLandscapeSelector() );
                break;

            default:
            {
                String msg = "invalid filter for getCutSheets(): " + mode;
                throw new IllegalArgumentException( msg );
            }
        }

        // The array is sized to the collection, so toArray fills it in place.
        OrientedCutSheet[] result = new OrientedCutSheet[cutSheetList.size()];
        cutSheetList.toArray( result );
        return result;
    }

    public CutSheetSize[] getCutSheetSizes()
    {
        CutSheetSize[] result = new CutSheetSize[this.cutSheetSizes.size()];
        this.cutSheetSizes.toArray( result );
        return result;
    }

    /**
     * Returns the first size inserted, which is the size of the first sheet given to the factory;
     * on an empty catalogue the iterator throws NoSuchElementException.
     */
    public CutSheetSize getDefaultCutSheetSize()
    {
        return this.cutSheetSizes.iterator().next();
    }

    public MediaType getDefaultMediaType()
    {
        return defaultMediaType;
    }    

    /**
     * Accepts only PREFER_ROLL_CUT_SHEETS and ALL_ORIENTED_CUT_SHEETS;
     * PREFER_ROLL_THEN_LANDSCAPE_CUT_SHEETS throws. The first mode yields at most one landscape
     * sheet per group, the roll one if present, else the tray one. The second yields both.
     * Portrait sheets are never returned.
     */
    public OrientedCutSheet[] getLandscapeCutSheets(int mode)
    {
        Collection<OrientedCutSheet> cutSheetList;

        switch (mode)
        {
            case PREFER_ROLL_CUT_SHEETS:
                cutSheetList =
                    lookupOrientedCutSheets(
                        this.orientedCutSheets, new LandscapeAndPreferRollSelector() );
                break;

            case ALL_ORIENTED_CUT_SHEETS:
                cutSheetList = lookupOrientedCutSheets(
                    this.orientedCutSheets, new LandscapeSelector() );
                break;

            default:
            {
                String msg = "invalid filter for getLandscapeCutSheets(): " + mode;
                throw new IllegalArgumentException( msg );
            }
        }

        OrientedCutSheet[] result = new OrientedCutSheet[cutSheetList.size()];
        cutSheetList.toArray( result );
        return result;
    }

    /**
     * Rolls come first, then the oriented cut sheets. The LinkedHashSet keeps first insertion
     * order, so adding the rolls again changes neither order nor count.
     */
    public Media[] getMedias()
    {
        Set<Media> mediaList = new LinkedHashSet<Media>( this.rolls );
        mediaList.addAll( orientedCutSheets );
        mediaList.addAll( this.rolls );

        Media[] result = new Media[mediaList.size()];
        mediaList.toArray( result );
        return result;
    }

    public MediaType[] getMediaTypes()
    {
        MediaType[] result = new MediaType[this.mediaTypes.size()];
        this.mediaTypes.toArray( result );
        return result;
    }

    /**
     * Looks the size up directly in the map, where both cut sheet sizes and roll sizes are keys.
     * Returns an empty array, not null, for a size with no entry.
     */
    public MediaType[] getMediaTypes( MediaSize mediaSize )
    {
        MediaType[] result = null;
        Set<MediaType> mediaTypes = this.mediaTypesForSize.get( mediaSize );

        if (mediaTypes != null)
        {
            result = new MediaType[mediaTypes.size()];
            mediaTypes.toArray( result );
        }
        else
        {
            result = new MediaType[0];
        }

        return result;
    }

    public OrientedCutSheet[] getOrientedCutSheets()
    {
        OrientedCutSheet[] result = new OrientedCutSheet[this.orientedCutSheets.size()];
        this.orientedCutSheets.toArray( result );
        return result;
    }
    
    public RollCutSheet[] getRollCutSheets()
    {
    	RollCutSheet[] result = new RollCutSheet[this.rollCutSheets.size()];
    	this.rollCutSheets.toArray( result );
        return result;    
    }

    /**
     * Sorts rolls by friendly name with String.compareTo on a copy, leaving the set's insertion
     * order untouched. The comparison is case-sensitive on char values, so "Zeta" sorts before
     * "alpha".
     */
    public Roll[] getRolls()
    {
    	Comparator<Roll> alphaComparator = new Comparator<Roll>()
    	{
    		@Override
    		public int compare(Roll roll1, Roll roll2)
    		{
    			String S1 = roll1.getFriendlyName();
    			String S2 = roll2.getFriendlyName();
    			
    			return S1.compareTo( S2 );
    		}
    	};

    	Collection<Roll> list = this.rolls;
    	List<Roll> aList = new ArrayList<Roll>( list );
    	Collections.sort( aList, alphaComparator );
    	
        Roll[] result = aList.toArray( new Roll[0] );
        // Clearing the temporary list after toArray leaves the returned array intact.
        aList.clear();
        return result;
    }

    public RollSize[] getRollSizes()
    {
        RollSize[] result = new RollSize[this.rollSizes.size()];
        this.rollSizes.toArray( result );
        return result;
    }

    public TrayCutSheet[] getTrayCutSheets()
    {
        TrayCutSheet[] result = new TrayCutSheet[this.trayCutSheets.size()];
        this.trayCutSheets.toArray( result );
        return result;
    }

    /**
     * For catalogues built by createCatalogueForManualSheets this is true whenever they hold
     * manual sheets, because those are copied into trayCutSheets.
     */
    public boolean isTrayPresent()
    {
        return !this.trayCutSheets.isEmpty();
    }

    public ManualCutSheet[] getManualCutSheets()
    {
    	ManualCutSheet[] result = new ManualCutSheet[ this.manualCutSheets.size()];
    	this.manualCutSheets.toArray( result  );
        return result;
    }    
    
    public boolean isManualFeederPresent()
    {
        return !this.manualCutSheets.isEmpty();
    }

    /**
     * Returns the first oriented sheet, in insertion order, whose unique id equals csId, or null;
     * orientation is not considered.
     */
    public CutSheet lookupCutSheet(String csId)
    {
        CutSheet result = null;

        CutSheet[] csList = lookupAllCutSheets();
        for (CutSheet csx : csList)
        {
            if (csx.getUniqueId().equals( csId ))
            {
                result = csx;
                break;
            }
        }

        return result;
    }

    /**
     * Filters by media type id, then takes the first sheet whose size id matches. Orientation is
     * ignored, so with both orientations present the first inserted one wins. A null media type id
     * gives null.
     */
    public CutSheet lookupCutSheet(String mediaTypeId, String csSizeId)
    {
        CutSheet result = null;
        CutSheet[] cutSheets = lookupCutSheets( mediaTypeId );

        for (CutSheet cs : cutSheets)
        {
            if (cs.getMediaSize().getUniqueId().equals( csSizeId ))
            {
                result = cs;
                break;
            }
        }

        return result;
    }

    /**
     * Matches on unique id only, unlike lookupMediaSize, which also accepts a friendly name;
     * returns null when absent.
     */
    public CutSheetSize lookupCutSheetSize(String sizeId)
    {
        CutSheetSize result = null;
        Iterator<CutSheetSize> sizeIterator = this.cutSheetSizes.iterator();
        while (result == null && sizeIterator.hasNext())
        {
            CutSheetSize testedSize = sizeIterator.next();
            String testedSizeId = testedSize.getUniqueId();

            if (testedSizeId.equals( sizeId ))
            {
                result = testedSize;
            }
        }
        return result;
    }

    /**
     * Searches cut sheet sizes first, and roll sizes only if none matched, accepting either a
     * unique id or a friendly name. Example: if a cut sheet size's friendly name equals a roll
     * size's id, the cut sheet size is returned.
     */
    public MediaSize lookupMediaSize(String sizeId)
    {
        MediaSize result = null;

        Iterator<CutSheetSize> csSizeIterator = this.cutSheetSizes.iterator();
        while (result == null && csSizeIterator.hasNext())
        {
            CutSheetSize testedSize = csSizeIterator.next();

            String testedSizeId = testedSize.getUniqueId();

            if (testedSizeId.equals( sizeId ) || testedSize.getFriendlyName().equals( sizeId ))
            {
                result = testedSize;
            }
        }

        Iterator<RollSize> rollSizeIterator = this.rollSizes.iterator();
        while (result == null && rollSizeIterator.hasNext())
        {
            RollSize testedSize = rollSizeIterator.next();
            String testedSizeId = testedSize.getUniqueId();

            if (testedSizeId.equals( sizeId ) || testedSize.getFriendlyName().equals( sizeId ))
            {
                result = testedSize;
            }
        }

        return result;
    }

    /**
     * Returns the first media type whose id or friendly name equals typeId, or null.
     */
    public MediaType lookupMediaType(String typeId)
    {
        MediaType result = null;

        Iterator<MediaType> mediaTypeIterator = this.mediaTypes.iterator();
        while (result == null && mediaTypeIterator.hasNext())
        {
            MediaType testedType = mediaTypeIterator.next();

            if (testedType.getUniqueId().equals( typeId )
                || testedType.getFriendlyName().equals( typeId ))
            {
                result = testedType;
            }
        }

        return result;
    }

    /**
     * Takes isLongEdgeFirst, whereas the tray, roll and manual lookups below take
     * isShortEdgeFirst. Passing the flag meant for the other form selects the opposite
     * orientation.
     */
    public OrientedCutSheet lookupOrientedCutSheet(String csSizeId, String mediaTypeId,
        boolean isLongEdgeFirst)
    {
        OrientedCutSheet result = null;

        Iterator<OrientedCutSheet> csIterator = this.orientedCutSheets.iterator();

        while (csIterator.hasNext() && result == null)
        {
            OrientedCutSheet testedCp = csIterator.next();
            if ((testedCp.isLongEdgeFirst() == isLongEdgeFirst)
                && testedCp.getMediaSize().getUniqueId().equals( csSizeId )
                && testedCp.getMediaType().getUniqueId().equals( mediaTypeId ))
            {
                result = testedCp;
            }

        }
        return result;
    }

    public Roll lookupRoll(String rollId)
    {
        // Exact-id form of the lookup below.
        return lookupRoll(rollId, true);
    }
    
    // if exactMatch is false, only check that this rollId contains
    // rollIdPartString
    public Roll lookupRoll(String rollIdPartString, boolean exactMatch)
    {
        Roll result = null;

        Iterator<Roll> rollIterator = this.rolls.iterator();
        while (result == null && rollIterator.hasNext())
        {
            Roll testedRoll = rollIterator.next();
            
            // In both modes the first roll in insertion order that satisfies the test wins; in
            // partial mode several ids may contain the fragment.
            if( exactMatch )
            {
                if ( testedRoll.getUniqueId().equals( rollIdPartString ))
                    result = testedRoll;
            }
            else
            {
                if ( testedRoll.getUniqueId().contains( rollIdPartString ))
                    result = testedRoll;                    
            }
        }

        return result;
    }

    /**
     * Returns the first roll of the given media type id whose size id equals rollSizeId. A null
     * media type id gives null.
     */
    public Roll lookupRoll(String mediaTypeId, String rollSizeId)
    {
        Roll result = null;
        Roll[] rolls = lookupRolls( mediaTypeId );

        for (Roll roll : rolls)
        {
            if (roll.getMediaSize().getUniqueId().equals( rollSizeId ))
            {
                result = roll;
                break;
            }
        }

        return result;
    }

    /**
     * Same as the id form, but matches the friendly names of the media type and the roll's size.
     */
    public Roll lookupRollByNames(String mediaTypeName, String mediaSizeName)
    {
    	Roll result = null;
        Roll[] rolls = lookupRollsByMediaTypeName( mediaTypeName );

        for (Roll roll : rolls)
        {
        	if (roll.getMediaSize().getFriendlyName().equals(mediaSizeName ))
            {
                result = roll;
                break;
            }
        }

        return result;
    }
    
    /**
     * Delegates to the generic scan over trayCutSheets; in manual catalogues that set holds the
     * tray copies.
     */
    public TrayCutSheet lookupTrayCutSheet(String mediaTypeId, String cutSheetSizeId,
        boolean isShortEdgeFirst)
    {
        return lookupTCutSheet( mediaTypeId, cutSheetSizeId, isShortEdgeFirst, this.trayCutSheets );
    }

    public TrayCutSheet lookupTrayCutSheetByNames(String mediaTypeName, String cutSheetSizeName, boolean isShortEdgeFirst)
    {
        return lookupTCutSheetByName( mediaTypeName, cutSheetSizeName, isShortEdgeFirst, this.trayCutSheets );
    }
 
    /**
     * Compares unique ids rather than MediaType equality, so any type with the same id matches.
     */
    public TrayCutSheet[] lookupTrayCutSheetsByMediaType( MediaType mediaType )
    {
        List<TrayCutSheet> list = new ArrayList<TrayCutSheet>();

        String typeId = mediaType.getUniqueId();
        
        for ( TrayCutSheet cutsheet : this.trayCutSheets)
        {
            if (cutsheet.getMediaType().getUniqueId().equals( typeId ))
            {
                list.add( cutsheet );
            }
        }
       
        return list.toArray( new TrayCutSheet[list.size()] );
    }
    
    public TrayCutSheet[] lookupTrayCutSheetsByMediaSize( MediaSize mediaSize )
    {
        List<TrayCutSheet> list = new ArrayList<TrayCutSheet>();

        String sizeId = mediaSize.getUniqueId();
        
        for ( TrayCutSheet cutsheet : this.trayCutSheets)
        {
            if (cutsheet.getMediaSize().getUniqueId().equals( sizeId ))
            {
                list.add( cutsheet );
            }
        }
       
        return list.toArray( new TrayCutSheet[list.size()] );
    }
    
    public RollCutSheet lookupRollCutSheet(String mediaTypeId, String rollCutSheetSizeId,
        boolean isShortEdgeFirst)
    {
        return lookupTCutSheet(
            mediaTypeId, rollCutSheetSizeId, isShortEdgeFirst, this.rollCutSheets );
    }

    /**
     * Also requires the roll id to match, picking a sheet of the given size and type from one
     * specific roll.
     */
    public RollCutSheet lookupRollCutSheet(String mediaTypeId, String rollCutSheetSizeId,
        String rollId, boolean isShortEdgeFirst)
    {
        return lookupRollCutSheet(
            mediaTypeId, rollCutSheetSizeId, rollId, isShortEdgeFirst, this.rollCutSheets );
    }

    /**
     * Same generic scan as the tray lookup, over manualCutSheets.
     */
    public ManualCutSheet lookupManualCutSheet(String mediaTypeId, String cutSheetSizeId,
        boolean isShortEdgeFirst)
    {
        return lookupTCutSheet( mediaTypeId, cutSheetSizeId, isShortEdgeFirst, this.manualCutSheets );
    }

    /**
     * Collects the roll cut sheets whose roll id equals rollId, in insertion order; the
     * sub-catalogue factories call it on the reference catalogue. An unknown id gives an empty
     * array.
     */
    private RollCutSheet[] getRollCutSheets(String rollId)
	{
    	Set<OrientedCutSheet> result = new LinkedHashSet<OrientedCutSheet>();
    	Iterator<RollCutSheet> it = this.rollCutSheets.iterator();
    	while( it.hasNext() )
    	{
    		RollCutSheet currentSheet = it.next();
    		if( currentSheet.getRollId().equals( rollId ))
    			result.add( currentSheet );
    	}
    	return result.toArray( new RollCutSheet[result.size()] );
	}
    
    /**
     * Array copy of orientedCutSheets in insertion order.
     */
    private CutSheet[] lookupAllCutSheets()
    {
        List<CutSheet> list = new ArrayList<CutSheet>();

        for (Iterator<OrientedCutSheet> cutSheetIterator = this.orientedCutSheets.iterator(); cutSheetIterator
            .hasNext();)
        {
            CutSheet cutSheet = cutSheetIterator.next();
            list.add( cutSheet );
        }

        return list.toArray( new CutSheet[list.size()] );
    }

    /**
     * The null check sits in the loop condition, so a null id ends the loop at once and yields an
     * empty array instead of failing on equals.
     */
    private CutSheet[] lookupCutSheets(String mediaTypeId)
    {
        List<CutSheet> list = new ArrayList<CutSheet>();

        for (Iterator<OrientedCutSheet> cutSheetIterator = this.orientedCutSheets.iterator(); (mediaTypeId != null)
            && cutSheetIterator.hasNext();)
        {
            CutSheet cutSheet = cutSheetIterator.next();
            if (cutSheet.getMediaType().getUniqueId().equals( mediaTypeId ))
            {
                list.add( cutSheet );
            }
        }

        return list.toArray( new CutSheet[list.size()] );
    }

    private Roll[] lookupRolls(String mediaTypeId)
    {
        List<Roll> list = new ArrayList<Roll>();

        // Same null guard in the loop condition: a null media type id yields an empty array.
        for (Iterator<Roll> rollsIterator = this.rolls.iterator(); (mediaTypeId != null)
            && rollsIterator.hasNext();)
        {
            Roll roll = rollsIterator.next();
            if (roll.getMediaType().getUniqueId().equals( mediaTypeId ))
            {
                list.add( roll );
            }
        }

        return list.toArray( new Roll[list.size()] );
    }
    
    private Roll[] lookupRollsByMediaTypeName(String mediaTypeName)
    {
    	List<Roll> list = new ArrayList<Roll>();

        // Matches media type friendly names instead of ids, with the same null guard.
        for (Iterator<Roll> rollsIterator = this.rolls.iterator(); (mediaTypeName != null)
            && rollsIterator.hasNext();)
        {
            Roll roll = rollsIterator.next();
            if (roll.getMediaType().getFriendlyName().equals( mediaTypeName ))
            {
                list.add( roll );
            }
        }

        return list.toArray( new Roll[list.size()] );
    }

    /**
     * Unlike the private lookups, there is no null guard: a null media type fails on getUniqueId
     * with NullPointerException.
     */
    public Roll[] lookupRollsByMediaType( MediaType mediaType )
    {
    	List<Roll> list = new ArrayList<Roll>();

    	String typeId = mediaType.getUniqueId();

        for (Roll roll : this.rolls)
        {
            if (roll.getMediaType().getUniqueId().equals( typeId ))
            {
                list.add( roll );
            }
        }

        return list.toArray( new Roll[list.size()] );
    }
    
    public Roll[] lookupRollsByMediaSize( MediaSize mediaSize )
    {
    	List<Roll> list = new ArrayList<Roll>();

    	String sizeId = mediaSize.getUniqueId();

        for (Roll roll : this.rolls)
        {
            if (roll.getMediaSize().getUniqueId().equals( sizeId ))
            {
                list.add( roll );
            }
        }

        return list.toArray( new Roll[list.size()] );    	
    }
    
    /**
     * Generic first-match scan shared by the tray, roll and manual lookups. The cut sheet size id,
     * media type id and short-edge-first flag must all match; returns null when none does.
     */
    private <T extends OrientedCutSheet>
    T lookupTCutSheet(String mediaTypeId, String cutSheetSizeId, boolean isShortEdgeFirst, 
        Set<T> cutSheetList)
    {
        for (T cs : cutSheetList)
        {
            String listCsSizeId = cs.getCutSheetSize().getUniqueId();
            String listMediaTypeId = cs.getMediaType().getUniqueId();
            boolean listIsShortEdgeFirst = cs.isShortEdgeFirst();

            if (listCsSizeId.equals( cutSheetSizeId ) && listMediaTypeId.equals( mediaTypeId )
                && (listIsShortEdgeFirst == isShortEdgeFirst))
            {
                return cs;
            }
        }
        return null;
    }

    /**
     * Same scan as lookupTCutSheet, but on the friendly names of size and media type.
     */
    private <T extends OrientedCutSheet> 
    T lookupTCutSheetByName(String mediaTypeName, String cutSheetSizeName, boolean isShortEdgeFirst, 
            Set<T> cutSheetList)
    {
        for (T cs : cutSheetList)
        {
            String listCsSizeName = cs.getCutSheetSize().getFriendlyName();
            String listMediaTypeName = cs.getMediaType().getFriendlyName();
            boolean listIsShortEdgeFirst = cs.isShortEdgeFirst();

            if (listCsSizeName.equals( cutSheetSizeName ) && listMediaTypeName.equals( mediaTypeName )
                && (listIsShortEdgeFirst == isShortEdgeFirst))
            {
                return cs;
            }
        }
        return null;
    }
    
    /**
     * Casts each element to RollCutSheet to read its roll id; its only caller passes
     * rollCutSheets, so the cast holds.
     */
    private <T extends OrientedCutSheet>
    T lookupRollCutSheet(String mediaTypeId, String cutSheetSizeId, String rollId,
        boolean isShortEdgeFirst, Set<T> cutSheetList)
    {
        for (T cs : cutSheetList)
        {
            String listCsSizeId = cs.getCutSheetSize().getUniqueId();
            String listMediaTypeId = cs.getMediaType().getUniqueId();
            boolean listIsShortEdgeFirst = cs.isShortEdgeFirst();
            String listRollId = ((RollCutSheet) cs).getRollId();

            if (listCsSizeId.equals( cutSheetSizeId ) && listMediaTypeId.equals( mediaTypeId )
                && (listIsShortEdgeFirst == isShortEdgeFirst) && listRollId.equals( rollId ))
            {
                return cs;
            }
        }
        return null;
    }

    
    /* Private classes */
    private static class LandscapeAndPreferRollSelector implements CutSheetSelector
    {
        /**
         * Returns at most one sheet: the landscape roll sheet, or else the landscape tray sheet;
         * portrait sheets are dropped.
         */
        @Override
        public Collection<OrientedCutSheet> selectCutSheets(SortedCutSheets cutSheets)
        {
            Collection<OrientedCutSheet> result = new LinkedList<OrientedCutSheet>();

            if (cutSheets.rollLandscapeCutSheet != null)
            {
                result.add( cutSheets.rollLandscapeCutSheet );
            }
            else if (cutSheets.trayLandscapeCutSheet != null)
            {
                result.add( cutSheets.trayLandscapeCutSheet );
            }

            return result;
        }
    }

    private static class LandscapeSelector implements CutSheetSelector
    {
        /**
         * Returns up to two sheets, both landscape, the roll one before the tray one.
         */
        @Override
        public Collection<OrientedCutSheet> selectCutSheets(SortedCutSheets cutSheets)
        {
            Collection<OrientedCutSheet> result = new LinkedList<OrientedCutSheet>();

            if (cutSheets.rollLandscapeCutSheet != null)
            {
                result.add( cutSheets.rollLandscapeCutSheet );
            }

            if (cutSheets.trayLandscapeCutSheet != null)
            {
                result.add( cutSheets.trayLandscapeCutSheet );
            }

            return result;
        }
    }

    private static class PortraitAndPreferRollSelector implements CutSheetSelector
    {
        /**
         * Returns at most one portrait sheet, preferring roll over tray; landscape sheets are
         * dropped.
         */
        @Override
        public Collection<OrientedCutSheet> selectCutSheets(SortedCutSheets cutSheets)
        {
            Collection<OrientedCutSheet> result = new LinkedList<OrientedCutSheet>();

            if (cutSheets.rollPortraitCutSheet != null)
            {
                result.add( cutSheets.rollPortraitCutSheet );
            }
            else if (cutSheets.trayPortraitCutSheet != null)
            {
                result.add( cutSheets.trayPortraitCutSheet );
            }

            return result;
        }
    }

    private static class PreferRollThenLandscapeSelector implements CutSheetSelector
    {
        /**
         * Fixed priority: roll landscape, roll portrait, tray landscape, tray portrait. The first
         * filled slot is the only result. Every sheet fills some slot, so a non-empty group always
         * yields exactly one sheet.
         */
        @Override
        public Collection<OrientedCutSheet> selectCutSheets(SortedCutSheets cutSheets)
        {
            Collection<OrientedCutSheet> result = new LinkedList<OrientedCutSheet>();

            if (cutSheets.rollLandscapeCutSheet != null)
            {
                result.add( cutSheets.rollLandscapeCutSheet );
            }
            else if (cutSheets.rollPortraitCutSheet != null)
            {
                result.add( cutSheets.rollPortraitCutSheet );
            }
            else if (cutSheets.trayLandscapeCutSheet != null)
            {
                result.add( cutSheets.trayLandscapeCutSheet );
            }
            else if (cutSheets.trayPortraitCutSheet != null)
            {
                result.add( cutSheets.trayPortraitCutSheet );
            }

            return result;
        }
    }

    /**
     * Strategy that lookupOrientedCutSheets applies to each size and type group after
     * sortCutSheets.
     */
    private interface CutSheetSelector
    {
        public Collection<OrientedCutSheet> selectCutSheets(SortedCutSheets cutSheets);
    }
    
    /**
     * Four slots filled by sortCutSheets; a null slot means the group has no sheet of that feed
     * kind and orientation.
     */
    private static class SortedCutSheets
    {
        public OrientedCutSheet rollLandscapeCutSheet = null;

        public OrientedCutSheet rollPortraitCutSheet = null;

        public OrientedCutSheet trayLandscapeCutSheet = null;

        public OrientedCutSheet trayPortraitCutSheet = null;

        public SortedCutSheets()
        {
            // Empty
        }
    }
}
