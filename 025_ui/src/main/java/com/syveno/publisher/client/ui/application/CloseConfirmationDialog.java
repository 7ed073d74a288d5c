package com.syveno.publisher.client.ui.application;

import com.syveno.publisher.client.data.preferences.UserQuitPreferences;
import com.syveno.publisher.client.logic.context.PublisherContextManager;
import com.syveno.publisher.client.ui.application.generic.components.OPSStandardInfoDialog;
import com.syveno.publisher.client.ui.application.generic.components.StandardInfoDialogParent;
import com.syveno.publisher.client.ui.resources.TranslationUtilities;

import javafx.scene.control.CheckBox;

/**
 * Yes/No dialog shown before quitting. Its checkbox lets the user turn the prompt off for later
 * quits.
 */
public class CloseConfirmationDialog extends OPSStandardInfoDialog {

	// Constants -----------------------------------------------------------------------------------

	private final static String TEXT_CANCEL = TranslationUtilities.getString("general.no");
	private final static String TEXT_OK = TranslationUtilities.getString("general.yes");

	/** The String for the dialog title */
	private final static String STRING_CLIENT_CLOSE_CONFIRM = TranslationUtilities
			.getString("client.close.confirm"); //$NON-NLS-1$
	/** The String for the message label */
	private final static String STRING_CLIENT_CLOSE_CONFIRM_MESSAGE = TranslationUtilities.getString("close.promp.msg.label"); //$NON-NLS-1$

	/** The translation key for the "do not show this message again" option */
	private final static String DO_NOT_SHOW_AGAIN_ID = "close.promp.msg.option.label";

	// Variables -----------------------------------------------------------------------------------
	/** CheckBox to check to remember the option and not show the dialog again. */
	private CheckBox neverShowAgainCheckBox;

	/** A runnable to programmatically exit the application */
	private Runnable exitApplication;

	// Constructors ------------------------------------------------------

	/**
	 * Creates the close confirmation dialog.
	 *
	 * @param exitApplication
	 *            Run to exit the application once closing is confirmed; may be null.
	 */
	public CloseConfirmationDialog(final Runnable exitApplication) {

		// The base dialog creates the buttons and the message area. The checkbox and the Yes/No
		// texts can only be applied after this call.
		super(STRING_CLIENT_CLOSE_CONFIRM_MESSAGE, STRING_CLIENT_CLOSE_CONFIRM, StandardInfoDialogParent.ButtonsType.OKCANCEL);
		this.exitApplication = exitApplication;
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

		// The dialog is hidden before the preference is saved and before the application exits.
		super.hide();
		final UserQuitPreferences quitPreferences = PublisherContextManager.getUserPreferences().getQuitPreferences();
		// Only a ticked checkbox changes the preference. An unticked box never turns prompting
		// back on.
		if (neverShowAgainCheckBox.isSelected()) {

			quitPreferences.setPromptUserBeforeQuitting(false);
			PublisherContextManager.getUserPreferences().saveQuitPreferences();
		} // if

		// With a null runnable, confirming only hides the dialog and nothing exits. Otherwise the
		// main stage is closed before the exit runnable runs.
		if (exitApplication != null) {
			PublisherSelectMainStage.getInstance().close();
			exitApplication.run();

		}
	}

}
