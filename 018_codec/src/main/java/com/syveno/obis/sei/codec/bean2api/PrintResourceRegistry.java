package com.syveno.obis.sei.codec.bean2api;

import com.syveno.obis.sei.api.data.resources.PrintResources;
import com.syveno.obis.sei.api.data.resources.Resource;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

/**
 * The registry of print {@link Resource} objects
 */
class PrintResourceRegistry {
	/**
	 * Resources grouped by their exact runtime class, then by resource ID. A lookup by a
	 * superclass or interface finds nothing, because the keys come from getClass().
	 */
	private final Map<Class<? extends Resource>, Map<String, Resource>> sortedResources;
	
	/**
	 * Creates a populated instance of the OBIS print resource registry
	 * from the provided print resources.
	 * @param printResources
	 * 		the print resources
	 * @return
	 * 		the instance of OBIS print resource registry
	 */
	static final PrintResourceRegistry create(PrintResources printResources) {
		// Create an empty instance
		PrintResourceRegistry registry = new PrintResourceRegistry();
		
		// Populate it
		registry.populate(printResources);
		
		return registry;		
	}

	/**
	 * Creates a new instance of the OBIS print resource registry
	 */
	private PrintResourceRegistry() {
		// Not synchronized; create fills the registry before returning it.
		sortedResources = new HashMap<Class<? extends Resource>, Map<String, Resource>>();
	}

	/**
	 * Gets iterable for print resources with a given class
	 * @param resourceClass
	 * 		the class of print resources
	 * @return 
	 * 		the iterable
	 */
	<R extends Resource> Iterable<R> getResources(Class<R> resourceClass) {
		// Every call to iterator() builds a new iterator that reads the group as it is at that
		// moment.
		return new ResourceIterable<R>(resourceClass);
	}
	
	/**
	 * Lookups the print resource with a given class and ID
	 * @param resourceClass
	 * 		the class of print resource
	 * @param resourceId 
	 * 		the resource ID
	 * @return
	 * 		the print resource. Returns {@code null} if not found.
	 */
	<R extends Resource> R lookupResource(Class<R> resourceClass, String resourceId) {
		// Needs an exact class match, as for the grouping key.
		Map<String, Resource> resources = sortedResources.get(resourceClass);
		
		R resource;
		
		if (resources != null) {
			// The cast cannot fail, since a group only holds instances of its key class. Null when
			// the ID is absent.
			resource = resourceClass.cast(resources.get(resourceId));
		} else {
			resource = null;
		}
		
		return resource;
	}

	/**
	 * Clears this print resource registry, removing all registered
	 * OBIS print resources.
	 */
	void clear() {
		// Clear each group of resources with the same class
		Collection<Map<String, Resource>> allResources = sortedResources.values();
		
		for (Map<String, Resource> resources: allResources) {
			resources.clear();
		}
		
		// Clear the resources by class table
		sortedResources.clear();
	}

	private final void populate(PrintResources printResources) {
		List<Resource> resourceList = printResources.getResource();
		
		for (Resource resource: resourceList) {
			// Resources are registered in list order, which later gives the order within each
			// group.
			populate(resource);
		}
	}
	
	/**
	 * A later resource with the same class and ID replaces the earlier one but keeps the earlier
	 * one's position in the group.
	 */
	private final void populate(Resource resource) {
		// Get the class of the resource
		Class<? extends Resource> resourceClass = resource.getClass();
		
		// Get the resource ID
		String resourceId = resource.getResourceId();
		
		// Get the group of resources with the same class
		Map<String, Resource> resources = sortedResources.get(resourceClass);
		
		if (resources == null) {
			// Create the group if necessary
			resources = new LinkedHashMap<String, Resource>();
			sortedResources.put(resourceClass, resources);
		}
		
		// Register the resource
		resources.put(resourceId, resource);
	}
	
	/**
	 * The iterable for resources of a given class
	 *
	 * @param <R>
	 * 		the resource data type
	 */
	private final class ResourceIterable<R extends Resource> 
	implements Iterable<R> {
		private final Class<R> resourceClass;
		
		ResourceIterable(Class<R> resourceClass) {
			this.resourceClass = resourceClass;
		}

		@Override
		public Iterator<R> iterator() {			
			return new ResourceIterator<R>(resourceClass);
		}		
	}
	
	/**
	 * The iterator which extracts only the group of resources of a given class
	 * from the resource table.
	 *
	 * @param <R>
	 * 		the resource data type
	 */
	private final class ResourceIterator<R extends Resource> 
	implements Iterator<R> {
		private final Class<R> resourceClass;
		private final Iterator<Entry<String, Resource>> resourceIterator;
		
		ResourceIterator(Class<R> resourceClass) {
			Map<String, Resource> resources = sortedResources.get(resourceClass);
			
			if (resources == null) {
				// An unknown class yields an empty iteration rather than a null or an exception.
				resources = Collections.emptyMap();
			}
			
			Set<Entry<String, Resource>> resourceEntrySet = resources.entrySet();
			
			this.resourceClass = resourceClass;
			this.resourceIterator = resourceEntrySet.iterator();
		}
		
		@Override
		public boolean hasNext() {
			return resourceIterator.hasNext();
		}

		@Override
		public R next() {
			Entry<String, Resource> resourceEntry = resourceIterator.next();
			// Always succeeds, because the group was looked up by this exact class.
			return resourceClass.cast(resourceEntry.getValue());
		}

		@Override
		public void remove() {
			// Iteration is read-only, so the registry can change only through populate and clear.
			throw new UnsupportedOperationException();
		}	
	}
}
