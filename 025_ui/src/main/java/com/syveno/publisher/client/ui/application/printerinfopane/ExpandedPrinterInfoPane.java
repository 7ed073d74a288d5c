/*
 * Fills an expanded printer panel for one printer: on connect it sets an icon style based on the
 * printer model, builds ink icons from the ink monitor and one media row per feeder, then applies
 * connection, ink and feeder events from the base class to those nodes. The event handlers run
 * their UI work on the JavaFX thread with Platform.runLater, while the connect path builds nodes
 * on the calling thread. Disconnected state is held in two places that change together: the local
 * isPrinterInDisconnectedstate, bound to the status label, and the update model's
 * isPrinterDisconnected, bound to the ink box and the media area. Feeder updates index into the
 * controller list that updateMediaRow builds, so printerConnected has to run first.
 */
package com.syveno.publisher.client.ui.application.printerinfopane;

import com.syveno.publisher.client.data.feedback.FeederStatus;
import com.syveno.publisher.client.data.feedback.FeederType;
import com.syveno.publisher.client.data.feedback.InkMonitor;
import com.syveno.publisher.client.data.feedback.InkStatus;
import com.syveno.publisher.client.data.server.ServerConfiguration;
import com.syveno.publisher.client.logic.api.ContextManager;
import com.syveno.publisher.client.logic.context.PublisherContextManager;
import com.syveno.publisher.client.ui.application.InkTank;
import com.syveno.publisher.client.ui.application.printerinfopane.components.InkIconGenerator;
import com.syveno.publisher.client.ui.application.printerinfopane.components.MediaInfoRowController;
import com.syveno.publisher.client.ui.application.printerinfopane.components.MediaInfoRowModel;
import com.syveno.publisher.client.ui.application.printerinfopane.helpers.PrinterIconStyleClassHelper;
import com.syveno.publisher.client.ui.application.printerinfopane.models.ExpandedPrinterInfoPaneUpdateModel;
import com.syveno.publisher.client.ui.resources.TranslationUtilities;
import com.syveno.util.Log;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;

import javafx.application.Platform;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.fxml.FXML;
import javafx.scene.Node;
import javafx.scene.control.Label;
import javafx.scene.image.ImageView;
import javafx.scene.layout.HBox;
import javafx.scene.layout.VBox;

public class ExpandedPrinterInfoPane extends PrinterInfoPaneBase {

	private static final String EXPANDED_PRNTER_INFO_PANE_FXML = "ExpandedPrinterInfoPane.fxml";
	private static final String STATUS_DISCONNECTED = TranslationUtilities.getString("printerPanel.printerDisconnected");
	/**
	 * Index of the single ink icon node in inkBox, used for the model named by OCÉ_COLOR_WAVE_300.
	 */
	private static final int FIRST_CHILD = 0;
	/**
	 * Compared with the default queue's friendly annotation to decide between one ink icon and
	 * individual tank nodes.
	 */
	private static final String OCÉ_COLOR_WAVE_300 = "Océ ColorWave 300";

	@FXML
	private Label disconnectedStatusIndicator;
	@FXML
	private Label printerIcon;
	@FXML
	private HBox inkBox;
	@FXML
	private VBox mediaInformationArea;

	/**
	 * True while the printer is reported disconnected; it drives the disconnected label's
	 * visibility, layout and disabled state, and it stops ink icons from being rebuilt.
	 */
	private final SimpleBooleanProperty isPrinterInDisconnectedstate = new SimpleBooleanProperty(false);
	private final ExpandedPrinterInfoPaneUpdateModel uiUpdateModel = new ExpandedPrinterInfoPaneUpdateModel();
	/**
	 * One controller per feeder, in the order of the status monitor's feeder statuses at connect;
	 * updateMediaFeederStatuses addresses them by the same index. Null until updateMediaRow runs.
	 */
	private List<MediaInfoRowController> mediaInfoRowModels;

	public ExpandedPrinterInfoPane(boolean isPrinterInfoPaneCollapsed) throws IOException {
		// The base class takes a visibility flag, so the collapsed flag is inverted: this pane is
		// shown when the panel is not collapsed.
		super(EXPANDED_PRNTER_INFO_PANE_FXML, !isPrinterInfoPaneCollapsed);
	}

	@Override
	public void printerConnected(String printerName, boolean isOffline) {
		// Registers this pane as a listener on the printer's status monitor before the layout is
		// built.
		super.printerConnected(printerName, isOffline);

		populatePrinterPaneLayout(printerName);
		// The negated offline flag is passed as the connected flag, so a printer that starts
		// offline shows the disconnected state at once.
		updateConnectionStatus(printerName, !isOffline);
	}

	@Override
	public void clear() {
		// Disconnected state is reset first so that a later connect starts with enabled nodes;
		// after that the icon style and all rows and ink nodes are removed.
		if (isPrinterInDisconnectedstate.get()) {
			// reset UI binding state
			uiUpdateModel.updateConnectionStatus(true);
			isPrinterInDisconnectedstate.set(false);
		}
		printerIcon.getStyleClass().clear();
		mediaInformationArea.getChildren().clear();
		inkBox.getChildren().clear();
	}

	@Override
	protected void updateMediaFeederStatuses(String printerName, FeederStatus[] mediaFeederStatuses) {
		// On the JavaFX thread, element i of the event array goes to the i-th row controller, so
		// the array must keep the feeder order and length seen at connect.
		Platform.runLater(() -> {
			for (int i = 0; i < mediaFeederStatuses.length; i++) {
				mediaInfoRowModels.get(i).updateMediaStatus(mediaFeederStatuses[i]);
			}
		});
	}

	@Override
	protected void updateInkStatuses(String printerName, InkStatus[] inkStatuses) {
		// The model name is resolved before the UI hop; without a context or a server
		// configuration the event is dropped.
		final ContextManager contextManager = PublisherContextManager.getInstance(printerName);
		if (contextManager != null && contextManager.getServerConfiguration() != null) {
			final String modelName = getPrinterModel(contextManager.getServerConfiguration());

			Platform.runLater(() -> {
				// Ink icons are rebuilt from scratch only while connected and only when the event
				// carries at least one status; an empty array keeps the current icons.
				if (!isPrinterInDisconnectedstate.get() && inkStatuses.length > 0) {
					inkBox.getChildren().clear();
					// The generator instance is not kept; it is given inkBox, which was emptied
					// just before.
					new InkIconGenerator(printerName, modelName, inkBox, inkStatuses);
				}
			});
		}
	}

	@Override
	protected void updateConnectionStatus(String printerName, boolean isPrinterConnected) {
		final ContextManager contextManager = PublisherContextManager.getInstance(printerName);
		if (contextManager != null && contextManager.getServerConfiguration() != null) {
			final String modelName = getPrinterModel(contextManager.getServerConfiguration());
			Platform.runLater(() -> {
				// Both disconnected flags change together, so the label and the disabled ink and
				// media areas stay in agreement.
				uiUpdateModel.updateConnectionStatus(isPrinterConnected);
				isPrinterInDisconnectedstate.set(!isPrinterConnected);

				// the ColorWave 300 shows a single ink icon:
				if (OCÉ_COLOR_WAVE_300.equals(modelName))
					disableInkIcon(!isPrinterConnected);

				else // other models show individual ink tanks
					disableTanks(!isPrinterConnected);
			});
		}
	}

	private void populatePrinterPaneLayout(String printerName) {
		final ContextManager contextManager = PublisherContextManager.getInstance(printerName);
		// Icon, ink and media rows are built only when the context has a status monitor; otherwise
		// nothing on the pane changes.
		if (contextManager != null && contextManager.getStatusMonitor() != null) {
			setPrinterIconAndInkInformation(printerName);
			updateMediaRow(contextManager.getStatusMonitor().getFeederStatuses());
		}
	}

	private void setPrinterIconAndInkInformation(String printerName) {
		final ContextManager contextManager = PublisherContextManager.getInstance(printerName);
		if (contextManager != null && contextManager.getStatusMonitor() != null) {
			final String printerModel = contextManager.getServerConfiguration().getDefaultSubmissionQueue()
					.getDescription().getQueueFriendlyAnnotation();
			setBackgroundImage(PrinterIconStyleClassHelper.generateStyleClass(printerModel));
			setUpDissconectedStateIndicator();
			// Ink monitoring starts on the context's default queue, and its current statuses
			// populate the icons before any ink event arrives.
			final InkMonitor inkMonitor = contextManager.getStatusManager()
					.startMonitoringInks(contextManager.getDefaultQueueId());
			final InkStatus[] inkStatus = inkMonitor.getInkStatuses();
			new InkIconGenerator(printerName, printerModel, inkBox, inkStatus);
			// A binding rather than a single set, so later connection events grey out the ink area
			// without further calls.
			inkBox.disableProperty().bind(uiUpdateModel.isPrinterDisconnected);
		}
	}

	private void setUpDissconectedStateIndicator() {
		// All three properties follow the disconnected flag, so the label takes no layout space
		// while the printer is connected.
		disconnectedStatusIndicator.managedProperty().bind(isPrinterInDisconnectedstate);
		disconnectedStatusIndicator.visibleProperty().bind(isPrinterInDisconnectedstate);
		disconnectedStatusIndicator.disableProperty().bind(isPrinterInDisconnectedstate);
		disconnectedStatusIndicator.setText(" (" + STATUS_DISCONNECTED + ")");
	}

	/**
	 * Rolls and trays are numbered separately from zero: feeders Roll, Tray, Roll get the indexes
	 * 0, 0 and 1.
	 */
	private void updateMediaRow(FeederStatus[] mediaFeederStatuses) {
		int rollNumbers = 0;
		int trayNumbers = 0;

		// A new list on each connect; rows from an earlier connect stay in mediaInformationArea
		// unless clear ran before.
		mediaInfoRowModels = new ArrayList<>();
		for (FeederStatus mediaFeederStatus : mediaFeederStatuses) {
			MediaInfoRowModel mediaInfoModel;
			if (mediaFeederStatus.getType().equals(FeederType.RollFeeder)) {
				mediaInfoModel = new MediaInfoRowModel(mediaFeederStatus, rollNumbers);
				rollNumbers++;
			} else {
				mediaInfoModel = new MediaInfoRowModel(mediaFeederStatus, trayNumbers);
				trayNumbers++;
			}
			createMediaInfoRow(mediaInfoModel, mediaInfoRowModels);
		}
		this.mediaInformationArea.disableProperty().bind(uiUpdateModel.isPrinterDisconnected);
	}

	/**
	 * A row whose FXML fails to load is logged and left out of both the list and the area.
	 */
	private void createMediaInfoRow(MediaInfoRowModel updateModel, List<MediaInfoRowController> mediaInfoRowModels) {
		try {
			MediaInfoRowController mr = new MediaInfoRowController(updateModel);
			mediaInfoRowModels.add(mr);
			mediaInformationArea.getChildren().add(mr.getMediaInfoRow());
		} catch (IOException e) {
			Log.Trace.log(Level.SEVERE, "Failed to load printer info pane media row.", e);
		}
	}

	private void setBackgroundImage(String styleClass) {
		if (printerIcon != null) {
			// Removes every style class so that only the model's icon style is left; does nothing
			// when the FXML field was not injected.
			printerIcon.getStyleClass().clear();
			printerIcon.getStyleClass().add(styleClass);
		}
	}

	private void disableTanks(boolean disable) {
		// Each child of inkBox is cast to InkTank, so this path expects the box to hold tank nodes
		// only.
		for (Node node : inkBox.getChildren()) {
			((InkTank) node).disable(disable);
		}
	}

	private void disableInkIcon(boolean disable) {
		// For the single-icon model, the first child of inkBox is treated as the ink drop
		// ImageView.
		final ImageView colorWave300InkDrops = (ImageView) inkBox.getChildren().get(FIRST_CHILD);
		colorWave300InkDrops.setDisable(disable);
	}

	private String getPrinterModel(ServerConfiguration serverConfiguration) {
		// Reads the model name from the default submission queue's friendly annotation, the same
		// chain used when the icon is set.
		return serverConfiguration.getDefaultSubmissionQueue().getDescription().getQueueFriendlyAnnotation();
	}

}
