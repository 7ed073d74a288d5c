/*
 * Shows plain text in an Ocean2BasicDialog: showTextDialog creates a new instance in a static
 * field, sets its message text, then shows it with the given title type and buttons.
 */
package com.syveno.publisher.client.ui.composition.edition.tiles;

public class Ocean2TextDialog extends Ocean2BasicDialog
{
    private static Ocean2BasicDialog dialog;

    public static void showTextDialog(String messageText,
            Ocean2BasicDialog.Type type,
            Ocean2BasicDialog.ButtonsType messageType)
    {
        dialog = new Ocean2TextDialog();
        addContent(messageText);
        dialog.showDialog(type, messageType);
    }

    private static void addContent(String messageText)
    {
        dialog.setWarningText(messageText);
    }
}
