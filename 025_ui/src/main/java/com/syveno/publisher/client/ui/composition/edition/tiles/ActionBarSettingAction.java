package com.syveno.publisher.client.ui.composition.edition.tiles;

import javafx.scene.layout.Region;

/**
 * Contract between a setting dialog and the action it edits. The dialog opens only if
 * checkBeforeOpen allows it, and it ends with either commitChanges or cancelChanges.
 */
interface ActionBarSettingAction {
	

	/**
	 * This method will be used as callback on dialog Ok button, to allow the developer to commit all the dialog content
	 */
	void commitChanges();

	/**
	 * This method will be used as callback on dialog Cancel and window Close button, to allow the developer to cancel all pending changes of the dialog
	 */
	void cancelChanges();

	/**
	 * This method will be used to get the content
	 * @return the right pane
	 */
	Region getDialogContent();

	/**
	 * This method will be used as a callback before the dialog is opened
	 * @return a boolean to define if the dialog can be opened
	 */
	boolean checkBeforeOpen();

	/**
	 * This method will be used to authorize an action after this one by returning true
	 */
	boolean canRunAction();
}
