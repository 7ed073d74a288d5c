package com.syveno.obis.sei.api.data.statuses;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Status of printers and finishers linked to a JobQueue.
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "LinkStatus", propOrder = {
    "queueId",
    "linkedPrinterId",
    "linkedFinisherId",
    "unlinkedPrinterId",
    "unlinkedFinisherId"
})
public class LinkStatus {

    // required marks queueId as mandatory in a generated schema only; the setter still accepts
    // null.
    @XmlElement(required = true)
    protected String queueId;
    // Each list maps to repeated elements with no wrapper element, written in propOrder order. All
    // linked printer ids come first, then linked finisher ids, then the unlinked ones. A null list
    // and an empty one both write nothing, and nothing here stops one id from appearing in both a
    // linked and an unlinked list.
    protected List<String> linkedPrinterId;
    protected List<String> linkedFinisherId;
    protected List<String> unlinkedPrinterId;
    protected List<String> unlinkedFinisherId;

    /**
     * The Job Queue id.
     *
     *
     */
    public String getQueueId() {
        return queueId;
    }

    /**
     * The Job Queue id.
     *
     *
     */
    public void setQueueId(String value) {
        this.queueId = value;
    }

    /**
     * Linked Printer id.
     * <p>
     * Gets the value of the linkedPrinterId property.
     * <p>
     * This accessor method returns a reference to the live list, not a snapshot.
     * Therefore any modification you make to the returned list will be present
     * inside the JAXB object. This is why there is not a <CODE>set</CODE> method
     * for the linkedPrinterId property.
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     * getLinkedPrinterId().add(newItem);
     * </pre>
     * <p>
     * Objects of the following type(s) are allowed in the list String
     *
     *
     */
    public List<String> getLinkedPrinterId() {
        // The first call replaces null with an empty list, so changes made through the returned
        // list go straight into this object.
        if (linkedPrinterId == null) {
            linkedPrinterId = new ArrayList<String>();
        }
        return this.linkedPrinterId;
    }

    /**
     * Linked Finisher id.
     * <p>
     * Gets the value of the linkedFinisherId property.
     * <p>
     * This accessor method returns a reference to the live list, not a snapshot.
     * Therefore any modification you make to the returned list will be present
     * inside the JAXB object. This is why there is not a <CODE>set</CODE> method
     * for the linkedFinisherId property.
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     * getLinkedFinisherId().add(newItem);
     * </pre>
     * <p>
     * Objects of the following type(s) are allowed in the list String
     *
     *
     */
    public List<String> getLinkedFinisherId() {
        if (linkedFinisherId == null) {
            linkedFinisherId = new ArrayList<String>();
        }
        return this.linkedFinisherId;
    }

    /**
     * Unlinked Printer id.
     * <p>
     * Gets the value of the unlinkedPrinterId property.
     * <p>
     * This accessor method returns a reference to the live list, not a snapshot.
     * Therefore any modification you make to the returned list will be present
     * inside the JAXB object. This is why there is not a <CODE>set</CODE> method
     * for the unlinkedPrinterId property.
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     * getUnlinkedPrinterId().add(newItem);
     * </pre>
     * <p>
     * Objects of the following type(s) are allowed in the list String
     *
     *
     */
    public List<String> getUnlinkedPrinterId() {
        // Calling an unlinked getter only to read still leaves an empty list behind, which
        // marshals the same as null.
        if (unlinkedPrinterId == null) {
            unlinkedPrinterId = new ArrayList<String>();
        }
        return this.unlinkedPrinterId;
    }

    /**
     * Unlinked Finisher id.
     * <p>
     * Gets the value of the unlinkedFinisherId property.
     * <p>
     * This accessor method returns a reference to the live list, not a snapshot.
     * Therefore any modification you make to the returned list will be present
     * inside the JAXB object. This is why there is not a <CODE>set</CODE> method
     * for the unlinkedFinisherId property.
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     * getUnlinkedFinisherId().add(newItem);
     * </pre>
     * <p>
     * Objects of the following type(s) are allowed in the list String
     *
     *
     */
    public List<String> getUnlinkedFinisherId() {
        if (unlinkedFinisherId == null) {
            unlinkedFinisherId = new ArrayList<String>();
        }
        return this.unlinkedFinisherId;
    }
}
