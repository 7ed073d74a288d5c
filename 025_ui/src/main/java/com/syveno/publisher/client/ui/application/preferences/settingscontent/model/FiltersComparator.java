package com.syveno.publisher.client.ui.application.preferences.settingscontent.model;

import com.syveno.publisher.client.ui.resources.TranslationUtilities;

import java.util.Comparator;

/**
 * Comparator for filters: the default new filter (default name with extension
 * *.*;) is placed after all others. Then order by filter names, then by filter
 * extensions for filters sharing the default name.
 *
 */
public class FiltersComparator implements Comparator<Filter> {

    private static final String DEFAULT_EXTENSION = "*.*;";

    /**
     * Comparator for filters: the default new filter (default name with
     * extension *.*;) is placed after all others. Then order by filter names,
     * then by filter extensions for filters sharing the default name.
     *
     * @param o1 first object to compare
     * @param o2 second object to compare
     * @return a negative value if o1 < o2, a positive value if o1 > o2, 0 otherwise
     */
    @Override
    public int compare(Filter o1, Filter o2) {
        // Handle null cases
        if ((o1 == null) && (o2 == null)) {
            return 0;
        }
        // A null filter sorts before any non-null one; two nulls compare as equal.
        if (o1 == null && o2 != null) {
            return -1;
        }
        if (o1 != null && o2 == null) {
            return 1;
        }
        // The default name comes from the current translations, so which filter counts as the new
        // filter follows the UI language.
        String newFilter = TranslationUtilities.getInstance().toString("preferences.filters.default.name").trim();
        String filterName1 = o1.getName().trim(), filterName2 = o2.getName().trim(), ext1 = o1.getExtensionsValue().trim(), ext2 = o2.getExtensionsValue().trim();
        // Newfilter extension and text are specials, so placing it after all others
        if (newFilter.equalsIgnoreCase(filterName1) && DEFAULT_EXTENSION.equalsIgnoreCase(ext1)) {
            if (newFilter.equalsIgnoreCase(filterName2) && DEFAULT_EXTENSION.equalsIgnoreCase(ext2)) {
                return 0;
            } else {
                return 1;
            }
        } else if (newFilter.equalsIgnoreCase(filterName2) && DEFAULT_EXTENSION.equalsIgnoreCase(ext2)) {
            return -1;
        }
        // Filters sharing the default name but with other extensions sort among themselves by
        // extension text.
        if (newFilter.equalsIgnoreCase(filterName1) && newFilter.equalsIgnoreCase(filterName2)) {
            return ext1.compareToIgnoreCase(ext2);
        }
        return filterName1.compareToIgnoreCase(filterName2);
    }
}
