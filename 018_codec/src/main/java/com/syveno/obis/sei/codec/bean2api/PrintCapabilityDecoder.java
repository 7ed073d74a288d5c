/*
 * Converts print queue and print server configuration responses into the common API capability
 * objects. Each response carries a topology, a media catalogue, per-queue print-setting
 * capabilities, defaults and constraints, emulator sections and licensing information. Each public
 * entry point swaps some missing sections for empty beans. It then wraps the response's print
 * resources in one PrintResourcesBrowser and hands off to a private assembler, which passes that
 * browser to every capability decoding and emulator lookup. Capabilities, defaults and constraints
 * arrive as three parallel lists keyed by resource identifier. The assemblers pair them per queue
 * and per emulator, and use empty sections wherever one of the three is absent. The update ("Pop")
 * variants return null when the response has no topology.
 */
package com.syveno.obis.sei.codec.bean2api;

import com.syveno.common.api.CommonDataType;
import com.syveno.common.api.CommonEmulatorCapabilities;
import com.syveno.common.api.CommonHardwareConstraint;
import com.syveno.common.api.CommonPrintCapability;
import com.syveno.common.api.CommonPrintDefault;
import com.syveno.common.api.CommonPrintServerCapabilities;
import com.syveno.common.api.CommonQueueCapabilities;
import com.syveno.common.api.license.CommonLicensingInformation;
import com.syveno.common.api.resources.CommonColorProfile;
import com.syveno.common.api.resources.CommonEmulator;
import com.syveno.common.api.resources.CommonEmulatorResources;
import com.syveno.common.api.resources.CommonMediaResources;
import com.syveno.common.api.resources.CommonPrintServerResources;
import com.syveno.common.api.resources.CommonQueue;
import com.syveno.common.api.resources.CommonQueueResources;
import com.syveno.common.api.resources.CommonResourceBuilder;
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
import com.syveno.obis.sei.api.data.capabilities.QueueTopology;
import com.syveno.obis.sei.api.data.resources.Emulator;
import com.syveno.obis.sei.api.service.capabilities.GetPrintServerConfigurationResponse;
import com.syveno.obis.sei.api.service.capabilities.GetQueueConfigurationResponse;
import com.syveno.obis.sei.api.service.capabilities.PopPrintServerConfigurationUpdatesResponse;
import com.syveno.obis.sei.api.service.capabilities.PopQueueConfigurationUpdatesResponse;
import com.syveno.obis.sei.codec.bean2api.impl.CapabilitiesImpl;
import com.syveno.obis.sei.codec.bean2api.impl.EmulatorCapabilitiesImpl;
import com.syveno.obis.sei.codec.bean2api.impl.HardwareConstraintImpl;
import com.syveno.obis.sei.codec.bean2api.impl.HardwareConstraintsImpl;
import com.syveno.obis.sei.codec.bean2api.impl.LicensingInformationImpl;
import com.syveno.obis.sei.codec.bean2api.impl.PrintCapabilitiesImpl;
import com.syveno.obis.sei.codec.bean2api.impl.PrintCapabilityImpl;
import com.syveno.obis.sei.codec.bean2api.impl.PrintDefaultImpl;
import com.syveno.obis.sei.codec.bean2api.impl.PrintDefaultsImpl;
import com.syveno.obis.sei.codec.bean2api.impl.QueueCapabilitiesImpl;
import com.syveno.obis.sei.codec.bean2api.impl.ServerCapabilitiesImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Holder of static decoding functions with no state; the private constructor keeps it from being
 * instantiated.
 */
public class PrintCapabilityDecoder {
    private PrintCapabilityDecoder()
    {

    }

    /**
     * Decodes a full queue configuration answer. Any of the five optional sections that comes back
     * null is swapped for a new empty bean, so the private assembler can call getters on them
     * without null checks. The topology is passed on as received.
     */
    public static CommonQueueCapabilities decodeQueueCapabilities(final GetQueueConfigurationResponse queueCapabilities)
    {        
        MediaCatalogue mediaCatalogue = queueCapabilities.getMedia();
        QueueCapabilities queueCap = queueCapabilities.getCapabilities();
        QueueDefaults queueDefaults = queueCapabilities.getDefaults();
        QueueConstraints queueConstraints = queueCapabilities.getConstraints();
        LicensingInformation licensingInformation = queueCapabilities.getLicenses();
        
        if (mediaCatalogue == null)
        {
            mediaCatalogue = new MediaCatalogue();
        }
        
        if (queueCap == null)
        {
            queueCap = new QueueCapabilities();
        }
        
        if (queueDefaults == null)
        {
            queueDefaults = new QueueDefaults();
        }
        
        if (queueConstraints == null)
        {
            queueConstraints = new QueueConstraints();
        }
        
        if (licensingInformation == null)
        {
            licensingInformation = new LicensingInformation();
        }
        
        // One browser is built per call from this response's print resources and shared by every
        // decoding step below, so all resource and emulator lookups resolve against this response
        // alone.
        PrintResourcesBrowser printResourcesBrowser = new PrintResourcesBrowser(queueCapabilities.getPrintResources());
        return decodeQueueCapabilities(printResourcesBrowser,
                                       queueCapabilities.getTopology(), 
                                       mediaCatalogue,
                                       queueCap,
                                       queueDefaults,
                                       queueConstraints,
                                       licensingInformation);
    }
    
    /**
     * Same decoding as the full-configuration overload, applied to an update answer. When the
     * answer carries no topology, there is nothing to decode and the caller receives null instead
     * of a capabilities object, so callers must check for null.
     */
    public static CommonQueueCapabilities decodeQueueCapabilities(final PopQueueConfigurationUpdatesResponse queueCapabilities)
    {
        if (queueCapabilities.getTopology() == null)
        {
            return null;
        }

        MediaCatalogue mediaCatalogue = queueCapabilities.getMedia();
        QueueCapabilities queueCap = queueCapabilities.getCapabilities();
        QueueDefaults queueDefaults = queueCapabilities.getDefaults();
        QueueConstraints queueConstraints = queueCapabilities.getConstraints();
        LicensingInformation licensingInformation = queueCapabilities.getLicenses();
        
        if (mediaCatalogue == null)
        {
            mediaCatalogue = new MediaCatalogue();
        }
        
        if (queueCap == null)
        {
            queueCap = new QueueCapabilities();
        }
        
        if (queueDefaults == null)
        {
            queueDefaults = new QueueDefaults();
        }
        
        if (queueConstraints == null)
        {
            queueConstraints = new QueueConstraints();
        }
        
        if (licensingInformation == null)
        {
            licensingInformation = new LicensingInformation();
        }
        
        PrintResourcesBrowser printResourcesBrowser = new PrintResourcesBrowser(queueCapabilities.getPrintResources());
        return decodeQueueCapabilities(printResourcesBrowser,
                                       queueCapabilities.getTopology(), 
                                       mediaCatalogue,
                                       queueCap,
                                       queueDefaults,
                                       queueConstraints,
                                       licensingInformation);
    }
    
    /**
     * Decodes a whole print server configuration. Only the media catalogue and the licensing
     * section are replaced by empty beans here. The capabilities, defaults and constraints lists,
     * the topology and the default queue id go to the private assembler as the response returns
     * them.
     */
    public static CommonPrintServerCapabilities decodeServerCapabilities(final GetPrintServerConfigurationResponse serverCapabilities)
    {
        MediaCatalogue mediaCatalogue = serverCapabilities.getMedia();
        LicensingInformation licensingInformation = serverCapabilities.getLicenses();
        
        if (mediaCatalogue == null)
        {
            mediaCatalogue = new MediaCatalogue();
        }
        
        if (licensingInformation == null)
        {
            licensingInformation = new LicensingInformation();
        }
        
        PrintResourcesBrowser printResourcesBrowser = new PrintResourcesBrowser(serverCapabilities.getPrintResources());
        return decodeServerCapabilities(printResourcesBrowser,
                                        serverCapabilities.getTopology(), 
                                        serverCapabilities.getDefaultQueueId(), 
                                        mediaCatalogue,
                                        serverCapabilities.getCapabilities(), 
                                        serverCapabilities.getDefaults(), 
                                        serverCapabilities.getConstraints(), 
                                        licensingInformation);
    }
    
    /**
     * Update-answer counterpart of the server decoder: it returns null when no topology is present
     * and otherwise follows the same path as the full-configuration overload. Building the browser
     * before the null substitutions makes no difference, because the browser reads only the print
     * resources.
     */
    public static CommonPrintServerCapabilities decodeServerCapabilities(final PopPrintServerConfigurationUpdatesResponse serverCapabilities)
    {
        if (serverCapabilities.getTopology() == null)
        {
            return null;
        }
        
        PrintResourcesBrowser printResourcesBrowser = new PrintResourcesBrowser(serverCapabilities.getPrintResources());
        MediaCatalogue mediaCatalogue = serverCapabilities.getMedia();
        LicensingInformation licensingInformation = serverCapabilities.getLicenses();
        
        if (mediaCatalogue == null)
        {
            mediaCatalogue = new MediaCatalogue();
        }
        
        if (licensingInformation == null)
        {
            licensingInformation = new LicensingInformation();
        }
        
        return decodeServerCapabilities(printResourcesBrowser,
                                        serverCapabilities.getTopology(), 
                                        serverCapabilities.getDefaultQueueId(), 
                                        mediaCatalogue,
                                        serverCapabilities.getCapabilities(), 
                                        serverCapabilities.getDefaults(), 
                                        serverCapabilities.getConstraints(), 
                                        licensingInformation);
    }

    /**
     * Assembles the server-level result in stages. It decodes media and server resources, then
     * picks the default queue's capability, default and constraint entries to act as server-wide
     * settings and emulator list. It then builds one capabilities object per queue in the topology
     * and wraps everything, together with the default queue, in a ServerCapabilitiesImpl.
     */
    private static CommonPrintServerCapabilities decodeServerCapabilities(final PrintResourcesBrowser printResourcesBrowser,
            											   				  final PrintServerTopology printServerTopology,
											                              final String defaultQueueId,
            											   				  final MediaCatalogue mediaCatalog, 
            											   				  final List<QueueCapabilities> queueCapabilitiesList, 
            											   				  final List<QueueDefaults> queueDefaultsList, 
            											   				  final List<QueueConstraints> queueConstraintsList,
            											   				  final LicensingInformation licensingInformation)
    {
        // Media resources and server resources are both decoded through the shared browser, and
        // the queues listed by the server resources drive every per-queue loop below.
        CommonMediaResources obisMediaResources = ResourceDecoder.decodeMediaResources(printResourcesBrowser, mediaCatalog);
        CommonPrintServerResources obisPrintServerResources = ResourceDecoder.decodePrintServerResources(printResourcesBrowser, printServerTopology);
        
        // Fallbacks for when no entry matches the default queue id: each is an empty queue bean
        // whose print-setting section has been set, so the getQueue calls below return an empty
        // section rather than null.
        QueueCapabilities preferredCapabilities = new QueueCapabilities();
        preferredCapabilities.setQueue(new PrintSettingCapabilities());
        QueueDefaults preferredDefaults = new QueueDefaults();
        preferredDefaults.setQueue(new PrintSettingDefaults());
        QueueConstraints preferredConstraints = new QueueConstraints();
        preferredConstraints.setQueue(new PrintSettingConstraints());
        // Each of these three loops takes the first entry whose queue resource identifier equals
        // defaultQueueId. The lists are searched separately, so the default queue can be found in
        // one list and missing from another, and that part then keeps its empty fallback. For
        // example, if only the defaults list names the default queue, the server-wide settings get
        // its defaults with no capabilities and no constraints.
        for (QueueCapabilities queueCapabilities : queueCapabilitiesList) {
            PrintSettingCapabilities printCapabilities = queueCapabilities.getQueue();
            String resourceId = printCapabilities.getResourceIdentifier();
            if (resourceId.equals(defaultQueueId))
            {
                preferredCapabilities = queueCapabilities;
                break;
            }
        }
        for (QueueDefaults queueDefaults : queueDefaultsList) {
            PrintSettingDefaults printDefaults = queueDefaults.getQueue();
            String resourceId = printDefaults.getResourceIdentifier();
            if (resourceId.equals(defaultQueueId))
            {
                preferredDefaults = queueDefaults;
                break;
            }
        }
        for (QueueConstraints queueConstraints : queueConstraintsList) {
            PrintSettingConstraints printConstraints = queueConstraints.getQueue();
            String resourceId = printConstraints.getResourceIdentifier();
            if (resourceId.equals(defaultQueueId))
            {
                preferredConstraints = queueConstraints;
                break;
            }
        }

        // The default queue's settings become the server-wide capabilities; they are reused below
        // for any queue that ends up without a capabilities object of its own.
        final CapabilitiesImpl serverCapabilities = decodeCapabilities(printResourcesBrowser,
                                                              		   preferredCapabilities.getQueue(),
                                                              		   preferredDefaults.getQueue(),
                                                              		   preferredConstraints.getQueue());
        
        final CommonLicensingInformation obisLicensingInformation = LicensingInformationImpl.decode(licensingInformation);
        
        // Server-wide emulator capabilities come only from the emulator sections attached to the
        // default queue's entries; emulators of other queues appear only in those queues' own
        // results.
        final List<CommonEmulatorCapabilities> emulatorsCaps = decodeEmulatorsCapabilities(preferredCapabilities.getEmulator(),
                                                                           		preferredDefaults.getEmulator(),
                                                                           		preferredConstraints.getEmulator(),
                                                                           		printResourcesBrowser);

        // Builds one capabilities object per queue in the decoded server resources, each from that
        // queue's own entries in the three lists.
        final List<CommonQueueCapabilities> queuesCaps = decodeQueuesCapabilities(obisPrintServerResources, 
                                                                                  obisMediaResources, 
                                                                                  obisLicensingInformation, 
                                                                                  queueCapabilitiesList, 
                                                                                  queueDefaultsList, 
                                                                                  queueConstraintsList,
                                                                                  printResourcesBrowser);
        
        // build the obis emulator resources - all the emulators aggregated
        // on the topology
        List<com.syveno.common.api.resources.CommonEmulator> emulators = new ArrayList<>();
        // Collects the emulator held by each emulator capability, in list order, so the emulator
        // resources and the emulator capabilities describe the same emulators.
        for (CommonEmulatorCapabilities emulatorCapabilities : emulatorsCaps) {
            emulators.add(emulatorCapabilities.getEmulator());
        }
        CommonEmulatorResources emulatorResources = CommonResourceBuilder.emulatorResources(emulators);

        // Finds the decoded queue whose id equals defaultQueueId. It stays null when no queue has
        // that id, including when the id itself is null, since equals(null) is false.
        CommonQueue obisDefaultQueue = null;
        for (CommonQueue obisQueue : obisPrintServerResources.getQueues()) {
            if (obisQueue.getId().equals(defaultQueueId))
            {
                obisDefaultQueue = obisQueue;
                break;
            }
        }
        
        // Makes sure every queue in the server resources has a capabilities entry. A queue is
        // matched to its capabilities by object identity between the decoded queue and the queue
        // each capabilities object holds, not by comparing ids.
        for (CommonQueue obisQueue : obisPrintServerResources.getQueues()) {
            CommonQueueCapabilities obisQueueCapabilities = null;
            for (CommonQueueCapabilities currentQueueCaps : queuesCaps) {
                if (obisQueue == currentQueueCaps.getQueue())
                {
                    obisQueueCapabilities = currentQueueCaps;
                    break;
                }
            }
            
            // A queue with no match gets a capabilities object built from its own queue resources
            // plus the server-wide capabilities and emulators. That object is appended at the end
            // of the list, after the entries built from per-queue data.
            if (obisQueueCapabilities == null)
            {
                CommonQueueResources obisQueueResources = obisPrintServerResources.getQueueResources(obisQueue);
                obisQueueCapabilities = new QueueCapabilitiesImpl(obisQueueResources, serverCapabilities, obisMediaResources, obisLicensingInformation, emulatorResources, emulatorsCaps);
                queuesCaps.add(obisQueueCapabilities);
            }
        }
        
        return new ServerCapabilitiesImpl(obisPrintServerResources,
                                           	  obisMediaResources,
                                           	  emulatorResources,
                                           	  emulatorsCaps,
                                           	  queuesCaps,
                                           	  serverCapabilities, obisDefaultQueue);
    }
    
    /**
     * Assembles a single queue's result from several parts: queue resources decoded from the
     * topology, media resources, capabilities from the queue's print-setting section, licensing,
     * and emulator capabilities. Callers have already replaced null top-level sections with empty
     * beans. A null nested queue section is handled inside decodeCapabilities, which substitutes
     * empty sections.
     */
    private static CommonQueueCapabilities decodeQueueCapabilities(final PrintResourcesBrowser printResourcesBrowser,
            																final QueueTopology queueTopology, 
            																final MediaCatalogue mediaCatalog, 
            																final QueueCapabilities queueCapabilities, 
            																final QueueDefaults queueDefaults, 
            																final QueueConstraints queueConstraints,
            												 				final LicensingInformation licensingInformation)
    {
        final CommonQueueResources obisQueueResources = ResourceDecoder.decodeQueueResources(printResourcesBrowser, queueTopology);
        final CommonMediaResources obisMediaResources = ResourceDecoder.decodeMediaResources(printResourcesBrowser, mediaCatalog);

        final CapabilitiesImpl capabilities  = decodeCapabilities(printResourcesBrowser,
                													  queueCapabilities.getQueue(),
                													  queueDefaults.getQueue(),
                													  queueConstraints.getQueue());

        final CommonLicensingInformation obisLicensingInformation = LicensingInformationImpl.decode(licensingInformation);
        
        final List<CommonEmulatorCapabilities> emulatorsCaps = decodeEmulatorsCapabilities(queueCapabilities.getEmulator(),
                                                                                    queueDefaults.getEmulator(),
                                                                                    queueConstraints.getEmulator(),
                                                                                    printResourcesBrowser);
        // Emulator resources are derived from the decoded emulator capabilities, so both list the
        // same emulators in the same order.
        List<com.syveno.common.api.resources.CommonEmulator> emulators = new ArrayList<>();
        for (CommonEmulatorCapabilities emulatorCapabilities : emulatorsCaps) {
            emulators.add(emulatorCapabilities.getEmulator());
        }
        CommonEmulatorResources obisEmulatorResources = CommonResourceBuilder.emulatorResources(emulators);

        
        return new QueueCapabilitiesImpl(obisQueueResources,
											 capabilities, 
											 obisMediaResources, 
											 obisLicensingInformation,
											 obisEmulatorResources, emulatorsCaps);
    }

    
    /**
     * List of decoders: for Capabilities, Defaults and Constraints
     * 
     * printSettingCapabilities to PrintCapabilities
     * printSettingDefaults to PrintDefaults
     * printSettingConstraints to HardwareConstraints
     * 
     */
    private static CapabilitiesImpl decodeCapabilities(final PrintResourcesBrowser printResourcesBrowser,
            													      					  PrintSettingCapabilities printSettingCapabilities,
																	                  PrintSettingDefaults printSettingDefaults,
																	                  PrintSettingConstraints printSettingConstraints)
    {

        // make sure we have no null parameters
        
        if (printSettingCapabilities == null)
        {
            // Substituting empty beans makes a missing section decode into empty capability,
            // default and constraint collections instead of failing on the getters below.
            printSettingCapabilities = new PrintSettingCapabilities();
        }
        
        if (printSettingDefaults == null)
        {
            printSettingDefaults = new PrintSettingDefaults();
        }
        
        if (printSettingConstraints == null)
        {
            printSettingConstraints = new PrintSettingConstraints();
        }


        // aggregates into the PrintCapabilities, PrintDefaults and Hardware Constraints from SPI
        
        List<CommonPrintCapability> capsImpl = new ArrayList<>(printSettingCapabilities.getPrintCapability().size());
        // Each setting capability becomes one entry, in input order. A capability whose range is
        // of none of the handled kinds makes decodePrintSettingCapability return null, and that
        // null is added to the list unchanged.
        for (PrintSettingCapability cap : printSettingCapabilities.getPrintCapability()) {
            CommonPrintCapability capImpl = decodePrintSettingCapability(cap);
            capsImpl.add(capImpl);
        }
        
        // Defaults decode one-to-one into name and value pairs, keeping the order received.
        List<CommonPrintDefault> defaultsImpl = new ArrayList<>(printSettingDefaults.getPrintDefault().size());
        for (PrintSettingDefault psDefault : printSettingDefaults.getPrintDefault()) {
            CommonPrintDefault defaultImpl = decodePrintSettingDefault(psDefault);
            defaultsImpl.add(defaultImpl);
        }
        
        // Constraints decode one-to-one into hardware constraints that carry only a name and a
        // value.
        List<CommonHardwareConstraint> constraintsImpl = new ArrayList<>(printSettingConstraints.getPrintConstraint().size());
        for (PrintSettingConstraint constraint : printSettingConstraints.getPrintConstraint()) {
            CommonHardwareConstraint constraintImpl = decodePrintSettingConstraint(constraint);
            constraintsImpl.add(constraintImpl);
            
        }
        
        // build the CapabilitiesImpl which metadata from the resources.PrintResourcesBrowser, the PrintCapabilities, Defaults and HardwareConstraints
        return new CapabilitiesImpl(printResourcesBrowser,
                		PrintCapabilitiesImpl.buildFromList(capsImpl),
                        PrintDefaultsImpl.buildFromList(defaultsImpl),
                        HardwareConstraintsImpl.buildFromList(constraintsImpl));
    }

    /**
     * Decodes capabilities for every queue of the server. The three lists are first indexed by
     * queue resource identifier, and each map is paired with a second map holding the same entry's
     * emulator sections. If two entries share an identifier, the later one replaces the earlier in
     * both maps. The output follows the order of the queues in the server resources, and entries
     * whose identifier names no server queue are never used.
     */
    private static List<CommonQueueCapabilities> decodeQueuesCapabilities(
    		final CommonPrintServerResources obisPrintServerResources, 
    		final CommonMediaResources obisMediaResources, 
    		final CommonLicensingInformation obisLicensingInformation,
            												   					  		   final List<QueueCapabilities> queuesPrintSettingCapabilities,
            												   					  		   final List<QueueDefaults> queuesPrintSettingDefaults,
            																		   final List<QueueConstraints> queuesHardwareConstraints,
            												   					  		   final PrintResourcesBrowser printResourcesBrowser)
    {
        final Map<String, PrintSettingCapabilities> queueCapabilitiesMap = new HashMap<>();
        final Map<String, PrintSettingDefaults> queueDefaultsMap = new HashMap<>();
        final Map<String, PrintSettingConstraints> queueConstraintsMap = new HashMap<>();
        final Map<String, List<PrintSettingCapabilities>> queueEmuPrintSettingCapabilitiesMap = new HashMap<>();
        final Map<String, List<PrintSettingDefaults>> queueEmuPrintSettingDefaultsMap = new HashMap<>();
        final Map<String, List<PrintSettingConstraints>> queueEmuPrintSettingConstraintsMap = new HashMap<>();
        
        for (QueueCapabilities queue : queuesPrintSettingCapabilities) {
            final String queueId = queue.getQueue().getResourceIdentifier();
            queueCapabilitiesMap.put(queueId, queue.getQueue());
            queueEmuPrintSettingCapabilitiesMap.put(queueId, queue.getEmulator());
        }
        
        for (QueueDefaults queue : queuesPrintSettingDefaults) {
            final String queueId = queue.getQueue().getResourceIdentifier();
            queueDefaultsMap.put(queueId, queue.getQueue());
            queueEmuPrintSettingDefaultsMap.put(queueId, queue.getEmulator());
        }
        
        for (QueueConstraints queue : queuesHardwareConstraints) {
            final String queueId = queue.getQueue().getResourceIdentifier();
            queueConstraintsMap.put(queueId, queue.getQueue());
            queueEmuPrintSettingConstraintsMap.put(queueId, queue.getEmulator());
        }
        
        List<CommonQueueCapabilities> queuesCapabilities = new ArrayList<>();
        Iterable<CommonQueue> obisQueues = obisPrintServerResources.getQueues();
        for (CommonQueue currentObisQueue : obisQueues) {
            final String queueId = currentObisQueue.getId();
            // A queue missing from a map yields null here, and decodeCapabilities turns that into
            // empty sections. A queue that the topology lists but none of the three input lists
            // mention therefore still gets an empty capabilities object.
            final CapabilitiesImpl capabilities = decodeCapabilities(printResourcesBrowser, 
                                                            		 queueCapabilitiesMap.get(queueId),
                                                            		 queueDefaultsMap.get(queueId),
                                                            		 queueConstraintsMap.get(queueId));
            // Emulator lists for queues absent from the maps default to new empty lists, giving
            // such queues no emulator capabilities.
            final List<CommonEmulatorCapabilities> emulatorsCaps = decodeEmulatorsCapabilities(queueEmuPrintSettingCapabilitiesMap.getOrDefault(queueId, new ArrayList<>()),
                                                                           		 queueEmuPrintSettingDefaultsMap.getOrDefault(queueId, new ArrayList<>()),
                                                                           		 queueEmuPrintSettingConstraintsMap.getOrDefault(queueId, new ArrayList<>()),
                                                                           		 printResourcesBrowser);
            List<com.syveno.common.api.resources.CommonEmulator> emulators = new ArrayList<>();
            for (CommonEmulatorCapabilities emulatorCapabilities : emulatorsCaps) {
                emulators.add(emulatorCapabilities.getEmulator());
            }
            CommonEmulatorResources obisEmulatorResources = CommonResourceBuilder.emulatorResources(emulators);
            final CommonQueueResources obisQueueResources = obisPrintServerResources.getQueueResources(currentObisQueue);
            final CommonQueueCapabilities queueCapabilities = 
                    new QueueCapabilitiesImpl(obisQueueResources, 
                                          capabilities, 
                                          obisMediaResources, 
                                          obisLicensingInformation,
                                          obisEmulatorResources, emulatorsCaps);
            queuesCapabilities.add(queueCapabilities);
        }
        
        return queuesCapabilities;
    }
    
    /**
     * Pairs emulator capability, default and constraint sections by emulator resource identifier
     * and decodes each emulator named in any of the three lists. Example: capabilities for A and B
     * plus defaults for B and C give three results. A gets empty defaults and constraints, B gets
     * its two sections and empty constraints, and C gets empty capabilities and constraints.
     */
    private static List<CommonEmulatorCapabilities> decodeEmulatorsCapabilities(
            List<PrintSettingCapabilities> emulatorsPrintSettingCapabilities,
            List<PrintSettingDefaults> emulatorsPrintSettingDefaults,
            List<PrintSettingConstraints> emulatorsPrintSettingConstraints,
            final PrintResourcesBrowser printResourcesBrowser)
    {
        final Map<String, PrintSettingCapabilities> emulatorCapabilitiesMap = new HashMap<>();
        final Map<String, PrintSettingDefaults> emulatorDefaultsMap = new HashMap<>();
        final Map<String, PrintSettingConstraints> emulatorConstraintsMap = new HashMap<>();
        
        // Identifiers are gathered in a HashSet, so each emulator is decoded once however many
        // lists name it, and the returned order is not tied to the input order. Within a single
        // list a repeated identifier keeps only its last section.
        final Set<String> emulatorResourceIds = new HashSet<>();

        for (PrintSettingCapabilities emulatorCaps: emulatorsPrintSettingCapabilities)
        {
            final String emulatorResourceId = emulatorCaps.getResourceIdentifier();
            emulatorResourceIds.add(emulatorResourceId);
            emulatorCapabilitiesMap.put(emulatorResourceId, emulatorCaps);
        }
        
        for (PrintSettingDefaults emulatorDefaults: emulatorsPrintSettingDefaults)
        {
            final String emulatorResourceId = emulatorDefaults.getResourceIdentifier();
            emulatorResourceIds.add(emulatorResourceId);
            emulatorDefaultsMap.put(emulatorResourceId, emulatorDefaults);
        }
        
        for (PrintSettingConstraints emulatorConstraints: emulatorsPrintSettingConstraints)
        {
            final String emulatorResourceId = emulatorConstraints.getResourceIdentifier();
            emulatorResourceIds.add(emulatorResourceId);
            emulatorConstraintsMap.put(emulatorResourceId, emulatorConstraints);
        }

        // The initial capacity comes from the capabilities list alone; the list grows when the
        // defaults or constraints lists add further identifiers.
        List<CommonEmulatorCapabilities> emulatCaps = new ArrayList<>(emulatorsPrintSettingCapabilities.size());
        for (String emulatorResourceId : emulatorResourceIds) {
            PrintSettingCapabilities printSettingCapabilities = emulatorCapabilitiesMap.get(emulatorResourceId);
            if (printSettingCapabilities == null)
            {
                printSettingCapabilities = new PrintSettingCapabilities();
            }
            PrintSettingDefaults printSettingDefaults = emulatorDefaultsMap.get(emulatorResourceId);
            if (printSettingDefaults == null)
            {
                printSettingDefaults = new PrintSettingDefaults();
            }
            PrintSettingConstraints printSettingConstraints = emulatorConstraintsMap.get(emulatorResourceId);
            if (printSettingConstraints == null)
            {
                printSettingConstraints = new PrintSettingConstraints();
            }

                  // The same capability decoding used for queues, applied to this emulator's three
                  // sections.
                  CapabilitiesImpl capabilities = decodeCapabilities(printResourcesBrowser, 
                                                          printSettingCapabilities,
                                                          printSettingDefaults,
                                                          printSettingConstraints);

            // The emulator's description is fetched from the shared print resources by identifier
            // and converted to the common emulator type.
            final Emulator emulator = printResourcesBrowser.lookUpEmulator(emulatorResourceId);
            final CommonEmulator emu = DecodedEmulator.decode(emulator);
            
            // No color profiles are decoded here; every emulator capability gets an empty list.
            Iterable<CommonColorProfile> colorProfiles = new ArrayList<>(0);
            emulatCaps.add(new EmulatorCapabilitiesImpl(emu, colorProfiles, capabilities));
        }

        return emulatCaps;
    }
    
    /**
     * Decode a Print Setting Default to a PrintDefault
     * @param printSettingDefault to be decoded
     * @return print default
     */
    private static CommonPrintDefault decodePrintSettingDefault(final PrintSettingDefault printSettingDefault)
    {   
        // The setting name and value are copied across unchanged; no parsing or validation happens
        // here.
        return new PrintDefaultImpl(printSettingDefault.getSettingName(), printSettingDefault.getSettingValue());
    }

    /**
     * Decode a PrintSettingConstraint from SPI to a HardwareConstraint from bean2api
     * Note: HardwareResource is null for SPI
     * @param printSettingConstraint
     * @return Hardware Constraint
     */
    private static CommonHardwareConstraint decodePrintSettingConstraint(final PrintSettingConstraint printSettingConstraint)
    {
        return new HardwareConstraintImpl(printSettingConstraint.getConstraintName(), null, printSettingConstraint.getConstraintValue());
    }
    
    /**
     * decode the setting range that corresponds to the setting name
     * @param printSettingCapability to be decoded
     * @return CommonPrintCapability decoded
     */
    private static CommonPrintCapability decodePrintSettingCapability(final PrintSettingCapability printSettingCapability)
    {
        // Stays null when the range is null or of a kind not tested below, so this method can
        // return null.
        CommonPrintCapability printCapability = null;

        // The checks are separate ifs rather than an else chain, so if a range were an instance of
        // several of these types, the last matching check would set the result.
        PrintSettingRange printSettingRange = printSettingCapability.getSettingRange();
        // A number range becomes a two-element list, minimum first then maximum, each bound turned
        // into text by string concatenation. With integer bounds, a minimum of 1 and a maximum of
        // 99 give ["1", "99"], tagged Numeric.
        if (printSettingRange instanceof PrintSettingSupportedNumbers) {
            PrintSettingSupportedNumbers numbers = (PrintSettingSupportedNumbers) printSettingRange;
            List<String> values = new ArrayList<>(2);
            values.add("" + numbers.getMinNumber());
            values.add("" + numbers.getMaxNumber());
            printCapability = new PrintCapabilityImpl(printSettingCapability.getSettingName(), CommonDataType.Numeric, values);
        }
        // Size ranges use the same minimum-then-maximum layout but are tagged Metric.
        if (printSettingRange instanceof PrintSettingSupportedSizes) {
            PrintSettingSupportedSizes sizes = (PrintSettingSupportedSizes) printSettingRange;
            List<String> values = new ArrayList<>(2);
            values.add("" + sizes.getMinSize());
            values.add("" + sizes.getMaxSize());
            printCapability = new PrintCapabilityImpl(printSettingCapability.getSettingName(), CommonDataType.Metric, values);
        }
        // Coefficient ranges also use the minimum-then-maximum layout, tagged Coefficient.
        if (printSettingRange instanceof PrintSettingSupportedCoefficients) {
            PrintSettingSupportedCoefficients coeffs = (PrintSettingSupportedCoefficients) printSettingRange;
            List<String> values = new ArrayList<>(2);
            values.add("" + coeffs.getMinCoefficient());
            values.add("" + coeffs.getMaxCoefficient());
            printCapability = new PrintCapabilityImpl(printSettingCapability.getSettingName(), CommonDataType.Coefficient, values);
        }
        // A list of constants is passed through as the value list and tagged Numeric, the same
        // data type as a min/max range. The data type alone therefore does not tell a two-value
        // range from a list of allowed values.
        if (printSettingRange instanceof PrintSettingSupportedConstants) {
            PrintSettingSupportedConstants constants = (PrintSettingSupportedConstants) printSettingRange;
            printCapability = new PrintCapabilityImpl(printSettingCapability.getSettingName(), CommonDataType.Numeric, constants.getConstant());
        }
        // A list of allowed resources is passed through as their identifiers and tagged Resource.
        if (printSettingRange instanceof PrintSettingSupportedResources) {
            PrintSettingSupportedResources resources = (PrintSettingSupportedResources) printSettingRange;
            printCapability = new PrintCapabilityImpl(printSettingCapability.getSettingName(), CommonDataType.Resource, resources.getResourceIdentifier());
        }
        // A generic range is kept as a single string in a one-element list and tagged
        // ResourceList.
        if (printSettingRange instanceof PrintSettingGenericRange) {
            PrintSettingGenericRange generic = (PrintSettingGenericRange) printSettingRange;
            List<String> values = new ArrayList<>(1);
            values.add(generic.getGenericRange());
            printCapability = new PrintCapabilityImpl(printSettingCapability.getSettingName(), CommonDataType.ResourceList, values);
        }
        
        return printCapability;
    }
}
