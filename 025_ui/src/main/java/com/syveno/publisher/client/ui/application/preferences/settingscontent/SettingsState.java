package com.syveno.publisher.client.ui.application.preferences.settingscontent;

/**
 * Result of checking one printer's settings or all printers together.
 */
public enum SettingsState {
  /**
   * Settings are correct. 
   */
  SETTINGS_OK,
  /**
   * Accounting settings are invalid.
   */
  ACCOUNTING_ERROR

}
