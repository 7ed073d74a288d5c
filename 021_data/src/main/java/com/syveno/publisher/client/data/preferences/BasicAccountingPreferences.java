/*
 * Holds basic accounting settings, an enabled flag, an account id and a user id, as JavaFX
 * properties, and moves them to and from three preferences keys. loadPreferences is the public way
 * to build one from storage; clone and copySettings move values between instances.
 */
package com.syveno.publisher.client.data.preferences;

import java.util.prefs.Preferences;

import javafx.beans.property.SimpleBooleanProperty;
import javafx.beans.property.SimpleStringProperty;

public class BasicAccountingPreferences {

    private final SimpleBooleanProperty enabled = new SimpleBooleanProperty();
    private final SimpleStringProperty accountId = new SimpleStringProperty();
    private final SimpleStringProperty userId = new SimpleStringProperty();

    private BasicAccountingPreferences(Preferences preferences) {

        String enabledAsString;
        // A missing enabled key reads as "false" and missing ids read as empty strings, so a
        // freshly loaded instance can be saved without null values.
        enabledAsString = preferences.get("BasicAccounting_Enabled",
                                                  Boolean.FALSE.toString());


        this.enabled.set(Boolean.valueOf(enabledAsString));
        // This key must match the one in savePreferences exactly for the value to survive a save
        // and reload.
        this.accountId.set(preferences.get("BasicAccouting_AccountId", ""));
        this.userId.set(preferences.get("BasicAccounting_UserId", ""));
    }

    private BasicAccountingPreferences() {

    }

    public static BasicAccountingPreferences loadPreferences(Preferences preferences) {
        return new BasicAccountingPreferences(preferences);
    }

    /**
     * Preferences.put rejects null values with NullPointerException, so both ids need non-null
     * text before saving.
     */
    public void savePreferences(Preferences preferences) {
        preferences.put("BasicAccounting_Enabled", String.valueOf(this.enabled.get()));
        preferences.put("BasicAccouting_AccountId", this.accountId.get());
        preferences.put("BasicAccounting_UserId", this.userId.get());
    }

    public Boolean isEnabled() {
        return enabled.get();
    }

    public SimpleBooleanProperty getEnabledProperty() {
        return enabled;
    }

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

    public String getUserId() {
        return userId.get();
    }

    public SimpleStringProperty getUserIdProperty() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId.set(userId);
    }

    @Override
    public BasicAccountingPreferences clone() {
        // Builds a new set of properties; bindings on this instance do not follow the copy.
        BasicAccountingPreferences basicAccountingPreferences = new BasicAccountingPreferences();
        basicAccountingPreferences.setAccountId(getAccountId());
        basicAccountingPreferences.setEnabled(isEnabled());
        basicAccountingPreferences.setUserId(getUserId());
        return basicAccountingPreferences;
    }

    public void copySettings(final BasicAccountingPreferences newPreferences) {
        this.setAccountId(newPreferences.getAccountId());
        this.setEnabled(newPreferences.isEnabled());
        this.setUserId(newPreferences.getUserId());
    }
}
