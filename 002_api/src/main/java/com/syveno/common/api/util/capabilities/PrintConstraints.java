/*
 * Gathers hardware constraints into an ordered data map keyed by constraint name, built on
 * AbstractCommonDataMap. Non-empty constructors build a LinkedHashMap with createTable and hand it
 * to the superclass with Construction.ByReference. The two merging forms start from an existing
 * constraints set and add the new constraints after it. The no-argument constructor relies on the
 * superclass alone.
 */
package com.syveno.common.api.util.capabilities;

import com.syveno.common.api.CommonHardwareConstraint;
import com.syveno.common.api.CommonHardwareConstraints;
import com.syveno.common.api.util.collections.AbstractCommonDataMap;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * This class captures a common view of a print constraints interface.
 *
 * @see HardwareConstraint
 */
public class PrintConstraints extends AbstractCommonDataMap< String, CommonHardwareConstraint > implements CommonHardwareConstraints {
    
    public PrintConstraints() {
        /* reserved for empty constraints */
    }
    
    /**
     * Varargs are wrapped with Arrays.asList, so the same Iterable-based createTable serves both
     * arrays and iterables.
     */
    public PrintConstraints(final CommonHardwareConstraint ... printConstraints) {
        super(createTable(Arrays.asList(printConstraints)), Construction.ByReference);
    }
    
    public PrintConstraints(final Iterable< CommonHardwareConstraint > printConstraints) {
        super(createTable(printConstraints), Construction.ByReference);
    }
    
    public PrintConstraints(final CommonHardwareConstraints oldPrintConstraints, final CommonHardwareConstraint ... newPrintConstraints) {
        super(createTable(oldPrintConstraints, Arrays.asList(newPrintConstraints)), Construction.ByReference);
    }
    
    public PrintConstraints(final CommonHardwareConstraints oldPrintConstraints, final Iterable< CommonHardwareConstraint > newPrintConstraints) {
        super(createTable(oldPrintConstraints, newPrintConstraints), Construction.ByReference);
    }
    
    /**
     * Supplies the superclass with a zero-length array of the element interface.
     */
    @Override
    protected CommonHardwareConstraint[] createEmptyArray() {
        return new CommonHardwareConstraint[0];
    }
    
    /**
     * Each constraint is stored under its getName value in iteration order. A repeated name
     * replaces the stored constraint but leaves it in the slot where the first one was.
     */
    private final static Map< String, CommonHardwareConstraint > createTable(
        final Iterable< CommonHardwareConstraint > printConstraints) {
        
        final Map< String, CommonHardwareConstraint > table = new LinkedHashMap< String, CommonHardwareConstraint >();
        
        for (final CommonHardwareConstraint printConstraint: printConstraints) {
            
            final String contraintName = printConstraint.getName();
            
            table.put(contraintName, printConstraint);
        }
        
        return table;
    }
    
    /**
     * Old constraints are inserted before new ones, so a new constraint overrides an old one of
     * the same name in place while new names are appended: old X, Y plus new Y', Z gives X, Y', Z.
     */
    private final static Map< String, CommonHardwareConstraint > createTable(
        final CommonHardwareConstraints oldPrintConstraints, final Iterable< CommonHardwareConstraint > newPrintConstraints) {
        
        final Map< String, CommonHardwareConstraint > table = new LinkedHashMap< String, CommonHardwareConstraint >();
        
        for (final CommonHardwareConstraint oldPrintConstraint: oldPrintConstraints) {
            
            final String contraintName = oldPrintConstraint.getName();
            
            table.put(contraintName, oldPrintConstraint);
        }
        
        for (final CommonHardwareConstraint newPrintConstraint: newPrintConstraints) {
            
            final String contraintName = newPrintConstraint.getName();
            
            table.put(contraintName, newPrintConstraint);
        }
        
        return table;
    }
}
