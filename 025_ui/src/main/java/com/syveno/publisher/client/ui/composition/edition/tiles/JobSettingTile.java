/*
 * Tile for a job setting that passes initialization and updates to its JobSettingAction, ignoring
 * the document model. It shows the action's icon and copies non-null caption values straight to
 * the caption label. Unlike the document tile, it has no warning styling and builds and attaches
 * its representation listener in the constructor.
 */
package com.syveno.publisher.client.ui.composition.edition.tiles;

import com.syveno.publisher.client.ui.model.DocumentModel;
import com.syveno.publisher.client.ui.resources.TranslationUtilities;

import javafx.beans.property.SimpleStringProperty;
import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;

/**
 * Class extends base class SettingTile for specific job tile behavior.
 * 
 *
 */
public class JobSettingTile extends SettingTile {

	private ChangeListener<String> representationChangeListener;

	public JobSettingTile(JobSettingAction action) {
		super(action);
		initiateRepresentationListener();
	}

	private void initiateRepresentationListener() {
		if (representaionString == null) {
			representaionString = new SimpleStringProperty("");
			representationChangeListener = new ChangeListener<String>() {

				@Override
				public void changed(ObservableValue<? extends String> observable, String oldValue, String newValue) {
					if (newValue != null && highlightAllowed) {
						highlightTile();
					}
				}
				
			};
			// The nested call to initiateRepresentationListener returns at once because the
			// property now exists, so this registers the listener exactly once. Each later
			// addRepresentationListener call registers it once more.
			addRepresentationListener();

		}
	}
	
	public void addRepresentationListener() {
		initiateRepresentationListener();
		representaionString.addListener(representationChangeListener);
	}

	public void removeRepresentationListener() {
		if (representaionString != null) {
			representaionString.removeListener(representationChangeListener);
		}

	}

	@Override
	boolean isHighlightEnabled() {
		// Only the disabled state limits highlighting; there are no warning flags here.
		return !disabled;
	}

	@Override
	void updateStyle() {
	}

	@Override
	public void initialize() {

		resetPseudoClassState();
		((JobSettingAction) action).initialize();
	}

	@Override
	public void update(DocumentModel docModel, boolean selectionChanged) {
		((JobSettingAction) action).updateTile(selectionChanged);
	}

	@Override
	public void updateTileIcon() {
		TranslationUtilities.getInstance().setImageToImageView(tileIcon, action.getIconName(),
				isDisabled() ? TranslationUtilities.IconState.DISABLED : TranslationUtilities.IconState.NORMAL);

	}

	@Override
	void addCaptionValueListener() {
		captionValue.addListener(new ChangeListener<String>() {
			@Override
			public void changed(ObservableValue<? extends String> observable, String oldValue, String newValue) {
				if (newValue != null) {
					// Set directly on the calling thread, without Platform.runLater.
					tileCaption.textProperty().set(newValue);
				}
			}
		});
	}

}
