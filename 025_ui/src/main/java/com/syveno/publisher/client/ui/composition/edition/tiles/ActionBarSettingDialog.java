/*
 * Builds a window-modal dialog from an FXML layout, with itself as controller, and fills its
 * title, button labels and content pane from the tile's action once injection is done. Ok commits
 * the action's changes and closes only when the action allows it. Cancel and the window close
 * button both discard pending changes and then close.
 */
package com.syveno.publisher.client.ui.composition.edition.tiles;

import com.syveno.publisher.client.ui.resources.TranslationUtilities;

import java.io.IOException;
import java.net.URL;
import java.util.ResourceBundle;

import javafx.fxml.FXML;
import javafx.fxml.FXMLLoader;
import javafx.fxml.Initializable;
import javafx.scene.Node;
import javafx.scene.Scene;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.layout.AnchorPane;
import javafx.scene.paint.Color;
import javafx.stage.Modality;

public class ActionBarSettingDialog extends SettingDialog implements Initializable {

	private static final String TEXT_CANCEL = "general.cancel";
	private static final String TEXT_OK = "general.ok";

	@FXML
	private Label dialogTitle;

	@FXML
	protected AnchorPane contentPane;

	@FXML
	private Button windowCancelButton;

	@FXML
	private Button windowOkButton;

	/** The fxml used to create this dialog */
	private static String SETTING_DIALOG_FXML = "ActionBarSettingDialog.fxml";
	
	public ActionBarSettingDialog(Tile settingTile) {
		// Two superclass arguments are passed as null, and window-modal modality blocks input to
		// the owner window while the dialog is open.
		super(settingTile, null, null, Modality.WINDOW_MODAL);
	}

	@Override
	public void initialize(URL location, ResourceBundle resources) {
		
		// initialize runs after FXML injection, so the labels and buttons are non-null here.
		dialogTitle.setText(settingtile.getAction().getDialogTitle());
		windowCancelButton.setText(TranslationUtilities.getString(TEXT_CANCEL));
		windowOkButton.setText(TranslationUtilities.getString(TEXT_OK));
		// contentPane is injected only at this point, so the action's content can be placed now
		// and not before the load.
		loadContent();
	}

	@FXML
	protected void handleWindowCloseButtonAction() {
		SettingAction action = settingtile.getAction();
		action.cancelChanges();
		close();
	}

	@FXML
	@Override
	protected void handleCancelAction() {
		SettingAction action = settingtile.getAction();
		action.cancelChanges();
		close();
	}

	@FXML
	@Override
	protected void handleOkAction() {
		// If the Cancel button holds focus when the Ok handler fires, the request is treated as a
		// cancel and the changes are discarded instead of committed.
		if(windowCancelButton.isFocused()) {
			handleCancelAction();
		} else {
			SettingAction action = settingtile.getAction();
			// When canRunAction returns false, nothing is committed and the dialog stays open.
			if (action.canRunAction()) {
				action.commitChanges();
				close();
			}
		}
	}

	/**
	 * Load the dialog root pane from its FXML definition
	 */
	@Override
	protected void loadRoot() {
		FXMLLoader fxmlLoader = new FXMLLoader();
		// The name is resolved relative to the runtime class's package, and a subclass can return
		// another file from getFXMLContent.
		fxmlLoader.setLocation(getClass().getResource(getFXMLContent()));
		fxmlLoader.setController(this);
		
		try {
			// The cast requires the FXML root to be an AnchorPane. On an IOException the trace is
			// printed and no scene is set.
			root = (AnchorPane) fxmlLoader.load();

			Scene scene = new Scene(root);
			// A transparent fill leaves the areas outside the root pane unpainted.
			scene.setFill(Color.TRANSPARENT);
			this.setScene(scene);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	protected String getFXMLContent() {
		return SETTING_DIALOG_FXML;
	}

	/**
	 * Sets the action's dialog content into the content pane
	 */
	@Override
	protected void loadContent() {
		// setAll replaces any previous children, so calling it again swaps the content instead of
		// stacking it.
		contentPane.getChildren()
				.setAll(new Node[] { settingtile.getAction().getDialogContent() });
	}
}
