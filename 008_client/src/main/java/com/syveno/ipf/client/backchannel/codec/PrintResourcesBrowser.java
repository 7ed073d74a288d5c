/*
 * Indexes a PrintResources list into per-type lookup tables, so codec code can resolve a resource
 * by its id. The constructor sorts every resource into a table keyed by its exact runtime class.
 * It then picks each typed table out of that grouping and keeps one print server. The
 * package-private lookUp methods only read those tables afterwards, returning null for an unknown
 * id.
 */
package com.syveno.ipf.client.backchannel.codec;

import com.syveno.obis.sei.api.data.resources.ColorProfile;
import com.syveno.obis.sei.api.data.resources.Emulator;
import com.syveno.obis.sei.api.data.resources.Finisher;
import com.syveno.obis.sei.api.data.resources.FoldProfile;
import com.syveno.obis.sei.api.data.resources.Ink;
import com.syveno.obis.sei.api.data.resources.MediaType;
import com.syveno.obis.sei.api.data.resources.PenTable;
import com.syveno.obis.sei.api.data.resources.PrintResources;
import com.syveno.obis.sei.api.data.resources.PrintServer;
import com.syveno.obis.sei.api.data.resources.Printer;
import com.syveno.obis.sei.api.data.resources.Queue;
import com.syveno.obis.sei.api.data.resources.Resource;
import com.syveno.obis.sei.api.data.resources.Roll;
import com.syveno.obis.sei.api.data.resources.RollSize;
import com.syveno.obis.sei.api.data.resources.Sheet;
import com.syveno.obis.sei.api.data.resources.SheetSize;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PrintResourcesBrowser {

  /**
   * Null when the input was null or held no PrintServer. With several print servers, it is
   * whichever one the HashMap iterates first, so the choice is not predictable.
   */
  private PrintServer printServer;

  private final Map<String, Queue> queues;

  private final Map<String, Printer> printers;

  private final Map<String, Finisher> finishers;

  private final Map<String, Emulator> emulators;

  private final Map<String, Roll> rolls;

  private final Map<String, Sheet> sheets;

  private final Map<String, MediaType> mediaTypes;

  private final Map<String, RollSize> rollSizes;

  private final Map<String, SheetSize> sheetSizes;

  private final Map<String, ColorProfile> colorProfiles;

  private final Map<String, PenTable> penTables;

  private final Map<String, FoldProfile> foldProfiles;

  private final Map<String, Ink> inks;

  public PrintResourcesBrowser(final PrintResources resources) {
    // Scratch grouping used only during construction. Its keys are concrete classes, and each
    // value maps resource id to resource.
    Map<Class<?>, Map<String, Resource>> resourceTables = new HashMap<Class<?>, Map<String, Resource>>();
    // A null input leaves every table empty and the print server null, so later lookups return
    // null instead of failing.
    if (resources != null) {
      this.populate(resourceTables, resources);
      final Map<String, PrintServer> printServerTable = getResourceTable(resourceTables, PrintServer.class);
      final Collection<PrintServer> printServerCollection = printServerTable.values();
      this.printServer = printServerCollection.isEmpty() ? null : printServerCollection.iterator().next();
      // A type absent from the input gets an immutable empty map rather than null, so the lookUp
      // methods need no null check.
      this.queues = getResourceTable(resourceTables, Queue.class);
      this.printers = getResourceTable(resourceTables, Printer.class);
      this.finishers = getResourceTable(resourceTables, Finisher.class);
      this.emulators = getResourceTable(resourceTables, Emulator.class);
      this.rolls = getResourceTable(resourceTables, Roll.class);
      this.sheets = getResourceTable(resourceTables, Sheet.class);
      this.mediaTypes = getResourceTable(resourceTables, MediaType.class);
      this.sheetSizes = getResourceTable(resourceTables, SheetSize.class);
      this.rollSizes = getResourceTable(resourceTables, RollSize.class);
      this.colorProfiles = getResourceTable(resourceTables, ColorProfile.class);
      this.penTables = getResourceTable(resourceTables, PenTable.class);
      this.foldProfiles = getResourceTable(resourceTables, FoldProfile.class);
      this.inks = getResourceTable(resourceTables, Ink.class);
    } else {
      this.printServer = null;
      this.queues = Collections.emptyMap();
      this.printers = Collections.emptyMap();
      this.finishers = Collections.emptyMap();
      this.emulators = Collections.emptyMap();
      this.rolls = Collections.emptyMap();
      this.sheets = Collections.emptyMap();
      this.mediaTypes = Collections.emptyMap();
      this.sheetSizes = Collections.emptyMap();
      this.rollSizes = Collections.emptyMap();
      this.colorProfiles = Collections.emptyMap();
      this.penTables = Collections.emptyMap();
      this.foldProfiles = Collections.emptyMap();
      this.inks = Collections.emptyMap();
    }
  }

  /**
   * Buckets resources by getClass(), not by declared type, so an instance of a subclass lands in
   * its own bucket and is not found by the parent type's lookup. Ids are unique only within one
   * class: a later resource with the same class and id replaces the earlier one. For example, two
   * Rolls with id "r1" leave only the second in the table.
   */
  private final void populate(final Map<Class<?>, Map<String, Resource>> resourceTables, final PrintResources resources) {
    final List<Resource> resourceList = resources.getResource();
    for (Resource resource : resourceList) {
      final Class<?> resourceClass = resource.getClass();
      Map<String, Resource> resourceTable = resourceTables.get(resourceClass);
      if (resourceTable == null) {
        resourceTable = new HashMap<String, Resource>();
        resourceTables.put(resourceClass, resourceTable);
      }
      // A null resource id is stored under the null key, which HashMap permits, and lookUp(null)
      // then finds it.
      String resourceId = resource.getResourceId();
      resourceTable.put(resourceId, resource);
    }
  }

  /**
   * The unchecked cast holds because populate keys each table by the exact class of its entries,
   * so the Queue.class table contains only Queue objects. Callers must pass the class that matches
   * R, or a wrong-typed map comes back unnoticed.
   */
  @SuppressWarnings("unchecked")
  private final static <R extends Resource> Map<String, R> getResourceTable(Map<Class<?>, Map<String, Resource>> resourceTables, Class<?> resourceClass) {
    Map<String, R> resourceTable = (Map<String, R>) resourceTables.get(resourceClass);
    if (resourceTable == null) {
      resourceTable = Collections.emptyMap();
    }
    return resourceTable;
  }

  /**
   * Returns null for an id not present; each lookUp method below works the same way on its own
   * table.
   */
  Queue lookUpQueue(String resourceId) {
    return this.queues.get(resourceId);
  }

  Printer lookUpPrinter(String resourceId) {
    return this.printers.get(resourceId);
  }

  Finisher lookUpFinisher(String resourceId) {
    return this.finishers.get(resourceId);
  }

  Emulator lookUpEmulator(String resourceId) {
    return this.emulators.get(resourceId);
  }

  Roll lookUpRoll(String resourceId) {
    return this.rolls.get(resourceId);
  }

  Sheet lookUpSheet(String resourceId) {
    return this.sheets.get(resourceId);
  }

  MediaType lookUpMediaType(String resourceId) {
    return this.mediaTypes.get(resourceId);
  }

  RollSize lookUpRollSize(String resourceId) {
    return this.rollSizes.get(resourceId);
  }

  SheetSize lookUpSheetSize(String resourceId) {
    return this.sheetSizes.get(resourceId);
  }

  ColorProfile lookUpColorProfile(String resourceId) {
    return this.colorProfiles.get(resourceId);
  }

  PenTable lookUpPenTable(String resourceId) {
    return this.penTables.get(resourceId);
  }

  FoldProfile lookUpFoldProfile(String resourceId) {
    return this.foldProfiles.get(resourceId);
  }

  Ink lookUpInk(String resourceId) {
    return this.inks.get(resourceId);
  }

  /**
   * May be null; the field comment explains which server is kept.
   */
  PrintServer getPrintServer() {
    return this.printServer;
  }
}
