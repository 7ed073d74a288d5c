/*
 * Checks the accounting fields entered for one printer and reports whether the form can be
 * accepted. The constructor asks the printer's setting manager whether accounting is enabled. Each
 * validate call then checks one field and stores its result, and getFormState combines the stored
 * results, reporting an error only when accounting is supported.
 */
package com.syveno.publisher.client.ui.application.preferences.settingscontent;

import com.syveno.publisher.client.data.setting.definition.IPFTXAccountingOption;
import com.syveno.publisher.client.logic.context.PublisherContextManager;

public class PrinterSettingsValidator {
  
  private static final String ACCOUNTING_TX_PATTERN = "[a-zA-Z0-9]*";
  
  /**
   * Each flag starts true, so a field that was never validated counts as valid.
   */
  private boolean isAccountingIdValid = true;
  private boolean isDepartamentValid = true;
  private boolean isProjectNumberValid = true;
  
  private boolean isAccountingSupported = false;
  
  public PrinterSettingsValidator(String printerName) {
    IPFTXAccountingOption accountingOption = 
        PublisherContextManager.getInstance(printerName).getSettingManager().createSetting(IPFTXAccountingOption.class);
    
    // Accounting counts as unsupported when the created setting equals
    // IPFTXAccountingOption.Value.None.
    if (accountingOption.equals(IPFTXAccountingOption.Value.None)) {
      isAccountingSupported = false;
     
      
    } else {
      isAccountingSupported = true;
      
    }
  }
  
  private boolean validateField(String value) {
    // A value passes when it holds only ASCII letters and digits and is shorter than 20
    // characters, and the empty string passes too. For example "AB12" is valid, while "A-12" or
    // any 20-character code is not.
    return value.matches(ACCOUNTING_TX_PATTERN) && value.length() < 20;
  }
  
  public boolean validateAccountId(String value) {
    isAccountingIdValid = validateField(value);
    return isAccountingIdValid;
  }
  
  public boolean validateDepartment(String value) {
    isDepartamentValid = validateField(value);
    return isDepartamentValid;
  }
  
  public boolean validateProjectNumber(String value) {
    isProjectNumberValid = validateField(value);
    return isProjectNumberValid;
  }

  public boolean isAccountingInvalid() {

    // When accounting is unsupported, invalid field values never produce an error.
    if (!isAccountingSupported) {
      return false;
    }

    return !isAccountingIdValid 
        || !isDepartamentValid 
        || !isProjectNumberValid;

  }
  
  public SettingsState getFormState() {
    if (isAccountingInvalid()) {
      return SettingsState.ACCOUNTING_ERROR;
    }
    return SettingsState.SETTINGS_OK;
  }

}
