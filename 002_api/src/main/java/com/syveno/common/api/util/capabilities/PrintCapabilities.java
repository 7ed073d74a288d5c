/*
 * Collects print capabilities into a name-keyed, ordered data map built on AbstractCommonDataMap.
 * Each non-empty constructor turns its input into a LinkedHashMap through createTable and passes
 * that map to the superclass with Construction.ByReference. The merging constructors copy an
 * existing capabilities set first and then lay the new capabilities over it. The no-argument
 * constructor leaves all setup to the superclass.
 */
package com.syveno.common.api.util.capabilities;

import com.syveno.common.api.CommonPrintCapabilities;
import com.syveno.common.api.CommonPrintCapability;
import com.syveno.common.api.util.collections.AbstractCommonDataMap;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * This class captures a common view of a print capabilities. These capabilities
 * typically specify the range of values that are supported for a particular
 * setting. These capabilities are typically specified by a CommonRenderer and may
 * be used by a CommonRequestor to validate individual print settings or to
 * otherwise expose a user interface.
 */
public class PrintCapabilities
        extends AbstractCommonDataMap< String, CommonPrintCapability > implements CommonPrintCapabilities {

    public PrintCapabilities() {
        /* reserved for empty capabilities */
    }

    public PrintCapabilities(final CommonPrintCapability ... printCapabilities) {
        super(createTable(Arrays.asList(printCapabilities)), Construction.ByReference);
    }

    public PrintCapabilities(final Iterable< CommonPrintCapability > printCapabilities) {
        super(createTable(printCapabilities), Construction.ByReference);
    }

    public PrintCapabilities(final CommonPrintCapabilities oldPrintCapabilities, final CommonPrintCapability ... newPrintCapabilities) {
        super(createTable(oldPrintCapabilities, Arrays.asList(newPrintCapabilities)), Construction.ByReference);
    }

    public PrintCapabilities(final CommonPrintCapabilities oldPrintCapabilities, final Iterable< CommonPrintCapability > newPrintCapabilities) {
        super(createTable(oldPrintCapabilities, newPrintCapabilities), Construction.ByReference);
    }

    /**
     * Gives the superclass a zero-length array typed to the element interface.
     */
    @Override
    protected CommonPrintCapability[] createEmptyArray() {
        return new CommonPrintCapability[0];
    }

    /**
     * Keys each capability by its getName value in iteration order. If two capabilities share a
     * name, the later one replaces the earlier but keeps the earlier one's position, as
     * LinkedHashMap does on re-insertion. An empty input yields an empty table.
     */
    private final static Map< String, CommonPrintCapability > createTable(final Iterable< CommonPrintCapability > printCapabilities) {
        final Map< String, CommonPrintCapability > table = new LinkedHashMap< String, CommonPrintCapability >();

        for (final CommonPrintCapability printCapability : printCapabilities) {
            final String capabilityName = printCapability.getName();

            table.put(capabilityName, printCapability);
        }

        return table;
    }

    /**
     * Old entries go in first, so a new capability with the same name overrides the old one in
     * place and new names are appended: old A, B plus new B', C gives A, B', C in that order.
     */
    private final static Map< String, CommonPrintCapability > createTable(final CommonPrintCapabilities oldPrintCapabilities, final Iterable< CommonPrintCapability > newPrintCapabilities) {
        final Map< String, CommonPrintCapability > table = new LinkedHashMap< String, CommonPrintCapability >();

        for (final CommonPrintCapability oldPrintCapability : oldPrintCapabilities) {
            final String capabilityName = oldPrintCapability.getName();

            table.put(capabilityName, oldPrintCapability);
        }

        for (final CommonPrintCapability newPrintCapability : newPrintCapabilities) {
            final String capabilityName = newPrintCapability.getName();

            table.put(capabilityName, newPrintCapability);
        }

        return table;
    }
}
