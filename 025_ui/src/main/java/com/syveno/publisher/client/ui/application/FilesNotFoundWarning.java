/*
 * Shows a given message in an OK-only warning dialog whose content carries an extra style class,
 * and hides the dialog when OK is pressed.
 */
package com.syveno.publisher.client.ui.application;

import com.syveno.publisher.client.ui.composition.edition.tiles.WarningDialog;

import javafx.fxml.FXML;

public class FilesNotFoundWarning extends WarningDialog {
	private static final String FILE_NOT_FOUND_SCROLL_STYLE = "fileNotFoundScroll";

	public FilesNotFoundWarning(String message){
		super();
		this.setType(WarningDialog.WarningType.OK);
		this.getWarningContent().getStyleClass().add(FILE_NOT_FOUND_SCROLL_STYLE);
		this.warningDescription.setText(message);
	}
	
	@FXML
	@Override
	protected void handleOkAction(){
		this.hide();
	}
}
