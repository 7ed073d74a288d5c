/*
 * Attaches a list of DocumentNote entries to a document identified by its required name. The note
 * list is created empty on the first getNote call, and callers add notes to the returned list,
 * since it has no setter.
 */
package com.syveno.obis.sei.api.data.tracking;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "NotesForDocument", propOrder = {
        "documentName",
        "note"
})
public class NotesForDocument {

    @XmlElement(required = true)
    protected String documentName;
    protected List<DocumentNote> note;

    public String getDocumentName() {
        return documentName;
    }

    public void setDocumentName(String value) {
        this.documentName = value;
    }

    public List<DocumentNote> getNote() {
        if (note == null) {
            note = new ArrayList<DocumentNote>();
        }
        return this.note;
    }

}
