/*
 * Warning dialog shown while disconnecting a printer. showWarning sets the text and the OK/revert
 * buttons; each handler passes the user's choice to the ConfirmDisconnectPrinter callback and then
 * closes the dialog.
 */
package com.syveno.publisher.client.ui.composition.edition.tiles;

import com.syveno.publisher.client.ui.application.ConfirmDisconnectPrinter;
import com.syveno.publisher.client.ui.resources.TranslationUtilities;

public class DisconnectPrinterWarning extends WarningDialog {

  public static String WARNING_TEXT = TranslationUtilities.getString("warning.composition.flush.documents");
  private ConfirmDisconnectPrinter callback;

  public DisconnectPrinterWarning(ConfirmDisconnectPrinter callback) {
    this.callback = callback;
  }

  public void showWarning() {
    warningDescription.setText(WARNING_TEXT);
    setType(WarningType.OKREVERT);
    show();
  }

  /**
   * Do the next step in process of disconnect printer.
   */
  @Override
  public void handleOkAction() {
    callback.acknowledged();
    hide();
  }

  @Override
  public void handleCancelAction() {
    callback.cancel();
    hide();
  }

}
