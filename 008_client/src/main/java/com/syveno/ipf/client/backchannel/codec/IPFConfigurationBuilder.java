/*
 * Fills a print server configuration response in place from a media type list, a media size
 * catalogue and optional printer details. build runs four steps on the response taken from the
 * ResoucesData. First it rewrites the media catalogue id lists, then it sets the default media
 * type setting. Next it appends size, media type, sheet and roll resources to the response's
 * resource list. Last, when printer details are given, it copies model data into the server,
 * printer and queue resources. Sheet and roll ids are the size id, a slash and the media type id,
 * with a "manual/" prefix for the manual feeder, so catalogue entries and appended resources share
 * ids.
 */
package com.syveno.ipf.client.backchannel.codec;

import com.syveno.common.api.util.localization.StandardDescriptions;
import com.syveno.obis.sei.api.service.capabilities.GetPrintServerConfigurationResponse;
import com.syveno.obis.sei.api.data.capabilities.MediaCatalogue;
import com.syveno.obis.sei.api.data.resources.MediaType;
import com.syveno.obis.sei.api.data.resources.PrintResources;
import com.syveno.obis.sei.api.data.resources.PrintServer;
import com.syveno.obis.sei.api.data.capabilities.PrintSettingDefault;
import com.syveno.obis.sei.api.data.capabilities.PrintSettingDefaults;
import com.syveno.obis.sei.api.data.resources.Printer;
import com.syveno.obis.sei.api.data.resources.Queue;
import com.syveno.obis.sei.api.data.capabilities.QueueDefaults;
import com.syveno.obis.sei.api.data.resources.Resource;
import com.syveno.obis.sei.api.data.resources.Roll;
import com.syveno.obis.sei.api.data.resources.RollSize;
import com.syveno.obis.sei.api.data.resources.Sheet;
import com.syveno.obis.sei.api.data.resources.SheetSize;
import com.syveno.ipf.client.backchannel.codec.media_size.ManualFeedSheetSizeItem;
import com.syveno.ipf.client.backchannel.codec.media_size.ManualFeedSheetSizeListType;
import com.syveno.ipf.client.backchannel.codec.media_size.MediaOrientation;
import com.syveno.ipf.client.backchannel.codec.media_size.MediaSizeCatalog;
import com.syveno.ipf.client.backchannel.codec.media_size.RollSheetSizeItem;
import com.syveno.ipf.client.backchannel.codec.media_size.RollSheetSizeListType;
import com.syveno.ipf.client.backchannel.codec.media_size.RollSizeItem;
import com.syveno.ipf.client.backchannel.codec.media_size.RollSizeListType;
import com.syveno.ipf.client.backchannel.codec.media_size.TraySheetSizeItem;
import com.syveno.ipf.client.backchannel.codec.media_size.TraySheetSizeListType;
import com.syveno.ipf.client.backchannel.codec.media_type.ServerMediaType;
import com.syveno.ipf.client.backchannel.codec.media_type.ServerMediaTypeList;
import com.syveno.ipf.client.data.printer_info.PrinterInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * All methods are static and work only on the response passed in; nothing is kept between calls.
 */
public class IPFConfigurationBuilder {

	/**
	 * Setting name whose value addMediaDefault replaces with the default media type id.
	 */
	private static final String MEDIA_TYPE = "MediaType";
	
	
	/**
	 * Mutates the response held by data and returns nothing. With a null printerInformation the
	 * model step is skipped and the server, printer and queue resources keep their existing
	 * descriptions.
	 */
	public static void build(
			ResoucesData data, 
			ServerMediaTypeList serverMediaTypeList, 
			MediaSizeCatalog mediaSizeCatalog, 
			PrinterInfo printerInformation) {
		GetPrintServerConfigurationResponse resp = data.getResponse();

		// add media in MediaCatalog element
		addMediaCatalog(resp, serverMediaTypeList, mediaSizeCatalog);

		// add media default in default element
		addMediaDefault(resp, serverMediaTypeList);

		// add the media resources
		addMediaResources(resp, serverMediaTypeList, mediaSizeCatalog);

		if (null != printerInformation) {
			addServerModelResources(resp, printerInformation);
		}
	}

	// set the service model resources
	protected static void addServerModelResources(
			GetPrintServerConfigurationResponse resp,
			PrinterInfo printerInfo) {
		PrintResources printResources = resp.getPrintResources();
		List<Resource> listOfResources = printResources.getResource();
		// Walks every resource in the list, including the media resources appended earlier in
		// build; any type other than PrintServer, Printer and Queue is left unchanged.
		for (Resource resource : listOfResources) {
			if (resource instanceof PrintServer) {
				PrintServer printServer = (PrintServer) resource;

				// Server and printer both get the device name as long description, plus model,
				// location and firmware.
				printServer.setLongDescription(printerInfo.getDeviceName());
				printServer.setModel(printerInfo.getModelName());
				printServer.setLocation(printerInfo.getLocation());
				printServer.setFirmware(printerInfo.getFirmwareVersion());
			} else if (resource instanceof Printer) {
				Printer printer = (Printer) resource;

				printer.setLongDescription(printerInfo.getDeviceName());
				printer.setModel(printerInfo.getModelName());
				printer.setLocation(printerInfo.getLocation());
				printer.setFirmware(printerInfo.getFirmwareVersion());
			} else if (resource instanceof Queue) {
				Queue queue = (Queue) resource;

				// A queue gets only its long description, and it takes the model name, not the
				// device name.
				queue.setLongDescription(printerInfo.getModelName());
			}
		}
	}

	// add the media resources to the configuration data
	protected static void addMediaResources(
			GetPrintServerConfigurationResponse resp,
			ServerMediaTypeList serverMediaTypeList,
			MediaSizeCatalog mediaSizeCatalog) {

		// Resources are appended in this order: sheet sizes, roll sizes, media types, sheets, then
		// rolls, so their position in the list follows the call order here.
		addSheetSizeResource(resp, mediaSizeCatalog);
		addRollSizeResource(resp, mediaSizeCatalog);

		addMediaTypeResource(resp, serverMediaTypeList);

		addSheetResource(resp, serverMediaTypeList, mediaSizeCatalog);
		addRollResource(resp, serverMediaTypeList, mediaSizeCatalog);
	}

	// create the media resources based on the roll size
	private static void addRollResource(
			GetPrintServerConfigurationResponse resp,
			ServerMediaTypeList serverMediaTypeList,
			MediaSizeCatalog mediaSizeCatalog) {
		// Roll size descriptions are looked up with the JVM default locale, not one supplied by
		// the caller.
		Locale locale = Locale.getDefault();
		PrintResources printResources = resp.getPrintResources();
		List<Resource> listOfResources = printResources.getResource();

		RollSizeListType rollSizeList = mediaSizeCatalog.getRollSizeList();

		// One Roll per media type and roll size pair, with media type as the outer loop; e.g. 2
		// media types and 3 roll sizes give 6 Rolls. Every roll size is used here, including those
		// that got no RollSize resource in addRollSizeResource.
		for (ServerMediaType mediaType : serverMediaTypeList
				.getServerMediaType()) {
			for (RollSizeItem size : rollSizeList.getRollSizeItem()) {

				// The lookup is keyed by resource type, roll size id, description kind and locale;
				// the roll size item's own text is passed as the last argument.
				String shortDesc = StandardDescriptions.getDescription(
						StandardDescriptions.ResourceType.RollSize,
						size.getId(),
						StandardDescriptions.DescriptionType.Short,
						locale,
						size.getShortDescription());
				String longDesc = StandardDescriptions.getDescription(
						StandardDescriptions.ResourceType.RollSize,
						size.getId(),
						StandardDescriptions.DescriptionType.Long,
						locale,
						size.getLongDescription());

				Roll roll = new Roll();
				// Id is roll size id, slash, media type id; e.g. R1 and M1 give R1/M1, the same
				// string addMediaCatalog puts in the catalogue roll list.
				roll.setResourceId(size.getId() + "/" + mediaType.getId());
				// Descriptions join the size text and the media type text with one space; e.g. "R1
				// desc" and "Plain" give "R1 desc Plain".
				roll.setShortDescription(shortDesc + " "
						+ mediaType.getShortDescription());
				roll.setLongDescription(longDesc + " "
						+ mediaType.getLongDescription());
				roll.setMediaTypeId(mediaType.getId());
				roll.setRollSizeId(size.getId());

				listOfResources.add(roll);
			}
		}
	}

	// create the media resources based on the sheets size
	private static void addSheetResource(
			GetPrintServerConfigurationResponse resp,
			ServerMediaTypeList serverMediaTypeList,
			MediaSizeCatalog mediaSizeCatalog) {
		PrintResources printResources = resp.getPrintResources();
		List<Resource> listOfResources = printResources.getResource();

		// we add the sheet come from the input trays
		TraySheetSizeListType traySheetSizeList = mediaSizeCatalog
				.getTraySheetSizeList();
		// A missing tray list only skips tray sheets; the manual list below is handled
		// independently.
		if (traySheetSizeList != null) {
			for (ServerMediaType mediaType : serverMediaTypeList
					.getServerMediaType()) {
				for (TraySheetSizeItem size : traySheetSizeList
						.getTraySheetSizeItem()) {

					// Tray and manual sizes use their own descriptions directly, without the
					// StandardDescriptions lookup applied to roll sizes.
					String shortDesc = size.getShortDescription();
					String longDesc = size.getLongDescription();

					Sheet sheet = new Sheet();
					// Tray sheet ids carry no prefix and match the catalogue's tray entries; e.g.
					// 3 tray sizes and 2 media types yield 6 Sheets.
					sheet.setResourceId(size.getId() + "/" + mediaType.getId());
					sheet.setShortDescription(shortDesc + " "
							+ mediaType.getShortDescription());
					sheet.setLongDescription(longDesc + " "
							+ mediaType.getLongDescription());
					sheet.setMediaTypeId(mediaType.getId());
					sheet.setSheetSizeId(size.getId());

					listOfResources.add(sheet);
				}
			}
		}

		// we add the sheet from the manual feeder
		ManualFeedSheetSizeListType manualSheetSizeList = mediaSizeCatalog
				.getManualFeedSheetSizeList();
		if (manualSheetSizeList != null) {
			for (ServerMediaType mediaType : serverMediaTypeList
					.getServerMediaType()) {
				for (ManualFeedSheetSizeItem size : manualSheetSizeList
						.getManualFeedSheetSizeItem()) {

					String shortDesc = size.getShortDescription();
					String longDesc = size.getLongDescription();

					Sheet sheet = new Sheet();
					// The manual prefix keeps these ids apart from tray sheets of the same size
					// and media type; e.g. S1 and M1 give manual/S1/M1, while the sheet size id
					// itself stays unprefixed.
					sheet.setResourceId("manual" + "/" + size.getId() + "/"
							+ mediaType.getId());
					sheet.setShortDescription(shortDesc + " "
							+ mediaType.getShortDescription());
					sheet.setLongDescription(longDesc + " "
							+ mediaType.getLongDescription());
					sheet.setMediaTypeId(mediaType.getId());
					sheet.setSheetSizeId(size.getId());

					listOfResources.add(sheet);

				}
			}
		}
	}

	// create the roll size media resources
	private static void addRollSizeResource(
			GetPrintServerConfigurationResponse resp,
			MediaSizeCatalog mediaSizeCatalog) {
		Locale locale = Locale.getDefault();
		PrintResources printResources = resp.getPrintResources();
		List<Resource> listOfResources = printResources.getResource();

		// we need to iterate over sheets to set the inf
		RollSheetSizeListType sheetSizeList = mediaSizeCatalog
				.getRollSheetSizeList();
		// Without a roll sheet size list no RollSize resources are made at all, since each roll's
		// width comes from one of these sheet sizes.
		if (sheetSizeList != null) {
			// Maps roll sheet size id to its item; if two items share an id, the later one wins.
			Map<String, RollSheetSizeItem> sheetSizesMap = new HashMap<String, RollSheetSizeItem>();

			for (RollSheetSizeItem item : sheetSizeList.getRollSheetSizeItem()) {
				sheetSizesMap.put(item.getId(), item);
			}

			// iterate over rolls getting information from the sheet size
			RollSizeListType rollSizeList = mediaSizeCatalog.getRollSizeList();
			for (RollSizeItem roll : rollSizeList.getRollSizeItem()) {

				String shortDesc = StandardDescriptions.getDescription(
						StandardDescriptions.ResourceType.RollSize,
						roll.getId(),
						StandardDescriptions.DescriptionType.Short,
						locale,
						roll.getShortDescription());
				String longDesc = StandardDescriptions.getDescription(
						StandardDescriptions.ResourceType.RollSize,
						roll.getId(),
						StandardDescriptions.DescriptionType.Long,
						locale,
						roll.getLongDescription());

				RollSize rollSize = new RollSize();

				// set sheet size associated
				{
					// Keeps only the roll's portrait sheet ids that are non-null and present in
					// the map, in their original order.
					List<String> portrait = rollSize.getPortraitSheetSizeId();
					for (String portraitSheetSizeId : roll.getPortraitSheetId()) {
						// The assert runs only when assertions are enabled; otherwise an unknown
						// id is simply dropped by the check below.
						assert sheetSizesMap
								.containsKey(portraitSheetSizeId);

						if (portraitSheetSizeId != null
								&& sheetSizesMap
										.containsKey(portraitSheetSizeId)) {
							portrait.add(portraitSheetSizeId);
						}
					}
				}
				{
					List<String> landscape = rollSize
							.getLandscapeSheetSizeId();
					// Landscape ids are filtered the same way, but without an assert.
					for (String commonLandscapeId : roll.getLandscapeSheetId()) {
						if (commonLandscapeId != null
								&& sheetSizesMap.containsKey(commonLandscapeId)) {
							landscape.add(commonLandscapeId);
						}
					}
				}

				// Re-reads the filtered portrait list. Because it holds only ids found in the map,
				// the second check reduces to non-empty: a roll whose portrait ids all miss the
				// map gets no RollSize.
				List<String> portrait = rollSize.getPortraitSheetSizeId();
				if ((!portrait.isEmpty())
						&& (sheetSizesMap.containsKey(portrait.get(0)))) {
					// The resource id set next is the plain roll size id, the same value Roll
					// resources reference through setRollSizeId.
					RollSheetSizeItem sheet = sheetSizesMap.get(portrait.get(0));

					// set the roll information
					rollSize.setResourceId(roll.getId());
					rollSize.setShortDescription(shortDesc);
					rollSize.setLongDescription(longDesc);
					rollSize.setMediaSeries(roll.getMediaSerie().toString());
					// Roll width is the short edge of the first kept portrait sheet size; e.g.
					// portrait ids [A, B] with only B in the map give B's short edge.
					rollSize.setRollWidth(sheet.getShortEdge());

					listOfResources.add(rollSize);
				}
			}
		}
	}

	// create all the sheet size data
	private static void addSheetSizeResource(
			GetPrintServerConfigurationResponse resp,
			MediaSizeCatalog mediaSizeCatalog) {

		Locale locale = Locale.getDefault();
		PrintResources printResources = resp.getPrintResources();
		List<Resource> listOfResources = printResources.getResource();

		// we need to iterate over sheets to set the inf
		RollSheetSizeListType sheetSizeListType = mediaSizeCatalog
				.getRollSheetSizeList();
		// Roll sheet sizes get their descriptions from the StandardDescriptions lookup, keyed as
		// SheetSize, while tray and manual sizes below use their own text.
		if (sheetSizeListType != null) {
			for (RollSheetSizeItem sheet : sheetSizeListType
					.getRollSheetSizeItem()) {

				String shortDesc = StandardDescriptions.getDescription(
						StandardDescriptions.ResourceType.SheetSize,
						sheet.getId(),
						StandardDescriptions.DescriptionType.Short,
						locale,
						sheet.getShortDescription());

				String longDesc = StandardDescriptions.getDescription(
						StandardDescriptions.ResourceType.SheetSize,
						sheet.getId(),
						StandardDescriptions.DescriptionType.Long,
						locale,
						sheet.getLongDescription());

				SheetSize sheetSize = new SheetSize();
				sheetSize.setResourceId(sheet.getId());
				sheetSize.setShortDescription(shortDesc);
				sheetSize.setLongDescription(longDesc);
				sheetSize.setMediaSeries(sheet.getMediaSerie().toString());
				sheetSize.setShortEdgeWidth(sheet.getShortEdge());
				sheetSize.setLongEdgeLength(sheet.getLongEdge());

				listOfResources.add(sheetSize);
			}
		}

		// we add the sheet come from the input trays
		TraySheetSizeListType traySheetSizeList = mediaSizeCatalog
				.getTraySheetSizeList();
		// Tray and manual sizes are added without checking ids against earlier entries, and manual
		// sizes keep their plain id here. A size present in several lists therefore yields several
		// SheetSize resources with the same id.
		if (traySheetSizeList != null) {
			for (TraySheetSizeItem sheet : traySheetSizeList
					.getTraySheetSizeItem()) {

				SheetSize sheetSize = new SheetSize();
				sheetSize.setResourceId(sheet.getId());
				sheetSize.setShortDescription(sheet.getShortDescription());
				sheetSize.setLongDescription(sheet.getLongDescription());
				sheetSize.setMediaSeries(sheet.getMediaSerie().toString());
				sheetSize.setShortEdgeWidth(sheet.getShortEdge());
				sheetSize.setLongEdgeLength(sheet.getLongEdge());

				listOfResources.add(sheetSize);
			}
		}

		// we add the sheet from the manual feeder
		ManualFeedSheetSizeListType manualSheetSizeList = mediaSizeCatalog
				.getManualFeedSheetSizeList();
		if (manualSheetSizeList != null) {
			for (ManualFeedSheetSizeItem sheet : manualSheetSizeList
					.getManualFeedSheetSizeItem()) {

				SheetSize sheetSize = new SheetSize();
				sheetSize.setResourceId(sheet.getId());
				sheetSize.setShortDescription(sheet.getShortDescription());
				sheetSize.setLongDescription(sheet.getLongDescription());
				sheetSize.setMediaSeries(sheet.getMediaSerie().toString());
				sheetSize.setShortEdgeWidth(sheet.getShortEdge());
				sheetSize.setLongEdgeLength(sheet.getLongEdge());

				listOfResources.add(sheetSize);
			}
		}

	}

	// create the media type resources
	private static void addMediaTypeResource(
			GetPrintServerConfigurationResponse resp,
			ServerMediaTypeList serverMediaTypeList) {
		PrintResources printResources = resp.getPrintResources();
		List<Resource> listOfResources = printResources.getResource();

		// One MediaType resource per server media type, in list order, with the same ids that the
		// sheet and roll resource ids end with.
		for (ServerMediaType mediaType : serverMediaTypeList
				.getServerMediaType()) {

			MediaType media = new MediaType();
			media.setResourceId(mediaType.getId());
			media.setShortDescription(mediaType.getShortDescription());
			media.setLongDescription(mediaType.getLongDescription());

			// default values
			media.setMaterial("");
			// Material and colour are empty strings and weight and thickness are zero because
			// ServerMediaType supplies none of them; only the selectable flag is copied.
			media.setWeight(0);
			media.setThickness(0);
			media.setColor("");
			media.setSelectable(mediaType.isSelectable());

			listOfResources.add(media);
		}
	}

	// add the media default into the configuration
	protected static void addMediaDefault(
			GetPrintServerConfigurationResponse resp,
			ServerMediaTypeList serverMediaTypeList) {
		// Picks the first media type flagged as default; any later flagged ones are ignored.
		ServerMediaType defaultMediaType = null;
		for (ServerMediaType mediaType : serverMediaTypeList
				.getServerMediaType()) {
			if (mediaType.isIsDefault()) {
				defaultMediaType = mediaType;
				break;
			}
		}

		// Only the first QueueDefaults entry is updated, and the list must hold at least one
		// entry, or get(0) throws.
		QueueDefaults queueDefaults = resp.getDefaults().get(0);
		PrintSettingDefaults printSettingDefaults = queueDefaults.getQueue();

		// Only the first setting named exactly "MediaType" (case-sensitive) is updated. If no
		// setting has that name, or no media type is flagged as default, the defaults stay as
		// they were.
		for (PrintSettingDefault setting : printSettingDefaults
				.getPrintDefault()) {
			if (setting.getSettingName().equals(MEDIA_TYPE)) {
				if (defaultMediaType != null) {
					setting.setSettingValue(defaultMediaType.getId());
				}
				break;
			}
		}
	}

	// set the media list into the MediaCatalog configuration element
	protected static void addMediaCatalog(
			GetPrintServerConfigurationResponse resp,
			ServerMediaTypeList serverMediaTypeList,
			MediaSizeCatalog mediaSizeCatalog)

	{
		// Catalogue lists are cleared before filling, so their earlier entries are replaced, not
		// merged.
		MediaCatalogue catalog = resp.getMedia();

		// rolls
		{
			List<String> rolls = catalog.getRollId();
			rolls.clear();

			RollSizeListType rollSizeList = mediaSizeCatalog.getRollSizeList();
			// Here roll size is the outer loop, so catalogue ids are grouped by size, e.g. R1/M1,
			// R1/M2, R2/M1, while the Roll resources are appended grouped by media type.
			for (RollSizeItem rollSize : rollSizeList.getRollSizeItem()) {

				for (ServerMediaType mediaType : serverMediaTypeList
						.getServerMediaType()) {
					String id = rollSize.getId() + "/" + mediaType.getId();
					rolls.add(id);
				}
			}
		}

		// sheets
		{
			List<String> portraitSheets = catalog.getPortraitSheetId();
			portraitSheets.clear();
			List<String> landscapeSheets = catalog.getLandscapeSheetId();
			landscapeSheets.clear();

			// standard tray
			{
				TraySheetSizeListType traySheetSizeList = mediaSizeCatalog
						.getTraySheetSizeList();

				if (traySheetSizeList != null) {
					for (TraySheetSizeItem sheetSize : traySheetSizeList
							.getTraySheetSizeItem()) {
						for (ServerMediaType mediaType : serverMediaTypeList
								.getServerMediaType()) {

							String id = sheetSize.getId() + "/"
									+ mediaType.getId();
							// In the tray list only PORTRAIT counts as portrait; any other
							// orientation, null included, goes to the landscape list.
							if (sheetSize.getOrientation() == MediaOrientation.PORTRAIT) {
								portraitSheets.add(id);
							} else {
								landscapeSheets.add(id);
							}
						}
					}
				}
			}

			// manual feeder
			{
				ManualFeedSheetSizeListType manualFeedSheetSizeListType = mediaSizeCatalog
						.getManualFeedSheetSizeList();

				if (manualFeedSheetSizeListType != null) {
					for (ManualFeedSheetSizeItem item : manualFeedSheetSizeListType
							.getManualFeedSheetSizeItem()) {
						for (ServerMediaType mediaType : serverMediaTypeList
								.getServerMediaType()) {
							// Uses the same manual/ prefix as the manual Sheet resource ids, so
							// the two stay in step.
							String id = "manual/" + item.getId() + "/"
									+ mediaType.getId();
							// The manual feeder tests the other way round: only LANDSCAPE goes to
							// the landscape list, and any other value, null included, goes to the
							// portrait list.
							if (item.getOrientation() == MediaOrientation.LANDSCAPE) {
								landscapeSheets.add(id);
							} else {
								portraitSheets.add(id);
							}
						}
					}
				}
			}
		}
	}
}
