package com.syveno.publisher.client.ui.application.floatingWindow;

import com.syveno.publisher.client.ui.resources.TranslationUtilities;

import java.io.IOException;
import java.net.URL;

import javafx.event.ActionEvent;
import javafx.event.EventHandler;
import javafx.fxml.FXML;
import javafx.fxml.FXMLLoader;
import javafx.scene.control.Button;
import javafx.scene.layout.HBox;

/**
 * This class is used for floating windows which have option bar. Option bar
 * contains buttons Cancel and Ok.
 *
 */
public class FloatingWindowWithOptionBar extends FreeFloatingWindow {

	private static final String OPTION_BAR_EXTERNAL_FXML = "OptionBarFloatingWindow.fxml";
	private static final double OPTION_BAR_HEIGHT = 48;
	private static final String TEXT_CANCEL = TranslationUtilities.getString("general.cancel");
	private static final String TEXT_OK = TranslationUtilities.getString("general.ok");
	private EventHandler<ActionEvent> saveChanges;
	private EventHandler<ActionEvent> cancelChanges;
	@FXML
	protected Button cancelButton;
	@FXML
	protected Button okButton;
	private HBox floatingWindowOptionBar;

	/**
	 * Bound from the option bar FXML; the custom handler runs first and the window always closes
	 * afterwards.
	 */
	@FXML
	protected void cancelChanges(ActionEvent event) {
		if (cancelChanges != null) {
			cancelChanges.handle(event);
		}
		closeThisWindow();
	}

	@FXML
	protected void saveChanges(ActionEvent event) {
		if (saveChanges != null) {
			saveChanges.handle(event);
		}
		closeThisWindow();
	}

	/**
	 * Instantiates a new floating window with option bar.
	 *
	 * @param windowTitle
	 *            the window title
	 */
	public FloatingWindowWithOptionBar(String windowTitle) {
		super(windowTitle);
		// Runs after super has loaded the base FXML and shown the window, so the border pane
		// exists and has a laid-out height.
		init();
	}

	/**
	 * Instantiates a new floating window with option bar and a css.
	 *
	 * @param windowTitle the window title
	 * @param cssAddress the css address
	 */
	public FloatingWindowWithOptionBar(String windowTitle, String cssAddress) {
		super(windowTitle, cssAddress);
		init();
	}

	/**
	 * Loads the contents and sets the height for the content area.
	 */
	private void init() {
		// This is the controller so okButton and cancelButton are injected and their actions bind
		// to this window.
		loadOptionBar(FloatingWindowWithOptionBar.class.getResource(OPTION_BAR_EXTERNAL_FXML), this);
		this.floatinWindowBorderPane.setBottom(this.floatingWindowOptionBar);
		setContentHeight();
	}

	/**
	 * Sets the height of the content area.
	 */
	private void setContentHeight() {
		// The content shrinks by the option bar height and is fixed there; 400 becomes 352. Under
		// 48 the value is negative.
		double prefHeight = this.floatingWindowContent.getHeight() - OPTION_BAR_HEIGHT;
		this.floatingWindowContent.setMinHeight(prefHeight);
		this.floatingWindowContent.setPrefHeight(prefHeight);
		this.floatingWindowContent.setMaxHeight(prefHeight);
	}

	/**
	 * Sets the save button action.
	 *
	 * @param saveChanges
	 *            the new save button action
	 */
	public void setSaveButtonAction(EventHandler<ActionEvent> saveChanges) {
		this.saveChanges = saveChanges;
	}

	/**
	 * Sets the cancle button action.
	 *
	 * @param cancelChanges
	 *            the new cancel button action
	 */
	public void setCancleButtonAction(EventHandler<ActionEvent> cancelChanges) {
		this.cancelChanges = cancelChanges;
	}

	/**
	 * Hides the cancel button.
	 */
	public void hideCancelButton() {
		cancelButton.setVisible(false);
		// Unmanaged so the hidden button takes no space in the bar.
		cancelButton.setManaged(false);
	}
	
	/**
	 * Hides the ok button.
	 */
	public void hideOkButton() {
		okButton.setVisible(false);
		okButton.setManaged(false);
	}

	/**
	 * Load option bar.
	 *
	 * @param fxmlFileLocation
	 *            the fxml file location
	 * @param windowController
	 *            the window controller
	 */
	private void loadOptionBar(URL fxmlFileLocation, Object windowController) {
		FXMLLoader fxmlLoader = new FXMLLoader(fxmlFileLocation);
		fxmlLoader.setController(windowController);
		try {
			this.floatingWindowOptionBar = fxmlLoader.load();
			// Labels are set only if the option bar loaded; otherwise it stays null and setBottom
			// leaves the bottom empty.
			setButtonLabel();
		} catch (IOException exception) {
			exception.printStackTrace();
		}
	}

	/**
	 * Sets the default button labels.
	 */
	private void setButtonLabel() {
		cancelButton.setText(TEXT_CANCEL);
		okButton.setText(TEXT_OK);
	}

}
