/*
 * Shared base for printer panes: loads the pane's FXML with the subclass as controller, sets
 * visibility and layout participation from one flag, and listens to a printer's status monitor.
 * Status events are routed by property name to three abstract handlers for feeder, ink and
 * connection updates, with the printer name taken from the event's old value. Connection events
 * also update the job composition's connected flag and suspend or resume the printer's hot folder
 * manager.
 */
package com.syveno.publisher.client.ui.application.printerinfopane;

import com.syveno.publisher.client.data.feedback.FeederStatus;
import com.syveno.publisher.client.data.feedback.InkStatus;
import com.syveno.publisher.client.logic.api.ContextManager;
import com.syveno.publisher.client.logic.context.PublisherContextManager;
import com.syveno.publisher.client.ui.application.SettingsEditorContext;
import com.syveno.publisher.client.ui.application.composition.model.api.IJobCompositionModel;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.IOException;

import javafx.fxml.FXMLLoader;
import javafx.scene.layout.AnchorPane;

public abstract class PrinterInfoPaneBase implements PropertyChangeListener {

	protected AnchorPane printerInfoPaneBase;

	protected PrinterInfoPaneBase(String fxmlFileName, boolean isPrinterInfoPaneCollapsed) throws IOException {
		// The flag is used as a visibility flag: true shows the pane and lets it take layout
		// space.
		loadFxml(fxmlFileName);
		setCollapsed(isPrinterInfoPaneCollapsed);
	}

	public void toggleCollapsed() {
		// Inverts the current visibility rather than a stored state, so repeated calls alternate.
		setCollapsed(!printerInfoPaneBase.isVisible());
	}

	public void printerConnected(String printerName, boolean isOffline) {
		final ContextManager contextManager = PublisherContextManager.getInstance(printerName);
		// Registers only when the printer's context and status monitor exist;
		// ExpandedPrinterInfoPane calls this before building its layout.
		if (contextManager != null && contextManager.getStatusMonitor() != null) {
			contextManager.getStatusMonitor().addPropertyListener(this);
		}
	}

	public abstract void clear();

	public AnchorPane getRoot() {
		return this.printerInfoPaneBase;
	}

	@Override
	public void propertyChange(PropertyChangeEvent evt) {
		// the event's old value carries the printer name
		final String printerName = (String) evt.getOldValue();

		// Events for a printer with no context are ignored, and unknown property names fall
		// through without effect.
		if (PublisherContextManager.getInstance(printerName) != null) {
			String updatedPropertyName = evt.getPropertyName();

			if (isFeederStatusUpdate(updatedPropertyName)) {
				updateMediaFeederStatuses(printerName, (FeederStatus[]) evt.getNewValue());
			} else if (isInkStatusUpdate(updatedPropertyName)) {
				updateInkStatuses(printerName, (InkStatus[]) evt.getNewValue());
			} else if (isConnectionStatusUpdate(updatedPropertyName)) {
				// Unboxing expects a non-null Boolean in the new value.
				boolean isPrinterConnected = (Boolean) evt.getNewValue();

				final IJobCompositionModel jobCompositionModel = SettingsEditorContext.getInstance()
						.getJobCompositionModel();
				
				// The job model may not exist yet; the pane update and the hot folder change still
				// happen.
				if (jobCompositionModel != null)
					jobCompositionModel.getDocumentComposition(printerName).isPrinterConnectedProperty()
							.set(isPrinterConnected);

				updateConnectionStatus(printerName, isPrinterConnected);
				
				// A disconnect suspends hot folder processing for that printer and a reconnect
				// resumes it.
				if (!isPrinterConnected)
					PublisherContextManager.getInstance(printerName).getHotFolderManager().suspend();
				else
					PublisherContextManager.getInstance(printerName).getHotFolderManager().resume();
			}
		}
	}

	protected abstract void updateMediaFeederStatuses(String printerName, FeederStatus[] mediaFeederStatuses);

	protected abstract void updateInkStatuses(String printerName, InkStatus[] inkStatuses);

	protected abstract void updateConnectionStatus(String printerName, boolean isPrinterConnected);

	private void loadFxml(String fxmlFileName) throws IOException {
		FXMLLoader loader = new FXMLLoader();
		loader.setController(this);
		loader.setLocation(getClass().getResource(fxmlFileName));
		printerInfoPaneBase = (AnchorPane) loader.load();
	}

	private void setCollapsed(boolean isVisible) {
		// Managed follows visible so that a hidden pane leaves no gap in the layout.
		printerInfoPaneBase.setVisible(isVisible);
		printerInfoPaneBase.setManaged(isVisible);
	}

	private boolean isFeederStatusUpdate(String updatedPropertyName) {
		// Property names must exactly match the strings the status monitor fires.
		return "feederStatusChanged".equals(updatedPropertyName);
	}

	private boolean isInkStatusUpdate(String updatedPropertyName) {
		return "inkStatusChanged".equals(updatedPropertyName);
	}

	private boolean isConnectionStatusUpdate(String updatedPropertyName) {
		return "printerConnected".equals(updatedPropertyName);
	}

}
