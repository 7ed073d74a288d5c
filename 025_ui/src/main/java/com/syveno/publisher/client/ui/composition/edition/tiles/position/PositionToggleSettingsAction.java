/*
 * Drives a settings tile that switches image placement between centered and off on each click,
 * while subclasses decide where the result is stored. A click on an enabled tile calls
 * commitChanges, which on a new thread asks the contradiction handling whether the edit may go
 * ahead. If it may, positionToggle is flipped, the subclass saveSettings runs and the change
 * property fires; if not, cancelChanges is queued on the JavaFX thread. Subclasses load a stored
 * alignment through updateTogglePosition and updateTileCaption, and write one through
 * buildNewPrintProfile. The icon comes from a separate alignment computation that asks
 * applyRotation when the toggle is off.
 */
package com.syveno.publisher.client.ui.composition.edition.tiles.position;

import com.syveno.publisher.client.data.composition.ComposedDocument;
import com.syveno.publisher.client.data.settings.ImageAlignment;
import com.syveno.publisher.client.data.template.LayoutProfile;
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

/**
 * Position settings action where there are only OFF and CENTERED alignment values.
 */
public abstract class PositionToggleSettingsAction extends DocumentSettingAction {

    /**
     * Map key under which extractComparableVariable reports a document's default alignment, so
     * documents in a selection can be compared.
     */
    public static final String POSITION_ALIGNMENT_VALUE_KEY = "settings.position.hotizontal.alignment";
    /**
     * Multiple selection icon name.
     */
    private static final String MULTIPLE_SELECTION_ICON_NAME = "multiple.selection";
    /**
     * Translation key for the tile title returned by getTileTitle.
     */
    private static final String POSITIONING_TAB = "settings.positioning.dialog.title";
    /**
     * Externalized string ID for "Corner" tile caption value.
     */
    private static final String POSITION_TOGGLE_OFF_KEY = "settings.positioning.short.Corner";
    /**
     * Externalized string ID for "Centered" tile caption value.
     */
    private static final String POSITION_TOGGLE_ON_KEY = "settings.positioning.short.Centre";
    /**
     * ID of this document setting tile.
     */
    private static final String IPF_POSITION_TILE_ID = "iPFPositionTileId";
    /**
     * Change property.
     */
    public ObjectProperty<SettingAction> change;
    /**
     * Tile caption property.
     */
    private final SimpleStringProperty captionLabel = new SimpleStringProperty();

    /**
     * Setting tile.
     */
    private SettingTile settingTile;

    /**
     * TAG.
     */
    private final String TAG = PositionToggleSettingsAction.class.toString();

    /**
     * ToggleSwitch status.
     */
    private boolean positionToggle;

    public PositionToggleSettingsAction(final String printerId) {
        super(printerId);
        // Listeners on this property learn from commitChanges that the setting was edited.
        change = new SimpleObjectProperty<>();
    }

    @Override
    public void runActionOnTileClick(final SettingTile settingTile) {
        // The tile is kept even when it is disabled, so later caption updates in updateTileCaption
        // can still reach it.
        this.settingTile = settingTile;
        if (settingTile.isDisabled()) {
            return;
        }

        // A click has no dialog step: it goes straight to the asynchronous toggle-and-save in
        // commitChanges.
        commitChanges();
    }

    @Override
    public ObservableValue<? extends String> getCaptionProperty() {
        return captionLabel;
    }

    @Override
    public String getTileTitle() {
        return TranslationUtilities.getString(POSITIONING_TAB);
    }

    @Override
    public String getTileCaption() {
        return captionLabel.getValue();
    }

    @Override
    public void setTileCaption(final String value) {
        // for observable value to be called we need to set a null value
        // before
        captionLabel.setValue(null);
        captionLabel.setValue(value);
    }

    @Override
    public Region getDialogContent() {
        // The toggle has no dialog, so no content region is supplied.
        return null;
    }

    @Override
    public void loadFromTemplate(final Template template, final boolean selectionChanged) {
    }

    @Override
    public void commitChanges() {
        // The contradiction check, the toggle flip, saveSettings and the change notification all
        // run on this new thread, not on the JavaFX application thread; only the cancel path is
        // moved back to it.
        new Thread(new Runnable() {

            @Override
            public void run() {
                final IErrorHandling contradictionManager =
                    SettingsEditorContext.getInstance().getContradictionHandling();

                // The toggle is flipped only when the contradiction handling returns true; the
                // false argument is passed through unchanged.
                if (contradictionManager
                    .handleUndefinedResourcesAtSettingEdition(false)) {
                    // change the toggle
                    positionToggle = !positionToggle;
                    saveSettings();

                    // An ObjectProperty notifies listeners only when its value changes, so it is
                    // cleared first; otherwise a second commit that sets the same action would go
                    // unnoticed.
                    change.set(null);
                    change.set(PositionToggleSettingsAction.this);
                } else {
                    // restore status
                    Platform.runLater(() -> {
                        // In this class cancelChanges does nothing, so the toggle state is simply
                        // left as it was; subclasses can override it to restore more.
                        cancelChanges();
                    });
                }
            }
        }).start();
    }

    /**
     * Subclasses must persist the current positionToggle, usually by replacing their print profile
     * with the result of buildNewPrintProfile.
     */
    protected abstract void saveSettings();



    /**
     * Alignment to show when the toggle is off, or null to fall back to TopLeftOfImage in
     * computeImageAlignment.
     */
    protected abstract ImageAlignment applyRotation();

    /**
     * @return CENTER when the ToggleSwitch is on; otherwise the alignment given by the rotation,
     *         or TOP_LEFT when there is none.
     */
    private ImageAlignment computeImageAlignment() {
        ImageAlignment alignment = ImageAlignment.CenterOfImage;
        if (!positionToggle) {
            // use the default alignment : TOP_Left
            alignment = ImageAlignment.TopLeftOfImage;
            final ImageAlignment alignWithRotation = applyRotation();
            // Example: toggle off and applyRotation returns null, so alignment stays
            // TopLeftOfImage and getIconName gives "position.top.left".
            alignment = alignWithRotation == null ? alignment : alignWithRotation;
        }
        return alignment;
    }

    protected ImageAlignment getImageAlignment() {
        // This is the value that gets stored, and it is Off when the toggle is off;
        // computeImageAlignment, by contrast, only picks an icon.
        return positionToggle ? ImageAlignment.CenterOfImage : ImageAlignment.Off;
    }

    /**
     * Every sub-profile of the old print profile is passed on unchanged except the layout profile,
     * which carries the new default alignment.
     */
    protected PrintProfile buildNewPrintProfile(final PrintProfile oldPrintProfile) {

        final LayoutProfile newLayoutProfile = buildLayoutProfile(oldPrintProfile);

        return new PrintProfile(oldPrintProfile.getMediaSelectionProfile(),
            oldPrintProfile
                .getTransformationProfile(),
            oldPrintProfile.getInputOrientationProfile(),
            oldPrintProfile.getEmulationsProfile(),
            newLayoutProfile,
            oldPrintProfile.getRenderingProfile(), oldPrintProfile.getFinishingProfile(),
            oldPrintProfile
                .getStampingProfile());
    }

    private LayoutProfile buildLayoutProfile(final PrintProfile oldRenderingProfile) {
        final LayoutProfile oldLayoutProfile = oldRenderingProfile.getLayoutProfile();
        // The alignment is set on the clone, not on the layout profile object of the old print
        // profile.
        final LayoutProfile newLayoutProfile = oldLayoutProfile.clone();

        final ImageAlignment newAlignment = getImageAlignment();
        newLayoutProfile.getAlignmentProfile().setDefaultAlignmentValue(newAlignment);
        return newLayoutProfile;
    }

    /**
     * @param docModel      Document settings model.
     * @param hasDifferentValues
     * @param selectionChanged
     */
    @Override
    public void updateTile(DocumentModel docModel, boolean hasDifferentValues, boolean selectionChanged) {
    }

    protected void updateTogglePosition(final ImageAlignment alignment) {

        // Only CenterOfImage turns the toggle on; Off, any corner value or null leaves it off.
        positionToggle = alignment == ImageAlignment.CenterOfImage;

    }

    protected String getTranslatedMessage() {
        // Toggle on gives the "Centre" caption; toggle off gives the "Corner" caption.
        return positionToggle ? TranslationUtilities.getString(POSITION_TOGGLE_ON_KEY) :
            TranslationUtilities.getString(POSITION_TOGGLE_OFF_KEY);
    }

    protected void updateTileCaption(final String translatedMessage, boolean selectionChanged) {
        // The caption property changes on the calling thread, while the tile's representation
        // string is updated later on the JavaFX thread.
        setTileCaption(translatedMessage);
        Platform.runLater(() -> {
            // settingTile is set only by a click or by setSettingTile, so it may still be null
            // here and the tile update is then skipped.
            if (settingTile != null && settingTile.representaionString != null) {
                // After a selection change the new caption is shown without highlighting; a plain
                // reload lets the tile highlight.
                settingTile.highlightAllowed = !selectionChanged;
                settingTile.representaionString.set(translatedMessage);
            }

        });
    }

    @Override
    public void undoAction() {
    }

    @Override
    public void cancelChanges() {
    }

    /**
     * @return the changeProperty.
     */
    @Override
    public ObjectProperty<SettingAction> getChangeProperty() {
        return change;
    }

    @Override
    public String getTag() {
        return TAG;
    }

    @Override
    protected Map<String, String> extractComparableVariable(final ComposedDocument cd) {
        final Map<String, String> values = new HashMap<>(1);
        // The default alignment must be non-null, because toString is called on it directly.
        values.put(POSITION_ALIGNMENT_VALUE_KEY, "" + cd.getPrintIntent().getPrintProfile().getLayoutProfile()
            .getAlignmentProfile().getDefaultAlignmentValue().toString());
        return values;
    }

    @Override
    public String getIconName() {
        String iconName = null;
        final ImageAlignment alignment = computeImageAlignment();
        // Example: toggle on gives CenterOfImage and "position.center". Any alignment not listed
        // here, such as Off returned by applyRotation, falls to default and yields a null icon
        // name.
        switch (alignment) {
            case CenterOfImage:
                iconName = "position.center";
                break;
            case BottomLeftOfImage:
                iconName = "position.bottom.left";
                break;
            case BottomRightOfImage:
                iconName = "position.bottom.right";
                break;
            case TopLeftOfImage:
                iconName = "position.top.left";
                break;
            case TopRightOfImage:
                iconName = "position.top.right";
                break;
            default:
                break;
        }
        return iconName;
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
        // The tile must be a SettingTile; any other Tile makes this cast throw ClassCastException.
        this.settingTile = (SettingTile) settingTile;
    }

    @Override
    public String getTileId() {
        return IPF_POSITION_TILE_ID;
    }
}
