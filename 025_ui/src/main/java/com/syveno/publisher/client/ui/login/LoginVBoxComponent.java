/*
 * Drives the login window's status area: two printer message labels, a start label and two hint
 * labels. FXMLLoader fills the fields and calls initialize(), which sets fixed texts and makes the
 * message labels hide when empty. setParent needs those injected labels, so it runs after the
 * load; it binds texts, disabled state and visibility to the LoginModel's connection view model
 * and to the first two entries of its labels list. Clicking the start label hands control to the
 * window's proceedWithStartOrRestart.
 */
package com.syveno.publisher.client.ui.login;

import com.syveno.publisher.client.ui.login.model.printersview.LoginModel;
import com.syveno.publisher.client.ui.resources.TranslationUtilities;

import javafx.application.Platform;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.beans.property.StringProperty;
import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.fxml.FXML;
import javafx.scene.control.Label;
import javafx.scene.control.Tooltip;

public class LoginVBoxComponent {

	private static final String OCEAN_TOOLTIP = "oceanTooltip";
	/**
	 * Indexes into the model's labels list: entry 0 feeds the first message label, entry 1 the
	 * second.
	 */
	private static final int ONE_VALUE = 1;
	private static final int ZERO_VALUE = 0;
	private static final String CONTINUE_Q_TEXT = TranslationUtilities.getString("login.continue");
	private static final String ADD_PRINTER_LABEL = TranslationUtilities.getString("login.addPrinter.start");

	@FXML
	Label firstPrinterMessageLabel;
	@FXML
	Label secondPrinterMessageLabel;
	@FXML
	Label startButtonLabel;
	@FXML
	Label addPrinterToStartLabel;
	@FXML
	Label partialLoginLabel;

	private LoginWindowController parent;

	public void initialize() {
		addPrinterToStartLabel.setText(ADD_PRINTER_LABEL);
		partialLoginLabel.setText(CONTINUE_Q_TEXT);
		// show and lay out the message labels only while they have text
		firstPrinterMessageLabel.textProperty().addListener(createLabelVisibilityBindingListener(firstPrinterMessageLabel));
		secondPrinterMessageLabel.textProperty().addListener(createLabelVisibilityBindingListener(secondPrinterMessageLabel));
	}

	protected void setParent(LoginWindowController parent) {
		this.parent = parent;
		bindProperties(parent.getModel());
	}

	@FXML
	private void handleOnMouseClickedOnStart() {
		// Relies on setParent having run before any click.
		parent.proceedWithStartOrRestart();
	}

	private ChangeListener<String> createLabelVisibilityBindingListener(Label messageLabel) {
		return new ChangeListener<String>() {

			@Override
			public void changed(ObservableValue<? extends String> observable, String oldContent, String newContent) {
				// Null or empty text hides the label and frees its layout space; for example ""
				// gives false and "Printer ready" gives true.
				boolean isVisible = newContent == null ? false : !newContent.isEmpty();
				messageLabel.setVisible(isVisible);
				messageLabel.setManaged(isVisible);
			}
		};
	}

	private void bindProperties(LoginModel model) {
		startButtonLabel.textProperty().bind(model.connectionViewModel.startButtonText);
		startButtonLabel.disableProperty().bind(model.connectionViewModel.disabledForAutologin);
		// The model's labels list must hold at least two entries, or get throws.
		bindPrinterMessageLabel(firstPrinterMessageLabel, model.getLabelsProperty().get(ZERO_VALUE));
		bindPrinterMessageLabel(secondPrinterMessageLabel, model.getLabelsProperty().get(ONE_VALUE));
		bindVisibilityProperty(addPrinterToStartLabel, model.connectionViewModel.addPrinterToStartLabelVisible);
		bindVisibilityProperty(startButtonLabel, model.connectionViewModel.startButtonLabelVisible);
		bindVisibilityProperty(partialLoginLabel, model.connectionViewModel.partialLoginLabelVisible);
	}

	private static void bindVisibilityProperty(Label label, SimpleBooleanProperty property) {
		label.visibleProperty().bind(property);
		label.managedProperty().bind(property);
	}

	private static void bindPrinterMessageLabel(Label printerMessageLabel, StringProperty labelModel) {
		printerMessageLabel.textProperty().bind(labelModel);
		installTooltip(printerMessageLabel, labelModel);
	}

	private static void installTooltip(Label printerMessageLabel, StringProperty labelModel) {
		// The tooltip is built on the JavaFX thread, directly when already there and posted
		// otherwise.
		if (Platform.isFxApplicationThread()) {
			createAndAttachTooltip(printerMessageLabel, labelModel);
		} else {
			Platform.runLater(() -> createAndAttachTooltip(printerMessageLabel, labelModel));
		}
	}

	private static void createAndAttachTooltip(Label printerMessageLabel, StringProperty labelModel) {
		Tooltip tooltip = new Tooltip();
		tooltip.getStyleClass().add(OCEAN_TOOLTIP);
		// Bound to the same property as the label, so the tooltip always shows the current
		// message, including text the label cuts short.
		tooltip.textProperty().bind(labelModel);
		Tooltip.install(printerMessageLabel, tooltip);
	}
}
