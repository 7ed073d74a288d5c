/*
 * Holds one boolean setting stored under key ResetJob as the text true or false.
 * createPrintPreferences reads it from a given node, and nothing is stored until savePreferences
 * writes it back.
 */
package com.syveno.publisher.client.data.preferences;

import java.util.prefs.Preferences;

public class UserPrintPreferences {

  private boolean resetJobAfterSubmission;

  private UserPrintPreferences(boolean resetJobPreference) {
    this.resetJobAfterSubmission = resetJobPreference;
  }

  public static UserPrintPreferences createPrintPreferences(Preferences preferences) {
    // A missing key yields false, and parseBoolean turns any text other than true (in any case)
    // into false.
    String prefValue = preferences.get("ResetJob", "false");
    return new UserPrintPreferences(Boolean.parseBoolean(prefValue));
  }

  public boolean getResetJobAfterSubmission() {
    return this.resetJobAfterSubmission;
  }

  public void setResetJobAfterSubmission(boolean reset) {
    this.resetJobAfterSubmission = reset;
  }

  public void savePreferences(Preferences preferences) {
    preferences.put("ResetJob", Boolean.toString(this.resetJobAfterSubmission));
  }
}
