/*
 * Wraps the capabilities object an OCI codec produces and forwards each
 * CommonPrintServerCapabilities call to it unchanged. OciBackendImpl builds one at every login
 * from the codec's result, and clients reach it through getOciServerCapabilities. The wrapper adds
 * no caching or conversion, so each answer reflects the wrapped object at the time of the call. A
 * later login yields a new wrapper rather than changing this one.
 */
package com.syveno.obis.oci.client.backend;

import com.syveno.common.api.CommonEmulatorCapabilities;
import com.syveno.common.api.CommonHardwareConstraints;
import com.syveno.common.api.CommonPrintCapabilities;
import com.syveno.common.api.CommonPrintDefaults;
import com.syveno.common.api.CommonPrintServerCapabilities;
import com.syveno.common.api.CommonQueueCapabilities;
import com.syveno.common.api.license.CommonLicense;
import com.syveno.common.api.resources.CommonColorProfile;
import com.syveno.common.api.resources.CommonCustomQualityInfo;
import com.syveno.common.api.resources.CommonEmulator;
import com.syveno.common.api.resources.CommonFinisher;
import com.syveno.common.api.resources.CommonMediaType;
import com.syveno.common.api.resources.CommonPrintServer;
import com.syveno.common.api.resources.CommonPrinter;
import com.syveno.common.api.resources.CommonQueue;
import com.syveno.common.api.resources.CommonQueueResources;
import com.syveno.common.api.resources.CommonRoll;
import com.syveno.common.api.resources.CommonRollResources;
import com.syveno.common.api.resources.CommonRollSize;
import com.syveno.common.api.resources.CommonSheet;
import com.syveno.common.api.resources.CommonSheetResources;
import com.syveno.common.api.resources.CommonSheetSize;

import java.util.List;
import java.util.Set;

/**
 * Capabilities of the server.
 * This component simply delegate to a {@see CommonPrintServerCapabilities} object in charge to retrieve data from oci target.
 *
 */
public class OciServerCapabilities implements CommonPrintServerCapabilities {

    /**
     * The only state; every interface method reads from it, and nothing reassigns it after the
     * constructor.
     */
    private CommonPrintServerCapabilities capabilities;

    public OciServerCapabilities(final CommonPrintServerCapabilities capabilities) {
        // The assert runs only when assertions are enabled with -ea. Otherwise a null argument is
        // stored, and the first forwarded call throws NullPointerException.
        assert capabilities != null;
        this.capabilities = capabilities;
    }

    /** {@inheritDoc} */
    @Override
    public CommonQueue getDefaultQueue() {
        // Each forward is a direct call. Sets and objects come back exactly as the wrapped object
        // returns them; nothing here copies or filters them.
        return capabilities.getDefaultQueue();
    }

    /** {@inheritDoc} */
    @Override
    public CommonEmulatorCapabilities getEmulatorCapabilities(CommonEmulator emulator) {
        // The emulator is passed through as is; the result for an emulator missing from
        // getEmulators is whatever the wrapped object returns.
        return capabilities.getEmulatorCapabilities(emulator);
    }

    /** {@inheritDoc} */
    @Override
    public Set<CommonEmulator> getEmulators() {
        return capabilities.getEmulators();
    }

    /** {@inheritDoc} */
    @Override
    public Set<CommonFinisher> getFinishers() {
        return capabilities.getFinishers();
    }

    /** {@inheritDoc} */
    @Override
    public Set<CommonPrinter> getPrinters() {
        return capabilities.getPrinters();
    }

    /** {@inheritDoc} */
    @Override
    public CommonQueueCapabilities getQueueCapabilities(CommonQueue queue) {
        // As with emulators, the queue is not checked against getQueues before forwarding.
        return capabilities.getQueueCapabilities(queue);
    }

    /** {@inheritDoc} */
    @Override
    public Set<CommonQueue> getQueues() {
        return capabilities.getQueues();
    }

    /** {@inheritDoc} */
    @Override
    public Set<CommonRoll> getRolls() {
        return capabilities.getRolls();
    }

    /** {@inheritDoc} */
    @Override
    public Set<CommonSheet> getLandscapeSheets() {
        // Landscape, portrait and all sheets come from three separate forwards; this class does
        // not derive one from the others.
        return capabilities.getLandscapeSheets();
    }

    /** {@inheritDoc} */
    @Override
    public Set<CommonMediaType> getMediaTypes() {
        return capabilities.getMediaTypes();
    }

    /** {@inheritDoc} */
    @Override
    public Set<CommonSheet> getPortraitSheets() {
        return capabilities.getPortraitSheets();
    }

    /** {@inheritDoc} */
    @Override
    public CommonRollResources getRollResources() {
        return capabilities.getRollResources();
    }

    /** {@inheritDoc} */
    @Override
    public Set<CommonRollSize> getRollSizes() {
        return capabilities.getRollSizes();
    }

    /** {@inheritDoc} */
    @Override
    public CommonSheetResources getSheetResources() {
        return capabilities.getSheetResources();
    }

    /** {@inheritDoc} */
    @Override
    public Set<CommonSheetSize> getSheetSizes() {
        return capabilities.getSheetSizes();
    }

    /** {@inheritDoc} */
    @Override
    public Set<CommonColorProfile> getColorProfiles() {
        return capabilities.getColorProfiles();
    }

    /** {@inheritDoc} */
    @Override
    public CommonEmulator lookupEmulatorByName(String emulationName) {
        // The name is forwarded unchanged, and an unknown name gets whatever the wrapped object
        // returns for it.
        return capabilities.lookupEmulatorByName(emulationName);
    }

    /** {@inheritDoc} */
    @Override
    public CommonPrintServer getPrintServer() {
        return capabilities.getPrintServer();
    }

    /** {@inheritDoc} */
    @Override
    public CommonQueueResources getQueueResources(CommonQueue queue) throws IllegalArgumentException {
        // Declares IllegalArgumentException as the interface does; any such exception from the
        // wrapped object reaches the caller unchanged.
        return capabilities.getQueueResources(queue);
    }

    /** {@inheritDoc} */
    @Override
    public Set<CommonSheet> getSheets() {
        return capabilities.getSheets();
    }

    /** {@inheritDoc} */
    @Override
    public CommonHardwareConstraints getHardwareConstraints() {
        return capabilities.getHardwareConstraints();
    }

    /** {@inheritDoc} */
    @Override
    public CommonPrintCapabilities getPrintCapabilities() {
        return capabilities.getPrintCapabilities();
    }

    /** {@inheritDoc} */
    @Override
    public CommonPrintDefaults getPrintDefaults() {
        return capabilities.getPrintDefaults();
    }

    /** {@inheritDoc} */
    @Override
    public Set<CommonLicense> getLicenses() {
        return capabilities.getLicenses();
    }

    public Set<CommonRoll> getExtendedRolls() {
        return null;
    }

    public List<CommonCustomQualityInfo> getPrintTargetDependencies() {
        return null;
    }
}
