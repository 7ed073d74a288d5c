package com.syveno.publisher.client.ui.application.settings.contradiction;

import com.syveno.publisher.client.ui.application.SettingsEditorContext;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javafx.application.Platform;

/**
 * The listener for all the contradiction settings related events. 
 * Override this class to add a custom listener for contradictions.
 * The listener listens to the contradiction handling model and the tile contradiction model.
 *
 */
public abstract class ContradictionListener implements PropertyChangeListener {

	/**
	 * Specifies what to do when a contradiction is added in one of the models
	 */
	protected abstract void contradictionsAdded();
	
	/**
	 * Specifies what to do when the contradictions are cleared in one of the models
	 */
	protected abstract void contradictionsCleared();
	
	/**
	 * Specifies what to do when tile contradictions are added or cleared
	 */
	protected abstract void tileContradictionsChanged(boolean contradictionAdded);

	
	/**
	 * Specifies what to do when the error handling model is changed
	 */
	protected abstract void errorHandlingModelChanged();
	
	/**
	 * (Re)registers the listener on the models
	 */
	protected void addRemoveContradictionListener(){
		// Removing before adding lets this method be called again and again without stacking
		// registrations on the same model.
		SettingsEditorContext.getInstance().getContradictionHandling().getModel().removePropertyListener(this);
		SettingsEditorContext.getInstance().getContradictionHandling().getModel().addPropertyListener(this);
		SettingsEditorContext.getInstance().getTileContradictionModel().removePropertyListener(this);
		SettingsEditorContext.getInstance().getTileContradictionModel().addPropertyListener(this);
	}
	
	public ContradictionListener() {
		// The constructor registers only on the context. The model registrations are made by
		// addRemoveContradictionListener.
		SettingsEditorContext.getInstance().addPropertyListener(this);
	}


	@Override
	public void propertyChange(final PropertyChangeEvent evt) {
		// All callbacks run on the JavaFX application thread, whatever thread fires the event.
		Platform.runLater(new Runnable() {
			@Override
			public void run() {
				// Property names not listed here are ignored.
				if (evt.getPropertyName().equals("ErrorHandlingModelChanged")) {
					errorHandlingModelChanged();
				} else if (evt.getPropertyName().equals("UndefinedResourceContradictionsCleared")) {
					contradictionsCleared();
				} else if (evt.getPropertyName().equals("UndefinedResourceContradictionsAdded")) {
					contradictionsAdded();
				}else if (evt.getPropertyName().equals("TileContradictionsAdded")) {
					tileContradictionsChanged(true);
				}else if (evt.getPropertyName().equals("TileContradictionsCleared")) {
					tileContradictionsChanged(false);
				}
			}
		});
	}
}
