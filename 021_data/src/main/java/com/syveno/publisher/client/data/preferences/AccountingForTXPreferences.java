package com.syveno.publisher.client.data.preferences;

import java.util.prefs.Preferences;

public class AccountingForTXPreferences {

    private boolean enabled;
    private String accountId;
    private String departmentId;
    private String projectId;

    /**
     * Leaves all strings null. Only clone uses it, and clone sets every field right after.
     */
    private AccountingForTXPreferences() {

    }

    private AccountingForTXPreferences(final Preferences preferences) {

        // Boolean.valueOf gives true only for "true" in any letter case; a missing key or other
        // text loads as false.
        final String enabledAsString = preferences.get("TX_Accounting_Enabled",
                                                               Boolean.FALSE.toString());
        this.enabled = Boolean.valueOf(enabledAsString);
        // The key spelling must match savePreferences exactly, or saved account ids are not read
        // back.
        this.accountId = preferences.get("TX_Accouting_AccountId", "");
        this.departmentId = preferences.get("TX_Accounting_DepartmentId", "");
        this.projectId = preferences.get("TX_Accounting_ProjectId", "");
    }

    public AccountingForTXPreferences(boolean enabled, String accountId,
                                          String departamentId, String projectId) {
        this.enabled = enabled;
        this.accountId = accountId;
        this.departmentId = departamentId;
        this.projectId = projectId;
    }
    
    public static AccountingForTXPreferences loadPreferences(Preferences preferences) {
        return new AccountingForTXPreferences(preferences);
    }

    /**
     * Preferences.put throws NullPointerException on a null value, so every id must be non-null
     * here. Loaded instances hold "" at worst.
     */
    public void savePreferences(final Preferences preferences) {
        preferences.put("TX_Accounting_Enabled", String.valueOf(this.enabled));
        preferences.put("TX_Accouting_AccountId", this.accountId);
        preferences.put("TX_Accounting_DepartmentId", this.departmentId);
        preferences.put("TX_Accounting_ProjectId", this.projectId);
    }

    public Boolean isEnabled() {
        return enabled;
    }

    /**
     * A null argument throws NullPointerException when unboxed into the boolean field.
     */
    public void setEnabled(final Boolean enabled) {
        this.enabled = enabled;
    }

    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public String getDepartamentId() {
        return departmentId;
    }

    public void setDepartamentId(String departamentId) {
        this.departmentId = departamentId;
    }

    public String getProjectId() {
        return projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }


    @Override
    public AccountingForTXPreferences clone() {
        AccountingForTXPreferences accountingTxPreferences = new AccountingForTXPreferences();
        accountingTxPreferences.setEnabled(this.enabled);
        accountingTxPreferences.setAccountId(this.accountId);
        accountingTxPreferences.setDepartamentId(this.departmentId);
        accountingTxPreferences.setProjectId(this.projectId);
        return accountingTxPreferences;
    }

    public void copySettings(final AccountingForTXPreferences newPreferences) {
        this.setEnabled(newPreferences.isEnabled());
        this.setAccountId(newPreferences.getAccountId());
        this.setDepartamentId(newPreferences.getDepartamentId());
        this.setProjectId(newPreferences.getProjectId());
    }
    
}
