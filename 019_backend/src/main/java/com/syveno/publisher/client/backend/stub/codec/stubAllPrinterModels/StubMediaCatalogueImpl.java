/*
 * Reads a printer model's stub media type and media size lists through StubCodecUtil and turns
 * them into media types, rolls, roll cut sheets and tray cut sheets for a MediaCatalogue. The
 * constructor fills every set once, in a fixed order, because each step reads sets filled by the
 * steps before it. Tray cut sheets are made while sizes are loaded, by pairing each tray size with
 * the media types already loaded. Roll cut sheets come from matching roll widths against cut sheet
 * edges. getMediaCatalogue then wraps the combined oriented cut sheet set.
 */
package com.syveno.publisher.client.backend.stub.codec.stubAllPrinterModels;

import com.syveno.lombok.business.resources.CutSheetSize;
import com.syveno.lombok.business.resources.CutSheetSizeAttributes;
import com.syveno.lombok.business.resources.MediaAttributes;
import com.syveno.lombok.business.resources.MediaType;
import com.syveno.lombok.business.resources.MediaTypeAttributes;
import com.syveno.lombok.business.resources.OrientedCutSheet;
import com.syveno.lombok.business.resources.ResourceDescription;
import com.syveno.lombok.business.resources.Roll;
import com.syveno.lombok.business.resources.RollCutSheet;
import com.syveno.lombok.business.resources.RollSize;
import com.syveno.lombok.business.resources.RollSizeAttributes;
import com.syveno.publisher.client.backend.stub.codec.StubResources;
import com.syveno.publisher.client.backend.stub.codec.stub_media_size.StubCutSheetSizeItem;
import com.syveno.publisher.client.backend.stub.codec.stub_media_size.StubMediaOrientation;
import com.syveno.publisher.client.backend.stub.codec.stub_media_size.StubMediaSizeList;
import com.syveno.publisher.client.backend.stub.codec.stub_media_size.StubRollSizeItem;
import com.syveno.publisher.client.backend.stub.codec.stub_media_size.StubTraySheetSizeItem;
import com.syveno.publisher.client.backend.stub.codec.stub_media_type.StubMediaTypeItem;
import com.syveno.publisher.client.backend.stub.codec.stub_media_type.StubMediaTypeList;
import com.syveno.publisher.client.data.resources.MediaCatalogue;
import com.syveno.publisher.client.data.resources.TrayCutSheet;
import com.syveno.util.Log;
import com.syveno.util.OceUnit;

import java.util.HashSet;
import java.util.Set;
import java.util.logging.Logger;

/**
 * Construct the media catalogue from the stub XML files of a printer model.
 */
public class StubMediaCatalogueImpl {

  /**
   * Get the Logger for the module
   */
  private static final Logger log = Log.Trace;

  /**
   * @param stubPrinterConfig
   * @throws Exception
   */
  public StubMediaCatalogueImpl(final StubPrinterModel stubPrinterConfig) throws Exception {
    // load the xml
    this.loadMediaTypesItems(stubPrinterConfig);
    // Media types must already be loaded here, because this step pairs each tray size with the
    // current contents of mediaTypeItems; with the order swapped, no tray cut sheets would be
    // created.
    this.loadMediaSizeItems(stubPrinterConfig);

    // Rolls are the cross product of media types and roll sizes, so both loads must have finished
    // first.
    this.buildRollItems();

    // Reads rollItems and cutSheetSizeItems, so it must run after buildRollItems.
    this.createRollCutSheetItems();

    // Tray cut sheets go into the same set as the roll cut sheets, so the catalogue sees both
    // kinds.
    this.addTrayCutSheetItems();
  }

  /**
   * Build the media catalogue from all oriented cut sheets.
   */
  public MediaCatalogue getMediaCatalogue() {
    // Get the first available media type as the default media type
    MediaType defaultMediaType = mediaTypeItems.iterator().hasNext() ? mediaTypeItems.iterator().next() : null;
    // The default type is whichever element the HashSet iterator yields first, so it does not
    // follow the XML order; it is null when no media type was loaded. Each call builds a new
    // catalogue from the current set contents.
    return MediaCatalogue.createCatalogue(orientedCutSheetsItems.toArray(
        new OrientedCutSheet[orientedCutSheetsItems.size()]), defaultMediaType);
  }

  /**
   * Create a roll for each combination of media type and roll size.
   */
  private void buildRollItems() {
    // One roll per pair: for example, 3 media types and 2 roll sizes give 6 rolls.
    for (MediaType media : mediaTypeItems) {
      for (RollSize rollSize : rollSizeItems) {
        // The roll id joins the roll size id and the media type id with no separator, unlike the
        // tray ids, which use ":". The name and annotation join the type's and the size's texts
        // with a space.
        Roll roll = new Roll(rollSize.getUniqueId() + media.getUniqueId(), new ResourceDescription(media
				    .getFriendlyName()
				    + " " + rollSize.getFriendlyName(), media.getFriendlyAnnotation() + " "
				    + rollSize.getFriendlyAnnotation()), new MediaAttributes(media, rollSize), -1);

        rollItems.add(roll);
      }
    }

  }

  /**
   * @param stubPrinterConfig
   * @throws Exception
   */
  private void loadMediaTypesItems(final StubPrinterModel stubPrinterConfig) throws Exception {
    try {
      // Any failure to read or map the list is logged and rethrown, so the constructor fails and
      // no partial catalogue is built.
      StubMediaTypeList list = StubCodecUtil.loadDataList(StubMediaTypeList.class,
          StubResources.MEDIA_TYPES_FILENAME.value(), stubPrinterConfig);

      for (StubMediaTypeItem item : list.getStubMediaTypeItem()) {
        ResourceDescription res = new ResourceDescription(item.getStubResourceDescription().getFriendlyName(),
            item.getStubResourceDescription().getFriendlyAnnotation());
        MediaTypeAttributes attr = new MediaTypeAttributes(item.getStubMediaTypeAttributes().getMaterial(), item
            .getStubMediaTypeAttributes().getMaterialSpecificity(), item.getStubMediaTypeAttributes().getWeight(),
            OceUnit.umToUnit(item.getStubMediaTypeAttributes().getThickness()), item.getStubMediaTypeAttributes()
                .getColor());
        mediaTypeItems.add(new MediaType(item.getId(), res, attr, -1));
      }

    } catch (Exception e) {
      // The same exception is rethrown after logging, so callers still see the failure.
      log.info("Can not load the media sizes file " + e.toString());
      throw e;
    }
  }

  /**
   * @param stubPrinterConfig
   * @throws Exception
   */
  private void loadMediaSizeItems(final StubPrinterModel stubPrinterConfig) throws Exception {
    try {
      StubMediaSizeList list = StubCodecUtil.loadDataList(StubMediaSizeList.class,
          StubResources.MEDIA_SIZES_FILENAME.value(), stubPrinterConfig);

      // A roll size keeps only a width, converted with OceUnit.umToUnit.
      for (StubRollSizeItem item : list.getStubRollSizeItem()) { // RollSize
        RollSize rollSize = new RollSize(item.getId(), new ResourceDescription(item.getStubResourceDescription()
            .getFriendlyName(), item.getStubResourceDescription().getFriendlyAnnotation()), new RollSizeAttributes(
                OceUnit.umToUnit(item.getWidth())), item.getVersionNumber());

        rollSizeItems.add(rollSize);
      }

      // A cut sheet size takes size1 and size2 as its two dimensions; it is later matched against
      // roll widths in createRollCutSheetItems.
      for (StubCutSheetSizeItem item : list.getStubCutSheetSizeItem()) { // CutSheetSize
        CutSheetSize rollSize = new CutSheetSize(item.getId(), new ResourceDescription(item
            .getStubResourceDescription().getFriendlyName(), item.getStubResourceDescription()
            .getFriendlyAnnotation()), new CutSheetSizeAttributes(OceUnit.umToUnit(item.getSize1()),
            OceUnit.umToUnit(item.getSize2())), item.getVersionNumber());
        cutSheetSizeItems.add(rollSize);
      }

      // create combinations of MediaTypes x TraySizes
      for (StubTraySheetSizeItem item : list.getStubTraySheetSizeItem()) { // CutSheetSize
        // Tray sizes give the short edge and then the long edge to CutSheetSizeAttributes.
        CutSheetSize traySize = new CutSheetSize(item.getId(), new ResourceDescription(item
            .getStubResourceDescription().getFriendlyName(), item.getStubResourceDescription()
            .getFriendlyAnnotation()), new CutSheetSizeAttributes(OceUnit.umToUnit(item.getShortEdge()),
            OceUnit.umToUnit(item.getLongEdge())), item.getVersionNumber());

        // Each tray size yields one TrayCutSheet per media type. For example, 2 tray sizes and 3
        // types give 6 sheets, with ids of the form "trayId:typeId".
        for (MediaType mediaType : mediaTypeItems) {
          String id = traySize.getUniqueId() + ":" + mediaType.getUniqueId();
          ResourceDescription description = new ResourceDescription(mediaType.getFriendlyName() + " "
              + traySize.getFriendlyName(), mediaType.getFriendlyAnnotation() + " "
				      + traySize.getFriendlyAnnotation());
          MediaAttributes attributes = new MediaAttributes(mediaType, traySize);
          // 0 = portrait feeder orientation, 1 = landscape
          int feederOrientation = item.getOrientation().equals(StubMediaOrientation.PORTRAIT)
              ? 0
              : 1;

          // Any orientation value other than PORTRAIT becomes 1.
          TrayCutSheet trayCutSheet = new TrayCutSheet(id, description, attributes, feederOrientation, -1);
          trayCutSheetItems.add(trayCutSheet);
        }
      }

    } catch (Exception e) {
      log.info("Can not load the media sizes file " + e.toString());
      throw e;
    }
  }

  /**
   * Create a portrait or landscape roll cut sheet for each CutSheetSize whose edge matches the width of a roll.
   */
  private void createRollCutSheetItems() {
    // Sheets whose non-matching edge is shorter than this value are skipped for that roll.
    final int minCutLength = 210000;
    // generate RollCutSheet object for each roll
    for (Roll roll : rollItems) {
      // assign available CutSheetSizeItems
      int width = roll.getRollWidth();
      // Every size is tested against every roll, so one size can produce sheets for several rolls
      // of the same width but different media types.
      for (CutSheetSize size : cutSheetSizeItems) {
        // Portrait is tried first. If the width equals the short edge and the long edge is at
        // least 210000, a portrait sheet is made. Only otherwise is landscape tried, which needs
        // the width to equal the long edge and the short edge to be at least 210000. A square size
        // matching the width gives a portrait sheet only.
        int shortEdgeWidth = size.getShortEdgeWidth();
        int longEdgeLength = size.getLongEdgeLength();
        // create portrait RollCutSheet from roll and CutSheetSize
        if (width == shortEdgeWidth && minCutLength <= longEdgeLength) {
          RollCutSheet rollCutSheet = RollCutSheet.createPortraitCutSheet(roll, size);
          orientedCutSheetsItems.add(rollCutSheet);
        }
        // create landscape RollCutSheet from roll and CutSheetSize
        else if (width == longEdgeLength && minCutLength <= shortEdgeWidth) {
          RollCutSheet rollCutSheet = RollCutSheet.createLandscapeCutSheet(roll, size);
          orientedCutSheetsItems.add(rollCutSheet);
        }
      }
    }
  }

  /**
   * Add all the tray cut sheets
   */
  private void addTrayCutSheetItems() {
    // Tray cut sheets go in unchanged, with no width matching.
    orientedCutSheetsItems.addAll(trayCutSheetItems);
  }

  /** Set of all rolls built from media types and roll sizes */
  private final Set<Roll> rollItems = new HashSet<Roll>();
  /**
   * Also the source of the default media type in getMediaCatalogue.
   */
  private final Set<MediaType> mediaTypeItems = new HashSet<MediaType>();
  private final Set<RollSize> rollSizeItems = new HashSet<RollSize>();
  private final Set<TrayCutSheet> trayCutSheetItems = new HashSet<TrayCutSheet>();
  /**
   * Filled only from cut sheet size items; tray sizes are never added here.
   */
  private final Set<CutSheetSize> cutSheetSizeItems = new HashSet<CutSheetSize>();

  // this set gets filled with the roll cut sheets and the tray cut sheets
  private final Set<OrientedCutSheet> orientedCutSheetsItems = new HashSet<OrientedCutSheet>();
}
