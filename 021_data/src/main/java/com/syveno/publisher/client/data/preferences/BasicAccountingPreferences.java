package com.syveno.publisher.client.data.preferences;

import java.util.prefs.Preferences;

public class BasicAccountingPreferences {

    private boolean enabled;
    private String accountId;
    private String userId;

    private BasicAccountingPreferences(Preferences preferences) {

        String enabledAsString;
        enabledAsString = preferences.get("BasicAccounting_Enabled",
                                                  Boolean.FALSE.toString());


        // Only "true" in any letter case gives true; a missing key or other text loads as false.
        this.enabled = Boolean.valueOf(enabledAsString);
        // The key spelling must stay identical to the one in savePreferences, or the stored
        // account id is not read back.
        this.accountId = preferences.get("BasicAccouting_AccountId", "");
        this.userId = preferences.get("BasicAccounting_UserId", "");
    }

    private BasicAccountingPreferences() {

    }

    public static BasicAccountingPreferences loadPreferences(Preferences preferences) {
        return new BasicAccountingPreferences(preferences);
    }

    /**
     * Preferences.put rejects null values, so ids set through the setters must be non-null before
     * saving.
     */
    public void savePreferences(Preferences preferences) {
        preferences.put("BasicAccounting_Enabled", String.valueOf(this.enabled));
        preferences.put("BasicAccouting_AccountId", this.accountId);
        preferences.put("BasicAccounting_UserId", this.userId);
    }

    public Boolean isEnabled() {
        return enabled;
    }

    /**
     * A null argument throws NullPointerException on unboxing.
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

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    @Override
    public BasicAccountingPreferences clone() {
        BasicAccountingPreferences basicAccountingPreferences = new BasicAccountingPreferences();
        basicAccountingPreferences.setAccountId(this.accountId);
        basicAccountingPreferences.setEnabled(this.enabled);
        basicAccountingPreferences.setUserId(this.userId);
        return basicAccountingPreferences;
    }

    public void copySettings(final BasicAccountingPreferences newPreferences) {
        this.setAccountId(newPreferences.getAccountId());
        this.setEnabled(newPreferences.isEnabled());
        this.setUserId(newPreferences.getUserId());
    }
}
