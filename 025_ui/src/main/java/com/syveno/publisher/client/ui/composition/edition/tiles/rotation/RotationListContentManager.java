/*
 * Supplies the shared behaviour of the rotation setting tile: a fixed list of seven orientation
 * choices, translated captions and an icon name, both derived from an ImageOrientationPolicy.
 * Subclasses read a policy from their own model, pass it to getCaptionText to fill settingCaption
 * and to setTileIconName to fill iconName. getSettingCaption, getRepresentationString and
 * getTileIconName then only return those fields. The comparison, selection, undo and progress
 * hooks of the base list manager are answered here with neutral values: null, false, an empty
 * list, or 0.
 */
package com.syveno.publisher.client.ui.composition.edition.tiles.rotation;

import com.syveno.publisher.client.data.composition.ComposedDocument;
import com.syveno.publisher.client.data.template.ImageOrientationPolicy;
import com.syveno.publisher.client.ui.composition.edition.tiles.ListContentManager;
import com.syveno.publisher.client.ui.resources.TranslationUtilities;

import java.util.ArrayList;
import java.util.List;

import javafx.collections.FXCollections;
import javafx.collections.ObservableList;

/** This is a base class for the rotation list managers.
 *
 */
public abstract class RotationListContentManager extends ListContentManager {
	public final static String ACTION_NAME = "Rotation_Action";
	protected static final String LONG_EDGE_FIRST_KEY = "edit.layout.imageOrientation.specified.value.longEdgeFirst";
	protected static final String SHORT_EDGE_FIRST_KEY = "edit.layout.imageOrientation.specified.value.shortEdgeFirst";
	protected static final String AUTOMATIC_CHOICE_KEY = "edit.layout.imageOrientation.automatic.choice";
	protected static final String ROTATE_0_KEY = "image.imageOrientation.rotate0";
	protected static final String ROTATE_90_KEY = "image.imageOrientation.rotate90";
	protected static final String ROTATE_270_KEY = "image.imageOrientation.rotate270";
	protected static final String ROTATE_180_KEY = "image.imageOrientation.rotate180";
	/**
	 * Appended after the translated label of a fixed rotation only, a space then the degree sign,
	 * so a Rotate90 caption reads as its translated text followed by " °"; edge-first and
	 * automatic captions never get it.
	 */
	protected static final String DEGREE = " \u00b0"; //$NON-NLS-1$

	protected static final String TILE_TITLE= "settings.rotation.tile.title";
	protected static final String DIALOG_TITLE= "settings.rotation.dialog.title";
	protected static final String AUTOMATIC_ICON = "rotation.automatic"; //$NON-NLS-1$
	protected static final String SHORT_ICON = "rotation.shortEdge"; //$NON-NLS-1$
	protected static final String LONG_ICON = "rotation.longEdge"; //$NON-NLS-1$

	private static final String ROTATION_TILE_ID = "rotationTileId"; //$NON-NLS-1$

	/**
	 * Starts on the automatic icon so getTileIconName has a value before setTileIconName is first
	 * called; each later call overwrites it.
	 */
	protected String iconName = AUTOMATIC_ICON;
	/**
	 * Stays null until a subclass assigns it, so getSettingCaption and getRepresentationString
	 * return null before the first caption update.
	 */
	protected String settingCaption;

	public RotationListContentManager(String printerId) {
		super(printerId);
	}

	@Override
	public String getSettingTitle() {
		return TranslationUtilities.getString(TILE_TITLE);
	}

	@Override
	public String getSettingCaption() {
		return settingCaption;
	}

	@Override
	public String getDialogTitle() {
		return TranslationUtilities.getString(DIALOG_TITLE);
	}

	@Override
	public ObservableList<Object> getItems() {

		// A new list is built on every call, in the order automatic, short edge first, long edge
		// first, then 0, 90, 180 and 270 degrees; each item pairs a RotationIntent with the
		// translation key used for its label.
		ObservableList<Object> rotationList = FXCollections.observableArrayList();

		// Automatic orientation

		RotationDisplayItem automaticChoice = new RotationDisplayItem(RotationDisplayItem.RotationIntent.Automatic, AUTOMATIC_CHOICE_KEY);
		rotationList.add(automaticChoice);

		// specified orientations

		RotationDisplayItem shortFirstChoice = new RotationDisplayItem(RotationDisplayItem.RotationIntent.ShortEdgeFirst, SHORT_EDGE_FIRST_KEY);
		rotationList.add(shortFirstChoice);

		RotationDisplayItem longFirstChoice = new RotationDisplayItem(RotationDisplayItem.RotationIntent.LongEdgeFirst, LONG_EDGE_FIRST_KEY);
		rotationList.add(longFirstChoice);

		RotationDisplayItem rotate0Choice = new RotationDisplayItem(RotationDisplayItem.RotationIntent.Rotate0, ROTATE_0_KEY);
		rotationList.add(rotate0Choice);

		RotationDisplayItem rotate90Choice = new RotationDisplayItem(RotationDisplayItem.RotationIntent.Rotate90, ROTATE_90_KEY);
		rotationList.add(rotate90Choice);

		RotationDisplayItem rotate180Choice = new RotationDisplayItem(RotationDisplayItem.RotationIntent.Rotate180, ROTATE_180_KEY);
		rotationList.add(rotate180Choice);

		RotationDisplayItem rotate270Choice = new RotationDisplayItem(RotationDisplayItem.RotationIntent.Rotate270, ROTATE_270_KEY);
		rotationList.add(rotate270Choice);

		return rotationList;
	}

	/**
	 * Maps a policy to its translated label, adding DEGREE only for the four fixed rotations; any
	 * value not matched falls back to the automatic label. Since it switches on the enum, a null
	 * policy throws NullPointerException rather than reaching the default.
	 */
	protected String getCaptionText(ImageOrientationPolicy imageOrientationPolicy) {
		String value = TranslationUtilities.getString(AUTOMATIC_CHOICE_KEY);
		switch (imageOrientationPolicy) {
		case PrintLongEdgeFirst:
			value = TranslationUtilities.getString(LONG_EDGE_FIRST_KEY);
			break;
		case PrintShortEdgeFirst:
			value = TranslationUtilities.getString(SHORT_EDGE_FIRST_KEY);
			break;
		case Rotate0:
			value = TranslationUtilities.getString(ROTATE_0_KEY) + DEGREE;
			break;
		case Rotate90:
			value = TranslationUtilities.getString(ROTATE_90_KEY) + DEGREE;
			break;
		case Rotate180:
			value = TranslationUtilities.getString(ROTATE_180_KEY) + DEGREE;
			break;
		case Rotate270:
			value = TranslationUtilities.getString(ROTATE_270_KEY) + DEGREE;
			break;
		default:
			value = TranslationUtilities.getString(AUTOMATIC_CHOICE_KEY);
		}
		return value;
	}

	/**
	 * Resets to the automatic icon first, so a policy matching no branch gets that icon instead of
	 * keeping the previous one. Long edge first is the only policy giving LONG_ICON; short edge
	 * first and all four fixed rotations share SHORT_ICON, for example Rotate180 gives SHORT_ICON.
	 */
	protected void setTileIconName(ImageOrientationPolicy imageOrientationPolicy) {
		iconName = AUTOMATIC_ICON;
		if (ImageOrientationPolicy.PrintShortEdgeFirst == imageOrientationPolicy)
			iconName = SHORT_ICON;
		else if (ImageOrientationPolicy.PrintLongEdgeFirst == imageOrientationPolicy)
			iconName = LONG_ICON;
		else if (ImageOrientationPolicy.Rotate0 == imageOrientationPolicy)
			iconName = SHORT_ICON;
		else if (ImageOrientationPolicy.Rotate90 == imageOrientationPolicy)
			iconName = SHORT_ICON;
		else if (ImageOrientationPolicy.Rotate180 == imageOrientationPolicy)
			iconName = SHORT_ICON;
		else if (ImageOrientationPolicy.Rotate270 == imageOrientationPolicy)
			iconName = SHORT_ICON;
	}

	@Override
	public String getTileIconName() {
		return iconName;
	}

	@Override
	protected String getMultipleSelectionIconName() {
		// No separate icon is supplied for a multiple selection.
		return null;
	}

	@Override
	public void undoAction() {
		// nothing to do
	}

	@Override
	protected String extractComparableVariable(ComposedDocument cd) {
		// nothing to do
		return null;
	}

	@Override
	public boolean computeHasDifferentValues() {
		// nothing to do
		return false;
	}

	@Override
	public List<String> getSelectedValues() {
		// N.B.: No need of List item caption selection function
		return new ArrayList<String>();
	}

	@Override
	public String getSettingTileId() {
		// A constant, so every rotation manager instance reports the same tile id.
		return ROTATION_TILE_ID;
	}

	@Override
	public String getRepresentationString() {
		return settingCaption;
	}

	@Override
	public int getProgressSize() {
		return 0;
	}
}
