/*
 * Converts the server's "common" descriptions of printers, queues, media and capabilities into the
 * client's own data objects. The table builders are meant to be chained. Media type and size
 * tables come first and are then looked up by id when rolls and cut sheets are built. Those cut
 * sheets are merged into oriented cut sheet arrays, from which media catalogues are made.
 * Per-queue capabilities are gathered by a series of collect methods into one map keyed by setting
 * key, where a later entry replaces an earlier one with the same key, and are then registered in
 * the shared PublisherCapabilitiesManager instance. Every method is static, and some of them also
 * write into the PrinterModel they receive (folder family, fold capability).
 */
package com.syveno.publisher.client.backend.common;

import com.syveno.common.api.CommonEmulatorCapabilities;
import com.syveno.common.api.CommonHardwareConstraint;
import com.syveno.common.api.CommonHardwareConstraints;
import com.syveno.common.api.CommonPrintCapabilities;
import com.syveno.common.api.CommonPrintCapability;
import com.syveno.common.api.CommonPrintDefaults;
import com.syveno.common.api.CommonPrintServerCapabilities;
import com.syveno.common.api.CommonQueueCapabilities;
import com.syveno.common.api.resources.CommonCustomQualityInfo;
import com.syveno.common.api.resources.CommonEmulator;
import com.syveno.common.api.resources.CommonMediaResources;
import com.syveno.common.api.resources.CommonMediaType;
import com.syveno.common.api.resources.CommonPrintServerResources;
import com.syveno.common.api.resources.CommonPrinter;
import com.syveno.common.api.resources.CommonQueue;
import com.syveno.common.api.resources.CommonQueueResources;
import com.syveno.common.api.resources.CommonRoll;
import com.syveno.common.api.resources.CommonRollSize;
import com.syveno.common.api.resources.CommonSheet;
import com.syveno.common.api.resources.CommonSheetSize;
import com.syveno.common.api.settings.CommonSetting;
import com.syveno.common.settings.SettingUtilities;
import com.syveno.common.settings.constraint.CommonFolderSupportedMediaTypeList;
import com.syveno.common.settings.constraint.CommonPrinterHardwareMargins;
import com.syveno.common.settings.constraint.CommonUnsupportedMediaTypesOnIRT;
import com.syveno.common.settings.emulation.CommonEmulation;
import com.syveno.common.settings.emulation.CommonEmulationChecksum;
import com.syveno.common.settings.emulation.CommonEmulationKanjiFontVersion;
import com.syveno.common.settings.emulation.CommonEmulationLineEndingPolicy;
import com.syveno.common.settings.emulation.CommonEmulationOverlappingColorPolicy;
import com.syveno.common.settings.emulation.CommonEmulationOverprint;
import com.syveno.common.settings.emulation.CommonEmulationPhotometric;
import com.syveno.common.settings.emulation.CommonEmulationPrintArea;
import com.syveno.common.settings.emulation.CommonEmulationPrinterModel;
import com.syveno.common.settings.emulation.CommonEmulationResolution;
import com.syveno.common.settings.emulation.CommonEmulationSelectPen0;
import com.syveno.common.settings.emulation.CommonEmulationStepSize;
import com.syveno.common.settings.emulation.CommonEmulationThirdFont;
import com.syveno.common.settings.finishing.CommonFinishingFoldMethod;
import com.syveno.common.settings.finishing.CommonFinishingOutputBin;
import com.syveno.common.settings.finishing.CommonFoldOperation;
import com.syveno.common.settings.layout.CommonLayoutAlignment;
import com.syveno.common.settings.layout.CommonLayoutMirroring;
import com.syveno.common.settings.layout.CommonLayoutScaleFactor;
import com.syveno.common.settings.rendering.CommonRenderingPenSetSelection;
import com.syveno.lombok.business.capabilities.CapabilitiesManager;
import com.syveno.lombok.business.capabilities.Capability;
import com.syveno.lombok.business.capabilities.ConstrainedDiscreteValueRange;
import com.syveno.lombok.business.capabilities.ConstrainedNumericValueRange;
import com.syveno.lombok.business.capabilities.ConstrainedRanges;
import com.syveno.lombok.business.capabilities.ConstrainedSettingRange;
import com.syveno.lombok.business.capabilities.Ranges;
import com.syveno.lombok.business.capabilities.SettingConstraint;
import com.syveno.lombok.business.resources.CutSheet;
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
import com.syveno.lombok.business.settings.SettingUnits;
import com.syveno.publisher.client.backend.templates.CobaltPrintCapabilitiesTemplate;
import com.syveno.publisher.client.backend.templates.QueueCapabilitiesImpl;
import com.syveno.publisher.client.data.capabilities.DiscreteCapability;
import com.syveno.publisher.client.data.capabilities.NumericCapability;
import com.syveno.publisher.client.data.capabilities.PublisherCapabilitiesManager;
import com.syveno.publisher.client.data.capabilities.PublisherCapability;
import com.syveno.publisher.client.data.properties.PublisherProperty;
import com.syveno.publisher.client.data.resources.AdminPenTable;
import com.syveno.publisher.client.data.resources.EmulationParameters;
import com.syveno.publisher.client.data.resources.FoldProgram;
import com.syveno.publisher.client.data.resources.FoldProgramCatalogue;
import com.syveno.publisher.client.data.resources.ManualCutSheet;
import com.syveno.publisher.client.data.resources.MediaCatalogue;
import com.syveno.publisher.client.data.resources.PenTableCatalogue;
import com.syveno.publisher.client.data.resources.TrayCutSheet;
import com.syveno.publisher.client.data.server.AutomaticQueueSelectionRules;
import com.syveno.publisher.client.data.server.HardwareConstraints;
import com.syveno.publisher.client.data.server.MirrorConfiguration;
import com.syveno.publisher.client.data.server.PrinterDescription;
import com.syveno.publisher.client.data.server.QueueCapabilities;
import com.syveno.publisher.client.data.server.QueueDescription;
import com.syveno.publisher.client.data.server.QueueSelectionRules;
import com.syveno.publisher.client.data.server.ShiftConfiguration;
import com.syveno.publisher.client.data.setting.PublisherSetting;
import com.syveno.publisher.client.data.setting.PublisherSettingGroup;
import com.syveno.publisher.client.data.setting.PublisherSettingGroupTraits;
import com.syveno.publisher.client.data.setting.PublisherSettingTraits;
import com.syveno.publisher.client.data.settings.CalcompParameters;
import com.syveno.publisher.client.data.settings.Emulation;
import com.syveno.publisher.client.data.settings.Hpgl2Parameters;
import com.syveno.publisher.client.data.settings.HpglParameters;
import com.syveno.publisher.client.data.settings.PdfParameters;
import com.syveno.publisher.client.data.settings.TiffParameters;
import com.syveno.schemas.ws.wave.data.device.FinishingUnits;
import com.syveno.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.URL;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBElement;
import javax.xml.bind.Unmarshaller;
import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamReader;

/**
 * Holds only static members; the private constructor further down prevents instances, so every
 * conversion is called through the class name.
 */
public class CommonToPublisherConverter {

    /**
     * Sheet ids that start with this prefix (a case-sensitive startsWith test) go to
     * createManualFeedCutSheetTable. Every other non-null id goes to createTrayCutSheetTable, so
     * splitting one sheet list through both builders never puts an id in both tables.
     */
    private static final String MANUAL_CUT_SHEET_PREFIX = "manual";

    /**
     * Create a map of printers using their texts only.
     * @param commonPrinters A iterable list or sequence of common printers.
     * @return A map of printer identifiers / printer texts
     */
    public static final Map<String, PrinterDescription> 
            createPrinterDescriptionTable(Iterable<CommonPrinter> commonPrinters) {
        //
        // Create a table of printer texts:
        //
        Map<String, PrinterDescription> printerDescriptionTable 
                = new LinkedHashMap<String, PrinterDescription>(10);

        // Printers are visited in the caller's order, and the LinkedHashMap keeps that order. A
        // later printer with an id already seen replaces the earlier description but keeps the
        // first one's position, because LinkedHashMap.put on an existing key does not reorder it.
        for (CommonPrinter commonPrinter : commonPrinters) {
            String printerId = commonPrinter.getId();
            // The firmware object is turned into text with toString(), so a null firmware
            // reference throws NullPointerException here and aborts the whole table.
            String printerFirmware = commonPrinter.getFirmware().toString();
            String printerShortDescription = commonPrinter.getShortDescription();
            String printerLongDescription = commonPrinter.getLongDescription();
            String printerLocation = commonPrinter.getLocation();

            PrinterDescription printerDescription
                    = new PrinterDescription(printerId,
                                             printerFirmware,
                                             printerShortDescription,
                                             printerLongDescription,
                                             printerLocation);


            // The key is the printer id, the same id that createQueueDescriptionTable later uses
            // to find a queue's printer texts. This table must therefore be built from the same
            // printers before the queue table is built.
            printerDescriptionTable.put(printerId, printerDescription);
        }

        return printerDescriptionTable;
    }

    /**
     * Create a map of queues using their texts.
     * @param commonPrintServerResources The common print server resources holding the queues.
     * @param printerDescriptionTable A map of printer identifiers / printer texts.
     * @param printerModel The printer model.
     * @param serverAddress The address of the print server.
     * @return A map of queue identifiers / queue texts
     */
    public static final Map<String, QueueDescription> 
            createQueueDescriptionTable(CommonPrintServerResources commonPrintServerResources,
                                        Map<String, PrinterDescription> printerDescriptionTable,
                                        PrinterModel printerModel,
                                        InetAddress serverAddress) {
        // The queues and their per-queue resources are both read from the same resources object;
        // getQueueResources is called with each queue object that this iteration returns.
        Iterable<CommonQueue> commonQueues = commonPrintServerResources.getQueues();

        //
        // Create a table of queue texts:
        //
        Map<String, QueueDescription> queueDescriptionTable
                = new LinkedHashMap<String, QueueDescription>(10);

        // One QueueDescription is made per queue, in server order. A repeated queue id replaces
        // the earlier entry but keeps its first position in the map.
        for (CommonQueue commonQueue : commonQueues) {
            String queueId = commonQueue.getId();
            String queueShortDescription = commonQueue.getShortDescription();
            String queueLongDescription = commonQueue.getLongDescription();
            CommonQueueResources commonQueueResources
                    = commonPrintServerResources.getQueueResources(commonQueue);

            Iterable<CommonPrinter> commonPrinters = commonQueueResources.getPrinters();
            //
            // Only the first printer of the queue is used.
            //
            String printerShortDescription = "";
            String printerLongDescription = "";
            String printerLocation = "";

            // The printer texts start as empty strings. They stay empty when the queue lists no
            // printer, and also when the first printer's id is not in printerDescriptionTable.
            Iterator<CommonPrinter> printerIterator = commonPrinters.iterator();
            if (printerIterator.hasNext()) {
                CommonPrinter commonPrinter = printerIterator.next();
                String printerId = commonPrinter.getId();
                PrinterDescription printerDescription = printerDescriptionTable.get(printerId);
                if (printerDescription != null) {
                    printerShortDescription = printerDescription.getShortDescription();
                    printerLongDescription = printerDescription.getLongDescription();
                    printerLocation = printerDescription.getLocation();
                } else {
                    // A missing description is logged as severe, but the queue is still added,
                    // with empty printer texts, so no queue is lost because of it.
                    String msg = "Missing a printer description in the print server capabilities: "
                                    + printerId;
                    Logger.getLogger("global").severe(msg);
                }

            }

            // Two web page URLs are made for every queue, one for each scheme name, and
            // isConnectedThroughHttps() is stored next to them so the consumer can choose.
            // printerModel is dereferenced for each queue. The assert only states that
            // precondition and does nothing when assertions are disabled.
            final String http = "http";
            final String https = "https";
            assert (printerModel != null);
            QueueDescription queueDescription
                    = new QueueDescription(queueId,
                                           queueShortDescription,
                                           queueLongDescription,
                                           printerShortDescription,
                                           printerLongDescription,
                                           printerLocation,
                                           printerModel.getApplicationWebPageURL(serverAddress,
                                                                                 http),
                                           printerModel.getApplicationWebPageURL(serverAddress,
                                                                                 https),
                                           printerModel.isConnectedThroughHttps());
            // The queue id is the key. The same ids come from getQueues() in
            // createQueueCapabilitiesTable and createQueueHardwareConstraintTable, so the three
            // tables line up by queue.
            queueDescriptionTable.put(queueId, queueDescription);
        }

        return queueDescriptionTable;
    }

    /**
     * Create a map of media type using their texts and unique identifiers.
     * @param commonMediaResources The common media resources holding the rolls.
     * @return A map of media type identifiers / media types
     */
    public static final Map<String, MediaType> 
            createMediaTypeTable(CommonMediaResources commonMediaResources) {
        // A temporary HashMap keyed by media type id removes duplicates. Rolls that share a media
        // type give a single entry, and for a repeated id the object from the last roll wins.
        Map<String, CommonMediaType> commonMediaTypeTable
                = new HashMap<String, CommonMediaType>();

        //
        // Add all media type from rolls to the map:
        //
        Iterable<CommonRoll> commonRolls = commonMediaResources.getRolls();
        for (CommonRoll commonRoll : commonRolls) {
            CommonMediaType commonMediaType = commonRoll.getMediaType();

            // Only rolls feed this table, so a media type used only by tray or manual sheets does
            // not appear here. Sheet lookups against this table then fail and log that the
            // catalogue is inconsistent.
            commonMediaTypeTable.put(commonMediaType.getId(), commonMediaType);
        }

        //
        // Create a table of media types:
        //
        Map<String, MediaType> mediaTypeTable
                = new LinkedHashMap<String, MediaType>(10);
        // The loop walks the HashMap's values, so the order of the resulting LinkedHashMap follows
        // HashMap iteration order and not the order of the rolls.
        for (CommonMediaType commonMediaType : commonMediaTypeTable.values()) {
            //
            // Copy the data that concerns the current object...
            //
            String mediaTypeId = commonMediaType.getId();
            String shortDescription = commonMediaType.getShortDescription();
            String longDescription = commonMediaType.getLongDescription();
            ResourceDescription resourceDescription = new ResourceDescription(shortDescription, longDescription);

            //
            // Extract the media type attributes...
            //
            String material = commonMediaType.getMaterial();
            // materialSpecificity is always empty. weight is multiplied by 1000, and thickness is
            // multiplied by 72/25.4 and rounded. For example, a weight of 80 becomes 80000, and a
            // thickness of 100 becomes 283 (100 × 2.8346457 = 283.46).
            String materialSpecificity = "";
            int weight = commonMediaType.getWeight();
            weight = weightToUnit(weight);
            int thickness = commonMediaType.getThickness();
            thickness = thicknessToUnit(thickness);
            String color = commonMediaType.getColor();
            
            MediaTypeAttributes mediaTypeAttributes
                    = new MediaTypeAttributes(material, 
                                         materialSpecificity, 
                                         weight,
                                         thickness, 
                                         color);

            //
            // Create the object from the invariant data...
            //
            MediaType mediaType = new MediaType(mediaTypeId, 
                                                resourceDescription, 
                                                mediaTypeAttributes, 
                                                -1L);

            //
            // Add it to the table...
            //
            mediaTypeTable.put(mediaTypeId, mediaType);
        }

        //
        // Clean-up the temporary table... not necessary but better to free some 
        // memory as soon as possible from now on.
        //
        commonMediaTypeTable.clear();

        // The keys are media type ids, which createRollTable and the cut sheet builders use to
        // attach a MediaType to each roll or sheet.
        return mediaTypeTable;
    }

    /**
     * Create a media type from the input parameter.
     * This method is usually used to create a default media type from 
     * a default common media type, as required for queue capabilities...
     * @param commonMediaType A common media type.
     * @return A media type.
     */
    public static final MediaType createDefaultMediaType(CommonMediaType commonMediaType) {
        //
        // Copy the data that concerns the current object...
        //
        String mediaTypeId = commonMediaType.getId();
        String shortDescription = commonMediaType.getShortDescription();
        String longDescription = commonMediaType.getLongDescription();
        ResourceDescription resourceDescription 
                = new ResourceDescription(shortDescription, longDescription);

        //
        // Extract the media attributes...
        //
        String material = commonMediaType.getMaterial();
        // The conversion is the same as in the loop body of createMediaTypeTable. A default media
        // type built here therefore carries the same attribute values as the table entry with the
        // same id, as long as both conversions stay identical.
        String materialSpecificity = "";
        int weight = commonMediaType.getWeight();
        weight = weightToUnit(weight);
        int thickness = commonMediaType.getThickness();
        thickness = thicknessToUnit(thickness);
        String color = commonMediaType.getColor();
        
        MediaTypeAttributes mediaTypeAttributes
                = new MediaTypeAttributes(material, 
                                     materialSpecificity, 
                                     weight,
                                     thickness, 
                                     color);

        //
        // Create the object from the new data...
        //
        return new MediaType(mediaTypeId, 
                                            resourceDescription, 
                                            mediaTypeAttributes, 
                                            -1L);
    }

    /**
     * Create a map of roll sizes using their texts and unique identifiers.
     * @param commonRolls A iterable list or sequence of common rolls.
     * @return A map of roll size identifiers / roll sizes
     */
    public static final Map<String, RollSize> createRollSizeTable(Iterable<CommonRoll> commonRolls) {
        //
        // Create a table of rolls:
        //
        Map<String, RollSize> rollSizes = new LinkedHashMap<String, RollSize>(10);

        // One RollSize is made per roll. Rolls that share a size id overwrite each other's entry:
        // the last roll's texts and width win, while the key keeps its first position.
        for (CommonRoll commonRoll : commonRolls) {
            CommonRollSize commonRollSize = commonRoll.getMediaSize();

            //
            // Copy the data that concerns the current object...
            //
            String rollSizeId = commonRollSize.getId();
            String shortDescription = commonRollSize.getShortDescription();
            String longDescription = commonRollSize.getLongDescription();
            ResourceDescription resourceDescription = new ResourceDescription(shortDescription, longDescription);
            
            //
            // Extract the roll size attributes...
            //
            int rollWidth = commonRollSize.getRollWidth();
            // The roll width is converted by metricToUnit. For example, 1000 becomes 2835 (1000 ×
            // 2.8346457 = 2834.65, rounded).
            rollWidth = metricToUnit(rollWidth);
            
            RollSizeAttributes rollSizeAttributes
                    = new RollSizeAttributes(rollWidth);
            
            //
            // Create the object from the new data...
            //
            RollSize rollSize = new RollSize(rollSizeId, 
                                             resourceDescription, 
                                             rollSizeAttributes, 
                                             -1L);
            
            
            //
            // Add it to the table...
            //
            rollSizes.put(rollSizeId, rollSize);
        }
        

        // The keys are roll size ids, which createRollTable matches against each roll's
        // getMediaSize().getId().
        return rollSizes;
    }


    /**
     * Create a map of sheet sizes using their texts and unique identifiers.
     * @param commonSheets A iterable list or sequence of common tray sheets.
     * @return A map of sheet size identifiers / sheet sizes
     */
    public static final Map<String, CutSheetSize> createSheetSizeTableFromTrays
            (Iterable<CommonSheet> commonSheets) {
        //
        // Create a table of sheet sizes:
        //
        Map<String, CutSheetSize> sheetSizes = new LinkedHashMap<String, CutSheetSize>();
        // Entries are keyed by size id, so trays that share a size give one entry. A repeated id
        // takes the later tray's attribute values but keeps the position where it first appeared.
        for (CommonSheet sheet : commonSheets) {
            CommonSheetSize commonSheetSize = sheet.getMediaSize();

            //
            // Copy the data that concerns the current object...
            //
            String sheetSizeId = commonSheetSize.getId();
            String shortDescription = commonSheetSize.getShortDescription();
            String longDescription = commonSheetSize.getLongDescription();
            ResourceDescription resourceDescription 
                    = new ResourceDescription(shortDescription, longDescription);

            //
            // Extract the sheet size attributes...
            //
            int shortEdge = commonSheetSize.getShortEdgeWidth();
            // Both edges go through metricToUnit. The short and long labels are taken from the
            // source as they are; this code does not reorder the two edges.
            shortEdge = metricToUnit(shortEdge);
            int longEdge = commonSheetSize.getLongEdgeLength();
            longEdge = metricToUnit(longEdge);
            
            CutSheetSizeAttributes sheetSizeAttributes
                    = new CutSheetSizeAttributes(shortEdge, 
                                                 longEdge);
            
            //
            // Create the object from the new data...
            //
            CutSheetSize sheetSize = new CutSheetSize(sheetSizeId, 
                                                      resourceDescription, 
                                                      sheetSizeAttributes, 
                                                      -1L);
            
            //
            // Add it to the table...
            //
            sheetSizes.put(sheetSizeId, sheetSize);
        }
        

        // The keys are size ids that the tray and manual cut sheet builders look up through
        // getMediaSize().getId().
        return sheetSizes;
    }

    /**
     * Create a map of sheet sizes using their texts and unique identifiers.
     * @param commonRolls A iterable list or sequence of common rolls.
     * @return A map of sheet size identifiers / sheet sizes
     */
    public static final Map<String, CutSheetSize> createSheetSizeTableFromRolls
            (Iterable<CommonRoll> commonRolls) {
        // Every portrait and landscape sheet size of every roll is gathered into a HashMap by id
        // before conversion. A size listed for several rolls, or in both orientations, is
        // therefore converted only once.
        Map<String, CommonSheetSize> commonSheetSizeTable
                = new HashMap<String, CommonSheetSize>();

        for (CommonRoll commonRoll : commonRolls) {
            CommonRollSize commonRollSize = commonRoll.getMediaSize();

            Iterable<CommonSheetSize> commonPortraitSheetSizeList 
                    = commonRollSize.getPortraitSheetSizes();
            Iterable<CommonSheetSize> commonLandscapeSheetSizeList 
                    = commonRollSize.getLandscapeSheetSizes();

            for (CommonSheetSize commonPortraitSheetSize : commonPortraitSheetSizeList) {
                commonSheetSizeTable.put(commonPortraitSheetSize.getId(), 
                                         commonPortraitSheetSize);
            }

            for (CommonSheetSize commonLandscapeSheetSize : commonLandscapeSheetSizeList) {
                commonSheetSizeTable.put(commonLandscapeSheetSize.getId(), 
                                         commonLandscapeSheetSize);
            }

        }

        //
        // Create a table of sheet sizes:
        //
        Map<String, CutSheetSize> sheetSizes 
                = new LinkedHashMap<String, CutSheetSize>(10);
        // The loop walks HashMap values, so the output order follows HashMap iteration and not the
        // order of the rolls or orientations.
        for (CommonSheetSize commonSheetSize : commonSheetSizeTable.values()) {

            //
            // Copy the data that concerns the current object...
            //
            String sheetSizeId = commonSheetSize.getId();
            String shortDescription = commonSheetSize.getShortDescription();
            String longDescription = commonSheetSize.getLongDescription();
            ResourceDescription resourceDescription 
                    = new ResourceDescription(shortDescription, longDescription);

            //
            // Extract the sheet size attributes...
            //
            int shortEdge = commonSheetSize.getShortEdgeWidth();
            shortEdge = metricToUnit(shortEdge);
            int longEdge = commonSheetSize.getLongEdgeLength();
            longEdge = metricToUnit(longEdge);
            
            CutSheetSizeAttributes sheetSizeAttributes
                    = new CutSheetSizeAttributes(shortEdge, longEdge);
            
            //
            // Create the object from the new data...
            //
            CutSheetSize sheetSize = new CutSheetSize(sheetSizeId, 
                                                      resourceDescription, 
                                                      sheetSizeAttributes, 
                                                      -1L);
            
            //
            // Add it to the table...
            //
            sheetSizes.put(sheetSizeId, sheetSize);
        }
        

        // The geometric createRollCutSheetTable and the CommonRoll-based createRollCutSheetTable
        // both take a table like this one as their sheetSizeTable.
        return sheetSizes;
    }

    /**
     * Create a map of rolls using their texts and unique identifiers.
     * @param commonRolls A iterable list or sequence of common rolls.
     * @param mediaTypeTable A map of media type identifiers / media types.
     * @param rollSizeTable A map of roll size identifiers / roll sizes.
     * @return A map of roll identifiers / rolls
     */
    public static final Map<String, Roll> createRollTable
            (Iterable<CommonRoll> commonRolls,
             Map<String, MediaType> mediaTypeTable,
             Map<String, RollSize> rollSizeTable) {
        //
        // Create a table of rolls:
        //
        Map<String, Roll> rolls = new LinkedHashMap<String, Roll>(10);

        // Each roll's media type and size are found by id in tables that must already exist, for
        // example tables built by createMediaTypeTable and createRollSizeTable from the same
        // rolls.
        for (CommonRoll commonRoll : commonRolls) {
            //
            // Copy the data that concerns the current object...
            //
            String rollId = commonRoll.getId();
            String shortDescription = commonRoll.getShortDescription();
            String longDescription = commonRoll.getLongDescription();
            ResourceDescription resourceDescription 
                    = new ResourceDescription(shortDescription, longDescription);

            //
            // Extract the media and roll sizes...
            //
            String mediaTypeId = commonRoll.getMediaType().getId();
            // Both lookups run before either check. When both are missing, only the media type
            // message is logged before the roll is skipped.
            MediaType mediaType = mediaTypeTable.get(mediaTypeId);

            String mediaSizeId = commonRoll.getMediaSize().getId();
            RollSize rollSize = rollSizeTable.get(mediaSizeId);
            // A roll whose type or size is missing is logged and left out of the result; the loop
            // continues with the next roll.
            if (mediaType == null) {
                String msg = "Missing a media type description in the server print capabilities: "
                             + mediaTypeId;
                Logger.getLogger("global").severe(msg);
                continue;
            }
            if (rollSize == null) {
                String msg = "Missing a roll size description in the server print capabilities: "
                             +  mediaSizeId;
                Logger.getLogger("global").severe(msg);
                continue;
            }

            //
            // Create the object from the new data...
            //
            MediaAttributes rollAttributes = new MediaAttributes(mediaType, rollSize);
            // -1L is passed through as is, as in every resource constructor in this class.
            Roll roll = new Roll(rollId, 
                                 resourceDescription, 
                                 rollAttributes, 
                                 -1L);

            // The roll's own portrait and landscape size lists become RollCutSheets attached to
            // the Roll object. Each CutSheetSize is converted again here, so these objects are
            // separate from those held in any sheet size table.
            for (CommonSheetSize commonSheetSize : commonRoll.getMediaSize().getPortraitSheetSizes()) {
                CutSheetSize sheetSize = convertCommonSheetSizeToCutSheetSize(commonSheetSize);

                roll.getPortraitRollCutSheets().add(RollCutSheet.createPortraitCutSheet(roll, sheetSize));
            }
            for (CommonSheetSize commonSheetSize : commonRoll.getMediaSize().getLandscapeSheetSizes()) {
                CutSheetSize sheetSize = convertCommonSheetSizeToCutSheetSize(commonSheetSize);

                roll.getLandscapeRollCutSheets().add(RollCutSheet.createLandscapeCutSheet(roll, sheetSize));
            }

            //
            // Add it to the table...
            //
            rolls.put(rollId, roll);
        }
        

        // The keys are roll ids, which the CommonRoll-based createRollCutSheetTable later uses to
        // find each roll.
        return rolls;
    }

    /**
     * Converts one common sheet size to a standalone CutSheetSize with the same edge conversion as
     * the sheet size table builders. The result is not stored in any table.
     */
    private static CutSheetSize convertCommonSheetSizeToCutSheetSize
            (CommonSheetSize commonSheetSize) {
        //
        // Copy the data that concerns the current object...
        //
        String sheetSizeId = commonSheetSize.getId();
        String shortDescription = commonSheetSize.getShortDescription();
        String longDescription = commonSheetSize.getLongDescription();
        ResourceDescription resourceDescription 
                = new ResourceDescription(shortDescription, longDescription);

        //
        // Extract the sheet size attributes...
        //
        int shortEdge = commonSheetSize.getShortEdgeWidth();
        shortEdge = metricToUnit(shortEdge);
        int longEdge = commonSheetSize.getLongEdgeLength();
        longEdge = metricToUnit(longEdge);
        
        CutSheetSizeAttributes sheetSizeAttributes
                = new CutSheetSizeAttributes(shortEdge, longEdge);
        
        //
        // Create the object from the new data...
        //
        return new CutSheetSize(sheetSizeId, 
                                                  resourceDescription, 
                                                  sheetSizeAttributes, 
                                                  -1L);
    }

    /**
     * Create a map of sheet identifiers / tray cut sheets.
     * @param commonSheets A iterable list or sequence of common sheets.
     * @param mediaTypeTable A map of media type identifiers / media types.
     * @param sheetSizeTable A map of sheet size identifiers / sheet sizes.
     * @param feedOrientation The feed orientation of the tray cut sheets.
     * @return A map of sheet identifiers / tray cut sheets
     */
    public static final Map<String, TrayCutSheet> createTrayCutSheetTable
            (Iterable<CommonSheet> commonSheets,
             Map<String, MediaType> mediaTypeTable,
             Map<String, CutSheetSize> sheetSizeTable,
             int feedOrientation) {

        //
        // Create a table of trays ...
        // Note: A LinkedHashMap is used here for its predictable iteration order.
        //
        LinkedHashMap<String, TrayCutSheet> trays = new LinkedHashMap<String, TrayCutSheet>();
        // Only non-manual sheets are kept. A null id is skipped silently here and also in the
        // manual table.
        for (CommonSheet commonSheet : commonSheets) {
            String sheetId = commonSheet.getId();

            //
            // Mind the manual cut sheet, the identifier follows a predefined pattern:
            // MANUAL_CUT_SHEET_PREFIX.
            //
            if (sheetId != null && !sheetId.startsWith(MANUAL_CUT_SHEET_PREFIX)) {
                //
                // Copy the data that concerns the current object...
                //
                String shortDescription = commonSheet.getShortDescription();
                String longDescription = commonSheet.getLongDescription();
                ResourceDescription resourceDescription 
                        = new ResourceDescription(shortDescription, longDescription);

                //
                // Extract the media type and sheet size...
                //
                String mediaTypeId = commonSheet.getMediaType().getId();
                // If the type or size is missing, the sheet is dropped with a single generic
                // severe message that does not name the sheet id.
                MediaType mediaType = mediaTypeTable.get(mediaTypeId);

                String mediaSizeId = commonSheet.getMediaSize().getId();
                CutSheetSize sheetSize = sheetSizeTable.get(mediaSizeId);

                if (mediaType == null || sheetSize == null) {
                    Logger.getLogger("global").severe("The media catalogue is not consistent, missing a media type or sheet size");

                    continue;
                }

                //
                // Create the object from the new data...
                //
                MediaAttributes sheetAttributes = new MediaAttributes(mediaType, sheetSize);
                // feedOrientation is applied unchanged to every TrayCutSheet built in this call.
                // To get both orientations, call this method once per orientation and merge the
                // results with the createMediaCatalogue overload that takes separate portrait and
                // landscape tray tables.
                TrayCutSheet tray = new TrayCutSheet(sheetId, 
                                                     resourceDescription, 
                                                     sheetAttributes, 
                                                     feedOrientation,
                                                     -1L);

                //
                // Add it to the table...
                //
                trays.put(sheetId, tray);
            }
        }

        // Keys are sheet ids in input order. A repeated id replaces the value but keeps its first
        // position.
        return trays;
    }

    /**
     * Create a map of sheet identifiers / manual feed cut sheets.
     * @param commonSheets A iterable list or sequence of common sheets.
     * @param mediaTypeTable A map of media type identifiers / media types.
     * @param sheetSizeTable A map of sheet size identifiers / sheet sizes.
     * @param feedOrientation The feed orientation of the manual cut sheets.
     * @return A map of sheet identifiers / manual cut sheets
     */
    public static final Map<String, ManualCutSheet> createManualFeedCutSheetTable
            (Iterable<CommonSheet> commonSheets,
             Map<String, MediaType> mediaTypeTable,
             Map<String, CutSheetSize> sheetSizeTable,
             int feedOrientation) {

        //
        // Create a table of manual feed sheets ...
        // Note: A LinkedHashMap is used here for its predictable iteration order.
        //
        LinkedHashMap<String, ManualCutSheet> manuals = new LinkedHashMap<String, ManualCutSheet>();
        // This mirrors createTrayCutSheetTable with the prefix test inverted, so passing the same
        // sheet list to both splits it with no overlap.
        for (CommonSheet commonSheet : commonSheets) {
            String sheetId = commonSheet.getId();

            //
            // Mind the manual cut sheet, the identifier follows a predefined pattern:
            // MANUAL_CUT_SHEET_PREFIX.
            //
            if (sheetId != null && sheetId.startsWith(MANUAL_CUT_SHEET_PREFIX)) {
                //
                // Copy the data that concerns the current object...
                //
                String shortDescription = commonSheet.getShortDescription();
                String longDescription = commonSheet.getLongDescription();
                ResourceDescription resourceDescription 
                        = new ResourceDescription(shortDescription, longDescription);

                //
                // Extract the media type and sheet size...
                //
                String mediaTypeId = commonSheet.getMediaType().getId();
                MediaType mediaType = mediaTypeTable.get(mediaTypeId);

                String mediaSizeId = commonSheet.getMediaSize().getId();
                CutSheetSize sheetSize = sheetSizeTable.get(mediaSizeId);

                if (mediaType == null || sheetSize == null) {
                    Logger.getLogger("global").severe("The media catalogue is not consistent, missing a media type or sheet size");

                    continue;
                }

                //
                // Create the object from the new data...
                //
                MediaAttributes sheetAttributes = new MediaAttributes(mediaType, sheetSize);
                ManualCutSheet sheet = new ManualCutSheet(sheetId, 
                                                          resourceDescription, 
                                                          sheetAttributes, 
                                                          feedOrientation,
                                                          -1L);

                //
                // Add it to the table...
                //
                manuals.put(sheetId, sheet);
            }
        }

        // The result feeds getOrientedCutSheets, which places manual sheets after tray sheets.
        return manuals;
    }

    /**
     * Create a map of sheet identifiers / cut sheets.
     * @param commonSheetList An array of common sheets.
     * @param mediaTypeTable A map of media type identifiers / media types.
     * @param sheetSizeTable A map of sheet size identifiers / sheet sizes.
     * @return A map of sheet identifiers / cut sheets
     */
    public static final Map<String, CutSheet> createSheetTable
            (CommonSheet[] commonSheetList,
             Map<String, MediaType> mediaTypeTable,
             Map<String, CutSheetSize> sheetSizeTable) {
        //
        // Create a table of sheets:
        //
        Map<String, CutSheet> sheets = new LinkedHashMap<String, CutSheet>(10);

        // Unlike the tray and manual builders, this one takes an array and does no prefix
        // filtering, so manual and tray sheets both land in the one table. A null array throws
        // NullPointerException in the for-each.
        for (CommonSheet commonSheet : commonSheetList) {
            //
            // Copy the data that concerns the current object...
            //
            String sheetId = commonSheet.getId();
            String shortDescription = commonSheet.getShortDescription();
            String longDescription = commonSheet.getLongDescription();
            ResourceDescription resourceDescription 
                    = new ResourceDescription(shortDescription, longDescription);

            //
            // Extract the media type and sheet size...
            //
            String mediaTypeId = commonSheet.getMediaType().getId();
            MediaType mediaType = mediaTypeTable.get(mediaTypeId);

            String mediaSizeId = commonSheet.getMediaSize().getId();
            CutSheetSize sheetSize = sheetSizeTable.get(mediaSizeId);

            if (mediaType == null || sheetSize == null) {
                logger.severe("The media catalogue is not consistent, missing a media type or sheet size");

                continue;
            }

            //
            // Create the object from the new data...
            //
            MediaAttributes sheetAttributes = new MediaAttributes(mediaType, sheetSize);
            // A plain CutSheet is made with no feed orientation, unlike TrayCutSheet and
            // ManualCutSheet.
            CutSheet sheet = new CutSheet(sheetId, resourceDescription, sheetAttributes, -1L);

            //
            // Add it to the table...
            //
            sheets.put(sheetId, sheet);
        }

        // The keys are sheet ids in array order.
        return sheets;
    }

    /**
     * Create a map of roll cut sheets suitable for p2p and publisher client.
     * @param rollTable A iterable list or sequence of rolls.
     * @param sheetSizeTable A iterable list or sequence of sheet sizes.
     * @param minCutLength minimum cut-length supported by the assets.
     * @return A map of printer identifiers / rollcutsheet links.
     */
    public static final Map<String, RollCutSheet> createRollCutSheetTable
            (Map<String, Roll> rollTable,
             Map<String, CutSheetSize> sheetSizeTable, int minCutLength) {

        Map<String, RollCutSheet> rollCutSheetTable = new LinkedHashMap<String, RollCutSheet>();
        // Get rolls list
        Collection<Roll> rollCollection = rollTable.values();
        //Get cutSheetSizes list
        Collection<CutSheetSize> sizeCollection = sheetSizeTable.values();

        // Every roll is paired with every sheet size. A size becomes portrait when its short edge
        // equals the roll width and its long edge is at least minCutLength. Otherwise it becomes
        // landscape when its long edge equals the width and its short edge is at least
        // minCutLength. Example with width 100 and minCutLength 120: size 100×150 gives portrait;
        // size 80×100 gives neither, because 80 ≠ 100 and 120 > 80.
        for (Roll roll : rollCollection) {
            int width = roll.getRollWidth();
            for (CutSheetSize size : sizeCollection) {
                int shortEdgeWidth = size.getShortEdgeWidth();
                int longEdgeLength = size.getLongEdgeLength();
                // Check if the roll width matches the shortEdge or longEdge of the sheet
                // and the other edge is at least the minimum cut length
                if ((width == shortEdgeWidth) && (minCutLength <= longEdgeLength)) {
                    // A square size such as 100×100 with minCutLength 100 becomes portrait only,
                    // because the else-if branch is never reached once the first test passes.
                    RollCutSheet rollCutSheet = RollCutSheet.createPortraitCutSheet(roll, size);
                    // add rollCutSheet using UniqueId of rollCutsheet as key for now.
                    String id = rollCutSheet.getUniqueId();
                    // Keys are RollCutSheet unique ids. If two pairs produce the same unique id,
                    // only the later one stays in the table.
                    rollCutSheetTable.put(id, rollCutSheet);
                } else if ((width == longEdgeLength) && (minCutLength <= shortEdgeWidth)) {
                    // The widths are compared with == on int values that are already converted, so
                    // a match needs both edges to have been rounded to exactly the same unit
                    // value.
                    RollCutSheet rollCutSheet = RollCutSheet.createLandscapeCutSheet(roll, size);
                    String id = rollCutSheet.getUniqueId();
                    rollCutSheetTable.put(id, rollCutSheet);
                }
            }
        }
        // The result follows roll order first and then sheet size order, because both come from
        // the maps' values() iteration.
        return rollCutSheetTable;
    }


    /**
     * Create a map of roll cut sheets suitable for Cobalt client.
     * @param commonRolls A iterable list or sequence of common rolls.
     * @param rollTable A iterable list or sequence of rolls.
     * @param sheetSizeTable A iterable list or sequence of sheet sizes.
     * @return A map of printer identifiers / rollcutsheet links.
     */
    public static final Map<String, RollCutSheet> createRollCutSheetTable
            (Iterable<CommonRoll> commonRolls,
             Map<String, Roll> rollTable,
             Map<String, CutSheetSize> sheetSizeTable) {

        Map<String, RollCutSheet> rollCutSheetTable = new LinkedHashMap<String, RollCutSheet>();

        // Here each roll's own declared portrait and landscape size lists are used instead of
        // geometric matching, so no minimum cut length applies.
        for (CommonRoll commonRoll : commonRolls) {

            // Look up roll object from rollTable
            Roll roll = rollTable.get(commonRoll.getId());
            // Rolls that are missing from rollTable are logged and skipped. This happens, for
            // example, when createRollTable dropped a roll for a missing type or size.
            if(roll != null) {
                CommonRollSize commonRollSize = commonRoll.getMediaSize();

                for(CommonSheetSize commonSheetSize : commonRollSize.getPortraitSheetSizes()) {

                    // check if sheet size is supported by Publisher.
                    CutSheetSize cutSheetSize = sheetSizeTable.get(commonSheetSize.getId());
                    // Sizes that are missing from sheetSizeTable are logged and skipped, one
                    // message per missing size, without naming the id.
                    if(cutSheetSize != null){
                        RollCutSheet rollCutSheet =
                                RollCutSheet.createPortraitCutSheet(roll, cutSheetSize);
                        // add rollCutSheet using UniqueId of rollCutsheet as key for now.
                        String id = rollCutSheet.getUniqueId();
                        rollCutSheetTable.put(id, rollCutSheet);
                    } else {
                        logger.severe("Can not find a cut sheet in the table");                 
                    }
                }

                for(CommonSheetSize commonSheetSize : commonRollSize.getLandscapeSheetSizes()) {

                    // check if sheet size is supported by Publisher.
                    CutSheetSize cutSheetSize = sheetSizeTable.get(commonSheetSize.getId());
                    if(cutSheetSize != null){
                        RollCutSheet rollCutSheet =
                                RollCutSheet.createLandscapeCutSheet(roll, cutSheetSize);
                        String id = rollCutSheet.getUniqueId();
                        rollCutSheetTable.put(id, rollCutSheet);
                    } else {
                        logger.severe("Can not find a cut sheet in the table");                 
                    }
                }

            } else {
                logger.severe("Can not find the roll id in the roll table");
            }
        }
        // The table has the same shape and keying as the geometric overload, so either one can
        // feed the createMediaCatalogue overloads that take a ready roll cut sheet table.
        return rollCutSheetTable;
    }


    /**
     * Create an array of cut sheets supported by the printer(queue).
     * @param trayCutSheets A table of tray cut sheets.
     * @param manualCutSheets A table of manual cut sheets.
     * @param rollCutSheets A table of roll cut sheets.
     * @return An array of oriented cut sheets
     */
    public static final OrientedCutSheet[] getOrientedCutSheets
            (Map<String, TrayCutSheet> trayCutSheets,
             Map<String, ManualCutSheet> manualCutSheets,  
             Map<String, RollCutSheet> rollCutSheets) {
        //
        // The set filters out duplicate elements...
        //
        Set<OrientedCutSheet> orientedCutSheetSet 
                = new LinkedHashSet<OrientedCutSheet>(10);

        // Insertion order fixes the order of the array: tray, then manual, then roll. An element
        // already in the set, by OrientedCutSheet's equals/hashCode, is not added again, so the
        // instance from the earlier table wins.
        orientedCutSheetSet.addAll(trayCutSheets.values());
        orientedCutSheetSet.addAll(manualCutSheets.values());
        orientedCutSheetSet.addAll(rollCutSheets.values());

        //
        // Copy the element of the set into the array...
        //
        int orientedCutSheetCount = orientedCutSheetSet.size();
        // The array is sized to the set, so toArray fills it in place instead of allocating a new
        // one.
        OrientedCutSheet[] orientedCutSheets = new OrientedCutSheet[orientedCutSheetCount];
        orientedCutSheetSet.toArray(orientedCutSheets);

        // An empty array comes back when all three tables are empty.
        return orientedCutSheets;
    }

    /**
     * Create an array of cut sheets supported by the printer(queue).
     * @param trayPortraitCutSheets A table of portrait tray cut sheets.
     * @param trayLandscapeCutSheets A table of landscape tray cut sheets.
     * @param manualCutSheets A table of manual cut sheets.
     * @param rollCutSheetTable A table of roll cut sheets.
     * @return An array of oriented cut sheets
     */
    private static OrientedCutSheet[] getOrientedCutSheets
            (Map<String, TrayCutSheet> trayPortraitCutSheets,
             Map<String, TrayCutSheet> trayLandscapeCutSheets,  
             Map<String, ManualCutSheet> manualCutSheets,
             Map<String, RollCutSheet> rollCutSheetTable) {
        //
        // The set filters out duplicate elements...
        //
        Set<OrientedCutSheet> orientedCutSheetSet = new LinkedHashSet<OrientedCutSheet>(10);

        // This is the same as the three-table variant, except that portrait trays are added before
        // landscape trays. A sheet equal to one already added is therefore kept from the portrait
        // table.
        orientedCutSheetSet.addAll(trayPortraitCutSheets.values());
        orientedCutSheetSet.addAll(trayLandscapeCutSheets.values());
        orientedCutSheetSet.addAll(manualCutSheets.values());
        orientedCutSheetSet.addAll(rollCutSheetTable.values());

        //
        // Copy the element of the set into the array...
        //
        int orientedCutSheetCount = orientedCutSheetSet.size();
        OrientedCutSheet[] orientedCutSheets = new OrientedCutSheet[orientedCutSheetCount];
        orientedCutSheetSet.toArray(orientedCutSheets);

        return orientedCutSheets;
    }

    /**
     * Create the complete media catalogue for the printer described by a
     * iterable containers.
     * @param rollTable An a table of rolls.
     * @param trayCutSheets An a table or portrait and landscape tray cut sheets.
     * @param manualCutSheets An a table of manual cut sheets.
     * @param sheetSizeTable An a table of sheets sizes.
     * @param defaultMediaType the default media type.
     * @param minCutLength minimum cut-length supported by the assets.
     * @return The media catalogue.
     */
    public static final MediaCatalogue createMediaCatalogue(Map<String, Roll> rollTable,
             Map<String, TrayCutSheet> trayCutSheets,
             Map<String, ManualCutSheet> manualCutSheets,
             Map<String, CutSheetSize> sheetSizeTable,
             MediaType defaultMediaType, int minCutLength) {

        // Roll cut sheets are derived by geometry from all rolls against all sheet sizes, and each
        // roll's own declared sizes are ignored. The other overloads take a roll cut sheet table
        // that is already built.
        Map<String, RollCutSheet> rollCutSheetTable = createRollCutSheetTable(rollTable, sheetSizeTable, minCutLength);

        OrientedCutSheet[] orientedCutSheets = getOrientedCutSheets(trayCutSheets, manualCutSheets, rollCutSheetTable);

        // The catalogue is built from the merged oriented cut sheets together with the default
        // media type. MediaCatalogue.createCatalogue decides how the media types and sizes are
        // collected from them.
        return MediaCatalogue.createCatalogue(orientedCutSheets, defaultMediaType);
    }


    /**
     * Create the complete media catalogue for the printer described by a
     * iterable containers.
     * @param rollCutSheetTable An a table of RollCutSheets.
     * @param trayCutSheets An a table of portrait and landscape tray cut sheets.
     * @param manualCutSheets An a table of manual cut sheets.
     * @param defaultMediaType the default media type.
     * @return The media catalogue.
     */
    public static final MediaCatalogue createMediaCatalogue(
            Map<String, RollCutSheet> rollCutSheetTable,
             Map<String, TrayCutSheet> trayCutSheets,
             Map<String, ManualCutSheet> manualCutSheets,
             MediaType defaultMediaType) {

        // Nothing is derived here. The roll cut sheets are used as given and are merged after the
        // tray and manual sheets.
        OrientedCutSheet[] orientedCutSheets =
                getOrientedCutSheets(trayCutSheets, manualCutSheets, rollCutSheetTable);
        return MediaCatalogue.createCatalogue(orientedCutSheets, defaultMediaType);
    }

    /**
     * Create the complete media catalogue for the printer described by a
     * iterable containers.
     * @param rollCutSheetTable An a table of RollCutSheets.
     * @param trayPortraitCutSheets An a table of portrait tray cut sheets.
     * @param trayLandscapeCutSheets An a table of landscape tray cut sheets.
     * @param manualCutSheets An a table of manual cut sheets.
     * @param defaultMediaType the default media type.
     * @return The media catalogue.
     */
    public static MediaCatalogue createMediaCatalogue(
            Map<String, RollCutSheet> rollCutSheetTable,
            Map<String, TrayCutSheet> trayPortraitCutSheets,
            Map<String, TrayCutSheet> trayLandscapeCutSheets,
            Map<String, ManualCutSheet> manualCutSheets,
            MediaType defaultMediaType) {

        OrientedCutSheet[] orientedCutSheets =
                getOrientedCutSheets(trayPortraitCutSheets, trayLandscapeCutSheets,
                        manualCutSheets, rollCutSheetTable);

        // The tray tables are passed in portrait, then landscape order, and roll cut sheets come
        // last in the merged array.
        return MediaCatalogue.createCatalogue(orientedCutSheets, defaultMediaType);
    }

    /**
     * Create a pen table catalogue.
     * This methods will create a empty pen table catalogue.
     * @return An empty pen table catalogue...
     */
    public static final PenTableCatalogue createPenTableCatalogue() {
        // A zero-length array, so the catalogue holds no pen tables at all.
        AdminPenTable pens[] = new AdminPenTable[0];
        return new PenTableCatalogue(pens);
    }

    private static InputStream createFoldConnectionStream(String protocol, InetAddress serverAddress) throws IOException {
        // The URL is built from the given scheme, the host name of serverAddress and a fixed query
        // path for finishing units. getHostName may do a reverse name lookup.
        final String address = MessageFormat.format("{0}://{1}/eip/wave/query/printer-monitoring/finishing-units", protocol, serverAddress.getHostName());
        // openStream connects right away, and the caller must close the returned stream;
        // createFoldProgramCatalogue does this in a finally block.
        URL sourceURL = new URL(address);
        return sourceURL.openStream();
    }

    /**
     * Create a fold program catalogue...
     * @return A fold program catalogue...
     */
    public static FoldProgramCatalogue createFoldProgramCatalogue
            (CommonPrintServerCapabilities commonPrintServerCapabilities, 
             PrinterModel printerModel, InetAddress serverAddress) {
        // These are asserts only. With assertions off, a null serverAddress or printerModel throws
        // inside the try block below, is caught, and produces an empty catalogue.
        assert commonPrintServerCapabilities != null;
        assert serverAddress != null;

        FoldProgramCatalogue catalog;
        //
        // Don't forget to release the resources by closing the stream...
        //
        try {
            // The scheme is chosen from the model's HTTPS flag, the same flag stored in every
            // QueueDescription.
            final InputStream is = createFoldConnectionStream(printerModel.isConnectedThroughHttps() ? "https" : "http", serverAddress);
            try {
                // The JAXB context is bound to FinishingUnits alone, so only that class and the
                // types it references can be unmarshalled.
                JAXBContext context = JAXBContext.newInstance(FinishingUnits.class);
                Unmarshaller unmarshaller = context.createUnmarshaller();
                // DTDs and external entities are not resolved
                XMLInputFactory xmlInputFactory = XMLInputFactory.newFactory();
                // DTD support and external entity resolution are switched off on the StAX factory,
                // so the parser does not fetch or expand anything the response document refers to
                // before JAXB reads it.
                xmlInputFactory.setProperty(XMLInputFactory.SUPPORT_DTD, Boolean.FALSE);
                xmlInputFactory.setProperty(XMLInputFactory.IS_SUPPORTING_EXTERNAL_ENTITIES, Boolean.FALSE);
                XMLStreamReader xmlReader = xmlInputFactory.createXMLStreamReader(is);
                // Unmarshalling with a declared type binds the root element to FinishingUnits
                // whatever that element is named.
                JAXBElement<FinishingUnits> elements = unmarshaller.unmarshal(xmlReader, FinishingUnits.class);
                FinishingUnits finishingUnits = elements.getValue();

                // The folder family is decoded and stored on printerModel before the codec is
                // created with that same model. createQueueHardwareConstraintTable later reads
                // getFolderFamily from the model, so calling this method first lets the
                // constraints carry the decoded family.
                printerModel.setFolderFamily(FoldProgramsCodec.decodeFolderModel(finishingUnits));

                FoldProgramsCodec codec = new FoldProgramsCodec(commonPrintServerCapabilities, printerModel);
                catalog = codec.decode(finishingUnits);
                // An empty catalogue is still returned as it is; only a warning says that no fold
                // programs are defined.
                if (catalog.isEmpty()) {
                    logger.warning("The fold programs are not defined on the printer");
                }
            } finally {
                is.close();
            }
        } catch (Exception e) {
            // Catching Exception covers network, XML and decoding failures alike. The stack trace
            // is logged only at FINEST; otherwise a one-line warning is written.
            if (logger.isLoggable(Level.FINEST)) {
                logger.throwing(CommonToPublisherConverter.class.getName(), "createFoldProgramCatalogue", e);
            } else {
                logger.warning("The fold programs can not retrieved from this printer");
            }
            // In every failure path the result is replaced by an empty catalogue, so this method
            // never returns null, and isFoldCapable then reports no fold capability.
            catalog = new FoldProgramCatalogue(new FoldProgram[0]);
        }
        return catalog;
    }

    /**
     * Create the automatic queue selection rules from a set of queues and cut sheets.
     * @param queueDescriptionTable A table of queues used for representing the queue possibilities...
     * @param sheetSizeTable A table of sheet sizes used for representing the sheet size threshold value.
     * @return The automatic queue selection rules.
     */
    public static final AutomaticQueueSelectionRules createAutomaticQueueSelectionRules
            (CommonPrintServerCapabilities commonPrintServerCapabilities,
             Map<String, QueueDescription> queueDescriptionTable,
             Map<String, CutSheetSize> sheetSizeTable) {
        //
        // Extract the first queue texts, define the same ids for the two 
        // monochrome and color queues...
        //
        java.util.Collection<QueueDescription> queueDescriptionCollection = queueDescriptionTable.values();
        // Only the first queue in the table's iteration order is used. For a LinkedHashMap from
        // createQueueDescriptionTable, that is the first queue the server reported.
        Iterator<QueueDescription> queueDescriptionIterator = queueDescriptionCollection.iterator();
        QueueDescription queueDescription = queueDescriptionIterator.hasNext() ? queueDescriptionIterator.next() : null;

        //
        // Extract the first sheet size...
        //
        java.util.Collection<CutSheetSize> sheetSizeCollection = sheetSizeTable.values();
        Iterator<CutSheetSize> sheetSizeIterator = sheetSizeCollection.iterator();
        // Only the first sheet size in the table's iteration order is used as the size threshold.
        CutSheetSize sheetSize = sheetSizeIterator.hasNext() ? sheetSizeIterator.next() : null;

        //
        // Create artificial elements for the one present in the queue/cut-sheet
        // can not be found, the missing elements are replaced by empty strings
        //
        if (queueDescription == null) {
            String msg = "There should be at least one queue in the server print capabilities !!!";
            logger.severe("There should be at least one queue in the server print capabilities !!!");
            queueDescription = new QueueDescription("", "", "", "", "", "", "", "", false);
        }
        if (sheetSize == null) {
            String msg = "There should be at least one cut sheet size in the server print capabilities !!!";
            logger.severe("There should be at least one cut sheet size in the server print capabilities !!!");
            sheetSize = new CutSheetSize("", new ResourceDescription("", ""), new CutSheetSizeAttributes(0, 0), -1L);
        }

        //
        // The queue selection rules are currently hard coded.
        //
        QueueSelectionRules bwRules = new QueueSelectionRules(queueDescription, queueDescription, sheetSize);
        QueueSelectionRules colorRules = new QueueSelectionRules(queueDescription, queueDescription, sheetSize);
        // usagePolicy and aqsPreference are fixed constants passed straight to the rules
        // constructor.
        final int usagePolicy = 1;
        final int aqsPreference = 0;

        //
        // Create the automatic queue selection rules...
        //
        return new AutomaticQueueSelectionRules(bwRules, colorRules, queueDescription, usagePolicy, aqsPreference);
    }

    /**
     * Create a queue capabilities table.
     * @return A map of queue identifiers / queue capabilities...
     */
    public static final Map<String, QueueCapabilities> createQueueCapabilitiesTable
            (CommonPrintServerCapabilities commonPrintServerCapabilities,
             MediaCatalogue serverMediaCatalogue,
             FoldProgramCatalogue foldProgramCatalogue,
             PrinterModel printerModel) {
        //
        // Retrieve the queues from the common server print capabilities and make a
        // table of queue capabilities for each queue...
        //
        Iterable<CommonQueue> commonQueues = commonPrintServerCapabilities.getQueues();

        // Entries follow the order of the server's queues and are keyed by queue id.
        Map<String, QueueCapabilities> queueCapabilitiesTable 
                = new LinkedHashMap<String, QueueCapabilities>(10);
        // Each queue goes through createQueueCapabilities. That call also updates printerModel and
        // registers the queue's capabilities in the shared PublisherCapabilitiesManager, which is
        // keyed by setting key only and not by queue.
        for (CommonQueue commonQueue : commonQueues) {
            String queueId = commonQueue.getId();
            CommonQueueCapabilities commonQueueCapabilities = commonPrintServerCapabilities.getQueueCapabilities(commonQueue);

            QueueCapabilities queueCapabilities
                    = createQueueCapabilities(commonQueueCapabilities, serverMediaCatalogue, foldProgramCatalogue, printerModel);

            queueCapabilitiesTable.put(queueId, queueCapabilities);
        }

        // Every queue id from the server has an entry; no queue is skipped.
        return queueCapabilitiesTable;
    }

    private static final QueueCapabilities createQueueCapabilities
            (CommonQueueCapabilities commonQueueCapabilities,
             MediaCatalogue serverMediaCatalogue,
             FoldProgramCatalogue foldProgramCatalogue,
             PrinterModel printerModel) {

        //
        // Collect all queue capabilities...
        //
        Map<String, Capability> capabilityTable = new HashMap<String, Capability>();

        // The fold flag is recomputed from the same catalogue for every queue, so it is set to the
        // same value each time.
        printerModel.setIfIsFoldCapable(isFoldCapable(foldProgramCatalogue));

        // Order matters here. The collect calls fill capabilityTable first, the transfer then
        // registers exactly that table's entries with the manager, and only after that is the
        // table copied into an array.
        collectQueueCapabilities(commonQueueCapabilities, capabilityTable);

        transferCapabilitiesToPublisher(capabilityTable);

        int capabilityCount = capabilityTable.size();
        Capability[] capabilities = new Capability[capabilityCount];
        // The array follows HashMap iteration order, which Java leaves unspecified.
        capabilityTable.values().toArray(capabilities);



        CommonCapsToPublisherCapsConvertor convertor = new CommonCapsToPublisherCapsConvertor();
        // The capabilities manager gets the collected Capability array. The setting traits and
        // group traits are built separately by the convertor from the raw common queue
        // capabilities and the printer model.
        CapabilitiesManager capabilitiesManager = CapabilitiesManager.getInstance(capabilities);
        Map<Class<? extends PublisherSetting<?, ?, ?>>, PublisherSettingTraits<?>> settingTraitsMap = 
                convertor.createSettingTraitsFromCapabilities(commonQueueCapabilities, printerModel);
        Map<Class<? extends PublisherSettingGroup<?>>, PublisherSettingGroupTraits> settingGroupTraitsMap = 
                convertor.createSettingGroupTraitsFromCapabilities(commonQueueCapabilities, printerModel);
        // The productive-printing flag depends only on the printer model constant, not on the
        // queue.
        boolean supportsProductive = isProductivePrintingCapable(printerModel);

        return QueueCapabilitiesImpl.createCapabilities(serverMediaCatalogue, foldProgramCatalogue, 
                                                  capabilitiesManager, settingTraitsMap, settingGroupTraitsMap, 
                                                  -1L, supportsProductive);
    }

    private static boolean isFoldCapable(FoldProgramCatalogue foldProgramCatalogue) {
        return foldProgramCatalogue != null && !foldProgramCatalogue.isEmpty();
    }

    /**
     * Create the emulation parameters for the print server capabilities.
     * @param commonPrintServerCapabilities The common print server capabilities.
     * @return The emulation parameters, built from defaults for missing emulators.
     */
    public static final EmulationParameters createEmulationParameters
            (CommonPrintServerCapabilities commonPrintServerCapabilities) {
        // Each emulator is looked up by its emulation name string. A null result means the server
        // does not offer that emulator, and the matching defaults() object is used instead.
        String hpglEmulation = CommonEmulation.HPGL.getValueAsString();
        CommonEmulator hpglEmulator = commonPrintServerCapabilities.lookupEmulatorByName(hpglEmulation);

        String hpgl2Emulation = CommonEmulation.HPGL2.getValueAsString();
        CommonEmulator hpgl2Emulator = commonPrintServerCapabilities.lookupEmulatorByName(hpgl2Emulation);

        String calcompEmulation = CommonEmulation.CALCOMP.getValueAsString();
        CommonEmulator calcompEmulator = commonPrintServerCapabilities.lookupEmulatorByName(calcompEmulation);

        // create Tiff emulation
        String tiffEmulation = CommonEmulation.TIFF.getValueAsString();
        // The same lookup is used for the raster and document emulators as for the vector ones, so
        // all five follow the same present-or-defaults rule.
        CommonEmulator tiffEmulator = commonPrintServerCapabilities.lookupEmulatorByName(tiffEmulation);

        // create pdf emulation
        String pdfEmulation = CommonEmulation.PDF.getValueAsString();
        CommonEmulator pdfEmulator = commonPrintServerCapabilities.lookupEmulatorByName(pdfEmulation);


        //
        // As the emulator may be not present in the server capabilities,
        // we should check that is exists, otherwise a default empty object
        // should be created.
        //
        HpglParameters hpglParameters;
        // When the emulator is present, only its print defaults are read; its print capabilities
        // are not consulted here.
        if (hpglEmulator != null) {
            CommonEmulatorCapabilities hpglCapabilities
                    = commonPrintServerCapabilities.getEmulatorCapabilities(hpglEmulator);
            CommonPrintDefaults hpglPrintDefaults = hpglCapabilities.getPrintDefaults();

            hpglParameters = createHpglParameters(hpglPrintDefaults);
        } else {
            // Using defaults() keeps EmulationParameters complete even when the server does not
            // list the emulator.
            hpglParameters = HpglParameters.defaults();
        }

        Hpgl2Parameters hpgl2Parameters;
        if (hpgl2Emulator != null) {
            CommonEmulatorCapabilities hpgl2Capabilities
                    = commonPrintServerCapabilities.getEmulatorCapabilities(hpgl2Emulator);
            CommonPrintDefaults hpgl2PrintDefaults = hpgl2Capabilities.getPrintDefaults();

            hpgl2Parameters = createHpgl2Parameters(hpgl2PrintDefaults);
        } else {
            hpgl2Parameters = Hpgl2Parameters.defaults();
        }

        CalcompParameters calcompParameters;
        if (calcompEmulator != null) {
            CommonEmulatorCapabilities calcompCapabilities
                    = commonPrintServerCapabilities.getEmulatorCapabilities(calcompEmulator);
            CommonPrintDefaults calcompPrintDefaults = calcompCapabilities.getPrintDefaults();

            calcompParameters = createCalcompParameters(calcompPrintDefaults);
        } else {
            calcompParameters = CalcompParameters.defaults();
        }

        TiffParameters tiffParameters;
        if (tiffEmulator != null) {
            CommonEmulatorCapabilities tiffCapabilities
                    = commonPrintServerCapabilities.getEmulatorCapabilities(tiffEmulator);
            CommonPrintDefaults tiffPrintDefaults = tiffCapabilities.getPrintDefaults();

            tiffParameters = createTiffParameters(tiffPrintDefaults);
        } else {
            tiffParameters = TiffParameters.defaults();
        }

        PdfParameters pdfParameters;
        if (pdfEmulator != null) {
            CommonEmulatorCapabilities capabilities
                    = commonPrintServerCapabilities.getEmulatorCapabilities(pdfEmulator);
            CommonPrintDefaults printDefaults = capabilities.getPrintDefaults();

            pdfParameters = createPdfParameters(printDefaults);
        } else {
            pdfParameters = PdfParameters.defaults();
        }

        // this value is read from the publisher properties
        int interpretationTimeout = PublisherProperty.InterpretationTimeout.getValue(-1);

        // The five parameter objects are passed in a fixed order: HPGL, HPGL2, the step-size
        // emulator, TIFF, then PDF.
        return new EmulationParameters(hpglParameters, hpgl2Parameters, calcompParameters, tiffParameters, pdfParameters, interpretationTimeout);
    }

    /**
     * Create a queue hardware constraint table.
     * The same hardware constraints are used for every queue.
     * @return A map of queue identifiers / hardware constraints...
     */
    public static final Map<String, HardwareConstraints> createQueueHardwareConstraintTable
            (CommonPrintServerCapabilities commonPrintServerCapabilities,
             MediaCatalogue mediaCatalogue,
             PrinterModel printerModel) {
        //
        // Retrieve the common print server capabilities hardwareConstraints
        //
        CommonHardwareConstraints commonConstraints = commonPrintServerCapabilities.getHardwareConstraints();

        //
        // Table of hardware constraints for each queue...
        //
        Map<String, HardwareConstraints> queueHardwareConstraintTable = new LinkedHashMap<String, HardwareConstraints>();

        //
        // Retrieve the hardware margin if any...
        //
        CommonPrinterHardwareMargins printerHardwareMargins = CommonPrinterHardwareMargins.margins(0);
        // The margin setting starts at 0 before the lookup and its value is divided by 1000 as a
        // float. For example, 5000 gives a mmHardwareMargin of 5.0.
        printerHardwareMargins = SettingUtilities.getSetting(commonConstraints, printerHardwareMargins);
        float mmHardwareMargin = printerHardwareMargins.getValue() / 1000f;

        //
        // Retrieve the hardware min and max cut length if any...
        //
        float mmMinCutLength = HardwareConstraints.DEFAULT_MM_MIN_CUT_LENGTH;
        float mmMaxCutLength = HardwareConstraints.DEFAULT_MM_MAX_CUT_LENGTH;

        // The minimum and maximum cut lengths start at the HardwareConstraints defaults and are
        // overridden only when their key is present. The minimum is parsed as a float and divided
        // by 1000, so "210000" gives 210.0. A non-numeric value throws NumberFormatException out
        // of this method.
        if (commonConstraints.containsKey(MIN_CUT_LENGTH_KEY)) {
            CommonHardwareConstraint minCutConstr
                    = commonConstraints.lookupElementByKey(MIN_CUT_LENGTH_KEY);
            mmMinCutLength = Float.parseFloat(minCutConstr.getValue()) / 1000f;
        }
        // The maximum is parsed with Integer.parseInt, so a value that is not a plain integer,
        // such as one with a decimal point, throws NumberFormatException.
        if (commonConstraints.containsKey(MAX_CUT_LENGTH_KEY)) {
            CommonHardwareConstraint maxCutConstr
                    = commonConstraints.lookupElementByKey(MAX_CUT_LENGTH_KEY);
            mmMaxCutLength = Integer.parseInt(maxCutConstr.getValue()) / 1000;
        }
        
        //
        // Retrieve the fold with finishing related constraints...
        //
        float maxCumulatedFoldPackageWidth = HardwareConstraints.DEFAULT_MAX_CUMULATED_FOLD_PACKAGE_WIDTH_IN_MM;
        // The same present-or-default pattern applies to the width limit for folding with a
        // binding strip, which is also parsed as an integer.
        if (commonConstraints.containsKey("FoldWithBindingStripMaxSumWidth")) {
            CommonHardwareConstraint maxCumulatedFoldWidth
                    = commonConstraints.lookupElementByKey("FoldWithBindingStripMaxSumWidth");
            maxCumulatedFoldPackageWidth = Integer.parseInt(maxCumulatedFoldWidth.getValue()) / 1000;
        }

        CutSheetSize defaultPageSize3D;
        // The 3D default page size stays null when the key is missing or its value is null. An id
        // that is present is looked up in mediaCatalogue, so it only resolves when that catalogue
        // contains the size.
        if (commonConstraints.containsKey("DefaultPageSizeDwf3D")) {
            CommonHardwareConstraint defaultPageSizeConstraint
                    = commonConstraints.lookupElementByKey("DefaultPageSizeDwf3D");
            
            String sheetSizeId = defaultPageSizeConstraint.getValue();
            if (sheetSizeId != null) {
                //
                // If an identifier is found, the id should be present in the 
                // media catalogue i.e. the media catalogue should contain a 
                // cut sheet supported by this queue if we want to avoid any
                // mismatch...
                //
                defaultPageSize3D = mediaCatalogue.lookupCutSheetSize(sheetSizeId);
            } else {
                defaultPageSize3D = null;
            }
        } else {
            defaultPageSize3D = null;
        }

        //
        // Extract the fold and TDT possibilities from the queue constraints.
        //
        List<MediaType> foldableMediaTypeList 
                = getFoldableMediaTypeList(commonConstraints, Arrays.asList(mediaCatalogue.getMediaTypes()));
        // Both lists are matched against the catalogue's media types, so constraint ids that are
        // not in the catalogue are dropped from the lists.
        List<MediaType> unTDTAbleMediaTypeList 
                = getUnTDTAbleMediaTypeList(commonConstraints, Arrays.asList(mediaCatalogue.getMediaTypes()));

        // One HardwareConstraints object mixes server constraints with values from PrinterModel:
        // folder family, hardware scaling and maximum printable width.
        HardwareConstraints hardwareConstraints 
                = HardwareConstraints.createConstraints(mmMinCutLength, 
                                                        mmMaxCutLength,
                                                        mmHardwareMargin, 
                                                        foldableMediaTypeList, 
                                                        printerModel.getFolderFamily(),
                                                        unTDTAbleMediaTypeList,
                                                        defaultPageSize3D,
                                                        maxCumulatedFoldPackageWidth,
							     printerModel.useHardwareScaling(),
							     printerModel.getMaxPrintableWidth());

        //
        // Assign the constraints object to all queues...
        //

        Iterable<CommonQueue> commonQueues = commonPrintServerCapabilities.getQueues();
        // Every queue maps to the same instance, not to a copy per queue.
        for (CommonQueue commonQueue : commonQueues) {
            String queueId = commonQueue.getId();
            queueHardwareConstraintTable.put(queueId, hardwareConstraints);
        }

        // Keys follow the order of getQueues(), matching the queue capabilities table built from
        // the same call.
        return queueHardwareConstraintTable;
    }

    //
    // Utility method used for retrieving the minimum cut length in units...
    //
    protected static int getMinCutLength(CommonPrintServerCapabilities commonPrintServerCapabilities) {
        CommonHardwareConstraints commonConstraints = commonPrintServerCapabilities.getHardwareConstraints();

        // The default of 210000 converts to 595276 (210000 × 2.8346457 = 595275.6, rounded). A
        // value that is present is parsed as an int and converted the same way, so a non-integer
        // string throws NumberFormatException. createQueueHardwareConstraintTable reads this same
        // key but divides it by 1000 instead.
        int unitMinCutLength = metricToUnit(210000);
        if (commonConstraints.containsKey(MIN_CUT_LENGTH_KEY)) {
            CommonHardwareConstraint minCutConstr
                    = commonConstraints.lookupElementByKey(MIN_CUT_LENGTH_KEY);
            unitMinCutLength = Integer.parseInt(minCutConstr.getValue());
            unitMinCutLength = metricToUnit(unitMinCutLength);
        }

        return unitMinCutLength;
    }

    /**
     * Extract the foldable media type as a list of media types (MediaType).
     * @param hardwareConstraints The constraints read from the server.
     * @param defaultMediaTypeCollection A collection of default media types.
     * @return The list of foldable media types.
     */
    private static final List<MediaType> getFoldableMediaTypeList
            (CommonHardwareConstraints hardwareConstraints,
             Collection<MediaType> defaultMediaTypeCollection) {
        //
        // Create a list of default media type identifiers
        //
        List<String> defaultMediaTypeIdList
                = new ArrayList<String>(defaultMediaTypeCollection.size());

        // The starting list holds the unique id of every catalogue media type and is passed to
        // getSetting as its starting value. If that value comes back unchanged, every media type
        // counts as foldable.
        for (MediaType mediaType : defaultMediaTypeCollection) {
            defaultMediaTypeIdList.add(mediaType.getUniqueId());
        }

        //
        // Create a constraint that contains this list.
        //
        CommonFolderSupportedMediaTypeList foldableConstraint
                = CommonFolderSupportedMediaTypeList.some(defaultMediaTypeIdList);

        //
        // Retrieve the same constraint but this time from the hardware 
        // constraints, the constraint value should be different if the 
        // media type list is not matching...
        //
        foldableConstraint = SettingUtilities.getSetting(hardwareConstraints, foldableConstraint);
        
        //
        // Extract the media type identifiers from the constraint and retrieve
        // all media type using the identifier as input.
        //

        String[] foldableMediaTypeIdList = foldableConstraint.getValue();
        // The capacity is sized to the number of ids, although ids with no matching media type add
        // nothing.
        List<MediaType> foldableMediaTypeList = new ArrayList<MediaType>(foldableMediaTypeIdList.length);

        // The outer loop runs over constraint ids and the inner loop over media types. The result
        // follows the constraint's id order, an id repeated in the constraint adds its media type
        // twice, and unmatched ids are dropped. Example: ids [B, X, A] over types {A, B} gives [B,
        // A].
        for(String mediaTypeIdentifier : foldableMediaTypeIdList) {
            for(MediaType mediaType : defaultMediaTypeCollection) {
                if (mediaType.getUniqueId().equals(mediaTypeIdentifier)) {
                    foldableMediaTypeList.add(mediaType);
                }
            }
        }
        
        return foldableMediaTypeList;
    }

    /**
     * Extract the non TDT possible media type as a list of media types (MediaType).
     * @param hardwareConstraints The constraints read from the server.
     * @param defaultMediaTypeCollection A collection of default media types.
     * @return The list of non TDT media types.
     */
    private static final List<MediaType> getUnTDTAbleMediaTypeList
            (CommonHardwareConstraints hardwareConstraints,
             Collection<MediaType> defaultMediaTypeCollection) {
        //
        // Create an empty list of default media type identifiers
        //
        List<String> defaultMediaTypeIdList = new ArrayList<String>();

        //
        // Create a constraint that contains this list.
        //
        CommonUnsupportedMediaTypesOnIRT tdtConstraint
                = CommonUnsupportedMediaTypesOnIRT.some(defaultMediaTypeIdList);

        //
        // Retrieve the same constraint but this time from the hardware 
        // constraints, the constraint value should be different if the 
        // media type list is not matching...
        //
        tdtConstraint = SettingUtilities.getSetting(hardwareConstraints, tdtConstraint);
        //
        // Extract the media type identifiers from the constraint and retrieve
        // all media type using the identifier as input.
        //

        String[] unTDTAbleMediaTypeIdList = tdtConstraint.getValue();
        // The matching is the same as in getFoldableMediaTypeList: constraint id order, duplicates
        // kept, and unknown ids dropped.
        List<MediaType> unTDTAbleMediaTypeList = new ArrayList<MediaType>(unTDTAbleMediaTypeIdList.length);

        for(String mediaTypeIdentifier : unTDTAbleMediaTypeIdList) {
            for(MediaType mediaType : defaultMediaTypeCollection) {
                if (mediaType.getUniqueId().equals(mediaTypeIdentifier)) {
                    unTDTAbleMediaTypeList.add(mediaType);
                }
            }
        }
        
        return unTDTAbleMediaTypeList;
    }

    /**
     * Create the complete loaded media catalogue table for printers describes by a
     * iterable containers.
     * @param mediaCatalogue An media catalogue (usually it is the global media catalogue of the server).
     * @param serverStatus The table of loaded media for every printer.
     * @return A map of queue id, media catalogue
     */
    public static final Map<String, MediaCatalogue> createLoadedMediaCatalogueTable(
            MediaCatalogue mediaCatalogue,
            Map<String, String[]> serverStatus) {
        //
        // Create a table of loaded media:
        //    for each printer...
        //
        Map<String, MediaCatalogue> loadedMediaCatalogueTable
                = new LinkedHashMap<String, MediaCatalogue>();
        // One sub-catalogue is made per map entry, in serverStatus iteration order. The roll id
        // arrays are passed to createSubMediaCatatlogue unchanged.
        for (Map.Entry<String, String[]> loadedRollIdListEntry : serverStatus.entrySet()) {
            String queueId = loadedRollIdListEntry.getKey();
            String[] loadedRollIdList = loadedRollIdListEntry.getValue();

            MediaCatalogue loadedMediaCatalogue
                    = MediaCatalogue.createSubMediaCatatlogue(mediaCatalogue, loadedRollIdList);
            loadedMediaCatalogueTable.put(queueId, loadedMediaCatalogue);
        }

        return loadedMediaCatalogueTable;
    }

    /**
     * Create the empty media catalogue table (assigned but not loaded rolls)
     * for printers describes by a iterable containers.
     * @param mediaCatalogue An media catalogue (usually it is the global media catalogue of the server).
     * @param serverStatusAssigned The table of assigned media for every printer.
     * @param serverStatusLoaded The table of loaded media for every printer.
     * @return A map of queue id, media catalogue
     */
    public static final Map<String, MediaCatalogue> createEmptyMediaCatalogueTable(
            MediaCatalogue mediaCatalogue,
            Map<String, String[]> serverStatusAssigned,
            Map<String, String[]> serverStatusLoaded) {
        //
        // Create a table of empty media:
        //    for each printer...
        //
        Map<String, MediaCatalogue> emptyMediaCatalogueTable
                = new LinkedHashMap<String, MediaCatalogue>();

        // Only queues present in the assigned map get an entry; queues found only in
        // serverStatusLoaded are ignored.
        for (Map.Entry<String, String[]> assignedRollIdListEntry : serverStatusAssigned.entrySet()) {
            String queueId = assignedRollIdListEntry.getKey();
            String[] assignedRollIdList = assignedRollIdListEntry.getValue();

            List<String> emptyRolls = new ArrayList<String>();
            // Empty rolls are the assigned rolls minus the loaded ones, kept in assigned order.
            // For example, assigned [R1, R2, R3] with loaded [R2] gives [R1, R3]. List.contains
            // compares each assigned id with every loaded id, and a duplicate in the assigned
            // array is kept.
            if (serverStatusLoaded.containsKey(queueId)) {
                
                String[] loadedRollIdArray = serverStatusLoaded.get(queueId);
                List<String> loadedRollIdList = new ArrayList<String>();
                for (String roll : loadedRollIdArray) {
                    loadedRollIdList.add(roll);
                }

                for (String roll : assignedRollIdList) {
                    if (!loadedRollIdList.contains(roll)) {
                        emptyRolls.add(roll);
                    }
                }
            } else {
                //
                // No roll is loaded in the current printer
                //
                for (String roll : assignedRollIdList) {
                    // With no loaded entry for the queue, every assigned roll counts as empty.
                    emptyRolls.add(roll);
                }
            }

            // The list is copied into a correctly sized array because createSubMediaCatatlogue
            // takes a String array, like the loaded and assigned variants do.
            String[] emptyRollIdList = emptyRolls.toArray(new String[emptyRolls.size()]);
            MediaCatalogue emptyMediaCatalogue
                    = MediaCatalogue.createSubMediaCatatlogue(mediaCatalogue, emptyRollIdList);
            emptyMediaCatalogueTable.put(queueId, emptyMediaCatalogue);
        }

        return emptyMediaCatalogueTable;
    }

    /**
     * Create the complete assigned media catalogue table for printers describes by a
     * iterable containers.
     * @param mediaCatalogue An media catalogue.
     * @param serverStatus A table of assigned rolls.
     * @return A map of queue id, media catalogue
     */
    public static final Map<String, MediaCatalogue> createAssignedMediaCatalogueTable(
            MediaCatalogue mediaCatalogue,
            Map<String, String[]> serverStatus) {
        //
        // Create a table of assigned media:
        //    for each printer...
        //
        Map<String, MediaCatalogue> assignedMediaCatalogueTable
                = new LinkedHashMap<String, MediaCatalogue>();
        // This builds the same per-queue mapping as createLoadedMediaCatalogueTable, using
        // assigned roll ids instead.
        for (Map.Entry<String, String[]> assignedRollIdListEntry : serverStatus.entrySet()) {
            String queueId = assignedRollIdListEntry.getKey();
            String[] assignedRollIdList = assignedRollIdListEntry.getValue();

            MediaCatalogue assignedMediaCatalogue
                    = MediaCatalogue.createSubMediaCatatlogue(mediaCatalogue, assignedRollIdList);
            assignedMediaCatalogueTable.put(queueId, assignedMediaCatalogue);
        }

        return assignedMediaCatalogueTable;
    }

    /**
     * Collect all Common print capabilities and convert them into capabilities.
     * @param commonQueueCapabilities The common queue capabilities to analyse.
     * @param capabilityTable A table with capabilities to populate...
     */
    private static final void collectQueueCapabilities
            (CommonQueueCapabilities commonQueueCapabilities,
             Map<String, Capability> capabilityTable) {
        CommonPrintCapabilities commonPrintCapabilities 
                = commonQueueCapabilities.getPrintCapabilities();

        // The queue-level print capabilities and defaults are fetched once and shared by the
        // collectors below.
        CommonPrintDefaults commonPrintDefaults = commonQueueCapabilities.getPrintDefaults();

        //
        // Job capabilities...
        //
        collectJobCapabilities          (commonPrintCapabilities, commonPrintDefaults, capabilityTable);
        collectDocCapabilities          (                         commonPrintDefaults, capabilityTable);
        collectEmulationCapabilities    (commonPrintCapabilities, commonPrintDefaults, capabilityTable);

        //
        // Emulator capabilities…
        //
        CommonEmulator hpglEmulator = commonQueueCapabilities.lookupEmulatorByName(CommonEmulation.HPGL.getValueAsString());
        // Emulator-specific capabilities are added only when the queue advertises that emulator;
        // otherwise their keys are absent from the table and from the manager.
        if (hpglEmulator != null) {
            CommonEmulatorCapabilities hpglCapabilities = commonQueueCapabilities.getEmulatorCapabilities(hpglEmulator);

            CommonPrintDefaults hpglDefaults = hpglCapabilities.getPrintDefaults();
            collectHpglCapabilities(hpglDefaults, capabilityTable);
        }

        CommonEmulator hpgl2Emulator = commonQueueCapabilities.lookupEmulatorByName(CommonEmulation.HPGL2.getValueAsString());
        if (hpgl2Emulator != null) {
            CommonEmulatorCapabilities hpgl2Capabilities = commonQueueCapabilities.getEmulatorCapabilities(hpgl2Emulator);

            CommonPrintDefaults hpgl2Defaults = hpgl2Capabilities.getPrintDefaults();
            collectHpgl2Capabilities(hpgl2Defaults, capabilityTable);
        }

        CommonEmulator calcompEmulator = commonQueueCapabilities.lookupEmulatorByName(CommonEmulation.CALCOMP.getValueAsString());
        if (calcompEmulator != null) {
            CommonEmulatorCapabilities calcompCapabilities = commonQueueCapabilities.getEmulatorCapabilities(calcompEmulator);

            CommonPrintDefaults calcompDefaults = calcompCapabilities.getPrintDefaults();
            collectCalcompCapabilities(calcompDefaults, capabilityTable);
        }

        // Tiff Emulation
        CommonEmulator tiffEmulator = commonQueueCapabilities.lookupEmulatorByName(CommonEmulation.TIFF.getValueAsString());
        if(tiffEmulator != null){
            CommonEmulatorCapabilities tiffCapabilities = commonQueueCapabilities.getEmulatorCapabilities(tiffEmulator);

            CommonPrintDefaults tiffDefaults = tiffCapabilities.getPrintDefaults();
            collectTiffCapabilities(tiffDefaults, capabilityTable);
        }

        // Pdf Emulation
        CommonEmulator pdfEmulator = commonQueueCapabilities.lookupEmulatorByName(CommonEmulation.PDF.getValueAsString());
        if(pdfEmulator != null){
            CommonEmulatorCapabilities pdfCapabilities = commonQueueCapabilities.getEmulatorCapabilities(pdfEmulator);

            CommonPrintDefaults pdfDefaults = pdfCapabilities.getPrintDefaults();

            // Unlike the other emulator collectors, the PDF collector also receives the emulator's
            // capabilities, so that it can read the overprint range from the emulator's own print
            // capabilities.
            collectPdfCapabilities(pdfCapabilities, pdfDefaults, capabilityTable);
        }

        //
        // RasterImage capabilities...
        //
        collectImageCapabilities(commonPrintDefaults, capabilityTable);

        //
        // Media capabilities…
        //
        collectMediaCapabilities(commonQueueCapabilities, commonPrintDefaults, capabilityTable);

        //
        // Layout capabilities…
        //
        collectLayoutCapabilities(commonPrintCapabilities, commonPrintDefaults, capabilityTable);

        //
        // Rendering capabilities…
        //
        collectRenderingCapabilities(commonQueueCapabilities, commonPrintDefaults, capabilityTable);
        
        //
        // Finishing capabilities…
        //
        collectFinishingCapabilities(commonPrintCapabilities, commonPrintDefaults, capabilityTable);
    }

    private static final void collectJobCapabilities
            (CommonPrintCapabilities commonPrintCapabilities, 
             CommonPrintDefaults commonPrintDefaults,
             Map<String, Capability> capabilityTable) {
        // num of job copies
        int min = 1;
        // Copies default to a range of 1 to 999. The range is replaced only when the capability
        // has exactly two values, read as min then max; for example ["1","500"] gives 1 to 500.
        // Any other count keeps 1 to 999, and a non-integer value throws NumberFormatException.
        int max = 999;
        if (commonPrintCapabilities.containsKey("JobCopies")) {
            CommonPrintCapability opc
                    = commonPrintCapabilities.lookupElementByKey("JobCopies");
            String[] rangeValues = opc.getValueList();
            if (rangeValues.length == 2) {
                min = Integer.parseInt(rangeValues[0]);
                max = Integer.parseInt(rangeValues[1]);
            }
        }

        Capability jobCopies = CobaltPrintCapabilitiesTemplate.createJobCopiesCapabilities(min, max);
        // The copies capability is added before the fixed job capabilities, so a template job
        // capability with the same key would replace it.
        capabilityTable.put(jobCopies.getSettingKey(), jobCopies);

        // The remaining job capabilities come from the template and are fixed, whatever the server
        // reports.
        Capability[] capabilityList = CobaltPrintCapabilitiesTemplate.createJobCapabilities();

        for(Capability capability : capabilityList) {
            String capabilityId = capability.getSettingKey();

            capabilityTable.put(capabilityId, capability);
        }
    }

    private static final void collectEmulationCapabilities
            (CommonPrintCapabilities commonPrintCapabilities, 
             CommonPrintDefaults commonPrintDefaults,
             Map<String, Capability> capabilityTable) {
        
        //
        // Extract the emulation setting value and range values...
        //
        CommonEmulation emulationCommonSetting 
                = SettingUtilities.getSetting(commonPrintDefaults, CommonEmulation.DEFAULT);
        // The default comes from the print defaults and the range from the print capabilities.
        // Both are converted through EMULATION_COMMON_TO_SETTING_CONVERT_MAP, where Automatic and
        // ASCII share one ID, so the range array can be shorter than the common range. The
        // single-value convertTo returns null for an emulation that is not in the map.
        Set<CommonEmulation> emulationCommonRange = getRange(commonPrintCapabilities, CommonEmulation.DEFAULT);

        //
        // Convert the values into capability values...
        //
        String defaultEmulation = convertTo(emulationCommonSetting, EMULATION_COMMON_TO_SETTING_CONVERT_MAP);
        String[] emulationRange = convertTo(emulationCommonRange, EMULATION_COMMON_TO_SETTING_CONVERT_MAP);
    
        //
        // Create the emulation related capabilities…
        //
        Capability[] capabilityList = CobaltPrintCapabilitiesTemplate.createEmulationCapabilities(defaultEmulation, emulationRange);
        for (Capability capability : capabilityList) {
            String capabilityId = capability.getSettingKey();
            
            capabilityTable.put(capabilityId, capability);
        }
    }

    /**
     * Filled in the static block below. It maps common emulation values to the setting value ids
     * used in emulation capabilities.
     */
    private static final Map<CommonEmulation, String> EMULATION_COMMON_TO_SETTING_CONVERT_MAP
            = new HashMap<CommonEmulation, String>();

    /**
     * Maps common emulation values to the data-layer Emulation enum for createSupportedEmulations.
     * As in the setting map, Automatic is folded into ASCII.
     */
    private static final Map<CommonEmulation, Emulation> EMULATION_COMMON_TO_DATA_CONVERT_MAP;
        

    /**
     * These are lookup tables from common enum values to capability value ids, used through
     * convertTo. A value missing from a map is dropped from ranges with a warning and gives a null
     * default.
     */
    private static final Map<CommonFinishingOutputBin, String> MAP_OUTPUT_BIN;
    private static final Map<CommonFinishingFoldMethod, String> MAP_FINISHING_TYPE;
    private static final Map<CommonFoldOperation, String> MAP_FOLD_OPERATION_TYPE;
    private static final Map<CommonLayoutAlignment, String> MAP_ALIGNMENT;
    private static final Map<CommonEmulationOverprint, String> MAP_OVERPRINT;
    
    //
    // Hardware constraint keys for min and max cut length.
    //
    private static final String MAX_CUT_LENGTH_KEY = "PrinterMaxCutLength";
    /**
     * createQueueHardwareConstraintTable reads both keys from the server's hardware constraints;
     * getMinCutLength reads only the minimum.
     */
    private static final String MIN_CUT_LENGTH_KEY = "PrinterMinCutLength";

    static {
        // Static initialisers run in textual order, so this block runs after the inline map above
        // it has been created. The maps assigned here are final and are filled once, before any
        // static method can be called.
        EMULATION_COMMON_TO_SETTING_CONVERT_MAP.put(CommonEmulation.ASCII, "ID_Emulation_ASCII");
        EMULATION_COMMON_TO_SETTING_CONVERT_MAP.put(CommonEmulation.Automatic, "ID_Emulation_ASCII");
        EMULATION_COMMON_TO_SETTING_CONVERT_MAP.put(CommonEmulation.CALCOMP, "ID_Emulation_Calcomp");
        EMULATION_COMMON_TO_SETTING_CONVERT_MAP.put(CommonEmulation.CALS, "ID_Emulation_CALS");
        EMULATION_COMMON_TO_SETTING_CONVERT_MAP.put(CommonEmulation.DWF, "ID_Emulation_DWF");
        EMULATION_COMMON_TO_SETTING_CONVERT_MAP.put(CommonEmulation.HPGL, "ID_Emulation_HPGL");
        EMULATION_COMMON_TO_SETTING_CONVERT_MAP.put(CommonEmulation.HPGL2, "ID_Emulation_HPGL2");
        EMULATION_COMMON_TO_SETTING_CONVERT_MAP.put(CommonEmulation.JPEG, "ID_Emulation_JPEG");
        EMULATION_COMMON_TO_SETTING_CONVERT_MAP.put(CommonEmulation.NIRS, "ID_Emulation_NIRS");
        EMULATION_COMMON_TO_SETTING_CONVERT_MAP.put(CommonEmulation.PDF, "ID_Emulation_PDF");
        EMULATION_COMMON_TO_SETTING_CONVERT_MAP.put(CommonEmulation.PS, "ID_Emulation_PS");
        EMULATION_COMMON_TO_SETTING_CONVERT_MAP.put(CommonEmulation.TIFF, "ID_Emulation_TIFF");
        EMULATION_COMMON_TO_SETTING_CONVERT_MAP.put(CommonEmulation.C4, "ID_Emulation_C4");

        // This table is created here instead of inline, and its entries mirror the setting map one
        // for one, including the Automatic-to-ASCII fold.
        EMULATION_COMMON_TO_DATA_CONVERT_MAP = new HashMap<CommonEmulation, Emulation>();
        EMULATION_COMMON_TO_DATA_CONVERT_MAP.put(CommonEmulation.ASCII, Emulation.ASCII);
        EMULATION_COMMON_TO_DATA_CONVERT_MAP.put(CommonEmulation.Automatic, Emulation.ASCII);
        EMULATION_COMMON_TO_DATA_CONVERT_MAP.put(CommonEmulation.CALCOMP, Emulation.CALCOMP);
        EMULATION_COMMON_TO_DATA_CONVERT_MAP.put(CommonEmulation.CALS, Emulation.CALS);
        EMULATION_COMMON_TO_DATA_CONVERT_MAP.put(CommonEmulation.DWF, Emulation.DWF);
        EMULATION_COMMON_TO_DATA_CONVERT_MAP.put(CommonEmulation.HPGL, Emulation.HPGL);
        EMULATION_COMMON_TO_DATA_CONVERT_MAP.put(CommonEmulation.HPGL2, Emulation.HPGL2);
        EMULATION_COMMON_TO_DATA_CONVERT_MAP.put(CommonEmulation.JPEG, Emulation.JPEG);
        EMULATION_COMMON_TO_DATA_CONVERT_MAP.put(CommonEmulation.NIRS, Emulation.NIRS);
        EMULATION_COMMON_TO_DATA_CONVERT_MAP.put(CommonEmulation.PDF, Emulation.PDF);
        EMULATION_COMMON_TO_DATA_CONVERT_MAP.put(CommonEmulation.PS, Emulation.PS);
        EMULATION_COMMON_TO_DATA_CONVERT_MAP.put(CommonEmulation.TIFF, Emulation.TIFF);
        EMULATION_COMMON_TO_DATA_CONVERT_MAP.put(CommonEmulation.C4, Emulation.C4);

        // Output bins not listed here are dropped from the range with a warning by convertTo, and
        // they give a null default.
        MAP_OUTPUT_BIN = new HashMap<CommonFinishingOutputBin, String>();
        MAP_OUTPUT_BIN.put(CommonFinishingOutputBin.ExternalOutput, "ID_Delivery_ExternalOutput");
        MAP_OUTPUT_BIN.put(CommonFinishingOutputBin.CopyDeliveryTray, "ID_Delivery_CDT");
        MAP_OUTPUT_BIN.put(CommonFinishingOutputBin.HorizontalTray, "ID_Delivery_HorizontalTray");
        MAP_OUTPUT_BIN.put(CommonFinishingOutputBin.IntegratedReceivingTray, "ID_Delivery_IRT");
        MAP_OUTPUT_BIN.put(CommonFinishingOutputBin.LowerBelt, "ID_Delivery_LowerBelt");
        MAP_OUTPUT_BIN.put(CommonFinishingOutputBin.UpperBelt, "ID_Delivery_UpperBelt");
        MAP_OUTPUT_BIN.put(CommonFinishingOutputBin.AnyBelt, "ID_Delivery_AnyBelt");
        MAP_OUTPUT_BIN.put(CommonFinishingOutputBin.Stacker, "ID_Delivery_Stacker");
        MAP_OUTPUT_BIN.put(CommonFinishingOutputBin.HighVolumeStacker, "ID_Delivery_HVS");

        MAP_FINISHING_TYPE = new HashMap<CommonFinishingFoldMethod, String>();
        MAP_FINISHING_TYPE.put(CommonFinishingFoldMethod.None, "ID_FinishingType_None");
        // Several fold methods map onto the full-fold ID. A range that contains several of them
        // therefore yields one ID after convertTo removes duplicates with its HashSet.
        MAP_FINISHING_TYPE.put(CommonFinishingFoldMethod.PartialFold, "ID_FinishingType_FirstFoldOnly");
        MAP_FINISHING_TYPE.put(CommonFinishingFoldMethod.CompleteFold, "ID_FinishingType_FullFold");
        MAP_FINISHING_TYPE.put(CommonFinishingFoldMethod.DeviceDefaultFoldMethod, "ID_FinishingType_FullFold");
        MAP_FINISHING_TYPE.put(CommonFinishingFoldMethod.PredefinedFoldProgram, "ID_FinishingType_FullFold");
        MAP_FINISHING_TYPE.put(CommonFinishingFoldMethod.SpecifiedFoldSettings, "ID_FinishingType_FullFold");

        MAP_FOLD_OPERATION_TYPE = new HashMap<CommonFoldOperation, String>();
        // Fold operations reuse the finishing type IDs and add an automatic one.
        // collectFinishingCapabilities appends these IDs after the fold method IDs.
        MAP_FOLD_OPERATION_TYPE.put(CommonFoldOperation.FanFold, "ID_FinishingType_FirstFoldOnly");
        MAP_FOLD_OPERATION_TYPE.put(CommonFoldOperation.CrossFold, "ID_FinishingType_FullFold");
        MAP_FOLD_OPERATION_TYPE.put(CommonFoldOperation.Automatic, "ID_FinishingType_Automatic");

        MAP_ALIGNMENT = new HashMap<CommonLayoutAlignment, String>();
        MAP_ALIGNMENT.put(CommonLayoutAlignment.Automatic, "ID_Alignment_Auto");
        MAP_ALIGNMENT.put(CommonLayoutAlignment.BottomLeftOfMedia, "ID_Alignment_BottomLeft");
        MAP_ALIGNMENT.put(CommonLayoutAlignment.BottomOfMedia, "ID_Alignment_BottomCenter");
        MAP_ALIGNMENT.put(CommonLayoutAlignment.BottomRightOfMedia, "ID_Alignment_BottomRight");
        MAP_ALIGNMENT.put(CommonLayoutAlignment.Center, "ID_Alignment_Center");
        MAP_ALIGNMENT.put(CommonLayoutAlignment.LeftOfMedia, "ID_Alignment_Left");
        MAP_ALIGNMENT.put(CommonLayoutAlignment.RightOfMedia, "ID_Alignment_Right");
        MAP_ALIGNMENT.put(CommonLayoutAlignment.TopLeftOfMedia, "ID_Alignment_TopLeft");
        MAP_ALIGNMENT.put(CommonLayoutAlignment.TopOfMedia, "ID_Alignment_TopCenter");
        MAP_ALIGNMENT.put(CommonLayoutAlignment.TopRightOfMedia, "ID_Alignment_TopRight");
        MAP_ALIGNMENT.put(CommonLayoutAlignment.Off, "ID_Alignment_Off");

        // Only the two overprint states are mapped. Both collectPdfCapabilities and the PDF range
        // conversion depend on this table.
        MAP_OVERPRINT = new HashMap<CommonEmulationOverprint, String>();
        MAP_OVERPRINT.put(CommonEmulationOverprint.Disabled, "ID_PdfOverprint_Disabled");
        MAP_OVERPRINT.put(CommonEmulationOverprint.Enabled, "ID_PdfOverprint_Enabled");
    }

    /** The trace logger. */
    private static final Logger logger 
            = Log.Trace;

    /**
     * Convert the supported emulations of the print capabilities into data emulations.
     * @param commonPrintCapabilities The common print capabilities.
     * @return The supported emulations.
     */
    public static final Emulation[] createSupportedEmulations(CommonPrintCapabilities commonPrintCapabilities) {
        // Common values not found in the map are skipped. Automatic and ASCII both become
        // Emulation.ASCII, and the HashSet keeps only one of them.
        Set<CommonEmulation> emulationCommonRange = getRange(commonPrintCapabilities, CommonEmulation.DEFAULT);
        
        Set<Emulation> set = new HashSet<Emulation>();
        for(CommonEmulation emulation : emulationCommonRange) {
            Emulation value = EMULATION_COMMON_TO_DATA_CONVERT_MAP.get(emulation);
            if(value != null) {
                set.add(value);
            }
        }

        assert set.size() > 0;

        // The array follows the HashSet's unspecified order. The assert states that at least one
        // emulation is expected; with assertions off, an empty array is returned instead.
        return set.toArray(new Emulation[set.size()]);
    }

    private static final void collectDocCapabilities
            (CommonPrintDefaults commonPrintDefaults,
             Map<String, Capability> capabilityTable) {
        // Doc capabilities come entirely from the template's fixed list, and each one is stored
        // under its own setting key.
        Capability[] capabilityList = CobaltPrintCapabilitiesTemplate.createDocCapabilities();
        for (Capability capability : capabilityList) {
            String capabilityId = capability.getSettingKey();
            
            capabilityTable.put(capabilityId, capability);
        }
    }

    private static final void collectHpglCapabilities
            (CommonPrintDefaults commonPrintDefaults,
             Map<String, Capability> capabilityTable) {
        CommonEmulationOverlappingColorPolicy colorOverlap
                = SettingUtilities.getSetting(commonPrintDefaults, CommonEmulationOverlappingColorPolicy.DEFAULT);
        // Only MergeColor selects the true merge ID; any other policy selects the false ID. For
        // pen 0, end-of-page selects the end-of-plot ID, and anything else selects the select-pen
        // ID.
        String defaultMergeMode = (colorOverlap == CommonEmulationOverlappingColorPolicy.MergeColor) ? "ID_MergeMode_Hpgl_True" : "ID_MergeMode_Hpgl_False";
        
        CommonEmulationSelectPen0 sp0 = SettingUtilities.getSetting(commonPrintDefaults, CommonEmulationSelectPen0.DEFAULT);
        String defaultSp0 = (sp0 == CommonEmulationSelectPen0.IsEndOfPage) ? "ID_SP0_Hpgl_EndOfPlot" : "ID_SP0_Hpgl_SelectPen";
        
        Capability[] capabilityList 
                = CobaltPrintCapabilitiesTemplate.createHpglCapabilities(defaultMergeMode, defaultSp0);
        for (Capability capability : capabilityList) {
            String capabilityId = capability.getSettingKey();
            
            capabilityTable.put(capabilityId, capability);
        }
    }

    private static final void collectHpgl2Capabilities
            (CommonPrintDefaults commonPrintDefaults,
             Map<String, Capability> capabilityTable) {
        CommonEmulationOverlappingColorPolicy colorOverlap = SettingUtilities.getSetting(commonPrintDefaults, CommonEmulationOverlappingColorPolicy.DEFAULT);
        // This follows the same true/false pattern as collectHpglCapabilities, using the
        // HPGL2-specific IDs.
        String defaultMergeMode = colorOverlap == CommonEmulationOverlappingColorPolicy.MergeColor ? "ID_Fusion_True" : "ID_Fusion_False";
        
        CommonEmulationSelectPen0 sp0 = SettingUtilities.getSetting(commonPrintDefaults, CommonEmulationSelectPen0.DEFAULT);
        String defaultSp0 = (sp0 == CommonEmulationSelectPen0.IsEndOfPage) ? "ID_SP0_Hpgl2_EndOfPlot" : "ID_SP0_Hpgl2_SelectPen";
        
        CommonEmulationPrinterModel printerEmulation = SettingUtilities.getSetting(commonPrintDefaults, CommonEmulationPrinterModel.DEFAULT);
        // Two named printer model values map to their own IDs; any other value, including an
        // unexpected one, falls back to the third ID.
        String defaultPrinterEmulation 
                = (printerEmulation == CommonEmulationPrinterModel.HPDJ105X) 
                    ? "ID_PrinterEmulation_HPDJ105X" 
                    : ((printerEmulation == CommonEmulationPrinterModel.HPDJ650C)
                            ? "ID_PrinterEmulation_HPDJ650C"
                            : "ID_PrinterEmulation_HPDJ750C");
        
        CommonEmulationPrintArea printArea = SettingUtilities.getSetting(commonPrintDefaults, CommonEmulationPrintArea.DEFAULT);
        // Only the inked area maps to its own ID; every other value uses the page size.
        String defaultPrintArea 
                = (printArea == CommonEmulationPrintArea.InkedArea) 
                   ? "ID_PrintArea_InkedArea" 
                   : "ID_PrintArea_UsePageSize";

        // The four defaults go to the template in the order merge mode, pen 0, printer emulation,
        // print area.
        Capability[] capabilityList = CobaltPrintCapabilitiesTemplate.createHpgl2Capabilities(defaultMergeMode, defaultSp0, defaultPrinterEmulation, defaultPrintArea);
        for (Capability capability : capabilityList) {
            String capabilityId = capability.getSettingKey();
            
            capabilityTable.put(capabilityId, capability);
        }
    }

    private static final void collectCalcompCapabilities
            (CommonPrintDefaults commonPrintDefaults,
             Map<String, Capability> capabilityTable) {
        CommonEmulationOverlappingColorPolicy colorOverlap
                = SettingUtilities.getSetting(commonPrintDefaults, CommonEmulationOverlappingColorPolicy.DEFAULT);
        String defaultMergeMode 
                = (colorOverlap == CommonEmulationOverlappingColorPolicy.MergeColor) 
                       ? "ID_MergeMode_Calcomp_True" 
                       : "ID_MergeMode_Calcomp_False";
        
        CommonEmulationStepSize stepSize = SettingUtilities.getSetting(commonPrintDefaults, CommonEmulationStepSize.DEFAULT);
        // Each known step size maps to the ID with the same number, and any value not matched
        // falls back to the 2032 ID. This table must stay in step with the numeric one in
        // createCalcompParameters.
        String defaultStepSize
                = (stepSize == CommonEmulationStepSize.StepSize100) 
                       ? "ID_StepSize_100" 
                       : (stepSize == CommonEmulationStepSize.StepSize200) 
                           ? "ID_StepSize_200" 
                           : ((stepSize == CommonEmulationStepSize.StepSize300) 
                               ? "ID_StepSize_300" 
                               : ((stepSize == CommonEmulationStepSize.StepSize360) 
                                  ? "ID_StepSize_360"
                                  : ((stepSize == CommonEmulationStepSize.StepSize400) 
                                     ? "ID_StepSize_400" 
                                     : ((stepSize == CommonEmulationStepSize.StepSize500) 
                                        ? "ID_StepSize_500" 
                                        : ((stepSize == CommonEmulationStepSize.StepSize508) 
                                           ? "ID_StepSize_508" 
                                           : ((stepSize == CommonEmulationStepSize.StepSize800) 
                                              ? "ID_StepSize_800" 
                                              : ((stepSize == CommonEmulationStepSize.StepSize1016) 
                                                 ? "ID_StepSize_1016" 
                                                 : ((stepSize == CommonEmulationStepSize.StepSize1200) 
                                                    ? "ID_StepSize_1200" 
                                                    : ((stepSize == CommonEmulationStepSize.StepSize1600) 
                                                       ? "ID_StepSize_1600" 
                                                       : ((stepSize == CommonEmulationStepSize.StepSize2032) 
                                                          ? "ID_StepSize_2032" 
                                                          : ((stepSize == CommonEmulationStepSize.StepSize4064) 
                                                             ? "ID_StepSize_4064" 
                                                             : "ID_StepSize_2032")))))))))));
        
        CommonEmulationChecksum commonChecksum = SettingUtilities.getSetting(commonPrintDefaults, CommonEmulationChecksum.DEFAULT);
        // Only Present turns the checksum on; any other value, including the default, turns it
        // off.
        String defaultChecksum = (commonChecksum == CommonEmulationChecksum.Present) ? "ID_Checksum_Calcomp_On" : "ID_Checksum_Calcomp_Off";

        // The template receives the defaults in the order merge mode, step size, checksum.
        Capability[] capabilityList = CobaltPrintCapabilitiesTemplate.createCalcompCapabilities(defaultMergeMode, defaultStepSize, defaultChecksum);
        for (Capability capability : capabilityList) {
            String capabilityId = capability.getSettingKey();

            capabilityTable.put(capabilityId, capability);
        }
    }

    private static final void collectTiffCapabilities(CommonPrintDefaults printDefaults,
            Map<String, Capability> capabilityTable) {
        // TIFF capabilities are fixed template entries and do not depend on the server's defaults.
        Capability[] capabilityList = CobaltPrintCapabilitiesTemplate.createTiffCapabilities();

        for (Capability capability : capabilityList) {
            String capabilityId = capability.getSettingKey();

            capabilityTable.put(capabilityId, capability);
        }
    }

    private static final void collectPdfCapabilities(CommonEmulatorCapabilities pdfCapabilities,
            CommonPrintDefaults commonPrintDefaults,
            Map<String, Capability> capabilityTable) {

        // Overprint is set to Disabled before the lookup. It is passed as a raw CommonSetting and
        // cast back to reach the generic getSetting.
        CommonEmulationOverprint commonEmulationOverprint = CommonEmulationOverprint.Disabled;
        commonEmulationOverprint = (CommonEmulationOverprint) SettingUtilities.getSetting(commonPrintDefaults, (CommonSetting) commonEmulationOverprint);
        Set<CommonEmulationOverprint> commonEmulationOverprintRange
                = getRange(pdfCapabilities.getPrintCapabilities(), (CommonSetting) commonEmulationOverprint);

        String defaultEmulationOverprint
                = convertTo(commonEmulationOverprint, MAP_OVERPRINT);
        String[] emulationOverprintRange
                = convertTo(commonEmulationOverprintRange, MAP_OVERPRINT);

        // The multipage flag is true as soon as the key exists in the defaults; the key's value is
        // not read.
        boolean multipageSettingsFromFirstPage = (null != commonPrintDefaults.lookupElementByKey("MultipageSettingsFromFirstPage"));

        Capability[] capabilityList
                = CobaltPrintCapabilitiesTemplate.createPdfCapabilities(defaultEmulationOverprint,
                emulationOverprintRange,
                multipageSettingsFromFirstPage);

        for (Capability capability : capabilityList) {
            String capabilityId = capability.getSettingKey();

            capabilityTable.put(capabilityId, capability);
        }
    }

    private static final HpglParameters createHpglParameters
            (CommonPrintDefaults commonPrintDefaults) {
        CommonEmulationOverlappingColorPolicy colorOverlap = SettingUtilities.getSetting(commonPrintDefaults, CommonEmulationOverlappingColorPolicy.DEFAULT);
        // These are integer codes: colour mode is 0 for merge and 1 otherwise, pen 0 is 0 for
        // end-of-page and 1 otherwise, and kanji is 1 for JIS78 and 0 otherwise. They follow the
        // same conditions as the IDs chosen in collectHpglCapabilities.
        int colorMode = (colorOverlap == CommonEmulationOverlappingColorPolicy.MergeColor) ? 0 : 1;
        
        CommonEmulationSelectPen0 sp0 = SettingUtilities.getSetting(commonPrintDefaults, CommonEmulationSelectPen0.DEFAULT);
        int pen0Mode = (sp0 == CommonEmulationSelectPen0.IsEndOfPage) ? 0 : 1;
        
        CommonEmulationKanjiFontVersion kanji = SettingUtilities.getSetting(commonPrintDefaults, CommonEmulationKanjiFontVersion.DEFAULT);
        int kanjiVersion = (kanji == CommonEmulationKanjiFontVersion.JIS78) ? 1 : 0;

        // The three codes are passed positionally, so their order must match
        // HpglParameters.create.
        return HpglParameters.create(colorMode, pen0Mode, kanjiVersion);
    }

    private static final Hpgl2Parameters createHpgl2Parameters
            (CommonPrintDefaults commonPrintDefaults) {
        CommonEmulationOverlappingColorPolicy colorOverlap = SettingUtilities.getSetting(commonPrintDefaults, CommonEmulationOverlappingColorPolicy.DEFAULT);
        int colorMode = (colorOverlap == CommonEmulationOverlappingColorPolicy.MergeColor) ? 0 : 1;
        
        CommonEmulationSelectPen0 sp0 = SettingUtilities.getSetting(commonPrintDefaults, CommonEmulationSelectPen0.DEFAULT);
        int pen0Mode = (sp0 == CommonEmulationSelectPen0.IsEndOfPage) ? 0 : 1;
        
        CommonEmulationPrinterModel printerModel  = SettingUtilities.getSetting(commonPrintDefaults, CommonEmulationPrinterModel.DEFAULT);
        // Model codes: the first listed model gives 2, the second gives 0, and any other gives 1.
        // This matches the fallback order of collectHpgl2Capabilities, where the third ID is the
        // fallback.
        int printerEmulation = (printerModel == CommonEmulationPrinterModel.HPDJ105X) ? 2 : ((printerModel == CommonEmulationPrinterModel.HPDJ650C) ? 0 : 1);

        CommonEmulationResolution hpgl2Resolution = CommonEmulationResolution.AUTOMATIC;
        hpgl2Resolution 
                = SettingUtilities.getSetting(commonPrintDefaults, hpgl2Resolution);
        // Resolution starts as AUTOMATIC before the lookup, and its numeric value is passed
        // through unchanged, with 0 staying 0.
        int resolution = (hpgl2Resolution.getValue() == 0) ? 0 : hpgl2Resolution.getValue();
        
        CommonEmulationPrintArea hpgl2PrintArea = SettingUtilities.getSetting(commonPrintDefaults, CommonEmulationPrintArea.DEFAULT);
        // Print area is 0 for the inked area and 1 otherwise. psClip is fixed at 0. Line ending is
        // 0 for as-in-file and 1 otherwise.
        int printArea = (hpgl2PrintArea == CommonEmulationPrintArea.InkedArea) ? 0 : 1;
        
        int psClip = 0;
        
        CommonEmulationLineEndingPolicy hpgl2LineEnding = CommonEmulationLineEndingPolicy.DEFAULT;
        hpgl2LineEnding 
                = SettingUtilities.getSetting(commonPrintDefaults, hpgl2LineEnding);
        int lineEnding = (hpgl2LineEnding == CommonEmulationLineEndingPolicy.AsInFile) ? 0 : 1;
        
        CommonEmulationKanjiFontVersion hpgl2Kanji = CommonEmulationKanjiFontVersion.DEFAULT;
        hpgl2Kanji 
                = SettingUtilities.getSetting(commonPrintDefaults, hpgl2Kanji);
        int kanjiVersion = (hpgl2Kanji == CommonEmulationKanjiFontVersion.JIS78) ? 1 : 0;
        
        // The eight ints are positional, so their order must match Hpgl2Parameters.create.
        return Hpgl2Parameters.create(colorMode, pen0Mode, printerEmulation, resolution, printArea, psClip, lineEnding, kanjiVersion);
    }

    private static final CalcompParameters createCalcompParameters
            (CommonPrintDefaults commonPrintDefaults) {
        CommonEmulationOverlappingColorPolicy colorOverlap
                = SettingUtilities.getSetting(commonPrintDefaults, CommonEmulationOverlappingColorPolicy.DEFAULT);
        int colorMode = (colorOverlap == CommonEmulationOverlappingColorPolicy.MergeColor) ? 0 : 1;
        
        CommonEmulationStepSize commonStepSize = SettingUtilities.getSetting(commonPrintDefaults, CommonEmulationStepSize.DEFAULT);
        // This is the same step size table as in collectCalcompCapabilities, but it yields the
        // number itself, with 2032 as the fallback for any value not matched.
        int stepSize
                = (commonStepSize == CommonEmulationStepSize.StepSize100) 
                    ? 100 
                    : ((commonStepSize == CommonEmulationStepSize.StepSize200) 
                        ? 200 
                        : ((commonStepSize == CommonEmulationStepSize.StepSize300) 
                            ? 300 
                            : ((commonStepSize == CommonEmulationStepSize.StepSize360) 
                               ? 360 
                               : ((commonStepSize == CommonEmulationStepSize.StepSize400) 
                                  ? 400 
                                  : ((commonStepSize == CommonEmulationStepSize.StepSize500) 
                                     ? 500 
                                     : ((commonStepSize == CommonEmulationStepSize.StepSize508) 
                                        ? 508 
                                        : ((commonStepSize == CommonEmulationStepSize.StepSize800) 
                                           ? 800 
                                           : ((commonStepSize == CommonEmulationStepSize.StepSize1016) 
                                              ? 1016 
                                              : ((commonStepSize == CommonEmulationStepSize.StepSize1200) 
                                                 ? 1200 
                                                 : ((commonStepSize == CommonEmulationStepSize.StepSize1600) 
                                                    ? 1600 
                                                    : ((commonStepSize == CommonEmulationStepSize.StepSize2032) 
                                                       ? 2032 
                                                       : ((commonStepSize == CommonEmulationStepSize.StepSize4064) 
                                                          ? 4064 
                                                          : 2032))))))))))));
        
        CommonEmulationThirdFont commonThirdFont = CommonEmulationThirdFont.DEFAULT;
        commonThirdFont 
                = SettingUtilities.getSetting(commonPrintDefaults, commonThirdFont);
        // The third font code is 1 only for Kanji. The kanji version is 1 only for JIS78, and the
        // checksum flag is true only for Present.
        int thirdFont = (commonThirdFont == CommonEmulationThirdFont.Kanji) ? 1 : 0;
        
        CommonEmulationKanjiFontVersion commonKanjiVersion = CommonEmulationKanjiFontVersion.DEFAULT;
        commonKanjiVersion 
                = SettingUtilities.getSetting(commonPrintDefaults, commonKanjiVersion);
        int kanjiVersion = (commonKanjiVersion == CommonEmulationKanjiFontVersion.JIS78) ? 1 : 0;

        CommonEmulationChecksum commonEmulationChecksum = CommonEmulationChecksum.DEFAULT;
        commonEmulationChecksum 
                = SettingUtilities.getSetting(commonPrintDefaults, commonEmulationChecksum);
        boolean doChecksum = (commonEmulationChecksum == CommonEmulationChecksum.Present);

        // The colour mode code here uses the same merge test as the two HPGL builders.
        return CalcompParameters.create(colorMode, stepSize, thirdFont, kanjiVersion, doChecksum);
    }

    private static final TiffParameters createTiffParameters
            (CommonPrintDefaults commonPrintDefaults) {
        CommonEmulationPhotometric commonPhotometric = CommonEmulationPhotometric.DEFAULT;
        commonPhotometric 
                = SettingUtilities.getSetting(commonPrintDefaults, commonPhotometric);
        // AsInFile gives 0, CCITTWhiteIsZero gives 1, and every other value gives 2.
        int photometricMode 
                = (commonPhotometric == CommonEmulationPhotometric.AsInFile) 
                    ? 0 
                    : ((commonPhotometric == CommonEmulationPhotometric.CCITTWhiteIsZero)
                          ? 1 
                          : 2);
        
        // The single photometric code is all that TiffParameters receives from the server.
        return TiffParameters.create(photometricMode);
    }

    private static final PdfParameters createPdfParameters(CommonPrintDefaults commonPrintDefaults) {

        CommonEmulationPrintArea commonValue = CommonEmulationPrintArea.DEFAULT;
        commonValue
                = SettingUtilities.getSetting(commonPrintDefaults, commonValue);

        // Only CropBox selects the crop box; every other value, including the default, selects the
        // media box.
        final PdfParameters.PageSize pageSize
                = (commonValue == CommonEmulationPrintArea.CropBox)
                ? PdfParameters.PageSize.CropBox
                : PdfParameters.PageSize.MediaBox;

        CommonEmulationOverprint commonOverprint = CommonEmulationOverprint.Disabled;
        commonOverprint
                = SettingUtilities.getSetting(commonPrintDefaults, commonOverprint);

        // Overprint is true only when Enabled; Disabled is the starting value, so a missing
        // setting leaves it false.
        final boolean overprint = (commonOverprint == CommonEmulationOverprint.Enabled);

        return PdfParameters.create(pageSize, overprint);
    }

    private static final void collectImageCapabilities(CommonPrintDefaults printDefaults, 
            Map<String, Capability> capabilityTable) {
        // Image capabilities are fixed template entries that do not depend on the defaults.
        Capability[] capabilityList = CobaltPrintCapabilitiesTemplate.createImageCapabilities();
        for (Capability capability : capabilityList) {
            String capabilityId = capability.getSettingKey();
            
            capabilityTable.put(capabilityId, capability);
        }
    }

    private static final void collectMediaCapabilities
            (CommonQueueCapabilities commonQueueCapabilities,
             CommonPrintDefaults commonPrintDefaults,
             Map<String, Capability> capabilityTable) {
        // The media defaults are empty ids plus a fixed orientation preference ID, and the
        // template builds the media capabilities from them.
        String defaultStandardSizeId  = "";
        String defaultMediaTypeId = "";
        String defaultOrientationPreference = "ID_OrientationPreference_MediaSaving";

        Capability[] capabilityList =
                CobaltPrintCapabilitiesTemplate.createMediaCapabilities(defaultStandardSizeId,
                                                                        defaultMediaTypeId,
                                                                        defaultOrientationPreference);
        for (Capability capability : capabilityList) {
            String capabilityId = capability.getSettingKey();
            
            capabilityTable.put(capabilityId, capability);
        }

        // MediaSelection is built from the queue's own value list. Its default is the first listed
        // value, or a fixed fallback string when the list is empty, and it carries no constraints.
        CommonPrintCapability mediaSelectionCapability =
                commonQueueCapabilities
                    .getPrintCapabilities()
                        .lookupElementByKey("MediaSelection");
        if (mediaSelectionCapability != null) {

            ConstrainedSettingRange MEDIA_SELECTION =
                 ConstrainedRanges.constrainedDiscreteValueRange(mediaSelectionCapability.getValueList(),
                            mediaSelectionCapability.getValueList().length > 0 ? mediaSelectionCapability.getValueList()[0] : "AdobeGray20",
                            new SettingConstraint[]{});

            // The entry is keyed by the same string used for the lookup, and it replaces any
            // template capability already stored under that key.
            capabilityTable.put("MediaSelection",
                                 new Capability("MediaSelection",
                                                 SettingUnits.DISCRETE,
                                                 new ConstrainedSettingRange[] {MEDIA_SELECTION}));
        }
    }
    

    private static final void collectLayoutCapabilities
            (CommonPrintCapabilities commonPrintCapabilities,
             CommonPrintDefaults commonPrintDefaults, 
             Map<String, Capability> capabilityTable) {
        // The scale factor starts at 100000 and the range at 5000 to 100000. The range is replaced
        // only when exactly two values are given; for example ["10000","400000"] gives {10000,
        // 400000}.
        CommonLayoutScaleFactor scaleFactor = CommonLayoutScaleFactor.scale(100000);
        scaleFactor = SettingUtilities.getSetting(commonPrintDefaults, scaleFactor);
        int defaultScaleFactor = scaleFactor.getValue();

        int[] rangeScaleFactor = new int[]{ 5000, 100000 };
        if (commonPrintCapabilities.containsKey("LayoutScaleFactor")) {
            CommonPrintCapability opc
                    = commonPrintCapabilities.lookupElementByKey("LayoutScaleFactor");
            String[] rangeValues = opc.getValueList();

            // otherwise the default values are kept
            if (rangeValues.length == 2) {
                rangeScaleFactor = new int[]{ Integer.parseInt(rangeValues[0]),
                                              Integer.parseInt(rangeValues[1]) };
            }
        }

        // "MirrorPresence"
        final String MIRROR_SUPPORT_KEY = "LayoutMirroring";
        MirrorConfiguration mirrorConfig = MirrorConfiguration.MirrorPresence_None;
        // Horizontal mirroring is offered when the value list contains HorizontalFlip's string. A
        // list with only None, a missing key, or any other values all leave MirrorPresence_None.
        if (commonPrintCapabilities.containsKey(MIRROR_SUPPORT_KEY)) {

            CommonPrintCapability opc
                    = commonPrintCapabilities.lookupElementByKey(MIRROR_SUPPORT_KEY);

            String[] valuesArray = opc.getValueList();
            List<String> valuesList = Arrays.asList(valuesArray);
            if (valuesList.contains(CommonLayoutMirroring.HorizontalFlip.getValueAsString())) {
                mirrorConfig = MirrorConfiguration.MirrorPresence_Horizontal;
            } else if (valuesList.contains(CommonLayoutMirroring.None.getValueAsString())) {
                mirrorConfig = MirrorConfiguration.MirrorPresence_None;
            }
        }
        // The mirror capability is stored under its own setting key, so a later layout template
        // entry with the same key would replace it.
        Capability mirrorCapability = CobaltPrintCapabilitiesTemplate.createMirrorPresenceCapability(mirrorConfig);
        capabilityTable.put(mirrorCapability.getSettingKey(), mirrorCapability);

        // "HorizontalShiftEnabled"
        // "HorizontalShift"
        // "VerticalShift"
        final String H_SHIFT_KEY = "LayoutHorizontalShift";
        final String V_SHIFT_KEY = "LayoutVerticalShift";
        ShiftConfiguration shiftConfiguration = new ShiftConfiguration();

        if (commonPrintCapabilities.containsKey(H_SHIFT_KEY)) {

            CommonPrintCapability opc
                    = commonPrintCapabilities.lookupElementByKey(H_SHIFT_KEY);

            String[] valuesArray = opc.getValueList();

            // Shift ranges are set only from exactly two values. Each value is divided by 1000 in
            // integer arithmetic before mmToUnit; for example "-50000","50000" gives -50 and 50. A
            // range on either axis enables shifting.
            if (valuesArray.length == 2) {
                shiftConfiguration.setHorizontalRange(
                        SettingUnits.mmToUnit
                                (Integer.parseInt(valuesArray[0])/1000),
                        SettingUnits.mmToUnit
                                (Integer.parseInt(valuesArray[1])/1000));
                shiftConfiguration.setShiftEnabled(true);
            }


        }

        if (commonPrintCapabilities.containsKey(V_SHIFT_KEY)) {

            CommonPrintCapability opc
                    = commonPrintCapabilities.lookupElementByKey(V_SHIFT_KEY);

            String[] valuesArray = opc.getValueList();

            if (valuesArray.length == 2) {
                shiftConfiguration.setVerticalRange(
                        SettingUnits.mmToUnit
                                (Integer.parseInt(valuesArray[0])/1000),
                        SettingUnits.mmToUnit
                                (Integer.parseInt(valuesArray[1])/1000));
                shiftConfiguration.setShiftEnabled(true);
            }

        }

        // The three shift capabilities are built from the same ShiftConfiguration, which keeps its
        // constructor defaults when neither key is present. They are added before the layout
        // template capabilities, which would replace them if a key is shared.
        Capability shiftHorizontalCapability = CobaltPrintCapabilitiesTemplate.createHorizontalShiftCapability(shiftConfiguration);
        Capability shiftVerticalCapability = CobaltPrintCapabilitiesTemplate.createVerticalShiftCapability(shiftConfiguration);
        Capability shiftEnabledCapability = CobaltPrintCapabilitiesTemplate.createShiftEnabledCapability(shiftConfiguration);
        capabilityTable.put(shiftHorizontalCapability.getSettingKey(), shiftHorizontalCapability);
        capabilityTable.put(shiftVerticalCapability.getSettingKey(), shiftVerticalCapability);
        capabilityTable.put(shiftEnabledCapability.getSettingKey(), shiftEnabledCapability);

        // Alignment starts as Automatic before the lookup, and both the default and the range are
        // converted through MAP_ALIGNMENT.
        CommonLayoutAlignment commonLayoutAlignment = CommonLayoutAlignment.Automatic;
        commonLayoutAlignment 
                = SettingUtilities.getSetting(commonPrintDefaults, commonLayoutAlignment);
        Set<CommonLayoutAlignment> commonLayoutAlignmentRange 
                = getRange(commonPrintCapabilities, commonLayoutAlignment);
        String defaultLayoutAlignment = convertTo(commonLayoutAlignment, MAP_ALIGNMENT);
        String[] layoutAlignmentRange = convertTo(commonLayoutAlignmentRange, MAP_ALIGNMENT);

        // The template also receives shiftConfiguration, so the shift state set above affects the
        // layout capabilities too.
        Capability[] capabilityList
                = CobaltPrintCapabilitiesTemplate.createLayoutCapabilities(defaultScaleFactor,
                                                                     rangeScaleFactor, shiftConfiguration, defaultLayoutAlignment, layoutAlignmentRange);
        for (Capability capability : capabilityList) {
            String capabilityId = capability.getSettingKey();
            
            capabilityTable.put(capabilityId, capability);
        }
    }

    private static final void collectRenderingCapabilities(
                CommonQueueCapabilities commonQueueCapabilities,
                CommonPrintDefaults commonPrintDefaults,
                Map<String, Capability> capabilityTable) {
        CommonRenderingPenSetSelection commonPenSetSelection 
                = CommonRenderingPenSetSelection.DocumentPenSet;
        commonPenSetSelection = SettingUtilities.getSetting(commonPrintDefaults, commonPenSetSelection);

        // Device default pen set gives the queue-default pen policy, predefined pen set gives the
        // specified pen policy, and anything else, including the DocumentPenSet starting value,
        // gives the document pen policy.
        String defaultPenPolicy
                = (commonPenSetSelection == CommonRenderingPenSetSelection.DeviceDefaultPenSet) ? "ID_PenPolicy_UseQueueDefaultPenSet" 
                      : (commonPenSetSelection == CommonRenderingPenSetSelection.PredefinedPenSet
                            ? "ID_PenPolicy_UseSpecifiedPenSet"
                            : "ID_PenPolicy_UseDocPenSet");

        //
        // The color management settings require a color management capable queue.
        //
        SettingConstraint CONSTRAINT_OPTION_COLOR_MANAGEMENT_CAPABLE
                = SettingConstraint.requires("ColorManagementCapable", Ranges.discreteValueRange(new String[]{"ColorManagementCapable_True"}));

        // Each colour-managed capability below carries a constraint that requires
        // ColorManagementCapable to have its true value.
        CommonPrintCapability cmykCapability = commonQueueCapabilities
                                                                              .getPrintCapabilities()
                                                                              .lookupElementByKey("RenderingColorSpaceCMYK");
        if (cmykCapability != null) {
            // The CMYK default is one specific profile when the list contains it; otherwise a
            // fixed fallback name is used.
            ConstrainedSettingRange CAPABILITY_RENDERING_COLOR_CMYK =
                 ConstrainedRanges.constrainedDiscreteValueRange(cmykCapability.getValueList(),
                            Arrays.asList(cmykCapability.getValueList()).contains("ISOCoatedV2_300") ? "ISOCoatedV2_300" : "EuroscaleCoated",
                            new SettingConstraint[]{CONSTRAINT_OPTION_COLOR_MANAGEMENT_CAPABLE});

            // Each colour capability replaces any template entry with the same key, since the
            // template capabilities are only added after these.
            capabilityTable.put("RenderingColorSpaceCMYK",
                                 new Capability("RenderingColorSpaceCMYK",
                                                 SettingUnits.DISCRETE,
                                                 new ConstrainedSettingRange[] {CAPABILITY_RENDERING_COLOR_CMYK}));
        }

        CommonPrintCapability greyCapability = commonQueueCapabilities
                                                     .getPrintCapabilities()
                                                     .lookupElementByKey("RenderingColorSpaceGray");

        if (greyCapability != null) {
            // Gray takes the first listed value, or a fixed fallback name when the list is empty,
            // and carries the colour management constraint.
            ConstrainedSettingRange CAPABILITY_RENDERING_COLOR_GREY =
                    ConstrainedRanges.constrainedDiscreteValueRange(greyCapability.getValueList(),
                            greyCapability.getValueList().length > 0 ? greyCapability.getValueList()[0] : "AdobeGray20",
                            new SettingConstraint[]{CONSTRAINT_OPTION_COLOR_MANAGEMENT_CAPABLE});
            capabilityTable.put("RenderingColorSpaceGray",
                    new Capability("RenderingColorSpaceGray",
                            SettingUnits.DISCRETE,
                            new ConstrainedSettingRange[]{CAPABILITY_RENDERING_COLOR_GREY}));
        }

        CommonPrintCapability predefinedColorProfileCapability = commonQueueCapabilities
                                                     .getPrintCapabilities()
                                                     .lookupElementByKey("RenderingPredefinedColorProfile");

        if (predefinedColorProfileCapability != null) {

            // The predefined profile default follows the same first-value-or-fallback rule and
            // also carries the colour management constraint.
            ConstrainedSettingRange CAPABILITY_PREDEFINED_COLOR_PROFILE =
                 ConstrainedRanges.constrainedDiscreteValueRange(predefinedColorProfileCapability.getValueList(),
                            predefinedColorProfileCapability.getValueList().length > 0
                                ? predefinedColorProfileCapability.getValueList()[0] : "oce-cad-colors",
                                            new SettingConstraint[]
                                                    {CONSTRAINT_OPTION_COLOR_MANAGEMENT_CAPABLE});

            capabilityTable.put("RenderingPredefinedColorProfile",
                                 new Capability("RenderingPredefinedColorProfile",
                                                 SettingUnits.DISCRETE,
                                                 new ConstrainedSettingRange[]
                                                         {CAPABILITY_PREDEFINED_COLOR_PROFILE}));
        }


        CommonPrintCapability colorModeCapability = commonQueueCapabilities
                                                     .getPrintCapabilities()
                                                     .lookupElementByKey("RenderingColorMode");

        if (colorModeCapability != null) {
            // Colour mode and print target both take the first value or a fixed fallback, but they
            // carry no constraint.
            ConstrainedSettingRange CAPABILITY_COLOR_MODE =
                    ConstrainedRanges.constrainedDiscreteValueRange(colorModeCapability.getValueList(),
                            colorModeCapability.getValueList().length > 0 ? colorModeCapability.getValueList()[0] : "Color",
                            new SettingConstraint[]{});

            capabilityTable.put("RenderingColorMode",
                    new Capability("RenderingColorMode",
                            SettingUnits.DISCRETE,
                            new ConstrainedSettingRange[] {CAPABILITY_COLOR_MODE}));
        }


        CommonPrintCapability printTargetCapability = commonQueueCapabilities
                                                          .getPrintCapabilities()
                                                          .lookupElementByKey("RenderingPrintTarget");

        if (printTargetCapability != null) {
            ConstrainedSettingRange CAPABILITY_PRINT_TARGET =
                    ConstrainedRanges.constrainedDiscreteValueRange(printTargetCapability.getValueList(),
                            printTargetCapability.getValueList().length > 0 ? printTargetCapability.getValueList()[0] : "Default",
                            new SettingConstraint[]{});

            capabilityTable.put("RenderingPrintTarget",
                    new Capability("RenderingPrintTarget",
                            SettingUnits.DISCRETE,
                            new ConstrainedSettingRange[] {CAPABILITY_PRINT_TARGET}));
        }

        // The static rendering capabilities are added last, so on a shared key they replace the
        // entries above.
        Capability[] capabilityList 
                = CobaltPrintCapabilitiesTemplate.createStaticRenderingCapabilities(defaultPenPolicy);
        for (Capability capability : capabilityList) {
            String capabilityId = capability.getSettingKey();
            
            capabilityTable.put(capabilityId, capability);
        }
    }

    private static final <S extends CommonSetting<S,V>, V> String[] convertTo
            (Set<S> valuesToConvert,
             Map<S, String> conversionMap) {
        // The HashSet drops duplicate IDs and loses the range order. Unknown values are logged and
        // skipped, so the array can be shorter than the input. Example: {CompleteFold,
        // DeviceDefaultFoldMethod, None} gives two IDs.
        Set<String> set = new HashSet<String>();
        for (S toConvert : valuesToConvert) {
            String value = conversionMap.get(toConvert);
            if (value != null) {
                set.add(value);
            }
            else {
                String msg = "Unknown conversion: " + toConvert + " => ???";

                Log.Trace.warning(msg);
            }
        }
        // An empty input set gives an empty array, never null.
        return set.toArray(new String[set.size()]);
    }

    private static final <S extends CommonSetting<S,V>, V> String convertTo
            (S valueToConvert,
             Map<S, String> conversionMap) {

        // Returns null when the value has no mapping; callers pass that on as a default without
        // checking it.
        return conversionMap.get(valueToConvert);
    }



    private static final void collectFinishingCapabilities
            (CommonPrintCapabilities commonPrintCapabilities,
             CommonPrintDefaults commonPrintDefaults,
             Map<String, Capability> capabilityTable) {
        int defaultLeadingEdge = 0;
        // Leading and trailing edge defaults are 0, with a range of 0 to 400 mm converted by
        // mmToUnit. A capability with two values replaces the range, each value divided by 1000 in
        // integer arithmetic first.
        Integer[] rangeLeadingEdge =
              new Integer[] { SettingUnits.mmToUnit(0.0f), SettingUnits.mmToUnit(400.0f) };
        if (commonPrintCapabilities.containsKey("FinishingLeadingEdgeLength")) {
            CommonPrintCapability opc
                    = commonPrintCapabilities.lookupElementByKey("FinishingLeadingEdgeLength");
            String[] rangeValues = opc.getValueList();
            if (rangeValues.length == 2) {
              rangeLeadingEdge = new Integer[] { SettingUnits.mmToUnit(Integer.parseInt(rangeValues[0])/1000),
                                                 SettingUnits.mmToUnit(Integer.parseInt(rangeValues[1])/1000)};
            }
        }

        int defaultTrailingEdge = 0;
        Integer[] rangeTrailingEdge = new Integer[] { SettingUnits.mmToUnit(0.0f), SettingUnits.mmToUnit(400.0f) };
        if (commonPrintCapabilities.containsKey("FinishingTrailingEdgeLength")) {
            CommonPrintCapability opc
                    = commonPrintCapabilities.lookupElementByKey("FinishingTrailingEdgeLength");
            String[] rangeValues = opc.getValueList();
            if (rangeValues.length == 2) {
                rangeTrailingEdge = new Integer[] { SettingUnits.mmToUnit(Integer.parseInt(rangeValues[0])/1000),
                                                    SettingUnits.mmToUnit(Integer.parseInt(rangeValues[1])/1000)};
            }
        }

        CommonFinishingOutputBin commonOutputBin = CommonFinishingOutputBin.IntegratedReceivingTray;
        commonOutputBin = SettingUtilities.getSetting(commonPrintDefaults, commonOutputBin);
        // The output bin starts as the integrated receiving tray, which is the value used when
        // getSetting returns the starting value.
        Set<CommonFinishingOutputBin> commonOutputBinRange = getRange(commonPrintCapabilities, commonOutputBin);
        String defaultOutputBin = convertTo(commonOutputBin, MAP_OUTPUT_BIN);
        String[] outputBinRange = convertTo(commonOutputBinRange, MAP_OUTPUT_BIN);

        CommonFinishingFoldMethod commonFinishingFoldMethod = CommonFinishingFoldMethod.None;
        commonFinishingFoldMethod 
                = SettingUtilities.getSetting(commonPrintDefaults, commonFinishingFoldMethod);
        Set<CommonFinishingFoldMethod> commonFinishingFoldMethodRange 
                = getRange(commonPrintCapabilities, commonFinishingFoldMethod);
        String defaultFinishingType 
                = convertTo(commonFinishingFoldMethod, MAP_FINISHING_TYPE);
        String[] finishingTypeRange = convertTo(commonFinishingFoldMethodRange, MAP_FINISHING_TYPE);

        //
        // Only the range of the fold operation is used, the default is not read.
        //
        CommonFoldOperation commonFoldOperation = CommonFoldOperation.CrossFold;
        // The fold operation only provides the setting whose name getRange looks up; its value is
        // never converted.
        Set<CommonFoldOperation> commonFoldOperationRange 
                = getRange(commonPrintCapabilities, commonFoldOperation);
        String[] foldOperationRange = convertTo(commonFoldOperationRange, MAP_FOLD_OPERATION_TYPE);

        // The finishing types are the fold method IDs followed by the fold operation IDs,
        // concatenated in that order.
        List<String> finishingTypeList = new ArrayList<String>();
        for (String type : finishingTypeRange) {
            finishingTypeList.add(type);
        }
        for (String type : foldOperationRange) {
            finishingTypeList.add(type);
        }

        // Only the output bin and finishing type defaults come from the server; both edge defaults
        // are the fixed zeros above.
        Capability[] capabilityList 
                = CobaltPrintCapabilitiesTemplate.createFinishingCapabilities(defaultLeadingEdge, 
                                                                        rangeLeadingEdge,
                                                                defaultTrailingEdge, 
                                                                        rangeTrailingEdge, 
                                                                defaultOutputBin, 
                                                                        outputBinRange,
                                                                defaultFinishingType, 
                                                                        finishingTypeList.toArray(new String[finishingTypeList.size()]));
        for (Capability capability : capabilityList) {
            String capabilityId = capability.getSettingKey();
            
            capabilityTable.put(capabilityId, capability);
        }
    }

    /**
     * Each collected capability is registered with the process-wide manager returned by
     * getInstance, under the same key it had in capTable.
     */
    private static void transferCapabilitiesToPublisher(Map<String, Capability> capTable) {
        PublisherCapabilitiesManager PCM = PublisherCapabilitiesManager.getInstance();

        for (String key : capTable.keySet()) {
            Capability proximaCap = capTable.get(key);
            ConstrainedSettingRange[] ranges = proximaCap.getAllowedRanges();
            Object o = null;
            // Only capabilities with exactly one range are transferred. A discrete range becomes a
            // DiscreteCapability with its values copied and its default kept. A numeric range
            // becomes a NumericCapability with min, max and default. Any other range type or count
            // logs a warning and is skipped.
            if (ranges.length == 1) { // only one range per setting is supported
                for (ConstrainedSettingRange range : ranges) {

                    if (range instanceof ConstrainedDiscreteValueRange) {
                        ConstrainedDiscreteValueRange cdvr = (ConstrainedDiscreteValueRange) range;
                        List<String> discreteValues = new LinkedList<String>();
                        for (String value : cdvr.getValues()) {
                            discreteValues.add(value);
                        }
                        o = new DiscreteCapability(discreteValues, cdvr.getDefaultValue());
                    }
                    if (range instanceof ConstrainedNumericValueRange) {
                        ConstrainedNumericValueRange cnvr = (ConstrainedNumericValueRange) range;
                        o = new NumericCapability(cnvr.getMin(), cnvr.getMax(), cnvr.getDefaultValue());
                    }
                }
                if (o != null) {
                    // The cast is valid because o is only ever assigned a DiscreteCapability or a
                    // NumericCapability above.
                    PCM.addCapability((PublisherCapability) o, key);
                } else {
                    Log.logWarning(CommonToPublisherConverter.class, "Cannot transfer capability settings for: " + proximaCap.getSettingKey());
                }
            } else {
                Log.logWarning(CommonToPublisherConverter.class, "Cannot transfer capability settings for: " + proximaCap.getSettingKey());
            }
        }
    }

    private static final <S extends CommonSetting<S,V>, V> Set<S> getRange
            (CommonPrintCapabilities commonPrintCapabilities, S setting) {

        // The setting's name is also the capability key, and setting.getSetting parses each
        // string. A string that parses to null is skipped, so the set can be smaller than the
        // value list.
        String settingKey = setting.getName();
        //
        // The linked hash set will maintain an internal order...
        //   values that can not be converted from the common classes are skipped.
        //
        Set<S> set = new LinkedHashSet<S>();
        CommonPrintCapability commonPrintCapability
                = commonPrintCapabilities.lookupElementByKey(settingKey);
        if (commonPrintCapability != null) {

            String[] commonValueList = commonPrintCapability.getValueList();

            for (String commonValueAsString : commonValueList) {
                S commonValue = setting.getSetting(commonValueAsString);
                if (commonValue != null) {
                    set.add(commonValue);
                }
            }
        } else {
            // A missing capability gives an empty set plus a warning. Callers therefore get a
            // non-null set, and convertTo turns it into an empty array.
            String msg = "Missing common print capability: " + setting.getName() + " the returned range will be empty";

            Log.Trace.warning(msg);
        }

        assert set != null;

        return set;
    }
    
    /**
     * Multiplies by 72/25.4 in float and rounds to the nearest int: 1000 gives 2834.6457 and then
     * 2835, and 0 stays 0. Float keeps about seven significant digits, so very large inputs lose
     * their low digits before rounding, and Math.round saturates at the int limits.
     */
    private static final int metricToUnit(int metricValue) {
        // 72 / 25.4
        final float realUnitValue = ((float) metricValue) * 2.8346457f;
        return Math.round(realUnitValue);
    }
    
    /**
     * Uses the same factor as metricToUnit; for example, a thickness of 100 gives 283.
     */
    private static final int thicknessToUnit(int thicknessValue) {
        // 72 / 25.4
        final float realUnitValue = ((float) thicknessValue) * 2.8346457f;
        return Math.round(realUnitValue);
    }
    
    /**
     * Multiplies by 1000 in int arithmetic, so inputs above 2147483 overflow and wrap.
     */
    private static final int weightToUnit(int weightValue) {
        return weightValue * 1000;
    }
    
    /**
     * Private, so the class cannot be instantiated and is used only through its static methods.
     */
    private CommonToPublisherConverter() {
        // empty, no instance variable...
    }

    /**
     * any non productive wave printer should be identified here
     * @param printerModel
     * @return
     */
    private static boolean isProductivePrintingCapable(PrinterModel printerModel) {
        // Returns false for six listed PrinterModel constants, compared by identity. Every other
        // model, including null, is treated as capable of productive printing.
        boolean supportsProductive = true;
        if((printerModel == PrinterModel.ColorWave300)
        || (printerModel == PrinterModel.ColorWave550)
        || (printerModel == PrinterModel.ColorWave600)
        || (printerModel == PrinterModel.ColorWave600PP)
        || (printerModel == PrinterModel.ColorWave650)
        || (printerModel == PrinterModel.ColorWave650PP)){
            supportsProductive = false;
        }

        return supportsProductive;
    }

    /**
     * Hands the list and the printer model straight to
     * CommonToCustomRenderingTargetDependencies.updateCustomQualityMap; here the model is a
     * String, not a PrinterModel.
     */
    public static void updateRenderingPrintQualityDependencies(List<CommonCustomQualityInfo> customQulaities, String printerModel) {
        CommonToCustomRenderingTargetDependencies.updateCustomQualityMap(customQulaities,printerModel);
    }
}
