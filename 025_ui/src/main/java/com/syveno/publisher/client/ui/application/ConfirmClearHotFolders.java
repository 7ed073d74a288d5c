package com.syveno.publisher.client.ui.application;

import com.syveno.publisher.client.ui.application.generic.components.OPSStandardInfoDialog;
import com.syveno.publisher.client.ui.application.generic.components.StandardInfoDialogParent;
import com.syveno.publisher.client.ui.application.preferences.settingscontent.model.SettingsModel;
import com.syveno.publisher.client.ui.resources.TranslationUtilities;

import javafx.event.ActionEvent;
import javafx.event.EventHandler;
import javafx.scene.control.CheckBox;

/**
 * Yes/No dialog shown before clearing hot folders. It reuses the close dialog's title and the same
 * "do not show again" label key.
 */
public class ConfirmClearHotFolders extends OPSStandardInfoDialog {

	// Constants -----------------------------------------------------------------------------------

	private final static String TEXT_CANCEL = TranslationUtilities.getString("general.no");
	private final static String TEXT_OK = TranslationUtilities.getString("general.yes");

	/** The String for the dialog title */
	private final static String STRING_CLIENT_CLOSE_CONFIRM = TranslationUtilities
			.getString("client.close.confirm"); //$NON-NLS-1$
	/** The String for the message label */
	private final static String STRING_CLIENT_CLOSE_CONFIRM_MESSAGE = TranslationUtilities.getString("clear.promp.msg.label"); //$NON-NLS-1$

	/** The translation key for the "do not show this message again" option */
	private final static String DO_NOT_SHOW_AGAIN_ID = "close.promp.msg.option.label";

	// Variables -----------------------------------------------------------------------------------
	/** CheckBox to check to remember the option and not show the dialog again. */
	private CheckBox neverShowAgainCheckBox;

	/** Handler notified once clearing the hot folders is confirmed */
    private EventHandler<ActionEvent> eventHandler;

    /** Settings Model containing user preferences */
    private final SettingsModel settingsModel;

	// Constructors ------------------------------------------------------

	/**
	 * Creates the clear hot folders confirmation dialog.
	 *
	 * @param settingsModel
	 *            The settings model holding the user preferences.
	 * @param eventHandler
	 *            The handler notified once clearing is confirmed.
	 */
	public ConfirmClearHotFolders(SettingsModel settingsModel, final EventHandler<ActionEvent> eventHandler) {

		// The base dialog creates the buttons and the message area, so the checkbox and the button
		// texts are added after this call.
		super(STRING_CLIENT_CLOSE_CONFIRM_MESSAGE, STRING_CLIENT_CLOSE_CONFIRM, StandardInfoDialogParent.ButtonsType.OKCANCEL);
		this.eventHandler = eventHandler;
		this.settingsModel = settingsModel;
		addCheckBox();

		windowOkButton.setText(TEXT_OK);
		windowCancelButton.setText(TEXT_CANCEL);

	}

	private void addCheckBox() {

		neverShowAgainCheckBox = new CheckBox();
		neverShowAgainCheckBox.setText(TranslationUtilities.getString("close.promp.msg.option.label")); //$NON-NLS-1$
		this.messageAreaVBox.getChildren().add(neverShowAgainCheckBox);
	}

	// Handle events -----------------------------------------------------

	@Override
	protected void handleOkAction() {

		// The base OK handling runs first. Then the choice is recorded and the handler is told.
		super.handleOkAction();
		if (neverShowAgainCheckBox.isSelected()) {
		    // This only updates the settings model. Nothing is saved from this class, unlike the
		    // close dialog.
		    settingsModel.getUserClearHF().setPromptUserBeforeCleaningHF(false);
		} // if

        // eventHandler must not be null, or confirming throws. The handler receives a new
        // ActionEvent with no source, so it cannot use the event to tell where it came from.
        eventHandler.handle(new ActionEvent());
	}

}
