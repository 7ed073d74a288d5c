/*
 * Converts SEI resource beans into common API resource objects built with CommonResourceBuilder;
 * the beans are fetched by id through a PrintResourcesBrowser. Each public decode method creates
 * its own id-keyed maps and passes them to the collect methods. A collect method checks its map
 * first and only looks up and builds an object on a miss, so an id that is referenced several
 * times in one call becomes one shared instance. Rolls pull in media types and roll sizes, and
 * roll sizes pull in sheet sizes. Sheets pull in media types and sheet sizes through the same
 * maps. Color profiles not known to the browser are looked for in a standard profile table.
 */
package com.syveno.obis.sei.codec.bean2api;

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
import com.syveno.obis.printer.model.ObisStandardColorProfile;
import com.syveno.obis.sei.api.data.capabilities.MediaCatalogue;
import com.syveno.obis.sei.api.data.capabilities.PrintServerTopology;
import com.syveno.obis.sei.api.data.capabilities.QueueTopology;
import com.syveno.obis.sei.api.data.resources.ColorProfile;
import com.syveno.obis.sei.api.data.resources.Finisher;
import com.syveno.obis.sei.api.data.resources.MediaType;
import com.syveno.obis.sei.api.data.resources.PrintServer;
import com.syveno.obis.sei.api.data.resources.Printer;
import com.syveno.obis.sei.api.data.resources.Queue;
import com.syveno.obis.sei.api.data.resources.Roll;
import com.syveno.obis.sei.api.data.resources.RollSize;
import com.syveno.obis.sei.api.data.resources.Sheet;
import com.syveno.obis.sei.api.data.resources.SheetSize;
import com.syveno.obis.sei.codec.bean2api.impl.FinisherImpl;
import com.syveno.obis.sei.codec.bean2api.impl.MediaTypeImpl;
import com.syveno.obis.sei.codec.bean2api.impl.PrinterImpl;
import com.syveno.obis.sei.codec.bean2api.impl.QueueImpl;
import com.syveno.obis.sei.codec.bean2api.impl.RollImpl;
import com.syveno.obis.sei.codec.bean2api.impl.RollSizeImpl;
import com.syveno.obis.sei.codec.bean2api.impl.ServerImpl;
import com.syveno.obis.sei.codec.bean2api.impl.SheetImpl;
import com.syveno.obis.sei.codec.bean2api.impl.SheetSizeImpl;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Holds only static methods; the private constructor at the end stops anyone from creating an
 * instance.
 */
public class ResourceDecoder {

	/**
	 * Builds the resources of one queue from its topology: the queue first, then the printers and
	 * finishers in the order the topology lists them. A printer id listed twice, for example [p1,
	 * p1], gives two list entries that are the same CommonPrinter, with a single lookUpPrinter
	 * call.
	 */
	public final static CommonQueueResources decodeQueueResources(PrintResourcesBrowser browser, QueueTopology topology) {

		// The maps are local to this call, so nothing is cached between calls. A second decode of
		// the same topology looks every id up again.
		Map<String, CommonQueue> obisQueues = new LinkedHashMap<String, CommonQueue>();
		Map<String, CommonPrinter> obisPrinters = new LinkedHashMap<String, CommonPrinter>();
		Map<String, CommonFinisher> obisFinishers = new LinkedHashMap<String, CommonFinisher>();

		// decode the obisQueue
		final String queueId = topology.getQueueId();
		// The queue map is used only once here, so it never produces a cache hit. It exists
		// because collectQueue requires a map.
		CommonQueue obisQueue = collectQueue(browser, queueId, obisQueues);

		// decode the obisPrinters
		final List<String> printerIdList = topology.getPrinterId();
		List<CommonPrinter> obisCollectedPrinters = collectPrinters(browser, printerIdList, obisPrinters);

		// decode the obisFinishers
		final List<String> finisherIdList = topology.getFinisherId();
		final List<CommonFinisher> obisCollectedFinishers = collectFinishers(browser, finisherIdList, obisFinishers);

		// create the queue resources
		final CommonQueueResources obisQueueResources = CommonResourceBuilder.queueResources(
				obisQueue,
				obisCollectedPrinters,
				obisCollectedFinishers);

		// clear content of the buffer containers
		obisQueues.clear();
		// Clearing only removes map entries. The printer and finisher lists given to the builder
		// are separate LinkedLists built by the collectors, so their contents stay as they are.
		obisPrinters.clear();
		obisFinishers.clear();

		// return the result
		return obisQueueResources;
	}

	/**
	 * Builds one print server plus one queue-resources entry per queue topology, in list order.
	 * The printer, finisher and queue maps are shared across the loop. A printer attached to two
	 * queues is therefore looked up once, and both queue entries hold the same CommonPrinter.
	 */
	public final static CommonPrintServerResources decodePrintServerResources(PrintResourcesBrowser browser, PrintServerTopology topology) {

		// An empty queue topology list skips the loop and gives server resources with an empty
		// queue list.
		final List<QueueTopology> queueTopologyList = topology.getQueueTopology();

		// Holds at most one entry, because collectPrintServer is called once per decode.
		Map<String, CommonPrintServer> obisPrintServers = new LinkedHashMap<String, CommonPrintServer>();
		Map<String, CommonQueue> obisQueues = new LinkedHashMap<String, CommonQueue>();
		Map<String, CommonPrinter> obisPrinters = new LinkedHashMap<String, CommonPrinter>();
		Map<String, CommonFinisher> obisFinishers = new LinkedHashMap<String, CommonFinisher>();

		// Collects the queue resources in topology order; this list is handed to
		// printServerResources.
		final List<CommonQueueResources> obisQueueResourcesList = new LinkedList<CommonQueueResources>();

		// decode the obisServer
		final String printServerId = topology.getPrinterServerId();
		// The id is only used as the map key and as the id of the built server. The details come
		// from browser.getPrintServer(), which takes no id.
		final CommonPrintServer obisPrintServer = collectPrintServer(browser, printServerId, obisPrintServers);

		for (QueueTopology queueTopology : queueTopologyList) {

			// decode the obisQueue
			final String queueId = queueTopology.getQueueId();
			// If two queue topologies name the same queue id, the second loop pass reuses the
			// cached CommonQueue.
			final CommonQueue obisQueue = collectQueue(browser, queueId, obisQueues);

			// decode the obisPrinters
			final List<String> printerIdList = queueTopology.getPrinterId();
			final List<CommonPrinter> obisCollectedPrinters = collectPrinters(browser, printerIdList, obisPrinters);

			// decode the obisFinishers
			final List<String> finisherIdList = queueTopology.getFinisherId();
			final List<CommonFinisher> obisCollectedFinishers = collectFinishers(browser, finisherIdList, obisFinishers);

			// create the queue resources
			final CommonQueueResources obisQueueResources = CommonResourceBuilder.queueResources(
					obisQueue,
					obisCollectedPrinters,
					obisCollectedFinishers);

			// append the queue resources
			obisQueueResourcesList.add(obisQueueResources);
		}

		// create the server resources
		final CommonPrintServerResources obisPrintServerResources = CommonResourceBuilder.printServerResources(
				obisPrintServer,
				obisQueueResourcesList);

		// clear content of the buffer containers
		obisPrintServers.clear();
		obisQueues.clear();
		obisPrinters.clear();
		obisFinishers.clear();
		obisQueueResourcesList.clear();

		// return the result
		return obisPrintServerResources;
	}

	/**
	 * Decodes rolls first, then portrait sheets, then landscape sheets. The media type and sheet
	 * size maps are shared by all three. A sheet size reached through a roll size's sheet size
	 * lists and also through a sheet is built once. A sheet id that appears in both the portrait
	 * and the landscape list becomes the same CommonSheet in both.
	 */
	public final static CommonMediaResources decodeMediaResources(PrintResourcesBrowser browser, MediaCatalogue catalogue) {

		// The catalogue gives plain Iterables; each is walked once by its collector.
		final Iterable<String> rollIdList = catalogue.getRollId();
		final Iterable<String> landscapeSheetIdList = catalogue.getLandscapeSheetId();
		final Iterable<String> portraitSheetIdList = catalogue.getPortraitSheetId();

		// Plain HashMaps are enough here: output order comes from the collected lists, which
		// follow the id lists, never from iterating the maps.
		final Map<String, CommonRoll> obisRolls = new HashMap<String, CommonRoll>();
		final Map<String, CommonSheet> obisSheets = new HashMap<String, CommonSheet>();
		final Map<String, CommonMediaType> obisMediaTypes = new HashMap<String, CommonMediaType>();
		// Only rolls reach roll sizes; sheets never touch this map.
		final Map<String, CommonRollSize> obisRollSizes = new HashMap<String, CommonRollSize>();
		final Map<String, CommonSheetSize> obisSheetSizes = new HashMap<String, CommonSheetSize>();

		// decode the rolls
		final Iterable<CommonRoll> obisCollectedRolls = collectRolls(browser, rollIdList, obisRolls, obisMediaTypes, obisRollSizes, obisSheetSizes);
		// decode the roll resources
		final CommonRollResources obisRollResources = CommonResourceBuilder.rollResources(obisCollectedRolls);

		// decode the portrait sheets
		final Iterable<CommonSheet> obisCollectedPortraitSheets = collectSheets(browser, portraitSheetIdList, obisSheets, obisMediaTypes, obisSheetSizes);
		// decode the landscape sheets
		final Iterable<CommonSheet> obisCollectedLandscapeSheets = collectSheets(browser, landscapeSheetIdList, obisSheets, obisMediaTypes, obisSheetSizes);
		// decode the sheet resources
		final CommonSheetResources obisSheetResources = CommonResourceBuilder.sheetResources(obisCollectedPortraitSheets, obisCollectedLandscapeSheets);

		// decode the media resources
		final CommonMediaResources obisMediaResources = CommonResourceBuilder.mediaResources(obisRollResources, obisSheetResources);

		// clear content of the buffer containers
		obisRolls.clear();
		obisSheets.clear();
		obisMediaTypes.clear();
		obisRollSizes.clear();
		obisSheetSizes.clear();

		// return the result
		return obisMediaResources;
	}

	/**
	 * Resolves each id in array order. The LinkedHashMap keeps the order of first insertion and
	 * lets a repeated id collapse to one entry. Ids found neither by the browser nor in the
	 * standard table are left out. For example, ids [a, b, a] with b unknown give the profiles
	 * [a].
	 */
	public static CommonColorResources decodeColorResources(PrintResourcesBrowser printResourcesBrowser, String[] colorProfileIds) {

		final Map<String, CommonColorProfile> obisColorProfiles = new LinkedHashMap<String, CommonColorProfile>();

		for (String colorProfileId : colorProfileIds) {
			// collectColorProfile returns nothing; its only output is the entry it may add to
			// obisColorProfiles.
			collectColorProfile(printResourcesBrowser, colorProfileId, obisColorProfiles);
		}

		// Passes the map's values view straight to the builder instead of a separate list.
		return CommonResourceBuilder.colorResources(obisColorProfiles.values());
	}

	/**
	 * Returns the cached server for printServerId. On a miss it reads the descriptive fields from
	 * the browser's single print server and caches a new ServerImpl under that id.
	 */
	public final static CommonPrintServer collectPrintServer(PrintResourcesBrowser browser, String printServerId, Map<String, CommonPrintServer> obisPrintServers) {
		CommonPrintServer obisPrintServer = obisPrintServers.get(printServerId);
		if (obisPrintServer == null) {
			final PrintServer sei_printServer = browser.getPrintServer();

			final String shortDescription = sei_printServer.getShortDescription();
			final String longDescription = sei_printServer.getLongDescription();
			final String model = sei_printServer.getModel();
			final String firmware = sei_printServer.getFirmware();
			final String location = sei_printServer.getLocation();
			final String contact = sei_printServer.getContact();

			// ServerImpl receives firmware before model, the reverse of the order the getters are
			// read in.
			obisPrintServer = new ServerImpl(printServerId, shortDescription, longDescription, firmware, model, location, contact);
			obisPrintServers.put(printServerId, obisPrintServer);
		}
		return obisPrintServer;
	}

	/**
	 * On a cache miss, lookUpQueue fetches the SEI queue. Its descriptions and LPR queue name are
	 * copied into a QueueImpl, which is stored under queueId for later hits.
	 */
	public final static CommonQueue collectQueue(PrintResourcesBrowser browser, final String queueId, Map<String, CommonQueue> obisQueues) {
		CommonQueue obisQueue = obisQueues.get(queueId);
		if (obisQueue == null) {
			final Queue sei_queue = browser.lookUpQueue(queueId);

			final String shortDescription = sei_queue.getShortDescription();
			final String longDescription = sei_queue.getLongDescription();
			final String lprQueueName = sei_queue.getLprQueueName();

			obisQueue = new QueueImpl(queueId, shortDescription, longDescription, lprQueueName);
			obisQueues.put(queueId, obisQueue);
		}
		return obisQueue;
	}

	/**
	 * On a miss, looks the printer up, copies its string fields and caches a PrinterImpl under
	 * printerId.
	 */
	public final static CommonPrinter collectPrinter(PrintResourcesBrowser browser, final String printerId, Map<String, CommonPrinter> obisPrinters) {
		CommonPrinter obisPrinter = obisPrinters.get(printerId);
		if (obisPrinter == null) {
			final Printer sei_printer = browser.lookUpPrinter(printerId);

			final String shortDescription = sei_printer.getShortDescription();
			final String longDescription = sei_printer.getLongDescription();
			final String model = sei_printer.getModel();
			final String firmware = sei_printer.getFirmware();
			final String location = sei_printer.getLocation();

			// Firmware is the only printer field that is converted. The string is parsed into a
			// CommonVersion, with Version.DEFAULT passed as the second argument. collectFinisher,
			// by contrast, keeps firmware as a plain string.
			final CommonVersion obisFirmware = Version.parseVersion(firmware, Version.DEFAULT);

			obisPrinter = new PrinterImpl(printerId, shortDescription, longDescription, model, obisFirmware, location);
			obisPrinters.put(printerId, obisPrinter);
		}
		return obisPrinter;
	}

	/**
	 * On a miss, looks the finisher up and caches a FinisherImpl that holds its type, model,
	 * firmware and location as strings.
	 */
	public final static CommonFinisher collectFinisher(PrintResourcesBrowser browser, final String finisherId, Map<String, CommonFinisher> obisFinishers) {
		CommonFinisher obisFinisher = obisFinishers.get(finisherId);
		if (obisFinisher == null) {
			final Finisher sei_finisher = browser.lookUpFinisher(finisherId);

			final String shortDescription = sei_finisher.getShortDescription();
			final String longDescription = sei_finisher.getLongDescription();
			final String type = sei_finisher.getType();
			final String model = sei_finisher.getModel();
			final String firmware = sei_finisher.getFirmware();
			final String location = sei_finisher.getLocation();

			obisFinisher = new FinisherImpl(finisherId, shortDescription, longDescription, type, model, firmware, location);
			obisFinishers.put(finisherId, obisFinisher);
		}
		return obisFinisher;
	}

	/**
	 * Maps each roll id, in iteration order, to its CommonRoll. Duplicate ids appear twice in the
	 * result as the same cached instance.
	 */
	public final static Iterable<CommonRoll> collectRolls(
			PrintResourcesBrowser browser,
			Iterable<String> rollIdList,
			Map<String, CommonRoll> obisRolls,
			Map<String, CommonMediaType> obisMediaTypes,
			Map<String, CommonRollSize> obisRollSizes,
			Map<String, CommonSheetSize> obisSheetSizes)
	{
		final List<CommonRoll> obisCollectedRolls = new LinkedList<CommonRoll>();
		for (String rollId : rollIdList) {
			CommonRoll obisRoll = collectRoll(browser, rollId, obisRolls, obisMediaTypes, obisRollSizes, obisSheetSizes);
			obisCollectedRolls.add(obisRoll);
		}
		return obisCollectedRolls;
	}

	/**
	 * On a miss, the media type and the roll size are resolved first, so that RollImpl is built
	 * with finished dependency objects. Those dependencies may already be cached from earlier
	 * rolls.
	 */
	public final static CommonRoll collectRoll(
			PrintResourcesBrowser browser,
			final String rollId,
			Map<String, CommonRoll> obisRolls,
			Map<String, CommonMediaType> obisMediaTypes,
			Map<String, CommonRollSize> obisRollSizes,
			Map<String, CommonSheetSize> obisSheetSizes)
	{
		CommonRoll obisRoll = obisRolls.get(rollId);
		if (obisRoll == null) {
			final Roll roll = browser.lookUpRoll(rollId);

			final String mediaTypeId =  roll.getMediaTypeId();
			final CommonMediaType obisMediaType = collectMediaType(browser, mediaTypeId, obisMediaTypes);

			final String rollSizeId = roll.getRollSizeId();
			// Resolving the roll size can add sheet sizes to obisSheetSizes. Sheets decoded later
			// in the same call then reuse them.
			final CommonRollSize obisRollSize = collectRollSize(browser, rollSizeId, obisRollSizes, obisSheetSizes);

			final String shortDescription = roll.getShortDescription();
			final String longDescription = roll.getLongDescription();

			obisRoll = new RollImpl(rollId, shortDescription, longDescription, obisRollSize, obisMediaType);
			obisRolls.put(rollId, obisRoll);
		}
		return obisRoll;
	}

	/**
	 * Works like collectRoll but for sheets: the media type and sheet size are resolved first,
	 * then a SheetImpl is built and cached under sheetId.
	 */
	public final static CommonSheet collectSheet(
			PrintResourcesBrowser browser,
			final String sheetId,
			Map<String, CommonSheet> obisSheets,
			Map<String, CommonMediaType> obisMediaTypes,
			Map<String, CommonSheetSize> obisSheetSizes)
	{
		CommonSheet obisSheet = obisSheets.get(sheetId);
		if (obisSheet == null) {
			final Sheet sheet = browser.lookUpSheet(sheetId);

			final String mediaTypeId =  sheet.getMediaTypeId();
			final CommonMediaType obisMediaType = collectMediaType(browser, mediaTypeId, obisMediaTypes);

			final String sheetSizeId = sheet.getSheetSizeId();
			final CommonSheetSize obisSheetSize = collectSheetSize(browser, sheetSizeId, obisSheetSizes);

			final String shortDescription = sheet.getShortDescription();
			final String longDescription = sheet.getLongDescription();

			obisSheet = new SheetImpl(sheetId, shortDescription, longDescription, obisSheetSize, obisMediaType);
			obisSheets.put(sheetId, obisSheet);
		}
		return obisSheet;
	}

	/**
	 * Returns sheets in id order. Duplicate ids, and ids already decoded through the other
	 * orientation's list, give the cached instance.
	 */
	public final static Iterable<CommonSheet> collectSheets(
			PrintResourcesBrowser browser,
			Iterable<String> sheetIdList,
			Map<String, CommonSheet> obisSheets,
			Map<String, CommonMediaType> obisMediaTypes,
			Map<String, CommonSheetSize> obisSheetSizes)
	{
		final List<CommonSheet> obisCollectedSheets = new LinkedList<CommonSheet>();
		for (String sheetId : sheetIdList) {
			final CommonSheet obisSheet = collectSheet(browser, sheetId, obisSheets, obisMediaTypes, obisSheetSizes);
			obisCollectedSheets.add(obisSheet);
		}
		return obisCollectedSheets;
	}

	/**
	 * Returns printers in topology order and keeps duplicates. List, not Set, semantics are used
	 * here.
	 */
	private final static List<CommonPrinter> collectPrinters(PrintResourcesBrowser browser, final Iterable<String> printerIdList, Map<String, CommonPrinter> obisPrinters) {
		final List<CommonPrinter> obisCollectedPrinters = new LinkedList<CommonPrinter>();
		for (String printerId : printerIdList) {
			CommonPrinter obisPrinter = collectPrinter(browser, printerId, obisPrinters);
			obisCollectedPrinters.add(obisPrinter);
		}
		return obisCollectedPrinters;
	}

	/**
	 * Same pattern as collectPrinters, applied to finisher ids.
	 */
	private final static List<CommonFinisher> collectFinishers(PrintResourcesBrowser browser, final Iterable<String> finisherIdList, Map<String, CommonFinisher> obisFinishers) {
		final List<CommonFinisher> obisCollectedFinishers = new LinkedList<CommonFinisher>();
		for (String finisherId : finisherIdList) {
			CommonFinisher obisFinisher = collectFinisher(browser, finisherId, obisFinishers);
			obisCollectedFinishers.add(obisFinisher);
		}
		return obisCollectedFinishers;
	}

	/**
	 * On a miss, copies the media type's strings and its int weight and thickness unchanged into a
	 * cached MediaTypeImpl.
	 */
	private final static CommonMediaType collectMediaType(PrintResourcesBrowser browser, final String mediaTypeId, Map<String, CommonMediaType> obisMediaTypes) {
		CommonMediaType obisMediaType = obisMediaTypes.get(mediaTypeId);
		if (obisMediaType == null) {
			final MediaType sei_mediaType = browser.lookUpMediaType(mediaTypeId);

			final String shortDescription = sei_mediaType.getShortDescription();
			final String longDescription = sei_mediaType.getLongDescription();
			final String material = sei_mediaType.getMaterial();
			final int weight = sei_mediaType.getWeight();
			final int thickness = sei_mediaType.getThickness();
			final String color = sei_mediaType.getColor();

			obisMediaType = new MediaTypeImpl(mediaTypeId, shortDescription, longDescription, material, weight, thickness, color);
			obisMediaTypes.put(mediaTypeId, obisMediaType);
		}
		return obisMediaType;
	}

	/**
	 * On a miss, resolves the portrait and landscape sheet size id lists through the shared sheet
	 * size map before building the RollSizeImpl. The sizes in those sets are therefore the same
	 * instances that sheets decoded later receive.
	 */
	private final static CommonRollSize collectRollSize(PrintResourcesBrowser browser, final String rollSizeId, Map<String, CommonRollSize> obisRollSizes, Map<String, CommonSheetSize> obisSheetSizes) {
		CommonRollSize obisRollSize = obisRollSizes.get(rollSizeId);
		if (obisRollSize == null) {
			final RollSize sei_rollSize = browser.lookUpRollSize(rollSizeId);

			final Iterable<String> portraitSheetSizeIdList = sei_rollSize.getPortraitSheetSizeId();
			final Set<CommonSheetSize> obisPortraitSheetSizes = collectSheetSizes(browser, portraitSheetSizeIdList, obisSheetSizes);

			final Iterable<String> landscapeSheetSizeIdList = sei_rollSize.getLandscapeSheetSizeId();
			final Set<CommonSheetSize> obisLandscapeSheetSizes = collectSheetSizes(browser, landscapeSheetSizeIdList, obisSheetSizes);

			final String shortDescription = sei_rollSize.getShortDescription();
			final String longDescription = sei_rollSize.getLongDescription();
			final int rollWidth = sei_rollSize.getRollWidth();
			final String mediaSeries = sei_rollSize.getMediaSeries();

			obisRollSize = new RollSizeImpl(rollSizeId,
					shortDescription,
					longDescription,
					rollWidth,
					mediaSeries,
					obisPortraitSheetSizes,
					obisLandscapeSheetSizes);

			obisRollSizes.put(rollSizeId, obisRollSize);
		}
		return obisRollSize;
	}

	/**
	 * Unlike the list-based collectors, this returns a LinkedHashSet. Order of first appearance is
	 * kept, and a repeated id, which resolves to the same cached instance, is stored once. For
	 * example, ids [A4, A3, A4] give {A4, A3}.
	 */
	private final static Set<CommonSheetSize> collectSheetSizes(
			PrintResourcesBrowser browser,
			Iterable<String> sheetSizeIdList,
			Map<String, CommonSheetSize> obisSheetSizes)
	{
		Set<CommonSheetSize> obisCollectedSheetSizes = new LinkedHashSet<CommonSheetSize>();
		for (String sheetSizeId : sheetSizeIdList) {
			CommonSheetSize obisSheetSize = collectSheetSize(browser, sheetSizeId, obisSheetSizes);
			obisCollectedSheetSizes.add(obisSheetSize);
		}
		return obisCollectedSheetSizes;
	}

	/**
	 * On a miss, copies the sheet size's descriptions, int short edge width, int long edge length
	 * and media series into a cached SheetSizeImpl.
	 */
	private final static CommonSheetSize collectSheetSize(PrintResourcesBrowser browser, final String sheetSizeId, Map<String, CommonSheetSize> obisSheetSizes) {
		CommonSheetSize obisSheetSize = obisSheetSizes.get(sheetSizeId);
		if (obisSheetSize == null) {
			final SheetSize sei_sheetSize = browser.lookUpSheetSize(sheetSizeId);

			final String shortDescription = sei_sheetSize.getShortDescription();
			final String longDescription = sei_sheetSize.getLongDescription();
			final int shortEdgeWidth = sei_sheetSize.getShortEdgeWidth();
			final int longEdgeLength = sei_sheetSize.getLongEdgeLength();
			final String mediaSeries = sei_sheetSize.getMediaSeries();

			obisSheetSize = new SheetSizeImpl(sheetSizeId, shortDescription, longDescription, shortEdgeWidth, longEdgeLength, mediaSeries);
			obisSheetSizes.put(sheetSizeId, obisSheetSize);
		}
		return obisSheetSize;
	}

	/**
	 * The browser is asked first. Only when it returns null is the id looked up in
	 * ObisStandardColorProfile's standard list. A result is stored only when one of the two
	 * lookups finds a profile.
	 */
	private final static void collectColorProfile(PrintResourcesBrowser browser, final String colorProfileId, final Map<String, CommonColorProfile> obisColorProfiles) {
		CommonColorProfile obisColorProfile = obisColorProfiles.get(colorProfileId);
		if (obisColorProfile == null) {

			// Declared as Object because the two branches produce values from different sources:
			// DecodedColorProfile.decode and the standard profile lookup.
			Object profile;

			final ColorProfile sei_colorProfile = browser.lookUpColorProfile(colorProfileId);

			// A profile the browser knows is always decoded from the browser, even if the standard
			// list has the same id.
			if (sei_colorProfile != null){
				// decode the color profile
				profile = DecodedColorProfile.decode(sei_colorProfile);
			}

			else {
				// check standard color profile list
				profile = ObisStandardColorProfile.lookupStandardColorProfile(colorProfileId);
			}

			// When neither source finds the id, nothing is cached. A repeated unknown id is
			// therefore looked up again each time it appears in the input array.
			if (profile != null){
				((Map) obisColorProfiles).put(colorProfileId, profile);
			}

		}
	}

	/**
	 * The class is used only through its static methods.
	 */
	private ResourceDecoder(){
		// do nothing
	}
}
