/*
 * Wraps job-level JobNote entries in one element. getNote creates the list lazily and returns the
 * same mutable instance for callers to fill.
 */
package com.syveno.obis.sei.api.data.tracking;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "NotesForJob", propOrder = {
        "note"
})
public class NotesForJob {

    protected List<JobNote> note;

    public List<JobNote> getNote() {
        if (note == null) {
            note = new ArrayList<JobNote>();
        }
        return this.note;
    }

}
