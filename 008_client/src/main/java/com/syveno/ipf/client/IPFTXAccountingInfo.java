/*
 * Reads the accounting mode once, at construction, from a job's print settings. When the mode is
 * Enabled it also copies the account id, department and project number, and the getters only
 * return these stored results.
 */
package com.syveno.ipf.client;

import com.syveno.common.api.submission.CommonPrintSetting;
import com.syveno.common.api.submission.CommonPrintSettings;
import com.syveno.common.settings.job.CommonIPFTXAccountingMode;

public  class IPFTXAccountingInfo {

    /**
     * Both flags stay false when the mode key is absent or parses to a value other than None,
     * Disabled or Enabled.
     */
    private boolean isSupported = false;
    private boolean isEnabled = false;
    private String  accountId;
    private String  department;
    private String  projectNumber;

    public IPFTXAccountingInfo(CommonPrintSettings jobSettings) {
        // retrieve accounting mode from job settings
        CommonPrintSetting accountingMode = jobSettings.lookupElementByKey( "IPFTXAccountingMode" );
        if ( accountingMode != null ) {
            CommonIPFTXAccountingMode commonAccountingMode = CommonIPFTXAccountingMode.parseValueAsString(accountingMode.getValue());
            if ( commonAccountingMode == CommonIPFTXAccountingMode.None ) {
                isSupported = false;
                isEnabled   = false;
            } else if ( commonAccountingMode == CommonIPFTXAccountingMode.Disabled ) {
                isSupported = true;
                isEnabled   = false;
            } else if ( commonAccountingMode == CommonIPFTXAccountingMode.Enabled ) {
                isSupported = true;
                isEnabled   = true;
                // The three values are read only in Enabled mode. The lookup can return null, as
                // the mode check shows, and getValue is called directly, so all three keys must be
                // present or a NullPointerException is thrown.
                accountId     = jobSettings.lookupElementByKey( "iPFTXAccountId" ).getValue();
                department    = jobSettings.lookupElementByKey( "iPFTXDepartment" ).getValue();
                projectNumber = jobSettings.lookupElementByKey( "iPFTXProjectNumber" ).getValue();
            }
        }
    }

    public boolean isAccountingSupported() {
        return isSupported;
    }

    public boolean isAccountingEnabled() {
        return isEnabled;
    }

    public String getAccountId() {
        return accountId;
    }

    public String getDepartment() {
        return department;
    }

    public String getProjectNumber() {
        return projectNumber;
    }

}
