package com.syveno.publisher.client.ui.application.preferences.settingscontent.model;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Filters are keyed by id in a LinkedHashMap, so a later filter with a duplicate id replaces the
 * earlier one but keeps its position.
 */
public abstract class FileFilters implements Cloneable {

	protected Map<Integer, Filter> filtersMap;


	/**
	 * Initialize
	 * @param filters A non-null array of filter.
	 */
	protected FileFilters(Filter[] filters) {
		filtersMap = new LinkedHashMap<Integer, Filter>(20);

		for (int i = 0; i < filters.length; i++) {
			Filter d = filters[i];
			// Null entries are skipped.
			if (d != null)
				filtersMap.put(new Integer(d.getId()),filters[i]);
		}
	}

	/**
	 * Constructor
	 */
	protected FileFilters() {
		filtersMap = new LinkedHashMap<Integer, Filter>(20);
	}

	/**
	 * Copy constructor.
	 * @param source
	 * 	The filters to copy.
	 */
	protected FileFilters(FileFilters source) {
		filtersMap = new LinkedHashMap<Integer, Filter>(source.filtersMap);
	}

	/**
	 * Returns an ordered list of filters.
	 * @return
	 * 	A list of filter.
	 */
	public Filter[] getFilters() {
        // Retrieve values of the list
        Collection<Filter> filtersCollection = filtersMap.values();
        // The returned order comes from FiltersComparator, not from insertion order.
        List<Filter> filterList = new ArrayList<Filter>(filtersCollection);

        // Order filter list
        Collections.sort( filterList ,new FiltersComparator() );

        // Return ordered filters
        Filter[] orderedFilters = filterList.toArray(new Filter[0]);
        filterList.clear();
        return orderedFilters;
	}

	/**
	 * Returns all the extensions of the filters in this list.
	 * @return
	 * 	An arrays of extension.
	 */
	public String[] getExtensions() {
    List<String> extensionList = new ArrayList<String>();

    // Add all extensions of current list of filters.
    for ( Filter filter : filtersMap.values() ) {
      for ( String extension : filter.getExtensions() ) {
        // Keeps only "*.ext" patterns with lowercase letters or digits, or "*.*", and strips the
        // "*." prefix. For example, "*.tif" becomes "tif" and "*.*" becomes "*", while "*.TIF" and
        // "*.hp-gl" are dropped.
        if (extension.matches("\\*\\.([a-z0-9]{1,}+|\\*)")) {
	      	extension = extension.replaceFirst("\\*\\.", "");
	      	extensionList.add(extension);
        }
      }
    }

    // Return final array with all extension.
    return extensionList.toArray(new String[extensionList.size()]);
  }

	@Override
	public Object clone() {
		try {
			FileFilters clone = (FileFilters) super.clone();
			// The clone gets its own map, so adding or removing filters on it leaves this object
			// unchanged.
			this.deepCopy(clone);
			return clone;
		} catch(CloneNotSupportedException cnse) {
			throw new Error("Software error", cnse);
		}
	}

	@Override
	public boolean equals(Object obj) {
		boolean equals;

		if (obj == this)
			equals = true;
		else if (obj instanceof FileFilters) {
			FileFilters other = (FileFilters)obj;
			// Equal when both maps hold equal filters under the same ids. Insertion order does not
			// matter, matching hashCode below.
			equals = other.filtersMap.equals(this.filtersMap);
		} else {
			equals = false;
		}

		return equals;
	}

	@Override
	public int hashCode() {
		return filtersMap.hashCode();
	}

	/**
	 * Copies the filters map into the target.
	 * @param target
	 * 	The object receiving the copy.
	 */
	private void deepCopy(FileFilters target) {
		// Shallow copy of the map: the filters themselves are not cloned.
		target.filtersMap = new LinkedHashMap<Integer, Filter>(this.filtersMap);
	}
}
