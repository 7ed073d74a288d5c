/*
 * Builds an ordered, name-keyed data map of print defaults on top of AbstractCommonDataMap. Unlike
 * the capability and constraint maps, it has separate createTable overloads for arrays and
 * iterables, chosen by overload resolution from each constructor's argument type. Every non-empty
 * constructor passes its finished LinkedHashMap to the superclass with Construction.ByReference.
 * The merging constructors put the existing defaults first and the new ones after them.
 */
package com.syveno.common.api.util.capabilities;

import com.syveno.common.api.CommonPrintDefault;
import com.syveno.common.api.CommonPrintDefaults;
import com.syveno.common.api.util.collections.AbstractCommonDataMap;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * This class captures a common view of a print defaults interface.
 *
 * @see PrintDefault
 */
public class PrintDefaults extends AbstractCommonDataMap< String, CommonPrintDefault > implements CommonPrintDefaults {

    public PrintDefaults() {
        /* reserved for empty defaults */
    }

    /**
     * The varargs array goes straight to the array overload of createTable, with no list wrapper.
     */
    public PrintDefaults(final CommonPrintDefault ... printDefaults) {
        super(createTable(printDefaults), Construction.ByReference);
    }

    public PrintDefaults(final Iterable< CommonPrintDefault > printDefaults) {
        super(createTable(printDefaults), Construction.ByReference);
    }
    
    /**
     * Resolves to the array-based merge overload; the Iterable form below resolves to the other
     * merge overload.
     */
    public PrintDefaults(final CommonPrintDefaults oldPrintDefaults, final CommonPrintDefault ... newPrintDefaults) {
        super(createTable(oldPrintDefaults, newPrintDefaults), Construction.ByReference);
    }

    public PrintDefaults(final CommonPrintDefaults oldPrintDefaults, final Iterable< CommonPrintDefault > newPrintDefaults) {
        super(createTable(oldPrintDefaults, newPrintDefaults), Construction.ByReference);
    }

    /**
     * Supplies the superclass with a zero-length array typed to CommonPrintDefault.
     */
    @Override
    protected CommonPrintDefault[] createEmptyArray() {
        return new CommonPrintDefault[0];
    }

    /**
     * Keys each default by its setting name in array order; a repeated name keeps its first
     * position but takes the later default.
     */
    private final static Map< String, CommonPrintDefault > createTable(final CommonPrintDefault[] printDefaults) {
        final Map< String, CommonPrintDefault > table = new LinkedHashMap< String, CommonPrintDefault >();

        for (final CommonPrintDefault printDefault : printDefaults) {
            final String settingName = printDefault.getName();

            table.put(settingName, printDefault);
        }

        return table;
    }

    /**
     * Uses the same keying as the array form, in iteration order; an empty iterable yields an
     * empty table.
     */
    private final static Map< String, CommonPrintDefault > createTable(final Iterable< CommonPrintDefault > printDefaults) {
        final Map< String, CommonPrintDefault > table = new LinkedHashMap< String, CommonPrintDefault >();

        for (final CommonPrintDefault printDefault : printDefaults) {
            final String settingName = printDefault.getName();

            table.put(settingName, printDefault);
        }

        return table;
    }

    /**
     * Old defaults are copied first, so a new default with the same setting name replaces the old
     * one in place: old A, B plus new B' gives A, B'.
     */
    private final static Map< String, CommonPrintDefault > createTable(
        final CommonPrintDefaults oldPrintDefaults, final CommonPrintDefault[] newPrintDefaults) {

        final Map< String, CommonPrintDefault > table = new LinkedHashMap< String, CommonPrintDefault >();

        for (final CommonPrintDefault oldPrintDefault : oldPrintDefaults) {
            final String settingName = oldPrintDefault.getName();

            table.put(settingName, oldPrintDefault);
        }

        for (final CommonPrintDefault newPrintDefault : newPrintDefaults) {
            final String settingName = newPrintDefault.getName();

            table.put(settingName, newPrintDefault);
        }

        return table;
    }

    /**
     * Iterable counterpart of the merge above, with the same override and ordering rule.
     */
    private final static Map< String, CommonPrintDefault > createTable(
        final CommonPrintDefaults oldPrintDefaults, final Iterable< CommonPrintDefault > newPrintDefaults) {

        final Map< String, CommonPrintDefault > table = new LinkedHashMap< String, CommonPrintDefault >();

        for (final CommonPrintDefault oldPrintDefault : oldPrintDefaults) {
            final String settingName = oldPrintDefault.getName();

            table.put(settingName, oldPrintDefault);
        }

        for (final CommonPrintDefault newPrintDefault : newPrintDefaults) {
            final String settingName = newPrintDefault.getName();

            table.put(settingName, newPrintDefault);
        }

        return table;
    }
}
