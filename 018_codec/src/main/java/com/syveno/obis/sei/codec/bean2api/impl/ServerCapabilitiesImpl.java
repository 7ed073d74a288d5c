/*
 * Presents a print server's capabilities through one CommonPrintServerCapabilities object. Server,
 * queue list, per-queue resources, printers and finishers are forwarded to the print server
 * resources, and roll, sheet, size and media type queries go to the media resources. Emulator
 * listing and lookup go to the emulator resources, and colour profiles come from the
 * CapabilitiesImpl superclass. The constructor builds two lookup tables, emulator capabilities by
 * emulation name and queue capabilities by queue id, which are only read afterwards; it stores the
 * default queue as given.
 */
package com.syveno.obis.sei.codec.bean2api.impl;

import com.syveno.common.api.CommonEmulatorCapabilities;
import com.syveno.common.api.CommonPrintServerCapabilities;
import com.syveno.common.api.CommonQueueCapabilities;
import com.syveno.common.api.license.CommonLicense;
import com.syveno.common.api.resources.CommonColorProfile;
import com.syveno.common.api.resources.CommonColorResources;
import com.syveno.common.api.resources.CommonCustomQualityInfo;
import com.syveno.common.api.resources.CommonEmulator;
import com.syveno.common.api.resources.CommonEmulatorResources;
import com.syveno.common.api.resources.CommonFinisher;
import com.syveno.common.api.resources.CommonMediaResources;
import com.syveno.common.api.resources.CommonMediaType;
import com.syveno.common.api.resources.CommonPrintServer;
import com.syveno.common.api.resources.CommonPrintServerResources;
import com.syveno.common.api.resources.CommonPrinter;
import com.syveno.common.api.resources.CommonQueue;
import com.syveno.common.api.resources.CommonQueueResources;
import com.syveno.common.api.resources.CommonRoll;
import com.syveno.common.api.resources.CommonRollResources;
import com.syveno.common.api.resources.CommonRollSize;
import com.syveno.common.api.resources.CommonSheet;
import com.syveno.common.api.resources.CommonSheetResources;
import com.syveno.common.api.resources.CommonSheetSize;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class ServerCapabilitiesImpl extends CapabilitiesImpl
    implements
    CommonPrintServerCapabilities {

  private final CommonPrintServerResources printServerResources;
  private final CommonMediaResources mediaResources;
  private final CommonQueue defaultQueue;
  private final CommonEmulatorResources emulatorResources;
  /**
   * Keyed by emulation name; read only by getEmulatorCapabilities.
   */
  private final HashMap<String, CommonEmulatorCapabilities> emulatorsCapsMap;
  /**
   * Keyed by the queue id of each queue capability; read only by getQueueCapabilities.
   */
  private final HashMap<String, CommonQueueCapabilities> queuesCapsMap;
  private final Set<CommonLicense> licenses;

  public ServerCapabilitiesImpl(CommonPrintServerResources printServerResources,
                                CommonMediaResources mediaResources,
                                CommonEmulatorResources emulatorResources,
                                List<CommonEmulatorCapabilities> emulatorsCaps,
                                List<CommonQueueCapabilities> queuesCaps,
                                CapabilitiesImpl capabilities,
                                CommonQueue defaultQueue) {
    // The given CapabilitiesImpl goes to the superclass, which later supplies the colour resources
    // used by getColorProfiles.
    super(capabilities);
    this.printServerResources = printServerResources;
    this.mediaResources = mediaResources;
    this.defaultQueue = defaultQueue;

    /* Emulators */
    this.emulatorResources = emulatorResources;
    // Pre-sized to the list length; with an empty list, every getEmulatorCapabilities call returns
    // null.
    var emuCapsMap = new HashMap<String, CommonEmulatorCapabilities>(emulatorsCaps
        .size());
    for (var emulatorCaps : emulatorsCaps) {
      var key = emulatorCaps.getEmulator().getEmulationName();
      // A later capability with the same emulation name replaces an earlier one, so of two entries
      // named alike only the second is found.
      emuCapsMap.put(key, emulatorCaps);
    }
    this.emulatorsCapsMap = emuCapsMap;

    /* Queues */
    var queuesCapsTable = new HashMap<String, CommonQueueCapabilities>(queuesCaps.size());
    for (var queueCaps : queuesCaps) {
      // Each queue capability must return a queue here, or NullPointerException ends construction;
      // the id is the only part later matched.
      var queueId = queueCaps.getQueue().getId();
      // Duplicate queue ids keep the last entry in list order; for example, two capabilities for
      // queue id Q leave only the second reachable.
      queuesCapsTable.put(queueId, queueCaps);
    }
    this.queuesCapsMap = queuesCapsTable;

    // Licenses are always empty.
    this.licenses = new LinkedHashSet<CommonLicense>();
  }

  /*****************************************/
  /* CommonPrintServerResources Impl */
  /*****************************************/

  @Override
  public CommonPrintServer getPrintServer() {
    return this.printServerResources.getPrintServer();
  }

  @Override
  public Set<CommonQueue> getQueues() {
    return this.printServerResources.getQueues();
  }

  /**
   * Forwarded unchanged, including any IllegalArgumentException the print server resources raise
   * for the given queue.
   */
  public CommonQueueResources getQueueResources(CommonQueue queue) throws IllegalArgumentException {
    return this.printServerResources.getQueueResources(queue);
  }

  /*************************************/
  /* CommonQueueResources Impl */
  /*************************************/

  public Set<CommonPrinter> getPrinters() {
    return this.printServerResources.getPrinters();
  }

  /*****************************/
  /* CommonMediaResources Impl */
  /*****************************/

  public Set<CommonFinisher> getFinishers() {
    return this.printServerResources.getFinishers();
  }

  /**
   * Returns the queue passed to the constructor as is; it is not checked against getQueues.
   */
  public CommonQueue getDefaultQueue() {
    return this.defaultQueue;
  }

  public CommonRollResources getRollResources() {
    return this.mediaResources.getRollResources();
  }

  public CommonSheetResources getSheetResources() {
    return this.mediaResources.getSheetResources();
  }

  @Override
  public Set<CommonRoll> getRolls() {
    return this.mediaResources.getRolls();
  }

  @Override
  public Set<CommonSheet> getPortraitSheets() {
    return this.mediaResources.getPortraitSheets();
  }

  @Override
  public Set<CommonSheet> getLandscapeSheets() {
    return this.mediaResources.getLandscapeSheets();
  }

  public Set<CommonSheet> getSheets() {
    return this.mediaResources.getSheets();
  }

  public Set<CommonMediaType> getMediaTypes() {
    return this.mediaResources.getMediaTypes();
  }

  public Set<CommonRollSize> getRollSizes() {
    return this.mediaResources.getRollSizes();
  }

  public Set<CommonSheetSize> getSheetSizes() {
    return this.mediaResources.getSheetSizes();
  }

  /******************************************/
  /* CommonPrintServerCapabilities Impl */
  /******************************************/

  public Set<CommonColorProfile> getColorProfiles() {
    // Colour data comes from the superclass state, not from the print server or media resources.
    CommonColorResources colorResources = super.getColorResources();
    return colorResources.getColorProfiles();
  }

  public List<CommonCustomQualityInfo> getPrintTargetDependencies() {
    return null;
  }

  /***************************************/
  /* CommonEmulatorResources Impl */
  /***************************************/

  public CommonEmulatorCapabilities getEmulatorCapabilities(CommonEmulator emulator) {
    // Lookup is by emulation name, so an emulator object with an equal name finds the entry.
    // Unknown names give null, and a null emulator throws NullPointerException.
    return this.emulatorsCapsMap.get(emulator.getEmulationName());
  }

  public Set<CommonEmulator> getEmulators() {
    return this.emulatorResources.getEmulators();
  }

  public CommonEmulator lookupEmulatorByName(String emulationName) {
    return this.emulatorResources.lookupEmulatorByName(emulationName);
  }

  @Override
  public CommonQueueCapabilities getQueueCapabilities(CommonQueue queue) {
    // Matches on queue id, not on the queue object, so an id absent from the list given to the
    // constructor yields null; a null queue throws NullPointerException.
    return this.queuesCapsMap.get(queue.getId());
  }

  /******************************************/
  /* CommonLicensingInformation Impl */
  /******************************************/

  public Set<CommonLicense> getLicenses() {
    return this.licenses;
  }

  public Set<CommonRoll> getExtendedRolls() {
    return null;
  }
}
