/*
 * Converts the print server topology, media catalogue and color profile ids reported over the
 * backchannel into the common resource model. Each decode method walks the ids it is given. It
 * turns each id into a common object through a collect method, which first checks an id-keyed map
 * and otherwise looks the element up through the PrintResourcesBrowser and copies its fields into
 * an impl object. The collected objects then go to CommonResourceBuilder. The maps live for one
 * decode call, so within that call each server, queue, printer, finisher or media id is looked up
 * at most once, and an element referenced from several places is one shared instance.
 */
package com.syveno.ipf.client.backchannel.codec;

import com.syveno.common.api.CommonVersion;
import com.syveno.common.api.resources.CommonColorProfile;
import com.syveno.common.api.resources.CommonColorResources;
import com.syveno.common.api.resources.CommonFinisher;
import com.syveno.common.api.resources.CommonMediaResources;
import com.syveno.common.api.resources.CommonMediaType;
import com.syveno.common.api.resources.CommonPrintServer;
import com.syveno.common.api.resources.CommonPrintServerResources;
import com.syveno.common.api.resources.CommonPrinter;
import com.syveno.common.api.resources.CommonQueue;
import com.syveno.common.api.resources.CommonQueueResources;
import com.syveno.common.api.resources.CommonResourceBuilder;
import com.syveno.common.api.resources.CommonRoll;
import com.syveno.common.api.resources.CommonRollResources;
import com.syveno.common.api.resources.CommonRollSize;
import com.syveno.common.api.resources.CommonSheet;
import com.syveno.common.api.resources.CommonSheetResources;
import com.syveno.common.api.resources.CommonSheetSize;
import com.syveno.common.api.util.version.Version;
import com.syveno.obis.sei.api.data.resources.Finisher;
import com.syveno.obis.sei.api.data.capabilities.MediaCatalogue;
import com.syveno.obis.sei.api.data.resources.MediaType;
import com.syveno.obis.sei.api.data.resources.PrintServer;
import com.syveno.obis.sei.api.data.capabilities.PrintServerTopology;
import com.syveno.obis.sei.api.data.resources.Printer;
import com.syveno.obis.sei.api.data.resources.Queue;
import com.syveno.obis.sei.api.data.capabilities.QueueTopology;
import com.syveno.obis.sei.api.data.resources.Roll;
import com.syveno.obis.sei.api.data.resources.RollSize;
import com.syveno.obis.sei.api.data.resources.Sheet;
import com.syveno.obis.sei.api.data.resources.SheetSize;
import com.syveno.ipf.client.backchannel.codec.impl.FinisherImpl;
import com.syveno.ipf.client.backchannel.codec.impl.MediaTypeImpl;
import com.syveno.ipf.client.backchannel.codec.impl.PrinterImpl;
import com.syveno.ipf.client.backchannel.codec.impl.QueueImpl;
import com.syveno.ipf.client.backchannel.codec.impl.RollImpl;
import com.syveno.ipf.client.backchannel.codec.impl.RollSizeImpl;
import com.syveno.ipf.client.backchannel.codec.impl.ServerImpl;
import com.syveno.ipf.client.backchannel.codec.impl.SheetImpl;
import com.syveno.ipf.client.backchannel.codec.impl.SheetSizeImpl;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ResourceDecoder {

    /**
     * Builds one queue resources entry per queue topology, in the topology list's order, and wraps
     * them together with the server. An empty topology list still yields server resources, with an
     * empty queue list.
     */
    public static final CommonPrintServerResources decodePrintServerResources(
            final PrintResourcesBrowser printResourcesBrowser,
            final PrintServerTopology printServerTopology) {

        final List<QueueTopology> queueTopologyList = printServerTopology.getQueueTopology();

        // Per-call caches keyed by id; the ordered lists built below, not these maps, decide the
        // order seen in the result.
        final Map<String, CommonPrintServer> commonPrintServers = new LinkedHashMap<String, CommonPrintServer>();
        final Map<String, CommonQueue> commonQueues = new LinkedHashMap<String, CommonQueue>();
        final Map<String, CommonPrinter> commonPrinters = new LinkedHashMap<String, CommonPrinter>();
        final Map<String, CommonFinisher> commonFinishers = new LinkedHashMap<String, CommonFinisher>();

        final List<CommonQueueResources> commonQueueResourcesList = new LinkedList<CommonQueueResources>();

        final String printServerId = printServerTopology.getPrinterServerId();
        // The server id only serves as cache key and as the id given to the built server, because
        // collectPrintServer reads the details from the browser's single print server rather than
        // by this id.
        final CommonPrintServer commonPrintServer = collectPrintServer(printResourcesBrowser, printServerId,
                commonPrintServers);

        for (final QueueTopology queueTopology : queueTopologyList) {
            // queue
            final String queueId = queueTopology.getQueueId();
            // Each queue id is resolved through the shared queue cache, so a queue id repeated in
            // two topologies yields the same CommonQueue in both entries.
            final CommonQueue commonQueue = collectQueue(printResourcesBrowser, queueId, commonQueues);

            // printers
            final List<String> printerIdList = queueTopology.getPrinterId();
            // The printer cache is shared across all queues, so a printer listed under two queues
            // is looked up once and both queue entries hold the same CommonPrinter; a printer id
            // repeated inside one queue gives repeated list entries pointing at that one object.
            final List<CommonPrinter> commonCollectedPrinters = collectPrinters(printResourcesBrowser, printerIdList,
                    commonPrinters);

            // finishers
            final List<String> finisherIdList = queueTopology.getFinisherId();
            // Finishers follow the same rule as printers: one lookup per distinct id across the
            // whole topology, one list entry per listed id.
            final List<CommonFinisher> commonCollectedFinishers = collectFinishers(printResourcesBrowser,
                    finisherIdList, commonFinishers);

            // queue resources
            final CommonQueueResources commonQueueResources = CommonResourceBuilder.queueResources(commonQueue,
                    commonCollectedPrinters, commonCollectedFinishers);

            commonQueueResourcesList.add(commonQueueResources);
        }

        // print server resources
        final CommonPrintServerResources commonPrintServerResources = CommonResourceBuilder.printServerResources(
                commonPrintServer, commonQueueResourcesList);

        // The id caches are emptied only after the result has been built from the objects they
        // hold; nothing later in this call reads them.
        commonPrintServers.clear();
        commonQueues.clear();
        commonPrinters.clear();
        commonFinishers.clear();
        commonQueueResourcesList.clear();

        return commonPrintServerResources;
    }

    /**
     * TODO: check IDs consistency and complain for referencing-not-existing ones.
     */
    public static final CommonMediaResources decodeMediaResources(
            final PrintResourcesBrowser printResourcesBrowser, final MediaCatalogue mediaCatalog) {

        // Rolls are decoded first, then portrait sheets, then landscape sheets, all against one
        // set of caches created below.
        final Iterable<String> rollIdList = mediaCatalog.getRollId();
        final Iterable<String> landscapeSheetIdList = mediaCatalog.getLandscapeSheetId();
        final Iterable<String> portraitSheetIdList = mediaCatalog.getPortraitSheetId();

        // Plain HashMaps are enough here because order comes from the id iterables; the maps only
        // prevent repeated lookups.
        final Map<String, CommonRoll> commonRolls = new HashMap<String, CommonRoll>();
        final Map<String, CommonSheet> commonSheets = new HashMap<String, CommonSheet>();
        final Map<String, CommonMediaType> commonMediaTypes = new HashMap<String, CommonMediaType>();
        // The sheet size cache is shared between roll sizes and sheets, so a sheet size named by a
        // roll size and by a sheet is built once and is the same object in both places.
        final Map<String, CommonRollSize> commonRollSizes = new HashMap<String, CommonRollSize>();
        final Map<String, CommonSheetSize> commonSheetSizes = new HashMap<String, CommonSheetSize>();

        // Decoding rolls also fills the media type and sheet size caches through each roll's roll
        // size, and the sheet passes below reuse those entries.
        final Iterable<CommonRoll> commonCollectedRolls = collectRolls(printResourcesBrowser, rollIdList, commonRolls,
                commonMediaTypes, commonRollSizes, commonSheetSizes);
        final CommonRollResources commonRollResources = CommonResourceBuilder.rollResources(commonCollectedRolls);

        // Portrait and landscape passes share commonSheets, so a sheet id present in both lists
        // decodes to one CommonSheet that appears in both results.
        final Iterable<CommonSheet> commonCollectedPortraitSheets = collectSheets(printResourcesBrowser,
                portraitSheetIdList, commonSheets, commonMediaTypes, commonSheetSizes);

        final Iterable<CommonSheet> commonCollectedLandscapeSheets = collectSheets(printResourcesBrowser,
                landscapeSheetIdList, commonSheets, commonMediaTypes, commonSheetSizes);
        final CommonSheetResources commonSheetResources = CommonResourceBuilder.sheetResources(
                commonCollectedPortraitSheets, commonCollectedLandscapeSheets);

        final CommonMediaResources commonMediaResources = CommonResourceBuilder.mediaResources(commonRollResources,
                commonSheetResources);

        commonRolls.clear();
        commonSheets.clear();
        commonMediaTypes.clear();
        commonRollSizes.clear();
        commonSheetSizes.clear();

        return commonMediaResources;
    }

    /**
     * Each id goes through collectColorProfile; the LinkedHashMap keys keep the ids in first-seen
     * order with duplicates collapsed, so ids a, b, a leave keys a, b, and the builder receives
     * the map's values in that key order.
     */
    public static CommonColorResources decodeColorResources(final PrintResourcesBrowser printResourcesBrowser,
            final String[] colorProfileIds) {

        final Map<String, CommonColorProfile> commonColorProfiles = new LinkedHashMap<String, CommonColorProfile>();
        for (final String colorProfileId : colorProfileIds) {
            collectColorProfile(printResourcesBrowser, colorProfileId, commonColorProfiles);
        }

        return CommonResourceBuilder.colorResources(commonColorProfiles.values());
    }

    /**
     * Returns the cached server for the id, or builds one from the browser's getPrintServer, which
     * takes no id; whatever id is passed, the descriptions, model, firmware, location and contact
     * come from that same server, and only the id and the cache key vary.
     */
    public static final CommonPrintServer collectPrintServer(final PrintResourcesBrowser printResourcesBrowser,
            final String printServerId, final Map<String, CommonPrintServer> commonPrintServers) {
        CommonPrintServer commonPrintServer = commonPrintServers.get(printServerId);

        if (commonPrintServer == null) {
            // short and long description
            final PrintServer printServer = printResourcesBrowser.getPrintServer();
            final String shortDescription = printServer.getShortDescription();
            final String longDescription = printServer.getLongDescription();

            final String model = printServer.getModel();
            final String firmware = printServer.getFirmware();
            final String location = printServer.getLocation();
            final String contact = printServer.getContact();

            commonPrintServer = new ServerImpl(printServerId, shortDescription, longDescription, firmware, model, location, contact);
            commonPrintServers.put(printServerId, commonPrintServer);
        }

        return commonPrintServer;
    }

    public static final CommonQueue collectQueue(final PrintResourcesBrowser printResourcesBrowser,
            final String queueId, final Map<String, CommonQueue> commonQueues) {
        // A hit returns the stored queue unchanged; a miss looks the queue up by id, copies its
        // descriptions and LPR queue name, and stores the new QueueImpl under the same id so later
        // references reuse it.
        CommonQueue commonQueue = commonQueues.get(queueId);
        if (commonQueue == null) {
            final Queue queue = printResourcesBrowser.lookUpQueue(queueId);
            final String shortDescription = queue.getShortDescription();
            final String longDescription = queue.getLongDescription();
            final String lprQueueName = queue.getLprQueueName();
            commonQueue = new QueueImpl(queueId, shortDescription, longDescription, lprQueueName);
            commonQueues.put(queueId, commonQueue);
        }
        return commonQueue;
    }

    public static final CommonPrinter collectPrinter(final PrintResourcesBrowser printResourcesBrowser,
            final String printerId, final Map<String, CommonPrinter> commonPrinters) {
        // Same cache-then-lookup pattern as the queue: the first request for a printer id reads it
        // from the browser, later requests return the stored instance.
        CommonPrinter commonPrinter = commonPrinters.get(printerId);
        if (commonPrinter == null) {
            final Printer printer = printResourcesBrowser.lookUpPrinter(printerId);
            final String shortDescription = printer.getShortDescription();
            final String longDescription = printer.getLongDescription();
            final String model = printer.getModel();
            final String firmware = printer.getFirmware();
            final String location = printer.getLocation();
            // Only the printer's firmware is turned into a CommonVersion, through
            // Version.parseVersion with Version.DEFAULT as its second argument; server and
            // finisher firmware stay raw strings.
            CommonVersion commonFirmware = Version.parseVersion(firmware, Version.DEFAULT);
            commonPrinter = new PrinterImpl(printerId, shortDescription, longDescription, model, commonFirmware, location);
            commonPrinters.put(printerId, commonPrinter);
        }
        return commonPrinter;
    }

    public static final CommonFinisher collectFinisher(final PrintResourcesBrowser printResourcesBrowser,
            final String finisherId, final Map<String, CommonFinisher> commonFinishers) {
        // On a miss, all descriptive fields, including type and the firmware string, are copied as
        // read into a FinisherImpl and cached under the finisher id.
        CommonFinisher commonFinisher = commonFinishers.get(finisherId);
        if (commonFinisher == null) {
            // short and long description
            final Finisher finisher = printResourcesBrowser.lookUpFinisher(finisherId);
            final String shortDescription = finisher.getShortDescription();
            final String longDescription = finisher.getLongDescription();

            final String type = finisher.getType();
            final String model = finisher.getModel();
            final String firmware = finisher.getFirmware();
            final String location = finisher.getLocation();

            commonFinisher = new FinisherImpl(finisherId, shortDescription, longDescription, type, model, firmware, location);
            commonFinishers.put(finisherId, commonFinisher);
        }
        return commonFinisher;
    }

    public static final Iterable<CommonRoll> collectRolls(final PrintResourcesBrowser printResourcesBrowser,
            final Iterable<String> rollIdList, final Map<String, CommonRoll> commonRolls,
            final Map<String, CommonMediaType> commonMediaTypes, final Map<String, CommonRollSize> commonRollSizes,
            final Map<String, CommonSheetSize> commonSheetSizes) {
        // Returns one entry per id in iteration order, repeats included; a repeated id yields the
        // cached object again, so R1, R1 gives a two-element list holding the same roll twice.
        final List<CommonRoll> commonCollectedRolls = new LinkedList<CommonRoll>();

        for (final String rollId : rollIdList) {
            final CommonRoll commonRoll = collectRoll(printResourcesBrowser, rollId, commonRolls, commonMediaTypes,
                    commonRollSizes, commonSheetSizes);
            commonCollectedRolls.add(commonRoll);
        }

        return commonCollectedRolls;
    }

    public static final CommonRoll collectRoll(final PrintResourcesBrowser printResourcesBrowser, final String rollId,
            final Map<String, CommonRoll> commonRolls, final Map<String, CommonMediaType> commonMediaTypes,
            final Map<String, CommonRollSize> commonRollSizes, final Map<String, CommonSheetSize> commonSheetSizes) {
        // On a miss the roll's media type and roll size are resolved through their caches before
        // the roll itself is built, so rolls sharing a media type id hold one CommonMediaType.
        CommonRoll commonRoll = commonRolls.get(rollId);

        if (commonRoll == null) {
            // roll
            final Roll roll = printResourcesBrowser.lookUpRoll(rollId);

            // roll media type
            final String mediaTypeId = roll.getMediaTypeId();
            final CommonMediaType commonMediaType = collectMediaType(printResourcesBrowser, mediaTypeId,
                    commonMediaTypes);

            // roll size
            final String rollSizeId = roll.getRollSizeId();
            // Resolving a roll size also resolves its portrait and landscape sheet sizes into the
            // shared sheet size cache.
            final CommonRollSize commonRollSize = collectRollSize(printResourcesBrowser, rollSizeId, commonRollSizes,
                    commonSheetSizes);

            final String shortDescription = roll.getShortDescription();
            final String longDescription = roll.getLongDescription();

            // The roll is cached only after its media type and size exist, so the cached roll
            // always refers to fully built parts.
            commonRoll = new RollImpl(rollId, shortDescription, longDescription, commonRollSize, commonMediaType);
            commonRolls.put(rollId, commonRoll);
        }

        return commonRoll;
    }

    public static final CommonSheet collectSheet(final PrintResourcesBrowser printResourcesBrowser, final String sheetId,
            final Map<String, CommonSheet> commonSheets, final Map<String, CommonMediaType> commonMediaTypes,
            final Map<String, CommonSheetSize> commonSheetSizes) {
        // Mirrors collectRoll for sheets: the media type and sheet size are resolved through the
        // shared caches first, then the descriptions are copied and the SheetImpl is stored under
        // the sheet id.
        CommonSheet commonSheet = commonSheets.get(sheetId);
        if (commonSheet == null) {
            // sheet
            final Sheet sheet = printResourcesBrowser.lookUpSheet(sheetId);

            // sheet media type
            final String mediaTypeId = sheet.getMediaTypeId();
            final CommonMediaType commonMediaType = collectMediaType(printResourcesBrowser, mediaTypeId,
                    commonMediaTypes);

            // sheet size
            final String sheetSizeId = sheet.getSheetSizeId();
            final CommonSheetSize commonSheetSize = collectSheetSize(printResourcesBrowser, sheetSizeId,
                    commonSheetSizes);

            // short and long description
            final String shortDescription = sheet.getShortDescription();
            final String longDescription = sheet.getLongDescription();

            commonSheet = new SheetImpl(sheetId, shortDescription, longDescription, commonSheetSize, commonMediaType);
            commonSheets.put(sheetId, commonSheet);
        }
        return commonSheet;
    }

    public static final Iterable<CommonSheet> collectSheets(final PrintResourcesBrowser printResourcesBrowser,
            final Iterable<String> sheetIdList, final Map<String, CommonSheet> commonSheets,
            final Map<String, CommonMediaType> commonMediaTypes, final Map<String, CommonSheetSize> commonSheetSizes) {
        // Like collectRolls, keeps one entry per listed id in order, with repeated ids pointing at
        // the same cached sheet.
        final List<CommonSheet> commonCollectedSheets = new LinkedList<CommonSheet>();

        for (final String sheetId : sheetIdList) {
            final CommonSheet commonSheet = collectSheet(printResourcesBrowser, sheetId, commonSheets, commonMediaTypes,
                    commonSheetSizes);
            commonCollectedSheets.add(commonSheet);
        }

        return commonCollectedSheets;
    }

    private static final List<CommonPrinter> collectPrinters(final PrintResourcesBrowser printResourcesBrowser,
            final Iterable<String> printerIdList, final Map<String, CommonPrinter> commonPrinters) {
        // Builds the per-queue printer list; the map passed in spans all queues of one decode
        // call, which is what makes printers shared between queues.
        final List<CommonPrinter> commonCollectedPrinters = new LinkedList<CommonPrinter>();
        for (final String printerId : printerIdList) {
            final CommonPrinter commonPrinter = collectPrinter(printResourcesBrowser, printerId, commonPrinters);
            commonCollectedPrinters.add(commonPrinter);
        }
        return commonCollectedPrinters;
    }

    private static final List<CommonFinisher> collectFinishers(final PrintResourcesBrowser printResourcesBrowser,
            final Iterable<String> finisherIdList, final Map<String, CommonFinisher> commonFinishers) {
        // Same as collectPrinters for finishers, keeping list order and repeats while the map
        // prevents repeated lookups.
        final List<CommonFinisher> commonCollectedFinishers = new LinkedList<CommonFinisher>();
        for (final String finisherId : finisherIdList) {
            final CommonFinisher commonFinisher = collectFinisher(printResourcesBrowser, finisherId, commonFinishers);
            commonCollectedFinishers.add(commonFinisher);
        }
        return commonCollectedFinishers;
    }

    private static final CommonMediaType collectMediaType(final PrintResourcesBrowser printResourcesBrowser,
            final String mediaTypeId, final Map<String, CommonMediaType> commonMediaTypes) {
        // Media types are shared by rolls and sheets through one map, so a media type id used by
        // both is looked up once; weight, thickness and the selectable flag are copied as read.
        CommonMediaType commonMediaType = commonMediaTypes.get(mediaTypeId);
        if (commonMediaType == null) {
            final MediaType mediaType = printResourcesBrowser.lookUpMediaType(mediaTypeId);
            final String shortDescription = mediaType.getShortDescription();
            final String longDescription = mediaType.getLongDescription();
            final String material = mediaType.getMaterial();
            final int weight = mediaType.getWeight();
            final int thickness = mediaType.getThickness();
            final String color = mediaType.getColor();
            final boolean isSelectable = mediaType.isSelectable();
            commonMediaType = new MediaTypeImpl(mediaTypeId, shortDescription, longDescription, material, weight,
                    thickness, color, isSelectable);
            commonMediaTypes.put(mediaTypeId, commonMediaType);
        }
        return commonMediaType;
    }

    private static final CommonRollSize collectRollSize(final PrintResourcesBrowser printResourcesBrowser,
            final String rollSizeId, final Map<String, CommonRollSize> commonRollSizes,
            final Map<String, CommonSheetSize> commonSheetSizes) {
        // A miss builds the roll size together with its two sets of allowed sheet sizes, looked up
        // before the roll size's own fields are read.
        CommonRollSize commonRollSize = commonRollSizes.get(rollSizeId);
        if (commonRollSize == null) {
            final RollSize rollSize = printResourcesBrowser.lookUpRollSize(rollSizeId);
            // portrait sheets
            final Iterable<String> portraitSheetSizeIdList = rollSize.getPortraitSheetSizeId();
            // Portrait and landscape sets use the same sheet size cache, so a size listed in both
            // sets is one object present in both.
            final Set<CommonSheetSize> commonPortraitSheetSizes = collectSheetSizes(printResourcesBrowser,
                    portraitSheetSizeIdList, commonSheetSizes);
            // landscape sheets
            final Iterable<String> landscapeSheetSizeIdList = rollSize.getLandscapeSheetSizeId();
            final Set<CommonSheetSize> commonLandscapeSheetSizes = collectSheetSizes(printResourcesBrowser,
                    landscapeSheetSizeIdList, commonSheetSizes);
            final String shortDescription = rollSize.getShortDescription();
            final String longDescription = rollSize.getLongDescription();
            final int rollWidth = rollSize.getRollWidth();
            final String mediaSeries = rollSize.getMediaSeries();
            commonRollSize = new RollSizeImpl(rollSizeId, shortDescription, longDescription, rollWidth, mediaSeries,
                    commonPortraitSheetSizes, commonLandscapeSheetSizes);
            commonRollSizes.put(rollSizeId, commonRollSize);
        }
        return commonRollSize;
    }

    private static final Set<CommonSheetSize> collectSheetSizes(final PrintResourcesBrowser printResourcesBrowser,
            final Iterable<String> sheetSizeIdList, final Map<String, CommonSheetSize> commonSheetSizes) {
        // The LinkedHashSet keeps first-seen order and drops repeats; since a repeated id returns
        // the same cached object, ids A, B, A yield the set A, B.
        final Set<CommonSheetSize> commonCollectedSheetSizes = new LinkedHashSet<CommonSheetSize>();
        for (final String sheetSizeId : sheetSizeIdList) {
            final CommonSheetSize commonSheetSize = collectSheetSize(printResourcesBrowser, sheetSizeId,
                    commonSheetSizes);
            commonCollectedSheetSizes.add(commonSheetSize);
        }
        return commonCollectedSheetSizes;
    }

    private static final CommonSheetSize collectSheetSize(final PrintResourcesBrowser printResourcesBrowser,
            final String sheetSizeId, final Map<String, CommonSheetSize> commonSheetSizes) {
        // Sheet sizes are the leaves of the media graph: they reference nothing else, so this
        // lookup recurses no further.
        CommonSheetSize commonSheetSize = commonSheetSizes.get(sheetSizeId);
        if (commonSheetSize == null) {
            final SheetSize sheetSize = printResourcesBrowser.lookUpSheetSize(sheetSizeId);
            final String shortDescription = sheetSize.getShortDescription();
            final String longDescription = sheetSize.getLongDescription();
            final int shortEdgeWidth = sheetSize.getShortEdgeWidth();
            final int longEdgeLength = sheetSize.getLongEdgeLength();
            final String mediaSeries = sheetSize.getMediaSeries();
            commonSheetSize = new SheetSizeImpl(sheetSizeId, shortDescription, longDescription, shortEdgeWidth,
                    longEdgeLength, mediaSeries);
            commonSheetSizes.put(sheetSizeId, commonSheetSize);
        }
        return commonSheetSize;
    }

    /**
     * Only puts the id into the map when no entry is present; it never calls the browser.
     */
    private static final void collectColorProfile(final PrintResourcesBrowser printResourcesBrowser,
            final String colorProfileId, final Map<String, CommonColorProfile> commonColorProfiles) {
        CommonColorProfile commonColorProfile = commonColorProfiles.get(colorProfileId);

        if (commonColorProfile == null) {
            // no profile lookup yet: the id is registered with a null profile
            commonColorProfiles.put(colorProfileId, commonColorProfile);
        }
    }

    /**
     * All members are static, and the private constructor keeps the class from being instantiated
     * by callers.
     */
    private ResourceDecoder() {}
}
