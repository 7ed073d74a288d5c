/*
 * Presents one print queue's capabilities through a single CommonQueueCapabilities object by
 * forwarding queries to the resource objects handed to the constructor. Queue, printer and
 * finisher calls go to the queue resources, roll and sheet calls go to the media resources, and
 * emulator listing and name lookup go to the emulator resources. Licenses come from the licensing
 * information, and colour profiles come from the colour resources held by the CapabilitiesImpl
 * superclass. The only state built here is a map from emulation name to emulator capabilities; it
 * is filled once in the constructor and then only read by getEmulatorCapabilities.
 */
package com.syveno.obis.sei.codec.bean2api.impl;

import com.syveno.common.api.CommonEmulatorCapabilities;
import com.syveno.common.api.CommonQueueCapabilities;
import com.syveno.common.api.license.CommonLicense;
import com.syveno.common.api.license.CommonLicensingInformation;
import com.syveno.common.api.resources.CommonColorProfile;
import com.syveno.common.api.resources.CommonColorResources;
import com.syveno.common.api.resources.CommonEmulator;
import com.syveno.common.api.resources.CommonEmulatorResources;
import com.syveno.common.api.resources.CommonFinisher;
import com.syveno.common.api.resources.CommonMediaResources;
import com.syveno.common.api.resources.CommonMediaType;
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
import java.util.List;
import java.util.Set;

public class QueueCapabilitiesImpl extends CapabilitiesImpl
    implements
    CommonQueueCapabilities {

  /********/
  /* Data */
  /********/

  private final CommonQueueResources queueResources;
  private final CommonMediaResources mediaResources;
  private final CommonEmulatorResources emulatorResources;
  /**
   * Keyed by each capability's emulator emulation name; it is filled once in the constructor and
   * read only by getEmulatorCapabilities.
   */
  private final HashMap<String, CommonEmulatorCapabilities> emulatorsMap;
  private final CommonLicensingInformation licensingInformation;

  /****************/
  /* Constructors */
  /****************/

  public QueueCapabilitiesImpl(CommonQueueResources queueResources,
                               CapabilitiesImpl capabilities,
                               CommonMediaResources mediaResources,
                               CommonLicensingInformation licensingInformation,
                               CommonEmulatorResources emulatorResources,
                               List<CommonEmulatorCapabilities> emulatorsCaps) {
    // The CapabilitiesImpl passed in goes to the superclass, which later supplies the colour
    // resources read by getColorProfiles.
    super(capabilities);
    this.queueResources = queueResources;
    this.mediaResources = mediaResources;
    this.emulatorResources = emulatorResources;
    // Sized to the list length to avoid rehashing while filling; an empty list gives an empty map,
    // so every lookup then returns null.
    var map = new HashMap<String, CommonEmulatorCapabilities>(emulatorsCaps
        .size());
    for (var emulatorCaps : emulatorsCaps) {
      var key = emulatorCaps.getEmulator().getEmulationName();
      // If two capabilities share an emulation name, put keeps the later one in list order; for
      // example, entries A then B with the same name leave only B reachable.
      map.put(key, emulatorCaps);
    }
    this.emulatorsMap = map;
    this.licensingInformation = licensingInformation;
  }

  /*****************************/
  /* CommonQueueResources Impl */
  /*****************************/

  @Override
  public CommonQueue getQueue() {
    return queueResources.getQueue();
  }

  @Override
  public Set<CommonPrinter> getPrinters() {
    return queueResources.getPrinters();
  }

  @Override
  public Set<CommonFinisher> getFinishers() {
    return queueResources.getFinishers();
  }

  /*******************************/
  /* CommonMediaResources Impl */
  /*******************************/

  public CommonRollResources getRollResources() {
    return mediaResources.getRollResources();
  }

  public CommonSheetResources getSheetResources() {
    return mediaResources.getSheetResources();
  }

  @Override
  public Set<CommonRoll> getRolls() {
    return mediaResources.getRolls();
  }

  @Override
  public Set<CommonSheet> getPortraitSheets() {
    return mediaResources.getPortraitSheets();
  }

  @Override
  public Set<CommonSheet> getLandscapeSheets() {
    return mediaResources.getLandscapeSheets();
  }

  public Set<CommonSheet> getSheets() {
    return mediaResources.getSheets();
  }

  @Override
  public Set<CommonMediaType> getMediaTypes() {
    return mediaResources.getMediaTypes();
  }

  public Set<CommonRollSize> getRollSizes() {
    return mediaResources.getRollSizes();
  }

  public Set<CommonSheetSize> getSheetSizes() {
    return mediaResources.getSheetSizes();
  }

  /*================================*/
  /* CommonQueueCapabilities Impl */
  /*================================*/

  @Override
  public Set<CommonColorProfile> getColorProfiles() {
    // Colour data is not held in this class; it comes from the superclass state set up by the
    // constructor.
    CommonColorResources colorResources = super.getColorResources();
    return colorResources.getColorProfiles();
  }

  public Set<CommonLicense> getLicenses() {
    return this.licensingInformation.getLicenses();
  }

  /*********************************/
  /* CommonEmulatorResources Impl */
  /*********************************/

  @Override
  public Set<CommonEmulator> getEmulators() {
    return this.emulatorResources.getEmulators();
  }

  public CommonEmulator lookupEmulatorByName(String emulationName) {
    return this.emulatorResources.lookupEmulatorByName(emulationName);
  }

  /**
   * Get emulator capabilities
   * 
   * @return capabilities associated to emulator or {@code null} if emulator is unknown.
   */
  @Override
  public CommonEmulatorCapabilities getEmulatorCapabilities(CommonEmulator emulator) {
    // Matches by emulation name, not by object identity, so any emulator with the same name finds
    // the entry. An unknown name gives null, and a null emulator throws NullPointerException here.
    return this.emulatorsMap.get(emulator.getEmulationName());
  }

  public Set<CommonRoll> getExtendedRolls() {
    return null;
  }
}
