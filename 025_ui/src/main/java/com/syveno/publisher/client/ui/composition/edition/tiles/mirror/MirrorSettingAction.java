/*
 * Base class for a tile that turns horizontal mirroring on and off, one flip per click. The mirror
 * flag holds the state the tile shows. updateMirrorTile sets the flag from a MirrorMode and
 * refreshes the caption. A click goes to commitChanges, which checks undefined resources on a new
 * thread, flips the flag and calls the subclass's saveSettings. buildNewPrintProfile copies a
 * print profile with only its mirror mode replaced, so subclasses can store the result. Many of
 * the other tile hooks are empty or return fixed values.
 */
package com.syveno.publisher.client.ui.composition.edition.tiles.mirror;

import com.syveno.publisher.client.data.composition.ComposedDocument;
import com.syveno.publisher.client.data.setting.definition.MirrorMode;
import com.syveno.publisher.client.data.settings.InputOrientation;
import com.syveno.publisher.client.data.template.InputOrientationProfile;
import com.syveno.publisher.client.data.template.PrintProfile;
import com.syveno.publisher.client.data.template.Template;
import com.syveno.publisher.client.ui.application.SettingsEditorContext;
import com.syveno.publisher.client.ui.application.settings.contradiction.IErrorHandling;
import com.syveno.publisher.client.ui.composition.edition.tiles.DocumentSettingAction;
import com.syveno.publisher.client.ui.composition.edition.tiles.SettingAction;
import com.syveno.publisher.client.ui.composition.edition.tiles.SettingTile;
import com.syveno.publisher.client.ui.composition.edition.tiles.Tile;
import com.syveno.publisher.client.ui.model.DocumentModel;
import com.syveno.publisher.client.ui.resources.TranslationUtilities;

import java.util.HashMap;
import java.util.Map;

import javafx.application.Platform;
import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.beans.property.SimpleStringProperty;
import javafx.beans.value.ObservableValue;
import javafx.scene.layout.Region;

public abstract class MirrorSettingAction extends DocumentSettingAction {

	public static final String MIRROR_SETTING_KEY = "settings.mirror";

	private static final String MULTIPLE_SELECTION_ICON_NAME = "multiple.selection";

	private static final String MIRROR_KEY = "image.mirrorLabel";
	private static final String MIRROR_OFF_KEY = "image.mirroring.mirrorOff";
	private static final String MIRROR_ON_KEY = "image.mirroring.mirrorOn";

	private static final String MIRROR_OFF_ICON = "mirror.off";
	private static final String MIRROR_ON_ICON = "mirror.on";
	private static final String MIRROR_TILE_ID = "mirrorTileId";

	/**
	 * Created empty in the constructor and handed out through getChangeProperty; nothing in this
	 * class sets its value.
	 */
	public ObjectProperty<SettingAction> change;

	private final SimpleStringProperty captionLabel = new SimpleStringProperty();

	private SettingTile settingTile;

	private final String TAG = MirrorSettingAction.class.toString();

	/**
	 * True means Horizontal and false means None. updateMirrorTile sets it, commitChanges flips
	 * it, and buildNewPrintProfile, subclass saves and getIconName read it.
	 */
	protected boolean mirror;

	public MirrorSettingAction(String printerId) {
		super(printerId);
		change = new SimpleObjectProperty<>();
	}

	@Override
	public void runActionOnTileClick(SettingTile settingTile) {
		// The tile is stored before the disabled check, so later calls to updateMirrorTile can
		// refresh it even when this click is ignored.
		this.settingTile = settingTile;

		if (settingTile.isDisabled()) {
			return;
		}

		commitChanges();
	}

	@Override
	public ObservableValue<? extends String> getCaptionProperty() {
		return captionLabel;
	}

	@Override
	public String getTileTitle() {
		return TranslationUtilities.getString(MIRROR_KEY);
	}

	@Override
	public String getTileCaption() {
		return captionLabel.getValue();
	}

	@Override
	public void setTileCaption(String value) {
		// Reset first so listeners are notified even if the value is unchanged
		captionLabel.setValue(null);
		captionLabel.setValue(value);
	}

	@Override
	public Region getDialogContent() {
		return null;
	}

	@Override
	public void loadFromTemplate(Template template, boolean selectionChanged) {

	}

	@Override
	public void commitChanges() {
		// The commit runs on its own thread, so saveSettings runs off the JavaFX thread; only the
		// cancel path is posted back with Platform.runLater.
		new Thread(new Runnable() {

			@Override
			public void run() {
				// Progress is sized by the subclass's document count; the template variant passes
				// 0.
				startProgress(getDocumentsNumber());
				IErrorHandling contradictionManager = SettingsEditorContext.getInstance().getContradictionHandling();
				// The flag flips and settings are saved only when the contradiction handler
				// returns true; otherwise mirror keeps its value and cancelChanges, empty here,
				// runs on the FX thread.
				if (contradictionManager.handleUndefinedResourcesAtSettingEdition(false)) {
					mirror = !mirror;
					saveSettings();
				} else {
					Platform.runLater(() -> cancelChanges());
				}
			}
		}).start();

	}

	protected abstract void saveSettings();

	protected abstract int getDocumentsNumber();

	/**
	 * Reads the current mirror field, so call it only after the flip. Every sub-profile except
	 * input orientation is passed through unchanged.
	 */
	protected PrintProfile buildNewPrintProfile(PrintProfile oldPrintProfile) {
		InputOrientationProfile oldInputOrientationProfile = oldPrintProfile.getInputOrientationProfile();
		InputOrientation newInputOrientation = buildInputOrientationProfile(mirror, oldInputOrientationProfile);

		return new PrintProfile(oldPrintProfile.getMediaSelectionProfile(),
				oldPrintProfile.getTransformationProfile(), new InputOrientationProfile(newInputOrientation),
				oldPrintProfile.getEmulationsProfile(), oldPrintProfile.getLayoutProfile(),
				oldPrintProfile.getRenderingProfile(), oldPrintProfile.getFinishingProfile(),
				oldPrintProfile.getStampingProfile());
	}

	private InputOrientation buildInputOrientationProfile(boolean mirror,
			InputOrientationProfile oldInputOrientationProfile) {
		InputOrientation oldInputOrientation = oldInputOrientationProfile.getInputOrientation();
		// Image and CAD orientation are cloned, the other values are passed as they are, and the
		// mirror mode is derived from the old one through createNewValue.
		return new InputOrientation(
				oldInputOrientation.getImageOrientation().clone(),
				oldInputOrientation.getCadOrientationMode().clone(),
				oldInputOrientation.getCorrectionMode(),
				oldInputOrientation.getMirrorMode()
						.createNewValue(mirror ? MirrorMode.Value.Horizontal : MirrorMode.Value.None),
				oldInputOrientation.getLegendPosition(), oldInputOrientation.getLegendPositionMode(),
				oldInputOrientation.isForcedRotation(), oldInputOrientation.isRotationChangedManually());
	}

	@Override
	public void updateTile(DocumentModel docModel, boolean hasDifferentValues, boolean selectionChanged) {

	}

	protected void updateMirrorTile(MirrorMode mirrorMode, boolean selectionChanged) {
		// Any value other than Horizontal counts as off.
		mirror = mirrorMode.getValue() == MirrorMode.Value.Horizontal;

		String value = mirror ? TranslationUtilities.getString(MIRROR_ON_KEY)
				: TranslationUtilities.getString(MIRROR_OFF_KEY);
		setTileCaption(value);
		// The tile is updated on the FX thread and only if it has been attached and has a
		// representation. highlightAllowed is false when the refresh comes from a selection change
		// and true otherwise.
		Platform.runLater(() -> {
			if (settingTile != null && settingTile.representaionString != null) {
				settingTile.highlightAllowed = !selectionChanged;
				settingTile.representaionString.set(value);
			}
		});
	}

	@Override
	public void undoAction() {

	}

	@Override
	public void cancelChanges() {

	}

	@Override
	public ObjectProperty<SettingAction> getChangeProperty() {
		return change;
	}

	@Override
	public String getTag() {
		return TAG;
	}

	@Override
	protected Map<String, String> extractComparableVariable(ComposedDocument cd) {
		return new HashMap<>(1);
	}

	@Override
	public String getIconName() {
		// The icon follows the mirror flag, so it reflects the last load or flip.
		return mirror ? MIRROR_ON_ICON : MIRROR_OFF_ICON;
	}

	@Override
	protected String getMultipleSelectionIconName() {
		return MULTIPLE_SELECTION_ICON_NAME;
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
	public void setSettingTile(Tile settingTile) {
		this.settingTile = (SettingTile) settingTile;

	}

	@Override
	public String getTileId() {
		return MIRROR_TILE_ID;
	}

}
