/*
 * Holds four accounting settings, an enabled flag plus account, department and project ids, as
 * JavaFX properties that views can bind to, and moves them to and from a java.util.prefs node.
 * loadPreferences reads the four keys into a new instance and savePreferences writes the same four
 * keys back. clone and copySettings move values between instances without touching storage.
 */
package com.syveno.publisher.client.data.preferences;

import java.util.prefs.Preferences;

import javafx.beans.property.SimpleBooleanProperty;
import javafx.beans.property.SimpleStringProperty;

public class AccountingForTXPreferences {

    /**
     * Each field is a final property, so listeners attached through the property getters stay
     * attached; the setters and copySettings change values in place and never replace the property
     * objects.
     */
    private final SimpleBooleanProperty enabled = new SimpleBooleanProperty();
    private final SimpleStringProperty accountId = new SimpleStringProperty();
    private final SimpleStringProperty departmentId = new SimpleStringProperty();
    private final SimpleStringProperty projectId = new SimpleStringProperty();

    /**
     * Used only by clone, which fills every property right after; until then the string properties
     * hold null and enabled holds false.
     */
    private AccountingForTXPreferences() {

    }

    private AccountingForTXPreferences(final Preferences preferences) {

        // A missing key yields "false", and Boolean.valueOf returns true only for the text "true"
        // ignoring case, so any other stored text reads as disabled; missing id keys read as empty
        // strings.
        final String enabledAsString = preferences.get("TX_Accounting_Enabled",
                                                               Boolean.FALSE.toString());
        this.enabled.set(Boolean.valueOf(enabledAsString));
        // These key strings must match the ones in savePreferences character for character, or a
        // saved value would not be found on the next load.
        this.accountId.set(preferences.get("TX_Accouting_AccountId", ""));
        this.departmentId.set(preferences.get("TX_Accounting_DepartmentId", ""));
        this.projectId.set(preferences.get("TX_Accounting_ProjectId", ""));
    }

    public AccountingForTXPreferences(boolean enabled, String accountId,
                                          String departamentId, String projectId) {
        this.enabled.set(enabled);
        this.accountId.set(accountId);
        this.departmentId.set(departamentId);
        this.projectId.set(projectId);
    }
    
    public static AccountingForTXPreferences loadPreferences(Preferences preferences) {
        return new AccountingForTXPreferences(preferences);
    }

    /**
     * Preferences.put throws NullPointerException on a null value, so every id must be non-null
     * before saving; an instance built by loadPreferences meets this because missing keys load as
     * empty strings.
     */
    public void savePreferences(final Preferences preferences) {
        preferences.put("TX_Accounting_Enabled", String.valueOf(this.enabled.get()));
        preferences.put("TX_Accouting_AccountId", this.accountId.get());
        preferences.put("TX_Accounting_DepartmentId", this.departmentId.get());
        preferences.put("TX_Accounting_ProjectId", this.projectId.get());
    }

    public Boolean isEnabled() {
        return enabled.get();
    }

    public SimpleBooleanProperty getEnabledProperty() {
        return enabled;
    }

    /**
     * The Boolean is unboxed, so passing null throws NullPointerException.
     */
    public void setEnabled(final Boolean enabled) {
        this.enabled.set(enabled);
    }

    public String getAccountId() {
        return accountId.get();
    }

    public SimpleStringProperty getAccountingIdProperty() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId.set(accountId);
    }

    public String getDepartamentId() {
        return departmentId.get();
    }

    public SimpleStringProperty getDepartamentIdProperty() {
        return departmentId;
    }

    public void setDepartamentId(String departamentId) {
        this.departmentId.set(departamentId);
    }

    public String getProjectId() {
        return projectId.get();
    }

    public SimpleStringProperty getProjectIdProperty() {
        return projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId.set(projectId);
    }


    @Override
    public AccountingForTXPreferences clone() {
        // The copy gets its own property objects, so bindings on this instance do not follow it.
        AccountingForTXPreferences accountingTxPreferences = new AccountingForTXPreferences();
        accountingTxPreferences.setEnabled(isEnabled());
        accountingTxPreferences.setAccountId(getAccountId());
        accountingTxPreferences.setDepartamentId(getDepartamentId());
        accountingTxPreferences.setProjectId(getProjectId());
        return accountingTxPreferences;
    }

    /**
     * Writes into this instance's existing properties, so anything bound to them sees the new
     * values.
     */
    public void copySettings(final AccountingForTXPreferences newPreferences) {
        this.setEnabled(newPreferences.isEnabled());
        this.setAccountId(newPreferences.getAccountId());
        this.setDepartamentId(newPreferences.getDepartamentId());
        this.setProjectId(newPreferences.getProjectId());
    }
    
}
