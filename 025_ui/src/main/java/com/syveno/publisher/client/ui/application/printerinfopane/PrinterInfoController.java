/*
 * Builds and switches the printer information panels: a static pane, always at full width, and a
 * dynamic pane that holds an expanded pane and a collapsed pane and toggles between them. Each
 * pane gets its own container, loaded from the same FXML with this object as controller, so
 * printerInfoPane points at the most recently loaded container and is copied into
 * staticPrinterInfoPane or dynamicPrinterInfoPane right after each load. The collapsed state is a
 * static field shared by all instances, chosen once from preferences and window size, flipped by
 * mouse presses on the dynamic pane and saved back to preferences. Connect and clear calls are
 * passed on to all three panes.
 */
package com.syveno.publisher.client.ui.application.printerinfopane;

import com.syveno.publisher.client.logic.api.StatusMonitor;
import com.syveno.publisher.client.logic.context.PublisherContextManager;
import com.syveno.publisher.client.ui.application.SettingsEditorContext;
import com.syveno.publisher.client.ui.application.WindowSizeLoader;
import com.syveno.publisher.client.ui.application.composition.model.api.IJobCompositionModel;
import com.syveno.publisher.client.ui.login.model.generic.PrinterConnectionModel;
import com.syveno.util.Log;

import java.io.IOException;
import java.util.logging.Level;

import javafx.beans.property.SimpleBooleanProperty;
import javafx.event.EventHandler;
import javafx.fxml.FXML;
import javafx.fxml.FXMLLoader;
import javafx.geometry.Rectangle2D;
import javafx.scene.control.Label;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.AnchorPane;
import javafx.stage.Screen;

public class PrinterInfoController {

	private static final String STATIC_PRINTER_INFO_PANE_BASE_STYLE = "staticPrinterInfoPaneBase";
	private static final String EXPANDED_PRINTER_INFO_PANE_BASE_STYLE = "expandedPrinterInfoPaneBase";
	/**
	 * Window or screen size that must match exactly, together with the width, for the panel to
	 * start collapsed.
	 */
	private static final double OPS_MIN_WINDOW_HEIGHT = 768.0;
	private static final double OPS_MIN_WINDOW_WIDTH = 1280.0;
	/**
	 * Width of the dynamic pane when collapsed; the maximum is used when expanded and always for
	 * the static pane.
	 */
	private static final double PRINTER_INFO_MIN_WIDTH = 32;
	private static final double PRINTER_INFO_MAX_WIDTH = 305;
	private static final String PRINTER_INFO_FXML = "PrinterInfo.fxml";

	@FXML
	private AnchorPane printerInfoPane;
	@SuppressWarnings("unused")
	@FXML private Label printerModelNameLabel;

	/**
	 * The static container holds only staticExpandedPrinterInfoPane; the dynamic container holds
	 * the other two panes.
	 */
	private PrinterInfoPaneBase staticExpandedPrinterInfoPane;
	private PrinterInfoPaneBase dynamicExpandedPrinterInfoPane;
	private PrinterInfoPaneBase collapsedPrinterInfoPane;

	private AnchorPane staticPrinterInfoPane;
	private AnchorPane dynamicPrinterInfoPane;

	private IJobCompositionModel jobCompositionModel;
	private PrinterConnectionModel connectionModel;

	/**
	 * Replaced by the collapsed pane's own warning property once the dynamic pane loads, so
	 * callers should fetch it after construction.
	 */
	private SimpleBooleanProperty warningProperty = new SimpleBooleanProperty();
	/**
	 * Static and boxed: null means not yet decided, so the first controller created computes it
	 * and later instances reuse the value, including toggles made through another instance.
	 */
	private static Boolean isCollapsed;

	public PrinterInfoController(PrinterConnectionModel connectionModel) {
		this.connectionModel = connectionModel;
		if (isCollapsed == null) {
			// Collapsed if this is the first run, if the window size matches 1280 by 768 exactly,
			// or if the saved smallPanel flag is set.
			isCollapsed = isFirstRun() || shouldCollapsForMinimal() || isSmallPrinterPanel();
		}
		loadPrinterPane();
	}

	public AnchorPane getStaticPrinterInfoPane() {
		return this.staticPrinterInfoPane;
	}

	public AnchorPane getDynamicPrinterInfoPane() {
		// Deferred setup: the click handler and the initial width are applied on the first call
		// after the job composition model exists, and only once, because jobCompositionModel is
		// non-null from then on.
		if (jobCompositionModel == null && dynamicPrinterInfoPane != null
				&& SettingsEditorContext.getInstance().getJobCompositionModel() != null) {
			jobCompositionModel = SettingsEditorContext.getInstance().getJobCompositionModel();
			initPrinterInfoSize();
			addHandlers();
		}
		return this.dynamicPrinterInfoPane;
	}

	public void onResize() {
		setDynamicPrinterInfoWidth();
		// toggleCollapsed inverts each pane's current visibility, so the two dynamic panes swap
		// only as long as they start in opposite states.
		dynamicExpandedPrinterInfoPane.toggleCollapsed();
		collapsedPrinterInfoPane.toggleCollapsed();
	}

	public void printerConnected() {
		boolean isOffline = connectionModel.isOffline();
		String printerName = connectionModel.getPrinterName();
		dynamicExpandedPrinterInfoPane.printerConnected(printerName, isOffline);
		staticExpandedPrinterInfoPane.printerConnected(printerName, isOffline);
		collapsedPrinterInfoPane.printerConnected(printerName, isOffline);
	}

	public void clearPrinterPane() {
		// Listeners are detached first, while the connection model still names the printer whose
		// status monitor holds them.
		removeListeners();
		dynamicExpandedPrinterInfoPane.clear();
		staticExpandedPrinterInfoPane.clear();
		collapsedPrinterInfoPane.clear();
	}

	public void setJobHistoryState(boolean open) {
		// An open job history shows the full-width static pane and hides the dynamic one; managed
		// follows visible so the hidden pane takes no layout space.
		staticPrinterInfoPane.setVisible(open);
		staticPrinterInfoPane.setManaged(open);
		dynamicPrinterInfoPane.setVisible(!open);
		dynamicPrinterInfoPane.setManaged(!open);
		if (isDynamicPrinterInfoPaneCollapsed()) {
			// Only when collapsed: the job model's collapsed flag is cleared while history is open
			// and set again when it closes.
			jobCompositionModel.getPrinterInfoCollapsedProperty().set(!open);
		}
	}

	public SimpleBooleanProperty getPrinterWarningProperty() {
		return warningProperty;
	}

	public double getDynamicPrinterInfoPaneWidth() {
		return dynamicPrinterInfoPane.getPrefWidth();
	}

	public boolean isDynamicPrinterInfoPaneCollapsed() {
		// Unboxes the static flag, which the constructor sets, so it is non-null once any instance
		// exists.
		return isCollapsed;
	}

	private void loadContainer() {
		// Each call creates a new AnchorPane and overwrites printerInfoPane; a load failure is
		// logged and leaves the previous value.
		FXMLLoader fxmlLoader = new FXMLLoader(getClass().getResource(PRINTER_INFO_FXML));
		fxmlLoader.setController(this);
		try {
			printerInfoPane = (AnchorPane) fxmlLoader.load();
		} catch (IOException e) {
			Log.Trace.log(Level.SEVERE, "Failed to load printer info pane container.", e);
		}
	}

	private void loadStaticPrinterInfoPaneContent() throws IOException {
		// Created with collapsed false, so the static pane is always visible.
		staticExpandedPrinterInfoPane = new ExpandedPrinterInfoPane(false);
		staticExpandedPrinterInfoPane.getRoot().getStyleClass().add(STATIC_PRINTER_INFO_PANE_BASE_STYLE);
		printerInfoPane.getChildren().add(staticExpandedPrinterInfoPane.getRoot());
	}

	private void loadDynamicPrinterInfoPaneContent() throws IOException {
		dynamicExpandedPrinterInfoPane = new ExpandedPrinterInfoPane(isCollapsed);
		dynamicExpandedPrinterInfoPane.getRoot().getStyleClass().add(EXPANDED_PRINTER_INFO_PANE_BASE_STYLE);
		printerInfoPane.getChildren().add(dynamicExpandedPrinterInfoPane.getRoot());
		collapsedPrinterInfoPane = new CollapsedPrinterInfoPane(isCollapsed);
		printerInfoPane.getChildren().add(collapsedPrinterInfoPane.getRoot());
		// The cast relies on collapsedPrinterInfoPane having just been created as a
		// CollapsedPrinterInfoPane.
		warningProperty = ((CollapsedPrinterInfoPane) collapsedPrinterInfoPane).getPrinterWarningProperty();
	}

	private void addHandlers() {
		// Any mouse press on the dynamic container flips the shared state, saves it as smallPanel
		// and, if present, pushes it to the job model.
		dynamicPrinterInfoPane.addEventHandler((MouseEvent.MOUSE_PRESSED), new EventHandler<MouseEvent>() {

			@Override
			public void handle(MouseEvent event) {
				isCollapsed = !isCollapsed;
				savePrinterPanePreferences();
				if (jobCompositionModel != null) {
					jobCompositionModel.getPrinterInfoCollapsedProperty().set(isCollapsed);
				}
			}
		});
	}

	private void initPrinterInfoSize() {
		jobCompositionModel.getPrinterInfoCollapsedProperty().set(isCollapsed);
		setDynamicPrinterInfoWidth();
	}

	private void setPrinterInfoWidth(AnchorPane infoPane, double width) {
		infoPane.setPrefWidth(width);
		infoPane.setMinWidth(width);
		infoPane.setMaxWidth(width);
	}

	private void setDynamicPrinterInfoWidth() {
		double width = getPrinterInfoPaneSize();
		setPrinterInfoWidth(dynamicPrinterInfoPane, width);
	}

	private double getPrinterInfoPaneSize() {
		// Collapsed gives 32, expanded gives 305.
		return isCollapsed ? PRINTER_INFO_MIN_WIDTH : PRINTER_INFO_MAX_WIDTH;
	}

	private static boolean isSmallPrinterPanel() {
		return PublisherContextManager.getUserPreferences().getUiPreferences()
				.getBooleanParamater(WindowSizeLoader.USER_SETTINGS_PREFIX, "smallPanel");
	}

	private static boolean shouldCollapsForMinimal() {
		// A maximized window is compared using the primary screen's visual bounds, otherwise the
		// saved window size is used; both cases need exact equality with 1280 by 768.
		if (WindowSizeLoader.wasWindowMaximized()) {
			Rectangle2D mainScreenVisualBounds = Screen.getPrimary().getVisualBounds();
			return OPS_MIN_WINDOW_WIDTH == mainScreenVisualBounds.getWidth()
					&& OPS_MIN_WINDOW_HEIGHT == mainScreenVisualBounds.getHeight();
		}
		return OPS_MIN_WINDOW_WIDTH == WindowSizeLoader.getUserSizeWidth()
				&& OPS_MIN_WINDOW_HEIGHT == WindowSizeLoader.getUserSizeHeight();
	}

	private static boolean isFirstRun() {
		// First run when the isNotFirstRun preference reads false.
		return !PublisherContextManager.getUserPreferences().getUiPreferences()
				.getBooleanParamater(WindowSizeLoader.USER_SETTINGS_PREFIX, "isNotFirstRun");
	}

	private void savePrinterPanePreferences() {
		// Stored under the same smallPanel key that isSmallPrinterPanel reads when the collapsed
		// state is first decided.
		PublisherContextManager.getUserPreferences().getUiPreferences().setParamater(
				WindowSizeLoader.USER_SETTINGS_PREFIX, "smallPanel", isCollapsed);
	}

	private void removeListeners() {
		// Skipped when the connection model reports no connection.
		if (connectionModel.isConnected()) {
			removePropertyChnageListeners(staticExpandedPrinterInfoPane, dynamicExpandedPrinterInfoPane,
					collapsedPrinterInfoPane);
		}
	}

	private void removePropertyChnageListeners(PrinterInfoPaneBase... existentPrinterInfoPanes) {
		final StatusMonitor statusMonitor = PublisherContextManager.getInstance(connectionModel.getPrinterName())
				.getStatusMonitor();
		if (statusMonitor != null) {
			for (PrinterInfoPaneBase printerInfoPane : existentPrinterInfoPanes) {
				// Null panes are skipped because loading can stop part way after an IOException.
				if (printerInfoPane != null)
					statusMonitor.removePropertyListener(printerInfoPane);
			}
		}
	}

	private void loadPrinterPane() {
		try {
			// Static is loaded before dynamic; both reuse printerInfoPane, so each loader copies
			// the field right after its own load.
			loadStaticPane();
			loadDynamicPane();
		} catch (IOException e) {
			Log.Trace.log(Level.SEVERE, "Failed to load printer info pane content.", e);
		}
	}

	private void loadDynamicPane() throws IOException {
		loadContainer();
		loadDynamicPrinterInfoPaneContent();
		dynamicPrinterInfoPane = printerInfoPane;
	}

	private void loadStaticPane() throws IOException {
		loadContainer();
		loadStaticPrinterInfoPaneContent();
		staticPrinterInfoPane = printerInfoPane;
		// The static pane is fixed at the expanded width of 305, whatever the collapsed state.
		setPrinterInfoWidth(staticPrinterInfoPane, PRINTER_INFO_MAX_WIDTH);
	}
}
