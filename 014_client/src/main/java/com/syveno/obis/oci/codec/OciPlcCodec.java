/*
 * The constructor builds one roll per OCI feed media and feed size, and one sheet per media and
 * tray size, each keyed as media type id, slash, size id. initialize adds the single server, queue
 * and printer labelled with the model name, plus emulators and output bins from the login values,
 * and stores the capabilities; getServerCapabilities returns null before that. The converter
 * methods turn OCI attribute numbers into those same roll and sheet objects. The job ticket
 * methods turn media ids back into job ticket rolls and sheets. The media maps are not written
 * after construction.
 */
package com.syveno.obis.oci.codec;

import com.syveno.common.api.CommonDataType;
import com.syveno.common.api.CommonEmulatorCapabilities;
import com.syveno.common.api.CommonHardwareConstraint;
import com.syveno.common.api.CommonPrintCapability;
import com.syveno.common.api.CommonPrintDefault;
import com.syveno.common.api.CommonPrintServerCapabilities;
import com.syveno.common.api.CommonQueueCapabilities;
import com.syveno.common.api.resources.CommonColorProfile;
import com.syveno.common.api.resources.CommonEmulator;
import com.syveno.common.api.resources.CommonEmulatorResources;
import com.syveno.common.api.resources.CommonMediaResources;
import com.syveno.common.api.resources.CommonMediaType;
import com.syveno.common.api.resources.CommonPrintServerResources;
import com.syveno.common.api.resources.CommonPrinter;
import com.syveno.common.api.resources.CommonQueue;
import com.syveno.common.api.resources.CommonQueueResources;
import com.syveno.common.api.resources.CommonResourceBuilder;
import com.syveno.common.api.resources.CommonRoll;
import com.syveno.common.api.resources.CommonSheet;
import com.syveno.common.api.standards.CommonStandardRollSize;
import com.syveno.common.api.standards.CommonStandardSheetSize;
import com.syveno.common.api.util.version.Version;
import com.syveno.common.settings.finishing.CommonFinishingOutputBin;
import com.syveno.library.oci.OciConstants;
import com.syveno.obis.oci.data.OciLanguage;
import com.syveno.obis.oci.data.OciMediaFeeder;
import com.syveno.obis.ojt.codec.OjtVersion;
import com.syveno.obis.ojt.media.OjtMediaResources;
import com.syveno.obis.ojt.media.OjtRoll;
import com.syveno.obis.ojt.media.OjtRollSize;
import com.syveno.obis.ojt.media.OjtSheet;
import com.syveno.obis.ojt.media.OjtSheetSize;
import com.syveno.obis.ojt.media.OjtStandardRollSize;
import com.syveno.obis.ojt.media.OjtStandardSheetSize;
import com.syveno.obis.sei.api.data.capabilities.LicensingInformation;
import com.syveno.obis.sei.codec.bean2api.PrintResourcesBrowser;
import com.syveno.obis.sei.codec.bean2api.impl.CapabilitiesImpl;
import com.syveno.obis.sei.codec.bean2api.impl.EmulatorCapabilitiesImpl;
import com.syveno.obis.sei.codec.bean2api.impl.HardwareConstraintImpl;
import com.syveno.obis.sei.codec.bean2api.impl.HardwareConstraintsImpl;
import com.syveno.obis.sei.codec.bean2api.impl.LicensingInformationImpl;
import com.syveno.obis.sei.codec.bean2api.impl.MediaTypeImpl;
import com.syveno.obis.sei.codec.bean2api.impl.PrintCapabilitiesImpl;
import com.syveno.obis.sei.codec.bean2api.impl.PrintCapabilityImpl;
import com.syveno.obis.sei.codec.bean2api.impl.PrintDefaultImpl;
import com.syveno.obis.sei.codec.bean2api.impl.PrintDefaultsImpl;
import com.syveno.obis.sei.codec.bean2api.impl.PrinterImpl;
import com.syveno.obis.sei.codec.bean2api.impl.QueueCapabilitiesImpl;
import com.syveno.obis.sei.codec.bean2api.impl.QueueImpl;
import com.syveno.obis.sei.codec.bean2api.impl.ResourceImpl;
import com.syveno.obis.sei.codec.bean2api.impl.RollImpl;
import com.syveno.obis.sei.codec.bean2api.impl.ServerCapabilitiesImpl;
import com.syveno.obis.sei.codec.bean2api.impl.ServerImpl;
import com.syveno.obis.sei.codec.bean2api.impl.SheetImpl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The codec of the controllers that are watched over OCI and fed over LPR. Its media are the
 * rolls and sheets the OCI feed sizes and feed media name, its emulators the languages the
 * controller reports as enabled, its output bins the delivery trays it reports; the job ticket
 * version depends on the model.
 */
class OciPlcCodec implements OciCodec, OciConverter, OjtMediaResources {

	/**
	 * The LPR queue the jobs are sent to, which is also the only queue.
	 */
	private static final String QUEUE_ID = "oce";
	/**
	 * The server and printer ids are fixed and do not depend on the model name.
	 */
	private static final String SERVER_ID = "server";
	private static final String PRINTER_ID = "printer";
	private static final String HARDWARE_MARGINS = "PrinterHardwareMargins";

	/**
	 * OCI feed size to the name shared by CommonStandardRollSize and CommonStandardSheetSize.
	 */
	private static final Map<Integer, String> SIZES = new LinkedHashMap<>();
	/**
	 * OCI feed media to media type id.
	 */
	private static final Map<Integer, String> MEDIA = new LinkedHashMap<>();
	/**
	 * Sizes that are also fed as sheets from a tray.
	 */
	private static final List<String> TRAY_SIZES = List.of("IsoA3", "IsoA4", "AnsiA", "AnsiB", "ArchA", "ArchB");

	static {
		// The constructor passes every name here to CommonStandardRollSize.valueOf, so each must
		// be a name it knows. Names listed in TRAY_SIZES also go through
		// CommonStandardSheetSize.valueOf. The insertion order here fixes the roll order within
		// each media type.
		SIZES.put(OciConstants.OCI_FEEDSIZE_A0, "IsoA0");
		SIZES.put(OciConstants.OCI_FEEDSIZE_A1, "IsoA1");
		SIZES.put(OciConstants.OCI_FEEDSIZE_A2, "IsoA2");
		SIZES.put(OciConstants.OCI_FEEDSIZE_A3, "IsoA3");
		SIZES.put(OciConstants.OCI_FEEDSIZE_A4, "IsoA4");
		SIZES.put(OciConstants.OCI_FEEDSIZE_E_SMALL, "AnsiE");
		SIZES.put(OciConstants.OCI_FEEDSIZE_D_SMALL, "AnsiD");
		SIZES.put(OciConstants.OCI_FEEDSIZE_C_SMALL, "AnsiC");
		SIZES.put(OciConstants.OCI_FEEDSIZE_B_SMALL, "AnsiB");
		SIZES.put(OciConstants.OCI_FEEDSIZE_A_SMALL, "AnsiA");
		SIZES.put(OciConstants.OCI_FEEDSIZE_E_LARGE, "ArchE");
		SIZES.put(OciConstants.OCI_FEEDSIZE_D_LARGE, "ArchD");
		SIZES.put(OciConstants.OCI_FEEDSIZE_C_LARGE, "ArchC");
		SIZES.put(OciConstants.OCI_FEEDSIZE_B_LARGE, "ArchB");
		SIZES.put(OciConstants.OCI_FEEDSIZE_A_LARGE, "ArchA");
		SIZES.put(OciConstants.OCI_FEEDSIZE_ISOB0, "IsoB0");
		SIZES.put(OciConstants.OCI_FEEDSIZE_ISOB1, "IsoB1");
		SIZES.put(OciConstants.OCI_FEEDSIZE_ISOB2, "IsoB2");
		SIZES.put(OciConstants.OCI_FEEDSIZE_ISOB3, "IsoB3");
		SIZES.put(OciConstants.OCI_FEEDSIZE_500MM, "CartoB2");
		SIZES.put(OciConstants.OCI_FEEDSIZE_700MM, "CartoB1");
		SIZES.put(OciConstants.OCI_FEEDSIZE_30INCH, "ArchE1");
		SIZES.put(OciConstants.OCI_FEEDSIZE_42INCH, "ArchF1");
		SIZES.put(OciConstants.OCI_FEEDSIZE_21INCH, "ArchD1");
		SIZES.put(OciConstants.OCI_FEEDSIZE_15INCH, "ArchC1");
		SIZES.put(OciConstants.OCI_FEEDSIZE_800MM, "Jap800mm");
		SIZES.put(OciConstants.OCI_FEEDSIZE_660MM, "Jap660mm");
		SIZES.put(OciConstants.OCI_FEEDSIZE_440MM, "Jap440mm");
		SIZES.put(OciConstants.OCI_FEEDSIZE_A0_LARGE, "UntrimmedA0");
		SIZES.put(OciConstants.OCI_FEEDSIZE_A1_LARGE, "UntrimmedA1");
		SIZES.put(OciConstants.OCI_FEEDSIZE_SRA0, "IsoSRA0");
		SIZES.put(OciConstants.OCI_FEEDSIZE_SRA2, "IsoSRA2");
		SIZES.put(OciConstants.OCI_FEEDSIZE_891MM, "PosterA0");

		// Each id here becomes the id, names and description of a MediaTypeImpl. This order is the
		// outer order of the roll and sheet maps, so it decides which roll the container lookups
		// find first.
		MEDIA.put(OciConstants.OCI_FEEDMEDIA_PLAINPAPER, "PlainPaper");
		MEDIA.put(OciConstants.OCI_FEEDMEDIA_TRANSPARENT, "Transparent");
		MEDIA.put(OciConstants.OCI_FEEDMEDIA_POLYESTER, "Polyester");
		MEDIA.put(OciConstants.OCI_FEEDMEDIA_VELLUM, "Vellum");
		MEDIA.put(OciConstants.OCI_FEEDMEDIA_TRANSLUCENT, "MediaTranslucentBond");
		MEDIA.put(OciConstants.OCI_FEEDMEDIA_FILM, "MediaFilm");
		MEDIA.put(OciConstants.OCI_FEEDMEDIA_RECYCLED, "MediaRecycledPlain");
	}

	private final OjtVersion ojtVersion;
	/**
	 * Keyed by mediaId. Filled only in the constructor and only read afterwards.
	 */
	private final Map<String, CommonRoll> rolls = new LinkedHashMap<>();
	private final Map<String, CommonSheet> sheets = new LinkedHashMap<>();
	/**
	 * Null until initialize has run, and replaced on every later call.
	 */
	private CommonPrintServerCapabilities serverCapabilities;

	OciPlcCodec(OjtVersion ojtVersion) {
		this.ojtVersion = ojtVersion;
		// With seven media entries, 33 sizes and six tray sizes, this gives 231 rolls and 42
		// sheets when the OCI constants are distinct keys. One media type object is shared by all
		// rolls and sheets of that media.
		for (String mediaTypeId : MEDIA.values()) {
			CommonMediaType mediaType = new MediaTypeImpl(mediaTypeId, mediaTypeId, mediaTypeId, mediaTypeId, 0, 0, "White");
			for (String size : SIZES.values()) {
				CommonStandardRollSize rollSize = CommonStandardRollSize.valueOf(size);
				// The key uses the standard size's getId rather than the SIZES name, so every
				// lookup must build keys from getId of a standard size.
				rolls.put(mediaId(mediaTypeId, rollSize.getId()), new RollImpl(mediaId(mediaTypeId, rollSize.getId()),
						rollSize.getShortDescription(), rollSize.getLongDescription(), rollSize, mediaType));
				if (TRAY_SIZES.contains(size)) {
					CommonStandardSheetSize sheetSize = CommonStandardSheetSize.valueOf(size);
					sheets.put(mediaId(mediaTypeId, sheetSize.getId()), new SheetImpl(mediaId(mediaTypeId, sheetSize.getId()),
							sheetSize.getShortDescription(), sheetSize.getLongDescription(), sheetSize, mediaType));
				}
			}
		}
	}

	/**
	 * For example, mediaId("Vellum", "x") gives "Vellum/x".
	 */
	private static String mediaId(String mediaTypeId, String sizeId) {
		return mediaTypeId + "/" + sizeId;
	}

	// --------------------------------------------------------------------------------------------
	// OciCodec
	// --------------------------------------------------------------------------------------------

	@Override
	public void initialize(OciCodecConfiguration configuration) {
		// The model name labels the queue, printer and server, while their ids stay the fixed
		// constants.
		String model = configuration.getServerModelName();
		CommonQueue queue = new QueueImpl(QUEUE_ID, QUEUE_ID, model, QUEUE_ID);
		CommonPrinter printer = new PrinterImpl(PRINTER_ID, model, model, model, Version.DEFAULT, null);
		CommonQueueResources queueResources = CommonResourceBuilder.queueResources(queue, printer);
		CommonPrintServerResources serverResources = CommonResourceBuilder.printServerResources(
				new ServerImpl(SERVER_ID, model, model, Version.DEFAULT.toString(), model, null, null), queueResources);
		// One media resources object serves both the server and the only queue. The same sheet
		// collection is passed for all three sheet arguments.
		CommonMediaResources mediaResources = CommonResourceBuilder.mediaResources(
				CommonResourceBuilder.rollResources(rolls.values()),
				CommonResourceBuilder.sheetResources(sheets.values(), sheets.values(), sheets.values()));

		// One emulator per enabled language, the emulation being the language's name
		List<String> emulations = new ArrayList<>();
		List<CommonEmulator> emulators = new ArrayList<>();
		List<CommonEmulatorCapabilities> emulatorsCaps = new ArrayList<>();
		// No capabilities, defaults or constraints; one instance is shared by every emulator.
		CapabilitiesImpl noCapabilities = capabilities(Collections.emptyList(), Collections.emptyList(), Collections.emptyList());
		// Languages keep the reported order. Each emulator's id, names and emulation are the enum
		// constant's name, which is also the value listed under "Emulation".
		for (OciLanguage language : configuration.getSupportedLanguages()) {
			CommonEmulator emulator = new OciEmulator(language.name());
			emulations.add(language.name());
			emulators.add(emulator);
			emulatorsCaps.add(new EmulatorCapabilitiesImpl(emulator, Collections.<CommonColorProfile>emptyList(), noCapabilities));
		}
		CommonEmulatorResources emulatorResources = CommonResourceBuilder.emulatorResources(emulators);

		// The output bins are the delivery trays the controller reports
		OciFolderInformation folder = configuration.getSystemInformation().getFolderInformation();
		List<String> outputBins = new ArrayList<>();
		if (folder.hasIRT()) {
			outputBins.add(CommonFinishingOutputBin.IntegratedReceivingTray.getValueAsString());
		}
		if (folder.hasCDT()) {
			outputBins.add(CommonFinishingOutputBin.CopyDeliveryTray.getValueAsString());
		}
		if (folder.hasHVS()) {
			outputBins.add(CommonFinishingOutputBin.HighVolumeStacker.getValueAsString());
		}

		// The server and the single queue share this one capabilities object, which holds one copy
		// as the default and a hardware margin of "0".
		CapabilitiesImpl capabilities = capabilities(
				List.<CommonPrintCapability>of(new PrintCapabilityImpl("Emulation", CommonDataType.Numeric, emulations),
						new PrintCapabilityImpl(CommonFinishingOutputBin.NAME, CommonDataType.Numeric, outputBins)),
				List.<CommonPrintDefault>of(new PrintDefaultImpl("JobCopies", "1")),
				List.<CommonHardwareConstraint>of(new HardwareConstraintImpl(HARDWARE_MARGINS, CommonDataType.Metric, "0")));
		List<CommonQueueCapabilities> queuesCaps = new ArrayList<>();
		// The only queue capability. It carries licensing decoded from a freshly constructed
		// LicensingInformation.
		queuesCaps.add(new QueueCapabilitiesImpl(queueResources, capabilities, mediaResources,
				LicensingInformationImpl.decode(new LicensingInformation()), emulatorResources, emulatorsCaps));
		// Assigned last, so an exception earlier in initialize leaves the previous value in place,
		// which is null on the first call.
		serverCapabilities = new ServerCapabilitiesImpl(serverResources, mediaResources, emulatorResources, emulatorsCaps,
				queuesCaps, capabilities, queue);
	}

	/**
	 * Wraps the three lists in a CapabilitiesImpl whose resources browser is built with null.
	 */
	private static CapabilitiesImpl capabilities(List<CommonPrintCapability> printCapabilities,
			List<CommonPrintDefault> printDefaults, List<CommonHardwareConstraint> constraints) {
		return new CapabilitiesImpl(new PrintResourcesBrowser(null), PrintCapabilitiesImpl.buildFromList(printCapabilities),
				PrintDefaultsImpl.buildFromList(printDefaults), HardwareConstraintsImpl.buildFromList(constraints));
	}

	@Override
	public CommonPrintServerCapabilities getServerCapabilities() {
		return serverCapabilities;
	}

	@Override
	public OciConverter getOciConverter() {
		// The codec is its own converter and media resources, so all three views share the two
		// media maps.
		return this;
	}

	@Override
	public OjtMediaResources getOjtMediaResources() {
		return this;
	}

	@Override
	public OjtVersion getOjtVersion() {
		return ojtVersion;
	}

	// --------------------------------------------------------------------------------------------
	// OciConverter
	// --------------------------------------------------------------------------------------------

	@Override
	public int[] getOciMediaAttributeId() {
		// A new array on every call, so a caller changing it affects no other caller.
		return new int[] { OciConstants.OCI_FEEDTYPE, OciConstants.OCI_FEEDSIZE, OciConstants.OCI_FEEDMEDIA,
				OciConstants.OCI_MEDIAWEIGHT, OciConstants.OCI_MEDIASPECIALTY, OciConstants.OCI_FEEDSTATUS,
				OciConstants.OCI_FEEDHANDLING };
	}

	/**
	 * The roll level is not asked for.
	 */
	@Override
	public boolean isCurrentFeedLevelSupported() {
		return false;
	}

	@Override
	public OciMediaFeeder getOciRollFeeder(int size, int media, int weight, int specialty, int status, int level, int handling) {
		// sizeName and mediaTypeId throw IllegalArgumentException for unknown numbers; weight and
		// specialty are ignored. The feeder counts as loaded only for the online status, and as
		// normal handling for every handling value except special. For example, online with
		// special handling gives loaded with non-normal handling.
		CommonRoll roll = rolls.get(mediaId(mediaTypeId(media), CommonStandardRollSize.valueOf(sizeName(size)).getId()));
		return OciMediaFeeder.rollFeeder(roll, status == OciConstants.OCI_FEEDSTATUS_ONLINE, level,
				handling != OciConstants.OCI_FEEDHANDLING_SPECIAL);
	}

	@Override
	public OciMediaFeeder getOciSheetFeeder(int size, int media, int weight, int specialty, int status, int orientation, int level, int handling) {
		// Only tray sizes have sheets. A known size outside TRAY_SIZES finds no sheet and is
		// rejected below, unless CommonStandardSheetSize.valueOf has already rejected its name.
		CommonSheet sheet = sheets.get(mediaId(mediaTypeId(media), CommonStandardSheetSize.valueOf(sizeName(size)).getId()));
		if (sheet == null) {
			throw new IllegalArgumentException("No tray sheet of size " + size + " and media " + media);
		}
		// Every orientation value other than landscape counts as portrait.
		return OciMediaFeeder.sheetFeeder(sheet, orientation != OciConstants.OCI_FEEDORIENTATION_LANDSCAPE,
				status == OciConstants.OCI_FEEDSTATUS_ONLINE, level, handling != OciConstants.OCI_FEEDHANDLING_SPECIAL);
	}

	private static String sizeName(int size) {
		String name = SIZES.get(size);
		if (name == null) {
			throw new IllegalArgumentException("Unknown OCI feed size " + size);
		}
		return name;
	}

	private static String mediaTypeId(int media) {
		String mediaTypeId = MEDIA.get(media);
		if (mediaTypeId == null) {
			throw new IllegalArgumentException("Unknown OCI feed media " + media);
		}
		return mediaTypeId;
	}

	// --------------------------------------------------------------------------------------------
	// OjtMediaResources: the arguments are ids of the codec's media
	// --------------------------------------------------------------------------------------------

	@Override
	public OjtRoll getOjtRoll(String rollId) {
		// An unknown id gives null, because ojtRoll maps a null roll to null.
		return ojtRoll(rolls.get(rollId));
	}

	@Override
	public OjtRoll getOjtRoll(String mediaTypeId, String rollSizeId) {
		// The size id must be a standard roll size's getId for the joined key to match.
		return getOjtRoll(mediaId(mediaTypeId, rollSizeId));
	}

	@Override
	public OjtRoll getOjtRollContainingPortraitSheet(String mediaTypeId, String sheetSizeId) {
		// Scans rolls in construction order, media first and then size, and returns the first roll
		// of that media type whose portrait sheet size has the given id; null if none. The cast
		// holds because the constructor stores only standard roll sizes.
		for (CommonRoll roll : rolls.values()) {
			CommonStandardRollSize rollSize = (CommonStandardRollSize) roll.getMediaSize();
			if (roll.getMediaType().getId().equals(mediaTypeId) && rollSize.getPortraitSheetSize() != null
					&& rollSize.getPortraitSheetSize().getId().equals(sheetSizeId)) {
				return ojtRoll(roll);
			}
		}
		return null;
	}

	@Override
	public OjtRoll getOjtRollContainingLandscapeSheet(String mediaTypeId, String sheetSizeId) {
		// Same scan as the portrait variant, matched on the landscape sheet size.
		for (CommonRoll roll : rolls.values()) {
			CommonStandardRollSize rollSize = (CommonStandardRollSize) roll.getMediaSize();
			if (roll.getMediaType().getId().equals(mediaTypeId) && rollSize.getLandscapeSheetSize() != null
					&& rollSize.getLandscapeSheetSize().getId().equals(sheetSizeId)) {
				return ojtRoll(roll);
			}
		}
		return null;
	}

	@Override
	public OjtSheet getOjtSheet(String sheetId) {
		CommonSheet sheet = sheets.get(sheetId);
		// Null for an id outside the sheets map, which covers non-tray sizes and unknown media.
		return sheet == null ? null : ojtSheet(sheet.getMediaType().getId(), (CommonStandardSheetSize) sheet.getMediaSize());
	}

	@Override
	public OjtSheet getOjtPortraitSheetFromTray(String mediaTypeId, String sheetSizeId) {
		// Orientation makes no difference: both tray methods look up the same sheet by media and
		// size id.
		return getOjtSheet(mediaId(mediaTypeId, sheetSizeId));
	}

	@Override
	public OjtSheet getOjtLandscapeSheetFromTray(String mediaTypeId, String sheetSizeId) {
		return getOjtSheet(mediaId(mediaTypeId, sheetSizeId));
	}

	/**
	 * The manual feeder takes any standard sheet of a known media type.
	 */
	@Override
	public OjtSheet getOjtPortraitSheetFromManualFeed(String mediaTypeId, String sheetSizeId) {
		// Unlike the tray methods, this ignores the sheets map, so sizes outside TRAY_SIZES are
		// accepted too.
		CommonStandardSheetSize sheetSize = CommonStandardSheetSize.lookupStandardSize(sheetSizeId);
		return sheetSize == null || !MEDIA.containsValue(mediaTypeId) ? null : ojtSheet(mediaTypeId, sheetSize);
	}

	@Override
	public OjtSheet getOjtLandscapeSheetFromManualFeed(String mediaTypeId, String sheetSizeId) {
		// A landscape request gives the same sheet as a portrait one.
		return getOjtPortraitSheetFromManualFeed(mediaTypeId, sheetSizeId);
	}

	private static OjtRoll ojtRoll(CommonRoll roll) {
		// Null in gives null out, so callers can pass map lookups straight in.
		OjtRoll ojtRoll = null;
		if (roll != null) {
			CommonStandardRollSize rollSize = (CommonStandardRollSize) roll.getMediaSize();
			ojtRoll = OjtRoll.createRoll(roll.getMediaType().getId(),
					OjtRollSize.standardSize(OjtStandardRollSize.lookupStandardSize(rollSize)));
		}
		return ojtRoll;
	}

	private static OjtSheet ojtSheet(String mediaTypeId, CommonStandardSheetSize sheetSize) {
		OjtSheetSize ojtSheetSize;
		try {
			// Matched by constant name. A sheet size without a same-named job ticket constant
			// becomes a custom size, with its edges divided by 1000 and passed as millimetres. For
			// example, 420000 and 594000 give 420.0 by 594.0.
			ojtSheetSize = OjtSheetSize.standardSize(OjtStandardSheetSize.valueOf(sheetSize.name()));
		} catch (IllegalArgumentException e) {
			ojtSheetSize = OjtSheetSize.mmCustomSize(sheetSize.getShortEdgeWidth() / 1000f, sheetSize.getLongEdgeLength() / 1000f);
		}
		return OjtSheet.createSheet(mediaTypeId, ojtSheetSize);
	}

	/**
	 * An emulator named after its emulation.
	 */
	private static final class OciEmulator extends ResourceImpl implements CommonEmulator {

		/**
		 * The id, name and description all equal the emulation name, which getEmulationName
		 * returns through getId.
		 */
		OciEmulator(String emulationName) {
			super(emulationName, emulationName, emulationName);
		}

		@Override
		public String getEmulationName() {
			return getId();
		}
	}
}
