package com.syveno.publisher.client.ui.composition.edition.tiles;

/**
 * Class extends WarningDialog for duplicate ip warning.
 *
 */
public class DuplicateIpWarningDialog extends WarningDialog {

   /**
    * Sets warning message content, type and shows dialog.
    *
    * @param warningMessage
    *           is warning message
    * @param noConnectionType
    *           is warning dialog type
    */
   public void showWarning(String warningMessage, WarningType noConnectionType) {

      warningDescription.setText(warningMessage);
      setType(noConnectionType);
      show();
   };

   @Override
   protected void handleOkAction() {
      hide();
   }

}
