/*
 * Converts a print server configuration response into the common capability model: the public
 * entry method replaces missing media and licensing data with empty objects, wraps the response's
 * print resources in one PrintResourcesBrowser and hands everything to the private worker. The
 * worker decodes media and server resources, picks the default queue's entries from the three
 * parallel lists (capabilities, defaults, constraints) and decodes server-level, emulator-level
 * and per-queue capabilities. decodeCapabilities is the shared step used at all three levels, and
 * the same browser is passed to every step so that resource and emulator lookups all see the same
 * print resources. Queues left without capabilities get the server-level ones, and optional
 * quality data is flattened at the end.
 */
package com.syveno.ipf.client.backchannel.codec;

import com.syveno.common.api.CommonDataType;
import com.syveno.common.api.CommonEmulatorCapabilities;
import com.syveno.common.api.CommonHardwareConstraint;
import com.syveno.common.api.CommonPrintCapability;
import com.syveno.common.api.CommonPrintDefault;
import com.syveno.common.api.CommonPrintServerCapabilities;
import com.syveno.common.api.CommonQueueCapabilities;
import com.syveno.common.api.license.CommonLicensingInformation;
import com.syveno.common.api.resources.CommonColorProfile;
import com.syveno.common.api.resources.CommonCustomQualityInfo;
import com.syveno.common.api.resources.CommonEmulator;
import com.syveno.common.api.resources.CommonEmulatorResources;
import com.syveno.common.api.resources.CommonMediaResources;
import com.syveno.common.api.resources.CommonPrintServerResources;
import com.syveno.common.api.resources.CommonQueue;
import com.syveno.common.api.resources.CommonQueueResources;
import com.syveno.common.api.resources.CommonResourceBuilder;
import com.syveno.obis.sei.api.data.resources.Emulator;
import com.syveno.obis.sei.api.service.capabilities.GetPrintServerConfigurationResponse;
import com.syveno.obis.sei.api.data.capabilities.LicensingInformation;
import com.syveno.obis.sei.api.data.capabilities.MediaCatalogue;
import com.syveno.obis.sei.api.data.capabilities.PrintServerTopology;
import com.syveno.obis.sei.api.data.capabilities.PrintSettingCapabilities;
import com.syveno.obis.sei.api.data.capabilities.PrintSettingCapability;
import com.syveno.obis.sei.api.data.capabilities.PrintSettingConstraint;
import com.syveno.obis.sei.api.data.capabilities.PrintSettingConstraints;
import com.syveno.obis.sei.api.data.capabilities.PrintSettingDefault;
import com.syveno.obis.sei.api.data.capabilities.PrintSettingDefaults;
import com.syveno.obis.sei.api.data.capabilities.PrintSettingGenericRange;
import com.syveno.obis.sei.api.data.capabilities.PrintSettingRange;
import com.syveno.obis.sei.api.data.capabilities.PrintSettingSupportedCoefficients;
import com.syveno.obis.sei.api.data.capabilities.PrintSettingSupportedConstants;
import com.syveno.obis.sei.api.data.capabilities.PrintSettingSupportedNumbers;
import com.syveno.obis.sei.api.data.capabilities.PrintSettingSupportedResources;
import com.syveno.obis.sei.api.data.capabilities.PrintSettingSupportedSizes;
import com.syveno.obis.sei.api.data.capabilities.QueueCapabilities;
import com.syveno.obis.sei.api.data.capabilities.QueueConstraints;
import com.syveno.obis.sei.api.data.capabilities.QueueDefaults;
import com.syveno.ipf.client.backchannel.codec.impl.CapabilitiesImpl;
import com.syveno.ipf.client.backchannel.codec.impl.CustomQualityInfoImpl;
import com.syveno.ipf.client.backchannel.codec.impl.EmulatorCapabilitiesImpl;
import com.syveno.ipf.client.backchannel.codec.impl.HardwareConstraintImpl;
import com.syveno.ipf.client.backchannel.codec.impl.HardwareConstraintsImpl;
import com.syveno.ipf.client.backchannel.codec.impl.LicensingInformationImpl;
import com.syveno.ipf.client.backchannel.codec.impl.PrintCapabilitiesImpl;
import com.syveno.ipf.client.backchannel.codec.impl.PrintCapabilityImpl;
import com.syveno.ipf.client.backchannel.codec.impl.PrintDefaultImpl;
import com.syveno.ipf.client.backchannel.codec.impl.PrintDefaultsImpl;
import com.syveno.ipf.client.backchannel.codec.impl.QueueCapabilitiesImpl;
import com.syveno.ipf.client.backchannel.codec.impl.ServerCapabilitiesImpl;
import com.syveno.ipf.client.data.quality.IPFCustomMediaType;
import com.syveno.ipf.client.data.quality.IPFTXPrintPurpose;
import com.syveno.ipf.client.data.quality.IPFTXPrintQuality;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Holds only static methods and keeps no state between calls, so each decode starts from the given
 * response alone.
 */
public class PrintCapabilityDecoder {

	/**
	 * A null media catalogue or licensing block becomes an empty object here, so the later
	 * decoders never see null for these two. qualityInfo may be null, and then the result carries
	 * no quality dependencies.
	 */
	public static CommonPrintServerCapabilities decodeServerCapabilities(GetPrintServerConfigurationResponse response, List<IPFCustomMediaType> qualityInfo) {

		MediaCatalogue mediaCatalogue = response.getMedia();
		LicensingInformation licensingInformation = response.getLicenses();

		if (mediaCatalogue == null) {
			mediaCatalogue = new MediaCatalogue();
		}

		if (licensingInformation == null) {
			licensingInformation = new LicensingInformation();
		}

		// Built once per response and reused by every decode step below.
		PrintResourcesBrowser printResourcesBrowser = new PrintResourcesBrowser(response.getPrintResources());
		return decodeServerCapabilities(printResourcesBrowser, response.getTopology(), response.getDefaultQueueId(), mediaCatalogue,
				response.getCapabilities(), response.getDefaults(), response.getConstraints(), licensingInformation, qualityInfo);
	}

	/**
	 * Works in a fixed order: resources first, because the queue list drives per-queue decoding;
	 * then server and emulator capabilities, which the queue fallback at the end needs.
	 */
	private static CommonPrintServerCapabilities decodeServerCapabilities(PrintResourcesBrowser printResourcesBrowser, PrintServerTopology printServerTopology,
			String defaultQueueId, MediaCatalogue mediaCatalog, List<QueueCapabilities> queueCapabilitiesList,
			List<QueueDefaults> queueDefaultsList, List<QueueConstraints> queueConstraintsList, LicensingInformation licensingInformation,
			List<IPFCustomMediaType> qualityDependencies) {

		CommonMediaResources commonMediaResources = ResourceDecoder.decodeMediaResources(printResourcesBrowser, mediaCatalog);
		CommonPrintServerResources commonPrintServerResources = ResourceDecoder.decodePrintServerResources(printResourcesBrowser, printServerTopology);

		// Placeholders with empty queue sections: if the default queue id is missing from a list,
		// its getQueue() still yields an empty settings object. decodeCapabilities then decodes
		// nothing for that part instead of meeting null.
		QueueCapabilities preferredCapabilities = new QueueCapabilities();
		preferredCapabilities.setQueue(new PrintSettingCapabilities());
		QueueDefaults preferredDefaults = new QueueDefaults();
		preferredDefaults.setQueue(new PrintSettingDefaults());
		QueueConstraints preferredConstraints = new QueueConstraints();
		preferredConstraints.setQueue(new PrintSettingConstraints());

		// as the queue from the server is divided across three lists, we need to find the queue we are looking for in each list.
		// The default queue is looked up by its id.

		//		Capabilities
		for (QueueCapabilities queueCapabilities : queueCapabilitiesList) {
			PrintSettingCapabilities printCapabilities = queueCapabilities.getQueue();
			String resourceId = printCapabilities.getResourceIdentifier();
			// Each listed queue must carry a non-null resource identifier, since equals is called
			// on it; the first entry whose id matches wins.
			if (resourceId.equals(defaultQueueId)) {
				preferredCapabilities = queueCapabilities;
				break;
			}

		}

		//		Defaults
		for (QueueDefaults queueDefaults : queueDefaultsList) {
			PrintSettingDefaults printDefaults = queueDefaults.getQueue();
			String resourceId = printDefaults.getResourceIdentifier();
			if (resourceId.equals(defaultQueueId)) {
				preferredDefaults = queueDefaults;
				break;
			}
		}

		//		Constraints
		for (QueueConstraints queueConstraints : queueConstraintsList) {
			PrintSettingConstraints printConstraints = queueConstraints.getQueue();
			String resourceId = printConstraints.getResourceIdentifier();
			if (resourceId.equals(defaultQueueId)) {
				preferredConstraints = queueConstraints;
				break;
			}
		}

		// Server-level capabilities are simply the default queue's own settings. Example: if id
		// "Q1" is found only in the capabilities list, defaults and constraints come from the
		// empty placeholders and decode to empty collections.
		CapabilitiesImpl serverCapabilities = decodeCapabilities(printResourcesBrowser, preferredCapabilities.getQueue(), preferredDefaults.getQueue(),
				preferredConstraints.getQueue());

		CommonLicensingInformation commonLicensingInformation = LicensingInformationImpl.decode(licensingInformation);

		// Server-level emulator capabilities come from the emulator sections of the same
		// default-queue entries chosen above.
		List<CommonEmulatorCapabilities> emulatorsCaps = decodeEmulatorsCapabilities(preferredCapabilities.getEmulator(), preferredDefaults.getEmulator(),
				preferredConstraints.getEmulator(), printResourcesBrowser);

		// Receives the full, unfiltered lists; each queue in the server resources is matched to
		// them by id inside.
		List<CommonQueueCapabilities> queuesCaps = decodeQueuesCapabilities(commonPrintServerResources, commonMediaResources, commonLicensingInformation,
				queueCapabilitiesList, queueDefaultsList, queueConstraintsList, printResourcesBrowser);

		// The decoded emulators are gathered into one resource set, which later serves as the
		// fallback for queues without their own capabilities.
		List<CommonEmulator> emulators = new ArrayList<>();
		for (CommonEmulatorCapabilities emulatorCapabilities : emulatorsCaps) {
			emulators.add(emulatorCapabilities.getEmulator());
		}

		CommonEmulatorResources emulatorResources = CommonResourceBuilder.emulatorResources(emulators);

		// Stays null when no queue in the resources has the default id, and is passed on as null.
		CommonQueue commonDefaultQueue = null;
		// Find default queue from id.
		for (CommonQueue commonQueue : commonPrintServerResources.getQueues()) {
			if (commonQueue.getId().equals(defaultQueueId)) {
				commonDefaultQueue = commonQueue;
				break;
			}
		}

		// Queues without decoded capabilities fall back to the server capabilities.
		for (CommonQueue commonQueue : commonPrintServerResources.getQueues()) {
			CommonQueueCapabilities commonQueueCapabilities = null;
			for (CommonQueueCapabilities currentQueueCaps : queuesCaps) {
				// Matches by object reference, not by id, so it depends on the resources returning
				// the same queue instances that decodeQueuesCapabilities wrapped.
				if (commonQueue == currentQueueCaps.getQueue()) {
					commonQueueCapabilities = currentQueueCaps;
					break;
				}
			}

			if (commonQueueCapabilities == null) {
				CommonQueueResources commonQueueResources = commonPrintServerResources.getQueueResources(commonQueue);
				// A fallback queue shares the server-level capabilities, emulator resources and
				// emulator capability list, not copies built for that queue.
				commonQueueCapabilities = new QueueCapabilitiesImpl(commonQueueResources, serverCapabilities, commonMediaResources, commonLicensingInformation,
						emulatorResources, emulatorsCaps);
				// The outer loop walks the queues, not queuesCaps, so adding here does not disturb
				// the iteration.
				queuesCaps.add(commonQueueCapabilities);
			}
		}

		// Left null, not empty, when no quality data was given, so callers can tell "none
		// supplied" apart from "supplied but empty".
		List<CommonCustomQualityInfo> commonQualityDependencies = null;

		if (qualityDependencies != null) {
			commonQualityDependencies = decodeQualityDependencies(qualityDependencies);
		}

		return new ServerCapabilitiesImpl(commonPrintServerResources, commonMediaResources, emulatorResources, emulatorsCaps, queuesCaps, serverCapabilities,
				commonDefaultQueue, commonQualityDependencies);
	}

	/**
	 * Flattens the nested media, purpose and quality tree into one row per quality, repeating the
	 * media id and default purpose on each. Example: one media type with 2 purposes of 3 qualities
	 * each gives 6 rows; empty purpose or quality lists add none.
	 */
	private static List<CommonCustomQualityInfo> decodeQualityDependencies(List<IPFCustomMediaType> qualityDependencies) {
		List<CommonCustomQualityInfo> commonQualityDependencies = new ArrayList<>();
		for (IPFCustomMediaType customType : qualityDependencies) {
			String mediaId = customType.getMediaId();
			String defaultPrintPurpose = customType.getDefaultPrintPurpose();
			for (IPFTXPrintPurpose printPurpose : customType.getPrintPurposeList()) {
				String printPurposeName = printPurpose.getName();
				for (IPFTXPrintQuality quality : printPurpose.getQualityList()) {
					commonQualityDependencies
							.add(new CustomQualityInfoImpl(mediaId, printPurposeName, quality.getQuality(), quality.getResolution(), defaultPrintPurpose));
				}
			}
		}
		return commonQualityDependencies;
	}

	/**
	 * Any null section is replaced by an empty object, so a queue or emulator missing from a list
	 * still yields a valid, empty result. Each source list is decoded item by item into a list of
	 * the same size, then wrapped by the matching buildFromList.
	 */
	private static CapabilitiesImpl decodeCapabilities(PrintResourcesBrowser printResourcesBrowser, PrintSettingCapabilities printSettingCapabilities,
			PrintSettingDefaults printSettingDefaults, PrintSettingConstraints printSettingConstraints) {

		if (printSettingCapabilities == null) {
			printSettingCapabilities = new PrintSettingCapabilities();
		}
		if (printSettingDefaults == null) {
			printSettingDefaults = new PrintSettingDefaults();
		}
		if (printSettingConstraints == null) {
			printSettingConstraints = new PrintSettingConstraints();
		}

		List<CommonPrintCapability> capsImpl = new ArrayList<>(printSettingCapabilities.getPrintCapability().size());
		for (PrintSettingCapability cap : printSettingCapabilities.getPrintCapability()) {
			// Can be null when the setting's range type is not recognised; such nulls are added to
			// the list as they are.
			CommonPrintCapability capImpl = decodePrintSettingCapability(cap);
			capsImpl.add(capImpl);
		}

		List<CommonPrintDefault> defaultsImpl = new ArrayList<>(printSettingDefaults.getPrintDefault().size());
		for (PrintSettingDefault psDefault : printSettingDefaults.getPrintDefault()) {
			CommonPrintDefault defaultImpl = decodePrintSettingDefault(psDefault);
			defaultsImpl.add(defaultImpl);
		}

		List<CommonHardwareConstraint> constraintsImpl = new ArrayList<>(printSettingConstraints.getPrintConstraint().size());
		for (PrintSettingConstraint constraint : printSettingConstraints.getPrintConstraint()) {
			CommonHardwareConstraint constraintImpl = decodePrintSettingConstraint(constraint);
			constraintsImpl.add(constraintImpl);
		}

		return new CapabilitiesImpl(printResourcesBrowser, PrintCapabilitiesImpl.buildFromList(capsImpl), PrintDefaultsImpl.buildFromList(defaultsImpl),
				HardwareConstraintsImpl.buildFromList(constraintsImpl));
	}

	/**
	 * Indexes all three lists by queue resource id. If two entries share an id, put keeps the
	 * later one, and the emulator sections are indexed under the same id.
	 */
	private static List<CommonQueueCapabilities> decodeQueuesCapabilities(CommonPrintServerResources commonPrintServerResources,
			CommonMediaResources commonMediaResources, CommonLicensingInformation commonLicensingInformation,
			List<QueueCapabilities> queuesPrintSettingCapabilities, List<QueueDefaults> queuesPrintSettingDefaults,
			List<QueueConstraints> queuesHardwareConstraints, PrintResourcesBrowser printResourcesBrowser) {

		HashMap<String, PrintSettingCapabilities> queueCapabilitiesMap = new HashMap<>();
		HashMap<String, PrintSettingDefaults> queueDefaultsMap = new HashMap<>();
		HashMap<String, PrintSettingConstraints> queueConstraintsMap = new HashMap<>();

		HashMap<String, List<PrintSettingCapabilities>> queueEmuPrintSettingCapabilitiesMap = new HashMap<>();
		HashMap<String, List<PrintSettingDefaults>> queueEmuPrintSettingDefaultsMap = new HashMap<>();
		HashMap<String, List<PrintSettingConstraints>> queueEmuPrintSettingConstraintsMap = new HashMap<>();

		for (QueueCapabilities queueCaps : queuesPrintSettingCapabilities) {
			// Each entry must have a queue section, since getQueue() is dereferenced for its id.
			String queueId = queueCaps.getQueue().getResourceIdentifier();
			queueCapabilitiesMap.put(queueId, queueCaps.getQueue());
			queueEmuPrintSettingCapabilitiesMap.put(queueId, queueCaps.getEmulator());

		}
		for (QueueDefaults queueDefaults : queuesPrintSettingDefaults) {
			String queueId = queueDefaults.getQueue().getResourceIdentifier();
			queueDefaultsMap.put(queueId, queueDefaults.getQueue());
			queueEmuPrintSettingDefaultsMap.put(queueId, queueDefaults.getEmulator());
		}
		for (QueueConstraints queueConstraints : queuesHardwareConstraints) {
			String queueId = queueConstraints.getQueue().getResourceIdentifier();
			queueConstraintsMap.put(queueId, queueConstraints.getQueue());
			queueEmuPrintSettingConstraintsMap.put(queueId, queueConstraints.getEmulator());
		}

		List<CommonQueueCapabilities> queuesCapabilities = new ArrayList<>();

		Iterable<CommonQueue> commonQueues = commonPrintServerResources.getQueues();
		for (CommonQueue commonQueue : commonQueues) {
			String queueId = commonQueue.getId();
			// A queue with no entry in a list gets null from get, which decodeCapabilities turns
			// into an empty section.
			CapabilitiesImpl capabilities = decodeCapabilities(printResourcesBrowser, queueCapabilitiesMap.get(queueId), queueDefaultsMap.get(queueId),
					queueConstraintsMap.get(queueId));
			// getOrDefault supplies an empty list when the queue id has no entry, so emulator
			// decoding just yields no emulators.
			List<CommonEmulatorCapabilities> emulatorsCaps = decodeEmulatorsCapabilities(queueEmuPrintSettingCapabilitiesMap.getOrDefault(queueId, new ArrayList<>()),
					queueEmuPrintSettingDefaultsMap.getOrDefault(queueId, new ArrayList<>()),
					queueEmuPrintSettingConstraintsMap.getOrDefault(queueId, new ArrayList<>()), printResourcesBrowser);

			List<CommonEmulator> emulators = new ArrayList<>();
			for (CommonEmulatorCapabilities emulatorCapabilities : emulatorsCaps) {
				emulators.add(emulatorCapabilities.getEmulator());
			}
			// Each queue gets its own emulator resource set, built only from that queue's
			// emulators.
			CommonEmulatorResources commonEmulatorResources = CommonResourceBuilder.emulatorResources(emulators);
			CommonQueueResources commonQueueResources = commonPrintServerResources.getQueueResources(commonQueue);
			CommonQueueCapabilities queueCapabilities = new QueueCapabilitiesImpl(commonQueueResources, capabilities, commonMediaResources,
					commonLicensingInformation, commonEmulatorResources, emulatorsCaps);
			queuesCapabilities.add(queueCapabilities);
		}
		return queuesCapabilities;

	}

	/**
	 * Decodes one emulator entry per distinct resource id found in any of the three lists; parts
	 * missing for an id are empty. Example: capabilities for E1 and E2, defaults for E2,
	 * constraints for E3 give three entries, and E3 has only constraints. Output order follows
	 * HashSet iteration, not input order.
	 */
	private static List<CommonEmulatorCapabilities> decodeEmulatorsCapabilities(List<PrintSettingCapabilities> emulatorsPrintSettingCapabilities,
			List<PrintSettingDefaults> emulatorsPrintSettingDefaults, List<PrintSettingConstraints> emulatorsPrintSettingConstraints,
			PrintResourcesBrowser printResourcesBrowser) {

		HashMap<String, PrintSettingCapabilities> emulatorCapabilitiesMap = new HashMap<>();
		HashMap<String, PrintSettingDefaults> emulatorDefaultsMap = new HashMap<>();
		HashMap<String, PrintSettingConstraints> emulatorConstraintsMap = new HashMap<>();
		// Collects the union of ids, since an emulator may appear in only some of the three lists.
		Set<String> emulatorResourceIds = new HashSet<>();

		for (PrintSettingCapabilities emulatorCaps : emulatorsPrintSettingCapabilities) {
			String emulatorResourceId = emulatorCaps.getResourceIdentifier();
			emulatorResourceIds.add(emulatorResourceId);
			emulatorCapabilitiesMap.put(emulatorResourceId, emulatorCaps);
		}
		for (PrintSettingDefaults emulatorDefaults : emulatorsPrintSettingDefaults) {
			String emulatorResourceId = emulatorDefaults.getResourceIdentifier();
			emulatorResourceIds.add(emulatorResourceId);
			emulatorDefaultsMap.put(emulatorResourceId, emulatorDefaults);
		}
		for (PrintSettingConstraints emulatorConstraints : emulatorsPrintSettingConstraints) {
			String emulatorResourceId = emulatorConstraints.getResourceIdentifier();
			emulatorResourceIds.add(emulatorResourceId);
			emulatorConstraintsMap.put(emulatorResourceId, emulatorConstraints);
		}

		// Sized to the capabilities count only as a start; the id union can be larger and the list
		// grows as needed.
		List<CommonEmulatorCapabilities> emulatCaps = new ArrayList<>(emulatorsPrintSettingCapabilities.size());
		for (String emulatorResourceId : emulatorResourceIds) {

			PrintSettingCapabilities printSettingCapabilities = emulatorCapabilitiesMap.get(emulatorResourceId);
			if (printSettingCapabilities == null) {
				printSettingCapabilities = new PrintSettingCapabilities();
			}

			PrintSettingDefaults printSettingDefaults = emulatorDefaultsMap.get(emulatorResourceId);
			if (printSettingDefaults == null) {
				printSettingDefaults = new PrintSettingDefaults();
			}

			PrintSettingConstraints printSettingConstraints = emulatorConstraintsMap.get(emulatorResourceId);
			if (printSettingConstraints == null) {
				printSettingConstraints = new PrintSettingConstraints();
			}

			// The null checks above already supply empty sections, so decodeCapabilities gets no
			// nulls from this call.
			CapabilitiesImpl capabilities = decodeCapabilities(printResourcesBrowser, printSettingCapabilities, printSettingDefaults, printSettingConstraints);

			// Resolved through the shared browser by the same id used to key the settings maps.
			Emulator emulator = printResourcesBrowser.lookUpEmulator(emulatorResourceId);

			CommonEmulator emu = DecodedEmulator.decode(emulator);

			// Always an empty list; no colour profiles are taken from the response.
			Iterable<CommonColorProfile> colorProfiles = new ArrayList<>(0);
			emulatCaps.add(new EmulatorCapabilitiesImpl(emu, colorProfiles, capabilities));
		}
		return emulatCaps;
	}

	private static CommonPrintDefault decodePrintSettingDefault(PrintSettingDefault printSettingDefault) {
		// Copies name and value unchanged, with no parsing or validation.
		return new PrintDefaultImpl(printSettingDefault.getSettingName(), printSettingDefault.getSettingValue());
	}

	private static CommonHardwareConstraint decodePrintSettingConstraint(PrintSettingConstraint printSettingConstraint) {
		// Passes null as the middle argument; only the constraint name and value come from the
		// source.
		return new HardwareConstraintImpl(printSettingConstraint.getConstraintName(), null, printSettingConstraint.getConstraintValue());
	}

	/**
	 * Tests the range against each known subtype in turn, with no else, so the last matching test
	 * decides. A null or unrecognised range matches none and the method returns null.
	 */
	private static CommonPrintCapability decodePrintSettingCapability(PrintSettingCapability printSettingCapability) {
		PrintCapabilityImpl printCapability = null;
		PrintSettingRange printSettingRange = printSettingCapability.getSettingRange();
		if (printSettingRange instanceof PrintSettingSupportedNumbers) {
			PrintSettingSupportedNumbers numbers = (PrintSettingSupportedNumbers) printSettingRange;
			ArrayList<String> values = new ArrayList<>(2);
			// Stores the range as a two-element [min, max] string list built by concatenation.
			// Example: min 1 and max 99 give ["1", "99"].
			values.add("" + numbers.getMinNumber());
			values.add("" + numbers.getMaxNumber());
			printCapability = new PrintCapabilityImpl(printSettingCapability.getSettingName(), CommonDataType.Numeric, values);
		}

		if (printSettingRange instanceof PrintSettingSupportedSizes) {
			PrintSettingSupportedSizes sizes = (PrintSettingSupportedSizes) printSettingRange;
			ArrayList<String> values = new ArrayList<>(2);
			values.add("" + sizes.getMinSize());
			values.add("" + sizes.getMaxSize());
			// Same [min, max] layout as numbers, but tagged Metric so consumers read the values as
			// sizes.
			printCapability = new PrintCapabilityImpl(printSettingCapability.getSettingName(), CommonDataType.Metric, values);
		}

		if (printSettingRange instanceof PrintSettingSupportedCoefficients) {
			PrintSettingSupportedCoefficients coeffs = (PrintSettingSupportedCoefficients) printSettingRange;
			ArrayList<String> values = new ArrayList<>(2);
			values.add("" + coeffs.getMinCoefficient());
			values.add("" + coeffs.getMaxCoefficient());
			// Same [min, max] layout, tagged Coefficient.
			printCapability = new PrintCapabilityImpl(printSettingCapability.getSettingName(), CommonDataType.Coefficient, values);
		}

		if (printSettingRange instanceof PrintSettingSupportedConstants) {
			PrintSettingSupportedConstants constants = (PrintSettingSupportedConstants) printSettingRange;
			// Discrete constants are passed on as their own list, but tagged Numeric just like a
			// min/max range, so the data type alone does not tell the two layouts apart.
			printCapability = new PrintCapabilityImpl(printSettingCapability.getSettingName(), CommonDataType.Numeric, constants.getConstant());
		}

		if (printSettingRange instanceof PrintSettingSupportedResources) {
			PrintSettingSupportedResources resources = (PrintSettingSupportedResources) printSettingRange;
			// Passes the list of allowed resource identifiers as the values, tagged Resource.
			printCapability = new PrintCapabilityImpl(printSettingCapability.getSettingName(), CommonDataType.Resource, resources.getResourceIdentifier());
		}

		if (printSettingRange instanceof PrintSettingGenericRange) {
			PrintSettingGenericRange generic = (PrintSettingGenericRange) printSettingRange;
			ArrayList<String> values = new ArrayList<>(1);
			values.add(generic.getGenericRange());
			// The generic range is kept as one opaque string in a single-element list, tagged
			// ResourceList.
			printCapability = new PrintCapabilityImpl(printSettingCapability.getSettingName(), CommonDataType.ResourceList, values);
		}

		return printCapability;
	}

}
