/*
 * Shows a single shared OK warning dialog for settings errors, creating it on first use and
 * reusing it afterwards.
 */
package com.syveno.publisher.client.ui.application.preferences.settingscontent;

import com.syveno.publisher.client.ui.composition.edition.tiles.WarningDialog;
import com.syveno.publisher.client.ui.resources.TranslationUtilities;

public class AccountingTXWarningDialog extends WarningDialog{

  private static final String WARNING_SPECIAL_CHARACTERS = TranslationUtilities
          .getString("preferences.dialog.accounting.warning");
  private static AccountingTXWarningDialog instance;  

  /**
   * The message is set only when the instance is created, so later calls show the same dialog
   * again with the first message, whatever formError is.
   */
  public static void showWarning(SettingsState formError) {
    if (instance == null) {
      instance = new AccountingTXWarningDialog();
      instance.setType(WarningType.OK);
      instance.warningDescription.setText(getWarningMessage(formError));
      instance.showWindow();
    }else {
      instance.showWindow();
    }
  }

  @Override
  protected void handleOkAction() {
    // Hides the shared instance but keeps it for the next showWarning call.
    instance.hide();
  }

  /**
   * Only ACCOUNTING_ERROR maps to a message; any other state yields null.
   */
  private static String getWarningMessage(SettingsState formError) {
    switch (formError) {      
      case ACCOUNTING_ERROR:
        return WARNING_SPECIAL_CHARACTERS;
      default:
        return null;
    }
  }
}
