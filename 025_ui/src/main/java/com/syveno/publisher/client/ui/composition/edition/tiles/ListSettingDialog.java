package com.syveno.publisher.client.ui.composition.edition.tiles;

import java.io.IOException;
import java.net.URL;
import java.util.ResourceBundle;

import javafx.fxml.FXML;
import javafx.fxml.FXMLLoader;
import javafx.fxml.Initializable;
import javafx.scene.Node;
import javafx.scene.Scene;
import javafx.scene.control.Label;
import javafx.scene.layout.AnchorPane;
import javafx.scene.layout.Region;
import javafx.scene.paint.Color;
import javafx.stage.Modality;

/**
 * An abstract class which is used every time that we want to display the
 * options of a setting using a dialog. It has been built to contain different
 * controls (depending on the setting's type).
 */
public abstract class ListSettingDialog extends SettingDialog implements Initializable {

	/**
	 * constructor, set all parameters for super class constructor
	 * 
	 * @param tile - tile
	 * @param title - title
	 * @param customItems - custom items
	 * @param modality - modality
	 */
	public ListSettingDialog(Tile tile, String title, Region customItems, Modality modality) {
		super(tile, title, customItems, modality);
	}

	@Override
	public void initialize(URL location, ResourceBundle resources) {
		// Called by FXMLLoader after field injection, so the title label and content container
		// already exist here.
		this.getTitleLabel().setText(super.title);
		this.loadContent();
	}

	@FXML
	protected void handleWindowCloseButtonAction() {
		this.close();
	}
	
	/**
	 * get label to set title to
	 * 
	 * @return - title label
	 */
	protected abstract Label getTitleLabel();

	@Override
	protected void loadRoot() {
		FXMLLoader fxmlLoader = new FXMLLoader();
		fxmlLoader.setLocation(this.getClass().getResource(getFXMLContent()));

		// Must be set before load so the FXML fields and handlers bind to this dialog instance.
		fxmlLoader.setController(this);

		try {
			this.root = fxmlLoader.load();
			Scene scene = new Scene(this.root);
			// A transparent fill means only what the root paints itself is visible.
			scene.setFill(Color.TRANSPARENT);
			this.setScene(scene);
		} catch (IOException e) {
			// If loading fails, root and scene are left unset.
			e.printStackTrace();
		}
	}

	/**
	 * get the path to the content
	 * 
	 * @return - path to the content
	 */
	abstract String getFXMLContent();

	@Override
	protected void loadContent() {
		// Replaces any existing children with the custom items region.
		this.getContentContainer().getChildren().setAll(new Node[] { super.items });
	}

	@Override
	protected void handleFocusLost() {
		// Losing focus is handled as a cancel.
		this.handleCancelAction();
	}

	@Override
	protected void handleCancelAction() {
	}

	@Override
	protected void handleOkAction() {
	}

	/**
	 * get the content container
	 * 
	 * @return the content container
	 */
	abstract AnchorPane getContentContainer();

}
