/*
 * Shows the settings tiles of a job template inside the template editor, reusing the tile grid and
 * contradiction checking inherited from SettingsTileController. show binds a template, subscribes
 * to its property changes, and either rebuilds the tiles or resets printer-specific ones depending
 * on whether the printer changed. Later print profile changes on the template trigger a tile
 * update queued on the JavaFX application thread.
 */
package com.syveno.publisher.client.ui.templatecreator;

import com.syveno.publisher.client.data.composition.ICommonSettingsModel;
import com.syveno.publisher.client.data.template.Template;
import com.syveno.publisher.client.ui.application.SettingsEditorContext;
import com.syveno.publisher.client.ui.application.SettingsHelper;
import com.syveno.publisher.client.ui.application.SettingsTileController;
import com.syveno.publisher.client.ui.application.contradiction.TileContradictionModel;
import com.syveno.publisher.client.ui.application.settings.contradiction.TemplateEditorErrorHandling;
import com.syveno.publisher.client.ui.composition.edition.tiles.mediasize.MediaSizeAdapter;
import com.syveno.util.Log;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.IOException;

import javafx.application.Platform;
import javafx.fxml.FXMLLoader;
import javafx.scene.layout.VBox;

public class JobTemplateSettingsController extends SettingsTileController implements PropertyChangeListener {

	private static final String TEMPLATE_SETTING_TILES_FXML = "JobTemplateSettings.fxml";
	/**
	 * Four tile columns at most, one fewer when the finishing column is unavailable, giving 3.
	 */
	private final int COLUMN_NUMBER = 4;

	private VBox jobCompositionSettings;
	private Template template;

	/**
	 * The printer comes from the job composition's active printer; the FXML content is loaded
	 * before the error handler is created and registered with the settings context.
	 */
	public JobTemplateSettingsController(TemplateEditorModel model) {
		super(SettingsEditorContext.getInstance().getJobCompositionModel().getActivePrinter());
		tileContradictionModel = new TileContradictionModel();
		mediaSizeAdapter = new MediaSizeAdapter();
		loadContentFromExternalResource(null);
		errorHandler = new TemplateEditorErrorHandling(this,
				SettingsEditorContext.getInstance().getJobCompositionModel());
		SettingsEditorContext.getInstance().setTemplateEditorErrorHandling(errorHandler);
	}

	@Override
	protected void loadContentFromExternalResource(ICommonSettingsModel settingsModels) {

		try {
			FXMLLoader loader = new FXMLLoader();
			loader.setLocation(getClass().getResource(TEMPLATE_SETTING_TILES_FXML));
			loader.setController(this);
			jobCompositionSettings = loader.load();
		} catch (IOException e) {
			Log.logError(this, String.format("Can not load %sfile", TEMPLATE_SETTING_TILES_FXML), e);
		}

	}

	public VBox getSettingsContent() {
		return jobCompositionSettings;
	}

	@Override
	public void reopen() {

	}

	@Override
	public void checkContradictions() {
		// Uses the template set by show, so before the first show the helper is initialised with
		// null.
		initTemplateSettingsContradictionHelper(template);
		contradictionHelper.checkForContradiction(latestAction);
	}

	@Override
	protected int getNumberOfVisibleColumns() {
		int nrOfVisibleColumns = COLUMN_NUMBER;
		if (!SettingsHelper.isFinishingColumnAvailable()) {
			nrOfVisibleColumns--;
		}
		return nrOfVisibleColumns;
	}

	public void show(String newPrinterId, Template newTemplate) {

		template = newTemplate;

		// Each call adds this controller as a listener on the given template before the tiles are
		// rebuilt.
		template.addPropertyChangeListener(this);
		reopen(newPrinterId, template);
	}

	private void reopen(String newPrinterId, Template template) {

		// Same printer: the grid and all four tile columns are reset and re-initialised for the
		// template; another printer: the name is recorded, only printer-specific tiles are reset,
		// and tiles are updated with the flag set to true.
		if (isSamePrinter(newPrinterId)) {
			resetGridPane(settingsTileGrid);
			resetTileColumns(mediaSettingTiles, layoutSettingTiles, imageSettingTiles, finishingSettingTiles);
			initialize(template);
			initDefaultValues();
			updateTiles(template, false);
		} else {
			printerName = newPrinterId;
			resetSpecificTiles(template);
			updateTiles(template, true);
		}
	}

	private boolean isSamePrinter(String newPrinterId) {
		// A null stored printer name never counts as the same printer.
		return printerName != null && printerName.equals(newPrinterId);
	}

	@Override
	public void propertyChange(PropertyChangeEvent evt) {
		if ("templatePrintProfileChanged".equals(evt.getPropertyName())) {
			// The update is queued with runLater so tile changes run on the JavaFX application
			// thread whatever thread fired the event; it reads the template field at run time.
			Platform.runLater(new Runnable() {
				public void run() {
					updateTiles(template, false);
				}
			});
		}
	}
}
