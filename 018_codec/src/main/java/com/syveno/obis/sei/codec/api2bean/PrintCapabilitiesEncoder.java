package com.syveno.obis.sei.codec.api2bean;

import com.syveno.common.api.CommonDataType;
import com.syveno.common.api.CommonEmulatorCapabilities;
import com.syveno.common.api.CommonPrintCapabilities;
import com.syveno.common.api.CommonPrintCapability;
import com.syveno.common.api.CommonQueueCapabilities;
import com.syveno.common.api.resources.CommonColorProfile;
import com.syveno.common.api.resources.CommonEmulator;
import com.syveno.common.api.resources.CommonQueue;
import com.syveno.common.api.resources.CommonRoll;
import com.syveno.common.api.resources.CommonSheet;
import com.syveno.obis.sei.api.data.capabilities.PrintSettingCapabilities;
import com.syveno.obis.sei.api.data.capabilities.PrintSettingCapability;
import com.syveno.obis.sei.api.data.capabilities.PrintSettingGenericRange;
import com.syveno.obis.sei.api.data.capabilities.PrintSettingRange;
import com.syveno.obis.sei.api.data.capabilities.PrintSettingSupportedCoefficients;
import com.syveno.obis.sei.api.data.capabilities.PrintSettingSupportedConstants;
import com.syveno.obis.sei.api.data.capabilities.PrintSettingSupportedNumbers;
import com.syveno.obis.sei.api.data.capabilities.PrintSettingSupportedResources;
import com.syveno.obis.sei.api.data.capabilities.PrintSettingSupportedSizes;
import com.syveno.obis.sei.api.data.capabilities.QueueCapabilities;

import java.util.List;
import java.util.Set;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Encoder of queue print capabilities data.<br>
 * This class encodes/maps {@code}Obis Capability{@code} data
 * to {@code}SEI Bean Capability{@code} data in other words queue's print capabilities in
 * the Obis format data which will be mapped to the SEI Bean format
 */
public class PrintCapabilitiesEncoder extends Encoder {

  /**
   * Build a default instance of {@code PrintCapabilitiesEncoder}.<br>
   * {@link PrintResourcesBuilder} should be passed, allowing to collect required resources that are used for preparation Get Resources request.
   *
   * @param printResourcesCollector collector of required resources
   */
  public PrintCapabilitiesEncoder(PrintResourcesBuilder printResourcesCollector) {
    super(printResourcesCollector);
  }

  /**
   * Encode ({@link CommonQueueCapabilities})print capabilities data of queue.<br>
   * It is an entry point of Capability print data encoding for step-by-step requested queue.<br>
   * This method actually invokes other methods that do real job.<br>
   *
   * @param obisQueueCapabilities Obis queue with its print capablities
   * @return queue's print capabilities values in the SEI Bean format
   */
  public QueueCapabilities encodeQueueCapabilities(CommonQueueCapabilities obisQueueCapabilities) {
    QueueCapabilities capabilities = new QueueCapabilities();
    buildQueueCapabilities(capabilities, obisQueueCapabilities);
    return capabilities;
  }

  /**
   * Fills the given bean in place in this order: queue capabilities, then one entry per emulator
   * that has capabilities. It then records the queue, emulators, rolls, sheets and color profiles
   * for the later Get Resources request.
   */
  private final void buildQueueCapabilities(QueueCapabilities queueCapabilities, CommonQueueCapabilities obisQueueCapabilities) {

    // Obis Queue
    CommonQueue                  obisQueue                  = obisQueueCapabilities.getQueue();
    // Obis Layout Emulators
    Iterable<CommonEmulator>     obisEmulators              = obisQueueCapabilities.getEmulators();

    // SEI Bean Queue Print Setting Capability
    PrintSettingCapabilities printSettingCapabilities = createPrintSettingCapabilities(obisQueueCapabilities);
    queueCapabilities.setQueue(printSettingCapabilities);

    // SEI Bean Emulators Print Capabilities
    List<PrintSettingCapabilities> emulatorCapabilitiesList = queueCapabilities.getEmulator();
    for (CommonEmulator obisEmulator : obisEmulators) {
      // Obis Layout Emulator Capabilities
      CommonEmulatorCapabilities obisEmulatorCapabilities = obisQueueCapabilities.getEmulatorCapabilities(obisEmulator);
      // Obis Layout Emulator print-related global capabilities (without hardware print constraints)
      CommonPrintCapabilities   emulatorPrintCapabilities = obisEmulatorCapabilities.getPrintCapabilities();
      // Emulators with empty print capabilities get no entry. The emulator list can therefore be
      // shorter than the emulator set, and it keeps the iteration order of getEmulators().
      if (!emulatorPrintCapabilities.isEmpty()) {
        // SEI Bean Emulator Print Capabilities
        printSettingCapabilities = encodePrintSettingCapabilities(obisEmulatorCapabilities);
        emulatorCapabilitiesList.add(printSettingCapabilities);
      }
    }

    // Obis Queue possible Rolls
    Set<CommonRoll> obisRolls = obisQueueCapabilities.getRolls();
    // Obis possible for the given Queue Portrait Sheets
    Set<CommonSheet> obisPortraitSheets = obisQueueCapabilities.getPortraitSheets();
    // Obis possible for the given Queue Landscape Sheets
    Set<CommonSheet> obisLandscapeSheets = obisQueueCapabilities.getLandscapeSheets();
    // Obis Queue possible Color Profiles
    Set<CommonColorProfile> obisColorProfiles = obisQueueCapabilities.getColorProfiles();

    // Store required resources for further Get Resources Request
    printResourcesCollector.addObisQueue(obisQueue);
    // Every emulator is registered, including those skipped above for having no print
    // capabilities.
    printResourcesCollector.addObisEmulators(obisEmulators);
    printResourcesCollector.addObisRolls(obisRolls);
    // Portrait and landscape sheets go to the same collector method.
    printResourcesCollector.addObisSheets(obisPortraitSheets);
    printResourcesCollector.addObisSheets(obisLandscapeSheets);
    printResourcesCollector.addObisColorProfiles(obisColorProfiles);
  }

  /**
   * The queue entry is identified by the queue id and is always set. When the queue has no print
   * capabilities, its capability list stays empty.
   */
  private final PrintSettingCapabilities createPrintSettingCapabilities(CommonQueueCapabilities obisQueueCapabilities) {
    // Obis Queue
    CommonQueue                  obisQueue            = obisQueueCapabilities.getQueue();
    String                       queueId              = obisQueue.getId();
    // Obis Layout Queue Print Capabilities
    CommonPrintCapabilities obisPrintCapabilities = obisQueueCapabilities.getPrintCapabilities();

    // SEI Bean Print Setting Capabilities
    PrintSettingCapabilities capabilities = new PrintSettingCapabilities();
    capabilities.setResourceIdentifier(queueId);
    // SEI Bean Print Capability
    List<PrintSettingCapability> capabilityList = capabilities.getPrintCapability();
    for (CommonPrintCapability obisPrintCapability : obisPrintCapabilities) {
      PrintSettingCapability capability = encodePrintSettingCapability(obisPrintCapability);
      capabilityList.add(capability);
    }

    return capabilities;
  }

  /**
   * Emulator entries are identified by the emulation name rather than an id, and capabilities keep
   * their iteration order.
   */
  private final PrintSettingCapabilities encodePrintSettingCapabilities(CommonEmulatorCapabilities obisEmulatorCapabilities) {
    // Obis Layout Emulator
    CommonEmulator               obisEmulator           = obisEmulatorCapabilities.getEmulator();
    String                       emulationName          = obisEmulator.getEmulationName();
    // Obis Layout Emulator Print Capabilities
    CommonPrintCapabilities obisPrintCapabilities  = obisEmulatorCapabilities.getPrintCapabilities();

    // SEI Bean Print Setting Capabilities
    PrintSettingCapabilities capabilities = new PrintSettingCapabilities();
    capabilities.setResourceIdentifier(emulationName);
    // SEI Bean Print Capability
    List<PrintSettingCapability> capabilityList = capabilities.getPrintCapability();
    for (CommonPrintCapability obisPrintCapability : obisPrintCapabilities) {
      PrintSettingCapability capability = encodePrintSettingCapability(obisPrintCapability);
      capabilityList.add(capability);
    }

    return capabilities;
  }

  /**
   * The setting name is copied unchanged; only the range encoding depends on the data type.
   */
  private final PrintSettingCapability encodePrintSettingCapability(CommonPrintCapability obisPrintCapability) {
    // SEI Bean Setting Name
    String settingName = obisPrintCapability.getName();
    // Obis type
    CommonDataType obisDataType = obisPrintCapability.getType();
    // SEI Bean Setting Range
    PrintSettingRange settingRange;
    // Resource and ResourceList share one encoding. Every type not listed falls to the
    // space-joined generic range, so settingRange is always assigned. A null type makes this enum
    // switch throw NullPointerException.
    switch(obisDataType) {
      case Numeric: {
        settingRange = encodePrintSettingSupportedNumbers(obisPrintCapability);
      } break;
      case Metric: {
        settingRange = encodePrintSettingSupportedSizes(obisPrintCapability);
      } break;
      case Coefficient: {
        settingRange = encodePrintSettingSupportedCoefficients(obisPrintCapability);
      } break;
      case Constant: {
        settingRange = encodePrintSettingSupportedConstants(obisPrintCapability);
      } break;
      case Resource:
      case ResourceList: {
        settingRange = encodePrintSettingSupportedResources(obisPrintCapability);
      } break;
      default: {
        settingRange = encodePrintSettingGenericRange(obisPrintCapability);
      } break;
    }

    // SEI Bean Setting Capability
    PrintSettingCapability settingCapability = new PrintSettingCapability();
    settingCapability.setSettingName(settingName);
    settingCapability.setSettingRange(settingRange);

    return settingCapability;
  }

  private final PrintSettingSupportedNumbers encodePrintSettingSupportedNumbers(CommonPrintCapability obisPrintCapability) {
    String[] valueList = obisPrintCapability.getValueList();

    // A missing first value gives a minimum of 1 and a missing second value gives a maximum of
    // Integer.MAX_VALUE. So {"2"} encodes as 2..2147483647 and an empty list as 1..2147483647.
    // Values past the second are ignored.
    String minValue = valueList.length < 1 ? null : valueList[0];
    int minNumber = parseInteger(minValue, 1);
    String maxValue = valueList.length < 2 ? null : valueList[1];
    int maxNumber = parseInteger(maxValue, Integer.MAX_VALUE);

    PrintSettingSupportedNumbers numbers = new PrintSettingSupportedNumbers();
    numbers.setMinNumber(minNumber);
    numbers.setMaxNumber(maxNumber);
    return numbers;
  }

  private final PrintSettingSupportedSizes encodePrintSettingSupportedSizes(CommonPrintCapability obisPrintCapability) {
    // Sizes are the only ranges read in the encoder's obisUnit. Their min and max fall back to 1
    // and Integer.MAX_VALUE just like plain numbers.
    String[] valueList = obisPrintCapability.getValueList(obisUnit);

    String minValue = valueList.length < 1 ? null : valueList[0];
    int minSize = parseInteger(minValue, 1);
    String maxValue = valueList.length < 2 ? null : valueList[1];
    int maxSize = parseInteger(maxValue, Integer.MAX_VALUE);

    PrintSettingSupportedSizes sizes = new PrintSettingSupportedSizes();
    sizes.setMinSize(minSize);
    sizes.setMaxSize(maxSize);
    return sizes;
  }

  private final PrintSettingSupportedCoefficients encodePrintSettingSupportedCoefficients(CommonPrintCapability obisPrintCapability) {
    String[] valueList = obisPrintCapability.getValueList();

    String minValue = valueList.length < 1 ? null : valueList[0];
    // Coefficients are parsed as whole numbers, so a value such as "0.5" fails parsing and the
    // default is used instead.
    int minCoefficient = parseInteger(minValue, 1);
    String maxValue = valueList.length < 2 ? null : valueList[1];
    int maxCoefficient = parseInteger(maxValue, Integer.MAX_VALUE);

    PrintSettingSupportedCoefficients coefficients = new PrintSettingSupportedCoefficients();
    coefficients.setMinCoefficient(minCoefficient);
    coefficients.setMaxCoefficient(maxCoefficient);
    return coefficients;
  }

  private final PrintSettingSupportedConstants encodePrintSettingSupportedConstants(CommonPrintCapability obisPrintCapability) {
    String[] valueList = obisPrintCapability.getValueList();

    PrintSettingSupportedConstants constants = new PrintSettingSupportedConstants();
    List<String> constantList = constants.getConstant();
    // Constants are copied in order with duplicates kept, and an empty value list yields an empty
    // constant list.
    for (String value : valueList) {
      constantList.add(value);
    }

    return constants;
  }

  private final PrintSettingSupportedResources encodePrintSettingSupportedResources(CommonPrintCapability obisPrintCapability) {
    String[] valueList = obisPrintCapability.getValueList();

    PrintSettingSupportedResources resources = new PrintSettingSupportedResources();
    List<String> resourceIdentifierList = resources.getResourceIdentifier();
    // Each value is taken as a resource identifier as it stands, in order.
    for (String value : valueList) {
      resourceIdentifierList.add(value);
    }

    return resources;
  }

  private final PrintSettingGenericRange encodePrintSettingGenericRange(CommonPrintCapability obisPrintCapability) {
    String[] valueList = obisPrintCapability.getValueList();

    // Use Spaces to Concatenate Values
    StringBuilder builder = new StringBuilder();
    // Example: {"A4", "A3"} builds "A4 A3 " and the trim leaves "A4 A3", while an empty list gives
    // "". The trim also strips whitespace at the outer ends of the first and last values.
    for (String value : valueList) {
      builder.append(value).append(" ");
    }
    String value = builder.toString();
    value = value.trim(); // remove last space

    PrintSettingGenericRange range = new PrintSettingGenericRange();
    range.setGenericRange(value);
    return range;
  }

  /**
   * Returns defaultValue when value is null or Integer.parseInt rejects it, for example "1.5", "
   * 3" or "3000000000", which is beyond int range. Each fallback is logged at info level, and a
   * missing value shows as "null" in the message.
   */
  private final int parseInteger(String value, int defaultValue) {
    int intValue;
    boolean usedDefaultValue;

    if (value != null) {
      try {
        intValue = Integer.parseInt(value);
        usedDefaultValue = false; // No default value has been used
      } catch (NumberFormatException numberFormat) {
        intValue = defaultValue;
        usedDefaultValue = true; // Default value has been used
      }
    } else {
      intValue = defaultValue;
      usedDefaultValue = true; // Default value has been used
    }

    if (usedDefaultValue) {
      String msg = "Failed to parse the string: " + value + ", using default value: " + defaultValue;
      logger.info(msg);
    }

    return intValue;
  }

  private static final Logger logger = LogManager.getLogger(PrintCapabilitiesEncoder.class);
}
