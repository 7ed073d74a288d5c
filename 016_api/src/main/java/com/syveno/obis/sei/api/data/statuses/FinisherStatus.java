package com.syveno.obis.sei.api.data.statuses;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Finisher Status.
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FinisherStatus", propOrder = {
    "finisherId",
    "finisherState",
    "finisherStateNote"
})
public class FinisherStatus {

    @XmlElement(required = true)
    protected String finisherId;
    // Plain String rather than SupportedFinisherState, so neither the setter nor binding limits it
    // to Idle, Busy or Stopped.
    @XmlElement(required = true)
    protected String finisherState;
    // Stays null until the getter runs or unmarshalling fills it. A null list and an empty one
    // both produce no finisherStateNote elements.
    protected List<StateNote> finisherStateNote;

    /**
     * The finisher id.
     *
     *
     */
    public String getFinisherId() {
        return finisherId;
    }

    /**
     * The finisher id.
     *
     *
     */
    public void setFinisherId(String value) {
        this.finisherId = value;
    }

    /**
     * The finisher state. One of: Idle, Busy, Stopped.
     *
     *
     */
    public String getFinisherState() {
        return finisherState;
    }

    /**
     * The finisher state. One of: Idle, Busy, Stopped.
     *
     *
     */
    public void setFinisherState(String value) {
        this.finisherState = value;
    }

    /**
     * State Notes.
     * <p>
     * Gets the value of the finisherStateNote property.
     * <p>
     * This accessor method returns a reference to the live list, not a snapshot.
     * Therefore any modification you make to the returned list will be present
     * inside the JAXB object. This is why there is not a <CODE>set</CODE> method
     * for the finisherStateNote property.
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     * getFinisherStateNote().add(newItem);
     * </pre>
     * <p>
     * Objects of the following type(s) are allowed in the list {@link StateNote }
     *
     *
     */
    public List<StateNote> getFinisherStateNote() {
        // Lazy creation means this getter never returns null, and callers add to this same list.
        if (finisherStateNote == null) {
            finisherStateNote = new ArrayList<StateNote>();
        }
        return this.finisherStateNote;
    }
}
