package com.syveno.publisher.client.ui.application.preferences.settingscontent;

import java.util.HashMap;

/**
 * This finds out whether current options of a selected printers are valid.
 * Delegates validation of current printer settings to a particular printer Validator.
 *
 */
public class SettingsValidator {
  
  private HashMap<String, PrinterSettingsValidator> printerValidatorMap =
      new HashMap<String, PrinterSettingsValidator>();
  
  /**
   * Creates a new PrinterSettingsValidator according given printer name.
   * @return the newly created PrinterSettingsValidator
   */
  public PrinterSettingsValidator createPrinterValidator(String printerName) {
    PrinterSettingsValidator validator = new PrinterSettingsValidator(printerName);
    // A second call for the same printer replaces the earlier validator, and only the latest one
    // is checked.
    printerValidatorMap.put(printerName, validator);
    return validator;
  }
  
  public PrinterSettingsValidator getPrinterValidator(String priterName) {
    // Returns null for a printer with no validator created.
    return printerValidatorMap.get(priterName);
  }
  
  public SettingsState getFormState() {
    
    // One printer in error makes the whole form an error. With no printers the result is
    // SETTINGS_OK.
    for (PrinterSettingsValidator validator : printerValidatorMap.values()) {
      if (validator.getFormState() == SettingsState.ACCOUNTING_ERROR) {
        return SettingsState.ACCOUNTING_ERROR;
      }
    }
    
    return SettingsState.SETTINGS_OK;
    
  }
  
}
