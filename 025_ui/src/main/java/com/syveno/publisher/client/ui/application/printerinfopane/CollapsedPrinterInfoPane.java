/*
 * Compact printer status pane, loaded from CollapsedPrinterInfoPane.fxml, that shows the ink, roll
 * and tray icons only while the update model flags a warning for them. Icon visibility, the ink
 * style and all tooltip texts are bound to properties of CollapsedPrinterInfoPaneUpdateModel, so
 * status changes only have to update the model. The status update methods pass new data to the
 * model on the JavaFX application thread. A general info tooltip appears over the pane while the
 * printer is connected and no icon is hovered.
 */
package com.syveno.publisher.client.ui.application.printerinfopane;

import com.syveno.publisher.client.data.feedback.FeederStatus;
import com.syveno.publisher.client.data.feedback.InkStatus;
import com.syveno.publisher.client.ui.application.printerinfopane.models.CollapsedPrinterInfoPaneUpdateModel;

import java.io.IOException;

import javafx.application.Platform;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.event.EventHandler;
import javafx.fxml.FXML;
import javafx.scene.control.Label;
import javafx.scene.control.Tooltip;
import javafx.scene.input.MouseEvent;

public class CollapsedPrinterInfoPane extends PrinterInfoPaneBase {

	private static final String FXML_FILE_NAME = "CollapsedPrinterInfoPane.fxml";

	/**
	 * The model is created before setInitialstate and setInitialTooltip, which bind to its
	 * properties, so the constructor order matters.
	 */
	private final CollapsedPrinterInfoPaneUpdateModel uiUpdateModel;

	// CollapsedPrinterInfoPane roots elements:
	@FXML
	private Label inkIcon;
	@FXML
	private Label rollIcon;
	@FXML
	private Label trayIcon;
	// Root elements Tooltips
	@FXML
	private Tooltip inkWarningTooltip;
	@FXML
	private Tooltip rollWarningTooltip;
	@FXML
	private Tooltip trayWarningTooltip;

	/**
	 * This tooltip is not declared in FXML; the mouse-move handler installs it on the root and
	 * removes it again as needed.
	 */
	private Tooltip detailedInfoTooltip = new Tooltip();

	public CollapsedPrinterInfoPane(boolean isPrinterInfoPaneCollapsed) throws IOException {
		super(FXML_FILE_NAME, isPrinterInfoPaneCollapsed);
		uiUpdateModel = new CollapsedPrinterInfoPaneUpdateModel();
		setInitialstate();
		setInitialTooltip();
		addCollapsedPrinterPaneTooltip();
	}

	@Override
	public void printerConnected(String printerName, boolean isOffline) {
		super.printerConnected(printerName, isOffline);
		// Forwards the printer name to the model after the base class has handled the connection.
		uiUpdateModel.printerConnected(printerName);
	}

	@Override
	public void clear() {
		// Only the model is reset; the bound icons and tooltip texts follow from its properties.
		uiUpdateModel.clear();
	}

	public SimpleBooleanProperty getPrinterWarningProperty() {
		return uiUpdateModel.isPrinterInWarning;
	}

	@Override
	protected void updateMediaFeederStatuses(String printerName, FeederStatus[] mediaFeederStatuses) {
		// Deferred to the JavaFX application thread because the model's properties are bound to
		// live scene nodes.
		Platform.runLater(() -> uiUpdateModel.updateMediaFeederStatuses(mediaFeederStatuses));
	}

	@Override
	protected void updateInkStatuses(String printerName, InkStatus[] inkStatuses) {
		Platform.runLater(() -> uiUpdateModel.updateInkStatuses(inkStatuses));
	}

	@Override
	protected void updateConnectionStatus(String printerName, boolean isPrinterConnected) {
	}

	private void setInitialstate() {
		bindUiNodeVisibilityToModel(inkIcon, uiUpdateModel.isInkInWarning);
		// The ink icon also takes its inline style from the model, so its look can change with the
		// ink state, not only its visibility.
		inkIcon.styleProperty().bind(uiUpdateModel.inkStateSpecificStyle);
		bindUiNodeVisibilityToModel(rollIcon, uiUpdateModel.isRollInWarning);
		bindUiNodeVisibilityToModel(trayIcon, uiUpdateModel.isTrayInWarning);
	}

	private void setInitialTooltip() {
		inkWarningTooltip.textProperty().bind(uiUpdateModel.inkWarningTooltipText);
		rollWarningTooltip.textProperty().bind(uiUpdateModel.rollWarningTooltipText);
		trayWarningTooltip.textProperty().bind(uiUpdateModel.trayWarningTooltipText);
		detailedInfoTooltip.textProperty().bind(uiUpdateModel.getGeneralInfoMessage());
	}

	private void bindUiNodeVisibilityToModel(Label iconLabel, SimpleBooleanProperty visibilityProperty) {
		iconLabel.visibleProperty().bind(visibilityProperty);
		// Binding managed as well as visible takes hidden icons out of layout, so the visible
		// icons close up without gaps.
		iconLabel.managedProperty().bind(visibilityProperty);
	}

	private void addCollapsedPrinterPaneTooltip() {
		detailedInfoTooltip.setAutoFix(true);
		detailedInfoTooltip.setAutoHide(true);
		this.getRoot().setOnMouseMoved(new EventHandler<MouseEvent>() {

			@Override
			public void handle(MouseEvent event) {
				// This is re-evaluated on every mouse move. The general tooltip is uninstalled
				// whenever an icon is hovered or the printer is disconnected, and installed again
				// otherwise.
				if (!isOneOfTheExcludedNodesHovered() && uiUpdateModel.isConnected()) {
					Tooltip.install(getRoot(), detailedInfoTooltip);
				} else {
					Tooltip.uninstall(getRoot(), detailedInfoTooltip);
				}

			}
		});
	}

	private boolean isOneOfTheExcludedNodesHovered() {
		return inkIcon.isHover() || rollIcon.isHover() || trayIcon.isHover();
	}
}
