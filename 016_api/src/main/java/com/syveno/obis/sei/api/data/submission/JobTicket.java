/*
 * Holds job-wide options for a submission: a list of print settings, a list of accounting settings
 * and an optional storage name, none of them required. Both list getters build an empty list on
 * first use and hand back the same mutable instance. Adding to that instance is the only way to
 * add entries, since the lists have no setters.
 */
package com.syveno.obis.sei.api.data.submission;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "JobTicket", propOrder = {
        "jobSetting",
        "accountingSetting",
        "storageName"
})
public class JobTicket {

    protected List<PrintSetting> jobSetting;
    protected List<AccountingSetting> accountingSetting;
    protected String storageName;

    public List<PrintSetting> getJobSetting() {
        if (jobSetting == null) {
            jobSetting = new ArrayList<PrintSetting>();
        }
        return this.jobSetting;
    }

    public List<AccountingSetting> getAccountingSetting() {
        if (accountingSetting == null) {
            accountingSetting = new ArrayList<AccountingSetting>();
        }
        return this.accountingSetting;
    }

    public String getStorageName() {
        return storageName;
    }

    public void setStorageName(String value) {
        this.storageName = value;
    }

}
