package com.syveno.obis.sei.api.data.capabilities;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Configuration of a queue.
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "QueueTopology", propOrder = { "queueId", "printerId", "finisherId" })
public class QueueTopology {

    // Only queueId is required. A queue with no printer or finisher elements gets empty lists from
    // the getters.
    @XmlElement(required = true)
    protected String queueId;
    // Both lists hold plain strings in document order. Nothing here ties them to identifiers
    // declared elsewhere or removes duplicates.
    protected List<String> printerId;
    protected List<String> finisherId;

    /**
     * Gets the value of the queueId property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getQueueId() {
        return this.queueId;
    }

    /**
     * Sets the value of the queueId property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
	public void setQueueId(final String value) {
        this.queueId = value;
    }

    /**
     * Gets the value of the printerId property.
     * 
     * <p>
     * This accessor method returns a reference to the live list, not a
     * snapshot. Therefore any modification you make to the returned list will
     * be present inside the JAXB object. This is why there is not a
     * <CODE>set</CODE> method for the printerId property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * 
     * <pre>
     * getPrinterId().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link String }
     * 
     * 
     */
	public List<String> getPrinterId() {
        // Lazy creation; the same list is returned on later calls and edits change the marshalled
        // output.
        if (printerId == null) {
            printerId = new ArrayList<String>();
        }
        return this.printerId;
    }

    /**
     * Gets the value of the finisherId property.
     * 
     * <p>
     * This accessor method returns a reference to the live list, not a
     * snapshot. Therefore any modification you make to the returned list will
     * be present inside the JAXB object. This is why there is not a
     * <CODE>set</CODE> method for the finisherId property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * 
     * <pre>
     * getFinisherId().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link String }
     * 
     * 
     */
	public List<String> getFinisherId() {
        // Lazy creation; a null or empty list marshals as no finisherId elements.
        if (finisherId == null) {
            finisherId = new ArrayList<String>();
        }
        return this.finisherId;
    }

}
