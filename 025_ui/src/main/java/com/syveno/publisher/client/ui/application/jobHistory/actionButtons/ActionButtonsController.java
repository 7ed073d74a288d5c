/*
 * Builds a row of job-history action buttons from ActionButtons.fxml, using itself as the FXML
 * controller. Each button click is forwarded to the matching static method of ActionButtonsHelper
 * together with the current PrintRequestMonitor. The constructor loads the layout and then
 * installs tooltips. A caller later supplies the monitor through setPrintRequestMonitorForRow,
 * which also hands it to the reprint button and shows or hides the cancel and remove buttons;
 * until then the monitor is null.
 */
package com.syveno.publisher.client.ui.application.jobHistory.actionButtons;

import com.syveno.publisher.client.logic.api.print.PrintRequestMonitor;
import com.syveno.publisher.client.ui.application.ReprintButton;
import com.syveno.publisher.client.ui.resources.TranslationUtilities;

import java.io.IOException;

import javafx.fxml.FXML;
import javafx.fxml.FXMLLoader;
import javafx.scene.control.Button;
import javafx.scene.control.Tooltip;
import javafx.scene.layout.HBox;

public class ActionButtonsController {

	private static final String REUSE_SHORTCUT = " (Ctrl+Shift+D)";
	private static final String REUSE_TOOLTIP = TranslationUtilities.getString("tracking.menu.duplicate");

	private static final String SAVE_SHORTCUT = " (Ctrl+S)";
	private static final String SAVE_TOOLTIP = TranslationUtilities.getString("tracking.menu.save.job");

	/**
	 * Cancel and remove share the Delete shortcut; ActionButtonsHelper.handleDeleteKeyAction tries
	 * cancel first and removes only when cancel is not available.
	 */
	private static final String CANCEL_SHORTCUT = " (Delete)";
	private static final String CANCEL_TOOLTIP = TranslationUtilities.getString("tracking.menu.cancel");

	private static final String OCEAN_TOOLTIP_STYLECLASS = "oceanTooltip";

	private static final String REMOVE_SHORTCUT = " (Delete)";
	private static final String REMOVE_TOOLTIP = TranslationUtilities.getString("tracking.menu.remove");

	private static final String ACTION_BUTTONS_FXML = "ActionButtons.fxml";

	@FXML
	private Button submitCancelButton;

	@FXML
	private Button removeButton;

	@FXML
	private Button saveButton;

	@FXML
	private Button reuseButton;

	@FXML
	private ReprintButton reprintButton;

	@FXML
	private void removeButtonAction() {
		ActionButtonsHelper.removeRequest(printRequestMonitor);
	}

	@FXML
	private void submitCancelButtonAction() {
		ActionButtonsHelper.cancelRequest(printRequestMonitor);
	}

	@FXML
	private void saveButtonAction() {
		ActionButtonsHelper.saveRequest(printRequestMonitor);
	}

	@FXML
	private void reuseButtonAction() {
		ActionButtonsHelper.handleReuseAction(printRequestMonitor);
	}

	private HBox container = new HBox();

	private PrintRequestMonitor printRequestMonitor;

	public ActionButtonsController() {
		// Loading must come first, because the @FXML buttons are injected only during load and the
		// tooltips below are installed on them.
		loadFXML();
		installButtonsTooltips();
	}

	private void loadFXML() {
		FXMLLoader loader = new FXMLLoader(ActionButtonsController.class.getResource(ACTION_BUTTONS_FXML));
		try {
			loader.setController(this);
			// On an IOException the container stays the empty HBox created at the field.
			container = loader.load();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	private void handleButtonsAvailability() {
		updateButtonVisibility(submitCancelButton, ActionButtonsHelper.isCancelAvailable(printRequestMonitor));
		updateButtonVisibility(removeButton, ActionButtonsHelper.isRequestConcluded(printRequestMonitor));
	}

	private void updateButtonVisibility(Button button, boolean visible) {
		button.setVisible(visible);
		// Setting managed to false as well keeps a hidden button from taking space in the HBox
		// layout.
		button.setManaged(visible);
	}

	public HBox getButtonsContainer() {
		return container;
	}

	public void setPrintRequestMonitorForRow(PrintRequestMonitor request) {
		printRequestMonitor = request;

		reprintButton.setPrintRequestMonitor(request);
		// Visibility is recomputed each time the monitor is replaced, so cancel shows only while
		// cancelling is allowed and remove only once the request has concluded.
		handleButtonsAvailability();
	}

	private void installButtonsTooltips() {
		installTooltip(submitCancelButton, CANCEL_TOOLTIP, CANCEL_SHORTCUT);

		installTooltip(removeButton, REMOVE_TOOLTIP, REMOVE_SHORTCUT);

		installTooltip(saveButton, SAVE_TOOLTIP, SAVE_SHORTCUT);

		installTooltip(reuseButton, REUSE_TOOLTIP, REUSE_SHORTCUT);
	}

	private void installTooltip(Button button, String text, String shortcut) {
		// The shortcut text is appended to the translated label, so the save tooltip reads the
		// translation of tracking.menu.save.job followed by " (Ctrl+S)".
		Tooltip toolTip = new Tooltip(text + shortcut);
		toolTip.getStyleClass().add(OCEAN_TOOLTIP_STYLECLASS);
		Tooltip.install(button, toolTip);
	}

}
