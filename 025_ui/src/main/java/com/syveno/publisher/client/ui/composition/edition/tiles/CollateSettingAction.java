package com.syveno.publisher.client.ui.composition.edition.tiles;

import com.syveno.publisher.client.ui.application.JobSpecModel;
import com.syveno.publisher.client.ui.resources.TranslationUtilities;

import javafx.application.Platform;
import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleStringProperty;
import javafx.beans.value.ObservableValue;

/**
 * A collate tile that allows to set the collate value to the job specs
 *
 */
public class CollateSettingAction extends JobSettingAction {

	/**
	 * The title key
	 */
	private static final String COLLATE_KEY = "settings.production.collate.title";

	/**
	 * The tile id
	 */
	private static final String COLLATE_TILE_ID = "collateTileId";

	/**
	 * The collate off key
	 */
	private static final String COLLATE_OFF_KEY = "settings.production.collate.off";

	/**
	 * The collate on key
	 */
	private static final String COLLATE_ON_KEY = "settings.production.collate.on";

	/**
	 * The name of the icon to use when the collate page is off.
	 */
	private static final String COLLATE_OFF_ICON = "collate.off";

	/**
	 * The name of the icon to use when the collate page is on.
	 */
	private static final String COLLATE_ON_ICON = "collate.on";

	private final SimpleStringProperty captionLabel = new SimpleStringProperty();
	/**
	 * The current state of the action
	 */
	private boolean collate = true;

	private JobSpecModel jobSpecModel;

	private SettingTile settingTile;

	/**
	 * Set the default value to true
	 */
	public CollateSettingAction() {
		// There is no model or tile yet, so the caption comes from the default true. The deferred
		// tile update does nothing. Platform.runLater needs the JavaFX toolkit to be started.
		this.updateTile(false);
	}

	@Override
	public void initialize() {
		// Drops the model, so the following updateTile shows the default collate on.
		resetTileValues();
		updateTile(false);
	}

	@Override
	public void setSettingTile(Tile settingTile) {
		this.settingTile = (SettingTile) settingTile;
	}

	/**
	 * Toogle the changes
	 */
	@Override
	public void runActionOnTileClick(SettingTile setting) {
		this.settingTile = setting;
		if (!setting.isDisabled()) {
			// Flip, store, then read back. The model keeps collate only with more than one set, so
			// with one set a click stores false and the tile shows off again.
			collate = !collate;
			commitChanges();

			updateTile(false);
		}
	}

	@Override
	public ObservableValue<? extends String> getCaptionProperty() {
		return captionLabel;
	}

	@Override
	public String getTileTitle() {
		return TranslationUtilities.getString(COLLATE_KEY);

	}

	@Override
	public String getTileCaption() {
		return captionLabel.getValue();
	}

	@Override
	public void setTileCaption(String value) {
		captionLabel.set(value);
	}

	@Override
	public void cancelChanges() {

	}

	@Override
	public void commitChanges() {
		if (jobSpecModel != null) {
			// Collate is forced off for a single set.
			jobSpecModel.setCollate(collate && jobSpecModel.getNumberOfSets() > 1);
		}
	}

	@Override
	public void updateTile(boolean selectionChanged) {
		// update icons, labels depending on the collate value
		if (jobSpecModel != null) {
			// When a model is present it always wins over the local flag.
			collate = jobSpecModel.isCollate();
		}
		final String value = collate ? TranslationUtilities.getString(COLLATE_ON_KEY)
				: TranslationUtilities.getString(COLLATE_OFF_KEY);

		setTileCaption(value);
		// The tile's string is set later on the FX thread; value is captured as the caption
		// computed here.
		Platform.runLater(() -> {
			if ((settingTile != null) && (settingTile.representaionString != null)) {
				// Highlighting is suppressed when the update comes from a selection change.
				settingTile.highlightAllowed = !selectionChanged;
				settingTile.representaionString.set(value);
			}
		});

	}

	@Override
	public String getIconName() {
		return collate ? COLLATE_ON_ICON : COLLATE_OFF_ICON;
	}

	@Override
	public void setJobSpecModel(JobSpecModel jobSpecModel) {
		this.jobSpecModel = jobSpecModel;
	}

	public void resetTileValues() {
		collate = true;
		jobSpecModel = null;
	}

	public boolean getCollate() {
		return collate;
	}

	public void setCollate(boolean collate) {
		this.collate = collate;
	}

	@Override
	public ObjectProperty<SettingAction> getChangeProperty() {
		// never change
		return null;
	}

	@Override
	public boolean checkBeforeOpen() {
		return true;
	}

	@Override
	public boolean canRunAction() {
		return true;
	}

	@Override
	public String getTileId() {
		return COLLATE_TILE_ID;
	}
}
