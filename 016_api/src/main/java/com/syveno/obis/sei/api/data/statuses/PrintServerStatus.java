package com.syveno.obis.sei.api.data.statuses;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * PrintServer Status.
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PrintServerStatus", propOrder = {
    "printServerId",
    "printServerState",
    "printServerStateNote"
})
public class PrintServerStatus {

    @XmlElement(required = true)
    protected String printServerId;
    // Plain String, not SupportedPrintServerState, so values other than Running, Warning,
    // Suspended or Stopped are not rejected here.
    @XmlElement(required = true)
    protected String printServerState;
    // Null until the getter runs or unmarshalling fills it; null and empty both write no
    // printServerStateNote elements.
    protected List<StateNote> printServerStateNote;

    /**
     * The PrintServer id.
     *
     *
     */
    public String getPrintServerId() {
        return printServerId;
    }

    /**
     * The PrintServer id.
     *
     *
     */
    public void setPrintServerId(String value) {
        this.printServerId = value;
    }

    /**
     * The PrintServer state. One of: Running, Warning, Suspended, Stopped.
     *
     *
     */
    public String getPrintServerState() {
        return printServerState;
    }

    /**
     * The PrintServer state. One of: Running, Warning, Suspended, Stopped.
     *
     *
     */
    public void setPrintServerState(String value) {
        this.printServerState = value;
    }

    /**
     * State Notes.
     * <p>
     * Gets the value of the printServerStateNote property.
     * <p>
     * This accessor method returns a reference to the live list, not a snapshot.
     * Therefore any modification you make to the returned list will be present
     * inside the JAXB object. This is why there is not a <CODE>set</CODE> method
     * for the printServerStateNote property.
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     * getPrintServerStateNote().add(newItem);
     * </pre>
     * <p>
     * Objects of the following type(s) are allowed in the list {@link StateNote }
     *
     *
     */
    public List<StateNote> getPrintServerStateNote() {
        // The first call swaps null for an empty list, so this getter never returns null and
        // additions land in this object.
        if (printServerStateNote == null) {
            printServerStateNote = new ArrayList<StateNote>();
        }
        return this.printServerStateNote;
    }
}
