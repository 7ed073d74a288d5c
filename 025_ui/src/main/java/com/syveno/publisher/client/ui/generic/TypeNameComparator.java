package com.syveno.publisher.client.ui.generic;

import java.util.Comparator;

/**
 * Comparator ordering items by their string representation, ignoring case
 *
 * @param <V> type of the compared items
 */
public class TypeNameComparator<V> implements Comparator<V> {

    @Override
    public int compare(V o1, V o2) {
        // Null items throw NullPointerException. Names differing only in case compare as 0.
        String typeName1 = o1.toString();
        String typeName2 = o2.toString();

        return typeName1.compareToIgnoreCase(typeName2);
    }
}
