package com.syveno.obis.sei.codec.api2bean;

import com.syveno.common.api.CommonEmulatorCapabilities;
import com.syveno.common.api.CommonHardwareConstraint;
import com.syveno.common.api.CommonHardwareConstraints;
import com.syveno.common.api.CommonQueueCapabilities;
import com.syveno.common.api.resources.CommonEmulator;
import com.syveno.common.api.resources.CommonMediaType;
import com.syveno.common.api.resources.CommonQueue;
import com.syveno.obis.sei.api.data.capabilities.PrintSettingConstraint;
import com.syveno.obis.sei.api.data.capabilities.PrintSettingConstraints;
import com.syveno.obis.sei.api.data.capabilities.QueueConstraints;

import java.util.List;
import java.util.Set;

/**
 * Encoder of queue print constraints data.<br>
 * This class encodes/maps {@code}Obis Capability{@code} data
 * to {@code}SEI Bean Constraints{@code} data in other words queue's print constraints in
 * the Obis format data which will be mapped to the SEI Bean format
 */
public class PrintConstraintsEncoder extends Encoder {

  /**
   * Build a default instance of {@code PrintConstraintsEncoder}.<br>
   * {@link PrintResourcesBuilder} should be passed, allowing to collect required resources that are used for preparation Get Resources request.
   *
   * @param printResourcesCollector collector of required resources
   */
  public PrintConstraintsEncoder(PrintResourcesBuilder printResourcesCollector) {
    super(printResourcesCollector);
  }

  /**
   * Encode ({@link CommonQueueCapabilities})print constraints data of queue.
   * It is an entry point of Constraints print data encoding for step-by-step requested queue.<br>
   * This method actually invokes other methods that do real job.<br>
   *
   * @param obisQueueCapabilities Obis queue with its print constraints
   * @return queue's print constraints values in the SEI Bean format
   */
  public QueueConstraints encodeQueueConstraints(CommonQueueCapabilities obisQueueCapabilities) {
    // Obis Queue
    CommonQueue                  obisQueue             = obisQueueCapabilities.getQueue();
    // SEI Bean Queue Print Setting Constraints
    PrintSettingConstraints queueConstraints = encodePrintConstraints(obisQueueCapabilities);

    // Obis Layout Emulators
    Iterable<CommonEmulator> obisEmulators = obisQueueCapabilities.getEmulators();

    QueueConstraints constraints = new QueueConstraints();
    // The queue entry is always set, even when the queue has no hardware constraints and its list
    // stays empty.
    constraints.setQueue(queueConstraints);

    // SEI Bean Emulators Print Constraints
    List<PrintSettingConstraints> printConstraintsList = constraints.getEmulator();
    for (CommonEmulator obisEmulator : obisEmulators) {
      // Obis Layout Emulator Capabilities
      CommonEmulatorCapabilities obisEmulatorCapabilities = obisQueueCapabilities.getEmulatorCapabilities(obisEmulator);
      // Obis Layout Emulator print constraints (without print global capabilities)
      CommonHardwareConstraints   emulatorPrintConstraints = obisEmulatorCapabilities.getHardwareConstraints();
      // Emulators without hardware constraints are left out. The emulator list then holds only
      // those with at least one constraint, in getEmulators() order.
      if (!emulatorPrintConstraints.isEmpty()) {
        // SEI Bean Emulator Print Constraints
        PrintSettingConstraints printConstraints = encodePrintConstraints(obisEmulatorCapabilities);
        printConstraintsList.add(printConstraints);
      }
    }

    Set<CommonMediaType> obisMediaTypes = obisQueueCapabilities.getMediaTypes();

    // Store required resources for further Get Resources Request
    printResourcesCollector.addObisQueue(obisQueue);
    // Every emulator is registered, including those skipped above, together with the queue's media
    // types.
    printResourcesCollector.addObisEmulators(obisEmulators);
    printResourcesCollector.addObisMediaTypes(obisMediaTypes);

    return constraints;
  }

  /**
   * Queue overload, identified by the queue id; Java picks between the two overloads by the static
   * argument type.
   */
  private final PrintSettingConstraints encodePrintConstraints(CommonQueueCapabilities obisQueueCapabilities) {
    // Obis Queue
    CommonQueue                  obisQueue       = obisQueueCapabilities.getQueue();
    String                       queueId         = obisQueue.getId();
    // Obis Queue Constraints
    CommonHardwareConstraints obisConstraints = obisQueueCapabilities.getHardwareConstraints();

    // SEI Bean Print Setting Constraints
    PrintSettingConstraints constraints = new PrintSettingConstraints();
    constraints.setResourceIdentifier(queueId);
    // SEI Bean Print Setting Constraint
    List<PrintSettingConstraint> printConstraintList = constraints.getPrintConstraint();
    for (CommonHardwareConstraint obisConstraint : obisConstraints) {
      PrintSettingConstraint printConstraint = encodePrintConstraint(obisConstraint);
      printConstraintList.add(printConstraint);
    }

    return constraints;
  }

  /**
   * Emulator entries are identified by the emulation name, not by an id.
   */
  private final PrintSettingConstraints encodePrintConstraints(CommonEmulatorCapabilities obisEmulatorCapabilities) {
    // Obis Layout Emulator
    CommonEmulator               obisEmulator     = obisEmulatorCapabilities.getEmulator();
    String                       emulationName    = obisEmulator.getEmulationName();
    // Obis Layout Emulator Constraints
    CommonHardwareConstraints obisConstraints = obisEmulatorCapabilities.getHardwareConstraints();

    // SEI Bean Print Setting Constraints
    PrintSettingConstraints constraints = new PrintSettingConstraints();
    constraints.setResourceIdentifier(emulationName);
    // SEI Bean Print Setting Constraint
    List<PrintSettingConstraint> printConstraintList = constraints.getPrintConstraint();
    for (CommonHardwareConstraint obisConstraint : obisConstraints) {
      PrintSettingConstraint printConstraint = encodePrintConstraint(obisConstraint);
      printConstraintList.add(printConstraint);
    }
    return constraints;
  }

  private final PrintSettingConstraint encodePrintConstraint(CommonHardwareConstraint obisConstraint) {
    // SEI Bean Constraint Name
    String constraintName  = obisConstraint.getName();
    // SEI Bean Constraint Value
    String constraintValue = obisConstraint.getValue(obisUnit);

    // SEI Bean Print Setting Constraint
    PrintSettingConstraint printConstraint = new PrintSettingConstraint();
    printConstraint.setConstraintName(constraintName);
    // The value comes from getValue(obisUnit), so metric constraints are expressed in the
    // encoder's unit. The name is copied unchanged.
    printConstraint.setConstraintValue(constraintValue);

    return printConstraint;
  }
}
