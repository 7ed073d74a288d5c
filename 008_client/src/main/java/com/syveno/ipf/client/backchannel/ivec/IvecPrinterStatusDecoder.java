/*
 * Turns printer backchannel responses into client data: ink tanks, media feeders, printer
 * information, per-media quality settings and custom or output-bin paper type lists. Each public
 * decoder unmarshals an IvecResponse into a generated command or medium object through
 * IvecJobHistoryDecoder, then walks its parameter set. Paper types are carried as identifiers that
 * are cut to their 8-4-4-4-12 core and looked up in a static cache. decodeCustomMediaName is the
 * only writer of that cache, so it must run for a paper type before decodeFeederStatus or
 * getTDTMediaTypeDriverIds can resolve it to a driver media id.
 */
package com.syveno.ipf.client.backchannel.ivec;

import com.syveno.common.api.resources.CommonRollSize;
import com.syveno.ipf.client.backchannel.codec.media_type.ServerMediaType;
import com.syveno.ipf.client.backchannel.codec.media_type.ServerMediaTypeList;
import com.syveno.ipf.client.backchannel.ivec.data.IvecResponse;
import com.syveno.ipf.client.backchannel.ivec.jaxb.hmiAcquisition.ColorModes;
import com.syveno.ipf.client.backchannel.ivec.jaxb.hmiAcquisition.Medium;
import com.syveno.ipf.client.backchannel.ivec.jaxb.hmiAcquisition.PrintPurpose;
import com.syveno.ipf.client.backchannel.ivec.jaxb.hmiAcquisition.PrintQuality;
import com.syveno.ipf.client.backchannel.ivec.jaxb.hmnAcquisition.Items;
import com.syveno.ipf.client.backchannel.ivec.jaxb.hmnAcquisition.Medianame;
import com.syveno.ipf.client.backchannel.ivec.jaxb.printCapabilities.OutputbinCapacity;
import com.syveno.ipf.client.backchannel.ivec.jaxb.printerStatus.Cmd;
import com.syveno.ipf.client.backchannel.ivec.jaxb.printerStatus.Contents;
import com.syveno.ipf.client.backchannel.ivec.jaxb.printerStatus.CurrentCustomPaperType;
import com.syveno.ipf.client.backchannel.ivec.jaxb.printerStatus.CurrentPaperSize;
import com.syveno.ipf.client.backchannel.ivec.jaxb.printerStatus.CurrentPaperSizeWidth;
import com.syveno.ipf.client.backchannel.ivec.jaxb.printerStatus.Ink;
import com.syveno.ipf.client.backchannel.ivec.jaxb.printerStatus.InputBinStatus;
import com.syveno.ipf.client.backchannel.ivec.jaxb.printerStatus.InputBinStatusItem;
import com.syveno.ipf.client.backchannel.ivec.jaxb.printerStatus.MarkerInfo;
import com.syveno.ipf.client.backchannel.ivec.jaxb.printerStatus.ParamSet;
import com.syveno.ipf.client.data.ink.InkColor;
import com.syveno.ipf.client.data.ink.InkTank;
import com.syveno.ipf.client.data.ink.InkTankList;
import com.syveno.ipf.client.data.media_feeder.FeederType;
import com.syveno.ipf.client.data.media_feeder.MediaFeeder;
import com.syveno.ipf.client.data.media_feeder.MediaFeederList;
import com.syveno.ipf.client.data.printer_info.PrinterInfo;
import com.syveno.ipf.client.data.quality.IPFCustomMediaType;
import com.syveno.ipf.client.data.quality.IPFTXPrintPurpose;
import com.syveno.ipf.client.data.quality.IPFTXPrintQuality;
import com.syveno.ipf.client.data.tdtMedia.TDTMediaAndCustomMedia;
import com.syveno.ipf.client.service.IPFAbstractSession;
import com.syveno.ipf.client.service.api.IPFSessionException;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

public class IvecPrinterStatusDecoder {
	/**
	 * A quality whose three-position value equals this is dropped from the quality list unless its
	 * type is 0x5.
	 */
	private static final String NONE_QUALITY_VALUE = "none";
	/**
	 * Print purpose type that validatePrintPurpose renames when the printer reports exactly one
	 * available purpose.
	 */
	private static final String PRINT_PURPOSE_ALL = "all";
	/**
	 * Ink color codes as they appear in the printer's ink entries; they are the keys of
	 * IVEC_TO_INKCOLOR_CORESPONDENCE.
	 */
	private static final String CYAN = "C";
	private static final String YELLOW = "Y";
	private static final String MAGENTA = "M";
	private static final String BLACK = "BK";
	private static final String MAT_BLACK = "MBK";
	/**
	 * Five groups of word characters (letters, digits or underscore) joined by hyphens;
	 * refineIvecPaperType uses it to cut the identifier out of a longer paper type string.
	 */
	private static final String IVEC_CUSTOM_PAPER_TYPE_PATTERN = "(\\w{8})-(\\w{4})-(\\w{4})-(\\w{4})-(\\w{12})";
	/**
	 * Keyed by the int language passed to decodeCustomMediaName; the value is the language tag
	 * compared against each media name item. A key not in the map gives null, which matches no
	 * item.
	 */
	private static final Map<Integer, String> backchannelToHMNResponseMap = new HashMap<Integer, String>() {
		{
			put(17, "JP");  // Japanese
			put(0x09, "EN"); // English
			put(0x0C, "FR"); // French
			put(0x10, "IT"); // Italian
			put(0x07, "DE"); // German
			put(0x0A, "ES"); // Spanish
			put(0x04, "TC"); // Traditional Chinese
			put(0x12, "KO"); // Korean
			put(25, "RU"); // Russian
			put(22, "PT"); // Portuguese
		}
	};

	/**
	 * Ink codes not in this map produce an ink tank with no color or level set.
	 */
	private static HashMap<String, InkColor> IVEC_TO_INKCOLOR_CORESPONDENCE = new HashMap<String, InkColor>() {
		{
			put(MAT_BLACK, InkColor.MAT_BLACK);
			put(BLACK, InkColor.BLACK);
			put(MAGENTA, InkColor.MAGENTA);
			put(YELLOW, InkColor.YELLOW);
			put(CYAN, InkColor.CYAN);
		}
	};

	private static HashMap<String, String> IVEC_TO_MEDIA_TYPE_ID = new HashMap<String, String>() {
		{
			put("00000000-0000-0000-0000-000000000025", "iPF_1061_7");
			put("00000000-0000-0000-0000-000000000158", "iPF_1368_7");
			put("00000000-0000-0000-0000-00000000005B", "iPF_1115_6");
			put("00000000-0000-0000-0000-000000000159", "iPF_1369_7");
			put("00000000-0000-0000-0000-000000000120", "iPF_1312_7");
			put("00000000-0000-0000-0000-00000000012A", "iPF_1322_6");
			put("00000000-0000-0000-0000-00000000001E", "iPF_1054_6");
			put("00000000-0000-0000-0000-000000000105", "iPF_1285_7");
			put("00000000-0000-0000-0000-00000000012B", "iPF_1323_7");
			put("00000000-0000-0000-0000-000000000149", "iPF_1353_7");
			put("00000000-0000-0000-0000-00000000014B", "iPF_1355_7");
			put("00000000-0000-0000-0000-00000000014D", "iPF_1357_7");
			put("00000000-0000-0000-0000-000000000139", "iPF_1337_7");
			put("00000000-0000-0000-0000-00000000013B", "iPF_1339_7");
			put("00000000-0000-0000-0000-000000000164", "iPF_1380_6");
			put("00000000-0000-0000-0000-000000000138", "iPF_1336_6");
			put("00000000-0000-0000-0000-0000000000F1", "iPF_1265_6");
			put("00000000-0000-0000-0000-000000000111", "iPF_1297_6");
			put("00000000-0000-0000-0000-0000000000F6", "iPF_1270_6");
			put("00000000-0000-0000-0000-0000000000D7", "iPF_1239_6");
			put("00000000-0000-0000-0000-000000000141", "iPF_1345_7");
			put("00000000-0000-0000-0000-00000000012F", "iPF_1327_6");
			put("00000000-0000-0000-0000-000000000110", "iPF_1296_7");
			put("00000000-0000-0000-0000-000000000142", "iPF_1346_7");
			put("00000000-0000-0000-0000-00000000014A", "iPF_1354_7");
			put("00000000-0000-0000-0000-00000000014C", "iPF_1356_7");
			put("00000000-0000-0000-0000-00000000014E", "iPF_1358_7");
			put("00000000-0000-0000-0000-000000000128", "iPF_1320_7");
			put("00000000-0000-0000-0000-00000000013A", "iPF_1338_7");
			put("00000000-0000-0000-0000-00000000013C", "iPF_1340_7");
			put("00000000-0000-0000-0000-000000002104", "iPF_9476_3");
			put("00000000-0000-0000-0000-000000002073", "iPF_9331_4");
			put("00000000-0000-0000-0000-000000002072", "iPF_9330_4");
			put("00000000-0000-0000-0000-000000002065", "iPF_9317_4");
			put("00000000-0000-0000-0000-000000002074", "iPF_9332_4");
			put("00000000-0000-0000-0000-000000000155", "iPF_1365_6");
			put("00000000-0000-0000-0000-000000000046", "iPF_1094_7");
			put("00000000-0000-0000-0000-00000000015A", "iPF_1370_4");
			put("00000000-0000-0000-0000-000000000157", "iPF_1367_6");
			put("00000000-0000-0000-0000-000000004029", "iPF_17449_6");
			put("00000000-0000-0000-0000-00000000015E", "iPF_326_7");
			put("00000000-0000-0000-0000-000000000156", "iPF_1366_6");
			put("00000000-0000-0000-0000-00000000015D", "iPF_325_7");
			put("00000000-0000-0000-0000-000000004010", "iPF_17424_7");
			put("00000000-0000-0000-0000-000000002077", "iPF_9335_3");
			put("00000000-0000-0000-0000-000000000044", "iPF_1_6");
			put("00000000-0000-0000-0000-000000002103", "iPF_9475_6");
			put("00000000-0000-0000-0000-000000002024", "iPF_9252_4");
			put("00000000-0000-0000-0000-000000002076", "iPF_9334_6");
			put("00000000-0000-0000-0000-000000002102", "iPF_9474_6");
			put("00000000-0000-0000-0000-00000000002D", "iPF_1069_7");
			put("00000000-0000-0000-0000-000000000036", "iPF_1078_7");
			put("00000000-0000-0000-0000-00000000002E", "iPF_1070_7");
			put("00000000-0000-0000-0000-00000000002F", "iPF_1071_7");
			put("00000000-0000-0000-0000-000000000030", "iPF_1072_7");
			put("00000000-0000-0000-0000-000000000031", "iPF_1073_7");
			put("00000000-0000-0000-0000-000000000032", "iPF_1074_7");
			put("00000000-0000-0000-0000-000000000033", "iPF_1075_7");
			put("00000000-0000-0000-0000-000000000034", "iPF_1076_7");
			put("00000000-0000-0000-0000-000000000035", "iPF_1077_7");
			put("00000000-0000-0000-0000-000000000024", "iPF_1060_7");
			put("00000000-0000-0000-0000-000000000137", "iPF_1335_7");
			put("00000000-0000-0000-0000-000000004022", "iPF_17442_6");
			put("00000000-0000-0000-0000-00000000015C", "iPF_1372_6");
			put("00000000-0000-0000-0000-000000004024", "iPF_17444_6");
			put("00000000-0000-0000-0000-000000002070", "iPF_9328_3");
			put("00000000-0000-0000-0000-000000002071", "iPF_9329_3");
			put("00000000-0000-0000-0000-000000004021", "iPF_17441_4");
			put("00000000-0000-0000-0000-000000002106", "iPF_9478_6");
			put("00000000-0000-0000-0000-000000002108", "iPF_9480_6");
			put("00000000-0000-0000-0000-000000002107", "iPF_9479_6");
			put("00000000-0000-0000-0000-000000002105", "iPF_9477_6");
		}
	};
    /**
     * Static cache from refined paper type id to driver media id, shared by every caller for the
     * life of the class. Filled only by decodeCustomMediaName; read by matchToServerMediaType and
     * getTDTMediaTypeDriverIds, which resolve nothing for an id that has not been named yet.
     */
    private static HashMap<String, String> IVEC_TO_MEDIA_TYPE_ID_NEW = new HashMap<String, String>();

	/**
	 * Converts the ink information of a printer status response into an ink tank list.
	 * 
	 * @param result
	 * @return the ink tanks, placed at the order reported by the printer
	 */
	public static InkTankList decodeInkStatus(Cmd result) {
		// Each ink is inserted at the index given by its order, so every order must be no greater
		// than the number of tanks already added; for example orders 0, 1, 2 in any sequence where
		// 1 arrives before 2 works, but order 2 arriving first into an empty list throws
		// IndexOutOfBoundsException.
		InkTankList inkTankList = new InkTankList();
		// Any missing level in the chain (contents, parameter set, marker info, ink list) yields
		// an empty tank list instead of an exception.
		Optional.of(result).map(Cmd::getContents).map(Contents::getParamSet).map(ParamSet::getMarkerInfo)
				.map(MarkerInfo::getInk).ifPresent(list -> {
					for (Ink ink : list) {
						InkTank inkTank = createInkTank(ink);
						inkTankList.getInkTank().add(ink.getOrder(), inkTank);
					}
				});
		return inkTankList;
	}

	/**
	 * Builds one feeder per input bin item. The current paper size, width and custom paper type
	 * lists must each contain an entry for every reported bin, since each lookup calls get() and
	 * throws NoSuchElementException when none matches. The host address and language are not read
	 * here.
	 */
	public static MediaFeederList decodeFeederStatus(Cmd cmd, ServerMediaTypeList serverMediaTypeList,
			InetAddress hostAddress, int language) throws IPFSessionException {
		MediaFeederList mediaFeederList = new MediaFeederList();
		Optional.of(cmd).map(Cmd::getContents).map(Contents::getParamSet).map(ParamSet::getInputbinStatus)
				.map(InputBinStatus::getItem).ifPresent(list -> {
					for (InputBinStatusItem inputBinStatusItem : list) {
						MediaFeeder mediaFeeder = new MediaFeeder();
						ParamSet paramSet = cmd.getContents().getParamSet();
						// Only the bin named inputbin_p1 is treated as the manual feeder; every
						// other bin name becomes a roll feeder.
						switch (inputBinStatusItem.getPhysicalinputbin()) {
						case "inputbin_p1":
							mediaFeeder.setFeederType(FeederType.MANUAL);
							break;
						default:
							mediaFeeder.setFeederType(FeederType.ROLL);
						}
						// Both loaded and preloaded positions count as loaded; any other position
						// leaves the feeder unloaded.
						mediaFeeder.setIsLoaded(inputBinStatusItem.getPosition().equals("loaded")
								|| inputBinStatusItem.getPosition().equals("preloaded"));

						CurrentPaperSize currentPaperSize = paramSet.getCurrentpapersize().stream()
								.filter(p -> p.getPhysicalinputbin().equals(inputBinStatusItem.getPhysicalinputbin()))
								.findAny().get();
						CurrentPaperSizeWidth currentPaperSizeWidth = paramSet.getCurrentPapersizeWidth().stream()
								.filter(p -> p.getPhysicalinputbin().equals(inputBinStatusItem.getPhysicalinputbin()))
								.findAny().get();
						CommonRollSize rollSize = matchToTXMediaSize(currentPaperSize, currentPaperSizeWidth);
						// matchToTXMediaSize returns null only when no known size matched and the
						// width is 0; the feeder then keeps no media size.
						if (rollSize != null) {
							mediaFeeder.setMediaSize(rollSize.getId());
						}

						CurrentCustomPaperType currentPaperType = paramSet.getCurrentCustomPapertype().stream()
								.filter(p -> p.getPhysicalinputbin().equals(inputBinStatusItem.getPhysicalinputbin()))
								.findAny().get();
						mediaFeeder.setIsPortrait(true);

						// An empty custom paper type skips media type matching. A non-empty one
						// resolves only if decodeCustomMediaName already cached its id and the
						// server list contains that driver id.
						if (!currentPaperType.getValue().equals("")) {
							ServerMediaType serverMediaType = matchToServerMediaType(currentPaperType,
									serverMediaTypeList);
							if (serverMediaType != null) {
								mediaFeeder.setMediaType(serverMediaType.getId());
							}
						}
						// The level is always set to -1 here because input bin status carries no
						// paper level.
						mediaFeeder.setLevel(-1);
						mediaFeederList.getMediaFeeder().add(mediaFeeder);
					}
				});
		return mediaFeederList;
	}

	/**
	 * Reads only the first print color mode and its borderless print settings.
	 * validatePrintPurpose runs first because it can rename the first purpose, and that renamed
	 * type is what gets copied into printPurposeList.
	 */
	public static IPFCustomMediaType getCustomMediaQualityInfo(IvecResponse response, String mediaId) {
		Medium ivecQualityInfo = unmarshallHMIAcquisitionResponse(response);
		
		
		validatePrintPurpose(ivecQualityInfo);
		
		String defaultPrintPurpose = ivecQualityInfo.getPrintcolormode().get(0).getBorderlessprint()
				.getAvailableprintPurpose().getDefault();

		List<IPFTXPrintPurpose> printPurposeList = new ArrayList<>();

		for (PrintPurpose purpose : ivecQualityInfo.getPrintcolormode().get(0).getBorderlessprint().getPrintPurpose()) {
			List<IPFTXPrintQuality> qualityList = new ArrayList<>();
			for (PrintQuality ivecQuality : purpose.getPrintqualityRgb()) {
				// Qualities reported as none are normally skipped. A none quality of type 0x5 is
				// kept under the name fastest, keeping its available resolution.
				if (!ivecQuality.getThreeposition().equals(NONE_QUALITY_VALUE)) {
					IPFTXPrintQuality quality = new IPFTXPrintQuality(ivecQuality.getThreeposition(),
							ivecQuality.getAvailableresolution());
					qualityList.add(quality);
				}else{
					if (ivecQuality.getType().intValue() == 0x5){
						IPFTXPrintQuality quality = new IPFTXPrintQuality("fastest",
								ivecQuality.getAvailableresolution());
						qualityList.add(quality);
					}
				}
			}

			IPFTXPrintPurpose printPurpose = new IPFTXPrintPurpose(purpose.getType(), qualityList);
			printPurposeList.add(printPurpose);
		}

		return new IPFCustomMediaType(mediaId, defaultPrintPurpose, printPurposeList);
	}

	// When only one print purpose is available, the generic "all" entry is renamed to it.
	private static void validatePrintPurpose(Medium ivecQualityInfo) {
		String availableprint_purpose = ivecQualityInfo.getPrintcolormode().get(0).getBorderlessprint()
				.getAvailableprintPurpose().getValue();
		
		String[] purposes = availableprint_purpose.split(",");
		
		PrintPurpose allPrintPurpose = ivecQualityInfo.getPrintcolormode().get(0).getBorderlessprint().getPrintPurpose()
				.get(0);
		
		if(purposes.length == 1 &&  allPrintPurpose.getType().equals(PRINT_PURPOSE_ALL)) {
			allPrintPurpose.setType(purposes[0]);
		}
		
	}

	/**
	 * Matches on the long description and returns the first server media type's id, or null when
	 * no description equals the name, including when the name is null.
	 */
	private static String getIdForMediaName(ServerMediaTypeList serverMediaTypeList, String customMediaName) {
		Optional<ServerMediaType> feeder = serverMediaTypeList.getServerMediaType().stream()
				.filter(item -> item.getLongDescription().equals(customMediaName)).findFirst();
		if (feeder.isPresent()) {
			return feeder.get().getId();
		}
		return null;
	}

	/**
	 * Tries, in order, a size lookup by paper size value, then by width through
	 * fromiPFTXSizeWidth, then fromCommonRollSizeWidth. Only when all three fail and the width is
	 * non-zero is a custom size built from the width; a width of 0 with no match returns null.
	 */
	private static CommonRollSize matchToTXMediaSize(CurrentPaperSize paperSize, CurrentPaperSizeWidth paperWidth) {
		CommonRollSize rollSize = IPFAbstractSession.fromiPFTXSize(paperSize.getValue());
		if (rollSize == null) {
			rollSize = IPFAbstractSession.fromiPFTXSizeWidth(paperWidth.getValue());
		}

		if (rollSize == null) {
            rollSize = IPFAbstractSession.fromCommonRollSizeWidth(paperWidth.getValue());
        }

		if (paperWidth.getValue() != 0 && rollSize == null) {
			rollSize = IPFAbstractSession.createCustomMediaSize(paperWidth.getValue());
		}
		return rollSize;
	}

	/**
	 * Each unmarshall method passes the expected root class to IvecJobHistoryDecoder and casts the
	 * result to that same class, so the response must hold a document of that type.
	 */
	public static Cmd unmarshallPrinterStatusRespose(IvecResponse response) {
		return (Cmd) IvecJobHistoryDecoder.unmarshallFromIvecRequests(response,
				Cmd.class);
	}
	
	public static com.syveno.ipf.client.backchannel.ivec.jaxb.printCapabilities.Cmd unmarshallPrintCapabilitiesResponse(IvecResponse response) {
		return (com.syveno.ipf.client.backchannel.ivec.jaxb.printCapabilities.Cmd) IvecJobHistoryDecoder.unmarshallFromIvecRequests(response,
				com.syveno.ipf.client.backchannel.ivec.jaxb.printCapabilities.Cmd.class);
	}
    public static com.syveno.ipf.client.backchannel.ivec.jaxb.startResourceResponse.Cmd unmarshallStartResourceResponse(
            IvecResponse response) {
        return (com.syveno.ipf.client.backchannel.ivec.jaxb.startResourceResponse.Cmd) IvecJobHistoryDecoder
                .unmarshallFromIvecRequests(response,
                        com.syveno.ipf.client.backchannel.ivec.jaxb.startResourceResponse.Cmd.class);
    }

	public static com.syveno.ipf.client.backchannel.ivec.jaxb.endResourceResponse.Cmd unmarshallEndResourceResponse(
			IvecResponse response) {
		return (com.syveno.ipf.client.backchannel.ivec.jaxb.endResourceResponse.Cmd) IvecJobHistoryDecoder
				.unmarshallFromIvecRequests(response,
						com.syveno.ipf.client.backchannel.ivec.jaxb.endResourceResponse.Cmd.class);
	}
	
	public static Medianame unmarshallHMNAcquisitionResponse(IvecResponse response) {
		return (Medianame) IvecJobHistoryDecoder.unmarshallFromIvecRequests(response,
				Medianame.class);
	}

	public static com.syveno.ipf.client.backchannel.ivec.jaxb.receiveDataResponse.Cmd unmarshallReceiveDataResponse(
			IvecResponse response) {
		return (com.syveno.ipf.client.backchannel.ivec.jaxb.receiveDataResponse.Cmd) IvecJobHistoryDecoder
				.unmarshallFromIvecRequests(response,
						com.syveno.ipf.client.backchannel.ivec.jaxb.receiveDataResponse.Cmd.class);
	}

    public static Medium unmarshallHMIAcquisitionResponse(IvecResponse response) {
        return (Medium) IvecJobHistoryDecoder.unmarshallFromIvecRequests(response,
                Medium.class);
    }
	
	/**
	 * Returns the value of the first name item whose language equals the given tag, or null when
	 * none does or the tag is null.
	 */
	private static String getName(Medianame medianame, String language) {
		Optional<Items> item = medianame.getMedianameItem().stream().filter(val -> val.getLanguage().equals(language))
				.findFirst();
		if (item.isPresent()) {
			return item.get().getValue();
		}
		return null;
	}

	/**
	 * Looks up the media name in the caller's language, finds the server media type with that long
	 * description and returns its id. Only a found id is cached against the refined paper type,
	 * which later lets decodeFeederStatus and getTDTMediaTypeDriverIds resolve it. An unknown
	 * language or unmatched name returns null and caches nothing.
	 */
	public static String decodeCustomMediaName(IvecResponse response, String ivecMediaId, int language,
			ServerMediaTypeList serverMediaTypeList) {
		Medianame medianame = unmarshallHMNAcquisitionResponse(response);
		
		String name = getName(medianame, backchannelToHMNResponseMap.get(language));
		
		String driverID = getIdForMediaName(serverMediaTypeList, name);
		
		if(driverID != null) {
		    IVEC_TO_MEDIA_TYPE_ID_NEW.put(refineIvecPaperType(ivecMediaId), driverID);
		}
		
		return driverID;
	}

	private static InkTank createInkTank(Ink ink) {
		InkTank inkTank = new InkTank();
		String ivecColor = ink.getColor();
		int ivecLevel = ink.getLevel();
		// The tank is returned even when the color is unknown, so callers may get tanks without
		// color or level.
		InkColor color = IVEC_TO_INKCOLOR_CORESPONDENCE.get(ivecColor);
		if (color != null) {
			inkTank.setColor(color);
			inkTank.setLevel(ivecLevel);
		}
		return inkTank;
	}

	/**
	 * Returns the first match of the 8-4-4-4-12 pattern, so surrounding text is dropped:
	 * "x:AAAAAAAA-BBBB-CCCC-DDDD-EEEEEEEEEEEE" gives the part after "x:". find() also accepts a
	 * longer word run, keeping its last eight characters before the hyphen. It returns null when
	 * nothing matches.
	 */
	private static String refineIvecPaperType(String paperType) {
		Pattern pattern = Pattern.compile(IVEC_CUSTOM_PAPER_TYPE_PATTERN);
		Matcher matcher = pattern.matcher(paperType);
		if (matcher.find()) {
			return matcher.group();
		}
		return null;
	}

	private static ServerMediaType matchToServerMediaType(CurrentCustomPaperType paperType,
			ServerMediaTypeList serverMediaTypeList) {
	    
		// The cache lookup yields null for an id never passed through decodeCustomMediaName; since
		// no server id equals null, the method then returns null.
		String mediaTypeId = IVEC_TO_MEDIA_TYPE_ID_NEW.get(refineIvecPaperType(paperType.getValue()));
		if (serverMediaTypeList != null) {
			for (ServerMediaType serverMediaType : serverMediaTypeList.getServerMediaType()) {
				if (serverMediaType.getId().equals(mediaTypeId)) {
					return serverMediaType;
				}
			}
		}
		return null;
	}

	/**
	 * Only firmware version, model and serial number come from the response; device name and
	 * location are set to empty strings.
	 */
	public static PrinterInfo decodePrinterInformation(IvecResponse response) {
		PrinterInfo printerInfo = new PrinterInfo();
		com.syveno.ipf.client.backchannel.ivec.jaxb.printerInformation.Cmd cmd = unmarshallPrinterInfoResponse(response);
		com.syveno.ipf.client.backchannel.ivec.jaxb.printerInformation.ParamSet paramSet = cmd.getContents().getParamSet();
		printerInfo.setDeviceName("");
		printerInfo.setFirmwareVersion(paramSet.getFirmver().getValue());
		printerInfo.setLocation("");
		printerInfo.setModelName(paramSet.getModel().getValue());
		printerInfo.setSerialNumber(paramSet.getProductSerialnumber().getValue());
		return printerInfo;
	}

	private static com.syveno.ipf.client.backchannel.ivec.jaxb.printerInformation.Cmd unmarshallPrinterInfoResponse(
			IvecResponse response) {
		return (com.syveno.ipf.client.backchannel.ivec.jaxb.printerInformation.Cmd)IvecJobHistoryDecoder.unmarshallFromIvecRequests(response,
		        com.syveno.ipf.client.backchannel.ivec.jaxb.printerInformation.Cmd.class);
	}

	public static com.syveno.ipf.client.backchannel.ivec.jaxb.printCapabilities.Cmd decodePrintCapabilities(IvecResponse response) {
		return (com.syveno.ipf.client.backchannel.ivec.jaxb.printCapabilities.Cmd) IvecJobHistoryDecoder.unmarshallFromIvecRequests(response,
		        com.syveno.ipf.client.backchannel.ivec.jaxb.printCapabilities.Cmd.class);
	}
	/**
	 * Splits the comma-separated custom paper type list from the capabilities response, keeping
	 * order and duplicates and not trimming spaces.
	 */
	public static List<String> getCustomPaper(IvecResponse response) {
		String[] supportedPaperTypes = decodePrintCapabilities(response).getContents().getParamSet()
				.getCustomPapertype().split(",");
		return getCustomTypes(supportedPaperTypes);
	}
	
	/**
	 * Combines the custom paper types with the paper type ids allowed on the outputbin_p1 output
	 * bin, both from a single capabilities response.
	 */
	public static TDTMediaAndCustomMedia getTDTMediaAndCustomMedia(IvecResponse response) {
		com.syveno.ipf.client.backchannel.ivec.jaxb.printCapabilities.ParamSet paramSet = decodePrintCapabilities(response).
				getContents().getParamSet();
		
		List<String> customPaperTypes = getCustomTypes(paramSet.getCustomPapertype().split(","));
		List<String> tdtMedia = getTDTMediaTypesIds(paramSet.getOutputbinCapacity());
		return new TDTMediaAndCustomMedia(customPaperTypes, tdtMedia);
	}

	private static List<String> getTDTMediaTypesIds(List<OutputbinCapacity> outputbinCapacityList) {
		// Only outputbin_p1 entries are kept. Each id is refined, so an entry whose paper type has
		// no pattern match appears as null in the list.
		return outputbinCapacityList
				.stream()
				.filter(o -> o.getOutputbin().equals("outputbin_p1"))
				.map(o -> refineIvecPaperType(o.getCustomPapertype()))
				.collect(Collectors.toList());
	}

	public static List<String> getTDTMediaTypeDriverIds(List<String> ivecIds) {
		// Converts refined paper type ids to driver media ids through the shared cache, dropping
		// any id that is not cached, so the result can be shorter than the input.
		return ivecIds.stream().map(i -> IVEC_TO_MEDIA_TYPE_ID_NEW.get(i))
				.filter(val -> val!=null)
				.collect(Collectors.toList());
	}
	
	/**
	 * Copies the array into a modifiable list in the same order.
	 */
	private static List<String> getCustomTypes(String[] paperTypes){
		List<String> customTypes = new ArrayList<String>();
		for(String paperType: paperTypes) {
			customTypes.add(paperType);
		}
		return customTypes;
	}
}
