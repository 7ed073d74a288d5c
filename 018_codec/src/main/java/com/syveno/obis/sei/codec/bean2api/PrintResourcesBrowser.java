/*
 * Indexes the flat resource list of a PrintResources bean into one map per resource type, keyed by
 * resource id, so that package code can resolve ids to typed resources. The constructor first
 * groups every resource by its exact runtime class via populate, then pulls each typed table out
 * with getResourceTable, falling back to an empty map when a type is absent. A null bean yields
 * empty tables and no print server. After construction the tables are only read, through the
 * lookUp methods and getPrintServer.
 */
package com.syveno.obis.sei.codec.bean2api;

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

/**
 * Utility class that handles access to the contents of
 * {@link PrintResources} bean.
 * 
 */
public class PrintResourcesBrowser {

	private PrintServer printServer;
	/**
	 * Each table is never null and holds only resources whose runtime class is exactly the named
	 * type, so a subclass instance would sit under its own class and not be found here.
	 */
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
	
	
	/**
     * Build up a PrintResourcesBrowser
     * 
     * @param resources the PrintResources object
     */
	public PrintResourcesBrowser(PrintResources resources) {
		
		// Temporary grouping keyed by Class object; it lives only for the constructor, and the
		// typed fields keep references to its inner maps.
		Map<Class<?>, Map<String, Resource>> resourceTables = new HashMap<Class<?>, Map<String, Resource>>();
		if (resources != null) {
			populate(resourceTables, resources);
			Map<String, PrintServer> printServerTable = getResourceTable(resourceTables, PrintServer.class);
			Collection<PrintServer> printServerCollection = printServerTable.values();
			// Only one print server is kept; if the list holds several, HashMap iteration order
			// decides which one, so the choice is not predictable.
			printServer = printServerCollection.isEmpty() ? null : printServerCollection.iterator().next();
			queues = getResourceTable(resourceTables, Queue.class);
			printers = getResourceTable(resourceTables, Printer.class);
			finishers = getResourceTable(resourceTables, Finisher.class);
			emulators = getResourceTable(resourceTables, Emulator.class);
			rolls = getResourceTable(resourceTables, Roll.class);
			sheets = getResourceTable(resourceTables, Sheet.class);
			mediaTypes = getResourceTable(resourceTables, MediaType.class);
			sheetSizes = getResourceTable(resourceTables, SheetSize.class);
			rollSizes = getResourceTable(resourceTables, RollSize.class);
			colorProfiles = getResourceTable(resourceTables, ColorProfile.class);
			penTables = getResourceTable(resourceTables, PenTable.class);
			foldProfiles = getResourceTable(resourceTables, FoldProfile.class);
			inks = getResourceTable(resourceTables, Ink.class);
		} else {
			// With no bean every table is an immutable empty map, so lookups return null instead
			// of throwing.
			printServer = null;
			queues = Collections.emptyMap();
			printers = Collections.emptyMap();
			finishers = Collections.emptyMap();
			emulators = Collections.emptyMap();
			rolls = Collections.emptyMap();
			sheets = Collections.emptyMap();
			mediaTypes = Collections.emptyMap();
			sheetSizes = Collections.emptyMap();
			rollSizes = Collections.emptyMap();
			colorProfiles = Collections.emptyMap();
			penTables = Collections.emptyMap();
			foldProfiles = Collections.emptyMap();
			inks = Collections.emptyMap();
		}
	}
	
	/**
	 * Uses getClass rather than instanceof, so grouping is by exact class; a new inner map is
	 * created the first time a class is seen.
	 */
	private final void populate(final Map<Class<?>, Map<String, Resource>> resourceTables,
			final PrintResources resources) {

		List<Resource> resourceList = resources.getResource();
		for (Resource resource: resourceList) {
			Class<?> resourceClass = resource.getClass();
			Map<String, Resource> resourceTable = resourceTables.get(resourceClass);
			if (resourceTable == null) {
				resourceTable = new HashMap<String, Resource>();
				resourceTables.put(resourceClass, resourceTable);
			}
			String resourceId = resource.getResourceId();
			// A repeated id within the same class replaces the earlier resource, so the last one
			// in list order wins; the same id under different classes is kept separately.
			resourceTable.put(resourceId, resource);
		}
	}

	@SuppressWarnings("unchecked")
	private static final <R extends Resource> Map<String, R> getResourceTable(
			final Map<Class<?>, Map<String, Resource>> resourceTables,
			final Class<?> resourceClass) {

		// The unchecked cast holds because populate files a resource only under its own class, so
		// the table for resourceClass contains only instances of that class; callers must pass the
		// Class matching R.
		Map<String, R> resourceTable = (Map<String, R>)resourceTables.get(resourceClass);
		if (resourceTable == null) {
			// Collections.emptyMap is immutable, which is fine since the browser never writes to
			// these tables.
			resourceTable = Collections.emptyMap();
		}
		return resourceTable;
	}

	
	/**
	 * Each lookUp method returns null for an unknown id, including when that resource type was
	 * missing from the bean.
	 */
	Queue lookUpQueue(final String resourceId) {
		return queues.get(resourceId);
	}
	
	Printer lookUpPrinter(final String resourceId) {
		return printers.get(resourceId);
	}
	
	Finisher lookUpFinisher(final String resourceId) {
		return finishers.get(resourceId);
	}
	
	Emulator lookUpEmulator(final String resourceId) {
		return emulators.get(resourceId);
	}
	
	Roll lookUpRoll(final String resourceId) {
		return rolls.get(resourceId);
	}
	
	Sheet lookUpSheet(final String resourceId) {
		return sheets.get(resourceId);
	}
	
	MediaType lookUpMediaType(final String resourceId) {
		return mediaTypes.get(resourceId);
	}
	
	RollSize lookUpRollSize(final String resourceId) {
		return rollSizes.get(resourceId);
	}
	
	SheetSize lookUpSheetSize(final String resourceId) {
		return sheetSizes.get(resourceId);
	}
	
	ColorProfile lookUpColorProfile(final String resourceId) {
		return colorProfiles.get(resourceId);
	}
	
	PenTable lookUpPenTable(final String resourceId) {
		return penTables.get(resourceId);
	}
	
	FoldProfile lookUpFoldProfile(final String resourceId) {
		return foldProfiles.get(resourceId);
	}
	
	Ink lookUpInk(final String resourceId) {
		return inks.get(resourceId);
	}
	
	/**
	 * Null when the bean was null or listed no PrintServer resource.
	 */
	PrintServer getPrintServer() {
		return printServer;
	}
	
}
