package com.syveno.obis.sei.codec.api2bean;

import com.syveno.common.api.CommonEmulatorCapabilities;
import com.syveno.common.api.CommonPrintDefault;
import com.syveno.common.api.CommonPrintDefaults;
import com.syveno.common.api.CommonPrintServerCapabilities;
import com.syveno.common.api.CommonQueueCapabilities;
import com.syveno.common.api.resources.CommonEmulator;
import com.syveno.common.api.resources.CommonMediaType;
import com.syveno.common.api.resources.CommonPrintServer;
import com.syveno.common.api.resources.CommonQueue;
import com.syveno.obis.sei.api.data.capabilities.PrintSettingDefault;
import com.syveno.obis.sei.api.data.capabilities.PrintSettingDefaults;
import com.syveno.obis.sei.api.data.capabilities.QueueDefaults;

import java.util.List;
import java.util.Set;

/**
 * Encoder of queue print defaults capability data.<br>
 * This class encodes/maps {@code}Obis Capability{@code} data
 * to {@code}SEI Bean Defaults{@code} data in other words queue's print defaults in
 * the Obis format data which will be mapped to the SEI Bean format
 */
public class PrintDefaultsEncoder extends Encoder {

  /**
   * Build a default instance of {@code PrintDefaultsEncoder}.<br>
   * {@link PrintResourcesBuilder} should be passed, allowing to collect required resources that are used for preparation Get Resources request.
   *
   * @param printResourcesCollector collector of required resources
   */
  public PrintDefaultsEncoder(PrintResourcesBuilder printResourcesCollector) {
    super(printResourcesCollector);
  }

  /**
   * Encode ({@link CommonQueueCapabilities}) print defaults data of queue.
   * It is an entry point of Defaults print data encoding for step-by-step requested queue.<br>
   * This method actually invokes other methods that do real job.<br>
   *
   * @param obisQueueCapabilities Obis queue with its print defaults
   * @return queue's print defaults values in the SEI Bean format
   */
  public QueueDefaults encodeQueueDefaults(CommonQueueCapabilities obisQueueCapabilities) {
    QueueDefaults queueDefaults = new QueueDefaults();
    buildQueueDefaults(queueDefaults, obisQueueCapabilities);
    return queueDefaults;
  }

  /**
   * Order: queue defaults first, then emulator defaults, then the resources needed for the later
   * Get Resources request.
   */
  private final void buildQueueDefaults(QueueDefaults queueDefaults, CommonQueueCapabilities obisQueueCapabilities) {

    // SEI Bean Queue Print Defaults
    PrintSettingDefaults printSettingDefaults = encodePrintSettingDefaults(obisQueueCapabilities);
    // Obis Queue
    CommonQueue                  obisQueue    = obisQueueCapabilities.getQueue();
    // Obis Emulators
    Iterable<CommonEmulator>     obisEmulators = obisQueueCapabilities.getEmulators();

    // SEI Bean queue print defaults
    queueDefaults.setQueue(printSettingDefaults);

    // SEI Bean Emulators Print Defaults
    List<PrintSettingDefaults> emulatorDefaultsList = queueDefaults.getEmulator();
    for (CommonEmulator obisEmulator : obisEmulators) {
      // Obis Emulator Capabilities
      CommonEmulatorCapabilities obisEmulatorCapabilities = obisQueueCapabilities.getEmulatorCapabilities(obisEmulator);
      // Obis Emulator Print Defaults
      CommonPrintDefaults emulatorPrintDefaults = obisEmulatorCapabilities.getPrintDefaults();
      // Emulators with no print defaults get no entry, so the emulator list can be shorter than
      // the emulator set and follows getEmulators() order.
      if (!emulatorPrintDefaults.isEmpty()) {
        // SEI Bean Emulator Print Defaults
        printSettingDefaults = encodePrintSettingDefaults(obisEmulatorCapabilities);
        // Reusing this variable does not affect the queue entry, which setQueue already stored.
        emulatorDefaultsList.add(printSettingDefaults);
      }
    }

    // Obis Media Types
    Set<CommonMediaType> obisMediaTypes = obisQueueCapabilities.getMediaTypes();

    // Store required resources for further Get Resources Request
    printResourcesCollector.addObisQueue(obisQueue);
    // Every emulator is registered, including those skipped above, along with the queue's media
    // types.
    printResourcesCollector.addObisEmulators(obisEmulators);
    printResourcesCollector.addObisMediaTypes(obisMediaTypes);
  }

  /**
   * Print-server defaults are identified by the print server id. Overloads are picked by the
   * static argument type, so only a value typed as CommonPrintServerCapabilities reaches this one.
   * Queue and emulator types reach the private overloads.
   */
  protected final PrintSettingDefaults encodePrintSettingDefaults(CommonPrintServerCapabilities obisPrintServerCapabilities) {
    // Obis Print Server
    CommonPrintServer obisPrintServer = obisPrintServerCapabilities.getPrintServer();
    String                       printServerId   = obisPrintServer.getId();
    // Obis Print Defaults Set
    CommonPrintDefaults obisPrintDefaults = obisPrintServerCapabilities.getPrintDefaults();

    // SEI Bean Print Setting Defaults
    PrintSettingDefaults defaults = new PrintSettingDefaults();
    defaults.setResourceIdentifier(printServerId);
    // SEI Bean Print Setting Default
    List<PrintSettingDefault> printSettingDefaultList = defaults.getPrintDefault();
    for (CommonPrintDefault obisPrintDefault : obisPrintDefaults) {
      PrintSettingDefault printSettingDefault = encodePrintSettingDefault(obisPrintDefault);
      printSettingDefaultList.add(printSettingDefault);
    }

    return defaults;
  }

  /**
   * The queue entry is identified by the queue id and is always set. When the queue has no
   * defaults, its list stays empty.
   */
  private final PrintSettingDefaults encodePrintSettingDefaults(CommonQueueCapabilities obisQueueCapabilities) {
    // Obis Queue
    CommonQueue                  obisQueue       = obisQueueCapabilities.getQueue();
    String                       queueId         = obisQueue.getId();
    // Obis Queue Print Defaults Set
    CommonPrintDefaults obisPrintDefaults = obisQueueCapabilities.getPrintDefaults();

    // SEI Bean Print Setting Defaults
    PrintSettingDefaults defaults = new PrintSettingDefaults();
    defaults.setResourceIdentifier(queueId);
    // SEI Bean Print Setting Default
    List<PrintSettingDefault> printSettingDefaultList = defaults.getPrintDefault();
    for (CommonPrintDefault obisPrintDefault : obisPrintDefaults) {
      PrintSettingDefault printSettingDefault = encodePrintSettingDefault(obisPrintDefault);
      printSettingDefaultList.add(printSettingDefault);
    }

    return defaults;
  }

  /**
   * Emulator entries are identified by the emulation name, not by an id, and defaults keep their
   * iteration order.
   */
  private final PrintSettingDefaults encodePrintSettingDefaults(CommonEmulatorCapabilities obisEmulatorCapabilities) {
    // Obis Emulator
    CommonEmulator               obisEmulator     = obisEmulatorCapabilities.getEmulator();
    String                       emulationName    = obisEmulator.getEmulationName();
    // Obis Emulator Print Defaults Set
    CommonPrintDefaults obisPrintDefaults = obisEmulatorCapabilities.getPrintDefaults();

    // SEI Bean Print Setting Defaults
    PrintSettingDefaults defaults = new PrintSettingDefaults();
    defaults.setResourceIdentifier(emulationName);
    // SEI Bean Print Setting Default
    List<PrintSettingDefault> printSettingDefaultList = defaults.getPrintDefault();
    for (CommonPrintDefault obisPrintDefault : obisPrintDefaults) {
      PrintSettingDefault printSettingDefault = encodePrintSettingDefault(obisPrintDefault);
      printSettingDefaultList.add(printSettingDefault);
    }

    return defaults;

  }

  private final PrintSettingDefault encodePrintSettingDefault(CommonPrintDefault obisPrintDefault) {
    // SEI Bean Default Name
    String settingName  = obisPrintDefault.getName();
    // SEI Bean Default Value
    String defaultValue = obisPrintDefault.getValue(obisUnit);

    // SEI Bean Print Default
    PrintSettingDefault printDefault = new PrintSettingDefault();
    printDefault.setSettingName(settingName);
    // The value comes from getValue(obisUnit), so metric defaults are expressed in the encoder's
    // unit, while the name is copied unchanged.
    printDefault.setSettingValue(defaultValue);

    return printDefault;
  }
}
