package com.syveno.obis.sei.api.data.statuses;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Status of rolls and sheets linked to a JobQueue.
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "MediaStatus", propOrder = {
    "queueId",
    "loadedRollId",
    "loadedPortraitSheetId",
    "loadedLandscapeSheetId",
    "unloadedRollId",
    "unloadedPortraitSheetId",
    "unloadedLandscapeSheetId"
})
public class MediaStatus {

    // required marks queueId as mandatory in a generated schema only; the setter still accepts
    // null.
    @XmlElement(required = true)
    protected String queueId;
    // Written as repeated elements in propOrder order: the loaded roll, portrait and landscape
    // ids, then the unloaded ones in the same order. A field added here must also be listed in
    // propOrder, or JAXB fails to build its context.
    protected List<String> loadedRollId;
    protected List<String> loadedPortraitSheetId;
    protected List<String> loadedLandscapeSheetId;
    protected List<String> unloadedRollId;
    protected List<String> unloadedPortraitSheetId;
    // The six lists are independent, so an id present in both a loaded and an unloaded list is not
    // rejected here.
    protected List<String> unloadedLandscapeSheetId;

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
     * Loaded Roll id.
     * <p>
     * Gets the value of the loadedRollId property.
     * <p>
     * This accessor method returns a reference to the live list, not a snapshot.
     * Therefore any modification you make to the returned list will be present
     * inside the JAXB object. This is why there is not a <CODE>set</CODE> method
     * for the loadedRollId property.
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     * getLoadedRollId().add(newItem);
     * </pre>
     * <p>
     * Objects of the following type(s) are allowed in the list String
     *
     *
     */
    public List<String> getLoadedRollId() {
        // Lazily creates the list so this getter never returns null. There is no setter, so
        // callers fill the object by adding to the list returned here.
        if (loadedRollId == null) {
            loadedRollId = new ArrayList<String>();
        }
        return this.loadedRollId;
    }

    /**
     * Loaded PortraitSheet id.
     * <p>
     * Gets the value of the loadedPortraitSheetId property.
     * <p>
     * This accessor method returns a reference to the live list, not a snapshot.
     * Therefore any modification you make to the returned list will be present
     * inside the JAXB object. This is why there is not a <CODE>set</CODE> method
     * for the loadedPortraitSheetId property.
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     * getLoadedPortraitSheetId().add(newItem);
     * </pre>
     * <p>
     * Objects of the following type(s) are allowed in the list String
     *
     *
     */
    public List<String> getLoadedPortraitSheetId() {
        if (loadedPortraitSheetId == null) {
            loadedPortraitSheetId = new ArrayList<String>();
        }
        return this.loadedPortraitSheetId;
    }

    /**
     * Loaded LandscapeSheet id.
     * <p>
     * Gets the value of the loadedLandscapeSheetId property.
     * <p>
     * This accessor method returns a reference to the live list, not a snapshot.
     * Therefore any modification you make to the returned list will be present
     * inside the JAXB object. This is why there is not a <CODE>set</CODE> method
     * for the loadedLandscapeSheetId property.
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     * getLoadedLandscapeSheetId().add(newItem);
     * </pre>
     * <p>
     * Objects of the following type(s) are allowed in the list String
     *
     *
     */
    public List<String> getLoadedLandscapeSheetId() {
        if (loadedLandscapeSheetId == null) {
            loadedLandscapeSheetId = new ArrayList<String>();
        }
        return this.loadedLandscapeSheetId;
    }

    /**
     * Unloaded Roll id.
     * <p>
     * Gets the value of the unloadedRollId property.
     * <p>
     * This accessor method returns a reference to the live list, not a snapshot.
     * Therefore any modification you make to the returned list will be present
     * inside the JAXB object. This is why there is not a <CODE>set</CODE> method
     * for the unloadedRollId property.
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     * getUnloadedRollId().add(newItem);
     * </pre>
     * <p>
     * Objects of the following type(s) are allowed in the list String
     *
     *
     */
    public List<String> getUnloadedRollId() {
        // The unloaded lists also start null. Reading one through its getter leaves an empty list
        // behind, which writes the same XML as null: no elements.
        if (unloadedRollId == null) {
            unloadedRollId = new ArrayList<String>();
        }
        return this.unloadedRollId;
    }

    /**
     * Unloaded PortraitSheet id.
     * <p>
     * Gets the value of the unloadedPortraitSheetId property.
     * <p>
     * This accessor method returns a reference to the live list, not a snapshot.
     * Therefore any modification you make to the returned list will be present
     * inside the JAXB object. This is why there is not a <CODE>set</CODE> method
     * for the unloadedPortraitSheetId property.
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     * getUnloadedPortraitSheetId().add(newItem);
     * </pre>
     * <p>
     * Objects of the following type(s) are allowed in the list String
     *
     *
     */
    public List<String> getUnloadedPortraitSheetId() {
        if (unloadedPortraitSheetId == null) {
            unloadedPortraitSheetId = new ArrayList<String>();
        }
        return this.unloadedPortraitSheetId;
    }

    /**
     * Unloaded LandscapeSheet id.
     * <p>
     * Gets the value of the unloadedLandscapeSheetId property.
     * <p>
     * This accessor method returns a reference to the live list, not a snapshot.
     * Therefore any modification you make to the returned list will be present
     * inside the JAXB object. This is why there is not a <CODE>set</CODE> method
     * for the unloadedLandscapeSheetId property.
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     * getUnloadedLandscapeSheetId().add(newItem);
     * </pre>
     * <p>
     * Objects of the following type(s) are allowed in the list String
     *
     *
     */
    public List<String> getUnloadedLandscapeSheetId() {
        if (unloadedLandscapeSheetId == null) {
            unloadedLandscapeSheetId = new ArrayList<String>();
        }
        return this.unloadedLandscapeSheetId;
    }
}
