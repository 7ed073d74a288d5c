package com.syveno.obis.sei.api.service.control;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "GetSupportedJobCommandsResponse", propOrder = {
    "jobCommand"
})
public class GetSupportedJobCommandsResponse {

    // Stays null until first read. An absent list and an empty list both produce no elements.
    protected List<String> jobCommand;

    /**
     * Gets the value of the jobCommand property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the jobCommand property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getJobCommand().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link String }
     * 
     * 
     */
    public List<String> getJobCommand() {
        // Creates the list on first access, so this getter never returns null and callers can add
        // to it directly.
        if (jobCommand == null) {
            jobCommand = new ArrayList<String>();
        }
        return this.jobCommand;
    }

}
