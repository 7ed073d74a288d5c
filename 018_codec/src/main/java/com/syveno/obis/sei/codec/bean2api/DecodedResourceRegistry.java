/*
 * Builds a lookup table of decoded print resources from a PrintResources bean and answers lookups
 * by resource type and id. The static decode method creates an empty registry and fills it. To
 * fill it, each bean-level resource is converted into its decoded counterpart and filed under the
 * Common* interface it implements. Roll sizes, sheets and rolls are decoded with this registry
 * passed in, so they can resolve ids of media types and sizes registered earlier in the same pass.
 * Other decoders later use lookupResource to resolve ids, for example feeder statuses.
 */
package com.syveno.obis.sei.codec.bean2api;

import com.syveno.common.api.resources.CommonColorProfile;
import com.syveno.common.api.resources.CommonEmulator;
import com.syveno.common.api.resources.CommonFinisher;
import com.syveno.common.api.resources.CommonInk;
import com.syveno.common.api.resources.CommonMediaType;
import com.syveno.common.api.resources.CommonPrintServer;
import com.syveno.common.api.resources.CommonPrinter;
import com.syveno.common.api.resources.CommonQueue;
import com.syveno.common.api.resources.CommonResource;
import com.syveno.common.api.resources.CommonRoll;
import com.syveno.common.api.resources.CommonRollSize;
import com.syveno.common.api.resources.CommonSheet;
import com.syveno.common.api.resources.CommonSheetSize;
import com.syveno.obis.sei.api.data.resources.ColorProfile;
import com.syveno.obis.sei.api.data.resources.Emulator;
import com.syveno.obis.sei.api.data.resources.Finisher;
import com.syveno.obis.sei.api.data.resources.Ink;
import com.syveno.obis.sei.api.data.resources.MediaType;
import com.syveno.obis.sei.api.data.resources.PrintResources;
import com.syveno.obis.sei.api.data.resources.PrintServer;
import com.syveno.obis.sei.api.data.resources.Printer;
import com.syveno.obis.sei.api.data.resources.Queue;
import com.syveno.obis.sei.api.data.resources.Roll;
import com.syveno.obis.sei.api.data.resources.RollSize;
import com.syveno.obis.sei.api.data.resources.Sheet;
import com.syveno.obis.sei.api.data.resources.SheetSize;

import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

class DecodedResourceRegistry implements DecodedMediaElements {

    /**
     * Outer key is the exact Common* interface class a resource was filed under. The inner
     * LinkedHashMap maps resource id to resource and keeps the order in which ids were first
     * inserted. A lookup by a different class, such as a subtype, finds nothing.
     */
    private final Map<Class<? extends CommonResource>, Map<String, CommonResource>> sortedResources;

    /**
     * The only way to obtain an instance, because the constructor is private. The registry is
     * fully populated before it is returned, so callers never see a partly filled one.
     */
    static final DecodedResourceRegistry decode(PrintResources printResources) {
        DecodedResourceRegistry registry = new DecodedResourceRegistry();
        registry.populate(printResources);
        return registry;
    }

    private DecodedResourceRegistry() {
        this.sortedResources = new HashMap<>();
    }

    @Override
    public CommonMediaType lookupMediaType(final String mediaTypeId) {
        return lookupResource(CommonMediaType.class, mediaTypeId);
    }

    @Override
    public CommonSheetSize lookupSheetSize(final String sheetSizeId) {
        return lookupResource(CommonSheetSize.class, sheetSizeId);
    }

    @Override
    public CommonRollSize lookupRollSize(final String rollSizeId) {
        return lookupResource(CommonRollSize.class, rollSizeId);
    }

    <R extends CommonResource> R lookupResource(final Class<R> resourceClass, final String resourceId) {
        // Returns null when no resource of this class was registered or when the id is unknown, so
        // callers must allow for null. For example, lookupResource(CommonRoll.class, "r1") before
        // any roll is decoded finds no inner map and returns null.
        final Map<String, CommonResource> resources = sortedResources.get(resourceClass);
        final R resource;
        if (resources != null) {
            // The cast does not fail for entries added by populate, because that method's
            // signature forces the stored resource to be an instance of the class it is filed
            // under.
            resource = resourceClass.cast(resources.get(resourceId));
        } else {
            resource = null;
        }
        return resource;
    }

    /**
     * Empties every per-type map and then the outer map. Decoded objects built earlier keep the
     * references they already resolved.
     */
    void clear() {
        final Collection<Map<String, CommonResource>> allResources = sortedResources.values();
        for (Map<String, CommonResource> resources : allResources) {
            resources.clear();
        }
        sortedResources.clear();
    }

    private final void populate(final PrintResources printResources) {
        // Groups the bean-level resources by their bean class so that each kind can be decoded in
        // its own loop below.
        final PrintResourceRegistry registry = PrintResourceRegistry.create(printResources);
        final Iterable<PrintServer> printServers = registry.getResources(PrintServer.class);
        final Iterable<Queue> queues = registry.getResources(Queue.class);
        final Iterable<Printer> printers = registry.getResources(Printer.class);
        final Iterable<Finisher> finishers = registry.getResources(Finisher.class);
        final Iterable<Emulator> emulators = registry.getResources(Emulator.class);
        final Iterable<MediaType> mediaTypes = registry.getResources(MediaType.class);
        final Iterable<SheetSize> sheetSizes = registry.getResources(SheetSize.class);
        final Iterable<RollSize> rollSizes = registry.getResources(RollSize.class);
        final Iterable<Sheet> sheets = registry.getResources(Sheet.class);
        final Iterable<Roll> rolls = registry.getResources(Roll.class);
        final Iterable<Ink> inks = registry.getResources(Ink.class);
        final Iterable<ColorProfile> colorProfiles = registry.getResources(ColorProfile.class);

        for (PrintServer printServer : printServers) {
            DecodedPrintServer decodedPrintServer = DecodedPrintServer.decode(printServer);
            populate(CommonPrintServer.class, decodedPrintServer);
        }

        for (Queue queue : queues) {
            DecodedQueue decodedQueue = DecodedQueue.decode(queue);
            populate(CommonQueue.class, decodedQueue);
        }

        for (Printer printer : printers) {
            DecodedPrinter decodedPrinter = DecodedPrinter.decode(printer);
            populate(CommonPrinter.class, decodedPrinter);
        }

        for (Finisher finisher : finishers) {
            DecodedFinisher decodedFinisher = DecodedFinisher.decode(finisher);
            populate(CommonFinisher.class, decodedFinisher);
        }

        for (Emulator emulator : emulators) {
            DecodedEmulator decodedEmulator = DecodedEmulator.decode(emulator);
            populate(CommonEmulator.class, decodedEmulator);
        }

        // Order matters from here on: media types and sheet sizes must be registered before roll
        // sizes, sheets and rolls, because those decoders look up ids through this registry. If
        // the order were swapped, those lookups would return null.
        for (MediaType mediaType : mediaTypes) {
            DecodedMediaType decodedMediaType = DecodedMediaType.decode(mediaType);
            populate(CommonMediaType.class, decodedMediaType);
        }

        for (SheetSize sheetSize : sheetSizes) {
            DecodedSheetSize decodedSheetSize = DecodedSheetSize.decode(sheetSize);
            populate(CommonSheetSize.class, decodedSheetSize);
        }

        for (RollSize rollSize : rollSizes) {
            DecodedRollSize decodedRollSize = DecodedRollSize.decode(rollSize, this);
            populate(CommonRollSize.class, decodedRollSize);
        }

        for (Sheet sheet : sheets) {
            DecodedSheet decodedSheet = DecodedSheet.decode(sheet, this);
            populate(CommonSheet.class, decodedSheet);
        }

        for (Roll roll : rolls) {
            DecodedRoll decodedRoll = DecodedRoll.decode(roll, this);
            populate(CommonRoll.class, decodedRoll);
        }

        for (Ink ink : inks) {
            DecodedInk decodedInk = DecodedInk.decode(ink);
            populate(CommonInk.class, decodedInk);
        }

        for (ColorProfile colorProfile : colorProfiles) {
            DecodedColorProfile decodedColorProfile = DecodedColorProfile.decode(colorProfile);
            populate(CommonColorProfile.class, decodedColorProfile);
        }

        // The temporary grouping is released only after every resource has been decoded and filed.
        registry.clear();
    }

    /**
     * Files a resource under its class and id, creating the per-type map on first use. A second
     * resource with the same id replaces the first one's value but keeps the position of the first
     * insertion.
     */
    private final <R extends CommonResource> void populate(final Class<R> resourceClass, final R resource) {
        final String resourceId = resource.getId();
        Map<String, CommonResource> resources = sortedResources.get(resourceClass);
        if (resources == null) {
            resources = new LinkedHashMap<>();
            sortedResources.put(resourceClass, resources);
        }
        resources.put(resourceId, resource);
    }
}
