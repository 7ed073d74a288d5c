/*
 * Gathers print resources into insertion-ordered sets, then turns them into one PrintResources
 * bean whose single resource list holds every encoded item. Adding a roll or a sheet also records
 * its media type and size, and a roll's size also records its portrait and landscape sheet sizes.
 * This means the ids that encoded rolls, sheets and roll sizes refer to also get entries of their
 * own. toPrintResources emits the categories in a fixed order, each through a matching encode
 * method, and all of them share buildResource for the id and the localized descriptions. The
 * locale and unit are read once from the CodecContext and are used for every localized text and
 * every dimension.
 */
package com.syveno.obis.sei.codec.api2bean;

import com.syveno.common.api.CommonUnit;
import com.syveno.common.api.CommonVersion;
import com.syveno.common.api.resources.CommonColorProfile;
import com.syveno.common.api.resources.CommonEmulator;
import com.syveno.common.api.resources.CommonFinisher;
import com.syveno.common.api.resources.CommonFinisherType;
import com.syveno.common.api.resources.CommonInk;
import com.syveno.common.api.resources.CommonMediaSeries;
import com.syveno.common.api.resources.CommonMediaType;
import com.syveno.common.api.resources.CommonPrintServer;
import com.syveno.common.api.resources.CommonPrinter;
import com.syveno.common.api.resources.CommonQueue;
import com.syveno.common.api.resources.CommonResource;
import com.syveno.common.api.resources.CommonRgbColor;
import com.syveno.common.api.resources.CommonRoll;
import com.syveno.common.api.resources.CommonRollSize;
import com.syveno.common.api.resources.CommonSheet;
import com.syveno.common.api.resources.CommonSheetSize;
import com.syveno.common.api.settings.CommonSetting;
import com.syveno.common.api.settings.CommonSettings;
import com.syveno.obis.sei.api.data.resources.ColorProfile;
import com.syveno.obis.sei.api.data.resources.Emulator;
import com.syveno.obis.sei.api.data.resources.Finisher;
import com.syveno.obis.sei.api.data.resources.Ink;
import com.syveno.obis.sei.api.data.resources.MediaType;
import com.syveno.obis.sei.api.data.resources.PrintResources;
import com.syveno.obis.sei.api.data.resources.PrintServer;
import com.syveno.obis.sei.api.data.resources.Printer;
import com.syveno.obis.sei.api.data.resources.Queue;
import com.syveno.obis.sei.api.data.resources.Resource;
import com.syveno.obis.sei.api.data.resources.ResourceAttribute;
import com.syveno.obis.sei.api.data.resources.RgbColor;
import com.syveno.obis.sei.api.data.resources.Roll;
import com.syveno.obis.sei.api.data.resources.RollSize;
import com.syveno.obis.sei.api.data.resources.Sheet;
import com.syveno.obis.sei.api.data.resources.SheetSize;
import com.syveno.obis.sei.codec.CodecContext;
import com.syveno.obis.sei.codec.CodecVersion;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public class PrintResourcesBuilder {

  /**
   * Passed to every localized getter, such as descriptions, location and contact, so all text in
   * one output uses the same language.
   */
  private final Locale locale;
  /**
   * Unit in which sheet edge lengths and roll widths are requested; media thickness and weight are
   * copied without using it.
   */
  private final CommonUnit obisUnit;
  private final CommonVersion clientVersion;
  private final CommonVersion serverVersion;

  /**
   * LinkedHashSet drops an element that is equal to one already present and keeps first-insertion
   * order. That order becomes the output order within each category, and re-adding an equal
   * element does not move it.
   */
  private final Set<CommonPrintServer> obisPrintServers;
  private final Set<CommonQueue> obisQueues;
  private final Set<CommonPrinter> obisPrinters;
  private final Set<CommonFinisher> obisFinishers;
  private final Set<CommonEmulator> obisEmulators;

  /**
   * Rolls and sheets are the only sets whose add methods also fill other sets, namely media types
   * and sizes.
   */
  private final Set<CommonRoll> obisRolls;
  private final Set<CommonSheet> obisSheets;

  /**
   * Filled directly and also as a side effect of addObisRoll and addObisSheet, so these sets can
   * hold more entries than were added explicitly.
   */
  private final Set<CommonMediaType> obisMediaTypes;
  private final Set<CommonRollSize> obisRollSizes;
  private final Set<CommonSheetSize> obisSheetSizes;
  private final Set<CommonInk> obisInks;
  private final Set<CommonColorProfile> obisColorProfiles;

  /**
   * The sets start empty and live as long as the builder; nothing clears them, so every later
   * toPrintResources call sees everything added so far.
   */
  public PrintResourcesBuilder(CodecContext codecContext) {
    CodecVersion codecVersion = codecContext.getCodecVersion();

    this.locale = codecContext.getLocale();
    this.obisUnit = codecContext.getCommonUnit();
    this.clientVersion = codecVersion.getClientVersion();
    this.serverVersion = codecVersion.getServerVersion();

    this.obisPrintServers = new LinkedHashSet<>();
    this.obisQueues = new LinkedHashSet<>();
    this.obisPrinters = new LinkedHashSet<>();
    this.obisFinishers = new LinkedHashSet<>();
    this.obisEmulators = new LinkedHashSet<>();

    this.obisRolls = new LinkedHashSet<>();
    this.obisSheets = new LinkedHashSet<>();

    this.obisMediaTypes = new LinkedHashSet<>();
    this.obisRollSizes = new LinkedHashSet<>();
    this.obisSheetSizes = new LinkedHashSet<>();
    this.obisInks = new LinkedHashSet<>();
    this.obisColorProfiles = new LinkedHashSet<>();
  }

  public Locale getLocale() {
    return this.locale;
  }

  public CommonUnit getCommonUnit() {
    return this.obisUnit;
  }

  public CommonVersion getClientVersion() {
    return this.clientVersion;
  }

  public CommonVersion getServerVersion() {
    return this.serverVersion;
  }

  /**
   * Several print servers can be registered, but addPrintServer encodes only the earliest one.
   */
  public void addCommonPrintServer(CommonPrintServer obisPrintServer) {
    this.obisPrintServers.add(obisPrintServer);
  }

  public void addObisQueue(CommonQueue obisQueue) {
    this.obisQueues.add(obisQueue);
  }

  /**
   * Adds one element at a time, so duplicates inside the iterable, or ones already stored, are
   * kept once.
   */
  public void addObisQueues(Iterable<CommonQueue> obisQueuesToAdd) {
    for (CommonQueue obisQueue : obisQueuesToAdd) {
      this.obisQueues.add(obisQueue);
    }
  }

  public void addObisPrinter(CommonPrinter obisPrinter) {
    this.obisPrinters.add(obisPrinter);
  }

  public void addObisPrinters(Iterable<CommonPrinter> obisPrintersToAdd) {
    for (CommonPrinter obisPrinter : obisPrintersToAdd) {
      this.obisPrinters.add(obisPrinter);
    }
  }

  public void addObisFinisher(CommonFinisher obisFinisher) {
    this.obisFinishers.add(obisFinisher);
  }

  public void addObisFinishers(Iterable<CommonFinisher> obisFinishersToAdd) {
    for (CommonFinisher obisFinisher : obisFinishersToAdd) {
      this.obisFinishers.add(obisFinisher);
    }
  }

  public void addCommonEmulator(CommonEmulator obisEmulator) {
    this.obisEmulators.add(obisEmulator);
  }

  public void addObisEmulators(Iterable<CommonEmulator> obisEmulatorsToAdd) {
    for (CommonEmulator obisEmulator : obisEmulatorsToAdd) {
      this.obisEmulators.add(obisEmulator);
    }
  }

  /**
   * Cascades into three other sets. Example: a roll whose size lists two portrait sheet sizes and
   * one landscape sheet size adds 1 roll, 1 media type, 1 roll size and up to 3 sheet sizes. Fewer
   * are added if some of them equal entries already present.
   */
  public void addObisRoll(CommonRoll obisRoll) {
    this.obisRolls.add(obisRoll);

    CommonMediaType obisMediaType = obisRoll.getMediaType();
    this.obisMediaTypes.add(obisMediaType);

    CommonRollSize obisRollSize = obisRoll.getMediaSize();
    this.obisRollSizes.add(obisRollSize);

    // These sheet sizes share a set with the sizes of standalone sheets, so a size used by both a
    // sheet and a roll is encoded only once.
    Iterable<CommonSheetSize> obisPortraitSheetSizes = obisRollSize.getPortraitSheetSizes();
    for (CommonSheetSize obisPortraitSheetSize : obisPortraitSheetSizes) {
      this.obisSheetSizes.add(obisPortraitSheetSize);
    }

    Iterable<CommonSheetSize> obisLandscapeSheetSizes = obisRollSize.getLandscapeSheetSizes();
    for (CommonSheetSize obisLandscapeSheetSize : obisLandscapeSheetSizes) {
      this.obisSheetSizes.add(obisLandscapeSheetSize);
    }
  }

  /**
   * Routes each roll through addObisRoll so the cascade into media types and sizes also happens
   * for bulk adds.
   */
  public void addObisRolls(Iterable<CommonRoll> obisRollsToAdd) {
    for (CommonRoll obisRoll : obisRollsToAdd) {
      addObisRoll(obisRoll);
    }
  }

  /**
   * Records the sheet's media type and size so that the ids written by encodeSheet have matching
   * MediaType and SheetSize entries.
   */
  public void addObisSheet(CommonSheet obisSheet) {
    this.obisSheets.add(obisSheet);

    CommonMediaType obisMediaType = obisSheet.getMediaType();
    this.obisMediaTypes.add(obisMediaType);

    CommonSheetSize obisSheetSize = obisSheet.getMediaSize();
    this.obisSheetSizes.add(obisSheetSize);
  }

  public void addObisSheets(Iterable<CommonSheet> obisSheetsToAdd) {
    for (CommonSheet obisSheet : obisSheetsToAdd) {
      addObisSheet(obisSheet);
    }
  }

  /**
   * Allows media types that no roll or sheet uses; they are still encoded.
   */
  public void addCommonMediaType(CommonMediaType obisMediaType) {
    this.obisMediaTypes.add(obisMediaType);
  }

  public void addObisMediaTypes(Iterable<CommonMediaType> obisMediaTypesToAdd) {
    for (CommonMediaType obisMediaType : obisMediaTypesToAdd) {
      this.obisMediaTypes.add(obisMediaType);
    }
  }

  public void addCommonInk(CommonInk obisInk) {
    this.obisInks.add(obisInk);
  }

  public void addObisInks(Iterable<CommonInk> obisInksToAdd) {
    for (CommonInk obisInk : obisInksToAdd) {
      addCommonInk(obisInk);
    }
  }

  public void addCommonColorProfile(CommonColorProfile obisColorProfile) {
    this.obisColorProfiles.add(obisColorProfile);
  }

  public void addObisColorProfiles(Iterable<CommonColorProfile> obisColorProfilesToAdd) {
    for (CommonColorProfile obisColorProfile : obisColorProfilesToAdd) {
      addCommonColorProfile(obisColorProfile);
    }
  }

  /**
   * Each call creates a new bean and encodes every stored element again. Within the list, rolls
   * and sheets come before the media types and sizes they refer to by id, and roll sizes come
   * before the sheet sizes they list.
   */
  public PrintResources toPrintResources() {
    PrintResources printResources = new PrintResources();

    addPrintServer(printResources);
    addQueues(printResources);
    addPrinters(printResources);
    addFinishers(printResources);
    addEmulators(printResources);

    addRolls(printResources);
    addSheets(printResources);

    addMediaTypes(printResources);
    addRollSizes(printResources);
    addSheetSizes(printResources);
    addInks(printResources);
    addColorProfiles(printResources);

    return printResources;
  }

  private final void addPrintServer(PrintResources printResources) {
    // Only the first registered print server is encoded.
    if (!this.obisPrintServers.isEmpty()) {
      // Because the set keeps insertion order, the iterator's first element is the earliest-added
      // server; any others are skipped without notice.
      CommonPrintServer obisPrintServer = this.obisPrintServers.iterator().next();
      PrintServer printServer = encodePrintServer(obisPrintServer);
      List<Resource> resourceList = printResources.getResource();
      resourceList.add(printServer);
    }
  }

  /**
   * Appends to the list returned by getResource and never sets it back, so the encoded queues
   * reach the bean only through that list; every add method below works the same way.
   */
  private final void addQueues(PrintResources printResources) {
    List<Resource> resourceList = printResources.getResource();
    for (CommonQueue obisQueue : this.obisQueues) {
      Queue queue = encodeQueue(obisQueue);
      resourceList.add(queue);
    }
  }

  private final void addPrinters(PrintResources printResources) {
    List<Resource> resourceList = printResources.getResource();
    for (CommonPrinter obisPrinter : this.obisPrinters) {
      Printer printer = encodePrinter(obisPrinter);
      resourceList.add(printer);
    }
  }

  private final void addFinishers(PrintResources printResources) {
    List<Resource> resourceList = printResources.getResource();
    for (CommonFinisher obisFinisher : this.obisFinishers) {
      Finisher finisher = encodeFinisher(obisFinisher);
      resourceList.add(finisher);
    }
  }

  private final void addEmulators(PrintResources printResources) {
    List<Resource> resourceList = printResources.getResource();
    for (CommonEmulator obisEmulator : this.obisEmulators) {
      Emulator emulator = encodeEmulator(obisEmulator);
      resourceList.add(emulator);
    }
  }

  private final void addRolls(PrintResources printResources) {
    List<Resource> resourceList = printResources.getResource();
    for (CommonRoll obisRoll : this.obisRolls) {
      Roll roll = encodeRoll(obisRoll);
      resourceList.add(roll);
    }
  }

  private final void addSheets(PrintResources printResources) {
    List<Resource> resourceList = printResources.getResource();
    for (CommonSheet obisSheet : this.obisSheets) {
      Sheet sheet = encodeSheet(obisSheet);
      resourceList.add(sheet);
    }
  }

  private final void addMediaTypes(PrintResources printResources) {
    List<Resource> resourceList = printResources.getResource();
    for (CommonMediaType obisMediaType : this.obisMediaTypes) {
      MediaType mediaType = encodeMediaType(obisMediaType);
      resourceList.add(mediaType);
    }
  }

  private final void addRollSizes(PrintResources printResources) {
    List<Resource> resourceList = printResources.getResource();
    for (CommonRollSize obisRollSize : this.obisRollSizes) {
      RollSize rollSize = encodeRollSize(obisRollSize);
      resourceList.add(rollSize);
    }
  }

  private final void addSheetSizes(PrintResources printResources) {
    List<Resource> resourceList = printResources.getResource();
    for (CommonSheetSize obisSheetSize : this.obisSheetSizes) {
      SheetSize sheetSize = encodeSheetSize(obisSheetSize);
      resourceList.add(sheetSize);
    }
  }

  private final void addInks(PrintResources printResources) {
    List<Resource> resourceList = printResources.getResource();
    for (CommonInk obisInk : this.obisInks) {
      Ink ink = encodeInk(obisInk);
      resourceList.add(ink);
    }
  }

  private final void addColorProfiles(PrintResources printResources) {
    List<Resource> resourceList = printResources.getResource();
    for (CommonColorProfile obisColorProfile : this.obisColorProfiles) {
      ColorProfile colorProfile = encodeColorProfile(obisColorProfile);
      resourceList.add(colorProfile);
    }
  }

  /**
   * The firmware version is turned into text with toString, while location and contact are looked
   * up in the builder's locale.
   */
  private final PrintServer encodePrintServer(CommonPrintServer obisPrintServer) {
    String model = obisPrintServer.getModel();
    CommonVersion obisFirmware = obisPrintServer.getFirmware();
    String firmware = obisFirmware.toString();
    String location = obisPrintServer.getLocation(this.locale);
    String contact = obisPrintServer.getAdminContact(this.locale);

    PrintServer printServer = new PrintServer();
    buildResource(printServer, obisPrintServer);
    printServer.setModel(model);
    printServer.setFirmware(firmware);
    printServer.setLocation(location);
    printServer.setContact(contact);

    return printServer;
  }

  /**
   * Only the LPR queue name is added on top of the common id and descriptions.
   */
  private final Queue encodeQueue(CommonQueue obisQueue) {
    String lprQueueName = obisQueue.getLprQueueName();

    Queue queue = new Queue();
    buildResource(queue, obisQueue);
    queue.setLprQueueName(lprQueueName);

    return queue;
  }

  /**
   * Same as encodePrintServer without the contact field.
   */
  private final Printer encodePrinter(CommonPrinter obisPrinter) {
    String model = obisPrinter.getModel();
    CommonVersion firmwareVersion = obisPrinter.getFirmware();
    String firmware = firmwareVersion.toString();
    String location = obisPrinter.getLocation(this.locale);

    Printer printer = new Printer();
    buildResource(printer, obisPrinter);
    printer.setModel(model);
    printer.setFirmware(firmware);
    printer.setLocation(location);

    return printer;
  }

  /**
   * The finisher type is written as its enum constant name, so it is not localized and changes if
   * the constant is renamed.
   */
  private final Finisher encodeFinisher(CommonFinisher obisFinisher) {
    CommonFinisherType obisFinisherType = obisFinisher.getType();
    String type = obisFinisherType.name();
    String model = obisFinisher.getModel();
    CommonVersion obisFirmware = obisFinisher.getFirmware();
    String firmware = obisFirmware.toString();
    String location = obisFinisher.getLocation(this.locale);

    Finisher finisher = new Finisher();
    buildResource(finisher, obisFinisher);
    finisher.setType(type);
    finisher.setModel(model);
    finisher.setFirmware(firmware);
    finisher.setLocation(location);

    return finisher;
  }

  /**
   * Unlike the other encoders this one skips buildResource, so no long description is set and the
   * locale is not used.
   */
  private final Emulator encodeEmulator(CommonEmulator obisEmulator) {
    String emulationName = obisEmulator.getEmulationName();

    // The emulation name doubles as resource id and short description.
    Emulator emulator = new Emulator();
    emulator.setResourceId(emulationName);
    emulator.setEmulationName(emulationName);
    emulator.setShortDescription(emulationName);

    return emulator;
  }

  /**
   * Refers to its media type and roll size by id only; their full entries come from addMediaTypes
   * and addRollSizes, which addObisRoll filled.
   */
  private final Roll encodeRoll(CommonRoll obisRoll) {
    CommonMediaType obisMediaType = obisRoll.getMediaType();
    String mediaTypeId = obisMediaType.getId();

    CommonRollSize obisRollSize = obisRoll.getMediaSize();
    String rollSizeId = obisRollSize.getId();

    Roll roll = new Roll();
    buildResource(roll, obisRoll);
    roll.setMediaTypeId(mediaTypeId);
    roll.setRollSizeId(rollSizeId);

    return roll;
  }

  /**
   * Refers to its media type and sheet size by id only; their full entries come from the sets
   * addObisSheet filled.
   */
  private final Sheet encodeSheet(CommonSheet obisSheet) {
    CommonMediaType obisMediaType = obisSheet.getMediaType();
    String mediaTypeId = obisMediaType.getId();

    CommonSheetSize obisSheetSize = obisSheet.getMediaSize();
    String sheetSizeId = obisSheetSize.getId();

    Sheet sheet = new Sheet();
    buildResource(sheet, obisSheet);
    sheet.setMediaTypeId(mediaTypeId);
    sheet.setSheetSizeId(sheetSizeId);

    return sheet;
  }

  /**
   * Thickness and weight are copied as plain ints with no unit conversion, unlike sheet and roll
   * dimensions.
   */
  private final MediaType encodeMediaType(CommonMediaType obisMediaType) {
    String material = obisMediaType.getMaterial();
    String color = obisMediaType.getColor();
    int thickness = obisMediaType.getThickness();
    int weight = obisMediaType.getWeight();

    MediaType mediaType = new MediaType();
    buildResource(mediaType, obisMediaType);
    mediaType.setMaterial(material);
    mediaType.setColor(color);
    mediaType.setThickness(thickness);
    mediaType.setWeight(weight);

    return mediaType;
  }

  /**
   * Both edges are requested in obisUnit, so the same sheet size gives different numbers when the
   * context unit differs. The media series is written as its enum constant name.
   */
  private final SheetSize encodeSheetSize(CommonSheetSize obisSheetSize) {
    int shortEdgeWidth = obisSheetSize.getShortEdgeWidth(this.obisUnit);
    int longEdgeLength = obisSheetSize.getLongEdgeLength(this.obisUnit);

    CommonMediaSeries obisMediaSeries = obisSheetSize.getMediaSeries();
    String mediaSeries = obisMediaSeries.name();

    SheetSize sheetSize = new SheetSize();
    buildResource(sheetSize, obisSheetSize);
    sheetSize.setShortEdgeWidth(shortEdgeWidth);
    sheetSize.setLongEdgeLength(longEdgeLength);
    sheetSize.setMediaSeries(mediaSeries);

    return sheetSize;
  }

  /**
   * Roll width is converted to obisUnit; the portrait and landscape sizes are written as ids in
   * the order their getters iterate.
   */
  private final RollSize encodeRollSize(CommonRollSize obisRollSize) {
    int rollWidth = obisRollSize.getRollWidth(this.obisUnit);

    CommonMediaSeries obisMediaSeries = obisRollSize.getMediaSeries();
    String mediaSeries = obisMediaSeries.name();

    Iterable<CommonSheetSize> obisPortraitSheetSizes = obisRollSize.getPortraitSheetSizes();
    Iterable<CommonSheetSize> obisLandscapeSheetSizes = obisRollSize.getLandscapeSheetSizes();

    RollSize rollSize = new RollSize();
    buildResource(rollSize, obisRollSize);
    rollSize.setRollWidth(rollWidth);
    rollSize.setMediaSeries(mediaSeries);

    // The id lists are taken from the bean and filled in place, the same pattern used for the
    // resource list.
    List<String> portraitSheetSizeIdList = rollSize.getPortraitSheetSizeId();
    List<String> landscapeSheetSizeIdList = rollSize.getLandscapeSheetSizeId();

    // These ids match SheetSize entries because addObisRoll put the same sheet sizes into
    // obisSheetSizes.
    for (CommonSheetSize obisSheetSize : obisPortraitSheetSizes) {
      String sheetSizeId = obisSheetSize.getId();
      portraitSheetSizeIdList.add(sheetSizeId);
    }

    for (CommonSheetSize obisSheetSize : obisLandscapeSheetSizes) {
      String sheetSizeId = obisSheetSize.getId();
      landscapeSheetSizeIdList.add(sheetSizeId);
    }

    return rollSize;
  }

  /**
   * Every ink gets the same fixed type string whatever the input, and its color is written as a
   * nested RgbColor.
   */
  private final Ink encodeInk(CommonInk obisInk) {
    CommonRgbColor obisRgbColor = obisInk.getColor();
    RgbColor rgbColor = encodeRgbColor(obisRgbColor);

    Ink ink = new Ink();
    buildResource(ink, obisInk);
    ink.setType("CrystalPoint");
    ink.setColor(rgbColor);

    return ink;
  }

  /**
   * Each of the four channels is copied unchanged, with no range check, scaling or default for
   * alpha.
   */
  private final RgbColor encodeRgbColor(CommonRgbColor obisRgbColor) {
    int red = obisRgbColor.getRed();
    int green = obisRgbColor.getGreen();
    int blue = obisRgbColor.getBlue();
    int alpha = obisRgbColor.getAlpha();

    RgbColor rgbColor = new RgbColor();
    rgbColor.setRed(red);
    rgbColor.setGreen(green);
    rgbColor.setBlue(blue);
    rgbColor.setAlpha(alpha);

    return rgbColor;
  }

  /**
   * Each setting becomes one name/value ResourceAttribute, with the value converted by
   * getValueAsString. The attributes follow the iteration order of the settings, and an empty
   * settings object gives a profile with an empty setting list.
   */
  private final ColorProfile encodeColorProfile(CommonColorProfile obisColorProfile) {
    CommonSettings obisSettings = obisColorProfile.getSettings();

    ColorProfile colorProfile = new ColorProfile();
    buildResource(colorProfile, obisColorProfile);
    List<ResourceAttribute> resourceAttributeList = colorProfile.getSetting();

    for (CommonSetting<?, ?> obisSetting : obisSettings) {
      String settingName = obisSetting.getName();
      String settingValue = obisSetting.getValueAsString();

      ResourceAttribute resourceAttribute = new ResourceAttribute();
      resourceAttribute.setName(settingName);
      resourceAttribute.setValue(settingValue);

      resourceAttributeList.add(resourceAttribute);
    }

    return colorProfile;
  }

  /**
   * Sets the id and the two descriptions, localized with the builder's locale. Every encoder
   * except encodeEmulator calls it right after constructing its bean, before setting type-specific
   * fields.
   */
  private final void buildResource(Resource resource, CommonResource obisResource) {
    String resourceId = obisResource.getId();
    String shortDescription = obisResource.getShortDescription(this.locale);
    String longDescription = obisResource.getLongDescription(this.locale);

    resource.setResourceId(resourceId);
    resource.setShortDescription(shortDescription);
    resource.setLongDescription(longDescription);
  }

}
