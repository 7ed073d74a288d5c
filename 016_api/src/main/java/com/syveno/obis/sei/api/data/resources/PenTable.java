/*
 * A pen table resource holding an ordered list of entries, each pairing a pen range with a pen and
 * an active flag.
 */
package com.syveno.obis.sei.api.data.resources;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * PenTable resource definitions.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PenTable", propOrder = { "penTableEntry" })
public class PenTable extends Resource {
    protected List<PenTableEntry> penTableEntry;

    /**
     * Return the pen table entries.
     * @return the pen table entries.
     */
    public List<PenTableEntry> getPenTableEntry() {
        // The field stays null until this first call; the returned list is the stored one, so
        // adding to or removing from it changes the table.
        if (penTableEntry == null) {
            penTableEntry = new ArrayList<PenTableEntry>();
        }
        return this.penTableEntry;
    }
}
