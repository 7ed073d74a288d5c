package com.syveno.obis.sei.api.data.statuses;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Status of a single printer driven by a JobQueue of the print server.
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PrinterStatus", propOrder = {
    "printerId",
    "printerState",
    "printerStateNote",
    "feederStatus",
    "inkStatus"
})
public class PrinterStatus {

    @XmlElement(required = true)
    protected String printerId;
    // Plain String, so the setter and binding accept any text, not only the SupportedPrinterState
    // values.
    @XmlElement(required = true)
    protected String printerState;
    // Written without wrapper elements in propOrder order: all state notes, then all feeder
    // entries, then all ink entries.
    protected List<StateNote> printerStateNote;
    // Nothing here forbids two FeederStatus entries with the same feederType or two InkStatus
    // entries with the same inkId.
    protected List<FeederStatus> feederStatus;
    protected List<InkStatus> inkStatus;

    /**
     * The printer id.
     *
     *
     */
    public String getPrinterId() {
        return printerId;
    }

    /**
     * The printer id.
     *
     *
     */
    public void setPrinterId(String value) {
        this.printerId = value;
    }

    /**
     * The printer state. One of: Idle, Busy, Stopped.
     *
     *
     */
    public String getPrinterState() {
        return printerState;
    }

    /**
     * The printer state. One of: Idle, Busy, Stopped.
     *
     *
     */
    public void setPrinterState(String value) {
        this.printerState = value;
    }

    /**
     * State Notes.
     * <p>
     * Gets the value of the printerStateNote property.
     * <p>
     * This accessor method returns a reference to the live list, not a snapshot.
     * Therefore any modification you make to the returned list will be present
     * inside the JAXB object. This is why there is not a <CODE>set</CODE> method
     * for the printerStateNote property.
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     * getPrinterStateNote().add(newItem);
     * </pre>
     * <p>
     * Objects of the following type(s) are allowed in the list {@link StateNote }
     *
     *
     */
    public List<StateNote> getPrinterStateNote() {
        // Lazily created, so this getter never returns null.
        if (printerStateNote == null) {
            printerStateNote = new ArrayList<StateNote>();
        }
        return this.printerStateNote;
    }

    /**
     * Feeder Status.
     * <p>
     * Gets the value of the feederStatus property.
     * <p>
     * This accessor method returns a reference to the live list, not a snapshot.
     * Therefore any modification you make to the returned list will be present
     * inside the JAXB object. This is why there is not a <CODE>set</CODE> method
     * for the feederStatus property.
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     * getFeederStatus().add(newItem);
     * </pre>
     * <p>
     * Objects of the following type(s) are allowed in the list {@link FeederStatus }
     *
     *
     */
    public List<FeederStatus> getFeederStatus() {
        // The list is live. Adding a FeederStatus here is the only way to put it into the
        // marshalled printer status, since no setter replaces the list.
        if (feederStatus == null) {
            feederStatus = new ArrayList<FeederStatus>();
        }
        return this.feederStatus;
    }

    /**
     * Ink Status.
     * <p>
     * Gets the value of the inkStatus property.
     * <p>
     * This accessor method returns a reference to the live list, not a snapshot.
     * Therefore any modification you make to the returned list will be present
     * inside the JAXB object. This is why there is not a <CODE>set</CODE> method
     * for the inkStatus property.
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     * getInkStatus().add(newItem);
     * </pre>
     * <p>
     * Objects of the following type(s) are allowed in the list {@link InkStatus }
     *
     *
     */
    public List<InkStatus> getInkStatus() {
        if (inkStatus == null) {
            inkStatus = new ArrayList<InkStatus>();
        }
        return this.inkStatus;
    }
}
