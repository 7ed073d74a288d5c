package com.syveno.publisher.client.ui.application.preferences.settingscontent.model;

import com.syveno.publisher.client.data.preferences.UserPrinterPreferences;
import com.syveno.publisher.client.ui.resources.TranslationUtilities;
import com.syveno.util.Log;

import java.util.Iterator;
import java.util.prefs.BackingStoreException;
import java.util.prefs.Preferences;

/**
 * List of file filter preferreds by the user.
 *
 */
public class UserFileFilters extends FileFilters {

	/** Default name of a file filters */
	public final static String DEFAULT_FILE_FILTERS_NAME = TranslationUtilities.getString("preferences.filters.default.name");

	/** The node name of the file name in the preferences */
	protected final static String FILE_NAME_ATTRIBUTE = "Name";

	/** Memorize the next user filter id. */
	protected static int CURRENT_USER_ID = DefaultFileFilters.LAST_DEFAULT_ID + 1;

	/**
	 * Get filter from the user preferences.
	 *
	 * @return the new UserFileFilters object
	 */
	public static final UserFileFilters getFilters(UserPrinterPreferences userPreferences) {
		// Loads stored filters when any exist; otherwise writes the printer's defaults so the next
		// call loads them.
		UserFileFilters fileFilters = new UserFileFilters();
		if(userPreferences.isFileFiltersPreferencesExist()){
			fileFilters.loadFileFilters(userPreferences);
		}
		else{
			fileFilters.resetDefaults(userPreferences.getPrinterName());
			fileFilters.saveFileFilters(userPreferences);
		}
		return fileFilters;
	}

	/**
	 * Private constructor.
	 */
	private UserFileFilters() {
	}

	/**
	 * Reset the filters to the default one.
	 */
	public void resetDefaults(String printerName) {
		// Null entries in the default array are skipped; filters are keyed by their id.
		filtersMap.clear();
		DefaultFileFilters defaultFilters = new DefaultFileFilters(printerName);
		Filter[] filters = defaultFilters.getFilters();
		for (int i = 0; i < filters.length; i++) {
			Filter filter = filters[i];
			if (filter != null) {
				filtersMap.put(new Integer(filter.getId()), filter);
			}
		}
	}

	/**
	 * Add a new filter to the list.
	 * @param name The filter name.
	 * @param extensions The filter file extensions list.
	 * @return The newly add filter.
	 */
	public Filter addFilter(String name, String[] extensions) {
		// The id comes from a static counter shared by every instance and printer, so user ids are
		// unique within the process and start at LAST_DEFAULT_ID + 1.
		Filter filter = new Filter(CURRENT_USER_ID++, name, extensions);
		filtersMap.put(new Integer(filter.getId()), filter);
		return filter;
	}

	/**
	 * Add a new filter to the list.
	 *
	 * @param id
	 *            The filter internal id.
	 * @param name
	 *            The filter name.
	 * @param extensions
	 *            The filter file extensions list.
	 */
	protected void addFilter(int id, String name, String[] extensions) {
		Filter filter = new Filter(id, name, extensions);
		// Replaces any filter with this id and leaves the id counter untouched.
		filtersMap.put(new Integer(id), filter);
	}

	/**
	 * Set the filter list (replace all filters).
	 *
	 * @param userFilters
	 *            the user filters.
	 */
	public void setUserFilters(UserFileFilters userFilters) {
		filtersMap.clear();
		// The entries refer to the same Filter objects as those of userFilters.
		filtersMap.putAll(userFilters.filtersMap);
	}

	/**
	 * Remove a file filter from the list.
	 *
	 * @param id
	 *            The filter id to remove.
	 * @return The filter that was removed or null if the id didn't refer to an
	 *         existing filter.
	 */
	public Filter removeFilter(int id) {
		Filter filter = filtersMap.get(new Integer(id));
		if (filter != null) {
			filtersMap.remove(new Integer(id));
		} else {
			Log.logError(UserFileFilters.class, "Trying to remove the filter " + id + " that doesn't exist.", null);
		}
		return filter;
	}

	/**
	 * Set a file filter (replace the filter values if the id already
	 * exists).
	 *
	 * @param id
	 *            the filter id.
	 * @param name
	 *            The filter name.
	 * @param extensions
	 *            The filter file extensions list.
	 */
	public void setFilter(int id, String name, String[] extensions) {
		Filter filter = filtersMap.get(new Integer(id));
		if (filter != null) {
			// Only existing ids are replaced; an unknown id is logged and nothing is added.
			filtersMap.remove(new Integer(id));
			addFilter(id, name, extensions);
		} else {
			Log.logError(UserFileFilters.class, "Trying to set the filter " + name + " (id=" + id + ") that doesn't exist.", null);
		}
	}

	/**
	 * Save these file filters into the user preferences.
	 *
	 * @param userPreferences
	 *            current user preferences
	 */
	public void saveFileFilters(UserPrinterPreferences userPreferences) {
		
		try {
			// The stored node is cleared first, so removed filters do not linger. Each filter
			// becomes a child node named by its id, holding its name under "Name" and its
			// extensions under "0", "1" and so on.
			userPreferences.cleanFileFiltersPreferences();
			Preferences filtersNode = userPreferences.getFileFiltersPreferences();
			for (Iterator<Integer> iterator = filtersMap.keySet().iterator(); iterator.hasNext();) {
				Integer idKey = iterator.next();
				Filter filter = filtersMap.get(idKey);
				int id = filter.getId();
				Preferences filterNode = filtersNode.node("" + id);
				String filterName = filter.getName();
				filterNode.put(FILE_NAME_ATTRIBUTE, filterName);
				String[] extensions = filter.getExtensions();
				for (int i = 0; i < extensions.length; i++) {
					String extension = extensions[i];
					filterNode.put("" + i, extension);
				}
			}
		} catch (BackingStoreException bse) {
			Log.logError(this, "Unable to save the file filters in the user preferences", bse);
		}
	}

	/**
	 * Load file filters from the user preferences.
	 *
	 * @param userPrinterPreferences
	 *            the current user preferences
	 */
	public void loadFileFilters(UserPrinterPreferences userPrinterPreferences) {
		String[] filtersIds;
		try {
			Preferences filtersNode = userPrinterPreferences.getFileFiltersPreferences();
			filtersIds = filtersNode.childrenNames();
			boolean cleared = false;
			// Existing filters are dropped only when stored filter nodes exist; with none, the map
			// keeps its current entries.
			if (filtersIds.length > 0) {
				filtersMap.clear();
				cleared = true;
			}
			for (int i = 0; i < filtersIds.length; i++) {
				String filterName = ""; // To recover filter name in error
								// message
				String filterId = "";
				try {
					filterId = filtersIds[i];
					Preferences filterNode = filtersNode.node(filterId);
					// A missing name falls back to the default filter name.
					filterName = filterNode.get(FILE_NAME_ATTRIBUTE, DEFAULT_FILE_FILTERS_NAME);
					// A non-numeric node name throws NumberFormatException, caught below: that
					// filter is skipped and loading goes on.
					int id = new Integer(filterId).intValue();
					String[] extensionsKeys = filterNode.keys();
					if (extensionsKeys.length > 0) {
						// The name key is skipped and the rest are read as extensions, so a node
						// with three keys yields two extensions.
						String[] extensions = new String[extensionsKeys.length - 1];
						int j = 0;
						for (String extensionKey : extensionsKeys) {
							if (!FILE_NAME_ATTRIBUTE.equals(extensionKey) && j < extensions.length) {
								extensions[j++] = filterNode.get(extensionKey, "*");
							}
						}
						if (id <= DefaultFileFilters.LAST_DEFAULT_ID && !cleared) {
							setFilter(id, filterName, extensions);
						} else {
							addFilter(id, filterName, extensions);
							// Keeps the counter past the highest loaded id so filters added later
							// do not reuse a stored id.
							if (id >= CURRENT_USER_ID) {
								CURRENT_USER_ID = id + 1;
							}
						}
					} else {
						// A node with no keys at all is skipped rather than loaded without
						// extensions.
						Log.logError(this, "No filter extensions read for filter id: " + filterId + ". Skipping filter.", null);
					}
				} catch (BackingStoreException bse) {
					Log.logError(this, "Unable to load, from the user preferences, the extensions for the filter named " + filterName, bse);
				} catch (NumberFormatException nfe) {
					Log.logError(this, "Incorrect filter id read in the user preferences: " + filterId + ". Should be an integer.", nfe);
				}
			}
		} catch (BackingStoreException bse) {
			Log.logError(this, "Unable to load the file filters from the user preferences", bse);
		}
	}
}
